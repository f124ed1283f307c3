/*
 * Paints a one-row summary of the owner dialog's current position string: three circles for the
 * workstation attributes, then a group of three squares per operator. A shape is yellow with a red
 * outline and shows the value's first letter when the value is non-empty and does not start with
 * '*'. Otherwise it is light grey with a grey outline.
 */
package TalbeNia;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class PositionPanel extends JPanel{
   OLAsk4Position owner;
   public PositionPanel(OLAsk4Position theowner) {
      owner =  theowner;
   }
   public void paintComponent(Graphics g) {
      Graphics targetg=g;
      String strop = owner.getNewTextFull();
      Rectangle rect = getBounds();
      g.setColor(new Color(220, 220, 220));
      g.fillRect(0, 0, rect.width, rect.height);
      // Circles sit at x 2, 18 and 34, each 16 pixels wide; letters are drawn at x 6, 22 and 38
      // with baseline y 18.
      int xxp = 0;
      int yyp = 4;
      String[] stroptmp = OLAsk4Position.GetSeparateAttributes(strop);
      for (int p = 0; p < 3; p++) {
         boolean isfilled = false;
         isfilled = (stroptmp[p].length() > 0 && stroptmp[p].charAt(0) != '*') ? true : false;
         if (isfilled) {
            targetg.setColor(Color.yellow);
         } else {
            targetg.setColor(Color.lightGray);
         }
         targetg.fillOval(xxp + 16 * p + 2, yyp + 1, 16, 16);
         if (isfilled) {
            targetg.setColor(Color.red);
         } else {
            targetg.setColor(Color.gray);
         }
         targetg.drawOval(xxp + 16 * p + 2, yyp + 1, 16, 16);
         if (isfilled) {
            targetg.setColor(Color.black);
            targetg.drawString(stroptmp[p].substring(0, 1), xxp + 2 + 6 - 2 + 16 * p, yyp + 12 + 2);
         }
      }
      String[][] stroptmpr = OLAsk4Position.GetSeparateAttributesRight(strop, owner.nofoperators);
      // Operator groups start at x 80 and step 60, so operator 1's third square is at x 80+60+32+2
      // = 174.
      xxp += 80;
      // Set by DisableOperatorPositions, which hides the operator squares entirely.
      if (!owner.nooperator) {
         for (int k = 0; k < owner.nofoperators; k++) {
            for (int p = 0; p < 3; p++) {
               boolean isfilled = false;
               isfilled = (stroptmpr[p][k].length() > 0 && stroptmpr[p][k].charAt(0) != '*') ? true : false;
               if (isfilled) {
                  targetg.setColor(Color.yellow);
               } else {
                  targetg.setColor(Color.lightGray);
               }
               targetg.fillRect(xxp + 16 * p + 2, yyp + 1, 16, 16);
               if (isfilled) {
                  targetg.setColor(Color.red);
               } else {
                  targetg.setColor(Color.gray);
               }
               targetg.drawRect(xxp + 16 * p + 2, yyp + 1, 16, 16);
               if (isfilled) {
                  targetg.setColor(Color.black);
                  targetg.drawString(stroptmpr[p][k].substring(0, 1), xxp + 2 + 6 - 2 + 16 * p, yyp + 12 + 2);
               }
            }
            xxp += 60;
         }
      }
   }
}
