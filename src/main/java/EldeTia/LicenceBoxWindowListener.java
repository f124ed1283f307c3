/*
 * Routes a window close request on the licence dialog to closeDialog, which hides and disposes it
 * like the Cancel button.
 */
package EldeTia;

import java.awt.event.WindowEvent;

class LicenceBoxWindowListener extends java.awt.event.WindowAdapter {

        private final UpdateLicenceBox box;

        LicenceBoxWindowListener(UpdateLicenceBox box) {
            this.box = box;
        }

        public void windowClosing(WindowEvent evt) {
            box.closeDialog(evt);
        }// end windowClosing
    }//end LicenceBoxWindowListener
