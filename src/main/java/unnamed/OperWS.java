/*
 * Holds the geometry of one workstation in the operator graph and paints it. Each of the
 * noperators columns is a bar of width sizeperop starting at x, scaled so that a time of maxomp
 * spans sizey pixels up from the baseline starty. oct and omp are cycle and peak time per
 * operator, and maxomp is set from outside. Most paint methods first re-derive sizey and starty
 * from owner.sizey so bars follow panel resizes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

class OperWS
{
    public int x;
    public int noperators;
    //these are time
    public float oct, omp, maxomp;

    public float sizey = 350;
    public int starty = 380;
    
    public final int sizebetweenops = 2;

    public final Color IDLECOL = new Color(0, 180, 0);
    
    boolean overflow;
    boolean peakoverflow;
    
    jOperGraphContent owner;
    
    public OperWS(jOperGraphContent theowner,int nbrops, float cycletime, float maxpeaktime)
    {
        owner = theowner;
        noperators = nbrops;
        // Example: a cycle of 60, a peak of 90 and 3 operators give oct 20 and omp 30. With 0
        // operators the float division yields infinite or NaN values instead of an exception.
        oct = cycletime / noperators;
        omp = maxpeaktime / noperators;
        
        //we need to force the workstation heights
        
        SetWSHeights();                                                              
    }
    
    /**
     * Example: owner.sizey 400 gives sizey 345 and starty 375. This leaves 30 pixels above the
     * tallest bar and 25 below the baseline for the ID label.
     */
    public void SetWSHeights()
    {
       //we need to force the workstation heights
       int comph = owner.sizey;
           
       sizey = (float)(comph-55);   
       starty = comph-25;       
    }

    public void PaintWSFrame(Graphics2D tar, int sizeperop ,boolean selected, int ID)
    {   //here we repaint the size
        SetWSHeights();
        
        if (maxomp==0) return;
        
        // Frame height in pixels is omp/maxomp*sizey; for example, 30/60*345 = 172. Two rectangles
        // one pixel apart form a 2-pixel border.
        float stationcoeff = (float) omp / maxomp * sizey;
        if (selected) 
          tar.setColor(Color.red);
        else 
          tar.setColor(new Color(180,180, 180));
        
        tar.drawRect(x-5-1, starty - (int)stationcoeff-5,
                         9+(noperators*sizeperop),
                         10+(int)stationcoeff);
        tar.drawRect(x-5-1+1, starty+1 - (int)stationcoeff-5,
                         7+(noperators*sizeperop),
                         10+(int)stationcoeff-2);
          
        //we have to position this id at the center
        int xmid = x-5-1+1 + (7+(noperators*sizeperop))/2 - 3;
        if (ID > 9) {
        	tar.drawString("" + ID, xmid-3, starty + 17);
        	tar.drawString("" + ID, xmid-3+1, starty + 17);
        }
        else {
        	tar.drawString("" + ID, xmid, starty + 17);
        	tar.drawString("" + ID, xmid+1, starty + 17);
        }
    }
    
    
    public void PaintWSPeakOverflow(Graphics2D tar, int sizeperop)    
    {   SetWSHeights();
           
        tar.setColor(Color.red);
        
        int xmid, ymid;
        
        xmid = x-5-1;
        
        float stationcoeff = (float) sizey / maxomp;
        // The 18-pixel marker box sits 24 pixels above the top of the peak bar.
        ymid = starty - 1 - (int)(omp*stationcoeff);
        tar.fillRect(xmid,ymid-24,18,18);
        
        tar.setColor(Color.white);
        tar.drawRect(xmid+1,ymid-24+1,15,15);
        
        tar.drawString("P",xmid+5,ymid-24+12+2-1);       
        tar.drawString("P",xmid+5+1,ymid-24+12+2-1);       
    }
    
    public void PaintWSOverflow(Graphics2D tar, int sizeperop)    
    {  
        SetWSHeights();    
        
        tar.setColor(Color.orange);
        
        int xmid, ymid;
        
        xmid = x-5-1;
        
        float stationcoeff =(float) sizey / maxomp;
        ymid = starty - 1 - (int)(omp*stationcoeff);
        tar.fillRect(xmid,ymid-24,18,18);
        
        tar.setColor(Color.white);
        tar.drawRect(xmid+1,ymid-24+1,15,15);
        
        tar.drawString("O",xmid+5,ymid-24+12+2-1);       
        tar.drawString("O",xmid+5+1,ymid-24+12+2-1);       
    }

    /**
     * Layer order matters. The red patterned peak bar of height omp goes first, then a green idle
     * fill up to oct covers its lower part, then a white pattern over the green.
     */
    public void PaintWSCyclePeak(Graphics2D tar, int sizeperop,
    							 jOperGraphContent ptr)
    {      
        SetWSHeights();
        if (maxomp==0) return;
        
        float stationcoeff = (float) sizey / maxomp;

        tar.setColor(Color.red);

        for (int i = 0; i < noperators; i++) {
            ptr.drawRectPat(tar,x + i * sizeperop, starty - (int)(omp * stationcoeff),
                      x + i * sizeperop + (sizeperop - 2), starty, Color.red);
            tar.drawRect(x + i * sizeperop, starty - (int)(omp * stationcoeff),
                         sizeperop - 2-1, (int) (omp * stationcoeff)-1);
        }
        tar.setColor(IDLECOL);
        for (int i = 0; i < noperators; i++) {
            tar.fillRect(x + i * sizeperop, starty - (int)(oct * stationcoeff),
                         sizeperop - 2, (int) (oct * stationcoeff));
        }
        for (int i = 0; i < noperators; i++) {
            ptr.drawRectPat(tar,x + i * sizeperop, starty - (int)(oct * stationcoeff),
                      x + i * sizeperop + (sizeperop - 2), starty, Color.white);
		}
    }

    public void PaintOneOperation(Graphics2D tar,int sizeperop,int theop,
                                  float opstart, float optime, 
                                  Color opcolor)
    {   
      // Uses sizey from the latest SetWSHeights call, since this method does not refresh it.
      float stationcoeff = sizey / maxomp;
      tar.setColor(opcolor);
      // Draws from opstart up to opstart+optime in column theop. The width leaves a 2-pixel gap,
      // and the extra pixel keeps zero-length operations visible.
      tar.fill3DRect(x+theop*sizeperop,starty-(int)((opstart+optime)*stationcoeff),
                     sizeperop-sizebetweenops,(int)(optime*stationcoeff)+1, true);
             
      tar.setColor(Color.black);
      //we draw the lines at the top of the bars
      tar.drawLine(x+theop*sizeperop,starty-(int)((opstart+optime)*stationcoeff),
                   x+theop*sizeperop+sizeperop-sizebetweenops-1,
                   starty-(int)((opstart+optime)*stationcoeff));
      // A white line one pixel under the black top edge gives a highlight.
      tar.setColor(Color.white);
      tar.drawLine(x+theop*sizeperop,1+starty-(int)((opstart+optime)*stationcoeff),
                   x+theop*sizeperop+sizeperop-sizebetweenops-1,
                   1+starty-(int)((opstart+optime)*stationcoeff));
    }
}
