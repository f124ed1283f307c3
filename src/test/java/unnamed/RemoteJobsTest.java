package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;
import static unnamed.Gui.sm;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote jobs against the stand-in computation server of stubs/server, to which the program is
 * pointed by its RemoteConfig.ini: login, sending the project, the queue, Inspect, Download,
 * Delete, the notification window and Edit Password. The tests follow one job through the queue,
 * beside which a second one is still running when the queue is painted.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RemoteJobsTest {
    /** The product name where the code forces it: its settings folder and its login dialog's title. */
    static final String P = "OptiLine";
    static final String LOGIN = "Connect To " + P + " Server", QUEUE = "Check Computation Server",
        PRIORITY = "Remote Job Priorities", PASSWORD = "Change user password", JOB = "Remote test job",
        REFUSED = "Unknown user or wrong password.", RESULT = "New project with optimized results";
    static Process server;
    static int notify;
    @TempDir static Path tmp;

    @BeforeAll
    static void start() throws Exception {
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
            "../test-classes:../classes", "JobServer", "0", "../../stubs/server/users.txt", "600")
            .redirectErrorStream(true).redirectOutput(tmp.resolve("server.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        Gui.waitFor("the stand-in listening", () -> log().contains("listening on"));
        String port = log().replaceAll("(?s).*listening on \\S*:(\\d+).*", "$1");
        try (ServerSocket s = new ServerSocket(0)) { notify = s.getLocalPort(); }
        Path inis = Files.createDirectories(Path.of(System.getProperty("user.home"), "Application Data", "Vendor Software", P, "OPINIS"));
        Files.writeString(inis.resolve("RemoteConfig.ini"), "remoteuser\t\"User\"\nremoteIP\t\"127.0.0.1\"\nremotePort\t" + port
            + "\nserverport\t" + notify + "\nnotifymanager\t1\n");
        // "": the untitled progress dialogs of each request, which close themselves
        Gui.keep.addAll(List.of("", LOGIN, QUEUE, PRIORITY, PASSWORD, "User : " + JOB));
        Gui.start();
    }

    static String log() {
        try {
            return Files.readString(tmp.resolve("server.log"));
        } catch (Exception e) {
            return "";
        }
    }

    /** Types the password into the login dialog that the program shows and presses the button. */
    static Dialog login(String pass, String button) throws Exception {
        Dialog d = Gui.dialog(LOGIN);
        Gui.edt(() -> Gui.find(d, JPasswordField.class).setText(pass));
        Gui.clickLater(d, button);
        return d;
    }

    /** File › Check Remote Server Status, logged in: the queue window. */
    static Dialog queue() throws Exception {
        Gui.pressLater(f, "jMenuRemote");
        login("secret", "Connect");
        return Gui.dialog(QUEUE);
    }

    static void select(JTable t) throws Exception {
        Gui.waitFor("a row in the table", () -> t.getRowCount() == 1);
        Gui.edt(() -> t.setRowSelectionInterval(0, 0));
    }

    static long refusals() {
        synchronized (Gui.seen) {
            return Gui.seen.stream().filter(s -> s.startsWith("Connection Error") && s.contains(REFUSED)).count();
        }
    }

    /** Sends window 0's project with the description and priority given, through the priority dialog that RemoteOptimize shows. */
    static void send(String description, int priority) throws Exception {
        AtomicBoolean sent = new AtomicBoolean();
        EventQueue.invokeLater(() -> sent.set(f.RemoteOptimize()));
        login("secret", "Connect");
        Dialog p = Gui.dialog(PRIORITY);
        JTextField d = Gui.field(p, "jTextDescription");
        JSlider s = Gui.field(p, "Priority");
        Gui.edt(() -> { d.setText(description); s.setValue(priority); });
        Gui.clickLater(p, "Run");
        Gui.waitFor("RemoteOptimize done", sent::get);
        Gui.waitFor("the job queued on the server", () -> log().contains("queued: " + description));
    }

    /** The text that the table's own renderer gives that cell, once the whole table has been painted. */
    static String shown(JTable t, int row, int col) throws Exception {
        String[] text = new String[1];
        Gui.edt(() -> {
            Graphics g = new BufferedImage(t.getWidth(), t.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics();
            g.setClip(0, 0, t.getWidth(), t.getHeight());
            t.paint(g);
            text[0] = ((JLabel) t.prepareRenderer(t.getCellRenderer(row, col), row, col)).getText();
        });
        return text[0];
    }

    /** The window that a download opened, holding the project as sent (the stand-in's result). */
    static void opensTheResult() throws Exception {
        MainProjectFrame g = Gui.window(RESULT, 150);
        assertEquals(Gui.saved(f, "# Optimized from " + f.filename), Gui.saved(g, ""));
        Gui.edt(() -> { g.ischanged = false; g.CloseApplic(); });
    }

    @Test
    @Order(1)
    void loginRefusesAWrongPasswordWithTheServersMessageThenShowsTheQueue() throws Exception {
        Gui.pressLater(f, "jMenuRemote");
        Dialog d = login("wrong", "Connect");
        Gui.waitFor("the server's refusal", () -> refusals() == 1);
        assertTrue(d.isShowing());
        login("secret", "Connect");
        Dialog q = Gui.dialog(QUEUE);
        assertTrue(Gui.find(q, JTextArea.class).getText().contains("Welcome Stub User."));
        assertEquals(10, sm.accpriv.maxjobsinqueue);
        Gui.clickLater(q, "Close");
        Gui.waitFor("queue closed", () -> !q.isShowing());
    }

    @Test
    @Order(2)
    void sendsTheProjectThenTheQueueInspectsStopsAndDownloadsIt() throws Exception {
        String text = Gui.example();
        Gui.edt(() -> Gui.load(text));
        send(JOB, 1);

        Dialog q = queue();
        JTable runs = Gui.field(q, "runstable"), results = Gui.field(q, "fjobstable");
        select(runs);
        assertEquals(0, results.getRowCount());
        Gui.clickLater(q, "Inspect");
        CurrentSolutionDisplay v = (CurrentSolutionDisplay) Gui.dialog("User : " + JOB);
        assertEquals(3, v.WS);
        assertEquals(320, v.thews[0].TotWrk);
        assertEquals(270, v.thews[1].TotWrk);
        Gui.clickLater(v, "Close");
        Gui.waitFor("inspector closed", () -> !v.isShowing());

        Gui.answers.add("Yes");
        Gui.clickLater(q, "Request Stop");
        Gui.waitFor("the job among the results", () -> runs.getRowCount() == 0 && results.getRowCount() == 1);
        select(results);
        Gui.clickLater(q, "Download");
        opensTheResult();
        assertFalse(q.isShowing());
    }

    @Test
    @Order(3)
    void notificationWindowListsTheFinishedJobAndDownloadsItsResult() throws Exception {
        MyNotifyManagerWindow n = sm.notifymanager;
        Gui.waitFor("the notification", () -> n.curnbrnotes == 1);
        Gui.pressLater(f, "jMenuNotificationManager");
        Gui.waitFor("notification window", n::isShowing);
        assertEquals(JOB, n.notes[0].message);
        assertTrue(n.notes[0].title.startsWith("Job finished"));
        Gui.edt(() -> n.notestable.setRowSelectionInterval(0, 0));
        Gui.clickLater(n, "Download Result");
        login("secret", "Connect");
        opensTheResult();
        // a bare number is a value too
        try (Socket s = new Socket("127.0.0.1", notify)) {
            s.getOutputStream().write("Send Message\nTitle \"Numbered\"\nServer 42\nUser \"User\"\n\u0001END\n".getBytes());
        }
        Gui.waitFor("the second notification", () -> n.curnbrnotes == 2);
        assertEquals("42", n.notes[0].server);
        Gui.edt(n::dispose);
    }

    @Test
    @Order(4)
    void queuePaintsEachColumnWithItsOwnRendererThenDeleteRemovesTheResult() throws Exception {
        send("Second job", 3);
        Dialog q = queue();
        JTable runs = Gui.field(q, "runstable"), results = Gui.field(q, "fjobstable");
        select(runs);
        select(results);
        assertEquals("Second job", shown(runs, 0, 2));
        assertEquals("3 / 5", shown(runs, 0, 3));
        assertEquals("1", shown(results, 0, 0));
        assertEquals(JOB, shown(results, 0, 2));
        assertEquals(results.getModel().getValueAt(0, 5).toString(), shown(results, 0, 5));
        Gui.answers.add("Yes");
        Gui.clickLater(q, "Delete");
        Gui.waitFor("the result deleted", () -> results.getRowCount() == 0);
        Gui.clickLater(q, "Close");
        Gui.waitFor("queue closed", () -> !q.isShowing());
    }

    @Test
    @Order(5)
    void editPasswordChangesThePasswordTheNextLoginNeeds() throws Exception {
        Gui.pressLater(f, "jMenuRemote");
        Dialog d = login("secret", "Edit Password");
        Dialog c = Gui.dialog(PASSWORD);
        for (String name : new String[] {"jPasswordNew1", "jPasswordNew2"}) {
            JTextField t = Gui.field(c, name);
            Gui.edt(() -> t.setText("changed"));
        }
        Gui.edt(((EldeTia.ChangePassword) c)::SetApplyButton);
        Gui.clickLater(c, "Apply");
        Gui.waitFor("password changed", () -> Gui.saw("Your password has been changed."));
        Gui.waitFor("password dialog closed", () -> !c.isShowing());
        long before = refusals();
        login("secret", "Connect");
        Gui.waitFor("the old password refused", () -> refusals() == before + 1);
        login("changed", "Connect");
        Dialog q = Gui.dialog(QUEUE);
        Gui.clickLater(q, "Close");
        Gui.waitFor("queue closed", () -> !q.isShowing() && !d.isShowing());
    }
}
