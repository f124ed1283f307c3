/*
 * Shows the operator schedule of one workstation at a time: a chart component (jOperGraphContent)
 * sits in the upper scroll pane, and a JTable backed by OperTableModel sits below it and lists the
 * operations operator by operator. Previous/Next step thecont.currentshown through the stations,
 * where -1 means no station is shown. The zoom buttons switch thecont.zoommode between 1 and 0.
 * PreparePut turns the shown station's operations into a text block and hands it to the native
 * PutPert. It then parses the "=value" fields of the reply into start times and operator lists,
 * writes them back into owner.csvtab and redraws. RefreshFull points currentshown at each station
 * in turn to reschedule the whole line, then restores it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Holds no schedule data of its own: station, operation and variant state are read from and
 * written to owner's tables (wortab, csvtab, vartab) and to the fields of thecont.
 */
public class jOperGraph extends JPanel {
    public MainProjectFrame owner;
    /**
     * Chart component whose currentshown (station index, -1 for none), selectedop (-1 for none),
     * zoommode and bin arrays are read and changed throughout this class.
     */
    public jOperGraphContent thecont;
    public OperTableModel mytablemodel;
    public JTable mytable;

    public int nofoperations,operators[],operations[];
    /**
     * Horizontal scroll value saved by the zoom-in handler just before it resets the bar to 0; the
     * zoom-out handler writes it back, so leaving zoom mode 0 returns to the earlier view.
     */
    public int oldscrollpos; // workaround to set back the previous scroll position on zoom

    /**
     * True only while RefreshFull runs PreparePut for every station; it is cleared again once the
     * shown station has been redrawn.
     */
    public boolean norefresh;

    public OperPositionPanel pospan;

    public Color nearwhite;
    /**
     * Raised while PopulateComboBox rebuilds the items, because removeAllItems, addItem and
     * setSelectedIndex fire action events that VariantComboBoxActionPerformed must not treat as
     * user choices.
     */
    public boolean iampopulatingcombobox;

    /**
     * Implemented in native code through JNI, so the matching library must be loaded before
     * PreparePut calls it, or the call throws UnsatisfiedLinkError; the text it receives and
     * returns is described at PreparePut.
     */
    public native String PutPert(String str);

    private JButton NewButtonMinus;
    private JButton NewButtonPlus;
    private JButton NewUndoButton1;
    private JLabel PositionLabel;
    private JButton RevealButton;
    private JButton RevealButton1;
    private JToggleButton Variant;
    private JComboBox VariantComboBox;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButtonCopyTable;
    private JLabel jLabelStation;
    private JLabel jLabelWSCycle;
    private JMenuItem jMenuColumn;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel19;
    private JPanel jPanel2;
    private JPanel jPanel20;
    private JPanel jPanel21;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    /**
     * Package-visible popup holding the column-width menu item; the table's mouse listener shows
     * it at the click point.
     */
    JPopupMenu jPopupMenuTable;
    private JScrollPane jScrollOperatorPane;
    private JScrollPane jScrollPaneOperators;
    private JSplitPane jSplitPane1;


