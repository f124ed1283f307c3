/*
 * Keeps one pending undo record for the operation, link, workstation, variant, zoning and position
 * tables, all reached through the ptr frame. Each AddUndo method stores the state that is about to
 * change as comma- or tab-separated text in the reusable buf array. It also sets undotype to its
 * own code and UndoString to a label, and leaves nofundocmd at a count that some restorers read
 * back. DoUndo later switches on undotype and calls the matching DoUndo method, which parses the
 * text field by field into nfield and writes the values back before all times are invalidated.
 * Each recording Add replaces undotype, so only the latest recorded edit can be undone.
 */
package unnamed;

import ZendaZa.ZendaZa_2;

import TalbeNia.TalbeNia_2;
import TalbeNia.PositionStr;

import java.awt.Color;
import java.util.StringTokenizer;

public class ODUndoClass
{
 /**
  * Frame whose tables, graphs and footer every restorer reads and writes; assigned once in the
  * constructor.
  */
 public MainProjectFrame ptr;
 /**
  * Record buffers that are allocated once and refilled after setLength(0). A record can therefore
  * use at most MAXUNDOBUF slots; AddUndoFreezeStation takes one slot per operation, so 1058 or
  * more operations would index past the array.
  */
 public StringBuffer[] buf; 
 /**
  * Scratch holder that GetNextCSVField fills with the current field. Every restorer shares it, so
  * one record must be fully parsed before another starts.
  */
 public StringBuffer nfield;
 /**
  * Code of the pending record, 1 to 28, matched by the switch in DoUndo. The constructor's 0
  * reaches the default branch, which only prints an error.
  */
 public int undotype;
 public int MAXUNDOBUF ;
 /**
  * Number of buffers the last Add filled. DoUndoMove, DoUndoChangeVariants, DoUndoChangeAttribute,
  * DoUndoChangeZoning and DoUndoDelOneWorkstation locate their data with it, so it must not change
  * between recording and undoing.
  */
 public int nofundocmd;
 /**
  * Label set by every Add; DoUndo shows it in the footer only for code 25.
  */
 public String UndoString;


 public ODUndoClass(MainProjectFrame _ptr)
 {
 	ptr=_ptr;
 	jTableOperation csvtab=ptr.csvtab;
 	// 1058 buffers are created here and then reused, so recording an edit allocates no new buffer
 	// objects.
 	MAXUNDOBUF=(1050+8);
 	buf=new StringBuffer[MAXUNDOBUF];
 	nofundocmd=0;
 	undotype=0; 
 	for(int i=0; i<MAXUNDOBUF; i++){
	 buf[i]=new StringBuffer();
	}
	nfield=new StringBuffer();
 }
 
