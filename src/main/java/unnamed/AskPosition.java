/*
 * Modal Swing dialog that edits a position setting on two levels: three workstation-level
 * attributes picked in combo boxes, and an operator-level string in which positions are separated
 * by ';' and each position holds one '+'-separated entry per operator. The constructor takes the
 * text after the last '!' as the operator-level string, seeds the combos from the owner's csvtab,
 * and builds a table model with one row per operator and one column per position. The text field
 * and the table are kept in step: UpdateTableFromString parses the text into the model, and the
 * add and delete buttons edit the text and then reparse it. SetOkButton enables Apply only when
 * something differs from the opening values. Closing sets RetValue to 1 through ApplyChanges or to
 * 0 otherwise, and getNewTextFull joins the combo part and the text again.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

public  class AskPosition  extends JDialog {

	/**
	 * Guard for SetOkButton. It stays false until the constructor has built the panel, the table
	 * and the text, because combo item listeners and UpdateTableFromString call SetOkButton before
	 * that point.
	 */
	public boolean initdone = false;
	/**
	 * Table data: one row per operator. Column 0 holds the "Operator n" label and each later
	 * column holds one position's entry, which is "*" when unset.
	 */
	public Object[] [ ]myobj;
	/**
	 * Header names used only for the first two-column model; UpdateTableFromString later sets the
	 * width through the model's nofcols.
	 */
	public String columnNames[];
	public PositionTableModel mymodel;
	/**
	 * Number of '+'-separated entries each position must contain; it does not change while the
	 * dialog is open.
	 */
	public int nofoperators;
	public MainProjectFrame owner;
	/**
	 * Read by the caller after the modal dialog returns: 1 after ApplyChanges, 0 after Cancel,
	 * Escape or closing the window.
	 */
	public int RetValue 			= 0;
	/**
	 * Operator-level text as given at open time; SetOkButton compares the field against it.
	 */
	public String incomingstring;
	public String leftincomingstring;
	/**
	 * Combo indices chosen at open time, so SetOkButton can detect a combo change while the text
	 * is unchanged.
	 */
	public int orgcb1,orgcb2,orgcb3;
	public PositionPanel myPositionPanel;
	private JButton HelpButton;
	private JButton cancelButton;
	private JButton jButtonAddOneOperation;
	private JButton jButtonApply;
	private JButton jButtonDelOneOperation;
	private JComboBox jComboBox1;
	private JComboBox jComboBox2;
	private JComboBox jComboBox3;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel11;
	private JPanel jPanel12;
	private JPanel jPanel13;
	private JPanel jPanel14;
	private JPanel jPanel15;
	private JPanel jPanel16;
	private JPanel jPanel17;
	private JPanel jPanel18;
	private JPanel jPanel19;
	private JPanel jPanel2;
	private JPanel jPanel20;
	private JPanel jPanel21;
	private JPanel jPanel22;
	private JPanel jPanel23;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JScrollPane jScrollPane1;
	private JTable jTablePosition;
	private JTextField jTextField1;
	private JButton okButton;

	public AskPosition(Frame parent, boolean modal, int thenofoperators, String fullinstring, boolean isws) {
		super(parent, modal);
		initComponents();
		
		// All three start at Any (index 0) and change only when the owner supplies a matching
		// attribute value.
		orgcb1=orgcb2=orgcb3=0;
		// Index 0, "Any", is written back as "*" by getNewTextFull.
		jComboBox2.addItem("Any");
		jComboBox2.addItem("Low");
		jComboBox2.addItem("Medium");
		jComboBox2.addItem("High");
		
		jComboBox1.addItem("Any");
		jComboBox1.addItem("Left");
		jComboBox1.addItem("Center");
		jComboBox1.addItem("Right");
		jComboBox1.addItem("Back");
		jComboBox1.addItem("Front");
		
		jComboBox3.addItem("Any");
		jComboBox3.addItem("Yes");
		jComboBox3.addItem("No");

		jComboBox1.setSelectedIndex(0);
		jComboBox2.setSelectedIndex(0);
		jComboBox3.setSelectedIndex(0);
		
		// the operator level part follows the last '!'
		int rightindex=fullinstring.lastIndexOf('!');
		// Without a '!', the operator level defaults to a single "*" instead of reusing the whole
		// string. For example, "Left;*;Yes;!a+b" yields "a+b".
		if (rightindex==-1) incomingstring=new String("*");
			else   incomingstring=new String(fullinstring.substring(rightindex+1));
		resize(610,300);
		
		myPositionPanel= new PositionPanel(this);
		myPositionPanel.setPreferredSize(new Dimension(52,24));
		// Added after the three combos, so it ends up last in jPanel6's default flow layout;
		// SetOkButton repaints it on every change.
		jPanel6.add(myPositionPanel);

		
		nofoperators=thenofoperators;
		// Only a MainProjectFrame parent supplies owner and stored attributes. With any other
		// parent, owner stays null, the combos stay at Any and Help does nothing.
		if (parent!=null && parent instanceof MainProjectFrame ) {
			owner=(MainProjectFrame)parent;
						
			// Placed 40 px right of and below the parent's corner at the parent's size. The size
			// is then reset to 580x310, and centerScreen at the end of the constructor moves the
			// dialog again.
			Rectangle rect = new Rectangle ();
			rect = parent.getBounds();
			rect.translate(40,40);
			setBounds(rect);
			resize(580,310);

			// Attribute indices 0, 1 and 2 feed combos 1, 2 and 3. The returned text must equal an
			// item label exactly (case-sensitive); a value that matches no item leaves the combo
			// at Any and its orgcb at 0.
			String combostr=owner.csvtab.GetOpPositionAttribute(fullinstring,0);
			for(int i=0;i<jComboBox1.getItemCount();i++) if (combostr.compareTo(jComboBox1.getItemAt(i).toString())==0) { jComboBox1.setSelectedIndex(i); orgcb1=i; break;}

			combostr=owner.csvtab.GetOpPositionAttribute(fullinstring,1);
			for(int i=0;i<jComboBox2.getItemCount();i++) if (combostr.compareTo(jComboBox2.getItemAt(i).toString())==0) { jComboBox2.setSelectedIndex(i); orgcb2=i; break;}
			combostr=owner.csvtab.GetOpPositionAttribute(fullinstring,2);
			for(int i=0;i<jComboBox3.getItemCount();i++) if (combostr.compareTo(jComboBox3.getItemAt(i).toString())==0) { jComboBox3.setSelectedIndex(i); orgcb3=i; break;}
		}
		jTextField1.requestFocus();
		
		columnNames = new String[2];
		columnNames[0]="Operator";
		columnNames[1]="Position";
		// Start table with every operator at "*". UpdateTableFromString replaces it right away and
		// sizes the columns to the parsed positions.
		myobj=new Object[nofoperators][];
		for(int i=0;i<nofoperators;i++) {
			myobj[i]=new Object[2];
			myobj[i][0]=new String("Operator "+(i+1));
			myobj[i][1]=new String("*");
		}
		mymodel= new PositionTableModel(myobj,columnNames,myobj.length, this);
		// This new JTable replaces the placeholder table from initComponents in the scroll pane.
		jTablePosition = new JTable(mymodel);
		jTablePosition.setBackground(Color.white);
		jScrollPane1.setViewportView(jTablePosition);
       
		// correct=true: on open, a position with the wrong operator count is fitted silently
		// instead of raising the error dialog. Extra entries are dropped and missing ones stay
		// "*".
		UpdateTableFromString(incomingstring,true);
		mymodel.fireTableDataChanged();
		// The field shows the string the model rebuilds from the parsed table, not the raw
		// incoming text.
		SetTextField(mymodel.CreateStringFromTable());
		// initdone is set only now, so this SetOkButton call is the first one that takes effect
		// and sets OK's state against incomingstring and the orgcb values.
		initdone=true;
		SetOkButton();
		
		// For isws, the add/delete column is hidden, and positions can then only be changed by
		// typing.
		if (isws) jPanel3.setVisible(false);
		// Overrides the parent-relative placement made above. For example, a 1920x1080 screen and
		// a 580x310 dialog give the location (670, 385).
		centerScreen();
	}

	public void centerScreen()	{
		Dimension dim=getToolkit().getScreenSize();
		Rectangle abounds=getBounds();
		setLocation((dim.width-abounds.width)/2, (dim.height-abounds.height)/2);
	}

	/**
	 * Locks all operator-level editing (text, Update Table, add, delete, table) and greys the
	 * table. The combos and Apply/Cancel stay active, and Enter no longer applies because Update
	 * Table is disabled.
	 */
	public void DisableOperatorPositions()	{
		jTextField1.setEnabled(false);
		jButtonApply.setEnabled(false);
		jButtonAddOneOperation.setEnabled(false);
		jButtonDelOneOperation.setEnabled(false);
		jTablePosition.setEnabled(false);
		jTablePosition.setBackground(Color.lightGray);
	}



	/**
	 * Shared key-release handler for every control. Enter closes through ApplyChanges (RetValue
	 * 1), but only while Update Table is enabled, and it does not reparse the text first. Escape
	 * always closes with RetValue 0.
	 */
	public void GlobalKeyReleased(KeyEvent evt)
	{
		if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
			if (jButtonApply.isEnabled()) ApplyChanges();
		}
		if (evt.getKeyCode()==KeyEvent.VK_ESCAPE)
				CloseDialog();
	}

	/**
	 * OK is enabled when the text differs from incomingstring, or when the text is the same but
	 * any combo differs from its opening index. For example, incoming "a+b", text "a+b" and
	 * unchanged combos leave OK disabled.
	 */
	public void SetOkButton() {
		// Needed during construction: the combos fire item events while items are added and
		// selected, before myPositionPanel and incomingstring exist.
		if (!initdone) return;
		myPositionPanel.repaint();
		if (getNewText().compareTo(incomingstring)==0) {
			boolean value=false;
			if (orgcb1!=jComboBox1.getSelectedIndex()) value=true;
			if (orgcb2!=jComboBox2.getSelectedIndex()) value=true;
			if (orgcb3!=jComboBox3.getSelectedIndex()) value=true;
			okButton.setEnabled(value);
		}
		else okButton.setEnabled(true);
	}


	/**
	 * Operator-level text only, without the combo part.
	 */
	public String getNewText() {
		return jTextField1.getText();
	}

	/**
	 * Joins the three combo values and the field as "pos;elev;tilt;!text", with Any written as
	 * "*". For example, Left, Any, Yes and "a+b" give "Left;*;Yes;!a+b".
	 */
	public String getNewTextFull() {
		StringBuffer firstpart=new StringBuffer();
		if (jComboBox1.getSelectedIndex()==0) firstpart.append("*;");
		else firstpart.append(jComboBox1.getSelectedItem()+";");
		
		if (jComboBox2.getSelectedIndex()==0) firstpart.append("*;");
		else firstpart.append(jComboBox2.getSelectedItem()+";");
		
		if (jComboBox3.getSelectedIndex()==0) firstpart.append("*;");
		else firstpart.append(jComboBox3.getSelectedItem()+";");

		return firstpart.toString()+"!"+jTextField1.getText();
	}


	



