/*
 * Button face that paints three position circles for the position string orgpos. A slot is yellow
 * with its first character when its attribute from csvtab is present and does not start with '*',
 * and grey otherwise. A red cross is laid over the button when the operation selected in the
 * precedence graph has a link index within lintab's range.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;

class OperationPositionPanel extends JButton
{
    String orgpos;
    MainProjectFrame owner;
    
    public OperationPositionPanel(MainProjectFrame theowner, String theorgpos)
    {
        orgpos = theorgpos;
        owner = theowner;
    }
    
    public void paintComponent(Graphics g)
    {   
      int xdecal = 4;      
      Graphics tar=g;
      Rectangle rect = getBounds();
      
      //determine the ydecal
      int radius = 16;
      int ydecal = 1;
      
      boolean done[]= new boolean[3];
      int somethingdone = 0;
      
      for (int p=3-1;p>=0;p--)
      {    done[p] = false;
      }
      
      int inset = 5;
      
      int diameter = rect.width - 2 * inset;
      
      g.setColor(new Color(204,204,204));
      g.fillRect(0, 0, rect.width, rect.height);
      
      // A null orgpos leaves only the grey background.
      if (orgpos!=null)
      {
        //compute here the distribution of position of the station
        for (int p=0;p<3;p++)
        {
           String stroptmp = owner.csvtab.GetOpPositionAttribute(orgpos,p);
           if ((stroptmp!=null)&&(stroptmp.charAt(0)!='*'))
           {
                tar.setColor(Color.yellow);
                // Circle p sits at x = 4+16*p, and its character is drawn at x = 16*p+8, y = 15.
                tar.fillOval(xdecal+0+radius*p,1+ydecal,radius,radius);                
                tar.setColor(Color.red);
                tar.drawOval(xdecal+0+radius*p,1+ydecal,radius,radius);                
                tar.setColor(Color.black);
                tar.drawString(""+stroptmp.charAt(0),xdecal-2+0+radius*p+3+1+1-1+2,13+ydecal+3-2);
                done[p]=true;
                somethingdone++;                
           }
        }      
        for (int p=0;p<3;p++)
        {    if (!done[p])
             {
                tar.setColor(Color.lightGray);
                tar.fillOval(xdecal+0+radius*p,1+ydecal,radius,radius);                
                tar.setColor(Color.black);
                tar.drawOval(xdecal+0+radius*p,1+ydecal,radius,radius);                
             }
        }              
        
        //here we can compute the missing bars.
        if (owner.precgraph.thecont.SelectedOp!=-1)
        {
           int sele = owner.csvtab.GetLink(owner.precgraph.thecont.SelectedOp);
           
           // The cross is drawn only when the link index is at least 0 and below GetNOfLink().
           if ((sele>=0)&&(sele<owner.lintab.GetNOfLink()))
           {
               if (owner.precgraph.thecont.SelectedOp==-1) return;
               
               int linnum = owner.csvtab.GetLink(owner.precgraph.thecont.SelectedOp);               
               
               if (linnum<0) return;
               else
               {
                 tar.setColor(Color.red);
                 
                 // draw a cross
                 g.drawLine(0,0,rect.width-2,rect.height-4);
                 g.drawLine(0,1,rect.width-2,rect.height-4+1);
                 g.drawLine(0,2,rect.width-2,rect.height-4+2);
                 
                 g.drawLine(rect.width-2,0,0,rect.height-4);
                 g.drawLine(rect.width-2,1,0,rect.height-4+1);
                 g.drawLine(rect.width-2,2,0,rect.height-4+2);
               }
           }
        }
      }  
    }
}
