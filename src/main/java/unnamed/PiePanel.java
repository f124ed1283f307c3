/*
 * Draws a round fill gauge. When curfill is at most maxfill, a green three-ring disc gets a blue
 * pie slice for the fraction and a percentage label. When curfill is greater, a red disc is drawn
 * with "Overflow". The label is centred horizontally in outlined white text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

class PiePanel extends JPanel {
  float 			maxfill;	
  float 			curfill;	

PiePanel( float newmaxfill, float newcurfill) {
  super();
  maxfill = newmaxfill;
  curfill = newcurfill;
  }

public void paintComponent( final  Graphics g) {
	Rectangle rect = getBounds();
    int inset = 5;
    // The diameter depends only on the width, so a short panel clips the disc.
    int diameter = rect.width-2*inset;
    g.setColor( Color.white);
    g.fillRect( 0, 0, rect.width, rect.height);
	// position of the text string printed in the middle, f.i. 50%
  	int X = 5;
  	// The baseline sits near the disc centre, half the diameter plus 9 px.
  	int Y = (diameter >> 1) + 5+4;
  	String mystring;
    if ( curfill <= maxfill) {
  		// The percentage is truncated, so 2.99 of 4 shows "74 %".
  		mystring = new String( new StringBuffer().append("").append( (int) (curfill/maxfill*100.0)).append( " %").toString());
        // and now to paint
    
      g.setColor( new Color( 0, 128, 0));
      g.fillOval( inset-1,inset-1,diameter+2,diameter+2);
      g.setColor( new Color( 0, 200, 0));
      g.fillOval( inset, inset, diameter, diameter);
      g.setColor( new Color( 0, 255, 0));
      g.fillOval( inset+4,inset+4,diameter-8,diameter-8);
      g.setColor( new Color( 0, 0, 128));
      // The arcs start at 3 o'clock and sweep counter-clockwise over the fraction of 360 degrees;
      // 0.25 gives 90. Three sizes repeat the ring shading of the disc.
      g.fillArc( inset-1,inset-1,diameter+2,diameter+2, 0,(int)(curfill/maxfill*360.0));
      g.setColor( new Color( 0, 0, 200));
      g.fillArc( inset, inset, diameter,diameter,  0,(int)(curfill/maxfill*360.0));
      g.setColor( new Color( 0, 0, 255));
      g.fillArc( inset+4,inset+4,diameter-8,diameter-8, 0,(int)(curfill/maxfill*360.0));
      }
    else {
      mystring = new String( "Overflow");
      g.setColor( new Color( 128, 0, 0));
      g.fillOval( inset-1,inset-1,diameter+2,diameter+2);
      g.setColor( new Color( 200, 0, 0));
      g.fillOval( inset, inset, diameter, diameter);
      g.setColor( new Color( 255, 0, 0));
      g.fillOval( inset+4,inset+4,diameter-8,diameter-8);
      }
	// get font metrics from the graphics
	Graphics2D g2 = (Graphics2D) g;
	// FontRenderContext
	FontRenderContext frc = g2.getFontRenderContext();
	// get the string bounds
	Rectangle2D lm = g.getFont().getStringBounds( mystring, frc);
  	// Centres the text using its measured width.
  	X = ( (int) (rect.width - lm.getWidth())) >> 1;
  	g.setColor( Color.black);
  	// Six black copies one pixel around the text form an outline, and white is then drawn at X and
  	// X+1 for a bolder face.
  	g.drawString( mystring, X-1, Y);
  	g.drawString( mystring, X+2, Y);
  	g.drawString( mystring, X+1, Y-1);
  	g.drawString( mystring, X+1, Y+1);
  	g.drawString( mystring, X,  Y-1);
  	g.drawString( mystring, X,  Y+1);
  	g.setColor( Color.white);
  	g.drawString( mystring, X, Y);
  	g.drawString( mystring, X+1, Y);
  }  
}