    /**
     * Order matters here: initComponents must run first because every later line uses the widgets
     * it creates, and thecont must exist before the table listener, PrepareGraph and SetZoomMode
     * touch its fields.
     */
    public jOperGraph(MainProjectFrame mptr) {
        initComponents();
        norefresh=false;
        oldscrollpos=0; // workaround to set back the previous scroll position on zoom
        owner=mptr;
        nearwhite=new Color(220,220,220);

        // Creates tab A and B graphing containers
        thecont=new jOperGraphContent(400,400,owner);
        jScrollOperatorPane.setViewportView(thecont);
        jScrollOperatorPane.getHorizontalScrollBar().setUnitIncrement(20); // Setting scrollbar unit increment. Value is in pixels

        // The table model reads its rows through owner; the selection listener below assumes the
        // rows follow the order of thecont.bin.
        mytablemodel=new OperTableModel(owner,0);
        mytable=new JTable(mytablemodel);
        // Single selection lets the listener map exactly one row to one operation.
        mytable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mytable.setSelectionBackground(Color.orange);
        mytable.setSelectionForeground(Color.white);
        mytable.getTableHeader().setReorderingAllowed(false);
        // Automatic resizing is off so the per-column widths from setUpColWS stay as stored
        // instead of being stretched to the viewport.
        mytable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                //Ask to be notified of selection changes.
        ListSelectionModel rowSM = mytable.getSelectionModel();
        // Maps the selected row index to an operation index. thecont.bin holds, for each operator,
        // a run of operation indices ended by -1, and the table numbers its rows continuously
        // across operators in that order.
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                 //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                ListSelectionModel lsm =(ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) { // no rows are selected

                } else {
                    // With single selection, the minimum index is the one selected row.
                    int selectedRow = lsm.getMinSelectionIndex();
                    // Trouver l'operation correspondante...
                    int h,curoperation=0,curRow=0;
                    int curoperator=0;

                    // Trace with bin[0]={5,7,-1}, bin[1]={3,-1} and row 2 selected. For h=0,
                    // curRow goes 0 to 2 while passing 5 and 7, and stops on the -1, so there is
                    // no break. For h=1, curoperation restarts at 0, curRow already equals 2 and
                    // bin[1][0]=3, so the loop breaks and operation 3 is chosen.
                    for (h=0;h<thecont.totalofoperators;h++) {
                        curoperation=0;

                        // curRow keeps counting across operators while curoperation restarts for
                        // each one; the walk stops at an operator's -1 terminator or at the target
                        // row, whichever comes first.
                        while (thecont.bin[h][curoperation]!=-1 && curRow!=selectedRow) {
                            curRow++;
                            curoperation++;
                        }
                        // Reaching the row count exactly on a -1 terminator means the row belongs
                        // to a later operator, so the search goes on.
                        if (curRow==selectedRow) {
                            if (thecont.bin[h][curoperation]!=-1) break; // opérateur avec opération trouvée...
                        }
                    }
                    // The second argument is 0 on this path; RevealOperation, the variant handler
                    // and the Previous/Next navigation pass 1.
                    if (curRow==selectedRow) {
                        // Found, les variables h et curoperation correspondent respectivement à l'opérateur et à l'opération
                        thecont.SetSelectedOperation(thecont.bin[h][curoperation],0);
                    }
                }
            }
        });


        // Every column, column 0 included, gets its own OperatorRenderer bound to this panel;
        // ChangeVariantModel repeats this because a structure change makes JTable rebuild its
        // columns and drop the renderers.
        TableColumn column=mytable.getColumnModel().getColumn(0);
        column.setCellRenderer(new OperatorRenderer(true,this));

        int i=1;
        while (i<mytable.getColumnCount()) {
            column=mytable.getColumnModel().getColumn(i);
            column.setCellRenderer(new OperatorRenderer(true,this));
            i++;
        }

        // The chart starts with no station selected (-1), and zoom mode 1 leaves only the zoom-in
        // button enabled.
        thecont.PrepareGraph(-1);
        SetZoomMode(1);


        // Column widths come from owner.superowner.operstabledimensions, indexed by column, so
        // that array needs at least as many entries as the table has columns.
        setUpColWS();
        // A right click, middle click or control-click opens the column-width popup at the
        // pointer; plain clicks are handled only through the selection listener.
        mytable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                int theline=mytable.getSelectedRow();
                if ((evt.getModifiers()&InputEvent.BUTTON3_MASK)!=0 || (evt.getModifiers()&InputEvent.BUTTON2_MASK)!=0  || evt.isControlDown()) {
                    jPopupMenuTable.show(mytable,evt.getX(),evt.getY());
                }
            }
        });

        jScrollPaneOperators.setViewportView(mytable);

        // The position panel starts with no workstation structure; SetWSText attaches one when a
        // station is shown.
        pospan=new OperPositionPanel(this,null);
        pospan.setPreferredSize(new Dimension(80,24));
        // Added after PositionLabel, so the panel sits to the right of its caption in jPanel11.
        jPanel11.add(pospan);
    }

    /**
     * The variant toggle exists only when owner.variantmodel is 1 (marked MM in PopulateComboBox);
     * any other model hides both the toggle and the combo. In model 1 the toggle's state follows
     * setvisible, and the combo is visible only when the toggle is on.
     */
    public void SetButVarVisible(boolean setvisible) {
        if (owner.variantmodel!=1) {
            Variant.setVisible(false);
            VariantComboBox.setVisible(false);
            setvisible=false;
            return;
        } else {
            Variant.setSelected(setvisible);
            Variant.setVisible(true);
            VariantComboBox.setVisible(setvisible);
            // The combo is refilled on every show, so it lists the models currently in the product
            // mix.
            PopulateComboBox();
        }
    }

    /**
     * Item 0 is "All" and item k+1 is model k, so owner.selectedmodel uses the same offset;
     * PreparePut subtracts 1 before calling IsOnModel. With 3 models there are 4 items, and a
     * stored selection of 5 falls back to 0.
     */
    public void PopulateComboBox() {
        if (owner.variantmodel!=1) return; //not MM
        iampopulatingcombobox=true;
        VariantComboBox.removeAllItems();
        VariantComboBox.addItem("All");
        for (int i=0;i<owner.productmix.GetNofModels();i++) {
            VariantComboBox.addItem(owner.productmix.GetModel(i).modelname);
        }
        // Keeps owner.selectedmodel inside the rebuilt list; an out-of-range value is reset to
        // "All" both in the combo and in owner.
        if (owner.selectedmodel<VariantComboBox.getItemCount())
            VariantComboBox.setSelectedIndex(owner.selectedmodel);
        else {
            owner.selectedmodel=0;
            VariantComboBox.setSelectedIndex(owner.selectedmodel);
        }

        iampopulatingcombobox=false;
    }


    /**
     * Returns the view to its initial state: zoom mode 1, the table reloaded from its model, no
     * workstation structure in the position panel and no selected operation.
     */
    public void ReinitAll() {
        SetZoomMode(1);
        mytablemodel.fireTableDataChanged();
        pospan.mywss =null;
        thecont.selectedop=-1;
    }

    public void RefreshHorzScrollBar() {
        // Installing thecont again as the viewport view makes the scroll pane lay out against the
        // chart's current size, which updates the horizontal extent.
        jScrollOperatorPane.setViewportView(thecont);
    }

    public void setUpColWS() {
        for (int i=0;i<mytable.getColumnCount(); i++)
            mytable.getColumnModel().getColumn(i).setPreferredWidth(owner.superowner.operstabledimensions[i]);
    }

    /**
     * Mode 1 enables only zoom-in and mode 0 enables only zoom-out; the zoom-in handler sets 0 and
     * the zoom-out handler sets 1, and any other value disables both buttons.
     */
    public void SetZoomMode(int newval) {
        thecont.zoommode=newval;
        NewButtonPlus.setEnabled(newval==1);
        NewButtonMinus.setEnabled(newval==0);
    }

    public void SetRefreshButton(boolean ena) {
    }

    public void UpdateTable() {
        mytablemodel.fireTableDataChanged();
    }

    /**
     * A negative index does nothing, and an operation whose station is -1 produces only a warning.
     * Otherwise the tab can be focused, and that station is shown zoomed in with the table
     * reloaded and the operation selected.
     */
    public void RevealOperation(int theop,boolean selecttab) {
        int thestat;

        if (theop<0) return;

        thestat=owner.csvtab.GetStation(theop);
        if (thestat==-1) {
            new jMessageDialog(owner,true,"Message", "This operation is not assigned to an operator.","Warning").show();
        } else {
            if (selecttab) owner.SetOpersFocus();
            // currentshown must be set before PrepareGraph and UpdateTable, because both draw the
            // station it names.
            thecont.currentshown=thestat;
            owner.opergraph.SetZoomMode(0);
            thecont.PrepareGraph(thecont.currentshown);
            UpdateTable();
            // Called before and after repaint; the existing comment on the second call ties it to
            // centering the scroll bar.
            thecont.SetSelectedOperation(theop, 1);
            repaint();
            thecont.SetSelectedOperation(theop,1);// to center the scrollbar
        }
    }

    /**
     * Repaints only; the model is not asked to reload, which UpdateTable does.
     */
    public void RefreshTable() {
        jScrollPaneOperators.repaint();
    }

    /**
     * Returns while the label does not exist yet, that is, before initComponents has created it.
     */
    public void SetWSText(String text) {
        if (jLabelStation ==null) return;

        jLabelStation.setText(text);
        if (thecont.currentshown!=-1) {
            jPanel6.setVisible(true);
            jPanel11.setVisible(true);
            // The per-operator figure is the station cycle time divided by its operator count; a
            // cycle time of 120 with 2 operators shows "60 per op." (integer or decimal depending
            // on the table's types).
            jLabelWSCycle.setText("WS Cycle Time " + owner.wortab.GetCycleTime(thecont.currentshown) + " ( " + (owner.wortab.GetCycleTime(thecont.currentshown)/owner.wortab.GetOpers(thecont.currentshown)) + " per op.) Operators " + owner.wortab.GetOpers(thecont.currentshown) + " Pos [" + owner.wortab.GetStationPosition(thecont.currentshown) +"]");
            // The WorkstationStruct is built lazily the first time a station is displayed and
            // cached in owner.wortab.wsstruct, so later displays reuse it without rebuilding.
            if (owner.wortab.wsstruct[thecont.currentshown]==null) {
                owner.wortab.wsstruct[thecont.currentshown]=new WorkstationStruct(owner,thecont.currentshown);
                int nofop=owner.wortab.GetOperations(thecont.currentshown);
                pospan.mywss =owner.wortab.wsstruct[thecont.currentshown];
                pospan.mywss.SetImposedPosition(owner.wortab.GetStationPosition(thecont.currentshown));

                for (int i=0; i<nofop;i++) {
                    // One position is added for each of the station's nofop operations, read
                    // through owner.wortab.ws, with false as second argument; CreateCumulated runs
                    // once after all of them are added.
                    pospan.mywss.AddOneOperationPosition(owner.csvtab.GetOpPosition(owner.wortab.ws[i]),false);
                }
                pospan.mywss.CreateCumulated();
            }
            // Assigned again outside the lazy branch so an already cached structure is shown as
            // well.
            pospan.mywss =owner.wortab.wsstruct[thecont.currentshown];
            pospan.repaint();
        } else {
            // With no station shown, the cycle-time label and the position panel are hidden and
            // the text is cleared.
            jPanel6.setVisible(false);
            jPanel11.setVisible(false);
            jLabelWSCycle.setText("");
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // The layout has two parts. North is jPanel5, holding the navigation, zoom, variant and
        // help row above the cycle-time label. Center is a vertical split, with the chart scroll
        // pane on top and the table beneath its row of copy and reveal buttons.
        jPopupMenuTable = new JPopupMenu();
        jMenuColumn = new JMenuItem();
        jPanel2 = new JPanel();
        jSplitPane1 = new JSplitPane();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jPanel20 = new JPanel();
        jButtonCopyTable = new JButton();
        jPanel16 = new JPanel();
        RevealButton = new JButton();
        jPanel19 = new JPanel();
        RevealButton1 = new JButton();
        jPanel11 = new JPanel();
        jPanel21 = new JPanel();
        PositionLabel = new JLabel();
        jScrollPaneOperators = new JScrollPane();
        jScrollOperatorPane = new JScrollPane();
        jPanel5 = new JPanel();
        jPanel1 = new JPanel();
        jPanel8 = new JPanel();
        jButton3 = new JButton();
        jLabelStation = new JLabel();
        jButton2 = new JButton();
        jPanel9 = new JPanel();
        NewButtonPlus = new JButton();
        jPanel15 = new JPanel();
        NewButtonMinus = new JButton();
        jPanel7 = new JPanel();
        Variant = new JToggleButton();
        jPanel17 = new JPanel();
        VariantComboBox = new JComboBox<>();
        jPanel13 = new JPanel();
        NewUndoButton1 = new JButton();
        jPanel14 = new JPanel();
        jPanel6 = new JPanel();
        jLabelWSCycle = new JLabel();
        jPanel10 = new JPanel();
        jPanel12 = new JPanel();

        jMenuColumn.setText("Set as default column widths");
        jMenuColumn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuColumnActionPerformed(evt);
            }
        });

        jPopupMenuTable.add(jMenuColumn);

        setLayout(new BorderLayout());

        jPanel2.setLayout(new BorderLayout());

        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jPanel3.setLayout(new BorderLayout());

        jPanel3.setMinimumSize(new Dimension(10, 100));
        jPanel3.setPreferredSize(new Dimension(10, 100));
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.X_AXIS));

        jPanel4.setMaximumSize(new Dimension(32767, 33));
        jPanel4.setMinimumSize(new Dimension(10, 33));
        jPanel4.setPreferredSize(new Dimension(10, 40));
        jPanel20.setMaximumSize(new Dimension(10, 10));
        jPanel4.add(jPanel20);

        // Icons are loaded from the /Gifs folder on the classpath, so each named image has to be
        // packaged with the classes.
        jButtonCopyTable.setIcon(new ImageIcon(getClass().getResource("/Gifs/copy.gif")));
        jButtonCopyTable.setText("Copy table to clipboard");
        jButtonCopyTable.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonCopyTable.setMaximumSize(new Dimension(180, 30));
        jButtonCopyTable.setMinimumSize(new Dimension(180, 30));
        jButtonCopyTable.setPreferredSize(new Dimension(180, 30));
        // The copy and both reveal buttons start disabled; SetCopyTableButton and SetRevealEnabled
        // switch them on from outside.
        jButtonCopyTable.setEnabled(false);
        jButtonCopyTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCopyTableActionPerformed(evt);
            }
        });

        jPanel4.add(jButtonCopyTable);

        jPanel16.setMaximumSize(new Dimension(10, 10));
        jPanel4.add(jPanel16);

        RevealButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
        RevealButton.setText("Reveal Operation (Pr)");
        RevealButton.setToolTipText("Show Operation in Precedence Graph");
        RevealButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RevealButton.setMaximumSize(new Dimension(180, 30));
        RevealButton.setMinimumSize(new Dimension(180, 30));
        RevealButton.setPreferredSize(new Dimension(180, 30));
        RevealButton.setEnabled(false);
        RevealButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RevealButtonActionPerformed(evt);
            }
        });

        jPanel4.add(RevealButton);

        jPanel19.setMaximumSize(new Dimension(10, 10));
        jPanel4.add(jPanel19);

        RevealButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
        RevealButton1.setText("Reveal Operation (WS)");
        RevealButton1.setToolTipText("Show Operation in Workstation Graph");
        RevealButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        RevealButton1.setMaximumSize(new Dimension(180, 30));
        RevealButton1.setMinimumSize(new Dimension(180, 30));
        RevealButton1.setPreferredSize(new Dimension(180, 30));
        RevealButton1.setEnabled(false);
        RevealButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RevealButton1ActionPerformed(evt);
            }
        });

        jPanel4.add(RevealButton1);

        // This panel holds the "WS Position" caption and, from the constructor, pospan; SetWSText
        // shows or hides it with the station.
        jPanel11.setLayout(new BoxLayout(jPanel11, BoxLayout.X_AXIS));

        jPanel11.setPreferredSize(new Dimension(200, 26));
        jPanel21.setMaximumSize(new Dimension(10, 10));
        jPanel11.add(jPanel21);

        PositionLabel.setText("WS Position");
        PositionLabel.setMaximumSize(new Dimension(80, 18));
        PositionLabel.setMinimumSize(new Dimension(80, 18));
        PositionLabel.setPreferredSize(new Dimension(80, 18));
        jPanel11.add(PositionLabel);

        jPanel4.add(jPanel11);

        jPanel3.add(jPanel4, BorderLayout.NORTH);

        jScrollPaneOperators.setMinimumSize(new Dimension(22, 100));
        jScrollPaneOperators.setPreferredSize(new Dimension(3, 100));
        jScrollPaneOperators.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                jScrollPaneOperatorsComponentResized(evt);
            }
        });

        jPanel3.add(jScrollPaneOperators, BorderLayout.CENTER);

        jSplitPane1.setBottomComponent(jPanel3);

        // No vertical scrolling: ResizePicture gives the chart the pane's height, so only the
        // horizontal bar is needed.
        jScrollOperatorPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        jScrollOperatorPane.setMinimumSize(new Dimension(22, 150));
        jScrollOperatorPane.setPreferredSize(new Dimension(3, 400));
        // Every resize of the chart pane reallocates the chart's off-screen image through
        // ResizePicture.
        jScrollOperatorPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                jScrollOperatorPaneComponentResized(evt);
            }
        });

        jSplitPane1.setTopComponent(jScrollOperatorPane);

        jPanel2.add(jSplitPane1, BorderLayout.CENTER);

        add(jPanel2, BorderLayout.CENTER);

        jPanel5.setLayout(new BorderLayout());

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jPanel1.setMaximumSize(new Dimension(32767, 40));
        jPanel1.setMinimumSize(new Dimension(0, 20));
        jPanel1.setPreferredSize(new Dimension(0, 40));
        jPanel1.add(jPanel8);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/Gifs/left.gif")));
        jButton3.setText("Previous");
        jButton3.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton3.setMaximumSize(new Dimension(100, 32));
        jButton3.setPreferredSize(new Dimension(100, 32));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);

        // Style 1 is Font.BOLD.
        jLabelStation.setFont(new Font("Dialog", 1, 11));
        jLabelStation.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelStation.setText("None");
        jLabelStation.setPreferredSize(new Dimension(140, 15));
        jPanel1.add(jLabelStation);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/right.gif")));
        jButton2.setText("Next");
        jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton2.setHorizontalTextPosition(SwingConstants.LEFT);
        jButton2.setMaximumSize(new Dimension(51, 32));
        jButton2.setMinimumSize(new Dimension(100, 32));
        jButton2.setPreferredSize(new Dimension(100, 32));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton2);

        jPanel1.add(jPanel9);

        NewButtonPlus.setIcon(new ImageIcon(getClass().getResource("/Gifs/zoom.gif")));
        NewButtonPlus.setToolTipText("Zoom in");
        NewButtonPlus.setBorder(new BevelBorder(BevelBorder.RAISED));
        NewButtonPlus.setMaximumSize(new Dimension(32, 32));
        NewButtonPlus.setPreferredSize(new Dimension(32, 32));
        NewButtonPlus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewButtonPlusActionPerformed(evt);
            }
        });

        jPanel1.add(NewButtonPlus);

        jPanel15.setMaximumSize(new Dimension(5, 5));
        jPanel15.setMinimumSize(new Dimension(5, 5));
        jPanel15.setPreferredSize(new Dimension(5, 5));
        jPanel1.add(jPanel15);

        NewButtonMinus.setIcon(new ImageIcon(getClass().getResource("/Gifs/zoomminus.gif")));
        NewButtonMinus.setToolTipText("Zoom out");
        NewButtonMinus.setBorder(new BevelBorder(BevelBorder.RAISED));
        NewButtonMinus.setMaximumSize(new Dimension(32, 32));
        NewButtonMinus.setPreferredSize(new Dimension(32, 32));
        NewButtonMinus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewButtonMinusActionPerformed(evt);
            }
        });

        jPanel1.add(NewButtonMinus);

        jPanel1.add(jPanel7);

        Variant.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigvariant.gif")));
        Variant.setBorder(new BevelBorder(BevelBorder.RAISED));
        Variant.setMaximumSize(new Dimension(32, 32));
        Variant.setMinimumSize(new Dimension(32, 32));
        Variant.setPreferredSize(new Dimension(32, 32));
        Variant.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                VariantActionPerformed(evt);
            }
        });

        jPanel1.add(Variant);

        jPanel17.setMaximumSize(new Dimension(5, 5));
        jPanel17.setMinimumSize(new Dimension(5, 5));
        jPanel17.setPreferredSize(new Dimension(5, 5));
        jPanel1.add(jPanel17);

        VariantComboBox.setMaximumSize(new Dimension(150, 21));
        VariantComboBox.setMinimumSize(new Dimension(150, 21));
        VariantComboBox.setPreferredSize(new Dimension(150, 21));
        VariantComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                VariantComboBoxActionPerformed(evt);
            }
        });

        jPanel1.add(VariantComboBox);

        jPanel1.add(jPanel13);

        NewUndoButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/question.gif")));
        NewUndoButton1.setToolTipText("Help");
        NewUndoButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        NewUndoButton1.setMaximumSize(new Dimension(32, 32));
        NewUndoButton1.setPreferredSize(new Dimension(32, 32));
        NewUndoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewUndoButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(NewUndoButton1);

        jPanel14.setMaximumSize(new Dimension(5, 5));
        jPanel14.setMinimumSize(new Dimension(5, 5));
        jPanel14.setPreferredSize(new Dimension(5, 5));
        jPanel1.add(jPanel14);

        jPanel5.add(jPanel1, BorderLayout.NORTH);

        jPanel6.setPreferredSize(new Dimension(10, 30));
        jLabelWSCycle.setBackground(new Color(51, 0, 153));
        jLabelWSCycle.setForeground(new Color(255, 255, 255));
        jLabelWSCycle.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelWSCycle.setBorder(new BevelBorder(BevelBorder.RAISED));
        jLabelWSCycle.setMaximumSize(new Dimension(450, 20));
        jLabelWSCycle.setPreferredSize(new Dimension(600, 20));
        jLabelWSCycle.setHorizontalTextPosition(SwingConstants.CENTER);
        // A JLabel paints its background only when opaque, so the dark blue bar needs this line to
        // appear behind the white text.
        jLabelWSCycle.setOpaque(true);
        jPanel6.add(jLabelWSCycle);

        jPanel6.add(jPanel10);

        jPanel5.add(jPanel6, BorderLayout.CENTER);

        jPanel5.add(jPanel12, BorderLayout.WEST);

        add(jPanel5, BorderLayout.NORTH);

    }//GEN-END:initComponents

    /**
     * Ignores events until owner has finished construction, with nothing selected, while the combo
     * is hidden or the toggle is off, and while PopulateComboBox is filling it. A real change
     * stores the new model, marks the chart stale with isup2date=0, reschedules every station
     * without a prompt and then reselects the previous operation.
     */
    private void VariantComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_VariantComboBoxActionPerformed
        if (owner==null || !owner.constructorfinished) return;
        if (VariantComboBox.getSelectedIndex()==-1) return;
        if (!VariantComboBox.isVisible()) return;
        if (!Variant.isSelected()) return;
        if (iampopulatingcombobox) return;

        if (owner.selectedmodel!=VariantComboBox.getSelectedIndex()) {
            owner.selectedmodel=VariantComboBox.getSelectedIndex();
            thecont.isup2date=0;

            int theline=thecont.selectedop;
            // The selection is cleared for the duration of the refresh, and the saved index is
            // applied again once every station has been rescheduled.
            thecont.selectedop=-1;
            RefreshFull(false);
            thecont.SetSelectedOperation(theline,1);
            repaint();
        }

    }//GEN-LAST:event_VariantComboBoxActionPerformed

    /**
     * Passes the toggle's new state to owner, which decides what to show for variants.
     */
    private void VariantActionPerformed(ActionEvent evt) {//GEN-FIRST:event_VariantActionPerformed
        owner.ClickOnVariant(Variant.isSelected());

    }//GEN-LAST:event_VariantActionPerformed

    final void jScrollOperatorPaneComponentResized(ComponentEvent evt) {//GEN-FIRST:event_jScrollOperatorPaneComponentResized
        ResizePicture();
}//GEN-LAST:event_jScrollOperatorPaneComponentResized

