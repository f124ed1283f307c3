/*
 * JTable whose first nine columns are all drawn by the owner's wsgraphrenderer. Once SetReady is
 * called, each model change makes the owner run PrepareTable before JTable's own handling.
 */
package unnamed;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class WSFullTable extends JTable  {
	public jWSGraph owner;
	public boolean isinitialized=false;

	public WSFullTable(TableModel dm,jWSGraph theowner) {
		super(dm);
		owner=theowner;
	}

	public void tableChanged(TableModelEvent e) {
		// Until SetReady is called, model changes skip PrepareTable and only get JTable's standard
		// handling.
		if (isinitialized) {
			owner.PrepareTable();
		}
		super.tableChanged(e);
	}

	public void SetReady() { isinitialized=true; }

	public TableCellRenderer getCellRenderer(int row, int column) {
		switch (column) {
			case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
				return owner.wsgraphrenderer;
			default: return super.getCellRenderer(row,column);
		}
	}
}
