/*
 * Forwards key presses on the No button to the dialog's cancelButtonKeyPressed shortcut handling.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class YesNoDialogCancelKeyAdapter extends KeyAdapter {
  private final YesNoDialog owner;

  YesNoDialogCancelKeyAdapter(YesNoDialog owner) {
    this.owner = owner;
  }
  public void keyPressed(KeyEvent evt) {
    owner.cancelButtonKeyPressed(evt);
  }
}
