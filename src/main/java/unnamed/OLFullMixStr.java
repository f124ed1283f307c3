package unnamed;

import CalleDor.FullMixStr;
import CalleDor.OneModel;

/**
 * Mix whose models list option names that must map to leaves of the owner's variant table through
 * mod.index.
 */
public class OLFullMixStr extends FullMixStr {
	public MainProjectFrame owner;
	
	public OLFullMixStr(MainProjectFrame theowner) {
		owner=theowner;
		FillAllTables();
	}
	
	public OLFullMixStr(MainProjectFrame theowner,String instr) {
		super(instr);
		owner=theowner;
		FillAllTables();
	}
	
	public void FillTable(int cur) {
		OneModel mod=GetModel(cur);
		
		mod.index=new int [0]; 
		// owner is null until the constructor assigns it. In that case index stays empty and
		// orgvalues is not checked.
		if (owner==null) return; // catch problem: no owner on init
		if (owner.variantmodel==1) { // implicit variant
			// Walks backwards so that removing entry i does not shift entries not yet visited.
			for (int i=mod.orgvalues.size()-1;i>=0;i--) { // backward to remove/delete elements on the fly
				String curname=(String)mod.orgvalues.get(i);
				int j;
				for (j=0;j<owner.vartab.GetNofVar();j++)
					if (curname.compareTo(owner.vartab.treeleaf[j].namestr)==0) break; // find the original option in the tree (even if the user has changed it..)
				if (j==owner.vartab.GetNofVar()) { // error
					log.append("*** Model "+mod.modelname+" error.\n");
					log.append("*** Option "+curname+" does not exist.\n");
					mod.orgvalues.remove(i); // remove the unexisting option from model
				}
			}
			// After the pruning above, every name has a match, so index runs parallel to
			// orgvalues.
			mod.index=new int [mod.orgvalues.size()];
			for (int i=0;i<mod.orgvalues.size();i++) {
				String curname=(String)mod.orgvalues.get(i);
				for (int j=0;j<owner.vartab.GetNofVar();j++) if (curname.compareTo(owner.vartab.treeleaf[j].namestr)==0) {mod.index[i]=j;break;}
			}
		} else { // explicit variant
			System.out.println("Mix in explicit variant mode ignored...");
		}
	}
	
	public void FillOrgValues(int cur) {
		OneModel mod=GetModel(cur);
		mod.orgvalues.removeAllElements();
		// Inverse of FillTable: rebuilds the names from the stored indices.
		for (int i=0;i<mod.index.length;i++) mod.orgvalues.add(owner.vartab.treeleaf[mod.index[i]].namestr) ;
	}
	
	public String Serialize() {
		return(super.Serialize());
	}

}
