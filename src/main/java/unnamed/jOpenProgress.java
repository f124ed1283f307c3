/*
 * Shows a project-loading dialog owned by a MainProjectFrame, with a heading label, a progress bar
 * running to 500 and a scrolling, colored log. Loading code updates it through PSetText,
 * PSetProgress and PAppend, then calls LastRefresh to hide the bar and scroll to the end, and
 * PSoftClose to close it later on the event thread unless an error line was logged. The haserrors
 * flag, set by PAppend and read by PSoftClose, is the state those calls share. The Close button
 * and the close box only hide the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class jOpenProgress
    extends JDialog {

  public jOpenProgress(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
    // The parent must be a MainProjectFrame; any other Frame throws ClassCastException here.
    owner = (MainProjectFrame) parent;
    pack();
    java.awt.Rectangle rect = new java.awt.Rectangle();
    rect = parent.getBounds();
    ( (MainProjectFrame) parent).SetShowLogEnabled(true);
    rect.translate(100, 100);
    setBounds(rect);
    resize(500, 320);
    // Each new dialog starts with no errors logged.
    haserrors = 0;
    jButton1.requestFocus();
    // Centering replaces the location derived from the parent's bounds.
    centerScreen();

  }

  public void centerScreen() {
    java.awt.Toolkit toolkit = getToolkit();
    java.awt.Dimension dim = toolkit.getScreenSize();
    java.awt.Rectangle abounds = getBounds();
    setLocation( (dim.width - abounds.width) / 2,
                (dim.height - abounds.height) / 2);
  }

  public void PSetText(String newtext) {
    jPTextLabel.setText(newtext);
  }

  /**
   * Splits the text at each newline that is not its last character and appends the pieces in
   * order, so every line is colored by its own prefix: "a\n***b" becomes "a\n" in blue and "***b"
   * in red. Lines starting with "***" are red and set haserrors, "###" lines are dark green, all
   * others blue.
   */
  public void PAppend(String newtext) {
    int index;
    SimpleAttributeSet sas;

    index = newtext.indexOf('\n');

    if ( (index != -1) && (index != newtext.length() - 1)) {
      this.PAppend(newtext.substring(0, index + 1));
      this.PAppend(newtext.substring(index + 1));
    }
    else {
      // Starts from the pane's current character attributes and changes only the foreground color.
      sas = new SimpleAttributeSet(jTextPaneLog.getCharacterAttributes());
      if (newtext.startsWith("***")) {
        StyleConstants.setForeground(sas, Color.red);
      }
      else if (newtext.startsWith("###")) {
        StyleConstants.setForeground(sas, new Color(0, 128, 0));
      }
      else {
        StyleConstants.setForeground(sas, Color.blue);
      }
      try {
        jTextPaneLog.getDocument().
            insertString(jTextPaneLog.getDocument().getLength(), newtext, sas);
      }
      catch (javax.swing.text.BadLocationException evt) {
        System.out.println("Could not append " + newtext);
      }
      // Set even when the insert failed, and cleared only by the constructor, so one error line
      // keeps the dialog from closing itself.
      if (newtext.startsWith("***")) {
        haserrors = 1;
      }
      jTextPaneLog.repaint();
    }

  }

  public void LastRefresh() {
    jTextPaneLog.resize(501, 320);
    jTextPaneLog.resize(500, 320);
    jProgressBar1.setVisible(false);
    // The guard keeps an empty log from asking for caret position -1; otherwise the caret moves to
    // the last character, scrolling the view to the end.
    if (jTextPaneLog.getDocument().getLength() > 0) {
      jTextPaneLog.setCaretPosition(jTextPaneLog.getDocument().getLength() -
                                    1);
    }
  }

  /**
   * Values run from 0 up to the maximum of 500 set in initComponents.
   */
  public void PSetProgress(int newvalue) {
    jProgressBar1.setValue(newvalue);
  }

  public void PSoftClose() {
    SafeClose safeclose;

    // With any "***" line logged, nothing is scheduled and the dialog stays open; otherwise the
    // SafeClose runnable, given this dialog and its owner, runs later on the Swing event thread.
    if (haserrors == 0) {
      safeclose = new SafeClose(this, this.owner);
      SwingUtilities.invokeLater(safeclose);
    }
  }

  /** Builds the dialog's components */
  private void initComponents() {
    jScrollPane2 = new JScrollPane();
    jTextPaneLog = new JTextPane();
    jPanel1 = new JPanel();
    jPanel3 = new JPanel();
    jPTextLabel = new JLabel();
    jProgressBar1 = new JProgressBar();
    jPanel4 = new JPanel();
    jPanel2 = new JPanel();
    jButton1 = new JButton();
    jPanel5 = new JPanel();
    jPanel6 = new JPanel();

    setTitle("Loading Project");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jTextPaneLog.setFont(new Font("Monospaced", 0, 11));
    jScrollPane2.setViewportView(jTextPaneLog);

    getContentPane().add(jScrollPane2, BorderLayout.CENTER);

    // The header row runs left to right: a 10-pixel spacer, the fixed 250-pixel label, the
    // progress bar, which may stretch, and another spacer.
    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

    jPanel1.setMaximumSize(new Dimension(32971, 40));
    jPanel1.setMinimumSize(new Dimension(214, 40));
    jPanel1.setPreferredSize(new Dimension(352, 40));

    jPanel3.setMaximumSize(new Dimension(10, 10));
    jPanel3.setOpaque(false);
    jPanel1.add(jPanel3);

    jPTextLabel.setForeground(new Color(255, 255, 255));
    jPTextLabel.setIcon(new ImageIcon(getClass().getResource(
        "/Gifs/newolgifsmall.gif")));
    jPTextLabel.setText("Load File Log");
    jPTextLabel.setMaximumSize(new Dimension(250, 40));
    jPTextLabel.setMinimumSize(new Dimension(250, 40));
    jPTextLabel.setPreferredSize(new Dimension(250, 40));
    jPanel1.add(jPTextLabel);

    jProgressBar1.setForeground(new Color(51, 255, 51));
    jProgressBar1.setMaximum(500);
    jProgressBar1.setMaximumSize(new Dimension(32767, 10));
    jProgressBar1.setMinimumSize(new Dimension(10, 10));
    jPanel1.add(jProgressBar1);

    jPanel4.setMaximumSize(new Dimension(10, 10));
    jPanel4.setOpaque(false);
    jPanel1.add(jPanel4);

    getContentPane().add(jPanel1, BorderLayout.NORTH);

    jButton1.setIcon(new ImageIcon(getClass().getResource(
        "/Gifs/littleabort.gif")));
    jButton1.setText("Close");
    jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
    jButton1.setMaximumSize(new Dimension(80, 20));
    jButton1.setPreferredSize(new Dimension(80, 25));
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    jPanel2.add(jButton1);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // The empty east and west panels leave space on both sides of the log.
    getContentPane().add(jPanel5, BorderLayout.EAST);

    getContentPane().add(jPanel6, BorderLayout.WEST);

  }

  private void jButton1ActionPerformed(ActionEvent evt) {
    closeDialog(null);
  }

  /** Closes the dialog */
  final void closeDialog(WindowEvent evt) {
    // Hides without disposing, so the same instance still accepts later updates and can be shown
    // again.
    setVisible(false);
  }

  // Variables declaration
  private JPanel jPanel6;
  private JPanel jPanel5;
  private JPanel jPanel4;
  private JPanel jPanel3;
  public MainProjectFrame owner;
  private JPanel jPanel2;
  private JPanel jPanel1;
  private JButton jButton1;
  private JLabel jPTextLabel;
  private JProgressBar jProgressBar1;
  private JTextPane jTextPaneLog;
  private JScrollPane jScrollPane2;
  /**
   * Holds 0 or 1; it becomes 1 once any "***" line has been appended.
   */
  public char haserrors;

}
