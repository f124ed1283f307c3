/*
 * Paints a combo box as usual, then draws a colored cross over it when the operation selected in
 * the precedence graph has a valid link; the cross takes that link's color.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComboBox;

class ODComboBox extends JComboBox
{
    public MainProjectFrame owner;

    ODComboBox(MainProjectFrame theowner)
    {
        owner=theowner;
    } //eo constructor

    public void paintComponent(Graphics g)
    {
        super.paintComponent( g );
        //redraw the item tracing the good color
        Graphics tar= g;
        Rectangle rect=getBounds();
        if( owner.precgraph.thecont.SelectedOp!=-1 )
        {
        int sele=owner.csvtab.GetLink( owner.precgraph.thecont.SelectedOp);
        // An operation with no link has a negative index and gets no cross; the upper bound keeps
        // GetMyColor within the link table.
        if( sele>=0 && sele<owner.lintab.GetNOfLink() )
        {
            if(owner.precgraph.thecont.SelectedOp==-1) return;
                int linnum=owner.csvtab.GetLink( owner.precgraph.thecont.SelectedOp);
                if( linnum>=0 )
                    g.setColor( owner.lintab.GetMyColor( linnum) );
                // Each diagonal is three one-pixel lines stacked downward, making a
                // three-pixel-thick stroke.
                g.drawLine(0,0,rect.width-2,rect.height-4);
                g.drawLine(0,0+1,rect.width-2,rect.height-4+1);
                g.drawLine(0,0+2,rect.width-2,rect.height-4+2);

                g.drawLine(rect.width-2,0,0,rect.height-4);
                g.drawLine(rect.width-2,0+1,0,rect.height-4+1);
                g.drawLine(rect.width-2,0+2,0,rect.height-4+2);
        }//eo if
        }
    }//eo paintComponent
}
