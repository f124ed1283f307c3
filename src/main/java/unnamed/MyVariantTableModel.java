package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * One row an operation: its ID, name and code, then one Boolean a variant. The variant cells are
 * read from and written to owner.myvar, where variant j of line i is myvar[i][j] and model column
 * j+3.
 */
class MyVariantTableModel extends AbstractTableModel 
{
	 private String[] columnNames;
     public int nofvar;
     public jVariantTab owner;

     /**
      * dataptr is never stored; the cells are read live from owner.myvar.
      */
     public MyVariantTableModel(Object[][] dataptr,String[] columnnamesptr,int thenofvar,jVariantTab ownerptr) 
     {
		columnNames = columnnamesptr;
		nofvar=thenofvar;
		owner=ownerptr;
     }

     public int getColumnCount() {return 3+nofvar;}

     public int getRowCount() {return owner.owner.csvtab.GetNOFOP();}

     public String getColumnName(int col) {return columnNames[col];}

     public Object getValueAt(int row, int col) 
     {
	  	switch (col)
	  	{
	  		case 0 : return new Integer(owner.owner.csvtab.ops[row].ID);
	  		case 1 : return owner.owner.csvtab.GetName(row);
	  		case 2 : return owner.owner.csvtab.GetDescription(row);
	  	}
		return owner.myvar[row][col-3];
     }

     /**
      * Only variant columns are written; col is a model column, so variant col-3.
      */
     public void setValueAt(Object value, int row, int col) 
     {
		owner.myvar[row][col-3]=value;
     }
}
