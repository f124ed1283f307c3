package EldeTia;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/** Panel drawing the recent values of several curves as bars
 */
public class CurveComponent extends JPanel {
    public int nbrcurves; // Number of curves to display
    public int inset=5; // Border
    public Color bcol=Color.black; // Background
    public Color fcol=Color.green; // Foreground
    public float val[][]; // Values array [nbrcurves][MAXVAL]
    public Color col[]; // Color of each curve

    public float themax=0;//Max for all values in the current array
    public float themin=0;//Min for all values in the current array
    
    public int nofval=0; // Number of values yet added
    public int MAXVAL=200; // Maximum number of stored values
    public int cellw=20; // Width of one cell
    public int NOFVERTDELIM=3; // Number of vertical delimiters
    
    public void AddValues(float[] newval){
        // When full, the older half is dropped: with MAXVAL 200, entries 100..199 move to 0..99
        // and nofval becomes 100. The max is then rebuilt from the kept entries.
        if (nofval>=MAXVAL){ // Delete half and start over
            int decal=MAXVAL>>1;
            for (int i=decal;i<nofval;++i){
                for (int j=0;j<nbrcurves;++j){
                    val[j][i-decal]=val[j][i];
                }
            }
            nofval-=decal;
            RecalcMax();
        }
        for (int i=0;i<nbrcurves;++i){
            // newval must hold at least nbrcurves entries. The max only rises here.
            val[i][nofval]=newval[i];
            if (newval[i]>themax) themax=newval[i];
        }
        ++nofval ;
    }
    
    public void RecalcMax(){
        // Starts from 0, so the max never goes below zero.
        themax=0;
        for (int i=0;i<nofval;++i)
            for (int j=0;j<nbrcurves;++j)
                if (val[j][i]>themax) themax=val[j][i];
    }

    
    public CurveComponent(int thenbrcurves) {
        super();
        nbrcurves=thenbrcurves;
        val=new float[nbrcurves][];
        col=new java.awt.Color[nbrcurves];
        for (int i=0;i<nbrcurves;++i){
            val[i]=new float[MAXVAL];
            // Each channel gets a random value in 0..254.
            col[i]=new java.awt.Color((int)(Math.random()*255),
                                      (int)(Math.random()*255),
                                      (int)(Math.random()*255));
        }
    }
    
    protected void paintComponent(Graphics g) {
        int w=(int)getWidth();
        int h=(int)getHeight();
        int rw=w-(inset<<1);
        int rh=h-(inset<<1);
        g.setColor(bcol);
        g.fillRect(0,0,w,h); // Erase all
        // The background is painted first, so a panel under 10 pixels shows only the background.
        if (w<10||h<10) return;
        // Draw rectangle
        g.setColor(fcol);
        g.drawRect(inset,inset,rw,rh);
        // Draw horizontal delimiters
        float vertspace=rh/(NOFVERTDELIM+1);
        int vert=inset+(int)vertspace;
        
        for (int i=0;i<NOFVERTDELIM;++i){
            g.drawLine(inset,vert,rw+inset,vert);
            vert=(int)(vert+vertspace);
        }

	// Draw values
        int x=rw+inset-cellw;
        // Newest value is drawn at the right edge and older ones step left until the inset is
        // passed.
        for (int i=nofval-1;i>=0;--i){
            DrawCell(g,i,x+2,inset+1,cellw-3,rh-1);
            x-=cellw;
            if (x<inset) break;
        }
        // Draw vertical delimiters  
        for (x=rw+inset-cellw;x>inset;x-=cellw){
            g.setColor(fcol);
            g.drawLine(x,inset,x,inset+rh);
        }
            
    }

    public void DrawCell(Graphics g,int theval,int xx,int yy,int ww,int hh){
        // Example: cellw 20 gives ww 17; with 3 curves each bar is about 5.67 pixels wide.
        float sizeperbar=ww/(float)nbrcurves; // Perbar defined by nbr of curves
        float fx=xx;
        // Equal min and max would divide by zero, so nothing is drawn.
        if (themin==themax) return;
        for (int i=0;i<nbrcurves;++i){
            float barh=hh*(val[i][theval]/(themax-themin));
            g.setColor(col[i]);
            int fw=(int)(sizeperbar+0.5f);
            // Bars under one pixel high, including negative values, are skipped.
            if (barh>=1)
            g.fill3DRect((int)fx,yy+hh-(int)barh,fw,(int)barh,true);
            fx+=sizeperbar;
        }
    }
}
