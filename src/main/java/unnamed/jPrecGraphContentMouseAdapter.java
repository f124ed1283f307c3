/*
 * Handles mouse presses on the graph content: records the position in view and zoom-scaled form,
 * takes focus, and if an unapplied change exists for a selected op, offers to apply it, skipping
 * normal handling when applied.
 */
package unnamed;

import java.awt.event.MouseEvent;

class jPrecGraphContentMouseAdapter
    extends java.awt.event.MouseAdapter {
  jPrecGraphContentMouseAdapter(jPrecGraphContent adaptee) {
    this.content = adaptee;
  }

  public void mousePressed(MouseEvent evt) {
    content.lastmousepressedx = evt.getX();
    content.lastmousepressedy = evt.getY();
    // Shifting left by the zoom level scales up: x 30 at level 2 gives 120.
    content.globallastx = evt.getX() << content.selectedtypeofzoom;
    content.globallasty = evt.getY() << content.selectedtypeofzoom;
    if (!content.isFocusOwner()) {
      content.requestFocus();
    }
    if (content.owner.precgraph.IsApplyEnabled()
        && (content.SelectedOp != -1)) {
      YesNoDialog mydial = new YesNoDialog(content.owner, true,
          "Do you want to apply changes (Op "
                                           + (content.SelectedOp + 1)
                                           + ") ?",
          "Changes not applied", false);
      if (mydial.getReturnStatus() == 1) {
        content.owner.precgraph.ApplyChange();
        return;
      }
    }
    content.NNMousePressed(evt);
  }

  private final jPrecGraphContent content;
}
