/*
 * A JTable for the job list that takes its cell renderers from the owning RemoteQueue by column:
 * the row-number renderer for column 0, yes/no icons for 3 and 4, and a string renderer for 1, 2,
 * 5 and 6.
 */
package ServerAccess;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/////////////////////////////////////////////////////////////////////////////////

//////////////
//
// Formatter for RemoteQueueJob table
//
/////

class RemoteQueueJobTable extends JTable {
private final RemoteQueue owner;
RemoteQueueJobTable(RemoteQueue owner, TableModel model) {super(model);
this.owner = owner;}
public TableCellRenderer getCellRenderer(int row, int column) {
// Returns renderer for a given column
switch (column) {
case 0: return owner.uniqueidrenderer;
case 1: return owner.mystringrenderer;
case 2: return owner.mystringrenderer;
// Columns 3 and 4 share one renderer, which tells them apart by the column index it receives.
case 3: return owner.yesnorenderer;
case 4: return owner.yesnorenderer;
case 5: return owner.mystringrenderer;
case 6: return owner.mystringrenderer;
default: // all other cells
return super.getCellRenderer(row, column);
}}}
