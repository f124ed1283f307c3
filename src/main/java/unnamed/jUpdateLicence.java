/*
 * Shows a modal dialog when the licence check fails, displaying the launcher's owner and
 * expiration values and offering Update, Start and Exit. UpdateFields reads the launcher through
 * GetEx, GetOw and GetSoftVa and switches the whole look between an invalid state and a valid
 * state. A GetSoftVa result of 1 counts as valid and makes the dialog close itself. The Update
 * button delegates the licence update through the owner chain, then calls UpdateFields again so
 * the result shows at once. Exit ends the whole program.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class jUpdateLicence extends JDialog {
    
    /**
     * The launcher that supplies the licence values and the owner chain used for updating. It is
     * assigned in the constructor before the first UpdateFields call, which depends on it.
     */
    OlineLauncher owner;
    
    /** Creates new form */
    public jUpdateLicence(Frame parent, boolean modal,OlineLauncher theowner) {
        super(parent, modal);
        initComponents();
        pack();
        
        // The fixed 720x335 size is what matters here. The move to (50, 50) is overridden by
        // centerScreen at the end of the constructor.
        move(50, 50);
        resize(720, 335);
        
        // This assignment must come before UpdateFields, which dereferences owner on its first
        // line.
        owner=theowner;
        UpdateFields();
        jButton2.requestFocus();
        
        centerScreen();
    }
    
    /**
     * Centers from the current bounds. For example, a 1280x1024 screen and the 720x335 dialog give
     * a location of (280, 344).
     */
    public void centerScreen(){
        Dimension dim = getToolkit().getScreenSize();
        Rectangle abounds = getBounds();
        setLocation((dim.width - abounds.width) / 2,
        (dim.height - abounds.height) / 2);
    }
    
    /** This method is called from within the constructor to 
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jTextExp = new JTextField();
        jLabel2 = new JLabel();
        jTextOwner = new JTextField();
        jLabel3 = new JLabel();
        jButtonStart = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        // A null layout means every component below relies on its own setBounds call.
        getContentPane().setLayout(null);        
        setTitle("No valid licence found");        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        jLabel1.setBackground(Color.white);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // Images are looked up on the classpath. If a path is absent, getResource returns null and
        // the ImageIcon constructor fails.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/Gifs/OptilineBanner.gif")));
        jLabel1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jLabel1.setMaximumSize(new Dimension(250, 220));
        jLabel1.setMinimumSize(new Dimension(250, 220));
        jLabel1.setPreferredSize(new Dimension(250, 220));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(10, 10, 280, 230);
        
        // The red border and yellow text area match the invalid branch of UpdateFields, so the
        // look is the same before and after the first refresh.
        jScrollPane1.setBorder(new MatteBorder(new Insets(2, 2, 2, 2), Color.red));
        jTextArea1.setBackground(new Color(255, 255, 153));
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        // This text is the same literal used in the invalid branch of UpdateFields, so a change
        // here must be made there too.
        jTextArea1.setText("    Your current license to OptiLine is invalid. This may be because the validity period of the license you received from Optimal Design has expired, or may mean that OptiLine has trouble finding the license file. Note that a demo downloaded from Optimal Design's web site does not contain a license key, you need to request one from Optimal Design by filling in the appropriate request form.\n\n    The \"Update License\" button gives you the possibility to easily update your license. Clicking the button opens a browse dialog. Locate the valid license file received from Optimal Design and click Open. This will register the new license with OptiLine.\n");
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextArea1);
        
        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(300, 10, 400, 230);
        
        jTextExp.setBorder(new LineBorder(new Color(0, 0, 0)));
        jTextExp.setEditable(false);
        jTextExp.setForeground(new Color(0, 51, 102));
        jTextExp.setFont(new Font("SansSerif", Font.BOLD, 12));
        getContentPane().add(jTextExp);
        jTextExp.setBounds(110, 280, 150, 20);
        
        jLabel2.setPreferredSize(new Dimension(80, 16));
        jLabel2.setMinimumSize(new Dimension(80, 16));
        jLabel2.setText("Expiration");
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel2.setMaximumSize(new Dimension(80, 16));
        getContentPane().add(jLabel2);
        jLabel2.setBounds(10, 280, 150, 20);
        
        jTextOwner.setBorder(new LineBorder(new Color(0, 0, 0)));
        jTextOwner.setEditable(false);
        jTextOwner.setForeground(new Color(0, 51, 102));
        jTextOwner.setFont(new Font("SansSerif", Font.BOLD, 12));
        getContentPane().add(jTextOwner);
        jTextOwner.setBounds(110, 250, 150, 20);
        
        jLabel3.setPreferredSize(new Dimension(80, 16));
        jLabel3.setMinimumSize(new Dimension(80, 16));
        jLabel3.setText("Owner");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel3.setMaximumSize(new Dimension(80, 16));
        getContentPane().add(jLabel3);
        jLabel3.setBounds(10, 250, 150, 20);
        
        jButtonStart.setFont(new Font("Dialog", Font.BOLD, 11));
        jButtonStart.setForeground(new Color(0, 153, 51));
        jButtonStart.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButtonStart.setText("Start");
        jButtonStart.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Start routes to jButton1ActionPerformed, which only closes the dialog.
                // UpdateFields enables this button only while GetSoftVa() returns 1.
                jButton1ActionPerformed(evt);
            }
        });
        
        getContentPane().add(jButtonStart);
        jButtonStart.setBounds(545, 245, 155, 24);
        
        jButton2.setFont(new Font("Dialog", Font.BOLD, 11));
        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleokor.gif")));
        jButton2.setText("Update Licence");
        jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        
        getContentPane().add(jButton2);
        jButton2.setBounds(375, 245, 155, 24);
        
        jButton3.setFont(new Font("Dialog", Font.BOLD, 11));
        jButton3.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton3.setText("Exit");
        jButton3.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        
        getContentPane().add(jButton3);
        jButton3.setBounds(545, 275, 155, 24);
    }//GEN-END:initComponents
    
    private void jButton2ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // The update is delegated to owner.owner.superowner with owner.owner and 1 as arguments.
        // The fields are re-read afterwards so the outcome shows without reopening the dialog.
        owner.owner.superowner.UpdateLicence(owner.owner,1);
        UpdateFields();
    }//GEN-LAST:event_jButton2ActionPerformed
    
    /**
     * Runs once from the constructor and again after each update attempt. It rewrites the text,
     * colours, border and title in both branches, so repeated calls always reflect the latest
     * GetSoftVa value.
     */
    public void UpdateFields() {
        jTextExp.setText(owner.GetEx());
        jTextOwner.setText(owner.GetOw());
        jButtonStart.setEnabled( owner.GetSoftVa()==1);
        
        // Any value other than 1, whether 0, negative or larger, is treated as invalid, and the
        // dialog stays open.
        if (owner.GetSoftVa()!=1) {
            jTextArea1.setText("    Your current license to OptiLine is invalid. This may be because the validity period of the license you received from Optimal Design has expired, or may mean that OptiLine has trouble finding the license file. Note that a demo downloaded from Optimal Design's web site does not contain a license key, you need to request one from Optimal Design by filling in the appropriate request form.\n\n    The \"Update License\" button gives you the possibility to easily update your license. Clicking the button opens a browse dialog. Locate the valid license file received from Optimal Design and click Open. This will register the new license with OptiLine.\n");
            jTextArea1.setBackground(new Color(255, 255, 153));
            jScrollPane1.setBorder(new MatteBorder(new Insets(2, 2, 2, 2), Color.red));
            setTitle("No valid licence found");        
        }
        else {
            // The valid branch restyles the dialog and then closes it at the end. A valid licence
            // therefore ends the dialog without Start being pressed, including when it is already
            // valid at construction.
            jTextArea1.setText("\n    The new licence was successfully installed.\n\n    Click on the start button to continue.\n");
            jTextArea1.setBackground(new Color(200, 255, 200));
            jScrollPane1.setBorder(new MatteBorder(new Insets(2, 2, 2, 2), Color.green));
            jButtonStart.requestFocus();
            setTitle("Licence OK");        
            closeDialog(null);
        }
    }
    
    private void jButton1ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton1ActionPerformed
    
    private void jButton3ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Exits the whole JVM with status 1, not just this dialog.
        System.exit(1);
    }//GEN-LAST:event_jButton3ActionPerformed
    
    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // The event argument is unused, so the Start button, the valid branch and the window
        // listener share this path.
        setVisible (false);
        dispose ();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main (String args[]) {
        // Launches standalone with a fresh JFrame parent and no launcher.
        new jUpdateLicence (new JFrame (), true,null).show ();
    }//GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButtonStart;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JTextField jTextExp;
    private JTextField jTextOwner;
    // End of variables declaration//GEN-END:variables
    
}
