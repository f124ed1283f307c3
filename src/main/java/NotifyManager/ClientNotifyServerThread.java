/*
 * Serves one accepted notification connection with a line-based protocol and logs at level 2
 * through the owning NotifyServerThread's window, owner.owner. The first line selects the command.
 * "Ping Request" is answered with "Ping Ok". "Send Message" makes the thread collect the following
 * lines up to an end marker and pass the text to AddNewMessage. Any other first line is logged as
 * unknown, and a connection that sends no line is logged as a bad request.
 */
package NotifyManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;

public class ClientNotifyServerThread extends Thread {

  private int ODThreadID;
  private Socket socket = null;
  public NotifyServerThread owner;
  public boolean isok=false;
  /**
   * Collected message text, with one "\n" appended after each received line.
   */
  public StringBuffer resmessage;
    /**
     * Constructor
     */
    public ClientNotifyServerThread(Socket insocket,NotifyServerThread theowner)
    {
      super();
      owner=theowner;
      socket=insocket;
    }

  public void run()
  {
    try {
      PrintStream out=new PrintStream(socket.getOutputStream());
      DataInputStream in=new DataInputStream(socket.getInputStream());
      
      boolean authisok=false;
      InetAddress addr = socket.getInetAddress();
      owner.owner.AppendTextLog(2,"["+ODThreadID+"] Host "+addr.getHostAddress()+"\n");
      
      String stringin=in.readLine();
      if (stringin!=null)
      {
	int command=-1;
	owner.owner.AppendTextLog(2,"["+ODThreadID+"] Command:"+stringin+"\n");
	if (stringin.compareTo("Ping Request")==0)
	  command=0;
	else
	if (stringin.compareTo("Send Message")==0)
	  command=1;
	
	switch (command)
	{
	  case 0: //PING
	    out.println("Ping Ok");
	    break;
	  case 1: //Send Message
	    resmessage=new StringBuffer();
	    stringin=in.readLine();
	    while (stringin!=null)
	    {
	      // The end marker is a line holding character code 1 followed by END. For example, the
	      // lines "Hi", "there" and the marker give "Hi\nthere\n".
	      if (stringin.compareTo(((char)1)+"END")==0)
	      {
		isok=true;
	        break;
	      }
	      resmessage.append(stringin+"\n");
	      stringin=in.readLine();
	    }
	    // If the peer closes before sending the marker, isok stays false and the collected text is
	    // discarded.
	    if (isok)
	      owner.owner.AddNewMessage(resmessage.toString());
	    break;
	  default:
	    owner.owner.AppendTextLog(2,"* ["+ODThreadID+"] Unknown Command:"+stringin+"\n");	  	  
	}
      }
      else
        owner.owner.AppendTextLog(2,"["+ODThreadID+"] Bad Request");

      // On the normal path, output, input and socket are closed in that order; on IOException,
      // only the socket is closed.
      out.close();
      in.close();
      socket.close();
    } catch (IOException e) {
        owner.owner.AppendTextLog(2,"* ["+ODThreadID+"] Unable to get I/O for the connection");
        try { socket.close(); } catch (IOException ce) {}
    }
    owner.owner.AppendTextLog(2,"["+ODThreadID+"] Finished\n");
  }  
}
