/*
 * Keeps an editable Swing table of links, backed by the array link, where the first
 * mylinkmodel.noflink slots hold the rows shown and the model reads them through this panel. Links
 * enter through LoadLinks, which parses text records, or through the add, insert and delete
 * toolbar buttons and their public counterparts. Each of these moves entries in the array with
 * AllocateLine, CopyLine and shifts by index. Deletion also tells owner.csvtab first, and most
 * edit paths end by calling owner.csvtab.RefreshMRAColumn. The Color column gets a custom renderer
 * and an editor that opens a modal color chooser.
 */
package unnamed;

import EvveTor.ODTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table row i is link[i]; slots at index noflink and beyond are not shown and may hold stale
 * entries left by deletes or cleanTable.
 */
public class jLinkOperation extends JPanel {
    public MainProjectFrame owner;
    /**
     * Sets the capacity of the link array allocated in the constructor.
     */
    public final int MAXGRP=255;
    /**
     * The model owns noflink, which every method here treats as the count of valid entries in
     * link.
     */
    public MyTableLinkModel mylinkmodel;
    /**
     * Suffix counter for names given by InsertOneLink; it advances only when the insert lands
     * inside the table.
     */
    public int thelinknbr;
    public LinkStruct link[];

    /**
     * initComponents must run first because it creates jScrollLinkPane; the table it creates is
     * then replaced by one built on mylinkmodel.
     */
    public jLinkOperation(MainProjectFrame ownerptr)
    {
       		super();
                owner=ownerptr;
                initComponents();

		thelinknbr=0;
    		link=new LinkStruct[MAXGRP];
                String [] columnNames = {"ID",
                                         "Name",
                                         "Color",
                                         "Fix",
                                         "Type",
                                         "Station",
                                         "Movable"};

                // The model starts with no data and zero rows and receives this panel as a back
                // reference.
                mylinkmodel=new MyTableLinkModel((Object[][])null, columnNames,0, this);
                mylinktable=new JTable (mylinkmodel);

		// Preferred pixel widths by column index, in the same order as columnNames; the Name
		// column gets most of the space.
		ChangeColumnSize(0,20);
		ChangeColumnSize(1,300);
		ChangeColumnSize(2,40);
                ChangeColumnSize(3,70);
                ChangeColumnSize(4,70);
		ChangeColumnSize(5,70);
                ChangeColumnSize(6,70);


      // Column 4 (Type) gets the combo box editor.
      setUpMRAColumn(mylinktable.getColumnModel().getColumn(4));

      // Only column 2 gets the color renderer; the color editor below is registered by value
      // class, not by column.
      setUpColorRenderer(2);

      mylinktable.setFont(new java.awt.Font("Dialog", 0, 12));
      mylinktable.setRowHeight(18);
	        setUpColorEditor(mylinktable);
   		// Must be set again, since initComponents put the earlier table in the viewport before it
   		// was replaced.
   		jScrollLinkPane.setViewportView(mylinktable);


    }
// Parses link lines: ID, name, type, fix flag, three left position fields, one right position field, RGB color

public int LoadLinks(String resinfo,jOpenProgress myprog)
{
    // Index of the row that the next complete record goes to; the ID read from the input is only
    // compared with it, never used as the index.
    int curval=0;
    boolean endreached=false;
    int lival=-1;
    String liname=null;
    String litype=null;
    int lifixed=0;
    // Collects three left position fields and then one right field, e.g. tokens A, AnyStation, 7,
    // C become "A;*;*;!C", later split at the '!'.
    StringBuffer lipos=new StringBuffer();
    int licol[]=new int[3];

    Reader r = new StringReader(resinfo);
    ODTokenizer st = new ODTokenizer(r);
    // End of line comes back as a token, so each record ends at a newline; double quotes let a
    // name with spaces be read as one token.
    st.eolIsSignificant(true);
    st.quoteChar('"');
    int col=0;
    int val=0;

    try {
       while (true) {
       // Both end of line and end of input commit the pending record, so a last line without a
       // newline is still loaded.
       switch (st.nextToken()) {
       case StreamTokenizer.TT_EOF:
       case StreamTokenizer.TT_EOL:
          // A record counts only once its blue value was read; shorter lines are dropped without a
          // message.
          if (endreached) {
              // Appends a row with defaults (random color, station -1) that the setters below
              // overwrite; e.g. if the third record declares ID 5, the message is printed and the
              // record still goes into row 2.
              AddOneLine();
              if (lival!=curval)
                  myprog.PAppend("*** LI ["+curval+"] has a bad ID ["+lival+"] => corrected\n");
              if (liname!=null)
                  SetName(curval,liname);
              else
                  myprog.PAppend("*** LI ["+curval+"] has a badly formatted name => corrected\n");
              // A missing type becomes "M", which SetType stores as 0, the same as any value not
              // starting with "R".
              if (litype!=null)
                  SetType(curval,litype);
              else
                  SetType(curval,"M");
              // Any positive value sets the fix flag; zero or negative clears it.
              if (lifixed>0)
                  SetFix(curval,true);
              else
                  SetFix(curval,false);
              SetLinkPosition(curval,lipos.toString());
              SetMyColor(curval,licol[0],licol[1],licol[2]);
              curval++;
          }
          // Resets the column counter on every line, so a partial record never shifts the columns
          // of the next line.
          endreached=false;
          col=0;
          // Every path that returns gives 0, whether or not records were skipped.
          if (st.ttype==StreamTokenizer.TT_EOF)
              return 0;
          break;
       default:
          // sval is null for numeric tokens; columns 0, 3 and 8 to 10 read nval, the others read
          // sval.
          String idname=st.sval;
          switch (col) {
          case 0:
              lival=(int)st.nval;
              break;
          case 1:
              if (idname!=null) {
                   liname=new String(idname);
              }
              else {
                   liname=null;
              }
              break;
          case 2:
                  if (idname!=null) {
                      litype=new String(idname);
                  }
                  else {
                      litype=null;
                  }

              break;
          case 3:
              lifixed=(int)st.nval;
              break;
          case 4:
          case 5:
          case 6:
              // Cleared at the first position column so the positions of the previous record don't
              // leak into this one.
              if (col==4)
                  lipos.setLength(0);
              if (st.sval!=null) {
                  // A word starting with "Any", or a numeric token, becomes the wildcard "*".
                  if (st.sval.startsWith("Any"))
                      lipos.append("*;");
                  else
                      lipos.append(st.sval+";");
              }
              else
                  lipos.append("*;");
              break;
          case 7:
              if (st.sval!=null)
                  lipos.append("!"+st.sval);
              else
                  lipos.append("!*;");
              break;
          case 8:
          case 9:
          case 10:
              // Columns 8, 9 and 10 map to licol 0, 1 and 2 (red, green, blue); values outside
              // 0..255 make the Color constructor throw IllegalArgumentException, which the
              // IOException handler here does not catch.
              licol[col-8]=(int)st.nval;
              if (col==10)
                  endreached=true;
              break;

              // Tokens after column 10 are ignored, though col keeps counting until the line ends.
              default:
              case 11:
          }
          col++;
      }
}
  }
  catch (IOException e){
       // Rows committed before the failure stay in the table.
       System.out.println("Exception in tokenizer");
  }
  return 0;

}
	private void ChangeColumnSize(int col, int val)
	{
		// Only the preferred width is set; the table's resize mode can still change the actual
		// width.
		TableColumn column = mylinktable.getColumnModel().getColumn(col);
	       	column.setPreferredWidth(val);
	}
	public void setUpMRAColumn(TableColumn theColumn)
	{
    		//Set up the editor for the type cells.
    		JComboBox comboBox = new JComboBox();
    		// The combo offers three choices, while SetType maps only values starting with "R" to
    		// 1 and GetType names only 0 and 1.
    		comboBox.addItem("Manual");
    		comboBox.addItem("Robotized");
		comboBox.addItem("Automated");
		theColumn.setCellEditor(new DefaultCellEditor(comboBox));

   		//Set up tool tips for the type cells.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setToolTipText("Click for combo box");
		theColumn.setCellRenderer(renderer);

    		//Set up tool tip for the type column header.
    		TableCellRenderer headerRenderer = theColumn.getHeaderRenderer();
    		// getHeaderRenderer returns null unless a renderer was set on the column, and then
    		// this header tooltip is skipped.
    		if (headerRenderer instanceof DefaultTableCellRenderer)
 		((DefaultTableCellRenderer)headerRenderer).setToolTipText(
             	"Click the combo to see a list of choices");
   	}
	/**
	 * Linear scan of the Name column through the model; the match is exact and case sensitive, and
	 * null gives false.
	 */
	boolean DoesLinkExist(String source)
	{
		if (source==null)
			return false;
		int i;
		for (i=0;i<mylinkmodel.noflink;i++)
			if (source.compareTo(GetLinkString(i))==0) break;
		if (i==mylinkmodel.noflink) return false;
		return true;
	}
	/**
	 * Returns the name unchanged when a row has exactly that name, otherwise the string "None".
	 */
	String CheckLink(String source)
	{
	        int i;
	        for (i=0;i<mylinkmodel.noflink;i++)
    			if (source.compareTo(GetLinkString(i))==0) break;
  		if (i==mylinkmodel.noflink) return "None";
  		return source;
	}
	/**
	 * Returns the largest operator count among operations assigned to this link, with a floor of
	 * 1; e.g. counts 3 and 2 give 3, and no operations give 1.
	 */
	int CountOperators(int linline)
	{
    		int curfound=1;
       		for (int i=0;i<owner.csvtab.GetNOFOP();i++)
       		{
          		if ((owner.csvtab.GetLink(i)==linline)&&(owner.csvtab.GetOpers(i)>curfound))
             	   		curfound=owner.csvtab.GetOpers(i);
       		}
       		return curfound;
    	}
	/**
	 * Counts the operations in owner.csvtab whose link index equals linline; gives 0 if there are
	 * none.
	 */
	int CountOperations(int linline)
	{
    		int curfound=0;
       		for (int i=0;i<owner.csvtab.GetNOFOP();i++)
       		{
          		if (owner.csvtab.GetLink(i)==linline)
             	   		curfound++;
       		}
       		return curfound;
	}
	/**
	 * Name to row index, read from link directly rather than the model; the first match wins when
	 * names repeat, and -1 means not found.
	 */
	int GetLinkInt(String source)
	{
		int i;
		for (i=0;i<mylinkmodel.noflink;i++)
			if (source.compareTo(link[i].name)==0) break;
		if (i==mylinkmodel.noflink) return -1;
		return i;
	}
 /**
  * Applies ColorRenderer to the given column only.
  */
 private void setUpColorRenderer(int col) {
				// Set up the renderer for the Color column.
                    		TableColumn column = mylinktable.getColumnModel().getColumn(col);
                    		column.setCellRenderer(new ColorRenderer(true));
                	}
    /**
     * Sets up editor for a table that uses a color column.
     */
    private void setUpColorEditor(JTable table) {
	//First, set up the button that brings up the dialog.
	final JButton button = new JButton("") {
	    // The editor may try to set text on the button; this no-op keeps it showing only its
	    // background color.
	    public void setText(String s) {
	     	//Button never shows text -- only color.
	    }
	};
	button.setBackground(Color.white);
	button.setBorderPainted(false);
        button.setMargin(new Insets(0, 0, 0, 0));

	//Now create an editor to encapsulate the button, and
	//set it up as the editor for all Color cells.
	final ColorEditor colorEditor = new ColorEditor(button);
	// The Color class is looked up once and cached in the static field; the editor then serves
	// every column the model reports as Color.
	table.setDefaultEditor(colorClass != null ? colorClass
		: (colorClass = classForName("java.awt.Color")), colorEditor);

	//Finally, set up the colour chooser that brings up when
	//the button is pressed.
	final JColorChooser colorChooser = new JColorChooser();
	// Copies the chosen color into the editor; cancel has no listener, so currentColor stays as it
	// was.
	ActionListener okListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		colorEditor.currentColor = colorChooser.getColor();
	    }
	};

	// One modal dialog is created here and reused for every click on the button.
	final JDialog dialog = JColorChooser.createDialog(button,
					    "Pick a Color",
					    true,	//modal
					    colorChooser,
					    okListener,
					    null);	//no CancelListener
	// The button background and chooser are set to the cell's current color before show, so the
	// dialog opens on that color; show blocks because the dialog is modal.
	button.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		button.setBackground(colorEditor.currentColor);
		colorChooser.setColor(colorEditor.currentColor);
		dialog.show();	//Blocks until user brings dialog down...
	    }
	});
    }
