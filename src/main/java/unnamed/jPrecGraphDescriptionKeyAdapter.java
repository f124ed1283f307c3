/*
 * Forwards each key release it receives to the jPrecGraph's jDescriptionKeyReleased method,
 * holding no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphDescriptionKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphDescriptionKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jDescriptionKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
