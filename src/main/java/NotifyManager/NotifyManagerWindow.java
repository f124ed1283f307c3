/*
 * A Swing frame that runs a notification server on a TCP port typed into a text field and shows
 * each received message as a row in a table, newest first. Text from any thread goes through
 * AddNewMessage, which posts an UpdateTable task to the event dispatch thread; that task runs
 * RealAddNewMessage, which parses name-value lines into a OneNotification, shifts it in at the top
 * of a fixed 128-slot array and refreshes the table while keeping its column widths. Status text
 * is collected in a shared StringBuffer by AppendTextLog and copied to a log text area by
 * RefreshLog every third call. Stopping the server clears its listening flag and then pings it on
 * loopback so a blocked accept returns. FirstCommands must run before the notes array is created
 * and before the server starts, because the later steps use the components it builds.
 */
package NotifyManager;

import EvveTor.ODSema;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Cluster Network Notification Window                                                         //
// User Interface for the Notification Server                                                  //
// Window is off-line at start-up                                                              //
// Has a log window, a clearable list of notifications                                         //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

public class NotifyManagerWindow extends javax.swing.JFrame
{
  /**
   * Shared log text; AppendTextLog appends to it from any caller and RefreshLog copies it into the
   * log text area and empties it once it passes 64000 characters.
   */
  public        StringBuffer		logstring;
  public	ServiceThread 		servicet;		// Main thread looping on the log window
  public  	int    			LOGSPEED=1000;
  public  	int    			servicetcount=0;	// Counts the number of loops in ServiceT
  public        int   			lastrefreshlength=0;	// Last length of STringBuffer logstring used to refresh display

  /**
   * Port last parsed from the port field by StartServer; AutoPing connects to this port on
   * loopback.
   */
  public        int             	serverport;
  /**
   * Created by StartServer; StopServer clears its listening flag, so Stop must not run before a
   * successful start.
   */
  public 	NotifyServerThread	myserver;
  public        ODSema                  myaddsem;		// To semaphore adding of a notification

  /**
   * Capacity of notes; RealAddNewMessage drops any message that arrives while all 128 slots are in
   * use.
   */
  public final int             	MAXNBROFNOTES=128;

  /**
   * Number of valid entries in notes; only indices 0 to curnbrnotes-1 hold current notifications,
   * and slots above may keep old references.
   */
  public  	int			curnbrnotes=0;
  /**
   * Notifications ordered newest first: index 0 is the most recent message, and removal closes
   * gaps so valid entries stay contiguous.
   */
  public        OneNotification		notes[];

  public 	JTable			notestable;
  /**
   * Table model built with a reference to this window; the table is rebuilt through
   * fireTableStructureChanged after each add or remove.
   */
  public 	NotesTableModel		notestablemodel;

  /**
   * Renderers for columns 1 and 2 (two-line) and column 0 (icon), returned by the table's
   * getCellRenderer override.
   */
  public 	TwoLineRenderer   	twolinerenderer;
  public 	IconRenderer   		iconrenderer;
  /**
   * Allocated on the first save with one slot per column, indexed by column position, and read
   * back after every structure change.
   */
  public 	int[]			tbw;			// Table Columns Width

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Constructor                                                                                 //
// orgport = port of the server (the port field defaults to 5031)                              //
// starttheserver : boolean, if true, the server thread will be set on, otherwise not          //
// in the second case, it is possible to set the port and start the server "manually"          //
// My bounds : coordinates of server window (if too small or null, center the screen)          //
//                                                                                             //
//---------------------------------------------------------------------------------------------//


