package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.dnd.DropTargetListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Main project window: a three-tab editor (Operations, Workstation, Operators) with the tab strip
 * at the bottom. A one-line status strip sits below it, and a nine-menu bar sits above it: File,
 * Edit, Operation, Workstation, Operators, Variants, Line, Tabs, Help. It also implements
 * DropTargetListener.
 */
public class MainProjectFrame extends JFrame implements DropTargetListener 
{		
		
		private JTabbedPane jMainTabbedPane;
		private JPanel jPrecedencePane;
	    private JPanel jDownPanel;	    	    
	    private JLabel jLabel5;
	    private JPanel jPanel3;
	    private JPanel jPanel4;
	    private JPanel jPanel5;
	    private JTextField jLabelFooter;
	    private JMenuBar jMenuBar1;	    
	    private JMenu jMenuHelp;
	    private JMenuItem jMenuItem1;	    
	    
	    private JMenuItem jMenuItemDuplicate;
	    private JMenuItem jMenuPutDataInClip;
	    private JMenuItem jMenuShowLog;
	    private JSeparator jSeparator1;

	    private JMenuItem jMenuItemSaveProject;
	    private JMenuItem jMenuItemSaveProjectAs;        
	    private JMenuItem jMenuItem3;
	    private JMenuItem jMenuItem4;
	    private JMenuItem jMenuItem5;
	    private JMenu jMenuEdit;
	    private JMenuItem jMenuUndo;
	    private JMenuItem jMenuItemSearch;
	    private JMenu jMenuOperation;
	    private JMenuItem jMenuAddOneOperation;
	    private JMenuItem jMenuInsertOneOperation;
	    private JMenuItem jMenuDeleteOperation;
	    private JMenuItem jMenuCopy;
	    private JMenuItem jMenuCut;
	    private JMenuItem jMenuPaste;
	    private JSeparator jSeparator10;
	    private JMenu jMenuView;
	    private JMenuItem jMenuViewNumber;
	    private JMenuItem jMenuViewCode;
	    private JMenuItem jMenuViewZone;
	    private JMenuItem jMenuViewPosition;
	    private JMenuItem jMenuViewName;	    	        
	    private JMenuItem jMenuShowFix;	    
	    private JMenuItem jMenuShowLink;
	    private JMenuItem jMenuShowStation;
	    private JMenuItem jMenuPreferences;
	    private JSeparator jSeparator14;
	    private JMenuItem jMenuLinkPanel;
	    private JMenuItem jMenuprint;
	    private JMenu jMenuWorkstation;
	    private JMenuItem jMenuAddOneWS;
	    private JMenuItem jMenuInsOneWS;
	    private JMenuItem jMenuDelOneWS;
	    private JSeparator jSeparator12;
	    private JMenuItem jMenuSelectNextStat;
	    private JMenuItem jMenuSelectPreviousStat;
	    private JMenuItem jMenuAssignOperationToWS;
	    private JSeparator jSeparator15;
	    private JMenuItem jMenuPrinWS;
	    private JMenu jMenuOperator;
	    private JMenuItem jMenuChangeOperators;
	    private JMenuItem jMenuAdaptWStoCycleTime;
	    private JMenuItem jMenuSelectNextStatOp;
	    private JMenuItem jMenuSelectPreviousStatOp;
	    private JMenu jMenuVarTot;
	    private JMenuItem jMenuVariant;
	    private JMenuItem jMenuBOMEdit;
	    private JMenuItem jMenuExplicit;
	    private JMenuItem jMenuImplicit;	    
	    private JMenuItem jMenuMix;
	    private JMenuItem jMenuViewMix;
	    private JMenu jMenuLine;
	    private JSeparator jSeparator13;
	    private JMenuItem jMenuLineInfo;	    
	    private JMenuItem jMenuPrintLine;
	    private JMenu jMenuTab;
	    private JMenuItem jMenuItemOperation;
	    private JMenuItem jMenuItemWorkstation;
	    private JMenuItem jMenuItemOperators;
	    private JMenuItem jMenuItemSearchHelp;	    
	    private JMenuItem jMenuInvertSelection;
	    private JMenuItem jMenuItemConsole;
	    private JMenuItem jMenuOrphaned;
	    private JMenuItem jMenuNonAssigned;
	    private JMenuItem jMenuSelectAll;
	    private JMenuItem jMenuRemote;
	    private JMenu jMenuAdd2Selection;
	    private JMenu OnLink;
	    private JMenu OnWorkstation;
	    private JMenu jMenuExternal;
	    private JSeparator jMenuExternalSep;
	    private JMenuItem jMenuGetDataFromClip;
	    private JMenuItem jMenuZoning;
	    private JMenuItem jMenuPreferences1;
	    private JMenuItem jMenuGenerateWSReport;
	    private JMenuItem jMenuGlobIndex;
	    private JMenuItem Tutorial1;
	    private JMenuItem Tutorial2;
	    private JMenuItem jMenuICTMPdial;
	    private JMenuItem jMenuItemCHMP;
	    private JMenuItem jMenuEditPosition;
	    private JMenuItem jMenuEditPositionOp;
	    private JMenuItem jMenuOptimize;
	    private JMenuItem jMenuItemNewProject;
	    private JMenuItem jMenuItemOpenProject;
	    private JSeparator jSeparator11;
	    private JSeparator jSeparator16;
	    private JMenuItem jMenuItemClose;
	    private JMenuItem jMenuItemQuit;
	    private JMenu jMenuFile;
	    private JMenu jMenuRecent;
	    private JMenu jMenuExamples;
	    private JMenuItem jMenuNotificationManager;
	    private JMenuItem jMenuDatabase;
	    private JMenuItem jMenuMemo;
	    private JMenuItem jMenuItem2;

