/*
 * Routes the zoning dialog's window-closing event to closeDialog, which saves its size.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ZoningDialogWindowAdapter extends WindowAdapter {
  private final ZoningDialog owner;

  ZoningDialogWindowAdapter(ZoningDialog owner) {
    this.owner = owner;
  }
  public void windowClosing(WindowEvent evt) {
    owner.closeDialog(evt);
  }
}
