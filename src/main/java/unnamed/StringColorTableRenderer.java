/*
 * Renders a table cell as a colored square followed by a name, both looked up through the owner
 * chain by row. JTable first calls getTableCellRendererComponent, which stores the row in currow
 * and sets the selected or striped background. paintComponent then reads currow and maps it
 * through the owning model's index array to a treeleaf entry. DrawString is a separate static
 * helper for outlined text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//**********************************************************************
//***************************************************************************
//*                                                                                                             *
//*  This class implements table row rendering                                          *
//*                                                                                                             *
//***************************************************************************
//**********************************************************************

class StringColorTableRenderer extends JLabel implements TableCellRenderer
{
boolean		isBordered;
/**
 * Pixel margin kept around the color square on every side.
 */
int                      inset=2;
ViewMixOneModel         owner;
/**
 * Row last passed to getTableCellRendererComponent; paintComponent has no row argument and relies
 * on this value.
 */
int                      currow;

public StringColorTableRenderer(ViewMixOneModel theowner)
  {
  super();
  setOpaque(true);
  owner=theowner;
  }           
  
public void paintComponent(Graphics g)
  {
  super.paintComponent(g);
  g.setColor(new Color(128,128,128));
  Color mycolor;
  // The table row is mapped through the model's index array, so row order need not match treeleaf
  // order; e.g. currow 2 with index[2]=7 paints treeleaf[7]'s color.
  mycolor=owner.owner.owner.vartab.treeleaf[owner.owner.owner.productmix.GetModel(owner.id).index[currow]].color;
                         
  g.setColor(mycolor);
  // The square is sized from the cell height on both axes, so it stays square; a 20-pixel row with
  // inset 2 gives a 16x16 square at (2,2).
  g.fill3DRect(0+inset,0+inset,(int)getHeight()-(inset<<1),(int)getHeight()-(inset<<1),true);    
  g.setColor(Color.black);
  String text=owner.owner.owner.vartab.treeleaf[owner.owner.owner.productmix.GetModel(owner.id).index[currow]].namestr;
  
  g.drawString(text,20,12);                
  }  


/**
 * Draws the text six times in black at one-pixel offsets, then twice in white, giving white text
 * with a dark outline that reads on any background.
 */
static public void DrawString(Graphics g,String mystring,int x,int y)
  {
  g.setColor(Color.BLACK);
  g.drawString(mystring,x+2,y);
  g.drawString(mystring,x-1,y);
  g.drawString(mystring,x,y+1);
  g.drawString(mystring,x+1,y+1);
  g.drawString(mystring,x,y-1);
  g.drawString(mystring,x+1,y-1);
  g.setColor(Color.WHITE);
  g.drawString(mystring,x,y);
  g.drawString(mystring,x+1,y);      
  }


public Component getTableCellRendererComponent(
   JTable table, Object inval, boolean isSelected, boolean hasFocus, int row, int column) 
  {
  currow=row;
  if (isSelected) 
    {
    setBackground(Color.orange);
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
     
  return this;
  }

}
