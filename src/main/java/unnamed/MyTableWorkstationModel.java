package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * The cells are the owner's myws: one row a workstation, its columns as jWorksTable lays them out.
 */
class MyTableWorkstationModel extends AbstractTableModel 
{
	 private String[] columnNames;
     public int nofws;
     public jWorksTable owner;

     /**
      * dataptr is never stored; every cell is read live from owner.myws.
      */
     public MyTableWorkstationModel(Object[][] dataptr,String[] columnnamesptr,int thenofws,jWorksTable ownerptr) 
     {
		columnNames = columnnamesptr;
		nofws=thenofws;
		owner=ownerptr;
     }

     public int getColumnCount() {return columnNames.length;}

     public int getRowCount() {return nofws;}

     public String getColumnName(int col) {return columnNames[col];}

     public Object getValueAt(int row, int col) {return owner.myws[row][col];}

     public void setValueAt(Object value, int row, int col) {owner.myws[row][col]=value;}
}
