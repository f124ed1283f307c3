/*
 * Shows an about box with licence and product details read from the owner's superowner: expiration
 * date, serial number, owner, full product ID, local and remote run flags, and JVM or memory
 * figures. The constructor builds the widgets and parses the day/month/year expiration string. It
 * computes the days left and the time to the next login, starts a background thread on run(), and
 * then shows the dialog. That thread wakes every 500 ms and, on every fourth pass, fades the
 * expiration field, swaps its text and fades it back, posting each Swing change through
 * invokeLater. Closing only sets the volatile finished flag; the thread sees it, leaves its loop
 * and hides and disposes the dialog on the event thread.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

/**
 * Implements Runnable so the dialog object itself is the body of its animation thread, which reads
 * the date and login fields that the constructor fills before starting it.
 */
public class jAboutIn extends JDialog implements Runnable {
	
	MainProjectFrame owner;
	/**
	 * Buffer shared by the constructor, which puts "v " plus the version into jLabelMem, and by
	 * jPanel4MouseClicked, which clears and refills it with memory figures.
	 */
	StringBuffer tmpstr;
	/**
	 * Volatile because the event thread writes it in closeDialog while the animation thread polls
	 * it between sleeps.
	 */
	volatile boolean finished;
	Thread mythread;
	/** Creates the about dialog */
    public jAboutIn(java.awt.Frame parent, boolean modal, MainProjectFrame theowner) {
        super(parent, modal);
        
       	initComponents();
       	
       	// The null layout ignores preferred sizes, so pack only realises the window; the bounds
       	// and resize below set the real size.
       	pack();
        
        owner=theowner;
        
        
		java.awt.Rectangle rect = parent.getBounds();
		rect.translate(40,40);
		setBounds(rect);
		
        
		// Forces a 550x278 size whatever pack produced; centerScreen relies on this size to
		// compute the position.
		resize(550,278);

       	tmpstr=new StringBuffer();
   		// Replaces the fixed text from initComponents; a click on the red panel later replaces
   		// this line again with memory figures.
   		jLabelJava2.setText("JVM "+System.getProperty("java.vendor.url")+
   				" Vers "+System.getProperty("java.version"));
   		
   		
        // Parses the expiration date (day/month/year)
 		jTextEx.setText(owner.superowner.EDa);
		// Index 0 is the day, 1 the month and 2 the year; a missing or non-numeric token leaves 0
		// in its slot.
		int[] thedate = new int[3];
		String res=new String(owner.superowner.EDa);
		
		// Turns "25/12/2010" into "25 12 2010" so the tokenizer's default whitespace delimiters
		// split it into 25, 12 and 2010.
		res=res.replace('/', ' ');
 		
 		StringTokenizer strtoken=new StringTokenizer(res); 
 		
       	int curpos=0;
      	while (strtoken.hasMoreTokens()) {
           	thedate[curpos]=0;
           	String field=strtoken.nextToken();
           	try {
           		thedate[curpos]=new Integer(field).intValue();
           	} catch (NumberFormatException e) {
           		e.printStackTrace();
           	}
           	// Stops after three fields, so any extra tokens are ignored and the array bounds are
           	// never exceeded.
           	if (++curpos>=3) break;
        }
        
        // Integer division truncates toward zero: a validity 90 hours ahead gives 3 days, and the
        // next line gives 90 % 24 = 18 hours; both go negative once the validity time has passed.
        logindays=(owner.superowner.curvalidity-System.currentTimeMillis())/(1000L*3600L*24L);
        loginhours=((owner.superowner.curvalidity-System.currentTimeMillis())/(1000L*3600L))%24;
        
		// Field initializers already set formatteddate to "N/A" and daysleft to 0 before the
		// constructor body, so those values remain if this block throws.
		try {
			// The calendar month is zero-based, hence the minus one; the lenient default calendar
			// normalises out-of-range fields, such as zeros left by a failed parse, instead of
			// rejecting them.
			java.util.GregorianCalendar gc1=new java.util.GregorianCalendar(
				thedate[2],thedate[1]-1,thedate[0],1,0);
			java.util.Date mydate=new java.util.Date(gc1.getTimeInMillis());
			// Produces text such as 25/Dec/2010, with the month abbreviation in the default
			// locale.
			DateFormat sdf2=new SimpleDateFormat("dd/MMM/yyyy");
			formatteddate=sdf2.format(mydate);
			if (formatteddate==null) formatteddate="N/A";
			// Whole days from now to 01:00 on the expiration day, truncated toward zero as above.
			daysleft=(gc1.getTimeInMillis()-System.currentTimeMillis())/(1000L*3600L*24L);
		} catch (Throwable e) {
			System.out.println("Expiration date : Error Parsing date: "+e);
		}
        
        jTextSN.setText(owner.superowner.ESn);
        jTextOwner.setText(owner.superowner.EOw);
        jLabelFullID.setText("Product Full ID "+
        owner.GetVersion()+"-"+
        owner.superowner.WRVers+"-"+
        owner.superowner.DEVers+"-"+
        owner.superowner.GAVers);
        
        owner.version.indexOf('.');

   		// The version text lands in jLabelMem at the end of the constructor, overwriting the fixed
   		// title set in initComponents.
   		tmpstr.append("v "+owner.version);
        
        // Builds text such as "Can run locally [Y] remotely [N"; the closing bracket is added when
        // the label is set.
        StringBuffer VersionType=new StringBuffer("");
        
        VersionType.append("Can run locally [");
        if (owner.superowner.CanRunLocally()) {
        	VersionType.append("Y");
        } else VersionType.append("N");
        VersionType.append("] remotely [");
        if (owner.superowner.CanRunRemotly()) {
        	VersionType.append("Y");
        } else VersionType.append("N");
        
 		jLabelFullID1.setText(VersionType.toString()+"]");
        
        // Replaces the raw expiration string set earlier with the formatted date, or "N/A" if
        // parsing failed.
        jTextEx.setText(formatteddate);
        jLabelMem.setText(tmpstr.toString());
    	
    	centerScreen();
    	
    	// The thread must start before show(), because on a modal dialog show() blocks until the
    	// dialog is hidden.
    	mythread=new Thread(this);
    	mythread.start();
    	show();
    }

