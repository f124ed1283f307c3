package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a Color cell as a swatch of that colour, with no text.
 */
class ColorRenderer extends JLabel
                                 implements TableCellRenderer {
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;

    public ColorRenderer(boolean isBordered) {
    this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(
                            JTable table, Object color,
                            boolean isSelected, boolean hasFocus,
                            int row, int col) {
      setBackground((Color)color);
      if (isBordered) {
          if (isSelected) {
              // Borders are built once from the table colors at first use and reused after that.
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
