/*
 * Draws the workstation balance chart: one vertical bar per station, sized from peak and cycle
 * time, with the station's operations stacked inside it, and a band of arrows above showing where
 * the selected operation may move. Stations are painted one at a time into an offscreen buffer
 * whenever wortab flags them invalid, and paintComponent copies that buffer to the screen. During
 * a drag it shows instead a shared drag buffer that holds the same image plus a ghost of the
 * dragged operation. A drag on an operation grabs it, each further drag event redraws the ghost
 * and the target slot, and release hands the operation to SendOperationUp if the station under the
 * cursor is allowed. Right-click popups set movability and freezing, and PrepareGraph2Print lays
 * the same stations out in rows for printing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Implements Printable so a print job can render the chart through print; MouseMotionListener
 * delivers the drag events to mouseDragged.
 */
public class jWSGraphContent
  extends JPanel
  implements MouseMotionListener, Printable
{
  /**
   * Full-size station image; stations are drawn into it through graph2D, and it is copied to the
   * screen or into the drag buffer.
   */
  BufferedImage offScreenBuffer;
  Graphics2D graph2D;
  /**
   * Graphics and image of the drag buffer, both taken from superowner so every panel shares one
   * buffer; AllocateGraphics refreshes these references whenever the buffer may have been
   * replaced.
   */
  Graphics2D draggraph2D;
  BufferedImage dragoffScreenBuffer;
  MainProjectFrame owner;
  /**
   * orgdimx and orgdimy are the current size of offScreenBuffer; statdimx is the width the
   * stations need (last station position plus 40), which is returned as the preferred width.
   */
  int orgdimx,orgdimy, statdimx;
  Color nearwhite, IDLECOL, darkgreen ;
  /**
   * Reused to build short number strings while each station is drawn.
   */
  StringBuffer tmptext;
  /**
   * Set as a side effect of GetStationPos: globstuckleft when the station shares operators with
   * the one before it, globstuckright when it shares with the one after, so drawOneStation must
   * read them right after its own GetStationPos call.
   */
  boolean globstuckleft, globstuckright;
  /**
   * True from the moment an operation is grabbed until the mouse is released; while it is true,
   * drawOneStation leaves out draggedop and paintComponent shows the drag buffer.
   */
  boolean iamdragging;
  /**
   * Index of the grabbed operation, or -1 when the last drag start hit none.
   */
  int draggedop;
  /**
   * Pixel height of the grabbed operation, used for the box drawn at the cursor and for the ghost
   * slot.
   */
  int dragsize;
  /**
   * Station currently showing the ghost slot, or -1 when the cursor is not over a valid target.
   */
  int dragflyingstat;
  /**
   * Geometry of the ghost slot, recorded by drawOneStation for dragflyingstat: top y, bottom y and
   * left x, so mouseDragged can draw lines from the slot to the cursor box.
   */
  int yup, ydown, xleft;
  /**
   * Enable states for the popup items, recomputed by FillMenuPossibilities each time a popup
   * opens.
   */
  boolean wscanbesetmovable = true;
  boolean wscanbesetunmovable = true;
  boolean freezeon = true;

  public jWSGraphContent(int dimx, int dimy, MainProjectFrame mptr)
  {
    owner = mptr;
    orgdimx = dimx;
    statdimx = dimx;
    orgdimy = dimy;
    tmptext = new StringBuffer();
    IDLECOL = new Color(0,180,0);
    darkgreen = new Color(0,128,0);
    nearwhite = Color.white;
    // initComponents creates the popup menus that MouseClickOnGraph shows.
    initComponents();
    // Needs owner set first, because AllocateGraphics reads and may grow the shared drag buffer
    // held by owner.superowner.
    AllocateGraphics(dimx, dimy);
    // Taken from superowner, which holds the shared drag buffer.
    dragoffScreenBuffer = owner.superowner.dragoffScreenBufferws;
    draggraph2D = owner.superowner.draggraph2Dws;

    // Swing double buffering is off because every paint copies a complete image from
    // offScreenBuffer or the drag buffer.
    setDoubleBuffered(false);
    // A press while changes are pending first asks whether to apply them; on a yes (status 1) the
    // changes are applied and the press is consumed, otherwise it goes on to MouseClickOnGraph.
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        if (owner.wsgraph.IsApplyEnabled())
        {
          YesNoDialog mydial = new YesNoDialog(owner , true , "Do you want to apply changes (WS " +
                                               owner.wsgraph.SelectedStation + ") ?", "Changes not applied", false);
          if (mydial.getReturnStatus() == 1)
          {
            owner.wsgraph.ApplyChange();
            return;
          }
        }
        MouseClickOnGraph(evt);
      }
    });

    // Same pending-change prompt on release; a yes consumes the release, so MouseReleasedOnGraph
    // does not run and iamdragging keeps its value.
    addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        if (owner.wsgraph.IsApplyEnabled())
        {
          YesNoDialog mydial = new YesNoDialog(owner , true , "Do you want to apply changes (WS " +
                                               owner.wsgraph.SelectedStation + ") ?", "Changes not applied", false);
          if (mydial.getReturnStatus() == 1)
          {
            owner.wsgraph.ApplyChange();
            return;
          }
        }
        MouseReleasedOnGraph(evt);
      }
    });
    // Drag events reach mouseDragged through this panel's own MouseMotionListener implementation.
    addMouseMotionListener(this);
    // Starts with no drag, no ghost target and no grabbed operation.
    iamdragging = false; dragflyingstat = -1; draggedop = -1;
  }

  /**
   * Keeps the buffer width ahead of the stations with hysteresis. It grows to 1.5 times the needed
   * width when too narrow, and shrinks to 1.25 times only when it is wider than 1.5 times a need
   * above 400. For example, a need of 600 in a 500-wide buffer gives 900; if the need then falls
   * to 500, 900 exceeds 750 and the buffer becomes 625.
   */
  public void CheckOffscreenSize()
  {
    // With no stations there is no last station to measure, so the size stays as it is.
    if (owner.wortab.GetNOFWS() == 0) return;
    // Left edge of the last station plus 40 is the width that all stations take.
    int xstat = GetStationPos(owner.wortab.GetNOFWS() - 1);
    xstat += 40;
    // The horizontal scroll bar is refreshed only when the needed width actually changes.
    if (statdimx != xstat)
    {
      statdimx = xstat;
      owner.wsgraph.RefreshHorzScrollBar();
    }
    if (orgdimx < statdimx)
    {
      AllocateGraphics(xstat * 3 / 2, orgdimy);
      // A new buffer is blank, so every station is flagged for redraw and the move band is drawn
      // again at once.
      owner.wortab.InvalidateAll();
      DrawPossWs(graph2D);
    }
    else
    if ((xstat > 400) && (orgdimx > 3 * xstat / 2))
    {
      AllocateGraphics(xstat * 5 / 4, orgdimy);
      owner.wortab.InvalidateAll();
      DrawPossWs(graph2D);
    }
  }


  /**
   * Replaces the station buffer with an indexed-colour image of the given size; all earlier
   * drawing is lost, so callers must flag the stations for redraw afterwards. The shared drag
   * buffer in superowner only ever grows, stays 200 high, and is replaced when this panel is wider
   * than it, so panels of different widths can share it.
   */
  public void AllocateGraphics(int dimx, int dimy)
  {
    orgdimx = dimx;
    orgdimy = dimy;
    offScreenBuffer = new BufferedImage(dimx,
                                        dimy,
                                        BufferedImage.TYPE_BYTE_INDEXED);
    graph2D = offScreenBuffer.createGraphics();
    graph2D.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
    if (owner.superowner.sizewsx < dimx)
    {
      owner.superowner.sizewsx = dimx;
      owner.superowner.dragoffScreenBufferws = new BufferedImage(owner.superowner.sizewsx,
                                           200,
                                           BufferedImage.TYPE_BYTE_INDEXED);
      owner.superowner.draggraph2Dws = owner.superowner.dragoffScreenBufferws.createGraphics();
      owner.superowner.draggraph2Dws.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));

    }
    // Taken again on every call because the shared buffer may just have been replaced, by this
    // panel or by another one.
    dragoffScreenBuffer = owner.superowner.dragoffScreenBufferws;
    draggraph2D = owner.superowner.draggraph2Dws;
  }

  /**
   * Drops the ghost slot of the last valid target, if any, and redraws the stations into the drag
   * buffer.
   */
  private void ClearDragTarget()
  {
    // The drag buffer is refilled from offScreenBuffer right after the redraw, so the caller can
    // draw its cursor overlay on top of an image without the ghost.
    if (dragflyingstat != -1)
    {
      owner.wortab.SetInvalidate(dragflyingstat, true); dragflyingstat = -1;
      RepaintAll(graph2D); draggraph2D.drawImage(offScreenBuffer, 0, 0, null);
    }
  }

  /**
   * Ends a drag. It restores the operation's drawing in the precedence graph and flags the source
   * station and the last ghost station for redraw. It moves the operation only when the station
   * under the cursor lies in rmaxposleft..rmaxposright and possws marks it true. A release outside
   * any station, or on a forbidden one, drops the drag with no change.
   */
  final void MouseReleasedOnGraph(MouseEvent evt)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    if (iamdragging)
    {
      // Called with 1 when the drag started; 0 here puts the operation back to its plain drawing.
      owner.precgraph.thecont.DrawOneOperation(owner.precgraph.thecont.graph2D,
                                               draggedop, 0);
      if (dragflyingstat != -1)
        {owner.wortab.SetInvalidate(dragflyingstat, true); dragflyingstat = -1; }
      // The source station was drawn without the grabbed operation; flagging it brings the
      // operation back at the next paint, or shows the station without it if it moved.
      owner.wortab.SetInvalidate(owner.csvtab.GetStation(draggedop), true);
      int flyingstat = GetStationNbr(evt.getX());
      // posswsok guards the possws lookup, and the range check keeps flyingstat within the
      // stations that rmaxposleft and rmaxposright allow.
      if (flyingstat != -1)
        if (flyingstat >= owner.wsgraph.rmaxposleft && flyingstat <= owner.wsgraph.rmaxposright)
          if (owner.wsgraph.posswsok)
            if (owner.wsgraph.possws[flyingstat])
            {
              // Both the old and the new selected station are flagged so their selection outlines
              // are redrawn.
              owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
              owner.wsgraph.SelectedStation = flyingstat;
              owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
              owner.wsgraph.SendOperationUp(draggedop, flyingstat);
              owner.Refresh("FLYO");
            }
      // Cleared before repaint so paintComponent goes back to the station buffer and
      // drawOneStation includes every operation again.
      iamdragging = false;
      owner.wsgraph.thedetail.repaint();
      repaint();
    }
  }

  /**
   * Handles both halves of a drag. With no drag under way, it looks for an operation under the
   * cursor and grabs it. Once an operation is grabbed, each event rebuilds the drag buffer from
   * offScreenBuffer and draws the cursor box, the target slot and labels over it. Copying the
   * station image first on every event is what erases the overlay from the previous event.
   */
  public void mouseDragged(MouseEvent e)
  {
    int getX = e.getX();
    int getY = e.getY();

    if (iamdragging) //Operation Dragging !
    {
      draggraph2D.drawImage(offScreenBuffer, 0, 0, null);
      int flyingstat = GetStationNbr(e.getX());
      // Cursor between stations: a plain 20 by dragsize box centred on the cursor, with white
      // outlines around a black one so it shows on any colour.
      if (flyingstat == -1)
        {
          ClearDragTarget();
          draggraph2D.setColor(Color.white);
          draggraph2D.drawRect(e.getX() - 10 - 1, e.getY() - (dragsize >> 1) - 1, 20 + 2, dragsize + 2);
          draggraph2D.drawRect(e.getX() - 10 + 1, e.getY() - (dragsize >> 1) + 1, 20 - 2, dragsize - 2);
          draggraph2D.setColor(Color.black);
          draggraph2D.drawRect(e.getX() - 10, e.getY() - (dragsize >> 1), 20, dragsize);

        }
      else
      if (flyingstat >= owner.wsgraph.rmaxposleft && flyingstat <= owner.wsgraph.rmaxposright
          && owner.wsgraph.posswsok && owner.wsgraph.possws[flyingstat])
        {
              // Valid target other than the current station: the ghost slot is moved only when the
              // target changes, which costs one redraw of the two stations involved.
              if (flyingstat != owner.wsgraph.SelectedStation)
              {
                if (dragflyingstat != flyingstat)
                {
                  if (dragflyingstat != -1) owner.wortab.SetInvalidate(dragflyingstat, true);
                  dragflyingstat = flyingstat;
                  owner.wortab.SetInvalidate(dragflyingstat, true);
                  // drawOneStation records xleft, yup and ydown for dragflyingstat during this
                  // redraw; while the target stays the same, the values from that earlier redraw
                  // are used.
                  RepaintAll(graph2D); draggraph2D.drawImage(offScreenBuffer, 0, 0, null);
                }
                // Four lines join the slot corners to a box 40 wide and 20 taller than dragsize
                // around the cursor.
                draggraph2D.setColor(Color.black);
                draggraph2D.drawLine(xleft, yup, e.getX() - 20, e.getY() - (dragsize >> 1) - 10);
                draggraph2D.drawLine(xleft + 20, yup, e.getX() + 20, e.getY() - (dragsize >> 1) - 10);
                draggraph2D.drawLine(xleft, ydown, e.getX() - 20, e.getY() + (dragsize >> 1) + 10);
                draggraph2D.drawLine(xleft + 20, ydown, e.getX() + 20, e.getY() + (dragsize >> 1) + 10);
                draggraph2D.setColor(Color.white);
                draggraph2D.drawRect(e.getX() - 20 - 1, e.getY() - (dragsize >> 1) - 1 - 10, 40 + 2, dragsize + 2 + 20);
                draggraph2D.drawRect(e.getX() - 20 + 1, e.getY() - (dragsize >> 1) + 1 - 10, 40 - 2, dragsize - 2 + 20);
                draggraph2D.setColor(Color.black);
                draggraph2D.drawRect(e.getX() - 20, e.getY() - (dragsize >> 1) - 10, 40, dragsize + 20);
              }
              else
              {
                // Over the operation's own station: a filled orange box and no ghost slot.
                if (flyingstat == owner.wsgraph.SelectedStation)
                {
                  ClearDragTarget();
                  draggraph2D.setColor(Color.orange);
                  draggraph2D.fillRect(e.getX() - 10 + 1, e.getY() - (dragsize >> 1) + 1, 20, dragsize);
                  draggraph2D.setColor(Color.white);
                  draggraph2D.drawRect(e.getX() - 10 - 1, e.getY() - (dragsize >> 1) - 1, 20 + 2, dragsize + 2);
                  draggraph2D.drawRect(e.getX() - 10 + 1, e.getY() - (dragsize >> 1) + 1, 20 - 2, dragsize - 2);
                  draggraph2D.setColor(Color.black);
                  draggraph2D.drawRect(e.getX() - 10, e.getY() - (dragsize >> 1), 20, dragsize);
                }
                else
                {
                  draggraph2D.setColor(IDLECOL);
                  if (dragflyingstat != flyingstat)
                  {
                    if (dragflyingstat != -1) owner.wortab.SetInvalidate(dragflyingstat, true);
                    dragflyingstat = -1;
                    owner.wortab.SetInvalidate(dragflyingstat, true);
                    RepaintAll(graph2D); draggraph2D.drawImage(offScreenBuffer, 0, 0, null);
                  }
                }
              }
        }
        else
        {
          // Station not allowed for this operation: a box crossed in red with a black and white
          // halo.
          ClearDragTarget();
          draggraph2D.setColor(Color.black);
          draggraph2D.drawLine(e.getX() - 10 + 1, e.getY() - (dragsize >> 1), e.getX() - 10 + 20, e.getY() - (dragsize >> 1) + dragsize - 1);
          draggraph2D.drawLine(e.getX() - 10, e.getY() - (dragsize >> 1) + 1, e.getX() - 10 + 20 - 1, e.getY() - (dragsize >> 1) + dragsize);
          draggraph2D.drawLine(e.getX() - 10 - 1, e.getY() - (dragsize >> 1) + dragsize, e.getX() - 10 + 20, e.getY() - (dragsize >> 1) - 1);
          draggraph2D.drawLine(e.getX() - 10, e.getY() - (dragsize >> 1) + dragsize + 1, e.getX() - 10 + 20 + 1, e.getY() - (dragsize >> 1));
          draggraph2D.drawRect(e.getX() - 10 - 1, e.getY() - (dragsize >> 1) - 1, 20 + 2, dragsize + 2);
          draggraph2D.drawRect(e.getX() - 10 + 1, e.getY() - (dragsize >> 1) + 1, 20 - 2, dragsize - 2);
          draggraph2D.setColor(Color.red);
          draggraph2D.drawLine(e.getX() - 10, e.getY() - (dragsize >> 1), e.getX() - 10 + 20, e.getY() - (dragsize >> 1) + dragsize);
          draggraph2D.drawLine(e.getX() - 10, e.getY() - (dragsize >> 1) + dragsize, e.getX() - 10 + 20, e.getY() - (dragsize >> 1));
          draggraph2D.drawRect(e.getX() - 10, e.getY() - (dragsize >> 1), 20, dragsize);
        }
        // The name is drawn 35 pixels right of the cursor with a halo, so it can be read over the
        // bars.
        CoolDrawString(draggraph2D, e.getX() - 10 + 30 + 5, e.getY() + 5, owner.csvtab.GetName(draggedop), false);

        int xxp = e.getX() + 20 + 3;
        int yyp = e.getY() + 5 + 2;

        // Up to three position attributes are read from the operation's final position string; an
        // attribute counts as set when it is non-empty and does not start with '*'.
        String strop = owner.csvtab.GetFinalOpPosition(draggedop);

        boolean pos2draw = false;
        // Circles are drawn only when at least one attribute is set, so operations with none get
        // no empty circles.
        for (int p = 0; p < 3; p++)
        {
          String stroptmp = owner.csvtab.GetOpPositionAttribute(strop , p);
          pos2draw =  ((stroptmp.length() > 0) && (stroptmp.charAt(0) != '*'));
          if (pos2draw) break;
        }

        if (pos2draw)
        {
          for (int p = 0; p < 3; p++)
          {
            String stroptmp = owner.csvtab.GetOpPositionAttribute(strop , p);

            boolean isfilled = false;
            isfilled =  ((stroptmp.length() > 0) && (stroptmp.charAt(0) != '*'));
           if (isfilled) draggraph2D.setColor(Color.yellow); else draggraph2D.setColor(Color.lightGray);
           // Circles are 16 pixels across and stacked 18 apart to the right of and below the
           // cursor; a set one shows its first character.
           draggraph2D.fillOval(xxp + 2, yyp + 1 + 18 * p, 16, 16);
           if (isfilled) draggraph2D.setColor(Color.red); else draggraph2D.setColor(Color.gray);
           draggraph2D.drawOval(xxp + 2, yyp + 1 + 18 * p, 16, 16);

          if (isfilled)
          {
            draggraph2D.setColor(Color.black);
            draggraph2D.drawString(stroptmp.substring(0, 1), xxp + 2 + 6 - 2 + 1, yyp + 12 + 1 + 18 * p);
          }
          }
        }


      // Unmovable operations can still be dragged; the warning is drawn with a halo, then twice in
      // red one pixel apart for a bold look.
      if (!owner.csvtab.GetMovable(draggedop))
         {
       CoolDrawString(draggraph2D, e.getX() - 10 + 30 + 5 + 24, e.getY() + 5 + 20, "Warning : This operation is defined as unmovable" , true);
          draggraph2D.setColor(Color.red); draggraph2D.drawString("Warning : This operation is defined as unmovable", e.getX() - 10 + 30 + 5 + 24, e.getY() + 5 + 20);
          draggraph2D.drawString("Warning : This operation is defined as unmovable", e.getX() - 10 + 30 + 6 + 24, e.getY() + 5 + 20);
         }

      // Only repaints; paintComponent sees iamdragging and copies the drag buffer.
      repaint();
    }
    else
    {
      // Hit test for grabbing: operations stack upward from y 180.5 in list order, each taking
      // GetOpSize pixels, and the cursor must lie strictly between the top and bottom of one. The
      // loop stops at the first operation whose top passes the top of the cycle bar, so only
      // operations fully inside the bar can be grabbed. With a max peak of 100 and a cycle of 50,
      // scheight is 80 and the limit is y 100; three operations of 30 span 150.5 to 180.5, 120.5
      // to 150.5 and 90.5 to 120.5, and the third stops the loop.
      int newselstat = GetStationNbr(getX);
      if (newselstat != -1)
      {
        int stat = newselstat;
        double mptime = owner.wortab.GetMaxMaxPeakTime();
        double ptime = owner.wortab.GetMaxPeakTime(stat);
        double ctime = owner.wortab.GetCycleTime(stat);
        double sheight = 160 * (ptime / mptime);
        double scheight = 160 * (ctime / mptime);
        double yopera = 180.5;
        int nofop = owner.wortab.GetOperations(stat);
        int wstype = owner.wortab.GetStationKind(stat);
        draggedop = -1;
        double opsize=0;
        int i;
        for (i = 0; i < nofop; i++)
        {
          owner.csvtab.GetTypeInt(owner.wortab.ws[i]);
          opsize = owner.csvtab.GetOpSize(owner.wortab.ws[i], wstype, mptime);
          if ((int) (yopera - opsize) < (int) (180.0 - scheight)) break;
          if ((getY <= (int) (yopera - opsize)) || (getY >= (int) yopera))
          {
            yopera -= opsize;
            continue;
          }
          // Grabbing on another station moves the selection there first, flagging both stations.
          if (newselstat != owner.wsgraph.SelectedStation)
          {
            owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
            owner.wortab.SetInvalidate(newselstat, true);
            owner.wsgraph.SelectedStation = newselstat;
            owner.wsgraph.repaint();
          }
          draggedop = owner.wortab.ws[i];
          owner.wsgraph.ChangeSelect(owner.wsgraph.InvertSelectRow(owner.wortab.ws[i]),
                                     1, "MOUSEDRAGGED");
          break;
        }
        // i equals nofop when no operation was hit, so nothing is grabbed; draggedop above -1
        // confirms that one was.
        if (i != nofop)
          if (draggedop > -1)
          {
           // The detail view shows a crop of the precedence image, 400 wide by the canvas height,
           // around the operation. Coordinates are shifted right by the zoom, then moved so the
           // operation lands at x 200 and mid-height. A negative corner is clamped to 0 and the
           // shortfall kept in transxx or transyy, so the circle moves to stay on the operation.
           // At zoom 1, an operation at x 300 with xop 0 gives 150 - 200 = -50, so the crop starts
           // at 0 and the circle centre sits at 150.
           int transxx = 0;
           int transyy = 0;
           int canvash = owner.wsgraph.thedetail.getHeight();
           int canvashsh1 = canvash >> 1;

           owner.precgraph.thecont.DrawOneOperation(owner.precgraph.thecont.graph2D, draggedop, 1);
           int rad = 50;
           int thex = owner.csvtab.GetXP(draggedop);
           thex = thex >> owner.precgraph.thecont.selectedtypeofzoom;
           thex -= 200;
           thex += owner.precgraph.thecont.xop >> 1;
           if (thex < 0) {transxx = thex; thex = 0;}
           int they = owner.csvtab.GetYP(draggedop);
           they = they >> owner.precgraph.thecont.selectedtypeofzoom;
           they -= canvash >> 1;
           they += owner.precgraph.thecont.yop >> 1;
           if (they < 0) {transyy = they; they = 0;}
           rad = rad >> owner.precgraph.thecont.selectedtypeofzoom;
           // check field :
           if ((thex + 400 < owner.precgraph.PRECW) && (they + canvash < owner.precgraph.PRECH))
             owner.wsgraph.thedetail.graph2D.drawImage(owner.precgraph.thecont.offScreenBuffer.getSubimage(thex, they, 400, canvash), 0, 0, null);
           else
           {
             // When the crop would pass the right or bottom edge of the precedence image, the
             // background is whitened and the crop is cut to the part that exists; a crop starting
             // 300 pixels before the right edge is 300 wide.
             owner.wsgraph.thedetail.graph2D.setColor(Color.white);
             owner.wsgraph.thedetail.graph2D.fillRect(0, 0, 400, canvash);
             owner.wsgraph.thedetail.graph2D.drawImage(owner.precgraph.thecont.offScreenBuffer.getSubimage(thex, they,
               (thex + 400 < owner.precgraph.PRECW) ? 400 : (400 - (thex + 400 - owner.precgraph.PRECW)),
               (they + canvash < owner.precgraph.PRECH) ? canvash : (canvash -  (they + canvash - owner.precgraph.PRECH)))
               , 0, 0, null);
           }
           // Three rings of radius rad, rad+1 and rad+2 make a thick orange and red circle around
           // the operation; rad is 50 shifted by the zoom, so 25 at zoom 1.
           owner.wsgraph.thedetail.graph2D.setColor(Color.orange);
            owner.wsgraph.thedetail.graph2D.drawOval(200 - rad + transxx , canvashsh1 - rad + transyy , rad << 1, rad << 1);
            owner.wsgraph.thedetail.graph2D.drawOval(200 - rad - 2 + transxx, canvashsh1 - rad - 2 + transyy, (rad << 1) + 4, (rad << 1) + 4);
           owner.wsgraph.thedetail.graph2D.setColor(Color.red);
               owner.wsgraph.thedetail.graph2D.drawOval(200 - rad - 1 + transxx, canvashsh1 - rad - 1 + transyy, (rad << 1) + 2, (rad << 1) + 2);
           owner.wsgraph.thedetail.repaint();
           setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
           // iamdragging is set before RepaintAll so that the redraw of the source station leaves
           // the grabbed operation out.
           iamdragging = true;
           owner.wortab.SetInvalidate(owner.csvtab.GetStation(draggedop), true);
           // dragsize keeps the height from the hit test, truncated to whole pixels.
           dragsize = (int) opsize;
           iamdragging = true;
           RepaintAll(graph2D);
                  // The whole drag buffer is whitened first because it may be wider than this
                  // panel's buffer and still hold another panel's image.
                  draggraph2D.setColor(Color.white);
                 draggraph2D.fillRect(0, 0, dragoffScreenBuffer.getWidth(), dragoffScreenBuffer.getHeight());
           draggraph2D.drawImage(offScreenBuffer, 0, 0, null);
          }
      }
    }
  }

  /**
   * Moves the station selection, wrapping on the low side: -1 clears it, any other negative value
   * selects the last station, a value past the end clears it, and a valid value selects that
   * station. With 5 stations, -2 selects station 4 and 7 clears the selection. Nothing happens
   * when there are no stations or the value equals the current selection.
   */
  public void ChangeWSSelect(int statnbr)
  {
    if (owner.wortab.GetNOFWS() == 0) return;
    if (statnbr == owner.wsgraph.SelectedStation) return;
    if (statnbr < 0)
    {
      if (statnbr == -1)
      {
       owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
        owner.wsgraph.SelectedStation = -1;
      }
      else
      {
        owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
        owner.wsgraph.SelectedStation = owner.wortab.GetNOFWS() - 1;
        owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
      }
    }
    else
    if (statnbr < owner.wortab.GetNOFWS())
    {
      owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
      owner.wsgraph.SelectedStation = statnbr;
      owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
    }
    else
    {
      owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
      owner.wsgraph.SelectedStation = -1;
    }
    // Labels under the chart are updated to match the new selection.
    owner.wsgraph.SetDownLabels();
  }


  /**
   * A click selects the station under the cursor, or clears the selection between stations. It
   * then uses the same stacking hit test as mouseDragged to select an operation. A right or middle
   * button, or Control, opens the operation menu on an operation hit, or the station menu when the
   * loop ran through every operation without a hit. When the loop stops at an operation above the
   * cycle bar, neither menu opens.
   */
  final void MouseClickOnGraph(MouseEvent evt)
  {
    int getX = evt.getX();
    int getY = evt.getY() ;
    // The old selection is flagged before it is replaced, so its outline is erased.
    owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);

    owner.wsgraph.SelectedStation = GetStationNbr(getX);
    if (owner.wsgraph.SelectedStation != -1)
    {
      int stat = owner.wsgraph.SelectedStation;
      double mptime = owner.wortab.GetMaxMaxPeakTime();
      double ptime = owner.wortab.GetMaxPeakTime(stat);
      double ctime = owner.wortab.GetCycleTime(stat);
      double sheight = 160 * (ptime / mptime);
      double scheight = 160 * (ctime / mptime);
      double yopera = 180.5;
      int nofop = owner.wortab.GetOperations(stat);
      int wstype = owner.wortab.GetStationKind(stat);
      int i;

      for (i = 0; i < nofop; i++)
      {
        owner.csvtab.GetTypeInt(owner.wortab.ws[i]);
        double opsize = owner.csvtab.GetOpSize(owner.wortab.ws[i], wstype, mptime);
        if ((int) (yopera - opsize) < (int) (180.0 - scheight)) break;

        if (getY > (int) (yopera - opsize))
          if (getY < (int) yopera)
          {
            owner.wsgraph.ChangeSelect(owner.wsgraph.InvertSelectRow(owner.wortab.ws[i]), 1, "MOUSECLICK");
            if ( ((evt.getModifiers() & evt.BUTTON3_MASK) != 0)
            || ((evt.getModifiers() & evt.BUTTON2_MASK) != 0)
            || (evt.isControlDown()) ) jPopupMenuContOP.show(this,getX,getY);
            break;
          }
        yopera -= opsize;
      }
      if (i == nofop) {
          if ( ((evt.getModifiers() & evt.BUTTON3_MASK) != 0)
          || ((evt.getModifiers() & evt.BUTTON2_MASK) != 0)
          || (evt.isControlDown()) )
            jPopupMenuCont.show(this,getX,getY);
      }
    }
    owner.wsgraph.SetDownLabels();
    owner.wsgraph.thedetail.repaintdetail = true;
    owner.wsgraph.thedetail.repaint();
    // The new selection, possibly -1, is flagged so it is drawn with its outline.
    owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation, true);
    owner.wsgraph.SetSendUpAndDown();
    repaint();
  }

  /**
   * The top band of 19 pixels above the station bars holds the move arrows; clearing it in
   * nearwhite keeps it the same colour as the cleared station columns.
   */
  public void CleanPossWS(Graphics2D tar)
  {
    tar.setColor(nearwhite);
    tar.fillRect(0, 0, orgdimx, 19);
  }


  /**
   * Draws the move band for the selected operation. A red bar with red arrows runs from maxposleft
   * to maxposright. Over it, a green arrow marks each station in rmaxposleft..rmaxposright that
   * possws allows, with green bars joining allowed neighbours. Station centres are at
   * GetStationPos plus 20. With no selected operation the band is left empty.
   */
  public void DrawPossWs(Graphics2D tar)
  {
    CleanPossWS(tar);
    if (owner.wsgraph.SelectedOperation == -1) return;
    int statleft = GetStationPos(owner.wsgraph.maxposleft);
    int statright = GetStationPos(owner.wsgraph.maxposright);
    tar.setColor(Color.red);
    tar.fill3DRect(statleft + 20, 4, statright + 20 - (statleft + 20), 4, true);
    tar.setColor(Color.black);
    tar.drawRect(statleft + 20, 4, statright + 20 - (statleft + 20), 4);
    tar.setColor(Color.red);
    drawOneArrow(tar, statleft + 20);
    tar.setColor(Color.red);
    drawOneArrow(tar, statright + 20);
    statleft = GetStationPos(owner.wsgraph.rmaxposleft);
    statright = GetStationPos(owner.wsgraph.rmaxposright);
    // An empty range, with left above right, draws no green part.
    if (owner.wsgraph.rmaxposleft <= owner.wsgraph.rmaxposright)
    {
      for (int cur = owner.wsgraph.rmaxposleft; cur <= owner.wsgraph.rmaxposright; cur++)
      {
        if (owner.wsgraph.possws[cur])
        {
          int statcenter = GetStationPos(cur);
          // cur+1 is checked against the range before possws is read, so the lookup stays inside
          // the range.
          if ( ((cur + 1) <= owner.wsgraph.rmaxposright) && (owner.wsgraph.possws[cur + 1]) )
          {
            int nextstat = GetStationPos(cur + 1);
            tar.setColor(IDLECOL);
            tar.fill3DRect(statcenter + 20, 4, nextstat + 20 - (statcenter + 20), 4, true);
            tar.setColor(Color.black);
            tar.drawRect(statcenter + 20, 4, nextstat + 20 - (statcenter + 20), 4);
          }
          tar.setColor(IDLECOL);
          drawOneArrow(tar, statcenter + 20);
        }
      }
    }
  }


  /**
   * The preferred width is what the stations need, not the buffer width, so scroll bars follow the
   * stations while the buffer keeps spare room.
   */
  public Dimension getPreferredSize()
  {
     return new Dimension(statdimx,orgdimy);
  }

  public void drawRectPat(Graphics2D tar, int x1, int y1, int x2, int y2, Color thecol)
{
  tar.setColor(thecol);
  int width = x2 - x1 - 1;
  int height = y2 - y1 - 1;
  if ( (width > 2000) || (height > 2000) ) return;
  if ( (width < 2) || (height < 2) ) return;
  if (width < height)
    {
      int i, j;
      // For 0,0 to 21,61 (width 20, height 60): full lines start at y 0 to 32, cut lines at y 40,
      // 48 and 56 end at x 20, 12 and 4 on y 60, and top lines start at x 0, 8 and 16.
      for (i = 0; i < height - width; i += 8)
        tar.drawLine(x1, y1 + i, x1 + width, y1 + width + i);
      for (j = 0; i + j < height; j += 8)
        tar.drawLine(x1, y1 + i + j, x1 + height - (i + j), y2 - 1);
      for (i = 0; i < width; i += 8)
        tar.drawLine(x1 + i, y1, x2 - 1, y1 + width - i);
    }
    else
    {
      int i, j;
      for (i = 0; i < width - height; i += 8)
        tar.drawLine(x1 + i, y1, x1 + height + i, y1 + height);
      for (j = 0; i + j < width; j += 8)
        tar.drawLine(x1 + i + j, y1, x2 - 1, y1 + (width - i - j));
      for (i = 0; i < height; i += 8)
        tar.drawLine(x1, y1 + i, x1 + height - i, y2 - 1);
    }
  }


  /**
   * Clears a column of the given width from y 19 down for 200 pixels, leaving the move band above
   * it untouched.
   */
  public void clearStation(Graphics2D tar, int xstat, int width)
  {
    tar.setColor(nearwhite);
    tar.fillRect(xstat, 19, width, 200);
  }

  /**
   * Maps an x pixel to the station whose bar it hits. Bars span xstat+10 to xstat+30 exclusive, so
   * a station at 40 is hit for x 51 to 69. Positions rise with the index, so once x is left of a
   * station's start, no later station can match and -1 comes back early; gaps between bars also
   * give -1.
   */
  public int GetStationNbr(int x)
  {
     int nws = owner.wortab.GetNOFWS();
     for (int i = 0; i < nws; i++)
     {
       int xstat = GetStationPos(i);
       if ((x > xstat + 10) && (x< xstat + 30)) return i;
       if (x< xstat) return -1;
     }
     return -1;
  }

  /**
   * Computes the left x of a station by walking the stations in order. A station with n operators
   * carries n-1 into a count that drops by one per following station. Each station adds 40 pixels,
   * or 24 while that count is above zero. With operators 1, 3, 1, 1 the positions are 0, 40, 64
   * and 88, and station 3 is stuck left but not stuck right. A value past the last station returns
   * the total width.
   */
  public int GetStationPos(int stat)
  {
    int xstat = 0;
    int curstat = 0, oldcurstat = 0;
    for (int i = 0; i < owner.wortab.GetNOFWS(); i++)
    {
      curstat += owner.wortab.GetOperators(i) - 1;
      if (i == stat) break;
      if (curstat > 0) xstat += 24; else xstat += 40;
      oldcurstat = curstat;
      curstat--; if (curstat < 0) curstat = 0;
    }
    // Side-effect flags for drawOneStation; any later GetStationPos call, including those made
    // inside GetStationNbr, overwrites them.
    if (curstat > 0) globstuckright = true; else globstuckright = false;
    if (oldcurstat > 0) globstuckleft = true; else globstuckleft = false;
    return xstat;
  }


  /**
   * Redraws one station column into tar and marks it clean; RepaintAll and printing rely on that
   * flag. Heights are scaled so that the largest peak time over all stations maps to 160 pixels
   * above the baseline at y 180. With a max peak of 120, a peak of 90 and a cycle of 60, the peak
   * bar is 120 high with its top at 60, and the cycle bar is 80 high with its top at 100.
   */
  public void drawOneStation(Graphics2D tar, int stat)
  {
     int nws = owner.wortab.GetNOFWS();
     int xstat = GetStationPos(stat);
     boolean overflow = false;

     // A station that shares operators overlaps its neighbours, so only a narrower strip is
     // cleared to keep their pixels: stuck left clears from xstat+8, 26 wide when also stuck right
     // and 33 otherwise; not stuck left clears 40, or 32 when stuck right.
     if (globstuckleft)
       clearStation(tar, xstat + 8, 30 - ((globstuckright) ? 6 : -1) + 2);
     else
       clearStation(tar, xstat, 40 - ((globstuckright) ? 8 : 0));

     // The last station also clears everything to its right, erasing any leftover drawing past it.
     if (stat == nws - 1) clearStation(tar, xstat + 10, orgdimx);
     double mptime = owner.wortab.GetMaxMaxPeakTime();
     double ptime = owner.wortab.GetMaxPeakTime(stat);
     double ctime = owner.wortab.GetCycleTime(stat);
     double sheight = 160 * (ptime / mptime);
     double scheight = 160 * (ctime / mptime);
     // The shadow comes first: a hatched and outlined peak box plus a filled cycle box, all offset
     // by 3 pixels and all in shadowcol, since drawRectPat leaves its colour set.
     drawRectPat(tar, xstat + 10 + 3, (int) (180.0 - sheight) + 3, xstat + 10 + 20 + 3, 183, owner.precgraph.thecont.shadowcol);
     tar.drawRect(xstat + 10 + 3, (int) (180.0 - sheight) + 3, 20, (int) sheight);
     tar.fillRect(xstat + 10 + 3, (int) (180.0 - scheight) + 3, 20, (int) scheight + 1);
     if (!globstuckleft) tar.fillRect(xstat + 3 + 1, 174, 10, 10);
     // Peak box gets a red hatch and red outline; the cycle box on top gets a green fill, white
     // hatch and dark green outline; then the baseline is drawn.
     drawRectPat(tar, xstat + 10, (int) (180.0 - sheight), xstat + 10 + 20, 179, Color.red);
     tar.drawRect(xstat + 10, (int) (180.0 - sheight), 20, (int) sheight - 1);
     tar.setColor(IDLECOL);
     tar.fillRect(xstat + 10, (int) (180.0 - scheight), 20, (int) scheight);
     drawRectPat(tar, xstat + 10, (int) (180.0 - scheight), xstat + 10 + 20, 180, Color.white);
     tar.setColor(darkgreen);
     tar.drawRect(xstat + 10, (int) (180.0 - scheight), 20, (int) scheight);
     tar.setColor(Color.black);
     tar.drawLine(xstat + 10, 180, xstat + 30, 180);
     tar.setColor(Color.darkGray); tar.drawLine(xstat + 10, 179, xstat + 30, 179);

     int nofop = owner.wortab.GetOperations(stat);
     int xstring = xstat + 10 + ((stat < 10) ? 8 : 4);

     int ycenter = (int) (180.5 - scheight) + ((int) (scheight + 0.5) >> 1) + 8;
     double yopera = 180.5;
     int wstype = owner.wortab.GetStationKind(stat);
     double statfill = 0, opsize;

     WorkstationStruct mywsstruct;
     // WorkstationStruct is rebuilt on every draw from the imposed position and the final
     // positions of the operations, leaving out a grabbed one, so during a drag the position
     // circles ignore it.
     owner.wortab.wsstruct[stat] = new WorkstationStruct(owner,stat);
     mywsstruct = owner.wortab.wsstruct[stat];
     mywsstruct.SetImposedPosition(owner.wortab.GetStationPosition(stat));

     for (int i = 0; i < nofop; i++)
       if (!iamdragging || (draggedop != owner.wortab.ws[i]))
         mywsstruct.AddOneOperationPosition(owner.csvtab.GetFinalOpPosition(owner.wortab.ws[i]),false);
     mywsstruct.CreateCumulated();

     // overflow is set when the average times of the operations, without a grabbed one, add up to
     // more than the cycle time.
     for (int i = 0; i < nofop; i++)
     {
        if (!iamdragging || (draggedop != owner.wortab.ws[i]))
        {
        {
          opsize = owner.csvtab.GetOpAvgTime(owner.wortab.ws[i], wstype);
          statfill += opsize;
          if (statfill > ctime)
          {
            overflow = true;
          }
        }
        }
     }

     boolean colorvariant;
     // Operation colours come from variants only when a variant model is set and a variant is
     // shown.
     if ( (owner.variantmodel != 0) && (owner.precgraph.thecont.variantshown != -1))
       colorvariant = true; else colorvariant = false;

     Color theopcol = owner.precgraph.thecont.manucol;
     // Kinds 1 and 2 pick the robot and auto colours; any other kind keeps the manual colour.
     switch (wstype)
     {
      case (1) : {theopcol = owner.precgraph.thecont.robocol; break;}
      case (2) : {theopcol = owner.precgraph.thecont.autocol; break;}
     }

     // The kind square, and the red square above it when the first operation is fixed, are drawn
     // only on a station that is not stuck left.
     if (!globstuckleft)
     {
       tar.setColor(theopcol);
       tar.fillRect(xstat, 170, 10, 10);
       tar.setColor(Color.black);
       tar.drawRect(xstat, 170, 10, 10);
       if (nofop > 0)
       if (owner.csvtab.GetFix(owner.wortab.ws[0]))
       {
	 tar.setColor(Color.red);
	 tar.fillRect(xstat, 158, 10, 10);
	 tar.setColor(Color.black);
	 tar.drawRect(xstat, 158, 10, 10);
       }
     }

     int optype;
     // Blocks stack upward from y 180.5. opsize carries an extra 0.5 so that truncation rounds the
     // drawn height, and the step up subtracts that 0.5 back, so positions advance by the exact
     // size.
     for (int i = 0; i < nofop; i++)
     {
       if (!iamdragging || (draggedop != owner.wortab.ws[i]))
       {
        optype = owner.csvtab.GetTypeInt(owner.wortab.ws[i]);
        opsize = owner.csvtab.GetOpSize(owner.wortab.ws[i], wstype, mptime) + 0.5;

        // The rest of the bar is painted red up to the cycle top, and the loop stopped, only when
        // the stack passes the top of the cycle bar and the station overflows; without overflow, a
        // block past the top is still drawn.
        if ((int)((yopera-opsize)) < (int)(180.0-scheight))
        if (overflow)
        {
          tar.setColor(Color.red);
          tar.setColor(Color.red);
          tar.fillRect(xstat + 10, (int)(180.0-scheight), 21, (int)yopera- (int)(180.0-scheight));
          break;
        }
        if (owner.wortab.ws[i] != owner.wsgraph.SelectedOperation)
        {
          // A type below 3 is one colour (variant colour, gray with no variant attribute, or the
          // station kind colour); types 3 to 5 split the block into two halves of two kind
          // colours; higher types into three bands of manual, robot and auto.
          if (optype < 3)
          {
           if ( colorvariant)
           {
               if (owner.vartab.opattrib[owner.wortab.ws[i]] == -1)
               tar.setColor(Color.gray);
                 else
               tar.setColor(owner.vartab.GetVarColor(owner.vartab.opattrib[owner.wortab.ws[i]]));
           }
           else tar.setColor(theopcol);
           tar.fillRect(xstat + 10, (int) (yopera - opsize), 21, (int) opsize);
          }
          else
          if (optype < 6)
          {
           Color col1=Color.pink;
           Color col2=Color.pink;
           switch (optype)
           {
             case (3)  : {col1 = owner.precgraph.thecont.manucol;col2 = owner.precgraph.thecont.robocol;break;}
             case (4)  : {col1 = owner.precgraph.thecont.robocol;col2 = owner.precgraph.thecont.autocol;break;}
             case (5)  : {col1 = owner.precgraph.thecont.manucol;col2 = owner.precgraph.thecont.autocol;break;}
           }
           tar.setColor(col1);tar.fillRect(xstat+10,(int)(yopera-opsize),10,(int)opsize);
           tar.setColor(col2);tar.fillRect(xstat+20,(int)(yopera-opsize),11,(int)opsize);
          }
          else
          {
            tar.setColor(owner.precgraph.thecont.manucol);tar.fillRect(xstat+10,(int)(yopera-opsize),7,(int)opsize);
            tar.setColor(owner.precgraph.thecont.robocol);tar.fillRect(xstat+17,(int)(yopera-opsize),6,(int)opsize);
            tar.setColor(owner.precgraph.thecont.autocol);tar.fillRect(xstat+23,(int)(yopera-opsize),7,(int)opsize);
          }
        }
        else
        {
          tar.setColor(Color.orange);
          tar.fillRect(xstat + 10, (int) (yopera - opsize), 21, (int) opsize);
        }
        // Unmovable operations get a red strip 5 pixels wide on the left; fixed ones get a double
        // white and black hatch.
        if (!owner.csvtab.GetMovable(owner.wortab.ws[i]))
        {
          tar.setColor(Color.red); tar.fillRect(xstat + 10, (int) (yopera - opsize), 5, (int) opsize);
        }
        if (owner.csvtab.GetFix(owner.wortab.ws[i]))
        {
          drawRectPat(tar, xstat + 10, (int) (yopera - opsize), xstat + 10 + 20, (int) yopera, Color.white);
          drawRectPat(tar, xstat + 11, (int) (yopera - opsize), xstat + 10 + 19, (int) yopera, Color.black);
        }

        // When links are shown, a linked operation gets a triangle in the link's colour with its
        // diagonal drawn.
        if (owner.precgraph.thecont.showlink)
         if (owner.csvtab.GetLink(owner.wortab.ws[i])!=-1)
         {
             tar.setColor(owner.lintab.GetMyColor(owner.csvtab.GetLink(owner.wortab.ws[i])));
             int []x=new int[4];
             int []y=new int[4];
             x[0]=xstat+10;x[1]=xstat+30;x[2]=xstat+30;x[3]=x[0];
             y[0]=(int)(yopera-opsize);y[1]=(int)(yopera-opsize);y[2]=(int)(yopera);y[3]=y[0];
             tar.fillPolygon(x,y,4);
             tar.setColor(Color.black);
             tar.drawLine(x[0],y[0],x[2],y[2]);
         }

        tar.setColor(Color.black);

        tar.drawLine(xstat + 10, (int) (yopera - opsize), xstat + 10, (int) yopera);
        tar.drawLine(xstat + 30, (int) (yopera - opsize), xstat + 30, (int) yopera);
        yopera -= (opsize) - 0.5;
        // A white separator between two black lines marks the top of each block.
        tar.setColor(Color.white);
        tar.drawLine(xstat + 10, (int) yopera, xstat + 30, (int) yopera);
        tar.setColor(Color.black);
        tar.drawLine(xstat + 10, (int) yopera + 1, xstat + 30, (int) yopera + 1);
        tar.drawLine(xstat + 10, (int) yopera - 1, xstat + 30, (int) yopera - 1);
       }
     }

     // The ghost slot on the drop target sits on top of the stack: orange when dragsize fits under
     // the cycle top, red and cut to fit otherwise. Its top, bottom and left are saved for the
     // connector lines drawn in mouseDragged.
     if ((stat == dragflyingstat) && iamdragging)
     {
       ydown = (int) yopera;
       opsize = dragsize;
       if ((int) (yopera - opsize) < (int) (180.0 - scheight))
       {
         opsize = yopera - (int) (180.0 - scheight);
         tar.setColor(Color.red);
       }
       else tar.setColor(Color.orange);

       tar.fillRect(xstat + 10, (int) (yopera - opsize), 21, (int) opsize);

       yopera -= (opsize) ;
       tar.setColor(Color.white);
       tar.drawLine(xstat + 10, (int) yopera, xstat + 30, (int) yopera);
       tar.setColor(Color.black);
       tar.drawLine(xstat + 10, (int) yopera + 1, xstat + 30, (int) yopera + 1);
       tar.drawLine(xstat + 10, (int) yopera - 1, xstat + 30, (int) yopera - 1);

       yup = (int) yopera;
       xleft = xstat + 10;
     }

     // Variant strip: in variant model 0 with a variant shown, a 5-pixel column on the right
     // stacks each operation's time for that variant on the same 160/max-peak scale, and turns red
     // and stops once the running total passes the peak time.
     yopera = 180.5;
     if (owner.precgraph.thecont.variantshown != -1)
     {
       if (owner.variantmodel == 0)
       {
        int vari = owner.precgraph.thecont.variantshown;
        double optime;
        double corr=160.0/mptime;
        double totstattime = 0;
        for (int i = 0; i < nofop; i++)
        {
           if (!iamdragging || (draggedop != owner.wortab.ws[i]))
           {
            optime = owner.csvtab.GetOpTimeVar(owner.wortab.ws[i], wstype, vari);
            totstattime += optime;
            opsize = corr*optime;
            if (totstattime > ptime)
            {
              tar.setColor(Color.red);
              tar.fillRect(xstat + 25, (int)(180.0 - sheight), 5, (int) yopera- (int)(180.0 - sheight));
              break;
            }
            tar.setColor(owner.vartab.GetVarColor(owner.precgraph.thecont.variantshown));
            tar.fillRect(xstat + 25, (int) (yopera - opsize), 5, (int) opsize);
            tar.setColor(Color.black);
            tar.drawRect(xstat + 25, (int)(yopera-opsize), 5, (int)opsize);
            yopera -= opsize;
           }
        }
       }
     }
     // The operation count is centred in the 20-pixel bar at ycenter, 8 pixels below the middle of
     // the cycle bar; text 6 pixels wide gives an offset of 7.
     tmptext.setLength(0);
     tmptext.append(nofop);

     Graphics2D g2=(Graphics2D)tar;
     FontRenderContext frc = g2.getFontRenderContext();
     Rectangle2D lm = tar.getFont().getStringBounds(tmptext.toString(),frc);
     int XXX = (int)(20-lm.getWidth()) >> 1;
     CoolDrawString(tar, xstat + 10 + XXX, ycenter, tmptext.toString(), false);


     // The operator count badge appears only for counts above 1, centred the same way with 2
     // pixels of padding on each side.
     int nofstatopers = owner.wortab.GetOpers(stat);
     if (nofstatopers > 1)
     {
       lm = tar.getFont().getStringBounds("" + nofstatopers, frc);
       int w = (int) lm.getWidth() + 4;
       int XX = (20 - w) >> 1;
       tar.setColor(Color.orange);
       tar.fillRect(xstat + 10 + XX, ycenter - 20 - 5 - 1, w, 13);
       tar.setColor(Color.black);
       tar.drawRect(xstat + 10 + XX, ycenter - 20 - 5 - 1, w, 13);
       tar.drawString("" + nofstatopers, xstat + 10 + XX + 2 + 1, ycenter - 25 + 10);
     }

     tar.setColor(Color.black);
     // The station number is shown counting from 1; xstring starts 4 pixels further left for
     // two-digit numbers.
     tmptext.setLength(0); tmptext.append(stat + 1);
     tar.drawString(tmptext.toString(), xstring, 195);

     // In variant model 0, the fastest and slowest variant totals are marked when they differ;
     // during a drag with a target, GetFastSlowVariantOP receives the grabbed operation. A green
     // line marks the fastest when it is under the peak. The slowest gets a red line, or a red P
     // badge at the peak top when it exceeds the peak.
     if (owner.variantmodel == 0)
     {
       if (dragflyingstat == -1)
         owner.wortab.GetFastSlowVariant(stat);
       else
         owner.wortab.GetFastSlowVariantOP(stat, draggedop);

       if (owner.wortab.slowvar > owner.wortab.fastvar)
       {
         if (owner.wortab.fastvar < ptime)
         {
           double slvar = 160 * (owner.wortab.fastvar / mptime);
           tar.setColor(Color.green);
           tar.drawLine(xstat + 9, (int) (180 - slvar), xstat + 9 + 22, (int) (180 - slvar));
           tar.setColor(Color.black);
           tar.drawRect(xstat + 8, (int) (180 - slvar) - 1, 24, 2);
         }
         if (owner.wortab.slowvar > ptime)
         {
           tar.setColor(Color.red);
           tar.fillRect(xstat + 10, (int) (180.0 - sheight), 12, 14);
           tar.setColor(Color.black);
           tar.drawRect(xstat + 10, (int) (180.0 - sheight), 12, 14);
           tar.setColor(Color.white);
           tar.drawString("P", xstat + 13, (int) (180.0 - sheight) + 11);
           tar.drawString("P", xstat + 14, (int) (180.0 - sheight) + 11);
         }
         else
         {
           double slvar = 160 * (owner.wortab.slowvar / mptime);
           tar.setColor(Color.red);
           tar.drawLine(xstat + 9, (int) (180 - slvar), xstat + 9 + 22, (int) (180 - slvar));
           tar.setColor(Color.black);
           tar.drawRect(xstat + 8, (int) (180 - slvar) - 1, 24, 2);
         }
       }
     }

     if (overflow)
     {
       tar.setColor(Color.red);
       drawOneArrowOV(tar, xstat + 20);
     }

     // Each of the three position slots shows an imposed value in yellow, else a computed one in
     // light red, else nothing.
     for (int p = 0; p < 3; p++)
     {
       if (mywsstruct.imposedpos[p] != null)
       {
         tar.setColor(Color.yellow);
         tar.fillOval(xstat + 10 + 3,  125 + 16 * p + 10 - 4, 14, 14);
         tar.setColor(Color.red);
         tar.drawOval(xstat + 10 + 3,  125 + 16 * p + 10 - 4, 14, 14);
         tar.setColor(Color.black);
         tar.drawString(mywsstruct.imposedpos[p], xstat + 10 + 3 + 6 - 2,  125 + 16 * p + 10 - 4 - 1 + 12);
       }
         else
       if (mywsstruct.computedpos[p] != null)
         {
           tar.setColor(new Color(255, 128, 128));
           tar.fillOval(xstat + 10 + 3,  125 + 16 * p + 10 - 4, 14, 14);
           tar.setColor(Color.red);
           tar.drawOval(xstat + 10 + 3,  125 + 16 * p + 10 - 4, 14, 14);
           tar.setColor(Color.black);
           tar.drawString(mywsstruct.computedpos[p], xstat + 10 + 3 + 6 - 2,  125 + 16 * p + 10 - 4 - 1 + 12);
         }
     }
     // The selected station gets a yellow outline between two red ones around the peak box.
     if (owner.wsgraph.SelectedStation == stat)
     {
       tar.setColor(Color.yellow);
       tar.drawRect(xstat + 10, (int)(180.0 - sheight), 20, (int)sheight);
       tar.setColor(Color.red);
       tar.drawRect(xstat + 9, (int)(180.0 - sheight) - 1, 22, (int)sheight + 2);
       tar.drawRect(xstat + 11, (int)(180.0 - sheight) + 1, 18, (int)sheight - 2);
     }
     // Marked clean last, so RepaintAll skips this station until something flags it again.
     owner.wortab.SetInvalidate(stat, false);

  }

  /**
   * Draws text with a one-pixel halo: six offset copies in the halo colour, then the text twice
   * one pixel apart for weight. invert false gives white text on a black halo; true gives black
   * text on a nearwhite halo.
   */
  void CoolDrawString(Graphics2D tar, int xstat, int ycenter, String str, boolean invert)
  {
    tar.setColor((invert) ? nearwhite : Color.black);
    tar.drawString(str, xstat, ycenter + 1);
    tar.drawString(str, xstat + 1, ycenter + 1);
    tar.drawString(str, xstat, ycenter - 1);
    tar.drawString(str, xstat + 1, ycenter - 1);
    tar.drawString(str, xstat - 1, ycenter);
    tar.drawString(str, xstat + 2, ycenter);
    tar.setColor((invert) ? Color.black : Color.white);
    tar.drawString(str, xstat,     ycenter);
    tar.drawString(str, xstat + 1, ycenter );
  }

  /**
   * Redraws into graph2D each station that wortab flags invalid; because drawOneStation clears the
   * flag, a second call right after draws nothing.
   */
  public void RepaintAll(Graphics2D tar)
  {
     for (int i = 0; i < owner.wortab.GetNOFWS(); i++)
       if (owner.wortab.GetInvalidate(i) )
         {
           drawOneStation(graph2D,i);
         }
  }

  /**
   * Clears the 40-pixel slice of the move band above a station, using the precedence view's
   * nearwhite; -1 means no station and does nothing.
   */
  public void cleanSelectedStation(Graphics2D tar, int stat)
  {
    if (stat == -1) return;
    int xstat = GetStationPos(stat);
    tar.setColor(owner.precgraph.thecont.nearwhite);
    tar.fillRect(xstat,0,40,19);
  }

 /**
  * Downward triangle 16 wide, base at y 4 and tip at y 16, filled in the caller's current colour
  * and outlined in black, which stays set afterwards.
  */
 public void drawOneArrow(Graphics2D tar, int xstat)
 { //8+8
        int []x=new int[4];
        int []y=new int[4];
        x[0]=xstat-8;x[1]=xstat+8;x[2]=xstat;x[3]=x[0];
        y[0]=4;y[1]=4;y[2]=16;y[3]=y[0];
  tar.fillPolygon(x,y,3);
  tar.setColor(Color.black);
  tar.drawPolyline(x,y,4);
 }

 /**
  * Upward triangle 20 wide, from the baseline at y 180 to a tip at y 160, marking an overflowing
  * station.
  */
 public void drawOneArrowOV(Graphics2D tar, int xstat)
 {
        int []x=new int[4];
        int []y=new int[4];
        x[0]=xstat-10;x[1]=xstat+10;x[2]=xstat;x[3]=x[0];
        y[0]=180;y[1]=180;y[2]=160;y[3]=y[0];
  tar.fillPolygon(x,y,3);
  tar.setColor(Color.black);
  tar.drawPolyline(x,y,4);
 }


 /**
  * Red move-band arrow over a station's centre; does nothing for -1.
  */
 public void drawOneSelectedStation(Graphics2D tar, int stat)
 {
   if (stat == -1) return;
    int xstat = 20 + GetStationPos(stat);
    int []x=new int[4];
    int []y=new int[4];
    tar.setColor(Color.red);
    x[0]=xstat-8;x[1]=xstat+8;x[2]=xstat;x[3]=x[0];
    y[0]=4;y[1]=4;y[2]=16;y[3]=y[0];
  tar.fillPolygon(x,y,3);
  tar.setColor(Color.black);
  tar.drawPolyline(x,y,4);
 }

