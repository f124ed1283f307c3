/*
 * Modal dialog that collects the settings for a line optimization run and shows the line's total
 * workstation and operation times. It either starts the run, locally through owner.Optimize or on
 * a server through owner.RemoteOptimize, or stores the entries and closes. The constructor copies
 * current values from the owning MainProjectFrame and its superowner into the controls, then
 * enables controls according to the variant model and to which run modes are available. The spread
 * value lives in two linked controls, a percent text field and a slider with three steps per
 * percent, and the key-release and slider listeners keep them in step. On Optimize, entries are
 * checked in a fixed order and written back as each one passes, so a later failed check leaves the
 * earlier values stored.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class OptimizeDialog
	extends JDialog
{

	/**
	 * Scratch buffer that formats the spread percentage for the text field; the constructor and
	 * jSlider1MouseDragged both clear it before use.
	 */
	public StringBuffer		tmpstrbuf;
	/**
	 * Parent frame, cast in the constructor; every stored setting and every check or launch goes
	 * through it or its superowner.
	 */
	public MainProjectFrame	owner;
	/**
	 * Upper limit on operators per workstation, enforced by the Optimize handler before launching.
	 */
	public final int		MAXOPERATORS	= 10;
	/**
	 * Panel built from the workstation cycle-time total and the operation-time total, placed in
	 * the corner of the totals panel.
	 */
	public PiePanel			mypanel;

	/**
	 * Stays false for the whole constructor so that the remote-checkbox handler, which the
	 * constructor calls once, does not pop up its "stop current optimization" message while the
	 * dialog is being built.
	 */
	public boolean			initialized		= false;

	/**
	 * The parent must be a MainProjectFrame, because it is cast to one and read right away.
	 * Controls are created first, then filled from owner, and focus and enablement are settled
	 * last.
	 */
	public OptimizeDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		pack();
		// The Go button is hidden for the life of the dialog, so its handler can only run if code
		// makes it visible.
		jButton3.setVisible(false);
		owner = (MainProjectFrame) parent;
		// The position taken from the owner and shifted by 40,40 is replaced later by
		// centerScreen. The 310x465 size set here is what centering uses.
		Rectangle rect = new Rectangle();
		rect = owner.getBounds();
		rect.translate(40, 40);
		setBounds(rect);
		resize(310, 465);
		tmpstrbuf = new StringBuffer();

		jCheckBoxRemote.setEnabled(true);
		jCheckBoxRemote.setSelected(owner.superowner.remoterun);
		// Shortens the text only when the fourth character is not the decimal point. For example,
		// 33.333333 becomes "33.3" and 6.6666 becomes "6.66", while 100.0 stays "100.0" because
		// its fourth character is '.'.
		tmpstrbuf.setLength(0);
		tmpstrbuf.append(owner.gaspreadvalue + "");
		if(tmpstrbuf.length() > 4 && tmpstrbuf.charAt(3) != '.')
			tmpstrbuf.setLength(4);
		jTextFieldGA.setText(tmpstrbuf.toString());
		jTextAge.setText(owner.superowner.defaultoptiage + "");
		jTextSize.setText(owner.superowner.defaultoptisize + "");
		jTextFitPercentage.setText(owner.maxfitpercentage + "");
		jCheckBoxStop.setSelected(owner.stopwhenallfits);
		// With variant model 0, the spread only matters when there is more than one variant. Any
		// other model enables the spread only when the product mix has entries.
		if(owner.variantmodel == 0)
		{
			if(owner.vartab.GetNofVar() > 1)
			{
				jTextFieldGA.setEnabled(true);
				jSliderGA.setValue((int) (owner.gaspreadvalue * 3));
				jSliderGA.setEnabled(true);
			}
			else
			{ //if owner.vartab.GetNofVar()<=1
				// Writes 0 back into owner as well as the field, so the stored spread becomes 0
				// even if the dialog is cancelled.
				jTextFieldGA.setText("0.0");
				owner.gaspreadvalue = 0.0;
				jTextFieldGA.setEnabled(false);
				jSliderGA.setValue(0);
				jSliderGA.setEnabled(false);
			} // end if
		}
		else
		{
			// Here the text field keeps the owner's value even when disabled; only the slider
			// position is derived from it (value times 3).
			boolean spreadenabled = owner.productmix.data.size() > 0;
			jSliderGA.setValue((int) (owner.gaspreadvalue * 3));
			jTextFieldGA.setEnabled(spreadenabled);
			jSliderGA.setEnabled(spreadenabled);
		}
		// end if
		if(owner.superowner.CanRunLocally() == owner.superowner.CanRunRemotly())
		{
			if(!owner.superowner.CanRunLocally())
			{
				jCheckBoxRemote.setEnabled(false);
				jButton1.setEnabled(false);
			}
			// end if
		}
		else if(owner.superowner.CanRunLocally())
		{
			jCheckBoxRemote.setSelected(false);
			jCheckBoxRemote.setEnabled(false);
		}
		else
		{ //if owner.superowner.CanRunRemotly()
			jCheckBoxRemote.setSelected(true);
			jCheckBoxRemote.setEnabled(false);
		} // end if
		// Focus starts on Cancel and moves to Optimize further down only if Optimize ended up
		// enabled.
		jButton2.requestFocus();
		jTextWSTime.setText(owner.wortab.GetCycleTimeTotal() + "");
		jTextOPTime.setText(((int) owner.csvtab.GetTimesTotal()) + "");
		// The operation total is shown truncated to an int, while the pie receives it as a float.
		mypanel = new PiePanel(owner.wortab.GetCycleTimeTotal(), (float) owner.csvtab.GetTimesTotal());
		jPanel2.add(mypanel);
		mypanel.setBounds(235, 5, 50, 50);
		mypanel.setBorder(new EtchedBorder());
		if(owner.defaultoptiinc == true)
			jCheckBoxInclude.setSelected(true);
		else
			jCheckBoxInclude.setSelected(false);
		// end if
		centerScreen();
		// Sets the Optimize button's enabled state from the current checkbox selection and run
		// counts. Because initialized is still false, a running launcher disables the button
		// without showing a message.
		jCheckBoxRemoteActionPerformed(null);
		if(jButton1.isEnabled())
			jButton1.requestFocus();
		initialized = true;
	} // end constructor

	/**
	 * Integer division rounds the offsets down; a dialog larger than the screen gets negative
	 * coordinates.
	 */
	public void centerScreen()
	{
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
	} // end centerScreen

	private void initComponents()
	{
		jPopupMenu1 = new JPopupMenu();
		jMenuItem1 = new JMenuItem();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jPanel1 = new JPanel();
		jLabel4 = new JLabel();
		jTextAge = new JTextField();
		jLabel6 = new JLabel();
		jTextSize = new JTextField();
		jCheckBoxInclude = new JCheckBox();
		jLabel10 = new JLabel();
		jButton3 = new JButton();
		jLabel11 = new JLabel();
		jTextFitPercentage = new JTextField();
		jCheckBoxStop = new JCheckBox();
		jPanel2 = new JPanel();
		jLabel7 = new JLabel();
		jTextOPTime = new JTextField();
		jLabel8 = new JLabel();
		jTextWSTime = new JTextField();
		HelpButton = new JButton();
		jCheckBoxRemote = new JCheckBox();
		jLabel2 = new JLabel();
		jPanel3 = new JPanel();
		jLabel21 = new JLabel();
		jPanel31 = new JPanel();
		jPanel21 = new JPanel();
		jLabel5 = new JLabel();
		jTextFieldGA = new JTextField();
		jLabel1 = new JLabel();
		jSliderGA = new JSlider();
		jLabel9 = new JLabel();
		jLabel3 = new JLabel();
		jLabel22 = new JLabel();
		jPanel32 = new JPanel();

		jMenuItem1.setText("Item");
		jPopupMenu1.add(jMenuItem1);

		// No layout manager is used: every control is placed with setBounds in pixels inside the
		// 310x465 dialog, so moving or resizing one means editing these coordinates.
		getContentPane().setLayout(null);

		setTitle("Optimize Line");
		setResizable(false);
		// Key events go to the focused component, so the same formKeyPressed listener is attached
		// to the dialog and to nearly every control to make Escape and Enter work wherever focus
		// is.
		addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				closeDialog(evt);
			}
		});
		jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
		jButton1.setText("Optimize");
		jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton1.setMaximumSize(new Dimension(89, 30));
		jButton1.setMinimumSize(new Dimension(89, 30));
		jButton1.setPreferredSize(new Dimension(89, 30));
		// The button labelled Optimize runs jButton2ActionPerformed, the validating launch
		// handler.
		jButton1.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton2ActionPerformed(evt);
			}
		});
		jButton1.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		getContentPane().add(jButton1);
		jButton1.setBounds(185, 410, 110, 25);
		jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
		jButton2.setText("Cancel");
		jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton2.setMaximumSize(new Dimension(89, 30));
		jButton2.setMinimumSize(new Dimension(89, 30));
		jButton2.setPreferredSize(new Dimension(89, 30));
		// The button labelled Cancel runs jButton1ActionPerformed, which still stores spread,
		// size, age and the include flag before closing.
		jButton2.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});
		jButton2.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		getContentPane().add(jButton2);
		jButton2.setBounds(70, 410, 110, 25);
		jPanel1.setLayout(null);
		jPanel1.setBackground(new Color(240, 240, 240));
		jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
		jLabel4.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel4.setText("Include Current Solution");
		jLabel4.setMaximumSize(new Dimension(80, 16));
		jLabel4.setMinimumSize(new Dimension(80, 16));
		jLabel4.setPreferredSize(new Dimension(80, 16));
		jPanel1.add(jLabel4);
		jLabel4.setBounds(10, 110, 150, 20);
		jTextAge.setHorizontalAlignment(SwingConstants.CENTER);
		jTextAge.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		jPanel1.add(jTextAge);
		jTextAge.setBounds(200, 85, 70, 20);
		jLabel6.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel6.setText("Population Size");
		jLabel6.setMaximumSize(new Dimension(80, 16));
		jLabel6.setMinimumSize(new Dimension(80, 16));
		jLabel6.setPreferredSize(new Dimension(80, 16));
		jPanel1.add(jLabel6);
		jLabel6.setBounds(10, 60, 150, 20);
		jTextSize.setHorizontalAlignment(SwingConstants.CENTER);
		jTextSize.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		jPanel1.add(jTextSize);
		jTextSize.setBounds(200, 60, 70, 20);
		jCheckBoxInclude.setBackground(new Color(240, 240, 240));
		jCheckBoxInclude.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		jPanel1.add(jCheckBoxInclude);
		jCheckBoxInclude.setBounds(225, 110, 21, 21);
		jLabel10.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel10.setText("Max Age");
		jLabel10.setMaximumSize(new Dimension(80, 16));
		jLabel10.setMinimumSize(new Dimension(80, 16));
		jLabel10.setPreferredSize(new Dimension(80, 16));
		jPanel1.add(jLabel10);
		jLabel10.setBounds(10, 85, 150, 20);
		jButton3.setText("Go");
		// Go saves the entries, closes, and opens a NewGGALauncher; it is hidden by the
		// constructor.
		jButton3.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton3ActionPerformed(evt);
			}
		});
		jPanel1.add(jButton3);
		jButton3.setBounds(120, 80, 55, 25);
		jLabel11.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel11.setText("Max WS Overflow (% vs ideal)");
		jPanel1.add(jLabel11);
		jLabel11.setBounds(10, 35, 170, 16);
		jTextFitPercentage.setHorizontalAlignment(SwingConstants.CENTER);
		// The constructor replaces this 0 with owner.maxfitpercentage.
		jTextFitPercentage.setText("0");
		jTextFitPercentage.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		jPanel1.add(jTextFitPercentage);
		jTextFitPercentage.setBounds(200, 35, 70, 21);
		jCheckBoxStop.setBackground(new Color(240, 240, 240));
		jCheckBoxStop.setFont(new Font("Dialog", Font.BOLD, 11));
		jCheckBoxStop.setText("Stop when all stations fit into Cycle Time");
		jCheckBoxStop.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		jPanel1.add(jCheckBoxStop);
		jCheckBoxStop.setBounds(10, 5, 250, 24);
		getContentPane().add(jPanel1);
		jPanel1.setBounds(5, 240, 290, 135);
		jPanel2.setLayout(null);
		jPanel2.setBackground(new Color(240, 240, 240));
		jPanel2.setBorder(new BevelBorder(BevelBorder.RAISED));
		jLabel7.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel7.setText("Total Operation Time");
		jLabel7.setMaximumSize(new Dimension(80, 16));
		jLabel7.setMinimumSize(new Dimension(80, 16));
		jLabel7.setPreferredSize(new Dimension(80, 16));
		jPanel2.add(jLabel7);
		jLabel7.setBounds(10, 33, 150, 20);
		// The two totals fields are read-only displays filled by the constructor.
		jTextOPTime.setEditable(false);
		jTextOPTime.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel2.add(jTextOPTime);
		jTextOPTime.setBounds(145, 33, 70, 20);
		jLabel8.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel8.setText("Total WorkStation Time");
		jLabel8.setMaximumSize(new Dimension(80, 16));
		jLabel8.setMinimumSize(new Dimension(80, 16));
		jLabel8.setPreferredSize(new Dimension(80, 16));
		jPanel2.add(jLabel8);
		jLabel8.setBounds(10, 8, 150, 20);
		jTextWSTime.setEditable(false);
		jTextWSTime.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel2.add(jTextWSTime);
		jTextWSTime.setBounds(145, 8, 70, 20);
		getContentPane().add(jPanel2);
		jPanel2.setBounds(5, 150, 290, 60);
		HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
		HelpButton.setToolTipText("Help");
		HelpButton.setBorder(new BevelBorder(BevelBorder.RAISED));
		HelpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				HelpButtonActionPerformed(evt);
			}
		});
		getContentPane().add(HelpButton);
		HelpButton.setBounds(5, 410, 25, 25);
		jCheckBoxRemote.setText("Compute Solution on Server");
		jCheckBoxRemote.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jCheckBoxRemoteActionPerformed(evt);
			}
		});
		jCheckBoxRemote.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		getContentPane().add(jCheckBoxRemote);
		jCheckBoxRemote.setBounds(15, 380, 190, 23);
		jLabel2.setBackground(new Color(0, 0, 204));
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel2.setForeground(Color.white);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Advanced Parameters");
		jLabel2.setMaximumSize(new Dimension(80, 16));
		jLabel2.setMinimumSize(new Dimension(80, 16));
		jLabel2.setPreferredSize(new Dimension(80, 16));
		// Each heading label is added before the green panel that has the same bounds. Swing
		// paints earlier-added children on top, so the white text shows over the panel.
		getContentPane().add(jLabel2);
		jLabel2.setBounds(5, 220, 290, 20);
		jPanel3.setLayout(null);
		jPanel3.setBackground(new Color(0, 153, 51));
		jPanel3.setBorder(new BevelBorder(BevelBorder.RAISED));
		getContentPane().add(jPanel3);
		jPanel3.setBounds(5, 220, 290, 20);
		jLabel21.setBackground(new Color(0, 0, 204));
		jLabel21.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel21.setForeground(Color.white);
		jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel21.setText("Line Properties");
		jLabel21.setMaximumSize(new Dimension(80, 16));
		jLabel21.setMinimumSize(new Dimension(80, 16));
		jLabel21.setPreferredSize(new Dimension(80, 16));
		getContentPane().add(jLabel21);
		jLabel21.setBounds(5, 130, 290, 20);
		jPanel31.setLayout(null);
		jPanel31.setBackground(new Color(0, 153, 51));
		jPanel31.setBorder(new BevelBorder(BevelBorder.RAISED));
		getContentPane().add(jPanel31);
		jPanel31.setBounds(5, 130, 290, 20);
		jPanel21.setLayout(null);
		jPanel21.setBackground(new Color(240, 240, 240));
		jPanel21.setBorder(new BevelBorder(BevelBorder.RAISED));
		jPanel21.setPreferredSize(new Dimension(300, 150));
		jLabel5.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setText("MP / Balance Percentage");
		jLabel5.setMaximumSize(new Dimension(80, 16));
		jLabel5.setMinimumSize(new Dimension(80, 16));
		jLabel5.setPreferredSize(new Dimension(80, 16));
		jPanel21.add(jLabel5);
		jLabel5.setBounds(10, 5, 155, 20);
		jTextFieldGA.setHorizontalAlignment(SwingConstants.CENTER);
		jTextFieldGA.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}

			// Key release rather than key press is used so the field already holds the typed
			// character when the slider is synced.
			public void keyReleased(java.awt.event.KeyEvent evt)
			{
				jTextFieldGAKeyReleased(evt);
			}
		});
		jPanel21.add(jTextFieldGA);
		jTextFieldGA.setBounds(195, 5, 60, 20);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("%");
		jLabel1.setMaximumSize(new Dimension(80, 16));
		jLabel1.setMinimumSize(new Dimension(80, 16));
		jLabel1.setPreferredSize(new Dimension(80, 16));
		jPanel21.add(jLabel1);
		jLabel1.setBounds(260, 5, 20, 20);
		jSliderGA.setBackground(new Color(240, 240, 240));
		// The slider runs from 0 to 300, three steps per percent, so major ticks every 30 mark 10
		// % and minor ticks every 10 mark about 3.3 %.
		jSliderGA.setMajorTickSpacing(30);
		jSliderGA.setMaximum(300);
		jSliderGA.setMinorTickSpacing(10);
		jSliderGA.setPaintTicks(true);
		jSliderGA.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(java.awt.event.KeyEvent evt)
			{
				formKeyPressed(evt);
			}
		});
		// Any change of the slider that the spread text does not already match, such as a track
		// click or an arrow key, rewrites the text from the slider position.
		jSliderGA.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				// When text typed in the field has already moved the slider, this test matches and
				// leaves the typed text alone. For example, "33.3" gives (int)(99.9) = 99, the
				// same as the slider value.
				if(!owner.SmoothCheckValueDoubleBackground(jTextFieldGA.getText()) || (int) (owner.getValueDouble(jTextFieldGA.getText()) * 3) != jSliderGA.getValue())
					jSlider1MouseDragged(null);
			}
		});
		// Dragging always rewrites the text, even where the change listener would have skipped it.
		jSliderGA.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
		{
			public void mouseDragged(java.awt.event.MouseEvent evt)
			{
				jSlider1MouseDragged(evt);
			}
		});
		jPanel21.add(jSliderGA);
		jSliderGA.setBounds(15, 33, 260, 30);
		jLabel9.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel9.setText("100 % (Balance)");
		jLabel9.setMaximumSize(new Dimension(80, 16));
		jLabel9.setMinimumSize(new Dimension(80, 16));
		jLabel9.setPreferredSize(new Dimension(80, 16));
		jPanel21.add(jLabel9);
		jLabel9.setBounds(0, 70, 100, 15);
		jLabel3.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setText("100 % (Max Peak)");
		jLabel3.setMinimumSize(new Dimension(80, 16));
		jLabel3.setPreferredSize(new Dimension(80, 16));
		jPanel21.add(jLabel3);
		jLabel3.setBounds(150, 70, 120, 15);
		getContentPane().add(jPanel21);
		jPanel21.setBounds(5, 25, 290, 95);
		jLabel22.setBackground(new Color(0, 0, 204));
		jLabel22.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel22.setForeground(Color.white);
		jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel22.setText("Optimization Parameters");
		jLabel22.setMaximumSize(new Dimension(80, 16));
		jLabel22.setMinimumSize(new Dimension(80, 16));
		jLabel22.setPreferredSize(new Dimension(80, 16));
		getContentPane().add(jLabel22);
		jLabel22.setBounds(5, 5, 290, 20);
		jPanel32.setLayout(null);
		jPanel32.setBackground(new Color(0, 153, 51));
		jPanel32.setBorder(new BevelBorder(BevelBorder.RAISED));
		getContentPane().add(jPanel32);
		jPanel32.setBounds(5, 5, 290, 20);
	} // end initComponents

	/**
	 * Escape closes without storing any entry, unlike the Cancel button. Enter runs the Optimize
	 * handler only while the Optimize button is enabled.
	 */
	final void formKeyPressed(java.awt.event.KeyEvent evt)
	{
		if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
			closeDialog(null);
		if(evt.getKeyCode() == KeyEvent.VK_ENTER)
			if(jButton1.isEnabled())
				jButton2ActionPerformed(null);
			// end if
	} // end formKeyPressed

	/**
	 * Sets the Optimize button from the chosen mode. Local runs also need launcherruncount to be
	 * 0, and remote runs need CanRunRemotly.
	 */
	private void jCheckBoxRemoteActionPerformed(ActionEvent evt)
	{ //GEN-FIRST:event_jCheckBoxRemoteActionPerformed
		if(!jCheckBoxRemote.isSelected())
		{
			if(owner.superowner.CanRunLocally())
			{
				// A nonzero launcherruncount disables local launching. The explanatory message
				// appears only for user clicks, after construction has finished.
				jButton1.setEnabled(owner.launcherruncount == 0);
				if(initialized && owner.launcherruncount != 0)
					(new jMessageDialog(owner, true, "Could not launch optimization", "Could not optimize", "Stop current optimization first")).show();
			}
			else
				jButton1.setEnabled(false);
		}
		else
			jButton1.setEnabled(owner.superowner.CanRunRemotly());
	} //GEN-LAST:event_jCheckBoxRemoteActionPerformed

	/**
	 * Saves through the Cancel handler, which also closes this dialog, before opening the launcher
	 * window on owner.
	 */
	private void jButton3ActionPerformed(ActionEvent evt)
	{ //GEN-FIRST:event_jButton3ActionPerformed
		jButton1ActionPerformed(null);
		(new NewGGALauncher(owner)).show();
	} //GEN-LAST:event_jButton3ActionPerformed

	private void HelpButtonActionPerformed(ActionEvent evt)
	{ //GEN-FIRST:event_HelpButtonActionPerformed
		owner.ShowHelpPage("Interface\\OptimizeDialog.htm");
	} //GEN-LAST:event_HelpButtonActionPerformed

	/**
	 * Order of checks: time totals, overflow percentage, single-operator limits, spread,
	 * population size, age, graph and table checks, operator counts per station and operation,
	 * links, then launch. Each failure shows an error or just stops, and values stored before that
	 * point stay stored.
	 */
	private void jButton2ActionPerformed(ActionEvent evt)
	{

		// The remote choice is stored before any check, so it persists even when validation fails.
		owner.superowner.remoterun = jCheckBoxRemote.isSelected();

		// Exact comparisons with zero: a tiny nonzero total passes this check.
		if(owner.csvtab.GetTimesTotal() == 0.0)
		{
			(new jErrorDialog(owner, true, "Error", "All operations have a zero average time.")).show();
			return;
		}
		// end if
		if(owner.wortab.GetCycleTimeTotal() == 0)
		{
			(new jErrorDialog(owner, true, "Error", "All workstation have a zero cycle time.")).show();
			return;
		}
		// end if
		if(owner.checkValueDouble(jTextFitPercentage.getText()) == false)
		{
			(new jErrorDialog(owner, true, "Error", "Invalid value for Max WS Overflow (% vs ideal).")).show();
			return;
		}
		// end if
		double tmpdouble = owner.getValueDouble(jTextFitPercentage.getText());
		if(tmpdouble < 0.0)
		{
			(new jErrorDialog(owner, true, "Error", "Invalid value for Max WS Overflow (% vs ideal)[1].")).show();
			return;
		}
		// end if
		owner.stopwhenallfits = (boolean) jCheckBoxStop.isSelected();
		owner.maxfitpercentage = (float) tmpdouble;
		int i;
		// Unless EFl starts with "O", every station and operation must use at most one operator.
		// The empty-bodied loop stops at the first offender, so i equals the count only when all
		// pass.
		if(owner.superowner.EFl.startsWith("O") == false)
		{
			for(i = 0; i < owner.wortab.GetNOFWS() && owner.wortab.GetOpers(i) <= 1; i++)
				;
			if(i != owner.wortab.GetNOFWS())
			{
				(new jErrorDialog(owner, true, "Error", "Sorry, this version of OptiLine does not support multiple operators. Check workstation " + (i + 1) + ".")).show();
				return;
			}
			// end if
			for(i = 0; i < owner.csvtab.GetNOFOP() && owner.csvtab.GetOpers(i) <= 1; i++)
				;
			if(i != owner.csvtab.GetNOFOP())
			{
				(new jErrorDialog(owner, true, "Error", "Sorry, this version of OptiLine does not support multiple operators. Check operation " + owner.csvtab.GetName(i) + ".")).show();
				return;
			}
			// end if
		}
		// end if
		owner.defaultoptiinc = jCheckBoxInclude.getSelectedObjects() != null;
		// If the spread, size or age text fails its check, this method shows no message of its own
		// and ends without launching.
		if(owner.checkValueDouble(jTextFieldGA.getText()))
		{
			owner.gaspreadvalue = owner.getValueDouble(jTextFieldGA.getText());
			if(owner.checkValue(jTextSize.getText()))
			{
				int temp = owner.getValue(jTextSize.getText());
				// Size must lie in 8..128, and at most 32 when the server is selected. For
				// example, 40 passes locally but fails remotely.
				if(temp < 8)
				{
					(new jErrorDialog(owner, true, "Error", "Population size must be greater than 7.")).show();
					return;
				}
				// end if
				if(temp > 128)
				{
					(new jErrorDialog(owner, true, "Error", "Population size must be less or equal to 128.")).show();
					return;
				}
				// end if
				if(jCheckBoxRemote.isSelected() && temp > 32)
				{
					(new jErrorDialog(owner, true, "Error", "Population size on server must be less or equal to 32.")).show();
					return;
				}
				// end if
				owner.superowner.defaultoptisize = owner.getValue(jTextSize.getText());
				if(owner.checkValue(jTextAge.getText()))
				{
					// Age must be at least 2; there is no upper limit here.
					temp = owner.getValue(jTextAge.getText());
					if(temp < 2)
					{
						(new jErrorDialog(owner, true, "Error", "Age must be greater than 1")).show();
						return;
					}
					// end if
					owner.superowner.defaultoptiage = owner.getValue(jTextAge.getText());
					// Launching continues only when all three owner checks return true; this
					// method adds no message when one fails.
					if(owner.precgraph.CheckCycle() && owner.csvtab.CheckMultipleType() && owner.csvtab.CheckNoVariant())
					{
						// Finds the first station with more than MAXOPERATORS operators. For
						// example, a station with 11 stops the loop and is reported with its index
						// plus one.
						for(i = 0; i < owner.wortab.GetNOFWS() && owner.wortab.GetOpers(i) <= MAXOPERATORS; i++)
							;
						if(i != owner.wortab.GetNOFWS())
						{
							(new jErrorDialog(owner, true, "Error", "Too many operators for station " + (i + 1) + ".\n\n- Maximum operators per station => " + MAXOPERATORS)).show();
							return;
						}
						// longest is the largest operator count at any station. With no stations
						// it stays 0, so any operation needing an operator fails the next check.
						int longest = 0;
						for(i = 0; i < owner.wortab.GetNOFWS(); i++)
							if(owner.wortab.GetOpers(i) > longest)
								longest = owner.wortab.GetOpers(i);
						// end if
						for(i = 0; i < owner.csvtab.GetNOFOP() && owner.csvtab.GetOpers(i) <= longest; i++)
							;
						// Every operation must need no more operators than the largest station
						// has. For example, with stations of 1, 3 and 2, an operation needing 4 is
						// rejected.
						if(i == owner.csvtab.GetNOFOP())
						{
							if(owner.CheckLinksOper() == 0)
							{
								// A remote run closes the dialog only when RemoteOptimize reports
								// success. A local run closes right after Optimize returns.
								if(owner.superowner.remoterun)
								{
									if(owner.RemoteOptimize())
										closeDialog(null);
								}
								else
								{
									owner.Optimize();
									closeDialog(null);
								}
								// end if
							}
						}
						else
						{
							(new jErrorDialog(owner, true, "Error", "Operation " + owner.csvtab.GetName(i) + " need too many operators to fit in one station")).show();
							return;
						}
						// end if
					}
					// end if
				}
				// end if
			}
			// end if
		}
		// end if
	} // end jButton2ActionPerformed

	/**
	 * Stores the entries that pass their checks and always closes, even after showing an error.
	 * Unlike the Optimize handler, it applies no upper bound to size and no server limit.
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{ //GEN-FIRST:event_jButton1ActionPerformed
		owner.defaultoptiinc = jCheckBoxInclude.getSelectedObjects() != null;
		if(owner.checkValueDouble(jTextFieldGA.getText()))
			owner.gaspreadvalue = owner.getValueDouble(jTextFieldGA.getText());
		// end if
		if(owner.checkValue(jTextSize.getText()))
		{
			int temp = owner.getValue(jTextSize.getText());
			// The accepted range starts at 8, the same lower bound as the Optimize handler.
			if(temp < 8)
				(new jErrorDialog(owner, true, "Error", "Size must be greater than 8")).show();
			else
				owner.superowner.defaultoptisize = owner.getValue(jTextSize.getText());
			// end if
		}
		// end if
		if(owner.checkValue(jTextAge.getText()))
		{
			int temp = owner.getValue(jTextAge.getText());
			if(temp < 2)
				(new jErrorDialog(owner, true, "Error", "Age must be greater than 1")).show();
			else
				owner.superowner.defaultoptiage = owner.getValue(jTextAge.getText());
			// end if
		}
		// end if
		closeDialog(null);
	} // end jButton1ActionPerformed

	/**
	 * Moves the slider only for parseable text of two or more characters in 0..100. For example,
	 * "50" sets 150, while a single "5" leaves the slider where it is.
	 */
	final void jTextFieldGAKeyReleased(java.awt.event.KeyEvent evt)
	{
		if(owner.SmoothCheckValueDouble(jTextFieldGA.getText()) && jTextFieldGA.getText().length() > 1)
		{
			double curval = owner.getValueDouble(jTextFieldGA.getText());
			if(curval >= 0.0 && curval <= 100.0)
				jSliderGA.setValue((int) (curval * 3));
			// end if
		}
		// end if
	} // end jTextFieldGAKeyReleased

	/**
	 * Converts the slider position back to percent and formats it with the same four-character
	 * rule as the constructor. For example, 100 becomes 33.333… and shows "33.3", 20 shows "6.66",
	 * and 300 shows "100.0".
	 */
	final void jSlider1MouseDragged(java.awt.event.MouseEvent evt)
	{
		double tmpf = jSliderGA.getValue() * 100.0 / 300.0;
		tmpstrbuf.setLength(0);
		tmpstrbuf.append(tmpf + "");
		if(tmpstrbuf.length() > 4 && tmpstrbuf.charAt(3) != '.')
			tmpstrbuf.setLength(4);
		jTextFieldGA.setText(tmpstrbuf.toString());
	} // end jSlider1MouseDragged

	/**
	 * Both the window-close event and the button paths arrive here; dispose releases the dialog's
	 * native resources after hiding it.
	 */
	final void closeDialog(java.awt.event.WindowEvent evt)
	{
		setVisible(false);
		dispose();
	} // end closeDialog

	public static void main(String args[])
	{
		(new OptimizeDialog(new JFrame(), true)).show();
	} // end main

	private JButton HelpButton;
	/**
	 * Labelled Optimize; a click, or Enter while it is enabled, runs jButton2ActionPerformed.
	 */
	private JButton jButton1;
	/**
	 * Labelled Cancel; a click runs jButton1ActionPerformed.
	 */
	private JButton jButton2;
	/**
	 * Labelled Go and hidden by the constructor.
	 */
	private JButton jButton3;
	private JCheckBox jCheckBoxInclude;
	private JCheckBox jCheckBoxRemote;
	private JCheckBox jCheckBoxStop;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel2;
	private JLabel jLabel21;
	private JLabel jLabel22;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JMenuItem jMenuItem1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel21;
	private JPanel jPanel3;
	private JPanel jPanel31;
	private JPanel jPanel32;
	private JPopupMenu jPopupMenu1;
	/**
	 * Holds the spread as percent times 3, in 0..300.
	 */
	private JSlider jSliderGA;
	private JTextField jTextAge;
	private JTextField jTextFitPercentage;
	/**
	 * Holds the spread in percent; the Optimize and Cancel handlers parse it into
	 * owner.gaspreadvalue.
	 */
	private JTextField jTextFieldGA;
	private JTextField jTextOPTime;
	private JTextField jTextSize;
	private JTextField jTextWSTime;

} // end class
