/*
 * A dialog for editing which variants belong to one model: the user clicks nodes in a drawing of
 * every variant, and a table and a magnifier follow along. The constructor copies the model into
 * mod and marks the owner's treeleaf entries selected from mod.index. It paints the whole graph
 * once into an offscreen image, then wires up the table, the full view and the magnifier. Each
 * click flips one selected flag, RecomputeModel rebuilds mod from all flags, the view is repainted
 * and SetApplyButton compares mod with themodel. CloseWindow resets every flag, sets jobmustbedone
 * only on Apply, and stores the size and zoom on owner.superowner.
 */
package unnamed;

import EldeTia.ODTableRenderer;

import CalleDor.OneModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * Holds both the untouched original model and a working copy; the selected flags it edits live on
 * the owner's variant table, not in this class.
 */
public class EditModel extends javax.swing.JDialog
{

	// my frame on which I depend
	MainProjectFrame owner;

	// the table and its model
	public JTable modeltable;
	public MyModelTableModel modeltablemodel;

	// as usual, when all components are created, I set a flag to true
	public boolean isinitialized = false;
    
	// the model
	public OneModel themodel;
	/**
	 * Working copy that clicks rebuild; themodel is never written here, so SetApplyButton can
	 * compare the two.
	 */
	public OneModel mod;

	// three renderers
	ODTableRenderer myidrenderer;
	ODTableRenderer mystringrenderer;
	ODTableRenderer mycolorrenderer;
    
	/**
	 * Full-view component; ResizeContent sets its sizex and sizey in zoomed pixels, and the mouse
	 * handlers divide by them.
	 */
	FullBOMView content;
    
	/**
	 * Unzoomed drawing extent taken from owner.superowner.maxx/maxy; mouse positions are scaled
	 * back into this space before hit testing.
	 */
	float sizex;
	float sizey;
    
	// as usual I paint everything to an offscreen bufferedimage then
	// blit it to the screen when needed (in function of zoom, scrolling...)
	Graphics2D graph2D;
	/**
	 * Full-size picture of all variants, redrawn by PaintContent through graph2D; zoom changes
	 * only the size of content, never this buffer.
	 */
	BufferedImage offScreenBuffer;
    
	// the same for the magnifier
	Graphics2D magnigraph2D;
	BufferedImage magnioffScreenBuffer;
	/**
	 * Same 200 by 140 size that initComponents gives jPanelMagnifier.
	 */
	int magnifiersizex = 200, magnifiersizey = 140;
    
	// cell geometry and colors used while painting the variants
	int cellwidth =120;
	/**
	 * These defaults are replaced in the constructor by the owner's variant graph geometry, so
	 * boxes line up with the stored treeleaf x and y.
	 */
	int perwidth = 50;
	int cellheight =16;
	Color darkgreen;
	Color lightgreen;

	// this is a buffer for the polygone painting
	public int[] xptbuf;
	/**
	 * Reused by DrawOneArrow so that no arrays are allocated per arrow; only the first three slots
	 * are written.
	 */
	public int[] yptbuf;
    
	// successor list of the variant being painted
	int succnbr;
	/**
	 * Filled by GetSuccessors, with succnbr as the count; each call overwrites the previous list,
	 * and at most 256 entries fit.
	 */
	public  int [] succ;

	// the magnifier
	MagnifierView magnifier;
    
	// set to true when the user closes the dialog with Apply
	public boolean jobmustbedone = false;

	/** Creates new form EditModel */

	
	
	//====
	//____ THIS IS THE CONSTRUCTOR
	//====

