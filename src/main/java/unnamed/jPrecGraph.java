/*
 * Builds and drives the operation editor panel: a toolbar, a centre scroll pane showing a
 * jPrecGraphContent drawing of the precedence graph, and a two-row strip of fields for editing the
 * primary selected operation. Selection state lives in thecont (SelectedOp as the primary
 * operation, selecteditem and nbrofselecteditem for the extra ones, mselect for multiple
 * selection), while the model lives in the owner's csvtab, wortab, lintab, vartab and zoninggraph
 * tables. Link and field edits validate first, record an undo step in owner.ODUndo, write the
 * tables, then run owner.CheckFullModel and call DoUndo when it fails. SetDownPanel loads the
 * strip, IsSomethingChanged enables Apply, and ButtonApplyActionPerformed writes it back.
 * Recursive walks over csvtab's predecessor and successor lists select reachable operations, find
 * the longest path through one operation and detect cycles.
 */
package unnamed;

import EldeTia.ErrorDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The panel is created by its MainProjectFrame owner, which it reaches back through for the
 * tables, the other graphs, undo and the footer.
 */
public class jPrecGraph extends javax.swing.JPanel
{
	public MainProjectFrame owner;
	/**
	 * Drawing area shown inside the scroll pane; it also holds the selection state (SelectedOp,
	 * selecteditem, nbrofselecteditem, mselect) that nearly every method here reads.
	 */
	public jPrecGraphContent thecont;
	public StringBuffer tmpsb;
	/**
	 * Visible window of the graph in unzoomed PRECW/PRECH coordinates, filled by GetUpAndDown:
	 * theup and theleft are the top-left corner, thedown and theright the height and width,
	 * trimmed to stay inside the content.
	 */
	public int theup,thedown,theleft,theright;
	/**
	 * Visited flags for the recursive walks; SelectAllSuccessors, SelectAllPredecessors and
	 * CheckCycle have their first GetNOFOP entries cleared before use. Its length of 1050 matches
	 * the limit in HandleAddOneOperation, which keeps the operation count below it.
	 */
	public boolean recvisited[];
	/**
	 * oppathlength, orgnofop, discoverlength and iamcycling are scratch state for CheckCycle and
	 * SeekPath: the deepest recursion reached, the operation count at the start of the check, the
	 * depth at which each operation was last reached (later reused as a counter), and whether a
	 * cycle was found.
	 */
	public int oppathlength;
	public int orgnofop;
	public int[]discoverlength;
	public boolean iamcycling;
	/**
	 * bestpathlen and bestpathtable hold the longest path found so far by SeekPathUp or
	 * SeekPathDown; SelectLongestPath resets bestpathlen between the two searches.
	 */
	public int bestpathlen;
	public int bestpathtable[];

	/**
	 * Unzoomed size of the drawing area in pixels; zoom level z shows it at PRECW>>z by PRECH>>z,
	 * so level 2 shows 1500 by 2000 as 375 by 500.
	 */
	public int PRECW=1500;
	public int PRECH=2000;
	/**
	 * lasttypeofbottomselect is -2 until SetDownPanel runs, 1 after it loaded one operation and 2
	 * after it cleared the strip, so a run of empty or multiple selections clears the fields only
	 * once.
	 */
	public int lasttypeofbottomselect=-2,typeofbottomselect=0;
	public OperationPositionPanel pospan;
	/**
	 * Set once the extra zone and link combo listeners are attached, because SetZoneComboBox and
	 * SetComboBox run on every reload of the edit strip and would otherwise add another listener
	 * each time.
	 */
	private boolean zonelistenerset=false,linklistenerset=false;


	/** Creates new form jPrecGraph */
	public jPrecGraph(MainProjectFrame mptr)
	{
		owner=mptr;
		initComponents();
		jMenuGroup.setVisible(false);// group items entry is hidden
		PRECW=1500;
		PRECH=2000;
		// The content is created at full unzoomed size; the scroll pane shows it and
		// PrecGraphResize later fits the pane to the zoomed size.
		thecont=new jPrecGraphContent(PRECW,PRECH,owner);
		jGraphScrollPane.getVerticalScrollBar().setUnitIncrement(20);
		jGraphScrollPane.getHorizontalScrollBar().setUnitIncrement(20);
		jGraphScrollPane.setViewportView(thecont);
		boolean[] newvarray=new boolean[1050];
		recvisited=newvarray;
		tmpsb=new StringBuffer();
		// Starts with the variant controls hidden; this reads owner.variantmodel, so owner has to
		// be set before it.
		SetButVarVisible(false);
		jGraphScrollPane.setMaximumSize(new Dimension(PRECW,PRECH));
		// The type combo is an ODComboBox built here rather than in initComponents because it
		// needs the owner; its selected index chooses which slot of csvtab.GetTimes the time field
		// edits.
		jComboBoxType=new ODComboBox(owner);
		jComboBoxType.setMaximumSize(new Dimension(80,20));
		jComboBoxType.setMinimumSize(new Dimension(80,20));
		jComboBoxType.setPreferredSize(new Dimension(80,20));
		// Changing the type re-runs the change check, so Apply reflects whether the shown time now
		// differs from the time stored for that type.
		jComboBoxType.addActionListener(new java.awt.event.ActionListener()
		{ public void actionPerformed(java.awt.event.ActionEvent evt)
			{
			jButtonApply.setEnabled(IsSomethingChanged());
			}});
		jPanelType.add(jComboBoxType);
		jComboBoxType.addItem("Manual");
		jComboBoxType.addItem("Robotic");
		pospan=new OperationPositionPanel(owner,null);
		// jPanelPos has a null layout, so the position panel needs explicit bounds to appear at
		// all.
		jPanelPos.add(pospan);pospan.setBounds(2,1,57,22);
		// Clicking the position panel opens the position dialog through poaspanActionPerformed.
		pospan.addActionListener(new java.awt.event.ActionListener()
		{ public void actionPerformed(java.awt.event.ActionEvent evt)
		  { poaspanActionPerformed(evt);	}
		});
		// Enter in the position field or the type combo applies the edits through ApplyChange. It
		// does so only while Apply is enabled, so Enter with nothing changed does nothing.
		pospan.addKeyListener(new java.awt.event.KeyAdapter()
		{	public void keyReleased(java.awt.event.KeyEvent evt)
			{
				if (evt.getKeyCode()==KeyEvent.VK_ENTER)
				{
				  if (!jButtonApply.isEnabled()) return;
				  ApplyChange();
				}
			}
			public void keyTyped(java.awt.event.KeyEvent evt){}
		});
		jComboBoxType.addKeyListener(new java.awt.event.KeyAdapter()
		{	public void keyReleased(java.awt.event.KeyEvent evt)
			{
				if (evt.getKeyCode()==KeyEvent.VK_ENTER)
				{
				  if (!jButtonApply.isEnabled()) return;
				  ApplyChange();
				}
			}
			public void keyTyped(java.awt.event.KeyEvent evt){}
		});
	 }
	public void SelectOperations(String selct)
	{
		int selection;
		StringReader mystr=new StringReader(selct);
		BufferedReader myr=new BufferedReader(mystr);
		String curline;
		thecont.CleanMultipleSelect();
		// Reset to -1 so that afterwards SelectedOp holds whatever AddOneSelect made primary, or
		// stays -1 when no line was valid.
		thecont.SelectedOp=-1;
		try
		{
			curline=myr.readLine();
			while (curline!=null)
			{
				try
				{
					selection=new Integer(curline).intValue();
					if (selection>=0&&selection<owner.csvtab.GetNOFOP()) thecont.AddOneSelect(selection);
				}
  			catch (java.lang.NumberFormatException e2) 
        { 
        }
				curline=myr.readLine();
			}
		}
		catch (IOException e)
		{
		}
		
		// With no valid line theline is -1: the other graphs are left alone, but the edit strip is
		// still cleared and the owner refreshed.
		int theline=owner.precgraph.thecont.SelectedOp;
		owner.precgraph.SetDownPanel(theline);
		if (theline!=-1)
		{
			owner.wsgraph.ChangeSelect(theline,0,"SEARCH");
			owner.wsgraph.RecenterGraph(theline);
			owner.wsgraph.SetSendUpAndDown();
			owner.wsgraph.repaint();
			owner.wsgraph.thedetail.repaint();
			// When the owner's current component is 2 the operation is revealed in the operators
			// graph outright; otherwise only if it is assigned to a workstation.
			if (owner.GetCurrentComponent()==2)
				owner.opergraph.RevealOperation(theline,false);
			else
			{
				if (theline!=-1)
				{
					if (owner.csvtab.GetStation(owner.precgraph.thecont.SelectedOp)!=-1)
						owner.opergraph.RevealOperation(theline,false);
				}
			}
		}
		owner.hadtoberepainted=true;
		owner.Refresh("SELE");
	}
	
	/**
	 * Shared Enter handler for the edit fields: it applies only while Apply is enabled, so Enter
	 * with no pending change, or after a check has disabled Apply, does nothing.
	 */
	public void GlobalKeyReleased(KeyEvent evt)
	{
		if (evt.getKeyCode()==KeyEvent.VK_ENTER)
		{
		  if (!jButtonApply.isEnabled()) return;
		  ButtonApplyActionPerformed(null);
		}
	}
	/**
	 * Edits the position of the primary operation through Ask4Position, built for that operation's
	 * operator count and the position currently shown in pospan. The dialog opens at, and
	 * afterwards stores back, the size kept on owner.superowner, so it reopens at the size last
	 * given. Only pospan.orgpos changes here; the model is written when Apply runs.
	 */
	public void poaspanActionPerformed(ActionEvent evt)
	{
		Ask4Position mywin=new Ask4Position(owner,true,owner.csvtab.GetOpers(thecont.SelectedOp),pospan.orgpos,false/*DontNeedMultiStation*/,owner.positionstr,owner.oppositionstr);
		mywin.setSize(owner.superowner.choosepositionx,owner.superowner.choosepositiony);
		mywin.show();
		owner.superowner.choosepositionx=mywin.getWidth();owner.superowner.choosepositiony=mywin.getHeight();
		// RetValue 0 means no new position was chosen; pospan and the Apply state stay as they
		// were.
		if (mywin.RetValue==0) return;
		pospan.orgpos=mywin.getNewTextFull();
		pospan.repaint();
		jButtonApply.setEnabled(IsSomethingChanged());
	}
	/**
	 * Selects every operation that is not currently selected and drops those that are. Example:
	 * with 5 operations, primary 1 and extra item 3, the result is 0, 2 and 4, and the footer
	 * reports 3.
	 */
	public void InvertSelection()
	{
		int i;
		int cnt=0;
		owner.hadtoberepainted=true;
		boolean isselected[]=new boolean[owner.csvtab.GetNOFOP()];
		for(i=0;i<owner.csvtab.GetNOFOP();i++) isselected[i]=false;
		// The primary SelectedOp counts as selected in addition to the selecteditem list, which is
		// read only when mselect is set.
		if (thecont.SelectedOp!=-1) isselected[thecont.SelectedOp]=true;
		if (thecont.mselect) for(i=0;i<thecont.nbrofselecteditem;i++) isselected[thecont.selecteditem[i]]=true;
		thecont.CleanMultipleSelect();
		for(i=0;i<owner.csvtab.GetNOFOP();i++)
		{
			if (!isselected[i])
			{
				cnt++;
				thecont.AddOneSelect(i);
			}
		}
		thecont.repaint();
		owner.SetFooter("Selection inverted ("+cnt+" operations)",0);
	}
	/**
	 * Adds to the current selection, without clearing it, every operation whose station equals
	 * stat, and reports the count in the footer; when none match it shows a message and leaves the
	 * selection and repaint flag untouched.
	 */
	public void AddAssigned2WSSelection(int stat)
	{
		int i;
		boolean foundone=false;int opcount=0;
		StringBuffer tmpbufstr=new StringBuffer();
		tmpbufstr.append("Add to selection ");
		for(i=0;i<owner.csvtab.GetNOFOP();i++)
		{
			if (owner.csvtab.GetStation(i)==stat)
			{
				opcount++;
				thecont.AddOneSelect(i);
				foundone=true;
			}
		}
		if (foundone)
		{
			owner.hadtoberepainted=true;
			tmpbufstr.append(""+opcount+" operations.");
			thecont.repaint();
			owner.SetFooter(tmpbufstr.toString(),0);
		}
		else 	(new jMessageDialog(owner,true,"Message","No operation are assigned to this workstation.","Nothing done")).show();
		tmpbufstr=null;
	}
	/**
	 * Same pattern as AddAssigned2WSSelection, but operations are matched by the link number from
	 * csvtab.GetLink instead of the station.
	 */
	public void AddAssigned2LinkSelection(int cslink)
	{
		int i;
		boolean foundone=false;int opcount=0;
		StringBuffer tmpbufstr=new StringBuffer();
		tmpbufstr.append("Add to selection ");
		for(i=0;i<owner.csvtab.GetNOFOP();i++)
		{
			if (owner.csvtab.GetLink(i)==cslink)
			{
				opcount++;
				thecont.AddOneSelect(i);
				foundone=true;
			}
		}
		if (foundone)
		{
			owner.hadtoberepainted=true;
			tmpbufstr.append(""+opcount+" operations.");
			thecont.repaint();
			owner.SetFooter(tmpbufstr.toString(),0);
		}
		else (new jMessageDialog(owner,true,"Message","No operation are assigned to this workstation.","Nothing done")).show();
		tmpbufstr=null;
	}
	/**
	 * Adds every operation without a workstation, for which GetStation returns -1.
	 */
	public void AddNonAssigned2Selection()
	{
		int i;
		boolean foundone=false;int opcount=0;
		StringBuffer tmpbufstr=new StringBuffer();
		tmpbufstr.append("Add to selection ");
		for(i=0;i<owner.csvtab.GetNOFOP();i++)
		{
			if (owner.csvtab.GetStation(i)==-1)
			{
				opcount++;
				thecont.AddOneSelect(i);
				foundone=true;
			}
		}
		if (foundone)
		{
			owner.hadtoberepainted=true;
			tmpbufstr.append(""+opcount+" operations.");
			thecont.repaint();
			owner.SetFooter(tmpbufstr.toString(),0);
		}
		else 	(new jMessageDialog(owner,true,"Message","No non assigned operations found.","Nothing done")).show();
		tmpbufstr=null;
	}
	/**
	 * Adds every operation with no predecessors and no successors, that is, the isolated nodes of
	 * the precedence graph.
	 */
	public void AddOrphaned2Selection()
	{
		int i;
		boolean foundone=false;int opcount=0;
		StringBuffer tmpbufstr=new StringBuffer();
		tmpbufstr.append("Add to selection ");
		for(i=0;i<owner.csvtab.GetNOFOP();i++)
		{
			if (owner.csvtab.GetPredecessors(i)==0&&owner.csvtab.GetSuccessors(i)==0)
			{
				opcount++;
				thecont.AddOneSelect(i);
				foundone=true;
			}
		}
		if (foundone)
		{
			owner.hadtoberepainted=true;
			tmpbufstr.append(""+opcount+" operations.");
			thecont.repaint();
			owner.SetFooter(tmpbufstr.toString(),0);
		}
		else (new jMessageDialog(owner,true,"Message","No orphaned operations found.","Noting done")).show();
		tmpbufstr=null;
	}
	/**
	 * Tells whether the edit strip differs from the stored values of the primary operation,
	 * testing position, zone, jDescription, jTextName, link, fix, time and operator count in that
	 * order and returning true at the first difference. Because time and operators come last, an
	 * empty or invalid value there returns false only when every earlier field matches; a changed
	 * name still enables Apply even with bad time text.
	 */
	public boolean IsSomethingChanged()
	{
		if (thecont.SelectedOp==-1) return(false);
		String snd;
		// orgpos is null after SetDownPanel cleared the strip, and the position is then not
		// compared.
		if (pospan.orgpos!=null)
		{
			if (pospan.orgpos.compareTo(owner.csvtab.GetOpPosition(thecont.SelectedOp))!=0) return(true);
		}
		// The zone combo lists zones in zoninggraph order, so its index is compared directly with
		// the stored zone number.
		if (jZoneCombo.getSelectedIndex()!=owner.csvtab.GetZoning(thecont.SelectedOp)) return(true);
		snd=owner.csvtab.GetDescription(owner.precgraph.thecont.SelectedOp);
		if (jDescription.getText().length()!=snd.length()||jDescription.getText().compareTo(snd)!=0) return(true);
		snd=owner.csvtab.GetName(owner.precgraph.thecont.SelectedOp);
		if (jTextName.getText().length()!=snd.length()||jTextName.getText().compareTo(snd)!=0) return(true);
		int firstlnk=owner.csvtab.GetLink(thecont.SelectedOp);
		// Link combo entry 0 is None, so index minus one gives the link number, with None mapping
		// to -1, the value GetLink has for an unlinked operation.
		int sndlnk=jLinkCombo.getSelectedIndex()-1;
		if (firstlnk!=sndlnk) return(true);
		boolean firstbool=owner.csvtab.GetFix(owner.precgraph.thecont.SelectedOp);
		// getSelectedObjects returns null for an unchecked box, so non-null means checked.
		boolean sndbool=jFix.getSelectedObjects()!=null;
		if (firstbool!=sndbool) return(true);
		if (!owner.SmoothCheckValue(jTimeText.getText())) return(false);
		if (jTimeText.getText().length()==0) return(false);
		int newtype=jComboBoxType.getSelectedIndex();
		int[]times=owner.csvtab.GetTimes(thecont.SelectedOp);
		// The time is compared with the stored time of the type now chosen in the combo. Example:
		// stored times {0,45,0}, text 45 and type 1 is unchanged; switching the combo to type 0
		// compares 45 with 0 and reports a change.
		if (times[newtype]!=owner.csvtab.getValue(jTimeText.getText())) return(true);
		if (jTextOperators.getText().length()==0) return(false);
		if (owner.csvtab.GetOpers(thecont.SelectedOp)!=owner.csvtab.getValue(jTextOperators.getText())) return(true);
		return(false);
	}