 /**
  * Dispatches on undotype to the restorer recorded last. Codes 17 and 20 set no footer here
  * because their restorers pick the footer from the recorded sub-command. Codes 26 to 28 show
  * fixed text with no counter.
  */
 public void DoUndo()
 {
 	switch(undotype){
 	case 1:
 	DoUndoMove();
 	ptr.SetFooter("Undo Move ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 2:
 	DoUndoAddOneOperation();
 	ptr.SetFooter("Undo Add One Operation ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 3:
 	DoUndoChangeAttribute();
 	ptr.SetFooter("Undo Change Operation Attributes ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 4:
 	DoUndoAddSuccessors() ;
 	ptr.SetFooter("Undo Add Successors ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 5:
 	DoUndoInsertOperation();
 	ptr.SetFooter("Undo Insert One Operation ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 6:
 	DoUndoDeletePrecedence();
 	ptr.SetFooter("Undo Delete Precedence ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 7:
 	DoUndoDeleteOperations();
 	ptr.SetFooter("Undo Delete Operation(s) ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 8:
 	DoUndoPaste();
 	ptr.SetFooter("Undo Paste Operation(s) ["+ptr.ODUndo.nofundo+"]", 2);
  	break;
 	case 9:
 	DoUndoChangeVariants();
 	ptr.SetFooter("Undo Change Variants ["+ptr.ODUndo.nofundo+"]", 2);
 	break; 
 	case 10:
 	DoUndoChangeStations();
 	ptr.SetFooter("Undo Change Stations Assignements ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 11:
 	DoUndoChangeStationAttribute();
 	ptr.SetFooter("Undo Change Station Properties ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 12:
 	DoUndoAddOneWorkstation();
 	ptr.SetFooter("Undo Add One Workstation ["+ptr.ODUndo.nofundo+"]", 2);
  	break;
 	case 13:
 	DoUndoInsOneWorkstation();
 	ptr.SetFooter("Undo Ins One Workstation ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 14:
 	DoUndoDelOneWorkstation();
 	ptr.SetFooter("Undo Del One Workstation ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 15:
 	DoUndoChangeWSTime();
 	ptr.SetFooter("Undo Change Line Times ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 16:
 	DoUndoChangeWSLink();
 	ptr.SetFooter("Undo Change Link Workstation Attribution ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 17:
 	DoUndoAddInsDelLink();
 	break;
 	case 18:
 	DoUndoChangeLinkProperty();
 	ptr.SetFooter("Undo Change Link Properties ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 19:
 	DoUndoChangeOperationsMovability() ;
 	ptr.SetFooter("Undo Change Operation(s) movability ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 20:
     DoUndoAddInsDelVariant();
 	break;
 	case 21:
 	DoUndoChangeVariant();
 	ptr.SetFooter("Undo Change Variant Attributes ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 22:
 	DoUndoChangeVariantPercents();
 	ptr.SetFooter("Undo Change All Variants Percents ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 23:
 	DoUndoPasteOneVariant();
 	ptr.SetFooter("Undo Paste One Variant ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 24:
 	DoUndoChangeZoning();
 	ptr.SetFooter("Undo Change Zoning Properties ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
  	case 25:
 	DoUndoChangeImplicitVariants();
 	ptr.SetFooter(UndoString+" ["+ptr.ODUndo.nofundo+"]", 2);
 	break;
 	case 26:
 	DoUndoFreezeStation();
 	ptr.SetFooter("Undo freeze station.",2);
  	break;
  	case 27:
 	DoUndoEditPositionStructure();
 	ptr.SetFooter("Undo edit position structure.",2);
  	break;
  	case 28:
 	DoUndoEditMixStructure();
 	ptr.SetFooter("Undo edit mix structure.",2);
	break;
 	default:
 	System.out.println("Error in undo ("+undotype+")");
 	break;
	}
	// Runs after every branch, the default included, so cached times are recomputed whatever was
	// restored.
	ptr.csvtab.InvalidateAllTimes();
 }

 /**
  * Record layout: variant line, red, green, blue, then one string with a character per operation,
  * where '0' clears membership and any other character sets it. That string must have at least
  * GetNOFOP characters or charAt throws. Name and percentage are not part of this record.
  */
 public void DoUndoPasteOneVariant()
 {
  int ind=0;
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int theline=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int rr=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int gg=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int bb=ptr.getValue(nfield.toString());
  ptr.vartab.SetVarColor(theline,rr,gg,bb);
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);

  for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
   {	ptr.vartab.SetVar(i,theline, nfield.charAt(i)!='0');
   } 

 // A repaint is requested only when variantshown is not -1.
 if(ptr.precgraph.thecont.variantshown!=-1)
  ptr.hadtoberepainted=true;

 ptr.wortab.InvalidateAll();
 ptr.wsgraph.SetVarText();
 ptr.precgraph.SetVarText();  
 } 

 
 /**
  * The caller builds the whole record text, which must follow the layout DoUndoPasteOneVariant
  * parses.
  */
 public void AddUndoPasteOneVariant(String thecmd)
 {
 nofundocmd=0;
 undotype=23;
 UndoString="Undo Paste One Variant";
 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(thecmd);
 ptr.operatordirty=true;
 }


 /**
  * Reads one float per current variant, in order. The variant count must match the count when the
  * record was made, or fields shift or run out. For example, "0.5,0.3,0.2," restores percents[0]
  * to percents[2].
  */
 public void DoUndoChangeVariantPercents() 
 {
 int ind=0;
 nofundocmd=0;
 for(int i=0; i<ptr.vartab.GetNofVar(); i++)
  {
   ind=ptr.GetNextCSVField(buf[0], nfield, ind);
   double thecmd=ptr.getValueDouble(nfield.toString());
   ptr.vartab.percents[i]=(float)thecmd;
  } 

 if(ptr.precgraph.thecont.variantshown!=-1)
  ptr.hadtoberepainted=true;

 ptr.wortab.InvalidateAll();
 ptr.wsgraph.SetVarText();
 ptr.precgraph.SetVarText();

 } 

 /**
  * Stores each percentage followed by a comma; three variants give a text such as "0.5,0.3,0.2,".
  */
 public void AddUndoChangeVariantPercents() 
 {
 nofundocmd=0;
 undotype=22;
 UndoString="Undo change variant percentages"; 

 buf[nofundocmd].setLength(0);
 buf[0].setLength(0);
 for(int i=0; i<ptr.vartab.GetNofVar(); i++)
 {
  buf[0].append(ptr.vartab.percents[i]+",");
 } 

 ptr.wortab.InvalidateAll();
 ptr.operatordirty=true;
 } 


 /**
  * Record layout: variant index, name, percentage, then red, green and blue, applied in that order
  * to the same index.
  */
 public void DoUndoChangeVariant()
 {
  int ind=0;
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int thecmd=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  ptr.vartab.SetVarName(thecmd,nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  ptr.vartab.percents[thecmd]=(float)ptr.getValueDouble(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int rr=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int gg=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int bb=ptr.getValue(nfield.toString());
  ptr.vartab.SetVarColor(thecmd,rr,gg,bb);

  if(ptr.precgraph.thecont.variantshown!=-1)
    ptr.hadtoberepainted=true;

  ptr.wortab.InvalidateAll();
  ptr.wsgraph.SetVarText();
  ptr.precgraph.SetVarText();
 } 

 public void AddUndoChangeVariant(String thecmd)
 {
  nofundocmd=0;
  undotype=21;
  UndoString="Undo Change Variant Attributes";

  buf[nofundocmd].setLength(0);
  buf[nofundocmd].append(thecmd);
  ptr.operatordirty=true;
 }

 /**
  * The first field is a sub-command. 0 undoes an append by deleting the last variant, and 1 undoes
  * an insert by deleting at the stored index. 2 undoes a delete by inserting at the stored index
  * and restoring name, percentage, colour and per-operation membership.
  */
 public void DoUndoAddInsDelVariant()
 {
  nofundocmd=0;
  int ind=0;

  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int thecmd=ptr.getValue(nfield.toString());
  switch(thecmd){
  case 0:
   {
    int nofl=ptr.vartab.GetNofVar();
    // Relies on the added variant being last: with 4 variants, index 3 is deleted.
    ptr.vartab.HandleDeleteVariant(nofl-1);
    ptr.SetFooter("Undo Add One Variant",0);	
   } 
   break;
  case 1:
  	{
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    int thevar=ptr.getValue(nfield.toString());
    ptr.vartab.HandleDeleteVariant(thevar);
    ptr.SetFooter("Undo Ins One Variant ("+thevar+")",0);
    } 
   break;
  case 2:
   {
     ind=ptr.GetNextCSVField(buf[0], nfield, ind);
     int thedelvar=ptr.getValue(nfield.toString());
	 // The empty slot must be inserted first so the setters that follow address the re-created
	 // variant and not its neighbour.
	 ptr.vartab.InsertOneVariant(thedelvar);
  	 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	 ptr.vartab.SetVarName(thedelvar,nfield.toString());
  	 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	 ptr.vartab.percents[thedelvar]=(float)ptr.getValueDouble(nfield.toString());
  	 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	 int rr=ptr.getValue(nfield.toString());
  	 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	 int gg=ptr.getValue(nfield.toString());
  	 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	 int bb=ptr.getValue(nfield.toString());
  	 ptr.vartab.SetVarColor(thedelvar,rr,gg,bb);
	 ind=ptr.GetNextCSVField(buf[0], nfield, ind);

	// One character per operation, '0' meaning not a member, exactly as in DoUndoPasteOneVariant.
	for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
 	{	ptr.vartab.SetVar(i,thedelvar, nfield.charAt(i)!='0');
  	} 
  	// The footer shows a 1-based number, so stored index 2 appears as 3.
  	ptr.SetFooter("Undo Del One Variant ("+(thedelvar+1)+")",0);
   }
   break; 
  }

  ptr.wsgraph.SetVarText();
  ptr.precgraph.SetVarText();  
 } 

 /**
  * The caller builds the text with the sub-command first, followed by the fields its case needs.
  */
 public void AddUndoAddInsDelVariant(String thecmd)
 {
  nofundocmd=0;
  undotype=20 ;
  UndoString="Undo Add/Ins/Del Variant";

  buf[nofundocmd].setLength(0);
  buf[nofundocmd].append(thecmd);
  ptr.operatordirty=true;
 } 

 /**
  * The record is pairs of operation index and flag text, closed by index -1. A flag starting with
  * 't' sets movable to false and any other text sets it to true. Every touched operation that sits
  * on a station marks that station for repaint.
  */
 public void DoUndoChangeOperationsMovability() 
 {
  int ind=0;
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int thevalue=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);

  while(thevalue!=-1){
  	ptr.csvtab.SetMovable(thevalue,nfield.toString().charAt(0)!='t');
  	if(ptr.csvtab.GetStation(thevalue)!=-1)	
  	ptr.wortab.SetInvalidate(ptr.csvtab.GetStation(thevalue),true);
  
  	// The next index is read before the loop test, so the closing -1 ends the loop without reading
  	// a flag for it.
  	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	thevalue=ptr.getValue(nfield.toString());
  	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	}
   ptr.csvtab.myPaintAll();
 }

 /**
  * The caller builds the pairs and the closing -1; this Add leaves operatordirty untouched.
  */
 public void AddUndoChangeOperationsMovability(String thecmd)
 {
 nofundocmd=0;
 undotype=19;
 UndoString="Undo Change Operation Movability";

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(thecmd);
 } 

 public void AddUndoChangeLinkProperty(String thecmd)
 {
 nofundocmd=0;
 undotype=18;
 UndoString="Undo Change Link Property";

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(thecmd);
 ptr.operatordirty=true;
 } 

 /**
  * Record layout: link index, name, red, green, blue, fix flag, type, one field that is read but
  * not applied, movable flag and position text. Fix and movable become true only when their text
  * starts with 't'.
  */
 public void DoUndoChangeLinkProperty() 
 {
  int ind=0;
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int thedel=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  String newname=nfield.toString();
  // Each operation whose link index equals the restored link gets the old name copied into its
  // link string.
  for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
     if(ptr.csvtab.GetLink(i)==thedel)
      ptr.csvtab.SetLinkString(i,newname);

  ptr.lintab.SetName(thedel,nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int rr=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int gg=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int bb=ptr.getValue(nfield.toString());
  ptr.lintab.SetMyColor(thedel,rr,gg,bb);
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  ptr.lintab.SetFix(thedel,nfield.toString().charAt(0)=='t');
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  ptr.lintab.SetType(thedel,nfield.toString());
  // This field only has to be consumed so the fields after it line up; its value is not used.
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);

  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  ptr.lintab.SetMovable(thedel,nfield.toString().charAt(0)=='t');
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  ptr.lintab.SetLinkPosition(thedel,nfield.toString());

  // The station holding the link, if any, is invalidated so its drawing picks up the restored
  // properties.
  if(ptr.lintab.GetStation(thedel)!=-1 )	
   ptr.wortab.SetInvalidate(ptr.lintab.GetStation(thedel),true);

  ptr.csvtab.myPaintAll();
  ptr.wsgraph.MyRepaint();
  ptr.wsgraph.thedetail.repaintdetail=true;
 } 

 /**
  * Sub-command 0 deletes the last link, which undoes an append, and 1 deletes the link at the
  * stored index, which undoes an insert. 2 re-inserts a deleted link with its properties and
  * reattaches the operations that referred to it.
  */
 public void DoUndoAddInsDelLink() 
 { 
  nofundocmd=0;
  int ind=0;
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int thecmd=ptr.getValue(nfield.toString());
  switch(thecmd){
  case 0:
  { int nofl=ptr.lintab.GetNOfLink();
   // With 6 links, index 5 is removed.
   ptr.lintab.DeleteOneLink(nofl-1);
   ptr.SetFooter("Undo Add One Link",2);
  }
  break;

 case 1:
 	{
  	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  	int thel=ptr.getValue(nfield.toString());

   	ptr.lintab.DeleteOneLink(thel);
  	ptr.SetFooter("Undo Insert One Link",2);
   	}
   break;	

 case 2:
  {
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    int thedel=ptr.getValue(nfield.toString());
    // The link is inserted first so the setters that follow address the new slot. The field order
    // is that of DoUndoChangeLinkProperty, without the trailing position.
    ptr.lintab.InsertOneLink(thedel);
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    ptr.lintab.SetName(thedel,nfield.toString());
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    int rr=ptr.getValue(nfield.toString());
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    int gg=ptr.getValue(nfield.toString());
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    int bb=ptr.getValue(nfield.toString());

    ptr.lintab.SetMyColor(thedel,rr,gg,bb);
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    ptr.lintab.SetFix(thedel,nfield.toString().charAt(0)=='t');
    ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    ptr.lintab.SetType(thedel,nfield.toString());
	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
	ptr.lintab.SetMovable(thedel,nfield.toString().charAt(0)=='t');
  	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
    int thevalue=ptr.getValue(nfield.toString());
	// The tail is a list of operation indices closed by -1. Each listed operation gets its link
	// string set to the name just restored.
	while(thevalue!=-1){
     System.out.println("The value "+thevalue+ " => "+thedel+" name "+ptr.lintab.GetName(thedel) );
     ptr.csvtab.SetLinkString(thevalue, ptr.lintab.GetName(thedel));
     ind=ptr.GetNextCSVField(buf[0], nfield, ind);
     thevalue=ptr.getValue(nfield.toString());
  
    } 
	ptr.csvtab.myPaintAll();
	ptr.SetFooter("Undo Delete One Link",2);
   } 
  break;	
  }
  // Link data is invalidated after every sub-command.
  ptr.csvtab.InvalidateLinks();
 } 

 public void AddUndoAddInsDelLink(String thecmd)
 {
  System.out.println("Undo Del Cmd "+thecmd );
  nofundocmd=0;
  undotype=17;
  UndoString="Undo Add/Ins/Del Link";

  buf[nofundocmd].setLength(0);
  buf[nofundocmd].append(thecmd);
 } 

 /**
  * The record holds a link index and the station it sat on before (-1 when none). Every operation
  * of that link is removed from the link's current station and then added to the old one. For
  * example, a link moved from station 1 to 4 has its operations removed from 4 and re-added to 1.
  */
 public void DoUndoChangeWSLink() 
 {
  nofundocmd=0;
  int ind=0;
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int thel=ptr.getValue(nfield.toString());
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int oldpos=ptr.getValue(nfield.toString());

  int curstat=ptr.lintab.GetStation(thel); 

  if(curstat!=-1)
   {for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
    { if(ptr.csvtab.GetLink(i)==thel)
     { ptr.wortab.RemoveOneOperation(i, curstat);
     } 
    } 
   }
  if(oldpos!=-1)
   {for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
    {if(ptr.csvtab.GetLink(i)==thel)
     {	ptr.wortab.AddOneOperation(i, oldpos);
     } 
   } 
  }

  ptr.wsgraph.thedetail.repaintdetail=true; 
 } 

 public void AddUndoChangeWSLink(String thecmd)
 {
  nofundocmd=0;
  undotype=16;
  UndoString="Undo Change Link Workstation Attribution";

  buf[nofundocmd].setLength(0);
  buf[nofundocmd].append(thecmd);
  ptr.operatordirty=true;
 } 

 /**
  * The record holds the station count, then a cycle time and a maximum peak for each station. Only
  * that many stations are restored; stations at or beyond the count keep their values.
  */
 public void DoUndoChangeWSTime() 
 {
 int ind=0;
 nofundocmd=0;
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int statnbr=ptr.getValue(nfield.toString());

 for(int i=0; i<statnbr; i++)
  {
   ind=ptr.GetNextCSVField(buf[0], nfield, ind);
   ptr.wortab.SetStationCycleTime(i,ptr.getValue(nfield.toString()));
   ind=ptr.GetNextCSVField(buf[0], nfield, ind);
   ptr.wortab.SetStationMaxPeakTime(i,ptr.getValue(nfield.toString()));
   ptr.wortab.SetInvalidate(i,true);
  } 

  // The overall maximum is recomputed once, after every station's peak is set.
  ptr.wortab.SetMaxMaxPeakTime();
} 

 /**
  * For two stations the text reads like "2,60,80,55,70,", parsed back as count and pairs.
  */
 public void AddUndoChangeWSTime() 
 {
 nofundocmd=0;
 undotype=15;
 UndoString="Undo Change Line Times ";

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(ptr.wortab.mywsmodel.nofws+",");
 for(int i=0; i<ptr.wortab.mywsmodel.nofws; i++)
  {
    buf[nofundocmd].append(ptr.wortab.GetCycleTime(i)+","+ptr.wortab.GetMaxPeakTime(i)+",");
  } 
 }

 
 /**
  * Re-creates the deleted station. Rows above it move up one place, operation assignments shift to
  * match, and zone strings come back from buf[1] onward.
  */
 public void DoUndoDelOneWorkstation() 
 {
 	int i;
	int ind=0;
 	ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 	
 	int statnbr=ptr.getValue(nfield.toString());

  	// A new last row is allocated and the count raised before shifting. Copying from the top down
  	// then moves each row up without overwriting unread rows. With 4 stations and statnbr 1, the
  	// count becomes 5 and rows 3→4, 2→3, 1→2 are copied before row 1 is emptied.
  	ptr.wortab.AllocateLine(ptr.wortab.mywsmodel.nofws);
 	ptr.wortab.mywsmodel.nofws++;
  	for(i=ptr.wortab.mywsmodel.nofws-1; i>statnbr; i--)
    	{ ptr.wortab.CopyLine(i-1,i); 
    	}

    ptr.wortab.EmptyStationContent(statnbr);
	// The re-created row and every shifted row are invalidated.
	for(i=ptr.wortab.mywsmodel.nofws-1; i>=statnbr; i--)
	  ptr.wortab.SetInvalidate(i,true);

    // Tracks which links already had their station moved.
    boolean[] linkalreadymade= new boolean[ptr.lintab.GetNOfLink()];
    for(i=0; i<ptr.lintab.GetNOfLink(); i++)
  	linkalreadymade[i]=false;

  	int thesttar=-1;
  	for(i=0; i<ptr.csvtab.GetNOFOP(); i++)
    {	thesttar=ptr.csvtab.GetStation(i);

   	// Operations on statnbr or later move up one station. For linked operations, only the first
   	// operation seen for each link is reassigned; later operations of the same link are skipped.
   	if(thesttar>=statnbr)
     {
       if(ptr.csvtab.GetLink(i)!=-1)
	     { if(linkalreadymade[ptr.csvtab.GetLink(i)])
	       continue;
	       linkalreadymade[ptr.csvtab.GetLink(i)]=true;
     	  }
     	thesttar++;
     	ptr.csvtab.SetStation(i,thesttar);
    	}
    }

    ptr.wsgraph.SelectedStation=statnbr; 
    ptr.wortab.SetMaxMaxPeakTime();
    if(ptr.wsgraph.SelectedOperation!=-1)
    { ptr.wsgraph.ChangeSelect(ptr.wsgraph.SelectedOperation,0,"UNDO");
                         ptr.wsgraph.RecenterGraph(ptr.wsgraph.SelectedOperation);
                         ptr.wsgraph.SetSendUpAndDown();
    } 

   // Buffer 0 holds the station index and buffers 1 onward hold zone strings for zones 1 onward.
   // With 3 zones, nofundocmd is 3 and nofzones is 2, so buf[1] and buf[2] restore zonestrings[1]
   // and [2], and nbrofzones becomes 3.
   int nofzones=nofundocmd-1;

    for(i=1; i<nofzones+1; i++)
   {ptr.zoninggraph.zonestrings[i]=new String(buf[i]);
   nofundocmd++;
    }

    ptr.zoninggraph.nbrofzones=(nofzones+1);
    ptr.zoninggraph.thecont.isup2date=0;
    ptr.zoninggraph.GenerateBinaries();
    ptr.zoninggraph.mytablemodel.fireTableDataChanged();
    ptr.zoninggraph.SetApplyChangesEnable();
    // Reset once the zone buffers have been read.
    nofundocmd=0; 

 } 

 /**
  * buf[0] holds the station index; buf[1] onward copy zonestrings[1] onward, leaving nofundocmd
  * equal to nbrofzones for DoUndoDelOneWorkstation.
  */
 public void AddUndoDelOneWorkstation(int statnbr) 
 {
 nofundocmd=0;
 undotype=14;
 UndoString="Undo Del Workstation at position "+(statnbr+1) ;

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(statnbr+",");
 nofundocmd++;
 buf[nofundocmd].setLength(0);
 
 for(int i=1; i<ptr.zoninggraph.nbrofzones; i++)
  { buf[nofundocmd].setLength(0);
    buf[nofundocmd].append(ptr.zoninggraph.zonestrings[i]);
    nofundocmd++;
  } 
 ptr.operatordirty=true;
 } 


 /**
  * Removes an inserted station. Rows after it move down one place, operation assignments shift
  * down, the count drops and the station's zoning column is deleted.
  */
 public void DoUndoInsOneWorkstation() 
 {
 nofundocmd=0;
 int i;

 int ind=0;
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int statnbr=ptr.getValue(nfield.toString());

 // Copying i+1 into i from statnbr upward overwrites the inserted row. With 5 stations and statnbr
 // 2, rows 3→2 and 4→3 are copied, and the count is then lowered to 4.
 for(i=statnbr; i<ptr.wortab.mywsmodel.nofws-1; i++)
  {
   ptr.wortab.CopyLine(i+1,i);
  } 

 for(i=statnbr; i<ptr.wortab.mywsmodel.nofws-1; i++)
  ptr.wortab.SetInvalidate(i,true);


 boolean[] linkalreadymade= new boolean[ptr.lintab.GetNOfLink()];
 for(i=0; i<ptr.lintab.GetNOfLink(); i++)
  linkalreadymade[i]=false;
  int thesttar=-1;

  for(i=0; i<ptr.csvtab.GetNOFOP(); i++)
  {
   thesttar=ptr.csvtab.GetStation(i);
   // Operations on statnbr or later move down one station, for example 3 to 2. The same
   // first-operation-per-link rule as in DoUndoDelOneWorkstation applies.
   if(thesttar>=statnbr)
    {
     if(ptr.csvtab.GetLink(i)!=-1)
     { 
     if(linkalreadymade[ptr.csvtab.GetLink(i)])
      continue;
      linkalreadymade[ptr.csvtab.GetLink(i)]=true;
      } 

     thesttar--;
     ptr.csvtab.SetStation(i,thesttar);
   	} 
  } 

  // The count is lowered only after the shifting loops, so they still reach the old last row.
  ptr.wortab.mywsmodel.nofws--;
  if(ptr.wsgraph.SelectedOperation!=-1)
  {
   ptr.wsgraph.ChangeSelect(ptr.wsgraph.SelectedOperation,0,"UNDO");
   ptr.wsgraph.RecenterGraph(ptr.wsgraph.SelectedOperation);
   ptr.wsgraph.SetSendUpAndDown();
  } 

  // The station's zoning column is removed and the zone strings are regenerated from what remains.
  ptr.zoninggraph.DeleteAllZonesCol(statnbr);
  ptr.zoninggraph.GenerateZoneStrings();
  ptr.zoninggraph.mytablemodel.fireTableDataChanged();
  ptr.zoninggraph.thecont.isup2date=0;
 }


 public void AddUndoInsOneWorkstation(int statnbr) 
 {
 nofundocmd=0;
 undotype=13;
 UndoString="Undo Ins Workstation at position "+(statnbr+1) ;

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(statnbr+",");
 } 

 
 /**
  * Drops the last station by lowering the count. If a station remains, the new last one is
  * invalidated; otherwise the station drawing area is cleared.
  */
 public void DoUndoAddOneWorkstation() 
 {
 nofundocmd=0;
 ptr.wortab.mywsmodel.nofws--;
 if(ptr.wortab.mywsmodel.nofws-1>=0)
  ptr.wortab.SetInvalidate(ptr.wortab.mywsmodel.nofws-1,true);
 else	
  ptr.wsgraph.thecont.clearStation(ptr.wsgraph.thecont.graph2D,0,50);
  
 if(ptr.wsgraph.SelectedOperation!=-1)
 {
  ptr.wsgraph.ChangeSelect(ptr.wsgraph.SelectedOperation,0,"UNDO");
  ptr.wsgraph.RecenterGraph(ptr.wsgraph.SelectedOperation);
  ptr.wsgraph.SetSendUpAndDown();
 } 

 ptr.zoninggraph.GenerateZoneStrings(); 
 } 

 public void AddUndoAddOneWorkstation() 
 {
 nofundocmd=0;
 undotype=12;
 UndoString="Undo Add One Workstation";

 buf[nofundocmd].setLength(0);
 }


 /**
  * The record is the ten model columns stored by AddUndoChangeStationAttribute. Field 0 is used as
  * the station index, then name, kind, position, operator, cycle time and maximum peak are
  * restored.
  */
 public void DoUndoChangeStationAttribute() 
 {
 int ind=0;
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int thest=ptr.getValue(nfield.toString());
 // The operator count is read before anything is restored, so it can be compared with the restored
 // value below.
 int oldoperators=ptr.wortab.GetOperators(thest);

 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ptr.wortab.SetStationName(thest,nfield.toString());
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ptr.wortab.SetStationKind(thest,nfield.toString());
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ptr.wortab.SetStationPosition(thest,nfield.toString());
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ptr.wortab.SetStationOperator(thest,ptr.getValue(nfield.toString()));
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);

 ptr.wortab.SetStationCycleTime(thest,ptr.getValue(nfield.toString()));
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);

 ptr.wortab.SetStationMaxPeakTime(thest,ptr.getValue(nfield.toString()));

 int oldmaxmaxpeaktime= ptr.wortab.maxmaxpeaktime;
 ptr.wortab.SetMaxMaxPeakTime();

 // If the overall maximum peak changed, every station is invalidated. Otherwise a change in
 // operator count invalidates this station and all stations after it.
 if(oldmaxmaxpeaktime!=ptr.wortab.maxmaxpeaktime)
  { for(int i=0; i<ptr.wortab.GetNOFWS(); i++)
      ptr.wortab.SetInvalidate(i,true);
   }	
 else if(oldoperators!=ptr.wortab.GetOperators(thest))
  {for(int i=thest; i<ptr.wortab.GetNOFWS(); i++)
   ptr.wortab.SetInvalidate(i,true);
  } 

 // Fields 7 and 8 are read and discarded; field 9 is applied with SetOpers.
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);

 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ptr.wortab.SetOpers(thest,ptr.getValue(nfield.toString()));
 ptr.wortab.SetInvalidate(thest,true);
 ptr.wortab.ComputeStationPositions(thest);
 ptr.wsgraph.thedetail.repaintdetail=true;
 ptr.wsgraph.ResetPossWS();

 if(ptr.wsgraph.SelectedOperation!=-1)
   ptr.wsgraph.SetPossWS(ptr.wsgraph.SelectedOperation);
 if(ptr.wsgraph.SelectedOperation!=-1)	
   ptr.wsgraph.thecont.DrawPossWs(ptr.wsgraph.thecont.graph2D);	

 ptr.wsgraph.SetDownLabels();
 } 


 /**
  * Stores the first ten table columns of the station, each followed by a comma, in the order
  * DoUndoChangeStationAttribute reads them.
  */
 public void AddUndoChangeStationAttribute(int statnb) 
 {
 nofundocmd=0;
 undotype=11;
 UndoString="Undo Change Station Attribute (Station "+statnb+")";

 buf[nofundocmd].setLength(0);
 for(int i=0; i<10; i++)
  {
  buf[nofundocmd].append(ptr.wortab.mywsmodel.getValueAt(statnb,i)+",");
  }
  } 

 /**
  * The record is a count followed by operation/station pairs. Each operation is removed from its
  * current station, if it has one, and then added to the recorded station. For example,
  * "2,5,1,7,3," puts operation 5 on station 1 and operation 7 on station 3.
  */
 public void DoUndoChangeStations() 
 {
 int choosenop;
 int choosenstat;
 int nofass;

 int ind=0;

 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 nofass=ptr.getValue(nfield.toString());
 for(int i=0; i<nofass; i++)
  {
   ind=ptr.GetNextCSVField(buf[0], nfield, ind);
   choosenop=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[0], nfield, ind);
   choosenstat=ptr.getValue(nfield.toString());
   int otherstat=ptr.csvtab.GetStation(choosenop);

   if(otherstat!=-1)
    {
     ptr.wortab.RemoveOneOperation(choosenop,otherstat);
    } 

   ptr.wortab.AddOneOperation(choosenop,choosenstat);
  } 

 ptr.csvtab.myPaintAll();
 ptr.wsgraph.RecalOpLeft();
 ptr.wsgraph.thedetail.repaintdetail=true;
 } 

 /**
  * The caller supplies the count and pairs in the layout DoUndoChangeStations reads.
  */
 public void AddUndoChangeStations(String thestation) 
 {
 nofundocmd=0;
 undotype=10;
 UndoString="Undo Change Stations Assignments";

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(thestation);
 ptr.operatordirty=true;
}


 /**
  * Each buffer holds operation, variant column and 0/1. The operation is reselected, and its flag
  * is set true only for 1.
  */
 public void DoUndoChangeVariants() 
 {
  ptr.precgraph.thecont.CleanMultipleSelect();

  for(int i=0; i<nofundocmd; i++)
  {
   int ind=0;

   ind=ptr.GetNextCSVField(buf[i], nfield, ind);
   int op=ptr.getValue(nfield.toString());

   ind=ptr.GetNextCSVField(buf[i], nfield, ind);
   int vcol=ptr.getValue(nfield.toString());

   ind=ptr.GetNextCSVField(buf[i], nfield, ind);
   int vval=ptr.getValue(nfield.toString());

   ptr.precgraph.thecont.AddOneSelect(op);
   ptr.vartab.SetVar(op, vcol, vval==1);

   ptr.csvtab.InvalidateOp(op);
  }  
   ptr.csvtab.myPaintAll();
  }  

 /**
  * buf[0] holds the main selected operation and each later buffer one more selected item, all for
  * column varshown. Each stores the flag as it was before the change.
  */
 public void AddUndoChangeVariants(int varshown) 
 { 
 nofundocmd=0;
 undotype=9;
 UndoString="Undo Change Variants";

 buf[nofundocmd].setLength(0);

 buf[nofundocmd].append(ptr.precgraph.thecont.SelectedOp+",");

 // Variant which is concerned
 buf[nofundocmd].append(varshown+",");
 
 buf[nofundocmd].append((ptr.vartab.GetVarBool(ptr.precgraph.thecont.SelectedOp,varshown)?1:0)+",");
 nofundocmd++;

 for(int j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
  {
   buf[nofundocmd].setLength(0);
   buf[nofundocmd].append(ptr.precgraph.thecont.selecteditem[j]+",");

   // Variant which is concerned
   buf[nofundocmd].append(varshown+",");
 
   buf[nofundocmd].append((ptr.vartab.GetVarBool(ptr.precgraph.thecont.selecteditem[j],varshown)?1:0)+",");
   nofundocmd++;
  } 
 ptr.operatordirty=true;
 } 

 /**
  * The stored value is the clipboard's operation count. The pasted operations are treated as
  * sitting at the end of the table and are deleted from the highest index downward, so deleting
  * one line never moves a line still to be deleted.
  */
 public void DoUndoPaste() 
 {
  nofundocmd=0;
  int ind=0;

  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int nbr=ptr.getValue(nfield.toString());
  int orgnbr=ptr.csvtab.GetNOFOP();

  for(int i=orgnbr; i>=orgnbr-nbr; i--)
  {
   ptr.csvtab.DeleteLine(i);
  } 

 ptr.precgraph.thecont.CleanMultipleSelect();
 ptr.csvtab.myPaintAll();
 ptr.wsgraph.RecalOpLeft();
}

 /**
  * Records ODClip.nofclipop, the number of operations the paste will add.
  */
 public void AddUndoPaste() 
 {
 nofundocmd=0;
 undotype=8;
 UndoString="Undo Paste Operations";

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(ptr.ODClip.nofclipop+",");
 ptr.operatordirty=true;
 } 


 /**
  * buf[0] holds a count and the deleted indices. buf[1] to buf[count] each hold an operation's
  * undo string, a "#####" marker and variant data. buf[count+1] holds precedence pairs closed by
  * -1.
  */
 public void DoUndoDeleteOperations() 
 {
 int i;
 int[] op;
 int ind=0;

 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int nbr2insert=ptr.getValue(nfield.toString());
 op=new int[nbr2insert];
 
  for(i=0; i<nbr2insert; i++)
  {
   ind=ptr.GetNextCSVField(buf[0], nfield, ind);
   int op2insert=ptr.getValue(nfield.toString());
   op[i]=op2insert;
  } 

  // sort op array
  for(i=0; i<nbr2insert; i++)
  {	
	// Selection sort that leaves op in ascending order.
	int min=op[i];
	int indic=i;

	for(int j=i+1; j<nbr2insert; j++)
	 if(op[j]<min)
	 { min=op[j];
	   indic=j;
	 } 

	int tmp=op[indic];
	op[indic]=op[i];
	op[i]=tmp;
  } 


  for(i=0; i<nbr2insert; i++)
  {
   ptr.csvtab.InsertLine(op[i]);
  } 

  int nbrvarclip=-1;
  int nvar=ptr.vartab.GetNofVar();

  for(i=0; i<nbr2insert; i++)
  {
   ind=0;
   // DoUndo returns the line it refilled. The buffers follow recording order (main operation
   // first), not sorted order, so that return value is used from here on.
   int curline= OperationStruct.DoUndo(ptr.csvtab.ops,buf[i+1].toString());

   // Put the operation back into its station
   if(ptr.csvtab.GetStation(curline)!=-1)
    {
     // An operation that recorded a station is put back into that station's content.
     ptr.wortab.AddOneOperation(curline,ptr.csvtab.GetStation(curline));
    } 

   // Advance ind up to  #####
   ind=buf[i+1].toString().indexOf("#####");

   // When the marker is found, ind skips its five characters to the variant data.
   if(ind!=-1)
    { ind+=5;

       if(ptr.variantmodel==0)
        { 
         ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
        // The first record sets nbrvarclip. If it equals the current variant count, the 0/1 flags
        // are applied. Otherwise a dialog appears once, and since nbrvarclip is then neither -1
        // nor nvar, later records skip their flags. For example, 3 stored variants against 4
        // current ones means every flag is ignored.
        if((nbrvarclip==-1)|| (nbrvarclip==nvar))
         {
          nbrvarclip=ptr.getValue(nfield.toString());
          if(nbrvarclip==nvar)
           for(int ll=0; ll<nbrvarclip; ll++)
            {
             ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
             int vvval=ptr.getValue(nfield.toString());
             ptr.vartab.SetVar(curline,ll,vvval==1); 
            } 

           else {
            new jErrorDialog(ptr, true, "Undo not same number of variants",
                          "Variants will be ignored").show();
            }
         }	
       }

    else if(ptr.variantmodel==1) 
     {
      // With variantmodel 1 the data is a single model attribute per operation.
      ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
      int modelattribute=ptr.getValue(nfield.toString());
      ptr.vartab.opattrib[curline]=modelattribute;
     }
    } 

   //Get model attribute from the buffer
   else {
         ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
         ptr.vartab.opattrib[curline]=ptr.getValue(nfield.toString());
        }
 } 

 ind=0;

 // Precedences are re-added only after every operation is back, since the pairs use the original
 // indices. Each pair is an operation and one of its predecessors.
 while(true)
 {
  ind=ptr.GetNextCSVField(buf[nbr2insert+1], nfield, ind);
  int source=ptr.getValue(nfield.toString());

  if(source==-1)
   break;

  ind=ptr.GetNextCSVField(buf[nbr2insert+1], nfield, ind);
  int target=ptr.getValue(nfield.toString());
  ptr.csvtab.AddPrecString(source, target);
 }

 ptr.precgraph.thecont.CleanMultipleSelect();

 // The restored operations end up as the selection.
 for(i=0; i<nbr2insert; i++)
  ptr.precgraph.thecont.AddOneSelect(op[i]);

 ptr.csvtab.myPaintAll();
 ptr.csvtab.InvalidateAllTimes();
 ptr.wsgraph.RecalOpLeft();
 ptr.wsgraph.SetSendUpAndDown();
} 

 /**
  * Records, before a delete or cut, the indices, per-operation undo strings with variant data, and
  * the precedences that link surviving operations to deleted ones, in the layout
  * DoUndoDeleteOperations reads.
  */
 public void AddUndoDeleteOperations() 
 {
 nofundocmd=0;
 undotype=7;
 UndoString="Undo Delete/Cut Operations";

 buf[nofundocmd].setLength(0);

 // Number of operations concerned
 buf[nofundocmd].append((1+ptr.precgraph.thecont.nbrofselecteditem)+",");

 // The main selected operation
 buf[nofundocmd].append(ptr.precgraph.thecont.SelectedOp+",");

 // The other operations concerned

 int j;

 for( j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
  {
   buf[nofundocmd].append((ptr.precgraph.thecont.selecteditem[j])+",");
  } 	


 nofundocmd++;
 buf[nofundocmd].setLength(0); 

 int nvar=ptr.vartab.GetNofVar();

 // buf[1] holds the main operation's undo string, the marker, then for variantmodel 0 the variant
 // count and one 0/1 flag per variant. Any other model stores opattrib instead.
 buf[nofundocmd].append(ptr.csvtab.ops[ptr.precgraph.thecont.SelectedOp]
        .CreateUndoString(ptr.precgraph.thecont.SelectedOp));

 // Add variants informations
 buf[nofundocmd].append("#####");

  if(ptr.variantmodel==0) 
  {
   buf[nofundocmd].append(nvar+",");
   for(int i=0; i<nvar; i++)
   {
     buf[nofundocmd].append((ptr.vartab.GetVarBool(ptr.precgraph.thecont.SelectedOp,i)?1:0)+",");
   } 
  } 

 else 
 { 
    buf[nofundocmd].append(ptr.vartab.opattrib[ptr.precgraph.thecont.SelectedOp]+",");
 }



 nofundocmd++;
 
 // Each selected item gets its own buffer in the same format, after the main operation's buffer.
 for( j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
 {
  buf[nofundocmd].setLength(0); 

 buf[nofundocmd].append(ptr.csvtab.ops[
     ptr.precgraph.thecont.selecteditem[j]].CreateUndoString(
                    ptr.precgraph.thecont.selecteditem[j]));

 // Add variant informations
 buf[nofundocmd].append("#####");

  if(ptr.variantmodel==0) 
  {
   buf[nofundocmd].append(nvar+",");
   for(int i=0; i<nvar; i++)
   {
     buf[nofundocmd].append((ptr.vartab.GetVarBool(ptr.precgraph.thecont.selecteditem[j],i)?1:0)+",");
   } 
  } 

 else 
 { 
    buf[nofundocmd].append(ptr.vartab.opattrib[ptr.precgraph.thecont.selecteditem[j]]+",");
 } 
 nofundocmd++;
 } 

 buf[nofundocmd].setLength(0);  // The precedence of concerned operations
 int k;

 // For every operation that is neither the main selection nor a selected item, GetPredecessors
 // fills csvtab.prec and returns its count. A pair (operation, predecessor) is recorded when that
 // predecessor is being deleted.
 for(j=0; j<ptr.csvtab.GetNOFOP(); j++)
 {
  if(j!=ptr.precgraph.thecont.SelectedOp)
  {
   for(k=0; k<ptr.precgraph.thecont.nbrofselecteditem; k++)
   {
    if(ptr.precgraph.thecont.selecteditem[k]==j)
     break;
   } 
  // k equal to nbrofselecteditem means j was not found among the selected items.
  if(k==ptr.precgraph.thecont.nbrofselecteditem)
   {
    int npr=ptr.csvtab.GetPredecessors(j);
    for(k=0; k<npr; k++)
     if(ptr.csvtab.prec[k]==ptr.precgraph.thecont.SelectedOp)
       buf[nofundocmd].append(j+","+ptr.csvtab.prec[k]+",");
     else {
           int s;
           for(s=0; s<ptr.precgraph.thecont.nbrofselecteditem; s++)
            if(ptr.precgraph.thecont.selecteditem[s]==ptr.csvtab.prec[k])
              break;
           if(s!=ptr.precgraph.thecont.nbrofselecteditem)
             buf[nofundocmd].append(j+","+ptr.csvtab.prec[k]+",");
          }
   } 	
  } 
 } 

 // -1 closes the list, which is the loop stop in DoUndoDeleteOperations.
 buf[nofundocmd].append("-1,");
 ptr.operatordirty=true;
 } 

 /**
  * Re-adds the single precedence stored as target and source, in the same order.
  */
 public void DoUndoDeletePrecedence() 
 {
 nofundocmd=0;
 ptr.SetFooter("Undo Insert One Operation ", 2);

 int ind=0;
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int target=ptr.getValue(nfield.toString());
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int source=ptr.getValue(nfield.toString());
 ptr.csvtab.AddPrecString(target, source);
 ptr.csvtab.myPaintAll();
 } 

 public void AddUndoDeletePrecedence(int target, int source) 
 {
 nofundocmd=0;
 undotype=6;
 UndoString="Undo Delete Precedence";

 buf[nofundocmd].setLength(0);

 buf[nofundocmd].append(target+",");
 buf[nofundocmd].append(source+",");
 } 


 /**
  * Deletes the inserted line and shifts the workstation references past it. The selection goes to
  * the previous operation, or to the one now at the same index when there is none before it.
  */
 public void DoUndoInsertOperation() 
 {
 nofundocmd=0;
 ptr.SetFooter("Undo Insert One Operation ", 2);

 int ind=0;
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int target=ptr.getValue(nfield.toString());
 ptr.csvtab.DeleteLine(target);
 ptr.wortab.ShiftOperations(target);
 ptr.csvtab.myPaintAll();

 ptr.precgraph.thecont.CleanMultipleSelect();

 // Target 4 selects 3. Target 0 selects the new operation 0, if the table is not empty.
 if((target-1)<ptr.csvtab.GetNOFOP()&&(target-1)>=0)
 { ptr.precgraph.thecont.AddOneSelect(target-1);
 } 
 else if (target<ptr.csvtab.GetNOFOP())
  ptr.precgraph.thecont.AddOneSelect(target);

 ptr.wsgraph.RecalOpLeft();

 if(ptr.precgraph.thecont.SelectedOp!=-1)
  ptr.precgraph.SetDownPanel(ptr.precgraph.thecont.SelectedOp);
 } 

 public void AddUndoInsertOperation(int target) 
 {
 nofundocmd=0;
 undotype=5;
 UndoString="Undo Insert Operation";

 buf[nofundocmd].setLength(0);
 buf[nofundocmd].append(target+",");
 ptr.operatordirty=true;
 } 


 /**
  * Field 1 is the target and field 2 a count that is read and ignored. The rest are operations
  * closed by -1, each of whose precedence with the target is removed.
  */
 public void DoUndoAddSuccessors() 
 {
 nofundocmd=0;
 ptr.SetFooter("Undo Add Successors ", 2);

 int ind=0;
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 int target=ptr.getValue(nfield.toString());
 ind=ptr.GetNextCSVField(buf[0], nfield, ind);
 ptr.getValue(nfield.toString());

 while(true)
 {
  ind=ptr.GetNextCSVField(buf[0], nfield, ind);
  int op2remove=ptr.getValue(nfield.toString());
  if(op2remove==-1)
    break;

  ptr.csvtab.RemovePrecString(target, op2remove);
  } 

 ptr.csvtab.myPaintAll();
 } 

 /**
  * Records only when an operation is selected. GetPredecessors fills csvtab.prec, seen here as
  * succ, with the existing entries for target. Only selected operations not already in that list
  * are stored, so undo removes just the new relations.
  */
 public void AddUndoAddSuccessors(int target) 
 {
 if(ptr.precgraph.thecont.SelectedOp!=-1)
 {
  nofundocmd=0;
  undotype=4;	
  int nbsucc=ptr.csvtab.GetPredecessors(target);
  int j;
  int[] succ=ptr.csvtab.prec;
  UndoString="Undo Add Successors";

  buf[nofundocmd].setLength(0);

  buf[nofundocmd].append(target+",");
  // The count covers the main operation and all selected items, even those left out below.
  buf[nofundocmd].append((ptr.precgraph.thecont.nbrofselecteditem+1)+",");

  for(j=0; j<nbsucc; j++) // For the operation
   if(succ[j]==ptr.precgraph.thecont.SelectedOp)
    break;

  // j reaching nbsucc means the main selection was not already listed, so it is recorded.
  if(j==nbsucc)	
   buf[nofundocmd].append(ptr.precgraph.thecont.SelectedOp+",");

  for(j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
   {
    int z=0;
    for(z=0; z<nbsucc; z++)
     if(succ[z]==ptr.precgraph.thecont.selecteditem[j])
      break;

    if(z==nbsucc)
     buf[nofundocmd].append((ptr.precgraph.thecont.selecteditem[j])+",");
    }

   buf[nofundocmd].append("-1,");
  } 
 } 

 /**
  * Applies the first nofundocmd undo strings. It then reads three tab lists in the following
  * buffers: operation stations, link stations and link fix flags.
  */
 public void DoUndoChangeAttribute() 
 {
  for(int i=0; i<nofundocmd; i++){
  OperationStruct.DoUndo(ptr.csvtab.ops, buf[i].toString());
  } 

  // Decode the station and link informations
  int curpos=0; int start=0;
  int cur=buf[nofundocmd].toString().indexOf('\t');

  while(cur!=-1)
  {
   int val;	
  
   // Parsing stops at the END token or once every operation has a value.
   if(buf[nofundocmd].toString().substring(start, cur).startsWith("END")||
        (curpos>=ptr.csvtab.GetNOFOP()))
     break;

  try {
   val=(new Integer(buf[nofundocmd].toString().substring(start, cur))).intValue();
   ptr.csvtab.SetStation(curpos, val);
   curpos++;
   } 
  catch (NumberFormatException e){
    // A token that fails to parse is reported and skipped without advancing curpos.
    e.printStackTrace();
   } 

   start=cur+1;
   cur=buf[nofundocmd].toString().indexOf('\t',start);
  } 
    
  // Moves to the link-station buffer; the next step moves to the fix-flag buffer.
  nofundocmd++;
  curpos=0;
  start=0;

  cur=buf[nofundocmd].toString().indexOf('\t');
  while(cur!=-1)
  {
   int val;

   if(buf[nofundocmd].toString().substring(start, cur).startsWith("END")||
        (curpos>=ptr.lintab.GetNOfLink()))
     break;

  try {
     val=(new Integer(buf[nofundocmd].toString().substring(start,  cur))).intValue();
    ptr.lintab.SetStation(curpos,val);
    curpos++;
   } 
   catch (NumberFormatException e){
    e.printStackTrace();
   } 
   
    start=cur+1;
	cur=buf[nofundocmd].toString().indexOf('\t',start);
  } 
    

  nofundocmd++;    
  curpos=0;
  start=0;
  cur=buf[nofundocmd].toString().indexOf('\t');
  while(cur!=-1)
  {
   int val;

   if(buf[nofundocmd].toString().substring(start, cur).startsWith("END")||
       (curpos>=ptr.lintab.GetNOfLink()))
     break;

  try {
     val=(new Integer(buf[nofundocmd].toString().substring(start, cur))).intValue();
		 // Any stored value above 0 marks the link fixed.
		 if(val>0)
		   ptr.lintab.SetFix(curpos,true) ;
		 else
		   ptr.lintab.SetFix(curpos,false);
		 curpos++;

     } 
    catch (NumberFormatException e){
     e.printStackTrace();
    }
   start=cur+1;
   cur=buf[nofundocmd].toString().indexOf('\t',start);
   } 
   ptr.wortab.RecomputeStationsString();
   ptr.wsgraph.RecalOpLeft();
   ptr.csvtab.myPaintAll();
   ptr.precgraph.SetDownPanel(ptr.precgraph.thecont.SelectedOp);
 }

 /**
  * Stores undo strings for the main operation and every selected item, then the station of every
  * operation, the station of every link and every link's fix flag as 1/0. Each list is
  * tab-separated and ends with END.
  */
 public void AddUndoChangeAttribute() 
 {
  if(ptr.precgraph.thecont.SelectedOp!=-1)
  {
   nofundocmd=0;
   undotype=3;	
   UndoString="Undo Change Operation Attributes";

   buf[nofundocmd].setLength(0);

   buf[nofundocmd].append(ptr.csvtab.ops[ptr.precgraph.thecont.SelectedOp]
        .CreateUndoString(ptr.precgraph.thecont.SelectedOp));
   nofundocmd++;

 int j;
 for( j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
 {
  buf[nofundocmd].setLength(0); 
  buf[nofundocmd].append(ptr.csvtab.ops[ptr.precgraph.thecont.selecteditem[j]]
       .CreateUndoString(ptr.precgraph.thecont.selecteditem[j]));
 nofundocmd++;
 }

  // Encode the station and link informations

  buf[nofundocmd].setLength(0);

  for(j=0; j<ptr.csvtab.GetNOFOP(); j++)
   buf[nofundocmd].append(ptr.csvtab.GetStation(j)+"\t");

    buf[nofundocmd].append("END\t");

  // The three lists take the slots after the last undo string and are not counted in nofundocmd,
  // matching how DoUndoChangeAttribute steps past them.
  buf[nofundocmd+1].setLength(0);
  for(j=0; j<ptr.lintab.GetNOfLink(); j++)
   buf[nofundocmd+1].append(ptr.lintab.GetStation(j)+"\t");

   buf[nofundocmd+1].append("END\t");

  buf[nofundocmd+2].setLength(0);
  for(j=0; j<ptr.lintab.GetNOfLink(); j++)
   buf[nofundocmd+2].append((ptr.lintab.GetFix(j)?1:0)+"\t");

  buf[nofundocmd+2].append("END\t");
 }	

 else {
       ptr.SetFooter("Nothing to undo Add Undo Change Attributes", 1);
 } 
}


 /**
  * Removes the last operation, relying on the recorded add having appended it.
  */
 public void DoUndoAddOneOperation() 
 {
  nofundocmd=0;
  ptr.csvtab.DeleteLine(ptr.csvtab.GetNOFOP()-1);
  ptr.precgraph.thecont.CleanMultipleSelect();
  ptr.SetFooter("Undo Add One Operation ", 2);
  ptr.csvtab.myPaintAll();
  ptr.wsgraph.RecalOpLeft();
}

 public void AddUndoAddOneOperation() 
 {
  nofundocmd=0;
  undotype=2;
  UndoString="Undo Add One Operation";

  buf[nofundocmd].setLength(0);
  ptr.operatordirty=true;
}

 /**
  * Each buffer holds operation, x and y; every moved operation is reselected and put back at its
  * old position.
  */
 public void DoUndoMove() 
 {
 ptr.precgraph.thecont.CleanMultipleSelect();

 for(int i=0; i<nofundocmd; i++)
 {
  int ind=0;
  ind=ptr.GetNextCSVField(buf[i], nfield, ind);
  int op=ptr.getValue(nfield.toString());
  ptr.precgraph.thecont.AddOneSelect(op);

  ind=ptr.GetNextCSVField(buf[i], nfield, ind);
  int xp=ptr.getValue(nfield.toString());

  ind=ptr.GetNextCSVField(buf[i], nfield, ind);
  int yp=ptr.getValue(nfield.toString());

  ptr.csvtab.SetXP(op,xp);
  ptr.csvtab.SetYP(op,yp);
  } 

  ptr.csvtab.myPaintAll();
 } 

 /**
  * Records the position of the main selection and of each selected item, one buffer each, only
  * when an operation is selected.
  */
 public void AddUndoMove() 
 {
  if(ptr.precgraph.thecont.SelectedOp!=-1)
  {
   nofundocmd=0;
   undotype=1;	
   UndoString="Undo Move Operations";

   buf[nofundocmd].setLength(0);

   buf[nofundocmd].append(ptr.precgraph.thecont.SelectedOp+",");
   buf[nofundocmd].append(ptr.csvtab.GetXP(ptr.precgraph.thecont.SelectedOp)+",");
   buf[nofundocmd].append(ptr.csvtab.GetYP(ptr.precgraph.thecont.SelectedOp)+",");
   nofundocmd++;

   for(int j=0; j<ptr.precgraph.thecont.nbrofselecteditem; j++)
   {
     buf[nofundocmd].setLength(0); 
     buf[nofundocmd].append(ptr.precgraph.thecont.selecteditem[j]+",");
     buf[nofundocmd].append(ptr.csvtab.GetXP(ptr.precgraph.thecont.selecteditem[j])+",");
     buf[nofundocmd].append(ptr.csvtab.GetYP(ptr.precgraph.thecont.selecteditem[j])+",");
     nofundocmd++;
   } 
 }	

 else { 
       ptr.SetFooter("Nothing to undo ", 1);
    } 
} 

 /**
  * Stores the string and name of each zone from 1 onward in consecutive buffer pairs, then one tab
  * list with each operation's zoning ending in END. This leaves nofundocmd at twice the zone
  * count.
  */
 public void AddUndoChangeZoning() 
 {
 nofundocmd=0;
 undotype=24;
 UndoString="Undo Change Zoning Properties";

 // Save Zoning String
 buf[nofundocmd].setLength(0);

 for(int i=1; i<ptr.zoninggraph.nbrofzones; i++)
 {
  buf[nofundocmd].setLength(0);

  buf[nofundocmd].append(ptr.zoninggraph.zonestrings[i]);
  nofundocmd++;	  

  buf[nofundocmd].setLength(0);
  buf[nofundocmd].append(ptr.zoninggraph.zonenames[i]);
  nofundocmd++;
 } 


 // save the base zone in the undobuffer
 buf[nofundocmd].setLength(0);

 for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
   buf[nofundocmd].append(ptr.csvtab.GetZoning(i)+"\t");

 buf[nofundocmd].append("END\t");
}


 /**
  * With 4 zones, buffers 0 to 5 hold three string/name pairs and nofundocmd is 6. nofzones becomes
  * 3, zones 1 to 3 are restored, nbrofzones becomes 4, and buf[6] supplies the operation zoning.
  */
 public void DoUndoChangeZoning() 
 {
  int cur;
  int nofzones=nofundocmd/2;
  for(int i=1; i<nofzones+1; i++)
  {
   ptr.zoninggraph.zonestrings[i]=new String(buf[(i-1)*2]);
   ptr.zoninggraph.zonenames[i]=new String(buf[(i-1)*2+1]);
   } 

   ptr.zoninggraph.nbrofzones=nofzones+1;
   ptr.zoninggraph.thecont.isup2date=0;

   ptr.zoninggraph.GenerateBinaries();
   ptr.zoninggraph.mytablemodel.fireTableDataChanged();
   ptr.zoninggraph.SetApplyChangesEnable();

   int curpos=0; int start=0;
   cur=buf[nofundocmd].toString().indexOf('\t');

   while(cur!=-1)
    {
     int val;	

     if(buf[nofundocmd].toString().substring(start, cur).startsWith("END")||
        (curpos>=ptr.csvtab.GetNOFOP()))
       break;

     try {
       val=(new Integer(buf[nofundocmd].toString().substring(start, cur))).intValue();
       // A negative value is not applied, but curpos still advances so later values stay aligned
       // with their operations.
       if(val>=0)
          ptr.csvtab.SetZoning(curpos,""+val);
       curpos++;
      } 

      catch (NumberFormatException e){
        e.printStackTrace();
       }
      start=cur+1;
      cur=buf[nofundocmd].toString().indexOf('\t',start);
    } 

    // The last zone is selected once restoring is done.
    ptr.zoninggraph.SetZoneSelection(ptr.zoninggraph.nbrofzones-1);
 } 

/**
 * buf[0] holds the variant count, then one buffer per leaf with its fourteen fields. After those
 * come one buffer with every operation's model attribute and one with the serialized mix
 * structure.
 */
public void AddUndoChangeImplicitVariants(String undomess)
{ ptr.csvtab.InvalidateAllModels();
  nofundocmd=0;
  undotype=25;
  UndoString=undomess;

  buf[nofundocmd].setLength(0);

  // save the number of leaves
  buf[0].setLength(0);
  // The count has no trailing comma and is read back with getValue over the whole buffer.
  buf[0].append(ptr.vartab.GetNofVar());

  int i=0;
   for(i=0; i<ptr.vartab.GetNofVar(); i++)
   {
    buf[i+1].setLength(0);
  
    // Fields: two percentages, four strings, x, y, link, indeter, selected, then red, green and
    // blue. DoUndoChangeImplicitVariants reads them in exactly this order.
    buf[i+1].append(ptr.vartab.treeleaf[i].percentage[0] +","+
                    ptr.vartab.treeleaf[i].percentage[1]+","+  
                    ptr.vartab.treeleaf[i].precstr+","+
                    ptr.vartab.treeleaf[i].rootstr+","+
                    ptr.vartab.treeleaf[i].flagstr+","+
                    ptr.vartab.treeleaf[i].namestr+","+
                    ptr.vartab.treeleaf[i].x+","+
                    ptr.vartab.treeleaf[i].y+","+  
                    ptr.vartab.treeleaf[i].link+","+ 
                    ptr.vartab.treeleaf[i].indeter+","+
                    ptr.vartab.treeleaf[i].selected+","+ 
                    ptr.vartab.treeleaf[i].color.getRed()+","+
                    ptr.vartab.treeleaf[i].color.getGreen()+","+
                    ptr.vartab.treeleaf[i].color.getBlue());
                                    
     nofundocmd++;
   } 

     // Save the model attribute of each operation
     buf[i+1].setLength(0);
     for(int j=0; j<ptr.csvtab.GetNOFOP(); j++)
      buf[i+1].append(ptr.vartab.opattrib[j]+",");

     // Save mix structure
     buf[i+2].setLength(0);
     buf[i+2].append(ptr.productmix.Serialize());
     nofundocmd++;
     ptr.operatordirty=true;  
} 


public void DoUndoChangeImplicitVariants()
{
  // The count is written into myvarmodel.nofvar before the loop; the loop bound then comes from
  // GetNofVar.
  ptr.vartab.myvarmodel.nofvar=ptr.getValue(buf[0].toString());
  int i;

  for(i=0; i<ptr.vartab.GetNofVar(); i++)
  {
   int ind=0;

   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].percentage[0]=(float)ptr.getValueDouble(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].percentage[1]=(float)ptr.getValueDouble(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].precstr=new String(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].rootstr=new String(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].flagstr=new String(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].namestr=new String(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].x=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].y=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].link=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].indeter=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   ptr.vartab.treeleaf[i].selected=ptr.getValue(nfield.toString());
   
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   int rr=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   int gg=ptr.getValue(nfield.toString());
   ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
   int bb=ptr.getValue(nfield.toString());

   ptr.vartab.treeleaf[i].color=new Color(rr,gg,bb);
  }	

  // i leaves the loop equal to the count, so buf[i+1] and buf[i+2] are the attribute and mix
  // buffers, provided GetNofVar returned the stored count.
  int ind=0;
  for(int j=0; j<ptr.csvtab.GetNOFOP(); j++)
   {  
    ind=ptr.GetNextCSVField(buf[i+1], nfield, ind);
    ptr.vartab.opattrib[j]=ptr.getValue(nfield.toString());
   } 

  // Load mix structure
  ptr.productmix= new OLFullMixStr(ptr, buf[i+2].toString());


  if(ptr.precgraph.thecont.SelectedOp!=-1)
    ptr.precgraph.SetDownPanel(ptr.precgraph.thecont.SelectedOp);
 
  // Repaint, variant panel, graph state, visits and every station are refreshed, since leaves,
  // attributes and mix may all have changed.
  ptr.hadtoberepainted=true;
  
  ptr.variantgraph.SetDownPanel(); // Fill the model and the tree

  ptr.variantgraph.thecont.isup2date=0; // invalidate the graph;

  ptr.wsgraph.ResetPossWS(); // recompute visits
  ptr.wsgraph.SetSendUpAndDown(); // Report visits on upper panels
  ptr.wortab.InvalidateAll(); // invalidate all worksation
  
} 

/**
 * Stores one undo string per operation in buf[0] onward; nofundocmd is left as it was.
 */
public void AddUndoFreezeStation(int statnbr)
{
 undotype=26;
 UndoString="Undo Freeze Station";
 for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
 {
   buf[i].setLength(0);
   buf[i].append(ptr.csvtab.ops[i].CreateUndoString(i));
 } 
 
} 
/**
 * Restores every operation and then deletes the last link, relying on the freeze having appended
 * exactly one link.
 */
public void DoUndoFreezeStation()
{ 
 for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
   OperationStruct.DoUndo(ptr.csvtab.ops, buf[i].toString());

 ptr.lintab.DeleteOneLink(ptr.lintab.GetNOfLink()-1);
 ptr.wsgraph.ResetPossWS(); // recompute visits
 ptr.wsgraph.SetSendUpAndDown(); // Report visits 
 ptr.wortab.InvalidateAll(); // invalidate all worksation
}

/**
 * Stores the two serialized position structures, then the positions of operations, links and
 * stations. Each position is encoded with EnHex and followed by a tab, in buffers 2, 3 and 4.
 */
public void AddUndoEditPositionStructure()
{
ZendaZa_2 thebin=new ZendaZa_2(false);	            
nofundocmd=0;
undotype=27; 
UndoString="Undo Edit Position Structure";
// Save field position Structure
buf[nofundocmd].setLength(0);
buf[nofundocmd].append(ptr.positionstr.Serialize(0));
nofundocmd++;

// Save operator position structure
buf[nofundocmd].setLength(0);
buf[nofundocmd].append(ptr.oppositionstr.Serialize(1));
nofundocmd++;

// Save Operation structure
buf[nofundocmd].setLength(0);
for(int i=0; i<ptr.csvtab.GetNOFOP(); i++)
 buf[nofundocmd].append(thebin.EnHex(ptr.csvtab.GetOpPosition(i))+"\t");
nofundocmd++;

// Save Link structure
buf[nofundocmd].setLength(0);
for(int i=0; i<ptr.lintab.GetNOfLink(); i++)
 buf[nofundocmd].append(thebin.EnHex(ptr.lintab.GetLinkPosition(i))+"\t");
nofundocmd++ ;

// Save Station structure
buf[nofundocmd].setLength(0);
for(int i=0; i<ptr.wortab.GetNOFWS(); i++)
 buf[nofundocmd].append(thebin.EnHex(ptr.wortab.GetStationPosition(i))+"\t");

}
public void DoUndoEditPositionStructure()
{
int i=0;
StringTokenizer mytoken;
ZendaZa_2 thebin=new ZendaZa_2(false);
  
   // Each structure is rebuilt with the same selector it was serialized with, 0 or 1, and given
   // the position folder afterwards.
   ptr.positionstr=new PositionStr(buf[0].toString(),0);
   ptr.oppositionstr=new PositionStr(buf[1].toString(),1);
   ptr.positionstr.allgifspath=TalbeNia_2.positionfolder;
   ptr.oppositionstr.allgifspath=TalbeNia_2.positionfolder;
   
	// Parse for operation position  
   mytoken=new StringTokenizer(buf[2].toString());
   i=0;
    // StringTokenizer's default delimiters include tab. Each loop stops at the table size or when
    // tokens run out, so extra tokens are ignored and missing ones leave the remaining entries
    // unchanged.
    while(i<ptr.csvtab.GetNOFOP()&&mytoken.hasMoreElements())
    { String res=mytoken.nextToken();
      ptr.csvtab.SetOpPosition(i,thebin.DeHex(res));	
      i++;
    }
   // Parse for link position
   
    mytoken=new StringTokenizer(buf[3].toString());
    i=0;
	while(i<ptr.lintab.GetNOfLink()&&mytoken.hasMoreElements())
     {String res=mytoken.nextToken();
	 ptr.lintab.SetLinkPosition(i,thebin.DeHex(res));
      i++;
     }
    // Parse for station position
    
    mytoken=new StringTokenizer(buf[4].toString());
    i=0;
    while(i<ptr.wortab.GetNOFWS()&&mytoken.hasMoreElements())
   {String res=mytoken.nextToken();	    
    ptr.wortab.SetStationPosition(i,thebin.DeHex(res));
    i++;
    }

    if(ptr.precgraph.thecont.SelectedOp!=-1)
      ptr.precgraph.SetDownPanel(ptr.precgraph.thecont.SelectedOp);
 
    ptr.hadtoberepainted=true;
    ptr.wsgraph.ResetPossWS(); // recompute visits
    ptr.wsgraph.SetSendUpAndDown(); // Report visits on upper panels
    ptr.wortab.InvalidateAll(); // invalidate all worksation
} 


/**
 * Stores the mix structure's serialized text in buf[0] after invalidating all models.
 */
public void AddUndoEditMixStructure()
{ ptr.csvtab.InvalidateAllModels();
  new ZendaZa_2(false);	            
  nofundocmd=0;
  undotype=28;
  UndoString="Undo Edit Mix Structure";
                                                                                             
  // Save mix structure
  buf[nofundocmd].setLength(0);
  buf[nofundocmd].append(ptr.productmix.Serialize());
  nofundocmd++;
 } 

/**
 * Replaces the mix structure with one rebuilt from the stored text.
 */
public void DoUndoEditMixStructure()
{ new ZendaZa_2(false);
	                                                                          
  ptr.productmix= new OLFullMixStr(ptr, buf[0].toString());
}


 }