    /**
     * Builds the whole frame. Every component is constructed first, and only then is each one
     * configured, wired to its handler and added to its parent. Because construction comes first,
     * the configuration blocks can be reordered without any add call or listener meeting a field
     * that is still null.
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

        // The frame never closes by itself. The windowClosing handler below is the only reaction
        // to the close box. With DISPOSE_ON_CLOSE or EXIT_ON_CLOSE the window would go away after
        // that handler returns, whatever the handler decided.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Editing Project : New Project");
        // Runs after each resize of the whole frame. The Workstation panel gets its own resize
        // listener below.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                MainProjectFrameOnSize(evt);
            }
        });
        // With DO_NOTHING_ON_CLOSE set above, this handler is the only thing that runs when the
        // user closes the window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                MainProjectFrameOnWindowClosing(evt);
            }
        });
        // Places the tab strip below the panels instead of at the top.
        jMainTabbedPane.setTabPlacement(javax.swing.SwingConstants.BOTTOM);
        // Style 1 is Font.BOLD at 14 pt. "Dialog" is a Java logical font name, mapped to a
        // platform font at run time.
        jMainTabbedPane.setFont(new java.awt.Font("Dialog", 1, 14));
        // Registered before the first addTab on purpose or not, this matters: adding the first tab
        // to an empty JTabbedPane selects index 0 and fires stateChanged. So
        // jMainTabbedPaneStateChanged already runs inside this method, during the addTab call,
        // before the menu bar is built or attached. The handler must cope with a half-built frame.
        // Moving this registration below the addTab calls would remove that early call.
        jMainTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jMainTabbedPaneStateChanged(evt);
            }
        });

        // With BorderLayout, a child placed in CENTER fills the whole tab.
        jPrecedencePane.setLayout(new java.awt.BorderLayout());

        jPrecedencePane.setDoubleBuffered(false);
        // The addTab order fixes the tab indexes: Operations is 0, Workstation 1, Operators 2. Any
        // code that picks a tab by index depends on this order. The icon path starts with "/", so
        // it is resolved from the classpath root. If the resource is absent, getResource returns
        // null and the ImageIcon(URL) constructor throws. That aborts the whole frame setup. Every
        // icon in this method has the same dependency.
        jMainTabbedPane.addTab("Operations", new javax.swing.ImageIcon(getClass().getResource("/Gifs/DotBlue.gif")), jPrecedencePane, "Define Operations and precedences");

        jWSGraphPane.setLayout(new java.awt.BorderLayout());

        // This listener fires on resizes of the Workstation panel itself, which follow the frame
        // but exclude the tab strip and the footer.
        jWSGraphPane.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jWSGraphPaneOnSize(evt);
            }
        });

        jMainTabbedPane.addTab("Workstation", new javax.swing.ImageIcon(getClass().getResource("/Gifs/DotGreen.gif")), jWSGraphPane, "Edit Line Details");

        jWSOperatorsPane.setLayout(new java.awt.BorderLayout());

        jMainTabbedPane.addTab("Operators", new javax.swing.ImageIcon(getClass().getResource("/Gifs/DotYellow.gif")), jWSOperatorsPane, "View Operator Schedules");

        // CENTER takes all the space left after the 22 px SOUTH strip, so the tabs grow and shrink
        // with the frame.
        getContentPane().add(jMainTabbedPane, java.awt.BorderLayout.CENTER);

        jDownPanel.setLayout(new java.awt.BorderLayout());

        jDownPanel.setDoubleBuffered(false);
        // BorderLayout gives the SOUTH panel its preferred height, 22 px, and stretches it to the
        // frame width. So the 300 px width does not size the strip itself; it only feeds the
        // frame's minimum layout size.
        jDownPanel.setMinimumSize(new java.awt.Dimension(300, 22));
        jDownPanel.setPreferredSize(new java.awt.Dimension(300, 22));
        jLabel5.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("Last Command");
        // In WEST, BorderLayout uses the preferred width, 100 px. The 120 px maximum is never
        // consulted by that layout; the 80 px minimum only feeds the minimum layout size.
        jLabel5.setMaximumSize(new java.awt.Dimension(120, 16));
        jLabel5.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel5.setPreferredSize(new java.awt.Dimension(100, 16));
        jDownPanel.add(jLabel5, java.awt.BorderLayout.WEST);

        // Top and bottom spacers of 3 px each. They leave 22 - 3 - 3 = 16 px of height for the
        // label and the footer field, which matches the label's 16 px.
        jPanel3.setMaximumSize(new java.awt.Dimension(32767, 3));
        jPanel3.setMinimumSize(new java.awt.Dimension(10, 3));
        jPanel3.setPreferredSize(new java.awt.Dimension(10, 3));
        jDownPanel.add(jPanel3, java.awt.BorderLayout.SOUTH);

        // Only the preferred height of 3 px counts in NORTH. The 23 px maximum has no effect under
        // BorderLayout.
        jPanel4.setMaximumSize(new java.awt.Dimension(32767, 23));
        jPanel4.setMinimumSize(new java.awt.Dimension(10, 3));
        jPanel4.setPreferredSize(new java.awt.Dimension(10, 3));
        jDownPanel.add(jPanel4, java.awt.BorderLayout.NORTH);

        // In EAST only the preferred width counts, leaving a 2 px gap at the right end of the
        // footer.
        jPanel5.setMinimumSize(new java.awt.Dimension(2, 10));
        jPanel5.setPreferredSize(new java.awt.Dimension(2, 10));
        jDownPanel.add(jPanel5, java.awt.BorderLayout.EAST);

        // A read-only text field serves as the footer, not a label. The user cannot type into it
        // but can still select and copy its text. The grey background is set explicitly so the
        // field does not look editable.
        jLabelFooter.setBackground(new java.awt.Color(224, 224, 224));
        jLabelFooter.setEditable(false);
        // Style 0 is Font.PLAIN. The style 1 used elsewhere in this method is Font.BOLD.
        jLabelFooter.setFont(new java.awt.Font("Dialog", 0, 10));
        jDownPanel.add(jLabelFooter, java.awt.BorderLayout.CENTER);

        getContentPane().add(jDownPanel, java.awt.BorderLayout.SOUTH);

        // This sets the component name returned by getName, not a visible caption. The File menu's
        // caption comes from setText below.
        jMenuBar1.setName("File");
        jMenuFile.setMnemonic('F');
        jMenuFile.setText("File");
        jMenuFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileActionPerformed(evt);
            }
        });
        
        // The second argument is an InputEvent modifier mask, and 2 is CTRL_MASK, so this is
        // Ctrl+N. The numeric masks in this method decode as follows: 2 = Ctrl, 3 = Ctrl+Shift (1
        // + 2), 10 = Ctrl+Alt (2 + 8) and 11 = Ctrl+Shift+Alt (1 + 2 + 8).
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
        // Recent and Examples are added as empty submenus in this method.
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

        // Mask 10 = CTRL_MASK 2 + ALT_MASK 8, so this is Ctrl+Alt+P. Get Project From Clipboard
        // below follows the same pattern with Ctrl+Alt+G.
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
        // This is the only item created disabled. Its listener cannot fire until setEnabled(true)
        // is called on it.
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

        // Mask 3 = SHIFT_MASK 1 + CTRL_MASK 2, so Save As is Ctrl+Shift+S, next to Save's plain
        // Ctrl+S.
        jMenuItemSaveProjectAs.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, 3));
        jMenuItemSaveProjectAs.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/saveas.gif")));
        jMenuItemSaveProjectAs.setMnemonic('a');
        jMenuItemSaveProjectAs.setText("Save As");
        // Without this index, the mnemonic 'a' would underline the first a or A in the text, the
        // lower-case 'a' at index 1 of "Save As". Index 5 points at the capital A of "As". Editing
        // the label means recounting this index.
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
        
        // Mask 11 = Shift 1 + Ctrl 2 + Alt 8, so this is Ctrl+Shift+Alt+C. It is kept apart from
        // Copy Operation's Ctrl+Alt+C in the Operation menu only by the Shift key.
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
        // External is also added empty here, and its own separator field follows it.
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
        jMenuEdit.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jMenuEditMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jMenuEditMouseReleased(evt);
            }
        });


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
        // "Select All" has an 'l' at indices 2, 8 and 9. Index 8 underlines the first 'l' of "All"
        // instead of the one in "Select". Changing the text means recounting.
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
        // VK_ADD is the plus key on the numeric keypad, so this is Ctrl+keypad-plus. Add One
        // Workstation in the Workstation menu is given the same keystroke.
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

        // Ctrl+Delete. Delete Selected Workstation in the Workstation menu is given the same
        // keystroke.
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

        // Copy, Cut and Paste of operations sit on Ctrl+Alt+C, X and V, not on plain Ctrl. Adding
        // Shift to Ctrl+Alt+C reaches Check Remote Server Status in the File menu instead.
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
        // A ChangeListener on a JMenu fires on every change of its button model, such as arming on
        // hover and selection. This handler can therefore run many times while the pointer moves
        // over the menu.
        jMenuAdd2Selection.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jMenuAdd2SelectionStateChanged(evt);
            }
        });
        // Only menuSelected does anything; it runs each time this submenu becomes selected for
        // display. Cancel and deselect events are ignored.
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
        // OnWorkstation is added here with no items. Its ChangeListener fires on each arm or
        // select change of the menu, like the one on Add to selection.
        OnWorkstation.setText("On Workstation");
        OnWorkstation.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                OnWorkstationStateChanged(evt);
            }
        });
        jMenuAdd2Selection.add(OnWorkstation);
        
        jMenuAdd2Selection.add(jSeparator27);
   
        // OnLink is likewise added with no items and reports every model state change through its
        // ChangeListener.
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
        // The five View items use Ctrl+Shift+Alt+1 to 5, written with named masks here; that
        // equals 11 in the numeric form used elsewhere. The Tabs menu uses Alt+1 to 3, so the
        // different modifier sets keep the digit keys from overlapping.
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
        // setLabel is the older name for setText; the visible label is "Hide Fixed Operations".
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
        
        // The action command is fixed to "Hide Linked Operations". That is also the command
        // jMenuShowLink reports by default, since its command falls back to its text. Each item
        // has its own listener, so only code comparing getActionCommand values would see the two
        // as equal. This command stays the same even if the label is changed.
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
        
        // Same keystroke as Add One Operation in the Operation menu.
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
        
        // Same keystroke as Delete Operation(s) in the Operation menu.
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

        // Ctrl+Alt+Right. Select Next Station in the Operators menu holds the same keystroke.
        // Ctrl+Alt+Left is shared the same way between the two Select Previous Station items.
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

        // Top-level mnemonics must stay distinct within the bar. 'O' already opens Operation, so
        // Operators takes 'P', its second letter. The letters in use are F, E, O, W, P, V, L, T
        // and H.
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
        // Same Ctrl+Alt+Right as Select Next Station in the Workstation menu. The Select Previous
        // Station item below repeats that menu's Ctrl+Alt+Left.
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
        // The label names the mode this item switches to, implicit. jMenuImplicit below does the
        // reverse and switches to explicit.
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

        // Ctrl+Shift+Alt+O. Plain Ctrl+O opens a project from the File menu.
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
        
        // Alt+1, Alt+2 and Alt+3 follow the tab order set by the addTab calls: Operations,
        // Workstation, Operators.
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
        
        // Modifier 0 means plain F1 with no modifier keys held.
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
        // The action command is set explicitly, so it does not follow later changes to the label.
        // The command and the label also differ in the case of one letter.
        jMenuItem1.setActionCommand("About OptiLine");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenuHelp.add(jMenuItem1);

        jMenuBar1.add(jMenuHelp);
        // Installs the finished bar on the frame. A JMenuBar sits above the content pane and is
        // not one of its BorderLayout regions.
        setJMenuBar(jMenuBar1);

        // centre the 400x300 window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 400 x 300 frame on the screen reported by the Toolkit. Example: on a 1920 x
        // 1080 screen, x = (1920 - 400) / 2 = 760 and y = (1080 - 300) / 2 = 390. Integer division
        // drops half pixels. A screen narrower than 400 or shorter than 300 gives a negative
        // origin. The size reported covers the whole screen; taskbars are not subtracted.
        setBounds((screenSize.width-400)/2, (screenSize.height-300)/2, 400, 300);

    }

}
