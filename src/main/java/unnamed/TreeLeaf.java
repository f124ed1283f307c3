package unnamed;

import java.awt.Color;

//**********************************************************************
//* This class holds all data information per item                                 *                        
//**********************************************************************
class TreeLeaf
{
public float percentage[];
public String precstr;
public String rootstr;         // root station name
public String flagstr;         // additional string
public String namestr;         // element name
public int x,y;                // origin locations for offer
public int link; 
public int indeter;            // if the next level is a zoomin from this level (inderterminancy)
public int selected=0;         // if selected for displays = 1
public Color color;
 
//****************************************************************************
//*                                                                           *
//****************************************************************************
public TreeLeaf()
 {
 // Starts with two entries, both 100.
 percentage=new float[2];
 percentage[0]=100.0f;
 percentage[1]=100.0f;
 precstr=new String();   
 rootstr=new String("r");
 flagstr=new String();   
 namestr=new String("Name");
 // Default colour. StringColorTableRenderer paints this colour as the row swatch and namestr as
 // the row text.
 color=new Color(128,255,0);
 x=20; y=20;
 }
 
}
