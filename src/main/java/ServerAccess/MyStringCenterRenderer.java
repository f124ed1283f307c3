/*
 * Paints cells of the runs table as centred text out of five, taking the text from the owner's
 * runstablemodel rather than from the value the table passes in. Rows alternate white and light
 * gray, selected cells are white on blue, and runs whose currentuser flag is false are drawn in
 * gray.
 */
package ServerAccess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

//sets the color of writing
class MyStringCenterRenderer extends JLabel implements TableCellRenderer
  {
    boolean isBordered;
    RemoteQueue owner;

    public MyStringCenterRenderer(RemoteQueue theowner)
      {
        setOpaque(true);
        owner = theowner;
      }

    public Component getTableCellRendererComponent(JTable table, Object inval, 
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
      {
        setHorizontalAlignment(SwingConstants.CENTER);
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

            // Needs owner.runs to hold an entry for every row the table shows.
            if(owner.runs[row].currentuser)
                setForeground(Color.black);
            else setForeground(Color.gray);
          }
        setFont(new Font("Dialog", Font.PLAIN, 12));
        // A model value of 3 is shown as "3 / 5".
        String mystr = owner.runstablemodel.getValueAt(row, column).toString();
        if(mystr != null)
            setText(mystr + " / 5");
        else
            setText("N/A");
        return this;
      }
  }
