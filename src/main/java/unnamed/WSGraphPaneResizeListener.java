/*
 * Relays a component's resize events to the owning MainProjectFrame's
 * jWSGraphPaneComponentResized; ComponentAdapter leaves moves, shows and hides as empty methods.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class WSGraphPaneResizeListener
        extends ComponentAdapter {
    private final MainProjectFrame owner;

    /**
     * Forwards only resize events of the graph pane.
     */
    WSGraphPaneResizeListener(MainProjectFrame owner) {
        this.owner = owner;
    }

    public void componentResized(ComponentEvent evt) {
        owner.jWSGraphPaneComponentResized(evt);
    }
}
