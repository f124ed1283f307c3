/*
 * Renders a precedence graph of operations as boxes and arrows on a Swing panel. It turns mouse
 * input and Alt+arrow keys into selection, moving, rubber-band capture and new precedence links.
 * Positions, predecessor lists and per-operation selected flags live in owner.csvtab; the
 * selection itself is held here as a primary SelectedOp plus the selecteditem array, and
 * RecomputeSelectField copies it into those flags, which drawing and hit tests read. Everything is
 * drawn into offScreenBuffer; paintComponent rebuilds it when owner.hadtoberepainted is set, or
 * during a move or capture rectangle repairs it from the snapshot in dragoffScreenBuffer taken
 * when the gesture began. Zoom is a shift count from 0 to 2: model coordinates are shifted right
 * to draw and mouse coordinates shifted left to hit-test, and printing reuses the same drawing
 * code at zoom 0 before restoring the zoom.
 */
package unnamed;

import TalbeNia.OLAsk4Position;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

public class jPrecGraphContent extends JPanel implements MouseMotionListener, Printable  {
    /**
     * Size in pixels of offScreenBuffer at zoom 0; getPreferredSize shifts it right by the zoom
     * level.
     */
    int dimx;
    int dimy;
    /**
     * Box width and height in screen pixels at the current zoom, always recomputed as xxop and
     * yyop shifted right by selectedtypeofzoom.
     */
    int xop;
    int yop;
    /**
     * Box size in model units chosen by the display mode; hit tests work in model units and so use
     * these, while drawing uses xop and yop.
     */
    int xxop;
    int yyop;
    /**
     * Image that paintComponent copies to the screen; graph2D draws into it and keeps the font set
     * in the constructor.
     */
    BufferedImage offScreenBuffer;
    Graphics2D graph2D;
    /**
     * Snapshot image and its graphics are taken from owner.superowner rather than allocated here,
     * so every panel built with the same superowner draws into the same snapshot.
     */
    Graphics2D draggraph2D;
    BufferedImage dragoffScreenBuffer;
    MainProjectFrame owner;
    
    /**
     * Index of the operation found under the last click by IsMouseClickOnSomething, or -1.
     */
    int clickedop;
    /**
     * Gesture state read by paintComponent: iamindrag while operations follow the mouse, dragrect
     * while a capture rectangle is drawn, iamaddingsuccs while the next click picks a successor;
     * while iamaddingsuccs is set most other mouse handling returns early.
     */
    public boolean iamindrag;
    public boolean dragrect;
    public boolean iamaddingsuccs;
    /**
     * Screen point where the current drag began; each drag event recomputes the move from this
     * point, not from the previous event.
     */
    public int orgdragx;
    public int orgdragy;
    /**
     * Model position of dragop at drag start; its new position is this plus the zoom-scaled mouse
     * offset.
     */
    public int orgrectx;
    public int orgrecty;
    /**
     * Operation that follows the mouse; with a multiple selection it is SelectedOp even when the
     * press hit a secondary one.
     */
    public int dragop;
    /**
     * Current far corner of the capture rectangle in screen pixels.
     */
    public int enddragx;
    public int enddragy;
    
    /**
     * Start positions of the secondary selected operations during a group move, indexed like
     * selecteditem.
     */
    public int [] morgrectx;
    public int [] morgrecty;
    
    public Color greenwhite;
    public Color autocol;
    public Color manucol;
    public Color othercol;
    public Color robocol;
    public Color varselcol;
    public Color varunselcol;
    public Color shadowcol;
    public Color nearwhite;
    public Color lesswhite;
    public Color movcol;
    public Color [] coltab;
    
    /**
     * Primary selected operation, or -1 when nothing is selected; AddOneSelect fills it before
     * anything goes into selecteditem.
     */
    public int SelectedOp;
    
    /**
     * True when selecteditem holds at least one secondary operation; nbrofselecteditem counts
     * those entries and excludes SelectedOp.
     */
    public boolean mselect;
    public int [] selecteditem;
    public int nbrofselecteditem;
    
    /**
     * Ends of the arrow found under a context click: opprecs is the operation whose predecessor
     * list contains it and opprect is that predecessor.
     */
    public int opprect;
    public int opprecs;
    
    
    /**
     * Toggles for the fix, link and station markers, taken from owner.superowner at construction.
     */
    public boolean showfix;
    public boolean showlink;
    public boolean showstation;
    
    /**
     * Display mode 0 to 4, which sets the box width and which label or glyphs are drawn inside
     * each box.
     */
    public int selectedtypeofaff;
    public int selectedtypeofzoom;
    /**
     * -1 in normal view; otherwise the index of the first variant shown, which changes box colors
     * and adds a strip of variant boxes above each operation.
     */
    public int variantshown;
    /**
     * Last mouse position seen while dragging or drawing successor arrows; mouseMoved compares
     * against it to skip redraws.
     */
    public int lastxmove;
    public int lastymove;
    
    public int zoom;

    /**
     * Area of offScreenBuffer, in screen pixels, that the next transient overlay first restores
     * from the snapshot.
     */
    private Rectangle repaintrect;
    /**
     * Bounding box of the multiple selection in model units, filled by FillMaxMin, with the maxima
     * extended by one box size.
     */
    private int xrmax;
    private int xrmin;
    private int yrmax;
    private int yrmin;
    
    /**
     * Reused buffers for labels and footer text, so drawing a box does not allocate a new
     * StringBuffer each time.
     */
    public StringBuffer tmpdrawon1pbuf;
    public StringBuffer tmpop;
    public StringBuffer tmpbufstr;
    
    /**
     * Scratch coordinate arrays for the three-point polygons of arrow heads and selection
     * triangles.
     */
    public int [] xptbuf;
    public int [] yptbuf;
    
    /**
     * Scale and translation applied to the print graphics, each divided by the coefficient passed
     * to PrepareGraph2Print.
     */
    public double xfactor;
    public double yfactor;
    
    public int xdecal;
    public int ydecal;

    
    public int printheight;
    public int printwidth;
    /**
     * maxprintx and maxprinty bound the printed frame; everything right of or below them is
     * painted white in PrepareGraph2Print.
     */
    public int maxprinty;
    public int maxprintx;
    
    /**
     * Press position in screen pixels; mouseDragged tests this point, not the current one, to
     * decide whether a move or a capture rectangle starts.
     */
    public int lastmousepressedx;
    public int lastmousepressedy;
    
