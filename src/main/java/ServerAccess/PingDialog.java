/*
 * Shows a small undecorated "Accessing server" box while a worker thread runs the owner's
 * RealSimplePing with the chosen job number. The thread is made in the constructor and started
 * from windowOpened; when the ping returns, its result goes into res and the dialog closes itself.
 * The Abort button, a window-close request and the thread's end all reach MyCloseDialog, where
 * intsem and firstclose let only the first caller hide and dispose the dialog.
 */
package ServerAccess;

import EvveTor.ODSema;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class PingDialog extends JDialog implements Runnable {

  public Thread mythread;           // thread
  public ServerStatusDialog owner;  //Owner
  public boolean res = false;       //Final result
  public boolean firstclose = false;//First closing?
  /**
   * Passed unchanged to RealSimplePing; -1 until the constructor sets it.
   */
  public int job = -1;              //Job to perform in RealSimplePing
  public ODSema intsem;             //Intern synchro sema

  public PingDialog(JDialog parent, boolean modal, int thejob) {
    super(parent, modal);
    initComponents();
    intsem = new ODSema();
    resize(280, 95);
    centerScreen();
    job = thejob;
    // The parent must be a ServerStatusDialog or this cast throws ClassCastException; a null
    // parent gives a null owner, and run then closes at once without pinging.
    this.owner = (ServerStatusDialog) parent;
    // The thread starts once the dialog has opened, because run reads job and owner and closes it.
    this.mythread = new Thread(this);
  }

  /**
   * Centers the dialog on the screen
   */
  public void centerScreen() {
    Dimension dim = getToolkit ().getScreenSize();
    Rectangle abounds = getBounds();
    // Centers using the size set by resize: on a 1920x1080 screen the 280x95 dialog lands at (820,
    // 492), the height offset rounded down by integer division.
    setLocation(( dim.width - abounds.width ) / 2,( dim.height - abounds.height ) / 2);
  }

  private void initComponents() {

    this.jPanel1 = new javax.swing.JPanel();
    this.jText = new javax.swing.JLabel();
    this.jButton1 = new javax.swing.JButton();
    this.jPanel2 = new javax.swing.JPanel();
    this.jLabel1 = new javax.swing.JLabel();
    // Null layouts here and on both panels mean every child is placed by the setBounds calls
    // below.
    this.getContentPane().setLayout(null);
    this.setResizable(false);
    this.setUndecorated(true);

    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog( evt );
      }

      public void windowOpened(WindowEvent evt) {
        mythread.start();
      }
    });

    this.jPanel1.setLayout(null);
    this.jPanel1.setBackground(new java.awt.Color(255, 255, 255));
    this.jPanel1.setBorder(new LineBorder(new Color(51, 51, 255), 3));
    this.jText.setText("Connecting");
    jPanel1.add(jText);
    this.jText.setBounds(15, 25, 90, 16);
    this.jButton1.setBackground(new java.awt.Color(255, 102, 102));
    this.jButton1.setForeground(new java.awt.Color(255, 255, 255));
    this.jButton1.setText("Abort");
    this.jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
    this.jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    this.jPanel1.add(this.jButton1);
    this.jButton1.setBounds(155, 20, 100, 30);
    this.getContentPane().add(this.jPanel1);
    this.jPanel1.setBounds(0, 25, 280, 70);

    this.jPanel2.setLayout(null);
    this.jPanel2.setBackground(new java.awt.Color(51, 0, 204));
    this.jPanel2.setBorder(new BevelBorder(BevelBorder.RAISED));
    this.jLabel1.setForeground(new java.awt.Color(255, 255, 255));
    this.jLabel1.setText("Accessing server");
    this.jPanel2.add(this.jLabel1);
    this.jLabel1.setBounds(10, 5, 250, 15);
    this.getContentPane().add(this.jPanel2);
    this.jPanel2.setBounds(0, 0, 280, 25);
    pack();
  }

  private void jButton1ActionPerformed (ActionEvent evt){
    closeDialog( null );
  }

  final void closeDialog(WindowEvent evt) {
    MyCloseDialog();
  }

  public void MyCloseDialog() {
    try {
      // The semaphore makes the check and set of firstclose one step, as the worker thread and the
      // Swing thread can both arrive here.
      intsem.acquire();
    } catch (InterruptedException e) {
    }
    if (firstclose == false) {
      firstclose = true;
      intsem.release();
      // Hiding and disposing are queued onto the Swing event thread because the caller may be the
      // worker thread.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          PingDialog.this.setVisible(false);
          PingDialog.this.dispose();
        }
      });
    } else {
      intsem.release();
    }
  }

  public void run() {
    if (this.owner == null) {
      closeDialog( null );
      return;
    }

    // Blocks only this worker thread until the ping finishes; res stays false until this
    // assignment.
    res = this.owner.RealSimplePing(job);

    closeDialog(null);
  }

  private JPanel jPanel1;
  private JLabel jText;
  private JButton jButton1;
  private JPanel jPanel2;
  private JLabel jLabel1;

}
