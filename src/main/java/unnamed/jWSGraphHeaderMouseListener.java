/*
 * On a press with a click count of two or more, takes the WSTable header column under the pointer.
 * Pressing the current sort column again flips directiondown; cursortcol is then set and ReSort
 * reorders the table.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class jWSGraphHeaderMouseListener extends MouseAdapter {
    private final jWSGraph outer;
    jWSGraphHeaderMouseListener(jWSGraph outer) {
        this.outer = outer;
    }
    public void mousePressed (MouseEvent e)
    {
      if (e.getClickCount() >= 2)
      {
        Point pt = e.getPoint();
        int col = outer.WSTable.getTableHeader().columnAtPoint(pt);
        if (col < 0)
            return;
        outer.WSTable.getColumnModel().getColumn(col);
        if (outer.cursortcol==col)
            outer.directiondown=!outer.directiondown;
        outer.cursortcol=col;
        outer.ReSort();
      }
    }
}
