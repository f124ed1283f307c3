/*
 * Keeps the variant data behind a Swing table panel in one of two modes, chosen by
 * owner.variantmodel. With 0 it is an explicit grid: each operation row in myvar holds one Boolean
 * cell per variant, shown from table column 3 onward after three fixed columns. Otherwise it is an
 * implicit model: opattrib maps each operation to at most one variant, and treeleaf holds each
 * variant's name, percentages, color and graph position. Loading pulls tagged paragraphs out of
 * the input, tokenizes them line by line and commits a row once its last required field is read;
 * saving writes the same tags back in the column order the loaders expect. myvarmodel.nofvar is
 * the shared count of live variants: column helpers rebuild or shift the myvar cells, and their
 * callers then adjust nofvar and fire table events.
 */
package unnamed;

import EvveTor.EvveTor_2;
import EvveTor.ODTokenizer;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * The main fields are
 *
 * boolean tmplineofvar[] // dimensioned to 256 // contain one line
 * String varnames[] // dimensioned to 256

 * Object myvar[][] // dimensioned to 1050
 */

public class jVariantTab extends javax.swing.JPanel{
    
    /**
     * Parent frame; all access to the operation table (csvtab), the graph containers, undo and the
     * footer goes through it.
     */
    public MainProjectFrame owner;
    /**
     * One row per operation (1050 rows), each an array of Boolean cells, one per variant; rows may
     * be longer than nofvar after a column removal, and the methods here read only the first
     * nofvar cells.
     */
    public Object myvar[][];
    public MyVariantTableModel myvarmodel;
    /**
     * Upper bound on variants; it sizes the per-variant arrays, the scratch line and the V0..V255
     * column names.
     */
    public final int MAXNBRVAR=256;
    /**
     * Explicit-mode share per variant; variant 0 starts at 100 and every appended column starts at
     * 0.
     */
    public float percents[];
    public String varnames[];
    /**
     * Scratch buffer that AllocateACol uses to hold one row's values while the row is reallocated;
     * it must have room for nofvar+1 entries.
     */
    public boolean tmplineofvar[];
    /**
     * Three fixed headers followed by "V0".."V255", so the table column index is always the
     * variant index plus 3 in this class.
     */
    public String columnNames[];
    /**
     * Explicit-mode variant colors; in implicit mode the colors live in treeleaf instead.
     */
    public Color colorvar[];
    /**
     * Implicit-mode variant nodes, indexed by variant number.
     */
    public TreeLeaf treeleaf[];
    /**
     * Implicit mode: the variant index of each operation, with -1 meaning unassigned
     * (GetOpVarPercentage then gives 1.0).
     */
    public int opattrib[];
    /**
     * Counts the diagnostic stack traces GetVarBool prints in implicit mode, capping them at ten.
     */
    public int boolbadrequest=0;
    
    
    public jVariantTab(MainProjectFrame ownerptr) {
        owner=ownerptr;
        
        // initComponents must run first: it creates the scroll pane used below and a placeholder
        // table, which jVarTable is replaced with further down.
        initComponents();
        
        // Capacity of 1050 operation rows; the rows start null and are filled by AllocateACol or
        // AllocateLine.
        myvar=new Object[1050][];
        opattrib=new int[1050];
        tmplineofvar=new boolean[MAXNBRVAR];
        

        percents=new float[MAXNBRVAR];
        varnames=new String[MAXNBRVAR];
        colorvar=new Color[MAXNBRVAR];
        
        treeleaf=new TreeLeaf[MAXNBRVAR];
        
        // Gives each of the 256 slots a default name, a random color and an empty leaf, so later
        // code can index any slot below MAXNBRVAR.
        for(int o=0;o<MAXNBRVAR;o++){
            varnames[o]="Default Variant "+(o+1);
            // Each component is a random int in [0,65536) masked to its low 8 bits, which gives
            // 0..255, the range Color accepts.
            colorvar[o]=new Color((int)(65536.0*Math.random())&0x000000FF,
            (int)(65536.0*Math.random())&0x000000FF,
            (int)(65536.0*Math.random())&0x000000FF);
            treeleaf[o]=new TreeLeaf();
        }
        
        columnNames=new String[3+MAXNBRVAR];
        columnNames[0]="OD ID";
        columnNames[1]="Name";
        columnNames[2]="Code";
        for(int o=0;o<MAXNBRVAR;o++) columnNames[3+o]="V"+o;
        
        // The model receives the myvar and columnNames array references and a pointer back to this
        // panel.
        myvarmodel=new MyVariantTableModel(myvar,columnNames,0,this);
        
        // Starts with one variant: a column of true cells is appended to every operation row, and
        // then it is counted.
        AllocateACol(0,true);
        myvarmodel.nofvar++;
        
        jVarTable=new JTable(myvarmodel);
        // Only column selection is allowed, and columns can't be reordered: header clicks map a
        // screen position to a variant index by subtracting 3, which holds only while columns stay
        // in model order.
        jVarTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jVarTable.setColumnSelectionAllowed(true);
        jVarTable.setRowSelectionAllowed(false);
        jVarTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jVarTable.getTableHeader().setReorderingAllowed(false);
        jVarTable.getTableHeader().addMouseListener(
            new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    // y is fixed at 5, so only the x position picks the column; subtracting 3
                    // turns the table column into a variant index, which is negative for the three
                    // fixed columns.
                    int thecol=jVarTable.columnAtPoint(new Point(evt.getX(),5))-3;
                    if(thecol>=0 && thecol<myvarmodel.nofvar){
                        jVarTable.setColumnSelectionInterval(thecol+3,thecol+3);
                        // The middle or right button, or Ctrl with any button, opens the
                        // Select/Unselect/Invert menu for the column just selected, 50 pixels
                        // below the click.
                        if(  ((evt.getModifiers()&InputEvent.BUTTON2_MASK)!=0)
                        ||  ((evt.getModifiers()&InputEvent.BUTTON3_MASK)!=0)
                        ||  evt.isControlDown()) {
                            ShowPopUPCol(evt.getX(),evt.getY()+50);
                        }
                    }
                }
            }
        );
        
        // Widths in pixels for the OD ID, Name and Code columns; the variant columns keep the
        // default width.
        ChangeColumnSize(0,40);
        ChangeColumnSize(1,120);
        ChangeColumnSize(2,80);
        percents[0]=100.0f;
        
        // Puts the new table into the scroll pane in place of the placeholder that initComponents
        // installed.
        jVarScrollPane.setViewportView(jVarTable);
        
        
    }
    
    
    
    
    /**
     * Dispatches on owner.variantmodel; in implicit mode the variant tree is also sent to the
     * owner once everything is loaded.
     */
    public void LoadVariants(String resinfo,jOpenProgress myprog) {
        if(owner.variantmodel==0) { // Explicit
            LoadVariantsExplicit(resinfo,myprog);
        } else {
            LoadVariantsImplicit(resinfo,myprog);
            owner.SendTree(1,true);
        }
        
    }
    
    
    
    /**
     * Reads the four implicit paragraphs with the variant table first, so the GetNofVar bounds
     * checks in the position, precedence and operation parsers see the loaded count. A missing
     * paragraph only adds a "Not found" line to the progress log.
     */
    public int  LoadVariantsImplicit(String in,jOpenProgress myprog) {
        String resinfo;
        
        
        
        // Load the Variant table
        
        resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),
        "<IMPLICIT VARIANTS TABLE>",
        "</IMPLICIT VARIANTS TABLE>");
        if(resinfo!=null) {
            // PSetText names the section being parsed; PAppend adds a line to the progress log.
            myprog.PSetText("Implicit Variants Table");
            myprog.PAppend("<IMPLICIT VARIANTS TABLE>.............Found"+"\n");
            this.ExtractImplicitVariantTable(resinfo,myprog);
        } else myprog.PAppend("### <IMPLICIT VARIANTS TABLE>.........Not found"+"\n");
        
        // Extract the Variant Position table
        
        resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),
        "<VARIANT POSITION TABLE>",
        "</VARIANT POSITION TABLE>");
        if(resinfo!=null) {
            myprog.PSetText("Variant Position Table");
            myprog.PAppend("<VARIANT POSITION TABLE>..............Found"+"\n");
            this.ExtractImplicitVariantPosition(resinfo,myprog);
        } else myprog.PAppend("### <VARIANT POSITION TABLE>..........Not found"+"\n");
        
        
        // Extract the Variant Precedence table
        
        
        resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),
        "<VARIANT PRECEDENCE TABLE>",
        "</VARIANT PRECEDENCE TABLE>");
        if(resinfo!=null) {
            myprog.PSetText("Variant Precedence Table");
            myprog.PAppend("<VARIANT PRECEDENCE TABLE>............Found"+"\n");
            this.ExtractImplicitVariantPrecedence(resinfo,myprog);
        } else myprog.PAppend("### <VARIANT PRECEDENCE TABLE>........Not found"+"\n");
        
        
        
        
        // Extract the Operation Variant table
        
        
        resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),
        "<IMPLICIT VARIANT OPERATION TABLE>",
        "</IMPLICIT VARIANT OPERATION TABLE>");
        if(resinfo!=null) {
            myprog.PSetText("Implicit Variant Table");
            myprog.PAppend("<IMPLICIT VARIANT OPERATION TABLE>....Found"+"\n");
            this.LoadVariantOperation(resinfo,myprog);
        } else  myprog.PAppend("### <IMPLICIT VARIANT OPERATION TABLE>Not found"+"\n");
        
        
        
        return(0);
    }
    
    /**
     * Reads "source target" rows and adds each one as a successor edge in the variant graph. A row
     * commits at end of line once its second field is read, so one-field rows are dropped. An
     * index at or above GetNofVar ends the whole parse at that row; a negative index logs a
     * message and skips only that row. curval counts committed rows and appears only in messages.
     */
    public int ExtractImplicitVariantPrecedence(String resinfo, jOpenProgress myprog) {
        Reader r;
        ODTokenizer st;
        int curval=0;
        int col;
        int val;
        boolean endreached=false;
        String idname;
        int source=0,target=0;
        
        
        r=new StringReader(resinfo);
        st=new ODTokenizer(r);
        st.eolIsSignificant(true);
        st.quoteChar('"');
        col=0;
        val=0;
        
        try {
            do {
                switch(st.nextToken()) {
                    // Every token that is not an end of line or end of file arrives here, numbers
                    // and strings alike; col picks the field, and fields past the last one are
                    // ignored.
                    default: idname=st.sval;
                    switch(col) {
                        case 0:
                            source=(int)st.nval;
                            break;
                        case 1:
                            target=(int)st.nval;
                            endreached=true;
                            break;
                        default:
                            break;
                    }
                    col++;
                    break;
                    case StreamTokenizer.TT_EOL:
                    // End of file is handled like end of line, so a last row without a trailing
                    // newline still commits before the method returns.
                    case StreamTokenizer.TT_EOF:
                        if(endreached) {
                            if(source >=this.GetNofVar()){
                                myprog.PAppend("*** VAR PREC ["+curval+"] does not exist => precedence ignored"+"\n");
                                return(0);
                            }
                            
                            if(target >=this.GetNofVar()){
                                myprog.PAppend("*** VAR PREC ["+curval+"] does not exist => precedence ignored"+"\n");
                                return(0);
                            }
                            
                            if(source>=0 && target>=0){
                                owner.variantgraph.thecont.AddOneImplicitSuccessor(source,target);
                            } else {
                                myprog.PAppend("*** Negative predecessors."+"\n");
                                
                            }
                            curval++;
                        }
                        endreached=false;
                        col=0;
                        if(st.ttype==StreamTokenizer.TT_EOF) return(0);
                        break;
                }
            } while(true);
        } catch(  IOException  e ) {
            System.out.println("Exception in tokenizer" );
        }
        
        
        return(0);
    }
    
    
    
    
    /**
     * Reads "id x y" rows into treeleaf positions by row order, not by id: a mismatching id is
     * logged as corrected, and the position still goes to slot curval. For example, rows "0 10 20"
     * and then "5 30 40" put (30,40) into leaf 1. Once curval reaches GetNofVar, the rest of the
     * paragraph is skipped.
     */
    public int ExtractImplicitVariantPosition(String resinfo, jOpenProgress myprog) {
        Reader r;
        ODTokenizer st;
        int curval=0;
        int col;
        int val;
        boolean endreached=false;
        String idname;
        int lival=-1,xp=0,yp=0;
        
        
        r=new StringReader(resinfo);
        st=new ODTokenizer(r);
        st.eolIsSignificant(true);
        st.quoteChar('"');
        col=0;
        val=0;
        
        try {
            do {
                switch(st.nextToken()) {
                    default: idname=st.sval;
                    switch(col) {
                        case 0:
                            lival=(int)st.nval;
                            break;
                        case 1:
                            xp=(int)st.nval;
                            break;
                        case 2:
                            yp=(int)st.nval;
                            endreached=true;
                            break;
                        default:
                            break;
                    }
                    col++;
                    break;
                    case StreamTokenizer.TT_EOL:
                    case StreamTokenizer.TT_EOF:
                        if(endreached) {
                            if(lival!=curval){
                                myprog.PAppend("*** VAR ["+curval+"] has a bad ID ["+lival+"] => corrected"+"\n");
                                
                            }
                            
                            if(curval >=this.GetNofVar()){
                                myprog.PAppend("*** VAR ["+curval+"] does not exist => position ignored"+"\n");
                                return(0);
                            }
                            
                            treeleaf[curval].x=xp;
                            treeleaf[curval].y=yp;
                            curval++;
                        }
                        endreached=false;
                        col=0;
                        if(st.ttype==StreamTokenizer.TT_EOF) return(0);
                        break;
                }
            } while(true);
        } catch(  IOException  e ) {
            System.out.println("Exception in tokenizer" );
        }
        
        
        return(0);
    }
    
    
    /**
     * Rebuilds the implicit variant list. Each complete 8-field row (id, name, final %, user %,
     * type, r, g, b) creates a leaf through AddOneImplicitVariant, and the row's name, percentages
     * and color then overwrite that leaf's defaults.
     */
    public int  ExtractImplicitVariantTable(String resinfo,jOpenProgress myprog) {
        Reader r;
        ODTokenizer st;
        int curval=0;
        int col;
        int val;
        boolean endreached=false;
        String idname;
        int varval=-1;
        String name="";
        float perc1=0,perc2=0;
        String rootstr="";
        int colr=0,colg=0,colb=0;
        
        
        r=new StringReader(resinfo);
        st=new ODTokenizer(r);
        st.eolIsSignificant(true);
        st.quoteChar('"');
        col=0;
        val=0;
        // Resetting the count makes AddOneImplicitVariant fill leaves from index 0, and makes its
        // name-clash search ignore leaves from an earlier load.
        myvarmodel.nofvar=0;
        
        try {
            do {
                switch(st.nextToken()) {
                    default: idname=st.sval;
                    switch(col) {
                        case 0:
                            varval=(int)st.nval;
                            break;
                        case 1:
                            // A field without a string value gives an empty name rather than null.
                            if(st.sval!=null) name=new String(st.sval);
                            else name="";
                            break;
                        case 2:
                            // The third field is the final percentage, stored in percentage[1];
                            // the fourth, the user percentage, goes to percentage[0], matching the
                            // save order.
                            perc2=(float)st.nval;
                            break;
                        case 3:
                            perc1=(float)st.nval;
                            break;
                        case 4:
                            if(st.sval!=null) rootstr=new String(st.sval);
                            else rootstr="";
                            break;
                        case 5:
                            colr=(int)st.nval;
                            break;
                        case 6:
                            colg=(int)st.nval;
                            break;
                        case 7:
                            colb=(int)st.nval;
                            endreached=true;
                            break;
                        default:
                            break;
                    }
                    col++;
                    break;
                    case StreamTokenizer.TT_EOL:
                    case StreamTokenizer.TT_EOF:
                        if(endreached) {
                            // The first character of the type string picks the kind ('r' root, 'n'
                            // normal, 'i' inverse, as AddOneImplicitVariant writes them); an empty
                            // field falls back to a root variant.
                            if(rootstr.length()>0){
                                AddOneImplicitVariant(rootstr.charAt(0));
                            } else {
                                AddOneImplicitVariant('r');
                            }
                            
                            // The leaf goes to slot curval, whatever id the row carries.
                            if(varval!=curval){
                                myprog.PAppend("*** Variant ["+curval+"] has a bad ID ["+varval+"] => corrected"+"\n");
                                
                            }
                            
                            if(name!=null) SetVarName(curval,name);
                            else myprog.PAppend("*** Variant ["+curval+"] has a badly formatted name => corrected"+"\n");
                            treeleaf[curval].namestr=new String(name);
                            treeleaf[curval].percentage[0]=perc1;
                            treeleaf[curval].percentage[1]=perc2;
                            // The file's color replaces the type default; components outside
                            // 0..255 make the Color constructor throw IllegalArgumentException.
                            treeleaf[curval].color=new Color(colr,colg,colb);
                            curval++;
                        }
                        endreached=false;
                        col=0;
                        break;
                }
            } while(st.ttype!=StreamTokenizer.TT_EOF);
        } catch(  IOException  e ) {
            System.out.println("Exception in tokenizer" );
        }
        
        //Check if there is at least one variant
        if(myvarmodel.nofvar==0) this.HandleAddOneVariant();
        
        return(0);
    }
    
    
    
    
    /**
     * Loads the variant table before the operation grid, because ExtractVariantOperationTable
     * reads GetNofVar once at its start to know how many cells each row has.
     */
    public int  LoadVariantsExplicit(String in,jOpenProgress myprog) {
        String resinfo;
        
        
        
        // Load the Variant table
        
        resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),"<VARIANTS TABLE>","</VARIANTS TABLE>");
        if(resinfo!=null) {
            myprog.PSetText("Variants Table");
            myprog.PAppend("<VARIANTS TABLE>......................Found"+"\n");
            this.ExtractVariantTable(resinfo,myprog);
        } else myprog.PAppend("### <VARIANTS TABLE>..................Not found"+"\n");
        
        
        // Extract the Operation Variant table
        
        
        
        
        resinfo=EvveTor_2.ExtractParagraphODLike(in.toString(),
        "<OPERATION VARIANTS TABLE>",
        "</OPERATION VARIANTS TABLE>");
        if(resinfo!=null) {
            myprog.PSetText("Operation Variant Table");
            myprog.PAppend("<OPERATION VARIANTS TABLE>............Found"+"\n");
            this.ExtractVariantOperationTable(resinfo,myprog);
        } else myprog.PAppend("### <OPERATION VARIANTS TABLE>........Not found"+"\n");
        
        
        
        return(0);
    }
    
    
    
    
    /**
     * Explicit counterpart of the implicit variant table: each complete 6-field row (id, name,
     * percent, r, g, b) appends one column through HandleAddOneVariant. It then sets the name,
     * percent and color at the row's position, not at its id.
     */
    public int  ExtractVariantTable(String resinfo,jOpenProgress myprog) {
        Reader r;
        ODTokenizer st;
        int curval=0;
        int col;
        int val;
        boolean endreached=false;
        String idname;
        int varval=-1;
        String name="";
        float perc=0;
        int colr=0,colg=0,colb=0;
        
        
        r=new StringReader(resinfo);
        st=new ODTokenizer(r);
        st.eolIsSignificant(true);
        st.quoteChar('"');
        col=0;
        val=0;
        // With the count at 0, the first HandleAddOneVariant copies no old cells, so every
        // operation row is rebuilt with one false cell per loaded variant.
        myvarmodel.nofvar=0;
        
        try {
            do {
                switch(st.nextToken()) {
                    default: idname=st.sval;
                    switch(col) {
                        case 0:
                            varval=(int)st.nval;
                            break;
                        case 1:
                            // Without a string value, name keeps what the previous row set.
                            if(st.sval!=null) name=new String(st.sval);
                            break;
                        case 2:
                            perc=(float)st.nval;
                            break;
                        case 3:
                            colr=(int)st.nval;
                            break;
                        case 4:
                            colg=(int)st.nval;
                            break;
                        case 5:
                            colb=(int)st.nval;
                            endreached=true;
                            break;
                        default:
                            break;
                    }
                    col++;
                    break;
                    case StreamTokenizer.TT_EOL:
                    case StreamTokenizer.TT_EOF:
                        if(endreached) {
                            // Appends a column of false cells to every operation row, with percent
                            // 0, before the row's own values are applied.
                            HandleAddOneVariant();
                            
                            if(varval!=curval){
                                myprog.PAppend("*** Variant ["+curval+"] has a bad ID ["+varval+"] => corrected"+"\n");
                                
                            }
                            
                            if(name!=null) SetVarName(curval,name);
                            else myprog.PAppend("*** Variant ["+curval+"] has a badly formatted name => corrected"+"\n");

                            percents[curval]=perc;
                            SetVarColor(curval,colr,colg,colb);
                            curval++;
                        }
                        endreached=false;
                        col=0;
                        break;
                }
            } while(st.ttype!=StreamTokenizer.TT_EOF);
        } catch(  IOException  e ) {
            System.out.println("Exception in tokenizer" );
        }
        
        //Check if there is at least one variant
        if(myvarmodel.nofvar==0) this.HandleAddOneVariant();
        
        return(0);
    }
    
    
    
    /**
     * Implicit operation assignments: each "op variant" row sets opattrib[op]=variant. An op at or
     * above GetNOFOP, or a variant at or above GetNofVar, ends the parse at that row; a negative
     * variant leaves the operation's current value. For example, with 3 variants, "4 2" sets
     * opattrib[4]=2, while "4 3" stops reading.
     */
    public int LoadVariantOperation(String resinfo,jOpenProgress myprog) {
        Reader r;
        ODTokenizer st;
        int curval=0;
        int col;
        int val;
        boolean endreached=false;
        String idname;
        int source=0,target=0;
        
        
        r=new StringReader(resinfo);
        st=new ODTokenizer(r);
        st.eolIsSignificant(true);
        st.quoteChar('"');
        col=0;
        val=0;
        
        try {
            do {
                switch(st.nextToken()) {
                    default: idname=st.sval;
                    switch(col) {
                        case 0:
                            source=(int)st.nval;
                            break;
                        case 1:
                            target=(int)st.nval;
                            endreached=true;
                            break;
                        default:
                            break;
                    }
                    col++;
                    break;
                    case StreamTokenizer.TT_EOL:
                    case StreamTokenizer.TT_EOF:
                        if(endreached) {
                            if(source >=owner.csvtab.GetNOFOP()){
                                myprog.PAppend("*** OP->VARIANT ["+curval+"] does not exist => position ignored"+"\n");
                                return(0);
                            }
                            
                            if(target >=this.GetNofVar()){
                                myprog.PAppend("*** OP->VARIANT ["+curval+"] is assigned to an unknown variant => assignement ignored"+"\n");
                                return(0);
                            }
                            if(target>=0) {
                                opattrib[source]=target;
                            }
                            curval++;
                        }
                        endreached=false;
                        col=0;
                        if(st.ttype==StreamTokenizer.TT_EOF) return(0);
                        break;
                }
            } while(true);
        } catch(  IOException  e ) {
            System.out.println("Exception in tokenizer" );
        }
        
        
        return(0);
    }
    
    /**
     * Explicit grid: each row is an operation id followed by one 0/1 per variant. The id is read,
     * but the cells go to operation curval, the row's position. Only the value 1 gives true, and
     * cells beyond nvars or operations beyond GetNOFOP are not written.
     */
    public int ExtractVariantOperationTable(String resinfo, jOpenProgress myprog) {
        Reader r;
        ODTokenizer st;
        int curval=0;
        int col;
        boolean endreached=false;
        String idname;
        int source=0;
        // Read once, so the variant table must already be loaded, as LoadVariantsExplicit ensures.
        int  nvars=this.GetNofVar();
        int target;
        
        r=new StringReader(resinfo);
        st=new ODTokenizer(r);
        st.eolIsSignificant(true);
        st.quoteChar('"');
        col=0;
        
        try {
            do {
                switch(st.nextToken()) {
                    default: idname=st.sval;
                    switch(col) {
                        case 0:
                            source=(int)st.nval;
                            break;
                        default:
                            target=(int)st.nval;
                            if((col-1)<nvars && curval<owner.csvtab.GetNOFOP()) {
                                this.SetVar(curval,col-1,target==1);
                            }
                            // A row counts as complete once the value for the last variant is
                            // read. With nvars=3, the values sit at col 1..3, and col 3 sets
                            // endreached. A shorter row writes its cells but does not advance
                            // curval, so the next row writes to the same operation.
                            if(col>=nvars){
                                endreached=true;
                            }
                            
                            break;
                    }
                    col++;
                    break;
                    case StreamTokenizer.TT_EOL:
                    case StreamTokenizer.TT_EOF:
                        if(endreached) {
                            curval++;
                        }
                        endreached=false;
                        col=0;
                        if(st.ttype==StreamTokenizer.TT_EOF) return(0);
                        break;
                }
            } while(true);
        } catch(  IOException  e ) {
            System.out.println("Exception in tokenizer" );
        }
        
        
        return(0);
    }
    
    
    /**
     * Writes the layout of the current mode, the same one the matching loader reads.
     */
    public void SaveVariants(StringBuffer out){
        
        if(owner.variantmodel==0) {
            SaveVariantsExplicit(out);
        } else {
            SaveVariantsImplicit(out);
        }
    }
    
    
    
    /**
     * Writes the variant rows (id, quoted name, percent, r, g, b, tab separated), then the grid:
     * one row per operation with a 1 or 0 per variant taken from GetVarBool.
     */
    public void SaveVariantsExplicit(StringBuffer out){
        out.append("<VARIANTS TABLE>"+"\n");
        out.append("//VARIANT ID[I]\tNAME[STR]\tPERCENTAGE[F]\tCOLOR RED[I8]\tCOLOR GREEN[I8]\tCOLOR BLUE[I8]"+"\n");
        
        
        
        for(int i=0;i<this.GetNofVar();i++){
            // Names are wrapped in double quotes, matching quoteChar('"') in the loaders, so a
            // name containing spaces reads back as one token.
            out.append(i+"\t\""+ GetVarName(i)+"\"\t"+percents[i]+"\t"
            +GetVarColor(i).getRed()+"\t"+GetVarColor(i).getGreen()+"\t"+GetVarColor(i).getBlue()
            +"\n");
        }
        out.append("</VARIANTS TABLE>"+"\n");
        // Check for interline
        owner.AddInterLine(out);
        out.append("<OPERATION VARIANTS TABLE>"+"\n");
        // The header lists the variant names after the operation id column, in variant order.
        out.append("//OPERATION ID[I]\t");
        for(int j=0;j<this.GetNofVar();j++){
            out.append(GetVarName(j)+"\t");
        }
        out.append("\n");
        for(int i=0;i<owner.csvtab.GetNOFOP();i++){
            out.append(i+"\t");
            for(int j=0;j<this.GetNofVar();j++){
                out.append((GetVarBool(i,j)?1:0)+"\t");
            }
            out.append("\n");
        }
        
        out.append("</OPERATION VARIANTS TABLE>"+"\n");
    }
    
    
    /**
     * Writes four sections in the order the implicit loader reads them: variants, positions,
     * precedence edges and operation assignments, with AddInterLine between each.
     */
    public void SaveVariantsImplicit(StringBuffer out){
        out.append("<IMPLICIT VARIANTS TABLE>"+"\n");
        out.append("//VARIANT ID[I]\tNAME[STR]\tPERCENTAGEFINAL[F]\tPERCENTAGEUSER[F]\tCOLOR RED[I8]\tCOLOR GREEN[I8]\tCOLOR BLUE[I8]"+"\n");
        
        for(int i=0;i<this.GetNofVar();i++){
            // The column order is final % (percentage[1]), then user % (percentage[0]), then the
            // quoted type string whose first letter the loader uses to rebuild the leaf.
            out.append(i+"\t\""+ treeleaf[i].namestr+"\"\t"+treeleaf[i].percentage[1]+"\t"+treeleaf[i].percentage[0]+"\t\""+treeleaf[i].rootstr+"\""+"\t"
            +treeleaf[i].color.getRed()+"\t"+treeleaf[i].color.getGreen()+"\t"+treeleaf[i].color.getBlue()
            +"\n");
        }
        out.append("</IMPLICIT VARIANTS TABLE>"+"\n");
        // Check for interline
        owner.AddInterLine(out);
        out.append("<VARIANT POSITION TABLE>"+"\n");
        out.append("//VARIANT ID[I]\tX[I]\tY[I]"+"\n");
        for(int i=0;i<this.GetNofVar();i++){
            out.append(i+"\t"+treeleaf[i].x+"\t"+treeleaf[i].y+"\n");
        }
        out.append("</VARIANT POSITION TABLE>"+"\n");
        // Check for interline
        owner.AddInterLine(out);
        out.append("<VARIANT PRECEDENCE TABLE>"+"\n");
        out.append("//VARIANT ID[I]\tPREDECESSOR ID[I]"+"\n");
        
        for(int i=0;i<this.GetNofVar();i++){
            // The result is used as a count of entries to read from thecont.succ, so those entries
            // must be read before the next GetSuccessors call.
            int nbr=owner.variantgraph.thecont.GetSuccessors(i);
            for(int j=0;j<nbr;j++){
                // Each edge is saved as "variant successor", the same pair that
                // ExtractImplicitVariantPrecedence passes to AddOneImplicitSuccessor.
                out.append(i+"\t"+owner.variantgraph.thecont.succ[j]+"\n");
            }
        }
        out.append("</VARIANT PRECEDENCE TABLE>"+"\n");
        
        
        // Check for interline
        owner.AddInterLine(out);
        out.append("<IMPLICIT VARIANT OPERATION TABLE>"+"\n");
        out.append("//OPERATION ID[I]\tVARIANT ID[I]"+"\n");
        for(int i=0;i<owner.csvtab.GetNOFOP();i++){
            // Unassigned operations are written as -1, which LoadVariantOperation skips because
            // the variant is negative.
            out.append(i+"\t"+opattrib[i]+"\n");
        }
        
        
        
        out.append("</IMPLICIT VARIANT OPERATION TABLE>"+"\n");
    }
    
    /**
     * Marks every operation unassigned (-1) through owner.vartab and invalidates all times; the
     * Boolean grid in myvar is not touched.
     */
    public void SwitchToImplicit(){
        for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
            owner.vartab.opattrib[i]=-1;
        }
        owner.csvtab.InvalidateAllTimes();
        
    }
    
    /**
     * Needs a non-null myvar row for every operation.
     */
    public void SwitchToExplicit(){
        for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
            // An empty line gets one slot, and a short line is grown to nofvar. Every operation is
            // put in variant 0; other set slots keep their values and empty ones become false.
            if(myvar[i].length==0){
                myvar[i]=new Boolean[1];
            }
            // For example, with nofvar=3 a row of length 1 becomes [c0,null,null]; cells 1 and 2
            // then become false, and cell 0 becomes true.
            if(myvar[i].length<myvarmodel.nofvar){
                Object tmp[]=new Object[myvarmodel.nofvar];
                System.arraycopy(myvar[i],0,tmp,0,myvar[i].length);
                myvar[i]=tmp;
            }
            for(int j=1;j<myvar[i].length;j++) {
                if(myvar[i][j]==null) myvar[i][j]=new Boolean(false);
            }
            myvar[i][0]=new Boolean(true);
            
        }
        owner.csvtab.InvalidateAllTimes();
        
    }
    
    
    /**
     * Fix all predecessors after deletion in tree
     */
    
    public void DecreaseAllPreds(int val) {
        // For each variant, rebuilds precstr from its current successors as if variant val were
        // removed: val is dropped, higher indexes move down by one, and each entry ends with ';'.
        // For example, successors {1,3,5} with val=3 give "1;4;".
        int nbr;
        StringBuffer tmp;
        
        for(int var=0;var<this.GetNofVar();var++) {
            nbr=owner.variantgraph.thecont.GetSuccessors(var);
            tmp=new StringBuffer();
            for(int i=0;i<nbr;i++) {
                // succ is read right after GetSuccessors(var), before the next variant's call
                // refills it.
                if(owner.variantgraph.thecont.succ[i]>val) {
                    tmp.append((owner.variantgraph.thecont.succ[i]-1) +";");
                } else {
                    if(owner.variantgraph.thecont.succ[i]<val) {
                        tmp.append(owner.variantgraph.thecont.succ[i] +";");
                    }
                }
            }
            
            owner.vartab.treeleaf[var].precstr=tmp.toString();
        }
    }
    
    
    /**
     * Copies the listed leaf fields from source to target; the strings and the color are rebuilt
     * as new objects, so the source's string fields and color must be non-null.
     */
    public void CopyLeaf(int target,int source) {
        treeleaf[target].percentage[0]=treeleaf[source].percentage[0];
        treeleaf[target].percentage[1]=treeleaf[source].percentage[1];
        treeleaf[target].selected=treeleaf[source].selected;
        
        treeleaf[target].precstr=new String(treeleaf[source].precstr);
        treeleaf[target].rootstr=new String(treeleaf[source].rootstr);
        treeleaf[target].namestr=new String(treeleaf[source].namestr);
        treeleaf[target].flagstr=new String(treeleaf[source].flagstr);
        
        treeleaf[target].x=treeleaf[source].x;
        treeleaf[target].y=treeleaf[source].y;
        treeleaf[target].link=treeleaf[source].link;
        treeleaf[target].indeter=treeleaf[source].indeter;
        
        
        treeleaf[target].color=new Color(treeleaf[source].color.getRed(),
        treeleaf[source].color.getGreen(),
        treeleaf[source].color.getBlue());
    }
    
    
    /**
     * Appends one implicit variant at index nofvar. It picks the first "New ... variant N" name no
     * live leaf uses, places the leaf 40 pixels right of and below the selected leaf (the last one
     * if several are selected) or else at (40,40), makes it the only selection and counts it. For
     * example, with "New root variant 1" taken, type 'r' gives "New root variant 2". nofvar must
     * stay below MAXNBRVAR.
     */
    public void AddOneImplicitVariant(char type) {
        int count=1;
        String newvarname="";
        int newx,newy;
        int o;
        int nofvar=owner.vartab.GetNofVar();
        
        while(true) {
            switch(type) {
                case 'r':
                    newvarname="New root variant "+count;
                    break;
                case 'n':
                    newvarname="New regular variant "+count;
                    break;
                case 'i':
                    newvarname="New inverse variant "+count;
                    break;
                default:
                    break;
            }
            
            // Stops at the first leaf with the same name; o==nofvar means there was no clash, so
            // the name is kept.
            for(o=0;o<nofvar && newvarname.compareTo(treeleaf[o].namestr)!=0;o++) ;
            if(o==nofvar) break;
            count++;
        }
        
        // Offset the position by one selected var if it exists
        
        newx=+40;
        newy=+40;
        
        for(int i=0;i<nofvar;i++) {
            if(treeleaf[i].selected==1) {
                newx=treeleaf[i].x+40;
                newy=treeleaf[i].y+40;
            }
        }
        
        
        // Select the new item only
        owner.variantgraph.thecont.CleanAllSelection();
        
        // A fresh leaf replaces whatever the constructor or an earlier load left at this index.
        treeleaf[nofvar]=new TreeLeaf();
        treeleaf[nofvar].x=newx;
        treeleaf[nofvar].y=newy;
        treeleaf[nofvar].link=-1;
        treeleaf[nofvar].indeter=0;
        treeleaf[nofvar].selected=1;
        // The user percentage starts at 100; percentage[1] keeps the value a new TreeLeaf starts
        // with.
        treeleaf[nofvar].percentage[0]=100.0f;
        
        
        
        // The type sets the name, the type string and the default color; any other character
        // leaves those as a new TreeLeaf has them.
        switch(type) {
            case 'r':
                treeleaf[nofvar].namestr=newvarname;
                treeleaf[nofvar].rootstr=new String("root");
                Color c=new Color(0,0,0);
                treeleaf[nofvar].color=new Color(Color.red.getRed(),
                Color.red.getGreen(),
                Color.red.getBlue());
                break;
            case 'n':
                treeleaf[nofvar].namestr=newvarname;
                treeleaf[nofvar].rootstr=new String("normal");
                treeleaf[nofvar].color=new Color(owner.variantgraph.thecont.darkgreen.getRed(),
                owner.variantgraph.thecont.darkgreen.getGreen(),
                owner.variantgraph.thecont.darkgreen.getBlue());
                break;
            case 'i':
                treeleaf[nofvar].namestr=newvarname;
                treeleaf[nofvar].rootstr=new String("inverse");
                treeleaf[nofvar].color=new Color(owner.variantgraph.thecont.lightgreen.getRed(),
                owner.variantgraph.thecont.lightgreen.getGreen(),
                owner.variantgraph.thecont.lightgreen.getBlue());
                break;
            default:
                break;
        }
        
        // Counted through owner.vartab's model.
        owner.vartab.myvarmodel.nofvar++;
    }
    
    /**
     * Returns true as soon as one live leaf has a type string not starting with 'r'; every rootstr
     * must be non-empty for charAt(0).
     */
    public boolean HadNonRootVariant() {
        int nofvar=owner.vartab.GetNofVar();
        boolean foundone=false;
        
        
        // Ckeck if some variant are non-root
        for(int i=0;i<nofvar;i++) {
            if(treeleaf[i].rootstr.charAt(0)!='r') {
                foundone=true;
                break;
            }
        }
        return(foundone);
    }
    
    
    /**
     * Returns a fraction: an unassigned operation counts fully (1.0); otherwise the final
     * percentage of its variant is divided by 100, so 25 gives 0.25.
     */
    public float GetOpVarPercentage(int op) {
        if(opattrib[op]==-1) return(1.0f);
        return(0.01f*treeleaf[opattrib[op]].percentage[1]);
    }
    
    
    /**
     * Needs a current operation in the precedence graph. It records undo for thevar, sets the cell
     * for that operation and for each item in the multi-selection, marks their times invalid, and
     * repaints the operation table.
     */
    public void HandleSetUnsetVariant(int thevar,boolean val) {
        // One operation at least must be selected
        
        if(owner.precgraph.thecont.SelectedOp==-1) return;
        owner.ODUndo.AddUndoChangeVariants(thevar);
        
        this.SetVar(owner.precgraph.thecont.SelectedOp,thevar,val);
        
        owner.csvtab.InvalidateOp(owner.precgraph.thecont.SelectedOp);
        owner.csvtab.ops[owner.precgraph.thecont.SelectedOp].avgtimeinvalid=true;
        
        // Check all selected items also
        
        for(int j=0;j<owner.precgraph.thecont.nbrofselecteditem;j++) {
            
            this.SetVar(owner.precgraph.thecont.selecteditem[j],thevar,val);
            owner.csvtab.InvalidateOp(owner.precgraph.thecont.selecteditem[j]);
            owner.csvtab.ops[owner.precgraph.thecont.selecteditem[j]].avgtimeinvalid=true;
        }
        owner.SetFooter("Variant changed ",0);
        
        owner.csvtab.myPaintAll();
    }
    
    
    
    
    /**
     * Sets the preferred width in pixels of the table column at index col.
     */
    private void ChangeColumnSize(int col,int val) {
        // Resize column headersize
        TableColumn column = jVarTable.getColumnModel().getColumn(col);
        column.setPreferredWidth(val);
    }
    
    
    
    /**
     * The live variant count, kept in the model and used by both modes.
     */
    public int GetNofVar() { return(this.myvarmodel.nofvar);}
    
    /**
     * Resets only the count and the percents (variant 0 back to 100); names, colors, leaves and
     * myvar cells stay as they are.
     */
    void cleanTable() {
        
        this.myvarmodel.nofvar=0;
        
        for(int i=1;i<MAXNBRVAR;i++) percents[i]=0;
        percents[0]=100;
    }
    
    /**
     * Reads the cell for operation line and variant col through the model at column col+3, and
     * treats a value whose text starts with 't' as true. In implicit mode it always returns true,
     * printing a stack trace for the first ten such calls. A variant index at or beyond nofvar
     * also gives true.
     */
    boolean GetVarBool(int line,int col){
        if(owner.variantmodel==1){
            if(boolbadrequest<10) {
                System.out.println("Request var bool in implicit mode !!!!! ["+boolbadrequest+"]");
                Exception e=new Exception();
                e.printStackTrace();
                boolbadrequest++;
            }
            return(true);
        }
        
        if(col>=this.myvarmodel.nofvar) return(true);
        if(this.myvarmodel.getValueAt(line,col+3).toString().charAt(0)=='t') return(true);
        else return(false);
    }
    
    
    /**
     * True when the operation is in at least one variant; in implicit mode it is true whenever
     * there is any variant.
     */
    boolean HadVarBool(int line) {
        for(int i=0;i<GetNofVar();i++) {
            if(GetVarBool(line,i)) return(true);
        }
        return(false);
    }
    
    
    /**
     * Same text test as GetVarBool but returns "1" or "0", with no mode or range check.
     */
    String GetVar(int line,int col){
        if(this.myvarmodel.getValueAt(line,col+3).toString().charAt(0)=='t') return("1");
        else return("0");
    }
    
    public String GetVarName(int col){
        return(varnames[col]);
    }
    
    /**
     * The color comes from colorvar in explicit mode and from the leaf in implicit mode.
     */
    public Color GetVarColor(int col) {
        if(owner.variantmodel==0) {
            return(colorvar[col]);
        } else {
            return(treeleaf[col].color);
        }
    }
    
    void SetVarColor(int line,int vr,int vg,int vb) {
        if(owner.variantmodel==0) {
            colorvar[line]= new Color(vr,vg,vb);
        } else {
            treeleaf[line].color= new Color(vr,vg,vb);
        }
    }
    
    public void SetVarName(int col,String newstr){
        varnames[col]=newstr;
    }
    
    
    
    /**
     * Writes a new Boolean through the model at column col+3 and marks the operation's average
     * time invalid; line must index csvtab.ops.
     */
    void SetVar(int line,int col,boolean  value){
        Object valuex=new Boolean(value);
        this.myvarmodel.setValueAt(valuex,line,col+3);
        owner.csvtab.ops[line].avgtimeinvalid=true;
    }
    
    
    /**
     * Sets the count to xcol and gives every operation row xcol null cells; the cells must be
     * filled before GetVarBool or AllocateACol read them.
     */
    public void AllocateXCol(int xcol) {
        myvarmodel.nofvar=xcol;
        for(int i=0;i<owner.csvtab.GetNOFOP();i++) myvar[i]=new Object[xcol];
    }
    
    /**
     * Call after nofvar changes so the JTable rebuilds its columns; it also invalidates all
     * computed times.
     */
    public void StructChanged() {
        owner.csvtab.InvalidateAllTimes();
        myvarmodel.fireTableStructureChanged();
    }
    
    /**
     * Expects each row to have grown by one column already, with nofvar counting it. Cells from
     * col to nofvar-2 move one place right, so col keeps a copy of its old value; names and colors
     * shift the same way, and only the percent at col is reset. For example, with nofvar=4 and
     * col=1, cells [a,b,c,t] become [a,b,b,c].
     */
    public void InsertACol(int col) {
        // Insert a column at "col"
        
        // Copy line from [col] to [col+1]  for each line
        for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
            for(int j=myvarmodel.nofvar-1;j>col;j--) {
                // Boolean(String) gives true only for "true" ignoring case, so each moved cell
                // becomes a new Boolean with the same value.
                myvar[i][j]=new Boolean(myvar[i][j-1].toString());
            }
        }
        // Copy percents, var name and color
        for(int j=myvarmodel.nofvar-1;j>col;j--) {
            percents[j]=percents[j-1];
            varnames[j]=varnames[j-1];
            colorvar[j]=colorvar[j-1];
        }
        
        // Set col to 0 for percentage
        percents[col]=0;
        
    }
    
    /**
     * Shifts cells, percents, names and colors left over col; the last slot keeps its old value,
     * and the caller drops it by decrementing nofvar. For example, [a,b,c] with col=1 becomes
     * [a,c,c], then nofvar goes from 3 to 2.
     */
    public void RemoveACol(int col) {
        // Delete a column at "col"
        
        // Copy line from [col+1] to [col]
        for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
            for(int j=col;j<myvarmodel.nofvar-1;j++) {
                myvar[i][j]=new Boolean(myvar[i][j+1].toString());
            }
        }
        // Copy percents, var name and color
        for(int j=col;j<myvarmodel.nofvar-1;j++) {
            percents[j]=percents[j+1];
            varnames[j]=varnames[j+1];
            colorvar[j]=colorvar[j+1];
        }
        
        
    }
    
    
    /**
     * Appends a cell holding val to every operation row, always at index nofvar: the first nofvar
     * values are saved in tmplineofvar, the row is reallocated to nofvar+1 cells and refilled. The
     * caller increments nofvar, and each row must already hold nofvar non-null cells.
     */
    public void AllocateACol(int col,boolean val){
        for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
            
            int j;
            
            // Get the info from the original line
            
            for(j=0;j<myvarmodel.nofvar;j++) tmplineofvar[j]=myvar[i][j].toString().charAt(0)=='t';
            tmplineofvar[myvarmodel.nofvar]=val;
            
            
            
            // Reallocate
            
            myvar[i]=new Object[myvarmodel.nofvar+1];
            
            
            for(j=0;j<=myvarmodel.nofvar;j++) myvar[i][j]=new Boolean(tmplineofvar[j]);
            
            
        }
    }
    
    
    
    /**
     * Mode 0 sets every operation's cell in column col to true, 1 sets it to false and 2 inverts
     * it; other modes change no cells but still invalidate times and refresh the table data.
     */
    public void ManageACol(int col,int mode){
        switch(mode) {
            case 0: // Select all
                for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
                    myvar[i][col]=new Boolean(true);
                }
                break;
            case 1: // Unselect all
                for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
                    myvar[i][col]=new Boolean(false);
                }
                break;
            case 2: // Invert selection
                for(int i=0;i<owner.csvtab.GetNOFOP();i++) {
                    myvar[i][col]=new Boolean(myvar[i][col].toString().charAt(0)!='t');
                }
                break;
            default:
                break;
        }
        owner.csvtab.InvalidateAllTimes();
        myvarmodel.fireTableDataChanged();
    }
    
    
    /**
     * Gives operation line a fresh row of nofvar cells. Explicit mode fills the row with val;
     * implicit mode leaves the cells null and marks the operation unassigned. A line at or beyond
     * 1050 is caught and only logged.
     */
    public void AllocateLine(int line, boolean val) {
        try {
            myvar[line]=new Object[myvarmodel.nofvar];
            if(owner.variantmodel==0) {
                for(int i=0;i<myvarmodel.nofvar;i++) {
                    myvar[line][i]=new Boolean(val);
                }
            } else {
                opattrib[line]=-1;
            }
        } catch(java.lang.ArrayIndexOutOfBoundsException evt) {
            System.out.println("Variant overflow line="+line);
            evt.printStackTrace();
        }
    }
    
    
    
    /**
     * Moves rows nbr+1 and later up by one over nbr, and the last row keeps its old content; for
     * the last row to be moved, GetNOFOP must still count it.
     */
    public void DeleteLine(int nbr) {
        if(nbr>=0 && nbr<owner.csvtab.GetNOFOP()) { // Shift all lines below = delete
            for(int i=nbr+1;i<owner.csvtab.GetNOFOP();i++) {
                this.CopyLine(i,i-1);
            }
        }
    }
    
    /**
     * Explicit mode copies the nofvar cell references, which are immutable Booleans; implicit mode
     * copies the assignment. Equal or negative indexes do nothing.
     */
    public void CopyLine(int source, int target) {
        if(source>=0 && target>=0 && source!=target) {
            if(owner.variantmodel==0) {
                for(int j=0;j<myvarmodel.nofvar;j++) {
                    // Copy the boolean
                    myvar[target][j]=
                    myvar[source][j];
                }
            } else {
                opattrib[target]=opattrib[source];
            }
        }
    }
    
    /**
     * Walks from GetNOFOP()-2 down to source so each row is copied before it is overwritten, and
     * row source keeps a copy of itself; GetNOFOP must already count the new row. For example,
     * with 5 operations and source=2, row 3 goes to 4, then row 2 goes to 3.
     */
    public void InsertLine(int source) {
        if(source>=0 && source<owner.csvtab.GetNOFOP()) { // Shift all lines below = insert
            for(int i=owner.csvtab.GetNOFOP()-2;i>=source;i--) {
                this.CopyLine(i,i+1);
            }
        }
    }
    
    
    
    /******************************************************************
     *
     *          VISUAL REPAINT
     *
     *****************************************************************/
    
    
    
    
    void MyRepaint(){
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the column popup (Select All, Unselect All, Invert Selection), three toolbar
        // buttons and a bottom Close button in a border layout; the table made here is replaced in
        // the constructor.
        jPopupMenuColSelect = new javax.swing.JPopupMenu();
        jMenuSelectAll = new javax.swing.JMenuItem();
        jMenuUnselectAll = new javax.swing.JMenuItem();
        jMenuInvertSelection = new javax.swing.JMenuItem();
        jVarScrollPane = new javax.swing.JScrollPane();
        jVarTable = new javax.swing.JTable();
        jLeftPanel = new javax.swing.JPanel();
        jRightPanel = new javax.swing.JPanel();
        jUpPanel = new javax.swing.JPanel();
        jButtonAdd = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        
        jMenuSelectAll.setText("Select All");
        jMenuSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSelectAllActionPerformed(evt);
            }
            
        });
        
        jPopupMenuColSelect.add(jMenuSelectAll);
        
        jMenuUnselectAll.setText("Unselect All");
        jMenuUnselectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuUnselectAllActionPerformed(evt);
            }
            
        });
        
        jPopupMenuColSelect.add(jMenuUnselectAll);
        
        jMenuInvertSelection.setText("Invert Selection");
        jMenuInvertSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuInvertSelectionActionPerformed(evt);
            }
            
        });
        
        jPopupMenuColSelect.add(jMenuInvertSelection);
        
        setLayout(new java.awt.BorderLayout());
        
        setPreferredSize(new java.awt.Dimension(410, 184));
        setMinimumSize(new java.awt.Dimension(410, 150));
        jVarScrollPane.setPreferredSize(new java.awt.Dimension(800, 100));
        jVarScrollPane.setMinimumSize(new java.awt.Dimension(800, 100));
        jVarTable.setPreferredSize(new java.awt.Dimension(400, 64));
        jVarTable.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 400));
        jVarScrollPane.setViewportView(jVarTable);
        
        
        
        add(jVarScrollPane, java.awt.BorderLayout.CENTER);
        
        jLeftPanel.setPreferredSize(new java.awt.Dimension(5, 5));
        jLeftPanel.setMinimumSize(new java.awt.Dimension(5, 5));
        add(jLeftPanel, java.awt.BorderLayout.WEST);
        
        jRightPanel.setPreferredSize(new java.awt.Dimension(5, 5));
        jRightPanel.setMinimumSize(new java.awt.Dimension(5, 5));
        add(jRightPanel, java.awt.BorderLayout.EAST);
        
        jUpPanel.setLayout(null);
        jUpPanel.setPreferredSize(new java.awt.Dimension(600, 50));
        jUpPanel.setMinimumSize(new java.awt.Dimension(600, 50));
        jUpPanel.setMaximumSize(new java.awt.Dimension(600, 50));
        
        // jButtonAdd appends a variant, jButton2 deletes the selected one and jButton3 inserts at
        // it; positions are absolute because jUpPanel has no layout manager.
        jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
            
        });
        
        jUpPanel.add(jButtonAdd);
        jButtonAdd.setBounds(5, 5, 40, 40);
        
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
            
        });
        
        jUpPanel.add(jButton2);
        jButton2.setBounds(105, 5, 40, 40);
        
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
            
        });
        
        jUpPanel.add(jButton3);
        jButton3.setBounds(55, 5, 40, 40);
        
        add(jUpPanel, java.awt.BorderLayout.NORTH);
        
        jPanel1.setLayout(null);
        jPanel1.setPreferredSize(new java.awt.Dimension(0, 50));
        jPanel1.setMinimumSize(new java.awt.Dimension(0, 50));
        jButton1.setText("Close");
        
        
        jPanel1.add(jButton1);
        jButton1.setBounds(185, 10, 120, 30);
        
        
        add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        
        
    }//GEN-LAST:initComponents
    
    /**
     * Appends a true column, then shifts from colnbr; columns colnbr and colnbr+1 then hold the
     * same cells, name and color, and colnbr gets percent 0. A negative index only posts an error
     * footer.
     */
    public void InsertOneVariant(int colnbr) {
        
        if(colnbr>=0) {
            // Add a column at the end
            
            AllocateACol(myvarmodel.nofvar,true);
            myvarmodel.nofvar++;
            
            this.InsertACol(colnbr);
            this.StructChanged();
            
            owner.SetFooter("Insert variant column "+colnbr,0);
        } else {
            owner.SetFooter("Deleting this colum is not allowed ",1);
        }
    }
    
    /**
     * Same steps as InsertOneVariant for the selected table column; with no selection
     * getSelectedColumn gives -1, which becomes -4 and leads to the error footer.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        int colnbr=jVarTable.getSelectedColumn();
        colnbr-=3;
        
        if(colnbr>=0) {
            // Add a column at the end
            
            AllocateACol(myvarmodel.nofvar,true);
            myvarmodel.nofvar++;
            
            this.InsertACol(colnbr);
            this.StructChanged();
            
            owner.SetFooter("Insert variant column "+colnbr,0);
        } else {
            owner.SetFooter("Deleting this colum is not allowed ",1);
        }
    }//GEN-LAST:event_jButton3ActionPerformed
    
    /**
     * The column index is the table selection minus 3; a fixed column or no selection does
     * nothing.
     */
    private void jMenuInvertSelectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuInvertSelectionActionPerformed
        int colnbr=jVarTable.getSelectedColumn();
        colnbr-=3;
        if(colnbr>=0) {
            // Invert all items
            this.ManageACol(colnbr,2);
            owner.SetFooter("Invert all items in column "+colnbr,0);
            this.MyRepaint();
        }
        
    }//GEN-LAST:event_jMenuInvertSelectionActionPerformed
    
    private void jMenuUnselectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuUnselectAllActionPerformed
        int colnbr=jVarTable.getSelectedColumn();
        colnbr-=3;
        if(colnbr>=0) {
            // Unselect all items
            this.ManageACol(colnbr,1);
            owner.SetFooter("Unselect all items in column "+colnbr,0);
            this.MyRepaint();
        }
        
    }//GEN-LAST:event_jMenuUnselectAllActionPerformed
    
    private void jMenuSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuSelectAllActionPerformed
        int colnbr=jVarTable.getSelectedColumn();
        colnbr-=3;
        if(colnbr>=0) {
            // Select all items
            this.ManageACol(colnbr,0);
            owner.SetFooter("Select all items in column "+colnbr,0);
            this.MyRepaint();
        }
        
    }//GEN-LAST:event_jMenuSelectAllActionPerformed
    
    
    /**
     * Removes variant colnbr unless it is the only one; it fires no table-structure event itself,
     * unlike jButton2's handler.
     */
    public void HandleDeleteVariant(int colnbr) {
        if(colnbr>=0) {
            // Keep at least ONE col
            if(myvarmodel.nofvar>1) {
                this.RemoveACol(colnbr);
                myvarmodel.nofvar--;
                
                owner.SetFooter("Delete variant "+(colnbr+1),0);
                
            } else  owner.SetFooter("You could not delete the last variant column",1);
        } else {
            owner.SetFooter("Deleting this colum is not allowed ",1);
        }
    }
    
    /**
     * Deletes the selected variant and refreshes the table structure; it never removes the last
     * variant.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        int colnbr=jVarTable.getSelectedColumn();
        colnbr-=3;
        
        if(colnbr>=0) {
            // Keep at least ONE col
            if(myvarmodel.nofvar>1) {
                this.RemoveACol(colnbr);
                myvarmodel.nofvar--;
                this.StructChanged();
                owner.SetFooter("Delete variant column "+colnbr,0);
                
            } else  owner.SetFooter("You could not delete the last variant column",1);
        } else {
            owner.SetFooter("Deleting this colum is not allowed ",1);
        }
    }//GEN-LAST:event_jButton2ActionPerformed
    
    /**
     * x and y are relative to this panel.
     */
    public void ShowPopUPCol(int x,int y) {
        jPopupMenuColSelect.show(this,x,y);
    }
    
    
    /**
     * Appends a column of false cells with percent 0 and counts it; no table event is fired here.
     */
    public void HandleAddOneVariant() {
        // Add a column at the end
        
        AllocateACol(myvarmodel.nofvar,false);
        percents[myvarmodel.nofvar]=0.0f;
        myvarmodel.nofvar++;
    }
    
    /**
     * Fires the structure change so the JTable shows the new V column.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Add a column at the end
        
        HandleAddOneVariant();
        
        this.myvarmodel.fireTableStructureChanged();
        this.MyRepaint();
    }//GEN-LAST:event_jButton1ActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonAdd;
    private javax.swing.JMenuItem jMenuInvertSelection;
    private javax.swing.JMenuItem jMenuSelectAll;
    private javax.swing.JMenuItem jMenuUnselectAll;
    private javax.swing.JPanel jLeftPanel;
    private javax.swing.JPanel jRightPanel;
    private javax.swing.JPanel jUpPanel;
    private javax.swing.JPopupMenu jPopupMenuColSelect;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton1;
    private javax.swing.JScrollPane jVarScrollPane;
    /**
     * Package-private and replaced in the constructor by a table on myvarmodel.
     */
    JTable jVarTable;
    // End of variables declaration//GEN-END:variables
    
}
