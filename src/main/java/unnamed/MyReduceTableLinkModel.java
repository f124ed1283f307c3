package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * Used on the interface to edit links in a table
 */

class MyReduceTableLinkModel extends AbstractTableModel {
    private boolean DEBUG = false;
    private String[] columnNames;
    public int noflink;
    public jLinkOperation owner;
    /**
     * The array is kept by reference, so later changes by the caller show up here.
     */
    public int wrapper[];

    public MyReduceTableLinkModel(Object[][] dataptr,
                             String[] columnnamesptr,
                             int thenofop,
                             jLinkOperation ownerptr,
                             int thewr[]) {
        this.columnNames=columnnamesptr;
        noflink=thenofop;
        owner=ownerptr;
    
        // non-visible columns for wrapper
        wrapper=thewr;
    }
    
    public int getColumnCount() {
        return this.columnNames.length;
    }

    /**
     * The row count is read from the owner on each call, not from noflink, so it follows links
     * added or removed after construction.
     */
    public int getRowCount() {
        return owner.GetNOfLink();
    }
    
    public String getColumnName(int col) {
        return this.columnNames[col];
    }
    
    public Object getValueAt(int row, int col) {
        return "N/A";
    }

    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    public Class getColumnClass(int c) {
        // Every cell returns the same string, so every column reports String.class.
        return getValueAt(0, c).getClass();
    }
}
