package unnamed;

import EvveTor.EvveTor_2;

import TalbeNia.TalbeNia_2;
import TalbeNia.PositionStr;
import ServerAccess.RemotePriority;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JMenuItem;

public class MainProjectFrame extends javax.swing.JFrame implements java.awt.dnd.DropTargetListener
{
	public OLFullMixStr productmix;
	public PositionStr positionstr;
	public PositionStr oppositionstr;
	public boolean operatordirty;
	public String version="3.2.1c";
	public boolean varianton=false;
	public int selectedmodel=0;
	public int variantmodel;
	public boolean isinitialized,isopen,ischanged;
	public jTableOperation csvtab;
	public jPrecGraph precgraph;
	public jOperGraph opergraph;
	public jImpVariantTab variantgraph;
	public jLinkOperation lintab;
	public jVariantTab vartab;
	public jWorksTable wortab;
	public jWSGraph wsgraph;
	public boolean hadtoberepainted;
	public String filename,shortfilename;
	public JMenuItem [] MenuOpenX;
	public ODClipboard ODClip;
	public ODUndoDispatch ODUndo;
	public String memotex,memoaut,memover;
	public float maxfitpercentage;
	public boolean stopwhenallfits;
	public StringBuffer correctfloataff;
	public int currentposopen;
	public OlineLauncher olrun;
	public SuperMainProjectFrame superowner;
	public boolean extprogwasmodal=false;
	    private javax.swing.JTabbedPane jMainTabbedPane;
    private javax.swing.JMenu jMenuAdd2Selection;
    private javax.swing.JMenuItem jMenuBOMEdit;
    private javax.swing.JMenuItem jMenuCopy;
    private javax.swing.JMenuItem jMenuCut;
    private javax.swing.JMenuItem jMenuExplicit;
    private javax.swing.JMenuItem jMenuImplicit;
    private javax.swing.JMenuItem jMenuInvertSelection;
    private javax.swing.JMenuItem jMenuItemSaveProject;
    private javax.swing.JMenuItem jMenuItemSaveProjectAs;
    private javax.swing.JMenuItem jMenuMix;
    private javax.swing.JMenu jMenuOperation;
    private javax.swing.JMenuItem jMenuOptimize;
    private javax.swing.JMenuItem jMenuPaste;
    private javax.swing.JMenuItem jMenuSelectNextStatOp;
    private javax.swing.JMenuItem jMenuSelectPreviousStatOp;
    private javax.swing.JMenuItem jMenuShowLog;
    private javax.swing.JMenuItem jMenuVariant;
    private javax.swing.JMenu jMenuView;
    private javax.swing.JMenuItem jMenuViewMix;
    private javax.swing.JMenu jMenuWorkstation;
        
    public void AskToRefreshOperator()
    {
	
	// A station of -1 means the operation is unassigned.
	boolean hasassignedoperations=false;
	for(int i=0;i<csvtab.GetNOFOP();i++)
	    if(csvtab.GetStation(i)!=-1)
		{
		    hasassignedoperations=true;
		    break;
		}
	opergraph.mytablemodel.fireTableDataChanged();
	// The table is always refreshed, but the full rebuild waits for a dirty flag, an assigned
	// operation and a workstation. Otherwise the flag stays set, so a later call does the rebuild.
	if(operatordirty && hasassignedoperations && wortab.GetNOFWS()!=0)
	    {
		opergraph.RefreshFull(false);
		operatordirty=false;
	    }
    }    
    
