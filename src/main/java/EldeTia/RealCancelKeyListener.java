/*
 * Forwards key presses on the Cancel button, which is shown only when cancelling is allowed, to
 * the dialog's shared key handler.
 */
package EldeTia;

import java.awt.event.KeyEvent;

class RealCancelKeyListener extends java.awt.event.KeyAdapter {

        private final ODYesNoDialog dialog;

        RealCancelKeyListener (ODYesNoDialog dialog) {
            this.dialog = dialog;
        }

        public void keyPressed (KeyEvent evt) {
            dialog.jButtonRealCancelKeyPressed (evt);
        }
    }//end RealCancelKeyListener
