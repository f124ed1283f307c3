/*
 * Renders a centred status icon for one notification row, chosen from the owner's notes array. The
 * cell value passed in by the table is ignored; the row index selects the entry in notes directly.
 * Selected rows are drawn orange with white text, others white with black.
 */
package NotifyManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

  class IconRenderer extends JLabel implements TableCellRenderer {
    boolean isBordered;
    boolean isSelected;
    NotifyManagerWindow owner;
    int currow=0;
    int curcol=0;
    public IconRenderer(NotifyManagerWindow theowner) {
        setOpaque(true);
	owner=theowner;
    }

    public Component getTableCellRendererComponent(
        JTable table, 
        Object inval, 
        boolean theisSelected, 
        boolean hasFocus, 
        int row, 
        int column)
    {
        currow=row;
        curcol=column;
	isSelected=theisSelected;

        if (isSelected) {
            setBackground(Color.orange);
            setForeground(Color.white);
        } else {
            setBackground(Color.white);
            setForeground(Color.black);
        }
	
        setHorizontalAlignment(CENTER);
	
	
	// Type 0 shows worker.gif and type 1 green.gif. Type 2 shows red.gif when error is 305 and
	// stop.gif otherwise; type 3 shows the hourglass. Any other type, including the -1 a fresh
	// OneNotification holds, clears the icon. A new ImageIcon is loaded from the classpath on
	// every render call.
	switch (owner.notes[currow].type)
	{
	  case 0: //INFO
	    setIcon(new ImageIcon(getClass().getResource("/NotifyManager/NMGifs/worker.gif")));
	    break;
	  case 1: //INFO
	    setIcon(new ImageIcon(getClass().getResource("/NotifyManager/NMGifs/green.gif")));
	    break;
	  case 2: // ALERT
	  {
	    if (owner.notes[currow].error==305)
	      setIcon(new ImageIcon(getClass().getResource("/NotifyManager/NMGifs/red.gif")));
	    else  
	      setIcon(new ImageIcon(getClass().getResource("/NotifyManager/NMGifs/stop.gif")));
	    break;
	  }
	  case 3: //PENDING
	    setIcon(new ImageIcon(getClass().getResource("/NotifyManager/NMGifs/hourglass2.gif")));
	    break;
	  default:
	    setIcon(null);
	}
      
        return this;
    }
}
