/*
 * Draws the runner-status column as a centred icon plus the runner id in brackets, reconfiguring
 * and returning one label for every cell. It indexes owner.runs with the table's view row, so that
 * array must be in display order and at least as long as the row count.
 */
package ServerAccess;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class RunnerRenderer extends JLabel implements TableCellRenderer {
boolean isBordered;
RemoteQueue owner;

public RunnerRenderer(RemoteQueue theowner) {
                                        setOpaque(true);
                                        owner=theowner;
                                        }

public Component getTableCellRendererComponent(
JTable table, Object inval, boolean isSelected, boolean hasFocus, int row, int column)
{
setHorizontalAlignment(CENTER);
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
				             
					// When not selected, rows whose currentuser flag is false are drawn in grey
					// text.
					if(owner.runs[row].currentuser==true)
					{setForeground(Color.black);
					}
					else
					{setForeground(Color.gray);
					}
				}
                                        
	// A runnerid of -1 marks a row with no runner; icon and text are cleared there, because the
	// reused label would otherwise keep the previous cell's values. Otherwise aborted outranks
	// stopped when choosing the icon.
	if(owner.runs[row].runnerid!=-1)
		{	if(owner.runs[row].aborted==false)
			{	if(owner.runs[row].stopped==false)
				{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/optimizelinesmall.gif")));
				}
				else
				{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littlecancel.gif")));
				}

			}
			else
			{setIcon(new  ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
			}

		setText(" ["+owner.runs[row].runnerid+"]");
		}
		else
		{setIcon(null);
                setText("");
		} 
	
 return this;
 
}}
