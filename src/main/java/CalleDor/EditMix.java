/*
 * Shows a modal dialog for editing a product mix: a list of models, each with a name, a percentage
 * and a color, held in the FullMixStr passed to the constructor. A Table tab lists the models
 * through MixTableModel, and a Graph tab draws them as a pie, adding a gray slice for any share
 * left below 100. Row selection drives the dialog: the selection listener calls PrepareButton,
 * which sets Delete, Edit, the Graph tab and the Total label, then SelectionChanged, which loads
 * the chosen model into the editor fields and lets SetApplyButton decide on Apply. Add, Apply and
 * Delete change fullmix.data in place, then fire a table data change and reselect a row so the
 * editor and buttons follow.
 */
package CalleDor;

import EldeTia.ErrorDialog;
import EldeTia.FullPiePanel;
import EldeTia.ODTableRenderer;

import EvveTor.PrintfFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class EditMix extends JDialog {

  /**
   * Pie chart placed in the Graph tab; jTabbedPaneStateChanged rebuilds it from fullmix each time
   * that tab is selected.
   */
  FullPiePanel piepanel;
  /**
   * Mix being edited; Add, Apply and Delete change it in place, so the caller holding the same
   * object sees the edits without a save step.
   */
  public FullMixStr fullmix;

  /**
   * Eight colors handed to new models in turn, picked by the current model count modulo the array
   * length.
   */
  Color[] colors;

  /**
   * One renderer per table column; the getCellRenderer override in the constructor picks among
   * them by column index.
   */
  ODTableRenderer myidrenderer;
  ODTableRenderer mystringrenderer;
  ODTableRenderer mypercentagerenderer;
  ODTableRenderer mycolorrenderer;
  ODTableRenderer mynumberrenderer;

  public JTable mixtable;
  public MixTableModel mixtablemodel;

  /**
   * Stays false until the constructor has built the table, so jTabbedPaneStateChanged ignores the
   * change events the tabbed pane fires while initComponents adds its tabs.
   */
  public boolean isinitialized=false;

  /**
   * Owner window for the ErrorDialog that DoApply shows when a name is already taken.
   */
  Frame parentowner;
  /**
   * Row indices captured by SaveSelection and read back by ReinitContent.
   */
  int[] savedsel;
  /**
   * Row indices captured by SaveTableStatus and read back by LoadTableStatus around an edit.
   */
  int[] savedtableselection;

  /** Creates new form EditMix */
  public EditMix(Frame parent, boolean modal,FullMixStr thefullmix) {
    // Builds the widgets, then the renderers, table model and table, wires the selection listener,
    // and only then marks the dialog initialized and syncs the editor and buttons with an empty
    // selection.
    super(parent, modal);
    // Must run first, because the steps below add into jPanelGraphIn and jScrollPaneTable, which
    // it creates.
    initComponents();

    parentowner=parent;

    colors=new Color[8];
    colors[0]=new Color(140,88,215);
    colors[1]=new Color(140,215,88);
    colors[2]=new Color(215,140,88);
    colors[3]=new Color(88,0,0);
    colors[4]=new Color(125,0,125);
    colors[5]=new Color(0,125,125);
    colors[6]=new Color(88,0,125);
    colors[7]=new Color(88,215,0);

    // Stored before PrepareButton and SelectionChanged run below, since both read fullmix.data.
    fullmix=thefullmix;

    piepanel=new FullPiePanel();
    jPanelGraphIn.add(piepanel,BorderLayout.CENTER);

    myidrenderer=new ODTableRenderer(0);
    mystringrenderer=new ODTableRenderer(1);
    mypercentagerenderer=new ODTableRenderer(2);
    mycolorrenderer=new ODTableRenderer(3);
    mynumberrenderer=new ODTableRenderer(4);

    mixtablemodel=new MixTableModel(this);

    // Renderers go by view column: 0 id, 1 string, 2 percentage, 3 number and 4 color renderer;
    // any other column falls back to the table's default.
    mixtable=new JTable(mixtablemodel) {
      public TableCellRenderer getCellRenderer(int row, int column) {
        switch (column) {
          case 0:
            return myidrenderer;
          case 1:
            return mystringrenderer;
          case 2:
            return mypercentagerenderer;
          case 3:
            return mynumberrenderer;
          case 4:
            return mycolorrenderer;
          default:
            return super.getCellRenderer(row,column);
        }
      }
    };

    // A fixed column order keeps the view index used by getCellRenderer and SetTableColumns equal
    // to the model column.
    mixtable.getTableHeader().setReorderingAllowed(false);
    jScrollPaneTable.setViewportView(mixtable);
    // Several rows may be selected for Delete; Edit and the editor fields act only when exactly
    // one row is selected.
    mixtable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    //Ask to be notified of selection changes.
    ListSelectionModel rowSM = mixtable.getSelectionModel();
    rowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting())
          return;

        // The selection range, not the row count, tells PrepareButton whether one row or several
        // are chosen; an empty selection passes -1 so Delete and Edit are both disabled.
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty())
          PrepareButton(-1,-1);
        else
          PrepareButton(lsm.getMinSelectionIndex(),lsm.getMaxSelectionIndex());

        SelectionChanged();
      }
    });

    SetTableColumns();

    // Set only once the table exists, so tab changes from here on can draw the graph.
    isinitialized=true;

    // Starts with no selection, so SelectionChanged clears and disables the editor fields and
    // PrepareButton gets -1 from getSelectedRow.
    mixtable.clearSelection();
    SelectionChanged();
    PrepareButton(mixtable.getSelectedRow(),
                  mixtable.getSelectedColumnCount()+mixtable.getSelectedRow());

    centerScreen();
  }

  //-----
  public void UpdateTable() {
    // Makes the table reread its data after outside changes; unlike ReinitContent, no selection is
    // restored here.
    mixtablemodel.fireTableDataChanged();
  }
  //-----
  public void centerScreen() {
    // Centers with integer division; for example a 600 by 400 dialog on a 1920 by 1080 screen is
    // placed at 660, 340.
    Dimension dim = getToolkit().getScreenSize();
    Rectangle abounds = getBounds();
    setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
  }
  //-----
  public void SaveSelection() {
    // Must run before ReinitContent, which reads savedsel.
    savedsel=mixtable.getSelectedRows();
  }
  //-----
  public void ReinitContent() {
    // Clears the selection, refreshes the table, then adds back each saved row that still exists;
    // for example saved rows 1 and 4 with only 3 rows left reselect just row 1.
    mixtable.clearSelection();
    mixtablemodel.fireTableDataChanged();
    for (int i=0;i<savedsel.length;i++)
      if (savedsel[i]<mixtablemodel.getRowCount())
        mixtable.addRowSelectionInterval(savedsel[i],savedsel[i]);
    // Buttons and editor are refreshed directly after the reselection, since the rows may have
    // changed under the saved indices.
    PrepareButton(mixtable.getSelectedRow(),
                  mixtable.getSelectedColumnCount()+mixtable.getSelectedRow());
    SelectionChanged();
  }
  //-----
  public void SetTableColumns() {
    // Both the preferred and the current width are set, so the five columns start at 60, 400, 200,
    // 60 and 60 pixels; the table model must report at least five columns.
    mixtable.getColumnModel().getColumn(0).setPreferredWidth(60);
    mixtable.getColumnModel().getColumn(0).setWidth(60);

    mixtable.getColumnModel().getColumn(1).setPreferredWidth(400);
    mixtable.getColumnModel().getColumn(1).setWidth(400);

    mixtable.getColumnModel().getColumn(2).setPreferredWidth(200);
    mixtable.getColumnModel().getColumn(2).setWidth(200);

    mixtable.getColumnModel().getColumn(3).setPreferredWidth(60);
    mixtable.getColumnModel().getColumn(3).setWidth(60);

    mixtable.getColumnModel().getColumn(4).setPreferredWidth(60);
    mixtable.getColumnModel().getColumn(4).setWidth(60);
  }
  //-----
  private void initComponents() {
    // Builds the widget tree: a tabbed pane whose Table tab holds the table, a button row with the
    // Total label and an editor row for name, percentage, color and Apply, and whose Graph tab
    // holds jPanelGraphIn, plus a bottom row with the help, Undo and Close buttons.
    jPanel1 = new javax.swing.JPanel();
    jTabbedPane = new javax.swing.JTabbedPane();
    jPanel2 = new javax.swing.JPanel();
    jScrollPaneTable = new javax.swing.JScrollPane();
    jPanel3 = new javax.swing.JPanel();
    jPanel7 = new javax.swing.JPanel();
    jPanel8 = new javax.swing.JPanel();
    jPanel15 = new javax.swing.JPanel();
    jPanel16 = new javax.swing.JPanel();
    jPanel17 = new javax.swing.JPanel();
    ButtonAdd = new javax.swing.JButton();
    jPanel18 = new javax.swing.JPanel();
    ButtonDel = new javax.swing.JButton();
    jPanel19 = new javax.swing.JPanel();
    ButtonEdit = new javax.swing.JButton();
    jPanel35 = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    jPanel34 = new javax.swing.JPanel();
    jPanel29 = new javax.swing.JPanel();
    AddPerc = new javax.swing.JLabel();
    jPanelSouth = new javax.swing.JPanel();
    jPanelText = new javax.swing.JPanel();
    jLabel3 = new javax.swing.JLabel();
    jPanel26 = new javax.swing.JPanel();
    ModelName = new javax.swing.JTextField();
    jPanel4 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jPanel24 = new javax.swing.JPanel();
    Percentage = new javax.swing.JTextField();
    jPanel25 = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jPanel27 = new javax.swing.JPanel();
    ColorPanel = new javax.swing.JPanel();
    ColorBut = new javax.swing.JButton();
    jPanel28 = new javax.swing.JPanel();
    Apply = new javax.swing.JButton();
    jPanel20 = new javax.swing.JPanel();
    jPanel21 = new javax.swing.JPanel();
    jPanel22 = new javax.swing.JPanel();
    jPanel23 = new javax.swing.JPanel();
    jPanel5 = new javax.swing.JPanel();
    jPanel6 = new javax.swing.JPanel();
    jPanelGraph = new javax.swing.JPanel();
    jPanel30 = new javax.swing.JPanel();
    jPanel31 = new javax.swing.JPanel();
    jPanel32 = new javax.swing.JPanel();
    jPanel33 = new javax.swing.JPanel();
    jPanelGraphIn = new javax.swing.JPanel();
    jPanel9 = new javax.swing.JPanel();
    jPanel14 = new javax.swing.JPanel();
    Default1 = new javax.swing.JButton();
    jPanel13 = new javax.swing.JPanel();
    jPanel10 = new javax.swing.JPanel();
    Undo = new javax.swing.JButton();
    jPanel12 = new javax.swing.JPanel();
    Close = new javax.swing.JButton();
    jPanel11 = new javax.swing.JPanel();

    // The close box does nothing by itself; windowClosing routes it through RealCloseWindow, the
    // same path the Close button takes.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Edit Product Mix");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        formWindowClosing(evt);
      }
    });

    jPanel1.setLayout(new java.awt.BorderLayout());

    // Selecting a tab calls jTabbedPaneStateChanged, which redraws the pie when the Graph tab is
    // chosen.
    jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jTabbedPaneStateChanged(evt);
      }
    });

    jPanel2.setLayout(new java.awt.BorderLayout());

    jPanel2.add(jScrollPaneTable, java.awt.BorderLayout.CENTER);

    jPanel3.setLayout(new java.awt.BorderLayout());

    jPanel3.add(jPanel7, java.awt.BorderLayout.EAST);

    jPanel3.add(jPanel8, java.awt.BorderLayout.WEST);

    jPanel3.add(jPanel15, java.awt.BorderLayout.SOUTH);

    jPanel3.add(jPanel16, java.awt.BorderLayout.NORTH);

    jPanel17.setLayout(new javax.swing.BoxLayout(jPanel17, javax.swing.BoxLayout.X_AXIS));

    ButtonAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/addlightgreen.gif")));
    ButtonAdd.setText("Add one model");
    ButtonAdd.setToolTipText("Add a new model");
    ButtonAdd.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    ButtonAdd.setMaximumSize(new java.awt.Dimension(140, 29));
    ButtonAdd.setMinimumSize(new java.awt.Dimension(140, 29));
    ButtonAdd.setPreferredSize(new java.awt.Dimension(160, 29));
    ButtonAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ButtonAddActionPerformed(evt);
      }
    });

    jPanel17.add(ButtonAdd);

    jPanel18.setMaximumSize(new java.awt.Dimension(10, 10));
    jPanel17.add(jPanel18);

    ButtonDel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/del.gif")));
    ButtonDel.setToolTipText("Delete selected model");
    ButtonDel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    ButtonDel.setLabel("Delete model(s)");
    ButtonDel.setMaximumSize(new java.awt.Dimension(140, 29));
    ButtonDel.setMinimumSize(new java.awt.Dimension(140, 29));
    ButtonDel.setPreferredSize(new java.awt.Dimension(160, 29));
    // Delete starts disabled; the constructor's PrepareButton call sets its real state from the
    // selection.
    ButtonDel.setEnabled(false);
    ButtonDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ButtonDelActionPerformed(evt);
      }
    });

    jPanel17.add(ButtonDel);

    jPanel17.add(jPanel19);

    ButtonEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/worker.gif")));
    ButtonEdit.setText("Edit model");
    ButtonEdit.setToolTipText("Add a new model");
    ButtonEdit.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    ButtonEdit.setMaximumSize(new java.awt.Dimension(140, 29));
    ButtonEdit.setMinimumSize(new java.awt.Dimension(140, 29));
    ButtonEdit.setPreferredSize(new java.awt.Dimension(100, 29));
    ButtonEdit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ButtonEditActionPerformed(evt);
      }
    });

    jPanel17.add(ButtonEdit);

    jPanel17.add(jPanel35);

    jLabel4.setText("Total");
    jPanel17.add(jLabel4);

    jPanel34.setMaximumSize(new java.awt.Dimension(10, 10));
    jPanel17.add(jPanel34);

    jPanel29.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    jPanel29.setMaximumSize(new java.awt.Dimension(80, 32767));
    jPanel29.setMinimumSize(new java.awt.Dimension(80, 29));
    jPanel29.setPreferredSize(new java.awt.Dimension(80, 10));
    // Replaced during construction by PrepareButton with the total computed from fullmix.
    AddPerc.setText("100.00 %");
    jPanel29.add(AddPerc);

    jPanel17.add(jPanel29);

    jPanel3.add(jPanel17, java.awt.BorderLayout.CENTER);

    jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

    jPanelSouth.setLayout(new java.awt.BorderLayout());

    jPanelText.setLayout(new javax.swing.BoxLayout(jPanelText, javax.swing.BoxLayout.X_AXIS));

    jLabel3.setText("Model Name");
    jPanelText.add(jLabel3);

    jPanelText.add(jPanel26);

    // Replaced by SelectionChanged before the dialog is shown: a model's name for a single
    // selection, empty otherwise.
    ModelName.setText("jTextField1");
    ModelName.setMaximumSize(new java.awt.Dimension(2147483647, 20));
    ModelName.setPreferredSize(new java.awt.Dimension(57, 20));
    // Each key release rechecks whether the edited fields differ from the model, enabling or
    // disabling Apply.
    ModelName.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        ModelNameKeyReleased(evt);
      }
    });

    jPanelText.add(ModelName);

    jPanelText.add(jPanel4);

    jLabel1.setText("Percentage");
    jPanelText.add(jLabel1);

    jPanelText.add(jPanel24);

    Percentage.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    Percentage.setText("jTextField2");
    Percentage.setMaximumSize(new java.awt.Dimension(80, 20));
    Percentage.setPreferredSize(new java.awt.Dimension(80, 20));
    Percentage.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        PercentageKeyReleased(evt);
      }
    });

    jPanelText.add(Percentage);

    jPanelText.add(jPanel25);

    jLabel2.setText("Color");
    jPanelText.add(jLabel2);

    jPanelText.add(jPanel27);

    ColorBut.setBackground(new java.awt.Color(255, 153, 153));
    ColorBut.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    ColorBut.setMaximumSize(new java.awt.Dimension(14, 14));
    ColorBut.setMinimumSize(new java.awt.Dimension(14, 14));
    ColorBut.setPreferredSize(new java.awt.Dimension(20, 20));
    ColorBut.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ColorButActionPerformed(evt);
      }
    });

    ColorPanel.add(ColorBut);

    jPanelText.add(ColorPanel);

    jPanelText.add(jPanel28);

    Apply.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/littleok.gif")));
    Apply.setText("Apply");
    Apply.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    Apply.setMaximumSize(new java.awt.Dimension(80, 24));
    Apply.setMinimumSize(new java.awt.Dimension(80, 24));
    Apply.setPreferredSize(new java.awt.Dimension(80, 24));
    // Apply starts disabled and only SetApplyButton turns it on.
    Apply.setEnabled(false);
    Apply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ApplyActionPerformed(evt);
      }
    });

    jPanelText.add(Apply);

    jPanelSouth.add(jPanelText, java.awt.BorderLayout.CENTER);

    jPanelSouth.add(jPanel20, java.awt.BorderLayout.NORTH);

    jPanelSouth.add(jPanel21, java.awt.BorderLayout.SOUTH);

    jPanelSouth.add(jPanel22, java.awt.BorderLayout.EAST);

    jPanelSouth.add(jPanel23, java.awt.BorderLayout.WEST);

    jPanel2.add(jPanelSouth, java.awt.BorderLayout.SOUTH);

    jPanel2.add(jPanel5, java.awt.BorderLayout.WEST);

    jPanel2.add(jPanel6, java.awt.BorderLayout.EAST);

    // The Table tab is added first, so the Graph tab sits at index 1, which PrepareButton and
    // jTabbedPaneStateChanged rely on.
    jTabbedPane.addTab("Table", jPanel2);

    jPanelGraph.setLayout(new java.awt.BorderLayout());

    jPanelGraph.add(jPanel30, java.awt.BorderLayout.NORTH);

    jPanelGraph.add(jPanel31, java.awt.BorderLayout.SOUTH);

    jPanelGraph.add(jPanel32, java.awt.BorderLayout.EAST);

    jPanelGraph.add(jPanel33, java.awt.BorderLayout.WEST);

    jPanelGraphIn.setLayout(new java.awt.BorderLayout());

    jPanelGraphIn.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    jPanelGraph.add(jPanelGraphIn, java.awt.BorderLayout.CENTER);

    jTabbedPane.addTab("Graph", jPanelGraph);

    jPanel1.add(jTabbedPane, java.awt.BorderLayout.CENTER);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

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
    Default1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        Default1ActionPerformed(evt);
      }
    });

    jPanel9.add(Default1);

    jPanel13.setMaximumSize(new java.awt.Dimension(10, 10));
    jPanel9.add(jPanel13);

    jPanel9.add(jPanel10);

    Undo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/undosmall.gif")));
    Undo.setText("Undo");
    Undo.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    Undo.setMaximumSize(new java.awt.Dimension(100, 24));
    Undo.setMinimumSize(new java.awt.Dimension(100, 24));
    Undo.setPreferredSize(new java.awt.Dimension(100, 22));
    Undo.setEnabled(false);
    Undo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        UndoActionPerformed(evt);
      }
    });

    jPanel9.add(Undo);

    jPanel12.setMaximumSize(new java.awt.Dimension(10, 10));
    jPanel9.add(jPanel12);

    Close.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TalbeNia/PosGif/littleok.gif")));
    Close.setText("Close");
    Close.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    Close.setMaximumSize(new java.awt.Dimension(100, 24));
    Close.setMinimumSize(new java.awt.Dimension(100, 24));
    Close.setPreferredSize(new java.awt.Dimension(100, 22));
    Close.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        CloseActionPerformed(evt);
      }
    });

    jPanel9.add(Close);

    jPanel11.setMaximumSize(new java.awt.Dimension(10, 10));
    jPanel9.add(jPanel11);

    getContentPane().add(jPanel9, java.awt.BorderLayout.SOUTH);

  }//GEN-END:initComponents

  private void Default1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Default1ActionPerformed
    ShowHelp();
  }//GEN-LAST:event_Default1ActionPerformed
  //-----
  public void ShowHelp() {
  }
  //-----
  private void ButtonEditActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_ButtonEditActionPerformed
    // Saves the selected rows, runs EditModel, then restores the selection and reloads the editor
    // fields so they show the model's values after EditModel returns.
    SaveTableStatus();
    EditModel();
    LoadTableStatus();
  }//GEN-LAST:event_ButtonEditActionPerformed
  //-----
  public void SaveTableStatus() {
    savedtableselection=mixtable.getSelectedRows();
  }
  //-----
  public void LoadTableStatus() {
    // Requires SaveTableStatus to have filled savedtableselection first.
    mixtable.clearSelection();
    for (int i=0;i<savedtableselection.length;i++)
      mixtable.changeSelection(savedtableselection[i],-1,false,false);
    SelectionChanged();
  }
  //-----
  public void EditModel() {
  }
  //-----
  private void UndoActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_UndoActionPerformed
    // Passing null works because the tab handler never reads its event; it redraws the pie if the
    // Graph tab is showing after the undo.
    DoUndo();
    jTabbedPaneStateChanged(null);
  }//GEN-LAST:event_UndoActionPerformed

  /** Closes the dialog */
  final void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    RealCloseWindow();
  }//GEN-LAST:event_formWindowClosing
  //-----
  public void CloseWindow() {
  }
  //-----
  public void RealCloseWindow() {
    // CloseWindow runs while the dialog is still showing; hide and dispose then take it off screen
    // and release it.
    CloseWindow();
    hide();
    dispose();
  }
  //-----
  private void CloseActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_CloseActionPerformed
    RealCloseWindow();
  }//GEN-LAST:event_CloseActionPerformed
  //-----
  private void ApplyActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_ApplyActionPerformed
    DoApply();
  }//GEN-LAST:event_ApplyActionPerformed
  //-----
  public void DoApply() {
    // Acts only with exactly one selected row, otherwise it just disables Apply. The new name must
    // differ from every other model's name by exact, case-sensitive comparison; the selected row
    // itself is skipped, so keeping its own name is allowed.
    int selrows=mixtable.getSelectedRowCount();
    int curselect=mixtable.getSelectedRow();

    if (selrows!=1) {
      Apply.setEnabled(false);
      return;
    }

    for (int i=0;i<fullmix.data.size();i++)
      if (i!=curselect)
        if (ModelName.getText().compareTo(fullmix.GetModel(i).modelname)==0) {
          new ErrorDialog(parentowner,true,"Unable to Apply",
                      "This model already exists. Change the model name.").show();

          return;
	}
    // Called before any field is changed, so it sees the model as it was.
    AddUndo(0);
    fullmix.GetModel(curselect).modelname=ModelName.getText();
    // Apply is enabled only after SetApplyButton has parsed this text as a number from 0 to 100.
    fullmix.GetModel(curselect).percentage=new Float(Percentage.getText()).floatValue();
    fullmix.GetModel(curselect).color=ColorBut.getBackground();

    // fireTableDataChanged clears the table's selection, so the row is reselected and
    // SelectionChanged reloads the fields; they now match the model, which leaves Apply disabled.
    int lastselect=mixtable.getSelectedRow();
    mixtablemodel.fireTableDataChanged();
    mixtable.changeSelection(lastselect,-1,false,false);

    SelectionChanged();
  }
  //-----
  private void ColorButActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_ColorButActionPerformed
    // The one-element array lets the anonymous OK listener hand the color back, since an inner
    // class can only capture final locals.
    final JColorChooser colorChooser =new JColorChooser();
    final Color[] picked={null};
    ActionListener okListener =new ActionListener() {
	  public void actionPerformed(ActionEvent e) {picked[0]=colorChooser.getColor();}
    };

    JDialog dialog =JColorChooser.createDialog(this,"Pick a Color",true,colorChooser,okListener,null);

    // The chooser is preset with the current color so that the dialog opens on it. Only the OK
    // listener reads the color, so a cancelled dialog leaves the button unchanged.
    colorChooser.setColor(ColorBut.getBackground());
    dialog.show(); //-- Means Modal
    Color returncol=picked[0];
    if (returncol!=null) ColorBut.setBackground(returncol);
    //-- Meaning we got something..
    //-- No nulls allowed
    SetApplyButton();
  }//GEN-LAST:event_ColorButActionPerformed
  //-----
  final void PercentageKeyReleased(java.awt.event.KeyEvent evt)
  {//GEN-FIRST:event_PercentageKeyReleased
    SetApplyButton();
  }//GEN-LAST:event_PercentageKeyReleased
  //-----
  final void ModelNameKeyReleased(java.awt.event.KeyEvent evt)
  {//GEN-FIRST:event_ModelNameKeyReleased
    SetApplyButton();
  }//GEN-LAST:event_ModelNameKeyReleased
  //-----
  private void ButtonDelActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_ButtonDelActionPerformed
    DeleteModel();
  }//GEN-LAST:event_ButtonDelActionPerformed
  //-----
  public void DeleteModel() {
    // Removes every selected model, then selects a nearby row so the editor and buttons have
    // something to show.
    AddUndo(0);
    int lastselect=mixtable.getSelectedRow();
    int[] list=mixtable.getSelectedRows();
    // Removes from the highest index down so each earlier index still points at the same model;
    // for example selected rows 1 and 3 remove row 3 first, then row 1.
    for (int i=list.length-1;i>=0;i--)
      fullmix.data.remove(list[i]);
    mixtablemodel.fireTableDataChanged();
    // lastselect is the first selected row; if no row is left at that index, the last remaining
    // one is chosen. Example: 5 models with rows 3 and 4 deleted leave 3 models, lastselect 3 is
    // not below 3, so row 2 is selected.
    if (lastselect<fullmix.data.size())
      mixtable.changeSelection(lastselect,-1,false,false);
    else
      mixtable.changeSelection(fullmix.data.size()-1,-1,false,false);
      
    PrepareButton(mixtable.getSelectedRow(),
                  mixtable.getSelectedColumnCount()+mixtable.getSelectedRow());
  }
  //-----
  private void jTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt)
  {//GEN-FIRST:event_jTabbedPaneStateChanged
    // Skips the events fired while initComponents adds tabs, before fullmix and piepanel are set.
    if (!isinitialized)
      return;

    int cur=jTabbedPane.getSelectedIndex();

    // Clears the pie and adds one slice per model in list order with its name, percentage and
    // color, summing the percentages along the way.
    if (cur==1) { //-- Draw the graph model..
      float fullpercentage=0;
      piepanel.ResetGraph();
      for (int i=0;i<fullmix.GetNofModels();i++) {
        OneModel mod=fullmix.GetModel(i);
        fullpercentage+=mod.percentage;
        piepanel.AddOneValue(mod.modelname,mod.percentage,mod.color);
      }
      // Example: models at 40 and 35 add a gray slice of 25; a total of 100 or more adds no extra
      // slice.
      if (fullpercentage<100)
        piepanel.AddOneValue("Unspecified models",
                             100-fullpercentage,
                             Color.GRAY);
      piepanel.PrepareGraph();
    }
  }//GEN-LAST:event_jTabbedPaneStateChanged
  //-----
  private void ButtonAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ButtonAddActionPerformed
    AddOneModel();
    PrepareButton(mixtable.getSelectedRow(),
                  mixtable.getSelectedColumnCount()+mixtable.getSelectedRow());
  }//GEN-LAST:event_ButtonAddActionPerformed
  //-----
  public void AddOneModel() {
    // Records undo before the list changes, then picks the first unused default name and appends
    // the new model.
    AddUndo(0);

    int cur=1;
    String newname; 
    int i;

    // Tries names in order until none matches; with "New model 1" and "New model 2" present, 1 and
    // 2 match, 3 does not, the inner loop runs to the end and the do loop exits.
    do {
      newname="New model "+cur;
      cur++;
      for (i=0;i<fullmix.data.size();i++)
        if (newname.compareTo(fullmix.GetModel(i).modelname)==0)
          break;            

    } while (i!=fullmix.data.size());

    // Each new model starts at 10 percent; with 9 models already present its color is colors[9 %
    // 8], that is colors[1].
    fullmix.AddOneModel(new OneModel(newname,
                                     10.0f,
                                     colors[fullmix.data.size()%colors.length]));

    mixtablemodel.fireTableDataChanged();
    // Selects the new last row so the editor fields show it at once.
    mixtable.changeSelection(fullmix.GetNofModels()-1,-1,false,false);

    PrepareButton(mixtable.getSelectedRow(),
                  mixtable.getSelectedColumnCount()+mixtable.getSelectedRow());
  }

  /**
   * Sets Delete, Edit, the Graph tab and the Total label from the selection range and fullmix, so
   * it must run after every change to either.
   */
  public void PrepareButton(int listmin, int listmax) {
    if (listmin==-1) {
      ButtonDel.setEnabled(false);
      ButtonEdit.setEnabled(false);
    }
    else {
      ButtonDel.setEnabled(true);
      // Example from the listener: rows 2 to 4 give a difference of 2, so Edit is off; a single
      // row 3 gives 0 and Edit is on.
      if ((listmax-listmin)==0)
        ButtonEdit.setEnabled(true);
      else
        ButtonEdit.setEnabled(false);
    }

    {
      boolean setgraphpanel=true;
      if (fullmix.data.size()<2) setgraphpanel=false;

      // The pie needs at least two models; the tab is changed and repainted only when its enabled
      // state actually differs.
      if (jTabbedPane.isEnabledAt(1)!=setgraphpanel) {
        jTabbedPane.setEnabledAt(1,setgraphpanel);
        jTabbedPane.repaint();
      }
    }
    
    //- Update the "Total" field
    {
      float fullperc=0;
      for (int i=0;i<fullmix.data.size();i++) {
        OneModel mod=fullmix.GetModel(i);
        fullperc+=mod.percentage;
      }
      // Example: percentages 37.5 and 40 give 77.5, shown as "77.50 %"; the total is not limited
      // to 100.
      AddPerc.setText(new PrintfFormat("%.2f %%").sprintf(fullperc));
    }
  }
   
  /**
   * Enables Apply only for a single selected row with a non-empty name, at least one field
   * differing from the model, and a percentage that parses to a number from 0 to 100.
   */
  public void SetApplyButton() {
    boolean somethingchanged=false;
    int selrows=mixtable.getSelectedRowCount();

    if (selrows!=1)
      Apply.setEnabled(false);
    else {
      int curselect=mixtable.getSelectedRow();

      //-- No blank name.
      if (ModelName.getText().length()==0) {
        Apply.setEnabled(false);
        return;
      }

      if (fullmix.GetModel(curselect).modelname.compareTo(ModelName.getText())!=0)
        somethingchanged=true;

      // Compares the typed text with the float as Java prints it, so a stored 10.0 against a typed
      // 10 counts as a change even though the value is equal.
      if ((""+fullmix.GetModel(curselect).percentage).compareTo(Percentage.getText())!=0)
        somethingchanged=true;

      if (ColorBut.getBackground().getRGB()!=fullmix.GetModel(curselect).color.getRGB())
        somethingchanged=true;

      // A value below 0, above 100, or text that is not a number forces Apply off, even if the
      // name or color changed.
      try {
        float ff=new Float(Percentage.getText()).floatValue();
        if (ff<0) somethingchanged=false;
        if (ff>100) somethingchanged=false;
      } 
      catch (NumberFormatException e) {
        somethingchanged=false;
      }

      Apply.setEnabled(somethingchanged);
    }
  }

  /**
   * Fills the editor from the single selected model, or clears and disables it for no selection or
   * several rows, then lets SetApplyButton set Apply.
   */
  public void SelectionChanged() {
    int selrows=mixtable.getSelectedRowCount();
    if (selrows!=1) {
      ModelName.setText("");
      ModelName.setEnabled(false);
      Percentage.setText("");
      Percentage.setEnabled(false);
      // A neutral gray shows when no single model is selected; the button is disabled so no color
      // can be picked.
      ColorBut.setBackground(new Color(128,128,128));
      ColorBut.setEnabled(false);
    } 
    else {
      int curselect=mixtable.getSelectedRow(); // gives the index in the model.
      ModelName.setText(fullmix.GetModel(curselect).modelname);
      ModelName.setEnabled(true);
      Percentage.setText(""+fullmix.GetModel(curselect).percentage);
      Percentage.setEnabled(true);
      ColorBut.setBackground(fullmix.GetModel(curselect).color);
      ColorBut.setEnabled(true);
    }
    // Run last so Apply is checked against the freshly loaded fields; right after loading they
    // equal the model, so Apply ends up disabled.
    SetApplyButton();
  }

  public void PrepareUndoButton() {
  }
  //-----
  public void DoUndo() {
  }
  //-----
  public void AddUndo(int type) {
  }
  //-----  
  public static void main(String args[]) {
    new EditMix(new javax.swing.JFrame(),true,null).show();
    System.exit(0);
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel AddPerc;
  /**
   * Enabled or disabled by SetApplyButton and DoApply from the editor fields.
   */
  private javax.swing.JButton Apply;
  private javax.swing.JButton ButtonAdd;
  private javax.swing.JButton ButtonDel;
  private javax.swing.JButton ButtonEdit;
  private javax.swing.JButton Close;
  private javax.swing.JButton ColorBut;
  private javax.swing.JPanel ColorPanel;
  private javax.swing.JButton Default1;
  private javax.swing.JTextField ModelName;
  private javax.swing.JTextField Percentage;
  /**
   * Public, unlike the other widgets, so code outside this class can reach it; here it is only
   * disabled at startup.
   */
  public javax.swing.JButton Undo;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel10;
  private javax.swing.JPanel jPanel11;
  private javax.swing.JPanel jPanel12;
  private javax.swing.JPanel jPanel13;
  private javax.swing.JPanel jPanel14;
  private javax.swing.JPanel jPanel15;
  private javax.swing.JPanel jPanel16;
  private javax.swing.JPanel jPanel17;
  private javax.swing.JPanel jPanel18;
  private javax.swing.JPanel jPanel19;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel20;
  private javax.swing.JPanel jPanel21;
  private javax.swing.JPanel jPanel22;
  private javax.swing.JPanel jPanel23;
  private javax.swing.JPanel jPanel24;
  private javax.swing.JPanel jPanel25;
  private javax.swing.JPanel jPanel26;
  private javax.swing.JPanel jPanel27;
  private javax.swing.JPanel jPanel28;
  private javax.swing.JPanel jPanel29;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel30;
  private javax.swing.JPanel jPanel31;
  private javax.swing.JPanel jPanel32;
  private javax.swing.JPanel jPanel33;
  private javax.swing.JPanel jPanel34;
  private javax.swing.JPanel jPanel35;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  private javax.swing.JPanel jPanelGraph;
  private javax.swing.JPanel jPanelGraphIn;
  private javax.swing.JPanel jPanelSouth;
  private javax.swing.JPanel jPanelText;
  private javax.swing.JScrollPane jScrollPaneTable;
  private javax.swing.JTabbedPane jTabbedPane;
  // End of variables declaration//GEN-END:variables

}
