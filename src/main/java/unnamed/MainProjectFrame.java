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

public class MainProjectFrame extends JFrame 
implements DropTargetListener
{
	//variables
    public OLFullMixStr productmix;
    public PositionStr positionstr,oppositionstr;

    /**
     * Matches the tab index that Refresh handles with opergraph.RefreshFull.
     */
    public final int operatortabid = 2;
    public boolean operatordirty;		/* the operator tab is 
                                         invalid because operators have changed */

    public                String version  = "3.2.1c";
    public                String CLIENTTYPE = "ODOLINE";
    public                String lastundostring="";
    public boolean varianton=false;
    
    public String errorinmodel;
    
    public static int remotesizex=600;
    public static int remotesizey=400;
    
    public int selectedmodel=0;
    public final boolean POSITIONON=true;
    public final boolean USEDB=false;
    public static final boolean CANRUNREMOTE=true;

    public boolean iamprinting=false;

    public int variantmodel;
    
    public final boolean BIGDEBUG=false;
    public final int MAXLINESIZE=10240;
    public final boolean DEBUGMEM=false;
    
    public boolean isinitialized;	/* the product has been initialised */
	
    public boolean isopen;
    public boolean ischanged;		/* the project has changed */
	
	public jTableOperation   csvtab;

    public jPrecGraph        precgraph;
	public jOperGraph        opergraph;
	public jZoningGraph      zoninggraph;
	public jImpVariantTab     variantgraph;
	public jLinkOperation    lintab; 
	public jVariantTab       vartab;
    public jWorksTable       wortab;
	
    public jWSGraph          wsgraph;
    
    public boolean hadtoberepainted;
	
	public String filename;
	public String shortfilename;
	
	public int lastgrprx,lastgrpry;
	public int printcount;
	
	public JMenuItem MenuOpenX[];

    // undo/copy/paste
	public ODClipboard              ODClip;
	public ODUndoDispatch           ODUndo;
    
	public int lastsearchind1,lastsearchind2;
	public boolean lastcasesearch;
	public String lastsearchstring;
	
	public jOpenProgress            myprog;
	
	public ODBanner                 theodban;

	public int orgCycleTime,orgMaxPeakTime,orgSeed;

    public jChangeLink              mychangelink;
    public ChangeVariant            mychangevariant;
	public jCTMP                    mychangecycle;
	
	public boolean                  loadbegin;
	public boolean interror;
	public String memotex,memoaut,memover;
	public double gaspreadvalue;
	public float maxfitpercentage;
	public boolean stopwhenallfits;
	public StringBuffer savefilemem;
	public StringBuffer correctfloataff;
	public int currentposopen;
	public OlineLauncher olrun;
	public static int launcherruncount = 0;
    public SuperMainProjectFrame superowner;
    public int ProjectID;
	

    public boolean defaultoptiinc;
    public double orgdefaultmaxpt;
    native public int SetupHelp(int helpid, String helpfile, String helpdir, String helpname);
    native public int ShowHelpPage(String helpfile);
    native public String SendTree2C(String commands, int cookie);
    public int xdecal,ydecal;
    public int printheight,printwidth;
    public boolean constructorfinished;
    public JPanel jWSGraphPanePtr;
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
    
    public  MainProjectFrame(java.awt.Frame parent,SuperMainProjectFrame thesuperowner,int theprojectID) {
        this.superowner=thesuperowner;
        this.operatordirty=false;
        this.constructorfinished=false;
        this.ProjectID=theprojectID;
        
        loadbegin=false;
        iamprinting=false;
        myprog=null;
        theodban=new ODBanner(new JFrame(),false,version);
        theodban.show();
        
        // Registers this frame as the listener for drops onto itself.
        new DropTarget(this,this);
        
        this.shortfilename="New Project.csv";
        this.filename="New Project"; // full filename of the opened file
        
        Image img;
        // OPDIR is concatenated directly, so it must end with a separator. Toolkit.getImage loads
        // lazily and does not throw for a missing file.
        img = Toolkit.getDefaultToolkit().getImage(superowner.OPDIR+"OLIcon.gif");
        this.setIconImage(img);
        
        System.out.println("+---------------------------------------------------+");
        System.out.println("+             Opening Project Window                +");
        System.out.println("+---------------------------------------------------+");

        System.out.println("Optimal Design OptiLine     : "+version+" Wakes Up.");
        theodban.SetBanText("Components Initializing",5);
        initComponents();
        pack();
       
        // Hidden and disabled together with its separator, whatever USEDB holds.
        jMenuDatabase.setEnabled(false);
        jMenuDatabase.setVisible(false);
        jSeparator22.setVisible(false);
        jWSGraphPanePtr=jWSGraphPane;
        theodban.SetBanText("Initializing",10);
        
        Rectangle rect = new Rectangle();
        
        orgdefaultmaxpt=25;
        
        savefilemem=new StringBuffer();
        correctfloataff=new StringBuffer();
        
        this.PrepareMenus();

        theodban.SetBanText("Initializing Clipboard",15);
        
        OpenInitFile(true);
        rect=superowner.mainwindowrect;
        // rect is the same object held in superowner.mainwindowrect, so translate moves that
        // shared rectangle too. The first window uses the saved bounds; each later one opens 20
        // pixels right and down, e.g. (100,100) becomes (120,120).
        if (superowner.firstshowdone) rect.translate(+20,+20);
        this.setBounds(rect);
        
        superowner.firstshowdone=true;
        // A copy of this window's final bounds becomes the base for the next window, which gives
        // the cascade.
        superowner.mainwindowrect=new Rectangle(this.getBounds());
        
        // The clipboard belongs to superowner and is shared by all project windows. The undo
        // dispatcher is created per window.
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
 
        // The graphs exist only after the allocations above, so they can be placed in their panes
        // only from here on.
        jWSGraphPane.add(this.wsgraph);
        jPrecedencePane.add(this.precgraph);
        jWSOperatorsPane.add(this.opergraph);
        
        wsgraph.setUpColWS();
       
        printcount++;
        
        SetCutCopyPaste(false,false);
        SetCutCopyVar(false, false);
        SetUndo(false,"Undo");
        
        precgraph.SetZoomButton(superowner.selectedtypeofzoom);
        
        lastgrpry=10;lastgrprx=10;
        
        this.ReInitAll();
        
        precgraph.thecont.variantshown=-1;
        
        this.CheckViewMenu();
        
        this.lastsearchstring="";
        this.lastsearchind1=0; this.lastsearchind2=2;
        lastcasesearch=true;

        // Each display flag that starts false is set true before its menu handler is called with a
        // null event, so those handlers must not read the event. Flags that are already true are
        // left alone.
        if (this.precgraph.thecont.showfix==false){this.precgraph.thecont.showfix=!this.precgraph.thecont.showfix;jMenuShowFixActionPerformed(null);}
        if (this.precgraph.thecont.showlink==false){this.precgraph.thecont.showlink=!this.precgraph.thecont.showlink;jMenuShowLinkActionPerformed(null);}
        if (this.precgraph.thecont.showstation==false){this.precgraph.thecont.showstation=!this.precgraph.thecont.showstation;jMenuShowStationActionPerformed(null);}
        
        orgCycleTime=600;
        orgMaxPeakTime=800;
        orgSeed=5761;
                
        SetOpAndWSMenu(true,false,false,false);
    
        olrun=new OlineLauncher(this);
        
        this.SetSaveEnabled(false,true);        

        theodban.SetBanText("Prepare Example Menu",97);
        PrepareExamplesMenu();
        theodban.SetBanText("Finishing initialization",100);

        superowner.LastInitCommands();
        
        if (!superowner.USEHELPSERVER){
            this.jMenuItemSearchHelp.setEnabled(false);this.jMenuItemSearchHelp.setVisible(false);
        }

        this.PrepareExternalSoft();
        
        theodban.setVisible(false);
        // The banner closes only after every step above. An exception earlier leaves it on screen.
        theodban.dispose();
  
        mychangelink=null;
        mychangevariant=null;
        mychangecycle=null;
        gaspreadvalue=0.0;

        SetVariantModel(0);

       // Called with a null event to size the workstation graph to its pane once, so the handler
       // must not read the event.
       this.jWSGraphPaneComponentResized(null);
       
       // Set last, so code can tell a fully built frame from one still under construction.
       constructorfinished=true;
        System.out.println("Ready                       : ["+ProjectID+"]");
    }

	public void PrepareExternalSoft(){
		
			int okcount=0;
			
			// The menu is shown and enabled before it is rebuilt, so a later call that finds
			// entries brings back a menu an earlier call had hidden.
			this.jMenuExternal.setVisible(true);
			this.jMenuExternalSep.setVisible(true);
			this.jMenuExternal.setEnabled(true);
			this.jMenuExternalSep.setEnabled(true);
			
			this.jMenuExternal.removeAll();
			
            // listFiles returns null when the path is missing or is not a folder. In both cases
            // the menu and its separator end up hidden.
            File mycompathfile=new File(this.superowner.EXTERNALSOFTWARE);

            File[] filesindir=mycompathfile.listFiles();
			
            if (filesindir!=null){
                for (int i = 0; i < filesindir.length; i++) {
                    File curfile=filesindir[i];
                    // Only subfolders become entries. The tooltip stores the absolute path that
                    // jMenuExternalOpen reads back to locate the program.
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
    
    public void PrepareExamplesMenu(){
		
                int okcount=0;
                    
                // A relative name, resolved against the working directory. When the folder is
                // missing, listFiles returns null and the menu ends up disabled.
                File mycompathfile=new File("Examples");
                File[] filesindir=mycompathfile.listFiles();
                        
                if (filesindir!=null){
                    
                    for (int i = 0; i < filesindir.length; i++) {
                        // Only .tsv and .csv files are listed, and names starting with a dot are
                        // skipped.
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
                            // The test runs after the count is raised, so the menu holds at most
                            // 31 examples.
                            if (okcount>30) break;
                        }
                    }
                }
                        
                // Unlike the external menu, an empty examples menu stays visible but disabled.
                if (okcount==0){
                    this.jMenuExamples.setEnabled(false);
                }
    }

	private void jMenuExternalOpen(ActionEvent evt){
		int i;
		// Finds the item that fired. If i equals the item count, the source is not in this menu
		// and nothing happens.
		for (i=0;i<this.jMenuExternal.getItemCount();i++){
			if (evt.getSource()==this.jMenuExternal.getItem(i)) break;
		}
		if (i!=this.jMenuExternal.getItemCount()){
            
            String curdir=this.jMenuExternal.getItem(i).getToolTipText();
            int okcount=0;

			File mycompathfile=new File(curdir);
            File[] filesindir=mycompathfile.listFiles();
			
            if (filesindir!=null){
                // Reuses i. Only the first path ending in ".exe" is launched, in the order
                // listFiles returns, which is not guaranteed to be sorted. The match is
                // case-sensitive, so ".EXE" is not found.
                for (i = 0; i < filesindir.length; i++) {
                    if (filesindir[i].getAbsolutePath().endsWith(".exe")) {
						ExtLauncher olrunx=new ExtLauncher(this,filesindir[i].getAbsolutePath());			
						okcount++;
						break;
					}
				}
			}
			// Reached when the folder holds no .exe or cannot be listed.
			if (okcount==0){
				jErrorDialog myerr= new jErrorDialog(this,true,"External Program Error","Can not find an exe in the folder");
				myerr.show();
			}
		}
	}
    
    private void jMenuExampleOpen(java.awt.event.ActionEvent evt){
		int i;
		for (i=0;i<this.jMenuExamples.getItemCount();i++){
			if (evt.getSource()==this.jMenuExamples.getItem(i)) break;
		}
		if (i!=this.jMenuExamples.getItemCount()){
            
            // The tooltip holds the absolute path set in PrepareExamplesMenu.
            String curdir=this.jMenuExamples.getItem(i).getToolTipText();
            this.QuickOpen(curdir);
            
		}
	}
    
    private void  QuickOpen(String thefilename){
        
        // Status 1 saves first (SaveFile when the project came from a file, otherwise Save As),
        // and status 2 aborts the open. Any other status opens without saving.
        if (ischanged==true) {
            YesNoDialog mydial=new YesNoDialog(this,true,"Save before opening an other project ?","Project changed",true);
            // 1: save first, 2: cancel opening
            if (mydial.getReturnStatus()==1){
                if (isopen) this.SaveFile(this.filename);
                else this.SaveFileAs();
            }
            if (mydial.getReturnStatus()==2){
                return;
            }
        }
        this.ReInitAll();

        shortfilename=thefilename;
        // The separator is searched in shortfilename, which holds thefilename at this point. With
        // no separator the short name stays the whole string; e.g. "Examples/a.csv" with a slash
        // separator gives "a.csv".
        int lastseppos=this.shortfilename.lastIndexOf(File.separatorChar);
        filename=thefilename;
        if (lastseppos>=0) this.shortfilename=filename.substring(lastseppos+1);
        
        this.setTitle("Editing Project "+this.shortfilename);
        this.precgraph.thecont.CleanMultipleSelect();
        this.precgraph.thecont.SelectedOp=-1;
        
        // isopen stays false while OpenFile runs and becomes true only after it returns. ischanged
        // is cleared on both sides, so loading does not leave the project marked changed.
        ischanged=false;
        isopen=false;
        
        this.OpenFile(this.filename);
        
        this.SetFooter("Quick load "+this.filename,0);
        
        isopen=true;
        ischanged=false;
          
    }

    public void AddInterLine(StringBuffer out){
        // Appends a fixed separator line followed by an empty line.
        out.append("____________________________________________________________________________________________________________________________________________________\n\n");
    }

    // repaints the content of the currently selected tab
    public void Refresh(String source){
        this.jMainTabbedPane.repaint();
        // Index 1 refreshes the workstation table and graph, and index 2 equals operatortabid.
        // Index 0 and any other tab only get the repaint.
        switch (this.jMainTabbedPane.getSelectedIndex()){
            case 0:
                this.jMainTabbedPane.repaint();
                break;
            case 1:
                this.wortab.InvalidateAll();
                this.wsgraph.ResetPossWS();
                // -1 means no operation is selected, so the possible workstations stay cleared.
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

    public void ShowLinkBox(){
    
        // mychangelink refers to the box only until show() returns. It is then cleared and the
        // current tab is refreshed.
        mychangelink=new jChangeLink(this,true);
        mychangelink.show();
        mychangelink=null;
        this.Refresh("LINK");

    }

    public int GetCurrentComponent(){
        // JTabbedPane returns -1 when no tab is selected.
        return this.jMainTabbedPane.getSelectedIndex();
    }
    
    public void SetCutCopyVar(boolean cop, boolean pas){
    
    }
    
    public boolean CheckFullModel(){
        // Stops at the first failing operation and records its message in errorinmodel.
        // errorinmodel is left unchanged when the model passes, and an empty model passes.
        for (int i=0;i<this.csvtab.GetNOFOP();i++){
            // Station -1 marks an unassigned operation. It skips the workstation check but still
            // goes through the precedence check below.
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
    
    public synchronized void PrepareMenus(){
        // The array holds 16 entries, so superowner.nofrecentmenus must not exceed 16 or the loop
        // throws ArrayIndexOutOfBoundsException. Only the first four entries get the Ctrl+1 to
        // Ctrl+4 accelerators below.
        MenuOpenX=new JMenuItem[16];
        // The menu is emptied first, so inserting at index i lists recent files in order, and a
        // repeated call rebuilds the list instead of growing it.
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
}
