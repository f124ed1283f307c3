/*
 * Forwards key releases on the Help button to AskPosition, where Enter can apply the dialog and
 * Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HelpButtonKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  HelpButtonKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.HelpButtonKeyReleased(evt);
      }
  }
