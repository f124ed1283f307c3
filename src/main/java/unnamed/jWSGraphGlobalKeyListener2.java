/*
 * Behaves like jWSGraphGlobalKeyListener: every key release goes to the graph's GlobalKeyReleased
 * handler and nothing else.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class jWSGraphGlobalKeyListener2 extends KeyAdapter {
    private final jWSGraph outer;
    jWSGraphGlobalKeyListener2(jWSGraph outer) {
        this.outer = outer;
    }
    public void keyReleased(KeyEvent evt) {
        outer.GlobalKeyReleased(evt);
    }
}
