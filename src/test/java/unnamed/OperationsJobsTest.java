/*
 * Drives the project window's Edit menu and precedence-graph panel by calling its Swing code on
 * the event thread. Before each test the six-operation example is loaded fresh and the zoom is
 * reset. Each test then checks the operation table, the selection, the footer text and the Undo
 * label. Helpers carry values out of the event-thread lambdas through one-element arrays or
 * builders, because those lambdas cannot assign local variables. Selection is built straight
 * through the graph content's CleanMultipleSelect and AddOneSelect, and mouse and key events go
 * directly to the listeners instead of through the system event queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;
import static unnamed.Gui.sm;

import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.IntStream;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Edit menu and the Operations tab (operations, precedence graph, links). */
class OperationsJobsTest {
    /**
     * The precedence graph's content panel, fetched once after start; tests use its selection
     * methods and read its zoom level and box size fields from it.
     */
    static jPrecGraphContent g;

    @BeforeAll
    static void start() throws Exception {
        Gui.start();
        g = f.precgraph.thecont;
    }

    /** Loads the example project through the reader behind OpenFile2's licence check. */
    @BeforeEach
    void load() throws Exception {
        // The example text is read outside the event thread, then loaded on it together with
        // clearing the focus and the multiple selection, so nothing selected in the previous test
        // survives.
        String text = Gui.example();
        Gui.edt(() -> {
            Gui.load(text);
            f.SetPrecFocus(-1);
            g.CleanMultipleSelect();
        });
        // a zoom read from the ini file of an earlier run is taken back with the zoom in button
        while (g.selectedtypeofzoom > 0) Gui.press(f.precgraph, "NewButtonPlus");
        // Messages recorded during loading and the zoom reset are dropped, so later Gui.saw checks
        // only see what the test itself caused.
        Gui.seen.clear();
    }

    static String text(Object o, String name) {
        return ((AbstractButton) Gui.field(o, name)).getText();
    }

    /**
     * Most actions report their outcome in this footer field of the main frame, which is read by
     * its field name.
     */
    static String footer() {
        return ((JTextField) Gui.field(f, "jLabelFooter")).getText();
    }

    /** Selects as a click on the first operation and Shift-clicks on the others do. */
    static void select(int... ops) throws Exception {
        Gui.edt(() -> {
            g.CleanMultipleSelect();
            // SetDownPanel runs for each op, so after the loop the lower panel shows the last
            // operation given.
            for (int op : ops) { g.AddOneSelect(op); f.precgraph.SetDownPanel(op); }
        });
    }

    static int[] selection() throws Exception {
        int[][] r = new int[1][];
        // Every operation index is scanned in order and kept if the graph reports it selected, so
        // the array is ascending, e.g. {1, 2}.
        Gui.edt(() -> r[0] = IntStream.range(0, f.csvtab.GetNOFOP()).filter(g::IsOpSelected).toArray());
        return r[0];
    }

    /** The predecessors of op in ascending order, as "2;4;". */
    static String preds(int op) throws Exception {
        StringBuilder r = new StringBuilder();
        Gui.edt(() -> {
            int n = f.csvtab.GetPredecessors(op);   // fills csvtab.prec
            // Only the first n entries of the shared prec array belong to this call, so the stream
            // is cut at n before sorting.
            Arrays.stream(f.csvtab.prec, 0, n).sorted().forEach(p -> r.append(p).append(';'));
        });
        return r.toString();
    }

    static int nofop() throws Exception {
        int[] r = new int[1];
        Gui.edt(() -> r[0] = f.csvtab.GetNOFOP());
        return r[0];
    }

    /** Releases the left button on the middle of operation op's box in the graph. */
    static void releaseOn(int op) throws Exception {
        // The point is the box's top-left plus half the box size, shifted right by the zoom level
        // so each zoom step halves it: with x 60 and an assumed xxop of 40 at zoom 1, (60 + 20) >>
        // 1 = 40.
        Gui.edt(() -> g.NNMouseReleased(new MouseEvent(g, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK,
                (f.csvtab.GetXP(op) + g.xxop / 2) >> g.selectedtypeofzoom, (f.csvtab.GetYP(op) + g.yyop / 2) >> g.selectedtypeofzoom, 1, false)));
    }

