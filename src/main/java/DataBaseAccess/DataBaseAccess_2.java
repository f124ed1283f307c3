/*
 * Holds JDBC connection settings (driver, URL, user, password) and shows them in a log area. On
 * construction it loads the settings from DatabaseConfig.ini in the working directory on top of
 * built-in defaults, and it writes them back (without the password) whenever the dialog closes.
 * The Configuration button opens JDBCConfig and the Export button opens Export, each with this
 * dialog as parent. The public fields act as state shared with those dialogs. After either dialog
 * returns, the log is rebuilt from the current field values, or from the Export dialog's own log
 * when its AccessDatabaseOK is not 1.
 */
package DataBaseAccess;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

/*
* Interface
*
* Function  : Import and Export files from and to the database
*
*/

public class DataBaseAccess_2 extends JDialog {

  public String databasedriver;
  public String databasename;
  public String databaseuser;
  /**
   * Never written to or read from DatabaseConfig.ini, so it keeps its default until something else
   * sets it.
   */
  public String databasepass;
  /**
   * Text accumulates here and becomes visible only when UpdateLog copies it into the text area.
   */
  public StringBuffer logstr;
  public String versiontablename="version";
  public java.sql.Connection curconn;
  public Vector curvec;
  public int latestversionID;

  /** Creates new form DataBaseAccess_2 */
  public DataBaseAccess_2 (Frame parent, boolean modal) 
  {
    super (parent, modal);
    initComponents ();

    logstr=new StringBuffer();

    if (parent != null) {
      java.awt.Rectangle rect = new java.awt.Rectangle();
      rect=parent.getBounds();
      rect.translate(40,40);
      setBounds(rect);
    }

    // fixed sized window
    resize(500,400);


    // Order matters: defaults first so keys missing from the file keep them, then the file, then
    // the log so it shows the loaded values.
    SetDefaultValues();
    LoadInit();
    AppendLog();
    UpdateLog();

    latestversionID=0;

  }

  /**
   * Only appends, so callers clear logstr first when they want a fresh log; the password is
   * deliberately left out.
   */
  public void AppendLog(){
    logstr.append("Driver           : "+databasedriver+"\n");
    logstr.append("Database url     : "+databasename+"\n");
    logstr.append("Database usr     : "+databaseuser+"\n");
  }


  public void UpdateLog(){
    jTextAreaLog.setText(logstr.toString());
  }

  public void SetDefaultValues(){
    // Database Parameters
    databasedriver   = new String("sun.jdbc.odbc.JdbcOdbcDriver");
    databasename     = new String("jdbc:odbc:Nono");
    databaseuser     = new String("User");
    databasepass     = new String("");
  }


