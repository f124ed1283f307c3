package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * The single column of the ViewMix pie panels: row i is the owner's i-th PanelRenderer, which the
 * table also uses as renderer and, through OneLineEditor, as editor.
 */
class MixTableModel extends AbstractTableModel {
    ViewMix owner;

    public MixTableModel(ViewMix myowner) {
        super();
        owner = myowner;
    }

    public String getColumnName(int col) {
        return "Model";
    }

    public int getColumnCount() {
        return 1;
    }

    public int getRowCount() {
        return owner.mypanelrenderer.length;
    }

    public Object getValueAt(int y, int x) {
        return owner.mypanelrenderer[y];
    }

    /**
     * Every cell is editable, so a click hands the panel to OneLineEditor and its own table
     * can be scrolled and selected.
     */
    public boolean isCellEditable(int row, int col) {
        return true;
    }
}
