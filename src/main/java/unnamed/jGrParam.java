/*
 * Lets the user scale or rotate the currently selected nodes of a precedence graph around the
 * selected op, or spread them with a spring embedder. FillSelectRect records each selected node's
 * position in owner.precgraph.thecont.morgrectx/morgrecty. It also records the pivot (orgx, orgy).
 * Each slider drag then recomputes every position from that record rather than from the current
 * positions, writes it back through owner.csvtab.SetXP/SetYP and repaints. A mouse release takes a
 * new record and resets the sliders to their middle, so the next drag builds on the last one.
 * Closing stores the dialog's location on the owner for the next instance and clears the
 * thecont.iamindrag flag that the constructor set.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class jGrParam extends javax.swing.JDialog {
    public MainProjectFrame owner;
    /**
     * Last X slider value handled by MouseDragX, so repeated drag events at the same value do no
     * work; oldvaluey and oldvaluer play the same role for the Y and rotation sliders.
     */
    public int oldvaluex;
    public int oldvaluey;
    /**
     * Pivot for scaling and rotation: the position of thecont.SelectedOp at the last
     * FillSelectRect call.
     */
    public int orgx;
    public int orgy;
    public int oldvaluer;
    /**
     * Current scale factors and rotation angle; rfactor is reused, first as the displayed degree
     * value and then as the angle passed to sin and cos.
     */
    public double xfactor;
    public double yfactor;
    public double rfactor;
    /**
     * Reused buffer for formatting the integer shown in the value fields while dragging.
     */
    public java.lang.StringBuffer tmpsb;
    
    /** Creates new form jGrParam */
    public jGrParam(java.awt.Frame parent, boolean modal, MainProjectFrame mptr) {
        super(parent, modal);
        initComponents();
        pack();
        owner = mptr;
        // Reopens at the location MyClose saved on the owner; the size given here is replaced by
        // the resize call at the end of the constructor.
        setBounds(owner.lastgrprx,owner.lastgrpry,390,300);
        tmpsb = new java.lang.StringBuffer();
        // Must run after owner is assigned, because every owner access here dereferences it.
        owner.precgraph.thecont.mRepaintAllOps(owner.precgraph.thecont.draggraph2D,owner.precgraph.thecont.dragop);
        // Takes the first record of the pivot and selected positions; the drag handlers would
        // otherwise scale offsets from an empty record.
        FillSelectRect();
        // Stays true while the dialog is open; the Untangle run clears it temporarily and MyClose
        // clears it for good.
        owner.precgraph.thecont.iamindrag = true;
        // Enables every control and hides the progress bar, which is only shown during an Untangle
        // run.
        DisableEnableAll(true);
        resize(375,300);
    }
    /**
     * Records the data every drag is computed from: the pivot, the drag op and the original
     * coordinates of each selected item. It restarts the successor accumulation by setting
     * msuccnbr to 0 and then calling mAddGetSuccessors once per selected item.
     */
    public void FillSelectRect(){
        int isselected;
        orgx = owner.csvtab.GetXP(owner.precgraph.thecont.SelectedOp);
        orgy = owner.csvtab.GetYP(owner.precgraph.thecont.SelectedOp);
        owner.precgraph.thecont.dragop = owner.precgraph.thecont.SelectedOp;
        owner.csvtab.GetSuccessors(owner.precgraph.thecont.dragop);
        owner.csvtab.msuccnbr = 0;
        for (isselected = 0; isselected < owner.precgraph.thecont.nbrofselecteditem; isselected++) {
            // Only the first 1050 selected items are recorded; every drag loop stops at the same
            // bound, so later items never move.
            if (isselected >= 1050) {
                break;
            }
            owner.csvtab.mAddGetSuccessors(owner.precgraph.thecont.selecteditem[isselected]);
            owner.precgraph.thecont.morgrectx[isselected] = owner.csvtab.GetXP(owner.precgraph.thecont.selecteditem[isselected]);
            owner.precgraph.thecont.morgrecty[isselected] = owner.csvtab.GetYP(owner.precgraph.thecont.selecteditem[isselected]);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jHomot = new javax.swing.JPanel();
        jSliderY = new javax.swing.JSlider();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jSliderX = new javax.swing.JSlider();
        XVal = new javax.swing.JTextField();
        YVal = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jConstraint = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jSliderRot = new javax.swing.JSlider();
        jRot = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jTextIteration = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jButUntangle = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jOkButton = new javax.swing.JButton();
        jProgUnt = new javax.swing.JProgressBar();

        // Every panel uses a null layout, so all placement comes from the setBounds calls that
        // follow.
        getContentPane().setLayout(null);

        setTitle("Change Selection Graph Parameters");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jHomot.setLayout(null);

        jHomot.setBackground(new java.awt.Color(240, 240, 240));
        jHomot.setBorder(new javax.swing.border.EtchedBorder());
        jSliderY.setBackground(new java.awt.Color(240, 240, 240));
        jSliderY.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jSliderYMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                ReleaseY(evt);
            }
        });
        jSliderY.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MDragY(evt);
            }
        });

        jHomot.add(jSliderY);

        jSliderY.setBounds(90, 40, 160, 20);

        jLabel2.setText("Factor Y");
        jHomot.add(jLabel2);

        jLabel2.setBounds(20, 40, 46, 16);

        jLabel1.setText("Factor X");
        jHomot.add(jLabel1);

        jLabel1.setBounds(20, 10, 47, 16);

        jSliderX.setBackground(new java.awt.Color(240, 240, 240));
        jSliderX.setMajorTickSpacing(20);
        jSliderX.setMinorTickSpacing(10);
        jSliderX.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jSliderXMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                ReleaseX(evt);
            }
        });
        jSliderX.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MDragX(evt);
            }
        });

        jHomot.add(jSliderX);

        // A JSlider defaults to the range 0 to 100 with a value of 50; the factor formulas treat
        // 50 as no change, which matches the 100.0 shown in the text fields.
        jSliderX.setBounds(90, 10, 160, 30);

        XVal.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        XVal.setText("100.0");
        jHomot.add(XVal);

        XVal.setBounds(260, 10, 50, 20);

        YVal.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        YVal.setText("100.0");
        jHomot.add(YVal);

        YVal.setBounds(260, 40, 50, 20);

        jLabel4.setText("%");
        jHomot.add(jLabel4);

        jLabel4.setBounds(320, 10, 9, 16);

        jLabel3.setText("%");
        jHomot.add(jLabel3);

        jLabel3.setBounds(320, 40, 9, 16);

        jConstraint.setBackground(new java.awt.Color(240, 240, 240));
        // Selected by default, so dragging either scale slider moves the other one and scales both
        // axes together.
        jConstraint.setSelected(true);
        jConstraint.setText("Constraint");
        jHomot.add(jConstraint);

        jConstraint.setBounds(10, 70, 84, 24);

        getContentPane().add(jHomot);

        jHomot.setBounds(5, 5, 360, 110);

        jPanel2.setLayout(null);

        jPanel2.setBackground(new java.awt.Color(240, 240, 240));
        jPanel2.setBorder(new javax.swing.border.EtchedBorder());
        jLabel5.setText("Rotation");
        jPanel2.add(jLabel5);

        jLabel5.setBounds(20, 10, 47, 16);

        jSliderRot.setBackground(new java.awt.Color(240, 240, 240));
        jSliderRot.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jSliderRotMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                ResetRot(evt);
            }
        });
        jSliderRot.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                jDragRot(evt);
            }
        });

        jPanel2.add(jSliderRot);

        jSliderRot.setBounds(90, 10, 160, 20);

        jRot.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jRot.setText("0.0");
        jPanel2.add(jRot);

        jRot.setBounds(260, 10, 50, 20);

        jLabel6.setText("Deg");
        jPanel2.add(jLabel6);

        jLabel6.setBounds(320, 10, 22, 16);

        getContentPane().add(jPanel2);

        jPanel2.setBounds(5, 120, 360, 50);

        jPanel1.setLayout(null);

        jPanel1.setBackground(new java.awt.Color(240, 240, 240));
        jPanel1.setBorder(new javax.swing.border.EtchedBorder());
        jLabel7.setText("Number of iterations");
        jPanel1.add(jLabel7);

        jLabel7.setBounds(130, 15, 116, 16);

        jTextIteration.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default iteration count, read by the Untangle handler through getValue.
        jTextIteration.setText("500");
        jTextIteration.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextIterationActionPerformed(evt);
            }
        });

        jPanel1.add(jTextIteration);

        jTextIteration.setBounds(260, 15, 50, 20);

        jLabel8.setText("Ite.");
        jPanel1.add(jLabel8);

        jLabel8.setBounds(320, 15, 17, 16);

        jButUntangle.setText("Untangle");
        jButUntangle.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButUntangle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButUntangle);

        jButUntangle.setBounds(10, 10, 100, 30);

        getContentPane().add(jPanel1);

        jPanel1.setBounds(5, 175, 360, 50);

        jPanel3.setLayout(null);

        jPanel3.setBackground(new java.awt.Color(51, 0, 204));
        jPanel3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jOkButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
        jOkButton.setText("Close");
        jOkButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jOkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOkButtonActionPerformed(evt);
            }
        });

        jPanel3.add(jOkButton);

        jOkButton.setBounds(275, 10, 81, 26);

        jProgUnt.setForeground(new java.awt.Color(102, 255, 102));
        jPanel3.add(jProgUnt);

        jProgUnt.setBounds(10, 15, 245, 14);

        getContentPane().add(jPanel3);

        jPanel3.setBounds(0, 230, 370, 45);
    }

    final void jSliderRotMousePressed(MouseEvent evt) {
        owner.SetFooter("Rotate precedence graph",0);
    }
    
    final void jSliderYMousePressed(MouseEvent evt) {
        owner.SetFooter("Transform precedence graph",0);
    }
    
    final void jSliderXMousePressed(MouseEvent evt) {
        owner.SetFooter("Transform precedence graph",0);
    }
    
    private void jTextIterationActionPerformed(ActionEvent evt) {
    }
    /**
     * Integer(String) throws NumberFormatException for text that is not a plain integer, such as
     * "" or "5.0", so a bad iteration entry aborts the Untangle handler before any control is
     * disabled.
     */
    int getValue(String str) {
        Integer theint = new Integer(str);
        return theint.intValue();
    }
    /**
     * Passing false locks every control for an Untangle run and shows the progress bar; passing
     * true does the reverse. Either call resets the bar to 0.
     */
    void DisableEnableAll(boolean disena) {
        jSliderY.setEnabled(disena);
        jSliderX.setEnabled(disena);
        jSliderRot.setEnabled(disena);
        jButUntangle.setEnabled(disena);
        jOkButton.setEnabled(disena);
        jConstraint.setEnabled(disena);
        jProgUnt.setValue(0);
        jProgUnt.setVisible(!disena);
    }
    /**
     * Clears the drag flag for the run and restores it afterwards. The progress maximum is set to
     * the iteration count, so SetProgress(val) from the embedder reads as val out of nofit.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        owner.precgraph.thecont.iamindrag = false;
        int nofit = getValue(jTextIteration.getText());
        owner.SetFooter("Untangle precedence graph ("+nofit+")",0);
        DisableEnableAll(false);
        jProgUnt.setMaximum(nofit);
        // A new embedder is built on each click and stored on the owner, and this dialog is passed
        // in so the embedder can report progress; MyClose later reaches the embedder through
        // owner.myspring.
        owner.myspring =  new SpringEmbedder(owner,this);
        owner.myspring.AllocateSprings();
        // With zero or a negative count, springs are allocated but no iterations run.
        if (nofit > 0) {
            owner.myspring.DoIt(nofit);
        }
        owner.precgraph.thecont.iamindrag = true;
    }

    public void SetProgress(int val) {
        jProgUnt.setValue(val);
    }

    private void jOkButtonActionPerformed(ActionEvent evt) {
        MyClose();
    }
    
    /**
     * Makes the drag just finished the new baseline: FillSelectRect records the moved positions,
     * and both sliders return to 50. Calling setValue does not fire the mouse motion listeners, so
     * nodes do not move. For example, dragging X to 70 gives factor 2.0, and after release a
     * second drag to 70 doubles again, for four times the original offsets.
     */
    final void ReleaseY(MouseEvent evt) {
        FillSelectRect();
        XVal.setText("100");
        jSliderX.setValue(50);
        FillSelectRect();
        YVal.setText("100");
        jSliderY.setValue(50);
    }
    /**
     * Same reset as ReleaseY; releasing either scale slider resets both sliders, whether or not
     * the constraint box is checked.
     */
    final void ReleaseX(MouseEvent evt) {
        FillSelectRect();
        XVal.setText("100");
        jSliderX.setValue(50);
        FillSelectRect();
        YVal.setText("100");
        jSliderY.setValue(50);
    }
    /**
     * Makes the current rotation the new baseline and returns the slider to 50, which stands for 0
     * degrees.
     */
    final void ResetRot(MouseEvent evt) {
        FillSelectRect();
        jRot.setText("0");
        jSliderRot.setValue(50);
    }
    /**
     * Slider value v gives (v-50)*0.018, shown times 100 as degrees, then converted to radians. At
     * v=100, 0.9 is shown as 90, and 0.9*π*0.555555 ≈ π/2. At v=0 the result is -90 degrees.
     */
    final void jDragRot(MouseEvent evt) {
        double costeta,sinteta,vecx,vecy;
        int newx,newy,newvalue,isselected;
        newvalue = jSliderRot.getValue();
        if (newvalue != oldvaluer) {
            oldvaluer = newvalue;
            rfactor = (double)((newvalue-50)) * .036 * .5;
            tmpsb.setLength(0);
            tmpsb.append((int)(rfactor*100.0));
            jRot.setText(tmpsb.toString());
            rfactor = rfactor * 3.141592653589793 *.555555;
            costeta = Math.cos(rfactor);
            sinteta = Math.sin(rfactor);
            for (isselected = 0;isselected < owner.precgraph.thecont.nbrofselecteditem;isselected++) {
                if (isselected >= 1050) {
                    return;
                }
                // Rotates each recorded offset from the pivot, not the current position, so
                // back-and-forth drags do not build up rounding error; the int casts truncate
                // toward zero.
                vecx = ((double)(owner.precgraph.thecont.morgrectx[isselected]-orgx));
                vecy = ((double)(owner.precgraph.thecont.morgrecty[isselected]-orgy));
                newx = (int)(orgx + (vecx*costeta+vecy*sinteta));
                newy = (int)(orgy + (vecx*sinteta*-1.0+vecy*costeta));
                owner.csvtab.SetXP(owner.precgraph.thecont.selecteditem[isselected],newx);
                owner.csvtab.SetYP(owner.precgraph.thecont.selecteditem[isselected],newy);
                owner.precgraph.repaint();
            }
        }
    }
    final void MDragY(MouseEvent evt) {
        MouseDragY(true);
    }
    final void MDragX(MouseEvent evt) {
        MouseDragX(true);
    }
    /**
     * At v ≥ 50 the factor is (v-50)*0.05+1, which runs from 1.0 to 3.5 at v=100. Below 50 it is
     * v*0.015+0.25, which runs from 0.25 at v=0 to 0.985 at v=49. The field shows the factor times
     * 100, for example 350.
     */
    public void MouseDragY(boolean further) {
        int newvalue,newy,isselected;
        newvalue = jSliderY.getValue();
        if (newvalue != oldvaluey) {
            oldvaluey = newvalue;
            if (newvalue >= 50) {
                yfactor = (double)(newvalue-50) * .05 + 1.0;
            }
            else {
                yfactor = (double)(newvalue) * .015 + 0.25;
            }
            tmpsb.setLength(0);
            tmpsb.append((int)(yfactor*100.0));
            YVal.setText(tmpsb.toString());
            for (isselected = 0;isselected < owner.precgraph.thecont.nbrofselecteditem;isselected++) {
                if (isselected >= 1050) {
                    break;
                }
                // Scales the offset from the recorded pivot, so only the distance from orgy
                // changes and the pivot node stays in place.
                newy = (int)(orgy + (((double)(owner.precgraph.thecont.morgrecty[isselected]-orgy)) * yfactor));
                owner.csvtab.SetYP(owner.precgraph.thecont.selecteditem[isselected],newy);
            }
            // getSelectedObjects is non-null only when the box is checked. The partner slider
            // takes the same value and its handler runs with further=false, so it does not call
            // back and cannot recurse; that call then does the repaint.
            if (further && jConstraint.getSelectedObjects() != null) {
                jSliderX.setValue(newvalue);
                MouseDragX(false);
                return;
            }
            owner.precgraph.repaint();
        }
    }
    private void MouseDragOnY(MouseEvent evt) {
    }
    /**
     * Mirror of MouseDragY for the horizontal axis, using the same piecewise factor. For example,
     * v=20 gives 20*0.015+0.25 = 0.55, shown as 55.
     */
    public void MouseDragX(boolean further) {
        int newvalue,newx,isselected;
        newvalue = jSliderX.getValue();
        if (newvalue != oldvaluex) {
            oldvaluex = newvalue;
            if (newvalue >= 50) {
                xfactor = (double)(newvalue-50) * .05 + 1.0;
            }
            else {
                xfactor = (double)(newvalue) * .015 + 0.25;
            }
            tmpsb.setLength(0);
            tmpsb.append((int)(xfactor*100.0));
            XVal.setText(tmpsb.toString());
            for (isselected = 0;isselected < owner.precgraph.thecont.nbrofselecteditem;isselected++) {
                if (isselected >= 1050) {
                    break;
                }
                newx = (int)(orgx + (((double)(owner.precgraph.thecont.morgrectx[isselected]-orgx)) * xfactor));
                owner.csvtab.SetXP(owner.precgraph.thecont.selecteditem[isselected],newx);
            }
            // With the constraint on, the Y slider is synchronised and scaled without recursing,
            // and the repaint is left to that call.
            if (further && jConstraint.getSelectedObjects() != null) {
                jSliderY.setValue(newvalue);
                MouseDragY(false);
                return;
            }
            owner.precgraph.repaint();
        }
    }
    private void MouseDragOnX(MouseEvent evt) {

    }
    
    /** Closes the dialog */
    public void MyClose(){
        // Also reached from the window close box. The dialog's location is saved on the owner
        // before dispose, so the next jGrParam opens at the same place.
        owner.precgraph.thecont.iamindrag = false;
        owner.hadtoberepainted = true;
        owner.precgraph.repaint();
        owner.lastgrprx = this.getX();
        owner.lastgrpry = this.getY();
        setVisible(false);
        // myspring is only non-null once an Untangle run has created an embedder, so closing
        // before any run skips this step.
        if (owner.myspring != null) {
            owner.myspring.nofl = 50000;
        }
        dispose();
    }
    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        MyClose();
    }
    
    private javax.swing.JTextField XVal;
    private javax.swing.JTextField YVal;
    private javax.swing.JButton jButUntangle;
    private javax.swing.JCheckBox jConstraint;
    private javax.swing.JPanel jHomot;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JButton jOkButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JProgressBar jProgUnt;
    private javax.swing.JTextField jRot;
    private javax.swing.JSlider jSliderRot;
    private javax.swing.JSlider jSliderX;
    private javax.swing.JSlider jSliderY;
    private javax.swing.JTextField jTextIteration;
}
