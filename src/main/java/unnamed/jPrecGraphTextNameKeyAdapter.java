/*
 * Forwards each key release it receives to the jPrecGraph's jTextNameKeyReleased method, holding
 * no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphTextNameKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphTextNameKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jTextNameKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
