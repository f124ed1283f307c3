package unnamed;

import java.awt.Color;

//import csv data format
class ODClipboard
{
    public int  MAXCLIP=512;
    public StringBuffer  buf[];
    /**
     * Original operation index of each clipboard row, parallel to buf; ODPaste uses it to turn
     * copied precedences into new row numbers.
     */
    public int indi[];

    /**
     * Number of filled buf rows; ODCopy resets it only when something is selected, so an empty
     * copy keeps the old clipboard.
     */
    public int nofclipop;
    public int MAXPREC=512;
    private StringBuffer nfield;
    private int prec[];
    private int precnbr;
    private int varmod;
    public StringBuffer varbuf[];
    public boolean hasvar=false;
    public int nofvars=0;
    public int xdecal;
    public int used[];
    public int index[];

    public ODClipboard( )
    {
	//extend the model
	MAXCLIP=1050;
	// Set before the arrays are built, so buf, indi and prec get 1050 slots; ODPaste checks
	// against the same 1050.
	MAXPREC=1050;

	buf = new StringBuffer[MAXCLIP];
	indi = new int[MAXCLIP];
	prec = new int[MAXPREC];
	nfield = new StringBuffer();

    } //eo constructor


    /**
     * Parses a ';'-separated list of decimal numbers into prec and returns the count. Example:
     * "3;12;" gives prec[0]=3, prec[1]=12 and returns 2. A missing final ';' still counts the last
     * number, an empty segment gives 0, and an empty string returns 0. Each call overwrites prec
     * from index 0.
     */
    int ExtractPreds( StringBuffer tmp )
    {
	int x=0;
	//readdata here
	precnbr=0;

	int value=0;
	for( ; x<tmp.length(); x++)
	    {
		while( x<tmp.length() && tmp.charAt(x)!=';' )
		    {
			value+= tmp.charAt(x)-'0';
			// Multiplies one step too far per digit; the division after the loop undoes it, so
			// "12" goes 10, 120, then 12.
			value*=10;
			x++;
		    }
		value/=10;
		prec[precnbr]=value;
		value=0;
		precnbr++;
	    }//eo for loop
		    return(precnbr);
    }//eo ExtractPreds

    public boolean ODFilled()
    {
	return( nofclipop>0 );
    }
    
