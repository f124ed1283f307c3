package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * Operator-level positions of an AskPosition: one row an operator, column 0 its label, then one
 * column a position. owner.UpdateTableFromString sets data and nofcols.
 */
class PositionTableModel extends AbstractTableModel 
{
	 private String[] columnNames;
     public int nofrows;
     public int nofcols;		// position columns, the label column excluded
     public Object[][] data;
     public AskPosition owner;

     /**
      * columnnamesptr holds the label column's name, then the name the position columns are
      * numbered after.
      */
     public PositionTableModel(Object[][] dataptr,String[] columnnamesptr,int thenofrows,AskPosition ownerptr) 
     {
		data=dataptr;
		columnNames = columnnamesptr;
		nofrows=thenofrows;
		nofcols=columnnamesptr.length-1;
		owner=ownerptr;
     }

     public int getColumnCount() {return nofcols+1;}

     public int getRowCount() {return nofrows;}

     public String getColumnName(int col) 
     {
		if (col==0) return columnNames[0];
		return columnNames[1]+" "+col;
     }

     public Object getValueAt(int row, int col) {return data[row][col];}

     // The label column is read-only.
     public boolean isCellEditable(int row, int col) {return col>0;}

     /**
      * An edited cell goes into the owner's text field at once, and Apply follows it.
      */
     public void setValueAt(Object value, int row, int col) 
     {
		data[row][col]=value;
		CreateStringFromTable();
		owner.SetOkButton();
     }

     /**
      * Inverse of owner.UpdateTableFromString: the operators of a position are joined by '+', each
      * position ends with ';'. With 2 operators, columns {a,c} and {b,*} give "a+c;b+*;". The
      * string is put into the owner's text field and returned.
      */
     public String CreateStringFromTable() 
     {
		StringBuffer out=new StringBuffer();
		for(int j=1;j<=nofcols;j++) {
			for(int i=0;i<nofrows;i++) {
				if (i>0) out.append("+");
				out.append(data[i][j].toString());
			}
			out.append(";");
		}
		owner.SetTextField(out.toString());
		return out.toString();
     }
}
