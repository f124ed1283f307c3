/*
 * Routes the window close box of a PrintPreview to closeDialog, so closing that way leaves
 * mustprint false.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PrintPreviewWindowListener extends WindowAdapter {
    private final PrintPreview dialog;

    PrintPreviewWindowListener(PrintPreview dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent evt) {
        dialog.closeDialog(evt);
    }
}
