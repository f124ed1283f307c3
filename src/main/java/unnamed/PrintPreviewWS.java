/*
 * Shows a modal print preview of one workstation graph, lets the user step through the
 * workstations, and records whether to print the current one or all of them. The selected station
 * lives in owner.wsgraph.SelectedStation, where -1 means none. Previous and Next change it through
 * ChangeWSSelect on owner.wsgraph.thecont, then have owner.wsgraph.thedetail prepare the graph
 * into this preview's graph2D, refresh the number and name fields and repaint. The constructor
 * shows the dialog itself, so for a modal dialog it returns only after closing, when the caller
 * reads mustprint or mustprintall; Cancel and closing the window leave both false.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * class to display and print the print preview if printing is activated.
 * @see MainProjectFrame
 * @see PrintPreviewContLine
 * @see PrintPreviewWS */

public class PrintPreviewWS extends JDialog {

    public MainProjectFrame owner;
    public PrintPreviewContWS thecont;
    /**
     * Print sets mustprint, and Print All sets mustprintall once confirmed; both then close the
     * dialog, so at most one of the two becomes true.
     */
    public boolean mustprint, mustprintall;

    /** Creates the workstation print preview dialog */
    public PrintPreviewWS(MainProjectFrame parent, boolean modal) {
        super(parent, modal);
        owner = parent;
        initComponents();
        Rectangle rect = new Rectangle();
        rect = parent.getBounds();
        rect.translate(40, 40);
        this.setBounds(rect);
        mustprint = false;
        mustprintall = false;
        // Same size rule as the line preview: half the detail print size plus its offset, doubled,
        // so printheight 600 with ydecal 20 gives (300 + 20) * 2 = 640 pixels.
        int grw = (owner.wsgraph.thedetail.printwidth >> 1) +
                owner.wsgraph.thedetail.xdecal;
        int grh = (owner.wsgraph.thedetail.printheight >> 1) +
                owner.wsgraph.thedetail.ydecal;
        // initialize a new PrintPreviewContWS
        grw *= 2;
        grh *= 2;
        thecont = new PrintPreviewContWS(grw, grh, owner);
        jScrollPanePrev.setViewportView(this.thecont);
        pack();

        //resize
        rect = this.getBounds();
        rect.width += 20;
        // The packed dialog is halved in height and widened by 20 pixels, so the preview is seen
        // through the scroll pane rather than in full.
        rect.height = rect.height >> 1;
        this.setBounds(rect);
        // Previous is disabled when the first station or no station is selected, as there is
        // nothing before it.
        if ((owner.wsgraph.SelectedStation == 0) || (owner.wsgraph.SelectedStation == -1)) {
            jButton3.setEnabled(false);
        }
        // Next is disabled on the last station or when there are no stations. With stations
        // present and none selected it stays enabled, and pressing it selects index 0, since -1 +
        // 1 = 0.
        if (owner.wsgraph.SelectedStation == owner.wortab.GetNOFWS() - 1 ||
                owner.wortab.GetNOFWS() == 0) {
            jButton5.setEnabled(false);
        }
        // With no stations neither print button starts enabled, though SetControlsValue, called
        // next, sets both again from whether a station is selected.
        if (owner.wortab.GetNOFWS() == 0) {
            jButton6.setEnabled(false);
            jButton7.setEnabled(false);
        }
        SetControlsValue();
        this.show();
    }

    /**
     * Fills the read-only fields from the current selection and enables Print and Print All only
     * while a station is selected. The number shown is one-based, so SelectedStation 2 appears as
     * 3, and the name is looked up in owner.wortab by the zero-based index; with no selection both
     * fields are emptied.
     */
    void SetControlsValue() {
        // sets the values of the Dialog's controls

        if (owner.wsgraph.SelectedStation == -1) {
            jTextFieldNum.setText("");
            jTextFieldName.setText("");
        } else {
            jTextFieldNum.setText("" + (owner.wsgraph.SelectedStation + 1));
            jTextFieldName.setText("" +
                    owner.wortab.GetStationName(
                    owner.wsgraph.SelectedStation));
        }
        jButton6.setEnabled(owner.wsgraph.SelectedStation != -1);
        jButton7.setEnabled(owner.wsgraph.SelectedStation != -1);
    }

