/*
 * Renders a time cell as a centered number whose background shows which of three time kinds it
 * came from. The cell value is an Integer key given to owner.csvtab.GetTimes, which yields three
 * times. The highest-index nonzero one is shown with the matching color from
 * owner.precgraph.thecont. When no time is positive the cell is left blank. Borders are built on
 * first use from the table's colors and cached in the two border fields.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

//**********************************************************************
//***************************************************************************
//*                                                                                                             *
//*  This class implements table row rendering                                          *
//*                                                                                                             *
//***************************************************************************
//**********************************************************************

class TimeColorRenderer extends JLabel 
        implements TableCellRenderer 
{
Border    unselectedBorder = null;
Border    selectedBorder = null;
boolean isBordered = true;
MainProjectFrame owner;

public TimeColorRenderer(boolean isBordered,MainProjectFrame theowner) 
  {
  super();
  owner=theowner;
  this.isBordered = isBordered;
  setOpaque(true);
  }           
  
public Component getTableCellRendererComponent(
   JTable table, Object res, boolean isSelected, boolean hasFocus, int row, int col) 
  {
  setHorizontalAlignment(SwingConstants.CENTER);
  // The cell value must be an Integer; any other type throws ClassCastException here.
  int realval=((Integer)res).intValue();
  int thetimes[]= owner.csvtab.GetTimes(realval);
  // Checks slots in the order 2, 1, 0 and reuses col as code 5, 4 or 3 for the slot found; e.g.
  // times {30,0,12} show 12 on autocol.
  if (thetimes[2]!=0) {col=5;realval=thetimes[2];}
    else if (thetimes[1]!=0) {col=4;realval=thetimes[1];}
      else {col=3;realval=thetimes[0];}
        
  // A chosen value of zero or less, including all three times zero, falls to the blank branch.
  if (realval>0)
    {
    setText(""+realval);
    switch(col)
      {
      case 3:
      setBackground(owner.precgraph.thecont.manucol);       
      break;        
      case 4:
      setBackground(owner.precgraph.thecont.robocol);       
      break;        
      case 5:
      setBackground(owner.precgraph.thecont.autocol);       
      break;        
      default: 
      setBackground(Color.orange); 
      }
       
    // Only robocol backgrounds get black text; the other colors get white.
    if (col==4)
      setForeground(Color.black); 
    else    
      setForeground(Color.white);      
    } 
  else
    {
    // Text is cleared because the same label is reused for every cell and would otherwise keep the
    // previous cell's number.
    setText("");
    if (isSelected)      
      setBackground(owner.wsgraph.Selectioncolor);      
    else
      setBackground(Color.white);
    setForeground(Color.white); 
    }
    
  // **** this is the border rendering *********
  if (isBordered) 
    {
    if (isSelected) 
      {
      // Built once from the table's selection background and then reused, so later changes to that
      // color are not picked up.
      if (selectedBorder == null) 
        {
        selectedBorder = BorderFactory.createMatteBorder(1,1,1,1,
                                          table.getSelectionBackground()
                                          );
        }
      setBorder(selectedBorder);
      } 
    else 
      {
      if (unselectedBorder == null) 
        {
        unselectedBorder = BorderFactory.createMatteBorder(1,1,1,1,
                                            table.getBackground());
        }
      setBorder(unselectedBorder);
      }
    }
     
  // *********************************
  return this;
  }

}
