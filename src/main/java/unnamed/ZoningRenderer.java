/*
 * Renders a zoning cell as a centred label. The view row is mapped through owner.wsgraph.index to
 * an operation, and its zone number is looked up in owner.csvtab. Zone 0 shows "All" on white, or
 * on the table's selection colour when selected. Other zones show "Zone n" on that zone's colour.
 * Borders are optional and cached after first use.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class ZoningRenderer extends JLabel
                                 implements TableCellRenderer {
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    MainProjectFrame owner;

    public ZoningRenderer(boolean isBordered,MainProjectFrame theowner) {
    owner=theowner;
    this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(
                            JTable table, Object res,
                            boolean isSelected, boolean hasFocus,
                            int row, int col) {
// Maps the table row to the operation index before the zone is looked up, so rows need not match
// operation order.
int realop=owner.wsgraph.index[row];
    return PaintZone(table,isSelected,owner.csvtab.GetZoning(realop));
    }

    /**
     * Paints the label as the given zone, in that zone's colour.
     */
    Component PaintZone(JTable table,boolean isSelected,int zone) {
    setHorizontalAlignment(JLabel.CENTER);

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
        // Zone colours repeat every 8 zones: zone 9 uses colour 1, and zone 12 uses colour 4 with
        // black text, because white text is only for exactly 4 or 5. A selected non-zero zone
        // keeps its zone colour and shows selection only through the border.
        setBackground(owner.zoninggraph.thecont.zonecolor[zone % 8]);
        if((zone==4)||(zone==5))
          setForeground(Color.white);
        else
          setForeground(Color.black);
      }
      if (isBordered) {
          if (isSelected) {
              // Each border is built once from the table colours at first use and then reused for
              // every later cell.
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
