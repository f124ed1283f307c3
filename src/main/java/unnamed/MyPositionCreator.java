/*
 * Edits one position structure (the left one when posstr.id is 0, the right one otherwise) and
 * keeps the project's operations, links and workstations in step with its names. Renaming or
 * deleting a name is split into three steps: isTextOkForReplacement validates the text and asks
 * the user to confirm, AddUndo saves a snapshot, and DoReplace rewrites every matching position
 * string. Both check and replace hand off to their Right variants when posstr.id is 1. The edited
 * posstr is copied back to frameowner before each undo snapshot and when the window closes. DoUndo
 * copies the other way, from the frame back into the editor.
 */
package unnamed;

import EvveTor.EvveTor_2;

import TalbeNia.EditPosition;
import TalbeNia.OLAsk4Position;
import TalbeNia.TalbeNia_2;
import TalbeNia.PositionStr;

import java.awt.Frame;
import java.io.File;

public class MyPositionCreator extends EditPosition  {
    
    // reference to owner
    MainProjectFrame frameowner;
    
    /**
     * frameowner is assigned after super returns and before PrepareUndoButton, because that method
     * reads the frame's undo state.
     */
    public MyPositionCreator (MainProjectFrame theframeowner, 
                         Frame parent, 
                         boolean modal,
			             PositionStr posstrowner) {
        
        super(parent,modal,posstrowner);
        frameowner=theframeowner;
        PrepareUndoButton();
    }
    
    // set as default action
    public void SetAsDefault() {
        // A return status of 1 is taken as the user's consent; any other answer leaves the files
        // untouched.
        YesNoDialog mydial=new YesNoDialog(frameowner,true,"This will set this set of position as default positions for new projects. Do you wish to continue ?","Question",true);
        if (mydial.getReturnStatus()!=1) return;
        
        // The structure is serialized under its own id, and the file name ends with that id. For
        // id 0 the file is defaultpos followed by "0.txt" inside positionfolder.
        String res=posstr.Serialize(posstr.id);
        
        EvveTor_2.CreateFileFromString(TalbeNia_2.positionfolder+File.separatorChar+
                TalbeNia_2.defaultpos+posstr.id+".txt",
                res);
        
    }
    
    /**
     * Enables the Undo button only when the frame's undo stack holds entries. The tooltip is
     * replaced only when lastundostring is non-empty, so an empty string leaves the previous
     * tooltip showing. Returns early when no frame owner was given.
     */
    public void PrepareUndoButton() {
        if (frameowner==null) return;
        if (frameowner.ODUndo.nofundo>0) {
            if (frameowner.lastundostring.length() > 0) Undo.setToolTipText(frameowner.lastundostring);
            Undo.setEnabled(true);
        } else {
            Undo.setToolTipText("Nothing to undo");
            Undo.setEnabled(false);
        }
    }
    
    /**
     * The undo restores the frame's structures, not this editor's copy. So posstr is fetched again
     * from the frame by id (0 gives positionstr, anything else oppositionstr), and the editor is
     * then rebuilt from it.
     */
    public void DoUndo() {
        frameowner.ODUndo.DoUndo();
        
        if (posstr.id==0) posstr=frameowner.positionstr;
        else posstr=frameowner.oppositionstr;
        
        ReinitContent();
        PrepareUndoButton();
        repaint();
    }

    /**
     * Current edits are written into the frame first, so that the snapshot taken next includes
     * them.
     */
    public void AddUndo(int type) {
        // first synchronize current changes

        if (posstr.id==0) frameowner.positionstr=posstr;
        else frameowner.oppositionstr=posstr;

        // then add to undo
        frameowner.ODUndo.AddUndoEditPositionStructure();
        PrepareUndoButton();
    }

