/*
 * Drives the running application through its menus, dialogs, drop target, clipboard and external
 * programs, all on the one frame f and the shared sm that Gui sets up in start. Since the tests
 * share that frame, most of them first load a project through load, which also clears ischanged.
 * Replies to message boxes are put into Gui.answers before the step that raises them, and a
 * dialog's title is added to Gui.keep only around the steps that drive that dialog. The settings
 * test starts a second JVM on this class's main with its own user home, once to change settings
 * and once to report what came back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;
import static unnamed.Gui.sm;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Windows, files, clipboard, drops, external programs and settings. */
class FileJobsTest {
    /** Standard output before the program's console takes it over (the child runs report here). */
    static final PrintStream OUT = System.out;
    /**
     * Being static, this folder is shared by every test of the class, so files such as line.csv
     * stay there for the steps that follow.
     */
    @TempDir static Path tmp;

    @BeforeAll
    static void start() {
        Gui.start();
    }

    /** The example with a link group, a second zone, a second variant and positions on operation 1. */
    static String rich() throws Exception {
        return Gui.example()
            .replace("\"Fit panel\"\t\"OP40\"\tM\t180\t\t", "\"Fit panel\"\t\"OP40\"\tM\t180\t\"Panel\"\t")
            .replace("\"Fasten panel\"\t\"OP50\"\tM\t90\t\t", "\"Fasten panel\"\t\"OP50\"\tM\t90\t\"Panel\"\t")
            .replace("200\t\t0\t1\t\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t0", "200\t\t0\t1\t\"Back\"\t\"High\"\t\"Tilted\"\t\"Right;Bending;Tilted;\"\t1")
            .replace("[I8]\t\n</LINK TABLE>", "[I8]\t\n0\t\"Panel\"\tM\t0\t\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t200\t30\t30\n</LINK TABLE>")
            .replace("\"{}\"\n", "\"{}\"\n1\t\"Front\"\t\"(0:1)\"\n")
            .replace("100.0\t120\t170\t220\n", "60.0\t120\t170\t220\n1\t\"Variant B\"\t40.0\t200\t100\t50\n")
            .replace("Default Variant 1\t\n", "Default Variant 1\tVariant B\t\n")
            .replace("5\t1\t\n", "5\t1\t0\t\n")
            .replaceAll("(?m)^([0-4])\t1\t$", "$1\t1\t1\t");
    }

    /** Loads project text through the reader behind OpenFile2's licence check, unchanged as OpenFile2 leaves it. */
    static void load(String text) throws Exception {
        // The load and the reset both run in one step on the event thread, so the frame starts
        // each test with a loaded project and ischanged false.
        Gui.edt(() -> { Gui.load(text); f.ischanged = false; });
    }

    static String log(MainProjectFrame w) {
        // Reads the first JTextPane in the myprog window, where load errors such as the seed
        // message are written.
        return Gui.find(w.myprog.getContentPane(), JTextPane.class).getText();
    }

