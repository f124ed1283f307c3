/*
 * Relays the main frame's move and resize events to MainProjectFrame handlers; other component
 * events fall through to ComponentAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class MainProjectFrameComponentListener
        extends ComponentAdapter {
    private final MainProjectFrame owner;

    MainProjectFrameComponentListener(MainProjectFrame owner) {
        this.owner = owner;
    }

    public void componentMoved(ComponentEvent evt) {
        owner.formComponentMoved(evt);
    }

    public void componentResized(ComponentEvent evt) {
        owner.formComponentResized(evt);
    }
}
