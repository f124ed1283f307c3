/*
 * Shows a long text in a scrollable dialog with a single Close button. When the text contains an
 * <html> tag, it is rendered as read-only HTML, and a title found in it replaces the dialog title.
 * Activated links are either handled inside the document's frames or passed to OpenUrl. The Close
 * button, the Escape key and the window's close box all end in CloseWindow, which hides and
 * disposes the dialog.
 */
package EldeTia;

import EvveTor.EvveTor_2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Class to view a big Text
 */


public class BigTextEditor extends JDialog {
  
  /** Creates new form BigTextEditor 
   *@param parent Parent Frame
   *@param modal Modal dialog
   *@param thetitle Dialog Title
   *@param thetext Big text */
   public BigTextEditor(Frame parent, boolean modal,String thetitle,String thetext) {
    super(parent, modal);
    initComponents();
    setTitle(thetitle);
    // The search is case-insensitive, so "<HTML>" also matches; for "abc<HTML>x", i is 3 and the
    // substring keeps "<HTML>x", dropping the leading text.
    int i=thetext.toLowerCase().indexOf("<html>");
    if (i!=-1){ // if HTML
	    thetext=thetext.substring(i);
	    
	    // Only the lowercase and capitalized title tags are tried; a non-null result replaces the
	    // caller's title.
	    String htmltitle=EvveTor_2.ExtractParagraphHTML(thetext,"<title>","</title>");
	    if (htmltitle!=null) this.setTitle(htmltitle);
	    else
	    {
		    htmltitle=EvveTor_2.ExtractParagraphHTML(thetext,"<Title>","</Title>");
		    if (htmltitle!=null) this.setTitle(htmltitle);
	    }
	    // The content type has to be set before setText below, or the markup would be shown as
	    // plain characters; plain text skips this block and stays editable.
	    Editor.setContentType("text/html; charset=iso-8859-1");
	    Editor.addHyperlinkListener(createHyperLinkListener());
	    Editor.setEditable(false);
    } 
    Editor.setText(thetext);
    // Centers from the current bounds; a 1024x768 screen and the 596x335 size from initComponents
    // give (214, 216), integer division dropping the half pixel.
    centerScreen();
    // Focus on Close lets Escape close the dialog at once through CloseKeyPressed.
    Close.requestFocus();
  }

  /** Center dialog on screen */
  public void centerScreen() {
    Dimension  dim = getToolkit().getScreenSize();
    Rectangle abounds = getBounds();
    setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
  }


  public HyperlinkListener createHyperLinkListener() {
	    return new HyperlinkListener() {
	        public void hyperlinkUpdate(HyperlinkEvent e) {
	            // Only clicks count; ENTERED and EXITED events from hovering are ignored.
	            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	                // Links targeting a frame are resolved by the HTMLDocument itself, so the
	                // frame content changes inside this editor.
	                if (e instanceof HTMLFrameHyperlinkEvent) {
	                    ((HTMLDocument)Editor.getDocument()).processHTMLFrameHyperlinkEvent(
	                        (HTMLFrameHyperlinkEvent)e);
	                } else {  
	                    // getDescription yields the href text as written, even for relative links
	                    // that form no valid URL.
	                    OpenUrl(e.getDescription());
	                }
	            }
	        }
	    }; 
  }
  
  public void OpenUrl(String theurl){
    ODBrowserControl.displayURL(theurl);
  }  
  

  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jPanel5 = new JPanel();
    jPanel6 = new JPanel();
    jPanel7 = new JPanel();
    jPanel9 = new JPanel();
    Close = new JButton();
    jPanel8 = new JPanel();
    jPanel4 = new JPanel();
    jScrollPane1 = new JScrollPane();
    Editor = new JEditorPane();

    // With the default close disabled, the close box goes through formWindowClosing and
    // CloseWindow like the button.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        formWindowClosing(evt);
      }
    });

    // The empty panels on the west, north and east, and around the button row, only pad the
    // layout.
    getContentPane().add(jPanel1, BorderLayout.WEST);

    getContentPane().add(jPanel2, BorderLayout.NORTH);

    jPanel3.setLayout(new BorderLayout());

    jPanel3.add(jPanel5, BorderLayout.SOUTH);

    jPanel3.add(jPanel6, BorderLayout.NORTH);

    // A horizontal box puts Close between the spacer panels jPanel9 and jPanel8.
    jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.X_AXIS));

    jPanel7.add(jPanel9);

    Close.setText("Close");
    Close.setBorder(new BevelBorder(BevelBorder.RAISED));
    Close.setMaximumSize(new Dimension(60, 25));
    Close.setMinimumSize(new Dimension(60, 25));
    Close.setPreferredSize(new Dimension(80, 25));
    Close.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CloseActionPerformed(evt);
      }
    });

    Close.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        CloseKeyPressed(evt);
      }
    });

    jPanel7.add(Close);

    jPanel7.add(jPanel8);

    jPanel3.add(jPanel7, BorderLayout.CENTER);

    getContentPane().add(jPanel3, BorderLayout.SOUTH);

    getContentPane().add(jPanel4, BorderLayout.EAST);

    Editor.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        EditorKeyPressed(evt);
      }
    });

    jScrollPane1.setViewportView(Editor);

    getContentPane().add(jScrollPane1, BorderLayout.CENTER);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Initial size 596x335, centered on the default screen.
    setBounds((screenSize.width-596)/2, (screenSize.height-335)/2, 596, 335);
  }//GEN-END:initComponents

  final void EditorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_EditorKeyPressed
    KeyPressedBT(evt);
  }//GEN-LAST:event_EditorKeyPressed

  final void CloseKeyPressed(KeyEvent evt) {//GEN-FIRST:event_CloseKeyPressed
    KeyPressedBT(evt);
  }//GEN-LAST:event_CloseKeyPressed

  public void KeyPressedBT(KeyEvent evt) {
    // Key code 27 is Escape; the editor and Close listeners both route here, so Escape works from
    // either focus.
    if (evt.getKeyCode()==27) // if escape
      CloseWindow();
  }

  private void CloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CloseActionPerformed
    CloseWindow();
  }//GEN-LAST:event_CloseActionPerformed

  final void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    CloseWindow();
  }//GEN-LAST:event_formWindowClosing

  public void CloseWindow(){
    // Hiding first ends the blocking show() of a modal dialog; dispose then frees its native
    // window resources.
    hide();
    dispose();
  }

  public static void main(String args[]) {
    // show() blocks until the modal dialog closes, so System.exit runs only after the user closes
    // it.
    new BigTextEditor(new JFrame(), true,"The title","<html><head><p><em>Coucou</em></p><p><a href=\"http://www.vendor.example/product/product.htm\">OD</a></p></head></html>").show();
   
     System.exit(0);
  }
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton Close;
  private JEditorPane Editor;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel jPanel9;
  private JScrollPane jScrollPane1;
  // End of variables declaration//GEN-END:variables
  
}