    // check if there are impacted elements
    // return false if no
    public boolean isTextOkForReplacement(String source,
                                          String replacement,
                                          int position,
                                          int positionintable) {
        // allow * characters if I am putting and *
        boolean iamdeleting=false;
        // A replacement starting with '*' marks a deletion, and only in that case may it contain
        // '*'.
        if (replacement.startsWith("*")) iamdeleting=true;

        // check if it is available
        int opcount=0;
        int linkcount=0;
        int wscount=0;

        // Any is reserved
        if (replacement.compareTo("Any")==0) {
            new jErrorDialog(frameowner, true,"Error : Invalid position name","The Any position is reserved.").show();
            return false;
        }

                // Star is reserved
        if (!iamdeleting && replacement.indexOf('*')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the * character.").show();
            return false;
        }

        // Semicolon is reserved
        if (replacement.indexOf(';')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the ; character.").show();
            return false;
        }

        // Tab is reserved
        if (replacement.indexOf('\t')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the tab character.").show();
            return false;
        }

        // Exclamation mark is reserved
        if (replacement.indexOf('!')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the ! character.").show();
            return false;
        }

        // Right-side structures only take over after the character checks. Their own duplicate and
        // usage checks differ because the right side holds one value per operator.
        if (posstr.id==1) return isTextOkForReplacementRight(source,replacement,position,positionintable);

        int i;
        // Names must be unique within one level. The slot being edited is skipped, so keeping the
        // same text there is allowed.
        for (i=0;i<posstr.names[position].length;i++) {
            if (i==positionintable) continue;
            if (posstr.names[position][i].compareTo(replacement)==0) {
                new jErrorDialog(frameowner, true,"Error : Duplicate position entry","Each position must have an unique name.").show();
                return false;
            }
        }

        // check if I have anyone to this one
        for (i=0;i<frameowner.csvtab.GetNOFOP();i++) {
            String orgpos=frameowner.csvtab.GetOpPosition(i);
            String stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,position);
            if (stroptmp.compareTo(source)==0) opcount++;
        }

        if (opcount>0) {
            YesNoDialog mydial=new YesNoDialog(frameowner,true,"Some operations("+opcount+
              ") are assigned to this position and will be affected. Do you want to proceed ?","Warning",true);
            if (mydial.getReturnStatus()!=1) return false;
        }