  public NotifyManagerWindow(int orgport, boolean starttheserver,Rectangle mybounds) {

    // Must come first: it builds the components that the port field, server start and placement
    // below rely on.
    FirstCommands();

    // Allocated only after FirstCommands; messages reach RealAddNewMessage through invokeLater, so
    // none is processed before this constructor returns.
    notes=new OneNotification[MAXNBROFNOTES];

    // A port of zero or less leaves the field at the 5031 set in initComponents.
    if(orgport>0) jTextPort.setText(""+orgport);

    // When false, the window stays off-line and the user starts the server with the Start button.
    if(starttheserver) 
    {
      // Runs before the window is placed, so any start-up log lines are already in the buffer when
      // the frame appears. The window is then given mybounds if both of its sides exceed 50
      // pixels, otherwise it is centered.
      StartServer();
    }

//---------------------------------------------------------------------------------------------//
// Making the server appear correctly                                                          //
//---------------------------------------------------------------------------------------------//

    if(mybounds!=null && mybounds.width>50 && mybounds.height>50) setBounds(mybounds); else centerScreen();
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Window placement utility                                                                    //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void centerScreen()
  {

    // Used by the constructor when mybounds is null or too small, and centers the window's current
    // size, which is 600 by 400 after FirstCommands.
    Dimension dim = getToolkit().getScreenSize();

    Rectangle abounds = getBounds();

    // For example, a 1920 by 1080 screen and a 600 by 400 window give a top-left corner at 660,
    // 340.
    setLocation((dim.width - abounds.width) / 2,(dim.height - abounds.height) / 2);
  }
//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Constructor                                                                                 //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public NotifyManagerWindow() 
  {
    // Server stays off and the port field keeps 5031; the frame is not placed, so it opens
    // wherever the toolkit puts it.
    FirstCommands();

    notes=new OneNotification[MAXNBROFNOTES];
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// FirstCommands may be run either in 1st case: constructor must resize the window and 2nd      //
// set up the notification server in 2nd case: constructor puts the server up and centers the   //
// window manually and calls FirstCommands                                                     //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void FirstCommands()
  {
    // Everything below uses the components created here, so this call has to stay first.
    initComponents();

    // Hides the log pane on the west side; RefreshLog still writes into its text area.
    jScrollPane1.setVisible(false);

    // Overrides the size that pack() chose at the end of initComponents.
    resize(600,400);

    myaddsem=new ODSema();

    logstring=new StringBuffer();
    // The service thread object is given this window; RefreshLog advances the loop counter it
    // shares.
    servicet=new ServiceThread(this);

    twolinerenderer=new TwoLineRenderer(this);
    iconrenderer=new IconRenderer(this);

//---------------------------------------------------------------------------------------------//
// Create JTable with local TableModel instance                                                //
//---------------------------------------------------------------------------------------------//

    notestablemodel=new NotesTableModel(this);
    // Anonymous JTable subclass so that renderers are chosen by column index instead of by column
    // class.
    notestable=new JTable(notestablemodel)
    {
      public TableCellRenderer getCellRenderer(int row, int column)
      {
        // Column 0 shows the icon renderer, columns 1 and 2 the two-line renderer, and any further
        // column the JTable default.
        switch(column)
        {
          case 0 :
            return iconrenderer;
          case 1 :
          case 2 :
            return twolinerenderer;
          default:
            return super.getCellRenderer(row,column);
        }
      }
    };

    notestable.getTableHeader().addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {

        Point pt=e.getPoint();

        int col=notestable.getTableHeader().columnAtPoint(pt);

        notestable.getColumnModel().getColumn(col);

      }
    });

    // With reordering off, view column indices equal model indices, so the index-based renderer
    // switch and the width settings stay on the intended columns.
    notestable.getTableHeader().setReorderingAllowed(false);

    jScrollPaneTable.setViewportView(notestable);

    // A single contiguous range is what RemoveNotifications needs, since it removes everything
    // from the minimum to the maximum selected index.
    notestable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    // Fixed row height of 34 pixels for every row, more than twice the 16-pixel Swing default.
    notestable.setRowHeight(34);

//---------------------------------------------------------------------------------------------//
// Table may change selection                                                                  //
//---------------------------------------------------------------------------------------------//

    ListSelectionModel rowSM=notestable.getSelectionModel();

    rowSM.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        // Ignores the events sent while a mouse drag is still changing the selection; the buttons
        // are updated once, when the selection settles.
        if(e.getValueIsAdjusting())
        {
          return;
        }
        ListSelectionModel lsm=(ListSelectionModel)e.getSource();
        // Remove is enabled only for a non-empty selection whose last row holds a notification,
        // that is whose maximum index is below curnbrnotes.
        if(lsm.isSelectionEmpty())
        {
          jButtonRemove.setEnabled(false);
        }
        else if(lsm.getMaxSelectionIndex()>=curnbrnotes)    // Even if selection inside valid rows, it could be the last (empty) with no data
        {
          jButtonRemove.setEnabled(false);
        }
        else
        {
          jButtonRemove.setEnabled(true);
        }

//---------------------------------------------------------------------------------------------//
// Enable the Download result button                                                           //
//---------------------------------------------------------------------------------------------//

        jButtonDownload.setEnabled(SetDownloadButton(lsm));
      }
    });

//---------------------------------------------------------------------------------------------//
// Set listener for possible keys                                                              //
//---------------------------------------------------------------------------------------------//

    notestable.addKeyListener(
      new KeyAdapter()
      {
        public void keyReleased(KeyEvent evt)
        {
          // The Delete key, acted on when released, removes the selected rows exactly as the
          // Remove button does.
          if(evt.getKeyCode()==KeyEvent.VK_DELETE)
          {
            RemoveNotifications();
          }
        }
      }
    );

//---------------------------------------------------------------------------------------------//
// Set Jtable columns widths then save                                                         //
//---------------------------------------------------------------------------------------------//

    SetRunTableColumns();
    // Must follow SetRunTableColumns so tbw starts with the run widths; later structure changes
    // restore these values.
    SaveTableColumnsWidth();
  }


//---------------------------------------------------------------------------------------------//
//                                                                                             //
// JTable columns save and restore (used by resize and modify list model)                      //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void SaveTableColumnsWidth()
  {
    // Array size is fixed by the column count at the first call; later calls reuse it.
    if(tbw==null) tbw=new int[notestable.getColumnCount()];
    for(int i=0;i<notestable.getColumnCount();i++)
    {
      // Preferred width is saved because it is what the table's layout uses to share out the
      // available width.
      tbw[i]=notestable.getColumnModel().getColumn(i).getPreferredWidth();
    }
  }

  public void LoadTableColumnsWidth()
  {
    // Before the first save there are no widths to restore, so the columns keep whatever the
    // rebuilt table gave them.
    if(tbw==null) return;
    for(int i=0;i<notestable.getColumnCount();i++)
    {
      // Both values are set because a structure change makes JTable create fresh columns with
      // default widths, and restoring only one of them would not bring back the saved layout.
      notestable.getColumnModel().getColumn(i).setPreferredWidth(tbw[i]);
      notestable.getColumnModel().getColumn(i).setWidth(tbw[i]);
    }
  }


