/*
 * Keeps a bounded undo history of up to NOFUNDO ODUndoClass records for a MainProjectFrame and
 * dispatches each undoable edit to one of them. Every AddUndo method first calls StackNextUndo,
 * which rotates the index array so that a reused slot becomes current. The record in that slot
 * then stores the edit, and its UndoString goes onto the frame's undo control. DoUndo goes through
 * UnStackNextUndo, which makes the current record undo itself, rotates back and refreshes the
 * frame's views.
 */
package unnamed;

public class ODUndoDispatch
{
    // point on the current element
private ODUndoClass ODUnptr;
private ODUndoClass[] ODUndotab;

// pointer on the parent MainProjectFrame;
public MainProjectFrame ptr;

// maximum number of undo levels kept
private final int NOFUNDO=20;

// array of booleans corresponding to the same index and
// which manages if index is free or not
private boolean[] free;

// array of indexes into ODUndotab, rotated like a stack:
// index[0] is the slot of the current undo element,
// each index[i] is an index from [0..NOFUNDO-1]
private int[] index;
/**
 * Number of undoable records, kept between 0 and NOFUNDO; it is the only thing checked before
 * undoing, so resetting it leaves older records in place but unreachable.
 */
public int nofundo;

//Rotate stack effect
public void StackNextUndo()
{
    ptr.ischanged=true;
    int tmp;
    int i;

    // Rotating right brings the last index, the least recently used slot, to the front, so with
    // twenty edits held the oldest record is reused. From the initial order 19,18,...,0 the first
    // call brings 0 to the front and the next brings 1.
    tmp=index[NOFUNDO-1];
    for (i=NOFUNDO-2;i>=0 ;i--)
      index[i+1]=index[i];
    index[0]=tmp;
    ODUnptr=ODUndotab[index[0]];
    nofundo++;
    // The count saturates because by then rotation overwrites the oldest record.
    if (nofundo > NOFUNDO)
    {
      nofundo=NOFUNDO;
    };
  }

/**
 * Undoes the current record only when nofundo is positive, then rotates left so the previous
 * record becomes current and the undone slot moves to the back, where the next StackNextUndo takes
 * it first.
 */
public void UnStackNextUndo()
{
    int tmp;
    int i;
    if (nofundo > 0)
    {
      // Invoque Do Undo
      ODUnptr.DoUndo();

      // unstack
      tmp=index[0];
      for (i=0;i<NOFUNDO-1 ;i++)
        index[i]=index[i+1];
      index[NOFUNDO-1]=tmp;
      ODUnptr=ODUndotab[index[0]];
    }
    // With nothing to undo, nofundo drops to -1, which selects the footer message before it is
    // reset to 0; a real undo that empties the history only disables the undo control.
    nofundo--;
    if (nofundo <=0)
    {
      ptr.SetUndo(false,"Undo");
      if (nofundo < 0)
      {
        ptr.SetFooter("Nothing to undo (0)",1);
      };
      nofundo=0;
    }
    else
    {
      // Fill in undo button
      ptr.SetUndo(true, ODUnptr.UndoString);
    };
    // The views are invalidated and refreshed even when nothing was undone.
    ptr.wortab.InvalidateAll();
    ptr.opergraph.thecont.isup2date=0;
    ptr.hadtoberepainted=true;
    ptr.operatordirty=true;
    ptr.Refresh("UNDO");
  }
/**
 * Only the counter and the undo control are reset; records and index order stay as they are.
 */
public void CleanUndo()
{
    ptr.SetUndo(false,"Clean undo buffer");
    nofundo=0;
  }

public ODUndoDispatch(MainProjectFrame myptr)
{
    int i;

    ptr=myptr;
    ODUndotab=new ODUndoClass[NOFUNDO];
    for (i=0;i<NOFUNDO ;i++)
      ODUndotab[i]=new ODUndoClass(ptr);
    nofundo=0;
    // boolean array ( access by 0..NO of undo)
    free=new boolean[NOFUNDO];
    // init array of used indexes

    index=new int[NOFUNDO];
    // index starts as 19,18,...,0 so the first StackNextUndo selects slot 0; ODUnptr is reassigned
    // then anyway.
    for (i=0;i<NOFUNDO ;i++)
    {
      free[i]=true;
      index[i]=NOFUNDO-i-1;
    };
    ODUnptr=ODUndotab[0];

  }

public void DoUndo()
{
    UnStackNextUndo();
  }

/**
 * Every AddUndo method follows this order: StackNextUndo first so a fresh slot is filled rather
 * than the latest entry, then the record stores the edit, then the frame's undo control shows its
 * UndoString.
 */
public void AddUndoPasteOneVariant(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoPasteOneVariant(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeVariantPercents()
{
    StackNextUndo();
    ODUnptr.AddUndoChangeVariantPercents();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeVariant(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeVariant(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoAddInsDelVariant(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoAddInsDelVariant(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeOperationsMovability(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeOperationsMovability(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeLinkProperty(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeLinkProperty(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoAddInsDelLink(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoAddInsDelLink(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeWSLink(String thecmd)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeWSLink(thecmd);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeWSTime()
{
    StackNextUndo();
    ODUnptr.AddUndoChangeWSTime();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }


public void AddUndoDelOneWorkstation(int statnbr)
{
    StackNextUndo();
    ODUnptr.AddUndoDelOneWorkstation(statnbr);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoInsOneWorkstation(int statnbr)
{
    StackNextUndo();
    ODUnptr.AddUndoInsOneWorkstation(statnbr);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoAddOneWorkstation()
{
    StackNextUndo();
    ODUnptr.AddUndoAddOneWorkstation();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeStationAttribute(int statnb)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeStationAttribute(statnb);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }


public void AddUndoChangeStations(String thestation)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeStations(thestation);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeVariants(int VarShown)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeVariants(VarShown);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }




public void AddUndoDeleteOperations()
{
    StackNextUndo();
    ODUnptr.AddUndoDeleteOperations();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoPaste()
{
    StackNextUndo();
    ODUnptr.AddUndoPaste();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeAttribute()
{
    StackNextUndo();
    ODUnptr.AddUndoChangeAttribute();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoMove()
{
    StackNextUndo();
    ODUnptr.AddUndoMove();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoDeletePrecedence(int v1, int v2)
{
    StackNextUndo();
    ODUnptr.AddUndoDeletePrecedence(v1, v2);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoInsertOperation(int LineNbr)
{
    StackNextUndo();
    ODUnptr.AddUndoInsertOperation(LineNbr);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoAddOneOperation()
{
    StackNextUndo();
    ODUnptr.AddUndoAddOneOperation();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoAddSuccessors(int ss)
{
    StackNextUndo();
    ODUnptr.AddUndoAddSuccessors(ss);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeZoning()
{
    StackNextUndo();
    ODUnptr.AddUndoChangeZoning();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoChangeImplicitVariants(String undomess)
{
    StackNextUndo();
    ODUnptr.AddUndoChangeImplicitVariants(undomess);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoFreezeStation(int statnbr)
{
    StackNextUndo();
    ODUnptr.AddUndoFreezeStation(statnbr);
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

public void AddUndoEditPositionStructure()
{
    StackNextUndo();
    ODUnptr.AddUndoEditPositionStructure();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }

/**
 * Called by OLEditMix before it replaces a model in the product mix.
 */
public void AddUndoEditMixStructure()
{
    StackNextUndo();
    ODUnptr.AddUndoEditMixStructure();
    ptr.SetUndo(true, ODUnptr.UndoString);
  }
}
