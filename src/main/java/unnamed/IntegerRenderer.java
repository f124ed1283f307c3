/*
 * Centered table cell renderer that ignores the value passed in and shows the Integer at the same
 * row and column of owner.wsstable, or "N/A" when it is null; selected cells get a blue background
 * with white text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class IntegerRenderer extends JLabel
        implements TableCellRenderer {
    boolean isBordered;

    CurrentSolutionDisplay    owner;
    public IntegerRenderer(CurrentSolutionDisplay theowner) {
        setOpaque(true);
        owner=theowner;
    }

    public Component getTableCellRendererComponent(
            JTable table, Object inval,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        setHorizontalAlignment(JLabel.CENTER);
        if (isSelected) {
            setBackground(Color.blue);
            setForeground(Color.white);
        } else {
            setBackground(Color.white);
            setForeground(Color.black);
        }

        setFont(new Font("Dialog",Font.PLAIN,12));
        // The row and column are used as given, and a non-Integer cell value would throw
        // ClassCastException here.
        Integer myval=(Integer)owner.wsstable.getValueAt(row,column);

        if (myval!=null)
            setText(""+myval.intValue());
        else
            setText("N/A");

        return this;
    }
}
