/*
 * Holds one entry of the running-job queue; -1 marks unset priority, runner and ID, and the runs
 * table shows a zero start date as Waiting.
 */
package unnamed;

class OLRunDescr {

	public String user=null;
	public String description=null;
	public int priority=-1;
	public int runnerid=-1;
	public long startdate=0;
	public int uniqueID=-1;
	public boolean aborted=false;
	public boolean stopped=false;
	public boolean currentuser=false;
	
	/*
		public methods
	*/
    public OLRunDescr() {
    }

}
