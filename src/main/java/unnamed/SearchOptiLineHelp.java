/*
 * Shows a small dialog where the user types keywords and sends them to the local help server as a
 * search page request. The constructor builds the widgets, then reads the owning frame's galvidor
 * state to colour a status strip and decide whether Search is enabled. Both steps run again after
 * the Setup dialog returns. Enter and Escape from the field or any button reach one shared
 * handler. Every exit goes through closeForm, whose flag stops the window-closing event from
 * starting a second close. Without a MainProjectFrame parent the server checks are skipped and
 * Search does nothing.
 */
package unnamed;

import GalviDor.ServerConfig;

public class SearchOptiLineHelp extends javax.swing.JDialog {
    /**
     * Set only when the parent is a MainProjectFrame and null otherwise; every method that reads
     * server state or opens help checks it first.
     */
    MainProjectFrame owner;
    /**
     * Set by closeForm before hiding; formWindowClosing reads it so that a close already under way
     * is not started again.
     */
    public boolean currentlyclosing=false;
    private javax.swing.JLabel ServerText;
    /**
     * Opaque strip behind ServerText; only its background colour signals the server state, gray
     * when listening and red when not.
     */
    private javax.swing.JLabel ServerText1;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField jTextFieldKeyword;
    private javax.swing.JButton okButton;
    private javax.swing.JButton setupButton;
    
    /** Creates new form SearchOptiLineHelp */
    public SearchOptiLineHelp(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // This has to run before EnableApplyButton and SetServerText, which skip the server check
        // or return early while owner is null.
        if(parent instanceof MainProjectFrame)
            owner=(MainProjectFrame)parent; 
        // Runs after initComponents, which starts the Search button disabled. This call sets the
        // button's real state from the typed words and the server status.
        EnableApplyButton();
        SetServerText();
    }
    
    public void SetServerText() {
        if(owner==null)
            return;
        // mustlisten decides both the strip colour and the message; the port shown is galvidor's
        // HTTP_PORT, so 8080 gives "Help Server Running on Port : 8080".
        if(owner.superowner.galvidor.mustlisten) {
            ServerText1.setBackground(new java.awt.Color(153, 153, 153));
            ServerText.setText("Help Server Running on Port : "+(owner.superowner.galvidor.HTTP_PORT));
        } else {
            ServerText1.setBackground(java.awt.Color.red);
            ServerText.setText("Help Server not running. Use the Setup button to configure it.");
        }
    }
    
