package unnamed;

import NotifyManager.NotifyManagerWindow;
import NotifyManager.OneNotification;

import EldeTia.ErrorDialog;

import ServerAccess.RemoteQueueUnderway;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Reader;
import java.io.StreamTokenizer;

import javax.swing.ListSelectionModel;

/**
* NotifyManagerWindow is in charge of displaying all pending notification
*/
class MyNotifyManagerWindow extends NotifyManagerWindow
{
    SuperMainProjectFrame        owner;          // Parent object

    public void NotifyShowHelp()
    {
        owner.mptr[0].ShowHelpPage("HowTo/NotificationManager.htm");
    }

    /**
    * CheckUser
    * @param user is the user defined by this object
    *
    * @return true if this object's user name and 'user' name is the same
    */
    public boolean CheckUser(String user)
    {
        if (owner.remoteuser==null)
            return false;

        if (owner.remoteuser.compareTo(user)==0)
            return true;
        else
            return false;
    }
    
    /**
    *   @returns true if the download button has to be enabled
    */
    public boolean SetDownloadButton(ListSelectionModel lsm)
    {
        if (lsm.isSelectionEmpty())
        {
            return false;
        }
        else
        {
            // Find out which indexes are selected.
            int minIndex = lsm.getMinSelectionIndex();
            int maxIndex = lsm.getMaxSelectionIndex();

            int currow=lsm.getMaxSelectionIndex();

            // only still alive files can be downloaded
            if (maxIndex==minIndex)
            {
                if (notes==null)
                    return false;

                if (currow>=curnbrnotes)
                    return false;
                
                if (currow<0)
                    return false;
                
                if (notes[currow].type!=1)
                    return false;
                    
                return true;
            }

            return false;
        }
    }


    /**
    * Class constructor
    */
    MyNotifyManagerWindow(SuperMainProjectFrame myowner,int orgport,boolean starttheserver,Rectangle mybounds)
    {
        super(orgport,starttheserver,mybounds);
        
        String  messagestr="Notify Manager Window       : "+
        "["+orgport+"] "+
        "Active ["+starttheserver+"]";
        
        System.out.println(messagestr);

        owner=myowner;

        Image iconImage=Toolkit.getDefaultToolkit().getImage(owner.OPDIR+"OLIconBlue.gif");
        
        setIconImage(iconImage);
    }
    
    /**
    * Download operation selected file
    */
    public void DownloadResult()
    {
        if (notes==null)
            return;

        ListSelectionModel  lsm=notestable.getSelectionModel();
        
        if (lsm.isSelectionEmpty())
        {
            return;
        }
        else
        {
            // Find out which indexes are selected.
            int minIndex = lsm.getMinSelectionIndex();
            int maxIndex = lsm.getMaxSelectionIndex();

            int currow=lsm.getMaxSelectionIndex();

            // only still alive files can be downloaded
            if (maxIndex!=minIndex)
                return;
            
            if (notes[currow].type!=1)
                return;
            
            DownloadFile(notes[currow]);
        }
    }
    

    /**
    * DownloadFile downloads file matching OneNotification object
    */
    public boolean DownloadFile(OneNotification mynot)
    {
        if (!owner.mptr[0].ConnectToServer(owner.accpriv,this,false))
        {
            return false;
        }

        Reader              r=null;
        StreamTokenizer     st=null;
        
        StringBuffer        fileids=new StringBuffer();

        // Send a result request
        //
        fileids.append("fileid\t"+mynot.UniqueID+"\n");
        fileids.append("fileuser\t\""+owner.remoteuser+"\"\n");
        fileids.append("filedesc\t\""+mynot.message+"\"\n");
        fileids.append("filedate\t"+mynot.senddate+"\n");
        
        // Create a new download box
        RemoteQueueUnderway mywin=new RemoteQueueUnderway(owner.mptr[0],true,owner.accpriv,1,fileids.toString(),owner.usessl,owner.remoteIP,owner.remotePort,owner.remoteuser,owner.remotepass);

        mywin.show();

        if (mywin.isok)
            new MainProjectLauncher(owner.mptr[0],1,mywin.receivestring.toString());
        else
            new ErrorDialog(owner.mptr[0],true,"Error","Unable to retrieve selected job").show();

        return false;
    }
}
