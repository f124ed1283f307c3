/*
 * Collects a licence string through a modal dialog shown over a ServerStatusDialog. On
 * construction it asks the owner to open its web page and clears the owner's thefinalmessage to
 * null. The user reads or copies the address from the text field and pastes the licence into the
 * text area. Ok stays disabled until the area holds more than five characters; pressing it strips
 * whitespace, stores the text in the owner's thefinalmessage and closes. Cancel and the window's
 * close box only close, so thefinalmessage remains null.
 */
package ServerAccess;

import javax.swing.JDialog;

public class HttpAuth extends JDialog
{
    /**
     * Parent dialog that opens the browser and receives the pasted licence through its
     * thefinalmessage field.
     */
    ServerStatusDialog owner;

    //opens the browser through the parent and waits for the pasted licence
    public HttpAuth(JDialog parent, boolean modal)
    {
        // initComponents runs before the owner is used; the parent must be a ServerStatusDialog,
        // or the cast below throws ClassCastException.
        super(parent, modal);
        initComponents();
        this.owner = (ServerStatusDialog)parent;
        owner.OpenWeb();
        // Reset after OpenWeb so that any earlier value is gone and only a press of Ok can fill it
        // again.
        owner.thefinalmessage = null;
        // Focus goes to the paste area so the licence can be pasted straight away.
        jTextArea.requestFocus();
    }  
    
    /**
     * Puts the address in the header's editable field so the user can copy it when the browser
     * does not open by itself.
     */
    public void SetWebText(String newtext)
    {
        WEBAddr.setText(newtext);
    }  

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        WEBAddr = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jButtonCancel = new javax.swing.JButton();
        jButtonPing11 = new javax.swing.JButton();
        jPanel12 = new javax.swing.JPanel();
        jButtonHelp = new javax.swing.JButton();
        
        // Closing by the window button also reaches CloseWindow, through the listener added below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Paste your licence");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Line wrap lets a long single-line licence show without horizontal scrolling; any line
        // breaks it gains from pasting are removed on Ok.
        jTextArea.setLineWrap(true);
        jTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        jScrollPane1.setViewportView(jTextArea);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.add(jPanel7, java.awt.BorderLayout.WEST);

        // Four rows, filled in order: two instruction labels, the address field and the bold paste
        // prompt.
        jPanel8.setLayout(new java.awt.GridLayout(4, 0));

        jLabel1.setText("Use your web browser to authenticate to the server.");
        jPanel8.add(jLabel1);

        jLabel2.setText("If your browser does not open automatically, use the following address :");
        jPanel8.add(jLabel2);

        jPanel8.add(WEBAddr);

        jLabel3.setFont(new java.awt.Font("MS Sans Serif", 1, 11));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Paste your licence below");
        jPanel8.add(jLabel3);

        jPanel2.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel9, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel1.add(jPanel4, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel5, java.awt.BorderLayout.WEST);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel6.setBackground(new java.awt.Color(184, 184, 184));
        jPanel6.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(224, 224, 224), new java.awt.Color(224, 224, 224), null, null));
        jButtonCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonCancel.setMaximumSize(new java.awt.Dimension(120, 26));
        jButtonCancel.setMinimumSize(new java.awt.Dimension(120, 26));
        jButtonCancel.setPreferredSize(new java.awt.Dimension(120, 26));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jPanel6.add(jButtonCancel);

        jButtonPing11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));
        jButtonPing11.setText("Ok");
        jButtonPing11.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonPing11.setMaximumSize(new java.awt.Dimension(120, 26));
        jButtonPing11.setMinimumSize(new java.awt.Dimension(120, 26));
        jButtonPing11.setPreferredSize(new java.awt.Dimension(120, 26));
        // Starts disabled; jTextAreaKeyReleased turns it on once enough text is typed or pasted.
        jButtonPing11.setEnabled(false);
        jButtonPing11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPing11ActionPerformed(evt);
            }
        });

        jPanel6.add(jButtonPing11);

        jPanel12.setOpaque(false);
        jPanel6.add(jPanel12);

        jButtonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littlequestion.gif")));
        jButtonHelp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonHelp.setMaximumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setMinimumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setPreferredSize(new java.awt.Dimension(26, 26));
        jPanel6.add(jButtonHelp);

        getContentPane().add(jPanel6, java.awt.BorderLayout.SOUTH);

        // Centres the fixed 545 by 259 window: on a 1920 by 1080 screen it is placed at
        // x=(1920-545)/2=687 and y=(1080-259)/2=410.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-545)/2, (screenSize.height-259)/2, 545, 259);
    }

    private void jButtonPing11ActionPerformed(java.awt.event.ActionEvent evt)
    {
        owner.thefinalmessage = jTextArea.getText();

        // The four replacements remove tabs, carriage returns, line feeds and spaces anywhere in
        // the text, so " AB\nCD\t" is stored as "ABCD"; other characters are kept as pasted.
        owner.thefinalmessage = owner.thefinalmessage.replaceAll("\t","");
        owner.thefinalmessage = owner.thefinalmessage.replaceAll("\r","");
        owner.thefinalmessage = owner.thefinalmessage.replaceAll("\n","");
        owner.thefinalmessage = owner.thefinalmessage.replaceAll(" ","");
        CloseWindow(0);
    }

    final void jTextAreaKeyReleased(java.awt.event.KeyEvent evt)
    {
        // Evaluated after every key release, and the count includes whitespace that Ok later
        // strips: six spaces enable Ok and then store an empty string.
        if(jTextArea.getText().length() > 5)
            jButtonPing11.setEnabled(true);
        else jButtonPing11.setEnabled(false);
    }

    final void formWindowClosing(java.awt.event.WindowEvent evt)
    {
        // Same as Cancel: leaves thefinalmessage as the constructor set it.
        CloseWindow(0);
    }

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        CloseWindow(0);
    }
    
    /**
     * Hides and then disposes the dialog; for a modal dialog this lets the call that showed it
     * return.
     */
    public void CloseWindow(int retval)
    {
            hide();
            dispose();
    }


    /**
     * Standalone launcher: shows the dialog modally and exits the JVM once it is closed.
     */
    public static void main(String args[])
    {
        (new HttpAuth(new JDialog(), true)).show();
        System.exit(0);
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonHelp;
    private javax.swing.JButton jButtonPing11;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea;
    /**
     * Address field filled by SetWebText; it stays editable so the text can be selected and
     * copied.
     */
    private javax.swing.JTextField WEBAddr;
    // End of variables declaration//GEN-END:variables

}
