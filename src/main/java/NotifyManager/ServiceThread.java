/*
 * Calls the owner's RefreshLog every LOGSPEED milliseconds until mustcontinue is cleared. The
 * constructor resets the owner's servicetcount and starts the thread itself. An interrupt skips
 * one refresh and the loop continues.
 */
package NotifyManager;

 class ServiceThread extends Thread
  {
    public NotifyManagerWindow owner;
    public boolean mustcontinue=true;
    ServiceThread(NotifyManagerWindow theowner)
    {
      super();
      owner=theowner;
      owner.servicetcount=0;
      owner.AppendTextLog(0,"Service thread created\n");
      start();
    }
    public void run()
    {
      owner.AppendTextLog(3,"Service thread running\n");
      
      while (mustcontinue)
      {
        try
        {
	  sleep(owner.LOGSPEED);
	  owner.RefreshLog();
	}
        catch (InterruptedException e)
	{
	}
      }
      owner.AppendTextLog(3,"Service thread finished\n");
      owner.AppendTextLog(3,"[SHUTDOWN]\n");
    }
  }
