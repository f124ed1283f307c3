/*
 * Shows a dialog with a live status table of remote workstations, built by parsing a
 * keyword-per-line text report held by the owning MyRemoteQueue. The constructor starts a
 * background thread whose run loop calls mywait once a second. Each call posts a tick to the Swing
 * event thread, which counts countval down while the auto-refresh box is checked. At zero it calls
 * RefeshInspector, which asks the owner to refresh, reparses the report into thews with
 * PrepareWSFromString, and re-sorts it with ReSortResults before the table model is told to
 * redraw. Closing only sets finished; the background loop then sees it and calls RealClose to hide
 * and dispose the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements Runnable so its own run method is the body of the timer thread created in the
 * constructor.
 */
public class CurrentSolutionDisplay extends JDialog implements Runnable {

	/**
	 * Set by the close button, the window close box and a failed refresh; the run loop stops on it
	 * and then disposes the dialog.
	 */
	public boolean finished = false;
	public boolean isunderway = false;
	/**
	 * Seconds left before the next automatic refresh; the checkbox, the refresh button and each
	 * automatic refresh reset it to 10.
	 */
	public int countval = 10; 
	public JTable wsstable;

	public WSTableModel wsstablemodel;
	public WSBarRenderer wsbarrenderer;
	public MyIntegerRenderer myintegerrenderer;

	public Thread mythread;
	
