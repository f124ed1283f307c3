/*
 * Paints the cells of an operation table in a JTable. getTableCellRendererComponent records the
 * row, the column and the selection and picks a striped background, and paintComponent then draws
 * according to the column. Column 6 shows position attributes as circles and squares, columns 4
 * and 5 show formatted times, and column 7 shows a variant name with a colour swatch. Other
 * columns fall back to plain label painting. The operation index always comes from table model
 * column 1 minus one, and a red strike bar marks operations that are hidden in the selected
 * variant model.
 */
package unnamed;

import EvveTor.PrintfFormat;

import TalbeNia.OLAsk4Position;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * One instance is reused for every cell, so the fields below carry the state of the cell being
 * painted from the render call into the paint call.
 */
class OperatorRenderer extends JLabel implements TableCellRenderer {
	  Border unselectedBorder = null;
	  Border selectedBorder = null;
	  boolean isBordered = true;
	  jOperGraph owner;
	  /**
	   * Stripe colour chosen for an unselected row; it fills the cell when the operation has no
	   * link.
	   */
	  Color 			newcolr;
	  int currow;  
	  int curcolumn;  
	  boolean 		isselected;
	  
	  public OperatorRenderer( boolean isBordered, jOperGraph theowner) {
	    owner = theowner;
	    this.isBordered = isBordered;
	    setOpaque(true); //MUST do this for background to show up.
		setFont( new Font("Dialog", Font.PLAIN, 11));
	  }
	  
