/*
 * Draws two lines of text per cell for the Server and Description columns of the owner's notes.
 * The table calls getTableCellRendererComponent, which only records the row, column and selection.
 * The drawing happens in paintComponent, which reads notes[currow] using those fields. Swing
 * reuses one renderer for the cells and paints it right after each call, so the fields describe
 * the cell being painted.
 */
package NotifyManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

  class TwoLineRenderer extends JLabel implements TableCellRenderer {
    boolean isBordered;
    boolean isSelected;
    NotifyManagerWindow owner;
    int currow=0;
    int curcol=0;
    public TwoLineRenderer(NotifyManagerWindow theowner) {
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

        return this;
    }
    
    protected void paintComponent(Graphics g) {
        // Fills the whole cell: orange with white text when selected, white with black text
        // otherwise.
        Rectangle r = getBounds();

        Color FontColor=Color.black;
        if (isSelected) {
	  g.setColor(Color.orange);
	  g.fillRect(0,0,r.width,r.height);
	  FontColor=Color.white;
        } else {
	  g.setColor(Color.white);
	  g.fillRect(0,0,r.width,r.height);
        }

        String firstLine =null;
        String secondLine=null;

	
	// Only columns 1 and 2 draw text; for column 0 or any other column, only the background is
	// filled.
	switch (curcol)
	{
	  case 1: //Server
	  {
	    firstLine =owner.notes[currow].server;
	    
	    // senddate is used as milliseconds since the epoch and is formatted in the default locale
	    // and time zone.
	    String DATE_FORMAT = "dd/MMM/yyyy HH:mm:ss";
	    Date mydate=new Date(owner.notes[currow].senddate);
	    DateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
  	    secondLine=new String(sdf.format(mydate));
	    
	    g.setColor(FontColor);
	    
	    if (firstLine!=null)
	    {
	      g.setFont(new Font("Dialog",Font.BOLD,12));
	      // The baselines at y 14 and y 28 put the second line about 28 pixels down, so a row
	      // needs roughly 30 pixels of height to show both lines.
	      g.drawString(firstLine,2,14);
	    }
	    
	    if (secondLine!=null)
	    {  
	      g.setFont(new Font("Dialog",Font.PLAIN,10));
	      g.drawString(secondLine,2,28);
	    }
	    break;
	  }
	  case 2: //Description
	    firstLine =owner.notes[currow].title;
	    // Errors 303 and 305 wrap the message as a job name in a fixed sentence. For example,
	    // message Build with error 305 reads: The job "Build" is infeasible. Other codes show the
	    // message unchanged.
	    switch (owner.notes[currow].error)
	    {
	      case 303:
		secondLine=new String("The job \""+owner.notes[currow].message+"\" was aborted by user.");
		break;
	      case 305:
		secondLine=new String("The job \""+owner.notes[currow].message+"\" is infeasible");
		break;
	      default:
		secondLine=owner.notes[currow].message;
	    }
	    
	    g.setColor(FontColor);
	    
	    if (firstLine!=null)
	    {
	      g.setFont(new Font("Dialog",Font.BOLD,14));
	      g.drawString(firstLine,5,13);
	    }
	    
	    if (secondLine!=null)
	    {  
	      g.setFont(new Font("Dialog",Font.PLAIN,12));
	      g.drawString(secondLine,10,28);
	    }
	    break;
	}
    }
}