// Positions are separated by ';', the operators within one position by '+'.
public void UpdateTableFromString(String mystring,boolean correct) {

		// First pass counts positions: one per ';', plus one for a final segment without ';', and
		// one for empty input. For example, "a+b;c+d" gives 2, "a+b;c+d;" gives 2 and "" gives 1.
		int nofpositions=0;	
		StringBuffer curstring=new StringBuffer();
		int curpos=0;
		int nofopersinstring=0;
		for(int i=0;i<mystring.length();i++) {
			if (mystring.charAt(i)==';') nofpositions++;
		}
		if (mystring.length()>0) {
			if (mystring.charAt(mystring.length()-1)!=';') nofpositions++;
		} else {
			nofpositions++;
		}
		
		for(int i=0;i<nofpositions;i++) {
			curstring.setLength(0);
			while( (curpos<mystring.length()) && (mystring.charAt(curpos)!=';') ) {curstring.append(mystring.charAt(curpos));curpos++;}
			if (i==0) {
				for(int j=0;j<mystring.length();j++) {if (mystring.charAt(j)==';') break;if (mystring.charAt(j)=='+') nofopersinstring++;} nofopersinstring++;
			}		
			if (curpos<mystring.length()) if (mystring.charAt(curpos)==';') curpos++;
		}


		// The new array replaces myobj at once, but the model receives it only at the end. Every
		// cell starts as "*", so any entry the text does not fill stays "*".
		myobj=new Object[nofoperators][];
			for(int i=0;i<nofoperators;i++) {
				myobj[i]=new Object[nofpositions+1];
				myobj[i][0]=new String("Operator "+(i+1));
				for(int j=0;j<nofpositions;j++) {
					myobj[i][j+1]=new String("*");
				}
			}
		
		
		curpos=0;
		// Second pass: each segment's entry count is its '+' count plus one, so "a+b" has 2
		// entries and an empty segment has 1.
		for(int i=0;i<nofpositions;i++) {
			curstring.setLength(0);
			while( (curpos<mystring.length()) && (mystring.charAt(curpos)!=';') ) {curstring.append(mystring.charAt(curpos));curpos++;}
			if (curpos<mystring.length()) if (mystring.charAt(curpos)==';') curpos++;
		
						nofopersinstring=0;
			for(int j=0;j<curstring.length();j++) {
				if (curstring.charAt(j)=='+') nofopersinstring++;
			} nofopersinstring++;
			
			// With correct false (Update Table, add, delete), a mismatch shows the error dialog
			// and returns before the model is updated, so the table keeps its previous content.
			if (nofopersinstring!=nofoperators) {
				if (!correct) {
					new jErrorDialog(owner,true,"Bad format","Your position string contains "+nofopersinstring+ " operator(s) and your operation(s) "+nofoperators+" operators.").show();
					return;
				} else
					nofopersinstring=Math.min(nofoperators,nofopersinstring);
			}

	
		StringBuffer tmp=new StringBuffer();
		nofopersinstring = 0;
		// Each '+' closes one operator's entry, and the loop stops after nofoperators entries, so
		// the remaining ones are dropped. With 2 operators, "a+b+c" fills "a" and "b" and drops
		// "c", while "a" fills "a" and leaves the second entry at "*".
		for(int j=0;j<curstring.length();j++) {
				if (curstring.charAt(j) 		== '+') {
							myobj[nofopersinstring][i+1]=new String(tmp.toString());
							tmp.setLength(0);
							nofopersinstring++;
							if (nofopersinstring>=nofoperators) break;
				} else		tmp.append(curstring.charAt(j) );
		} if (nofopersinstring<nofoperators) myobj[nofopersinstring][i+1]=new String(tmp.toString());	

		}
		
		
		// The column count and the data go to the model together. The structure event makes the
		// JTable recreate its columns for the new width before the data event repaints the cells.
		mymodel.nofcols=nofpositions;
		mymodel.data=myobj;
		mymodel.fireTableStructureChanged();
		mymodel.fireTableDataChanged();
		SetOkButton();
		// Delete needs at least two positions, so the last remaining position cannot be removed.
		if (nofpositions>1) jButtonDelOneOperation.setEnabled(true); else jButtonDelOneOperation.setEnabled(false);
	
}

	



	/**
	 * Writes the field without reparsing it; UpdateTableFromString must run if the table has to
	 * follow.
	 */
	public void SetTextField(String mystring) {
		jTextField1.setText(mystring);
	}

	/**
	 * Builds the layout. The workstation-level header and combo row go north; the operator-level
	 * header, text row, add/delete column and table fill the center; the Help/Cancel/Apply bar
	 * goes south. Each control gets an adapter that routes key releases to GlobalKeyReleased.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTablePosition = new JTable();
        jPanel3 = new JPanel();
        jButtonAddOneOperation = new JButton();
        jButtonDelOneOperation = new JButton();
        jPanel9 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jButtonApply = new JButton();
        jPanel10 = new JPanel();
        jLabel6 = new JLabel();
        jPanel12 = new JPanel();
        jPanel7 = new JPanel();
        jPanel15 = new JPanel();
        jPanel18 = new JPanel();
        jPanel11 = new JPanel();
        jPanel8 = new JPanel();
        jLabel5 = new JLabel();
        jPanel6 = new JPanel();
        jLabel3 = new JLabel();
        jComboBox1 = new JComboBox<Object>();
        jLabel2 = new JLabel();
        jComboBox2 = new JComboBox<Object>();
        jLabel4 = new JLabel();
        jComboBox3 = new JComboBox<Object>();
        jPanel19 = new JPanel();
        jPanel13 = new JPanel();
        jPanel1 = new JPanel();
        jPanel23 = new JPanel();
        HelpButton = new JButton();
        jPanel20 = new JPanel();
        cancelButton = new JButton();
        jPanel22 = new JPanel();
        okButton = new JButton();
        jPanel21 = new JPanel();
        jPanel14 = new JPanel();
        jPanel16 = new JPanel();
        jPanel17 = new JPanel();

        setTitle("Position attributes");
        // Closing the window goes to closeDialog, which gives RetValue 0.
        addWindowListener(new AskPositionWindowAdapter(this));

        jPanel5.setLayout(new BorderLayout());

        jScrollPane1.setBackground(new Color(240, 240, 240));
        // Placeholder 4x4 model; the constructor puts a new JTable backed by PositionTableModel
        // into this scroll pane.
        jTablePosition.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(jTablePosition);

        jPanel5.add(jScrollPane1, "Center");

        // Null layout: the add and delete buttons are placed by the absolute setBounds calls
        // below.
        jPanel3.setLayout(null);

        jPanel3.setBackground(new Color(240, 240, 240));
        jPanel3.setBorder(new EtchedBorder());
        jPanel3.setMinimumSize(new Dimension(50, 10));
        jPanel3.setPreferredSize(new Dimension(50, 10));
        // Icons are loaded from /Gifs at the classpath root through getResource.
        jButtonAddOneOperation.setIcon(new ImageIcon(getClass().getResource("/Gifs/add.gif")));
        jButtonAddOneOperation.setToolTipText("Add One Position");
        // BevelBorder(0) is BevelBorder.RAISED; the same border is used on each button here.
        jButtonAddOneOperation.setBorder(new BevelBorder(0));
        jButtonAddOneOperation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddOneOperationActionPerformed(evt);
            }
        });
        jButtonAddOneOperation.addKeyListener(new AddButtonKeyAdapter(this));

        jPanel3.add(jButtonAddOneOperation);

        jButtonAddOneOperation.setBounds(10, 5, 30, 30);

        jButtonDelOneOperation.setIcon(new ImageIcon(getClass().getResource("/Gifs/del.gif")));
        jButtonDelOneOperation.setToolTipText("Del One Position");
        jButtonDelOneOperation.setBorder(new BevelBorder(0));
        jButtonDelOneOperation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDelOneOperationActionPerformed(evt);
            }
        });
        jButtonDelOneOperation.addKeyListener(new DelButtonKeyAdapter(this));

        jPanel3.add(jButtonDelOneOperation);

        jButtonDelOneOperation.setBounds(10, 40, 30, 30);

        jPanel5.add(jPanel3, "West");

        jPanel9.setLayout(new BorderLayout());

        // FlowLayout(1, 5, 6) means FlowLayout.CENTER with 5 px horizontal and 6 px vertical gaps.
        jPanel2.setLayout(new FlowLayout(1, 5, 6));

        jPanel2.setBackground(new Color(240, 240, 240));
        jPanel2.setBorder(new EtchedBorder());
        jPanel2.setMinimumSize(new Dimension(326, 42));
        jPanel2.setPreferredSize(new Dimension(326, 42));
        jLabel1.setText("New Position String");

        jPanel2.add(jLabel1);

        // Placeholder text; the constructor overwrites it through SetTextField.
        jTextField1.setText("c");
        jTextField1.setMinimumSize(new Dimension(200, 20));
        jTextField1.setPreferredSize(new Dimension(250, 20));
        // This adapter handles key presses as well as releases, so typing disables OK immediately.
        jTextField1.addKeyListener(new TextFieldKeyAdapter(this));

        jPanel2.add(jTextField1);

        jButtonApply.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jButtonApply.setText("Update Table");
        jButtonApply.setBorder(new BevelBorder(0));
        jButtonApply.setMaximumSize(new Dimension(200, 24));
        jButtonApply.setMinimumSize(new Dimension(100, 24));
        jButtonApply.setPreferredSize(new Dimension(140, 26));
        jButtonApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });
        jButtonApply.addKeyListener(new ApplyButtonKeyAdapter(this));

        jPanel2.add(jButtonApply);

        jPanel9.add(jPanel2, "South");

        jPanel10.setLayout(new FlowLayout(1, 5, 0));

        jPanel10.setBackground(new Color(51, 0, 153));
        jPanel10.setBorder(new BevelBorder(0));
        jLabel6.setForeground(new Color(255, 255, 255));
        jLabel6.setText("Operator level position");

        jPanel10.add(jLabel6);

        jPanel9.add(jPanel10, "Center");

        jPanel9.add(jPanel12, "North");

        jPanel5.add(jPanel9, "North");

        getContentPane().add(jPanel5, "Center");

        jPanel7.setLayout(new BorderLayout());

        jPanel7.add(jPanel15, "East");

        jPanel7.add(jPanel18, "West");

        jPanel11.setLayout(new BorderLayout());

        jPanel8.setLayout(new FlowLayout(1, 5, 0));

        jPanel8.setBackground(new Color(51, 0, 153));
        jPanel8.setBorder(new BevelBorder(0));
        jLabel5.setForeground(new Color(255, 255, 255));
        jLabel5.setText("Workstation level position");

        jPanel8.add(jLabel5);

        jPanel11.add(jPanel8, "North");

        // jPanel6 keeps JPanel's default flow layout, and the constructor later appends
        // PositionPanel after the third combo.
        jPanel6.setBackground(new Color(240, 240, 240));
        jPanel6.setBorder(new EtchedBorder());
        jPanel6.setMinimumSize(new Dimension(10, 5));
        jPanel6.setPreferredSize(new Dimension(10, 40));
        jLabel3.setText("Position B/F/L/C/R");

        jPanel6.add(jLabel3);

        jComboBox1.setMinimumSize(new Dimension(60, 25));
        jComboBox1.setPreferredSize(new Dimension(80, 25));
        jComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });
        jComboBox1.addKeyListener(new Combo1KeyAdapter(this));

        jPanel6.add(jComboBox1);

        jLabel2.setText("Elevation L/M/H");

        jPanel6.add(jLabel2);

        jComboBox2.setMinimumSize(new Dimension(60, 25));
        jComboBox2.setPreferredSize(new Dimension(80, 25));
        jComboBox2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox2ItemStateChanged(evt);
            }
        });
        jComboBox2.addKeyListener(new Combo2KeyAdapter(this));

        jPanel6.add(jComboBox2);

        jLabel4.setText("Tilted");

        jPanel6.add(jLabel4);

        jComboBox3.setMinimumSize(new Dimension(80, 25));
        jComboBox3.setPreferredSize(new Dimension(60, 25));
        jComboBox3.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBox3ItemStateChanged(evt);
            }
        });
        jComboBox3.addKeyListener(new Combo3KeyAdapter(this));

        jPanel6.add(jComboBox3);

        jPanel11.add(jPanel6, "South");

        jPanel7.add(jPanel11, "Center");

        jPanel7.add(jPanel19, "North");

        getContentPane().add(jPanel7, "North");

        jPanel13.setLayout(new BorderLayout());

        // BoxLayout axis 0 is X_AXIS: spacer, Help, spacer, Cancel, spacer, Apply and spacer sit
        // in one row.
        jPanel1.setLayout(new BoxLayout(jPanel1, 0));

        jPanel1.setBackground(new Color(220, 220, 220));
        jPanel1.setBorder(new BevelBorder(0));
        jPanel1.setMinimumSize(new Dimension(380, 50));
        jPanel1.setPreferredSize(new Dimension(380, 50));
        jPanel23.setMaximumSize(new Dimension(10, 10));
        jPanel23.setOpaque(false);

        jPanel1.add(jPanel23);

        HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/question.gif")));
        HelpButton.setToolTipText("Help");
        HelpButton.setBorder(new BevelBorder(0));
        HelpButton.setMaximumSize(new Dimension(33, 33));
        HelpButton.setMinimumSize(new Dimension(33, 33));
        HelpButton.setPreferredSize(new Dimension(33, 33));
        HelpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpButtonActionPerformed(evt);
            }
        });
        HelpButton.addKeyListener(new HelpButtonKeyAdapter(this));

        jPanel1.add(HelpButton);

        // jPanel20 has no maximum size set, so it takes the spare width and pushes Cancel and
        // Apply to the right, away from Help.
        jPanel20.setOpaque(false);

        jPanel1.add(jPanel20);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
        cancelButton.setText("Cancel");
        cancelButton.setBorder(new BevelBorder(0));
        cancelButton.setMaximumSize(new Dimension(120, 33));
        cancelButton.setMinimumSize(new Dimension(120, 33));
        cancelButton.setPreferredSize(new Dimension(120, 33));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        cancelButton.addKeyListener(new CancelButtonKeyAdapter(this));

        jPanel1.add(cancelButton);

        jPanel22.setMaximumSize(new Dimension(10, 10));
        jPanel22.setOpaque(false);

        jPanel1.add(jPanel22);

        okButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        okButton.setText("Apply");
        okButton.setBorder(new BevelBorder(0));
        okButton.setMaximumSize(new Dimension(120, 33));
        okButton.setMinimumSize(new Dimension(120, 33));
        okButton.setPreferredSize(new Dimension(120, 33));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        okButton.addKeyListener(new OkButtonKeyAdapter(this));

        jPanel1.add(okButton);

        jPanel21.setMaximumSize(new Dimension(10, 10));
        jPanel21.setOpaque(false);

        jPanel1.add(jPanel21);

        jPanel13.add(jPanel1, "South");

        jPanel13.add(jPanel14, "Center");

        getContentPane().add(jPanel13, "South");

        getContentPane().add(jPanel16, "East");

        getContentPane().add(jPanel17, "West");

        // pack sets the preferred size; the constructor then resizes the dialog explicitly.
        pack();
    }//GEN-END:initComponents

     /**
      * This and each key-release hook below only delegate to GlobalKeyReleased, so every control
      * shares the Enter and Escape handling.
      */
     final void HelpButtonKeyReleased(KeyEvent evt) {//GEN-FIRST:event_HelpButtonKeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_HelpButtonKeyReleased

     final void okButtonKeyReleased(KeyEvent evt) {//GEN-FIRST:event_okButtonKeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_okButtonKeyReleased

     final void cancelButtonKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cancelButtonKeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_cancelButtonKeyReleased

     final void jButtonDelOneOperationKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jButtonDelOneOperationKeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jButtonDelOneOperationKeyReleased

     final void jButtonAddOneOperationKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jButtonAddOneOperationKeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jButtonAddOneOperationKeyReleased

     final void jButtonApplyKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jButtonApplyKeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jButtonApplyKeyReleased

     final void jTextField1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextField1KeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jTextField1KeyReleased

     final void jComboBox3KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jComboBox3KeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jComboBox3KeyReleased

     final void jComboBox2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jComboBox2KeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jComboBox2KeyReleased

     final void jComboBox1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_jComboBox1KeyReleased
		 GlobalKeyReleased(evt);
     }//GEN-LAST:event_jComboBox1KeyReleased

    private void HelpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_HelpButtonActionPerformed
		// Opens the help page through the owner; without a MainProjectFrame owner, nothing
		// happens.
		if (owner!=null) owner.ShowHelpPage("Interface\\EditPosition.htm");
    }//GEN-LAST:event_HelpButtonActionPerformed

    /**
     * Each combo change reruns SetOkButton so OK follows the attribute selection.
     */
    private void jComboBox3ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox3ItemStateChanged
		SetOkButton();
    }//GEN-LAST:event_jComboBox3ItemStateChanged

    private void jComboBox2ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox2ItemStateChanged
		SetOkButton();
    }//GEN-LAST:event_jComboBox2ItemStateChanged

    private void jComboBox1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox1ItemStateChanged
		SetOkButton();
    }//GEN-LAST:event_jComboBox1ItemStateChanged

    private void jButtonDelOneOperationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDelOneOperationActionPerformed
		mymodel.CreateStringFromTable();
		StringBuffer newstring=new StringBuffer(jTextField1.getText());
		// Starts at length-2 so a trailing ';' is skipped and the previous one is found.
		// "a+b;c+d;" and "a+b;c+d" both become "a+b;". Without an earlier ';', nothing is cut and
		// the table is not reparsed.
		for(int i=newstring.length()-2;i>=0;i--) {
			if (newstring.toString().charAt(i)==';') {
				newstring.setLength(i+1);
				jTextField1.setText(newstring.toString());
				UpdateTableFromString(jTextField1.getText(),false);
				break;
			}
		}

		// A truncated text always ends with ';', so this count equals its positions, and delete
		// stays enabled only while at least two remain. For example, "a;" gives 1 and disables it.
		int nofcolons=0;
		for(int i=0;i<newstring.length();i++) {
			if (newstring.toString().charAt(i)==';') nofcolons++;
		}
		
		if(nofcolons>1) jButtonDelOneOperation.setEnabled(true); else jButtonDelOneOperation.setEnabled(false);
    }//GEN-LAST:event_jButtonDelOneOperationActionPerformed

    /**
     * Appends a position holding nofoperators "*" entries, adding a ';' first if the text lacks
     * one. With 3 operators, "a+b+c" becomes "a+b+c;*+*+*;". An empty field gets no leading
     * ';'.
     */
    private void jButtonAddOneOperationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAddOneOperationActionPerformed
		// UpdateTableFromString below resets this from the final position count unless it stops at
		// the error dialog.
		jButtonDelOneOperation.setEnabled(true);
		mymodel.CreateStringFromTable();
		StringBuffer newstring=new StringBuffer(jTextField1.getText());
		if (newstring.length()>0 && newstring.toString().charAt(newstring.toString().length()-1)!=';') newstring.append(";");
		for(int i=0;i<nofoperators;i++) {
			if (i==0) newstring.append("*");
			else newstring.append("+*");
		}
		newstring.append(";");
		jTextField1.setText(newstring.toString());
		// Parsed with correct=false, so if an earlier position has a wrong count, the error dialog
		// appears and the table is not updated even though the field already holds the new text.
		UpdateTableFromString(jTextField1.getText(),false);
    }//GEN-LAST:event_jButtonAddOneOperationActionPerformed

     /**
      * Any key press in the field disables OK. Only a later SetOkButton call re-enables it,
      * through Update Table, add, delete or a combo change.
      */
     final void jTextField1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextField1KeyPressed
		okButton.setEnabled(false);
     }//GEN-LAST:event_jTextField1KeyPressed

	/**
	 * Rebuilds from the table, marks the dialog accepted, then hides and disposes it. Hiding
	 * releases the caller blocked in the modal show(), which can then read RetValue.
	 */
	public void ApplyChanges() {
		mymodel.CreateStringFromTable();
		RetValue=1;
		setVisible(false);
		dispose();
	}

    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
		ApplyChanges();
    }//GEN-LAST:event_okButtonActionPerformed

	
	/**
	 * Same closing steps as ApplyChanges, but with RetValue 0 and without touching the model.
	 */
	public void CloseDialog() {
		RetValue=0;
		setVisible(false);
		dispose();
	}

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
		CloseDialog();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Reparses the typed text strictly: a wrong operator count brings up the error dialog instead
     * of being fitted.
     */
    private void jButtonApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
		UpdateTableFromString(jTextField1.getText(),false);
    }//GEN-LAST:event_jButtonApplyActionPerformed

	
    /**
     * Window-close path; same effect as CloseDialog.
     */
    final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		RetValue=0;
		setVisible(false);
		dispose();
    }//GEN-LAST:event_closeDialog
	
	/**
	 * Standalone launch with 3 operators and a string without '!', so the text starts as "*". A
	 * plain JFrame gives no owner, and isws hides the add/delete column. The JVM exits once the
	 * modal dialog closes.
	 */
	public static void main(String args[]) {
		new AskPosition (new JFrame(), true,3,"Void",true).show();
		
		System.exit(0);
	}
}
