/*
 * Renders a table cell as three small circles followed by trailing text, all drawn by hand in
 * paintComponent. getTableCellRendererComponent only stores the selection flag and the operation
 * index for the row, which it gets by passing the view row through owner.wsgraph.index.
 * paintComponent then asks owner.csvtab for that operation's position string and draws from it.
 * The two methods share realop and isselected, so a paint always uses the values from the most
 * recent configure call on this single reused label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class PositionRenderer extends JLabel implements TableCellRenderer {

  Border unselectedBorder = null;
  Border selectedBorder = null;
  boolean isBordered = true;

  public PositionRenderer(boolean isBordered, MainProjectFrame theowner) {
    owner = theowner;
    this.isBordered = isBordered;
    setOpaque(true);
  }

  MainProjectFrame owner;
  int realop;
  boolean isselected;

  public Component getTableCellRendererComponent(JTable table, Object res,
      boolean isSelected, boolean hasFocus, int row, int col) {
    setHorizontalAlignment(JLabel.CENTER);
    // map the view row to the underlying operation index
    realop = owner.wsgraph.index[row];
    isselected = isSelected;

    return this;
  }

  /**
   * Paints from realop alone. The orange fill over the whole bounds happens only for a selected
   * row.
   */
  protected void paintComponent(Graphics targetg) {
    Rectangle r = getBounds();
    setFont(new Font("Dialog", Font.PLAIN, 11));
    if (isselected) {
      targetg.setColor(Color.orange);
      targetg.fillRect(0, 0, r.width, r.height);
    }

    String strop = owner.csvtab.GetOpPosition(realop);

    int xxp = 0;
    int yyp = -1;

    // Draws three 14-pixel circles spaced 16 pixels apart, at x 2, 18 and 34, with y 0. A slot
    // counts as filled when its attribute is non-empty and does not start with 'A'. Filled slots
    // get a yellow fill, a red outline and their first character. Empty slots get light gray and
    // gray.
    for (int p = 0; p < 3; p++) {
      String stroptmp = owner.csvtab.GetOpPositionAttribute(strop, p);

      boolean isfilled = false;
      isfilled = (stroptmp.length() > 0 && stroptmp.charAt(0) != 'A');

      if (isfilled) {
        targetg.setColor(Color.yellow);
      } else {
        targetg.setColor(Color.lightGray);
      }

      targetg.fillOval(xxp + 16 * p + 2, yyp + 1, 14, 14);

      if (isfilled) {
        targetg.setColor(Color.red);
      } else {
        targetg.setColor(Color.gray);
      }

      targetg.drawOval(xxp + 16 * p + 2, yyp + 1, 14, 14);

      if (isfilled) {
        targetg.setColor(Color.black);
        // The x offset works out to 6 + 16 * p, so for p = 2 the letter starts at x 38, inside the
        // circle spanning 34 to 48, with its baseline at y 12.
        targetg
          .drawString(stroptmp.substring(0, 1), xxp + 2 + 6 - 2 + 16 * p, yyp + 12 + 1 - 1);
      }

    }

    // Only the text after the last '!' is drawn, at x 55, just right of the third circle. With no
    // '!' nothing is drawn. The text is white on the orange selection and black otherwise.
    int rightindex = strop.lastIndexOf('!');
    if (rightindex != -1) {
      String tmp = strop.substring(rightindex + 1);
      if (isselected) {
        targetg.setColor(Color.white);
      } else {
        targetg.setColor(Color.black);
      }

      targetg.drawString(tmp, 55, 12);
    }

  }
}
