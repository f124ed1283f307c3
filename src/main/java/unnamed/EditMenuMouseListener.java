/*
 * Forwards mouse clicks on the edit menu to the owning MainProjectFrame, which does all the
 * handling in MouseClickOnEditMenu.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditMenuMouseListener extends MouseAdapter {
    private final MainProjectFrame owner;

    EditMenuMouseListener(MainProjectFrame owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent evt) {
        owner.MouseClickOnEditMenu(evt);
    }
}
