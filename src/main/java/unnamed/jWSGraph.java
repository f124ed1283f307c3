/*
 * A Swing panel that lets the user assign operations to workstations. It shows an operation table,
 * a scrolling graph of stations (thecont), a detail view (thedetail) and an edit strip for the
 * selected station's attributes. Table rows map to operation numbers through the index array,
 * which ReSort reorders. When a row is picked, ChangeSelect runs, then SetPossWS works out which
 * stations the operation may go to from its precedence links, operator counts, zones, positions,
 * link groups and station kind. SetSendUpAndDown then enables the buttons from that result.
 * SelectedStation and SelectedOperation (-1 for none) are state shared by every handler, and
 * PrepareTable must fill index before any row is selected or sorted.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Holds both selection cursors and the cached feasibility range of the selected operation. Each
 * mutating handler records an undo entry through owner.ODUndo before changing the workstation
 * table or station numbers.
 */
public class jWSGraph extends JPanel
{	public int cursortcol;
	/**
	 * True for ascending order. Every comparator in ReSort returns its raw result when true and
	 * the negated result when false.
	 */
	public boolean directiondown;
	public MainProjectFrame owner;
	public jWSGraphContent thecont;
	public jWSDetailContent thedetail;
	/**
	 * Workstation number being edited, or -1 when none is selected; SetDownLabels disables every
	 * edit field in that case.
	 */
	public int SelectedStation;
	/**
	 * Operation number (not table row) currently selected, or -1. SetSendUpAndDown resets it to -1
	 * when it is no longer below the operation count.
	 */
	public int SelectedOperation;
	public MyWSModel mywsmodel;
	/**
	 * Per-station flag saying the selected operation may be assigned there. It has 100 entries
	 * indexed by station number, and SetPossWS only writes entries from rmaxposleft to
	 * rmaxposright.
	 */
	public boolean possws[];
	/**
	 * True only after SetPossWS has finished; ResetPossWS clears it, so possws must not be trusted
	 * while this is false.
	 */
	public boolean posswsok;
	/**
	 * maxposleft and maxposright bound the stations allowed by precedence alone; the rec* pair are
	 * running accumulators that FindMaxLeft and FindMaxRight update while they recurse.
	 */
	public int recmaxposleft,maxposleft,recmaxposright,maxposright;
	/**
	 * Range narrowed from maxposleft..maxposright to the first and last station that actually
	 * accepts the operation; the range is empty when the left bound exceeds the right one.
	 */
	public int rmaxposleft,rmaxposright;
	/**
	 * Visited marks per operation for the recursive precedence walks, 1050 entries; SetPossWS
	 * clears the first GetNOFOP entries before each direction.
	 */
	public boolean recurvisited[];
	public Color Selectioncolor;
	public WSPositionPanel wspospan;
	/**
	 * Table row to operation number mapping. PrepareTable fills it with the identity order and
	 * ReSort permutes it in place, so every row-to-operation lookup goes through it.
	 */
	public Integer index[];
	public WSGraphRenderer wsgraphrenderer;
	public WSFullTable WSTable;
	public Color nearwhite;
	
	/**
	 * Builds the widgets first, because the combo box, table, scroll panes and position panel
	 * referenced below are all created by initComponents. The detail view and the bottom edit
	 * strip are then re-parented into the owner's pane.
	 */
	public jWSGraph(MainProjectFrame mptr)
	{	cursortcol=0;
		directiondown=true;
		owner=mptr;
		initComponents();
  		possws=new boolean[100];
  		posswsok=false;
  		nearwhite=new Color(240,240,240);
		// The combo position is compared directly with GetStationKind and passed to
		// SetStationKindInt, so item 0 must stay Manual and item 1 Robotized.
		jComboBoxMRA.addItem("Manual");
		jComboBoxMRA.addItem("Robotized");
		wsgraphrenderer=new WSGraphRenderer(this);
		// Any change of kind re-evaluates whether Apply should be enabled, but only while a
		// station is selected.
		jComboBoxMRA.addActionListener(new java.awt.event.ActionListener()
		{	public void actionPerformed(java.awt.event.ActionEvent e)
			{	if(SelectedStation!=-1) jButtonApply.setEnabled(IsSomethingChanged());	}
		});
  		// Nine columns; their order must match the cases of ReSort and the entries of
  		// superowner.wstabledimensions read by setUpColWS.
  		String[] columnNamesOK={"OD ID","Name","Code","Time","Link","Station","Operators", "Zoning","Position"};
  		String[] columnNames=columnNamesOK;
  		mywsmodel=new MyWSModel(columnNames,owner);
  		WSTable=new WSFullTable(mywsmodel,this);
  		WSTable.setDoubleBuffered(true);
  		jTableScrollPane.setViewportView(WSTable);
  		WSTable.setSelectionBackground(Color.orange);
  		WSTable.setSelectionForeground(Color.white);
  		Selectioncolor=WSTable.getSelectionBackground();
  		// Sized for operation numbers up to 1049, since it is indexed by operation.
  		recurvisited=new boolean[1050];
		// Applies the stored default widths before auto-resize is switched off, so the preferred
		// widths are the ones shown.
		setUpColWS();
       	WSTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       	WSTable.getTableHeader().setReorderingAllowed(false);
  		thedetail=new jWSDetailContent(owner);
  		// The detail view goes to the west of the owner's pane. The station edit strip is taken
  		// out of this panel and placed south of the same pane, so it lives outside this
  		// component's own layout.
  		owner.jWSGraphPanePtr.add(thedetail,BorderLayout.WEST);
  		remove(jPanelTopDown);
		owner.jWSGraphPanePtr.add(jPanelTopDown,BorderLayout.SOUTH);
 		SelectedStation=-1;
 		SelectedOperation=-1;
		thecont=new jWSGraphContent(400,200,owner);
		jWSGraphScrollPane.getVerticalScrollBar().setUnitIncrement(20);
		jWSGraphScrollPane.getHorizontalScrollBar().setUnitIncrement(20);
		jWSGraphScrollPane.setViewportView(thecont);
		jTableScrollPane.setViewportView(WSTable);
  		WSTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The popup test runs on both press and release because the popup trigger arrives on
		// different events on different platforms.
		WSTable.addMouseListener(new MouseAdapter()
		{	public void mousePressed(MouseEvent evt)	{ showPopup(evt); }
			public void mouseReleased(MouseEvent evt)	{ showPopup(evt); }
			private void showPopup(MouseEvent evt)
			{	if(evt.isPopupTrigger()) jPopupMenuRightTable.show(WSTable,evt.getX(),evt.getY());
			}
		});
		// Clicking a header sorts by that column; clicking the sorted column reverses the order
		class HeaderMouseListener extends MouseAdapter
		{	public void mouseClicked(MouseEvent evt)
			{	int col=WSTable.getTableHeader().columnAtPoint(evt.getPoint());
				// columnAtPoint gives -1 when the click falls beyond the last column, which is
				// then ignored.
				if(col<0) return;
				if(col==cursortcol) directiondown=!directiondown;
				else
				{	cursortcol=col;
					directiondown=true;
				}
				ReSort();
			}
		}
		WSTable.getTableHeader().addMouseListener(new HeaderMouseListener());
        ListSelectionModel rowSM = WSTable.getSelectionModel();
        // Reacts only to settled, single-row selections. It converts the row to an operation
        // through index and skips the work when that operation is already selected. This early
        // return also stops the loop when ChangeSelect or ReSort select a row programmatically for
        // the operation they just set.
        rowSM.addListSelectionListener(new ListSelectionListener() 
        	{	public void valueChanged(ListSelectionEvent e) 
            	{ 	if (e.getValueIsAdjusting()) return;
                	ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                	if (!lsm.isSelectionEmpty()) 
                    {	int selectedRow=lsm.getMinSelectionIndex();
                    	int lastselectedRow=lsm.getMaxSelectionIndex();
                    	if(lastselectedRow==selectedRow)
        				{	int theline=WSTable.getSelectedRow();
        					if(theline<0) return;
        					// The table can briefly report more rows than index holds, for example
        					// after the operation count changes and before PrepareTable runs
        					// again.
        					if(theline>=index.length) return;
							int theoline=index[theline];
        					if(theoline==SelectedOperation) return;
        					// Passing getindex 1 makes ChangeSelect map the row through index; the
        					// "TABLE" source keeps it from setting the table selection that
        					// triggered this event.
        					ChangeSelect(theline,1,"TABLE");
        					RecenterGraph(theoline);
							SetSendUpAndDown();
        					// Only an assigned operation moves the graph's station highlight; an
        					// unassigned one (station -1) leaves it where it was.
        					if(owner.csvtab.GetStation(theoline)!=-1) thecont.ChangeWSSelect(owner.csvtab.GetStation(theoline));
    						thecont.repaint();
    						owner.wsgraph.thedetail.repaint();
    						// Header renderers are rebuilt and then recoloured, so the sorted
    						// column keeps its green background and arrow icon.
    						initHeaderRenderers();
    						HighlightColumns();
    				    } 
                	}
	            } 
    	    });
		wspospan=new WSPositionPanel(owner,null);
		jPanelPos.add(wspospan);
		// The position panel uses fixed bounds inside jPanelPos; SetDownLabels later widens
		// jPanelPos to fit more operators.
		wspospan.setBounds(2,2,57,22);		
		wspospan.addActionListener(new java.awt.event.ActionListener() 
			{	public void actionPerformed(java.awt.event.ActionEvent evt) { wspospanActionPerformed(evt);	}});
		wspospan.addKeyListener(new KeyAdapter()
			{	public void keyReleased(KeyEvent evt) { GlobalKeyReleased(evt); }});
		jComboBoxMRA.addKeyListener(new KeyAdapter()
			{	public void keyReleased(KeyEvent evt) { jButtonApply.setEnabled(IsSomethingChanged()); }});
		// Initial state with nothing selected: the send buttons and the station fields start
		// disabled, and the variant scan controls start hidden.
		SetSendUpAndDown();
		SetDownLabels();
		SetButVarVisible(false);
		initHeaderRenderers();
		HighlightColumns();
		WSTable.SetReady();
	}

	/**
	 * Setting the same view again makes the scroll pane re-read thecont's preferred size, for
	 * example after stations were added or removed.
	 */
	public void RefreshHorzScrollBar()
	{	jWSGraphScrollPane.setViewportView(thecont);
	}
	
	
	/**
	 * Enter in any edit field acts as Apply, but only while IsSomethingChanged has left the button
	 * enabled.
	 */
	public void GlobalKeyReleased(KeyEvent evt)
	{	if(evt.getKeyCode()==KeyEvent.VK_ENTER)
			if(jButtonApply.isEnabled()) jButtonApplyActionPerformed(null);
	}
	