	public void ApplyChange()
	{
		ButtonApplyActionPerformed(null);
	}
	public boolean IsApplyEnabled()
	{
		// with nothing selected the change must not be accepted
		return (jButtonApply.isEnabled()&&thecont.SelectedOp!=-1); 
	}
	/**
	 * Syncs toolbar buttons and edit fields with the selection; cut and copy come from the caller
	 * and paste follows the clipboard. Each setEnabled runs only when the state actually differs.
	 */
	public void SetCutCopyPasteButton(boolean cut,boolean copy)
	{
		if (NewButtonCut.isEnabled()!=cut) NewButtonCut.setEnabled(cut);
		if (NewButtonCopy.isEnabled()!=copy) NewButtonCopy.setEnabled(copy);
		if (NewButtonPaste.isEnabled()!=owner.ODClip.ODFilled()) NewButtonPaste.setEnabled(owner.ODClip.ODFilled());
		if (jButtonAddPreds.isEnabled()!=copy) jButtonAddPreds.setEnabled(copy);
		// Adding a successor needs one primary operation and no multiple selection.
		if (jButtonAddSucc.isEnabled()!=(thecont.SelectedOp>=0&&!thecont.mselect)) jButtonAddSucc.setEnabled(thecont.SelectedOp>=0&&!thecont.mselect);
		if (thecont.mselect)
		{
			// The graph-parameter button follows copy only during a multiple selection and is off
			// otherwise.
			if (jButtonGrParam.isEnabled()!=copy) jButtonGrParam.setEnabled(copy);
		}
		else if (jButtonGrParam.isEnabled()) jButtonGrParam.setEnabled(false);
		// The cut parameter is reused here as the single-selection flag for the edit fields.
		cut=(thecont.SelectedOp>=0&&!thecont.mselect);
		// jDescription stands for the whole group: the fields are toggled together only when its
		// state differs, so they are expected to share one enabled state.
		if (jDescription.isEnabled()!=cut)
		{
			jComboBoxType.setEnabled(cut);
			jTextNum.setEnabled(cut);
			jDescription.setEnabled(cut);
			jTimeText.setEnabled(cut);
			jTextName.setEnabled(cut);
			jComboBoxType.setEnabled(cut);
			jZoneCombo.setEnabled(cut);
			jTextOperators.setEnabled(cut);
			jLinkCombo.setEnabled(cut);
			jFix.setEnabled(cut);
			pospan.setEnabled(cut);
		}
		owner.SetOptimizeButton();
	}
	 
	/**
	 * Only disables: level 2 is the most zoomed out and level 0 the most zoomed in; the zoom
	 * handlers re-enable the opposite button.
	 */
	public void SetZoomButton(int zval)
	{
			if (zval==2) NewButtonMinus.setEnabled(false);
			if (zval==0) NewButtonPlus.setEnabled(false);
	}
	/**
	 * Scrolls so that thecont.globallastx/globallasty, shifted down by the zoom level, sits in the
	 * middle of the viewport. It runs later through invokeLater, after the events already queued,
	 * such as the layout requested by PrecGraphResize. Example: zoom 1, globallasty 800 and a
	 * visible height of 300 give a scroll value of 400-150=250.
	 */
	public void CenterView(final int thex,final int they)
	{
		Runnable CenterViewTable=new Runnable() { public void run(){
			int x,y;
			JScrollBar myscrollbar;
			myscrollbar=jGraphScrollPane.getVerticalScrollBar();
			y=(thecont.globallasty>>(thecont.selectedtypeofzoom))-(myscrollbar.getVisibleAmount()>>1);
			myscrollbar.setValue(y);
			myscrollbar=jGraphScrollPane.getHorizontalScrollBar();
			x=(thecont.globallastx>>(thecont.selectedtypeofzoom))-(myscrollbar.getVisibleAmount()>>1);
			myscrollbar.setValue(x);
		}};
		SwingUtilities.invokeLater(CenterViewTable);
	}
	public void CorrectScroll(int sx,int sy)
	{
	}
	/**
	 * Shows the current variant name and percentage, or None with an empty percentage when
	 * variantshown is -1. Variant model 0 reads vartab.percents and GetVarName; other models read
	 * the tree leaf. A percentage text longer than 6 characters is cut to its first 5, so
	 * 33.333332 shows as 33.33 %, while 12.345 (6 characters) is kept whole. The workstation graph
	 * is updated to match.
	 */
	public void SetVarText()
	{
		if (thecont.variantshown==-1)
		{
			jTextPercent.setText("");
			jTextVar.setText("None");
		}
		else
		if (owner.variantmodel==0)
		{
			String tmpstr=""+owner.vartab.percents[thecont.variantshown];
			if (tmpstr.length()>6) jTextPercent.setText(tmpstr.substring(0,5)+" %");
			else jTextPercent.setText(tmpstr+" %");
			jTextVar.setText(owner.vartab.GetVarName(thecont.variantshown));
		}
		else
		{
			String tmpstr=""+owner.vartab.treeleaf[thecont.variantshown].percentage[1];
			if (tmpstr.length()>6) jTextPercent.setText(tmpstr.substring(0,5)+" %");
			else jTextPercent.setText(tmpstr+" %");
			jTextVar.setText(owner.vartab.treeleaf[thecont.variantshown].namestr);
		}
		owner.wsgraph.SetVarText();
	}
	public void ShowPopUpPrintPrec(int x,int y)
	{
		jPopupMenuPrintPrec.show(thecont,x,y);
	}
	/**
	 * In variant model 0 shows the fixed Set/Unset variant popup; otherwise it rebuilds the
	 * implicit-variant popup on each call with four fresh ImpPopUpPanel instances in modes 0 to 3
	 * for the Root, Regular, Inverse and Selected submenus. Each submenu is disabled when its
	 * panel reports no variants, and the show-in items are disabled during multiple selection.
	 */
	public void ShowPopUpVariant(int op,int x,int y)
	{
		
	if (owner.variantmodel==0)
	{
			jMenuShowInWS1.setEnabled(!thecont.mselect);
			jMenuShowInOperators1.setEnabled(!thecont.mselect);
			jPopupMenuVariant.show(thecont,x,y);
	}
	else
	{
		ImpPopUpPanel jRootPanel     = new ImpPopUpPanel(owner,0);
		ImpPopUpPanel jNormalPanel   = new ImpPopUpPanel(owner,1);
		ImpPopUpPanel jInversePanel  = new ImpPopUpPanel(owner,2);
		ImpPopUpPanel jSelectedPanel = new ImpPopUpPanel(owner,3);
		jMenuShowInWS2.setEnabled(!thecont.mselect);
				jMenuShowInOperators2.setEnabled(!thecont.mselect);
				jMenuRoot.removeAll();
			  jMenuRoot.add(jRootPanel);
			  jMenuRoot.setEnabled(jRootPanel.nbrvars>0);
			  
				jMenuNormal.removeAll();
			  jMenuNormal.add(jNormalPanel);
			  jMenuNormal.setEnabled(jNormalPanel.nbrvars>0);
			  
				jMenuInverse.removeAll();
			  jMenuInverse.add(jInversePanel);  
				jMenuInverse.setEnabled(jInversePanel.nbrvars>0);
				
				jMenuSelected.removeAll();
			  jMenuSelected.add(jSelectedPanel);
			  jMenuSelected.setEnabled(jSelectedPanel.nbrvars>0);
			  
				
			  jPopupMenuImplVariantPanel.show(thecont,x,y);
	}
	}
	public void ShowPopUpPrec(int op,int x,int y)
	{
		jPopupMenuPrec.show(thecont,x,y);
	}
	public void ShowPopUp(int op,int x, int y)
	{
		jPopupMenuOperation.show(thecont,x,y);
	}
	public void ShowPopUpMultiple(int op,int x,int y)
	{
		jPopupMenuMultipleOperation.show(thecont,x,y);
	}
	/**
	 * Rebuilds the zone combo and both Set Zone menus from owner.zoninggraph, leaving them empty
	 * when it is null.
	 */
	public void SetZoneComboBox()
	{
		jZoneCombo.removeAllItems();
	  if (owner.zoninggraph!=null)
	  {
	  	for(int i=0;i<owner.zoninggraph.nbrofzones;i++)
	  	{
	  		 jZoneCombo.addItem(
	  		 owner.zoninggraph.zonenames[i]);
			}
	  }
		// Combo index equals the stored zone number; selecting it fires the combo listeners, and
		// when called through SetDownPanel any Apply state they set is reset when SetDownPanel
		// disables Apply at its end.
		if (thecont.SelectedOp!=-1)
		{
	  	jZoneCombo.setSelectedIndex(owner.csvtab.GetZoning(thecont.SelectedOp));
	  	if (!zonelistenerset)
	  	{
	  	zonelistenerset=true;
	  	jZoneCombo.addActionListener(new java.awt.event.ActionListener()
	  	{ public void actionPerformed(java.awt.event.ActionEvent e)
	    	{
	    		if (thecont.SelectedOp!=-1) jButtonApply.setEnabled(IsSomethingChanged());
	    	}});
	  	}
		}
		jMenuZone.removeAll();
	  // Menu position equals zone index because no separators are added; each handler finds the
	  // clicked item by identity and calls SetZonePopUp with that index.
	  for(int i=0;owner.zoninggraph!=null&&i<owner.zoninggraph.nbrofzones;i++)
	  	jMenuZone.add(owner.zoninggraph.zonenames[i]).addActionListener(new java.awt.event.ActionListener()
	  	{ public void actionPerformed(java.awt.event.ActionEvent evt)
	    	{
		  		int x;
		  		for(x=0;x<jMenuZone.getItemCount();x++)
		  			if (evt.getSource()==jMenuZone.getItem(x)) break;
		  		if (x!=jMenuZone.getItemCount()) SetZonePopUp(x);
	      }
		  });
		// The single-selection menu is built the same way and also goes through SetZonePopUp,
		// which chooses the single or multiple path from thecont.mselect.
		jMenuZoneSingle.removeAll();
	  for(int i=0;owner.zoninggraph!=null&&i<owner.zoninggraph.nbrofzones;i++)
	  	jMenuZoneSingle.add(owner.zoninggraph.zonenames[i]).addActionListener(new java.awt.event.ActionListener()
	  	{ public void actionPerformed(java.awt.event.ActionEvent evt)
	    	{
		  		int x;
		  		for(x=0;x<jMenuZoneSingle.getItemCount();x++)
		  			if (evt.getSource()==jMenuZoneSingle.getItem(x)) break;
		  		if (x!=jMenuZoneSingle.getItemCount())
		  		{
		  			System.out.println("Assign zone "+x+ " to single selection");
		  			SetZonePopUp(x); 
		  			
		  		}
	      }
	  	});
	}
	/**
	 * Refreshes the zone controls, then rebuilds the link combo and both Link menus from
	 * owner.lintab.
	 */
	public void SetComboBox()
	{
		int i;
		SetZoneComboBox();
		jLinkCombo.removeAllItems();
		// None at index 0 shifts every link by one: link i is combo entry i+1.
		jLinkCombo.addItem("None");
	  if (owner.lintab!=null)
	  {
	  	if (owner.lintab.GetNOfLink()>0)
	  		for(i=0;i<owner.lintab.GetNOfLink();i++)
	  		{
	  			jLinkCombo.addItem(owner.lintab.GetLinkString(i));
	  		}
	  }
  	if (!linklistenerset)
  	{
  	linklistenerset=true;
  	jLinkCombo.addActionListener(new java.awt.event.ActionListener()
  	{ public void actionPerformed(java.awt.event.ActionEvent e)
    	{
    		if (thecont.SelectedOp!=-1) jButtonApply.setEnabled(IsSomethingChanged());
    	}});
  	}
		jMenuLink.removeAll();
  	// Both Link menus start with None and a separator, so link i sits at menu position i+2;
  	// SetLinkPopUp turns that back into the link number. None calls SetLinkPopUp(0).
  	jMenuLink.add("None").addActionListener(new java.awt.event.ActionListener()
  	{ public void actionPerformed(java.awt.event.ActionEvent evt)
    	{
    		SetLinkPopUp(0); 
    	}});
    jMenuLink.addSeparator();
  	if (owner.lintab!=null)
  	{
	  	if (owner.lintab.GetNOfLink()>0)
	  		for(i=0;i<owner.lintab.GetNOfLink();i++)
	  		{
	  			jMenuLink.add(owner.lintab.GetLinkString(i)).addActionListener(new java.awt.event.ActionListener()
	  			{ public void actionPerformed(java.awt.event.ActionEvent evt)
    			{
		  			int x;
		  			// JMenu.getItem returns null for the separator, so the search matches only
		  			// real items and yields the clicked item's position, from 2 upward.
		  			for(x=0;x<jMenuLink.getItemCount();x++)
		  			{
		  				if (evt.getSource()==jMenuLink.getItem(x)) break;
		  			}
		  			SetLinkPopUp(x); 
				  }});
	  		}
  	}
  	jMenuLinkSingle.removeAll();
  	jMenuLinkSingle.add("None").addActionListener(new java.awt.event.ActionListener()
  	{ public void actionPerformed(java.awt.event.ActionEvent evt)
    	{
    		SetLinkPopUp(0); 
    	}});
    jMenuLinkSingle.addSeparator();
  	if (owner.lintab!=null)
  	{
	  	if (owner.lintab.GetNOfLink()>0)
	  		for(i=0;i<owner.lintab.GetNOfLink();i++)
	  		{
	  		  
	  			jMenuLinkSingle.add(owner.lintab.GetLinkString(i)).addActionListener(new java.awt.event.ActionListener()
	  			{ public void actionPerformed(java.awt.event.ActionEvent evt)
    			{
		  			int x;
		  			for(x=0;x<jMenuLinkSingle.getItemCount();x++)
		  			{
		  				if (evt.getSource()==jMenuLinkSingle.getItem(x)) break;
		  			}
		  			SetLinkPopUp(x); 
				  }});
	  		}
  	}
	}

  /**
   * Checks that val, a combo index with None at 0, may be applied: every assigned operation in the
   * selection must share one station, and the link's station must be that station or -1. Shows an
   * error and returns false otherwise. Example: primary on station 3, extra items on 3 and
   * unassigned, link bound to 5 is rejected; a link bound to -1 is accepted.
   */
  boolean IsLinkable(int val)
  {
  	int i,curtmpstat;
  	
  	// Any negative val, such as the None choice SetLinkPopUp passes as -1, is accepted;
  	// decrementing turns a combo index into a lintab index.
  	if (val<=-1) return(true);
  	val--;
  	int linkstation=owner.lintab.GetStation(val);
  	if (thecont.SelectedOp==-1) return(false);
		int selectedoperationstation=owner.csvtab.GetStation(thecont.SelectedOp);
		// The primary's station seeds the check and each extra item must match it, unassigned
		// items (-1) excepted.
		for(i=0;i<thecont.nbrofselecteditem;i++)
		{
			curtmpstat=owner.csvtab.GetStation(thecont.selecteditem[i]);
			if (curtmpstat!=-1)
			{
				if (selectedoperationstation==-1) selectedoperationstation=curtmpstat;
				else if (selectedoperationstation!=curtmpstat)
				{
					new jErrorDialog(owner,true,"Can't change links","(*) Selected operations are assigned to different workstations").show();
					return(false);
				}
			}
		}
	
		if (selectedoperationstation!=-1)
		{
			if (linkstation!=selectedoperationstation&&linkstation!=-1)
			{
				new jErrorDialog(owner,true,"Can't change links","(*) Linked and selected operations are assigned to different workstations").show();
				return(false);
			}
			
		}
  	return(true);
  }

