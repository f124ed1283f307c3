/*
 * Provides the variant tab, which edits the variant list held in owner.vartab and shows it through
 * a scrollable jImpGraphContent. The top toolbar adds, deletes, cuts, copies, pastes and checks
 * variants, and the bottom row edits the single selected variant's name, percentage and colour.
 * SetDownPanel recomputes the bottom row and the enabled state of buttons and of ownerwin's menu
 * items from the current selection, so it must run after any change to the selection or the
 * clipboard. Every change that alters the variants first records an undo entry with owner.ODUndo.
 * It then asks owner to resend the tree and to refresh the other graphs and tables that depend on
 * variant indices.
 */
package unnamed;

import CalleDor.OneModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

public class jImpVariantTab extends javax.swing.JPanel
{
    /**
     * Main frame that owns the shared data (vartab, csvtab, productmix, clipboard, undo) and the
     * other views refreshed after each change.
     */
    MainProjectFrame owner;

    /**
     * Graph canvas that draws the variants and is placed as the scroll pane's viewport; it is
     * created with the same owner, so both work on the same vartab.
     */
    public jImpGraphContent thecont;

    /**
     * Written by the colour chooser's OK listener and read back by jPanelColorMousePressed once
     * the modal dialog returns.
     */
    public Color returncol;

    /**
     * Optional window whose Cut, Copy, Paste, Delete and Undo menu items mirror this tab's
     * buttons; every use checks it for null, so the tab also works without it.
     */
    public BomDialogWindow ownerwin;

    /**
     * Builds the widgets first, because jScrollPaneVariant exists only after initComponents, then
     * puts the graph canvas into the scroll pane.
     */
    public jImpVariantTab(MainProjectFrame theowner)
	{
        initComponents();
        owner=theowner;
        thecont=new jImpGraphContent(owner);
        // Each scroll arrow click or wheel notch moves the view 20 pixels instead of Swing's small
        // default.
        jScrollPaneVariant.getVerticalScrollBar().setUnitIncrement(20);
        jScrollPaneVariant.getHorizontalScrollBar().setUnitIncrement(20);
        jScrollPaneVariant.setViewportView(thecont);
    }

    /**
     * Mirrors the Copy button, which SetDownPanel enables exactly when at least one variant is
     * selected.
     */
    public boolean CopyEnabled()
	{
        return(NewButtonCopy.isEnabled());
    }

