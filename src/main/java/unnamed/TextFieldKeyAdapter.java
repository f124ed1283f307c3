/*
 * Forwards key presses in the position text field to AskPosition, which then disables Apply, and
 * forwards key releases to its shared Enter/Escape handling.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TextFieldKeyAdapter extends KeyAdapter {
	  
private final AskPosition askPosition;

  TextFieldKeyAdapter(AskPosition askPosition) {
    this.askPosition = askPosition;
  }

      public void keyPressed(KeyEvent evt) {
          askPosition.jTextField1KeyPressed(evt);
      }

      public void keyReleased(KeyEvent evt) {
          askPosition.jTextField1KeyReleased(evt);
      }
  }
