/*
 * Shows a modal Swing dialog where a user picks a thread count, a priority and a description
 * before a remote job is sent. The constructor builds the widgets through initComponents, then
 * bounds and enables them from an AccessPrivilege. The Run button, or Enter, calls PrepareJob and,
 * if job2send is then non-null, hands the sliders, the description and the Get* connection values
 * to a RemotePriorityUnderway dialog. A hidden debug path creates a JobSenderThread for each .csv
 * or .tsv file in a DEBUGSERVER directory, and SendFileJob sends one file's contents the same way
 * Run sends job2send.
 */
package ServerAccess;

import EvveTor.EvveTor_2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JFrame;

public class RemotePriority extends javax.swing.JDialog
{    
	/**
	 * Zero until Run is pressed, then 1; Cancel, Escape and the window close all keep it at 0, so
	 * a caller can read it after the modal dialog returns.
	 */
	public int retval;
  
    /**
     * Read only in the constructor: when false, the dialog is sized 330 by 465 and the repeat
     * field and Debug button start hidden, though typing a description can still reveal them
     * later.
     */
    public boolean JOBDEBUG  =   false;
    
    /**
     * Job text handed to RemotePriorityUnderway by the Run handler; this class only reads it, so
     * Run sends a job only when PrepareJob or another caller has set it first.
     */
    public String job2send;
    /**
     * Privileges that bound the sliders in the constructor and decide, on each description key
     * release, whether Run may be enabled; null leaves Run disabled.
     */
    public AccessPrivilege myaccpriv;
	
    /**
     * Owner frame, reused as the parent of every job dialog opened by Run and SendFileJob.
     */
    public Frame parent;
    
	/** Creates new form RemotePriority */
    public RemotePriority(Frame theparent, boolean modal, ServerAccess.AccessPrivilege accpriv, String defaultdescription){    
        super(theparent, modal);
    	retval =  0;
        initComponents();
        parent  = theparent;
        myaccpriv = accpriv;
        
        // The position taken from the parent is later replaced by centerScreen, and the size by
        // resize, because both run after this block.
        if (parent != null){
        		Rectangle rect = new Rectangle();
        		rect = parent.getBounds();
        		rect.translate(60,60);
        		setBounds(rect);
        }
        // Each limit is checked separately. Example: maxthreads 4 and priority 0 leave Threads
        // enabled with range 1 to 4 and value 1. They disable Priority, which keeps its default
        // range 0 to 5 and value 0. Run stays enabled because maxthreads is at least 1 and
        // priority is not negative.
        if(accpriv != null){
        	if(accpriv.maxthreads < 2){
        		Threads.setEnabled(false);
        	}
        	if(accpriv.maxthreads < 1){
        		jButtonPing11.setEnabled(false);
        	}
    		if(accpriv.maxthreads > 1){
    			Threads.setMaximum(accpriv.maxthreads);
    			Threads.setValue(1);
    		}
        	if(accpriv.priority < 1){
        		Priority.setEnabled(false);
        	}
        	if(accpriv.priority < 0){
        		jButtonPing11.setEnabled(false);
        	}
    		if(accpriv.priority > 0){
    			Priority.setMaximum(accpriv.priority);
    			Priority.setValue(0);
    		}
    		if(jButtonPing11.isEnabled() ){
    				jButtonPing11.requestFocus();
    		}
        }else{
        	jButtonPing11.setEnabled(false);
        }
        if(accpriv != null){
        	// Shows queue use as current of maximum; for example, 2 and 10 become "2 of 10".
        	jTextQueueLimit.setText(""+ accpriv.curjobsinqueue+ " of " + accpriv.maxjobsinqueue);
        }
        if(defaultdescription != null){
        	jTextDescription.setText(defaultdescription);
        }
        if(JOBDEBUG){
    		resize(330, 505);
        }else{
    		resize(330, 465);
        	jRepeat.setVisible(false);
        	jButtonDeb.setVisible(false);
        }
		jButtonPing11.requestFocus();
		// Runs after resize so the centring uses the final width and height.
		centerScreen();
   }