    /**
     * Builds the dialog with a top panel holding the station number and name and a bottom bar of
     * buttons, both using absolute positions instead of a layout manager; the preview scroll pane
     * fills the center.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextFieldName = new JTextField();
        jTextFieldNum = new JTextField();
        jScrollPanePrev = new JScrollPane();

        setTitle("Print Preview");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // With a null layout each button is placed by setBounds: Cancel at x 10, Previous at 140,
        // Next at 270, Print at 400 and Print All at 530, each 120 wide with 10-pixel gaps, so
        // their order on screen comes from these x values rather than from the add order.
        jPanel1.setLayout(null);

        jPanel1.setMaximumSize(new Dimension(2147483647, 40));
        jPanel1.setMinimumSize(new Dimension(270, 40));
        jPanel1.setPreferredSize(new Dimension(270, 40));
        jButton3.setIcon(new ImageIcon(getClass().getResource("/Gifs/left.gif")));
        jButton3.setText("Previous");
        jButton3.setMaximumSize(new Dimension(120, 33));
        jButton3.setMinimumSize(new Dimension(120, 33));
        jButton3.setName("Cancel");
        jButton3.setPreferredSize(new Dimension(120, 33));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);
        jButton3.setBounds(140, 5, 120, 30);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton4.setText("Cancel");
        jButton4.setMaximumSize(new Dimension(120, 33));
        jButton4.setMinimumSize(new Dimension(120, 33));
        jButton4.setName("Cancel");
        jButton4.setPreferredSize(new Dimension(120, 33));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton4);
        jButton4.setBounds(10, 5, 120, 30);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/Gifs/right.gif")));
        jButton5.setText("Next");
        jButton5.setMaximumSize(new Dimension(120, 33));
        jButton5.setMinimumSize(new Dimension(120, 33));
        jButton5.setPreferredSize(new Dimension(120, 33));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton5);
        jButton5.setBounds(270, 5, 120, 30);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/Gifs/print.gif")));
        jButton6.setText("Print");
        jButton6.setMaximumSize(new Dimension(120, 33));
        jButton6.setMinimumSize(new Dimension(120, 33));
        jButton6.setPreferredSize(new Dimension(120, 33));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton6);
        jButton6.setBounds(400, 5, 120, 30);

        jButton7.setIcon(new ImageIcon(getClass().getResource("/Gifs/print.gif")));
        jButton7.setText("Print All");
        jButton7.setMaximumSize(new Dimension(120, 33));
        jButton7.setMinimumSize(new Dimension(120, 33));
        jButton7.setPreferredSize(new Dimension(120, 33));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton7);
        jButton7.setBounds(530, 5, 120, 30);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        getContentPane().add(jPanel5, BorderLayout.EAST);

        getContentPane().add(jPanel6, BorderLayout.WEST);

        // The top row is also placed absolutely: the number label at x 15, its field at 140, the
        // name label at 200 and the name field at 240, 300 pixels wide.
        jPanel7.setLayout(null);

        jPanel7.setMaximumSize(new Dimension(32767, 30));
        jPanel7.setMinimumSize(new Dimension(10, 30));
        jPanel7.setPreferredSize(new Dimension(10, 30));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel1.setForeground(Color.black);
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Name");
        jLabel1.setMaximumSize(new Dimension(80, 16));
        jLabel1.setMinimumSize(new Dimension(80, 16));
        jLabel1.setPreferredSize(new Dimension(80, 16));
        jPanel7.add(jLabel1);
        jLabel1.setBounds(200, 5, 50, 20);

        jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel2.setForeground(Color.black);
        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Workstation Number");
        jLabel2.setMaximumSize(new Dimension(80, 16));
        jLabel2.setMinimumSize(new Dimension(80, 16));
        jLabel2.setPreferredSize(new Dimension(80, 16));
        jPanel7.add(jLabel2);
        jLabel2.setBounds(15, 5, 125, 20);

        jTextFieldName.setEditable(false);
        jTextFieldName.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel7.add(jTextFieldName);
        jTextFieldName.setBounds(240, 5, 300, 20);

        jTextFieldNum.setEditable(false);
        jTextFieldNum.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel7.add(jTextFieldNum);
        jTextFieldNum.setBounds(140, 5, 45, 20);

        getContentPane().add(jPanel7, BorderLayout.NORTH);

        getContentPane().add(jScrollPanePrev, BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Asks for confirmation before printing every workstation. The dialog closes whatever the
     * answer, so declining ends the same way as Cancel, with both flags false.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        YesNoDialog mydial = new YesNoDialog(owner, true,
                "Are you sure to print all workstations ?",
                "Confirmation", false);

        // 1 means the user confirmed
        if (mydial.getReturnStatus() == 1) {
            mustprintall = true;
        }

        closeDialog(null);
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Moves the selection one station back, redraws the preview for it and updates the buttons and
     * fields. The checks below read SelectedStation after ChangeWSSelect, relying on that call to
     * have stored the new index. Next is re-enabled unconditionally because a station now follows
     * the selected one.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        owner.wsgraph.thecont.ChangeWSSelect(owner.wsgraph.SelectedStation - 1);
        owner.wsgraph.thedetail.PrepareGraph2Print(thecont.graph2D, 1.0);
        if (owner.wsgraph.SelectedStation == 0) {
            jButton3.setEnabled(false);
        }
        jButton5.setEnabled(true);
        SetControlsValue();
        thecont.repaint();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Moves one station forward. With 5 stations, stepping from index 3 to 4 reaches GetNOFWS() -
     * 1, so Next is disabled, while Previous is enabled because 4 > 0; stepping from -1 to 0
     * leaves Previous disabled.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        owner.wsgraph.thecont.ChangeWSSelect(owner.wsgraph.SelectedStation + 1);
        owner.wsgraph.thedetail.PrepareGraph2Print(thecont.graph2D, 1.0);
        if (owner.wsgraph.SelectedStation == owner.wortab.GetNOFWS() - 1) {
            jButton5.setEnabled(false);
        }
        jButton3.setEnabled(owner.wsgraph.SelectedStation > 0);
        SetControlsValue();
        thecont.repaint();
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Closes without setting either flag.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Requests printing of the station currently shown.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        mustprint = true;
        closeDialog(null);
    }//GEN-LAST:event_jButton6ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        mustprint = true;
        closeDialog(null);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton1ActionPerformed

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        // Hiding and disposing the dialog releases its window and lets the blocking show() in the
        // constructor return; the event argument is ignored.
        setVisible(false);
        dispose();
    }

    //GEN-BEGIN:variables
    private JTextField jTextFieldName;
    private JLabel jLabel1;
    private JButton jButton7;
    private JLabel jLabel2;
    private JPanel jPanel5;
    private JButton jButton3;
    private JButton jButton6;
    private JButton jButton5;
    private JTextField jTextFieldNum;
    private JScrollPane jScrollPanePrev;
    private JPanel jPanel7;
    private JPanel jPanel1;
    private JButton jButton4;
    private JPanel jPanel6;
    //GEN-END:variables

}
