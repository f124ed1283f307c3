/*
 * Sends every key release it receives to the graph's GlobalKeyReleased handler, keeping no state
 * of its own.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class jWSGraphGlobalKeyListener extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphGlobalKeyListener(jWSGraph outer) {
        this.outer = outer;
    }
    public void keyReleased(KeyEvent evt) {
        outer.GlobalKeyReleased(evt);
    }
}