    static void closeBox(MainProjectFrame w, String answer) throws Exception {
        // The answer is queued before the close event is dispatched, so it is already waiting when
        // the close handler asks about saving.
        Gui.answers.add(answer);
        Gui.edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    void newWindowThenCloseBoxAsksToSave() throws Exception {
        // pressLater returns before the menu action has run, so the test waits until slot 1 of
        // sm.mptr holds a window that is showing.
        Gui.pressLater(f, "jMenuItemNewProject");
        Gui.waitFor("a second window", () -> sm.mptr[1] != null && sm.mptr[1].isShowing());
        MainProjectFrame g = sm.mptr[1];
        assertEquals("New Project", g.getTitle());
        assertFalse(sm.isfree[1]);

        File out = tmp.resolve("closed.tsv").toFile();
        // ischanged, isopen and filename are set by hand so that closing asks to save and Yes has
        // a file to write: Cancel keeps the window, Yes writes the file and frees slot 1.
        g.ischanged = true;
        g.isopen = true;
        g.filename = out.getPath();
        closeBox(g, "Cancel");
        assertTrue(Gui.saw("Save before quit ?"));
        assertTrue(g.isShowing());
        closeBox(g, "Yes");
        assertFalse(g.isShowing());
        assertTrue(sm.isfree[1]);
        assertTrue(Files.readString(out.toPath()).contains("<OPERATION TABLE>"));
    }

    @Test
    void movesBetweenViewsAndRevealsAnOperation() throws Exception {
        load(Gui.example());
        // Each menu step is followed by a wait on the resulting tab index: 1 for workstations, 2
        // for operators and 0 for operations.
        Gui.pressLater(f, "jMenuItemWorkstation");
        Gui.waitFor("Workstation tab", () -> f.GetCurrentComponent() == 1);
        // The Add items follow the current tab: on the workstation tab, adding a workstation is
        // enabled and adding an operation is not.
        assertTrue(((JMenuItem) Gui.field(f, "jMenuAddOneWS")).isEnabled());
        assertFalse(((JMenuItem) Gui.field(f, "jMenuAddOneOperation")).isEnabled());
        Gui.pressLater(f, "jMenuItemOperators");
        Gui.waitFor("Operators tab", () -> f.GetCurrentComponent() == 2);
        Gui.pressLater(f, "jMenuItemOperation");
        Gui.waitFor("Operations tab", () -> f.GetCurrentComponent() == 0);

        // The selection is cleared first, so the Show-in items act on operation 3 alone.
        Gui.edt(() -> { f.precgraph.thecont.CleanMultipleSelect(); f.precgraph.thecont.AddOneSelect(3); });
        Gui.pressLater(f.precgraph, "jMenuShowInWS");
        Gui.waitFor("operation 3 in the workstation view", () -> f.GetCurrentComponent() == 1 && f.wsgraph.SelectedOperation == 3);
        Gui.pressLater(f.wsgraph, "jMenuItemShowInPrec");
        Gui.waitFor("operation 3 in the precedence graph", () -> f.GetCurrentComponent() == 0 && f.precgraph.thecont.SelectedOp == 3);
        Gui.pressLater(f.precgraph, "jMenuShowInOperators");
        Gui.waitFor("operation 3 in the operators view", () -> f.GetCurrentComponent() == 2
            && f.opergraph.thecont.currentshown == 1 && f.opergraph.thecont.selectedop == 3);
    }

    @Test
    void consoleShowsTheProgramsOutput() throws Exception {
        Gui.pressLater(f, "jMenuItemConsole");
        Gui.waitFor("console", () -> sm.javaconsole.isShowing());
        // The line goes through System.out, which the console has taken over by now, so it is
        // found in the console text with no wait.
        System.out.println("console check line");
        assertTrue(sm.javaconsole.getConsole().contains("console check line"));
        Gui.click(sm.javaconsole, "Close");
        assertFalse(sm.javaconsole.isShowing());
    }

    @Test
    void openDialogPreviewsAndLoadMessagesLinkToHelp() throws Exception {
        // Open stays in Gui.keep only for this block; the finally removes it even when an
        // assertion fails.
        Gui.keep.add("Open");
        try {
            Gui.pressLater(f, "jMenuItemOpenProject");
            JFileChooser fc = Gui.find(Gui.dialog("Open"), JFileChooser.class);
            OLFilePreview preview = (OLFilePreview) fc.getAccessory();
            // Selecting the file is what fills the preview accessory: SmallLine.tsv gives 6
            // operations, 3 workstations and its memo text.
            Gui.edt(() -> fc.setSelectedFile(new File("Examples/SmallLine.tsv").getAbsoluteFile()));
            assertEquals("6", preview.tsvops);
            assertEquals("3", preview.tsvws);
            assertTrue(preview.memores.contains("Small example"));
            Gui.edt(fc::cancelSelection);
        } finally {
            Gui.keep.remove("Open");
        }
        File csv = tmp.resolve("preview.csv").toFile();
        load(Gui.example());
        Gui.edt(() -> f.SaveFile(csv.getPath()));
        // The preview is also built by hand on a CSV saved from the example, and PrepareFile is
        // called directly; entry 1 of oldfilestr must read "5761,6,8,".
        OLFilePreview preview = new OLFilePreview(new JFileChooser());
        preview.newFile = csv;
        preview.PrepareFile();
        assertEquals("5761,6,8,", preview.oldfilestr[1]);

        // A MESSAGE block at the end of the project makes the load show a Message viewer. Its link
        // holds OLODHELP/, so MyBigTextEditor.OpenUrl passes HowTo/ServerConnect.htm to
        // ShowHelpPage, not to a browser.
        String text = Gui.example() + "<MESSAGE>\n<html>Read <a href=\"x/OLODHELP/HowTo/ServerConnect.htm\">this</a></html>\n</MESSAGE>\n";
        Gui.keep.add("Message");
        try {
            // The load runs on a thread of its own so the test can reach the Message dialog while
            // the load is still underway; the project itself is awaited only after the viewer is
            // disposed.
            new Thread(() -> { try { load(text); } catch (Exception e) { throw new RuntimeException(e); } }).start();
            Dialog viewer = Gui.dialog("Message");
            assertTrue(viewer instanceof MyBigTextEditor);
            JEditorPane page = Gui.find(viewer, JEditorPane.class);
            assertTrue(page.getText().contains("Read"));
            Gui.edt(() -> page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, null, "x/OLODHELP/HowTo/ServerConnect.htm")));
            assertTrue(sm.javaconsole.getConsole().contains("HowTo/ServerConnect.htm"));
            Gui.edt(viewer::dispose);
        } finally {
            Gui.keep.remove("Message");
        }
        Gui.waitFor("the project under the message", () -> f.csvtab.GetNOFOP() == 6);
    }

    @Test
    void examplesAndRecentFilesAreListed() throws Exception {
        // The Examples menu lists SmallLine.tsv first, with the file's absolute path as its
        // tooltip.
        JMenu examples = Gui.field(f, "jMenuExamples");
        assertTrue(examples.isEnabled());
        assertEquals("SmallLine.tsv", examples.getItem(0).getText());
        assertEquals(new File("Examples/SmallLine.tsv").getAbsolutePath(), examples.getItem(0).getToolTipText());

        File saved = tmp.resolve("recent.tsv").toFile();
        load(Gui.example());
        // Saving puts the file at the top of the recent menu, with its path as tooltip and a
        // keyboard accelerator.
        Gui.edt(() -> f.SaveFile(saved.getPath()));
        JMenu recent = Gui.field(f, "jMenuRecent");
        assertEquals("recent.tsv", recent.getItem(0).getText());
        assertEquals(saved.getPath(), recent.getItem(0).getToolTipText());
        assertNotNull(recent.getItem(0).getAccelerator());
    }

    @Test
    void savedAsTsvAndCsvReadsBackTheSameProject() throws Exception {
        assertFalse(((JMenuItem) Gui.field(f, "jMenuItemSaveProject")).isEnabled());
        load(rich());
        // The start time set on operation 1 is not in rich()'s text, so reading 12.5 back from the
        // CSV shows that the value survives a save.
        f.csvtab.SetOpersStart(1, 12.5f);
        // One save per format through the Save dialog: the filter whose description holds *.tsv or
        // *.csv is chosen and the bare name line is approved, so the extension comes from the
        // filter. The wait on the title confirms that the file was written.
        for (String kind : new String[] {"tsv", "csv"}) {
            Gui.keep.add("Save");
            try {
                EventQueue.invokeLater(f::SaveFileAs);
                JFileChooser fc = Gui.find(Gui.dialog("Save"), JFileChooser.class);
                Gui.edt(() -> {
                    for (javax.swing.filechooser.FileFilter x : fc.getChoosableFileFilters())
                        if (x.getDescription().contains("*." + kind)) fc.setFileFilter(x);
                    fc.setSelectedFile(tmp.resolve("line").toFile());
                    fc.approveSelection();
                });
            } finally {
                Gui.keep.remove("Save");
            }
            File file = tmp.resolve("line." + kind).toFile();
            Gui.waitFor("line." + kind, () -> file.exists() && f.getTitle().endsWith("line." + kind));
        }
        // SaveProject writes to the last name used, line.csv, as its message shows.
        Gui.edt(f::SaveProject);
        assertTrue(Gui.saw("The project line.csv has been saved."));
        String tsv = Files.readString(tmp.resolve("line.tsv"));
        for (String part : new String[] {"\"Panel\"\tM", "\"Front\"\t\"(0:1)\"", "\"Variant B\"\t40.0", "\"Back\"\t\"High\"\t\"Tilted\"\t\"Right;Bending;Tilted;\"", "5\t2\n5\t4\n"})
            assertTrue(tsv.contains(part), part);
        // Loading either file and saving it again to a string must give the TSV text exactly, so
        // the TSV and the CSV hold the same project.
        load(tsv);
        assertEquals(tsv, Gui.saved(f, ""));
        load(Files.readString(tmp.resolve("line.csv")));
        assertEquals(tsv, Gui.saved(f, ""));
        assertEquals(12.5f, f.csvtab.GetOpersStart(1));

        // No answers the overwrite question for the existing line.csv: the save stops, the footer
        // says Save canceled and filename is unchanged.
        Gui.answers.add("No");
        Gui.keep.add("Save");
        try {
            EventQueue.invokeLater(f::SaveFileAs);
            JFileChooser fc = Gui.find(Gui.dialog("Save"), JFileChooser.class);
            Gui.edt(() -> { fc.setSelectedFile(tmp.resolve("line.csv").toFile()); fc.approveSelection(); });
        } finally {
            Gui.keep.remove("Save");
        }
        Gui.waitFor("overwrite refused", () -> Gui.saw("File already exists."));
        Gui.waitFor("save canceled", () -> ((JTextField) Gui.field(f, "jLabelFooter")).getText().startsWith("Save canceled"));
        assertEquals("New Project", f.filename);

        Gui.keep.add("Save");
        try {
            EventQueue.invokeLater(f::SaveFileAs);
            JFileChooser fc = Gui.find(Gui.dialog("Save"), JFileChooser.class);
            // A folder that does not exist makes the write fail, so the error box shows and the
            // name stays as it was.
            Gui.edt(() -> { fc.setSelectedFile(tmp.resolve("gone/line.tsv").toFile()); fc.approveSelection(); });
        } finally {
            Gui.keep.remove("Save");
        }
        Gui.waitFor("write refused, name kept", () -> Gui.saw("Save Error") && "New Project".equals(f.filename));
    }

    @Test
    void memoLinesAreNotReadAsPrecedences() throws Exception {
        load(Gui.example());
        // The reload uses a save that also carries the line "2\t0", shaped like a precedence row;
        // operation 2 must still have one predecessor.
        load(Gui.saved(f, "2\t0"));
        assertEquals(1, f.csvtab.GetPredecessors(2));
    }

    @Test
    void refusesTextThatIsNotAProject() throws Exception {
        load(Gui.example());
        // Plain text on the clipboard is not a project: the load stops at the seed, leaves no
        // operations and sets the title to Untitled project.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("shopping list\nbread\n"), null);
        Gui.pressLater(f, "jMenuGetDataFromClip");
        Gui.waitFor("refused", () -> "Untitled project".equals(f.getTitle()));
        assertEquals(0, f.csvtab.GetNOFOP());
        assertTrue(log(f).contains("*** Error Seed must be an integer."));
    }

    @Test
    void duplicatesIntoANewWindow() throws Exception {
        load(Gui.example());
        // Duplicate opens a new window with the same 6 operations and 3 workstations, marked as
        // changed and with a memo line naming its source; closing with No discards it.
        Gui.pressLater(f, "jMenuItemDuplicate");
        MainProjectFrame g = Gui.window("Duplicated project", 150);
        assertEquals(6, g.csvtab.GetNOFOP());
        assertEquals(3, g.wortab.GetNOFWS());
        assertTrue(g.ischanged);
        assertTrue(g.memotex.contains("# Duplicated from"));
        closeBox(g, "No");
        assertFalse(g.isShowing());
    }

    @Test
    void putsTheProjectOnTheClipboardAndGetsItBack() throws Exception {
        load(Gui.example());
        Gui.pressLater(f, "jMenuPutDataInClip");
        Gui.waitFor("clipboard filled", () -> Gui.saw("Clipboard filled."));
        String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The clipboard text starts with the FILE INFO tag and holds no comma, so it is the
        // tab-separated form, not CSV.
        assertTrue(clip.startsWith("<FILE INFO>"));
        assertFalse(clip.contains(","));
        // ReInitAll empties the frame first, so the 6 operations that come back can only come from
        // the clipboard.
        Gui.edt(f::ReInitAll);
        Gui.pressLater(f, "jMenuGetDataFromClip");
        Gui.waitFor("project from the clipboard", () -> f.csvtab.GetNOFOP() == 6 && !f.loadbegin);
        assertEquals("Project from clipboard", f.getTitle());
        assertEquals(3, f.wortab.GetNOFWS());
    }

    /** A drop as the system hands it to the frame's drop(). */
    static void drop(Transferable t) throws Exception {
        // An anonymous subclass of DropTargetDropEvent returns the test's Transferable, so f.drop
        // runs as for a copy dropped at point 5,5.
        Gui.edt(() -> f.drop(new DropTargetDropEvent(f.getDropTarget().getDropTargetContext(), new Point(5, 5),
            DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() { return t; }
        }));
    }

    /** Dropped data: text in every text flavor asked for, or a list of files. */
    static Transferable dropped(DataFlavor flavor, Object data) {
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {flavor}; }
            // Every flavor is reported as supported, and the same object is returned for whichever
            // flavor is asked for.
            public boolean isDataFlavorSupported(DataFlavor x) { return true; }
            public Object getTransferData(DataFlavor x) { return data; }
        };
    }

    @Test
    void dropsProjectTextMemoTextPicturesLibrariesAndFolders() throws Exception {
        Gui.edt(f::ReInitAll);
        drop(dropped(DataFlavor.stringFlavor, Gui.example()));
        // Waiting on loadbegin as well as the count lets the dropped project finish loading before
        // the next drop.
        Gui.waitFor("dropped project", () -> f.csvtab.GetNOFOP() == 6 && !f.loadbegin);

        // Text that is not a project is offered to the memo, and Yes appends it as a line of its
        // own.
        Gui.answers.add("Yes");
        drop(dropped(DataFlavor.stringFlavor, "call the supplier"));
        assertTrue(f.memotex.endsWith("\ncall the supplier\n"));

        // The three dropped items take one Yes each: the .gif is copied to the position folder,
        // the .dll is put in UPDDIR with a restart notice, and the folder holding tool.exe goes
        // under EXTERNALSOFTWARE and shows up in the External menu.
        Path picture = Files.write(tmp.resolve("dropped.gif"), new byte[] {71, 73, 70});
        Path library = Files.write(tmp.resolve("dropped.dll"), new byte[] {1});
        Path folder = Files.createDirectories(tmp.resolve("droppedtool"));
        Files.writeString(folder.resolve("tool.exe"), "#!/bin/sh\n");
        Gui.answers.addAll(List.of("Yes", "Yes", "Yes"));
        drop(dropped(DataFlavor.javaFileListFlavor, List.of(picture.toFile(), library.toFile(), folder.toFile())));
        Path copied = Path.of(TalbeNia.TalbeNia_2.positionfolder, "dropped.gif");
        Path staged = Path.of(sm.UPDDIR, "dropped.dll");
        Path tool = Path.of(sm.EXTERNALSOFTWARE, "droppedtool", "tool.exe");
        try {
            assertTrue(Files.exists(copied));
            assertTrue(Files.exists(staged));
            assertTrue(Gui.saw("to load the new libraries."));
            assertTrue(Files.exists(tool));
            JMenu external = Gui.field(f, "jMenuExternal");
            assertTrue(external.isVisible());
            boolean listed = false;
            for (int i = 0; i < external.getItemCount(); i++) listed |= external.getItem(i).getText().equals("droppedtool");
            assertTrue(listed);
        } finally {
            Files.deleteIfExists(copied);
            Files.deleteIfExists(staged);
            Files.deleteIfExists(tool);
            Files.deleteIfExists(tool.getParent());
        }
    }

    @Test
    void externalProgramChangesComeBack() throws Exception {
        Path folder = Files.createDirectories(Path.of(sm.EXTERNALSOFTWARE, "selecttool"));
        Path tool = folder.resolve("tool.exe");
        try {
            // The script echoes its first argument, waits one second, then appends a SELECTION
            // block naming operations 1 and 3 to the file it was given; process.ini beside it
            // holds MODAL.
            Files.writeString(tool, "#!/bin/sh\necho \"tool got $1\"\nsleep 1\nprintf '<SELECTION>\\n1\\n3\\n</SELECTION>\\n' >> \"$1\"\n");
            tool.toFile().setExecutable(true);
            Files.writeString(folder.resolve("process.ini"), "MODAL\n");
            load(Gui.example());
            // PrepareExternalSoft rebuilds the External menu so that the new selecttool folder is
            // listed.
            Gui.edt(f::PrepareExternalSoft);
            JMenu external = Gui.field(f, "jMenuExternal");
            JMenuItem item = null;
            for (int i = 0; i < external.getItemCount(); i++) if (external.getItem(i).getText().equals("selecttool")) item = external.getItem(i);
            EventQueue.invokeLater(item::doClick);
            Gui.waitFor("selection from the tool", () -> f.precgraph.thecont.SelectedOp == 1 && f.precgraph.thecont.IsOpSelected(3));
            assertTrue(Gui.saw("External Program Underway"));
            // The console line shows the script's output prefixed with "--- " and an argument that
            // starts with java.io.tmpdir, the file into which the selection was written.
            assertTrue(sm.javaconsole.getConsole().contains("--- tool got " + System.getProperty("java.io.tmpdir")));
        } finally {
            Files.deleteIfExists(tool);
            Files.deleteIfExists(folder.resolve("process.ini"));
            Files.deleteIfExists(folder);
        }
    }

    @Test
    void aboutBoxShowsTheLicenceAndOffersItsUpdate() throws Exception {
        // Update Licence is the answer to the About box, so the licence box follows it.
        Gui.answers.add("Update Licence");
        Gui.pressLater(f, "jMenuItem1");
        Gui.waitFor("licence box from About", () -> Gui.saw("Paste your licence in the box below"));
        assertTrue(Gui.saw("Product Full ID 3.2.1c-N/A"));
        assertTrue(Gui.saw("Can run locally [N] remotely [N]"));
    }

    @Test
    void licenceDialogsRefuseAsTheLibraryAnswers() throws Exception {
        // The no-licence message from startup is expected to have been seen already.
        assertTrue(Gui.saw("No valid licence found"));
        jUpdateLicence start = new jUpdateLicence(f, false, f.olrun);
        assertFalse(Gui.button(start, "Start").isEnabled());
        start.dispose();

        // The three installs test the refusals: a key file the library rejects, text with no
        // >>Licence marker, and a marker followed by text, which still leaves tmpkey.tmp under the
        // user's TMPDIR.
        OLUpdateLicenceBox box = new OLUpdateLicenceBox(f, 1);
        Path key = Files.write(tmp.resolve("licence.key"), new byte[512]);
        Gui.edt(() -> box.InstallLicence(key.toString()));
        assertTrue(Gui.saw("Update Licence Failed"));
        Gui.edt(() -> box.Install("no key here"));
        assertTrue(Gui.saw("Update Licence Failed (1)"));
        Gui.edt(() -> box.Install(">>Licence\n" + "0A".repeat(512)));
        assertTrue(Files.exists(Path.of(sm.userhome, sm.TMPDIR, "tmpkey.tmp")));
        assertEquals("D", sm.ESn);
        box.dispose();
    }

    /** Sets the name width in Operation › View Preferences › Preferences and presses Apply. */
    static void preferences(MainProjectFrame w, String namewidth) throws Exception {
        Gui.keep.add("Preferences");
        try {
            Gui.pressLater(w, "jMenuPreferences");
            Dialog d = Gui.dialog("Preferences");
            // The field is set and Apply and Close are pressed in a single step on the event
            // thread, so the dialog is closed before preferences returns.
            Gui.edt(() -> {
                ((JTextField) Gui.field(d, "jTextFieldNameSize")).setText(namewidth);
                Gui.button(d, "Apply").doClick();
                Gui.button(d, "Close").doClick();
            });
        } finally {
            Gui.keep.remove("Preferences");
        }
    }

    @Test
    void preferencesRefuseAWidthOutOfRange() throws Exception {
        // 20 is below the allowed 30 to 250, so Apply must show the range message and leave
        // orgxopname as it was.
        int before = sm.orgxopname;
        preferences(f, "20");
        assertTrue(Gui.saw("Size of name must be between 30 and 250"));
        assertEquals(before, sm.orgxopname);
    }

    /** Runs this class's main in another program run, with its own user home. */
    static String run(Path home, String mode) throws Exception {
        // The child uses the same java and class path with user.home pointed at home, so its
        // settings go there; errors are merged into the output, and a non-zero exit fails the test
        // and shows that output.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), FileJobsTest.class.getName(), mode)
            .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void settingsChangedInOneRunComeBackInTheNext() throws Exception {
        Path home = Files.createDirectories(tmp.resolve("home"));
        run(home, "change");
        // sm.userhome is this JVM's settings folder under the real home, so swapping the home part
        // gives the child's folder.
        Path inis = Path.of(sm.userhome.replace(System.getProperty("user.home"), home.toString()));
        assertTrue(Files.exists(inis.resolve("OPINIS/Token.ini")));
        assertTrue(Files.exists(inis.resolve("OPLOGS/Console.log")));
        String next = run(home, "report");
        // 130 90 is where change moved the window, and 99 is the name width it set.
        assertTrue(next.contains("window 130 90"), next);
        assertTrue(next.contains("recent " + home.resolve("kept.tsv")), next);
        assertTrue(next.contains("name width 99"), next);
        assertTrue(next.contains("look and feel javax.swing.plaf.nimbus.NimbusLookAndFeel"), next);
    }

    /** One program run: "change" moves the window, saves a file, sets preferences and look and feel, then File › Exit; "report" tells what it found. */
    public static void main(String[] args) throws Exception {
        start();
        if (args[0].equals("change")) {
            load(Gui.example());
            Gui.edt(() -> f.SaveFile(Path.of(System.getProperty("user.home"), "kept.tsv").toString()));
            preferences(f, "99");
            // The look and feel class is written straight to its ini, then applied through the
            // second preferences menu.
            Files.writeString(Path.of(sm.lookandfeelini), "javax.swing.plaf.nimbus.NimbusLookAndFeel\n");
            Gui.answers.add("Apply");
            Gui.pressLater(f, "jMenuPreferences1");
            Gui.waitFor("look and feel", () -> Gui.saw("You need to restart"));
            // moved last, once the window's own first placement has long settled
            Gui.edt(() -> f.setLocation(130, 90));
            Gui.waitFor("moved", () -> sm.mainwindowrect.x == 130);
            // Quit must end the program with exit code 0; if it has not done so after 20 seconds,
            // code 3 makes run fail.
            Gui.pressLater(f, "jMenuItemQuit");
            Thread.sleep(20000);
            System.exit(3);
        }
        // The report goes to OUT, because System.out has been taken over by the console in this
        // run.
        OUT.println("window " + Gui.startbounds.x + " " + Gui.startbounds.y);
        OUT.println("recent " + sm.recentmenu[0].filepath);
        OUT.println("name width " + sm.orgxopname);
        OUT.println("look and feel " + UIManager.getLookAndFeel().getClass().getName());
        System.exit(0);
    }
}
