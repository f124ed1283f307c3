/*
 * Drives the shared project window f through the Gui helper to exercise explicit and implicit
 * variants, the bill-of-material editor, the product mix, zoning and position structures. Each
 * test first loads fresh example text, because every test works on the same frame. It then acts
 * through menus, dialog buttons and mouse or key events sent on the event thread. Most tests end
 * with reload, so the assertions read what survives a save and load rather than in-memory edits.
 * Answers for confirmation dialogs are queued in Gui.answers before the action that raises them,
 * and the AfterEach check fails a test that leaves any answer unused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.f;

import java.awt.Dialog;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.Callable;
import CalleDor.EditMix;
import CalleDor.OneModel;
import TalbeNia.EditPositionContent;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Variants, BOM, product mix, zoning and positions, from the project window. */
class VariantsPositionsJobsTest {
    /**
     * Starts the GUI once for the whole class; every test then reuses the same frame f and
     * replaces its content by loading text.
     */
    @BeforeAll
    static void start() throws Exception {
        Gui.start();
    }

    /** Every answer queued for a dialog was used: the dialogs a test waits for did come. */
    @AfterEach
    void answered() {
        // The failure message prints the leftover answers, which shows which expected dialog never
        // appeared.
        assertTrue(Gui.answers.isEmpty(), Gui.answers.toString());
    }

    /** Loads project text through the reader behind OpenFile2's licence check. */
    static void load(String text) throws Exception {
        // Load and refresh run in one event-thread task, so the LOAD refresh always follows the
        // reader with no other queued event between them.
        Gui.edt(() -> { Gui.load(text); f.Refresh("LOAD"); });
    }

    /** Saves the project as SaveFile does for a .tsv, loads that text again and returns it. */
    static String reload() throws Exception {
        // The saved text is loaded straight back, so later asserts see only what the save format
        // keeps; the text is returned for tests that inspect the raw lines.
        String text = Gui.saved(f, "");
        load(text);
        return text;
    }