    /** Releases a key on c as typing it there does. */
    static void key(JComponent c, int code, int modifiers) throws Exception {
        Gui.edt(() -> {
            // Only keyReleased is delivered, to every key listener of c; no press or typed events
            // are sent, so a listener acting on those would not fire.
            for (KeyListener l : c.getKeyListeners())
                l.keyReleased(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
        });
    }

    static void type(String field, String s) throws Exception {
        JTextComponent t = Gui.field(f.precgraph, field);
        Gui.edt(() -> t.setText(s));
        // Setting the text alone runs no listener; the End key release afterwards does, which is
        // what brings up the "17a is not an integer" message in editAnOperationsAttributes.
        key(t, KeyEvent.VK_END, 0);
    }

    /** Opens Operation > Add to selection and clicks the item of its submenu. */
    static void addToSelection(String submenu, int item) throws Exception {
        JMenu add = Gui.field(f, "jMenuAdd2Selection");
        // The menu is deselected and then selected so its selection handling runs even when it was
        // already selected; then the submenu item at zero-based index item is clicked.
        Gui.edt(() -> { add.setSelected(false); add.setSelected(true); ((JMenu) Gui.field(f, submenu)).getItem(item).doClick(); });
    }

    @Test
    void undoTakesBackTheLastChangesInTurn() throws Exception {
        select(1);
        // Alt+Right moves the selected operation one step: operation 1 goes from x 60 to 80, and
        // the undo below brings it back to 60.
        key(g, KeyEvent.VK_RIGHT, InputEvent.ALT_DOWN_MASK);
        Gui.edt(() -> assertEquals(80, f.csvtab.GetXP(1)));
        Gui.press(f, "jMenuAddOneOperation");
        assertEquals(7, nofop());
        assertEquals("Undo Add One Operation", text(f, "jMenuUndo"));
        // Undo takes back only the latest record, after which the menu names the move before it,
        // so records come back newest first.
        Gui.press(f, "jMenuUndo");
        assertEquals(6, nofop());
        assertEquals("Undo Move Operations", text(f, "jMenuUndo"));
        // The toolbar button undoes through the same history; once the move is taken back, the
        // Undo menu item is disabled.
        Gui.press(f.precgraph, "NewUndoButton");
        Gui.edt(() -> assertEquals(60, f.csvtab.GetXP(1)));
        assertTrue(footer().startsWith("Undo Move"), footer());
        assertFalse(((AbstractButton) Gui.field(f, "jMenuUndo")).isEnabled());
    }

    @Test
    void cutCopyAndPasteAlsoIntoAnotherWindow() throws Exception {
        select(1, 2);
        Gui.press(f, "jMenuCopy");
        assertEquals("Copy Done", footer());
        // CreateNewProject opens a second window at sm.mptr[1], and pasting there shows the copied
        // operations reach another window.
        Gui.edt(f::CreateNewProject);
        MainProjectFrame w = sm.mptr[1];
        try {
            assertTrue(((AbstractButton) Gui.field(w, "jMenuPaste")).isEnabled());
            Gui.press(w, "jMenuPaste");
            Gui.edt(() -> {
                assertEquals(2, w.csvtab.GetNOFOP());
                assertEquals("Mount motor", w.csvtab.GetName(0));
                assertEquals("Wire motor", w.csvtab.GetName(1));
                // Only the precedence inside the copied pair survives, renumbered: old 2 after old
                // 1 becomes 1 after 0, while old 1's predecessor 0 outside the pair is dropped.
                assertEquals("0;", w.csvtab.GetPrecString(1));
                assertEquals(80, w.csvtab.GetXP(0));
            });
        } finally {
            // ischanged is cleared before CloseApplic, and the finally block closes the window
            // even when an assertion above fails.
            Gui.edt(() -> { w.ischanged = false; w.CloseApplic(); });
        }
        Gui.press(f, "jMenuPaste");
        // Pasting into the same window appends the pair as 6 and 7, and 7 follows 6 as the
        // originals did.
        assertEquals(8, nofop());
        assertEquals("6;", preds(7));
        Gui.press(f, "jMenuUndo");
        assertEquals(6, nofop());
        select(1, 2);
        Gui.press(f, "jMenuCut");
        assertEquals("Cut Done", footer());
        // Cutting 1 and 2 moves every later operation down by two, so Fit panel goes from index 3
        // to 1.
        assertEquals(4, nofop());
        Gui.edt(() -> assertEquals("Fit panel", f.csvtab.GetName(1)));
        Gui.press(f, "jMenuUndo");
        assertEquals(6, nofop());
        assertEquals("0;", preds(1));
        assertEquals("1;", preds(2));
        // One undo restores both operations and every precedence they took part in, including 5's
        // two predecessors.
        assertEquals("2;4;", preds(5));
    }

    @Test
    void searchSelectsTheMatchingOperations() throws Exception {
        Dialog d = Gui.open(f, "jMenuItemSearch", "Search Operation");
        Gui.edt(() -> { ((JTextField) Gui.field(d, "TextToComp")).setText("motor"); Gui.button(d, "Search").doClick(); });
        Gui.closed(d);
        assertArrayEquals(new int[] {1, 2}, selection());
        assertEquals("Found 2 operations", footer());
        // the toolbar button, case-sensitive as the last search was
        Dialog d2 = Gui.open(f.precgraph, "NewButtonSearch", "Search Operation");
        // The reopened dialog still holds the last search text; "Motor" then finds nothing, as
        // matching is case-sensitive.
        Gui.edt(() -> { assertEquals("motor", ((JTextField) Gui.field(d2, "TextToComp")).getText()); ((JTextField) Gui.field(d2, "TextToComp")).setText("Motor"); Gui.button(d2, "Search").doClick(); });
        Gui.closed(d2);
        assertTrue(Gui.saw("No Operations found"), Gui.seen.toString());
    }

    @Test
    void selectInBulk() throws Exception {
        Gui.press(f, "jMenuSelectAll");
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, selection());
        select(0, 1);
        Gui.press(f, "jMenuInvertSelection");
        // Invert flips every operation: with 0 and 1 selected, 2 to 5 remain, and the footer
        // counts them.
        assertArrayEquals(new int[] {2, 3, 4, 5}, selection());
        assertEquals("Selection inverted (4 operations)", footer());
        select();
        // select() with no arguments only clears, so the non-assigned search starts from an empty
        // selection and picks 2 and 5.
        Gui.press(f, "jMenuNonAssigned");
        assertArrayEquals(new int[] {2, 5}, selection());
        // The second entry of the On workstation submenu adds 3 and 4 to the current selection
        // instead of replacing it.
        addToSelection("OnWorkstation", 1);
        assertArrayEquals(new int[] {2, 3, 4, 5}, selection());
        Gui.press(f, "jMenuOrphaned");
        assertTrue(Gui.saw("No orphaned operations found."), Gui.seen.toString());
        select(3);
        Gui.press(f.precgraph, "jMenuSelectAllSuccs");
        // Successors are followed through the whole graph and the starting operation is kept: from
        // 3 the result is 3, 4, 5.
        assertArrayEquals(new int[] {3, 4, 5}, selection());
        select(2);
        Gui.press(f.precgraph, "jMenuSelectAllpreds");
        // Predecessors work the same way: from 2 the result is 0, 1, 2.
        assertArrayEquals(new int[] {0, 1, 2}, selection());
        select(1);
        Gui.press(f.precgraph, "jMenuSelectLongestPath");
        // The longest path through 1 also takes in its predecessor 0, giving 0, 1, 2, 5, the four
        // the footer counts.
        assertArrayEquals(new int[] {0, 1, 2, 5}, selection());
        assertEquals("Seek Longest Path (4)", footer());
    }

