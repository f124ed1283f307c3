/*
 * Holds one station's flags, work sums and times, with a reset method that callers must invoke
 * explicitly.
 */
package unnamed;

public class StationDetail 
{
boolean overflow, maxpeakoverflow, emptystation;
float sumofwork, operatorend, leadtime, maxpeaktime, cycletime, maxfillperc;
int nofopers;


//************************************************************************
// resets the default values (a plain method, not a constructor)
//************************************************************************
public void StationDetail()
{
 overflow=false;
 maxpeakoverflow=false;
 emptystation=false;
 sumofwork=0;
 operatorend=0;
 // Copies cycletime as it stands at reset, so cycletime should be set first; cycletime, leadtime
 // and maxfillperc are not reset here.
 maxpeaktime=cycletime;
 nofopers=1;
}

}