//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Resize the columns width (preferredWidth and width)                                         //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void SetRunTableColumns()
  {
    // Every column starts at 400, then the first two are narrowed; the table needs at least two
    // columns or getColumn(1) fails.
    for(int i=0;i<notestable.getColumnCount();i++)
    {
      notestable.getColumnModel().getColumn(i).setPreferredWidth(400);
      notestable.getColumnModel().getColumn(i).setWidth(400);
    }

    // Column 0, drawn by the icon renderer, gets 15 pixels.
    notestable.getColumnModel().getColumn(0).setPreferredWidth(15);
    notestable.getColumnModel().getColumn(0).setWidth(15);

//---------------------------------------------------------------------------------------------//
// Set column 2 to a fixed width                                                               //
//---------------------------------------------------------------------------------------------//

    notestable.getColumnModel().getColumn(1).setPreferredWidth(80);
    // Index 1 is the second column, drawn by the two-line renderer, at 80 pixels; the 400-wide
    // columns share what remains.
    notestable.getColumnModel().getColumn(1).setWidth(80);

  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Runnable to modify the view in the event dispatch thread                                    //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  class UpdateTable implements Runnable
  {
    /**
     * Message text handed from the calling thread to the event dispatch thread.
     */
    String inmess;

    UpdateTable(String theinmess)
    {
      inmess=theinmess;
    }

    public void run()
    {
      // Runs on the event dispatch thread, so notes, curnbrnotes and the table are changed there
      // when messages come in through AddNewMessage.
      RealAddNewMessage(inmess);
    }
  }


//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Add new message to the list                                                                 //
// May be called from any thread, the table update is deferred to the event dispatch thread    //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public synchronized void AddNewMessage(String inmess)
  {
    // Synchronized with AppendTextLog on this window; no parsing happens here, only the hand-off.
    UpdateTable updatetable=new UpdateTable(inmess);
    // invokeLater runs tasks in the order they are posted, so messages are added in arrival order
    // and the last one ends up at the top.
    SwingUtilities.invokeLater(updatetable);
  }

  // The text of the current token. A bare number, such as Server 42, comes back in nval with sval
  // null, so its text is written again from the value: 42 for a whole number, 4.5 otherwise.
  static String TokenText(StreamTokenizer st)
  {
    if(st.ttype!=StreamTokenizer.TT_NUMBER) return new String(st.sval);
    // StreamTokenizer holds numbers as doubles, so plain concatenation would show 42 as 42.0; a
    // whole value goes through long to avoid that.
    return st.nval==(long)st.nval ? ""+(long)st.nval : ""+st.nval;
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Add a new notification from an incoming message                                             //
// No check on incoming is made                                                                //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void RealAddNewMessage(String inmess)
  {
    // Checked before parsing, so a message arriving while the list is full is neither parsed nor
    // logged.
    if(curnbrnotes>=MAXNBROFNOTES) return;        // List full

    // Parsed with the default StreamTokenizer syntax: letters form words, digits form numbers, and
    // a slash starts a comment that runs to the end of the line.
    Reader r=new StringReader(inmess);

    StreamTokenizer st=new StreamTokenizer(r);

    long messdate=0;

    String messtitle=null,messmess=null,messserver=null,messuser=null;
    int  messtype=-1;
    int  messerror=-1;
    long messduration=0;
    int  messUniqueID=-1;
    int  messRUNNBR=-1;

    // Line ends are returned as tokens, which is how each name-value pair is kept to one line.
    st.eolIsSignificant(true);

    // Double quotes enclose a value with spaces, such as Title "Run finished", which comes back as
    // one token.
    st.quoteChar('"');

    try
    {
      while(true)
      {
        // Fields not present in the message keep their defaults: null for the strings, -1 for
        // type, error, UniqueID and RUNNBR, and 0 for date and duration.
        int token=st.nextToken();                 // One token

        if(token==StreamTokenizer.TT_EOF) break;

        switch(token)
        {
          case StreamTokenizer.TT_WORD:
          {
            // Only a word at the start of a line is taken as a field name; names are matched
            // case-sensitively, and a name repeated later in the message overwrites the earlier
            // value.
            String idname=st.sval;                // identifier name

            if(idname.compareTo("Title")==0)
            {
              // The value is the token right after the name, and string fields take its text, so
              // a quoted string, a bare word or a bare number all work. If the value is missing,
              // the field keeps its default and the break leaves the switch, skipping the
              // rest-of-line loop; the EOL has already been consumed at that point.
              token=st.nextToken();               // String value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Title");
                break;
              }
              messtitle=TokenText(st);
            }
            else if(idname.compareTo("Message")==0)
            {
              token=st.nextToken();               // String value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Message");
                break;
              }
              messmess=TokenText(st);
            }
            else if(idname.compareTo("Server")==0)
            {
              token=st.nextToken();               // String value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Server");
                break;
              }
              messserver=TokenText(st);
            }
            else if(idname.compareTo("User")==0)
            {
              token=st.nextToken();               // Value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode User");
                break;
              }
              messuser=TokenText(st);
            }
            else if(idname.compareTo("Date")==0)
            {
              token=st.nextToken();               // Number value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Server");
                break;
              }
              // Numeric fields read nval and cast it, so a fraction is truncated, for example 12.9
              // becomes 12.
              messdate=(long)st.nval;
            }
            else if(idname.compareTo("Type")==0)
            {
              token=st.nextToken();               // Number value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Type");
                break;
              }
              // A value that is not a number leaves nval at whatever the previous numeric token
              // set, since only numbers update it.
              messtype=(int)st.nval;
            }
            else if(idname.compareTo("Duration")==0)
            {
              token=st.nextToken();               // Number value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Duration");
                break;
              }
              messduration=(long)st.nval;
            }
            else if(idname.compareTo("Error")==0)
            {
              token=st.nextToken();               // id value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode Error");
                break;
              }
              messerror=(int)st.nval;
            }
            else if(idname.compareTo("UniqueID")==0)
            {
              token=st.nextToken();               // value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode UniqueID"+"Error");
                break;
              }
              messUniqueID=(int)st.nval;
            }
            else if(idname.compareTo("RUNNBR")==0)
            {
              token=st.nextToken();               // value
              if(st.ttype==st.TT_EOL || st.ttype==st.TT_EOF)
              {
                System.out.println("Unable to decode RUNNBR"+"Error");
                break;
              }
              messRUNNBR=(int)st.nval;
            }

