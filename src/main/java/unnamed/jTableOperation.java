/*
 * Keeps the table of operations as an array of OperationStruct indexed by operation number, and
 * moves it to and from a tab-separated project text split into tagged sections. The Load* methods
 * each parse one section line by line with an ODTokenizer and must run after the tables they check
 * against (links, zones, workstations, and the operations themselves) are filled.
 * NewSaveFileMemory writes the same row layouts back. Precedences live on each operation as "a;b;"
 * strings and are parsed on demand into cached arrays exposed through the shared prec/succ fields,
 * so a caller must read those fields before the next Get call repoints them. Station, movability
 * and fix of an operation that belongs to a link are read from and written to the link table, and
 * the remaining methods edit rows, normalise position strings and compute balance figures and
 * reports.
 */
package unnamed;

import EvveTor.ODTokenizer;

import CalleDor.OneModel;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

import javax.swing.JPanel;

public class jTableOperation extends JPanel {
    public final int NOFCOLS=18;

    /**
     * Fixed capacity of the operation array and of every scratch array below; operation numbers
     * are used directly as indexes into them.
     */
    public final static int MAXNBROBJ=1050;    
    public final int MAXPREC=MAXNBROBJ;
    public final int MAXLINKGROUP=100;
	/**
	 * Every access to the link, workstation, variant, zone, graph and undo objects goes through
	 * this frame reference.
	 */
	public MainProjectFrame owner;
	//tables
	public int precnbr;
	/**
	 * orgprec is the scratch buffer GetPredecessors parses into; afterwards prec points at the
	 * chosen operation's cached array, so its contents only hold until the next GetPredecessors
	 * call.
	 */
	public int[] orgprec;
	public int[] prec;
	   
	public int succnbr;
	/**
	 * Same arrangement as orgprec/prec, used by GetSuccessors with succnbr as the count.
	 */
	public int[] orgsucc;
	public int[] succ;

	public int msuccnbr;
	/**
	 * Parallel pair lists: entry k says operation mtsucc[k] has mssucc[k] as a predecessor;
	 * mAddGetSuccessors appends to them and never resets msuccnbr itself.
	 */
	public int[] mtsucc,mssucc;
	/**
	 * Filled by FillOperatorsList, with oplistnbr as the number of valid entries.
	 */
	public int[] oplist;
	
	public int oplistnbr;
	
    public String columnNames[];
	
	// this structure holds all the information for the operation table
    public OperationStruct[] ops;
	
	/**
	 * Only ops[0..nofoperations) are live; slots past it can still hold old structs after
	 * cleanTable or DeleteLine.
	 */
	public int nofoperations;
	
    /**
     * prec and succ are not allocated here; they only get a value inside GetPredecessors and
     * GetSuccessors, and each ops slot stays null until AllocateLine fills it.
     */
    public jTableOperation(MainProjectFrame ownerptr) {
    	owner=ownerptr;
        initComponents();

		//allocate directly the tables using the maximal number of objects
		orgprec=new int [MAXNBROBJ];
		orgsucc=new int [MAXNBROBJ];
			
		msuccnbr=0;			
		mtsucc=new int [MAXNBROBJ];
		mssucc=new int [MAXNBROBJ];
		oplist=new int [MAXNBROBJ];
		ops=new OperationStruct[MAXNBROBJ];
		nofoperations=0;
    }
	
