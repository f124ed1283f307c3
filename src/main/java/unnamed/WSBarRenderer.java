/*
 * Draws one workstation table row as horizontal bars, each scaled against that station's MAXTIME.
 * getTableCellRendererComponent stores the row and selection state, and paintComponent reads them
 * from owner.thews, so each paint uses the row set by the latest call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class WSBarRenderer extends JLabel implements TableCellRenderer {

	boolean isBordered;
	boolean isSelected;
	CurrentSolutionDisplay owner;
	int currow=0;

	public WSBarRenderer(CurrentSolutionDisplay theowner) {
		setOpaque(true);
		owner=theowner;
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object inval,
		boolean theisSelected,
		boolean hasFocus,
		int row,
		int column) {

		currow=row;

		isSelected=theisSelected;
		if (isSelected) {
			setBackground(Color.blue);
			setForeground(Color.white);
		}
		else {
			setBackground(Color.white);
			setForeground(Color.black);
		}

		return this;

	}

	protected void paintComponent(Graphics g) {
		Rectangle r=getBounds();
		// The lead-time bar is drawn only for stations with more than one man.
		boolean hasoperator=owner.thews[currow].Men>1;
		if (isSelected) {
			g.setColor(Color.orange);
			g.fillRect(0,0,r.width,r.height);
		}
		else {
			if (owner.thews[currow].overflow) {
				g.setColor(owner.brightred);
				g.fillRect(0,0,r.width,r.height);
			}
		}
		float ctfill, ctlead, ctwrk ;
		float cury;
		// After a 1-pixel margin the cell splits into two bands. The cycle bar goes in the top
		// band. The lead bar and then the work bar go in the bottom band, so the work bar covers
		// the lead bar where they overlap. For example, cycle 50 with MAXTIME 100 in a 102-wide
		// cell gives a 50-pixel bar.
		float heitghperbar=(float)(r.height-2)/(float)2.0f;
		cury=1.0f;
		g.setColor(owner.greencolor);
		ctfill=(float)owner.thews[currow].Cycle/(float)owner.thews[currow].MAXTIME;
		g.fill3DRect(1,(int)(cury),(int)((float)(r.width-2.0f)*ctfill),(int)heitghperbar,true);
		if (hasoperator) {
			cury+=heitghperbar;
			g.setColor(owner.darkbluecolor);
			ctlead=(float)owner.thews[currow].Lead/(float)owner.thews[currow].MAXTIME;
			g.fill3DRect(1,(int)(cury),(int)((float)(r.width-2.0f)*ctlead),(int)heitghperbar+1,true);
		}
		else  {
			cury+=heitghperbar;
		}
		g.setColor(owner.bluecolor);
		ctwrk=(float)owner.thews[currow].TotWrk/(float)owner.thews[currow].MAXTIME;
		g.fill3DRect(1,(int)(cury),(int)((float)(r.width-2.0f)*ctwrk),(int)heitghperbar+1,true);
	}
}
