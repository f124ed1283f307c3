/*
 * Paints the position strip for one workstation. Three circles show the imposed position (yellow),
 * the computed one (pink) or neither (grey). Groups of three squares show, for each operator, the
 * position attributes of the station currently shown in the owner graph. Everything is read from
 * mywss and owner.owner.wortab on each paint, and nothing is cached.
 */
package unnamed;

import EldeTia.GraphUtils;

import TalbeNia.OLAsk4Position;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class OperPositionPanel extends JPanel
{
    WorkstationStruct mywss;
    jOperGraph owner;
    
    public OperPositionPanel(jOperGraph theowner, WorkstationStruct themywss)
    {   mywss=themywss;
        owner=theowner;
    }
    
    public void paintComponent(Graphics g)
    {         
      Graphics tar=g;
      Rectangle rect = getBounds();
      
      //determine the ydecal
      int radius = 22;
      // Centres the 22-pixel circles vertically: a height of 40 gives (40-22)>>1 = 9.
      int ydecal = (this.getHeight()-radius)>>1;
      
      boolean done[]= new boolean[3];
      int somethingdone = 0;
      
      for (int p=3-1;p>=0;p--)
      {    done[p] = false;
      }            
      
      int inset = 5;
      
      int diameter = rect.width - 2 * inset;
      
      g.setColor(new Color(204,204,204));
      g.fillRect(0, 0, rect.width, rect.height);
      WorkstationStruct mywsstruct = mywss;
      
      // With no structure, only the grey background is painted and the operator squares are
      // skipped.
      if (mywsstruct==null) return;
      // Circle p is drawn at x = 22*p. An imposed position wins over a computed one for the same
      // slot.
      for (int p=0;p<3;p++)
      {
        if (mywsstruct.imposedpos[p]!=null)
        {   
            GraphUtils.CoolDrawOval(tar,0+radius*p,1+ydecal,radius,radius,Color.yellow);
            // The label sits at x = 22*p+6 and y = ydecal+16, inside the circle.
            GraphUtils.CoolDrawString(tar,mywsstruct.imposedpos[p],0+radius*p+3+1+1-1+2,13+ydecal+3,
                                              Color.orange,Color.black);
            done[p]=true;
            somethingdone++;                
        }else
        if (mywsstruct.computedpos[p]!=null)
        {
            GraphUtils.CoolDrawOval(tar,0+radius*p,1+ydecal,radius,radius,new Color(255,128,128));
            GraphUtils.CoolDrawString(tar,mywsstruct.computedpos[p],0+radius*p+3+1+1-1+2,13+ydecal+3,
                                          Color.red,Color.white);
            done[p]=true;
            somethingdone++;                
        }
      } 
      // Slots with neither an imposed nor a computed value get a plain grey circle.
      for (int p=0;p<3;p++)
      {    if (!done[p])
           {
           GraphUtils.CoolDrawOval(tar,0+radius*p,1+ydecal,radius,radius,Color.lightGray);
           }
      }
      int nofoperators = owner.owner.wortab.GetOpers(owner.thecont.currentshown);
      // The result is indexed [slot 0..2][operator]; an entry counts as filled when it is
      // non-empty and does not start with '*'.
      String stroptmpr[][] = OLAsk4Position.GetSeparateAttributesRight(
                             owner.owner.wortab.GetStationPosition(
                             owner.thecont.currentshown),nofoperators);
        
        int xxp = 80;
        int yyp = 2+ydecal;
        Graphics targetg = tar;
        
        boolean isfilled;
        boolean foundoneok = false;
        
        // This scan only sets foundoneok, and drawing restarts at x = 80 below.
        isfilled=false;
        // check if it is possible to draw the right pos and to draw it
        for (int k=0;k<nofoperators;k++)
          {   for (int p=0;p<3;p++)
              {     foundoneok=((stroptmpr[p][k].length()!=0)&&(stroptmpr[p][k].charAt(0)!='*'));
                    if (foundoneok) break;
              }  
              if (foundoneok) break;
              xxp=xxp+60;
          }
          
        //if we found one operator... then right pos can be drawn...                                                               
        if (foundoneok)
        {
          xxp = 80;
          // Each operator group is 60 pixels wide starting at x = 80, with 16-pixel squares at
          // xxp+16*p+2. For example, operator 1, slot 2 is at 80+60+32+2 = 174.
          for (int k=0;k<nofoperators;k++)
           {   for (int p=0;p<3;p++)
               {     isfilled=false;
                     isfilled=((stroptmpr[p][k].length()!=0)&&(stroptmpr[p][k].charAt(0)!='*'));
                     if (isfilled)
                        targetg.setColor(Color.yellow);
                     else targetg.setColor(Color.lightGray);
              
                     targetg.fillRect(xxp+16*p+2,yyp+1,16,16);
                     if (isfilled)
                       targetg.setColor(Color.red);
                     else targetg.setColor(Color.gray);
              
                     targetg.drawRect(xxp+16*p+2,yyp+1,16,16);
                     if (isfilled)             
                     {  targetg.setColor(Color.black);
                        // Only the first character of a filled attribute is printed in its square.
                        targetg.drawString(stroptmpr[p][k].substring(0,1),
                                         xxp+2+6-2+16*p,
                                         yyp+12+2);
                     }            
               }  
              xxp=xxp+60;  
           }  
       }                                                           
    }               
}
