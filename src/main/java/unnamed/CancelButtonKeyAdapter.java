/*
 * Forwards key releases on the Cancel button to AskPosition, where Enter can apply the dialog and
 * Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CancelButtonKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  CancelButtonKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.cancelButtonKeyReleased(evt);
      }
  }
