/*
 * Forwards key releases on the add-position button to AskPosition, where Enter can apply the
 * dialog and Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AddButtonKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  AddButtonKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.jButtonAddOneOperationKeyReleased(evt);
      }
  }
