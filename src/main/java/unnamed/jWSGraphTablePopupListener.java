/*
 * Handles mouse presses on WSTable. With no row selected, it shows an error dialog and stops,
 * whatever button was pressed. Otherwise a right or middle button press, or any press with Control
 * held, opens jPopupMenuRightTable at the pointer.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class jWSGraphTablePopupListener extends MouseAdapter {
    private final jWSGraph outer;
    jWSGraphTablePopupListener(jWSGraph outer) {
        this.outer = outer;
    }
    public void mousePressed(MouseEvent evt) {
        int theline=outer.WSTable.getSelectedRow();
        if (theline<0) {
            new jMessageDialog(outer.owner,true,"Error","Please select an operation first.","Error").show();
            return;
        }
        
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0 || (evt.getModifiers() & InputEvent.BUTTON2_MASK) != 0 || evt.isControlDown()) {
            outer.jPopupMenuRightTable.show(outer.WSTable,evt.getX(),evt.getY());
        }
    }
}
