/*
 * Dialog that selects operations in owner.csvtab whose name or description matches the typed text,
 * either exactly, as a prefix or as a substring, with or without case. The constructor restores
 * the last search settings from the owner. The Search handler clears the multiple selection on the
 * first match, adds every matching index and recenters the graph. The Cancel handler saves the
 * settings back to the owner, shows the match count, moves the other views to the selected
 * operation and disposes of the dialog. Enter starts the search and Escape cancels, from either
 * the dialog or the text field.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class SearchOperation extends JDialog {

	public MainProjectFrame owner; /// Parent window handle
	public int noffind = 0; /// Total of found operations
	public boolean opmode;

	// Constructor
	public SearchOperation(Frame parent, boolean modal, MainProjectFrame mptr, boolean theopmode) {

		super(parent, modal);

		initComponents();
		pack();

		owner = mptr;
		opmode = theopmode;

		jComboBoxText.addItem("Name");
		jComboBoxText.addItem("Code");
		// The items must be added before the saved index is selected: index 0 searches GetName and
		// any other index searches GetDescription.
		jComboBoxText.setSelectedIndex(owner.lastsearchind1);

		jComboBoxAction.addItem("Is");
		jComboBoxAction.addItem("Begin with");
		jComboBoxAction.addItem("Contains");
		jComboBoxAction.setSelectedIndex(owner.lastsearchind2);

		TextToComp.setText(owner.lastsearchstring);

		jCheckBoxCase.setSelected(owner.lastcasesearch);

		// The location set here is replaced by centerScreen below, so only the 275 by 175 size is
		// kept.
		Rectangle rect = new Rectangle();
		rect = owner.getBounds();
		rect.translate(40, 40);
		setBounds(rect);
		resize(275, 175);

		TextToComp.requestFocus();

		centerScreen();
	}

	/**
	 * Example: on a 1920 by 1080 screen a 275 by 175 dialog is placed at (822, 452), because the
	 * integer division drops the half pixel.
	 */
	public void centerScreen() {
		Dimension dim = getToolkit().getScreenSize();
		Rectangle abounds = getBounds();
		setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
	}

	// Convert a String to Upper Case
	String UpCase(String source) {

		String ret;
		ret = new String(source);
		ret = ret.toUpperCase();
		return ret;
	}

	private void initComponents()// GEN-BEGIN:initComponents
	{
		jComboBoxText = new JComboBox<>();
		jComboBoxAction = new JComboBox<>();
		TextToComp = new JTextField();
		jCheckBoxCase = new JCheckBox();
		jPanel1 = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();
		// With no layout manager, every component below needs its own setBounds call to appear;
		// the buttons sit inside jPanel1, which starts at y 105.
		getContentPane().setLayout(null);

		setTitle("Search Operation");
		setResizable(false);
		addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
				KeyPressedInSearch(evt);
			}
		});
		// Closing the window goes through the Cancel handler, so the settings are saved and the
		// views are updated, just as they are with the Cancel button.
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		getContentPane().add(jComboBoxText);
		jComboBoxText.setBounds(10, 10, 120, 20);
		getContentPane().add(jComboBoxAction);
		jComboBoxAction.setBounds(145, 10, 120, 20);
		// Enter is handled on key press but Escape only on key release.
		TextToComp.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyTyped(java.awt.event.KeyEvent evt) {
				TextToCompKeyTyped(evt);
			}

			@Override
			public void keyPressed(java.awt.event.KeyEvent evt) {
				TextToCompKeyPressed(evt);
			}

			@Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
				TextToCompKeyReleased(evt);
			}
		});

		getContentPane().add(TextToComp);
		TextToComp.setBounds(10, 45, 255, 20);
		jCheckBoxCase.setText("Case Sensitive");
		jCheckBoxCase.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				jCheckBoxCaseMouseReleased(evt);
			}
		});

		getContentPane().add(jCheckBoxCase);
		jCheckBoxCase.setBounds(15, 75, 109, 24);
		jPanel1.setLayout(null);
		jPanel1.setBackground(new java.awt.Color(162, 162, 162));
		jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(220, 220, 220),
				new java.awt.Color(220, 220, 220), null, null));
		jButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleabort.gif")));
		jButton1.setText("Cancel");
		jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton1);
		jButton1.setBounds(25, 10, 100, 25);
		jButton2.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
		jButton2.setText("Search");
		jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton2);
		jButton2.setBounds(140, 10, 100, 25);
		getContentPane().add(jPanel1);
		jPanel1.setBounds(0, 105, 270, 45);
	}// GEN-END:initComponents

	/**
	 * The handlers are called with a null event, which they never read.
	 */
	final void TextToCompKeyPressed(java.awt.event.KeyEvent evt)// GEN-FIRST:event_TextToCompKeyPressed
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			jButton2ActionPerformed(null);
		}
	}// GEN-LAST:event_TextToCompKeyPressed

	final void TextToCompKeyTyped(java.awt.event.KeyEvent evt)// GEN-FIRST:event_TextToCompKeyTyped
	{
	}// GEN-LAST:event_TextToCompKeyTyped

	final void TextToCompKeyReleased(KeyEvent evt)// GEN-FIRST:event_TextToCompKeyReleased
	{
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			jButton1ActionPerformed(null);
		}
	}// GEN-LAST:event_TextToCompKeyReleased

	final void jCheckBoxCaseMouseReleased(MouseEvent evt)// GEN-FIRST:event_jCheckBoxCaseMouseReleased
	{
		// getSelectedObjects returns null when the box is unchecked and a non-null array when it
		// is checked.
		owner.lastcasesearch = jCheckBoxCase.getSelectedObjects() != null;
	}// GEN-LAST:event_jCheckBoxCaseMouseReleased

	final void KeyPressedInSearch(KeyEvent evt)// GEN-FIRST:event_KeyPressedInSearch
	{
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			jButton1ActionPerformed(null);
		}
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			jButton2ActionPerformed(null);
		}
	}// GEN-LAST:event_KeyPressedInSearch

	private void jButton2ActionPerformed(ActionEvent evt)// GEN-FIRST:event_jButton2ActionPerformed
	{

		String tcmp;
		tcmp = TextToComp.getText();

		int mode;
		mode = jComboBoxText.getSelectedIndex();

		boolean firstfind = false;

		String ocmp;
		// The checkbox state is copied to the owner first, because the match loops below read
		// owner.lastcasesearch and not the checkbox.
		owner.lastcasesearch = jCheckBoxCase.getSelectedObjects() != null;

		// With empty text, the Cancel handler runs first and writes its "Found" footer, and then
		// this message replaces it.
		if (tcmp.length() == 0) {
			jButton1ActionPerformed(null);
			owner.SetFooter("No text in search field", 1);
			return;
		} else {

		// The action index follows the order of the items added in the constructor: 0 is exact
		// match, 1 is prefix and 2 is substring.
		switch (jComboBoxAction.getSelectedIndex()) {

		case 0: // is
			for (int i = 0; i < owner.csvtab.GetNOFOP(); i++) {

				if (mode == 0) {
					ocmp = owner.csvtab.GetName(i);
				} else {
					ocmp = owner.csvtab.GetDescription(i);
				}

				if (!owner.lastcasesearch) {
					ocmp = UpCase(ocmp);
					// tcmp is upper-cased again on every pass; this is repeated work, and the text
					// it holds does not change after the first pass.
					tcmp = UpCase(tcmp);
				}
				int textlen, oplen;
				textlen = tcmp.length();
				oplen = ocmp.length();

				if ((textlen == oplen) && (tcmp.compareTo(ocmp) == 0)) {
					// The old multiple selection is cleared only when the first match is found, so
					// a search that finds nothing leaves the current selection as it was.
					if (!firstfind) {
						firstfind = true;
						owner.precgraph.thecont.CleanMultipleSelect();
						owner.hadtoberepainted = true;
					}
					noffind++;
					owner.precgraph.thecont.AddOneSelect(i);
					owner.precgraph.repaint();
				}

			}
			break;

		case 1: // starts with
			for (int i = 0; i < owner.csvtab.GetNOFOP(); i++) {

				if (mode == 0) {
					ocmp = owner.csvtab.GetName(i);
				} else {
					ocmp = owner.csvtab.GetDescription(i);
				}

				if (!owner.lastcasesearch) {
					ocmp = UpCase(ocmp);
					tcmp = UpCase(tcmp);
				}
				int textlen, oplen;
				textlen = tcmp.length();
				oplen = ocmp.length();
				// The length guard stops substring from going past the end. Example: "AB" against
				// "ABC" compares "AB" with substring(0,2) and matches, while "ABCD" is skipped.
				if ((textlen <= oplen) && (tcmp.compareTo(ocmp.substring(0, textlen)) == 0)) {
					if (!firstfind) {
						firstfind = true;
						owner.precgraph.thecont.CleanMultipleSelect();
						owner.hadtoberepainted = true;
					}
					noffind++;
					owner.precgraph.thecont.AddOneSelect(i);
					owner.precgraph.repaint();
				}

			}
			break;

		case 2: // contains

			for (int i = 0; i < owner.csvtab.GetNOFOP(); i++) {

				if (mode == 0) {
					ocmp = owner.csvtab.GetName(i);
				} else {
					ocmp = owner.csvtab.GetDescription(i);
				}

				if (!owner.lastcasesearch) {
					ocmp = UpCase(ocmp);
					tcmp = UpCase(tcmp);
				}
				int textlen, oplen;
				textlen = tcmp.length();
				oplen = ocmp.length();
				if (textlen <= oplen) {
					// This slides a window of textlen characters over the operation text. Example:
					// oplen 5 and textlen 2 try k = 0 to 3.
					for (int k = 0; k <= oplen - textlen; k++) {
						if (tcmp.compareTo(ocmp.substring(k, textlen + k)) == 0) {
							if (!firstfind) {
								firstfind = true;
								owner.precgraph.thecont.CleanMultipleSelect();
								owner.hadtoberepainted = true;

							}
							noffind++;
							owner.precgraph.thecont.AddOneSelect(i);
							owner.precgraph.repaint();
							// count each operation only once
							break;
						}

					}
				}

			}
			break;

		default:
			break;
		}
		}

		if (firstfind) {
			// The graph is recentered on thecont.SelectedOp as it stands after the AddOneSelect
			// calls.
			owner.precgraph.RecenterGraph(owner.csvtab.GetXP(owner.precgraph.thecont.SelectedOp),
					owner.csvtab.GetYP(owner.precgraph.thecont.SelectedOp));
			jButton1ActionPerformed(null);
		} else {
			// Without a match, the dialog is disposed directly instead of through the Cancel
			// handler, so the last-search settings and the footer are not updated before the
			// message dialog is shown.
			setVisible(false);
			dispose();
			new jMessageDialog(owner, true, "Search command", "No Operations found", // NOI18N
					"Check criteria").show(); // NOI18N
		}

	}// GEN-LAST:event_jButton2ActionPerformed

	/**
	 * This runs for Cancel, Escape, window closing, an empty search and a successful search. Each
	 * time it stores the combo indexes and the text as the owner's last search and reports noffind
	 * in the footer.
	 */
	private void jButton1ActionPerformed(ActionEvent evt)// GEN-FIRST:event_jButton1ActionPerformed
	{
		int theline;

		owner.lastsearchind1 = jComboBoxText.getSelectedIndex();
		owner.lastsearchind2 = jComboBoxAction.getSelectedIndex();
		owner.lastsearchstring = TextToComp.getText();

		owner.SetFooter("Found " + noffind + " operations", 0);

		theline = owner.precgraph.thecont.SelectedOp;

		owner.precgraph.SetDownPanel(owner.precgraph.thecont.SelectedOp); // Forces the update

		// A SelectedOp of -1 means nothing is selected, so the station graph and the operation
		// graph are left unchanged.
		if (theline != -1) {
			owner.wsgraph.ChangeSelect(theline, 0, "SEARCH");
			owner.wsgraph.RecenterGraph(theline);

			owner.wsgraph.SetSendUpAndDown();

			owner.wsgraph.repaint();
			owner.wsgraph.thedetail.repaint();

			// When the current component is 2, the operation is always revealed; otherwise it is
			// revealed only when GetStation gives something other than -1.
			if (owner.GetCurrentComponent() == 2) {
				owner.opergraph.RevealOperation(theline, false);
			} else if ((theline != -1) && (owner.csvtab.GetStation(owner.precgraph.thecont.SelectedOp) != -1)) {
				owner.opergraph.RevealOperation(theline, false);
			}
		}

		setVisible(false);
		dispose();
	}// GEN-LAST:event_jButton1ActionPerformed

	final void closeDialog(WindowEvent evt)// GEN-FIRST:event_closeDialog
	{
		jButton1ActionPerformed(null);
	}// GEN-LAST:event_closeDialog

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JComboBox jComboBoxText;
	private JTextField TextToComp;
	private JButton jButton2;
	private JButton jButton1;
	private JCheckBox jCheckBoxCase;
	private JPanel jPanel1;
	private JComboBox jComboBoxAction;
	// End of variables declaration//GEN-END:variables

}
