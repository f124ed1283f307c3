package unnamed;

//
// Workstation class
//
// A workstation is seen as an operator.
// It stores 1) a position imposed by the user,
// 2) a position computed by the computer which shall be respected by all the rest;
// cumulates all those positions, and tells if a new operation can still
// be added, or not, and possibly updates them.

public class WorkstationStruct
{
	int	stat;
	/**
	 * cumulated[p] keeps the full attribute string, while imposedpos and computedpos keep only its
	 * first character.
	 */
	public String imposedpos[], computedpos[], cumulated[], finalpos;
	MainProjectFrame owner;

	public WorkstationStruct(MainProjectFrame theowner, int thestat)
	{
		owner = theowner;
		stat = thestat;
		imposedpos = new String[3]; computedpos = new String[3]; cumulated = new String[3];
	}
	
	/**
	 * Only attributes not starting with '*' are recorded. Other slots keep their current value.
	 */
	public void	SetImposedPosition(String position)
	{
		for (int p=0; p<3; p++)
		{
			String stroptmp = owner.csvtab.GetOpPositionAttribute(position,p);
			if ((stroptmp.length() > 0) && (stroptmp.charAt(0) != '*'))
			{
				imposedpos[p] = new String(""+stroptmp.charAt(0));
				cumulated[p] = new String(stroptmp);
			}
		}	
	}
	
	/**
	 * With debug false, slots already imposed are skipped and the rest are overwritten, always
	 * returning true. With debug true, a first-character clash with an imposed or computed value
	 * returns false. Attributes stored before the clash stay stored.
	 */
	public boolean	AddOneOperationPosition(String position, boolean debug)
	{		
		if (debug == false)
		{
			for (int p=0; p<3; p++)
			{
				if (imposedpos[p] == null)
					{
						String stroptmp = owner.csvtab.GetOpPositionAttribute(position,p);
						if ((stroptmp.length() > 0) && (stroptmp.charAt(0) != '*'))
						{
							computedpos[p] = new String(""+stroptmp.charAt(0));
							cumulated[p] = new String(stroptmp);
						}
					}
			}
			return(true);
		}
		else
		{
			for (int p=0; p<3; p++)
			{		
				String stroptmp = owner.csvtab.GetOpPositionAttribute(position,p);
				if ((stroptmp.length() > 0) && (stroptmp.charAt(0) != '*'))
				{
					if ((imposedpos[p] != null) && (imposedpos[p].charAt(0) != stroptmp.charAt(0)))
						return(false);
					else if ((computedpos[p] != null) && (computedpos[p].charAt(0) != stroptmp.charAt(0)))
						return(false);
					else
					{
						computedpos[p] = new String(""+stroptmp.charAt(0));
						cumulated[p] = new String(stroptmp);
					}
				}
			}
			return(true);
		}
	}

	/**
	 * Unset slots become "*" before joining. For example, {"X", null, "Y"} gives "X;*;Y;" with a
	 * trailing ';'.
	 */
	public void	CreateCumulated()
	{
		for (int p=0; p<3; p++)
			if (cumulated[p] == null) cumulated[p] = "*";
		finalpos = new String(cumulated[0]+";"+cumulated[1]+";"+cumulated[2]+";");
	}


}
