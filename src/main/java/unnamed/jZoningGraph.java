/*
 * Panel for editing station zones: each zone is a row of 100 booleans saying which workstation
 * indices it allows, kept alongside a name and a text form such as "(0:1)(3:3)", or "{}" for all
 * stations. Zones come from a tab-separated zone table, or PrepareZones builds them from the
 * operations' zoning strings and FlushZones then turns those strings into zone numbers. Selecting
 * a row copies that zone into slot MAXZONES-2. Apply checks the station assignments, records undo,
 * then writes the copy back. Remove renumbers operations and rebuilds the rows from their text
 * forms.
 */
package unnamed;

import EvveTor.ODTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableColumn;

public class jZoningGraph extends JPanel {

  MainProjectFrame owner;
  /**
   * Number of slots in use, counted from 0; zone 0 is the fixed "All stations" zone and is always
   * present.
   */
  int nbrofzones;
  /**
   * The last two slots are reserved, so at most MAXZONES-2 (62) real zones can exist.
   */
  final int MAXZONES = 64;

  public ZoneTableModel mytablemodel;
  public JTable mytable;
  /**
   * Text form of each zone, kept beside zones; GenerateZoneStrings derives it from the booleans
   * and GenerateBinaries does the reverse.
   */
  public String []zonenames;
  public String []zonestrings;
  /**
   * zones[i][s] is true when station s is allowed in zone i; every row has 100 entries.
   */
  boolean [] [] zones;
  public jZoningGraphContent thecont;
  /**
   * Index of the zone selected in the table; the handlers treat -1 as no selection.
   */
  public int curshown;

  /** Creates new form jZoningGraph */
  public jZoningGraph(MainProjectFrame theowner) {
    // The widgets must exist before the arrays and table are set up, because SetZoneSelection
    // below writes to jTextFieldName and the buttons.
    initComponents();
    owner=theowner;
    nbrofzones=1;
    curshown=0;
    zonenames=new String[MAXZONES];
    zones=new boolean[MAXZONES][];
    zonestrings=new String[MAXZONES];
    jButtonAdd1.setEnabled(true);
    // Names are filled in for all 64 slots up front, so a zone added later shows "Zone n" without
    // naming code in AddOneZone.
    for(int i=0;i<MAXZONES;i++)
    {
      zones[i]=new boolean[100];
      if (i==0)
      {
  		zonenames[i]=new String("All stations");
      }
      else
      {
        zonenames[i]=new String("Zone "+i);
      }
    }
    // Sets every station true in every slot, so zone 0 allows all stations.
    ClearAllZones();

	mytablemodel=new ZoneTableModel(owner,nbrofzones);
	mytable = new JTable(mytablemodel);
    jScrollPaneZoneTable.setViewportView(mytable);
    mytable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    mytable.setEditingRow(0);
    // SetZoneSelection runs here before thecont exists; its null check on thecont keeps this call
    // from failing.
    SetZoneSelection(0);
	thecont=new jZoningGraphContent(2600,100,owner);
	jScrollPaneZoning.setViewportView(thecont);
    mytable.setSelectionBackground(Color.orange);
    mytable.setSelectionForeground(Color.white);
	mytable.addMouseListener( new ZoneTableMouseAdapter (this));
	mytable.addKeyListener( new ZoneTableKeyAdapter (this));
	// Column 1 of the zone table is drawn by a ZoneColorRenderer.
	setZoneColorRenderer(1);
  }

  // NOTE
  // zones[MAXZONES-2][] holds the working copy of the zone being edited
  // zones[MAXZONES-1][] is used as scratch space by SimplifyZone
  public void PrepareZoneMAX2()
  {
      // When nothing is selected (-1) the working copy keeps its current contents.
      if (curshown>=0)
	  {
	      for(int i=0;i<100;i++)
	      {
	        zones[MAXZONES-2][i]=zones[curshown][i];
	      }
	  }
  }