    /**
     * Marks every leaf from 0 to GetNofVar()-1 as selected, then clears the graph's up-to-date
     * flag so the selection highlighting is redrawn before the repaint.
     */
    public void SelectAll()
	{
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            owner.vartab.treeleaf[i].selected=1;
        }
        owner.variantgraph.thecont.isup2date=0;
        owner.variantgraph.repaint();
        owner.SetFooter("Select all variants.",0);
        // Refreshes the bottom row; with two or more variants it shows "Multiple selection" and
        // disables Apply.
        SetDownPanel();
    }

    /**
     * Deletes every selected variant in four passes over the original indices: it warns about
     * assigned operations, strips the index from the product mix models, unassigns those
     * operations, and only then compacts the leaf array. addundo is false when the caller has
     * already recorded its own undo entry, as CutAction does.
     */
    public void DoDelete(boolean addundo)
	{
        int selcount=0;
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{selcount++;}
        }
        // With no selection it shows an error dialog and returns before any undo entry or change
        // is made.
        if (selcount==0)
		{
            new jMessageDialog(owner,true,"Error","Nothing done.","There is no selected variant").show();
            return;
        }
        // Confirmation pass: for each selected variant i it counts operations whose opattrib slot
        // equals i. One Yes/No dialog appears per affected variant, and a cancel aborts before
        // anything is modified.
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{
                int attribcount=0;
                for (int j=0;j<owner.csvtab.GetNOFOP();j++)
				{
                    if (owner.vartab.opattrib[j]==i)
					{attribcount++;}
                }
                if (attribcount>0)
				{
                    if (attribcount==1)
					{
                        new jMessageDialog(owner,true,
						                   "Warning",
                                          "There is "+attribcount+" operation assigned to variant "+owner.vartab.treeleaf[i].namestr,
                                           "An operation will be unassigned").show();
                    }
                    else
					{
                        new jMessageDialog(owner,true,
						                   "Warning",
                                          "There are "+attribcount+" operations assigned to variant "+owner.vartab.treeleaf[i].namestr,
                                          "Some operations will be unassigned").show();
                    }
                    YesNoDialog mydial=new YesNoDialog(owner,true,"Continue anyway ?","Warning",false);
                    // A return status of 0 means the user cancelled, so the whole delete stops
                    // with the data untouched.
                    if (mydial.getReturnStatus()==0)
					{
                        System.out.println("Cancel");
                        return;
                    }
                }
            }
        }
        // The undo entry is taken only after every confirmation has passed, so a cancelled delete
        // leaves the undo stack unchanged.
        if (addundo)
		{
            owner.ODUndo.AddUndoChangeImplicitVariants("Undo delete variant(s).");
            owner.SetFooter("Delete variant(s).",0);
        }
        boolean modelcorrected=false;
        // Removes variant index i from each model's index array by building an array one shorter.
        // Example: index {2,5,7} with i=5 becomes {2,7}. This must run before the leaves are
        // shifted, because it matches on the old position i.
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{
                for (int modelIdx=0;modelIdx<owner.productmix.GetNofModels();modelIdx++)
				{
                    OneModel mod=owner.productmix.GetModel(modelIdx);
                    for (int indexPos=0;indexPos<mod.index.length;indexPos++)
					{
                        if (mod.index[indexPos]==i)
						{
                            modelcorrected=true;
                            int[] tmpindex=new int[mod.index.length-1];
                            int dstPos=0;
                            for (int srcPos=0;srcPos<mod.index.length;srcPos++)
							{
                                if (mod.index[srcPos]!=i)
								{
                                    tmpindex[dstPos]=mod.index[srcPos];
                                    dstPos++;
                                }
                            } // srcPos loop
                            mod.index=tmpindex;
                        }
                    }
                } // modelIdx loop
            }
        } // i loop
        // Model index arrays changed, so the product mix recomputes its derived values from them.
        if (modelcorrected)
		{owner.productmix.FillAllOrgValues();}
        // Operations assigned to a deleted variant are reset to -1, which ApplyChanges and
        // IsSomethingChanged do not touch. Like the model pass, this must match on the old index
        // before the compaction below renumbers the leaves.
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{
                int attribcount=0;
                for (int j=0;j<owner.csvtab.GetNOFOP();j++)
				{
                    if (owner.vartab.opattrib[j]==i)
					{owner.vartab.opattrib[j]=-1;}
                }
            }
        }
        int removedop=0;
        // Walks from the last index down, so removing leaf i never moves a lower selected leaf
        // that is still to be visited. GetNofVar is only reduced after the loop, so each shift
        // runs to the old end. Example: five leaves with 1 and 3 selected: i=3 copies 4 to 3, i=1
        // copies 2,3,4 to 1,2,3, leaving old leaves 0,2,4 in slots 0 to 2.
        for (int i=owner.vartab.GetNofVar()-1;i>=0;i--)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{
                // Predecessor links are adjusted for leaf i before its slot is overwritten by the
                // shift.
                owner.vartab.DecreaseAllPreds(i);
                for (int j=i+1;j<owner.vartab.GetNofVar();j++)
				{owner.vartab.CopyLeaf(j-1,j);}
                removedop++;
            }
        }
        // Shrinks the variant count by the number of removed leaves only once the array has been
        // compacted.
        owner.vartab.myvarmodel.nofvar-=removedop;
        // Every view that holds variant indices is told to rebuild or repaint, because all
        // positions after a deleted leaf have moved down.
        owner.SendTree(0,true);
        owner.hadtoberepainted=true;
        owner.precgraph.thecont.repaint();
        owner.variantgraph.SetDownPanel();
        owner.variantgraph.thecont.isup2date=0;
        owner.wsgraph.ResetPossWS();
        owner.wsgraph.SetSendUpAndDown();
        owner.wortab.InvalidateAll();
        owner.variantgraph.repaint();
    }

    /**
     * Adds one variant of the given kind; the toolbar buttons pass 'r', 'n' and 'i'. The undo
     * entry is recorded before vartab changes, so undoing restores the list as it was.
     */
    public void AddOneVariant(char type)
	{
        owner.ODUndo.AddUndoChangeImplicitVariants("Undo add variant ("+type+")");
        owner.SetFooter("Add Variant ("+type+").",0);
        owner.vartab.AddOneImplicitVariant(type);
        // Clearing isup2date forces the canvas to rebuild its drawing on the next repaint instead
        // of reusing the old one.
        thecont.isup2date=0;
        thecont.repaint();
        SetDownPanel();
        owner.SendTree(0,true);
    }

    /**
     * Decides whether the bottom row differs from the stored values of the one selected variant;
     * it drives the Apply button's enabled state. It returns false when zero or several variants
     * are selected or when the name field is empty.
     */
    public boolean IsSomethingChanged()
	{
        int selcount=0;
        int curselect=0;
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{
                curselect=i;
                selcount++;
            }
        }
        if (selcount!=1)
		{return false;}
        if (jDescription.getText().length()==0)
		{return false;}
        // The panel background holds the pending colour; any difference in the red, green or blue
        // component counts as a change.
        if (jPanelColor.getBackground().getGreen()!=owner.vartab.GetVarColor(curselect).getGreen())
		{return true;}
        if (jPanelColor.getBackground().getRed()!=owner.vartab.GetVarColor(curselect).getRed())
		{return true;}
        if (jPanelColor.getBackground().getBlue()!=owner.vartab.GetVarColor(curselect).getBlue())
		{return true;}
        if (owner.vartab.treeleaf[curselect].namestr.compareTo(jDescription.getText())!=0)
		{return true;}
        // The percentage is compared only for leaves whose rootstr starts with "rm" or "n", the
        // same leaves for which SetDownPanel enables the field.
        if ((owner.vartab.treeleaf[curselect].rootstr.startsWith("rm"))||(owner.vartab.treeleaf[curselect].rootstr.startsWith("n")))
		{
            if (jPercentage.getText().length()>0)
			{
                // Text that cannot be read as a number returns false, so Apply stays disabled
                // while the field holds something like "12,x".
                if (!owner.SmoothCheckValueDoubleBackground(jPercentage.getText()))
				{return false;}
                // The parsed value is cast to float exactly as ApplyChanges stores it, so a typed
                // 0.1 compares equal to the stored float after a round trip.
                if ((float) owner.getValueDouble(jPercentage.getText())!=owner.vartab.treeleaf[curselect].percentage[0])
				{return true;}
            }
            else
			{
                // An empty field is stored as -1.0, so it counts as a change only if the leaf
                // currently holds another percentage. Example: stored 12.5 and empty field gives
                // true.
                if (-1.0!=owner.vartab.treeleaf[curselect].percentage[0])
				{return true;}
            }
        }
        return false;
    }

    /**
     * Rebuilds the bottom row and the toolbar and menu states from the selection. With exactly one
     * selection it loads that leaf's number, name, percentage and colour; otherwise it clears the
     * fields and disables editing.
     */
    public void SetDownPanel()
	{
         boolean isenabled=true;
        int selcount=0;
        int curselect=0;
        for (int i=0;i<owner.vartab.GetNofVar();i++)
		{
            if (owner.vartab.treeleaf[i].selected==1)
			{
                curselect=i;
                selcount++;
            }
        }
        if (selcount!=1)
		{isenabled=false;}
        jPercentage.setEnabled(isenabled);
        if (isenabled)
		{
            // Shows a 1-based number, so leaf index 0 appears as "1".
            jTextNum.setText(""+(curselect+1));
            jDescription.setText(owner.vartab.treeleaf[curselect].namestr);
            // Leaves whose rootstr starts with neither "rm" nor "n" cannot carry a percentage: the
            // field is blanked and disabled.
            if ((!owner.vartab.treeleaf[curselect].rootstr.startsWith("rm"))&&(!owner.vartab.treeleaf[curselect].rootstr.startsWith("n")))
			{jPercentage.setText("");jPercentage.setEnabled(false);}
            else
			{
                jPercentage.setEnabled(true);
                jPercentage.setText(""+owner.vartab.treeleaf[curselect].percentage[0]);
            }
            jPanelColor.setBackground(owner.vartab.GetVarColor(curselect));
            // The fields have just been loaded from the leaf, so Apply is enabled only if
            // IsSomethingChanged still finds a difference.
            jButtonApply.setEnabled(IsSomethingChanged());
        }
        else
		{
            jTextNum.setText("");
            if (selcount>1)
			{jDescription.setText("Multiple selection");}
            else
			{jDescription.setText("");}
            jPercentage.setText("");
            // Light gray in the colour swatch signals that there is no single variant to edit.
            jPanelColor.setBackground(Color.lightGray);
            jButtonApply.setEnabled(false);
        }
        // Cut, Copy and Delete need at least one selected variant, and Paste needs variants on the
        // shared clipboard. Each button state is copied to ownerwin's matching menu item when that
        // window exists.
        NewButtonCut.setEnabled((selcount>0));
        if (ownerwin!=null)
		{ownerwin.jMenuCut.setEnabled((selcount>0));}
        NewButtonCopy.setEnabled((selcount>0));
        if (ownerwin!=null)
		{ownerwin.jMenuCopy.setEnabled((selcount>0));}
        NewButtonPaste.setEnabled((owner.ODClip.nofvars>0));
        if (ownerwin!=null)
		{ownerwin.jMenuPaste.setEnabled((owner.ODClip.nofvars>0));}
        // When owner reports its current component as 4, the same cut/copy and paste availability
        // is also passed up to owner's own controls.
        if (owner.GetCurrentComponent()==4)
		{owner.SetCutCopyVar(selcount>0,owner.ODClip.nofvars>0);}
        ButtonDel.setEnabled((selcount>0));
        if (ownerwin!=null)
		{ownerwin.jMenuDelete.setEnabled((selcount>0));}
        // The name field can be edited only with exactly one selection.
        jDescription.setEnabled(isenabled);
    }

    /**
     * Opens the precedence popup at canvas coordinates; its only item deletes the link recorded in
     * thecont's prec2removesrc and prec2removetar.
     */
    public void ShowDeletePopUp(int xx,int yy)
	{jPopupMenuPrec.show(thecont,xx,yy);}

    /**
     * Keeps the toolbar Undo button, its tooltip text and ownerwin's Undo menu item in the same
     * enabled state.
     */
    public void SetUndoButton(boolean val,String text)
	{
        NewUndoButton.setEnabled(val);
        NewUndoButton.setToolTipText(text);
        if (ownerwin!=null)
		{ownerwin.jMenuUndo.setEnabled(val);}
    }

    /**
     * Creates and lays out every widget: a horizontal toolbar at NORTH, the scrollable variant
     * canvas at CENTER and the one-row editor at SOUTH. Each button and field forwards its events
     * to a handler method further down.
     */
    private void initComponents()//GEN-BEGIN:initComponents
        {
                jPopupMenuPrec = new javax.swing.JPopupMenu();
                jMenuDelPrec = new javax.swing.JMenuItem();
                jPanelTop = new javax.swing.JPanel();
                jPanel10 = new javax.swing.JPanel();
                NewUndoButton = new javax.swing.JButton();
                jPanel1 = new javax.swing.JPanel();
                jButtonAddOneRoot = new javax.swing.JButton();
                jPanel11 = new javax.swing.JPanel();
                jButtonAddOneNormal = new javax.swing.JButton();
                jPanel12 = new javax.swing.JPanel();
                jButtonAddOneInverse = new javax.swing.JButton();
                jPanel3 = new javax.swing.JPanel();
                ButtonDel = new javax.swing.JButton();
                jPanel5 = new javax.swing.JPanel();
                ButtonCheck = new javax.swing.JButton();
                jPanel4 = new javax.swing.JPanel();
                NewButtonCopy = new javax.swing.JButton();
                jPanel14 = new javax.swing.JPanel();
                NewButtonCut = new javax.swing.JButton();
                jPanel13 = new javax.swing.JPanel();
                NewButtonPaste = new javax.swing.JButton();
                jPanel6 = new javax.swing.JPanel();
                HelpButton = new javax.swing.JButton();
                jPanel15 = new javax.swing.JPanel();
                jPanel2 = new javax.swing.JPanel();
                jScrollPaneVariant = new javax.swing.JScrollPane();
                jPanelDown = new javax.swing.JPanel();
                jPanel9 = new javax.swing.JPanel();
                jLabelNum = new javax.swing.JLabel();
                jTextNum = new javax.swing.JTextField();
                jLabelDescrip = new javax.swing.JLabel();
                jDescription = new javax.swing.JTextField();
                jLabel41 = new javax.swing.JLabel();
                jPercentage = new javax.swing.JTextField();
                jLabel4 = new javax.swing.JLabel();
                jPanelColor = new javax.swing.JPanel();
                jPanel7 = new javax.swing.JPanel();
                jButtonApply = new javax.swing.JButton();
                jPanel8 = new javax.swing.JPanel();

                // The popup's single item removes one successor link between two variants; see
                // jMenuDelPrecActionPerformed.
                jMenuDelPrec.setText("Delete Precedence");
                jMenuDelPrec.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                jMenuDelPrecActionPerformed(evt);
                        }
                });

                jPopupMenuPrec.add(jMenuDelPrec);

                setLayout(new java.awt.BorderLayout());

                setPreferredSize(new java.awt.Dimension(347, 150));
                // The toolbar uses a horizontal BoxLayout, so the 5x5 spacer panels and the fixed
                // 30x30 button sizes set the spacing between buttons.
                jPanelTop.setLayout(new javax.swing.BoxLayout(jPanelTop, javax.swing.BoxLayout.X_AXIS));

                jPanelTop.setMinimumSize(new java.awt.Dimension(100, 40));
                jPanelTop.setPreferredSize(new java.awt.Dimension(100, 40));
                jPanel10.setMaximumSize(new java.awt.Dimension(5, 5));
                jPanel10.setMinimumSize(new java.awt.Dimension(5, 5));
                jPanel10.setPreferredSize(new java.awt.Dimension(5, 5));
                jPanelTop.add(jPanel10);

                NewUndoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/undo.gif")));
                NewUndoButton.setToolTipText("Undo Last Operation");
                NewUndoButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                NewUndoButton.setMaximumSize(new java.awt.Dimension(30, 30));
                NewUndoButton.setMinimumSize(new java.awt.Dimension(30, 30));
                NewUndoButton.setPreferredSize(new java.awt.Dimension(30, 30));
                NewUndoButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                NewUndoButtonActionPerformed(evt);
                        }
                });

                jPanelTop.add(NewUndoButton);

                jPanelTop.add(jPanel1);

                jButtonAddOneRoot.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/addred.gif")));
                jButtonAddOneRoot.setToolTipText("Add a root variant");
                jButtonAddOneRoot.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                jButtonAddOneRoot.setMaximumSize(new java.awt.Dimension(30, 30));
                jButtonAddOneRoot.setMinimumSize(new java.awt.Dimension(30, 30));
                jButtonAddOneRoot.setPreferredSize(new java.awt.Dimension(30, 30));
                jButtonAddOneRoot.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                jButtonAddOneRootActionPerformed(evt);
                        }
                });

                jPanelTop.add(jButtonAddOneRoot);

                jPanel11.setMaximumSize(new java.awt.Dimension(5, 5));
                jPanel11.setMinimumSize(new java.awt.Dimension(5, 5));
                jPanel11.setPreferredSize(new java.awt.Dimension(5, 5));
                jPanelTop.add(jPanel11);

                jButtonAddOneNormal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/addgreen.gif")));
                jButtonAddOneNormal.setToolTipText("Add a normal variant");
                jButtonAddOneNormal.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                jButtonAddOneNormal.setMaximumSize(new java.awt.Dimension(30, 30));
                jButtonAddOneNormal.setMinimumSize(new java.awt.Dimension(30, 30));
                jButtonAddOneNormal.setPreferredSize(new java.awt.Dimension(30, 30));
                jButtonAddOneNormal.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                jButtonAddOneNormalActionPerformed(evt);
                        }
                });

                jPanelTop.add(jButtonAddOneNormal);

                jPanel12.setMaximumSize(new java.awt.Dimension(5, 5));
                jPanel12.setMinimumSize(new java.awt.Dimension(5, 5));
                jPanel12.setPreferredSize(new java.awt.Dimension(5, 5));
                jPanelTop.add(jPanel12);

                jButtonAddOneInverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/addlightgreen.gif")));
                jButtonAddOneInverse.setToolTipText("Add an inverse variant");
                jButtonAddOneInverse.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                jButtonAddOneInverse.setMaximumSize(new java.awt.Dimension(30, 30));
                jButtonAddOneInverse.setMinimumSize(new java.awt.Dimension(30, 30));
                jButtonAddOneInverse.setPreferredSize(new java.awt.Dimension(30, 30));
                jButtonAddOneInverse.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                jButtonAddOneInverseActionPerformed(evt);
                        }
                });

                jPanelTop.add(jButtonAddOneInverse);

                // This spacer is capped at 30 pixels wide and separates the add buttons from
                // Delete.
                jPanel3.setMaximumSize(new java.awt.Dimension(30, 32767));
                jPanel3.setPreferredSize(new java.awt.Dimension(30, 10));
                jPanelTop.add(jPanel3);

                ButtonDel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/del.gif")));
                ButtonDel.setToolTipText("Delete Variants");
                ButtonDel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                ButtonDel.setMaximumSize(new java.awt.Dimension(30, 30));
                ButtonDel.setMinimumSize(new java.awt.Dimension(30, 30));
                ButtonDel.setPreferredSize(new java.awt.Dimension(30, 30));
                ButtonDel.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                ButtonDelActionPerformed(evt);
                        }
                });

                jPanelTop.add(ButtonDel);

                jPanelTop.add(jPanel5);

                ButtonCheck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleokor.gif")));
                ButtonCheck.setText("Check");
                ButtonCheck.setToolTipText("Undo Last Operation");
                ButtonCheck.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                ButtonCheck.setMaximumSize(new java.awt.Dimension(55, 30));
                ButtonCheck.setMinimumSize(new java.awt.Dimension(55, 30));
                ButtonCheck.setPreferredSize(new java.awt.Dimension(90, 30));
                ButtonCheck.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                ButtonCheckActionPerformed(evt);
                        }
                });

                jPanelTop.add(ButtonCheck);

                jPanelTop.add(jPanel4);

                NewButtonCopy.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/bigcopy.gif")));
                NewButtonCopy.setToolTipText("Copy Variants");
                NewButtonCopy.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                NewButtonCopy.setMaximumSize(new java.awt.Dimension(30, 30));
                NewButtonCopy.setMinimumSize(new java.awt.Dimension(30, 30));
                NewButtonCopy.setPreferredSize(new java.awt.Dimension(30, 30));
                NewButtonCopy.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                NewButtonCopyActionPerformed(evt);
                        }
                });

                jPanelTop.add(NewButtonCopy);

                jPanel14.setMaximumSize(new java.awt.Dimension(5, 5));
                jPanel14.setMinimumSize(new java.awt.Dimension(5, 5));
                jPanel14.setPreferredSize(new java.awt.Dimension(5, 5));
                jPanelTop.add(jPanel14);

                NewButtonCut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/cut.gif")));
                NewButtonCut.setToolTipText("Cut Variants");
                NewButtonCut.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                NewButtonCut.setMaximumSize(new java.awt.Dimension(30, 30));
                NewButtonCut.setMinimumSize(new java.awt.Dimension(30, 30));
                NewButtonCut.setPreferredSize(new java.awt.Dimension(30, 30));
                NewButtonCut.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                NewButtonCutActionPerformed(evt);
                        }
                });

                jPanelTop.add(NewButtonCut);

                jPanel13.setMaximumSize(new java.awt.Dimension(5, 5));
                jPanel13.setMinimumSize(new java.awt.Dimension(5, 5));
                jPanel13.setPreferredSize(new java.awt.Dimension(5, 5));
                jPanelTop.add(jPanel13);

                NewButtonPaste.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/bigpaste.gif")));
                NewButtonPaste.setToolTipText("Paste Variants");
                NewButtonPaste.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                NewButtonPaste.setMaximumSize(new java.awt.Dimension(30, 30));
                NewButtonPaste.setMinimumSize(new java.awt.Dimension(30, 30));
                NewButtonPaste.setPreferredSize(new java.awt.Dimension(30, 30));
                NewButtonPaste.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                NewButtonPasteActionPerformed(evt);
                        }
                });

                jPanelTop.add(NewButtonPaste);

                jPanelTop.add(jPanel6);

                HelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/question.gif")));
                HelpButton.setToolTipText("Help");
                HelpButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                HelpButton.setMaximumSize(new java.awt.Dimension(30, 30));
                HelpButton.setMinimumSize(new java.awt.Dimension(30, 30));
                HelpButton.setPreferredSize(new java.awt.Dimension(30, 30));
                HelpButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                HelpButtonActionPerformed(evt);
                        }
                });

                jPanelTop.add(HelpButton);

                jPanel15.setMaximumSize(new java.awt.Dimension(5, 5));
                jPanel15.setMinimumSize(new java.awt.Dimension(5, 5));
                jPanel15.setPreferredSize(new java.awt.Dimension(5, 5));
                jPanelTop.add(jPanel15);

                add(jPanelTop, java.awt.BorderLayout.NORTH);

                jPanel2.setLayout(new java.awt.BorderLayout());

                jPanel2.add(jScrollPaneVariant, java.awt.BorderLayout.CENTER);

                add(jPanel2, java.awt.BorderLayout.CENTER);

                // The editor row is also a horizontal BoxLayout; widths come from each widget's
                // maximum size.
                jPanelDown.setLayout(new javax.swing.BoxLayout(jPanelDown, javax.swing.BoxLayout.X_AXIS));

                jPanelDown.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
                jPanelDown.setMinimumSize(new java.awt.Dimension(10, 30));
                jPanelDown.setPreferredSize(new java.awt.Dimension(10, 32));
                jPanel9.setMaximumSize(new java.awt.Dimension(10, 10));
                jPanelDown.add(jPanel9);

                jLabelNum.setText("Num");
                jLabelNum.setPreferredSize(new java.awt.Dimension(30, 15));
                jPanelDown.add(jLabelNum);

                // The number field is read-only and shows the selected leaf's 1-based position.
                jTextNum.setEditable(false);
                jTextNum.setFont(new java.awt.Font("SansSerif", 1, 11));
                jTextNum.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jTextNum.setMaximumSize(new java.awt.Dimension(50, 21));
                jTextNum.setMinimumSize(new java.awt.Dimension(40, 21));
                jTextNum.setPreferredSize(new java.awt.Dimension(50, 21));
                jPanelDown.add(jTextNum);

                jLabelDescrip.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jLabelDescrip.setText("Name");
                jLabelDescrip.setMaximumSize(new java.awt.Dimension(40, 15));
                jLabelDescrip.setMinimumSize(new java.awt.Dimension(40, 15));
                jLabelDescrip.setPreferredSize(new java.awt.Dimension(40, 15));
                jPanelDown.add(jLabelDescrip);

                // The name field is the only widget here with an unbounded maximum width, so it
                // absorbs all spare horizontal space in the row.
                jDescription.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 21));
                // Each key release rechecks whether Apply should be enabled, and Enter applies the
                // edit.
                jDescription.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyReleased(java.awt.event.KeyEvent evt) {
                                jDescriptionKeyReleased(evt);
                        }
                });

                jPanelDown.add(jDescription);

                jLabel41.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jLabel41.setText("Percentage");
                jLabel41.setMaximumSize(new java.awt.Dimension(80, 15));
                jLabel41.setMinimumSize(new java.awt.Dimension(80, 15));
                jLabel41.setPreferredSize(new java.awt.Dimension(80, 15));
                jPanelDown.add(jLabel41);

                jPercentage.setMaximumSize(new java.awt.Dimension(50, 21));
                jPercentage.setMinimumSize(new java.awt.Dimension(50, 21));
                jPercentage.setPreferredSize(new java.awt.Dimension(50, 21));
                jPercentage.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyReleased(java.awt.event.KeyEvent evt) {
                                jPercentageKeyReleased(evt);
                        }
                });

                jPanelDown.add(jPercentage);

                jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jLabel4.setText("Color");
                jLabel4.setMaximumSize(new java.awt.Dimension(40, 15));
                jLabel4.setMinimumSize(new java.awt.Dimension(40, 15));
                jLabel4.setPreferredSize(new java.awt.Dimension(40, 15));
                jPanelDown.add(jLabel4);

                // The colour swatch is a bare panel; pressing it opens the colour chooser, and its
                // background holds the pending colour until Apply.
                jPanelColor.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                jPanelColor.setMaximumSize(new java.awt.Dimension(16, 16));
                jPanelColor.setMinimumSize(new java.awt.Dimension(16, 16));
                jPanelColor.setPreferredSize(new java.awt.Dimension(16, 16));
                jPanelColor.setEnabled(false);
                jPanelColor.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mousePressed(java.awt.event.MouseEvent evt) {
                                jPanelColorMousePressed(evt);
                        }
                });

                jPanelDown.add(jPanelColor);

                jPanel7.setMaximumSize(new java.awt.Dimension(10, 10));
                jPanelDown.add(jPanel7);

                jButtonApply.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
                jButtonApply.setText("Apply");
                jButtonApply.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                jButtonApplyActionPerformed(evt);
                        }
                });

                // Enter released while Apply has focus goes through the same check as in the text
                // fields.
                jButtonApply.addKeyListener(new java.awt.event.KeyAdapter() {
                        public void keyReleased(java.awt.event.KeyEvent evt) {
                                jButtonApplyKeyReleased(evt);
                        }
                });

                jPanelDown.add(jButtonApply);

                jPanel8.setMaximumSize(new java.awt.Dimension(10, 10));
                jPanelDown.add(jPanel8);

                add(jPanelDown, java.awt.BorderLayout.SOUTH);

	}//GEN-END:initComponents

    /**
     * Opens a modal colour chooser preset to the swatch's colour. On OK the swatch takes the new
     * colour; the variant itself is changed only by Apply.
     */
    final void jPanelColorMousePressed(MouseEvent evt)//GEN-FIRST:event_jPanelColorMousePressed
	{//GEN-HEADEREND:event_jPanelColorMousePressed
        final JColorChooser colorChooser = new JColorChooser();
        ActionListener okListener =
            new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                        {
                            returncol=colorChooser.getColor();
                        }
                };
        JDialog dialog = JColorChooser.createDialog(jPanelColor,
                                                        "Pick a Color",
                                                        true,  //modal
                                                        colorChooser,
                                                        okListener, //Ok button listener.
                                                        null); //no Cancel button listener
        colorChooser.setColor(jPanelColor.getBackground());
        // The dialog is modal, so this blocks until it closes; only the OK listener reads the
        // colour, so returncol stays null when the dialog is cancelled.
        returncol=null;
        dialog.show();
        if (returncol!=null)
		{jPanelColor.setBackground(returncol);}
        // Apply is re-evaluated because a changed swatch colour alone counts as an edit.
        jButtonApply.setEnabled(IsSomethingChanged());
    }//GEN-LAST:event_jPanelColorMousePressed

    final void jButtonApplyKeyReleased(KeyEvent evt)//GEN-FIRST:event_jButtonApplyKeyReleased
	{//GEN-HEADEREND:event_jButtonApplyKeyReleased
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_jButtonApplyKeyReleased

    /**
     * Records one undo entry, copies the selection to the clipboard and then deletes it.
     * DoDelete(false) is used so that no second undo entry is added. The copy must come first,
     * because DoDelete overwrites the leaves.
     */
    public void CutAction()
	{
        owner.ODUndo.AddUndoChangeImplicitVariants("Undo cut variant(s).");
        owner.SetFooter("Cut variant(s).",0);
        owner.ODClip.ODCopyVar(owner);
        DoDelete(false);
        SetDownPanel();
    }

    private void NewButtonCutActionPerformed(ActionEvent evt)//GEN-FIRST:event_NewButtonCutActionPerformed
        {//GEN-HEADEREND:event_NewButtonCutActionPerformed
                CutAction();
        }//GEN-LAST:event_NewButtonCutActionPerformed

    /**
     * Copies the selected variants to owner's clipboard, then refreshes button states so Paste
     * becomes available.
     */
    public void CopyAction()
	{
        owner.ODClip.ODCopyVar(owner);
        SetDownPanel();
    }

    private void NewButtonCopyActionPerformed(ActionEvent evt)//GEN-FIRST:event_NewButtonCopyActionPerformed
        {//GEN-HEADEREND:event_NewButtonCopyActionPerformed
                CopyAction();
        }//GEN-LAST:event_NewButtonCopyActionPerformed

    /**
     * Records the undo entry before the clipboard inserts the variants, so undo removes the pasted
     * ones.
     */
    public void PasteAction()
	{
        owner.ODUndo.AddUndoChangeImplicitVariants("Undo paste variant(s).");
        owner.SetFooter("Paste variant(s).",0);
        owner.ODClip.ODPasteVar(owner);
    }

    private void NewButtonPasteActionPerformed(ActionEvent evt)//GEN-FIRST:event_NewButtonPasteActionPerformed
        {//GEN-HEADEREND:event_NewButtonPasteActionPerformed
                PasteAction();
        }//GEN-LAST:event_NewButtonPasteActionPerformed

    private void ButtonDelActionPerformed(ActionEvent evt)//GEN-FIRST:event_ButtonDelActionPerformed
        {//GEN-HEADEREND:event_ButtonDelActionPerformed
                DoDelete(true);
        }//GEN-LAST:event_ButtonDelActionPerformed

    private void HelpButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_HelpButtonActionPerformed
        {//GEN-HEADEREND:event_HelpButtonActionPerformed
                // The help page path uses backslashes and is passed to owner as written.
                owner.ShowHelpPage("Interface\\BOMTabFull.htm");
        }//GEN-LAST:event_HelpButtonActionPerformed

    private void ButtonCheckActionPerformed(ActionEvent evt)//GEN-FIRST:event_ButtonCheckActionPerformed
        {//GEN-HEADEREND:event_ButtonCheckActionPerformed
                // Resends the tree with the arguments 1 and false, unlike the 0 passed after
                // edits, then refreshes the bottom row in case the selection changed.
                owner.SendTree(1,false);
                SetDownPanel();
        }//GEN-LAST:event_ButtonCheckActionPerformed

    /**
     * Removes the successor link whose endpoints thecont recorded in prec2removesrc and
     * prec2removetar before the popup was shown, and records undo first. The graph is redrawn from
     * scratch because a link has gone.
     */
    private void jMenuDelPrecActionPerformed(ActionEvent evt)//GEN-FIRST:event_jMenuDelPrecActionPerformed
        {//GEN-HEADEREND:event_jMenuDelPrecActionPerformed
                owner.ODUndo.AddUndoChangeImplicitVariants("Undo delete variant successor.");
                owner.SetFooter("Delete variant successor.",0);
                thecont.RemoveOneImplicitSuccessor(thecont.prec2removesrc,thecont.prec2removetar);
                thecont.RepaintGraph(false);
                thecont.repaint();
                owner.SendTree(0,true);
        }//GEN-LAST:event_jMenuDelPrecActionPerformed

    /**
     * Shared Enter handler: it applies only while the Apply button is enabled, so Enter does
     * nothing when IsSomethingChanged found no difference.
     */
    public void GlobalKeyReleased(KeyEvent evt)
	{
        if ((evt.getKeyCode()==KeyEvent.VK_ENTER)&&(jButtonApply.isEnabled()))
		{
            ApplyChanges();
        }
    }

    /**
     * Writes the bottom row into the single selected variant. It validates the name and any
     * percentage, requires exactly one selection and a name unique among the other variants, and
     * only then records undo and changes the data.
     */
    public void ApplyChanges()
	{
            if (!owner.checkString(jDescription.getText()))
            {return;}
            // An empty percentage field is allowed and is stored as -1 further down.
            if (jPercentage.getText().length()>0)
            {if (!owner.checkValueDouble(jPercentage.getText()))
            {return;}}
            int selcount=0;
            int curselect=0;
            for (int i=0;i<owner.vartab.GetNofVar();i++)
            {
                if (owner.vartab.treeleaf[i].selected==1)
                {
                    curselect=i;
                    selcount++;
                }
            }
            // Apply is enabled only with a single selection, so reaching this branch reports an
            // internal error instead of guessing a target.
            if (selcount!=1)
            {
                new jErrorDialog(owner,true,"Internal Error","Code='jIVT262'").show();
                return;
            }
            // The name check uses exact compareTo, so it is case-sensitive: "Base" and "base" can
            // coexist, and the variant may keep its own name.
            for (int i=0;i<owner.vartab.GetNofVar();i++)
            {
                if (i!=curselect)
                {
                    if (owner.vartab.treeleaf[i].namestr.compareTo(jDescription.getText())==0)
                    {
                        new jErrorDialog(owner,true,"Error","Unable to apply changes. This variant name is already used.").show();
                        return;
                    }
                }
            }
            // The undo entry is recorded only after every check passes, so rejected attempts leave
            // the undo stack unchanged.
            owner.ODUndo.AddUndoChangeImplicitVariants("Undo change variant properties.");
            owner.SetFooter("Change variant properties",0);
            owner.vartab.SetVarColor(curselect,jPanelColor.getBackground().getRed(),jPanelColor.getBackground().getGreen(),jPanelColor.getBackground().getBlue());
            // Stores a new String built from the field text.
            owner.vartab.treeleaf[curselect].namestr=new String(jDescription.getText());
            if (jPercentage.getText().length()>0)
            {
                // Stored as float, matching the cast in IsSomethingChanged so the two compare
                // equal afterwards.
                owner.vartab.treeleaf[curselect].percentage[0]=(float) owner.getValueDouble(jPercentage.getText());
            }
            else
            {
                owner.vartab.treeleaf[curselect].percentage[0]=-1.0F;
            }
            // Percentages feed the product mix, so its derived values are recomputed before the
            // views refresh.
            owner.productmix.FillAllOrgValues();
            // Only the edited variant is redrawn on the canvas's graphics, and then the whole
            // canvas is repainted.
            thecont.PaintOneVariant(thecont.graph2D,curselect,false);
            owner.SendTree(0,false);
            thecont.repaint();
            owner.hadtoberepainted=true;
            owner.wsgraph.ResetPossWS();
            owner.wsgraph.SetSendUpAndDown();
            owner.wortab.InvalidateAll();
            // Once the data matches the fields, IsSomethingChanged normally returns false and
            // Apply is disabled again.
            jButtonApply.setEnabled(IsSomethingChanged());
    }

    private void jButtonApplyActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonApplyActionPerformed
        {//GEN-HEADEREND:event_jButtonApplyActionPerformed
                ApplyChanges();
        }//GEN-LAST:event_jButtonApplyActionPerformed

    /**
     * The enabled state is recomputed before the Enter check, so Enter sees whether the text just
     * typed makes a change.
     */
    final void jPercentageKeyReleased(KeyEvent evt)//GEN-FIRST:event_jPercentageKeyReleased
	{//GEN-HEADEREND:event_jPercentageKeyReleased
        jButtonApply.setEnabled(IsSomethingChanged());
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_jPercentageKeyReleased

    final void jDescriptionKeyReleased(KeyEvent evt)//GEN-FIRST:event_jDescriptionKeyReleased
	{//GEN-HEADEREND:event_jDescriptionKeyReleased
        jButtonApply.setEnabled(IsSomethingChanged());
        GlobalKeyReleased(evt);
    }//GEN-LAST:event_jDescriptionKeyReleased

    private void jButtonAddOneInverseActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonAddOneInverseActionPerformed
        {//GEN-HEADEREND:event_jButtonAddOneInverseActionPerformed
                AddOneVariant('i');
        }//GEN-LAST:event_jButtonAddOneInverseActionPerformed

    private void jButtonAddOneNormalActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonAddOneNormalActionPerformed
        {//GEN-HEADEREND:event_jButtonAddOneNormalActionPerformed
                AddOneVariant('n');
        }//GEN-LAST:event_jButtonAddOneNormalActionPerformed

    private void jButtonAddOneRootActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonAddOneRootActionPerformed
        {//GEN-HEADEREND:event_jButtonAddOneRootActionPerformed
                AddOneVariant('r');
        }//GEN-LAST:event_jButtonAddOneRootActionPerformed

    private void NewUndoButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_NewUndoButtonActionPerformed
        {//GEN-HEADEREND:event_NewUndoButtonActionPerformed
                DoUndo();
        }//GEN-LAST:event_NewUndoButtonActionPerformed

    /**
     * Reverts the last recorded change through owner's undo stack, refreshes the precedence
     * graph's bottom panel for its selected operation, and repaints this tab's canvas.
     */
    public void DoUndo()
	{
        owner.ODUndo.DoUndo();
        owner.precgraph.SetDownPanel(owner.precgraph.thecont.SelectedOp);
        thecont.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton ButtonCheck;
    private javax.swing.JButton ButtonDel;
    private javax.swing.JButton HelpButton;
    private javax.swing.JButton NewButtonCopy;
    private javax.swing.JButton NewButtonCut;
    private javax.swing.JButton NewButtonPaste;
    private javax.swing.JButton NewUndoButton;
    private javax.swing.JButton jButtonAddOneInverse;
    private javax.swing.JButton jButtonAddOneNormal;
    private javax.swing.JButton jButtonAddOneRoot;
    /**
     * Enabled only while IsSomethingChanged reports a difference for a single selection.
     */
    private javax.swing.JButton jButtonApply;
    private javax.swing.JTextField jDescription;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabelDescrip;
    private javax.swing.JLabel jLabelNum;
    private javax.swing.JMenuItem jMenuDelPrec;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    /**
     * Its background holds the colour shown and edited for the selected variant; ApplyChanges
     * reads the red, green and blue components from it.
     */
    private javax.swing.JPanel jPanelColor;
    private javax.swing.JPanel jPanelDown;
    private javax.swing.JPanel jPanelTop;
    /**
     * Enabled only for leaves whose rootstr starts with "rm" or "n"; an empty value means -1.
     */
    private javax.swing.JTextField jPercentage;
    private javax.swing.JPopupMenu jPopupMenuPrec;
    private javax.swing.JScrollPane jScrollPaneVariant;
    private javax.swing.JTextField jTextNum;
    // End of variables declaration//GEN-END:variables
}
