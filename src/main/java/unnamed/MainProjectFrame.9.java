package unnamed;

import EvveTor.EvveTor_2;

import TalbeNia.TalbeNia_2;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

public class MainProjectFrame extends javax.swing.JFrame implements DropTargetListener {
    public ODClipboard ODClip;
    public boolean interror;
    public SuperMainProjectFrame superowner;
    public int ProjectID;
    public int printwidth;



    /**
     * Stores text in lastundostring and pushes the same state to the menu and every graph. The
     * four graphs are used without a null test and must exist. The change dialogs are updated only
     * while non-null.
     */
    public void SetUndo(boolean ena, String text) {
        lastundostring = text;
        jMenuUndo.setText(text);
        precgraph.SetUndoButton(ena, text);
        wsgraph.SetUndoButton(ena, text);
        variantgraph.SetUndoButton(ena, text);
        zoninggraph.SetUndoButton(ena, text);
        jMenuUndo.setEnabled(ena);
        if (mychangelink != null)
            mychangelink.SetUndoButton(ena, text);
        if (mychangevariant != null)
            mychangevariant.SetUndoButton(ena, text);
        if (mychangecycle != null)
            mychangecycle.SetUndoButton(ena, text);
        SetOptimizeButton();
    }

    /**
     * Only the first tab drives the Cut, Copy and Paste menu items; on other tabs they keep their
     * state, while precgraph buttons are updated on every call. Paste follows the clipboard
     * content, not the arguments.
     */
    public void SetCutCopyPaste(boolean cut, boolean copy) {
        int ccount = jMainTabbedPane.getSelectedIndex();
        switch (ccount) {
            case 0:
                if (jMenuCut.isEnabled() != cut) {
                    jMenuCut.setEnabled(cut);
                }
                if (jMenuCopy.isEnabled() != copy) {
                    jMenuCopy.setEnabled(copy);
                }
                if (jMenuPaste.isEnabled() != ODClip.ODFilled()) {
                    jMenuPaste.setEnabled(ODClip.ODFilled());
                }
                break;
            default:
                break;
        }
        if (precgraph != null) {
            precgraph.SetCutCopyPasteButton(cut, copy);
        }
    }

    public boolean ischanged;
    public boolean operatordirty;
    public String lastundostring = "";

    public String shortfilename;
    public int currentposopen;


    public boolean isopen;



    public void CheckLinksTime() {
    }

    /**
     * For each link, the linkcount test keeps only the first operation whose link is i; later
     * matches are skipped. Returns '\0' on every path.
     */
    public char CheckLinksOper() {
        int i;
        int j;
        for (i = 0; i < lintab.GetNOfLink(); i++) {
            double linkopers = 0.0D;
            int linkcount = 0;
            int firstop = 0;
            for (j = 0; j < csvtab.GetNOFOP(); j++) {
                if (csvtab.GetLink(j) != i || linkcount != 0) {
                    continue;
                }
                linkopers = csvtab.GetOpers(j);
                firstop = j;
                linkcount++;
            }
        }
        return '\0';
    }

    public jTableOperation csvtab;
    public jPrecGraph precgraph;
    public jOperGraph opergraph;
    public jZoningGraph zoninggraph;
    public jImpVariantTab variantgraph;
    public jLinkOperation lintab;
    public jWorksTable wortab;
    public jWSGraph wsgraph;
    public boolean hadtoberepainted;
    public String filename;
    public jOpenProgress myprog;
    public jChangeLink mychangelink;
    public ChangeVariant mychangevariant;
    public jCTMP mychangecycle;
    public boolean loadbegin;
    public String memotex;
    public String memoaut;
    public String memover;

