package ServerAccess;

//description for a job in line
class OLJobDescr
  {
    public String user = null;
    public String description;
    public long readydate; //ms since jan 1st, 1970   Date.getTime()
    public long startdate; //same as above
    public boolean isok;
    public boolean aborted = false;
    public boolean stopped;
    public int uniqueID;
    public int cmdexit;
    //whether the job belongs to the current user
    public boolean currentuser;


    /**
     * A date of 0 means not set and shows as N/A in the jobs table; cmdexit starts at -2 until
     * set.
     */
    public OLJobDescr()
      {
        description = null;
        isok = false;
        readydate = 0;
        startdate = 0;
        stopped = false;
        cmdexit = -2;
      }
  }
