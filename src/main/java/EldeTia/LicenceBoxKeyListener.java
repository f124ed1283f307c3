/*
 * Rechecks the licence text after each key release, when the typed character is already in the
 * text area.
 */
package EldeTia;

import java.awt.event.KeyEvent;

class LicenceBoxKeyListener extends java.awt.event.KeyAdapter {

        private final UpdateLicenceBox box;

        LicenceBoxKeyListener(UpdateLicenceBox box) {
            this.box = box;
        }

        public void keyReleased(KeyEvent evt) {
            box.jTextArea1KeyReleased(evt);
        }// end keyReleased
    }
