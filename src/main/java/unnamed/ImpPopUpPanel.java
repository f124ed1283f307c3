/*
 * Menu item that draws a grid of variables taken from owner.vartab, chosen by paneltype: 0, 1 and
 * 2 keep leaves whose rootstr starts with 'r', 'n' or 'i', and 3 keeps leaves with selected equal
 * to 1. Each cell shows the name, percentage[1] with " %", and a colored swatch, and cells fill
 * columns of up to 10 rows. Mouse movement maps the pointer to curselect through GetCurSelected
 * and repaints the highlight. A mouse press on a highlighted cell passes that variable's vartab
 * index to owner.precgraph.HandleImpSelected.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class ImpPopUpPanel extends javax.swing.JMenuItem implements MouseMotionListener {

    int     paneltype;
    int     nbrvars;
    int     index[];
    int     sizeperx;
    final   int sizepery=20;
    final   int varperline=10;
    int     dimx,dimy;
    MainProjectFrame    owner;
    int     curselect=-1;

    public ImpPopUpPanel(MainProjectFrame  mowner,int thetype) {
        initComponents();
        sizeperx=150;
        owner=mowner;
        paneltype=thetype;
        nbrvars=0;
        // Sized for every variable, but only the first nbrvars slots are filled; the rootstr tests
        // need non-empty names for types 0 to 2.
        index=new int[owner.vartab.GetNofVar()];
        for (int i=0;i<owner.vartab.GetNofVar();i++) {
            switch (paneltype) {
                case 0: if (owner.vartab.treeleaf[i].rootstr.charAt(0)=='r') {
                    index[nbrvars]=i;
                    nbrvars++;
                }
                    break;
                case 1: if (owner.vartab.treeleaf[i].rootstr.charAt(0)=='n') {
                    index[nbrvars]=i;
                    nbrvars++;
                }
                    break;
                case 2: if (owner.vartab.treeleaf[i].rootstr.charAt(0)=='i') {
                    index[nbrvars]=i;
                    nbrvars++;
                }
                    break;
                case 3:   if (owner.vartab.treeleaf[i].selected==1) {
                    index[nbrvars]=i;
                    nbrvars++;
                }
                    break;

            }
        }
        // Under 10 entries gives one 200-wide column, 20 high per entry, e.g. 4 entries give 200
        // by 80. Otherwise the panel is 200 high (10 rows) and 150 wide per column, e.g. 25
        // entries give 150+2*150=450 for columns of 10, 10 and 5.
        if (nbrvars<10)
            sizeperx=200;
        if (nbrvars<10) {
            dimx=sizeperx;
            dimy=sizepery*nbrvars;
        } else {
            dimy=200;
            dimx=sizeperx+(nbrvars/10)*sizeperx;
        }
        setPreferredSize(new Dimension(dimx,dimy));
        setMinimumSize(new Dimension(dimx,dimy));
        // Clicks also reach formMouseClicked through initComponents, but it acts only on
        // MOUSE_PRESSED events, so each press selects once.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt){
                formMouseClicked(evt);

            }
        });

    }
    protected void paintComponent(Graphics g) {
        int curx,cury; // to compute the string position;
        curx=0;
        cury=0;
        g.clearRect(0,0,dimx,dimy);
        for (int i=0;i<nbrvars;i++) {
            // A new column starts after dimy is filled; in the single-column case dimy equals the
            // total height, so no wrap happens.
            if (cury>=dimy) {
                cury=0;
                curx+=sizeperx;
            }
            if (i==curselect) {
                g.setClip(curx,cury,sizeperx,sizepery);
                g.setColor(new Color(204,204,255));
                g.fill3DRect(curx,cury,sizeperx,sizepery,false);
            }
            g.setColor(Color.black);
            // Clips the name to leave 73 pixels for the percentage and swatch, e.g. 77 pixels of
            // name in a 150-wide cell.
            g.setClip(curx,cury,sizeperx-70-3,sizepery);
            g.drawString(owner.vartab.treeleaf[index[i]].namestr,curx+2,cury+14);
            g.setClip(curx,cury,sizeperx,sizepery);
            g.setColor(Color.black);
            g.drawString(owner.vartab.treeleaf[index[i]].percentage[1]+ " %",curx+sizeperx-70,cury+14);
            g.setColor(owner.vartab.treeleaf[index[i]].color);
            g.fill3DRect(curx+sizeperx-20+1,cury+1+1,16,16,true);
            cury+=sizepery;
        }

    }
    private void initComponents() {//GEN-BEGIN:initComponents
        setLayout(new java.awt.BorderLayout());

        setToolTipText("No variant selected ");
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });

        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                formMouseMoved(evt);
            }
        });

    }//GEN-END:initComponents

    final void formMouseClicked(java.awt.event.MouseEvent evt) {
        if (curselect!=-1 && evt.getID()==MouseEvent.MOUSE_PRESSED)
            owner.precgraph.HandleImpSelected(index[curselect]);

    }

    final void formMouseMoved(java.awt.event.MouseEvent evt) {
        this.mouseMoved(evt);
    }

    public void mouseDragged(MouseEvent mouseEvent) {

    }

    public int GetCurSelected(int x,int y) {
        int line,col,cur;
        line=y/sizepery;
        col=x/sizeperx;
        // Column-major, matching the paint order: with 150-wide cells, x=160 and y=45 give column
        // 1, row 2, entry 12; a position past the last entry gives -1.
        cur=col*varperline+line;
        if (cur>=nbrvars)
            return (-1);
        return cur;
    }

    public String getToolTipText()
    {
        // Returning null shows no tooltip while no cell is hovered.
        if (curselect==-1) return null;
        return ""+owner.vartab.treeleaf[index[curselect]].namestr+"\n"+owner.vartab.treeleaf[index[curselect]].percentage[1]+" %";
    }
    public void mouseMoved(MouseEvent mouseEvent) {
        int curfly;
        curfly=GetCurSelected(mouseEvent.getX(),mouseEvent.getY());
        // Repaints only when the hovered cell changes, not on every movement.
        if (curfly!=curselect) {
            curselect=curfly;
            repaint();
        }
    }
}
