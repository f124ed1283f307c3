package EldeTia;

import EvveTor.PrintfFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;

public class FullPiePanel extends JPanel 
{
    /**
     * Holds OneValue entries. PrepareGraph changes their names, perc, color, start and end in
     * place.
     */
    Vector data;
    Color colors[];
    Color shadowcolor[];
    int legendwidth=150;     //width of the legend displayed on the right side, 0 to disable it
    int inset=16;           //width of the inner part of the donuts
    int cx;                 //center of the pie
    int cy;                 //center of the pie
    int radius;             //radius of the donuts
    
    int selectedpiece=-1;   //id of the selected piece
    int shadowsize=8;       //size of the shadow
    
    int pieceselectedx=0;   //center of the selected piece
    int pieceselectedy=0;   //center of the selected piece
    
    /**How many pieces are allowed?*/
    int MAXPIECES=10;
    
    /**Pieces smaller than this value are grouped into an "Other" piece*/
    public float MINSIZE2BEOK=1.f;
    
    /**Size of insets when 'selected'*/
    int MAXINSET=32;
    
    /**Size of insets when 'unselected'*/
    int MININSET=16;

    Color defaultemptycol;
    
    public boolean sortit=true;
    
    /**Global rotation*/
    public float globalrotate=0.f;
    
    
    /**For instance for realtime graphs with keys (values are always the same), we don't want to re-print all the percentages*/
	public boolean donotaffpercentage=false;

    
    public FullPiePanel() 
    {
      initComponents ();
      
      data=new Vector();
 
      shadowcolor=new Color[4];
      shadowcolor[0]=new Color(240,240,240);
      shadowcolor[1]=new Color(230,230,230);
      shadowcolor[2]=new Color(220,220,220);
      shadowcolor[3]=new Color(210,210,210);

      colors= new Color[8];
 
      
      colors[0]=new Color(140, 88,215);
      colors[1]=new Color(140,215, 88);
      colors[2]=new Color(215,140, 88);
      colors[3]=new Color( 88, 0,0);
      colors[4]=Color.MAGENTA;
      colors[5]=Color.ORANGE;
      colors[6]=new Color( 88, 0,125);
      colors[7]=new Color( 88,215, 0);
      defaultemptycol=Color.red;

      donotaffpercentage=false;

      PrepareGraph();
    }

    public void AddOneValue(String name,float value)
    {
    	// Colors cycle by insertion index, so the ninth value reuses colors[0].
    	data.add(new OneValue(name,value,colors[data.size()%colors.length]));
    }

	public void AddOneValue(String name, float value, Color mycolor) 
	{
    	data.add(new OneValue(name,value,mycolor));
	}

