/*
 * Draws integer cells for a table owned by CurrentSolutionDisplay: the text is centered, selected
 * cells are orange with white text, overflow rows are bright red, and other rows alternate grey
 * and white.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class MyIntegerRenderer extends JLabel implements TableCellRenderer 
{
    boolean                     isBordered;
    CurrentSolutionDisplay      owner;

    public MyIntegerRenderer(CurrentSolutionDisplay theowner) 
    {
        setOpaque(true); //MUST do this for background to show up.
        owner=theowner;
    }
    
    /**
     * The value is read again from owner.wsstable at this row and column instead of from inval,
     * and row also indexes owner.thews, so both must have the same rows.
     */
    public Component getTableCellRendererComponent(JTable table, Object inval,boolean isSelected, boolean hasFocus,int row, int column)
    {
        Integer     myval;

        setHorizontalAlignment(CENTER);
        
        if (isSelected) 
        {
            setBackground(Color.orange);
            setForeground(Color.white);
        } 
        else 
        {
            // If an overflow is detected, put the row in red
            if (owner.thews[row].overflow)
                setBackground(owner.brightred);
            else
            {
                // Even rows get light grey and odd rows white, e.g. row 4 grey, row 5 white.
                if (row%2==0)
                    setBackground(new Color(240,240,240));
                else
                    setBackground(Color.white);
            }
            
            setForeground(Color.black);
        }
        
        setFont(new java.awt.Font("Dialog", 0, 12));
        
        myval=(Integer)owner.wsstable.getValueAt(row, column);
        
        if (myval!=null)
        {
            // In an overflow row, text turns red only in columns 2 and 3, and only where the value
            // is greater than that row's Cycle.
            if (owner.thews[row].overflow)
                if (column==2 || column==3)
                    if (myval.intValue()>owner.thews[row].Cycle)
                        setForeground(Color.red);

            setText(""+myval.intValue());
        }
        else
        {
            setText("N/A");
        }

        return this;
    }
}
