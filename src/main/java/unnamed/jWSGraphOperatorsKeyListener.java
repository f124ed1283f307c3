package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases of the operators field to the graph
 */
class jWSGraphOperatorsKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphOperatorsKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    /**
     * Only key releases reach the graph; other key events do nothing.
     */
    public void keyReleased(KeyEvent evt) {
        outer.jTextOperatorsKeyReleased(evt);
    }
}
