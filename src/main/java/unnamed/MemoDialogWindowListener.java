/*
 * Hands the memo dialog's window-closing event to closeDialog, which saves the memo fields just as
 * the Close button does.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MemoDialogWindowListener
        extends WindowAdapter {
    private final MemoDialog owner;

    MemoDialogWindowListener(MemoDialog owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent evt) {
        owner.closeDialog(evt);
    }
}
