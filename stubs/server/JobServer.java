/*
 * Stand-in for the computation (job) server that the program's remote optimisation talks to
 * (ServerAccess, NotifyManager; protocol in ../shared/HOSTS.md section 1). It is not the real
 * server and runs no optimiser: a sent job "runs" for a fixed time, then finishes with the project
 * text as sent as its result, and the sender's notify listener gets a Type 1 message.
 * Loopback only. Start: java -cp target/test-classes:target/classes JobServer <port> [users file]
 * [job seconds]; users file defaults to stubs/server/users.txt, job seconds to 30.
 * As a licence server it always refuses: its login reply never carries a licence window.
 */
import EvveTor.EvveTor_2;
import ZendaZa.ZendaZa_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class JobServer
{
    static final String END = "\u0001END";
    static final String OK = "\u0001OK";

    static class Job
    {
        int id, priority;
        String user, description, project;
        long start, ready;
        boolean running = true, aborted, stopped;
    }

    final Map<String, String[]> users = new HashMap<>();                    // login -> {password, real name}
    final Map<String, InetSocketAddress> notifyto = new HashMap<>();        // login -> notify listener
    final List<Job> jobs = new ArrayList<>();
    final Timer timer = new Timer(true);
    final long jobms;
    String where;                                                           // address:port of this stand-in
    int nextid = 1, runnbr = 0, connections = 0;

    JobServer(String usersfile, long thejobms) throws IOException
    {
        jobms = thejobms;
        try (BufferedReader r = new BufferedReader(new FileReader(usersfile)))
        {
            for (String line = r.readLine(); line != null; line = r.readLine())
            {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 2) continue;
                users.put(f[0], new String[] {f[1], f.length > 2 ? f[2] : f[0]});
            }
        }
    }

    public static void main(String[] args) throws IOException
    {
        JobServer server = new JobServer(args.length > 1 ? args[1] : "stubs/server/users.txt",
                                         1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 30));
        ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        server.where = listener.getInetAddress().getHostAddress() + ":" + listener.getLocalPort();
        System.out.println("Job server stand-in listening on " + listener.getLocalSocketAddress());
        while (true)
        {
            Socket s = listener.accept();
            new Thread(() -> server.serve(s)).start();
        }
    }

    /** One request per connection: command line, request, reply. */
    void serve(Socket s)
    {
        try (s)
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            PrintStream out = new PrintStream(s.getOutputStream(), false, "ISO-8859-1");
            String command = in.readLine();
            if (command == null) return;
            synchronized (this) { connections++; }
            System.out.println(command + " from " + s.getInetAddress().getHostAddress());
            out.print(answer(command, in, s.getInetAddress()));
            out.flush();
            // The client closes first; closing with its last lines unread would reset the line.
            s.shutdownOutput();
            s.setSoTimeout(5000);
            while (in.readLine() != null) {}
        }
        catch (IOException e)
        {
            System.out.println("Connection: " + e);
        }
    }

    String answer(String command, BufferedReader in, InetAddress from) throws IOException
    {
        if (command.equals("Ping Request")) return "Ping Ok\n";
        if (command.equals("Auth Ping Request"))
        {
            String user = decode(in.readLine()), pass = decode(in.readLine()), notifyport = decode(in.readLine());
            in.readLine();                                                      // client parameters
            in.readLine();                                                      // END
            return login(user, pass, notifyport, from);
        }
        List<String> header = new ArrayList<>();
        String line = in.readLine();
        while (line != null && !line.equals("</HEADER>"))
        {
            if (!line.equals("<HEADER>")) header.add(line);
            line = in.readLine();
        }
        if (command.equals("Send Job"))
        {
            StringBuilder project = new StringBuilder();
            for (line = in.readLine(); line != null && !line.endsWith(END); line = in.readLine())
                project.append(line).append('\n');
            if (line != null) project.append(line, 0, line.length() - END.length());
            if (known(header)) queue(header, project.toString());
            else System.out.println("Send Job refused: unknown user or wrong password");
            return "";
        }
        while (line != null && !line.startsWith(END)) line = in.readLine();
        if (command.equals("Change Pass")) return changepass(header);
        if (!known(header)) return reply("BADCERTIF", false);
        synchronized (this)
        {
            switch (command)
            {
                case "Get Status":
                    return reply(status(), false);
                case "Get File":
                {
                    Job j = find(header, "fileid");
                    return j != null && !j.running && !j.aborted ? reply(j.project, true) : reply("FILENOTFOUND", false);
                }
                case "Delete Files":
                    for (String h : header)
                        if (h.startsWith("Fileid\t"))
                            jobs.removeIf(j -> !j.running && h.equals("Fileid\t" + j.id));
                    return reply("Deleted", true);
                case "Abort Job":
                {
                    Job j = find(header, "fileid");
                    if (j == null || !j.running) return reply("Job not running", false);
                    finish(j, value(header, "fileid").endsWith("\tABORT"), value(header, "fileid").endsWith("\tSTOP"));
                    return reply("Done", true);
                }
                case "View Job":
                {
                    Job j = find(header, "Fileid");
                    return j != null && j.running ? reply(view(j), true) : reply("Job not running", false);
                }
            }
        }
        return reply("Unknown command", false);
    }

    synchronized String login(String user, String pass, String notifyport, InetAddress from)
    {
        String[] u = users.get(user);
        if (u == null || !u[0].equals(pass))
            return "Refused\n<Message>Unknown user or wrong password.</Message>\n";
        int np = Integer.parseInt(notifyport);
        if (np > 0) notifyto.put(user, new InetSocketAddress(from, np));
        else notifyto.remove(user);
        int mine = 0, running = 0;
        for (Job j : jobs)
            if (j.running)
            {
                running++;
                if (j.user.equals(user)) mine++;
            }
        runnbr++;
        // maxthreads, maxjobsinqueue, maxjobsinrunner, canview, canadminister, curjobsinqueue,
        // priority, totjobsinqueue, maxtotjobsinqueue, RUNNBR, BUILDNBR, VERSIONSTR, real name,
        // candelete (no licence window after it), END
        return "Ping Ok\n4\n10\n2\nT\nT\n" + mine + "\n5\n" + running + "\n50\n" + runnbr + "\n1011\nstand-in\n"
            + u[1] + "\nT\n" + END + "\n";
    }

    /** Header lines "#Enc(login="L")", "#Enc(oldpass="O")", "#Enc(newpass="N")". */
    synchronized String changepass(List<String> header)
    {
        Map<String, String> v = new HashMap<>();
        for (String h : header)
        {
            String d = h.startsWith("#") ? decode(h.substring(1)) : "";
            int eq = d.indexOf("=\"");
            if (eq > 0 && d.endsWith("\"")) v.put(d.substring(0, eq), d.substring(eq + 2, d.length() - 1));
        }
        String[] u = users.get(v.get("login"));
        if (u == null || !u[0].equals(v.get("oldpass")) || v.get("newpass") == null)
            return reply("Unknown user or wrong password", false);
        u[0] = v.get("newpass");
        return reply("Password changed", true);
    }

    synchronized void queue(List<String> header, String project)
    {
        Job j = new Job();
        j.id = nextid++;
        j.user = decode(value(header, "user"));
        j.description = value(header, "description");
        j.priority = Integer.parseInt(value(header, "priority"));
        j.project = project;
        j.start = System.currentTimeMillis();
        jobs.add(j);
        System.out.println("Job " + j.id + " queued: " + j.description);
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                synchronized (JobServer.this)
                {
                    if (j.running) finish(j, false, false);
                }
            }
        }, jobms);
    }

    /** Ends a run; an aborted run keeps no result, a finished or stopped one notifies its sender. */
    void finish(Job j, boolean abort, boolean stop)
    {
        j.running = false;
        j.aborted = abort;
        j.stopped = stop;
        j.ready = System.currentTimeMillis();
        System.out.println("Job " + j.id + (abort ? " aborted" : stop ? " stopped" : " finished"));
        InetSocketAddress to = notifyto.get(j.user);
        if (abort || to == null) return;
        String message = "Title \"Job finished\"\nMessage " + quote(j.description) + "\nServer "
            + quote(where) + "\nUser " + quote(j.user) + "\nDate " + j.ready + "\nType 1\nDuration "
            + (j.ready - j.start) + "\nError 0\nUniqueID " + j.id + "\nRUNNBR " + runnbr + "\n";
        new Thread(() -> {
            try (Socket s = new Socket())
            {
                s.connect(to, 5000);
                PrintStream out = new PrintStream(s.getOutputStream(), false, "ISO-8859-1");
                out.print("Send Message\n" + message + END + "\n");
                out.flush();
            }
            catch (IOException e)
            {
                System.out.println("Notify " + to + ": " + e);
            }
        }).start();
    }

    String status()
    {
        StringBuilder finished = new StringBuilder(), current = new StringBuilder();
        int nfinished = 0, ncurrent = 0;
        for (Job j : jobs)
            if (j.running)
            {
                ncurrent++;
                current.append(quote(j.user) + " " + quote(j.description) + " " + j.priority + " 1 " + j.start + " "
                               + j.id + " 0 0\n");
            }
            else
            {
                nfinished++;
                finished.append(quote(j.user) + " " + quote(j.description) + " " + (j.aborted ? 1 : 0) + " " + j.ready
                                + " " + j.start + " " + j.id + " " + (j.aborted ? 1 : 0) + " " + (j.stopped ? 1 : 0) + " 0\n");
            }
        return "<HEADER>\nmaxactiveconnection\t10\nconnectionnbr\t" + connections + "\nMAXJOBS\t50\ncurnbrofjobs\t"
            + ncurrent + "\nactiverunners\t" + ncurrent + "\nmaxactiverunners\t50\nMAXRUNNERS\t50\ncurresult\t"
            + nfinished + "\nMAXRESULTS\t100\n</HEADER>\n<FINISHEDJOBS>\n" + finished + "</FINISHEDJOBS>\n<CURRENTJOBS>\n"
            + current + "</CURRENTJOBS>\n<WELCOMEMESSAGE>\nWelcome #REALNAME#. This is the stand-in job server: a job"
            + " runs " + jobms / 1000 + " s and its result is the project as sent.\n</WELCOMEMESSAGE>\n"
            + "<WELCOMEMESSAGETITLE>\nStand-in job server\n</WELCOMEMESSAGETITLE>\n";
    }

    /** Run status built from the job's project: its stations with their operations as sent. */
    String view(Job j)
    {
        List<String[]> ws = rows(j.project, "WORKSTATION TABLE");
        if (ws.isEmpty()) return "FILENOTFOUND";
        Map<String, Double> duration = new HashMap<>();
        for (String[] op : rows(j.project, "OPERATION TABLE"))
            duration.put(op[0], number(op, 4));
        Map<String, Integer> index = new HashMap<>();
        for (int i = 0; i < ws.size(); i++) index.put(ws.get(i)[0], i);
        int[] ops = new int[ws.size()];
        double[] work = new double[ws.size()];
        double total = 0;
        for (String[] os : rows(j.project, "OPERATION STATION TABLE"))
        {
            Integer k = os.length > 1 ? index.get(os[1]) : null;
            Double d = duration.get(os[0]);
            if (k == null || d == null) continue;
            ops[k]++;
            work[k] += d;
            total += d;
        }
        int age = (int) ((System.currentTimeMillis() - j.start) / 1000);
        StringBuilder res = new StringBuilder("Age " + age + "\nGeneration " + age + "\nMaxAge " + jobms / 1000
                                              + "\nRunnerVersion \"stand-in\"\nNbrWs " + ws.size() + "\n");
        for (int k = 0; k < ws.size(); k++)
        {
            double men = Math.max(1, number(ws.get(k), 6));
            res.append("WS " + k + " " + (int) men + " " + ops[k] + " " + Math.round(total / ws.size()) + " "
                       + Math.round(number(ws.get(k), 4)) + " " + Math.round(number(ws.get(k), 5)) + " "
                       + Math.round(work[k]) + " " + Math.round(work[k] / men) + "\n");
        }
        return res.toString();
    }

    /** Tab-separated rows of a tagged section, without comment and blank lines. */
    static List<String[]> rows(String project, String tag)
    {
        List<String[]> res = new ArrayList<>();
        String body = EvveTor_2.ExtractParagraphODLike(project, "<" + tag + ">", "</" + tag + ">");
        if (body != null)
            for (String line : body.split("\n"))
                if (!line.trim().isEmpty() && !line.startsWith("//")) res.add(line.trim().split("\t"));
        return res;
    }

    static double number(String[] row, int col)
    {
        try
        {
            return Double.parseDouble(row[col]);
        }
        catch (RuntimeException e)
        {
            return 0;
        }
    }

    synchronized boolean known(List<String> header)
    {
        String[] u = users.get(decode(value(header, "user")));
        return u != null && u[0].equals(decode(value(header, "pass")));
    }

    Job find(List<String> header, String key)
    {
        String id = value(header, key);
        for (Job j : jobs)
            if (id != null && id.split("\t")[0].equals("" + j.id)) return j;
        return null;
    }

    /** Value after "key<TAB>", without its quotes. */
    static String value(List<String> header, String key)
    {
        for (String h : header)
            if (h.startsWith(key + "\t"))
            {
                String v = h.substring(key.length() + 1);
                return v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        return null;
    }

    /** Credentials in the program's encapsulation; an empty text is sent as "null". */
    static String decode(String s)
    {
        String d = s == null ? null : new ZendaZa_2(false).Decapsulate(s);
        return d == null ? "" : d;
    }

    static String quote(String s)
    {
        return "\"" + s.replace("\\", "\\\\") + "\"";
    }

    /** Size line, body, END, and OK when the request succeeded. */
    static String reply(String body, boolean ok)
    {
        if (!body.endsWith("\n")) body += "\n";
        return body.length() + "\n" + body + END + "\n" + (ok ? OK + "\n" : "");
    }
}
