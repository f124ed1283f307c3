/*
 * Lets a ViewMixOneModel panel for one model id serve as a table cell renderer. The model is
 * fetched from the owner's product mix when the panel is built, and every render call returns the
 * same panel.
 */
package unnamed;

import CalleDor.OneModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class PanelRenderer
extends ViewMixOneModel
	  implements TableCellRenderer {
	  boolean isBordered;
	  boolean 	isSelected;
	  int currow = 0;
	  int curcol = 0;
	  ViewMix owner;    // the owning view
	  OneModel themodel;

	  public PanelRenderer(ViewMix theowner, int theid) {
	    super(theowner, theid);
	    setOpaque(true); //MUST do this for background to show up.
		owner = theowner;
		themodel = owner.owner.productmix.GetModel( theid);
	  }

	  public Component getTableCellRendererComponent(
	                          JTable table, Object inval,
	                          boolean theisSelected, boolean hasFocus,
	                          int row, int column) {
	   // Only the row and column are stored; the selection flag and the value are not used.
	   currow = row;
	   curcol = column;
	    return this;
	  }
	 
	}