    @Test
    void addInsertAndDeleteOperations() throws Exception {
        Gui.press(f.precgraph, "jButtonAddOneOperation");
        assertEquals(7, nofop());
        // The added operation gets the next index, 6, is the only one selected, and is named by
        // its one-based number.
        assertArrayEquals(new int[] {6}, selection());
        Gui.edt(() -> assertEquals("Name 7", f.csvtab.GetName(6)));
        select(5);
        Gui.press(f.precgraph, "jButtonAddSucc");
        // The successor is inserted directly after 5 at index 6, since that index now holds Succ 6
        // and not Name 7; undo takes back only this step, leaving seven operations.
        Gui.edt(() -> assertEquals("Succ 6", f.csvtab.GetName(6)));
        assertEquals("5;", preds(6));
        Gui.press(f, "jMenuUndo");
        select(2);
        Gui.press(f, "jMenuInsertOneOperation");
        assertEquals(8, nofop());
        Gui.edt(() -> { assertEquals("Inserted", f.csvtab.GetName(2)); assertEquals("Wire motor", f.csvtab.GetName(3)); });
        assertEquals("Inserted", ((JTextField) Gui.field(f.precgraph, "jTextName")).getText());
        assertEquals("1;", preds(3));
        // Insert puts the new operation at the selected index and moves every later one up with
        // its precedences renumbered: old 5, with predecessors 2 and 4, is now 6 with 3 and 5.
        assertEquals("3;5;", preds(6));
        select(2, 3);
        Gui.press(f, "jMenuInsertOneOperation");
        // Insert needs exactly one selected operation; with two it only reports in the footer.
        assertEquals("Select Only One Operation ", footer());
        select(2);
        Gui.press(f, "jMenuDeleteOperation");
        // Deleting index 2 renumbers everything back; the footer counts operations from one, so
        // index 2 shows as 3.
        assertEquals("Delete operation 3 Name Inserted", footer());
        assertEquals(7, nofop());
        assertEquals("2;4;", preds(5));
        // workstation 2 still holds Fit panel and Fasten panel
        Gui.edt(() -> { assertEquals(2, f.wortab.GetOperations(1)); assertEquals(3, f.wortab.ws[0]); assertEquals(4, f.wortab.ws[1]); });
        select(3, 4);
        Gui.press(f, "jMenuDeleteOperation");
        assertEquals(5, nofop());
        // Deleting both of its operations leaves the workstation at index 1 empty.
        Gui.edt(() -> assertEquals(0, f.wortab.GetOperations(1)));
        Gui.press(f, "jMenuUndo");
        assertEquals(7, nofop());
        // Undo also gives the workstation its two operations back, not only the operation table.
        Gui.edt(() -> assertEquals(2, f.wortab.GetOperations(1)));
        assertEquals("2;4;", preds(5));
    }