    public int globallastx;
    public int globallasty;
    
    
    public jPrecGraphContent(int dimxx, int dimyy, MainProjectFrame mptr) {
        
        owner = mptr;
        initComponents();
        dimx = dimxx;
        dimy = dimyy;
        
        // The mode call sets xxop and yyop; the zoom call clamps the stored zoom level to 0..2 and
        // derives xop and yop from them; resiz is false, so the component size is left alone here.
        SetSelectedTypeOfAff(owner.superowner.selectedtypeofaff);
        SetSelectedTypeOfZoom(owner.superowner.selectedtypeofzoom,false);
        autocol = new Color(128,128,128);
        robocol= new Color(190,190,190);
        manucol= new Color(0,0,255);
        othercol = new Color(0,128,0);
        varselcol = new Color(0,190,0);
        varunselcol = new Color(190,190,190);
        shadowcol = new Color(200,200,200);
        nearwhite = new Color(240,240,240);
        lesswhite = new Color(220,220,220);
        movcol = new Color(200,255,200);
        tmpdrawon1pbuf = new StringBuffer();
        tmpbufstr = new StringBuffer();
        tmpop = new StringBuffer();
        xptbuf = new int[4];
        yptbuf = new int[4];
        
        coltab = new Color[3];
        coltab[0] = manucol;
        coltab[1] = robocol;
        coltab[2] = autocol;
        
        
        mselect = false;
        
        // Runs before selecteditem is allocated; with mselect false its loop over the array is
        // skipped, and it leaves SelectedOp at -1 with all selected flags cleared.
        CleanMultipleSelect();
        
        // 1050 is the fixed selection capacity; AddOneSelect and AddOneSelectAndRemove refuse to
        // grow past 1048 secondary entries.
        selecteditem = new int[1050];
        morgrectx = new int[1050];
        morgrecty = new int[1050];
        
        // Drawn colors are stored as indices into this image's fixed palette.
        offScreenBuffer =
        new BufferedImage(dimx, dimy,
        BufferedImage.TYPE_BYTE_INDEXED);
        
        graph2D = offScreenBuffer.createGraphics();
        graph2D.setFont(new Font("MS Sans Serif",Font.PLAIN,11));
        // The drag snapshot belongs to owner.superowner and is shared, not allocated per panel.
        dragoffScreenBuffer = owner.superowner.dragoffScreenBufferprec;
        draggraph2D = owner.superowner.draggraph2Dprec;
        
        variantshown = -1;
        iamindrag = false;
        dragrect = false;
        
        iamaddingsuccs = false;
        showfix = owner.superowner.dshowfix;
        showlink = owner.superowner.dshowlink;
        showstation = owner.superowner.dshowstation;
        
        repaintrect = new Rectangle();
        
        // Replaces the empty tooltip text set in initComponents with null.
        setToolTipText(null);
        
        
        // Right or middle button, or Ctrl with any button, counts as a context click;
        // NNMousePressed applies the same test and routes such presses to NNMouseRightPressed.
        addMouseListener
        (
                new MouseAdapter()
                {
                    public void mouseClicked(final MouseEvent evt)
                    {
                        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK)!=0 ||(evt.getModifiers() & InputEvent.BUTTON2_MASK)!=0 ||  evt.isControlDown())
                        {
                            NNMouseRightPressed(evt);
                        }
                    }
                    public void mousePressed(final MouseEvent evt)
                    {
                        // remembered as the starting point of a drag
                        lastmousepressedx = evt.getX();
                        lastmousepressedy = evt.getY();
                        NNMousePressed(evt);
                    }
                    public void mouseReleased(final MouseEvent evt)
                    {
                        NNMouseReleased(evt);
                    }
                }
        );
        
        
        // The panel itself handles motion: mouseDragged drives moves and capture rectangles,
        // mouseMoved draws the successor arrows.
        addMouseMotionListener(this);
        
    }
    
    
    /**
     * Returns false on every path. With nothing under the mouse it looks for an arrow whose
     * midpoint is near the click and shows the arrow popup, otherwise the print popup; on an
     * operation it makes sure that operation is selected and shows the single, multiple or variant
     * popup.
     */
    private boolean NNMouseRightPressed(MouseEvent evt)
    {
        
        // While successors are being added, context clicks do nothing.
        if (iamaddingsuccs)
            return false;
        char ret = IsMouseClickOnSomething(evt);
        if (ret == 0)
        {
            // look for a precedence arrow under the mouse
            int [] ptr = null;
            int nbprec = 0;
            int i = 0;
            int j = 0;
            
            // GetPredecessors refills the shared csvtab.prec array, so ptr is read right after
            // each call; the first hit breaks the inner loop with j below nbprec, which then
            // breaks the outer loop too.
            for (i=0;i<owner.csvtab.GetNOFOP();i++)
            {
                nbprec = owner.csvtab.GetPredecessors(i);
                ptr = owner.csvtab.prec;
                for (j=0;j<nbprec;j++)
                {
                    if (CheckOnePrecedence(i,ptr[j],evt.getX(),evt.getY()))
                        break;
                }
                if (j!=nbprec)
                    break;
            }
            // Both loops ran to the end, so no arrow midpoint is near the click.
            if (i==owner.csvtab.GetNOFOP())
            {
                
                owner.precgraph.ShowPopUpPrintPrec(evt.getX(), evt.getY());
                return false;
            }
            // Example: operation 7 lists 3 as a predecessor and the click hits the arrow from 3 to
            // 7, giving opprecs 7 and opprect 3.
            opprecs = i;
            opprect = ptr[j];
            owner.precgraph.ShowPopUpPrec(SelectedOp, evt.getX(), evt.getY());
            
            return false;
        }
        // A context click on an unselected operation replaces the selection with it; on an already
        // selected one the group stays, so the popup acts on all of it.
        if (!IsOpSelected(clickedop))
        {
            CleanMultipleSelect();
            AddOneSelect(clickedop);
            owner.hadtoberepainted=true;
            repaint();              
        }
        if (IsOpSelected(clickedop))
        {
            if (variantshown==-1)
                if (owner.precgraph.thecont.mselect)
                    owner.precgraph.ShowPopUpMultiple(SelectedOp,evt.getX(), evt.getY());      
                else
                    owner.precgraph.ShowPopUp(SelectedOp,evt.getX(), evt.getY());  
            else
                owner.precgraph.ShowPopUpVariant(SelectedOp,evt.getX(), evt.getY());                       
        }
        else 
            owner.precgraph.ShowPopUpPrintPrec(evt.getX(), evt.getY());
        return false;
    }
    
    /**
     * Handles a plain left press: toggles a variant when a variant box is hit, otherwise updates
     * the selection. Presses with the right or middle button or with Ctrl go to
     * NNMouseRightPressed. The press point has already been stored for mouseDragged.
     */
    public void NNMousePressed(MouseEvent evt)
    {
        
        
        if (((evt.getModifiers() & InputEvent.BUTTON3_MASK)==0 && (evt.getModifiers() & InputEvent.BUTTON2_MASK)==0 && !evt.isControlDown()))
        {
            
            if (iamaddingsuccs)
                return;
            // Variant boxes are clickable only in variant model 0, the only model where
            // DrawOneOperation draws them.
            if (variantshown!=-1 && owner.variantmodel==0)
            {
                // a click on a variant box toggles that variant for the operation
                for (int i=0;i<owner.csvtab.GetNOFOP();i++)
                {
                    int getX = evt.getX();
                    int getY = evt.getY();          
                    // Screen to model: at zoom 1 a press at (50,30) tests the model point
                    // (100,60).
                    getX<<=selectedtypeofzoom;
                    getY<<=selectedtypeofzoom;    
                    int rvar = CheckOneOperationVar(i, getX, getY);
                    // The first operation whose strip is hit ends the search: an index within the
                    // variant count is toggled and the handler returns; an index past the last
                    // variant breaks out and the press is handled as an ordinary click.
                    if (rvar != -1)                 
                    { 
                        // CheckOneOperationVar gives the position within the strip; adding the
                        // first shown variant turns it into a variant index, so box 2 with
                        // variantshown 3 is variant 5.
                        rvar+=owner.precgraph.thecont.variantshown;
                        if (rvar < owner.vartab.GetNofVar())
                        {
                            // Without Shift the toggled operation becomes the only selection; with
                            // Shift it joins the current one.
                            if (evt.isShiftDown()==false)
                            {
                                mselect = false;
                                CleanMultipleSelect();
                            }
                            AddOneSelect(i);                              
                            owner.vartab.HandleSetUnsetVariant(rvar, !owner.vartab.GetVarBool(i, rvar));
                            owner.hadtoberepainted = true;
                            repaint();
                            return;
                        }
                        else
                            break;
                    }
                }
            }
            
            
            char ret = IsMouseClickOnSomething(evt);   
            
            if (evt.isShiftDown() == false)
            {
                
                // A press on empty space clears the selection and resets the lower panel with
                // index 0; when nothing was selected and nothing was hit it returns without a full
                // redraw.
                if (ret == 0)
                {
                    int oldselect = SelectedOp;
                    if (SelectedOp==-1 && clickedop==-1)
                        return;
                    
                    CleanMultipleSelect();
                    owner.precgraph.SetDownPanel(0);
                    
                    owner.hadtoberepainted=true;
                    repaint();
                }
                else if (!iamaddingsuccs && !IsOpSelected(clickedop))
                {
                    int oldselect = SelectedOp;
                    CleanMultipleSelect();
                    AddOneSelect(clickedop);                                      
                    
                    owner.hadtoberepainted=true;
                    
                    owner.precgraph.SetDownPanel(clickedop);
                    
                    repaint();
                }
            }
            else
            {
                // Shift-press toggles the hit operation in the selection; Shift-press on empty
                // space changes nothing.
                if (ret != 0 && !iamaddingsuccs)
                {
                    if (!IsOpSelected(clickedop))
                    {
                        AddOneSelect(clickedop);
                    }
                    else
                    {
                        // shift-click on a selected operation removes it from the selection
                        RecomputeSelectField();
                        // Removal rebuilds the selection in index order from the flags, so the
                        // lowest remaining index becomes the primary. Example: primary 5 with
                        // secondaries 2 and 9, a Shift-press on 5 gives primary 2 and secondary 9.
                        int i;
                        int nofops = owner.csvtab.GetNOFOP();
                        boolean [] tmp = new boolean[nofops];
                        for (i=0;i<nofops;i++)
                            tmp[i] = owner.csvtab.ops[i].selected;
                        tmp[clickedop]=false; 
                        CleanMultipleSelect();
                        for (i=0;i<nofops;i++)
                        {
                            if (tmp[i])
                                AddOneSelect(i);
                        }
                    }
                    
                    owner.hadtoberepainted=true;
                    owner.precgraph.SetDownPanel(clickedop);
                    
                    repaint();
                }
            }
        }
        else
        {
            NNMouseRightPressed(evt);
        }
    }
    
    // Draws str with a one-pixel outline around it.
    void CoolDrawString(Graphics2D tar, int xstat, int ycenter, String str ,boolean invert)
    {
        // With invert false the text is white inside a black outline; with invert true it is black
        // inside a nearwhite outline. The text itself is drawn at x and x+1 for a bold look, so
        // the outline copies sit one pixel above and below both of those and one pixel left of x
        // and right of x+1.
        tar.setColor(!invert?Color.black:nearwhite);
        tar.drawString(str, xstat,ycenter+1);
        tar.drawString(str, xstat+1,ycenter+1);
        tar.drawString(str, xstat,ycenter-1);
        tar.drawString(str, xstat+1,ycenter-1);
        tar.drawString(str, xstat-1,ycenter);
        tar.drawString(str, xstat+2,ycenter);
        tar.setColor(!invert?Color.white:Color.black);
        tar.drawString(str, xstat,ycenter);
        tar.drawString(str, xstat+1,ycenter);
    }
    
    /**
     * Draws red text inside a white outline, placing the outline copies at the same offsets as
     * CoolDrawString.
     */
    void CoolDrawStringColor(Graphics2D tar, int xstat, int ycenter, String str, Color thecol)
    {
        tar.setColor(Color.white);
        tar.drawString(str, xstat,ycenter+1);
        tar.drawString(str, xstat+1,ycenter+1);
        tar.drawString(str, xstat,ycenter-1);
        tar.drawString(str, xstat+1,ycenter-1);
        tar.drawString(str, xstat-1,ycenter);
        tar.drawString(str, xstat+2,ycenter);
        tar.setColor(Color.red);
        tar.drawString(str, xstat,ycenter);
        tar.drawString(str, xstat+1,ycenter);
    }
    
    // Stores the area to restore, clipped to the graph bounds.
    void SetRePaintRect(int x, int y, int w, int h)
    {
        // Clips to the graph area given by precgraph.PRECW and PRECH; the stored rectangle is one
        // pixel larger than w and h, so a zero-size request still covers one pixel. Example: PRECW
        // 1000, x 990, w 20 gives w 8 and a rectangle nine pixels wide from 990; x -5 with w 20
        // becomes x 0 with w 15.
        if (x+w+1>owner.precgraph.PRECW-1)
            w = owner.precgraph.PRECW-1-x-1;
        if (x<0)
        {
            w+=x;
            x=0;
        }        
        if (y+h+1>owner.precgraph.PRECH-1)
            h = owner.precgraph.PRECH-1-y-1;   
        if (y<0)
        {
            h+=y; 
            y=0;
        }        
        repaintrect.setBounds(x,y,w+1,h+1);
    }
    
    // Computes the bounding box of the current multiple selection.
    void FillMaxMin()
    {
        // Takes the minimum and maximum model positions over the secondaries and SelectedOp, then
        // adds one box size to the maxima so the box reaches the far edges of the operations.
        // mouseMoved uses it to size the area restored around the group's successor arrows.
        int isselected;
        int curx, cury;
        if (mselect)
        {
            yrmax = 0;
            xrmax = 0;
            xrmin = owner.precgraph.PRECW-1;
            yrmin = owner.precgraph.PRECH-1;
            for (isselected=0;isselected < nbrofselecteditem;isselected++)
            {
                curx = owner.csvtab.GetXP(selecteditem[isselected]);
                cury = owner.csvtab.GetYP(selecteditem[isselected]);
                if (curx < xrmin)
                    xrmin = curx;
                if (cury < yrmin)
                    yrmin = cury;
                if (curx>xrmax)
                    xrmax = curx;
                if (cury>yrmax)
                    yrmax = cury;
            }
            curx = owner.csvtab.GetXP(SelectedOp);
            cury = owner.csvtab.GetYP(SelectedOp);
            if (curx < xrmin)
                xrmin = curx;
            if (cury < yrmin)
                yrmin = cury;
            if (curx>xrmax)
                xrmax = curx;
            if (cury>yrmax)
                yrmax = cury;
            xrmax += xop;
            yrmax += yop;
            
        }
        else 
        {
            xrmin = 0;
            yrmin = 0;
            xrmin = 0;
            xrmax = 0;
        }
    }
    
    /**
     * Refused with a modal error while successors are being added. Mode 0 gives a fixed 32 by 16
     * box; modes 1 to 4 take their width from owner.superowner and keep height 16; any other value
     * is stored but leaves the size unchanged. Example: mode 0 at zoom 1 gives xop 16 and yop 8.
     */
    public void SetSelectedTypeOfAff(int num)
    {
        if (!iamaddingsuccs)
        {
            selectedtypeofaff = num;
            
            switch (num) {
                case 0:
                    xxop = 32;
                    yyop = 16;
                    
                    break;  
                case 1:
                    xxop = owner.superowner.orgxopname;
                    yyop = 16;             
                    
                    break;
                case 2:
                    xxop = owner.superowner.orgxopcode;
                    yyop = 16;
                    break;
                case 3:
                    xxop = owner.superowner.sizeofzoninginpixels;
                    yyop = 16;
                    break;
                case 4:
                    xxop = owner.superowner.sizeofpositioninpixels;
                    yyop = 16;
                    break;
            }
            
            xop = xxop >> selectedtypeofzoom;
            yop = yyop >> selectedtypeofzoom;
            
        }
        else
        {
            new jErrorDialog (owner, true, "Unable to complete operation","Finish adding successors first").show();
            
        }
        
    }
    
    /**
     * The level is clamped before anything else, so 5 becomes 2 and -1 becomes 0; level 2 divides
     * every size by 4. The change forces a full redraw, and with resiz the panel and scroll area
     * take the zoomed graph size.
     */
    public void SetSelectedTypeOfZoom(int num, boolean resiz)
    {
        if (num<0)
            num = 0;
        if (num>2)
            num =2;
        if (!iamaddingsuccs)
        {
            selectedtypeofzoom = num;
            
            xop = xxop >> selectedtypeofzoom;
            yop = yyop >> selectedtypeofzoom;
            owner.hadtoberepainted=true;
            repaint();
            if (resiz)
            {
                setSize(owner.precgraph.PRECW >> selectedtypeofzoom, owner.precgraph.PRECH >> selectedtypeofzoom);
                owner.precgraph.CorrectScroll(owner.precgraph.PRECW >> selectedtypeofzoom,owner.precgraph.PRECH >> selectedtypeofzoom);
            }
        }
        else
        {
            new jErrorDialog (owner, true, "Unable to complete operation","Finish adding successors first").show();
        }
        
    }
    
    /**
     * Example: dimx 2000 at zoom 2 gives a preferred width of 500.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(dimx >> selectedtypeofzoom, dimy >> selectedtypeofzoom);   
    }
    
    // Clears to white and draws the background grid.
    public void clearScreen(Graphics2D targetg)
    {
        // The white fill covers the full unzoomed buffer, while the grid covers only the zoomed
        // graph area, held in locals that shadow the fields dimx and dimy. Lines are 100 model
        // units apart, so every 50 pixels at zoom 1, and the loops include the far edge.
        targetg.setColor(Color.white);
        targetg.fillRect(0,0,dimx,dimy);
        {
            targetg.setColor(lesswhite);
            int inc = 100>>selectedtypeofzoom;
            int i;
            int dimx = owner.precgraph.PRECW >> selectedtypeofzoom;
            int dimy = owner.precgraph.PRECH >> selectedtypeofzoom;
            
            for (i=0;i<=dimx;i+=inc)
                targetg.drawLine(i, 0, i, dimy);
            for (i=0;i<=dimy;i+=inc)
                targetg.drawLine(0, i, dimx, i);                   
        }
    }
    

    /**
     * After the loading check there are three paths: during a move the snapshot, which lacks the
     * moving operations, is copied back and they are redrawn on top; during a capture rectangle
     * only the previous rectangle area is restored; otherwise the buffer is rebuilt only when
     * owner.hadtoberepainted is set and then copied whole.
     */
    protected void paintComponent(Graphics g)
    {
        
        // While a project is loading only the background is drawn, straight to the screen and not
        // into offScreenBuffer.
        if (owner.loadbegin)
        {
            clearScreen((Graphics2D)g);
        }
        else
        {
            if (iamindrag)
            {
                
                if (!mselect)
                {
                    // Layer order for a single move: shadow, arrows to its successors from
                    // csvtab.succ filled at drag start, arrows from its predecessors, then the box
                    // so it covers arrow ends; mode 1 draws it without the selection triangle.
                    offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer,0,0,null);
                    DrawOneOperationShadow(graph2D, dragop, 1);
                    int [] succ = owner.csvtab.succ;
                    for (int i=0;i<owner.csvtab.succnbr;i++)
                    {
                        DrawOnePrecedence(graph2D,dragop, succ[i],0);  
                    }
                    RepaintOneOpPreds(graph2D,dragop,-1);
                    DrawOneOperation(graph2D,dragop,1);
                    // Only the sub-image starting at theleft and theup, with theright and thedown
                    // passed as width and height, is copied to the screen.
                    owner.precgraph.GetUpAndDown();
                    g.drawImage(offScreenBuffer.getSubimage(owner.precgraph.theleft,owner.precgraph.theup,owner.precgraph.theright,owner.precgraph.thedown),owner.precgraph.theleft,owner.precgraph.theup,null);
                }
                else
                {
                    // The snapshot from mRepaintAllOps lacks every selected operation and every
                    // arrow into one, so all shadows, the dragged operation's outgoing arrows, the
                    // group's collected arrows in mssucc and mtsucc, and each selected operation's
                    // incoming arrows and box are redrawn.
                    offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer,0,0,null);
                    DrawOneOperationShadow(graph2D, dragop, 1);
                    
                    int isselected;
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        DrawOneOperationShadow(graph2D, selecteditem[isselected], 1);
                    }
                    int [] succ = owner.csvtab.succ;   
                    for (int i=0;i<owner.csvtab.succnbr;i++)
                        DrawOnePrecedence(graph2D,dragop,succ[i],0);
                    RepaintOneOpPreds(graph2D,dragop,-1);
                    DrawOneOperation(graph2D,dragop, 1);
                    for (int i=0;i<owner.csvtab.msuccnbr;i++)
                        DrawOnePrecedence(graph2D,owner.csvtab.mssucc[i],owner.csvtab.mtsucc[i],0);
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        RepaintOneOpPreds(graph2D,selecteditem[isselected], -1);
                        DrawOneOperation(graph2D,selecteditem[isselected], 1);
                    }
                    owner.precgraph.GetUpAndDown();
                    g.drawImage(offScreenBuffer.getSubimage(owner.precgraph.theleft,owner.precgraph.theup,owner.precgraph.theright,owner.precgraph.thedown),owner.precgraph.theleft,owner.precgraph.theup,null);
                    
                }
            }
            else
            {
                if (dragrect)
                {
                    // restore the area under the previous rubber band, then draw the new one
                    try
                    {
                        // Restoring the previous rectangle area erases the last frame's overlay;
                        // an area outside the snapshot raises RasterFormatException, which is
                        // printed with the rectangle while the frame continues.
                        if (repaintrect.width>0 && repaintrect.height>0)
                            offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer.getSubimage(repaintrect.x,repaintrect.y,repaintrect.width,repaintrect.height),repaintrect.x,repaintrect.y,null);
                    }
                    catch (RasterFormatException e)
                    {
                        System.out.println("****** RasterFormatException");
                        System.out.println("["+repaintrect.x+","+repaintrect.y+","+repaintrect.width+","+repaintrect.height+"]");                      
                    }
                    graph2D.setColor(Color.orange);
                    
                    int xr;
                    int yr;
                    // Normalizing to the top-left corner lets drags in any direction draw a
                    // positive-size rectangle.
                    if (orgdragx>enddragx)
                        xr = enddragx;
                    else
                        xr = orgdragx;
                    if (orgdragy>enddragy)
                        yr = enddragy;
                    else
                        yr = orgdragy;
                    
                    Composite orgcom = graph2D.getComposite();
                    graph2D.setColor(Color.black);
                    // Black at alpha 0.1 darkens the captured area by about a tenth; the original
                    // composite is restored before the orange outline is drawn.
                    graph2D.setComposite(makeComposite(0.1f));
                    graph2D.fillRect(xr,yr,Math.abs(enddragx-orgdragx),Math.abs(enddragy-orgdragy));
                    graph2D.setComposite(orgcom);
                    graph2D.setColor(Color.orange);
                    graph2D.drawRect(xr,yr,Math.abs(enddragx-orgdragx),Math.abs(enddragy-orgdragy)); 
                    
                    int oldrminx = repaintrect.x;
                    int oldrminy = repaintrect.y;
                    int oldrw = repaintrect.width;
                    int oldrh = repaintrect.height;
                    
                    // The area just drawn becomes the one to restore on the next frame.
                    SetRePaintRect(xr,yr,Math.abs(orgdragx-enddragx),Math.abs(orgdragy-enddragy));
                    owner.precgraph.GetUpAndDown();
                    
                    g.drawImage(offScreenBuffer,0,0,null);   
                }
                else
                {
                    
                    // Without the flag the cached image is copied unchanged, so model changes stay
                    // invisible until some code sets owner.hadtoberepainted.
                    if (owner.hadtoberepainted)
                    {
                        RepaintAllOps(graph2D,-1);
                        owner.hadtoberepainted = false;
                        
                    }
                    g.drawImage(offScreenBuffer,0,0,null); 
                }
                
            }
        }
    }
    
    /**
     * SRC_OVER with a constant alpha blends the source over what is already drawn; alpha 0.1 gives
     * a light tint.
     */
    public AlphaComposite makeComposite(float alpha) {
        int type = AlphaComposite.SRC_OVER;
        return( AlphaComposite.getInstance(type, alpha));
    }
    
    
    // Prints the current call stack for debugging.
    public void PrintStack()
    {
        // Parsing a non-numeric string throws NumberFormatException, whose printed trace lists the
        // callers of this method.
        try
        {
            new Integer("abx").intValue();
        }
        catch (java.lang.NumberFormatException e)
        {
            e.printStackTrace();
        }              
    }
    
    /**
     * Copies the selection fields into the per-operation selected flags, which drawing order and
     * hit tests read; code that changes SelectedOp or selecteditem directly needs this before the
     * next redraw or click test.
     */
    public void RecomputeSelectField()
    {
        int i;
        int nofops = owner.csvtab.GetNOFOP();
        int isselected;
        for (i=0;i<nofops;i++)
            owner.csvtab.ops[i].selected = false;
        if (SelectedOp != -1)
            owner.csvtab.ops[SelectedOp].selected = true;
        if (mselect)
        {
            for (isselected=0;isselected < nbrofselecteditem;isselected++)
                owner.csvtab.ops[selecteditem[isselected]].selected = true;
        }
        
    }
    
    /**
     * Layers from back to front: grid, shadows at zoom 0, all arrows, unselected boxes, selected
     * boxes, so selected operations stay on top where boxes overlap. theop, or -1 for none, is
     * left out together with its incoming and outgoing arrows; mouseDragged uses this to build the
     * snapshot under a moving operation.
     */
    public void RepaintAllOps(Graphics2D grtr, int theop)
    {
        clearScreen(grtr);
        int i;
        int nofops = owner.csvtab.GetNOFOP();
        // Flags are refreshed before the loops that split selected from unselected operations.
        RecomputeSelectField();
        
        
        if (selectedtypeofzoom==0)
        {
            for (i=0;i<nofops;i++)
            {
                if (i!=theop)
                    if (!owner.csvtab.ops[i].selected)
                        DrawOneOperationShadow(grtr,i,0);
            }
            for (i=0;i<nofops;i++)
            {
                if (i!=theop)
                    if (owner.csvtab.ops[i].selected)
                        DrawOneOperationShadow(grtr,i,0);
            }
        }
        
        for (i=0;i<nofops;i++)
            if (i!=theop)
                RepaintOneOpPreds(grtr,i,theop);
        
        for (i=0;i<nofops;i++)
            if (i!=theop)
                if (!owner.csvtab.ops[i].selected)
                    DrawOneOperation(grtr,i,0);
        
        for (i=0;i<nofops;i++)
            if (i!=theop)
                if (owner.csvtab.ops[i].selected)
                    DrawOneOperation(grtr,i,0);
        
        owner.hadtoberepainted = false;
        
    }
    
    // Repaints everything except the selected operations and the arrows from them.
    public void mRepaintAllOps(Graphics2D grtr, int theop)
    {
        // Builds the snapshot for a group move: each unselected operation with its shadow, and
        // only the arrows whose both ends are unselected. Example: an arrow from 3 to 7 with 3
        // selected is skipped, and so is any arrow into a selected operation, since only
        // unselected targets are visited; paintComponent redraws those arrows while the group
        // moves.
        clearScreen(grtr);
        int i;
        for (i=0;i<owner.csvtab.GetNOFOP();i++)
            if (i!=theop)
                if (!owner.csvtab.ops[i].selected)
                    DrawOneOperationShadow(grtr,i,0);
        
        for (i=0;i<owner.csvtab.GetNOFOP();i++)
            if (i!=theop)
                if (!owner.csvtab.ops[i].selected)
                {
                    int nbprec = 0;
                    int j;
                    nbprec = owner.csvtab.GetPredecessors(i);
                    int [] ptr = owner.csvtab.prec;
                    for (j=0;j<nbprec;j++)
                    {
                        boolean foundit3=false;
                        if ((ptr[j]!=SelectedOp))
                        {
                            int isselected;
                            for (isselected=0;isselected < nbrofselecteditem;isselected++)
                            {
                                if ((ptr[j]==selecteditem[isselected]))
                                    foundit3=true;
                            }                  
                            if (foundit3==false)
                                DrawOnePrecedence(grtr,ptr[j],i,0);
                        }
                    }
                }
        
        for (i=0;i<owner.csvtab.GetNOFOP();i++)
            if (!owner.csvtab.ops[i].selected)
                DrawOneOperation(grtr,i,0);
        
        owner.hadtoberepainted = false;
    }
    
    /**
     * GetPredecessors refills the shared csvtab.prec array, so ptr is read right after the call;
     * passing -1 as forbidop draws every incoming arrow.
     */
    public void RepaintOneOpPreds(Graphics2D grtr, int theop, int forbidop)
    {
        
        int nbprec = 0;
        int j;
        nbprec = owner.csvtab.GetPredecessors(theop);
        int [] ptr = owner.csvtab.prec;
        for (j=0;j<nbprec;j++)
        {
            if (forbidop!=ptr[j])
                DrawOnePrecedence(grtr,ptr[j],theop,0);
        }
        
    }
    
    public int mabs(int x)
    {
        return x>0?x:-x;
    }
    
    public int mmin(int x, int y)
    {
        return (x<y)?x:y;
    }
    
    public int mmax(int x, int y)
    {
        return (x<y)?y:x;
    }
    
    
    
    /**
     * Draws the arrow from op1 to op2 in screen pixels; out-of-range indices are logged and
     * skipped. Positions are zoomed and moved to box centers; mode 0 then moves each end to the
     * facing side of its box, any other mode keeps center to center.
     */
    public void DrawOnePrecedence(Graphics2D targetg, int op1, int op2, int mode)
    {
        int maxnbr = owner.csvtab.GetNOFOP();
        
        if (op1<0 || op2<0 || op1>=maxnbr || op2>=maxnbr)
        {
            
            System.out.println("Error in precedence op1 "+op1+" op2 "+op2);
            return;
        }
        StringBuffer tmp = tmpdrawon1pbuf;
        tmp.setLength(0);
        int xxp1 = owner.csvtab.GetXP(op1);
        
        int yyp1 = owner.csvtab.GetYP(op1);
        
        int xxp2 = owner.csvtab.GetXP(op2);
        
        int yyp2 = owner.csvtab.GetYP(op2);
        
        if (selectedtypeofzoom != 0)
        {
            xxp1>>=selectedtypeofzoom;
            yyp1>>=selectedtypeofzoom;
            xxp2>>=selectedtypeofzoom;
            yyp2>>=selectedtypeofzoom;
        }
        
        xxp1+=xop>>1;
        yyp1+=yop>>1;
        xxp2+=xop>>1;
        yyp2+=yop>>1;
        
        // Sides facing left and right are used when the horizontal gap beyond half a width exceeds
        // the vertical gap beyond half a height. Example: 32 by 16 boxes at (100,100) and
        // (200,120) have centers (116,108) and (216,128); 84 exceeds 12, so the arrow runs from
        // (132,108) to (200,128).
        if (mode==0)
        {
            // attach the arrow to the facing sides of the two boxes
            if (Math.abs(xxp1-xxp2) - (xop>>1) > Math.abs(yyp1-yyp2)-(yop>>1))
            {
                
                if (xxp1>xxp2)
                {
                    
                    xxp1-=xop>>1;
                    xxp2+=xop>>1;
                    
                }
                else
                {
                    xxp1+=xop>>1;
                    xxp2-=xop>>1;
                }
            }
            else
            {
                
                if (yyp1 > yyp2)
                {
                    yyp1-=yop>>1;
                    yyp2+=yop>>1;
                }
                else
                {
                    yyp1+=yop>>1;
                    yyp2-=yop>>1;
                }
            }
            
            targetg.setColor(Color.gray);
            DrawOneArrow(targetg,xxp1,yyp1,xxp2,yyp2);
        }
        else
        {
            targetg.setColor(Color.gray);
            DrawOneArrow(targetg,xxp1,yyp1,xxp2,yyp2);
        
        }       
    }
    
    // True when (x,y) is near the middle of the arrow between op1 and op2.
    public boolean CheckOnePrecedence(int op1, int op2, int x, int y)
    {
        // Computes the same end points as DrawOnePrecedence in mode 0 and compares in screen
        // pixels, so x and y are raw mouse coordinates. It hits when the point is less than 5
        // pixels from the segment midpoint on both axes, where DrawOneArrow puts the head: with
        // ends (132,108) and (200,128) the midpoint is (166,118), and a click at (169,115) hits.
        int maxnbr = owner.csvtab.GetNOFOP();
        
        if (op1<0 || op2<0 || op1>=maxnbr || op2>=maxnbr)
        {
            System.out.println("Error in precedence");
            return false;
        }
        
        int xxp1 = (owner.csvtab.GetXP(op1)>>selectedtypeofzoom)+(xop>>1);
        int yyp1 = (owner.csvtab.GetYP(op1)>>selectedtypeofzoom)+(yop>>1);
        int xxp2 = (owner.csvtab.GetXP(op2)>>selectedtypeofzoom)+(xop>>1);
        int yyp2 = (owner.csvtab.GetYP(op2)>>selectedtypeofzoom)+(yop>>1);
        
        if (Math.abs(xxp1-xxp2) - (xop>>1) > Math.abs(yyp1-yyp2)-(yop>>1))
        {
            
            if (xxp1>xxp2)
            {
                
                xxp1-=xop>>1;
                xxp2+=xop>>1;
                
            }
            else
            {
                xxp1+=xop>>1;
                xxp2-=xop>>1;
            }
        }
        else
        {
            
            if (yyp1 > yyp2)
            {
                yyp1-=yop>>1;
                yyp2+=yop>>1;
            }
            else
            {
                yyp1+=yop>>1;
                yyp2-=yop>>1;
            }
        }
        
        
        int xxpc = (xxp1+xxp2)>>1;
        int yypc = (yyp1+yyp2)>>1;
        if (Math.abs(xxpc-x)<5 && Math.abs(yypc-y)<5)
            return true;
        return false;
    }
    
    // Draws a line with an arrow head at its middle.
    public void DrawOneArrow(Graphics2D targetg, int xxp1, int yyp1,int xxp2, int yyp2)
    {
        // At zoom 2 only the line is drawn. Otherwise the head sits at the midpoint pointing
        // toward the second end: vec is the direction scaled to 8>>zoom pixels, and two triangles
        // share the tip at center plus vec and an inner point at center minus half of vec, each
        // reaching a back corner at center minus vec plus or minus the perpendicular. Segments of
        // length 4 or less get no head. Example: from (132,108) to (200,108) at zoom 0 the corners
        // are (174,108), (162,108), (158,116) and (158,100).
        targetg.drawLine(xxp1,yyp1,xxp2,yyp2);
        
        if (selectedtypeofzoom==2)
            return;
        
        int xxpc = (xxp1+xxp2)>>1;
        int yypc = (yyp1+yyp2)>>1;
        int thesizeofarr = (8>>selectedtypeofzoom);
        float sizea = (float) thesizeofarr;
        float norm = (float) Math.sqrt((xxp2-xxp1)*(xxp2-xxp1)+(yyp2-yyp1)*(yyp2-yyp1));
        if (norm >(int) 4.0)
        {
            int [] xpt = xptbuf;
            int [] ypt = yptbuf;
            float vecx = sizea*(xxp2-xxp1)/norm;
            float vecy = sizea*(yyp2-yyp1)/norm;
            double vecx2 = vecx*0.5;
            double vecy2 = vecy*0.5;
            xpt[0] = xxpc-(int)(vecx)-(int)(vecy);
            ypt[0] = yypc-(int)(vecy)+(int)(vecx);
            xpt[1] = xxpc-(int)(vecx2);
            ypt[1] = yypc-(int)(vecy2);
            xpt[2] = xxpc+(int)(vecx);
            ypt[2] = yypc+(int)(vecy);
            targetg.fillPolygon(xpt,ypt,3);
            xpt[0] = xxpc-(int)(vecx2);
            ypt[0] = yypc-(int)(vecy2);
            
            xpt[1] = xxpc-(int)(vecx)+(int)(vecy);
            ypt[1] = yypc-(int)(vecy)-(int)(vecx);
            xpt[2] = xxpc+(int)(vecx);
            ypt[2] = yypc+(int)(vecy);
            targetg.fillPolygon(xpt,ypt,3);
        }
    }
    
    
    /**
     * Draws one box in layers: side markers, body fill, selection triangle, label or position
     * glyphs, border, and in variant model 0 a cross for operations outside the shown variant.
     * Mode 0 is normal drawing; mode 1, used while moving, skips the selection triangle and in
     * display modes below 3 fills the body orange. A negative op draws nothing.
     */
    public void DrawOneOperation(Graphics2D targetg, int op, int mode)
    {
        if (op<0)
            return;
        StringBuffer tmp = tmpop;
        tmpop.setLength(0);
        
        int xxp = owner.csvtab.GetXP(op);
        int yyp = owner.csvtab.GetYP(op);
        
        if (selectedtypeofzoom!=0)
        {
            xxp>>=selectedtypeofzoom;
            yyp>>=selectedtypeofzoom;
        }
        
        
        boolean isselected = owner.csvtab.ops[op].selected;
        int lnk;
        
        // Station tag right of the box, 25>>zoom wide: movcol when movable, red otherwise; at zoom
        // 0 the 1-based station number is drawn twice one pixel apart for a bold look.
        if ((showstation))
            if (owner.csvtab.GetStation(op) != -1)
            {
                boolean movab = owner.csvtab.GetMovable (op);
                if (movab)
                    targetg.setColor(movcol);
                else
                    targetg.setColor(Color.red);
                targetg.fillRect(xxp+xop,yyp,25>>selectedtypeofzoom,yop);
                targetg.setColor(Color.black);
                targetg.drawRect(xxp+xop,yyp,25>>selectedtypeofzoom,yop);
                
                targetg.setColor(Color.black);
                if (selectedtypeofzoom==0)              
                {
                    tmp.setLength(0);
                    tmp.append(owner.csvtab.GetStation(op)+1);
                    if (movab)
                        targetg.setColor(Color.black);
                    else
                        targetg.setColor(Color.white);
                    targetg.drawString(tmp.toString(),xxp+xop+2+5,yyp+12);
                    targetg.drawString(tmp.toString(),xxp+xop+2+6,yyp+12);
                    tmp.setLength(0);
                }
                
            }
        
        // Fix marker: a red square below the left edge, with its letter drawn only at zoom 0.
        if ((showfix))
            if (owner.csvtab.GetFix(op)==true)
            {
                
                targetg.setColor(Color.red);
                targetg.fillRect(xxp,yyp+yop,12>>selectedtypeofzoom,12>>selectedtypeofzoom);
                targetg.setColor(Color.black);
                targetg.drawRect(xxp,yyp+yop,12>>selectedtypeofzoom,12>>selectedtypeofzoom);
                targetg.setColor(Color.white);
                if (selectedtypeofzoom==0)
                    targetg.drawString("F",xxp+4,yyp+yop+11);
                
            }
        // Link marker: a square left of the box with its bottom level with the box bottom, colored
        // by lintab for the link index.
        if ((showlink))
            if ((lnk=owner.csvtab.GetLink(op))>=0)
            {
                targetg.setColor(owner.lintab.GetMyColor(lnk));
                targetg.fillRect(xxp-(12>>selectedtypeofzoom),yyp+yop-(12>>selectedtypeofzoom),12>>selectedtypeofzoom,12>>selectedtypeofzoom);
                targetg.setColor(Color.black);
                targetg.drawRect(xxp-(12>>selectedtypeofzoom),yyp+yop-(12>>selectedtypeofzoom),12>>selectedtypeofzoom,12>>selectedtypeofzoom);
            }
        if (variantshown==-1)
        {
            if (selectedtypeofzoom==0)
            {
                // Operator count badge above the box when there is more than one operator; counts
                // of 10 or more show a star.
                int nofoperators = owner.csvtab.GetOpers(op);
                if (nofoperators>1)
                {
                    targetg.setColor(Color.orange);
                    targetg.fillRect(xxp,yyp-14,14,14);
                    targetg.setColor(Color.black);
                    targetg.drawRect(xxp,yyp-14,14,14);
                    if (nofoperators<10)
                        targetg.drawString(nofoperators+"",xxp+5,yyp-2);        
                    else
                        targetg.drawString("*",xxp+5,yyp-2);
                }
            }
            if (selectedtypeofaff<3)
            {
                switch (mode)
                {
                    case 0:
                        // In display modes 0 to 2 the fill follows the operation type: 0 uses
                        // manucol when times[0] is nonzero and othercol otherwise, 1 robocol, 2
                        // autocol; types 3 and above leave the body unfilled.
                        int mode2 = owner.csvtab.GetTypeInt(op);
                        if (mode2<3)
                        {
                            
                            switch (mode2) {
                                case 0:
                                    if (owner.csvtab.ops[op].times[0]!=0)
                                        targetg.setColor(manucol);
                                    else
                                        targetg.setColor(othercol);
                                    break;
                                case 1:
                                    targetg.setColor(robocol);
                                    break;
                                case 2:
                                    targetg.setColor(autocol);
                                    break;
                            }
                            
                            targetg.fillRect(xxp,yyp,xop,yop);
                        }
                        break;
                    default:
                        targetg.setColor(Color.orange);
                        targetg.fillRect(xxp,yyp,xop,yop);
                        
                }
            }
            else
            if (selectedtypeofaff==3)
            {
                int zoneval = owner.csvtab.GetZoning(op);
                // Zone colors repeat every 8 zones, so zone 10 uses color 2.
                targetg.setColor(owner.zoninggraph.thecont.zonecolor[zoneval%8]);
                targetg.fillRect(xxp,yyp,xop,yop);  
            }
            else
            {
                targetg.setColor(new Color(220,220,200));
                targetg.fillRect(xxp,yyp,xop,yop);
            }
        }
        else
        {
            // Variant model 0 fills the body with the color of the first shown variant.
            if (owner.variantmodel == 0)
            {
                // one small box per variant above the operation, crossed when not used
                targetg.setColor(owner.vartab.GetVarColor(variantshown));
                targetg.fillRect(xxp,yyp, xop,yop);
                // One 8-pixel box per variant from variantshown on, as many as fit in the box
                // width: with xop 32 the test (k+1)*8 <= 32 allows 4. These are the boxes
                // CheckOneOperationVar hit-tests.
                for (int vrs = variantshown;vrs<owner.vartab.GetNofVar() && (vrs-variantshown+1)*8<=xop;vrs++)
                {
                    if (owner.vartab.GetVarBool(op,vrs)==false)
                    {
                        targetg.setColor(owner.vartab.GetVarColor(vrs));
                        targetg.fillRect(xxp+1+(vrs-variantshown)*8,yyp-7,7,8);
                        
                        targetg.setColor(Color.red);
                        targetg.drawLine(xxp+(vrs-variantshown)*8,yyp-8,xxp+(vrs-variantshown)*8+8,yyp);
                        targetg.drawLine(xxp+(vrs-variantshown)*8,yyp,xxp+(vrs-variantshown)*8+8,yyp-8);
                    }
                    else
                    {
                        targetg.setColor(owner.vartab.GetVarColor(vrs));
                        targetg.fillRect(xxp+1+(vrs-variantshown)*8,yyp-7,7,8);
                    }
                    targetg.setColor(Color.black);
                    targetg.drawRect(xxp+(vrs-variantshown)*8,yyp-8,8,8);
                }                          
            }
            else
            {
                if (selectedtypeofzoom<2)
                {
                    // Other variant models at zoom 0 or 1: the body takes the color of the
                    // assigned leaf, or light gray when opattrib is -1, and assigned operations
                    // get a tab above the box, min(xop-10, (text width+10)>>zoom) wide and clipped
                    // so the name stays inside; the name is drawn only at zoom 0.
                    int opattri= owner.vartab.opattrib[op];
                    FontMetrics fm = targetg.getFontMetrics();
                    String str2draw;
                    if (opattri==-1)
                        str2draw = "";
                    else
                        str2draw=owner.vartab.treeleaf[opattri].namestr;
                    int ssize = fm.stringWidth(str2draw);
                    int varsize = mmin(xop-10,(ssize+10)>>selectedtypeofzoom);
                    if (opattri==-1)
                    {
                        targetg.setColor(Color.lightGray);
                    }
                    else
                        targetg.setColor(owner.vartab.GetVarColor(opattri));   
                    
                    targetg.fillRect(xxp,yyp,xop,yop);
                    if (opattri != -1)
                    {
                        if (owner.csvtab.ops[op].selected)
                            targetg.setColor(Color.orange);
                        else
                            targetg.setColor(Color.lightGray);
                        targetg.fill3DRect(xxp,yyp-yop,varsize,yop,true);
                        targetg.setColor(Color.black);
                        targetg.drawRect(xxp,yyp-yop,varsize,yop);
                        Shape myshape = targetg.getClip();
                        targetg.setClip(xxp,yyp-yop,varsize,yop);
                        if (selectedtypeofzoom==0)
                            CoolDrawString(targetg, xxp+3, yyp+12-yop, str2draw, true);	
                        targetg.setClip(myshape);                       
                    }
                }
                
            }
            
        }
        
        if (mode==0)
        {
            // The lower-left half triangle marks selection: orange for a secondary, red for the
            // primary.
            if (isselected && op!=SelectedOp)
            {
                
                targetg.setColor(Color.orange);
                
                xptbuf[0] = xxp;
                xptbuf[1] = xxp+xop;
                xptbuf[2] = xxp;
                yptbuf[0] = yyp;
                yptbuf[1] = yyp+yop;
                yptbuf[2] = yyp+yop;
                
                targetg.fillPolygon(xptbuf,yptbuf,3);
                targetg.setColor(Color.gray);
                targetg.drawLine(xxp,yyp,xxp+xop,yyp+yop);                
                
            }
            else
            {
                if (op==SelectedOp)
                {
                    
                    targetg.setColor(Color.red);
                    xptbuf[0] = xxp;
                    xptbuf[1] = xxp+xop;
                    xptbuf[2] = xxp;
                    yptbuf[0] = yyp;
                    yptbuf[1] = yyp+yop;
                    yptbuf[2] = yyp+yop;
                    
                    targetg.fillPolygon(xptbuf,yptbuf,3);
                    targetg.setColor(Color.gray);
                    targetg.drawLine(xxp,yyp,xxp+xop,yyp+yop);                
                    
                }
                
            }
        }
        
        // Labels appear only at zoom 0, chosen by display mode: 1-based index, name, description,
        // zone name with zone 0 shown as All, or the position text after its last '!'. The clip
        // stops them 3 pixels short of the right border.
        if (selectedtypeofzoom==0)
        {
            
            switch (selectedtypeofaff)
            {
                case 0:             
                    tmp.append(op+1);
                    break;
                case 1:    
                    tmp.append(owner.csvtab.GetName(op));
                    break;
                case 2:      
                    tmp.append(owner.csvtab.GetDescription(op));
                    break;
                case 3:
                    int rightindex;
                    
                    int zoneval = owner.csvtab.GetZoning(op);
                    if (zoneval == 0)
                        tmp.append("  All");
                    else
                        tmp.append(owner.zoninggraph.zonenames[zoneval]);
                    
                    break;
                    
                    
                case 4:
                    rightindex = owner.csvtab.GetOpPosition(op).lastIndexOf("!");
                    if (rightindex!=-1)
                        tmp.append(owner.csvtab.GetOpPosition(op).substring(rightindex+1));
                    else
                        tmp.append("");
                    break;
                    
            }
            Shape myshape = targetg.getClip();
            targetg.setClip(xxp,yyp,xop-3,yop);
            // Mode 4 draws glyphs instead of text: three circles for the general attributes unless
            // the position string starts with the fixed prefix tested below, then three squares
            // per operator, drawn only when some operator attribute is set. An attribute counts as
            // set when it is non-empty and does not begin with '*', and then shows its first
            // character.
            if (selectedtypeofaff==4)
            {
                String strop = owner.csvtab.GetOpPosition(op);
                int savedxxp = xxp;
                boolean isfilled;
                String [] stroptmp;
                if (!strop.startsWith("*;*;*;!"))
                {
                    // left side position attributes drawn as circles
                    stroptmp = OLAsk4Position.GetSeparateAttributes(strop);
                    for (int p=0;p<3;p++)
                    {
                        if (stroptmp[p].length()>0)
                            isfilled = (stroptmp[p].charAt(0)!='*'?true:false);
                        else
                            isfilled = false;
                        if (isfilled)
                            targetg.setColor(Color.yellow);   
                        else
                            targetg.setColor(Color.lightGray);    
                        targetg.fillOval(xxp+(6+10)*p+2,yyp+1,14,14);
                        if (isfilled)
                            targetg.setColor(Color.red);
                        else
                            targetg.setColor(Color.gray);   
                        targetg.drawOval(xxp+(6+10)*p+2,yyp+1,14,14);
                        if (isfilled)
                        {
                            targetg.setColor(Color.black);
                            targetg.drawString(stroptmp[p].substring(0,1),xxp+2+6-2+(6+10)*p,yyp+12);
                        }
                    }
                    // Operator groups start 55 pixels in, after the circles, and step 60 pixels
                    // each; xxp is restored afterwards because the border below uses it.
                    xxp += 55;
                }
                boolean onenonanyfound = false;
                int nofoperators = owner.csvtab.GetOpers(op);
                String [][] stroptmpr = OLAsk4Position.GetSeparateAttributesRight(strop,nofoperators);
                
                for (int k=0;k<nofoperators && !onenonanyfound;k++)
                {
                    for (int p=0;p<3;p++)
                        if (stroptmpr[p][k].length()>0 && stroptmpr[p][k].charAt(0)!='*')
                        {
                            onenonanyfound= true;
                            break;
                        }
                }
                
                if (onenonanyfound )
                {
                    // per-operator position attributes drawn as squares
                    for (int k=0;k<nofoperators;k++)
                    {
                        for (int p=0;p<3;p++)
                        {
                            if (stroptmpr[p][k].length()>0)
                                isfilled = (stroptmpr[p][k].charAt(0)!='*'?true:false);
                            else
                                isfilled = false;
                            if (isfilled)
                                targetg.setColor(Color.yellow);   
                            else
                                targetg.setColor(Color.lightGray);    
                            targetg.fillRect(xxp+(6+10)*p+2,yyp+1,14,14);
                            if (isfilled)
                                targetg.setColor(Color.red);
                            else
                                targetg.setColor(Color.gray);    
                            targetg.drawRect(xxp+(6+10)*p+2,yyp+1,14,14);
                            if (isfilled)
                            {
                                targetg.setColor(Color.black);
                                targetg.drawString(stroptmpr[p][k].substring(0,1),xxp+2+6-2+(6+10)*p,yyp+12);
                            }
                        }
                        
                        xxp += 60;
                    }
                }
                xxp = savedxxp;
            }
            else
            {
                CoolDrawString(targetg, xxp+3, yyp+12, tmp.toString(), false);
            }
            targetg.setClip(myshape);
        }
        
        // Triple border: orange, green, orange for a secondary and orange, red, orange for the
        // primary. The circles are drawn only when nearwhite is Color.white, which
        // PrepareGraph2Print sets while printing.
        if (isselected && op!=SelectedOp)
        {
            targetg.setColor(Color.orange);
            targetg.drawRect(xxp,yyp,xop,yop);
            targetg.setColor(Color.green);
            targetg.drawRect(xxp+1,yyp+1,xop-2,yop-2);
            targetg.setColor(Color.orange);
            targetg.drawRect(xxp+2,yyp+2,xop-4,yop-4);
            if (nearwhite==Color.white)
            {
                targetg.setColor(Color.orange);
                targetg.drawOval(xxp,yyp+(yop>>1)-(xop>>1),xop,xop);
                targetg.drawOval(xxp,yyp+(yop>>1)-(xop>>1),xop+2,xop+2);
                
                targetg.setColor(Color.red);
                targetg.drawOval(xxp,yyp+(yop>>1)-(xop>>1),xop+1,xop+1);
            }
        }
        else if (op==SelectedOp)
        {
            targetg.setColor(Color.orange);
            targetg.drawRect(xxp,yyp,xop,yop);
            targetg.setColor(Color.red);
            targetg.drawRect(xxp+1,yyp+1,xop-2,yop-2);
            targetg.setColor(Color.orange);
            targetg.drawRect(xxp+2,yyp+2,xop-4,yop-4);
            if (nearwhite==Color.white)
            {
                targetg.setColor(Color.orange);
                targetg.drawOval(xxp,yyp+(yop>>1)-(xop>>1),xop,xop);
                targetg.drawOval(xxp,yyp+(yop>>1)-(xop>>1),xop+2,xop+2);
                
                targetg.setColor(Color.red);
                targetg.drawOval(xxp,yyp+(yop>>1)-(xop>>1),xop+1,xop+1);
            }
        }
        else
        {
            targetg.setColor(Color.black);
            targetg.drawRect(xxp,yyp,xop,yop);
        }
        
        // In variant model 0 an operation outside the shown variant gets a red cross three pixels
        // thick.
        if (variantshown!=-1 && owner.variantmodel==0)
        {
            if (owner.vartab.GetVarBool(op, variantshown)==false)
            {
                targetg.setColor(Color.red);
                targetg.drawLine(xxp,yyp,xxp+xop,yyp+yop); 
                targetg.drawLine(xxp+1,yyp,xxp+xop,yyp+yop-1);     
                targetg.drawLine(xxp,yyp+1,xxp+xop-1,yyp+yop);     
                targetg.drawLine(xxp+xop,yyp,xxp,yyp+yop);     
                targetg.drawLine(xxp+xop-1,yyp,xxp,yyp+yop-1);     
                targetg.drawLine(xxp+xop,yyp+1,xxp+1,yyp+yop);                 
            }
        }
        
    }
    
    /**
     * Draws the gray drop shadow 4 pixels down and right of the box and of the same side markers;
     * it draws only at zoom 0.
     */
    public void DrawOneOperationShadow(Graphics2D targetg, int op, int mode)
    {
        if (selectedtypeofzoom!=0)
            return;
        if (op<0)
            return;
        int lnk;                                                                                          
        int xxp = owner.csvtab.GetXP(op);
        int yyp = owner.csvtab.GetYP(op);
        
        if (selectedtypeofzoom!=0)
        {
            xxp>>=selectedtypeofzoom;
            yyp>>=selectedtypeofzoom;
        }
        
        
        targetg.setColor(shadowcol);
        targetg.fillRect(xxp+4,yyp+4,xop,yop);
        
        
        if ((showfix))
            if (owner.csvtab.GetFix(op)==true)
                targetg.fillRect(xxp+4,yyp+yop+4,12>>selectedtypeofzoom,12>>selectedtypeofzoom);
        
        lnk=owner.csvtab.GetLink(op);
        if ((showlink))
            if (lnk>=0)
                targetg.fillRect(-(12>>selectedtypeofzoom)+xxp+4,yyp+yop-(12>>selectedtypeofzoom)+4,12>>selectedtypeofzoom,12>>selectedtypeofzoom);
        
        if (showstation)
            if (owner.csvtab.GetStation(op) != -1)
                targetg.fillRect(xxp+xop+4,yyp+4,25>>selectedtypeofzoom,yop);
        if (variantshown==-1)
        {
            
            if (selectedtypeofaff<3)
            {
                
                if (selectedtypeofzoom==0)
                {
                    int nofoperators = owner.csvtab.GetOpers(op);
                    if (nofoperators>1)
                    {
                        targetg.fillRect(xxp+4,yyp-14+4,14,14);
                    }
                }
            }
        }
        
    }
    
    
    /**
     * Returns othercol for every operation.
     */
    public Color GetColorOp(int op)
    {
        return othercol;
    }
    
    // Returns the index of the variant box under (xp,yp) above the operation, or -1.
    public int CheckOneOperationVar(int op, int xp, int yp)
    {
        // Takes model coordinates. The strip spans the box width and 8<<zoom model units above the
        // top, 8 screen pixels at any zoom, edges excluded; the result is the index of the 8-pixel
        // box counted from the left. Example: zoom 1, box at x 200, point x 250 gives (50>>1)>>3 =
        // 3.
        int xxp = owner.csvtab.GetXP(op);
        int yyp = owner.csvtab.GetYP(op);
        if (xp>xxp && xp<xxp+xxop && yp>yyp-(8<<selectedtypeofzoom) && yp<yyp)
        {
            return ((xp-xxp)>>selectedtypeofzoom)>>3;
        }
        
        return -1;
    }
    
    public boolean CheckOneOperation(int op, int xp, int yp)
    {
        // Model coordinates, edges included, using the unzoomed box size.
        int xxp = owner.csvtab.GetXP(op);
        int yyp = owner.csvtab.GetYP(op);
        if ((xp>=xxp) && (xp<=xxp+xxop ) && (yp>=yyp) && (yp<=yyp+yyop ))
            return true;
        return false;
        
    }

    
    /**
     * Snapshots the current image as the background that mouseMoved copies back to erase its
     * arrows, sets a one-pixel restore area at the origin and computes the group bounds.
     */
    public void PrepareMouseMove()
    {
        dragoffScreenBuffer.getGraphics().drawImage(offScreenBuffer,0,0,null);
        SetRePaintRect(0,0,0,0);
        FillMaxMin();
    }

    
    // Returns the operation under the given screen point, selected ones first, or -1.
    public int GetMouseOperation(int getX,int getY)
    {
            // Selected operations are searched first because RepaintAllOps draws them last, so
            // where boxes overlap the one on top wins.
            getX<<=selectedtypeofzoom;
            getY<<=selectedtypeofzoom;
            int totnofop = owner.csvtab.GetNOFOP();
            for (int i=0;i<totnofop;i++)
            {
                if (owner.csvtab.ops[i].selected)
                    if (CheckOneOperation(i, getX, getY)) 
                    {
                        return i;
                    }
            }
            for (int i=0;i<totnofop;i++)
            {
                if (!owner.csvtab.ops[i].selected)
                    if (CheckOneOperation(i, getX, getY)) 
                    {
                        return i;
                    }
            }
                    
            return -1;
    }
    
    /**
     * Returns 1 and sets clickedop for a hit box, searched in the same order as GetMouseOperation;
     * a hit on a variant box returns 1 but leaves clickedop at -1; otherwise 0.
     */
    private char IsMouseClickOnSomething(MouseEvent evt)
    {
        clickedop = -1;
        int getX = evt.getX();
        int getY = evt.getY();
        
        getX<<=selectedtypeofzoom;
        getY<<=selectedtypeofzoom;
        int i;
        int totnofop = owner.csvtab.GetNOFOP();
        for (i=0;i<totnofop;i++)
        {
            if (owner.csvtab.ops[i].selected)
                if (CheckOneOperation(i, getX, getY)) 
                {
                    clickedop = i;
                    return 1;
                }
        }
        for (i=0;i<totnofop;i++)
        {
            if (!owner.csvtab.ops[i].selected)
                if (CheckOneOperation(i, getX, getY)) 
                {
                    clickedop = i;
                    return 1;
                }
        }
        if (variantshown!=-1)
        {
            for (i=0;i<totnofop;i++)
            {
                int rvar = CheckOneOperationVar(i, getX, getY);
                if (rvar!=-1)
                {
                    return 1;
                }
            }
        }
        return 0;
        
    }
    
    /**
     * Handles a click that selects, opens popups, completes a successor link or toggles a variant,
     * returning true only when a plain click on empty space cleared the selection. It prints a
     * trace line on entry.
     */
    private boolean MouseClickOnGraph(MouseEvent evt)
    {
        System.out.println("MouseClickOnGraph");
        boolean retval=false;
        
        int getX = evt.getX();
        int getY = evt.getY();
        
        getX<<=selectedtypeofzoom;
        getY<<=selectedtypeofzoom;
        
        int i;
        // Each loop breaks on the first hit, so i ends at the hit index or at the operation count.
        for (i=0;i<owner.csvtab.GetNOFOP();i++)
        {
            if (owner.csvtab.ops[i].selected)
                if (CheckOneOperation(i, getX, getY)) 
                    break;
        }
        if (i==owner.csvtab.GetNOFOP())
            for (i=0;i<owner.csvtab.GetNOFOP();i++)
            {
                if (!owner.csvtab.ops[i].selected)
                    if (CheckOneOperation(i, getX, getY)) 
                        break;
                
            }
        
        
        if (i!=owner.csvtab.GetNOFOP())
        {
            
            if (!iamaddingsuccs)
            {
                
                if (!evt.isShiftDown())
                {
                    int oldselect = SelectedOp;
                    char ret = IsMouseClickOnSomething(evt);
                    // && binds tighter than ||: the selection is replaced when nothing is hit or
                    // the hit operation is not yet selected.
                    if (ret == 0 || clickedop!=-1 && !(IsOpSelected(clickedop)))
                    {
                        CleanMultipleSelect();
                        AddOneSelect(i);
                        
                        DrawOneOperation(graph2D,i,0); 
                        // The old primary is redrawn so it loses its selected look in the buffer.
                        DrawOneOperation(graph2D,oldselect,0); 
                        repaint();
                        
                    }
                    owner.precgraph.SetDownPanel(i);
                    if ((evt.getModifiers() & InputEvent.BUTTON3_MASK)!=0 ||(evt.getModifiers() & InputEvent.BUTTON2_MASK)!=0 ||  evt.isControlDown())
                    {
                        if(variantshown==-1)
                            if (owner.precgraph.thecont.mselect)
                                owner.precgraph.ShowPopUpMultiple(SelectedOp,evt.getX(), evt.getY());      
                            else
                                owner.precgraph.ShowPopUp(SelectedOp,evt.getX(), evt.getY());
                        else
                            owner.precgraph.ShowPopUpVariant(SelectedOp,evt.getX(), evt.getY());                       
                    }
                }
                else
                {
                    // Shift with a plain left click toggles the operation; Shift with a context
                    // click shows the group popup first and then adds the operation.
                    if ((evt.getModifiers() & InputEvent.BUTTON3_MASK)==0 && (evt.getModifiers() & InputEvent.BUTTON2_MASK)==0 &&  evt.isControlDown()==false)
                        AddOneSelectAndRemove(i);
                    else
                    {
                        if(variantshown==-1)
                            owner.precgraph.ShowPopUpMultiple(SelectedOp,evt.getX(), evt.getY());      
                        else
                            owner.precgraph.ShowPopUpVariant(SelectedOp,evt.getX(), evt.getY());                       
                        AddOneSelect(i);
                    }
                }
                
            }
            else
            {
                // the clicked operation becomes a successor of the selection
                iamaddingsuccs = false;
                // Leaving successor mode copies back the snapshot, erasing the rubber-band arrows.
                offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer,0,0,null);
                
                if (!mselect)
                {
                    if (SelectedOp==-1)
                        return true;
                    
                    // Each link is checked with IsSuccPossible before anything changes; the undo
                    // step is recorded before the link is added, and when CheckCycle returns false
                    // DoUndo reverses that step.
                    if (owner.csvtab.IsSuccPossible(SelectedOp, i) == false)
                    {
                        new jErrorDialog (owner, true, "Workstation constraints",(i+1)+" could not succeed "+(SelectedOp+1)).show(); 
                        repaint();
                        return true;
                    }
                    
                    
                    owner.SetFooter("Add successor(s) to operation "+owner.csvtab.GetName(SelectedOp),0);  
                    owner.ODUndo.AddUndoAddSuccessors(i);
                    
                    if (owner.csvtab.AddPrecString(i,SelectedOp))
                        DrawOnePrecedence(graph2D,i,SelectedOp,-1);
                    repaint();  
                    if (!owner.precgraph.CheckCycle())
                    {
                        owner.ODUndo.DoUndo();
                        owner.precgraph.SetDownPanel(SelectedOp);
                        owner.precgraph.repaint();
                        repaint();  
                        
                    }
                }
                else
                {
                    // In a group every selected operation has to be able to precede the clicked
                    // one; the first failure shows an error and nothing is linked.
                    if (owner.csvtab.IsSuccPossible(SelectedOp, i) == false)
                    {
                        new jErrorDialog (owner, true, "Workstation constraints",(i+1)+" could not succeed "+(SelectedOp+1)).show(); 
                        repaint();
                        return true;
                    }
                    
                    int isselected;
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        if (owner.csvtab.IsSuccPossible(selecteditem[isselected], i) == false)
                        {
                            new jErrorDialog (owner, true, "Workstation constraints",(i+1)+" could not succeed "+(selecteditem[isselected]+1)).show(); 
                            repaint();
                            return true;
                        }
                        
                    }
                    
                    owner.SetFooter("Add successor(s) to operation "+owner.csvtab.GetName(SelectedOp),0);
                    
                    owner.ODUndo.AddUndoAddSuccessors(i);
                    
                    owner.csvtab.AddPrecString(i,SelectedOp);
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                        owner.csvtab.AddPrecString(i,selecteditem[isselected]);
                    
                    repaint();  
                    if (!owner.precgraph.CheckCycle())
                    {
                        owner.ODUndo.DoUndo();   
                        owner.precgraph.SetDownPanel(SelectedOp);
                        owner.precgraph.repaint();
                        repaint();  
                        
                    }
                    
                }
            }
        }
        else
        {
            // A click on empty space cancels successor mode.
            if (iamaddingsuccs)
            {
                
                iamaddingsuccs = false;
                offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer,0,0,null);
                repaint();
                
            }
            else
            {
                
                // A context click on empty space looks for an arrow midpoint, as
                // NNMouseRightPressed does.
                if ((evt.getModifiers() & InputEvent.BUTTON3_MASK)!=0 ||(evt.getModifiers() & InputEvent.BUTTON2_MASK)!=0 ||  evt.isControlDown())
                {
                    int [] ptr = null;
                    int nbprec = 0;
                    int j = 0;
                    
                    for (i=0;i<owner.csvtab.GetNOFOP();i++)
                    {
                        nbprec = owner.csvtab.GetPredecessors(i);
                        ptr = owner.csvtab.prec;
                        for (j=0;j<nbprec;j++)
                        {
                            if (CheckOnePrecedence(i,ptr[j],evt.getX(),evt.getY()))
                                break;
                        }
                        if (j!=nbprec)
                            break;
                    }
                    if (i!=owner.csvtab.GetNOFOP())
                    {
                        opprecs = i;
                        opprect = ptr[j];
                        owner.precgraph.ShowPopUpPrec(SelectedOp, evt.getX(), evt.getY());
                        
                    }
                    else
                    {
                        owner.precgraph.ShowPopUpPrintPrec(evt.getX(), evt.getY());                    
                    }                                                 
                }
                
                if (!evt.isShiftDown())
                {
                    int oldselect = SelectedOp;
                    CleanMultipleSelect();
                    owner.precgraph.SetDownPanel(0);
                    
                    DrawOneOperation(graph2D,oldselect,0);
                    repaint();
                    retval = true;
                }
            }
        }
        
        // In variant model 0 the first operation whose variant box is hit ends the method; the
        // variant is toggled only when the index is within the variant count.
        if (variantshown!=-1 && owner.variantmodel==0)
        {
            
            for (i=0;i<owner.csvtab.GetNOFOP();i++)
            {
                int rvar = CheckOneOperationVar(i, getX, getY);
                if (rvar != -1)                 
                { 
                    rvar+=owner.precgraph.thecont.variantshown;
                    if (rvar < owner.vartab.GetNofVar())
                    {
                        
                        AddOneSelect(i);                              
                        owner.vartab.HandleSetUnsetVariant(rvar, !owner.vartab.GetVarBool(i, rvar));
                    }
                    
                    return retval; 
                }
            }
        }
        
        return retval;   
        
    }
    
    
    
    /**
     * Empties the selection: secondary slots set to -1, the count and SelectedOp reset, cut, copy
     * and paste disabled and the selected flags cleared.
     */
    public void CleanMultipleSelect()
    {
        int  oldselect;
        
        if (this.mselect)
        {           
            this.mselect=false;
            int isselected;
            for (isselected=0;isselected < nbrofselecteditem;isselected++)
            {
                oldselect = this.selecteditem[isselected];
                this.selecteditem[isselected]=-1;
            }
            
        }
        this.nbrofselecteditem=0;
        this.SelectedOp=-1;
        
        owner.SetCutCopyPaste(false, false);
        RecomputeSelectField();
        
    }
    
    /**
     * Tests the primary first, then the secondaries when mselect is set; -1 counts as selected
     * whenever nothing is selected.
     */
    public boolean IsOpSelected(int srcop)
    {
        if (srcop==SelectedOp)
            return true;
        if (mselect)
        {
            int isselected;
            for (isselected=0;isselected < nbrofselecteditem;isselected++)
            {
                if (selecteditem[isselected]==srcop)
                    return true;
            }
        }
        return false;
    }
    
    /**
     * The first drag event picks the gesture from the press point: on a selected operation a move
     * starts, otherwise a capture rectangle. Later events update positions or the rectangle
     * corner. Context drags and drags during successor mode are ignored.
     */
    public void mouseDragged(MouseEvent e)
    {
        
        if (iamaddingsuccs)
            return;
        
        if ((e.getModifiers() & InputEvent.BUTTON3_MASK)!=0 || (e.getModifiers() & InputEvent.BUTTON2_MASK)!=0 || e.isControlDown())
        {  
            return;
        }
        
        
        // printcount counts motion events; mouseMoved uses its parity to thin out redraws.
        owner.printcount++;
        
        {
            int getX = e.getX();
            int getY = e.getY();
            
            getX<<=selectedtypeofzoom;
            getY<<=selectedtypeofzoom;
            
            if (iamindrag==false && dragrect==false)
            {
                // start either moving the selected operations or a rubber band selection
                int i;
                for (i=0;i<owner.csvtab.GetNOFOP();i++)
                {
                    if (owner.csvtab.ops[i].selected)
                        if (CheckOneOperation(i, lastmousepressedx<<selectedtypeofzoom, lastmousepressedy<<selectedtypeofzoom)) 
                            break;
                }
                if (i!=owner.csvtab.GetNOFOP())
                {
                    // i is already the primary or a secondary, so AddOneSelect leaves the
                    // selection as it is.
                    AddOneSelect(i);
                    
                    // One undo step covers the whole drag.
                    owner.ODUndo.AddUndoMove();        
                    
                    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    iamindrag = true;
                    dragrect = false;
                    orgdragx = lastmousepressedx;
                    orgdragy = lastmousepressedy;
                    
                    
                    // Group move: start positions of the primary and each secondary are saved, the
                    // successor arrows of every moved operation are collected in csvtab after
                    // msuccnbr is reset, and the snapshot is drawn without the group.
                    if (mselect)
                    {
                        orgrectx = owner.csvtab.GetXP(SelectedOp);
                        orgrecty = owner.csvtab.GetYP(SelectedOp);
                        dragop = SelectedOp;
                        owner.csvtab.GetSuccessors(dragop);
                        int isselected;
                        owner.csvtab.msuccnbr = 0;
                        for (isselected=0;isselected < nbrofselecteditem && isselected < 1050;isselected++)
                        {
                            owner.csvtab.mAddGetSuccessors(selecteditem[isselected]);
                            morgrectx[isselected] = owner.csvtab.GetXP(selecteditem[isselected]);
                            morgrecty[isselected] = owner.csvtab.GetYP(selecteditem[isselected]);                  
                        }

                        mRepaintAllOps(draggraph2D,dragop);
                    }
                    else
                    {
                        owner.csvtab.GetSuccessors(i);
                        orgrectx = owner.csvtab.GetXP(i);
                        orgrecty = owner.csvtab.GetYP(i);
                        dragop = i;
                        RepaintAllOps(draggraph2D,dragop);
                    }
                    owner.hadtoberepainted = true;
                    
                }
                else
                {
                    iamindrag = false;
                    dragrect = true;
                    // The rectangle starts with zero size at the press point, and the current
                    // image becomes the snapshot it is erased against.
                    enddragx = orgdragx = lastmousepressedx;
                    enddragy = orgdragy = lastmousepressedy;                 
                    SetRePaintRect(orgdragx,orgdragy,0,0);
                    
                    dragoffScreenBuffer.getGraphics().drawImage(offScreenBuffer,0,0,null);
                }
            }
            else
            {
                if (iamindrag == true)
                {
                    if (mselect)
                    {
                        
                        // Positions are set from the start positions plus the total offset, so no
                        // error builds up across events. Example: at zoom 1 a 10-pixel drag adds
                        // 20 model units.
                        int transx = e.getX()-orgdragx;
                        int transy = e.getY()-orgdragy;
                        transx<<=selectedtypeofzoom;
                        transy<<=selectedtypeofzoom;
                        owner.csvtab.SetXP(dragop,orgrectx+transx);
                        owner.csvtab.SetYP(dragop,orgrecty+transy);
                        int isselected;
                        for (isselected=0;isselected < nbrofselecteditem && isselected < 1050;isselected++)
                        {
                            owner.csvtab.SetXP(selecteditem[isselected],morgrectx[isselected]+transx);
                            owner.csvtab.SetYP(selecteditem[isselected],morgrecty[isselected]+transy);
                        }
                        repaint();
                    }
                    else
                    {
                        
                        int transx = e.getX()-orgdragx;
                        int transy = e.getY()-orgdragy;
                        transx<<=selectedtypeofzoom;
                        transy<<=selectedtypeofzoom;
                        owner.csvtab.SetXP(dragop,orgrectx+transx);
                        owner.csvtab.SetYP(dragop,orgrecty+transy);
                        repaint();
                    }
                }
                else
                {
                    
                    enddragx = e.getX();
                    enddragy = e.getY();
                    repaint();
                }
                
                lastxmove = e.getX();
                lastymove = e.getY();
            }
            
        }
    }
    
    
    /**
     * Acts only in successor mode with a selection: draws orange arrows from the selected boxes'
     * centers to the mouse over the snapshot made by PrepareMouseMove.
     */
    public void mouseMoved(MouseEvent e)
    {
        if (SelectedOp==-1) return;
        
        owner.printcount++;
        
        if (iamaddingsuccs)
        {
            int getX = e.getX();
            int getY = e.getY();
            
            getX<<=selectedtypeofzoom;
            getY<<=selectedtypeofzoom;
            
            // rubber band arrow(s) from the selection to the mouse
            if ((Math.abs(lastxmove-e.getX()) <10 && Math.abs(lastymove-e.getY()) <10) || (owner.printcount %2 ==1) )
            {
                // Redraws happen when the mouse moved less than 10 pixels on both axes since the
                // last event, or on odd event counts, so fast movement redraws on about every
                // other event.
                if (!mselect)
                {
                    // Restores the previous area, then records a new one covering the primary box
                    // and the mouse before drawing the arrow.
                    offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer.getSubimage(repaintrect.x,repaintrect.y,repaintrect.width,repaintrect.height),repaintrect.x,repaintrect.y,null);
                    SetRePaintRect(mmin((owner.csvtab.GetXP(SelectedOp)>>selectedtypeofzoom)-(xop>>1),e.getX()),
                    mmin((owner.csvtab.GetYP(SelectedOp)>>selectedtypeofzoom)-(yop>>1),e.getY()),
                    mabs((owner.csvtab.GetXP(SelectedOp)>>selectedtypeofzoom)-e.getX())+xop,
                    mabs((owner.csvtab.GetYP(SelectedOp)>>selectedtypeofzoom)-e.getY())+yop);
                    graph2D.setColor(Color.orange);
                    DrawOneArrow(graph2D,(owner.csvtab.GetXP(SelectedOp)>>selectedtypeofzoom)+(xop>>1),(owner.csvtab.GetYP(SelectedOp)>>selectedtypeofzoom)+(yop>>1),e.getX(), e.getY());
                    repaint();
                    
                }
                else
                {
                    int isselected;
                    
                    offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer.getSubimage(repaintrect.x,repaintrect.y,repaintrect.width,repaintrect.height),repaintrect.x,repaintrect.y,null);
                    // The group restore area starts at the smaller of the selection minimum and
                    // the mouse and is sized from the selection maximum and the mouse.
                    SetRePaintRect(mmin(xrmin>>selectedtypeofzoom,e.getX()),
                    mmin(yrmin>>selectedtypeofzoom,e.getY()),
                    mmax(xrmax>>selectedtypeofzoom,e.getX()),
                    mmax(yrmax>>selectedtypeofzoom,e.getY()));
                    graph2D.setColor(Color.orange);
                    
                    DrawOneArrow(graph2D,(owner.csvtab.GetXP(SelectedOp)>>selectedtypeofzoom)+(xop>>1),(owner.csvtab.GetYP(SelectedOp)>>selectedtypeofzoom)+(yop>>1),e.getX(), e.getY());
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        
                        DrawOneArrow(graph2D,(owner.csvtab.GetXP(selecteditem[isselected])>>selectedtypeofzoom)+(xop>>1),(owner.csvtab.GetYP(selecteditem[isselected])>>selectedtypeofzoom)+(yop>>1),e.getX(), e.getY());
                    }
                    
                    repaint();
                }
            }
            
            lastxmove = e.getX();
            lastymove = e.getY();
        }
        
    }
    
    
    /**
     * Ends the gesture started in mouseDragged or completes successor mode; context releases are
     * ignored.
     */
    final void NNMouseReleased(MouseEvent evt)
    {
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK)!=0 ||(evt.getModifiers() & InputEvent.BUTTON2_MASK)!=0 ||  evt.isControlDown())
            return;
        
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        int transx;
        int transy;
        if (iamindrag)
        {
            iamindrag=false;
            
            // The final position uses the same formula as the drag events, from the release point;
            // only dragop is set here, and the secondaries keep their positions from the last drag
            // event.
            transx = evt.getX()-orgdragx;
            transy = evt.getY()-orgdragy;
            
            transx<<=selectedtypeofzoom;
            transy<<=selectedtypeofzoom;
            
            owner.csvtab.SetXP(dragop,orgrectx+transx);
            owner.csvtab.SetYP(dragop,orgrecty+transy);
            
            owner.hadtoberepainted = true;
            owner.SetFooter("Move Operation(s)",0);
            repaint();
        }
        if (dragrect)
        {
            // select every operation fully inside the rubber band
            int i;
            dragrect=false;
            owner.hadtoberepainted = true;
            // Corners are sorted so the test below works for drags in any direction.
            if (orgdragx>enddragx)
            {
                int tmpint = orgdragx;
                orgdragx=enddragx;
                enddragx=tmpint;
            }
            if (orgdragy>enddragy)
            {
                int tmpint = orgdragy;
                orgdragy=enddragy;
                enddragy=tmpint;
            }
            this.tmpbufstr.setLength(0);
            this.tmpbufstr.append("Capture Operation(s) ");
            int getX;
            int getY;
            for (i=0;i<owner.csvtab.GetNOFOP();i++)
            {
                getX = owner.csvtab.GetXP(i);
                getY = owner.csvtab.GetYP(i);
                getX>>=selectedtypeofzoom;
                getY>>=selectedtypeofzoom;
                
                // Only boxes strictly inside are captured, comparing zoomed positions with the
                // screen rectangle, and they join the existing selection. Example: at zoom 0 a
                // rectangle from (10,10) to (100,60) captures a 32 by 16 box at (20,20), since 52
                // < 100 and 36 < 60.
                if (getX>orgdragx && getX+xop<enddragx && getY>orgdragy && getY+yop<enddragy)
                    AddOneSelect(i);
            }
            if (SelectedOp != -1)
                this.tmpbufstr.append("Selection Size=").append(nbrofselecteditem+1);
            if (SelectedOp != -1)
                owner.SetFooter(this.tmpbufstr.toString(),0);
            
            repaint();
            
        }
        if (iamaddingsuccs)
        {
            // Releasing over an operation makes it the successor of the selection, with the same
            // checks and undo as in MouseClickOnGraph; releasing elsewhere leaves successor mode
            // and erases the arrows.
            char ret = IsMouseClickOnSomething(evt);
            if (ret != 0)
            {
                iamaddingsuccs = false;
                offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer,0,0,null);
                
                int i = clickedop;
                
                
                if (!mselect)
                {
                    
                    if (SelectedOp==-1)
                        return;
                    
                    if (owner.csvtab.IsSuccPossible(SelectedOp, i) == false)
                    {
                        new jErrorDialog (owner, true, "Workstation constraints",(i+1)+" could not succeed "+(SelectedOp+1)).show(); 
                        repaint();
                        return;
                    }
                    
                    owner.SetFooter("Add successor(s) to operation "+owner.csvtab.GetName(SelectedOp),0);  
                    owner.ODUndo.AddUndoAddSuccessors(i);
                    
                    // When AddPrecString reports success the new arrow is drawn into the buffer at
                    // once, and the redraw flag then rebuilds the whole image.
                    if (owner.csvtab.AddPrecString(i,SelectedOp))                      
                        DrawOnePrecedence(graph2D,SelectedOp,i,-1);
                    owner.hadtoberepainted=true;
                    repaint();
                    if (!owner.precgraph.CheckCycle())
                    {
                        owner.ODUndo.DoUndo();
                        owner.precgraph.SetDownPanel(SelectedOp);
                        owner.precgraph.repaint();
                        repaint();  
                        
                    }
                }
                else
                {
                    if (owner.csvtab.IsSuccPossible(SelectedOp, i) == false)
                    {
                        new jErrorDialog (owner, true, "Workstation constraints",(i+1)+" could not succeed "+(SelectedOp+1)).show(); 
                        repaint();
                        return;
                    }
                    
                    int isselected;
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        if (owner.csvtab.IsSuccPossible(selecteditem[isselected], i) == false)
                        {
                            new jErrorDialog (owner, true, "Workstation constraints",(i+1)+" could not succeed "+(selecteditem[isselected]+1)).show(); 
                            repaint();
                            return;
                        }
                        
                    }  
                    owner.SetFooter("Add successor(s) to operation "+owner.csvtab.GetName(SelectedOp),0);  
                    owner.ODUndo.AddUndoAddSuccessors(i); 
                    owner.csvtab.AddPrecString(i,SelectedOp);
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                        owner.csvtab.AddPrecString(i,selecteditem[isselected]);
                    if (!owner.precgraph.CheckCycle())
                    {
                        owner.ODUndo.DoUndo();
                        owner.precgraph.SetDownPanel(SelectedOp);
                        owner.precgraph.repaint();
                        repaint();  
                        
                    }
                    else
                    {
                        owner.hadtoberepainted=true;
                        repaint();  
                    }
                    
                }
            }
            else
            {
                iamaddingsuccs = false;
                offScreenBuffer.getGraphics().drawImage(dragoffScreenBuffer,0,0,null);
                
                repaint();
            }
            
        }
    }
    
    // Toggles theop in the multiple selection.
    public void AddOneSelectAndRemove(int theop)
    {
        // Toggles a secondary, or makes theop the primary when none exists. It refuses once more
        // than 1048 secondaries are held; removal shifts later entries left and clears mselect
        // when none remain.
        int oldselect = 0;
        
        if (SelectedOp!=-1)
        {
            if ((theop!=SelectedOp))
            {
                if (nbrofselecteditem>1050-2)
                {
                    owner.SetFooter("Could not add more select...",1);
                    System.out.println("Too many operations selected undo cleaned.");
                    return;
                }
                else
                {
                    
                    int isselected;
                    for (isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        if (selecteditem[isselected]==theop)
                            break;
                    }
                    if (isselected==nbrofselecteditem)
                    {
                        
                        if (nbrofselecteditem==1050)
                            return;
                        this.mselect=true;
                        selecteditem[nbrofselecteditem]=theop;
                        nbrofselecteditem++;
                        
                        DrawOneOperation(graph2D,theop,0);
                        repaint();
                        
                    }
                    else
                    {
                        int i;
                        for (i=isselected;i<nbrofselecteditem-1;i++)
                            selecteditem[i]=selecteditem[i+1];
                        
                        DrawOneOperation(graph2D,theop,0);
                        repaint();
                        
                        nbrofselecteditem--;
                        
                        if (nbrofselecteditem==0)
                            mselect=false;
                    }
                    
                }
            }
        }
        else
        {
            oldselect=SelectedOp;
            SelectedOp=theop;
            DrawOneOperation(graph2D,theop,0);
            DrawOneOperation(graph2D,oldselect,0);
            repaint();
            
        }
        owner.SetCutCopyPaste(true, true);
        owner.precgraph.SetDownPanel(SelectedOp);
    }
    
    // The first selected operation becomes SelectedOp, further ones go to selecteditem.
    public void AddOneSelect(int theop)
    {
        
        // The first call sets the primary; later calls append distinct operations other than the
        // primary, up to 1048 secondaries, after which a footer message is shown. Example: calls
        // with 4, 7, 4 give primary 4 and secondary 7.
        if (SelectedOp!=-1)
        {
            
            if ((theop!=SelectedOp))
            {
                
                if (nbrofselecteditem>1050-2)
                {
                    owner.SetFooter("Could not add more select...",1);
                    return;
                }
                
                int isselected;
                for (isselected=0;isselected < nbrofselecteditem;isselected++)
                {
                    if (selecteditem[isselected]==theop)
                        break;
                    
                }
                if (isselected == nbrofselecteditem)
                {
                    
                    if (nbrofselecteditem==1050)
                        return;
                    
                    this.mselect=true;
                    selecteditem[nbrofselecteditem]=theop;
                    owner.csvtab.ops[selecteditem[nbrofselecteditem]].selected=true;
                    nbrofselecteditem++;
                    
                }
                
            }
        }
        else
        {
            
            int oldselect = SelectedOp;
            SelectedOp=theop;
            
        }
        RecomputeSelectField();
        owner.SetCutCopyPaste(true, true);
    }
    
    /**
     * The flag set in the loop is rewritten by RecomputeSelectField inside AddOneSelect; the first
     * operation becomes the primary.
     */
    public void SelectAll()
    {
        int i;
        for (i=0;i<owner.csvtab.GetNOFOP();i++)
        {
            
            owner.csvtab.ops[i].selected = true;
            AddOneSelect(i);                              
            
        }
        
        
        owner.hadtoberepainted=true;
        repaint();
        
        owner.SetFooter("Select all operations ",0);
    }

    
    /**
     * Null layout leaves child placement to code; Swing double buffering is off, and frames are
     * composed in offScreenBuffer and copied in paintComponent.
     */
    private void initComponents() {
        setLayout(null);

        setBackground(java.awt.Color.white);
        setToolTipText("");
        setDoubleBuffered(false);
        // Key events arrive only while the panel has focus; key releases drive the Alt+arrow move.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
        });

    }

    final void formKeyPressed(KeyEvent evt)
    {
    }

    final void formKeyReleased(KeyEvent evt)
    {
        MyFormKeyReleased(evt);
    }

    // Alt + arrow keys move the selected operations.
    public void MyFormKeyReleased(KeyEvent evt)
    {
        // Each Alt+arrow release moves the primary and all secondaries 20 model units, recorded as
        // one undo step; other keys, or no primary, change nothing. At zoom 1 that is 10 screen
        // pixels.
        int KEYMOVE=20;
        int movy=0;
        int movx=0;
        
        int theop;
        if(evt.isAltDown()==false)
            return;
        switch (evt.getKeyCode())
        {
            case KeyEvent.VK_LEFT:
                movx--;
                break;	  
            case KeyEvent.VK_RIGHT:
                movx++;
                break;	  
            case KeyEvent.VK_UP:
                movy--;
                break;	  
            case KeyEvent.VK_DOWN:
                movy++;
                break;	  
        }
        
        if (movx!=0 || movy!=0)
        {
            if (SelectedOp!=-1)
            {
                
                owner.ODUndo.AddUndoMove();        
                
                owner.hadtoberepainted=true;
                
                owner.csvtab.SetXP(SelectedOp,owner.csvtab.GetXP(SelectedOp)+KEYMOVE*movx);
                owner.csvtab.SetYP(SelectedOp,owner.csvtab.GetYP(SelectedOp)+KEYMOVE*movy);
                
                if (mselect)
                {
                    for (int isselected=0;isselected < nbrofselecteditem;isselected++)
                    {
                        theop = selecteditem[isselected];
                        owner.csvtab.SetXP(theop,owner.csvtab.GetXP(theop)+KEYMOVE*movx);
                        owner.csvtab.SetYP(theop,owner.csvtab.GetYP(theop)+KEYMOVE*movy);                  
                    }
                    
                }
                repaint();
                owner.SetFooter("Operation(s) moved",0);
                
            }
        }
    }
    
    /**
     * Renders only page index 0 and reports no further pages, so a print job gets one page.
     */
    public synchronized int print(Graphics g, PageFormat p2, int p3) throws PrinterException
    {
        if (p3>=1)
            return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        PrepareGraph2Print(g2, 1.0);
        return Printable.PAGE_EXISTS;
    }
    
    // Draws the whole graph unzoomed for printing, with a footer holding the file name.
    public void PrepareGraph2Print(Graphics2D g2, double coeff)
    {
        // Forces zoom 0 so labels, shadows and arrow heads are drawn, sets nearwhite to
        // Color.white for the printed look, and restores both with xop and yop at the end.
        // translate and scale use xdecal, ydecal, xfactor and yfactor divided by coeff, so xfactor
        // 0.5 with coeff 2 scales by 0.25.
        int oldselectedtypeofzoom = selectedtypeofzoom;
        selectedtypeofzoom = 0;
        xop = xxop >> selectedtypeofzoom;
        yop = yyop >> selectedtypeofzoom;
        g2.setColor(Color.white);
        g2.fillRect(0,0,2000,2000);
        g2.setFont(new Font("MS Sans Serif",Font.PLAIN,11));
        g2.translate(xdecal/coeff, ydecal/coeff);
        g2.scale(xfactor/coeff, yfactor/coeff);
        Color oldnearwhite = nearwhite;
        nearwhite = Color.white;
        RepaintAllOps(g2,-1);
        g2.setColor(Color.white);
        // Content beyond maxprintx or maxprinty, and the 20-pixel footer band, is blanked before
        // the frame and file name are drawn.
        g2.fillRect(0,maxprinty-20,owner.precgraph.PRECW,owner.precgraph.PRECH);
        g2.fillRect(maxprintx,0,owner.precgraph.PRECW,owner.precgraph.PRECH);
        g2.setColor(Color.black);
        g2.drawRect(0,0,maxprintx,maxprinty);
        g2.drawLine(0,maxprinty-20,maxprintx,maxprinty-20);
        if (owner.filename != null)
            g2.drawString("File : "+owner.filename,10,maxprinty-7);
        else
            g2.drawString("File : New Project",10,maxprinty-7);
        nearwhite = oldnearwhite;
        selectedtypeofzoom = oldselectedtypeofzoom;
        xop = xxop >> selectedtypeofzoom;
        yop = yyop >> selectedtypeofzoom;
    }

}