        // check if I have anyone to this one
        for (i=0;i<frameowner.lintab.GetNOfLink();i++) {
            String orgpos=frameowner.lintab.GetLinkPosition(i);
            String stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,position);
            if (stroptmp.compareTo(source)==0) linkcount++;
        }

        if (linkcount>0) {
            YesNoDialog mydial=new YesNoDialog(frameowner,true,"Some links("+linkcount+
              ") are assigned to this position and will be affected. Do you want to proceed ?","Warning",true);
            if (mydial.getReturnStatus()!=1) return false;
        }


        // check if I have anyone to this one
        for (i=0;i<frameowner.wortab.GetNOFWS();i++) {
            String orgpos=frameowner.wortab.GetStationPosition(i);
            String stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,position);
            if (stroptmp.compareTo(source)==0) wscount++;
        }

        if (wscount>0) {
            YesNoDialog mydial=new YesNoDialog(frameowner,true,"Some workstations("+wscount+
              ") are assigned to this position and will be affected. Do you want to proceed ?","Warning",true);
            if (mydial.getReturnStatus()!=1) return false;
        }

        // Reached only when every character rule and the uniqueness rule pass and the user
        // accepted each warning.
        return true;

    }

    // do the replacement of operation positions

    public boolean DoReplace(String source,
                             String replacement,
                             int position,
                             int positionintable) {

        // check if it is available
        int opcount=0;

        // For a left structure, each matching string is rebuilt as its three level attributes,
        // each followed by ';', with the new text at index position. Then '!' and the unchanged
        // right side are appended. Example: attributes A, B, C, position 1, replacement X give
        // "A;X;C;!" plus the right part.
        if (posstr.id==1) return DoReplaceRight(source,replacement,position,positionintable);

        // search for all operator orderings
        int i,j;
        for (i=0;i<frameowner.csvtab.GetNOFOP();i++) {

            // create new position
            StringBuffer newpos=new StringBuffer();

            String orgpos=frameowner.csvtab.GetOpPosition(i);
            String stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,position);

            // there is a match
            if (stroptmp.compareTo(source)==0) {

                // The loop assumes exactly three levels, the same count RealDeleteCheckBox uses.
                for (j=0;j<3;j++) {
                    if (j!=position) {
                        stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,j);
                        newpos.append(stroptmp+";");
                    } else {
                        newpos.append(replacement+";");
                    }
                }

                // now copy the right side
                newpos.append("!");
                // The right side is copied verbatim, so a left-side rename never alters
                // per-operator data.
                newpos.append(frameowner.csvtab.GetOpPositionRight(i));

                // reset position
                frameowner.csvtab.SetOpPosition(i,newpos.toString());
            }

        }

        // search for all operator orderings
        for (i=0;i<frameowner.lintab.GetNOfLink();i++) {

            // create new position
            StringBuffer newpos=new StringBuffer();

            // Links are matched and rewritten the same way as operations, but written back through
            // lintab.
            String orgpos=frameowner.lintab.GetLinkPosition(i);
            String stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,position);

            // there is a match
            if (stroptmp.compareTo(source)==0) {

                for (j=0;j<3;j++) {
                    if (j!=position) {
                        stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,j);
                        newpos.append(stroptmp+";");
                    } else {
                        newpos.append(replacement+";");
                    }
                }

                // now copy the right side
                newpos.append("!");
                newpos.append(frameowner.lintab.GetLinkPositionRight(i));

                // reset position
                frameowner.lintab.SetLinkPosition(i,newpos.toString());
            }

        }

        // then do the same, but for workstations
        for (i=0;i<frameowner.wortab.GetNOFWS();i++) {

            // create new position
            StringBuffer newpos=new StringBuffer();

            // Workstations follow the same rebuild, written back through wortab.
            String orgpos=frameowner.wortab.GetStationPosition(i);
            String stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,position);

            // there is a match
            if (stroptmp.compareTo(source)==0) {

                for (j=0;j<3;j++) {
                    if (j!=position) {
                        stroptmp=frameowner.csvtab.GetOpPositionAttribute(orgpos,j);
                        newpos.append(stroptmp+";");
                    } else {
                        newpos.append(replacement+";");
                    }
                }

                // now copy the right side
                newpos.append("!");
                newpos.append(frameowner.wortab.GetStationPositionRight(i));

                // reset position
                frameowner.wortab.SetStationPosition(i,newpos.toString());
            }

        }

        // Returns true in every case; no match simply means nothing is rewritten.
        return true;

    }


    // close window
    public void CloseWindow() {
		
		// The edited structure must be handed back to the frame before the views are refreshed,
		// otherwise they would redraw from the old one.
		if (posstr.id==0) frameowner.positionstr=posstr;
			else frameowner.oppositionstr=posstr;
        
        frameowner.hadtoberepainted=true;
        
        frameowner.wortab.InvalidateAll();
        
        // potential center location may have changed
        frameowner.wsgraph.ResetPossWS();
        if (frameowner.wsgraph.SelectedOperation != -1)
            frameowner.wsgraph.SetPossWS(frameowner.wsgraph.SelectedOperation);
        // this is needed so that the plate is drawn
        if (frameowner.wsgraph.SelectedOperation != -1)
            frameowner.wsgraph.thecont.DrawPossWs(frameowner.wsgraph.thecont.graph2D);
        
        frameowner.wsgraph.thedetail.repaintdetail=true;
        // The workstation table is invalidated again after the graph updates, and the frame is
        // refreshed with the "PSTR" key.
        frameowner.wortab.InvalidateAll();
        frameowner.Refresh("PSTR");
    }
    
    // check if there are impacted elements
    // return false if no
    public boolean isTextOkForReplacementRight(String source,
                                          String replacement,
                                          int position,
                                          int positionintable) {

        // check if it is available
        int opcount=0;

        // allow * characters if I am putting and *
        boolean iamdeleting=false;
        if (replacement.startsWith("*")) iamdeleting=true;

        // Any is reserved
        if (replacement.compareTo("Any")==0) {
            new jErrorDialog(frameowner, true,"Error : Invalid position name","The Any position is reserved.").show();
            return false;
        }

                // Star is reserved
        if (!iamdeleting && replacement.indexOf('*')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the * character.").show();
            return false;
        }

        // Semicolon is reserved
        if (replacement.indexOf(';')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the ; character.").show();
            return false;
        }

        // Tab is reserved
        if (replacement.indexOf('\t')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the tab character.").show();
            return false;
        }

        // Exclamation mark is reserved
        if (replacement.indexOf('!')!=-1) {
            new jErrorDialog(frameowner, true,"Error : Invalid character","Position fields can not include the ! character.").show();
            return false;
        }

        int i;
        for (i=0;i<posstr.names[position].length;i++) {
            if (i==positionintable) continue;
            if (posstr.names[position][i].compareTo(replacement)==0) {
                new jErrorDialog(frameowner, true,"Error : Duplicate position entry","Each position must have an unique name.").show();
                return false;
            }
        }

        // check if I have anyone to this one
        for (i=0;i<frameowner.csvtab.GetNOFOP();i++) {
            // Each operation's string is split into a [level][operator] table sized by its
            // operator count. Every operator slot equal to the old name counts once, so one
            // operation with two matching operators adds 2. Only operations are checked for
            // right-side structures.
            String orgpos=frameowner.csvtab.GetOpPosition(i);
            int nofoperators=frameowner.csvtab.GetOpers(i);
            String stroptmpr[][]=OLAsk4Position.GetSeparateAttributesRight(orgpos,nofoperators);
            for (int n=0;n<nofoperators;n++) {
               if (stroptmpr[position][n].compareTo(source)==0) opcount++;
            }
        }

        if (opcount>0) {
            YesNoDialog mydial=new YesNoDialog(frameowner,true,"Some operations("+opcount+
              ") are assigned to this position and will be affected. Do you want to proceed ?","Warning",true);
            if (mydial.getReturnStatus()!=1) return false;
        }

        return true;

    }
    
    // do the replacement of operation positions

    public boolean DoReplaceRight(String source,
                             String replacement,
                             int position,
                             int positionintable) {

        // search for all operator orderings
        int i;
        for (i=0;i<frameowner.csvtab.GetNOFOP();i++) {
            String orgpos=frameowner.csvtab.GetOpPosition(i);
            int nofoperators=frameowner.csvtab.GetOpers(i);
            // After a matching slot is replaced, the whole string is rebuilt from the updated
            // table. The string is the unchanged left part and '!', then for each of the three
            // levels the operators joined by '+' and closed by ';'. Example: two operators with
            // levels [P1,P2], [Q1,Q2], [R1,R2] give "left!P1+P2;Q1+Q2;R1+R2;". Replacements
            // accumulate in the table, so the last rewrite of an operation contains all of them.
            String stroptmpr[][]=OLAsk4Position.GetSeparateAttributesRight(orgpos,nofoperators);
            for (int n=0;n<nofoperators;n++) {
               if (stroptmpr[position][n].compareTo(source)==0) {
                   stroptmpr[position][n]=new String(replacement);

                   // recreate ordering data

                   StringBuffer newpos=new StringBuffer();

                   // left position

                   newpos.append(frameowner.csvtab.GetOpPositionLeft(i)+"!");

                   // right position
                   for (int a=0;a<3;a++) {
                       for (int b=0;b<nofoperators;b++) {
                           if (b!=0) newpos.append("+");
                           newpos.append(stroptmpr[a][b]);
                       }
                       newpos.append(";");
                   }
                   frameowner.csvtab.SetOpPosition(i,newpos.toString());
               }
            }
        }

        return true;

    }

    // this is one of the checkboxes
    public void RealDeleteCheckBox(String source,
				   String replacement,
				   int position,
				   int positionintable) {

	// Deletion reuses the rename path, so references to the removed name are rewritten with the
	// replacement text before the name itself is dropped.
	if (!this.isTextOkForReplacement(source,replacement,position,positionintable)) return;

	// The snapshot is taken before any reference is rewritten, so one undo restores both the
	// references and the name list.
	AddUndo(0);
	this.DoReplace(source,replacement,position,positionintable);
        
        // now create new arrays
	String newnames[][]=new String[3][];
	float newpositionx[][]=new float[3][];
	float newpositiony[][]=new float[3][];

	// create new set of names
        int curj=0;
        for (int i=0;i<3;i++) {
            curj=0;
            if (i!=position) {
		newnames[i]=new String[posstr.names[i].length];
		newpositionx[i]=new float[posstr.names[i].length];
		newpositiony[i]=new float[posstr.names[i].length];
            } else {
		newnames[i]=new String[posstr.names[i].length-1];
		newpositionx[i]=new float[posstr.names[i].length-1];
		newpositiony[i]=new float[posstr.names[i].length-1];
            }

            for (int j=0;j<posstr.names[i].length;j++) {

		// curj compacts the kept entries, and names and coordinates move together so they stay
		// index-aligned. Example: names {a,b,c} with positionintable 1 become {a,c}, and the
		// coordinates of b are dropped.
		if (i!=position || j!=positionintable) {
                    newnames[i][curj]=posstr.names[i][j];
                    newpositionx[i][curj]=posstr.positionx[i][j];
                    newpositiony[i][curj]=posstr.positiony[i][j];
                    
                    curj++;
		}
            }
	}
	
	// remap
	posstr.names=newnames;
	posstr.positionx=newpositionx;
	posstr.positiony=newpositiony;

	// The editor is rebuilt from the shortened arrays, then the Undo button is refreshed to
	// reflect the snapshot just added.
	this.ReinitContent();

        this.PrepareUndoButton();
        this.repaint();

    }
    
    // show the popup for this Help
    public void ShowHelp() {
        frameowner.ShowHelpPage("Interface\\EditPositionStruct.htm");
    }
    
    
}