    /** Sends a left mouse event to the component on the event thread. */
    static void mouse(Component c, int id, int x, int y) throws Exception {
        // Click count 1, no popup trigger and the button-1 mask; the id chooses pressed, released,
        // moved or clicked, and x and y are in the component's own pixels.
        Gui.edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    /**
     * Clears the precedence graph's multiple selection, then selects only operation op, so menu
     * items that act on the selection touch that one operation.
     */
    static void select(int op) throws Exception {
        Gui.edt(() -> { f.precgraph.thecont.CleanMultipleSelect(); f.precgraph.thecont.AddOneSelect(op); });
    }

    /** Right-clicks the box of the operation in the precedence graph, which opens its popup menu. */
    static void popup(int op) throws Exception {
        // Positions from csvtab are unzoomed; shifting right by selectedtypeofzoom turns them into
        // screen pixels, so the click lands on the box at any zoom.
        jPrecGraphContent c = f.precgraph.thecont;
        int zoom = c.selectedtypeofzoom;
        // The 5-unit offset is added before the shift: with zoom 1 and an operation at x 100, the
        // click goes to (100 + 5) >> 1 = 52.
        Gui.edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
            (f.csvtab.GetXP(op) + 5) >> zoom, (f.csvtab.GetYP(op) + 5) >> zoom, 1, true, MouseEvent.BUTTON3)));
    }

    /** Two explicit variants A (60 %, every operation) and B (40 %, operations 2 and 3, not 3 in A). */
    static void twoVariants() throws Exception {
        load(Gui.example());
        Gui.edt(() -> {
            // Adds variant index 1 beside index 0, so both names and both percents can be set.
            f.vartab.HandleAddOneVariant();
            f.vartab.SetVarName(0, "A"); f.vartab.SetVarName(1, "B");
            // Percents are written straight into the array, bypassing the dialog checks; 60 and 40
            // sum to 100.
            f.vartab.percents[0] = 60; f.vartab.percents[1] = 40;
            // SetVar takes the operation, then the variant index: operation 2 joins B, and
            // operation 3 leaves A and joins B.
            f.vartab.SetVar(2, 1, true); f.vartab.SetVar(3, 0, false); f.vartab.SetVar(3, 1, true);
        });
    }

    /** twoVariants, converted to implicit variants A and B with models A and B. */
    static void implicitVariants() throws Exception {
        twoVariants();
        // One Yes for each confirmation the conversion asks; a missing dialog leaves an answer
        // behind and fails the AfterEach check.
        Gui.answers.add("Yes"); Gui.answers.add("Yes");
        Gui.press(f, "jMenuExplicit");
    }

    /** Selects BOM node i alone and applies the percentage from the edit row. */
    static void percent(int i, String p) throws Exception {
        jImpVariantTab v = f.variantgraph;
        Gui.edt(() -> {
            // Node i is marked selected and every other node cleared, so SetDownPanel fills the
            // edit row for node i alone before the percentage is typed.
            for (int k = 0; k < f.vartab.GetNofVar(); k++) f.vartab.treeleaf[k].selected = k == i ? 1 : 0;
            v.SetDownPanel();
        });
        Gui.type(v, "jPercentage", p);
        Gui.press(v, "jButtonApply");
    }

    /** The position structure editor of the menu item, with the checkbox named so selected. */
    static MyPositionCreator structure(String item, String name) throws Exception {
        // The editor opens from the given menu item, and tick then selects the named entry, so
        // later Rename, Add or Delete act on it.
        MyPositionCreator pc = (MyPositionCreator) Gui.open(f, item, "Edit Postion Structure");
        tick(Gui.field(pc, "content"), name);
        return pc;
    }

    /** Clicks the checkbox named so in a position picture. */
    static void tick(EditPositionContent c, String name) throws Exception {
        // Matches the exact checkbox text and clicks only the first match; doClick on the event
        // thread fires the listeners as a user click would.
        for (JCheckBox b : c.checkboxes) if (b.getText().equals(name)) { Gui.edt(b::doClick); return; }
        // An absent name fails the test here instead of letting later steps act on whatever was
        // selected before.
        throw new AssertionError("no " + name);
    }

    /** Renames the selected entry as a user does: Rename, type, Enter. */
    static void rename(MyPositionCreator pc, String name) throws Exception {
        Gui.click(pc, "Rename");
        // PhantomText is the pane Rename shows; the name is set there and committed with a single
        // Enter key press.
        JTextPane t = ((EditPositionContent) Gui.field(pc, "content")).PhantomText;
        Gui.edt(() -> {
            t.setText(name);
            // Only KEY_PRESSED is sent; the test reads the outcome from Gui.seen or from the
            // position names.
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    /** Runs the body with the default position file kept as it was. */
    static void keepDefault(String file, Callable<?> body) throws Exception {
        Path p = Path.of("OPBin/Positions", file);
        // The file is read before the body runs and written back in finally, so pressing Default
        // leaves it as it was, even when an assertion fails.
        String was = Files.readString(p);
        try { body.call(); } finally { Files.writeString(p, was); }
    }

    @Test
    void editExplicitVariants() throws Exception {
        load(Gui.example());
        ChangeVariant cv = (ChangeVariant) Gui.open(f, "jMenuVariant", "Change Variants");
        JTable t = Gui.field(cv, "myvartable");
        assertEquals("Default Variant 1", t.getValueAt(0, 1));
        // jButton1 adds a second variant row; after that, Uniformize on row 1 gives 100 / 2 = 50
        // %.
        Gui.press(cv, "jButton1");
        Gui.edt(() -> t.setRowSelectionInterval(1, 1));
        Gui.click(cv, "Uniformize");
        assertEquals(50f, f.vartab.percents[1], 0.01);
        Gui.edt(() -> t.setRowSelectionInterval(0, 0));
        Gui.type(cv, "jTextName", "Base,1");
        // seen is cleared so the next check can only match a message raised by this Apply.
        Gui.seen.clear();
        Gui.click(cv, "Apply");
        // The comma makes Apply refuse the name, and the stored name stays unchanged, as the next
        // line checks.
        assertTrue(Gui.saw("contains ',' or ';' characters"), Gui.seen.toString());
        assertEquals("Default Variant 1", f.vartab.GetVarName(0));
        Gui.type(cv, "jTextName", "Base");
        // Row 0 becomes 30 % while row 1 keeps 50 %, a sum of 80, so Close warns and the queued No
        // keeps the dialog open.
        Gui.type(cv, "jTextPercent", "30");
        Gui.click(cv, "Apply");
        Gui.answers.add("No");
        Gui.click(cv, "Close");
        assertTrue(Gui.saw("Unexpected sum of percents."));
        assertTrue(cv.isShowing());
        Gui.click(cv, "Normalize");
        // Normalize scales both rows to sum 100: 30 / 80 × 100 = 37.5 and 50 / 80 × 100 = 62.5,
        // checked after the reload.
        assertEquals(37.5f, f.vartab.percents[0], 0.01);
        assertFalse(f.vartab.GetVarBool(3, 1));
        // Copying row 0 and pasting it on row 1 copies the operation set, so operation 3 joins
        // variant 1, while row 1 keeps its 62.5 % as the reload shows.
        Gui.click(cv, "Copy");
        Gui.edt(() -> t.setRowSelectionInterval(1, 1));
        Gui.click(cv, "Paste");
        Gui.click(cv, "Close");
        Gui.closed(cv);
        reload();
        assertEquals(2, f.vartab.GetNofVar());
        assertEquals("Base", f.vartab.GetVarName(0));
        assertEquals(62.5f, f.vartab.percents[1], 0.01);
        assertTrue(f.vartab.GetVarBool(3, 1));
    }

    @Test
    void showVariantsAndSetOperationsInBothModes() throws Exception {
        twoVariants();
        // The toggle shows variants from index 0, and the plus button steps to variant 1, B.
        Gui.press(f.precgraph, "jToggleButton1");
        assertEquals(0, f.precgraph.thecont.variantshown);
        Gui.press(f.precgraph, "jPlusBut");
        assertEquals(1, f.precgraph.thecont.variantshown);
        popup(0);
        // Set Variant from operation 0's menu puts it in the shown variant B; the press at
        // operation 2's box then takes operation 2 out of B, and operation 4 stays outside.
        Gui.press(f.precgraph, "jMenuSetVariant");
        int zoom = f.precgraph.thecont.selectedtypeofzoom;
        // The point is built like popup's: the unzoomed position of operation 2 plus the offsets,
        // shifted by the zoom level.
        mouse(f.precgraph.thecont, MouseEvent.MOUSE_PRESSED, (f.csvtab.GetXP(2) + 3) >> zoom, (f.csvtab.GetYP(2) - 3) >> zoom);
        reload();
        assertTrue(f.vartab.GetVarBool(0, 1));
        assertFalse(f.vartab.GetVarBool(2, 1));
        assertFalse(f.vartab.GetVarBool(4, 1));

        // Converts to implicit variants, then hides the variant display again before the
        // per-operation menu is used.
        Gui.answers.add("Yes"); Gui.answers.add("Yes");
        Gui.press(f, "jMenuExplicit");
        Gui.press(f.precgraph, "jToggleButton1");
        popup(4);
        // The first component of the Normal menu is the panel whose rows are picked by mouse at
        // (5, 25); a move precedes each press, as a pointer would.
        ImpPopUpPanel regular = (ImpPopUpPanel) ((JMenu) Gui.field(f.precgraph, "jMenuNormal")).getMenuComponent(0);
        mouse(regular, MouseEvent.MOUSE_MOVED, 5, 25);
        // opattrib[4] is kept so the undo can be checked against it: undo must restore the node
        // that operation 4 had before the click.
        int before = f.vartab.opattrib[4];
        mouse(regular, MouseEvent.MOUSE_PRESSED, 5, 25);
        mouse(regular, MouseEvent.MOUSE_CLICKED, 5, 25);
        Gui.press(f, "jMenuUndo");
        assertEquals(before, f.vartab.opattrib[4]);
        popup(4);
        mouse(regular, MouseEvent.MOUSE_MOVED, 5, 25);
        // This time only a move and a press are sent, and the reload shows operation 4 mapped to
        // node B, so the press alone applies the pick.
        mouse(regular, MouseEvent.MOUSE_PRESSED, 5, 25);
        popup(1);
        // Applying to all gives operation 1 the value -1, the same value the conversion gives
        // operation 2, which sat in both variants.
        Gui.press(f.precgraph, "jMenuItemAll");
        JPopupMenu menu = Gui.field(f.precgraph, "jPopupMenuImplVariantPanel");
        // The popup menu is hidden by hand before the reload.
        Gui.edt(() -> menu.setVisible(false));
        reload();
        assertEquals("B", f.vartab.treeleaf[f.vartab.opattrib[4]].namestr);
        assertEquals(-1, f.vartab.opattrib[1]);
    }

    @Test
    void editBomAndCheck() throws Exception {
        implicitVariants();
        Dialog bom = Gui.open(f, "jMenuBOMEdit", "Bill Of Material Editor");
        jImpVariantTab v = f.variantgraph;
        // The new root becomes node 2, after A and B from the conversion, and its rootstr reads
        // root.
        Gui.press(v, "jButtonAddOneRoot");
        TreeLeaf root = f.vartab.treeleaf[2];
        assertEquals("root", root.rootstr);
        // Nodes 0 and 1 are selected and the root cleared; Add Successor then links the selection
        // under the node pressed next, the root.
        Gui.edt(() -> { f.vartab.treeleaf[0].selected = 1; f.vartab.treeleaf[1].selected = 1; root.selected = 0; });
        Gui.press(v.thecont, "jMenuAddSuccessor");
        mouse(v.thecont, MouseEvent.MOUSE_PRESSED, root.x + 5, root.y + 5);
        // Children of one node must sum to 100 %: 30 + 50 = 80 fails the check, naming the root
        // node.
        percent(0, "30");
        percent(1, "50");
        Gui.seen.clear();
        Gui.press(v, "ButtonCheck");
        assertTrue(Gui.saw("Sum of percentage of node New root variant 1 is not 100 %."), Gui.seen.toString());
        // 30 + 70 = 100, so no node is reported.
        percent(1, "70");
        Gui.seen.clear();
        Gui.press(v, "ButtonCheck");
        assertFalse(Gui.saw("is not 100 %"), Gui.seen.toString());
        Gui.click(bom, "Close");
        Gui.closed(bom);
        reload();
        assertEquals(3, f.vartab.GetNofVar());
        assertEquals("root", f.vartab.treeleaf[2].rootstr);
        // Both children stay attached to node 2 after the reload.
        assertEquals(2, f.variantgraph.thecont.GetSuccessors(2));
        assertEquals(70f, f.vartab.treeleaf[1].percentage[0], 0.01);
    }

    @Test
    void editMixAndModel() throws Exception {
        implicitVariants();
        EditMix mix = (EditMix) Gui.open(f, "jMenuMix", "Edit Product Mix");
        JTable t = Gui.field(mix, "mixtable");
        // The two models come from the two variants of the conversion.
        assertEquals(2, t.getRowCount());
        Gui.press(mix, "ButtonAdd");
        assertEquals("110.00 %", ((JLabel) Gui.field(mix, "AddPerc")).getText());
        // At 120 % Apply is disabled; a name and 5 % then enable it.
        Gui.type(mix, "Percentage", "120");
        assertFalse(((AbstractButton) Gui.field(mix, "Apply")).isEnabled());
        Gui.type(mix, "ModelName", "C");
        Gui.type(mix, "Percentage", "5");
        Gui.press(mix, "Apply");
        EditModel em = (EditModel) Gui.open(mix, "ButtonEdit", "Editing Model : C");
        TreeLeaf b = f.vartab.treeleaf[1];
        FullBOMView view = Gui.field(em, "content");
        // The node's point in the editor's coordinates is scaled to the view: with b.x 95,
        // view.sizex 300 and em.sizex 600, x = 100 × 300 / 600 = 50.
        mouse(view, MouseEvent.MOUSE_PRESSED, (int) ((b.x + 5) * view.sizex / em.sizex), (int) ((b.y + 5) * view.sizey / em.sizey));
        // The press adds node B as the model's one row, which the reload keeps as orgvalues [B].
        assertEquals(1, em.modeltable.getRowCount());
        Gui.press(em, "Apply");
        Gui.closed(em);
        Gui.click(mix, "Close");
        Gui.closed(mix);
        reload();
        assertEquals(3, f.productmix.GetNofModels());
        OneModel c = f.productmix.GetModel(2);
        assertEquals("C", c.modelname);
        assertEquals(5f, c.percentage, 0.01);
        assertEquals("[B]", c.orgvalues.toString());
    }

    @Test
    void mixSummaryShowsModelsAndKeepsSizes() throws Exception {
        implicitVariants();
        ViewMix vm = (ViewMix) Gui.open(f, "jMenuViewMix", "Line Model Summary");
        assertEquals(2, vm.mixtable.getRowCount());
        // mixtable2 lists model names and percents; row 1 holds B's 40 as a Float.
        assertEquals("A", vm.mixtable2.getValueAt(0, 0));
        assertEquals(40f, vm.mixtable2.getValueAt(1, 1));
        // editCellAt returning true shows that column 0 of row 1 accepts editing.
        Gui.edt(() -> assertTrue(vm.mixtable.editCellAt(1, 0)));
        JSlider height = Gui.field(vm, "jSlider1"), width = Gui.field(vm, "jSlider2");
        // The first slider sets row height and the second the station size.
        Gui.edt(() -> { height.setValue(200); width.setValue(40); });
        assertEquals(200, vm.mixtable.getRowHeight());
        Gui.click(vm, "Close");
        Gui.closed(vm);
        ViewMix again = (ViewMix) Gui.open(f, "jMenuViewMix", "Line Model Summary");
        // A new dialog still shows 200 and 40, so both sizes are kept past the closed instance.
        assertEquals(200, again.mixtable.getRowHeight());
        assertEquals(40, again.GetStationSize());
        Gui.click(again, "Close");
        Gui.closed(again);
    }

    @Test
    void zoning() throws Exception {
        load(Gui.example());
        Dialog d = Gui.open(f, "jMenuZoning", "Edit Zoning Constraints");
        jZoningGraph z = f.zoninggraph;
        // Row 0 is the built-in zone covering all stations.
        assertEquals("All stations", z.mytable.getValueAt(0, 0));
        Gui.press(z, "jButtonAdd1");
        // Add creates zone 1 and shows it.
        assertEquals(1, z.curshown);
        Gui.type(z, "jTextFieldName", "Front");
        // Releasing over a station column, at x 20 past its left edge, edits the shown zone's
        // stations.
        mouse(z.thecont, MouseEvent.MOUSE_RELEASED, z.thecont.GetStationPos(2) + 20, 40);
        Gui.press(z, "jButtonApply");
        JMenu setzone = Gui.field(f.precgraph, "jMenuZoneSingle");
        select(5);
        // Item 1 of the zone menu puts the selected operation in zone 1; operation 5 and then
        // operation 0 get it.
        Gui.edt(() -> setzone.getItem(1).doClick());
        select(0);
        Gui.edt(() -> setzone.getItem(1).doClick());
        // This release would leave an operation outside the stations it is assigned to, so Apply
        // refuses it and the zone keeps its earlier layout.
        mouse(z.thecont, MouseEvent.MOUSE_RELEASED, z.thecont.GetStationPos(0) + 20, 40);
        Gui.seen.clear();
        Gui.press(z, "jButtonApply");
        assertTrue(Gui.saw("Unable to proceed : The operation (Fit frame) is assigned to workstation (1) and the new zone layout does not allow it."), Gui.seen.toString());
        Gui.click(d, "Close");
        Gui.closed(d);
        String saved = reload();
        // A saved zone line is its index, quoted name and quoted station string, separated by
        // tabs.
        assertTrue(saved.contains("1\t\"Front\"\t\"(0:1)\""), saved);
        assertEquals(2, z.nbrofzones);
        assertEquals(1, f.csvtab.GetZoning(5));
        assertEquals("(0:1)", f.csvtab.GetZoningString(5));
        // Zone 0 is selected before the release, and the slot at MAXZONES - 2 still reads {}.
        Gui.edt(() -> z.SetZoneSelection(0));
        mouse(z.thecont, MouseEvent.MOUSE_RELEASED, z.thecont.GetStationPos(0) + 20, 40);
        assertEquals("{}", z.GetZoneString(z.MAXZONES - 2));
        while (z.nbrofzones < z.MAXZONES - 2) Gui.press(z, "jButtonAdd1");
        // Adding stops at MAXZONES - 2 zones, where the Add button turns disabled.
        assertFalse(((AbstractButton) Gui.field(z, "jButtonAdd1")).isEnabled());
        // ischanged is cleared first, so the assert proves Delete itself marks the project changed
        // and enables Add again.
        f.ischanged = false;
        Gui.press(z, "jButtonDelete");
        assertTrue(f.ischanged);
        assertTrue(((AbstractButton) Gui.field(z, "jButtonAdd1")).isEnabled());
    }

    @Test
    void correctedPositionsKeepOneSlotPerOperator() throws Exception {
        load(Gui.example());
        Gui.edt(() -> {
            // Two operators but three names in the operator field: CorrectOpPosition keeps the
            // first two, L+C, and widens each later * field to *+*, one slot per operator.
            f.csvtab.SetOpers(1, 2); f.csvtab.SetOpPosition(1, "*;*;*;!L+C+R;*;*;"); f.csvtab.CorrectOpPosition(1);
            // The same correction applied to a workstation gives the same string.
            f.wortab.SetOpers(0, 2); f.wortab.SetStationPosition(0, "*;*;*;!L+C+R;*;*;"); f.wortab.CorrectStationPosition(0);
        });
        assertEquals("*;*;*;!L+C;*+*;*+*;", f.csvtab.GetOpPosition(1));
        assertEquals("*;*;*;!L+C;*+*;*+*;", f.wortab.GetStationPosition(0));
    }

    @Test
    void editWorkstationPositionStructure() throws Exception {
        load(Gui.example());
        // Both positions name Front, so renaming it must warn about assignments and update them.
        Gui.edt(() -> { f.csvtab.SetOpPosition(1, "Front;*;*;!*;"); f.wortab.SetStationPosition(0, "Front;High;*;!*;"); });
        File picture = new File("OPBin/Positions/h11cell.gif");
        // A blank 300 × 300 gif is written so the image combo can select it; finally deletes the
        // file, and gifpath keeps only its name.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "gif", picture);
        MyPositionCreator pc;
        try {
            pc = structure("jMenuEditPosition", "Front");
            JComboBox<?> pictures = Gui.field(pc, "imageCombo");
            Gui.edt(() -> pictures.setSelectedItem("h11cell.gif"));
        } finally { picture.delete(); }
        // Each bad name gives its own message: Any is reserved, *, ;, ! and tab are refused, and
        // Back already exists.
        for (String[] bad : new String[][] {{"Any", "The Any position is reserved."}, {"Fr*nt", "can not include the * character."},
                {"Fr;nt", "can not include the ; character."}, {"Fr!nt", "can not include the ! character."},
                {"Fr\tnt", "can not include the tab character."}, {"Back", "Each position must have an unique name."}}) {
            Gui.seen.clear();
            rename(pc, bad[0]);
            assertTrue(Gui.saw(bad[1]), bad[0] + " " + Gui.seen);
            // After each refusal the first name of group 0 is still Front.
            assertEquals("Front", pc.posstr.names[0][0]);
        }
        // Both Yes answers are consumed by the rename to Forward, which first reports the
        // operation assigned to Front.
        Gui.answers.add("Yes"); Gui.answers.add("Yes");
        rename(pc, "Forward");
        assertTrue(Gui.saw("Some operations(1) are assigned to this position"));
        Gui.press(pc, "Add2");
        // Group 1 held High and Low; Add appends New Name 1 at index 2, then Low is ticked and
        // deleted, leaving High and New Name 1.
        assertEquals("New Name 1", pc.posstr.names[1][2]);
        tick(Gui.field(pc, "content"), "Low");
        Gui.press(pc, "Delete");
        keepDefault("default0.txt", () -> {
            Gui.answers.add("Yes");
            // Default writes the current structure to default0.txt, which then holds the Forward
            // line; keepDefault restores the file afterwards.
            Gui.press(pc, "Default");
            assertTrue(Files.readString(Path.of("OPBin/Positions/default0.txt")).contains("Forward\t40.0\t40.0"));
            return null;
        });
        Gui.click(pc, "Close");
        Gui.closed(pc);
        reload();
        assertEquals("[Forward, Back]", Arrays.toString(f.positionstr.names[0]));
        assertTrue(f.positionstr.gifpath.endsWith("h11cell.gif"), f.positionstr.gifpath);
        assertEquals("[High, New Name 1]", Arrays.toString(f.positionstr.names[1]));
        // The rename reaches the operation's saved position, which reads with six fields after the
        // reload while the station keeps four.
        assertEquals("Forward;*;*;!*;*;*;", f.csvtab.GetOpPosition(1));
        assertEquals("Forward;High;*;!*;", f.wortab.GetStationPosition(0));
    }

    @Test
    void editOperatorPositionStructure() throws Exception {
        load(Gui.example());
        Gui.edt(() -> f.csvtab.SetOpPosition(2, "*;*;*;!Left;*;*;"));
        MyPositionCreator pc = structure("jMenuEditPositionOp", "Left");
        // One Yes confirms renaming Left while operation 2 uses it.
        Gui.answers.add("Yes");
        rename(pc, "Port");
        keepDefault("default1.txt", () -> {
            Gui.answers.add("Yes");
            Gui.press(pc, "Default");
            assertTrue(Files.readString(Path.of("OPBin/Positions/default1.txt")).contains("<POSITIONS1>"));
            return null;
        });
        Gui.click(pc, "Close");
        Gui.closed(pc);
        reload();
        assertEquals("[Port, Right]", Arrays.toString(f.oppositionstr.names[0]));
        // The rename also changed operation 2's operator field to Port.
        assertEquals("*;*;*;!Port;*;*;", f.csvtab.GetOpPosition(2));
    }

    @Test
    void setPositionsOfOperationLinkAndStation() throws Exception {
        // Two rows get the link name L1 in an empty field, and a row for L1 is added after the
        // COLOR line, so link 0 exists for the link dialog.
        load(Gui.example().replace("120\t\t0", "120\t\"L1\"\t0").replace("200\t\t0", "200\t\"L1\"\t0")
            .replace("COLOR BLUE[I8]\t\n", "COLOR BLUE[I8]\t\n0\t\"L1\"\tM\t0\t\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t200\t100\t50\t\n"));
        select(2);
        Ask4Position a = (Ask4Position) Gui.open(f.precgraph, "jMenuSetOpPosition", "Position Selector");
        // Back is ticked in the main picture and Bending in the first right picture; they become
        // fields 0 and 4 of operation 2's position.
        tick(Gui.field(a, "content"), "Back");
        tick(((EditPositionContent[]) Gui.field(a, "contentright"))[0], "Bending");
        Gui.click(a, "Apply");
        Gui.closed(a);

        jChangeLink cl = (jChangeLink) Gui.open(f, "jMenuLinkPanel", "Change Linked Operations Properties");
        JTable links = Gui.field(cl, "mylinktable");
        Gui.edt(() -> links.setRowSelectionInterval(0, 0));
        // The selector opened from the link dialog sets the left position of link row 0; High
        // becomes its second field.
        a = (Ask4Position) Gui.open(cl, "pospan", "Position Selector");
        tick(Gui.field(a, "content"), "High");
        Gui.click(a, "Apply");
        Gui.closed(a);
        Gui.press(cl, "jButtonApply");
        Gui.click(cl, "Close");
        Gui.closed(cl);

        // Selecting station 1 and calling SetSendUpAndDown puts it in the detail panel before its
        // position button is used.
        Gui.edt(() -> { f.SetWSFocus(); f.wsgraph.thecont.ChangeWSSelect(1); f.wsgraph.SetSendUpAndDown(); });
        a = (Ask4Position) Gui.open(f.wsgraph, "wspospan", "Position Selector");
        tick(Gui.field(a, "content"), "Back");
        Gui.click(a, "Apply");
        Gui.closed(a);
        // Ticking Back sets the station's position only after the panel's Apply.
        Gui.press(f.wsgraph, "jButtonApply");
        // Station 2 gets a typed position string, which is kept exactly as typed.
        Gui.edt(() -> f.wsgraph.SelectedStation = 2);
        jAsk4Text text = (jAsk4Text) Gui.open(f.wsgraph.thedetail, "jMenuSetPosition", "Set New Station Position");
        Gui.type(text, "jTextField", "*;Low;*;!*;");
        Gui.click(text, "OK");
        Gui.closed(text);

        reload();
        assertEquals("Back;*;*;!*;Bending;*;", f.csvtab.GetOpPosition(2));
        assertEquals("*;High;*;", f.lintab.GetLinkPositionLeft(0));
        assertEquals("Back;*;*;!*;*;*;", f.wortab.GetStationPosition(1));
        assertEquals("*;Low;*;!*;", f.wortab.GetStationPosition(2));
    }

    @Test
    void resetAllPositions() throws Exception {
        // Operation 0 gets Front, Low and Left, and a station gets Back, so the reset has values
        // to clear.
        load(Gui.example().replace("\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t0", "\"Front\"\t\"Low\"\t\"*\"\t\"Left;*;*;\"\t0")
            .replace("1\t\"*\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t\n", "1\t\"Back\"\t\"*\"\t\"*\"\t\"*;*;*;\"\t\n"));
        assertEquals("Front;Low;*;!Left;*;*;", f.csvtab.GetOpPosition(0));
        Dialog d = Gui.open(f, "jMenuItem5", "Reset All Positions");
        Gui.answers.add("Yes");
        Gui.click(d, "Apply");
        Gui.closed(d);
        reload();
        // Every operation returns to six * fields and every station to four.
        for (int i = 0; i < 6; i++) assertEquals("*;*;*;!*;*;*;", f.csvtab.GetOpPosition(i));
        for (int i = 0; i < 3; i++) assertEquals("*;*;*;!*;", f.wortab.GetStationPosition(i));
    }

    @Test
    void switchToImplicitConvertsAndBack() throws Exception {
        twoVariants();
        Gui.answers.add("Yes"); Gui.answers.add("Yes");
        Gui.press(f, "jMenuExplicit");
        // variantmodel 1 marks implicit variants; the conversion empties the undo list, enables
        // the BOM editor and disables the explicit variant menu.
        assertEquals(1, f.variantmodel);
        assertEquals(0, f.ODUndo.nofundo);
        assertTrue(((AbstractButton) Gui.field(f, "jMenuBOMEdit")).isEnabled());
        assertFalse(((AbstractButton) Gui.field(f, "jMenuVariant")).isEnabled());
        reload();
        assertEquals(1, f.variantmodel);
        assertEquals(2, f.vartab.GetNofVar());
        // opattrib maps an operation to its node: operation 0 was only in A, operation 3 only in
        // B, and operation 2, in both, gets -1.
        assertEquals("A", f.vartab.treeleaf[f.vartab.opattrib[0]].namestr);
        assertEquals("B", f.vartab.treeleaf[f.vartab.opattrib[3]].namestr);
        assertEquals(-1, f.vartab.opattrib[2]);
        // One model is created per former variant.
        assertEquals(2, f.productmix.GetNofModels());
        Gui.answers.add("OK"); Gui.answers.add("Yes");
        // The queued OK and Yes let the switch back finish; explicit mode then has a single
        // variant.
        Gui.press(f, "jMenuImplicit");
        assertEquals(0, f.variantmodel);
        assertEquals(1, f.vartab.GetNofVar());
    }
}