	/**
	 * Reads "Key value" lines: the first token's sval picks the key, the next token supplies the
	 * value (nval for numbers, sval for quoted text). Unknown keys, such as the Preview lines that
	 * NewSaveFileMemory writes, fall to the final break and are skipped. Always returns 0, and a
	 * tokenizer IOException is only printed.
	 */
	public int LoadFileInfo(String resinfo,jOpenProgress myprog)
	{
		int curval=0;
		boolean endreached=false;
		Reader r=new StringReader(resinfo);
		ODTokenizer st=new ODTokenizer(r);
		// Significant line ends let the skip loop below stop at the end of the current line, and
		// the quote character delivers a quoted value such as a memo version as one sval token.
		st.eolIsSignificant(true);
		st.quoteChar('"');
		try {
				while(true)
				{
					switch (st.nextToken()) 
					{
						case ODTokenizer.TT_EOF:
						case ODTokenizer.TT_EOL:
							// A bare line end just starts the next line; only end of input leaves
							// the method.
							if (st.ttype==st.TT_EOF)  return(0);
						break;
						default:
							String idname=st.sval;
							if (idname!=null&&idname.compareTo("FileVersion")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
								}
								else myprog.PAppend("*** File Version not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("Seed")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									// nval is a double, so the cast truncates, e.g. 12.9 becomes
									// 12.
									owner.orgSeed=(int)st.nval;
								}
								else myprog.PAppend("*** Seed not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("VariantModel")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									owner.SetVariantModel((int)st.nval);
								}
								else myprog.PAppend("*** Variant Model not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("IncludeSolution")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									// Any positive number turns the option on, so the saved "1"
									// reads back as true and "0" as false.
									owner.defaultoptiinc=((int)st.nval)>0;
								}
								else myprog.PAppend("*** Include Solution not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("AverageOptimization")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									owner.gaspreadvalue=(float)st.nval;
								}
								else myprog.PAppend("*** Average Optimization not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("MemoVersion")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									// A quoted version arrives in sval; a bare number arrives in
									// nval and is stored as the double's text, e.g. 2 becomes
									// "2.0".
									if (st.sval!=null)
									{
										if (st.sval.length()>0) owner.memover=new String(st.sval);
									}
									else
									{
										owner.memover=new String(""+st.nval);
									}
								}
								else myprog.PAppend("*** MemoVersion not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("MemoWriter")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									// An empty quoted writer keeps the author already held by the
									// owner.
									if (st.sval.length()>0)  owner.memoaut=new String(st.sval);
								}
								else myprog.PAppend("*** MemoWriter not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("PreferredCT")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									owner.orgCycleTime=(int)st.nval;
								}
								else myprog.PAppend("*** Preferred Cycle Time not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("PreferredMP")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									owner.orgMaxPeakTime=(int)st.nval;
								}	
								else myprog.PAppend("*** Preferred Max Peak Time not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("MaxFitPercentage")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									owner.maxfitpercentage=(int)st.nval;
								}	
								else myprog.PAppend("*** MaxFitPercentage not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("StopWhenAllFits")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									owner.stopwhenallfits=((int)st.nval)>0;
								}	
								else myprog.PAppend("*** StopWhenAllFits not found\n");
								break;
							}
							if (idname!=null&&idname.compareTo("DetailVisible")==0)
							{
								st.nextToken();
								if (st!=null&&(st.ttype!=st.TT_EOF||st.ttype!=st.TT_EOF))
								{
									// The value is saved as a quoted "true" or "false", and only
									// its first letter (T or t) decides.
									if (st.sval.startsWith("T")||st.sval.startsWith("t")) owner.wsgraph.thedetail.isvisible=true;
									else owner.wsgraph.thedetail.isvisible=false;
								}
								else myprog.PAppend("*** DetailVisible not found\n");
								break;
							}
							break;
					}//end of switch
					//skip the rest of the line up to the end of line or the end of file
					while(st.ttype!=st.TT_EOL&&st.ttype!=st.TT_EOF)
					{
						st.nextToken();
					}
				}
			}	
			catch (java.io.IOException e) {
				System.out.println("Exception in tokenizer");
		}
		return(0);
	}
	
	
	/**
	 * Reads rows of "operation station [movable]" and assigns each operation to its station. A row
	 * is applied only at its line end, after its columns have been gathered. Always returns 0.
	 */
	public int LoadOperationStations(String resinfo,jOpenProgress myprog)
	{
		int curval=0;
		boolean endreached=false;
		int source=0;
		int target=0;
		Reader r=new StringReader(resinfo);
		ODTokenizer st=new ODTokenizer(r);
		st.eolIsSignificant(true);
		st.quoteChar('"');
		int col=0;
		int val=0;
		int movable=1;
		try {
				while(true)
				{
					switch (st.nextToken()) 
					{
						case ODTokenizer.TT_EOF:
						case ODTokenizer.TT_EOL:
							// endreached is set once the station column is read, so a row with
							// fewer than two value tokens is dropped without a message.
							if (endreached)
							{
								//check if there is such an operation
								if (source>=nofoperations)
								{
									myprog.PAppend("*** OP->STATION ["+curval+"] does not exist => position ignored\n");
									return(0);
								}
								if (target>=owner.wortab.GetNOFWS())
								{
									myprog.PAppend("*** OP->STATION ["+curval+"] is assigned to an unknown station => assignement ignored\n");
									return(0);
								}
								
								// Station -1 means unassigned: the row is counted, but the
								// operation keeps whatever station and movability it already had.
								if (target>=0)
								{
									//set the station and the movability
									SetStation(source,target);
									SetMovable(source,(movable==1)?true:false);
								}
								curval++;
							}
							// Movability is reset to 1 for every line, so a row without the third
							// column makes the operation movable.
							movable=1;
							endreached=false;
							col=0;
							if (st.ttype==st.TT_EOF)  return(0);
						break;
						default:
							String idname=st.sval;
							switch (col)
							{
								case 0:
									//get the concerned operation number
									source=(int)st.nval;
								break;
								case 1:
									//get the station number
									target=(int)st.nval;
									endreached=true;
								break;
								case 2:
									movable=(int)st.nval;
									endreached=true;
								break;
							}//end of switch
							col++;
							break;
					}//end of switch
				}
			}	
			catch (java.io.IOException e) {
				System.out.println("Exception in tokenizer");
		}
		return(0);
	}
	
	
	
	
	/**
	 * Reads rows of "operation predecessor" and adds each pair through AddPrecString, which
	 * ignores a self reference and a pair that is already present. Requires LoadOperations to have
	 * run, because both numbers are checked against nofoperations. Always returns 0.
	 */
	public int LoadOperationPrecedences(String resinfo,jOpenProgress myprog)
	{
		int curval=0;
		boolean endreached=false;
		int source=0;
		int target=0;
		Reader r=new StringReader(resinfo);
		ODTokenizer st=new ODTokenizer(r);
		st.eolIsSignificant(true);
		st.quoteChar('"');
		int col=0;
		int val=0;
		try {
				while(true)
				{
					switch (st.nextToken()) 
					{
						case ODTokenizer.TT_EOF:
						case ODTokenizer.TT_EOL:
							if (endreached)
							{
								//check if both operations exist
								if (source>=nofoperations)
								{
									// The message is suppressed when the very first row is out of
									// range; either way the rest of the section is abandoned.
									if (curval!=0) myprog.PAppend("*** OP ["+curval+"] does not exist => position ignored\n");
									return(0);
								}
								if (target>=nofoperations)
								{
									if (curval!=0) myprog.PAppend("*** OP ["+curval+"] does not exist => position ignored\n");
									return(0);
								}
								//add precedence if it is new one
								AddPrecString(source,target);
								curval++;
							}
							endreached=false;
							col=0;
							if (st.ttype==st.TT_EOF)  return(0);
						break;
						default:
							String idname=st.sval;
							switch (col)
							{
								case 0:
									//get the concerned operation number
									source=(int)st.nval;
								break;
								case 1:
									//get the predecessor operation number
									target=(int)st.nval;
									endreached=true;
								break;
							}//end of switch
							col++;
							break;
					}//end of switch
				}
			}	
			catch (java.io.IOException e) {
				System.out.println("Exception in tokenizer");
		}
		return(0);
	}	
	
	
	
	/**
	 * Reads rows of "id x y" into the graph positions. The row order, not the id column, decides
	 * which operation receives the position.
	 */
	public int LoadOperationPrecedencePositions(String resinfo,jOpenProgress myprog)
	{
		int curval=0;
		boolean endreached=false;
		int lival=-1;
		int xp=0;
		int yp=0;
		Reader r=new StringReader(resinfo);
		ODTokenizer st=new ODTokenizer(r);
		st.eolIsSignificant(true);
		st.quoteChar('"');
		int col=0;
		int val=0;
		try {
				while(true)
				{
					switch (st.nextToken()) 
					{
						case ODTokenizer.TT_EOF:
						case ODTokenizer.TT_EOL:
							if (endreached)
							{
								//check if there is such an operation
								if (lival!=curval)
								{
									myprog.PAppend("*** OP ["+curval+"] has a bad ID ["+lival+"] => corrected\n");
								}
								// Positions are written into existing structs, so LoadOperations
								// must already have created them; a row beyond the count ends the
								// section.
								if (curval>=nofoperations)
								{
									myprog.PAppend("*** OP ["+curval+"] does not exist => position ignored\n");
									return(0);
								}
								//fill the corresponding position
								ops[curval].xpos=xp;
								ops[curval].ypos=yp;									
								//continue onto the next operation
								curval++;
							}
							endreached=false;
							col=0;
							if (st.ttype==st.TT_EOF)  return(0);
						break;
						default:
							String idname=st.sval;
							switch (col)
							{
								case 0:
									//get the concerned operation number
									lival=(int)st.nval;
								break;
								case 1:
									//get the x position
									xp=(int)st.nval;
								break;
								case 2:
									yp=(int)st.nval;
									endreached=true;
								break;
							}//end of switch
							col++;
							break;
					}//end of switch
				}
			}	
			catch (java.io.IOException e) {
				System.out.println("Exception in tokenizer");
		}
		return(0);
	}
	
	/**
	 * Builds one operation per row from up to 13 columns: id, name, code, time type, duration,
	 * link, fix, operators, three left position attributes, right position and zone. The link and
	 * zone tables must already be loaded, since columns 5 and 12 are checked against them. Always
	 * returns 0.
	 */
	public int LoadOperations(String resinfo,jOpenProgress myprog)
	{
		int curval=0;
		boolean endreached=false;
		int lival=-1;
		int sttype=0;
		// theop gathers the columns of the current row and is replaced by a fresh struct at every
		// line end.
		OperationStruct theop=new OperationStruct(0);
		// Collects the three left position attributes as "a;b;c;" across columns 8 to 10.
		StringBuffer lipos=new StringBuffer();
		Reader r=new StringReader(resinfo);
		ODTokenizer st=new ODTokenizer(r);
		int col=0;
		int val=0;
		try {
				while(true)
				{
					switch (st.nextToken()) 
					{
						case ODTokenizer.TT_EOF:
						case ODTokenizer.TT_EOL:
							if (endreached)
							{
								//create the operation
								AddOneLine();
								if (lival!=curval)
								{
									myprog.PAppend("*** OP ["+curval+"] has a bad ID ["+lival+"] => corrected\n");
								}
								theop.ID=curval;
								// Stored as a copy, so the next row's theop never shares this
								// operation's struct.
								ops[curval]=new OperationStruct(theop);

								curval++;
							}
							endreached=false;
							//reset the object
							theop=new OperationStruct(curval);
							col=0;
							if (st.ttype==st.TT_EOF)  return(0);
						break;
						default:
							String idname=st.sval;
							switch (col)
							{
								case 0:
									//get the value of the concerned operation number
									lival=(int)st.nval;
								break;
								case 1:
									//get the value of the name
									if (st.sval!=null) theop.name=new String(st.sval);
								break;
								case 2:
									//get the value of the code
									if (st.sval!=null) theop.description=new String(st.sval);
								break;
								//get the type of the time
								case 3:
									// The type picks which times slot the duration column fills:
									// text starting with R or r selects slot 1 (real), anything
									// else selects slot 0 (manual). For example "R" then 45 sets
									// times[1]=45 and leaves slot 0 as the constructor set it.
									sttype=0;
									if (st.sval!=null&&st.sval.length()>0&&(st.sval.charAt(0)=='R'||st.sval.charAt(0)=='r'))
									{
										//real time
										sttype=1;
									}
								break;
								case 4:
									theop.times[sttype]=(int)st.nval;
								break;
								//get the link
								case 5:
									if (st.sval!=null&&st.sval.length()>0)
									{
										theop.linkstring=new String(st.sval);
										// A link name missing from the link table is cleared to an
										// empty string, so GetLink resolves this operation to -1.
										if (!owner.lintab.DoesLinkExist(theop.linkstring)) theop.linkstring="";
									}
								break;
								case 6:
									theop.fix=(((int)st.nval)>0)?true:false;
								break;
								//get the nb of operators
								case 7:
									// A zero or negative operator count keeps the constructor's
									// default.
									if (((int)st.nval)>0) theop.nofoperators=(int)st.nval;
									// The row is complete once the operator column is read, so
									// rows with at least eight columns create an operation and the
									// later columns are optional.
									endreached=true;
								break;
								case 8:
								case 9:
								case 10:
									// Column 8 clears the buffer. Each of columns 8 to 10 adds
									// "value;", with a value starting with "Any" or a missing sval
									// written as "*", and column 10 stores the result, e.g.
									// "A","Any","C" gives "A;*;C;".
									if (col==8) lipos.setLength(0);
									
									if (st.sval!=null)
									{
										if (st.sval.startsWith("Any")) lipos.append("*;");
										else lipos.append(st.sval+";");
									}
									else lipos.append("*;");
									if (col==10) theop.positionstringleft=new String(lipos.toString());
								break;
								case 11:
							    	// A missing right part becomes "*;", a single free slot.
							    	if (st.sval!=null) theop.positionstringright=new String(st.sval);
							    	else theop.positionstringright="*;";
								break;
								case 12:
									theop.zoningnum=(int)st.nval;
									// A zone number at or above the zone count is reset to 0, and
									// zoningstring then keeps the value the constructor gave it.
									if (theop.zoningnum<owner.zoninggraph.nbrofzones)
									{
										theop.zoningstring=owner.zoninggraph.GetZoneString(theop.zoningnum);
									}
									else theop.zoningnum=0;
								break;
								default:
									
							}//end of switch
							col++;
							break;
					}//end of switch
				}
			}	
			catch (java.io.IOException e) {
				System.out.println("Exception in tokenizer");
		}
		return(0);
	}
	
   /**
    * Appends the whole project as tagged sections in a fixed order, with owner.AddInterLine
    * between them. The row layouts of the file info, operation, precedence graph, precedence and
    * station sections match what the Load* methods expect. appendmemostr, when not empty, is added
    * inside the memo section. retval is never changed, so the method returns 0.
    */
   public int NewSaveFileMemory(StringBuffer out,String appendmemostr)
    {
    	int retval=0;

		out.append("<FILE INFO>\n");
		// The version line is always 9, and LoadFileInfo reads the value without using it.
		out.append("FileVersion\t9\n");
		out.append("Seed\t"+owner.orgSeed+"\n");
		out.append("VariantModel\t"+owner.variantmodel+"\n");
		out.append("AverageOptimization\t"+owner.gaspreadvalue+"\n");
		out.append("IncludeSolution\t"+(owner.defaultoptiinc?"1":"0")+"\n");
		
		
		// Text values are written inside quotes, so the tokenizer's quote character reads them
		// back as one token.
		out.append("MemoVersion\t\""+owner.memover+"\"\n");
		out.append("MemoWriter\t\""+owner.memoaut+"\"\n");
		out.append("DetailVisible\t\""+owner.wsgraph.thedetail.isvisible+"\"\n");
		
		out.append("PreferredCT\t"+owner.orgCycleTime+"\n");
		out.append("PreferredMP\t"+owner.orgMaxPeakTime+"\n");
		 //generate a line with usefull previews
		 out.append("PreviewOPS\t"+nofoperations+"\n");
		 out.append("PreviewWS\t"+owner.wortab.GetNOFWS()+"\n");
		 out.append("PreviewVariants\t"+owner.vartab.GetNofVar()+"\n");
		 int nofopers=0;
		 // The operator preview is the sum of the operator counts of all stations.
		 for (int i=0;i<owner.wortab.GetNOFWS();i++) nofopers+=owner.wortab.GetOpers(i); 
 		 out.append("PreviewOperators\t"+nofopers+"\n");
		 out.append("PreviewOLVersion\t\""+owner.version+"\"\n");
		 out.append("MaxFitPercentage\t"+owner.maxfitpercentage+"\n");
		 int temp=owner.stopwhenallfits?1:0;
		 out.append("StopWhenAllFits\t"+temp+"\n");
		 //end of version 9 parms
		out.append("</FILE INFO>\n");
		
		owner.AddInterLine(out);		
		out.append("<FILE MEMO>\n");
		out.append(owner.memotex+"\n");
		if (appendmemostr!=null&&appendmemostr.length()!=0) out.append(appendmemostr+"\n");
		out.append("</FILE MEMO>\n");
		owner.AddInterLine(out);		
				
		out.append("<OPERATION TABLE>\n");
		out.append("//OPERATION ID[STR]\tName[STR]\tCode[STR]\tTYPE[STR]\tDURATION[I]\tLINK[STR]\tFIX[I1]\tOPERATORS[I]\tPOS1[STR]\tPOS2[STR]\tPOS3[STR]\tPOS OP[STR]\tZone\n");
		for (int i=0;i<nofoperations;i++)
		{
			out.append(""+i+"\t");
			
			out.append("\""+GetName(i)+"\"\t");
			out.append("\""+GetDescription(i)+"\"\t");
			// The duration column sums the manual and real slots, and the type letter records
			// which slot is in use (R when the real slot is positive). For example times {0,45}
			// are written as "R" and 45, and LoadOperations puts the 45 back into slot 1.
			out.append(GetType4SaveString(i)+"\t");
			int times[]=GetTimes(i);
			out.append((times[0]+times[1])+"\t");
			// A linked operation writes its link's name and a fix of 0, because the link holds the
			// fix; an unlinked one writes an empty link and its own fix.
			if (GetLink(i)!=-1)
			{
				out.append("\""+owner.lintab.GetLinkString(GetLink(i))+"\"\t");
				out.append("0\t");
			}
			else
			{
				out.append("\t");
				out.append(""+(GetFix(i)?1:0)+"\t");
			}
			

			out.append(""+GetOpers(i)+"\t");
		
			String orgpos=GetOpPosition(i);
			// The three left attributes are written quoted; GetOpPositionAttribute yields "*" for
			// any attribute the string lacks.
			for (int j=0;j<3;j++)
			{
				String stroptmp=owner.csvtab.GetOpPositionAttribute(orgpos,j);
				
				out.append("\""+stroptmp+"\"\t");
				
			}
			out.append("\""+GetOpPositionRight(i)+"\"\t");
			out.append(GetZoning(i)+"\t");
			out.append("\n");
		}
		out.append("</OPERATION TABLE>\n");
		owner.AddInterLine(out);		
		//store link table
		out.append("<LINK TABLE>\n");
		out.append("//ID[I]\tLINK ID[STR]\tTYPE[STR]\tFIX[I1]\tPOS1[STR]\tPOS2[STR]\tPOS3[STR]\tPOS OP[STR]\tCOLOR RED[I8]\tCOLOR GREEN[I8]\tCOLOR BLUE[I8]\t\n");
		for (int i=0;i<owner.lintab.GetNOfLink();i++)
		{
			out.append(""+i+"\t");
			out.append("\""+owner.lintab.GetLinkString(i)+"\"\t");
			String linktypestr=owner.lintab.GetType(i);
			// The link type is reduced to its first letter, or '?' when the type is empty.
			if (linktypestr.length()>0) out.append(""+(owner.lintab.GetType(i)).substring(0,1)+"\t");
			else out.append("?\t");
			out.append(""+(owner.lintab.GetFix(i)?"1":"0")+"\t");
			String orgpos=owner.lintab.GetLinkPosition(i);
			for (int j=0;j<3;j++)
			{
				String stroptmp=owner.csvtab.GetOpPositionAttribute(orgpos,j);
				out.append("\""+stroptmp+"\"\t");
			}
			out.append("\""+owner.lintab.GetLinkPositionRight(i)+"\"\t");
			out.append(owner.lintab.GetMyColor(i).getRed()+"\t");
			out.append(owner.lintab.GetMyColor(i).getGreen()+"\t");
			out.append(owner.lintab.GetMyColor(i).getBlue()+"\t");
			out.append("\n");
		}
		out.append("</LINK TABLE>\n");
		owner.AddInterLine(out);		
		
		out.append("<PRECEDENCE GRAPH>\n");
		out.append("//OPERATION ID[STR]\tX[I]\tY[I]\n");
		for (int i=0;i<nofoperations;i++)
		{
			out.append(i+"\t"+GetXP(i)+"\t"+GetYP(i)+"\n");
		}		
		out.append("</PRECEDENCE GRAPH>\n");
		owner.AddInterLine(out);		
		
		out.append("<PRECEDENCE CONSTRAINTS>\n");
		
		out.append("//OPERATION ID[STR]\thas for predecesssor OPERATION ID[STR]\n");
		for (int i=0;i<nofoperations;i++)
		{
			// prec is read right after GetPredecessors, because the next call repoints it. One row
			// is written per pair, so an operation with predecessors "2;5;" writes two rows.
			int nofpredes=GetPredecessors(i);
			for (int j=0;j<nofpredes;j++)
			{
				out.append(i+"\t"+prec[j]+"\n");									
			}
		}
		
		out.append("</PRECEDENCE CONSTRAINTS>\n");
		owner.AddInterLine(out);			
		
		out.append("<OPERATION STATION TABLE>\n");
		out.append("//OPERATION ID[INT]\tSTATION ID[INT]\tMOVABLE [I1]\n");
		for (int i=0;i<nofoperations;i++)
		{
			// GetStation and GetMovable follow the link, so a linked operation saves its link's
			// station and movability.
			out.append(i+"\t"+GetStation(i)+"\t"+(GetMovable(i)?1:0)+"\n");		
		}		
		out.append("</OPERATION STATION TABLE>\n");
		owner.AddInterLine(out);		
		
		//create zones
		owner.zoninggraph.SaveZoneTable(out);
		owner.AddInterLine(out);		
				
		owner.wortab.SaveWSTable(out);
		owner.AddInterLine(out);		

		owner.vartab.SaveVariants(out);
		owner.AddInterLine(out);
					
		out.append(owner.positionstr.Serialize(owner.positionstr.id));
		out.append(owner.oppositionstr.Serialize(owner.oppositionstr.id));
		out.append(owner.productmix.Serialize());
		
		return(retval);
     }
   
   //print the fix flag of every link
   public void CorrectLinkFix()
   {
	 	// Only prints each link's fix flag; nothing is changed.
	 	for (int i=0;i<owner.lintab.GetNOfLink();i++)
		{
			System.out.println("Link "+i+" fix "+owner.lintab.GetFix(i));
		}
   }
    
         
    /**
     * Binds every operation of a station into a new link that is fixed, not movable and tied to
     * that station, so those operations keep the link's station through GetStation. A station with
     * no operations returns before any undo entry or link is created.
     */
    public void FreezeStation(int statnbr)
    {
    	int nopera=owner.wortab.GetOperations(statnbr);
    	if (nopera==0) return;
    	
    	//register the undo for freezing the station
    	owner.ODUndo.AddUndoFreezeStation(statnbr);
    	int i;
    	//create a new link
    	owner.lintab.AddOneLink();
    	
    	//find a unique name for the link
    	for(i=1;i<128;i++) 
    	{ 
    		String linkname=new String("Station Freeze "+i);
    		boolean foundone=false;
    		for (int j=0;j<owner.lintab.GetNOfLink();j++)
    		{
    			if (linkname.compareTo(owner.lintab.GetName(j))==0)
    			{
    				foundone=true;
    				break;
    			}
    		}
    		if (!foundone)
    		{
    			owner.lintab.SetName(owner.lintab.GetNOfLink()-1,linkname);
    			owner.lintab.SetType(owner.lintab.GetNOfLink()-1,owner.wortab.GetStationKindString(statnbr));
    			break;
    		}
    	}
    	
    	//now initialize the newly created link
    	for (i=0;i<nopera;i++)
    	{
    		// Takes operation numbers from the first nopera entries of owner.wortab.ws;
    		// SetLinkString clears each operation's link cache, so its next GetLink resolves to
    		// the new link.
    		SetLinkString(owner.wortab.ws[i],owner.lintab.GetLinkString(owner.lintab.GetNOfLink()-1));
    	}
    	int linknbr=owner.lintab.GetNOfLink()-1;
    	owner.lintab.SetStation(linknbr,statnbr);
    	owner.lintab.SetMovable(linknbr,false);
    	owner.lintab.SetFix(linknbr,true);
    	// Station strings are recomputed and all stations invalidated before the refresh redraws
    	// them.
    	owner.hadtoberepainted=true;
		owner.wortab.RecomputeStationsString();
		owner.wortab.InvalidateAll();
    	owner.Refresh("FREEZE");   
    }
    
    /**
     * Forces GetOpAvgTime to recompute each average, which depends on the variant percentages and
     * the times.
     */
    public void InvalidateAllTimes()
    {
		for (int i=0;i<nofoperations;i++)
		{
			ops[i].InvalidateAvgTime();
		}
    }
    
    /**
     * Forwards the predecessor and successor flags to every live operation's struct.
     */
    public void InvalidateAllPrecedences(boolean pred,boolean succ)
    {
		for (int i=0;i<nofoperations;i++)
		{
			ops[i].InvalidatePrec(pred,succ);
		}
    }
    
    /**
     * Decides whether an operation's right position (operator slots) fits into a station's. Both
     * strings are split by Ask4Position.GetSeparateAttributesRight into three attribute rows with
     * one entry per operator. A row fails when the operation has more values absent from the
     * station's row than that row has free slots.
     */
    public boolean AreRightPositionCompatible(String strop,int opnofopers,String strws,int wsnofopers)
    {   	
    	//get all the freeslots of this workstation
    	String[][] wsstroptmpr=Ask4Position.GetSeparateAttributesRight(strws,wsnofopers);
    	
    	int freewsslots[]=new int[3];
    	for (int i=0;i<3;i++) freewsslots[i]=0;
    	// A station slot counts as free when its text starts with '*'.
    	for (int i=0;i<3;i++) for (int j=0;j<wsnofopers;j++) if (wsstroptmpr[i][j].charAt(0)=='*') freewsslots[i]++;

    	//all slots of the station are free: anything fits
    	if (freewsslots[0]+freewsslots[1]+freewsslots[2]==3*wsnofopers) return(true);
    	
    	//split the records for the operation
    	String[][] opstroptmpr=Ask4Position.GetSeparateAttributesRight(strop,opnofopers);
    	for (int i=0;i<3;i++)
    	{
    		//slots completely free
    		if (freewsslots[i]==wsnofopers) continue;
    		
    		int outsidepos=0;
    		int insidepos=0;
    		for (int j=0;j<opnofopers;j++)
    		{
    			if (opstroptmpr[i][j].charAt(0)!='*') 
    			{
    				int k;
    				for (k=0;k<wsnofopers;k++)
    				{
    					if (opstroptmpr[i][j].compareTo(wsstroptmpr[i][k])==0) 
    					{
    						insidepos++;
    						break;    						
    					}
    				}
    				// A value not equal to any station value in the same row must take a free
    				// slot. For example, station row ["A","*"] has 1 free slot, so operation
    				// values "B" and "C" give 2 outside and the rows do not fit.
    				if (k==wsnofopers) outsidepos++;
    			}
    		}
    		if (outsidepos>freewsslots[i]) return(false);
    	}   	
    	return(true);
    }
    
    /**
     * Compares the first owner.NBSLOT left attributes of two positions, where '*' on either side
     * matches anything. For example "A;*;C;" against "A;B;D;" fails on the third attribute.
     * GetOpPositionAttribute never returns an empty string, so charAt(0) is always in range.
     */
    public boolean ArePositionCompatible(String strop,String strws)
    {
    	for (int i=0;i<owner.NBSLOT;i++)
    	{
    		String stroptmp=GetOpPositionAttribute(strop,i);
    		if (stroptmp.charAt(0)=='*') continue;
    		else
    		{
    			String strwstmp=GetOpPositionAttribute(strws,i);
    			if (strwstmp.charAt(0)!='*')
    			{
    				if (strwstmp.compareTo(stroptmp)!=0) return(false);
    			}
    		}
    	}
		return(true);		       	
    }   
    
    
    //correct all precedences
    public int CorrectAllPrecedences()
    {
    	int error=0;
    	for (int i=0;i<nofoperations;i++) error+=CorrectPrecedence(i);
    	return(error);
    }
    
    /**
     * Finds a predecessor listed twice and, if there is one, rewrites the list sorted and without
     * repeats. Returns 1 when a rewrite happened and 0 otherwise.
     */
    public int CorrectPrecedence(int theop)
    {
    	int error=0;
     	
    	int nofpreds=GetPredecessors(theop);
    	for (int i=0;i<nofpreds;i++)
    	{
           	for (int j=i+1;j<nofpreds;j++)
    		{
    			if (prec[i]==prec[j]) error=1;
    		}
    	}
    	
    	if (error>0)
    	{
    		// prec still references this operation's cached array, so copying from it below stays
    		// valid after the invalidation.
    		InvalidateAllPrecedences(true,true);
    		System.out.println("Operation "+theop+" Name "+GetName(theop));
    		System.out.println("has a badly formatted precedence string.");
    		//sort the precedences
    		int[] newprec=new int[nofpreds];
    		for (int i=0;i<nofpreds;i++) newprec[i]=prec[i];
    		//sort the prec list
    		Arrays.sort(newprec);
    		int curprec=-1;
    		StringBuffer newprecstr=new StringBuffer();
    		for (int i=0;i<nofpreds;i++)
    		{
    			if (newprec[i]!=curprec)
    			{
    				newprecstr.append(""+newprec[i]+";");
    				curprec=newprec[i];
    			}
    			System.out.println("New Prec Str "+newprecstr.toString());
    		}
    		//set back the correct prec str
    		SetPrecString(theop,newprecstr.toString());
    	}
    	return(error);
    }
    
    
    /**
     * Builds a plain text report and sends it to the clipboard or to a file chosen in a save
     * dialog; the flags add the summary, the station table and the per-station detail. Returns
     * false when the dialog is cancelled or writing fails.
     */
    public boolean GenerateReport(boolean toclipboard,boolean summary,boolean wstable,boolean wsdetail)
    {
    	String filename=null;
    	
    	//check if it is to the clipboard or not
    	if (!toclipboard)
    	{
			FileDialog file=new FileDialog(owner,"Save File As",FileDialog.SAVE);
			file.setFile("*.txt");
			file.show();
			String curFile;
			// A null file name means the user cancelled the dialog.
			if ((curFile = file.getFile()) == null)
			{
				return(false);
			}
			filename=new String(file.getDirectory()+curFile);
		}
		StringBuffer report=new StringBuffer();
		report.append("#########################################################################\n");
		report.append("# Acme Line Balancer version "+owner.version+"\n");
		report.append("# www.acmebalancer.example\n");
		report.append("#########################################################################\n\n");
		if (summary)
		{
			// Only the part after the last backslash of the short file name is shown as the
			// project name.
			int lastind=owner.shortfilename.lastIndexOf('\\');
			if (lastind!=-1)
			{
				String shortstr=new String(owner.shortfilename.substring(lastind+1));
				report.append("Project Name\t"+shortstr+"\n");
			}
			else report.append("Project Name\t"+owner.shortfilename+"\n");
			report.append("Path\t"+owner.filename+"\n");
			report.append("Operations\t"+nofoperations+"\tUnassigned\t"+owner.wsgraph.RecalOpLeft()+"\n");
			report.append("Workstations\t"+owner.wortab.GetNOFWS()+"\n");
			report.append("Total Cycle Time\t"+owner.wortab.GetCycleTimeTotal()+"\n");
			report.append("Total Operation Time\t"+(int)owner.csvtab.GetTimesTotal()+"\n");
			report.append("Total Operator Time\t"+owner.csvtab.GetOperatorsFullCycleTime()+"\n");
			float disavg=CalcLineEfficiency();
			report.append("Disbalance (average)\t"+LineInfo.Float2Percent((float)(disavg*100.0))+"\tpercents\n");
			disavg=owner.csvtab.CalcOpLineEfficiency();
			report.append("Disbalance (operators)\t"+LineInfo.Float2Percent((float)(disavg*100.0))+"\tpercents\n");
			report.append("\n");
		}
		float usedtime=(float)owner.csvtab.GetTimesTotal();
		// fillcoeff spreads the used time over the cycle times. For example, 900 of operation time
		// over a 1000 total cycle gives 0.9, so a 200 cycle-time station has an ideal cycle of
		// 180.
		float fillcoeff=usedtime/owner.wortab.GetCycleTimeTotal();
		if (wstable)
		{
			if (owner.wortab.GetNOFWS()!=0)
			{
				for (int i=0;i<owner.wortab.GetNOFWS();i++) report.append("\t"+owner.wortab.GetStationName(i));
				report.append("\nPosition");
				for (int i=0;i<owner.wortab.GetNOFWS();i++) report.append( "\t"+(i+1));
				report.append("\nCycle Time");
				for (int i=0;i<owner.wortab.GetNOFWS();i++) report.append("\t"+owner.wortab.GetCycleTime(i));
				report.append("\nMax Peak Time");
				for (int i=0;i<owner.wortab.GetNOFWS();i++) report.append("\t"+owner.wortab.GetMaxPeakTime(i));
				report.append("\nIdeal Cycle Time");
				for (int i=0;i<owner.wortab.GetNOFWS();i++) report.append( "\t"+(int)(owner.wortab.GetCycleTime(i)*fillcoeff));
				//build both fill rows first, then append them
				StringBuffer FillCycleStr=new StringBuffer();
				StringBuffer OpFillCycleStr=new StringBuffer();
				FillCycleStr.append("\nAverage Fill");
				OpFillCycleStr.append("\nOperator Fill");
				for (int i=0;i<owner.wortab.GetNOFWS();i++)
				{
					int wstype=owner.wortab.GetStationKind(i);
					int nofop=owner.wortab.GetOperations(i);
					float statfill=0;
					for (int j=0;j<nofop;j++)
					{
						float opsize=owner.csvtab.GetOpAvgTime(owner.wortab.ws[j],wstype);	
						statfill+=opsize;
					}
					FillCycleStr.append("\t"+(int)statfill);
					int operfill=GetStationOperatorFill(i);
					OpFillCycleStr.append("\t"+operfill);
				}
				report.append(FillCycleStr.toString());
				report.append(OpFillCycleStr.toString());
				report.append("\n");
				// Per-variant station times are listed only under the explicit variant model
				// (variantmodel 0).
				if (owner.variantmodel==0)
				{
					for (int k=0;k<owner.vartab.GetNofVar();k++)
					{
						report.append(owner.vartab.GetVarName(k));
						for (int i=0;i<owner.wortab.GetNOFWS();i++) 	report.append("\t"+owner.wortab.GetStationVariantTime(i,k));
						report.append("\n");
					}
					report.append("\n");
				}
				report.append("\n");
			}
		}
		if (wsdetail)
		{
			if (owner.wortab.GetNOFWS()!=0)
			{
				for (int i=0;i<owner.wortab.GetNOFWS();i++) 
				{
					
					int wstype=owner.wortab.GetStationKind(i);
					int nofop=owner.wortab.GetOperations(i);
					float statfill=0;
					for (int j=0;j<nofop;j++)
					{
						float opsize=owner.csvtab.GetOpAvgTime(owner.wortab.ws[j],wstype);	
						statfill+=opsize;
					}

					report.append("*********************************************************************************************************\n");
					report.append("* Name\t"+owner.wortab.GetStationName(i)+"\tPosition \t"+(i+1)+" of "+owner.wortab.GetNOFWS()+"\n");
					report.append("* Cycle Time\t"+owner.wortab.GetCycleTime(i)+"\tMax Peak Time\t"+owner.wortab.GetMaxPeakTime(i)+"\n");
					// The balance is the fill divided by the ideal cycle, times 100, e.g. 171 over
					// 180 gives 95 before formatting by LineInfo.Float2Percent.
					report.append("* Ideal Cycle Time\t"+(int)(owner.wortab.GetCycleTime(i)*fillcoeff)+"\tAverage Fill\t"+(int)statfill+"\tBalance\t"+LineInfo.Float2Percent((float)((statfill/(owner.wortab.GetCycleTime(i)*fillcoeff))*100.0))+"\tpercents\n");
					int operfill=GetStationOperatorFill(i);
					report.append("* Ideal Cycle Time\t"+(int)(owner.wortab.GetCycleTime(i)*fillcoeff)+"\tOperator Fill\t"+operfill+"\tBalance\t"+LineInfo.Float2Percent((float)((operfill/(owner.wortab.GetCycleTime(i)*fillcoeff))*100.0))+"\tpercents\n");
					report.append("* Workstation type\t"+owner.wortab.GetStationKindString(i)+"\n");
					report.append("* Number of operations\t"+nofop+"\tOperators\t"+owner.wortab.GetOpers(i)+"\n");
					report.append("*********************************************************************************************************\n");
					report.append("Operation ID\tCode\tName\tTime\tAverage Time(For all required operators)\tOperators\tOperators List\tStart Time\n");
					for (int j=0;j<nofop;j++)
					{
						int curop=owner.wortab.ws[j];
						//use the first non zero time of the operation
						int time2use=0;
						int[] curt=GetTimes(owner.wortab.ws[j]);
						for (int k=0;k<3;k++) if (curt[k]>0){time2use=curt[k];break;}						
						// Operation numbers are printed 1-based.
						report.append((curop+1)+"\t"+GetDescription(curop)+"\t"+GetName(curop));
						report.append("\t"+time2use+"\t"+GetOpAvgTime(curop,wstype)+"\t"+GetOpers(curop)+"\t"+GetOpersList(curop)+"\t"+GetOpersStart(curop)+"\n");
					}
					report.append("\n");
				}
			}
		}
		if (toclipboard)
		{
			//get the system clipboard
			Clipboard cb=Toolkit.getDefaultToolkit().getSystemClipboard();

			//create a contents of the clipboard
			StringSelection contents=new StringSelection(report.toString());

			//put the string into the clipboard
			cb.setContents(contents,null);
			new jMessageDialog(owner,true,"Message","Command done","Clipboard filled.").show();
		}
		else
		{			
			File outputFile=new File(filename);
			try 
			{
				// FileWriter replaces an existing file with the report.
				FileWriter out=new FileWriter(outputFile);
				out.write(report.toString());
				out.close();
			}
			catch (IOException e) 
			{
				new jErrorDialog(owner,true,"Error in save","Save Error").show();
				return(false);
			}
		}
    return(true);
    }
    
    /**
     * Returns the sum over stations of |assigned average time − cycle time × fillcoeff|, divided
     * by the used time. For example, stations with cycle 100 each, fills 120 and 60, and a used
     * time of 180 give fillcoeff 0.9, ideal 90 each, and (30+30)/180 ≈ 0.33.
     */
    public float CalcLineEfficiency()
    {
    	//get the disbalance
    	float[] WSCTOP=new float[owner.wortab.GetNOFWS()];
    	for (int i=0;i<owner.wortab.GetNOFWS();i++) WSCTOP[i]=0.0f;
    	//sum the operation times per working station
    	for (int i=0;i<nofoperations;i++)
    	{
    		if (GetStation(i)!=-1)
    		{
    			// The station's kind is passed as the time slot, so an operation's average is
    			// taken in that station's kind.
    			float opsize=GetOpAvgTime(i,owner.wortab.GetStationKind(GetStation(i)));
    			WSCTOP[GetStation(i)]+=opsize;
    		}
    	}
    	float usedtime=(float)owner.csvtab.GetTimesTotal();
		float fillcoeff=usedtime/owner.wortab.GetCycleTimeTotal();
		double overflow=0.0;
    	for (int i=0;i<owner.wortab.GetNOFWS();i++)
    	{
     		overflow+=Math.abs(WSCTOP[i]-owner.wortab.GetCycleTime(i)*fillcoeff);
   	}
   	// No used time yields 0 instead of a division by zero.
   	if (usedtime>0) return((float)overflow/usedtime);
   	return(0f);
    }
    
    /**
     * Returns the latest operator end time at the station times the station's operator count. Only
     * operations with an operator list count, and each one's end is its start plus its average
     * divided by its operators. For example, start 40, average 60 and 2 operators end at 70, and a
     * 2-operator station gives 140.
     */
    public int GetStationOperatorFill(int stat)
    {
    	int WSCTOP=0;
    	//look up for all operations assigned to the station
    	for (int i=0;i<nofoperations;i++)
    	{
    		//only operations that have an operator list
    		if (GetStation(i)==stat&&GetOpersList(i).length()>0)
    		{
    	    	float opsize=GetOpAvgTime(i,owner.wortab.GetStationKind(GetStation(i)))/GetOpers(i);
   	    		float mptime=GetOpersStart(i)+opsize;
    	    	// The end time is truncated to an int as it becomes the new maximum.
    	    	if (mptime>WSCTOP) WSCTOP=(int)mptime;
    		}
    	}
    	WSCTOP*=owner.wortab.GetOpers(stat);
    	return(WSCTOP);    	
    }
    
    /**
     * Same measure as CalcLineEfficiency, but each station's fill is its latest operator end time
     * times its operator count, as in GetStationOperatorFill.
     */
    public float CalcOpLineEfficiency()
    {
    	//get the disbalance
    	int[] WSCTOP=new int[owner.wortab.GetNOFWS()];
    	for (int i=0;i<owner.wortab.GetNOFWS();i++) WSCTOP[i]=0;
    	//get the latest operator end time per working station
    	for (int i=0;i<nofoperations;i++)
    	{
    		String opliststr=GetOpersList(i);
    		if (GetStation(i)!=-1&&opliststr!=null&&opliststr.length()>0)
    		{
    			float opsize=GetOpAvgTime(i,owner.wortab.GetStationKind(GetStation(i)))/GetOpers(i);
   	    		float mptime=GetOpersStart(i)+opsize;
    			if (mptime>WSCTOP[GetStation(i)]) WSCTOP[GetStation(i)]=(int)mptime;	
    		}
    	}

    	float usedtime=(float)owner.csvtab.GetTimesTotal();
		float fillcoeff=usedtime/owner.wortab.GetCycleTimeTotal();

		double overflow=0.0;
    	for (int i=0;i<owner.wortab.GetNOFWS();i++)
    	{
     		//operator fill of the station for all its operators
     		overflow+=Math.abs(((float)WSCTOP[i])*owner.wortab.GetOpers(i)-owner.wortab.GetCycleTime(i)*fillcoeff);
   	}
   	if (usedtime>0) return((float)overflow/usedtime);
   	return(0f);
    }
    
    /**
     * Sums each station's latest operator end time times its operator count. For example, ends of
     * 70 and 50 at stations with 2 and 1 operators give 190.
     */
    public int GetOperatorsFullCycleTime()
    {
    	int fullcycletime=0;
    	int[] WSCTOP=new int[owner.wortab.GetNOFWS()];
    	for (int i=0;i<owner.wortab.GetNOFWS();i++) WSCTOP[i]=0;
    	//get the latest operator end time per working station
    	for (int i=0;i<nofoperations;i++)
    	{
    		String opliststr=GetOpersList(i);
    		if (GetStation(i)!=-1&&opliststr!=null&&opliststr.length()>0)
    		{
    			float opsize=GetOpAvgTime(i,owner.wortab.GetStationKind(GetStation(i)))/GetOpers(i);
   	    		float mptime=GetOpersStart(i)+opsize;
    			if (mptime>WSCTOP[GetStation(i)]) WSCTOP[GetStation(i)]=(int)mptime;	
    		}
    	}
    	for (int i=0;i<owner.wortab.GetNOFWS();i++) fullcycletime+=WSCTOP[i]*owner.wortab.GetOpers(i);
    	return(fullcycletime);
    }
   
    /**
     * Shows an error dialog and footer for the first operation with more than one positive time
     * slot, and returns false. Returns true when none has.
     */
    public boolean CheckMultipleType()
   	{
    	//check that an operation affected to the line has only one type
    	for (int i=0;i<nofoperations;i++)
    	{
    		int tottime=0;
	    	int[] curt=GetTimes(i);
	    	// GetTimes always returns slot 2 as 0, so in effect this counts the manual and real
	    	// slots.
	    	for (int j=0;j<3;j++) if (curt[j]>0) tottime++;
			if (tottime>1)		   
	       	{
	  			new jErrorDialog(owner,true,"Automatic Balancing can not handle multiple types","Check operation "+GetName(i)).show();
				owner.SetFooter("Multiple Type Error : Check operation "+GetName(i),1);
	  			return(false);
	    	}
    	}
    return(true);
   	}    	
    	
   //does not apply if the variant model are used
   public boolean CheckNoVariant()
   {
    	// Under the explicit variant model, the first operation without an active variant stops
    	// the check with an error. Any other model always passes.
    	if (owner.variantmodel==0)
    	{	
	    	//check that an operation affected to the line has a variant
	    	int i=0;
	    	//look for the first operation without variant
 	    	for (i=0;i<nofoperations;i++) if (!owner.vartab.HadVarBool(i)) break;
 	    	//an operation without variant was found
	    	if (i!=nofoperations)
	    	{
	    		new jErrorDialog(owner,true,"Error Operation without active variant","Check operation "+GetName(i)).show();
				owner.SetFooter("No Active Variant Error : Check operation "+GetName(i),1);
	   			return(false);
	    	}
    	}
   		return(true);
   }
    
    //false if target is assigned to a station before the station of source
    boolean IsSuccPossible(int source,int target)
    {
   		int sourcepos=GetStation(source);
        int targetpos=GetStation(target);
        //if target has a station and it is inferior
        if (targetpos!=-1&&sourcepos!=-1)
        {
		   	if (targetpos<sourcepos) return(false);
        }
        return(true);
    }
    
    /**
     * Records a one-entry undo list such as "4,true,-1,false," (operation, value, then the
     * "-1,false," terminator) for operation 4 set to true. A negative operation number does
     * nothing.
     */
    void SetOneOperationMovable(int opnbr,boolean value)
    {
    	if (opnbr>=0)
    	{
    		//add the undo
    		StringBuffer tmpbuf=new StringBuffer();
    		
    		tmpbuf.append(opnbr+","+value+",");
    		
			SetMovable(opnbr,value);
           
            tmpbuf.append("-1,false,");
    	   
          	owner.ODUndo.AddUndoChangeOperationsMovability(tmpbuf.toString());
    	
    		// Only an assigned operation has a station to invalidate.
    		if (owner.csvtab.GetStation(opnbr)!=-1)
    		{
    			owner.wortab.SetInvalidate(owner.csvtab.GetStation(opnbr),true);
    		}  		
    		
    		owner.hadtoberepainted=true;
    		owner.Refresh("SETOPMOVABLE");
    	}
    }
    
    /**
     * Sets every operation on the station to the value and records only the operations that
     * actually change, so the undo list may hold just the terminator. Passing -1 does nothing.
     */
    void SetOneStationMovable(int statnbr,boolean value)
    {
     	if (statnbr!=-1)
    	{
    		//add the undo 	
    		StringBuffer tmpbuf=new StringBuffer();
    		
    		//change the operation 
			for (int i=0;i<nofoperations;i++)
			{
		
				if (GetStation(i)==statnbr&&owner.csvtab.GetMovable(i)!=value)
				{
					tmpbuf.append(i+","+value+",");
			    	
					SetMovable(i,value);
				}
			}			
           	//terminate the undo list
            tmpbuf.append("-1,false,");
			
    		owner.ODUndo.AddUndoChangeOperationsMovability(tmpbuf.toString());
					
    		owner.wortab.SetInvalidate(statnbr,true);
    		owner.hadtoberepainted=true;
    		owner.Refresh("SETWSMOVABLE");
    	}
    }
    
    void RefreshMRAColumn()
    {
		owner.precgraph.SetComboBox(); 
    }							
	
	void MyRepaint()
	{
	}
	
	/**
	 * The next IsOnModel call rebuilds each operation's model lookup.
	 */
	void InvalidateAllModels()
	{
		for (int i=0;i<nofoperations;i++)
		{
			ops[i].modelinvalid=true;
		}
	}
	
	//procedure is checking if this operation is in this model
	boolean IsOnModel(int line,int curmodel)
	{
		// The explicit variant model has no product models, so the check reports an error and
		// answers true.
		if (owner.variantmodel==0)
		{
			System.out.println("*** Error : Model mixed with explicit");
			return(true);	
		}
		if (ops[line].modelinvalid)
		{
			// The lookup has one entry per product mix model and is set to 1 where that model's
			// index list contains the operation's variant from vartab.opattrib. Variant -1 leaves
			// every entry 0.
			ops[line].modelinvalid=false;
			ops[line].isinmodel=new int[owner.productmix.GetNofModels()];
			
			//takes the operation shortcut
			int curvariant= owner.vartab.opattrib[line];
			//if this operation has a variant on it, we use the provided modelinformation
			if (curvariant!=-1)
			{
				//update the lookup table
				for (int i=0;i<owner.productmix.GetNofModels();i++)
				{
					OneModel mod=owner.productmix.GetModel(i);
					for (int j=0;j<mod.index.length;j++)
					{
						if (mod.index[j]==curvariant)
						{
							ops[line].isinmodel[i]=1;
						}
					}
				}
			}
		}
		// curmodel must be below the model count seen when the lookup was last built.
		return(ops[line].isinmodel[curmodel]==1);
	}
	
	//appends the successors of line to mtsucc/mssucc
	int mAddGetSuccessors(int line)
	{
	// Scans every other operation's precedence string for line and appends one (successor, line)
	// pair per hit; nothing is cached. Returns the new pair count, or MAXNBROBJ as soon as the
	// lists are full.
	for (int i=0;i<nofoperations;i++)
	{
		if (i!=line)
		{
			int x=0;
			String tmp=ops[i].precstring;
			precnbr=0;
			int value=0;
			if (tmp==null) continue;
			for (;x<tmp.length();x++)
			{
				for (;x<tmp.length()&&tmp.charAt(x)!=';';x++)
				{
					// Digits build the number as in GetPredecessors, so "12;" yields 12.
					value+=tmp.charAt(x)-'0';
					value*=10;
				}
				//rmv the last 0 by dividing per 10
				value/=10;
				if (value==line)
				{
					if (msuccnbr==MAXNBROBJ) return(MAXNBROBJ);
					mtsucc[msuccnbr]=i;
					mssucc[msuccnbr]=line;
					msuccnbr++;	
				}
				value=0;			
			}
		}
	}
	return(msuccnbr);
	}
	
	/**
	 * Successors are not stored anywhere, so on a cache miss every other operation's precedence
	 * string is scanned for line. The result is cached on the operation until the next
	 * invalidation, and succ then points at the cached array.
	 */
	int GetSuccessors(int line)
	{
	succnbr=0;
	if (ops[line].successorsinvalid)
	{
		succ=orgsucc;	
		for (int i=0;i<nofoperations;i++)
		{
			if (i!=line)
			{
				int x=0;	
				String tmp=ops[i].precstring;
				precnbr=0;
				int value=0;
				if (tmp==null) continue;
				for (;x<tmp.length();x++)
				{
					for (;x<tmp.length()&&tmp.charAt(x)!=';';x++)
					{
						value+=tmp.charAt(x)-'0';
						value*=10;
					}
					//rmv the last 0 by dividing per 10
					value/=10;
					if (value==line)
					{
						succ[succnbr]=i;
						succnbr++;	
					}
					value=0;			
				}
			}
		}
	
		// The hits are copied into an array of exact length, so the cache keeps its own storage.
		ops[line].opsuccs=new int[succnbr];
		for (int i=0;i<succnbr;i++) ops[line].opsuccs[i]=succ[i];
		
		ops[line].successorsinvalid=false;
	}
	succ=ops[line].opsuccs;
	if (succ!=null) 
	{
		succnbr=succ.length;
		return(succ.length);
	}
	else return(0);
	}
	
	/**
	 * Parses the "a;b;" precedence string on a cache miss, caches the result on the operation, and
	 * leaves prec pointing at that cache with precnbr as the count.
	 */
	int GetPredecessors(int line)
	{
		precnbr=0;
		if (ops[line].predecessorsinvalid) 
		{
			int x=0;
			String tmp=ops[line].precstring;
			int value=0;
			prec=orgprec;
			// A null string returns 0 without caching, and prec stays on the scratch buffer.
			if (tmp==null) return(0);
			
			for (;x<tmp.length();x++)
			{
				for (;x<tmp.length()&&tmp.charAt(x)!=';';x++)
				{
					// value gathers one field: each digit is added and the total multiplied by 10,
					// and the division after the field removes the extra factor. For "12;3;", '1'
					// gives 10, '2' gives 120, and 120/10 gives 12. An empty field such as in
					// "12;;" yields 0.
					value+=tmp.charAt(x)-'0';
					value *= 10;
				}
				//rmv the last 0 by dividing per 10
				value/=10;
				prec[precnbr]=value;
				value=0;
				precnbr++;
			}
			ops[line].oppreds=new int[precnbr];
			for (int i=0;i<precnbr;i++) ops[line].oppreds[i]=prec[i];
			
			ops[line].predecessorsinvalid=false;
		}
		prec=ops[line].oppreds;
		if (prec!=null) 
		{
			precnbr=prec.length;
			return(prec.length);
		}
		else return(0);
	}
	
	/**
	 * Parses the operator list string with the same digit rule into oplist, setting oplistnbr; a
	 * null string gives 0 entries.
	 */
	int FillOperatorsList(int line)
	{
		String tmp=ops[line].operatorliststring;
		int x=0;
		oplistnbr=0;
		int value=0;
		if (tmp!=null)
		{ 
			for (;x<tmp.length();x++)
			{
				for (;x<tmp.length()&&tmp.charAt(x)!=';';x++)
				{
					value+=tmp.charAt(x)-'0';
					value *= 10;
				}
			//rmv the last 0 by dividing per 10
				value/=10;
				oplist[oplistnbr]=value;
				value=0;
				oplistnbr++;
			}
		}
		return(oplistnbr);
	}
		
	/**
	 * Parses the trimmed text as an int; on a NumberFormatException it prints the message and
	 * returns 0.
	 */
	int getValue(String s) 
	{
		int i = 0;
		try 
		{
			 i = Integer.parseInt(s.trim());
		 }
		catch (NumberFormatException nfe) 
		{
		   System.out.println("NumberFormatException: " + nfe.getMessage());
		}
		 return i;
	}
		
		//str format is "12;34;..."
		void SetPrecString(int line,String value)
		{
			ops[line].precstring=new String(value);
			InvalidateAllPrecedences(true,true);
		}	
		
		//remove instruction
		void RemovePrecString(int line,int val)
		{
			GetPredecessors(line);
			StringBuffer tmp=new StringBuffer();
			for (int i=0;i<precnbr;i++)
			{	
				if (prec[i]!=val) tmp.append(prec[i]+";");
			}
			SetPrecString(line,tmp.toString());				
			InvalidateAllPrecedences(true,true);
		}
		
		//add instruction
		boolean AddPrecString(int line,int val)
		{
			if (line==val) return(false);
			GetPredecessors(line);
			StringBuffer tmp=new StringBuffer();
			int i;
			for (i=0;i<precnbr;i++)
			{	
				if (prec[i]==val) break;
			}			
			if (i==precnbr)
			{
				tmp.setLength(0);
				tmp.append(GetPrecString(line)+val+";");	
				SetPrecString(line,tmp.toString());
				return(true);
			}	
			return(false);	
		}
		
		String GetPrecString(int line)
		{
			if (ops[line].precstring!=null)
				return(ops[line].precstring);
			else
				return(new String(""));
		}
		
		//returns the attribute attrnbr of the left part of a position string, "*" if free
		String GetOpPositionAttribute(String cur,int attrnbr)
		{
			StringBuffer output=new StringBuffer();
			int curattr=0;
			
			for (int i=0;i<cur.length();i++)
			{
				char curchar=cur.charAt(i);
				//reached the right part of the position
				if (curchar=='!') return("*");
				if (curchar==';')
				{
					curattr++;
					//we exceeded the desired attribute number
					if (curattr>attrnbr)
					{
						if (output.length()>0)
						{
							if (output.charAt(0)=='*') return("*");
							else return(output.toString());
						}
						else return("*");
					}
				}
				else if (curattr==attrnbr) output.append(curchar);
			}
			return("*");
		}
		
		String GetOpPositionLeft(int line)
		{
			if (ops[line].positionstringleft!=null)
				return(ops[line].positionstringleft);
			else
				return(new String(""));
		}
		
		String GetOpPositionRight(int line)
		{
			if (ops[line].positionstringright!=null)
				return(ops[line].positionstringright);
			else
				return(new String(""));
		}
		
		/**
		 * The parts are joined with '!', so the result always contains one, even when both parts
		 * are empty.
		 */
		String GetOpPosition(int line)
		{
			return(GetOpPositionLeft(line)+"!"+GetOpPositionRight(line));
		}
		
		/**
		 * For a linked operation, returns the link's left part with the operation's own right
		 * part. The link position must contain '!', otherwise substring throws.
		 */
		String GetFinalOpPosition(int line)
		{
			//get the operation link position
			int getlink=GetLink(line);
			if (getlink==-1) return(GetOpPosition(line));
			//we have a link 
			
			//take the left side of the link
			String leftpart=owner.lintab.GetLinkPosition(getlink);
			//chop the end part of the string after the !
			int index=leftpart.indexOf('!');
			leftpart=leftpart.substring(0,index);
			
			String rightpart=GetOpPosition(line);
			//keep the part of the string after the !
			index=rightpart.indexOf('!');
			rightpart=rightpart.substring(index+1);
			
			//now put the two pieces together
			return(leftpart+'!'+rightpart);
		}
		
		/**
		 * Returns 1 when either half was rewritten, otherwise 0. Each half is read fresh and
		 * written back separately, so neither correction changes the other half.
		 */
		int CorrectOpPosition(int line)
		{
			int corrected=0;
			corrected=CorrectRightOpPosition(line);
			corrected+=CorrectLeftOpPosition(line);
			if (corrected>0) return(1);
			else return(0);
		}	
		
		//bring the left part of the position to exactly three attributes
		int CorrectLeftOpPosition(int line)
		{
			StringBuffer curpos=new StringBuffer(GetOpPosition(line));
			int corrected=0;
			// Everything from the last '!' on is the right part and is dropped here.
			int rightindex=curpos.toString().lastIndexOf("!");
			if (rightindex!=-1) curpos.setLength(rightindex);			
			boolean badlyformatted=false;
			char c;
			int coloncount=0;
			if (!curpos.toString().endsWith(";"))
			{
				corrected=1;
				curpos.append(";");
			}
			//count the number of ; on the left
			for (int i=0;i<curpos.length();i++)
			{
				c=curpos.toString().charAt(i);
				if (c==';') coloncount++;
			}
			//wrong number of attributes
			if (coloncount!=3)
			{
				if (coloncount>=3)
				{
					coloncount=0;
					for (int i=0;i<curpos.length();i++)
					{
						c=curpos.toString().charAt(i);
						if (c==';') 
						{
							coloncount++;
							if (coloncount==3)
							{
								corrected=1;
								//retain only this part of the part
								curpos.setLength(i+1);
								break;
							}
						}
					}
				}
				else
				{
					corrected=1;
					while (coloncount<3)
					{
						curpos.append("*;");
						coloncount++;
					}	
				}
			}
			if (corrected>0)
			{
				System.out.println("L Operation    : "+GetName(line));
				System.out.println("L Old position : "+GetOpPosition(line));
				System.out.println("L New position : "+curpos.toString());
				SetLeftOpPosition(line,curpos.toString());
			}
			return(corrected);
		}
		
		//correct empty slots and the number of operator slots of the right part of the position
		int CorrectRightOpPosition(int line)
		{
			StringBuffer curpos=new StringBuffer(GetOpPosition(line));
			int rightindex=curpos.toString().lastIndexOf("!");
			int nofoperators=GetOpers(line);
			if (rightindex!=-1)
			{	
				curpos=new StringBuffer(curpos.substring(rightindex+1));
				
				StringBuffer curpos2=new StringBuffer();
				StringBuffer outputstr=new StringBuffer();
				char c;
				int opsfound=0;
				int corrected=0;
				if (!curpos.toString().endsWith(";"))
				{
					corrected=1;
					curpos.append(";");
				}
				//first check for empty spaces ++ =>+*+ or only + at the end =>*
				for (int i=0;i<curpos.length();i++)
				{
					curpos2.append(curpos.toString().charAt(i));
					// A trailing ';' is guaranteed above, so a '+' is never the last character and
					// i+1 stays in range. Empty slots gain a '*', e.g. "A++B;" becomes "A+*+B;"
					// and "A+;" becomes "A+*;".
					if (curpos.toString().charAt(i)=='+'&&(curpos.toString().charAt(i+1)=='+'||curpos.toString().charAt(i+1)==';'))
					{
						curpos2.append("*");
						corrected=1;
					}
				}
				curpos=curpos2;
				//count the number of operations on the right
				for (int i=0;i<curpos.length();i++)
				{
					c=curpos.toString().charAt(i);
					if (c==';') opsfound++;
				}
				
				StringBuffer curstring=new StringBuffer();
				int curposinstr=0;
				for (int i=0;i<opsfound;i++)
				{
					curstring.setLength(0);
					//we extract the part between the ; and split them again
					for (;curposinstr<curpos.length()&&curpos.charAt(curposinstr)!=';';curposinstr++)
					{
						curstring.append(curpos.charAt(curposinstr));
					}
					if (curposinstr<curpos.length()&&curpos.charAt(curposinstr)==';') curposinstr++;
					
					//make sure there is the right amount of free places
					int nofoperat=1;
					for (int j=0;j<curstring.toString().length();j++)
					{
						if (curstring.toString().charAt(j)=='+') nofoperat++;
					}
					
					if (nofoperat!=nofoperators)
					{
						// Extra slots are cut and missing ones padded with "+*". With 2 operators,
						// "A+B+C" becomes "A+B" and "A" becomes "A+*".
						int myoperat=1;
						for (int j=0;j<curstring.toString().length();j++)
						{
							if (curstring.toString().charAt(j)=='+') 
							{
								myoperat++;
								//if we reach the max nbr of slot for a station we ignore the rest
								if (myoperat>nofoperators)	break;
								else outputstr.append("+");
							}
							else outputstr.append(curstring.toString().charAt(j));
						}
						for (int j=myoperat;j<nofoperators;j++)
						{
							outputstr.append("+*");
						}
						corrected=1;
						outputstr.append(";");
					}
					else
					{
						outputstr.append(curstring.toString());
						outputstr.append(";");
					}
				}
				if (corrected>0)
				{
					System.out.println("Operation    : "+GetName(line));
					System.out.println("Old position : "+GetOpPosition(line));
					System.out.println("New position : "+outputstr.toString());
					SetRightOpPosition(line,outputstr.toString());
				}
				return(corrected);
			}
			else
			{
				int i;
					// Builds a fully free group, e.g. "*+*+*;" for 3 operators, or just ";" for 0.
					curpos.setLength(0);
				for (i=0;i<nofoperators;i++)
				{
					if (i>0) curpos.append("+");
					curpos.append("*");
				}
				curpos.append(";");
				System.out.println("# Operation    : "+GetName(line));
				System.out.println("# Old position : "+GetOpPosition(line));
				System.out.println("# New position : "+curpos.toString());
				SetRightOpPosition(line,curpos.toString());
				System.out.println("# New new posi : "+GetOpPosition(line));
			}			
			return(1);
		}
		
		
		/**
		 * Stores a position given as one "left!right" string, optionally quoted. Without a '!',
		 * the whole text becomes the left part and the right part is set to "*;".
		 */
		void SetOpPosition(int line,String value)
		{
			String returnx=null;
			if (!value.startsWith("\"")) returnx=new String(value);
			else
   			{
   				// Quotes are removed only when the text is longer than 2 characters, so a bare
   				// "\"\"" is kept as it is.
   				if (value.length()>2) returnx=new String(value.substring(1,value.length()-1));
				else returnx=new String(value);
   			}
			int middleindex=returnx.indexOf('!');
			if (middleindex==-1)
			{
				ops[line].positionstringleft=returnx;
				ops[line].positionstringright="*;";
			}
			else
			{
				ops[line].positionstringleft=returnx.substring(0,middleindex);
				ops[line].positionstringright=returnx.substring(middleindex+1);
			}
		}
		
		void SetRightOpPosition(int line,String value)
		{
			ops[line].positionstringright=new String(value);
		}
		
		void SetLeftOpPosition(int line,String value)
		{
			ops[line].positionstringleft=new String(value);
		}		
		//procedure that returns the name of a given operation
		String GetName(int line)
		{
			return (ops[line].name);
		 
		}
			
		void SetName(int line,String value)
		{
			ops[line].name=new String(value);
		 
		}
		
		//procedure that returns the zone number of a given operation
		int GetZoning(int line)
		{
				return(ops[line].zoningnum);
		}
		
		String GetOrgZoning(int line)
		{
				return(ops[line].zoningstring);
		}		
		
		/**
		 * Looks the zone text up by the stored number, while GetOrgZoning returns the text kept on
		 * the operation.
		 */
		String GetZoningString(int line)
		{
				return(owner.zoninggraph.GetZoneString(GetZoning(line)));
		}	
		
		/**
		 * The text is always stored. The number becomes its integer value when it parses and 0
		 * otherwise, e.g. "3" gives 3 and "A" gives 0.
		 */
		void SetZoning(int line,String value)
		{
			ops[line].zoningstring=new String(value);	
			ops[line].zoningnum=0;
			//determine if the string is a number and put it as well as the corresponding value
			try
			{
				ops[line].zoningnum=new Integer(value).intValue();
			}
			catch(NumberFormatException nfe){} 
		}
		
		String GetDescription(int line)
		{
			return (ops[line].description);
		}
		
		void SetDescription(int line,String value)
		{
			ops[line].description=new String(value);
		 
		}
		
		/**
		 * Resolves the link name to an index in the link table and caches it until linkclean is
		 * cleared. A null name, "None" or a name the table does not hold resolves to -1.
		 */
		int GetLink(int line)
		{
			int returnval=-1;
				int i;
				if (ops[line].linkclean==false)
				{
					if (ops[line].linkstring!=null&&!ops[line].linkstring.equals("None"))
					{
						for (i=0;i<owner.lintab.GetNOfLink();i++)
						{
								if (ops[line].linkstring.equals(owner.lintab.GetLinkString(i)))
									break;
						}		    
						if (i==owner.lintab.GetNOfLink())
						{
							returnval= -1;
						}
						else returnval= i;
					}
					else
					{
						returnval= -1;
					 }
				 //cache the link number
				 ops[line].linknumber=returnval;             
				 ops[line].linkclean=true;
			}
			return (ops[line].linknumber);
		}
		
		void SetLinkString(int line,String value)
		{
			ops[line].linkclean=false;
			ops[line].linkstring=new String(value);
		}
		
		void InvalidateLinks()
		{
			for (int i=0;i<nofoperations;i++)
			{
				ops[i].linkclean=false;
			}		
		}
	
		/**
		 * Operations on the deleted link are set to "None", and every operation's cache is
		 * cleared, so each one finds its link index again by name on its next GetLink.
		 */
		void DeleteOneLink(int thel)
		{
			int i;
			int curlink;
			for (i=0;i<nofoperations;i++)
			{
				ops[i].linkclean=false;
				 curlink=GetLink(i);
				if (curlink!=-1)
				{
					if (curlink>=thel)
					{
						if (curlink==thel)
						{
							SetLinkString(i,"None");
						}
					}
				}
			}
			for (i=0;i<nofoperations;i++)
			{
				ops[i].linkclean=false;
			}
		}

	   /**
	    * A linked operation reports its link's fix, while GetRealFix always returns the
	    * operation's own flag.
	    */
	   boolean GetFix(int line)
	   {
		   if (GetLink(line)==-1)
		   {
			   return(ops[line].fix);
		   }
		   else
		   {
			   return(owner.lintab.GetFix(GetLink(line)));
		   }
	   }
	   
	   boolean GetRealFix(int line)
	   {
		   return(ops[line].fix);
	   }
	   
	   /**
	    * The value is kept on the operation as well as on its link, so it is still there if the
	    * operation leaves the link.
	    */
	   void SetFix(int line,boolean value)
	   {
		   ops[line].fix=value;
			if (GetLink(line)!=-1)
			{
				owner.lintab.SetFix(GetLink(line),value);
			} 

	   }
		
		//the type is stored as a string: M manual, R real
		String GetTypeString(int line)
		{
			int timing[]=GetTimes(line);
			if (timing[1]>0) return("R");
			else return("M");
		}
		
		String GetType4SaveString(int line)
		{
			return(GetTypeString(line));		
		}
		
		int GetTypeInt(int line)
		{
			int timing[]=GetTimes(line);
			if (timing[1]>0) return(1);
			else return(0);
		}
		
		/**
		 * Scales the average time so that maxpeaktime maps to 160, e.g. 50 against 200 gives 40.
		 */
		double GetOpSize(int line,int time,double maxpeaktime)
		{
			double value=GetOpAvgTime(line,time);
			return(160.0*value/(maxpeaktime));
		}
		
		//average time of the operation weighted by the variants
		float GetOpAvgTime(int linex,int time)
		{
			int line=linex;
			float value=0.0f;
			// Only the slot of the operation's own type is cached.
			boolean owntype=(time==GetTypeInt(line));
			// Only the slot matching the operation's own type is cached; any other slot is
			// recomputed on every call.
			if (ops[line].avgtimeinvalid||!owntype)
			{
				if (owner.variantmodel==0)
				{
	
						 int thenofvar=owner.vartab.GetNofVar();
						 for (int u=0;u<thenofvar;u++)
						 {			
									//only sum up if there is a variant involved otherwise we are zero anyway
									if (owner.vartab.GetVarBool(line,u))
									{
										// For example, time 100 with variants of 60% and 40%,
										// where the operation is only in the first, gives 100 × 60
										// × 0.01 = 60.
										value+=ops[line].times[time]*owner.vartab.percents[u];
									} 						
							}
					value*=0.01f;
				}
				else value=ops[line].times[time]*owner.vartab.GetOpVarPercentage(line);
				if (owntype)
				{
					ops[line].avgtimeinvalid=false;
					ops[line].avgtime=value;
				}
				return(value);
			}
			else
			{
				
				return(ops[line].avgtime);
			}			
		}
	
		/**
		 * Uses the raw time when the operation is in variant var and 0 otherwise, scaled like
		 * GetOpSize.
		 */
		double GetOpSizeVar(int line,int time,double maxpeaktime,int var)
		{
			double value=GetOpTimeVar(line,time,var);
			return(160.0*value/(maxpeaktime));
		 
		}
	
		double GetOpTimeVar(int line,int time,int var)
		{
			//only if the operation is in this variant
			if (owner.vartab.GetVarBool(line,var))
			{
				double value=(double)ops[line].times[time];   
				return(value);
			}
			else return(0.0);
		} 
	
		/**
		 * Returns a new array each call, so callers may change it; slot 2 is always 0.
		 */
		int[] GetTimes(int line)
		{
			  int[] valuex=new int[3];
			  valuex[0]=ops[line].times[0];
			  valuex[1]=ops[line].times[1];
			  valuex[2]=0;
			  return(valuex);            			
		 
		}	
	
		/**
		 * Sums every operation's average time in its own type's slot.
		 */
		double GetTimesTotal()
		{
				//sum the average times of all operations
				double retval=0;
				
				for (int i=0;i<nofoperations;i++)
				{
							double max=0.0;                 
							max=GetOpAvgTime(i,GetTypeInt(i));
						 
						retval+=max;
				}
				
				return(retval);
		}

		/**
		 * Any change of a time slot drops the cached average.
		 */
		void SetTimes(int line,int nbr,int value)
		{
			ops[line].avgtimeinvalid=true;
			if (nbr==0) ops[line].times[0]=value;
			else if (nbr==1) ops[line].times[1]=value;
			else ops[line].times[2]=value;
			int count=0;
		}
		
		String GetOpersList(int line)
		{
			return(ops[line].operatorliststring);
		}
			
		void SetOpersList(int line,String value)
		{
			ops[line].operatorliststring=new String(value);
		 
		}
		
		float GetOpersStart(int line)
		{
			return(ops[line].operatorsstart);
		 
		}
		
		void SetOpersStart(int line,float value)
		{
			ops[line].operatorsstart=value;
		 
		}
			
		int GetOpers(int line)
		{
			return(ops[line].nofoperators);
		 
		}
		
		void SetOpers(int line,int value)
		{
			ops[line].avgtimeinvalid=true;
			ops[line].nofoperators=value;
		 
		}
		
		int GetXP(int line)
		{
			return (ops[line].xpos);
		}
		
		/**
		 * Clamps x to the range 0 to the graph width minus an operation box's width, e.g. a too
		 * large value becomes that maximum.
		 */
		void SetXP(int line,int value) 
		{
			if (value>owner.precgraph.PRECW-owner.precgraph.thecont.xxop) value=owner.precgraph.PRECW-owner.precgraph.thecont.xxop;
			else if (value<0) value=0;
			ops[line].xpos=value;
		}
		
		int GetYP(int line)
		{
			return (ops[line].ypos);
		 
		}
		
		void SetYP(int line,int value) 
		{
			// Same clamping for y with the graph height and box height.
			if (value>owner.precgraph.PRECH-owner.precgraph.thecont.yyop) value=owner.precgraph.PRECH-owner.precgraph.thecont.yyop;
			else if (value<0) value=0;
			ops[line].ypos=value;
							
		 
		}
			
		int GetOpenStation(int line)
		{
			return (ops[line].station);
		 
		}
		
		/**
		 * A linked operation takes its station from the link, and GetOpenStation returns the
		 * operation's own value.
		 */
		int GetStation(int line)
		{
			if (GetLink(line)==-1)
			{
				return(ops[line].station);
			}
			else
			{
				return(owner.lintab.GetStation(GetLink(line)));
			}
		}
		
		/**
		 * The station is stored on the operation as well as on its link.
		 */
		void SetStation(int line,int value) 
		{
			if (GetLink(line)==-1)
			{
				ops[line].station=value;
			}
			else
			{
				ops[line].station=value;
				owner.lintab.SetStation(GetLink(line),value);
			}
		 
		}
	
		//invalidate the station of the operation
		void InvalidateOp(int op)
		{
			int stat=GetStation(op);
			if (stat!=-1)
			{
				
				owner.wortab.SetInvalidate(stat,true);
			}
		}
		
		boolean GetOpenMovable(int line)
		{
			return (ops[line].movable);
		}
		
		/**
		 * GetOpenMovable returns the operation's own flag, while this follows the link when there
		 * is one.
		 */
		boolean GetMovable(int line)
		{
			if (GetLink(line)==-1)
			{
				return ops[line].movable;
			}
			else
			{
				return(owner.lintab.GetMovable(GetLink(line)));
			}
		 
		}		
		
		//for a link operation the static movable flag is forwarded to the corresponding link
		void SetMovable(int line,boolean value)
		{
			// The operation keeps its own flag too, so it still applies if the operation leaves
			// the link.
			ops[line].movable=value;	
			if (GetLink(line)!=-1)
			{
				owner.lintab.SetMovable(GetLink(line),value);
			}
		}	
	
	int GetNOFOP()
	{
		return(nofoperations);
	}
	
		
		/**
		 * Only the count is reset; old structs stay in the array until AllocateLine or a load
		 * overwrites them.
		 */
		void cleanTable() 
		{                      
				nofoperations=0;
				return;
		}	

		void myPaintAll()
		{
				 
					// Sets the repaint flag and repaints the precedence graph panel.
					owner.hadtoberepainted=true;
					owner.precgraph.thecont.repaint();  			
		}

	    /**
	     * Inserts a default operation at index source and renumbers everything after it. Inserting
	     * at nofoperations simply appends.
	     */
	    public void InsertLine(int source)
		{
			if (source==nofoperations)
			{
				AddOneLine();
				return;
			}
			//add at the end of the list then shift the necessary operations back
			AddOneLine();
			int i;
			for (i=0;i<nofoperations;i++)
			{
			}
			if (source>=0&&source<nofoperations)
			{
				// Copies from the top down, so no slot is overwritten before it is moved. For
				// example, with 5 operations after the append and source 2, 3 moves to 4, then 2
				// to 3.
				for (i=nofoperations-2;i>=source;i--)
				{
					CopyLine(i,i+1);
				}
			}
			owner.vartab.InsertLine(source);
			owner.csvtab.SetName(source,"Inserted");
			owner.csvtab.SetZoning(source,"0");
			owner.csvtab.SetPrecString(source,"");
			// The new operation is drawn 30 pixels up and left of the one that now follows it.
			owner.csvtab.SetXP(source,(GetXP(source+1)-30));
			owner.csvtab.SetYP(source,(GetYP(source+1)-30));
			owner.csvtab.SetLinkString(source,"None");
			owner.csvtab.SetStation(source,-1);
			owner.csvtab.SetOpers(source,1);
			owner.precgraph.thecont.SelectedOp=source;		
			int[] newprec=new int[MAXPREC];
			// Predecessor numbers at or above source are raised by one, e.g. "1;2;4;" with source
			// 2 becomes "1;3;5;".
			for (i=0;i<nofoperations;i++)
			{
				//shift all the precedence. copy a precstring replace all the value>=source by value+1
				int nbrp=GetPredecessors(i);
				int cur=0;
				boolean change=false;
				for (int j=0;j<nbrp;j++)
				{
					if (prec[j]>=source)
					{
						 change=true;
						newprec[cur]=prec[j]+1;
						cur++;
					} 
					else
					{
						 newprec[cur]=prec[j];
						 cur++;
					 }
				}
				//change the preceding if something changed 
				if (change)
				{
					StringBuffer tmp=new StringBuffer();
					for (int j=0;j<cur;j++) tmp.append(newprec[j]+";");
					SetPrecString(i,tmp.toString());
				}
			}	
			owner.wortab.ShiftOperationsRight(source);
		}
		
		/**
		 * Removes operation nbr, shifts the later ones down and renumbers precedences. An index
		 * outside the live range does nothing.
		 */
		public void DeleteLine(int nbr)
		{
		 
			if (nbr<0||nbr>=nofoperations)
			{	  
				return;
			}  
			else
			{  
				int i;
				for (i=nbr+1;i<nofoperations;i++)
				{
					//i. e operation 2 becomes operation one
					CopyLine(i,i-1);
				}
				owner.vartab.DeleteLine(nbr);
				nofoperations--;
			}
			//fix the precedences
			int[] newprec=new int[MAXPREC];
			for (int i=0;i<nofoperations;i++)
			{
				//shift all the precedence. copy a precstring, drop the deleted one and replace all the value>nbr by value-1
				int nbrp=GetPredecessors(i);
				int cur=0;
				boolean change=false;
				for (int j=0;j<nbrp;j++)
				{
					// References to the deleted operation are dropped and higher numbers are
					// lowered by one, e.g. "1;3;5;" with nbr 3 becomes "1;4;".
					if (prec[j]>=nbr)
					{
						 change=true;         
						 //skip the deleted item
						 if (prec[j]!=nbr)
						 {
							newprec[cur]=prec[j]-1;
							cur++;
						}
					} 
					else
					{
						newprec[cur]=prec[j];
						cur++;
					 }
				}
				//change the preceding if something changed 
				if (change)
				{
					StringBuffer tmp=new StringBuffer();
					for (int j=0;j<cur;j++) tmp.append(newprec[j]+";");
					SetPrecString(i,tmp.toString());
				}
			}	
			// After the decrement, nofoperations is the index of the former last row.
			owner.wsgraph.mywsmodel.fireTableRowsDeleted(nofoperations,nofoperations);
			owner.SetFooter("Delete operation "+nbr,0);
		}
		
		
		public void CopyLine(int source,int target)
		{
			if (source<0||target<0||source==target) return;
			// The copy is a new struct, so the two slots never share an object.
			ops[target]=new OperationStruct(ops[source]);
	}
	
	/**
	 * Fills slot line with defaults: numbered name and code, no link, manual time 100, unfixed,
	 * movable, unassigned, one operator, free positions. It also adds the variant row and marks
	 * the project as changed.
	 */
	public void AllocateLine(int line)
	{
		ops[line]=new OperationStruct(line);
		ops[line].name=new StringBuffer().append("Name "+(line+1)).toString();
		ops[line].description=new StringBuffer().append("Code "+(line+1)).toString();
		ops[line].linkstring="None";
		ops[line].times[0]=100;
		ops[line].fix=false;
		ops[line].movable=true;
		ops[line].xpos=0;
		ops[line].ypos=0;
		
		ops[line].station=-1;
		ops[line].nofoperators=1;
		ops[line].operatorsstart=-1;
		ops[line].operatorliststring="";
		
		ops[line].positionstringleft="*;*;*;";
		ops[line].positionstringright="*;*;*;";
		ops[line].zoningnum=0;
		// A new operation other than the first or the last slot is placed 5 right and 30 down from
		// the selected operation, which then becomes the new one. With no selection it is placed
		// relative to the previous operation.
		if ((line >0&&line!=MAXNBROBJ-1))
		{
			if (owner.precgraph.thecont.SelectedOp!=-1)
			{
				ops[line].xpos=GetXP(owner.precgraph.thecont.SelectedOp)+5;
				ops[line].ypos=GetYP(owner.precgraph.thecont.SelectedOp)+30;
				owner.precgraph.thecont.SelectedOp=line;
			}
			else
			{
				ops[line].xpos=GetXP(line-1)+5;
				ops[line].ypos=GetYP(line-1)+30;
			}
		}  	
		else 
		{
			ops[line].xpos=100+5*line;
			ops[line].ypos=20+25*line;
		}
		owner.vartab.AllocateLine(line,true);
		owner.ischanged=true;
	}
	
	private void ChangeColumnSize(int col,int val)
	{
	}

    
    private void setUpColorRenderer(int col) 
    {
	}
	
	private void initComponents() {
		setLayout(new BorderLayout());
	}
	
	/**
	 * Appends a default operation, invalidates every precedence cache, and tells the table model
	 * that one row was added at the end.
	 */
	public void AddOneLine()
	{
		AllocateLine(nofoperations);
 		nofoperations++;
    	owner.hadtoberepainted=true;    
    	//invalidate al the precedences
		InvalidateAllPrecedences(true,true);
		owner.wsgraph.mywsmodel.fireTableRowsInserted(nofoperations-1,nofoperations-1);
     }	
}
