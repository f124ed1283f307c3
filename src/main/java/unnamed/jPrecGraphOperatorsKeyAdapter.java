/*
 * Forwards each key release it receives to the jPrecGraph's jTextOperatorsKeyReleased method,
 * holding no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphOperatorsKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphOperatorsKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jTextOperatorsKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