    /**
     * Round-trips the variant tree through SendTree2C. Outgoing CSV: first line is the node count,
     * then one line per node with index, two percentages, indeter, precstr, rootstr, flagstr,
     * link, x, y and namestr. The reply is parsed in that same field order, so the two sides must
     * change together.
     */
    public void SendTree(int type,boolean silentmode)
    {
	int i,nofvar,o,nbrvar,ind;
	StringBuffer tmpbuf,oneline,nfield;
	String tmpret;
	tmpbuf=new StringBuffer();
	nofvar=vartab.GetNofVar();
	tmpbuf.append(nofvar+"\n");
	for(i=0;i<nofvar;i++)
	    {
		
		tmpbuf.append(""+i+",");
		for(o=0;o<2;o++)
		    tmpbuf.append(vartab.treeleaf[i].percentage[o]+",");
		tmpbuf.append(vartab.treeleaf[i].indeter+",");
		tmpbuf.append(vartab.treeleaf[i].precstr+",");
		
		tmpbuf.append(vartab.treeleaf[i].rootstr+",");
		tmpbuf.append(vartab.treeleaf[i].flagstr+",");
		tmpbuf.append(vartab.treeleaf[i].link+",");
		tmpbuf.append(vartab.treeleaf[i].x+",");
		tmpbuf.append(vartab.treeleaf[i].y+",");
		tmpbuf.append(vartab.treeleaf[i].namestr+"\n");
	    }
	tmpret=SendTree2C(tmpbuf.toString(),type);
	
	// The reply's first line gives the node count, which replaces nofvar; treeleaf must already
	// hold at least that many entries.
	tmpbuf=new StringBuffer(tmpret);
	oneline=new StringBuffer();nfield=new StringBuffer();
	ind=0;currentposopen=0;
	GetOneLine(oneline,tmpbuf);
	ind=GetNextCSVField(oneline,nfield,ind);
	
	nbrvar=getValue(nfield.toString());
	
	vartab.myvarmodel.nofvar=nbrvar;
	
	for(i=0;i<nbrvar;i++)
	    {
		ind=0;
		GetOneLine(oneline,tmpbuf);
		
		// The leading id field is read and discarded; the reply line index is used as the node
		// index.
		ind=GetNextCSVField(oneline,nfield,ind);
		
		/* get id */
	
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].percentage[0]=(float)getValueDouble(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].percentage[1]=(float)getValueDouble(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].indeter=getValue(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].precstr=new String(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].rootstr=new String(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].flagstr=new String(nfield.toString());
		
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].link=getValue(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		vartab.treeleaf[i].x=getValue(nfield.toString());
		ind=GetNextCSVField(oneline,nfield,ind);
		// namestr is not read back, so node names keep their local values.
		vartab.treeleaf[i].y=getValue(nfield.toString());
		// Silent mode suppresses every flag dialog; the flags are still stored on the nodes.
		if(silentmode==false)
		    {
			if(vartab.treeleaf[i].flagstr!=null && vartab.treeleaf[i].flagstr.length()>0)
			    {
				if(vartab.treeleaf[i].flagstr.startsWith("Percentage estimated"))
				    (new jMessageDialog(this,true,"Warning","Percentage for node ["+vartab.treeleaf[i].namestr+"] was estimated","BOM warning")).show();
				else
				    {
					
					if(vartab.treeleaf[i].flagstr.startsWith("Sum of succs not 100"))
					    (new jErrorDialog(this,true,"BOM Error","Sum of percentage of node "+vartab.treeleaf[i].namestr+" is not 100 %.")).show();
					else
					    {
						// This flag deliberately shows no dialog. Any other non-empty flag falls
						// through to the generic error.
						if(vartab.treeleaf[i].flagstr.startsWith("Percentage impossible"))
						    {}
						else
						    (new jErrorDialog(this,true,"BOM Error","Node "+vartab.treeleaf[i].namestr+" Message : "+vartab.treeleaf[i].flagstr)).show();
					    }
				    }
				
			    }
		    }
	    }
	
