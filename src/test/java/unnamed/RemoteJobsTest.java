package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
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
 * Jobs 54-58 against the stand-in computation server of stubs/server, to which the program is
 * pointed by its RemoteConfig.ini: login, sending the project, the queue, Inspect, Download,
 * Delete, the notification window and Edit Password. The tests follow one job through the queue.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RemoteJobsTest {
    /** The product name where the code forces it: its settings folder and its login dialog's title. */
    static final String P = "OptiLine";
    static final String LOGIN = "Connect To " + P + " Server", QUEUE = "Check Computation Server",
        PRIORITY = "Remote Job Priorities", PASSWORD = "Change user password", JOB = "Remote test job",
        REFUSED = "Unknown user or wrong password.", RESULT = "New project with optimized results";
    static Process server;
    static SuperMainProjectFrame sm;
    static MainProjectFrame f;
    @TempDir static Path tmp;

    @BeforeAll
    static void start() throws Exception {
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
            "../test-classes:../classes", "JobServer", "0", "../../stubs/server/users.txt", "600")
            .redirectErrorStream(true).redirectOutput(tmp.resolve("server.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        waitFor("the stand-in listening", () -> log().contains("listening on"));
        String port = log().replaceAll("(?s).*listening on \\S*:(\\d+).*", "$1");
        int notify;
        try (ServerSocket s = new ServerSocket(0)) { notify = s.getLocalPort(); }
        Path inis = Files.createDirectories(Path.of(System.getProperty("user.home"), "Application Data", "Vendor Software", P, "OPINIS"));
        Files.writeString(inis.resolve("RemoteConfig.ini"), "remoteuser\t\"User\"\nremoteIP\t\"127.0.0.1\"\nremotePort\t" + port
            + "\nserverport\t" + notify + "\nnotifymanager\t1\n");
        // "": the untitled progress dialogs of each request, which close themselves
        Gui.keep.addAll(List.of("", LOGIN, QUEUE, PRIORITY, PASSWORD, "User : " + JOB));
        sm = Gui.start();
        f = sm.mptr[0];
    }

    static String log() {
        try {
            return Files.readString(tmp.resolve("server.log"));
        } catch (Exception e) {
            return "";
        }
    }

    static void waitFor(String what, BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 150 && !ok.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(ok.getAsBoolean(), what);
    }

    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field x = c.getDeclaredField(name);
                x.setAccessible(true);
                return x.get(o);
            } catch (NoSuchFieldException e) {
                if (c == Object.class) throw e;
            }
        }
    }

    /** Presses a button of a window as a user would, without waiting for what it starts. */
    static void press(Container c, String label) {
        AbstractButton b = Gui.button(c, label);
        assertNotNull(b, label);
        EventQueue.invokeLater(b::doClick);
    }

    static void click(Object o, String name) throws Exception {
        AbstractButton b = (AbstractButton) field(o, name);
        EventQueue.invokeLater(b::doClick);
    }

    /** The showing dialog with this title (kept from the watcher by Gui.keep). */
    static Dialog dialog(String title) throws Exception {
        Dialog[] d = new Dialog[1];
        waitFor("dialog " + title, () -> {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) d[0] = (Dialog) w;
            return d[0] != null;
        });
        return d[0];
    }

    static <T> T find(Container c, Class<T> kind) {
        for (Component k : c.getComponents()) {
            if (kind.isInstance(k)) return kind.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, kind);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Types the password into the login dialog that the program shows and presses the button. */
    static Dialog login(String pass, String button) throws Exception {
        Dialog d = dialog(LOGIN);
        Gui.edt(() -> find(d, JPasswordField.class).setText(pass));
        press(d, button);
        return d;
    }

    /** File › Check Remote Server Status, logged in: the queue window. */
    static Dialog queue() throws Exception {
        click(f, "jMenuRemote");
        login("secret", "Connect");
        return dialog(QUEUE);
    }

    static void select(JTable t) throws Exception {
        waitFor("a row in the table", () -> t.getRowCount() == 1);
        Gui.edt(() -> t.setRowSelectionInterval(0, 0));
    }

    static long refusals() {
        synchronized (Gui.seen) {
            return Gui.seen.stream().filter(s -> s.startsWith("Connection Error") && s.contains(REFUSED)).count();
        }
    }

    /** The project as SaveFile2Memory writes it, with the memo line that RemoteOptimize adds or none. */
    static String saved(MainProjectFrame w, String memo) throws Exception {
        String[] text = new String[1];
        Gui.edt(() -> { w.SaveFile2Memory(1, memo); text[0] = w.savefilemem.toString(); });
        return text[0];
    }

    /** The window that a download opened, holding the project as sent (the stand-in's result). */
    static void opensTheResult() throws Exception {
        MainProjectFrame[] g = new MainProjectFrame[1];
        waitFor("the result in a new window", () -> {
            for (int i = 1; i < 7; i++)
                if (sm.mptr[i] != null && sm.mptr[i].isShowing() && RESULT.equals(sm.mptr[i].getTitle())) g[0] = sm.mptr[i];
            return g[0] != null;
        });
        assertEquals(saved(f, "# Optimized from " + f.filename), saved(g[0], ""));
        Gui.edt(() -> { g[0].ischanged = false; g[0].CloseApplic(); });
    }

    @Test
    @Order(1)
    void loginRefusesAWrongPasswordWithTheServersMessageThenShowsTheQueue() throws Exception {
        click(f, "jMenuRemote");
        Dialog d = login("wrong", "Connect");
        waitFor("the server's refusal", () -> refusals() == 1);
        assertTrue(d.isShowing());
        login("secret", "Connect");
        Dialog q = dialog(QUEUE);
        assertTrue(find(q, JTextArea.class).getText().contains("Welcome Stub User."));
        assertEquals(10, sm.accpriv.maxjobsinqueue);
        press(q, "Close");
        waitFor("queue closed", () -> !q.isShowing());
    }

    @Test
    @Order(2)
    void sendsTheProjectThenTheQueueInspectsStopsAndDownloadsIt() throws Exception {
        String text = Files.readString(Path.of("Examples/SmallLine.tsv"));
        Gui.edt(() -> {
            f.myprog = new jOpenProgress(f, false);
            f.ReInitAll();
            assertEquals(0, f.OpenFile2FromMemory(new StringBuffer(text), true));
            f.myprog.PSoftClose();
        });
        AtomicBoolean sent = new AtomicBoolean();
        EventQueue.invokeLater(() -> sent.set(f.RemoteOptimize()));
        login("secret", "Connect");
        Dialog p = dialog(PRIORITY);
        JTextField description = (JTextField) field(p, "jTextDescription");
        Gui.edt(() -> description.setText(JOB));
        press(p, "Run");
        waitFor("RemoteOptimize done", sent::get);
        waitFor("the job queued on the server", () -> log().contains("Job 1 queued: " + JOB));

        Dialog q = queue();
        JTable runs = (JTable) field(q, "runstable"), results = (JTable) field(q, "fjobstable");
        select(runs);
        assertEquals(0, results.getRowCount());
        press(q, "Inspect");
        CurrentSolutionDisplay v = (CurrentSolutionDisplay) dialog("User : " + JOB);
        assertEquals(3, v.WS);
        assertEquals(320, v.thews[0].TotWrk);
        assertEquals(270, v.thews[1].TotWrk);
        press(v, "Close");
        waitFor("inspector closed", () -> !v.isShowing());

        Gui.answers.add("Yes");
        press(q, "Request Stop");
        waitFor("the job among the results", () -> runs.getRowCount() == 0 && results.getRowCount() == 1);
        select(results);
        press(q, "Download");
        opensTheResult();
        assertFalse(q.isShowing());
    }

    @Test
    @Order(3)
    void notificationWindowListsTheFinishedJobAndDownloadsItsResult() throws Exception {
        MyNotifyManagerWindow n = sm.notifymanager;
        waitFor("the notification", () -> n.curnbrnotes == 1);
        click(f, "jMenuNotificationManager");
        waitFor("notification window", n::isShowing);
        assertEquals(JOB, n.notes[0].message);
        assertTrue(n.notes[0].title.startsWith("Job finished"));
        Gui.edt(() -> n.notestable.setRowSelectionInterval(0, 0));
        press(n, "Download Result");
        login("secret", "Connect");
        opensTheResult();
        Gui.edt(n::dispose);
    }

    @Test
    @Order(4)
    void deleteRemovesTheResult() throws Exception {
        Dialog q = queue();
        JTable results = (JTable) field(q, "fjobstable");
        select(results);
        Gui.answers.add("Yes");
        press(q, "Delete");
        waitFor("the result deleted", () -> results.getRowCount() == 0);
        press(q, "Close");
        waitFor("queue closed", () -> !q.isShowing());
    }

    @Test
    @Order(5)
    void editPasswordChangesThePasswordTheNextLoginNeeds() throws Exception {
        click(f, "jMenuRemote");
        Dialog d = login("secret", "Edit Password");
        Dialog c = dialog(PASSWORD);
        for (String name : new String[] {"jPasswordNew1", "jPasswordNew2"}) {
            JTextField t = (JTextField) field(c, name);
            Gui.edt(() -> t.setText("changed"));
        }
        Gui.edt(((EldeTia.ChangePassword) c)::SetApplyButton);
        press(c, "Apply");
        waitFor("password changed", () -> Gui.saw("Your password has been changed."));
        waitFor("password dialog closed", () -> !c.isShowing());
        long before = refusals();
        login("secret", "Connect");
        waitFor("the old password refused", () -> refusals() == before + 1);
        login("changed", "Connect");
        Dialog q = dialog(QUEUE);
        press(q, "Close");
        waitFor("queue closed", () -> !q.isShowing() && !d.isShowing());
    }
}
