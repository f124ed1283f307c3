package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

/**
 * Form used to edit the zoning constraints
 *
 */
public class ZoningDialog extends javax.swing.JDialog {
        MainProjectFrame owner;
  
    /** Creates new form ZoningDialog */
    public ZoningDialog(java.awt.Frame parent, boolean modal) {
        // The modal argument is passed through; unlike YesNoDialog, this constructor does not show
        // the dialog, so the caller must call show().
        super(parent, modal);
        initComponents();
        // The parent must be a MainProjectFrame, because the owner's zoning graph and saved sizes
        // are read from it.
        owner=(MainProjectFrame)parent;
        // Adding the shared zoning graph component moves it into this dialog's centre pane, since
        // a Swing component has only one parent.
        jZoningPane.add(owner.zoninggraph);
        owner.zoninggraph.PrepareZoneMAX2();
        owner.zoninggraph.thecont.isup2date=0;
        // Restores the size saved by the last closeDialog, replacing the size from pack();
        // centring follows so it uses that size.
        this.resize(owner.superowner.zoningssizex,owner.superowner.zoningssizey);
        centerScreen();
    }
    
      /** Centers the screen to the center of the PC screen. */
  public void centerScreen() {
    Dimension dim = getToolkit().getScreenSize();
    Rectangle abounds = getBounds() ;
    setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height)/ 2);
 }
    
    private void initComponents() {
        jZoningPane = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jButtonClose = new javax.swing.JButton();

        setTitle("Edit Zoning Constraints");
        // Window closing and the Close button both lead to closeDialog, so the size is saved
        // either way.
        addWindowListener(new ZoningDialogWindowAdapter(this));

        jZoningPane.setLayout(new java.awt.BorderLayout());

        getContentPane().add(jZoningPane, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButtonClose.setText("Close");
        jButtonClose.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonClose.setMaximumSize(new java.awt.Dimension(80, 24));
        jButtonClose.setPreferredSize(new java.awt.Dimension(80, 24));
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonClose);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        // Gives an initial size that the constructor then replaces with the saved size.
        pack();
    }
    
    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {
        closeDialog(null);
    }
    
    /** Closes the dialog, remembering its size */
    final void closeDialog(WindowEvent evt) {
       // Saves the current size to the owner's settings before disposing, so the next ZoningDialog
       // opens at the same size.
       owner.superowner.zoningssizex=(int)this.getWidth();
       owner.superowner.zoningssizey=(int)this.getHeight();
        setVisible(false);
        dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String[] args) {
        new ZoningDialog(new javax.swing.JFrame(), true).show();
    }
    
    
    private javax.swing.JButton jButtonClose;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jZoningPane;
    
}