final void jScrollPaneOperatorsComponentResized(ComponentEvent evt) {//GEN-FIRST:event_jScrollPaneOperatorsComponentResized
}//GEN-LAST:event_jScrollPaneOperatorsComponentResized

    public void UpdateScrollBox() {
    jScrollOperatorPane.repaint();
    }

    /**
     * Keeps the chart's last width (lastdimx) and takes the height from the scroll pane, so the
     * drawing fills the pane vertically.
     */
    public void ResizePicture() {
        thecont.ReallocateOffScreen(thecont.lastdimx,jScrollOperatorPane.getHeight());
        UpdateScrollBox();

    }

private void jMenuColumnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuColumnActionPerformed
    SaveDimensions();
}//GEN-LAST:event_jMenuColumnActionPerformed

    /**
     * Stores the current column widths as the shared defaults in superowner. It then reapplies
     * them to each of the 8 project slots of superowner.mptr that holds a project with an operator
     * graph, this one included.
     */
    public void SaveDimensions() {
        for (int idx=0;idx<mytable.getColumnCount();idx++) owner.superowner.operstabledimensions[idx]=mytable.getColumnModel().getColumn(idx).getWidth();
        // Applies the new widths to every open project
        for (int i=0; i<8; i++) {
            if (owner.superowner.mptr!=null && owner.superowner.mptr[i]!=null && owner.superowner.mptr[i].opergraph!=null) owner.superowner.mptr[i].opergraph.setUpColWS();
        }
    }

