/*
 * Edits the JDBC driver class, URL, user and password held on a DataBaseAccess_2 owner, and can
 * test those settings before they are kept. The constructor fills the fields from the owner, and
 * only the Close button writes them back. Check Connection copies the fields into private
 * snapshots, starts a worker thread running run(), and then shows a modal WaitComplete dialog. The
 * worker calls CheckConnection and passes the report to the event thread, which shows it and sets
 * dialogwait.finished so the wait dialog stops. OpenConnection and ExecuteStatement are static and
 * work without the dialog: OpenConnection leaves the connection and table list on the given owner.
 */
package DataBaseAccess;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class JDBCConfig extends JDialog implements Runnable
{
	/**
	 * Worker thread for one connection check; a new one is created on each click.
	 */
	private Thread mythread=null;
	/**
	 * Copies of the text fields taken on the event thread before the worker starts, so the worker
	 * reads plain strings and not Swing components.
	 */
	private String checkDriver, checkName, checkUser, checkPassword;
	
	/**
	 * Set only when a parent is given; the Close handler writes the edited settings into it.
	 */
	public DataBaseAccess_2 owner;
	public int job2do; // 1 = check connection
	/**
	 * Wait dialog for the current check; run() sets its finished flag when the report is ready.
	 */
	public WaitComplete dialogwait;
	private javax.swing.JButton jButton2;
	private javax.swing.JRadioButton jRadioButtonB;
	private javax.swing.JPanel jPanel31;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JButton jButton1;
	private javax.swing.JTextField jTextDBUser;
	private javax.swing.JTextField jTextDBDriver;
	private javax.swing.JButton jButton11;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JRadioButton jRadioButtonA;
	private javax.swing.JLabel jLabel11;
	private javax.swing.JTextArea jTextArea1;
	private javax.swing.JRadioButton jRadioButtonC;
	private javax.swing.JTextField jTextDBName;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JButton HelpButton;

	private javax.swing.JLabel jPassasdasd;
	private javax.swing.JPasswordField jTextDBPassword;
	
	/** Creates new form JDBCConfig */

	public JDBCConfig(DataBaseAccess_2 parent ,boolean modal)
	{
		super(parent,modal);
		initComponents();
		// With no parent, owner stays null and the fields and radio buttons are left unset.
		if(parent!=null)
		{
			owner=parent;
			Rectangle rect=new Rectangle();
			rect=parent.getBounds();
			// Places the dialog 40 pixels right of and below the parent's top-left corner, then
			// sets it to 500x400 at that spot.
			rect.translate(40, 40);
			this.setBounds(rect);
			this.resize(500, 400);
			jTextDBDriver.setText(owner.databasedriver);
			jTextDBName.setText(owner.databasename);
			jTextDBUser.setText(owner.databaseuser);
			jTextDBPassword.setText(owner.databasepass);
			// Chooses the radio button by an exact match on the stored driver string; any other
			// driver, including an empty one, selects Other. SetSelectedRadio is not called here,
			// so the stored URL is kept and the driver field stays editable.
			if(owner.databasedriver.compareTo("sun.jdbc.odbc.JdbcOdbcDriver")==0) jRadioButtonA.setSelected(true);
			else
				if(owner.databasedriver.compareTo("com.mysql.jdbc.Driver")==0) jRadioButtonB.setSelected(true);
				else jRadioButtonC.setSelected(true);
		}
	}
	public void SetSelectedRadio(int val)
	{
		jRadioButtonA.setSelected(val==0);
		jRadioButtonB.setSelected(val==1);
		jRadioButtonC.setSelected(val==2);
		jTextDBDriver.setEnabled(val==2);
		switch(val)
		{
		case 0:
		{
			jTextDBDriver.setText("sun.jdbc.odbc.JdbcOdbcDriver");
			jTextDBName.setText("jdbc:odbc:MYDATABASE");
			break;
		}
		case 1:
		{
			jTextDBDriver.setText("com.mysql.jdbc.Driver");
			jTextDBName.setText("jdbc:mysql://127.0.0.1/MYDATABASE");
			break;
		}
		}
	}
	/**
	 * Builds the window: settings panel to the north, report text area in the center, and a row of
	 * buttons to the south.
	 */
	private void initComponents()
	{//GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		jLabel11 = new javax.swing.JLabel();
		jTextDBDriver = new javax.swing.JTextField();
		jLabel1 = new javax.swing.JLabel();
		jTextDBName = new javax.swing.JTextField();
		jTextDBUser = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();
		jTextDBPassword = new javax.swing.JPasswordField();
		jPassasdasd = new javax.swing.JLabel();
		jRadioButtonB = new javax.swing.JRadioButton();
		jRadioButtonA = new javax.swing.JRadioButton();
		jRadioButtonC = new javax.swing.JRadioButton();
		jPanel3 = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();
		HelpButton = new javax.swing.JButton();
		jButton2 = new javax.swing.JButton();
        jPanel31 = new javax.swing.JPanel();
		jButton1 = new javax.swing.JButton();
		jButton11 = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextArea1 = new javax.swing.JTextArea();

		this.setTitle("Database Configuration");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		// With a null layout every child is placed only by its own setBounds call, so moving a
		// control means changing its bounds numbers.
		jPanel1.setLayout(null);

		jPanel1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jPanel1.setPreferredSize(new Dimension(380,170));
		jLabel11.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel11.setText("Database Driver");
		jPanel1.add(jLabel11);
		jLabel11.setBounds(10,10,113,19);

		jPanel1.add(jTextDBDriver);
		jTextDBDriver.setBounds(90,82,375,20);

		jLabel1.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel1.setText("Database Url");
		jPanel1.add(jLabel1);
		jLabel1.setBounds(10,110,89,20);

		jTextDBName.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextDBNameActionPerformed(evt);
			}
		});

		jPanel1.add(jTextDBName);
		jTextDBName.setBounds(110,110,355,20);

		jPanel1.add(jTextDBUser);
		jTextDBUser.setBounds(110,140,105,20);

		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setText("Password");
		jPanel1.add(jLabel2);
		jLabel2.setBounds(235,140,68,19);

		jPanel1.add(jTextDBPassword);
		jTextDBPassword.setBounds(315,140,150,20);

		jPassasdasd.setFont(new java.awt.Font("Dialog", 1, 14));
		jPassasdasd.setText("User Name");
		jPanel1.add(jPassasdasd);
		jPassasdasd.setBounds(10,140,76,19);

		jRadioButtonB.setText("MySQL (com.mysql.jdbc.Driver)");
		jRadioButtonB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonBActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButtonB);
		jRadioButtonB.setBounds(30,55,202,24);

		jRadioButtonA.setText("Sun JDBC (JdbcOdbcDriver)");
		jRadioButtonA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonAActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButtonA);
		jRadioButtonA.setBounds(30,30,184,24);

		jRadioButtonC.setText("Other");
		jRadioButtonC.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonCActionPerformed(evt);
			}
		});

		jPanel1.add(jRadioButtonC);
		jRadioButtonC.setBounds(30,80,57,24);

		jPanel3.setBackground(new java.awt.Color(255, 255, 255));
		jPanel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 153, 0), 2));
		jLabel3.setBackground(new java.awt.Color(255, 255, 255));
		// The image is loaded from /Gifs on the classpath.
		jLabel3.setIcon(new ImageIcon(getClass().getResource("/Gifs/DB2OL.gif")));

		jPanel3.add(jLabel3);

		jPanel1.add(jPanel3);
		jPanel3.setBounds(310,10,155,54);

		getContentPane().add(jPanel1, "North");

		jPanel2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));

		HelpButton.setToolTipText("Help");
		HelpButton.setMaximumSize(new Dimension(50,30));
		HelpButton.setPreferredSize(new Dimension(30, 30));
		jPanel2.add(HelpButton);

		jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButton2.setText("Cancel");

        jButton2.setMaximumSize(new Dimension(89,30));
        jButton2.setMinimumSize(new Dimension(89,30));
        jButton2.setPreferredSize(new Dimension(100,30));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jPanel2.add(jButton2);
        // Empty 20x10 panel used as a gap between Cancel and Check Connection.
        jPanel31.setPreferredSize(new Dimension(20,10));
        jPanel2.add(jPanel31);
        
		jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton1.setText("Check Connection");

        jButton1.setPreferredSize(new Dimension(160,30));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		jPanel2.add(jButton1);

		jButton11.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButton11.setText("Close");

        jButton11.setPreferredSize(new Dimension(100,30));
		jButton11.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton11ActionPerformed(evt);
			}
		});

		jPanel2.add(jButton11);

		getContentPane().add(jPanel2, "South");

		// A monospaced font keeps the padded "step : result" columns of the report lined up.
		jTextArea1.setFont(new java.awt.Font("Monospaced", 0, 12));
        jTextArea1.setWrapStyleWord(true);

        jScrollPane1.setViewportView(jTextArea1);

		getContentPane().add(jScrollPane1, "Center");

		pack();
	}//GEN-END:initComponents

    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButton11ActionPerformed
    	// This is the only path that saves edits to the owner; Cancel and closing the window throw
    	// them away.
    	owner.databasedriver=jTextDBDriver.getText();
    	owner.databasename=jTextDBName.getText();
    	owner.databaseuser=jTextDBUser.getText();
    	owner.databasepass=jTextDBPassword.getText();
        closeDialog(null);
    }//GEN-LAST:event_jButton11ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButton2ActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jRadioButtonCActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jRadioButtonCActionPerformed
        this.SetSelectedRadio(2);
    }//GEN-LAST:event_jRadioButtonCActionPerformed

    private void jRadioButtonBActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jRadioButtonBActionPerformed
        this.SetSelectedRadio(1);
    }//GEN-LAST:event_jRadioButtonBActionPerformed

    private void jRadioButtonAActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jRadioButtonAActionPerformed
        this.SetSelectedRadio(0);
    }//GEN-LAST:event_jRadioButtonAActionPerformed

    private void jTextDBNameActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jTextDBNameActionPerformed
    }//GEN-LAST:event_jTextDBNameActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {//GEN-FIRST:event_jButton1ActionPerformed
        StringBuffer report=new StringBuffer();
        job2do=1;
        // The wait dialog must exist before the worker starts, because the worker's callback sets
        // its finished flag. Its constructor already starts its own animation thread.
        dialogwait=new WaitComplete(this,true);
		
		jTextArea1.setText("");
		checkDriver=jTextDBDriver.getText();
		checkName=jTextDBName.getText();
		checkUser=jTextDBUser.getText();
		checkPassword=jTextDBPassword.getText();
		// The check runs off the event thread so a slow driver load or connect does not freeze the
		// UI.
		mythread=new Thread(this);
		mythread.start();
		// Modal show blocks this handler while still dispatching events. The invokeLater callback
		// from run() therefore still runs, and show returns once the wait dialog disposes itself.
		dialogwait.show();
    	
        
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Tries the given settings and closes the connection again. It appends aligned "step :
     * OK/Failed" lines to report, then one line per table. Returns 0 if connected (even when
     * metadata fails), 1 if the driver class is not found, and 2 if the connection fails.
     */
    public static int CheckConnection(StringBuffer report,String TextDBDriver, String TextDBName, String TextDBUser, String TextDBPassword)
    {
		
        // Stays 0 unless a catch below sets an error code.
        int retval=0;
		report.append("Loading database driver       : ");
		try 
		{
			Class.forName(TextDBDriver);
			report.append("OK\n");
			
            
			String url=new String(TextDBName);
			report.append("Connecting                    : ");
			try
			{
				Connection con=DriverManager.getConnection(url,TextDBUser,TextDBPassword);
				report.append("OK\n");
				report.append("Database information          : ");
				try
				{
					DatabaseMetaData dmd=con.getMetaData();
					report.append("OK\n");


					report.append("Database product name         : "+dmd.getDatabaseProductName()+"\n");
					report.append("Database product version      : "+dmd.getDatabaseProductVersion()+"\n");
					// With null catalog, schema and name pattern, every object of type TABLE is
					// listed; "table_name" matches the standard TABLE_NAME column.
					ResultSet rs=dmd.getTables(null, null, null, new String[] {"TABLE"});
					while(rs.next()) report.append("Table                         : "+rs.getString("table_name")+"\n");
					con.close();
				}
				catch(SQLException e)
				{
					report.append("Failed\n");
					report.append("*** Warning database meta data not available\n");
					// The connection is also closed when metadata fails, so both paths after a
					// successful connect release it.
					con.close();
				}
			}
			catch(SQLException e)
			{
				report.append("Failed\n");
				report.append("*** Unable to access DB : "+url+"\n");
				report.append("*** SQL message "+e.getMessage()+"\n");
                retval=2;
			}
			
			
		} 
		catch (ClassNotFoundException e) 
		{
			report.append("Failed\n");
			report.append("*** Unable to load the driver : "+TextDBDriver+"\n");
			report.append("*** Check the database driver string\n");
            retval=1;
		}
        return retval;
    }

	/**
	 * Works the same way and uses the same return codes as CheckConnection, but keeps the
	 * connection open in dbacc.curconn and lists the tables in dbacc.curvec. If getConnection
	 * throws, curconn keeps its earlier value. If metadata fails after connecting, the method
	 * still returns 0 with the new connection open, and curvec is not replaced.
	 */
	public static int OpenConnection(DataBaseAccess_2 dbacc,StringBuffer report,String TextDBDriver, String TextDBName, String TextDBUser, String TextDBPassword)
	{
		
		int retval=0;
		report.append("Loading database driver       : ");
		try 
		{
			Class.forName(TextDBDriver);
			report.append("OK\n");
			
            
			String url=new String(TextDBName);
			report.append("Connecting                    : ");
			try
			{
				dbacc.curconn=DriverManager.getConnection(url,TextDBUser,TextDBPassword);
				report.append("OK\n");
				report.append("Database information          : ");
				try
				{
					DatabaseMetaData dmd=dbacc.curconn.getMetaData();
					report.append("OK\n");


					report.append("Database product name         : "+dmd.getDatabaseProductName()+"\n");
					report.append("Database product version      : "+dmd.getDatabaseProductVersion()+"\n");
					
					// collect the names of all tables
					String[] types = {"TABLE"};
					ResultSet rs = dmd.getTables(null, null, null,types);
					// A new Vector replaces the owner's earlier list, but only after getTables has
					// succeeded.
					dbacc.curvec=new Vector<String>();
					
					while (rs.next ())
					{
						String mystr=rs.getString("table_name");
						dbacc.curvec.addElement(mystr);
					}
					// Only the result set is closed; the connection stays open for the caller in
					// dbacc.curconn.
					rs.close();
					

				}
				catch(SQLException e)
				{
					report.append("Failed\n");
					report.append("SQL Message"+e.getMessage()+"\n");
					report.append("*** Warning database meta data not available\n");
				}
			}
			catch(SQLException e)
			{
				report.append("Failed\n");
				report.append("*** Unable to access DB : "+url+"\n");
				report.append("*** SQL message "+e.getMessage()+"\n");
                retval=2;
			}
			
			
		} 
		catch (ClassNotFoundException e) 
		{
			report.append("Failed\n");
			report.append("*** Unable to load the driver : "+TextDBDriver+"\n");
			report.append("*** Check the database driver string\n");
            retval=1;
		}
        return retval;
	}	
	


    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt)
    {
		// The event argument is not used, so callers pass null.
		this.setVisible(false);
    	this.dispose();
    }

	/**
	 * Runs one update statement on a connection the caller owns and leaves it open. Returns 0 when
	 * executeUpdate completes and 1 on any SQLException, after printing the stack trace. The
	 * finally block closes the statement even when executeUpdate throws, and that exception then
	 * reaches the outer catch.
	 */
	public static int ExecuteStatement(Connection con,String sql)
	{
		int retval=1;
		try
		{
			 Statement stmt=con.createStatement();
		        System.out.println("Statement ok");
		        try
		        {
		        stmt.executeUpdate(sql);
		        }
		        finally
		        {
		        stmt.close();
		        }
		        
		        System.out.println("Execute ok");
		        retval=0;
		} catch (SQLException e)
		{
		e.getMessage();
		e.printStackTrace();
		}
		return retval;
	}
	public static void main(String args[])
	{
	}

    public void run()
    {
    	// Only job2do 1 is handled.
    	switch (job2do)
		{
		case 1:
		{
    	final StringBuffer report=new StringBuffer();
        // Codes 1 (driver not found) and 2 (connect failed) count as failure. Code 0, including
        // the metadata warning case, is shown as success.
        final boolean failed=this.CheckConnection(report,checkDriver, checkName, checkUser, checkPassword)>0;
        // Text area updates and the finished flag are posted to the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
    	if(failed)
    	{
    		jTextArea1.setForeground(Color.red);
    	}
    	else jTextArea1.setForeground(new Color(0,128,0));
    	jTextArea1.setText(report.toString());
		// Ends the wait dialog's loop, which hides and disposes it and lets the blocked show call
		// in jButton1ActionPerformed return.
		dialogwait.finished=true;
            }
        });
		break;
		}
		}
    }
}