    @Test
    void editAnOperationsAttributes() throws Exception {
        // the quote and backslash must come back whole from the undo record
        String name = "Wire the \"M\\1\" motor";
        select(2);
        type("jTextName", name);
        type("jTimeText", "175");
        Gui.press(f.precgraph, "jButtonApply");
        // The typed values reach the table only on Apply; both the name and the first time value
        // are stored.
        Gui.edt(() -> { assertEquals(name, f.csvtab.GetName(2)); assertEquals(175, f.csvtab.GetTimes(2)[0]); });
        type("jDescription", "OP35");
        // In the description field, Enter applies the edit without the Apply button.
        key((JComponent) Gui.field(f.precgraph, "jDescription"), KeyEvent.VK_ENTER, 0);
        Gui.edt(() -> assertEquals("OP35", f.csvtab.GetDescription(2)));
        assertEquals("Undo Change Operation Attributes", text(f, "jMenuUndo"));
        type("jTimeText", "17a");
        assertTrue(Gui.saw("17a is not an integer"), Gui.seen.toString());
        select(2);
        type("jTextName", "Wire;motor");
        Gui.press(f.precgraph, "jButtonApply");
        // A name with ';' is refused, and the stored name stays as it was.
        assertTrue(Gui.saw("contains ',' or ';' characters"), Gui.seen.toString());
        Gui.edt(() -> assertEquals(name, f.csvtab.GetName(2)));
        // an operation of a manual workstation cannot become robotic
        select(0);
        Gui.edt(() -> f.precgraph.jComboBoxType.setSelectedIndex(1));
        Gui.press(f.precgraph, "jButtonApply");
        assertTrue(Gui.saw("This operation is no compatible with its station"), Gui.seen.toString());
        Gui.press(f, "jMenuUndo");
        // One undo brings back description OP30 while the new name stays, so the Enter edit was
        // the latest record and none of the refused edits added one.
        Gui.edt(() -> { assertEquals("OP30", f.csvtab.GetDescription(2)); assertEquals(name, f.csvtab.GetName(2)); });
    }

