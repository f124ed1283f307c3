/*
 * Builds a fixed-size modal message dialog with absolute layout: a full-size background picture, a
 * warning icon, a bold white heading, a read-only word-wrapped text area and an Ok button. The
 * constructor builds the components first, then fills in the caller's texts and title, sizes the
 * dialog to 455 by 220 and centers it on the screen. The Ok button, the close box, and Escape or
 * Enter pressed while the dialog or button has focus all hide and dispose it.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;

public class jMessageDialog
    extends JDialog {

  /** Creates new form with Dialog Title, Message title and
   * message display
   */
  public jMessageDialog(Frame parent,
                        boolean modal, String thetitle,
                        String thetext, String themessage) {
    super(parent, true);
    initComponents();
    pack();
    jTextArea1.setText(thetext);
    jMessage.setText(themessage);
    // Set after initComponents, which sets the title to "Error", so the caller's title wins.
    setTitle(thetitle);
    java.awt.Rectangle rect = new java.awt.Rectangle();
    // parent must not be null; its bounds, shifted by 40, are only a starting point because
    // centerScreen below replaces the location.
    rect = parent.getBounds();
    rect.translate(40,40);
    setBounds(rect);
    resize(455, 220);
    jButton1.requestFocus();
    centerScreen();
  }

  /**
   * Uses integer halves of the space left around the current bounds; e.g. a 1920 by 1080 screen
   * and a 455 by 220 dialog give location 732, 430.
   */
  public void centerScreen() {
    java.awt.Toolkit toolkit = getToolkit();
    java.awt.Dimension dim = toolkit.getScreenSize();
    java.awt.Rectangle abounds = getBounds();
    setLocation((dim.width - abounds.width) / 2,
                (dim.height - abounds.height) / 2);
  }

  // Start of variables declaration
  private javax.swing.JLabel jMessage;
  private javax.swing.JButton jButton1;
  private javax.swing.JTextArea jTextArea1;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  // End of variables declaration

  private void initComponents() {
    jLabel1 = new javax.swing.JLabel();
    jButton1 = new javax.swing.JButton();
    jMessage = new javax.swing.JLabel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTextArea1 = new javax.swing.JTextArea();
    jLabel2 = new javax.swing.JLabel();

    // With no layout manager, each setBounds below fixes a component's final position and size.
    getContentPane().setLayout(null);

    setTitle("Error");
    setFocusCycleRoot(false);
    setResizable(false);
    // One listener goes on both the dialog and the button, so Escape and Enter work whichever of
    // them holds focus.
    java.awt.event.KeyAdapter keys = new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        ErrorKeyPressed(evt);
      }
    };
    addKeyListener(keys);
    jButton1.addKeyListener(keys);

    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jLabel1.setIcon(new javax.swing.ImageIcon(getClass().
        getResource("/Gifs/Warning.gif")));
    getContentPane().add(jLabel1);
    jLabel1.setBounds(80, 70, 50, 60);

    jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/Gifs/littleok.gif")));
    jButton1.setText("Ok");
    jButton1.setBorder(new javax.swing.border.BevelBorder(javax.swing.
        border.BevelBorder.RAISED));
    jButton1.setFocusCycleRoot(true);
    jButton1.setSelected(true);
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    getContentPane().add(jButton1);
    jButton1.setBounds(240, 160, 90, 25);

    jMessage.setFont(new java.awt.Font("Dialog", 1, 18));
    jMessage.setForeground(new java.awt.Color(255, 255, 255));
    jMessage.setText("Message");
    getContentPane().add(jMessage);
    jMessage.setBounds(130, 7, 370, 35);

    jScrollPane1.setBorder(null);
    jTextArea1.setBackground(new java.awt.Color(50, 149, 69));
    jTextArea1.setEditable(false);
    jTextArea1.setFont(new java.awt.Font("Arial", 0, 11));
    jTextArea1.setForeground(new java.awt.Color(255, 255, 255));
    jTextArea1.setLineWrap(true);
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(
        2, 2, 2, 2), new java.awt.Color(50, 149, 69)));
    // Clicking the text does not take focus from the button, so its key listener keeps receiving
    // Escape and Enter.
    jTextArea1.setRequestFocusEnabled(false);
    jScrollPane1.setViewportView(jTextArea1);

    getContentPane().add(jScrollPane1);
    jScrollPane1.setBounds(140, 70, 300, 80);

    jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/Gifs/dialogpict2.gif")));
    jLabel2.setText("jLabel2");
    getContentPane().add(jLabel2);
    // Added last, the background label is lowest in the z-order and is painted behind every
    // earlier component, all of which lie within its 505 by 240 area.
    jLabel2.setBounds(0, 0, 505, 240);

  }

  /** Escape or Enter closes the dialog */
  final void ErrorKeyPressed(java.awt.event.KeyEvent evt) {
    System.out.println("Key pressed");
    // 27 and 10 are the key codes of Escape and Enter; both take the Ok button's path, passing
    // null because that handler ignores its event.
    if (evt.getKeyCode() == 27) {
      jButton1ActionPerformed(null);
    }
    if (evt.getKeyCode() == 10) {
      jButton1ActionPerformed(null);
    }
  }

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
    setVisible(false);
    dispose();
  }

  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt) {
    setVisible(false);
    dispose();
  }

  public static void main(String args[]) {
    (new jMessageDialog(new javax.swing.JFrame(), true,
                        "Error Title", "Error", "Message")).show();
  }

}
