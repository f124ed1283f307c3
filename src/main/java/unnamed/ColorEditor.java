package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Edits a Color cell through a button. The caller's own listener on the button, added after this
 * one, runs first and picks currentColor in a modal chooser; this one then ends the edit, and the
 * table takes currentColor as the cell's new value.
 */
class ColorEditor extends DefaultCellEditor {
    public Color currentColor;

    public ColorEditor(JButton b) {
        // DefaultCellEditor has no button constructor, so the check box is replaced at once.
        super(new JCheckBox());
        editorComponent = b;
        setClickCountToStart(1);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireEditingStopped();
            }
        });
    }

    public Object getCellEditorValue() {
        return currentColor;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        currentColor = (Color)value;
        return editorComponent;
    }
}
