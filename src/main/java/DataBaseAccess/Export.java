/*
 * Checks that the application can reach its database and reports the state of four expected
 * tables, when the dialog is constructed. The constructor starts a worker thread that runs run()
 * and then shows a modal WaitComplete dialog. The worker tests the owner's credentials and asks
 * for new ones if they fail. It then opens a connection, colours each table row by whether the
 * owner's table list contains it, and creates the version table if needed. It reads the highest
 * version into owner.latestversionID and closes the connection. Log text is collected in logstr
 * and shown by UpdateLog.
 */
package DataBaseAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class Export extends javax.swing.JDialog implements Runnable
{
	
	/**
	 * Appended to by the constructor, run and HandleVersionTable; the text area only shows it
	 * after UpdateLog copies it over.
	 */
	public StringBuffer logstr;
	private Thread mythread=null;
	public DataBaseAccess_2 owner;
	/**
	 * Selects the work run performs; only 1 is handled, and CheckConnectionThread sets it before
	 * starting the thread.
	 */
	public int job2do;
	public WaitComplete dialogwait;
	/**
	 * Becomes 1 once a credential check succeeds; it is reset to 0 if the connection then cannot
	 * be opened.
	 */
	public int AccessDatabaseOK=0;
	/**
	 * colorpans, colorlabels and mytablename are parallel arrays of length noftables, and index 0
	 * is always the version table.
	 */
	public JPanel[] colorpans;
	public JLabel[] colorlabels;
	public int noftables=4;
	public String[] mytablename;
	
	
	public Export(javax.swing.JDialog parent,boolean modal)
	{
		super(parent,modal);
		initComponents();
		logstr=new StringBuffer();
		
		if(parent!=null)
		{
			// The parent must be a DataBaseAccess_2, because owner supplies the connection
			// settings, the connection itself and the table list.
			this.owner=(DataBaseAccess_2)parent;
			Rectangle rect=new Rectangle();
			rect=parent.getBounds();
			// Places the dialog 40 pixels right of and below the parent, then sizes it to 450 by
			// 400.
			rect.translate(40,40);
			this.setBounds(rect);
			this.resize(450,400);
			logstr.append("Checking connection");
		}
		colorpans=new JPanel[noftables];
		colorlabels=new JLabel[noftables];
		mytablename=new String[noftables];
		mytablename[0]=owner.versiontablename;
		mytablename[1]="operation";
		mytablename[2]="workstation";
		mytablename[3]="precedence";
		
		
		// Each table gets a red swatch and a "(Not found)" label in one row. For example, i=2 puts
		// the swatch at y=70 and the label at y=68; this relies on jPanelTott having a null
		// layout.
		for(int i=0;i<noftables;i++)
		{
			colorpans[i]=new JPanel();
			colorpans[i].setBackground(new Color(255,0,0));
			colorpans[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
			this.jPanelTott.add(colorpans[i]);
			colorpans[i].setBounds(10,30+i*20,15,15);
			
			colorlabels[i]=new JLabel();
			colorlabels[i].setText(mytablename[i]+" (Not found)");
			this.jPanelTott.add(colorlabels[i]);
			colorlabels[i].setBounds(35,30+i*20-2,150,16);
		}
		// Blocks here, because CheckConnectionThread shows a modal dialog; the log is refreshed
		// once that dialog closes.
		CheckConnectionThread();
		UpdateLog();
	}
	/**
	 * Returns 1 only when the version table was missing and could not be created. It returns 0
	 * otherwise, even if the SELECT throws, in which case the message goes to the log.
	 */
	public int HandleVersionTable()
	{
		int i;
		// Searches the owner's table list without regard to case; if no name matches, the loop
		// ends with i equal to the list size.
		for( i=0;i< owner.curvec.size();i++)
		{
			if(owner.curvec.get(i).toString().compareToIgnoreCase(owner.versiontablename)==0)
			{
				logstr.append("Version Table                 : Found\n");
				break;
			}
		}
	
		if(i==owner.curvec.size())
		{
			logstr.append("Version Table                 : Not found\n");
			
			String createVersionTable="CREATE TABLE "+owner.versiontablename+" ";
			createVersionTable+="(VERSION INTEGER,CREATION_USER VARCHAR(255),CREATION_DATE DATE,";
			createVersionTable+="LAST_MODIF_USER VARCHAR(255),LAST_MODIF_DATE DATE,VERSIONSTR VARCHAR(128),INFORMATION TEXT)";
			
			// A result above 0 from ExecuteStatement is treated as failure.
			if(JDBCConfig.ExecuteStatement(owner.curconn,createVersionTable) >0)
			{
				logstr.append("Table Creation                : Failed\n");
				colorlabels[0].setText(mytablename[0]+" (Error)");
				return 1;
			}
			else
			{
				logstr.append("Table Creation                : Ok\n");
				colorlabels[0].setText(mytablename[0]+" (Creation OK)");
			}
		}
		
		
		//The Version table is OK By now
		try
		{
			Statement stmt=owner.curconn.createStatement();
			ResultSet rs=stmt.executeQuery("SELECT VERSION FROM version");
			
			logstr.append("Cur version query             : Ok ");
			// Starts at 0, so an empty table gives latestversionID 0. For example, versions 3, 7
			// and 5 give biggestval 7, nofversions 3 and log text "(7) [3]".
			int biggestval=0;
			int nofversions=0;
			
			while(rs.next()) 
			{
				int n=rs.getInt("VERSION"); 
				if(n > biggestval)
				{
					biggestval=n;
				}
				nofversions++;
			}
			logstr.append("("+biggestval+") ["+nofversions+"]");
			
			System.out.println("Biggestval"+biggestval);
			owner.latestversionID=biggestval;
			
			colorpans[0].setBackground(Color.orange);

			// Appends the row count to the current label text, e.g. the table name plus "
			// (Creation OK) [0]" right after creation.
			colorlabels[0].setText(colorlabels[0].getText()+" ["+nofversions +"]");
		}
		catch(SQLException e)
		{
			logstr.append(e.getMessage());
			e.printStackTrace();
		}
		return 0;
	}
	
	
	/** Main run, used in threads */
	public void run()
	{
		switch(job2do)
		{
			case 1:
				// A result above 0 means the connection failed; AskForPassWord then opens modally
				// over the wait dialog.
				if(JDBCConfig.CheckConnection(logstr,owner.databasedriver,owner.databasename,owner.databaseuser,owner.databasepass) >0) 
				{
					AskForPassWord mywin=new AskForPassWord(dialogwait,true,owner.databaseuser,owner.databasepass);
					mywin.show();
					
					//There is a new username and password
					if(mywin.retval==1)
					{
						logstr.append("Trying with new ID...");
						owner.databaseuser=new String(mywin.GetUser());
						owner.databasepass=new String(mywin.GetPass());
						

						if(JDBCConfig.CheckConnection(logstr,owner.databasedriver,owner.databasename,owner.databaseuser,owner.databasepass) >0)
						{
							logstr.append("Failure\n");
						} 
						else 
						{
							logstr.append("Success\n");
							AccessDatabaseOK=1;
						}
					}
				}
				else
				{
					AccessDatabaseOK=1;
				}
				
				if(AccessDatabaseOK==1)
				{	
					// Drops the earlier messages, so the log keeps only this connection's summary
					// and table checks.
					logstr.setLength(0);
					logstr.append("Connection success...\n");
					
					// We try to make a global connection here !
				
					if(JDBCConfig.OpenConnection(owner,logstr,owner.databasedriver,owner.databasename,owner.databaseuser,owner.databasepass)>0)
					{
						AccessDatabaseOK=0; // Ok there was an error to open the thing
					}
					else if(owner.curconn==null) 
					{
						System.out.println("Logstr "+logstr.toString());
						AccessDatabaseOK=0; // Ok there was an error to open the thing
					}
					else
					{
						logstr.append("Tables                        : "+owner.curvec.size()+"\n");
						// Found tables turn orange and show their bare name; missing ones keep the
						// red swatch and "(Not found)".
						for(int i=0;i<noftables;i++)
						{
							for(int j=0;j< owner.curvec.size();j++)
							{
								if(mytablename[i].compareToIgnoreCase(owner.curvec.get(j).toString())==0) 
								{
									colorlabels[i].setText(mytablename[i]);
									colorpans[i].setBackground(Color.orange);
									break;
								}
							}
						}
						// The return code is ignored; the result is visible only through the log
						// and the first row's label.
						HandleVersionTable();
						
						try 
						{
							// The connection is closed once the checks finish, so any later
							// database work must open a new one.
							owner.curconn.close();
						} 
						catch (SQLException e) {
							logstr.append("Unable to close connection");
						}	
					}
				}
					
				UpdateLog();
				// Setting finished lets the WaitComplete dialog end, which releases the
				// constructor.
				dialogwait.finished=true;
				
				break;
		}
	}
	/**
	 * Replaces the whole text area with the log, rather than appending.
	 */
	public void UpdateLog()
	{
		jTextAreaLog.setText(logstr.toString());
	}
	
	/**
	 * job2do is set before the thread starts, and the modal dialog is shown only after the start,
	 * so the worker runs while the caller is blocked.
	 */
	public void CheckConnectionThread()
	{
		job2do=1;
		dialogwait=new WaitComplete(this,true);
		mythread = new Thread(this);
		mythread.start();
		dialogwait.show();
	}

	private void initComponents()
{//GEN-BEGIN:initComponents
	jScrollPane1 = new JScrollPane();
	jTextAreaLog = new JTextArea();
	jPanel2 = new JPanel();
	jPanelTott = new JPanel();
	jLabel2 = new JLabel();
	jPanel3 = new JPanel();
	jLabel1 = new JLabel();
	jPanel1 = new JPanel();
	jPanel5 = new JPanel();
	jCheckBox1 = new JCheckBox();
	jPanel4 = new JPanel();
	HelpButton = new JButton();
	jButton2 = new JButton();
	jPanel6 = new JPanel();
	jButton21 = new JButton();

	setTitle("Export current line to database");
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent evt) {
			closeDialog(evt);
		}
	});

	jTextAreaLog.setFont(new Font("Monospaced", 0, 12));
	jScrollPane1.setViewportView(jTextAreaLog);

	getContentPane().add(jScrollPane1, BorderLayout.CENTER);

	jPanel2.setLayout(new BorderLayout());

	// The null layout lets the setBounds calls in the constructor place each table row by hand.
	jPanelTott.setLayout(null);

	// A height of 140 leaves room for the heading and four rows; the last swatch ends at y=105.
	jPanelTott.setPreferredSize(new Dimension(10, 140));
	jLabel2.setText("Tables in database");
	jPanelTott.add(jLabel2);
	jLabel2.setBounds(5, 5, 175, 16);

	jPanel2.add(jPanelTott, BorderLayout.CENTER);

	jPanel3.setBackground(new Color(0, 0, 204));
	jPanel3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
	jPanel3.setFont(new Font("Dialog", 0, 14));
	jLabel1.setForeground(new Color(255, 255, 255));
	jLabel1.setText("Exporting project to database");
	jPanel3.add(jLabel1);

	jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

	getContentPane().add(jPanel2, BorderLayout.NORTH);

	jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

	jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));

	jPanel5.setMinimumSize(new Dimension(103, 10));
	jPanel5.setPreferredSize(new Dimension(103, 26));
	jCheckBox1.setSelected(true);
	jCheckBox1.setText("Save as new version");
	jPanel5.add(jCheckBox1);

	jPanel1.add(jPanel5);

	jPanel4.setBackground(new Color(204, 204, 204));
	jPanel4.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
	// The icons load from /Gifs/ on the classpath.
	HelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
	HelpButton.setToolTipText("Help");
	HelpButton.setMaximumSize(new Dimension(50, 30));
	HelpButton.setPreferredSize(new Dimension(50, 30));
	jPanel4.add(HelpButton);

	jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
	jButton2.setText("Cancel");
	jButton2.setMaximumSize(new Dimension(89, 30));
	jButton2.setMinimumSize(new Dimension(89, 30));
	jButton2.setPreferredSize(new Dimension(120, 30));
	// Cancel goes through closeDialog with a null event, just as closing the window does.
	jButton2.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
			closeDialog(null);
		}
	});
	jPanel4.add(jButton2);

	jPanel6.setPreferredSize(new Dimension(50, 10));
	jPanel6.setOpaque(false);
	jPanel4.add(jPanel6);

	jButton21.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/save.gif")));
	jButton21.setText("Save");
	jButton21.setMaximumSize(new Dimension(89, 30));
	jButton21.setMinimumSize(new Dimension(89, 30));
	jButton21.setPreferredSize(new Dimension(120, 30));
	jPanel4.add(jButton21);

	jPanel1.add(jPanel4);

	getContentPane().add(jPanel1, BorderLayout.SOUTH);

	pack();
}//GEN-END:initComponents

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
{//GEN-FIRST:event_closeDialog
	// The dialog is hidden and then disposed, which releases its window resources.
	setVisible(false);
	dispose();
}//GEN-LAST:event_closeDialog

	/**
	* @param args the command line arguments
	*/
	public static void main(String args[])
{

}


	// Variables declaration
	private JButton jButton2;
	/**
	 * This is the Save button.
	 */
	private JButton jButton21;
	private JPanel jPanel4;
	private JScrollPane jScrollPane1;
	private JLabel jLabel1;
	private JPanel jPanel3;
	private JLabel jLabel2;
	/**
	 * Holds the heading and the per-table swatches and labels.
	 */
	private JPanel jPanelTott;
	private JPanel jPanel2;
	private JPanel jPanel5;
	private JTextArea jTextAreaLog;
	private JPanel jPanel1;
	private JButton HelpButton;
	private JPanel jPanel6;
	/**
	 * This is the "Save as new version" box, selected by default.
	 */
	private JCheckBox jCheckBox1;
	// End of variables declaration
	
	
}
