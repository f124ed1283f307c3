/*
 * Routes the dialog's window-closing event to closeDialog, so closing the window records No.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class YesNoDialogWindowAdapter extends WindowAdapter {
  private final YesNoDialog owner;

  YesNoDialogWindowAdapter(YesNoDialog owner) {
    this.owner = owner;
  }
  public void windowClosing(WindowEvent evt) {
    owner.closeDialog(evt);
  }
}
