/*
 * Draws the currently shown zone as a row of station boxes into an off-screen indexed-colour
 * image, and copies that image onto the panel when it paints. Drawing and click hit-testing both
 * place stations through GetStationPos, so the boxes and their click targets line up. Releasing
 * the mouse on a station toggles its flag in row MAXZONES - 2 of the owner's zone table, marks the
 * image stale and repaints. Zone 0 is shown as read-only and ignores clicks.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class jZoningGraphContent extends JPanel
{
  public MainProjectFrame owner;

  int sizex, sizey;
  Graphics2D graph2D;
  BufferedImage offScreenBuffer;

  Color nearwhite, lesswhite;
  Color IDLECOL, ARROWCOL;
  /**
   * 0 means offScreenBuffer must be rebuilt before the next paint; 1 means it still matches the
   * zone data.
   */
  int isup2date;
  /**
   * Picked by curshown modulo 8, so zone 9 reuses the colour of zone 1.
   */
  public Color[] zonecolor;

  public jZoningGraphContent(int dimxx, int dimyy, MainProjectFrame mptr)
  {
    initComponents();
    owner = mptr;
    isup2date = 0;

    sizex = dimxx;
    sizey = dimyy;
    nearwhite = Color.white;
    lesswhite = new Color(220, 220, 220);
    IDLECOL = new Color(00, 180, 00);
    ARROWCOL = new Color(255, 0, 128);
    zonecolor = new Color[8];
    zonecolor[0] = Color.yellow;
    zonecolor[1] = Color.pink;
    zonecolor[2] = Color.orange;
    zonecolor[3] = new Color(128, 180, 200);
    zonecolor[4] = Color.red;
    zonecolor[5] = Color.blue;
    zonecolor[6] = Color.magenta;
    zonecolor[7] = Color.cyan;

    // The buffer is allocated once at the constructor's size, and clearScreen fills exactly that
    // area.
    offScreenBuffer = new BufferedImage(sizex, sizey, BufferedImage.TYPE_BYTE_INDEXED);
    graph2D = (Graphics2D) offScreenBuffer.createGraphics();

    graph2D.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
    clearScreen(graph2D);
  }


  // Stations following one with several operators are packed closer together
  public int GetStationPos(int stat)
  {
    int xstat = 0;
    int curstat = 0;
    int oldcurstat = 0;
    // curstat carries the extra operators (operators minus 1) forward; each station passed while
    // it is positive advances 24 pixels, otherwise 40. Example: with operator counts 3, 1, 1,
    // station 0 sits at 0, station 1 at 24, station 2 at 48 and station 3 at 88.
    for (int i = 0; i < owner.wortab.GetNOFWS(); i++)
    {
      curstat = curstat + owner.wortab.GetOperators(i) - 1;

      // Stopping before the advance gives the left edge of stat; a stat past the last station
      // gives the position after it.
      if (i == stat)
        break;

      if (curstat > 0)
      {
        xstat = xstat + 24;
      } else
      {
        xstat = xstat + 40;
      }

      oldcurstat = curstat;
      curstat--;
      if (curstat < 0)
      {
        curstat = 0;
      }
    }

    return xstat;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(sizex, sizey);
  }

  public void clearScreen(Graphics2D targetg)
  {
    targetg.setColor(nearwhite);
    targetg.fillRect(0, 0, sizex, sizey);
    int inc = 100;
    targetg.setColor(lesswhite);
  }

  public void drawOneStation(Graphics2D tar, int stat)
  {
    int ybegin, ysize;
    // Zone 0 starts its boxes lower to leave room for the red notice drawn at y 14.
    if (owner.zoninggraph.curshown != 0)
    {
      ybegin = 10;
      ysize = 70;
    } else
    {
      ybegin = 20;
      ysize = 60;
    }

    int nOfStations = owner.wortab.GetNOFWS();
    int xstat = GetStationPos(stat);

    tar.setColor(new Color(200, 200, 200));
    // The grey shadow is offset 4 pixels and drawn first, so the box covers all of it except the
    // offset edge.
    tar.fillRect(xstat + 10 + 4, ybegin + 4, 18, ysize);

    if (owner.zoninggraph.zones[owner.zoninggraph.MAXZONES - 2][stat] == true)
    {
      tar.setColor(zonecolor[owner.zoninggraph.curshown%8]);
    } else
    {
      tar.setColor(lesswhite);
    }
    tar.fillRect(xstat + 10, ybegin, 18, ysize);

    tar.setColor(Color.black);
    tar.drawRect(xstat + 10, ybegin, 18, ysize);

    if (owner.zoninggraph.zones[owner.zoninggraph.MAXZONES - 2][stat] == false)
    {
      tar.drawLine(xstat + 10, ybegin, xstat + 10 + 18, ybegin + ysize);
      tar.drawLine(xstat + 10 + 18, ybegin, xstat + 10, ybegin + ysize);
    }

    if (owner.zoninggraph.zones[owner.zoninggraph.MAXZONES - 2][stat] == true)
    {
      // One-digit numbers shift 5 pixels right to sit centred in the 18-pixel box; drawing the
      // text twice, 1 pixel apart, makes selected stations look bold.
      if (stat < 9)
      {
        tar.drawString("" + (stat + 1), xstat + 10 + 3 + 5, 92);
        tar.drawString("" + (stat + 1), xstat + 10 + 1 + 3 + 5, 92);

      } else
      {
        tar.drawString("" + (stat + 1), xstat + 10 + 3, 92);
        tar.drawString("" + (stat + 1), xstat + 10 + 1 + 3, 92);
      }
    } else
    {
      tar.setColor(Color.gray);
      if (stat < 9)
      {
        tar.drawString("" + (stat + 1), xstat + 10 + 3 + 5, 92);
      } else
      {
        tar.drawString("" + (stat + 1), xstat + 10 + 3, 92);
      }
    }
  }

  public void RepaintGraph()
  {
    int i;

    owner.zoninggraph.PrintZones();

    clearScreen(graph2D);

    for (i = 0; i < owner.wortab.GetNOFWS(); i++)
      drawOneStation(graph2D, i);

    if (owner.zoninggraph.curshown == 0)
    {
      graph2D.setColor(Color.red);
      graph2D.drawString("This is the all stations zone. This zone is not editable", 10, 14);
    }

    // paintComponent reuses the buffer until a click resets this flag.
    isup2date = 1;
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    if (isup2date == 0)
    {
      RepaintGraph();
    }
    g.drawImage(offScreenBuffer, 0, 0, null);
  }

  private void initComponents()//GEN-BEGIN:initComponents
  {
    setLayout(new java.awt.BorderLayout());

    addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseReleased(java.awt.event.MouseEvent evt)
      {
        formMouseReleased(evt);
      }
    });

  }//GEN-END:initComponents

  public int FindClickedStation(int x, int y)
  {
    int xst;
    for (int i = 0; i < owner.wortab.GetNOFWS(); i++)
    {
      xst = GetStationPos(i);
      // Only x is tested, with exclusive bounds, and the first matching station wins; -1 means the
      // click fell between or beyond the boxes.
      if (x > xst + 10 && x < xst + 30)
        return i;
    }

    return -1;
  }

  final void formMouseReleased(MouseEvent evt)//GEN-FIRST:event_formMouseReleased
  {//GEN-HEADEREND:event_formMouseReleased

    if (owner.zoninggraph.curshown == 0)
      return;

    int clickstat = FindClickedStation(evt.getX(), evt.getY());

    if (clickstat != -1)
    {
      // Toggles the same flag that drawOneStation reads, and resetting isup2date forces a full
      // rebuild on the next paint.
      owner.zoninggraph.zones[owner.zoninggraph.MAXZONES - 2][clickstat] = !owner.zoninggraph.zones[owner.zoninggraph.MAXZONES - 2][clickstat];
      isup2date = 0;
      owner.zoninggraph.SetApplyChangesEnable();
      repaint();
    }

  }//GEN-LAST:event_formMouseReleased

}
