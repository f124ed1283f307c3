/*
 * Shows a dialog comparing line statistics of the project in its parent window with one other open
 * project. The constructor fills the Current column (value fields ending in 1) and the
 * current-name panel directly from owner. SetFields fills the Other column and the other-name
 * panel from whatever MainProjectFrame it is given, and blanks them when that frame is owner
 * itself. The field other holds the project shown in the second column; Next and Previous move it
 * through the non-free projects reported by owner.superowner and repaint the column with
 * SetFields. Both columns format their disbalance figure with Float2Percent, and initComponents
 * must run before any component is written.
 */
package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

/**
 * The layout has two name panels at the top: current in blue, and other in green with the
 * navigation buttons. Below them is an absolutely positioned grid, with labels at x=15, Current
 * values at x=260 and Other values at x=385.
 */
public class LineInfo extends javax.swing.JDialog
{
    /**
     * owner is the parent frame whose project fills the Current column. other is the project shown
     * in the Other column; it starts equal to owner and changes only in the constructor and in the
     * Next and Previous handlers.
     */
    MainProjectFrame  owner, other;

    /** Creates new form LineInfo */
    public LineInfo(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();

        // The cast requires the parent to be a MainProjectFrame; any other Frame throws
        // ClassCastException here.
        owner = (MainProjectFrame)parent;
	other = owner;

	// Places the dialog 100 pixels right of and below the parent's top-left corner, so a parent at
	// (50, 40) gives (150, 140); the parent's size copied by getBounds is then replaced by resize,
	// which keeps that location.
	Rectangle rect = new Rectangle();
	rect = parent.getBounds();
	rect.translate(100,100);
	setBounds(rect);
	// The fixed 500 by 465 size replaces whatever pack() chose in initComponents, which matters
	// because the main grid uses absolute positions.
	resize(500,465);
	

	// other equals owner here, so this call blanks the "Other" column and refreshes the owner's
	// operators, read below. The call that fills it comes after the slot count.
	SetFields(owner);
	// Puts keyboard focus on Close rather than on a navigation button that may be disabled below.
	jButtonClose.requestFocus();

	// count the project slots that are in use
	int proj_open = 0;
	// Scans slots 0 to 7 and counts a slot as open when its isfree flag is false, so isfree must
	// have at least eight entries.
	for (int i = 0; i < 8; i++ )
	    if( owner.superowner.isfree[i] == false ) proj_open++;

	jLabel10.setText(
			 new String ("Opened projects : " + proj_open ) );

	// With two or fewer open projects, the Other column can show at most the single other project,
	// so stepping is switched off; with three or more, Next and Previous stay enabled.
	if( proj_open <= 2 ) { jButtonPrevious.setEnabled(false); jButtonNext.setEnabled(false); };
	// With only one project there is nothing to name in the Other panel, so its name fields are
	// also made non-editable; initComponents has already disabled them.
	if( proj_open <= 1 ) { jShortName.setEditable(false);  jLongName.setEditable(false);         };
	
	// The assignments that follow fill the Current column from owner directly, mirroring what
	// SetFields does for the Other column.
	jNOFOP1.setText ( new String ("" 
			   + owner.csvtab.GetNOFOP() ));

	jNOFWS1.setText ( new String ("" 
			   + owner.wortab.GetNOFWS() ));

	jUNOFOP1.setText ( new String ("" 
				+ owner.wsgraph.RecalOpLeft() ));

	// RecalOpLeft is called again instead of reusing the value shown above, and any count above
	// zero paints the number red. The disabled text color is the one that shows because the field
	// is disabled.
	if( owner.wsgraph.RecalOpLeft() > 0 )
	    jUNOFOP1.setDisabledTextColor(Color.red);
	else
	    jUNOFOP1.setDisabledTextColor(Color.black);

	// The operator total is the sum of GetOpers over workstation indexes 0 to GetNOFWS()-1; with
	// no workstations it stays 0.
	int nofopers = 0;
	for (int i = 0; i < owner.wortab.GetNOFWS(); i++)
	    nofopers += owner.wortab.GetOpers(i);

	jOPERATORS1.setText ( new String ("" 
				+ nofopers  ));


	// strip the path up to the last backslash
	int lastind = owner.shortfilename.lastIndexOf((char)92); 
	// Without a backslash the whole short name is shown; with one, only the part after the last
	// backslash is shown, so C:\work\a.csv becomes a.csv.
	if( lastind != -1 )
	    {
		String shortstr = new String(owner.shortfilename.substring(lastind + 1));
		jShortName1.setText( shortstr );
	    }else
		{
		    jShortName1.setText( owner.shortfilename );
		}
	
	jLongName1.setText( owner.filename );
	jTOTALCT1.setText( "" + owner.wortab.GetCycleTimeTotal() );
	// The int cast drops any fractional part of the time total, so 12.7 is shown as 12.
	jTOTALUSEDCT1.setText( "" + (int)(owner.csvtab.GetTimesTotal()) );
	jTOTALUSEDOPS1.setText( "" + owner.csvtab.GetOperatorsFullCycleTime() );

	// Only when a second project is open does other move off owner. Otherwise it stays equal to
	// owner, and the Other column keeps the blank values from the first SetFields call.
	if( proj_open > 1 )
	    {
		// The search starts from owner, so the first project shown is whichever one
		// GetNextNonFreeProject returns after it.
		other = owner.superowner.GetNextNonFreeProject(other);
		SetFields(other);
	    };

	float disavg;
	// The efficiency value is scaled by 100 before formatting, so 0.8125 becomes 81.25 and appears
	// as "81.25 %".
	disavg = owner.csvtab.CalcLineEfficiency();
	jDISBALANCEAVG1.setText(Float2Percent((float)(disavg*100.0)) + " %");

    };


