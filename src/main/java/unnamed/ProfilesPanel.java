/*
 * Draws a fill profile chart for the model rows selected in the owner's mixtable2, with one column
 * per workstation. Values are fractions where 1 means 100 %, and every height is scaled by the
 * largest maxfillperc among the selected rows, raised to at least 1. Each column gets background
 * bars from the first renderer and a narrow bar of model-weighted average fill. Horizontal
 * percentage lines follow, then one line per selected model joining its maxfillperc values in the
 * model's color. The painting size comes from www and hhh, which SetSize keeps equal to the
 * panel's fixed size.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * This class is responsible for the profiles part of the reports viewer.
 *
 * @see ViewMix
 */
class ProfilesPanel extends JPanel {

    ViewMix owner;
    /**
     * Drawing width and height, 600 by 400 until SetSize is called; RealPaint uses these rather
     * than the component's current size.
     */
    int www, hhh;
    /**
     * Left margin in pixels before the first column, leaving room for the percentage labels drawn
     * at x 10.
     */
    static int decalx = 50;


    ProfilesPanel(ViewMix theowner) {
        owner = theowner;
        www = 600;
        hhh = 400;
    }

    /**
     * Sets the size of the panel.
     * @param neww  The new width of the panel
     * @param newh  The new height of the panel
     */
    public void SetSize(int neww, int newh) {
        // Preferred, maximum and minimum sizes are all set to the same value so the layout or
        // scroll pane keeps the panel at exactly this size.
        Dimension newdim = new Dimension(neww, newh);
        this.setPreferredSize(newdim);
        this.setMaximumSize(newdim);
        this.setMinimumSize(newdim);
        www = neww;
        hhh = newh;
    }

    public void paintComponent(Graphics g) {
        this.RealPaint(g);
    }

    /**
     * Draws the segment five times, shifted one pixel left, right, up and down, to get a line
     * about three pixels thick.
     */
    public void DrawLine(Graphics g, int x0, int y0, int x1, int y1) {
        g.drawLine(x0, y0, x1, y1);
        g.drawLine(x0 + 1, y0, x1 + 1, y1);
        g.drawLine(x0 - 1, y0, x1 - 1, y1);
        g.drawLine(x0, y0 + 1, x1, y1 + 1);
        g.drawLine(x0, y0 - 1, x1, y1 - 1);
    }

