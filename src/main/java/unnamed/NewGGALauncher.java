/*
 * Window that shows a scrolling text log for an optimization run and launches that run when it is
 * constructed. Creating it starts a NewGGALaunchThread at once, which reports back through
 * AppendLog. After that, the constructor replaces the process's standard input with newin.
 */
package unnamed;

import java.io.BufferedInputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** 
 * A form that shows the log of the automatic optimization run.
 */

public class NewGGALauncher extends JFrame
{

    public MainProjectFrame owner;
	public NewGGALaunchThread mythread;
	public BufferedInputStream newin;
	
	private JScrollPane jScrollPane1;
	private JPanel jPanelBottom;
	private JTextArea jTextArea1;
	private JButton jButtonAbort;
   
   public NewGGALauncher(MainProjectFrame theowner)
   {     
      owner = theowner; //to access the main frame         
      initComponents();
      resize(400,300);
      // The thread's constructor calls start itself, so the run begins here, before standard input
      // is replaced below.
      mythread=new NewGGALaunchThread(this);
      newin=new BufferedInputStream(null);
      System.setIn(newin);
   }
   
    public void AppendLog(String Apndlog)
    {
    	// Rebuilds the whole text each time by joining the new fragment onto the current contents.
    	jTextArea1.setText(jTextArea1.getText()+Apndlog);
    }
    
    
    private void initComponents()
    { 
		jPanelBottom = new javax.swing.JPanel();
		jButtonAbort = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextArea1 = new javax.swing.JTextArea();

		// A close request is passed to the window listener instead, which hands the event to
		// exitForm.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		setTitle("Automatic Optimization");
		setName("TopFrame");

		addWindowListener(new java.awt.event.WindowAdapter()  {
			public void windowClosing(java.awt.event.WindowEvent evt)  {
				exitForm(evt);
			}
		});
		


		jPanelBottom.setBorder(new javax.swing.border.EtchedBorder());
		jPanelBottom.setMinimumSize(new java.awt.Dimension(10, 50));
		jPanelBottom.setPreferredSize(new java.awt.Dimension(10, 50));
		jButtonAbort.setText("Abort");
		jPanelBottom.add(jButtonAbort);

		getContentPane().add(jPanelBottom, java.awt.BorderLayout.SOUTH);

		jScrollPane1.setViewportView(jTextArea1);

		getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

		// pack sizes the frame to fit its parts; the constructor then resizes it to 400 by 300.
		pack();
	}

    /** Closing the window is ignored while the run is in progress. */
    final void exitForm(java.awt.event.WindowEvent evt)
    { 
    }
   
    public static void main(String args[])
    {
        new NewGGALauncher(null).show();

    }
    

}
