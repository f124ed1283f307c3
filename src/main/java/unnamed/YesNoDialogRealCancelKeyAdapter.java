/*
 * Forwards key presses on the Cancel button to the dialog's jButtonRealCancelKeyPressed shortcut
 * handling.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class YesNoDialogRealCancelKeyAdapter extends KeyAdapter {
  private final YesNoDialog owner;

  YesNoDialogRealCancelKeyAdapter(YesNoDialog owner) {
    this.owner = owner;
  }
  public void keyPressed(KeyEvent evt) {
    owner.jButtonRealCancelKeyPressed(evt);
  }
}