    /**
     * Draws the profiles part of the report.
     * @param g The graphics set to draw upon.
     */
    public void RealPaint(Graphics g) {
        int nbrstats = owner.owner.wortab.GetNOFWS();

        g.clearRect(0, 0, getWidth(), getHeight());
        int[] selrows = owner.mixtable2.getSelectedRows();
        float[] statfill = new float[nbrstats];
        int fhhh;

        fhhh = hhh;
        // Leaves 20 pixels for the horizontal scroll bar when it is visible, so the station
        // numbers at the bottom stay in view.
        if (owner.HorzScrollBarVisible()) {
            fhhh -= 20;
        }

        //get the maximum percentage to be displayed
        float maxpercentage = 0;

        for (int i = 0; i < selrows.length; i++) {
            PanelRenderer cur = owner.mypanelrenderer[selrows[i]];
            for (int j = 0; j < nbrstats; j++) {
                if (cur.line[j].maxfillperc > (maxpercentage)) {
                    maxpercentage = cur.line[j].maxfillperc;
                }
            }
        }
        // With no selected rows, or with all their peaks at zero, drawing stops here and the panel
        // stays cleared.
        if (maxpercentage == 0) return;


        if (maxpercentage < 1) {
            // The scale always reaches at least 100 %: a peak of 0.6 becomes 1 so 100 % is the
            // top, while a peak of 1.5 is kept and the top stands for 150 %.
            maxpercentage = 1;
        }

        int header, starty, startsize, sizeperstat;
        header = 10;

        // Values map to y = header + startsize * (1 - v / maxpercentage); with hhh 400 and no
        // scroll bar, starty is 380 and startsize 370, so v 0.5 at scale 1 lands at y 195.
        starty = fhhh - 20;
        startsize = starty - header;

        sizeperstat = owner.GetStationSize();

        g.setColor(Color.lightGray);

        int x0;
        float y0, y1;

        Graphics2D g2 = (Graphics2D) g;

        //Get the statistical theoretical % fill for each workstation
        float sumofallmodelperc = 0;
        String mystring;


        for (int i = 0; i < selrows.length; i++) {
            PanelRenderer cur = owner.mypanelrenderer[selrows[i]];
            for (int j = 0; j < nbrstats; j++) {
                float avgfill = 0;
                if (cur.line[j].nofopers > 0) {
                    // Stations without operators count as zero fill, which also avoids dividing by
                    // zero.
                    avgfill = cur.line[j].sumofwork / cur.line[j].nofopers;
                }
                // Each model adds its average fill ratio weighted by its percentage, and dividing
                // by the sum of percentages below gives the weighted mean: fills 0.4 and 0.8 for
                // percentages 30 and 70 give (12 + 56) / 100 = 0.68.
                statfill[j] += avgfill / cur.line[j].maxpeaktime * cur.themodel.percentage;
            }
            sumofallmodelperc += cur.themodel.percentage;
        }

        if (sumofallmodelperc > 0) {
            //Normalize the statfill array values
            for (int j = 0; j < nbrstats; j++) {
                statfill[j] /= sumofallmodelperc;
            }
        }
        // The background bars always use renderer 0, whether or not that row is selected: light
        // red up to 100 % and light green up to cycletime / maxpeaktime.
        if (owner.mypanelrenderer.length > 0) {
            //Show the bars for the first model:
            for (int j = 0; j < nbrstats; j++) {
                x0 = j * sizeperstat + decalx;
                y0 = 1;
                y0 /= maxpercentage;
                y0 *= startsize;
                y0 = (startsize - y0) + header;
                y1 = startsize;

                g.setColor(new Color(255, 220, 220));//light RED
                g.fillRect(x0 + 2, (int) y0, sizeperstat - 4, (int) (starty - y0 + 1));

                g.setColor(new Color(222, 255, 220));//light Green
                PanelRenderer cur = owner.mypanelrenderer[0];
                y0 = (float) (cur.line[j].cycletime / cur.line[j].maxpeaktime) / maxpercentage;
                y0 *= startsize;
                y0 = (startsize - y0) + header;

                g.fillRect(x0 + 2, (int) y0, sizeperstat - 4, (int) (starty - y0 + 1));

                //Show a small rectangle reflecting statistical fill
                //--------------------------------------------------
                if (owner.owner.wortab.GetStationKind(j) == 0) {
                    g.setColor(new Color(220, 220, 255));//light BLUE
                } else {
                    g.setColor(new Color(220, 220, 220));//light GRAY
                }

                y0 = statfill[j] / maxpercentage;
                y0 *= startsize;
                y0 = (startsize - y0) + header;

                // The statistical fill bar is a quarter of the column width, blue for station kind
                // 0 and gray for other kinds.
                g.fillRect(x0 + 2, (int) y0, sizeperstat >> 2, (int) (starty - y0 + 1));
                //--------------------------------------------------

                if (cur.line[j].nofopers > 1) {
                    //Show the number of operators of the workstation.
                    //--------------------------------------------------
                    mystring = "" + cur.line[j].nofopers;
                    FontRenderContext frc = g2.getFontRenderContext();
                    Rectangle2D lm = g.getFont().getStringBounds(mystring, frc);
                    //Show orange rectangle
                    g.setColor(Color.orange);
                    // Stations with more than one operator get an orange badge with the count,
                    // centred in the column at half of starty.
                    g.fillRect(x0 + ((int) (sizeperstat - lm.getWidth() - 2) >> 1) - 1, (starty >> 1), (int) lm.getWidth() + 3, 15);
                    g.setColor(Color.black);
                    g.drawRect(x0 + ((int) (sizeperstat - lm.getWidth() - 2) >> 1) - 1, (starty >> 1), (int) lm.getWidth() + 3, 15);
                    g.drawString(mystring, x0 + (((int) (sizeperstat - lm.getWidth())) >> 1), (starty >> 1) + 12);
                    //--------------------------------------------------
                }

                mystring = "" + (j + 1);

                FontRenderContext frc = g2.getFontRenderContext();
                Rectangle2D lm = g.getFont().getStringBounds(mystring, frc);

                g.setColor(Color.black);
                g.drawString(mystring, x0 + (((int) (sizeperstat - lm.getWidth())) >> 1), starty + 12);
            }
        }

        //draw the static 20%, 40%... horizontal reference lines.
        g.setColor(Color.lightGray);
        // Six lines from 0 % to 100 % in steps of 20; with a scale of 1.5 the 100 % line sits two
        // thirds of the way up.
        for (int i = 0; i <= 100; i += 20) {
            y0 = (float) i / 100.0f;
            y0 /= maxpercentage;
            y0 *= startsize;
            y0 = (startsize - y0) + header;
            g.drawLine(0, (int) y0, www, (int) y0);

            g.drawString("" + i + " %", 10, 12 + (int) y0);
        }
        //Draw the special red 100% reference line, if the maximum percentage is more then
        //100%.
        if (maxpercentage > 100.0 / 100.0) {
            // Above 100 % a red line is drawn at the top of the area, y = header, and labelled
            // with the scale itself, so 1.5 shows 150 %.
            g.setColor(Color.red);
            y0 = (float) 100.0f / 100.0f;
            y0 *= startsize;
            y0 = (startsize - y0) + header;
            g.drawLine(0, (int) y0, www, (int) y0);

            g.drawString("" + (int) (maxpercentage * 100) + " %", 10, 12 + (int) y0);
        }

        //And now, draw the fill profile lines of all selected model alternatives:
        for (int i = 0; i < selrows.length; i++) {
            // Each selected model joins the centres of neighbouring columns with a thick darker
            // line and marks each point with a 4 by 4 square. The last point is marked on the
            // final segment, so with a single station nothing is drawn for the model.
            PanelRenderer cur = owner.mypanelrenderer[selrows[i]];
            Color col = cur.themodel.color;
            Color col2 = col.darker();

            for (int j = 0; j < nbrstats - 1; j++) {
                x0 = j * sizeperstat + (sizeperstat >> 1) + decalx;
                y0 = cur.line[j].maxfillperc;
                y0 /= maxpercentage;
                y0 *= startsize;
                y0 = (startsize - y0) + header;
                y1 = cur.line[j + 1].maxfillperc;
                y1 /= maxpercentage;
                y1 *= startsize;

                y1 = (startsize - y1) + header;
                g.setColor(col2);
                DrawLine(g, x0, (int) y0, x0 + sizeperstat, (int) y1);
                g.setColor(col);
                g.fillRect(x0 - 2, (int) y0 - 2, 4, 4);
                if (j == nbrstats - 2) {
                    g.fillRect(x0 + sizeperstat - 2, (int) y1 - 2, 4, 4);
                }
            }
        }
    }
}
