package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * One row a variant of owner: ID, name, percent and color. Rows are read live from owner, so
 * variants added or removed show up; dataptr and the count are not kept.
 */
class VariantTableModel extends AbstractTableModel 
{
	 private String[] columnNames;
     public jVariantTab owner;

     public VariantTableModel(Object[][] dataptr,String[] columnnamesptr,int thenofrow,jVariantTab ownerptr) 
     {
		columnNames = columnnamesptr;
		owner=ownerptr;
     }

     public int getColumnCount() {return columnNames.length;}

     public int getRowCount() {return owner.GetNofVar();}

     public String getColumnName(int col) {return columnNames[col];}

     public Object getValueAt(int row, int col) 
     {
	  	switch (col)
	  	{
	  		case 0 : return new Integer(row);
	  		case 1 : return owner.GetVarName(row);
	  		case 2 : return new Float(owner.percents[row]);
	  		case 3 : return owner.GetVarColor(row);
	  	}
		return "N/A";
     }
}