  public void SaveZoneTable(StringBuffer out)
  {
    out.append("<ZONE TABLE>\n");
    out.append("//ZONE ID[I]\tZONE NAME[STR]\tLOCATION[STR]\n");
    // Each row is written as id, quoted name and quoted station string, tab-separated, under a
    // header line that starts with "//". Zone 0 always goes out as "{}", whatever zonestrings[0]
    // holds.
    for(int i=0;i<nbrofzones;i++)
    {
        if (i==0)
        {
          out.append(i+"\t\""+zonenames[i]+"\"\t\""+"{}"+"\"\n");
        }
        else
        {
          out.append(i+"\t\""+zonenames[i]+"\"\t\""+zonestrings[i]+"\"\n");
        }
    }
    out.append("</ZONE TABLE>\n");
  }

  /**
   * Rebuilds the zone list from zone table text: each line gives an id, a quoted name and a quoted
   * station string. Zones are numbered in reading order, and an id that differs is only reported
   * to myprog. It always returns 0.
   */
  public int LoadZones(String resinfo,jOpenProgress myprog)
  {
    int curval=0;
    boolean endreached=false;
    int lival=-1;
    String liname=null;
    String lidesc=null;

    Reader r = new StringReader(resinfo);
		ODTokenizer st = new ODTokenizer(r);

		// Loading replaces the zone list, so the count restarts; each finished line goes through
		// AddOneZone.
		nbrofzones=0;
		st.eolIsSignificant(true);
		st.quoteChar('\"');
		int col=0;
		int val=0;
		try {
			while (true)
			{
			  val=st.nextToken();
		  	  switch (val)
				{
				    // EOF shares the newline branch, so a last line with no trailing newline is
				    // still stored once its third field has been read.
				    case StreamTokenizer.TT_EOF:
				    case '\n':
					    if (endreached)
					    {
							AddOneZone();
							// The zone keeps index curval even when the file's id differs; for ids
							// 0,1,5 the third zone is stored as 2 and a warning is written.
							if (lival!=curval)
							{
							    myprog.PAppend("*** ZO ["+curval+"] has a bad ID ["+lival+"] => corrected\n");
							}
							// A missing name or station field leaves the defaults from the
							// constructor and AddOneZone (the preset name and "{}").
							if (liname!=null) SetName(curval,liname);
							else myprog.PAppend("*** ZO ["+curval+"] has a badly formatted name => corrected\n");
							if (lidesc!=null) SetZone(curval,lidesc);
							else myprog.PAppend("*** ZO ["+curval+"] has a badly formatted station field => corrected\n");
							curval++;
					    }
					    endreached=false;
					    col=0;
						break;

				    default:
				    	String idname=st.sval;
						// col counts fields since the last newline; tokens after the third are
						// counted but ignored.
						switch (col)
						{
							case 0:
							    // The id comes from the tokenizer's numeric value; the name and
							    // stations come from sval, which stays null unless the token was a
							    // quoted or word string.
							    lival=(int)st.nval;
							break;
							case 1:
							    if (idname!=null) liname=new String(idname);
							    else liname=null;
							break;
							case 2:
							    if (idname!=null) lidesc=new String(idname);
							    else lidesc=null;
							    endreached=true;
							break;
						}
						col++;
	  			     break;

				}
				// Breaking only after the switch lets the EOF case above store the pending line
				// first.
				if (st.ttype==StreamTokenizer.TT_EOF) break;
			}
		} catch (IOException e) {
			System.out.println("Exception in tokenizer");
		}

        // The text was only stored in zonestrings; this fills the boolean rows for zones 1 and
        // above.
        GenerateBinaries();

    return 0;

  }

  private void setZoneColorRenderer(int col)
  {
    TableColumn column = mytable.getColumnModel().getColumn(col);
    ZoneColorRenderer renderer = new ZoneColorRenderer(true,owner);
    column.setCellRenderer(renderer);
  }

