/*
 * Forwards key presses on the No button to the yes/no dialog, which maps Escape, Enter, Y and N to
 * answers.
 */
package EldeTia;

import java.awt.event.KeyEvent;

class CancelKeyListener extends java.awt.event.KeyAdapter {

        private final ODYesNoDialog dialog;

        CancelKeyListener (ODYesNoDialog dialog) {
            this.dialog = dialog;
        }

        public void keyPressed (KeyEvent evt) {
            dialog.cancelButtonKeyPressed (evt);
        }
    }//end CancelKeyListener
