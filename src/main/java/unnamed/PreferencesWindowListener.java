/*
 * Forwards the window close request of a Preferences dialog to its closeDialog, which hides and
 * disposes it.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PreferencesWindowListener extends WindowAdapter {
    private final Preferences dialog;

    PreferencesWindowListener(Preferences dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent evt) {
        dialog.closeDialog(evt);
    }
}