//---------------------------------------------------------------------------------------------//
// End of an expression id = whatever, token discarded                                         //
//---------------------------------------------------------------------------------------------//

            do
            {
              // Runs after a known field too, so any extra tokens after the value are dropped and
              // the EOL is consumed, and the next pass starts at the next line's first token.
              token=st.nextToken();
            } while(st.ttype!=st.TT_EOF && st.ttype!=st.TT_EOL);
            break;
          }

//---------------------------------------------------------------------------------------------//
// Unknown, we just recieved a return, just forget it                                          //
//---------------------------------------------------------------------------------------------//

          case StreamTokenizer.TT_EOL:
            // A line starting with a number, an equals sign, a blank line or a quoted string is
            // skipped token by token, because none of these cases reads further.
            break;
          case StreamTokenizer.TT_EOF:
            break;
          case StreamTokenizer.TT_NUMBER:
            break;
          case '=':
            break;
         }
         // The do-while above can consume the EOF, and this check ends the loop on it.
         if(st.ttype==st.TT_EOF) break;  // Exit loop, end of messages
      }
    } catch(IOException e) {System.out.println("Exception in tokenizer");}

    // Logged after parsing and before CheckUser, so every accepted-for-parsing message appears in
    // the log even if it is then rejected.
    AppendTextLog(0,"--->"+inmess);       // Display the incoming message + a prompt

//---------------------------------------------------------------------------------------------//
// Is always true for NotifyManagerWindow                                                      //
//---------------------------------------------------------------------------------------------//

    if(!CheckUser(messuser)) return;

//---------------------------------------------------------------------------------------------//
// Inserts the new notice at top of list, must swap other notices                              //
//---------------------------------------------------------------------------------------------//

    for(int i=curnbrnotes-1;i>=0;i--)
    {
      // Walks down from the last entry so each note is copied one slot up before its own slot is
      // overwritten; with 3 notes this moves 2 to 3, 1 to 2 and 0 to 1. The check at the start
      // keeps the highest slot written at 127.
      notes[i+1]=notes[i];
    }

//---------------------------------------------------------------------------------------------//
// The new notes goes first                                                                    //
//---------------------------------------------------------------------------------------------//

    notes[0]=new OneNotification();

    // The User value is not stored; it is only passed to CheckUser.
    notes[0].message=messmess;
    notes[0].title=messtitle;
    notes[0].server=messserver;
    notes[0].senddate=messdate;
    notes[0].type=messtype;
    notes[0].duration=messduration;
    notes[0].error=messerror;
    notes[0].UniqueID=messUniqueID;
    notes[0].RUNNBR=messRUNNBR;

//---------------------------------------------------------------------------------------------//
// Append the formatted duration to the title for types 1 and 2                                //
//---------------------------------------------------------------------------------------------//

    if(messtype==1 || messtype==2)
    {
      // Duration is in milliseconds. Hours come from integer division, and minutes and seconds
      // from formatting the same value as a date in UTC. For example, 3,725,000 ms gives
      // "1h 02:05 m:s", and the title becomes "Title (1h 02:05 m:s)".
      Date mydate=new Date(messduration);
      DateFormat sdf =new SimpleDateFormat("mm:ss");
      // UTC keeps the local zone offset out of the formatted time; a zone offset of half an hour
      // would otherwise add 30 to the minutes.
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      // If no Title line was received the title still gets the duration, prefixed by the text
      // null, because Java string concatenation writes a null reference that way.
      String time2comp=new String(""+messduration/3600000+"h "+sdf.format(mydate)+" m:s");
      notes[0].title=notes[0].title+" ("+time2comp+")";
    }

    // Counted only after slot 0 is filled, so the model never sees a count that includes an empty
    // slot.
    curnbrnotes++;

