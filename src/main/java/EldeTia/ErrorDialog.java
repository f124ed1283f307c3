/*
 * Shows a fixed-size modal message window with a bold white heading and a wrapped, read-only text
 * body over a full-window background image, plus one Ok button. Each constructor builds the
 * widgets through initComponents, then fills in the heading, title and text, sizes the window to
 * 435 by 252 and centers it on the screen. The Ok button, Escape, Enter and the window close box
 * all end in the same hide-then-dispose step.
 */
package EldeTia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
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
import javax.swing.border.BevelBorder;

public class ErrorDialog extends JDialog 
{
   
   /** Creates new form ErrorDialog */
   public ErrorDialog(Frame parent, boolean modal,
                String thetitle, String thetext) 
   {
	   super(parent,true);
	   initComponents ();
	   pack ();
	   // initComponents must run first because it creates the widgets these setters use. It also
	   // leaves the placeholders "Question" and "Error", which these calls replace.
	   jTextArea1.setText(thetext);
	   jMessage.setText(thetitle);
	   this.setTitle(thetitle);
	   
	   Rectangle rect=new Rectangle();
	   rect=parent.getBounds();
	   rect.translate(40, 40);
	   
	   // Focus is asked for the button, which carries the same key listener as the window, so
	   // Escape and Enter close the dialog.
	   this.jButton1.requestFocus();
	   
	   this.setBounds(rect);
	   
	   // The fixed size replaces the parent-based bounds set just above. centerScreen must come
	   // after it because it reads the current width and height.
	   this.resize(435,252);
	   this.centerScreen();
   }
   
   
   
   public ErrorDialog(JDialog parent, boolean modal,
	                String thetitle, String thetext) 
	   {
		   super(parent,true);
		   initComponents ();
		   pack ();
		   jTextArea1.setText(thetext);
		   // The title appears both as the bold heading and in the window's title bar.
		   jMessage.setText(thetitle);
		   this.setTitle(thetitle);
		   
		   Rectangle rect=new Rectangle();
		   rect=parent.getBounds();
		   rect.translate(40, 40);
		   
		   this.jButton1.requestFocus();
		   
		   this.setBounds(rect);
		   
		   this.resize(435,252);
		   this.centerScreen();
	   }
   
   
   
   /**
    * Centers the window using its current size. On a 1920 by 1080 screen a 435 by 252 dialog lands
    * at (742, 414), because integer division drops the half pixel.
    */
   public void centerScreen()
   {
     Dimension dim=getToolkit().getScreenSize();
     Rectangle abounds=getBounds();
     this.setLocation((dim.width-abounds.width)/2,
       (dim.height-abounds.height)/2);
   }
   
   /** This method is called from within the constructor to 
    * initialize the form.
    */
   private void initComponents () 
   {
      jLabel1 = new JLabel ();
      jButton1 = new JButton ();
      jMessage = new JLabel ();
      jScrollPane1 = new JScrollPane ();
      jTextArea1 = new JTextArea ();
      jLabel2 = new JLabel ();
      // With no layout manager, every widget is placed in pixels by setBounds. jLabel2 is added
      // last, so it sits beneath the others and carries the background image.
      getContentPane ().setLayout (null);

      setTitle ("Error");
      setResizable (false);
      java.awt.event.KeyAdapter keys = new java.awt.event.KeyAdapter () 
      {
         public void keyPressed (java.awt.event.KeyEvent evt) 
         {
            ErrorKeyPressed (evt);
         }
      };
      // One listener is attached to both the window and the button, so the keys work whichever of
      // them holds focus.
      addKeyListener (keys);
      jButton1.addKeyListener (keys);

      addWindowListener (new java.awt.event.WindowAdapter () 
      {
         public void windowClosing (java.awt.event.WindowEvent evt) 
         {
            closeDialog (evt);
         }
      }
      );

      // Each image is loaded from the classpath under /EldeTia/Gifs and must be there for the
      // dialog to be built.
      jLabel1.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/StopQuestion.gif")));
      getContentPane ().add (jLabel1);
      jLabel1.setBounds (30, 60, 50, 60);

      jButton1.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/littleabort.gif")));
      jButton1.setText ("Ok");
      jButton1.setBorder (new BevelBorder (BevelBorder.RAISED));
      jButton1.addActionListener (new java.awt.event.ActionListener () 
      {
         public void actionPerformed (java.awt.event.ActionEvent evt) 
         {
            jButton1ActionPerformed (evt);
         }
      }
      );

      getContentPane ().add (jButton1);
      jButton1.setBounds (310, 190, 110, 30);

      jMessage.setFont (new Font ("Dialog", Font.BOLD, 18));
      jMessage.setForeground (new Color (255, 255, 255));
      jMessage.setText ("Question");
      getContentPane ().add (jMessage);
      jMessage.setBounds (130, 7, 370, 35);

      jScrollPane1.setBorder (null);
      jTextArea1.setBackground (new Color (50, 62, 149));
      jTextArea1.setForeground (new Color (255, 255, 255));
      jTextArea1.setLineWrap (true);
      jTextArea1.setWrapStyleWord (true);
      // Disabling the area stops editing and focus. The white disabled color keeps the text
      // readable on the blue background.
      jTextArea1.setDisabledTextColor (new Color (255, 255, 255));
      jTextArea1.setEnabled (false);
      jScrollPane1.setViewportView (jTextArea1);

      getContentPane ().add (jScrollPane1);
      jScrollPane1.setBounds (140, 60, 280, 115);

      jLabel2.setIcon (new ImageIcon (getClass ().getResource ("/EldeTia/Gifs/oddialog2.gif")));
      getContentPane ().add (jLabel2);
      jLabel2.setBounds (0, 0, 465, 240);
   }

   
   

   /**
    * Escape and Enter both act like the Ok button, and other keys do nothing. The null event is
    * never read.
    */
   final void ErrorKeyPressed (KeyEvent evt) 
   {
      if(evt.getKeyCode()==KeyEvent.VK_ESCAPE)
      {
	this.jButton1ActionPerformed(null);
      }
      
      
      if(evt.getKeyCode()==KeyEvent.VK_ENTER)
      {
	this.jButton1ActionPerformed(null);
      }
   }

   
   
   

   private void jButton1ActionPerformed (ActionEvent evt) 
   {
      
      this.setVisible(false);
      this.dispose();
   }

   final void closeDialog (WindowEvent evt) 
   {
      
	      this.setVisible(false);
	      this.dispose();
   }

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JLabel jLabel1;
   private JButton jButton1;
   private JLabel jMessage;
   private JScrollPane jScrollPane1;
   private JTextArea jTextArea1;
   private JLabel jLabel2;
   // End of variables declaration//GEN-END:variables
   
   
   public static void main(String args[])
   {
	   (new ErrorDialog(new JFrame(),true,"Error Title","Error")).show();
	   
   }

   
   
   
}
