/*
 * A button that paints itself as a row of three small circles showing which of three positions are
 * set for the position string it was given. paintComponent fills the whole area grey. When orgpos
 * is not null, it asks owner.csvtab for each position's attribute. A value that is present and
 * does not start with '*' becomes a yellow circle outlined in red with its first character; any
 * other becomes a plain grey circle.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;

class LinkPositionPanel extends JButton {
    String orgpos;
    MainProjectFrame owner;

    public LinkPositionPanel(MainProjectFrame theowner,String theorgpos) {
        orgpos=theorgpos;
        owner=theowner;
    }

    public void paintComponent(Graphics g) {
        Graphics tar=g;

        Rectangle rect=getBounds();
        // Used as each circle's width and height, so circle p spans x from 4+16p to 20+16p, at y
        // 2.
        int radius=16;
        boolean done[]=new boolean[3];
        int somethingdone=0;

        done[2]=false;done[1]=false;done[0]=false;
        int inset=5;
        int diameter = rect.width - 2 * inset;

        g.setColor(new Color(204,204,204));
        g.fillRect(0,0,rect.width,rect.height);

        int ydecal=1;
        int xdecal=0+4;
        // With a null string, only the grey background is painted.
        if(orgpos!=null)
            {
                // draw the set positions as labelled yellow circles
                for(int p=0;p<3;p++)
                    {
                        String stroptmp=owner.csvtab.GetOpPositionAttribute(orgpos,p);
                        if(stroptmp!=null && stroptmp.charAt(0)!='*')
                            {
                                tar.setColor(Color.yellow);
     tar.fillOval(xdecal + 0 + radius * p, 1+ydecal, radius, radius);
                                tar.setColor(Color.red);
    tar.drawOval(xdecal + 0 + radius * p, 1+ydecal, radius, radius);
                                tar.setColor(Color.black);
// The offsets reduce to x 8+16p and y 15, which puts the character about four pixels inside its
// circle.
tar.drawString(""+stroptmp.charAt(0),xdecal-2+0 + radius * p + 3 + 1 + 1 - 1 + 2, 13+ydecal+3-2);

                                done[p]=true;
                                somethingdone++;
                            }
                    }

                // draw the remaining positions as empty grey circles
                for(int p=0;p<3;p++)
                    if(!done[p])
                        {
                            tar.setColor(Color.lightGray);
    tar.fillOval(xdecal + 0 + radius * p, 1+ydecal, radius, radius);
                            tar.setColor(Color.black);
    tar.drawOval(xdecal + 0 + radius * p, 1+ydecal, radius, radius);
                        }
            }
    }
}
