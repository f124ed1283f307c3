package unnamed;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the ViewMix pie panels: the row's own PanelRenderer becomes the live component, so
 * the panel's table takes the mouse. Nothing is written back.
 */
class OneLineEditor extends AbstractCellEditor implements TableCellEditor {
    ViewMix owner;
    int currow;

    public OneLineEditor(ViewMix theowner) {
        owner = theowner;
    }

    public Object getCellEditorValue() {
        return owner.mypanelrenderer[currow];
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        currow = row;
        return owner.mypanelrenderer[row];
    }
}
