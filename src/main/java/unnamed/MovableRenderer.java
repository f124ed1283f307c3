/*
 * Renders one cell per operation, showing the 1-based station the operation is assigned to and
 * colouring it by whether it may move. The row is turned into an operation through
 * owner.wsgraph.index, and owner.csvtab supplies both the station and movability.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class MovableRenderer extends JLabel implements TableCellRenderer {
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    MainProjectFrame owner;

    public MovableRenderer(boolean isBordered, MainProjectFrame theowner) {
        super();
        owner = theowner;
        this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(
            JTable table, Object res,
            boolean isSelected, boolean hasFocus,
            int row, int col) {
        setHorizontalAlignment(CENTER);
        ((Integer) res).intValue();
        // Display depends only on the row, which picks the operation through the index array.
        int realop = owner.wsgraph.index[row];

        int statnbr = owner.csvtab.GetStation(realop);
        // -1 means no station. Station 0 shows as "1", while an unassigned operation shows empty
        // text on white or on the selection colour.
        if (statnbr != -1) {
            if (
                    owner.csvtab.GetMovable(realop)) {
                setText("" + (statnbr + 1));
                // Movable operations get the graph's movcol with black text; fixed ones are red
                // with white text.
                setBackground(owner.precgraph.thecont.movcol);
                setForeground(Color.black);
            } else {

                setText("" + (statnbr + 1));
                setBackground(Color.red);
                setForeground(Color.white);

            }
        } else {
            setText("");
            if (isSelected)
                setBackground(owner.wsgraph.Selectioncolor);
            else
                setBackground(Color.white);
            setForeground(Color.white);
        }
        if (isBordered) {
            if (isSelected) {
                // Each border is built once and kept, so it holds the table colour seen on first
                // use.
                if (selectedBorder == null) {
                    selectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1,
                            table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1,
                            table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }

        return this;
    }
}
