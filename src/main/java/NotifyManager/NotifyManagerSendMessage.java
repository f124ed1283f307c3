/*
 * Sends one text message to a notify server on its own thread, using the "Send Message" protocol
 * that ClientNotifyServerThread reads. The constructor starts the thread itself, and only for a
 * non-null, non-empty message; otherwise nothing is sent and errorval stays 0. After an attempt,
 * errorval is 0 on success, 1 for an unknown host, and 2 for an I/O or stream error. LastCommands
 * runs after every attempt.
 */
package NotifyManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class NotifyManagerSendMessage extends Thread {
    
    public String address; 
    public int port; 
    public String message;
    
    public int PACKETSIZE=128;
    
    public int errorval=0;
    
    public NotifyManagerSendMessage(String theaddress,int theport,String themessage)
    {
        super();
        message=themessage;
        port=theport;
        address=theaddress;
        if (message!=null)
        {
            if (message.length()>0)
            {
               start();
            }
        }
    }
    
    /**
     * Called at the end of run on both success and failure; it does nothing here.
     */
    public void LastCommands()
    {
    }
    
    public void run()
    {
	// Declare input and output streams
	PrintStream out = null; 
	DataInputStream in = null; 
	// Declare hostname and port number
	String servaddr=null;
	int newremotePort=0;
	
	boolean pingok=false;
	servaddr=address;
	newremotePort=port;
	
	// Open streams 
	StringBuffer fullpacket=new StringBuffer();
	try
	{
	  fullpacket.append(message);	    
	  Socket socket=new Socket(servaddr,newremotePort);
	  out=new PrintStream(socket.getOutputStream());
	  in=new DataInputStream(socket.getInputStream());
	  
	  out.println("Send Message");
	  int curpos=0;
	  // Writes the text in PACKETSIZE chunks with print, so no separators are added between
	  // chunks. For 300 characters, the loop sends 0–128 and 128–256, and the remainder 256–300 is
	  // sent below.
	  while (curpos+PACKETSIZE<fullpacket.length())
	  {
	    out.print(fullpacket.substring(curpos,curpos+PACKETSIZE));
	    curpos+=PACKETSIZE;    
	  }    
	  if (curpos<fullpacket.length())
	  {
	    out.print(fullpacket.substring(curpos,fullpacket.length()));
	  }    
	  // Terminate the last line, then send the end marker
	  if (!fullpacket.toString().endsWith("\n"))
	    out.println("\n");
	  // This line of character 1 plus END is the marker the receiver waits for; without it, the
	  // receiver discards the message.
	  out.println("\001END\n");
	  // PrintStream does not throw on write failures, so checkError is the only place such a
	  // failure shows up.
	  if (out.checkError())
	    errorval=2;
	  
	  // Close the output stream, close the input stream, close the socket
	  out.close();
	  in.close();
	  socket.close();
	}
	catch (UnknownHostException e)
	{
	  errorval=1;
	}
	catch (IOException e)
	{
	  errorval=2;
	}
	LastCommands();
    }
}
