/*
 * Draws a bold, centred 1-based row number for column 0 of both tables, taken from the view row
 * index and ignoring the cell value, so row 0 shows 1 and the numbers stay in sequence after any
 * resort. The same label is reconfigured and returned for every cell.
 */
package ServerAccess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class UniqueIDRenderer extends JLabel implements TableCellRenderer {
boolean isBordered;
RemoteQueue owner;

public UniqueIDRenderer(RemoteQueue theowner) {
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
                                         // Unselected rows alternate greys 240 and 220, a shade
                                         // darker than the white and 240 stripes of the other
                                         // renderers here.
                                         if ((row%2)==0)
						{
						 setBackground(new Color(240,240,240));	
						}
                                        else
       						{
						setBackground(new Color(220,220,220));	
						}
					
					       setForeground(Color.black);
					
					}
		
                                        setText(""+(row+1));
					setFont(new Font("Dialog",Font.BOLD,12));
		                return this;
}}