    /**
     * Formats a non-negative value with two decimals by truncation, not rounding: ipart is the
     * whole part and dpart the first two fraction digits. For example, 81.25 gives ipart 81 and
     * 8125 % 100 = 25, producing "81.25"; 99.999 gives "99.99".
     */
    public static String Float2Percent(float val)
    {
	int ipart = (int)val;
	int dpart = (int)(val*100.0)%100;

	String ret;
	// A single-digit dpart needs a leading zero. For 7.0625, 706 % 100 = 6 must print as "7.06",
	// not "7.6".
	if( dpart < 10 )
	    ret = new String("" + ipart + ".0" + dpart );
	else
	    ret = new String("" + ipart + "." + dpart );

	return ret;
    };

    /**
     * Fills the Other column and the other-name panel from cur, then blanks them all when cur is
     * owner so the current project never appears twice. Every computation, including
     * cur.AskToRefreshOperator(), still runs for owner before the blanking. cur must be non-null,
     * because shortfilename, filename, csvtab, wortab and wsgraph are all read from it.
     */
    public void SetFields(MainProjectFrame cur)
    {
	// The same last-backslash split as in the constructor, applied to the Other project's name.
	int lastind = cur.shortfilename.lastIndexOf((char)92); 
	if( lastind != -1 )
	    {
		String shortstr = new String(cur.shortfilename.substring(lastind + 1));
		jShortName.setText( shortstr );
	    }
	else
	    {
		jShortName.setText( cur.shortfilename );
	    }

	jLongName.setText( cur.filename );
	jNOFOP.setText( new String ("" + cur.csvtab.GetNOFOP()));
	jNOFWS.setText( new String ("" + cur.wortab.GetNOFWS() ));
	jUNOFOP.setText( new String ("" + cur.wsgraph.RecalOpLeft()));


	// Sums the operators over all of cur's workstations, the same way the constructor does for
	// owner.
	int nofopers = 0;
	for (int i = 0; i < cur.wortab.GetNOFWS(); i++)
	    nofopers += cur.wortab.GetOpers(i);

	jOPERATORS.setText ( new String ("" + nofopers ));

	// Red marks a project that still has unassigned operations; black is restored otherwise,
	// because the same field is reused as other changes.
	if( cur.wsgraph.RecalOpLeft() > 0 )
	    {
		jUNOFOP.setDisabledTextColor(Color.red);
	    }
	else
	    jUNOFOP.setDisabledTextColor(Color.black);


	jTOTALCT.setText( "" + cur.wortab.GetCycleTimeTotal() );
	jTOTALUSEDCT.setText( "" + (int)(cur.csvtab.GetTimesTotal()) );
	// Placed just before the operator time is read on the next line, so that read follows the
	// refresh.
	cur.AskToRefreshOperator();
	jTOTALUSEDOPS.setText( "" + cur.csvtab.GetOperatorsFullCycleTime() );

	float disavg;
	disavg = cur.csvtab.CalcLineEfficiency();
	jDISBALANCEAVG.setText( Float2Percent((float)(disavg*100.0)) + " %" );

	// the current project is not shown a second time in the "other" column
	if( cur == owner )
	    {
		jNOFOP.setText("");
		jNOFWS.setText("");
		jOPERATORS.setText("");
		jUNOFOP.setText("");
		jTOTALCT.setText("");
		jTOTALUSEDCT.setText("");
		jTOTALUSEDOPS.setText("");
		jDISBALANCEAVG.setText("");
		jShortName.setText("");
		jLongName.setText("");
	    };
    };

    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // Every value field created here is disabled and shows black disabled text, so it reads as
        // plain output. Each starts with placeholder text that the constructor and SetFields
        // overwrite. Rows sit about 20 pixels apart from y=40, with a wider gap before the
        // cycle-time and disbalance rows.
        jPanelCenter = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jNOFOP = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jUNOFOP = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jNOFWS = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jOPERATORS = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTOTALCT = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTOTALUSEDCT = new javax.swing.JTextField();
        jNOFOP1 = new javax.swing.JTextField();
        jUNOFOP1 = new javax.swing.JTextField();
        jOPERATORS1 = new javax.swing.JTextField();
        jNOFWS1 = new javax.swing.JTextField();
        jTOTALCT1 = new javax.swing.JTextField();
        jTOTALUSEDCT1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTOTALUSEDOPS1 = new javax.swing.JTextField();
        jTOTALUSEDOPS = new javax.swing.JTextField();
        jButtonClose = new javax.swing.JButton();
        jDISBALANCEAVG1 = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel131 = new javax.swing.JLabel();
        jDISBALANCEAVG = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        HelpButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jShortName = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLongName = new javax.swing.JTextField();
        jButtonNext = new javax.swing.JButton();
        jButtonPrevious = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel81 = new javax.swing.JLabel();
        jShortName1 = new javax.swing.JTextField();
        jLabel91 = new javax.swing.JLabel();
        jLongName1 = new javax.swing.JTextField();