/**
 * Shows the selected operation in the workstation graph. With nothing selected, both reveal
 * buttons are disabled and nothing else happens.
 */
private void RevealButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RevealButton1ActionPerformed
    if (thecont.selectedop<0) {
        SetRevealEnabled(false);
        return;
    }

    int theline=thecont.selectedop;

    // Selects operation in the workstation graph
    owner.wsgraph.ChangeSelect(theline, 0, "REVEAL");

    // The graph is centered on the operation's station only when the operation is assigned to one.
    if (owner.csvtab.GetStation(theline)!=-1)
        owner.wsgraph.thecont.ChangeWSSelect(owner.csvtab.GetStation(theline)); // centers graph

    owner.wsgraph.SetSendUpAndDown();
    owner.SetWSFocus();
}//GEN-LAST:event_RevealButton1ActionPerformed

private void RevealButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RevealButtonActionPerformed
// shows the selected operation in the precedence graph
    if (thecont.selectedop<0) {
        SetRevealEnabled(false); //Becomes inactive
        return;
    }

    owner.SetPrecFocus(thecont.selectedop);
}//GEN-LAST:event_RevealButtonActionPerformed

/**
 * Builds tab-separated text for pasting into a spreadsheet. It has a station header and one
 * summary line (1-based station number, cycle and peak times per operator), a blank line, the
 * column header, and then every table row with 7 columns. The model must therefore return values
 * for columns 0 to 6.
 */
