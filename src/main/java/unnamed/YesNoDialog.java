/*
 * A modal question dialog that shows a message with Yes and No buttons, and optionally a Cancel
 * button, and records which answer closed it. The constructor builds the fixed-layout form, sizes
 * and centres it, then calls show(). Because initComponents forces modality, that call blocks
 * until an answer arrives, so a caller reads getReturnStatus on the new object only after the
 * constructor returns. Button clicks, key presses routed in from the adapter classes and the
 * window-close event all end in doClose, which stores the status and disposes the dialog.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A dialog showing an imported message, an imported title and a Yes/No choice
 *
 *
 */
public class YesNoDialog extends JDialog {
  /** A return status code - returned if No button has been pressed */
  public static final int RET_CANCEL = 0;
  /** A return status code - returned if OK button has been pressed */
  public static final int RET_OK = 1;
  /** Flag indicating if the dialog also offers a Cancel button, which the escape key then triggers. */
  public boolean cancancel;
  
  /** Creates new form YesNoDialog */
  public YesNoDialog(java.awt.Frame parent, boolean modal, String themessage, String thetitle, boolean incancancel) {
    super(parent, modal);
    // Builds the components before anything below touches them; the later setText and setVisible
    // calls would fail on null fields otherwise.
    initComponents();
    this.pack();
    cancancel=incancancel;
    // When Cancel is hidden, KeyPressedYesNo maps Escape to No instead of Cancel.
    if(!cancancel) {
      jButtonRealCancel.setVisible(false);
    }
    //Set message and title
    jMessageField.setText(themessage);
    // The window title always reads "Question"; the thetitle argument becomes the large heading
    // label instead.
    setTitle("Question");
    jMessage.setText(thetitle);
    Rectangle rect=new Rectangle();
    // Starts from the parent's bounds moved down and right by 40 pixels; parent must be non-null.
    // The size and position are then replaced by the resize and centerScreen calls below.
    rect=parent.getBounds();
    rect.translate(40,40);
    setBounds(rect);
    
    //Place major stuff
    this.resize(455,220);
    // Gives Yes the first focus, so its key listener receives the first key press.
    okButton.requestFocus();
    // Centring runs after resize so it uses the final 455x220 size; on a 1024x768 screen the
    // dialog lands at (284, 274).
    centerScreen();
    // Blocks here until doClose hides the dialog, because the dialog is modal.
    this.show();
    
  }
  
  /** @return the return status of this dialog - RET_OK, RET_CANCEL, or 2 if the Cancel button has been pressed */
  public int getReturnStatus() {
    return returnStatus;
  }

