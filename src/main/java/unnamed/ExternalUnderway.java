/*
 * Shows a small dialog with a label and a Cancel button while a background thread, started by the
 * constructor, polls the volatile flag ask2close every 500 ms. CloseWindow only sets that flag,
 * and the Cancel button, the window close box and any outside caller all use it. Once the thread
 * sees the flag, it leaves its loop and hides and disposes the dialog itself. The thread starts
 * before the caller calls show(), so a modal show() can be ended from another thread through
 * CloseWindow.
 */
package unnamed;

public class ExternalUnderway extends javax.swing.JDialog implements Runnable {

    /** Creates new form  */
    public ExternalUnderway(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The thread runs this dialog's run(); it is created after initComponents so the loop
        // never sees a half-built dialog.
        mythread=new Thread(this);
        mythread.start();
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        Cancel = new javax.swing.JButton();

        getContentPane().setLayout(null);

        // The close box must not dispose directly; formWindowClosing only raises the flag and the
        // poll thread does the hiding.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("External Program Underway");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("External Program Underway");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(10, 10, 270, 20);

        Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        Cancel.setText("Cancel");
        Cancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        Cancel.setMaximumSize(new java.awt.Dimension(100, 24));
        Cancel.setMinimumSize(new java.awt.Dimension(100, 24));
        Cancel.setPreferredSize(new java.awt.Dimension(100, 22));
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        getContentPane().add(Cancel);
        Cancel.setBounds(90, 40, 100, 30);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the fixed 294 by 107 window, e.g. on a 1024 by 768 screen it lands at
        // x=(1024-294)/2=365, y=(768-107)/2=330.
        setBounds((screenSize.width-294)/2, (screenSize.height-107)/2, 294, 107);
    }//GEN-END:initComponents

    /** Closes the dialog */
    final void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        CloseWindow();

    }//GEN-LAST:event_formWindowClosing

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
        CloseWindow();
    }//GEN-LAST:event_CancelActionPerformed

    public void CloseWindow() {
        // The dialog goes away at the next poll, so up to about 500 ms after this call.
        ask2close=true;
    }
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Being modal, show() blocks until the poll thread disposes the dialog, and only then does
        // the program exit.
        new ExternalUnderway(new javax.swing.JFrame(), true).show();
        System.exit(0);
    }


    // Variables declaration - do not modify
    private javax.swing.JButton Cancel;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration
    public  Thread mythread;
    /**
     * volatile so a write from the event thread or another caller is seen by the polling thread.
     */
    public  volatile boolean ask2close=false;

    public void run() {
        try {
            while (!ask2close)
                mythread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the dialog is still hidden and disposed below.
            e.printStackTrace();
        }
        hide();
        dispose();
    }
}
