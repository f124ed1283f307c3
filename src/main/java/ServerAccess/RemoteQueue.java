/*
 * Dialog that shows a remote computation server's status, its queue of running jobs and its
 * finished results, and sends the user's cancel, stop, inspect, download and delete requests to
 * it. Every server exchange builds a modal RemoteQueueUnderway with a request code and the
 * connection values from the Get* methods, then reads its isok and receivestring fields once
 * show() returns. RemoteAccess parses a full reply into header counters, bigtable, smalltable and
 * runs, and then redraws the pie charts, counters and both tables; each action reloads through
 * RemoteAccess when its request succeeds. The array in jobs is bigtable or smalltable itself, and
 * the header sort state (cursortcol, directiondown, runcursortcol, rundirectiondown) is shared by
 * the click listeners and the ReSort methods. The constructor builds the widgets only, so
 * StartDialog must be called afterwards to run the first exchange.
 */
package ServerAccess;

import EldeTia.ErrorDialog;
import EldeTia.ODPiePanel;
import EldeTia.ODYesNoDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

///////////////////////////////////////////////////
//              RemoteQueue                      //
///////////////////////////////////////////////////
public  class RemoteQueue extends javax.swing.JDialog
{
 /**
  * Finished results counted by outcome for all users: index 0 finished, 1 stopped, 2 canceled, 3
  * failed, 4 crashed. This is the same order as the legend labels PrepareUserGraphs fills.
  * usergrres holds the same counts limited to rows flagged currentuser.
  */
 public int grres[];
 public int usergrres[];
 public AccessPrivilege myaccpriv;
 /**
  * Header counters set by RemoteAccess from "name<TAB>value" lines. A reply that leaves a name out
  * keeps the value from the last reply, except curresult, which is reset to 0 before each
  * exchange.
  */
 public int maxactiveconnection=0;
 public int connectionnbr=0;
 public int MAXJOBS=0;
 /**
  * Sizes runs while the CURRENTJOBS block is parsed. When the user cannot view, RemoteAccess then
  * replaces it with the number of the user's own runs.
  */
 public int curnbrofjobs=0;
 public int MAXRUNNERS=0;
 public int maxactiverunners=0;
 public int activerunners=0;
 /**
  * Number of finished results announced in the header. It sizes bigtable and bounds every loop
  * over it, so it must never exceed bigtable's length.
  */
 public int curresult=0;
 public int MAXRESULTS=0;
 /**
  * View column the finished table is sorted on, starting at 5 (ready date). When directiondown is
  * true the comparator's natural ascending order is used; false reverses it.
  */
 public int cursortcol=5;
 /**
  * Sort column of the running-jobs table, starting at 1 (user), with its own direction flag.
  */
 public int runcursortcol=1;
 public boolean directiondown=false;
 public boolean rundirectiondown=false;
 /**
  * Status text of the last successful RefreshJob call. It is null while a call runs and after any
  * call that fails.
  */
 public String remoteunderwaystring;
 public JTable fjobstable;
 public OLFJobsTableModel fjobstablemodel;
 public YesNoRenderer yesnorenderer;
 public UniqueIDRenderer uniqueidrenderer;
 public MyStringRenderer mystringrenderer;
 public MyStringRendererR mystringrendererR;
 public RunnerRenderer runnerrenderer;
 public MyStringCenterRenderer mystringcenterrenderer;
 /**
  * "user : description" of the run most recently asked for by RefreshJob.
  */
 public String runningtitle=null;
 
 /**
  * Array the finished table shows. It is the same object as smalltable or bigtable, so the
  * in-place sorts in ReSortResults also reorder that array.
  */
 public OLJobDescr[] jobs;
 /**
  * Every finished result from the last reply. CreateSmallTable sorts it by ready date, and
  * smalltable holds the same objects, filtered to the current user.
  */
 public OLJobDescr bigtable[];
 public OLJobDescr smalltable[];
 /**
  * Running and queued entries from the CURRENTJOBS block. When the user cannot view, it is cut
  * down to the user's own entries.
  */
 public OLRunDescr[] runs;
 public JTable runstable;
 public OLRunsTableModel runstablemodel;
 /**
  * Rebuilt on every settled selection change in the finished table, with one "Fileid<TAB>id" line
  * per selected row. DeleteFiles sends it unchanged.
  */
 public StringBuffer files2delete;
 /**
  * Set when a reply starts with BADCERTIF. RemoteAccess closes the dialog at that same point.
  */
 public boolean badcertif=false;
 /**
  * piepanel1 shows the current user's outcome counts and piepanel2 those of all users. Both sit at
  * fixed bounds in the null-layout results panel.
  */
 public ODPiePanel piepanel1;
 public ODPiePanel piepanel2;
 public static int oldsx=0;
 public static int oldsy=0;
 /**
  * Owner passed to every RemoteQueueUnderway and used as the reference for the first placement.
  */
 public Frame parent;
 
	/** Creates new form RemoteQueue */
	public RemoteQueue(Frame theparent, boolean modal,AccessPrivilege accpriv,int sizex,int sizey)
	{
		// initComponents has to run first because every widget touched below is created there. The
		// constructor only lays out the window and its listeners from the access privileges and
		// makes no server request. accpriv must be non-null, since its fields are read below.
		super(theparent, modal);
        initComponents();
		parent=theparent;
		
		piepanel1=new ODPiePanel("No results");
		piepanel2=new ODPiePanel("No results");
		jServerParameters1.add(piepanel1);
		piepanel1.setBounds(15,35,120,120);
		jServerParameters1.add(piepanel2);
		piepanel2.setBounds(145,35,120,120);		
		// Legend swatch n takes cols[n-1] and sits beside the label that PrepareUserGraphs fills
		// from count index n-1. For example, swatch 1 at y 10 is next to "Finished" and swatch 5
		// at y 110 is next to "Crashed".
		jPanelCOL1.setBackground(piepanel1.cols[0]);
		jPanelCOL2.setBackground(piepanel1.cols[1]);
		jPanelCOL3.setBackground(piepanel1.cols[2]);
		jPanelCOL4.setBackground(piepanel1.cols[3]);
		jPanelCOL5.setBackground(piepanel1.cols[4]);
		
		myaccpriv=accpriv;
		remoteunderwaystring=null;
		
		// Copies the parent's bounds shifted 20 px right and down. The later resize replaces this
		// size and centerScreen replaces this position.
		if (parent != null)
		{
			Rectangle rect = new Rectangle();
			rect=parent.getBounds();
			rect.translate((int)(20),(int)(20));
			setBounds(rect);
		}
		
		
		BigUser.setText(myaccpriv.reallifename);
        
       
        yesnorenderer=new YesNoRenderer(this);
		uniqueidrenderer=new UniqueIDRenderer(this);
		mystringrenderer=new MyStringRenderer(this);
		mystringrendererR=new MyStringRendererR(this);
		mystringcenterrenderer=new MyStringCenterRenderer(this);
		runnerrenderer=new RunnerRenderer(this);
		
		
		fjobstablemodel=new OLFJobsTableModel(this);
		fjobstable=new JTable(fjobstablemodel) 
		       		{	
						
						// Row striping: even view rows (0, 2, 4...) get grey 240 and odd rows get
						// white. It is applied after the cell renderer has run, so it replaces
						// whatever background that renderer chose.
						public Component prepareRenderer(TableCellRenderer rend, int rowIndex, int colIndex) 
						{
							Component cell = super.prepareRenderer(rend, rowIndex, colIndex);
							
							if (rowIndex % 2 == 0) cell.setBackground(new Color(240, 240, 240));
							else cell.setBackground(Color.white);
							return cell;		
						}
						// The table is stretched to the viewport width while its preferred width
						// is at least its current width. Otherwise the scroll pane keeps the
						// preferred width and can scroll sideways.
						public boolean getScrollableTracksViewportWidth()
 						{
										return (getPreferredSize().width >= getSize().width);
 						}
							
				// Renderer by view column: 0 row number, 3 and 4 yes/no flags, 1, 2, 5 and 6 plain strings,
				// any further column the JTable default. This relies on column reordering being
				// off.
				public TableCellRenderer getCellRenderer(int rowIndex, int colIndex)
							{
								TableCellRenderer tcr = null;
								if (0 == colIndex)
								{
									tcr=uniqueidrenderer;
									
								}
								else if (1 == colIndex)
								{
									tcr=mystringrenderer;
								}
								else if (2 == colIndex)
								{
									
									tcr=mystringrenderer;
								}
								else if (3 == colIndex)
								{
									
									
									tcr=yesnorenderer;
								}
								else if (4 == colIndex)
								{
									
									tcr=yesnorenderer;
								}
								else if (5 == colIndex)
								{
									
									tcr=mystringrenderer;
								}	
								else if (6 == colIndex)
								{
									
									tcr=mystringrenderer;
								}
								else
									tcr= super.getCellRenderer(rowIndex, colIndex);

								return(tcr);
							}
		};
		 
      // clicking a header sorts on that column, clicking it again flips the direction
      class HeaderMouseListener extends MouseAdapter
      {
      	/**
      	 * getColumnIndexAtX returns a view index, or -1 when the click falls past the last column,
      	 * which is ignored. Clicking the current sort column flips the direction; clicking another
      	 * column selects it in ascending order. For example, with cursortcol 5, clicking column 2
      	 * sets cursortcol 2 and directiondown true.
      	 */
      	public void mouseClicked(MouseEvent e)
      	{
      		int col;
           TableColumnModel colModel = fjobstable.getColumnModel();

            col = colModel.getColumnIndexAtX(e.getX());
            if (col >= 0)
            {   	
            	if (col==cursortcol)
            	 directiondown=!directiondown;
            	else
            	{
            	directiondown=true;
            	cursortcol=col;
            	}
      	 		ReSortResults();
      	 	}
      	}
      }
	 
       fjobstable.getTableHeader().addMouseListener(new HeaderMouseListener());
       // Reordering stays off because both getCellRenderer and the sort switch treat the view
       // column index as a fixed column meaning.
       fjobstable.getTableHeader().setReorderingAllowed(false);
	    jScrollPaneFinished.setViewportView(fjobstable); 
		// A contiguous range can be selected. Delete works on the whole range, and Download only
		// on a single row.
		fjobstable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		
	    ListSelectionModel rowSM = fjobstable.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener() 
		{
	public void valueChanged(ListSelectionEvent e) 
	{
		// Events sent while a drag is still changing the range are skipped, so the buttons and
		// files2delete are worked out once the selection settles.
		if (e.getValueIsAdjusting()) {return;}
		
			ListSelectionModel lsm = (ListSelectionModel)e.getSource();
			if (lsm.isSelectionEmpty()) 
			{
				//  no rows are selected
					jButtonDownload.setEnabled(false);
				jButtonDelete.setEnabled(false);
			} 
			else 
			{
					// In single-interval mode every row from min to max is selected. Both indexes
					// are used directly as positions in jobs.
					int selectedRow = lsm.getMinSelectionIndex();
					int lastselectedRow = lsm.getMaxSelectionIndex();
					if (lastselectedRow == selectedRow) // a single row is selected
					{
						// Download is enabled only for exactly one selected row whose isok flag is
						// set, and only if the user administers or owns that row (the row's user
						// equals GetRemoteUser). Selecting two rows always disables it.
						if (jobs[selectedRow].isok)
						{
							if(myaccpriv.canadminister)
								jButtonDownload.setEnabled(true);
							else
							if(GetRemoteUser().compareTo(jobs[selectedRow].user)==0)
								jButtonDownload.setEnabled(true);
							else
								jButtonDownload.setEnabled(false);
						}
						else
						{
							jButtonDownload.setEnabled(false);
						}
					}
					else
					 	jButtonDownload.setEnabled(false);
						
					// Delete starts from the candelete privilege. An administrator gets every
					// selected id. For anyone else, the first row owned by another user disables
					// Delete and stops the loop, leaving files2delete with only the ids collected
					// before that row.
					jButtonDelete.setEnabled(myaccpriv.candelete);
					files2delete=new StringBuffer();
					if(myaccpriv.canadminister)
					{
						
						for(int g=selectedRow;g<=lastselectedRow;g++)
						{
							files2delete.append("Fileid\t"+jobs[g].uniqueID+"\n");
						}
					}
					else
					{
						for(int g=selectedRow;g<=lastselectedRow;g++)
						{
							if(GetRemoteUser().compareTo(jobs[g].user)!=0)
							{
								jButtonDelete.setEnabled(false);
								return;
							}
							files2delete.append("Fileid\t"+jobs[g].uniqueID+"\n");
						}
					}
			}
		}
		});
	
	
		
