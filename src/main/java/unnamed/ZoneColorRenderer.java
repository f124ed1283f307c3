package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Colour column of the zone table: row n is zone n and is painted in that zone's colour, as the
 * graphs paint it.
 */
class ZoneColorRenderer extends JLabel
                                 implements TableCellRenderer {
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    MainProjectFrame owner;

    public ZoneColorRenderer(boolean isBordered,MainProjectFrame theowner) {
    owner=theowner;
    this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(
                            JTable table, Object res,
                            boolean isSelected, boolean hasFocus,
                            int row, int col) {
    setHorizontalAlignment(JLabel.CENTER);
    int zone=row;

      // Zone 0 means "All" and keeps normal table colors.
      if(zone==0) {
        setText("All"); 
        if (!isSelected) {
          setBackground(Color.white);
        } else {
          setBackground(table.getSelectionBackground());
        }
        setForeground(Color.black);
      } else {
        setText("Zone "+zone);
        // Colors repeat every 8 zones, for example zone 9 uses zonecolor[1].
        setBackground(owner.zoninggraph.thecont.zonecolor[zone % 8]);
        if((zone==4)||(zone==5))
          setForeground(Color.white);
        else
          setForeground(Color.black);
      }
      if (isBordered) {
          if (isSelected) {
              if (selectedBorder == null) {
                  selectedBorder = BorderFactory.createMatteBorder(1,1,1,1,
                                              table.getSelectionBackground());
              }
              setBorder(selectedBorder);
          } else {
              if (unselectedBorder == null) {
                  unselectedBorder = BorderFactory.createMatteBorder(1,1,1,1,
                                              table.getBackground());
              }
              setBorder(unselectedBorder);
          }
      }
      return this;
    }
}