    /**
     * This must run after all values are added and before painting. It sorts, merges, renames and
     * assigns angles in place. Unless donotaffpercentage is set, running it again on the same data
     * adds a second percentage prefix to each name, so call ResetGraph and re-add the values
     * first.
     */
    public void PrepareGraph()
    {
	    if(sortit==true)
	    {
		
		// Sorts in descending order of perc. The small-piece scan below depends on this order.
		Collections.sort(data, new Comparator() 
		{
		  public int compare(Object o1, Object o2) 
		  {
		    OneValue le1 = (OneValue)o1;
		    OneValue le2 = (OneValue)o2;
		    if ((le2.perc - le1.perc) < 0) return -1;
		    if ((le2.perc - le1.perc) > 0) return 1;
		    return 0;        
		  }
		});  
	    }
	    
	    
	    float fullvalue=0;
	    for(int i=0;i<data.size() ;i++)
	    {
	      OneValue val=(OneValue)data.get(i);
	      fullvalue+=val.perc;
	    }

	    // If every value is zero, using 1 avoids dividing by zero. All pieces then get a
	    // zero-degree span.
	    if(fullvalue==0.f)
	    fullvalue=1.f;
	    
	    //if the size of the vector is larger that MAXPIECES we have to create a merged piece
	    int mergefrom=-1;
	    if(data.size()>MAXPIECES)
	    mergefrom=(int)(MAXPIECES-1);
	    
	    
	    //if the size of the pieces are too small, we have to create a merged piece
	    int mergefrom2=-1;
	    int curpiece;
	    // Walks back from the end past pieces below MINSIZE2BEOK, never going past index 0. This
	    // compares the raw values, not percentages. For values 50, 30, 0.5 and 0.2, curpiece stops
	    // at 1.
	    for(curpiece=data.size()-1;curpiece>0 && ((OneValue)data.get(curpiece)).perc<MINSIZE2BEOK ;curpiece--);
	    if(curpiece!=data.size()-1)
	    {
	      mergefrom2=(((OneValue)data.get(curpiece)).perc<MINSIZE2BEOK)?curpiece:curpiece+1;
	    }
	    
	    if(mergefrom==-1)mergefrom=mergefrom2;
	    else if(mergefrom2!=-1)mergefrom=Math.min(mergefrom2,mergefrom);
    	    
	    
	    // When there are more than MAXPIECES values, merging always starts at MAXPIECES-1,
	    // whatever mergefrom2 found. At most MAXPIECES pieces remain.
	    if(data.size()>MAXPIECES)
	    mergefrom=(int)(MAXPIECES-1);
	    
	    
	    if(mergefrom!=-1)
	    {
	      int loopnbr=data.size()-mergefrom;

	      // The entry at mergefrom is kept and absorbs everything after it. With the example
	      // above, entry 2 becomes 0.7 and is named "Other (2)". The merge keeps the total
	      // unchanged, so fullvalue stays valid.
	      OneValue valfinal=(OneValue)data.get(mergefrom);
	      
	      for(int i =1;i<loopnbr;i++)
	      {
		// Always removes mergefrom+1, because each removal shifts the following entries left.
		OneValue valremoved=(OneValue)data.get(mergefrom+1);
		valfinal.perc+=valremoved.perc;
		data.remove(mergefrom+1);
	      }
	      valfinal.name="Other ("+loopnbr+")";
	      valfinal.color=new Color(128,128,128);
	    }
	    
	    float curpos=0;
	    for(int i=0;i<data.size() ;i++)
	    {
	      OneValue valfinal=(OneValue)data.get(i);
	      
	      
	      if(donotaffpercentage==true)
	      {
	    	  continue;
	      }
	      
	      // Prefixes the share padded to 8 characters. For example, 25 out of 200 gives "   12.50
	      // % " before the name.
	      valfinal.name= new StringBuffer().append(new PrintfFormat("%8s").sprintf(new PrintfFormat("%.2f").sprintf((float)(valfinal.perc*100/(fullvalue))))).append(" % ").append(valfinal.name).toString();
	    }
	    
	    
	    for(int i=0;i<data.size() ;i++)
	    {
	      OneValue val=(OneValue)data.get(i);
	      val.start=curpos;
	      // Spans are in degrees and follow one another. For example, 25 out of 200 spans 45
	      // degrees.
	      curpos+=val.perc*360/(fullvalue);
	      val.end=curpos;
	    }        
	   
	    
	    //rotate by globalrotate every piece
	    for(int i=0;i<data.size() ;i++)
	    {
	      OneValue val=(OneValue)data.get(i);
	      // After rotation, piece angles cover [globalrotate, globalrotate+360) and may go past
	      // 360.
	      val.start+=globalrotate;
	      val.end+=globalrotate;
	    }        
    }
    
    
    

    
    /**
     * Only the upper bound is clamped. A negative val that drives a component below 0 makes the
     * Color constructor throw.
     */
    public Color LightColor(Color col,int val)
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
    
    
    
    public void ResetGraph()
    {
      data.removeAllElements();
    }  

    // This method is called from within the constructor to
  // initialize the form.
  private void initComponents () 
  {
    setLayout (new BorderLayout ());

    addMouseMotionListener (new MouseMotionAdapter () 
    {
      public void mouseMoved (MouseEvent evt) 
      {
        formMouseMoved (evt);
      }
    }
    );

  }

  
  
