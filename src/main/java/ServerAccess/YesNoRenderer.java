/*
 * Draws the job table's flag columns as centred icons read from owner.jobs by view row, so that
 * array must follow the display order. Column 3 shows the isok state; any other column reads
 * aborted and may add a bracketed exit-code label.
 */
package ServerAccess;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class YesNoRenderer extends JLabel implements TableCellRenderer {
boolean isBordered;
RemoteQueue owner;

public YesNoRenderer(RemoteQueue theowner) {
                                        setOpaque(true);
                                        owner=theowner;
                                        }



public Component getTableCellRendererComponent(
JTable table, Object inval, boolean isSelected, boolean hasFocus, int row, int column)
{     

setHorizontalAlignment(CENTER);
                                        // Text is cleared first, because the same label is reused
                                        // and only some branches below set it.
                                        setText("");
                                        if (isSelected)
                                          {
					  setBackground(Color.blue);
					  setForeground(Color.white);
					  }
                                        else
                                        {
					 if ((row%2)==0)
						{
						 setBackground(Color.white);	
						}
                                        else
       						{
						setBackground(new Color(240,240,240));	
						}
				
					setForeground(Color.black);
				}
	 
	 
	 boolean bval=false;
	 
	 if (column==3)
	 {
  	 bval = owner.jobs[row].isok;
	 }
	 else
	 {
	 bval = owner.jobs[row].aborted;
	 }
	 
	 int myerror = owner.jobs[row].cmdexit;
	 
	 // Column 3: an ok job gets littleokor if it is also stopped and littleok otherwise, and a job
	 // that is not ok gets the abort icon. Other column: an ok job gets no icon, an aborted job
	 // the ok icon, and any other job the abort icon plus exit-code text.
	 if (column==3)
	 {
	 if(bval==true)
	  {	if(owner.jobs[row].stopped==true)
	  	{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleokor.gif")));      
  	  	}
	  	else
	  	{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));      
  	  	}
	  }
	  else
	  {setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));      
  	  }
	 }
	 else
	  {if (owner.jobs[row].isok == true)
		{	setIcon(null);
			

		}
	  else if (bval==true)
	  	{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));      

		}
	  else
	  	{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));      

		 // Exit-code text: -1 and 0 add nothing, 305 shows [Infeasible], 1 shows [Crashed], and
		 // any other value is bracketed, for example 42 shows [42].
		 switch (myerror) 
	  	{	case -1:
			case 0: ;
			break;
			case 305: setText(" [Infeasible]"); ;
			break;
		  	case 1: setText(" [Crashed]");
			break;
		  	default: setText(" ["+myerror+"]");
			break;
		  	}
	  	}
	    }
	return this;
}}