    /**
     * Centres the dialog from its current bounds, so it must be called once the size is final; a
     * 1920 by 1080 screen and a 330 by 465 dialog give an origin of 795, 307 after integer
     * division.
     */
    public   void centerScreen() 
    {
      Dimension dim = getToolkit().getScreenSize();
      Rectangle abounds = getBounds();
      setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
    }   

    
    /**
     * Connection details passed to every RemotePriorityUnderway this class opens; here they return
     * fixed values, so a subclass overriding them changes where Run and SendFileJob send jobs.
     */
    public boolean GetUseSSL(){return false;};
    public String GetRemotePass(){return "N/A";};
    public String GetRemoteIP() {return "N/A";};
    public int GetRemotePort() {return 5000;};
    public String GetRemoteUser() {return "N/A";};
    public int GetRemoteAge(){return 10;}
    public int GetRemoteSize() {return 8;};
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel21 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        Priority = new javax.swing.JSlider();
        jLabel3 = new javax.swing.JLabel();
        Threads = new javax.swing.JSlider();
        jLabel4 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        jButtonCancel = new javax.swing.JButton();
        jButtonPing11 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jTextDescription = new javax.swing.JTextField();
        jPanel22 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jPanel221 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        jRepeat = new javax.swing.JTextField();
        jButtonDeb = new javax.swing.JButton();
        jPanel31 = new javax.swing.JPanel();
        jTextQueueLimit = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jButtonHelp = new javax.swing.JButton();

        // The content pane and every panel use null layouts, so each widget is placed only by its
        // own setBounds call, and moving one means editing its rectangle by hand.
        getContentPane().setLayout(null);

        setTitle("Remote Job Priorities");
        setResizable(false);
        // The form, both sliders, Cancel, Run and the description field all route key presses to
        // formKeyPressed, so Escape and Enter work wherever focus sits among them; the repeat
        // field and the Debug and Help buttons do not.
        addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        // Closing the window goes through closeDialog, leaving retval at 0.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(null);

        jPanel2.setLayout(null);

        jPanel2.setBackground(new java.awt.Color(51, 0, 204));
        jPanel2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel2.setPreferredSize(new java.awt.Dimension(300, 150));
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Set Job Priorities");
        jPanel2.add(jLabel1);

        jLabel1.setBounds(5, 5, 180, 15);

        jPanel1.add(jPanel2);

        jPanel2.setBounds(15, 10, 300, 25);

        jPanel21.setLayout(null);

        jPanel21.setBackground(new java.awt.Color(240, 240, 240));
        jPanel21.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel21.setPreferredSize(new java.awt.Dimension(300, 150));
        jLabel2.setText("Number of threads");
        jPanel21.add(jLabel2);

        jLabel2.setBounds(5, 10, 185, 15);

        // Priority ranges 0 to 5 by default in whole steps; the constructor replaces the maximum
        // with the granted priority when that is above 0.
        Priority.setBackground(new java.awt.Color(240, 240, 240));
        Priority.setMajorTickSpacing(1);
        Priority.setMaximum(5);
        Priority.setPaintLabels(true);
        Priority.setPaintTicks(true);
        Priority.setSnapToTicks(true);
        Priority.setValue(0);
        Priority.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(Priority);

        Priority.setBounds(10, 115, 280, 45);

        jLabel3.setText("Priority");
        jPanel21.add(jLabel3);

        jLabel3.setBounds(10, 90, 33, 15);

        // Threads snaps to whole ticks from a minimum of 1 that nothing else changes, so getValue
        // is at least 1.
        Threads.setBackground(new java.awt.Color(240, 240, 240));
        Threads.setMajorTickSpacing(1);
        Threads.setMaximum(5);
        Threads.setMinimum(1);
        Threads.setPaintLabels(true);
        Threads.setPaintTicks(true);
        Threads.setSnapToTicks(true);
        Threads.setValue(1);
        Threads.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        jPanel21.add(Threads);

        Threads.setBounds(10, 35, 280, 45);

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Max");
        jPanel21.add(jLabel4);

        // The Min and Max labels sit under the Priority slider, the lower of the two sliders.
        jLabel4.setBounds(250, 160, 41, 16);

        jLabel41.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel41.setText("Min");
        jPanel21.add(jLabel41);

        jLabel41.setBounds(5, 160, 19, 16);

        jPanel1.add(jPanel21);

        jPanel21.setBounds(15, 35, 300, 185);

        // The three icons load from /ServerAccess/SerStaGif on the classpath; getResource returns
        // null when a file is absent there.
        jButtonCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleabort.gif")));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonCancel.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        jPanel1.add(jButtonCancel);

        jButtonCancel.setBounds(100, 405, 100, 25);

