/*
 * A label that paints itself as a white box with its default string drawn in black near the top
 * left, in place of the usual label text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

class ManualRoboticItem extends JLabel {
    String defaultstring;
    public Color cols;

    public ManualRoboticItem(Color incol, String thedefaultstring) {
        super();
        defaultstring = thedefaultstring;
        cols = incol;

    }

    protected void paintComponent(Graphics g) {

        // Only width and height of the bounds are used, so filling from (0, 0) covers the whole
        // component.
        Rectangle rect = getBounds();
        int inset = 5;
        int diameter =
                rect.width - (2 * inset);
        g.setColor(Color.white);
        g.fillRect(0, 0, rect.width, rect.height);
        g.setColor(Color.black);
        g.drawString(defaultstring, 20, 12);
        System.out.println("Drawing...");

    }


}
