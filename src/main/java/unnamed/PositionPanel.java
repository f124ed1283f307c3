/*
 * Previews the three position attributes of the text being edited in the owning AskPosition. Each
 * repaint reads the current text again from getNewTextFull and draws one circle per attribute.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class PositionPanel extends JPanel {
   AskPosition owner;
   
 public PositionPanel( final AskPosition theowner) {
  super();
  owner = theowner;
  } 
  
public void paintComponent( final  Graphics g) {
	Graphics targetg = g;
	final  String strop = owner.getNewTextFull();
		Rectangle rect = getBounds();
   	g.setColor( new Color( 240, 240, 240));
   	g.fillRect( 0, 0, rect.width, rect.height);
    int xxp = 0;
    int yyp = 4;
	for ( int p=0; p<3;p++) {
    	String stroptmp = owner.owner.csvtab.GetOpPositionAttribute( strop, p);
    	boolean isfilled = false;
	   	// A slot counts as filled when its attribute is non-empty and does not start with 'A'.
	   	isfilled = ((stroptmp.length() > 0) && ( stroptmp.charAt(0) != 'A'));
    	if ( isfilled )  targetg.setColor(Color.yellow);
    	else             targetg.setColor(Color.lightGray);
    	// The circles are 16 px wide and placed every 16 px, so neighbours touch.
    	targetg.fillOval(xxp + 16*p+2, yyp+1, 16, 16);
	   	if ( isfilled )  targetg.setColor(Color.red);
	   	else             targetg.setColor(Color.gray);
       	targetg.drawOval(xxp + 16*p+2, yyp+1, 16, 16);
       	if ( isfilled )  { 
       		targetg.setColor(Color.black); 
      		targetg.drawString( stroptmp.substring(0,1), xxp+2+6-2+16*p, yyp+12+2);
       		}
		}	
  }
}
