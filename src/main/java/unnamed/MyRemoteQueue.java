/*
 * Ties the remote job queue dialog to a project frame. Connection settings (SSL, user, password,
 * address, port) are read live from owner.superowner, so changes made elsewhere to those fields
 * take effect on the next request. A downloaded result opens as a new launched project, and a
 * finished job is shown in a solution window whose size is remembered between views.
 */
package unnamed;

import ServerAccess.AccessPrivilege;

/*
 * Additional function of the query manager
 */

public class MyRemoteQueue extends ServerAccess.RemoteQueue  {
    
    public MainProjectFrame owner;
    
    public MyRemoteQueue(MainProjectFrame parent, boolean modal,
			    AccessPrivilege tempaccpriv, int sizex,int sizey) {
        super (parent,modal,tempaccpriv,sizex,sizey);
	// owner is set before StartDialog, because the connection getters below dereference owner.
	owner=parent;
        StartDialog();
    }
    
    // spawn a new window
    public void DownloadFileFromString(String rec) {
        // spawn a new vizualization project
        new MainProjectLauncher(owner,
                              1,
                              rec);

    }
    
    public boolean GetUseSSL() {return owner.superowner.usessl;}

    public String GetRemotePass() {return owner.superowner.remotepass;}
    public String GetRemoteUser() {return owner.superowner.remoteuser;}
    public String GetRemoteIP() {return owner.superowner.remoteIP;}
    public int GetRemotePort() {return owner.superowner.remotePort;}

    // override help button
    public void ClickOnHelpButton() {
        owner.ShowHelpPage("HowTo\\ServerStatus.htm");
    }

    /**
     * RefreshJob returning 0 is the only case that opens the display.
     */
    public void ViewJob() {
        int val=RefreshJob(this);

        // If the job is OK, then display it
        if (val==0) {

            // oldsx of 0 means no size has been remembered yet, so a 700 by 400 default is used.
            // After the modal window is shown, its final size is stored for the next view.
            if (oldsx==0) {
                oldsx=700;
                oldsy=400;
            }

            CurrentSolutionDisplay mywin=new CurrentSolutionDisplay(this, true,runningtitle,oldsx,oldsy);
            mywin.show();
            oldsx=mywin.getWidth();
            oldsy=mywin.getHeight();
        }
    }
}
