package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Preview panel for the worksheet graph container, drawn once into an image kept in memory.
 */
public class PrintPreviewContLine extends JPanel {
  public int thew, theh; // size of the graph

  public MainProjectFrame owner; // main owner

  // preferred size reported to the layout
  public Dimension thesize;
  // Offscreen image where we draw our graph
  public BufferedImage offScreenBuffer;
  // Graphics structure to draw on our image
  public Graphics2D graph2D;

  public PrintPreviewContLine(int wid, int hei, MainProjectFrame theowner) {
    owner = theowner;
    // prepare the image
    offScreenBuffer = new BufferedImage(wid, hei, BufferedImage.TYPE_BYTE_INDEXED);
    graph2D = offScreenBuffer.createGraphics();
    // paint!
    owner.wsgraph.thecont.PrepareGraph2Print(graph2D, 1.0);

    thew = wid;
    theh = hei;

    thesize = new Dimension(thew, theh);

  }

  /**
   * Matches the image size so an enclosing scroll pane covers all of it.
   */
  public Dimension getPreferredSize() {
    return thesize;
  }

  protected void paintComponent(Graphics g) {
    // Clears a fixed 2000x2000 area before drawing the stored image at the origin.
    g.clearRect(0, 0, 2000, 2000);
    g.drawImage(offScreenBuffer, 0, 0, null);
  }

}
