/*
 * Holds integer figures for one record. CalcMax sets MAXTIME to the largest of Cycle, Ideal,
 * TotWrk and Lead, and sets overflow when Lead exceeds Cycle.
 */
package unnamed;

class RemoteWS {

	public int ID;
	public int Men;
	public int Ops;
	public int Ideal;
	public int Cycle;
	public int Peak;
	public int TotWrk;
	public int Lead = 0;

	public int MAXTIME;
	public boolean overflow;

	public RemoteWS()
	{
		TotWrk = 0;
		Peak = 0;
		Cycle = 0;
		Ideal = 0;
		Ops = 0;
		Men = 0;
		ID = 0;
	}

	public void CalcMax()
	{
		MAXTIME = Cycle;
		if(Ideal > MAXTIME)
		{
			MAXTIME = Ideal;
		}
		if(TotWrk > MAXTIME)
		{
			MAXTIME = TotWrk;
		}
		if(Lead > MAXTIME)
		{
			MAXTIME = Lead;
		}
		// Example: with Cycle 50 and Lead 60, overflow is true and MAXTIME is at least 60.
		overflow = (Lead > Cycle);

	}

}