        setTitle("Information");
        setResizable(false);
        // Closing from the title bar goes through closeDialog, the same path as the Close button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // With no layout manager, every child needs setBounds after being added, or it keeps a
        // zero size and stays invisible.
        jPanelCenter.setLayout(null);

        jPanelCenter.setBorder(new javax.swing.border.EtchedBorder());
        jLabel1.setText("Number of operations");
        jPanelCenter.add(jLabel1);
        jLabel1.setBounds(15, 45, 230, 15);

        jNOFOP.setFont(new java.awt.Font("Dialog", 1, 12));
        jNOFOP.setHorizontalAlignment(SwingConstants.CENTER);
        jNOFOP.setText("jTextField1");
        // Black disabled text keeps the values readable instead of greyed out; the constructor and
        // SetFields later switch the unassigned-operation fields between red and black.
        jNOFOP.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jNOFOP.setEnabled(false);
        jPanelCenter.add(jNOFOP);
        jNOFOP.setBounds(385, 40, 90, 22);

        jLabel2.setText("Number of non assigned operations");
        jPanelCenter.add(jLabel2);
        jLabel2.setBounds(15, 65, 230, 15);

        jUNOFOP.setFont(new java.awt.Font("Dialog", 1, 12));
        jUNOFOP.setHorizontalAlignment(SwingConstants.CENTER);
        jUNOFOP.setText("jTextField2");
        jUNOFOP.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jUNOFOP.setEnabled(false);
        jPanelCenter.add(jUNOFOP);
        jUNOFOP.setBounds(385, 60, 90, 22);