  public void SetApplyChangesEnable()
  {
    // Zone 0 can't be removed or edited, so Delete and Apply both stay off for it.
    jButtonDelete.setEnabled(curshown != 0);

    if (curshown == 0)
    {
        jButtonApply.setEnabled(false);
        return;
    }
    if (jTextFieldName.getText().length()==0)
    {
        jButtonApply.setEnabled(false);
        return;
    }
    // A changed name alone enables Apply.
    if (jTextFieldName.getText().compareTo(zonenames[curshown])!=0)
    {
        jButtonApply.setEnabled(true);
        return;
    }
    // Only the first GetNOFWS stations are compared; entries beyond that count never enable Apply.
    for(int i=0;i<owner.wortab.GetNOFWS();i++)
    {
        if (zones[MAXZONES-2][i]!=zones[curshown][i])
        {
            jButtonApply.setEnabled(true);
            return;
        }
    }
    jButtonApply.setEnabled(false);
  }

  public boolean IsStationOk4Zone(int stat,int zonenum)
  {
    if (zones[zonenum][stat])
    {
        return true;
    }
    return false;
  }

  /**
   * Makes val the current zone. It copies that zone into the working slot, then updates the name
   * field, the Add, Delete and Apply buttons and the zoning view. val must be a valid slot index.
   */
  public void SetZoneSelection(int val)
  {
      curshown=val;
	  mytable.changeSelection(val,0,false,false);
	  for(int i=0;i<100;i++)
	  {
	    zones[MAXZONES-2][i]=zones[val][i];
	  }
      // Zone 0 keeps its fixed name, so the field is read-only for it.
      jTextFieldName.setEnabled(val>0);
      jTextFieldName.setText(zonenames[val]);
      // Adding stops once the count reaches MAXZONES-2; the two last slots are the working copy
      // and scratch space.
      jButtonAdd1.setEnabled(nbrofzones<MAXZONES-2);
      SetApplyChangesEnable();
	  if (thecont!=null)
	  {
      	thecont.isup2date=0;
		thecont.repaint();
	  }
  }

  /**
   * Sets each operation's zoning to the number of the zone whose text matches its original zoning
   * string. "{}" maps to zone 0. An unmatched string is printed and that operation is left
   * unchanged. It relies on zonestrings being current, as PrepareZones leaves them.
   */
  public void FlushZones()
  {
      for(int op=0;op<owner.csvtab.GetNOFOP();op++)
      {
		String tmpopstr=owner.csvtab.GetOrgZoning(op);

        if (tmpopstr.startsWith("{}")==false)
        {
            int zz;
		    for(zz=0;zz<nbrofzones;zz++)
		    {
		        if (tmpopstr.compareTo(zonestrings[zz])==0)
		        {
		            owner.csvtab.SetZoning(op,""+zz);
		            break;
		        }
		    }
		    if (zz==nbrofzones)
		    {
		        System.out.println("Error zone not found "+tmpopstr);
		    }
        }
        else
        {
            owner.csvtab.SetZoning(op,"0");
        }
      }
      SetZoneSelection(0);
  }

  public void GenerateZoneStrings()
  {
    for(int i=0;i<nbrofzones;i++)
	{
		zonestrings[i]=GetZoneString(i);
	}
  }

  /**
   * Appends one zone for each distinct original zoning string that no existing zone matches, so a
   * second operation with the same string reuses it. Matching is exact text comparison, so strings
   * should be in the form GetZoneString produces.
   */
  public void PrepareZones()
  {
    	int zz;
    	String tmpopstr;
  	    GenerateZoneStrings();
  	    for(int op=0;op<owner.csvtab.GetNOFOP();op++)
  	    {
  		    tmpopstr=owner.csvtab.GetOrgZoning(op);
  		    // Empty loop body: it stops at the first matching zone, or at nbrofzones when none
  		    // matches.
  		    for(zz=0; (zz<nbrofzones) && tmpopstr.compareTo(zonestrings[zz])!=0;zz++);
  		    if (zz==nbrofzones)
  		    {
  		        // Parses the operation's string straight into the next free slot, then stores that
  		        // slot's text form from its booleans.
  		        ExtractZone(op,nbrofzones);
  		        zonestrings[nbrofzones]=GetZoneString(nbrofzones);
  		        nbrofzones++;
  		    }
  	    }
        mytablemodel.fireTableDataChanged();
  }

