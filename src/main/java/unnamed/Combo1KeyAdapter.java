/*
 * Forwards key releases on the position combo to AskPosition, where Enter can apply the dialog and
 * Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Combo1KeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  Combo1KeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.jComboBox1KeyReleased(evt);
      }
  }