private void jButtonCopyTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCopyTableActionPerformed
    int nofrows=mytablemodel.getRowCount();
    int i,j;
    StringBuffer tmpstr=new StringBuffer();

    // Nothing is copied when no station is shown.
    if (thecont.currentshown==-1) return; // No workstation selected

    tmpstr.append("Workstation\tName\tCycle Time\tMax Peak Time\tOperators\tPosition\n");
    tmpstr.append((thecont.currentshown +1) + "\t" + owner.wortab.GetStationName(thecont.currentshown) + "\t" + (owner.wortab.GetCycleTime(thecont.currentshown)/owner.wortab.GetOpers(thecont.currentshown)) + "\t" + (owner.wortab.GetMaxPeakTime(thecont.currentshown)/owner.wortab.GetOpers(thecont.currentshown)) + "\t" + owner.wortab.GetOpers(thecont.currentshown) + "\t"+owner.wortab.GetStationPosition(thecont.currentshown)+ "\n\n");
    tmpstr.append("Operator\tOperation\tName\tCode\tStart Time\tEnd Time\tPosition\n");
    for (i=0;i<nofrows;i++) {
        // Tabs go between cells only, so the seventh column (j==6) is followed directly by the
        // newline.
        for (j=0;j<7;j++) {
            tmpstr.append(mytablemodel.getValueAt(i, j));
            if (j!=6) tmpstr.append("\t");
        }
        tmpstr.append("\n");
    }
    // store onto clipboard
    Clipboard cb=Toolkit.getDefaultToolkit().getSystemClipboard();
    StringSelection contents=new StringSelection(tmpstr.toString());
    // A null owner means no callback is made when another program later replaces the clipboard
    // contents.
    cb.setContents(contents,null);
}//GEN-LAST:event_jButtonCopyTableActionPerformed