	// Clearing isup2date makes the variant graph redraw from the updated leaves.
	variantgraph.thecont.isup2date=0;
	variantgraph.thecont.repaint();
    }
    
    public String GetVersion()
    {
	return version;
    }
    
    /**
     * Truncates the text of the value rather than rounding it. For example, 2.0/3 with digits 4
     * gives "0.66". Reuses the shared correctfloataff buffer, so the result must be used before
     * the next call.
     */
    public String Float2String(double val,int digits)
    {
	correctfloataff.setLength(0);
	correctfloataff.append(val);
	if(correctfloataff.length()>digits)correctfloataff.setLength(digits);
	return (correctfloataff.toString());
    }
    
    /**
     * Keeps reconnecting while ConnectToServer succeeds. It returns true only once the priority
     * dialog reports a successful upload, and false on a quota refusal or a failed connection.
     */
    public boolean RemoteOptimize()
    {
	// Check privilege
	while(ConnectToServer(superowner.accpriv,this,false))
	    {
		if(superowner.accpriv.curjobsinqueue>=
		   superowner.accpriv.maxjobsinqueue)
		    {
			// A limit of zero means the account has no remote jobs at all, so it gets a different
			// message from the one for a full queue.
			if(superowner.accpriv.maxjobsinqueue>0)
			    (new jErrorDialog(this,true,"Error","Number of user queued jobs limit exceeded. ["+superowner.accpriv.curjobsinqueue+" Of "+superowner.accpriv.maxjobsinqueue+"]")).show();
			else
			    (new EldeTia.ErrorDialog(this,true,"Sorry","Your account can not run jobs remotely.")).show();
			return false;
		    }
		
		if(superowner.accpriv.totjobsinqueue>=superowner.accpriv.maxtotjobsinqueue)
		    {
			(new jErrorDialog(this,true,"Error","Number of total queued jobs limit exceeded. ["+superowner.accpriv.totjobsinqueue+" Of "+superowner.accpriv.maxtotjobsinqueue+"]")).show();
			return false;
		    }
		RemotePriority mywinwww=new RemotePriority(this,true,superowner.accpriv,"["+superowner.remoteuser+"] "+shortfilename)
		    {
			public void BeforeCompute()
			{
			    /* Computing Data File */
			    String FileName;
			    FileName=superowner.transfert_folder+File.separatorChar+ODClass.ODClass.NewGUIDPath("ool","txt");
					
			    int i;
			    // Mode 2 serializes the project for remote sending; retval is set only when this
			    // returns 0.
			    i=SaveFile2Memory(2,"");	/* Save memory data to file */
			    if(i!=0)
				(new EldeTia.Error2Dialog(this,true,"Error","Unable to send your project : ",FileDialog_1.ODFileDialog.ShortName(FileName))).show();
			    else
				{
				    retval=1;
				}
			    
			}//BeforeCompute
		    };
		mywinwww.show();
		if(mywinwww.retval==1)
		    return true;
	    }
	return false;
    }
    
    public void Optimize()
    {
	// The project is first saved to memory in mode 1, with a header naming the source file, so the
	// optimizer runs on the current edits.
	SaveFile2Memory(1,"# Optimized from "+filename);
	olrun.startGA();
	
    }
    
    public    void SetOptimizeButton()
    {
	// wsgraph can be null here, but the menu item is still updated. Optimizing needs at least one
	// operation and one workstation.
	if(wsgraph!=null)
	    {
		if(csvtab.GetNOFOP()>0 && wortab.GetNOFWS()>0)
		    wsgraph.SetLocalOptimizeButton(true);
		else
		    wsgraph.SetLocalOptimizeButton(false);
	    }
	jMenuOptimize.setEnabled(csvtab.GetNOFOP()>0 && wortab.GetNOFWS()>0);
    }
    
    public void SetVariantButton(boolean setvisible)
    {
	// varianton is true only in model 1, but button visibility always follows setvisible.
	if(variantmodel==1)
	    varianton=setvisible;
	else
	    varianton=false;
	precgraph.SetButVarVisible(setvisible);
	wsgraph.SetButVarVisible(setvisible);
	opergraph.SetButVarVisible(setvisible);
    }
    
    public void SetOpAndWSMenu(boolean op,boolean ws,boolean operators,boolean var)
    {
	int i;
	for(i=0;i<3;i++)
	    jMenuOperation.getItem(i).setEnabled(op);
	// Workstation menu entries 0 to 6 follow ws, except index 3, which is left as it is.
	for(i=0;i<7;i++)
	    {
		if(i!=3)
		    jMenuWorkstation.getItem(i).setEnabled(ws);
	    }
	jMenuInvertSelection.setEnabled(op);
	jMenuAdd2Selection.setEnabled(op);
	jMenuSelectNextStatOp.setEnabled(operators);
	jMenuSelectPreviousStatOp.setEnabled(operators);
	
	if(op)
	    {
		// Cut and copy need a selected operation; paste needs a filled clipboard.
		jMenuCut.setEnabled(precgraph.thecont.SelectedOp!=-1);
		jMenuCopy.setEnabled(precgraph.thecont.SelectedOp!=-1);
		jMenuPaste.setEnabled(ODClip.ODFilled());
	    }
	else
	    {
		jMenuCut.setEnabled(false);
		jMenuCopy.setEnabled(false);
		jMenuPaste.setEnabled(false);
	    }
    }
    
    public void CheckViewMenu()
    {
	int i;
	
	// Resets the first five View items, then ticks the one at selectedtypeofaff, so that value
	// must be a valid index from 0 to 4.
	for(i=0;i<5;i++)
	    jMenuView.getItem(i).setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/empty.gif")));
				
	jMenuView.getItem(precgraph.thecont.selectedtypeofaff).setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    }
    
    public void SetWSFocus()
    {
	SetOpAndWSMenu(false,true,false,false);
	jMainTabbedPane.setSelectedIndex(1);
	wsgraph.requestFocus();
    }
    
    public void SetPrecFocus(int theop)
    {
	// Select operation theop in the precedence graph in particular
	
	if(theop!=-1)
	    {
		precgraph.RecenterGraph(csvtab.GetXP(theop),csvtab.GetYP(theop));
		precgraph.thecont.CleanMultipleSelect();precgraph.thecont.AddOneSelect(theop);
		SetFooter(new StringBuffer("Show operation ").append(csvtab.GetName(theop)).append(" in precedence graph").toString(),0);
	    }
	jMainTabbedPane.setSelectedIndex(0);precgraph.requestFocus();
	hadtoberepainted=true;precgraph.thecont.repaint();
	SetOpAndWSMenu(true,false,false,false);
    }
    
    private void jMenuMultipleOpen(java.awt.event.ActionEvent evt)
    {
	int i=0;
	for(i=0;i<superowner.nofrecentmenus;i++)
	    if(evt.getSource()==MenuOpenX[i])
		break;
	// Reaching nofrecentmenus means the event came from no recent-file item, so it is ignored.
	if(i!=superowner.nofrecentmenus)
	    {
		// Open menu choosed
		
		if(ischanged)
		    {
			YesNoDialog mydial=new YesNoDialog(this,true,"Save before opening an other project ?","Project changed",true);
			
			// Status 1 means save first; status 2 cancels the open; any other status discards the
			// changes.
			if(mydial.getReturnStatus()==1)
			    {
				// A project that was never opened from disk has no path yet, so it goes through
				// Save As.
				if(isopen==true)SaveFile(filename);
				else SaveFileAs();
			    }
			if(mydial.getReturnStatus()==2)
			    {
				return;
			    }
		    }
		
		// ReInitAll resets every flag and table, so the file name is set after it. For example,
		// "/p/q/proj.csv" gives the title name "proj.csv".
		ReInitAll();
		shortfilename=superowner.recentmenu[i].filepath;
		int lastseppos=shortfilename.lastIndexOf(java.io.File.separatorChar);
		filename=shortfilename;
		if(lastseppos>=0)
		    shortfilename=filename.substring(lastseppos+1);
		this.setTitle("Editing Project "+shortfilename);
		
		precgraph.thecont.CleanMultipleSelect();precgraph.thecont.SelectedOp=-1;
		
		ischanged=false;
		// isopen stays false while OpenFile runs and becomes true only afterwards.
		isopen=false;
		
		OpenFile(filename);
		
		SetFooter(new StringBuffer("Quick load ").append(filename).toString(),0);
		isopen=true;ischanged=false;
	    }
    }
    
    void SetSaveEnabled(boolean save,boolean saveas)
    {
	// Disable saving when the serial starts with 'D'
	if(superowner.ESn.charAt(0)=='D')
	    {
		save=false;
		saveas=false;
	    }
	jMenuItemSaveProject.setEnabled(save);
	precgraph.SetSaveButton(save);
	jMenuItemSaveProjectAs.setEnabled(saveas);
    }
    
    public void SetVariantModel(int newmodel)
    {
	
	// This runs before variantmodel changes, so any shown variant is hidden under the old model.
	precgraph.thecont.variantshown=-1;
	SetVariantButton(false);
	variantmodel=newmodel;
	
	jMenuImplicit.setEnabled(variantmodel==1);
	jMenuExplicit.setEnabled(variantmodel==0);
	jMenuVariant.setEnabled(variantmodel==0);
	jMenuMix.setEnabled(variantmodel==1);
	jMenuViewMix.setEnabled(variantmodel==1);
	jMenuBOMEdit.setEnabled(variantmodel==1);
	
	selectedmodel=0;
	// Model 0 switches the variant table to explicit; any other value switches it to implicit.
	if(newmodel==0)
	    vartab.SwitchToExplicit();
	else
	    vartab.SwitchToImplicit();
	
	
	int ccount=jMainTabbedPane.getComponentCount();
	// Models 0 and 1 go back to the first tab when there are three tabs; model 2 keeps the current
	// tab.
	switch(variantmodel)
	    {
	    case 0:
		if(ccount==3)
		    jMainTabbedPane.setSelectedIndex(0);
		break;
	    case 1:
		if(ccount==3)
		    jMainTabbedPane.setSelectedIndex(0);
		break;
	    case 2:
		break;
	    }
	opergraph.ChangeVariantModel();
	opergraph.SetButVarVisible(false);
	precgraph.SetButVarEnable(true);
	wsgraph.SetButVarEnable(true);
	
	hadtoberepainted=true;
	precgraph.repaint();
    }
    
    public void ReInitAll()
    {
	ODUndo.CleanUndo();
		extprogwasmodal=false;
	wsgraph. thedetail.isvisible=true;
	if(wsgraph. thedetail.isvisible==false)
	    wsgraph.DisableDetail();
	else
	    wsgraph.EnableDetail();
	
	isinitialized=false;ischanged=false;isopen=false;operatordirty=false;
	
	// Resets the variant model and menus before the counts below are cleared.
	SetVariantModel(0);
	
	selectedmodel=0;
	maxfitpercentage=superowner.defaultmaxpercentage;
	stopwhenallfits=superowner.defaultstopwhenfit;
	String positionserial=null,positionpath=null,positiondefaultfile=null;
	positiondefaultfile=TalbeNia_2.positionfolder+File.separatorChar+TalbeNia_2.defaultpos+"0.txt";
	// A missing default file gives an empty PositionStr, so the frame still opens.
	if(!(new File(positiondefaultfile)).exists())
	    {
		(new jErrorDialog(this,true,"Error : Unable to load default positions","The file "+(new File(positiondefaultfile)).getAbsolutePath()+" is not accessible")).show();
		positionstr=new PositionStr(0);
	    }
	else
	    {
		positionpath=(new File(positiondefaultfile)).getAbsolutePath();
		positionserial=EvveTor_2.FillStringFromFile(positionpath);
		positionstr=new PositionStr(positionserial,0);
	    }
	
	// Set on both the loaded and the empty position sets.
	positionstr.allgifspath=TalbeNia_2.positionfolder;
	
	positiondefaultfile=TalbeNia_2.positionfolder+File.separatorChar+TalbeNia_2.defaultpos+"1.txt";
	if(!(new File(positiondefaultfile)).exists())
	    {
		(new jErrorDialog(this,true,"Error : Unable to load default positions","The file "+(new File(positiondefaultfile)).getAbsolutePath()+" is not accessible")).show();
		oppositionstr=new PositionStr(1);
	    }
	else
	    {
		positionpath=(new File(positiondefaultfile)).getAbsolutePath();
		positionserial=EvveTor_2.FillStringFromFile(positionpath);
		oppositionstr=new PositionStr(positionserial,1);
	    }
	
	oppositionstr.allgifspath=TalbeNia_2.positionfolder;
	
	productmix=new OLFullMixStr(this);
	wortab.InitWSStruct();
	csvtab.nofoperations=0;
	lintab.mylinkmodel.noflink=0;
	// A new project has one variant, named and set to 100 % below.
	vartab.myvarmodel.nofvar=1;
	
	SetPrecFocus(-1);
	precgraph.thecont.variantshown=-1;
	precgraph.thecont.CleanMultipleSelect();
	SetVariantButton(false);
	wsgraph.RecalOpLeft();
	wsgraph.cursortcol=0;
	
	String myval=System.getProperty("user.name");
	SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
	
	memotex=new String("# Project created "+sdf2.format(new Date(System.currentTimeMillis())));
	memoaut=new String(myval);
	memover=new String("1.0");
	vartab.SetVarName(0,"Default Variant 1");
	vartab.percents[0]=100;
	wortab.mywsmodel.nofws=0;
	wsgraph.SelectedStation=-1;wsgraph.SelectedOperation=-1;
	wsgraph.mywsmodel.fireTableDataChanged();
	wsgraph.SetSendUpAndDown();
	wsgraph.SetDownLabels();
	wsgraph.thecont.clearStation(wsgraph.thecont.graph2D,0,3000);
	wsgraph.thecont.CleanPossWS(wsgraph.thecont.graph2D);
	wsgraph.thedetail.drawOneStation(wsgraph.thedetail.graph2D,-1);
	opergraph.ReinitAll();
	
	jMenuShowLog.setEnabled(false);
	wsgraph.setUpColWS();
	wsgraph.HighlightColumns();
	SetFooter("New Project Window",0);
	
	// Set last because SetPrecFocus and the other calls above run with the old name.
	filename="New Project";
	shortfilename="New Project.csv";
    }
    
    public void ClickOnVariant(boolean selected)
    {
	boolean setvisible=false;
	if(selected==false)
	    precgraph.thecont.variantshown=-1;
	else
	if(variantmodel==1)
	    {
		precgraph.thecont.variantshown=0;
		setvisible=true;	
	    }
	else
	    {
		// Explicit
		precgraph.thecont.variantshown=0;
		setvisible=true;
	    }
	// Clearing isup2date forces the operator graph to rebuild in RefreshFull below.
	opergraph.thecont.isup2date=0;
	SetVariantButton(setvisible);
	precgraph.SetVarText();
	hadtoberepainted=true;opergraph.RefreshFull(false);repaint();
    }
}
