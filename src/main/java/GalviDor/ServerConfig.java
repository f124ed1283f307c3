/*
 * Shows a dialog for a GalviDor_2 server object where the user can set its port and start or stop
 * it. Each constructor builds the widgets, then sets the port field and the Start and Stop buttons
 * from the server's HTTP_PORT and mustlisten fields. It then registers itself as the server's
 * configwindow. Start parses the port field and passes it, with this dialog, to StartNewServer,
 * and Stop calls stopServer. Closing by the window frame or by the Close button goes through
 * closeForm, which clears that registration before disposing the dialog.
 */
package GalviDor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class ServerConfig extends JDialog {
  public GalviDor_2 hserver;
    /**
     * Both constructors do the same work and differ only in the parent type passed to JDialog.
     * initComponents must run before PrepareButtons, because PrepareButtons writes to the text
     * field and buttons that initComponents creates.
     */
    public ServerConfig(Frame parent, boolean modal,
			GalviDor_2 thehserver) {
        super(parent, modal);
	hserver=thehserver;
        initComponents();
	PrepareButtons();
	// Gives the server a reference to this dialog; closeForm sets it back to null.
	hserver.configwindow=this;
	
    }
    public ServerConfig(JDialog parent, boolean modal,
			GalviDor_2 thehserver) {
        super(parent, modal);
	hserver=thehserver;
        initComponents();
	PrepareButtons();
	hserver.configwindow=this;
	
    }
    /**
     * Makes the controls match the server state. While mustlisten is true, the port field and
     * Start are disabled and Stop is enabled; when it is false, the reverse holds. It also
     * replaces the placeholder port text with the server's HTTP_PORT.
     */
    public void PrepareButtons() {
      jTextPort.setText(""+hserver.HTTP_PORT);
      jTextPort.setEnabled(!hserver.mustlisten);
      jButtonStop.setEnabled(hserver.mustlisten);
      jButtonStart.setEnabled(!hserver.mustlisten);
    }
    
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jButtonStop = new JButton();
        jTextPort = new JTextField();
        jLabel1 = new JLabel();
        jButtonStart = new JButton();
        jButtonStart1 = new JButton();
        // With a null layout, every component is placed by the absolute setBounds calls below, so
        // moving or resizing one means editing its numbers.
        getContentPane().setLayout(null);
        // The frame's close box does not dispose the dialog directly; the listener below routes it
        // to closeForm so the server's configwindow reference is cleared.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle("Help Server Configuration");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setLayout(null);
        jPanel1.setBackground(new Color(162, 162, 162));
        jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED, new Color(224, 224, 224), new Color(224, 224, 224), null, null));
        // Style 1 is Font.BOLD; the Port label below uses 0, which is Font.PLAIN.
        jLabel2.setFont(new Font("Dialog", 1, 14));
        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setText("Help Search Server");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(10, 10, 375, 20);

        jButtonStop.setIcon(new ImageIcon(getClass().getResource("/GalviDor/HSGifs/littlecancel.gif")));
        jButtonStop.setText("Stop");
        jButtonStop.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonStop.setPreferredSize(new Dimension(80, 30));
        // Starts disabled; PrepareButtons then sets it from the server's mustlisten flag.
        jButtonStop.setEnabled(false);
        jButtonStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonStopActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonStop);
        jButtonStop.setBounds(215, 40, 80, 25);

        jTextPort.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder only; PrepareButtons overwrites it with the server's HTTP_PORT.
        jTextPort.setText("8090");
        jTextPort.setBorder(new BevelBorder(BevelBorder.LOWERED));
        jTextPort.setPreferredSize(new Dimension(60, 20));
        jPanel1.add(jTextPort);
        jTextPort.setBounds(50, 40, 60, 20);

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Port");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(14, 40, 30, 20);

        jButtonStart.setIcon(new ImageIcon(getClass().getResource("/GalviDor/HSGifs/littleok.gif")));
        jButtonStart.setText("Start");
        jButtonStart.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonStart.setPreferredSize(new Dimension(80, 30));
        jButtonStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonStartActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonStart);
        jButtonStart.setBounds(305, 40, 80, 25);

        getContentPane().add(jPanel1);
        jPanel1.setBounds(0, 0, 395, 80);

        // Despite its field name, this is the Close button; its handler calls closeForm.
        jButtonStart1.setIcon(new ImageIcon(getClass().getResource("/GalviDor/HSGifs/littleabort.gif")));
        jButtonStart1.setText("Close");
        jButtonStart1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonStart1.setPreferredSize(new Dimension(80, 30));
        jButtonStart1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonStart1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonStart1);
        jButtonStart1.setBounds(150, 90, 95, 25);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 403 by 151 dialog: on a 1920 by 1080 screen, the origin is (758, 464).
        setBounds((screenSize.width-403)/2, (screenSize.height-151)/2, 403, 151);
    }

    private void jButtonStartActionPerformed(ActionEvent evt) {
      try
      {
	// Text such as "8090" gives 8090. Non-numeric text such as "abc", or an empty field, throws
	// NumberFormatException, which is caught below and leaves the buttons unchanged.
	int newport=new Integer(jTextPort.getText()).intValue();	
	// A negative number is ignored silently, with no message and no button change.
	if (newport>=0)
	{
	  // Start is disabled before StartNewServer runs, so a second click cannot begin another start
	  // during the call. Stop is enabled only after the call returns without an exception.
	  jButtonStart.setEnabled(false);
	  hserver.StartNewServer(newport,this);
	  
	  jButtonStop.setEnabled(true);
	}
      }
      catch (NumberFormatException e)
      {
	// Invalid input is reported only on standard output, not in the dialog.
	System.out.println("Invalid port");
	e.printStackTrace();
      }    
    }
    
    /** Closes the dialog */
    final void formWindowClosing(WindowEvent evt) {
        closeForm();
    }

    /**
     * Only Stop is disabled here; the state of Start is left as it is.
     */
    private void jButtonStopActionPerformed(ActionEvent evt) {
      jButtonStop.setEnabled(false);
      hserver.stopServer();
    }

    private void jButtonStart1ActionPerformed(ActionEvent evt) {
      closeForm();
    }
    
    /**
     * Shared by the Close button and the frame's close box. Clearing hserver.configwindow first
     * drops the server's reference to this dialog; then hide and dispose remove the window and
     * release its native resources.
     */
    public void closeForm()
    {
      if (hserver!=null)
        hserver.configwindow=null;
      hide();
      dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
    }
    
    private JButton jButtonStop;
    private JButton jButtonStart;
    private JButton jButtonStart1;
    private JTextField jTextPort;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    
}