		// The running-jobs table reuses the same striping and viewport-width rule as the finished
		// table, with its own column-to-renderer map.
		runstablemodel=new OLRunsTableModel(this);
		runstable=new JTable(runstablemodel) 
		       		{	
						
						public Component prepareRenderer(TableCellRenderer rend, int rowIndex, int colIndex) 
						{
							Component cell = super.prepareRenderer(rend, rowIndex, colIndex);
							
							if (rowIndex % 2 == 0) cell.setBackground(new Color(240, 240, 240));
							else cell.setBackground(Color.white);
							return cell;		
						}
							
						 	public boolean getScrollableTracksViewportWidth()
 							{
											return (getPreferredSize().width >= getSize().width);
 							}
							
				// Column 0 uses the row number renderer, 3 the priority renderer and 4 runnerrenderer;
				// columns 1, 2 and 5 use plain strings.
				public TableCellRenderer getCellRenderer(int rowIndex, int colIndex)
							{
								TableCellRenderer tcr = null;
								if (0 == colIndex)
								{
									tcr=uniqueidrenderer;
									
								}
								else if (1 == colIndex)
								{
									tcr=mystringrendererR;
								}
								else if (2 == colIndex)
								{
								
									tcr=mystringrendererR;
								}
								else if (3 == colIndex)
								{
									
									tcr=mystringcenterrenderer;
								}
								else if (4 == colIndex)
								{
									
									tcr=runnerrenderer;
								}
								else if (5 == colIndex)
								{
									
									tcr=mystringrendererR;
								}	
								else if (6 == colIndex)
								{
									
									tcr=mystringrenderer;
								}
								else
									tcr= super.getCellRenderer(rowIndex, colIndex);

								return(tcr);
							}
		};

		// clicking a header sorts the running jobs on that column, clicking it again flips the direction
		class  RunHeaderMouseListener extends MouseAdapter
        {
                /**
                 * Same toggle rule as the finished table, applied to runcursortcol and
                 * rundirectiondown, followed by a re-sort of runs.
                 */
                public void mouseClicked(MouseEvent e)
                {
                        int col;
                        TableColumnModel colModel = runstable.getColumnModel();

                        col = colModel.getColumnIndexAtX(e.getX());
                        if (col >= 0)
                        {       
                                if (col==runcursortcol)
                                rundirectiondown=!rundirectiondown;
                                else
                                {
                                rundirectiondown=true;
                                runcursortcol=col;
                                }
                                ReSortRunners();
                        }
                        
                }
        }

		runstable.getTableHeader().addMouseListener(new RunHeaderMouseListener());
		// Reordering stays off for the same reason as in the finished table: renderers and sort
		// cases are chosen by view column index.
		runstable.getTableHeader().setReorderingAllowed(false);
	    jScrollPaneCurrent.setViewportView(runstable); 
		runstable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
	    ListSelectionModel rowSMRun = runstable.getSelectionModel();
        rowSMRun.addListSelectionListener(new ListSelectionListener() 
		{
	public void valueChanged(ListSelectionEvent e) 
	{
		// Cancel Job, Request Stop and Inspect are enabled together for an administrator or for
		// the owner of the selected run. Afterwards, a run whose runnerid is -1 loses Stop and
		// Inspect but keeps Cancel. For example, an owner selecting such a row sees only Cancel
		// Job enabled.
		if (e.getValueIsAdjusting()) {return;}
		
			ListSelectionModel lsm = (ListSelectionModel)e.getSource();
			if (lsm.isSelectionEmpty()) 
			{
				//  no rows are selected
					jButtonAbortJob.setEnabled(false);
					jButtonStopJob.setEnabled(false);
					jButtonViewJob.setEnabled(false);
			} 
			else 
			{
					int selectedRow = lsm.getMinSelectionIndex();
					int lastselectedRow = lsm.getMaxSelectionIndex();
					if (lastselectedRow == selectedRow) // a single row is selected
					{
						if(myaccpriv.canadminister)
						{
							jButtonAbortJob.setEnabled(true);
							jButtonStopJob.setEnabled(true);
							jButtonViewJob.setEnabled(true);
						}
						else
						if(GetRemoteUser().compareTo(runs[selectedRow].user)==0)
						{
							jButtonAbortJob.setEnabled(true);
							jButtonStopJob.setEnabled(true);
							jButtonViewJob.setEnabled(true);
						}
						else
						{
							jButtonAbortJob.setEnabled(false);
							jButtonStopJob.setEnabled(false);
							jButtonViewJob.setEnabled(false);
						}
					}
					else
					{
					 	jButtonAbortJob.setEnabled(false);
						jButtonStopJob.setEnabled(false);
						jButtonViewJob.setEnabled(false);
					}
					if(runs[selectedRow].runnerid==-1)
					{
						jButtonStopJob.setEnabled(false);
						jButtonViewJob.setEnabled(false);
					}
			}
		}
		});
	
		
	//****************************	
		
		Queuelimit.setText(""+(accpriv.maxjobsinqueue)+" ["+accpriv.curjobsinqueue+"]");
		// Shows the limit with the current count in brackets. It turns red once the count reaches
		// the limit; for example, limit 10 with 10 queued shows "10 [10]" in red.
		if(accpriv.curjobsinqueue>=accpriv.maxjobsinqueue)
			Queuelimit.setForeground(Color.red);
		
		// Header renderers must exist before any ReSort call. Otherwise getRenderer returns null
		// and only "Null renderer" is printed for each column.
		initHeaderRenderers();
		RuninitHeaderRenderers() ;
		
		// Both sizes must be above 300 to be used. For example, 250 x 800 falls back to 600 x 400.
		if ((sizex>300) && (sizey>300))
			resize(sizex,sizey);
		else
			resize(600,400);
		
		// Without the view privilege, the own-jobs filter is forced on and locked. The three
		// disabled check boxes only mirror the privileges.
		if(!myaccpriv.canview)
		{
			jOnlyUser.setSelected(true);
			jOnlyUser.setEnabled(false);
			jCBView.setSelected(false);
		}
		else
			jCBView.setSelected(true);
		
        if(!myaccpriv.candelete)
			jCBDelete.setSelected(false);
        else
			jCBDelete.setSelected(true);
		if(!myaccpriv.canadminister)
			jCBAdmin.setSelected(false);
		else
			jCBAdmin.setSelected(true);
			
		// LOCK shows RUNNBR and VERSION shows "VERSIONSTR [BUILDNBR]" from the access privilege.
		LOCK.setText(""+accpriv.RUNNBR);
		VERSION.setText(""+accpriv.VERSIONSTR+" ["+accpriv.BUILDNBR+"]");
			
		// Left and right arrow presses in a table are passed to the tab pane, so the arrows switch
		// tabs even while a table has the focus.
		fjobstable.addKeyListener(new KeyListener()
		{
			public void keyPressed(KeyEvent e)
			{
			if(e.getKeyCode()==KeyEvent.VK_RIGHT || e.getKeyCode()==KeyEvent.VK_LEFT)
				jTabbedPane1.dispatchEvent(e);
			}
			public void keyTyped(KeyEvent e)
			{
			}
			public void keyReleased(KeyEvent e)
			{
			}
		});
		
		runstable.addKeyListener(new KeyListener()
		{
			public void keyPressed(KeyEvent e)
			{
			if(e.getKeyCode()==KeyEvent.VK_RIGHT || e.getKeyCode()==KeyEvent.VK_LEFT)
				jTabbedPane1.dispatchEvent(e);
			}
			public void keyTyped(KeyEvent e)
			{
			}
			public void keyReleased(KeyEvent e)
			{
			}
		});
		