	/**
	 * Centres using the current bounds: a 550x278 dialog on a 1920x1080 screen goes to (685, 401).
	 */
	public void centerScreen() {
		java.awt.Dimension dim = getToolkit().getScreenSize();
		java.awt.Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2,
			(dim.height - abounds.height) / 2);
	}   
	 
	/**
	 * Rewrites the raw expiration string; the animation thread overwrites jTextEx again at its
	 * next text swap.
	 */
	public void UpdateFields() {
        jTextEx.setText(owner.superowner.EDa);
        jTextSN.setText(owner.superowner.ESn);
        jTextOwner.setText(owner.superowner.EOw);
	}
	
    /**
     * Places every component with absolute bounds on a null layout; the background image label is
     * added last because earlier children paint on top of later ones, which keeps it behind the
     * rest.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabelMem = new JLabel();
        jLabelJava2 = new JLabel();
        jLabelJava = new JLabel();
        jPanel4 = new JPanel();
        jLabelFullID = new JLabel();
        jLabelFullID1 = new JLabel();
        jLabel1 = new JLabel();
        jTextEx = new JTextField();
        jLabel5 = new JLabel();
        jTextSN = new JTextField();
        jTextOwner = new JTextField();
        jLabel4 = new JLabel();
        jButton1 = new JButton();
        jButtonHelp = new JButton();
        jLabelBack = new JLabel();

        getContentPane().setLayout(null);

        setTitle("Acme Software OptiLine");
        setForeground(Color.gray);
        setResizable(false);
        // Only sets the finished flag through closeDialog; JDialog's default close operation hides
        // the window at once, and the thread disposes it later.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabelMem.setFont(new Font("Dialog", 1, 24));
        jLabelMem.setForeground(new java.awt.Color(255, 255, 255));
        jLabelMem.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelMem.setText("OptiLine");
        getContentPane().add(jLabelMem);
        jLabelMem.setBounds(440, 20, 95, 45);

        jLabelJava2.setFont(new Font("Dialog", 1, 14));
        jLabelJava2.setForeground(new java.awt.Color(255, 255, 255));
        jLabelJava2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelJava2.setText("A Spin-off of Brussels University (ULB)");
        getContentPane().add(jLabelJava2);
        jLabelJava2.setBounds(240, 75, 295, 20);

        jLabelJava.setForeground(new java.awt.Color(255, 255, 255));
        jLabelJava.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelJava.setText("http://www.vendor.example");
        jLabelJava.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabelJavaMousePressed(evt);
            }
            public void mouseClicked(MouseEvent evt) {
                jLabelJavaMouseClicked(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jLabelJavaMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jLabelJavaMouseEntered(evt);
            }
        });
        getContentPane().add(jLabelJava);
        jLabelJava.setBounds(295, 95, 240, 20);

        jPanel4.setLayout(null);

        jPanel4.setBackground(new java.awt.Color(204, 0, 0));
        jPanel4.setBorder(new LineBorder(new java.awt.Color(255, 0, 51), 2));
        // Clicking the red product-ID panel shows memory use in jLabelJava2.
        jPanel4.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel4MouseClicked(evt);
            }
        });

        jLabelFullID.setFont(new Font("Dialog", 1, 11));
        jLabelFullID.setForeground(java.awt.Color.white);
        jLabelFullID.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelFullID.setText("Product ID");
        jLabelFullID.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabelFullID.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabelFullID.setPreferredSize(new java.awt.Dimension(80, 16));
        jPanel4.add(jLabelFullID);
        jLabelFullID.setBounds(10, 5, 200, 20);

        jLabelFullID1.setFont(new Font("Dialog", 1, 11));
        jLabelFullID1.setForeground(java.awt.Color.white);
        jLabelFullID1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelFullID1.setText("Optimizer [N/A] Operators [N/A]");
        jLabelFullID1.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabelFullID1.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabelFullID1.setPreferredSize(new java.awt.Dimension(80, 16));
        jPanel4.add(jLabelFullID1);
        jLabelFullID1.setBounds(10, 25, 200, 20);

        getContentPane().add(jPanel4);
        jPanel4.setBounds(12, 195, 215, 50);

        jLabel1.setFont(new Font("Dialog", 1, 11));
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Owner");
        jLabel1.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabel1.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel1.setPreferredSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel1);
        jLabel1.setBounds(265, 185, 150, 20);

        jTextEx.setFont(new Font("SansSerif", 1, 12));
        jTextEx.setForeground(new java.awt.Color(0, 51, 102));
        jTextEx.setHorizontalAlignment(SwingConstants.CENTER);
        jTextEx.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
        jTextEx.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        // Disabled fields draw their text in the disabled text colour, which is the colour
        // setExColor animates.
        jTextEx.setEnabled(false);
        getContentPane().add(jTextEx);
        jTextEx.setBounds(355, 160, 170, 20);

        jLabel5.setFont(new Font("Dialog", 1, 11));
        jLabel5.setForeground(new java.awt.Color(255, 255, 255));
        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Serial Number");
        jLabel5.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabel5.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel5.setPreferredSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel5);
        jLabel5.setBounds(265, 135, 150, 20);

        jTextSN.setFont(new Font("SansSerif", 1, 12));
        jTextSN.setForeground(new java.awt.Color(0, 51, 102));
        jTextSN.setHorizontalAlignment(SwingConstants.CENTER);
        jTextSN.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
        jTextSN.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTextSN.setEnabled(false);
        getContentPane().add(jTextSN);
        jTextSN.setBounds(355, 135, 170, 20);

        jTextOwner.setFont(new Font("SansSerif", 1, 12));
        jTextOwner.setForeground(new java.awt.Color(0, 51, 102));
        jTextOwner.setHorizontalAlignment(SwingConstants.CENTER);
        jTextOwner.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
        jTextOwner.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTextOwner.setEnabled(false);
        getContentPane().add(jTextOwner);
        jTextOwner.setBounds(355, 185, 170, 20);

        jLabel4.setFont(new Font("Dialog", 1, 11));
        jLabel4.setForeground(new java.awt.Color(255, 255, 255));
        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("Expiration Date");
        jLabel4.setMaximumSize(new java.awt.Dimension(80, 16));
        jLabel4.setMinimumSize(new java.awt.Dimension(80, 16));
        jLabel4.setPreferredSize(new java.awt.Dimension(80, 16));
        getContentPane().add(jLabel4);
        jLabel4.setBounds(265, 160, 150, 20);

        jButton1.setFont(new Font("Dialog", 1, 11));
        jButton1.setText("Update Licence");
        jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1);
        jButton1.setBounds(345, 215, 130, 25);

        // Both images are loaded from the classpath under /Gifs and must be present when the
        // dialog is built.
        jButtonHelp.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
        jButtonHelp.setBorder(new BevelBorder(BevelBorder.RAISED));
        jButtonHelp.setMaximumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setMinimumSize(new java.awt.Dimension(26, 26));
        jButtonHelp.setPreferredSize(new java.awt.Dimension(26, 26));
        jButtonHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonHelp);
        jButtonHelp.setBounds(500, 215, 26, 26);

        jLabelBack.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelBack.setIcon(new ImageIcon(getClass().getResource("/Gifs/OLAboutGif.gif")));
        getContentPane().add(jLabelBack);
        jLabelBack.setBounds(0, 0, 545, 255);

    }//GEN-END:initComponents

    private void jButtonHelpActionPerformed(ActionEvent evt) {
    	owner.ShowHelpPage("Interface\\AboutDialogBox.htm");
    }
	
	final void jPanel4MouseClicked(MouseEvent evt) {
		
		// Clears the shared buffer so repeated clicks do not accumulate text.
		tmpstr.setLength(0);
		Runtime.getRuntime().freeMemory();
		// Used memory is total minus free, divided by 1000: a total of 64,000,000 with 16,000,000
		// free gives "(Mem 48000Kb / 64000 Kb)" followed by EFl in brackets.
		tmpstr.append(
			"(Mem "+
			((Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/(long)1000)+
			"Kb / "+
			((Runtime.getRuntime().totalMemory())/(long)1000)+
			" Kb) ["+owner.superowner.EFl+"]");

		jLabelJava2.setText(tmpstr.toString());

	}

	/**
	 * With the entered handler below, gives the address label a link-like hover effect by tinting
	 * it green and showing a hand cursor while the pointer is over it.
	 */
	final void jLabelJavaMouseExited(MouseEvent evt) {
		jLabelJava.setForeground(new Color(255,255,255));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	final void jLabelJavaMouseEntered(MouseEvent evt) {
		jLabelJava.setForeground(new Color(0,255,0));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	/**
	 * Opens the address shown in the label through the helper's displayURL.
	 */
	final void jLabelJavaMouseClicked(MouseEvent evt) {
		EldeTia.ODBrowserControl.displayURL(
			"http://www.vendor.example");
	}
	
	final void jLabelJavaMousePressed(MouseEvent evt) {
	}

	/**
	 * Sets the stop flag first, so the animation thread winds down while the licence update runs.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		closeDialog(null);
		owner.superowner.UpdateLicence(owner,0);	
	}
	
	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
		finished=true;
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButton1;
	private JLabel jLabel1;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabelBack;
	private JLabel jLabelFullID;
	private JLabel jLabelFullID1;
	private JLabel jLabelJava;
	private JLabel jLabelJava2;
	private JLabel jLabelMem;
	private JPanel jPanel4;
	private JButton jButtonHelp;
	private JTextField jTextEx;
	private JTextField jTextOwner;
	private JTextField jTextSN;
	// End of variables declaration//GEN-END:variables

	String formatteddate="N/A";
	long daysleft=0;
	long logindays=0;
	long loginhours=0;

	/**
	 * Called from the animation thread, so the colour change is posted to the event dispatch
	 * thread rather than done directly.
	 */
	private void setExColor(final Color c) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jTextEx.setDisabledTextColor(c);
				jTextEx.repaint();
			}
		});
	}

	/**
	 * Same posting rule as setExColor, for the field text.
	 */
	private void setExText(final String s) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jTextEx.setText(s);
			}
		});
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Counts 500 ms ticks; when it reaches 4 the text cycles, so a swap comes about every 2 s
		// plus fade time.
		int count=0;
		int step=0;
		// Floating licences cycle through date, days left and next login (steps 0, 1, 2); others
		// cycle through steps 0 and 1 only.
		boolean isfloating=owner.superowner.EFl.startsWith("OR");
		finished=false;
		
		while (!finished) {
			try {
				if (++count>=4) {
					count=0;
					// Step is advanced before use, so the first swap shows "Days Left" after the
					// date the constructor put in the field.
					step++;
					if (!isfloating) {
						if (step>=2) {
							step=0;
						}
					} else {
						if (step>=3) step=0;
					}

					// Lightens the text in 13 steps (0, 20, ..., 240) of 20 ms each, about 260 ms,
					// before the text changes.
					for (int i=0;i<=255;i+=20) {
						setExColor(new Color(i,i,i));
						if (finished) break;
						Thread.sleep(20);
					}
					
					switch (step) {
						case 0:
							setExText(formatteddate);
						break;
						case 1:
							setExText("Days Left "+daysleft);
						break;
						case 2:
							// With logindays 3 and loginhours 18 this shows "Next login in 3 days
							// 18 h"; with 0 days it shows only the hours, and with no hours left
							// or negative days it shows "Next login NOW". The values are fixed at
							// construction and do not count down.
							if (logindays>0) {
						    	setExText("Next login in "+logindays+" days "+loginhours+" h");
							} else {
								if (logindays==0) {
									if (loginhours>0) {
										setExText("Next login in "+loginhours+" h");
									} else {
										 setExText("Next login NOW");
									}
								} else {
				 					  setExText("Next login NOW");
								}
							}
						break;
						default:
					}

					switch (step) {
						case 0:
						case 1:
						case 2:
							// Darkens in 13 steps from 255 down to 15, never reaching 0, so black
							// is set explicitly afterwards.
							for (int i=255;i>=0;i-=20) {
								setExColor(new Color(i,i,i));
								if (finished) break;
								Thread.sleep(20);
							}
							setExColor(Color.black);
						break;
						default:
					}

				}

				Thread.sleep(500);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
		
		// Hides and disposes on the event thread; this also makes a blocked modal show() return.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jAboutIn.this.setVisible(false);
				jAboutIn.this.dispose();
			}
		});
		
	}
}