	/**
	 * The selected operation number is captured before the model update and the sort, because both
	 * move rows. The sort reorders index only; the model reads rows through it.
	 */
	public void ReSort()
	{	int previousselect=WSTable.getSelectedRow();
		int previousselectedid=-1;
		if(previousselect>=0) previousselectedid=index[previousselect];
		HighlightColumns();
		mywsmodel.fireTableDataChanged();
		switch(cursortcol)
		{	case 0: Arrays.sort(index,new Comparator(){	// ID
									public int compare(Object o1, Object o2)
									{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
										if(m1>m2) res=1;
										if(m1<m2) res=-1;
										if(directiondown) return res;
										return -res;
									}});
											break;
			case 1: Arrays.sort(index,new Comparator(){	// name
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											// String compareTo orders names by character code, so
											// upper-case names sort before lower-case ones.
											res=ptr.GetName(m1).compareTo(ptr.GetName(m2));
											if(directiondown) return res;
											return -res;
										}});
										break;
			case 2: Arrays.sort(index,new Comparator(){	// code
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											res=ptr.GetDescription(m1).compareTo(ptr.GetDescription(m2));
											if(directiondown) return res;
											return -res;
										}});
										break;
			case 3: Arrays.sort(index,new Comparator(){	// time
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											int time1[]=ptr.GetTimes(m1);
											int time2[]=ptr.GetTimes(m2);
											// Sorts on the sum of the first two time entries. For
											// example, times {5,3} against {4,2} give 8-6=2, so
											// the first operation goes after the second when
											// ascending.
											res=(time1[0]+time1[1])-(time2[0]+time2[1]);
											if(directiondown) return res;
											return -res;
										}});
										break;
			case 4: Arrays.sort(index,new Comparator(){	// link
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											int link1=ptr.GetLink(m1);
											int link2=ptr.GetLink(m2);
											// A link value of -1 sorts before every real link when
											// ascending.
											res=link1-link2;
											if(directiondown) return res;
											return -res;
										}});
										break;
			case 5: Arrays.sort(index,new Comparator(){	// station
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											int link1=ptr.GetStation(m1);
											int link2=ptr.GetStation(m2);
											// Unassigned operations (station -1) come first when
											// ascending.
											res=link1-link2;
											if(directiondown) return res;
											return -res;
										}});

										break;
			case 6: Arrays.sort(index,new Comparator(){	// operators
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											int link1=ptr.GetOpers(m1);
											int link2=ptr.GetOpers(m2);
											res=link1-link2;
											if(directiondown) return res;
											return -res;
										}});
										break;
			case 7: Arrays.sort(index,new Comparator(){	// zoning
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											int link1=ptr.GetZoning(m1);
											int link2=ptr.GetZoning(m2);
											res=link1-link2;
											if(directiondown) return res;
											return -res;
										}});
										break;
			case 8: Arrays.sort(index,new Comparator(){	// position
										public int compare(Object o1, Object o2)
										{	int m1=((Integer)o1).intValue(),m2=((Integer)o2).intValue(),res=0;
											jTableOperation ptr=owner.csvtab;
											// Positions are compared as strings, so the order
											// follows character codes of the final position text.
											res=ptr.GetFinalOpPosition(m1).compareTo(ptr.GetFinalOpPosition(m2));
											if(directiondown) return res;
											return -res;
										}});
										break;
		}
		// keep the previously selected operation selected after sorting
		if(previousselectedid!=-1)
		{	for(int i=0;i<index.length;i++)
				if(index[i].intValue()==previousselectedid)
				{	WSTable.changeSelection(i,0,false,false);
					break;
				}
		}
		jTableScrollPane.repaint();
	}

	/**
	 * The array is only reallocated when the operation count changed. Each call resets both index
	 * and every ops[i].ID to the identity order, so any earlier sort order is lost until ReSort
	 * runs again.
	 */
	public void PrepareTable()
	{	if((index==null)||(index.length!=owner.csvtab.nofoperations)) index=new Integer[owner.csvtab.nofoperations];
		for(int i=0;i<owner.csvtab.nofoperations;i++) 
		{	owner.csvtab.ops[i].ID=i;
			index[i]=new Integer(i);
		}
	}

	/**
	 * Opens a modal position chooser sized from, and afterwards saving its size to, superowner, so
	 * the next dialog reopens at the size the user left. A return value of 0 keeps the old
	 * position.
	 */
	public void wspospanActionPerformed(java.awt.event.ActionEvent evt) 
	{	Ask4Position mywin=new Ask4Position(owner,true,owner.wortab.GetOpers(SelectedStation),wspospan.orgpos,false,
											owner.positionstr,owner.oppositionstr);
		mywin.setSize(owner.superowner.choosepositionx,owner.superowner.choosepositiony);
		mywin.show();
		owner.superowner.choosepositionx=mywin.getWidth();
		owner.superowner.choosepositiony=mywin.getHeight();
		if(mywin.RetValue==0) return;
		// Only the panel's pending position changes here. The station itself is updated when Apply
		// runs, which compares orgpos with the stored position.
		wspospan.orgpos=mywin.getNewTextFull();
		wspospan.nofopers=owner.wortab.GetOpers(SelectedStation);
		wspospan.repaint();
		jButtonApply.setEnabled(IsSomethingChanged());
	}

    /**
     * Paints every header grey without an icon except the sorted column, which gets a light green
     * background and an arrow. The sendup12 icon goes with directiondown true and senddown12 with
     * false.
     */
    public void HighlightColumns()
    {	for(int idx=0;idx<WSTable.getColumnCount();idx++)
		{	Renderer myrend=getRenderer(idx);		
			// The renderer is null when initHeaderRenderers has not yet installed one for that
			// column.
			if(myrend!=null)
			{	if(idx!=cursortcol)
				{	myrend.setBackground(Color.lightGray);
					myrend.setIcon(null);
				}	
				else
				{	myrend.setBackground(new Color(200,255,200));
					if(directiondown) myrend.setIcon(new ImageIcon(getClass().getResource("/Gifs/sendup12.gif")));
					else myrend.setIcon(new ImageIcon(getClass().getResource("/Gifs/senddown12.gif")));
				}
			}
			else
			{	System.out.println("Null renderer "+idx);
				try
				{	float x=1/0;
				}
				catch(NumberFormatException e)
				{	e.printStackTrace();
				}
			}	
		}
    }
    
	/**
	 * Installs a new Renderer on every column each time it is called; HighlightColumns must run
	 * afterwards to restore the colours.
	 */
	private void initHeaderRenderers() 
	{	for(int idx=0;idx<WSTable.getColumnCount();idx++)
		{	TableColumn column=WSTable.getColumnModel().getColumn(idx);
			column.setHeaderRenderer(new Renderer(this,WSTable.getTableHeader()));
		}
	}

	/**
	 * The cast relies on initHeaderRenderers having installed a Renderer; any other header
	 * renderer would make it throw.
	 */
	private Renderer getRenderer(int aColumnIdx) 
	{	TableColumn column=WSTable.getColumnModel().getColumn(aColumnIdx);
		return (Renderer)column.getHeaderRenderer();
	}

	/**
	 * One instance per column is returned for every paint of that header. Background and icon set
	 * by HighlightColumns therefore persist until changed, while text and font are refreshed on
	 * each call.
	 */
	private static final class Renderer extends DefaultTableCellRenderer 
	{	JTableHeader fTableHeader;
		private final jWSGraph graph;
	
		Renderer(final jWSGraph graph,JTableHeader aTableHeader) 
		{	this.graph = graph;
			setHorizontalAlignment(SwingConstants.CENTER);
			setForeground(aTableHeader.getForeground());
			setBackground(aTableHeader.getBackground());
		    setBorder(new BevelBorder(BevelBorder.RAISED));
			fTableHeader = aTableHeader;
		}
	
		public Component getTableCellRendererComponent(
			JTable aTable,
			Object aValue,
			boolean aIsSelected,
			boolean aHasFocus,
			int aRowIdx,
			int aColumnIdx) 
		{
			// A null header value keeps whatever text the renderer showed before.
			if (aValue != null)	setText(aValue.toString());
			setFont(fTableHeader.getFont());
			return this;
		}
	}
	/**
	 * Entry point for callers outside the panel; it runs the same validation and update path as
	 * the Apply button.
	 */
	public void ApplyChange()
	{	jButtonApplyActionPerformed(null);
	}
	
	public boolean IsApplyEnabled()
	{	if((jButtonApply.isEnabled())&&(SelectedStation!=-1)) return true;
		return false;
	}

	/**
	 * Decides whether Apply should be enabled. A changed name answers true at once, before any
	 * numeric check. Otherwise all four numeric fields must pass SmoothCheckValue and be
	 * non-empty, and the operator count must be above 0, or the result is false. After that, any
	 * difference in position, merged operators, cycle time, max peak, operators or kind gives
	 * true. For example, a stored cycle time of 50 with "60" typed returns true.
	 */
	public boolean IsSomethingChanged()
	{	if(SelectedStation==-1) return false;
		// The length test is a quick shortcut; compareTo then catches names of equal length that
		// differ.
		String snd=new String(owner.wortab.GetStationName(SelectedStation));
		if(jTextName.getText().length()!=snd.length()) return true;
		if(jTextName.getText().compareTo(snd)!=0) return true;
		
		if(!owner.SmoothCheckValue(jTextRealOperators.getText())) return false;
		if(!owner.SmoothCheckValue(jTextOperators.getText())) return false;
		if(!owner.SmoothCheckValue(jTextCT.getText())) return false;
		if(!owner.SmoothCheckValue(jTextMP.getText())) return false;
		
		if(jTextOperators.getText().length()==0) return false;
		if(jTextCT.getText().length()==0) return false;
		if(jTextMP.getText().length()==0) return false;
		if(jTextRealOperators.getText().length()==0) return false;
		if(owner.getValue(jTextRealOperators.getText())<=0) return false;
		// wspospan is created after initComponents in the constructor, and orgpos is null while no
		// station is selected, so both are tested before comparing.
		if(wspospan!=null)
			if(wspospan.orgpos!=null)
				if(wspospan.orgpos.compareTo(owner.wortab.GetStationPosition(SelectedStation))!=0) return true;
		if(owner.wortab.GetOperators(SelectedStation)!=owner.getValue(jTextOperators.getText())) return true;
		if(owner.wortab.GetCycleTime(SelectedStation)!=owner.getValue(jTextCT.getText())) return true;
		if(owner.wortab.GetMaxPeakTime(SelectedStation)!=owner.getValue(jTextMP.getText())) return true;
		if(owner.wortab.GetOpers(SelectedStation)!=owner.getValue(jTextRealOperators.getText())) return true;
		int firstlnk=owner.wortab.GetStationKind(SelectedStation);
		// Combo position and stored kind share the same integer scale (0 Manual, 1 Robotized).
		int sndlnk=jComboBoxMRA.getSelectedIndex();
		if(firstlnk!=sndlnk) return true;
		return false;
	}
    
	/**
	 * Widths come from superowner.wstabledimensions, which is shared by every project window and
	 * written by SaveDimensions.
	 */
	public void setUpColWS()
    {   for(int i=0;i<WSTable.getColumnCount();i++) ChangeColumnSize(i,owner.superowner.wstabledimensions[i]);
	}
	
  	public void SetUndoButton(boolean val,String text)
  	{	NewUndoButton.setEnabled(val);
  		NewUndoButton.setToolTipText(text);
  	}

    /**
     * Shows the variant currently displayed in the precedence graph, where -1 means none. The
     * percentage comes from vartab.percents in variant model 0 and from the tree leaf's
     * percentage[1] otherwise. Every station is then invalidated so it redraws for that variant.
     */
    public void SetVarText()
    {	if(owner.precgraph.thecont.variantshown==-1)
        {	jTextPercent.setText("");
            jTextVar.setText("None");
        }	
        else
        {	if(owner.variantmodel==0)
            {	String tmpstr=""+owner.vartab.percents[owner.precgraph.thecont.variantshown];
                // Strings longer than 6 characters are cut to their first 5. For example
                // "12.345678" is shown as "12.34 %", while "33.5" stays whole.
                if(tmpstr.length()>6) jTextPercent.setText(tmpstr.substring(0,5)+" %");
                else jTextPercent.setText(tmpstr+" %");
                jTextVar.setText(owner.vartab.GetVarName(owner.precgraph.thecont.variantshown));
            }
            else
            {	String tmpstr=""+owner.vartab.treeleaf[owner.precgraph.thecont.variantshown].percentage[1];
                if(tmpstr.length()>6) jTextPercent.setText(tmpstr.substring(0,5)+" %");
                else jTextPercent.setText(tmpstr+" %");
                jTextVar.setText(owner.vartab.treeleaf[owner.precgraph.thecont.variantshown].namestr);
            }
        }
        owner.wortab.InvalidateAll();
    }
    
    /**
     * Scrolls the graph so the station holding the operation sits in the middle of the view. With
     * a station at x=900 and a view 600 wide, the scroll value is 900-300=600. Unassigned
     * operations leave the scroll unchanged.
     */
    public void RecenterGraph(int theline)
    {	if((theline!=-1)&&(owner.csvtab.GetStation(theline)!=-1))
		{	int thepos=thecont.GetStationPos(owner.csvtab.GetStation(theline));
			jWSGraphScrollPane.getHorizontalScrollBar().setValue(thepos-(jWSGraphScrollPane.getWidth()>>1));
		}
    }
    
    /**
     * Reverse of index: returns the table row showing the operation whose ID equals theop, or
     * GetNOFOP() when none matches, since the loop counter is returned after the scan.
     */
    public int InvertSelectRow(int theop)
    {	int i=0;
    	for(i=0;i<owner.csvtab.GetNOFOP();i++)
    	{	int realline=index[i];
    		if(owner.csvtab.ops[realline].ID==theop) return i;
    	}
    	return i;
    }
    
    /**
     * Selects an operation. theline is a table row when getindex is 1, otherwise an operation
     * number. The previous and new stations are invalidated so both redraw their highlight. Unless
     * the call came from the table, the table selection is moved to match, and finally the
     * feasible stations are recomputed and drawn.
     */
    public void ChangeSelect(int theline,int getindex,String source)
    {	int theoline=theline;
		// theoline keeps the original value: a row when getindex is 1, else the operation number,
		// which InvertSelectRow turns back into a row below.
		if(getindex==1) theline=index[theline];
		if(SelectedOperation!=-1)
		{	int statnbr=owner.csvtab.GetStation(SelectedOperation);
			if(statnbr!=-1) owner.wortab.SetInvalidate(statnbr,true);
		}
		SelectedOperation=theline;
		int statnbr=owner.csvtab.GetStation(theline);
		if(statnbr!=-1)
		{	owner.wortab.SetInvalidate(statnbr,true);
			owner.wsgraph.thedetail.drawOneStation(owner.wsgraph.thedetail.graph2D,statnbr);
		}
		// Sources beginning with "TAB" mean the table already shows the selection, so the table is
		// not touched again.
		if(!source.startsWith("TAB"))
		{	if(SelectedOperation!=-1) 
			{	if(getindex==1) WSTable.changeSelection(theoline,0,false,false);
				else WSTable.changeSelection(owner.wsgraph.InvertSelectRow(theoline),0,false,false);
			}	
			else WSTable.clearSelection();
		}
		// Must run after SelectedOperation is updated because SetPossWS and DrawPossWs work from
		// the new operation.
		SetPossWS(SelectedOperation);
		thecont.DrawPossWs(thecont.graph2D);
    }
    
    /**
     * Loads the selected station's values into the edit strip, or disables and clears it when no
     * station is selected. Text is preselected so typing replaces it. The position panel is
     * widened by 60 pixels per operator, up to 4 operators: 3 operators give 60+180=240, while 6
     * give 300.
     */
    void SetDownLabels()
    {	jPanelPos.setMaximumSize(new Dimension(60,22));
		jPanelPos.setMinimumSize(new Dimension(60,22));
		jPanelPos.setPreferredSize(new Dimension(60,22));
	    if(SelectedStation!=-1)
	    {	jTextName.setEnabled(true);
	        jTextOperators.setEnabled(true);
	        jTextCT.setEnabled(true);
	        jTextMP.setEnabled(true);
	        jTextRealOperators.setEnabled(true);
			jComboBoxMRA.setEnabled(true);
			jTextNum.setEnabled(true);
			jButtonApply.setEnabled(true);
    		wspospan.setEnabled(true);
    		int nopers=owner.wortab.GetOperators(SelectedStation);
    		jTextNum.setText(""+(SelectedStation+1));
    		jTextName.setText(owner.wortab.GetStationName(SelectedStation));
    		jTextOperators.setText(""+nopers);
        	jTextCT.setText(""+owner.wortab.GetCycleTime(SelectedStation));
        	jTextMP.setText(""+owner.wortab.GetMaxPeakTime(SelectedStation));
        	jComboBoxMRA.setSelectedIndex(owner.wortab.GetStationKind(SelectedStation));
	        jTextName.setSelectionStart(0);
	        jTextName.setSelectionEnd(jTextName.getText().length());
	        jTextOperators.setSelectionStart(0);
	        jTextOperators.setSelectionEnd(jTextOperators.getText().length());
	        jTextCT.setSelectionStart(0);
	        jTextCT.setSelectionEnd(jTextCT.getText().length());
	        jTextMP.setSelectionStart(0);
	        jTextMP.setSelectionEnd(jTextMP.getText().length());
	        int realopers=owner.wortab.GetOpers(SelectedStation);
        	jTextRealOperators.setText(""+realopers);
        	int maxnofopers=realopers;
        	if(realopers>4) maxnofopers=4;
        	jPanelPos.setMaximumSize(new Dimension(60+(maxnofopers*60),22));
			jPanelPos.setMinimumSize(new Dimension(60+(maxnofopers*60),22));
			jPanelPos.setPreferredSize(new Dimension(60+(maxnofopers*60),22));
    		wspospan.orgpos=owner.wortab.GetStationPosition(SelectedStation);
    		wspospan.nofopers=owner.wortab.GetOpers(SelectedStation);
    		wspospan.repaint();
    		// The fields were just loaded from the station and match it, so Apply is disabled
    		// again after being enabled above.
    		jButtonApply.setEnabled(false);
	    }
	    else
	    {	jTextName.setEnabled(false);
	        jTextOperators.setEnabled(false);
	        jTextCT.setEnabled(false);
	        jTextMP.setEnabled(false);
	        jTextRealOperators.setEnabled(false);
			jComboBoxMRA.setEnabled(false);
			jTextNum.setEnabled(false);
			jButtonApply.setEnabled(false);
    		wspospan.setEnabled(false);
    		wspospan.orgpos=null;
    		wspospan.nofopers=1;
    		wspospan.repaint();
	    }	
    	// Revalidation lets the BoxLayout of jPanel6 pick up the new jPanelPos sizes.
    	jPanel6.revalidate();
    }
    
    /**
     * Counts operations without a station (station -1). The "Left" label and counter are shown
     * only when that count is non-zero, and the count is returned.
     */
    int RecalOpLeft()
    {	int opleft=0;
    	for(int i=0;i<owner.csvtab.GetNOFOP();i++)
    		if(owner.csvtab.GetStation(i)==-1) opleft++;
    	boolean vis=true;
    	if(opleft!=0) jTextOpLeft.setText(""+opleft);
    	else vis=false;
		jTextOpLeft.setVisible(vis);
		jLabelOpLeft.setVisible(vis);
    	return opleft;
    }
    
    /**
     * Recomputes which buttons are enabled from the current selection and the cached feasibility
     * range. SendUp needs the station inside rmaxposleft..rmaxposright, a finished SetPossWS and a
     * set possws flag. SendDown needs the operation to be assigned somewhere. Station buttons need
     * a selected station.
     */
    void SetSendUpAndDown()
    {	if(SelectedOperation>=owner.csvtab.GetNOFOP()) SelectedOperation=-1;
		RecalOpLeft();
		int GetStation=-1;
		if(SelectedOperation==-1)
        {	jButtonSendUp.setEnabled(false);
        	owner.SetjMenuAssignOperationToWS(false);
        	jButtonSendDown.setEnabled(false);
        }	
        else
        { 	int statnbr=SelectedStation;
        	GetStation=owner.csvtab.GetStation(SelectedOperation);
        	// The tests run left to right. A SelectedStation of -1 fails the first one as long as
        	// rmaxposleft is non-negative, which is how SetPossWS leaves it, so possws is never
        	// read at -1.
        	if((statnbr<rmaxposleft)||(statnbr>rmaxposright)||(posswsok==false)||(possws[statnbr]==false))
        	{	jButtonSendUp.setEnabled(false);
        		owner.SetjMenuAssignOperationToWS(false);
        	}	
        	else
        	{	jButtonSendUp.setEnabled(true);
        		owner.SetjMenuAssignOperationToWS(true);
        	}
        	if(GetStation!=-1) jButtonSendDown.setEnabled(true);
        	else jButtonSendDown.setEnabled(false);

        }	
		if(SelectedStation!=-1)
		{	if(GetStation==SelectedStation) jButtonSendUp.setEnabled(false);
			ButtonInsOneWorkstation.setEnabled(true);
			ButtonDelOneWorkstation.setEnabled(true);
			int nopera=owner.wortab.GetOperations(SelectedStation);
			jButtonSendAllDown.setEnabled((nopera>0)); 
		}
		else
		{	ButtonInsOneWorkstation.setEnabled(false);
			jButtonSendAllDown.setEnabled(false);
			ButtonDelOneWorkstation.setEnabled(false);
		}
        // Repeats the menu update with the final state of SendUp, since the check just above may
        // have disabled it after the earlier calls.
        owner.SetjMenuAssignOperationToWS(jButtonSendUp.isEnabled());
        owner.SetOptimizeButton();
    }
    
    public void SetLocalOptimizeButton(boolean val)
    {	jButtonOpmizeLine.setEnabled(val);
    }
    
    /**
     * Clears all 100 flags and erases the feasibility marks drawn on the graph; posswsok stays
     * false until SetPossWS runs again.
     */
    void ResetPossWS()
    {	posswsok=false;
        for(int i=0;i<100;i++) possws[i]=false;   
        thecont.CleanPossWS(thecont.graph2D);
    }
    
    /**
     * Depth-first walk backwards from theop. An assigned predecessor raises recmaxposleft to its
     * station. An unassigned one is looked through, so its own predecessors count instead.
     * recurvisited stops an operation being visited twice along converging paths.
     */
    void FindMaxLeft(int theop)
    {	int nbrpred=owner.csvtab.GetPredecessors(theop);
        // csvtab.prec is read as the result of the latest GetPredecessors call, and the recursion
        // calls it again, so the entries are copied into savept first.
        int[]preptr=owner.csvtab.prec;
        int[]savept=new int[nbrpred];
        int i;
        for(i=0;i<nbrpred;i++) savept[i]=preptr[i];
        for(i=0;i<nbrpred;i++)
            if(recurvisited[savept[i]]==false)
            {	recurvisited[savept[i]]=true;
                if(owner.csvtab.GetStation(savept[i])!=-1)
                {	if(owner.csvtab.GetStation(savept[i])>recmaxposleft)
                    	recmaxposleft=owner.csvtab.GetStation(savept[i]);
                }
                else FindMaxLeft(savept[i]);
            }
    }
    
    /**
     * Mirror of FindMaxLeft over successors. Assigned successors lower recmaxposright, unassigned
     * ones are looked through, and succ is copied before recursing for the same reason.
     */
    void FindMaxRight(int theop)
    {	int nbrsucc=owner.csvtab.GetSuccessors(theop);
        int[]sucptr=owner.csvtab.succ;
        int[]savept=new int[nbrsucc];
        int i;
        for(i=0;i<nbrsucc;i++) savept[i]=sucptr[i];
        for(i=0;i<nbrsucc;i++)
            if(recurvisited[savept[i]]==false)
            {	recurvisited[savept[i]]=true;
                if(owner.csvtab.GetStation(savept[i])!=-1)
                {	if(owner.csvtab.GetStation(savept[i])<recmaxposright)
                    	recmaxposright=owner.csvtab.GetStation(savept[i]);
                }
                else FindMaxRight(savept[i]);
            }
    }
    
    
    /**
     * Computes where theop may go. The lowest allowed station is the latest station of any
     * predecessor, reached through chains of unassigned ones; the highest is the earliest station
     * of any successor. The range is then trimmed to the first and last station that passes
     * IsStationOk4Operation. For example, with predecessors on 2 and 4, a successor on 7, and
     * station 4 rejecting the operation, the result is rmaxposleft 5 and rmaxposright 7, with
     * possws[6] set by its own check.
     */
    void SetPossWS(int theop)
    {	maxposleft=0;
        maxposright=owner.wortab.GetNOFWS()-1;
        ResetPossWS();
        int i;
        // The same visited array serves both walks, so it is cleared before the predecessor pass
        // and again before the successor pass.
        for(i=0;i<owner.csvtab.GetNOFOP();i++) recurvisited[i]=false;
        int nbrpred=owner.csvtab.GetPredecessors(theop);
        int[]preptr=owner.csvtab.prec;
        for(i=0;i<nbrpred;i++)
        {	if(owner.csvtab.GetStation(preptr[i])!=-1)
            {	if(owner.csvtab.GetStation(preptr[i])>maxposleft)
                    maxposleft=owner.csvtab.GetStation(preptr[i]);
            }
            else
            {   recmaxposleft=maxposleft;
                FindMaxLeft(preptr[i]);
                maxposleft=recmaxposleft;
            }
        }
        for(i=0;i<owner.csvtab.GetNOFOP();i++) recurvisited[i]=false;
        int nbrsucc=owner.csvtab.GetSuccessors(theop);
        int[]sucptr=owner.csvtab.succ;
        for(i=0;i<nbrsucc;i++)
        {	if(owner.csvtab.GetStation(sucptr[i])!=-1)
            {	if(owner.csvtab.GetStation(sucptr[i])<maxposright)
                    maxposright=owner.csvtab.GetStation(sucptr[i]);
            }
            else
            {	recmaxposright=maxposright;
                FindMaxRight(sucptr[i]);
                maxposright=recmaxposright;
            }
        }
        int cur;
        // Scans up from maxposleft for the first acceptable station. If none is found, rmaxposleft
        // becomes maxposright+1 and the final range is empty.
        for(cur=maxposleft;cur<=maxposright;cur++)
        	if(IsStationOk4Operation(cur,theop)) break; 
        if(cur<=maxposright) rmaxposleft=cur;		
        else rmaxposleft=maxposright+1;
        // Scans down from maxposright in the same way; with no acceptable station rmaxposright
        // becomes maxposleft-1, below rmaxposleft.
        for(cur=maxposright;cur>=maxposleft;cur--)
        	if(IsStationOk4Operation(cur,theop)) break; 
        if(cur>=maxposleft) rmaxposright=cur;		
        else rmaxposright=maxposleft-1;
        // Stations inside the trimmed range are checked one by one, so a station between two
        // acceptable ones can still be marked false.
        for(cur=rmaxposleft;cur<=rmaxposright;cur++)
        	possws[cur]=IsStationOk4Operation(cur,theop); 
        posswsok=true;
    }    
    
    /**
     * Rejects statnbr only if some already assigned predecessor sits on a later station;
     * unassigned predecessors and a negative statnbr are accepted.
     */
    boolean IsStationOk4OperationPrecedence(int statnbr,int opnbr)
    {	if(statnbr<0) return true;
		int nbrpred=owner.csvtab.GetPredecessors(opnbr);
        int[]preptr=owner.csvtab.prec;
        for(int i=0;i<nbrpred;i++) 
        {	int newoppos=owner.csvtab.GetStation(preptr[i]);
        	if(newoppos==-1) continue;
        	if(newoppos>statnbr) return false;
        }
    	return true;
    }

    /**
     * Tests in turn whether the station has enough operators for the operation, whether it is in
     * the operation's zone (zone 0 means no zoning), and whether the positions are compatible. It
     * then checks the fixed and linked grouping rules against the station's current operations and
     * the kind match. The first failing test returns false.
     */
    boolean IsStationOk4Operation(int statnbr,int opnbr)
    {	if(owner.csvtab.GetOpers(opnbr)>owner.wortab.GetOpers(statnbr)) return false;
		int thezone=owner.csvtab.GetZoning(opnbr);
		if(thezone!=0)
			if(statnbr!=-1)
				if(owner.zoninggraph.IsStationOk4Zone(statnbr,thezone)==false) return false;
	    String str1=owner.csvtab.GetFinalOpPosition(opnbr);
	    WorkstationStruct mywsstruct=owner.wortab.wsstruct[statnbr];
		if(mywsstruct!=null)
		{	if(owner.csvtab.ArePositionCompatible(str1,mywsstruct.finalpos)==false) return false;
			if(owner.csvtab.AreRightPositionCompatible(str1,owner.csvtab.GetOpers(opnbr),
								owner.wortab.GetStationPosition(statnbr),owner.wortab.GetOpers(statnbr))==false)
								return false;
		} 
        int linknbr=owner.csvtab.GetLink(opnbr);
		// wortab.ws is read right after GetOperations(statnbr) as the list of that station's
		// operations, so this call must come before the checks on ws below.
		int nopera=owner.wortab.GetOperations(statnbr);
		// A fixed operation may join a station that already holds operations only if the station's
		// first operation shares its link; an unlinked first operation blocks it.
		if(owner.csvtab.GetFix(opnbr))
			if(nopera>0)
				if(owner.wortab.ws[0]!=opnbr)
				{	int otherlink=owner.csvtab.GetLink(owner.wortab.ws[0]);
					if(otherlink==-1) return false;
					if(otherlink!=linknbr) return false;
				}
		if(nopera>0)
		{	for(int i=0;i<nopera;i++)
				if(owner.csvtab.GetFix(owner.wortab.ws[i]))
				{	int newoplink=owner.csvtab.GetLink(owner.wortab.ws[i]);
					if(newoplink==-1)
					{	if(nopera>1) return false; 
						if(nopera==1)
							if(owner.wortab.ws[i]!=opnbr) return false;
						continue;
					}
					if(newoplink!=linknbr) return false;
				}
		}
        // An unlinked operation needs its own type to equal the station kind exactly. A linked one
        // uses the link's type and only needs zero to meet zero or positive to meet positive, so
        // link type 2 fits kind 1 but link type 0 does not.
        if(linknbr==-1)
        {   int optype=owner.csvtab.GetTypeInt(opnbr);
	        int stattype=owner.wortab.GetStationKind(statnbr);
	        owner.csvtab.GetTimes(opnbr);
			if(optype!=stattype) return false;
    	}
        else
        {   int stattype=owner.wortab.GetStationKind(statnbr);
            int optype=owner.lintab.GetTypeInt(owner.csvtab.GetLink(opnbr));
            if((optype>0)&&(stattype>0)) return true;
            if((optype==0)&&(stattype==0)) return true;
            return false;
        }
        return true;
    }

    /**
     * Same kind rule as the end of IsStationOk4Operation, but for a proposed station kind; Apply
     * uses it to check that a kind change keeps every operation on the station valid.
     */
    boolean IsTypeOk4Operation(int stattype,int opnbr)
    {	if(owner.csvtab.GetLink(opnbr)==-1)
        {   int optype=owner.csvtab.GetTypeInt(opnbr);
			if(stattype!=optype) return false;
    	}
        else
        {   int optype=owner.lintab.GetTypeInt(owner.csvtab.GetLink(opnbr));
            if((optype>0)&&(stattype>0)) return true;
            if((optype==0)&&(stattype==0)) return true;
            return false;
        }
        return true;
    }

    
	private void ChangeColumnSize(int col,int val)
	{	TableColumn column=WSTable.getColumnModel().getColumn(col);
		column.setPreferredWidth(val);
	}

	public int GetColumnSize(int col)
	{	TableColumn column=WSTable.getColumnModel().getColumn(col);
		return column.getPreferredWidth();
	}
	

	void MyRepaint()
   	{
  		WSTable.repaint();
	}

    /**
     * Builds the panel: the operation table with its toolbar (jUpPanel, absolute positioning) in
     * the center, the station graph with the detail toggles on top, and the two-row station edit
     * strip at the bottom. The constructor later moves that strip to the owner.
     */
    private void initComponents()
    {
        jPopupMenuRightTable = new JPopupMenu();
        jMenuItemShowInPrec = new JMenuItem();
        jMenuItemShowInOPerators = new JMenuItem();
        jSeparator1 = new JSeparator();
        jUseThisDimensions = new JMenuItem();
        jPanelTable = new JPanel();
        jTableScrollPane = new JScrollPane();
        jUpPanel = new JPanel();
        jButtonSendUp = new JButton();
        jButtonSendDown = new JButton();
        jButtonSendAllDown = new JButton();
        jButton1 = new JButton();
        jMinusBut = new JButton();
        jPlusBut = new JButton();
        NewUndoButton = new JButton();
        ButtonAddOneWorkstation = new JButton();
        ButtonInsOneWorkstation = new JButton();
        ButtonDelOneWorkstation = new JButton();
        jButton2 = new JButton();
        jButtonLineAttribs = new JButton();
        jTextVar = new JButton();
        jTextPercent = new JButton();
        jToggleButton1 = new JToggleButton();
        jLabelOpLeft = new JLabel();
        jTextOpLeft = new JTextField();
        jButtonOpmizeLine = new JButton();
        jPanel2 = new JPanel();
        jPanelTop = new JPanel();
        jWSGraphScrollPane = new JScrollPane();
        jPanel1 = new JPanel();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jPanelTopDown = new JPanel();
        jPanel5 = new JPanel();
        jLabel1 = new JLabel();
        jTextNum = new JTextField();
        jLabel2 = new JLabel();
        jTextName = new JTextField();
        jLabel3 = new JLabel();
        jComboBoxMRA = new JComboBox();
        jLabel4 = new JLabel();
        jTextOperators = new JTextField();
        jPanelTopDowndf = new JPanel();
        jPanel6 = new JPanel();
        jPanel8 = new JPanel();
        jLabel8 = new JLabel();
        jPanelPos = new JPanel();
        jLabel6 = new JLabel();
        jTextCT = new JTextField();
        jLabel5 = new JLabel();
        jTextMP = new JTextField();
        jLabel7 = new JLabel();
        jTextRealOperators = new JTextField();
        jPanel11 = new JPanel();
        jButtonApply = new JButton();
        jPanel10 = new JPanel();
        HelpButton = new JButton();
        jPanel9 = new JPanel();

        jMenuItemShowInPrec.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
        jMenuItemShowInPrec.setText("Show this operation in precedence graph");
        jMenuItemShowInPrec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemShowInPrecActionPerformed(evt);
            }
        });

        jPopupMenuRightTable.add(jMenuItemShowInPrec);

        jMenuItemShowInOPerators.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
        jMenuItemShowInOPerators.setText("Show this operation in operator tab");
        jMenuItemShowInOPerators.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemShowInOPeratorsActionPerformed(evt);
            }
        });

        jPopupMenuRightTable.add(jMenuItemShowInOPerators);

        jPopupMenuRightTable.add(jSeparator1);

        jUseThisDimensions.setText("Set as default column widths");
        jUseThisDimensions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jUseThisDimensionsActionPerformed(evt);
            }
        });

        jPopupMenuRightTable.add(jUseThisDimensions);

        setLayout(new BorderLayout());

        jPanelTable.setLayout(new BorderLayout());

        jPanelTable.add(jTableScrollPane, BorderLayout.CENTER);

        // With a null layout every toolbar button is placed by the setBounds call that follows it.
        // The second row at y=40 holds the variant controls that SetButVarVisible hides.
        jUpPanel.setLayout(null);

        jUpPanel.setMinimumSize(new Dimension(10, 65));
        jUpPanel.setPreferredSize(new Dimension(10, 65));
        jButtonSendUp.setIcon(new ImageIcon(getClass().getResource("/Gifs/sendup.gif")));
        jButtonSendUp.setToolTipText("Assign this operation to selected WS");
        jButtonSendUp.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonSendUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSendUpActionPerformed(evt);
            }
        });

        jUpPanel.add(jButtonSendUp);

        jButtonSendUp.setBounds(5, 5, 30, 30);

        jButtonSendDown.setIcon(new ImageIcon(getClass().getResource("/Gifs/senddown.gif")));
        jButtonSendDown.setToolTipText("Unassign this operation from its workstation");
        jButtonSendDown.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonSendDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSendDownActionPerformed(evt);
            }
        });

        jUpPanel.add(jButtonSendDown);

        jButtonSendDown.setBounds(40, 5, 30, 30);

        jButtonSendAllDown.setIcon(new ImageIcon(getClass().getResource("/Gifs/sendalldown.gif")));
        jButtonSendAllDown.setToolTipText("Unassign all operations from this workstation");
        jButtonSendAllDown.setBorder(new BevelBorder(BevelBorder.RAISED));
        // The "unassign all" button is wired to jButton2ActionPerformed, while jButton2 itself
        // opens the link dialog through ChangeLinkButton.
        jButtonSendAllDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jUpPanel.add(jButtonSendAllDown);

        jButtonSendAllDown.setBounds(75, 5, 30, 30);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/search.gif")));
        jButton1.setToolTipText("Search Operations");
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jUpPanel.add(jButton1);

        jButton1.setBounds(120, 5, 30, 30);

        jMinusBut.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleminus.gif")));
        jMinusBut.setToolTipText("Scan Variants");
        jMinusBut.setBorder(new BevelBorder(BevelBorder.RAISED));
        jMinusBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMinusButActionPerformed(evt);
            }
        });

        jUpPanel.add(jMinusBut);

        jMinusBut.setBounds(5, 40, 20, 20);

        jPlusBut.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleplus.gif")));
        jPlusBut.setToolTipText("Scan Variants");
        jPlusBut.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPlusBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jPlusButActionPerformed(evt);
            }
        });

        jUpPanel.add(jPlusBut);

        jPlusBut.setBounds(310, 40, 20, 20);

        NewUndoButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/undo.gif")));
        NewUndoButton.setToolTipText("Undo Last Operation");
        NewUndoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        NewUndoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewUndoButtonActionPerformed(evt);
            }
        });

        jUpPanel.add(NewUndoButton);

        NewUndoButton.setBounds(165, 5, 30, 30);

        ButtonAddOneWorkstation.setIcon(new ImageIcon(getClass().getResource("/Gifs/add.gif")));
        ButtonAddOneWorkstation.setToolTipText("Add One Workstation");
        ButtonAddOneWorkstation.setBorder(new BevelBorder(BevelBorder.RAISED));
        ButtonAddOneWorkstation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonAddOneWorkstationActionPerformed(evt);
            }
        });

        jUpPanel.add(ButtonAddOneWorkstation);

        ButtonAddOneWorkstation.setBounds(210, 5, 30, 30);

        ButtonInsOneWorkstation.setIcon(new ImageIcon(getClass().getResource("/Gifs/ins.gif")));
        ButtonInsOneWorkstation.setToolTipText("Insert One Workstation");
        ButtonInsOneWorkstation.setBorder(new BevelBorder(BevelBorder.RAISED));
        ButtonInsOneWorkstation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonInsOneWorkstationActionPerformed(evt);
            }
        });

        jUpPanel.add(ButtonInsOneWorkstation);

        ButtonInsOneWorkstation.setBounds(245, 5, 30, 30);

        ButtonDelOneWorkstation.setIcon(new ImageIcon(getClass().getResource("/Gifs/del.gif")));
        ButtonDelOneWorkstation.setToolTipText("Del One Workstation");
        ButtonDelOneWorkstation.setBorder(new BevelBorder(BevelBorder.RAISED));
        ButtonDelOneWorkstation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ButtonDelOneWorkstationActionPerformed(evt);
            }
        });

        jUpPanel.add(ButtonDelOneWorkstation);

        ButtonDelOneWorkstation.setBounds(280, 5, 30, 30);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/linked.gif")));
        jButton2.setToolTipText("Link Operation Dialog");
        jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChangeLinkButton(evt);
            }
        });

        jUpPanel.add(jButton2);

        jButton2.setBounds(330, 5, 30, 30);

        jButtonLineAttribs.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigcycletime.gif")));
        jButtonLineAttribs.setToolTipText("Cycle Time Dialog");
        jButtonLineAttribs.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonLineAttribs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonLineAttribsActionPerformed(evt);
            }
        });

        jUpPanel.add(jButtonLineAttribs);

        jButtonLineAttribs.setBounds(365, 5, 30, 30);

        // jTextVar and jTextPercent are buttons used as read-only displays of the variant;
        // clicking either asks the owner to change variant in variant model 0.
        jTextVar.setIcon(new ImageIcon(getClass().getResource("/Gifs/variant.gif")));
        jTextVar.setText("None");
        jTextVar.setBorder(new BevelBorder(BevelBorder.RAISED));
        jTextVar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextVarActionPerformed(evt);
            }
        });

        jUpPanel.add(jTextVar);

        jTextVar.setBounds(35, 40, 175, 20);

        jTextPercent.setBorder(new BevelBorder(BevelBorder.RAISED));
        jTextPercent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextPercentActionPerformed(evt);
            }
        });

        jUpPanel.add(jTextPercent);

        jTextPercent.setBounds(220, 40, 80, 20);

        jToggleButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigvariant.gif")));
        jToggleButton1.setToolTipText("Switch to variant mode");
        jToggleButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jToggleButton1.setName("jVarButton");
        jToggleButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });

        jUpPanel.add(jToggleButton1);

        jToggleButton1.setBounds(435, 5, 30, 30);

        jLabelOpLeft.setFont(new Font("Dialog", 1, 11));
        jLabelOpLeft.setText("Left");
        jUpPanel.add(jLabelOpLeft);

        jLabelOpLeft.setBounds(475, 12, 22, 15);

        jTextOpLeft.setEditable(false);
        jTextOpLeft.setFont(new Font("SansSerif", 1, 11));
        jTextOpLeft.setForeground(Color.red);
        jTextOpLeft.setHorizontalAlignment(SwingConstants.CENTER);
        jTextOpLeft.setText("0");
        jUpPanel.add(jTextOpLeft);

        jTextOpLeft.setBounds(510, 10, 60, 21);

        jButtonOpmizeLine.setIcon(new ImageIcon(getClass().getResource("/Gifs/optimizeline.gif")));
        jButtonOpmizeLine.setToolTipText("Optimize Line");
        jButtonOpmizeLine.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonOpmizeLine.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOpmizeLineActionPerformed(evt);
            }
        });

        jUpPanel.add(jButtonOpmizeLine);

        jButtonOpmizeLine.setBounds(400, 5, 30, 30);

        jPanelTable.add(jUpPanel, BorderLayout.NORTH);

        jPanel2.setLayout(null);

        jPanel2.setMinimumSize(new Dimension(5, 0));
        jPanel2.setPreferredSize(new Dimension(5, 0));
        jPanelTable.add(jPanel2, BorderLayout.WEST);

        add(jPanelTable, BorderLayout.CENTER);

        jPanelTop.setLayout(new BorderLayout());

        // The graph only scrolls sideways; RecenterGraph drives the horizontal bar.
        jWSGraphScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jWSGraphScrollPane.setPreferredSize(new Dimension(3, 216));
        jPanelTop.add(jWSGraphScrollPane, BorderLayout.CENTER);

        jPanel1.setMaximumSize(new Dimension(32, 10));
        jPanel1.setMinimumSize(new Dimension(32, 10));
        jPanel1.setPreferredSize(new Dimension(32, 14));
        jButton3.setIcon(new ImageIcon(getClass().getResource("/Gifs/left16.gif")));
        jButton3.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton3.setMaximumSize(new Dimension(26, 26));
        jButton3.setMinimumSize(new Dimension(26, 26));
        jButton3.setPreferredSize(new Dimension(26, 26));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/Gifs/right16.gif")));
        jButton4.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton4.setMaximumSize(new Dimension(26, 26));
        jButton4.setMinimumSize(new Dimension(26, 26));
        jButton4.setPreferredSize(new Dimension(26, 26));
        // The right arrow starts disabled, matching the state EnableDetail leaves when the detail
        // view is shown.
        jButton4.setEnabled(false);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton4);

        jPanelTop.add(jPanel1, BorderLayout.WEST);

        add(jPanelTop, BorderLayout.NORTH);

        // Two rows: jPanel5 with number, name, kind and merged operators, and jPanel6 with
        // position, cycle time, max peak, operators and Apply.
        jPanelTopDown.setLayout(new GridLayout(2, 0));

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.X_AXIS));

        jPanel5.setMinimumSize(new Dimension(144, 12));
        jPanel5.setPreferredSize(new Dimension(144, 16));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Num");
        jLabel1.setMaximumSize(new Dimension(40, 16));
        jLabel1.setMinimumSize(new Dimension(40, 16));
        jLabel1.setPreferredSize(new Dimension(40, 16));
        jPanel5.add(jLabel1);

        // The station number is display only; SetDownLabels writes SelectedStation+1 into it.
        jTextNum.setEditable(false);
        jTextNum.setFont(new Font("SansSerif", 1, 11));
        jTextNum.setHorizontalAlignment(SwingConstants.CENTER);
        jTextNum.setMaximumSize(new Dimension(40, 20));
        jTextNum.setMinimumSize(new Dimension(40, 16));
        jTextNum.setPreferredSize(new Dimension(40, 16));
        jPanel5.add(jTextNum);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Name");
        jLabel2.setMaximumSize(new Dimension(60, 16));
        jLabel2.setMinimumSize(new Dimension(60, 16));
        jLabel2.setPreferredSize(new Dimension(60, 16));
        jPanel5.add(jLabel2);

        jTextName.setMaximumSize(new Dimension(2147483647, 20));
        jTextName.setMinimumSize(new Dimension(4, 18));
        jTextName.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextNameKeyReleased(evt);
            }
        });
        jPanel5.add(jTextName);

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("Kind");
        jLabel3.setMaximumSize(new Dimension(40, 16));
        jLabel3.setMinimumSize(new Dimension(40, 16));
        jLabel3.setPreferredSize(new Dimension(40, 16));
        jPanel5.add(jLabel3);

        jComboBoxMRA.setMaximumSize(new Dimension(32767, 20));
        jComboBoxMRA.setMinimumSize(new Dimension(100, 20));
        jComboBoxMRA.setPreferredSize(new Dimension(100, 20));
        jComboBoxMRA.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jComboBoxMRAKeyReleased(evt);
            }
        });
        jPanel5.add(jComboBoxMRA);

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("Merged");
        jLabel4.setMaximumSize(new Dimension(60, 16));
        jLabel4.setMinimumSize(new Dimension(60, 16));
        jLabel4.setPreferredSize(new Dimension(60, 16));
        jPanel5.add(jLabel4);

        jTextOperators.setHorizontalAlignment(SwingConstants.CENTER);
        jTextOperators.setMaximumSize(new Dimension(100, 20));
        jTextOperators.setMinimumSize(new Dimension(40, 20));
        jTextOperators.setPreferredSize(new Dimension(40, 20));
        jTextOperators.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextOperatorsKeyReleased(evt);
            }
        });
        jPanel5.add(jTextOperators);

        jPanel5.add(jPanelTopDowndf);

        jPanelTopDown.add(jPanel5);

        jPanel6.setLayout(new BoxLayout(jPanel6, BoxLayout.X_AXIS));

        jPanel6.add(jPanel8);

        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Position");
        jLabel8.setMaximumSize(new Dimension(60, 16));
        jLabel8.setPreferredSize(new Dimension(60, 16));
        jPanel6.add(jLabel8);

        jPanelPos.setLayout(new BorderLayout());

        jPanelPos.setMaximumSize(new Dimension(60, 32767));
        jPanelPos.setMinimumSize(new Dimension(60, 10));
        jPanelPos.setPreferredSize(new Dimension(60, 10));
        jPanel6.add(jPanelPos);

        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("Cycle Time");
        jLabel6.setMaximumSize(new Dimension(70, 16));
        jLabel6.setPreferredSize(new Dimension(70, 16));
        jPanel6.add(jLabel6);

        jTextCT.setHorizontalAlignment(SwingConstants.CENTER);
        jTextCT.setMaximumSize(new Dimension(60, 20));
        jTextCT.setMinimumSize(new Dimension(60, 20));
        jTextCT.setPreferredSize(new Dimension(60, 20));
        jTextCT.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextCTKeyReleased(evt);
            }
        });
        jPanel6.add(jTextCT);

        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Max Peak Time");
        jLabel5.setMaximumSize(new Dimension(100, 16));
        jLabel5.setPreferredSize(new Dimension(100, 16));
        jPanel6.add(jLabel5);

        jTextMP.setHorizontalAlignment(SwingConstants.CENTER);
        jTextMP.setMaximumSize(new Dimension(60, 20));
        jTextMP.setMinimumSize(new Dimension(60, 20));
        jTextMP.setPreferredSize(new Dimension(60, 20));
        jTextMP.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextMPKeyReleased(evt);
            }
        });
        jPanel6.add(jTextMP);

        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText("Operators");
        jLabel7.setMaximumSize(new Dimension(70, 16));
        jLabel7.setMinimumSize(new Dimension(70, 16));
        jLabel7.setPreferredSize(new Dimension(70, 16));
        jPanel6.add(jLabel7);

        jTextRealOperators.setHorizontalAlignment(SwingConstants.CENTER);
        jTextRealOperators.setMaximumSize(new Dimension(40, 20));
        jTextRealOperators.setMinimumSize(new Dimension(40, 20));
        jTextRealOperators.setPreferredSize(new Dimension(40, 20));
        jTextRealOperators.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextRealOperatorsKeyReleased(evt);
            }
        });
        jPanel6.add(jTextRealOperators);

        jPanel11.setMaximumSize(new Dimension(10, 32767));
        jPanel6.add(jPanel11);

        jButtonApply.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButtonApply.setText("Apply");
        jButtonApply.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonApply.setMaximumSize(new Dimension(80, 26));
        jButtonApply.setMinimumSize(new Dimension(80, 26));
        jButtonApply.setPreferredSize(new Dimension(80, 26));
        jButtonApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        jPanel6.add(jButtonApply);

        jPanel10.setMaximumSize(new Dimension(10, 32767));
        jPanel6.add(jPanel10);

        HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
        HelpButton.setToolTipText("Help");
        HelpButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        HelpButton.setMaximumSize(new Dimension(26, 26));
        HelpButton.setMinimumSize(new Dimension(26, 26));
        HelpButton.setPreferredSize(new Dimension(26, 26));
        HelpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpButtonActionPerformed(evt);
            }
        });

        jPanel6.add(HelpButton);

        jPanel9.setMaximumSize(new Dimension(10, 32767));
        jPanel6.add(jPanel9);

        jPanelTopDown.add(jPanel6);

        add(jPanelTopDown, BorderLayout.SOUTH);

    }

    private void jMenuItemShowInOPeratorsActionPerformed (ActionEvent evt) {
        RevealInOperator();
    }

    /**
     * Maps the selected row to its operation through index and asks the operator tab to show it;
     * nothing happens with no row selected.
     */
    public void RevealInOperator()
    {	int theline=WSTable.getSelectedRow();
		if(theline<0) return;
		int theoline=index[theline];
		owner.opergraph.RevealOperation(theoline,true);
    }
    
    final void jComboBoxMRAKeyReleased (KeyEvent evt) {
		GlobalKeyReleased(evt);
    }

    /**
     * Shows the detail view by setting its flag and swapping which arrow is enabled. The owner's
     * pane is revalidated so the layout re-reads the detail's size, and focus is returned to the
     * table.
     */
    public void EnableDetail()
    {	owner.wsgraph.thedetail.isvisible=true;
		jButton4.setEnabled(false);
		jButton3.setEnabled(true);
		owner.jWSGraphPanePtr.revalidate();
  		WSTable.requestFocus();
    }
    
    private void jButton4ActionPerformed (ActionEvent evt) {
		EnableDetail();
    }

    /**
     * Hides the detail view with the same steps as EnableDetail in reverse.
     */
    public void DisableDetail()
    {	owner.wsgraph.thedetail.isvisible=false;
		jButton3.setEnabled(false);
		jButton4.setEnabled(true);
		owner.jWSGraphPanePtr.revalidate();
  		WSTable.requestFocus();
    }
    
    private void jButton3ActionPerformed (ActionEvent evt) {
    	DisableDetail();
    }

    private void jUseThisDimensionsActionPerformed (ActionEvent evt) {
    	SaveDimensions();
    }
    
    /**
     * Stores the current on-screen widths as the shared defaults and reapplies them to each of the
     * first 8 project frames that exists and has this panel.
     */
    public void SaveDimensions()
    {	for(int idx=0;idx<WSTable.getColumnCount();idx++)
			owner.superowner.wstabledimensions[idx]=WSTable.getColumnModel().getColumn(idx).getWidth();
    	// apply the new widths to every open project
    	for(int i=0;i<8;i++)
    	{	if(owner.superowner.mptr==null) continue;
    		if(owner.superowner.mptr[i]==null) continue;
    		if(owner.superowner.mptr[i].wsgraph==null) continue;
    		owner.superowner.mptr[i].wsgraph.setUpColWS();
    	}
    }
    
    private void HelpButtonActionPerformed (ActionEvent evt) {
    	// The help page is given as a relative path with a backslash separator.
    	owner.ShowHelpPage("Interface\\WSTabFull.htm");
    }

    final void jTextRealOperatorsKeyReleased (KeyEvent evt) {
 		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
    }

    private void jButtonOpmizeLineActionPerformed (ActionEvent evt) {
		owner.LaunchLineOptimization();
    }

    final void jTextMPKeyReleased (KeyEvent evt) {
 		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
    }

    final void jTextCTKeyReleased (KeyEvent evt) {
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
    }

    final void jTextOperatorsKeyReleased (KeyEvent evt) {
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
    }

    final void jTextNameKeyReleased (KeyEvent evt) {
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
    }

    /**
     * Same row-to-operation lookup as RevealInOperator, but focuses the operation in the
     * precedence graph.
     */
    private void jMenuItemShowInPrecActionPerformed (ActionEvent evt) {
		int theline=WSTable.getSelectedRow();
		if(theline<0) return;
		int theoline=index[theline];
		owner.SetPrecFocus(theoline);
    }

    public void SetButVarEnable(boolean setenable)
    {	jToggleButton1.setEnabled(setenable);
    }
    
    /**
     * The toggle shows the requested state, but in variant model 1 the scan controls stay hidden
     * whatever is asked. The toolbar is 65 pixels high when the second button row is visible and
     * 40 when it is not.
     */
    public void SetButVarVisible(boolean setvisible)
    {	jToggleButton1.setSelected(setvisible);
    	if(owner.variantmodel==1) setvisible=false;
    	jPlusBut.setVisible(setvisible);
    	jMinusBut.setVisible(setvisible);
    	jTextVar.setVisible(setvisible);
    	jTextPercent.setVisible(setvisible);
    	if(setvisible)
		{	Dimension newdim=new Dimension(10,65);
			jUpPanel.setPreferredSize(newdim);
		}
		else
		{	Dimension newdim=new Dimension(10,40);
			jUpPanel.setPreferredSize(newdim);
		}
    }
    
    private void jToggleButton1ActionPerformed (ActionEvent evt) {
		owner.ClickOnVariant(jToggleButton1.isSelected());
    }

    private void jTextPercentActionPerformed (ActionEvent evt) {
		if(owner.variantmodel==0)
			owner.ChangeVariant();
    }

    private void jTextVarActionPerformed (ActionEvent evt) {
		if(owner.variantmodel==0)
    		owner.ChangeVariant();
    }

    private void ChangeLinkButton (ActionEvent evt) {
    	owner.ShowLinkBox();
    }

    /**
     * The dialog is modal, so show returns only after it closes, and the owner's reference to it
     * is cleared at that point.
     */
    private void jButtonLineAttribsActionPerformed (ActionEvent evt) {
    	owner.mychangecycle=new jCTMP(owner,true);
    	owner.mychangecycle.show();
    	owner.mychangecycle=null;
    }

    /**
     * Deletes the selected station. Its operations are unassigned first and the undo entries are
     * recorded; the zone column is removed and later rows are copied one place up. Operations on
     * or after the station move down one number. For example, deleting station 2 of 5 copies rows
     * 3 and 4 into 2 and 3, moves an operation on 4 to 3, and leaves 4 stations.
     */
    public void HandleDelOneWS()
    {	if(SelectedStation!=-1)
        {	int nofop=owner.wortab.GetOperations(SelectedStation);
        	// jButton2ActionPerformed is the "unassign all" handler, so the station is emptied
        	// before it disappears.
        	if(nofop>0) jButton2ActionPerformed(null);
        	owner.operatordirty=true;
        	owner.ODUndo.AddUndoChangeStationAttribute(SelectedStation);
        	int oldmaxmaxpeaktime=owner.wortab.maxmaxpeaktime;
			owner.ODUndo.AddUndoDelOneWorkstation(SelectedStation);
        	owner.zoninggraph.DeleteAllZonesCol(SelectedStation);
        	int i;
            for(i=SelectedStation;i<owner.wortab.mywsmodel.nofws-1;i++)
				owner.wortab.CopyLine(i+1,i);
            for(i=SelectedStation;i<owner.wortab.mywsmodel.nofws-1;i++)
				owner.wortab.SetInvalidate(i,true);
	        boolean linkalreadymade[]=new boolean[owner.lintab.GetNOfLink()];
	        for(i=0;i<owner.lintab.GetNOfLink();i++) linkalreadymade[i]=false;
	        // Only the first member met of each link is passed to SetStation; the other members of
	        // that link are skipped.
	        for(i=0;i<owner.csvtab.GetNOFOP();i++)
	        {	int thesttar=owner.csvtab.GetStation(i);
	        	if(thesttar>=SelectedStation)
	        	{	if(owner.csvtab.GetLink(i)!=-1)
	        		{	if(linkalreadymade[owner.csvtab.GetLink(i)]==true) continue;
	        			linkalreadymade[owner.csvtab.GetLink(i)]=true;
	        		}
	        		thesttar--;
	        		owner.csvtab.SetStation(i,thesttar);
	        	}
	        }
            owner.wortab.mywsmodel.nofws--;
            // With no stations left, the graph area is cleared explicitly since no station will
            // repaint it.
            if(owner.wortab.mywsmodel.nofws==0)
            	owner.wsgraph.thecont.clearStation(owner.wsgraph.thecont.graph2D,0,50);
            owner.wortab.SetMaxMaxPeakTime();
            // A new largest max peak time changes the drawing scale of every station, so all are
            // invalidated in that case; otherwise only the new last one is.
            if(oldmaxmaxpeaktime!=owner.wortab.maxmaxpeaktime)
	            for(i=0;i<owner.wortab.GetNOFWS();i++)
					owner.wortab.SetInvalidate(i,true);
            if(owner.wortab.GetNOFWS()>0) owner.wortab.SetInvalidate(owner.wortab.GetNOFWS()-1,true);
            // The deleted station's number now refers to a different station, so the selection is
            // dropped before the buttons are recomputed.
            owner.wsgraph.SelectedStation=-1;
		    owner.wsgraph.SetSendUpAndDown();
		    if(SelectedOperation!=-1)
	        {	ChangeSelect(SelectedOperation,0,"BUTTON");
    		    RecenterGraph(SelectedOperation);
    		    SetSendUpAndDown();
            }
		    owner.wsgraph.repaint();            
            owner.ischanged=true;
            if(owner.zoninggraph.curshown!=-1) owner.zoninggraph.SetZoneSelection(owner.zoninggraph.curshown);
        }
        else owner.SetFooter("No selected station.",1);
    }
    
    private void ButtonDelOneWorkstationActionPerformed (ActionEvent evt) {
        HandleDelOneWS();
        owner.hadtoberepainted=true;
    }

	/**
	 * Inserts an empty station at SelectedStation. A new last row is allocated and rows from the
	 * end down to the insertion point are copied one place up, then the selected row is emptied.
	 * Inserting at 2 with 5 stations copies rows 2..4 into 3..5, and an operation on 2 moves to 3.
	 * SelectedStation afterwards points at the new empty station.
	 */
	public void HandleInsOneWS()
    {	if(SelectedStation!=-1)
        {	owner.ODUndo.AddUndoInsOneWorkstation(SelectedStation);
        	owner.zoninggraph.InsAllZonesCol(SelectedStation);
			owner.wortab.AllocateLine(owner.wortab.mywsmodel.nofws);
            owner.wortab.mywsmodel.nofws++;
            owner.SetFooter("Ins One Workstation.",0);
            int i;
			// Copying from the end downwards keeps each row from being overwritten before it has
			// been moved.
			for(i=owner.wortab.mywsmodel.nofws-1;i>SelectedStation;i--)
				owner.wortab.CopyLine(i-1,i);
			owner.wortab.EmptyStationContent(SelectedStation);
            for(i=owner.wortab.mywsmodel.nofws-1;i>=SelectedStation;i--)
				owner.wortab.SetInvalidate(i,true);
            boolean linkalreadymade[]=new boolean[owner.lintab.GetNOfLink()];
            for(i=0;i<owner.lintab.GetNOfLink();i++) linkalreadymade[i]=false;
            // Operation numbering is shifted with the same once-per-link rule as deletion, but by
            // +1.
            for(i=0;i<owner.csvtab.GetNOFOP();i++)
	        {	int thesttar=owner.csvtab.GetStation(i);
	        	if(thesttar>=SelectedStation)
	        	{	if(owner.csvtab.GetLink(i)!=-1)
	        		{	if(linkalreadymade[owner.csvtab.GetLink(i)]==true) continue;
	        			linkalreadymade[owner.csvtab.GetLink(i)]=true;
	        		}
	        		thesttar++;
	        		owner.csvtab.SetStation(i,thesttar);
	        	}
	        }

		    owner.wortab.SetMaxMaxPeakTime();
            if(SelectedOperation!=-1)
			{	ChangeSelect(SelectedOperation,0,"BUTTON");
    			RecenterGraph(SelectedOperation);
    			SetSendUpAndDown();
			}
			if(owner.zoninggraph.curshown!=-1) owner.zoninggraph.SetZoneSelection(owner.zoninggraph.curshown);
    		owner.wsgraph.repaint();
            owner.ischanged=true;
        }
        else owner.SetFooter("No selected station.",1);
    }
    
    private void ButtonInsOneWorkstationActionPerformed (ActionEvent evt) {
		HandleInsOneWS();
        owner.hadtoberepainted=true;
    }

	/**
	 * Appends a station after the last one. The zone column for the new index is filled before
	 * nofws is raised, so it uses the old count as the new station's index. The undo entry is
	 * recorded after the station exists.
	 */
	public void HandleAddOneWS()
    {	owner.wortab.AllocateLine(owner.wortab.mywsmodel.nofws);
		owner.zoninggraph.FillAllZonesCol(owner.wortab.mywsmodel.nofws,true);
        owner.wortab.mywsmodel.nofws++;
        owner.zoninggraph.GenerateZoneStrings();
        owner.zoninggraph.thecont.isup2date=0;
        owner.zoninggraph.thecont.repaint();
        owner.SetFooter("Add One Workstation.",0);
        owner.wortab.SetInvalidate(owner.wortab.mywsmodel.nofws-1,true);
		owner.wortab.SetMaxMaxPeakTime();
        owner.ODUndo.AddUndoAddOneWorkstation();
        if(SelectedOperation!=-1)
        {	ChangeSelect(SelectedOperation,0,"BUTTON");
    	 	RecenterGraph(SelectedOperation);
    	 	SetSendUpAndDown();
        }	
        owner.wsgraph.repaint();
        owner.ischanged=true;
    }
    
    private void ButtonAddOneWorkstationActionPerformed (ActionEvent evt) {
		HandleAddOneWS();
    }

    private void NewUndoButtonActionPerformed (ActionEvent evt) {
		owner.ODUndo.DoUndo();
    }

    /**
     * Steps back one variant, wrapping from 0 to the last; with 3 variants, 0 goes to 2.
     */
    private void jMinusButActionPerformed (ActionEvent evt) {
        if(owner.precgraph.thecont.variantshown!=0) owner.precgraph.thecont.variantshown--;
		else owner.precgraph.thecont.variantshown=owner.vartab.GetNofVar()-1;
        owner.hadtoberepainted=true;
		repaint();
        owner.precgraph.SetVarText();
        owner.wsgraph.thedetail.repaint();
    }

    /**
     * Steps forward one variant, wrapping past the last back to 0.
     */
    private void jPlusButActionPerformed (ActionEvent evt) {
    	owner.precgraph.thecont.variantshown++;
        if(owner.precgraph.thecont.variantshown>=owner.vartab.GetNofVar())
			owner.precgraph.thecont.variantshown=0;
        owner.precgraph.SetVarText();
        owner.hadtoberepainted=true;
        owner.wsgraph.thedetail.repaint();
        repaint();
    }

    private void jButton1ActionPerformed (ActionEvent evt) {
		SearchOperation mywin=new SearchOperation(new JFrame(),true,owner,false);
		mywin.show();
    }

    /**
     * Validates the edit strip and writes it to the selected station. Each failing check shows a
     * dialog, disables Apply and returns, in this order: number formats, cycle time not above max
     * peak, cycle time above 0, kind and operator counts fitting every assigned operation, and
     * position compatibility. Then it records undo, stores the values, and refreshes the
     * invalidation, station positions and feasibility.
     */
    private void jButtonApplyActionPerformed (ActionEvent evt) {
	    if(SelectedStation==-1) return;
	    if(owner.checkValue(jTextRealOperators.getText())==false) return;
	    if(owner.checkValue(jTextOperators.getText())==false) return;
	    if(owner.checkValue(jTextCT.getText())==false) return;
	    if(owner.checkValue(jTextMP.getText())==false) return;
	    if(owner.checkString(jTextName.getText())==false) return;
 		// Cycle time may equal max peak time but must not exceed it.
 		if(owner.getValue(jTextCT.getText())>owner.getValue(jTextMP.getText()))
		{	new jErrorDialog(owner,true,"Unable to set time","Max peak is inferior to Cycle Time").show();
			jButtonApply.setEnabled(false);
			return;
		}
 		if(owner.getValue(jTextCT.getText())==0)
		{	new jErrorDialog(owner,true,"Unable to set time","Cycle Time must be greater than zero").show();
			jButtonApply.setEnabled(false);
			return;
		}
	    int nofop=owner.wortab.GetOperations(SelectedStation);
	    // Every operation already on the station must still match the proposed kind, using the
	    // same rule as assignment.
	    for(int i=0;i<nofop;i++)
    		if(IsTypeOk4Operation(jComboBoxMRA.getSelectedIndex(),owner.wortab.ws[i])==false)
    		{	System.out.println("Coucou "+jComboBoxMRA.getSelectedIndex()+"=>"+owner.wortab.ws[i]);
				new jErrorDialog(owner,true,"Operation could not be completed","Operation "+
								(owner.wortab.ws[i]+1)+" is incompatible").show();
				jButtonApply.setEnabled(false);
				return;
			}
	    int newnumofoperators=owner.getValue(jTextRealOperators.getText());
	    for(int i=0;i<nofop;i++)
    		if(newnumofoperators<owner.csvtab.GetOpers(owner.wortab.ws[i]))
    		{	new jErrorDialog(owner,true,"Operation could not be completed","Operation "+
								(owner.wortab.ws[i]+1)+" is incompatible with this number of operators.").show();
				jButtonApply.setEnabled(false);
				return;
			}

		// This position check runs before the undo entry is recorded, so a rejection here leaves
		// no undo step. The two checks below run after the position is tentatively stored and
		// restore the old position on failure.
		if(owner.wortab.CheckNewStationPosition(SelectedStation,wspospan.orgpos)==false)
		{	new jErrorDialog(owner,true,"Operation could not be completed",
							"Some operations on this station are incompatible with the new workstation position").show();
			jButtonApply.setEnabled(false);
			return;
		}
		owner.ODUndo.AddUndoChangeStationAttribute(SelectedStation);
		String oldposstr=new String(owner.wortab.GetStationPosition(SelectedStation));
		owner.wortab.SetStationPosition(SelectedStation,wspospan.orgpos);            
		if(!owner.wortab.CheckWSPosition(SelectedStation))
		{	new jErrorDialog(owner,true,"Bad parameter",
								"Unable to proceed : Your new workstation position is incompatible with an operation on this workstation.").show();
			jButtonApply.setEnabled(false);
			owner.wortab.SetStationPosition(SelectedStation,oldposstr);
			return;
		}
		if(!owner.wortab.CheckWSRightPosition(SelectedStation))
		{	new jErrorDialog(owner,true,"Bad parameter",
								"Unable to proceed : Your new workstation operator position is incompatible with an operation on this workstation.").show();
			jButtonApply.setEnabled(false);
			owner.wortab.SetStationPosition(SelectedStation,oldposstr);
			return;
		}
        int oldoperators=owner.wortab.GetOperators(SelectedStation);
        int realnumofoperators=owner.wortab.GetOpers(SelectedStation);
        if(owner.getValue(jTextRealOperators.getText())!=realnumofoperators)
        {	int newop=owner.getValue(jTextRealOperators.getText());
            YesNoDialog mydial=new YesNoDialog(owner,true,
							"You changed the number of operators for this station from "
                            +realnumofoperators+" to "
                            +owner.getValue(jTextRealOperators.getText())
                            +". Do you want to adapt the cycle time ?",
                            "Number of operators changed",false);
             // A return status of 1 scales both times by new/old operators, multiplying before
             // dividing. With 2 operators raised to 3, a cycle time of 60 becomes 90 and 55
             // becomes 82 after integer division.
             if(mydial.getReturnStatus()==1)
             {	jTextCT.setText(""+owner.getValue(jTextCT.getText())*newop/realnumofoperators);
             	jTextMP.setText(""+owner.getValue(jTextMP.getText())*newop/realnumofoperators);
             }
        }
        
		owner.wortab.SetStationName(SelectedStation,jTextName.getText());
        owner.wortab.SetStationKindInt(SelectedStation,jComboBoxMRA.getSelectedIndex());
        owner.wortab.SetStationOperator(SelectedStation,owner.getValue(jTextOperators.getText()));
        owner.wortab.SetStationCycleTime(SelectedStation,owner.getValue(jTextCT.getText()));
        owner.wortab.SetStationMaxPeakTime(SelectedStation,owner.getValue(jTextMP.getText()));
        owner.wortab.SetOpers(SelectedStation,owner.getValue(jTextRealOperators.getText()));
		// The largest max peak time is read before SetMaxMaxPeakTime so any change can be detected
		// and every station redrawn on the new scale.
		int oldmaxmaxpeaktime=owner.wortab.maxmaxpeaktime;
        int i;
		owner.wortab.SetMaxMaxPeakTime();
		owner.wortab.CorrectStationPosition(SelectedStation);
		if(oldmaxmaxpeaktime!=owner.wortab.maxmaxpeaktime)
		{	for(i=0;i<owner.wortab.GetNOFWS();i++)
				owner.wortab.SetInvalidate(i,true);
		}
		else if(oldoperators!=owner.wortab.GetOperators(SelectedStation))
		{	owner.operatordirty=true;
			for(i=SelectedStation;i<owner.wortab.GetNOFWS();i++)
				owner.wortab.SetInvalidate(i,true);
		}
		owner.wortab.SetInvalidate(SelectedStation,true);
		owner.wortab.ComputeStationPositions(SelectedStation);
		// Station changes can change which stations accept the selected operation, so the
		// feasibility range is rebuilt and redrawn.
		ResetPossWS();
		if(SelectedOperation!=-1) SetPossWS(SelectedOperation);
        if(SelectedOperation!=-1) thecont.DrawPossWs(thecont.graph2D);
        owner.wsgraph.thedetail.repaintdetail=true;
        owner.wsgraph.thedetail.repaint();
        owner.wsgraph.thecont.repaint();
		SetSendUpAndDown();
		owner.SetFooter("Change workstation "+(SelectedStation+1)+" properties",0);
		jButtonApply.setEnabled(false);
    }
    
    /**
     * Assigns the selected operation to thestat. A linked operation moves as a whole group: all
     * members are first removed from their current station, then each is tested with SetPossWS.
     * Only if every member fits are they all added. Otherwise the removal is undone when there was
     * one, and the first failing member is named in an error.
     */
    public void SendOperationUp(int theop,int thestat)
    {	if(owner.csvtab.GetStation(SelectedOperation)==SelectedStation)
	    {	owner.SetFooter("Already assigned to this Workstation",1);
	        return;
	    }
		owner.hadtoberepainted=true;
	    if(owner.csvtab.GetLink(SelectedOperation)!=-1)
	    {	int []opera=new int [owner.csvtab.GetNOFOP()];
        	int statnbr=owner.csvtab.GetStation(SelectedOperation);
	        int thel=owner.csvtab.GetLink(SelectedOperation);
	        if(statnbr!=-1)
	        {	owner.ODUndo.AddUndoChangeWSLink(""+thel+","+statnbr);
	            for(int i=0;i<owner.csvtab.GetNOFOP();i++)
	            if(owner.csvtab.GetLink(i)==thel)
		            owner.wortab.RemoveOneOperation(i,statnbr); 
	        }
	        int i,nofl=0;
	        for(i=0;i<owner.csvtab.GetNOFOP();i++)
	            if(owner.csvtab.GetLink(i)==thel) opera[nofl++]=i;
	        boolean allisok=true;
	        for(i=0;i<nofl;i++)
	        {	SetPossWS(opera[i]);
	            // The empty statement is the "fits" branch. The loop continues only while thestat
	            // lies inside each member's trimmed range and is flagged, and any failure breaks
	            // out.
	            if((thestat>=rmaxposleft)&&(thestat<=rmaxposright)&&(posswsok==true)&&(possws[thestat]==true));
	            else
	            {	allisok=false;
	                break;
	            }
	        }
	        // i reaches nofl only when no member failed. Note that possws now reflects the last
	        // member tested, and SetSendUpAndDown uses that.
	        if(i==nofl)
	        {	owner.ODUndo.AddUndoChangeWSLink(""+thel+","+owner.lintab.GetStation(thel));
				for(i=0;i<nofl;i++) owner.wortab.AddOneOperation(opera[i],thestat);
				owner.SetFooter("Assign Linked Operation "+(theop+1)+" on Station "+(thestat+1),0);
				SetSendUpAndDown();
				repaint();
	        }
	        else
	        {	if(statnbr!=-1) owner.ODUndo.DoUndo();
		        ResetPossWS();
				SetSendUpAndDown();
				repaint();
				new jErrorDialog(owner,true,"Assignment could not be completed",
							"Linked Operation "+(opera[i]+1)+" is incompatible").show();
	        }
	    }
	    else
	    {   int statnbr=owner.csvtab.GetStation(SelectedOperation);
	        // The undo string has the form "count,operation,old station," with station -1 for an
	        // unassigned operation.
	        owner.ODUndo.AddUndoChangeStations("1,"+SelectedOperation+","+owner.csvtab.GetStation(SelectedOperation)+",");
	        if(statnbr!=-1) owner.wortab.RemoveOneOperation(theop,statnbr); 
			owner.wortab.AddOneOperation(theop,thestat);
	        owner.SetFooter("Assign Operation "+(theop+1)+" on Station "+(thestat+1),0);
	        SetSendUpAndDown();
	        repaint();
	    }
		owner.wsgraph.thedetail.repaint();
    }
    
    private void jButtonSendUpActionPerformed (ActionEvent evt) {
 		SendOperationUp(SelectedOperation,SelectedStation);
    }

    /**
     * Unassigns every operation from the selected station. The station's list is copied first
     * because RemoveOneOperation changes wortab.ws. One undo entry covers them all, formatted as a
     * count followed by operation,station pairs; two operations 4 and 7 on station 2 give
     * "2,4,2,7,2,".
     */
    private void jButton2ActionPerformed (ActionEvent evt) {
    	if(SelectedStation==-1) return;
        int statnbr=SelectedStation;
        int nofop=owner.wortab.GetOperations(statnbr);
        String undostring=new String();
		owner.hadtoberepainted=true;
        undostring=(""+nofop+",");
        int save[]=new int[nofop];
        for(int i=0;i<nofop;i++) save[i]=owner.wortab.ws[i];
        for(int i=0;i<nofop;i++)
        {	undostring=(undostring
						+""+save[i]+","+statnbr+",");
            owner.wortab.RemoveOneOperation(save[i],statnbr);
        }
        owner.ODUndo.AddUndoChangeStations(undostring);
        owner.SetFooter("Unassign multiple operations",0);
        ResetPossWS();
        SetSendUpAndDown();
        repaint();
		owner.wsgraph.thedetail.repaint();
    }
    
    /**
     * Unassigns the selected operation, or its whole link group, from its station. It sets station
     * -1 on each member, then recomputes and redraws where the operation could now go. An
     * operation already unassigned only logs a message.
     */
    public void HandleSendOperationDown()
    {	int statnbr=owner.csvtab.GetStation(SelectedOperation);
		owner.hadtoberepainted=true;
		if(statnbr==-1)
		{	System.out.println("Error in Send Operation Down");
			return;
		}
		if(owner.csvtab.GetLink(SelectedOperation)==-1)
		{	owner.ODUndo.AddUndoChangeStations("1,"+SelectedOperation+","+statnbr+",");
			owner.wortab.RemoveOneOperation(SelectedOperation,statnbr); 
			owner.SetFooter("Unassign Operation "+(SelectedOperation+1),0);
			owner.csvtab.SetStation(SelectedOperation,-1);
			owner.wortab.SetInvalidate(statnbr,true);
			ResetPossWS();
	    	if(SelectedOperation!=-1) SetPossWS(SelectedOperation);
	    	SetSendUpAndDown();
	    	thecont.DrawPossWs(thecont.graph2D);
	        repaint();
		}
		else
		{	int thel=owner.csvtab.GetLink(SelectedOperation);
   	 		// The link undo records the link's station as reported by lintab, so the whole group
   	 		// can be put back there.
   	 		owner.ODUndo.AddUndoChangeWSLink(""+thel+","+owner.lintab.GetStation(thel));
			int nofl=0;
	        // Every operation sharing the link is removed from statnbr, the station of the
	        // selected member, and marked unassigned.
	        for(int i=0;i<owner.csvtab.GetNOFOP();i++)
	            if(owner.csvtab.GetLink(i)==thel)
	            {	owner.wortab.RemoveOneOperation(i,statnbr);
		            owner.csvtab.SetStation(i,-1);
	            }
			owner.wortab.SetInvalidate(statnbr,true);
			ResetPossWS();
	    	if(SelectedOperation!=-1) SetPossWS(SelectedOperation);
	    	SetSendUpAndDown();
	    	thecont.DrawPossWs(thecont.graph2D);
	        repaint();
			owner.SetFooter("Unassign Linked Operations ",0);
		}
		owner.wsgraph.thedetail.repaint();
    }
    
    private void jButtonSendDownActionPerformed (ActionEvent evt) {
    	HandleSendOperationDown();
    }
    
    private javax.swing.JButton ButtonAddOneWorkstation;
    private javax.swing.JButton ButtonDelOneWorkstation;
    private javax.swing.JButton ButtonInsOneWorkstation;
    private javax.swing.JButton HelpButton;
    private javax.swing.JButton NewUndoButton;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonLineAttribs;
    private javax.swing.JButton jButtonOpmizeLine;
    private javax.swing.JButton jButtonSendAllDown;
    private javax.swing.JButton jButtonSendDown;
    private javax.swing.JButton jButtonSendUp;
    private javax.swing.JComboBox jComboBoxMRA;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabelOpLeft;
    private javax.swing.JMenuItem jMenuItemShowInOPerators;
    private javax.swing.JMenuItem jMenuItemShowInPrec;
    private javax.swing.JButton jMinusBut;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelPos;
    private javax.swing.JPanel jPanelTable;
    private javax.swing.JPanel jPanelTop;
    private javax.swing.JPanel jPanelTopDown;
    private javax.swing.JPanel jPanelTopDowndf;
    private javax.swing.JButton jPlusBut;
    JPopupMenu jPopupMenuRightTable;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JScrollPane jTableScrollPane;
    private javax.swing.JTextField jTextCT;
    private javax.swing.JTextField jTextMP;
    private javax.swing.JTextField jTextName;
    private javax.swing.JTextField jTextNum;
    private javax.swing.JTextField jTextOpLeft;
    private javax.swing.JTextField jTextOperators;
    private javax.swing.JButton jTextPercent;
    private javax.swing.JTextField jTextRealOperators;
    private javax.swing.JButton jTextVar;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JPanel jUpPanel;
    private javax.swing.JMenuItem jUseThisDimensions;
    private javax.swing.JScrollPane jWSGraphScrollPane;
    
}
