/*
 * A null-layout Swing panel that draws a background image and places one checkbox per name from a
 * PositionStr, in three colour-coded groups, at the stored x/y positions. The checkboxes are kept
 * in one flat array, group 0 first, then group 1, then group 2, and most methods walk the groups
 * in that order to map a flat index to a (group, index) pair. With an EditPosition owner the panel
 * is an editor: checkboxes can be dragged with a ghost checkbox, renamed through an inline text
 * pane, and made current. With an OLAsk4Position owner it is a picker that allows at most one
 * selection per group and reports each change back to that owner. SetImage sizes the panel to the
 * image and rescales the positions when the image is replaced, and ValidatePositions writes the
 * clamped positions back into the PositionStr.
 */
package TalbeNia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class EditPositionContent extends JPanel {
    /**
     * Offset from the checkbox's top-left corner to the mouse point, captured when a drag starts
     * so the checkbox does not jump to the cursor.
     */
    int decalx;
    int decaly;
    /**
     * True while a drag gesture is in progress; the action listener checks it so that a drag does
     * not also count as a plain click.
     */
    boolean dragstart = false;
    public JCheckBox checkboxes[];
    public JCheckBox curcheckbox;
    /**
     * Flat index of the current checkbox, or -1 before one is chosen; clearing the current
     * checkbox does not reset it.
     */
    int curcheckboxindex = -1;
    PositionStr posstr;
    /**
     * Null when no usable image is loaded; paintComponent then draws the error messages instead.
     */
    Image img = null;
    /**
     * Panel size: the image size, or 400x400 after a failed load; positions are clamped to it.
     */
    Dimension mydim;
    String errormessage = "";
    /**
     * A null value makes paintComponent skip the second error line.
     */
    String errormessage2 = "";
    /**
     * Stays true until the first SetImage call gets past the owner check, so the first image never
     * triggers a rescale.
     */
    boolean firstimage = true;
    /**
     * Decides which owner is consulted: owner when true, posowner when false; only one of the two
     * is set.
     */
    boolean iseditable = true;
    OLAsk4Position posowner;
    EditPosition   owner;
    /** Creates new form EditPositionContent */
    public EditPositionContent(PositionStr posstrowner, EditPosition theowner) {
        initComponents();
        owner = theowner;
        posstr = posstrowner;
        // Array size is the total number of names over the three groups, e.g. 2+3+1 gives 6
        // checkboxes.
        checkboxes = new JCheckBox[posstr.names[0].length+posstr.names[1].length+posstr.names[2].length];
        // Running flat index, separate from the field of the same name.
        int curcheckbox=0;
        PhantomText.setVisible(false);
        for (int i=0;i<3;i++) {
            for (int j=0;j<posstr.names[i].length;j++) {
                checkboxes[curcheckbox] = new JCheckBox();
                checkboxes[curcheckbox].addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent evt) {
                        jCheckBoxMouseReleased(evt);
                    }
                });
                checkboxes[curcheckbox].addMouseMotionListener(new MouseMotionAdapter() {
                    public void mouseDragged(MouseEvent evt) {
                        jCheckBoxMouseDragged(evt);
                    }
                });
                checkboxes[curcheckbox].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Only a click that ends no drag changes the current checkbox; the sender
                        // is found by a linear search over the flat array.
                        if(!dragstart) {
                            int i=0;
                            for (i=0;i<checkboxes.length &&
                                       (JCheckBox)evt.getSource()!=checkboxes[i];i++);
                            if (i==checkboxes.length) return;
                            setCurCheckBox(i);
                        }
                        dragstart=false;
                    }
                });
                // A double click asks the editor owner to start renaming the current checkbox.
                checkboxes[curcheckbox].addMouseListener(new MouseAdapter() {
                                public void mouseClicked(MouseEvent evt) {
                                    if (evt.getClickCount()==2) {
                                        owner.RenameCheckBox();
                                    }
                                }
                });
                checkboxes[curcheckbox].setText(posstr.names[i][j]);
                checkboxes[curcheckbox].setBorderPainted(true);
                checkboxes[curcheckbox].setOpaque(true);
                // Group colours: 0 light red, 1 light green, 2 light blue.
                switch (i) {
                    case 0 : {
                        checkboxes[curcheckbox].setBackground(new Color(255, 200, 200));
                        checkboxes[curcheckbox].setForeground(new Color(0, 0, 0));
                        break;
                    }
                    case 1 : {
                        checkboxes[curcheckbox].setBackground(new Color(200, 255, 200));
                        checkboxes[curcheckbox].setForeground(new Color(0, 0, 0));
                        break;
                    }
                    case 2 : {
                        checkboxes[curcheckbox].setBackground(new Color(200, 200, 255));
                        checkboxes[curcheckbox].setForeground(new Color(0, 0, 0));
                        break;
                    }
                }
                add(checkboxes[curcheckbox]);
                // Stored float positions are truncated to ints; every checkbox is a fixed 100x23,
                // the same size as the ghost and the text pane.
                checkboxes[curcheckbox].setBounds((int)posstr.positionx[i][j],
                (int)posstr.positiony[i][j], 100, 23);
                curcheckbox++;
            }
        }
        Phantom.setVisible(false);
        if (posstr.gifpath!=null) {
            SetImage(posstr.gifpath);
        }
    }

    public EditPositionContent(PositionStr posstrowner, OLAsk4Position postheowner) {
        initComponents();
        posowner = postheowner;
        // Read-only mode: no drag or rename listeners are attached, and owner stays null, so
        // methods that use owner must not be called on this instance.
        iseditable = false;
        posstr = posstrowner;
        checkboxes = new JCheckBox[posstr.names[0].length+posstr.names[1].length+posstr.names[2].length];
        int curcheckbox=0;
        PhantomText.setVisible(false);
        for (int i=0;i<3;i++) {
            for (int j=0;j<posstr.names[i].length;j++) {
                checkboxes[curcheckbox] = new JCheckBox();
                checkboxes[curcheckbox].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                            int i=0;
                            for (i=0;i<checkboxes.length &&
                                       (JCheckBox)evt.getSource()!=checkboxes[i];i++);
                            if (i==checkboxes.length) return;
                            // Passes the checkbox's new selected state so the group rule can be
                            // applied.
                            ClickOnCheckBox(i,checkboxes[i].isSelected());
                            dragstart=false;
                    }
                });
                checkboxes[curcheckbox].setText(posstr.names[i][j]);
                checkboxes[curcheckbox].setBorderPainted(true);
                checkboxes[curcheckbox].setOpaque(true);
                switch (i) {
                    case 0 : {
                        checkboxes[curcheckbox].setBackground(new Color(255, 200, 200));
                        checkboxes[curcheckbox].setForeground(new Color(0, 0, 0));
                        break;
                    }
                    case 1 : {
                        checkboxes[curcheckbox].setBackground(new Color(200, 255, 200));
                        checkboxes[curcheckbox].setForeground(new Color(0, 0, 0));
                        break;
                    }
                    case 2 : {
                        checkboxes[curcheckbox].setBackground(new Color(200, 200, 255));
                        checkboxes[curcheckbox].setForeground(new Color(0, 0, 0));
                        break;
                    }
                }
                add(checkboxes[curcheckbox]);
                checkboxes[curcheckbox].setBounds((int)posstr.positionx[i][j],
                (int)posstr.positiony[i][j], 100, 23);
                curcheckbox++;
            }
        }
        Phantom.setVisible(false);
        if (posstr.gifpath!=null) {
            SetImage(posstr.gifpath);
        }
    }

    /**
     * Applies the one-selection-per-group rule in read-only mode and then lets posowner rebuild
     * its string and update its Apply button. It relies on posowner, which only the second
     * constructor sets. Example: with group sizes 2,3,1, thecb=3 stops the search at i=1, j=1, so
     * checkboxes 2 and 4 are unselected.
     */
    public void ClickOnCheckBox(int thecb,boolean selected) {
        int j=0,i=0,curcheckbox=0;
        PhantomText.setVisible(false);
        curcheckbox=0;
        // Find the group (i) holding the clicked checkbox
        search:
        for (i=0;i<3;i++) {
            for (j=0;j<posstr.names[i].length;j++) {
                if (thecb==curcheckbox) break search;
                curcheckbox++;
            }
        }
        // Deselecting needs no group fix-up; only a new selection clears the other checkboxes in
        // its group.
        if (selected) {
            // Only one checkbox per group may stay selected
            curcheckbox=0;
            for (int l = 0; l<3; l++)
                for (int k=0; k<posstr.names[l].length;k++) {
                    if ( (l==i) && (curcheckbox!=thecb) ) {
                        checkboxes[curcheckbox].setSelected(false);
                    }
                    curcheckbox++;
                }
        }
        posowner.ComputeNewString();
        posowner.SetApplyButton();
    }

    /**
     * Selects, in each group i, every checkbox whose name equals cb[i]. cb needs at least three
     * non-null entries, because compareTo is called on each one. Nothing is deselected first.
     */
    public void SelectCheckboxes(String cb[]) {
        int j=0,i=0,curcheckbox=0;
        for (i=0;i<3;i++) {
            for (j=0;j<posstr.names[i].length;j++) {
                if (posstr.names[i][j].compareTo(cb[i])==0) checkboxes[curcheckbox].setSelected(true);
                curcheckbox++;
            }
        }
        
    }
    
    /**
     * Returns true when the image could not be used, and false both on success and when the owner
     * is absent or not yet initialized (in that case nothing is loaded). The image is read from
     * posstr.gifpath and MediaTracker blocks until it has loaded.
     */
    public boolean SetImage(String gifpath) {
        Dimension mydim2=null;
        //Save previous...
        if (!firstimage) {
            ValidatePositions();
            mydim2 = new Dimension(mydim);
        }
        if (iseditable) {
           if ( (owner==null) || (!owner.isinitialized) ) return false;
        } else {
	   if ( (posowner==null) || (!posowner.isinitialized) ) return false;
        }
        boolean failure = false;
        img = Toolkit.getDefaultToolkit().createImage((new File(posstr.gifpath)).getAbsolutePath());
        MediaTracker mediatracker = new MediaTracker(this);
        mediatracker.addImage(img, 0);
        try {
            mediatracker.waitForID(0);
        }
        catch(InterruptedException interruptedexception) {
            // If the wait is interrupted, the code goes on and checks whatever dimensions the
            // image reports.
            System.err.println("Error EPS-SI");
            interruptedexception.printStackTrace();
        }
        mydim = new Dimension(img.getWidth(null), img.getHeight(null));
        // A width or height of 0 or less means the load failed; the panel falls back to 400x400.
        if ((img.getWidth(null) <= 0) || (img.getHeight(null) <= 0)) {
            img= null;
            failure=true;
            mydim = new Dimension(400,400);
            errormessage = new StringBuffer().append("Can not load ").append(posstr.gifpath).toString();
            errormessage2 = null;
        }
        // Either side of 200 pixels or less is rejected, e.g. 640x150 or 200x300.
        if ((img!=null) && ((img.getWidth(null) <= 200) || (img.getHeight(null) <= 200))) {
            img= null;
            failure=true;
            mydim = new Dimension(400,400);
            errormessage = new StringBuffer().append("Image ").append(posstr.gifpath).toString();
            errormessage2 = "is not big enough (min = 200*200)";
        }
        //Rescale according to previous position
        if (!firstimage) {
            // Positions keep their relative place, e.g. going from 800x600 to 400x300 moves
            // (200,100) to (100,50).
            RescaleImage(mydim,mydim2);
        }
        firstimage=false;
        // The minimum, preferred and maximum sizes are all set to the image size, so a parent
        // layout has no room to resize the panel.
        setMaximumSize(mydim);
        setPreferredSize(mydim);
        setMinimumSize(mydim);
        ValidatePositions();
        return failure;
    } 

    /**
     * Clamps every checkbox inside [0, mydim - size] and copies the result into posstr. The right
     * and bottom checks run after the left and top ones, so they win when the panel is smaller
     * than a checkbox. Example: width 400, checkbox width 100 at x=350 becomes x=300. mydim must
     * be non-null.
     */
    public void ValidatePositions() {
        int curpos;
        curpos=0;
        for (int i=0;i<3;i++) {
            for (int j=0;j<posstr.names[i].length;j++) {
                int oldx = checkboxes[curpos].getX();
                int oldy = checkboxes[curpos].getY();
                if (oldx < 0) {
                    oldx=0;
                    checkboxes[curpos].setLocation(oldx,oldy);
                }
                if (oldy < 0) {
                    oldy=0;
                    checkboxes[curpos].setLocation(oldx,oldy);
                }
                if (oldx+checkboxes[curpos].getWidth() > mydim.width) {
                    oldx=mydim.width-checkboxes[curpos].getWidth();
                    checkboxes[curpos].setLocation(oldx,oldy);
                }
                if (oldy+checkboxes[curpos].getHeight() >mydim.height) {
                    oldy=mydim.height-checkboxes[curpos].getHeight();
                    checkboxes[curpos].setLocation(oldx,oldy);
                }
                posstr.positionx[i][j]=checkboxes[curpos].getX();
                posstr.positiony[i][j]=checkboxes[curpos].getY();
                curpos++;
            }
        }

    }

    /**
     * Scales the stored positions by newd/oldd on each axis and moves the checkboxes to match.
     * SetImage leaves every dimension of mydim above 200, or at 400, so the divisor is non-zero
     * when it is called from there.
     */
    public void RescaleImage(Dimension newd,Dimension oldd) {
        float scalex = (float)newd.getWidth() / (float)oldd.getWidth();
        float scaley = (float)newd.getHeight() / (float)oldd.getHeight();
        int curpos=0;

        for (int i=0;i<3;i++) {
            for (int j=0;j<posstr.names[i].length;j++) {
                posstr.positionx[i][j]=posstr.positionx[i][j]*scalex;
                posstr.positiony[i][j]=posstr.positiony[i][j]*scaley;
                checkboxes[curpos].setLocation( (int)posstr.positionx[i][j],
                                           (int)posstr.positiony[i][j]);
                curpos++;
            }
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        PhantomText = new JTextPane();
        Phantom = new JCheckBox();
        // A null layout means every child is placed only by setBounds or setLocation.
        setLayout(null);

        setBorder(new BevelBorder(BevelBorder.LOWERED));
        // Clicking empty panel space commits any pending rename and clears the current checkbox.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        });

        // Inline rename editor, sized like a checkbox and hidden by the constructors until needed.
        PhantomText.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
        PhantomText.setMaximumSize(new Dimension(100, 23));
        PhantomText.setMinimumSize(new Dimension(100, 23));
        PhantomText.setPreferredSize(new Dimension(100, 23));
        PhantomText.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                PhantomTextKeyPressed(evt);
            }
        });

        add(PhantomText);
        PhantomText.setBounds(230, 120, 100, 23);

        // Ghost checkbox that follows the mouse during a drag while the real checkbox is hidden.
        Phantom.setBackground(new java.awt.Color(255, 102, 102));
        Phantom.setForeground(new java.awt.Color(255, 255, 255));
        Phantom.setText("jCheckBox2");
        Phantom.setBorderPainted(true);
        Phantom.setMaximumSize(new Dimension(100, 23));
        Phantom.setPreferredSize(new Dimension(100, 23));
        add(Phantom);
        Phantom.setBounds(110, 60, 100, 23);
    }//GEN-END:initComponents

    final void PhantomTextKeyPressed (KeyEvent evt) {//GEN-FIRST:event_PhantomTextKeyPressed
        // Enter commits the rename; Escape hides the editor and leaves the name unchanged.
        if (evt.getKeyCode()==evt.VK_ENTER) {
            ValidateNewText();
            PhantomText.setVisible(false);
        }
        if (evt.getKeyCode()==evt.VK_ESCAPE) {
          PhantomText.setVisible(false);
        }
    }

    /**
     * Has no effect in read-only mode, because setCurCheckBox uses owner.
     */
    final void formMouseClicked (MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
      if (iseditable) {
        if (PhantomText.isVisible()) {
          ValidateNewText();
          PhantomText.setVisible(false);
        }
        setCurCheckBox(-1);
      }
    }



	/**
	 * Both checks are passed to the editor owner, with the group and the index within that group.
	 */
	public boolean isTextOkForReplacement(String source,String replacement,int position,int positionintable) {
		return owner.isTextOkForReplacement(source,replacement,position,positionintable);
	}

	public boolean DoReplace(String source,String replacement,int position,int positionintable) {
		return owner.DoReplace(source,replacement,position,positionintable);
	}

    /**
     * Renames curcheckbox (which must be non-null) to the text pane's text if the owner accepts
     * it. An undo step is recorded first. DoReplace receives the old label because setText runs
     * after it.
     */
    public void ValidateNewText() {
                int j=0,i=0,cur=0;
                // Locate the group and index of the current checkbox
                search:
                for (i=0;i<3;i++) {
                    for (j=0;j<posstr.names[i].length;j++) {
                        if (checkboxes[cur]==curcheckbox) break search;
                        cur++;
                    }
                }
                  if (isTextOkForReplacement(curcheckbox.getText(),PhantomText.getText(),i,j)) {
                  		owner.AddUndo(0);
                    	posstr.names[i][j] = new String(PhantomText.getText());
						DoReplace(curcheckbox.getText(),PhantomText.getText(),i,j);
                    	curcheckbox.setText(PhantomText.getText());
                  }
    }
    private JCheckBox Phantom;
    public JTextPane PhantomText;
    
    /**
     * Ends a drag: the checkbox is moved to the drop point less the grab offset, its stored
     * position is updated, the real checkbox is shown again and the ghost hidden, and
     * ValidatePositions then clamps the result back inside the panel.
     */
    public void jCheckBoxMouseReleased(MouseEvent evt) {
        if(dragstart) {
            curcheckbox.setLocation(evt.getX()-decalx,evt.getY()-decaly);
            int curpos,i,j;
            curpos=0;
            for (i=0;i<3;i++) {
                for (j=0;j<posstr.names[i].length;j++) {
                    if (curpos==curcheckboxindex) {
                        posstr.positionx[i][j]=evt.getX()-decalx;
                        posstr.positiony[i][j]=evt.getY()-decaly;
                        // This break leaves only the inner loop; the flat index cannot match
                        // again, so the remaining groups are walked without effect.
                        break;
                    }
                    curpos++;
                }
            }
            curcheckbox.setVisible(true);
            Phantom.setVisible(false);
            dragstart = false;
            ValidatePositions();
        }
    }
    
    /**
     * The image is drawn unscaled at the origin; without an image the panel is filled white and
     * the error lines are drawn at y=190 and y=204.
     */
    protected void paintComponent(Graphics grphcs) {
        if (img==null) {
            grphcs.setColor(Color.white);
            grphcs.fillRect(0,0,getWidth(), getHeight());
            grphcs.setColor(Color.red);
            grphcs.drawString(errormessage,10,190); 
            if (errormessage2!=null)
                    grphcs.drawString(errormessage2,10,204);
        } else {
            grphcs.drawImage(img, 0, 0, img.getWidth(null), img.getHeight(null), null);
        }
    }
    
    /**
     * Makes one checkbox current (red text, selected) after clearing all the others, and enables
     * Rename/Delete; -1 clears the current checkbox and disables them. It uses owner, so it is for
     * the editor mode only.
     */
    public void setCurCheckBox(int newcbox) {
        for (int i=0;i<checkboxes.length;i++) {
            checkboxes[i].setForeground(Color.black);
            checkboxes[i].setSelected(false);
        }
        if (newcbox >= 0) {
            curcheckbox = checkboxes[newcbox];
            curcheckbox.setSelected(true);
            curcheckbox.setForeground(Color.red);
            curcheckboxindex=newcbox;
            owner.Rename.setEnabled(true);
            owner.Delete.setEnabled(true);
        } else {
            owner.Rename.setEnabled(false);
            owner.Delete.setEnabled(false);
        }
    }
    
    /**
     * Returns three strings, one per group: the text of the selected checkbox, or "*" when none is
     * selected. If several are selected, the last one wins; for example, group 1 with only its
     * second box checked yields that box's text at res[1].
     */
    public String[] GetPositions() {
        String res[] = new String[3];
        int curcheckbox=0,j=0,i=0;
        for (i=0;i<3;i++) {
            for (j=0;j<posstr.names[i].length;j++) {
                if (checkboxes[curcheckbox].isSelected()) res[i] = new String (checkboxes[curcheckbox].getText());
                curcheckbox++;
            }
        }
        for (i=0;i<3;i++) {
            if (res[i]==null) res[i]="*";
        }
        return res;
    }

    /**
     * The first drag event of a gesture makes the dragged checkbox current, hides it, shows the
     * ghost with its label, stores the grab offset and records one undo step. Each later event
     * only moves the ghost.
     */
    public void jCheckBoxMouseDragged(MouseEvent evt) {
        if (!dragstart) {
            int i=0;
            for (i=0;i<checkboxes.length &&
                       (JCheckBox)evt.getSource()!=checkboxes[i];i++);
            if (i==checkboxes.length) return;
            setCurCheckBox(i);
            curcheckbox.setVisible(false);
            Phantom.setText(curcheckbox.getText());
            Phantom.setVisible(true);
            decalx = evt.getX()-curcheckbox.getLocation().x;
            decaly = evt.getY()-curcheckbox.getLocation().y;
            owner.AddUndo(0);
        }
        dragstart = true;
        Phantom.setLocation(evt.getX()-decalx,evt.getY()-decaly);
    }
}