    @Test
    void addAndDeletePrecedences() throws Exception {
        select(2);
        Gui.press(f.precgraph, "jMenuAddSuccs");
        // After jMenuAddSuccs, the release on operation 3 makes it a successor of the selection,
        // next to its existing 0.
        releaseOn(3);
        assertEquals("0;2;", preds(3));
        assertEquals("Undo Add Successors", text(f, "jMenuUndo"));
        select(5);
        Gui.press(f.precgraph, "jMenuAddSuccs");
        releaseOn(2);
        assertTrue(Gui.saw("Selected operations are in cycle"), Gui.seen.toString());
        // 5 already depends on 2 through 3 and 4, so making 2 follow 5 would close a cycle; it is
        // refused and 2 keeps only 1.
        assertEquals("1;", preds(2));
        select(3);
        Gui.press(f.precgraph, "jButtonAddPreds");
        releaseOn(0);
        // The refusal names indices 0 and 3 as one-based numbers.
        assertTrue(Gui.saw("1 could not succeed 4"), Gui.seen.toString());
        select(0, 4);
        Gui.press(f.precgraph, "jAddSuccs");
        releaseOn(5);
        // Each selected operation becomes a predecessor of 5 at once; 0 joins the existing 2 and
        // 4.
        assertEquals("0;2;4;", preds(5));
        // right click on the middle of the arrow from Fit panel to Fasten panel
        Gui.edt(() -> {
            // The point is at 3's horizontal centre, halfway between the centres of 3 and 4
            // vertically; no zoom shift is applied, which holds because load brings the zoom back
            // to 0.
            int x = (f.csvtab.GetXP(3) + g.xxop / 2), y = (f.csvtab.GetYP(3) + f.csvtab.GetYP(4) + g.yyop) / 2;
            // The final true marks a popup trigger; mouseClicked goes to each listener, and the
            // popup then shows.
            for (MouseListener l : g.getMouseListeners())
                l.mouseClicked(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK, x, y, 1, true));
        });
        JPopupMenu popup = Gui.field(f.precgraph, "jPopupMenuPrec");
        assertTrue(popup.isVisible());
        Gui.press(f.precgraph, "jMenuDelPrec");
        // The item is pressed directly rather than through the shown menu, so the popup is hidden
        // by hand.
        Gui.edt(() -> popup.setVisible(false));
        assertEquals("", preds(4));
        // The footer counts operations from one: 5 is index 4 and 4 is index 3.
        assertEquals("Remove precedence between 5 and 4", footer());
        Gui.press(f, "jMenuUndo");
        assertEquals("3;", preds(4));
    }

    @Test
    void alignAndSpread() throws Exception {
        select(0, 1, 3);
        Gui.press(f.precgraph, "jMenuAlignVert");
        Gui.edt(() -> { assertEquals(40, f.csvtab.GetYP(1)); assertEquals(40, f.csvtab.GetYP(3)); });
        Gui.press(f.precgraph, "jMenuSpreadH");
        // Spreading places the boxes evenly by their order along x, 70 apart: 60, 130, 200, with
        // 0, which was at 100, in the middle.
        Gui.edt(() -> { assertEquals(60, f.csvtab.GetXP(1)); assertEquals(130, f.csvtab.GetXP(0)); assertEquals(200, f.csvtab.GetXP(3)); });
        Gui.press(f, "jMenuUndo");
        Gui.edt(() -> assertEquals(100, f.csvtab.GetXP(0)));
    }

    @Test
    void scaleRotateAndUntangle() throws Exception {
        select(0, 1, 3);
        jGrParam p = (jGrParam) Gui.open(f.precgraph, "jButtonGrParam", "Change Selection Graph Parameters");
        Gui.edt(() -> { ((JSlider) Gui.field(p, "jSliderX")).setValue(70); p.MouseDragX(true); });
        // Slider value 70 doubles each x distance from 100, where 0 stays: 1 at 60 was 40 to the
        // left and moves to 20.
        Gui.edt(() -> { assertEquals(20, f.csvtab.GetXP(1)); assertEquals(300, f.csvtab.GetXP(3)); assertEquals(100, f.csvtab.GetXP(0)); });
        // ReleaseX ends the scaling before the rotation slider is moved and applied through
        // jDragRot.
        Gui.edt(() -> { p.ReleaseX(null); ((JSlider) Gui.field(p, "jSliderRot")).setValue(75); p.jDragRot(null); });
        Gui.edt(() -> assertNotEquals(110, f.csvtab.GetYP(3)));
        Gui.edt(() -> { ((JTextField) Gui.field(p, "jTextIteration")).setText("40"); ((AbstractButton) Gui.field(p, "jButUntangle")).doClick(); });
        // Untangling runs in the background, so the test polls myspring.isbusy until it clears.
        Gui.waitFor("untangled", 100, () -> !f.myspring.isbusy);
        Gui.press(p, "jOkButton");
        Gui.closed(p);
        Gui.press(f, "jMenuUndo");
        // One undo restores both the pre-scaling x of 1 and the pre-rotation y of 3, so the
        // dialog's changes form a single record.
        Gui.edt(() -> { assertEquals(60, f.csvtab.GetXP(1)); assertEquals(110, f.csvtab.GetYP(3)); });
    }

    @Test
    void viewOptionsAndZoomAreKept() throws Exception {
        Gui.press(f, "jMenuViewCode");
        assertEquals(2, g.selectedtypeofaff);
        boolean fix = g.showfix;
        Gui.press(f, "jMenuShowFix");
        assertEquals(!fix, g.showfix);
        assertEquals(fix ? "Show Fixed Operations" : "Hide Fixed Operations", text(f, "jMenuShowFix"));
        Gui.press(f.precgraph, "NewButtonMinus");
        Gui.press(f.precgraph, "NewButtonMinus");
        assertEquals(2, g.selectedtypeofzoom);
        assertEquals(375, g.getWidth());
        // After two zoom-out steps the minus button is disabled, so 2 is the deepest zoom level.
        assertFalse(((AbstractButton) Gui.field(f.precgraph, "NewButtonMinus")).isEnabled());
        Gui.press(f.precgraph, "NewButtonPlus");
        assertEquals(1, g.selectedtypeofzoom);
        // what closing the window and the program write to the ini file
        Gui.edt(() -> { f.SaveInitFile(); sm.SaveIniFile(); });
        String ini = Files.readString(Path.of(sm.optilinefileini));
        // Each setting is written as its name, a tab, and its value, with showfix stored as 0 or
        // 1.
        assertTrue(ini.contains("selectedtypeofaff\t2") && ini.contains("selectedtypeofzoom\t1") && ini.contains("dshowfix\t" + (fix ? 0 : 1)), ini);
        // Show-fixed is flipped back and the name view chosen again, so the settings saved above
        // do not carry into later runs.
        Gui.press(f, "jMenuShowFix");
        Gui.press(f, "jMenuViewName");
    }

    @Test
    void printThePrecedenceGraph() throws Exception {
        // cups-pdf, the default printer, writes each print into this folder (see .ci/run)
        File out = new File("/var/spool/cups-pdf/" + System.getProperty("user.name"));
        int before = out.exists() ? out.list().length : 0;
        // One answer is queued for each dialog, in the order the dialogs appear.
        Gui.answers.add("Print");   // the preview
        Gui.answers.add("Print");   // the system print dialog
        Gui.press(f, "jMenuprint");
        assertEquals("Print precedence graph", footer());
        // Up to 600 polls of 100 ms, one minute, wait for a new file in the folder.
        for (int i = 0; i < 600 && (!out.exists() || out.list().length == before); i++) Thread.sleep(100);
        assertTrue(out.exists() && out.list().length > before, "no PDF in " + out + " " + Gui.seen);
    }

    @Test
    void linkGroups() throws Exception {
        jChangeLink cl = (jChangeLink) Gui.open(f, "jMenuLinkPanel", "Change Linked Operations Properties");
        JTextField name = Gui.field(cl, "jTextName");
        AbstractButton apply = Gui.field(cl, "jButtonApply");
        Gui.edt(() -> {
            for (int i = 0; i < 3; i++) ((AbstractButton) Gui.field(cl, "jButtonAdd")).doClick();
            ((JTable) Gui.field(cl, "mylinktable")).changeSelection(0, 0, false, false);
            name.setText("Motor group");
            cl.SetButtonApply();
            apply.doClick();
        });
        // Three rows were added; only the first was renamed before Apply.
        Gui.edt(() -> { assertEquals(3, f.lintab.GetNOfLink()); assertEquals("Motor group", f.lintab.GetName(0)); });
        // the link table's own model keeps its edits: the type column's editor gives the type's name
        Gui.edt(() -> { f.lintab.mylinkmodel.setValueAt("Robotized", 1, 4); assertEquals(1, f.lintab.GetTypeInt(1)); });
        Gui.edt(() -> { name.setText("Motor;group"); cl.SetButtonApply(); apply.doClick(); });
        // Link names with ';' are refused with the same message as operation names.
        assertTrue(Gui.saw("contains ',' or ';' characters"), Gui.seen.toString());
        Gui.click(cl, "Close");
        Gui.closed(cl);
        // graph popup Link > the third link, for the two operations of workstation 2
        select(3, 4);
        JMenu link = Gui.field(f.precgraph, "jMenuLink");
        // The Link menu's item indices are two above link indices: item 4 sets link 2, and item 2
        // below sets link 0.
        Gui.edt(() -> link.getItem(4).doClick());
        assertEquals("Operation link set", footer());
        // Both operations get link 2, and the link takes their workstation index 1.
        Gui.edt(() -> { assertEquals(2, f.csvtab.GetLink(4)); assertEquals(1, f.lintab.GetStation(2)); });
        // a pasted operation has no workstation, so it does not keep a link that has one
        select(3);
        Gui.press(f, "jMenuCopy");
        Gui.press(f, "jMenuPaste");
        // The pasted copy lands at index 6 with link -1.
        Gui.edt(() -> { assertEquals(7, f.csvtab.GetNOFOP()); assertEquals(-1, f.csvtab.GetLink(6)); });
        // an unassigned operation linked with an assigned one goes to its workstation
        select(1, 2);
        Gui.edt(() -> link.getItem(2).doClick());
        // Linking 2 with 1 through link 0 also puts 2 on workstation 0.
        Gui.edt(() -> { assertEquals(0, f.csvtab.GetLink(2)); assertEquals(0, f.csvtab.GetStation(2)); });
        select();
        addToSelection("OnLink", 0);
        // The On link entry 0 selects both members of link 0.
        assertArrayEquals(new int[] {1, 2}, selection());
    }
}
