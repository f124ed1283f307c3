/*
 * Position-editing dialog that reuses OLAsk4Position and only adds a help action that opens a page
 * in the owning MainProjectFrame.
 */
package unnamed;

import TalbeNia.OLAsk4Position;
import TalbeNia.PositionStr;

import java.awt.Frame;

public class Ask4Position extends OLAsk4Position 
 { public MainProjectFrame owner;
   public Ask4Position(Frame parent,boolean modal,int thenofoperators,String fullinstring,boolean isws,PositionStr posstrowner,PositionStr opposstrowner) 
     {  
	 super(parent,modal,thenofoperators,fullinstring,isws,posstrowner,opposstrowner);
     // The cast requires the parent to be a MainProjectFrame.
     owner =(MainProjectFrame) parent; 
	 }
   public void ShowHelp()
    { owner.ShowHelpPage("Interface\\EditPosition.htm");
    }
 }
