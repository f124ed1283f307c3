/*
 * Forwards every key press and key release on the graph content to its formKeyPressed and
 * formKeyReleased handlers, keeping no state of its own.
 */
package unnamed;

import java.awt.event.KeyEvent;

class jPrecGraphContentKeyAdapter
    extends java.awt.event.KeyAdapter {
  jPrecGraphContentKeyAdapter(jPrecGraphContent adaptee) {
    this.content = adaptee;
  }

  public void keyPressed(KeyEvent evt) {
    content.formKeyPressed(evt);
  }

  public void keyReleased(KeyEvent evt) {
    content.formKeyReleased(evt);
  }

  private final jPrecGraphContent content;
}
