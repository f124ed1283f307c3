/*
 * Dialog for choosing which of three report sections to produce (line summary, workstation table,
 * workstation details) and for saving them as a text file or copying them to the clipboard. The
 * output comes from the parent MainProjectFrame's csvtab.GenerateReport, which gets a
 * clipboard-or-file flag and the three checkbox states. The boxes start from
 * owner.superowner.reportpref[0..2] and are written back to that array in closeDialog, so the
 * choices carry over to the next opening. SetButEnabled keeps both output buttons disabled while
 * no box is checked.
 */
package unnamed;

public class GenerateReport extends javax.swing.JDialog {

    public GenerateReport(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        java.awt.Rectangle  rect = new java.awt.Rectangle();
        // The new Rectangle is replaced by the parent's bounds; only its corner survives, because
        // the size is reset to 450 by 200 below. A parent at (100,50) gives a dialog at (120,70).
        rect=parent.getBounds();
        rect.translate(20,20);
        jButton1.requestFocus();
        this.setBounds(rect);
        this.resize(450,200);
        // The parent must be a MainProjectFrame, otherwise this cast throws ClassCastException.
        owner=(MainProjectFrame) parent;
        // All boxes start checked, so setSelected fires an item event only for a saved false. That
        // event runs SetButEnabled, so with all three prefs false both output buttons start
        // disabled.
        jCheckBoxLineSum.setSelected(owner.superowner.reportpref[0]);
        jCheckBoxWSTable.setSelected(owner.superowner.reportpref[1]);
        jCheckBoxWSDetails.setSelected(owner.superowner.reportpref[2]);

    }
    MainProjectFrame owner;
    public void SetButEnabled()
    {
        boolean    isenabled=false;
        // Non-short-circuit OR of the three boxes: true if at least one is checked.
        isenabled=jCheckBoxLineSum.isSelected()|jCheckBoxWSTable.isSelected()|jCheckBoxWSDetails.isSelected();
        NewSaveButton.setEnabled(isenabled);
        NewButtonCopy.setEnabled(isenabled);
    }



