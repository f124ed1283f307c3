package ServerAccess;

/**
 * Limits and rights of one user on the server queue, plus the run and build values printed by
 * PrintText.
 */
public class AccessPrivilege
  {
    public int maxthreads;
    public int maxjobsinqueue;
    public int maxjobsinrunner;
    public int curjobsinqueue;
    public int priority;
    //real-life name of the user
    public String reallifename;
    //can the user see the queue?
    public boolean canview;
    //can the user interact with the queue and reorganize it?
    public boolean canadminister;
    //can the user delete jobs from queue?    
    public boolean candelete;
    //total of jobs in the queue
    public int totjobsinqueue;
    //how many jobs total is he allowed to leave in the queue?
    public int maxtotjobsinqueue;
    public int RUNNBR;
    
    public int BUILDNBR = 0;
    public String VERSIONSTR = "N/A";
    
    /**
     * By default every limit is 0, every right is false and RUNNBR is -1; maxtotjobsinqueue keeps
     * Java's default of 0.
     */
    public AccessPrivilege()
      {
        priority = 0;
        curjobsinqueue = 0;
        maxjobsinrunner = 0;
        maxjobsinqueue = 0;
        maxthreads = 0;
        canadminister = false;
        canview = false;
        candelete = false;
        maxjobsinqueue = 0;
        totjobsinqueue = 0;
        RUNNBR = -1;
        reallifename = "N/A";
      }
      
      
    /**
     * Prints every field, one per line, to standard output.
     */
    public void PrintText()
      {
        System.out.println("*** maxjobsinqueue     "+maxjobsinqueue);
        System.out.println("*** maxjobsinrunner    "+maxjobsinrunner);
        System.out.println("*** maxthreads         "+maxthreads);
        System.out.println("*** curjobsinqueue     "+curjobsinqueue);
        System.out.println("*** priority           "+priority);
        System.out.println("*** canadminister      "+canadminister);
        System.out.println("*** canview            "+canview);
        System.out.println("*** can delete         "+candelete);
        System.out.println("*** totjobsinqueue     "+totjobsinqueue);
        System.out.println("*** maxtotjobsinqueue  "+maxtotjobsinqueue);
        System.out.println("*** RUNNBR             "+RUNNBR);
        System.out.println("*** BUILDNBR           "+BUILDNBR);
        System.out.println("*** VERSIONSTR         "+VERSIONSTR);
        System.out.println("*** REALLIFE           "+reallifename);
      }
      
  }
