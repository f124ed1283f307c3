package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases of the MP field to the graph
 */
class jWSGraphMPKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphMPKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    /**
     * Only the release event is passed on; nothing else reaches the graph.
     */
    public void keyReleased(KeyEvent evt) {
        outer.jTextMPKeyReleased(evt);
    }
}
