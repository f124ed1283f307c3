package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases of the name field to the graph
 */
class jWSGraphTextNameKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphTextNameKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    /**
     * Only releases are forwarded; presses and typed keys are ignored.
     */
    public void keyReleased(KeyEvent evt) {
        outer.jTextNameKeyReleased(evt);
    }
}