//---------------------------------------------------------------------------------------------//
// Save and reload the table columns width                                                     //
//---------------------------------------------------------------------------------------------//

    SaveTableColumnsWidth();

    // A structure change rebuilds the columns, so the widths are saved just before and restored
    // just after it.
    notestablemodel.fireTableStructureChanged();
    LoadTableColumnsWidth();
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Checks the user properties                                                                  //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public boolean CheckUser(String user)
  {
    // Returning false makes RealAddNewMessage drop the parsed message after logging it.
    return true;                          // Always true for NotifyManagerWindow
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// A new server port has been specified in the jTextField                                      //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void ServerPortUpdated(int newserverport)
  {
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Start Server                                                                                //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void StartServer()
  {
    // Logged before the port is parsed, so even a failed start leaves a trace.
    AppendTextLog(0,"Starting server...\n");

    // Disabled at once so the button cannot start a second server while this one is being set up.
    jButtonStart.setEnabled(false);

    int thefieldport;

    try
    {
      // Any text that is not a decimal integer ends the start; the range is not checked here.
      thefieldport=Integer.valueOf(jTextPort.getText()).intValue();
    }
    catch(NumberFormatException e)
    {
      AppendTextLog(0,"* Error bad server port\n");
      // Start stays disabled until the next key release in the port field runs SetStartButton.
      return;
    }

    // Stored before the server is created because AutoPing uses this value to reach the server
    // later.
    serverport=thefieldport;

    // The hook runs with the new port before the server thread is created; in this class its body
    // is empty.
    ServerPortUpdated(serverport);  // If the server port changed from jTextPort

    AppendTextLog(0,"Trying to run server on "+thefieldport+"\n");

    myserver=new NotifyServerThread(thefieldport,this);

    // Button state depends on isrunning as read right after construction: on success the port
    // field is locked and Stop enabled, otherwise Start is enabled again for another try.
    if(myserver.isrunning)
    {
      jButtonStart.setEnabled(false);
      jTextPort.setEnabled(false);
      jButtonStop.setEnabled(true);
    }
    else
      jButtonStart.setEnabled(true);
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Stop Server                                                                                 //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void StopServer()
  {
    AppendTextLog(0,"Stopping server...\n");

    // The flag is cleared first so that, when the ping wakes the accept call, the server sees it
    // should stop. Buttons are left as they are; RestoreStartStopServer sets them back.
    myserver.listening=false;

    AutoPing();           // Makes the server.accept returns instead of blocking on accept
  }


//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Enable start button if possible, keyReleased on server port, integer must be parsable       //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void SetStartButton()
  {
    try
    {
      new Integer(jTextPort.getText()).intValue();     // Only checks that the port parses
      jButtonStart.setEnabled(true);
    } catch(NumberFormatException e)
    {
      // Empty text or any non-integer disables Start; while the server runs the port field is
      // disabled, so this does not run then.
      jButtonStart.setEnabled(false);
    }
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Set up start stop button after server motion                                                //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void RestoreStartStopServer()
  {
    // Returns the controls to the off-line state: Start and the port field usable, Stop disabled.
    jButtonStart.setEnabled(true);
    jTextPort.setEnabled(true);
    jButtonStop.setEnabled(false);
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Connect on loopback and detect the one server software                                      //
// We don't use the ServerThread running since it might be blocked on accept socket           //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public boolean AutoPing()
  {
    PrintWriter out=null;
    BufferedReader in=null;
    boolean pingok=false;

    String servaddr="127.0.0.1";	// IP address of the server machine (loopback)

    // Logged before connecting so a failed connection is shown after the attempt line.
    AppendTextLog(0,"Trying to Ping "+servaddr+" Port "+serverport+"\n");

    // Connect to our very server (void processing)

    try 
    {
      // A new connection is used because the server's own thread may be blocked on accept; this
      // connection is what wakes it.
      Socket pingsocket=new Socket(servaddr,serverport);

      // Autoflush is on, so println sends the request line immediately.
      out=new PrintWriter(pingsocket.getOutputStream(),true);

      in=new BufferedReader(new InputStreamReader(pingsocket.getInputStream()));

      out.println("Ping Request");

      try
      {
        // Blocks until the server answers with a line or closes the connection; a close gives
        // null.
        String fromserver=in.readLine();
        // Only the exact line Ping Ok counts as success; anything else, including null, is logged
        // as an error response.
        if(fromserver!=null && fromserver.compareTo("Ping Ok")==0)
        {
	  AppendTextLog(0,"Autoping success\n");
	  pingok=true;
        }
        else
        {
	  AppendTextLog(0,"Auto Ping Error response : "+fromserver+"\n");
        }
      } catch(IOException e) {AppendTextLog(0,"Unable to get ping response\n");}

      // Reached only when the connection succeeded; the streams are closed before the socket.
      out.close();
      in.close();
      pingsocket.close();
    } catch(UnknownHostException e)
    {
      // Java needs this more specific exception caught before the general IOException below.
      AppendTextLog(0,"Unable to find host "+servaddr+"\n");
    } catch(IOException e)
    {
      AppendTextLog(0,"Unable to get I/O for the connection to"+servaddr+"\n");
    }
    return pingok;
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Here start code generated by the wizard                                                     //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  private void initComponents()// GEN-BEGIN:initComponents
  {
    jPanel1 = new javax.swing.JPanel();
    jPanel9 = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jButtonStart = new javax.swing.JButton();
    jPanel10 = new javax.swing.JPanel();
    jButtonStop = new javax.swing.JButton();
    jLabel1 = new javax.swing.JLabel();
    jTextPort = new javax.swing.JTextField();
    jPanel8 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jPanel7 = new javax.swing.JPanel();
    jButtonHelp = new javax.swing.JButton();
    jPanel4 = new javax.swing.JPanel();
    jButtonRemove = new javax.swing.JButton();
    jPanel6 = new javax.swing.JPanel();
    jButtonDownload = new javax.swing.JButton();
    jPanel3 = new javax.swing.JPanel();
    jButtonClose = new javax.swing.JButton();
    jPanel5 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTextAreaLog = new javax.swing.JTextArea();
    jScrollPaneTable = new javax.swing.JScrollPane();

    // Builds four areas: a top bar with the title label, Start, Stop and the port field, a bottom
    // bar with Help, Remove, Download and Close, the hidden log on the west and the table in the
    // center.
    setTitle("Computation Server Notifications");
    // The window's close box goes through exitForm, which only hides the frame.
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exitForm(evt);
      }
    }
    );

    // Horizontal box layout; the transparent empty panels between buttons act as spacers.
    jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.X_AXIS));

    jPanel1.setBackground(new java.awt.Color(162, 162, 162));
    jPanel1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(224, 224, 224), new java.awt.Color(224, 224, 224), null, null));
    jPanel1.setPreferredSize(new java.awt.Dimension(424, 44));
    jPanel9.setOpaque(false);
    jPanel1.add(jPanel9);

    jLabel2.setForeground(new java.awt.Color(255, 255, 255));
    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel2.setText("Notification Server");
    jLabel2.setMinimumSize(new java.awt.Dimension(30, 16));
    jLabel2.setPreferredSize(new java.awt.Dimension(130, 16));
    jPanel1.add(jLabel2);

    // Icons are loaded from the classpath; if a gif is missing, getResource returns null and
    // building the ImageIcon fails, so the window cannot be constructed.
    jButtonStart.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NotifyManager/NMGifs/littleok.gif")));
    jButtonStart.setText("Start");
    jButtonStart.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonStart.setMaximumSize(new java.awt.Dimension(80, 30));
    jButtonStart.setMinimumSize(new java.awt.Dimension(30, 30));
    jButtonStart.setPreferredSize(new java.awt.Dimension(80, 30));
    jButtonStart.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonStartActionPerformed(evt);
      }
    }
    );

    jPanel1.add(jButtonStart);

    jPanel10.setMaximumSize(new java.awt.Dimension(5, 5));
    jPanel10.setMinimumSize(new java.awt.Dimension(5, 5));
    jPanel10.setOpaque(false);
    jPanel1.add(jPanel10);

    jButtonStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NotifyManager/NMGifs/littlecancel.gif")));
    jButtonStop.setText("Stop");
    jButtonStop.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonStop.setMaximumSize(new java.awt.Dimension(80, 30));
    jButtonStop.setMinimumSize(new java.awt.Dimension(30, 30));
    jButtonStop.setPreferredSize(new java.awt.Dimension(80, 30));
    // Stop starts disabled and is only enabled by StartServer after a successful start, which
    // keeps StopServer from running before myserver exists.
    jButtonStop.setEnabled(false);
    jButtonStop.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonStopActionPerformed(evt);
      }
    }
    );

    jPanel1.add(jButtonStop);

    jLabel1.setForeground(new java.awt.Color(255, 255, 255));
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel1.setText("Port");
    jLabel1.setPreferredSize(new java.awt.Dimension(40, 16));
    jPanel1.add(jLabel1);

    jTextPort.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    // Default port, kept when the constructor's port argument is zero or less and always used by
    // the no-argument constructor.
    jTextPort.setText("5031");
    jTextPort.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    jTextPort.setMaximumSize(new java.awt.Dimension(60, 20));
    jTextPort.setPreferredSize(new java.awt.Dimension(60, 20));
    // Each key release rechecks whether the field holds an integer and enables or disables Start
    // to match.
    jTextPort.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(java.awt.event.KeyEvent evt) {
        jTextPortKeyReleased(evt);
      }
    }
    );

    jPanel1.add(jTextPort);

    jPanel8.setOpaque(false);
    jPanel1.add(jPanel8);

    // Top bar goes north; the bottom bar goes south, the log west and the table center.
    getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

    jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.X_AXIS));

    jPanel2.setBackground(new java.awt.Color(162, 162, 162));
    jPanel2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(224, 224, 224), new java.awt.Color(224, 224, 224), null, null));
    jPanel2.setPreferredSize(new java.awt.Dimension(495, 44));
    jPanel7.setMaximumSize(new java.awt.Dimension(5, 5));
    jPanel7.setMinimumSize(new java.awt.Dimension(5, 5));
    jPanel7.setOpaque(false);
    jPanel2.add(jPanel7);

    jButtonHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NotifyManager/NMGifs/question.gif")));
    jButtonHelp.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonHelp.setMaximumSize(new java.awt.Dimension(30, 30));
    jButtonHelp.setMinimumSize(new java.awt.Dimension(30, 30));
    jButtonHelp.setPreferredSize(new java.awt.Dimension(30, 30));
    jButtonHelp.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonHelpActionPerformed(evt);
      }
    }
    );

    jPanel2.add(jButtonHelp);

    jPanel4.setOpaque(false);
    jPanel2.add(jPanel4);

    jButtonRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NotifyManager/NMGifs/del.gif")));
    jButtonRemove.setText("Remove notification");
    jButtonRemove.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonRemove.setMaximumSize(new java.awt.Dimension(140, 30));
    jButtonRemove.setMinimumSize(new java.awt.Dimension(30, 30));
    jButtonRemove.setPreferredSize(new java.awt.Dimension(160, 30));
    // Remove and Download start disabled; the table selection listener enables them.
    jButtonRemove.setEnabled(false);
    jButtonRemove.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonRemoveActionPerformed(evt);
      }
    }
    );

    jPanel2.add(jButtonRemove);

    jPanel6.setMaximumSize(new java.awt.Dimension(5, 5));
    jPanel6.setMinimumSize(new java.awt.Dimension(5, 5));
    jPanel6.setOpaque(false);
    jPanel2.add(jPanel6);

    jButtonDownload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NotifyManager/NMGifs/bigopen.gif")));
    jButtonDownload.setText("Download Result");
    jButtonDownload.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonDownload.setMaximumSize(new java.awt.Dimension(200, 30));
    jButtonDownload.setMinimumSize(new java.awt.Dimension(30, 30));
    jButtonDownload.setPreferredSize(new java.awt.Dimension(160, 30));
    jButtonDownload.setEnabled(false);
    jButtonDownload.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonDownloadActionPerformed(evt);
      }
    }
    );

    jPanel2.add(jButtonDownload);

    jPanel3.setOpaque(false);
    jPanel2.add(jPanel3);

    jButtonClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NotifyManager/NMGifs/littleabort.gif")));
    jButtonClose.setText("Close");
    jButtonClose.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButtonClose.setMaximumSize(new java.awt.Dimension(86, 30));
    jButtonClose.setMinimumSize(new java.awt.Dimension(30, 30));
    jButtonClose.setPreferredSize(new java.awt.Dimension(86, 30));
    jButtonClose.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCloseActionPerformed(evt);
      }
    }
    );

    jPanel2.add(jButtonClose);

    jPanel5.setMaximumSize(new java.awt.Dimension(5, 5));
    jPanel5.setMinimumSize(new java.awt.Dimension(5, 5));
    jPanel5.setOpaque(false);
    jPanel2.add(jPanel5);

    getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

    jScrollPane1.setMinimumSize(new java.awt.Dimension(150, 22));
    jScrollPane1.setPreferredSize(new java.awt.Dimension(150, 19));
    jScrollPane1.setViewportView(jTextAreaLog);

    getContentPane().add(jScrollPane1, java.awt.BorderLayout.WEST);

    jScrollPaneTable.setBackground(new java.awt.Color(255, 255, 255));
    getContentPane().add(jScrollPaneTable, java.awt.BorderLayout.CENTER);

    // pack() sizes the frame to its contents, but FirstCommands then resizes it to 600 by 400.
    pack();
  }// GEN-END:initComponents

  private void jButtonHelpActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jButtonHelpActionPerformed
  {// GEN-HEADEREND:event_jButtonHelpActionPerformed
    NotifyShowHelp();
  }// GEN-LAST:event_jButtonHelpActionPerformed

