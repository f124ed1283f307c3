/*
 * Draws one cell of the remote queue's jobs table. A selected cell is white on blue. Other rows
 * alternate background by row parity and use black text for the current user's jobs and gray
 * otherwise. Column 1 also gets a user icon chosen the same way, and the text comes from the
 * queue's jobs table model rather than the passed value.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

// version with color coding
class MyStringRenderer extends JLabel implements TableCellRenderer {

    boolean isBordered;
    RemoteQueue owner;
    
    public MyStringRenderer(RemoteQueue theowner) {
        // set as opaque as this is one of the columns colored
        setOpaque(true);
        owner=theowner;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object inval, 
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        
        // case 1 : I am selected
        if (isSelected) {
            setBackground(Color.blue);
            setForeground(Color.white);
        } else {
            // case 2 : us look if I am on the currentuser
                if (row % 2 ==0) setBackground(Color.white);
                else setBackground(new Color(0xf0,0xf0,0xf0));
                // Table rows index owner.jobs directly, so row order must match that array.
                if (owner.jobs[row].currentuser) setForeground(Color.black);
                else setForeground(Color.gray);           
        }

        // Because one label paints every cell, the icon is cleared for all other columns,
        // otherwise it would carry over from a column 1 cell.
        if (column==1) {
            if (owner.jobs[row].currentuser) setIcon(new ImageIcon(getClass().getResource("/Gifs/user.gif")));
            else setIcon(new ImageIcon(getClass().getResource("/Gifs/userdis.gif")));
        } else setIcon(null);

        this.setFont(new Font("Dialog",Font.PLAIN,12));
        String mystr=owner.fjobstablemodel.getValueAt(row,column).toString();

        if (mystr!=null) {
            setText(mystr);
        } else setText("N/A");
        
        return this;
        
    }
}