	  protected void paintComponent(Graphics targetg) {
	  	boolean strikeout = false;
        boolean fullop = false;
        // -2 marks the index as not yet looked up, so column 6 reads it only if the variant branch
        // did not.
        int realop = -2;
  		if ( (owner.owner.varianton) && (owner.owner.selectedmodel > 0)) {
           fullop = true;
   		   // Column 1 holds a 1-based operation number; subtracting one gives the array index, so
   		   // 5 becomes 4.
   		   realop = ((Integer) owner.mytablemodel.getValueAt(currow, 1)).intValue();
           realop--;
  		   // Strike only when the operation is missing from model selectedmodel-1 and also carries
  		   // a variant attribute.
  		   strikeout =  (!owner.owner.csvtab.IsOnModel( realop, owner.owner.selectedmodel-1)) && (owner.owner.vartab.opattrib[realop] != -1);
          }
        
		if (curcolumn == 6) {
           if ( realop == -2) {
              realop = ((Integer) owner.mytablemodel.getValueAt(currow, 1)).intValue();
              realop--;
              }
	       // -1 means no link; otherwise the fill colour comes from the link table.
	       int sele = owner.owner.csvtab.GetLink( realop);
		   Rectangle r = getBounds();  
		   if (isselected)  targetg.setColor(getBackground());
		   else {if ( sele != -1)  targetg.setColor( owner.owner.lintab.GetMyColor( sele));
				 else targetg.setColor(newcolr);
                 }
		   targetg.fillRect(0, 0, r.width, r.height);		
			{
		    String strop = owner.owner.csvtab.GetFinalOpPosition( realop);
		   int xxp = 0;
		   int yyp = -1;
		   // A string beginning "*;*;*;!" skips the left circles and leaves xxp at 0, so the right
		   // squares start at the left edge.
		   if ( strop.startsWith( "*;*;*;!") == false) {
			 for ( int p=0; p<3;p++) {
			   String stroptmp = owner.owner.csvtab.GetOpPositionAttribute( strop, p);
			   boolean isfilled = false;
			   isfilled = ((stroptmp.length() > 0) && ( stroptmp.charAt(0) != '*'));
  		       if ( isfilled )  targetg.setColor(Color.yellow);
			   else             targetg.setColor(Color.lightGray);
			   // Each slot is 16 px wide and holds a 14 px circle at x = 16p+2, so p=2 draws at
			   // x=34.
			   targetg.fillOval(xxp + 16*p+2, yyp+1, 14, 14);
			   if ( isfilled )  targetg.setColor(Color.red);
			   else             targetg.setColor(Color.gray);
               targetg.drawOval(xxp + 16*p+2, yyp+1, 14, 14);
			   if ( isfilled )  { 
			     targetg.setColor(Color.black); 
			     // Only the first character of the attribute fits inside the circle.
			     targetg.drawString( stroptmp.substring(0,1), xxp+2+6-2+16*p, yyp+12+1-1);
			     }
		       }
			 // The right groups start 60 px further on, past the three circles.
			 xxp += 60;
		     }

		   // The right part exists only after a '!'; without one no squares are drawn.
		   int rightindex = strop.lastIndexOf('!');
		   if ( rightindex != -1) {  // there is a right position attribute
	          final   int nofoperators = owner.owner.csvtab.GetOpers( realop);
	          // The result is indexed [attribute p][operator k], with three attributes for each
	          // operator.
	          String [][] stroptmpr = OLAsk4Position.GetSeparateAttributesRight( strop, nofoperators);
	          boolean onenonanyfound = false;
	          // Right squares are drawn only if some attribute of some operator is non-empty and
	          // does not start with '*'; otherwise nothing is drawn.
	          search:
	          for (int k = 0; k<nofoperators; k++) {
					for ( int p=0; p<3;p++) {
					    if ( (stroptmpr[p][k].length() > 0) && ( stroptmpr[p][k].charAt(0) != '*'))  {
						   onenonanyfound = true;
						   // The labelled break leaves both loops at the first filled attribute.
						   break search;
						   }
					    }
	          }
	          if ( onenonanyfound) {  // at least one right position is not '*'
	             // paint the right attributes
			     for (int k = 0; k<nofoperators; k++) {
				  for ( int p=0; p<3;p++) {
					boolean isfilled = false;
			   		isfilled = ((stroptmpr[p][k].length() > 0) && ( stroptmpr[p][k].charAt(0) != '*'));
  		       		if ( isfilled )  targetg.setColor(Color.yellow);
			        else             targetg.setColor(Color.lightGray);
					targetg.fillRect(xxp + 16*p+2, yyp+1, 14, 14);
			        if ( isfilled )  targetg.setColor(Color.red);
					else             targetg.setColor(Color.gray);
			        targetg.drawRect(xxp + 16*p+2, yyp+1, 14, 14);
			        if ( isfilled ) { 
					   targetg.setColor(Color.black); 
			           targetg.drawString( stroptmpr[p][k].substring(0,1), xxp+2+6-2+16*p, yyp+12+1-1);
					  }
					}   // end for p
				xxp += 60;
				}   // end k loop
	    	}   // end if onenonany found
	      }  // end of right position attributes found
      }   // end business block
  
      // if the strike should be done
	  if ( strikeout) PaintStrikeOut( targetg, getBounds());
	    return;
	  }   // end of column 6
 	 
  // Column 7 draws the variant and ignores the label text.
  if ( curcolumn == 7) {
     paintComponentVariant( targetg);
	 if ( strikeout) PaintStrikeOut( targetg, getBounds());
     return;
     }
  // Columns 4 and 5 draw computed times instead of the label text.
  if ( (curcolumn == 4) || (curcolumn == 5)) {
     paintComponentTimes( targetg, curcolumn, strikeout, fullop);
	 if ( strikeout) PaintStrikeOut( targetg, getBounds());
	 return;
  	 }
  
     // in other case:
     super.paintComponent(targetg);
	 // The strike bar is drawn after the label so it lies on top of the text.
	 if ( strikeout) PaintStrikeOut( targetg, getBounds());
	 return;
     }	  
	  