    /**
     * Shared handler, called from the field's keyPressed and from each button's keyReleased. Enter
     * acts like clicking Search only while that button is enabled, so it cannot get past the
     * typed-words and server checks.
     */
    public void GlobalKeyReleased(java.awt.event.KeyEvent evt) {
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER && okButton.isEnabled())
            okButtonActionPerformed(null);        
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE)
            closeForm();
    }
    
    /**
     * The button needs at least one typed word and, with an owner, a listening help server.
     */
    public void EnableApplyButton() {
        // Trimming means blank-only input such as "   " counts as empty and keeps Search disabled.
        boolean haswords=jTextFieldKeyword.getText().trim().length()>0;
        // With an owner the server must also be listening; the Setup handler re-runs this check,
        // so starting the server there can enable Search.
        if(owner!=null)
            okButton.setEnabled(haswords && owner.superowner.galvidor.mustlisten);
        else
            okButton.setEnabled(haswords);
    }
    
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jLabel1 = new javax.swing.JLabel();
        jTextFieldKeyword = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        ServerText = new javax.swing.JLabel();
        ServerText1 = new javax.swing.JLabel();
        setupButton = new javax.swing.JButton();

        // Null layout, so every widget below is placed by explicit pixel bounds; moving one means
        // editing its setBounds call.
        getContentPane().setLayout(null);

        // The close box does nothing on its own; formWindowClosing sends it through closeForm, so
        // every way out sets currentlyclosing.
        setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
        setTitle("Search OptiLine Help Files");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosed(java.awt.event.WindowEvent evt)
            {
                formWindowClosed(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        }
        );

        jLabel1.setText("Keywords");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(5, 30, 65, 20);

        // keyPressed handles Enter and Escape; keyReleased re-checks the button, and by release
        // time the field text already includes the typed character.
        jTextFieldKeyword.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                jTextFieldKeywordKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldKeywordKeyReleased(evt);
            }
        }
        );

        getContentPane().add(jTextFieldKeyword);
        jTextFieldKeyword.setBounds(80, 30, 310, 20);

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Type one or more keywords separated by a blank space.");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(15, 60, 375, 16);

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Ex : Ergonomic Position");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(15, 80, 375, 16);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        cancelButton.setText("Close");
        cancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        cancelButton.setMaximumSize(new java.awt.Dimension(120, 33));
        cancelButton.setMinimumSize(new java.awt.Dimension(120, 33));
        cancelButton.setPreferredSize(new java.awt.Dimension(120, 33));
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        }
        );
        cancelButton.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                cancelButtonKeyReleased(evt);
            }
        }
        );

        getContentPane().add(cancelButton);
        cancelButton.setBounds(180, 110, 100, 25);

        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        okButton.setText("Search");
        okButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        okButton.setMaximumSize(new java.awt.Dimension(120, 33));
        okButton.setMinimumSize(new java.awt.Dimension(120, 33));
        okButton.setPreferredSize(new java.awt.Dimension(120, 33));
        okButton.setEnabled(false);
        okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                okButtonActionPerformed(evt);
            }
        }
        );
        okButton.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                okButtonKeyReleased(evt);
            }
        }
        );

        getContentPane().add(okButton);
        okButton.setBounds(290, 110, 100, 25);

        ServerText.setBackground(new java.awt.Color(153, 153, 153));
        ServerText.setForeground(new java.awt.Color(255, 255, 255));
        ServerText.setText("Server Running");
        // ServerText is added before ServerText1, and Swing paints lower-index children on top, so
        // the text stays visible over the opaque strip that shares its area.
        getContentPane().add(ServerText);
        ServerText.setBounds(10, 0, 400, 20);

        ServerText1.setBackground(new java.awt.Color(153, 153, 153));
        ServerText1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        ServerText1.setOpaque(true);
        getContentPane().add(ServerText1);
        // Starting at x = -10 with a width of 425, the strip runs past both sides of the 409-pixel
        // dialog.
        ServerText1.setBounds(-10, 0, 425, 20);

        setupButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/worker.gif")));
        setupButton.setText("Setup");
        setupButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        setupButton.setMaximumSize(new java.awt.Dimension(120, 33));
        setupButton.setMinimumSize(new java.awt.Dimension(120, 33));
        setupButton.setPreferredSize(new java.awt.Dimension(120, 33));
        setupButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                setupButtonActionPerformed(evt);
            }
        }
        );
        setupButton.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                setupButtonKeyReleased(evt);
            }
        }
        );

        getContentPane().add(setupButton);
        setupButton.setBounds(10, 110, 100, 25);

        // Centres the fixed 409x171 dialog; on a 1920x1080 screen it lands at (755, 454).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-409)/2, (screenSize.height-171)/2, 409, 171);
    }
    //GEN-END:initComponents
    
    final void setupButtonKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_setupButtonKeyReleased
    {//GEN-HEADEREND:event_setupButtonKeyReleased
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_setupButtonKeyReleased
    
    final void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing
        // Skipped when closeForm has already begun the close, so its hide and dispose are not
        // repeated through this event.
        if(!currentlyclosing)
            closeForm();
    }//GEN-LAST:event_formWindowClosing
    
    final void formWindowClosed(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosed
    {//GEN-HEADEREND:event_formWindowClosed
    }//GEN-LAST:event_formWindowClosed
    
    private void setupButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_setupButtonActionPerformed
    {//GEN-HEADEREND:event_setupButtonActionPerformed
        // Needs both an owner and a galvidor instance; otherwise the button does nothing.
        if(owner!=null && owner.superowner.galvidor!=null) {
            // The config dialog is modal, so show() blocks here until it closes; only then are the
            // status strip and the Search button refreshed from what the user changed.
            new ServerConfig(this,true,owner.superowner.galvidor).show();
            SetServerText();
            EnableApplyButton();
            // Focus returns to the field so the user can go on typing keywords.
            jTextFieldKeyword.requestFocus();
        }
    }//GEN-LAST:event_setupButtonActionPerformed
    
    final void okButtonKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_okButtonKeyReleased
    {//GEN-HEADEREND:event_okButtonKeyReleased
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_okButtonKeyReleased
    
    final void cancelButtonKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_cancelButtonKeyReleased
    {//GEN-HEADEREND:event_cancelButtonKeyReleased
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_cancelButtonKeyReleased
    
    final void jTextFieldKeywordKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldKeywordKeyPressed
    {//GEN-HEADEREND:event_jTextFieldKeywordKeyPressed
        // Uses keyPressed, so Enter searches on the press, before the release event runs
        // EnableApplyButton.
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_jTextFieldKeywordKeyPressed
    
    final void jTextFieldKeywordKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldKeywordKeyReleased
    {//GEN-HEADEREND:event_jTextFieldKeywordKeyReleased
        EnableApplyButton();
    }//GEN-LAST:event_jTextFieldKeywordKeyReleased
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_okButtonActionPerformed
    {//GEN-HEADEREND:event_okButtonActionPerformed
        // With no owner there is nowhere to show the page, so Search leaves the dialog open and
        // does nothing.
        if(owner!=null) {
            // Blanks become '+', the form encoding of a space: "Ergonomic Position" is sent as
            // "Ergonomic+Position". Other reserved characters are percent-encoded.
            String Keywords=java.net.URLEncoder.encode(jTextFieldKeyword.getText(),java.nio.charset.StandardCharsets.UTF_8);
            String theurl="http://127.0.0.1:"+(owner.superowner.HELPSERVERPORT)+"/OptiLineHelp/Search.html?searchfield="+Keywords+"&Submit=Search";
            owner.ShowHelpPage(theurl);
            // The dialog closes only after the page request has been handed to the owner.
            closeForm();
        }
    }//GEN-LAST:event_okButtonActionPerformed
    
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
    {//GEN-HEADEREND:event_cancelButtonActionPerformed
        closeForm();
    }//GEN-LAST:event_cancelButtonActionPerformed
    
    public void closeForm() {
        // The flag is set before hiding so that a windowClosing event arriving during the close
        // does not call closeForm again.
        currentlyclosing=true;
        hide();
        dispose();
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone launch with a plain JFrame parent; owner stays null, so Search needs only
        // typed words and does nothing when pressed, and Setup does nothing.
        new SearchOptiLineHelp(new javax.swing.JFrame(), true).show();
    }
    
}
