/*
 * Forwards key presses on the Yes button to the yes/no dialog's shared handler for Escape, Enter,
 * Y and N.
 */
package EldeTia;

import java.awt.event.KeyEvent;

class OkKeyListener extends java.awt.event.KeyAdapter {

        private final ODYesNoDialog dialog;

        OkKeyListener (ODYesNoDialog dialog) {
            this.dialog = dialog;
        }

        public void keyPressed (KeyEvent evt) {
            dialog.okButtonKeyPressed (evt);
        }
    }//end OkKeyListener
