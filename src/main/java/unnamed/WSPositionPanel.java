/*
 * Paints a button face showing the stored position string. It fills a light grey background, draws
 * three 16-pixel circles for the string's first three attributes, then draws one group of three
 * 16-pixel squares per operator starting at x = 60. Filled attributes are drawn yellow with their
 * first character, and the rest grey. When orgpos is null, only the background is drawn. Attribute
 * lookups go through owner.csvtab and OLAsk4Position.
 */
package unnamed;

import TalbeNia.OLAsk4Position;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;

class	WSPositionPanel	extends JButton
{
	String orgpos;
	MainProjectFrame owner;
	/**
	 * Number of operator groups drawn as squares; it starts at 1 and is read on each repaint.
	 */
	int nofopers;
	
	public WSPositionPanel(MainProjectFrame theowner, String theorgpos)
	{
		orgpos = theorgpos;
		owner = theowner;
		nofopers = 1;
	}
 	public void paintComponent(Graphics g)
  {
  	Graphics tar = g;
  	
  	Rectangle rect = getBounds();
  	
  	int radius = 16;
  	
  	boolean done[] = new boolean[3];
  	int somethingdone = 0;

  	done[2] = done[1] = done[0] = false;

  	int inset = 5;
  	int diameter = rect.width - (2*inset);
  	  
  	g.setColor(new Color(204,204,204));
  	g.fillRect(0,0,rect.width,rect.height);
		
  	int ydecal = 1, xdecal = 4;

  	if (orgpos != null) // 1st part & 2nd part !!!
		{
			// First we draw the circle positions
  		for (int p = 0; p<3; p++)
  		{
  			String stroptmp = owner.csvtab.GetOpPositionAttribute(orgpos,p);
  			// Circles use a null check rather than the empty-string check used for the squares.
  			// done records which circles were drawn, so the next loop fills the remaining ones in
  			// grey.
  			if ((stroptmp != null) && (stroptmp.charAt(0) != '*'))
				{
		  		tar.setColor(Color.yellow); 
  				tar.fillOval(xdecal+0+radius*p,1+ydecal,radius,radius);
  				tar.setColor(Color.red);
 					tar.drawOval(xdecal+0+radius*p,1+ydecal,radius,radius);

  				tar.setColor(Color.black);
  				// The text x works out to 9 + 16p with xdecal = 4, and the baseline y to 15.
  				tar.drawString(""+stroptmp.charAt(0),(xdecal - 2)+(0+radius*p)+(3+1)+1+1-1+2,(13+3-2)+ydecal);
  				done[p] = true; somethingdone++;
				}
  		}

  		for (int p = 0; p<3; p++)
  		{
  			if (done[p] == false)
  			{
  				 tar.setColor(Color.lightGray);
  				 tar.fillOval(xdecal+0+radius*p,1+ydecal,radius,radius);
      			tar.setColor(Color.gray);
     			tar.drawOval(xdecal+0+radius*p,1+ydecal,radius,radius);
   			}
   		}
   			
				// Second, the rectangle positions (among which the "!")
				
			int nofoperators = nofopers;
			// Indexed [p][k] as in the table renderer; each operator k gets its squares at x = 60
			// + 60k + 16p + 2, e.g. operator 1, attribute 2 sits at x = 154.
			String stroptmpr[][] = OLAsk4Position.GetSeparateAttributesRight(orgpos,nofoperators);
					int xxp = 60, yyp = ydecal;
					Graphics targetg = g;
					for (int k=0; k<nofoperators; k++)
					{
						for (int p=0; p<3; p++)
            {
  						boolean isfilled = false;
  						isfilled = ((stroptmpr[p][k].length() > 0) && (stroptmpr[p][k].charAt(0) != '*'));
  						if (isfilled) targetg.setColor(Color.yellow);
  						else targetg.setColor(Color.lightGray);
  						targetg.fillRect(xxp+16*p+2,yyp+1,16,16);
	  					if (isfilled) targetg.setColor(Color.red);
  						else targetg.setColor(Color.gray);
  						targetg.drawRect(xxp+16*p+2,yyp+1,16,16);
  						if (isfilled)
  						{
  							targetg.setColor(Color.black);
	  						targetg.drawString(stroptmpr[p][k].substring(0,1),xxp+2+6-2+16*p,yyp+12+2);
  						}
  					}
  					xxp += 60;
  				}
  	}

	}
                                      
}
