/*
 * Forwards key presses that reach the yes/no dialog window itself to its shared keyboard handler,
 * KeyPressedYesNo.
 */
package EldeTia;

import java.awt.event.KeyEvent;

class DialogKeyListener extends java.awt.event.KeyAdapter {

        private final ODYesNoDialog dialog;

        DialogKeyListener (ODYesNoDialog dialog) {
            this.dialog = dialog;
        }

        public void keyPressed (KeyEvent evt) {
            dialog.KeyPressedYesNo (evt);
        }
    }//end DialogKeyListener