		// Without the view privilege, the all-users pie and its heading are removed. The legend
		// then moves 128 px left, from x 280 to x 152, into the gap next to the remaining pie.
		if(!myaccpriv.canview)
		{
			jServerParameters1.remove(piepanel2);
			jPanel23.setVisible(false);	
			jPanel21.setLocation(jPanel21.getX()-128,jPanel21.getY());
		}	
		// Centering runs last so it uses the final size set by resize.
		centerScreen();
	}
	
	
	/**
	 * Must be called after the constructor. It shows the address and port from the Get* methods
	 * and runs the first RemoteAccess. The getters are read at call time, so overridden values
	 * take effect here.
	 */
	public void StartDialog()
	{
		BigPort.setText(""+GetRemotePort());
		BigServer.setText(GetRemoteIP());
		
		RemoteAccess();
	}
 	
 	public void centerScreen() 
	{
          // Places the dialog in the middle of the screen. For example, a 1920 x 1080 screen and a
          // 600 x 400 dialog give location 660, 340.
          Dimension dim = getToolkit().getScreenSize();
          Rectangle abounds = getBounds();
         
          setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
    }
	
	//-----------------------------------------
	// Connection description: subclasses override the following methods
	// to supply their own connection parameters.
		
		public boolean GetUseSSL(){return(false);}
		/**
		 * These values are read each time a RemoteQueueUnderway is built. Unless overridden, the
		 * port is 5000 and the address, user and password are the text N/A.
		 */
		public String GetRemotePass(){return("N/A");}
		public String GetRemoteIP(){return("N/A");}
		public int GetRemotePort(){return(5000);}
		public String GetRemoteUser(){return("N/A");}
		
	//------------------------------------------
	
	private Renderer getRenderer(int aColumnIdx,JTable thetable) 
	{
		// Returns the column's header renderer cast to Renderer. This is null before
		// initHeaderRenderers has run for the current columns.
		TableColumn column = thetable.getColumnModel().getColumn(aColumnIdx);
		return((Renderer) column.getHeaderRenderer());
	}


	/**
	 * Centered, bevelled header cell that copies the header's colors. Each column gets its own
	 * instance, so the ReSort methods can give one column a green background and an arrow icon
	 * without touching the others.
	 */
	private static final class Renderer extends DefaultTableCellRenderer 
	{
		JTableHeader fTableHeader;
		Renderer(JTableHeader aTableHeader) 
		{
			setHorizontalAlignment(JLabel.CENTER);
			setForeground(aTableHeader.getForeground());
			setBackground(aTableHeader.getBackground());
			setBorder(new BevelBorder(BevelBorder.RAISED));
			fTableHeader = aTableHeader;
		}
		/**
		 * A null header value leaves the previous text in place. The font is copied from the
		 * header on every call, so later header font changes show up.
		 */
		public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected, boolean aHasFocus, int aRowIdx, int aColumnIdx) 
		{
			if (aValue != null) setText(aValue.toString());
			setFont(fTableHeader.getFont());
			return this;
		}
	}

	/**
	 * Installs a fresh Renderer on every current column. It must run again after each
	 * fireTableStructureChanged, because the table then rebuilds its TableColumn objects from the
	 * model and the old renderers are dropped.
	 */
	private void initHeaderRenderers() 
	{
		for (int idx = 0; idx < fjobstable.getColumnCount(); ++idx) 
		{
			TableColumn column = fjobstable.getColumnModel().getColumn(idx);
			column.setHeaderRenderer(new Renderer(fjobstable.getTableHeader()));
		}
	}
	
	
	/**
	 * Same job as initHeaderRenderers, applied to the running-jobs table.
	 */
	private void RuninitHeaderRenderers() 
	{
		for (int idx = 0; idx < runstable.getColumnCount(); ++idx) 
		{
			TableColumn column = runstable.getColumnModel().getColumn(idx);
			column.setHeaderRenderer(new Renderer(runstable.getTableHeader()));
		}
	}
	
	/**
	 * All columns start at 200 px, then 0 goes to 30, 1 to 60, and 3 and 4 to 50, while 2 and 5
	 * stay at 200. The table needs at least five columns. This must run after each structure
	 * change, because rebuilt columns come back with default widths.
	 */
	public void SetRunTableColumns()
	{
		for (int i=0;i<runstable.getColumnCount();i++)
		{
			runstable.getColumnModel().getColumn(i).setPreferredWidth(200);
			runstable.getColumnModel().getColumn(i).setWidth(200);
		}
		
		runstable.getColumnModel().getColumn(0).setPreferredWidth(30);
		runstable.getColumnModel().getColumn(0).setWidth(30);
	
		runstable.getColumnModel().getColumn(1).setPreferredWidth(60);
		runstable.getColumnModel().getColumn(1).setWidth(60);
		
		runstable.getColumnModel().getColumn(3).setPreferredWidth(50);
		runstable.getColumnModel().getColumn(3).setWidth(50);
		
		runstable.getColumnModel().getColumn(4).setPreferredWidth(50);
		runstable.getColumnModel().getColumn(4).setWidth(50);
}

	/**
	 * All columns start at 200 px, then 0 goes to 20, 1 to 80, 3 to 30, 4 to 60, 5 to 100 and 6 to
	 * 70, while 2 stays at 200. The table must have at least seven columns.
	 */
	public void SetFinishedTableColumns()
	{
		for (int i=0;i<fjobstable.getColumnCount();i++)
		{
			fjobstable.getColumnModel().getColumn(i).setPreferredWidth(200);
			fjobstable.getColumnModel().getColumn(i).setWidth(200);
		}
			
		fjobstable.getColumnModel().getColumn(0).setPreferredWidth(20);
		fjobstable.getColumnModel().getColumn(0).setWidth(20);
	
		fjobstable.getColumnModel().getColumn(1).setPreferredWidth(80);
		fjobstable.getColumnModel().getColumn(1).setWidth(80);

		fjobstable.getColumnModel().getColumn(3).setPreferredWidth(30);
		fjobstable.getColumnModel().getColumn(3).setWidth(30);
		
		fjobstable.getColumnModel().getColumn(4).setPreferredWidth(60);
		fjobstable.getColumnModel().getColumn(4).setWidth(60);
		
		fjobstable.getColumnModel().getColumn(5).setPreferredWidth(100);
		fjobstable.getColumnModel().getColumn(5).setWidth(100);
		
		fjobstable.getColumnModel().getColumn(6).setPreferredWidth(70);
		fjobstable.getColumnModel().getColumn(6).setWidth(70);
	}
	
	//------------------------------------
	
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds four tabs (Welcome, Status, Queue, Ready) and the Close / Refresh / Help row. The
        // header and status panels use null layouts with fixed pixel bounds, so moving a widget
        // means changing its setBounds numbers.
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelWelcome = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jLabelWelcome = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextWelcome = new javax.swing.JTextArea();
        jPanel14 = new javax.swing.JPanel();
        jPanel111 = new javax.swing.JPanel();
        jProgressBar1 = new javax.swing.JProgressBar();
        jLabel111 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        BigUser = new javax.swing.JTextField();
        BigServer = new javax.swing.JTextField();
        BigPort = new javax.swing.JTextField();
        jPanel15 = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel28 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jServerParameters = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        ConPeak = new javax.swing.JLabel();
        ConHits = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        TotJobs = new javax.swing.JLabel();
        ColText = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        RunnerCount = new javax.swing.JLabel();
        jProgressBarRunner = new javax.swing.JProgressBar();
        jLabel71 = new javax.swing.JLabel();
        Queuelimit = new javax.swing.JLabel();
        jCBView = new javax.swing.JCheckBox();
        jCBAdmin = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        LOCK = new javax.swing.JLabel();
        VERSION = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jCBDelete = new javax.swing.JCheckBox();
        jPanel27 = new javax.swing.JPanel();
        jPanel29 = new javax.swing.JPanel();
        jPanel30 = new javax.swing.JPanel();
        jPanel31 = new javax.swing.JPanel();
        jPanel32 = new javax.swing.JPanel();
        jPanel34 = new javax.swing.JPanel();
        jPanel35 = new javax.swing.JPanel();
        jPanel36 = new javax.swing.JPanel();
        jPanel37 = new javax.swing.JPanel();
        jPanel18 = new javax.swing.JPanel();
        jPanel19 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jPanel20 = new javax.swing.JPanel();
        jServerParameters1 = new javax.swing.JPanel();
        jPanel22 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jPanel23 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jPanel21 = new javax.swing.JPanel();
        jPanelCOL1 = new javax.swing.JPanel();
        jLabelText1 = new javax.swing.JLabel();
        jPanelCOL5 = new javax.swing.JPanel();
        jPanelCOL4 = new javax.swing.JPanel();
        jPanelCOL3 = new javax.swing.JPanel();
        jPanelCOL2 = new javax.swing.JPanel();
        jLabelText2 = new javax.swing.JLabel();
        jLabelText3 = new javax.swing.JLabel();
        jLabelText4 = new javax.swing.JLabel();
        jLabelText5 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPaneCurrent = new javax.swing.JScrollPane();
        jPanel7 = new javax.swing.JPanel();
        jButtonAbortJob = new javax.swing.JButton();
        jButtonStopJob = new javax.swing.JButton();
        jButtonViewJob = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jScrollPaneFinished = new javax.swing.JScrollPane();
        jPanel6 = new javax.swing.JPanel();
        jButtonDelete = new javax.swing.JButton();
        jButtonDownload = new javax.swing.JButton();
        jOnlyUser = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jButtonClose = new javax.swing.JButton();
        jButtonRefresh = new javax.swing.JButton();
        jPanel24 = new javax.swing.JPanel();
        jButtonHelp = new javax.swing.JButton();

        setTitle("Check Computation Server");
        // Escape closes the dialog and Enter starts a refresh, but only while the dialog itself
        // has the key focus.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        // Closing from the window frame goes through closeDialog, which hides and then disposes
        // the dialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jTabbedPane1.setFont(new java.awt.Font("Dialog", 1, 14));
        // Escape also closes when the tab strip has the focus, which is where arrow keys forwarded
        // from the tables arrive.
        jTabbedPane1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_ESCAPE)
                {
                    closeDialog(null);
                }
            }
        });

        jPanelWelcome.setLayout(new java.awt.BorderLayout());

        jPanel11.setLayout(new java.awt.BorderLayout());

        jPanel11.setBackground(new java.awt.Color(240, 240, 240));
        jPanel11.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel11.setPreferredSize(new java.awt.Dimension(440, 202));
        jPanel12.setLayout(new java.awt.GridLayout(1, 0));

        jPanel12.setBackground(new java.awt.Color(51, 0, 204));
        jPanel12.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabelWelcome.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabelWelcome.setForeground(new java.awt.Color(255, 255, 255));
        jLabelWelcome.setText("Welcome Message");
        jPanel12.add(jLabelWelcome);

        jPanel11.add(jPanel12, java.awt.BorderLayout.NORTH);

        jPanel13.setLayout(new java.awt.BorderLayout());

        jPanel13.setBackground(new java.awt.Color(240, 240, 240));
        jScrollPane1.setBorder(null);
        jTextWelcome.setBackground(new java.awt.Color(240, 240, 240));
        jTextWelcome.setEditable(false);
        jTextWelcome.setFont(new java.awt.Font("Monospaced", 0, 12));
        jTextWelcome.setLineWrap(true);
        jTextWelcome.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextWelcome);

        jPanel13.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel11.add(jPanel13, java.awt.BorderLayout.CENTER);

        jPanelWelcome.add(jPanel11, java.awt.BorderLayout.CENTER);

        jPanel14.setLayout(null);

        jPanel14.setMinimumSize(new java.awt.Dimension(0, 100));
        jPanel14.setPreferredSize(new java.awt.Dimension(0, 100));
        jPanel111.setLayout(null);

        jPanel111.setBackground(new java.awt.Color(255, 255, 255));
        jPanel111.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 0, 153), 4));
        jPanel111.setForeground(new java.awt.Color(255, 255, 255));
        jProgressBar1.setBackground(new java.awt.Color(255, 255, 255));
        jProgressBar1.setForeground(new java.awt.Color(0, 255, 255));
        jProgressBar1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 0, 153), 2));
        // Indeterminate bar under the key icon. It is never switched off in this class.
        jProgressBar1.setIndeterminate(true);
        jPanel111.add(jProgressBar1);

        jProgressBar1.setBounds(2, 76, 81, 7);

        // The image must be on the classpath under this path; getResource returns null when it is
        // missing.
        jLabel111.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/NewKeys2.gif")));
        jPanel111.add(jLabel111);

        jLabel111.setBounds(10, 10, 64, 64);

        jPanel14.add(jPanel111);

        jPanel111.setBounds(10, 10, 85, 85);

        jLabel12.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel12.setText("User");
        jPanel14.add(jLabel12);

        jLabel12.setBounds(105, 15, 55, 16);

        jLabel13.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel13.setText("Server");
        jPanel14.add(jLabel13);

        jLabel13.setBounds(105, 45, 55, 16);

        jLabel14.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel14.setText("Port");
        jPanel14.add(jLabel14);

        jLabel14.setBounds(105, 75, 55, 16);

        BigUser.setBackground(new java.awt.Color(51, 0, 204));
        BigUser.setEditable(false);
        BigUser.setFont(new java.awt.Font("Dialog", 1, 12));
        BigUser.setForeground(new java.awt.Color(255, 255, 255));
        BigUser.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        BigUser.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        BigUser.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        BigUser.setEnabled(false);
        jPanel14.add(BigUser);

        BigUser.setBounds(165, 13, 185, 20);

        BigServer.setBackground(new java.awt.Color(51, 0, 204));
        BigServer.setEditable(false);
        BigServer.setFont(new java.awt.Font("Dialog", 1, 12));
        BigServer.setForeground(new java.awt.Color(255, 255, 255));
        BigServer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        BigServer.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        BigServer.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        BigServer.setEnabled(false);
        jPanel14.add(BigServer);

        BigServer.setBounds(165, 43, 185, 20);

        BigPort.setBackground(new java.awt.Color(51, 0, 204));
        BigPort.setEditable(false);
        BigPort.setFont(new java.awt.Font("Dialog", 1, 12));
        BigPort.setForeground(new java.awt.Color(255, 255, 255));
        BigPort.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        BigPort.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        BigPort.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        BigPort.setEnabled(false);
        jPanel14.add(BigPort);

        BigPort.setBounds(165, 73, 75, 20);

        jPanelWelcome.add(jPanel14, java.awt.BorderLayout.NORTH);

        jPanelWelcome.add(jPanel15, java.awt.BorderLayout.WEST);

        jPanelWelcome.add(jPanel16, java.awt.BorderLayout.SOUTH);

        jPanelWelcome.add(jPanel17, java.awt.BorderLayout.EAST);

        jTabbedPane1.addTab("Welcome", jPanelWelcome);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.add(jPanel5, java.awt.BorderLayout.SOUTH);

        jPanel28.setLayout(new java.awt.BorderLayout());

        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel8.setBackground(new java.awt.Color(240, 240, 240));
        jPanel8.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel8.setPreferredSize(new java.awt.Dimension(444, 192));
        jPanel9.setLayout(new java.awt.GridLayout(1, 0));

        jPanel9.setBackground(new java.awt.Color(51, 0, 204));
        jPanel9.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel9.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel9.setForeground(new java.awt.Color(255, 255, 255));
        jLabel9.setText("Server Status");
        jPanel9.add(jLabel9);

        jPanel8.add(jPanel9, java.awt.BorderLayout.NORTH);

        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        jPanel10.setBackground(new java.awt.Color(240, 240, 240));
        jServerParameters.setLayout(null);

        jServerParameters.setBackground(new java.awt.Color(240, 240, 240));
        jServerParameters.setPreferredSize(new java.awt.Dimension(440, 165));
        jLabel3.setText("Connection (hits)");
        jServerParameters.add(jLabel3);

        jLabel3.setBounds(220, 10, 120, 15);

        jLabel1.setText("Connection (peak)");
        jServerParameters.add(jLabel1);

        jLabel1.setBounds(10, 10, 120, 15);

        ConPeak.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        ConPeak.setText("0");
        ConPeak.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(ConPeak);

        ConPeak.setBounds(120, 10, 95, 20);

        ConHits.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        ConHits.setText("0");
        ConHits.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(ConHits);

        ConHits.setBounds(330, 10, 95, 20);

        jLabel2.setText("Collector");
        jServerParameters.add(jLabel2);

        jLabel2.setBounds(10, 35, 115, 15);

        jLabel4.setText("Finished jobs");
        jServerParameters.add(jLabel4);

        jLabel4.setBounds(220, 35, 75, 15);

        TotJobs.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        TotJobs.setText("0 / 0");
        TotJobs.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(TotJobs);

        TotJobs.setBounds(300, 35, 125, 20);

        ColText.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        ColText.setText("0 / 0");
        ColText.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(ColText);

        ColText.setBounds(120, 35, 95, 20);

        jLabel7.setText("User queue limit");
        jServerParameters.add(jLabel7);

        jLabel7.setBounds(10, 90, 100, 15);

        RunnerCount.setForeground(new java.awt.Color(255, 255, 255));
        RunnerCount.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        RunnerCount.setText("0 / 0 / 0");
        jServerParameters.add(RunnerCount);

        RunnerCount.setBounds(240, 62, 90, 15);

        jProgressBarRunner.setBackground(new java.awt.Color(0, 153, 51));
        jProgressBarRunner.setForeground(new java.awt.Color(255, 102, 102));
        // A maximum of 1 only holds until RefreshFields sets the runner limit from the server
        // header.
        jProgressBarRunner.setMaximum(1);
        jServerParameters.add(jProgressBarRunner);

        jProgressBarRunner.setBounds(120, 60, 305, 21);

        jLabel71.setText("Server Load");
        jServerParameters.add(jLabel71);

        jLabel71.setBounds(10, 60, 100, 15);

        Queuelimit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Queuelimit.setText("0");
        Queuelimit.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(Queuelimit);

        Queuelimit.setBounds(120, 90, 95, 20);

        // Display-only boxes, disabled for the user. The constructor checks them to mirror the
        // access privileges.
        jCBView.setBackground(new java.awt.Color(240, 240, 240));
        jCBView.setText("User Can View");
        jCBView.setEnabled(false);
        jServerParameters.add(jCBView);

        jCBView.setBounds(250, 90, 155, 20);

        jCBAdmin.setBackground(new java.awt.Color(240, 240, 240));
        jCBAdmin.setText("User is Administrator");
        jCBAdmin.setEnabled(false);
        jServerParameters.add(jCBAdmin);

        jCBAdmin.setBounds(250, 140, 185, 20);

        jLabel5.setText("LOCK");
        jServerParameters.add(jLabel5);

        jLabel5.setBounds(10, 115, 60, 15);

        LOCK.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        LOCK.setText("0");
        LOCK.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(LOCK);

        LOCK.setBounds(120, 115, 95, 20);

        VERSION.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        VERSION.setText("0");
        VERSION.setBorder(new javax.swing.border.EtchedBorder());
        jServerParameters.add(VERSION);

        VERSION.setBounds(120, 140, 95, 20);

        jLabel8.setText("Version");
        jServerParameters.add(jLabel8);

        jLabel8.setBounds(10, 140, 60, 15);

        jCBDelete.setBackground(new java.awt.Color(240, 240, 240));
        jCBDelete.setText("User Can Delete");
        jCBDelete.setEnabled(false);
        jServerParameters.add(jCBDelete);

        jCBDelete.setBounds(250, 115, 165, 20);

        jPanel10.add(jServerParameters);

        jPanel8.add(jPanel10, java.awt.BorderLayout.CENTER);

        jPanel28.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel28.add(jPanel27, java.awt.BorderLayout.WEST);

        jPanel28.add(jPanel29, java.awt.BorderLayout.EAST);

        jPanel28.add(jPanel30, java.awt.BorderLayout.NORTH);

        jPanel31.setLayout(new java.awt.BorderLayout());

        jPanel32.setLayout(new java.awt.BorderLayout());

        jPanel32.add(jPanel34, java.awt.BorderLayout.WEST);

        jPanel32.add(jPanel35, java.awt.BorderLayout.EAST);

        jPanel32.add(jPanel36, java.awt.BorderLayout.NORTH);

        jPanel32.add(jPanel37, java.awt.BorderLayout.SOUTH);

        jPanel18.setLayout(new java.awt.BorderLayout());

        jPanel18.setBackground(new java.awt.Color(240, 240, 240));
        jPanel18.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel18.setPreferredSize(new java.awt.Dimension(444, 192));
        jPanel19.setLayout(new java.awt.GridLayout(1, 0));

        jPanel19.setBackground(new java.awt.Color(51, 0, 204));
        jPanel19.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel10.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel10.setForeground(new java.awt.Color(255, 255, 255));
        jLabel10.setText("Results");
        jPanel19.add(jLabel10);

        jPanel18.add(jPanel19, java.awt.BorderLayout.NORTH);

        jPanel20.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        jPanel20.setBackground(new java.awt.Color(240, 240, 240));
        jPanel20.setMaximumSize(new java.awt.Dimension(32767, 165));
        // Null layout, so the constructor can place the two pie panels at fixed bounds next to the
        // headings and legend defined here.
        jServerParameters1.setLayout(null);

        jServerParameters1.setBackground(new java.awt.Color(240, 240, 240));
        jServerParameters1.setPreferredSize(new java.awt.Dimension(440, 165));
        jPanel22.setLayout(null);

        jPanel22.setBackground(new java.awt.Color(255, 204, 0));
        jPanel22.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("User");
        jPanel22.add(jLabel6);

        jLabel6.setBounds(5, 5, 110, 15);

        jServerParameters1.add(jPanel22);

        jPanel22.setBounds(15, 10, 120, 25);

        // "All Users" heading above the second pie. The constructor hides it when the user cannot
        // view.
        jPanel23.setLayout(null);

        jPanel23.setBackground(new java.awt.Color(255, 204, 0));
        jPanel23.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("All Users");
        jPanel23.add(jLabel11);

        jLabel11.setBounds(5, 5, 110, 15);

        jServerParameters1.add(jPanel23);

        jPanel23.setBounds(145, 10, 120, 25);

        jPanel21.setLayout(null);

        jPanel21.setBackground(new java.awt.Color(240, 240, 240));
        jPanelCOL1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.add(jPanelCOL1);

        jPanelCOL1.setBounds(5, 10, 15, 15);

        jLabelText1.setText("Finished");
        jPanel21.add(jLabelText1);

        jLabelText1.setBounds(30, 10, 145, 15);

        jPanelCOL5.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.add(jPanelCOL5);

        jPanelCOL5.setBounds(5, 110, 15, 15);

        jPanelCOL4.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.add(jPanelCOL4);

        jPanelCOL4.setBounds(5, 85, 15, 15);

        jPanelCOL3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.add(jPanelCOL3);

        jPanelCOL3.setBounds(5, 60, 15, 15);

        jPanelCOL2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.add(jPanelCOL2);

        jPanelCOL2.setBounds(5, 35, 15, 15);

        jLabelText2.setText("Stopped");
        jPanel21.add(jLabelText2);

        jLabelText2.setBounds(30, 35, 145, 15);

        jLabelText3.setText("Canceled");
        jPanel21.add(jLabelText3);

        jLabelText3.setBounds(30, 60, 145, 15);

        jLabelText4.setText("Failed");
        jPanel21.add(jLabelText4);

        jLabelText4.setBounds(30, 85, 145, 15);

        jLabelText5.setText("Crashed");
        jPanel21.add(jLabelText5);

        jLabelText5.setBounds(30, 110, 145, 15);

        jServerParameters1.add(jPanel21);

        // Legend of five swatches and labels, stacked 25 px apart from y 10 to y 110. The
        // constructor shifts it left when the second pie is removed.
        jPanel21.setBounds(280, 15, 150, 135);

        jPanel20.add(jServerParameters1);

        jPanel18.add(jPanel20, java.awt.BorderLayout.CENTER);

        jPanel32.add(jPanel18, java.awt.BorderLayout.CENTER);

        jPanel31.add(jPanel32, java.awt.BorderLayout.CENTER);

        jPanel28.add(jPanel31, java.awt.BorderLayout.SOUTH);

        jPanel1.add(jPanel28, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Status", jPanel1);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel3.add(jScrollPaneCurrent, java.awt.BorderLayout.CENTER);

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jButtonAbortJob.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
        jButtonAbortJob.setText("Cancel Job");
        jButtonAbortJob.setMaximumSize(new java.awt.Dimension(117, 30));
        jButtonAbortJob.setPreferredSize(new java.awt.Dimension(117, 30));
        // The job buttons start disabled. Only the selection listeners turn them on.
        jButtonAbortJob.setEnabled(false);
        jButtonAbortJob.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbortJobActionPerformed(evt);
            }
        });
        jButtonAbortJob.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel7.add(jButtonAbortJob);

        jButtonStopJob.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littlecancel.gif")));
        jButtonStopJob.setText("Request Stop");
        jButtonStopJob.setMaximumSize(new java.awt.Dimension(130, 30));
        jButtonStopJob.setPreferredSize(new java.awt.Dimension(130, 30));
        jButtonStopJob.setEnabled(false);
        jButtonStopJob.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonStopJobActionPerformed(evt);
            }
        });
        jButtonStopJob.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel7.add(jButtonStopJob);

        jButtonViewJob.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/eyes20.gif")));
        jButtonViewJob.setText("Inspect");
        jButtonViewJob.setEnabled(false);
        jButtonViewJob.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonViewJobActionPerformed(evt);
            }
        });
        jButtonViewJob.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel7.add(jButtonViewJob);

        jPanel3.add(jPanel7, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Queue", jPanel3);

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.add(jScrollPaneFinished, java.awt.BorderLayout.CENTER);

        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jButtonDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/del.gif")));
        jButtonDelete.setText("Delete");
        jButtonDelete.setEnabled(false);
        jButtonDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });
        jButtonDelete.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel6.add(jButtonDelete);

        jButtonDownload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/bigopen.gif")));
        jButtonDownload.setText("Download");
        jButtonDownload.setEnabled(false);
        jButtonDownload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDownloadActionPerformed(evt);
            }
        });
        jButtonDownload.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel6.add(jButtonDownload);

        // Selected from the start, so the Ready tab first shows only the user's own results.
        jOnlyUser.setSelected(true);
        jOnlyUser.setText("Display current user jobs only");
        jOnlyUser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOnlyUserActionPerformed(evt);
            }
        });
        jOnlyUser.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel6.add(jOnlyUser);

        jPanel4.add(jPanel6, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Ready", jPanel4);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jButtonClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
        jButtonClose.setText("Close");
        jButtonClose.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonClose.setMaximumSize(new java.awt.Dimension(120, 26));
        jButtonClose.setMinimumSize(new java.awt.Dimension(120, 26));
        jButtonClose.setPreferredSize(new java.awt.Dimension(120, 26));
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });
        jButtonClose.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel2.add(jButtonClose);

        jButtonRefresh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));
        jButtonRefresh.setText("Refresh");
        jButtonRefresh.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonRefresh.setMaximumSize(new java.awt.Dimension(120, 26));
        jButtonRefresh.setMinimumSize(new java.awt.Dimension(120, 26));
        jButtonRefresh.setPreferredSize(new java.awt.Dimension(120, 26));
        jButtonRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRefreshActionPerformed(evt);
            }
        });
        jButtonRefresh.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel2.add(jButtonRefresh);

        // Transparent filler that widens the gap before the Help button.
        jPanel24.setOpaque(false);
        jPanel2.add(jPanel24);

        jButtonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littlequestion.gif")));
        jButtonHelp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonHelp.setMaximumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setMinimumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setPreferredSize(new java.awt.Dimension(26, 26));
        jButtonHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        });
        jButtonHelp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                if(evt.getKeyCode()==KeyEvent.VK_RIGHT || evt.getKeyCode()==KeyEvent.VK_LEFT)
                {
                    jTabbedPane1.dispatchEvent(evt);
                }
            }
        });

        jPanel2.add(jButtonHelp);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // pack sizes the dialog from preferred sizes. The constructor's resize replaces that size
        // afterwards.
        pack();
    }//GEN-END:initComponents

    /**
     * Escape closes the dialog. Enter refreshes only while Refresh is enabled, so it cannot start
     * a second exchange during one that is running.
     */
    final void formKeyPressed (java.awt.event.KeyEvent evt)
    {
    if(evt.getKeyCode()==KeyEvent.VK_ESCAPE) closeDialog(null);
        if(evt.getKeyCode()==KeyEvent.VK_ENTER &&  jButtonRefresh.isEnabled()) jButtonRefreshActionPerformed(null);
    }

    /**
     * Help button handler. It forwards to ClickOnHelpButton.
     */
    private void jButtonHelpActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonHelpActionPerformed
    {//GEN-HEADEREND:event_jButtonHelpActionPerformed
        ClickOnHelpButton();
    }//GEN-LAST:event_jButtonHelpActionPerformed
	
	/**
	 * Empty here. Whatever Help does comes from an override of this method.
	 */
	public void ClickOnHelpButton(){}
	
    private void jButtonViewJobActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonViewJobActionPerformed
    {//GEN-HEADEREND:event_jButtonViewJobActionPerformed
        ViewJob();
    }//GEN-LAST:event_jButtonViewJobActionPerformed
	
	/**
	 * Empty here. The Inspect button calls it, and RefreshJob supplies the status text and title
	 * an override can display.
	 */
	public void ViewJob(){}
	
    private void jButtonStopJobActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonStopJobActionPerformed
    {//GEN-HEADEREND:event_jButtonStopJobActionPerformed
		// getReturnStatus is read right after construction, so the answer must be in place by the
		// time the constructor returns. The throwaway owner frame is disposed as soon as that has
		// happened.
		JFrame owner=new JFrame ();
		ODYesNoDialog mywin=new ODYesNoDialog(owner,true,"Do you really want to stop the selected job ? Current result will be accessible in the result tab.","Confirm action",true);
		owner.dispose();
		// Only a return status of 1 goes on. AbortJob(1) sends a STOP request, and the tables
		// reload only when the request succeeded.
		if(mywin.getReturnStatus()==1)
		{
			if(AbortJob(1))
				RemoteAccess();
		}
    }//GEN-LAST:event_jButtonStopJobActionPerformed

    private void jButtonAbortJobActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonAbortJobActionPerformed
    {//GEN-HEADEREND:event_jButtonAbortJobActionPerformed
		JFrame owner=new JFrame ();
		ODYesNoDialog mywin=new ODYesNoDialog(owner,true,"Do you really want to cancel the selected job ? Any intermediate result will be discarded.","Confirm action",true);
		owner.dispose();
		if(mywin.getReturnStatus()==1)
		{
			// AbortJob(0) sends an ABORT request for the selected run, followed by the same reload
			// on success.
			if(AbortJob(0))
				RemoteAccess();
		}
    }//GEN-LAST:event_jButtonAbortJobActionPerformed

    private void jButtonDeleteActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonDeleteActionPerformed
    {//GEN-HEADEREND:event_jButtonDeleteActionPerformed
        JFrame owner=new JFrame();
        ODYesNoDialog mywin=new ODYesNoDialog(owner,true,"Do you really want to remove the selected file(s) permanently from the server ?","Confirm action",true);
        owner.dispose();
		if(mywin.getReturnStatus()==1)
		{
			// DeleteFiles sends the id list built by the selection listener, and the tables reload
			// only when the server accepted it.
			if(DeleteFiles())
				RemoteAccess();
		}
    }//GEN-LAST:event_jButtonDeleteActionPerformed

    private void jOnlyUserActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jOnlyUserActionPerformed
    {//GEN-HEADEREND:event_jOnlyUserActionPerformed
			// Switches the Ready table between smalltable and bigtable without contacting the
			// server.
			ChangeTableView();
    }//GEN-LAST:event_jOnlyUserActionPerformed

    private void jButtonDownloadActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonDownloadActionPerformed
    {//GEN-HEADEREND:event_jButtonDownloadActionPerformed
        // DownloadFile closes the dialog itself on success and returns false on every path.
        if(DownloadFile())
            closeDialog(null);
    }//GEN-LAST:event_jButtonDownloadActionPerformed

    private void jButtonCloseActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCloseActionPerformed
    {//GEN-HEADEREND:event_jButtonCloseActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButtonCloseActionPerformed

    private void jButtonRefreshActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonRefreshActionPerformed
    {//GEN-HEADEREND:event_jButtonRefreshActionPerformed
		// Refresh is disabled while RemoteAccess runs, and this check turns away calls that arrive
		// in the meantime. The button is enabled again whatever RemoteAccess returns.
		if(!jButtonRefresh.isEnabled())
			return;
		jButtonRefresh.setEnabled(false);
		
        RemoteAccess();
		jButtonRefresh.setEnabled(true);
    }//GEN-LAST:event_jButtonRefreshActionPerformed

    /** Closes the dialog */
    final void closeDialog (java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
		// Hides and then disposes the dialog. The object and its fields stay readable, which
		// callers use after a modal run (for example, badcertif).
		setVisible (false);
		dispose ();
    }//GEN-LAST:event_closeDialog


	/**
	 * Sends request code 0 and rebuilds all shown data from the reply. It returns false after a
	 * BADCERTIF reply or an IOException while reading current jobs, and true otherwise. A
	 * non-numeric header value throws NumberFormatException out of this method.
	 */
	public boolean RemoteAccess()
	{
	Reader r=null;
	StreamTokenizer st = null;
	boolean bres=true;


	RemoteQueueUnderway mywin=new RemoteQueueUnderway(parent,true,myaccpriv,0,null,GetUseSSL(),GetRemoteIP(),GetRemotePort(),GetRemoteUser(),GetRemotePass());
	mywin.show();
	// These are cleared before parsing, so a failed exchange or a missing block leaves empty
	// tables instead of the previous reply's rows.
	curresult=0;
	bigtable=null;
	jobs=null;

	runs=null;
	// Checked before isok, so receivestring must be non-null even when the exchange failed. On a
	// match the dialog closes and nothing else is refreshed.
	if(mywin.receivestring.toString().startsWith("BADCERTIF"))
	{
	    new ErrorDialog(this,true,"Error","Your connection certification timed out. ").show();
	    bres=false;
	    
		badcertif=true;
		closeDialog(null);
		return(false);
	}
	if(mywin.isok)
	{
	String res=mywin.receivestring.toString();
	// Only text before </HEADER> is read. It is split at each newline, and text after the last
	// newline is not read. The value starts after the first tab, so "MAXJOBS<TAB>20" sets MAXJOBS
	// to 20. A line without a tab keeps the whole line as its value.
	int headerpos=res.indexOf("</HEADER>");
	if(headerpos>=0)
	{
		String hea=res.substring(0,headerpos);
		int curpos=0;
		int begpos=0;
		for(curpos=hea.indexOf('\n');curpos>=0;curpos=hea.indexOf('\n',curpos+1))
		{
		String curline=hea.substring(begpos,curpos);
			// Names are matched by prefix and lines with unknown names are skipped. The first
			// matching test wins, so a line starting with one of these names sets that field.
			if(curline.startsWith("maxactiveconnection"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				maxactiveconnection=new Integer(theval).intValue();
			}
			else if(curline.startsWith("connectionnbr"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				connectionnbr=new Integer(theval).intValue();
			}
			else if(curline.startsWith("MAXJOBS"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				MAXJOBS=new Integer(theval).intValue();
			}
			else if(curline.startsWith("curnbrofjobs"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				curnbrofjobs=new Integer(theval).intValue();
			}
			else if(curline.startsWith("activerunners"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				activerunners=new Integer(theval).intValue();
			}
			else if(curline.startsWith("maxactiverunners"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				maxactiverunners=new Integer(theval).intValue();
			}
			else if(curline.startsWith("MAXRUNNERS"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				MAXRUNNERS=new Integer(theval).intValue();
			}
			else if(curline.startsWith("curresult"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				curresult=new Integer(theval).intValue();
			}
			else if(curline.startsWith("MAXRESULTS"))
			{
			int startval=curline.indexOf('\t');
				String theval=curline.substring(startval+1);
				MAXRESULTS=new Integer(theval).intValue();
			}
		begpos=curpos+1;
		}
	}
	
//decode les resultats
	res=mywin.receivestring.toString();
    // The body starts just after the newline that follows the opening tag and stops one character
    // before the closing tag. For example, a tag at 200, a newline at 214 and a closing tag at 400
    // give substring(215, 399).
    int fjobstart=res.indexOf("<FINISHEDJOBS>");
    int fjobend=res.indexOf("</FINISHEDJOBS>");
    
	fjobstart=res.indexOf('\n',fjobstart);
fjobstart++;
	fjobend--; 

	// The block is parsed only when both tags are found and the body is not empty. Otherwise
	// bigtable and jobs stay null.
	if((fjobstart>=0) && (fjobend>=0) && (fjobend>fjobstart))
	{
		res=mywin.receivestring.toString().substring(fjobstart,fjobend); 
		r=new StringReader(res);
		// With newlines significant, each line is one row. Double quotes make a description with
		// spaces a single token. Number tokens come as doubles and are cast below.
		st = new StreamTokenizer(r);
		st.eolIsSignificant(true);
		st.quoteChar('"');
	
		int curline=0;
		smalltable=null;
		// The row count comes from the header, not the body. Lines past curresult are never read,
		// and missing lines leave default rows. Counting EOF as a row makes the loop end even when
		// the body is short.
		bigtable=new OLJobDescr[curresult];
	for(int i=0;i<curresult;i++)
		bigtable[i]=new OLJobDescr();
	
	
		try
	 		{
				while(curline<curresult)
				{
					switch(st.nextToken())
					{
						case StreamTokenizer.TT_EOF  : 
							curline++;
							break;
	                        
						// An empty line counts as a row and leaves that row at its defaults.
						case StreamTokenizer.TT_EOL : 
	      					curline++;
							break;
	
						// Tokens by column: user, quoted description, status (0 means isok), ready
						// date, start date, uniqueID, aborted (1), stopped (1) and exit code.
						// Tokens past column 8 are skipped. For example, "u1" "run 3" 0 1000 900
						// 17 0 0 0 gives isok true, readydate 1000, startdate 900 and uniqueID 17.
						default:// a number, a word or a quoted string
							int curcol=0;
						do{
						switch(curcol)
						{
							case 0:
							bigtable[curline].user=new String(st.sval);
							break;
						case 1:
							bigtable[curline].description=new String(st.sval);
							break;
						case 2:
							if(st.nval==0) bigtable[curline].isok=true;
							else bigtable[curline].isok=false;
							break;
						case 3:
							bigtable[curline].readydate=(long)st.nval;
							break;
						case 4:
							bigtable[curline].startdate=(long)st.nval;
							break;
						case 5:
							bigtable[curline].uniqueID=(int)st.nval;
							break;
						case 6:
							if(st.nval==1) bigtable[curline].aborted=true;
							else bigtable[curline].aborted=false;
							break;
						case 7:
							if(st.nval==1) bigtable[curline].stopped=true;
							else bigtable[curline].stopped=false;
							break;
						case 8:
							bigtable[curline].cmdexit=(int)st.nval;
							break;
						}
						curcol++;
						// The inner loop stops on the line's own newline, which it has already
						// consumed. That newline is what the curline++ below accounts for.
						st.nextToken();
						}while ((st.ttype!=StreamTokenizer.TT_EOL) && (st.ttype!=StreamTokenizer.TT_EOF));
							curline++;
							break;
		 			}
				}
	 		}
		catch(IOException e)
		{
			System.out.println("Exception in tokenizer");
		}
	    // Temporary choice. ChangeTableView later sets jobs from the jOnlyUser box.
	    jobs=bigtable;
	}

	
//decode current jobs
	res=mywin.receivestring.toString();
	// Same extraction rules as the finished block, applied to the CURRENTJOBS tags.
	fjobstart=res.indexOf("<CURRENTJOBS>");
    fjobend=res.indexOf("</CURRENTJOBS>");
    
	fjobstart=res.indexOf('\n',fjobstart);
	fjobstart++;
	fjobend--; 

	if((fjobstart>=0) && (fjobend>=0) && (fjobend>fjobstart))
	{
		res=mywin.receivestring.toString().substring(fjobstart,fjobend); 
		r=new StringReader(res);
		st = new StreamTokenizer(r);
		st.eolIsSignificant(true);
		st.quoteChar('"');
	
		int curline=0;
		// Sized by the header's curnbrofjobs, with the same handling of short or long bodies as
		// bigtable.
		runs=new OLRunDescr[curnbrofjobs];
	for(int i=0;i<curnbrofjobs;i++)
		runs[i]=new OLRunDescr();
	
	
		try
	 	{
		while(curline<curnbrofjobs)
		{
			switch(st.nextToken())
			{
				case StreamTokenizer.TT_EOF  : 
										curline++;
										break;
	                        
				case StreamTokenizer.TT_EOL : 
	      									curline++;
											break;
	
				// Tokens by column: user, quoted description, priority, runnerid, start date,
				// uniqueID, aborted (any value above 0) and stopped (any value above 0). For
				// example, "u1" "sim" 2 -1 500 9 0 0 gives priority 2, runnerid -1 and uniqueID 9.
				default:// a number, a word or a quoted string
					int curcol=0;
					do{     
						switch(curcol)
						{
						case 0:
							runs[curline].user=new String(st.sval);
							break;
						case 1:
							runs[curline].description=new String(st.sval);
							break;
						case 2:
							runs[curline].priority=(int)st.nval;
							break;
						case 3:
							runs[curline].runnerid=(int)st.nval;
							break;
						case 4:
							runs[curline].startdate=(long)st.nval;
							break;
						case 5:
							runs[curline].uniqueID=(int)st.nval;
							break;
						case 6:
							runs[curline].aborted=((int)st.nval)>0;
							break;
						case 7:
							runs[curline].stopped=((int)st.nval)>0;
							break;
						}
						curcol++;
						st.nextToken();
						}while ((st.ttype!=StreamTokenizer.TT_EOL) && (st.ttype!=StreamTokenizer.TT_EOF));
							curline++;
	  				break;
		 		}
			}
	 	}
		catch(IOException e)
		{  
			// Unlike the finished block, a read failure here makes RemoteAccess return false.
			bres=false;
			System.out.println("Exception in tokenizer");
		}
		
		
		// Flags a run as the user's own only on an exact, case-sensitive match with GetRemoteUser.
		for(int i=0;i<curnbrofjobs;i++)
		{
			runs[i].currentuser=false;
			if(GetRemoteUser()!=null && GetRemoteUser().compareTo(runs[i].user)==0)
			{
				runs[i].currentuser=true;
			}
		}
		
	}
	}
	
	// Runs even when the exchange failed. If the tags are absent, the previous text stays. The
	// text runs from the line after the opening tag up to the closing tag, and #REALNAME# is
	// replaced with the user's real name. The caret is set to 0 so the view starts at the top.
	String res=mywin.receivestring.toString();	
    int welcstart=res.indexOf("<WELCOMEMESSAGE>");
	int welcend=res.indexOf("</WELCOMEMESSAGE>");
	if(welcstart>=0)
	{
		welcstart=res.indexOf('\n',welcstart);
		welcstart++;
		if((welcstart>=0) && (welcend>=0) && (welcend>welcstart))
		{
			String welcomemess=new String(mywin.receivestring.toString().substring(welcstart,welcend)); 
			welcomemess=welcomemess.replaceAll("#REALNAME#",myaccpriv.reallifename);
			jTextWelcome.setText(welcomemess);
			jTextWelcome.setCaretPosition(0);
		}
	}
	
	res=mywin.receivestring.toString();	
    // The title uses the same tag rules and goes into the banner label.
    welcstart=res.indexOf("<WELCOMEMESSAGETITLE>");
	welcend=res.indexOf("</WELCOMEMESSAGETITLE>");
	if(welcstart>=0)
	{
		welcstart=res.indexOf('\n',welcstart);
		welcstart++;
		if((welcstart>=0) && (welcend>=0) && (welcend>welcstart))
		{
			String welcomemesstitle=new String(mywin.receivestring.toString().substring(welcstart,welcend)); 
			jLabelWelcome.setText(welcomemesstitle);
		}
	}
	
				// Without the view privilege, runs is narrowed to the user's own entries in their
				// received order, and curnbrofjobs takes that count. For example, 5 runs with 2 of
				// them the user's own leave runs with length 2.
				if (!myaccpriv.canview)
				{
					int countuserjobs=0;
					if(runs!=null)
					for(int i=0;i<runs.length;i++)
						if(runs[i].currentuser)
							countuserjobs++;
							
					int currentjob2add=0;
					OLRunDescr[] newruns=new OLRunDescr[countuserjobs];
					if(runs!=null)
					for(int i=0;i<runs.length;i++)
					{
						if(runs[i].currentuser)
						{
							newruns[currentjob2add]=runs[i];
							currentjob2add++;
						}
					}
					
					curnbrofjobs=countuserjobs;
					runs=newruns;
				}

		// The order matters. CreateSmallTable sets the currentuser flags that PrepareUserGraphs
		// counts. Each fireTableStructureChanged drops the header renderers, which have to be
		// reinstalled before the ReSort calls and before widths are set.
		CreateSmallTable();
		PrepareUserGraphs();
		RefreshFields();
		ChangeTableView();
		fjobstablemodel.fireTableStructureChanged();
		initHeaderRenderers();
		ReSortResults();
		runstablemodel.fireTableStructureChanged();
		RuninitHeaderRenderers();
		ReSortRunners();
		SetRunTableColumns();
		SetFinishedTableColumns();
		// Clears any editing-row marker left on the finished table.
		fjobstable.setEditingRow(-1);
						
		return(bres);
	}
	
	
	
	/**
	 * Rebuilds both count arrays from bigtable on every call. The currentuser flags must already
	 * be set, which CreateSmallTable does.
	 */
	public void PrepareUserGraphs()
	{
		grres=new int[5];
		usergrres=new int[5];
		for(int i=0;i<grres.length;i++)
			{grres[i]=0;usergrres[i]=0;}
		
		for(int i=0;i<curresult;i++)
		{
			// Outcome rule: isok with stopped counts as stopped and isok alone as finished.
			// Otherwise aborted counts as canceled, exit code 1 as crashed, and anything else as
			// failed. For example, isok false, aborted false and cmdexit 2 land in index 3.
			if(bigtable[i].isok)
			{
				if(bigtable[i].stopped)
				grres[1]++;
				else
				grres[0]++;
			}
			else
			if(bigtable[i].aborted)
				grres[2]++;
			else
			if (bigtable[i].cmdexit==1)
				grres[4]++;
			else
				grres[3]++;		
		}
		
		for(int i=0;i<curresult;i++)
		{
			if(bigtable[i].currentuser)
			{
				if(bigtable[i].isok)
				{
					if(bigtable[i].stopped)
					usergrres[1]++;
					else
					usergrres[0]++;
				}
				else
				if(bigtable[i].aborted)
					usergrres[2]++;
				else
				if (bigtable[i].cmdexit==1)
					usergrres[4]++;
				else
					usergrres[3]++;		
			}
		}
		
		
		// The user pie gets usergrres and the all-users pie gets grres, in the same index order as
		// the legend.
		piepanel1.setValues(usergrres);
		piepanel2.setValues(grres);
		
		// With the view privilege each label shows "own / all", for example "Finished 3 / 12".
		// Without it, only the own count is shown.
		if (myaccpriv.canview)
		{
			jLabelText1.setText("Finished "+usergrres[0]+" / "+grres[0]);
			jLabelText2.setText("Stopped "+usergrres[1]+" / "+grres[1]);
			jLabelText3.setText("Canceled "+usergrres[2]+" / "+grres[2]);
			jLabelText4.setText("Failed "+usergrres[3]+" / "+grres[3]);
			jLabelText5.setText("Crashed "+usergrres[4]+" / "+grres[4]);
		}
		else
		{
			jLabelText1.setText("Finished "+usergrres[0]);
			jLabelText2.setText("Stopped "+usergrres[1]);
			jLabelText3.setText("Canceled "+usergrres[2]);
			jLabelText4.setText("Failed "+usergrres[3]);
			jLabelText5.setText("Crashed "+usergrres[4]);
		}
	}		
	
		
	/**
	 * Sorts bigtable by ready date, oldest first, then flags and copies the user's own rows.
	 * Because the sort comes first, smalltable is also in ready-date order. When bigtable is null
	 * and curresult is 0, smalltable becomes an empty array.
	 */
	public void CreateSmallTable()//tri selon ready date
	{
		if(bigtable!=null)
		{
		 	Arrays.sort(bigtable,new Comparator()
			{
                        public int compare(Object o1, Object o2) 
						{
							OLJobDescr m1 = (OLJobDescr) o1,m2 = (OLJobDescr) o2;
            				return(m1.readydate<m2.readydate ? -1 : (m1.readydate==m2.readydate ? 0 : 1));
						}
			});
        }
		smalltable=null;
		int smalltablesize=0;
		
		for(int i=0;i<curresult;i++)
		{
			bigtable[i].currentuser=false;
			if(GetRemoteUser()!=null && GetRemoteUser().compareTo(bigtable[i].user)==0)
			{
				bigtable[i].currentuser=true;
			}
		}
		
		// A counting pass and then a copy pass, so smalltable is sized exactly. For example, 4
		// results with 2 of them the user's own give a length of 2.
		for(int i=0;i<curresult;i++)
		if(bigtable[i].user.compareTo(GetRemoteUser())==0)
			smalltablesize++;
		
		smalltable=new OLJobDescr[smalltablesize];
		
		int curpos=0;	
		for (int i=0;i<curresult;i++)
		{
			if(bigtable[i].user.compareTo(GetRemoteUser())==0)
			{
				smalltable[curpos]=bigtable[i];
				curpos++;
			}
		}
	}

	/**
	 * Points jobs at the filtered or the full array. The table structure is then refreshed, which
	 * requires reinstalling the header renderers, re-sorting with the current column and
	 * reapplying the widths.
	 */
	public void ChangeTableView()
	{
		if(jOnlyUser.isSelected())
		jobs=smalltable;
		else
		jobs=bigtable;
	 
	fjobstablemodel.fireTableStructureChanged();
 	initHeaderRenderers();
	ReSortResults();
	SetFinishedTableColumns();
	}
	/**
	 * ColText shows "queued / limit". The runner bar is updated only when the count fits within
	 * MAXRUNNERS; otherwise it keeps its previous maximum and value. RunnerCount reads "count /
	 * peak / limit", for example "3 / 5 / 8".
	 */
	public void RefreshFields()
	{
		ConPeak.setText(""+maxactiveconnection);
		ConHits.setText(""+connectionnbr);
		ColText.setText(""+curnbrofjobs+" / "+MAXJOBS);
		if (!myaccpriv.canview)
		{
			// Without the view privilege, the totals and the runner count cover only the user's
			// own results and runs.
			TotJobs.setText(""+smalltable.length);
			int countuserjobs=0;
				for(int i=0;i<runs.length;i++)
						if(runs[i].currentuser)
							countuserjobs++;
			
			if(countuserjobs<=MAXRUNNERS)
			{
				jProgressBarRunner.setMaximum(MAXRUNNERS);
				jProgressBarRunner.setValue(countuserjobs);
			}
			RunnerCount.setText(""+countuserjobs+" / "+maxactiverunners+" / "+MAXRUNNERS);
		}
		else
		{
			// Shows "own/all/limit" for finished results, for example "3/12/50".
			TotJobs.setText(""+smalltable.length+"/"+curresult+"/"+MAXRESULTS);
			if(activerunners<=MAXRUNNERS)
			{
				jProgressBarRunner.setMaximum(MAXRUNNERS);
				jProgressBarRunner.setValue(activerunners);
			}
			RunnerCount.setText(""+activerunners+" / "+maxactiverunners+" / "+MAXRUNNERS);
		}
	}
	
	/**
	 * Sends request code 1 with four lines for the selected row: fileid, fileuser, filedesc and
	 * filedate. The user and description are wrapped in double quotes. Nothing is sent when no row
	 * is selected.
	 */
	public boolean DownloadFile()//choisir un fichier a downloader
	{
		Reader r=null;
		StreamTokenizer st = null;
	
		StringBuffer fileids=new StringBuffer();
	
		int selectline=fjobstable.getSelectedRow();
		if(selectline<0)
			return(false);
		fileids.append("fileid\t"+jobs[selectline].uniqueID+"\n");
		fileids.append("fileuser\t\""+jobs[selectline].user+"\"\n");
		fileids.append("filedesc\t\""+jobs[selectline].description+"\"\n");
		fileids.append("filedate\t"+jobs[selectline].readydate+"\n");		
		RemoteQueueUnderway mywin=new RemoteQueueUnderway(parent,true,myaccpriv,1,fileids.toString(),GetUseSSL(),GetRemoteIP(),GetRemotePort(),GetRemoteUser(),GetRemotePass());
		mywin.show();
		
		// The dialog is closed before the received text is handed to DownloadFileFromString.
		if(mywin.isok)
		{
		// close the dialog and hand the received data to DownloadFileFromString
			closeDialog(null);
			DownloadFileFromString(mywin.receivestring.toString());
		}
		else
		{
			//erreur d'acces au serveur
			ErrorDialog errordiag  = new ErrorDialog(this,true,"Error","Unable to retrieve selected job");
			errordiag.show();
		}
		return(false);
	}
	/**
	 * Empty here. It receives the full reply of a successful download request.
	 */
	public void DownloadFileFromString(String rec){}
	
	/**
	 * A selected row is required, but the request (code 2) sends the whole files2delete list built
	 * from the selection. It returns true only when the exchange succeeded.
	 */
	public boolean DeleteFiles()
	{
	boolean resval=false;
	Reader r=null;
	StreamTokenizer st = null;
	
	StringBuffer fileids=new StringBuffer();
	int selectline=fjobstable.getSelectedRow();
	if(selectline<0)
		return(false);
	fileids.append(files2delete.toString());
	RemoteQueueUnderway mywin=new RemoteQueueUnderway(parent,true,myaccpriv,2,fileids.toString(),GetUseSSL(),GetRemoteIP(),GetRemotePort(),GetRemoteUser(),GetRemotePass());
	mywin.show();
	
	if(mywin.isok)
			resval=true;
		else
		{
			//erreur d'acces au serveur
			ErrorDialog errordiag  = new ErrorDialog(this,true,"Error","Unable to delete selected job");
			errordiag.show();
		}
		return(resval);
	}
	
	/**
	 * jobtype 0 sends "fileid<TAB>id<TAB>ABORT" and 1 sends the same with STOP, using request code
	 * 3. Any other jobtype sends an empty request. It returns true only on success.
	 */
	public boolean AbortJob(int jobtype)
	{
	boolean resval=false;
	Reader r=null;
	StreamTokenizer st = null;
	
	StringBuffer fileids=new StringBuffer();
	int selectline=runstable.getSelectedRow();
	if(selectline<0)
		return(false);
	switch(jobtype)
	{
		case 0:
		fileids.append("fileid\t"+runs[selectline].uniqueID+"\t"+"ABORT\n");
		break;
		
		case 1:
		fileids.append("fileid\t"+runs[selectline].uniqueID+"\t"+"STOP\n");
		break;
	
	}
	
	RemoteQueueUnderway mywin=new RemoteQueueUnderway(parent,true,myaccpriv,3,fileids.toString(),GetUseSSL(),GetRemoteIP(),GetRemotePort(),GetRemoteUser(),GetRemotePass());
	mywin.show();
	
	if(mywin.isok)
			resval=true;
		else
		{
			//erreur d'acces au serveur
			ErrorDialog errordiag  = new ErrorDialog(this,true,"Error","Unable to abort selected job");
			errordiag.show();
		}
		return(resval);
	}
	
	/**
	 * Asks for a run's status with request code 4. It returns 1 with no selection, 0 when
	 * remoteunderwaystring was filled, -1 when the server reports no intermediate result yet, and
	 * -2 when no status came back or the exchange failed. Error dialogs are owned by target.
	 */
	public int RefreshJob(JDialog target)
	{
		int resval=-1;
		Reader r=null;
		StreamTokenizer st = null;
		
		StringBuffer fileids=new StringBuffer();
		
		
		int selectline=runstable.getSelectedRow();
		if(selectline<0)
			return(1);
			
		fileids.append("Fileid\t"+runs[selectline].uniqueID+"\t"+"VIEW\n");
		runningtitle=new String(""+runs[selectline].user+" : "+runs[selectline].description);
		
		RemoteQueueUnderway mywin=new RemoteQueueUnderway(parent,true,myaccpriv,4,fileids.toString(),GetUseSSL(),GetRemoteIP(),GetRemotePort(),GetRemoteUser(),GetRemotePass());
		// Cleared before the exchange, so status text from an earlier call never survives a failed
		// one.
		remoteunderwaystring=null;
		mywin.show();
		if(mywin.isok)
		{
			if(mywin.jobstatusstring!=null)
			{
				// Both FILENOTFOUND and FILENOTREADABLE give the same message and a result of -1.
				if(mywin.jobstatusstring.toString().startsWith("FILENOTFOUND"))
				{
					ErrorDialog errordiag  = new ErrorDialog(target,true,"Error","No intermediate result yet.");
					errordiag.show();
					resval=-1;
				}
				else
				if(mywin.jobstatusstring.toString().startsWith("FILENOTREADABLE"))
				{
					ErrorDialog errordiag  = new ErrorDialog(target,true,"Error","No intermediate result yet.");
					errordiag.show();
					resval=-1;
				}
				else
				{
					remoteunderwaystring=new String(mywin.jobstatusstring);			
					resval=0;
				}
			}
			else
			{
				ErrorDialog errordiag  = new ErrorDialog(target,true,"Error","Unable to view selected job (1)");
				errordiag.show();
				resval=-2;
			}	
		}
		else
		{
			//erreur d'acces au serveur
			ErrorDialog errordiag  = new ErrorDialog(target,true,"Warning","Unable to view selected job. This job is probably finished, check the ready queue.");
			errordiag.show();
			resval=-2;
		}
		return(resval);
	}

	
	
	
	public static void main (String args[]) {
		new RemoteQueue (new javax.swing.JFrame(),true,null,600,400).show();
	}
/**
 * First marks the sort column's header (column 0 never) in green with an arrow icon and resets
 * every other header to light grey with no icon. It then sorts runs in place. Column 0 and columns
 * from 6 up leave the order unchanged.
 */
public  void ReSortRunners()
{

 for(int idx=0; idx < runstable.getColumnCount() ; idx++) 
		{
			Renderer myrend=getRenderer(idx,runstable);
			if(myrend!=null)
			{
			  if ((idx==runcursortcol)&&(idx!=0))
			  {
				  myrend.setBackground(new Color(200,255,200));
				  if (rundirectiondown)
						myrend.setIcon(new ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/sendup12.gif")));
				  else
						myrend.setIcon(new ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/senddown12.gif")));
				}
				else
				{
					myrend.setBackground(Color.lightGray);
					myrend.setIcon(null);
				}
			}
			else
				System.out.println("Null renderer "+idx);
		}
		
if(runs!=null)
{
		switch(runcursortcol)
	 	{
	 	  case 1:// user
				// User and description use String.compareTo, which is case-sensitive, so
				// upper-case names sort before lower-case ones in ascending order.
				Arrays.sort(runs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLRunDescr m1 = (OLRunDescr) o1,m2 = (OLRunDescr) o2;
							int res=m1.user.compareTo(m2.user);
							if (rundirectiondown)
								return(res);
							return(-res);
	 					}
 					});
	 	  break;

		case 2:// description
				Arrays.sort(runs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLRunDescr m1 = (OLRunDescr) o1,m2 = (OLRunDescr) o2;
							int res=m1.description.compareTo(m2.description);
							if (rundirectiondown)
								return(res);
							return(-res);
	 					}
 					});
	 	  break;

	  	
		case 3:// priority
				// Priority and runner compare by integer difference. For example, priorities 5 and
				// 2 give 3, placing the 5 after the 2 in ascending order.
				Arrays.sort(runs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLRunDescr m1 = (OLRunDescr) o1,m2 = (OLRunDescr) o2;
							if (rundirectiondown)
            					return(((int)(m1.priority - m2.priority)));
            				else
            					return(((int)(m2.priority - m1.priority)));
	 					}
 					});
	 	  break;

		case 4:// runner
				Arrays.sort(runs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLRunDescr m1 = (OLRunDescr) o1,m2 = (OLRunDescr) o2;
							if (rundirectiondown)
								return(((int)(m1.runnerid - m2.runnerid)));
            				else
            					return(((int)(m2.runnerid - m1.runnerid)));
	 					}
 					});
	 	  break;
 	 	 
 	      case 5: //date
					 // Start dates compare as -1, 0 or 1, and descending order just negates that
					 // result.
					 Arrays.sort(runs,new Comparator()
				{
						public int compare(Object o1, Object o2) 
						{
							OLRunDescr m1 = (OLRunDescr) o1,m2 = (OLRunDescr) o2;
							int res=-1;
							if (m1.startdate>m2.startdate)
								res=1;
							else
							if (m1.startdate==m2.startdate)	
								res=0;
							if (rundirectiondown)	
								return(res);
							else
								return(-res);
						}
 				}); 	  
	 	  break;
	 }
	}
       // A full data change also clears the table's selection. The selection listener then
       // disables Cancel, Stop and Inspect.
       runstablemodel.fireTableDataChanged();
       jScrollPaneCurrent.repaint();
      
      
      }
		
	 /**
	  * Same header marking as ReSortRunners, using cursortcol and directiondown. It then sorts
	  * jobs in place, which also reorders bigtable or smalltable. Column 0 and columns from 7 up
	  * leave the order unchanged.
	  */
	 public void ReSortResults()
      {
      
       	for(int idx=0; idx < fjobstable.getColumnCount() ; idx++) 
		{
			Renderer myrend=getRenderer(idx,fjobstable);
			if(myrend!=null)
			{
			  if ((idx==cursortcol)&&(idx!=0))
			  {
				  myrend.setBackground(new Color(200,255,200));
				  if (directiondown)
						myrend.setIcon(new ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/sendup12.gif")));
				  else
						myrend.setIcon(new ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/senddown12.gif")));
				}
				else
				{
					myrend.setBackground(Color.lightGray);
					myrend.setIcon(null);
				}
			}
			else
				System.out.println("Null renderer "+idx);
		}
      
       if(jobs!=null)
		   switch(cursortcol)
		 {
		  case 1://username
		  			// String.compareTo on user names, negated for descending order.
		  			Arrays.sort(jobs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLJobDescr m1 = (OLJobDescr) o1,m2 = (OLJobDescr) o2;
							int res=m1.user.compareTo(m2.user);
							if (directiondown)
								return(res);
							else
								return(-res);
	 					}
 					});
	      		break;
	      case 2://description
					Arrays.sort(jobs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLJobDescr m1 = (OLJobDescr) o1,m2 = (OLJobDescr) o2;
							int res=m1.description.compareTo(m2.description);
							if (directiondown)
								return(res);
							return(-res);
	 					}
 					});
		  		break;
	      
	      // Columns 3 and 4 share one status order. A row with isok set ranks above one without;
	      // on a tie stopped ranks higher, then aborted. For example, an ok row sorts after a
	      // failed one in ascending order.
	      case 3://status: ok, stopped, aborted
	      case 4:
					 Arrays.sort(jobs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							int ret=0;
							OLJobDescr m1 = (OLJobDescr) o1,m2 = (OLJobDescr) o2;
							if(m1.isok!=m2.isok)
							{
							if(m1.isok)
								ret=1;
							else
								ret=-1;
							}
							else
							if(m1.stopped!=m2.stopped)
							{
							if(m1.stopped)
								ret=1;
							else
								ret=-1;
							}
							else
							if(m1.aborted!=m2.aborted)
							{
							if(m1.aborted)
								ret=1;
							else
								ret=-1;
							}
							
							if (directiondown)	
								return(ret);
							else
								return(-ret);
	 					}
 					});
		  		break;
	      
	      case 5: //date
					 // Ready dates compare as -1, 0 or 1, so no subtraction is involved.
					 Arrays.sort(jobs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLJobDescr m1 = (OLJobDescr) o1,m2 = (OLJobDescr) o2;
            				int res=-1;
							if (m1.readydate>m2.readydate)
								res=1;
							else
							if (m1.readydate==m2.readydate)	
								res=0;
							if (directiondown)	
								return(res);
							else
								return(-res);
						}
 					

				});
	      	 	  
	      	break;
	      
	      case 6: // run duration (ready date minus start date)
	      		// Compares run durations (ready minus start). For example, ready 500 / start 100
	      		// against ready 300 / start 200 gives 400 - 100 = 300, placing the first row later
	      		// in ascending order.
	      		Arrays.sort(jobs,new Comparator()
				{
                        public int compare(Object o1, Object o2) 
						{
							OLJobDescr m1 = (OLJobDescr) o1,m2 = (OLJobDescr) o2;
            				if (directiondown)
            					return((int)(m1.readydate - m2.readydate -(m1.startdate-m2.startdate)));
            				else
            					return(-((int)(m1.readydate - m2.readydate -(m1.startdate-m2.startdate))));
	 					}
 					});
	      		break;
          }
	 // Makes the model reread jobs in its new order. This also clears the selection, which
	 // disables Download and Delete through the listener.
	 fjobstablemodel.fireTableDataChanged();
     jScrollPaneFinished.repaint();
        
      }
      
