/*
 * Forwards key presses on the dialog window itself to its KeyPressedYesNo shortcut handling.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class YesNoDialogKeyAdapter extends KeyAdapter {
  private final YesNoDialog owner;

  YesNoDialogKeyAdapter(YesNoDialog owner) {
    this.owner = owner;
  }
  public void keyPressed(KeyEvent evt) {
    owner.KeyPressedYesNo(evt);
  }
}
