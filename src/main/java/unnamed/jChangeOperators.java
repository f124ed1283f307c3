/*
 * Lets the user set one operator count for every workstation at once, optionally rescaling each
 * station's cycle time and max peak time in proportion. The constructor builds, sizes and centers
 * the dialog. The Apply handler does the work: it asks for confirmation, checks the typed number
 * against each operation's requirement, and only then rewrites the owner's workstation table,
 * clears the owner's undo list and operation lists, and refreshes the owner's graphs and footer.
 * All the state it changes lives in the MainProjectFrame passed in as parent.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class jChangeOperators extends JDialog {

	/**
	 * Frame whose tables, graphs and flags the Apply handler reads and changes; it is set once in
	 * the constructor.
	 */
	MainProjectFrame owner;

    public jChangeOperators(MainProjectFrame parent,boolean modal) {
    	super(parent,modal);
        initComponents();
        pack();
        // The bounds offset 40 pixels from the parent are only a starting point: resize then fixes
        // the size at 335 by 165, and centerScreen moves the dialog to the middle of the screen.
        Rectangle rect = new Rectangle();
		rect=parent.getBounds();
		rect.translate(40,40);
        setBounds(rect);

        resize(335,165); // width,height
        owner=parent;

        centerScreen();
    }

	/**
	 * Centers the dialog from its current size, so it must run after the size is set; a dialog
	 * wider than the screen gets a negative x.
	 */
	public void centerScreen()
	{
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
	}

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jOperatorText = new JTextField();
        jCheckCorrectCT = new JCheckBox();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Null layout: every component below is placed by its own setBounds call, with the button
        // panel at y 95 below the checkbox.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Change All Workstations Operators");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Apply this number of operators to all workstations");
        jLabel2.setMaximumSize(new Dimension(209, 30));
        jLabel2.setMinimumSize(new Dimension(209, 30));
        jLabel2.setPreferredSize(new Dimension(209, 30));
        getContentPane().add(jLabel2);
        jLabel2.setBounds(5, 10, 340, 20);

        jLabel3.setText("Operators per workstation");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(10, 40, 180, 20);

        jOperatorText.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts at 1; the text is parsed only when Apply is pressed.
        jOperatorText.setText("1");
        getContentPane().add(jOperatorText);
        jOperatorText.setBounds(200, 40, 50, 20);

        jCheckCorrectCT.setSelected(true);
        jCheckCorrectCT.setText("Adapt max peak time and cycle time");
        getContentPane().add(jCheckCorrectCT);
        jCheckCorrectCT.setBounds(10, 65, 230, 24);

        jPanel1.setLayout(null);

        jPanel1.setBackground(new Color(224, 224, 224));
        jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton1.setText("Apply");
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);
        jButton1.setBounds(170, 10, 110, 25);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton2.setText("Cancel");
        jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton2.setMaximumSize(new Dimension(120, 33));
        jButton2.setMinimumSize(new Dimension(120, 33));
        jButton2.setPreferredSize(new Dimension(120, 33));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton2);
        jButton2.setBounds(50, 10, 110, 25);

        getContentPane().add(jPanel1);
        jPanel1.setBounds(0, 95, 330, 45);

        
    }//GEN-END:initComponents

	/**
	 * Cancel closes without touching the owner.
	 */
	private void jButton2ActionPerformed(ActionEvent evt) {
	
	    closeDialog(null);
	}

	private void jButton1ActionPerformed(ActionEvent evt) {
	
	    YesNoDialog mydial;
	    mydial=new YesNoDialog(owner,true,"Proceed Anyway ?","Not undoable action",false);
	    
	    // Only a return status of 1 goes ahead; any other status just writes the not-done footer.
	    if (mydial.getReturnStatus()==1)
	    {
	    	owner.operatordirty=true;
	    	// Text that checkValue rejects falls through with no message and leaves the dialog
	    	// open.
	    	if (owner.checkValue(jOperatorText.getText())==true)
            {
               // Zero or negative counts are refused with an error dialog before any table is
               // touched.
               if (owner.getValue(jOperatorText.getText())<=0) 
               {
               	  jErrorDialog newerror=new jErrorDialog(owner,true,"Error","Num of operators must be above 0");
   	              newerror.show();
   	              return;
               }               	

               int newnumofoperators = owner.getValue(jOperatorText.getText());
               // All checks finish before the first write, so an error return leaves the
               // workstation and operation tables as they were.
               for (int statx=0;statx<owner.wortab.GetNOFWS();statx++)
               {
                  int nofop=owner.wortab.GetOperations(statx);
                  int i;
                  for (i=0;i<nofop;i++) 
                  {
                  	  // An operation needing more operators than the new count blocks the change:
                  	  // with a new count of 1, an operation that needs 2 is rejected. The message
                  	  // numbers operations and stations from 1.
                  	  if (newnumofoperators<owner.csvtab.GetOpers(owner.wortab.ws[i]))
                  	  {
   	                     jErrorDialog newerror=new jErrorDialog(owner,true,"Operation could not be completed",
   	                     "Operation "+(owner.wortab.ws[i]+1)+
   	                     " on station "+(statx+1)+" is incompatible"
   					   	   +" with this number of operators.");
   	                     newerror.show();
   	                     return;
   	                  }
                   }
                }
                    

            	// Undo history is dropped because the rewrite below is not recorded as an undoable
            	// step, as the confirmation warns.
            	owner.ODUndo.CleanUndo(); // Clean Undo List
            	for (int i=0;i<owner.wortab.GetNOFWS();i++) 
            	{
                  // The old count must be read before SetOpers overwrites it, since the scaling
                  // below divides by it.
                  int oldnofop = owner.wortab.GetOpers(i);
            	  owner.wortab.SetOpers(i,owner.getValue(jOperatorText.getText()));
            	  owner.wortab.CorrectStationPosition(i);
                  if (jCheckCorrectCT.isSelected()==true)
                  {
                  	int oldct = owner.wortab.GetCycleTime(i);
                  	// Scaled by new over old operators, multiplying first so integer division
                  	// truncates only at the end: a cycle time of 1000 with 2 old and 3 new
                  	// operators becomes 1000*3/2 = 1500.
                  	int newct = oldct*owner.getValue(jOperatorText.getText())/oldnofop;
              	    owner.wortab.SetStationCycleTime(i,newct);
                   
                  	int oldmp = owner.wortab.GetMaxPeakTime(i);
                  	int newmp = oldmp*owner.getValue(jOperatorText.getText())/oldnofop;
              	    owner.wortab.SetStationMaxPeakTime(i,newmp);
                  }
            	}
            	// Empty Operations CSV List
            	for (int i=0;i<owner.csvtab.GetNOFOP();i++) 
            	   owner.csvtab.SetOpersList(i,""); 
            	   
            	// Every station is invalidated, then the overall max peak time, the labels and the
            	// graphs are recomputed and repainted so the views show the new values.
            	for (int i=0;i<owner.wortab.GetNOFWS();i++)
				{
					owner.wortab.SetInvalidate(i,true);
				}
				owner.wortab.SetMaxMaxPeakTime();
            	owner.wsgraph.SetDownLabels();
            	owner.ischanged=true;
            	owner.opergraph.thecont.PrepareGraph(-1);
				owner.precgraph.repaint();
				owner.wsgraph.repaint();				            	            
            	owner.SetFooter("Change operators for all workstations done",0);
            	owner.repaint();
            	
            	// Closes only on success; the error paths above return with the dialog still open.
            	closeDialog(null);

            }
	    		    
	    }
	    else owner.SetFooter("Change operators for all workstations not done",0);

	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
	{
	    setVisible(false);
	    dispose();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButton1;
	private JButton jButton2;
	private JCheckBox jCheckCorrectCT;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JTextField jOperatorText;
	private JPanel jPanel1;
	// End of variables declaration//GEN-END:variables

}
