package ServerAccess;

/*
 * OnLine descriptor for in-core run information
 */
class OLRunDescr {
  public String user;         //Run user
  public String description;  //Run description
  public int priority;        //Run priority
  public int runnerid;        //Run Runner ID, or -1
  public long startdate;      //Run Start date (milliseconds), or 0
  public int uniqueID;        //Runner unique ID, or -1
  public boolean aborted;     //Has the job been aborted?
  public boolean stopped;     //Has the job been stopped?
  public boolean currentuser; //Is the current user the job owner?

  /**
   * Unset values are marked by -1 for priority, runnerid and uniqueID, and by 0 for startdate. The
   * runs table shows a startdate of 0 as "Waiting".
   */
  public OLRunDescr() {
    user = null;
    description = null;
    priority = -1;
    runnerid = -1;
    startdate = 0;
    uniqueID = -1;
    aborted = false;
    stopped = false;
    currentuser = false;
  }

}
