/*
 * Modal prompt that asks for one line of text. The caller passes an optional title and starting
 * text, shows the dialog, and afterwards reads getReturnStatus to tell OK from cancel, and
 * getNewText for the text. OK records RET_OK, while Cancel and closing the window record
 * RET_CANCEL. Every path ends through doClose, which hides and disposes the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class jAsk4Text extends JDialog
{
  /** Creates new form jAsk4Text */
  public jAsk4Text(Frame parent, boolean modal,String title,String oldtext)
  {
    super(parent, modal);
    initComponents();
    // A null title or oldtext keeps the defaults from initComponents, so a null oldtext leaves the
    // "jTextField1" placeholder in the field.
    if (title!=null)
    {
      setTitle(title);
    }
    if (oldtext!=null)
    {
      jTextField.setText(oldtext);
    }    
    // Offsets the dialog 50 pixels right and down from the parent's corner; with a null parent the
    // default location is kept.
    if (parent!=null)
    {
      setLocation(parent.getX()+50,parent.getY()+50);
    }    
  }
  /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
  public int getReturnStatus()
  {
    // Stays RET_CANCEL unless OK was pressed, so closing via the window button counts as cancel.
    return returnStatus;
  }
  /** @return the new text */
  public String getNewText()
  {
    // Returns the field's content whatever button ended the dialog, so callers should check
    // getReturnStatus first.
    return jTextField.getText();
  }
  private void initComponents()//GEN-BEGIN:initComponents
  { buttonPanel=new JPanel();
    okButton=new JButton();
    cancelButton=new JButton();
    jPanel1=new JPanel();
    jLabel1=new JLabel();
    jTextField=new JTextField();
    addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent evt)
        { closeDialog(evt);}}
    );
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        { okButtonActionPerformed(evt);}}
    );
    buttonPanel.add(okButton);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        { cancelButtonActionPerformed(evt);}}
    );
    buttonPanel.add(cancelButton);
    getContentPane().add(buttonPanel,BorderLayout.SOUTH);
    jLabel1.setText("New Text");
    jPanel1.add(jLabel1);
    jTextField.setText("jTextField1");
    jTextField.setPreferredSize(new Dimension(200,20));
    jPanel1.add(jTextField);
    getContentPane().add(jPanel1,BorderLayout.NORTH);
    pack();
  }//GEN-END:initComponents
  private void okButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_okButtonActionPerformed
  { doClose(RET_OK);
  }//GEN-LAST:event_okButtonActionPerformed
  private void cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
  { doClose(RET_CANCEL);
  }//GEN-LAST:event_cancelButtonActionPerformed
  /** Closes the dialog */
  final void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
  { doClose(RET_CANCEL);
  }//GEN-LAST:event_closeDialog
  /**
   * Stores the status before hiding, so a caller woken when the modal dialog closes already sees
   * the final value.
   */
  private void doClose(int retStatus)
  { returnStatus=retStatus;
    setVisible(false);
    dispose();
  }
  /**
   * @param args the command line arguments
   */
  public static void main(String args[])
  { new jAsk4Text(new JFrame(),true,"My title","My default text").show();
  }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel buttonPanel;
  private JButton okButton;
  private JButton cancelButton;
  private JPanel jPanel1;
  private JLabel jLabel1;
  private JTextField jTextField;
  // End of variables declaration//GEN-END:variables

  private int returnStatus=RET_CANCEL;
  public static final int RET_CANCEL=0;
  public static final int RET_OK=1;
}
