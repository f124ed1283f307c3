/*
 * A modal Swing dialog for editing the link records held in the owner frame's link table. The
 * table lists the links, and selecting one row loads its name, kind, colour and position into the
 * editors below. Apply checks those edits and writes them back. The Add, Insert, Delete and Undo
 * buttons first record an undo entry through owner.ODUndo, then change owner.lintab, and then call
 * MyRepaint and SetUpAndDown to refresh the view. SetUpAndDown enables or disables the editors for
 * the current selection, and IsButtonApplyOn turns Apply on only while an editor differs from the
 * stored record. pospan.orgpos holds the position still waiting to be applied.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class jChangeLink extends javax.swing.JDialog {
  /**
   * The constructor fills this by casting the parent frame, so the dialog must be opened with a
   * MainProjectFrame. Every read or write of links, stations and operations goes through it.
   */
  public MainProjectFrame owner;
  public MyReduceTableLinkModel mylinkmodel;
  /**
   * Index list passed to the table model next to the six column names. The constructor fills it
   * with 0, 1, 2, 4 and 5.
   */
  public int wrapper[];
  /**
   * Result slot for the colour chooser. It is reset to null before the chooser opens, and only the
   * chooser's OK listener sets it.
   */
  public Color returncol;
  /**
   * Its orgpos field holds the position string being edited for the selected row. It is null
   * whenever no row is selected.
   */
  public LinkPositionPanel pospan;
  /**
   * Returned by the table's getCellRenderer for every column. It is assigned after the table is
   * built, so it must exist before the table first paints.
   */
  public MyChangeLinkRenderer clinkrenderer;
  /**
   * Creates new form jChangeLink
   */
  public jChangeLink(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    // initComponents must run first, because every line below uses the widgets it creates.
    initComponents();
    pack();
    owner = (MainProjectFrame)parent;
    Rectangle rect = new Rectangle();
    // The dialog starts at the owner's bounds shifted 20 pixels right and down, is then sized to
    // 640 by 410, and is finally moved by centerScreen at the end of the constructor.
    rect = owner.getBounds();
    rect.translate(20,20);
    setBounds(rect);
    resize(640,410);
    wrapper = new int[5];
    wrapper[0] = 0;
    wrapper[1] = 1;
    wrapper[2] = 2;
    wrapper[3] = 4;
    wrapper[4] = 5;
    String[] columnNames1 = {"ID","Name","Color","Type","Station","Position"};

    // The model starts with no row data and reads the links from owner.lintab, using the link
    // count taken at construction time.
    mylinkmodel = new MyReduceTableLinkModel((Object[][])null,columnNames1,owner.lintab.GetNOfLink(),owner.lintab,wrapper);

    // Replaces the JTable made in initComponents. Every cell, in every column, is drawn by
    // clinkrenderer.
    mylinktable = new JTable(mylinkmodel) {
      @Override
      public TableCellRenderer getCellRenderer(int row, int column) {
        switch (column) {
          default:
            return clinkrenderer;

        }
      }
    };
    
    
    ListSelectionModel rowSM = mylinktable.getSelectionModel();
    rowSM.addListSelectionListener(new ListSelectionListener() {
      // Adjusting events are skipped, so the handler runs once a selection settles.
      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;
        // Apply is turned off first so that it stays off when the selection empties. When a row is
        // selected, SetUpAndDown turns it back on through SetButtonApply.
        jButtonApply.setEnabled(false);
        ListSelectionModel lsm =(ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
        } else {
          int selectedRow = lsm.getMinSelectionIndex();
          int lastselectedRow = lsm.getMaxSelectionIndex();
          // Only a single selected row loads its stored position into pospan. Under
          // SINGLE_SELECTION the minimum and maximum indices are always equal.
          if (lastselectedRow==selectedRow){
            pospan.orgpos = owner.lintab.GetLinkPosition(lastselectedRow);
          }
        }
        SetUpAndDown();
        repaint();
      }
    });

    // Single selection lets getSelectedRow name the one link that every handler edits.
    mylinktable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


    // Preferred widths for the first five columns. The Position column keeps its default width.
    ChangeColumnSize(0,20);
    ChangeColumnSize(1,300);
    ChangeColumnSize(2,40);
    ChangeColumnSize(3,70);
    ChangeColumnSize(4,150);
    clinkrenderer = new MyChangeLinkRenderer(this);
    mylinktable.setFont(new java.awt.Font("Dialog", 0, 12));
    mylinktable.setRowHeight(16);
    // Puts the new table into the scroll pane, in place of the one initComponents placed there.
    jScrollLinkPane.setViewportView(mylinktable);
    // PosPanel has a null layout, so pospan needs explicit bounds to be visible.
    pospan = new LinkPositionPanel(owner,null);
    PosPanel.add(pospan);
    pospan.setBounds(2,3,57,22);
    // Clicking the position panel opens the position chooser and then re-checks whether Apply
    // should be enabled.
    pospan.addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                  linkpospanActionPerformed(evt);
                                  SetButtonApply();
                                }
                              } );
    pospan.addKeyListener(new java.awt.event.KeyAdapter() {
                             public void keyReleased(java.awt.event.KeyEvent evt) {
                               GlobalKeyReleased(evt);
                             }
                           } );
    // The item indices matter: 0 is Manual and 1 is Robotized. These indices are compared with
    // GetTypeInt and with the station kind, and ApplyChanges maps them back to type strings.
    jComboBoxType.addItem("Manual");
    jComboBoxType.addItem("Robotized");
    mylinktable.setSelectionBackground(Color.orange);
    mylinktable.setSelectionForeground(Color.white);
    // No row is selected yet, so this call disables all the editors.
    SetUpAndDown();
    SetUndoButton(false,"Undo last operation");
    centerScreen();
  }

  /**
   * Centres the dialog on the screen. For example, a 1920x1080 screen and a 640x410 dialog give
   * (1920-640)/2 = 640 and (1080-410)/2 = 335.
   */
  public void centerScreen() {

    Dimension dim = getToolkit().getScreenSize();

    Rectangle abounds = getBounds();

    setLocation((dim.width - abounds.width) / 2,

        (dim.height - abounds.height) / 2);

  }

  /**
   * Shared key handler for the editors. Enter applies only while Apply is enabled, so it never
   * bypasses the change check. Escape closes the dialog through CloseDialog.
   */
  public void GlobalKeyReleased(java.awt.event.KeyEvent evt) {
    if (evt.getKeyCode()==KeyEvent.VK_ENTER)
      if (jButtonApply.isEnabled()==true)
        ApplyChanges();
    if (evt.getKeyCode()==KeyEvent.VK_ESCAPE){
      CloseDialog();
    }
  }


  public void linkpospanActionPerformed(java.awt.event.ActionEvent evt){
    int linkselected = mylinktable.getSelectedRow();
    // With no selected link there is no operator count to pass, so nothing opens.
    if (linkselected==-1) return;
    // Opens the modal position chooser, seeded with the link's operator count and the pending
    // position.
    Ask4Position mywin = new Ask4Position(owner,true,owner.lintab.CountOperators(linkselected),pospan.orgpos,false,owner.positionstr,owner.oppositionstr);
    mywin.DisableOperatorPositions();
    mywin.setSize(owner.superowner.choosepositionx,owner.superowner.choosepositiony);
    mywin.show();
    // The chooser's final size is saved on superowner even when it is cancelled, so the next
    // chooser opens at that size.
    owner.superowner.choosepositionx = mywin.getWidth();
    owner.superowner.choosepositiony = mywin.getHeight();
    // A RetValue of 0 leaves orgpos unchanged.
    if (mywin.RetValue==0) return;
    pospan.orgpos = mywin.getNewTextFull();
    pospan.repaint();
    // Refreshes the editors and re-checks Apply against the new position.
    SetUpAndDown();
  }

  /**
   * Gives the column a PositionRenderer built with the owner frame.
   */
  private void setUpStationPositionRenderer(int col)
  {
    TableColumn column = mylinktable.getColumnModel().getColumn(col);
    column.setCellRenderer( new PositionRenderer(true,owner));
  }
  /**
   * Central refresh. It reads the selected row, and an empty table forces "no selection". With no
   * selection, every editor and Apply are disabled and the pending position is cleared. With a
   * selection, the name, colour and kind are loaded from lintab. orgpos is not reloaded here; it
   * is set only by the selection listener or the position chooser.
   */
  void SetUpAndDown(){
    int Selected = mylinktable.getSelectedRow();
    if (mylinktable.getRowCount()==0) Selected=-1;
    if (Selected==-1) {
      jButtonIns.setEnabled(false);
      jButtonDel.setEnabled(false);
      jTextName.setEnabled(false);
      jComboBoxType.setEnabled(false);
      jPanelColor.setEnabled(false);
      jButtonApply.setEnabled(false);
      pospan.setEnabled(false);
      pospan.orgpos=null;
    } else {
      jButtonIns.setEnabled(true);
      jButtonDel.setEnabled(true);
      jTextName.setEnabled(true);
      jComboBoxType.setEnabled(true);
      jPanelColor.setEnabled(true);
      jTextName.setText(owner.lintab.GetName(Selected));
      jPanelColor.setBackground(owner.lintab.GetMyColor(Selected));
      jComboBoxType.setSelectedIndex(owner.lintab.GetTypeInt(Selected));
      pospan.setEnabled(true);
      SetButtonApply();
    }
  }
  /**
   * Called after every edit so that Apply always reflects IsButtonApplyOn.
   */
  public void SetButtonApply(){
    jButtonApply.setEnabled(IsButtonApplyOn());
  }
  /**
   * Returns true at the first difference it finds between the editors and the stored link: name,
   * kind index, then green, red and blue. After that it compares positions by their part before
   * the first '!'. For example, "ab!cd" is cut to "ab" and compared with GetLinkPositionLeft. A
   * null pending position also counts as a change.
   */
  public boolean IsButtonApplyOn(){
    int Selected = mylinktable.getSelectedRow();
    if (Selected==-1) return false;
    if (owner.lintab.GetName(Selected).compareTo(jTextName.getText())!=0) return true;
    if (jComboBoxType.getSelectedIndex()!=owner.lintab.GetTypeInt(Selected)) return true;
    if (jPanelColor.getBackground().getGreen()!=owner.lintab.GetMyColor(Selected).getGreen()) return true;
    if (jPanelColor.getBackground().getRed()!=owner.lintab.GetMyColor(Selected).getRed()) return true;
    if (jPanelColor.getBackground().getBlue()!=owner.lintab.GetMyColor(Selected).getBlue()) return true;
    String leftpart2 = null;
    String leftpart1 = null;
    if (pospan.orgpos!=null) {
      leftpart1 = pospan.orgpos;
      // Without a '!', the whole string is compared.
      int index = leftpart1.indexOf('!');
      if (index!=-1) leftpart1 = leftpart1.substring(0,index);
    }
    leftpart2 = owner.lintab.GetLinkPositionLeft(Selected);
    if (leftpart1==null) return true;
    if (leftpart1.compareTo(leftpart2)!=0) return true;
    return false;
  }
  /**
   * Gives the column a ColorRenderer.
   */
  private void setUpColorRenderer(int col)
  {
    TableColumn column = mylinktable.getColumnModel().getColumn(col);
    column.setCellRenderer(new ColorRenderer(true));
  }


  /**
   * Sets only the preferred width, so the table's resize mode can still adjust the final width.
   */
  private void ChangeColumnSize(int col, int val){
    TableColumn column = mylinktable.getColumnModel().getColumn(col);
    column.setPreferredWidth(val);
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanelUp = new javax.swing.JPanel();
    jButtonAdd = new javax.swing.JButton();
    jButtonIns = new javax.swing.JButton();
    jButtonDel = new javax.swing.JButton();
    jButtonUndo = new javax.swing.JButton();
    jScrollLinkPane = new javax.swing.JScrollPane();
    mylinktable = new JTable();
    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jTextName = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    jComboBoxType = new javax.swing.JComboBox<>();
    jLabel5 = new javax.swing.JLabel();
    PosPanel = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    jPanelColor = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jButtonApply = new javax.swing.JButton();
    jPanel5 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jButton5 = new javax.swing.JButton();
    HelpButton = new javax.swing.JButton();

    setTitle("Change Linked Operations Properties");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    // Null layout: the Add, Insert, Delete and Undo buttons are placed by the setBounds calls
    // below.
    jPanelUp.setLayout(null);

    jPanelUp.setBackground(new java.awt.Color(0, 0, 153));
    jPanelUp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jPanelUp.setMinimumSize(new java.awt.Dimension(105, 40));
    jPanelUp.setPreferredSize(new java.awt.Dimension(105, 40));
    jButtonAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/add.gif")));
    jButtonAdd.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    jPanelUp.add(jButtonAdd);
    jButtonAdd.setBounds(5, 5, 30, 30);

    jButtonIns.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/ins.gif")));
    jButtonIns.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonIns.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonInsActionPerformed(evt);
      }
    });

    jPanelUp.add(jButtonIns);
    jButtonIns.setBounds(40, 5, 30, 30);

    jButtonDel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/del.gif")));
    jButtonDel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonDelActionPerformed(evt);
      }
    });

    jPanelUp.add(jButtonDel);
    jButtonDel.setBounds(75, 5, 30, 30);

    jButtonUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/undo.gif")));
    jButtonUndo.setToolTipText("Undo Last Operation");
    jButtonUndo.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonUndo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonUndoActionPerformed(evt);
      }
    });

    jPanelUp.add(jButtonUndo);
    // Undo sits at x=145, which leaves a gap after Delete (x 75 to 105).
    jButtonUndo.setBounds(145, 5, 30, 30);

    getContentPane().add(jPanelUp, java.awt.BorderLayout.NORTH);

    jScrollLinkPane.setMinimumSize(new java.awt.Dimension(400, 100));
    jScrollLinkPane.setPreferredSize(new java.awt.Dimension(400, 100));
    // This table is replaced in the constructor, so these sizes apply only to the placeholder.
    mylinktable.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 400));
    mylinktable.setPreferredSize(new java.awt.Dimension(400, 64));
    jScrollLinkPane.setViewportView(mylinktable);

    getContentPane().add(jScrollLinkPane, java.awt.BorderLayout.CENTER);

    jPanel1.setLayout(new java.awt.BorderLayout());

    // The editor row is laid out left to right in the order the widgets are added.
    jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.X_AXIS));

    jPanel2.setMinimumSize(new java.awt.Dimension(730, 34));
    jPanel2.setPreferredSize(new java.awt.Dimension(730, 34));
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel2.setText("Name");
    jLabel2.setMaximumSize(new java.awt.Dimension(45, 16));
    jLabel2.setMinimumSize(new java.awt.Dimension(45, 16));
    jLabel2.setPreferredSize(new java.awt.Dimension(45, 16));
    jPanel2.add(jLabel2);

    // The width limit is Integer.MAX_VALUE, so the name field takes the spare width in the row.
    jTextName.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
    // Each key release re-checks Apply and handles Enter and Escape.
    jTextName.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        jTextNameKeyReleased(evt);
      }
    });

    jPanel2.add(jTextName);

    jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel3.setText("Kind");
    jLabel3.setMaximumSize(new java.awt.Dimension(40, 16));
    jLabel3.setMinimumSize(new java.awt.Dimension(40, 16));
    jLabel3.setPreferredSize(new java.awt.Dimension(40, 16));
    jPanel2.add(jLabel3);

    jComboBoxType.setMaximumSize(new java.awt.Dimension(90, 20));
    jComboBoxType.setMinimumSize(new java.awt.Dimension(90, 20));
    jComboBoxType.setPreferredSize(new java.awt.Dimension(90, 20));
    jComboBoxType.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxTypeActionPerformed(evt);
      }
    });
    jComboBoxType.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        jComboBoxTypeKeyReleased(evt);
      }
    });

    jPanel2.add(jComboBoxType);

    jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel5.setText("Position");
    jLabel5.setMaximumSize(new java.awt.Dimension(54, 16));
    jLabel5.setMinimumSize(new java.awt.Dimension(54, 16));
    jLabel5.setPreferredSize(new java.awt.Dimension(54, 16));
    jPanel2.add(jLabel5);

    // Null layout for hosting pospan, which the constructor places by setBounds.
    PosPanel.setLayout(null);

    PosPanel.setMaximumSize(new java.awt.Dimension(60, 26));
    PosPanel.setMinimumSize(new java.awt.Dimension(60, 26));
    PosPanel.setPreferredSize(new java.awt.Dimension(60, 26));
    jPanel2.add(PosPanel);

    jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel4.setText("Color");
    jLabel4.setMaximumSize(new java.awt.Dimension(40, 16));
    jLabel4.setMinimumSize(new java.awt.Dimension(40, 16));
    jLabel4.setPreferredSize(new java.awt.Dimension(40, 16));
    jPanel2.add(jLabel4);

    jPanelColor.setBackground(java.awt.Color.gray);
    jPanelColor.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jPanelColor.setMaximumSize(new java.awt.Dimension(20, 20));
    jPanelColor.setMinimumSize(new java.awt.Dimension(20, 20));
    jPanelColor.setPreferredSize(new java.awt.Dimension(20, 20));
    // The colour swatch acts as a button: pressing it opens the colour chooser.
    jPanelColor.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        jPanelColorMousePressed(evt);
      }
    });

    jPanel2.add(jPanelColor);

    // Empty panel placed between the colour swatch and Apply.
    jPanel2.add(jPanel4);

    jButtonApply.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButtonApply.setText("Apply");
    jButtonApply.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonApply.setMaximumSize(new java.awt.Dimension(85, 24));
    jButtonApply.setMinimumSize(new java.awt.Dimension(85, 24));
    jButtonApply.setPreferredSize(new java.awt.Dimension(85, 24));
    jButtonApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonApplyActionPerformed(evt);
      }
    });
    // Lets Enter and Escape work while Apply has the keyboard focus.
    jButtonApply.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        jButtonApplyKeyReleased(evt);
      }
    });

    jPanel2.add(jButtonApply);

    // Empty panel after Apply.
    jPanel2.add(jPanel5);

    jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

    jPanel3.setBackground(new java.awt.Color(220, 220, 220));
    jPanel3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(255, 255, 255), new java.awt.Color(255, 255, 255), null, null));
    jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
    jButton5.setText("Close");
    jButton5.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton5.setMaximumSize(new java.awt.Dimension(86, 30));
    jButton5.setMinimumSize(new java.awt.Dimension(86, 30));
    jButton5.setPreferredSize(new java.awt.Dimension(86, 30));
    jButton5.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton5ActionPerformed(evt);
      }
    });

    jPanel3.add(jButton5);

    HelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/question.gif")));
    HelpButton.setToolTipText("Help");
    HelpButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    HelpButton.setMaximumSize(new java.awt.Dimension(30, 30));
    HelpButton.setMinimumSize(new java.awt.Dimension(30, 30));
    HelpButton.setPreferredSize(new java.awt.Dimension(30, 30));
    HelpButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        HelpButtonActionPerformed(evt);
      }
    });

    jPanel3.add(HelpButton);

    jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

    getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

  }//GEN-END:initComponents

	final void jButtonApplyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonApplyKeyReleased
    // Forwards to the shared Enter/Escape handling.
    GlobalKeyReleased(evt);
	}//GEN-LAST:event_jButtonApplyKeyReleased

  private void jComboBoxTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxTypeActionPerformed
    // A changed kind may make Apply available.
    SetButtonApply();
  }//GEN-LAST:event_jComboBoxTypeActionPerformed

	final void jComboBoxTypeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jComboBoxTypeKeyReleased
    GlobalKeyReleased(evt);
	}//GEN-LAST:event_jComboBoxTypeKeyReleased

	final void jTextNameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextNameKeyReleased
    // Apply is re-checked before the key is handled, so pressing Enter right after typing sees the
    // new text and can apply it.
    SetButtonApply();
    GlobalKeyReleased(evt);
	}//GEN-LAST:event_jTextNameKeyReleased

  private void HelpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_HelpButtonActionPerformed
    // Relative help page path, passed as is to the owner's help viewer.
    owner.ShowHelpPage("Interface\\EditLinkDialog.htm");
  }//GEN-LAST:event_HelpButtonActionPerformed

	final void jPanelColorMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jPanelColorMousePressed
    // Opens the modal chooser, then re-checks Apply against the colour picked.
    jPanelColorMouseClicked(evt);
    SetButtonApply();
    // Focus returns to the name field, whose key listener handles Enter and Escape.
    jTextName.requestFocus();
	}//GEN-LAST:event_jPanelColorMousePressed

  private void jButtonUndoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonUndoActionPerformed
    // Reverts the last recorded operation, then refreshes the editors, the table and the
    // workstation detail view.
    owner.ODUndo.DoUndo();
    SetUpAndDown();
    MyRepaint();
    owner.wsgraph.thedetail.repaint();
  }//GEN-LAST:event_jButtonUndoActionPerformed
  
  /**
   * Validates and then writes the editors into the selected link. Any failed check returns before
   * the undo entry and before any change. A name change also renames every operation that refers
   * to this link's index. The old values are recorded as an undo entry before any setter runs.
   */
  public void ApplyChanges(){
    int sel = mylinktable.getSelectedRow();
    // The name must first pass the owner's string check.
    if (owner.checkString(jTextName.getText())==false) return;
    // A link assigned to a station (station index other than -1) must have the same kind as that
    // station.
    if (owner.lintab.GetStation(sel)!=-1)
      if (owner.wortab.GetStationKind(owner.lintab.GetStation(sel))!=jComboBoxType.getSelectedIndex()) {
        new jErrorDialog(owner,true,"Could not Apply","Not same type as assigned workstation" ).show();
        return;
      }
    String newname = jTextName.getText();
    // Duplicate names are checked only when the name actually changes. Comparing against the
    // link's own current name is skipped through i != sel.
    if (newname.compareTo(owner.lintab.GetName(sel))!=0){
      for(int i=0;i<owner.lintab.GetNOfLink();i++)
        if ((i!=sel) && (owner.lintab.GetName(i).compareTo(newname)==0)) {
          new jErrorDialog(owner,true,"Could not Apply","Name alreaydy used" ).show();
          return;
        }
      for(int i=0;i<owner.csvtab.GetNOFOP();i++){
        // if link refer to same opeplink
        if (owner.csvtab.GetLink(i)==sel){
          owner.csvtab.SetLinkString(i,newname);
        }
      }
    }

    // Snapshot of the values before the change: row, name, red, green, blue, fix, type, station,
    // movable and position, each followed by a comma. For example, row 2 named "L1" in pure red
    // starts with "2,L1,255,0,0,".
    StringBuffer tmpbuf = new StringBuffer();
    tmpbuf.append(""+mylinktable.getSelectedRow()+",");
    tmpbuf.append(""+owner.lintab.GetName(mylinktable.getSelectedRow())+",");
    tmpbuf.append(""+owner.lintab.GetMyColor(mylinktable.getSelectedRow()).getRed()+",");
    tmpbuf.append(""+owner.lintab.GetMyColor(mylinktable.getSelectedRow()).getGreen()+",");
    tmpbuf.append(""+owner.lintab.GetMyColor(mylinktable.getSelectedRow()).getBlue()+",");
    tmpbuf.append(""+owner.lintab.GetFix(mylinktable.getSelectedRow())+",");
    tmpbuf.append(""+owner.lintab.GetType(mylinktable.getSelectedRow())+",");
    tmpbuf.append(""+owner.lintab.GetStation(mylinktable.getSelectedRow())+",");
    tmpbuf.append(""+owner.lintab.GetMovable(mylinktable.getSelectedRow())+",");
    tmpbuf.append(""+owner.lintab.GetLinkPosition(mylinktable.getSelectedRow())+",");
    owner.ODUndo.AddUndoChangeLinkProperty(tmpbuf.toString());

    owner.lintab.SetLinkPosition(sel,pospan.orgpos);
    // Maps the combo index to a type string. Any index other than 1 or 2 falls back to Manual.
    switch(jComboBoxType.getSelectedIndex()){
      case 0:
        owner.lintab.SetType(sel,"Manual");
        break;
      case 1:
        owner.lintab.SetType(sel,"Robotized");
        break;
      case 2:
        owner.lintab.SetType(sel,"Automated");
        break;
      default:
        owner.lintab.SetType(sel,"Manual");
    }


    if (newname.compareTo(owner.lintab.GetName(sel))!=0)
      owner.lintab.SetName(sel,newname);
    owner.lintab.SetMyColor(sel,jPanelColor.getBackground().getRed(),jPanelColor.getBackground().getGreen(),jPanelColor.getBackground().getBlue());
    // Flags the owner for repainting and redraws the precedence graph.
    owner.hadtoberepainted = true;
    owner.precgraph.repaint();
    // Only a link assigned to a station invalidates that station and redraws the workstation
    // views.
    if (owner.lintab.GetStation(sel)!=-1){
      owner.wortab.SetInvalidate(owner.lintab.GetStation(sel),true);
      owner.wsgraph.repaint();
      owner.wsgraph.thedetail.repaint();
    }
    // Re-checks Apply against the values just stored.
    SetButtonApply();
    MyRepaint();
  }
  private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
    ApplyChanges();
  }//GEN-LAST:event_jButtonApplyActionPerformed

  private void jPanelColorMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jPanelColorMouseClicked
    // The chooser is a local variable captured by the OK listener.
    JColorChooser colorChooser = new JColorChooser();
    ActionListener okListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        returncol = colorChooser.getColor();
      }
    };
    // The OK listener reads the colour from the chooser, so it is kept only when OK is pressed. No
    // cancel listener is given.
    JDialog dialog = JColorChooser.createDialog(jPanelColor,
        "Pick a Color",
        true,  colorChooser,okListener,null);
    // The chooser opens on the swatch's current colour.
    colorChooser.setColor(jPanelColor.getBackground());
    returncol = null;
    // The dialog is modal, so this call blocks until the chooser closes.
    dialog.show();

    if (returncol != null) {
      jPanelColor.setBackground(returncol);
    }
  }//GEN-LAST:event_jPanelColorMouseClicked

  private void jButtonDelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDelActionPerformed
    // With no selection, a footer message is shown and nothing changes.
    if (mylinktable.getSelectedRow()==-1) {owner.SetFooter("Nothing to delete",1);return;}
    // Deleting a link that is assigned to a station needs confirmation, and it clears the whole
    // undo history. If the link is fixed, every operation that refers to it is unfixed first.
    if (owner.lintab.GetStation(mylinktable.getSelectedRow())!=-1) {
      YesNoDialog mydial = new YesNoDialog(owner,true,"Proceed Anyway ?","Undoable Action",false);
      // Any return status other than 1 cancels the delete.
      if (mydial.getReturnStatus()!=1) return;
      owner.operatordirty = true;
      owner.ODUndo.CleanUndo();
      if (owner.lintab.GetFix(mylinktable.getSelectedRow())==true){
        for(int i=0;i<owner.csvtab.GetNOFOP();i++){
          if (owner.csvtab.GetLink(i)==mylinktable.getSelectedRow())
            owner.csvtab.SetFix(i,false);
        }
      }
    } else {
      // Undo record for an unassigned link: the code 2, the row, then name, red, green, blue, fix,
      // type, station and movable. After those come the indices of the operations that use the
      // link, ended by -1. For example, operations 3 and 7 give "...,3,7,-1,".
      StringBuffer tmpbuf = new StringBuffer();
      tmpbuf.append("2,"+mylinktable.getSelectedRow()+",");
      tmpbuf.append(""+owner.lintab.GetName(mylinktable.getSelectedRow())+",");
      tmpbuf.append(""+owner.lintab.GetMyColor(mylinktable.getSelectedRow()).getRed()+",");
      tmpbuf.append(""+owner.lintab.GetMyColor(mylinktable.getSelectedRow()).getGreen()+",");
      tmpbuf.append(""+owner.lintab.GetMyColor(mylinktable.getSelectedRow()).getBlue()+",");
      tmpbuf.append(""+owner.lintab.GetFix(mylinktable.getSelectedRow())+",");
      tmpbuf.append(""+owner.lintab.GetType(mylinktable.getSelectedRow())+",");
      tmpbuf.append(""+owner.lintab.GetStation(mylinktable.getSelectedRow())+",");
      tmpbuf.append(""+owner.lintab.GetMovable(mylinktable.getSelectedRow())+",");
      // Then specific operators
      int thesel = mylinktable.getSelectedRow();
      for(int i=0;i<owner.csvtab.GetNOFOP();i++){
        if (owner.csvtab.GetLink(i)==thesel)
          tmpbuf.append(""+i+",");
      }
      tmpbuf.append("-1,");
      owner.ODUndo.AddUndoAddInsDelLink(tmpbuf.toString());
    }
    owner.csvtab.myPaintAll();
    // After the delete, a selection past the end moves to the new last row. Deleting row 4 of five
    // leaves four links, so the selection moves to row 3.
    owner.lintab.DeleteOneLink(mylinktable.getSelectedRow());
    if (mylinktable.getSelectedRow()>=owner.lintab.mylinkmodel.noflink)
      mylinktable.changeSelection(owner.lintab.mylinkmodel.noflink - 1, 0, false,false);
    MyRepaint();
    SetUpAndDown();
  }//GEN-LAST:event_jButtonDelActionPerformed
  /**
   * The null guard makes calls that arrive before initComponents has built the button do nothing.
   */
  public void SetUndoButton(boolean val,String text){
    if (jButtonUndo==null) return;
    jButtonUndo.setEnabled(val);
    jButtonUndo.setToolTipText(text);
  }

  private void jButtonInsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonInsActionPerformed
    // Undo record code 1 with the selected row, written before the insert at that row. The Insert
    // button is enabled only while a row is selected.
    owner.ODUndo.AddUndoAddInsDelLink("1,"+mylinktable.getSelectedRow()+",");
    owner.lintab.InsertOneLink(mylinktable.getSelectedRow());
    // Marks the operations' link data invalid after the insert.
    owner.csvtab.InvalidateLinks();
    MyRepaint();
    SetUpAndDown();
  }//GEN-LAST:event_jButtonInsActionPerformed
  
  /**
   * Closes the dialog, then refreshes the precedence graph's lower panel for its selected
   * operation. Closing with the window's close box skips that refresh.
   */
  public void CloseDialog(){
    closeDialog(null);
    owner.precgraph.SetDownPanel(owner.precgraph.thecont.SelectedOp);
  }
  private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
    CloseDialog();
  }//GEN-LAST:event_jButton5ActionPerformed
  
  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    // Undo record code 0, for a link appended by AddOneLink.
    owner.ODUndo.AddUndoAddInsDelLink("0,");
    owner.lintab.AddOneLink();
    MyRepaint();
    SetUpAndDown();
  }//GEN-LAST:event_jButton1ActionPerformed
  
  /**
   * Forces the table to lay out and repaint from the current model data. Column 0's width is
   * changed by one and then restored (for example 20, then 19, then 20). Each change notifies the
   * table.
   */
  void MyRepaint(){
    javax.swing.table.TableColumn column = mylinktable.getColumnModel().getColumn(0);
    int val = column.getPreferredWidth();
    column.setPreferredWidth(val-1);
    column.setPreferredWidth(val);
  }
  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    // Hides the dialog, then releases its native resources.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog
  
  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    new jChangeLink(new javax.swing.JFrame(), true).show();
  }
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton HelpButton;
  /**
   * Host panel for pospan.
   */
  private javax.swing.JPanel PosPanel;
  private javax.swing.JButton jButton5;
  private javax.swing.JButton jButtonAdd;
  private javax.swing.JButton jButtonApply;
  private javax.swing.JButton jButtonDel;
  private javax.swing.JButton jButtonIns;
  private javax.swing.JButton jButtonUndo;
  private javax.swing.JComboBox jComboBoxType;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanelColor;
  private javax.swing.JPanel jPanelUp;
  private javax.swing.JScrollPane jScrollLinkPane;
  private javax.swing.JTextField jTextName;
  /**
   * Replaced in the constructor by the table that uses the link model and renderer.
   */
  private javax.swing.JTable mylinktable;
  // End of variables declaration//GEN-END:variables
  
}
