/*
 * Draws a pie chart of integer counts with a label in its centre. setValues stores the counts and
 * their sum, and sets the label to the sum or to "No Results". paintComponent reads that shared
 * state, colours each slice by its index in cols and builds every disc or slice from four
 * concentric layers, each lighter than the last. When the sum is not positive, it draws a plain
 * grey disc instead. The label is drawn as black copies offset by one pixel around it, then in
 * white on top.
 */
package EldeTia;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class ODPiePanel extends JPanel{
    /**
     * Text drawn in the pie centre, replaced by each setValues call.
     */
    String defaultstring;
    int[] grres;
    int tot;
    /**
     * Slice i is painted with cols[i], so grres may hold at most as many entries as this array,
     * which is five.
     */
    public Color[] cols;
    public ODPiePanel(String thedefaultstring){
        defaultstring=thedefaultstring;
        cols=new Color[5];
        cols[0]=new Color(0,128,0);
        cols[1]=Color.orange;

        cols[2]=new Color(0,0,128);

        cols[3]= new Color(128,0,0);
        cols[4]= new Color(255,0,0);
    }
    public void SetDefaultText(String thedefaultstring){
        defaultstring=thedefaultstring;
    }
    /**
     * For {2,3,5}, tot becomes 10 and the label "10". For a null or all-zero array, tot stays 0
     * and the label stays "No Results".
     */
    public void setValues(int[] thegrres){
        SetDefaultText("No Results");
        grres=thegrres;
        tot=0;
        if(grres!=null)for(int i=0;i<grres.length;i++) tot+=grres[i];
        if(tot>0)SetDefaultText(""+tot);

    }
    /**
     * Adds val to each channel and caps it at 255. For example, gray (128,128,128) with 60 becomes
     * (188,188,188).
     */
    public Color LightColor(Color col,int val)    {
        int rr = col.getRed();
        int gg = col.getGreen();
        int bb = col.getBlue();
        rr +=val;
        gg +=val;
        bb +=val;
        if(rr>255) rr=255;
        if(gg>255) gg=255;
        if(bb>255) bb=255;
        return new Color(rr,gg,bb);
    }
    public void paintComponent(Graphics g)
    {
        Rectangle rect=getBounds();
        int inset=5;
        // The diameter follows the width only, so the height is assumed to be at least as large as
        // the width.
        int diameter=rect.width-2*inset;
        g.setColor(Color.white);
        g.fillRect(0,0,rect.width,rect.height);
        int X=5;
        // Baseline of the label: the vertical centre of the circle plus 4 pixels.
        int Y=(diameter>>1)+inset+4;
        float curpos=0.0F;
        float lastpos=0.0F;
        if(tot>0&&grres!=null)
        {
            {
                /*shadow*/ g.setColor(LightColor(Color.gray,0  ));g.fillOval(inset-1,inset-1,diameter+2,diameter+2);
                /*shadow*/ g.setColor(LightColor(Color.gray,20 ));g.fillOval(inset+2,inset+2,diameter-4,diameter-4);
                /*shadow*/ g.setColor(LightColor(Color.gray,40 ));g.fillOval(inset+4,inset+4,diameter-8,diameter-8);
                /*shadow*/ g.setColor(LightColor(Color.gray,60 ));g.fillOval(inset+6,inset+6,diameter-12,diameter-12);
            }
            // The first slice starts at (int)(-0.1*360) = -36 degrees. For {2,3,5}, slice 0 starts
            // at -36 with an extent of 108, so it ends at 72. The last slice runs from 180 with an
            // extent of 180, to 360, and paints over the 324 to 360 part.
            lastpos=-0.1f;
            for(int i=0;i<grres.length;i++)
            {
                // curpos is the running fraction of the total, so the arc extents are the
                // differences between successive cumulative angles.
                curpos+=(float)grres[i]/tot;
                g.setColor(this.cols[i]                );g.fillArc(inset-1 ,inset-1 ,diameter+2 ,diameter+2 ,(int)(lastpos*360),(int)((curpos-lastpos)*360));
                g.setColor( LightColor(cols[i],20)   );g.fillArc(inset+2 ,inset+2 ,diameter-4 ,diameter-4 ,(int)(lastpos*360),(int)((curpos-lastpos)*360));
                g.setColor(LightColor(cols[i],40 )  );g.fillArc(inset+4 ,inset+4 ,diameter-8 ,diameter-8 ,(int)(lastpos*360),(int)((curpos-lastpos)*360));
                g.setColor(LightColor(cols[i],60 )  );g.fillArc(inset+6 ,inset+6 ,diameter-12,diameter-12,(int)(lastpos*360),(int)((curpos-lastpos)*360));
                lastpos=curpos;
            }
        }
        else
        {
            /*shadow*/ g.setColor(LightColor(Color.gray,0  ));g.fillOval(inset-1,inset-1,diameter+2,diameter+2);
            /*shadow*/ g.setColor(LightColor(Color.gray,20 ));g.fillOval(inset+2,inset+2,diameter-4,diameter-4);
            /*shadow*/ g.setColor(LightColor(Color.gray,40 ));g.fillOval(inset+4,inset+4,diameter-8,diameter-8);
            /*shadow*/ g.setColor(LightColor(Color.gray,60 ));g.fillOval(inset+6,inset+6,diameter-12,diameter-12);
        }
        String mystring=defaultstring;
        Graphics2D g2 = (Graphics2D)g;
        FontRenderContext frc = g2.getFontRenderContext();
        Rectangle2D lm=g.getFont().getStringBounds(mystring,frc);
        // Centres the label across the width. For example, a width of 100 and a string 20 wide
        // give X = 40.
        X=(int)(rect.width-lm.getWidth())>>1;
        g.setColor(Color.black);
        g.drawString(mystring,X-1,Y);
        g.drawString(mystring,X+2,Y);
        g.drawString(mystring,X+1,Y-1);
        g.drawString(mystring,X+1,Y+1);
        g.drawString(mystring,X,Y-1);
        g.drawString(mystring,X,Y+1);
        g.setColor(Color.white);
        g.drawString(mystring,X,Y);
        g.drawString(mystring,X+1,Y);
    }
}
