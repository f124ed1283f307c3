/*
 * Forwards key releases on the tilt combo to AskPosition, where Enter can apply the dialog and
 * Escape cancels it.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Combo3KeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  Combo3KeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyReleased(KeyEvent evt) {
          askPosition.jComboBox3KeyReleased(evt);
      }
  }
