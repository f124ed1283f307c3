/*
 * Adapts the server status dialog to this application. It resolves a project frame as owner,
 * answers build and install parameters for authentication, and applies connection settings typed
 * by the user to the shared superowner before opening the password change window.
 */
package unnamed;

import NotifyManager.NotifyManagerWindow;

import EldeTia.ODBrowserControl;

import ServerAccess.ServerStatusDialog;

import java.awt.Frame;

/*
 * Additional function of the server 
 */

class MyServerStatusDialog extends ServerStatusDialog {
    MainProjectFrame owner;

    public final int BUILDNBR=1011;

    public MyServerStatusDialog(Frame parent, boolean modal,
                                int internalserport,
                                boolean theusessl, String thetruststore) {
        super(parent,modal,internalserport,theusessl,thetruststore);
        // owner comes directly from a project frame, or, for a notify manager window, from the
        // first entry of its owner's mptr. For any other parent, owner stays null.
        if (parent instanceof MainProjectFrame) owner=(MainProjectFrame) parent;
        else if (parent instanceof NotifyManagerWindow) {
            owner=((MyNotifyManagerWindow) parent).owner.mptr[0];
        }
        SetDiscoverServer("http://discovery.example/Service/Server");
    }

    public void OpenWeb() {
        ODBrowserControl.displayURL(owner.superowner.AUTHHTTP);
    }

    // this is needed for HTML auth
    public int GetBuildNbr() {
        return BUILDNBR;
    }

    /**
     * Builds tab-separated fields with a trailing tab: the token number unquoted, then the token
     * and version wrapped in double quotes. Example: number 7, token ab, version 2 give
     * 7<TAB>"ab"<TAB>"2"<TAB>.
     */
    public String GetLastParams() {
        String tokenNbr=owner.superowner.installtokennbr+"";
        String token="\""+owner.superowner.installtoken+"\"";
        String version="\""+owner.version+"\"";

        return tokenNbr+"\t"+token+"\t"+version+"\t";
    }

    public void ChangePassword() {
       // refresh from user
        try
        {
            // A non-numeric port stops here with an error, before any setting is copied to
            // superowner.
            this.UpdateParameters();
        }
        catch (NumberFormatException e)
        {
            new EldeTia.ErrorDialog(powner,true,"Invalid Server Port","The server port must be a number.").show();
            return;
        }
        owner.FillAccessPrivileges(owner.superowner.accpriv,this);

        // generic parameters
        owner.superowner.usessl=this.usessl;
        
        // linking the new parameters
        owner.superowner.remoteuser=this.newremoteuser;
        owner.superowner.remotepass=this.newremotepass;
        owner.superowner.remoteIP=this.newremoteIP;
        owner.superowner.remotePort=this.newremotePort;
        
        // The window receives the just-copied settings. Only on success is the stored remote
        // password handed back to this dialog.
        MyChangePassword mywin=new MyChangePassword(owner, true,this.GetOwnerName(),this.GetOwnerPass(),owner.superowner.accpriv);
        mywin.show();
        if (mywin.success) {
            // store the new password
            this.SetNewPass(owner.superowner.remotepass);
        }
    }

    public void ShowAuthHelp() {
        owner.ShowHelpPage("HowTo\\ServerConnect.htm");
    }
}
