package ServerAccess;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RemoteQueueRunHeaderMouseListener extends MouseAdapter {    // Sort runners when user double clicks on the table header
private final RemoteQueue owner;
RemoteQueueRunHeaderMouseListener(RemoteQueue owner) {
this.owner = owner;
}
public void mousePressed(MouseEvent e) {
{if (e.getClickCount() >= 2) {
Point pt = e.getPoint();
int col = owner.runstable.getTableHeader().columnAtPoint(pt);  // Column clicked
owner.runstable.getColumnModel().getColumn(col);
// Double-clicking a different column keeps the current direction rather than resetting it. Runners
// are then re-sorted by the owner.
if (owner.runcursortcol==col)   // If the same column is clicked again then reverse the sort order
{owner.rundirectiondown =!owner.rundirectiondown;
}
owner.runcursortcol=col;
owner.ReSortRunners();
}}
}
}
