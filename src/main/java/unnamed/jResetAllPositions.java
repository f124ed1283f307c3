/*
 * Shows a modal confirmation dialog that overwrites the position string of every operation and
 * every workstation in the owner frame's tables with one fixed literal. The Apply button opens a
 * second yes/no dialog before anything changes; only a return status of 1 triggers the reset. The
 * reset marks the operator data dirty, clears the owner's undo history and repaints both graphs.
 * Cancel and the window close box only dispose the dialog.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class jResetAllPositions extends JDialog {

    /**
     * Set only when a parent frame is given; the cast means the parent must be a MainProjectFrame,
     * or the constructor throws ClassCastException.
     */
    MainProjectFrame owner;
    
    /** Creates new form */
    public jResetAllPositions(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        if (parent!=null) {
            owner=(MainProjectFrame) parent;
            Rectangle rect=new Rectangle();
            rect=parent.getBounds();
            // The bounds are shifted 40 pixels from the parent and the size is forced to 330x160.
            // The centerScreen call afterwards moves the dialog, so only the size survives.
            rect.translate(40,40);
            setBounds(rect);
	        resize(330,160);
        }
        
        // center screen
        centerScreen();
        
        jButton1.requestFocus();   
    }

	/**
	 * Centers using the current bounds. For example, a 1920x1080 screen and a 330x160 dialog give
	 * a location of (795, 460).
	 */
	public void centerScreen(){
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2,
		(dim.height - abounds.height) / 2);
	}
    
    /** This method is called from within the constructor to 
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jTextArea1 = new JTextArea();
        jPanel1 = new JPanel();
        jButton2 = new JButton();
        jButton1 = new JButton();
        // With no layout manager, each component is visible only through the explicit setBounds
        // call that follows its add.
        getContentPane().setLayout(null);
        setTitle("Reset All Positions");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("This will reset the position string of workstations and operations to *. This command is not undoable.");
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(new LineBorder(new Color(255, 51, 51), 2));
        getContentPane().add(jTextArea1);
        jTextArea1.setBounds(10, 10, 305, 75);

        jPanel1.setBackground(new Color(180, 180, 180));
        jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED, new Color(224, 224, 224), new Color(224, 224, 224), null, null));
        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton2.setText("Cancel");
        jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton2.setMaximumSize(new Dimension(90, 25));
        jButton2.setMinimumSize(new Dimension(90, 25));
        jButton2.setPreferredSize(new Dimension(90, 25));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton2);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton1.setText("Apply");
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.setMaximumSize(new Dimension(90, 25));
        jButton1.setMinimumSize(new Dimension(90, 25));
        jButton1.setPreferredSize(new Dimension(90, 25));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);

        getContentPane().add(jPanel1);
        jPanel1.setBounds(0, 95, 325, 40);

        pack();
    }//GEN-END:initComponents

    private void jButton2ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The second confirmation is needed because the reset cannot be reverted.
        YesNoDialog mydial =
        new YesNoDialog(
        owner,
        true,
        "Proceed Anyway ?",
        "Not undoable action",
        false);
        
        
        // Any status other than 1 leaves both tables untouched and only reports on the footer, and
        // the dialog stays open.
        if (mydial.getReturnStatus()==1) {
            owner.operatordirty=true;
            // The undo history is emptied because the reset is not recorded in it, so older undo
            // steps would no longer match the data.
            owner.ODUndo.CleanUndo();
            
            // Each operation index from 0 to GetNOFOP()-1 receives the same literal.
            // CorrectOpPosition runs after the set, so it works on the new string.
            for (int i=0;i<owner.csvtab.GetNOFOP();i++ ) {
                owner.csvtab.SetOpPosition(i,"*;*;*;!*;");
                owner.csvtab.CorrectOpPosition(i);
            }
            
            for (int i=0;i<owner.wortab.GetNOFWS();i++ ) {
                owner.wortab.SetStationPosition(i,"*;*;*;!*;");
                owner.wortab.CorrectStationPosition(i);
                // Workstations are also flagged invalid after their string is reset; operations
                // get no such flag.
                owner.wortab.SetInvalidate(i,true);
            }
            
            owner.precgraph.repaint();
            owner.wsgraph.repaint();
            
            owner.SetFooter("Reset all position string done",0);
            
            closeDialog(null);
        }
        else {
            owner.SetFooter("Reset all position string not done",0);
        }        
    }//GEN-LAST:event_jButton1ActionPerformed

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // The event argument is ignored, so the Cancel button, Apply and the window listener can
        // all share this path.
        setVisible (false);
        dispose ();
    }    
    
    /**
    * @param args the command line arguments
    */
    public static void main (String args[]) {
        // With a null parent the owner stays null and the bounds block is skipped, so the dialog
        // opens only centered at its packed size.
        new jResetAllPositions (null, true).show ();
    }//GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel1;
    private JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
    
}