	  /**
	   * Uses the same background rule as column 6; struck-out cells get only the fill and no
	   * number.
	   */
	  protected void paintComponentTimes(Graphics targetg, int curcolumn, boolean strikeout, boolean fullop) {
	  		Color strcolor =  Color.black;
	       int realop = ((Integer) owner.mytablemodel.getValueAt(currow, 1)).intValue();
           realop--;
           int sele = owner.owner.csvtab.GetLink( realop);
		   Rectangle r = getBounds();  
		   if (isselected) {
              strcolor =  Color.white;
              targetg.setColor(getBackground());
              }
		   else {
                if ( sele != -1) targetg.setColor( owner.owner.lintab.GetMyColor( sele));
				else             targetg.setColor( newcolr);
                }
		   targetg.fillRect(0, 0, r.width, r.height);	
           targetg.setColor(strcolor);
           int curvariant = owner.owner.vartab.opattrib[realop];
  		   if ( !strikeout) {
              String res;
	       	 // Column 4 shows the operator start value alone.
	       	 if ( curcolumn == 4) {
		        res = new PrintfFormat( "%.2f").sprintf( owner.owner.csvtab.GetOpersStart( realop));
		        }
      	     else {
				if ( fullop == false)  {  // base model selected
					// Base model: the average time for the shown station's kind, split over the
					// operators and plus the start; 12 over 3 operators with start 0.5 gives
					// "4.50".
					float opsize = owner.owner.csvtab.GetOpAvgTime(realop, owner.owner.wortab.GetStationKind( owner.thecont.currentshown))/owner.owner.csvtab.GetOpers(realop);
					float total  = opsize + owner.owner.csvtab.GetOpersStart( realop);
	        		res = new PrintfFormat( "%.2f").sprintf(  total);}
		     else {
			  	// Variant model: takes the raw times entry for the station kind instead of the
			  	// average.
			  	float opsize = owner.owner.csvtab.ops[realop].times[owner.owner.wortab.GetStationKind( owner.thecont.currentshown)];
				opsize /= owner.owner.csvtab.GetOpers(realop);
				float total  = opsize + owner.owner.csvtab.GetOpersStart( realop);
				res = new PrintfFormat( "%.2f").sprintf(  total);
		                  }
			   }
			 targetg.drawString( res, 5, 12);
		   }
	   return;
	  }
	 	
	  protected void paintComponentVariant( Graphics targetg) {
	  		Color strcolor =  Color.black;
	       int realop = ((Integer) owner.mytablemodel.getValueAt(currow, 1)).intValue();
           realop--;
           int sele = owner.owner.csvtab.GetLink( realop);
		   Rectangle r = getBounds();  
		   if (isselected) {
              strcolor =  Color.white;
              targetg.setColor(getBackground());
              }
		   else {
                if ( sele != -1) targetg.setColor( owner.owner.lintab.GetMyColor( sele));
				else             targetg.setColor( newcolr);
                }
		   targetg.fillRect(0, 0, r.width, r.height);	
           targetg.setColor(strcolor);
           int curvariant = owner.owner.vartab.opattrib[realop];
           if ( curvariant != -1) {
		      // The name starts at x 30, leaving room for the raised 12 px swatch at (2,2) in the
		      // variant's colour.
		      targetg.drawString( owner.owner.vartab.treeleaf[curvariant].namestr,     30, 12);
			  targetg.setColor(owner.owner.vartab.treeleaf[curvariant].color);
			  targetg.fill3DRect(2, 2, 12, 12, true);
              }
	   return;
	  }

	  /**
	   * A 2 px red bar across the vertical middle, inset 2 px on each side; a cell 16 px high gets
	   * it at y 8.
	   */
	  public void PaintStrikeOut( Graphics targetg, Rectangle r) {
  		targetg.setColor( Color.red);
  		targetg.fillRect(2, r.height >> 1, r.width - 4, 2);
  		return;
  		}
	  
	  public Component getTableCellRendererComponent(
	                          JTable table, Object color,
	                          boolean isSelected, boolean hasFocus,
	                          int row, int column) {
	    // Parity of the operator value stripes the rows: odd values get nearwhite and even ones
	    // white.
	    int realval = owner.owner.opergraph.operators[ row];
	    isselected = isSelected;
	    currow = row;
	    curcolumn = column;
	    if ( !isSelected) {
	      if ( (realval & 1) == 1) {
	        newcolr = owner.nearwhite;
		    setBackground( newcolr);
		    }
	      else {
		    newcolr = Color.white;
            setBackground( newcolr);
            }
	      setForeground(Color.black);
	      }
		else {
		  setBackground(table.getSelectionBackground());
		  setForeground(table.getSelectionForeground());
	      }			  
		// Text columns 2, 3 and 7 align left and the rest centre.
		if ( (column == 2) || (column == 3) || (column == 7)) setHorizontalAlignment( LEFT);
		else setHorizontalAlignment( CENTER);
		// This text is painted only by the fallback branch, because columns 4 to 7 draw their own
		// content.
		setText( color.toString());
	    return this;
	  }
	}
