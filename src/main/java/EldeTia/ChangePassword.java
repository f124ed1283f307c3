/*
 * Collects a login, the current password and a new password typed twice, and enables Apply only
 * while these pass a length, match and quote check. Each key release in one of the four fields
 * re-runs SetApplyButton, and the constructor runs it once so prefilled values count. Apply calls
 * DoApply and leaves the dialog open; callers read the entries through GetLogin, GetOldPass and
 * GetNewPass. Cancel and the window's close box both end in MyClose, which hides and disposes the
 * dialog.
 */
package EldeTia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
*
* CLass to Change Password
*/


public class ChangePassword extends JDialog {
  
  /** Creates new form ChangePassword */
  public ChangePassword(Frame parent, boolean modal,String login,String pass) {
    super(parent, modal);
    initComponents();
    // A null login keeps the "User" default from initComponents; a null password leaves the old
    // field empty.
    if (login!=null) jLogin.setText(login);
    if (pass!=null) jPasswordOld.setText(pass);
    // This size replaces the one from pack in initComponents, and it has to come before
    // centerScreen, which centers using the current bounds.
    resize(325,305);
    centerScreen();
    SetApplyButton();
    // With an old password supplied, the cursor starts on the first new password field; otherwise,
    // including an empty string, it starts on the old one.
    if (pass!=null&&pass.length()!=0) jPasswordNew1.requestFocus();
    else
      jPasswordOld.requestFocus();
  }
  
  public void centerScreen() {
    Dimension dim = getToolkit().getScreenSize();
    Rectangle abounds = getBounds();
    // On a 1280x1024 screen the 325x305 dialog lands at (477, 359), integer division dropping the
    // half pixels.
    setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
  }
  
  public String GetLogin(){
    return jLogin.getText();
  }
  
  public String GetOldPass(){
    // Returns the password field's characters as a String.
    return jPasswordOld.getText();
  }

  public String GetNewPass(){
    return jPasswordNew1.getText();
  }
  
  public void SetApplyButton(){
    // Each field needs at least 4 characters, the two new entries must be identical, and the new
    // one may not contain a double quote; the old password has no quote rule. For login "Login",
    // old "Pass" and new "abcd" twice, all checks pass; new "abc" twice fails on length, and
    // "abcd" against "abce" fails on the match.
    boolean ok=jLogin.getText().length()>3&&jPasswordOld.getText().length()>3&&
    jPasswordNew1.getText().length()>3&&jPasswordNew2.getText().length()>3&&
    jPasswordNew2.getText().compareTo(jPasswordNew1.getText())==0&&
    jPasswordNew1.getText().indexOf('"')<0;
    jButtonApply.setEnabled(ok);
  }
  
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel21 = new JPanel();
    jLabel21 = new JLabel();
    jPasswordNew2 = new JPasswordField();
    jLabel14 = new JLabel();
    jLabel121 = new JLabel();
    jLogin = new JTextField();
    jLabel131 = new JLabel();
    jPanel5 = new JPanel();
    jLabel6 = new JLabel();
    jPanel51 = new JPanel();
    jLabel61 = new JLabel();
    jPasswordNew1 = new JPasswordField();
    jPasswordOld = new JPasswordField();
    jButtonCancel = new JButton();
    jButtonApply = new JButton();
    jLabel1 = new JLabel();

    // With no layout manager, every component is placed by the setBounds call that follows its
    // add.
    getContentPane().setLayout(null);

    setTitle("Change user password");
    setResizable(false);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel21.setLayout(null);

    jPanel21.setBackground(new Color(240, 240, 240));
    jPanel21.setBorder(new BevelBorder(BevelBorder.RAISED));
    jPanel21.setPreferredSize(new Dimension(300, 150));
    jLabel21.setText("Repeat");
    jPanel21.add(jLabel21);
    jLabel21.setBounds(20, 165, 110, 16);