/**
 * Zooms out to mode 1, redraws the current station and moves the bar back to the position saved by
 * the last zoom-in.
 */
private void NewButtonMinusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NewButtonMinusActionPerformed
    owner.opergraph.SetZoomMode(1);
    thecont.PrepareGraph(thecont.currentshown);
    //Jump the scroll bar at same position before zoom
    jScrollOperatorPane.getHorizontalScrollBar().setValue(oldscrollpos); // workaround to set back the previous scroll position on zoom
    repaint();
}//GEN-LAST:event_NewButtonMinusActionPerformed

    /**
     * Lets other code trigger zoom-in; the handler never reads its event, so null is accepted.
     */
    public void CallZoomButtonHandler() {
        NewButtonPlusActionPerformed(null);
    }

/**
 * Zooms in to mode 0. The scroll value is read after PrepareGraph and then reset to 0, and
 * zoom-out later restores the saved value.
 */
private void NewButtonPlusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NewButtonPlusActionPerformed
    owner.opergraph.SetZoomMode(0);
    thecont.PrepareGraph(thecont.currentshown);
    
    oldscrollpos=jScrollOperatorPane.getHorizontalScrollBar().getValue(); // workaround to set back the previous scroll position on zoom
    jScrollOperatorPane.getHorizontalScrollBar().setValue(0);
    repaint();
}//GEN-LAST:event_NewButtonPlusActionPerformed

