/*
 * Password change dialog that sends the login, old password and new password to the remote server
 * through a RemoteQueueUnderway request, and on success updates the stored remote password.
 */
package unnamed;

import EldeTia.ChangePassword;
import EldeTia.ErrorDialog;
import EldeTia.MessageDialog;

import ZendaZa.ZendaZa_2;

import ServerAccess.AccessPrivilege;
import ServerAccess.RemoteQueueUnderway;

import java.awt.Frame;
import java.io.Reader;
import java.io.StreamTokenizer;

class MyChangePassword extends ChangePassword {

    MainProjectFrame owner;
    AccessPrivilege accpriv;
    public ZendaZa_2 cprand;
    public boolean success = false;

    public MyChangePassword(Frame parent, boolean modal, String login, String pass, AccessPrivilege myaccpriv) {

        super(parent, modal, login, pass);
        owner = (MainProjectFrame) parent;
        this.accpriv = myaccpriv;
        // One ZendaZa_2 instance is kept for the dialog and used to wrap every credential line.
        cprand = new ZendaZa_2(true);
    }

    /**
     * Builds a "Change Pass" request whose three credential lines are each prefixed with '#' and
     * wrapped by cprand. It runs the request with mode 5 and the server settings of
     * owner.superowner, then checks isok once show() returns.
     */
    public void DoApply() {
        boolean resval = false;
        Reader r = null;
        StreamTokenizer st = null;

        // Request body: command line followed by encapsulated credential lines
        StringBuffer fileids = new StringBuffer();
        fileids.append("Change Pass\n");
        fileids.append("#" + this.cprand.Encapsulate("login=\"" + this.GetLogin() + "\"") + "\n");
        fileids.append("#" + this.cprand.Encapsulate("oldpass=\"" + this.GetOldPass() + "\"") + "\n");
        fileids.append("#" + this.cprand.Encapsulate("newpass=\"" + this.GetNewPass() + "\"") + "\n");
        RemoteQueueUnderway mywin = new RemoteQueueUnderway(owner, true, accpriv, 5,
                fileids.toString(),
                owner.superowner.usessl, owner.superowner.remoteIP, owner.superowner.remotePort, owner.superowner.remoteuser,
                owner.superowner.remotepass);

        mywin.show();
        // On failure, only an error is shown, and the dialog stays open for another try.
        if (mywin.isok) {
            new MessageDialog(this, true, "Message", "Your password has been changed.", "Success").show();
            resval = true;
            // Later requests that read superowner.remotepass, such as MyRemotePriority, pick up
            // the new password.
            owner.superowner.remotepass = new String(this.GetNewPass());
            this.success = true;
            MyClose();
        } else new ErrorDialog(this, true, "Error", "Unable to change password").show();
    }

}
