/*
 * Table model with three columns: the row number starting at 1, a name and a color. Its rows
 * follow owner.mod.index, and each entry there picks a leaf in owner.owner.vartab.treeleaf.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class MyModelTableModel extends AbstractTableModel
{
    EditModel       owner;
    
    public MyModelTableModel(){};

    public MyModelTableModel(EditModel myowner)
    {
        owner=myowner;
    }

    public String getColumnName(int col) 
    {
        switch(col)
        {
            case 0:
                return "Num";
            case 1:
                return "Name";
            case 2:
                return "Color";
        }
        
        return "N/A";
    }
        
    public int getColumnCount(){return 3;}
    
    public int getRowCount()
    {
        // A null index gives zero rows, which also makes getColumnClass fall back to Object.
        if (owner.mod.index==null)
            return 0;
        
        return owner.mod.index.length;
    }
    
    public String getColumnName(){return "Coucou";}
    
    public Class getColumnClass(int c)
    {
        if (getRowCount()==0)
            return Object.class;
        
        // The column class comes from the first row's value, so column 0 reports Integer.
        return getValueAt(0,c).getClass();
    }

    public Object getValueAt(int y,int x)
    {
        switch(x)
        {
            case 0:
                // Numbering starts at one: row 0 shows 1.
                return new Integer(y+1);
            case 1:
                return owner.owner.vartab.treeleaf[owner.mod.index[y]].namestr;
            case 2:
                return owner.owner.vartab.treeleaf[owner.mod.index[y]].color;
        }
        
        return new String("N/A");
    }
}
