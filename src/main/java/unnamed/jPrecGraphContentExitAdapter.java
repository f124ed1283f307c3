package unnamed;

import java.awt.event.MouseEvent;

// This is to suppress AddingSuccs in case the
// mouse is moved out
class jPrecGraphContentExitAdapter
    extends java.awt.event.MouseAdapter {
  jPrecGraphContentExitAdapter(jPrecGraphContent adaptee) {
    this.content = adaptee;
  }

  /**
   * Only acts while iamaddingsuccs is set. It clears that flag and flags the owner for a full
   * repaint.
   */
  public void mouseExited(MouseEvent evt) {
    if (content.iamaddingsuccs == true) {
      content.owner.hadtoberepainted = true;
      content.iamaddingsuccs = false;
      content.owner.repaint();
    }
  }

  private final jPrecGraphContent content;
}
