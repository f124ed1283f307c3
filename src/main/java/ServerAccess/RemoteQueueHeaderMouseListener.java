package ServerAccess;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/////////////////////////////////////////////////////////////////

class RemoteQueueHeaderMouseListener extends MouseAdapter {    // Sort when user double clicks on the table header
private final RemoteQueue owner;
RemoteQueueHeaderMouseListener(RemoteQueue owner) {
this.owner = owner;
}
public void mousePressed(MouseEvent e) {
{if (e.getClickCount() >= 2) {
Point pt = e.getPoint();
int col = owner.fjobstable.getTableHeader().columnAtPoint(pt);  // Column clicked
owner.fjobstable.getColumnModel().getColumn(col);
// Double-clicking a different column keeps the current direction rather than resetting it. The
// jobs are then re-sorted by the owner.
if (owner.cursortcol==col)   // If the same column is clicked again then reverse the sort order
{owner.directiondown =!owner.directiondown;
}
owner.cursortcol=col;
owner.ReSortResults();
}}
}
}
