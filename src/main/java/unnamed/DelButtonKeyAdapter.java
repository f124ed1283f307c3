/*
 * Forwards key releases on the delete-position button to AskPosition, where Enter can apply the
 * dialog and Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DelButtonKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  DelButtonKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.jButtonDelOneOperationKeyReleased(evt);
      }
  }
