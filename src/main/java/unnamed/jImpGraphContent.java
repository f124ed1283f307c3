/*
 * Draws and edits a graph of variants held in owner.vartab.treeleaf: each entry is a box at its
 * stored x, y, and each index listed in its precstr string becomes an arrow between two boxes.
 * Mouse presses hit-test boxes and arrows, then change the selection, start a move drag or a
 * rubber-band selection, open the operation popup, or finish an add-successor gesture started from
 * that popup. Painting goes through an offscreen image shared from owner.superowner, and isup2date
 * marks that image stale. During a move drag a second shared image holds everything except the
 * selected entries, so each frame only redraws the selection. AllocateOffscreenBuffer must run
 * before the first paint, since it sets graph2D.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Listens to its own motion events; the press and release listeners are added in the constructor
 * and the exit listener in initComponents.
 */
public class jImpGraphContent extends JPanel implements MouseMotionListener
{
	/**
	 * Drawing area in pixels. The constructor replaces these with 1200 by 1200, and they bound the
	 * grid, the clamping of moved boxes and the preferred size.
	 */
	public int sizex = 1000;
	public int sizey = 800;

	public MainProjectFrame 		owner;
	
	/**
	 * Graphics of offScreenBuffer, the full picture copied to the screen by paintComponent; after
	 * AllocateOffscreenBuffer both point at owner.superowner's image.
	 */
	Graphics2D					graph2D;		// For Onscreen  painting
	BufferedImage				offScreenBuffer;
	
	/**
	 * Latest drag position, and the position of the previous drag event, so the selection moves by
	 * the step between events.
	 */
	int	dragX, dragY;
	int	lastx, lasty;
	
	/**
	 * Holds the graph without the selected entries during a move drag, and the add-successor
	 * overlay otherwise; both come from owner.superowner.
	 */
	Graphics2D					graph2Dtmp;
	BufferedImage				offScreenBuffertmp;

	Color  lightgreen ;
	Color  nearwhite ;
	Color  lesswhite ;
	Color  IDLECOL ;
	Color  ARROWCOL ;
	Color  darkgreen ;

	int currentlydragged;

	/**
	 * A value of 0 makes the next paintComponent rebuild offScreenBuffer through
	 * RepaintGraph(false), which sets it back to 1.
	 */
	int isup2date;

	/**
	 * Box size: the left cellwidth - perwidth = 70 pixels hold the name and the right 50 pixels
	 * the percentage.
	 */
	public final int cellwidth = 120;
	public final int perwidth = 50;

	public final int cellheight = 16;
	
	/**
	 * Scratch corners shared by DrawOneArrow and PaintOneVariant for their triangles; only the
	 * first three slots are used.
	 */
	public int []	xptbuf;
	public int []	yptbuf;
	
	int succnbr;
	int decalx;
	int decaly;

	/**
	 * Filled by GetSuccessors with the indices parsed from one precstr. Every call overwrites it,
	 * so a caller that calls again or recurses must copy it first, as SelectPred does. It has room
	 * for 256 entries.
	 */
	public int [] succ;
	public int pressedx;
	public int pressedy;
	/**
	 * Gesture chosen on press: 1 is a rubber-band selection from empty space, 2 moves the selected
	 * boxes, 0 is none. iamdragging becomes 1 once the pointer has moved more than 2 pixels from
	 * the press.
	 */
	public int dragtype ;
	public int iamdragging ;
	/**
	 * Set by the Add successor menu item. While true, mouseMoved tracks curmovex, curmovey and
	 * paintComponent draws orange arrows from each selected box to that point, until the next
	 * press or until the pointer leaves the panel.
	 */
	public boolean iamadding;
	public int curmovex ;
	public int curmovey ;
	/**
	 * Ends of the arrow found by CheckAllPrecedences when a menu click lands near an arrow's
	 * midpoint.
	 */
	public int	prec2removetar;
	public int	prec2removesrc;
	JMenu jAlign;
	private JMenuItem jMenuAddSuccessor;
	private JMenuItem jMenuAlignHorz;
	private JMenuItem jMenuAlignVert;
	JMenuItem jMenuSelectAllPreds;
	private JMenuItem jMenuSpreadH;
	private JMenuItem jMenuSpreadV;
	JPopupMenu jPopupMenuOperation;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	JMenu jSpread;

