/*
 * Forwards each key release it receives to the jPrecGraph's jZoneComboKeyReleased method, holding
 * no state.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphZoneKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphZoneKeyAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.jZoneComboKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
