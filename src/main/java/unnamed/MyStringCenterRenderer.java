package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

// version with color coding
class MyStringCenterRenderer extends JLabel implements TableCellRenderer {

    boolean isBordered;
    RemoteQueue owner;
    
    public MyStringCenterRenderer(RemoteQueue theowner) {
        // set as opaque as this is one of the columns colored
        setOpaque(true);
        owner=theowner;
    }
    
    /**
     * One label draws every cell, so alignment, colors, font and text are reset on each call.
     * Unselected rows alternate white and light grey, with grey text for runs that do not belong
     * to the current user.
     */
    public Component getTableCellRendererComponent(JTable table, Object inval, 
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        
        // basic init
        setHorizontalAlignment(JLabel.CENTER);
        // case 1 : I am selected
        if (isSelected) {
            setBackground(Color.blue);
            setForeground(Color.white);
        } else {
            // case 2 : us look if I am on the currentuser
                if (row % 2 ==0) setBackground(Color.white);
                else setBackground(new Color(0xf0,0xf0,0xf0));
                if (owner.runs[row].currentuser) setForeground(Color.black);
                else setForeground(Color.gray);
        }

        this.setFont(new Font("Dialog",Font.PLAIN,12));
        // The text comes from the run table model at this row and column, not from inval.
        String mystr=owner.runstablemodel.getValueAt(row,column).toString();

        if (mystr!=null) {
            // The value is shown out of 5, e.g. 3 becomes "3 / 5".
            setText(mystr+" / 5");
        } else setText("N/A");
        
        return this;
        
    }
}
