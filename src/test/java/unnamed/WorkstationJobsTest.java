/*
 * Exercises the Workstation and Operators tabs, the Line menu dialogs and the optimizer's checks
 * on the shared frame f. Each test starts from the example project loaded on the Workstation tab,
 * with the seen messages cleared. Helpers select a station or an operation the way the tab does
 * and read the system clipboard or the count of printed files. Tests act through menu items,
 * dialog buttons and fields, and check the tables csvtab, wortab and lintab directly, mostly
 * without a reload. AfterEach closes every other project window a test opened and drops unused
 * answers, so here a missing dialog does not fail the test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;
import static unnamed.Gui.sm;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Workstation and Operators tabs, the Line menu and the local optimization. */
class WorkstationJobsTest {
    @BeforeAll
    static void start() throws Exception {
        // Starts the GUI once; every test reuses frame f and reloads the example before it runs.
        Gui.start();
    }

    @BeforeEach
    void example() throws Exception {
        // seen is cleared before loading, so a message from an earlier test cannot satisfy a later
        // saw check.
        Gui.seen.clear();
        load(Gui.example());
    }

    /** Loads project text through the reader behind OpenFile2's licence check, on the Workstation tab. */
    static void load(String text) throws Exception {
        Gui.edt(() -> {
            Gui.load(text);
            // The Workstation tab takes focus before the LOAD refresh, so the tests start on that
            // tab.
            f.SetWSFocus();
            f.Refresh("LOAD");
        });
    }

    /** Closes the windows a test opened beside window 0, without saving. */
    @AfterEach
    void closeOthers() throws Exception {
        // Slot 0 is the main window and stays open; slots 1 to 6 are closed only when in use.
        for (int i = 1; i < 7; i++) {
            MainProjectFrame w = sm.mptr[i];
            // ischanged is cleared first, so CloseApplic closes without asking to save, which
            // would need a queued answer.
            if (w != null && !sm.isfree[i]) Gui.edt(() -> { w.ischanged = false; w.CloseApplic(); });
        }
        // Some tests queue answers for dialogs that need not appear, so leftovers are dropped
        // instead of asserted.
        Gui.answers.clear();
    }

    static void station(int s) throws Exception {
        // SetSendUpAndDown runs after each selection, before the tests read possws or enabled menu
        // items.
        Gui.edt(() -> { f.wsgraph.thecont.ChangeWSSelect(s); f.wsgraph.SetSendUpAndDown(); });
    }

    static void operation(int op) throws Exception {
        Gui.edt(() -> { f.wsgraph.ChangeSelect(op, 0, "TEST"); f.wsgraph.SetSendUpAndDown(); });
    }

