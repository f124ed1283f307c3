package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases of the MRA combo box to the graph
 */
class jWSGraphComboBoxMRAKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphComboBoxMRAKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    /**
     * Acts on key release, so the forwarded event comes after the key is let go.
     */
    public void keyReleased(KeyEvent evt) {
        outer.jComboBoxMRAKeyReleased(evt);
    }
}
