/*
 * Forwards each key release it receives to the jPrecGraph's jLinkComboKeyReleased method, holding
 * no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphLinkKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphLinkKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jLinkComboKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
