/*
 * Renders a table cell as a coloured label for the link assigned to the row's operation, or as a
 * blank cell when there is none. One label instance serves every cell: each call rewrites its
 * text, colours and border and returns itself. It reads shared data through the owning
 * MainProjectFrame: wsgraph for the row mapping and selection colour, csvtab for the link index,
 * and lintab for link names and colours.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class LinkColorRenderer extends JLabel implements TableCellRenderer {
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    MainProjectFrame owner;

    public LinkColorRenderer(boolean isBordered, MainProjectFrame theowner) {
        owner=theowner;
        this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    public Component getTableCellRendererComponent(
        JTable table, Object res, boolean isSelected, boolean hasFocus,
        int row, int column)
		{
			// The view row is mapped through owner.wsgraph.index before the lookup, so
			// the cell follows the table's sort order.
			int realop=owner.wsgraph.index[row];
            int linkind=owner.csvtab.GetLink(realop);
            // -1 means the operation has no link; a linked cell keeps the link colour even when
            // selected.
            if(linkind!=-1) {
                Color color = owner.lintab.GetMyColor(linkind);
                setText(owner.lintab.GetName(linkind));
                setBackground(color);
                setHorizontalAlignment(CENTER);
                // Text turns white on dark backgrounds. 256*3/2 is 384, so (100,100,100) sums to
                // 300 and gets white text, while (200,200,0) sums to 400 and gets black.
                if(color.getRed()+color.getGreen()+color.getBlue()<256*3/2) setForeground(Color.white);
                else setForeground(Color.black);
            } else {
                setText("");
                if(isSelected) {
                    setBackground(owner.wsgraph.Selectioncolor);
                }
                else {
                    setBackground(Color.white);
                }
            }

            if (isBordered) {
                if (isSelected) {
                    // Each border is built on first need from the table's colours at that moment,
                    // then reused.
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
