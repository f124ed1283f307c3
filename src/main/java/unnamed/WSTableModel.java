/*
 * Supplies a five-column table with one row per workstation. getRowCount reads owner.WS, and
 * getValueAt reads ID plus one, total work, lead time and cycle time from owner.thews[y], with a
 * fixed dash string in the Load column. Column classes are taken from the values in row 0.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class WSTableModel extends AbstractTableModel
{
	CurrentSolutionDisplay owner;
	
	public WSTableModel() {}

	public WSTableModel(CurrentSolutionDisplay myowner) {owner = myowner;}

  public String	getColumnName(int col)
  {
  	switch(col)
  	{
  		case 0: return("ID");
  		case 1: return("Load");
  		case 2: return("Total Work");
  		case 3: return("Lead Time");
  		case 4: return("Cycle Time");
  	}
  	return("N/A");
  }

	public int	getColumnCount()
	{
		return(5);
	}

	public int	getRowCount()
	{
		return(owner.WS);
	}

	public String getColumnName() {return("Coucou");}

  public Class	getColumnClass(int c)
	{
		return(getValueAt(0,c).getClass());
	}  

  public Object	getValueAt(int y, int x)
  {
  	switch(x)
  	{
  		case 0: return(new Integer(owner.thews[y].ID+1));
  		case 1: return("------------");
  		case 2: return(new Integer(owner.thews[y].TotWrk));
  		case 3: return(new Integer(owner.thews[y].Lead));
  		case 4: return(new Integer(owner.thews[y].Cycle));
  	}
  	return(new String("N/A"));
	}
}
