/*
 * Lets the user set the maximum peak time as a percentage added on top of cycle time and applies
 * it to every workstation of the owning MainProjectFrame. The field opens with the owner's
 * orgdefaultmaxpt. Apply checks the text with the owner's checkValueDouble and range-checks it. It
 * then records an undo step, rewrites each station's max peak time and refreshes the graph. Close
 * stores a valid percentage as the new default without touching any station, then disposes the
 * dialog.
 */
package unnamed;

public class SetMaxPeak extends javax.swing.JDialog {
    
    /**
     * Always the parent frame cast in the constructor; every read and write of the percentage and
     * the station data goes through it.
     */
    MainProjectFrame owner;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField jTextFieldPerc;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel4;
    
    /** Creates new form SetMaxPeak */
    public SetMaxPeak(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        pack();
        // The parent must be a MainProjectFrame; for any other frame the cast throws
        // ClassCastException.
        owner=(MainProjectFrame)parent;
        // Places the dialog 40 pixels right of and below the parent's corner. The later resize
        // keeps that corner, so a parent at (100, 50) gives a 305x165 dialog at (140, 90).
        java.awt.Rectangle rect = parent.getBounds();
        rect.translate(40, 40);
        setBounds(rect);
        
        resize(305, 165);
        
        // Prefills the field with the current default; 25.0 shows as "25.0".
        jTextFieldPerc.setText(""+owner.orgdefaultmaxpt);
    }
    
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldPerc = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();

        getContentPane().setLayout(null);

        setTitle("Edit Max Peak Time");
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        jLabel1.setPreferredSize(new java.awt.Dimension(80, 16));
        jLabel1.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel1.setText("Set Max Peak Time as a percentage of Cycle");
        jLabel1.setForeground(java.awt.Color.black);
        jLabel1.setHorizontalAlignment(2);
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 14));
        jLabel1.setMaximumSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(5, 5, 300, 20);

        jLabel2.setPreferredSize(new java.awt.Dimension(80, 16));
        jLabel2.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel2.setText("Time");
        jLabel2.setForeground(java.awt.Color.black);
        jLabel2.setHorizontalAlignment(2);
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 14));
        jLabel2.setMaximumSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel2);
        jLabel2.setBounds(5, 30, 300, 20);

        jLabel3.setPreferredSize(new java.awt.Dimension(80, 16));
        jLabel3.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel3.setText("%");
        jLabel3.setForeground(java.awt.Color.black);
        jLabel3.setHorizontalAlignment(2);
        jLabel3.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel3.setMaximumSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel3);
        jLabel3.setBounds(225, 60, 100, 20);

        jTextFieldPerc.setHorizontalAlignment(0);
        getContentPane().add(jTextFieldPerc);
        jTextFieldPerc.setBounds(140, 60, 70, 20);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton1.setPreferredSize(new java.awt.Dimension(89, 30));
        jButton1.setMaximumSize(new java.awt.Dimension(89, 30));
        jButton1.setText("Apply");
        jButton1.setMinimumSize(new java.awt.Dimension(89, 30));
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(180, 105, 110, 25);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton2.setPreferredSize(new java.awt.Dimension(89, 30));
        jButton2.setMaximumSize(new java.awt.Dimension(89, 30));
        jButton2.setText("Close");
        jButton2.setMinimumSize(new java.awt.Dimension(89, 30));
        jButton2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2);
        jButton2.setBounds(5, 105, 110, 25);

        jLabel4.setPreferredSize(new java.awt.Dimension(80, 16));
        jLabel4.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel4.setText("Percentage");
        jLabel4.setForeground(java.awt.Color.black);
        jLabel4.setHorizontalAlignment(2);
        jLabel4.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel4.setMaximumSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel4);
        jLabel4.setBounds(55, 60, 100, 20);

    }
    //GEN-END:initComponents
    
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        
        // If checkValueDouble rejects the text, this method changes nothing and shows no message
        // of its own.
        if (owner.checkValueDouble(jTextFieldPerc.getText())) {
            double thenewval = owner.getValueDouble(jTextFieldPerc.getText());
            
            // The accepted range is 0.0 up to but not including 500.0; 500.0 itself opens the
            // error dialog.
            if (thenewval < 500.0 && thenewval >= 0.0) {
                owner.orgdefaultmaxpt = thenewval;
                
                // Recorded before the loop below changes any station.
                owner.ODUndo.AddUndoChangeWSTime();
                
                for (int i = 0; i < owner.wortab.GetNOFWS(); i++) {
                    // Max peak time is cycle time * (100 + percent) / 100, truncated to int. Cycle
                    // 60 with 25 % gives 75; cycle 61 with 10 % gives 67.1, stored as 67.
                    owner.wortab.SetStationMaxPeakTime(i,
                            (int) (owner.wortab.GetCycleTime(i) * (100.00 + thenewval) * 0.01));
                    // Each station is marked invalid right after its time changes.
                    owner.wortab.SetInvalidate(i, true);
                }
                
                owner.wsgraph.SetDownLabels();
                // Runs once, after every station is updated, so the overall maximum is taken from
                // the new values.
                owner.wortab.SetMaxMaxPeakTime();
                owner.wsgraph.repaint();
                owner.SetFooter("Change Max Peak Time to " + thenewval + " % of cycle time.", 0);
                // Marks the project as modified.
                owner.ischanged = true;
            } else {
                // The dialog stays open after this error so the value can be corrected.
                new jErrorDialog(owner, true, "Error", "Must be greater than 0.0% and lesser than 500.0 %").show();
            }
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
    {//GEN-HEADEREND:event_jButton2ActionPerformed
        // Close parses the field too. A valid in-range value becomes the new default, while
        // station times, undo and the graph are left as they are.
        if (owner.checkValueDouble(jTextFieldPerc.getText())) {
            double thenewval = owner.getValueDouble(jTextFieldPerc.getText());
            
            if (thenewval < 500.0 && thenewval >= 0.0) {
                owner.orgdefaultmaxpt = thenewval;
            } else {
                // After this error the dialog still closes below, keeping the old default.
                new jErrorDialog(owner, true, "Error", "Must be greater than 0.0% and lesser than 500.0 %").show();
            }
        }
        
        // Reached on every path, whether the value was valid or not.
        closeDialog(null);
    }//GEN-LAST:event_jButton2ActionPerformed
    
    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        // Serves both the window close box, which passes an event, and the Close button, which
        // passes null; evt is never read.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new SetMaxPeak(new javax.swing.JFrame(), true).show();
    }
    
}
