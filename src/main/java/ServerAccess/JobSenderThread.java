package ServerAccess;

import java.io.File;

//another thread will send job descr to server
class JobSenderThread extends Thread
  {
    RemotePriority owner;
    File job;

    /**
     * Starts itself on construction, so SendFileJob runs off the caller's thread.
     */
    public JobSenderThread(RemotePriority theowner, File thejob)
      {
        owner = theowner;
        job = thejob;
        start();
      }
      
    public void run()
      {
        owner.SendFileJob(job);
      }
  }