   final void formMouseMoved (MouseEvent evt) 
  {//GEN-FIRST:event_formMouseMoved
    // cx and cy come from the last paint. The radius here uses MININSET, the same as an unselected
    // paint.
    Rectangle rect=getBounds();
    
    inset=MININSET;
    
    // With fewer than two pieces, hovering never changes the selection.
    if(data.size()<2)return;
    //compute the radius of the donut
    int rightpathlength=rect.width-legendwidth;
    int rx=((rightpathlength-(inset<<1))>>1);
    int ry=((rect.height-(inset<<1))>>1);
    radius=Math.min(rx,ry);
    
    if(radius<10 || data.size()==0)return;
    
    
    float distance= (evt.getX()-cx)*(evt.getX()-cx)+(evt.getY()-cy)*(evt.getY()-cy);
    distance=(float)Math.sqrt((double)distance);
    
    if(distance<radius)
    {
      //Inside
      if(distance<=1) SetSelected(-1);
      
      // acos gives 0 to 180 degrees from the positive x axis. Screen y grows downward, so points
      // below the center are mirrored to 180 to 360 degrees. This matches fillArc's
      // counterclockwise angles.
      float angle=(float)Math.acos( (double)(evt.getX()-cx)/distance);
      
      //here angle represents the angle in radians starting in the vector (cx-100,cy)
      //we want it in degrees
      angle*=(float)180.f;
      angle/=(float)Math.PI;
      
      //below the center, the angle goes the other way round
      if(evt.getY()>cy)angle=(float)360.f-angle;
      
      // Brings the angle into the same rotated range as the piece start and end values.
      if(angle<globalrotate) angle+=360.f;
      
      
      
      for(int i=0;i<data.size() ;i++)
      {
        OneValue val=(OneValue)data.get(i);
        // The bounds are strict, so a pointer exactly on a border selects nothing.
        if(angle>val.start && angle<val.end)
        {
          //this is the hovered piece
          SetSelected(i);
          return;
        }
      }
    }
    else
    {
      //Outside
      SetSelected(-1);
    }
    
    
  }//GEN-LAST:event_formMouseMoved

  
  
  public void SetSelected(int newselect)
  {
    // Repaints only when the selection actually changes.
    if(newselect==selectedpiece)return;
    
    //need to refresh here
    selectedpiece=newselect;
    repaint();
  }
    

   /**
    * Legend rows are 20 px high and centered vertically. For example, with a height of 300 and 5
    * pieces, piece 2 is at y=150.
    */
   public int GetLegendY(int piece)
   {
    Rectangle rect=getBounds();
    int sizeperlegend=20;
    int totsize=sizeperlegend*data.size();
    int starty=(rect.height - totsize)>>1;
    starty+=sizeperlegend>>1;
    return( starty+piece*sizeperlegend);
  }
   
    
    
