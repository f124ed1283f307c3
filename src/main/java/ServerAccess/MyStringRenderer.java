/*
 * Paints cells of the finished-jobs table from the owner's fjobstablemodel and jobs array. The
 * single label is reconfigured on every call, so each cell sets background, foreground, icon, font
 * and text. Rows whose job is null or belongs to another user get gray text and, in the User
 * column, the disabled user icon.
 */
package ServerAccess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//sets the color of writing or background
class MyStringRenderer extends JLabel implements TableCellRenderer
  {
    boolean isBordered;
    RemoteQueue owner;

    public MyStringRenderer(RemoteQueue theowner)
      {
        setOpaque(true);
        owner = theowner;
      }

    public Component getTableCellRendererComponent(JTable table, Object inval, 
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
      {
        //set selection color if necessary
        if(isSelected)
          {
            setBackground(Color.blue);
            setForeground(Color.white);
          }
        else
          {
            if((row%2) == 0)
                setBackground(Color.white);
            else setBackground(new Color(240,240,240));

            // A null job entry counts as not the current user's, so such rows fall back to gray
            // instead of failing.
            if(owner.jobs[row] != null && owner.jobs[row].currentuser)
                setForeground(Color.black);
            else setForeground(Color.gray);
          }
          
        if(column == 1)
          {
            if(owner.jobs[row] != null && owner.jobs[row].currentuser)
                setIcon(new ImageIcon(this.getClass().getResource("/ServerAccess/SerStaGif/user.gif")));
            else setIcon(new ImageIcon(this.getClass().getResource("/ServerAccess/SerStaGif/userdis.gif")));
          }
        else
          {
            // Cleared because the same label is reused for every cell; without it the user icon
            // from column 1 would appear in later cells.
            setIcon(null);
          }
        setFont(new Font("Dialog", Font.PLAIN, 12));
        String mystr = owner.fjobstablemodel.getValueAt(row, column).toString();
        if(mystr != null)
            setText(mystr);            
        else
            setText("N/A");
            
        return this;
      }
  }