	public jImpGraphContent(MainProjectFrame theowner) 
	{
		// The menus are built before owner is stored; initComponents only touches this panel's own
		// items.
		initComponents();

		owner=theowner;
		sizex = 1200 ;
		sizey = 1200 ;

		// The temporary image and its graphics come from owner.superowner, so they must already
		// exist there when this panel is built.
		offScreenBuffertmp = owner.superowner.offScreenBuffertmpimp;
		graph2Dtmp = owner.superowner.graph2Dtmpimp;

		nearwhite = new Color(240, 240, 240);
		lesswhite = new Color(220, 220, 220);
		
		IDLECOL= new Color ( 0,180, 0 );
		ARROWCOL= new Color ( 255,0,128 );
		darkgreen = new Color(0, 128, 0);
		lightgreen = new Color(80, 255, 80);

		xptbuf = new int[4];
		yptbuf = new int[4];

		succ = new int[256];

		iamdragging=0;

		this.addMouseListener(new MouseAdapter() {
			// The order matters. The hit test runs first, and a pending add-successor gesture
			// consumes the press. Then the selection is updated and the drag type chosen, and only
			// then is the popup opened for right, middle or Control clicks.
			public void mousePressed(MouseEvent evt) {
				pressedx=evt.getX();
				pressedy=evt.getY();
				int ret=CheckAllOperations(pressedx, pressedy);
				// Completing an add: the clicked box gets every selected entry appended to its
				// precstr. Clicking empty space only cancels, without recording an undo step.
				if (iamadding) {
					iamadding = false;
					if (ret == -1)
						return;

					// Undo is recorded once, before any precstr changes.
					owner.ODUndo.AddUndoChangeImplicitVariants("Undo add variant successors.");
					owner.SetFooter("Add variant successor(s)", 0);
					for (int i = 0; i < owner.vartab.GetNofVar(); i++)
						if (owner.vartab.treeleaf[i].selected == 1) {
							AddOneImplicitSuccessor(ret, i);
							RepaintGraph(false);
							repaint();
						}
					owner.SendTree(0, true);
					return;
				}
				iamadding = false;

				// Without Shift, a press on empty space clears the selection. With Shift the
				// rubber band started below adds to the selection instead.
				if (!evt.isShiftDown())
					if (ret == -1) {
						CleanAllSelection();
						RepaintGraph(false);
					}
				iamdragging = 0;
				if (ret==-1) {
					dragtype = 1;
				} else {
					if (!evt.isShiftDown()) {
						// Pressing an unselected box makes it the only selection, while pressing
						// an already selected box keeps the group so that the whole group moves.
						if (ret != -1) 
							if (owner.vartab.treeleaf[ret].selected == 0) {
								CleanAllSelection();
								owner.vartab.treeleaf[ret].selected = 1;
								owner.variantgraph.SetDownPanel();

							}
						isup2date = 0;
						RepaintGraph(false);
						repaint();
					}
					// start dragging a variant
					currentlydragged = ret;
					// With Shift held the pressed box joins the existing selection.
					owner.vartab.treeleaf[ret].selected = 1;
					owner.variantgraph.SetDownPanel();
					// Offset from the press point to the box's top-left corner.
					decalx = owner.vartab.treeleaf[ret].x - pressedx;
					decaly = owner.vartab.treeleaf[ret].y - pressedy;
					dragtype = 2;
				}

				// Right or middle button, or Control, opens a menu after the selection above has
				// been applied.
				if ((((evt.getModifiers() & InputEvent.BUTTON3_MASK)!=0) ||
					(((evt.getModifiers() & InputEvent.BUTTON2_MASK)!=0)) ||
					(evt.isControlDown())))      
					{
						if ( ret != -1 ) {
							// Select All Predecessors starts from one entry, so it is enabled only
							// with exactly one entry selected; Align and Spread need at least two.
							int cou = CountSelection();
							jMenuSelectAllPreds.setEnabled(cou == 1);
							if (cou > 1) {
								// at least one block
								jAlign.setEnabled(true);
								jSpread.setEnabled(true);
								jPopupMenuOperation.show(owner.variantgraph.thecont, pressedx, pressedy);
							}
							else {
								jAlign.setEnabled(false);
								jSpread.setEnabled(false);
								jPopupMenuOperation.show(owner.variantgraph.thecont, pressedx, pressedy);
							}
						} else {
							// We must find one precedence
							int ret2 = CheckAllPrecedences(pressedx, pressedy);
							if (ret2 != -1)  {
								owner.variantgraph.ShowDeletePopUp(pressedx, pressedy);
							}
						};
					}
			}
		});

		this.addMouseListener(new MouseAdapter() 
		{
			public void mouseReleased(MouseEvent evt) 
			{
				// Release ends any gesture. A rubber band that actually moved adds its enclosed
				// boxes, and a finished move marks the buffer stale so the next paint redraws
				// everything at the new positions.
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				switch (dragtype) {
				case 1:
					if (iamdragging == 1) {
						AddSelectionRect();
					}
					break;
				case 2: // Drag ONE variant
					isup2date = 0;
					break;
				default:
					break;
				}
				dragtype = 0;
				iamdragging = 0;
				repaint();
			}
		});
		this.addMouseMotionListener(this);
	}
	
