/*
 * Passes each mouse release on the graph content straight to its NNMouseReleased handler.
 */
package unnamed;

import java.awt.event.MouseEvent;

class jPrecGraphContentReleaseAdapter
    extends java.awt.event.MouseAdapter {
  jPrecGraphContentReleaseAdapter(jPrecGraphContent adaptee) {
    this.content = adaptee;
  }

  public void mouseReleased(MouseEvent evt) {
    content.NNMouseReleased(evt);
  }

  private final jPrecGraphContent content;
}
