/*
 * Listens on a TCP port for notification connections and hands each one to its own
 * ClientNotifyServerThread, logging through the owner window. The constructor opens the socket and
 * starts the thread; isrunning becomes true only if both succeed. Clearing listening ends the
 * loop, after which the socket is closed and the owner's RestoreStartStopServer is called.
 */
package NotifyManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

  public class NotifyServerThread extends Thread
  {

    public NotifyManagerWindow owner;
    public ServerSocket server_socket;
    public int connectionnbr;
    public boolean isrunning=false;

    public boolean listening=true;
    public NotifyServerThread(int theport,NotifyManagerWindow theowner)
    {
      super();
      owner=theowner;
      connectionnbr=0;
      isrunning=false;
      owner.AppendTextLog(0,"In server constructor\n");
      try
      {
	// Port 0 lets the system pick a free port, and the log line reports the actual one through
	// getLocalPort. If opening fails, the thread is never started.
	server_socket=new ServerSocket(theport);
	owner.AppendTextLog(0,"Server "+InetAddress.getLocalHost()+" Port "+server_socket.getLocalPort()+"\n");
	start();
	isrunning=true;  
      }
      catch (IOException e)
      {
	owner.AppendTextLog(0,"* Exception creating server socket.\n");
      }
    }

    public void run()
    {
      listening=true;
      // Each accepted connection is handled by its own client thread
      System.out.println("Notify Manager Listening    : ["+server_socket.getLocalPort()+"]");
      while (listening)
      {
	try
	{
	  // Wait for a connection, then when we get one, continue on with the program
	  owner.AppendTextLog(1,"Ready to receive connection\n");
	  Socket mycon=server_socket.accept();
	  ClientNotifyServerThread threadptr=new ClientNotifyServerThread(mycon,this);
	  connectionnbr++;

	  threadptr.start();
          // listening is checked only after accept returns, so a shutdown request takes effect
          // once the next connection arrives. That connection is still handed to a worker first.
          if (!listening)
          {
            owner.AppendTextLog(1,"Shutdown Message\n");
            break;
	  }
	}
	catch (IOException e)
	{
	  owner.AppendTextLog(1,"* Exception creating client socket.\n");
	}
      }
      try
      {
	server_socket.close();
	owner.AppendTextLog(1,"Server socket closed\n");
      }
      catch (IOException e)
      {
	owner.AppendTextLog(1, "* Error while closing socket\n");
      }
      // Runs after the socket is closed, however the loop ended.
      owner.RestoreStartStopServer();
    }
  }
