/*
 * Mirrors everything written to System.out and System.err into a Swing window with two tabs,
 * Console Log and Error Log. The constructor builds the widgets, then installs two anonymous
 * OutputStreams through System.setOut and System.setErr, so from then on the process-wide streams
 * write into this frame instead of the earlier console. Each stream buffers bytes until a line
 * ends, then appends that line to its own text area. A carriage return that is not followed by a
 * line feed makes the next text replace the last shown line. Closing the window only hides it, so
 * capture goes on while it is hidden.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

//**************************************************************************************
//******************* public class JavaConsole extends JFrame **************************
//**************************************************************************************
// JavaConsole
// This class duplicates all messages sent to System.out/System.err to a log window.
// It prints all messages from System.out and  System.err on two different log tabs: "Console Log" and "Error Log".
// When autoshow is set, the error log window is displayed on a new message to System.err
//**************************************************************************************
public class JavaConsole extends JFrame
{
   /**
    * Text area for the Console Log tab; the out stream below adds to it only in whole lines.
    */
   JTextArea jTextAreaLog;
   /**
    * Streams installed behind System.out and System.err; each keeps its own line buffer and
    * carriage-return flag.
    */
   OutputStream out,outerr;
   JTabbedPane jTabbedPane;
   /**
    * When true, the first byte written to System.err while the window is hidden switches to the
    * Error Log tab and shows the window.
    */
   boolean autoshow=false;

   /** Creates new form for console log display */
   public JavaConsole()
   {
      // Basic initialisation
      initComponents();

      // Redirect System.out
      out = new OutputStream()
      {
         // Set by a carriage return; the next character that is not a line feed first erases the
         // last line of the text area, giving progress-style overwriting.
         boolean bbob = false;
         // Characters since the last line end; they are not visible in the window, or returned by
         // getConsole, until a line feed or carriage return arrives.
         String buf="";
         public void write(int bob)
         throws IOException
         {
            // Each byte is kept as a char in 0..255, so the ISO-8859-1 round trip at append time
            // gives back the exact bytes.
            char bubb=(char)(bob & 0xFF);
            if(bubb == '\r')
                bbob = true;
            else {
                // a carriage return not followed by a line feed overwrites the last line
                if(bbob && bubb != '\n') {
                    String strtmp=jTextAreaLog.getText();
                    // Erases from just after the last newline to the end, which is the text
                    // appended at the preceding carriage return; with no newline at all, the whole
                    // area is cleared.
                    if(strtmp.indexOf("\n")<0) jTextAreaLog.replaceRange("", 0, strtmp.length());
                    else jTextAreaLog.replaceRange("", strtmp.lastIndexOf("\n")+1, strtmp.length());
                }
               // A carriage return itself is never buffered, only flagged; a line feed is
               // buffered, so it ends the appended line.
               buf += bubb;
               bbob = false;
            }
            // Trace for "ab\rc\n": 'a' and 'b' are buffered; '\r' appends "ab" with no newline;
            // 'c' sees the flag, erases "ab" and is buffered; '\n' appends "c\n". With "ab\r\n",
            // the line feed skips the erase, so "ab\n" stays.
            if(bubb=='\n' || bubb=='\r') {
               // getBytes recovers the raw bytes, and new String decodes them with the platform
               // default charset, so a multi-byte character whose bytes came in separate write
               // calls is decoded as one character.
               jTextAreaLog.append(new String(buf.getBytes("ISO-8859-1")));
               buf = "";
            }
         }
      };
      // From here on, System.out writes into this window.
      System.setOut(new PrintStream(out));

      // Redirect System.err
      outerr = new OutputStream()
      {
         boolean bbob = false;
         String buf="";
         public void write(int bob)
         throws IOException
         {
             // Checked on every byte, before buffering, and skipped once the window is showing.
             // Index 1 is the Error Log tab, the second tab added in initComponents.
             if(autoshow && isShowing()==false) {
                if(jTabbedPane.getSelectedIndex()!=1) jTabbedPane.setSelectedIndex(1);
                setVisible(true);
             }

            // Same line buffering and carriage-return handling as the out stream, applied to the
            // Error Log area.
            char bubb=(char)(bob & 0xFF);
            if(bubb == '\r')
                bbob = true;
            else {
                // a carriage return not followed by a line feed overwrites the last line
                if(bbob && bubb != '\n') {
                    String strtmp=jTextAreaLogErr.getText();
                    if(strtmp.indexOf("\n")<0) jTextAreaLogErr.replaceRange("", 0, strtmp.length());
                    else jTextAreaLogErr.replaceRange("", strtmp.lastIndexOf("\n")+1, strtmp.length());
                }
               buf += bubb;
               bbob = false;
            }
            if(bubb=='\n' || bubb=='\r') {
               jTextAreaLogErr.append(new String(buf.getBytes("ISO-8859-1")));
               buf = "";
            }
         }
      };
      // From here on, System.err writes into the Error Log tab.
      System.setErr(new PrintStream(outerr));

      // Init console position
      setLocation(20, 20);
      // The size must be set before centerScreen, which centres using the current bounds; that
      // call replaces the earlier setLocation.
      resize(700, 500);
      jButton1.requestFocus();
      centerScreen();
   }

   /** Methods to get Console contents
    */
   public String getConsole()
   {
       // Returns only lines already appended; text still waiting in the stream buffer for a line
       // end is left out.
       return jTextAreaLog.getText();
   }

   public String getConsoleErr()
   {
       return jTextAreaLogErr.getText();
   }

   /** Center console to screen
    */
   public void centerScreen()
   {
       // Example: a 1920x1080 screen and a 700x500 window give the location (610, 290).
       Dimension dim = getToolkit().getScreenSize();
        Rectangle abounds = getBounds();
        setLocation((dim.width - abounds.width) / 2,
            (dim.height - abounds.height) / 2);
    }

   /** This method is called from within the constructor to
     * initialize the form.
     */
   private void initComponents()
   {
      jPanel1 = new JPanel();
      jButton1 = new JButton();
      jPanel2 = new JPanel();
      jPanel3 = new JPanel();
      jPanel4 = new JPanel();
      jPanel7 = new JPanel();
      jTabbedPane = new JTabbedPane();
      jPanel6 = new JPanel();
      jScrollPane1 = new JScrollPane();
      jTextAreaLog = new JTextArea();
      jPanel5 = new JPanel();
      jScrollPane11 = new JScrollPane();
      jTextAreaLogErr = new JTextArea();

      // Closing goes to exitForm, which hides rather than disposes, so the redirected streams keep
      // writing into a live window.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      setTitle("Java Console");
      addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent evt)
          {
              exitForm(evt);
          }
      });


      jPanel1.setBackground(new java.awt.Color(180, 180, 180));

      // The icon is loaded from the classpath root; LookAndFeelChooser uses the same image.
      jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
      jButton1.setText("Close");
      jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
      jButton1.setMaximumSize(new java.awt.Dimension(80, 25));
      jButton1.setMinimumSize(new java.awt.Dimension(80, 25));
      jButton1.setPreferredSize(new java.awt.Dimension(80, 25));
      jButton1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt)
          {
              jButton1ActionPerformed(evt);
          }
      });
      jPanel1.add(jButton1);
      // The content pane is placed by BorderLayout region names; thin 5x5 grey panels on North,
      // East and West act as margins around the tabs.
      getContentPane().add(jPanel1, "South");

      jPanel2.setBackground(new java.awt.Color(180, 180, 180));

      jPanel2.setMinimumSize(new java.awt.Dimension(5, 5));
      jPanel2.setPreferredSize(new java.awt.Dimension(5, 5));
      getContentPane().add(jPanel2, "North");

      jPanel3.setBackground(new java.awt.Color(180, 180, 180));

      jPanel3.setMinimumSize(new java.awt.Dimension(5, 5));
      jPanel3.setPreferredSize(new java.awt.Dimension(5, 5));
      getContentPane().add(jPanel3, "East");

      jPanel4.setBackground(new java.awt.Color(180, 180, 180));

      jPanel4.setMinimumSize(new java.awt.Dimension(5, 5));
      jPanel4.setPreferredSize(new java.awt.Dimension(5, 5));
      getContentPane().add(jPanel4, "West");

      jPanel7.setLayout(new BorderLayout(0,0));

      jPanel7.setBackground(new java.awt.Color(180, 180, 180));


      jTabbedPane.setForeground(new java.awt.Color(51, 51, 51));

      jPanel6.setLayout(new BorderLayout(0,0));

      jPanel6.setBorder(new LineBorder(new java.awt.Color(204, 204, 204), 2));
      jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane1.setFont(new java.awt.Font("Monospaced", 0, 12));

      jTextAreaLog.setFont(new java.awt.Font("Monospaced", 0, 11));
      jScrollPane1.setViewportView(jTextAreaLog);

      jPanel6.add(jScrollPane1, "Center");

      // This is the first tab, index 0; the Error Log tab added below becomes index 1, which the
      // err stream relies on.
      jTabbedPane.addTab("Console Log", jPanel6);

      jPanel5.setLayout(new BorderLayout(0,0));

      jPanel5.setBorder(new LineBorder(new java.awt.Color(204, 204, 204), 2));
      jScrollPane11.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane11.setFont(new java.awt.Font("Monospaced", 0, 12));

      jTextAreaLogErr.setFont(new java.awt.Font("Monospaced", 0, 11));
      // Error text is drawn in red.
      jTextAreaLogErr.setForeground(new java.awt.Color(255, 0, 0));
      jScrollPane11.setViewportView(jTextAreaLogErr);

      jPanel5.add(jScrollPane11, "Center");

      jTabbedPane.addTab("Error Log", jPanel5);

      jPanel7.add(jTabbedPane, "Center");

      getContentPane().add(jPanel7, "Center");

      pack();
   }

   private void jButton1ActionPerformed(ActionEvent evt)
   {
        hide();
   }

   final void exitForm(WindowEvent evt)
   {
        hide();
   }

   public static void main(String args[])
   {
        // Building the console redirects the process streams at once, before it is shown.
        new JavaConsole().show();
   }

   private JScrollPane jScrollPane1;
   private JPanel jPanel1;
   private JButton jButton1;
   private JPanel jPanel2;
   private JPanel jPanel3;
   private JPanel jPanel4;
   private JPanel jPanel5;
   private JPanel jPanel6;
   private JScrollPane jScrollPane11;
   private JPanel jPanel7;
   JTextArea jTextAreaLogErr;
}