/**
 * Builds a toolbar at the top with spacer panels around the add, insert and delete buttons, thin
 * margin panels on the sides and bottom, and the scrolling table in the center.
 */
private void initComponents() {//GEN-BEGIN:initComponents
        jUpPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jLeftPanel = new javax.swing.JPanel();
        jRightPanel = new javax.swing.JPanel();
        jDownPanel = new javax.swing.JPanel();
        jScrollLinkPane = new javax.swing.JScrollPane();
        mylinktable = new javax.swing.JTable();

        setLayout(new java.awt.BorderLayout());

        jUpPanel.setLayout(new javax.swing.BoxLayout(jUpPanel, BoxLayout.X_AXIS));

        jUpPanel.setBackground(new java.awt.Color(51, 0, 153));
        jUpPanel.setMaximumSize(new java.awt.Dimension(600, 40));
        jUpPanel.setMinimumSize(new java.awt.Dimension(600, 40));
        jUpPanel.setPreferredSize(new java.awt.Dimension(600, 40));
        jPanel3.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel3.setOpaque(false);
        jUpPanel.add(jPanel3);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/add.gif")));
        jButton1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.setMaximumSize(new java.awt.Dimension(30, 30));
        jButton1.setMinimumSize(new java.awt.Dimension(30, 30));
        jButton1.setPreferredSize(new java.awt.Dimension(30, 30));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jUpPanel.add(jButton1);

        jPanel2.setMaximumSize(new java.awt.Dimension(10, 10));
        jPanel2.setOpaque(false);
        jUpPanel.add(jPanel2);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/ins.gif")));
        jButton3.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton3.setMaximumSize(new java.awt.Dimension(30, 30));
        jButton3.setMinimumSize(new java.awt.Dimension(30, 30));
        jButton3.setPreferredSize(new java.awt.Dimension(30, 30));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jUpPanel.add(jButton3);

        jPanel1.setMaximumSize(new java.awt.Dimension(20, 10));
        jPanel1.setMinimumSize(new java.awt.Dimension(20, 10));
        jPanel1.setPreferredSize(new java.awt.Dimension(20, 10));
        jPanel1.setOpaque(false);
        jUpPanel.add(jPanel1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Gifs/del.gif")));
        jButton2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton2.setMaximumSize(new java.awt.Dimension(30, 30));
        jButton2.setMinimumSize(new java.awt.Dimension(30, 30));
        jButton2.setPreferredSize(new java.awt.Dimension(30, 30));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jUpPanel.add(jButton2);

        add(jUpPanel, java.awt.BorderLayout.NORTH);

        jLeftPanel.setPreferredSize(new java.awt.Dimension(5, 5));
        jLeftPanel.setMinimumSize(new java.awt.Dimension(5, 5));

        add(jLeftPanel, java.awt.BorderLayout.WEST);

        jRightPanel.setMinimumSize(new java.awt.Dimension(5, 5));
        jRightPanel.setPreferredSize(new java.awt.Dimension(5, 5));

        add(jRightPanel, java.awt.BorderLayout.EAST);

        jDownPanel.setLayout(new javax.swing.BoxLayout(jDownPanel, BoxLayout.X_AXIS));

        jDownPanel.setMinimumSize(new java.awt.Dimension(5, 5));
        jDownPanel.setPreferredSize(new java.awt.Dimension(5, 5));

        add(jDownPanel, java.awt.BorderLayout.SOUTH);

        jScrollLinkPane.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollLinkPane.setPreferredSize(new java.awt.Dimension(400, 100));
        mylinktable.setPreferredSize(new java.awt.Dimension(400, 64));
        mylinktable.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 400));
        jScrollLinkPane.setViewportView(mylinktable);

        add(jScrollLinkPane, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

	/**
	 * Inside the table, opens a row at LineNbr and names it with the counter; e.g. with 3 rows and
	 * LineNbr 1, rows 1 and 2 move to 2 and 3, and row 1 keeps its entry with station -1. Any
	 * other index appends at the end and prints a message.
	 */
	public void InsertOneLink(int LineNbr)
	{
		if ((LineNbr>=0)&&(LineNbr<mylinkmodel.noflink))
		{
			InsertLine(LineNbr);
       			SetName(LineNbr,"Inserted "+thelinknbr);
       			thelinknbr++;
       			MyRepaint();
       			owner.SetFooter("Insert one link "+LineNbr,0);
		}
		else
		{
   			AddOneLine();
			SetName(mylinkmodel.noflink-1,"Inserted "+thelinknbr);
       			System.out.println("Unable to insert");
		}
		owner.csvtab.RefreshMRAColumn();
    	}

	/**
	 * Acts only when exactly one row is selected; the new row is named "Inserted" with no counter,
	 * and the repaint flag on owner is set.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton3ActionPerformed
	{//GEN-HEADEREND:event_jButton3ActionPerformed
		if (mylinktable.getSelectedRowCount()==1)
		{
			int LineNbr=mylinktable.getSelectedRow();
			if ((LineNbr>=0)&&(LineNbr<mylinkmodel.noflink))
			{
				InsertLine(LineNbr);
       				SetName(LineNbr,"Inserted");
       				owner.hadtoberepainted=true;
       				MyRepaint();
       				owner.SetFooter("Insert operation "+LineNbr,0);
			}
		}
		owner.csvtab.RefreshMRAColumn();
	}//GEN-LAST:event_jButton3ActionPerformed
	/**
	 * Deletes without a confirmation and without clearing undo, unlike the delete button, and does
	 * nothing for an index out of range.
	 */
	public void DeleteOneLink(int LineNbr)
	{
		if ((LineNbr>=0)&&(LineNbr<mylinkmodel.noflink))
		{
	       		DeleteLine(LineNbr);
	       		owner.hadtoberepainted=true;
	       		mylinktable.getSelectionModel().clearSelection();
	       		MyRepaint();
			owner.csvtab.RefreshMRAColumn();
		}
	}
	/**
	 * Runs only if the dialog returns 1; undo history is cleared before any row is removed, even
	 * when nothing turns out to be selected.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
	{//GEN-HEADEREND:event_jButton2ActionPerformed
		YesNoDialog mydial=new YesNoDialog(owner,true,"Proceed Anyway ?","Undoable Action",false);
		if (mydial.getReturnStatus()==1)
		{
			owner.operatordirty=true;
			owner.ODUndo.CleanUndo();
            		if (mylinktable.getSelectedRowCount()==1)
		        {
		                int LineNbr=mylinktable.getSelectedRow();
				if ((LineNbr>=0)&&(LineNbr<mylinkmodel.noflink))
				{
	       				DeleteLine(LineNbr);
	       				owner.hadtoberepainted=true;
	       				mylinktable.getSelectionModel().clearSelection();
	       				MyRepaint();
				}
		        }
			else
                		if (mylinktable.getSelectedRowCount()!=0)
				{
					System.out.println("Selection multiple");
   	                        	StringBuffer tmp=new StringBuffer();
   	                        	int[] selectedrows = mylinktable.getSelectedRows();
   	                        	tmp.append("Multiple del ");
   	                        	// getSelectedRows returns ascending indices, so deleting from the
   	                        	// last one back keeps the lower indices valid; e.g. a selection of
   	                        	// 1 and 3 deletes 3, then 1, and the footer reads "Multiple del
   	                        	// 3,1".
   	                        	for (int i = mylinktable.getSelectedRowCount()-1; i >= 0; i--)
				        {
			                		System.out.println("Row "+selectedrows[i]);
				                	DeleteLine(selectedrows[i]);
				                	tmp.append(selectedrows[i]);
				                	if (i!=0)
				                   		tmp.append(",");
					}
					owner.hadtoberepainted=true;
			        	mylinktable.getSelectionModel().clearSelection();
       					MyRepaint();

       					owner.SetFooter(tmp.toString(),0);
				}
				else
                			owner.SetFooter("Nothing to delete ",1);
			owner.csvtab.RefreshMRAColumn();
       		}
	}//GEN-LAST:event_jButton2ActionPerformed
    	/**
    	 * Appends a default row and refreshes owner.csvtab, but unlike AddOneLine does not set the
    	 * repaint flag on owner.
    	 */
    	public void AddOneLink()
    	{
		AllocateLine(mylinkmodel.noflink);
       		mylinkmodel.noflink++;
		owner.SetFooter("Add a link "+mylinkmodel.noflink,0);
		owner.csvtab.RefreshMRAColumn();
    	}
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
	{//GEN-HEADEREND:event_jButton1ActionPerformed
		AddOneLink();
	}//GEN-LAST:event_jButton1ActionPerformed
	public void AllocateLine(int line)
	{
		link[line]=new LinkStruct();
		link[line].ID=line;
		link[line].name="Link description"+(line+1);
		link[line].color=new Color (((int)(Math.random()*65536))&0xff,((int)(Math.random()*65536))&0xff,((int)(Math.random()*65536))&0xff);
		link[line].fix=false;
		link[line].type=0;
		link[line].station=-1;
		link[line].movable=true;
		MyRepaint();

	}
	/**
	 * Allocation uses noflink before it is incremented, so the new entry lands just after the last
	 * visible row.
	 */
	public void AddOneLine()
	{
		AllocateLine(mylinkmodel.noflink);
       		mylinkmodel.noflink++;
       		owner.hadtoberepainted=true;
	}
	/**
	 * owner.csvtab is told before the shift and even for an index out of range; the footer shows
	 * the 1-based number.
	 */
	public void DeleteLine(int nbr)
	{
		owner.csvtab.DeleteOneLink(nbr);
		if ((nbr>=0)&&(nbr<mylinkmodel.noflink))
		{
			// Each following row moves up one place; the old last slot stays in the array but
			// falls outside noflink.
			for (int i=nbr+1;i<mylinkmodel.noflink;i++)
			{
				CopyLine(i,i-1);
			}
			mylinkmodel.noflink--;
		}
		owner.SetFooter("Delete link group "+(nbr+1),0);
	}
	/**
	 * The target ends up holding a new LinkStruct made from the source; negative indices or equal
	 * indices do nothing.
	 */
	public void CopyLine(int source,int target)
	{
		if ((source>=0)&&(target>=0)&&(source!=target))
		{
			link[target]=link[source];
			link[target]=new LinkStruct(link[source]);
		}
	}
	/**
	 * Inserting at noflink only appends; otherwise a row is appended first so the shift has a free
	 * slot at the end.
	 */
	public void InsertLine(int source)
	{
		if (source==mylinkmodel.noflink)
		{
			AddOneLine();
			return;
		}
		AddOneLine();
		if ((source>=0)&&(source<mylinkmodel.noflink))
		{
			// Copies from the end backward so that each slot is copied before it is overwritten.
			for (int i=mylinkmodel.noflink-2;i>=source;i--)
			{
				CopyLine(i,i+1);
			}
		}
		// The opened slot keeps the entry that was at source, with its station cleared.
		SetStation(source,-1);


	}
	/**
	 * The index must be an allocated slot; there is no bounds check here.
	 */
	void SetName(int line,String value)
	{
		link[line].name=new String(value);
	}
	String GetName(int line)
	{
		return link[line].name;
	}
	void SetMyColor(int line,int vr,int vg,int vb)
	{
		link[line].color=new Color(vr,vg,vb);

	}
   /**
    * -1 means no link and gives 0; with correctit set and no assigned operations, the link's
    * station is reset to -1 through owner.lintab.
    */
   int CountAssignedOperations(int linline,boolean correctit)
   {
	if (linline==-1) return 0;
        int number=0;
        for (int i=0;i<owner.csvtab.GetNOFOP();i++)
        	if (owner.csvtab.GetLink(i)==linline) number++;
   	if ((number==0)&&(correctit)) owner.lintab.SetStation(linline,-1);
        return number;
   }
	Color GetMyColor(int line)
	{
		return link[line].color;
	}
	boolean GetFix(int line)
	{
				return link[line].fix;
	}
	void SetFix(int line,boolean value)
	{
	   		link[line].fix=value;
	}
	int GetTypeInt(int line)
	{
		return link[line].type;
	}
	/**
	 * 0 maps to "Manual", 1 to "Robotized", and any other value to "Unknown".
	 */
	String GetType(int line)
	{
		switch (link[line].type)
		{
		case 0:
			return "Manual";
		case 1:
			return "Robotized";
		default:
			return "Unknown";
		}
	}
	/**
	 * Only the first letter counts: "Robotized" gives 1, while "M" or "Automated" give 0.
	 */
	void SetType(int line,String value)
	{
    		if (value.startsWith("R"))
    			link[line].type=1;
    		else
    			link[line].type=0;
    	}
	int GetStation(int line)
	{
		return link[line].station;
	}
  	void SetStation(int line,int value)
    	{
    		link[line].station=value;
    	}
	boolean GetMovable(int line)
	{
		return link[line].movable;
	}
	void SetMovable(int line,boolean value)
	{
	   		link[line].movable=value;
	}
	/**
	 * Parses a decimal integer and unboxes it; text that is not a number throws
	 * NumberFormatException.
	 */
	int getValue(String text)
	{
      		Integer theint=new Integer(text);
      		return theint;
   	}
	/**
	 * Resets only the count; the entries in link stay until AllocateLine overwrites them.
	 */
	void cleanTable()
   	{		// Clean it
      		mylinkmodel.noflink=0;
   	}
	/**
	 * An unset left position reads as three wildcard fields.
	 */
	public String GetLinkPositionLeft(int line)
	{
	    if (link[line].positionleft!=null)
	        return link[line].positionleft;
	    else
	        return "*;*;*;";
	 }
	public String GetLinkPositionRight(int line)
	{
	    if (link[line].positionright!=null)
	        return link[line].positionright;
	    else
	        return "*;";
	 }
	/**
	 * Joins the two parts with '!', e.g. "A;*;*;!*;", the form that SetLinkPosition splits.
	 */
	public String GetLinkPosition(int line)
	{
	    return (GetLinkPositionLeft(line)+"!"+GetLinkPositionRight(line));
	}
	public void SetLinkPosition(int line,String value)
	{
	   // Splits at the first '!'; with no '!', the whole value becomes the left part and the right
	   // part becomes the wildcard.
	   int middleindex=value.indexOf('!');
	   if (middleindex==-1)
	   {
	      link[line].positionleft=new String(value);
	      link[line].positionright="*;";
            }
	   else
	   {
	       link[line].positionleft=value.substring(0,middleindex);
	       link[line].positionright=value.substring(middleindex+1);
	    }

	}
	String GetLinkString(int line)
	{
		// Reads the name through the model's column 1, not from link directly.
		return mylinkmodel.getValueAt(line,1).toString();
	}
	int GetNOfLink()
	{
		return mylinkmodel.noflink;
	}

	/**
	 * Empty, so every call to it here has no effect.
	 */
	void MyRepaint()
	{
    	}
// Variables declaration//GEN-BEGIN:variables

private javax.swing.JPanel jDownPanel;

private javax.swing.JButton jButton2;

private javax.swing.JButton jButton3;

private javax.swing.JPanel jRightPanel;

private javax.swing.JButton jButton1;

private javax.swing.JPanel jUpPanel;

private javax.swing.JPanel jPanel1;

private javax.swing.JPanel jPanel3;

private javax.swing.JPanel jPanel2;

private javax.swing.JPanel jLeftPanel;

private javax.swing.JScrollPane jScrollLinkPane;

private javax.swing.JTable mylinktable;

// End of variables declaration//GEN-END:variables
 static Class colorClass;
/**
 * Turns a missing class into NoClassDefFoundError, an Error, so callers don't need to handle a
 * checked exception.
 */
static Class classForName(String className)
{
        try {
            return Class.forName(className);
        }
	catch (ClassNotFoundException e)
	{
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