//---------------------------------------------------------------------------------------------//
// Show the help for the notification Server                                                   //
//---------------------------------------------------------------------------------------------//

  public void NotifyShowHelp()
  {

  }

  private void jButtonDownloadActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jButtonDownloadActionPerformed
  {// GEN-HEADEREND:event_jButtonDownloadActionPerformed
    DownloadResult();
  }// GEN-LAST:event_jButtonDownloadActionPerformed

  private void jButtonRemoveActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jButtonRemoveActionPerformed
  {// GEN-HEADEREND:event_jButtonRemoveActionPerformed
    RemoveNotifications();
  }// GEN-LAST:event_jButtonRemoveActionPerformed

  private void jButtonStopActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jButtonStopActionPerformed
  {// GEN-HEADEREND:event_jButtonStopActionPerformed
    // Disabled first so Stop cannot be pressed again while the server is shutting down.
    jButtonStop.setEnabled(false);
    StopServer();
  }// GEN-LAST:event_jButtonStopActionPerformed

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Removes the current selection of notification                                               //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void RemoveNotifications()
  {
    // An empty selection leaves the list unchanged.
    if(notestable.getSelectionModel().isSelectionEmpty()) return;

    // Single-interval selection mode guarantees every row from the minimum to the maximum index is
    // selected.
    int selstart=notestable.getSelectionModel().getMinSelectionIndex();
    int selend  =notestable.getSelectionModel().getMaxSelectionIndex();

    // Moves each note after the selection down by the selection size; with 5 notes and rows 1 to 2
    // selected, notes 3 and 4 move to 1 and 2.
    for(int i=selend+1;i<curnbrnotes;i++) notes[i-(selend-selstart+1)]=notes[i];

    // Following the same example, the count drops from 5 to 3; slots 3 and 4 keep old references
    // that are no longer counted.
    curnbrnotes-=(selend-selstart+1);

    SaveTableColumnsWidth();
    // Same save, rebuild and restore sequence as after an add, so removal keeps the user's column
    // widths.
    notestablemodel.fireTableStructureChanged();  // Reset Tables widths
    LoadTableColumnsWidth();
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Download results                                                                            //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void DownloadResult()
  {

  }
//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Server buttons start, key listener,close                                                    //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  private void jButtonStartActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jButtonStartActionPerformed
  {// GEN-HEADEREND:event_jButtonStartActionPerformed
    // Same path as an automatic start from the constructor, using whatever port the field holds
    // now.
    StartServer();
  }// GEN-LAST:event_jButtonStartActionPerformed

  final void jTextPortKeyReleased(java.awt.event.KeyEvent evt)// GEN-FIRST:event_jTextPortKeyReleased
  {// GEN-HEADEREND:event_jTextPortKeyReleased
    // Keeps the Start button in step with the text of the port field after each key.
    SetStartButton();
  }// GEN-LAST:event_jTextPortKeyReleased

  private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jButtonCloseActionPerformed
  {// GEN-HEADEREND:event_jButtonCloseActionPerformed
    closeForm();
  }// GEN-LAST:event_jButtonCloseActionPerformed

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Hide this window                                                                            //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void closeForm()
  {
    // Only hides the frame; the server, its port and the notification list stay as they are.
    hide();
  }

  final void exitForm(java.awt.event.WindowEvent evt)// GEN-FIRST:event_exitForm
  {// GEN-HEADEREND:event_exitForm
    // Closing the window takes the same path as the Close button.
    closeForm();

  }// GEN-LAST:event_exitForm

//---------------------------------------------------------------------------------------------//
//                                                                                             //
//  Starts the notification window only                                                        //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public static void main(String args[]) {
    (new NotifyManagerWindow()).show();
  }

  private javax.swing.JButton jButtonClose;
  private javax.swing.JButton jButtonDownload;
  private javax.swing.JButton jButtonHelp;
  private javax.swing.JButton jButtonRemove;
  private javax.swing.JButton jButtonStart;
  private javax.swing.JButton jButtonStop;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel10;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPaneTable;
  private javax.swing.JTextArea jTextAreaLog;
  private javax.swing.JTextField jTextPort;
