/*
 * Starts the program once for the in-process tests and checks the main window's tabs, its menu
 * icons, the example list and a second project window. Two more cases run in child Java processes
 * that re-enter this class's main with a mode argument. Each child gets its own user home under
 * the temp folder, so the settings files it writes are checked there and the running user's are
 * left alone.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;
import static unnamed.Gui.sm;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start and the project window behind the licence check: the example, a second window. */
class StartTest {
    /**
     * Holds each child's user home and its captured standard error, read back after the child
     * ends.
     */
    @TempDir static Path tmp;

    @BeforeAll
    static void start() {
        Gui.start();
    }

    @Test
    void windowShowsThreeTabsAndMenusWithIcons() throws Exception {
        JTabbedPane tabs = (JTabbedPane) Gui.field(f, "jMainTabbedPane");
        assertTrue(f.isShowing());
        assertEquals(3, tabs.getTabCount());
        assertEquals("Operations", tabs.getTitleAt(0));
        assertEquals("Workstation", tabs.getTitleAt(1));
        assertEquals("Operators", tabs.getTitleAt(2));
        for (int i = 0; i < 3; i++) assertNotNull(tabs.getIconAt(i));
        JMenuBar bar = f.getJMenuBar();
        assertTrue(bar.getMenuCount() > 5);
        for (int m = 0; m < bar.getMenuCount(); m++)
            if (!bar.getMenu(m).getText().equals("Tabs"))
                for (Component c : bar.getMenu(m).getMenuComponents())
                    if (c instanceof JMenuItem) {
                        ImageIcon icon = (ImageIcon) ((JMenuItem) c).getIcon();
                        // A null icon maps to 0, which differs from COMPLETE, so every item
                        // outside Tabs must have an icon that finished loading.
                        assertEquals(MediaTracker.COMPLETE, icon == null ? 0 : icon.getImageLoadStatus(), bar.getMenu(m).getText() + " › " + ((JMenuItem) c).getText());
                    }
    }

    @Test
    void exampleIsListedAndLoadsBehindTheLicenceCheck() throws Exception {
        JMenu examples = (JMenu) Gui.field(f, "jMenuExamples");
        assertEquals("SmallLine.tsv", examples.getItem(0).getText());
        // The example item's tooltip holds the file's path, read here and loaded in this process.
        String text = Files.readString(Path.of(examples.getItem(0).getToolTipText()));
        Gui.edt(() -> Gui.load(text));
        assertEquals(6, f.csvtab.GetNOFOP());
        assertEquals(3, f.wortab.GetNOFWS());
        // An exit status keeps only its low eight bits, hence the mask; the child's fallback exit
        // of 3 after thirty seconds would fail this.
        assertEquals(4373 & 0xFF, exit(child("open")));
    }

    @Test
    void newProjectWindowOpensASecondWindow() throws Exception {
        Gui.pressLater(f, "jMenuItemNewProject");
        Gui.waitFor("a second window", () -> sm.mptr[1] != null && sm.mptr[1].isShowing());
        assertNotSame(f, sm.mptr[1]);
    }

    @Test
    void refusedStartEndsCleanlyAndKeepsTheSettings() throws Exception {
        int code = exit(child("start"));
        String err = Files.readString(tmp.resolve("start.err"));
        assertEquals(0, code, err);
        assertTrue(err.contains("licence dialog closed"), err);
        assertFalse(err.contains("Exception"), err);
        Path inis = tmp.resolve("home/Application Data/Vendor Software/OptiLine");
        for (String ini : new String[] {"OptiLineConfig.ini", "Token.ini", "RemoteConfig.ini"})
            assertTrue(Files.exists(inis.resolve("OPINIS").resolve(ini)), ini);
        String log = Files.readString(inis.resolve("OPLOGS/ConsoleErr.log"));
        assertFalse(log.contains("Exception"), log);
    }

    /** Runs this class's main in a child program run, in the working directory, with its own user home. */
    static Process child(String mode) throws Exception {
        // The child reuses this JVM's class path and runs this class's main; its standard output
        // is discarded and its standard error is kept per mode in tmp.
        return new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Duser.home=" + tmp.resolve("home"), "-cp", System.getProperty("java.class.path"), StartTest.class.getName(), mode)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(tmp.resolve(mode + ".err").toFile()).start();
    }

    /** The child's exit code, once it ended; a child still running after a minute is killed. */
    static int exit(Process p) throws Exception {
        // exitValue throws while the process still runs, so a killed child is waited for once more
        // before it is read.
        if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
        return p.exitValue();
    }

    /** "start": the program's main, with the licence dialog closed as a user would; "open": File › Examples › the example. */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("open")) {
            Gui.start();
            // The click is queued on the event thread; main then sleeps thirty seconds and exits
            // with 3 only if nothing ended the run first.
            EventQueue.invokeLater(((JMenu) Gui.field(f, "jMenuExamples")).getItem(0)::doClick);
            Thread.sleep(30000);
            System.exit(3);
        }
        // The stream is captured before the program starts, so the message reaches start.err even
        // if the program later replaces System.err.
        PrintStream err = System.err;
        Thread closer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing() && "No valid licence found".equals(((Dialog) w).getTitle())) {
                        err.println("licence dialog closed");
                        EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
                        return;
                    }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        // As a daemon, the polling thread never keeps the child alive once the program's own
        // threads end.
        closer.setDaemon(true);
        closer.start();
        SuperMainProjectFrame.main(args);
    }
}
