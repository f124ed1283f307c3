/*
 * Shows a modal error message with a title, a wrapped read-only text, an icon and an Ok button
 * over a background image. The constructor builds the components, fills in the title and text,
 * fixes the size at 455 by 220 and centers the dialog on the screen; the caller then shows it. The
 * Ok button, Escape, Enter and the window close control all end in setVisible(false) followed by
 * dispose.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class jErrorDialog extends JDialog {

    /** Creates new form jErrorDialog */
    public jErrorDialog(Frame parent,boolean modal,String thetitle,String thetext) {
        // Always modal: the modal argument is not passed on.
        super(parent,true);
        initComponents();
        pack();
        
        // Title and text are set after pack, so the fixed size set below decides the layout rather
        // than the content; long text scrolls inside the text area.
        jTextArea1.setText(thetext);
        jMessage.setText(thetitle);
        
        Rectangle rect = new Rectangle();
		rect=parent.getBounds();
		rect.translate(40,40);
        // Focus goes to the Ok button so its key listener receives Escape and Enter.
        jButton1.requestFocus();
        setBounds(rect);
        resize(455,220); // width,height
        centerScreen();
    }
    
    
	/**
	 * Centers on the screen from the current bounds; it is called last so the final size is used.
	 */
	public void centerScreen()
	{
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
	}

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jMessage = new JLabel();
        jLabel2 = new JLabel();

        getContentPane().setLayout(null);

        setTitle("Error");
        setResizable(false);
        // One key listener is shared by the dialog and the button, so the keys work whichever of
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

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/Gifs/StopQuestion.gif")));
        jLabel1.setBorder(new LineBorder(new Color(255, 51, 51), 2));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(40, 70, 90, 65);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton1.setText("Ok");
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(240, 160, 90, 25);

        jScrollPane1.setBorder(new LineBorder(new Color(255, 51, 51), 3));
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Arial", 0, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(new MatteBorder(new Insets(2, 2, 2, 2),new Color(255, 204, 204)));
        // Clicking the text area does not take focus from the button, so the keys keep working.
        jTextArea1.setRequestFocusEnabled(false);
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(140, 70, 300, 80);

        jMessage.setFont(new Font("Dialog", 1, 18));
        jMessage.setForeground(new Color(255, 255, 255));
        jMessage.setText("Error");
        getContentPane().add(jMessage);
        jMessage.setBounds(130, 7, 370, 35);

        // Added last, this full-size label sits lowest in the null-layout z-order and is painted
        // behind every other component.
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/Gifs/dialogpict.gif")));
        jLabel2.setText("jLabel2");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(0, 0, 505, 240);

        
    }//GEN-END:initComponents

	/** Closes the dialog on Esc or Enter */
	final void ErrorKeyPressed(KeyEvent evt) {
	     // Esc key pressed (== close window)
	     if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) jButton1ActionPerformed(null);
	     // Key code 10 is Enter; both keys behave like pressing Ok.
	     if (evt.getKeyCode()==10) jButton1ActionPerformed(null);
	}

	/** Closes the dialog */
	private void jButton1ActionPerformed(ActionEvent evt) {
	    setVisible(false);
	    dispose();	
	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
	    setVisible(false);
	    dispose();
	}

	/**
	 * Standalone demo that shows the dialog over a new, invisible frame.
	 */
	public static void main(String args[]) {
	    new jErrorDialog(new JFrame(),true,"Error Title","Error").show();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButton1;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jMessage;
	private JScrollPane jScrollPane1;
	private JTextArea jTextArea1;
	// End of variables declaration//GEN-END:variables

	
}