// End of variables declaration//GEN-END:variables

//---------------------------------------------------------------------------------------------//
//	                                                                                       //
// Write this message into the logging panel                                                   //
//	                                                                                       //
//---------------------------------------------------------------------------------------------//

  public synchronized void AppendTextLog(int type, String mytext)
  {
    String startstr;

    // Maps the type to a three-letter prefix; any value outside 0 to 6 gets the UNK prefix.
    switch (type)
    {
      case 0 : startstr=new String("[INT] ");break;	// Internal service
      case 1 : startstr=new String("[SRV] ");break;	// Server
      case 2 : startstr=new String("[SOC] ");break;	// Socket connection
      case 3 : startstr=new String("[LOG] ");break;	// Log
      case 4 : startstr=new String("[COL] ");break;	// Collection
      case 5 : startstr=new String("[RUN] ");break;	// Run
      case 6 : startstr=new String("[GGA] ");break;	// Global Garbage Collector
      default :
      startstr=new String("[UNK] ");break;
    }

    // No newline is added here, so callers end their text with one when they want separate lines.
    logstring.append(startstr+mytext);
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Refresh the log window from the Stringbuffer, called regularly                              //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public void RefreshLog()
  {
    // The counter rises on every call, so the log is redrawn at most once every three calls: calls
    // 3, 6, 9 and so on.
    servicetcount++;
    // Also skips the redraw when the buffer length has not changed since the last one.
    if(servicetcount%3==0 && logstring.toString().length()!=lastrefreshlength)
    {
      lastrefreshlength=logstring.toString().length();

      // Past 64000 characters the whole log is discarded and replaced by a single Log Flushed
      // line.
      if(logstring.toString().length()>64000)
      {
        logstring.setLength(0);               // Reset Stringbuffer
        logstring.append("Log Flushed\n");
      }

      // Replaces the entire text of the area with the buffer rather than appending.
      jTextAreaLog.setText(logstring.toString());
    }
  }

//---------------------------------------------------------------------------------------------//
//                                                                                             //
// Set the Download Button                                                                     //
//                                                                                             //
//---------------------------------------------------------------------------------------------//

  public boolean SetDownloadButton(ListSelectionModel lsm)
  {
    // Download is allowed only for exactly one selected row.
    if(lsm.isSelectionEmpty())
    {
      return false;
    }

    // A range such as rows 2 to 4 gives different minimum and maximum indices and disables the
    // button; rows 2 to 2 enables it.
    if(lsm.getMaxSelectionIndex()!=lsm.getMinSelectionIndex())
    {
      return false;
    }

    return true;
  }

}
