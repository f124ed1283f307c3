/*
 * Runs an HTTP listener on its own thread: run opens a server socket on HTTP_PORT, accepts clients
 * in a loop and passes each socket to a ProcessConnection along with this server, the working
 * directory and a running connection number. The volatile mustlisten flag is shared with
 * stopServer, and the 2-second accept timeout lets the loop notice when that flag goes false. When
 * the loop ends, the socket is closed and an optional ServerConfig window is refreshed on the
 * Swing event thread.
 */
package GalviDor;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import javax.swing.SwingUtilities;

public class GalviDor_2 extends Thread
{

    public int
    HTTP_PORT = 8080;

    /**
     * Set true by run and cleared by stopServer or when run ends; volatile so that a clear made on
     * another thread is seen by the accept loop.
     */
    public volatile boolean
    mustlisten=true;

    public String
    dir;

    public int
    connectionnbr;

    public String
    helpversion="1.0a";

    public ServerConfig
    configwindow;

    public GalviDor_2(int theport, ServerConfig theconfigwindow, boolean autostart)
    {
        connectionnbr = 0;
        configwindow = theconfigwindow;

        if (configwindow != null)
            configwindow.hserver = this;

        dir = System.getProperty("user.dir");
        HTTP_PORT = theport;
        // Stays false until run actually begins, so the flag tells whether the accept loop is
        // live.
        mustlisten = false;

        if (autostart)
            start();
    }


    public ServerSocket getServer() throws Exception {
		        
        return new ServerSocket(HTTP_PORT);
    }
    
	public void StartNewServer(int newport,ServerConfig theconfigwindow)
	{
		configwindow = theconfigwindow;
		System.out.println("inner New Server Asked :"+newport);
	}

    public void run()
    {
        mustlisten=true;        
        ServerSocket listen=null;
        
		try
		{
            listen = getServer();
			// Without this timeout accept would block until the next client arrived, and a
			// stopServer call could not end the loop; each timeout is swallowed by the inner catch
			// and the flag is checked again.
			listen.setSoTimeout(2000);
			System.out.println("Help Server Started         : ["+HTTP_PORT+"]");
			// Loop which create parsers
			while (mustlisten)
			{
				try
				{
					Socket client = listen.accept();
					new ProcessConnection(this,client,dir,connectionnbr);
					// The number passed to ProcessConnection is the count before this increment,
					// so the first client gets 0.
					connectionnbr++;
				}
				catch (SocketException s)
				{}
				catch (Exception e)
				{
                }
			}
		}
		catch (Exception e)
		{
            System.out.println("Exception (2): "+e.getMessage());
		}
        mustlisten=false;
        System.out.println("Help Server Closed          : ["+HTTP_PORT+"]");

        if (configwindow!=null)
		{
            UpdateConfigWindow updatewin=new UpdateConfigWindow();
            // PrepareButtons works on Swing components, so it is posted to the event dispatch
            // thread instead of running on this server thread.
            SwingUtilities.invokeLater(updatewin);
		}
        if (listen!=null)
        {
            try
            {
                listen.close();
            }
            catch(IOException e)
            {
            System.out.println("Exception (3): "+e.getMessage());
            e.printStackTrace();

            }
        }
	}
	class UpdateConfigWindow implements Runnable
	{
        public void run()
		{
			if (configwindow!=null)
			{
                configwindow.PrepareButtons();
			}
        }
	}
    public void stopServer()
	{
		mustlisten=false;
	}

    public String SearchPageOut(String parameters)
    {
        return("Received parameters :"+parameters+":");

    }
    public static void main(String[] argv) throws Exception
    {
        
		GalviDor_2 micro;
		micro = new GalviDor_2(8085,null,true);
    }
}
