package unnamed;

import EldeTia.BigTextEditor;

import EvveTor.EvveTor_2;

import TalbeNia.TalbeNia_2;
import TalbeNia.PositionStr;
import java.awt.Color;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class MainProjectFrame extends JFrame implements DropTargetListener
{
	public OLFullMixStr productmix;

	public PositionStr positionstr;
	public PositionStr oppositionstr;

	public boolean operatordirty;

	public boolean isopen;    //if project is saved as .csv or .tsv
	public boolean ischanged; //if project is modified

	public jTableOperation csvtab;
	
	public jPrecGraph precgraph;
	
	public jZoningGraph zoninggraph;
	public jLinkOperation lintab;
	
	public jVariantTab vartab;
	
	public jWorksTable wortab;
	public jWSGraph wsgraph;
	
	public String filename;
	public String shortfilename;
	private JTextField jLabelFooter;
	
	public jOpenProgress myprog; 
	public boolean loadbegin; 
	
	public String memotex;

	public StringBuffer savefilemem;
	
	public SuperMainProjectFrame superowner;
	
	public boolean extprogwasmodal=false;
	public String savedshortfilename="",savedfilename="",savedtitle="";
	public boolean savedisopen=false;
	
	public static class NewCSVTSVFileFilter extends FileFilter 
	{
		private final MainProjectFrame owner;
		public NewCSVTSVFileFilter(MainProjectFrame i) 
		{
			owner = i;
		}

		/**
		 * Directories are accepted so the user can navigate; the extension test is case-sensitive
		 * and uses the absolute path.
		 */
		public boolean accept(File file) 
		{
			if (file.isDirectory())
			{	return true;	} 
			else
			{	return file.getAbsolutePath().endsWith(".csv") || file.getAbsolutePath().endsWith(".tsv");}
		}

		public String getDescription()
		{	return "Optiline version 2 or 3 project (*.csv / *.tsv)";} 
	}
	
	public static class NewCSVFileFilter extends FileFilter 
	{
		private final MainProjectFrame owner;
		public NewCSVFileFilter(MainProjectFrame i) 
		{
			owner = i;
		}

		public boolean accept(File file) 
		{
			if (file.isDirectory())
			{	return true;	} 
			else
			{	return file.getAbsolutePath().endsWith(".csv");}
		}

		public String getDescription()
		{	return "Optiline version 2 project (*.csv)";} 
	}
	
	public static class NewTSVFileFilter extends FileFilter 
	{
		private final MainProjectFrame owner;
		public NewTSVFileFilter(MainProjectFrame i) 
		{
			owner = i;
		}

		public boolean accept(File file) 
		{
			if (file.isDirectory())
			{	return true;	} 
			else
			{	return file.getAbsolutePath().endsWith(".tsv");}
		}

		public String getDescription()
		{	return "Optiline version 3 project (*.tsv)";}
	}
	
	/**
	 * Mode 0 shows black text, 1 red, and any other value dark green.
	 */
	void SetFooter(String newfoot, int mode)
	{
		if (mode==0)
		{	jLabelFooter.setForeground(Color.black);
		}
		else if (mode==1)
		{	jLabelFooter.setForeground(Color.red);
		}
		else
		{	jLabelFooter.setForeground(new Color(0,128,0));  }
		jLabelFooter.setText(newfoot);
	}
	

	public void OpenFileDial()
	{	 
		// A return status of 1 saves first and 2 cancels the open; any other status goes on
		// without saving.
		if(ischanged)
		{
			YesNoDialog mydial = new YesNoDialog(this, true, "Save before opening an other project ?", "Project changed", true);

			//yes
			if (mydial.getReturnStatus()==1) 
			{
				if (isopen)
				{	SaveFile(filename);  }
				else
				{	SaveFileAs();  }
			}
			//cancel
			if (mydial.getReturnStatus()==2) 
			{	return;  }
		}

		//try to set lnf to Windows (Swing dialog mainly)
		try {UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"  );} catch (Exception e) { } 
		
		if (superowner.lastdirectory==null)
		{
			// Without a remembered directory, the chooser starts in the working directory.
			String dir=System.getProperty("user.dir");
            if (dir != null)
			{	superowner.lastdirectory = dir;  }
		}
		
		JFileChooser fc;
		if (superowner.lastdirectory!=null)
		{	fc = new JFileChooser(superowner.lastdirectory);  }
		else
		{	fc = new JFileChooser();  }
	
		NewCSVFileFilter mycsvfilter = new NewCSVFileFilter(this);
		NewTSVFileFilter mytsvfilter = new NewTSVFileFilter(this);
		NewCSVTSVFileFilter mycsvtsvfilter = new NewCSVTSVFileFilter(this);
	
		fc.addChoosableFileFilter(mycsvfilter);	
		fc.addChoosableFileFilter(mytsvfilter);	
		fc.addChoosableFileFilter(mycsvtsvfilter);	
	
		if (superowner.DialogFilter.compareTo("TSV")==0)
		{	fc.setFileFilter(mytsvfilter);  }
		else if (superowner.DialogFilter.compareTo("CSV")==0)
		{	fc.setFileFilter(mycsvfilter);  }
		else
		{	fc.setFileFilter(mycsvtsvfilter);  }

		fc.setAccessory(new OLFilePreview(fc));
	
		int returnVal = fc.showOpenDialog(this);
		
		// This runs before the approve check, so the chosen filter is remembered in superowner
		// even when the dialog is cancelled.
		if (fc.getFileFilter()==mycsvfilter)
		{	superowner.DialogFilter="CSV";  }
		else if (fc.getFileFilter()==mytsvfilter)
		{	superowner.DialogFilter="TSV";  }
		else
		{	superowner.DialogFilter="TSVCSV";  }
		
		//change directory if need
		if ((fc!=null) && (fc.getSelectedFile()!=null))
		{	
			superowner.lastdirectory=new String(fc.getSelectedFile().getParent());
		}
			
		//return to previous LnF
		try {UIManager.setLookAndFeel(superowner.defaultUIManager);} catch (Exception e) { }        
	
		if (returnVal!=javax.swing.JFileChooser.APPROVE_OPTION) 
		{	return;  }

		
		//remove all traces of running variant
		precgraph.thecont.variantshown=-1;
		precgraph.thecont.CleanMultipleSelect();
		precgraph.thecont.SelectedOp=-1;		
		
		
		String curFile=new String(fc.getSelectedFile().getName());
		
		if (curFile!=null)
		{	
			ReInitAll();
			setTitle("Editing Project " + curFile);
			shortfilename=curFile;
			filename=new String(fc.getSelectedFile().getAbsolutePath());
			OpenFile(filename);
		}
	}
	private void jMenuItemOpenProjectActionPerformed(ActionEvent evt) 
	{	OpenFileDial();  }
	
	private JMenuItem jMenuShowLog;
	public void SetShowLogEnabled(boolean value)
	{	jMenuShowLog.setEnabled(true);  }
	
	public void OpenFile(String projectPath)
	{	
		SetFooter("Opening " + projectPath, 0);
		
		// The progress window is non-modal and shown before loading starts, so the load can report
		// into it.
		myprog= new jOpenProgress (this, false);
		myprog.show();
	
		new OpenThreadDial(this, projectPath, null);
	}
	

	public char OpenFile2(String projectPath)
	{

        // The load stops the whole program with exit code 4373 unless EFl starts with "OL" or
        // "OR".
        if (!(superowner.EFl.startsWith("OL") || superowner.EFl.startsWith("OR"))  )
    	{	new jErrorDialog(this, true, "Library failure", "Internal Error 4373").show();
    		System.exit(4373);
    	}

		// Only one load may run at a time; a second call reports the conflict and returns 1
		// without touching the current data.
		if (loadbegin==true)
		{
			new jErrorDialog(this, true, "Error while loading", "Wait for current load to end").show();
			loadbegin=false;
			return 1;
		}
		
		//block 		
		loadbegin=true;
	
		char retval=0;
		
		File inputFile = new File(projectPath);
		StringBuffer nextligne=new StringBuffer();
		StringBuffer curligne=new StringBuffer();
		
		int[] prec=new int[1050];
	
		shortfilename=projectPath;
		// Keeps only the name after the last separator, e.g. "C:\lines\a.tsv" gives "a.tsv" on
		// Windows; a path without a separator is used whole.
		int lastseppos=projectPath.lastIndexOf(File.separatorChar);
		if (lastseppos>=0)
		{	shortfilename=projectPath.substring(lastseppos+1);  }
		
		filename=projectPath;
		
		SetSaveEnabled(false, false);

		AddOneOpenMenu(filename);
		
		try
		{  
			FileReader in = new FileReader(inputFile);
		
			int readc=0;
			// The buffer is cleared first so it holds exactly this file's text, read one character
			// at a time with the platform default encoding.
			savefilemem.setLength(0);
			readc=in.read();
		
			while (readc!=-1)
			{
				savefilemem.append((char)readc);
				readc=in.read();			
			}           
			in.close();
			
			// A result above 0 means the parse failed; the frame is then reset to an empty,
			// unsaved project.
			if (OpenFile2FromMemory(savefilemem,true)>0)
			{	
				if (myprog!=null)
				{	myprog.PSetText("Load failure");  }
				
				precgraph.thecont.variantshown=-1;
				precgraph.thecont.CleanMultipleSelect();
				precgraph.thecont.SelectedOp=-1;
		
				ReInitAll();
			
				setTitle("Untitled Project");
				shortfilename="Empty Project";
				filename="Empty Project";
				isopen=false;
				ischanged=false;
			}
			else
			{
				boolean istmpfile=false;
				
				isopen=true;
				ischanged=false;
				
				SetFooter("Opened project " + filename, 0);
					
				// A ".tmp" project comes back from the external interface; it never gets plain
				// save enabled, because its path is not the user's project.
				if (filename.endsWith(".tmp"))
				{	istmpfile=true;  }
				
				csvtab.RefreshMRAColumn();
				csvtab.myPaintAll();
					
				wsgraph.repaint();
				wsgraph.SetDownLabels();
				wsgraph.SetSendUpAndDown();
				
				if (istmpfile==false)
				{
					SetSaveEnabled(true, true);
				}
				else
				{
					// After a modal external edit, the saved name, title and open state are
					// restored and the project is marked changed, so the user still saves to the
					// original file.
					if (extprogwasmodal)
					{
						extprogwasmodal=false;
						shortfilename=savedshortfilename;
						filename=savedfilename;
						SetTitle(savedtitle);
						ischanged=true;		
						isopen=savedisopen;
						SetSaveEnabled(isopen, true);
											
						SetFooter("Extern project modification", 0);
					}
					else
					{
						SetSaveEnabled(false, true);
					
						setTitle("New Project From External Interface");
						shortfilename="External Project";
						filename="External Project";
						isopen=false;
						ischanged=true;
					}
				}
			}    
		}
		catch (IOException e)
		{
			new jErrorDialog(this, true, "Error in load", "Unable to open the file.\n  - The file has been moved or deleted.").show();	
			csvtab.myPaintAll();
			wsgraph.repaint();		
			loadbegin=false;
			wsgraph.RecalOpLeft();
			precgraph.repaint();			
			myprog.PSoftClose();
			SetFooter("Unable to open project " + filename, 0);
			SetSaveEnabled(false, true);
			setTitle("Untitled Project");
			shortfilename="Empty Project";
			filename="Empty Project";
			return 1;
		}
		
		csvtab.myPaintAll();
		wsgraph.repaint();				
		loadbegin=false;
		wsgraph.RecalOpLeft();
		precgraph.repaint();
		myprog.PSoftClose();
		
        return retval;
	}
	

	
	/**
	 * Sections are read in this fixed order, each located by its tags in the whole text; a missing
	 * section is logged with "###" and skipped. myprog must be non-null even when progressup is
	 * false, because progress and log lines are always written.
	 */
	public char NewOpenFileFromMemory(StringBuffer in, boolean progressup)
	{
		String resinfo;
		
		if (progressup) 		
		{	myprog.PSetText("Loading...\n");  }
		myprog.PSetProgress(50);			
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<FILE INFO>","</FILE INFO>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("File information");
			myprog.PAppend("<FILE INFO>...........................Found\n");
			csvtab.LoadFileInfo(resinfo, myprog);
		}
		else
		{	myprog.PAppend("### <FILE INFO>.......................Not found\n");  }
		myprog.PSetProgress(100);
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<WORKSTATION TABLE>","</WORKSTATION TABLE>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("Workstation table");
			myprog.PAppend("<WORKSTATION TABLE>...................Found\n");
			wortab.LoadWorkstations(resinfo, myprog);	
			wortab.InvalidateAll();
		}
		else
		{	myprog.PAppend("### <WORKSTATION TABLE>...............Not found\n");  }
		myprog.PSetProgress(150);
				
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<LINK TABLE>","</LINK TABLE>");
		if (resinfo!=null)
		{
			myprog.PSetText("Link table");
			myprog.PAppend("<LINK TABLE>..........................Found\n");
			lintab.LoadLinks(resinfo, myprog);
		}
		else
		{	myprog.PAppend("### <LINK TABLE>......................Not found\n");  }
		myprog.PSetProgress(200);
				
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<ZONE TABLE>","</ZONE TABLE>");
		if (resinfo!=null)
		{
			myprog.PSetText("Zone table");
			myprog.PAppend("<ZONE TABLE>..........................Found\n");
			
			// The zone count is reset to 1 before loading, so zones from an earlier project are
			// not carried over.
			zoninggraph.nbrofzones=1;	
			
			zoninggraph.LoadZones(resinfo, myprog);
			
			zoninggraph.SimplifyZone();
			zoninggraph.PrepareZones();
			zoninggraph.FlushZones();
		}
		else
		{	myprog.PAppend("### <ZONE TABLE>......................Not found\n");  }
		myprog.PSetProgress(250);
		
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<OPERATION TABLE>","</OPERATION TABLE>");
		if (resinfo!=null)
		{
			myprog.PSetText("Operation table");
			myprog.PAppend("<OPERATION TABLE>.....................Found\n");
			csvtab.LoadOperations(resinfo, myprog);	
		}
		else
		{	myprog.PAppend("### <OPERATION TABLE>.................Not found\n");  }
		myprog.PSetProgress(300);
			
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<PRECEDENCE GRAPH>","</PRECEDENCE GRAPH>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("Precedence graph table");
			myprog.PAppend("<PRECEDENCE GRAPH>....................Found\n");
			csvtab.LoadOperationPrecedencePositions(resinfo, myprog);	
			
		}
		else
		{	myprog.PAppend("### <PRECEDENCE GRAPH>................Not found\n");  }
		myprog.PSetProgress(350);
				
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<PRECEDENCE CONSTRAINTS>","</PRECEDENCE CONSTRAINTS>");
		if (resinfo!=null)
		{
			myprog.PSetText("Precedence constraints");
			myprog.PAppend("<PRECEDENCE CONSTRAINTS>..............Found\n");
			csvtab.LoadOperationPrecedences(resinfo, myprog);	
		}
		else
		{	myprog.PAppend("### <PRECEDENCE CONSTRAINTS>..........Not found\n");  }
		myprog.PSetProgress(370);
		
		myprog.PSetText("Variants");
		// Variants are given the whole text rather than one extracted section.
		vartab.LoadVariants(in.toString(), myprog);
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<FILE MEMO>","</FILE MEMO>");
		if (resinfo!=null)
		{
			myprog.PSetText("File memo");
			myprog.PAppend("<FILE MEMO>...........................Found\n");
			csvtab.LoadOperationPrecedences(resinfo, myprog);	
			
			memotex=new String(resinfo);
			memotex=memotex.replaceAll("\t","");
			// Tabs are removed and one trailing newline dropped; anything shorter than 2
			// characters counts as no memo, e.g. "\tA\n" becomes "A" and then "".
			if (memotex.length()>0 && memotex.charAt(memotex.length()-1)=='\n')			
			{	memotex=memotex.substring(0,memotex.length()-1);  }
			if (memotex.length()<2)
			{	
				memotex=new String("");
			}
		}
		else
		{	myprog.PAppend("### <FILE MEMO>.......................Not found\n");  }
		myprog.PSetProgress(400);
	
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<OPERATION STATION TABLE>","</OPERATION STATION TABLE>");
		
		if (resinfo!=null)
		{
			myprog.PSetText("Operation assignements");	
			myprog.PAppend("<OPERATION STATION TABLE>.............Found\n");
			csvtab.LoadOperationStations(resinfo, myprog);				
		}
		else
		{	myprog.PAppend("### <OPERATION STATION TABLE>.........Not found\n");  }
		myprog.PSetProgress(430);
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<POSITIONS0>","</POSITIONS0>");
	
		
		if (resinfo!=null)
		{
			myprog.PSetText("Positions0");	
			myprog.PAppend("<POSITION0 TABLE>.....................Found\n");
			positionstr= new PositionStr(in.toString(), 0);
		}
		else
		{	myprog.PAppend("### <POSITIONS0>......................Not found\n"); }
		// Runs even when <POSITIONS0> is absent, so positionstr must already hold an object before
		// this call; a missing section keeps the previous positions.
		positionstr.allgifspath=TalbeNia_2.positionfolder;
		
		resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<POSITIONS1>","</POSITIONS1>");	
		
		if (resinfo!=null)
		{
			myprog.PSetText("Positions1");	
			myprog.PAppend("<POSITION1 TABLE>.....................Found\n");
			oppositionstr= new PositionStr(in.toString(), 1);
		}
		else
		{	myprog.PAppend("### <POSITIONS1>......................Not found\n"); }
		// Same rule as for positionstr: oppositionstr must be non-null on entry when <POSITIONS1>
		// is missing.
		oppositionstr.allgifspath=TalbeNia_2.positionfolder;
		
		String fullmodel=EvveTor_2.ExtractParagraphODLike(in.toString(),"<MODEL START>","</MODEL START>");
		if (fullmodel!=null)
		{
			// <MODEL LIST> is searched only inside the <MODEL START> block, and the whole block
			// goes to OLFullMixStr.
			resinfo=EvveTor_2.ExtractParagraphODLike(fullmodel,"<MODEL LIST>","</MODEL LIST>");	
			if (resinfo!=null)
			{
				myprog.PSetText("MODEL LIST");	
				myprog.PAppend("<MODEL LIST>..........................Found\n");
				productmix= new OLFullMixStr(this, fullmodel);
				myprog.PAppend(productmix.log.toString());
			}
			else
			{	myprog.PAppend("### <MODEL LIST>......................Not found\n"); }
		}
		else
		{	myprog.PAppend("### <MODEL START>.....................Not found\n");  }
		
		//re-adjust imported and intitial positions
		
		myprog.PSetProgress(490);
		myprog.PSetText("Checking positions");	
		
		DataChecker dc = new DataChecker(this);
		boolean printlog=false;
		// Per category, a corrected count ("***") takes precedence over an updated count ("###");
		// the detailed checker log is shown only if some count is non-zero.
		if (dc.correctedoperation>0)
		{	printlog=true;  
			myprog.PAppend("*** " + dc.correctedoperation+" operation positions corrected\n");  
		}
		else if (dc.updatedoperation>0)
		{	printlog=true;  
			myprog.PAppend("### " + dc.updatedoperation+" operation positions updated\n");  
		}
		
		if (dc.correctedlink>0)
		{	printlog=true;  
			myprog.PAppend("*** " + dc.correctedlink+" link positions corrected\n");  
		}
		else if (dc.updatedlink>0)
		{	printlog=true;  
			myprog.PAppend("### " + dc.updatedlink+" link positions updated\n");  
		}
		
		if (dc.correctedws>0)
		{	printlog=true;  
			myprog.PAppend("*** " + dc.correctedws+" workstation positions corrected\n");  
		}
		else if (dc.updatedws>0)
		{	printlog=true;  
			myprog.PAppend("### " + dc.updatedws+" workstation positions updated\n");  
		}
	
		if (printlog)
		{	myprog.PAppend(dc.log.toString());  }
		
		
		String themessage;
		themessage=EvveTor_2.ExtractParagraphODLike(in.toString(),"<MESSAGE>","</MESSAGE>");
		myprog.PSetProgress(500);
		if (progressup) 
		{
			myprog.PSetText("Load done");
			myprog.LastRefresh();
		}
		int curmessage=1;
		
		while (themessage!=null)
		{
			BigTextEditor mywin = new BigTextEditor(this, true, "Message", themessage) { };
			// Each message opens modally at the last used size, and the size the user leaves it at
			// is kept for the next one.
			mywin.setSize(superowner.messagesizex, superowner.messagesizey);
			mywin.centerScreen();
			mywin.show();
			superowner.messagesizex=mywin.getWidth();
			superowner.messagesizey=mywin.getHeight();
			
			// After the unnumbered <MESSAGE>, messages are read as <MESSAGE1>, <MESSAGE2> and so
			// on; the loop stops at the first missing number, so a gap hides every later message.
			themessage=EvveTor_2.ExtractParagraphODLike(in.toString(),"<MESSAGE"+curmessage+">","</MESSAGE"+curmessage+">");
			curmessage++;
		}

		wortab.SetMaxMaxPeakTime();		
		wortab.SetStationsContent();
		
		// Marks operator data for recomputation; this method always returns 0, so failures can
		// only come from the callers.
		operatordirty=true;
		return 0;
	}
	
	

}
