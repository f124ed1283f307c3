/*
 * Forwards key releases on the Update Table button to AskPosition, where Enter can apply the
 * dialog and Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ApplyButtonKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  ApplyButtonKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.jButtonApplyKeyReleased(evt);
      }
  }