  /**
   * All slots, the reserved ones included, become all-true, i.e. every station allowed.
   */
  public void ClearAllZones()
  {
      for(int i=0;i<MAXZONES;i++)
	  {
	    for(int j=0;j<100;j++)
        {
            zones[i][j]=true;
        }
	  }
  }

  /**
   * Rewrites each operation's zoning string in the form GetZoneString produces, parsing it into
   * the scratch slot MAXZONES-1. For example "(0:1)(2:3)" becomes "(0:3)", and a string covering
   * every station becomes "{}". Strings starting with "{}" are left alone.
   */
  public void SimplifyZone()
  {
      for(int op=0;op<owner.csvtab.GetNOFOP();op++)
      {
        if (owner.csvtab.GetOrgZoning(op).startsWith("{}")==false)
        {
            ExtractZone(op,MAXZONES-1);
            owner.csvtab.SetZoning(op,GetZoneString(MAXZONES-1));
        }
      }
  }

  /**
   * Deletes station column col in every zone in use by moving columns col+1..99 one place left;
   * column 99 keeps its old value. Zone strings are then regenerated.
   */
  public void DeleteAllZonesCol(int col)
  {
      for(int i=0;i<nbrofzones;i++)
	  {
        for(int j=col+1;j<100;j++)
        {
            zones[i][j-1]=zones[i][j];
        }
	  }
      thecont.isup2date=0;
      GenerateZoneStrings();
  }

  /**
   * Inserts an all-true station column at col in every zone in use. Entries from col onward move
   * one place right, and whatever was in column 99 is dropped. The move loop also copies col-1
   * into col, but FillAllZonesCol then overwrites col with true.
   */
  public void InsAllZonesCol(int col)
  {
      for(int i=0;i<nbrofzones;i++)
	  {
        for(int j=100-2;((j>=col-1) && (j>=0));j--)
        {
            zones[i][j+1]=zones[i][j];
        }
	  }
      thecont.isup2date=0;
      FillAllZonesCol(col,true);
      GenerateZoneStrings();
  }

  /**
   * Prints each zone in use as a line of 1s and 0s, covering the first GetNOFWS stations.
   */
  public void PrintZones()
  {
      for(int i=0;i<nbrofzones;i++)
	  {
	    System.out.print("Zone "+i+":");
	    for(int j=0;j<owner.wortab.GetNOFWS();j++)
        {
            if (zones[i][j]) System.out.print("1");
			else System.out.print("0");
        }
        System.out.print("\n");
	  }
  }

  public void FillAllZonesCol(int col,boolean value)
  {
	  for(int i=0;i<nbrofzones;i++)
      {
    		zones[i][col]=value;
      }
  }

  public void FillZone(int zonenum,boolean value)
  {
    	for(int j=0;j<100;j++)
        {
            zones[zonenum][j]=value;
        }
  }