	/**
	 * The sx and sy arguments are used only when both exceed 200; otherwise the 600 by 400 set by
	 * resize stays, so sx=150 leaves the dialog at 600 by 400.
	 */
	public CurrentSolutionDisplay(JDialog parent, boolean modal,String thetitle, int sx, int sy) {
		super(parent, modal);
		// The thread starts before any component exists; its first tick is posted only after a
		// one-second wait.
		mythread = new Thread(this);
		mythread.start();
		if (parent != null) {
			if (parent instanceof MyRemoteQueue) owner = (MyRemoteQueue) parent;
			Rectangle rect = new Rectangle();
			rect = parent.getBounds();
			// Places the dialog 20 pixels right of and below the parent, though centerScreen later
			// moves it again.
			rect.translate(20, 20);
			setBounds(rect);
		}
		
		initComponents();

		resize(600, 400);	// default...
		// Must run before the first ReSortResults, because the NbrWs line in the report is what
		// creates the thews array that sorting works on.
		PrepareWSFromString(owner.remoteunderwaystring);	

		jTextFieldCount.setEnabled(jCheckBox1.isSelected());

		if (thetitle != null) this.setTitle(thetitle);
		wsstablemodel = new WSTableModel(this);
		wsbarrenderer = new WSBarRenderer(this);
		myintegerrenderer = new MyIntegerRenderer(this);
		// following is here so we don't need to assign each barrenderer to each column
		wsstable = new JTable( wsstablemodel ) {
			// column 1 shows bars, the other known columns show integers
				public TableCellRenderer getCellRenderer(int row, int column){
					// Columns 0, 2, 3 and 4 draw integers, column 1 draws bars, and any further
					// column falls back to the table default.
					switch (column) {
					case 0:
					case 2:
					case 3:
					case 4:
						return myintegerrenderer;
					case 1:
						return wsbarrenderer;
					default: return super.getCellRenderer(row, column);
					}
				}
		};
		
		// With reordering off, view column indices equal model indices, which the renderer switch
		// and cursortcol both rely on.
		wsstable.getTableHeader().setReorderingAllowed(false);
		wsstable.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {         
            	// Single clicks are ignored; only a double-click (click count 2 or more) changes
            	// the sort.
            	if (e.getClickCount() < 2) return;
            	Point pt = e.getPoint();
            	int col = wsstable.getTableHeader().columnAtPoint(pt);
                TableColumn column = wsstable.getColumnModel().getColumn(col);
                // Double-clicking the current sort column flips direction, while a new column
                // keeps the current direction: sorted down on column 2, double-click 2 gives up,
                // then double-click 3 stays up.
                if (cursortcol == col) directiondown = directiondown ? false : true; 
                cursortcol = col;
            	ReSortResults();
            }
        });
		jScrollPane1.setViewportView(wsstable);
		wsstable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// Sizes the bar column from the dialog width at this point, before the optional setSize
		// below.
		SetFinishedTableColumns();

		
		if (sx > 200 && sy > 200) this.setSize(sx,sy);
		// Header renderers must exist before ReSortResults, which fetches them through getRenderer
		// and prints "Null renderer" for any column without one.
		initHeaderRenderers();
		// first time...
		ReSortResults();

		// Runs after the final sizing so centering uses the real bounds.
		centerScreen();		
	}
	
    public void centerScreen() 
    {
      // For a 1920 by 1080 screen and a 600 by 400 dialog the location becomes (660, 340).
      Dimension dim = getToolkit().getScreenSize();
      Rectangle abounds = getBounds();
      setLocation((dim.width - abounds.width) / 2,
                  (dim.height - abounds.height) / 2);
    }
		
	/**
	 * Returns null when no header renderer was set on the column, since TableColumn has none by
	 * default.
	 */
	private Renderer getRenderer(int aColumnIdx) {
		TableColumn column = wsstable.getColumnModel().getColumn(aColumnIdx);
		return (Renderer) column.getHeaderRenderer();
	}


	/**
	 	* Renderer for the table column headers
	 	*/
	private static final class Renderer extends DefaultTableCellRenderer  {
	
	  	Renderer(CurrentSolutionDisplay currentSolutionDisplay, JTableHeader aTableHeader) {
	    	super();
	    	display = currentSolutionDisplay;
	    	setHorizontalAlignment(JLabel.CENTER);
	    	setForeground(aTableHeader.getForeground());
	    	setBackground(aTableHeader.getBackground());
	    	setBorder(new BevelBorder(BevelBorder.RAISED));
	    	fTableHeader = aTableHeader;
	  	}
	
	  	public Component getTableCellRendererComponent(JTable aTable, 
	                                               	 Object aValue,
	                                                 boolean aIsSelected, 
	                                                 boolean aHasFocus, 
	                                                 int aRowIdx, 
	                                                 int aColumnIdx) {
	    	// A null header value keeps whatever text the renderer already had.
	    	if (aValue != null) {
	    		setText(aValue.toString());
	    	}
	    	setFont(fTableHeader.getFont());
	    	return this;
	  	}      
	
	  	JTableHeader            fTableHeader;
	  	private final CurrentSolutionDisplay display;
	}

	/**
	 * Installs a fresh Renderer on every column present at this moment.
	 */
	private void initHeaderRenderers() {
		for (int idx = 0; idx < wsstable.getColumnCount(); ++idx){
			TableColumn column = wsstable.getColumnModel().getColumn(idx);
			column.setHeaderRenderer(new Renderer(this,wsstable.getTableHeader()));
		}
	}

	/**
	 * Shifting right by one halves the width, so a 600-pixel dialog gives column 1 a width of 300.
	 */
	public void SetFinishedTableColumns() {
		//try to adjust cell
		wsstable.getColumnModel().getColumn(1).setPreferredWidth(this.getWidth()>>1);
		wsstable.getColumnModel().getColumn(1).setWidth(this.getWidth()>>1);
	}	
	
	/**
	 * Runs on the event thread from both the refresh button and the timer tick. A result of 0 from
	 * the owner is taken as success and reloads the table. Any other value unchecks auto-refresh
	 * and sets finished, which ends the timer loop and closes the dialog.
	 */
	public void RefeshInspector(boolean fromthread) {
		int val = owner.RefreshJob(this);
		if (val == 0) {
			PrepareWSFromString(owner.remoteunderwaystring);	
			ReSortResults();
		}
		else {
			// failed, stop sheduling stuff....
			jCheckBox1.setSelected(false);
			finished = true;	// also stops sheduling...
		}
	}

	public int WS;
	public int age;
	public int generation;
	public int maxage;
	/**
	 * curinit and maxinit start at -2 so the init progress panel stays hidden until both are
	 * reported; unlike WS, age and maxage they are not reset on each parse.
	 */
	public int curinit = -2;
	public int maxinit = -2;
	/**
	 * Rebuilt on every NbrWs line with index equal to ID. WS lines index it by position, so they
	 * must follow NbrWs in the same text, before any sort reorders it.
	 */
	public RemoteWS thews[];
	public MyRemoteQueue owner;
	
	/**
	 * Index of the sorted column, shown highlighted in the header.
	 */
	public int cursortcol = 0;			// hilighted sort order
	public boolean directiondown = true;		// sort direction
	
	
	public String versionstr = new String("OL exec version N/A");

	public Color greencolor = new Color(0,200,0);
	public Color bluecolor = new Color(50,50,255);
	public Color darkbluecolor = new Color(180,180,255);
	public Color brightred = new Color(255,200,200);

	// parses the server status text, one keyword per line
	public void PrepareWSFromString(String instr) {
		WS = 0;
		maxage = 0;
		age = 0;
		if (instr == null) return;
		Reader r = new StringReader(instr);
		StreamTokenizer st = new StreamTokenizer(r);
		// Makes line ends into tokens so each keyword's line can be finished or skipped on its
		// own.
		st.eolIsSignificant(true);
		// Character 34 is the double quote, so quoted text comes back whole in sval, as
		// RunnerVersion expects.
		st.quoteChar(34);
		try {
			for(;;) {
				switch(st.nextToken()) {
				case StreamTokenizer.TT_WORD:
					String idname = st.sval;
					if(idname.compareTo("Age") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							{System.out.println("Unable to decode Age");continue;}
						age = (int) st.nval;
						jTextAge.setText(""+age);
					}
					else 
					if(idname.compareTo("Generation") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							{System.out.println("Unable to decode Generation");continue;}
						generation = (int) st.nval;
						// A generation of -1 marks the init phase, shown as INIT with the progress
						// panel visible.
						if (generation == -1) {
							jTextGen.setText("INIT");
							jPanelInit.setVisible(true);
						}
						else {
							jTextGen.setText(""+generation);
							jPanelInit.setVisible(false);
						}
					}
					else 
					if(idname.compareTo("NbrWs") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							{System.out.println("Unable to decode NbrWs");continue;}
						// Only a non-negative number is accepted, so "NbrWs 3" makes three
						// RemoteWS objects with IDs 0 to 2, and "NbrWs x" is skipped.
						if (st.ttype != StreamTokenizer.TT_NUMBER || st.nval < 0 || st.nval >= Integer.MAX_VALUE)
							{System.out.println("Unable to decode NbrWs");continue;}
						WS = (int) st.nval;
						// A new array drops all values from the previous report, so each refresh
						// rebuilds every row.
						thews = new RemoteWS[WS];
						for (int k = 0; k < WS; k++) {
							thews[k] = new RemoteWS();
							thews[k].ID = k;
						}
						jTextWS.setText(""+WS);
					}
					else 
					if(idname.compareTo("MaxAge") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							{System.out.println("Unable to decode MaxAge");continue;}
						maxage = (int) st.nval;
					}
					else 
					if(idname.compareTo("CurInit") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							{System.out.println("Unable to decode CurInit");continue;}
						curinit = (int) st.nval;
					}
					else 
					if(idname.compareTo("RunnerVersion") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							continue;
						if (st.sval != null && st.sval.length() > 0){
							versionstr = new String(st.sval);
							jLabelVersion.setText("Remote Exec Version "+versionstr);
						}
					}
					else 
					if(idname.compareTo("MaxInit") == 0) {
						st.nextToken();
						if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
							{System.out.println("Unable to decode MaxInit");continue;}
						maxinit = (int) st.nval;
					}
					else 
					if(idname.compareTo("WS") == 0) {
						// This is where the work is done...
						// columns after the keyword: id, men, ops, ideal, cycle, peak, total work, lead
						int curcol = 0, WSID = -1;
						// The current token is still the WS keyword, so column 0 does nothing and
						// column 1 is the id. "WS 2 3 ..." sets WSID=2 and Men=3. Tokens past
						// column 8 are ignored, as is the whole line when the id is outside 0 to
						// WS-1.
						do {
							switch (curcol) {
							case 1 : {
								WSID = (int)st.nval;
							}break;
							case 2: {if (WSID  >= 0 && WSID < WS) thews[WSID].Men = (int)st.nval;}break;
							case 3: {if (WSID  >= 0 && WSID < WS) thews[WSID].Ops = (int)st.nval;}break;
							case 4: {if (WSID  >= 0 && WSID < WS) thews[WSID].Ideal = (int)st.nval;}break;
							case 5: {if (WSID  >= 0 && WSID < WS) thews[WSID].Cycle = (int)st.nval;}break;
							case 6: {if (WSID  >= 0 && WSID < WS) thews[WSID].Peak = (int)st.nval;}break;
							case 7: {if (WSID  >= 0 && WSID < WS) thews[WSID].TotWrk = (int)st.nval;}break;
							case 8: {if (WSID  >= 0 && WSID < WS) thews[WSID].Lead = (int)st.nval;}break;
							}
							curcol++;
							st.nextToken();
						} while (st.ttype != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF);
					}
					// line done... skip the rest
					
					if(st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
						continue;

					// if error, skip until EOL
					do st.nextToken(); 
						while(st.ttype != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF);
					continue;
					
				// Breaks out of the switch, and the break after it leaves the loop. Reaching EOF
				// is the only normal exit, since StreamTokenizer keeps returning EOF once the
				// input ends.
				case StreamTokenizer.TT_EOF:
					break;
				default:
					continue;
				}
				break;
			}
		} catch(IOException e) {
			System.out.println("Exception in tokenizer");
		}
		
		// Replaces the bare age set during parsing with "age / maxage", for example "12 / 50".
		jTextAge.setText(""+age+" / "+maxage);
		
		// Each workstation's CalcMax runs only once every WS line has been read.
		for (int k = 0; k < WS; k++) thews[k].CalcMax();
		// The panel stays shown only during init with maxinit above 0 and curinit from 0 to
		// maxinit, for example "30 of 120". The else branch never makes it visible itself; that
		// comes from the Generation -1 line.
		if (generation != -1 || maxinit <= 0 || curinit < 0 || curinit > maxinit) {
			jPanelInit.setVisible(false);
		}
		else {
			// set and show...
			jProgressPop.setMaximum(maxinit);
			jProgressPop.setValue(curinit);
			jLabelPop.setText(""+curinit+" of "+maxinit);
			jLabelPop.repaint();
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		// Puts the status strip at the top, the controls at the bottom and the scroll pane in the
		// center; the constructor adds the table to the scroll pane later.
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jTextAge = new JTextField();
		jLabel2 = new JLabel();
		jTextGen = new JTextField();
		Workstations = new JLabel();
		jTextWS = new JTextField();
		jPanel3 = new JPanel();
		jPanelInit = new JPanel();
		jLabelPop = new JLabel();
		jProgressPop = new JProgressBar();
		jPanel2 = new JPanel();
		jCheckBox1 = new JCheckBox();
		jTextFieldCount = new JTextField();
		jButtonClose = new JButton();
		jButtonRefresh = new JButton();
		jLabelVersion = new JLabel();
		jButtonHelp = new JButton();
		jScrollPane1 = new JScrollPane();

		// Closing the window only raises the flag; the timer thread disposes the dialog within
		// about a second.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jPanel1.setBackground(new Color(51, 0, 204));
		jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
		jLabel1.setForeground(new Color(255, 255, 255));
		jLabel1.setText("Age");
		jPanel1.add(jLabel1);

		jTextAge.setEditable(false);
		jTextAge.setHorizontalAlignment(JTextField.CENTER);
		jTextAge.setText("0");
		jTextAge.setMinimumSize(new Dimension(50, 20));
		jTextAge.setPreferredSize(new Dimension(80, 20));
		jPanel1.add(jTextAge);

		jLabel2.setForeground(new Color(255, 255, 255));
		jLabel2.setText("Generation");
		jPanel1.add(jLabel2);

		jTextGen.setEditable(false);
		jTextGen.setHorizontalAlignment(JTextField.CENTER);
		jTextGen.setText("0");
		jTextGen.setMinimumSize(new Dimension(50, 20));
		jTextGen.setPreferredSize(new Dimension(50, 20));
		jPanel1.add(jTextGen);

		Workstations.setForeground(new Color(255, 255, 255));
		Workstations.setText("Workstations");
		jPanel1.add(Workstations);

		jTextWS.setEditable(false);
		jTextWS.setHorizontalAlignment(JTextField.CENTER);
		jTextWS.setText("0");
		jTextWS.setMinimumSize(new Dimension(50, 20));
		jTextWS.setPreferredSize(new Dimension(50, 20));
		jPanel1.add(jTextWS);

		jPanel3.setPreferredSize(new Dimension(40, 10));
		jPanel3.setOpaque(false);
		jPanel1.add(jPanel3);

		// With a null layout the label and the progress bar share the same 120 by 25 bounds. Swing
		// paints the first-added child last, so the label text appears over the bar.
		jPanelInit.setLayout(null);

		jPanelInit.setPreferredSize(new Dimension(120, 26));
		jPanelInit.setOpaque(false);
		jLabelPop.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelPop.setText("N/A");
		jPanelInit.add(jLabelPop);
		jLabelPop.setBounds(0, 0, 120, 25);

		jProgressPop.setForeground(new Color(255, 204, 0));
		jProgressPop.setValue(50);
		jProgressPop.setBorder(new LineBorder(new Color(204, 204, 255), 2));
		jProgressPop.setPreferredSize(new Dimension(100, 14));
		jPanelInit.add(jProgressPop);
		jProgressPop.setBounds(0, 0, 120, 25);
		jPanel1.add(jPanelInit);

		getContentPane().add(jPanel1, BorderLayout.NORTH);

		jPanel2.setBorder(new BevelBorder(BevelBorder.RAISED));
		// The ten seconds come from countval resetting to 10 and mywait ticking once a second.
		jCheckBox1.setText("Refresh every 10 seconds");
		jCheckBox1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jCheckBox1ActionPerformed(evt);
			}
		});

		jPanel2.add(jCheckBox1);

		jTextFieldCount.setEditable(false);
		jTextFieldCount.setForeground(new Color(255, 0, 0));
		jTextFieldCount.setHorizontalAlignment(JTextField.CENTER);
		jTextFieldCount.setText("0");
		jTextFieldCount.setMinimumSize(new Dimension(40, 20));
		jTextFieldCount.setPreferredSize(new Dimension(40, 20));
		jPanel2.add(jTextFieldCount);

		jButtonClose.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
		jButtonClose.setText("Close");
		jButtonClose.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButtonClose.setMaximumSize(new Dimension(100, 26));
		jButtonClose.setMinimumSize(new Dimension(100, 26));
		jButtonClose.setPreferredSize(new Dimension(100, 26));
		jButtonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonCloseActionPerformed(evt);
			}
		});

		jPanel2.add(jButtonClose);

		jButtonRefresh.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
		jButtonRefresh.setText("Refresh");
		jButtonRefresh.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButtonRefresh.setMaximumSize(new Dimension(100, 26));
		jButtonRefresh.setMinimumSize(new Dimension(100, 26));
		jButtonRefresh.setPreferredSize(new Dimension(100, 26));
		jButtonRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRefreshActionPerformed(evt);
			}
		});

		jPanel2.add(jButtonRefresh);

		jLabelVersion.setFont(new Font("Dialog", 0, 10));
		jLabelVersion.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelVersion.setText("Remote Exec Version");
		jLabelVersion.setMaximumSize(new Dimension(160, 14));
		jLabelVersion.setPreferredSize(new Dimension(160, 14));
		jLabelVersion.setHorizontalTextPosition(SwingConstants.LEADING);
		jPanel2.add(jLabelVersion);

		jButtonHelp.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
		jButtonHelp.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButtonHelp.setMaximumSize(new Dimension(26, 26));
		jButtonHelp.setMinimumSize(new Dimension(26, 26));
		jButtonHelp.setPreferredSize(new Dimension(26, 26));
		jButtonHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonHelpActionPerformed(evt);
			}
		});

		jPanel2.add(jButtonHelp);

		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		getContentPane().add(jScrollPane1, BorderLayout.CENTER);

		pack();
	}

	/**
	 * The help page is opened by the owner's own owner, not by this dialog.
	 */
	private void jButtonHelpActionPerformed(ActionEvent evt) {
		owner.owner.ShowHelpPage("HowTo\\ServerInspect.htm");
	}

	/**
	 * First styles the headers: the sort column gets a light green background and an arrow icon
	 * that depends on directiondown, and the rest turn light gray. It then sorts thews in place by
	 * the chosen column, so row order in the model follows the array.
	 */
	public void ReSortResults() {

		// assume cursortcol, directiondown
		for (int idx = 0; idx < wsstable.getColumnCount(); ++idx){
			Renderer myrend = getRenderer(idx);
			if (myrend != null) {
				if (idx != cursortcol) {
					myrend.setBackground(Color.lightGray);
					myrend.setIcon(null);
				}
				else {
					myrend.setBackground(new Color(200,255,200));
					if (directiondown)
						myrend.setIcon(new ImageIcon(getClass().getResource("/Gifs/sendup12.gif")));
					else
						myrend.setIcon(new ImageIcon(getClass().getResource("/Gifs/senddown12.gif")));
				}
			}
			else {System.out.println("Null renderer " + idx);}
		}
		
		switch (cursortcol) {
		case 0 : // SWS ID
			Arrays.sort(thews,new Comparator() {
				public int compare(Object o1, Object o2) {
					int diff = 0;
					RemoteWS m1 = (RemoteWS) o1;
					RemoteWS m2 = (RemoteWS) o2;
					// Subtraction gives the ordering directly; IDs run from 0 to WS-1, so the
					// difference stays small.
					if (directiondown) 	diff = m1.ID - m2.ID;
					else
										diff = m2.ID - m1.ID;
					return diff;
				}
			});
			break;
		case 1 : // lead relative to cycle
			Arrays.sort(thews,new Comparator() {
				public int compare(Object o1, Object o2) {
					float diff = 0;
					RemoteWS m1 = (RemoteWS) o1;
					RemoteWS m2 = (RemoteWS) o2;
					// Rows with a zero cycle go last in both directions, and two such rows compare
					// equal. Otherwise lead divided by cycle is compared, so Lead 30 over Cycle 60
					// gives 0.5, which comes before Lead 20 over Cycle 20 at 1.0 when sorting
					// down.
					if (m1.Cycle == 0 || m2.Cycle == 0) // fail, keep such rows last
						return (m1.Cycle == 0 ? 1 : 0) - (m2.Cycle == 0 ? 1 : 0);
					float diff1 = (float) m1.Lead / m1.Cycle;
					float diff2 = (float) m2.Lead / m2.Cycle;
					if (directiondown) 
					{
						if (diff1 > diff2) diff = 1;
						else
						if (diff1 == diff2) diff = 0;
						else
							diff = -1;
					}
					else
					{					
						if (diff1 > diff2) diff = -1;
						else
						if (diff1 == diff2) diff = 0;
						else
							diff = 1;
					}					
					return (int)diff;
				}
			});
			break;
		case 2 : // Total work
			Arrays.sort(thews,new Comparator() {
				public int compare(Object o1, Object o2) {
					int diff = 0;
					RemoteWS m1 = (RemoteWS) o1;
					RemoteWS m2 = (RemoteWS) o2;
					if (directiondown) 	diff = m1.TotWrk - m2.TotWrk;
					else
										diff = m2.TotWrk - m1.TotWrk;
					return diff;
				}
			});
			break;
		case 3 :	// Lead
			Arrays.sort(thews,new Comparator() {
				public int compare(Object o1, Object o2) {
					int diff = 0;
					RemoteWS m1 = (RemoteWS) o1;
					RemoteWS m2 = (RemoteWS) o2;
					if (directiondown) 	diff = m1.Lead - m2.Lead;
					else
										diff = m2.Lead - m1.Lead;
					return diff;
				}
			});
			break;
		case 4 :	// cycle time 
			Arrays.sort(thews,new Comparator() {
				public int compare(Object o1, Object o2) {
					int diff = 0;
					RemoteWS m1 = (RemoteWS) o1;
					RemoteWS m2 = (RemoteWS) o2;
					if (directiondown) 	diff = m1.Cycle - m2.Cycle;
					else
										diff = m2.Cycle - m1.Cycle;
					return diff;
				}
			});
			break;
		}
		// force table to refresh if need be...
		wsstablemodel.fireTableDataChanged();
		jScrollPane1.repaint();
	}	
	
	/**
	 * Any toggle restarts the countdown at 10; manual refresh is disabled while auto-refresh is
	 * on.
	 */
	private void jCheckBox1ActionPerformed(ActionEvent evt) {
		countval = 10;
		jTextFieldCount.setText(""+countval);
		jTextFieldCount.setEnabled(jCheckBox1.isSelected());
		jButtonRefresh.setEnabled(!jCheckBox1.isSelected());
	}

	/**
	 * The counter is reset both before and after the refresh, so the display shows 10 once the
	 * refresh returns.
	 */
	private void jButtonRefreshActionPerformed(ActionEvent evt) {
		countval = 10;
		jTextFieldCount.setText(""+countval);
		RefeshInspector(false);
		countval = 10;
		jTextFieldCount.setText(""+countval);
	}

	/**
	 * Only raises the flag; RealClose runs later from the timer thread.
	 */
	private void jButtonCloseActionPerformed(ActionEvent evt) {
		finished = true;
	}
	
	/**
	 * Called at the end of run, on the timer thread rather than the event thread.
	 */
	public void RealClose()
	{
		finished = true;
		this.setVisible(false);
		dispose();
	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
		finished = true;
	}

	/**
	* @param args the command line arguments
	*/
	public static void main(String args[]) {
		new CurrentSolutionDisplay(null, true, "Empty", 600,400).show();
	}
	
	/**
	 * Synchronized because wait needs this object's monitor. The wait lasts up to one second and
	 * ends early on mywakeup. Each call posts at most one tick, and every UI change and refresh
	 * happens inside that tick on the event thread.
	 */
	public synchronized void mywait() { // needs to be called continously
		try {
			// one second tick
			wait(1000);
			if (finished) return;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (finished) return;
					// A refresh still open in a modal dialog is not started again.
					if (isunderway) return;
					if (!jCheckBox1.isSelected()) return;
					// Starting from 10, the tenth tick reaches 0, triggers the refresh and sets
					// the count back to 10.
					countval--;
					jTextFieldCount.setText(""+countval);
					if (countval <= 0) {
						isunderway = true;
						RefeshInspector(true);
						isunderway = false;
						countval = 10;
					}
				}
			});
		}
		catch (InterruptedException e) {
		}

	}

	/**
	 * Cuts the current one-second wait short; a tick is still posted unless finished is set.
	 */
	public synchronized void mywakeup() {
	        notify();
	}

	/**
	 * Loops one tick per pass until finished becomes true.
	 */
	public void run() {
	   while (!finished) {		// keep going, in a thread
			   mywait();	// do it, and wait for wakeup
	   }
	   RealClose();	// Time to kill it, from the same thread.
	}


	private JLabel Workstations;
	private JButton jButtonClose;
	private JButton jButtonHelp;
	private JButton jButtonRefresh;
	private JCheckBox jCheckBox1;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabelPop;
	private JLabel jLabelVersion;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanelInit;
	private JProgressBar jProgressPop;
	private JScrollPane jScrollPane1;
	private JTextField jTextAge;
	private JTextField jTextFieldCount;
	private JTextField jTextGen;
	private JTextField jTextWS;

}