    static String clipboard() throws Exception {
        // Reads the clipboard as text; getData throws when it holds no string.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /** Pages that the cups-pdf printer, the default queue standing in for a printer, wrote for this user. */
    static int pdfs() {
        String[] l = new File("/var/spool/cups-pdf/" + System.getProperty("user.name")).list();
        // list returns null when the directory does not exist, which counts as zero pages.
        return l == null ? 0 : l.length;
    }

    @Test
    void addInsertDeleteWorkstations() throws Exception {
        Gui.press(f, "jMenuAddOneWS");
        assertEquals(4, f.wortab.GetNOFWS());
        assertEquals("Workstation 4", f.wortab.GetStationName(3));
        // The new station is appended last with cycle time 400, like the example's stations.
        assertEquals(400, f.wortab.GetCycleTime(3));
        station(1);
        // Inserting before station 1 adds an empty station there and shifts operation 3 from
        // station 1 to station 2.
        Gui.press(f, "jMenuInsOneWS");
        assertEquals(5, f.wortab.GetNOFWS());
        assertEquals(2, f.csvtab.GetStation(3));
        assertEquals(0, f.wortab.GetOperations(1));
        station(2);
        // Deleting station 2, which now holds operations 3 and 4, unassigns both, while operation
        // 0 keeps station 0.
        Gui.press(f, "jMenuDelOneWS");
        assertEquals(4, f.wortab.GetNOFWS());
        assertEquals(-1, f.csvtab.GetStation(3));
        assertEquals(-1, f.csvtab.GetStation(4));
        assertEquals(0, f.csvtab.GetStation(0));
        // the deletion is undone in the three steps it recorded: the station, its attributes, its operations
        for (int i = 0; i < 3; i++) Gui.press(f.wsgraph, "NewUndoButton");
        assertEquals(5, f.wortab.GetNOFWS());
        assertEquals(2, f.csvtab.GetStation(3));
        // All five stations are back, and operations 3 and 4 sit on station 2 again.
        assertEquals(2, f.wortab.GetOperations(2));
    }

    @Test
    void editWorkstationAttributes() throws Exception {
        station(0);
        jWSGraph g = f.wsgraph;
        Gui.type(g, "jTextName", "Press");
        Gui.type(g, "jTextCT", "300");
        Gui.type(g, "jTextMP", "450");
        // Apply stores name, cycle time and max peak together.
        Gui.press(g, "jButtonApply");
        assertEquals("Press", f.wortab.GetStationName(0));
        assertEquals(300, f.wortab.GetCycleTime(0));
        assertEquals(450, f.wortab.GetMaxPeakTime(0));
        // A cycle time of 500 above the max peak of 450 is refused, and 300 stays.
        Gui.type(g, "jTextCT", "500");
        Gui.press(g, "jButtonApply");
        assertTrue(Gui.saw("Max peak is inferior to Cycle Time"));
        assertEquals(300, f.wortab.GetCycleTime(0));
        Gui.type(g, "jTextCT", "300");
        JComboBox<?> kind = Gui.field(g, "jComboBoxMRA");
        // Kind 1 does not accept operation 1, so Apply refuses it and the kind stays 0.
        Gui.edt(() -> kind.setSelectedIndex(1));
        Gui.press(g, "jButtonApply");
        assertTrue(Gui.saw("Operation 1 is incompatible"));
        assertEquals(0, f.wortab.GetStationKind(0));
        Gui.edt(() -> kind.setSelectedIndex(0));
        // With two operators, the queued Yes adapts the times: 300 × 2 = 600 and 450 × 2 = 900.
        Gui.answers.add("Yes");
        Gui.type(g, "jTextRealOperators", "2");
        Gui.press(g, "jButtonApply");
        assertTrue(Gui.saw("Do you want to adapt the cycle time ?"));
        assertEquals(2, f.wortab.GetOpers(0));
        assertEquals(600, f.wortab.GetCycleTime(0));
        assertEquals(900, f.wortab.GetMaxPeakTime(0));
    }

    @Test
    void assignAndUnassignOperations() throws Exception {
        // The assign item is enabled only when the selected operation may go on the selected
        // station.
        AbstractButton assign = Gui.field(f, "jMenuAssignOperationToWS");
        operation(2);
        station(1);
        assertTrue(assign.isEnabled());
        Gui.press(f, "jMenuAssignOperationToWS");
        assertEquals(1, f.csvtab.GetStation(2));
        // Send Down takes operation 2 off its station, back to -1.
        Gui.press(f.wsgraph, "jButtonSendDown");
        assertEquals(-1, f.csvtab.GetStation(2));
        // a predecessor (operation 4) sits on station 2: station 1 is refused, station 3 taken
        operation(5);
        station(0);
        assertFalse(f.wsgraph.possws[0]);
        assertFalse(assign.isEnabled());
        // Next Station skips nothing, so two presses move from station 0 to station 2, where
        // assigning is allowed.
        Gui.press(f, "jMenuSelectNextStat");
        Gui.press(f, "jMenuSelectNextStat");
        assertEquals(2, f.wsgraph.SelectedStation);
        assertTrue(assign.isEnabled());
        // a robotized station does not take a manual operation
        Gui.edt(() -> f.wortab.SetStationKindInt(2, 1));
        operation(5);
        station(1);
        Gui.press(f, "jMenuSelectNextStat");
        assertFalse(assign.isEnabled());
        Gui.press(f, "jMenuSelectPreviousStat");
        assertEquals(1, f.wsgraph.SelectedStation);
        Gui.press(f, "jMenuAssignOperationToWS");
        assertEquals(1, f.csvtab.GetStation(5));
        // a zone holding stations 1 and 2 keeps operation 3 off station 3
        load(Gui.example()
            .replace("\"All stations\"\t\"{}\"\n", "\"All stations\"\t\"{}\"\n1\t\"Front\"\t\"(0:1)\"\n")
            .replace("\"OP30\"\tM\t150\t\t0\t1\t\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t0", "\"OP30\"\tM\t150\t\t0\t1\t\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t1"));
        // In the reloaded project, the zone of operation 2 covers only stations 0 and 1.
        operation(2);
        station(2);
        assertFalse(assign.isEnabled());
        station(1);
        assertTrue(assign.isEnabled());
        station(0);
        // Send All Down empties station 0: operations 0 and 1 become unassigned.
        Gui.press(f.wsgraph, "jButtonSendAllDown");
        assertEquals(-1, f.csvtab.GetStation(0));
        assertEquals(-1, f.csvtab.GetStation(1));
        assertEquals(0, f.wortab.GetOperations(0));
        // The Yes confirms unassigning every operation, so all six are left to place.
        Gui.answers.add("Yes");
        Gui.press(f, "jMenuItem2");
        for (int i = 0; i < 6; i++) assertEquals(-1, f.csvtab.GetStation(i));
        assertEquals(6, f.wsgraph.RecalOpLeft());
    }

    @Test
    void movableFlagsAndFreezeStation() throws Exception {
        station(0);
        // Making station 0 unmovable clears the movable flag of each operation on it.
        Gui.press(f.wsgraph.thecont, "jMenuItemWSUnMov");
        assertFalse(f.csvtab.GetMovable(0));
        assertFalse(f.csvtab.GetMovable(1));
        operation(1);
        // With operation 1 selected, this item makes that operation movable again.
        Gui.press(f.wsgraph.thecont, "jMenuItem5");
        assertTrue(f.csvtab.GetMovable(1));
        station(1);
        // Freezing station 1 puts its operations 3 and 4 on one new link, fixed to station 1 and
        // not movable.
        Gui.press(f.wsgraph.thecont, "jMenuFreeze1");
        int link = f.csvtab.GetLink(3);
        assertEquals("Station Freeze 1", f.lintab.GetName(link));
        assertEquals(link, f.csvtab.GetLink(4));
        assertEquals(1, f.lintab.GetStation(link));
        assertTrue(f.lintab.GetFix(link));
        assertFalse(f.lintab.GetMovable(link));
    }

    @Test
    void cycleAndMaxPeakTimes() throws Exception {
        Dialog d = Gui.open(f, "jMenuICTMPdial", "Change Cycle and Max Peak Time");
        JComboBox<?> end = Gui.field(d, "jComboBoxEnd");
        // The end combo lists one entry per station, three in the example.
        assertEquals(3, end.getItemCount());
        Gui.type(d, "jTextCTS", "300");
        Gui.type(d, "jTextMPS", "350");
        // jButton1 applies the cycle and max peak to every station.
        Gui.press(d, "jButton1");
        for (int i = 0; i < 3; i++) assertEquals(300, f.wortab.GetCycleTime(i));
        JComboBox<?> begin = Gui.field(d, "jComboBoxBegin");
        Gui.edt(() -> begin.setSelectedIndex(1));
        Gui.type(d, "jTextCTS", "250");
        // With begin at index 1, only station 1 takes 250.
        Gui.press(d, "jButtonApplySel");
        assertEquals(300, f.wortab.GetCycleTime(0));
        assertEquals(250, f.wortab.GetCycleTime(1));
        assertEquals(300, f.wortab.GetCycleTime(2));
        Gui.edt(() -> { begin.setSelectedIndex(0); end.setSelectedIndex(2); });
        Gui.type(d, "jTextCTS", "300");
        Gui.type(d, "jTextCTE", "500");
        Gui.type(d, "jTextMPE", "600");
        // The line mode spreads cycle times linearly from begin to end: 300 at station 0, (300 +
        // 500) / 2 = 400 at station 1, 500 at station 2.
        Gui.press(d, "jButtonApplyLine");
        assertEquals(300, f.wortab.GetCycleTime(0));
        assertEquals(400, f.wortab.GetCycleTime(1));
        assertEquals(500, f.wortab.GetCycleTime(2));
        assertEquals(600, f.wortab.GetMaxPeakTime(2));
        Gui.type(d, "jTextCTS", "400");
        // The max peak field still holds 350, below 400, so the change is refused and station 0
        // keeps 300.
        Gui.press(d, "jButton1");
        assertTrue(Gui.saw("Max peak is inferior to Cycle Time"));
        assertEquals(300, f.wortab.GetCycleTime(0));
        // Undo reverts the last applied step, the line spread, so station 2 is back to 300.
        Gui.press(d, "jButtonUndo");
        assertEquals(300, f.wortab.GetCycleTime(2));
        Gui.click(d, "Close");
        Gui.closed(d);
    }

    @Test
    void maxPeakAsPercentage() throws Exception {
        Dialog d = Gui.open(f, "jMenuItemCHMP", "Edit Max Peak Time");
        Gui.type(d, "jTextFieldPerc", "25");
        Gui.click(d, "Apply");
        // 25 % over a cycle time of 400 gives 400 × 1.25 = 500 at each station.
        for (int i = 0; i < 3; i++) assertEquals(500, f.wortab.GetMaxPeakTime(i));
        // 600 % is over the 500 % limit, so the max peaks stay 500.
        Gui.type(d, "jTextFieldPerc", "600");
        Gui.click(d, "Apply");
        assertTrue(Gui.saw("lesser than 500.0 %"));
        assertEquals(500, f.wortab.GetMaxPeakTime(0));
        Gui.click(d, "Close");
        Gui.closed(d);
    }

    @Test
    void memo() throws Exception {
        Dialog d = Gui.open(f, "jMenuMemo", "Edit memo for this project");
        // As the asserts show, the text typed in jTextFieldAuthor is saved as MemoVersion and that
        // of jTextFieldVersion as MemoWriter.
        Gui.type(d, "jTextFieldAuthor", "2.5");
        Gui.type(d, "jTextFieldVersion", "Ann");
        Gui.type(d, "jTextAreaMemo", "Line A, plant 2");
        Gui.click(d, "Close");
        Gui.closed(d);
        // SaveFile2Memory fills savefilemem with the project text that the asserts search.
        Gui.edt(() -> f.SaveFile2Memory(1, ""));
        String text = f.savefilemem.toString();
        assertTrue(text.contains("MemoVersion\t\"2.5\""));
        assertTrue(text.contains("MemoWriter\t\"Ann\""));
        assertTrue(text.contains("<FILE MEMO>\nLine A, plant 2\n"));
    }

    @Test
    void operatorsOnEveryWorkstation() throws Exception {
        Dialog d = Gui.open(f, "jMenuChangeOperators", "Change All Workstations Operators");
        Gui.answers.add("Yes");
        // Zero operators is refused, and station 0 keeps one operator.
        Gui.type(d, "jOperatorText", "0");
        Gui.click(d, "Apply");
        assertTrue(Gui.saw("Num of operators must be above 0"));
        assertEquals(1, f.wortab.GetOpers(0));
        Gui.answers.add("Yes");
        Gui.type(d, "jOperatorText", "2");
        AbstractButton adapt = Gui.field(d, "jCheckCorrectCT");
        // With the adapt box ticked, two operators double both times: 400 becomes 800 and 500
        // becomes 1000.
        Gui.edt(() -> adapt.setSelected(true));
        Gui.click(d, "Apply");
        Gui.closed(d);
        for (int i = 0; i < 3; i++) {
            assertEquals(2, f.wortab.GetOpers(i));
            assertEquals(800, f.wortab.GetCycleTime(i));
            assertEquals(1000, f.wortab.GetMaxPeakTime(i));
        }
    }

    @Test
    void cycleTimeFromOperators() throws Exception {
        // Station 1 gets three operators, so the typed times are scaled for it.
        Gui.edt(() -> f.wortab.SetOpers(1, 3));
        Dialog d = Gui.open(f, "jMenuAdaptWStoCycleTime", "Change Cycle Time");
        Gui.type(d, "jTextCTS", "300");
        // A max peak of 250 below the cycle time of 300 is refused first.
        Gui.type(d, "jTextMPS", "250");
        Gui.click(d, "Apply");
        assertTrue(Gui.saw("Cycle Time is greater than Max Peak Time"));
        Gui.type(d, "jTextMPS", "350");
        Gui.click(d, "Apply");
        Gui.closed(d);
        assertEquals(300, f.wortab.GetCycleTime(0));
        // Station 1 takes the typed times times its three operators: 300 × 3 = 900 and 350 × 3 =
        // 1050.
        assertEquals(900, f.wortab.GetCycleTime(1));
        assertEquals(1050, f.wortab.GetMaxPeakTime(1));
    }

    @Test
    void lineInformationComparesWithOtherWindow() throws Exception {
        // The duplicate opens as a second window that the info dialog compares against, and a
        // station is then added to f alone.
        Gui.press(f, "jMenuItemDuplicate");
        MainProjectFrame copy = Gui.window("Duplicated project", 300);
        Gui.press(f, "jMenuAddOneWS");
        Dialog d = Gui.open(f, "jMenuLineInfo", "Information");
        // The duplicate's used-operations value is read now and checked after the copy refreshes
        // its operators.
        String copyOps = ((JTextComponent) Gui.field(d, "jTOTALUSEDOPS")).getText();
        String[] current = {"jNOFOP1", "jUNOFOP1", "jNOFWS1", "jOPERATORS1", "jTOTALCT1", "jTOTALUSEDCT1"};
        String[] other = {"jNOFOP", "jUNOFOP", "jNOFWS", "jOPERATORS", "jTOTALCT", "jTOTALUSEDCT"};
        // Fields ending in 1 show this window, the others the duplicate: 4 stations × 400 = 1600
        // against 3 × 400 = 1200.
        String[] mine = {"6", "2", "4", "4", "1600", "900"}, dup = {"6", "2", "3", "3", "1200", "900"};
        for (int i = 0; i < current.length; i++) {
            assertEquals(mine[i], ((JTextComponent) Gui.field(d, current[i])).getText(), current[i]);
            assertEquals(dup[i], ((JTextComponent) Gui.field(d, other[i])).getText(), other[i]);
        }
        assertEquals("Duplicated project", ((JTextComponent) Gui.field(d, "jLongName")).getText());
        assertEquals("590", ((JTextComponent) Gui.field(d, "jTOTALUSEDOPS1")).getText());
        Gui.click(d, "Close");
        Gui.closed(d);
        Gui.edt(copy::AskToRefreshOperator);
        assertNotEquals("0", copyOps);
        // The figure shown for the copy must equal what the copy computes itself.
        assertEquals("" + copy.csvtab.GetOperatorsFullCycleTime(), copyOps);
    }

    @Test
    void lineReportToClipboardAndFile() throws Exception {
        Dialog d = Gui.open(f, "jMenuGenerateWSReport", "Generate Line Report");
        // The clipboard report includes workstation details by default, as the * Name line shows.
        Gui.click(d, "Copy report to clipboard");
        Gui.closed(d);
        assertTrue(Gui.saw("Clipboard filled."));
        String report = clipboard();
        assertTrue(report.contains("Workstations\t3\n"));
        assertTrue(report.contains("\nCycle Time\t400\t400\t400"));
        assertTrue(report.contains("* Name\tWorkstation 2\tPosition \t2 of 3"));
        assertTrue(report.contains("\n4\tOP40\tFit panel\t180\t"));
        File out = new File("linereport.txt").getAbsoluteFile();
        out.delete();
        Dialog g = Gui.open(f, "jMenuGenerateWSReport", "Generate Line Report");
        // Pressing the details box turns details off; the report then has no * Name line, and
        // reportpref[2] stays false.
        Gui.press(g, "jCheckBoxWSDetails");
        // Keeping the Save File As dialog out of automatic answering lets the test fill it in;
        // clickLater is used because that dialog blocks.
        Gui.keep.add("Save File As");
        Gui.clickLater(g, "Save report as a Text file");
        java.awt.FileDialog fd = (java.awt.FileDialog) Gui.dialog("Save File As", 100);
        // Setting directory and file and then hiding the dialog returns that path to the save
        // code.
        Gui.edt(() -> { fd.setDirectory(out.getParent() + File.separator); fd.setFile(out.getName()); fd.setVisible(false); });
        Gui.closed(g);
        report = Files.readString(out.toPath());
        // The total is 3 stations × 400 = 1200.
        assertTrue(report.contains("Total Cycle Time\t1200\n"));
        assertTrue(report.contains("\nMax Peak Time\t500\t500\t500"));
        assertFalse(report.contains("* Name"));
        assertFalse(sm.reportpref[2]);
    }

    @Test
    void printLineAndWorkstation() throws Exception {
        int before = pdfs();
        // Both Print answers are for Print Line; the count waits for at least one new file.
        Gui.answers.add("Print");
        Gui.answers.add("Print");
        Gui.press(f, "jMenuPrintLine");
        assertTrue(Gui.saw("Print Line"));
        Gui.waitFor("the line printed", 300, () -> pdfs() >= before + 1);
        // Print All prints each workstation as its own job
        station(1);
        Gui.answers.add("Yes");
        Gui.answers.add("Print");
        Dialog d = Gui.open(f, "jMenuPrinWS", "Print Preview");
        Gui.clickLater(d, "Print All");
        Gui.closed(d);
        assertTrue(Gui.saw("Are you sure to print all workstations ?"));
        // Three workstations plus the earlier line make at least four new files.
        Gui.waitFor("the workstations printed", 300, () -> pdfs() >= before + 4);
    }

    @Test
    void operatorScheduleAndCopy() throws Exception {
        Gui.press(f, "jMenuItemOperators");
        // The Operators item shows component 2.
        assertEquals(2, f.GetCurrentComponent());
        // jButton2 builds the operator schedule: operation 1 goes to operator 0 and starts at
        // least 120 after operation 0.
        Gui.press(f.opergraph, "jButton2");
        assertEquals(0, f.opergraph.thecont.currentshown);
        assertEquals("0;", f.csvtab.GetOpersList(1));
        assertTrue(f.csvtab.GetOpersStart(1) >= f.csvtab.GetOpersStart(0) + 120);
        assertEquals(2, f.opergraph.mytablemodel.getRowCount());
        Gui.press(f.opergraph, "jButtonCopyTable");
        String table = clipboard();
        // The copied table starts with its header, then station 1's row with its times and
        // operators.
        assertTrue(table.startsWith("Workstation\tName\tCycle Time\tMax Peak Time\tOperators\tPosition\n1\tWorkstation 1\t400\t500\t1\t"));
        assertTrue(table.contains("Mount motor"));
        Gui.press(f.opergraph, "jButton3");
        // jButton3 clears the shown schedule back to -1.
        assertEquals(-1, f.opergraph.thecont.currentshown);
    }

    @Test
    void optimizeRefusesCycleAndRunsLocally() throws Exception {
        String text = Gui.example();
        // The added precedence from 0 to 5 closes a cycle, which the optimizer refuses.
        load(text.replace("5\t4\n</PRECEDENCE", "5\t4\n0\t5\n</PRECEDENCE"));
        // the refused licence leaves Optimize disabled; the checks behind it run as its listener runs them
        Dialog d = Gui.open(f, "jMenuOptimize", "Optimize Line");
        assertFalse(Gui.button(d, "Optimize").isEnabled());
        // The button's listener is called by reflection, because the dialog leaves the button
        // disabled.
        java.lang.reflect.Method go = OptimizeDialog.class.getDeclaredMethod("jButton2ActionPerformed", java.awt.event.ActionEvent.class);
        go.setAccessible(true);
        Runnable optimize = () -> { try { go.invoke(d, (Object) null); } catch (Exception e) { throw new RuntimeException(e); } };
        Gui.edt(optimize);
        assertTrue(Gui.saw("Selected operations are in cycle"));
        assertTrue(d.isShowing());
        load(text);
        // Two operators on station 1 are refused; one operator lets the run proceed, and the
        // dialog closes.
        Gui.edt(() -> f.wortab.SetOpers(0, 2));
        Gui.edt(optimize);
        assertTrue(Gui.saw("does not support multiple operators. Check workstation 1."));
        Gui.edt(() -> f.wortab.SetOpers(0, 1));
        Gui.edt(optimize);
        Gui.closed(d);
        // The run leaves the project text, marked as optimized, in savefilemem.
        assertTrue(f.savefilemem.toString().contains("# Optimized from "));
        // what the launcher's thread, held by the licence, would run
        f.olrun.RunOlineGA(f.savefilemem.toString().toCharArray(), sm.defaultoptiage, sm.defaultoptisize);
        MainProjectFrame r = Gui.window("New project with optimized results", 300);
        // The result opens in a new window; the test waits until it holds all six operations, each
        // assigned to a station.
        Gui.waitFor("the optimized project", 300, () -> r.csvtab.GetNOFOP() == 6);
        assertTrue(r.ischanged);
        assertEquals(0, r.wsgraph.RecalOpLeft());
        assertTrue(r.CheckFullModel());
    }
}
