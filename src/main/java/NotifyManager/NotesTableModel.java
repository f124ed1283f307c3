/*
 * Reports only the table's shape: three columns and owner.curnbrnotes rows. Every cell value is
 * the placeholder "N/A", so the visible content comes from renderers that read the owner's notes
 * directly.
 */
package NotifyManager;

import javax.swing.table.AbstractTableModel;

  class NotesTableModel extends AbstractTableModel {
    NotifyManagerWindow owner;
    public NotesTableModel()
    {

    }
    public NotesTableModel(NotifyManagerWindow myowner)
    {
        owner=myowner;
    }
    public String getColumnName(int col) {
      switch (col)
      {
	case 0:
	  return "Type";
	case 1:
	  return "Server";
	case 2:
	  return "Description";
	default:
	  return "N/A";
      }

    }
    public int getColumnCount() { return 3; }
    public int getRowCount() {
	return owner.curnbrnotes;
    }

    public String getColumnName() {return "Coucou";}
    /**
     * Always String.class, since getValueAt(0, c) returns a String for any cell.
     */
    public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
    public Object getValueAt(int y, int x) { return new String("N/A");
	}
}