        jLabel4.setText("Number of workstations");
        jPanelCenter.add(jLabel4);
        jLabel4.setBounds(15, 85, 220, 15);

        jNOFWS.setFont(new java.awt.Font("Dialog", 1, 12));
        jNOFWS.setHorizontalAlignment(SwingConstants.CENTER);
        jNOFWS.setText("jTextField3");
        jNOFWS.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jNOFWS.setEnabled(false);
        jPanelCenter.add(jNOFWS);
        jNOFWS.setBounds(385, 80, 90, 22);

        jLabel5.setText("Number of Operators");
        jPanelCenter.add(jLabel5);
        jLabel5.setBounds(15, 105, 220, 15);

        jOPERATORS.setFont(new java.awt.Font("Dialog", 1, 12));
        jOPERATORS.setHorizontalAlignment(SwingConstants.CENTER);
        jOPERATORS.setText("jTextField4");
        jOPERATORS.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jOPERATORS.setEnabled(false);
        jPanelCenter.add(jOPERATORS);
        jOPERATORS.setBounds(385, 100, 90, 22);

        jLabel6.setText("Total Cycle Time");
        jPanelCenter.add(jLabel6);
        jLabel6.setBounds(15, 130, 220, 15);

        jTOTALCT.setFont(new java.awt.Font("Dialog", 1, 12));
        jTOTALCT.setHorizontalAlignment(SwingConstants.CENTER);
        jTOTALCT.setText("jTextField5");
        jTOTALCT.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTOTALCT.setEnabled(false);
        jPanelCenter.add(jTOTALCT);
        jTOTALCT.setBounds(385, 130, 90, 22);

        jLabel7.setText("Total Operation Time (average)");
        jPanelCenter.add(jLabel7);
        jLabel7.setBounds(15, 150, 230, 15);

        jTOTALUSEDCT.setFont(new java.awt.Font("Dialog", 1, 12));
        jTOTALUSEDCT.setHorizontalAlignment(SwingConstants.CENTER);
        jTOTALUSEDCT.setText("jTextField6");
        jTOTALUSEDCT.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTOTALUSEDCT.setEnabled(false);
        jPanelCenter.add(jTOTALUSEDCT);
        jTOTALUSEDCT.setBounds(385, 150, 90, 22);

