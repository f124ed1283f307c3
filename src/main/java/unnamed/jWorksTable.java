/*
 * A Swing panel that keeps the workstation table: one row per station with ten columns, backed by
 * the myws array that the model shares, with the model's nofws counting the rows in use. Column 7
 * of each row is a StringBuffer of semicolon-terminated operation numbers. GetOperations parses
 * that buffer into the shared ws array and wsnbr, and most operation methods read those right
 * after calling it, so those calls must not interleave. Rows are written to and read back from a
 * tagged, tab-separated text block, and bad fields are corrected while loading. Station positions
 * are strings with a left part and a right part split by '!', and the Correct methods normalize
 * both parts.
 */
package unnamed;

import EvveTor.ODTokenizer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class jWorksTable extends JPanel {
    public MainProjectFrame owner;
    /**
     * Only the first nofws entries are real rows. Each row is a ten-element Object array whose
     * column 7 is a StringBuffer that other methods edit in place.
     */
    public Object[][] myws;          // table data of the workstations
    /**
     * Sizes the myws row array and the wsstruct array.
     */
    public final int MAXWS = 100;    // maximum number of stations
    public MyTableWorkstationModel mywsmodel;
    /**
     * Cached largest max peak time over all rows. It changes only when SetMaxMaxPeakTime runs.
     */
    public int maxmaxpeaktime = 0;
    
    /**
     * Count of entries that the last GetOperations call wrote into ws.
     */
    public int wsnbr;
    /**
     * Scratch array of operation numbers, refilled by each GetOperations call. Later callers
     * reorder or read it in place.
     */
    public int ws[];
    /**
     * Outputs of GetFastSlowVariant and GetFastSlowVariantOP: the smallest and largest summed
     * variant time of one station.
     */
    public double fastvar, slowvar;
    
    /**
     * Cycle time and max peak time defaults. Only CTdefaultvalue and MPdefautvalue are used here,
     * and only for row 0 in AllocateLine.
     */
    public int CTdefaultvalue, MPdefautvalue, CTAddefaultvalue, MPAddefautvalue;
    
    public WorkstationStruct wsstruct[];
    
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel jLeftPanel;
    private JPanel jPanelDown;
    private JPanel jPanelUp;
    private JPanel jRightPanel;
    private JScrollPane jScrollWorkstation;
    private JTable myworkstationtable;
    
    /**
     * initComponents must run first because it creates jScrollWorkstation, which is used at the
     * end of this constructor. The model wraps myws directly, so rows that AllocateLine writes
     * into myws show up in the table.
     */
    public jWorksTable(MainProjectFrame ownerptr) {
        initComponents();
        
        owner = ownerptr;
        myws = new Object[MAXWS][];
        InitWSStruct();
        jTableOperation csvtab = owner.csvtab;
        
        ws = new int[1050];
        
        String columnNames[] = { "ID", 
                                 "Name",  
                                 "Kind", 
                                 "Position",
                                 "Merged", 
                                 "Cycle Time", 
                                 "Max Peak Time", 
                                 "Operations",
                                 "Invalidated",
                                 "Operators"}; 
        
        // The starting row count 0 goes to the model, so the table is empty until AddOneLine or
        // the add button increments nofws.
        mywsmodel = new MyTableWorkstationModel(myws, columnNames, 0, this);
        myworkstationtable = new JTable(mywsmodel);
        
        CTdefaultvalue = 600;
        MPdefautvalue = 800;
        CTAddefaultvalue = 480;
        MPAddefautvalue = 500;
        
        // set nice shape to the workstation table
        ChangeColumnSize(0,60);
        ChangeColumnSize(1,200);
        ChangeColumnSize(2,80);
        ChangeColumnSize(3,80);
        ChangeColumnSize(4,120);
        ChangeColumnSize(5,90);
        ChangeColumnSize(6,90);
        ChangeColumnSize(7,120);
        ChangeColumnSize(8,80);
        ChangeColumnSize(9,80);
        
        // Column 2 is "Kind". Its combo choices begin with M, R and A, which are the letters
        // GetStationKind maps to 0, 1 and 2.
        setUpMRAColumn(myworkstationtable.getColumnModel().getColumn(2));
        
        // Auto resize is off so the preferred widths set above are kept and the table scrolls
        // sideways instead.
        myworkstationtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // default font/size
        myworkstationtable.setFont(new Font( "Dialog", Font.PLAIN, 12));
        myworkstationtable.setRowHeight(18);

        // The new table replaces the empty one that initComponents put in the viewport.
        jScrollWorkstation.setViewportView(myworkstationtable);
    }
    
    public void InitWSStruct() {
        wsstruct = new WorkstationStruct[MAXWS];
    }
    
    /**
     * Builds the placement structure for one station. It imposes the station's own position and
     * adds the position of each of its operations with the false flag. CreateCumulated must come
     * last, after every operation has been added. The operation list and the structure are read
     * through owner.wortab.
     */
    public void ComputeStationPositions(int thestat) {
        wsstruct[thestat] = new WorkstationStruct(owner, thestat);

        int nofop = owner.wortab.GetOperations(thestat);
        WorkstationStruct mywss = owner.wortab.wsstruct[thestat];
        
        mywss.SetImposedPosition(GetStationPosition(thestat));

        for (int i=0;i<nofop;i++) {
            mywss.AddOneOperationPosition(owner.csvtab.GetOpPosition(owner.wortab.ws[i]), false);
        }
        
        mywss.CreateCumulated();
   }

    /**
     * Sets only the preferred width. Because auto resize is off, that becomes the width the column
     * is shown with.
     */
    private void ChangeColumnSize(int col, int val) {
      TableColumn column = myworkstationtable.getColumnModel().getColumn(col);
      column.setPreferredWidth(val);
    }
    
    /**
     * Each row is written in the order ID, quoted name, first letter of the kind, column 4, cycle
     * time, max peak time, column 9, three quoted position attributes, then the right part.
     * LoadWorkstations reads the columns in the same order. Example: "0\t\"Workstation
     * 1\"\tM\t1\t600\t800\t1\t..." for a default first row.
     */
    public void SaveWSTable(StringBuffer out) {
      out.append("<WORKSTATION TABLE>\n");
      out.append("//WORKSTATION ID[STR]\tNAME[STR]\tTYPE[STR]\tMERGE\tCYCLE TIME[I]\tMAX PEAK TIME[I]\tOPERATORS[I]\tPOS1[STR]\tPOS2[STR]\tPOS3[STR]\tPOS OP[STR]\n");

      for(int i=0; i<mywsmodel.nofws; i++) {
         out.append((new StringBuffer()).append(i).append("\t\"").append(GetStationName(i)).append("\"\t").toString());
         // Only the first letter is saved. That is enough, because loading stores it as the kind
         // and GetStationKind looks only at the first character.
         out.append((new StringBuffer()).append(GetStationKindString(i).substring(0, 1)).append("\t").toString());
         out.append((new StringBuffer()).append(GetOperators(i)).append("\t").toString());
         out.append((new StringBuffer()).append(GetCycleTime(i)).append("\t").toString());
         out.append((new StringBuffer()).append(GetMaxPeakTime(i)).append("\t").toString());
         out.append((new StringBuffer()).append(GetOpers(i)).append("\t").toString());
         String orgpos = GetStationPosition(i);
         for (int j=0; j<3; j++) {
           String stroptmp = owner.csvtab.GetOpPositionAttribute(orgpos, j);
           out.append((new StringBuffer()).append("\"").append(stroptmp).append("\"\t").toString());
         }
         
         // 33 is the character code of '!', the separator between the left and right parts of a
         // position. The text after the first '!' is written quoted.
         int rightpart = orgpos.indexOf(33);
         if(rightpart != -1) {
            out.append((new StringBuffer()).append("\"").append(orgpos.substring(rightpart + 1)).append("\"\t").toString());
         } 
         else {
            // A position without a '!' is saved with the wildcard right part "*;".
            out.append("*;\t");
         }
         out.append("\n");
      }

      out.append("</WORKSTATION TABLE>\n");
   }
    
    /**
     * Reads rows token by token, filling the fields by column index (0 ID, 1 name, 2 kind, 3
     * merged, 4 cycle, 5 peak, 6 operators, 7 to 9 left position, 10 right position). A line is
     * stored only if it reached column 6, so shorter lines such as the header comment are skipped.
     * Each stored row is appended with AddOneLine, so it gets curval as its index whatever ID the
     * file gives. The return value is 0 on every path.
     */
    public int LoadWorkstations(String resinfo, jOpenProgress myprog)
    {
       int curval = 0;
       boolean endreached = false;
       int wsval = -1;
       String wsname = null;
       String wstype = null;
       int wsmerged = 0;
       int wscycletime = 0;
       int wsmaxpeaktime = 0;
       int wsoperators = 0;
       StringBuffer wspos = new StringBuffer();
       
       Reader r = new StringReader(resinfo);
       ODTokenizer st = new ODTokenizer(r);
       
       // End-of-line tokens are needed so that the row boundaries reach the switch below. The
       // quote character lets names containing tabs or spaces arrive as one string token.
       st.eolIsSignificant(true);
       st.quoteChar('"');
       
       int col = 0, val = 0;
       try
       {
          while (true) 
          {
              switch(st.nextToken()) 
              {
                  // Token type -1 marks the end of input and 10 marks the end of a line, as the
                  // labels say. Both finish the pending row, so a last row without a trailing
                  // newline is still stored.
                  case -1:  // end of file
                  case 10:  // end of line
                       if (endreached)
                       {
                           AddOneLine();
                           
                           if (wsval != curval)
                           {
                               myprog.PAppend("*** WS ["+curval+"] has a bad ID ["+wsval+"] => corrected\n");
                           }
                           
                           if (wsname != null) SetStationName(curval, wsname);
                           else
                           {
                               myprog.PAppend("*** WS ["+curval+"] has a badly formatted name => corrected\n");
                           }
                           
                           if (wstype != null) SetStationKind(curval, wstype);
                           else
                           {
                               SetStationKind(curval, "M");
                           }

                           // The merged value goes to column 4, and anything not positive becomes
                           // 1.
                           if (wsmerged > 0) SetStationOperator(curval, wsmerged);
                           else
                           {
                               myprog.PAppend("*** WS ["+curval+"] has a badly formatted merged field => corrected\n");
                               SetStationOperator(curval, 1);
                           }
                           
                           // A cycle time that is not positive becomes 100. The peak check below
                           // then compares against that corrected value.
                           if (wscycletime > 0) SetStationCycleTime(curval, wscycletime);
                           else
                           {
                               wscycletime = 100;
                               myprog.PAppend("*** WS ["+curval+"] has an invalid cycle time field => corrected\n");
                               SetStationCycleTime(curval, wscycletime);
                           }
                           
                           // The peak time must be positive and at least the cycle time. Otherwise
                           // it is set equal to the cycle time, e.g. cycle 600 with peak 400 gives
                           // peak 600.
                           if (wsmaxpeaktime > 0 && wsmaxpeaktime >= wscycletime) SetStationMaxPeakTime(curval, wsmaxpeaktime);
                           else
                           {
                               wsmaxpeaktime = wscycletime;
                               myprog.PAppend("*** WS ["+curval+"] has an invalid max peak time field => corrected\n");
                               SetStationMaxPeakTime(curval, wsmaxpeaktime);
                           }
                           
                           if (wsoperators > 0) SetOpers(curval, wsoperators);
                           else
                           {
                               wsoperators = 1;
                               myprog.PAppend("*** WS ["+curval+"] has an invalid number of operators => corrected\n");
                               SetOpers(curval, wsoperators);
                           }
                           
                           // If a file row carries no position columns, wspos is not cleared here
                           // and still holds the previous row's text.
                           SetStationPosition(curval, wspos.toString());
                           curval++;
                       }
                       endreached = false;
                       col = 0;
                       // Returning on end of input is the only way out of the loop besides an
                       // IOException.
                       if (st.ttype == -1) return 0;
                       break;
                  default:
                       String idname = st.sval;
                       switch (col)
                       {
                          case 0:
                               wsval = (int)st.nval; 
                               break;
                          case 1:
                               if (idname != null) wsname = new String(idname);
                               else wsname = null;
                               break;
                          case 2:
                               if (idname != null) wstype = new String(idname);
                               else wstype = null;
                               break;
                          case 3:
                               wsmerged = (int)st.nval; break;
                          case 4:
                               wscycletime = (int)st.nval; break;
                          case 5:
                               wsmaxpeaktime = (int)st.nval; break;
                          case 6:
                               wsoperators = (int)st.nval; 
                               endreached = true;
                               break;
                          case 7:
                          case 8:
                          case 9:
                               // Column 7 starts a new position, so the buffer is cleared there.
                               // Columns 8 and 9 append to it. A value starting with "Any", or a
                               // missing value, becomes the wildcard "*;".
                               if (col == 7) wspos.setLength(0);
                               if (st.sval != null) {
                                  if (st.sval.startsWith("Any")) {
                                    wspos.append("*;");
                                  } else
                                  wspos.append(st.sval+";");
                               } else wspos.append("*;");
                               break;
                          case 10:
                               // The right part follows a '!', giving strings like "A;*;*;!X;". A
                               // missing value yields "!*;".
                               if (st.sval != null) {
                                  wspos.append("!"+st.sval);
                               } else wspos.append("!*;");
                               break;
                       }
                       col++;
                       break;
               }
          }
       }
       catch (IOException e)
       {
          System.out.println("Exception in tokenizer");
       }
       
       return 0;
    }
    
    /**
     * Resets the row count without freeing the myws rows. It clears the graph selection and paints
     * the graph background over the full original size plus 50 pixels, then asks the detail view
     * and the container to repaint.
     */
    void cleanTable() {    
        // remove all from table!
        mywsmodel.nofws = 0;
        owner.wsgraph.SelectedOperation = -1; 
        owner.wsgraph.SelectedStation = -1; 
        
        owner.wsgraph.thecont.graph2D.setColor(owner.wsgraph.thecont.nearwhite);
        owner.wsgraph.thecont.graph2D.fillRect(0, 0, owner.wsgraph.thecont.orgdimx, owner.wsgraph.thecont.orgdimy+50);
        owner.wsgraph.thedetail.repaintdetail = true;
        owner.wsgraph.SetSendUpAndDown();

        owner.wsgraph.thecont.repaint();
    }
    
    /**
     * A new position is accepted only if it is compatible with the final position of every
     * operation in the station. A station with no operations accepts any position. The operation
     * numbers are read from owner.wortab.ws after owner.wortab.GetOperations fills it.
     */
    public boolean CheckNewStationPosition(int SelectedStation, String newpos) {
      int i;
      // check all operations in the station with the new station's position
      int nofopstat = owner.wortab.GetOperations(SelectedStation);
      
      if (nofopstat > 0) 
      for (i=0; i<nofopstat; i++) {
         if (!owner.csvtab.ArePositionCompatible(owner.csvtab.GetFinalOpPosition(owner.wortab.ws[i]), newpos)) return false;
      }
      
      // when it is empty, it is also OK!
      return true;
    }
    
    /**
     * Replaces the plain text editor of the given column with a three-choice combo. The header
     * tooltip is set only when the column has its own DefaultTableCellRenderer header renderer.
     */
    public void setUpMRAColumn(TableColumn theColumn) {
        // Set up the editor for the MRA cells.
       JComboBox comboBox = new JComboBox();
        comboBox.addItem("Manual");
        comboBox.addItem("Robotized");
        comboBox.addItem("Automated");
        theColumn.setCellEditor(new DefaultCellEditor(comboBox));

        // Set up tool tips for the MRA cells.
        final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText("Click for combo box");
        theColumn.setCellRenderer(renderer);
        TableCellRenderer headerRenderer = theColumn.getHeaderRenderer();
        if (headerRenderer instanceof DefaultTableCellRenderer) {
            ((DefaultTableCellRenderer)headerRenderer).setToolTipText(
                                 "Click the combo to see a list of choices");
        }
    }
    
    /**
     * Overwrites row line of myws with defaults. The position default holds three wildcards on
     * each side of '!'. Row 0 takes the default cycle time of 600 and peak time of 800. Later rows
     * copy the cycle and peak time of the row above, so line-1 must already hold a row.
     */
    public void AllocateLine(int line) {
         myws[line] = new Object[10];

         // number
         myws[line][0] = new Integer(line);  
         // name
         myws[line][1] = new String("Workstation "+(line+1));
         // kind
         myws[line][2] = new String("Manual");
         // resource position
         myws[line][3] = new String("*;*;*;!*;*;*;");      // front,middle,back,front,middle,back
         // operator
         myws[line][4] = new Integer(1);
         // cycle time
         if (line < 1) {
           myws[line][5] = new Integer(CTdefaultvalue);
           // max peak time
           myws[line][6] = new Integer(MPdefautvalue);
         } else
         {
            myws[line][5] = new Integer(GetCycleTime(line-1));
           // max peak time
            myws[line][6] = new Integer(GetMaxPeakTime(line-1));
         }
         // The operation list must be a StringBuffer, because other methods cast this cell and
         // edit it in place.
         myws[line][7] = new StringBuffer();      // empty operation string
         // invalidate column!
         myws[line][8] = new Boolean(true); 
         
         // new column for number of operators
         myws[line][9] = new Integer(1);
        
        // Nudges a column width to make the table lay itself out and repaint after the direct
        // array change.
        MyRepaint();
    }
    
    /**
     * Copies the target row cell by cell from the source, with fresh objects so that later
     * in-place edits of the target's StringBuffer do not touch the source. The target keeps its
     * own index as ID. Negative indices or equal source and target do nothing. The target row must
     * already be allocated.
     */
    public void CopyLine(int source, int target) {
        if (source >= 0 && target >= 0 && source != target) {
            // number
            myws[target][0] = new Integer(target); 
             // name
            myws[target][1] = new String(myws[source][1].toString());
            // kind
            myws[target][2] = new String(myws[source][2].toString());
            // resource position
            myws[target][3] = new String(myws[source][3].toString());      // front,middle,back,front,middle,back
            // operator
            myws[target][4] = new Integer(owner.getValue(myws[source][4].toString()));
            // cycle time
            myws[target][5] = new Integer(owner.getValue(myws[source][5].toString()));
            // max peak time
            myws[target][6] = new Integer(owner.getValue(myws[source][6].toString()));
            myws[target][7] = new StringBuffer(myws[source][7].toString());      // operation string
            // invalidate column!
            myws[target][8] = new Boolean(myws[source][8].toString()); 
            // new column for number of operators
            myws[target][9] = new Integer(owner.getValue(myws[source][9].toString()));
        }
    }

    /**
     * Rebuilds every station's operation list from the station number each operation has in
     * csvtab, in ascending operation order. Station numbers outside 0 to nofws-1 are skipped,
     * including the unassigned value -1.
     */
    void SetStationsContent() {
      int i;
      for (i=0; i<GetNOFWS(); i++) {
        StringBuffer content = (StringBuffer)myws[i][7];
        content.setLength(0);
      }
      for (i=0; i<owner.csvtab.GetNOFOP(); i++) {
        int statnbr = owner.csvtab.GetStation(i);
        if (statnbr < GetNOFWS() && statnbr >= 0) {
          StringBuffer content = (StringBuffer)myws[statnbr][7];
          content.append(i+";");
        }
      }
      
    }
    
    public void EmptyStationContent(int statnbr) {
        StringBuffer content = (StringBuffer)myws[statnbr][7];
        content.setLength(0);
    }
    
    /**
     * The row is allocated before nofws is incremented, so AllocateLine receives the new row's
     * index. For index 0 it uses the defaults, otherwise it copies the row above.
     */
    public void AddOneLine() {
        AllocateLine(mywsmodel.nofws);
        mywsmodel.nofws++;
    }
     
    void SetStationName(int line, String value) {
        Object cell = new String(value);
        mywsmodel.setValueAt(cell, line, 1);
    }
    
    public String GetStationName(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 1);
        return cell.toString();
    }
    
    void SetStationKind(int line, String value) {
        Object cell = new String(value);
        mywsmodel.setValueAt(cell, line, 2);
    }
 
 /**
  * Inverse of GetStationKind: 1 gives Robotized, 2 gives Automated, and any other value gives
  * Manual.
  */
 void SetStationKindInt( int line, int value )
 {
    Object cell;
    switch( value )
   {
      case 1:
         cell = new String( "Robotized" );
         break;
      case 2:
         cell = new String( "Automated" );
         break;
      default:
         cell = new String( "Manual" );
   }

    mywsmodel.setValueAt(cell, line, 2);
 }
    public String GetStationKindString(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 2);
        return cell.toString();
    }
     
    /**
     * Maps the first letter of the kind cell to a number: M is 0, R is 1, A is 2, and any other
     * letter is 0. A null cell prints the station index and a stack trace, then also gives 0.
     */
    public synchronized int GetStationKind(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 2);
        if (cell == null) { 
            System.out.println("Find ws "+ws);
            Exception e = new Exception();
            e.printStackTrace();
            return 0;
        }
        else
        switch (cell.toString().charAt(0)) {
            case 'M' : return 0;
            case 'R' : return 1;
            case 'A' : return 2;
        }
        return 0;
    }
    
    /**
     * Removes surrounding quotes only when the value starts with a quote and is longer than two
     * characters, e.g. "\"A;*;*;\"" becomes "A;*;*;". A value of just two quotes is stored
     * unchanged.
     */
    void SetStationPosition(int line, String value) {
        if (!value.startsWith("\"")) {
            Object cell = new String(value);
            mywsmodel.setValueAt(cell, line, 3);
        } else {
            Object cell;
            if (value.length() > 2)
              cell = new String(value.substring(1, value.length()-1));
            else
              cell = new String(value);
            mywsmodel.setValueAt(cell, line, 3);
        }
    }
    
    /**
     * Replaces everything after the last '!' with value. Example: "A;B;C;!X;" with value "Y;"
     * becomes "A;B;C;!Y;". Without a '!', one is added, so "A;B;C;" becomes "A;B;C;!Y;".
     */
    void SetRightStationPosition( int line, String value )
    {
       StringBuffer newpos = new StringBuffer( GetStationPosition( line ) );
       int rightindex = newpos.toString().lastIndexOf( '!' );
       
       if( rightindex == -1)
       {
      newpos.append( "!" );
       }
       else
       {
      newpos.setLength( rightindex + 1 );
       }

       newpos.append( value );
       Object cell = new String( newpos );
       mywsmodel.setValueAt( cell, line, 3 );
    }
    
    /**
     * Replaces everything before the last '!' with value. Example: "A;B;C;!X;" with value "D;E;F;"
     * gives "D;E;F;!X;". Without a '!', the whole old string is dropped and the result is value
     * followed by "!".
     */
    void SetLeftStationPosition( int line, String value )
    {
       StringBuffer newpos = new StringBuffer( GetStationPosition( line ) );
       int rightindex = newpos.toString().lastIndexOf( '!' );
       
       if( rightindex == -1)
       {
      newpos.setLength( 0 );
       }
       else
       {
      newpos = new StringBuffer( newpos.substring( rightindex + 1 ) );
       }

       Object cell = new String( "" + value + "!" + newpos );
       mywsmodel.setValueAt( cell, line, 3 );
    }
    
    public String GetStationPosition(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 3);
        return cell.toString();
    }
    
    /**
     * Returns the text after the first '!'. A position without one counts as three wildcards.
     */
    public String GetStationPositionRight( int ws )
    {
       Object cell = mywsmodel.getValueAt(ws, 3);
       int index = cell.toString().indexOf( "!" );
       
       if( index == -1 ) return "*;*;*;";
       
       return cell.toString().substring( index + 1 );
    }
    
    /**
     * Returns 1 if either side of the position was rewritten. The right side is corrected first:
     * that step guarantees a '!' exists, which CorrectLeftStationPosition needs so that its
     * rewrite keeps the right side. A position equal to "a" is first replaced by "*".
     */
    int CorrectStationPosition(int line)
    {
      owner.getClass();
      if( GetStationPosition( line ).compareTo( "a" ) == 0 )
      {
         SetStationPosition( line, "*" );
      }
      
      int corrected;
      corrected = CorrectRightStationPosition( line );
      corrected += CorrectLeftStationPosition( line );
      if( corrected > 0 ) return 1;
      else
    return 0;
    }
    
    /**
     * Normalizes the left part to exactly three semicolon-terminated fields. Example: "A;B" gets
     * ";" and then "*;", giving "A;B;*;". Example: "A;B;C;D;" is cut after the third ';' to
     * "A;B;C;". The result is written back only when something changed.
     */
    int CorrectLeftStationPosition(int line)
    {
      StringBuffer curpos = new StringBuffer( GetStationPosition( line ) );
      int corrected = 0;
      int rightindex;
      boolean badlyformatted = false;
      int coloncount = 0;
      
      rightindex = curpos.toString().lastIndexOf( "!" );
       
      if( rightindex != -1 )
      {
         curpos.setLength( rightindex );
      }
      
      // Adding the trailing ';' first lets the count below treat every field, including the last,
      // as one semicolon.
      if( !curpos.toString().endsWith( ";" ) )
      {
         corrected = 1;
         curpos.append( ";" );
      }
      
      for( int i = 0; i < curpos.length(); i++ )
      {
         if( curpos.toString().charAt( i ) == ';' )
         {
            coloncount++;
         }
      }

      if( coloncount != 3 )
      {
         if( coloncount >= 3 )
         {
            coloncount = 0;
            for( int i = 0; i < curpos.length(); i++ )
            {
               if( curpos.toString().charAt( i ) == ';' )
               {
                  coloncount++;

                  if( coloncount == 3 )
                  {
                     corrected = 1;
                     curpos.setLength( i + 1 );
                     break;
                  }
               }
            }
         }
         else
         {
            corrected = 1;
            for( ; coloncount < 3; coloncount++ )
            {
               curpos.append( "*;" );
            }
         }
      }
      
      if( corrected > 0 )
      {
         System.out.println( "L Station    : " + GetStationName( line ) );
         System.out.println( "L Old position : " + GetStationPosition( line ) );
         System.out.println( "L New position : " + curpos.toString() );
         SetLeftStationPosition( line, curpos.toString() );
      }

      return corrected;
    }
    
    /**
     * Normalizes the right part so that each semicolon field has exactly as many '+'-separated
     * slots as column 9 gives operators. Example with 2 operators: "A+;B" becomes "A+;B;", then
     * "A+*;B;", then "A+*;B+*;". Extra slots are cut, so "A+B+C;" becomes "A+B;". Without a '!',
     * one field of wildcards is built, e.g. "*+*;" for 2 operators. That case always returns 1.
     */
    int CorrectRightStationPosition( int line )
    {
       StringBuffer curpos = new StringBuffer( GetStationPosition( line ) );
       int rightindex;
       int nofoperators = GetOpers( line );
       
       rightindex = curpos.toString().lastIndexOf( "!" );
       
       if( rightindex != -1 )
       {
          curpos = new StringBuffer( curpos.substring( rightindex + 1 ) );
          int opsfound;
          int corrected;
          StringBuffer curpos2 = new StringBuffer();
          StringBuffer outputstr = new StringBuffer();
          StringBuffer curstring;
          int nofoperat;
          
          opsfound = 0;
          corrected = 0;
          
          // The trailing ';' is needed before the scan below: it guarantees the last character is
          // not '+', so looking at i+1 after a '+' stays inside the string.
          if( !curpos.toString().endsWith( ";" ) )
          {
             corrected = 1;
             curpos.append( ";" );
          }
          
          for( int i = 0; i < curpos.length(); i++ )
          {
             curpos2.append( curpos.toString().charAt( i ) );
             
        // A '+' directly followed by another '+' or a ';' is an empty slot, so a '*' wildcard is
        // inserted after it.
        if( curpos.toString().charAt( i ) == '+' && 
        ( curpos.toString().charAt( i + 1 ) == '+' || curpos.toString().charAt( i + 1 ) == ';' ) )
             {
                curpos2.append( "*" );
                corrected = 1;
             }
          }
          
          curpos = curpos2;
          
          for( int i = 0; i < curpos.length(); i++ )
          {
             if( curpos.toString().charAt( i ) == ';' )
             {
                opsfound++;
             }
          }

          int curposinstr = 0;
          
          curstring = new StringBuffer();
          // Fields are cut one at a time at each ';'. A field's slot count is one more than its
          // number of '+' characters.
          for( int tmp = 0; tmp < opsfound; tmp++ )
          {
        curstring.setLength( 0 );
        while( curposinstr < curpos.length() && curpos.charAt( curposinstr ) != ';' )
        {
           curstring.append( curpos.charAt( curposinstr ) );
           curposinstr++;
        }
        
        if( curposinstr < curpos.length() && curpos.charAt( curposinstr ) == ';' ) curposinstr++;
          
        nofoperat = 1;
        
             for( int j = 0; j < curstring.toString().length(); j++ )
        {
           if( curstring.toString().charAt( j ) == '+' )
           {
              nofoperat++;
           }
        }
          
        // A field with too many slots is copied up to the slot that would exceed the operator
        // count. A field with too few is padded with "+*" until it has the right number.
        if( nofoperat != nofoperators )
        {
              int myoperat = 1;
              
              for( int j = 0; j < curstring.toString().length(); j++ )
           {
              if( curstring.toString().charAt( j ) == '+' )
              {
                 myoperat++;
                 
                 if( myoperat > nofoperators ) break;
                 
                 outputstr.append( "+" );
              }
              else
              {
                 outputstr.append( curstring.toString().charAt( j ) );
              }
           }
          
              for( int j = myoperat; j < nofoperators; j++ )
           {
              outputstr.append( "+*" );
           }
          
           corrected = 1;
           outputstr.append( ";" );
        }
        else
        {
           outputstr.append( curstring.toString() );
           outputstr.append( ";" );
        }
      }

      // Only the right side is rewritten, and only when a field changed. The left side and the '!'
      // stay as they were.
      if( corrected > 0 ) SetRightStationPosition( line, outputstr.toString() );
      return corrected;
    }
    else
    {
          // No right part in the position string: build a default one
          curpos.setLength( 0 );
          for( int i = 0; i < nofoperators; i++ )
          {
             if( i > 0 ) curpos.append( "+" );
             
             curpos.append( "*" );
          }
          curpos.append( ";" );
                    
          System.out.println( "# Station      : " + GetStationName( line ) );
          System.out.println( "# Old position : " + GetStationPosition( line ) );
          System.out.println( "# New position : " +  curpos.toString() );
          
          SetRightStationPosition( line, curpos.toString() );
          
          System.out.println( "# New new posi : " +  GetStationPosition( line ) );
        }
        
        return 1;
      }
    
    void SetStationOperator(int line, int value) {
        Object cell = new Integer(value);
        mywsmodel.setValueAt(cell, line, 4);
    }
    
    /**
     * Reads column 4, the "Merged" column that LoadWorkstations fills from the merged field and
     * SaveWSTable writes back.
     */
    public int GetOperators(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 4);
        return owner.getValue(cell.toString());
    }
    
    /**
     * Reads column 9, the operator count that sets the number of slots per right-position field.
     */
    public int GetOpers(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 9);
        return owner.getValue(cell.toString());
    }
    
    /**
     * Counts of zero or less are stored as 1.
     */
    void SetOpers(int line, int value) {
        if (value <= 0) value = 1;
        Object cell = new Integer(value);
        mywsmodel.setValueAt(cell, line, 9);
    }
    
    /**
     * Scans all rows for the largest peak time, giving 0 when there are no rows. It must be called
     * again after rows or peak times change, because GetMaxMaxPeakTime only returns this cached
     * value.
     */
    public void SetMaxMaxPeakTime()
    {
      maxmaxpeaktime = 0;
      
      for( int i = 0; i < mywsmodel.nofws; i++ )
      {
         if( GetMaxPeakTime( i ) > maxmaxpeaktime ) maxmaxpeaktime = GetMaxPeakTime( i );
      }
    }
    
    public int GetMaxMaxPeakTime()
    {
      return maxmaxpeaktime;
    }
    
    void SetStationMaxPeakTime(int line, int value) {
        Object cell = new Integer(value);
        mywsmodel.setValueAt(cell, line, 6);
    }
    
    public int GetMaxPeakTime(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 6);
        return owner.getValue(cell.toString());
    }
    
    void SetStationCycleTime(int line, int value) {
        Object cell = new Integer(value);
        mywsmodel.setValueAt(cell, line, 5);
    }
    
    public int GetCycleTimeTotal() {
        int retval = 0;
        for (int i=0; i<GetNOFWS(); i++) retval += (int)GetCycleTime(i);
        return retval;
    }
    
    /**
     * Converts the stored cell to an int through its string form, so either an Integer or a typed
     * text value can be read.
     */
    public int GetCycleTime(int ws) {
        Object cell = mywsmodel.getValueAt(ws, 5);
        return owner.getValue(cell.toString());
    }
    
    /**
     * Parses the operation list of a row into ws and wsnbr and returns the count. Digits add up by
     * multiplying by ten after each digit and dividing once at the ';'. Example: "12;" goes 1, 10,
     * 12, 120, then 12. So "12;5;" gives ws = {12, 5} and a count of 2, and an empty list gives 0.
     */
    int GetOperations(int line) {
        String tmp = mywsmodel.getValueAt(line, 7).toString();
        int x = 0, value = 0;
        wsnbr = 0;
        while (x < tmp.length()) {
            while (x < tmp.length() && tmp.charAt(x) != ';') {
                value += tmp.charAt(x) - '0';
                value *= 10;
                x++;
            }
            value /= 10;
            ws[wsnbr] = value;
            value = 0;
            wsnbr++;
            x++; 
        }
        return wsnbr;
    }
    
    /**
     * Marks the operation as unassigned in csvtab, invalidates the station and rebuilds its list
     * without any occurrence of op. The order of the remaining operations is kept.
     */
    void RemoveOneOperation(int op, int statnbr) {
      owner.csvtab.SetStation(op, -1);
        
      SetInvalidate(statnbr, true);
      GetOperations(statnbr);
      StringBuffer newtab = (StringBuffer)myws[statnbr][7];
      newtab.setLength(0);
      for (int i=0; i<wsnbr; i++)
      if (ws[i] != op)
          newtab.append(ws[i]+";");   
    }
    
    /**
     * Same removal as RemoveOneOperation, followed by renumbering every operation above op down by
     * one through ShiftOperations. If the operation had a link, its station is remembered before
     * being cleared. When another operation still shares that link, the link's station in lintab
     * is set back to the remembered one.
     */
    void RemoveOneOperationAndCorrect(int op, int statnbr)
    {
      int oldlink = owner.csvtab.GetLink(op);
      int oldstat = 0;
      if (oldlink != -1)
         oldstat = owner.csvtab.GetStation(op);
        
      owner.csvtab.SetStation(op, -1);
        
      SetInvalidate(statnbr, true);
      GetOperations(statnbr);
      StringBuffer newtab = (StringBuffer)myws[statnbr][7];
      newtab.setLength(0);
      for (int i=0; i<wsnbr; i++)
      if (ws[i] != op)
          newtab.append(ws[i]+";");

      if (oldlink != -1)
      {
         // keep the link's station while another operation still uses the link
         int i = 0;
         for (i=0; i<owner.csvtab.GetNOFOP(); i++)
         {
            if (i != op && owner.csvtab.GetLink(i) == oldlink)
            {
               owner.lintab.SetStation(oldlink, oldstat);
               break;
            }
         }
      }
        
      ShiftOperations(op);
    }
    
    /**
     * Renumbers operations after one is taken out of the numbering: every number at or above the
     * pivot drops by one in every station. Example with pivot 4: "2;5;" becomes "2;4;".
     */
    void ShiftOperations(int thepivot)
    {
      int i, j;
      int nbrofstat = GetNOFWS();
      for (j=0; j<nbrofstat; j++) {
         GetOperations(j);
         StringBuffer writeback = (StringBuffer)myws[j][7];
         writeback.setLength(0);
         for (i=0; i<wsnbr; i++) {
            if (ws[i] < thepivot)
               writeback.append(ws[i]+";");
            else
               writeback.append((ws[i]-1)+";");
         }
      }
    
    }
    
    /**
     * The opposite renumbering, for an operation inserted at the pivot: every number at or above
     * the pivot rises by one. Example with pivot 4: "2;4;" becomes "2;5;".
     */
    void ShiftOperationsRight(int thepivot) {
      int i, j;
      int nbrofstat = GetNOFWS();
      for (j=0; j<nbrofstat; j++) {
         GetOperations(j);
         StringBuffer writeback = (StringBuffer)myws[j][7];
         writeback.setLength(0);
         for (i=0; i<wsnbr; i++) {
            if (ws[i] < thepivot)
               writeback.append(ws[i]+";");
            else
               writeback.append((ws[i]+1)+";");
         }
      }
    
    }
    
    /**
     * Unlike SetStationsContent, each operation is added through AddOneOperation. That puts it
     * into precedence order within its station and invalidates that station.
     */
    void RecomputeStationsString() {
        // the stations string is empty
        for (int i=0; i<mywsmodel.nofws; i++) {
            StringBuffer stastr = (StringBuffer)myws[i][7];
            stastr.setLength(0);
        }
        int thestat;
        // add all operations to their respective stations string
        for (int i=0; i<owner.csvtab.GetNOFOP(); i++) {
            thestat = owner.csvtab.GetStation(i);
            if (thestat != -1)
               AddOneOperation(i, thestat);
        }
    }
    
    /**
     * Assigns op to the station in csvtab and appends it to the station's list. If any predecessor
     * or successor of op is already in the station, the list is re-sorted so that predecessors
     * come first. Example: list "3;7;" and op 5, which precedes 7: the list becomes {3,7,5}, then
     * 7 and 5 are swapped, giving "3;5;7;". A station of -1 only records the unassigned state.
     */
    void AddOneOperation(int op, int statnbr)
    {
      int nop, npr;
      int loopcount;
      boolean somethingdone;
      boolean foundone;
        
      owner.csvtab.SetStation(op, statnbr);
      
      if (statnbr == -1)
         return;

      nop = GetOperations(statnbr);
      npr = owner.csvtab.GetPredecessors(op);
      foundone = false;

         // GetPredecessors and GetSuccessors fill csvtab.prec and csvtab.succ, which these loops
         // scan against the station's current operations.
         for (int i=0; i<nop && !foundone; i++)
            for (int j=0; j<npr; j++)
            if (owner.csvtab.prec[j] == ws[i])
            {
               foundone = true;
               break;
            }
         if (!foundone)
         {
            npr = owner.csvtab.GetSuccessors(op);
            for (int i=0; i<nop && !foundone; i++)
               for (int j=0; j<npr; j++)
               if (owner.csvtab.succ[j] == ws[i])
               {
                  foundone = true;
                  break;
            }
         }
       
      if (!foundone)
      {
         SetInvalidate(statnbr, true);
         StringBuffer writeback = (StringBuffer)myws[statnbr][7];
         writeback.append(op+";");
         return; // no predecessor and successor found
      }

      // Each pass swaps ws[i] with the first later entry that is one of its predecessors, and only
      // one swap is made per pass. Passes repeat until one makes no swap. After more than 100
      // passes it stops without rewriting, leaving op appended at the end.
      loopcount = 0;
      somethingdone = true;
      SetInvalidate(statnbr, true);
      StringBuffer writeback = (StringBuffer)myws[statnbr][7];
      writeback.append(op+";");
      nop = GetOperations(statnbr);
      while (somethingdone)
      {
         loopcount++;
         somethingdone = false;
         for (int i=0; i<nop; i++)
         {
            npr = owner.csvtab.GetPredecessors(ws[i]);
            // The reference is taken after the GetPredecessors call, because each call refills
            // prec for the operation asked about.
            int precptr[] = owner.csvtab.prec;
            foundone = false;
            for (int j=0; j<npr && !somethingdone; j++)
            {
               for (int k=i+1; k<nop; k++)
               {
                  if (precptr[j] == ws[k])
                  {
                     int tmp = ws[i];
                     ws[i] = ws[k];
                     ws[k] = tmp;
                     somethingdone = true;
                     break;
                  }
                }
            }
         }
         if (loopcount > 100)
         {
            System.out.println("Bubble overflow.\n");
            return;
         }
      }
      
      StringBuffer writeback2 = (StringBuffer)myws[statnbr][7];
      writeback2.setLength(0);
      for (int i=0; i<nop; i++)
         writeback2.append(ws[i]+";");
    }
 
 /**
  * The flag is read through its text, so only a value whose string starts with 't', such as
  * Boolean true, counts as invalidated.
  */
 boolean GetInvalidate( int line )
 {
    if( mywsmodel.getValueAt( line, 8 ).toString().charAt( 0 ) == 't' ) return true;
    return false;
 }
    
 /**
  * Negative lines, such as the unassigned station -1 passed by removal code, are ignored.
  * Invalidating the selected station also asks the detail view to redraw.
  */
 void SetInvalidate( int line, boolean value ) 
 {
    if( line < 0 ) return;

    Object cell = new Boolean( value );
    mywsmodel.setValueAt( cell, line, 8 );

    // Request redraw of the workstation detail.
    if( value && owner.wsgraph.SelectedStation == line ) owner.wsgraph.thedetail.repaintdetail = true;
 }
    
 /**
  * Sums the time of one variant over the station's operations, using the station's kind, and
  * truncates the total to int only at the end.
  */
 int GetStationVariantTime( int line, int thevar ) 
 {
    int opnbr;
    double opvar;
    double varsize = 0;
    int wstype = GetStationKind(line);
    
    int nofop = GetOperations(line);
    for (int i=0; i<nofop; i++) {
       opnbr = ws[i];
       opvar = owner.csvtab.GetOpTimeVar(opnbr, wstype, thevar);
       varsize += opvar;
    }
    
    return (int)varsize;
 }
    
 // Input : line is station nbr
 // Output : fastvar and slowvar => min and max time.
 void GetFastSlowVariant( int line )
 {
    // For each variant, sums the operation times of the station for its kind, skipping the
    // operation currently being dragged, and keeps the smallest and largest sums. With no
    // variants, fastvar stays at Double.MAX_VALUE and slowvar at 0.
    int opnbr;
    int nofop;
    double opvar;
    int nbrvar;
    slowvar = 0;
    fastvar = Double.MAX_VALUE;
    int wstype = GetStationKind(line);
    
    nofop = GetOperations(line);
    nbrvar = owner.vartab.GetNofVar();
    
    for( int j = 0; j < nbrvar; j++ )
    {
       double curvar = 0;
       for( int i = 0; i < nofop; i++ )
       {
          if( !owner.wsgraph.thecont.iamdragging || owner.wsgraph.thecont.draggedop != ws[i])
          {
             opnbr = ws[i];
             opvar = owner.csvtab.GetOpTimeVar(opnbr, wstype, j);
             curvar += opvar;
          }
       }

       if (curvar < fastvar) fastvar = curvar;
        if (curvar > slowvar) slowvar = curvar;
    }
 }
    
 // Input : line is station nbr
 // Input : dop is dragged operation nbr
 // Output : fastvar and slowvar => min and max time.
 void GetFastSlowVariantOP(int line, int dop) {
    // Same as GetFastSlowVariant, but the time of dop is added to every variant sum, giving the
    // range the station would have with that operation in it.
    int opnbr;
    int nofop;
    double opvar;
    int nbrvar;
    slowvar = 0;
    fastvar = Double.MAX_VALUE;
    int wstype = GetStationKind(line);
    
    nofop = GetOperations(line);
    nbrvar = owner.vartab.GetNofVar();
    
    for( int j = 0; j < nbrvar; j++ )
    {
       double curvar = 0;
       for( int i = 0; i < nofop; i++ )
       {
          if( !owner.wsgraph.thecont.iamdragging || owner.wsgraph.thecont.draggedop != ws[i] )
          {
             opnbr = ws[i];
             opvar = owner.csvtab.GetOpTimeVar(opnbr, wstype, j);
             curvar += opvar;
          }
       }

       opvar = owner.csvtab.GetOpTimeVar(dop, wstype, j);
       curvar += opvar;

       if (curvar < fastvar) fastvar = curvar;
       if (curvar > slowvar) slowvar = curvar;
    }
 }
    
 // check positions of all workstations with their operation
 public boolean CheckAllWSPositions() {
    // Every station's left check runs before any right check. The first failing station ends the
    // scan with false.
    for( int i = 0; i < GetNOFWS(); i++ )
    {
       if( !CheckWSPosition( i ) ) return false;
    }

    for( int i = 0; i < GetNOFWS(); i++ )
    {
       if( !CheckWSRightPosition( i ) ) return false;
    }
    
    return true;
 }
    
    /**
     * Collects, for each of the three attribute rows of the station's right position, the distinct
     * values that are not wildcards. Each operation may then use at most as many values outside
     * that set as the station has free slots. Example: 2 operators and row 0 holding {"A"} gives 1
     * free slot, so an operation with "B" and "C" in row 0 fails. A station with no concrete value
     * passes.
     */
    public boolean CheckWSRightPosition( int stat ) {
       int nofoperators = owner.wortab.GetOpers( stat );   // number of operators in the workstation
       String stroptmpr[][] = Ask4Position.GetSeparateAttributesRight( owner.wortab.GetStationPosition( stat ), nofoperators );  // workstation position!
       Vector myvec[] = new Vector[3];
       
       for( int i = 0; i < 3; i++ )
       {
          myvec[i] = new Vector();
          for( int j = 0; j < stroptmpr[i].length; j++ )
          {
             if( stroptmpr[i][j].charAt( 0 ) != '*' )
             {
                int k;
                for( k = 0; k < myvec[i].size(); k++ )
                {
                   if( ( ( String )myvec[i].get( k ) ).compareTo( stroptmpr[i][j] ) == 0 ) break;
                }

                if( k == myvec[i].size() ) myvec[i].add( stroptmpr[i][j] );
             }
          }
       }

       if( myvec[0].size() + myvec[1].size() + myvec[2].size() == 0 ) return true; // no argument in the position
       
       int freeslot[] = new int[3];
       
       for( int i = 0; i < 3; i++ )
       {
          // Free slots are operators minus distinct imposed values, e.g. 3 operators and 2 values
          // give 1.
          freeslot[i] = nofoperators - myvec[i].size();
       }
       
       // The station's operation numbers are read from ws below, filled through
       // owner.wortab.GetOperations.
       int nofop = owner.wortab.GetOperations( stat );
       
       for( int i = 0; i < 3; i++ )
       {
          if( myvec[i].size() != 0 )
          {
             for( int j = 0; j < nofop; j++ )
             {
                 int insidestatpos = 0, outsidestatpos = 0;
                 owner.csvtab.GetOpPosition( ws[j] );
                 int opnofoperators = owner.csvtab.GetOpers( ws[j] );
                 // get the attribute string part
                 stroptmpr = Ask4Position.GetSeparateAttributesRight( owner.csvtab.GetOpPosition( ws[j] ), opnofoperators );
                 for( int k = 0; k < opnofoperators; k++ )
                 {
                     if( stroptmpr[i][k].charAt( 0 ) != '*' )
                  {
                        int l;
                     for( l = 0; l < myvec[i].size(); l++ )
                     {
                         if( ( ( String )myvec[i].get( l ) ).compareTo( stroptmpr[i][k] ) == 0 ) 
                      {
                            break;
                      }
                   }
                   if( l == myvec[i].size() ) outsidestatpos++;
                   else
                   {
                      insidestatpos++;
                   }
                  }
               }
               // more positions outside the station than free slots
               if( outsidestatpos > freeslot[i] ) 
               {
                  return false;
               }
            }
         }
      }
            
      return true;
    }
    
 // check position of one workstation with its operations
 public boolean CheckWSPosition( int stat ) 
 {
    // Create a workstation who accepts only by its own position, regardless its operations!
    WorkstationStruct mywsstruct = new WorkstationStruct(owner, stat);
    // The true flag passed below makes AddOneOperationPosition report whether the operation fits,
    // and the first operation that does not fit fails the station.
    mywsstruct.SetImposedPosition(GetStationPosition(stat));

    int nofop = owner.wortab.GetOperations(stat);
    
    for( int i = 0; i < nofop; i++ )
    {
       if( !mywsstruct.AddOneOperationPosition( owner.csvtab.GetFinalOpPosition( owner.wortab.ws[i] ), true ) ) return false;
    }

    return true;
 }
 
    void InvalidateAll() {
        int i;
        for (i=0; i<mywsmodel.nofws; i++)
            SetInvalidate(i, true);
    }
    
    /**
     * The width is changed and restored because resetting the same value may not trigger a
     * relayout, while a real change makes the table refresh.
     */
    void MyRepaint() {
        TableColumn column = myworkstationtable.getColumnModel().getColumn(0);
        int val = column.getPreferredWidth();
        column.setPreferredWidth(val-1);
        column.setPreferredWidth(val);
    }
    
    public int GetNOFWS() {
        return mywsmodel.nofws;
    }
    
    /**
     * Appends a row the same way AddOneLine does, then refreshes the cached largest peak time,
     * since the new row copies the previous row's peak time.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
       AllocateLine(mywsmodel.nofws);
       mywsmodel.nofws++;
       SetMaxMaxPeakTime();
    }
    
    /**
     * Builds the layout: the table scroll pane in the center, thin spacer panels on the east, west
     * and south, and a top strip where three 30-pixel buttons sit at absolute positions under a
     * null layout. Only the first button is connected to a handler here.
     */
    private void initComponents()
    {
       jScrollWorkstation = new JScrollPane();
       myworkstationtable = new JTable();
       jRightPanel = new JPanel();
       jLeftPanel = new JPanel();
       jPanelUp = new JPanel();
       jButton1 = new JButton();
       jButton2 = new JButton();
       jButton3 = new JButton();
       jPanelDown = new JPanel();

       setLayout(new BorderLayout());

       jScrollWorkstation.setMinimumSize(new Dimension(400, 100));
       jScrollWorkstation.setPreferredSize(new Dimension(400, 100));
       myworkstationtable.setPreferredScrollableViewportSize(new Dimension(400, 400));
       myworkstationtable.setPreferredSize(new Dimension(400, 64));
       jScrollWorkstation.setViewportView(myworkstationtable);

       add(jScrollWorkstation, BorderLayout.CENTER);

       jRightPanel.setMinimumSize(new Dimension(5, 5));
       jRightPanel.setPreferredSize(new Dimension(5, 5));
       add(jRightPanel, BorderLayout.EAST);

       jLeftPanel.setMinimumSize(new Dimension(5, 5));
       jLeftPanel.setPreferredSize(new Dimension(5, 5));
       add(jLeftPanel, BorderLayout.WEST);

       jPanelUp.setLayout(null);

       jPanelUp.setMaximumSize(new Dimension(600, 40));
       jPanelUp.setMinimumSize(new Dimension(600, 40));
       jPanelUp.setPreferredSize(new Dimension(600, 40));
       jButton1.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent evt)
         {
            jButton1ActionPerformed(evt);
         }
        }
      );

       jPanelUp.add(jButton1);
       jButton1.setBounds(5, 5, 30, 30);

       jPanelUp.add(jButton2);
       jButton2.setBounds(75, 5, 30, 30);

       jPanelUp.add(jButton3);
       jButton3.setBounds(40, 5, 30, 30);

       add(jPanelUp, BorderLayout.NORTH);

       jPanelDown.setLayout(null);

       jPanelDown.setMinimumSize(new Dimension(5, 5));
       jPanelDown.setPreferredSize(new Dimension(5, 5));
       add(jPanelDown, BorderLayout.SOUTH);
    }
    
}
