/*
 * Shows a modal question dialog with Yes, No and an optional Cancel button, and records which one
 * ended it. Each constructor builds the components, fills in the message and title, centres the
 * window and calls show(). Because initComponents forces modality, show() blocks, so
 * getReturnStatus already holds the answer when the constructor returns. Mouse clicks reach
 * doClose through the button action handlers. Key presses from the dialog and from every button
 * pass through small listener classes into KeyPressedYesNo. doClose stores the status, then hides
 * and disposes the window, so each instance gives one answer.
 */
package EldeTia;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 *
 * Dialog with message and options YES and No
 */
public class ODYesNoDialog extends JDialog {

    /**
     * Creates new form ODYesNoDialog 
     */
    public ODYesNoDialog(java.awt.Frame parent, boolean modal, String themessage, String thetitle, boolean incancancel) {
        // The modal argument is passed on, but initComponents later calls setModal(true), so the
        // dialog is modal either way and the show() below waits for an answer.
        super(parent, modal);
        initComponents();
        pack();
        cancancel=incancancel;
        // When cancancel is false the Cancel button is hidden, and Escape answers RET_CANCEL
        // instead of 2 (see KeyPressedYesNo).
        if (!cancancel) jButtonRealCancel.setVisible(false);
        jMessageField.setText(themessage);
        jMessage.setText(thetitle);
        this.setTitle("Question");
        // This fixed size replaces the packed size, and centerScreen must come after it because
        // centring reads the current bounds.
        this.resize(435,252);
        // Focus starts on Yes, so that button's key listener receives the first key press.
        okButton.requestFocus();
        centerScreen();
        // Blocks until doClose hides the dialog; code after the constructor call can then read
        // getReturnStatus.
        show();
    }
    
    /** Creates new form ODYesNoDialog with parent is JDialog*/
    public ODYesNoDialog (JDialog parent, boolean modal, String themessage, String thetitle, boolean incancancel) {
            // Takes the same steps as the Frame constructor, for a dialog owned by another dialog;
            // a change to one constructor needs the same change in the other.
            super (parent, modal);
            initComponents ();
            pack ();
            cancancel=incancancel;
            if (!cancancel) jButtonRealCancel.setVisible (false);
            jMessageField.setText (themessage);
            jMessage.setText (thetitle);
            this.setTitle ("Question");
            this.resize (435, 252);
            okButton.requestFocus ();
            centerScreen ();
            show ();
    }
    
    /** @return the return status of this dialog - RET_OK, RET_CANCEL or 2 when closed with the Cancel button */
    public int getReturnStatus() {
        return returnStatus;
    }
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
    /**
     * Set once from the constructor argument; it decides whether the Cancel button is shown and
     * what Escape returns.
     */
    public boolean cancancel;
    
    /**
     * Centres on the whole screen using the window's current size and integer division: a 435x252
     * dialog on a 1920x1080 screen goes to (742, 414), because 1485/2 rounds down.
     */
    public void centerScreen () {
        Dimension dim = getToolkit ().getScreenSize ();
        java.awt.Rectangle abounds = getBounds ();
        setLocation ((dim.width - abounds.width) / 2,
        (dim.height - abounds.height) / 2);
    }//end method centerScreen
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jButtonRealCancel = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jMessageField = new javax.swing.JTextArea();
        jMessage = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        // With a null layout, each component is placed by its setBounds call below. Components
        // added first paint on top, so the full-size background label jLabel1 is added last and
        // sits behind the buttons and text.
        getContentPane().setLayout(null);
        