	public EditModel(java.awt.Frame parent, boolean modal, OneModel mymodel)
	{
		// The superclass must be built before initComponents adds anything to the content pane.
		super(parent, modal);
		// Must run before any use of jLabel2, the scroll panes, the slider or the Apply button
		// below.
		initComponents();

		// mymodel is dereferenced at once, so a model must be supplied.
		setTitle("Editing Model : "+mymodel.modelname);
		jLabel2.setText("Options for "+mymodel.modelname);
		// The cast requires the parent to be a MainProjectFrame; any other frame raises
		// ClassCastException.
		this.owner = (MainProjectFrame) parent;
		this.themodel = mymodel;

		// I work on a copy so that the original model can be compared and kept on cancel
		mod = new OneModel(themodel);
		// Fill colors for selected nodes whose rootstr starts with 'i' (light) or 'n' (dark).
		darkgreen = new Color(0,128,0);
		lightgreen = new Color(80, 255, 80);
		
		// I reserve buffers for fast printing of my graphics
		xptbuf = new int[4];
		yptbuf = new int[4];
        
		// needed for successors while painting the graphics
		succ = new int[256];	
        
		// I get easy reference to these information...
		cellwidth  = owner.variantgraph.thecont.cellwidth;
		// Using the owner's cell sizes keeps the boxes drawn here matching the positions laid out
		// by that graph.
		perwidth   = owner.variantgraph.thecont.perwidth;              
		cellheight = owner.variantgraph.thecont.cellheight;              
		sizex      = owner.superowner.maxx;
		sizey      = owner.superowner.maxy;
        
		//
		// create the offscreen bufferedimage for painting the magnifier
		//
		magnioffScreenBuffer = new BufferedImage(magnifiersizex, magnifiersizey, BufferedImage.TYPE_BYTE_INDEXED);
		// An indexed image uses a fixed palette, so drawn colors are mapped to the nearest palette
		// entry.
		magnigraph2D = (Graphics2D) magnioffScreenBuffer.createGraphics();
		magnigraph2D.setFont(new java.awt.Font("MS Sans Serif", Font.PLAIN, 11));

		//
		// create the offscreen bufferedimage for painting the entire view
		//
		offScreenBuffer = new BufferedImage((int)sizex, (int)sizey, BufferedImage.TYPE_BYTE_INDEXED);
		graph2D = (Graphics2D) offScreenBuffer.createGraphics();
		graph2D.setFont(new java.awt.Font("MS Sans Serif", Font.PLAIN, 11));
        
		// only the variants belonging to the model are marked as selected

		for (int i=0;i<owner.vartab.GetNofVar();i++)
			owner.vartab.treeleaf[i].selected= 0;
		// Flags are cleared first so marks left from earlier use do not leak in; every entry of
		// mod.index must be a valid treeleaf index.
		for (int i=0;i<mod.index.length;i++)
			owner.vartab.treeleaf[mod.index[i]].selected=1;

		// Must come after the flags are set, because PaintOneVariant colors and crosses nodes by
		// their selected value.
		PaintContent();

		myidrenderer = new ODTableRenderer(0);
		mystringrenderer = new ODTableRenderer(1);
		mycolorrenderer = new ODTableRenderer(3);
		// The table model gets this dialog, so it can read mod when fireTableDataChanged is called
		// after a click.
		modeltablemodel = new MyModelTableModel(this);
		modeltable = new JTable(modeltablemodel)
		{
			// Renderer chosen by view column: 0, 1 and 2 get the three ODTableRenderer instances,
			// and any other column falls back to JTable's default.
			public TableCellRenderer getCellRenderer(int row, int column) 
			{
				switch (column)
				{
					case 0: return(myidrenderer);
					case 1: return(mystringrenderer);
					case 2: return(mycolorrenderer);
					default: return(super.getCellRenderer(row, column));
				}
			}};
        
		// getCellRenderer switches on the view column index, so letting users drag columns would
		// pair renderers with the wrong data.
		modeltable.getTableHeader().setReorderingAllowed(false);
		jScrollPaneTable.setViewportView(modeltable);

		// Only one table row can be selected at a time.
		modeltable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel rowSM = modeltable.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				//Ignore extra messages.
				if (e.getValueIsAdjusting()) return;

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
			}
		});
        
		// Needs modeltable to exist and its model to report at least three columns, since columns
		// 0 to 2 are looked up.
		SetTableColumns();
			
		// the full BOM
		content = new FullBOMView(this);
		content.setBackground(Color.white);

		// Each scroll arrow click moves the view by 20 pixels on either axis.
		jScrollPaneView.getVerticalScrollBar(). setUnitIncrement(20);
		jScrollPaneView.getHorizontalScrollBar().setUnitIncrement(20);

		jScrollPaneView.setViewportView(content);
		magnifier = new MagnifierView (this);
		// jPanelMagnifier has a BorderLayout, so the magnifier fills the whole panel.
		jPanelMagnifier.add(magnifier,"Center");
        
		// when the mouse moves over the full view I have to tell the magnifier to show something else
		content.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
		{
			public void mouseMoved(java.awt.event.MouseEvent evt)
			{
				// Maps zoomed view pixels back to buffer pixels; with sizex 2000 and content.sizex
				// 1000 (zoom 50), mouse x 300 becomes posx 600.
				float posx = evt.getX()*sizex/content.sizex;
				float posy = evt.getY()*sizey/content.sizey;
				magnifier.SetCenter((int) posx, (int) posy);
			}
		});
        
		// when the mouse clicks on the graph I want to toggle selection of a node
		content.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mousePressed(java.awt.event.MouseEvent evt)
			{
				// Same zoom-to-buffer mapping as in mouseMoved, so hit testing works at any zoom.
				float posx = evt.getX()*sizex/content.sizex;
				float posy = evt.getY()*sizey/content.sizey;

		// is there something here ?
		int cop = CheckAllOperations((int) posx, (int) posy);
		// A click outside every node returns -1 and changes nothing.
		if (cop!=-1)
		{
			// Flips 1 to 0 and anything else to 1.
			owner.vartab.treeleaf[cop].selected = 
			(owner.vartab.treeleaf[cop].selected==1? 0: 1);

			// changement in selection so I have to recompute the new model
			RecomputeModel();
			modeltablemodel.fireTableDataChanged();

			PaintContent();
			content.repaint();
			magnifier.SetCenter((int) posx, (int) posy);
			SetApplyButton();
		}
			}
			
		});

		// Gives content its initial zoomed size from the slider's current value; content must
		// already exist.
		ResizeContent();
			
		// Raised only after every component above has been built.
		isinitialized = true;

	
		// now I have to set the size of the window and the zoom from the saved settings
		this.setSize(owner.superowner.editmodelsizex, owner.superowner.editmodelsizey);
		if ((owner.superowner.editmodelzoom>10)&&(owner.superowner.editmodelzoom<=100)) jSliderZoom.setValue(owner.superowner.editmodelzoom);
		// Centers after setSize, so the restored dimensions are the ones used.
		centerScreen();
			
	}
	//
	//
	// ____ end of constructor
	//

	// Apply is enabled only when the edited model differs from the original one

	public void SetApplyButton()
	{
		// Apply is enabled exactly when the two serialized strings differ, so toggling a node back
		// can disable it again if the strings match once more.
		String mod1 = mod.Serialize();
		String mod2 = themodel.Serialize();
		Apply.setEnabled(mod1.compareTo(mod2)!=0);
	}


	/**
	 * Rebuilds mod from the selected flags in two passes over the same index order, so orgvalues
	 * element k names the variant in index[k]. With flags 1,0,1 the index becomes {0,2}; with no
	 * selection both are empty.
	 */
	public void RecomputeModel()
	{
		// orgvalues is cleared fully before refilling, so names never accumulate across clicks.
		mod.orgvalues.removeAllElements();

		for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
			if (owner.vartab.treeleaf[i].selected==1) mod.orgvalues.add(owner.vartab.treeleaf[i].namestr);
		}

		// Sized from the first pass's count, which holds only while the flags stay unchanged
		// between the two passes.
		mod.index = new int[mod.orgvalues.size()];
		int curpos=0;

		for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
			if (owner.vartab.treeleaf[i].selected==1) 
			{
				mod.index[curpos]=i;
				curpos++;
			}
		}
	}

	/**
	 * Draws one precedence arc between the two nodes' box centers. Out-of-range indices print a
	 * message and draw nothing. Mode 0 first moves both ends to the facing box edges; any other
	 * mode keeps the centers.
	 */
	public void DrawOnePrecedence(Graphics2D targetg, int op1, int op2, int mode)
	{
		int maxnbr = owner.vartab.GetNofVar();

		if ((op1<0)||(op2<0)||(op1>=maxnbr)||(op2>=maxnbr))
		{
			System.out.println("Error in precedence op1 "+op1+" op2 "+op2);
			return;
		}
        
		int xop = this.cellwidth;
		int yop = this.cellheight;
        
		int xxp1 = owner.vartab.treeleaf[op1].x;
		int yyp1 = owner.vartab.treeleaf[op1].y;

		int xxp2 = owner.vartab.treeleaf[op2].x;
		int yyp2 = owner.vartab.treeleaf[op2].y;

		// Half a cell is added to each corner to reach the box centers; xop>>1 is cellwidth/2.
		xxp1+=(xop>>1);
		yyp1+=(yop>>1);
		xxp2+=(xop>>1);
		yyp2+=(yop>>1);

		if (mode==0)
		{
			// Picks the axis with the larger gap after removing half a box. With a 120 by 16 cell,
			// the centers (60,8) and (300,40) give 180 against 24, so horizontal. xxp1 grows by 60
			// to the right edge of op1, and xxp2 shrinks by 60 to the left edge of op2.
			if (Math.abs(xxp1-xxp2)-(xop>>1)>Math.abs(yyp1-yyp2)-(yop>>1))
			{
				if (xxp1>xxp2) {xxp1-=(xop>>1);xxp2+=(xop>>1);} else {xxp1+=(xop>>1);xxp2-=(xop>>1);};
			}
			else
			{
				if (yyp1>yyp2) {yyp1 -= (yop>>1); yyp2 +=(yop>>1);} else {yyp1 +=(yop>>1); yyp2 -=(yop>>1);}
			}

			targetg.setColor(Color.gray);
			// Endpoints are passed reversed, so the arrowhead points from op2 toward op1.
			DrawOneArrow(targetg, xxp2,yyp2,xxp1,yyp1);
		}
		else
		{
			targetg.setColor(Color.gray);
			DrawOneArrow(targetg, xxp2,yyp2,xxp1,yyp1);
		}
	}


	// draw one arrow in the current color, with its head at the middle of the line
    
	public void DrawOneArrow(Graphics2D targetg, int xxp1, int yyp1, int xxp2, int yyp2)
	{
		// Addition binds tighter than shift, so this is (xxp1+xxp2)>>1, the midpoint where the
		// arrowhead sits.
		int xxpc = xxp1+xxp2>>1;
		int yypc = yyp1+yyp2>>1;

		// in pixels
		int thesizeofarr = 8;
		double sizea =  thesizeofarr;
        
		double vecx,vecy,norm;
        
		// The products are computed in int; equal endpoints give norm 0, and then neither the head
		// nor the line is drawn.
		norm = Math.sqrt( (xxp2-xxp1)*(xxp2-xxp1) + (yyp2-yyp1)*(yyp2-yyp1));

		if (norm>0)
		{
			int[] xpt = xptbuf;
			int[] ypt = yptbuf;

			// vec is the line direction scaled to 8 pixels. For a line going right, vec is (8,0):
			// the triangle is (xc-8,yc+8), (xc-8,yc-8), (xc+8,yc), pointing toward the second
			// endpoint.
			vecx = sizea*(xxp2-xxp1)/norm;
			vecy = sizea*(yyp2-yyp1)/norm;

			xpt[0]=xxpc-(int)vecx-(int)vecy;
			xpt[1]=xxpc-(int)vecx+(int)vecy;
			xpt[2]=xxpc+(int)vecx;

			ypt[0]=yypc-(int)vecy+(int)vecx;
			ypt[1]=yypc-(int)vecy-(int)vecx;
			ypt[2]=yypc+(int)vecy;

			// The head is filled before the line is drawn, both in the color the caller set.
			targetg.fillPolygon(xpt, ypt, 3);
			targetg.drawLine(xxp1, yyp1, xxp2, yyp2);
		}
        
	}


	/**
	 * Parses the variant's precstr as decimal numbers separated by ';' into succ and returns how
	 * many there are. Each digit is added and the sum is multiplied by 10, and the final divide by
	 * 10 removes the extra factor. "12;5" gives 1, 10, 12, 120, then 12, followed by 5. An empty
	 * string gives 0, and precstr must not be null.
	 */
	int GetSuccessors(int thevar)
	{
				
		String tmp = owner.vartab.treeleaf[thevar].precstr;

		int x =0;
		succnbr = 0;
		int value=0;

		while (x<tmp.length())
		{
			while ((x<tmp.length())&&(tmp.charAt(x)!=';'))
			{
				value+=tmp.charAt(x)-'0';
				value = value*10;
				x++;
			}

			value/=10;
			// succnbr is reset at each call, so a previous variant's list is overwritten from slot
			// 0.
			succ[succnbr] = value;
			value = 0;
			succnbr++;
			// skip the ';' separator
			x++;
		}
		return(succnbr);
	}



	/**
	 * Fills the whole unzoomed area white, then draws a light gray grid line every 100 pixels on
	 * both axes.
	 */
	public void clearScreen(Graphics2D targetg)
	{
		Color lesswhite = new Color(220,220,220);
				
		targetg.setColor(Color.white);
		targetg.fillRect(0,0,(int)sizex,(int)sizey);
				
		targetg.setColor(lesswhite);

		for (int i=0;i<sizex;i+=100)
			targetg.drawLine(i,0,i,(int)sizey);

		for (int i=0;i<sizey;i+=100)
			targetg.drawLine(0,i,(int)sizex,i);
	}

	/**
	 * Redraws the whole buffer from scratch; it runs in the constructor and after each click.
	 * Three passes paint shadows, then arcs, then nodes, so arrows sit above shadows but under
	 * boxes.
	 */
	public void PaintContent()
	{
		// blank screen with white and nice gray grid
		clearScreen(graph2D);

		// now I have to paint the nodes

		// first I paint all the shadows
		// these allow displaying the arrows in front of the shadow
			
		for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
			PaintOneVariant(graph2D, i, true);
		}
			
		// arcs are painted in front of shadows
			
		for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
			// GetSuccessors overwrites succ, so each variant's list is used up in the inner loop
			// before the next call.
			int nbr = GetSuccessors(i);			
			for (int j=0;j<nbr;j++)			
			{
				// with the successor list it is easier
				DrawOnePrecedence(graph2D, i,succ[j],0);	
			}
		}

		// EACH NODE IS WRITTEN ON TOP OF IT'S SHADOW OF COURSE

		for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
			PaintOneVariant(graph2D, i, false);			
		}

	}
	

	/**
	 * Paints one variant box at its stored x and y. The first character of rootstr picks the fill:
	 * 'i' light green, 'n' dark green plus a second percentage box below, 'r' red, anything else
	 * pink. rootstr must be non-empty for charAt(0).
	 */
	public void PaintOneVariant(Graphics2D targetg, int thevar , boolean shadow)
	{
		boolean drawuserpercent = false;
				
		int x = owner.vartab.treeleaf[thevar].x;
		int y = owner.vartab.treeleaf[thevar].y;

		char first = owner.vartab.treeleaf[thevar].rootstr.charAt(0);

		drawuserpercent = (first=='n');

		if (shadow)
		{
			// Shadow mode draws the same shapes in gray shifted 4 pixels down and right, then
			// returns before any colors or text.
			x+=4;
			y+=4;
			targetg.setColor(Color.gray);
			targetg.fillRect(x,y,cellwidth,cellheight);
			if (drawuserpercent)
			{
				targetg.fillRect(x,y+cellheight,perwidth,cellheight);
			}
			// The circle sits just left of the box, with a diameter of one cell height.
			targetg.fillOval(x-cellheight,y,cellheight,cellheight);
			return;
		}

		Color mycol =Color.pink;

		switch (first)
		{

			case 'i' : 
				mycol = lightgreen;
				break;
			case 'n' :
				mycol = darkgreen;
				break;
			case 'r' : 
				mycol = Color.red;
				break;
		}

		// Unselected nodes get a light gray fill instead of their type color.
		if (owner.vartab.treeleaf[thevar].selected==1)targetg.setColor(mycol);
		else		targetg.setColor(new Color(230,230,230));

		targetg.fillRect(x,y,cellwidth,cellheight);
		if (drawuserpercent)
		{
			targetg.fillRect(x,y+cellheight,perwidth,cellheight);
			targetg.setColor(Color.black);
			targetg.drawRect(x,y+cellheight,perwidth,cellheight);
		}

		// The circle takes the color that owner.vartab.GetVarColor returns for this variant.
		targetg.setColor(owner.vartab.GetVarColor(thevar));
		targetg.fillOval(x-cellheight,y,cellheight,cellheight);

		String tmpflag = owner.vartab.treeleaf[thevar].flagstr;
		// A flag is drawn only when flagstr has more than one character: a red leader goes 10
		// pixels down and 5 to the right, then the text is drawn twice, 1 pixel apart.
		if ((tmpflag!=null)&&(tmpflag.length()>1))
		{
			targetg.setColor(Color.red);
			targetg.drawLine(x+(cellwidth>>1), y+cellheight, x+(cellwidth>>1), y+10+cellheight); 
			targetg.drawLine(x+(cellwidth>>1), y+10+cellheight, x+(cellwidth>>1)+5, y+10+cellheight); 

			targetg.drawString(tmpflag, x+8+(cellwidth>>1), y+15+cellheight);
			targetg.drawString(tmpflag, x+8+1+(cellwidth>>1), y+15+cellheight);

		}
		targetg.setColor(Color.black);
		targetg.drawRect(x,y,cellwidth,cellheight);
		// The rightmost perwidth pixels of the box form the cell that holds percentage[1].
		targetg.drawRect(x+cellwidth-perwidth,y,perwidth,cellheight);
		targetg.drawOval(x-cellheight,y,cellheight,cellheight);

		// The caller's clip is saved, and each text is clipped to its own cell so long names
		// cannot spill into the percentage box; it is restored below.
		java.awt.Shape myshape = targetg.getClip();
		targetg.setClip(x,y,cellwidth-perwidth,cellheight);

		// Selected nodes draw their text through the precedence graph's CoolDrawString, with the
		// last argument true only for 'i' nodes.
		if (owner.vartab.treeleaf[thevar].selected==1)
		owner.precgraph.thecont.CoolDrawString(targetg, x+3,y+12,owner.vartab.treeleaf[thevar].namestr, (first=='i'));
		else
		{
			// Unselected text is gray and drawn twice, 1 pixel apart.
			targetg.setColor(Color.GRAY);
			targetg.drawString(owner.vartab.treeleaf[thevar].namestr,x+3,y+12);
			targetg.drawString(owner.vartab.treeleaf[thevar].namestr,x+3+1,y+12);
		}
		targetg.setClip(x+cellwidth-perwidth,y,perwidth,cellheight);
		if (owner.vartab.treeleaf[thevar].selected==1)
		owner.precgraph.thecont.CoolDrawString(targetg, x+3+cellwidth-perwidth,y+12,""+owner.vartab.treeleaf[thevar].percentage[1]+" %", (first=='i'));
		else
		{
			targetg.setColor(Color.GRAY);
			targetg.drawString(""+owner.vartab.treeleaf[thevar].percentage[1]+" %",x+3+cellwidth-perwidth,y+12);
			targetg.drawString(""+owner.vartab.treeleaf[thevar].percentage[1]+" %",x+4+cellwidth-perwidth,y+12);
		}


		if (drawuserpercent)
		{
			// The lower box, present only on 'n' nodes, shows percentage[0].
			targetg.setClip(x,y+cellheight,perwidth,cellheight);
			if (owner.vartab.treeleaf[thevar].selected==1)
			owner.precgraph.thecont.CoolDrawString(targetg, x+3,y+12+cellheight,""+owner.vartab.treeleaf[thevar].percentage[0]+" %", (first=='i'));
			else
			{
				targetg.setColor(Color.GRAY);
				targetg.drawString(""+owner.vartab.treeleaf[thevar].percentage[0]+" %",x+3,y+12+cellheight);
				targetg.drawString(""+owner.vartab.treeleaf[thevar].percentage[0]+" %",x+4,y+12+cellheight);
			
			}
		}

		// Restoring the clip keeps the red cross and the next variant from being cut to the last
		// text cell.
		targetg.setClip(myshape);
		
		// Unselected nodes are crossed by a red X over the main box.
		if (owner.vartab.treeleaf[thevar].selected==0)
		{
			targetg.setColor(Color.RED);
			targetg.drawLine(x,y,x+cellwidth,y+cellheight);
			targetg.drawLine(x+cellwidth,y,x,y+cellheight);
		}
	}



	// return the index of the variant found at a given position in XY, or -1
	public int CheckAllOperations(int sx, int sy)
	{
		// Returns the first variant in index order whose main box strictly contains the point;
		// edges, the circle, the shadow and the lower percentage box do not count. For a box at
		// (100,50), the point (150,60) hits and (100,60) misses.
		for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
		{
			int x = owner.vartab.treeleaf[i].x;
			int y = owner.vartab.treeleaf[i].y;
					
			if ((sx>x)&&(sy>y)&&(sx<x+cellwidth)&&(sy<y+cellheight)) return(i);
		}
		}
				
		return(-1);
	}


	public void ResizeContent()
	{

		// The slider value is a percentage, so 50 gives 0.5, and a sizex of 2000 becomes
		// content.sizex 1000.
		float zoom=jSliderZoom.getValue();
		zoom*= 0.01f;

		content.sizex =(int) (zoom*sizex);
		content.sizey = (int) (zoom*sizey);

		Dimension newdim = new Dimension(content.sizex,content.sizey);
		// The scroll pane is given 16 extra pixels on each axis beyond the zoomed content size.
		jScrollPaneView.setPreferredSize(new java.awt.Dimension(content.sizex+16,content.sizey+16));
		jScrollPaneView.setMaximumSize(new java.awt.Dimension(content.sizex+16,content.sizey+16));
		jScrollPaneView.setViewportView(content);
		// Revalidation lets the layout take the new preferred sizes before the repaint.
		jPanelFullView.revalidate();
		this.repaint();
		
	}



	public void SetTableColumns()
	{
		// Set the table columns widths
		modeltable.getColumnModel().getColumn(0).setPreferredWidth(60); 
		modeltable.getColumnModel().getColumn(0).setWidth(60); 
		modeltable.getColumnModel().getColumn(1).setPreferredWidth(400); 
		modeltable.getColumnModel().getColumn(1).setWidth(400); 
		modeltable.getColumnModel().getColumn(2).setPreferredWidth(60); 
		modeltable.getColumnModel().getColumn(2).setWidth(60); 
	}



	//=========_______ center screen ___
	//
	public void centerScreen() 
	{

		// Places the dialog at the screen center using its current bounds.
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents()//GEN-BEGIN:initComponents
	{
		// Builds three regions: a top strip with the magnifier and the table, a bottom row with
		// help, Cancel and Apply, and a center with the zoom slider beside the scrolled full view.
		jPanel1 = new javax.swing.JPanel();
		jPanelTop = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jPanelMagnifier = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jPanel15 = new javax.swing.JPanel();
		jScrollPaneTable = new javax.swing.JScrollPane();
		jPanel16 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jPanel4 = new javax.swing.JPanel();
		jPanel9 = new javax.swing.JPanel();
		jPanel14 = new javax.swing.JPanel();
		Default1 = new javax.swing.JButton();
		jPanel13 = new javax.swing.JPanel();
		jPanel10 = new javax.swing.JPanel();
		Cancel = new javax.swing.JButton();
		jPanel12 = new javax.swing.JPanel();
		Apply = new javax.swing.JButton();
		jPanel11 = new javax.swing.JPanel();
		jPanelCenter = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		jSliderZoom = new javax.swing.JSlider();
		jLabel1 = new javax.swing.JLabel();
		jPanelFullView = new javax.swing.JPanel();
		jPanel7 = new javax.swing.JPanel();
		jScrollPaneView = new javax.swing.JScrollPane();
		jPanel8 = new javax.swing.JPanel();
		jPanel6 = new javax.swing.JPanel();
		
		
		// Closing through the window frame does nothing by itself; the listener routes it to
		// formWindowClosing, which does the same cleanup as Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Edit Model");
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		}
		);
		
		
		jPanel1.setLayout(new java.awt.BorderLayout());
		
		jPanelTop.setLayout(new javax.swing.BoxLayout(jPanelTop, javax.swing.BoxLayout.X_AXIS));
		
		jPanelTop.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jPanelTop.setMaximumSize(new java.awt.Dimension(4, 160));
		jPanelTop.setMinimumSize(new java.awt.Dimension(4, 160));
		jPanelTop.setPreferredSize(new java.awt.Dimension(4, 160));
		jPanel2.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanelTop.add(jPanel2);
		
		jPanelMagnifier.setLayout(new java.awt.BorderLayout());
		
		jPanelMagnifier.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
		jPanelMagnifier.setMaximumSize(new java.awt.Dimension(200, 140));
		jPanelMagnifier.setPreferredSize(new java.awt.Dimension(200, 140));
		jPanelMagnifier.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
		{
			public void mouseMoved(java.awt.event.MouseEvent evt)
			{
				jPanelMagnifierMouseMoved(evt);
			}
		}
		);
		
		jPanelTop.add(jPanelMagnifier);
		
		jPanel3.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanelTop.add(jPanel3);
		
		jPanel15.setLayout(new java.awt.BorderLayout());
		
		jPanel15.setMaximumSize(new java.awt.Dimension(2147483647, 140));
		jPanel15.setPreferredSize(new java.awt.Dimension(4, 140));
		jScrollPaneTable.setMaximumSize(new java.awt.Dimension(32767, 140));
		jPanel15.add(jScrollPaneTable, java.awt.BorderLayout.CENTER);
		
		jPanel16.setLayout(new javax.swing.BoxLayout(jPanel16, javax.swing.BoxLayout.X_AXIS));
		
		jPanel16.setBackground(new java.awt.Color(0, 153, 0));
		jPanel16.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jPanel16.setMaximumSize(new java.awt.Dimension(32767, 24));
		jPanel16.setMinimumSize(new java.awt.Dimension(139, 24));
		jPanel16.setPreferredSize(new java.awt.Dimension(139, 24));
		jLabel2.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
		jLabel2.setForeground(new java.awt.Color(255, 255, 255));
		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel2.setText("Options for this model");
		jLabel2.setMaximumSize(new java.awt.Dimension(32767, 16));
		jPanel16.add(jLabel2);
		
		jPanel15.add(jPanel16, java.awt.BorderLayout.NORTH);
		
		jPanelTop.add(jPanel15);
		
		jPanel4.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanelTop.add(jPanel4);
		
		jPanel1.add(jPanelTop, java.awt.BorderLayout.CENTER);
		
		getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);
		
		jPanel9.setLayout(new javax.swing.BoxLayout(jPanel9, javax.swing.BoxLayout.X_AXIS));
		
		jPanel9.setMinimumSize(new java.awt.Dimension(330, 30));
		jPanel9.setPreferredSize(new java.awt.Dimension(330, 40));
		jPanel14.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanel9.add(jPanel14);
		
		Default1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/littlequestion.gif")));
		Default1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		Default1.setMaximumSize(new java.awt.Dimension(24, 24));
		Default1.setMinimumSize(new java.awt.Dimension(24, 24));
		Default1.setPreferredSize(new java.awt.Dimension(24, 24));
		Default1.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				Default1ActionPerformed(evt);
			}
		}
		);
		
		jPanel9.add(Default1);
		
		jPanel13.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanel9.add(jPanel13);
		
		jPanel9.add(jPanel10);
		
		Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
		Cancel.setText("Cancel");
		Cancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		Cancel.setMaximumSize(new java.awt.Dimension(100, 24));
		Cancel.setMinimumSize(new java.awt.Dimension(100, 24));
		Cancel.setPreferredSize(new java.awt.Dimension(100, 22));
		Cancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				CancelActionPerformed(evt);
			}
		}
		);
		
		jPanel9.add(Cancel);
		
		jPanel12.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanel9.add(jPanel12);
		
		Apply.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/littleok.gif")));
		Apply.setText("Apply");
		Apply.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		Apply.setMaximumSize(new java.awt.Dimension(100, 24));
		Apply.setMinimumSize(new java.awt.Dimension(100, 24));
		Apply.setPreferredSize(new java.awt.Dimension(100, 22));
		// Apply starts disabled; only SetApplyButton, called after a click, can enable it.
		Apply.setEnabled(false);
		Apply.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ApplyActionPerformed(evt);
			}
		}
		);
		
		jPanel9.add(Apply);
		
		jPanel11.setMaximumSize(new java.awt.Dimension(10, 10));
		jPanel9.add(jPanel11);
		
		getContentPane().add(jPanel9, java.awt.BorderLayout.SOUTH);
		
		jPanelCenter.setLayout(new java.awt.BorderLayout());
		
		jPanel5.setLayout(new java.awt.BorderLayout());
		
		jSliderZoom.setMajorTickSpacing(10);
		// With Swing's default maximum of 100, zoom runs from 10 to 100 percent and snaps to the
		// 5-step ticks.
		jSliderZoom.setMinimum(10);
		jSliderZoom.setMinorTickSpacing(5);
		jSliderZoom.setOrientation(javax.swing.SwingConstants.VERTICAL);
		jSliderZoom.setPaintLabels(true);
		jSliderZoom.setPaintTicks(true);
		jSliderZoom.setSnapToTicks(true);
		jSliderZoom.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				jSliderZoomStateChanged(evt);
			}
		}
		);
		
		jPanel5.add(jSliderZoom, java.awt.BorderLayout.CENTER);
		
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("Zoom");
		jPanel5.add(jLabel1, java.awt.BorderLayout.NORTH);
		
		jPanelCenter.add(jPanel5, java.awt.BorderLayout.WEST);
		
		jPanelFullView.setLayout(new javax.swing.BoxLayout(jPanelFullView, javax.swing.BoxLayout.X_AXIS));
		
		jPanelFullView.add(jPanel7);
		
		jPanelFullView.add(jScrollPaneView);
		
		jPanelFullView.add(jPanel8);
		
		jPanelCenter.add(jPanelFullView, java.awt.BorderLayout.CENTER);
		
		jPanelCenter.add(jPanel6, java.awt.BorderLayout.NORTH);
		
		getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);
		
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Initial bounds only; the constructor later applies the saved size and centers again.
		setBounds((screenSize.width-660)/2,(screenSize.height-471)/2,660,471);
	}//GEN-END:initComponents
	
	private void Default1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_Default1ActionPerformed
	{//GEN-HEADEREND:event_Default1ActionPerformed
		
		// Opens the help page through the owner frame.
		owner.ShowHelpPage("Interface\\EditModels.htm");
	}//GEN-LAST:event_Default1ActionPerformed
	
	final void jPanelMagnifierMouseMoved(java.awt.event.MouseEvent evt)
	{
	}
	private void jSliderZoomStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_jSliderZoomStateChanged
	{//GEN-HEADEREND:event_jSliderZoomStateChanged
		// Every slider change, including the one the constructor triggers while restoring the
		// zoom, resizes the full view.
		ResizeContent();
	}//GEN-LAST:event_jSliderZoomStateChanged
	
	private void CancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_CancelActionPerformed
	{//GEN-HEADEREND:event_CancelActionPerformed
		// in this case I don't do nothing and I don't have to tell the data
		// to do the job ! so I don't set this flag
		CloseWindow(false);
	}//GEN-LAST:event_CancelActionPerformed
	
	private void ApplyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ApplyActionPerformed
	{//GEN-HEADEREND:event_ApplyActionPerformed
		// The only path that sets jobmustbedone.
		CloseWindow(true);
	}//GEN-LAST:event_ApplyActionPerformed
	
	/** Closes the dialog */
	final void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
	{//GEN-HEADEREND:event_formWindowClosing
		// Same as Cancel: the dialog closes without marking the job to be done.
		CloseWindow(false);
	}//GEN-LAST:event_formWindowClosing
	
	/**
	 * Shared exit path for Apply, Cancel and the window frame. It clears every selected flag so no
	 * marks remain on the owner's variants. It sets jobmustbedone only when doit is true and never
	 * resets it, then stores the size and zoom for the next opening.
	 */
	public void CloseWindow(boolean doit)
	{
		// this is executed everytime the user wants to leave the window
		hide();
		dispose();

		// I clean up the selection flags
		for (int i=0;i<owner.vartab.GetNofVar();i++)
		owner.vartab.treeleaf[i].selected= 0;
		
		if (doit) jobmustbedone = true;

		// now I have to save the size of the dialog
		owner.superowner.editmodelsizex = this.getWidth();
		// Width and height are read after dispose; they still report the dialog's last bounds.
		owner.superowner.editmodelsizey = this.getHeight();
		owner.superowner.editmodelzoom  = jSliderZoom.getValue();	
			
	}
	
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
		new EditModel(new JFrame(), true, null).show();
		// Reached once show returns after the modal dialog closes.
		System.exit(0);
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton Apply;
	public javax.swing.JButton Cancel;
	private javax.swing.JButton Default1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JPanel jPanel13;
	private javax.swing.JPanel jPanel14;
	private javax.swing.JPanel jPanel15;
	private javax.swing.JPanel jPanel16;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JPanel jPanelCenter;
	private javax.swing.JPanel jPanelFullView;
	private javax.swing.JPanel jPanelMagnifier;
	private javax.swing.JPanel jPanelTop;
	private javax.swing.JScrollPane jScrollPaneTable;
	private javax.swing.JScrollPane jScrollPaneView;
	private javax.swing.JSlider jSliderZoom;
	// End of variables declaration//GEN-END:variables
	
}
