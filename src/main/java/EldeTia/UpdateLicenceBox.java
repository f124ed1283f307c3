/*
 * Shows a dialog where licence text is pasted, typed or loaded, and then passed to Install. The
 * text area sits in the centre, with an instruction panel above and a button row below. The Paste
 * button replaces the text with the system clipboard's string content, and Load From File calls
 * LoadFromFile. IsValid enables Install only while the text is longer than 64 characters; it runs
 * after every key release in the text area and after each successful paste. Cancel, MyCloseDialog
 * and the window's close box all end in closeDialog, which hides and disposes the window.
 */
package EldeTia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/** Dialog for pasting Licence information */
public class UpdateLicenceBox extends JDialog {
    
    /**
     * Builds nothing: initComponents is not called, so every component field stays null, and any
     * method that reads one of them throws NullPointerException on such an instance.
     */
    public UpdateLicenceBox () {
    } //end constructor
    
    /** Creates new form UpdateLicenceBox */
    public UpdateLicenceBox (java.awt.Frame parent, boolean modal) {
        // Unlike ODYesNoDialog, this constructor does not show the window; the caller calls show()
        // afterwards, as main does.
        super (parent, modal);
        initComponents ();
        // This fixed 600x400 size replaces the packed size from initComponents, and centring comes
        // after it so it uses these bounds: on a 1280x1024 screen the window lands at (340, 312).
        this.resize (600, 400);
        centerScreen ();
    } //end constructor
    
    /**
     * Takes the same steps for a dialog owned by another dialog.
     */
    public UpdateLicenceBox (javax.swing.JDialog parent, boolean modal) {
        super (parent, modal);
        initComponents ();
        this.resize (600, 400);
        centerScreen ();
        
    } //end constructor
    
    /**
     * Returns the text as it currently stands, including any edits made after a paste.
     */
    public String getBoxText () {
        return (jTextArea1.getText ());
    } //end method getBoxText
    
