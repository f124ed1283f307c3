/*
 * Shows a small borderless progress dialog while a background thread sends one job to a remote
 * server. The constructor stores the connection settings and job text, builds the widgets, centres
 * the dialog and then starts run() on a new thread. run() builds a text packet of tab-separated
 * header lines followed by the job, and opens a plain or SSL socket. It writes the packet in
 * PACKETSIZE chunks while updating the label and progress bar, then appends an end marker, records
 * a failure in errorval and closes the dialog.
 */
package ServerAccess;

import ZendaZa.ZendaZa_2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class RemotePriorityUnderway extends JDialog implements Runnable
{

	public Thread mythread;
	public AccessPrivilege myaccpriv;
	/**
	 * run() sets errorval to 1 when the host cannot be resolved and to 2 when the connection is
	 * refused or another I/O failure is caught.
	 */
	public int threadval, priorityval, errorval=0;
	/**
	 * Number of packet characters written per print call in run(), and so also the step of the
	 * progress bar.
	 */
	public int PACKETSIZE = 128;
	public String descriptionval;
	public ZendaZa_2 myrand;
	public String job2send;
	public boolean usessl;
	public String remoteIP;
	public int remotePort;
	public String remoteuser, remotepass;
	public int defaultoptiage, defaultoptisize;
	
	public RemotePriorityUnderway(Frame parent, boolean modal, AccessPrivilege accpriv, int thethreadval, int thepriorityval, String thedescriptionval, String thejob2send, boolean theusessl, String inremoteIP, int inremotePort, String inremoteuser, String inremotepass, int thedefaultoptiage, int thedefaultoptisize) 
	{super(parent, modal);
	
	remoteIP=inremoteIP;
	remotePort=inremotePort;
	remoteuser=inremoteuser;
	remotepass=inremotepass;
	defaultoptiage=thedefaultoptiage;
	defaultoptisize=thedefaultoptisize;
	usessl=theusessl;
	job2send=thejob2send;
	// Created before the thread starts because run() passes the user name and password through its
	// Encapsulate method.
	myrand= new ZendaZa_2(true);
    initComponents();
	myaccpriv=accpriv;
	
	descriptionval=thedescriptionval;
	threadval=thethreadval;
	priorityval=thepriorityval;
	// 280 by 95 matches the layout built in initComponents: a 25-pixel title strip above a
	// 70-pixel content panel.
	this.resize(280,95);
	centerScreen();
	// Started last, because run() reads every field set above and writes to the label and bar that
	// initComponents created.
	mythread= new Thread(this);
	mythread.start();
	
	}
	
	public void centerScreen() {
		
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		// Integer division centres the dialog; for example, a 1920x1080 screen and a 280x95 dialog
		// give the location (820, 492).
		setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
	}
	
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jPanel1 = new JPanel();
		jText = new JLabel();
		jProgress = new JProgressBar();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();

		getContentPane().setLayout(null);

		setResizable(false);
		setUndecorated(true);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		jPanel1.setLayout(null);

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(new LineBorder(new Color(51, 51, 255), 3));
		jText.setText("Waiting");
		jPanel1.add(jText);
		jText.setBounds(10, 10, 260, 16);

		jProgress.setBackground(new Color(204, 204, 255));
		jProgress.setForeground(new Color(51, 153, 0));
		jPanel1.add(jProgress);
		jProgress.setBounds(20, 40, 245, 14);

		getContentPane().add(jPanel1);
		jPanel1.setBounds(0, 25, 280, 70);

		jPanel2.setLayout(null);

		jPanel2.setBackground(new Color(51, 0, 204));
		jPanel2.setBorder(new BevelBorder(BevelBorder.RAISED));
		jLabel1.setForeground(new Color(255, 255, 255));
		jLabel1.setText("Accessing server");
		jPanel2.add(jLabel1);
		jLabel1.setBounds(10, 5, 250, 15);

		getContentPane().add(jPanel2);
		jPanel2.setBounds(0, 0, 280, 25);

		pack();
	}//GEN-END:initComponents
	
	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
	{//GEN-FIRST:event_closeDialog
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JProgressBar jProgress;
    private JLabel jText;
    // End of variables declaration//GEN-END:variables

	public void mysleep(int millis)
	{
		// An interruption is printed and otherwise ignored, so the pause may end early but the
		// caller carries on.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}	
	}
	
	public void PrepareRun() {};

	/**
	 * Runs on the thread started by the constructor and does all the network work; the label and
	 * bar are updated from this thread.
	 */
	public void run()
	{StringBuffer fullpacket = new StringBuffer();
	jText.setText("Preparing file");
	mysleep(500);
	if (job2send==null)
	{System.out.println("Prepare Run (NULL)...");
	PrepareRun();
	}
	Socket socket=null;
	SSLSocket sslsocket=null;
	PrintStream out=null;
	DataInputStream in=null;
	String throughput;
	boolean pingok=false;
	
	String servaddr = remoteIP;
	int newremotePort = remotePort;
	
	// Header block: one key, a tab and a value per line; string values are quoted, numeric ones
	// are written as they are.
	fullpacket.append("<HEADER>\n");
	// Only the user name and password pass through myrand.Encapsulate before quoting; the
	// description is sent unchanged.
	fullpacket.append("user\t\""+this.myrand.Encapsulate(remoteuser)+"\"\n");
	fullpacket.append("pass\t\""+myrand.Encapsulate(remotepass)+"\"\n");
	fullpacket.append("popage\t"+defaultoptiage+"\n");
	fullpacket.append("popsize\t"+defaultoptisize+"\n");
	fullpacket.append("threads\t"+threadval+"\n");
	fullpacket.append("priority\t"+priorityval+"\n");
	fullpacket.append("description\t\""+descriptionval+"\"\n");
	fullpacket.append("</HEADER>\n");
	// The job text follows the header directly; a null job2send appends the four characters null,
	// as StringBuffer.append does for null.
	fullpacket.append(job2send);
	
	jText.setText("Opening connection");
	long starttime=System.currentTimeMillis();
	
	try{

		// Both branches assign out and in, so the sending code below is the same for plain and SSL
		// connections; the SSL socket comes from the JVM's default factory.
		if (usessl==false)
		{
		socket= new Socket(servaddr,newremotePort);
		out = new PrintStream(socket.getOutputStream());
		in = new DataInputStream(socket.getInputStream());
		}
		else
		{SSLSocketFactory factory= (SSLSocketFactory) SSLSocketFactory.getDefault();
		 sslsocket= (SSLSocket)factory.createSocket(servaddr,newremotePort);
		 out = new PrintStream(sslsocket.getOutputStream());
		 in = new DataInputStream(sslsocket.getInputStream());
			}
	
		out.println("Send Job");
		int curpos=0;
		
		// The bar's maximum is the packet length in characters, so setValue(curpos) shows the
		// fraction sent.
		if (fullpacket.length()>0)
		{jProgress.setMaximum(fullpacket.length());}
		
			// Full chunks are sent while one more would still end before the packet end; for
			// example, a 300-character packet sends 0-128 and 128-256 here, and the last 44
			// characters after the loop.
			while (curpos+PACKETSIZE<fullpacket.length())
			{	jText.setText("Bytes sent ("+curpos+")");
				long curtime=System.currentTimeMillis();
				throughput=new String("");
			// The rate is characters sent times 1000 over elapsed milliseconds; for example, 25600
			// after 2000 ms gives 12800, shown as 12 KB/sec because it is 10000 or more. A zero
			// elapsed time skips the division.
			if ((curtime-starttime)>0)
				{int bytespersec=(int)((1000L*curpos)/(curtime-starttime));
		
				if(bytespersec<10000)
				{throughput=new String(" "+bytespersec+" B/sec");}
				else
				{throughput=new String(" "+(bytespersec/1000)+" KB/sec");}
			
				}
				else
				{throughput=new String("");
				}
			
				// Counts of 10000 or more are shown in thousands, so 25600 reads as 25 K.
				if (curpos<10000)
				{jText.setText("Bytes sent ("+curpos+")"+throughput);}
				else
				{jText.setText("Bytes sent ("+(curpos/1000)+" K)"+throughput);}
		
			out.print(fullpacket.substring(curpos,curpos+PACKETSIZE));
			curpos=curpos+PACKETSIZE;
			jProgress.setValue(curpos);
			}
		// Sends what the loop left, at most one chunk; when the length is an exact multiple of
		// PACKETSIZE, such as 256, this is the final full chunk 128-256.
		if (curpos<fullpacket.length())
		{out.print(fullpacket.substring(curpos,fullpacket.length()));
		}
		// End marker: a character with code 1, then END and a newline, followed by println's line
		// separator.
		out.println(""+(char)(1)+"END\n");
		// PrintStream does not throw on write errors, so checkError is how this path learns that a
		// write failed.
		if (out.checkError())
		{errorval=2;}

		mysleep(500);
		out.close();
		in.close();
		
		if (usessl==false)
		{if (socket!=null)
			{socket.close();}
		}
		else
		{if (sslsocket!=null)
			{sslsocket.close();}
		}
		
	} catch (ConnectException e) {System.out.println("Connection Error "+e.getMessage()+"=>"+descriptionval);
		
		errorval=2;
	} catch (UnknownHostException e) {System.out.println("Unable to find host "+servaddr+"\n");
		
		errorval=1;
	} catch (IOException e) {System.out.println("Unable to get I/O for the connection to"+servaddr+"=>"+descriptionval+"\n");
			e.printStackTrace();
		errorval=2;
	}
	
	// Reached after a normal send or after any of the three caught failures. ConnectException and
	// UnknownHostException must be caught before IOException because they are its subclasses.
	this.closeDialog(null);
	
	
	}

}
