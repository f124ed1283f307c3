/*
 * Dialog for editing four pixel sizes stored on owner.superowner: operation name width, code
 * width, zoning width and position width. The constructor builds a fixed absolute-layout form,
 * offsets the dialog from its parent and loads the current values into the text fields. Apply
 * checks the fields in order with owner.checkValue and owner.getValue. Only when all four lie in
 * 30..250 does it write them back, reapply the graph's current display type and repaint the
 * precedence graph. Close and the window close box both end in closeDialog.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Preferences form used to modify the drawing sizes of the precedence graph.
 */
public class Preferences extends JDialog {

    /**
     * Set by casting the parent in the constructor, so the parent must be a MainProjectFrame or
     * the cast throws ClassCastException.
     */
    MainProjectFrame owner;

    /** Creates new form Preferences */
    public Preferences(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        pack();
        owner = (MainProjectFrame) parent;
        // Moves the dialog 40 pixels right and down from the parent's corner, then resize forces
        // 340 by 220, overriding the size pack computed.
        Rectangle rect = parent.getBounds();
        rect.translate(40, 40);
        setBounds(rect);
        resize(340, 220);

        // Each field shows the current stored value as decimal text, built by string
        // concatenation.
        jTextFieldNameSize.setText("" + owner.superowner.orgxopname);
        jTextFieldCodeSize.setText("" + owner.superowner.orgxopcode);
        jTextFieldZoningSize.setText("" + owner.superowner.sizeofzoninginpixels);
        jTextFieldPositionSize
            .setText("" + owner.superowner.sizeofpositioninpixels);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jTextFieldNameSize = new javax.swing.JTextField();
        jTextFieldCodeSize = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldZoningSize = new javax.swing.JTextField();
        jTextFieldPositionSize = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        // With a null layout every component is placed only by its setBounds call, so the
        // preferred, minimum and maximum sizes set below do not decide placement.
        getContentPane().setLayout(null);

        setTitle("Preferences");
        setResizable(false);
        addWindowListener(new PreferencesWindowListener(this));

        jPanel1.setLayout(null);

        jPanel1.setBorder(new javax.swing.border.EtchedBorder());
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel1.setText("Operation Code Width (Pixels)");
        jLabel1.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabel1.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel1.setPreferredSize(new java.awt.Dimension(80, 16));
        jPanel1.add(jLabel1);
        // Rows pair by y position, not by label number. jLabel2 (text width, y 10) sits beside
        // jTextFieldNameSize (y 8), and jLabel1 (code width, y 35) sits beside jTextFieldCodeSize
        // (y 33).
        jLabel1.setBounds(10, 35, 200, 20);

        jLabel2.setPreferredSize(new java.awt.Dimension(80, 16));
        jLabel2.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel2.setText("Operation Text Width (Pixels)");
        jLabel2.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel2.setMaximumSize(new java.awt.Dimension(80, 16));
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 10, 200, 20);

        jPanel1.add(jTextFieldNameSize);
        jTextFieldNameSize.setBounds(240, 8, 70, 20);

        jPanel1.add(jTextFieldCodeSize);
        jTextFieldCodeSize.setBounds(240, 33, 70, 20);

        jLabel4.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel4.setText("Operation Zoning Width (Pixels)");
        jLabel4.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabel4.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel4.setPreferredSize(new java.awt.Dimension(80, 16));
        jPanel1.add(jLabel4);
        jLabel4.setBounds(10, 60, 200, 20);

        jLabel5.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel5.setText("Operation Position  Width (Pixels)");
        jLabel5.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabel5.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel5.setPreferredSize(new java.awt.Dimension(80, 16));
        jPanel1.add(jLabel5);
        jLabel5.setBounds(10, 85, 200, 20);

        jPanel1.add(jTextFieldZoningSize);
        jTextFieldZoningSize.setBounds(240, 60, 70, 20);

        jPanel1.add(jTextFieldPositionSize);
        jTextFieldPositionSize.setBounds(240, 85, 70, 20);

        getContentPane().add(jPanel1);
        // The panel is 320 wide, so fields at x 240 with width 70 end at 310 and stay inside it.
        jPanel1.setBounds(5, 35, 320, 115);

