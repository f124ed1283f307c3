/*
 * Swing dialog for editing the owning project frame's variant list, where each variant has a name,
 * a percent, a color and per-operation flags held in owner.vartab. A single-selection JTable
 * backed by VariantTableModel lists the variants. Selecting a row fills the edit fields below it
 * and makes that row the variant the owner's graphs display. Most edit handlers record an undo
 * entry through owner.ODUndo, change vartab, then call SetUpAndDown and MyRepaint and repaint the
 * owner's views. Copy and Paste move one variant's color and flags through the varclip text
 * buffer, and closing asks owner.csvtab to invalidate its times.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * The parent passed to the constructor is cast to MainProjectFrame, so it has to be that frame.
 * Every handler reads and writes that frame's variant table and redraws its views.
 */
public class ChangeVariant extends JDialog {
    /**
     * Project frame taken from the dialog's parent. Every handler goes through it to reach vartab,
     * csvtab, ODUndo and the graphs.
     */
    public MainProjectFrame owner;
    /**
     * Built in the constructor from owner.vartab and the owner's link count. The table reads its
     * rows from it.
     */
    public VariantTableModel myvarmodel;
    /**
     * Scratch string that holds a percent sum or value as text before it is trimmed for display.
     */
    public String tmpstr;
    /**
     * Color chosen in the color chooser. It is reset to null before the chooser opens and stays
     * null on cancel, which is how ChangeColor tells a cancel from a pick.
     */
    public Color returncol;
    
    /**
     * True once Copy or Paste has run. SetUpAndDown enables the Paste button from this flag alone.
     */
    public boolean clipin;
    /**
     * Clipboard text written by Copy: red, green and blue, then the variant's per-operation flags
     * as one field, with each field followed by a comma.
     */
    public StringBuffer varclip;
    
    private JButton HelpButton;
    /**
     * Toolbar and action buttons: jButton1 appends a variant, jButton2 inserts at the selected
     * row, jButton3 deletes the selected row, jButton4 closes the dialog and jButton5 normalizes
     * the percents.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButtonApply;
    private JButton jButtonCopy;
    private JButton jButtonNorm;
    private JButton jButtonPaste;
    private JButton jButtonUndo;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    /**
     * Read-only variant count. It is only set by SetUpAndDown.
     */
    private JTextField jNofVariants;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel19;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    /**
     * Swatch showing the selected variant's color. Clicking it opens the chooser, and Apply stores
     * its background into vartab.
     */
    private JPanel jPanelColor;
    private JScrollPane jScrollVarPane;
    /**
     * Edit-row fields. SetUpAndDown enables them only while a row inside the variant range is
     * selected.
     */
    private JTextField jTextName;
    private JTextField jTextNum;
    private JTextField jTextPercent;
    /**
     * Read-only sum of all percents. SetUpAndDown turns it red when the sum is outside 99.99 to
     * 100.01.
     */
    private JTextField jTotPercents;
    /**
     * initComponents first creates a placeholder table for the layout. The constructor replaces it
     * with a table bound to myvarmodel.
     */
    private JTable myvartable;

