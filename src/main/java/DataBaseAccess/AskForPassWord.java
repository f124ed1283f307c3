/*
 * Shows a dialog that collects a database username and password, prefilled from the constructor
 * arguments. The Ok button sets retval to 1 and closes the dialog, while Cancel or closing the
 * window leaves it at 0. When the dialog is modal, the caller shows it, and once show returns it
 * reads retval and then GetUser and GetPass for the entered values. Both constructors build the
 * components first, then place the dialog relative to its parent and fill in the fields.
 */
package DataBaseAccess;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFrame;

/*
 * Interface
 *
 * Function : gets the password to access the database.
 */

public class AskForPassWord extends JDialog {

  /**
   * Starts at 0 and is set to 1 only by the Ok button, so the caller can tell Ok from Cancel or
   * window close.
   */
  public int retval; 

  /** Creates new form AskForPassWord */
  public AskForPassWord(Frame parent, boolean modal,String user,String pass) 
  {
    super(parent, modal);
    // Must run before the setText calls below, because it creates jUser and jPass.
    initComponents();

    retval=0;

    if (parent != null) {
      java.awt.Rectangle rect = new java.awt.Rectangle();
      rect=parent.getBounds();
      // Keeps the parent's size but shifts the origin by 40 pixels each way; resize then overrides
      // the size. For example, a parent at (100,100) sized 800x600 gives a dialog at (140,140)
      // sized 360x150.
      rect.translate(40,40);
      setBounds(rect);
    }
    // initComponents prefills the username with "user", so a null user keeps that text and a null
    // pass leaves the password field empty.
    if (user!=null) jUser.setText(user);
    if (pass!=null) jPass.setText(pass);

    // fixed sized window
    resize(360,150);
  }


  /**
   * Same setup as the Frame constructor for a dialog owned by another JDialog, except that focus
   * is also requested for the password field.
   */
  public AskForPassWord(JDialog parent, boolean modal,String user,String pass) 
  {
    super(parent, modal);
    initComponents();

    retval=0;
    jPass.requestFocus();
    jPass.selectAll();

    if (parent != null) {
      java.awt.Rectangle rect = new java.awt.Rectangle();
      rect=parent.getBounds();
      rect.translate(40,40);
      setBounds(rect);
    }
    if (user!=null) jUser.setText(user);
    if (pass!=null) jPass.setText(pass);

    // fixed sized window
    resize(360,150);
  }

  /**
   * Reads the field's current text, so it also reflects edits made after construction.
   */
  public String GetUser(){
    return jUser.getText();
  }

  /**
   * Returns the password field's contents as a String.
   */
  public String GetPass(){
    return jPass.getText();
  }

  /**
   * Uses absolute positioning (null layouts), so every component needs explicit bounds.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    jPanel1 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jLabel21 = new javax.swing.JLabel();
    jUser = new javax.swing.JTextField();
    jPass = new javax.swing.JPasswordField();
    jLabel22 = new javax.swing.JLabel();
    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();

    getContentPane().setLayout(null);

    setTitle("Enter database username and password");
    setResizable(false);
    // Closing the window goes through closeDialog without touching retval, so it counts as a
    // cancel.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout(null);

    jPanel1.setBackground(new java.awt.Color(255, 255, 255));
    jPanel1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 153, 0), 4));
    jPanel1.setForeground(new java.awt.Color(255, 255, 255));

    // The icons are loaded from /Gifs on the classpath, so those images must be packaged with the
    // class.
    jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/Keys.gif")));

    jPanel1.add(jLabel1);
    jLabel1.setBounds(10, 5, 70, 75);

    getContentPane().add(jPanel1);
    jPanel1.setBounds(10, 10, 85, 90);

    jLabel21.setFont(new java.awt.Font("Dialog", 1, 14));

    jLabel21.setText("Username");
    getContentPane().add(jLabel21);
    jLabel21.setBounds(105, 10, 100, 20);
    jUser.setFont(new java.awt.Font("Dialog", 0, 14));
    jUser.setText("user");
    getContentPane().add(jUser);
    jUser.setBounds(190, 10, 145, 23);
    jPass.setFont(new java.awt.Font("Dialog", 0, 14));
    getContentPane().add(jPass);
    jPass.setBounds(190, 45, 145, 23);

    jLabel22.setFont(new java.awt.Font("Dialog", 1, 14));
    jLabel22.setText("Password");
    getContentPane().add(jLabel22);
    jLabel22.setBounds(105, 45, 100, 20);

    jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButton1.setText("Ok");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    getContentPane().add(jButton1);
    jButton1.setBounds(235, 80, 100, 30);

    jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
    jButton2.setText("Cancel");
    jButton2.setMaximumSize(new java.awt.Dimension(89, 30));
    jButton2.setMinimumSize(new java.awt.Dimension(89, 30));
    jButton2.setPreferredSize(new java.awt.Dimension(100, 30));
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton2ActionPerformed(evt);
      }
    });

    getContentPane().add(jButton2);
    jButton2.setBounds(130, 80, 100, 30);

    // The size computed here is replaced by the constructor's fixed resize.
    pack();
  }//GEN-END:initComponents

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
  {
    // Set before closing so the value is in place when a modal show returns to the caller.
    retval=1;
    closeDialog(null);
  }//GEN-LAST:event_jButton1ActionPerformed

  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
  {
    closeDialog(null);
  }//GEN-LAST:event_jButton2ActionPerformed

  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
  {
    // The event argument is not used, which is why the button handlers pass null.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog

  // Variables declaration - do not modify//GEN-BEGIN:variables

  private javax.swing.JButton jButton2;
  private javax.swing.JLabel jLabel21;
  private javax.swing.JTextField jUser;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JButton jButton1;
  private javax.swing.JPasswordField jPass;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JLabel jLabel22;
  // End of variables declaration//GEN-END:variables


  /**
  * @param args the command line arguments
  */
  public static void main (String args[]) 
  {
    // Standalone demo that opens the dialog modally with sample credentials.
    new AskForPassWord (new JFrame(),true,"MyUser","MyPass").show();
  }
}