    public void paintComponent(Graphics g) 
    {
      inset=MININSET;
      Rectangle rect=getBounds();
      
      g.setColor(Color.white);
      g.fillRect(0,0,rect.width,rect.height);
      
      
      int rightpathlength=rect.width-legendwidth;
      
      
      cx=rightpathlength>>1;
      cy=rect.height>>1;
      
      // cx is limited to cy, so a wide panel places the pie at the left. The legend x values
      // follow cx+radius+inset.
      if(cx>cy)cx=cy;
      
      
      
      if(selectedpiece!=-1)
      {
    	//if a piece is selected, then increase the size of the insets
    	int tmpradius=Math.min((rightpathlength)>>1,rect.height>>1);
        // While a piece is selected, the inset becomes a quarter of the half-extent (for example,
        // 200 gives 50). This shrinks the radius and leaves room for the piece pushed outward.
        this.inset=tmpradius>>2;
      }
      
      
      //compute the radius of the donut
      int rx=((rightpathlength-(inset<<1))>>1);
      int ry=((rect.height-(inset<<1))>>1);
      radius=Math.min(rx,ry);
      
      
      if(this.legendwidth>0)this.DrawLegend(g);
      
      //draw only if the donut is large enough
      if(radius<<1>10)
      {
    	  
	      //empty dataset
	      if(data.size()==0)
	      {
	    	  // Shadows are drawn first, offset down and right by shadowsize, and the pie is drawn
	    	  // over them. cx and cy must be restored afterwards.
	    	  cx+=shadowsize;
	    	  cy+=shadowsize;
	    	  MyFillArcShadow(g,0.f,360.f);
	    	  cx-=shadowsize;
	    	  cy-=shadowsize;
	    	  MyFillArc(g,0.f,360.f,defaultemptycol);
	  	      return;
	      }
	
	
	
	      cx+=shadowsize;
	      cy+=shadowsize;
	      
	      
	      for(int i=0;i<data.size() ;i++)
	      {
	        OneValue val=(OneValue)data.get(i);
	        
	        float decaly=0,decalx=0;
	        int savedy=0;
	        int savedx=0;
	        
	        if(i==selectedpiece)
	        {
	          float avgangle=(val.end-val.start)*0.5f;
	          avgangle+=val.start;
	          
	          avgangle*=0.0174532925f; //to render it in radians

	          decalx=(float)Math.sin(avgangle);
	          // Screen y is inverted, so the sine is subtracted from y and the cosine is added to
	          // x.
	          decaly=(float)Math.cos(avgangle);

	          //center of the selected piece, halfway through the donut ring
	          pieceselectedx=cx-shadowsize+(int)((decaly*((radius+inset)>>1)));
	          pieceselectedy=cy-shadowsize-(int)((decalx*((radius+inset)>>1)));
	          
	          
	          decalx=decalx*inset;
	          decaly=decaly*inset;
	          
	          savedx=cx;
	          savedy=cy;
	          
	          cx+=decaly;
	          cy-=decalx;
	        }
	        
	        // One extra degree overlaps the next piece and hides gaps left by integer truncation.
	        // The selected piece is drawn without it, so its edges stay exact.
	        MyFillArcShadow(g,val.start,val.end+1);
	
	        if(i==selectedpiece)
	        {
	          cx=savedx;
	          cy=savedy;
	        }
	      }
	  
	      cx-=shadowsize;
	      cy-=shadowsize;
	      
	      for(int i=0;i<data.size() ;i++)
	      {
	        OneValue val=(OneValue)data.get(i);
	        
	        float decaly=0,decalx=0;
	        int savedy=0;
	        int savedx=0;
	        
	        if(i==selectedpiece)
	        {
	          float avgangle=(val.end-val.start)*0.5f;
	          avgangle+=val.start;
	          
	          avgangle*=0.0174532925f; //to render it in radians
	          
	          decalx=((float)Math.sin(avgangle))*inset;
	          decaly=((float)Math.cos(avgangle))*inset;
	          
	          savedx=cx;
	          savedy=cy;
	          
	          cx+=decaly;
	          cy-=decalx;
	        }
	        
	        if(i==selectedpiece)
	        {
	          MyFillArc(g,val.start,val.end,val.color);
	          cx=savedx;
	          cy=savedy;
	        }
	        else MyFillArc(g,val.start,val.end+1,val.color);
	      }
	      
	      
	      
	      if(this.selectedpiece!=-1)
	      {
	        //connect to the legend
	        int legendy=GetLegendY(this.selectedpiece);
	        g.setColor(Color.red);
	        
	        // Two red lines join the selected piece's center to its legend row.
	        this.DrawThickLine(g,pieceselectedx,pieceselectedy,cx+(radius*3)/4,legendy);
	        DrawThickLine(g,cx+(radius+inset)+5+8,legendy,cx+(radius*3)/4,legendy);
	        
	        
	        //draw an extremety for the two lines
	        
	        //pieceselected
	        g.setColor(Color.black);
	        g.fillOval(pieceselectedx-5,pieceselectedy-5,10,10);
	        g.setColor(Color.white);
	        g.fillOval(pieceselectedx-3,pieceselectedy-3,6,6);
	        
	        
	        int legx,legy;
	        
	        legx=cx+(radius+inset)+5+8;
	        legy=legendy;
	        g.setColor(Color.black);
	        g.fillOval(legx-5,legy-5,10,10);
	        g.setColor(Color.white);
	        g.fillOval(legx-3,legy-3,6,6);
	      }
      }
    }
    
