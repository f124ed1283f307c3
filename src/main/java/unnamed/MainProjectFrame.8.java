package unnamed;
import java.awt.dnd.DropTargetListener;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Project window that is also a drop target. Holds the operation, link, variant and workstation
 * tables and graphs that the loader fills.
 */
public class MainProjectFrame extends JFrame implements DropTargetListener
{
  public int variantmodel;
  public jTableOperation csvtab;
  public jOperGraph opergraph;
  public jZoningGraph zoninggraph;
  public jLinkOperation lintab;
  public jVariantTab vartab;
  public jWorksTable wortab;
  public jWSGraph wsgraph;
  public jOpenProgress myprog;
  /**
   * Set from the header and second line of a CSV load.
   */
  public int orgCycleTime;
  public int orgMaxPeakTime;
  public int orgSeed;
  public boolean interror;
  public String memotex;
  public String memoaut;
  public String memover;
  /**
   * These three are set only from the optional trailer line.
   */
  public double gaspreadvalue;
  public float maxfitpercentage;
  public boolean stopwhenallfits;
  /**
   * Reset to 0 at the start of every load.
   */
  public int currentposopen;
  public SuperMainProjectFrame superowner;
  public boolean defaultoptiinc;
  private JMenuItem jMenuShowLog;

/**
 * Loads a project from a line-based CSV buffer made of sections separated by '@' lines: header,
 * operations, variants, variant table, positions, links, workstations and an optional trailer.
 * Returns 0 on success and 1 on failure. Corrections and many of the returns on bad values are
 * guarded by progressup, so with progressup false the raw values are kept.
 */
public char OpenFile2FromMemory (StringBuffer in,boolean progressup)
{
currentposopen=0;
StringBuffer  oneline=new StringBuffer();
StringBuffer  nfield=new StringBuffer();
// Holds at most 1050 accepted predecessors for one operation. Index 1050 is past the end of the
// array and throws.
int[]         prec=new int[1050]; // predecessors of the current operation
int           numberofcorrectedpositions=0;
int           ind=0;
int           i;
int           nofop;
int           typeoffile;

jMenuShowLog.setEnabled(true);
if (progressup)	myprog.PSetText("Loading Operations.");
GetOneLine(oneline,in);
// The test looks at the whole buffer, not at the line just read. A leading '<' selects
// NewOpenFileFromMemory and skips every CSV section below.
if (in.toString().startsWith("<"))
	{
	// newer file format
	csvtab.cleanTable();
	wortab.cleanTable();
	char ress=NewOpenFileFromMemory(in,progressup);
	if (!wsgraph.thedetail.isvisible)
		wsgraph.DisableDetail();
	return(ress);
	}
// The first line holds seed, operation count and file type.
ind=GetNextCSVField(oneline,nfield,ind);
if (CheckValueBackground(nfield.toString()))	{orgSeed=getValue(nfield.toString());}
else interror=true;
if ((interror) && (progressup))
	{
	myprog.PAppend("*** Error Seed must be an integer.\n");
	myprog.PAppend("*** Line : "+oneline.toString()+"\n");
	myprog.PAppend("*** Unable to load.\n");
	return((char)1);
	}
ind=GetNextCSVField(oneline,nfield,ind);
    if ((interror) && (progressup))
        {
        myprog.PAppend("*** Error number of operations must be an integer.\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        return((char)1);
        }
nofop=getValue(nfield.toString());
ind=GetNextCSVField(oneline,nfield,ind);
    if ((interror) && (progressup))
        {
        myprog.PAppend("*** Error file type must be an integer.\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        return((char)1);
        }
typeoffile=getValue(nfield.toString());
if (progressup)
  myprog.PSetText("File type   : "+typeoffile);
if (progressup)
  {
  myprog.PAppend("File type      : "+typeoffile+"\n");
  myprog.PAppend("Operations     : "+nofop+"\n");
  }
// Sized by the header count and indexed by row. The link back-fill later only reads entries below
// the final nofop.
int[] thelink=new int[nofop]; // link index of each operation
csvtab.cleanTable();
wortab.cleanTable();
// Rows are added for the declared count before reading. A short table lowers nofop later but does
// not remove these rows.
for(i=0;i<nofop;i++)
	csvtab.AddOneLine(); // one line for exact operation
if (progressup)
  {
  myprog.PSetText("Filling Operations Attributes");
  myprog.PSetProgress(100);
  }
ind=0;
// The second line holds cycle time and max peak time.
GetOneLine(oneline,in);
ind=GetNextCSVField(oneline,nfield,ind);
orgCycleTime=getValue(nfield.toString());
ind=GetNextCSVField(oneline,nfield,ind);
orgMaxPeakTime=getValue(nfield.toString());
i=0;
// Field order is ID, an unused field, position, an unused field, manual, robotized and automatized
// times, fix flag, link index, zone, name, description, predecessors, station and movable. From
// file type 5 three more fields follow: operator count, operator list and start.
while (i<nofop)
	{
	ind=0;
	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	if (nfield.toString().startsWith("@@"))
        {
        if (progressup)
            {
            myprog.PAppend("*** Warning number of operations ("+nofop+") \n*** does not match table of operations.\n");
            myprog.PAppend("*** Number of operations set to "+ i+".\n");
            }
        break;
        }
	int testval=getValue(nfield.toString());
	// A wrong ID is only reported. The row index i is what gets filled.
	if (((interror) || (testval!=i)) && (progressup))
		   {
		   myprog.PAppend("*** Error operation "+i+" line begin with "+nfield.toString()+"\n");
		   myprog.PAppend("*** Corrected.\n");
		   }
	ind=GetNextCSVField(oneline,nfield,ind);
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetOpPosition(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetTimes(i,0,getValue(nfield.toString()));
	if ((progressup) && (getValue(nfield.toString())<0))
		{
		myprog.PAppend("*** Error operation ID "+i+" has a negative manual time :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 0.\n");
		csvtab.SetTimes(i,0,0);
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetTimes(i,1,getValue(nfield.toString()));
	if ((progressup) && (getValue(nfield.toString())<0))
		{
		myprog.PAppend("*** Error operation ID "+i+" has a negative robotized time :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 0.\n");
		csvtab.SetTimes(i,1,0);
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetTimes(i,2,getValue(nfield.toString()));
	if ((progressup) && (getValue(nfield.toString())<0))
		{
		myprog.PAppend("*** Error operation ID "+i+" has a negative automatized time :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 0.\n");
		csvtab.SetTimes(i,2,0);
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	// The fix flag must be non-empty, since charAt(0) throws on an empty field. Only 's' calls
	// SetFix.
	if ((progressup) && (nfield.toString().charAt(0)!='s') &&
        (nfield.toString().charAt(0)!='n'))
		{
		myprog.PAppend("*** Error operation ID "+i+" has an unknown fix flag :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to 'n' (Not fixed).\n");
		}
	if (nfield.toString().charAt(0)=='s') csvtab.SetFix(i,true);
	ind=GetNextCSVField(oneline,nfield,ind);
	thelink[i]=getValue(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetZoning(i,nfield.toString());
	// A zone must start with '(' or '{'. Otherwise it is reset to "{}", but only when progressup
	// is true.
	if ((progressup) && (nfield.toString().charAt(0)!='(') && (nfield.toString().charAt(0)!='{'))
		{
		myprog.PAppend("*** Error operation ID "+i+" has an unknown zone :"+nfield.toString()+"\n");
		myprog.PAppend("*** Corrected to '{}' (All zones).\n");
		csvtab.SetZoning(i,"{}");
		}
	ind=GetNextCSVField(oneline,nfield,ind);
	if ((progressup) && (nfield.length()==0))
		{
		myprog.PAppend("*** Warning : Operation "+i+" has no name\n");
		myprog.PAppend("*** Operation renamed to No Name Given.\n");
		csvtab.SetName(i,"No Name Given");
		}
	else csvtab.SetName(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	csvtab.SetDescription(i,nfield.toString());
	int precnbr=0;
	// Length is forced to 1 so the loop body runs at least once. The loop ends only when
	// GetNextCSVFieldSpSe returns an empty field.
	nfield.setLength(1);
	while (nfield.length()>0)
		{
		ind=GetNextCSVFieldSpSe(oneline,nfield,ind);
		if (nfield.length()>0)
		{
	      			if (getValue(nfield.toString())<0)
	        			{ 
						String tmperrorstr="Operation "+i+" has a negative predecessor "+
							getValue(nfield.toString())+".\nThis precedence will be ignored.";
	        			if (progressup)
							{
							myprog.PAppend("*** Warning : "+tmperrorstr+"\n");		
		  					myprog.PAppend("*** Operation fixed.\n");
		  					}
	      				// Continue goes back to the while test. That test still sees the skipped
	      				// non-empty field, so reading goes on with the next predecessor.
	      				continue;
	        			}
	      			// Checked against the declared operation count at this point. A later '@@'
	      			// cut-off does not recheck predecessors read earlier, and duplicates pass
	      			// through.
	      			if (getValue(nfield.toString())>=nofop)
	        			{ String tmperrorstr="Operation "+i+" has a predecessor (ID="+
								getValue(nfield.toString())+") which don't exist.\n"+
							"*** This precedence will be ignored.";
	        			if (progressup)
							{
							myprog.PAppend("*** Warning : "+tmperrorstr+"\n");		
		  					myprog.PAppend("*** Operation fixed.\n");
		  					}
              			continue;
        				}
	      			if (getValue(nfield.toString())==i)
	        			{
						String tmperrorstr="Operation "+i+" is its own predecessor.\n"+
							"This precedence will be ignored.";
	        			if (progressup)
							{
							myprog.PAppend("*** Warning : "+tmperrorstr+"\n");		
		  					myprog.PAppend("*** Operation fixed.\n");
		  					}
	      				continue;
	        			}
		  			prec[precnbr]=getValue(nfield.toString());
		  			precnbr++;
    		}
		} // while precedence
	nfield.setLength(0);
	// Rebuilds the list with a trailing separator. Predecessors 3 and 7 give "3;7;".
	for (int j=0;j<precnbr;j++)
		nfield.append(prec[j]+";");
	csvtab.SetPrecString(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    if (nfield.length()>0)
        csvtab.SetStation(i,getValue(nfield.toString()));
	ind=GetNextCSVField(oneline,nfield,ind);
    if ((nfield.length()>0) && (nfield.toString().charAt(0)=='0'))
        csvtab.SetMovable(i,false);
    if (typeoffile>4)
        {
        ind=GetNextCSVField(oneline,nfield,ind);
        csvtab.SetOpers(i,getValue(nfield.toString()));
        if ((progressup) &&(!(csvtab.GetOpers(i)>0)))
            {
            myprog.PAppend("*** Warning : Operation "+ csvtab.GetName(i)+ " has "+ csvtab.GetOpers(i)+ " operator(s)\n");
            myprog.PAppend("*** Corrected to 1.\n");
            csvtab.SetOpers(i,1);
            }
        ind=GetNextCSVField(oneline,nfield,ind);
        // extract operators list here
        csvtab.SetOpersList(i,nfield.toString());
        ind=GetNextCSVField(oneline,nfield,ind);
        csvtab.SetOpersStart(i,getValue(nfield.toString()));
        numberofcorrectedpositions+=csvtab.CorrectOpPosition(i);
        }
	i++;
	}
if ((progressup) && (numberofcorrectedpositions>0))
	{
	myprog.PAppend("*** Warning : Several operations ("+numberofcorrectedpositions+") have badly formatted positions\n");
	myprog.PAppend("*** Corrected (Details in console log)\n");
	}
if (progressup)
	{
	int badprecedences=csvtab.CorrectAllPrecedences();
	if (badprecedences>0)
		{
		myprog.PAppend("*** Some operations ("+badprecedences+") have badly formatted precedences..."+badprecedences+"\n");
		myprog.PAppend("*** Corrected (Details in console log)\n");
		}
	}

if (progressup)
  {
  myprog.PSetText("Reading Variants");
  myprog.PSetProgress(200);
  }
// After a '@@' break the separator line has already been consumed inside the loop. Only a complete
// table needs the extra read here, and that line must start with '@'.
if (nofop!=i)
	nofop=i;
else
	{
	GetOneLine(oneline,in);
	if ((progressup) && (oneline.toString().charAt(0)!='@'))
		{
		myprog.PAppend("*** Error : There is more operations in the operation\n*** table as specified ("+nofop+").\n");
		myprog.PAppend("*** Line : "+oneline.toString()+"\n");
		myprog.PAppend("*** Unable to load.\n");
		return((char)1);
		}
	}
GetOneLine(oneline,in);
ind=0;
ind=GetNextCSVField(oneline,nfield,ind);
int nofvar=getValue(nfield.toString());
if ((interror) && (progressup))
    {
    myprog.PAppend("*** Error number of variants must be an integer.\n");
    myprog.PAppend("*** Line : "+oneline.toString()+"\n");
    myprog.PAppend("*** Unable to load.\n");
    return((char)1);
    }
ind=GetNextCSVField(oneline,nfield,ind);
// 0 means explicit and 1 means implicit. A missing or non-integer mode leaves 0.
int variantmode=0;
if (CheckValueBackground(nfield.toString()))
    {
    variantmode=getValue(nfield.toString());
    }
else
        interror=true;
if ((interror) && (progressup))
    {
    myprog.PAppend("### Warning variant mode not found.\n");
    myprog.PAppend("### Assume project mode is explicit.\n");
    variantmode=0;
    }
if (progressup)
    if (variantmode==0)
        myprog.PAppend("Variant model  : Explicit\n");
    else
        myprog.PAppend("Variant model  : Implicit\n");
SetVariantModel(variantmode);
// Fails for zero or negative variant counts, whatever progressup is.
if (nofvar<=0)
    {
    if (progressup)
        {
        myprog.PAppend("*** Error number of variants must be greater than 0.\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        }
    return((char)1);
    }
if (progressup)
    myprog.PAppend("Variants       : "+nofvar+"\n");
vartab.AllocateXCol(nofvar);
if (typeoffile>3)
    {
    //  READ VAR NAMES
    GetOneLine(oneline,in);
    ind=0;
    for (i=0;i<nofvar;i++)
        {
        ind=GetNextCSVField(oneline,nfield,ind);
        vartab.SetVarName(i,nfield.toString());
        if (variantmode==1) // implicit mode
                {
                // Stops after the first name. Leaf names come from the last field of each colour
                // line.
                if (typeoffile>6)
                        break;		// extraction is done later
                vartab.treeleaf[i].namestr=new String(nfield.toString());
                }
        }
    }
// READ PERCENTAGE
GetOneLine(oneline,in);
ind=0;
for (i=0;i<nofvar;i++)
    {
    if (variantmode==1) // implicit mode
        {
        if (typeoffile>6)
                break;			// extraction is done later
        }
    ind=GetNextCSVField(oneline,nfield,ind);
    vartab.percents[i]=(float)getValueDouble(nfield.toString());
    if ((interror) && (progressup))
        {
        myprog.PAppend("*** Error : There are less percentages than variants.\n");
        myprog.PAppend("*** Percentage "+i+" set to 0.0 %\n");
        if (variantmodel==1)
            myprog.PAppend("### This value is ignored in implicit mode.\n");
        vartab.percents[i]=(float)0.0;
        }
    }
// READ VAR COLOR
if (typeoffile>3)
     {
     for (i=0;i<nofvar;i++)
	        {
	        ind=0;
	        GetOneLine(oneline,in);
	        int rr,gg,bb;
	        ind=GetNextCSVField(oneline,nfield,ind);
	        rr=getValue(nfield.toString());
	        if (((interror) || (rr<0) || (rr>255)) && (progressup))
	             {
	             myprog.PAppend("*** Error : Red variant compososant should be between 0 and 255.\n");
	             myprog.PAppend("*** Value resetted to 128 \n");
	             rr=128;
	             }
	        ind=GetNextCSVField(oneline,nfield,ind);
	        gg=getValue(nfield.toString());
	        if (((interror) || (gg<0) || (gg>255)) && (progressup))
	             {
	             myprog.PAppend("*** Error : Green variant compososant should be between 0 and 255.\n");
	             myprog.PAppend("*** Value resetted to 128 \n");
	             gg=128;
	             }
	        ind=GetNextCSVField(oneline,nfield,ind);
	        bb=getValue(nfield.toString());
	        if (((interror) || (bb<0) || (bb>255)) && (progressup))
	             {
	             myprog.PAppend("*** Error : Blue variant compososant should be between 0 and 255.\n");
	             myprog.PAppend("*** Value resetted to 128 \n");
	             bb=128;
	             }
	        vartab.SetVarColor(i,rr,gg,bb);
	        if (variantmode==1) // implicit mode
            {
            ind=GetNextCSVField(oneline,nfield,ind);
            int thecoundID=getValue(nfield.toString());
            if (((interror) || (thecoundID!=i)) && (progressup))
                {
                myprog.PAppend("*** Error : Variant ID ("+i+") is set to "+
                    nfield.toString()+".\n");
                myprog.PAppend("*** But should be : "+i+".\n");
                }
            for (int p=0;p<2;p++)
                {
                ind=GetNextCSVField(oneline,nfield,ind);
                vartab.treeleaf[i].percentage[p]=(float)getValueDouble(nfield.toString());
                // Values from -1.0 to 100.0 pass without a message.
                if (((interror) || (vartab.treeleaf[i].percentage[p]<-1.0) ||
                    (vartab.treeleaf[i].percentage[p]>100.0)) && (progressup))
                    {
                    myprog.PAppend("*** Error : Variant percentages should be between 0.0 and 100.0 %.\n");
                    myprog.PAppend("*** Check variant percentages ("+nfield.toString()+").\n");
                    }
                }
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].indeter=getValue(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].precstr=new String(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].rootstr=new String(nfield.toString());
            // The root must start with 'r', 'n' or 'i'. Otherwise it is set to "n" when progressup
            // is true.
            if ((nfield.toString().charAt(0)!='r') &&
                    (nfield.toString().charAt(0)!='n') &&
                    (nfield.toString().charAt(0)!='i') &&
                    (progressup))
                {
                myprog.PAppend("*** Error : Variant root (ID="+i+") should begin with 'r','n' or 'i'.\n");
                myprog.PAppend("*** Value set to 'n'.\n");
                vartab.treeleaf[i].rootstr=new String("n");
                }
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].flagstr=new String(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].link=getValue(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].x=getValue(nfield.toString());
            ind=GetNextCSVField(oneline,nfield,ind);
            vartab.treeleaf[i].y=getValue(nfield.toString());
            if (typeoffile>6)
                    {
                    ind=GetNextCSVField(oneline,nfield,ind);
                    vartab.treeleaf[i].namestr=new String(nfield.toString());
                    }
            }
            }
     }
// READ OPERATION VARIANT TABLE
for (i=0;i<nofop;i++)
	{
	ind=0;
	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	if ((progressup) && ((interror) || (getValue(nfield.toString())!=i)))
            {
  			myprog.PAppend("*** Operation variant table line should begin with "+i+"\n");
  			myprog.PAppend("*** Value "+nfield.toString()+".\n");
  			myprog.PAppend("*** Corrected.\n");
  			}
	if (nfield.toString().startsWith("@@"))
		{
		if (progressup)
			{
			myprog.PAppend("*** Error Operation variant table does not have "+nofop+" entries.\n");
			myprog.PAppend("*** Unable to load\n");
			}
        return((char)1);
        }
	// Explicit mode expects nofvar flags of '1' or '0'. Implicit mode expects one attribute from
	// -1 to GetNofVar()-1.
	if (variantmode==0)
		{
		for (int p=0;p<nofvar;p++)
			{
			ind=GetNextCSVField(oneline,nfield,ind);
			if ((progressup) && ((nfield.length()==0) || ((nfield.toString().charAt(0)!='1') && (nfield.toString().charAt(0)!='0'))))
				{
				myprog.PAppend("*** Error missing or wrong explicit variant flag for operation"+
					" (ID="+i+" Variant="+p+").\n");
				myprog.PAppend("*** Flag set to 0\n");
				vartab.SetVar(i,p,false);
				}
			else vartab.SetVar(i,p,(nfield.toString().charAt(0)=='1'));
            }
		}
	else
		{
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.opattrib[i]=getValue(nfield.toString());
		if ((progressup) && (interror || (vartab.opattrib[i]<-1) ||
			(vartab.opattrib[i]>=vartab.GetNofVar())))
			{
			myprog.PAppend("*** Error Operation (ID="+i+") variant attribute is incorrect ("+
				nfield.toString()+").\n");
			myprog.PAppend("*** Unable to load\n");
            return((char)1);
			}
		}
		}
vartab.StructChanged();
GetOneLine(oneline,in);
// The variant table must be followed by a line starting with '@'. Without progressup a modal
// dialog reports the error instead of the log.
if (oneline.toString().charAt(0)!='@')
{
	if (progressup)
		{
		myprog.PAppend("*** Too many operations in operation variant table.\n");
		myprog.PAppend("*** Or missing '@' line.\n");
		myprog.PAppend("*** Unable to load\n");
		}
	else
		{
		new jErrorDialog(this,true,"Error in load","Load Error (2)").show();
		}
    return((char)1);
}
// READ PRECEDENCE GRAPH
if (progressup)
    {
    myprog.PSetText("Reading Precedence Graph");
    myprog.PSetProgress(300);
    }
for (i=0;i<nofop;i++)
	{
	ind=0;
	GetOneLine(oneline,in);
	if (oneline.toString().charAt(0)!='@')
 		{
 		ind=GetNextCSVField(oneline,nfield,ind);
 		csvtab.SetXP(i,getValue(nfield.toString()));
 		if ((progressup) && (interror))
            {
  			myprog.PAppend("*** Bad Operation "+"(ID="+i+") position x.\n");
  			myprog.PAppend("*** Value set to 0.\n");
  			csvtab.SetXP(i,0);
  			}
 		ind=GetNextCSVField(oneline,nfield,ind);
 		csvtab.SetYP(i,getValue(nfield.toString()));
 		if ((progressup) && (interror))
            {
  			myprog.PAppend("*** Bad Operation "+"(ID="+i+") position y.\n");
  			myprog.PAppend("*** Value set to 0.\n");
  			csvtab.SetYP(i,0);
  			}
		}
	else
        {
        myprog.PAppend("*** There are less ("+i+") precedence positions than operations ("+nofop+").\n");
        myprog.PAppend("*** Generating default values for missing positions.\n");
        int tempposx=50,tempposy=50;
        // Missing positions get a diagonal default. If positions stop at operation 3 of 5,
        // operation 3 gets (50,50) and operation 4 gets (55,55).
        for (int oo=i;oo<nofop;oo++)
            {
            csvtab.SetXP(oo,tempposx);
            csvtab.SetYP(oo,tempposy);
            tempposx+=5;
            tempposy+=5;
            }
        break;
        }
	}
// With no operations the loop reads nothing, so the separator is read here.
if (nofop==0) GetOneLine(oneline,in);
if (progressup)
    {
    myprog.PSetText("Reading Links");
    myprog.PSetProgress(400);
    }
// After a full loop oneline holds the last position line, so one more line is read. After an early
// '@' it already holds the separator.
if (oneline.toString().charAt(0)!='@')
	GetOneLine(oneline,in);
if (oneline.toString().charAt(0)!='@')
	{
	if (progressup)
		{
    	myprog.PAppend("*** Too many operations in precedence graph table.\n");
	    myprog.PAppend("*** Or missing '@' line.\n");
  	    myprog.PAppend("*** Unable to load\n");
  		}
	else
		{
		new jErrorDialog(this,true,"Error in load","Load Error (3)").show();
		}
	return((char)1);
	}
ind=0;
GetOneLine(oneline,in);
ind=GetNextCSVField(oneline,nfield,ind);
// The link line holds ID, name, red, green, blue, fix flag, type and two unused fields. From file
// type 7 a position follows.
int noflink=getValue(nfield.toString());
if ((progressup) && ((interror) || (noflink<0)))
    {
	myprog.PAppend("*** Bad number of links ("+nfield.toString()+").\n");
	myprog.PAppend("*** Unable to load\n");
    return((char)1);
	}
if (progressup)
	myprog.PAppend("Links          : "+noflink+"\n");
lintab.cleanTable();
for (i=0;i<noflink;i++)
	{
	lintab.AddOneLine();
	}
for (i=0;i<noflink;i++)
	{
	ind=0;
    GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	int thecoundID=getValue(nfield.toString());
	if (((interror) || (thecoundID!=i)) && (progressup))
	 	{
  		myprog.PAppend("*** Error : Link ID ("+i+") is set to "+
    		nfield.toString()+".\n");
      	myprog.PAppend("*** But should be : "+i+".\n");
  		myprog.PAppend("*** Corrected.\n");
 	  	}
	ind=GetNextCSVField(oneline,nfield,ind);
	lintab.SetName(i,nfield.toString());
	int vr,vg,vb;
	ind=GetNextCSVField(oneline,nfield,ind);
	vr=getValue(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	vg=getValue(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	vb=getValue(nfield.toString());
	lintab.SetMyColor(i,vr,vg,vb);
	ind=GetNextCSVField(oneline,nfield,ind);
	if ((nfield.length()>0) && (nfield.toString().charAt(0)=='s'))
		lintab.SetFix(i,true);
	ind=GetNextCSVField(oneline,nfield,ind);
	lintab.SetType(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	ind=GetNextCSVField(oneline,nfield,ind);
    if (typeoffile>=7)
        {
        ind=GetNextCSVField(oneline,nfield,ind);
        if (nfield!=null)
            {
            // A quoted position loses its first and last characters, so "\"x\"" becomes x.
            if ((nfield.length()>1) && (nfield.toString().charAt(0)=='\"'))
                {
				String tempstr=nfield.toString();
                lintab.SetLinkPosition(i,tempstr.substring(1,nfield.length()-1));
                }
            else
                {
                String tempstr=nfield.toString();
                lintab.SetLinkPosition(i,tempstr);
                }
            }
        }
	}
// Only link indices in the range 0 to noflink-1 attach an operation, so -1 leaves it unlinked.
// When operations share a link, the last one in index order sets its station and movable flag.
for (i=0;i<nofop;i++)
	{
	if ((thelink[i]>=0) && (thelink[i]<noflink))
		{
        csvtab.SetLinkString(i,lintab.GetName(thelink[i]));
        lintab.SetStation(thelink[i],csvtab.GetOpenStation(i));
        lintab.SetMovable(thelink[i],csvtab.GetOpenMovable(i));
        }
    }
if (progressup)
    {
    myprog.PSetText("Reading Workstation Information");
    myprog.PSetProgress(500);
    }
GetOneLine(oneline,in);
// The link loop reads exactly noflink lines with no '@' check, so a short link table shows up here
// as a missing separator.
if (oneline.toString().charAt(0)!='@')
	{
	if (progressup)
		{
		myprog.PAppend("*** Unable to find workstation table.\n");
		myprog.PAppend("*** Check your link table.\n");
		myprog.PAppend("*** Unable to load\n");
		}
	else
		{
		new jErrorDialog(this,true,"Warning","No workstation informations").show();
		}
	return((char)1);
	}
ind=0;
GetOneLine(oneline,in);
ind=GetNextCSVField(oneline,nfield,ind);
int nws=getValue(nfield.toString());
if ((progressup) && ((interror) || (nws<0)))
    {
	myprog.PAppend("*** Bad number of workstations ("+nfield.toString()+").\n");
	myprog.PAppend("*** Unable to load\n");
    return((char)1);
	}
if (progressup)
	myprog.PAppend("Workstations   : "+nws+"\n");
for (i=0;i<nws;i++)
  	{
  	wortab.AddOneLine();
  	}
for (i=0;i<nws;i++)
	{
	ind=0;
  	GetOneLine(oneline,in);
   	if (progressup && ((oneline.toString().charAt(0)=='@')))
        {
        myprog.PAppend("*** Error : There is less workstations in the table\n*** than specified ("+nws+").\n");
        myprog.PAppend("*** Line : "+oneline.toString()+"\n");
        myprog.PAppend("*** Unable to load.\n");
        return((char)1);
        }
	ind=GetNextCSVField(oneline,nfield,ind);
	int thecoundID=getValue(nfield.toString());
	if (((interror) || (thecoundID!=i)) && (progressup))
	 	{
  		myprog.PAppend("*** Error : Workstation ID ("+i+") is set to "+
    		nfield.toString()+".\n");
      	myprog.PAppend("*** But should be : "+i+".\n");
  		myprog.PAppend("*** Corrected.\n");
 	  	}
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationName(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationKind(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    // A position starting with two double quotes is treated as empty and not stored. This message
    // is appended even without progressup.
    if (nfield.toString().startsWith("\"\""))
        myprog.PAppend("*** Error : Workstation ID ("+i+") has an empty position.\n");
    else
        wortab.SetStationPosition(i,nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationOperator(i,getValue(nfield.toString()));
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationCycleTime(i,getValue(nfield.toString()));
	ind=GetNextCSVField(oneline,nfield,ind);
	wortab.SetStationMaxPeakTime(i,getValue(nfield.toString()));
	// File type 6 and above add an operator count.
	if (typeoffile>5)
		{
		ind=GetNextCSVField(oneline,nfield,ind);
		wortab.SetOpers(i,getValue(nfield.toString()));
		}
	}
// Max peak time and station contents are set before positions are corrected.
wortab.SetMaxMaxPeakTime();
wortab.SetStationsContent();
int correctedstation=0;
for (i=0;i<nws;i++)
    correctedstation+=wortab.CorrectStationPosition(i);
if ((progressup) && (correctedstation>0))
    {
    myprog.PAppend("*** Warning : Several stations ("+correctedstation+") have badly formatted positions\n");
    myprog.PAppend("*** Corrected (Details in console log)\n");
    }
GetOneLine(oneline,in);
// Optional trailer. When it is absent and progressup is false, loading continues with the current
// option and memo values.
if ((oneline.length()!=0) && (oneline.toString().charAt(0)=='@'))
	{
	ind=0;
  	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
    gaspreadvalue=getValueDouble(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    // The option flags are applied only when their field is exactly one character.
    if (nfield.length()==1)
        defaultoptiinc=(getValue(nfield.toString())>0);
	ind=GetNextCSVField(oneline,nfield,ind);
    if ((nfield!=null) && (nfield.length()>0))
		maxfitpercentage=(float)getValueDouble(nfield.toString());
	ind=GetNextCSVField(oneline,nfield,ind);
    if (nfield.length()==1)
        stopwhenallfits=(getValue(nfield.toString())>0);
	ind=0;
  	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	memover=new String(nfield.toString());
	ind=0;
  	GetOneLine(oneline,in);
	ind=GetNextCSVField(oneline,nfield,ind);
	memoaut=new String(nfield.toString());
	// An empty author falls back to superowner.EOw.
	if (memoaut.length()<1)
		memoaut=superowner.EOw;
	StringBuffer tmpmem=new StringBuffer();
	int lincon=0;
	// memo text ends at the next '@' line, at most 1024 lines are read
	while (++lincon<=1024)
		{
		ind=0;
	  	GetOneLine(oneline,in);
        if ((oneline.length()!=0) && oneline.charAt(0)=='@')
			break;
		tmpmem.append(oneline+"\n");
		memotex=new String(tmpmem.toString());
		}
	// Trailing newlines are dropped, so "abc\n\n" becomes "abc".
	int cur=memotex.length()-1;
	while ((cur>=0) && (memotex.charAt(cur)=='\n')) cur--;
	if (cur<memotex.length())
		memotex=memotex.substring(0,cur+1);
	}
else if (progressup)
	{
    myprog.PAppend("*** Error : There is more workstations in the table\n*** than specified ("+nws+").\n");
    myprog.PAppend("*** Line : "+oneline.toString()+"\n");
    myprog.PAppend("*** Unable to load.\n");
    return((char)1);
    }
CheckLinksTime();
// 0 is passed when workstations exist and -1 when there are none.
if (wortab.GetNOFWS()>0)
	opergraph.thecont.PrepareGraph(0);
else
	opergraph.thecont.PrepareGraph(-1);
if (progressup)
    {
    myprog.PSetText("Load done");
    myprog.LastRefresh();
    }
zoninggraph.nbrofzones=1;
zoninggraph.SimplifyZone();
zoninggraph.PrepareZones();
zoninggraph.FlushZones();
return((char)0);
}

}