  /**
   * Reads lines of a key followed by a value, e.g. databasename "jdbc:odbc:Nono". The word token
   * is the key and the quoted token's sval is the value. Unknown keys and databasepass are
   * skipped.
   */
  public void LoadInit(){

    FileReader file;
    StreamTokenizer st;

    try {
      file = new FileReader ("DatabaseConfig.ini");
      st = new StreamTokenizer(file);
      st.eolIsSignificant(true);
      // Quoting keeps a URL in one token; unquoted, the tokenizer would split at ':' and treat '/'
      // as a comment start.
      st.quoteChar('\"');
      try {
        tokens:
        while (true){
          switch (st.nextToken()) {
            case StreamTokenizer.TT_EOF: break tokens;
            case StreamTokenizer.TT_WORD:
            String idname  = st.sval;

            if (idname.compareTo("databasedriver")==0){
              st.nextToken();
              // A key with no value on its line prints a message showing the current value. The
              // break leaves only the switch, so reading continues with the next token.
              if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF) {
                System.out.println("Unable to decode "+databasedriver);
                break;
              }
              else {
                // A number token has a null sval, so an unquoted numeric value is ignored. Empty
                // strings are rejected for the driver and URL but accepted for the user.
                if (st.sval != null && st.sval.length()>0)
                databasedriver = new String(st.sval);
              }
            }


            if (idname.compareTo("databasename")==0){
              st.nextToken();
              if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF) {
                System.out.println("Unable to decode "+databasename);
                break;
              }
              else {
                if (st.sval != null && st.sval.length()>0)
                databasename = new String(st.sval);
              }
            }


            if (idname.compareTo("databaseuser")==0){
              st.nextToken();
              if (st.ttype == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF) {
                System.out.println("Unable to decode "+databaseuser);
                break;
              }
              else {
                if (st.sval != null)
                databaseuser = new String(st.sval);
              }
            }


            break;
          }
        }
      }
      catch (IOException e) { System.out.println("Exception in tokenizer"); }
      // Runs even after a tokenizer IOException, so the reader is closed once the file has been
      // opened.
      try {
        file.close();
      } catch (IOException e) { e.printStackTrace(); }
    }
    catch (FileNotFoundException e) { System.out.println("File not found DatabaseConfig.ini"); }
  }




  /**
   * Overwrites the file with tab-separated, quoted values in the format LoadInit expects.
   */
  public void SaveInit(){
    File outputFile = new File("DatabaseConfig.ini");
    try {
      FileWriter out = new FileWriter(outputFile);
      try {
        out.write("databasedriver\t\""+databasedriver+"\"\n");
        out.write("databasename\t\""+databasename+"\"\n");
        out.write("databaseuser\t\""+databaseuser+"\"\n");
      } finally {
        out.close();
      }
    } catch (IOException e) { System.out.println("Unable to write Database config file."); }
  }


  /**
   * Relies on the content pane's BorderLayout for the "North", "South" and "Center" placements
   * below.
   */
  private void initComponents ()//GEN-BEGIN:initComponents
  {
    jPanel1 = new javax.swing.JPanel ();
    jLabel1 = new javax.swing.JLabel ();
    jButtonLineAttribs = new javax.swing.JButton ();
    jPanel2 = new javax.swing.JPanel ();
    HelpButton = new javax.swing.JButton ();
    jButton2 = new javax.swing.JButton ();
    jPanel3 = new javax.swing.JPanel ();
    jButton1 = new javax.swing.JButton ();
    jButton11 = new javax.swing.JButton ();
    jScrollPane1 = new javax.swing.JScrollPane ();
    jTextAreaLog = new javax.swing.JTextArea ();

    setTitle ("Database Access");
    addWindowListener (new java.awt.event.WindowAdapter () {
      public void windowClosing (java.awt.event.WindowEvent evt) {
        closeDialog (evt);
      }
    }
    );

    jPanel1.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
    jLabel1.setText ("Database Access and Configuration");
    jPanel1.add (jLabel1);

    jButtonLineAttribs.setIcon (new ImageIcon(getClass().getResource("/Gifs/preference.gif")));
    jButtonLineAttribs.setText ("Configuration");
    jButtonLineAttribs.setToolTipText ("Cycle Time Dialog");
    jButtonLineAttribs.addActionListener (new java.awt.event.ActionListener () {
      public void actionPerformed (java.awt.event.ActionEvent evt) {
        jButtonLineAttribsActionPerformed (evt);
      }
    }
    );

    jPanel1.add (jButtonLineAttribs);

    getContentPane ().add (jPanel1, "North");

    jPanel2.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
    HelpButton.setIcon (new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
    HelpButton.setToolTipText ("Help");
    HelpButton.setMaximumSize (new Dimension(50,30));
    HelpButton.setPreferredSize (new Dimension(50,30));
    jPanel2.add (HelpButton);

    jButton2.setIcon (new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
    jButton2.setText ("Cancel");
    jButton2.setMaximumSize (new Dimension(89,30));
    jButton2.setMinimumSize (new Dimension(89,30));
    jButton2.setPreferredSize (new Dimension(120,30));
    jButton2.addActionListener (new java.awt.event.ActionListener () {
      public void actionPerformed (java.awt.event.ActionEvent evt) {
        jButton2ActionPerformed (evt);
      }
    }
    );

    jPanel2.add (jButton2);

    jPanel3.setPreferredSize (new Dimension(50,10));
    jPanel2.add (jPanel3);

    jButton1.setIcon (new ImageIcon(getClass().getResource("/Gifs/sendup.gif")));
    jButton1.setText ("Import");
    jButton1.setMaximumSize (new Dimension(140, 30));
    jButton1.setMinimumSize (new java.awt.Dimension(40, 30));
    jButton1.setPreferredSize (new Dimension(120,30));
    jButton1.addActionListener (new java.awt.event.ActionListener () {
      public void actionPerformed (java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed (evt);
      }
    }
    );

    jPanel2.add (jButton1);

    jButton11.setIcon (new ImageIcon(getClass().getResource("/Gifs/senddown.gif")));
    jButton11.setText ("Export");
    jButton11.setMaximumSize (new Dimension(120, 30));
    jButton11.setMinimumSize (new java.awt.Dimension(40, 30));
    jButton11.setPreferredSize (new Dimension(120,30));
    jButton11.addActionListener (new java.awt.event.ActionListener () {
      public void actionPerformed (java.awt.event.ActionEvent evt) {
        jButton11ActionPerformed (evt);
      }
    }
    );

    jPanel2.add (jButton11);

    getContentPane ().add (jPanel2, "South");

    jTextAreaLog.setFont (new java.awt.Font ("Monospaced", 0, 12));
    jScrollPane1.setViewportView (jTextAreaLog);

    getContentPane ().add (jScrollPane1, "Center");

    pack ();
  }//GEN-END:initComponents


  private void jButton1ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
  {
  }


  private void jButton11ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton11ActionPerformed
  {
    // Reset first because an earlier failed attempt may have left the log text red.
    jTextAreaLog.setForeground(Color.black);
    Export mywin=new Export(this,true);
    // The Export dialog is created but shown only when its AccessDatabaseOK equals 1. Otherwise
    // its own logstr is copied below the error banner so the failed connection attempt can be read
    // here.
    if (mywin.AccessDatabaseOK==1){
      logstr.setLength(0);
      AppendLog();
      logstr.append("Connection       : Success\n");
      UpdateLog();
      mywin.show();
    }
    else {
      jTextAreaLog.setForeground(Color.red);
      logstr.setLength(0);
      logstr.append("*** Error : Unable to access your database.\n");
      logstr.append("*** Check your configuration.\n\n");
      logstr.append("+----------------------------------------+\n");
      logstr.append("+ Last connection log                    +\n");
      logstr.append("+----------------------------------------+\n");
      logstr.append(mywin.logstr.toString());
      UpdateLog();
    }
  }


  private void jButton2ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
  {
    closeDialog(null);
  }


  private void jButtonLineAttribsActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonLineAttribsActionPerformed
  {
    // Modal, so show blocks until JDBCConfig closes, and the log is then rebuilt from the current
    // field values.
    JDBCConfig mywin=new JDBCConfig(this,true);
    mywin.show();
    logstr.setLength(0);
    jTextAreaLog.setForeground(Color.black);
    AppendLog();
    UpdateLog();
  }


  /** Closes the dialog */
  final void closeDialog (java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
  {
    // Every close path saves the configuration, including Cancel and the window's close button.
    setVisible(false);
    SaveInit();
    dispose();
  }


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton HelpButton;
  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton11;
  private javax.swing.JButton jButton2;
  private javax.swing.JButton jButtonLineAttribs;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JTextArea jTextAreaLog;
  // End of variables declaration//GEN-END:variables


  /**
  * @param args the command line arguments
  */
  public static void main (String args[]) 
  {
    // Standalone entry point that opens the dialog modally over a new frame.
    new DataBaseAccess_2 (new JFrame(),true).show();
  }
}
