/*
 * Holds a name, a colour and a percentage; start and end stay 0 until they are assigned after
 * construction.
 */
package EldeTia;

import java.awt.Color;

class OneValue {
    OneValue (String aname, float aperc, Color thecolor) {
        name= new String (aname);
        perc=aperc;
        color=thecolor;
    }//end constructor
    String name;
    float start, end, perc;
    Color color;
    
}//end OneValue