        jLabel3.setPreferredSize(new java.awt.Dimension(80, 16));
        jLabel3.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel3.setText("Precedence Graph Options");
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 14));
        jLabel3.setMaximumSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel3);
        jLabel3.setBounds(10, 8, 200, 20);

        // The icon is loaded from /Gifs at the classpath root, so the image must be packaged
        // there.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/Gifs/littleok.gif")));
        jButton1.setText("Apply");
        jButton1.setMaximumSize(new java.awt.Dimension(89, 30));
        jButton1.setMinimumSize(new java.awt.Dimension(89, 30));
        jButton1.setPreferredSize(new java.awt.Dimension(89, 30));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        // Apply sits on the right at x 215 and Close on the left at x 5, both 110 by 25 at y 160.
        jButton1.setBounds(215, 160, 110, 25);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/Gifs/littleabort.gif")));
        jButton2.setText("Close");
        jButton2.setMaximumSize(new java.awt.Dimension(89, 30));
        jButton2.setMinimumSize(new java.awt.Dimension(89, 30));
        jButton2.setPreferredSize(new java.awt.Dimension(89, 30));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2);
        jButton2.setBounds(5, 160, 110, 25);
    }

    /**
     * Checks name, code, zoning and position in that order. The first value outside the range
     * shows an error and stops the chain, and a field that checkValue rejects also ends it with
     * nothing stored. Stored values change only when all four pass.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Set before any check, so it is raised on every Apply click whatever the outcome.
        owner.hadtoberepainted = true;

        int temp;
        if (owner.checkValue(jTextFieldNameSize.getText())) {
            temp = owner.getValue(jTextFieldNameSize.getText());
            // Bounds are inclusive: 30 and 250 pass, while 29 or 251 trigger the error.
            if (temp >= 30 && temp <= 250) {

                if (owner.checkValue(jTextFieldCodeSize.getText())) {
                    temp = temp = owner.getValue(jTextFieldCodeSize.getText());
                    if (temp >= 30 && temp <= 250) {
                        if (owner.checkValue(jTextFieldZoningSize.getText())) {
                            temp = owner.getValue(jTextFieldZoningSize.getText());
                            if (temp >= 30 && temp <= 250) {

                                if (owner
                                    .checkValue(jTextFieldPositionSize.getText())) {
                                    temp = owner
                                        .getValue(jTextFieldPositionSize.getText());
                                    if (temp >= 30 && temp <= 250) {

                                        // Values are parsed again from the fields because temp
                                        // holds only the last value checked.
                                        owner.superowner.orgxopname = owner
                                            .getValue(jTextFieldNameSize.getText());
                                        owner.superowner.orgxopcode = owner
                                            .getValue(jTextFieldCodeSize.getText());
                                        owner.superowner.sizeofzoninginpixels = owner
                                            .getValue(jTextFieldZoningSize.getText());
                                        owner.superowner.sizeofpositioninpixels = owner
                                            .getValue(jTextFieldPositionSize
                                                .getText());
                                        // Passes the graph's current selectedtypeofaff back to
                                        // SetSelectedTypeOfAff so that setter runs again with the
                                        // new sizes before the repaint.
                                        owner.precgraph.thecont
                                            .SetSelectedTypeOfAff(owner.precgraph.thecont.selectedtypeofaff);
                                        owner.precgraph.repaint();
                                    } else {
                                        // Each error names the failing field and the 30..250
                                        // bounds. The stored sizes stay as they were.
                                        jErrorDialog dlg = new jErrorDialog(owner,
                                            true, "Error",
                                            "Size of position must be between 30 and 250");
                                        dlg.show();
                                    }
                                }
                            } else {
                                jErrorDialog dlg = new jErrorDialog(owner, true,
                                    "Error", "Size of zoning must be between 30 and 250");
                                dlg.show();
                            }

                        }

                    } else {
                        jErrorDialog dlg = new jErrorDialog(owner, true, "Error",
                            "Size of code must be between 30 and 250");
                        dlg.show();
                    }
                }

            } else {
                jErrorDialog dlg = new jErrorDialog(owner, true, "Error",
                    "Size of name must be between 30 and 250");
                dlg.show();
            }
        }

    }

    /**
     * Closing keeps earlier applied values and drops any unapplied edits in the fields.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        closeDialog(null);
    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new Preferences(new javax.swing.JFrame(), true).show();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextFieldCodeSize;
    private javax.swing.JTextField jTextFieldNameSize;
    private javax.swing.JTextField jTextFieldPositionSize;
    private javax.swing.JTextField jTextFieldZoningSize;
    // End of variables declaration
}
