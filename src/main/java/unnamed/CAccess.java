/*
 * Background thread that joins four version strings with hyphens, passes them with three
 * superowner values to the owner's AccCg, and prints the returned code.
 */
package unnamed;

public class CAccess extends Thread
  { public OlineLauncher owner;
    public CAccess(OlineLauncher theowner)
     { owner=theowner;
       // Starting inside the constructor means that creating an instance alone begins the check.
       start();
     }
    public void run()
     { System.out.println("Licence Check Start         : OK");
       int retval=owner.AccCg(owner.owner.GetVersion()+"-"+
                              owner.owner.superowner.WRVers+"-"+
                              owner.owner.superowner.DEVers+"-"+
                              owner.owner.superowner.GAVers,
                              owner.owner.superowner.EDa,
                              owner.owner.superowner.EOw,
                              owner.owner.superowner.ESn);
       System.out.println("Licence Check Completed     : "+
                          retval+" ["+
                          owner.owner.superowner.EOw+"]");
    }  
   }
