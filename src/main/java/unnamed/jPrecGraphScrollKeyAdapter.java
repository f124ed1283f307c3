/*
 * Forwards each key release it receives to the jPrecGraph's jGraphScrollPaneKeyReleased method,
 * holding no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphScrollKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphScrollKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jGraphScrollPaneKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
