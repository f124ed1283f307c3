/*
 * Forwards key presses on the Yes button to the dialog's okButtonKeyPressed shortcut handling.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class YesNoDialogOkKeyAdapter extends KeyAdapter {
  private final YesNoDialog owner;

  YesNoDialogOkKeyAdapter(YesNoDialog owner) {
    this.owner = owner;
  }
  public void keyPressed(KeyEvent evt) {
    owner.okButtonKeyPressed(evt);
  }
}
