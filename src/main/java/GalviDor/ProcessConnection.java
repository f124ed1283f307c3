package GalviDor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.StringTokenizer;

/**
 * Answers one HTTP GET of the help server on its own thread, then closes the socket. A request for
 * Search.html with a searchfield in its query gets the server's SearchPageOut page; any other path
 * is served as the file under dir.
 */
public class ProcessConnection extends Thread
{
    GalviDor_2
    server;

    Socket
    client;

    String
    dir;

    int
    connectionnbr;

    public ProcessConnection(GalviDor_2 theserver,Socket theclient,String thedir,int theconnectionnbr)
    {
        server=theserver;
        client=theclient;
        dir=thedir;
        connectionnbr=theconnectionnbr;
        this.start();
    }

    public void run()
    {
        try
        {
            BufferedReader in=new BufferedReader(new InputStreamReader(client.getInputStream(),StandardCharsets.ISO_8859_1));
            OutputStream out=client.getOutputStream();
            // Request line, e.g. "GET /OptiLineHelp/Search.html?searchfield=a+b&Submit=Search HTTP/1.1"
            String request=in.readLine();
            // The headers are read up to the blank line, so that closing the socket does not reset
            // the connection before the client has read the answer.
            String header=in.readLine();
            while (header!=null && header.length()>0)
                header=in.readLine();
            if (request==null)
                return;
            StringTokenizer st=new StringTokenizer(request);
            String method=st.hasMoreTokens() ? st.nextToken() : "";
            String target=st.hasMoreTokens() ? st.nextToken() : "/";
            if (!method.equals("GET"))
            {
                Answer(out,"501 Not Implemented","text/html","<html><body>Not Implemented</body></html>".getBytes());
                return;
            }
            int questionmark=target.indexOf('?');
            String query=(questionmark==-1) ? "" : target.substring(questionmark+1);
            String path=(questionmark==-1) ? target : target.substring(0,questionmark);
            // A '+' in the path is a plus sign, not a blank.
            path=URLDecoder.decode(path.replace("+","%2B"),StandardCharsets.UTF_8);
            if (path.endsWith("/Search.html"))
            {
                StringTokenizer fields=new StringTokenizer(query,"&");
                while (fields.hasMoreTokens())
                {
                    String field=fields.nextToken();
                    if (field.startsWith("searchfield="))
                    {
                        String words=URLDecoder.decode(field.substring("searchfield=".length()),StandardCharsets.UTF_8);
                        Answer(out,"200 OK","text/html; charset=UTF-8",server.SearchPageOut(words).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            File file=new File(dir+path);
            // Only the files under dir are served: a path that leads out of it is a missing file.
            if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(dir).getCanonicalPath()+File.separator))
            {
                Answer(out,"404 Not Found","text/html",("<html><body>File Not Found "+path+"</body></html>").getBytes());
                return;
            }
            Answer(out,"200 OK",ContentType(file.getName()),Files.readAllBytes(file.toPath()));
        }
        catch (Exception e)
        {
            System.out.println("Help Server Connection "+connectionnbr+"  : "+e);
        }
        finally
        {
            try
            {
                client.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    void Answer(OutputStream out,String status,String contenttype,byte[] body) throws Exception
    {
        out.write(("HTTP/1.0 "+status+"\r\n"+
                   "Content-Type: "+contenttype+"\r\n"+
                   "Content-Length: "+body.length+"\r\n"+
                   "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    String ContentType(String filename)
    {
        String name=filename.toLowerCase();
        if (name.endsWith(".htm") || name.endsWith(".html")) return "text/html";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".css")) return "text/css";
        return "application/octet-stream";
    }
}