    /**
     * Centres on the whole screen size reported by the toolkit, not on the parent window.
     */
    public void centerScreen () {
        Dimension dim = getToolkit ().getScreenSize ();
        java.awt.Rectangle abounds = getBounds ();
        setLocation ((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
    }//end method centerScreen
    
    private void initComponents () {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel ();
        jScrollPane1 = new JScrollPane ();
        jTextArea1 = new JTextArea ();
        jPanel2 = new JPanel ();
        jLabel1 = new JLabel ();
        jLabel2 = new JLabel ();
        jLabel3 = new JLabel ();
        jPanel3 = new JPanel ();
        jPanel6 = new JPanel ();
        jButton3 = new JButton ();
        jPanel4 = new JPanel ();
        jButton1 = new JButton ();
        jPanel8 = new JPanel ();
        jButton2 = new JButton ();
        jPanel7 = new JPanel ();
        jButtonApply = new JButton ();
        jPanel5 = new JPanel ();
        
        setTitle ("Update Licence");
        addWindowListener (new LicenceBoxWindowListener(this));
        
        jPanel1.setLayout (new BorderLayout ());
        
        // Each key release reruns IsValid, so the Install button follows the text length while the
        // user types.
        jTextArea1.addKeyListener (new LicenceBoxKeyListener(this));
        
        jScrollPane1.setViewportView (jTextArea1);
        
        jPanel1.add (jScrollPane1, BorderLayout.CENTER);
        
        // With a null layout, the three instruction labels are positioned by their setBounds calls
        // inside a 300x70 preferred area.
        jPanel2.setLayout (null);
        
        jPanel2.setBackground (new java.awt.Color (180, 180, 180));
        jPanel2.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED, new java.awt.Color (224, 224, 224), new java.awt.Color (224, 224, 224), null, null));
        jPanel2.setPreferredSize (new Dimension (300, 70));
        jLabel1.setFont (new java.awt.Font ("Dialog", 0, 12));
        jLabel1.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/DotRed.gif")));
        jLabel1.setText ("Paste your licence in the box below and press the install button");
        jPanel2.add (jLabel1);
        jLabel1.setBounds (10, 5, 359, 16);
        
        jLabel2.setHorizontalAlignment (SwingConstants.CENTER);
        jLabel2.setIcon (new ImageIcon (""));
        jLabel2.setText ("Or");
        jPanel2.add (jLabel2);
        jLabel2.setBounds (190, 25, 17, 16);
        
        jLabel3.setFont (new java.awt.Font ("Dialog", 0, 12));
        jLabel3.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/DotRed.gif")));
        jLabel3.setText ("Choose the load from file button to select a .key file");
        jPanel2.add (jLabel3);
        jLabel3.setBounds (10, 45, 304, 16);
        
        jPanel1.add (jPanel2, BorderLayout.NORTH);
        
        // Horizontal box row. jPanel6, jPanel7 and jPanel5 are capped at 10 pixels wide and give
        // fixed gaps. jPanel4 and jPanel8 have no such cap and share any extra width between the
        // button groups.
        jPanel3.setLayout (new BoxLayout (jPanel3, BoxLayout.X_AXIS));
        
        jPanel3.setBackground (new java.awt.Color (180, 180, 180));
        jPanel3.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED, new java.awt.Color (224, 224, 224), new java.awt.Color (224, 224, 224), null, null));
        jPanel3.setPreferredSize (new Dimension (261, 40));
        jPanel6.setMaximumSize (new Dimension (10, 32767));
        jPanel6.setOpaque (false);
        jPanel3.add (jPanel6);
        
        jButton3.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/open.gif")));
        jButton3.setText ("Load From File");
        jButton3.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton3.setMaximumSize (new Dimension (120, 26));
        jButton3.setPreferredSize (new Dimension (120, 26));
        jButton3.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed (evt);
            }
        });
        
        jPanel3.add (jButton3);
        
        jPanel4.setOpaque (false);
        jPanel3.add (jPanel4);
        
        jButton1.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/pastesmall.gif")));
        jButton1.setText ("Paste");
        jButton1.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton1.setMaximumSize (new Dimension (80, 26));
        jButton1.setPreferredSize (new Dimension (80, 26));
        jButton1.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed (evt);
            }
        });
        
        jPanel3.add (jButton1);
        
        jPanel8.setOpaque (false);
        jPanel3.add (jPanel8);
        
        jButton2.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/littleabort.gif")));
        jButton2.setText ("Cancel");
        jButton2.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButton2.setMaximumSize (new Dimension (80, 26));
        jButton2.setPreferredSize (new Dimension (80, 26));
        jButton2.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed (evt);
            }
        });
        
        jPanel3.add (jButton2);
        
        jPanel7.setMaximumSize (new Dimension (10, 32767));
        jPanel7.setOpaque (false);
        jPanel3.add (jPanel7);
        
        jButtonApply.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/littleok.gif")));
        jButtonApply.setText ("Install");
        jButtonApply.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        jButtonApply.setMaximumSize (new Dimension (80, 26));
        jButtonApply.setPreferredSize (new Dimension (80, 26));
        // Starts disabled; only IsValid turns it on.
        jButtonApply.setEnabled (false);
        jButtonApply.addActionListener (new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed (evt);
            }
        });
        
        jPanel3.add (jButtonApply);
        
        jPanel5.setMaximumSize (new Dimension (10, 32767));
        jPanel5.setOpaque (false);
        jPanel3.add (jPanel5);
        
        jPanel1.add (jPanel3, BorderLayout.SOUTH);
        
        getContentPane ().add (jPanel1, BorderLayout.CENTER);
        // Packs to the preferred sizes; both building constructors then replace that size through
        // resize.
        this.pack ();
    }//GEN-END:initComponents
    
    private void jButton2ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Closes without calling Install; the typed text can still be read through getBoxText.
        closeDialog (null);
    }//GEN-LAST:event_jButton2ActionPerformed
    
    private void jButtonApplyActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
        // Passes the whole text area content unchanged, including any leading or trailing
        // whitespace.
        Install (jTextArea1.getText ());
    }//GEN-LAST:event_jButtonApplyActionPerformed
    
    public void Install (String s) {
        
    }//end method Install
    
    public void LoadFromFile () {
    }
    
    /**
     * Public way to close the dialog, because closeDialog is package-private.
     */
    public void MyCloseDialog () {
        closeDialog (null);
    }
    
    private void jButton3ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        LoadFromFile ();
    }//GEN-LAST:event_jButton3ActionPerformed
    
    private void jButton1ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        String s;
        
        // The box is cleared first, so if either clipboard step fails the text area is left empty.
        jTextArea1.setText ("");
        
        Transferable content;
        try {
            Clipboard cb = Toolkit.getDefaultToolkit ().getSystemClipboard ();
            // If reaching the clipboard throws IllegalThreadStateException, a modal error box is
            // shown and the handler stops here.
            content = cb.getContents (this);
        }catch (java.lang.IllegalThreadStateException e) {
            new MessageDialog (this, true, "Error", "Clipboard Error",
            "Unable to reach clipboard content.").show ();
            return;
        }
        try {
            // Asks for plain string content. Any Throwable, such as an unsupported flavour or null
            // contents, shows the "No valid data" message and returns before IsValid runs.
            s = (String)content.getTransferData (DataFlavor.stringFlavor);
        }catch (Throwable exc) {
            new MessageDialog (this, true, "Error", "Clipboard Error",
            "No valid data found in clipboard").show ();
            return;
        }
        
        jTextArea1.setText (s);
        
        // Re-evaluates the Install button for the pasted text.
        IsValid ();
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * Enables Install only for text longer than 64 characters: 64 keeps it disabled and 65 enables
     * it. Whitespace and line breaks count, because the raw length is measured.
     */
    public void IsValid () {
        if (jTextArea1.getText ().length ()>64) jButtonApply.setEnabled (true);
        else jButtonApply.setEnabled (false);
    }
    
    final void jTextArea1KeyReleased (KeyEvent evt) {
        IsValid ();
    }
    
    
    /**
     * Hides and disposes the window; the WindowEvent argument is not read, so callers pass null.
     */
    final void closeDialog (java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main (String args[]) {
        // Demo entry point. show() is needed because the constructor leaves the window hidden, and
        // since the dialog is modal the call blocks here until it closes.
        new UpdateLicenceBox (new javax.swing.JFrame (), true).show ();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonApply;
    private JPanel jPanel7;
    private JLabel jLabel3;
    private JButton jButton3;
    private JPanel jPanel4;
    private JButton jButton1;
    private JPanel jPanel6;
    private JPanel jPanel5;
    private JPanel jPanel2;
    private JLabel jLabel2;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel8;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JButton jButton2;
    // End of variables declaration//GEN-END:variables
    
}//end UpdateLicenceBox
