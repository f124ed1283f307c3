/*
 * Forwards each key release it receives to the jPrecGraph's jFixKeyReleased method, holding no
 * state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphFixKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphFixKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jFixKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
