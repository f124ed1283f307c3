/*
 * Forwards each key release it receives to the jPrecGraph's jTimeTextKeyReleased method, holding
 * no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphTimeKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphTimeKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jTimeTextKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
