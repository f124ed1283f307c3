package unnamed;

/** 
	OLJobDescr contains the job descriptor for the queue
*/

class OLJobDescr {
	public String user;
	public String description;
	public long readydate,startdate; // date are in ms from jan 1970
	public boolean isok,aborted;
	public boolean stopped;
	public int uniqueID;
	public int cmdexit; // is -2 if not exited
	public boolean currentuser;
	
	/**
	 * Defaults describe a job not yet ready, started or exited. uniqueID and currentuser keep Java
	 * defaults.
	 */
	public OLJobDescr() {
		user=null;
		aborted=false;
		description=null;
		isok=false;
		readydate=0;
		startdate=0;
		stopped=false;
		cmdexit=-2;
	}
}