        // The fields ending in 1 form the Current column at x=260, beside the Other column at
        // x=385 built above.
        jNOFOP1.setFont(new java.awt.Font("Dialog", 1, 12));
        jNOFOP1.setHorizontalAlignment(SwingConstants.CENTER);
        jNOFOP1.setText("jTextField1");
        jNOFOP1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jNOFOP1.setName("jCURNOFOP");
        jNOFOP1.setEnabled(false);
        jNOFOP1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jNOFOP1ActionPerformed(evt);
            }
        });

        jPanelCenter.add(jNOFOP1);
        jNOFOP1.setBounds(260, 40, 90, 22);

        jUNOFOP1.setFont(new java.awt.Font("Dialog", 1, 12));
        jUNOFOP1.setHorizontalAlignment(SwingConstants.CENTER);
        jUNOFOP1.setText("jTextField2");
        jUNOFOP1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jUNOFOP1.setEnabled(false);
        jPanelCenter.add(jUNOFOP1);
        jUNOFOP1.setBounds(260, 60, 90, 22);

        jOPERATORS1.setFont(new java.awt.Font("Dialog", 1, 12));
        jOPERATORS1.setHorizontalAlignment(SwingConstants.CENTER);
        jOPERATORS1.setText("jTextField4");
        jOPERATORS1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jOPERATORS1.setEnabled(false);
        jPanelCenter.add(jOPERATORS1);
        jOPERATORS1.setBounds(260, 100, 90, 22);

        jNOFWS1.setFont(new java.awt.Font("Dialog", 1, 12));
        jNOFWS1.setHorizontalAlignment(SwingConstants.CENTER);
        jNOFWS1.setText("jTextField3");
        jNOFWS1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jNOFWS1.setEnabled(false);
        jPanelCenter.add(jNOFWS1);
        jNOFWS1.setBounds(260, 80, 90, 22);

        jTOTALCT1.setFont(new java.awt.Font("Dialog", 1, 12));
        jTOTALCT1.setHorizontalAlignment(SwingConstants.CENTER);
        jTOTALCT1.setText("jTextField5");
        jTOTALCT1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTOTALCT1.setEnabled(false);
        jPanelCenter.add(jTOTALCT1);
        jTOTALCT1.setBounds(260, 130, 90, 22);

        jTOTALUSEDCT1.setFont(new java.awt.Font("Dialog", 1, 12));
        jTOTALUSEDCT1.setHorizontalAlignment(SwingConstants.CENTER);
        jTOTALUSEDCT1.setText("jTextField6");
        jTOTALUSEDCT1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTOTALUSEDCT1.setEnabled(false);
        jPanelCenter.add(jTOTALUSEDCT1);
        jTOTALUSEDCT1.setBounds(260, 150, 90, 22);

        jLabel3.setText("Total Operator Time");
        jPanelCenter.add(jLabel3);
        jLabel3.setBounds(15, 170, 230, 15);

        jTOTALUSEDOPS1.setFont(new java.awt.Font("Dialog", 1, 12));
        jTOTALUSEDOPS1.setHorizontalAlignment(SwingConstants.CENTER);
        jTOTALUSEDOPS1.setText("jTextField1");
        jTOTALUSEDOPS1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTOTALUSEDOPS1.setEnabled(false);
        jPanelCenter.add(jTOTALUSEDOPS1);
        jTOTALUSEDOPS1.setBounds(260, 170, 90, 22);

        jTOTALUSEDOPS.setFont(new java.awt.Font("Dialog", 1, 12));
        jTOTALUSEDOPS.setHorizontalAlignment(SwingConstants.CENTER);
        jTOTALUSEDOPS.setText("jTextField1");
        jTOTALUSEDOPS.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jTOTALUSEDOPS.setEnabled(false);
        jPanelCenter.add(jTOTALUSEDOPS);
        jTOTALUSEDOPS.setBounds(385, 170, 90, 22);

        // The leading slash makes the icon lookup start at the classpath root, in the Gifs folder.
        jButtonClose.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        jButtonClose.setText("Close");
        jButtonClose.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonClose.setMaximumSize(new java.awt.Dimension(89, 30));
        jButtonClose.setMinimumSize(new java.awt.Dimension(89, 30));
        jButtonClose.setPreferredSize(new java.awt.Dimension(89, 30));
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanelCenter.add(jButtonClose);
        jButtonClose.setBounds(190, 240, 115, 30);

        jDISBALANCEAVG1.setFont(new java.awt.Font("Dialog", 1, 12));
        jDISBALANCEAVG1.setHorizontalAlignment(SwingConstants.CENTER);
        jDISBALANCEAVG1.setText("jTextField1");
        jDISBALANCEAVG1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jDISBALANCEAVG1.setEnabled(false);
        jPanelCenter.add(jDISBALANCEAVG1);
        jDISBALANCEAVG1.setBounds(260, 200, 90, 22);

        jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 102, 153), 2));
        jLabel11.setForeground(new java.awt.Color(0, 102, 153));
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText("Current");
        jPanel2.add(jLabel11);

        // jPanel2 is added after the Current fields it frames, and Swing paints lower-indexed
        // children on top, so this bordered box stays behind those fields; its label sits at the
        // top through the panel's default flow layout.
        jPanelCenter.add(jPanel2);
        jPanel2.setBounds(250, 10, 110, 220);

        jLabel131.setText("Disbalance (average)");
        jPanelCenter.add(jLabel131);
        jLabel131.setBounds(15, 200, 230, 15);

        jDISBALANCEAVG.setFont(new java.awt.Font("Dialog", 1, 12));
        jDISBALANCEAVG.setHorizontalAlignment(SwingConstants.CENTER);
        jDISBALANCEAVG.setText("jTextField1");
        jDISBALANCEAVG.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jDISBALANCEAVG.setEnabled(false);
        jPanelCenter.add(jDISBALANCEAVG);
        jDISBALANCEAVG.setBounds(385, 200, 90, 22);

        jPanel5.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 153, 0), 2));
        jLabel12.setForeground(new java.awt.Color(0, 153, 0));
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("Other");
        jLabel12.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        jPanel5.add(jLabel12);

        // The Other frame is added after all the Other fields, including jDISBALANCEAVG, so it too
        // is painted behind them.
        jPanelCenter.add(jPanel5);
        jPanel5.setBounds(375, 10, 110, 220);

        HelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/question.gif")));
        HelpButton.setToolTipText("Help");
        HelpButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        HelpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HelpButtonActionPerformed(evt);
            }
        });

        jPanelCenter.add(HelpButton);
        HelpButton.setBounds(10, 240, 30, 30);

        // JDialog's content pane uses BorderLayout, so the value grid takes the center and the
        // name panels are placed north.
        getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

        // jPanel1 stacks the current-name panel in its center and the other-name panel to the
        // south.
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBackground(new java.awt.Color(0, 153, 51));
        // The other-name panel also holds Previous, Next and the open-project count, all at
        // absolute positions.
        jPanel3.setLayout(null);

        jPanel3.setBackground(new java.awt.Color(51, 153, 0));
        jPanel3.setBorder(new javax.swing.border.EtchedBorder());
        jPanel3.setMinimumSize(new java.awt.Dimension(10, 110));
        jPanel3.setPreferredSize(new java.awt.Dimension(87, 95));
        jLabel8.setForeground(new java.awt.Color(255, 255, 255));
        jLabel8.setText("Other Project Name");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(20, 10, 130, 15);

        jShortName.setFont(new java.awt.Font("Dialog", 1, 12));
        jShortName.setHorizontalAlignment(SwingConstants.CENTER);
        jShortName.setText("jTextField7");
        jShortName.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 102, 0), 2));
        jShortName.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jShortName.setEnabled(false);
        jPanel3.add(jShortName);
        jShortName.setBounds(155, 10, 330, 20);

        jLabel9.setForeground(new java.awt.Color(255, 255, 255));
        jLabel9.setText("Project Path");
        jPanel3.add(jLabel9);
        jLabel9.setBounds(20, 35, 90, 15);

        jLongName.setText("jTextField8");
        jLongName.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 102, 51), 2));
        jLongName.setCaretColor(new java.awt.Color(51, 51, 51));
        jLongName.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jLongName.setEnabled(false);
        jPanel3.add(jLongName);
        jLongName.setBounds(110, 35, 375, 19);

        jButtonNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/right.gif")));
        jButtonNext.setText("Next");
        jButtonNext.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonNext.setMaximumSize(new java.awt.Dimension(120, 33));
        jButtonNext.setMinimumSize(new java.awt.Dimension(120, 33));
        jButtonNext.setPreferredSize(new java.awt.Dimension(120, 33));
        jButtonNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonNext);
        jButtonNext.setBounds(360, 62, 120, 25);

        jButtonPrevious.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/left.gif")));
        jButtonPrevious.setText("Previous");
        jButtonPrevious.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButtonPrevious.setMaximumSize(new java.awt.Dimension(120, 33));
        jButtonPrevious.setMinimumSize(new java.awt.Dimension(120, 33));
        jButtonPrevious.setName("Cancel");
        jButtonPrevious.setPreferredSize(new java.awt.Dimension(120, 33));
        jButtonPrevious.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPreviousActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonPrevious);
        jButtonPrevious.setBounds(235, 62, 120, 25);

        jLabel10.setForeground(new java.awt.Color(255, 255, 255));
        // Placeholder text that the constructor replaces with the open-project count.
        jLabel10.setText("jLabel10");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(20, 70, 215, 15);

        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel4.setLayout(null);

        jPanel4.setBackground(new java.awt.Color(0, 102, 153));
        jPanel4.setBorder(new javax.swing.border.EtchedBorder());
        jPanel4.setMinimumSize(new java.awt.Dimension(10, 80));
        jPanel4.setPreferredSize(new java.awt.Dimension(10, 63));
        jLabel81.setForeground(new java.awt.Color(255, 255, 255));
        jLabel81.setText("Current Project Name");
        jPanel4.add(jLabel81);
        jLabel81.setBounds(15, 10, 130, 15);

        jShortName1.setFont(new java.awt.Font("Dialog", 1, 12));
        jShortName1.setHorizontalAlignment(SwingConstants.CENTER);
        jShortName1.setText("jTextField7");
        jShortName1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 102, 255), 2));
        jShortName1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jShortName1.setEnabled(false);
        jPanel4.add(jShortName1);
        jShortName1.setBounds(155, 10, 330, 20);

        jLabel91.setForeground(new java.awt.Color(255, 255, 255));
        jLabel91.setText("Project Path");
        jPanel4.add(jLabel91);
        jLabel91.setBounds(15, 35, 90, 15);

        jLongName1.setText("jTextField8");
        jLongName1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(51, 102, 255), 2));
        jLongName1.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        jLongName1.setEnabled(false);
        jPanel4.add(jLongName1);
        jLongName1.setBounds(110, 35, 375, 19);

        jPanel1.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        // pack sizes the dialog from preferred sizes, but the constructor's resize call replaces
        // that size afterwards.
        pack();
    }

    private void HelpButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
	    // The Java literal holds a single backslash between folder and file name; the relative
	    // path is passed unchanged to owner.ShowHelpPage.
	    owner.ShowHelpPage("Interface\\LineInformationDialog.htm");
    }

    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
	// There is no window event here, so null is passed; closeDialog does not read its argument.
	closeDialog(null);
    }

    private void jButtonPreviousActionPerformed(java.awt.event.ActionEvent evt)
    {
	// Steps other backward through the open projects. If that lands on owner, SetFields blanks the
	// Other column until the next step.
	other = owner.superowner.GetPreviousNonFreeProject(other);
	SetFields(other);
    }

    private void jNOFOP1ActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    private void jButtonNextActionPerformed(java.awt.event.ActionEvent evt)
    {
	// Steps other forward through the open projects. Landing on owner blanks the Other column, as
	// with Previous.
	other = owner.superowner.GetNextNonFreeProject(other);
	SetFields(other);
    }

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt)
    {
        // The dialog is hidden first and then disposed, which releases its native window
        // resources; for a modal dialog, the blocking show call in the caller returns once it is
        // hidden.
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        new LineInfo(new javax.swing.JFrame(), true).show();
    }
    
    /**
     * These are the components built by initComponents. The unsuffixed value and name fields
     * belong to the Other side, and the ones ending in 1 to the Current side.
     */
    private javax.swing.JButton HelpButton;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JButton jButtonNext;
    private javax.swing.JButton jButtonPrevious;
    private javax.swing.JTextField jDISBALANCEAVG;
    private javax.swing.JTextField jDISBALANCEAVG1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel131;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel81;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabel91;
    private javax.swing.JTextField jLongName;
    private javax.swing.JTextField jLongName1;
    private javax.swing.JTextField jNOFOP;
    private javax.swing.JTextField jNOFOP1;
    private javax.swing.JTextField jNOFWS;
    private javax.swing.JTextField jNOFWS1;
    private javax.swing.JTextField jOPERATORS;
    private javax.swing.JTextField jOPERATORS1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JTextField jShortName;
    private javax.swing.JTextField jShortName1;
    private javax.swing.JTextField jTOTALCT;
    private javax.swing.JTextField jTOTALCT1;
    private javax.swing.JTextField jTOTALUSEDCT;
    private javax.swing.JTextField jTOTALUSEDCT1;
    private javax.swing.JTextField jTOTALUSEDOPS;
    private javax.swing.JTextField jTOTALUSEDOPS1;
    private javax.swing.JTextField jUNOFOP;
    private javax.swing.JTextField jUNOFOP1;
    
}
