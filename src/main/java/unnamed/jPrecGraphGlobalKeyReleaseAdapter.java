/*
 * Forwards each key release to the jPrecGraph's GlobalKeyReleased, the same target
 * jPrecGraphGlobalKeyAdapter uses.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphGlobalKeyReleaseAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphGlobalKeyReleaseAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void keyReleased(KeyEvent evt) {
    graph.GlobalKeyReleased(evt);
  }

  private final jPrecGraph graph;
}