  /**
   * Sets zone zonenum's booleans from a string of "(a:b)" ranges. Each bound text goes through
   * owner.getValue, and every index from the first result to the second, inclusive, becomes true.
   * Text outside the parentheses is skipped. A string starting with "{}" means all stations.
   */
  public void ExtractZoneString(String tmp,int zonenum)
  {
          int curpos,curpos2,val1,val2;
          if (tmp.startsWith("{}")==false)
          {
    		    // Cleared first, so only stations named by a range are allowed.
    		    FillZone(zonenum,false);
    		    curpos=0;
    		    while(curpos<tmp.length())
    		    {
    		        while((curpos<tmp.length()) && (tmp.charAt(curpos)!='(')) curpos++;
    		        if (curpos>=tmp.length()) return;
    		        // For "(2:4)", curpos stops on '(' at 0 and moves to 1, curpos2 stops on ':'
    		        // at 2 giving "2", then the next scan stops on ')' at 4 giving "4".
    		        curpos++;
    		        curpos2=curpos;
    		        while((curpos2<tmp.length()) && (tmp.charAt(curpos2)!=':')) curpos2++;
    		        String tmpsub=new String(tmp.substring(curpos,curpos2));
    		        val1=owner.getValue(tmpsub);

    		        curpos=curpos2+1;
    		        curpos2++;
    		        while((curpos2<tmp.length()) && (tmp.charAt(curpos2)!=')')) curpos2++;
    		        tmpsub=new String(tmp.substring(curpos,curpos2));
    		        val2=owner.getValue(tmpsub);

    		        for(int i=val1;i<=val2;i++)
    		        {
        		        zones[zonenum][i]=true;
    		        }
    		    }
          }
          else
          {
    		FillZone(zonenum,true);
          }
  }

  /**
   * Same parsing as ExtractZoneString, but the source is operation op's original zoning string
   * from csvtab.
   */
  public void ExtractZone(int op,int zonenum)
  {
      	  int curpos,curpos2,val1,val2;
	      if (owner.csvtab.GetOrgZoning(op).startsWith("{}")==false)
	      {

    		    FillZone(zonenum,false);
    		    String tmp=new String(owner.csvtab.GetOrgZoning(op));
    		    curpos=0;
    		    while(curpos<tmp.length())
    		    {
    		        while((curpos<tmp.length()) && (tmp.charAt(curpos)!='(')) curpos++;
    		        if (curpos>=tmp.length()) return;
    		        curpos++;
    		        curpos2=curpos;
    		        while((curpos2<tmp.length()) && (tmp.charAt(curpos2)!=':')) curpos2++;
    		        String tmpsub=new String(tmp.substring(curpos,curpos2));
    		        val1=owner.getValue(tmpsub);

    		        curpos=curpos2+1;
    		        curpos2++;
    		        while((curpos2<tmp.length()) && (tmp.charAt(curpos2)!=')')) curpos2++;
    		        tmpsub=new String(tmp.substring(curpos,curpos2));
    		        val2=owner.getValue(tmpsub);

    		        for(int i=val1;i<=val2;i++)
    		        {
        		        zones[zonenum][i]=true;
    		        }
    		    }
          }
          else
          {
    		FillZone(zonenum,true);
          }


  }

  /**
   * Builds the text form of zone line from its first GetNOFWS stations. Runs of true entries are
   * written as "(first:last)", and "{}" is returned when all of them are true. With 6 stations set
   * true,true,false,true,false,false, the first run ends at 2 giving "(0:1)", then 3 alone gives
   * "(3:3)", and the scan for a next run reaches 6, so the result is "(0:1)(3:3)".
   */
  public String GetZoneString(int line)
  {
		int i;
		int val1,val2;
        int maxx=owner.wortab.GetNOFWS();
		for(i=0;(i<maxx) && zones[line][i];i++);
		if (i==maxx)
		{
			return "{}";
		}
		StringBuffer res=new StringBuffer("");
		int curpos=0;
		while(curpos<maxx)
		{
			while((curpos<maxx) && !zones[line][curpos]) curpos++;
			if (curpos>=maxx) return res.toString();
			val1=curpos;
			while((curpos<maxx) && (zones[line][curpos])) curpos++;
			val2=curpos-1;
			res.append("("+val1+":"+val2+")");
		}
		return res.toString();
	}

/******************************************************************************
* INTERFACE SPECIFIC CODE
******************************************************************************/
  /** This method is called from within the constructor to
  * initialize the form.
  */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new JPanel();
    jButtonAdd1 = new JButton();
    jButtonDelete = new JButton();
    NewUndoButton = new JButton();
    jPanel3 = new JPanel();
    NewUndoButton1 = new JButton();
    jPanel2 = new JPanel();
    jScrollPaneZoning = new JScrollPane();
    jScrollPaneZoneTable = new JScrollPane();
    jPanel4 = new JPanel();
    jPanel6 = new JPanel();
    jLabel1 = new JLabel();
    jTextFieldName = new JTextField();
    jPanel7 = new JPanel();
    jButtonApply = new JButton();
    jPanel5 = new JPanel();

