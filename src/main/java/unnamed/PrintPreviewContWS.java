package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Container used to show a preview of the detailed worksheet, which is drawn
 * once onto an image kept in memory.
 */
class PrintPreviewContWS extends JPanel {

	public int thew, theh; // size of the graph
	public MainProjectFrame owner; // main owner

	// preferred size reported to the layout
	public Dimension thesize;
	// Offscreen image where we draw our graph
	public BufferedImage offScreenBuffer;
	// Graphics structure to draw on our image
	public Graphics2D graph2D;

	/**
	 * The worksheet detail is drawn once here at scale 1.0 into an 8-bit indexed-colour image.
	 * Later changes need a new panel.
	 */
	public PrintPreviewContWS(int wid, int hei, MainProjectFrame theowner) {
		owner = theowner;
		// prepare the image
		offScreenBuffer = new BufferedImage(wid, hei, BufferedImage.TYPE_BYTE_INDEXED);
		graph2D = offScreenBuffer.createGraphics();
		// paint!
		owner.wsgraph.thedetail.PrepareGraph2Print(graph2D, 1.0);

		thew = wid;
		theh = hei;

		// Preferred size equals the image size, so a scroll pane can reach the whole image.
		thesize = new Dimension(thew, theh);

	}

	public Dimension getPreferredSize() {
		return thesize;
	}

	protected void paintComponent(Graphics g) {
		// Clears a fixed 2000x2000 area, then draws the stored image at the origin.
		g.clearRect(0, 0, 2000, 2000);
		g.drawImage(offScreenBuffer, 0, 0, null);
	}

}