    private void initComponents() {//GEN-BEGIN:initComponents
        NewSaveButton = new javax.swing.JButton();
        NewButtonCopy = new javax.swing.JButton();
        jCheckBoxLineSum = new javax.swing.JCheckBox();
        jCheckBoxWSTable = new javax.swing.JCheckBox();
        jCheckBoxWSDetails = new javax.swing.JCheckBox();
        jButton1 = new javax.swing.JButton();
        HelpButton = new javax.swing.JButton();

        // With a null layout every component is placed only by its setBounds call below.
        getContentPane().setLayout(null);

        setTitle("Generate Line Report");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        NewSaveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/bigsave.gif")));
        NewSaveButton.setText("Save report as a Text file");
        NewSaveButton.setToolTipText("Save as a tabbed text file");
        NewSaveButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        NewSaveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NewSaveButtonActionPerformed(evt);
            }
        });

        getContentPane().add(NewSaveButton);
        NewSaveButton.setBounds(220, 60, 215, 30);

        NewButtonCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/bigcopy.gif")));
        NewButtonCopy.setText("Copy report to clipboard");
        NewButtonCopy.setToolTipText("Copy report to clipboard");
        NewButtonCopy.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        NewButtonCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NewButtonCopyActionPerformed(evt);
            }
        });

        getContentPane().add(NewButtonCopy);
        NewButtonCopy.setBounds(220, 20, 215, 30);

        // These initial checked states are overwritten by the saved preferences in the
        // constructor.
        jCheckBoxLineSum.setSelected(true);
        jCheckBoxLineSum.setText("Generate Line Summary");
        jCheckBoxLineSum.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxLineSumItemStateChanged(evt);
            }
        });

        getContentPane().add(jCheckBoxLineSum);
        jCheckBoxLineSum.setBounds(10, 10, 162, 24);

        jCheckBoxWSTable.setSelected(true);
        jCheckBoxWSTable.setText("Generate Workstation Table");
        jCheckBoxWSTable.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxWSTableItemStateChanged(evt);
            }
        });

        getContentPane().add(jCheckBoxWSTable);
        jCheckBoxWSTable.setBounds(10, 45, 184, 24);

        jCheckBoxWSDetails.setSelected(true);
        jCheckBoxWSDetails.setText("Generate Workstation Details");
        jCheckBoxWSDetails.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxWSDetailsItemStateChanged(evt);
            }
        });

        getContentPane().add(jCheckBoxWSDetails);
        jCheckBoxWSDetails.setBounds(10, 80, 192, 24);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton1.setText("Close");
        jButton1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(175, 130, 110, 30);

        HelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/question.gif")));
        HelpButton.setToolTipText("Help");
        HelpButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        HelpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HelpButtonActionPerformed(evt);
            }
        });

        getContentPane().add(HelpButton);
        HelpButton.setBounds(10, 130, 30, 30);

        // The constructor later resizes the dialog to 450 by 200, so the final size does not
        // depend on what pack computes here.
        pack();
    }//GEN-END:initComponents

    private void HelpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_HelpButtonActionPerformed
        // The help page is named by a relative path with a backslash separator, passed on as is.
        owner.ShowHelpPage("Interface\\GenerateReport.htm");
    }//GEN-LAST:event_HelpButtonActionPerformed

    private void NewSaveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NewSaveButtonActionPerformed
        // Closes only when GenerateReport returns true; on false the dialog stays open with the
        // same choices so the user can try again.
        if (owner.csvtab.GenerateReport(false,jCheckBoxLineSum.isSelected(),jCheckBoxWSTable.isSelected(),jCheckBoxWSDetails.isSelected()))
          closeDialog(null);
    }//GEN-LAST:event_NewSaveButtonActionPerformed

    private void NewButtonCopyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NewButtonCopyActionPerformed
        // The copy result is ignored and the dialog always closes.
        owner.csvtab.GenerateReport(true,jCheckBoxLineSum.isSelected(),jCheckBoxWSTable.isSelected(),jCheckBoxWSDetails.isSelected());
        closeDialog(null);
    }//GEN-LAST:event_NewButtonCopyActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jCheckBoxWSDetailsItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxWSDetailsItemStateChanged
        SetButEnabled();

    }//GEN-LAST:event_jCheckBoxWSDetailsItemStateChanged

    private void jCheckBoxWSTableItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxWSTableItemStateChanged
        SetButEnabled();

    }//GEN-LAST:event_jCheckBoxWSTableItemStateChanged

    private void jCheckBoxLineSumItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxLineSumItemStateChanged
        SetButEnabled()          ;
    }//GEN-LAST:event_jCheckBoxLineSumItemStateChanged

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        // Every closing path (Close button, close box, Copy, successful Save) ends here, so the
        // preferences are always saved. The checkbox states are still readable after dispose,
        // since dispose only frees the window's native resources.
        this.setVisible (false);
        dispose();
        owner.superowner.reportpref[0]=jCheckBoxLineSum.isSelected();
        owner.superowner.reportpref[1]=jCheckBoxWSTable.isSelected();
        owner.superowner.reportpref[2]=jCheckBoxWSDetails.isSelected();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Test entry point that opens the dialog on a new, empty frame.
        new GenerateReport(new javax.swing.JFrame(), true).show();
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton HelpButton;
    private javax.swing.JButton jButton1;
    private javax.swing.JCheckBox jCheckBoxLineSum;
    private javax.swing.JCheckBox jCheckBoxWSDetails;
    private javax.swing.JCheckBox jCheckBoxWSTable;
    private javax.swing.JButton NewButtonCopy;
    private javax.swing.JButton NewSaveButton;
    // End of variables declaration//GEN-END:variables

}