	/**
	 * Applies the link chosen in a Link popup. val arrives as a menu position, 0 for None and i+2
	 * for link i; after the decrement -1 means None and i+1 is the link combo entry, with i the
	 * lintab index. Before changing anything it requires the assigned operations of the selection
	 * to share one station whose kind matches the link's type.
	 */
	public void SetLinkPopUp(int val)
	{
		int i,curtmpstat;
		int multiplestations,assignedoperations,assignedws;
		int isselected,item;

		val--;
		int LineNbr=thecont.SelectedOp;
		// Requires a primary operation in range; the extra items are only processed together with
		// it.
		if (LineNbr<0||LineNbr>=owner.csvtab.GetNOFOP()) return;
		assignedoperations=0;assignedws=-1;multiplestations=0;
		// tmpoplist is the primary operation followed by the extra items, so the station scan
		// covers the whole selection.
		int[] tmpoplist=new int[thecont.nbrofselecteditem+1];
		tmpoplist[0]=thecont.SelectedOp;
		for(i=1;i<=thecont.nbrofselecteditem;i++) tmpoplist[i]=thecont.selecteditem[i-1];
		// collect the workstations of the selected operations
		for(i=0;i<=thecont.nbrofselecteditem;i++)
		{
			curtmpstat=owner.csvtab.GetStation(tmpoplist[i]);
			if (curtmpstat!=-1)
			{
				assignedoperations++;
				if (assignedws==-1) assignedws=curtmpstat;
				else { if (assignedws!=curtmpstat) { multiplestations=1; }}
			}
		}
		if (val!=-1)//verifier que la station en question est de bon type et que les stations sont de meme type
		{
			if (multiplestations!=0)
			{
				new jErrorDialog(owner,true,"Can't change links","Selected operations are assigned to different workstations").show();
 			return;
			}
			else if (assignedws!=-1)
			{
				System.out.println("Station Kind "+owner.wortab.GetStationKind(assignedws)+" => "+assignedws);
				// The link type must equal the station kind of the assigned operations.
				if (owner.wortab.GetStationKind(assignedws)!=owner.lintab.GetTypeInt(val-1))
				{
					new jErrorDialog(owner,true,"Can't change links","The link type is not compatible with the workstation type of the assigned operations").show();
				return;
				}
				else
				{
						owner.wortab.GetOperations(assignedws);
						owner.lintab.CountAssignedOperations(val-1,true);
				}
			}
		}
		if (!IsLinkable(val)) return;
		// The undo point is recorded only after every check has passed, so a rejected choice
		// leaves the undo stack unchanged and the DoUndo below reverts exactly this change.
		owner.ODUndo.AddUndoChangeAttribute();
		if (val!=-1) owner.csvtab.SetLinkString(thecont.SelectedOp,jLinkCombo.getItemAt(val).toString());
		else owner.csvtab.SetLinkString(thecont.SelectedOp,"None");
		// A new link is bound to the selection's station, if it has one.
		if (assignedws!=-1&&val!=-1) owner.lintab.SetStation(val-1,assignedws);
		for(isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
		{
			item=thecont.selecteditem[isselected];
			if (val!=-1)
			{
				owner.csvtab.SetLinkString(item,jLinkCombo.getItemAt(val).toString());
				// Extra items take assignedws, which is -1 only when no operation in the selection
				// is assigned.
				owner.csvtab.SetStation(item,assignedws);
			}
			else owner.csvtab.SetLinkString(item,"None");
		}
		owner.wortab.RecomputeStationsString();
		owner.SetFooter("Operation link set",0);
		// CheckFullModel validates the whole model; on failure the change is undone and the footer
		// and dialog report owner.errorinmodel.
		if (!owner.CheckFullModel())
		{
		  owner.ODUndo.DoUndo();
  		owner.SetFooter("Unable link/unlink operation(s) ",1);
		  (new jErrorDialog(owner,true,"Can't change links :",owner.errorinmodel)).show();
		}
		// The strip is reloaded and workstation data invalidated whether or not the change was
		// kept.
		SetDownPanel(thecont.SelectedOp);
		owner.hadtoberepainted=true;
		owner.wsgraph.ResetPossWS();
		owner.wsgraph.SetSendUpAndDown();
		owner.wortab.InvalidateAll();
		repaint();
	}

	/**
	 * Loads the edit strip from operation op when there is a single selection, otherwise clears
	 * it; Apply ends disabled either way because the loaded values equal the stored ones. The
	 * setters here fire the combo listeners, which may enable Apply; the final call overrides
	 * that.
	 */
	public void SetDownPanel(int op)
	{
		jComboBoxType.setForeground(Color.black);
		if (thecont.SelectedOp>=0&&!thecont.mselect)
		{
			// The number field is one-based; ButtonApplyActionPerformed checks it against
			// SelectedOp before writing.
			jTextNum.setText((new Integer(op+1)).toString());
			jTextName.setText(owner.csvtab.GetName(op));
			jDescription.setText(owner.csvtab.GetDescription(op));
			int[] mytime=owner.csvtab.GetTimes(op);
			// An operation keeps its time in one type slot: the first nonzero of types 2, 1, 0 is
			// shown and the type combo set to it. Example: {0,45,0} shows 45 with type 1; all
			// zeros show 0 with type 0.
			if (mytime[2]!=0)
			{
				jTimeText.setText(""+mytime[2]);
				jComboBoxType.setSelectedIndex(2);
			}
			else if (mytime[1]!=0) 
			{
				jTimeText.setText(""+mytime[1]);
				jComboBoxType.setSelectedIndex(1);
			}
			else
			{
				jTimeText.setText(""+mytime[0]);
				jComboBoxType.setSelectedIndex(0);
			}
			jFix.setSelected(owner.csvtab.GetFix(op));
			jFix.setEnabled(true);
			SetComboBox();
			int sele=owner.csvtab.GetLink(op);
			// A linked operation selects its link, combo entry link+1, and turns the type combo
			// text red.
			if (sele>=0&&sele<owner.lintab.GetNOfLink()) { jLinkCombo.setSelectedIndex(sele+1); jComboBoxType.setForeground(Color.red);}
			new Dimension(10,80);
			jDescription.selectAll();
			jTimeText.selectAll();
			jTextName.selectAll();
			jTextOperators.setText(new String((new Integer(owner.csvtab.GetOpers(op))).toString()));
			jTextOperators.selectAll();
			pospan.orgpos=owner.csvtab.GetOpPosition(op);
			pospan.repaint();
			// Marks the strip as loaded so that the next empty selection clears it again.
			if (lasttypeofbottomselect!=1)
			{
				lasttypeofbottomselect=1;
			}
		}
		else
		{
			// Fields are cleared only on the first empty or multiple selection after a load; later
			// calls in that state leave them alone.
			if (lasttypeofbottomselect!=2)
			{
				lasttypeofbottomselect=2;
				jTextNum.setText("");
				jTextName.setText("");
				jTextOperators.setText("");
				jTimeText.setText("");
				jDescription.setText("");
				jFix.setSelected(false);
				SetComboBox();
				pospan.orgpos=null;
				pospan.repaint();
			}
		}
		jButtonApply.setEnabled(false);
	}

	/**
	 * Builds the popup menus, toolbar, centre area and edit strip and wires each control to its
	 * handler; it runs before the constructor adds the type combo and position panel.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		jPopupMenuOperation = new javax.swing.JPopupMenu();
		jMenuAddSuccs = new javax.swing.JMenuItem();
		jMenuAddOpSu = new javax.swing.JMenuItem();
		jSeparator3 = new javax.swing.JSeparator();
		jMenuLinkSingle = new javax.swing.JMenu();
		jSeparator4 = new javax.swing.JSeparator();
		jMenuSelectAllSuccs = new javax.swing.JMenuItem();
		jMenuSelectAllpreds = new javax.swing.JMenuItem();
		jMenuSelectLongestPath = new javax.swing.JMenuItem();
		jSeparator5 = new javax.swing.JSeparator();
		jMenuShowInWS = new javax.swing.JMenuItem();
		jMenuShowInOperators = new javax.swing.JMenuItem();
		jSeparator7 = new javax.swing.JSeparator();
		jMenuZoneSingle = new javax.swing.JMenu();
		jSeparator10 = new javax.swing.JSeparator();
		jMenuSetOpPosition = new javax.swing.JMenuItem();
		jPopupMenuPrec = new javax.swing.JPopupMenu();
		jMenuDelPrec = new javax.swing.JMenuItem();
		jPopupMenuMultipleOperation = new javax.swing.JPopupMenu();
		jAddSuccs = new javax.swing.JMenuItem();
		jSeparator1 = new javax.swing.JSeparator();
		jAlign = new javax.swing.JMenu();
		jMenuAlignHorz = new javax.swing.JMenuItem();
		jMenuAlignVert = new javax.swing.JMenuItem();
		jSpread = new javax.swing.JMenu();
		jMenuSpreadH = new javax.swing.JMenuItem();
		jMenuSpreadV = new javax.swing.JMenuItem();
		jSeparator2 = new javax.swing.JSeparator();
		jMenuLink = new javax.swing.JMenu();
		jSeparator6 = new javax.swing.JSeparator();
		jMenuZone = new javax.swing.JMenu();
		jSeparator11 = new javax.swing.JSeparator();
		jMenuSetPosition = new javax.swing.JMenuItem();
		jMenuGroup = new javax.swing.JMenuItem();
		jPopupMenuVariant = new javax.swing.JPopupMenu();
		jMenuSetVariant = new javax.swing.JMenuItem();
		jMenuUnsetVariant = new javax.swing.JMenuItem();
		jSeparator12 = new javax.swing.JSeparator();
		jMenuShowInWS1 = new javax.swing.JMenuItem();
		jMenuShowInOperators1 = new javax.swing.JMenuItem();
		jPopupMenuPrintPrec = new javax.swing.JPopupMenu();
		jMenuPrintPrec = new javax.swing.JMenuItem();
		jPopupMenuImplVariant = new javax.swing.JPopupMenu();
		jPopupMenuImplVariantPanel = new javax.swing.JPopupMenu();
		jMenuItemAll = new javax.swing.JMenuItem();
		jSeparator8 = new javax.swing.JSeparator();
		jMenuSelected = new javax.swing.JMenu();
		jSeparator9 = new javax.swing.JSeparator();
		jMenuNormal = new javax.swing.JMenu();
		jMenuInverse = new javax.swing.JMenu();
		jMenuRoot = new javax.swing.JMenu();
		jSeparator13 = new javax.swing.JSeparator();
		jMenuShowInWS2 = new javax.swing.JMenuItem();
		jMenuShowInOperators2 = new javax.swing.JMenuItem();
		jUpPanel = new javax.swing.JPanel();
		jPanel22 = new javax.swing.JPanel();
		NewNewButton = new javax.swing.JButton();
		jPanel19 = new javax.swing.JPanel();
		NewOpenButton = new javax.swing.JButton();
		jPanel14 = new javax.swing.JPanel();
		NewSaveButton = new javax.swing.JButton();
		jPanel7 = new javax.swing.JPanel();
		NewUndoButton = new javax.swing.JButton();
		jPanel8 = new javax.swing.JPanel();
		NewButtonCut = new javax.swing.JButton();
		jPanel21 = new javax.swing.JPanel();
		NewButtonCopy = new javax.swing.JButton();
		jPanel20 = new javax.swing.JPanel();
		NewButtonPaste = new javax.swing.JButton();
		jPanel9 = new javax.swing.JPanel();
		NewButtonMinus = new javax.swing.JButton();
		jPanel23 = new javax.swing.JPanel();
		NewButtonPlus = new javax.swing.JButton();
		jPanel10 = new javax.swing.JPanel();
		NewButtonSearch = new javax.swing.JButton();
		jPanel11 = new javax.swing.JPanel();
		jButtonAddOneOperation = new javax.swing.JButton();
		jPanel17 = new javax.swing.JPanel();
		jButtonAddSucc = new javax.swing.JButton();
		jPanel15 = new javax.swing.JPanel();
		jButtonAddPreds = new javax.swing.JButton();
		jPanel16 = new javax.swing.JPanel();
		jButtonLink = new javax.swing.JButton();
		jPanel18 = new javax.swing.JPanel();
		jButtonGrParam = new javax.swing.JButton();
		jPanel12 = new javax.swing.JPanel();
		jToggleButton1 = new javax.swing.JToggleButton();
		jPanel13 = new javax.swing.JPanel();
		jMinusBut = new javax.swing.JButton();
		jPanelV1 = new javax.swing.JPanel();
		jTextVar = new javax.swing.JButton();
		jPanelV2 = new javax.swing.JPanel();
		jTextPercent = new javax.swing.JButton();
		jPanelV3 = new javax.swing.JPanel();
		jPlusBut = new javax.swing.JButton();
		jPanelCenter = new javax.swing.JPanel();
		jGraphScrollPane = new javax.swing.JScrollPane();
		jPanelBot = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jLabelNum = new javax.swing.JLabel();
		jTextNum = new javax.swing.JTextField();
		jLabelDescrip = new javax.swing.JLabel();
		jTextName = new javax.swing.JTextField();
		jLabel4 = new javax.swing.JLabel();
		jTimeText = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();
		jTextOperators = new javax.swing.JTextField();
		jLabelType = new javax.swing.JLabel();
		jPanelType = new javax.swing.JPanel();
		jFix = new javax.swing.JCheckBox();
		jPanel3 = new javax.swing.JPanel();
		jLabelName = new javax.swing.JLabel();
		jDescription = new javax.swing.JTextField();
		jLinkLabel1 = new javax.swing.JLabel();
		jPanelPos = new javax.swing.JPanel();
		jLinkLabel = new javax.swing.JLabel();
		jZoneCombo = new javax.swing.JComboBox();
		jLinkLabelCombo = new javax.swing.JLabel();
		jLinkCombo = new javax.swing.JComboBox();
		jPanel4 = new javax.swing.JPanel();
		jButtonApply = new javax.swing.JButton();
		jPanel5 = new javax.swing.JPanel();
		HelpButton = new javax.swing.JButton();
		jPanel6 = new javax.swing.JPanel();

		jMenuAddSuccs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.event.InputEvent.ALT_MASK));
		jMenuAddSuccs.setIcon(new ImageIcon(getClass().getResource("/Gifs/AddPreds.gif")));
		jMenuAddSuccs.setText("Add Successor");
		jMenuAddSuccs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuAddSuccsActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuAddSuccs);
		jMenuAddOpSu.setIcon(new ImageIcon(getClass().getResource("/Gifs/AddPreds3.gif")));
		jMenuAddOpSu.setText("Add Succ. Operations");
		jMenuAddOpSu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuAddOpSuActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuAddOpSu);
		jPopupMenuOperation.add(jSeparator3);
		// This Link submenu and the multiple-selection one are filled by SetComboBox; both Set
		// Zone submenus are filled by SetZoneComboBox.
		jMenuLinkSingle.setIcon(new ImageIcon(getClass().getResource("/Gifs/linked.gif")));
		jMenuLinkSingle.setText("Link");
		jPopupMenuOperation.add(jMenuLinkSingle);
		jPopupMenuOperation.add(jSeparator4);
		jMenuSelectAllSuccs.setText("Select All Successors");
		jMenuSelectAllSuccs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSelectAllSuccsActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuSelectAllSuccs);
		jMenuSelectAllpreds.setLabel("Select All Predecessors");
		jMenuSelectAllpreds.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSelectAllpredsActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuSelectAllpreds);
		jMenuSelectLongestPath.setText("Select Longest Path with this operation");
		jMenuSelectLongestPath.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSelectLongestPathActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuSelectLongestPath);
		jPopupMenuOperation.add(jSeparator5);
		jMenuShowInWS.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
		jMenuShowInWS.setText("Show Operation in WS Panel");
		jMenuShowInWS.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuShowInWSActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuShowInWS);
		jMenuShowInOperators.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
		jMenuShowInOperators.setText("Show Operation in Operators Panel");
		jMenuShowInOperators.setActionCommand("Show Operation in Operator Panel");
		jMenuShowInOperators.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuShowInOperatorsActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuShowInOperators);
		jPopupMenuOperation.add(jSeparator7);
		jMenuZoneSingle.setText("Set Zone");
		jPopupMenuOperation.add(jMenuZoneSingle);
		jPopupMenuOperation.add(jSeparator10);
		jMenuSetOpPosition.setText("Set Operation Position");
		jMenuSetOpPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSetOpPositionActionPerformed(evt);
			}
		});
		jPopupMenuOperation.add(jMenuSetOpPosition);
		jMenuDelPrec.setText("Delete Precedence");
		jMenuDelPrec.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuDelPrecActionPerformed(evt);
			}
		});
		jPopupMenuPrec.add(jMenuDelPrec);
		jAddSuccs.setText("Add Successors");
		jAddSuccs.setIcon(new ImageIcon(getClass().getResource("/Gifs/AddPreds.gif")));
		jAddSuccs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jAddSuccsActionPerformed(evt);
			}
		});
		jPopupMenuMultipleOperation.add(jAddSuccs);
		jPopupMenuMultipleOperation.add(jSeparator1);
		jAlign.setText("Align");
		jMenuAlignHorz.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, java.awt.event.InputEvent.ALT_MASK));
		jMenuAlignHorz.setIcon(new ImageIcon(getClass().getResource("/Gifs/alignhorz.gif")));
		jMenuAlignHorz.setText("Horizontal");
		jMenuAlignHorz.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuAlignHorzActionPerformed(evt);
			}
		});
		jAlign.add(jMenuAlignHorz);
		jMenuAlignVert.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.event.InputEvent.ALT_MASK));
		jMenuAlignVert.setIcon(new ImageIcon(getClass().getResource("/Gifs/alignvert.gif")));
		jMenuAlignVert.setText("Vertical");
		jMenuAlignVert.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuAlignVertActionPerformed(evt);
			}
		});
		jAlign.add(jMenuAlignVert);
		jPopupMenuMultipleOperation.add(jAlign);
		jSpread.setText("Spread");
		jMenuSpreadH.setIcon(new ImageIcon(getClass().getResource("/Gifs/spreadhorz.gif")));
		jMenuSpreadH.setText("Spread Horizontally");
		jMenuSpreadH.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSpreadHActionPerformed(evt);
			}
		});
		jSpread.add(jMenuSpreadH);
		jMenuSpreadV.setIcon(new ImageIcon(getClass().getResource("/Gifs/spreadvert.gif")));
		jMenuSpreadV.setText("Spread Vertically");
		jMenuSpreadV.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSpreadVActionPerformed(evt);
			}
		});
		jSpread.add(jMenuSpreadV);
		jPopupMenuMultipleOperation.add(jSpread);
		jPopupMenuMultipleOperation.add(jSeparator2);
		jMenuLink.setIcon(new ImageIcon(getClass().getResource("/Gifs/linked.gif")));
		jMenuLink.setText("Link");
		jPopupMenuMultipleOperation.add(jMenuLink);
		jPopupMenuMultipleOperation.add(jSeparator6);
		jMenuZone.setText("Set Zone");
		jPopupMenuMultipleOperation.add(jMenuZone);
		jPopupMenuMultipleOperation.add(jSeparator11);
		jMenuSetPosition.setText("Set Operation Positions");
		jMenuSetPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSetPositionActionPerformed(evt);
			}
		});
		jPopupMenuMultipleOperation.add(jMenuSetPosition);
		jMenuGroup.setText("Group Items");
		jMenuGroup.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuGroupActionPerformed(evt);
			}
		});
		jPopupMenuMultipleOperation.add(jMenuGroup);
		
		jMenuSetVariant.setText("Set Variant");
		jMenuSetVariant.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuSetVariantActionPerformed(evt);
			}
		});
		jPopupMenuVariant.add(jMenuSetVariant);
		jMenuUnsetVariant.setText("Unset Variant");
		jMenuUnsetVariant.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuUnsetVariantActionPerformed(evt);
			}
		});
		jPopupMenuVariant.add(jMenuUnsetVariant);
		jPopupMenuVariant.add(jSeparator12);
		jMenuShowInWS1.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
		jMenuShowInWS1.setText("Show Operation in WS Panel");
		jMenuShowInWS1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuShowInWS1ActionPerformed(evt);
			}
		});
		jPopupMenuVariant.add(jMenuShowInWS1);
		jMenuShowInOperators1.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
		jMenuShowInOperators1.setText("Show Operation in Operators Panel");
		jMenuShowInOperators1.setActionCommand("Show Operation in Operator Panel");
		jMenuShowInOperators1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuShowInOperators1ActionPerformed(evt);
			}
		});
		jPopupMenuVariant.add(jMenuShowInOperators1);
		jMenuPrintPrec.setText("Print Precedence Graph");
		jMenuPrintPrec.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuPrintPrecActionPerformed(evt);
			}
		});
		jPopupMenuPrintPrec.add(jMenuPrintPrec);
		jMenuItemAll.setText("All (100%)");
		jMenuItemAll.setToolTipText("");
		jMenuItemAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuItemAllActionPerformed(evt);
			}
		});
		// In the implicit-variant popup, All sets attribution -1; the four submenus below are
		// filled on each show by ShowPopUpVariant.
		jPopupMenuImplVariantPanel.add(jMenuItemAll);
		jPopupMenuImplVariantPanel.add(jSeparator8);
		jMenuSelected.setText("Selected in BOM");
		
		jPopupMenuImplVariantPanel.add(jMenuSelected);
		jPopupMenuImplVariantPanel.add(jSeparator9);
		jMenuNormal.setText("Regular variants");
		
		jPopupMenuImplVariantPanel.add(jMenuNormal);
		jMenuInverse.setText("Inverse variants");
		
		jPopupMenuImplVariantPanel.add(jMenuInverse);
		
		jMenuRoot.setText("Root variants");
		jPopupMenuImplVariantPanel.add(jMenuRoot);
		jPopupMenuImplVariantPanel.add(jSeparator13);
		jMenuShowInWS2.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
		jMenuShowInWS2.setText("Show Operation in WS Panel");
		jMenuShowInWS2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuShowInWS2ActionPerformed(evt);
			}
		});
		jPopupMenuImplVariantPanel.add(jMenuShowInWS2);
		jMenuShowInOperators2.setIcon(new ImageIcon(getClass().getResource("/Gifs/eyes20.gif")));
		jMenuShowInOperators2.setText("Show Operation in Operators Panel");
		jMenuShowInOperators2.setActionCommand("Show Operation in Operator Panel");
		jMenuShowInOperators2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuShowInOperators2ActionPerformed(evt);
			}
		});
		jPopupMenuImplVariantPanel.add(jMenuShowInOperators2);
		// BorderLayout: toolbar north, graph area centre, edit strip south; resizing the panel
		// calls PrecGraphResize.
		setLayout(new java.awt.BorderLayout());
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(java.awt.event.ComponentEvent evt) {
				formComponentResized(evt);
			}
		});
		jUpPanel.setLayout(new javax.swing.BoxLayout(jUpPanel, javax.swing.BoxLayout.X_AXIS));
		jUpPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(224, 224, 224), new java.awt.Color(224, 224, 224), new java.awt.Color(153, 153, 153), new java.awt.Color(153, 153, 153)));
		jUpPanel.setMaximumSize(new java.awt.Dimension(1200, 40));
		jUpPanel.setMinimumSize(new java.awt.Dimension(200, 40));
		jUpPanel.setPreferredSize(new java.awt.Dimension(600, 40));
		jPanel22.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel22.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel22.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel22);
		NewNewButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/bignew.gif")));
		NewNewButton.setToolTipText("Create A New Project");
		NewNewButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewNewButton.setMaximumSize(new java.awt.Dimension(30, 30));
		NewNewButton.setMinimumSize(new java.awt.Dimension(30, 30));
		NewNewButton.setPreferredSize(new java.awt.Dimension(30, 30));
		NewNewButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewNewButtonActionPerformed(evt);
			}
		});
		jUpPanel.add(NewNewButton);
		jPanel19.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel19.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel19.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel19);
		NewOpenButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigopen.gif")));
		NewOpenButton.setToolTipText("Open A Project");
		NewOpenButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewOpenButton.setMaximumSize(new java.awt.Dimension(30, 30));
		NewOpenButton.setMinimumSize(new java.awt.Dimension(30, 30));
		NewOpenButton.setPreferredSize(new java.awt.Dimension(30, 30));
		NewOpenButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewOpenButtonActionPerformed(evt);
			}
		});
		jUpPanel.add(NewOpenButton);
		jPanel14.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel14.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel14.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel14);
		NewSaveButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigsave.gif")));
		NewSaveButton.setToolTipText("Save A Project");
		NewSaveButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewSaveButton.setMaximumSize(new java.awt.Dimension(30, 30));
		NewSaveButton.setMinimumSize(new java.awt.Dimension(30, 30));
		NewSaveButton.setPreferredSize(new java.awt.Dimension(30, 30));
		NewSaveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewNewSaveButtonActionPerformed(evt);
			}
		});
		jUpPanel.add(NewSaveButton);
		jUpPanel.add(jPanel7);
		NewUndoButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/undo.gif")));
		NewUndoButton.setToolTipText("Undo Last Operation");
		NewUndoButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewUndoButton.setIconTextGap(0);
		NewUndoButton.setMaximumSize(new java.awt.Dimension(30, 30));
		NewUndoButton.setMinimumSize(new java.awt.Dimension(30, 30));
		NewUndoButton.setPreferredSize(new java.awt.Dimension(30, 30));
		NewUndoButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewNewUndoButtonActionPerformed(evt);
			}
		});
		jUpPanel.add(NewUndoButton);
		jUpPanel.add(jPanel8);
		NewButtonCut.setIcon(new ImageIcon(getClass().getResource("/Gifs/cut.gif")));
		NewButtonCut.setToolTipText("Cut Operations");
		NewButtonCut.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewButtonCut.setMaximumSize(new java.awt.Dimension(30, 30));
		NewButtonCut.setMinimumSize(new java.awt.Dimension(30, 30));
		NewButtonCut.setPreferredSize(new java.awt.Dimension(30, 30));
		NewButtonCut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewButtonCutActionPerformed(evt);
			}
		});
		jUpPanel.add(NewButtonCut);
		jPanel21.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel21.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel21.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel21);
		NewButtonCopy.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigcopy.gif")));
		NewButtonCopy.setToolTipText("Copy Operations");
		NewButtonCopy.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewButtonCopy.setMaximumSize(new java.awt.Dimension(30, 30));
		NewButtonCopy.setMinimumSize(new java.awt.Dimension(30, 30));
		NewButtonCopy.setPreferredSize(new java.awt.Dimension(30, 30));
		NewButtonCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewButtonCopyActionPerformed(evt);
			}
		});
		jUpPanel.add(NewButtonCopy);
		jPanel20.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel20.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel20.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel20);
		NewButtonPaste.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigpaste.gif")));
		NewButtonPaste.setToolTipText("Paste Operations");
		NewButtonPaste.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewButtonPaste.setMaximumSize(new java.awt.Dimension(30, 30));
		NewButtonPaste.setMinimumSize(new java.awt.Dimension(30, 30));
		NewButtonPaste.setPreferredSize(new java.awt.Dimension(30, 30));
		NewButtonPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewButtonPasteActionPerformed(evt);
			}
		});
		jUpPanel.add(NewButtonPaste);
		jUpPanel.add(jPanel9);
		NewButtonMinus.setIcon(new ImageIcon(getClass().getResource("/Gifs/zoomminus.gif")));
		NewButtonMinus.setToolTipText("Zoom out");
		NewButtonMinus.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewButtonMinus.setMaximumSize(new java.awt.Dimension(30, 30));
		NewButtonMinus.setMinimumSize(new java.awt.Dimension(30, 30));
		NewButtonMinus.setPreferredSize(new java.awt.Dimension(30, 30));
		// Minus zooms out through jButton1ActionPerformed and plus zooms in through
		// jButton2ActionPerformed.
		NewButtonMinus.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		jUpPanel.add(NewButtonMinus);
		jPanel23.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel23.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel23.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel23);
		NewButtonPlus.setIcon(new ImageIcon(getClass().getResource("/Gifs/zoom.gif")));
		NewButtonPlus.setToolTipText("Zoom in");
		NewButtonPlus.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewButtonPlus.setMaximumSize(new java.awt.Dimension(30, 30));
		NewButtonPlus.setMinimumSize(new java.awt.Dimension(30, 30));
		NewButtonPlus.setPreferredSize(new java.awt.Dimension(30, 30));
		NewButtonPlus.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		jUpPanel.add(NewButtonPlus);
		jUpPanel.add(jPanel10);
		NewButtonSearch.setIcon(new ImageIcon(getClass().getResource("/Gifs/search.gif")));
		NewButtonSearch.setToolTipText("Search Operations");
		NewButtonSearch.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		NewButtonSearch.setMaximumSize(new java.awt.Dimension(30, 30));
		NewButtonSearch.setMinimumSize(new java.awt.Dimension(30, 30));
		NewButtonSearch.setPreferredSize(new java.awt.Dimension(30, 30));
		NewButtonSearch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				NewButtonSearchActionPerformed(evt);
			}
		});
		jUpPanel.add(NewButtonSearch);
		jUpPanel.add(jPanel11);
		jButtonAddOneOperation.setIcon(new ImageIcon(getClass().getResource("/Gifs/add.gif")));
		jButtonAddOneOperation.setToolTipText("Add One Operation");
		jButtonAddOneOperation.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jButtonAddOneOperation.setMaximumSize(new java.awt.Dimension(30, 30));
		jButtonAddOneOperation.setMinimumSize(new java.awt.Dimension(30, 30));
		jButtonAddOneOperation.setPreferredSize(new java.awt.Dimension(30, 30));
		jButtonAddOneOperation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAddOneOperationActionPerformed(evt);
			}
		});
		jUpPanel.add(jButtonAddOneOperation);
		jPanel17.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel17.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel17.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel17);
		jButtonAddSucc.setIcon(new ImageIcon(getClass().getResource("/Gifs/AddPreds3.gif")));
		jButtonAddSucc.setToolTipText("Add One Operation Successive of Current One ");
		jButtonAddSucc.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jButtonAddSucc.setMaximumSize(new java.awt.Dimension(30, 30));
		jButtonAddSucc.setMinimumSize(new java.awt.Dimension(30, 30));
		jButtonAddSucc.setPreferredSize(new java.awt.Dimension(30, 30));
		// This button inserts a new successor operation through jMenuAddOpSuActionPerformed, while
		// jButtonAddPreds next to it puts thecont into its adding-successors mode through
		// DoAddSuccs.
		jButtonAddSucc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				AddSuccsBut(evt);
			}
		});
		jUpPanel.add(jButtonAddSucc);
		jPanel15.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel15.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel15.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel15);
		jButtonAddPreds.setIcon(new ImageIcon(getClass().getResource("/Gifs/AddPreds2.gif")));
		jButtonAddPreds.setToolTipText("Add successors");
		jButtonAddPreds.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jButtonAddPreds.setMaximumSize(new java.awt.Dimension(30, 30));
		jButtonAddPreds.setMinimumSize(new java.awt.Dimension(30, 30));
		jButtonAddPreds.setPreferredSize(new java.awt.Dimension(30, 30));
		jButtonAddPreds.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAddPredsActionPerformed(evt);
			}
		});
		jUpPanel.add(jButtonAddPreds);
		jPanel16.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel16.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel16.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel16);
		jButtonLink.setIcon(new ImageIcon(getClass().getResource("/Gifs/linked.gif")));
		jButtonLink.setToolTipText("Link Operation Dialog");
		jButtonLink.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jButtonLink.setMaximumSize(new java.awt.Dimension(30, 30));
		jButtonLink.setMinimumSize(new java.awt.Dimension(30, 30));
		jButtonLink.setPreferredSize(new java.awt.Dimension(30, 30));
		jButtonLink.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonLinkActionPerformed(evt);
			}
		});
		jUpPanel.add(jButtonLink);
		jPanel18.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel18.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel18.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel18);
		jButtonGrParam.setIcon(new ImageIcon(getClass().getResource("/Gifs/changeproper.gif")));
		jButtonGrParam.setToolTipText("Change Graph Selection Parameters");
		jButtonGrParam.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jButtonGrParam.setMaximumSize(new java.awt.Dimension(30, 30));
		jButtonGrParam.setMinimumSize(new java.awt.Dimension(30, 30));
		jButtonGrParam.setPreferredSize(new java.awt.Dimension(30, 30));
		jButtonGrParam.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonGrParamActionPerformed(evt);
			}
		});
		jUpPanel.add(jButtonGrParam);
		jUpPanel.add(jPanel12);
		jToggleButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/bigvariant.gif")));
		jToggleButton1.setToolTipText("Switch to variant mode");
		jToggleButton1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jToggleButton1.setMaximumSize(new java.awt.Dimension(30, 30));
		jToggleButton1.setMinimumSize(new java.awt.Dimension(30, 30));
		jToggleButton1.setName("jVarButton");
		jToggleButton1.setPreferredSize(new java.awt.Dimension(30, 30));
		jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jToggleButton1ActionPerformed(evt);
			}
		});
		jUpPanel.add(jToggleButton1);
		jPanel13.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanel13.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel13.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanel13);
		jMinusBut.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleminus.gif")));
		jMinusBut.setToolTipText("Scan Variants");
		jMinusBut.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jMinusBut.setMaximumSize(new java.awt.Dimension(24, 24));
		jMinusBut.setMinimumSize(new java.awt.Dimension(24, 24));
		jMinusBut.setPreferredSize(new java.awt.Dimension(24, 24));
		jMinusBut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMinusButActionPerformed(evt);
			}
		});
		jUpPanel.add(jMinusBut);
		jPanelV1.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanelV1.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanelV1.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanelV1);
		jTextVar.setIcon(new ImageIcon(getClass().getResource("/Gifs/variant.gif")));
		jTextVar.setText("None");
		jTextVar.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jTextVar.setMaximumSize(new java.awt.Dimension(140, 24));
		jTextVar.setMinimumSize(new java.awt.Dimension(140, 24));
		jTextVar.setPreferredSize(new java.awt.Dimension(140, 24));
		jTextVar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextVarActionPerformed(evt);
			}
		});
		jUpPanel.add(jTextVar);
		jPanelV2.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanelV2.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanelV2.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanelV2);
		jTextPercent.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jTextPercent.setMaximumSize(new java.awt.Dimension(80, 24));
		jTextPercent.setMinimumSize(new java.awt.Dimension(80, 24));
		jTextPercent.setPreferredSize(new java.awt.Dimension(80, 24));
		jTextPercent.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextPercentActionPerformed(evt);
			}
		});
		jUpPanel.add(jTextPercent);
		jPanelV3.setMaximumSize(new java.awt.Dimension(5, 5));
		jPanelV3.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanelV3.setPreferredSize(new java.awt.Dimension(5, 5));
		jUpPanel.add(jPanelV3);
		jPlusBut.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleplus.gif")));
		jPlusBut.setToolTipText("Scan Variants");
		jPlusBut.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jPlusBut.setMaximumSize(new java.awt.Dimension(24, 24));
		jPlusBut.setMinimumSize(new java.awt.Dimension(24, 24));
		jPlusBut.setPreferredSize(new java.awt.Dimension(24, 24));
		jPlusBut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jPlusButActionPerformed(evt);
			}
		});
		jUpPanel.add(jPlusBut);
		add(jUpPanel, java.awt.BorderLayout.NORTH);
		// Null layout: PrecGraphResize positions and sizes the scroll pane by hand, so the bounds
		// set here are only a starting value.
		jPanelCenter.setLayout(null);
		jGraphScrollPane.setBackground(Color.white);
		jGraphScrollPane.setMaximumSize(new Dimension(1000,2000));
		jGraphScrollPane.addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyReleased(java.awt.event.KeyEvent evt) {
				jGraphScrollPaneKeyReleased(evt);
			}
		});
		jPanelCenter.add(jGraphScrollPane);
		jGraphScrollPane.setBounds(50, 50, 300, 300);
		add(jPanelCenter, java.awt.BorderLayout.CENTER);
		// Two rows: jPanel2 for number, name, time, operators, type and fix; jPanel3 for code,
		// position, zone, link and Apply.
		jPanelBot.setLayout(new java.awt.GridLayout(2, 0));
		jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.X_AXIS));
		jLabelNum.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelNum.setText("Num");
		jLabelNum.setMaximumSize(new java.awt.Dimension(34, 16));
		jLabelNum.setMinimumSize(new java.awt.Dimension(34, 16));
		jLabelNum.setPreferredSize(new java.awt.Dimension(34, 16));
		jPanel2.add(jLabelNum);
		jTextNum.setEditable(false);
		jTextNum.setFont(new java.awt.Font("SansSerif", 1, 11));
		jTextNum.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		jTextNum.setMaximumSize(new java.awt.Dimension(50, 20));
		jTextNum.setMinimumSize(new java.awt.Dimension(50, 20));
		jTextNum.setPreferredSize(new java.awt.Dimension(50, 20));
		jPanel2.add(jTextNum);
		jLabelDescrip.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelDescrip.setText("Name");
		jLabelDescrip.setMaximumSize(new java.awt.Dimension(44, 16));
		jLabelDescrip.setMinimumSize(new java.awt.Dimension(44, 16));
		jLabelDescrip.setPreferredSize(new java.awt.Dimension(44, 16));
		jPanel2.add(jLabelDescrip);
		jTextName.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
		jTextName.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextNameKeyReleased(evt);
			}
		});
		jPanel2.add(jTextName);
		jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel4.setText("Total time");
		jLabel4.setMaximumSize(new java.awt.Dimension(70, 16));
		jLabel4.setMinimumSize(new java.awt.Dimension(70, 16));
		jLabel4.setPreferredSize(new java.awt.Dimension(70, 16));
		jPanel2.add(jLabel4);
		jTimeText.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		jTimeText.setMaximumSize(new java.awt.Dimension(70, 20));
		jTimeText.setMinimumSize(new java.awt.Dimension(70, 20));
		jTimeText.setPreferredSize(new java.awt.Dimension(70, 20));
		jTimeText.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTimeTextKeyReleased(evt);
			}
		});
		jPanel2.add(jTimeText);
		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel2.setText("Operators");
		jLabel2.setMaximumSize(new java.awt.Dimension(70, 16));
		jLabel2.setMinimumSize(new java.awt.Dimension(70, 16));
		jLabel2.setPreferredSize(new java.awt.Dimension(70, 16));
		jPanel2.add(jLabel2);
		jTextOperators.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		jTextOperators.setMaximumSize(new java.awt.Dimension(60, 20));
		jTextOperators.setMinimumSize(new java.awt.Dimension(60, 20));
		jTextOperators.setPreferredSize(new java.awt.Dimension(60, 20));
		jTextOperators.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextOperatorsKeyReleased(evt);
			}
		});
		jPanel2.add(jTextOperators);
		jLabelType.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelType.setText("Type");
		jLabelType.setMaximumSize(new java.awt.Dimension(35, 16));
		jLabelType.setMinimumSize(new java.awt.Dimension(35, 16));
		jLabelType.setPreferredSize(new java.awt.Dimension(35, 16));
		jPanel2.add(jLabelType);
		// jPanelType stays empty here; the constructor adds the type combo to it.
		jPanel2.add(jPanelType);
		jFix.setForeground(new java.awt.Color(51, 51, 51));
		jFix.setLabel("Fix");
		jFix.setPreferredSize(new java.awt.Dimension(50, 20));
		jFix.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jFixActionPerformed(evt);
			}
		});
		jFix.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jFixKeyReleased(evt);
			}
		});
		jPanel2.add(jFix);
		jPanelBot.add(jPanel2);
		jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.X_AXIS));
		jLabelName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelName.setText("Code");
		jLabelName.setMaximumSize(new java.awt.Dimension(40, 16));
		jLabelName.setMinimumSize(new java.awt.Dimension(40, 16));
		jLabelName.setPreferredSize(new java.awt.Dimension(40, 16));
		jPanel3.add(jLabelName);
		jDescription.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 20));
		jDescription.setPreferredSize(new java.awt.Dimension(150, 20));
		jDescription.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jDescriptionKeyReleased(evt);
			}
		});
		jPanel3.add(jDescription);
		jLinkLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLinkLabel1.setText("Position");
		jLinkLabel1.setMaximumSize(new java.awt.Dimension(60, 16));
		jLinkLabel1.setMinimumSize(new java.awt.Dimension(60, 16));
		jLinkLabel1.setPreferredSize(new java.awt.Dimension(60, 16));
		jPanel3.add(jLinkLabel1);
		// Null layout; the constructor places the position panel in it with setBounds.
		jPanelPos.setLayout(null);
		jPanelPos.setMaximumSize(new java.awt.Dimension(60, 24));
		jPanelPos.setMinimumSize(new java.awt.Dimension(60, 24));
		jPanelPos.setPreferredSize(new java.awt.Dimension(60, 24));
		jPanel3.add(jPanelPos);
		jLinkLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLinkLabel.setText("Zone");
		jLinkLabel.setMaximumSize(new java.awt.Dimension(40, 16));
		jLinkLabel.setMinimumSize(new java.awt.Dimension(40, 16));
		jLinkLabel.setPreferredSize(new java.awt.Dimension(40, 16));
		jPanel3.add(jLinkLabel);
		jZoneCombo.setMaximumSize(new java.awt.Dimension(100, 20));
		jZoneCombo.setMinimumSize(new java.awt.Dimension(100, 20));
		jZoneCombo.setPreferredSize(new java.awt.Dimension(100, 20));
		jZoneCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jZoneComboActionPerformed(evt);
			}
		});
		jZoneCombo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jZoneComboKeyReleased(evt);
			}
		});
		jPanel3.add(jZoneCombo);
		jLinkLabelCombo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLinkLabelCombo.setText("Link Grp");
		jLinkLabelCombo.setMaximumSize(new java.awt.Dimension(60, 16));
		jLinkLabelCombo.setMinimumSize(new java.awt.Dimension(60, 16));
		jLinkLabelCombo.setPreferredSize(new java.awt.Dimension(60, 16));
		jPanel3.add(jLinkLabelCombo);
		jLinkCombo.setMaximumSize(new java.awt.Dimension(100, 20));
		jLinkCombo.setMinimumSize(new java.awt.Dimension(100, 20));
		jLinkCombo.setPreferredSize(new java.awt.Dimension(140, 20));
		jLinkCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jLinkComboActionPerformed(evt);
			}
		});
		jLinkCombo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jLinkComboKeyReleased(evt);
			}
		});
		jPanel3.add(jLinkCombo);
		jPanel3.add(jPanel4);
		jButtonApply.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
		jButtonApply.setText("Apply");
		jButtonApply.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		jButtonApply.setMaximumSize(new java.awt.Dimension(80, 26));
		jButtonApply.setMinimumSize(new java.awt.Dimension(80, 21));
		jButtonApply.setPreferredSize(new java.awt.Dimension(80, 26));
		// Apply starts disabled and is enabled only through IsSomethingChanged.
		jButtonApply.setEnabled(false);
		jButtonApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonApplyActionPerformed(evt);
			}
		});
		jPanel3.add(jButtonApply);
		jPanel3.add(jPanel5);
		HelpButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/littlequestion.gif")));
		HelpButton.setToolTipText("Help");
		HelpButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
		HelpButton.setMaximumSize(new java.awt.Dimension(26, 26));
		HelpButton.setMinimumSize(new java.awt.Dimension(26, 26));
		HelpButton.setPreferredSize(new java.awt.Dimension(26, 26));
		HelpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				HelpButtonActionPerformed(evt);
			}
		});
		jPanel3.add(HelpButton);
		jPanel3.add(jPanel6);
		jPanelBot.add(jPanel3);
		add(jPanelBot, java.awt.BorderLayout.SOUTH);
		
	} 
	/**
	 * The Show-in-Operators items of the three popups reveal the primary operation in the
	 * operators graph; the Show-in-WS items go through RevealInWS.
	 */
	private void jMenuShowInOperators2ActionPerformed(java.awt.event.ActionEvent evt)
	{
	  owner.opergraph.RevealOperation(thecont.SelectedOp,true);
	}
	private void jMenuShowInWS2ActionPerformed(java.awt.event.ActionEvent evt) 
	{
		RevealInWS();
	}
	private void jMenuShowInWS1ActionPerformed(java.awt.event.ActionEvent evt)
	{
      RevealInWS();
	}
	private void jMenuShowInOperators1ActionPerformed(java.awt.event.ActionEvent evt) 
	{
    owner.opergraph.RevealOperation(thecont.SelectedOp,true);
	}
	private void jMenuShowInOperatorsActionPerformed(java.awt.event.ActionEvent evt)
	{
    owner.opergraph.RevealOperation(thecont.SelectedOp,true);
	}
	final void jGraphScrollPaneKeyReleased(KeyEvent evt){ 
		}
	/**
	 * Key handlers of the combos and fix box only forward Enter; their selection changes are
	 * checked by the action listeners.
	 */
	final void jLinkComboKeyReleased(KeyEvent evt)
	{
		GlobalKeyReleased(evt);
	}
	final void jZoneComboKeyReleased(KeyEvent evt)
	{
		GlobalKeyReleased(evt);
	}
	final void jFixKeyReleased(KeyEvent evt)
	{
		GlobalKeyReleased(evt);
	}
	private void jButtonApplyActionPerformed(ActionEvent evt)
	{
		ButtonApplyActionPerformed(null);
	}
	private void jFixActionPerformed(ActionEvent evt)
	{
		jButtonApply.setEnabled(IsSomethingChanged());
	}
	private void jLinkComboActionPerformed(ActionEvent evt)
	{
  	  jButtonApply.setEnabled(IsSomethingChanged());
	}
	private void jZoneComboActionPerformed(ActionEvent evt)
	{
  	jButtonApply.setEnabled(IsSomethingChanged());
	}
	/**
	 * Text fields re-check for changes on every key release before the Enter test, so Enter
	 * applies the value just typed.
	 */
	final void jTextOperatorsKeyReleased(KeyEvent evt)
	{
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
	}
	final void jTextNameKeyReleased(KeyEvent evt)
	{
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
	}
	final void jTimeTextKeyReleased(KeyEvent evt)
	{
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
	}
	final void jDescriptionKeyReleased(KeyEvent evt)
	{
		jButtonApply.setEnabled(IsSomethingChanged());
		GlobalKeyReleased(evt);
	}
	private void jMenuGroupActionPerformed(ActionEvent evt)
	{
		GroupItems();
	}
	private void jMenuSetPositionActionPerformed(ActionEvent evt)
	{
		SetOperationPosition();	
	}
	private void jMenuSetOpPositionActionPerformed(ActionEvent evt)
	{
		SetOperationPosition();
	}
	
	/**
	 * Fits the scroll pane to the zoomed graph inside the free area, the owner's width minus 13 by
	 * this panel's height minus toolbar and edit strip. On an axis where the graph fits, the pane
	 * takes the graph's size, centred, with that bar hidden (21 and 31 are the Swing NEVER
	 * policies, 22 and 32 ALWAYS); otherwise the pane fills the area with that bar always shown.
	 * Example: a 1000 by 600 area at zoom 1 holds a 750 by 1000 graph, so the pane sits at x 125
	 * with a vertical bar.
	 */
	public void PrecGraphResize()
	{
		int accessiblesizex,accessiblesizey,x,y;
		boolean xok,yok;
		revalidate();
		accessiblesizex=owner.getWidth()-13;
		accessiblesizey=this.getHeight()-jUpPanel.getHeight()-jPanelBot.getHeight();
		x=PRECW>>(thecont.selectedtypeofzoom);
		y=PRECH>>(thecont.selectedtypeofzoom);
		xok=(accessiblesizex>x);
		yok=(accessiblesizey>y);
		if (xok&&yok)
		{
			jGraphScrollPane.setLocation((accessiblesizex-x)>>1,(accessiblesizey-y)>>1);
			jGraphScrollPane.setSize(x,y);
			jGraphScrollPane.setHorizontalScrollBarPolicy(31);
			jGraphScrollPane.setVerticalScrollBarPolicy(21);
		}
		else if (xok && !yok)
		{
			jGraphScrollPane.setLocation((accessiblesizex-x)>>1,0);
			jGraphScrollPane.setHorizontalScrollBarPolicy(31);
			jGraphScrollPane.setVerticalScrollBarPolicy(22);
			// The width adds the vertical bar's width so all 750 pixels of the graph stay visible
			// beside it.
			jGraphScrollPane.setSize(x+jGraphScrollPane.getVerticalScrollBar().getWidth(),accessiblesizey);
		}
		else if (yok&&!xok)
		{
			jGraphScrollPane.setLocation(0,(accessiblesizey-y)>>1);
			jGraphScrollPane.setHorizontalScrollBarPolicy(32);
			jGraphScrollPane.setVerticalScrollBarPolicy(21);
			jGraphScrollPane.setSize(accessiblesizex,y+jGraphScrollPane.getHorizontalScrollBar().getHeight());
		}
		else
		{
			jGraphScrollPane.setLocation(0,0);
			jGraphScrollPane.setHorizontalScrollBarPolicy(32);
			jGraphScrollPane.setVerticalScrollBarPolicy(22);
			jGraphScrollPane.setSize(accessiblesizex,accessiblesizey);
		}
	}
	
	final void formComponentResized(ComponentEvent evt) 
	{
		PrecGraphResize();
	}

	/**
	 * Sets the implicit-variant attribution of the primary operation and, during multiple
	 * selection, of every extra item, after recording an undo point; cached times and workstation
	 * data are invalidated and the strip reloaded.
	 */
	public void HandleImpSelected(int newvarsel)
	{
		owner.ODUndo.AddUndoChangeImplicitVariants("Undo change variant attributions.");
		owner.csvtab.InvalidateAllTimes();
		owner.SetFooter("Change variant attributions.",0);
		if (!thecont.mselect)
		{
			owner.vartab.opattrib[thecont.SelectedOp]=newvarsel;
		}
		else
		{
			owner.vartab.opattrib[thecont.SelectedOp]=newvarsel;
			for(int isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
				owner.vartab.opattrib[thecont.selecteditem[isselected]]=newvarsel;
		}
		SetDownPanel(thecont.SelectedOp);
		owner.hadtoberepainted=true;
		owner.wsgraph.ResetPossWS();
		owner.wsgraph.SetSendUpAndDown();
		owner.wortab.InvalidateAll();
		repaint();
	}
	/**
	 * Same as HandleImpSelected with attribution -1 for the All (100%) entry, but without
	 * InvalidateAllTimes.
	 */
	private void jMenuItemAllActionPerformed(ActionEvent evt)
	{
		int newvarsel=-1;
		owner.ODUndo.AddUndoChangeImplicitVariants("Undo change variant attributions.");
		owner.SetFooter("Change variant attributions.",0);
		if (!thecont.mselect)
		{
			owner.vartab.opattrib[thecont.SelectedOp]=newvarsel;
		}
		else if (thecont.mselect)
		{
			owner.vartab.opattrib[thecont.SelectedOp]=newvarsel;
			for(int isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
				owner.vartab.opattrib[thecont.selecteditem[isselected]]=newvarsel;
		}
		SetDownPanel(thecont.SelectedOp);
		owner.hadtoberepainted=true;
		owner.wsgraph.ResetPossWS();
		owner.wsgraph.SetSendUpAndDown();
		owner.wortab.InvalidateAll();
		repaint();
		
	}
	private void HelpButtonActionPerformed(ActionEvent evt)
	{
		owner.ShowHelpPage("Interface\\OperationsTabFull.htm");
	}
	private void jMenuSelectLongestPathActionPerformed(ActionEvent evt)
	{
		SelectLongestPath();
	}
	/**
	 * Clears the visited flags of all operations first; otherwise operations marked by an earlier
	 * walk would be skipped.
	 */
	private void jMenuSelectAllpredsActionPerformed(ActionEvent evt) 
	{
		for(int i=0;i<owner.csvtab.GetNOFOP();i++) recvisited[i]=false;
		SelectAllPredecessors(thecont.SelectedOp);
	}
	/**
	 * Selects the primary operation in the workstation graph and, when it is assigned, its
	 * workstation too, then moves focus to the workstation view.
	 */
	public void RevealInWS()
	{
		int theline=owner.precgraph.thecont.SelectedOp;
		owner.wsgraph.ChangeSelect(theline,0,"REVEAL");
		if (owner.csvtab.GetStation(theline)!=-1) owner.wsgraph.thecont.ChangeWSSelect(owner.csvtab.GetStation(theline));
		owner.wsgraph.SetSendUpAndDown();
		owner.SetWSFocus();
	}
	private void jMenuShowInWSActionPerformed(ActionEvent evt)
	{
		RevealInWS();
	}
	private void jMenuPrintPrecActionPerformed(java.awt.event.ActionEvent evt) {
		owner.PrintPrecedence();
	}
	private void AddSuccsBut(ActionEvent evt)
	{
		jMenuAddOpSuActionPerformed(null);
	}
	public void SetButVarEnable(boolean setenable)
	{
		jToggleButton1.setEnabled(setenable);
	}
	
	/**
	 * Sets the variant toggle to the requested state; the scan controls follow it only in variant
	 * model 0 and are hidden in any other model.
	 */
	public void SetButVarVisible(boolean setvisible)
	{
		jToggleButton1.setSelected(setvisible);
		if (owner.variantmodel!=0) setvisible=false;
		jPlusBut.setVisible(setvisible);
		jMinusBut.setVisible(setvisible);
		jTextVar.setVisible(setvisible);
		jTextPercent.setVisible(setvisible);
		jPanelV1.setVisible(setvisible);
		jPanelV2.setVisible(setvisible);
		jPanelV3.setVisible(setvisible);
	}
	
	private void jToggleButton1ActionPerformed(ActionEvent evt)
	{
		owner.ClickOnVariant(jToggleButton1.isSelected());
	}
	private void jTextPercentActionPerformed(ActionEvent evt)
 	{
		if (owner.variantmodel==0) owner.ChangeVariant();
	}
	private void jTextVarActionPerformed(ActionEvent evt)
	{
		if (owner.variantmodel==0) owner.ChangeVariant();
	}
	private void jButtonLinkActionPerformed(ActionEvent evt)
	{
		owner.ShowLinkBox();		
	}

	/**
	 * Selects the longest predecessor chain and the longest successor chain through the primary
	 * operation, both starting at it, and reports their combined length. The start is in both
	 * chains, so one is subtracted: an upward chain of 3 and a downward chain of 2 give 4.
	 */
	void SelectLongestPath()
	{
		if (thecont.SelectedOp==-1) return;
		bestpathlen=0;
		// Paths hold at most GetNOFOP()+1 entries because the searches stop past that depth; twice
		// the count leaves room.
		int[]curpathtable=new int[owner.csvtab.GetNOFOP()*2];
		bestpathtable=new int[owner.csvtab.GetNOFOP()*2];
		int curselop=thecont.SelectedOp;
		thecont.CleanMultipleSelect();
		// SelectedOp is reset so the first operation added becomes the new primary.
		thecont.SelectedOp=-1;
		SeekPathUp(curselop,0,curpathtable);
		int realpathlen=bestpathlen;
		for(int i=0;i<bestpathlen;i++) thecont.AddOneSelect(bestpathtable[i]);
		// Reset so the downward search records its own best chain instead of having to beat the
		// upward one.
		bestpathlen=0;
		SeekPathDown(curselop,0,curpathtable);
		for(int i=0;i<bestpathlen;i++) thecont.AddOneSelect(bestpathtable[i]);
		realpathlen+=(bestpathlen-1);
		owner.SetFooter(new StringBuffer().append("Seek Longest Path (").append(realpathlen).append(")").toString(),0);
		owner.hadtoberepainted=true;
		repaint();
	} 
	/**
	 * Exhaustive depth-first search over predecessors: records theop at position curpathlen and
	 * copies the whole path to bestpathtable whenever it is longer than any found before. Every
	 * path is followed, so the work grows with the number of distinct paths.
	 */
	void SeekPathUp(int theop,int curpathlen,int[] curpathtable)
	{
		int j;
		// A path longer than the operation count must repeat an operation, which means a cycle;
		// the branch prints a message and stops instead of recursing without end.
		if (curpathlen>owner.csvtab.GetNOFOP())
		{
			System.out.println("Error while seeking longest path");
			return;
		}
		curpathtable[curpathlen]=theop;
		
		curpathlen++;
		if (curpathlen>bestpathlen)
		{
			bestpathlen=curpathlen;
			for(int i=0;i<curpathlen;i++)
			{
				bestpathtable[i]=curpathtable[i];
			}
		}
		{
				int[]ptr;
	  		// GetPredecessors returns the count and the list is read from the shared csvtab.prec
	  		// field; it is copied first because the recursive calls below call GetPredecessors
	  		// again and read that same field.
	  		int nbsucc=owner.csvtab.GetPredecessors(theop);
				ptr=owner.csvtab.prec;
				int[]saveptr=new int[nbsucc];
				for(j=0;j<nbsucc;j++) saveptr[j]=ptr[j];
				for(j=0;j<nbsucc;j++) SeekPathUp(saveptr[j],curpathlen,curpathtable);
		}
	}

	/**
	 * Mirror of SeekPathUp that follows successors through csvtab.succ, with the same copy and
	 * depth guard.
	 */
	void SeekPathDown(int theop,int curpathlen,int[] curpathtable)
	{
		int j;
		if (curpathlen>owner.csvtab.GetNOFOP())
		{
			System.out.println("Error while seeking longest path");
			return;
		}
		curpathtable[curpathlen]=theop;
		
		curpathlen++;
		if (curpathlen>bestpathlen)
		{
			bestpathlen=curpathlen;
			for(int i=0;i<curpathlen;i++)
			{
				bestpathtable[i]=curpathtable[i];
			}
		}
		{
				int[]ptr;
	  		int nbsucc=owner.csvtab.GetSuccessors(theop);
				ptr=owner.csvtab.succ;
				int[]saveptr=new int[nbsucc];
				for(j=0;j<nbsucc;j++) saveptr[j]=ptr[j];
				for(j=0;j<nbsucc;j++) SeekPathDown(saveptr[j],curpathlen,curpathtable);
		}
	}

	/**
	 * Depth-first walk over predecessors used by CheckCycle. Before a cycle is found,
	 * discoverlength[theop] is the deepest level at which theop was reached, and a shallower
	 * revisit is pruned. Once the depth passes twice the operation count a path must have looped,
	 * so iamcycling is set, the counters zeroed and the recursion unwinds.
	 */
	void SeekPath(int theop,int curpath)
	{
		// Operations finished from an earlier starting point are skipped.
		if (recvisited[theop]) return;
		if (curpath>oppathlength) oppathlength=curpath;
		if (oppathlength>(orgnofop*2)&&!iamcycling)
		{
			owner.hadtoberepainted=true;thecont.CleanMultipleSelect();
			iamcycling=true;
			for(int i=0;i<orgnofop;i++) discoverlength[i]=0;
			return;
		}
		// Already reached at a greater depth, so nothing new lies below.
		if (curpath<discoverlength[theop]&&!iamcycling)
				return;
		discoverlength[theop]=curpath;
		int[]ptr;
		int nbsucc=owner.csvtab.GetPredecessors(theop);
		ptr=owner.csvtab.prec;
		int[]saveptr=new int[nbsucc];
		for(int j=0;j<nbsucc;j++) saveptr[j]=ptr[j];
		// An entry after detection only counts the operation and does not recurse further.
		if (iamcycling)
		{
			discoverlength[theop]++;
			if (discoverlength[theop]==2) owner.precgraph.thecont.AddOneSelect(theop);
			return;
		}
		for(int j=0;j<nbsucc;j++)
		{
			SeekPath(saveptr[j],curpath+1);
			// While unwinding after detection each frame increments its operation's counter. The
			// deep path went round the cycle again and again, so cycle members are counted at
			// least twice and selected when the counter reaches 2, while operations on the lead-in
			// path are counted once and stay unselected.
			if (iamcycling)
			{
				discoverlength[theop]++;
				if (discoverlength[theop]==2) owner.precgraph.thecont.AddOneSelect(theop);
				break;
			}
		}
	}

	/**
	 * Returns false, after selecting the operations on a cycle and showing an error, when the
	 * predecessor graph has a cycle, and true otherwise; SeekPath starts from each operation in
	 * turn until a cycle is found.
	 */
	boolean CheckCycle()
	{
		for(int i=0;i<owner.csvtab.GetNOFOP();i++) recvisited[i]=false;
		orgnofop=owner.csvtab.GetNOFOP();
		discoverlength=new int[orgnofop];
		for(int i=0;i<owner.csvtab.GetNOFOP();i++) discoverlength[i]=0;
		iamcycling=false;
		for(int k=0;k<orgnofop;k++)
		{
			oppathlength=0;
			SeekPath(k,1);
			// Everything reached from this start is marked visited so later starts skip it.
			for(int i=0;i<owner.csvtab.GetNOFOP();i++) if (discoverlength[i]>0) recvisited[i]=true;
			if (iamcycling) break;
		}
		if (iamcycling) 
		{
			owner.SetFooter("Operations in cycle detected, correct the precedence graph",1);
			owner.SetPrecFocus(-1);
			(new jErrorDialog(owner,true,"Error","Selected operations are in cycle")).show();
			return(false);
		}
		return(true);
	}
	/**
	 * Adds theop and every operation reachable through successors to the selection without
	 * clearing it; callers clear recvisited first, and each operation is marked before recursing
	 * so shared successors are added once. Each level requests a repaint.
	 */
	void SelectAllSuccessors(int theop)
	{
		recvisited[theop]=true;
		owner.precgraph.thecont.AddOneSelect(theop);
		{
				int[]ptr;
	  		// The successor list is copied out of the shared csvtab.succ before recursing, since
	  		// the nested calls read it again.
	  		int nbsucc=owner.csvtab.GetSuccessors(theop);
				ptr=owner.csvtab.succ;
				int[]saveptr;
				saveptr=new int[nbsucc];
				for(int j=0;j<nbsucc;j++)
					saveptr[j]=ptr[j];
				for(int j=0;j<nbsucc;j++)
					if (!recvisited[saveptr[j]]) SelectAllSuccessors(saveptr[j]);
		}
		owner.hadtoberepainted=true;repaint();
	}
  /**
   * Predecessor counterpart of SelectAllSuccessors, reading csvtab.prec.
   */
  void SelectAllPredecessors(int theop)
	{
		recvisited[theop]=true;
		owner.precgraph.thecont.AddOneSelect(theop);
		{
				int[]ptr;
	  		int nbsucc=owner.csvtab.GetPredecessors(theop);
				ptr=owner.csvtab.prec;
				int[]saveptr;
				saveptr=new int[nbsucc];
				for(int j=0;j<nbsucc;j++)
					saveptr[j]=ptr[j];
				for(int j=0;j<nbsucc;j++)
					if (!recvisited[saveptr[j]]) SelectAllPredecessors(saveptr[j]);
		}
		owner.hadtoberepainted=true;
		repaint();
	}
	private void jMenuSelectAllSuccsActionPerformed(ActionEvent evt)
	{
		for(int i=0;i<owner.csvtab.GetNOFOP();i++) recvisited[i]=false;
		SelectAllSuccessors(thecont.SelectedOp);
	}
	private void jButtonAddOneOperationActionPerformed(ActionEvent evt) 
	{
		HandleAddOneOperation();
	}
	private void NewButtonSearchActionPerformed(ActionEvent evt)
	{
		(new SearchOperation(new JFrame(),true,owner,true)).show();
	}

	/**
	 * Scrolls so the point (x, y), given in unzoomed coordinates, is centred; a target before the
	 * start or past the scroll maximum scrolls that axis to 0. Example: x 1200 at zoom 1 in a
	 * 600-wide pane gives 600-300=300.
	 */
	public void RecenterGraph(int x,int y)
	{
		x=x>>thecont.selectedtypeofzoom;
		y=y>>thecont.selectedtypeofzoom;
		int smaxx=jGraphScrollPane.getHorizontalScrollBar().getMaximum();
		int smaxy=jGraphScrollPane.getVerticalScrollBar().getMaximum();
		int wii=jGraphScrollPane.getWidth();
		int hee=jGraphScrollPane.getHeight();
		x-=(wii>>1);y-=(hee>>1);
		if (x>0&&x<smaxx) jGraphScrollPane.getHorizontalScrollBar().setValue(x); else jGraphScrollPane.getHorizontalScrollBar().setValue(0);
		if (y>0&&y<smaxy) jGraphScrollPane.getVerticalScrollBar().setValue(y); else jGraphScrollPane.getVerticalScrollBar().setValue(0);
	}

  /**
   * Zoom out: the level goes up by one, and minus is disabled on reaching level 2.
   */
  private void jButton1ActionPerformed(ActionEvent evt)
  {
		if ((thecont.selectedtypeofzoom+1)==2) NewButtonMinus.setEnabled(false);
		NewButtonPlus.setEnabled(true);
		thecont.SetSelectedTypeOfZoom(thecont.selectedtypeofzoom+1,true);
		PrecGraphResize();
  	// CenterView recentres on the point stored in thecont once the resize above has taken effect.
  	if ((owner!=null)&&(owner.precgraph!=null)) owner.precgraph.CenterView(thecont.lastmousepressedx,thecont.lastmousepressedy);
	} 
	public void SetButtonPaste(boolean value)
	{
		NewButtonPaste.setEnabled(value);
	} 
	
	public boolean IsButtonPasteEnabled()
	{
		return (NewButtonPaste.isEnabled());
	}
	
	private void NewButtonPasteActionPerformed(ActionEvent evt) {
	owner.DoPaste();
	}
	private void NewButtonCopyActionPerformed(ActionEvent evt)
	{
		owner.DoCopy();
	}
	private void NewButtonCutActionPerformed(ActionEvent evt) {
	owner.DoCut();
	}

	public void SetUndoButton(boolean val,String text)
	{
		NewUndoButton.setEnabled(val);
		NewUndoButton.setToolTipText(text);
	}
	private void NewNewUndoButtonActionPerformed(ActionEvent evt)
	{
		owner.ODUndo.DoUndo();
	}
	public void SetSaveButton(boolean val)
	{
		NewSaveButton.setEnabled(val);
	}
	private void NewNewSaveButtonActionPerformed(ActionEvent evt) {
	owner.SaveProject();
	}
	private void NewOpenButtonActionPerformed(ActionEvent evt)
	{
		owner.OpenFileDial();
	}

	private void NewNewButtonActionPerformed(ActionEvent evt)
	{
		owner.CreateNewProject();
	}
	private void jMenuUnsetVariantActionPerformed(java.awt.event.ActionEvent evt) {
		owner.vartab.HandleSetUnsetVariant(thecont.variantshown,false);
	}
	private void jMenuSetVariantActionPerformed(java.awt.event.ActionEvent evt) {
		owner.vartab.HandleSetUnsetVariant(thecont.variantshown,true);
	}
	/**
	 * Spreads the primary and extra selected operations evenly in Y between the lowest and highest
	 * current Y, keeping both ends. A selection sort orders them first; its search starts at
	 * 10000, so coordinates are expected below that. The step is integer division by the number of
	 * extra items, which must be at least one: Y values 0, 1, 9, 10 give step 3 and positions 0,
	 * 3, 6, 9.
	 */
	public void SpreadV() {
		owner.ODUndo.AddUndoMove();
		int indexv[]=new int[thecont.nbrofselecteditem+1];
		indexv[0]=thecont.SelectedOp;int j;
		for(j=0;j<thecont.nbrofselecteditem;j++) indexv[j+1]=thecont.selecteditem[j];
		for(int o=0;o<thecont.nbrofselecteditem+1;o++)
		{
			int min=10000;int bestx=0;int tmp;
			for(int p=o;p<thecont.nbrofselecteditem+1;p++)
			{
				if (owner.csvtab.GetYP(indexv[p])<min) {min=owner.csvtab.GetYP(indexv[p]);bestx=p;}
			}
			tmp=indexv[o];
			indexv[o]=indexv[bestx];
			indexv[bestx]=tmp;
		}
		int they=owner.csvtab.GetYP(indexv[0]);
		int themaxy=owner.csvtab.GetYP(indexv[thecont.nbrofselecteditem]);
		int skipoff=(themaxy-they)/(thecont.nbrofselecteditem);
		for(j=0;j<thecont.nbrofselecteditem+1;j++)
		{
			owner.csvtab.SetYP(indexv[j],they);
			they+=skipoff;
		}
		owner.hadtoberepainted=true;
		owner.SetFooter("Align Items Horizontally",0);
		repaint();
	}

	private void jMenuSpreadVActionPerformed(java.awt.event.ActionEvent evt)
	{
		SpreadV();
	}
	
	/**
	 * Same as SpreadV on the X coordinate. Example: X values 100, 130 and 400 give step 150 and
	 * positions 100, 250 and 400.
	 */
	public void SpreadH() {
		owner.ODUndo.AddUndoMove();
		int indexv[]=new int[thecont.nbrofselecteditem+1];
		indexv[0]=thecont.SelectedOp;int j;
		for(j=0;j<thecont.nbrofselecteditem;j++) indexv[j+1]=thecont.selecteditem[j];
		for(int o=0;o<thecont.nbrofselecteditem+1;o++)
		{
			int min=10000;int bestx=0;int tmp;
			for(int p=o;p<thecont.nbrofselecteditem+1;p++)
			{
				if (owner.csvtab.GetXP(indexv[p])<min) {min=owner.csvtab.GetXP(indexv[p]);bestx=p;}
			}
			tmp=indexv[o];
			indexv[o]=indexv[bestx];
			indexv[bestx]=tmp;
		}
		int thex=owner.csvtab.GetXP(indexv[0]);
		int themaxx=owner.csvtab.GetXP(indexv[thecont.nbrofselecteditem]);
		int skipoff=(themaxx-thex)/(thecont.nbrofselecteditem);
		for(j=0;j<thecont.nbrofselecteditem+1;j++)
		{
			owner.csvtab.SetXP(indexv[j],thex);
			thex+=skipoff;
		}
		owner.hadtoberepainted=true;
		owner.SetFooter("Align Items Vertically",0);
		repaint();
	}

	private void jMenuSpreadHActionPerformed(java.awt.event.ActionEvent evt)
	{
	  SpreadH();
	}
	/**
	 * Steps back through the variants, wrapping from 0 to the last: with 4 variants, 0 becomes 3.
	 */
	private void jMinusButActionPerformed(java.awt.event.ActionEvent evt)
	{
	  if (thecont.variantshown!=0) thecont.variantshown--;
	  else  thecont.variantshown=owner.vartab.GetNofVar()-1;
		owner.hadtoberepainted=true;
		repaint();
		SetVarText();
	}
	
	/**
	 * Steps forward, wrapping from the last variant back to 0.
	 */
	private void jPlusButActionPerformed(java.awt.event.ActionEvent evt) {
		
		thecont.variantshown++;
		if (thecont.variantshown>=owner.vartab.GetNofVar()) thecont.variantshown=0;
		SetVarText();
	
		owner.hadtoberepainted=true;
		repaint();
	}
	/**
	 * Requires a multiple selection; the move undo point is recorded before the dialog opens, so
	 * what the dialog changes can be undone.
	 */
	private void jButtonGrParamActionPerformed(ActionEvent evt) {
	  if (!owner.precgraph.thecont.mselect)
	  {
	   (new jErrorDialog(owner,true,"No Multiple Selection Made","Make first a selection")).show();
	   return;
	  }
	  jGrParam mypar=new jGrParam(owner,true,owner);
	  owner.ODUndo.AddUndoMove();
	  mypar.show();
	}        
	/**
	 * Zoom in: the level goes down by one, and plus is disabled on reaching level 0.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		if ((thecont.selectedtypeofzoom-1)==0) NewButtonPlus.setEnabled(false);
		NewButtonMinus.setEnabled(true);
		thecont.SetSelectedTypeOfZoom(thecont.selectedtypeofzoom-1,true);
		PrecGraphResize();
  	if ((owner!=null)&&(owner.precgraph!=null)) owner.precgraph.CenterView(thecont.lastmousepressedx,thecont.lastmousepressedy);
	} 
	private void jMenuAlignVertActionPerformed(java.awt.event.ActionEvent evt) {
	  AlignVert();
	}
	/**
	 * Gives every extra selected item the Y of the primary operation, after recording a move undo
	 * point.
	 */
	public void AlignVert() 
	{
		int j=0;
		int they=owner.csvtab.GetYP(thecont.SelectedOp);
		owner.ODUndo.AddUndoMove();
		for(j=(thecont.nbrofselecteditem-1);j>=0;j--)
		{
			owner.csvtab.SetYP(thecont.selecteditem[j],they);
		}
		owner.hadtoberepainted=true;
		owner.SetFooter("Align Items Vertically",0);
		repaint();
	}
	private void jMenuAlignHorzActionPerformed(java.awt.event.ActionEvent evt)
	{
	 	AlignHorz();
	}
	/**
	 * Gives every extra selected item the X of the primary operation, after recording a move undo
	 * point.
	 */
	public void AlignHorz() 
	{
		int j=0;
		owner.ODUndo.AddUndoMove();
		int thex=owner.csvtab.GetXP(thecont.SelectedOp);
		for(j=(thecont.nbrofselecteditem-1);j>=0;j--)
			owner.csvtab.SetXP(thecont.selecteditem[j],thex);
		owner.hadtoberepainted=true;
		owner.SetFooter("Align Items Horizontaly",0);
		repaint();
	}
	private void jAddSuccsActionPerformed(java.awt.event.ActionEvent evt) 
	{
		jMenuAddSuccsActionPerformed(evt);
	}
	/**
	 * These three toggle a drawing flag in thecont and request a repaint.
	 */
	public void ShowStation() 
	{
		thecont.showstation=!thecont.showstation;
		owner.hadtoberepainted=true;
		repaint();
	}
	public void ShowLink() 
	{
		thecont.showlink=!thecont.showlink;
		owner.hadtoberepainted=true;
		repaint();
	}
	public void ShowFix() 
	{
		thecont.showfix=!thecont.showfix;
		owner.hadtoberepainted=true;
		repaint();
	}

	/**
	 * Computes the visible window in content coordinates from the viewport border bounds and
	 * scroll values, without zoom scaling: the top and left are the scroll value plus the border
	 * offset minus one, floored at 0, and the height and width are the viewport's, trimmed so the
	 * window ends by PRECH-1 or PRECW-1.
	 */
	public void GetUpAndDown() 
	{
		Rectangle rect= new Rectangle(jGraphScrollPane.getViewportBorderBounds());
		int x=0,y=0;
		jGraphScrollPane.getVerticalScrollBar().getMaximum();
		y=jGraphScrollPane.getVerticalScrollBar().getValue();
		theup=y+rect.y-1;thedown=rect.height;
		// Example: scroll value 1800 with border offset 1 gives theup 1800; a 400-high viewport
		// would end at 2200, so thedown is trimmed to 1999-1800=199.
		if (theup<0) theup=0;if (theup+thedown>PRECH-1) thedown=PRECH-1-theup;
		jGraphScrollPane.getHorizontalScrollBar().getMaximum();
		x=jGraphScrollPane.getHorizontalScrollBar().getValue();
		theleft=x+rect.x-1;theright=rect.width;
		if (theleft<0) theleft=0;if (theleft+theright>PRECW-1) theright=PRECW-1-theleft;
	}
	/**
	 * Puts thecont into its adding-successors mode from the primary operation; with no selection
	 * only the footer reports it.
	 */
	public void DoAddSuccs()
	{
		if (thecont.SelectedOp!=-1)
		{
			thecont.iamaddingsuccs=true;
			thecont.PrepareMouseMove();
		}
		else
		{
			owner.SetFooter("Choose an operation first",1);
		}
	}
	private void jButtonAddPredsActionPerformed(java.awt.event.ActionEvent evt)
	{
		DoAddSuccs();
	}
	/**
	 * Removes the precedence between thecont.opprecs and thecont.opprect; the footer shows both
	 * one-based.
	 */
	private void jMenuDelPrecActionPerformed(java.awt.event.ActionEvent evt)
	{
		owner.csvtab.RemovePrecString(thecont.opprecs,thecont.opprect);	
		owner.SetFooter(new StringBuffer().append("Remove precedence between ").append(thecont.opprecs+1).append(" and ").append(thecont.opprect+1).toString(),0);
		owner.ODUndo.AddUndoDeletePrecedence(thecont.opprecs,thecont.opprect);
		owner.csvtab.myPaintAll();

	}
	/**
	 * Inserts a copy of the primary operation right after it and makes it a successor of the
	 * original: new name and code, no link or station, offset by 30 pixels in X and Y, same
	 * variant attribution, and a predecessor list holding only the original. The copy becomes the
	 * sole selection. The undo point is recorded before InsertLine shifts the later operations.
	 */
	private void jMenuAddOpSuActionPerformed(java.awt.event.ActionEvent evt)
	{
		int LineNbr=thecont.SelectedOp;
		if (LineNbr<0||LineNbr>=owner.csvtab.GetNOFOP()) return;
		owner.ODUndo.AddUndoInsertOperation(LineNbr+1);
		owner.csvtab.InsertLine(LineNbr+1);	
		owner.csvtab.CopyLine(LineNbr,LineNbr+1);
		owner.csvtab.SetName(LineNbr+1,new StringBuffer().append("Succ ").append(LineNbr+1).toString());
		owner.csvtab.SetDescription(LineNbr+1,new StringBuffer().append("Code ").append(LineNbr+1).toString());
		owner.csvtab.SetLinkString(LineNbr+1,"None");
		owner.csvtab.SetStation(LineNbr+1,-1);
		owner.SetFooter(new StringBuffer().append("Insert a successive operation ").append(LineNbr+1).toString(),0);
		owner.csvtab.SetXP(LineNbr+1,owner.csvtab.GetXP(LineNbr)+30);
		owner.csvtab.SetYP(LineNbr+1,owner.csvtab.GetYP(LineNbr)+30);
		owner.vartab.opattrib[LineNbr+1]=owner.vartab.opattrib[LineNbr];
		// The copied predecessors are cleared before adding the original, so the new operation
		// depends on it alone.
		owner.csvtab.SetPrecString(LineNbr+1,"");
		owner.csvtab.AddPrecString(LineNbr+1,LineNbr);
		owner.hadtoberepainted=true;
		thecont.CleanMultipleSelect();
		thecont.SelectedOp=-1;
		thecont.AddOneSelect(LineNbr+1);
		SetDownPanel(LineNbr+1);
		repaint();
	}
	/**
	 * Inserts an empty operation at the primary's index, pushing it and the later ones down by
	 * one; refused during multiple selection.
	 */
	public void HandleInsOneOperation()
	{
		int LineNbr=thecont.SelectedOp;
		
		if (LineNbr<0||LineNbr>=owner.csvtab.GetNOFOP()||thecont.mselect)
		{
			owner.SetFooter("Select Only One Operation ",1);
			return;
		}
		owner.ODUndo.AddUndoInsertOperation(LineNbr);
		owner.csvtab.InsertLine(LineNbr);	
		// InsertLine leaves the new operation selected, so the edit panel must show it.
		SetDownPanel(LineNbr);
		owner.SetFooter(new StringBuffer().append("Insert operation ").append(LineNbr+1).toString(),0);
		owner.hadtoberepainted=true;
		repaint();
	}
	/**
	 * Deletes the primary operation, or with a multiple selection every selected operation. Each
	 * deletion first updates wortab, removing the operation from its station or shifting indices
	 * when it is unassigned, then removes the csvtab line. The caller records the undo point.
	 */
	public void DelAction()
	{
		int theopstat,best,bestind,item;
		int LineNbr=thecont.SelectedOp;
		// Reached with an out-of-range primary or a multiple selection; only the latter deletes
		// anything.
		if (LineNbr<0||LineNbr>=owner.csvtab.GetNOFOP()||thecont.mselect)
		{
			if (thecont.mselect)
			{
				// on fait une multiple delete
				StringBuffer tmp=new StringBuffer();tmp.append("Multiple delete ");
				
				// delete the highest remaining index first so the lower ones stay valid
				for(item=thecont.nbrofselecteditem-1;item>=0;item--)
				{
					best=thecont.selecteditem[0];bestind=0;
					for(int itt=1;itt<thecont.nbrofselecteditem;itt++)
					{
						if (thecont.selecteditem[itt]>=best)
						{
							bestind=itt;best=thecont.selecteditem[itt];
						}
					 }
					// LineNbr tracks the primary through the shifts: primary 5 with extras 2 and 8
					// deletes 8, then 2 (LineNbr becomes 4), then the primary at 4.
					if (best<LineNbr)
					{
						LineNbr--;
					}
					thecont.selecteditem[bestind]=-1;
					theopstat=owner.csvtab.GetStation(best);
					if (theopstat!=-1)
						owner.wortab.RemoveOneOperationAndCorrect(best,theopstat);
					else owner.wortab.ShiftOperations(best);
					owner.csvtab.DeleteLine(best);
					tmp.append(best+",");
				}
				// The footer lists the indices as they were at deletion time, zero-based.
				tmp.append(LineNbr);
				theopstat=owner.csvtab.GetStation(LineNbr);
				if (theopstat!=-1) owner.wortab.RemoveOneOperationAndCorrect(LineNbr,theopstat);
				else owner.wortab.ShiftOperations(LineNbr);
				owner.csvtab.DeleteLine(LineNbr);
				thecont.SelectedOp=-1;
				owner.hadtoberepainted=true;
				thecont.CleanMultipleSelect();
				owner.SetFooter(tmp.toString(),0);
				repaint();
				return;
				
			}
			else
			{
				owner.SetFooter("Nothing to delete ",1);
				return;
			}
		}
/*Correction du tableau des worstations*/
		theopstat=owner.csvtab.GetStation(LineNbr);
		if (theopstat!=-1)
		{
			// on supprime l'operation de la station
			owner.wortab.RemoveOneOperationAndCorrect(LineNbr,theopstat);
		}
		// station lists hold operation indices, so they shift down for an unassigned operation too
		else owner.wortab.ShiftOperations(LineNbr);
		// The name is read before the line is deleted, for the footer.
		String delname=owner.csvtab.GetName(LineNbr);
		owner.csvtab.DeleteLine(LineNbr);
		owner.hadtoberepainted=true;
		thecont.SelectedOp=-1;
		owner.SetFooter(new StringBuffer().append("Delete operation ").append(LineNbr+1).append(" Name ").append(delname).toString(),0);
		repaint();
	} 

	/**
	 * Records the delete undo point before DelAction changes anything, then drops the selection.
	 */
	public void HandleDelOperation()
	{
		if (thecont.SelectedOp!=-1)
		{
			owner.ODUndo.AddUndoDeleteOperations();
			DelAction();
		  thecont.CleanMultipleSelect();
		}
		else
		{
			owner.SetFooter("Nothing to delete",1);
		}
	}
	/**
	 * Enters adding-successors mode; with no primary nothing happens, whereas DoAddSuccs reports
	 * it in the footer.
	 */
	private void jMenuAddSuccsActionPerformed(java.awt.event.ActionEvent evt)
	{
			if (thecont.SelectedOp!=-1)
			{
			thecont.iamaddingsuccs=true;
			thecont.PrepareMouseMove();
	  }
	}
	
	/**
	 * Appends a new operation at the end, selects only it and loads it into the strip. The count
	 * is kept below 1050, the size of recvisited: with 1049 operations the add is refused.
	 */
	public void HandleAddOneOperation() 
	{
	 if ((owner.csvtab.GetNOFOP()+1)>=1050) 
	 {
	 	(new jErrorDialog(owner,true,"Too many operations","Add not done")).show();
	 	return;
	 }
	 owner.ODUndo.AddUndoAddOneOperation();
	 owner.csvtab.AddOneLine();
	 
	 thecont.CleanMultipleSelect();
	 // The new operation has the last index, GetNOFOP()-1, once AddOneLine returns.
	 thecont.AddOneSelect(owner.csvtab.GetNOFOP()-1);
	 
	 owner.SetFooter("Add One Operation",0);
	 SetDownPanel(owner.csvtab.GetNOFOP()-1);
	 repaint();
	}
	
	/**
	 * Checks that newzone allows the workstation of each assigned operation in the selection,
	 * unassigned ones passing; shows a dialog naming the first offending operation and its
	 * one-based station, and returns false. It also returns false when nothing is selected.
	 */
	public  boolean IsSelectionOk4Zone(int newzone)
	{
		 if (thecont.SelectedOp==-1) return(false);
 		 int statnbr=owner.csvtab.GetStation(thecont.SelectedOp);
 		 int op=thecont.SelectedOp;
 		 if ((statnbr!=-1)&&!owner.zoninggraph.IsStationOk4Zone(statnbr,newzone))
 		 {
     (new jErrorDialog(owner,true,"Bad parameter",new StringBuffer().append("Unable to proceed : The operation (").append(owner.csvtab.GetName(thecont.SelectedOp)).append(") is assigned ")
     										.append("on a workstation (").append(statnbr+1).append(") but the choosen zone (").append(owner.zoninggraph.zonenames[newzone]).append(") does not allow it.").toString())).show();
       return (false);
 		 }
 		 if (thecont.mselect)
 		 {
 		 	int item;
 		 	for(int isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
 		 	{
 		 		item=thecont.selecteditem[isselected];
 		 		statnbr=owner.csvtab.GetStation(item);
 		 		if ((statnbr!=-1)&&!owner.zoninggraph.IsStationOk4Zone(statnbr,newzone))
		 		{
		     	(new jErrorDialog(owner,true,"Bad parameter",new StringBuffer().append("Unable to proceed : The operation (").append(owner.csvtab.GetName(item)).append(") is assigned ")
		     							.append("on a workstation (").append(statnbr+1).append(") but the choosen zone (").append(owner.zoninggraph.zonenames[newzone]).append(") does not allow it.").toString())).show();
		       return (false);
 		 		}
 		 	}
 		 }
 		 return (true);
	}

	/**
	 * Sets zone val on the primary and, during multiple selection, on every extra item, storing it
	 * as a decimal string. Compatibility is checked before the undo point, so a rejected zone
	 * records nothing.
	 */
	public void SetZonePopUp(int val)
	{
		int LineNbr;
		int isselected,item;

		LineNbr=thecont.SelectedOp;
		// With an out-of-range primary and no multiple selection, nothing happens.
		if (LineNbr<0||LineNbr>=owner.csvtab.GetNOFOP()||thecont.mselect)
		{
			if (thecont.mselect)
			{
				// verifier la compatibilite de la zone avec les postes
				if (!IsSelectionOk4Zone(val)) return;
				owner.ODUndo.AddUndoChangeAttribute();
				owner.csvtab.SetZoning(thecont.SelectedOp,String.valueOf(val));
				for(isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
				{
					item=thecont.selecteditem[isselected];
					owner.csvtab.SetZoning(item,String.valueOf(val));
				}
				owner.SetFooter("Change multiple operation zone.",0);
				owner.hadtoberepainted=true;
				SetDownPanel(thecont.SelectedOp);repaint();
			}
			return;
		}
		// verifier la compatibilite de la zone avec les postes
		if (!IsSelectionOk4Zone(val)) return;
		owner.ODUndo.AddUndoChangeAttribute();
		owner.csvtab.SetZoning(thecont.SelectedOp,String.valueOf(val));
		owner.SetFooter("Change operation zone.",0);
		owner.hadtoberepainted=true;
		SetDownPanel(thecont.SelectedOp);
		repaint();
	}

	/**
	 * Sets one position for the whole selection through Ask4Position; every selected operation
	 * must have the same operator count because the dialog is built for one count. Affected
	 * stations are invalidated, the undo point recorded, each position written and corrected, then
	 * CheckAllWSPositions validates; on failure DoUndo restores the positions. The workstation
	 * graph is refreshed either way.
	 */
	public void SetOperationPosition()
	{
		int curnbrofop,isselected,item;
		int statn;
		if (thecont.SelectedOp==-1) return;
		curnbrofop=owner.csvtab.GetOpers(thecont.SelectedOp);
		for(isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
		{
			if (owner.csvtab.GetOpers(thecont.selecteditem[isselected])!=curnbrofop)
			{
				(new jErrorDialog(owner,true,"Unable to edit multiple selection","All the selected operations do not have the same number of operators")).show();
				return;
			}
		}
		Ask4Position mywin=new Ask4Position(owner,true,curnbrofop,owner.csvtab.GetOpPosition(thecont.SelectedOp),false/*DontNeedMultiStation*/,owner.positionstr,owner.oppositionstr);
		mywin.setSize(owner.superowner.choosepositionx,owner.superowner.choosepositiony);
		mywin.show();
		// The dialog size is stored back on owner.superowner so the next position dialog opens at
		// it.
		owner.superowner.choosepositionx=mywin.getWidth();owner.superowner.choosepositiony=mywin.getHeight();
		if (mywin.RetValue==0) return;
		
		statn=owner.csvtab.GetStation(thecont.SelectedOp);
		if (statn!=-1) owner.wortab.SetInvalidate(statn,true);
		for(isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
		{
			item=thecont.selecteditem[isselected];
			statn=owner.csvtab.GetStation(item);
			if (statn!=-1) owner.wortab.SetInvalidate(statn,true);
		}

		owner.ODUndo.AddUndoChangeAttribute();
		owner.SetFooter("Change multiple operation positions.",0);
		owner.csvtab.SetOpPosition(thecont.SelectedOp,mywin.getNewTextFull());
		owner.csvtab.CorrectOpPosition(thecont.SelectedOp);
		for(isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
		{
			item=thecont.selecteditem[isselected];
			owner.csvtab.SetOpPosition(item,mywin.getNewTextFull());
			owner.csvtab.CorrectOpPosition(item);
		}
		if (!owner.wortab.CheckAllWSPositions())
		{
			(new ErrorDialog(owner,true,"Error","Some operations new positions are incompatible with their workstation.\nNothing done.")).show();
			owner.ODUndo.DoUndo();
			owner.SetFooter("Invalid new positions.",1);
		}
		owner.wsgraph.ResetPossWS();
			if (owner.wsgraph.SelectedOperation!=-1)
				owner.wsgraph.SetPossWS(owner.wsgraph.SelectedOperation);
		if (owner.wsgraph.SelectedOperation!=-1)
			owner.wsgraph.thecont.DrawPossWs(owner.wsgraph.thecont.graph2D);
		owner.wsgraph.repaint();
		owner.wsgraph.thedetail.repaintdetail=true;
		owner.hadtoberepainted=true;
		repaint();
	}
	
	/**
	 * Asks for a group name and, when confirmed with status 1, prefixes [name] to the names of the
	 * primary and every extra item, so Op becomes [My group]Op with the default text.
	 */
	public void GroupItems()
	{
		int item,isselected;
		jAsk4Text mywin;
		System.out.println("Group Items");
		mywin=new jAsk4Text(owner,true,"New group name","My group");
		mywin.show();
		if (mywin.getReturnStatus()==1)
		{	
			owner.csvtab.SetName(thecont.SelectedOp,new StringBuffer().append("[").append(mywin.getNewText()).append("]").append(owner.csvtab.GetName(thecont.SelectedOp)).toString());
			for(isselected=0;isselected<thecont.nbrofselecteditem;isselected++)
			{
				item=thecont.selecteditem[isselected];
				owner.csvtab.SetName(item,new StringBuffer().append("[").append(mywin.getNewText()).append("]").append(owner.csvtab.GetName(item)).toString());
			}
		}
		PrepareGroup();
	}
	
	/**
	 * Counts operation names starting with '[', the prefix GroupItems adds; charAt(0) needs each
	 * name to be non-empty.
	 */
	public void PrepareGroup()
 	{
		int maxpossiblenbrgroup=0,noofop;
		noofop=owner.csvtab.GetNOFOP();
		for(int i=0;i<noofop;i++) if (owner.csvtab.GetName(i).charAt(0)=='[') maxpossiblenbrgroup++;
 	}

	/**
	 * Writes the edit strip back to the primary operation. Checks run first, and each failure
	 * shows a dialog, disables Apply and returns before any change: text validity, position
	 * against the station, zone, operator capacity, fix rules and type against station kind. Only
	 * then is the undo point recorded, the fields written and the full model checked, with DoUndo
	 * on failure.
	 */
	public void ButtonApplyActionPerformed(ActionEvent evt)
	{
		if (thecont.SelectedOp==-1)
		{
			owner.SetFooter("No Selected Operation",1);
			return;
		}
		// A false result from owner.checkValue or checkString returns with the Apply state left as
		// it is.
		if (!owner.checkValue(jTextOperators.getText())) return;
		if (!owner.checkValue(jTimeText.getText())) return;
		if (!owner.checkString(jDescription.getText())) return;
		if (!owner.checkString(jTextName.getText())) return;
		boolean oldfix;
		boolean newfix;
		oldfix=owner.csvtab.GetFix(thecont.SelectedOp);
		newfix=jFix.getSelectedObjects()!=null;
		owner.csvtab.GetLink(thecont.SelectedOp);
		int statnbr=owner.csvtab.GetStation(thecont.SelectedOp);
		int oldopers=owner.csvtab.GetOpers(thecont.SelectedOp);
		int newopers=owner.getValue(jTextOperators.getText());
		int newzone=jZoneCombo.getSelectedIndex();
		// For an assigned operation the new position is written temporarily so CheckWSPosition and
		// CheckWSRightPosition can test it against the station; the old string is restored on
		// every path before continuing.
		if (statnbr!=-1)
		{
			String oldposstr=new String(owner.csvtab.GetOpPosition(thecont.SelectedOp));
			owner.csvtab.SetOpPosition(thecont.SelectedOp,pospan.orgpos);
			if (!owner.wortab.CheckWSPosition(statnbr))
			{
				(new jErrorDialog(owner,true,"Bad parameter","Unable to proceed : Your new operation position is incompatible with the workstation of this operation.")).show();
				jButtonApply.setEnabled(false);
				owner.csvtab.SetOpPosition(thecont.SelectedOp,oldposstr);
				return;
			}
			if (!owner.wortab.CheckWSRightPosition(statnbr))
			{
				(new jErrorDialog(owner,true,"Bad parameter","Unable to proceed : Your new operation operator position is incompatible with the workstation of this operation.")).show();
				jButtonApply.setEnabled(false);
				owner.csvtab.SetOpPosition(thecont.SelectedOp,oldposstr);
				return;
			}
			owner.csvtab.SetOpPosition(thecont.SelectedOp,oldposstr);
		}
		// Zone 0 is accepted on any station; any other zone must allow the operation's station.
		if (statnbr!=-1 && newzone!=0 && !owner.zoninggraph.IsStationOk4Zone(statnbr,newzone))
		{
			(new jErrorDialog(owner,true,"Bad parameter", new StringBuffer().append("Unable to proceed : This operation is assigned on a workstation (").append(statnbr+1)
											.append(") but the choosen zone (").append(owner.zoninggraph.zonenames[newzone]).append(") does not allow it.").toString())).show();
			jButtonApply.setEnabled(false);
			return;
		}
		// The operator count may not exceed the station's operators: 3 operators on a 2-operator
		// station is refused.
		if (statnbr!=-1&&newopers>owner.wortab.GetOpers(statnbr))
		{
			(new jErrorDialog(owner,true,"Bad parameter","This operation is assigned on a workstation with less workers as needed. Unassign this operation if you want to proceed")).show();
			jButtonApply.setEnabled(false);
			return;
		}

		if (newfix!=oldfix&&newfix&&owner.csvtab.GetStation(thecont.SelectedOp)!=-1) // fixing an assigned operation: the station must hold no other operation
		{
			// Unlinked: the station must hold this operation alone.
			if (owner.csvtab.GetLink(thecont.SelectedOp)==-1)
			{
				int nbrop=owner.wortab.GetOperations(owner.csvtab.GetStation(thecont.SelectedOp));
				if (nbrop>1)
				{
					(new jErrorDialog(owner,true,"Can't fix this operation","There are other operations on the station")).show();
					jButtonApply.setEnabled(false);
					return;
				}
			}
			else
			{
				int nbrop=owner.wortab.GetOperations(owner.csvtab.GetStation(thecont.SelectedOp)); /* pour une lie on doit avoir que des OPERATIONS liees au meme station*/
				if (nbrop>1) /*Si jamais il y a plus d'une operation */
				{
				int thelll=owner.csvtab.GetLink(thecont.SelectedOp);
				for(int o=0;o<nbrop;o++)
				{
					// Linked: each operation on the station, read from wortab.ws as GetOperations
					// filled it, must carry this same link.
					if (owner.csvtab.GetLink(owner.wortab.ws[o])!=thelll)
					{
						(new jErrorDialog(owner,true,"Can't fix this linked operation","There are other operations on the station")).show();
						jButtonApply.setEnabled(false);return;
					}
				}
				}
			}
		}
		// The chosen type must match the station's kind.
		int newtype=jComboBoxType.getSelectedIndex();
		if (statnbr!=-1)
		{
			if (owner.wortab.GetStationKind(statnbr)!=newtype)
			{
				(new jErrorDialog(owner,true,"Can't change operation type","This operation is no compatible with its station")).show();
				jButtonApply.setEnabled(false);
				return;
			}
		} 
		if (statnbr!=-1) owner.wortab.SetInvalidate(statnbr,true);
		// jTextNum holds SelectedOp+1; a mismatch means the strip shows another operation and
		// nothing is written. Example: SelectedOp 4 needs the text 5.
		if ((owner.csvtab.getValue(jTextNum.getText())-1)==thecont.SelectedOp)
		{
			if (owner.csvtab.GetStation(thecont.SelectedOp)
					!=-1) 
			{
	      }
			owner.ODUndo.AddUndoChangeAttribute();
			
			owner.SetFooter(new StringBuffer().append("Change values of operation ").append(owner.csvtab.GetName(thecont.SelectedOp)).toString(),0);
   		// Operator counts below 1 are stored as 1.
   		if (newopers<=0) newopers=1;
   		if (newopers!=oldopers) owner.csvtab.SetOpers(thecont.SelectedOp,newopers);
   		
		  
			owner.csvtab.SetOpPosition(thecont.SelectedOp,pospan.orgpos);
			owner.csvtab.CorrectOpPosition(thecont.SelectedOp);
			owner.csvtab.SetName(thecont.SelectedOp,jTextName.getText());
			owner.csvtab.SetDescription(thecont.SelectedOp,jDescription.getText());
			// All three time slots are zeroed, then the time is stored in the chosen type only,
			// keeping the single nonzero slot SetDownPanel reads.
			owner.csvtab.SetTimes(thecont.SelectedOp,0,0);
			owner.csvtab.SetTimes(thecont.SelectedOp,1,0);
			owner.csvtab.SetTimes(thecont.SelectedOp,2,0);
			owner.csvtab.SetTimes(thecont.SelectedOp,newtype,owner.csvtab.getValue(jTimeText.getText()));
			owner.csvtab.SetZoning(thecont.SelectedOp,String.valueOf(jZoneCombo.getSelectedIndex())); 
			if (jFix.getSelectedObjects()!=null) owner.csvtab.SetFix(thecont.SelectedOp,true);
			else owner.csvtab.SetFix(thecont.SelectedOp,false);
			// The link is stored by its display text; None is the same text SetLinkPopUp stores to
			// unlink.
			owner.csvtab.SetLinkString(thecont.SelectedOp,jLinkCombo.getSelectedItem().toString());
			owner.wortab.RecomputeStationsString();
			if (statnbr!=-1) owner.wortab.ComputeStationPositions(statnbr);
			if (!owner.CheckFullModel())
			{
        owner.ODUndo.DoUndo();
        owner.SetFooter("Unable change operation(s) properties",1); 
        (new jErrorDialog(owner,true,"Can't change properties",owner.errorinmodel)).show();
			}
			owner.csvtab.myPaintAll();
			owner.wsgraph.ResetPossWS();
			owner.wsgraph.SetSendUpAndDown();
			repaint();
		}
		else
		{
			owner.SetFooter(new StringBuffer().append("#A1 Internal Error Reselect Op").append(thecont.SelectedOp+1).toString(),1);
			jButtonApply.setEnabled(false);
		}
		// Apply ends disabled whatever the outcome.
		jButtonApply.setEnabled(false);
	}                                             
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton HelpButton;
	private javax.swing.JButton NewButtonCopy;
	private javax.swing.JButton NewButtonCut;
	private javax.swing.JButton NewButtonMinus;
	private javax.swing.JButton NewButtonPaste;
	private javax.swing.JButton NewButtonPlus;
	private javax.swing.JButton NewButtonSearch;
	private javax.swing.JButton NewNewButton;
	private javax.swing.JButton NewOpenButton;
	private javax.swing.JButton NewSaveButton;
	private javax.swing.JButton NewUndoButton;
	private javax.swing.JMenuItem jAddSuccs;
	private javax.swing.JMenu jAlign;
	private javax.swing.JButton jButtonAddOneOperation;
	private javax.swing.JButton jButtonAddPreds;
	private javax.swing.JButton jButtonAddSucc;
	private javax.swing.JButton jButtonApply;
	private javax.swing.JButton jButtonGrParam;
	private javax.swing.JButton jButtonLink;
	private javax.swing.JTextField jDescription;
	private javax.swing.JCheckBox jFix;
	private javax.swing.JScrollPane jGraphScrollPane;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabelDescrip;
	private javax.swing.JLabel jLabelName;
	private javax.swing.JLabel jLabelNum;
	private javax.swing.JLabel jLabelType;
	private javax.swing.JComboBox jLinkCombo;
	private javax.swing.JLabel jLinkLabel;
	private javax.swing.JLabel jLinkLabel1;
	private javax.swing.JLabel jLinkLabelCombo;
	private javax.swing.JMenuItem jMenuAddOpSu;
	private javax.swing.JMenuItem jMenuAddSuccs;
	private javax.swing.JMenuItem jMenuAlignHorz;
	private javax.swing.JMenuItem jMenuAlignVert;
	private javax.swing.JMenuItem jMenuDelPrec;
	private javax.swing.JMenuItem jMenuGroup;
	private javax.swing.JMenu jMenuInverse;
	private javax.swing.JMenuItem jMenuItemAll;
	private javax.swing.JMenu jMenuLink;
	private javax.swing.JMenu jMenuLinkSingle;
	private javax.swing.JMenu jMenuNormal;
	private javax.swing.JMenuItem jMenuPrintPrec;
	private javax.swing.JMenu jMenuRoot;
	private javax.swing.JMenuItem jMenuSelectAllSuccs;
	private javax.swing.JMenuItem jMenuSelectAllpreds;
	private javax.swing.JMenuItem jMenuSelectLongestPath;
	private javax.swing.JMenu jMenuSelected;
	private javax.swing.JMenuItem jMenuSetOpPosition;
	private javax.swing.JMenuItem jMenuSetPosition;
	private javax.swing.JMenuItem jMenuSetVariant;
	private javax.swing.JMenuItem jMenuShowInOperators;
	private javax.swing.JMenuItem jMenuShowInOperators1;
	private javax.swing.JMenuItem jMenuShowInOperators2;
	private javax.swing.JMenuItem jMenuShowInWS;
	private javax.swing.JMenuItem jMenuShowInWS1;
	private javax.swing.JMenuItem jMenuShowInWS2;
	private javax.swing.JMenuItem jMenuSpreadH;
	private javax.swing.JMenuItem jMenuSpreadV;
	private javax.swing.JMenuItem jMenuUnsetVariant;
	private javax.swing.JMenu jMenuZone;
	private javax.swing.JMenu jMenuZoneSingle;
	private javax.swing.JButton jMinusBut;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JPanel jPanel13;
	private javax.swing.JPanel jPanel14;
	private javax.swing.JPanel jPanel15;
	private javax.swing.JPanel jPanel16;
	private javax.swing.JPanel jPanel17;
	private javax.swing.JPanel jPanel18;
	private javax.swing.JPanel jPanel19;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel20;
	private javax.swing.JPanel jPanel21;
	private javax.swing.JPanel jPanel22;
	private javax.swing.JPanel jPanel23;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JPanel jPanelBot;
	private javax.swing.JPanel jPanelCenter;
	private javax.swing.JPanel jPanelPos;
	private javax.swing.JPanel jPanelType;
	private javax.swing.JPanel jPanelV1;
	private javax.swing.JPanel jPanelV2;
	private javax.swing.JPanel jPanelV3;
	private javax.swing.JButton jPlusBut;
	private javax.swing.JPopupMenu jPopupMenuImplVariant;
	private javax.swing.JPopupMenu jPopupMenuImplVariantPanel;
	private javax.swing.JPopupMenu jPopupMenuMultipleOperation;
	private javax.swing.JPopupMenu jPopupMenuOperation;
	private javax.swing.JPopupMenu jPopupMenuPrec;
	private javax.swing.JPopupMenu jPopupMenuPrintPrec;
	private javax.swing.JPopupMenu jPopupMenuVariant;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JSeparator jSeparator10;
	private javax.swing.JSeparator jSeparator11;
	private javax.swing.JSeparator jSeparator12;
	private javax.swing.JSeparator jSeparator13;
	private javax.swing.JSeparator jSeparator2;
	private javax.swing.JSeparator jSeparator3;
	private javax.swing.JSeparator jSeparator4;
	private javax.swing.JSeparator jSeparator5;
	private javax.swing.JSeparator jSeparator6;
	private javax.swing.JSeparator jSeparator7;
	private javax.swing.JSeparator jSeparator8;
	private javax.swing.JSeparator jSeparator9;
	private javax.swing.JMenu jSpread;
	private javax.swing.JTextField jTextName;
	private javax.swing.JTextField jTextNum;
	private javax.swing.JTextField jTextOperators;
	private javax.swing.JButton jTextPercent;
	private javax.swing.JButton jTextVar;
	private javax.swing.JTextField jTimeText;
	private javax.swing.JToggleButton jToggleButton1;
  /**
   * Created in the constructor rather than in initComponents; its index is the time-type slot read
   * and written by SetDownPanel, IsSomethingChanged and ButtonApplyActionPerformed.
   */
  public ODComboBox jComboBoxType;
  private JPanel jUpPanel;
	private JComboBox jZoneCombo;
	// End of variables declaration//GEN-END:variables
}
