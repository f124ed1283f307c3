/*
 * A JTable for the runner list whose renderers come from the owning RemoteQueue by column: the row
 * number for 0, the runner status icon for 4, a centred string for 3, and a shared string renderer
 * for 1, 2 and 5.
 */
package ServerAccess;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class RemoteQueueRunTable extends JTable {
private final RemoteQueue owner;
RemoteQueueRunTable(RemoteQueue owner, TableModel model) {super(model);
this.owner = owner;}
public TableCellRenderer getCellRenderer(int row, int column) {
switch (column) {
case 0: return owner.uniqueidrenderer;
case 1: return owner.mystringrendererR;
case 2: return owner.mystringrendererR;
case 3: return owner.mystringcenterrenderer;
case 4: return owner.runnerrenderer;
case 5: return owner.mystringrendererR;
default: // all other cells
return super.getCellRenderer(row, column);
}}}
