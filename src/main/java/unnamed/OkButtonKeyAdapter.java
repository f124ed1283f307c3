/*
 * Forwards key releases on the Apply button to AskPosition, where Enter can apply the dialog and
 * Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OkButtonKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  OkButtonKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.okButtonKeyReleased(evt);
      }
  }
