package unnamed;
import TalbeNia.PositionStr;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import EvveTor.EvveTor_2;
import TalbeNia.TalbeNia_2;
import ServerAccess.RemotePriority;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.awt.Dimension;
import DataBaseAccess.DataBaseAccess_2;
import ZendaZa.ZendaZa_2;
import CalleDor.EditMix;
import ServerAccess.AccessPrivilege;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.StringTokenizer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.MenuEvent;
import CalleDor.OneModel;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterJob;
import java.util.Vector;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import EldeTia.BigTextEditor;
import java.awt.Color;
import java.io.FileReader;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.BufferedReader;
import java.io.Reader;
import java.util.List;

/**
 * The frame registers itself as drop target in the constructor, so drops on it reach drop and the
 * other listener methods below; settings shared between windows, such as window bounds, recent
 * files and dialog sizes, are read from and written back to superowner.
 */
public class MainProjectFrame extends JFrame 
implements DropTargetListener
{
	//variables
    public OLFullMixStr productmix;
    /**
     * Position structures: index 0 serves workstations and index 1 operators, matching the two
     * Edit Position Structure menu items; ReInitAll reloads both from the default files and a
     * tag-format load replaces them when the <POSITIONS0> or <POSITIONS1> section is present.
     */
    public PositionStr positionstr,oppositionstr;

    /**
     * Index of the Operators tab; initComponents adds the tabs in the order Operations (0),
     * Workstation (1), Operators (2), and these indexes are used throughout the class.
     */
    public final int operatortabid = 2;
    public boolean operatordirty;		/* the operator tab is 
                                         invalid because operators have changed */

    public                String version  = "3.2.1c";
    /**
     * Client type string handed to the server status dialog by ConnectToServer.
     */
    public                String CLIENTTYPE = "ODOLINE";
    /**
     * Text of the last SetUndo call, which also becomes the label of the Undo menu item.
     */
    public                String lastundostring="";
    /**
     * True only while variants are shown in implicit mode; SetVariantButton keeps it false in
     * explicit mode whatever is asked.
     */
    public boolean varianton=false;
    
    /**
     * Message written by CheckFullModel for the first failing operation, tagged CFM1 or CFM2; left
     * as it was when the model passes.
     */
    public String errorinmodel;
    
    /**
     * Size of the remote queue window; being static it is shared by all project windows and
     * updated each time a MyRemoteQueue window closes.
     */
    public static int remotesizex=600;
    public static int remotesizey=400;
    
    /**
     * Reset to 0 by SetVariantModel and ReInitAll.
     */
    public int selectedmodel=0;
    public final boolean POSITIONON=true;
    public final boolean USEDB=false;
    public static final boolean CANRUNREMOTE=true;

    /**
     * True while PrintLine, PrintWorkstation or PrintPrecedence is running, set back to false
     * before each of them returns.
     */
    public boolean iamprinting=false;

    /**
     * Variant mode: 0 for explicit variants, 1 for implicit (BOM) variants; set only through
     * SetVariantModel and written after the variant count in the legacy file.
     */
    public int variantmodel;
    
    public final boolean BIGDEBUG=false;
    /**
     * Same value as the 10240-character limit that both GetOneLine methods apply to one line.
     */
    public final int MAXLINESIZE=10240;
    public final int NBSLOT=3;		/* attributes in each level of a position string */
    public final boolean DEBUGMEM=false;
    
    public boolean isinitialized;	/* the product has been initialised */
	
    /**
     * True when the project is tied to a file on disk, so Save writes straight to filename; when
     * false the save prompts fall back to SaveFileAs.
     */
    public boolean isopen;
    public boolean ischanged;		/* the project has changed */
	
	/**
	 * Operation table: the store of operations, their times, stations, links and precedences that
	 * the views and the save and load code read and write.
	 */
	public jTableOperation   csvtab;

    /**
     * Views and tables for the tabs and dialogs; the constructor creates each with this frame as
     * owner before calling ReInitAll, which touches most of them.
     */
    public jPrecGraph        precgraph;
	public jOperGraph        opergraph;
	public jZoningGraph      zoninggraph;
	public jImpVariantTab     variantgraph;
	public jLinkOperation    lintab; 
	public jVariantTab       vartab;
    public jWorksTable       wortab;
	
    public jWSGraph          wsgraph;
    
    public boolean hadtoberepainted;
	
	/**
	 * Full path of the project file, or a placeholder such as "New Project" when there is none.
	 */
	public String filename;
	/**
	 * Name shown in titles and prompts, normally the part of filename after the last separator.
	 */
	public String shortfilename;
	
	public int lastgrprx,lastgrpry;
	public int printcount;
	
	/**
	 * Items of the Recent submenu with 16 slots; PrepareMenus fills one per entry of
	 * superowner.recentmenu and jMenuMultipleOpen finds the clicked entry by comparing against
	 * them.
	 */
	public JMenuItem MenuOpenX[];

    // undo/copy/paste
	public ODClipboard              ODClip;
	/**
	 * Undo stack of this window; ReInitAll and every non-undoable action (mode switches, emptying
	 * all workstations) clear it.
	 */
	public ODUndoDispatch           ODUndo;
    
	/**
	 * Search state, given starting values in the constructor.
	 */
	public int lastsearchind1,lastsearchind2;
	public boolean lastcasesearch;
	public String lastsearchstring;
	
	/**
	 * Progress and log window of the running load; the loaders write to it, so OpenFile,
	 * LoadProjectFromString and CreateNewProjectAndLoad create it before parsing starts.
	 */
	public jOpenProgress            myprog;
	
	/**
	 * Start-up banner, shown while the constructor runs and disposed before it returns.
	 */
	public ODBanner                 theodban;

	/**
	 * Values of the legacy file header: cycle time, max peak time and seed; the constructor sets
	 * 600, 800 and 5761, OpenFile2FromMemory reads them and SaveFile2Memory writes them back.
	 */
	public int orgCycleTime,orgMaxPeakTime,orgSeed;

    /**
     * Modal dialogs that are open; each is non-null only while its show() call runs, which lets
     * SetUndo forward the undo state to it.
     */
    public jChangeLink              mychangelink;
    public ChangeVariant            mychangevariant;
	public jCTMP                    mychangecycle;
	public SpringEmbedder           myspring;	/* the running untangle of jGrParam */
	
	/**
	 * Guard against overlapping loads: OpenFile2 refuses to start while it is true, and
	 * CreateNewProjectAndLoad sets it by hand around its own parse.
	 */
	public boolean                  loadbegin;
	/**
	 * Parse error flag of getValue and getValueDouble; each call clears it first, so it only
	 * describes the most recent parse and must be tested straight after it.
	 */
	public boolean interror;
	/**
	 * Memo text, author and version of the project; the legacy format saves them after the GA
	 * parameters, before the last '@' line.
	 */
	public String memotex,memoaut,memover;
	/**
	 * GA parameters kept on one line of the legacy format: spread value, increment flag, max fit
	 * percentage and stop flag.
	 */
	public double gaspreadvalue;
	public float maxfitpercentage;
	public boolean stopwhenallfits;
	/**
	 * Shared text buffer: SaveFile2Memory writes the project into it and OpenFile2 reads a whole
	 * file into it, so each use overwrites what was there before.
	 */
	public StringBuffer savefilemem;
	/**
	 * Scratch buffer reused by every Float2String call.
	 */
	public StringBuffer correctfloataff;
	/**
	 * Read position of GetOneLine(StringBuffer, StringBuffer) inside its source; every new parse
	 * resets it to 0 before its first line is read.
	 */
	public int currentposopen;
	/**
	 * Launcher created in the constructor; Optimize calls its startGA after snapshotting the
	 * project.
	 */
	public OlineLauncher olrun;
	public static int launcherruncount = 0;
    /**
     * Owner frame holding what is shared by all project windows: folders, recent files, dialog
     * sizes, server credentials, licence values and the clipboard.
     */
    public SuperMainProjectFrame superowner;
    /**
     * Identifier handed back to superowner.ReleaseProject when the window closes.
     */
    public int ProjectID;
	

    public boolean defaultoptiinc;
    public double orgdefaultmaxpt;
    /**
     * Native entry points; ShowHelpPage is called with help-relative paths such as "index.htm",
     * and SendTree2C receives the serialized variant tree together with a cookie and returns a
     * text reply that SendTree parses.
     */
    native public int SetupHelp(int helpid, String helpfile, String helpdir, String helpname);
    native public int ShowHelpPage(String helpfile);
    native public String SendTree2C(String commands, int cookie);
    /**
     * Imageable offsets and size of the default page, stored by PrintLine for the drawing code
     * such as DrawHeader.
     */
    public int xdecal,ydecal;
    public int printheight,printwidth;
    /**
     * False until the constructor's last step; the resize, move, activation and tab-change
     * handlers ignore events before that, because the views they touch may not exist yet.
     */
    public boolean constructorfinished;
    /**
     * Public handle to the private Workstation tab panel, set in the constructor.
     */
    public JPanel jWSGraphPanePtr;
    /**
     * Set when an external program held this project; OpenFile2 then restores the saved names,
     * title and open state below when a .tmp result is loaded.
     */
    public boolean extprogwasmodal=false;
    private JMenuItem jMenuPreferences1;
    private JMenuItem jMenuItemConsole;
    private JMenu jMenuOperator;
    private JMenuItem jMenuChangeOperators;
    private JTabbedPane jMainTabbedPane;
    private JPanel jDownPanel;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jWSOperatorsPane;
    private JPanel jPrecedencePane;
    private JPanel jWSGraphPane;
    /**
     * Status line at the bottom; a non-editable text field whose text color SetFooter chooses.
     */
    private JTextField jLabelFooter;
    private JLabel jLabel5;
    private JMenu jMenuTab;
    private JMenu jMenuEdit;
    private JMenuItem jMenuCut;
    private JMenuItem jMenuCopy;
    private JMenuItem jMenuPaste;
    private JMenuItem jMenuVariant;
    private JMenuItem jMenuViewName;
    private JMenuItem jMenuViewCode;
    private JMenuItem jMenuUndo;
    private JMenuItem jMenuItemWorkstation;
    private JMenuItem jMenuItemOperation;
    private JMenuItem jMenuMemo;
    private JMenuItem jMenuLineInfo;
    private JMenuItem jMenuPreferences;
    private JMenuItem jMenuItemOperators;
    private JMenuItem jMenuSelectAll;
    private JMenu jMenuRecent;
    private JMenuItem jMenuItemClose;
    private JSeparator jSeparator4;
    private JMenuItem jMenuGenerateWSReport;
    private JMenuItem jMenuPutDataInClip;
    private JMenuItem jMenuGetDataFromClip;
    private JMenuItem jMenuOptimize;
    private JMenu jMenuExternal;
    private JMenuItem jMenuICTMPdial;
    private JMenuItem jMenuItemCHMP;
    private JMenuItem jMenuPrintLine;
    private JMenuItem jMenuPrinWS;
    private JMenuItem jMenuprint;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JMenuItem jMenuItemSaveProjectAs;
    private JMenuItem jMenuItemSaveProject;
    private JSeparator jSeparator7;
    private JSeparator jSeparator8;
    private JMenuItem jMenuItemOpenProject;
    private JMenuItem jMenuItemNewProject;
    private JMenuItem jMenuItem1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator9;
    private JMenuItem jMenuItemQuit;
    private JMenu jMenuFile;
    private JMenu jMenuView;
    private JMenu jMenuLine;
    private JMenu jMenuHelp;
    private JSeparator jSeparator28;
    private JMenu jMenuVarTot;
    private JSeparator jSeparator29;
    private JMenuItem jMenuZoning;
    private JMenuItem jMenuSelectNextStat;
    private JMenuItem jMenuSelectPreviousStat;
    private JMenuItem jMenuSelectNextStatOp;
    private JMenuItem jMenuSelectPreviousStatOp;
    private JMenuItem jMenuDatabase;
    private JSeparator jSeparator22;
    private JSeparator jSeparator31;
    private JSeparator jSeparator32;
    private JMenuItem jMenuItemSearchHelp;
    private JMenuItem jMenuItemSearch;
    private JSeparator jSeparator19;
    private JSeparator jSeparator20;
    private JMenuItem jMenuItemDuplicate;
    private JSeparator jSeparator21;
    private JSeparator jSeparator23;
    private JSeparator jSeparator24;
    private JSeparator jSeparator25;
    private JSeparator jSeparator18;
    private JSeparator jSeparator15;
    private JSeparator jSeparator10;
    private JSeparator jSeparator11;
    private JSeparator jSeparator12;
    private JSeparator jSeparator13;
    private JSeparator jSeparator14;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuViewNumber;
    private JMenuItem jMenuViewPosition;
    
    /**
     * Names, title and open state kept while an external program works on the project, put back by
     * OpenFile2 when extprogwasmodal is set.
     */
    public String savedshortfilename="";
    public String savedfilename="";
    public String savedtitle="";
    public boolean savedisopen=false;
    private JMenuItem jMenuImplicit;
    private JMenuItem jMenuExplicit;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuGlobIndex;
    private JMenuItem jMenuInsOneWS;
    private JMenuItem jMenuInsertOneOperation;
    private JMenuItem jMenuDelOneWS;
    private JMenuItem jMenuDeleteOperation;
    private JMenuItem jMenuAddOneWS;
    private JMenuItem jMenuAddOneOperation;
    private JMenuItem jMenuNotificationManager;
    private JMenu jMenuWorkstation;
    private JMenuItem jMenuShowFix;
    private JMenuItem jMenuShowLink;
    private JMenuItem jMenuShowStation;
    private JMenuItem jMenuShowLog;
    private JMenuItem jMenuRemote;
    private JMenu jMenuOperation;
    private JMenuItem jMenuOrphaned;
    private JMenuItem jMenuNonAssigned;
    private JMenuItem jMenuLinkPanel;
    private JMenuItem jMenuMix;
    private JMenuItem jMenuViewMix;
    private JMenuItem jMenuViewZone;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuInvertSelection;
    private JMenuItem jMenuAssignOperationToWS;
    private JMenu jMenuAdd2Selection;
    private JMenuItem jMenuAdaptWStoCycleTime;
    private JMenuItem jMenuEditPosition;
    private JMenuItem jMenuEditPositionOp;
    private JMenu jMenuExamples;
    private JSeparator jMenuExternalSep;
    private JMenuItem Tutorial1;
    private JMenuItem Tutorial2;
    private JSeparator jSeparator16;
    private JSeparator jSeparator17;
    private JSeparator jSeparator26;
    private JSeparator jSeparator27;
    private JSeparator jSeparator30;
    private JMenu OnWorkstation;
    private JMenu OnLink;
    private JMenuItem jMenuBOMEdit;
    private JSeparator jSeparator33;
    private JSeparator jSeparator34;
    private JSeparator jSeparator35;
    private JSeparator jSeparator36;
    
    /**
     * Builds the window in a fixed order: components and menus first, then the undo stack, then
     * every view, then ReInitAll, which clears undo and touches most views and so must come after
     * them. The banner shows progress along the way and is disposed at the end.
     */
    public  MainProjectFrame(java.awt.Frame parent,SuperMainProjectFrame thesuperowner,int theprojectID) {
        this.superowner=thesuperowner;
        this.operatordirty=false;
        this.constructorfinished=false;
        this.ProjectID=theprojectID;
        
        loadbegin=false;
        iamprinting=false;
        myprog=null;
        // The banner gets its own new parent frame, so it can be shown before this window is laid
        // out.
        theodban=new ODBanner(new JFrame(),false,version);
        theodban.show();
        
        // The drop target registers this frame as both component and listener; see drop for what
        // is accepted.
        new DropTarget(this,this);
        
        this.shortfilename="New Project.csv";
        this.filename="New Project"; // full filename of the opened file
        
        Image img;
        img = Toolkit.getDefaultToolkit().getImage(superowner.OPDIR+"OLIcon.gif");
        this.setIconImage(img);
        
        System.out.println("+---------------------------------------------------+");
        System.out.println("+             Opening Project Window                +");
        System.out.println("+---------------------------------------------------+");

        System.out.println("Optimal Design OptiLine     : "+version+" Wakes Up.");
        theodban.SetBanText("Components Initializing",5);
        // initComponents must run before PrepareMenus and every menu access below, because it
        // creates all menu fields.
        initComponents();
        pack();
       
        // The database item and its separator stay hidden and disabled.
        jMenuDatabase.setEnabled(false);
        jMenuDatabase.setVisible(false);
        jSeparator22.setVisible(false);
        jWSGraphPanePtr=jWSGraphPane;
        theodban.SetBanText("Initializing",10);
        
        Rectangle rect = new Rectangle();
        
        orgdefaultmaxpt=25;
        
        savefilemem=new StringBuffer();
        correctfloataff=new StringBuffer();
        
        // Fills the Recent submenu from superowner.recentmenu.
        this.PrepareMenus();

        theodban.SetBanText("Initializing Clipboard",15);
        
        OpenInitFile(true);
        // Cascades windows: rect is superowner's own rectangle and is shifted in place 20 pixels
        // right and down for every window after the first; stored bounds at (100,80) give the next
        // window (120,100).
        rect=superowner.mainwindowrect;
        if (superowner.firstshowdone) rect.translate(+20,+20);
        this.setBounds(rect);
        
        superowner.firstshowdone=true;
        // A copy of the final bounds becomes the start point for the next window.
        superowner.mainwindowrect=new Rectangle(this.getBounds());
        
        // The clipboard object is shared through superowner rather than created per window.
        ODClip=superowner.ODClip;
        theodban.SetBanText("Initializing Undo",20);
        this.ODUndo=new ODUndoDispatch(this);

        theodban.SetBanText("Allocating Operations",30);
        this.csvtab=new jTableOperation(this);
        
        theodban.SetBanText("Allocating Precedence Graph",35);
        this.precgraph=new jPrecGraph(this);
        theodban.SetBanText("Allocating Operation Tab",45);
        this.opergraph=new jOperGraph(this);
        this.theodban.SetBanText("Allocating Workstation",55);
        this.wortab=new jWorksTable(this);
        this.theodban.SetBanText("Allocating Zoning Tab",60);
        this.zoninggraph=new jZoningGraph(this);
        this.theodban.SetBanText("Allocating Variants",65);
        this.vartab=new jVariantTab(this);
        this.theodban.SetBanText("Allocating Implicit Variant",70);
        this.variantgraph=new jImpVariantTab(this);
        this.theodban.SetBanText("Allocating Linked Operation Table",75);
        this.lintab=new jLinkOperation(this);
        this.theodban.SetBanText("Allocating Workstation Graph",85);
        this.wsgraph=new jWSGraph(this);
        this.theodban.SetBanText("Loading Library",95);
        
        ischanged=false;
        isopen=false;
        hadtoberepainted=true;
 
        // Only these three views become tab contents; the other views are kept as fields and used
        // by dialogs and menus.
        jWSGraphPane.add(this.wsgraph);
        jPrecedencePane.add(this.precgraph);
        jWSOperatorsPane.add(this.opergraph);
        
        wsgraph.setUpColWS();
       
        printcount++;
        
        // Cut, copy and undo start disabled; paste follows the shared clipboard inside
        // SetCutCopyPaste.
        SetCutCopyPaste(false,false);
        SetCutCopyVar(false, false);
        SetUndo(false,"Undo");
        
        precgraph.SetZoomButton(superowner.selectedtypeofzoom);
        
        lastgrpry=10;lastgrprx=10;
        
        this.ReInitAll();
        
        // -1 means no variant is highlighted in the precedence graph.
        precgraph.thecont.variantshown=-1;
        
        // Marks the current display type in the View Preferences submenu.
        this.CheckViewMenu();
        
        this.lastsearchstring="";
        this.lastsearchind1=0; this.lastsearchind2=2;
        lastcasesearch=true;

        // Each of these three lines works the same way: when the graph's flag is false it is first
        // set to true, then the menu handler runs, sees the flag set, relabels its item to offer
        // showing, stores the matching default on superowner and calls the graph's Show method.
        if (this.precgraph.thecont.showfix==false){this.precgraph.thecont.showfix=!this.precgraph.thecont.showfix;jMenuShowFixActionPerformed(null);}
        if (this.precgraph.thecont.showlink==false){this.precgraph.thecont.showlink=!this.precgraph.thecont.showlink;jMenuShowLinkActionPerformed(null);}
        if (this.precgraph.thecont.showstation==false){this.precgraph.thecont.showstation=!this.precgraph.thecont.showstation;jMenuShowStationActionPerformed(null);}
        
        // Default legacy header values for a new project.
        orgCycleTime=600;
        orgMaxPeakTime=800;
        orgSeed=5761;
                
        // The Operations tab is selected at start, so only the operation menus are enabled.
        SetOpAndWSMenu(true,false,false,false);
    
        olrun=new OlineLauncher(this);
        
        // Save stays off until a file is tied to the project; Save As is allowed.
        this.SetSaveEnabled(false,true);        

        theodban.SetBanText("Prepare Example Menu",97);
        PrepareExamplesMenu();
        theodban.SetBanText("Finishing initialization",100);

        superowner.LastInitCommands();
        
        // Search Help is hidden when the owner runs without a help server.
        if (!superowner.USEHELPSERVER){
            this.jMenuItemSearchHelp.setEnabled(false);this.jMenuItemSearchHelp.setVisible(false);
        }

        // Builds the External submenu from the subfolders of superowner.EXTERNALSOFTWARE.
        this.PrepareExternalSoft();
        
        theodban.setVisible(false);
        theodban.dispose();
  
        mychangelink=null;
        mychangevariant=null;
        mychangecycle=null;
        gaspreadvalue=0.0;

        // Starts in explicit variant mode (0) with the menus in their final state.
        SetVariantModel(0);

       // Sizes the workstation detail view once; null stands in for the resize event the handler
       // does not read.
       this.jWSGraphPaneComponentResized(null);
       
       // From here on the window, resize and tab-change handlers act on events.
       constructorfinished=true;
        System.out.println("Ready                       : ["+ProjectID+"]");
    }

	/**
	 * Rebuilds the External submenu from superowner.EXTERNALSOFTWARE: one item per subfolder,
	 * labelled with the folder name and carrying the folder's absolute path in its tooltip, which
	 * jMenuExternalOpen reads back as data. The menu and its separator are hidden and disabled
	 * when no subfolder exists. It runs at start and again after a folder is dropped on the
	 * window.
	 */
	public void PrepareExternalSoft(){
		
			int okcount=0;
			
			this.jMenuExternal.setVisible(true);
			this.jMenuExternalSep.setVisible(true);
			this.jMenuExternal.setEnabled(true);
			this.jMenuExternalSep.setEnabled(true);
			
			// Cleared first so a second call does not duplicate entries.
			this.jMenuExternal.removeAll();
			
            File mycompathfile=new File(this.superowner.EXTERNALSOFTWARE);

            // listFiles returns null when the path is not a readable directory; the menu then ends
            // up empty and hidden.
            File[] filesindir=mycompathfile.listFiles();
			
            if (filesindir!=null){
                for (int i = 0; i < filesindir.length; i++) {
                    File curfile=filesindir[i];
                    // Plain files are ignored; only folders become entries.
                    if (curfile.isDirectory()){
                        JMenuItem newmenu= new JMenuItem();
                        newmenu.setText(filesindir[i].getName());
                        newmenu.setToolTipText(filesindir[i].getAbsolutePath());
                        this.jMenuExternal.add(newmenu);
                        newmenu.addActionListener(
                        new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent evt) {
								jMenuExternalOpen(evt);
							}
						});
                        okcount++;
                    }
                }
            }
			
			if (okcount==0){
                this.jMenuExternal.setVisible(false);
                this.jMenuExternalSep.setVisible(false);
                this.jMenuExternal.setEnabled(false);
                this.jMenuExternalSep.setEnabled(false);
            }

    }
    
    /**
     * Lists .csv and .tsv files from the Examples folder under the working directory in the
     * Examples submenu, skipping names that start with a dot; each item keeps the file's absolute
     * path in its tooltip for jMenuExampleOpen. The submenu is disabled when nothing matches or
     * the folder is missing. It is called once, from the constructor, and does not clear the menu.
     */
    public void PrepareExamplesMenu(){
		
                int okcount=0;
                    
                File mycompathfile=new File("Examples");
                File[] filesindir=mycompathfile.listFiles();
                        
                if (filesindir!=null){
                    
                    for (int i = 0; i < filesindir.length; i++) {
                        if ( (filesindir[i].getName().endsWith(".tsv") || filesindir[i].getName().endsWith(".csv")) && (!filesindir[i].getName().startsWith(".")) ){
                            JMenuItem newmenu= new JMenuItem();
                            newmenu.setText(filesindir[i].getName());
                            newmenu.setToolTipText(filesindir[i].getAbsolutePath());
                            this.jMenuExamples.add(newmenu);
                            newmenu.addActionListener(
                                    new java.awt.event.ActionListener() {
                                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                jMenuExampleOpen(evt);
                                        }
                            });
                            okcount++;
                            // The counter reaches 31 on the 31st accepted file and the loop stops,
                            // so at most 31 examples are listed.
                            if (okcount>30) break;
                        }
                    }
                }
                        
                if (okcount==0){
                    this.jMenuExamples.setEnabled(false);
                }
    }

	/**
	 * Finds the clicked item's index by identity, opens the folder path kept in its tooltip and
	 * starts the first entry whose path ends in .exe through ExtLauncher. listFiles gives no
	 * defined order, so with several executables the one started is whichever the listing returns
	 * first.
	 */
	private void jMenuExternalOpen(ActionEvent evt){
		int i;
		for (i=0;i<this.jMenuExternal.getItemCount();i++){
			if (evt.getSource()==this.jMenuExternal.getItem(i)) break;
		}
		// i equals the item count only when the event source is not one of the items, in which
		// case nothing happens.
		if (i!=this.jMenuExternal.getItemCount()){
            
            String curdir=this.jMenuExternal.getItem(i).getToolTipText();
            int okcount=0;

			File mycompathfile=new File(curdir);
            File[] filesindir=mycompathfile.listFiles();
			
            if (filesindir!=null){
                for (i = 0; i < filesindir.length; i++) {
                    if (filesindir[i].getAbsolutePath().endsWith(".exe")) {
						ExtLauncher olrunx=new ExtLauncher(this,filesindir[i].getAbsolutePath());			
						okcount++;
						break;
					}
				}
			}
			// Shown when the folder holds no .exe or could not be listed.
			if (okcount==0){
				jErrorDialog myerr= new jErrorDialog(this,true,"External Program Error","Can not find an exe in the folder");
				myerr.show();
			}
		}
	}
    
    /**
     * Finds the clicked example by identity and opens the path kept in its tooltip through
     * QuickOpen, with the usual save prompt.
     */
    private void jMenuExampleOpen(java.awt.event.ActionEvent evt){
		int i;
		for (i=0;i<this.jMenuExamples.getItemCount();i++){
			if (evt.getSource()==this.jMenuExamples.getItem(i)) break;
		}
		if (i!=this.jMenuExamples.getItemCount()){
            
            String curdir=this.jMenuExamples.getItem(i).getToolTipText();
            this.QuickOpen(curdir);
            
		}
	}
    
    /**
     * Opens a file in this window without a chooser. A changed project first gets the save prompt:
     * status 1 saves (to filename when isopen, otherwise through SaveFileAs) and stops if that
     * save fails, status 2 cancels, and any other answer drops the changes. The window is then
     * reset, the names and title set, the selection cleared, and OpenFile starts the load.
     */
    private void  QuickOpen(String thefilename){
        
        if (ischanged==true) {
            YesNoDialog mydial=new YesNoDialog(this,true,"Save before opening an other project ?","Project changed",true);
            // 1: save first, 2: cancel opening
            if (mydial.getReturnStatus()==1){
                if (isopen) { if (this.SaveFile(this.filename)!=0) return; }
                else if (this.SaveFileAs()!=0) return;
            }
            if (mydial.getReturnStatus()==2){
                return;
            }
        }
        this.ReInitAll();

        shortfilename=thefilename;
        // Only what follows the last separator is kept as short name: with '/' as separator
        // "/data/line.tsv" gives "line.tsv"; a name without separator is kept whole.
        int lastseppos=this.shortfilename.lastIndexOf(File.separatorChar);
        filename=thefilename;
        if (lastseppos>=0) this.shortfilename=filename.substring(lastseppos+1);
        
        this.setTitle("Editing Project "+this.shortfilename);
        // The selection is cleared so no operation index from the previous project survives the
        // reload.
        this.precgraph.thecont.CleanMultipleSelect();
        this.precgraph.thecont.SelectedOp=-1;
        
        ischanged=false;
        isopen=false;
        
        this.OpenFile(this.filename);
        
        this.SetFooter("Quick load "+this.filename,0);
        
        isopen=true;
        ischanged=false;
          
    }

    /**
     * Appends a fixed rule of underscores followed by a blank line, used as a divider in generated
     * text.
     */
    public void AddInterLine(StringBuffer out){
        out.append("____________________________________________________________________________________________________________________________________________________\n\n");
    }

    // repaints the content of the currently selected tab
    public void Refresh(String source){
        // Repaints the selected tab. The Workstation tab needs the most work: its table is
        // invalidated, the possible-station marks are reset and redrawn for the selected
        // operation, and the line and detail views repaint with fresh bottom labels.
        this.jMainTabbedPane.repaint();
        switch (this.jMainTabbedPane.getSelectedIndex()){
            case 0:
                this.jMainTabbedPane.repaint();
                break;
            case 1:
                this.wortab.InvalidateAll();
                this.wsgraph.ResetPossWS();
                // -1 means no operation is selected in the workstation view, so no marks are
                // drawn.
                if (this.wsgraph.SelectedOperation!=-1) this.wsgraph.SetPossWS(this.wsgraph.SelectedOperation);
                if (this.wsgraph.SelectedOperation!=-1) this.wsgraph.thecont.DrawPossWs(this.wsgraph.thecont.graph2D);
                this.wsgraph.thedetail.repaintdetail=true;
                this.wortab.InvalidateAll();
                this.wsgraph.thecont.repaint();
                this.wsgraph.thedetail.repaint();
                this.wsgraph.MyRepaint();
                this.wsgraph.SetDownLabels();
                break;
            case 2:
                this.opergraph.RefreshFull(false);
                this.jMainTabbedPane.repaint();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the link dialog modally; mychangelink is non-null only during show(), so SetUndo can
     * reach the dialog, and the current tab is refreshed after it closes.
     */
    public void ShowLinkBox(){
    
        mychangelink=new jChangeLink(this,true);
        mychangelink.show();
        mychangelink=null;
        this.Refresh("LINK");

    }

    public int GetCurrentComponent(){
        return this.jMainTabbedPane.getSelectedIndex();
    }
    
    public void SetCutCopyVar(boolean cop, boolean pas){
    
    }
    
    /**
     * Checks every operation in index order and stops at the first problem: an assigned operation
     * (station not -1) that its station rejects gives CFM1, and any operation, assigned or not,
     * that fails the precedence check gives CFM2. The message is stored in errorinmodel and false
     * returned; true means every operation passed.
     */
    public boolean CheckFullModel(){
        for (int i=0;i<this.csvtab.GetNOFOP();i++){
            if ((this.csvtab.GetStation(i)!=-1) && ( this.wsgraph.IsStationOk4Operation(this.csvtab.GetStation(i), i)==false        ) ){
                this.errorinmodel="Operation "+this.csvtab.GetName(i)+" is incompatible with its workstation. [CFM1]";
                return false;
            }
            if ( this.wsgraph.IsStationOk4OperationPrecedence(this.csvtab.GetStation(i), i) ==false  ){
                this.errorinmodel="Operation "+this.csvtab.GetName(i)+" is incompatible with predecessors or successors. [CFM2]";
                return false;
            }

        }
        return true;
    }
    
    /**
     * Rebuilds the Recent submenu from superowner.recentmenu in stored order, each item labelled
     * with the short path, carrying the full path as tooltip, and wired to jMenuMultipleOpen; the
     * first four get Ctrl+1 to Ctrl+4. MenuOpenX has 16 slots, so nofrecentmenus must not exceed
     * 16.
     */
    public synchronized void PrepareMenus(){
        // A new array on each call; the old items are removed from the menu first.
        MenuOpenX=new JMenuItem[16];
        this.jMenuRecent.removeAll();
        for (int i=0;i<this.superowner.nofrecentmenus;i++) {
            MenuOpenX[i] = new JMenuItem();
            MenuOpenX[i].setText(this.superowner.recentmenu[i].shortfilepath);
            MenuOpenX[i].setToolTipText(this.superowner.recentmenu[i].filepath);
            this.jMenuRecent.insert(MenuOpenX[i], i);
            MenuOpenX[i].addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuMultipleOpen(evt);
                }
            });
        }
        if (this.superowner.nofrecentmenus>0) this.MenuOpenX[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1,java.awt.event.KeyEvent.CTRL_MASK));
        if (this.superowner.nofrecentmenus>1) this.MenuOpenX[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2,java.awt.event.KeyEvent.CTRL_MASK));
        if (this.superowner.nofrecentmenus>2) this.MenuOpenX[2].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3,java.awt.event.KeyEvent.CTRL_MASK));
        if (this.superowner.nofrecentmenus>3) this.MenuOpenX[3].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4,java.awt.event.KeyEvent.CTRL_MASK));
    }    

        
    /**
     * Tells the Operators table its data changed on every call, but rebuilds the operator graph
     * only when operatordirty is set, at least one operation is assigned to a station and at least
     * one workstation exists. Only then is the flag cleared, so a project without assignments
     * keeps it set until the next call that meets all three conditions.
     */
    public void AskToRefreshOperator()
    {
	
	boolean hasassignedoperations=false;
	// One assigned operation is enough, so the scan stops at the first.
	for(int i=0;i<csvtab.GetNOFOP();i++)
	    if(csvtab.GetStation(i)!=-1)
		{
		    hasassignedoperations=true;
		    break;
		}
	opergraph.mytablemodel.fireTableDataChanged();
	if(operatordirty && hasassignedoperations && wortab.GetNOFWS()!=0)
	    {
		opergraph.RefreshFull(false);
		operatordirty=false;
	    }
    }    
    
    /**
     * Sends the implicit variant tree to the native SendTree2C and writes the reply back into
     * vartab.treeleaf. The outgoing text is a count line followed by one line per leaf: index, two
     * percentages, indeter, precstr, rootstr, flagstr, link, x, y and name. The reply starts with
     * a count that replaces nofvar and has one line per leaf with the same fields except the name,
     * which is not read back. type travels as the native cookie.
     */
    public void SendTree(int type,boolean silentmode)
    {
	int i,nofvar,o,nbrvar,ind;
	StringBuffer tmpbuf,oneline,nfield;
	String tmpret;
	tmpbuf=new StringBuffer();
	nofvar=vartab.GetNofVar();
	tmpbuf.append(nofvar+"\n");
	for(i=0;i<nofvar;i++)
	    {
		
		tmpbuf.append(""+i+",");
		for(o=0;o<2;o++)
		    tmpbuf.append(vartab.treeleaf[i].percentage[o]+",");
		tmpbuf.append(vartab.treeleaf[i].indeter+",");
		tmpbuf.append(vartab.treeleaf[i].precstr+",");
		
		tmpbuf.append(vartab.treeleaf[i].rootstr+",");
		tmpbuf.append(vartab.treeleaf[i].flagstr+",");
		tmpbuf.append(vartab.treeleaf[i].link+",");
		tmpbuf.append(vartab.treeleaf[i].x+",");
		tmpbuf.append(vartab.treeleaf[i].y+",");
		tmpbuf.append(vartab.treeleaf[i].namestr+"\n");
	    }
	tmpret=SendTree2C(tmpbuf.toString(),type);
	
	tmpbuf=new StringBuffer(tmpret);
	oneline=new StringBuffer();nfield=new StringBuffer();
	// GetOneLine reads tmpbuf through the shared currentposopen cursor, so the cursor is reset
	// before the reply is parsed.
	ind=0;currentposopen=0;
	GetOneLine(oneline,tmpbuf);
	ind=GetNextCSVField(oneline,nfield,ind);
	
	// A reply whose first field is not a number gives 0 through getValue, which sets nofvar to 0
	// and leaves every leaf as it was.
	nbrvar=getValue(nfield.toString());
	
	vartab.myvarmodel.nofvar=nbrvar;
	
	for(i=0;i<nbrvar;i++)
	    {
		ind=0;
		GetOneLine(oneline,tmpbuf);
		
		// The first field of each reply line is the leaf id; it is read and skipped.
		ind=GetNextCSVField(oneline,nfield,ind);
		
		/* get id */
	
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].percentage[0]=(float)getValueDouble(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].percentage[1]=(float)getValueDouble(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].indeter=getValue(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].precstr=new String(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].rootstr=new String(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].flagstr=new String(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].link=getValue(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].x=getValue(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].y=getValue(nfield.toString());
		// In silent mode the flags are stored without showing any dialog.
		if(silentmode==false)
		    {
			if(vartab.treeleaf[i].flagstr!=null && vartab.treeleaf[i].flagstr.length()>0)
			    {
				// The flag's prefix decides the reaction: "Percentage estimated" gives a warning,
				// "Sum of succs not 100" an error naming the node, "Percentage impossible" nothing
				// at all, and any other non-empty flag an error that shows the flag text.
				if(vartab.treeleaf[i].flagstr.startsWith("Percentage estimated"))
				    (new jMessageDialog(this,true,"Warning","Percentage for node ["+vartab.treeleaf[i].namestr+"] was estimated","BOM warning")).show();
				else
				    {
					
					if(vartab.treeleaf[i].flagstr.startsWith("Sum of succs not 100"))
					    (new jErrorDialog(this,true,"BOM Error","Sum of percentage of node "+vartab.treeleaf[i].namestr+" is not 100 %.")).show();
					else
					    {
						if(vartab.treeleaf[i].flagstr.startsWith("Percentage impossible"))
						    {}
						else
						    (new jErrorDialog(this,true,"BOM Error","Node "+vartab.treeleaf[i].namestr+" Message : "+vartab.treeleaf[i].flagstr)).show();
					    }
				    }
				
			    }
		    }
	    }
	
	// Forces the variant graph to rebuild before it repaints.
	variantgraph.thecont.isup2date=0;
	variantgraph.thecont.repaint();
    }
    
    public String GetVersion()
    {
	return version;
    }
    
    /**
     * Formats val with Java's default double-to-text conversion and cuts the text to at most
     * digits characters, truncating rather than rounding: Float2String(3.14159,4) gives "3.14" and
     * Float2String(12.5,2) gives "12". Scientific forms are cut the same way, so 1.0E-5 with 3
     * digits gives "1.0". Every call reuses correctfloataff.
     */
    public String Float2String(double val,int digits)
    {
	correctfloataff.setLength(0);
	correctfloataff.append(val);
	if(correctfloataff.length()>digits)correctfloataff.setLength(digits);
	return (correctfloataff.toString());
    }
    
    /**
     * Asks for server access until the user stops: each successful connection refreshes
     * superowner.accpriv, then the user and the server-wide queue limits are checked, and finally
     * the priority dialog decides. Returns true only when that dialog returns 1; any other answer
     * loops back to the connection dialog, and a failed or cancelled connection returns false.
     */
    public boolean RemoteOptimize()
    {
	// Check privilege
	while(ConnectToServer(superowner.accpriv,this,false))
	    {
		if(superowner.accpriv.curjobsinqueue>=
		   superowner.accpriv.maxjobsinqueue)
		    {
			// A user maximum of 0 means the account may not queue remote jobs at all, so that case
			// gets its own message instead of the counts.
			if(superowner.accpriv.maxjobsinqueue>0)
			    (new jErrorDialog(this,true,"Error","Number of user queued jobs limit exceeded. ["+superowner.accpriv.curjobsinqueue+" Of "+superowner.accpriv.maxjobsinqueue+"]")).show();
			else
			    (new EldeTia.ErrorDialog(this,true,"Sorry","Your account can not run jobs remotely.")).show();
			return false;
		    }
		
		// Server-wide limit: for example 20 queued jobs with a maximum of 20 blocks a new
		// submission.
		if(superowner.accpriv.totjobsinqueue>=superowner.accpriv.maxtotjobsinqueue)
		    {
			(new jErrorDialog(this,true,"Error","Number of total queued jobs limit exceeded. ["+superowner.accpriv.totjobsinqueue+" Of "+superowner.accpriv.maxtotjobsinqueue+"]")).show();
			return false;
		    }
		RemotePriority mywinwww=new MyRemotePriority(this,this,true,superowner.accpriv,"["+superowner.remoteuser+"] "+shortfilename);
		mywinwww.show();
		if(mywinwww.retval==1)
		    return true;
	    }
	return false;
    }
    
    /**
     * Snapshots the project into savefilemem in format 1 with a memo line naming the source file,
     * then starts the optimizer on that snapshot.
     */
    public void Optimize()
    {
	SaveFile2Memory(1,"# Optimized from "+filename);
	olrun.startGA();
	
    }
    
    /**
     * Optimize is offered only when there is at least one operation and at least one workstation;
     * the local button in the workstation view follows the same rule once that view exists.
     */
    public    void SetOptimizeButton()
    {
	if(wsgraph!=null)
	    {
		if(csvtab.GetNOFOP()>0 && wortab.GetNOFWS()>0)
		    wsgraph.SetLocalOptimizeButton(true);
		else
		    wsgraph.SetLocalOptimizeButton(false);
	    }
	jMenuOptimize.setEnabled(csvtab.GetNOFOP()>0 && wortab.GetNOFWS()>0);
    }
    
    /**
     * Shows or hides the variant buttons of all three views; varianton follows setvisible only in
     * implicit mode (variantmodel 1) and is false in any other mode.
     */
    public void SetVariantButton(boolean setvisible)
    {
	if(variantmodel==1)
	    varianton=setvisible;
	else
	    varianton=false;
	precgraph.SetButVarVisible(setvisible);
	wsgraph.SetButVarVisible(setvisible);
	opergraph.SetButVarVisible(setvisible);
    }
    
    /**
     * Enables the menu groups that suit the active tab. The first three Operation items are Add,
     * Insert and Delete. Workstation items 0 to 6 are walked except index 3, the separator:
     * JMenu.getItem returns null for a separator, so calling setEnabled on it would fail. Cut and
     * copy also need a selected operation and paste a filled shared clipboard.
     */
    public void SetOpAndWSMenu(boolean op,boolean ws,boolean operators,boolean var)
    {
	int i;
	for(i=0;i<3;i++)
	    jMenuOperation.getItem(i).setEnabled(op);
	for(i=0;i<7;i++)
	    {
		if(i!=3)
		    jMenuWorkstation.getItem(i).setEnabled(ws);
	    }
	jMenuInvertSelection.setEnabled(op);
	jMenuAdd2Selection.setEnabled(op);
	jMenuSelectNextStatOp.setEnabled(operators);
	jMenuSelectPreviousStatOp.setEnabled(operators);
	
	if(op)
	    {
		jMenuCut.setEnabled(precgraph.thecont.SelectedOp!=-1);
		jMenuCopy.setEnabled(precgraph.thecont.SelectedOp!=-1);
		jMenuPaste.setEnabled(ODClip.ODFilled());
	    }
	else
	    {
		jMenuCut.setEnabled(false);
		jMenuCopy.setEnabled(false);
		jMenuPaste.setEnabled(false);
	    }
    }
    
    /**
     * Puts a check icon on the View Preferences item that matches the precedence graph's display
     * type and a blank icon on the others; items 0 to 4 are Number, Name, Code, Zone and Position,
     * so selectedtypeofaff must lie in 0..4.
     */
    public void CheckViewMenu()
    {
	int i;
	
	for(i=0;i<5;i++)
	    jMenuView.getItem(i).setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
				
	jMenuView.getItem(precgraph.thecont.selectedtypeofaff).setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    }
    
    /**
     * Switches to the Workstation tab with only the workstation menus enabled and gives that view
     * keyboard focus.
     */
    public void SetWSFocus()
    {
	SetOpAndWSMenu(false,true,false,false);
	jMainTabbedPane.setSelectedIndex(1);
	wsgraph.requestFocus();
    }
    
    /**
     * Switches to the Operations tab; with theop other than -1 the graph is first centred on that
     * operation's stored position, the selection reduced to it alone and the footer names it.
     */
    public void SetPrecFocus(int theop)
    {
	// Select operation theop in the precedence graph in particular
	
	if(theop!=-1)
	    {
		precgraph.RecenterGraph(csvtab.GetXP(theop),csvtab.GetYP(theop));
		precgraph.thecont.CleanMultipleSelect();precgraph.thecont.AddOneSelect(theop);
		SetFooter(new StringBuffer("Show operation ").append(csvtab.GetName(theop)).append(" in precedence graph").toString(),0);
	    }
	jMainTabbedPane.setSelectedIndex(0);precgraph.requestFocus();
	hadtoberepainted=true;precgraph.thecont.repaint();
	SetOpAndWSMenu(true,false,false,false);
    }
    
    /**
     * Opens the Recent entry whose item fired the event, with the same save prompt, reset and
     * naming steps as QuickOpen.
     */
    private void jMenuMultipleOpen(java.awt.event.ActionEvent evt)
    {
	int i=0;
	for(i=0;i<superowner.nofrecentmenus;i++)
	    if(evt.getSource()==MenuOpenX[i])
		break;
	// Reaching nofrecentmenus means the source is not a recent item, so nothing happens.
	if(i!=superowner.nofrecentmenus)
	    {
		// Open menu choosed
		
		if(ischanged)
		    {
			YesNoDialog mydial=new YesNoDialog(this,true,"Save before opening an other project ?","Project changed",true);
			
			if(mydial.getReturnStatus()==1)
			    {
				if(isopen==true){ if(SaveFile(filename)!=0) return; }
				else if(SaveFileAs()!=0) return;
			    }
			if(mydial.getReturnStatus()==2)
			    {
				return;
			    }
		    }
		
		ReInitAll();
		shortfilename=superowner.recentmenu[i].filepath;
		int lastseppos=shortfilename.lastIndexOf(java.io.File.separatorChar);
		filename=shortfilename;
		if(lastseppos>=0)
		    shortfilename=filename.substring(lastseppos+1);
		this.setTitle("Editing Project "+shortfilename);
		
		precgraph.thecont.CleanMultipleSelect();precgraph.thecont.SelectedOp=-1;
		
		ischanged=false;
		isopen=false;
		
		OpenFile(filename);
		
		SetFooter(new StringBuffer("Quick load ").append(filename).toString(),0);
		isopen=true;ischanged=false;
	    }
    }
    
    /**
     * Whatever the caller asks, the ESn test below turns both states off; the precedence graph's
     * save button always mirrors the Save item.
     */
    void SetSaveEnabled(boolean save,boolean saveas)
    {
	// Disable saving when the serial starts with 'D'
	if(superowner.ESn.charAt(0)=='D')
	    {
		save=false;
		saveas=false;
	    }
	jMenuItemSaveProject.setEnabled(save);
	precgraph.SetSaveButton(save);
	jMenuItemSaveProjectAs.setEnabled(saveas);
    }
    
    /**
     * Switches the variant mode, 0 explicit and 1 implicit. Items valid in one mode only are
     * enabled to match: Edit Variants and the switch-to-implicit item in explicit mode; mix, mix
     * summary, BOM and the switch-to-explicit item in implicit mode. vartab converts its tables,
     * the Operations tab is reselected when the pane holds three tabs, and variant highlighting
     * and buttons are reset.
     */
    public void SetVariantModel(int newmodel)
    {
	
	precgraph.thecont.variantshown=-1;
	SetVariantButton(false);
	variantmodel=newmodel;
	
	jMenuImplicit.setEnabled(variantmodel==1);
	jMenuExplicit.setEnabled(variantmodel==0);
	jMenuVariant.setEnabled(variantmodel==0);
	jMenuMix.setEnabled(variantmodel==1);
	jMenuViewMix.setEnabled(variantmodel==1);
	jMenuBOMEdit.setEnabled(variantmodel==1);
	
	selectedmodel=0;
	if(newmodel==0)
	    vartab.SwitchToExplicit();
	else
	    vartab.SwitchToImplicit();
	
	
	int ccount=jMainTabbedPane.getComponentCount();
	switch(variantmodel)
	    {
	    case 0:
		if(ccount==3)
		    jMainTabbedPane.setSelectedIndex(0);
		break;
	    case 1:
		if(ccount==3)
		    jMainTabbedPane.setSelectedIndex(0);
		break;
	    case 2:
		break;
	    }
	opergraph.ChangeVariantModel();
	opergraph.SetButVarVisible(false);
	precgraph.SetButVarEnable(true);
	wsgraph.SetButVarEnable(true);
	
	hadtoberepainted=true;
	precgraph.repaint();
    }
    
    /**
     * Returns the window to an empty project: undo cleared, flags reset, explicit mode, default
     * position structures loaded, tables emptied with one default variant at 100 %, memo stamped
     * with the creation time and user name, views cleared and the names set to "New Project". It
     * needs ODUndo and every view, so the constructor calls it only after creating them, and the
     * open paths call it before loading.
     */
    public void ReInitAll()
    {
	ODUndo.CleanUndo();
		extprogwasmodal=false;
	// The detail view is forced visible here, so the test that follows always takes the
	// EnableDetail branch.
	wsgraph. thedetail.isvisible=true;
	if(wsgraph. thedetail.isvisible==false)
	    wsgraph.DisableDetail();
	else
	    wsgraph.EnableDetail();
	
	// operatordirty is cleared here; loading and editing code sets it again when operator data
	// must be rebuilt.
	isinitialized=false;ischanged=false;isopen=false;operatordirty=false;
	
	SetVariantModel(0);
	
	selectedmodel=0;
	maxfitpercentage=superowner.defaultmaxpercentage;
	stopwhenallfits=superowner.defaultstopwhenfit;
	String positionserial=null,positionpath=null,positiondefaultfile=null;
	// Default workstation positions come from the position folder, file defaultpos followed by
	// "0.txt"; when that file is missing an error dialog is shown and an empty PositionStr(0) is
	// used instead.
	positiondefaultfile=TalbeNia_2.positionfolder+File.separatorChar+TalbeNia_2.defaultpos+"0.txt";
	if(!(new File(positiondefaultfile)).exists())
	    {
		(new jErrorDialog(this,true,"Error : Unable to load default positions","The file "+(new File(positiondefaultfile)).getAbsolutePath()+" is not accessible")).show();
		positionstr=new PositionStr(0);
	    }
	else
	    {
		positionpath=(new File(positiondefaultfile)).getAbsolutePath();
		positionserial=EvveTor_2.FillStringFromFile(positionpath);
		positionstr=new PositionStr(positionserial,0);
	    }
	
	// Image paths point at the position folder in both branches.
	positionstr.allgifspath=TalbeNia_2.positionfolder;
	
	// Same for operator positions, file suffix "1.txt", with an empty PositionStr(1) as fallback.
	positiondefaultfile=TalbeNia_2.positionfolder+File.separatorChar+TalbeNia_2.defaultpos+"1.txt";
	if(!(new File(positiondefaultfile)).exists())
	    {
		(new jErrorDialog(this,true,"Error : Unable to load default positions","The file "+(new File(positiondefaultfile)).getAbsolutePath()+" is not accessible")).show();
		oppositionstr=new PositionStr(1);
	    }
	else
	    {
		positionpath=(new File(positiondefaultfile)).getAbsolutePath();
		positionserial=EvveTor_2.FillStringFromFile(positionpath);
		oppositionstr=new PositionStr(positionserial,1);
	    }
	
	oppositionstr.allgifspath=TalbeNia_2.positionfolder;
	
	productmix=new OLFullMixStr(this);
	wortab.InitWSStruct();
	csvtab.nofoperations=0;
	lintab.mylinkmodel.noflink=0;
	// One variant is left, named and set to 100 % further down.
	vartab.myvarmodel.nofvar=1;
	
	SetPrecFocus(-1);
	precgraph.thecont.variantshown=-1;
	precgraph.thecont.CleanMultipleSelect();
	SetVariantButton(false);
	wsgraph.RecalOpLeft();
	wsgraph.cursortcol=0;
	
	String myval=System.getProperty("user.name");
	SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
	
	// The memo starts with '#' and a stamp of day, abbreviated month, year and a 12-hour time with
	// zone; no AM/PM marker is written.
	memotex=new String("# Project created "+sdf2.format(new Date(System.currentTimeMillis())));
	memoaut=new String(myval);
	memover=new String("1.0");
	vartab.SetVarName(0,"Default Variant 1");
	vartab.percents[0]=100;
	wortab.mywsmodel.nofws=0;
	wsgraph.SelectedStation=-1;wsgraph.SelectedOperation=-1;
	wsgraph.mywsmodel.fireTableDataChanged();
	wsgraph.SetSendUpAndDown();
	wsgraph.SetDownLabels();
	wsgraph.thecont.clearStation(wsgraph.thecont.graph2D,0,3000);
	wsgraph.thecont.CleanPossWS(wsgraph.thecont.graph2D);
	wsgraph.thedetail.drawOneStation(wsgraph.thedetail.graph2D,-1);
	opergraph.ReinitAll();
	
	jMenuShowLog.setEnabled(false);
	wsgraph.setUpColWS();
	wsgraph.HighlightColumns();
	SetFooter("New Project Window",0);
	
	filename="New Project";
	shortfilename="New Project.csv";
    }
    
    /**
     * Turns variant display on or off. Off sets variantshown to -1; on shows variant 0 in both
     * modes. The Operators view is marked stale and rebuilt, and the variant buttons and text are
     * updated.
     */
    public void ClickOnVariant(boolean selected)
    {
	boolean setvisible=false;
	if(selected==false)
	    precgraph.thecont.variantshown=-1;
	else
	if(variantmodel==1)
	    {
		precgraph.thecont.variantshown=0;
		setvisible=true;	
	    }
	else
	    {
		// Explicit
		precgraph.thecont.variantshown=0;
		setvisible=true;
	    }
	opergraph.thecont.isup2date=0;
	SetVariantButton(setvisible);
	precgraph.SetVarText();
	hadtoberepainted=true;opergraph.RefreshFull(false);repaint();
    }

    /**
     * Creates and wires every Swing component. The tab order fixed here (Operations 0, Workstation
     * 1, Operators 2) and the item order of the Operation, Workstation and View Preferences menus
     * are relied on by index in SetOpAndWSMenu, CheckViewMenu and the tab handlers, so reordering
     * items means updating those methods.
     */
    private void initComponents() {
        jMainTabbedPane = new JTabbedPane();
        jPrecedencePane = new JPanel();
        jWSGraphPane = new JPanel();
        jWSOperatorsPane = new JPanel();
        jDownPanel = new JPanel();
        jLabel5 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jLabelFooter = new JTextField();
        jMenuBar1 = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuItemNewProject = new JMenuItem();
        jMenuItemOpenProject = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuRecent = new JMenu();
        jSeparator34 = new JSeparator();
        jMenuExamples = new JMenu();
        jSeparator2 = new JSeparator();        
        jMenuItemDuplicate = new JMenuItem();
        jMenuPutDataInClip = new JMenuItem();
        jMenuGetDataFromClip = new JMenuItem();
        jSeparator4 = new JSeparator();
        jMenuShowLog = new JMenuItem();
        jSeparator6 = new JSeparator();
        jMenuItemSaveProject = new JMenuItem();
        jMenuItemSaveProjectAs = new JMenuItem();  
        jSeparator21 = new JSeparator();
        jMenuDatabase = new JMenuItem();
        jSeparator22 = new JSeparator();
        
        jMenuItemClose = new JMenuItem();
        jSeparator31 = new JSeparator();
        jMenuItemConsole = new JMenuItem();
        jSeparator32 = new JSeparator();
        jMenuRemote = new JMenuItem();
        jMenuNotificationManager = new JMenuItem();
        jSeparator33 = new JSeparator();
        
        jMenuExternal = new JMenu();
        jMenuExternalSep = new JSeparator();        
        jMenuPreferences1 = new JMenuItem();
        jSeparator35 = new JSeparator();
        jMenuItemQuit = new JMenuItem();
        
        jMenuEdit = new JMenu();
        jMenuUndo = new JMenuItem();
        jSeparator5 = new JSeparator();
        jMenuSelectAll = new JMenuItem();
        jSeparator9 = new JSeparator();
        jMenuItemSearch = new JMenuItem();
        jMenuOperation = new JMenu();
        jMenuAddOneOperation = new JMenuItem();
        jMenuInsertOneOperation = new JMenuItem();
        jMenuDeleteOperation = new JMenuItem();
        jSeparator7 = new JSeparator();
        jMenuCopy = new JMenuItem();
        jMenuCut = new JMenuItem();
        jMenuPaste = new JMenuItem();
        jSeparator10 = new JSeparator();
        jMenuInvertSelection = new JMenuItem();
        jMenuAdd2Selection = new JMenu();
        jMenuOrphaned = new JMenuItem();
        jMenuNonAssigned = new JMenuItem();
        jSeparator30 = new JSeparator();
        OnWorkstation = new JMenu();
        jSeparator27 = new JSeparator();
        OnLink = new JMenu();
        jSeparator25 = new JSeparator();
        jMenuView = new JMenu();
        jMenuViewNumber = new JMenuItem();
        jMenuViewName = new JMenuItem();
        jMenuViewCode = new JMenuItem();
        jMenuViewZone = new JMenuItem();
        jMenuViewPosition = new JMenuItem();
        jSeparator8 = new JSeparator();
        jMenuShowFix = new JMenuItem();
        jMenuShowLink = new JMenuItem();
        jMenuShowStation = new JMenuItem();
        jSeparator16 = new JSeparator();
        jMenuPreferences = new JMenuItem();
        jSeparator14 = new JSeparator();
        jMenuLinkPanel = new JMenuItem();
        jSeparator29 = new JSeparator();
        jMenuprint = new JMenuItem();
        jMenuWorkstation = new JMenu();
        jMenuAddOneWS = new JMenuItem();
        jMenuInsOneWS = new JMenuItem();
        jMenuDelOneWS = new JMenuItem();
        jSeparator12 = new JSeparator();
        jMenuSelectNextStat = new JMenuItem();
        jMenuSelectPreviousStat = new JMenuItem();
        jMenuAssignOperationToWS = new JMenuItem();
        jSeparator15 = new JSeparator();
        jMenuPrinWS = new JMenuItem();
        jMenuOperator = new JMenu();
        jMenuChangeOperators = new JMenuItem();
        jMenuAdaptWStoCycleTime = new JMenuItem();
        jSeparator26 = new JSeparator();
        jMenuSelectNextStatOp = new JMenuItem();
        jMenuSelectPreviousStatOp = new JMenuItem();
        jMenuVarTot = new JMenu();
        jMenuVariant = new JMenuItem();
        jMenuBOMEdit = new JMenuItem();
        jSeparator24 = new JSeparator();
        jMenuExplicit = new JMenuItem();
        jMenuImplicit = new JMenuItem();
        jSeparator11 = new JSeparator();
        jMenuMix = new JMenuItem();
        jMenuViewMix = new JMenuItem();
        jMenuLine = new JMenu();
        jMenuICTMPdial = new JMenuItem();
        jMenuItemCHMP = new JMenuItem();
        jMenuZoning = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuEditPosition = new JMenuItem();
        jMenuEditPositionOp = new JMenuItem();        
        jSeparator17 = new JSeparator();
        jMenuMemo = new JMenuItem();
        jSeparator13 = new JSeparator();
        jMenuItem2 = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        jSeparator18 = new JSeparator();
        jMenuOptimize = new JMenuItem();
        jSeparator19 = new JSeparator();
        jMenuLineInfo = new JMenuItem();
        jMenuGenerateWSReport = new JMenuItem();
        jSeparator28 = new JSeparator();
        jMenuPrintLine = new JMenuItem();        
        jMenuTab = new JMenu();
        jMenuItemOperation = new JMenuItem();
        jMenuItemWorkstation = new JMenuItem();
        jMenuItemOperators = new JMenuItem();
        jMenuHelp = new JMenu();
        jMenuGlobIndex = new JMenuItem();
        jSeparator20 = new JSeparator();
        jMenuItem3 = new JMenuItem();
        jMenuItem4 = new JMenuItem();
        jMenuItemSearchHelp = new JMenuItem();
        jSeparator23 = new JSeparator();
        Tutorial1 = new JMenuItem();
        Tutorial2 = new JMenuItem();
        jSeparator36 = new JSeparator();
        jMenuItem1 = new JMenuItem();

        // Closing does nothing by itself; the registered window listener handles the close
        // request, so unsaved changes can be handled first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Editing Project : New Project");
        // Runs after each move and resize of the whole frame. The Workstation panel gets its own resize
        // listener below.
        addComponentListener(new MainProjectFrameComponentListener(this));
        addWindowListener(new MainProjectFrameWindowListener(this));
        jMainTabbedPane.setTabPlacement(javax.swing.SwingConstants.BOTTOM);
        jMainTabbedPane.setFont(new java.awt.Font("Dialog", 1, 14));
        // Tab changes go to jMainTabbedPaneStateChanged, which ignores them until the constructor
        // has finished.
        jMainTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jMainTabbedPaneStateChanged(evt);
            }
        });

        jPrecedencePane.setLayout(new java.awt.BorderLayout());

        jPrecedencePane.setDoubleBuffered(false);
        jMainTabbedPane.addTab("Operations", new javax.swing.ImageIcon(getClass().getResource("/Gifs/DotBlue.gif")), jPrecedencePane, "Define Operations and precedences");

        jWSGraphPane.setLayout(new java.awt.BorderLayout());

        jWSGraphPane.addComponentListener(new WSGraphPaneResizeListener(this));

        jMainTabbedPane.addTab("Workstation", new javax.swing.ImageIcon(getClass().getResource("/Gifs/DotGreen.gif")), jWSGraphPane, "Edit Line Details");

        jWSOperatorsPane.setLayout(new java.awt.BorderLayout());

        jMainTabbedPane.addTab("Operators", new javax.swing.ImageIcon(getClass().getResource("/Gifs/DotYellow.gif")), jWSOperatorsPane, "View Operator Schedules");

        getContentPane().add(jMainTabbedPane, java.awt.BorderLayout.CENTER);

        jDownPanel.setLayout(new java.awt.BorderLayout());

        jDownPanel.setDoubleBuffered(false);
        jDownPanel.setMinimumSize(new java.awt.Dimension(300, 22));
        jDownPanel.setPreferredSize(new java.awt.Dimension(300, 22));
        jLabel5.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Last Command");
        jLabel5.setMaximumSize(new java.awt.Dimension(120, 16));
        jLabel5.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel5.setPreferredSize(new java.awt.Dimension(100, 16));
        jDownPanel.add(jLabel5, java.awt.BorderLayout.WEST);

        jPanel3.setMaximumSize(new java.awt.Dimension(32767, 3));
        jPanel3.setMinimumSize(new java.awt.Dimension(10, 3));
        jPanel3.setPreferredSize(new java.awt.Dimension(10, 3));
        jDownPanel.add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel4.setMaximumSize(new java.awt.Dimension(32767, 23));
        jPanel4.setMinimumSize(new java.awt.Dimension(10, 3));
        jPanel4.setPreferredSize(new java.awt.Dimension(10, 3));
        jDownPanel.add(jPanel4, java.awt.BorderLayout.NORTH);

        jPanel5.setMinimumSize(new java.awt.Dimension(2, 10));
        jPanel5.setPreferredSize(new java.awt.Dimension(2, 10));
        jDownPanel.add(jPanel5, java.awt.BorderLayout.EAST);

        jLabelFooter.setBackground(new java.awt.Color(224, 224, 224));
        jLabelFooter.setEditable(false);
        jLabelFooter.setFont(new java.awt.Font("Dialog", 0, 10));
        jDownPanel.add(jLabelFooter, java.awt.BorderLayout.CENTER);

        getContentPane().add(jDownPanel, java.awt.BorderLayout.SOUTH);

        jMenuBar1.setName("File");
        jMenuFile.setMnemonic('F');
        jMenuFile.setText("File");
        jMenuFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileActionPerformed(evt);
            }
        });
        
        // Accelerator modifiers here are InputEvent mask values: 2 is Ctrl, 3 Ctrl+Shift, 10
        // Ctrl+Alt and 11 Ctrl+Shift+Alt. So New is Ctrl+N and Save As is Ctrl+Shift+S.
        jMenuItemNewProject.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, 2));
        jMenuItemNewProject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/new.gif")));
        jMenuItemNewProject.setMnemonic('n');
        jMenuItemNewProject.setText("New Project Window");
        jMenuItemNewProject.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewProjectActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemNewProject);

        jMenuItemOpenProject.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, 2));
        jMenuItemOpenProject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/open.gif")));
        jMenuItemOpenProject.setMnemonic('o');
        jMenuItemOpenProject.setText("Open");
        jMenuItemOpenProject.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOpenProjectActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemOpenProject);
        jMenuFile.add(jSeparator1);
        jMenuRecent.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuRecent.setText("Recent");
        jMenuFile.add(jMenuRecent);
        jMenuFile.add(jSeparator34);
        jMenuExamples.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuExamples.setText("Examples");
        jMenuFile.add(jMenuExamples);
        jMenuFile.add(jSeparator2);

        jMenuItemDuplicate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItemDuplicate.setText("Duplicate Project");
        jMenuItemDuplicate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemDuplicateActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemDuplicate);

        // Mask 10 makes this Ctrl+Alt+P; Get Project From Clipboard below is Ctrl+Alt+G.
        jMenuPutDataInClip.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, 10));
        jMenuPutDataInClip.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/copy.gif")));
        jMenuPutDataInClip.setText("Put Project In Clipboard");
        jMenuPutDataInClip.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPutDataInClipActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuPutDataInClip);

        jMenuGetDataFromClip.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G, 10));
        jMenuGetDataFromClip.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/paste.gif")));
        jMenuGetDataFromClip.setText("Get Project From Clipboard");
        jMenuGetDataFromClip.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuGetDataFromClipActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuGetDataFromClip);
        jMenuFile.add(jSeparator4);
        jMenuShowLog.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuShowLog.setText("Show load log");
        jMenuShowLog.setEnabled(false);
        jMenuShowLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuShowLogActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuShowLog);

        jMenuFile.add(jSeparator6);

        jMenuItemSaveProject.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, 2));
        jMenuItemSaveProject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/save.gif")));
        jMenuItemSaveProject.setMnemonic('s');
        jMenuItemSaveProject.setText("Save");
        jMenuItemSaveProject.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveProjectActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemSaveProject);

        jMenuItemSaveProjectAs.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, 3));
        jMenuItemSaveProjectAs.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/saveas.gif")));
        jMenuItemSaveProjectAs.setMnemonic('a');
        jMenuItemSaveProjectAs.setText("Save As");
        jMenuItemSaveProjectAs.setDisplayedMnemonicIndex(5);
        jMenuItemSaveProjectAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveProjectAsActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemSaveProjectAs);
        
        jMenuFile.add(jSeparator21);
        
        jMenuDatabase.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuDatabase.setText("Import/Export DB");
        jMenuDatabase.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuDatabaseActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuDatabase);
        
        jMenuFile.add(jSeparator22);
        
        jMenuItemClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItemClose.setText("Close Window");
        jMenuItemClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCloseActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemClose);
        jMenuFile.add(jSeparator31);
        jMenuItemConsole.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/console.gif")));
        jMenuItemConsole.setMnemonic('c');
        jMenuItemConsole.setText("Console");
        jMenuItemConsole.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConsoleActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemConsole);
        jMenuFile.add(jSeparator32);
        
        // Mask 11 makes this Ctrl+Shift+Alt+C.
        jMenuRemote.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, 11));
        jMenuRemote.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuRemote.setMnemonic('r');
        jMenuRemote.setText("Check Remote Server Status");
        jMenuRemote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuRemoteActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuRemote);
        jMenuNotificationManager.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuNotificationManager.setText("Server Notification Window");
        jMenuNotificationManager.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuNotificationManagerActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuNotificationManager);
        jMenuFile.add(jSeparator33);
        jMenuExternal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuExternal.setText("External");
        jMenuFile.add(jMenuExternal);
        jMenuFile.add(jMenuExternalSep);

        jMenuPreferences1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/preference.gif")));
        jMenuPreferences1.setText("Look And Feel");
        jMenuPreferences1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPreferences1ActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuPreferences1);
        jMenuFile.add(jSeparator35);
        
        jMenuItemQuit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jMenuItemQuit.setMnemonic('x');
        jMenuItemQuit.setText("Exit");
        jMenuItemQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemQuitActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemQuit);

        jMenuBar1.add(jMenuFile);

        jMenuEdit.setMnemonic('E');
        jMenuEdit.setText("Edit");
        jMenuEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuEditActionPerformed(evt);
            }
        });
        // A mouse listener on the Edit menu itself, besides its action listener.
        jMenuEdit.addMouseListener(new EditMenuMouseListener(this));


        jMenuUndo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Z, 2));
        jMenuUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/undosmall.gif")));
        jMenuUndo.setMnemonic('U');
        jMenuUndo.setText("Undo");
        jMenuUndo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuUndoActionPerformed(evt);
            }
        });
        jMenuEdit.add(jMenuUndo);
        jMenuEdit.add(jSeparator5);

        jMenuSelectAll.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, 10));
        jMenuSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuSelectAll.setMnemonic('l');
        jMenuSelectAll.setText("Select All");
        jMenuSelectAll.setDisplayedMnemonicIndex(8);
        jMenuSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSelectAllActionPerformed(evt);
            }
        });
        jMenuEdit.add(jMenuSelectAll);

        jMenuEdit.add(jSeparator9);

        jMenuItemSearch.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, 2));
        jMenuItemSearch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/searchsmall.gif")));
        jMenuItemSearch.setText("Search");
        jMenuItemSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSearchActionPerformed(evt);
            }
        });
        jMenuEdit.add(jMenuItemSearch);

        jMenuBar1.add(jMenuEdit);

        jMenuOperation.setMnemonic('O');
        jMenuOperation.setText("Operation");
        // Ctrl+Add is shared with Add One Workstation and Ctrl+Delete with Delete Selected
        // Workstation; SetOpAndWSMenu enables only the group of the active tab, so each key
        // reaches one action.
        jMenuAddOneOperation.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ADD, 2));
        jMenuAddOneOperation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuAddOneOperation.setText("Add One Operation");
        jMenuAddOneOperation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuAddOneOperationActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuAddOneOperation);

        jMenuInsertOneOperation.setText("Insert One Operation");
        jMenuInsertOneOperation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuInsertOneOperation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuInsertOneOperationActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuInsertOneOperation);

        jMenuDeleteOperation.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 2));
        jMenuDeleteOperation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuDeleteOperation.setText("Delete Operation(s)");
        jMenuDeleteOperation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuDeleteOperationActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuDeleteOperation);

        jMenuOperation.add(jSeparator7);

        jMenuCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, 10));
        jMenuCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/copysmall.gif")));
        jMenuCopy.setMnemonic('c');
        jMenuCopy.setText("Copy Operation");
        jMenuCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuCopyActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuCopy);

        jMenuCut.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, 10));
        jMenuCut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/cutsmall.gif")));
        jMenuCut.setMnemonic('t');
        jMenuCut.setText("Cut Operation");
        jMenuCut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuCutActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuCut);

        jMenuPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, 10));
        jMenuPaste.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/pastesmall.gif")));
        jMenuPaste.setMnemonic('p');
        jMenuPaste.setText("Paste Operation");
        jMenuPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPasteActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuPaste);

        jMenuOperation.add(jSeparator10);

        jMenuInvertSelection.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, 11));
        jMenuInvertSelection.setText("Invert Selection");
        jMenuInvertSelection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuInvertSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuInvertSelectionActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuInvertSelection);

        jMenuAdd2Selection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuAdd2Selection.setText("Add to selection");
        jMenuAdd2Selection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuAdd2SelectionActionPerformed(evt);
            }
        });
        jMenuAdd2Selection.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jMenuAdd2SelectionStateChanged(evt);
            }
        });
        // Opening Add to selection rebuilds the On Workstation and On Link submenus, so their
        // entries match the current stations and links.
        jMenuAdd2Selection.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuCanceled(javax.swing.event.MenuEvent evt) {
            }
            public void menuDeselected(javax.swing.event.MenuEvent evt) {
            }
            public void menuSelected(javax.swing.event.MenuEvent evt) {
                jMenuAdd2SelectionMenuSelected(evt);
            }
        });
        jMenuOrphaned.setText("All orphaned operations");
        jMenuOrphaned.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuOrphanedActionPerformed(evt);
            }
        });
        jMenuAdd2Selection.add(jMenuOrphaned);
        jMenuNonAssigned.setText("Non assigned operations");
        jMenuNonAssigned.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuNonAssignedActionPerformed(evt);
            }
        });
        jMenuAdd2Selection.add(jMenuNonAssigned);
        
        jMenuAdd2Selection.add(jSeparator30);
        OnWorkstation.setText("On Workstation");
        OnWorkstation.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                OnWorkstationStateChanged(evt);
            }
        });
        jMenuAdd2Selection.add(OnWorkstation);
        
        jMenuAdd2Selection.add(jSeparator27);
   
        OnLink.setText("On Link");
        OnLink.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                OnLinkStateChanged(evt);
            }
        });
        jMenuAdd2Selection.add(OnLink);
        jMenuOperation.add(jMenuAdd2Selection);
        
        jMenuOperation.add(jSeparator25);
        jMenuView.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/preference.gif")));
        jMenuView.setText("View Preferences");
        // Ctrl+Shift+Alt+1 to 5 choose the five display types; the item order matches the numbers
        // passed to SetSelectedTypeOfAff (0 number, 1 name, 2 code, 3 zone, 4 position), which
        // CheckViewMenu relies on.
        jMenuViewNumber.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_1, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.ALT_MASK));
        jMenuViewNumber.setText("View Number");
        jMenuViewNumber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuViewNumberActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuViewNumber);

        jMenuViewName.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_2, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.ALT_MASK));
        jMenuViewName.setText("View Name");
        jMenuViewName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuViewNameActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuViewName);

        jMenuViewCode.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_3, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.ALT_MASK));
        jMenuViewCode.setText("View Code");
        jMenuViewCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuViewCodeActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuViewCode);

        jMenuViewZone.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_4, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.ALT_MASK));
        jMenuViewZone.setText("View Zone");
        jMenuViewZone.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuViewZoneActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuViewZone);

        jMenuViewPosition.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_5, java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.ALT_MASK));
        jMenuViewPosition.setText("View Position");
        jMenuViewPosition.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuViewPositionActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuViewPosition);

        jMenuView.add(jSeparator8);

        jMenuShowFix.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        // Starts as "Hide"; the constructor relabels it according to the graph's state.
        jMenuShowFix.setLabel("Hide Fixed Operations");
        jMenuShowFix.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuShowFixActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuShowFix);

        jMenuShowLink.setText("Hide Linked Operations");
        jMenuShowLink.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuShowLink.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuShowLinkActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuShowLink);
        
        jMenuShowStation.setActionCommand("Hide Linked Operations");
        jMenuShowStation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuShowStation.setLabel("Hide Station Nbr");
        jMenuShowStation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuShowStationActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuShowStation);
        
        jMenuView.add(jSeparator16);

        jMenuPreferences.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/preference.gif")));
        jMenuPreferences.setText("Preferences");
        jMenuPreferences.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPreferencesActionPerformed(evt);
            }
        });
        jMenuView.add(jMenuPreferences);

        jMenuOperation.add(jMenuView);

        jMenuOperation.add(jSeparator14);

        jMenuLinkPanel.setText("Edit Operation Link Properties");
        jMenuLinkPanel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/linkedsmall.gif")));
        jMenuLinkPanel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuLinkPanelActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuLinkPanel);

        jMenuOperation.add(jSeparator29);

        jMenuprint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/print.gif")));
        jMenuprint.setMnemonic('P');
        jMenuprint.setText("Print Precedence Graph");
        jMenuprint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuprintActionPerformed(evt);
            }
        });
        jMenuOperation.add(jMenuprint);

        jMenuBar1.add(jMenuOperation);

        jMenuWorkstation.setMnemonic('W');
        jMenuWorkstation.setText("Workstation");
        
        jMenuAddOneWS.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ADD, 2));
        jMenuAddOneWS.setText("Add One Workstation");
        jMenuAddOneWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuAddOneWS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuAddOneWSActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuAddOneWS);
        
        jMenuInsOneWS.setText("Insert One Workstation");
        jMenuInsOneWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuInsOneWS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuInsOneWSActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuInsOneWS);
        
        jMenuDelOneWS.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 2));       
        jMenuDelOneWS.setText("Delete Selected Workstation");
        jMenuDelOneWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuDelOneWS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuDelOneWSActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuDelOneWS);
        
        jMenuWorkstation.add(jSeparator12);

        // Ctrl+Alt+Right and Ctrl+Alt+Left also belong to the Operators menu items; only one
        // menu's pair is enabled at a time by SetOpAndWSMenu.
        jMenuSelectNextStat.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_RIGHT, 10));
        jMenuSelectNextStat.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/right16.gif")));
        jMenuSelectNextStat.setText("Select Next Station");
        jMenuSelectNextStat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSelectNextStatActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuSelectNextStat);
        jMenuSelectPreviousStat.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_LEFT, 10));
        jMenuSelectPreviousStat.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/left16.gif")));
        jMenuSelectPreviousStat.setText("Select Previous Station");

        jMenuSelectPreviousStat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSelectPreviousStatActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuSelectPreviousStat);

        jMenuAssignOperationToWS.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_UP, 10));
        jMenuAssignOperationToWS.setText("Assign Selected Operation to current WS");
        jMenuAssignOperationToWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/sendup16.gif")));
        jMenuAssignOperationToWS.setName("");
        jMenuAssignOperationToWS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuAssignOperationToWSActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuAssignOperationToWS);

        jMenuWorkstation.add(jSeparator15);

        jMenuPrinWS.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/print.gif")));
        jMenuPrinWS.setMnemonic('P');
        jMenuPrinWS.setText("Print Workstation");
        jMenuPrinWS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPrinWSActionPerformed(evt);
            }
        });
        jMenuWorkstation.add(jMenuPrinWS);

        jMenuBar1.add(jMenuWorkstation);

        jMenuOperator.setMnemonic('P');
        jMenuOperator.setText("Operators");
        jMenuChangeOperators.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuChangeOperators.setText("Change Number of Operators for All WS");
        jMenuChangeOperators.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuChangeOperatorsActionPerformed(evt);
            }
        });
        jMenuOperator.add(jMenuChangeOperators);
        jMenuAdaptWStoCycleTime.setText("Adapt all WS cycle time to number of operators");
        jMenuAdaptWStoCycleTime.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuAdaptWStoCycleTime.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuAdaptWStoCycleTimeActionPerformed(evt);
            }
        });
        jMenuOperator.add(jMenuAdaptWStoCycleTime);
        jMenuOperator.add(jSeparator26);
        jMenuSelectNextStatOp.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_RIGHT, 10));
        jMenuSelectNextStatOp.setText("Select Next Station");
        jMenuSelectNextStatOp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/right16.gif")));
        jMenuSelectNextStatOp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSelectNextStatOpActionPerformed(evt);
            }
        });
        jMenuOperator.add(jMenuSelectNextStatOp);
        jMenuSelectPreviousStatOp.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_LEFT, 10));
        jMenuSelectPreviousStatOp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/left16.gif")));
        jMenuSelectPreviousStatOp.setText("Select Previous Station");
        jMenuSelectPreviousStatOp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSelectPreviousStatOpActionPerformed(evt);
            }
        });
        jMenuOperator.add(jMenuSelectPreviousStatOp);

        jMenuBar1.add(jMenuOperator);

        jMenuVarTot.setMnemonic('V');
        jMenuVarTot.setText("Variants");
        jMenuVarTot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuVarTotActionPerformed(evt);
            }
        });

        jMenuVariant.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/bigvariant.gif")));
        jMenuVariant.setMnemonic('V');
        jMenuVariant.setText("Edit Variants");
        jMenuVariant.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuVariantActionPerformed(evt);
            }
        });

        jMenuVarTot.add(jMenuVariant);
        
        jMenuBOMEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuBOMEdit.setMnemonic('B');
        jMenuBOMEdit.setText("Edit BOM");
        jMenuBOMEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuBOMEditActionPerformed(evt);
            }
        });

        jMenuVarTot.add(jMenuBOMEdit);
        jMenuVarTot.add(jSeparator24);

        jMenuExplicit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuExplicit.setText("Switch to Implicit Mode (use BOM)");
        jMenuExplicit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExplicitActionPerformed(evt);
            }
        });

        jMenuVarTot.add(jMenuExplicit);

        jMenuImplicit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuImplicit.setText("Switch to Explicit Mode");
        jMenuImplicit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuImplicitActionPerformed(evt);
            }
        });

        jMenuVarTot.add(jMenuImplicit);
        jMenuVarTot.add(jSeparator11);

        jMenuMix.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuMix.setMnemonic('M');
        jMenuMix.setText("Edit Mix/Model");
        jMenuMix.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuMixActionPerformed(evt);
            }
        });

        jMenuVarTot.add(jMenuMix);

        jMenuViewMix.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuViewMix.setMnemonic('S');
        jMenuViewMix.setText("Mix Summary");
        jMenuViewMix.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuViewMixActionPerformed(evt);
            }
        });

        jMenuVarTot.add(jMenuViewMix);

        jMenuBar1.add(jMenuVarTot);

        jMenuLine.setMnemonic('L');
        jMenuLine.setText("Line");
        
        jMenuICTMPdial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/cycletime.gif")));
        jMenuICTMPdial.setText("Edit Cycle Time And Max Peak Time");
        jMenuICTMPdial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuICTMPdialActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuICTMPdial);
        
        jMenuItemCHMP.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItemCHMP.setText("Edit Max Peak Time");
        jMenuItemCHMP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCHMPActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuItemCHMP);
        
        jMenuZoning.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuZoning.setText("Zoning");
        jMenuZoning.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuZoningActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuZoning);
        
        jMenuLine.add(jSeparator3);
        jMenuEditPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuEditPosition.setText("Edit Workstation Position Structure");
        jMenuEditPosition.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuEditPositionActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuEditPosition);
        jMenuEditPositionOp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuEditPositionOp.setText("Edit Operator Position Structure");
        jMenuEditPositionOp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuEditPositionOpActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuEditPositionOp);
        jMenuLine.add(jSeparator17);
        
        jMenuMemo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/memo.gif")));
        jMenuMemo.setText("Edit Memo");
        jMenuMemo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuMemoActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuMemo);
        jMenuLine.add(jSeparator13);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItem2.setText("Empty All Workstations");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuItem2);
        
        jMenuItem5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItem5.setText("Reset All Positions");
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuItem5);
        
        jMenuLine.add(jSeparator18);        

        // Mask 11 makes Optimize Line Ctrl+Shift+Alt+O.
        jMenuOptimize.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, 11));
        jMenuOptimize.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/optimizelinesmall.gif")));
        jMenuOptimize.setMnemonic('o');
        jMenuOptimize.setText("Optimize Line");
        jMenuOptimize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuOptimizeActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuOptimize);
        
        
        jMenuLine.add(jSeparator19);

        jMenuLineInfo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, 2));
        jMenuLineInfo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/lineinfo.gif")));
        jMenuLineInfo.setMnemonic('i');
        jMenuLineInfo.setText("Line Information");
        jMenuLineInfo.setDisplayedMnemonicIndex(5);
        jMenuLineInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuLineInfoActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuLineInfo);  
        
        
        jMenuGenerateWSReport.setText("Generate Line Report");
        jMenuGenerateWSReport.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuGenerateWSReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuGenerateWSReportActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuGenerateWSReport);
        jMenuLine.add(jSeparator28);
        jMenuPrintLine.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/print.gif")));
        jMenuPrintLine.setMnemonic('p');
        jMenuPrintLine.setText("Print Line");
        jMenuPrintLine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPrintLineActionPerformed(evt);
            }
        });
        jMenuLine.add(jMenuPrintLine);
        jMenuBar1.add(jMenuLine);

        jMenuTab.setMnemonic('T');
        jMenuTab.setText("Tabs");
        jMenuTab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuTabActionPerformed(evt);
            }
        });
        
        jMenuItemOperation.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_1, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemOperation.setMnemonic('o');
        jMenuItemOperation.setText("Operation tab");
        jMenuItemOperation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOperationActionPerformed(evt);
            }
        });
        jMenuTab.add(jMenuItemOperation);

        jMenuItemWorkstation.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_2, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemWorkstation.setMnemonic('w');
        jMenuItemWorkstation.setText("Workstation tab");
        jMenuItemWorkstation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemWorkstationActionPerformed(evt);
            }
        });
        jMenuTab.add(jMenuItemWorkstation);

        jMenuItemOperators.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_3, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemOperators.setMnemonic('p');
        jMenuItemOperators.setText("Operators tab");        
        jMenuItemOperators.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOperatorsActionPerformed(evt);
            }
        });
        jMenuTab.add(jMenuItemOperators);
        
        jMenuBar1.add(jMenuTab);

        jMenuHelp.setMnemonic('H');
        jMenuHelp.setText("Help");
        
        // F1 with no modifier key.
        jMenuGlobIndex.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        jMenuGlobIndex.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
        jMenuGlobIndex.setText("Help Start Points");
        jMenuGlobIndex.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuGlobIndexActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuGlobIndex);

        jMenuHelp.add(jSeparator20);

        jMenuItem3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItem3.setText("Help on Interface");
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItem3);

        jMenuItem4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItem4.setText("Help on Menu");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItem4);

       
        jMenuItemSearchHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItemSearchHelp.setMnemonic('S');
        jMenuItemSearchHelp.setText("Search Help");
        jMenuItemSearchHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSearchHelpActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItemSearchHelp);

        jMenuHelp.add(jSeparator23);
        
        Tutorial1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/tutorial.gif")));
        Tutorial1.setText("Tutorial 1");
        Tutorial1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Tutorial1ActionPerformed(evt);
            }
        });
        jMenuHelp.add(Tutorial1);        
        Tutorial2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/tutorial.gif")));
        Tutorial2.setText("Tutorial 2");
        Tutorial2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Tutorial2ActionPerformed(evt);
            }
        });
        jMenuHelp.add(Tutorial2);
        
        jMenuHelp.add(jSeparator36);

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/aboutbox.gif")));
        jMenuItem1.setMnemonic('a');
        jMenuItem1.setText("About Optiline");
        jMenuItem1.setActionCommand("About OptiLine");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItem1);

        jMenuBar1.add(jMenuHelp);
        setJMenuBar(jMenuBar1);

        // centre the 400x300 window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The constructor later replaces these bounds with the cascaded rectangle taken from
        // superowner.
        setBounds((screenSize.width-400)/2, (screenSize.height-300)/2, 400, 300);

    }

    /**
     * Help page paths are relative to the help root and use backslashes.
     */
    private void Tutorial2ActionPerformed(ActionEvent evt)
    {
        ShowHelpPage("Tutorial\\Tutorial2.htm");
    }

    private void Tutorial1ActionPerformed(ActionEvent evt)
    {
        ShowHelpPage("Tutorial\\Tutorial1.htm");
    }

    private void jMenuPreferences1ActionPerformed(ActionEvent evt)
    {
        LookAndFeelChooser mywin=new LookAndFeelChooser(this,true);
        mywin.show();
    }

    private void jMenuViewMixActionPerformed(ActionEvent evt)
    {
        ViewMix();
    }

    private void jMenuMixActionPerformed(ActionEvent evt)
    {
        EditMix();
    }

    private void jMenuEditPositionOpActionPerformed(ActionEvent evt)
    {
        EditPositionOP();        
    }

    private void jMenuEditPositionActionPerformed(ActionEvent evt)
    {
        EditPosition();
    }

    /**
     * Opens the mix summary at its remembered size and stores the final size, zoom and separator
     * values on superowner for the next opening.
     */
    public void ViewMix()
    {
        ViewMix mywin=new ViewMix(this,true);
        mywin.setSize(superowner.viewmixsizex,superowner.viewmixsizey);
        mywin.centerScreen(superowner.viewmixzoom2,superowner.viewmixsep);
        mywin.show();

        superowner.viewmixsizex=mywin.getWidth();
        superowner.viewmixsizey=mywin.getHeight();
        superowner.viewmixzoom=mywin.lastzoom;
        superowner.viewmixsep=mywin.lastsep;
        superowner.viewmixzoom2=mywin.lastzoom2;
    }
    /**
     * Opens the mix editor on productmix at the stored size and keeps the final size for next
     * time.
     */
    public void EditMix()
    {
        EditMix mywin;
        mywin=new OLEditMix(this,this,true,productmix);
        mywin.setSize(superowner.mixpositionx,superowner.mixpositiony);
        mywin.centerScreen();
        mywin.show();
        superowner.mixpositionx=mywin.getWidth();
        superowner.mixpositiony=mywin.getHeight();            
    }

    /**
     * Edits the workstation position structure (index 0) in a modal dialog; EditPositionOP does
     * the same for operators, and both share one stored dialog size.
     */
    public void EditPosition()
    {
        MyPositionCreator mywin=new MyPositionCreator(this,this,true,positionstr);
        mywin.setSize(superowner.editpositionx,superowner.editpositiony);
        mywin.show();
        superowner.editpositionx=mywin.getWidth();
        superowner.editpositiony=mywin.getHeight();
        mywin.dispose();
    }
    public void EditPositionOP()
    {
        MyPositionCreator mywin=new MyPositionCreator(this,this,true,oppositionstr);
        mywin.setSize(superowner.editpositionx,superowner.editpositiony);
        mywin.show();
        superowner.editpositionx=mywin.getWidth();
        superowner.editpositiony=mywin.getHeight();
        mywin.dispose();

    }

    private void jMenuItemSearchHelpActionPerformed(ActionEvent evt)
    {
        SearchOptiLineHelp searchhelp=new SearchOptiLineHelp(this,true);
        searchhelp.show();
    }

    /**
     * After construction, each resize stores a copy of the frame's bounds on superowner, the start
     * point the next window cascades from.
     */
    final void formComponentResized(ComponentEvent evt)
    {
        if (constructorfinished) 
            superowner.mainwindowrect=new Rectangle(getBounds());
    }

    private void jMenuAdd2SelectionActionPerformed(ActionEvent evt)
    {
    }

    private void jMenuAdd2SelectionMenuSelected(MenuEvent evt)
    {
        PrepareAddWSMenu();
        PrepareAddLinkMenu();
    }

    private void jMenuAdd2SelectionStateChanged(ChangeEvent evt)
    {
    }

    /**
     * Rebuilds On Link from the link table: each label is the 1-based number and name, e.g. "3
     * Bolts" for link index 2. Links without operations are disabled, and the submenu is disabled
     * when none has any. The listener finds its link by comparing its text with each rebuilt
     * label, and the number prefix keeps equal names apart.
     */
    public void PrepareAddLinkMenu()
    {
        OnLink.setEnabled(true);
        boolean oneisselected=false;
        OnLink.removeAll();
        for (int i=0;i<lintab.GetNOfLink();i++)
        {
            OnLink.add((String)(""+(i+1)+" "+lintab.GetName(i))).addActionListener(
                   new ActionListener(){
                             public void actionPerformed(ActionEvent evt) {
                                     JMenuItem selitem=(JMenuItem)(evt.getSource());
                                     int x;
                                     // Stops at the first matching label; x stays at the item
                                     // count when nothing matches, and the next test then does
                                     // nothing.
                                     for (x=0;((x<OnLink.getItemCount()) && (!(selitem.getText().equals((String)(""+(x+1)+" "+lintab.GetName(x)))))); x++);
                                     if (x<lintab.GetNOfLink()) precgraph.AddAssigned2LinkSelection((int)x);
                                   }
                    });

            if (lintab.CountOperations(i)==0) OnLink.getItem(i).setEnabled(false);
            else oneisselected=true;
        }
        if (!oneisselected) OnLink.setEnabled(false);
    }
    private void OnLinkStateChanged(ChangeEvent evt)
    {
    }

    /**
     * Same bounds bookkeeping after the window moves.
     */
    final void formComponentMoved(ComponentEvent evt)
    {
        if (constructorfinished) 
            superowner.mainwindowrect=new Rectangle(getBounds());
    }

    final void formWindowActivated(WindowEvent evt)
    {
        if (constructorfinished) superowner.mainwindowrect=new Rectangle(getBounds());     
    }

    private void jMenuBOMEditActionPerformed(ActionEvent evt)
    {
        ShowBomDialog();
    }

    private void jMenuZoningActionPerformed(ActionEvent evt)
    {
        ShowZoningDialog();
    }

    private void jMenuNotificationManagerActionPerformed(ActionEvent evt)
    {
        superowner.notifymanager.show();
    }

    private void jMenuTabActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Copies the server's answers into accpriv. RUNNBR is replaced only by a non-zero value,
     * BUILDNBR is always set to 1011, and a missing version string or real-life name becomes
     * "N/A".
     */
    public void FillAccessPrivileges(AccessPrivilege accpriv, MyServerStatusDialog serverst)
    {
        accpriv.maxjobsinqueue=serverst.maxjobsinqueue;
        accpriv.maxjobsinrunner=serverst.maxjobsinrunner;
        accpriv.maxthreads=serverst.maxthreads;
        accpriv.curjobsinqueue=serverst.curjobsinqueue;

        accpriv.canadminister=serverst.canadminister;
        accpriv.canview=serverst.canview;
        accpriv.priority=serverst.priority;
        accpriv.candelete=serverst.candelete;
        accpriv.totjobsinqueue=serverst.totjobsinqueue;
        accpriv.maxtotjobsinqueue=serverst.maxtotjobsinqueue;

        if (serverst.RUNNBR!=0) accpriv.RUNNBR=serverst.RUNNBR;
 
        accpriv.BUILDNBR=1011;
        if (serverst.VERSIONSTR!=null)
            accpriv.VERSIONSTR=new String(serverst.VERSIONSTR);
            else
            accpriv.VERSIONSTR="N/A";

        if (serverst.reallifename!=null)
            accpriv.reallifename=new String(serverst.reallifename);
            else
            accpriv.reallifename="N/A";
    }

    /**
     * Runs the modal server status dialog with the stored credentials and writes back whatever the
     * user entered: user, password, address, port and SSL flag. With auth the dialog also handles
     * the HTTP login and its default choice is stored. The result is true only when the dialog
     * reports 1 and, for a normal login, CheckClockAndLimitations passes; for the default HTTP
     * login the checksum step below runs without changing the result.
     */
    public boolean ConnectToServer(AccessPrivilege accpriv,Frame myparent,boolean auth)
    {
        boolean retval=false;
        // shows the MyServerStatusDialog
        MyServerStatusDialog serverst=new MyServerStatusDialog(myparent,true,superowner.GetInternalServerPort(),superowner.usessl,superowner.truststore );
        serverst.SetParameters(superowner.remoteuser,superowner.remotepass,superowner.remoteIP,superowner.remotePort,superowner.recentserver);
        serverst.SetAdditionalParameters(CLIENTTYPE,superowner.EOw,superowner.ESn,superowner.EDa);

        // Adds the information on the HTTP Login
        if (auth) serverst.SetHttpRequest((superowner.defaulthttplogin==1),superowner.AUTHHTTP);

        serverst.show();

        boolean auth2=false;

        if (auth) auth2=(serverst.GetDefaultLogin()==1);

        if (auth) superowner.defaulthttplogin=serverst.GetDefaultLogin();

        superowner.usessl=serverst.usessl;


        retval=(serverst.retval==1);


            // Keep locally ...
        superowner.remoteuser=serverst.newremoteuser;
        superowner.remotepass=serverst.newremotepass;
        superowner.remoteIP=serverst.newremoteIP;
        superowner.remotePort=serverst.newremotePort;


        // Only a normal login adds the server, in host:port form, to the recent server list.
        if (!auth2)
            superowner.AddOneRecentServer(serverst.newremoteIP+":"+serverst.newremotePort);

     
        FillAccessPrivileges(accpriv,serverst);

        if (retval)
        {
            if (!auth2) 
            {
                retval=CheckClockAndLimitations(serverst.thefinalmessage);
            }
                else
            {
                // Checks the Encrypted lines
                ZendaZa_2 myran=new ZendaZa_2(false);
                // The reply is unwrapped by ZendaZa_2; what remains must read checksum, '#', then
                // text.
                String firstlayer=myran.Decapsulate(serverst.thefinalmessage);

                int index=firstlayer.indexOf("#");
                // index>0 needs a non-empty prefix before the first '#'.
                if (index>0)
                    {

                    // The checksum is the decimal sum of the character codes of the text:
                    // "294#abc" passes since 97+98+99 is 294, and "abc" is then written to
                    // superowner.licencefileini. A mismatch or a non-numeric prefix is only
                    // printed to the console.
                    String checksumstr=firstlayer.substring(0,index);

                    long checksum=0;
                    try
                        {
                        checksum=(new Long(checksumstr)).longValue();


                        long checksum2=0;
                        String messa=firstlayer.substring(index+1);
                        for (int i=0;i<messa.length();i++) checksum2+=(long)messa.charAt(i);
                        if (checksum==checksum2)
                            {
                            EvveTor_2.CreateFileFromString(superowner.licencefileini,firstlayer.substring(index+1));
                            }
                           else {System.out.println("Checksum Error 1="+checksum+" 2="+checksum2);}
                        }
                    catch (NumberFormatException e)
                        {
                        System.out.println("*** CheckSum Error");
                        }                   
                    }

                }
    
        }
        return retval;
    }

    /**
     * Parses the server's final message as whitespace-separated tokens: 0 server time in ms, 1
     * remote-login flag (starting with 't'), 2 account expiry in ms, 3 window length, 4 a hex
     * field. A null message passes. A clock gap over 24 hours, a bad number, a remote login
     * without field 4, or an expiry more than one day past returns false; a passing remote login
     * updates the licence window on superowner.
     */
    public boolean CheckClockAndLimitations(String intest)
    {

        boolean rlogin=false;
        boolean isok=false;
        String newfl="****";

        long loginvalidity=0,loginwindow=0;

        if (intest==null) return true; // nothing has been set ...

        int curpos=0;

        StringTokenizer st=new StringTokenizer(intest);
        System.out.println(intest);
        while (st.hasMoreTokens())
            {
            String field=st.nextToken();

            switch(curpos)
                {
                case 0:
                    // Date Server
                    try
                        {
                        long serverdate=(new Long(field)).longValue();
                
                        Date mydate=new Date(serverdate);
                        DateFormat sdf=new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
                    
                        // The gap is printed in seconds; a server 30 hours away gives 108000 s,
                        // over the 86400 s limit, and the error reports the signed difference in
                        // whole hours.
                        System.out.println("Server local date           : "+sdf.format(mydate)+" ["+Math.abs(serverdate-System.currentTimeMillis())/1000+" s]");
                
                        // 24 hours tolerated
                        if (Math.abs(serverdate-System.currentTimeMillis())/1000>24*3600)
                            {
                            jErrorDialog errdial=new jErrorDialog(this,true,"Error : Unable to connect","The server and your computer clocks are out of synchronization. [ "+(serverdate-System.currentTimeMillis())/(1000*3600L)+" hours]");
                            errdial.show();
                            return false;
                            }
                        }
                    catch (NumberFormatException e)
                        {
                        return false;
                        }

                    break;
                case 1:
                    // StringTokenizer never returns empty tokens, so the first character exists.
                    if ((field!=null) && (field.charAt(0)=='t')) rlogin=true;
                    break;
                case 2:
                    // Date of expiration
                    try
                        {
                        loginvalidity=(new Long(field)).longValue();
                        }
                    catch (NumberFormatException e)
                        {
                        return false;
                        }
                    break;
                case 3:
                    // Delta of expiration
                    try
                        {
                        loginwindow=(new Long(field)).longValue();
                        }
                    catch (NumberFormatException e)
                        {
                        return false;
                        }
                    break;
                case 4: 
                    if (field!=null)
                    {
                        newfl=new String(field);
                        isok=true;
                        ZendaZa_2 myran=new ZendaZa_2(false);
                        // isok records that field 4 was present; its text is decoded by
                        // ZendaZa_2.DeHex.
                        newfl=myran.DeHex(newfl);
                    }
                    break;
                }
            curpos++;
            } 
        // Only a remote login checks isok, the expiry and the four-character flag.
        if (rlogin)
            {
            Date mydate=new Date(loginvalidity);
            DateFormat sdf=new SimpleDateFormat("dd/MMM/yyyy");
            boolean forcerecompute=false;


            System.out.println("Remote Licence              : "+sdf.format(mydate)+" ["+loginwindow+" day(s)]"+" ["+isok+"]");
            if (!isok) return false;
    
            // one day of tolerance after expiration
            if (System.currentTimeMillis()>loginvalidity+86400000L)
                {
                // Reached when the current time is more than one day (86400000 ms) past
                // loginvalidity.
                jErrorDialog errdial=new jErrorDialog(this,true,"Error : Expired account","Sorry, your account is expired. ["+sdf.format(mydate)+"]");
                errdial.show();
                return false;
                }
            
            // A decoded flag that does not start with "****" and has exactly four characters
            // replaces superowner.EFl; a different value forces PrepareWindowLicence to recompute,
            // and a value starting with "KILL" calls superowner.KillL.
            if (!newfl.startsWith("****"))
                {
                if (newfl.length()==4)
                    {
                    forcerecompute=superowner.EFl.compareTo(newfl)!=0;
                    superowner.EFl=newfl;

                    if (superowner.EFl.startsWith("KILL")) superowner.KillL();
                    }
                }

            superowner.PrepareWindowLicence(loginvalidity,loginwindow,forcerecompute);

            }

        return true;
    }

    /**
     * Connects first; only on success is the remote queue window created, and it is shown only
     * when its certificate check passed, after which its size is kept in the static remotesizex
     * and remotesizey.
     */
    private void jMenuRemoteActionPerformed(ActionEvent evt)
    {
        // 1-) First trial to connect ...  
        if (ConnectToServer(superowner.accpriv,this,false))
            {
            // Shows the list of queues
            MyRemoteQueue mywin ;
            mywin=new MyRemoteQueue(this,true,superowner.accpriv,remotesizex,remotesizey);
    
            if (!mywin.badcertif)
                {
                mywin.show();

                    // arrives here only if Good Certif.
                remotesizex=mywin.getWidth();
                remotesizey=mywin.getHeight();
                }
            }
    }

    private void jMenuItem5ActionPerformed(ActionEvent evt)
    {
        jResetAllPositions mywin=new jResetAllPositions(this,true);
        mywin.show();
    }

    private void jMenuDatabaseActionPerformed(ActionEvent evt)
    {
        // Shows the Database open dialog
        DataBaseAccess_2 basacc=new DataBaseAccess_2(this,true);
        basacc.show();

    }

    private void jMenuItemDuplicateActionPerformed(ActionEvent evt)
    {
        DuplicateProject();
    }

    /**
     * Writes the project in format 1 to savefilemem with a memo line naming the source file, and
     * hands that text to a MainProjectLauncher with mode 2.
     */
    public void DuplicateProject()
    {
        // First Save the File in memory, 
       SaveFile2Memory(1,"# Duplicated from "+filename);
       new MainProjectLauncher(this,2,savefilemem.toString());

    }

    private void jMenuViewPositionActionPerformed(ActionEvent evt)
    {
        
        precgraph.thecont.SetSelectedTypeOfAff(4);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuItemConsoleActionPerformed(ActionEvent evt)
    {
        superowner.javaconsole.show();
    }

    /**
     * Same scheme as PrepareAddLinkMenu for stations: one "number name" item per station, disabled
     * when the station holds no operations, and the whole submenu disabled when every item is.
     */
    public void PrepareAddWSMenu()
    {
        boolean isoneenabled=false;
        OnWorkstation.setEnabled(true);
        OnWorkstation.removeAll();
        for (int i=0;i<wortab.GetNOFWS();i++)
        {
            OnWorkstation.add((String)(""+(i+1)+" "+wortab.GetStationName(i))).addActionListener(
                 new ActionListener(){
                         public void actionPerformed(ActionEvent evt) {
                                 JMenuItem selitem=(JMenuItem)(evt.getSource());
                                 int x;
                                 for (x=0;((x<OnWorkstation.getItemCount()) && (!(selitem.getText().equals((String)(""+(x+1)+" "+wortab.GetStationName(x))))));x++);
                                 if (x<wortab.GetNOFWS()) precgraph.AddAssigned2WSSelection((int)x);
                               }
                }
            );
            int nopera=wortab.GetOperations(i);
            if (nopera<=0) OnWorkstation.getItem(i).setEnabled(false); else isoneenabled=true;

        }
        if (!isoneenabled) OnWorkstation.setEnabled(false);

    }

    private void OnWorkstationStateChanged(ChangeEvent evt)
    {
    }

    private void jMenuNonAssignedActionPerformed(ActionEvent evt)
    {
        precgraph.AddNonAssigned2Selection();
    }

    private void jMenuInvertSelectionActionPerformed(ActionEvent evt)
    {
        precgraph.InvertSelection();
    }

    private void jMenuOrphanedActionPerformed(ActionEvent evt)
    {
        precgraph.AddOrphaned2Selection();
    }

    /**
     * Operator data is refreshed first so the report reflects current assignments.
     */
    private void jMenuGenerateWSReportActionPerformed(ActionEvent evt)
    {
        AskToRefreshOperator();
        GenerateReport gr=new GenerateReport(this,true);
        gr.show();
    }

    private void jMenuLineInfoActionPerformed(ActionEvent evt)
    {
        LineInfo myinfo=new LineInfo(this,true);
        myinfo.show();
    }

    /**
     * Passes the whole frame's width and height, not the panel's, to the detail view; it does
     * nothing while the views are not built yet.
     */
    final void jWSGraphPaneComponentResized(ComponentEvent evt)
    {
        if ((wsgraph!=null) && (wsgraph.thedetail!=null))
            wsgraph.thedetail.DetailResized(getWidth(),getHeight());
    }

    private void jMenuItemOperatorsActionPerformed(ActionEvent evt)
    {
        SetOpersFocus();
    }

    public void SetOpersFocus()
    {
        jMainTabbedPane.setSelectedIndex(2);
    }

    private void jMenuItemWorkstationActionPerformed(ActionEvent evt)
    {
        jMainTabbedPane.setSelectedIndex(1);
    }

    private void jMenuItemOperationActionPerformed(ActionEvent evt)
    {
        jMainTabbedPane.setSelectedIndex(0);
    }

    private void jMenuSelectPreviousStatOpActionPerformed(ActionEvent evt)
    {
        opergraph.SelectPreviousWS();
    }

    private void jMenuSelectNextStatOpActionPerformed(ActionEvent evt)
    {
        opergraph.SelectNextWS();
    }

    private void jMenuVarTotActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Adjusts menus and views to the selected tab. Operations shows the selected operation's
     * details; Workstation recomputes the remaining operations and send buttons; Operators marks
     * operator data dirty so AskToRefreshOperator rebuilds it, then recomputes the possible list
     * for the selected operation; index 4 is treated as the implicit variant view. Events before
     * the constructor finishes are ignored.
     */
    private void jMainTabbedPaneStateChanged(ChangeEvent evt)
    {

        if (!constructorfinished) return;

        switch(jMainTabbedPane.getSelectedIndex())
        {
        case 0:
                SetOpAndWSMenu(true,false,false,false);

                precgraph.SetDownPanel(precgraph.thecont.SelectedOp);

            break;
        case 1: // jWSGraphPane
                SetOpAndWSMenu(false,true,false,false);

                wsgraph.RecalOpLeft();
                wsgraph.SetSendUpAndDown();

            break;
            
        case 2:

                operatordirty=true;
                AskToRefreshOperator();

                SetOpAndWSMenu(false,false,true,false); 

                // -1 means nothing is shown in the operator view.
                if (opergraph.thecont.currentshown!=-1) opergraph.PreparePut();

                // recompute the possible list
                opergraph.thecont.isup2date=0;
                opergraph.thecont.SetSelectedOperation(opergraph.thecont.selectedop,1);
                opergraph.requestFocus();
                break;
        case 4: // jImpVariantTab
     
                SetOpAndWSMenu(false,false,false,true);

                variantgraph.thecont.isup2date=0;

                variantgraph.SetDownPanel();

                break;
        default:
                SetOpAndWSMenu(false,false,false,false);
        }
    }

    private void jMenuShowLogActionPerformed(ActionEvent evt)
    {
        if (myprog!=null) myprog.show();
    }

    /**
     * Switches from implicit to explicit mode after a warning and a confirmation; any answer other
     * than 1 leaves the project unchanged. Undo is cleared because the change cannot be undone,
     * and a single variant at 100 % named "New Variant" remains, with stations and
     * possible-station marks invalidated.
     */
    private void jMenuImplicitActionPerformed(ActionEvent evt)
    {
        new jMessageDialog(this,true,"Warning","This will reset the number of variants to 1.","Change mode").show();

        YesNoDialog mydial=new YesNoDialog(this,true,"Proceed Anyway ?","Not undoable action",false);
        if (mydial.getReturnStatus()!=1) return;
        operatordirty=true;
        SetFooter("Change variant mode to explicit.",0);


        ODUndo.CleanUndo();

        // variants
        vartab.myvarmodel.nofvar=1;
        vartab.percents[0]=100f;
        SetVariantModel(0);
        vartab.varnames[0]="New Variant";
        hadtoberepainted=true;

        precgraph.thecont.repaint();
        variantgraph.SetDownPanel();

        // recompute the possible list
        variantgraph.thecont.isup2date=0;
        wsgraph.ResetPossWS();

        wsgraph.SetSendUpAndDown();

        wortab.InvalidateAll();
        
    }
    
     /**
      * Switches from explicit to implicit mode. With conversion, each operation's membership in
      * the explicit variants becomes a 0/1 string and every distinct string that is not all ones
      * becomes one implicit leaf, while operations present in every variant get -1. Without
      * conversion one empty leaf remains. Nothing changes unless the second dialog returns 1.
      */
     private void jMenuExplicitActionPerformed(ActionEvent evt) {
     boolean mustconvert=false;
     Vector <String> myvec=new Vector<String>();
     int [] opassignement=null;
     YesNoDialog mydial2=new YesNoDialog(this,true, "Do you want to convert explicit variants to implict ?", "Question",false);
     if(mydial2.getReturnStatus()==1)
         mustconvert=true;
     else
         new jMessageDialog(this, true, "Warning","This will reset the number of variants to 1.","Change mode").show();

     YesNoDialog mydial = new YesNoDialog(this, true, "Proceed Anyway ?",
     "Not undoable action",
     false);

     if(mydial.getReturnStatus() == 1)
     {
     if(mustconvert) {
         // Encode each operation's variant membership as a 0/1 string; identical patterns share one implicit variant
         StringBuffer tmp=new StringBuffer();   
         // Worked example with variants A, B and C: memberships 111, 110, 010 and 110 give
         // patterns "110" (index 0) and "010" (index 1), and opassignement -1, 0, 1, 0.
         opassignement=new int[csvtab.GetNOFOP()];
         for(int i=0;i<csvtab.GetNOFOP();i++) {
             boolean isallzone=true; tmp.setLength(0);
             for(int j=0;j<vartab.GetNofVar();j++) {
                 if(vartab.GetVarBool(i,j)) tmp.append("1");
                 else { isallzone=false; tmp.append("0"); }
             }
             if(!isallzone) {
                 int o;
                 // Linear search of known patterns; o ends at the list size for a new pattern,
                 // which after adding is exactly its index.
                 for(o=0;o<myvec.size() && myvec.get(o).compareTo(tmp.toString())!=0;o++)
                     ;
                 if(o==myvec.size()) myvec.add(tmp.toString());
                 opassignement[i]=o;
             } else opassignement[i]=-1;
         }
     }
     operatordirty=true;
     SetFooter("Change variant mode to implicit.", 0);
     if(!mustconvert) {
         vartab.myvarmodel.nofvar = 1;
         vartab.percents[0]=100.f;
     }
     ODUndo.CleanUndo();
     SetVariantModel(1);
     if(!mustconvert)
        vartab.treeleaf[0]=new TreeLeaf();
      else {
         // Read after SetVariantModel(1), before nofvar is reset to count the new leaves one by
         // one.
         int orgnbrvars=vartab.myvarmodel.nofvar;
         vartab.myvarmodel.nofvar=0;
         StringBuffer newname1=new StringBuffer();
         // A leaf's percentage is the sum of the explicit percentages whose bit is 1, and its name
         // joins those variant names with '+': with A 50, B 30, C 20, pattern 110 gives 80 and
         // "A+B", pattern 010 gives 30 and "B". Leaves are stacked at x 50 and y 50, 90, 130 and
         // so on.
         for(int p=0;p<myvec.size();p++) {
             float perc=0.f;
             newname1.setLength(0);
             String mystr=(String)myvec.get(p);
             for(int i=0;i<mystr.length();i++) {
                 if(mystr.charAt(i)=='1') {
                     perc +=vartab.percents[i];
                     if(newname1.length()!=0)
                        newname1.append("+");
                     newname1.append(vartab.GetVarName(i));                     
                 }
             }
             // Only a pattern without any '1' has an empty name.
             if(newname1.length()==0) newname1.append("No options");
             vartab.treeleaf[vartab.myvarmodel.nofvar]=new TreeLeaf();
             vartab.treeleaf[vartab.myvarmodel.nofvar].x=50;
             vartab.treeleaf[vartab.myvarmodel.nofvar].y=50+40*p;
             vartab.treeleaf[vartab.myvarmodel.nofvar].percentage[0]=perc;
             vartab.treeleaf[vartab.myvarmodel.nofvar].percentage[1]=perc;
             vartab.treeleaf[vartab.myvarmodel.nofvar].rootstr="n";
             // Each color channel is random in 64..191.
             vartab.treeleaf[vartab.myvarmodel.nofvar].color=new java.awt.Color((int)(Math.random()*128+64),(int)(Math.random()*128+64),(int)(Math.random()*128+64));
             vartab.treeleaf[vartab.myvarmodel.nofvar].namestr=newname1.toString();   
             vartab.myvarmodel.nofvar++;
          }
         for(int i=0;i<csvtab.GetNOFOP();i++)
             vartab.opattrib[i]=opassignement[i];
         // The mix gets one model per former explicit variant, with its percentage and color,
         // listing the names of the leaves containing it; in the example model A lists "A+B", B
         // lists "A+B" and "B", C lists none.
         productmix = new OLFullMixStr(this);      
         for(int i=0;i<orgnbrvars;i++) {
            productmix.AddOneModel(new OneModel(vartab.GetVarName(i), vartab.percents[i],vartab.colorvar[i]));
            OneModel mymodel=productmix.GetModel(i);
            for(int p=0;p<myvec.size();p++) {  
                String mystr2=(String)myvec.get(p);
                    if(mystr2.charAt(i)=='1') 
                        mymodel.orgvalues.add(vartab.treeleaf[p].namestr);
            }
         }
         productmix.FillAllTables();
     } 
         hadtoberepainted=true;
         precgraph.thecont.repaint();
         variantgraph.SetDownPanel();
         variantgraph.thecont.isup2date=0;
         wsgraph.ResetPossWS();
         wsgraph.SetSendUpAndDown();
         wortab.InvalidateAll();
         variantgraph.repaint();
     }
 }
    
    /**
     * Reads text from the system clipboard and loads it as a project. IllegalStateException means
     * the clipboard cannot be reached right now; any failure to obtain string data gives a message
     * and leaves the project as it is.
     */
    private void jMenuGetDataFromClipActionPerformed(ActionEvent evt) {
        java.awt.datatransfer.Transferable content;
        try {
            java.awt.datatransfer.Clipboard cb=java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
            content=cb.getContents(this);
        } catch (IllegalStateException exc) {
            new jMessageDialog(this,true,"Error","Clipboard Error","Unable to reach clipboard content.").show();
            return;
        }
        
        String s;
        try {
            s=(String) content.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
        } catch (Throwable exc) {
            new  jMessageDialog(this,true,"Error","Clipboard Error",
            "No valid data found in clipboard").show();
            return;
        }
        LoadProjectFromString(s);
}
    
    /**
     * Loads a project from text, from the clipboard or a drop. After the usual save prompt it
     * opens a progress window, resets the project and gives the text to OpenThreadDial with no
     * path. The result counts as not open and unchanged, so Save is disabled and only Save As can
     * give it a file.
     */
    public void LoadProjectFromString(String s) {
        if(ischanged) {
            YesNoDialog mydial = new YesNoDialog(this, true,
                "Save before loading project from clipboard ?", "Project changed",true);
            if(mydial.getReturnStatus() == 1) {
                if(isopen) {
                    if(SaveFile(filename)!=0) return;
                }
                else if(SaveFileAs()!=0)
                    return;
            }
            if(mydial.getReturnStatus()==2)
                return;
        }
        // Created before the reset and the load because the loaders write to myprog.
        myprog=new jOpenProgress(this,false);
        myprog.show();
        precgraph.thecont.variantshown=-1;
        precgraph.thecont.CleanMultipleSelect();
        precgraph.thecont.SelectedOp=-1;
        ReInitAll();
        setTitle("Project from clipboard");
        shortfilename="Clipboard";
        filename="New project from clipboard";
        StringBuffer sbuf=new StringBuffer(s); 
        new OpenThreadDial(this, null,sbuf);
        isopen=false;
        ischanged=false;
        SetFooter(new StringBuffer().append("Opened project ").append(filename).toString(),0);
        csvtab.RefreshMRAColumn();
        csvtab.myPaintAll();
        wsgraph.repaint();
        wsgraph.SetDownLabels();
        wsgraph.SetSendUpAndDown();
        SetSaveEnabled(false,true);
    }
    
    /**
     * Writes the project in format 1 and replaces every comma with a tab before putting it on the
     * system clipboard, so "a,b" becomes "a" tab "b"; commas inside names and descriptions are
     * replaced too.
     */
    private void jMenuPutDataInClipActionPerformed(ActionEvent evt) {
        SaveFile2Memory(1,"");
        java.awt.datatransfer.Clipboard cb=java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
        String tabbedstring=savefilemem.toString().replace(',','\t');
        java.awt.datatransfer.StringSelection contents=new java.awt.datatransfer.StringSelection(tabbedstring);
        cb.setContents(contents,null);
        new jMessageDialog(this,true,"Message","Command done",
        "Clipboard filled.").show();
}

    private void jMenuItem4ActionPerformed(ActionEvent evt) {
        ShowHelpPage("Interface\\ApplicationMenu.htm");
    }

    private void jMenuItem3ActionPerformed(ActionEvent evt) {
        ShowHelpPage("Interface\\MainWinFull.htm");
    }

    private void jMenuGlobIndexActionPerformed(ActionEvent evt) {
        ShowHelpPage("index.htm");
    }
    
    private void jMenuViewZoneActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(3);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuAdaptWStoCycleTimeActionPerformed(ActionEvent evt) {
        new jAdaptCTToOps(this,true).show();
        Refresh("CTToOps");
    }
    
    private void jMenuChangeOperatorsActionPerformed(ActionEvent evt) {
        new jChangeOperators(this,true).show();
        Refresh("CHOP");
    }

    /**
     * The Workstation tab is selected before printing the line.
     */
    private void jMenuPrintLineActionPerformed(ActionEvent evt) {
        SetWSFocus();
        PrintLine();
    }

    private void jMenuItemCHMPActionPerformed(ActionEvent evt) {
        SetWSFocus();
        (new SetMaxPeak(this,true)).show();
    }

    private void jMenuPreferencesActionPerformed(ActionEvent evt) {
        (new Preferences(this,true)).show();
    }
    
    /**
     * Stores the default page's imageable area in printwidth, printheight, xdecal and ydecal for
     * the print drawing code such as DrawHeader, then prints the line view once the preview and
     * the printer dialog both agree. iamprinting stays true for the whole call.
     */
    public void PrintLine() {
        iamprinting=true;
        PrinterJob printJob=PrinterJob.getPrinterJob();
        printwidth=(int)printJob.defaultPage().getImageableWidth();
        printheight=(int)printJob.defaultPage().getImageableHeight();
        xdecal=(int)printJob.defaultPage().getImageableX();
        ydecal=(int)printJob.defaultPage().getImageableY();
        PrintPreviewLine PrintPreviewDlg=new PrintPreviewLine(this,true);
        if(PrintPreviewDlg.mustprint)
        {
            if (printJob.printDialog()) {
                printJob.setPrintable(wsgraph.thecont);
                try
                {
                    printJob.print();
                }
                catch(java.lang.Exception PrintException)
                {PrintException.printStackTrace();}
                SetFooter("Print The Line",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        hadtoberepainted=true;
        iamprinting=false;
    }
    
    /**
     * Prints the selected workstation, or every workstation as separate jobs, from the detail
     * view. The scale comes from the page's imageable size over a fixed 400 by 400 extent, reduced
     * to 30 %: a page 468 units wide gives xfactor 468/400*0.3, about 0.35.
     */
    public void PrintWorkstation() {
        iamprinting=true;
        precgraph.thecont.PrepareMouseMove();
        PrinterJob printJob=PrinterJob.getPrinterJob();
        int maxx=300;
        int maxy=300;
        for(int i=0;i<csvtab.GetNOFOP();i++)
        {
            if(csvtab.GetXP(i)>maxx) maxx=csvtab.GetXP(i);
            if(csvtab.GetYP(i)>maxy) maxy=csvtab.GetYP(i);
        }
        maxx+=precgraph.thecont.xxop+40;
        maxy+=precgraph.thecont.yyop+10+20;
        maxx=400; maxy=400;
        wsgraph.thedetail.xfactor=printJob.defaultPage().getImageableWidth()/maxx;
        wsgraph.thedetail.yfactor=printJob.defaultPage().getImageableHeight()/maxy;
        wsgraph.thedetail.xfactor*=0.3; wsgraph.thedetail.yfactor*=0.3;
        wsgraph.thedetail.printwidth=(int)printJob.defaultPage().getImageableWidth();
        wsgraph.thedetail.printheight=(int)printJob.defaultPage().getImageableHeight();
        wsgraph.thedetail.maxprinty=maxy;
        wsgraph.thedetail.maxprintx=maxx;
        wsgraph.thedetail.xdecal=(int)printJob.defaultPage().getImageableX();
        wsgraph.thedetail.ydecal=(int)printJob.defaultPage().getImageableY();
        
        PrintPreviewWS PrintPreviewDlg=new PrintPreviewWS(this,true);
        if(PrintPreviewDlg.mustprint)
        {
            if (printJob.printDialog()) {
            printJob.setPrintable(wsgraph.thedetail);
                try
                {
                    printJob.print();
                }
                catch(java.lang.Exception PrintException)
                {PrintException.printStackTrace();
                }
                SetFooter("Print one workstation",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        else if(PrintPreviewDlg.mustprintall)
        {
            if (printJob.printDialog()) {
                printJob.setPrintable(wsgraph.thedetail);
                // Each station is selected in turn before its own print job; the selection stays
                // on the last station afterwards.
                for(int i=0;i<wortab.GetNOFWS();i++)
                {
                    wsgraph.SelectedStation=i;
                    printJob.setPrintable(wsgraph.thedetail);
                    try
                    {
                        printJob.print();
                    }
                    catch(java.lang.Exception PrintException)
                    {PrintException.printStackTrace();}
                    SetFooter(new StringBuffer().append("Print workstation ").append(i+1).append(" / ").append(wortab.GetNOFWS()).toString(),0);
                }
                SetFooter("Print all workstations",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        else {
            printJob.isCancelled();
        }
        hadtoberepainted=true;
        iamprinting=false;
    }
    
    private void jMenuPrinWSActionPerformed(ActionEvent evt) {
        SetWSFocus();
        PrintWorkstation();
    }

    /**
     * Prints the precedence graph scaled to fit one page. The extent is the largest operation x
     * and y, at least 300, plus the node size and a margin; both factors then take the smaller
     * value so the drawing keeps its proportions. Largest x 900 and y 500, node 60 by 30 and page
     * 468 by 648 give extents 1000 and 560, factors 0.468 and 1.157, and both become 0.468.
     */
    public void PrintPrecedence() {
        iamprinting=true;
        PrinterJob printJob=PrinterJob.getPrinterJob();
        int maxx=300;
        int maxy=300;
        for(int i=0;i<csvtab.GetNOFOP();i++)
        {
            if(csvtab.GetXP(i)>maxx) maxx=csvtab.GetXP(i);
            if(csvtab.GetYP(i)>maxy) maxy=csvtab.GetYP(i);
        }
        maxx+=precgraph.thecont.xxop+40;
        maxy+=precgraph.thecont.yyop+10+20;
        precgraph.thecont.xfactor=printJob.defaultPage().getImageableWidth()/maxx;
        precgraph.thecont.yfactor=printJob.defaultPage().getImageableHeight()/maxy;
        precgraph.thecont.printwidth=(int)printJob.defaultPage().getImageableWidth();
        precgraph.thecont.printheight=(int)printJob.defaultPage().getImageableHeight();
        precgraph.thecont.maxprinty=maxy;
        precgraph.thecont.maxprintx=maxx;
        if(precgraph.thecont.xfactor<precgraph.thecont.yfactor)
            precgraph.thecont.yfactor=precgraph.thecont.xfactor;
        else precgraph.thecont.xfactor=precgraph.thecont.yfactor;
        precgraph.thecont.xdecal=(int)printJob.defaultPage().getImageableX();
        precgraph.thecont.ydecal=(int)printJob.defaultPage().getImageableY();
        
        PrintPreview PrintPreviewDlg=new PrintPreview(this,true);
        if(PrintPreviewDlg.mustprint) {
            if (printJob.printDialog()) {
                printJob.setPrintable(precgraph.thecont);
                try
                {
                    printJob.print();
                }
                catch(java.lang.Exception PrintException)
                {PrintException.printStackTrace();}
                SetFooter("Print precedence graph",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        else {
            printJob.isCancelled();
        }
        hadtoberepainted=true;
        iamprinting=false;
    }
    
    private void jMenuprintActionPerformed(ActionEvent evt) {
        PrintPrecedence();
    }

    private void jMenuOptimizeActionPerformed(ActionEvent evt) {
        LaunchLineOptimization();
    }
 
    public void LaunchLineOptimization() {
        (new OptimizeDialog(this,true)).show();
    }

    private void jMenuMemoActionPerformed(ActionEvent evt) {
        MemoDialog tmpmemodial;
        tmpmemodial=new MemoDialog(this,true,memoaut,memover,memotex);
        tmpmemodial.jButton1.requestFocus();
        tmpmemodial.show();
    }
    
    private void jMenuAssignOperationToWSActionPerformed(ActionEvent evt) {
        wsgraph.SendOperationUp(wsgraph.SelectedOperation,wsgraph.SelectedStation);
    }

    public void SetjMenuAssignOperationToWS(boolean value) {
        jMenuAssignOperationToWS.setEnabled(value);
    }
    
    private void jMenuSelectPreviousStatActionPerformed(ActionEvent evt) {
        wsgraph.thecont.ChangeWSSelect(wsgraph.SelectedStation-1);
        wsgraph.SetSendUpAndDown();
        Refresh("CHANGESTAT");
    }
    
    private void jMenuSelectNextStatActionPerformed(ActionEvent evt) {
        wsgraph.thecont.ChangeWSSelect(wsgraph.SelectedStation+1);
        wsgraph.SetSendUpAndDown();
        Refresh("CHANGESTAT");
    }

    /**
     * Unassigns every operation and empties every station after confirmation; undo is cleared
     * since the action cannot be undone, operator data is marked dirty, and the footer reports
     * whether it was done.
     */
    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        YesNoDialog mydial=new YesNoDialog(this,true,"Proceed Anyway ?","Not undoable action",false);
        if(mydial.getReturnStatus()==1)
        {
            operatordirty=true;
            ODUndo.CleanUndo();
            for(int i=0;i<csvtab.GetNOFOP();i++)
                if(csvtab.GetStation(i)!=-1)
                    csvtab.SetStation(i,-1);
            for(int i=0;i<wortab.GetNOFWS();i++)
            {
                wortab.EmptyStationContent(i);
                wortab.SetInvalidate(i,true);
            }
            Refresh("EMPTYALLWS");
            hadtoberepainted=true;
            precgraph.repaint();
            wsgraph.repaint();
            SetFooter("Unassign all operations done",0);
        }
        else
            SetFooter("Unassign all operations not done",0);
    }
    
    /**
     * Same modal pattern as ShowLinkBox: mychangevariant is non-null only during show(), so
     * SetUndo reaches the dialog; stations are invalidated afterwards.
     */
    public void ChangeVariant() {
        mychangevariant=new ChangeVariant(this,true);
        mychangevariant.show();
        mychangevariant=null;
        wortab.InvalidateAll();
        Refresh("CHANGEVARIANT");
    }

    private void jMenuVariantActionPerformed(ActionEvent evt) {
        ChangeVariant();
    }
    
    private void jMenuLinkPanelActionPerformed(ActionEvent evt) {
        ShowLinkBox();
    }

 	/**
 	 * Cycle time dialog, held in mychangecycle only while it is shown so SetUndo can reach it.
 	 */
 	private void jMenuICTMPdialActionPerformed(ActionEvent evt) {
        mychangecycle=new jCTMP(this,true);
        mychangecycle.show();
        mychangecycle=null;
        Refresh("CTMP");
    }
    
    private void jMenuDelOneWSActionPerformed(ActionEvent evt) {
        wsgraph.HandleDelOneWS();
    }
    
    private void jMenuAddOneWSActionPerformed(ActionEvent evt) {
        wsgraph.HandleAddOneWS();
    }
    
    private void jMenuInsOneWSActionPerformed(ActionEvent evt) {
        wsgraph.HandleInsOneWS();
    }

    /**
     * The label always offers the opposite of the graph's current flag, and the chosen default is
     * stored on superowner before precgraph.ShowStation() is called.
     */
    private void jMenuShowStationActionPerformed(ActionEvent evt) {
        if(precgraph.thecont.showstation)
        {
            jMenuShowStation.setText("Show Station Nbr");
            superowner.dshowstation=false;
        }
        else
        {
            jMenuShowStation.setText("Hide Station Nbr");
            superowner.dshowstation=true;
        }
        precgraph.ShowStation();
    }
    
    /**
     * The search dialog gets its own new parent frame.
     */
    private void jMenuItemSearchActionPerformed(ActionEvent evt) {
        (new SearchOperation(new JFrame(),true,this,true)).show();
    }

    private void jMenuShowLinkActionPerformed(ActionEvent evt) {
        if(precgraph.thecont.showlink)
        {
            jMenuShowLink.setText("Show Linked Operations");
            superowner.dshowlink=false;
        }
        else
        {
            jMenuShowLink.setText("Hide Linked Operations");
            superowner.dshowlink=true;
        }
        precgraph.ShowLink();

    }

    private void jMenuShowFixActionPerformed(ActionEvent evt) {
        if(precgraph.thecont.showfix)
        {
            jMenuShowFix.setText("Show Fixed Operations");
            superowner.dshowfix=false;
        }
        else
        {
            jMenuShowFix.setText("Hide Fixed Operations");
            superowner.dshowfix=true;
        }
        precgraph.ShowFix();
    }

    private void jMenuViewCodeActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(2);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuViewNameActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(1);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }
    
    private void jMenuViewNumberActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(0);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuDeleteOperationActionPerformed(ActionEvent evt) {
       precgraph.HandleDelOperation();
    }

    private void jMenuInsertOneOperationActionPerformed(ActionEvent evt) {
        precgraph.HandleInsOneOperation();
    }

    private void jMenuAddOneOperationActionPerformed(ActionEvent evt) {
       precgraph.HandleAddOneOperation();
    }
    
    /**
     * Paste follows the shared clipboard whenever the Edit menu is clicked, since another window
     * may have filled it in the meantime.
     */
    final void MouseClickOnEditMenu(MouseEvent evt) {
                jMenuPaste.setEnabled(ODClip.ODFilled());
    }

    private void jMenuEditActionPerformed(ActionEvent evt) {
                jMenuPaste.setEnabled(ODClip.ODFilled());
    }

    private void jMenuUndoActionPerformed(ActionEvent evt) {
        ODUndo.DoUndo();
        wsgraph.repaint();
        precgraph.repaint();
    }
    
    /**
     * Cut records an undo entry for deleting the selection, copies it to the shared clipboard and
     * deletes it. When this window's paste button is off, every project window's paste button is
     * turned on first. With nothing selected the footer turns red.
     */
    public void DoCut()
    {
        if(precgraph.thecont.SelectedOp!=-1)
        {
            if(!precgraph.IsButtonPasteEnabled()) superowner.SetAllProjectPasteButton();
            ODUndo.AddUndoDeleteOperations();
            ODClip.ODCopy(this);
            precgraph.DelAction();
            SetFooter("Cut Done",0);
        }
        else SetFooter("Nothing to cut",1);
    }
    private void jMenuCutActionPerformed(ActionEvent evt) {
        DoCut();
    }

    /**
     * Pastes from the shared clipboard, then runs DataChecker; when it corrected or updated any
     * operation, link or workstation position, a warning is shown and the checker's log is printed
     * to the console. The warning text gives only the operation counts.
     */
    public void DoPaste(){
	ODClip.ODPaste(this);
	//we have to check the compatibility
	DataChecker dc=new DataChecker(this);
	boolean printlog=false;
	StringBuffer mymessage=new StringBuffer();
	mymessage.append(
			 "Some operation positions are incompatible with the current project positions. View console log for details.\n- Corrected operation(s) "
			 +dc.correctedoperation+"\n"+"- Updated operation(s) "+dc.updatedoperation+"\n");
	if (dc.correctedoperation>0){
	    printlog=true;
	}
	else {
	    if (dc.updatedoperation>0) printlog=true;
	}

	if (dc.correctedlink>0){
	    printlog=true;
	}
	else {
	    if (dc.updatedlink>0) printlog=true;
	}

       	if (dc.correctedws>0){
	    printlog=true;
	}
	else {
	    if (dc.updatedws>0) printlog=true;
	}


	if (printlog){
	    new jMessageDialog(this, true, "Warning", mymessage.toString(),"Warning").show();

	    System.out.println(dc.log.toString());
	}


    }

    /**Event*/
    private void jMenuPasteActionPerformed(ActionEvent evt) {
	DoPaste();
    }

    public void SetMenuPaste(boolean value){
	jMenuPaste.setEnabled(value);
    }


    /**
     * Copies the selection to the shared clipboard, turning every window's paste button on when
     * this one's is off; the footer turns red (mode 1) when nothing is selected.
     */
    public void DoCopy(){
	if (precgraph.thecont.SelectedOp!=-1) {
	    
	    if (!precgraph.IsButtonPasteEnabled()){
		//We have to change all the paste Button in project
		superowner.SetAllProjectPasteButton();
	    }
	    ODClip.ODCopy(this);
	    SetFooter("Copy Done",0);
	}
	else {
	    SetFooter("Nothing to copy",1);
	}
    }

    /**Event*/
    private void jMenuCopyActionPerformed(ActionEvent evt) {
	DoCopy();
    }
	
    /**Event*/
    private void jMenuSelectAllActionPerformed(ActionEvent evt) {
	int ccount=jMainTabbedPane.getSelectedIndex();
	switch(ccount){
	case 0:
	    if (csvtab.GetNOFOP()==0) {SetFooter("No operations to select",1);}
	    else{		
		precgraph.thecont.SelectAll();
	    }
		break;
	case 4: variantgraph.SelectAll();break;
	}
    }
	
	
	
	
    /**Event*/
    private void jMenuFileActionPerformed(ActionEvent evt) {
    }

    /**Event*/    
    private void jMenuItemQuitActionPerformed(ActionEvent evt) {
	superowner.CloseAll();
    }
	
    /**Event*/    
    private void jMenuItemCloseActionPerformed(ActionEvent evt) {
	CloseApplic();
    }
	
    /**Event*/
    private void jMenuItem1ActionPerformed(ActionEvent evt) {
	new jAboutIn(this, true, this);
    }

    /**
     * Saves to the current filename; the confirmation appears only when SaveFile returns 0.
     */
    public void SaveProject(){
	Date mydate = new Date();
	SetFooter(  "Saving project "+shortfilename+ " Time "+mydate.toLocaleString(),0);
	if (SaveFile(filename)==0){
	    new jMessageDialog(this,true, "Save command", "The project "+shortfilename+" has been saved. ("+filename+")", "Project saved").show();
	}

    }
	
    /**Event*/    
    private void jMenuItemSaveProjectActionPerformed(ActionEvent evt) {
	SaveProject();
    }

    /**Copies the current display type and zoom settings to the owner frame*/
    public int SaveInitFile(){
	int retval=0;
	//we save the infos
	superowner.selectedtypeofaff=precgraph.thecont.selectedtypeofaff;
	superowner.selectedtypeofzoom=precgraph.thecont.selectedtypeofzoom;
	return retval;
    }

    /**Does nothing and always returns 0*/
    public int OpenInitFile( boolean setpos){
	int retval=0;
	return retval;	
    }
	
    //Main File handling	
    public void AddOneOpenMenu(String thestring){
	superowner.AddOneRecentMenu(thestring);
    }
	

    /**
     * Serialises the project into savefilemem. Kind 1 delegates to csvtab.NewSaveFileMemory with
     * appendmemostr and returns its result; any other kind writes the legacy form read by
     * OpenFile2FromMemory: sections split by '@' lines, column headers on lines starting with ';'
     * that GetOneLine skips, and type 8 in the first data line. The legacy path returns 0.
     */
    public int SaveFile2Memory(int filekind,String appendmemostr){
	int retval=0;
	// Cleared here so both forms start from an empty buffer.
	savefilemem.setLength(0);
	switch (filekind){
	case 1:
	    //version 3 type
	    return(csvtab.NewSaveFileMemory(savefilemem,appendmemostr));
	default:
	    break;
	}

	StringBuffer tmp = new StringBuffer();
	StringBuffer tmp2 = new StringBuffer();
	int nofop = csvtab.GetNOFOP();
		  
	//Header ligne
		  
	//Seed,number of operation,type
	savefilemem.append(";Seed[I32],N of Operations[I32],Type[I32]\n");
	// First data line: seed, operation count and file type, e.g. "5761,12,8,".
	tmp.append(orgSeed+",");
	tmp.append(nofop+",");
	tmp.append("8"+",\n");
	savefilemem.append((tmp.toString() ));

	savefilemem.append(";Cycle Time,Max Peak,\n");
	savefilemem.append(orgCycleTime+","+orgMaxPeakTime+",\n");

	savefilemem.append(";Num[I16],Reliability[S],Position[S],Type[S],Time M[I32],Time R[I32],Time A[I32],Fix[C],Link[I8],Zone Restriction[S],Name[S],Code[S],Precedences[I32;I32;I32],Station[I32],Movable[I1]");
	savefilemem.append(",Operators Used[I8],Operators List[I8;I8;I8],Operation start Time[I32]\n");
	// One line per operation in table order; the loader compares the first field with the line's
	// index.
	for (int i=0;i<nofop;i++){
	    tmp.setLength(0);
	    //Column 1  num
	    tmp.append(i+",");
	    //Column 2 reliability
	    tmp.append("0.98"+",");
	    //Column 3 position
			  
	    tmp.append("\""+csvtab.GetOpPosition(i)+"\",");
			 
	    //Column 4 type
	    tmp.append(csvtab.GetType4SaveString(i)+",");

 	    //Column 5 6 7=M R A times
	    int[] time=csvtab.GetTimes(i);
	    // Manual, robot and automatic times, in that order.
	    for (int j=0;j<3;j++){
	    tmp.append(time[j]+",");
	    }

	    //column 8 realfix
	    if (csvtab.GetRealFix(i)){
		// 's' marks a fixed operation and 'n' a free one; the loader tests only the first
		// character.
		tmp.append("s,");
	    } else {
		tmp.append("n,");
	    }

	    //column 9 link
	    tmp.append(csvtab.GetLink(i)); //link

	      
	    //column 10 Zone restriction
	    tmp.append(","+csvtab.GetZoningString(i)+",");

	    //column 11 Name
	    tmp.append(csvtab.GetName(i)+",");
			  

	    //column 12 Description
	    tmp.append(csvtab.GetDescription(i)+",");
			  

	    //column 13 Precedence
	    tmp2.setLength(0);
	    tmp2.append(csvtab.GetPrecString(i));
	    tmp.append(tmp2.toString()+",");

	    //column 14 station
	    tmp.append(csvtab.GetStation(i)+",");

		 
 	    //column 15 movable
	    if (csvtab.GetMovable(i)) {tmp.append("1,");}
	    else { tmp.append("0,"); }

	    //column 16 operators used
	    tmp.append(csvtab.GetOpers(i)+",");
	    // (optional) Column 17 operators list
	    String tmptmpstr=csvtab.GetOpersList(i);
	    // An empty operators list still writes its comma, so the start time stays in its column.
	    if (tmptmpstr!=null) tmp.append(tmptmpstr+",");
	    else tmp.append(",");
	    //Column 18 operation start time
	    tmp.append(csvtab.GetOpersStart(i)+",");
	    savefilemem.append(tmp.toString()+"\n");
	}

	// Section separator; the loader only checks that the first character is '@'.
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
		  
	//Variants
	savefilemem.append(";Number of variants[i32],Type of variants[I1]\n");
	int nofvar=vartab.GetNofVar();

	// The variant mode follows the count: 0 explicit, 1 implicit.
	savefilemem.append(nofvar+","+variantmodel+","+"\n");//variant

	savefilemem.append(";Percent per variants[F]\n");
	switch (variantmodel){
	case 0:
	for (int j=0;j<nofvar;j++){
	    savefilemem.append(vartab.varnames[j]+",");
	}
	break;
	case (1):{
	    // In implicit mode names and percentages are written with each leaf below, and the name
	    // and percent lines hold placeholder text, keeping the line count of the layout.
	    savefilemem.append("Name moved as of version 7 of the file");
	}
	break;
	
	default:
	break;
	}
	savefilemem.append("\n");


	if (variantmodel==0){
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.percents[j]+",");
	    }
	}
	else {
	    savefilemem.append("Percents ignored as of version 7 of the file");
	}
	savefilemem.append("\n");

		  
	switch (variantmodel){
	case 0:{
	    //Colors
	    savefilemem.append(";Colors Red[I8],Green[I8],Blue[I8]\n");
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.GetVarColor(j).getRed()+",");
		savefilemem.append(vartab.GetVarColor(j).getGreen()+",");
		savefilemem.append(vartab.GetVarColor(j).getBlue()+",");
		savefilemem.append("\n");
	    }
	    // Starts with ';', so readers skip this header of variant names.
	    savefilemem.append(";ID,");
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.varnames[j]+",");
	    }
	    savefilemem.append("\n");
			  
	    // Values of attendance
	    for (int i=0;i<nofop;i++){
		tmp.setLength(0);
		tmp.append(i+",");
		for (int j=0;j<nofvar;j++){
		    // One membership flag per variant; the loader accepts a first character of '1' or '0'.
		    tmp.append(vartab.GetVar(i,j)+",");
		}
		savefilemem.append(tmp.toString()+"\n");
	    }
	}
	   break;

	case (1):{
	    //Colors plus
	    savefilemem.append(";Colors Red[I8],Green[I8],Blue[I8],ID[I32],user percentage[F],final percentage[F],undetermined[I1],Precedences[I32;I32;I32;],type[S],flag[S],link[I32],x[I32],y[I32],Name[S]\n");
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.GetVarColor(j).getRed()+",");
		savefilemem.append(vartab.GetVarColor(j).getGreen()+",");
		savefilemem.append(vartab.GetVarColor(j).getBlue()+",");
		savefilemem.append(j+",");
		savefilemem.append(vartab.treeleaf[j].percentage[0]+",");
		savefilemem.append(vartab.treeleaf[j].percentage[1]+",");
		savefilemem.append(vartab.treeleaf[j].indeter+",");
		savefilemem.append(vartab.treeleaf[j].precstr+",");
		savefilemem.append(vartab.treeleaf[j].rootstr+",");
		savefilemem.append(vartab.treeleaf[j].flagstr+",");
		savefilemem.append(vartab.treeleaf[j].link+",");
		savefilemem.append(vartab.treeleaf[j].x+",");
		savefilemem.append(vartab.treeleaf[j].y+",");
		savefilemem.append(vartab.treeleaf[j].namestr+",");
		savefilemem.append("\n");
	    }
			  
	    savefilemem.append(";Operation ID[I32],Variant[I32],OD Computed[F]");
	    savefilemem.append("\n");
	    for (int i=0;i<nofop;i++){
		savefilemem.append(i+",");
		// The operation's implicit leaf index, with -1 as the conversion assigns to operations
		// present in every former variant.
		savefilemem.append(vartab.opattrib[i]+",");
		savefilemem.append(csvtab.GetOpAvgTime(i,0)+",");
		savefilemem.append("\n");
	    }
			  
			  
	}break;

	default:
	    break;
	}		
	  
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
		  
	//Precedence positions
	savefilemem.append(";Precedence position information\n");
	savefilemem.append(";Pos X,Pos Y,\n");
	for (int i=0;i<nofop;i++){
	    tmp.setLength(0);
	    // Precedence graph position of each operation, one line per operation in table order.
	    tmp.append(csvtab.GetXP(i)+","+csvtab.GetYP(i));
	    savefilemem.append(tmp.toString()+","+"\n");
	}
		  
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
		  
	savefilemem.append(";Number Of Link Information\n");
		  
	tmp.setLength(0);
	// Link count line, followed by one line per link.
	tmp.append(lintab.GetNOfLink()+"\n");
	savefilemem.append(tmp.toString());
		  
	savefilemem.append(";Num,Description,Red,Green,Blue,Fix,Type,Station,Movable,Position\n");
	for (int i=0;i<lintab.GetNOfLink();i++){		 
	    tmp.setLength(0);
	    tmp.append(i+","+lintab.GetLinkString(i));
	    tmp.append(","+lintab.GetMyColor(i).getRed());
	    tmp.append(","+lintab.GetMyColor(i).getGreen());
	    tmp.append(","+lintab.GetMyColor(i).getBlue());
	    tmp.append(","+(lintab.GetFix(i) ? "s":"n"));
	    tmp.append(","+lintab.GetType(i));
	    tmp.append(","+lintab.GetStation(i));
	    tmp.append(","+(lintab.GetMovable(i) ? "1":"0"));
	    // The position is quoted; the loader strips the quotes for file types 7 and above.
	    tmp.append(",\""+(lintab.GetLinkPosition(i))+"\"");
		  
	    savefilemem.append(tmp.toString()+"\n");
	}
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
	savefilemem.append(";Number Of Stations Information\n");
	tmp.setLength(0);
	tmp.append(wortab.GetNOFWS());
	savefilemem.append(tmp.toString()+"\n");
	savefilemem.append(";Num,Name,Type,Position,Merged,Cycle Time,MaxPeakTime,NofOperators\n");
	for (int i=0;i<wortab.GetNOFWS();i++){
	    tmp.setLength(0);
	    tmp.append(i+","+wortab.GetStationName(i));
	    tmp.append(","+wortab.GetStationKindString(i));
	    tmp.append(",\""+wortab.GetStationPosition(i)+"\"");
	    // The column headed Merged holds GetOperators; the loader reads it back with
	    // SetStationOperator.
	    tmp.append(","+wortab.GetOperators(i));
	    tmp.append(","+wortab.GetCycleTime(i));
	    tmp.append(","+wortab.GetMaxPeakTime(i));
	    tmp.append(","+wortab.GetOpers(i));
	    savefilemem.append(tmp.toString()+"\n");
	}

	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
	savefilemem.append(";GA Parameters\n");
	savefilemem.append(";Bal/Spr,Inc,\n");
	// Flags are written as 1 or 0; the loader reads each one only when its field is exactly one
	// character long.
	savefilemem.append(gaspreadvalue+","+(defaultoptiinc ? "1":"0")+","+maxfitpercentage+","+(stopwhenallfits ? 1:0)+",\n");


	savefilemem.append(";Version\n");
	savefilemem.append(memover+"\n");
	savefilemem.append(";Author\n");
	savefilemem.append(memoaut+"\n");
	savefilemem.append(";Memo\n");
	// '@' in the memo becomes '#', because a memo line starting with '@' would end the memo when
	// the file is read back.
	memotex=memotex.replace('@','#');
	savefilemem.append(memotex+"\n");
	

	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
	return(retval);
		  
    }
	

    /**
     * Saves to FileName: a name ending in "tsv" uses format 1, any other the legacy format. The
     * name enters the Recent list before writing, so a failed write still adds it. Returns 0 on
     * success; after an IOException the writer is closed, an error shown and 1 returned with
     * ischanged untouched.
     */
    public int SaveFile(String FileName){
	//Now we update the menu
	int retval=0;
	AddOneOpenMenu(FileName);

	if (FileName.endsWith("tsv")){

	    SaveFile2Memory(1,"");
	}
	else {
	    SaveFile2Memory(0,"");
	}



	File outputFile = new File(FileName);
	FileWriter out=null;
	try {
	    out = new FileWriter( outputFile);
	    out.write(savefilemem.toString());
	    out.close();
		ischanged=false;
	}
	catch (IOException e) {
		if (out!=null) {
		    try { out.close(); } catch (IOException e2) { }
		}
		new jErrorDialog(this, true, "Error in save","Save Error").show();
		return(1);
	}
	ischanged=false;
	return(retval);
    }	
	
    /**Event*/  
    private void jMenuItemSaveProjectAsActionPerformed(ActionEvent evt) {
	SaveFileAs();
    }

    /**
     * Chooser filter for both project extensions; folders always pass so the user can browse.
     * Matching is case-sensitive, so "LINE.CSV" is not listed.
     */
    public static class NewCSVTSVFileFilter extends FileFilter{
	private final MainProjectFrame owner;

	public NewCSVTSVFileFilter(MainProjectFrame o){owner=o;}
	public boolean accept(File file){
	    if (file.isDirectory()) {return true;}
		
	    return ( file.getAbsolutePath().endsWith(".csv") || file.getAbsolutePath().endsWith(".tsv"));
	}
	public String getDescription(){return "Optiline version 2 or 3 project (*.csv / *.tsv)";}
    }
    /**
     * Filter for .csv only; its description holds no "tsv", which SaveFileAs relies on to pick
     * .csv.
     */
    public static class NewCSVFileFilter extends FileFilter{
	private final MainProjectFrame owner;

	public NewCSVFileFilter(MainProjectFrame o){owner=o;}
	public boolean accept(File file){
	    if (file.isDirectory()) {return true;}
		
	    return (file.getAbsolutePath().endsWith(".csv"));
	}
	public String getDescription(){return "Optiline version 2 project (*.csv)";}
    }
	
    /**
     * Filter for .tsv only; its description contains "tsv", so SaveFileAs picks that extension.
     */
    public static class NewTSVFileFilter extends FileFilter{
	private final MainProjectFrame owner;

	public NewTSVFileFilter(MainProjectFrame o){owner=o;}
	public boolean accept(File file){
	    if (file.isDirectory()) {return true;}
		
	    return (file.getAbsolutePath().endsWith(".tsv"));
	}
	public String getDescription(){return "Optiline version 3 project (*.tsv)";}
    }


    /**
     * Asks for a target in a save chooser shown in the Windows look and feel, then restores
     * superowner.defaultUIManager. The chosen filter fixes the extension, appended when missing,
     * and an existing file needs confirmation. On success the names, title and Save state are
     * updated and 0 returned; cancel, refusal or a failed save returns 1.
     */
    public int SaveFileAs(){
	try {
		// Errors are ignored, so where that look and feel is unavailable the current one stays.
		UIManager.setLookAndFeel(
		    "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
	    
	} catch (Exception e) { }
		

		
		
	JFileChooser fc;
	if (superowner.lastdirectory!=null) {
		
	    fc = new JFileChooser(superowner.lastdirectory);
	}
	else
	{
	    fc = new JFileChooser();
	}
	// Only the two specific filters are offered, so the active filter always names the format.
	NewCSVFileFilter mycsvfilter=new NewCSVFileFilter(this);
	NewTSVFileFilter mytsvfilter=new NewTSVFileFilter(this);
		 
        fc.setAcceptAllFileFilterUsed(false);
	fc.addChoosableFileFilter(mycsvfilter);
	fc.addChoosableFileFilter(mytsvfilter);

	if ( ( filename!=null) && (new File(filename)).exists()){
	    fc.setSelectedFile(new File(filename));
	}
	int returnVal =fc.showSaveDialog(this);
		
	String newcurFile;

	try {
		UIManager.setLookAndFeel(
		 superowner.defaultUIManager);
	    
	} catch (Exception e) { }

		
	if ( returnVal !=JFileChooser.APPROVE_OPTION)
	{
	    return 1;
	}
	superowner.lastdirectory=new String(fc.getSelectedFile().getParent());

	newcurFile=fc.getSelectedFile().getAbsolutePath();
	// Only the TSV filter's description contains "tsv", so it selects .tsv and the CSV filter
	// gives .csv.
	String ext;

	//Find type of file	
	if ( fc.getFileFilter().getDescription().indexOf("tsv")  !=-1)
	{
	    ext=".tsv";
	}
	else {
	    ext=".csv";
	}
		
	if (newcurFile!=null)
	{
	    //check if the file has the extension
	    if (!newcurFile.endsWith(ext) )
	    {
		// "line1" with the CSV filter becomes "line1.csv"; "line1.csv" stays as it is.
		newcurFile=new String(newcurFile+ext) ;
	    }
	    File testifexist=new File(newcurFile);
		if (testifexist.exists()){
			YesNoDialog mydial=new YesNoDialog(this,true,"File already exists.Do you want to replace it ?","Warning",false);
			if (mydial.getReturnStatus()!=1){
			SetFooter("Save canceled ",1);
			return 1;
			}
		}
	    // The old names are kept so a failed save leaves the window as it was.
	    String oldfilename=filename;
	    String oldshortfilename=shortfilename;
	    filename=newcurFile;
	    shortfilename=new File(filename).getName();
	    if (SaveFile(filename)!=0)
	    {
		filename=oldfilename;
		shortfilename=oldshortfilename;
		return 1;
	    }
	    SetFooter("Project saved as "+newcurFile,0);
	    this.setTitle("Editing Project "+newcurFile);
	    SetSaveEnabled(true,true);
	}
	else
	{
	    return 1;
	}
	return (0);
    }
	
	/**
	 * Footer message colored by mode: 0 black, 1 red for warnings, any other value green.
	 */
	void SetFooter(String newfoot, int mode)
	{
		if (mode==0)
		{	jLabelFooter.setForeground(Color.black);
		}
		else if (mode==1)
		{	jLabelFooter.setForeground(Color.red);
		}
		else
		{	jLabelFooter.setForeground(new Color(0,128,0));  }
		jLabelFooter.setText(newfoot);
	}
	

	/**
	 * Open dialog. After the save prompt it shows a chooser in the Windows look and feel, starting
	 * in the last directory or else the working directory, with CSV, TSV and combined filters; the
	 * filter used last time, kept in superowner.DialogFilter, is preselected and the new choice
	 * stored. The directory is remembered even on cancel when a file was selected. On approval the
	 * window is reset and OpenFile loads the file.
	 */
	public void OpenFileDial()
	{	 
		if(ischanged)
		{
			YesNoDialog mydial = new YesNoDialog(this, true, "Save before opening an other project ?", "Project changed", true);

			//yes
			if (mydial.getReturnStatus()==1) 
			{
				if (isopen)
				{	if (SaveFile(filename)!=0) return;  }
				else
				{	if (SaveFileAs()!=0) return;  }
			}
			//cancel
			if (mydial.getReturnStatus()==2) 
			{	return;  }
		}

		//try to set lnf to Windows (Swing dialog mainly)
		try {UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"  );} catch (Exception e) { } 
		
		if (superowner.lastdirectory==null)
		{
			String dir=System.getProperty("user.dir");
            if (dir != null)
			{	superowner.lastdirectory = dir;  }
		}
		
		JFileChooser fc;
		if (superowner.lastdirectory!=null)
		{	fc = new JFileChooser(superowner.lastdirectory);  }
		else
		{	fc = new JFileChooser();  }
	
		NewCSVFileFilter mycsvfilter = new NewCSVFileFilter(this);
		NewTSVFileFilter mytsvfilter = new NewTSVFileFilter(this);
		NewCSVTSVFileFilter mycsvtsvfilter = new NewCSVTSVFileFilter(this);
	
		fc.addChoosableFileFilter(mycsvfilter);	
		fc.addChoosableFileFilter(mytsvfilter);	
		fc.addChoosableFileFilter(mycsvtsvfilter);	
	
		// compareTo of 0 is an exact match; any other stored value, such as "TSVCSV", selects the
		// combined filter.
		if (superowner.DialogFilter.compareTo("TSV")==0)
		{	fc.setFileFilter(mytsvfilter);  }
		else if (superowner.DialogFilter.compareTo("CSV")==0)
		{	fc.setFileFilter(mycsvfilter);  }
		else
		{	fc.setFileFilter(mycsvtsvfilter);  }

		fc.setAccessory(new OLFilePreview(fc));
	
		int returnVal = fc.showOpenDialog(this);
		
		if (fc.getFileFilter()==mycsvfilter)
		{	superowner.DialogFilter="CSV";  }
		else if (fc.getFileFilter()==mytsvfilter)
		{	superowner.DialogFilter="TSV";  }
		else
		{	superowner.DialogFilter="TSVCSV";  }
		
		//change directory if need
		if ((fc!=null) && (fc.getSelectedFile()!=null))
		{	
			superowner.lastdirectory=new String(fc.getSelectedFile().getParent());
		}
			
		//return to previous LnF
		try {UIManager.setLookAndFeel(superowner.defaultUIManager);} catch (Exception e) { }        
	
		if (returnVal!=javax.swing.JFileChooser.APPROVE_OPTION) 
		{	return;  }

		
		//remove all traces of running variant
		precgraph.thecont.variantshown=-1;
		precgraph.thecont.CleanMultipleSelect();
		precgraph.thecont.SelectedOp=-1;		
		
		
		String curFile=new String(fc.getSelectedFile().getName());
		
		if (curFile!=null)
		{	
			ReInitAll();
			setTitle("Editing Project " + curFile);
			shortfilename=curFile;
			filename=new String(fc.getSelectedFile().getAbsolutePath());
			OpenFile(filename);
		}
	}
	private void jMenuItemOpenProjectActionPerformed(ActionEvent evt) 
	{	OpenFileDial();  }
	public void SetShowLogEnabled(boolean value)
	{	jMenuShowLog.setEnabled(value);  }
	
	/**
	 * Starts a load: footer text, a fresh progress window that the loaders write to, and
	 * OpenThreadDial with the path and no text buffer.
	 */
	public void OpenFile(String projectPath)
	{	
		SetFooter("Opening " + projectPath, 0);
		
		myprog= new jOpenProgress (this, false);
		myprog.show();
	
		new OpenThreadDial(this, projectPath, null);
	}
	

	/**
	 * Reads the file at projectPath into savefilemem and parses it with OpenFile2FromMemory.
	 * Returns 1 when another load is running or the file cannot be read, otherwise 0, also after a
	 * parse failure, which is reported in the progress window and resets the window to an empty
	 * project. Files ending in .tmp get the external-program handling below.
	 */
	public char OpenFile2(String projectPath)
	{

        // Unless superowner.EFl starts with "OL" or "OR", an error is shown and the process exits
        // with status 4373.
        if (!(superowner.EFl.startsWith("OL") || superowner.EFl.startsWith("OR"))  )
    	{	new jErrorDialog(this, true, "Library failure", "Internal Error 4373").show();
    		System.exit(4373);
    	}

		// While loadbegin is set a second load is refused; every path below that reaches the end
		// or the read failure clears it again.
		if (loadbegin==true)
		{
			new jErrorDialog(this, true, "Error while loading", "Wait for current load to end").show();
			return 1;
		}
		
		//block 		
		loadbegin=true;
	
		char retval=0;
		
		File inputFile = new File(projectPath);
		StringBuffer nextligne=new StringBuffer();
		StringBuffer curligne=new StringBuffer();
		
		int[] prec=new int[1050];
	
		shortfilename=projectPath;
		int lastseppos=projectPath.lastIndexOf(File.separatorChar);
		if (lastseppos>=0)
		{	shortfilename=projectPath.substring(lastseppos+1);  }
		
		filename=projectPath;
		
		// Saving stays off until the outcome of the load is known.
		SetSaveEnabled(false, false);

		AddOneOpenMenu(filename);
		
		try
		{  
			FileReader in = new FileReader(inputFile);
			try {
		
			int readc=0;
			savefilemem.setLength(0);
			// Reads one character at a time until read returns -1; the finally block closes the
			// reader even when reading fails.
			readc=in.read();
		
			while (readc!=-1)
			{
				savefilemem.append((char)readc);
				readc=in.read();			
			}           
			}
			finally
			{	in.close();  }
			
			if (OpenFile2FromMemory(savefilemem,true)>0)
			{	
				if (myprog!=null)
				{	myprog.PSetText("Load failure");  }
				
				precgraph.thecont.variantshown=-1;
				precgraph.thecont.CleanMultipleSelect();
				precgraph.thecont.SelectedOp=-1;
		
				ReInitAll();
			
				setTitle("Untitled Project");
				shortfilename="Empty Project";
				filename="Empty Project";
				isopen=false;
				ischanged=false;
			}
			else
			{
				boolean istmpfile=false;
				
				isopen=true;
				ischanged=false;
				
				SetFooter("Opened project " + filename, 0);
					
				if (filename.endsWith(".tmp"))
				{	istmpfile=true;  }
				
				csvtab.RefreshMRAColumn();
				csvtab.myPaintAll();
					
				wsgraph.repaint();
				wsgraph.SetDownLabels();
				wsgraph.SetSendUpAndDown();
				
				if (istmpfile==false)
				{
					SetSaveEnabled(true, true);
				}
				else
				{
					// After an external program held the project, the saved names, title and open
					// state come back and the project counts as changed; otherwise the .tmp
					// content becomes an unnamed "External Project" that only Save As can store.
					if (extprogwasmodal)
					{
						extprogwasmodal=false;
						shortfilename=savedshortfilename;
						filename=savedfilename;
						SetTitle(savedtitle);
						ischanged=true;		
						isopen=savedisopen;
						SetSaveEnabled(isopen, true);
											
						SetFooter("Extern project modification", 0);
					}
					else
					{
						SetSaveEnabled(false, true);
					
						setTitle("New Project From External Interface");
						shortfilename="External Project";
						filename="External Project";
						isopen=false;
						ischanged=true;
					}
				}
			}    
		}
		catch (IOException e)
		{
			new jErrorDialog(this, true, "Error in load", "Unable to open the file.\n  - The file has been moved or deleted.").show();	
			csvtab.myPaintAll();
			wsgraph.repaint();		
			loadbegin=false;
			wsgraph.RecalOpLeft();
			precgraph.repaint();			
			// Closes the progress window that OpenFile created before this load.
			myprog.PSoftClose();
			SetFooter("Unable to open project " + filename, 0);
			SetSaveEnabled(false, true);
			setTitle("Untitled Project");
			shortfilename="Empty Project";
			filename="Empty Project";
			return 1;
		}
		
		csvtab.myPaintAll();
		wsgraph.repaint();				
		loadbegin=false;
		wsgraph.RecalOpLeft();
		precgraph.repaint();
		myprog.PSoftClose();
		
        return retval;
	}
	

	
	/**
	 * Loads the tag form: each section between an opening and closing tag such as <WORKSTATION
	 * TABLE> and </WORKSTATION TABLE> is cut out with EvveTor_2.ExtractParagraphODLike and given
	 * to its loader. Missing sections are only logged with "###", so any subset loads. Progress
	 * moves from 50 to 500 in fixed steps and the method always returns 0. myprog must exist even
	 * when progressup is false.
	 */
	public char NewOpenFileFromMemory(StringBuffer in, boolean progressup)
	{
		String resinfo;
		
		if (progressup) 		
		{	myprog.PSetText("Loading...\n");  }
		myprog.PSetProgress(50);			
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<FILE INFO>","</FILE INFO>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("File information");
			myprog.PAppend("<FILE INFO>...........................Found\n");
			csvtab.LoadFileInfo(resinfo, myprog);
		}
		else
		{	myprog.PAppend("### <FILE INFO>.......................Not found\n");  }
		myprog.PSetProgress(100);
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<WORKSTATION TABLE>","</WORKSTATION TABLE>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("Workstation table");
			myprog.PAppend("<WORKSTATION TABLE>...................Found\n");
			wortab.LoadWorkstations(resinfo, myprog);	
			wortab.InvalidateAll();
		}
		else
		{	myprog.PAppend("### <WORKSTATION TABLE>...............Not found\n");  }
		myprog.PSetProgress(150);
				
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<LINK TABLE>","</LINK TABLE>");
		if (resinfo!=null)
		{
			myprog.PSetText("Link table");
			myprog.PAppend("<LINK TABLE>..........................Found\n");
			lintab.LoadLinks(resinfo, myprog);
		}
		else
		{	myprog.PAppend("### <LINK TABLE>......................Not found\n");  }
		myprog.PSetProgress(200);
				
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<ZONE TABLE>","</ZONE TABLE>");
		if (resinfo!=null)
		{
			myprog.PSetText("Zone table");
			myprog.PAppend("<ZONE TABLE>..........................Found\n");
			
			// The zone count is reset to 1 before LoadZones reads the file's zones; the zones are
			// then simplified and prepared.
			zoninggraph.nbrofzones=1;	
			
			zoninggraph.LoadZones(resinfo, myprog);
			
			zoninggraph.SimplifyZone();
			zoninggraph.PrepareZones();
			zoninggraph.FlushZones();
		}
		else
		{	myprog.PAppend("### <ZONE TABLE>......................Not found\n");  }
		myprog.PSetProgress(250);
		
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<OPERATION TABLE>","</OPERATION TABLE>");
		if (resinfo!=null)
		{
			myprog.PSetText("Operation table");
			myprog.PAppend("<OPERATION TABLE>.....................Found\n");
			csvtab.LoadOperations(resinfo, myprog);	
		}
		else
		{	myprog.PAppend("### <OPERATION TABLE>.................Not found\n");  }
		myprog.PSetProgress(300);
			
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<PRECEDENCE GRAPH>","</PRECEDENCE GRAPH>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("Precedence graph table");
			myprog.PAppend("<PRECEDENCE GRAPH>....................Found\n");
			csvtab.LoadOperationPrecedencePositions(resinfo, myprog);	
			
		}
		else
		{	myprog.PAppend("### <PRECEDENCE GRAPH>................Not found\n");  }
		myprog.PSetProgress(350);
				
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<PRECEDENCE CONSTRAINTS>","</PRECEDENCE CONSTRAINTS>");
		if (resinfo!=null)
		{
			myprog.PSetText("Precedence constraints");
			myprog.PAppend("<PRECEDENCE CONSTRAINTS>..............Found\n");
			csvtab.LoadOperationPrecedences(resinfo, myprog);	
		}
		else
		{	myprog.PAppend("### <PRECEDENCE CONSTRAINTS>..........Not found\n");  }
		myprog.PSetProgress(370);
		
		myprog.PSetText("Variants");
		// Variants are read by vartab from the whole text, not from one extracted section.
		vartab.LoadVariants(in.toString(), myprog);
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<FILE MEMO>","</FILE MEMO>");
		if (resinfo!=null)
		{
			myprog.PSetText("File memo");
			myprog.PAppend("<FILE MEMO>...........................Found\n");
			
			memotex=new String(resinfo);
			memotex=memotex.replaceAll("\t","");
			// One trailing newline is removed and a memo shorter than two characters becomes
			// empty, after tabs were removed: "x\n" gives "x" and then "".
			if (memotex.length()>0 && memotex.charAt(memotex.length()-1)=='\n')			
			{	memotex=memotex.substring(0,memotex.length()-1);  }
			if (memotex.length()<2)
			{	
				memotex=new String("");
			}
		}
		else
		{	myprog.PAppend("### <FILE MEMO>.......................Not found\n");  }
		myprog.PSetProgress(400);
	
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<OPERATION STATION TABLE>","</OPERATION STATION TABLE>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("Operation assignements");	
			myprog.PAppend("<OPERATION STATION TABLE>.............Found\n");
			csvtab.LoadOperationStations(resinfo, myprog);				
		}
		else
		{	myprog.PAppend("### <OPERATION STATION TABLE>.........Not found\n");  }
		myprog.PSetProgress(430);
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<POSITIONS0>","</POSITIONS0>");
	
		
		if (resinfo!=null)
		{
			myprog.PSetText("Positions0");	
			myprog.PAppend("<POSITION0 TABLE>.....................Found\n");
			// PositionStr receives the whole file text rather than the extracted section; without
			// the tag the structure set by ReInitAll stays.
			positionstr= new PositionStr(in.toString(), 0);
		}
		else
		{	myprog.PAppend("### <POSITIONS0>......................Not found\n"); }
		positionstr.allgifspath=TalbeNia_2.positionfolder;
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<POSITIONS1>","</POSITIONS1>");	
		
		if (resinfo!=null)
		{
			myprog.PSetText("Positions1");	
			myprog.PAppend("<POSITION1 TABLE>.....................Found\n");
			oppositionstr= new PositionStr(in.toString(), 1);
		}
		else
		{	myprog.PAppend("### <POSITIONS1>......................Not found\n"); }
		oppositionstr.allgifspath=TalbeNia_2.positionfolder;
		
		// The model list is looked for only inside the <MODEL START> block, and the mix is built
		// from that whole block.
		String fullmodel=EvveTor_2.ExtractParagraphODLike(in.toString(),"<MODEL START>","</MODEL START>");
		if (fullmodel!=null)
		{
			resinfo=EvveTor_2.ExtractParagraphODLike(fullmodel,"<MODEL LIST>","</MODEL LIST>");	
			if (resinfo!=null)
			{
				myprog.PSetText("MODEL LIST");	
				myprog.PAppend("<MODEL LIST>..........................Found\n");
				productmix= new OLFullMixStr(this, fullmodel);
				myprog.PAppend(productmix.log.toString());
			}
			else
			{	myprog.PAppend("### <MODEL LIST>......................Not found\n"); }
		}
		else
		{	myprog.PAppend("### <MODEL START>.....................Not found\n");  }
		
		//re-adjust imported and intitial positions
		
		myprog.PSetProgress(490);
		myprog.PSetText("Checking positions");	
		
		// DataChecker returns counts of corrected and updated positions for operations, links and
		// workstations; for each kind corrections are logged with "***", and updates with "###"
		// only when nothing of that kind was corrected.
		DataChecker dc = new DataChecker(this);
		boolean printlog=false;
		if (dc.correctedoperation>0)
		{	printlog=true;  
			myprog.PAppend("*** " + dc.correctedoperation+" operation positions corrected\n");  
		}
		else if (dc.updatedoperation>0)
		{	printlog=true;  
			myprog.PAppend("### " + dc.updatedoperation+" operation positions updated\n");  
		}
		
		if (dc.correctedlink>0)
		{	printlog=true;  
			myprog.PAppend("*** " + dc.correctedlink+" link positions corrected\n");  
		}
		else if (dc.updatedlink>0)
		{	printlog=true;  
			myprog.PAppend("### " + dc.updatedlink+" link positions updated\n");  
		}
		
		if (dc.correctedws>0)
		{	printlog=true;  
			myprog.PAppend("*** " + dc.correctedws+" workstation positions corrected\n");  
		}
		else if (dc.updatedws>0)
		{	printlog=true;  
			myprog.PAppend("### " + dc.updatedws+" workstation positions updated\n");  
		}
	
		if (printlog)
		{	myprog.PAppend(dc.log.toString());  }
		
		
		String themessage;
		themessage=EvveTor_2.ExtractParagraphODLike(in.toString(),"<MESSAGE>","</MESSAGE>");
		myprog.PSetProgress(500);
		if (progressup) 
		{
			myprog.PSetText("Load done");
			myprog.LastRefresh();
		}
		int curmessage=1;
		
		// Messages are shown in order: <MESSAGE>, then <MESSAGE1>, <MESSAGE2> and so on, stopping
		// at the first missing number; the editor's size is remembered on superowner.
		while (themessage!=null)
		{
			BigTextEditor mywin = new MyBigTextEditor(this, this, true, "Message", themessage);
			mywin.setSize(superowner.messagesizex, superowner.messagesizey);
			mywin.centerScreen();
			mywin.show();
			superowner.messagesizex=mywin.getWidth();
			superowner.messagesizey=mywin.getHeight();
			
			themessage=EvveTor_2.ExtractParagraphODLike(in.toString(),"<MESSAGE"+curmessage+">","</MESSAGE"+curmessage+">");
			curmessage++;
		}

		wortab.SetMaxMaxPeakTime();		
		wortab.SetStationsContent();
		
		// Operator data must be rebuilt after any load.
		operatordirty=true;
		return 0;
	}

/**
 * Parses a project held in memory. Text starting with '<' goes to NewOpenFileFromMemory; otherwise
 * the legacy form written by SaveFile2Memory(0) is read line by line with GetOneLine, which skips
 * ';' header lines. Returns 0 on success and 1 on a fatal format error. Many checks report and
 * repair only when progressup is true; without it values are kept as read.
 */
public char OpenFile2FromMemory (StringBuffer in,boolean progressup)
{
// GetOneLine starts at the beginning of in.
currentposopen=0;
StringBuffer  oneline=new StringBuffer();
StringBuffer  nfield=new StringBuffer();
int[]         prec=new int[1050]; // predecessors of the current operation
int           numberofcorrectedpositions=0;
int           ind=0;
int           i;
int           nofop;
int           typeoffile;

jMenuShowLog.setEnabled(true);
if (progressup)	myprog.PSetText("Loading Operations.");
// The first data line is read before the form test, which looks at the whole buffer, not at this
// line.
GetOneLine(oneline,in);
if (in.toString().startsWith("<"))
	{
	// newer file format
	csvtab.cleanTable();
	wortab.cleanTable();
	// The tag form is handed over after both tables are cleared; the detail view is switched off
	// again when it was hidden.
	char ress=NewOpenFileFromMemory(in,progressup);
	if (!wsgraph.thedetail.isvisible)
		wsgraph.DisableDetail();
	return(ress);
	}
ind=GetNextCSVField(oneline,nfield,ind);
// CheckValueBackground leaves interror alone, so the else branch sets it for the test below.
if (CheckValueBackground(nfield.toString()))	{orgSeed=getValue(nfield.toString());}
else interror=true;
if ((interror) && (progressup))
	{
	myprog.PAppend("*** Error Seed must be an integer.\n");
	myprog.PAppend("*** Line : "+oneline.toString()+"\n");
	myprog.PAppend("*** Unable to load.\n");
	return((char)1);
	}
ind=GetNextCSVField(oneline,nfield,ind);
nofop=getValue(nfield.toString());
    if ((interror) && (progressup))
        {
        myprog.PAppend("*** Error number of operations must be an integer.\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        return((char)1);
        }
ind=GetNextCSVField(oneline,nfield,ind);
typeoffile=getValue(nfield.toString());
    if ((interror) && (progressup))
        {
        myprog.PAppend("*** Error file type must be an integer.\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        return((char)1);
        }
if (progressup)
  myprog.PSetText("File type   : "+typeoffile);
if (progressup)
  {
  myprog.PAppend("File type      : "+typeoffile+"\n");
  myprog.PAppend("Operations     : "+nofop+"\n");
  }
// Link index of each operation, kept until the link table is read so names and stations can be
// copied then.
int[] thelink=new int[nofop]; // link index of each operation
csvtab.cleanTable();
wortab.cleanTable();
// One row per announced operation is created first; an early '@' line below can end the table
// sooner.
for(i=0;i<nofop;i++)
	csvtab.AddOneLine(); // one line for exact operation
if (progressup)
  {
  myprog.PSetText("Filling Operations Attributes");
  myprog.PSetProgress(100);
  }
ind=0;
GetOneLine(oneline,in);
ind=GetNextCSVField(oneline,nfield,ind);
// Second data line: cycle time and max peak time.
orgCycleTime=getValue(nfield.toString());
ind=GetNextCSVField(oneline,nfield,ind);
orgMaxPeakTime=getValue(nfield.toString());
i=0;
while (i<nofop)
	{
	ind=0;
	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	// An early '@' line means fewer operations than announced, and i becomes the real count.
	if (nfield.toString().startsWith("@@"))
        {
        if (progressup)
            {
            myprog.PAppend("*** Warning number of operations ("+nofop+") \n*** does not match table of operations.\n");
            myprog.PAppend("*** Number of operations set to "+ i+".\n");
            }
        break;
        }
	int testval=getValue(nfield.toString());
	// The row number is only checked and reported; the data always goes to row i.
	if (((interror) || (testval!=i)) && (progressup))
		   {
		   myprog.PAppend("*** Error operation "+i+" line begin with "+nfield.toString()+"\n");
		   myprog.PAppend("*** Corrected.\n");
		   }
	// Skips the reliability column, then reads the position.
	ind=GetNextCSVField(oneline,nfield,ind);
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetOpPosition(i,nfield.toString());
	// Skips the type column, then reads the manual time; negative times become 0 only when
	// progressup is set.
	ind=GetNextCSVField(oneline,nfield,ind);
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetTimes(i,0,getValue(nfield.toString()));
	if ((progressup) && (getValue(nfield.toString())<0))
		{
		myprog.PAppend("*** Error operation ID "+i+" has a negative manual time :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 0.\n");
		csvtab.SetTimes(i,0,0);
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetTimes(i,1,getValue(nfield.toString()));
	if ((progressup) && (getValue(nfield.toString())<0))
		{
		myprog.PAppend("*** Error operation ID "+i+" has a negative robotized time :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 0.\n");
		csvtab.SetTimes(i,1,0);
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetTimes(i,2,getValue(nfield.toString()));
	if ((progressup) && (getValue(nfield.toString())<0))
		{
		myprog.PAppend("*** Error operation ID "+i+" has a negative automatized time :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 0.\n");
		csvtab.SetTimes(i,2,0);
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	// Only the first character of the fix field counts: 's' fixes the operation, anything else
	// leaves it free.
	if ((progressup) && (nfield.toString().charAt(0)!='s') &&
        (nfield.toString().charAt(0)!='n'))
		{
		myprog.PAppend("*** Error operation ID "+i+" has an unknown fix flag :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 'n' (Not fixed).\n");
		}
	if (nfield.toString().charAt(0)=='s') csvtab.SetFix(i,true);
	ind=GetNextCSVField(oneline,nfield,ind);
	// Kept for later; any value outside 0..noflink-1 leaves the operation without a link.
	thelink[i]=getValue(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetZoning(i,nfield.toString());
	// A zone must start with '(' or '{'; otherwise, with progressup, it becomes "{}".
	if ((progressup) && (nfield.toString().charAt(0)!='(') && (nfield.toString().charAt(0)!='{'))
		{
		myprog.PAppend("*** Error operation ID "+i+" has an unknown zone :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to '{}' (All zones).\n");
		csvtab.SetZoning(i,"{}");
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	if ((progressup) && (nfield.length()==0))
		{
		myprog.PAppend("*** Warning : Operation "+i+" has no name\n");
		myprog.PAppend("*** Operation renamed to No Name Given.\n");
		csvtab.SetName(i,"No Name Given");
		}
	else csvtab.SetName(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetDescription(i,nfield.toString());
	// Predecessors are read with GetNextCSVFieldSpSe, which also splits at ';', until an empty
	// field: "3;5;,7" yields "3", "5", then the empty field between ';' and ',', which ends the
	// list with the index on the station "7". Negative ids, ids not below nofop and self
	// references are skipped; the rest are stored as "3;5;".
	int precnbr=0;
	// Length 1 only makes the loop start; its content is never read.
	nfield.setLength(1);
	while (nfield.length()>0)
		{
		ind=GetNextCSVFieldSpSe(oneline,nfield,ind);
		if (nfield.length()>0)
		{
	      			if (getValue(nfield.toString())<0)
	        			{ 
						String tmperrorstr="Operation "+i+" has a negative predecessor "+
							getValue(nfield.toString())+".\nThis precedence will be ignored.";
	        			if (progressup)
							{
							myprog.PAppend("*** Warning : "+tmperrorstr+"\n");		
		  					myprog.PAppend("*** Operation fixed.\n");
		  					}
	      				continue;
	        			}
	      			if (getValue(nfield.toString())>=nofop)
	        			{ String tmperrorstr="Operation "+i+" has a predecessor (ID="+
								getValue(nfield.toString())+") which don't exist.\n"+
							"*** This precedence will be ignored.";
	        			if (progressup)
							{
							myprog.PAppend("*** Warning : "+tmperrorstr+"\n");		
		  					myprog.PAppend("*** Operation fixed.\n");
		  					}
              			continue;
        				}
	      			if (getValue(nfield.toString())==i)
	        			{
						String tmperrorstr="Operation "+i+" is its own predecessor.\n"+
							"This precedence will be ignored.";
	        			if (progressup)
							{
							myprog.PAppend("*** Warning : "+tmperrorstr+"\n");		
		  					myprog.PAppend("*** Operation fixed.\n");
		  					}
	      				continue;
	        			}
		  			prec[precnbr]=getValue(nfield.toString());
		  			precnbr++;
    		}
		} // while precedence
	nfield.setLength(0);
	for (int j=0;j<precnbr;j++)
		nfield.append(prec[j]+";");
	csvtab.SetPrecString(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    // An empty station field leaves the operation's default station.
    if (nfield.length()>0)
        csvtab.SetStation(i,getValue(nfield.toString()));
	ind=GetNextCSVField(oneline,nfield,ind);
    // Only a leading '0' makes the operation not movable.
    if ((nfield.length()>0) && (nfield.toString().charAt(0)=='0'))
        csvtab.SetMovable(i,false);
    // Types 5 and above carry operators used, their list and a start time; with progressup a count
    // that is not positive becomes 1.
    if (typeoffile>4)
        {
        ind=GetNextCSVField(oneline,nfield,ind);
        csvtab.SetOpers(i,getValue(nfield.toString()));
        if ((progressup) &&(!(csvtab.GetOpers(i)>0)))
            {
            myprog.PAppend("*** Warning : Operation "+ csvtab.GetName(i)+ " has "+ csvtab.GetOpers(i)+ " operator(s)\n");
            myprog.PAppend("*** Corrected to 1.\n");
            csvtab.SetOpers(i,1);
            }
        ind=GetNextCSVField(oneline,nfield,ind);
        // extract operators list here
        csvtab.SetOpersList(i,nfield.toString());
        ind=GetNextCSVField(oneline,nfield,ind);
        csvtab.SetOpersStart(i,(float)getValueDouble(nfield.toString()));
        // CorrectOpPosition returns how many corrections it made, summed for one warning.
        numberofcorrectedpositions+=csvtab.CorrectOpPosition(i);
        }
	i++;
	}
if ((progressup) && (numberofcorrectedpositions>0))
	{
	myprog.PAppend("*** Warning : Several operations ("+numberofcorrectedpositions+") have badly formatted positions\n");
	myprog.PAppend("*** Corrected (Details in console log)\n");
	}
if (progressup)
	{
	int badprecedences=csvtab.CorrectAllPrecedences();
	if (badprecedences>0)
		{
		myprog.PAppend("*** Some operations ("+badprecedences+") have badly formatted precedences..."+badprecedences+"\n");
		myprog.PAppend("*** Corrected (Details in console log)\n");
		}
	}

if (progressup)
  {
  myprog.PSetText("Reading Variants");
  myprog.PSetProgress(200);
  }
// After an early '@' the count shrinks to the lines read; otherwise the next line must be the '@'
// separator.
if (nofop!=i)
	nofop=i;
else
	{
	GetOneLine(oneline,in);
	if ((progressup) && (oneline.toString().charAt(0)!='@'))
		{
		myprog.PAppend("*** Error : There is more operations in the operation\n*** table as specified ("+nofop+").\n");
		myprog.PAppend("*** Line : "+oneline.toString()+"\n");
		myprog.PAppend("*** Unable to load.\n");
		return((char)1);
		}
	}
GetOneLine(oneline,in);
ind=0;
ind=GetNextCSVField(oneline,nfield,ind);
// Variant header: count, then mode (0 explicit, 1 implicit); a missing mode is taken as explicit
// when progressup is set.
int nofvar=getValue(nfield.toString());
if ((interror) && (progressup))
    {
    myprog.PAppend("*** Error number of variants must be an integer.\n");
    myprog.PAppend("*** Line : "+oneline.toString()+"\n");
    myprog.PAppend("*** Unable to load.\n");
    return((char)1);
    }
ind=GetNextCSVField(oneline,nfield,ind);
int variantmode=0;
if (CheckValueBackground(nfield.toString()))
    {
    variantmode=getValue(nfield.toString());
    }
else
        interror=true;
if ((interror) && (progressup))
    {
    myprog.PAppend("### Warning variant mode not found.\n");
    myprog.PAppend("### Assume project mode is explicit.\n");
    variantmode=0;
    }
if (progressup)
    if (variantmode==0)
        myprog.PAppend("Variant model  : Explicit\n");
    else
        myprog.PAppend("Variant model  : Implicit\n");
// The mode is applied before the variant tables are allocated and filled.
SetVariantModel(variantmode);
if (nofvar<=0)
    {
    if (progressup)
        {
        myprog.PAppend("*** Error number of variants must be greater than 0.\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        }
    return((char)1);
    }
if (progressup)
    myprog.PAppend("Variants       : "+nofvar+"\n");
vartab.AllocateXCol(nofvar);
// Types above 3 carry a name line and one color line per variant; implicit files above type 6 read
// only the first name field, as leaf names come with the colors.
if (typeoffile>3)
    {
    //  READ VAR NAMES
    GetOneLine(oneline,in);
    ind=0;
    for (i=0;i<nofvar;i++)
        {
        ind=GetNextCSVField(oneline,nfield,ind);
        vartab.SetVarName(i,nfield.toString());
        if (variantmode==1) // implicit mode
                {
                if (typeoffile>6)
                        break;		// extraction is done later
                vartab.treeleaf[i].namestr=new String(nfield.toString());
                }
        }
    }
// READ PERCENTAGE
GetOneLine(oneline,in);
// A missing percentage fails to parse and, with progressup, is set to 0.0; implicit files above
// type 6 skip this line's content.
ind=0;
for (i=0;i<nofvar;i++)
    {
    if (variantmode==1) // implicit mode
        {
        if (typeoffile>6)
                break;			// extraction is done later
        }
    ind=GetNextCSVField(oneline,nfield,ind);
    vartab.percents[i]=(float)getValueDouble(nfield.toString());
    if ((interror) && (progressup))
        {
        myprog.PAppend("*** Error : There are less percentages than variants.\n");
        myprog.PAppend("*** Percentage "+i+" set to 0.0 %\n");
        if (variantmodel==1)
            myprog.PAppend("### This value is ignored in implicit mode.\n");
        vartab.percents[i]=(float)0.0;
        }
    }
// READ VAR COLOR
if (typeoffile>3)
     {
     for (i=0;i<nofvar;i++)
	        {
	        ind=0;
	        GetOneLine(oneline,in);
	        int rr,gg,bb;
	        ind=GetNextCSVField(oneline,nfield,ind);
	        rr=getValue(nfield.toString());
	        // A channel outside 0..255 becomes 128 when progressup is set.
	        if (((interror) || (rr<0) || (rr>255)) && (progressup))
	             {
	             myprog.PAppend("*** Error : Red variant compososant should be between 0 and 255.\n");
	             myprog.PAppend("*** Value resetted to 128 \n");
	             rr=128;
	             }
	        ind=GetNextCSVField(oneline,nfield,ind);
	        gg=getValue(nfield.toString());
	        if (((interror) || (gg<0) || (gg>255)) && (progressup))
	             {
	             myprog.PAppend("*** Error : Green variant compososant should be between 0 and 255.\n");
	             myprog.PAppend("*** Value resetted to 128 \n");
	             gg=128;
	             }
	        ind=GetNextCSVField(oneline,nfield,ind);
	        bb=getValue(nfield.toString());
	        if (((interror) || (bb<0) || (bb>255)) && (progressup))
	             {
	             myprog.PAppend("*** Error : Blue variant compososant should be between 0 and 255.\n");
	             myprog.PAppend("*** Value resetted to 128 \n");
	             bb=128;
	             }
	        vartab.SetVarColor(i,rr,gg,bb);
	        // Implicit color lines continue with the leaf data in the order SaveFile2Memory writes
	        // it: id, two percentages, indeter, precstr, rootstr, flagstr, link, x, y and, above
	        // type 6, the name.
	        if (variantmode==1) // implicit mode
            {
            ind=GetNextCSVField(oneline,nfield,ind);
            int thecoundID=getValue(nfield.toString());
            if (((interror) || (thecoundID!=i)) && (progressup))
                {
                myprog.PAppend("*** Error : Variant ID ("+i+") is set to "+
                    nfield.toString()+".\n");
                myprog.PAppend("*** But should be : "+i+".\n");
                }
            for (int p=0;p<2;p++)
                {
                ind=GetNextCSVField(oneline,nfield,ind);
                vartab.treeleaf[i].percentage[p]=(float)getValueDouble(nfield.toString());
                if (((interror) || (vartab.treeleaf[i].percentage[p]<-1.0) ||
                    (vartab.treeleaf[i].percentage[p]>100.0)) && (progressup))
                    {
                    myprog.PAppend("*** Error : Variant percentages should be between 0.0 and 100.0 %.\n");
                    myprog.PAppend("*** Check variant percentages ("+nfield.toString()+").\n");
                    }
                }
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].indeter=getValue(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].precstr=new String(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].rootstr=new String(nfield.toString());
            // The root field must start with 'r', 'n' or 'i'; otherwise, with progressup, it
            // becomes "n".
            if ((nfield.toString().charAt(0)!='r') &&
                    (nfield.toString().charAt(0)!='n') &&
                    (nfield.toString().charAt(0)!='i') &&
                    (progressup))
                {
                myprog.PAppend("*** Error : Variant root (ID="+i+") should begin with 'r','n' or 'i'.\n");
                myprog.PAppend("*** Value set to 'n'.\n");
                vartab.treeleaf[i].rootstr=new String("n");
                }
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].flagstr=new String(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].link=getValue(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].x=getValue(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].y=getValue(nfield.toString());
            if (typeoffile>6)
                    {
                    ind=GetNextCSVField(oneline,nfield,ind);
                    vartab.treeleaf[i].namestr=new String(nfield.toString());
                    }
            }
            }
     }
// READ OPERATION VARIANT TABLE
for (i=0;i<nofop;i++)
	{
	ind=0;
	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	// The row number is only reported, but an '@' line here means the table is short and the load
	// fails.
	if ((progressup) && ((interror) || (getValue(nfield.toString())!=i)))
            {
  			myprog.PAppend("*** Operation variant table line should begin with "+i+"\n");
  			myprog.PAppend("*** Value "+nfield.toString()+".\n");
  			myprog.PAppend("*** Corrected.\n");
  			}
	if (nfield.toString().startsWith("@@"))
		{
		if (progressup)
			{
			myprog.PAppend("*** Error Operation variant table does not have "+nofop+" entries.\n");
			myprog.PAppend("*** Unable to load\n");
			}
        return((char)1);
        }
	if (variantmode==0)
		{
		for (int p=0;p<nofvar;p++)
			{
			ind=GetNextCSVField(oneline,nfield,ind);
			// Explicit flags must start with '1' or '0'; with progressup a missing or other value
			// is stored as false.
			if ((progressup) && ((nfield.length()==0) || ((nfield.toString().charAt(0)!='1') && (nfield.toString().charAt(0)!='0'))))
				{
				myprog.PAppend("*** Error missing or wrong explicit variant flag for operation"+
					" (ID="+i+" Variant="+p+").\n");
				myprog.PAppend("*** Flag set to 0\n");
				vartab.SetVar(i,p,false);
				}
			else vartab.SetVar(i,p,(nfield.toString().charAt(0)=='1'));
            }
		}
	else
		{
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.opattrib[i]=getValue(nfield.toString());
		// Implicit rows hold the leaf index, which must lie in -1..nofvar-1, or the load fails
		// when progressup is set.
		if ((progressup) && (interror || (vartab.opattrib[i]<-1) ||
			(vartab.opattrib[i]>=vartab.GetNofVar())))
			{
			myprog.PAppend("*** Error Operation (ID="+i+") variant attribute is incorrect ("+
				nfield.toString()+").\n");
			myprog.PAppend("*** Unable to load\n");
            return((char)1);
			}
		}
		}
vartab.StructChanged();
GetOneLine(oneline,in);
// The table must be followed by an '@' line; without progressup a dialog reports the failure.
if (oneline.toString().charAt(0)!='@')
{
	if (progressup)
		{
		myprog.PAppend("*** Too many operations in operation variant table.\n");
		myprog.PAppend("*** Or missing '@' line.\n");
		myprog.PAppend("*** Unable to load\n");
		}
	else
		{
		new jErrorDialog(this,true,"Error in load","Load Error (2)").show();
		}
    return((char)1);
}
// READ PRECEDENCE GRAPH
if (progressup)
    {
    myprog.PSetText("Reading Precedence Graph");
    myprog.PSetProgress(300);
    }
for (i=0;i<nofop;i++)
	{
	ind=0;
	GetOneLine(oneline,in);
	// A short position table is padded: missing operations get positions from (50,50), each 5
	// units right and down from the previous, so three missing give (50,50), (55,55) and (60,60).
	if (oneline.toString().charAt(0)!='@')
 		{
 		ind=GetNextCSVField(oneline,nfield,ind);
 		csvtab.SetXP(i,getValue(nfield.toString()));
 		if ((progressup) && (interror))
            {
  			myprog.PAppend("*** Bad Operation "+"(ID="+i+") position x.\n");
  			myprog.PAppend("*** Value set to 0.\n");
  			csvtab.SetXP(i,0);
  			}
 		ind=GetNextCSVField(oneline,nfield,ind);
 		csvtab.SetYP(i,getValue(nfield.toString()));
 		if ((progressup) && (interror))
            {
  			myprog.PAppend("*** Bad Operation "+"(ID="+i+") position y.\n");
  			myprog.PAppend("*** Value set to 0.\n");
  			csvtab.SetYP(i,0);
  			}
		}
	else
        {
        myprog.PAppend("*** There are less ("+i+") precedence positions than operations ("+nofop+").\n");
        myprog.PAppend("*** Generating default values for missing positions.\n");
        int tempposx=50,tempposy=50;
        for (int oo=i;oo<nofop;oo++)
            {
            csvtab.SetXP(oo,tempposx);
            csvtab.SetYP(oo,tempposy);
            tempposx+=5;
            tempposy+=5;
            }
        break;
        }
	}
// With no operations the position loop read nothing, so the separator after the empty table is
// read here.
if (nofop==0) GetOneLine(oneline,in);
if (progressup)
    {
    myprog.PSetText("Reading Links");
    myprog.PSetProgress(400);
    }
// After a full table the last line read is a position, so one more line is read to reach the '@'
// separator.
if (oneline.toString().charAt(0)!='@')
	GetOneLine(oneline,in);
if (oneline.toString().charAt(0)!='@')
	{
	if (progressup)
		{
    	myprog.PAppend("*** Too many operations in precedence graph table.\n");
	    myprog.PAppend("*** Or missing '@' line.\n");
  	    myprog.PAppend("*** Unable to load\n");
  		}
	else
		{
		new jErrorDialog(this,true,"Error in load","Load Error (3)").show();
		}
	return((char)1);
	}
ind=0;
GetOneLine(oneline,in);
ind=GetNextCSVField(oneline,nfield,ind);
int noflink=getValue(nfield.toString());
if ((progressup) && ((interror) || (noflink<0)))
    {
	myprog.PAppend("*** Bad number of links ("+nfield.toString()+").\n");
	myprog.PAppend("*** Unable to load\n");
    return((char)1);
	}
if (progressup)
	myprog.PAppend("Links          : "+noflink+"\n");
lintab.cleanTable();
for (i=0;i<noflink;i++)
	{
	lintab.AddOneLine();
	}
// Link lines: id, name, red, green, blue, fix, type, then station and movable, which are skipped
// because they are copied from the operations below; types 7 and above add the position.
for (i=0;i<noflink;i++)
	{
	ind=0;
    GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	int thecoundID=getValue(nfield.toString());
	if (((interror) || (thecoundID!=i)) && (progressup))
	 	{
  		myprog.PAppend("*** Error : Link ID ("+i+") is set to "+
    		nfield.toString()+".\n");
      	myprog.PAppend("*** But should be : "+i+".\n");
  		myprog.PAppend("*** Corrected.\n");
 	  	}
	ind=GetNextCSVField(oneline,nfield,ind);
	lintab.SetName(i,nfield.toString());
	int vr,vg,vb;
	ind=GetNextCSVField(oneline,nfield,ind);
	vr=getValue(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	vg=getValue(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	vb=getValue(nfield.toString());
	lintab.SetMyColor(i,vr,vg,vb);
	ind=GetNextCSVField(oneline,nfield,ind);
	if ((nfield.length()>0) && (nfield.toString().charAt(0)=='s'))
		lintab.SetFix(i,true);
	ind=GetNextCSVField(oneline,nfield,ind);
	lintab.SetType(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	ind=GetNextCSVField(oneline,nfield,ind);
    if (typeoffile>=7)
        {
        ind=GetNextCSVField(oneline,nfield,ind);
        if (nfield!=null)
            {
            // A quoted field loses its first and last character, so "A1" in quotes becomes A1; an
            // unquoted field is kept as it is.
            if ((nfield.length()>1) && (nfield.toString().charAt(0)=='\"'))
                {
				String tempstr=nfield.toString();
                lintab.SetLinkPosition(i,tempstr.substring(1,nfield.length()-1));
                }
            else
                {
                String tempstr=nfield.toString();
                lintab.SetLinkPosition(i,tempstr);
                }
            }
        }
	}
// Each operation with a valid link index gives its name to the operation's link string and copies
// its station and movable flag onto the link; with several operations per link the last one
// decides.
for (i=0;i<nofop;i++)
	{
	if ((thelink[i]>=0) && (thelink[i]<noflink))
		{
        csvtab.SetLinkString(i,lintab.GetName(thelink[i]));
        lintab.SetStation(thelink[i],csvtab.GetOpenStation(i));
        lintab.SetMovable(thelink[i],csvtab.GetOpenMovable(i));
        }
    }
if (progressup)
    {
    myprog.PSetText("Reading Workstation Information");
    myprog.PSetProgress(500);
    }
GetOneLine(oneline,in);
if (oneline.toString().charAt(0)!='@')
	{
	if (progressup)
		{
		myprog.PAppend("*** Unable to find workstation table.\n");
		myprog.PAppend("*** Check your link table.\n");
		myprog.PAppend("*** Unable to load\n");
		}
	else
		{
		new jErrorDialog(this,true,"Warning","No workstation informations").show();
		}
	return((char)1);
	}
ind=0;
GetOneLine(oneline,in);
ind=GetNextCSVField(oneline,nfield,ind);
int nws=getValue(nfield.toString());
if ((progressup) && ((interror) || (nws<0)))
    {
	myprog.PAppend("*** Bad number of workstations ("+nfield.toString()+").\n");
	myprog.PAppend("*** Unable to load\n");
    return((char)1);
	}
if (progressup)
	myprog.PAppend("Workstations   : "+nws+"\n");
for (i=0;i<nws;i++)
  	{
  	wortab.AddOneLine();
  	}
for (i=0;i<nws;i++)
	{
	ind=0;
  	GetOneLine(oneline,in);
   	// An '@' line here means fewer workstations than announced.
   	if (progressup && ((oneline.toString().charAt(0)=='@')))
        {
        myprog.PAppend("*** Error : There is less workstations in the table\n*** than specified ("+nws+").\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        return((char)1);
        }
	ind=GetNextCSVField(oneline,nfield,ind);
	int thecoundID=getValue(nfield.toString());
	if (((interror) || (thecoundID!=i)) && (progressup))
	 	{
  		myprog.PAppend("*** Error : Workstation ID ("+i+") is set to "+
    		nfield.toString()+".\n");
      	myprog.PAppend("*** But should be : "+i+".\n");
  		myprog.PAppend("*** Corrected.\n");
 	  	}
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationName(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationKind(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    // A quoted empty position ("") is logged and the station keeps its default position.
    if (nfield.toString().startsWith("\"\""))
        myprog.PAppend("*** Error : Workstation ID ("+i+") has an empty position.\n");
    else
        wortab.SetStationPosition(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationOperator(i,getValue(nfield.toString()));
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationCycleTime(i,getValue(nfield.toString()));
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationMaxPeakTime(i,getValue(nfield.toString()));
	// Types above 5 also carry the operators count per station.
	if (typeoffile>5)
		{
		ind=GetNextCSVField(oneline,nfield,ind);
		wortab.SetOpers(i,getValue(nfield.toString()));
		}
	}
wortab.SetMaxMaxPeakTime();
wortab.SetStationsContent();
int correctedstation=0;
// Station positions are checked, and the number of corrections is summed for one warning.
for (i=0;i<nws;i++)
    correctedstation+=wortab.CorrectStationPosition(i);
if ((progressup) && (correctedstation>0))
    {
    myprog.PAppend("*** Warning : Several stations ("+correctedstation+") have badly formatted positions\n");
    myprog.PAppend("*** Corrected (Details in console log)\n");
    }
GetOneLine(oneline,in);
// Trailer: '@', the GA line, then version, author and memo lines; the memo ends at the next '@'
// line or after 1024 lines, and its trailing newlines are cut, so "a\nb\n\n" becomes "a\nb".
if ((oneline.length()!=0) && (oneline.toString().charAt(0)=='@'))
	{
	ind=0;
  	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
    gaspreadvalue=getValueDouble(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    // The increment flag is read only when the field is exactly one character long; otherwise the
    // previous value stays.
    if (nfield.length()==1)
        defaultoptiinc=(getValue(nfield.toString())>0);
	ind=GetNextCSVField(oneline,nfield,ind);
    if ((nfield!=null) && (nfield.length()>0))
		maxfitpercentage=(float)getValueDouble(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    if (nfield.length()==1)
        stopwhenallfits=(getValue(nfield.toString())>0);
	ind=0;
  	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	memover=new String(nfield.toString());
	ind=0;
  	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	memoaut=new String(nfield.toString());
	// An empty author is replaced by superowner.EOw.
	if (memoaut.length()<1)
		memoaut=superowner.EOw;
	StringBuffer tmpmem=new StringBuffer();
	int lincon=0;
	// memo text ends at the next '@' line, at most 1024 lines are read
	while (++lincon<=1024)
		{
		ind=0;
	  	GetOneLine(oneline,in);
        if ((oneline.length()!=0) && oneline.charAt(0)=='@')
			break;
		tmpmem.append(oneline+"\n");
		memotex=new String(tmpmem.toString());
		}
	int cur=memotex.length()-1;
	while ((cur>=0) && (memotex.charAt(cur)=='\n')) cur--;
	if (cur<memotex.length())
		memotex=memotex.substring(0,cur+1);
	}
else if (progressup)
	{
    myprog.PAppend("*** Error : There is more workstations in the table\n*** than specified ("+nws+").\n");
    myprog.PAppend("*** Line : "+oneline.toString()+"\n");
    myprog.PAppend("*** Unable to load.\n");
    return((char)1);
    }
CheckLinksTime();
// The Operators graph is prepared for station 0 when stations exist, otherwise for -1.
if (wortab.GetNOFWS()>0)
	opergraph.thecont.PrepareGraph(0);
else
	opergraph.thecont.PrepareGraph(-1);
if (progressup)
    {
    myprog.PSetText("Load done");
    myprog.LastRefresh();
    }
// Zones are reset to one and rebuilt, as the legacy form has no zone table.
zoninggraph.nbrofzones=1;
zoninggraph.SimplifyZone();
zoninggraph.PrepareZones();
zoninggraph.FlushZones();
return((char)0);
}



    /**
     * Sets the undo label and state on the menu, on every view and on whichever change dialogs are
     * currently open, then recomputes the Optimize state from the operation and workstation
     * counts.
     */
    public void SetUndo(boolean ena, String text) {
        lastundostring = text;
        jMenuUndo.setText(text);
        precgraph.SetUndoButton(ena, text);
        wsgraph.SetUndoButton(ena, text);
        variantgraph.SetUndoButton(ena, text);
        zoninggraph.SetUndoButton(ena, text);
        jMenuUndo.setEnabled(ena);
        if (mychangelink != null)
            mychangelink.SetUndoButton(ena, text);
        if (mychangevariant != null)
            mychangevariant.SetUndoButton(ena, text);
        if (mychangecycle != null)
            mychangecycle.SetUndoButton(ena, text);
        SetOptimizeButton();
    }

    /**
     * The menu items change only on the Operations tab and only when their state differs; Paste
     * always follows the shared clipboard. The precedence graph's buttons get the same cut and
     * copy states on any tab.
     */
    public void SetCutCopyPaste(boolean cut, boolean copy) {
        int ccount = jMainTabbedPane.getSelectedIndex();
        switch (ccount) {
            case 0:
                if (jMenuCut.isEnabled() != cut) {
                    jMenuCut.setEnabled(cut);
                }
                if (jMenuCopy.isEnabled() != copy) {
                    jMenuCopy.setEnabled(copy);
                }
                if (jMenuPaste.isEnabled() != ODClip.ODFilled()) {
                    jMenuPaste.setEnabled(ODClip.ODFilled());
                }
                break;
            default:
                break;
        }
        if (precgraph != null) {
            precgraph.SetCutCopyPasteButton(cut, copy);
        }
    }



    public void CheckLinksTime() {
    }

    public char CheckLinksOper() {
        int i;
        int j;
        for (i = 0; i < lintab.GetNOfLink(); i++) {
            double linkopers = 0.0D;
            int linkcount = 0;
            int firstop = 0;
            for (j = 0; j < csvtab.GetNOFOP(); j++) {
                if (csvtab.GetLink(j) != i || linkcount != 0) {
                    continue;
                }
                linkopers = csvtab.GetOpers(j);
                firstop = j;
                linkcount++;
            }
        }
        return '\0';
    }

    /**
     * Parses a trimmed integer; on failure it prints the text and the stack trace, sets interror
     * and returns 0. interror is cleared at the start of each call, so getValue(" 12 ") gives 12
     * with interror false, and "12a" gives 0 with interror true.
     */
    int getValue(String s) {
        int i = 0;
        interror = false;
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            if (s != null) {
                System.out.println("NumberFormatException[I] " + s);
            } else {
                System.out.println("NumberFormatException[I]");
            }
            nfe.printStackTrace();
            interror = true;
        }
        return i;
    }

    /**
     * Quiet integer test: empty text or a parse failure gives false, and interror is left
     * untouched.
     */
    boolean CheckValueBackground(String s) {
        int i = 0;
        if (s.length() == 0) {
            return false;
        }
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            System.out.println("Not an integer");
            return false;
        }
        return true;
    }

    /**
     * Interactive integer test: empty text passes, and a non-integer shows an error dialog and
     * fails.
     */
    boolean SmoothCheckValue(String s) {
        int i = 0;
        if (s.length() == 0) {
            return true;
        }
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not an integer").show();
            return false;
        }
        return true;
    }

    /**
     * Like SmoothCheckValue, except that empty text also fails with the dialog, since "" does not
     * parse.
     */
    boolean checkValue(String s) {
        int i = 0;
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not an integer").show();
            return false;
        }
        return true;
    }

    /**
     * Floating-point form of SmoothCheckValue: empty passes, bad text shows a dialog.
     */
    boolean SmoothCheckValueDouble(String s) {
        double i = 0;
        if (s.length() == 0) {
            return true;
        }
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not a floating point number").show();
            return false;
        }
        return true;
    }

    /**
     * Quiet floating-point test; empty text passes and bad text fails without a dialog.
     */
    boolean SmoothCheckValueDoubleBackground(String s) {
        double i = 0;
        if (s.length() == 0) {
            return true;
        }
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    /**
     * Interactive floating-point test without the empty-text exception.
     */
    boolean checkValueDouble(String s) {
        double i = 0;
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not a floating point number").show();
            return false;
        }
        return true;
    }

    /**
     * Double form of getValue: 0 with interror set on failure, interror cleared otherwise.
     */
    double getValueDouble(String s) {
        double i = 0;
        interror = false;
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException [F]: " + nfe.getMessage());
            nfe.printStackTrace();
            interror = true;
        }
        return i;
    }

    /**
     * Rejects text containing ',' or ';', the field separators of the legacy project form, with an
     * error dialog; "Op;1" fails and "Op 1" passes.
     */
    boolean checkString(String s) {
        int i = 0;
        for (i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ',' || s.charAt(i) == ';') {
                break;
            }
        }
        if (i != s.length()) {
            new jErrorDialog(this, true, "String format error.", "The entered string " + s + " contains ',' or ';' characters. Remove these characters "
                    + "to continue.").show();
            return false;
        }
        return true;
    }

    /**
     * Copies source from ind up to the next ',' or tab into target and returns the index after
     * that separator, or source.length() at the end. Quotes have no special meaning. For
     * "12,abc,,x" successive calls from 0 give "12" (next 3), "abc" (7), "" (8) and "x" (9), then
     * "" at 9 again.
     */
    public int GetNextCSVField(StringBuffer source, StringBuffer target, int ind) {
        int newind = ind;
        target.setLength(0);
        for (; newind < source.length(); newind++) {
            if (source.charAt(newind) == ',' || source.charAt(newind) == '\t') {
                break;
            }
            target.append(source.charAt(newind));
        }

        if (newind < source.length()) {
            newind++;
        }
        return newind;
    }

    /**
     * Same as GetNextCSVField, but ';' also ends a field; used for precedence lists such as
     * "3;5;".
     */
    public int GetNextCSVFieldSpSe(StringBuffer source, StringBuffer target, int ind) {
        int newind = ind;
        target.setLength(0);
        for (; newind < source.length(); newind++) {
            if (source.charAt(newind) == ',' || source.charAt(newind) == ';' || source.charAt(newind) == '\t') {
                break;
            }
            target.append(source.charAt(newind));
        }

        if (newind < source.length()) {
            newind++;
        }

        return newind;
    }

    /**
     * Reads one line from a FileReader into tl without its CR or LF and skips lines starting with
     * ';'. After a CR one more character is read, which takes the LF of a CRLF pair. Returns false
     * once more than 10240 characters are read for one line; a read error shows a dialog.
     */
    public boolean GetOneLine(StringBuffer tl, FileReader in) {
        int count = 0;
        boolean tryagain = true;
        while (tryagain) {
            tl.setLength(0);
            count = 0;
            tryagain = false;
            l1:
            try {
                int readc = 0;
                do {
                    if (readc != 10 && readc != 13) {
                        while (readc != 10 && readc != 13) {
                            readc = in.read();
                            if (++count > 10240) {
                                return false;
                            }
                            if (readc != 10 && readc != 13) {
                                tl.append((char) readc);
                            }
                        }
                        if (readc == 13) {
                            readc = in.read();
                        }
                        break l1;
                    }
                    readc = in.read();
                } while (++count <= 10240);

                return false;
            } catch (IOException e) {
                new jErrorDialog(this, true, "Error while opening", "Could not get next line").show();
            }
            // Lines starting with ';' are skipped
            if (tl.length() > 0 && tl.charAt(0) == ';') {
                tryagain = true;
            }
        }

        return true;
    }


    /**
     * Reads the next line of in from currentposopen into tl without its CR or LF and advances
     * currentposopen; lines starting with ';' are skipped, so header lines never reach the
     * parsers. After a CR one more character is consumed as the LF of a CRLF pair. Returns false
     * at the end of in or past 10240 characters, leaving a last unterminated line in tl; an empty
     * line returns true with tl empty.
     */
    public boolean GetOneLine(StringBuffer tl, StringBuffer in) {
        int count = 0;
        boolean tryagain = true;
        l1:
        while (tryagain) {
            tl.setLength(0);
            count = 0;
            tryagain = false;
            // readc starts at 0 on each pass, so the inner loop always runs to the next line end.
            int readc = 0;
            do {
                if (readc != 10 && readc != 13) {
                    while (readc != 10 && readc != 13) {
                        if (currentposopen >= in.length()) {
                            return false;
                        }
                        readc = in.charAt(currentposopen);
                        currentposopen++;
                        if (++count > 10240) {
                            return false;
                        }
                        if (readc != 10 && readc != 13) {
                            tl.append((char) readc);
                        }
                    }
                    if (readc == 13) {
                        if (currentposopen >= in.length()) {
                            return false;
                        }
                        readc = in.charAt(currentposopen);
                        currentposopen++;
                    }
                    // Lines starting with ';' are skipped
                    if (tl.length() > 0 && tl.charAt(0) == ';') {
                        tryagain = true;
                    }
                    // Back to the loop test, which ends the method unless the line just read
                    // started with ';'.
                    continue l1;
                }
                if (currentposopen >= in.length()) {
                    return false;
                }
                readc = in.charAt(currentposopen);
                currentposopen++;
            } while (++count <= 10240);
            return false;
        }
        return true;
    }


    public String GetTitle() {
        return getTitle();
    }

    public void SetTitle(String newtitle) {
        setTitle(newtitle);
    }

    /**
     * Opens another project window from superowner; null means no slot is free and an error is
     * shown.
     */
    public void CreateNewProject() {
        SaveInitFile();
        MainProjectFrame anewone = superowner.NewProjectAsked();
        if (anewone != null) {
            anewone.SetSaveEnabled(false, true);
            anewone.setTitle("New Project");
            anewone.show();
            anewone.shortfilename = "New Project.csv";
        } else {
            new jErrorDialog(this, true, "No new project avalaible", "Close some projects first").show();
        }
    }

    /**
     * Loads text into a new window. Type 3 treats the text as a file path and uses QuickOpen;
     * other types parse it directly with a progress window, holding loadbegin during the parse,
     * name the result (0 optimized results, 1 duplicate, others keep the default names) and mark
     * it changed so it must be saved.
     */
    public void CreateNewProjectAndLoad(String newfilefrommemory, int thenewtype) {
        SaveInitFile();
        MainProjectFrame anewone = superowner.NewProjectAsked();
        if (anewone != null) {
            if (thenewtype == 3) {
                anewone.QuickOpen(newfilefrommemory);
                anewone.show();
            } else {
                anewone.SetFooter("Fetching results ", 0);
                anewone.myprog = new jOpenProgress(anewone, false);
                anewone.myprog.show();
                // Set by hand, since the guard in OpenFile2 is not used on this path.
                anewone.loadbegin = true;
                StringBuffer tmpstrbuf = new StringBuffer(newfilefrommemory);
                anewone.OpenFile2FromMemory(tmpstrbuf, true);
                anewone.loadbegin = false;
                anewone.myprog.PSoftClose();
                switch (thenewtype) {
                    case 0:
                        anewone.filename = "New project with optimized results";
                        anewone.shortfilename = "Results.csv";
                        anewone.setTitle("New project with optimized results");
                        break;
                    case 1:
                        anewone.filename = "Duplicated project";
                        anewone.shortfilename = "Duplicate.csv";
                        anewone.setTitle("Duplicated project");
                }
                anewone.show();
                anewone.SetOptimizeButton();
                anewone.ischanged = true;
            }
        } else {
            new jErrorDialog(this, true, "No new project avalaible", "Close some projects first").show();
        }
    }

    private void jMenuItemNewProjectActionPerformed(ActionEvent evt) {
        new MainProjectLauncher(this, 0, null);
    }

    /**
     * Close request: returns false when the user cancels (status 2) or the chosen save fails.
     * Otherwise the display settings go to superowner, the window is reset and hidden, its slot is
     * released by ProjectID, and true is returned.
     */
    public boolean CloseApplic() {
        boolean okclose = true;
        if (ischanged) {
            YesNoDialog mydial = new YesNoDialog(this, true, "Save before quit ?", "Project changed", true);
            if (mydial.getReturnStatus() == 2) {
                return false;
            }
            if (mydial.getReturnStatus() == 1) {
                if (isopen) {
                    if (SaveFile(filename) > 0)
                        return false;
                } else {
                    if (SaveFileAs() > 0)
                        return false;
                }
            }

            if (mydial.getReturnStatus() == 2) {
                this.setVisible(true);
                return false;
            }
        }
        SaveInitFile();
        ReInitAll();
        this.setVisible(false);
        superowner.ReleaseProject(ProjectID);

        return okclose;
    }

    /**
     * Marks zone, workstation and operator data stale around the modal zoning dialog, so every
     * view rebuilds once it closes.
     */
    public void ShowZoningDialog() {
        zoninggraph.thecont.isup2date = 0;
        zoninggraph.thecont.repaint();
        ZoningDialog mywin = new ZoningDialog(this, true);
        mywin.show();
        hadtoberepainted = true;
        wortab.InvalidateAll();
        opergraph.thecont.isup2date = 0;
        operatordirty = true;
        Refresh("ZONING");
    }

    /**
     * Same pattern for the BOM dialog, with operation times also invalidated afterwards.
     */
    public void ShowBomDialog() {
        BomDialogWindow mywin = new BomDialogWindow(this, true);
        variantgraph.thecont.isup2date = 0;
        variantgraph.thecont.repaint();
        variantgraph.SetDownPanel();
        mywin.show();
        csvtab.InvalidateAllTimes();
        hadtoberepainted = true;
        wortab.InvalidateAll();
        opergraph.thecont.isup2date = 0;
        operatordirty = true;
        Refresh("CHANGEBOM");
    }




    final void exitForm(WindowEvent evt) {
        CloseApplic();
    }

    //
    // Print facilities
    //
    public void DrawHeader(Graphics2D g2) {
        // Draws the page header at half scale, so coordinates are doubled: the box is printwidth*2
        // wide, one page width on paper, and the divider at printwidth*4/3 sits at two thirds of
        // it. With printwidth 468 the box ends at 936 and the divider at 624, i.e. 468 and 312 on
        // the page. scale(2,2) at the end undoes the halving.
        g2.setColor(Color.black);
        g2.scale(0.5d, 0.5d);
        g2.drawRect(0, 0, printwidth * 2, 50);
        g2.drawLine(printwidth * 4 / 3, 0, printwidth * 4 / 3, 50);

        g2.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        g2.drawString("Project ", 10, 22);
        g2.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        g2.drawString("File ", 10, 39);

        g2.drawString("Author ", printwidth * 4 / 3 + 10, 14);
        g2.drawString("Version ", printwidth * 4 / 3 + 10, 28);
        g2.drawString("Print Date ", printwidth * 4 / 3 + 10, 42);

        g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
        if (filename != null) {
            g2.drawString(filename, 90, 39);
        } else
            g2.drawString("Not saved", 90, 36);
        g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 16));
        // The project name shown is the text after the last backslash of filename; without a
        // backslash the whole name is used.
        if (filename != null) {
            // Keep only the part after the last backslash
            int i;
            for (i = filename.length() - 1; i >= 0; i--)
                if (filename.charAt(i) == '\\') {
                    break;
                }
            String x = filename.substring(i + 1);
            g2.drawString(x, 90, 22);
        } else
            g2.drawString("Not Saved ", 90, 22);
        g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
        g2.drawString(memoaut, 100 + printwidth * 4 / 3 + 10, 14);
        g2.drawString(memover, 100 + printwidth * 4 / 3 + 10, 28);

        Date mydate = new Date();

        g2.drawString(mydate.toLocaleString(), 100 + printwidth * 4 / 3 + 10, 42);

        g2.scale(2.0d, 2.0d);
    }



    /**
     * Builds a text listing of each offered data flavor: presentable name, primary and sub type,
     * charset for text types and representation class.
     */
    private String dumpDragEventToString(DropTargetDragEvent dtde) {
        DataFlavor[] flavors = dtde.getCurrentDataFlavors();
        String s = "";
        int i;

        s += "MIME type(s):";

        for (i = 0; i < flavors.length; i++) {
            s += "\n  " + flavors[i].getHumanPresentableName();
            s += "\n    Primary type: " + flavors[i].getPrimaryType();
            s += "\n    Sub type: " + flavors[i].getSubType();
            if (flavors[i].getPrimaryType().equals("text")) {
                s += "\n    Character set: " + flavors[i].getParameter("charset");
            }
            s += "\n    Representation class: "
                    + flavors[i].getRepresentationClass().getName();
        }

        return s;
    }

    /**
     * Accepts every drag with the actions it offers and shows in red what can be dropped.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
        SetFooter("Drag projects (tsv,csv) files or pictures (jpeg,gifs)", 1);
        dtde.acceptDrag(dtde.getSourceActions());
    }

    public void dragExit(DropTargetEvent dte) {
        SetFooter("Drag canceled", 0);
    }



    public void dragOver(DropTargetDragEvent dtde) {
    }

    /**
     * Handles drops. The first text flavor found is read as plain Unicode text: text containing
     * "<OPERATION TABLE>" is loaded as a project, other text may be appended to the memo. A file
     * list is handled per file by extension. When no flavor matches, or anything throws, the drop
     * is rejected.
     */
    public void drop(DropTargetDropEvent e) {
        int nofdlls = 0;

        try {
            // Get the transfer which can provide the dropped item data
            Transferable tr = e.getTransferable();
            // Get the data formats of the dropped item
            DataFlavor[] flavors = tr.getTransferDataFlavors();
            // Loop through the flavors
            for (int i = 0; i < flavors.length; i++) {
                // If the dropped item is text
                if (flavors[i].isFlavorTextType()) {
                    e.acceptDrop(e.getDropAction());
                    // Get the best text flavor
                    DataFlavor flavor = flavors[i];
                    DataFlavor bestTextFlavor = DataFlavor.getTextPlainUnicodeFlavor();
                    if (bestTextFlavor != null) {
                        StringBuffer rectext = new StringBuffer();
                        Reader rrr = bestTextFlavor.getReaderForText(tr);
                        BufferedReader brr = new BufferedReader(rrr);
                        String curline;
                        for (curline = brr.readLine(); curline != null; curline = brr.readLine())
                            rectext.append(curline + "\n");
                        brr.close();
                        // The drop is completed, reported as unsuccessful, before the text is
                        // used.
                        e.dropComplete(false);
                        if (rectext.toString().length() > 0) {
                            if (rectext.toString().indexOf("<OPERATION TABLE>") != -1) // Dragged text holds an operation table, so it is loaded as a project
                            {
                                LoadProjectFromString(rectext.toString());
                            } else // Dragged text, not a project, so add it to memo
                            {
                                YesNoDialog mydial = new YesNoDialog(this, true, "Do you want to add the dragged text to the project memo.", "Text dragged", true);

                                if (mydial.getReturnStatus() == 1) {
                                    memotex += "\n" + rectext.toString();
                                }
                            }
                        }
                        return;
                    }
                } else if (flavors[i].isFlavorJavaFileListType()) {
                    // Get the file(s)
                    e.acceptDrop(e.getDropAction());
                    List files = (List) tr.getTransferData(flavors[i]);
                    boolean firstfile = true;
                    boolean questionasked = false;
                    boolean dllquestionasked = false;
                    // Per file: .tsv and .csv open as projects, .jpg and .gif are copied into the
                    // position image folder, .dll and .bpl into superowner.UPDDIR, and folders may
                    // be copied into the external program folder. Extensions are matched
                    // case-sensitively.
                    for (int k = 0; k < files.size(); k++) {
                        // Files with extension tsv or csv are opened as projects
                        if (files.get(k).toString().endsWith(".tsv") || files.get(k).toString().endsWith(".csv")) {
                            // The first project file replaces this window's project only when
                            // there are no unsaved changes; every other one goes to a
                            // MainProjectLauncher with mode 3.
                            if (!ischanged && firstfile) {
                                QuickOpen(files.get(k).toString());
                                firstfile = false;
                            } else {
                                new MainProjectLauncher(this, 3, files.get(k).toString());
                            }
                        } else if (files.get(k).toString().endsWith(".jpg") || files.get(k).toString().endsWith(".gif")) {
                            // Files with extension jpg or gif are added to image directory by drag and drop
                            if (!questionasked) {
                                // Asked once per drop; refusing stops the whole file loop, so
                                // later files of the drop are skipped too.
                                YesNoDialog mydial = new YesNoDialog(this, true, "Do you want to add the dragged image(s) to the position image folder? Previous version will be erased.", "Images dragged", true);
                                if (mydial.getReturnStatus() != 1) {
                                    break; // Escape all, quit loop
                                } else
                                    questionasked = true;
                            }
                            File source = new File(files.get(k).toString());
                            String target = TalbeNia_2.positionfolder + File.separatorChar + source.getName();
                            try {
                                EvveTor_2.CopyBytes(files.get(k).toString(), target);
                            } catch (IOException e2) {
                                new jErrorDialog(this, true, "Error", "Can not copy " + files.get(k).toString() + " to " + target).show();
                            }
                        } else if (files.get(k).toString().endsWith(".dll") || files.get(k).toString().endsWith(".bpl")) {
                            // Files with extension dll or bpl are added to the update directory by drag and drop
                            if (!dllquestionasked) {
                                YesNoDialog mydial = new YesNoDialog(this, true, "Do you want to replace your dlls with the currently dragged ones? Previous version will be erased.", "Libraries dragged", true);
                                if (mydial.getReturnStatus() != 1) {
                                    break; // Escape all, quit loop
                                } else
                                    dllquestionasked = true;
                            }
                            boolean doit = false;
                            File source = new File(files.get(k).toString());
                            String target = superowner.UPDDIR + source.getName();
                            // The existing library is looked up by name relative to the working
                            // directory, while the copy goes to UPDDIR; an existing one needs a
                            // second confirmation showing both modification times.
                            File targetfile = new File(source.getName());
                            if (targetfile.exists()) {
                                Date mydate = new Date(source.lastModified());
                                Date mydate2 = new Date(targetfile.lastModified());
                                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
                                YesNoDialog mydial = new YesNoDialog(new JFrame(), true,
                                        "Library '" + source.getName() + "' already exists :\n"
                                                + "New File : " + sdf2.format(mydate) + "\n"
                                                + "Old File : " + sdf2.format(mydate2),
                                        "Confirm library update",
                                        false);
                                if (mydial.getReturnStatus() == 1) {
                                    doit = true;
                                }
                            } else {
                                doit = true;
                            }
                            if (doit) {
                                try {
                                    EvveTor_2.CopyBytes(files.get(k).toString(), target);
                                    // Counted so the restart notice appears only when at least one
                                    // library was copied.
                                    nofdlls++;
                                } catch (IOException e2) {
                                    new jErrorDialog(this, true, "Error", "Can not copy " + files.get(k).toString() + " to " + target).show();
                                }
                            }
                        } else {
                            // Dragged directories are added to the external programs
                            File myfile = new File(files.get(k).toString());
                            if (myfile.isDirectory()) {
                                YesNoDialog mydial = new YesNoDialog(new JFrame(), true, "Do you want to add " + myfile.getName() + " to external programs?", "Confirm external program update", false);
                                if (mydial.getReturnStatus() == 1) {
                                    String dirsource = myfile.getAbsolutePath();
                                    String dirtarget = superowner.EXTERNALSOFTWARE + File.separatorChar + myfile.getName();
                                    // The External menu is rebuilt right away so the new program
                                    // shows up.
                                    EvveTor_2.CopyDir(dirsource, dirtarget);
                                    PrepareExternalSoft();
                                }
                            }
                        }
                    }
                    e.dropComplete(true);
                    if (dllquestionasked && nofdlls > 0) {
                        new jMessageDialog(this, true, "Message", "Restart OptiLine to load the new libraries.", "Library update").show();
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // Any exception is printed and the drop is then rejected like an unsupported one.
            t.printStackTrace();
        }


        // Reject this drop if the type of the dropped item cannot be handled
        e.rejectDrop();
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
        System.out.println("Drop changed");
    }

    public void SetFocus() {
        jMainTabbedPane.requestFocus();
    }}