	/**
	 * Creates an indexed-colour image with a font set, then points offScreenBuffer and graph2D at
	 * the image and graphics held by owner.superowner, which later painting uses.
	 */
	public void AllocateOffscreenBuffer() 
	{
		offScreenBuffer = new BufferedImage(sizex, sizey, BufferedImage.TYPE_BYTE_INDEXED);
		graph2D = offScreenBuffer.createGraphics();
		graph2D.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));

		offScreenBuffer = owner.superowner.offScreenBufferimp;
		graph2D = owner.superowner.graph2Dimp;
	}
	
	/**
	 * Counts entries whose selected flag is exactly 1.
	 */
	public int CountSelection()
	{
		int i,count;
		count = 0;

		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1)
				count++;
		return count;
	}
	
	/**
	 * Clears every flag and then calls SetDownPanel. The picture is not redrawn here, so callers
	 * repaint afterwards.
	 */
	public void CleanAllSelection()
	{
		int i;
		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			owner.vartab.treeleaf[i].selected=0;
		owner.variantgraph.SetDownPanel();
	}
	
	/**
	 * Returns the lowest index whose box strictly contains the point, or -1; points on a box
	 * border do not count. Example: a box at (100, 50) is hit from (101, 51) to (219, 65).
	 */
	public int CheckAllOperations(int sx, int sy) 
	{
		int i;

		for (i = 0; i < owner.vartab.GetNofVar(); i++) {
			int x = owner.vartab.treeleaf[i].x;
			int y = owner.vartab.treeleaf[i].y;
			if ((sx > x) && (sy > y) && (sx < x + cellwidth) && (sy < y + cellheight))
				return i;
		}
		return -1;
	}
	
	/**
	 * Selects only boxes lying strictly inside the rectangle between the press and the last drag
	 * point, and never clears earlier selections. Example: press (10, 10) and drag to (300, 100)
	 * selects a box at (20, 30), since 140 < 300 and 46 < 100, but not a box at (200, 30), since
	 * 320 > 300.
	 */
	public void AddSelectionRect()
	{
		int i;
		int x,y;

		int begx = Math.min(pressedx, dragX);
		int begy = Math.min(pressedy, dragY);
		int six = Math.abs(pressedx - dragX);
		int siy = Math.abs(pressedy - dragY);
		int foundone=0;

		for (i=0; i<owner.vartab.GetNofVar(); i++) {
			x  = owner.vartab.treeleaf[i].x;
			y  = owner.vartab.treeleaf[i].y;
			if (
				(x > begx)
			&&	(y > begy)
			&&	(x + cellwidth < six + begx)
			&& (y + cellheight < begy + siy)
			)
			{ 
				owner.vartab.treeleaf[i].selected=1;
				foundone = 1;
			}
		}
		
		// The buffer is redrawn only when something got selected; the release handler repaints the
		// screen afterwards.
		if (foundone == 1) {
			owner.SetFooter("Capture Variant(s)", 0);
			RepaintGraph(false);
		}

		owner.variantgraph.SetDownPanel();	// update buttons
	}

	/**
	 * Renders the unselected part of the graph into the temporary image once; each drag frame then
	 * starts from a copy of it.
	 */
	public void InitDrag()
	{
		RepaintGraph(true);
	}
			
	
	/**
	 * The first event more than 2 pixels from the press starts the gesture, and later events act
	 * on it. A rubber band needs no set-up, while a move records undo and prepares the background.
	 */
	public void mouseDragged(MouseEvent e)
	{
		int i;

		dragX=e.getX();
		dragY=e.getY();
		
		if (iamdragging==0) {
			if ((Math.abs(dragX - pressedx) > 2) || (Math.abs(dragY - pressedy) > 2)) {
				iamdragging = 1;
				switch (dragtype) {
				case 2:
					owner.ODUndo.AddUndoChangeImplicitVariants("Undo move variants.");
					owner.SetFooter("Move Variant(s)", 0);
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					// The background leaves out the selected boxes and every arrow touching them,
					// so it stays valid while they move.
					InitDrag();
					// Steps are measured from the press point, so the first step includes the
					// pixels already travelled.
					lastx = pressedx;
					lasty = pressedy;
					break;
				default:
					break;
				}
			}
		}
		else {
			switch (dragtype) {
			case 2:
				for (i = 0; i < owner.vartab.GetNofVar(); i++) {
					if (owner.vartab.treeleaf[i].selected == 1) {
						// Each selected box moves by the step since the previous event; for lastx
						// 100 and dragX 110, x grows by 10. The box is then clamped so it stays
						// entirely inside sizex by sizey.
						owner.vartab.treeleaf[i].x -= lastx - dragX;
						owner.vartab.treeleaf[i].y -= lasty - dragY;
						if (owner.vartab.treeleaf[i].x < 0)
							owner.vartab.treeleaf[i].x = 0;
						if (owner.vartab.treeleaf[i].y < 0)
							owner.vartab.treeleaf[i].y = 0;
						if (owner.vartab.treeleaf[i].x + cellwidth > sizex)
							owner.vartab.treeleaf[i].x = sizex - cellwidth;
						if (owner.vartab.treeleaf[i].y + cellheight > sizey)
							owner.vartab.treeleaf[i].y = sizey - cellheight;
					}
				};
				lastx = dragX;
				lasty = dragY;
				break;
			default:
				break;
			};
			repaint();
		}
	}
	

	/**
	 * Draws shadows, then arrows, then boxes, so arrows pass over shadows but under every box.
	 * With limited false it redraws offScreenBuffer in full and marks it up to date. With true it
	 * draws into the temporary image and leaves out selected boxes and any arrow touching one;
	 * paintComponent adds those back on each drag frame.
	 */
	public void RepaintGraph(boolean limited) 
	{
		int i, j, nbr;
		if (limited == false) {
			clearScreen(graph2D);

			// Draw the shadow first
			for (i = 0; i < owner.vartab.GetNofVar(); i++) {
				PaintOneVariant(graph2D, i, true);
			}
			for (i = 0; i < owner.vartab.GetNofVar(); i++) {
				// GetSuccessors refills succ for each i, so the inner loop must finish before the
				// next call.
				nbr = GetSuccessors(i);
				for (j = 0; j < nbr; j++) {
					// Draw this arrow
					DrawOnePrecedence(graph2D, i, succ[j], 0);
				};
			};
			for (i = 0; i < owner.vartab.GetNofVar(); i++) 
				PaintOneVariant(graph2D, i, false);

			isup2date = 1;
		} else {
			clearScreen(graph2Dtmp);
			for (i = 0; i < owner.vartab.GetNofVar(); i++)
				if (owner.vartab.treeleaf[i].selected == 0)				
					PaintOneVariant(graph2Dtmp, i, true);
			// Draw arrows before the variants
			for (i = 0; i < owner.vartab.GetNofVar(); i++)
				if (owner.vartab.treeleaf[i].selected != 1) {
					nbr  = GetSuccessors(i);
					for (j = 0; j < nbr; j++) 
						if (owner.vartab.treeleaf[succ[j]].selected != 1) {
							// Draw this arrow
							DrawOnePrecedence(graph2Dtmp, i, succ[j], 0);
						}
				}

			for (i = 0; i < owner.vartab.GetNofVar(); i++)
				if (owner.vartab.treeleaf[i].selected == 0)				
					PaintOneVariant(graph2Dtmp, i, false);
			
		}
	}
	
	/**
	 * Parses precstr as decimal indices, each followed by ';', into succ and returns their count;
	 * the text must hold only digits and semicolons. Example: for "12;3;", value goes 1, 10, 12,
	 * 120, then 120 / 10 = 12, and next 3. So succ starts with 12 and 3, and 2 is returned. An
	 * empty string gives 0.
	 */
	int GetSuccessors(int thevar) 
	{
		String tmp;
		tmp = owner.vartab.treeleaf[thevar].precstr;
		int x = 0;
		succnbr = 0;
		int value = 0;
		while (x < tmp.length()) {
			while ((x < tmp.length()) && (tmp.charAt(x) != ';')) { value += tmp.charAt(x) - '0'; value *=10; x++; }
			value /= 10;
			succ[succnbr] = value;
			value = 0;
			succnbr++;
			// Skips the ';'. A last entry without one is still read, because the inner loop stops
			// at the string's end.
			x++;
		};
		return succnbr;
	}
	
	/**
	 * Rebuilds var's precstr from its parsed list, dropping any reference to var itself. It
	 * appends targetvar unless targetvar is already present or equals var. Example: var 2 with
	 * "3;2;5;" and target 7 becomes "3;5;7;"; with target 5 it becomes "3;5;".
	 */
	public void AddOneImplicitSuccessor(int var,int targetvar) 
	{
		int i;
		int nbr = GetSuccessors(var);
		boolean mustadd = true;
		StringBuffer tmp=new StringBuffer();

		for (i = 0; i < nbr; i++)
			if (succ[i] != var) {
				tmp.append(succ[i] + ";");
				if (succ[i] == targetvar)
					mustadd = false;
			};
		if (mustadd && (targetvar != var))
			tmp.append(targetvar + ";");
	
		owner.vartab.treeleaf[var].precstr = tmp.toString();
	}

	/**
	 * Rebuilds var's precstr without targetvar and without references to var itself; every copy of
	 * targetvar goes. Example: "3;5;3;" minus 3 becomes "5;".
	 */
	public void RemoveOneImplicitSuccessor(int var, int targetvar) 
	{
		int i, nbr;
		nbr = GetSuccessors(var);
		StringBuffer tmp =new StringBuffer();

		for (i=0; i<nbr; i++) 
			if ((succ[i] != var) && (succ[i] != targetvar))
				tmp.append(succ[i] + ";");
		owner.vartab.treeleaf[var].precstr = tmp.toString();
	}
	
	/**
	 * Source-over composite at the given opacity, used for the translucent rubber band.
	 */
	public AlphaComposite makeComposite(float alpha) 
	{
		int type = AlphaComposite.SRC_OVER;
		return(AlphaComposite.getInstance(type, alpha));
	}

	/**
	 * Clears a fixed area and rebuilds the main buffer when isup2date is 0. It then shows one of
	 * four pictures: the buffer with a rubber band, the buffer rebuilt from the drag background
	 * plus the selection, the buffer with add-successor arrows, or the plain buffer.
	 */
	protected void paintComponent(Graphics g)
	{
		int i, j, nbr;

		g.clearRect(0, 0, 1600, 1000);
		
		switch (isup2date) {
		case 0:
			RepaintGraph(false);
			break;
		default:
			break;
		};
		
		if (iamdragging == 1) {
			switch (dragtype) {
			case 1:
				g.drawImage(offScreenBuffer, 0, 0, null);
				// we draw selection rectangle ...
				g.setColor(Color.black);
				Graphics2D gg2 = (Graphics2D) g;
				Composite orgcom = gg2.getComposite();
				// At 10% opacity the graph stays visible under the band; the original composite is
				// restored before the outline is drawn.
				gg2.setComposite(makeComposite(0.1f));
				g.fillRect(Math.min(pressedx, dragX), Math.min(pressedy, dragY), Math.abs(pressedx - dragX), Math.abs(pressedy - dragY));
				gg2.setComposite(orgcom);
				g.setColor(Color.orange);
				g.drawRect(Math.min(pressedx, dragX), Math.min(pressedy, dragY), Math.abs(pressedx - dragX), Math.abs(pressedy - dragY));
				break;
			case 2:
				// We must re-draw selected and their connections 
				// We reset onscreen to the buffer without the selection
				offScreenBuffer.getGraphics().drawImage(offScreenBuffertmp, 0, 0, null);

				for (i = 0; i < owner.vartab.GetNofVar(); i++)
					if (owner.vartab.treeleaf[i].selected == 1)				
						PaintOneVariant(graph2D, i, true);
				for (i = 0; i < owner.vartab.GetNofVar(); i++) {
					nbr  = GetSuccessors(i);
					for (j = 0; j < nbr; j++) 
						if ((owner.vartab.treeleaf[i].selected == 1) || (owner.vartab.treeleaf[succ[j]].selected == 1)) {
							// Draw this arrow
							DrawOnePrecedence(graph2D, i, succ[j], 0);
						}
				}
				for (i = 0; i < owner.vartab.GetNofVar(); i++)
					if (owner.vartab.treeleaf[i].selected == 1)				
						PaintOneVariant(graph2D, i, false);
				
				g.drawImage(offScreenBuffer, 0, 0, null);
				break;
			default:
				break;
			}
		} else {
			if (iamadding) {
				// The add overlay is drawn on a copy in the temporary image, so the main buffer
				// stays free of the orange arrows.
				offScreenBuffertmp.getGraphics().drawImage(offScreenBuffer, 0, 0, null);
				graph2Dtmp.setColor(Color.orange);
				for (i = 0; i < owner.vartab.GetNofVar(); i++)
					if (owner.vartab.treeleaf[i].selected == 1)
						DrawOneArrow(graph2Dtmp, owner.vartab.treeleaf[i].x + cellwidth / 2, owner.vartab.treeleaf[i].y + cellheight / 2, curmovex, curmovey);
				g.drawImage(offScreenBuffertmp, 0, 0, null);
			} else {
				g.drawImage(offScreenBuffer, 0, 0, null);
			};
		};
	
	};
	
	/**
	 * Draws one entry, either as its gray shadow offset by 4 pixels or as the box itself. The
	 * first character of rootstr, which must not be empty, picks the colour: 'i' light green, 'n'
	 * dark green, 'r' red. Only 'n' entries get a second 50-pixel box below that shows
	 * percentage[0].
	 */
	public void PaintOneVariant(Graphics2D targetg, int thevar,boolean shadow) 
	{
		int x, y;
		boolean drawuserpercent=false;


		x = owner.vartab.treeleaf[thevar].x;
		y = owner.vartab.treeleaf[thevar].y;
		char first = owner.vartab.treeleaf[thevar].rootstr.charAt(0);
		drawuserpercent = (first == 'n');

		if (shadow) {
			x += 4;
			y += 4;
			// We write in Shadow color.
			targetg.setColor(Color.gray);
			targetg.fillRect(x, y, cellwidth, cellheight);
			if (drawuserpercent)
				targetg.fillRect(x, y + cellheight, perwidth, cellheight);
			// The 16-pixel circle sits just left of the box, matching cellheight.
			targetg.fillOval(x - 16, y, 16, 16);
		
		}
		else {
			// draw in standard color
			switch (first) {
			case 'i':targetg.setColor(lightgreen);break;
			case 'n':targetg.setColor(darkgreen);break;
			case 'r':targetg.setColor(Color.red) ; break;
			}
			targetg.fillRect(x, y, cellwidth, cellheight);
			if (drawuserpercent) {
				targetg.fillRect(x, y + cellheight, perwidth, cellheight);
				targetg.setColor(Color.black);
				targetg.drawRect(x, y + cellheight, perwidth, cellheight);
			}
			targetg.setColor(owner.vartab.GetVarColor(thevar));
			targetg.fillOval(x - 16, y, 16, 16);
		
			if (owner.vartab.treeleaf[thevar].selected == 1) {
				// We must add the selection
				int xpt[] = xptbuf;
				int ypt[] = yptbuf;

				xpt[0] = x;
				ypt[0] = y + 16;
				xpt[1] = x + cellwidth;
				ypt[1] = y;
				xpt[2] = x + cellwidth;
				ypt[2] = y + 16;

				targetg.setColor(Color.orange);
				targetg.fillPolygon(xpt, ypt, 3);
			}
			
			String tmpflag = owner.vartab.treeleaf[thevar].flagstr;
			
			// A flag needs at least two characters. It is shown as a red tick under the box centre
			// with its text, drawn twice one pixel apart so it looks bold.
			if ((tmpflag != null) && (tmpflag.length() > 1)) 
			{
				int bord = 10;  // height of the flag mark below the cell
				int shift = 5;  // length of the horizontal flag mark
				int vardeb= 8;  // horizontal offset of the flag text
				int limgg = 5 ; // extra vertical offset of the flag text
				targetg.setColor(Color.red);
				targetg.drawLine(x + cellwidth / 2, y + cellheight, x + cellwidth / 2, y + bord + cellheight);
				targetg.drawLine(x +cellwidth / 2, y + bord +	cellheight, x + shift +cellwidth / 2, y + bord+ cellheight);
				targetg.drawString (tmpflag, x + vardeb + cellwidth/2, y + (bord + limgg) + cellheight);
				targetg.drawString (tmpflag, x + vardeb + 1 + cellwidth/2, y + (bord + limgg) + cellheight);
			
			}

			targetg.setColor(Color.black);
			targetg.drawRect(x, y, cellwidth, cellheight);
			targetg.drawRect(x + cellwidth - perwidth, y, perwidth, cellheight);
			targetg.drawOval(x - 16, y, 16, 16);
			
			// The clip keeps the name inside the left 70 pixels and the percentage inside the
			// right 50; the caller's clip is restored afterwards.
			Shape myshape = targetg.getClip();

			targetg.setClip(x, y, cellwidth - perwidth, cellheight);
			owner.precgraph.thecont.CoolDrawString(targetg, x + 3, y + 12, owner.vartab.treeleaf[thevar].namestr, (first == 'i'));

			targetg.setClip(x + cellwidth - perwidth, y, perwidth, cellheight);
			owner.precgraph.thecont.CoolDrawString(targetg, x + 3 + cellwidth - perwidth, y + 12, "" + owner.vartab.treeleaf[thevar].percentage[1] + " %",
			(first == 'i'));

			if (drawuserpercent) {
				targetg.setClip(x, y + cellheight, perwidth, cellheight);

				owner.precgraph.thecont.CoolDrawString(targetg, x + 3, y + 12 + cellheight, "" + owner.vartab.treeleaf[thevar].percentage[0] + " %",
				(first == 'i'));
			}
			targetg.setClip(myshape);;
			
		}
	}

	public int mabs(int x) {
		return x > 0 ? x : -x;
	}

	public int mmin(int x, int y) {
		return x < y ? x : y;
	}

	public int mmax(int x, int y) {
		return x < y ? y : x;
	}

	// Draws the arrow between op1 and op2
	public void DrawOnePrecedence(Graphics2D targetg, int op1, int op2, int mode) 
	{
		// Indices outside the table are reported on standard output and skipped. Starting from the
		// box centres, mode 0 moves both ends to facing edges: left and right when the horizontal
		// gap, less half a width, beats the vertical gap, less half a height; top and bottom
		// otherwise. Example: boxes at (0, 0) and (200, 0) have centres at x 60 and 260, so the
		// line runs from x 120 to x 200 at y 8.
		int xop, yop, xxp1, xxp2, yyp1, yyp2;

		int maxnbr = owner.vartab.GetNofVar();
		if ((op1 < 0) || (op2 < 0) || (op1 >= maxnbr) || (op2 >= maxnbr)) {
			System.out.println("Error in precedence op1 " + op1 + " op2 " + op2);
			return;
		}

		xop = cellwidth;
		yop = cellheight;
		xxp1 = owner.vartab.treeleaf[op1].x;
		yyp1 = owner.vartab.treeleaf[op1].y;
		xxp2 = owner.vartab.treeleaf[op2].x;
		yyp2 = owner.vartab.treeleaf[op2].y;

		xxp1 += xop >> 1;
		yyp1 += yop >> 1;
		xxp2 += xop >> 1;
		yyp2 += yop >> 1;

		if (mode == 0) {
			if (Math.abs(xxp1 - xxp2) - (xop >> 1) > Math.abs(yyp1 - yyp2) - (yop >> 1)) {
				if (xxp1 > xxp2) {
					xxp1 -= xop >> 1;
					xxp2 += xop >> 1;
				} else {
					xxp1 += xop >> 1;
					xxp2 -= xop >> 1;
				}
			} else {
				if (yyp1 > yyp2) {
					yyp1 -= yop >> 1;
					yyp2 += yop >> 1;
				} else {
					yyp1 += yop >> 1;
					yyp2 -= yop >> 1;
				}
			}

			targetg.setColor(Color.gray);
			// Drawn from the op2 end toward the op1 end, so the head at the midpoint points at
			// op1, the entry whose precstr lists op2. Any other mode joins the centres directly.
			DrawOneArrow(targetg, xxp2, yyp2, xxp1, yyp1);
		} else {
			targetg.setColor(Color.gray);
			DrawOneArrow(targetg, xxp2, yyp2, xxp1, yyp1);
		}
	}

	// Returns whether (x, y) is near the middle of the arrow between op1 and op2
	public boolean CheckOnePrecedence(int op1, int op2,int x,int y) 
	{
		// Uses the same endpoint rule as DrawOnePrecedence mode 0. A point hits only within 4
		// pixels of the arrow's midpoint on each axis; for the example there, the midpoint is
		// (160, 8).
		int xop, yop, xxp1, xxp2, yyp1, yyp2;

		int maxnbr = owner.vartab.GetNofVar();
		if ((op1 < 0) || (op2 < 0) || (op1 >= maxnbr) || (op2 >= maxnbr)) {
			System.out.println("Error in precedence");
			return false;
		}
		
		xop = cellwidth;
		yop = cellheight;
		xxp1 = owner.vartab.treeleaf[op1].x;
		yyp1 = owner.vartab.treeleaf[op1].y;
		xxp2 = owner.vartab.treeleaf[op2].x;
		yyp2 = owner.vartab.treeleaf[op2].y;

		xxp1 += xop >> 1;
		yyp1 += yop >> 1;
		xxp2 += xop >> 1;
		yyp2 += yop >> 1;

		if (mabs(xxp1 - xxp2) - (xop >> 1) > mabs(yyp1 - yyp2) - (yop >> 1)) {
			if (xxp1 > xxp2) {
				xxp1 -= xop >> 1;
				xxp2 += xop >> 1;
			} else {
				xxp1 += xop >> 1;
				xxp2 -= xop >> 1;
			}
		} else {
			if (yyp1 > yyp2) {
				yyp1 -= yop >> 1;
				yyp2 += yop >> 1;
			} else {
				yyp1 += yop >> 1;
				yyp2 -= yop >> 1;
			}
		}

		int xxpc;
		int yypc;
		xxpc = (xxp1 + xxp2) >> 1;
		yypc = (yyp1 + yyp2) >> 1;

		if ((mabs(xxpc - x) < 5) && (mabs(yypc - y) < 5))
			return true;
		return false;
	}
	
	/**
	 * Scans arrows in source order and returns the source of the first arrow whose midpoint is
	 * near the point, storing both of its ends; returns -1 if none is near.
	 */
	int CheckAllPrecedences(int xx, int yy) 
	{
		int i, j;
		int nbr;
		for (i = 0; i < owner.vartab.GetNofVar(); i++) {
			nbr = GetSuccessors(i);
			for (j = 0; j < nbr; j++) {
				if (CheckOnePrecedence(i, succ[j], xx, yy)) {
					prec2removetar = succ[j];
					prec2removesrc = i;
					return i;
				}
			};
		};
		return -1;
	}
	
	/**
	 * Draws a line between the points with an 8-pixel triangle at its midpoint whose tip faces the
	 * second point; coincident points draw nothing. Example: (0, 0) to (100, 0) gives vector (8,
	 * 0) and corners (42, 8), (42, -8), (58, 0).
	 */
	public void DrawOneArrow(Graphics2D targetg, int xxp1, int yyp1, int xxp2, int yyp2) 
	{

		int xxpc, yypc;
		xxpc = (xxp1 + xxp2) >> 1;
		yypc = (yyp1 + yyp2) >> 1;

		int thesizeofarr = 8;
		double sizea = thesizeofarr;
		double vecx, vecy;
		double norm;
		norm = Math.sqrt((xxp2 - xxp1) * (xxp2 - xxp1) + (yyp2 - yyp1) * (yyp2 - yyp1));
		if (norm > 0.0) {
			int xpt[]= xptbuf;
			int ypt[]= yptbuf;
			vecx = sizea * (xxp2 - xxp1) / norm;
			vecy = sizea * (yyp2 - yyp1) / norm;
			xpt[0] = xxpc - (int) vecx - (int) vecy;
			xpt[1] = xxpc - (int) vecx + (int) vecy;
			xpt[2] = xxpc + (int) vecx;
			ypt[0] = yypc - (int) vecy + (int) vecx;
			ypt[1] = yypc - (int) vecy - (int) vecx;
			ypt[2] = yypc + (int) vecy;

			targetg.fillPolygon(xpt, ypt, 3);

			targetg.drawLine(xxp1, yyp1, xxp2, yyp2);
		}
	}

	/**
	 * Fills the whole drawing area white and draws a light gray grid every 100 pixels.
	 */
	public void clearScreen(Graphics2D targetg) 
	{
		// We reset the screen to idle values
		targetg.setColor(Color.white);
		targetg.fillRect(0, 0, sizex, sizey);
		targetg.setColor(lesswhite);
		for (int i = 0; i < sizex; i += 100)
			targetg.drawLine(i, 0, i, sizey);
		for (int i = 0; i < sizey; i += 100)
			targetg.drawLine(0, i, sizex, i);
	}
	
	public Dimension getPreferredSize() { return new Dimension(sizex, sizey); };

	/**
	 * Builds the operation popup: Add successor, the Align and Spread submenus, and Select All
	 * Predecessors. Icons load from /Gifs on the class path. Swing double buffering is turned off,
	 * since frames are composed in offScreenBuffer.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPopupMenuOperation = new JPopupMenu();
		jMenuAddSuccessor = new JMenuItem();
		jSeparator1 = new JSeparator();
		jAlign = new JMenu();
		jMenuAlignHorz = new JMenuItem();
		jMenuAlignVert = new JMenuItem();
		jSpread = new JMenu();
		jMenuSpreadH = new JMenuItem();
		jMenuSpreadV = new JMenuItem();
		jSeparator2 = new JSeparator();
		jMenuSelectAllPreds = new JMenuItem();

		jMenuAddSuccessor.setText("Add successor");
		jMenuAddSuccessor.setIcon(new ImageIcon(getClass().getResource("/Gifs/AddPreds.gif")));
		jMenuAddSuccessor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuAddSuccessorActionPerformed(evt);
			}
		});

		jPopupMenuOperation.add(jMenuAddSuccessor);

		jPopupMenuOperation.add(jSeparator1);

		jAlign.setText("Align");
		jMenuAlignHorz.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.ALT_MASK));
		jMenuAlignHorz.setText("Horizontal");
		jMenuAlignHorz.setIcon(new ImageIcon(getClass().getResource("/Gifs/alignhorz.gif")));
		jMenuAlignHorz.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuAlignHorzActionPerformed(evt);
			}
		});

		jAlign.add(jMenuAlignHorz);

		jMenuAlignVert.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.ALT_MASK));
		jMenuAlignVert.setText("Vertical");
		jMenuAlignVert.setIcon(new ImageIcon(getClass().getResource("/Gifs/alignvert.gif")));
		jMenuAlignVert.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuAlignVertActionPerformed(evt);
			}
		});

		jAlign.add(jMenuAlignVert);

		jPopupMenuOperation.add(jAlign);

		jSpread.setText("Spread");
		jMenuSpreadH.setText("Spread Horizontally");
		jMenuSpreadH.setIcon(new ImageIcon(getClass().getResource("/Gifs/spreadhorz.gif")));
		jMenuSpreadH.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuSpreadHActionPerformed(evt);
			}
		});

		jSpread.add(jMenuSpreadH);

		jMenuSpreadV.setText("Spread Vertically");
		jMenuSpreadV.setIcon(new ImageIcon(getClass().getResource("/Gifs/spreadvert.gif")));
		jMenuSpreadV.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuSpreadVActionPerformed(evt);
			}
		});

		jSpread.add(jMenuSpreadV);

		jPopupMenuOperation.add(jSpread);

		jPopupMenuOperation.add(jSeparator2);

		jMenuSelectAllPreds.setText("Select All Predecessors");
		jMenuSelectAllPreds.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuSelectAllPredsActionPerformed(evt);
			}
		});

		jPopupMenuOperation.add(jMenuSelectAllPreds);

		setLayout(new BorderLayout());

		setDoubleBuffered(false);
		addMouseListener(new MouseAdapter() {
			public void mouseExited(MouseEvent evt) {
				formMouseExited(evt);
			}
		});

	}//GEN-END:initComponents
	
	
	
	/**
	 * Selects curselect and, recursively, every index reachable through precstr. An entry that is
	 * already selected stops the walk, so cycles end, and the caller must clear the start entry
	 * first or nothing happens. succ is copied into buf because each recursive call overwrites it.
	 */
	public void SelectPred(int curselect)
	{
		if (owner.vartab.treeleaf[curselect].selected==1)
			return;// already visited, stops the recursion
		
		owner.vartab.treeleaf[curselect].selected=1;

		int nbrpr = GetSuccessors(curselect); // read the predecessors
		int buf[] = new int[nbrpr];
		int i;
		for (i = 0; i < nbrpr; i++)
			buf[i] = succ[i];
		for (i = 0; i < nbrpr; i++)
			SelectPred(buf[i]);
	}
 
	/**
	 * Starts from the lowest-index selected entry; the menu enables this only when exactly one
	 * entry is selected.
	 */
	private void jMenuSelectAllPredsActionPerformed(ActionEvent evt)
	{
		int i;
		int curselect=-1;

		for (i=0; i<owner.vartab.GetNofVar(); i++)
			if (owner.vartab.treeleaf[i].selected==1) {
				curselect=i;
				break;
			}

		if (curselect!=-1) {
			CleanAllSelection();
			// We must select every predecessor
			SelectPred(curselect);
			owner.variantgraph.SetDownPanel();
			RepaintGraph(false);
			repaint();
		}
	}//GEN-LAST:event_jMenuSelectAllPredsActionPerformed

	/**
	 * Sorts the selected entries by y, then places them at equal integer steps from the smallest y
	 * to the largest. Example: y 100, 130 and 201 give a step of 50 and new y values 100, 150,
	 * 200, so the last entry can move up by the remainder.
	 */
	private void jMenuSpreadVActionPerformed(ActionEvent evt) 
	{//GEN-FIRST:event_jMenuSpreadVActionPerformed
		// We must spread vertically all selected blocks;
		int selcount = CountSelection();

		if (selcount == 0)
			return;

		int i,j;
		owner.ODUndo.AddUndoChangeImplicitVariants("Undo spread variants.");
		owner.SetFooter("Spread variants.", 0);
		
		int []indexv;
		indexv = new int[selcount];
		int tmp;
		int cur = 0;
		int min = 10000;
		int bestx;
		int they,themaxy;
		int skipoff;

		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1) {
				indexv[cur] = i;
				cur++;
			}

		// We sort according to the increasing y pos
		for (i = 0; i < selcount; i++) {
			min = 10000;
			bestx = 0;
			for (j = i; j < selcount; j++)
				if (owner.vartab.treeleaf[indexv[j]].y < min) {
					min = owner.vartab.treeleaf[indexv[j]].y;
					bestx = j;
				};
			tmp = indexv[i];
			indexv[i] = indexv[bestx];
			indexv[bestx] = tmp;
		} ;
		// Spread evenly between the first and the last one
		they = owner.vartab.treeleaf[indexv[0]].y;
		themaxy = owner.vartab.treeleaf[indexv[selcount - 1]].y;
		// The popup enables Spread only with more than one entry selected, which keeps selcount -
		// 1 at least 1.
		skipoff = (themaxy - they) / (selcount - 1);
	
		i = 0;
		while (i < selcount) {
			owner.vartab.treeleaf[indexv[i]].y = they;
			i++;
			they += skipoff;
		};

		RepaintGraph(false);
		repaint();
	}//GEN-LAST:event_jMenuSpreadVActionPerformed

	/**
	 * Same as the vertical spread but on x: sort by x, then use equal integer steps from the
	 * leftmost entry to the rightmost.
	 */
	private void jMenuSpreadHActionPerformed(ActionEvent evt) 
	{//GEN-FIRST:event_jMenuSpreadHActionPerformed
		// We must spread horizontally all selected blocks;
		int selcount = CountSelection();

		if (selcount == 0)
			return;

		int i,j;
		owner.ODUndo.AddUndoChangeImplicitVariants("Undo spread variants.");
		owner.SetFooter("Spread variants.", 0);
		
		int []indexv;
		indexv = new int[selcount];
		int tmp;
		int cur = 0;
		int min = 10000;
		int bestx;
		int they,themaxy;
		int skipoff;

		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1) {
				indexv[cur] = i;
				cur++;
			}

		// We sort according to the increasing x pos
		for (i = 0; i < selcount; i++) {
			min = 10000;
			bestx = 0;
			for (j = i; j < selcount; j++)
				if (owner.vartab.treeleaf[indexv[j]].x < min) {
					min = owner.vartab.treeleaf[indexv[j]].x;
					bestx = j;
				};
			tmp = indexv[i];
			indexv[i] = indexv[bestx];
			indexv[bestx] = tmp;
		} ;
		// Spread evenly between the first and the last one
		they = owner.vartab.treeleaf[indexv[0]].x;
		themaxy = owner.vartab.treeleaf[indexv[selcount - 1]].x;
		skipoff = (themaxy - they) / (selcount - 1);
	
		i = 0;
		while (i < selcount) {
			owner.vartab.treeleaf[indexv[i]].x = they;
			i++;
			they += skipoff;
		};

		RepaintGraph(false);
		repaint();
	}//GEN-LAST:event_jMenuSpreadHActionPerformed

	/**
	 * Sets every selected y to their integer mean, so the boxes share one row; for y 100, 150 and
	 * 203 the mean is 453 / 3 = 151. Undo is recorded only when something is selected.
	 */
	private void jMenuAlignVertActionPerformed(ActionEvent evt) 
	{//GEN-FIRST:event_jMenuAlignVertActionPerformed
		// We must align vertically all selected blocks
		int i;
		int count = 0;
		int newy = 0;
		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1) {
				newy += owner.vartab.treeleaf[i].y;
				count++;
			}
			
		if (count==0) return;
		owner.ODUndo.AddUndoChangeImplicitVariants("Undo align variants.");
		owner.SetFooter("Align variants.", 0);
		// compute mean pos y
		newy /= count;
		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1) 
				owner.vartab.treeleaf[i].y=newy;
		
		RepaintGraph(false);
		repaint();
	}//GEN-LAST:event_jMenuAlignVertActionPerformed

	/**
	 * Same as above but on x: every selected x becomes the integer mean, lining the boxes up in
	 * one column.
	 */
	private void jMenuAlignHorzActionPerformed(ActionEvent evt) 
	{//GEN-FIRST:event_jMenuAlignHorzActionPerformed
		// We must align horizontally all selected blocks
		int i;
		int count = 0;
		int newx = 0;
		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1) {
				newx += owner.vartab.treeleaf[i].x;
				count++;
			}

		if (count==0) return;
		owner.ODUndo.AddUndoChangeImplicitVariants("Undo align variants.");
		owner.SetFooter("Align variants.", 0);
			// compute mean pos x
		newx /= count;
		for (i=0; i<owner.vartab.GetNofVar(); i++) 
			if (owner.vartab.treeleaf[i].selected==1) 
				owner.vartab.treeleaf[i].x = newx;
			
		RepaintGraph(false);
		repaint();
	}//GEN-LAST:event_jMenuAlignHorzActionPerformed

	/**
	 * Leaving the panel cancels a pending add and redraws to remove the orange arrows.
	 */
	final void formMouseExited(MouseEvent evt)//GEN-FIRST:event_formMouseExited
	{
		if (iamadding) {
			iamadding = false;
			RepaintGraph(false);
			repaint();
		}
	}//GEN-LAST:event_formMouseExited

	/**
	 * Starts the add gesture at the point where the popup was opened; the next press on a box
	 * completes it.
	 */
	private void jMenuAddSuccessorActionPerformed(ActionEvent evt) 
	{//GEN-FIRST:event_jMenuAddSuccessorActionPerformed
		curmovex = pressedx;
		curmovey = pressedy;
		iamadding = true;
	}//GEN-LAST:event_jMenuAddSuccessorActionPerformed

	/**
	 * Only the add gesture follows plain moves; drags go to mouseDragged.
	 */
	public void mouseMoved(MouseEvent mouseEvent) 
	{
		if (iamadding) {
			curmovex = mouseEvent.getX();
			curmovey = mouseEvent.getY();
			repaint();
		}
	}
}
