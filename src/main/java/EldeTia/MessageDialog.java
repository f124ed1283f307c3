/*
 * Shows a fixed-size, non-resizable dialog with a warning icon, a one-line message, a wrapped
 * read-only text block and an Ok button, placed by absolute coordinates. Both constructors build
 * the widgets, fill in the texts, size the dialog to 400 by 170 and centre it on the screen. The
 * Ok button, the Enter and Escape keys and the window close box all end in hiding and disposing
 * the dialog.
 */
package EldeTia;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class MessageDialog extends JDialog 
{
    /**
     * The parent must not be null, since its bounds are read. The bounds copied from the parent
     * and shifted by 40,40 are then overwritten: resize fixes the size and centerScreen replaces
     * the location.
     */
    public MessageDialog(Frame parent, boolean modal, String thetitle, String thetext, String themessage)
    {
        super(parent,modal);
        initComponents();
        pack();
        jTextArea1.setText(thetext);
        jMessage.setText(themessage);
        setTitle(thetitle);
        Rectangle rect=new Rectangle();
        rect =parent.getBounds();
        rect.translate(40,40);
        setBounds(rect);
        // The fixed 400 by 170 size holds the absolutely placed children; the button ends at y 135
        // and the text area at x 390.
        resize(400,170);
        jButton1.requestFocus();
        centerScreen();
    }
    /**
     * Same steps as the Frame constructor, for a dialog owned by another dialog.
     */
    public MessageDialog(JDialog parent, boolean modal, String thetitle, String thetext, String themessage)
    {
        super(parent,modal);
        initComponents();
        pack();
        jTextArea1.setText(thetext);
        jMessage.setText(themessage);
        setTitle(thetitle);
        Rectangle rect=new Rectangle();
        rect =parent.getBounds();
        rect.translate(40,40);
        setBounds(rect);
        resize(400,170);
        jButton1.requestFocus();
        centerScreen();
    }
    /**
     * Centres from the current size. For example, a 1920 by 1080 screen and a 400 by 170 dialog
     * give the location (760, 455).
     */
    public void centerScreen()
    {
        Dimension dim = this.getToolkit().getScreenSize();
        Rectangle abounds = this.getBounds();
        this.setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
    }


    private void initComponents(){ 
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jMessage = new javax.swing.JLabel();
        jTextArea1 = new javax.swing.JTextArea();

        // With a null layout, the setBounds calls below are the only positioning of the children.
        getContentPane().setLayout(null);

        setTitle("Error");
        setFocusCycleRoot(false);
        setResizable(false);
        // One listener serves both the dialog and the button, so Enter and Escape act whichever of
        // the two has keyboard focus.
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

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/EldeTia/Gifs/Warning.gif")));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(10, 0, 50, 60);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/EldeTia/Gifs/littleok.gif")));
        jButton1.setText("Ok");
        jButton1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.setFocusCycleRoot(true);
        jButton1.setSelected(true);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(145, 105, 110, 30);

        jMessage.setText("Message");
        getContentPane().add(jMessage);
        jMessage.setBounds(65, 7, 300, 16);

        jTextArea1.setBackground(new java.awt.Color(204, 255, 204));
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Arial", 0, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(2, 2, 2, 2), new java.awt.Color(0, 204, 0)));
        // Keeps clicks on the text area from taking focus away from the button, which holds the
        // key listener.
        jTextArea1.setRequestFocusEnabled(false);
        getContentPane().add(jTextArea1);
        jTextArea1.setBounds(65, 30, 325, 65);

    }

    /**
     * Escape and Enter both do what Ok does. The event passed on is null because the handler does
     * not read it.
     */
    final void ErrorKeyPressed(java.awt.event.KeyEvent evt) {
        System.out.println("Key pressed");
        if(evt.getKeyCode()==KeyEvent.VK_ESCAPE) jButton1ActionPerformed(null);
        if(evt.getKeyCode()==KeyEvent.VK_ENTER) jButton1ActionPerformed(null);
    }

    /**
     * Hiding and disposing releases the window. For a modal dialog, this lets the blocked show
     * call return.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    final void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jMessage;
    private javax.swing.JTextArea jTextArea1;



    /**
     * Demo entry point with a throwaway frame as parent. Because the dialog is modal, show blocks
     * until it is closed.
     */
    public static void main(String[] args) 
    {
        new MessageDialog(new JFrame(),true, "Error Title","Error","Message").show();
    }

}