/**
 * Widgets created in initComponents. The constructor, RefreshFields and PrepareUserGraphs update
 * them by these names.
 */
private JTextField BigPort;
private JTextField BigServer;
private JTextField BigUser;
private JLabel ColText;
private JLabel ConHits;
private JLabel ConPeak;
private JLabel LOCK;
private JLabel Queuelimit;
private JLabel RunnerCount;
private JLabel TotJobs;
private JLabel VERSION;
private JButton jButtonAbortJob;
private JButton jButtonClose;
private JButton jButtonDelete;
private JButton jButtonDownload;
private JButton jButtonHelp;
private JButton jButtonRefresh;
private JButton jButtonStopJob;
private JButton jButtonViewJob;
private JCheckBox jCBAdmin;
private JCheckBox jCBDelete;
private JCheckBox jCBView;
private JLabel jLabel1;
private JLabel jLabel10;
private JLabel jLabel11;
private JLabel jLabel111;
private JLabel jLabel12;
private JLabel jLabel13;
private JLabel jLabel14;
private JLabel jLabel2;
private JLabel jLabel3;
private JLabel jLabel4;
private JLabel jLabel5;
private JLabel jLabel6;
private JLabel jLabel7;
private JLabel jLabel71;
private JLabel jLabel8;
private JLabel jLabel9;
private JLabel jLabelText1;
private JLabel jLabelText2;
private JLabel jLabelText3;
private JLabel jLabelText4;
private JLabel jLabelText5;
private JLabel jLabelWelcome;
private JCheckBox jOnlyUser;
private JPanel jPanel1;
private JPanel jPanel10;
private JPanel jPanel11;
private JPanel jPanel111;
private JPanel jPanel12;
private JPanel jPanel13;
private JPanel jPanel14;
private JPanel jPanel15;
private JPanel jPanel16;
private JPanel jPanel17;
private JPanel jPanel18;
private JPanel jPanel19;
private JPanel jPanel2;
private JPanel jPanel20;
private JPanel jPanel21;
private JPanel jPanel22;
private JPanel jPanel23;
private JPanel jPanel24;
private JPanel jPanel27;
private JPanel jPanel28;
private JPanel jPanel29;
private JPanel jPanel3;
private JPanel jPanel30;
private JPanel jPanel31;
private JPanel jPanel32;
private JPanel jPanel34;
private JPanel jPanel35;
private JPanel jPanel36;
private JPanel jPanel37;
private JPanel jPanel4;
private JPanel jPanel5;
private JPanel jPanel6;
private JPanel jPanel7;
private JPanel jPanel8;
private JPanel jPanel9;
private JPanel jPanelCOL1;
private JPanel jPanelCOL2;
private JPanel jPanelCOL3;
private JPanel jPanelCOL4;
private JPanel jPanelCOL5;
private JPanel jPanelWelcome;
private JProgressBar jProgressBar1;
private JProgressBar jProgressBarRunner;
private JScrollPane jScrollPane1;
private JScrollPane jScrollPaneCurrent;
private JScrollPane jScrollPaneFinished;
private JPanel jServerParameters;
private JPanel jServerParameters1;
private JTabbedPane jTabbedPane1;
private JTextArea jTextWelcome;

}
