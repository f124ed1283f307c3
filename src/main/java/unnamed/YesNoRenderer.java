/*
 * Table cell renderer that draws a job's state as a centred icon, reading the job at the view row
 * index from the owner's jobs array. Column 3 shows an ok, stopped or abort icon; other columns
 * show abort state and a short exit-code label. Rows alternate between white and light grey, and a
 * selected row is blue.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer that shows an ok/abort icon and, for failed jobs, the exit code
 * text, depending on the job state in some columns of the table.
 *
 */
class YesNoRenderer extends JLabel
                                 implements TableCellRenderer {
boolean isBordered;
RemoteQueue owner;
  
  public YesNoRenderer(RemoteQueue  theowner) {
    setOpaque(true); //MUST do this for background to show up.
    owner=theowner;
  }

  public Component getTableCellRendererComponent(JTable table, Object inval,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int column) {
    setHorizontalAlignment(JLabel.CENTER);
    
      // Clears any text from the previous cell, because one label instance paints every cell.
      setText(""); 
      if (isSelected) {
          setBackground(Color.blue);
          setForeground(Color.white);
      } else {
        if(row%2==0) {
          setBackground(Color.white);
         } else {
          setBackground(new Color(240,240,240));
        }
        setForeground(Color.black);
      }

boolean bval=false;

// Column 3 reads isok; any other column reads aborted.
if(column==3) 
  bval=owner.jobs[row].isok;
else 
  bval=owner.jobs[row].aborted;
      
int myerror=owner.jobs[row].cmdexit;

if(column==3) {
  if(bval) {
    if(owner.jobs[row].stopped)
      setIcon(new ImageIcon(getClass().getResource("/Gifs/littleokor.gif")));
    else
      setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
  } else {
    setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
  }
} else {
  // In other columns an ok job shows no icon; otherwise the icon follows the aborted flag.
  if(owner.jobs[row].isok) {
    setIcon(null);
  } else if(bval)
      setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
   else {
      setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
      // Exit codes -1 and 0 add no text, 1 shows " [Crashed]", 305 shows " [Infeasible]", and any
      // other code is shown as a number, so 42 gives " [42]".
      switch(myerror) {
        case (-1) : case (0) : break;
        case (1) : setText(" [Crashed]"); break;
        case (305) : setText(" [Infeasible]"); break;
        default : setText(" ["+myerror+"]");
      }
  }
}

      return this;
  }
}
