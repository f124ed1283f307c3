/*
 * Forwards each component resize event to the jPrecGraph's formComponentResized method, holding no
 * state.
 */
package unnamed;

import java.awt.event.ComponentEvent;

class jPrecGraphResizeAdapter
    extends java.awt.event.ComponentAdapter {
  jPrecGraphResizeAdapter(jPrecGraph adaptee) {
    this.graph = adaptee;
  }

  public void componentResized(ComponentEvent evt) {
    graph.formComponentResized(evt);
  }

  private final jPrecGraph graph;
}