    // Validation runs on keyReleased, so the field already holds the typed character when
    // SetApplyButton reads it.
    jPasswordNew2.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        jPasswordNew2KeyReleased(evt);
      }
    });

    jPanel21.add(jPasswordNew2);
    jPasswordNew2.setBounds(140, 165, 120, 20);

    jLabel14.setText("New Password");
    jPanel21.add(jLabel14);
    jLabel14.setBounds(20, 135, 110, 20);

    jLabel121.setText("Password");
    jPanel21.add(jLabel121);
    jLabel121.setBounds(20, 70, 100, 20);

    jLogin.setHorizontalAlignment(SwingConstants.LEFT);
    jLogin.setText("User");
    jLogin.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        jLoginKeyReleased(evt);
      }
    });

    jPanel21.add(jLogin);
    jLogin.setBounds(140, 40, 120, 20);

    jLabel131.setText("Login");
    jPanel21.add(jLabel131);
    jLabel131.setBounds(20, 40, 100, 20);

    jPanel5.setLayout(new GridLayout(1, 0));

    jPanel5.setBackground(new Color(51, 0, 153));
    jPanel5.setBorder(new BevelBorder(BevelBorder.RAISED));
    jLabel6.setFont(new Font("Dialog", 1, 14));
    jLabel6.setForeground(new Color(255, 255, 255));
    jLabel6.setText("Previous Login");
    jPanel5.add(jLabel6);

    jPanel21.add(jPanel5);
    jPanel5.setBounds(5, 5, 285, 25);

    jPanel51.setLayout(new GridLayout(1, 0));

    jPanel51.setBackground(new Color(51, 0, 153));
    jPanel51.setBorder(new BevelBorder(BevelBorder.RAISED));
    jLabel61.setFont(new Font("Dialog", 1, 14));
    jLabel61.setForeground(new Color(255, 255, 255));
    jLabel61.setText("New Password");
    jPanel51.add(jLabel61);

    jPanel21.add(jPanel51);
    jPanel51.setBounds(5, 100, 285, 25);

    jPasswordNew1.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        jPasswordNew1KeyReleased(evt);
      }
    });

    jPanel21.add(jPasswordNew1);
    jPasswordNew1.setBounds(140, 135, 120, 20);

    jPasswordOld.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        jPasswordOldKeyReleased(evt);
      }
    });

    jPanel21.add(jPasswordOld);
    jPasswordOld.setBounds(140, 70, 120, 20);

    getContentPane().add(jPanel21);
    jPanel21.setBounds(10, 10, 300, 200);

    // Both button icons load from the classpath, so those resources must exist there for
    // construction to succeed.
    jButtonCancel.setIcon(new ImageIcon(this.getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonCancelActionPerformed(evt);
      }
    });

    getContentPane().add(jButtonCancel);
    jButtonCancel.setBounds(60, 245, 93, 26);

    jButtonApply.setIcon(new ImageIcon(this.getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));
    jButtonApply.setText("Apply");
    jButtonApply.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonApplyActionPerformed(evt);
      }
    });

    getContentPane().add(jButtonApply);
    jButtonApply.setBounds(160, 245, 85, 26);

    jLabel1.setFont(new Font("Dialog", 0, 10));
    // The hint restates the length and quote checks in SetApplyButton.
    jLabel1.setText("Password length must be greater than 3 without \" chararcters.");
    getContentPane().add(jLabel1);
    jLabel1.setBounds(15, 220, 287, 14);

    pack();
  }//GEN-END:initComponents

  private void jButtonApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
    // Applying leaves the dialog open; only MyClose hides it.
    DoApply();
  }//GEN-LAST:event_jButtonApplyActionPerformed

  final void jPasswordNew2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jPasswordNew2KeyReleased
    SetApplyButton();
  }//GEN-LAST:event_jPasswordNew2KeyReleased

  final void jPasswordNew1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jPasswordNew1KeyReleased
    SetApplyButton();
  }//GEN-LAST:event_jPasswordNew1KeyReleased

  final void jPasswordOldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jPasswordOldKeyReleased
    SetApplyButton();
  }//GEN-LAST:event_jPasswordOldKeyReleased

  final void jLoginKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jLoginKeyReleased
    SetApplyButton();
  }//GEN-LAST:event_jLoginKeyReleased

  private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
    // Cancel reuses the window-close path; the null event is never read.
    closeDialog(null);
  }//GEN-LAST:event_jButtonCancelActionPerformed

  /** Closes the dialog */
  final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
    MyClose();
  }//GEN-LAST:event_closeDialog

  public void DoApply(){
    System.out.println("Org do apply");
  }

  public void MyClose(){
    // Hiding ends the blocking show() of a modal dialog before dispose frees the window.
    setVisible(false);
    dispose();
  }
  /**
  * @param args the command line arguments
  */
  public static void main(String args[]) {
    
    // The prefilled login and old password leave both new fields empty, so Apply starts disabled
    // and the focus starts on the first new password field.
    new ChangePassword(new JFrame(), true,"Login", "Pass" ).show();
  }
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton jButtonApply;
  private JButton jButtonCancel;
  private JLabel jLabel1;
  private JLabel jLabel121;
  private JLabel jLabel131;
  private JLabel jLabel14;
  private JLabel jLabel21;
  private JLabel jLabel6;
  private JLabel jLabel61;
  private JTextField jLogin;
  private JPanel jPanel21;
  private JPanel jPanel5;
  private JPanel jPanel51;
  /**
   * First new password entry, the one returned by GetNewPass; jPasswordNew2 only confirms it.
   */
  private JPasswordField jPasswordNew1;
  private JPasswordField jPasswordNew2;
  private JPasswordField jPasswordOld;
  // End of variables declaration//GEN-END:variables
  
}
