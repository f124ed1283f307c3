/*
 * A fixed-size panel that shows an unscaled crop of owner.offScreenBuffer centred on the last
 * point passed to SetCenter, with a small cross marking that point. Its size comes from the
 * owner's magnifier settings and is reported as the preferred, minimum and maximum size alike.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class MagnifierView extends JPanel
{
    EditModel owner;
    public int sizex,sizey;
    public int lastclickx;
    public int lastclicky;

    MagnifierView()
    {
    }

    MagnifierView(EditModel theowner)
    {
        owner=theowner;
        sizex=owner.magnifiersizex;
        sizey=owner.magnifiersizey;
    }

    protected void paintComponent(Graphics g)
    {
        // Paint the background.
        g.clearRect(0, 0, sizex,sizey);
        int decalx=0;
        int decaly=0;
        int curx=lastclickx-(sizex>>1);
        int cury=lastclicky-(sizey>>1);
        // keep the view inside the image, shifting the cross instead
        if(curx<0) {decalx=curx;curx=0;}
        // Example with sizex 100 and an 800-wide image: a click at x=20 gives curx -30, which is
        // clamped to 0 with decalx -30, so the cross sits at 50-30=20. A click at 780 gives curx
        // 700 and decalx 30, so the cross sits at 80.
        if(curx+sizex>=(int)(owner.sizex)) {decalx=curx+sizex-(int)(owner.sizex);curx=(int)(owner.sizex)-sizex;}
        if(cury<0) {decaly=cury;cury=0;}
        if(cury+sizey>=(int)(owner.sizey)) {decaly=cury+sizey-(int)(owner.sizey);cury=(int)(owner.sizey)-sizey;}

        try {
            // getSubimage throws RasterFormatException when the crop falls outside the image, for
            // example when the image is smaller than the view. The crop is then skipped and its
            // bounds are printed.
            g.drawImage(owner.offScreenBuffer.getSubimage(curx,cury,sizex,sizey),0,0,Color.black,null);
        }catch(java.awt.image.RasterFormatException e) {System.out.println("Raster ("+curx+","+cury+","+sizex+","+sizey+")");}

        g.setColor(Color.BLACK);
        g.drawLine((sizex>>1)+5+decalx,(sizey>>1)+decaly,(sizex>>1)-5+decalx,(sizey>>1)+decaly);
        g.drawLine((sizex>>1)+decalx,(sizey>>1)+5+decaly,(sizex>>1)+decalx,(sizey>>1)-5+decaly);
    }

    public java.awt.Dimension getPreferredSize()
    {
        return new java.awt.Dimension(sizex,sizey);
    }

    public java.awt.Dimension getMaximumSize()
          {
            return new java.awt.Dimension(sizex,sizey);
          }

    public java.awt.Dimension getMinimumSize()
          {
            return new java.awt.Dimension(sizex,sizey);
          }

    /**
     * The coordinates are image pixels; repaint schedules the redraw.
     */
    public void SetCenter(int x,int y)
    {
        lastclickx=x;
        lastclicky=y;
        repaint();
    }
}
