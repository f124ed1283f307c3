package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases of the real operators field to the graph
 */
class jWSGraphRealOperatorsKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphRealOperatorsKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    /**
     * Reacts only to release; pressed and typed events are not forwarded.
     */
    public void keyReleased(KeyEvent evt) {
        outer.jTextRealOperatorsKeyReleased(evt);
    }
}
