package unnamed;

import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class MainProjectFrame extends JFrame implements DropTargetListener {
    public int variantmodel;

    public jPrecGraph precgraph;
    public jTableOperation csvtab;
    private JTabbedPane jMainTabbedPane;
    public jWorksTable wortab;
    public jLinkOperation lintab;
    public jVariantTab vartab;
    public jImpVariantTab variantgraph;

    public boolean ischanged;

    //global variables of the application	
    public String filename;
    public String shortfilename;
    public ODClipboard ODClip;
    public int orgCycleTime;
    public int orgMaxPeakTime;
    public int orgSeed;

    public String memotex;
    public String memoaut;
    public String memover;

    
    public double gaspreadvalue;
    public float maxfitpercentage;
    public boolean stopwhenallfits;

    public StringBuffer savefilemem;

    private JMenuItem jMenuPaste;

    public SuperMainProjectFrame superowner;

    public boolean defaultoptiinc;

    public void DoPaste(){
	ODClip.ODPaste(this);
	//we have to check the compatibility
	DataChecker dc=new DataChecker(this);
	boolean printlog=false;
	StringBuffer mymessage=new StringBuffer();
	mymessage.append(
			 "Some operation positions are incompatible with the current project positions. View console log for details.\n- Corrected operation(s) "
			 +dc.correctedoperation+"\n"+"- Updated operation(s) "+dc.updatedoperation+"\n");
	// Any corrected or updated count for operations, links or stations raises the warning, though
	// the message quotes only the operation counts.
	if (dc.correctedoperation>0){
	    printlog=true;
	}
	else {
	    if (dc.updatedoperation>0) printlog=true;
	}

	if (dc.correctedlink>0){
	    printlog=true;
	}
	else {
	    if (dc.updatedlink>0) printlog=true;
	}

       	if (dc.correctedws>0){
	    printlog=true;
	}
	else {
	    if (dc.updatedws>0) printlog=true;
	}


	if (printlog){
	    new jMessageDialog(this, true, "Warning", mymessage.toString(),"Warning").show();

	    // The details go to the console only; the dialog points the user there.
	    System.out.println(dc.log.toString());
	}


    }

    /**Event*/
    private void jMenuPasteActionPerformed(ActionEvent evt) {
	DoPaste();
    }

    public void SetMenuPaste(boolean value){
	jMenuPaste.setEnabled(value);
    }


    public void DoCopy(){
	// Copying needs a selected operation; -1 means none is selected.
	if (precgraph.thecont.SelectedOp!=-1) {
	    
	    // Paste is enabled across every project before copying, so the clipboard content can be
	    // pasted anywhere.
	    if (!precgraph.IsButtonPasteEnabled()){
		//We have to change all the paste Button in project
		superowner.SetAllProjectPasteButton();
	    }
	    ODClip.ODCopy(this);
	    SetFooter("Copy Done",0);
	}
	else {
	    SetFooter("Nothing to copy",1);
	}
    }

    /**Event*/
    private void jMenuCopyActionPerformed(ActionEvent evt) {
	DoCopy();
    }
	
    /**Event*/
    private void jMenuSelectAllActionPerformed(ActionEvent evt) {
	int ccount=jMainTabbedPane.getSelectedIndex();
	// Only tabs 0 and 4 support select all; other tabs ignore the command.
	switch(ccount){
	case 0:
	    if (csvtab.GetNOFOP()==0) {SetFooter("No operations to select",1);}
	    else{		
		precgraph.thecont.SelectAll();
	    }
		break;
	case 4: variantgraph.SelectAll();break;
	}
    }
	
	
	
	
    /**Event*/
    private void jMenuFileActionPerformed(ActionEvent evt) {
    }

    /**Event*/    
    private void jMenuItemQuitActionPerformed(ActionEvent evt) {
	superowner.CloseAll();
    }
	
    /**Event*/    
    private void jMenuItemCloseActionPerformed(ActionEvent evt) {
	CloseApplic();
    }
	
    /**Event*/
    private void jMenuItem1ActionPerformed(ActionEvent evt) {
	new jAboutIn(this, true, this);
    }

    public void SaveProject(){
	Date mydate = new Date();
	SetFooter(  "Saving project "+shortfilename+ " Time "+mydate.toLocaleString(),0);
	// SaveFile shows its own error dialog on failure, so only success is reported here.
	if (SaveFile(filename)==0){
	    new jMessageDialog(this,true, "Save command", "The project "+shortfilename+" has been saved. ("+filename+")", "Project saved").show();
	}

    }
	
    /**Event*/    
    private void jMenuItemSaveProjectActionPerformed(ActionEvent evt) {
	SaveProject();
    }

    /**Copies the current display type and zoom settings to the owner frame*/
    public int SaveInitFile(){
	int retval=0;
	//we save the infos
	superowner.selectedtypeofaff=precgraph.thecont.selectedtypeofaff;
	superowner.selectedtypeofzoom=precgraph.thecont.selectedtypeofzoom;
	return retval;
    }

    /**Does nothing and always returns 0*/
    public int OpenInitFile( boolean setpos){
	int retval=0;
	return retval;	
    }
	
    //Main File handling	
    public void AddOneOpenMenu(String thestring){
	superowner.AddOneRecentMenu(thestring);
    }
	

    public int SaveFile2Memory(int filekind,String appendmemostr){
	int retval=0;
	// The shared buffer is emptied first. Filekind 1 is filled by csvtab and returns its result;
	// any other value writes the comma-separated layout below.
	savefilemem.setLength(0);
	switch (filekind){
	case 1:
	    //version 3 type
	    return(csvtab.NewSaveFileMemory(savefilemem,appendmemostr));
	default:
	    break;
	}

	StringBuffer tmp = new StringBuffer();
	StringBuffer tmp2 = new StringBuffer();
	int nofop = csvtab.GetNOFOP();
		  
	//Header ligne
		  
	//Seed,number of operation,type
	savefilemem.append(";Seed[I32],N of Operations[I32],Type[I32]\n");
	// Example: seed 5 with 2 operations gives the line "5,2,8,". The third value is always written
	// as 8.
	tmp.append(orgSeed+",");
	tmp.append(nofop+",");
	tmp.append("8"+",\n");
	savefilemem.append((tmp.toString() ));

	savefilemem.append(";Cycle Time,Max Peak,\n");
	savefilemem.append(orgCycleTime+","+orgMaxPeakTime+",\n");

	savefilemem.append(";Num[I16],Reliability[S],Position[S],Type[S],Time M[I32],Time R[I32],Time A[I32],Fix[C],Link[I8],Zone Restriction[S],Name[S],Code[S],Precedences[I32;I32;I32],Station[I32],Movable[I1]");
	savefilemem.append(",Operators Used[I8],Operators List[I8;I8;I8],Operation start Time[I32]\n");
	for (int i=0;i<nofop;i++){
	    tmp.setLength(0);
	    //Column 1  num
	    tmp.append(i+",");
	    //Column 2 reliability
	    tmp.append("0.98"+",");
	    //Column 3 position
			  
	    tmp.append("\""+csvtab.GetOpPosition(i)+"\",");
			 
	    //Column 4 type
	    tmp.append(csvtab.GetType4SaveString(i)+",");

 	    //Column 5 6 7=M R A times
	    int[] time=csvtab.GetTimes(i);
	    for (int j=0;j<3;j++){
	    tmp.append(time[j]+",");
	    }

	    //column 8 realfix
	    if (csvtab.GetRealFix(i)){
		tmp.append("s,");
	    } else {
		tmp.append("n,");
	    }

	    //column 9 link
	    tmp.append(csvtab.GetLink(i)); //link

	      
	    //column 10 Zone restriction
	    tmp.append(","+csvtab.GetZoningString(i)+",");

	    //column 11 Name
	    tmp.append(csvtab.GetName(i)+",");
			  

	    //column 12 Description
	    tmp.append(csvtab.GetDescription(i)+",");
			  

	    //column 13 Precedence
	    tmp2.setLength(0);
	    tmp2.append(csvtab.GetPrecString(i));
	    tmp.append(tmp2.toString()+",");

	    //column 14 station
	    tmp.append(csvtab.GetStation(i)+",");

		 
 	    //column 15 movable
	    if (csvtab.GetMovable(i)) {tmp.append("1,");}
	    else { tmp.append("0,"); }

	    //column 16 operators used
	    tmp.append(csvtab.GetOpers(i)+",");
	    // (optional) Column 17 operators list
	    String tmptmpstr=csvtab.GetOpersList(i);
	    // A null list still writes an empty field, so the start time stays in column 18.
	    if (tmptmpstr!=null) tmp.append(tmptmpstr+",");
	    else tmp.append(",");
	    //Column 18 operation start time
	    tmp.append(csvtab.GetOpersStart(i)+",");
	    savefilemem.append(tmp.toString()+"\n");
	}

	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
		  
	//Variants
	savefilemem.append(";Number of variants[i32],Type of variants[I1]\n");
	int nofvar=vartab.GetNofVar();

	// variantmodel is written beside the count so a reader knows which of the layouts below
	// follows.
	savefilemem.append(nofvar+","+variantmodel+","+"\n");//variant

	savefilemem.append(";Percent per variants[F]\n");
	switch (variantmodel){
	case 0:
	for (int j=0;j<nofvar;j++){
	    savefilemem.append(vartab.varnames[j]+",");
	}
	break;
	// Model 1 writes fixed text in place of the names line so the line still exists. Its names
	// travel in the per-variant rows further down.
	case (1):{
	    savefilemem.append("Name moved as of version 7 of the file");
	}
	break;
	
	default:
	break;
	}
	savefilemem.append("\n");


	if (variantmodel==0){
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.percents[j]+",");
	    }
	}
	else {
	    // The same applies to the percents line. Model 1 percentages are written in the
	    // per-variant rows instead.
	    savefilemem.append("Percents ignored as of version 7 of the file");
	}
	savefilemem.append("\n");

		  
	// Any model other than 0 or 1 writes neither colour rows nor per-operation rows here.
	switch (variantmodel){
	case 0:{
	    //Colors
	    savefilemem.append(";Colors Red[I8],Green[I8],Blue[I8]\n");
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.GetVarColor(j).getRed()+",");
		savefilemem.append(vartab.GetVarColor(j).getGreen()+",");
		savefilemem.append(vartab.GetVarColor(j).getBlue()+",");
		savefilemem.append("\n");
	    }
	    savefilemem.append(";ID,");
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.varnames[j]+",");
	    }
	    savefilemem.append("\n");
			  
	    // Values of attendance
	    for (int i=0;i<nofop;i++){
		tmp.setLength(0);
		tmp.append(i+",");
		for (int j=0;j<nofvar;j++){
		    tmp.append(vartab.GetVar(i,j)+",");
		}
		savefilemem.append(tmp.toString()+"\n");
	    }
	}
	   break;

	case (1):{
	    //Colors plus
	    savefilemem.append(";Colors Red[I8],Green[I8],Blue[I8],ID[I32],user percentage[F],final percentage[F],undetermined[I1],Precedences[I32;I32;I32;],type[S],flag[S],link[I32],x[I32],y[I32],Name[S]\n");
	    // There is one row per variant, with the variant index j written as its ID.
	    for (int j=0;j<nofvar;j++){
		savefilemem.append(vartab.GetVarColor(j).getRed()+",");
		savefilemem.append(vartab.GetVarColor(j).getGreen()+",");
		savefilemem.append(vartab.GetVarColor(j).getBlue()+",");
		savefilemem.append(j+",");
		savefilemem.append(vartab.treeleaf[j].percentage[0]+",");
		savefilemem.append(vartab.treeleaf[j].percentage[1]+",");
		savefilemem.append(vartab.treeleaf[j].indeter+",");
		savefilemem.append(vartab.treeleaf[j].precstr+",");
		savefilemem.append(vartab.treeleaf[j].rootstr+",");
		savefilemem.append(vartab.treeleaf[j].flagstr+",");
		savefilemem.append(vartab.treeleaf[j].link+",");
		savefilemem.append(vartab.treeleaf[j].x+",");
		savefilemem.append(vartab.treeleaf[j].y+",");
		savefilemem.append(vartab.treeleaf[j].namestr+",");
		savefilemem.append("\n");
	    }
			  
	    savefilemem.append(";Operation ID[I32],Variant[I32],OD Computed[F]");
	    savefilemem.append("\n");
	    // There is one row per operation: its index, its variant and its average time for index 0.
	    for (int i=0;i<nofop;i++){
		savefilemem.append(i+",");
		savefilemem.append(vartab.opattrib[i]+",");
		savefilemem.append(csvtab.GetOpAvgTime(i,0)+",");
		savefilemem.append("\n");
	    }
			  
			  
	}break;

	default:
	    break;
	}		
	  
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
		  
	//Precedence positions
	savefilemem.append(";Precedence position information\n");
	savefilemem.append(";Pos X,Pos Y,\n");
	for (int i=0;i<nofop;i++){
	    tmp.setLength(0);
	    tmp.append(csvtab.GetXP(i)+","+csvtab.GetYP(i));
	    savefilemem.append(tmp.toString()+","+"\n");
	}
		  
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
		  
	savefilemem.append(";Number Of Link Information\n");
		  
	tmp.setLength(0);
	tmp.append(lintab.GetNOfLink()+"\n");
	savefilemem.append(tmp.toString());
		  
	// Fix is written as s/n and Movable as 1/0, the same codes the operation rows use.
	savefilemem.append(";Num,Description,Red,Green,Blue,Fix,Type,Station,Movable,Position\n");
	for (int i=0;i<lintab.GetNOfLink();i++){		 
	    tmp.setLength(0);
	    tmp.append(i+","+lintab.GetLinkString(i));
	    tmp.append(","+lintab.GetMyColor(i).getRed());
	    tmp.append(","+lintab.GetMyColor(i).getGreen());
	    tmp.append(","+lintab.GetMyColor(i).getBlue());
	    tmp.append(","+(lintab.GetFix(i) ? "s":"n"));
	    tmp.append(","+lintab.GetType(i));
	    tmp.append(","+lintab.GetStation(i));
	    tmp.append(","+(lintab.GetMovable(i) ? "1":"0"));
	    tmp.append(",\""+(lintab.GetLinkPosition(i))+"\"");
		  
	    savefilemem.append(tmp.toString()+"\n");
	}
	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
	savefilemem.append(";Number Of Stations Information\n");
	tmp.setLength(0);
	tmp.append(wortab.GetNOFWS());
	savefilemem.append(tmp.toString()+"\n");
	savefilemem.append(";Num,Name,Type,Position,Merged,Cycle Time,MaxPeakTime,NofOperators\n");
	for (int i=0;i<wortab.GetNOFWS();i++){
	    tmp.setLength(0);
	    tmp.append(i+","+wortab.GetStationName(i));
	    tmp.append(","+wortab.GetStationKindString(i));
	    tmp.append(",\""+wortab.GetStationPosition(i)+"\"");
	    tmp.append(","+wortab.GetOperators(i));
	    tmp.append(","+wortab.GetCycleTime(i));
	    tmp.append(","+wortab.GetMaxPeakTime(i));
	    tmp.append(","+wortab.GetOpers(i));
	    savefilemem.append(tmp.toString()+"\n");
	}

	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
	savefilemem.append(";GA Parameters\n");
	savefilemem.append(";Bal/Spr,Inc,\n");
	// This line holds four values, although the header names two: spread, inc flag as 1/0, max fit
	// percentage, stop flag as 1/0.
	savefilemem.append(gaspreadvalue+","+(defaultoptiinc ? "1":"0")+","+maxfitpercentage+","+(stopwhenallfits ? 1:0)+",\n");


	savefilemem.append(";Version\n");
	savefilemem.append(memover+"\n");
	savefilemem.append(";Author\n");
	savefilemem.append(memoaut+"\n");
	savefilemem.append(";Memo\n");
	// Every section ends with a line of '@' characters, so '@' in the memo is replaced with '#' to
	// keep it from forming such a line. The field itself is changed, so the memo stays altered
	// after saving.
	memotex=memotex.replace('@','#');
	savefilemem.append(memotex+"\n");
	

	savefilemem.append("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n");
	return(retval);
		  
    }
	

    public int SaveFile(String FileName){
	//Now we update the menu
	int retval=0;
	// The name joins the recent list before writing, so it is added even when the write fails.
	AddOneOpenMenu(FileName);

	// The format follows the name: a name ending in "tsv" is written as filekind 1, anything else
	// in the comma layout.
	if (FileName.endsWith("tsv")){

	    SaveFile2Memory(1,"");
	}
	else {
	    SaveFile2Memory(0,"");
	}



	File outputFile = new File(FileName);
	FileWriter out;
	try {
	    out = new FileWriter( outputFile);
	    out.write(savefilemem.toString());
	    out.close();
		ischanged=false;
	}
	catch (IOException e) {
		// On a write failure the error is reported here and 1 is returned with ischanged left
		// unchanged. Callers only report success on 0.
		new jErrorDialog(this, true, "Error in save","Save Error").show();
		return(1);
	}
	ischanged=false;
	return(retval);
    }	
	
    /**Event*/  
    private void jMenuItemSaveProjectAsActionPerformed(ActionEvent evt) {
	SaveFileAs();
    }

    public static class NewCSVTSVFileFilter extends FileFilter{
	private final MainProjectFrame owner;

	public NewCSVTSVFileFilter(MainProjectFrame o){owner=o;}
	public boolean accept(File file){
	    // Directories are accepted so the user can browse into them.
	    if (file.isDirectory()) {return true;}
		
	    return ( file.getAbsolutePath().endsWith(".csv") || file.getAbsolutePath().endsWith(".tsv"));
	}
	public String getDescription(){return "Optiline version 2 or 3 project (*.csv / *.tsv)";}
    }
    public static class NewCSVFileFilter extends FileFilter{
	private final MainProjectFrame owner;

	public NewCSVFileFilter(MainProjectFrame o){owner=o;}
	public boolean accept(File file){
	    if (file.isDirectory()) {return true;}
		
	    return (file.getAbsolutePath().endsWith(".csv"));
	}
	public String getDescription(){return "Optiline version 2 project (*.csv)";}
    }
	
    public static class NewTSVFileFilter extends FileFilter{
	private final MainProjectFrame owner;

	public NewTSVFileFilter(MainProjectFrame o){owner=o;}
	public boolean accept(File file){
	    if (file.isDirectory()) {return true;}
		
	    return (file.getAbsolutePath().endsWith(".tsv"));
	}
	public String getDescription(){return "Optiline version 3 project (*.tsv)";}
    }


    public int SaveFileAs(){
	try {
		// The chooser is shown in the Windows look and feel. Where that cannot be set, the
		// exception is ignored and the current look and feel is kept.
		UIManager.setLookAndFeel(
		    "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
	    
	} catch (Exception e) { }
		

		
		
	JFileChooser fc;
	if (superowner.lastdirectory!=null) {
		
	    fc = new JFileChooser(superowner.lastdirectory);
	}
	else
	{
	    fc = new JFileChooser();
	}
	NewCSVFileFilter mycsvfilter=new NewCSVFileFilter(this);
	NewTSVFileFilter mytsvfilter=new NewTSVFileFilter(this);
		 
        // With the accept-all filter off, getFileFilter() below is always one of the two filters
        // added here.
        fc.setAcceptAllFileFilterUsed(false);
	fc.addChoosableFileFilter(mycsvfilter);
	fc.addChoosableFileFilter(mytsvfilter);

	// The current file is preselected only while it still exists on disk.
	if ( ( filename!=null) && (new File(filename)).exists()){
	    fc.setSelectedFile(new File(filename));
	}
	int returnVal =fc.showSaveDialog(this);
		
	String newcurFile;

	try {
		// This runs before the dialog result is checked, so a cancelled dialog also gets the
		// default look and feel back.
		UIManager.setLookAndFeel(
		 superowner.defaultUIManager);
	    
	} catch (Exception e) { }

		
	if ( returnVal !=JFileChooser.APPROVE_OPTION)
	{
	    return 1;
	}
	// The directory is remembered as soon as the dialog is approved, even if the overwrite is
	// declined afterwards.
	superowner.lastdirectory=new String(fc.getSelectedFile().getParent());

	newcurFile=fc.getSelectedFile().getAbsolutePath();
	String ext;

	//Find type of file	
	if ( fc.getFileFilter().getDescription().indexOf("tsv")  !=-1)
	{
	    ext=".tsv";
	}
	else {
	    ext=".csv";
	}
		
	if (newcurFile!=null)
	{
	    //check if the file has the extension
	    if (!newcurFile.endsWith(ext) )
	    {
		newcurFile=new String(newcurFile+ext) ;
		filename=newcurFile;
	    }
	    else
	    {
		filename=newcurFile;
	    }
	    File testifexist=new File(filename);
		if (testifexist.exists()){
			YesNoDialog mydial=new YesNoDialog(this,true,"File already exists.Do you want to replace it ?","Warning",false);
			// Any status other than 1 cancels the save.
			if (mydial.getReturnStatus()!=1){
			SetFooter("Save canceled ",1);
			return 1;
			}
		}
	    shortfilename=fc.getSelectedFile().getName();
	    SetFooter("Project saved as "+newcurFile,0);
	    SaveFile(filename);
	    this.setTitle("Editing Project "+newcurFile);
	    SetSaveEnabled(true,true);
	}
	else
	{
	    return 1;
	}
	return (0);
    }

 
}
