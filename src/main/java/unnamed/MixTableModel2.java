/*
 * Table model for a product mix view. Each row is one entry of the owning ViewMix's
 * mypanelrenderer array, shown as model name, percentage and colour, and every cell is editable.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class MixTableModel2 extends AbstractTableModel {
    ViewMix owner;
    /**
     * Resolved on the first getColumnClass call, then shared by all instances.
     */
    static Class panelRendererClass;

    public MixTableModel2() {
        super();
    }

    /**
     * getRowCount and getValueAt read owner, so they need a model built with this constructor.
     */
    public MixTableModel2(ViewMix myowner) {
        super();
        owner = myowner;
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return "Model";

            case 1:
                return "Percentage";

            case 2:
                return "Color";

            default:
                return "Model";
        }
    }

    public int getColumnCount() {
        return 3;
    }

    public int getRowCount() {
        return owner.mypanelrenderer.length;
    }

    public String getColumnName() {
        return "";
    }

    public Class getColumnClass(int c) {
        // Every column reports PanelRenderer as its class, so a JTable uses the renderer
        // registered for that type in all three columns.
        return (panelRendererClass == null ?
                panelRendererClass = classForName("unnamed.PanelRenderer") :
                panelRendererClass);
    }

    public Object getValueAt(int y, int x) {
        switch (x) {
            case 0:
                return owner.mypanelrenderer[y].themodel.modelname;

            case 1:
                return new Float(owner.mypanelrenderer[y].themodel.percentage);

            case 2:
                return owner.mypanelrenderer[y].themodel.color;

            default:
                return new String("N/A");
        }
    }

    // Resolves a class by name, turning a missing class into an Error
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an unchecked Error, so callers need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
