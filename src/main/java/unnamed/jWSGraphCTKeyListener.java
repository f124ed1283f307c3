package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases of the cycle time field to the graph
 */
class jWSGraphCTKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphCTKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    /**
     * Forwards on release only; presses and typed keys are dropped.
     */
    public void keyReleased(KeyEvent evt) {
        outer.jTextCTKeyReleased(evt);
    }
}
