/*
 * Data record for one notification, read by the table renderers; type and UniqueID start at -1,
 * and a type of -1 gets no icon in IconRenderer.
 */
package NotifyManager;

  public class OneNotification
  {
    public int type;
    public String title=null;
    public String message=null;
    public String server=null;
    
    public int RUNNBR;
    public int UniqueID;
    public int error;
    
    public long senddate;
    public long duration=0;

    public OneNotification()
    {
        type=-1;
        UniqueID=-1;
    }

  }