        jButtonPing11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littleok.gif")));
        jButtonPing11.setText("Run");
        jButtonPing11.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonPing11.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonPing11ActionPerformed(evt);
            }
        });

        jButtonPing11.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        jPanel1.add(jButtonPing11);

        jButtonPing11.setBounds(210, 405, 100, 25);

        jPanel3.setLayout(null);

        jPanel3.setBackground(new java.awt.Color(240, 240, 240));
        jPanel3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jTextDescription.setText("My Description");
        jTextDescription.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextDescriptionKeyReleased(evt);
            }
        });

        jPanel3.add(jTextDescription);

        jTextDescription.setBounds(10, 10, 280, 21);

        jPanel1.add(jPanel3);

        jPanel3.setBounds(15, 345, 300, 50);

        jPanel22.setLayout(null);

        jPanel22.setBackground(new java.awt.Color(51, 0, 204));
        jPanel22.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel22.setPreferredSize(new java.awt.Dimension(300, 150));
        jLabel11.setForeground(new java.awt.Color(255, 255, 255));
        jLabel11.setText("Job Description");
        jPanel22.add(jLabel11);

        jLabel11.setBounds(5, 5, 180, 15);

        jPanel1.add(jPanel22);

        jPanel22.setBounds(15, 320, 300, 25);

        jPanel221.setLayout(null);

        jPanel221.setBackground(new java.awt.Color(51, 0, 204));
        jPanel221.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel221.setPreferredSize(new java.awt.Dimension(300, 150));
        jLabel111.setForeground(new java.awt.Color(255, 255, 255));
        jLabel111.setText("User Queue Limit");
        jPanel221.add(jLabel111);

        jLabel111.setBounds(5, 5, 180, 15);

        // The repeat field and Debug button share the queue-limit header strip and start hidden
        // unless JOBDEBUG is true.
        jRepeat.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jRepeat.setText("1");
        jPanel221.add(jRepeat);

        jRepeat.setBounds(160, 0, 60, 25);

        jButtonDeb.setBackground(new java.awt.Color(255, 0, 0));
        jButtonDeb.setText("Debug");
        jButtonDeb.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonDeb.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonDebActionPerformed(evt);
            }
        });

        jPanel221.add(jButtonDeb);

        jButtonDeb.setBounds(230, -5, 70, 30);

        jPanel1.add(jPanel221);

        jPanel221.setBounds(15, 235, 300, 25);

        jPanel31.setLayout(null);

        jPanel31.setBackground(new java.awt.Color(240, 240, 240));
        jPanel31.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Read-only; the constructor overwrites the placeholder text only when privileges are
        // given.
        jTextQueueLimit.setEditable(false);
        jTextQueueLimit.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextQueueLimit.setText("My Description");
        jPanel31.add(jTextQueueLimit);

        jTextQueueLimit.setBounds(10, 10, 280, 21);

        jPanel1.add(jPanel31);

        jPanel31.setBounds(15, 260, 300, 50);

        jLabel5.setText("Repeat");
        jPanel1.add(jLabel5);

        jLabel5.setBounds(110, 450, 50, 15);

        jButtonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ServerAccess/SerStaGif/littlequestion.gif")));
        jButtonHelp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonHelp.setMaximumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setMinimumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setPreferredSize(new java.awt.Dimension(26, 26));
        jButtonHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonHelpActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonHelp);

        jButtonHelp.setBounds(15, 405, 26, 26);

        getContentPane().add(jPanel1);

        jPanel1.setBounds(0, 0, 325, 480);

        pack();
    }//GEN-END:initComponents

    private void jButtonHelpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonHelpActionPerformed
    {//GEN-HEADEREND:event_jButtonHelpActionPerformed
        ShowHelp();	
    }//GEN-LAST:event_jButtonHelpActionPerformed

    public void ShowHelp(){}
  
    
    /**
     * Escape always closes; Enter acts as Run only while Run is enabled, so Enter cannot get past
     * the privilege and empty-description checks.
     */
    final void formKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_formKeyPressed
    {//GEN-HEADEREND:event_formKeyPressed
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE){
            closeDialog(null);
        }
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && jButtonPing11.isEnabled()){
            jButtonPing11ActionPerformed(null);
        }

    }//GEN-LAST:event_formKeyPressed

    private void jButtonDebActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonDebActionPerformed
    {//GEN-HEADEREND:event_jButtonDebActionPerformed
        try{
            // A non-numeric repeat prints the stack trace and sends nothing; zero or a negative
            // value skips the loop.
            int repeat = new Integer(jRepeat.getText()).intValue();
            // Each pass calls DebugServer, which makes one JobSenderThread per matching file, so
            // repeat 3 with 2 files creates 6.
            for(int i = 0; i < repeat ; i++){
                DebugServer(repeat);
            }
        }catch(java.lang.NumberFormatException e){
            e.printStackTrace();
        }
    }//GEN-LAST:event_jButtonDebActionPerformed

    final void jTextDescriptionKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextDescriptionKeyReleased
    {//GEN-HEADEREND:event_jTextDescriptionKeyReleased
        // Debug controls appear only when the description starts with ODDEBUG and GetRemoteUser
        // starts with super; with the fixed "N/A" user of this class, that never holds.
        if(jTextDescription.getText().startsWith("ODDEBUG") && GetRemoteUser().startsWith("super")){
        	jRepeat.setVisible(true);
        	jButtonDeb.setVisible(true);
        }
        // After each key release, Run is enabled exactly when the description is non-empty and
        // the privileges allow a job, as checked in the constructor.
        if(jTextDescription.getText().length() == 0){
        		jButtonPing11.setEnabled(false);
        }else{
        		jButtonPing11.setEnabled(myaccpriv != null && myaccpriv.maxthreads >= 1 && myaccpriv.priority >= 0);
        }

    }//GEN-LAST:event_jTextDescriptionKeyReleased

    /**
     * Called by the Run handler before sending; here it only prints, so job2send keeps whatever
     * value it already had.
     */
    public void PrepareJob(){System.out.println("Empty Prepare Job");}
    
    
    private void jButtonPing11ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonPing11ActionPerformed
    {//GEN-HEADEREND:event_jButtonPing11ActionPerformed
        // Set before anything else, so retval is 1 even when no job is sent.
        retval = 1;
        // Double quotes in the description become underscores; for example, a "b" becomes a _b_.
        String tmpstr = jTextDescription.getText().replace('"', '_');
        PrepareJob();
        // The job dialog is modal, so show blocks until it closes, and only then does this dialog
        // close.
        if(job2send != null){
        	new RemotePriorityUnderway(parent, true, myaccpriv, Threads.getValue(), Priority.getValue(),tmpstr, job2send, GetUseSSL(),GetRemoteIP(), GetRemotePort(), GetRemoteUser(), GetRemotePass(), GetRemoteAge(), GetRemoteSize()).show();
        }
        closeDialog(null);
    }//GEN-LAST:event_jButtonPing11ActionPerformed

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCancelActionPerformed
    {//GEN-HEADEREND:event_jButtonCancelActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    final void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    public static void main(String args[])
    {
        // Null privileges leave Run disabled, so this entry point only displays the form.
        new RemotePriority(new JFrame(), true, null, null).show();
    }

    /**********************************************************************************************
     * Starts a job sender for every .csv or .tsv file in the DEBUGSERVER directory
     * @param repeat the repeat count from the debug field
     **********************************************************************************************/
    public void DebugServer(int repeat)
    {
	    int                  okcount       =  0;
	    // The path is relative to the working directory; listFiles returns null when it is missing
	    // or not a directory, which ends the scan.
	    File                 mycompathfile     = new File("DEBUGSERVER");
	    File[]               filesindir        = mycompathfile.listFiles();
	    if(filesindir == null )return ;
	    int numoftopcont            = filesindir.length;
	    System.out.println("# Files " + numoftopcont + "\n");
	    for(int i = 0; i < filesindir.length; i++){
	        // Only names ending in .csv or .tsv and not starting with a dot qualify, so a hidden
	        // file such as .a.csv is skipped.
	        if((filesindir[i].getName().endsWith(".csv") || filesindir[i].getName().endsWith(".tsv") ) && !filesindir[i].getName().startsWith(".")){
	        	new JobSenderThread(this, filesindir[i]);
	        }
        }
    }
    public void SendFileJob(File infile)
    {    
        System.out.println("Name " + infile.getName());
        String FilePath =   new String(infile.getAbsolutePath());        
        // Reads the whole file into a string; a null result sends nothing, but the name and path
        // are still printed.
        String filebytes     = EvveTor_2.FillStringFromFile(FilePath);   
        if (filebytes != null){
            // The description records the user and the file name; for example, a.csv with the
            // fixed user here gives "[AUTO] [N/A]->a.csv".
            String tmpstr = new String("[AUTO] [" + GetRemoteUser() + "]->" + infile.getName());
        	// Uses the current slider values and opens a modal dialog, so show blocks until that
        	// dialog closes.
        	new RemotePriorityUnderway(parent, true, myaccpriv, Threads.getValue(), Priority.getValue(),tmpstr, filebytes, GetUseSSL(),GetRemoteIP(), GetRemotePort(), GetRemoteUser(), GetRemotePass(), GetRemoteAge(), GetRemoteSize()).show();
        }
        System.out.println("Path " + FilePath);
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel111;
    private javax.swing.JTextField jTextQueueLimit;
    private javax.swing.JPanel jPanel31;
    private javax.swing.JButton jButtonHelp;
    /**
     * Priority value passed to each job; disabled when the granted priority is below 1.
     */
    private javax.swing.JSlider Priority;
    private javax.swing.JButton jButtonDeb;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField jRepeat;
    private javax.swing.JPanel jPanel221;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JTextField jTextDescription;
    private javax.swing.JPanel jPanel3;
    /**
     * Run button, enabled only when privileges allow at least one thread and a priority of at
     * least 0 and, after any key release, the description is non-empty.
     */
    private javax.swing.JButton jButtonPing11;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JLabel jLabel3;
    /**
     * Thread count passed to each job; disabled when maxthreads is below 2.
     */
    private javax.swing.JSlider Threads;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables

}