private void NewUndoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NewUndoButton1ActionPerformed
    // Relative help path with a backslash separator, handed to owner to open.
    owner.ShowHelpPage("Interface\\OperatorsTabFull.htm");
}//GEN-LAST:event_NewUndoButton1ActionPerformed

    /**
     * Does nothing when the line has no stations. With showmessage true, only a return status of 1
     * from the dialog continues. Every station is then scheduled through PreparePut, the shown
     * station is redrawn, and owner.operatordirty is cleared.
     */
    public void RefreshFull(boolean showmessage) {
        if (owner.wortab.GetNOFWS()==0) return;
        YesNoDialog mydial;
        if (showmessage) {
            mydial=new YesNoDialog(owner,true,"This will recompute the operators schedule within a station without changing the operation WS assignation. For a complete line optimization, choose the Optimize Line option.","Warning",true);
            if (mydial.getReturnStatus()!=1) return;
        }

        norefresh=true;
        // PreparePut schedules whichever station currentshown names, so the loop moves it over
        // 0..N-1 and the user's station is restored afterwards.
        int oldshown=thecont.currentshown;
        for (int i=0; i<owner.wortab.GetNOFWS();i++) {
            thecont.currentshown=i;
            PreparePut();
        }
        thecont.currentshown=oldshown;
        
        thecont.PrepareGraph(thecont.currentshown);
        norefresh=false;
        owner.operatordirty=false;
        thecont.repaint();
    }

    /**
     * Reschedules only the shown station; with none shown, an error dialog appears instead.
     */
    public void SimpleRefresh() {
       if (thecont.currentshown!=-1)
            PreparePut();
        else new jErrorDialog(owner,true,"No selected workstation","No selected workstation").show();
    }

    /**
     * Steps forward cyclically through 0..N-1 and then -1 (no station): with N=3, station 2 goes
     * to -1 and -1 goes to 0. The selected operation is saved, cleared while the view changes and
     * applied again at the end.
     */
    public void SelectNextWS() {
        int i;
        int savedsel=thecont.selectedop;

        thecont.selectedop=-1;
        owner.opergraph.mytable.clearSelection();
        thecont.currentshown++;
        if (thecont.currentshown==owner.wortab.GetNOFWS()) thecont.currentshown=-1;
        // In zoom mode 1 every station frame is repainted with 1-based labels, and the frame whose
        // index equals the new currentshown is drawn highlighted.
        if (thecont.zoommode==1) {
            thecont.ResetTexts();
            for (i=0; i<owner.wortab.GetNOFWS();i++)
                thecont.opws[i].PaintWSFrame(thecont.graph2D,thecont.PXLPEROP,i==thecont.currentshown,i+1);
            thecont.PrepareGraph(thecont.currentshown);
            RefreshTable();
        }
        else thecont.PrepareGraph(thecont.currentshown);
        
        UpdateTable();
        // Reapplied after UpdateTable so the table selection matches the reloaded rows.
        thecont.SetSelectedOperation(savedsel,1);
        repaint();

    }

private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    SelectNextWS();
}//GEN-LAST:event_jButton2ActionPerformed

    public void SetCopyTableButton(boolean value) {
        jButtonCopyTable.setEnabled(value);
    }

    public void SetRevealEnabled(boolean value) {
        RevealButton.setEnabled(value);
        RevealButton1.setEnabled(value);
    }

    /**
     * A structure change rebuilds the table columns, so renderers and stored widths must be set
     * again afterwards.
     */
    public void ChangeVariantModel() {
        // sets right table model
        mytablemodel.fireTableStructureChanged();
        TableColumn column=mytable.getColumnModel().getColumn(0);
        column.setCellRenderer(new OperatorRenderer(true,this));

        int i=1;
        while (i<mytable.getColumnCount()) {
            column=mytable.getColumnModel().getColumn(i);
            column.setCellRenderer(new OperatorRenderer(true,this));
            i++;
        }
        setUpColWS();
    }

    /**
     * Steps backward cyclically: with N=3, station 0 goes to -1 and -1 goes to -2, which wraps to
     * the last station, 2.
     */
    public void SelectPreviousWS() {
        int i;
        int savedsel=thecont.selectedop;

        thecont.selectedop=-1;
        owner.opergraph.mytable.clearSelection();
        thecont.currentshown--;
        if (thecont.currentshown<-1) thecont.currentshown=owner.wortab.GetNOFWS()-1;
        if (thecont.zoommode==1) {
            thecont.ResetTexts();
            for (i=0; i<owner.wortab.GetNOFWS();i++)
                thecont.opws[i].PaintWSFrame(thecont.graph2D,thecont.PXLPEROP,i==thecont.currentshown,i+1);
            thecont.PrepareGraph(thecont.currentshown);
            RefreshTable();
        }
        else thecont.PrepareGraph(thecont.currentshown);

        UpdateTable();
        thecont.SetSelectedOperation(savedsel,1);
        repaint();
    }