        setTitle("Question");
        setModal(true);
        setResizable(false);
        // Catches key presses delivered to the window itself rather than to one of the buttons.
        addKeyListener(new DialogKeyListener(this));
        addWindowListener(new DialogWindowListener(this));
        // Every icon is loaded from the classpath under /EldeTia/Gifs/. If one is missing,
        // getResource returns null and building the dialog fails.
        jButtonRealCancel.setIcon(new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/littlecancel.gif")));
        jButtonRealCancel.setText("Cancel");
        jButtonRealCancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonRealCancel.setMaximumSize(new java.awt.Dimension(120, 33));
        jButtonRealCancel.setMinimumSize(new java.awt.Dimension(120, 33));
        jButtonRealCancel.setPreferredSize(new java.awt.Dimension(120, 33));
        jButtonRealCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRealCancelActionPerformed(evt);
            }
        });
        
        jButtonRealCancel.addKeyListener(new RealCancelKeyListener(this));
        
        getContentPane().add(jButtonRealCancel);
        jButtonRealCancel.setBounds(10, 190, 100, 30);
        
        cancelButton.setIcon(new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/littleabort.gif")));
        cancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        cancelButton.setLabel("No");
        cancelButton.setMaximumSize(new java.awt.Dimension(120, 33));
        cancelButton.setMinimumSize(new java.awt.Dimension(120, 33));
        cancelButton.setPreferredSize(new java.awt.Dimension(120, 33));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        
        cancelButton.addKeyListener(new CancelKeyListener(this));
        
        getContentPane().add(cancelButton);
        cancelButton.setBounds(230, 190, 90, 30);
        
        okButton.setIcon(new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/littleok.gif")));
        okButton.setText("Yes");
        okButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        okButton.setMaximumSize(new java.awt.Dimension(120, 33));
        okButton.setMinimumSize(new java.awt.Dimension(120, 33));
        okButton.setPreferredSize(new java.awt.Dimension(120, 33));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        okButton.addKeyListener(new OkKeyListener(this));
        
        getContentPane().add(okButton);
        okButton.setBounds(330, 190, 90, 30);
        
        jScrollPane1.setBorder(null);
        jMessageField.setBackground(new java.awt.Color(50, 62, 149));
        jMessageField.setForeground(new java.awt.Color(255, 255, 255));
        jMessageField.setLineWrap(true);
        jMessageField.setWrapStyleWord(true);
        jMessageField.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        // Disabled so the message can't be edited or take focus; the disabled text colour set
        // above keeps the text white on the blue background.
        jMessageField.setEnabled(false);
        jScrollPane1.setViewportView(jMessageField);
        
        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(140, 60, 280, 115);
        
        jMessage.setFont(new java.awt.Font("Dialog", 1, 18));
        jMessage.setForeground(new java.awt.Color(255, 255, 255));
        jMessage.setText("Question");
        getContentPane().add(jMessage);
        jMessage.setBounds(130, 7, 370, 35);
        
        jLabel1.setIcon(new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/oddialog.gif")));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(0, 0, 490, 240);
    }//GEN-END:initComponents
    
    
    
    /**
     * Button-specific entry points used by the listener classes. All three call KeyPressedYesNo,
     * so a key has the same meaning on every button.
     */
    final void jButtonRealCancelKeyPressed (KeyEvent evt){
        KeyPressedYesNo (evt);
    }
    final void cancelButtonKeyPressed (KeyEvent evt){
        KeyPressedYesNo (evt);
    }
    
    final void okButtonKeyPressed (KeyEvent evt){
        KeyPressedYesNo(evt);
    }
    
    private void jButtonRealCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRealCancelActionPerformed
        // status 2 distinguishes the Cancel button from "No"
        doClose(2);
    }
    
    /**
     * Shared keyboard handler for the dialog and all three buttons. Escape closes with RET_CANCEL,
     * or with 2 when cancancel is true. Enter and y/Y close with RET_OK, and n/N closes with
     * RET_CANCEL. The focused button makes no difference, so Enter pressed while No has focus
     * still answers Yes.
     */
    final void KeyPressedYesNo(KeyEvent evt){
        if (!cancancel) {
            if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) cancelButtonActionPerformed(null);
        }else {
            if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) jButtonRealCancelActionPerformed(null);
        }
        
        // Enter is matched by key code, while Y and N below are matched by typed character, so
        // either letter case works.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
            okButtonActionPerformed(null);
            return;
        }
        
        if ((evt.getKeyChar()=='y') || (evt.getKeyChar()=='Y')) {
            okButtonActionPerformed(null);
            return;
        }
        
        if ((evt.getKeyChar()=='n') || (evt.getKeyChar()=='N')) {
            cancelButtonActionPerformed(null);
            return;
        }
    }
    
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_okButtonActionPerformed
    
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doClose(RET_CANCEL);
    }//GEN-LAST:event_cancelButtonActionPerformed
    
    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing from the window frame gives RET_CANCEL, the same as No, not the Cancel button's
        // 2.
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Demo entry point. The new frame is never shown and only owns the dialog; the call
        // returns once the dialog closes.
        new ODYesNoDialog(new javax.swing.JFrame(), true, "Error Title", "Error", true);
    }
    
    
    private void doClose(int retStatus) {
        // The status is stored before the window is hidden, because hiding ends the blocking
        // show() in the constructor and the caller may read the status straight away.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    /**
     * Starts as RET_CANCEL and is overwritten only by doClose.
     */
    private int returnStatus = RET_CANCEL;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonRealCancel;
    private javax.swing.JLabel jMessage;
    private javax.swing.JButton cancelButton;
    private javax.swing.JTextArea jMessageField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton okButton;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
    
}//end ODYesNoDialog
