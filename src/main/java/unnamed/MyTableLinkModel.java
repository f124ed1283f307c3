/*
 * Presents the link records in owner.link as a seven-column Swing table, reading each cell live
 * from the owning jLinkOperation. Edits flow back through the owner's setters, so the owner's
 * array and the table stay in step. The row count is fixed when the model is built.
 */
package unnamed;

import java.awt.Color;
import javax.swing.table.AbstractTableModel;

class MyTableLinkModel extends AbstractTableModel 
{
	 private boolean DEBUG = false;
	 private String[] columnNames;
     public int noflink;
     public jLinkOperation owner;


     /**
      * Rows are read from ownerptr.link, and thenofop sets how many there are, so it must not
      * exceed that array's length.
      */
     public MyTableLinkModel(Object[][] dataptr,String[] columnnamesptr,int thenofop,jLinkOperation ownerptr) 
     {
		columnNames = columnnamesptr;
		noflink=thenofop;
		owner=ownerptr;
		
     }

     public int getColumnCount() {return columnNames.length;}

     public int getRowCount() {return noflink;}

     public String getColumnName(int col) {return columnNames[col];}

     /**
      * Primitive fields are boxed into objects so JTable can choose renderers; a column outside
      * 0..6 yields the string N/A.
      */
     public Object getValueAt(int row, int col) 
     {
	  	switch (col)
	  	{
	  		case 0 : return new Integer(owner.link[row].ID);
	  		case 1 : return owner.link[row].name;
	  		case 2 : return owner.link[row].color;
	  		case 3 : return new Boolean(owner.link[row].fix);
            case 4 : return new Integer(owner.link[row].type); 
            case 5 : return new Integer(owner.link[row].station); 
            case 6 : return new Boolean(owner.link[row].movable);
	  	
	  	
	  	}

		 return "N/A";

     }

     /**
      * The class of row 0's value decides each column's renderer; for example, column 3 gives
      * Boolean and is shown as a checkbox.
      */
     public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}

     public boolean isCellEditable(int row, int col) 
     {
	  // Column 0, the ID, stays read-only; every other column can be edited.
	  if (col < 1) {return false;} else {return true;}
     }

     /**
      * An edited cell is written back to owner.link. The type editor gives the type's name, which
      * SetType turns into its number.
      */
     public void setValueAt(Object value, int row, int col)
     {
	  	switch (col)
	  	{
	  		case 1 : owner.SetName(row,(String)value); break;
	  		// Color is assigned straight into the record, while the other columns go through the
	  		// owner's setters.
	  		case 2 : owner.link[row].color=(Color)value; break;
	  		case 3 : owner.SetFix(row,((Boolean)value).booleanValue()); break;
            case 4 : owner.SetType(row,value.toString()); break;
            case 5 : owner.SetStation(row,((Integer)value).intValue()); break;
            case 6 : owner.SetMovable(row,((Boolean)value).booleanValue()); break;
	  	}
	  	// Notifies listeners for this one cell so the view repaints it.
	  	fireTableCellUpdated(row, col);
     }
 
}
