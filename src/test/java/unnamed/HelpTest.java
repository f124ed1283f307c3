/*
 * Starts the program once through Gui.start and then drives its help features: the standalone
 * server on port 8085, pages handed to ShowHelpPage, the search dialog and the help server
 * configuration. pages recovers which help pages an action showed by reading only the console text
 * written while that action ran on the event thread. All tests share one program and its help
 * server, and the configuration test stops that server and starts it again on a free port, which
 * changes sm.HELPSERVERPORT for whatever runs afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;
import static unnamed.Gui.sm;

import GalviDor.GalviDor_2;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The standalone help server, help pages, help search and the program's help server. */
class HelpTest {
    @BeforeAll
    static void start() throws Exception {
        Gui.start();
        // Kept titles stop the watcher from closing these dialogs, so the tests can find them with
        // Gui.dialog and drive them.
        Gui.keep.add("Search OptiLine Help Files");
        Gui.keep.add("Help Server Configuration");
    }

    static String get(String url) throws IOException {
        // Reads the whole response and decodes it with the platform charset; a refused connection
        // or a missing page surfaces as an IOException subclass, which the tests below rely on.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    /** What ShowHelpPage was handed while the action ran, as the native stand-in tells it on the console. */
    static List<String> pages(Runnable action) throws Exception {
        // Taking the console length first means only lines written during the action are parsed;
        // invokeAndWait ensures the action's output is already there.
        int from = sm.javaconsole.getConsole().length();
        Gui.edt(action);
        List<String> pages = new ArrayList<>();
        // For a line such as "Help page : /x/a.htm" (one or more spaces before the colon), group 1
        // captures "/x/a.htm".
        Matcher m = Pattern.compile("Help page +: (.*)").matcher(sm.javaconsole.getConsole().substring(from));
        while (m.find()) pages.add(m.group(1));
        return pages;
    }

    @Test
    void standaloneServerAnswersAFileAndASearch() throws Exception {
        GalviDor_2.main(new String[0]);
        String url = "http://127.0.0.1:8085/OptiLineHelp/";
        // The server starts without blocking main, so this polls index.htm for up to fifteen
        // seconds until it answers.
        Gui.waitFor("the standalone server", () -> { try { return get(url + "index.htm") != null; } catch (IOException e) { return false; } });
        assertEquals(Files.readString(Path.of("OptiLineHelp/index.htm")), get(url + "index.htm"));
        assertTrue(get(url + "Search.html?searchfield=motor+wire&Submit=Search").contains("motor wire"));
        assertTrue(Files.isRegularFile(Path.of("../classpath.txt")));
        // Both the plain and the percent-encoded parent step must get a FileNotFoundException,
        // although the line above shows that the file does exist one level up.
        for (String up : new String[] {"..", "%2e%2e"})
            assertThrows(FileNotFoundException.class, () -> get(url + up + "/" + up + "/classpath.txt"));
    }

    @Test
    void helpButtonAndTutorialShowPagesOfTheHelpFolder() throws Exception {
        AbstractButton help = Gui.field(f.precgraph, "HelpButton");
        AbstractButton tutorial = Gui.field(f, "Tutorial1");
        List<String> shown = pages(() -> { help.doClick(); tutorial.doClick(); });
        assertEquals(2, shown.size(), shown.toString());
        assertTrue(shown.get(0).endsWith("/OptiLineHelp/Interface/OperationsTabFull.htm"), shown.get(0));
        assertTrue(shown.get(1).endsWith("/OptiLineHelp/Tutorial/Tutorial1.htm"), shown.get(1));
        for (String page : shown) assertTrue(Files.isRegularFile(Path.of(page)), page);
    }

    /** Help › Search Help, as the menu opens it. */
    static SearchOptiLineHelp search() throws Exception {
        Gui.pressLater(f, "jMenuItemSearchHelp");
        return (SearchOptiLineHelp) Gui.dialog("Search OptiLine Help Files");
    }

    @Test
    void searchHelpListsTheMatchingPagesFirstAndRefusesNoWords() throws Exception {
        ((MyGalviDor) sm.galvidor).helpindexer.join(30000);
        assertTrue(sm.galvidor.mustlisten);
        SearchOptiLineHelp search = search();
        JTextField words = Gui.field(search, "jTextFieldKeyword");
        AbstractButton ok = Gui.field(search, "okButton");
        KeyEvent enter = new KeyEvent(words, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        // With only spaces typed, the key release must disable OK, and Enter must neither show a
        // page nor close the dialog.
        List<String> none = pages(() -> { words.setText("   "); search.jTextFieldKeywordKeyReleased(null); search.jTextFieldKeywordKeyPressed(enter); });
        assertFalse(ok.isEnabled());
        assertTrue(none.isEmpty() && search.isShowing(), none.toString());

        List<String> shown = pages(() -> { words.setText("tutorial variants"); search.jTextFieldKeywordKeyReleased(null); ok.doClick(); });
        assertEquals(1, shown.size(), shown.toString());
        String url = shown.get(0).substring(shown.get(0).indexOf("http://"));
        assertEquals("http://127.0.0.1:" + sm.HELPSERVERPORT + "/OptiLineHelp/Search.html?searchfield=tutorial+variants&Submit=Search", url);
        Matcher links = Pattern.compile("<a href=\"([^\"]+)\"").matcher(get(url));
        List<String> found = new ArrayList<>();
        while (links.find()) found.add(links.group(1));
        // the page holding both words first, then each page holding one of them
        assertEquals("./Tutorial/Tutorial2.htm", found.get(0), found.toString());
        // Sorting turns the check into one on the set of links, whatever order the pages holding
        // one word come in.
        assertEquals(List.of("./Interface/BOMTabFull.htm", "./Interface/VariantDialogBox.htm", "./Tutorial/Tutorial1.htm", "./Tutorial/Tutorial2.htm"), found.stream().sorted().toList());
        // For example, "./Tutorial/Tutorial2.htm" resolved against the search URL becomes
        // /OptiLineHelp/Tutorial/Tutorial2.htm on the same port, and it must serve exactly the
        // file's text.
        assertEquals(Files.readString(Path.of("OptiLineHelp", found.get(0))), get(new URL(new URL(url), found.get(0)).toString()));
        assertFalse(search.isShowing());
    }

    @Test
    void serverConfigStopsTheServerAndStartsItOnAnotherPort() throws Exception {
        ((MyGalviDor) sm.galvidor).helpindexer.join(30000);
        GalviDor_2 before = sm.galvidor;
        int old = sm.HELPSERVERPORT, port;
        // Binding port 0 and closing the socket again yields a port that is free for the help
        // server to take.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        SearchOptiLineHelp search = search();
        Gui.pressLater(search, "setupButton");
        Dialog config = Gui.dialog("Help Server Configuration");
        JTextField portfield = Gui.field(config, "jTextPort");
        JLabel status = Gui.field(search, "ServerText");
        AbstractButton start = Gui.button(config, "Start");
        // While the server runs, Start stays disabled; it is enabled again only after Stop.
        assertFalse(start.isEnabled());
        Gui.click(config, "Stop");
        // The stopped server is a thread, so joining it (up to ten seconds) waits until it has
        // really ended.
        before.join(10000);
        Gui.waitFor("Start offered again", start::isEnabled);
        assertThrows(ConnectException.class, () -> get("http://127.0.0.1:" + old + "/OptiLineHelp/index.htm"));
        // Sets the port and presses Start in one event-thread step, so Start reads the new port.
        Gui.edt(() -> { portfield.setText("" + port); start.doClick(); });
        Gui.waitFor("the server on port " + port, () -> { try { return get("http://127.0.0.1:" + port + "/OptiLineHelp/index.htm").contains("Help Start Points"); } catch (Exception e) { return false; } });
        assertEquals(port, sm.HELPSERVERPORT);
        Gui.click(config, "Close");
        // The search dialog's status label is only expected to show the new port after the
        // configuration dialog has closed.
        Gui.waitFor("the search dialog tells the new port", () -> status.getText().endsWith(": " + port));
        // Closes the kept search dialog, which the watcher would otherwise leave showing.
        Gui.edt(search::closeForm);
    }
}
