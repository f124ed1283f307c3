/*
 * Panel that paints the owning EditModel's offScreenBuffer scaled to sizex by sizey over black,
 * and reports that same size as preferred, minimum and maximum.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class FullBOMView extends JPanel {
     EditModel owner;
     public int sizex;
     public int sizey;

    /**
     * Leaves owner null and both sizes zero, so paintComponent needs an owner set before any
     * paint.
     */
    FullBOMView() {
    }
    protected void paintComponent(Graphics g) {
         g.clearRect(0,0,getWidth(),getHeight());
         g.drawImage(owner.offScreenBuffer, 0, 0, sizex, sizey, Color.black,null);
    }

    FullBOMView(EditModel theowner) {
         owner=theowner;
         sizey=1600;
         sizex=1600;

    }
  public Dimension getPreferredSize(){
     return new Dimension(sizex,sizey);
  }

  public Dimension getMaximumSize(){
     return new Dimension(sizex,sizey);
  }

  public Dimension getMinimumSize(){
     return new Dimension(sizex,sizey);
  }
}
