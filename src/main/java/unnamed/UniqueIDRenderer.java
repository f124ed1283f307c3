/*
 * Renders a row-number column: each cell shows its one-based row index in bold and centered,
 * ignoring the cell value, on blue when selected or alternating gray stripes otherwise.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

//**********************************************************************
//***************************************************************************
//*                                                                                                             *
//*  This class implements table ID rendering                                           *
//*                                                                                                             *
//***************************************************************************
//**********************************************************************

class UniqueIDRenderer extends JLabel 
                implements TableCellRenderer 
  {
  boolean	      isBordered;
  RemoteQueue owner;

  public UniqueIDRenderer(RemoteQueue theowner) 
    {
    super();
    setOpaque(true);
    owner=theowner;
    }                
  
public Component getTableCellRendererComponent(
   JTable table, Object inval, boolean isSelected, boolean hasFocus, int row, int column) 
  {
  setHorizontalAlignment(SwingConstants.CENTER);
  if (isSelected) 
    {
    setBackground(Color.blue);
    setForeground(Color.white);
    } 
  else 
    {
    // Alternate background color
    if((row%2)==0) 
      setBackground(new Color(240,240,240));
    else  
      setBackground(new Color(220,220,220));

    setForeground(Color.black);    
    }
  // Text comes from the view row index, not from the cell value, so numbering runs 1 to n in
  // display order.
  setText(""+(row+1));
  // Style 1 is Font.BOLD; a new Font object is created on every call.
  setFont(new Font("Dialog",1,12));
  return this;
  }

}