    /**
     * Returns 0 on a parse failure and sets interror, so callers must test interror, since 0 is
     * also a valid result. Surrounding whitespace is trimmed. A null s throws NullPointerException
     * from trim(), which this catch does not handle.
     */
    int getValue(String s) {
        int i = 0;
        interror = false;
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            if (s != null) {
                System.out.println("NumberFormatException[I] " + s);
            } else {
                System.out.println("NumberFormatException[I]");
            }
            nfe.printStackTrace();
            interror = true;
        }
        return i;
    }

    /**
     * Silent check. Empty text is false, and so is text of only spaces, since it trims to an empty
     * string that fails to parse.
     */
    boolean CheckValueBackground(String s) {
        int i = 0;
        if (s.length() == 0) {
            return false;
        }
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            System.out.println("Not an integer");
            return false;
        }
        return true;
    }

    /**
     * Empty text counts as valid here; only non-empty text that is not an integer raises the modal
     * error dialog.
     */
    boolean SmoothCheckValue(String s) {
        int i = 0;
        if (s.length() == 0) {
            return true;
        }
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not an integer").show();
            return false;
        }
        return true;
    }

    /**
     * Unlike SmoothCheckValue, empty text fails and shows the dialog.
     */
    boolean checkValue(String s) {
        int i = 0;
        try {
            i = Integer.parseInt(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not an integer").show();
            return false;
        }
        return true;
    }

    /**
     * Empty text is valid; anything Double.parseDouble rejects after trimming shows the dialog.
     */
    boolean SmoothCheckValueDouble(String s) {
        double i = 0;
        if (s.length() == 0) {
            return true;
        }
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not a floating point number").show();
            return false;
        }
        return true;
    }

    /**
     * Like SmoothCheckValueDouble, but failure is reported only through the return value.
     */
    boolean SmoothCheckValueDoubleBackground(String s) {
        double i = 0;
        if (s.length() == 0) {
            return true;
        }
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    /**
     * Empty text fails and shows the dialog.
     */
    boolean checkValueDouble(String s) {
        double i = 0;
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            new jErrorDialog(this, true, "Unexpected Number", s + " is not a floating point number").show();
            return false;
        }
        return true;
    }

    /**
     * Same contract as getValue for doubles: 0.0 with interror set on failure. Double.parseDouble
     * also accepts forms such as "NaN", "Infinity" and "1.5f".
     */
    double getValueDouble(String s) {
        double i = 0;
        interror = false;
        try {
            i = Double.parseDouble(s.trim());
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException [F]: " + nfe.getMessage());
            nfe.printStackTrace();
            interror = true;
        }
        return i;
    }

    /**
     * Rejects text holding ',' or ';' because GetNextCSVFieldSpSe splits fields on both. The loop
     * index equals s.length() only when neither was found.
     */
    boolean checkString(String s) {
        int i = 0;
        for (i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ',' || s.charAt(i) == ';') {
                break;
            }
        }
        if (i != s.length()) {
            new jErrorDialog(this, true, "String format error.", "The entered string " + s + " contains ',' or ';' characters. Remove these characters "
                    + "to continue.").show();
            return false;
        }
        return true;
    }

    /**
     * Copies characters from ind up to the next comma or tab into target. It returns the index
     * just after that separator, or source.length() at the end. For "ab,cd" from 0 it gives target
     * "ab" and returns 3; from 3 it gives "cd" and returns 5. From 5 target is empty and 5 is
     * returned again, so an empty target alone does not mean the end.
     */
    public int GetNextCSVField(StringBuffer source, StringBuffer target, int ind) {
        int newind = ind;
        target.setLength(0);
        for (; newind < source.length(); newind++) {
            if (source.charAt(newind) == ',' || source.charAt(newind) == '\t') {
                break;
            }
            target.append(source.charAt(newind));
        }

        if (newind < source.length()) {
            newind++;
        }
        return newind;
    }

    /**
     * Same as GetNextCSVField, but ';' also ends a field, so "a;b,c" yields "a", "b", "c".
     */
    public int GetNextCSVFieldSpSe(StringBuffer source, StringBuffer target, int ind) {
        int newind = ind;
        target.setLength(0);
        for (; newind < source.length(); newind++) {
            if (source.charAt(newind) == ',' || source.charAt(newind) == ';' || source.charAt(newind) == '\t') {
                break;
            }
            target.append(source.charAt(newind));
        }

        if (newind < source.length()) {
            newind++;
        }

        return newind;
    }

    /**
     * Reads one line into tl, stopping at LF or CR. A CR consumes one more character, so a CRLF
     * pair ends a single line. More than 10240 reads for one line returns false. A line beginning
     * with ';' is dropped and the next one is read in its place.
     */
    public boolean GetOneLine(StringBuffer tl, FileReader in) {
        int count = 0;
        boolean tryagain = true;
        while (tryagain) {
            tl.setLength(0);
            count = 0;
            tryagain = false;
            l1:
            try {
                int readc = 0;
                do {
                    // readc starts at 0, so the first pass goes straight into the inner loop. The
                    // count includes the terminating character.
                    if (readc != 10 && readc != 13) {
                        while (readc != 10 && readc != 13) {
                            readc = in.read();
                            if (++count > 10240) {
                                return false;
                            }
                            if (readc != 10 && readc != 13) {
                                tl.append((char) readc);
                            }
                        }
                        if (readc == 13) {
                            readc = in.read();
                        }
                        break l1;
                    }
                    readc = in.read();
                } while (++count <= 10240);

                return false;
            } catch (IOException e) {
                new jErrorDialog(this, true, "Error while opening", "Could not get next line").show();
            }
            // Lines starting with ';' are skipped
            if (tl.length() > 0 && tl.charAt(0) == ';') {
                tryagain = true;
            }
        }

        return true;
    }


    /**
     * Same line rules as the reader version, but reads from in at currentposopen and leaves that
     * field just past the line ending, so currentposopen must be set before the first call on a
     * new buffer. Reaching the end of in before a line ending returns false, even though tl
     * already holds the text of an unterminated last line.
     */
    public boolean GetOneLine(StringBuffer tl, StringBuffer in) {
        int count = 0;
        boolean tryagain = true;
        l1:
        while (tryagain) {
            tl.setLength(0);
            count = 0;
            tryagain = false;
            int readc = 0;
            do {
                if (readc != 10 && readc != 13) {
                    while (readc != 10 && readc != 13) {
                        if (currentposopen >= in.length()) {
                            return false;
                        }
                        readc = in.charAt(currentposopen);
                        currentposopen++;
                        if (++count > 10240) {
                            return false;
                        }
                        if (readc != 10 && readc != 13) {
                            tl.append((char) readc);
                        }
                    }
                    // A CR as the very last character also returns false, because the character
                    // after a CR is always read.
                    if (readc == 13) {
                        if (currentposopen >= in.length()) {
                            return false;
                        }
                        readc = in.charAt(currentposopen);
                        currentposopen++;
                    }
                    // Lines starting with ';' are skipped
                    if (tl.length() > 0 && tl.charAt(0) == ';') {
                        tryagain = true;
                    }
                    continue l1;
                }
                if (currentposopen >= in.length()) {
                    return false;
                }
                readc = in.charAt(currentposopen);
                currentposopen++;
            } while (++count <= 10240);
            return false;
        }
        return true;
    }


    public String GetTitle() {
        return getTitle();
    }

    public void SetTitle(String newtitle) {
        setTitle(newtitle);
    }

    /**
     * SaveInitFile runs before a frame is requested. A null from NewProjectAsked means no project
     * frame is free.
     */
    public void CreateNewProject() {
        SaveInitFile();
        MainProjectFrame anewone = superowner.NewProjectAsked();
        if (anewone != null) {
            anewone.SetSaveEnabled(false, true);
            anewone.setTitle("New Project");
            anewone.show();
            anewone.shortfilename = "New Project.csv";
        } else {
            new jErrorDialog(this, true, "No new project avalaible", "Close some projects first").show();
        }
    }

    /**
     * thenewtype 3 treats newfilefrommemory as a file path to open; any other value treats it as
     * project text parsed in memory. Only 0 and 1 rename the new frame; other values keep the
     * names set by the load.
     */
    public void CreateNewProjectAndLoad(String newfilefrommemory, int thenewtype) {
        SaveInitFile();
        MainProjectFrame anewone = superowner.NewProjectAsked();
        if (anewone != null) {
            if (thenewtype == 3) {
                anewone.QuickOpen(newfilefrommemory);
                anewone.show();
            } else {
                anewone.SetFooter("Fetching results ", 0);
                anewone.myprog = new jOpenProgress(anewone, false);
                anewone.myprog.show();
                // loadbegin is true only while the in-memory load runs.
                anewone.loadbegin = true;
                StringBuffer tmpstrbuf = new StringBuffer(newfilefrommemory);
                anewone.OpenFile2FromMemory(tmpstrbuf, true);
                anewone.loadbegin = false;
                anewone.myprog.PSoftClose();
                switch (thenewtype) {
                    case 0:
                        anewone.filename = "New project with optimized results";
                        anewone.shortfilename = "Results.csv";
                        anewone.setTitle("New project with optimized results");
                        break;
                    case 1:
                        anewone.filename = "Duplicated project";
                        anewone.shortfilename = "Duplicate.csv";
                        anewone.setTitle("Duplicated project");
                }
                anewone.show();
                anewone.SetOptimizeButton();
                // Marks the new project as changed so CloseApplic asks to save it.
                anewone.ischanged = true;
            }
        } else {
            new jErrorDialog(this, true, "No new project avalaible", "Close some projects first").show();
        }
    }

    private void jMenuItemNewProjectActionPerformed(ActionEvent evt) {
        new MainProjectLauncher(this, 0, null);
    }

    /**
     * Return status 2 cancels and keeps the frame open; 1 saves first. A project not opened from a
     * file goes through SaveFileAs, and a positive result from it aborts the close. On success the
     * frame is hidden, ProjectID is handed back to superowner, and the result is true.
     */
    public boolean CloseApplic() {
        boolean okclose = true;
        if (ischanged) {
            YesNoDialog mydial = new YesNoDialog(this, true, "Save before quit ?", "Project changed", true);
            if (mydial.getReturnStatus() == 2) {
                return false;
            }
            if (mydial.getReturnStatus() == 1) {
                if (isopen) {
                    SaveFile(filename);
                } else {
                    if (SaveFileAs() > 0)
                        return false;
                }
            }

            if (mydial.getReturnStatus() == 2) {
                this.setVisible(true);
                return false;
            }
        }
        SaveInitFile();
        ReInitAll();
        this.setVisible(false);
        superowner.ReleaseProject(ProjectID);

        return okclose;
    }

    /**
     * The dialog is modal, so the steps after show() run once it closes. The zoning view is marked
     * stale and repainted first; the work table and operator view are invalidated after the dialog
     * returns.
     */
    public void ShowZoningDialog() {
        zoninggraph.thecont.isup2date = 0;
        zoninggraph.thecont.repaint();
        ZoningDialog mywin = new ZoningDialog(this, true);
        mywin.show();
        hadtoberepainted = true;
        wortab.InvalidateAll();
        opergraph.thecont.isup2date = 0;
        operatordirty = true;
        Refresh("ZONING");
    }

    /**
     * Same order as ShowZoningDialog. The variant view is reset before the modal dialog; operation
     * times, the work table and the operator view are invalidated after it closes.
     */
    public void ShowBomDialog() {
        BomDialogWindow mywin = new BomDialogWindow(this, true);
        variantgraph.thecont.isup2date = 0;
        variantgraph.thecont.repaint();
        variantgraph.SetDownPanel();
        mywin.show();
        csvtab.InvalidateAllTimes();
        hadtoberepainted = true;
        wortab.InvalidateAll();
        opergraph.thecont.isup2date = 0;
        operatordirty = true;
        Refresh("CHANGEBOM");
    }




    /**
     * The result of CloseApplic is ignored here.
     */
    final void exitForm(WindowEvent evt) {
        CloseApplic();
    }

    //
    // Print facilities
    //
    public void DrawHeader(Graphics2D g2) {
        // Draws at half scale, so all coordinates here are in half units. With printwidth 600 the
        // box is 1200 wide, which is 600 on the page, and the divider at 800 falls 400 from the
        // left, two thirds across. memoaut and memover must be non-null, since
        // Graphics2D.drawString throws on a null string.
        g2.setColor(Color.black);
        g2.scale(0.5d, 0.5d);
        g2.drawRect(0, 0, printwidth * 2, 50);
        g2.drawLine(printwidth * 4 / 3, 0, printwidth * 4 / 3, 50);

        g2.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        g2.drawString("Project ", 10, 22);
        g2.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        g2.drawString("File ", 10, 39);

        g2.drawString("Author ", printwidth * 4 / 3 + 10, 14);
        g2.drawString("Version ", printwidth * 4 / 3 + 10, 28);
        g2.drawString("Print Date ", printwidth * 4 / 3 + 10, 42);

        g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
        if (filename != null) {
            g2.drawString(filename, 90, 39);
        } else
            g2.drawString("Not saved", 90, 36);
        g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 16));
        if (filename != null) {
            // Keep only the part after the last backslash
            int i;
            // With no backslash, i ends at -1, so substring(0) keeps the whole name; "C:\p\a.csv"
            // gives "a.csv".
            for (i = filename.length() - 1; i >= 0; i--)
                if (filename.charAt(i) == '\\') {
                    break;
                }
            String x = filename.substring(i + 1);
            g2.drawString(x, 90, 22);
        } else
            g2.drawString("Not Saved ", 90, 22);
        g2.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
        g2.drawString(memoaut, 100 + printwidth * 4 / 3 + 10, 14);
        g2.drawString(memover, 100 + printwidth * 4 / 3 + 10, 28);

        Date mydate = new Date();

        g2.drawString(mydate.toLocaleString(), 100 + printwidth * 4 / 3 + 10, 42);

        // Undoes the 0.5 scale, since 0.5 times 2 is 1; this restores the caller's transform only
        // if nothing else changed it in between.
        g2.scale(2.0d, 2.0d);
    }



    /**
     * Lists each flavor's name, MIME types and representation class; the charset appears only for
     * text types.
     */
    private String dumpDragEventToString(DropTargetDragEvent dtde) {
        DataFlavor[] flavors = dtde.getCurrentDataFlavors();
        String s = "";
        int i;

        s += "MIME type(s):";

        for (i = 0; i < flavors.length; i++) {
            s += "\n  " + flavors[i].getHumanPresentableName();
            s += "\n    Primary type: " + flavors[i].getPrimaryType();
            s += "\n    Sub type: " + flavors[i].getSubType();
            if (flavors[i].getPrimaryType().equals("text")) {
                s += "\n    Character set: " + flavors[i].getParameter("charset");
            }
            s += "\n    Representation class: "
                    + flavors[i].getRepresentationClass().getName();
        }

        return s;
    }

    /**
     * Accepts every action the source offers.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
        SetFooter("Drag projects (tsv,csv) files or pictures (jpeg,gifs)", 1);
        dtde.acceptDrag(dtde.getSourceActions());
    }

    public void dragExit(DropTargetEvent dte) {
        SetFooter("Drag canceled", 0);
    }



    public void dragOver(DropTargetDragEvent dtde) {
    }

    /**
     * Handles the first flavor that is text or a file list, then returns. A drop offering neither,
     * or any exception, ends at rejectDrop.
     */
    public void drop(DropTargetDropEvent e) {
        int nofdlls = 0;

        try {
            // Get the transfer which can provide the dropped item data
            Transferable tr = e.getTransferable();
            // Get the data formats of the dropped item
            DataFlavor[] flavors = tr.getTransferDataFlavors();
            // Loop through the flavors
            for (int i = 0; i < flavors.length; i++) {
                // If the dropped item is text
                if (flavors[i].isFlavorTextType()) {
                    e.acceptDrop(e.getDropAction());
                    // Get the best text flavor
                    DataFlavor flavor = flavors[i];
                    // Reads through the plain Unicode text flavor, whatever text flavor matched.
                    // readLine drops line endings, and each line is re-added with "\n".
                    DataFlavor bestTextFlavor = DataFlavor.getTextPlainUnicodeFlavor();
                    if (bestTextFlavor != null) {
                        StringBuffer rectext = new StringBuffer();
                        Reader rrr = bestTextFlavor.getReaderForText(tr);
                        BufferedReader brr = new BufferedReader(rrr);
                        String curline;
                        for (curline = brr.readLine(); curline != null; curline = brr.readLine())
                            rectext.append(curline + "\n");
                        brr.close();
                        e.dropComplete(false);
                        if (rectext.toString().length() > 0) {
                            // Text holding "<OPERATION TABLE>" is loaded as a project. Anything
                            // else is only appended to memotex after a yes.
                            if (rectext.toString().indexOf("<OPERATION TABLE>") != -1) // Dragged text holds an operation table, so it is loaded as a project
                            {
                                LoadProjectFromString(rectext.toString());
                            } else // Dragged text, not a project, so add it to memo
                            {
                                YesNoDialog mydial = new YesNoDialog(this, true, "Do you want to add the dragged text to the project memo.", "Text dragged", true);

                                if (mydial.getReturnStatus() == 1) {
                                    memotex += "\n" + rectext.toString();
                                }
                            }
                        }
                        return;
                    }
                } else if (flavors[i].isFlavorJavaFileListType()) {
                    // Get the file(s)
                    e.acceptDrop(e.getDropAction());
                    List files = (List) tr.getTransferData(flavors[i]);
                    boolean firstfile = true;
                    boolean questionasked = false;
                    boolean dllquestionasked = false;
                    for (int k = 0; k < files.size(); k++) {
                        // Files with extension tsv or csv are opened as projects
                        if (files.get(k).toString().endsWith(".tsv") || files.get(k).toString().endsWith(".csv")) {
                            // Extension tests are case-sensitive, so ".CSV" or ".JPG" reach the
                            // last branch and are ignored unless they are directories. Only the
                            // first project file, and only while this project is unchanged, opens
                            // in this frame; each other one gets its own launcher with type 3.
                            if (!ischanged && firstfile) {
                                QuickOpen(files.get(k).toString());
                                firstfile = false;
                            } else {
                                new MainProjectLauncher(this, 3, files.get(k).toString());
                            }
                        } else if (files.get(k).toString().endsWith(".jpg") || files.get(k).toString().endsWith(".gif")) {
                            // Files with extension jpg or gif are added to image directory by drag and drop
                            if (!questionasked) {
                                // One confirmation covers all images in this drop. A refusal
                                // breaks out of the loop, so every remaining file of any kind is
                                // skipped too. An image with the same name in positionfolder is
                                // overwritten.
                                YesNoDialog mydial = new YesNoDialog(this, true, "Do you want to add the dragged image(s) to the position image folder? Previous version will be erased.", "Images dragged", true);
                                if (mydial.getReturnStatus() != 1) {
                                    break; // Escape all, quit loop
                                } else
                                    questionasked = true;
                            }
                            File source = new File(files.get(k).toString());
                            String target = TalbeNia_2.positionfolder + File.separatorChar + source.getName();
                            try {
                                EvveTor_2.CopyBytes(files.get(k).toString(), target);
                            } catch (IOException e2) {
                                new jErrorDialog(this, true, "Error", "Can not copy " + files.get(k).toString() + " to " + target).show();
                            }
                        } else if (files.get(k).toString().endsWith(".dll") || files.get(k).toString().endsWith(".bpl")) {
                            // Files with extension dll or bpl are added to the update directory by drag and drop
                            if (!dllquestionasked) {
                                // Same single confirmation and loop exit as for images.
                                YesNoDialog mydial = new YesNoDialog(this, true, "Do you want to replace your dlls with the currently dragged ones? Previous version will be erased.", "Libraries dragged", true);
                                if (mydial.getReturnStatus() != 1) {
                                    break; // Escape all, quit loop
                                } else
                                    dllquestionasked = true;
                            }
                            boolean doit = false;
                            File source = new File(files.get(k).toString());
                            String target = superowner.UPDDIR + source.getName();
                            // The prompt comparing modification times appears only when a file
                            // with this name exists in the working directory; otherwise the
                            // library is copied to UPDDIR without further questions.
                            File targetfile = new File(source.getName());
                            if (targetfile.exists()) {
                                Date mydate = new Date(source.lastModified());
                                Date mydate2 = new Date(targetfile.lastModified());
                                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MMM/yyyy 'at' hh:mm:ss z");
                                YesNoDialog mydial = new YesNoDialog(new JFrame(), true,
                                        "Library '" + source.getName() + "' already exists :\n"
                                                + "New File : " + sdf2.format(mydate) + "\n"
                                                + "Old File : " + sdf2.format(mydate2),
                                        "Confirm library update",
                                        false);
                                if (mydial.getReturnStatus() == 1) {
                                    doit = true;
                                }
                            } else {
                                doit = true;
                            }
                            if (doit) {
                                try {
                                    EvveTor_2.CopyBytes(files.get(k).toString(), target);
                                    // Counted so the restart message shows only when at least one
                                    // library was copied.
                                    nofdlls++;
                                } catch (IOException e2) {
                                    new jErrorDialog(this, true, "Error", "Can not copy " + files.get(k).toString() + " to " + target).show();
                                }
                            }
                        } else {
                            // Dragged directories are added to the external programs
                            File myfile = new File(files.get(k).toString());
                            if (myfile.isDirectory()) {
                                YesNoDialog mydial = new YesNoDialog(new JFrame(), true, "Do you want to add " + myfile.getName() + " to external programs?", "Confirm external program update", false);
                                if (mydial.getReturnStatus() == 1) {
                                    String dirsource = myfile.getAbsolutePath();
                                    String dirtarget = superowner.EXTERNALSOFTWARE + File.separatorChar + myfile.getName();
                                    EvveTor_2.CopyDir(dirsource, dirtarget);
                                    PrepareExternalSoft();
                                }
                            }
                        }
                    }
                    e.dropComplete(true);
                    if (dllquestionasked && nofdlls > 0) {
                        new jMessageDialog(this, true, "Message", "Restart OptiLine to load the new libraries.", "Library update").show();
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }


        // Reject this drop if the type of the dropped item cannot be handled
        e.rejectDrop();
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
        System.out.println("Drop changed");
    }

    private JMenuItem jMenuUndo;
    private JMenuItem jMenuCut;
    private JMenuItem jMenuPaste;
    private JTabbedPane jMainTabbedPane;

    private JMenuItem jMenuCopy;

    public void SetFocus() {
        jMainTabbedPane.requestFocus();
    }

}
