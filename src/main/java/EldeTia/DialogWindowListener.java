/*
 * Turns a close request from the window frame into closeDialog on the yes/no dialog, which records
 * the RET_CANCEL answer.
 */
package EldeTia;

import java.awt.event.WindowEvent;

class DialogWindowListener extends java.awt.event.WindowAdapter {

        private final ODYesNoDialog dialog;

        DialogWindowListener (ODYesNoDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing (WindowEvent evt) {
            dialog.closeDialog (evt);
        }
    }//end DialogWindowListener
