package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;

/**
 * One operation of the graph: its stored texts and numbers, cached values guarded by the *invalid
 * flags, and drawing state that is never written to the undo record.
 */
public class OperationStruct {
	public int 				ID; // operation id number
	public String  			precstring; // the full text preceding constraints
	public String  			positionstringleft;  // the full left text following positions
	public String  			positionstringright;  // the full right text following positions
	public String  			linkstring;  // the full text following link
	public String  			operatorliststring;  // the full text following operatorslist
	public int 				zoningnum;  // the zoning attribute
	public String 				zoningstring;  // output of zoning attribute
	public String 				name;  // text for the ongoing attribute
	public String 				description;  // text for the ongoing attribute
	public boolean 			fix;        // text for the ongoing boolean attribute
	public boolean 			movable;   // text for the ongoing boolean attribute
	public int	 			    times[]; // the time values
	public float 				operatorsstart;
	public int 				nofoperators;
	public int 				xpos;  // integer x position
	public int 				ypos;  // integer y position
	public int 				station;  // the allocated station of the operation
	
	public boolean predecessorsinvalid;  // true if the calculated predecessor positions are invalid
	public int [] 				oppreds;    // array which is valid iff the predecessorsinvalid is false
	public boolean 			successorsinvalid;  // true if the calculated successor positions are invalid
	public int [] 				opsuccs;    // array which is valid iff the successorsinvalid is false
	public boolean			avgtimeinvalid; // true iff the calculated quantity is not valid 
	public float  			avgtime;  // avgtime = working time / nofoperators
	public boolean selected;  // for drawing: true iff this operator is selected
	public boolean linkclean;  // for drawing: true iff the link colour is clean
	public int linknumber;     // for drawing: the link number of this node
	public boolean modelinvalid;  // for drawing: true iff the model index has changed
	public int[]  isinmodel;       // for drawing: contains index of placement in each model (-1 if not used)
	// helping variables
	public boolean tmpbool;  // boolean helping variable, no storage
	public float   tmpfloat;  // float helping variable, no storage

/**
 * New operations start with every cache invalid, no station (-1), one operator and no link number,
 * so the first use recalculates them.
 */
public OperationStruct(int   theID) {
  name = "Name";
  description = "Code";
  zoningstring = "{}";
  times = new int[3];
  ID = theID;
  predecessorsinvalid = true;
  successorsinvalid = true;
  avgtimeinvalid = true;
  selected = false;
  zoningnum = 0;
  movable = true;
  fix = false;
  station = -1;  // no station allocated
  nofoperators = 1;
  linkclean = false;
  linknumber = -1;
  modelinvalid = true;
  }

// copy constructor from another operation
// keeps the operation number and the station number!
public OperationStruct( OperationStruct source) {
  ID = source.ID;
  if ( source.precstring != null)
        precstring = new String( source.precstring);
  else
        precstring = null;
  if (source.positionstringleft != null)
        positionstringleft = new String( source.positionstringleft);
  else
        positionstringleft = null;
  if (source.positionstringright != null)
        positionstringright = new String( source.positionstringright);
  else
        positionstringright = null;
  if (source.linkstring != null)
        linkstring = new String( source.linkstring);
  else
        linkstring = "None";
  if ( source.operatorliststring != null)
        operatorliststring = new String( source.operatorliststring);
  else
        operatorliststring = null;
  zoningnum = source.zoningnum;
  if (source.zoningstring != null)
        zoningstring = new String( source.zoningstring);
  else
        zoningstring = null;
  if (source.name != null)
        name = new String( source.name);
  else
        name = null;
  if ( source.description != null)
        description = new String( source.description);
  else
        description = null;
  fix = source.fix;
  movable = source.movable;
  // times has three slots but only the first two are taken from the source; the third stays 0.
  times = new int[3];
  times[0] = source.times[0];
  times[1] = source.times[1];
  operatorsstart = source.operatorsstart;
  nofoperators = source.nofoperators;
  xpos = source.xpos;
  ypos = source.ypos;
  station = source.station;
  predecessorsinvalid = true;
  successorsinvalid = true;
  avgtimeinvalid = true;
  selected = source.selected;
  linkclean = false;
  linknumber = -1;
  modelinvalid = true;  // as a start
  }  // end constructor

// the average time is now invalid
public void InvalidateAvgTime() {
  avgtimeinvalid = true;
  } 

/**
 * Each flag can only mark its cache invalid; passing false leaves the current state unchanged and
 * never revalidates.
 */
public void InvalidatePrec( boolean pred, boolean succ) {
  if ( pred) predecessorsinvalid = true;
  if (succ) successorsinvalid = true;
  }

/**
 * Builds one tab-separated undo record in the exact column order DoUndo reads back. The order is:
 * index val, then the precedence, left position, right position, link and operator list texts.
 * Then come the zoning number and the zoning, name and description texts, then fix and movable as
 * 1/0. Last are two times, the operator start, the operator count, x, y and station. A null text
 * is written as "" so later columns do not shift. Example: val 3 starts the record with "3\t".
 * Backslashes and double quotes inside a text are escaped, as DoUndo's tokenizer reads them back.
 */
public String CreateUndoString( int val) {
  final    StringBuffer out = new StringBuffer();
   out.append( val + "\t"); 
	
  if ( precstring != null)
           out.append( "\"" + Escape( precstring) + "\"\t");
  else	  out.append( "\"\"" + "\t");
  if ( positionstringleft != null)
     out.append( "\"" + Escape( positionstringleft) + "\"\t");
  else  out.append( "\"\"" + "\t");
  if ( positionstringright != null)
     out.append( "\"" + Escape( positionstringright) + "\"\t");
  else  out.append( "\"\"" + "\t");
  if ( linkstring != null)
           out.append( "\"" + Escape( linkstring) + "\"\t");
  else	  out.append( "\"\"" + "\t");
  if ( operatorliststring != null)
           out.append( "\"" + Escape( operatorliststring) + "\"\t");
  else	  out.append( "\"\"" + "\t");
  out.append( zoningnum + "\t");
  if ( zoningstring != null)
           out.append( "\"" + Escape( zoningstring) + "\"\t");
  else	  out.append( "\"\"" + "\t");
  out.append( "\"" + Escape( String.valueOf( name)) + "\"" + "\t");
  out.append( "\"" + Escape( String.valueOf( description)) + "\"" + "\t");
  out.append( (fix ? 1: 0) + "\t");
  out.append( (movable ? 1: 0) + "\t");
  out.append( times[0] + "\t" + times[1] + "\t");
  out.append( operatorsstart + "\t");
  out.append( nofoperators + "\t");
  out.append( xpos + "\t" + ypos + "\t");
  out.append( station + "\t");
  return out.toString();
  }
	
// escapes a text for the quotes of an undo record
static String Escape( String text) {
  return text.replace( "\\", "\\\\").replace( "\"", "\\\"");
  }

// static of the undo command
static int DoUndo(final  OperationStruct opst[], final  String  incmd) {
  final  Reader r = new StringReader(incmd);
  final  StreamTokenizer st = new StreamTokenizer(r);
  st.eolIsSignificant(true);
  // Quoted texts arrive whole in sval, even when they contain spaces or tabs; numbers arrive in
  // nval with sval null.
  st.quoteChar('"');
  int col = 0;
  int val = 0;
  try {
    while ( true) {
       switch ( st.nextToken()) {
		   default :   // every token fills the next column
               final  String idname = st.sval;          // the string value of the token, if any
			    switch( col) {
				  // The restored operation's link colour is marked dirty so it gets recomputed.
				  case 0: val = (int) st.nval;  // undo operator number inval
				          opst[ val].linkclean = false;
				         break;
				  case 1: if (idname != null)  opst[val].precstring = new String( idname); 
					      else   opst[ val ].precstring = new String( "");
					     break;
				  case 2:  opst[val].positionstringleft = new String( idname); 
					     break;
				  case 3:  opst[val].positionstringright = new String( idname); 
					     break;
				  case 4:  opst[val].linkstring = new String( idname); 
					     break;
				  case 5: if (idname != null)  opst[val].operatorliststring = new String( idname); 
					      else   opst[val].operatorliststring = new String( "");
					     break;
				  case 6: opst[val].zoningnum = (int) st.nval;
					     break;
				  case 7:  if (idname != null)  opst[val].zoningstring = new String( idname); 
					       else   opst[val].zoningstring = new String( "");
					     break;
				  case 8:  if (idname != null)  opst[val].name = new String( idname); 
					       else   opst[val].name = new String( "");
					     break;
				  case 9:  if (idname != null)  opst[val].description = new String( idname); 
					       else   opst[val].description = new String( "");
					     break;
				  // 1 restores true; 0 or a negative value restores false.
				  case 10: if ( st.nval > 0) opst[val].fix = true;
					       else                 opst[val].fix = false;
				         break;
				  case 11: if ( st.nval > 0) opst[val].movable = true;
					       else                 opst[val].movable = false;
				         break;
				  case 12: opst[val].times[0] = (int) st.nval;
					     break;
				  case 13: opst[val].times[1] = (int) st.nval;
					     break;
				  case 14: opst[val].operatorsstart = (float) st.nval;
					     break;
				  case 15: opst[val].nofoperators = (int) st.nval;
					     break;
				  case 16: opst[val].xpos = (int) st.nval;
					     break;
				  case 17: opst[val].ypos = (int) st.nval;
					     break;
				  case 18: opst[val].station = (int) st.nval;
					    break;
				}    // end inner switch
				col++;
				break;
             // End of command; val is the operation just restored.
             case StreamTokenizer.TT_EOF:   // done with reading the command
			    return val;	 
	
        }     // end outer switch
    }   // end while
  }   // end try
   
 catch( IOException e) {
    // The error is only printed, and the index read so far is still returned.
    System.out.println( "Exception in tokenizer");
    }
  return val;
  }   
}  // end class
