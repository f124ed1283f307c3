/*
 * Forwards key releases on the elevation combo to AskPosition, where Enter can apply the dialog
 * and Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Combo2KeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  Combo2KeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.jComboBox2KeyReleased(evt);
      }
  }
