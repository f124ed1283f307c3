/*
 * Renders each cell of a table whose view rows map through owner.index to data lines of
 * owner.owner.csvtab. Columns 0 to 7 are styled as a plain JLabel, and column 8 is drawn by hand.
 * getTableCellRendererComponent stores the row, column, mapped line, selection flag and stripe
 * colour in fields and sets the label's text, font, colours and border. paintComponent later reads
 * those same fields, so it relies on that method having just run for the cell being painted. For
 * column 8 it draws three circles from a position string, then one group of three squares per
 * operator, taken from csvtab or, when the line has a link, from lintab.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

//
// Just to render the graph !
//

class WSGraphRenderer extends JLabel implements TableCellRenderer
{
	/**
	 * Chart whose index array maps view rows to data lines; its owner supplies csvtab, lintab and
	 * zoninggraph.
	 */
	jWSGraph	owner;
	/**
	 * Set on every render call and read again by paintComponent; realline is the data line, not
	 * the view row.
	 */
	int currow, curcol, realline; // info needed to paint the graph
	boolean curselected;
	/**
	 * Stripe colour for the cell: odd rows are white and even rows use owner.nearwhite.
	 */
	Color backcol;

	WSGraphRenderer(jWSGraph theowner)
	{
		owner = theowner;
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		int sele, statn, zone;
		Color bcol, fcol;

		curselected = isSelected;
		currow = row; curcol = column;
		realline = owner.index[row];

		if ((currow % 2) == 1) backcol = Color.white;
		else backcol = owner.nearwhite;
		
		switch(curcol)
		{
			case 0:
				setHorizontalAlignment(SwingConstants.CENTER);
				setFont(new Font("Dialog",Font.BOLD,11));
				// Green when GetStation returns a station and red when it returns -1; the text
				// shows the zero-based ID plus one.
				if (owner.owner.csvtab.GetStation(realline) != -1)													// operation is in a workstation
				{
					bcol = new Color(0,128,0); fcol = Color.white;
				}
				else
				{
					bcol = Color.red; fcol = Color.white;
				}
				setOpaque(true);
				setBackground(bcol); setForeground(fcol);
				setText(""+(owner.owner.csvtab.ops[realline].ID+1));
				if (curselected) setBorder(BorderFactory.createMatteBorder(1,1,1,1,table.getSelectionBackground()));
				else setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.white));
				break;
			case 1:
				setOpaque(true);
  			setFont(new Font("Dialog", Font.PLAIN, 11));
  			setHorizontalAlignment(SwingConstants.LEFT);
  			if (!curselected) { fcol = Color.black; bcol = backcol; }
				else { bcol = table.getSelectionBackground(); fcol = Color.white; }
				// The border is drawn in the background colour, so it pads the text without
				// showing a visible line.
				setBorder(BorderFactory.createMatteBorder(1,1,1,1,bcol));
  			setBackground(bcol); setForeground(fcol);
  			setText(owner.owner.csvtab.GetName(realline));
  			break;
			case 2:
				setOpaque(true);
  			setFont(new Font("Dialog", Font.PLAIN, 11));
  			setHorizontalAlignment(SwingConstants.LEFT);
				if (!curselected) { fcol = Color.black; bcol = backcol; }
				else { bcol = table.getSelectionBackground(); fcol = Color.white; }
				setBorder(BorderFactory.createMatteBorder(1,1,1,1,bcol));
  			setBackground(bcol); setForeground(fcol);
  			setText(owner.owner.csvtab.GetDescription(realline));
  			break;
  		case 3:
  			int times[];
  			times = owner.owner.csvtab.GetTimes(realline);
  			setOpaque(true);
  			setFont(new Font("Dialog",Font.BOLD,11));
  			setHorizontalAlignment(SwingConstants.CENTER);
  			fcol = Color.white;
				if (!curselected)
					setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.white));
				else
					setBorder(BorderFactory.createMatteBorder(1,1,1,1,table.getSelectionBackground()));
  			// A positive times[1] wins and is shown on light grey; otherwise times[0] is shown,
  			// blue when positive and green when zero or below. E.g. {5, 0} shows 5 on blue, and
  			// {5, 3} shows 3 on grey.
  			if (times[1] > 0)
  			{
  				bcol = Color.lightGray;
  				setText(""+times[1]);
  			}
  			else
  			{
  				if (times[0] > 0)
  					bcol = Color.blue;
  				else
  					bcol = new Color(0,128,0);
  				setText(""+times[0]);
  			}
  			setBackground(bcol); setForeground(fcol);
				break;
			case 4:
				// A value of -1 leaves the cell blank in the stripe or selection colour; any other
				// value picks the colour and label from lintab.
				sele = owner.owner.csvtab.GetLink(realline);
  			setOpaque(true);
  			setFont(new Font("Dialog",Font.BOLD,11));
  			setHorizontalAlignment(SwingConstants.CENTER);
  			fcol = Color.white;
  			if (sele == -1)
  			{
  				setBorder(null);
  				if (!curselected) bcol = backcol;
					else bcol = table.getSelectionBackground();
					setBackground(bcol); setText(null);
  			}
  			else
  			{
  				if (curselected) setBorder(BorderFactory.createMatteBorder(1,1,1,1,table.getSelectionBackground()));
  				else setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.white));
  				bcol = owner.owner.lintab.GetMyColor(sele);
  				setBackground(bcol); setText(""+owner.owner.lintab.GetLinkString(sele));
  				setForeground(fcol);
  			}
				break;
  		case 5:
  			statn = owner.owner.csvtab.GetStation(realline);
  			setOpaque(true);
  			setFont(new Font("Dialog",Font.PLAIN,11));
  			setHorizontalAlignment(SwingConstants.CENTER);
  			// With no station the cell is blank; otherwise the zero-based station is shown plus
  			// one, so station 0 reads 1.
  			if (statn == -1)
  			{
  				setBorder(null);
  				if (!curselected) bcol = backcol;
				else bcol = table.getSelectionBackground();
				setBackground(bcol);
				setText(null);
  			}
  			else
  			{
  				if (curselected) fcol = Color.white;
  				else fcol = Color.black;
  				setBorder(null);
  				if (!curselected) bcol = backcol;
				else bcol = table.getSelectionBackground();
  				setBackground(bcol); setText(""+(statn+1));
  				setForeground(fcol);
  			}
  			break;
  		case 6:
				setOpaque(true);
  			setFont(new Font("Dialog", Font.PLAIN, 11));
  			setHorizontalAlignment(SwingConstants.CENTER);
  			if (!curselected) { fcol = Color.black; bcol = backcol; }
				else { bcol = table.getSelectionBackground(); fcol = Color.white; }
				setBorder(BorderFactory.createMatteBorder(1,1,1,1,bcol));
  			setBackground(bcol); setForeground(fcol);
  			int nofopers;
  			nofopers = owner.owner.csvtab.GetOpers(realline);
  			// A value of exactly 1 is left blank, so only other counts show; e.g. 3 shows "3" and
  			// 1 shows nothing.
  			if (nofopers != 1) setText(""+nofopers);
  			else setText(null);
  			break;
			case 7:
				zone = owner.owner.csvtab.GetZoning(realline);
  			setOpaque(true);
  			setFont(new Font("Dialog",Font.BOLD,11));
  			setHorizontalAlignment(SwingConstants.CENTER);
  			fcol = Color.white;
  			// Zone 0 leaves the cell blank. Any other zone indexes zonenames directly and
  			// zonecolor modulo 8, so zone 9 reuses colour 1. Zones 4 and 5 get white text and all
  			// others black.
  			if (zone == 0)
  			{
  				setBorder(null);
  				if (!curselected) bcol = backcol;
					else bcol = table.getSelectionBackground();
					setBackground(bcol); setText(null);
  			}
  			else
  			{
  				if (curselected) setBorder(BorderFactory.createMatteBorder(1,1,1,1,table.getSelectionBackground()));
  				else setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.white));
  				setText(owner.owner.zoninggraph.zonenames[zone]);
  				bcol = owner.owner.zoninggraph.thecont.zonecolor[zone % 8];
  				if ((zone == 4) || (zone == 5)) fcol = Color.white;
  				else fcol = Color.black;
  				setBackground(bcol); setForeground(fcol);
  			}
  			break;
			// Column 8 only clears the border here; its content is drawn in paintComponent.
			case 8:
  			setBorder(null);
  	}
		// The single label is returned for every cell, so any property a case does not set carries
		// over from the previously rendered cell.
		return(this);
	}

	protected void paintComponent(Graphics targetg)
	{
		// Columns other than 8 use the normal label painting set up in
		// getTableCellRendererComponent.
		if (curcol != 8) super.paintComponent(targetg);
		else
		{
  		// Only the width and height of the bounds are used; drawing starts at the local origin.
  		Rectangle r = getBounds();
  			int sele = owner.owner.csvtab.GetLink(realline);
				// Background priority is orange when selected, then the link colour from lintab,
				// then the stripe colour.
				if (curselected)
				{
					targetg.setColor(Color.orange);
					targetg.fillRect(0,0,r.width,r.height);
				}
  			else if (sele != -1)
  			{
  				targetg.setColor(owner.owner.lintab.GetMyColor(sele));
  				targetg.fillRect(0,0,r.width,r.height);
  			}
  			else
  			{
					targetg.setColor(backcol);
  				targetg.fillRect(0,0,r.width,r.height);
  			}
        
  			targetg.setFont(new Font("Dialog",Font.PLAIN,11));
  			int xxp = 0, yyp = -1;

        String strop;
  			// Without a link the circles come from the line's final position; with a link they
  			// come from the link's position.
  			if (sele == -1)
  				strop = owner.owner.csvtab.GetFinalOpPosition(realline);
  			else
  				strop = owner.owner.lintab.GetLinkPosition(sele);

				String stroptmp;
				
  			// Position strings starting with the literal "*;*;*;!" skip the three circles, and xxp
  			// stays 0 so the squares start at the left edge.
  			if (!strop.startsWith("*;*;*;!"))
  			{
    			for (int p=0; p<3; p++)
          {
  					// Each attribute p gets one 14-pixel circle at x = 16p+2. It is filled yellow
  					// with its first character when the attribute is non-empty and does not start
  					// with '*', and grey otherwise; e.g. p = 2 draws at x = 34.
  					stroptmp = owner.owner.csvtab.GetOpPositionAttribute(strop,p);
  					boolean isfilled = false;
  					isfilled = ((stroptmp.length() > 0) && (stroptmp.charAt(0) != '*'));
  					if (isfilled) targetg.setColor(Color.yellow);
  					else targetg.setColor(Color.lightGray);
  					targetg.fillOval(xxp+16*p+2,yyp+1,14,14);
  					if (isfilled) targetg.setColor(Color.red);
  					else targetg.setColor(Color.gray);
  					targetg.drawOval(xxp+16*p+2,yyp+1,14,14);
  					if (isfilled)
  					{
  						targetg.setColor(Color.black);
  						// The text x works out to xxp + 16p + 6, and y to 11 since yyp is -1.
  						targetg.drawString(stroptmp.substring(0,1),xxp+2+6-2+16*p,yyp+12+1-1);
  					}
  				}
  				// After the circles, the squares start 55 pixels in.
  				xxp += 55;
  			}

  			// The squares always use the line's final position, even when the circles came from
  			// the link.
  			if (sele != -1) strop = owner.owner.csvtab.GetFinalOpPosition(realline);
  			// Squares are drawn only if the string contains a '!'.
  			int rightindex = strop.lastIndexOf('!');
  			if (rightindex != -1)
  			{
  				int nofoperators = owner.owner.csvtab.GetOpers(realline);
  				// The result is indexed [p][k], where p selects one of three attributes and k
  				// selects the operator.
  				String stroptmpr[][] = Ask4Position.GetSeparateAttributesRight(strop,nofoperators);
  				boolean onenonanyfound = false;
  				// If every attribute of every operator is '*' or empty, no boxes are drawn at all.
  				search:
  				for (int k=0; k<nofoperators; k++)
  					for (int p=0; p<3; p++)
  						if ((stroptmpr[p][k].length() > 0) && (stroptmpr[p][k].charAt(0) != '*'))
							{
								onenonanyfound = true;
								break search;
							}
					if (!onenonanyfound) return;
					// Each operator k gets a group of three 14-pixel squares placed 60 pixels
					// after the previous group and laid out like the circles; e.g. with circles
					// drawn, operator 1 starts at x = 115.
					for (int k=0; k<nofoperators; k++)
					{
						for (int p=0; p<3; p++)
            {
  						boolean isfilled = false;
  						isfilled = ((stroptmpr[p][k].length() > 0) && (stroptmpr[p][k].charAt(0) != '*'));
  						if (isfilled) targetg.setColor(Color.yellow);
  						else targetg.setColor(Color.lightGray);
  						targetg.fillRect(xxp+16*p+2,yyp+1,14,14);
	  					if (isfilled) targetg.setColor(Color.red);
  						else targetg.setColor(Color.gray);
  						targetg.drawRect(xxp+16*p+2,yyp+1,14,14);
  						if (isfilled)
  						{
  							targetg.setColor(Color.black);
	  						targetg.drawString(stroptmpr[p][k].substring(0,1),xxp+2+6-2+16*p,yyp+12+1-1);
  						}
  					}
  					xxp += 60;
  				}
  			}
  		}
	}
}