    /**
     * Five offset 1 px lines give a line about 3 px thick.
     */
    public void DrawThickLine(Graphics g,int x0,int y0,int x1,int y1)
    {
      //a cool thick line function
      g.drawLine(x0,y0,x1,y1);
      g.drawLine(x0+1,y0,x1+1,y1);
      g.drawLine(x0-1,y0,x1-1,y1);
      g.drawLine(x0,y0+1,x1,y1+1);
      g.drawLine(x0,y0-1,x1,y1-1);
    }
    

    
    public void DrawLegend(Graphics g)
    {
      for(int i=0;i<data.size() ;i++)
      {
        int legendy=GetLegendY(i);
        
        OneValue val=(OneValue)data.get(i);
        
        g.setColor(new Color(220,220,220));
        g.fillRect(cx+(radius+inset)+5+2,legendy-8+2,16,16);
        g.setColor(val.color);
        g.fill3DRect(cx+(radius+inset)+5,legendy-8,16,16,true);
        
        String finalstr=val.name;
        g.setColor(new Color(220,220,220));
        // The text is drawn twice, 1 px apart, to look bold, over a light gray copy offset by 2
        // px.
        g.drawString(finalstr,cx+(radius+inset)+20+4+2,legendy+4+2);
        g.drawString(finalstr,cx+1+(radius+inset)+20+4+2,legendy+4+2);
        g.setColor(Color.BLACK);
        g.drawString(finalstr,cx+(radius+inset)+20+4,legendy+4);
        g.drawString(finalstr,cx+1+(radius+inset)+20+4,legendy+4);
      }

    }
   
    
    
   /**
    * Draws five concentric arcs, each smaller and 10 brighter than the one before.
    */
   public void MyFillArc(Graphics g,float start, float end,Color color)
   {
    float shrink[];
    
    int nbrstep=5;
    shrink= new float[nbrstep];
    
    shrink[0]=(float)1.0;
    shrink[1]=(float)(0.99);
    shrink[2]=(float)(0.98);
    shrink[3]=(float)(0.96);
    shrink[4]=(float)(0.93);
    
    
    end-=start;
    // From here on, end is the span. Spans of 1 degree or less are not drawn.
    if(end<=1.0)return;
    
    // Keeps the arc from running past one full turn from the rotated origin, allowing a
    // half-degree overlap.
    if(start+end> 360.f+globalrotate)
    {
      end=(float)(360.5+globalrotate)-start;
    }
    
    
    for(int i =0;i<shrink.length;i++)
    {
      g.setColor(LightColor(color,i*10));
      float newrad=radius*shrink[i];
      g.fillArc((int)(cx-newrad),(int)(cy-newrad),((int)newrad)<<1,((int)newrad)<<1,(int)start,(int)end);
    }
   }


   
   public void MyFillArcShadow(Graphics g,float start, float end)
   {
    float shrink[];
    
    int nbrstep=5;
    shrink= new float[nbrstep];
    
    shrink[0]=(float)1.0;
    shrink[1]=(float)(0.99);
    shrink[2]=(float)(0.98);
    shrink[3]=(float)(0.96);
    shrink[4]=(float)(0.93);
    
    
    end-=start;
    if(end<=1.0)return;
    
    // shadowcolor has four entries, so only the first four shrink factors are used.
    for(int i =0;i<shadowcolor.length;i++)
    {
      g.setColor(shadowcolor[i]);
      float newrad=radius*shrink[i];
      g.fillArc((int)(cx-newrad),(int)(cy-newrad),((int)newrad)<<1,((int)newrad)<<1,(int)start,(int)end);
    }
   }
    
 }