    /**
     * Builds the widgets, sizes and places the dialog, creates the model and the real table, and
     * wires the row-selection listener. owner must be set before SetUpAndDown runs, because
     * SetUpAndDown reads owner.vartab.
     */
    public ChangeVariant(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        pack();
        // The clipboard starts empty, so Paste starts disabled.
        clipin=false;
        varclip = new StringBuffer();
        owner = (MainProjectFrame) parent;
        Rectangle rect = new Rectangle();
        // The bounds start as the owner's bounds shifted 20 pixels right and down. resize then
        // fixes the size at 710 by 300, and centerScreen at the end replaces the location, so only
        // the size from these steps remains.
        rect = owner.getBounds();
        rect.translate(20,20);
        setBounds(rect);
        resize(710, 300);
        // This runs while the placeholder table is still installed. With no selection it shows the
        // count and sum and disables the edit row.
        SetUpAndDown();
        String[] columnNames = {"ID","Name","Percent","Color"};
        // The model gets no initial data. Its rows come from owner.vartab, with the owner's link
        // count passed alongside.
        myvarmodel = new VariantTableModel((Object[][])null, columnNames, owner.lintab.GetNOfLink(), owner.vartab);
        myvartable = new JTable( myvarmodel);
        myvartable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preferred widths: narrow ID, wide Name, and narrow Percent and Color columns.
        ChangeColumnSize(0,20);
        ChangeColumnSize(1,300);
        ChangeColumnSize(2,40);
        ChangeColumnSize(3,40);
        // The Color column draws swatches through VarColorRenderer instead of text.
        setUpColorRenderer(3);
        // Without this call the scroll pane would keep showing the placeholder table from
        // initComponents.
        jScrollVarPane.setViewportView(myvartable);
        tmpstr = new String();
        myvartable.setSelectionBackground(Color.orange);
        myvartable.setSelectionForeground(Color.white);
        // Selection changes drive the whole dialog. The chosen row becomes the variant shown in
        // the owner's graphs, and the edit row and the owner's views are refreshed.
        ListSelectionModel rowSM = myvartable.getSelectionModel();
	rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
            // Intermediate events fire while a mouse drag or key selection is still in progress.
            // Skipping them means the refresh runs once per settled selection.
            if (e.getValueIsAdjusting()) return;
            int theline=myvartable.getSelectedRow();
            // getSelectedRow gives -1 when nothing is selected, so clearing the selection also
            // clears the shown variant.
            owner.precgraph.thecont.variantshown = theline;
            // The precedence graph is forced to redraw only when a row is selected. With no
            // selection, -1 is stored but no repaint is requested here.
            if (owner.precgraph.thecont.variantshown != -1) {
                    owner.hadtoberepainted = true;
                    owner.precgraph.repaint();
            }
            SetUpAndDown();
            MyRepaint();
            // The variant texts in both graphs are updated so they name the newly selected
            // variant.
            owner.precgraph.SetVarText();
            owner.wsgraph.SetVarText();       
            owner.wortab.InvalidateAll();
            owner.wsgraph.thecont.repaint();
            owner.wsgraph.thedetail.repaint();
            return;
            
	}});
        // Refreshes the controls again now that the real table is installed.
        SetUpAndDown();
        // Undo starts disabled with its default tooltip.
        SetUndoButton(false,"Undo last operation");
        centerScreen();
    }
    
    /**
     * Centers the dialog from the screen size and the dialog's current size. For example, a 1920
     * by 1080 screen and a 710 by 300 dialog give the location (605, 390).
     */
    public void centerScreen() {
        	Dimension	dim = getToolkit().getScreenSize();
                Rectangle abounds = getBounds();
	setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
    }
    
    
    /**
     * Installs the swatch renderer on the column at the given model index.
     */
    private void setUpColorRenderer(int col)  {
        TableColumn column = null;
        column = myvartable.getColumnModel().getColumn(col);
        column.setCellRenderer(new VarColorRenderer(true));
    }
    
    /**
     * Ignored if the undo button has not been created. Otherwise it sets the enabled state and the
     * tooltip together.
     */
    public void SetUndoButton(boolean val,String text) {
        if (jButtonUndo == null) return;
        jButtonUndo.setEnabled(val);
        jButtonUndo.setToolTipText(text);
    }
    
    /**
     * Brings every control in line with owner.vartab and the current selection: the count, the
     * percent sum and its color, which buttons are enabled, and the edit-row contents. Handlers
     * call it after each change, before MyRepaint.
     */
    public void SetUpAndDown() {
        int theline=myvartable.getSelectedRow();
        jNofVariants.setText(""+owner.vartab.GetNofVar());
        double totpercent=0;
        // Sums the percents of all variants. With zero variants the sum is 0, which shows red.
        for (int i = 0;i<owner.vartab.GetNofVar();i++) totpercent+=owner.vartab.percents[i];
        tmpstr = totpercent+"";
        // Tolerance band: a sum from 99.99 to 100.01 shows black and any other sum shows red. For
        // example, 99.5 is red and 100.005 is black.
        if (totpercent<99.99 || totpercent >100.01) jTotPercents.setForeground(Color.red); else jTotPercents.setForeground(Color.black);
        // Text longer than seven characters is cut to its first six. For example, 99.99999 becomes
        // 99.999, while text of up to seven characters shows whole.
        if (tmpstr.length() > 7) jTotPercents.setText(tmpstr.substring(0,6));
        else jTotPercents.setText(tmpstr);
        // Delete needs a valid selected row and at least two variants, so the last remaining
        // variant can never be deleted from here.
        if (theline >= 0 && owner.vartab.GetNofVar() > 1 && theline < owner.vartab.GetNofVar()) jButton3.setEnabled(true);
                else jButton3.setEnabled(false);
        // Insert needs only a valid selected row.
        if (theline >= 0 && theline < owner.vartab.GetNofVar()) jButton2.setEnabled(true);
                else jButton2.setEnabled(false);
        boolean botenabled = false;
        // Editing, Apply and Copy all require a selected row that lies inside the variant range.
        if (theline >= 0 && theline < owner.vartab.GetNofVar()) botenabled=true;
        jTextNum.setEnabled(botenabled);
        jTextName.setEnabled(botenabled);
        jTextPercent.setEnabled(botenabled);
        jButtonApply.setEnabled(botenabled);
        jButtonCopy.setEnabled(botenabled);
        // Paste depends only on clipin and not on the selection. Its handler checks the selection
        // itself.
        jButtonPaste.setEnabled(clipin);
        if (botenabled) {
            			// Fills the edit row from vartab: the index, the name, the percent trimmed
            			// like the sum, and the stored color.
            			jTextNum.setText(""+theline);
                                jTextName.setText(""+owner.vartab.GetVarName(theline));
                                tmpstr = owner.vartab.percents[theline]+"";
                                if (tmpstr.length() > 7) jTextPercent.setText(tmpstr.substring(0,6));
                                else jTextPercent.setText(tmpstr);
                                // Resetting the swatch drops any color picked in the chooser but
                                // not yet applied.
                                jPanelColor.setBackground(owner.vartab.GetVarColor(theline));
        }
    }
    
    /**
     * Sets the preferred width of one column, chosen by its index in the column model.
     */
    public void ChangeColumnSize(int col, int val) {
        TableColumn column = null;
        column = myvartable.getColumnModel().getColumn(col);
        column.setPreferredWidth(val);
    }
        
    
    /**
     * Builds the layout. The north holds a raised toolbar with add, insert, delete and undo, the
     * count and sum fields, and help. The center holds the scrollable table. The south is a
     * two-row grid with the edit row and the action row. The small empty panels with a 10 by 10
     * maximum size act as spacers. Icons load from /Gifs on the classpath.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jPanel6 = new JPanel();
        jButton1 = new JButton();
        jPanel19 = new JPanel();
        jButton2 = new JButton();
        jPanel17 = new JPanel();
        jButton3 = new JButton();
        jPanel5 = new JPanel();
        jButtonUndo = new JButton();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jNofVariants = new JTextField();
        jLabel1 = new JLabel();
        jTotPercents = new JTextField();
        jPanel4 = new JPanel();
        HelpButton = new JButton();
        jPanel18 = new JPanel();
        jScrollVarPane = new JScrollPane();
        myvartable = new JTable();
        jPanel2 = new JPanel();
        jPanel8 = new JPanel();
        jLabel3 = new JLabel();
        jTextNum = new JTextField();
        jLabel4 = new JLabel();
        jTextName = new JTextField();
        jLabel6 = new JLabel();
        jTextPercent = new JTextField();
        jLabel5 = new JLabel();
        jPanelColor = new JPanel();
        jPanel10 = new JPanel();
        jButtonApply = new JButton();
        jPanel9 = new JPanel();
        jPanel7 = new JPanel();
        jPanel11 = new JPanel();
        jButtonNorm = new JButton();
        jPanel12 = new JPanel();
        jButton5 = new JButton();
        jPanel13 = new JPanel();
        jButtonCopy = new JButton();
        jPanel14 = new JPanel();
        jButtonPaste = new JButton();
        jPanel16 = new JPanel();
        jButton4 = new JButton();
        jPanel15 = new JPanel();
        setTitle("Change Variants");
        // Closing the window with the title-bar button goes straight to closeDialog. It skips the
        // percent-sum confirmation that the Close button performs.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // A horizontal BoxLayout places the toolbar items left to right and respects each item's
        // maximum size. That is why each button fixes its minimum, preferred and maximum sizes at
        // 30 by 30.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel1.setMinimumSize(new Dimension(105, 40));
        jPanel1.setPreferredSize(new Dimension(105, 40));
        jPanel6.setMaximumSize(new Dimension(10, 10));
        jPanel1.add(jPanel6);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/add.gif")));
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.setMaximumSize(new Dimension(30, 30));
        jButton1.setMinimumSize(new Dimension(30, 30));
        jButton1.setPreferredSize(new Dimension(30, 30));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);

        jPanel19.setMaximumSize(new Dimension(10, 10));
        jPanel1.add(jPanel19);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/ins.gif")));
        jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton2.setMaximumSize(new Dimension(30, 30));
        jButton2.setMinimumSize(new Dimension(30, 30));
        jButton2.setPreferredSize(new Dimension(30, 30));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton2);

        jPanel17.setMaximumSize(new Dimension(10, 10));
        jPanel1.add(jPanel17);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/Gifs/del.gif")));
        jButton3.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton3.setMaximumSize(new Dimension(30, 30));
        jButton3.setMinimumSize(new Dimension(30, 30));
        jButton3.setPreferredSize(new Dimension(30, 30));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);

        jPanel1.add(jPanel5);

        jButtonUndo.setIcon(new ImageIcon(getClass().getResource("/Gifs/undo.gif")));
        jButtonUndo.setToolTipText("Undo Last Operation");
        jButtonUndo.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonUndo.setMaximumSize(new Dimension(30, 30));
        jButtonUndo.setMinimumSize(new Dimension(30, 30));
        jButtonUndo.setPreferredSize(new Dimension(30, 30));
        jButtonUndo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUndoActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonUndo);

        jPanel1.add(jPanel3);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Number of Variants");
        jLabel2.setPreferredSize(new Dimension(130, 16));
        jPanel1.add(jLabel2);

        // Display only. The text is always written by SetUpAndDown.
        jNofVariants.setEditable(false);
        jNofVariants.setFont(new Font("SansSerif", 1, 12));
        jNofVariants.setHorizontalAlignment(SwingConstants.CENTER);
        jNofVariants.setMaximumSize(new Dimension(60, 20));
        jNofVariants.setMinimumSize(new Dimension(60, 20));
        jNofVariants.setPreferredSize(new Dimension(60, 20));
        jPanel1.add(jNofVariants);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Sum of percents");
        jLabel1.setPreferredSize(new Dimension(120, 16));
        jPanel1.add(jLabel1);

        jTotPercents.setEditable(false);
        jTotPercents.setFont(new Font("SansSerif", 1, 12));
        jTotPercents.setHorizontalAlignment(SwingConstants.CENTER);
        jTotPercents.setMaximumSize(new Dimension(60, 20));
        jTotPercents.setMinimumSize(new Dimension(60, 20));
        jTotPercents.setPreferredSize(new Dimension(60, 20));
        jPanel1.add(jTotPercents);

        jPanel1.add(jPanel4);

        HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
        HelpButton.setToolTipText("Help");
        HelpButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        HelpButton.setMaximumSize(new Dimension(30, 30));
        HelpButton.setMinimumSize(new Dimension(30, 30));
        HelpButton.setPreferredSize(new Dimension(30, 30));
        HelpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpButtonActionPerformed(evt);
            }
        });

        jPanel1.add(HelpButton);

        jPanel18.setMaximumSize(new Dimension(10, 10));
        jPanel1.add(jPanel18);

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jScrollVarPane.setMinimumSize(new Dimension(800, 100));
        jScrollVarPane.setPreferredSize(new Dimension(800, 100));
        myvartable.setPreferredScrollableViewportSize(new Dimension(400, 400));
        myvartable.setPreferredSize(new Dimension(400, 64));
        jScrollVarPane.setViewportView(myvartable);

        getContentPane().add(jScrollVarPane, BorderLayout.CENTER);

        // GridLayout with 2 rows and 0 columns derives the column count from the number of
        // children. With two panels added, this gives one column and two equal rows.
        jPanel2.setLayout(new GridLayout(2, 0));

        jPanel2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel2.setMinimumSize(new Dimension(0, 70));
        jPanel2.setPreferredSize(new Dimension(0, 70));
        jPanel8.setLayout(new BoxLayout(jPanel8, BoxLayout.X_AXIS));

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("Num");
        jLabel3.setPreferredSize(new Dimension(40, 16));
        jPanel8.add(jLabel3);

        // Read-only because it shows the selected row index rather than an editable value.
        jTextNum.setEditable(false);
        jTextNum.setFont(new Font("SansSerif", 1, 11));
        jTextNum.setHorizontalAlignment(SwingConstants.CENTER);
        jTextNum.setMaximumSize(new Dimension(40, 20));
        jTextNum.setMinimumSize(new Dimension(40, 20));
        jTextNum.setPreferredSize(new Dimension(40, 20));
        jPanel8.add(jTextNum);

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("Name");
        jLabel4.setPreferredSize(new Dimension(50, 16));
        jPanel8.add(jLabel4);

        // The very large maximum width lets the name field take up all the spare width in the row.
        jTextName.setMaximumSize(new Dimension(2147483647, 20));
        jPanel8.add(jTextName);

        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("Percent");
        jLabel6.setPreferredSize(new Dimension(60, 16));
        jPanel8.add(jLabel6);

        jTextPercent.setMaximumSize(new Dimension(50, 20));
        jTextPercent.setMinimumSize(new Dimension(50, 20));
        jTextPercent.setPreferredSize(new Dimension(50, 20));
        jPanel8.add(jTextPercent);

        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Color");
        jLabel5.setMaximumSize(new Dimension(50, 20));
        jLabel5.setMinimumSize(new Dimension(50, 20));
        jLabel5.setPreferredSize(new Dimension(50, 20));
        jPanel8.add(jLabel5);

        // The swatch stays gray until a row is selected and SetUpAndDown sets it.
        jPanelColor.setBackground(Color.gray);
        jPanelColor.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanelColor.setMaximumSize(new Dimension(20, 20));
        jPanelColor.setMinimumSize(new Dimension(20, 20));
        jPanelColor.setPreferredSize(new Dimension(20, 20));
        // The swatch is not among the controls SetUpAndDown disables, so a click opens the chooser
        // even with no row selected.
        jPanelColor.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jPanelColorMousePressed(evt);
            }
        });

        jPanel8.add(jPanelColor);

        jPanel8.add(jPanel10);

        jButtonApply.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButtonApply.setText("Apply");
        jButtonApply.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonApply.setMaximumSize(new Dimension(100, 24));
        jButtonApply.setMinimumSize(new Dimension(100, 24));
        jButtonApply.setPreferredSize(new Dimension(100, 24));
        jButtonApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        jPanel8.add(jButtonApply);

        jPanel8.add(jPanel9);

        jPanel2.add(jPanel8);

        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.X_AXIS));

        jPanel11.setMaximumSize(new Dimension(10, 10));
        jPanel7.add(jPanel11);

        // Uniformize gives every variant the same percent. Normalize, below, rescales the percents
        // to sum to 100.
        jButtonNorm.setIcon(new ImageIcon(getClass().getResource("/Gifs/Uniforme.gif")));
        jButtonNorm.setText("Uniformize");
        jButtonNorm.setToolTipText("Set all the variants to the same value");
        jButtonNorm.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonNorm.setMaximumSize(new Dimension(140, 30));
        jButtonNorm.setMinimumSize(new Dimension(140, 30));
        jButtonNorm.setPreferredSize(new Dimension(140, 30));
        jButtonNorm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNormActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonNorm);

        jPanel12.setMaximumSize(new Dimension(10, 10));
        jPanel7.add(jPanel12);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/Gifs/Normalize.gif")));
        jButton5.setText("Normalize");
        jButton5.setToolTipText("Normalize all the variants to 100 %");
        jButton5.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton5.setMaximumSize(new Dimension(140, 30));
        jButton5.setMinimumSize(new Dimension(140, 30));
        jButton5.setPreferredSize(new Dimension(140, 30));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jPanel7.add(jButton5);

        jPanel13.setMaximumSize(new Dimension(10, 10));
        jPanel7.add(jPanel13);

        jButtonCopy.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigcopy.gif")));
        jButtonCopy.setText("Copy");
        jButtonCopy.setToolTipText("Copy This Variant Configuration");
        jButtonCopy.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonCopy.setMaximumSize(new Dimension(80, 30));
        jButtonCopy.setMinimumSize(new Dimension(80, 30));
        jButtonCopy.setPreferredSize(new Dimension(80, 30));
        jButtonCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCopyActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonCopy);

        jPanel14.setMaximumSize(new Dimension(10, 10));
        jPanel7.add(jPanel14);

        jButtonPaste.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigpaste.gif")));
        jButtonPaste.setText("Paste");
        jButtonPaste.setToolTipText("Paste Variant Configuration");
        jButtonPaste.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonPaste.setMaximumSize(new Dimension(80, 30));
        jButtonPaste.setMinimumSize(new Dimension(80, 30));
        jButtonPaste.setPreferredSize(new Dimension(80, 30));
        jButtonPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonPasteActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonPaste);

        jPanel7.add(jPanel16);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton4.setText("Close");
        jButton4.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton4.setMaximumSize(new Dimension(100, 30));
        jButton4.setMinimumSize(new Dimension(80, 30));
        jButton4.setPreferredSize(new Dimension(100, 30));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel7.add(jButton4);

        jPanel15.setMaximumSize(new Dimension(10, 10));
        jPanel7.add(jPanel15);

        jPanel2.add(jPanel7);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Passes a help page path, with backslash separators, to the owner's help viewer.
     */
    private void HelpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_HelpButtonActionPerformed
        owner.ShowHelpPage("Interface\\VariantDialogBox.htm");
    }//GEN-LAST:event_HelpButtonActionPerformed

    /**
     * Any mouse press on the swatch opens the color chooser.
     */
    final void jPanelColorMousePressed(MouseEvent evt) {//GEN-FIRST:event_jPanelColorMousePressed
        ChangeColor(evt);
    }//GEN-LAST:event_jPanelColorMousePressed

    /**
     * Overwrites the selected variant's color and flags with the clipboard contents. The name and
     * percent are left as they are.
     */
    private void jButtonPasteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonPasteActionPerformed
        int theline=myvartable.getSelectedRow();
        if (theline < 0 || theline >= owner.vartab.GetNofVar()) {
            owner.SetFooter("No variant selected.",1);
            return;
        }
        //save undo data
        StringBuffer varsave = new StringBuffer();
        // Paste also sets clipin, so the Paste button stays enabled afterwards.
        clipin=true;
        // The undo record holds the row, its current red, green and blue, and its flags, and it is
        // written before any change so the paste can be reverted.
        varsave.append(theline+","+owner.vartab.colorvar[theline].getRed()+","+owner.vartab.colorvar[theline].getGreen()+","+owner.vartab.colorvar[theline].getBlue()+",");
        int i;
        for (i = 0;i<owner.csvtab.GetNOFOP();i++) varsave.append(owner.vartab.GetVar(i,theline));
        varsave.append(",");
        owner.ODUndo.AddUndoPasteOneVariant(varsave.toString());
        int ind=0;
        StringBuffer nfield = new StringBuffer();
        // GetNextCSVField reads the next comma-delimited field of varclip, starting at ind, into
        // nfield and returns the position to continue from. The first three fields are parsed with
        // getValue as red, green and blue.
        ind = owner.GetNextCSVField(varclip,nfield,ind);
        int rr = owner.getValue(nfield.toString());
        ind = owner.GetNextCSVField(varclip,nfield,ind);
        int gg = owner.getValue(nfield.toString());
        ind = owner.GetNextCSVField(varclip,nfield,ind);
        int bb = owner.getValue(nfield.toString());
        owner.vartab.SetVarColor(theline,rr,gg,bb);
        // The fourth field is the flag string. Each character sets one operation flag, and any
        // character other than '0' counts as set. The field needs at least as many characters as
        // the current operation count.
        ind = owner.GetNextCSVField(varclip,nfield,ind);
        for (i = 0;i<owner.csvtab.GetNOFOP();i++) owner.vartab.SetVar(i,theline,(nfield.charAt(i)!='0')?true:false);
        SetUpAndDown();
        MyRepaint();
        if (owner.precgraph.thecont.variantshown != -1) {
                    owner.hadtoberepainted = true;
                    owner.precgraph.repaint();
        }
        owner.wortab.InvalidateAll();
        owner.wsgraph.thecont.repaint();
        owner.wsgraph.thedetail.repaint();
        return;
    }//GEN-LAST:event_jButtonPasteActionPerformed

    /**
     * Stores the selected variant's color and flags as text in varclip for a later Paste.
     */
    private void jButtonCopyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCopyActionPerformed
        int theline = myvartable.getSelectedRow();
        if (theline < 0 || theline >= owner.vartab.GetNofVar()) {
            owner.SetFooter("No variant selected.",1);
            return;
        }
        // Clears the previous clipboard so it holds only this variant.
        varclip.setLength(0);
        clipin = true;
        varclip.append(owner.vartab.colorvar[theline].getRed()+","+owner.vartab.colorvar[theline].getGreen()+","+owner.vartab.colorvar[theline].getBlue()+",");
        // One value per operation is appended with no separators, so all the flags form a single
        // field.
        for (int i = 0;i<owner.csvtab.GetNOFOP();i++) varclip.append(owner.vartab.GetVar(i,theline));
        varclip.append(",");
    }//GEN-LAST:event_jButtonCopyActionPerformed

    /**
     * Rescales every percent so that the sum becomes 100.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        int i;
        double thetotperc=0;
        for (i = 0;i<owner.vartab.GetNofVar();i++) thetotperc+=owner.vartab.percents[i];
        // A zero sum is guarded, which avoids division by zero. In that case no undo entry is
        // recorded and only a footer message appears.
        if (thetotperc > 0) {
            owner.ODUndo.AddUndoChangeVariantPercents();
            // Each percent is multiplied by 100 over the sum. For example, 30 and 50 give a sum of
            // 80 and a factor of 1.25, so they become 37.5 and 62.5.
            for (i = 0;i<owner.vartab.GetNofVar();i++) owner.vartab.percents[i]*=(100/thetotperc);
            SetUpAndDown();
            MyRepaint();
            if (owner.precgraph.thecont.variantshown != -1) {
                    owner.hadtoberepainted = true;
                    owner.precgraph.repaint();
            }
            owner.wortab.InvalidateAll();
            owner.wsgraph.thecont.repaint();
            owner.wsgraph.thedetail.repaint();
        } else owner.SetFooter("No percents defined.",1);
        

    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Sets every variant to an equal share of 100. An undo entry is recorded first,
     * unconditionally.
     */
    private void jButtonNormActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNormActionPerformed
        owner.ODUndo.AddUndoChangeVariantPercents();
        // The share is computed in float. For example, 3 variants get 33.333332 each, and their
        // sum of about 99.999996 stays inside the 99.99 to 100.01 band. With zero variants the
        // loop does not run, so the infinite quotient is never stored.
        float thenewval = (float)100/(float)owner.vartab.GetNofVar();
        for (int i = 0;i<owner.vartab.GetNofVar();i++) owner.vartab.percents[i]=thenewval;
        SetUpAndDown();
        MyRepaint();
        if (owner.precgraph.thecont.variantshown != -1) {
                    owner.hadtoberepainted = true;
                    owner.precgraph.repaint();
        }
        owner.wortab.InvalidateAll();
        owner.wsgraph.thecont.repaint();
        owner.wsgraph.thedetail.repaint();
        
    }//GEN-LAST:event_jButtonNormActionPerformed
    /**
     * Opens a modal color chooser preset to the swatch color. Only the swatch changes here; Apply
     * copies the swatch into vartab.
     */
    private void ChangeColor(MouseEvent evt) {       
        final JColorChooser colorChooser = new JColorChooser();
        // Set up the ok button listener for the color chooser
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                returncol = colorChooser.getColor();
            }
        };
        // The OK listener stores the choice in returncol. A null cancel listener leaves returncol
        // untouched on cancel.
        JDialog dialog = JColorChooser.createDialog(jPanelColor, "Pick a Color", true, colorChooser, okListener, null);
        colorChooser.setColor(jPanelColor.getBackground()); // Set default color
        // Resetting before showing keeps a color from an earlier pick from being reapplied on
        // cancel.
        returncol = null;
        // The dialog is modal, so this call blocks until the chooser closes, and the check below
        // sees the final result.
        dialog.show();
        if (returncol != null) jPanelColor.setBackground(returncol);
    }
    /**
     * Writes the edit row's name, percent and swatch color into the selected variant.
     */
    private void jButtonApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        // Name and percent are validated by the owner first. If either fails, nothing changes and
        // no undo entry is written.
        if (!owner.checkString(jTextName.getText())) return;
        if (!owner.checkValueDouble(jTextPercent.getText())) return;
        int theline=myvartable.getSelectedRow();
        if (theline < 0 || theline >= owner.vartab.GetNofVar()) {
            owner.SetFooter("No variant to apply",1);
            return;
        }
        // The undo record captures the row, old name, old percent and old red, green and blue
        // before anything changes.
        owner.ODUndo.AddUndoChangeVariant(""+theline+","+owner.vartab.GetVarName(theline)+","+owner.vartab.percents[theline]+","+owner.vartab.colorvar[theline].getRed()+","+owner.vartab.colorvar[theline].getGreen()+","+owner.vartab.colorvar[theline].getBlue()+",");
        owner.vartab.SetVarName(theline,jTextName.getText());
        // The parsed double is narrowed to float when stored.
        owner.vartab.percents[theline]=(float)owner.getValueDouble(jTextPercent.getText());
        // The swatch holds the stored color unless the chooser changed it since the row was
        // selected.
        owner.vartab.colorvar[theline]=jPanelColor.getBackground();
        SetUpAndDown();
        MyRepaint();
        if (owner.precgraph.thecont.variantshown != -1) {
                    owner.hadtoberepainted = true;
                    owner.precgraph.repaint();
        }
        owner.wortab.InvalidateAll();
        owner.wsgraph.thecont.repaint();
        owner.wsgraph.thedetail.repaint();
        // The variant texts are refreshed because the name may have changed.
        owner.wsgraph.SetVarText();
        owner.precgraph.SetVarText();
    }//GEN-LAST:event_jButtonApplyActionPerformed

    /**
     * Reverts the last recorded operation through the owner's undo stack, then refreshes this
     * dialog and the owner's views from the restored data.
     */
    private void jButtonUndoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonUndoActionPerformed
        owner.ODUndo.DoUndo();
        SetUpAndDown();
        MyRepaint();
        if (owner.precgraph.thecont.variantshown != -1) {
                    owner.hadtoberepainted = true;
                    owner.precgraph.repaint();
        }
        owner.wortab.InvalidateAll();
        owner.wsgraph.thecont.repaint();
        owner.wsgraph.thedetail.repaint();
        
        
    }//GEN-LAST:event_jButtonUndoActionPerformed

    /**
     * Closes the dialog, after confirmation if the percents do not sum to about 100.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        double totpercent=0;
        for (int i = 0;i<owner.vartab.GetNofVar();i++) totpercent+=owner.vartab.percents[i];
        tmpstr = totpercent+"";
        // With no row selected, the graphs stop showing a variant and the owner's variant button
        // is switched off before closing.
        if (myvartable.getSelectedRow() == -1) {
            owner.precgraph.thecont.variantshown = -1;
            owner.hadtoberepainted = true;
            owner.precgraph.repaint();    
            owner.wortab.InvalidateAll();
            owner.wsgraph.SetVarText();
            owner.precgraph.SetVarText();
            owner.wsgraph.thecont.repaint();
            owner.wsgraph.thedetail.repaint();
            owner.SetVariantButton(false);
        }
        // Uses the same 99.99 to 100.01 band as SetUpAndDown. Outside it, a modal yes/no dialog
        // decides: return status 1 closes, and anything else leaves this dialog open.
        if (totpercent<99.99 || totpercent >100.01) {
            YesNoDialog mydial = new YesNoDialog( owner, true,"Unexpected sum of percents.","Proceed anyway ?",false);
            if (mydial.getReturnStatus() == 1) closeDialog(null);
            return;            
        } else {
            closeDialog(null);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Deletes the selected variant after recording everything needed to restore it.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
    // Uses the same conditions that enable the delete button, so the last variant is refused.
    if (myvartable.getSelectedRow() < 0 || owner.vartab.GetNofVar() <= 1 || myvartable.getSelectedRow() >= owner.vartab.GetNofVar()) {
            owner.SetFooter("You could not delete last variant.",1);
            return;
    }
    StringBuffer tmpundo = new StringBuffer();
    int theline=myvartable.getSelectedRow();
    // The undo record starts with 2, then holds the row, name, percent, red, green and blue, and
    // the flags as '1' and '0' characters. It is written before HandleDeleteVariant because the
    // values are gone afterwards.
    tmpundo.append("2,"+theline+","+owner.vartab.GetVarName(theline)+","+owner.vartab.percents[theline]+","+owner.vartab.colorvar[theline].getRed()+","+owner.vartab.colorvar[theline].getGreen()+","+owner.vartab.colorvar[theline].getBlue()+",");
    for (int i = 0;i<owner.csvtab.GetNOFOP();i++) tmpundo.append((owner.vartab.GetVarBool(i,myvartable.getSelectedRow()))?'1':'0');
    tmpundo.append(",");
    owner.ODUndo.AddUndoAddInsDelVariant(tmpundo.toString());
    owner.vartab.HandleDeleteVariant(myvartable.getSelectedRow());
    // Marks the project as modified.
    owner.ischanged = true;
    if (owner.precgraph.thecont.variantshown != -1) {
                owner.hadtoberepainted = true;
                owner.precgraph.repaint();
    }
    SetUpAndDown();
    MyRepaint();
    owner.wortab.InvalidateAll();
    owner.wsgraph.thecont.repaint();
    owner.wsgraph.thedetail.repaint();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Inserts a new variant at the selected row. There is no guard here; the button is only
     * enabled by SetUpAndDown while a valid row is selected.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    owner.ischanged = true;
    owner.vartab.InsertOneVariant(myvartable.getSelectedRow());
    // The undo record, code 1 with the row, is written after the insert. The add and delete
    // handlers write theirs before the change.
    owner.ODUndo.AddUndoAddInsDelVariant("1,"+myvartable.getSelectedRow()+",");
    if (owner.precgraph.thecont.variantshown != -1) {
                owner.hadtoberepainted = true;
                owner.precgraph.repaint();
    }
    SetUpAndDown();
    MyRepaint();
    owner.wortab.InvalidateAll();
    owner.wsgraph.thecont.repaint();
    owner.wsgraph.thedetail.repaint();
    }//GEN-LAST:event_jButton2ActionPerformed

        /**
         * Shrinks column 0 by one pixel and restores it. The column-model changes make the table
         * lay out and repaint its rows from the current vartab data, and the net width is
         * unchanged.
         */
        void MyRepaint() {
            TableColumn column = null;
            column = myvartable.getColumnModel().getColumn(0);
            int val=column.getPreferredWidth();
            column.setPreferredWidth(val-1);
            column.setPreferredWidth(val);
        }
    
    /**
     * The undo record, code 0 with the variant count before the add, is written before
     * HandleAddOneVariant runs.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    owner.ODUndo.AddUndoAddInsDelVariant("0,"+owner.vartab.GetNofVar()+",");
    owner.vartab.HandleAddOneVariant();
    owner.ischanged = true;
    owner.SetFooter("Add one variant.",0);
    if (owner.precgraph.thecont.variantshown != -1) {
                owner.hadtoberepainted = true;
                owner.precgraph.repaint();
    }
    SetUpAndDown();
    MyRepaint();
    owner.wortab.InvalidateAll();
    owner.wsgraph.thecont.repaint();
    owner.wsgraph.thedetail.repaint();
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hides and disposes the dialog, then calls csvtab.InvalidateAllTimes. This runs on every
        // close, whether from the Close button or the window's close control.
        setVisible(false);
        dispose();
        owner.csvtab.InvalidateAllTimes();
    }//GEN-LAST:event_closeDialog
    
    /**
    * @param args the command line arguments
    */
    
    public static void main(String args[]) {
        new ChangeVariant(new JFrame(), true).show();
    }
    
}
