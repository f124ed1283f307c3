/*
 * Single-column table listing the option names of one product mix model, picked by the owner's id;
 * each row maps through that model's index array into vartab.treeleaf to get a name.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class ModelTableModel extends AbstractTableModel {
    ViewMixOneModel owner;

    public ModelTableModel() {
        super();
    }

    public ModelTableModel(ViewMixOneModel myowner) {
        super();
        owner = myowner;
    }

    public String getColumnName(int col) {
        switch (col) {
            default:
                return "Options";
        }
    }

    public int getColumnCount() {
        return 1;
    }

    public int getRowCount() {
        // The row count is the length of that model's index array, read fresh on each call.
        return ((ViewMixOneModel) owner).owner.owner.
                productmix.GetModel(owner.id).index.length;
    }

    public String getColumnName() {
        return "";
    }

    public Class getColumnClass(int c) {
        // Takes the class from the value in row 0, so the table needs at least one row when it
        // asks.
        return getValueAt(0, c).getClass();
    }

    public Object getValueAt(int y, int x) {
        switch (x) {
            case 0:
                return ((ViewMixOneModel) owner).owner.owner.vartab.
                        treeleaf[((ViewMixOneModel) owner).owner.owner.
                        productmix.GetModel(owner.id).index[y]].namestr;

            default:
                return new String("N/A");
        }
    }
}
