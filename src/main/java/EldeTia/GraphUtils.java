/*
 * Shifts every RGB channel of a color by one amount with clamping, and draws outlined text and
 * shaded ovals using those shifts.
 */
package EldeTia;

import java.awt.Color;
import java.awt.Graphics;

public class GraphUtils
{
	/**
	 * Adds val to each channel and caps it at 255, so (200,100,50) with 80 becomes (255,180,130).
	 * val should not be negative, because a channel below 0 makes the Color constructor throw.
	 */
	public static Color LightColor(Color col,int val)
    {
      int rr =col.getRed();
      int gg=col.getGreen();
      int bb=col.getBlue();
      
      rr+=val;
      gg+=val;
      bb+=val;
      
      if(rr>255) rr=255;
      if(gg>255) gg=255;
      if(bb>255) bb=255;
      
      return new Color(rr,gg,bb);
      
    }

	public static Color DarkColor(Color col,int val)
    {
      int rr =col.getRed();
      int gg=col.getGreen();
      int bb=col.getBlue();
      
      rr-=val;
      gg-=val;
      bb-=val;
      
      if(rr<0) rr=0;
      if(gg<0) gg=0;
      if(bb<0) bb=0;
      
      return new Color(rr,gg,bb);
      
    }

	/**
	 * Works like DarkColor but floors each channel at grayval instead of 0. For example,
	 * (70,200,30) darkened by 40 with a floor of 60 gives (60,160,60).
	 */
	public static Color DarkColor2Gray(Color col,int val,int grayval)
    {
      int rr =col.getRed();
      int gg=col.getGreen();
      int bb=col.getBlue();
      
      rr-=val;
      gg-=val;
      bb-=val;
      
      if(rr<grayval) rr=grayval;
      if(gg<grayval) gg=grayval;
      if(bb<grayval) bb=grayval;
      
      
      return new Color(rr,gg,bb);
      
    }

	
	/**
	 * The outline copies are drawn first, so the two inner copies land on top, one pixel apart for
	 * a bolder stroke.
	 */
	public static void CoolDrawString(Graphics g,String text,int x, int y,Color outcol,Color incol)
    {
          g.setColor(outcol);
          g.drawString(text,x-1,y);
          g.drawString(text,x+2,y);
          g.drawString(text,x,y-1);
          g.drawString(text,x,y+1);
          
          g.setColor(incol);
          g.drawString(text,x,y);
          g.drawString(text,x+1,y);
    }
	
	
	
	//Cool draw an oval
	public static void CoolDrawOval(Graphics g,int x, int y, int w, int h,Color orgcol)
	{
		// Rings go from darkest at the edge to the plain color at the core, and drawing stops once
		// the width runs out. With w of 8, three ovals are drawn and the core is skipped.
		g.setColor(GraphUtils.DarkColor2Gray(orgcol,40,60));
		g.fillOval(x,y,w,h);
		if(w-2<=0)return;

		g.setColor(GraphUtils.DarkColor2Gray(orgcol,30,60));
		g.fillOval(x+1,y+1,w-2,h-2);
		if(w-4<=0)return;

		g.setColor(GraphUtils.DarkColor2Gray(orgcol,20,60));
		g.fillOval(x+2,y+2,w-4,h-4);
		if(w-10<=0)return;

		g.setColor(orgcol);
		g.fillOval(x+5,y+5,w-10,h-10);
	}
	
	
	
}
