/*
 * Shows a modal preview of the line graph and records whether the user chose to print it. The
 * constructor sizes a PrintPreviewContLine from the owner's print width, height and offsets, puts
 * it in the scroll pane, places the dialog 40 pixels below and to the right of the parent, and
 * then shows itself. Because show() blocks for a modal dialog, the constructor returns only once
 * the dialog is closed. The caller can then read mustprint: the Print button sets it, while Cancel
 * and closing the window leave it false.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * class to display and print the print preview if printing is activated.
 * @see MainProjectFrame
 * @see PrintPreviewContLine
 * @see PrintPreviewWS */

public class PrintPreviewLine extends JDialog {

    public MainProjectFrame owner;
    public PrintPreviewContLine thecont;
    /**
     * Starts false and is set to true only by the Print button, just before the dialog closes.
     */
    public boolean mustprint;

    /** Creates the line print preview dialog */
    public PrintPreviewLine(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The parent must be a MainProjectFrame, since the cast throws ClassCastException
        // otherwise, and the print sizes below are read from it.
        owner = (MainProjectFrame) parent;
        initComponents();

        Rectangle rect = new Rectangle();
        rect = parent.getBounds();
        rect.translate(40, 40);
        this.setBounds(rect);
        mustprint = false;
        // Half the print width plus the offset, doubled below, gives the preview width: printwidth
        // 800 and xdecal 30 give (400 + 30) * 2 = 860, which is the width plus the offset on both
        // sides; an odd width loses one pixel to the shift.
        int grw = (owner.printwidth >> 1) + owner.xdecal;
        int grh = (owner.printheight >> 1) + owner.ydecal;
        // initialize a new PrintPreviewContLine
        grw *= 2;
        grh *= 2;
        thecont = new PrintPreviewContLine(grw, grh, owner);
        jScrollPanePrev.setViewportView(this.thecont);
        pack();
        //resize
        rect = this.getBounds();
        rect.width += 20;
        // After pack() the dialog gets 20 extra pixels of width and half its packed height, so the
        // scroll pane shows part of the preview and the rest is reached by scrolling.
        rect.height = rect.height >> 1;
        this.setBounds(rect);
        this.show();
    }

    /**
     * Lays out the Cancel and Print buttons in a bar at the bottom and the preview scroll pane in
     * the center; the remaining empty panels only fill the other border positions.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        jScrollPanePrev = new JScrollPane();
        jPanel8 = new JPanel();
        jPanel9 = new JPanel();

        setTitle("Print Line");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout(0, 0));

        jPanel1.setPreferredSize(new Dimension(270, 45));
        jPanel1.setMinimumSize(new Dimension(270, 45));
        jPanel1.add(jPanel2, BorderLayout.NORTH);

        jPanel1.add(jPanel3, BorderLayout.SOUTH);

        jPanel4.setLayout(new BorderLayout(0, 0));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton1.setPreferredSize(new Dimension(120, 33));
        // setLabel and setText both set the button text, so the later call wins and the button
        // reads Cancel.
        jButton1.setLabel("No");
        jButton1.setMaximumSize(new Dimension(120, 33));
        jButton1.setName("Cancel");
        jButton1.setText("Cancel");
        jButton1.setMinimumSize(new Dimension(120, 33));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel4.add(jButton1, BorderLayout.WEST);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton2.setPreferredSize(new Dimension(120, 33));
        jButton2.setMaximumSize(new Dimension(120, 33));
        jButton2.setText("Print");
        jButton2.setMinimumSize(new Dimension(120, 33));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel4.add(jButton2, BorderLayout.EAST);

        jPanel1.add(jPanel4, BorderLayout.CENTER);

        jPanel1.add(jPanel5, BorderLayout.EAST);

        jPanel1.add(jPanel6, BorderLayout.WEST);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        getContentPane().add(jPanel7, BorderLayout.EAST);

        getContentPane().add(jScrollPanePrev, BorderLayout.CENTER);

        getContentPane().add(jPanel8, BorderLayout.WEST);

        getContentPane().add(jPanel9, BorderLayout.NORTH);

    }//GEN-END:initComponents

    /**
     * Closes without touching mustprint, so it stays false.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        mustprint = true;
        closeDialog(null);
    }//GEN-LAST:event_jButton2ActionPerformed

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        // Hiding and then disposing ends a modal show(), which lets the constructor return; the
        // event argument is not used, so the buttons pass null.
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new PrintPreviewLine(new javax.swing.JFrame(), true).show();
    }

    //GEN-BEGIN:variables
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPanePrev;
    private JPanel jPanel8;
    private JPanel jPanel9;
    //GEN-END:variables

}