  /** Centers the screen to the center of the PC screen. */
  public void centerScreen() {
    // Integer halves of the free space; the result can be negative if the dialog is larger than
    // the screen.
    Dimension dim = getToolkit().getScreenSize();
    Rectangle abounds = getBounds() ;
    setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height)/ 2);
 }
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
        jButtonRealCancel = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jMessageField = new javax.swing.JTextArea();
        jMessage = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        // With no layout manager, every component needs explicit setBounds after it is added, and
        // those bounds override the min, max and preferred sizes set on the buttons.
        getContentPane().setLayout(null);

        setTitle("Question");
        // Forces modality whatever modal argument the constructor received, which the blocking
        // show() in the constructor relies on.
        setModal(true);
        setResizable(false);
        // The dialog and each button get key listeners that all lead to KeyPressedYesNo, so the
        // shortcuts work whichever of them has focus.
        addKeyListener(new YesNoDialogKeyAdapter(this));
        addWindowListener(new YesNoDialogWindowAdapter(this));
        // Icons are loaded from the /Gifs folder on the classpath.
        jButtonRealCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littlecancel.gif")));
        jButtonRealCancel.setText("Cancel");
        jButtonRealCancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonRealCancel.setMaximumSize(new java.awt.Dimension(120, 33));
        jButtonRealCancel.setMinimumSize(new java.awt.Dimension(120, 33));
        jButtonRealCancel.setPreferredSize(new java.awt.Dimension(120, 33));
        jButtonRealCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRealCancelActionPerformed(evt);
            }
        });

        jButtonRealCancel.addKeyListener(new YesNoDialogRealCancelKeyAdapter(this));

        getContentPane().add(jButtonRealCancel);
        // The buttons sit in one row at y=160: Cancel at x=140, No at x=255, Yes at x=350, each
        // 90x30.
        jButtonRealCancel.setBounds(140, 160, 90, 30);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        cancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        cancelButton.setLabel("No");
        cancelButton.setMaximumSize(new java.awt.Dimension(120, 33));
        cancelButton.setMinimumSize(new java.awt.Dimension(120, 33));
        cancelButton.setPreferredSize(new java.awt.Dimension(120, 33));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        cancelButton.addKeyListener(new YesNoDialogCancelKeyAdapter(this));

        getContentPane().add(cancelButton);
        cancelButton.setBounds(255, 160, 90, 30);

        okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        okButton.setText("Yes");
        okButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        okButton.setMaximumSize(new java.awt.Dimension(120, 33));
        okButton.setMinimumSize(new java.awt.Dimension(120, 33));
        okButton.setPreferredSize(new java.awt.Dimension(120, 33));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        okButton.addKeyListener(new YesNoDialogOkKeyAdapter(this));

        getContentPane().add(okButton);
        okButton.setBounds(350, 160, 90, 30);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/ODFrameDlg.gif")));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(35, 240, 40, 45);

        jScrollPane1.setBorder(null);
        jMessageField.setBackground(new java.awt.Color(50, 149, 69));
        jMessageField.setEditable(false);
        jMessageField.setFont(new java.awt.Font("Arial", 0, 11));
        jMessageField.setForeground(new java.awt.Color(255, 255, 255));
        jMessageField.setLineWrap(true);
        jMessageField.setWrapStyleWord(true);
        jMessageField.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(2, 2, 2, 2), new java.awt.Color(50, 149, 69)));
        // Stops the message area from asking for focus, so key focus stays on the buttons and
        // their shortcuts keep working.
        jMessageField.setRequestFocusEnabled(false);
        jScrollPane1.setViewportView(jMessageField);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(140, 70, 300, 80);

        jMessage.setFont(new java.awt.Font("Dialog", 1, 18));
        jMessage.setForeground(new java.awt.Color(255, 255, 255));
        jMessage.setText("Question");
        getContentPane().add(jMessage);
        jMessage.setBounds(130, 7, 370, 35);

        // The full-size background picture is added last; with a null layout, components added
        // earlier are painted on top of it.
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/dialogpict2.gif")));
        jLabel2.setText("jLabel2");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(0, 0, 505, 240);

    }

    final void jButtonRealCancelKeyPressed(KeyEvent evt) {
       KeyPressedYesNo(evt);
    }

    final void cancelButtonKeyPressed(KeyEvent evt) {
       KeyPressedYesNo(evt);
    }

    final void okButtonKeyPressed(KeyEvent evt) {
       KeyPressedYesNo(evt);
    }

    private void jButtonRealCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel has its own return status, distinct from Yes and No
        doClose(2);
    }

    /**
     * Escape answers No, or Cancel when Cancel is shown. Enter, y or Y answers Yes, and n or N
     * answers No. Letters are matched by key character so both cases work, and Enter is matched by
     * key code.
     */
    final void KeyPressedYesNo(KeyEvent evt) {
        if(!cancancel) {
          //Without a Cancel button, escape answers No
          if(evt.getKeyCode()==KeyEvent.VK_ESCAPE)
            cancelButtonActionPerformed(null);
        } else {
          //With a Cancel button, escape cancels
          if(evt.getKeyCode()==KeyEvent.VK_ESCAPE)
            jButtonRealCancelActionPerformed(null);
        }
        if(evt.getKeyCode()==KeyEvent.VK_ENTER) {
          okButtonActionPerformed(null);
          return;
        }
        if(evt.getKeyChar()=='y'||evt.getKeyChar()=='Y') {
          okButtonActionPerformed(null);
          return;
        }
        if(evt.getKeyChar()=='n'||evt.getKeyChar()=='N') {
          cancelButtonActionPerformed(null);
          return;
        }
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // Closing the window counts as No (RET_CANCEL), even when a Cancel button is shown.
        doClose(RET_CANCEL);
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String[] args) {
// Demo run with all three buttons: "Error Title" goes into the message area and "Error" into the
// heading.
new YesNoDialog(new JFrame(), true,"Error Title", "Error",true);
}
    private void doClose(int retStatus) {
        // The status is stored before hiding, because setVisible(false) releases the blocked
        // show() and the caller may read the status immediately afterwards.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    
    private javax.swing.JButton jButtonRealCancel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jMessageField;
    private javax.swing.JLabel jMessage;
    private javax.swing.JLabel jLabel2;
    
    /**
     * Defaults to RET_CANCEL, so a dialog closed without any answer reports No.
     */
    private int returnStatus = RET_CANCEL;
  }