    /**
     * Each row is "0,index,name,description,link or
     * None,time0,time1,time2,fix,prec,XP,YP,station,movable,position,nvar," then nvar 0/1 flags
     * (normal project) or one opattrib value (model), then operators. The focused operation is row
     * 0 and the multi-selection follows.
     */
    public void ODCopy(MainProjectFrame  ptr)
    {
	// Records the project's variant mode, which decides how ODPaste reads the variant fields.
	varmod=ptr.variantmodel;
	//export here
	if( ptr.precgraph.thecont.SelectedOp!=-1 )
	{
	    nofclipop=0;
	    buf[nofclipop] = new StringBuffer( );
	    buf[nofclipop].setLength(0);
	    buf[nofclipop].append( "0,"); //SPECIFIES how to read
	    int therealop=ptr.precgraph.thecont.SelectedOp;
	    buf[nofclipop].append( therealop+","); //write real indice
	    indi[nofclipop]=therealop;
	    buf[nofclipop].append( ptr.csvtab.GetName(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetDescription(therealop)+",");
	    if( ptr.csvtab.GetLink(therealop)!=-1 )
		buf[nofclipop].append( ptr.lintab.GetLinkString( ptr.csvtab.GetLink(therealop) )+",");
	    else
		buf[nofclipop].append( "None,");
	    buf[nofclipop].append( ptr.csvtab.ops[therealop].times[0]+",");
	    buf[nofclipop].append( ptr.csvtab.ops[therealop].times[1]+",");
	    buf[nofclipop].append( ptr.csvtab.ops[therealop].times[2]+",");
	    buf[nofclipop].append( ptr.csvtab.GetFix(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetPrecString(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetXP(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetYP(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetStation(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetMovable(therealop)+",");
	    buf[nofclipop].append( ptr.csvtab.GetOpPosition(therealop)+",");
	    int nvar=ptr.vartab.GetNofVar();
	    if( ptr.variantmodel==0 ) //normal project
	    {
		buf[nofclipop].append( nvar+",");
		for(int i=0; i<nvar; i++)
		    buf[nofclipop].append( (ptr.vartab.GetVarBool( ptr.precgraph.thecont.SelectedOp,i)?1:0)+",");
	    }
	    else
	    { //model : opattrib
		buf[nofclipop].append( nvar+",");
		buf[nofclipop].append( ptr.vartab.opattrib[ptr.precgraph.thecont.SelectedOp]+",");
	    } //eo if
	    int noper=ptr.csvtab.GetOpers(ptr.precgraph.thecont.SelectedOp);
	    buf[nofclipop].append(noper+",");
	    nofclipop++;

	    int j;
	    for(j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
	    {
		buf[nofclipop] = new StringBuffer( );
		buf[nofclipop].setLength(0);
		buf[nofclipop].append( "0,"); //SPECIFIES how to read
		therealop=ptr.precgraph.thecont.selecteditem[j];
		buf[nofclipop].append( therealop+","); //write real indice
		indi[nofclipop]=therealop;
		buf[nofclipop].append( ptr.csvtab.GetName(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetDescription(therealop)+",");
		if( ptr.csvtab.GetLink(therealop)!=-1 )
		    buf[nofclipop].append( ptr.lintab.GetLinkString( ptr.csvtab.GetLink(therealop) )+",");
		else
		    buf[nofclipop].append( "None,");
		buf[nofclipop].append( ptr.csvtab.ops[therealop].times[0]+",");
		buf[nofclipop].append( ptr.csvtab.ops[therealop].times[1]+",");
		buf[nofclipop].append( ptr.csvtab.ops[therealop].times[2]+",");
		buf[nofclipop].append( ptr.csvtab.GetFix(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetPrecString(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetXP(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetYP(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetStation(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetMovable(therealop)+",");
		buf[nofclipop].append( ptr.csvtab.GetOpPosition(therealop)+",");
		if( ptr.variantmodel==0 ) //normal project
		{
		    buf[nofclipop].append( nvar+",");
		    for(int i=0; i<nvar; i++)
			buf[nofclipop].append( (ptr.vartab.GetVarBool( ptr.precgraph.thecont.selecteditem[j],i)?1:0)+",");
		}
		else
		{ //model : opattrib
		    buf[nofclipop].append( nvar+",");
		    buf[nofclipop].append( ptr.vartab.opattrib[ptr.precgraph.thecont.selecteditem[j]]+",");
		} //eo if

		noper=ptr.csvtab.GetOpers(ptr.precgraph.thecont.selecteditem[j]);
		buf[nofclipop].append(noper+",");
		nofclipop++;                        
	    }//eo for loop
	}
	else ptr.SetFooter("Nothing to copy ",1);
	// Runs in both branches.
	ptr.SetCutCopyPaste(true,true);
    } //eo ODCopy(

    public void ODPaste(MainProjectFrame  ptr)
    {
	boolean compatibletype=(varmod==ptr.variantmodel);
	if( !compatibletype )
		new jErrorDialog(ptr,true,"Different variant project type","Variants will be ignored").show(); 
	if( nofclipop>0 )
	{
	    int orgnofop=ptr.csvtab.GetNOFOP();
	    // With >= the total must stay below 1050; 1000 existing plus 50 copied is refused.
	    if( orgnofop+nofclipop >= 1050 ) //too many operations
		{
		    new jErrorDialog(ptr,true,"Paste not done","Too many operations, the resulting project would exceed the maximum allowed operations. ("+orgnofop+"+"+nofclipop+">"+1050+")").show(); 
		    return;
		}
	    
	    // The undo point is taken before any line is added and only when the paste goes ahead.
	    ptr.ODUndo.AddUndoPaste();
	    ptr.precgraph.thecont.CleanMultipleSelect();
	    int i1;
	    int nbrvarclip=-1;
	    int nvar=ptr.vartab.GetNofVar();
	    for(i1=0; i1<nofclipop; i1++)
	    {
		ptr.csvtab.AddOneLine();
		// AddOneLine appends, so clipboard row i1 becomes row orgnofop+i1; precedence remapping
		// and the final selection rely on this.
		int curline=ptr.csvtab.GetNOFOP()-1;
		int ind=0;
		// The format flag and the original index are skipped; the original index is taken from
		// indi.
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //what model read here
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read data number
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read operation name
		ptr.csvtab.SetName( curline, nfield.toString());
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read operation description
		ptr.csvtab.SetDescription(curline,nfield.toString());
				
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read link (vs not)
		// An unknown link name goes through CheckLink. A known one is kept only when the link
		// has no station, since the pasted row has none; otherwise the row gets None.
		if( ptr.lintab.GetLinkInt(nfield.toString())==-1 ) //doesn't exist
		    ptr.csvtab.SetLinkString(curline,ptr.lintab.CheckLink(nfield.toString()));
		else
		 if( ptr.lintab.GetStation(ptr.lintab.GetLinkInt(nfield.toString()))!=-1 ) //field used by a station
		    ptr.csvtab.SetLinkString(curline,"None");
		else
		    ptr.csvtab.SetLinkString(curline,ptr.lintab.CheckLink(nfield.toString()));
		//correct it if not exists yet
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read stime
		ptr.csvtab.SetTimes(curline,0,ptr.getValue(nfield.toString()));
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read stime
		ptr.csvtab.SetTimes(curline,1,ptr.getValue(nfield.toString()));
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read stime
		ptr.csvtab.SetTimes(curline,2,ptr.getValue(nfield.toString()));
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read fix
		// Only a field starting with 't' sets fix; anything else leaves the new line as created.
		if( nfield.toString().charAt(0)=='t' )
		    ptr.csvtab.SetFix(curline,true);
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read prec
		// Keeps only predecessors that were copied too, renumbered to their pasted rows. Example:
		// ops 7 and 9 copied, 9 preceded by 7 and 3: 7 becomes orgnofop+0 and 3 is dropped.
		int npr=ExtractPreds( nfield );
		for(int o=0; o<npr; o++)
		{ //need to correct precedences
		    //verify if it belongs to current task
		    int p=0;
		    while( p<nofclipop && indi[p]!=prec[o] )
			p++;
		    if( p!=nofclipop ) //=> p is the good one
			ptr.csvtab.AddPrecString( curline, p+orgnofop); //use index in csvtab
		}
			    
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read XP
		// Shifted by 20 so the pasted operations do not cover the originals.
		ptr.csvtab.SetXP(curline,ptr.getValue(nfield.toString())+20); 
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read YP
		ptr.csvtab.SetYP(curline,ptr.getValue(nfield.toString())+20); 
		
		// Station and movable are read past, not restored.
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read Station
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read movable
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read position
		ptr.csvtab.SetOpPosition(curline,nfield.toString());
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read variant
		// Follows the format the clipboard was written in, not the current mode.
		if( varmod==0 ) //normal
		{
		    // nbrvarclip is -1 until a row is read. After a mismatch it differs from nvar, so
		    // later rows only skip their fields and the dialog appears once.
		    if( (nbrvarclip==-1 || nbrvarclip==nvar)&& compatibletype ) //none read poreviously
		    {
			nbrvarclip=ptr.getValue(nfield.toString());
			if( nbrvarclip==nvar )
			{
			    for(int ll=0; ll<nbrvarclip; ll++)
			    {
				ind=ptr.GetNextCSVField( buf[i1],nfield,ind);
				int vvval=ptr.getValue(nfield.toString());
				ptr.vartab.SetVar(curline, ll, vvval==1);
			    }
			}
			else //not same variant no
			{
			    for(int ll=0; ll<nbrvarclip; ll++)
				ind=ptr.GetNextCSVField( buf[i1],nfield,ind);
			    new jErrorDialog(ptr,true,"Not same number of variants","Variants will be ignored").show(); 
			} //eo if very bad
		    }
		    else
		    {
			int nskip=ptr.getValue(nfield.toString());
			for(int ll=0; ll<nskip; ll++)
			    ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read var per operation
		    } //eo if
		} //eo if model
		else //model= extended
		{
		    if( (nbrvarclip==-1 || nbrvarclip==nvar)&& compatibletype) //none read poreviously
		    {
			nbrvarclip=ptr.getValue(nfield.toString());
			if( nbrvarclip==nvar )
			{
			    ind=ptr.GetNextCSVField( buf[i1],nfield,ind);
			    ptr.vartab.opattrib[curline]=ptr.getValue(nfield.toString());
			}
			else //not same variant no
			{
			    ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read var per operation
			    ptr.vartab.opattrib[curline]=-1;
			    new jErrorDialog(ptr,true,"Not same number of variants","Variants will be ignored").show(); 
			} //eo if very bad
		    }
		    else
			ind=ptr.GetNextCSVField( buf[i1],nfield,ind);
		} //eo if
		ind=ptr.GetNextCSVField( buf[i1],nfield,ind); //read operators
		ptr.csvtab.SetOpers(curline,ptr.getValue(nfield.toString()));
	    }//eo for line 
		
	    //select new operations
	    for(i1=0; i1<nofclipop; i1++)
		ptr.precgraph.thecont.AddOneSelect(i1+orgnofop);
	    ptr.SetFooter("Paste done ",0);
	    ptr.precgraph.SetDownPanel( ptr.precgraph.thecont.SelectedOp );
	    ptr.csvtab.myPaintAll();
	}
	else ptr.SetFooter("Nothing to paste ",1);
    }

//variant specific		
    public void ODCopyVar(MainProjectFrame  ptr)
	{
	    // used marks selected leaves with 1 and others with -1; index maps an old leaf number to
	    // its varbuf row. Both are indexed by leaf number at copy time.
	    used=new int[ptr.vartab.GetNofVar()];
	    index=new int[ptr.vartab.GetNofVar()];
	    for(int i=0; i<ptr.vartab.GetNofVar(); i++)
			used[i]=-1;
	    // Reset so the first paste after a copy shifts by 30.
	    xdecal=0;
	    int curselect=0;
	    nofvars=0;
	    for( int i=0; i<ptr.vartab.GetNofVar(); i++)
			if( ptr.vartab.treeleaf[i].selected==1 )
			{
			    used[i]=1;
			    curselect=i;
			    nofvars++;
			}
	    varbuf=new StringBuffer[nofvars];
	    for( int i=0; i<nofvars; i++)
		varbuf[i]=new StringBuffer( );
	    int current=0;
	    for( int i=0; i<ptr.vartab.GetNofVar(); i++)
			if( ptr.vartab.treeleaf[i].selected==1 )
			{
				    // Fields: percentage0, percentage1, precstr, flagstr, namestr, rootstr, x, y,
				    // link, indeter, red, green, blue, each followed by a comma.
				    varbuf[current].append( ptr.vartab.treeleaf[i].percentage[0]+","
								   +ptr.vartab.treeleaf[i].percentage[1]+","
								   +ptr.vartab.treeleaf[i].precstr+","
								   +ptr.vartab.treeleaf[i].flagstr+","
								   +ptr.vartab.treeleaf[i].namestr+","
								   +ptr.vartab.treeleaf[i].rootstr+","
								   +ptr.vartab.treeleaf[i].x+","
								   +ptr.vartab.treeleaf[i].y+","
								   +ptr.vartab.treeleaf[i].link+","
								   +ptr.vartab.treeleaf[i].indeter+","
								   +ptr.vartab.treeleaf[i].color.getRed()+","
								   +ptr.vartab.treeleaf[i].color.getGreen()+","
								   +ptr.vartab.treeleaf[i].color.getBlue()+","
								   );
					index[i]=current;
					current++;
			}
		}//eo CopyVar

		/**
		 * Appends copied leaves at slots curvar onward; those treeleaf entries must already exist.
		 * The clipboard is kept, so repeated pastes work.
		 */
		public void ODPasteVar(MainProjectFrame  ptr)
		{
		    int curvar=ptr.vartab.GetNofVar(); //indice where lays next var to add
			ptr.variantgraph.thecont.CleanAllSelection();
		    // Grows with every paste: 30, then 60 on both x and y.
		    xdecal++;
		    if( nofvars!=0 )
		    {
			for(int i=0; i<nofvars; i++)
			{
			    int ind=0;
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read percentage
			    ptr.vartab.treeleaf[i+curvar].percentage[0]=(float)ptr.getValueDouble(nfield.toString());
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind);
			    ptr.vartab.treeleaf[i+curvar].percentage[1]=(float)ptr.getValueDouble(nfield.toString());
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read prec var
						//read the number of prec
			    int nbr=ExtractPreds(nfield); //extract prec, read in nfield
			    //correct with index
			    StringBuffer nprecstr=new StringBuffer("");
			    // Keeps only precedences to copied leaves. Example: leaves 2 and 5 copied, curvar
			    // 10, leaf 5 with "2;4;" becomes "10;".
			    if( nbr>0 )
			    {
				for(int o=0; o<nbr; o++)
				{ //need to correct precedences
				    //verify if it belongs to current var
				    if( used[prec[o]]==1 ) //=> p is the good one
					nprecstr.append((index[prec[o]]+curvar)+";");
				}
				ptr.vartab.treeleaf[i+curvar].precstr=new String(nprecstr.toString()); // correct them
			    }
			    else ptr.vartab.treeleaf[i+curvar].precstr=new String("");
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read flags for prec
			    ptr.vartab.treeleaf[i+curvar].flagstr=new String(nfield.toString());
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read name
			    //check if name not in list
			    String newname=nfield.toString();
			    String newname2=newname;
			    int p;
			    do
			    {
				p=0;
				// Compares only with leaves present before this paste, since nofvar grows after
				// the loop. Adds '*' until unique: with "A" and "A*" taken, "A" becomes "A**".
				while( p<curvar && newname2.compareTo(ptr.vartab.treeleaf[p].namestr)!=0 )
				    p++;
				if( p!=curvar )
				    newname2=new StringBuffer(newname2+"*").toString();
			    }while(p!=curvar);

			    ptr.vartab.treeleaf[i+curvar].namestr=new String(newname2);
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read real name
			    ptr.vartab.treeleaf[i+curvar].rootstr=new String(nfield.toString());
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //xp
			    ptr.vartab.treeleaf[i+curvar].x=ptr.getValue(nfield.toString())+30*xdecal;
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //yp
			    ptr.vartab.treeleaf[i+curvar].y=ptr.getValue(nfield.toString())+30*xdecal;
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read link 
			    ptr.vartab.treeleaf[i+curvar].link=ptr.getValue(nfield.toString()); 
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read independent
			    ptr.vartab.treeleaf[i+curvar].indeter=ptr.getValue(nfield.toString()); 
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read color.r 
			    int rr=ptr.getValue(nfield.toString());
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read color.g 
			    int gg=ptr.getValue(nfield.toString());
			    ind=ptr.GetNextCSVField( varbuf[i],nfield,ind); //read color.b 
			    int bb=ptr.getValue(nfield.toString());
			    ptr.vartab.treeleaf[i+curvar].color=new Color(rr,gg,bb);
			    // The pasted leaves end up selected.
			    ptr.vartab.treeleaf[i+curvar].selected=1;
			} //eo for
			// Done after the loop so the name check above ignores leaves from the same paste.
			ptr.vartab.myvarmodel.nofvar+=nofvars;
			//update contnet of the varianttree here
			ptr.variantgraph.SetDownPanel();
			ptr.variantgraph.thecont.isup2date=0;
			ptr.variantgraph.repaint();
		    }
		    else ptr.SetFooter("Nothing to paste ",1);
		}
}
