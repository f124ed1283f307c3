package unnamed;
import CalleDor.OneModel;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterJob;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class MainProjectFrame extends JFrame implements DropTargetListener {
    
    /**
     * This is rebuilt when explicit variants are converted to implicit ones.
     */
    public OLFullMixStr       productmix;
    /** Operation list has been changed since last save */
    public boolean            operatordirty;
    public boolean            iamprinting=false;
       // File loaded & opened from a file
    public boolean            isopen;
    
       // Project changed since it was opened or saved
    public boolean            ischanged;
    
    public jTableOperation    csvtab;
    public jPrecGraph         precgraph;
    public jImpVariantTab     variantgraph;
    public jVariantTab        vartab;
    public jWorksTable        wortab;
    public jWSGraph           wsgraph;
    /**
     * Set after any change that needs a full redraw, including after printing.
     */
    public boolean            hadtoberepainted;
    public String             filename;
    public String             shortfilename;
    public ODClipboard        ODClip;
    public ODUndoDispatch     ODUndo;
    public jOpenProgress      myprog;
    public ChangeVariant      mychangevariant;
    public jCTMP              mychangecycle;
    public String             memotex;
    public String             memoaut;
    public String             memover;
    public StringBuffer      savefilemem;
    //  Multiple project
    public SuperMainProjectFrame superowner;
    /**
     * The imageable origin of the default page, set by PrintLine.
     */
    public int                xdecal;
    public int                ydecal;
    public int                printheight;
    public int                printwidth;
    
    
    private JMenuItem jMenuAssignOperationToWS;
    private JMenuItem jMenuPaste;
    private JMenuItem jMenuShowFix;
    private JMenuItem jMenuShowLink;
    private JMenuItem jMenuShowStation;
    
     private void jMenuExplicitActionPerformed(ActionEvent evt) {
     boolean mustconvert=false;
     Vector <String> myvec=new Vector<String>();
     int [] opassignement=null;
     YesNoDialog mydial2=new YesNoDialog(this,true, "Do you want to convert explicit variants to implict ?", "Question",false);
     if(mydial2.getReturnStatus()==1)
         mustconvert=true;
     else
         new jMessageDialog(this, true, "Warning","This will reset the number of variants to 1.","Change mode").show();

     YesNoDialog mydial = new YesNoDialog(this, true, "Proceed Anyway ?",
     "Not undoable action",
     false);

     if(mydial.getReturnStatus() == 1)
     {
     if(mustconvert) {
         // Encode each operation's variant membership as a 0/1 string; identical patterns share one implicit variant
         StringBuffer tmp=new StringBuffer();   
         // The array is only allocated on the converting path, and line 129 reads it only on that
         // path.
         opassignement=new int[csvtab.GetNOFOP()];
         for(int i=0;i<csvtab.GetNOFOP();i++) {
             // The flag clears as soon as a '0' is appended, so it stays true only for an
             // operation that belongs to every explicit variant. Such an operation gets -1 and no
             // implicit variant. An operation in no variant still gets a pattern of all zeros,
             // which line 117 names "No options".
             boolean isallzone=true; tmp.setLength(0);
             for(int j=0;j<vartab.GetNofVar();j++) {
                 if(vartab.GetVarBool(i,j)) tmp.append("1");
                 else { isallzone=false; tmp.append("0"); }
             }
             if(!isallzone) {
                 int o;
                 // A linear search for an identical pattern string. The first occurrence fixes the
                 // implicit variant index. For example, with 3 variants, patterns "110", "011",
                 // "110" and "111" give the indices 0, 1, 0 and -1.
                 for(o=0;o<myvec.size() && myvec.get(o).compareTo(tmp.toString())!=0;o++)
                     ;
                 if(o==myvec.size()) myvec.add(tmp.toString());
                 opassignement[i]=o;
             } else opassignement[i]=-1;
         }
     }
     operatordirty=true;
     SetFooter("Change variant mode to implicit.", 0);
     if(!mustconvert) {
         // Without conversion, everything collapses into a single variant that holds 100 percent.
         vartab.myvarmodel.nofvar = 1;
         vartab.percents[0]=100.f;
     }
     // The undo history is dropped because this change cannot be undone, as the dialog above
     // warns.
     ODUndo.CleanUndo();
     SetVariantModel(1);
     if(!mustconvert)
        vartab.treeleaf[0]=new TreeLeaf();
      else {
         // The original variant count is kept before nofvar is reused as the fill counter. The
         // loop at line 131 still has to walk every explicit variant name, percentage and colour.
         int orgnbrvars=vartab.myvarmodel.nofvar;
         vartab.myvarmodel.nofvar=0;
         StringBuffer newname1=new StringBuffer();
         for(int p=0;p<myvec.size();p++) {
             float perc=0.f;
             newname1.setLength(0);
             String mystr=(String)myvec.get(p);
             for(int i=0;i<mystr.length();i++) {
                 if(mystr.charAt(i)=='1') {
                     // The implicit variant's share is the sum of the explicit variants that
                     // contain it. With percentages 20, 30 and 50 and the pattern "101", perc is
                     // 70 and the name is A+C.
                     perc +=vartab.percents[i];
                     if(newname1.length()!=0)
                        newname1.append("+");
                     newname1.append(vartab.GetVarName(i));                     
                 }
             }
             if(newname1.length()==0) newname1.append("No options");
             // nofvar starts at 0 and grows once per pattern. So treeleaf[p] is the leaf for myvec
             // entry p, which line 136 relies on.
             vartab.treeleaf[vartab.myvarmodel.nofvar]=new TreeLeaf();
             vartab.treeleaf[vartab.myvarmodel.nofvar].x=50;
             // The new leaves are stacked in one column, 40 pixels apart, starting at 50,50.
             vartab.treeleaf[vartab.myvarmodel.nofvar].y=50+40*p;
             vartab.treeleaf[vartab.myvarmodel.nofvar].percentage[0]=perc;
             vartab.treeleaf[vartab.myvarmodel.nofvar].percentage[1]=perc;
             vartab.treeleaf[vartab.myvarmodel.nofvar].rootstr="n";
             // Each colour channel falls in 64 to 191, so the random colours avoid very dark and
             // very light shades.
             vartab.treeleaf[vartab.myvarmodel.nofvar].color=new java.awt.Color((int)(Math.random()*128+64),(int)(Math.random()*128+64),(int)(Math.random()*128+64));
             vartab.treeleaf[vartab.myvarmodel.nofvar].namestr=newname1.toString();   
             vartab.myvarmodel.nofvar++;
          }
         for(int i=0;i<csvtab.GetNOFOP();i++)
             vartab.opattrib[i]=opassignement[i];
         productmix = new OLFullMixStr(this);      
         for(int i=0;i<orgnbrvars;i++) {
            productmix.AddOneModel(new OneModel(vartab.GetVarName(i), vartab.percents[i],vartab.colorvar[i]));
            OneModel mymodel=productmix.GetModel(i);
            for(int p=0;p<myvec.size();p++) {  
                String mystr2=(String)myvec.get(p);
                    // charAt(i) indexes the original explicit variant. Each explicit model
                    // therefore lists the names of the implicit variants built from patterns that
                    // include it.
                    if(mystr2.charAt(i)=='1') 
                        mymodel.orgvalues.add(vartab.treeleaf[p].namestr);
            }
         }
         productmix.FillAllTables();
     } 
         hadtoberepainted=true;
         precgraph.thecont.repaint();
         variantgraph.SetDownPanel();
         variantgraph.thecont.isup2date=0;
         wsgraph.ResetPossWS();
         wsgraph.SetSendUpAndDown();
         wortab.InvalidateAll();
         variantgraph.repaint();
     }
 }
    
    private void jMenuGetDataFromClipActionPerformed(ActionEvent evt) {
        java.awt.datatransfer.Transferable content;
        try {
            java.awt.datatransfer.Clipboard cb=java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
            content=cb.getContents(this);
        } catch (IllegalThreadStateException exc) {
            new jMessageDialog(this,true,"Error","Clipboard Error","Unable to reach clipboard content.").show();
            return;
        }
        
        String s;
        try {
            // Throwable is caught so that any non-text clipboard content, or a failure to read it,
            // ends in the same message.
            s=(String) content.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
        } catch (Throwable exc) {
            new  jMessageDialog(this,true,"Error","Clipboard Error",
            "No valid data found in clipboard").show();
            return;
        }
        LoadProjectFromString(s);
}
    
    public void LoadProjectFromString(String s) {
        if(ischanged) {
            YesNoDialog mydial = new YesNoDialog(this, true,
                "Save before loading project from clipboard ?", "Project changed",true);
            if(mydial.getReturnStatus() == 1) {
                if(isopen)
                    SaveFile(filename);
                else
                    SaveFileAs();
            }
            // Status 2 cancels the load; any other answer proceeds. Status 1 saves first, through
            // Save As when no file is open.
            if(mydial.getReturnStatus()==2)
                return;
        }
        myprog=new jOpenProgress(this,false);
        myprog.show();
        // The selection and shown variant are reset before ReInitAll, so nothing keeps pointing at
        // an operation from the old project.
        precgraph.thecont.variantshown=-1;
        precgraph.thecont.CleanMultipleSelect();
        precgraph.thecont.SelectedOp=-1;
        ReInitAll();
        setTitle("Project from clipboard");
        shortfilename="Clipboard";
        filename="New project from clipboard";
        StringBuffer sbuf=new StringBuffer(s); 
        new OpenThreadDial(this, null,sbuf);
        // The clipboard project has no file behind it, so a later save goes through Save As.
        isopen=false;
        ischanged=false;
        SetFooter(new StringBuffer().append("Opened project ").append(filename).toString(),0);
        csvtab.RefreshMRAColumn();
        csvtab.myPaintAll();
        wsgraph.repaint();
        wsgraph.SetDownLabels();
        wsgraph.SetSendUpAndDown();
        SetSaveEnabled(false,true);
    }
    
    private void jMenuPutDataInClipActionPerformed(ActionEvent evt) {
        SaveFile2Memory(1,"");
        java.awt.datatransfer.Clipboard cb=java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
        // Every comma in the saved text becomes a tab, so the clipboard holds tab-separated text.
        String tabbedstring=savefilemem.toString().replace(',','\t');
        java.awt.datatransfer.StringSelection contents=new java.awt.datatransfer.StringSelection(tabbedstring);
        cb.setContents(contents,null);
        new jMessageDialog(this,true,"Message","Command done",
        "Clipboard filled.").show();
}

    private void jMenuItem4ActionPerformed(ActionEvent evt) {
        ShowHelpPage("Interface\\ApplicationMenu.htm");
    }

    private void jMenuItem3ActionPerformed(ActionEvent evt) {
        ShowHelpPage("Interface\\MainWinFull.htm");
    }

    private void jMenuGlobIndexActionPerformed(ActionEvent evt) {
        ShowHelpPage("index.htm");
    }
    
    private void jMenuViewZoneActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(3);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuAdaptWStoCycleTimeActionPerformed(ActionEvent evt) {
        new jAdaptCTToOps(this,true).show();
        Refresh("CTToOps");
    }
    
    private void jMenuChangeOperatorsActionPerformed(ActionEvent evt) {
        new jChangeOperators(this,true).show();
        Refresh("CHOP");
    }

    private void jMenuPrintLineActionPerformed(ActionEvent evt) {
        SetWSFocus();
        PrintLine();
    }

    private void jMenuItemCHMPActionPerformed(ActionEvent evt) {
        SetWSFocus();
        (new SetMaxPeak(this,true)).show();
    }

    private void jMenuPreferencesActionPerformed(ActionEvent evt) {
        (new Preferences(this,true)).show();
    }
    
    public void PrintLine() {
        // This flag is raised for the whole print sequence, preview included, and lowered at the
        // end whether or not anything printed.
        iamprinting=true;
        PrinterJob printJob=PrinterJob.getPrinterJob();
        // The imageable size and origin of the default page are stored on the frame before the
        // preview dialog is opened.
        printwidth=(int)printJob.defaultPage().getImageableWidth();
        printheight=(int)printJob.defaultPage().getImageableHeight();
        xdecal=(int)printJob.defaultPage().getImageableX();
        ydecal=(int)printJob.defaultPage().getImageableY();
        PrintPreviewLine PrintPreviewDlg=new PrintPreviewLine(this,true);
        if(PrintPreviewDlg.mustprint)
        {
            if (printJob.printDialog()) {
                printJob.setPrintable(wsgraph.thecont);
                try
                {
                    printJob.print();
                }
                catch(java.lang.Exception PrintException)
                {PrintException.printStackTrace();}
                SetFooter("Print The Line",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        hadtoberepainted=true;
        iamprinting=false;
    }
    
    public void PrintWorkstation() {
        iamprinting=true;
        precgraph.thecont.PrepareMouseMove();
        PrinterJob printJob=PrinterJob.getPrinterJob();
        int maxx=300;
        int maxy=300;
        for(int i=0;i<csvtab.GetNOFOP();i++)
        {
            if(csvtab.GetXP(i)>maxx) maxx=csvtab.GetXP(i);
            if(csvtab.GetYP(i)>maxy) maxy=csvtab.GetYP(i);
        }
        maxx+=precgraph.thecont.xxop+40;
        maxy+=precgraph.thecont.yyop+10+20;
        maxx=400; maxy=400;
        // The workstation detail is scaled against a fixed 400 by 400 area, and the maxx and maxy
        // computed above are overwritten.
        wsgraph.thedetail.xfactor=printJob.defaultPage().getImageableWidth()/maxx;
        wsgraph.thedetail.yfactor=printJob.defaultPage().getImageableHeight()/maxy;
        // The scale is reduced to 30 percent. A 468-point imageable width gives 468/400*0.3, about
        // 0.35.
        wsgraph.thedetail.xfactor*=0.3; wsgraph.thedetail.yfactor*=0.3;
        wsgraph.thedetail.printwidth=(int)printJob.defaultPage().getImageableWidth();
        wsgraph.thedetail.printheight=(int)printJob.defaultPage().getImageableHeight();
        wsgraph.thedetail.maxprinty=maxy;
        wsgraph.thedetail.maxprintx=maxx;
        wsgraph.thedetail.xdecal=(int)printJob.defaultPage().getImageableX();
        wsgraph.thedetail.ydecal=(int)printJob.defaultPage().getImageableY();
        
        PrintPreviewWS PrintPreviewDlg=new PrintPreviewWS(this,true);
        if(PrintPreviewDlg.mustprint)
        {
            if (printJob.printDialog()) {
            printJob.setPrintable(wsgraph.thedetail);
                try
                {
                    printJob.print();
                }
                catch(java.lang.Exception PrintException)
                {PrintException.printStackTrace();
                }
                SetFooter("Print one workstation",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        else if(PrintPreviewDlg.mustprintall)
        {
            if (printJob.printDialog()) {
                printJob.setPrintable(wsgraph.thedetail);
                for(int i=0;i<wortab.GetNOFWS();i++)
                {
                    // Each station is printed as its own job by changing the selected station.
                    // After the loop, the last station stays selected.
                    wsgraph.SelectedStation=i;
                    printJob.setPrintable(wsgraph.thedetail);
                    try
                    {
                        printJob.print();
                    }
                    catch(java.lang.Exception PrintException)
                    {PrintException.printStackTrace();}
                    SetFooter(new StringBuffer().append("Print workstation ").append(i+1).append(" / ").append(wortab.GetNOFWS()).toString(),0);
                }
                SetFooter("Print all workstations",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        else {
            printJob.isCancelled();
        }
        hadtoberepainted=true;
        iamprinting=false;
    }
    
    private void jMenuPrinWSActionPerformed(ActionEvent evt) {
        SetWSFocus();
        PrintWorkstation();
    }

    public void PrintPrecedence() {
        iamprinting=true;
        PrinterJob printJob=PrinterJob.getPrinterJob();
        int maxx=300;
        int maxy=300;
        for(int i=0;i<csvtab.GetNOFOP();i++)
        {
            if(csvtab.GetXP(i)>maxx) maxx=csvtab.GetXP(i);
            if(csvtab.GetYP(i)>maxy) maxy=csvtab.GetYP(i);
        }
        // The drawing extent is the farthest operation position, at least 300, plus one operation
        // box and a margin.
        maxx+=precgraph.thecont.xxop+40;
        maxy+=precgraph.thecont.yyop+10+20;
        precgraph.thecont.xfactor=printJob.defaultPage().getImageableWidth()/maxx;
        precgraph.thecont.yfactor=printJob.defaultPage().getImageableHeight()/maxy;
        precgraph.thecont.printwidth=(int)printJob.defaultPage().getImageableWidth();
        precgraph.thecont.printheight=(int)printJob.defaultPage().getImageableHeight();
        precgraph.thecont.maxprinty=maxy;
        precgraph.thecont.maxprintx=maxx;
        // Both axes take the smaller factor so the graph keeps its aspect ratio. For example,
        // 468/600 = 0.78 and 648/400 = 1.62 both become 0.78.
        if(precgraph.thecont.xfactor<precgraph.thecont.yfactor)
            precgraph.thecont.yfactor=precgraph.thecont.xfactor;
        else precgraph.thecont.xfactor=precgraph.thecont.yfactor;
        precgraph.thecont.xdecal=(int)printJob.defaultPage().getImageableX();
        precgraph.thecont.ydecal=(int)printJob.defaultPage().getImageableY();
        
        PrintPreview PrintPreviewDlg=new PrintPreview(this,true);
        if(PrintPreviewDlg.mustprint) {
            if (printJob.printDialog()) {
                printJob.setPrintable(precgraph.thecont);
                try
                {
                    printJob.print();
                }
                catch(java.lang.Exception PrintException)
                {PrintException.printStackTrace();}
                SetFooter("Print precedence graph",0);
            }
            else {
                printJob.isCancelled();
            }
        }
        else {
            printJob.isCancelled();
        }
        hadtoberepainted=true;
        iamprinting=false;
    }
    
    private void jMenuprintActionPerformed(ActionEvent evt) {
        PrintPrecedence();
    }

    private void jMenuOptimizeActionPerformed(ActionEvent evt) {
        LaunchLineOptimization();
    }
 
    public void LaunchLineOptimization() {
        (new OptimizeDialog(this,true)).show();
    }

    private void jMenuMemoActionPerformed(ActionEvent evt) {
        MemoDialog tmpmemodial;
        tmpmemodial=new MemoDialog(this,true,memoaut,memover,memotex);
        tmpmemodial.jButton1.requestFocus();
        tmpmemodial.show();
    }
    
    private void jMenuAssignOperationToWSActionPerformed(ActionEvent evt) {
        wsgraph.SendOperationUp(wsgraph.SelectedOperation,wsgraph.SelectedStation);
    }

    public void SetjMenuAssignOperationToWS(boolean value) {
        jMenuAssignOperationToWS.setEnabled(value);
    }
    
    private void jMenuSelectPreviousStatActionPerformed(ActionEvent evt) {
        wsgraph.thecont.ChangeWSSelect(wsgraph.SelectedStation-1);
        wsgraph.SetSendUpAndDown();
        Refresh("CHANGESTAT");
    }
    
    private void jMenuSelectNextStatActionPerformed(ActionEvent evt) {
        wsgraph.thecont.ChangeWSSelect(wsgraph.SelectedStation+1);
        wsgraph.SetSendUpAndDown();
        Refresh("CHANGESTAT");
    }

    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        // Status 1 means proceed. Undo is cleared because the mass unassignment cannot be undone.
        YesNoDialog mydial=new YesNoDialog(this,true,"Proceed Anyway ?","Not undoable action",false);
        if(mydial.getReturnStatus()==1)
        {
            operatordirty=true;
            ODUndo.CleanUndo();
            // -1 is the station value this code uses for an unassigned operation. Each station is
            // then emptied and invalidated so it is recomputed.
            for(int i=0;i<csvtab.GetNOFOP();i++)
                if(csvtab.GetStation(i)!=-1)
                    csvtab.SetStation(i,-1);
            for(int i=0;i<wortab.GetNOFWS();i++)
            {
                wortab.EmptyStationContent(i);
                wortab.SetInvalidate(i,true);
            }
            Refresh("EMPTYALLWS");
            hadtoberepainted=true;
            precgraph.repaint();
            wsgraph.repaint();
            SetFooter("Unassign all operations done",0);
        }
        else
            SetFooter("Unassign all operations not done",0);
    }
    
    public void ChangeVariant() {
        // The dialog is modal, so this field is non-null only while it is open.
        mychangevariant=new ChangeVariant(this,true);
        mychangevariant.show();
        mychangevariant=null;
        wortab.InvalidateAll();
        Refresh("CHANGEVARIANT");
    }

    private void jMenuVariantActionPerformed(ActionEvent evt) {
        ChangeVariant();
    }
    
    private void jMenuLinkPanelActionPerformed(ActionEvent evt) {
        ShowLinkBox();
    }

 	private void jMenuICTMPdialActionPerformed(ActionEvent evt) {
        // The dialog is modal, so this field is non-null only while it is open.
        mychangecycle=new jCTMP(this,true);
        mychangecycle.show();
        mychangecycle=null;
        Refresh("CTMP");
    }
    
    private void jMenuDelOneWSActionPerformed(ActionEvent evt) {
        wsgraph.HandleDelOneWS();
    }
    
    private void jMenuAddOneWSActionPerformed(ActionEvent evt) {
        wsgraph.HandleAddOneWS();
    }
    
    private void jMenuInsOneWSActionPerformed(ActionEvent evt) {
        wsgraph.HandleInsOneWS();
    }

    private void jMenuShowStationActionPerformed(ActionEvent evt) {
        // The menu text and the superowner flag are set from the current state before ShowStation
        // is called. So they describe the state after the toggle.
        if(precgraph.thecont.showstation)
        {
            jMenuShowStation.setText("Show Station Nbr");
            superowner.dshowstation=false;
        }
        else
        {
            jMenuShowStation.setText("Hide Station Nbr");
            superowner.dshowstation=true;
        }
        precgraph.ShowStation();
    }
    
    private void jMenuItemSearchActionPerformed(ActionEvent evt) {
        (new SearchOperation(new JFrame(),true,this,true)).show();
    }

    private void jMenuShowLinkActionPerformed(ActionEvent evt) {
        // The same toggle order applies here: the text and the flag are set from the old state
        // before ShowLink runs.
        if(precgraph.thecont.showlink)
        {
            jMenuShowLink.setText("Show Linked Operations");
            superowner.dshowlink=false;
        }
        else
        {
            jMenuShowLink.setText("Hide Linked Operations");
            superowner.dshowlink=true;
        }
        precgraph.ShowLink();

    }

    private void jMenuShowFixActionPerformed(ActionEvent evt) {
        // The same toggle order applies here: the text and the flag are set from the old state
        // before ShowFix runs.
        if(precgraph.thecont.showfix)
        {
            jMenuShowFix.setText("Show Fixed Operations");
            superowner.dshowfix=false;
        }
        else
        {
            jMenuShowFix.setText("Hide Fixed Operations");
            superowner.dshowfix=true;
        }
        precgraph.ShowFix();
    }

    private void jMenuViewCodeActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(2);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuViewNameActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(1);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }
    
    private void jMenuViewNumberActionPerformed(ActionEvent evt) {
        precgraph.thecont.SetSelectedTypeOfAff(0);
        CheckViewMenu();
        hadtoberepainted=true;
        repaint();
    }

    private void jMenuDeleteOperationActionPerformed(ActionEvent evt) {
       precgraph.HandleDelOperation();
    }

    private void jMenuInsertOneOperationActionPerformed(ActionEvent evt) {
        precgraph.HandleInsOneOperation();
    }

    private void jMenuAddOneOperationActionPerformed(ActionEvent evt) {
       precgraph.HandleAddOneOperation();
    }
    
    final void MouseClickOnEditMenu(MouseEvent evt) {
                // Paste is enabled only while the internal clipboard holds operations.
                jMenuPaste.setEnabled(ODClip.ODFilled());
    }

    private void jMenuEditActionPerformed(ActionEvent evt) {
                jMenuPaste.setEnabled(ODClip.ODFilled());
    }

    /**
     * Both graphs are repainted because an undo can change either view.
     */
    private void jMenuUndoActionPerformed(ActionEvent evt) {
        ODUndo.DoUndo();
        wsgraph.repaint();
        precgraph.repaint();
    }
    
    public void DoCut()
    {
        // -1 means no operation is selected, so nothing is cut.
        if(precgraph.thecont.SelectedOp!=-1)
        {
            // The paste button of every project is enabled the first time something is cut.
            if(!precgraph.IsButtonPasteEnabled()) superowner.SetAllProjectPasteButton();
            // The undo entry is recorded and the clipboard filled before deletion, so both still
            // see the operations being removed.
            ODUndo.AddUndoDeleteOperations();
            ODClip.ODCopy(this);
            precgraph.DelAction();
            SetFooter("Cut Done",0);
        }
        else SetFooter("Nothing to cut",1);
    }
    private void jMenuCutActionPerformed(ActionEvent evt) {
        DoCut();
    }
    
}
