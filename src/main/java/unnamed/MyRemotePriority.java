/*
 * Remote job-priority dialog bound to the project frame. It serialises the current project as the
 * job and reads connection settings and defaults from owner.superowner.
 */
package unnamed;

import ServerAccess.AccessPrivilege;
import ServerAccess.RemotePriority;

import java.awt.Frame;

class MyRemotePriority
        extends RemotePriority {
    private final MainProjectFrame owner;

    MyRemotePriority(MainProjectFrame owner, Frame parent, boolean modal, AccessPrivilege privilege, String title) {
        super(parent, modal, privilege, title);
        this.owner = owner;
    }

    public void PrepareJob() {
        // SaveFile2Memory fills owner.savefilemem, with a header comment naming the source file;
        // that buffer is then sent as the job.
        owner.SaveFile2Memory(1, new StringBuffer().append("# Optimized from ").append(owner.filename).toString());
        this.job2send = owner.savefilemem.toString();
    }

    public void ShowHelp() {
        owner.ShowHelpPage("HowTo\\HowToJobPriority.htm");
    }

    /**
     * Each getter reads superowner on every call, so changed settings are picked up without
     * rebuilding the dialog.
     */
    public boolean GetUseSSL() {
        return owner.superowner.usessl;
    }

    public String GetRemotePass() {
        return owner.superowner.remotepass;
    }

    public String GetRemoteIP() {
        return owner.superowner.remoteIP;
    }

    public int GetRemotePort() {
        return owner.superowner.remotePort;
    }

    public String GetRemoteUser() {
        return owner.superowner.remoteuser;
    }

    public int GetRemoteAge() {
        return owner.superowner.defaultoptiage;
    }

    public int GetRemoteSize() {
        return owner.superowner.defaultoptisize;
    }
}