    setLayout(new BorderLayout());

    jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
    jPanel1.setMaximumSize(new Dimension(120, 120));
    jPanel1.setMinimumSize(new Dimension(120, 120));
    jPanel1.setPreferredSize(new Dimension(354, 45));
    // Icons are loaded from the classpath under /Gifs; getResource returns null if one is missing,
    // and the ImageIcon constructor then throws.
    jButtonAdd1.setIcon(new ImageIcon(getClass().getResource("/Gifs/add.gif")));
    jButtonAdd1.setText("Add a zone");
    jButtonAdd1.setBorder(new BevelBorder(BevelBorder.RAISED));
    jButtonAdd1.setPreferredSize(new Dimension(120, 30));
    jButtonAdd1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonAdd1ActionPerformed(evt);
      }
    }
  );

    jPanel1.add(jButtonAdd1);

    jButtonDelete.setIcon(new ImageIcon(getClass().getResource("/Gifs/del.gif")));
    jButtonDelete.setText("Remove a zone");
    jButtonDelete.setBorder(new BevelBorder(BevelBorder.RAISED));
    jButtonDelete.setPreferredSize(new Dimension(130, 30));
    jButtonDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonDeleteActionPerformed(evt);
      }
    }
  );

    jPanel1.add(jButtonDelete);

    NewUndoButton.setIcon(new ImageIcon(getClass().getResource("/Gifs/undo.gif")));
    NewUndoButton.setToolTipText("Undo Last Operation");
    NewUndoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    NewUndoButton.setPreferredSize(new Dimension(30, 30));
    NewUndoButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        NewUndoButtonActionPerformed(evt);
      }
    }
  );

    jPanel1.add(NewUndoButton);

    jPanel3.setPreferredSize(new Dimension(40, 10));
    jPanel1.add(jPanel3);

    NewUndoButton1.setIcon(new ImageIcon(getClass().getResource("/Gifs/question.gif")));
    NewUndoButton1.setToolTipText("Help");
    NewUndoButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
    NewUndoButton1.setPreferredSize(new Dimension(30, 30));
    NewUndoButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        NewUndoButton1ActionPerformed(evt);
      }
    }
  );

    jPanel1.add(NewUndoButton1);

    add(jPanel1, BorderLayout.NORTH);

    jPanel2.setLayout(new BorderLayout());

    // The zoning view is held to a height of 115 with no vertical scroll bar; thecont, added
    // later, is 2600 by 100.
    jScrollPaneZoning.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    jScrollPaneZoning.setMaximumSize(new Dimension(32767, 115));
    jScrollPaneZoning.setMinimumSize(new Dimension(22, 115));
    jScrollPaneZoning.setPreferredSize(new Dimension(3, 115));
    jPanel2.add(jScrollPaneZoning, BorderLayout.NORTH);

    jPanel2.add(jScrollPaneZoneTable, BorderLayout.CENTER);

    jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.X_AXIS));

    jPanel4.setPreferredSize(new Dimension(142, 32));
    jPanel4.add(jPanel6);

    jLabel1.setText("Zone Name");
    jLabel1.setPreferredSize(new Dimension(80, 16));
    jPanel4.add(jLabel1);

    jTextFieldName.setMaximumSize(new Dimension(2147483647, 20));
    // Every key release in the name field re-runs SetApplyChangesEnable, so Apply follows the
    // typed name at once.
    jTextFieldName.addKeyListener(new ZoneNameKeyAdapter(this));
    jPanel4.add(jTextFieldName);

    jPanel4.add(jPanel7);

    jButtonApply.setIcon(new ImageIcon(getClass().getResource("/Gifs/littleok.gif")));
    jButtonApply.setText("Apply Changes");
    jButtonApply.setBorder(new BevelBorder(BevelBorder.RAISED));
    jButtonApply.setMaximumSize(new Dimension(108, 24));
    jButtonApply.setMinimumSize(new Dimension(108, 24));
    jButtonApply.setPreferredSize(new Dimension(138, 24));
    jButtonApply.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonApplyActionPerformed(evt);
      }
    }
  );

    jPanel4.add(jButtonApply);

    jPanel4.add(jPanel5);

    jPanel2.add(jPanel4, BorderLayout.SOUTH);

    add(jPanel2, BorderLayout.CENTER);

  }//GEN-END:initComponents

  private void jButtonDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteActionPerformed
      RemoveZone();
  }//GEN-LAST:event_jButtonDeleteActionPerformed

  final void jTextFieldNameKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldNameKeyReleased
      SetApplyChangesEnable();
  }

  private void NewUndoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NewUndoButton1ActionPerformed
      owner.ShowHelpPage("Interface\\ZoningTabFull.htm");
  }//GEN-LAST:event_NewUndoButton1ActionPerformed

  public void SetUndoButton(boolean val,String text)
  {
        NewUndoButton.setEnabled(val);
        NewUndoButton.setToolTipText(text);
  }

  /**
   * Undo can change the number of zones, so the selection falls back to zone 0 when curshown is no
   * longer valid.
   */
  private void NewUndoButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NewUndoButtonActionPerformed
      owner.ODUndo.DoUndo();
      mytablemodel.fireTableDataChanged();
      thecont.repaint();
      if ((curshown == -1) || (curshown>=nbrofzones))
      {
        SetZoneSelection(0);
      }
      else
      {
        SetZoneSelection(curshown);
      }
  }//GEN-LAST:event_NewUndoButtonActionPerformed

  /**
   * Commits the working copy and the typed name to the current zone. The commit is refused if an
   * operation in this zone sits on a workstation the new layout excludes. The error reports the
   * station 1-based (assstat+1), and refusing returns before any undo step is recorded.
   */
  private void jButtonApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonApplyActionPerformed
      int zonenum,assstat;
      for(int i=0;i<owner.csvtab.GetNOFOP();i++)
      {
        zonenum=owner.csvtab.GetZoning(i);
        if (zonenum==curshown)
        {
          assstat=owner.csvtab.GetStation(i);
          // An operation with no station (-1) never blocks the change.
          if (assstat!=-1)
          {
                if (zones[MAXZONES-2][assstat]==false)
                {
                   new jErrorDialog(owner,true,"Bad parameter","Unable to proceed : The operation ("+owner.csvtab.GetName(i)+") is assigned to "+
                                    "workstation ("+(assstat+1)+") and the new zone layout does not allow it.").show();
                    return;
                }
          }
        }
      }
      // APPLY CHANGES TO ZONE
      owner.ODUndo.AddUndoChangeZoning();
      zonenames[curshown]=new String(jTextFieldName.getText());
      for(int i=0;i<100;i++)
      {
        zones[curshown][i]=zones[MAXZONES-2][i];
      }
      // Keeps the text forms in step with the booleans; RemoveZone later rebuilds the booleans
      // from these strings.
      GenerateZoneStrings();
      mytablemodel.fireTableDataChanged();
	  if (curshown!=-1)
	  {
	    // Re-selecting copies the committed zone back into the working slot, so Apply turns off
	    // until the next edit.
	    SetZoneSelection(curshown);
	  }
      SetApplyChangesEnable();
      owner.ischanged=true;
      // The workstation view's possible-station marks are rebuilt, since the selected operation's
      // zone may now allow other stations.
      owner.wsgraph.ResetPossWS();
      if (owner.wsgraph.SelectedOperation!=-1)
      {
	    owner.wsgraph.SetPossWS(owner.wsgraph.SelectedOperation);
      }
      if (owner.wsgraph.SelectedOperation!=-1)
      {
        owner.wsgraph.thecont.DrawPossWs(owner.wsgraph.thecont.graph2D);
      }
  }//GEN-LAST:event_jButtonApplyActionPerformed

  public void SetZone(int curline,String newname)
  {
        zonestrings[curline]=new String(newname);
  }

  public void SetName(int curline,String newname)
  {
        zonenames[curline]=new String(newname);
  }

  /**
   * Appends a zone that allows every station and whose text is "{}". There is no bound check here;
   * Add is disabled once 62 zones exist.
   */
  public void AddOneZone()
  {
    FillZone(nbrofzones,true);
    zonestrings[nbrofzones]=new String("{}");
    nbrofzones++;
  }

  /**
   * Removes the current zone unless it is zone 0 or nothing is selected. Names and strings above
   * it move down one slot, operations in it move to zone 0, and higher zone numbers drop by one.
   * With zones 0..3 and zone 2 removed, zone 3's data becomes zone 2 and operations on 3 are
   * renumbered 2.
   */
  public void RemoveZone()
  {
      int getzone;
      if (curshown<=0) return;
      owner.ODUndo.AddUndoChangeZoning();
      for(int i=curshown;i<nbrofzones-1;i++)
	  {
		zonestrings[i]=new String(zonestrings[i+1]);
		zonenames[i]=new String(zonenames[i+1]);
      }
      for(int i=0;i<owner.csvtab.GetNOFOP();i++)
      {
        getzone=owner.csvtab.GetZoning(i);
        if (getzone==curshown)
        {
            owner.csvtab.SetZoning(i,"0");
        }
        else if (getzone>curshown)
        {
            owner.csvtab.SetZoning(i,""+(getzone-1));
        }
      }
      nbrofzones--;
      thecont.isup2date=0;
      // Only the strings and names were moved, so the boolean rows are rebuilt from the moved
      // strings; zone 0's row is not touched.
      GenerateBinaries();
      // When the last zone was removed, the selection moves to the new last zone.
      if (curshown>=nbrofzones)
      {
          SetZoneSelection(nbrofzones-1);
      }
      else
      {
          SetZoneSelection(curshown);
      }
      mytablemodel.fireTableDataChanged();
      mytable.changeSelection(curshown,0,false,false);
      // The zone list changed, so the other panel's zone combo box is refreshed.
      owner.precgraph.SetZoneComboBox();
      owner.ischanged=true;
      repaint();
  }

  private void jButtonAdd1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAdd1ActionPerformed
      owner.ODUndo.AddUndoChangeZoning();
      AddOneZone();
      mytablemodel.fireTableDataChanged();
	  // The new zone becomes the selected one.
	  SetZoneSelection(nbrofzones-1);
	  owner.precgraph.SetZoneComboBox();
      owner.ischanged=true;
      repaint();
  }//GEN-LAST:event_jButtonAdd1ActionPerformed

  /**
   * Rebuilds the boolean rows of zones 1 and above from zonestrings. Zone 0 is skipped and keeps
   * the rows it already has.
   */
  public void GenerateBinaries()
  {
      for(int i=1;i<nbrofzones;i++)
      {
        ExtractZoneString(this.zonestrings[i],i);
      }
  }
  // Variables declaration//GEN-BEGIN:variables
  private JButton NewUndoButton;
  private JButton NewUndoButton1;
  private JButton jButtonAdd1;
  private JButton jButtonApply;
  private JButton jButtonDelete;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JScrollPane jScrollPaneZoneTable;
  private JScrollPane jScrollPaneZoning;
  private JTextField jTextFieldName;
  // End of variables declaration//GEN-END:variables

}
