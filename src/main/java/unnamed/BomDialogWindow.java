/*
 * Dialog that hosts the owner frame's variantgraph component and forwards its menu and button
 * commands to that graph. The constructor builds the Swing widgets, records this dialog in the
 * graph's ownerwin field, readies its offscreen buffer and moves the graph into the center panel.
 * It then sizes the window from the superowner's bomsizex/bomsizey and centers it. Every close
 * route goes through closeDialog, which writes the current size back to those same fields, so the
 * next dialog opens at that size.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

public class BomDialogWindow extends javax.swing.JDialog 
 { MainProjectFrame owner;
   /**
    * The parent must be a MainProjectFrame with variantgraph and superowner set; otherwise the
    * cast or the field accesses below throw.
    */
   public BomDialogWindow(java.awt.Frame parent, boolean modal) 
   { super(parent, modal);     
     // This must run first so jImpVariantPane exists before the graph is added to it.
     initComponents();
     owner=(MainProjectFrame)parent;
     owner.variantgraph.ownerwin=this;
     owner.variantgraph.thecont.AllocateOffscreenBuffer();
     // Adding a component that already has a parent removes it from that parent, so the shared
     // graph moves here; with BorderLayout and no constraint it lands in CENTER.
     jImpVariantPane.add(owner.variantgraph);
     // This runs after pack in initComponents, so the saved size replaces the packed size;
     // centering must come after it because it reads the final bounds.
     resize(owner.superowner.bomsizex,owner.superowner.bomsizey);
     centerScreen();
    }
   public void centerScreen()
   {
      Dimension dim = getToolkit().getScreenSize();
      Rectangle abounds = getBounds();
      // For a 1920x1080 screen and an 800x600 dialog this gives (560, 240); a dialog larger than
      // the screen gets negative coordinates.
      setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
   }
   /**
    * Creates and wires all widgets; each action handler below delegates to owner.variantgraph or
    * to closeDialog.
    */
   private void initComponents()
    {  
        jImpVariantPane = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jButtonClose = new javax.swing.JButton();
        jMenuBar2 = new javax.swing.JMenuBar();
        jMenu2 = new javax.swing.JMenu();
        jMenuCopy = new javax.swing.JMenuItem();
        jMenuCut = new javax.swing.JMenuItem();
        jMenuPaste = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMenuDelete = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuUndo = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        setTitle("Bill Of Material Editor");
        // A close from the window manager takes the same closeDialog path, so the size is saved
        // however the dialog is closed.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jImpVariantPane.setLayout(new java.awt.BorderLayout());

        getContentPane().add(jImpVariantPane, java.awt.BorderLayout.CENTER);

        jPanel1.setBackground(new java.awt.Color(214, 214, 214));
        jPanel1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        // getResource returns null when the gif is not on the classpath, and ImageIcon then
        // throws, so every image path here must exist.
        jButtonClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButtonClose.setText("Close");
        jButtonClose.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Equal minimum, maximum and preferred sizes pin the button at 80 by 25 pixels.
        jButtonClose.setMaximumSize(new java.awt.Dimension(80, 25));
        jButtonClose.setMinimumSize(new java.awt.Dimension(80, 25));
        jButtonClose.setPreferredSize(new java.awt.Dimension(80, 25));
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonClose);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jMenu2.setMnemonic('B');
        jMenu2.setText("BOM Editor");
        // Key code 67 is VK_C, and modifier 10 is CTRL_MASK (2) plus ALT_MASK (8), so the shortcut
        // is Ctrl+Alt+C; Cut and Paste use the same modifier with X (88) and V (86).
        jMenuCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(67, 10));
        jMenuCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/copy.gif")));
        jMenuCopy.setMnemonic('c');
        jMenuCopy.setText("Copy");
        jMenuCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuCopyActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuCopy);

        jMenuCut.setAccelerator(javax.swing.KeyStroke.getKeyStroke(88, 10));
        jMenuCut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/cut.gif")));
        jMenuCut.setMnemonic('t');
        jMenuCut.setText("Cut");
        jMenuCut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuCutActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuCut);

        jMenuPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(86, 10));
        jMenuPaste.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/paste.gif")));
        jMenuPaste.setMnemonic('p');
        jMenuPaste.setText("Paste");
        jMenuPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPasteActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuPaste);

        jMenu2.add(jSeparator1);

        // Modifier 2 alone is Ctrl, so Delete is Ctrl+Delete (127) and Undo below is Ctrl+Z (90).
        jMenuDelete.setAccelerator(javax.swing.KeyStroke.getKeyStroke(127, 2));
        jMenuDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuDelete.setText("Delete");
        jMenuDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuDeleteActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuDelete);

        jMenu2.add(jSeparator2);

        jMenuUndo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(90, 2));
        jMenuUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/undosmall.gif")));
        jMenuUndo.setMnemonic('u');
        jMenuUndo.setText("Undo");
        // Undo starts disabled; the item is a public field, so code outside this class can change
        // its state.
        jMenuUndo.setEnabled(false);
        jMenuUndo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuUndoActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuUndo);

        jMenu2.add(jSeparator3);

        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
        jMenuItem2.setText("Close");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuItem2);

        jMenuBar2.add(jMenu2);

        jMenu1.setMnemonic('H');
        jMenu1.setText("Help");
        // 112 is VK_F1 with no modifier, so F1 alone opens help.
        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(112, 0));
        jMenuItem1.setText("Help");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuItem1);

        jMenuBar2.add(jMenu1);

        setJMenuBar(jMenuBar2);

        // The size pack computes here is replaced by the saved size in the constructor.
        pack();
    }

/**
 * The menu Close and the Close button both pass null, because closeDialog never reads its event
 * argument.
 */
private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
    closeDialog(null);
}

private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
    owner.ShowHelpPage("Interface\\BOMTabFull.htm");
}

private void jMenuDeleteActionPerformed(java.awt.event.ActionEvent evt) {
    owner.variantgraph.DoDelete(true);
}

private void jMenuPasteActionPerformed(java.awt.event.ActionEvent evt) {
    owner.variantgraph.PasteAction();
}

private void jMenuCutActionPerformed(java.awt.event.ActionEvent evt) {
    owner.variantgraph.CutAction();
}

private void jMenuCopyActionPerformed(java.awt.event.ActionEvent evt) {
    owner.variantgraph.CopyAction();
}

private void jMenuUndoActionPerformed(java.awt.event.ActionEvent evt) {
    owner.variantgraph.DoUndo();
}

private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {
    closeDialog(null);
}

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
    // The size is stored before dispose so that the next BomDialogWindow constructor reopens at
    // the size the user left.
    owner.superowner.bomsizex=getWidth();
	owner.superowner.bomsizey=getHeight();
    // Hiding first also returns from a blocking modal show() in the caller.
    setVisible(false);
    dispose();
}

    /**
    * @param args the command line arguments
    */
  public static void main(String args[]) 
   {  new BomDialogWindow(new javax.swing.JFrame(), true).show();
    }

    private javax.swing.JButton jButtonClose;
    private javax.swing.JPanel jImpVariantPane;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar2;
    /**
     * The edit menu items are public, so code outside the dialog can enable or disable them.
     */
    public javax.swing.JMenuItem jMenuCopy;
    public javax.swing.JMenuItem jMenuCut;
    public javax.swing.JMenuItem jMenuDelete;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    public javax.swing.JMenuItem jMenuPaste;
    public javax.swing.JMenuItem jMenuUndo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;

}
