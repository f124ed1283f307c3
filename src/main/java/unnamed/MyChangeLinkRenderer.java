/*
 * Renders the rows of the link table: row number, link name, colour swatch, type, assigned station
 * and a custom-painted column of three position slots. The data comes from owner.owner's lintab,
 * wortab and csvtab, indexed directly by table row. getTableCellRendererComponent records the
 * cell's row, column and selection in fields, and paintComponent then reads them to decide whether
 * to draw the slots in place of the normal label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class MyChangeLinkRenderer extends JLabel implements TableCellRenderer {

    boolean isBordered;
    jChangeLink owner;
    /**
     * Set by each render call and read by the next paint of the same cell, since one label
     * instance serves all cells.
     */
    public int therow;
    public int thecol;
    public boolean isselected;

    public MyChangeLinkRenderer(jChangeLink theowner) {
        super();

        this.setOpaque(true);
        owner = theowner;
    }

    public Component getTableCellRendererComponent(
            JTable table,
            Object inval,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        thecol = column;
        therow = row;
        isselected = isSelected;
        Color textcol = Color.black;
        setFont(new Font("Dialog", Font.PLAIN, 12));
        if (isSelected) {
            setBackground(Color.orange);
            textcol = Color.white;
        } else {

            setBackground(Color.white);
        }
        // Reset for each cell, since the same label is reused and only column 2 sets a border.
        setBorder(null);
        switch (column) {
            case 0:
                setHorizontalAlignment(CENTER);
                setForeground(textcol);
                setText("" + (row + 1));
                break;
            case 1:
                setHorizontalAlignment(LEFT);
                setForeground(textcol);
                setText(owner.owner.lintab.link[row].name);
                break;
            case 2: {
                setText("");
                // The swatch is the label's own background; a 2-pixel matte border in the table or
                // selection colour insets it.
                setBackground(owner.owner.lintab.link[row].color);
                Border selectedBorder;
                if (!isSelected) {
                    selectedBorder = BorderFactory.createMatteBorder(2, 2, 2, 2,
                            table.getBackground());
                } else {

                    selectedBorder = BorderFactory.createMatteBorder(2, 2, 2, 2,
                            Color.orange);
                }


                setBorder(selectedBorder);
                break;
            }
            case 3:
                setHorizontalAlignment(LEFT);
                setForeground(textcol);

                setText(owner.owner.lintab.GetType(row));
                break;
            case 4: {
                setHorizontalAlignment(LEFT);
                int statn = owner.owner.lintab.GetStation(row);

                // Stations are 0-based, with -1 for none; station 2 shows as "[3] " followed by
                // its name.
                if (statn != -1) {
                    setText("[" + (statn + 1) + "] " + owner.owner.wortab.GetStationName(statn));
                } else {
                    setText("");
                }
                break;
            }
            case 5:
                // Column 5 gets its look from paintComponent.
                break;
            default:
                break;
        }
        return this;
    }


    protected void paintComponent(Graphics targetg) {

        // Any column other than 5 paints as an ordinary label.
        if (thecol != 5) {
            super.paintComponent(targetg);
            return;
        }
        // Column 5 draws the three position slots as circles
        Rectangle r = getBounds();
        int xxp = 0;
        final int fontheight = 11;
        int yyp = -1;
        setFont(new Font("Dialog", Font.PLAIN, fontheight));
        if (isselected) {
            targetg.setColor(Color.orange);
            targetg.fillRect(0, 0, r.width, r.height);
        }
        String strop = owner.owner.lintab.GetLinkPosition(therow);
        int p;
        String stroptmp;
        boolean isfilled;

        for (p = 0; p < 3; p++) {
            stroptmp = owner.owner.csvtab.GetOpPositionAttribute(strop, p);
            isfilled = false;
            // A slot counts as filled when its attribute is non-empty and does not start with '*';
            // its first character is then drawn inside the circle.
            isfilled = (stroptmp.length() > 0 && stroptmp.charAt(0) != '*' ? true : false);
            if (isfilled) {
                targetg.setColor(Color.yellow);
            } else targetg.setColor(Color.lightGray);
            // Circles are 14 pixels wide on a 16-pixel pitch, so slot p starts at x = 16p + 2,
            // giving 2, 18 and 34. The letter goes at x = 16p + 5 with its baseline at 12.
            targetg.fillOval(xxp + 16 * (p) + 2, yyp + 1, 14, 14);
            if (isfilled) targetg.setColor(Color.red); else targetg.setColor(Color.gray);
            targetg.drawOval(xxp + 16 * (p) + 2, yyp + 1, 14, 14);
            if (isfilled) {
                targetg.setColor(Color.black);
                targetg.drawString(stroptmp.substring(0, 1),
                        xxp + 2 + 6 - 2 + 16 * (p) - 1, yyp + 12 + 1 - 1 + 1);
            }

        }
        strop.lastIndexOf('!');


    }

}