private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
    SelectPreviousWS();
}//GEN-LAST:event_jButton3ActionPerformed



   /**
    * Sends a header line with the station's worker count and position, then one BEGIN OPERATION
    * ... END line per operation of the station, then BEGIN ENDOFDATA END. Each operation line
    * carries its operator count, time per operator, link, predecessor count and list, and
    * position.
    */
   public void PreparePut() {
       if (thecont.currentshown==-1) return;
       
       StringBuffer putstr=new StringBuffer();
       putstr.append("BEGIN NOFWORKERS=" + owner.wortab.GetOpers(thecont.currentshown) + " POSITION="+ owner.wortab.GetStationPosition(thecont.currentshown) +" END\n");

       int i;
       int nbpred;
       double opsize;
       // Put data into a String Buffer
       int curs=thecont.currentshown;
       int curvariant;
       int nofputops=0;
       int stationkind;

       // Scans every operation and keeps only those assigned to the shown station.
       for (i=0;i<owner.csvtab.GetNOFOP();i++) 
           if (owner.csvtab.GetStation(i)==curs) {
               // With variant filtering active and a specific model chosen (selectedmodel above
               // 0), an operation is sent only if its vartab attribute is -1 or it belongs to
               // model selectedmodel-1. In that case its raw time for the station kind is used;
               // otherwise every operation of the station is sent with GetOpAvgTime.
               if (owner.variantmodel==1 && owner.varianton && owner.selectedmodel!=0) {
                   curvariant=owner.vartab.opattrib[i];
                   if (curvariant==-1 || owner.csvtab.IsOnModel(i,owner.selectedmodel-1)) {
                       nbpred=owner.csvtab.GetPredecessors(i);
                       stationkind=owner.wortab.GetStationKind(owner.csvtab.GetStation(i));
                       // The time is divided by the operation's operator count, so 30 shared by 2
                       // operators is sent as TIME=15.
                       opsize=owner.csvtab.ops[i].times[stationkind]/owner.csvtab.GetOpers(i);
                       putstr.append("BEGIN OPERATION=" + i + " NOPERATORS=" + owner.csvtab.GetOpers(i) + " TIME=" + (opsize) + " LINK=" + owner.csvtab.GetLink(i) + " PRECNBR=" + nbpred + " PREDS=" + owner.csvtab.GetPrecString(i)+ " POSITION=" + owner.csvtab.GetOpPosition(i) + " END\n");
                       nofputops++;
                   }
               } else {
                   nbpred=owner.csvtab.GetPredecessors(i);
                   stationkind=owner.wortab.GetStationKind(owner.csvtab.GetStation(i));
                   opsize=owner.csvtab.GetOpAvgTime(i,stationkind)/owner.csvtab.GetOpers(i);
                   putstr.append("BEGIN OPERATION=" + i + " NOPERATORS=" + owner.csvtab.GetOpers(i) + " TIME=" + (opsize) + " LINK=" + owner.csvtab.GetLink(i) + " PRECNBR=" + nbpred + " PREDS=" + owner.csvtab.GetPrecString(i)+ " POSITION=" + owner.csvtab.GetOpPosition(i) + " END\n");
                   nofputops++;
               }
           }
       putstr.append("BEGIN ENDOFDATA END\n");
       
       String returnval;
       // The reply is parsed below; it must contain one record per operation that was sent.
       returnval=PutPert(putstr.toString());

       int curpos=0, noflinesread=0;

       int op[];
       float starttime[];
       String oplist[];

       // The result arrays are sized to the number of operations sent, and each reply record fills
       // one slot.
       op=new int[nofputops];
       starttime=new float[nofputops];
       oplist=new String[nofputops];


       // Each record holds three fields read in order: operation index, start time and operator
       // list. A value runs from just after an '=' up to the next space, so text such as x=4
       // y=12.5 z=1,2 followed by a space yields 4, 12.5 and "1,2"; the keys are not checked.
       while (noflinesread<nofputops && curpos<returnval.length()) {
           while (curpos<returnval.length() && returnval.charAt(curpos)!='=') curpos++;
           if (returnval==null || curpos==-1 || curpos>=returnval.length()) {
               System.out.println("Unexpected line end ");
               break;
           }
           if (returnval.charAt(curpos)!='=') break;
           curpos++;
           int curpos2;
           curpos2=curpos;
           while (curpos2<returnval.length() && returnval.charAt(curpos2)!=' ') curpos2++;
           // A value must end with a space; a value at the very end of the reply ends parsing.
           if (curpos2>=returnval.length() || returnval.charAt(curpos2)!=' ') break;
           String tmp=new String(returnval.substring(curpos,curpos2));

           // A non-numeric operation index prints the whole reply and leaves without writing any
           // result.
           if (owner.checkValue(tmp)==false) {
               System.out.println("["+returnval+"]");
               System.out.println("*** Error in scheduling...");
               return; // Not a number
           }
           op[noflinesread]=owner.getValue(tmp);
           // trouve opération.

           // passe plus loin =
           while (curpos<returnval.length() && returnval.charAt(curpos)!='=') curpos++;
            if (curpos>=returnval.length() || returnval.charAt(curpos)!='=') break;
            curpos++;
           // début temps
           curpos2=curpos;
           while (curpos2<returnval.length() && returnval.charAt(curpos2)!=' ') curpos2++;
           if (curpos2>=returnval.length() || returnval.charAt(curpos2)!=' ') break;
           tmp=new String(returnval.substring(curpos,curpos2));
           // Parsed as a double, then narrowed to float for storage.
           starttime[noflinesread]=(float)owner.getValueDouble(tmp);

           // encore une fois =
           while (curpos<returnval.length() && returnval.charAt(curpos)!='=') curpos++;
           if (curpos>=returnval.length() || returnval.charAt(curpos)!='=') break;
           curpos++;
           curpos2=curpos;
           while (curpos2<returnval.length() && returnval.charAt(curpos2)!=' ') curpos2++;
           if (curpos2>=returnval.length() || returnval.charAt(curpos2)!=' ') break;
           tmp=new String(returnval.substring(curpos,curpos2));
           oplist[noflinesread]=new String(tmp);

           noflinesread++;
       }
       // Results are stored only when the number of records read equals the number of operations
       // sent; otherwise csvtab is left unchanged.
       if (noflinesread!=nofputops) {
       } else {
           for (i=0;i<nofputops;i++) {
               // Writes the start time and operator list into csvtab under the operation index
               // returned in the reply.
               owner.csvtab.SetOpersStart(op[i],starttime[i]);
               owner.csvtab.SetOpersList(op[i], oplist[i]);
           }
           // resets labels in graph and paints them...
           if (thecont.currentshown!=-1) {
               // Redraws the chart from the new start times when a station is shown.
               thecont.PrepareGraph(thecont.currentshown);
               thecont.repaint();
           }
       }
   }
}
