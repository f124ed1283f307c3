/*
 * Shows an undecorated "Accessing database" box that animates until another thread sets its
 * finished flag. The constructor starts a thread running run(). Every 200 ms that thread blinks
 * the panel background, cycles the trailing dots on the label, and after ten ticks moves the
 * window along a looping path near its start point. When finished becomes true, the loop ends and
 * the dialog hides and disposes itself. The user cannot close it.
 */
package DataBaseAccess;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class WaitComplete extends JDialog implements Runnable 
{
	private Thread mythread=null;
    /**
     * Volatile, so a write from the event thread is seen by the animation loop.
     */
    public volatile boolean finished;
    public int count=0;
    /**
     * Base location the looping path is measured from; 0,0 when there is no parent.
     */
    public int orgposx,orgposy;
	
	/** Creates new form WaitComplete */
    public WaitComplete(JDialog parent,boolean modal)
    {
    	
        super(parent, modal);
        finished=false;
        
        
        initComponents();
        orgposx=0;
        orgposy=0;
        
        if(parent!=null)
        {
        	Rectangle rect=new Rectangle();
			rect=parent.getBounds();
			rect.translate(40, 40);
			orgposx=rect.x;
			orgposy=rect.y;
			
			this.setBounds(rect);
			
        }
        
        this.resize(180,100);
		// Started before the caller shows the modal dialog, so the animation runs while show
		// blocks.
		mythread=new Thread(this);
		mythread.start();
		
		
    	
    }

    
    private void initComponents() //GEN-BEGIN:initComponents
    {
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();

        // Together with closeDialog, which only prints, this ignores close requests, so only
        // finished can end the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Connecting");
        setResizable(false);
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel3.setLayout(null);

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 102, 102), 8));
        jLabel3.setBackground(new java.awt.Color(255, 255, 255));
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/Gifs/DB2OL.gif")));
        jPanel3.add(jLabel3);
        jLabel3.setBounds(15,15,133,40);

        jLabel1.setText("Accessing database");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(25,65,155,16);

        getContentPane().add(jPanel3, "Center");

        pack();
    }//GEN-END:initComponents

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) 
    {
    	System.out.println("Nothing on close");
    }
    
	public static void main(String[] args) {
		
		
	}

    public void run()
    {
	    while(!finished)
	    {
	    	// Odd ticks are pink and even ticks are white, so the panel blinks every 400 ms.
	    	if(count%2==1)
	    	{
	    		jPanel3.setBackground(new Color(255, 200, 200));
	    	}
	    	else
	    	{
	    		jPanel3.setBackground(Color.white);
	    	}
	    	// Each dot state lasts 10 ticks (2 s), and a full cycle takes 40 ticks (8 s).
	    	if(count%40<10) this.jLabel1.setText("Accessing database");
	    	else
	    		if(count%40<20) this.jLabel1.setText("Accessing database.");
	    	else
	    		if(count%40<30) this.jLabel1.setText("Accessing database..");
	    	else
	    		this.jLabel1.setText("Accessing database...");
	    	int startturn=10;
	    	// after the first turns, move the dialog along a looping path
	    	if(count>startturn)
		    	{
	    			// y changes twice as fast as x, which traces a figure-eight: x stays between
	    			// orgposx-100 and orgposx, and y within 50 of orgposy. At count 11, decalx is
	    			// about 49.9 and decaly about 4.99, so the window lands at (orgposx-1,
	    			// orgposy+4).
	    			double decalx=50.0*Math.cos((count-startturn)/20.0f);
	    			double decaly=50.0*Math.sin((count-startturn)/10.0f);
					setLocation(orgposx-50+(int)decalx,orgposy+(int)decaly);
		    	}
			count++;
			
			
			try {
				mythread.sleep(200);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    	
	    	
	    }
    	this.setVisible(false);
    	this.dispose();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel3;
    // End of variables declaration//GEN-END:variables
    
}
