/*
 * Read-only table model whose row count is taken from owner.csvtab.GetNOFOP() on every call, while
 * every cell shows the text N/A.
 */
package unnamed;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

class MyWSModel extends AbstractTableModel 
{
	 private boolean DEBUG = false;
	 private String[] columnNames;
     public MainProjectFrame owner;
     public Object colorobjok=new Color(0,128,0);
     public Object colorobjko=new Color(255,0,0);
     public Object linkcolor=new Color(128,128,128);
     public Object nonecolor=new Color(255,255,255);

     public MyWSModel(String[] columnnamesptr,MainProjectFrame ownerptr) 
     {
		columnNames = columnnamesptr;
		owner=ownerptr;
		
     }

     public int getColumnCount() {return columnNames.length;}

     public int getRowCount() {return owner.csvtab.GetNOFOP();}

     public String getColumnName(int col) 
     {
     	// A column index out of range gives null instead of throwing.
     	if (col<columnNames.length && col>=0)
              return columnNames[col];
     	else
     		return null;
     }

     public Object getValueAt(int row, int col)
     {
                  return "N/A";

     }

     /**
      * Since getValueAt always returns a String, every column reports String.class.
      */
     public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}

     public boolean isCellEditable(int row, int col) 
     {
	  
	  return false;
     }
 
}
