package unnamed;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Colour column of the zone table: row n is zone n and is painted in that zone's colour, as
 * ZoningRenderer paints a zone.
 */
class ZoneColorRenderer extends ZoningRenderer {

    public ZoneColorRenderer(boolean isBordered,MainProjectFrame theowner) {
    super(isBordered,theowner);
    }

    public Component getTableCellRendererComponent(
                            JTable table, Object res,
                            boolean isSelected, boolean hasFocus,
                            int row, int col) {
    return PaintZone(table,isSelected,row);
    }
}
