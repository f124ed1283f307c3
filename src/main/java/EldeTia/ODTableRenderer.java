/*
 * Renders JTable cells through a single label whose kind picks the mode: 0 shows the 1-based row
 * number, 1 shows left-aligned text, 2 shows a percentage bar from a Float, 3 shows a colour
 * swatch from a Color, and 4 shows centred text. getTableCellRendererComponent sets the alignment,
 * the row shading and the text, and stores the cell value in floatval or objcol. The
 * paintComponent call that follows reads those fields. The same instance is reused for every cell,
 * so the fields hold only the value of the cell being painted.
 */
package EldeTia;

import EvveTor.PrintfFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ODTableRenderer extends JLabel implements TableCellRenderer
{
    public int inset=2;
    boolean isBordered;
    int kind;
    /**
     * Percentage from 0 to 100 for kind 2, set per cell before painting.
     */
    float floatval=0;
    Color objcol;
    public ODTableRenderer(int thekind){
        super();
        this.setOpaque(true);
        this.kind=thekind;
    }
    public void paintComponent(Graphics g){
        switch(kind){
            case 0:
            case 1:
            case 4:
                super.paintComponent(g);
                break;
            // A grey full-width bar is overlaid by a green part sized to the value. For a cell
            // width of 104 and inset 2, ww is 100, and 37.5 gives finalw 37 and the text "37.50
            // %". A value of 0 or less, or above 100, leaves only the grey bar, with no text.
            case 2:
                super.paintComponent(g);
                g.setColor(new Color(128,128,128));
                g.fill3DRect(0+inset,0+inset,getWidth()-(inset<<1),getHeight()-(inset<<1),true);
                float ww=(float)(getWidth()-(inset<<1));
                if(ww>0 && floatval>0 && floatval<=100){
                    int finalw=(int)(ww*floatval/100.f);
                    g.setColor(new Color(0,255,0));
                    g.fill3DRect(0+inset,0+inset,finalw,this.getHeight()-(inset<<1),true);
                    String mystring=(new PrintfFormat("%.2f")).sprintf(floatval)+" %";
                    Graphics2D g2 = (Graphics2D)g;
                    FontRenderContext frc = g2.getFontRenderContext();
                    Rectangle2D lm=g.getFont().getStringBounds(mystring,frc);
                    g.setColor(Color.black);
                    g.setFont(new Font("Dialog",Font.PLAIN,11));
                    // Centres the text across the width at a fixed baseline of 12.
                    DrawString(g,mystring,(int)(getWidth()-lm.getWidth())>>1,12);
                }
                break;
            case 3:
                super.paintComponent(g);
                g.setColor(objcol);
                g.fill3DRect(0+inset,0+inset,this.getWidth()-(inset<<1),this.getHeight()-(inset<<1),true);
                break;
        }
    }
    /**
     * Six black copies offset by one pixel form an outline, then white copies at x and x+1 fill
     * the text.
     */
    public static void DrawString(Graphics g,String mystring,int x,int y){
        g.setColor(Color.BLACK);
        g.drawString(mystring,x+2,y);
        g.drawString(mystring,x-1,y);
        g.drawString(mystring,x,y+1);
        g.drawString(mystring,x+1,y+1);
        g.drawString(mystring,x,y-1);
        g.drawString(mystring,x+1,y-1);
        g.setColor(Color.WHITE);
        g.drawString(mystring,x,y);
        g.drawString(mystring,x+1,y);
    }
    /**
     * Kind 2 requires a non-null Float and kind 3 requires a Color, or the casts fail. Kinds 1 and
     * 4 call toString, so the value must not be null.
     */
    public Component getTableCellRendererComponent(JTable table,
        Object inval, boolean isSelected, boolean hasFocus, int row, int column) {
        switch(kind){
            case 0:this.setHorizontalAlignment(JLabel.CENTER);break;
            case 1:this.setHorizontalAlignment(JLabel.LEFT  );break;
            case 2:this.setHorizontalAlignment(JLabel.CENTER);floatval=((Float)inval).floatValue();break;
            case 3:objcol=(Color)inval;break;
            case 4:this.setHorizontalAlignment(JLabel.CENTER);break;
        }
        // Selected cells are orange with white text. Other rows alternate shades, even rows at 240
        // and odd rows at 220.
        if (isSelected){
            setBackground(Color.orange);
            setForeground(Color.white);
        }else{
            if ((row %2)==0){
                this.setBackground(new Color(240,240,240));
            }else{
                this.setBackground(new Color(220,220,220));
            }
            setForeground(Color.black);
        }
        // Kinds 2 and 3 set no text here; their content comes only from paintComponent.
        switch(kind){
            case 0:
                this.setFont(new Font("Dialog",Font.BOLD,12));
                // Ignores the value. Row 0 shows "1".
                this.setText(""+(row+1));
                break;
            case 1:
                this.setFont(new Font("Dialog",Font.PLAIN,12));
                this.setText(inval.toString());
                break;
            case 4:
                this.setFont(new Font("Dialog",Font.PLAIN,12));
                this.setText(inval.toString());
                break;
        }
        return this;
    }
}
