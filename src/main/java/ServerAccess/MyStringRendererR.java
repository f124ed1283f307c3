/*
 * Paints cells of the runs table with the same scheme as the finished-jobs renderer: striped rows,
 * blue selection, gray text for runs not owned by the current user and a user icon in column 1.
 * Text comes from the owner's runstablemodel at the cell's row and column.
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
class MyStringRendererR extends JLabel implements TableCellRenderer
  {
    boolean isBordered;
    RemoteQueue owner;

    public MyStringRendererR(RemoteQueue theowner)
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

            // Unlike the finished-jobs renderer there is no null check, so owner.runs must hold a
            // non-null entry for every displayed row.
            if(owner.runs[row].currentuser)
                setForeground(Color.black);
            else setForeground(Color.gray);
          }
          
        if(column == 1)
          {
            if(owner.runs[row].currentuser)
                setIcon(new ImageIcon(this.getClass().getResource("/ServerAccess/SerStaGif/user.gif")));
            else setIcon(new ImageIcon(this.getClass().getResource("/ServerAccess/SerStaGif/userdis.gif")));
          }
        else
          {
            // Reset on every other column because the one label instance is shared by all cells.
            setIcon(null);
          }
        setFont(new Font("Dialog", Font.PLAIN, 12));
        String mystr = owner.runstablemodel.getValueAt(row, column).toString();
        if(mystr != null)
            setText(mystr);
        else
            setText("N/A");
        return this;
      }
  }
