/*
 * Specializes the EditMix dialog for a MainProjectFrame: model edits are recorded in the frame's
 * ODUndoDispatch, the dialog's Undo button mirrors that history, and closing the dialog refreshes
 * the frame's operation and workstation views.
 */
package unnamed;

import CalleDor.EditMix;
import CalleDor.FullMixStr;
import CalleDor.OneModel;

import java.awt.Frame;

public class OLEditMix extends EditMix
{

    MainProjectFrame frameowner;

    public OLEditMix(MainProjectFrame theframeowner,Frame parent,boolean modal,FullMixStr thefullmix)
    {
        super(parent,modal,thefullmix);
        frameowner=theframeowner;
        PrepareUndoButton();
    }

    public void ShowHelp()
    {
        frameowner.ShowHelpPage("Interface\\EditModels.htm");
    }

    public void DoUndo()
    {
        SaveSelection();

        // Launch undo
        frameowner.ODUndo.DoUndo();
        // After the undo the dialog reloads fullmix from the frame's productmix so it shows the
        // restored mix, then rebuilds its content and the Undo button.
        fullmix=frameowner.productmix;
        ReinitContent();
        PrepareUndoButton();
        this.repaint();
    }

    public void EditModel()
    {
        int curselect;
        curselect=mixtable.getSelectedRow();
        EditModel mywin;
        mywin=new EditModel(frameowner,true,(OneModel) fullmix.data.get(curselect));
        mywin.show();
        // The modal EditModel dialog blocks in show(); its result is applied only when confirmed
        // and when the serialized edited model differs from the original, and the undo entry is
        // recorded before the row at curselect is replaced in place.
        if (mywin.jobmustbedone)
        {
            String mod1=mywin.mod.Serialize();
            String mod2=mywin.themodel.Serialize();
            if (mod1.compareTo(mod2) != 0)
            {
                AddUndo(0);
                fullmix.data.remove(curselect);
                fullmix.data.insertElementAt(mywin.mod,curselect);
                UpdateTable();
                PrepareUndoButton();
            };
        };
    }

    public void AddUndo(int type)
    {
        frameowner.ODUndo.AddUndoEditMixStructure();
        PrepareUndoButton();
    }


    public void PrepareUndoButton()
    {
        if (frameowner==null) return;
        if (frameowner.ODUndo.nofundo > 0)
        {
            // With an empty lastundostring the previous tooltip text is kept.
            if (frameowner.lastundostring.length() > 0)
                Undo.setToolTipText(frameowner.lastundostring);
            Undo.setEnabled(true);
        }
        else
        {
            // Reinit Undo String
            Undo.setToolTipText("Nothing to undo");
            Undo.setEnabled(false);
        };
    }

    public void CloseWindow()
    {
        // Views derived from the mix are rebuilt; possible workstations are recomputed and drawn
        // only when an operation is selected, that is SelectedOperation is not -1.
        frameowner.hadtoberepainted=true;
        frameowner.opergraph.PopulateComboBox();
        frameowner.wortab.InvalidateAll();
        frameowner.wsgraph.ResetPossWS();
        if (frameowner.wsgraph.SelectedOperation != -1)
        {
            frameowner.wsgraph.SetPossWS(frameowner.wsgraph.SelectedOperation);
        };

        if (frameowner.wsgraph.SelectedOperation != -1)
            frameowner.wsgraph.thecont.DrawPossWs(frameowner.wsgraph.thecont.graph2D);
        frameowner.wsgraph.thedetail.repaintdetail=true;
        frameowner.wortab.InvalidateAll();
        frameowner.Refresh("MSTR");
    }
}