/**
 * Skips painting while owner.loadbegin is set. Otherwise it checks the buffer size, redraws the
 * invalid stations and copies the station image; during a drag it shows the drag buffer as
 * mouseDragged left it. The clear covers a fixed 1600 by 250.
 */
protected void paintComponent(Graphics g)
  {
   if (owner.loadbegin) return;
   if (!iamdragging)
   {
    CheckOffscreenSize();
    RepaintAll(graph2D);
    g.clearRect(0, 0, 1600, 250);
    g.drawImage(offScreenBuffer, 0, 0, null);
  }
  else
  {
   g.clearRect(0, 0, 1600, 250);
   // The part of the shared drag buffer beyond this panel's width is whitened, so a wider panel's
   // leftover image does not show.
   draggraph2D.setColor(Color.white);
   draggraph2D.fillRect(offScreenBuffer.getWidth(),0 , dragoffScreenBuffer.getWidth() - offScreenBuffer.getWidth(), dragoffScreenBuffer.getHeight());
    g.drawImage(dragoffScreenBuffer, 0, 0, null);
  }
  }

  /**
   * Two popups: jPopupMenuCont for a click on a station outside its operations, and
   * jPopupMenuContOP for a click on an operation. Both carry station movability and freeze items;
   * the operation popup also has operation movability and two reveal items.
   */
  private JMenu jMenu1;
  private JMenu jMenu3;
  private JMenu jMenu4;
  private JMenuItem jMenuFreeze;
  private JMenuItem jMenuFreeze1;
  private JMenuItem jMenuItem2;
  private JMenuItem jMenuItem3;
  private JMenuItem jMenuItem5;
  private JMenuItem jMenuItem6;
  private JMenuItem jMenuItemWSMov;
  private JMenuItem jMenuItemWSUnMov;
  private JMenuItem jMenuShowInOpers;
  private JMenuItem jMenuShowInPrec;
  private JPopupMenu jPopupMenuCont;
  private JPopupMenu jPopupMenuContOP;
  private JSeparator jSeparator1;
  private JSeparator jSeparator2;
  private JSeparator jSeparator3;

  /**
   * Builds both popups and wires each item to its handler; each popup refreshes its enable states
   * through FillMenuPossibilities just before it shows. Icons load from /Gifs on the class path.
   */
  private void initComponents() {
    jPopupMenuCont = new JPopupMenu();
    jMenu1 = new JMenu();
    jMenuItem2 = new JMenuItem();
    jMenuItem3 = new JMenuItem();
    jSeparator2 = new JSeparator();
    jMenuFreeze = new JMenuItem();
    jPopupMenuContOP = new JPopupMenu();
    jMenu3 = new JMenu();
    jMenuItem5 = new JMenuItem();
    jMenuItem6 = new JMenuItem();
    jMenu4 = new JMenu();
    jMenuItemWSMov = new JMenuItem();
    jMenuItemWSUnMov = new JMenuItem();
    jSeparator1 = new JSeparator();
    jMenuShowInPrec = new JMenuItem();
    jMenuShowInOpers = new JMenuItem();
    jSeparator3 = new JSeparator();
    jMenuFreeze1 = new JMenuItem();

    jPopupMenuCont.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuCanceled(PopupMenuEvent evt) {
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
      }
      public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
        jPopupMenuContPopupMenuWillBecomeVisible(evt);
      }
    });

    jMenu1.setText("WS Movable");
    jMenuItem2.setIcon(new ImageIcon(getClass().getResource("/Gifs/lockopen.gif")));
    jMenuItem2.setText("Set Movable");
    jMenuItem2.setActionCommand("Set Station Movable");
    jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem2ActionPerformed(evt);
      }
    });

    jMenu1.add(jMenuItem2);

    jMenuItem3.setIcon(new ImageIcon(getClass().getResource("/Gifs/lockclose.gif")));
    jMenuItem3.setText("Set Unmovable");
    jMenuItem3.setActionCommand("Set Station Unmovable");
    jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem3ActionPerformed(evt);
      }
    });

    jMenu1.add(jMenuItem3);

    jPopupMenuCont.add(jMenu1);

    jPopupMenuCont.add(jSeparator2);

    jMenuFreeze.setText("Freeze Station");
    jMenuFreeze.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuFreezeActionPerformed(evt);
      }
    });

    jPopupMenuCont.add(jMenuFreeze);

    jPopupMenuContOP.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuCanceled(PopupMenuEvent evt) {
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
      }
      public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
        jPopupMenuContOPPopupMenuWillBecomeVisible(evt);
      }
    });

    jMenu3.setText("OP Movable");
    jMenu3.addMenuListener(new MenuListener() {
      public void menuCanceled(MenuEvent evt) {
      }
      public void menuDeselected(MenuEvent evt) {
      }
      public void menuSelected(MenuEvent evt) {
        jMenu3MenuSelected(evt);
      }
    });

    jMenuItem5.setIcon(new ImageIcon(getClass().getResource("/Gifs/lockopen.gif")));
    jMenuItem5.setText("Set Movable");
    jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem5ActionPerformed(evt);
      }
    });

    jMenu3.add(jMenuItem5);

    jMenuItem6.setIcon(new ImageIcon(getClass().getResource("/Gifs/lockclose.gif")));
    jMenuItem6.setText("Set Unmovable");
    jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem6ActionPerformed(evt);
      }
    });

    jMenu3.add(jMenuItem6);

    jPopupMenuContOP.add(jMenu3);

    jMenu4.setText("WS Movable");
    jMenuItemWSMov.setIcon(new ImageIcon(getClass().getResource("/Gifs/lockopen.gif")));
    jMenuItemWSMov.setText("Set Movable");
    jMenuItemWSMov.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWSMovActionPerformed(evt);
      }
    });

    jMenu4.add(jMenuItemWSMov);

    jMenuItemWSUnMov.setIcon(new ImageIcon(getClass().getResource("/Gifs/lockclose.gif")));
    jMenuItemWSUnMov.setText("Set Unmovable");
    jMenuItemWSUnMov.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemWSUnMovActionPerformed(evt);
      }
    });

    jMenu4.add(jMenuItemWSUnMov);

    jPopupMenuContOP.add(jMenu4);

    jPopupMenuContOP.add(jSeparator1);

    jMenuShowInPrec.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
    jMenuShowInPrec.setText("Show In Precedence");
    jMenuShowInPrec.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuShowInPrecActionPerformed(evt);
      }
    });

    jPopupMenuContOP.add(jMenuShowInPrec);

    jMenuShowInOpers.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
    jMenuShowInOpers.setLabel("Show In Operators");
    jMenuShowInOpers.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuShowInOpersActionPerformed(evt);
      }
    });

    jPopupMenuContOP.add(jMenuShowInOpers);

    jPopupMenuContOP.add(jSeparator3);

    jMenuFreeze1.setText("Freeze Station");
    jMenuFreeze1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuFreeze1ActionPerformed(evt);
      }
    });

    jPopupMenuContOP.add(jMenuFreeze1);

    // No layout manager is set; the panel paints everything itself and adds no child components.
    setLayout(null);

    setDoubleBuffered(false);
  }

  private void jMenuShowInOpersActionPerformed(java.awt.event.ActionEvent evt) {
    owner.wsgraph.RevealInOperator();
  }

  /**
   * Operation popup: the station items follow the flags, while the operation items are set later
   * by jMenu3MenuSelected when that submenu opens.
   */
  private void jPopupMenuContOPPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
  FillMenuPossibilities();
  jMenuItemWSMov.setEnabled(wscanbesetmovable);
  jMenuItemWSUnMov.setEnabled(wscanbesetunmovable);
  jMenuFreeze1.setEnabled(freezeon);
  }

  /**
   * Freeze applies to the selected station and does nothing when none is selected.
   */
  private void jMenuFreeze1ActionPerformed(java.awt.event.ActionEvent evt) {
    if (owner.wsgraph.SelectedStation != -1)
      owner.csvtab.FreezeStation(owner.wsgraph.SelectedStation);
  }

  private void jPopupMenuContPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
    FillMenuPossibilities();
    jMenuItem2.setEnabled(wscanbesetmovable);
    jMenuItem3.setEnabled(wscanbesetunmovable);
    jMenuFreeze.setEnabled(freezeon);
  }

  /**
   * Works out which station items make sense. All are off when no station is selected or the
   * selected one is empty. Freeze is off when the first operation is both fixed and unmovable. For
   * the movable items: all unmovable enables only Set Movable, all movable enables only Set
   * Unmovable, and a mix enables both.
   */
  public void FillMenuPossibilities()
    {
      wscanbesetmovable = true; wscanbesetunmovable = true; freezeon = true;
      if (owner.wsgraph.SelectedStation == -1)
      {
        freezeon = false;
        wscanbesetmovable = false;
        wscanbesetunmovable = false;
      }
      else
      {
        int nofops = owner.wortab.GetOperations(owner.wsgraph.SelectedStation);
        if (nofops == 0)
        {
          freezeon = false;
          wscanbesetmovable = false;
          wscanbesetunmovable = false;
        }
        else
        {
          if (owner.csvtab.GetFix(owner.wortab.ws[0]) && !owner.csvtab.GetMovable(owner.wortab.ws[0])) freezeon = false; else freezeon = true;
          boolean allmovable = true, allunmovable = true;

          for (int i = 0; i < nofops; i++)
          if (owner.csvtab.GetMovable(owner.wortab.ws[i])) allunmovable = false; else allmovable = false;
          if (allunmovable) { wscanbesetunmovable = false; wscanbesetmovable = true; }
          if (allmovable) { wscanbesetunmovable = true; wscanbesetmovable = false; }
        }
      }
    }


  private void jMenuFreezeActionPerformed(java.awt.event.ActionEvent evt) {
    if (owner.wsgraph.SelectedStation != -1)
      owner.csvtab.FreezeStation(owner.wsgraph.SelectedStation);
  }

  /**
   * Enables only the opposite of the selected operation's current movability; with no selected
   * operation, the items keep their last state.
   */
  private void jMenu3MenuSelected(MenuEvent evt) {
  if (owner.wsgraph.SelectedOperation != -1)
  {
    if (owner.csvtab.GetMovable(owner.wsgraph.SelectedOperation))
    {
      jMenuItem5.setEnabled(false); jMenuItem6.setEnabled(true);
    }
    else
    {
      jMenuItem5.setEnabled(true); jMenuItem6.setEnabled(false);
    }
  }
  }

  /**
   * Focuses the precedence view on the selected operation.
   */
  private void jMenuShowInPrecActionPerformed(java.awt.event.ActionEvent evt) {
    owner.SetPrecFocus(owner.wsgraph.SelectedOperation);
  }

  /**
   * Both station menus call SetOneStationMovable on the selected station and report it in the
   * footer, where the number counts from 0, while the chart labels count from 1.
   */
  private void jMenuItemWSUnMovActionPerformed(java.awt.event.ActionEvent evt) {
    owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, false);
    owner.SetFooter("Set station " + owner.wsgraph.SelectedStation + " unmovable.", 0);
  }

  private void jMenuItemWSMovActionPerformed(java.awt.event.ActionEvent evt) {
    owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, true);
    owner.SetFooter("Set station " + owner.wsgraph.SelectedStation + " movable.", 0);
  }

  private void jMenuItem6ActionPerformed(java.awt.event.ActionEvent evt) {
    owner.csvtab.SetOneOperationMovable(owner.wsgraph.SelectedOperation,  false);
    owner.SetFooter("Set operation " + owner.wsgraph.SelectedOperation+ " unmovable.", 0);
  }

  private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt) {
    owner.csvtab.SetOneOperationMovable(owner.wsgraph.SelectedOperation,  true);
    owner.SetFooter("Set operation " + owner.wsgraph.SelectedOperation+ " movable.", 0);
  }

  private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
    owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, false);
    owner.SetFooter("Set station " + owner.wsgraph.SelectedStation+ " unmovable.", 0);
  }

  private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
    owner.csvtab.SetOneStationMovable(owner.wsgraph.SelectedStation, true);
    owner.SetFooter("Set station " + owner.wsgraph.SelectedStation+ " movable.", 0);
  }

  /**
   * Opens a modal dialog with the station's operator count and current position. On a non-zero
   * RetValue it records an undo entry first, then sets the position, recomputes the allowed
   * stations for the selected operation, and redraws the move band and chart.
   */
  public void EditWSPosition()
  {
    AskPosition mywin = new AskPosition(owner, true, owner.wortab.GetOpers(owner.wsgraph.SelectedStation),
                                        owner.wortab.GetStationPosition(owner.wsgraph.SelectedStation), true);
    mywin.show();
    if (mywin.RetValue != 0)
    {
      owner.ODUndo.AddUndoChangeStationAttribute(owner.wsgraph.SelectedStation);
      owner.wortab.SetStationPosition(owner.wsgraph.SelectedStation, mywin.getNewTextFull());
      owner.wortab.SetInvalidate(owner.wsgraph.SelectedStation,true);
      owner.wsgraph.ResetPossWS();
      if (owner.wsgraph.SelectedOperation != -1)
       owner.wsgraph.SetPossWS(owner.wsgraph.SelectedOperation);
      if (owner.wsgraph.SelectedOperation != -1)
        owner.wsgraph.thecont.DrawPossWs(owner.wsgraph.thecont.graph2D);
      owner.wsgraph.repaint();
      owner.wsgraph.thedetail.repaintdetail = true;
      repaint();
    }
  }


  /**
   * Single-page Printable: page 0 renders through PrepareGraph2Print at scale 1, and any later
   * index returns NO_SUCH_PAGE.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
    throws java.awt.print.PrinterException
  {
  if (pageIndex>=(1)) return Printable.NO_SUCH_PAGE;
  Graphics2D g2=(Graphics2D)g;
  PrepareGraph2Print(g2, 1.0);
    return Printable.PAGE_EXISTS;
  }

    public void mouseMoved(MouseEvent e) {
  }

 /**
  * Renders the chart at half size into printer graphics. nearwhite is set to white for the
  * duration so cleared areas match the paper, the header is drawn, and stations are drawn directly
  * to g2 in rows. The scale and 40-pixel shift are undone at the end and every station is flagged
  * invalid, because drawOneStation marked them clean while drawing to the printer rather than the
  * buffer.
  */
 public void PrepareGraph2Print(Graphics2D g2,double coeff)
 {
  g2.setColor(Color.white);
  g2.fillRect(0,0,2000,2000);
  g2.translate(((double)owner.xdecal/coeff) , ((double)owner.ydecal/coeff)  );
  Color oldnearwhite = nearwhite;
  nearwhite = Color.white;
  owner.DrawHeader(g2);
  g2.scale(0.5,0.5);
  g2.translate(0.0,40.0);
  int decal;
  int curcount = 0;
  double olddecal = 0.0;
  // Row width is 2*(printwidth-15) in unscaled pixels; the 15 is given back after the loop.
  owner.printwidth-=15;
  for (int i = 0; i < owner.wortab.GetNOFWS(); i++)
  {
     int xstat = GetStationPos(i);
     // Row wrap: with printwidth 400, a row holds 770. A station at 800 passes it, so decal is 800
     // mod 770 = 30, and the shift totals -800 across and 200 down, putting it at 0. The next wrap
     // needs x above 1570; at 1600 the old 30 is added back and a decal of 60 taken, for a total
     // of -1600.
     if (xstat - olddecal - (owner.printwidth * curcount * 2) > (2 * owner.printwidth) )
     {
       g2.translate(olddecal, 0.0);
       decal = xstat % (owner.printwidth * 2);
       g2.translate(-2 * owner.printwidth - decal, 200.0);
       olddecal = decal;
       curcount++;
     }
     drawOneStation(g2, i);
  }
  owner.printwidth+=15;
  g2.scale(2.0,2.0);
  g2.translate(0.0,-40.0);
  owner.wortab.InvalidateAll();
  nearwhite = oldnearwhite;
 }
}
