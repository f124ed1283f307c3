/*
 * Preview dialog showing the precedence graph as an image panel sized to the graph container's
 * print area, and recording whether the user chose Print. The constructor computes the panel size
 * from the container's print dimensions and offsets, builds a PrintPreviewCont inside a scroll
 * pane, packs, adjusts the bounds and shows itself. Print sets mustprint before closing, while
 * Cancel and the close box just close. With modal true the constructor's show call blocks until
 * the dialog closes, so the caller can read mustprint right after construction.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * The printing preview, the idea is very basic: you have a panel which is sized
 * according to the size of the drawing, filled with this drawing (which of
 * course means that all those dialog are sized according to the actual things
 * to print.
 */
public class PrintPreview extends JDialog {

  public MainProjectFrame owner;
  public PrintPreviewCont thecont;

  /**
   * Stays false unless the Print button was pressed.
   */
  public boolean mustprint;

  /** Creates new form PrintPreview */
  public PrintPreview(MainProjectFrame parent, boolean modal) {
    super(parent, modal);
    owner = parent;
    initComponents();
    Rectangle rect = new Rectangle();
    rect = parent.getBounds();
    rect.translate(40, 40);
    setBounds(rect);
    mustprint = false;
    // Halving, adding the offset and doubling gives the print size rounded down to even plus twice
    // the offset. For example, printwidth 801 with xdecal 10 gives 400 + 10 = 410, then 820.
    int grw = (owner.precgraph.thecont.printwidth >> 1)
      + owner.precgraph.thecont.xdecal;
    int grh = (owner.precgraph.thecont.printheight >> 1)
      + owner.precgraph.thecont.ydecal;

    grw <<= 1;
    grh <<= 1;

    // The graph is drawn once into the panel's image here, so later changes to the graph do not
    // show in an open preview.
    thecont = new PrintPreviewCont(grw, grh, owner);
    jScrollPanePrev.setViewportView(thecont);
    pack();
    // After pack the width grows by 20 and the height is halved. For example, a packed 600 by 900
    // becomes 620 by 450.
    rect = getBounds();
    rect.width += 20;
    rect.height >>= 1;

    setBounds(rect);
    show();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jPanel8 = new javax.swing.JPanel();
    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();
    jPanel9 = new javax.swing.JPanel();
    jPanel10 = new javax.swing.JPanel();
    jPanel5 = new javax.swing.JPanel();
    jPanel6 = new javax.swing.JPanel();
    jPanel7 = new javax.swing.JPanel();
    jScrollPanePrev = new javax.swing.JScrollPane();

    setTitle("Print Preview");
    // Routes the window close box to closeDialog, leaving mustprint false.
    addWindowListener(new PrintPreviewWindowListener(this));

    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanel1.setPreferredSize(new java.awt.Dimension(270, 45));
    jPanel1.setMinimumSize(new java.awt.Dimension(270, 45));
    jPanel1.add(jPanel3, java.awt.BorderLayout.NORTH);

    jPanel1.add(jPanel4, java.awt.BorderLayout.SOUTH);

    jPanel8.setLayout(new java.awt.BorderLayout());

    jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/Gifs/littleabort.gif")));
    jButton1.setPreferredSize(new java.awt.Dimension(120, 33));
    // setLabel and setText set the same text, so the later setText leaves the button reading
    // Cancel.
    jButton1.setLabel("No");
    jButton1.setMaximumSize(new java.awt.Dimension(120, 33));
    jButton1.setName("Cancel");
    jButton1.setText("Cancel");
    jButton1.setMinimumSize(new java.awt.Dimension(120, 33));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    jPanel8.add(jButton1, java.awt.BorderLayout.WEST);

    jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/Gifs/littleok.gif")));
    jButton2.setPreferredSize(new java.awt.Dimension(120, 33));
    jButton2.setMaximumSize(new java.awt.Dimension(120, 33));
    jButton2.setText("Print");
    jButton2.setMinimumSize(new java.awt.Dimension(120, 33));
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton2ActionPerformed(evt);
      }
    });

    jPanel8.add(jButton2, java.awt.BorderLayout.EAST);

    jPanel1.add(jPanel8, java.awt.BorderLayout.CENTER);

    jPanel1.add(jPanel9, java.awt.BorderLayout.EAST);

    jPanel1.add(jPanel10, java.awt.BorderLayout.WEST);

    getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

    getContentPane().add(jPanel5, java.awt.BorderLayout.EAST);

    getContentPane().add(jPanel6, java.awt.BorderLayout.WEST);

    getContentPane().add(jPanel7, java.awt.BorderLayout.NORTH);

    getContentPane().add(jScrollPanePrev, java.awt.BorderLayout.CENTER);
  }

  /**
   * mustprint must be set before closing, because closing unblocks a modal show and the caller
   * then reads the flag.
   */
  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
    mustprint = true;
    closeDialog(null);
  }

  /**
   * Closes with mustprint left at its constructor value of false.
   */
  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
    closeDialog(null);
  }

  /** Closes the dialog */
  final void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }

  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton2;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel10;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  private javax.swing.JScrollPane jScrollPanePrev;
  // End of variables declaration
}
