package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Test support. Starts the program as its main does, behind the licence check that the native
 * stand-in refuses, answers the modal dialogs that the program shows on the way, and holds the
 * helpers that the tests share to drive it.
 */
public final class Gui {
    /** The program and its window 0, once start has run. */
    static SuperMainProjectFrame sm;
    static MainProjectFrame f;
    /** The bounds that the ini file gave window 0 (a window under X without a window manager may be moved back afterwards). */
    static Rectangle startbounds;
    /** Title and texts of every modal dialog seen, in order. */
    static final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    /** Button texts to press in the next modal dialogs; an empty queue closes a dialog as is. */
    static final Deque<String> answers = new ConcurrentLinkedDeque<>();
    /** Titles of modal dialogs that the watcher leaves open for the test to drive. */
    static final Set<String> keep = ConcurrentHashMap.newKeySet();
    private static Thread watcher;

    private Gui() {}

    /**
     * Builds SuperMainProjectFrame as main does while slot 7 is held, so that the refused window 0
     * is released without ending the process; then takes window 0 back into use, as an accepted
     * licence would have left it, and keeps the program and window 0 in sm and f.
     */
    static void start() {
        watch();
        sm = new SuperMainProjectFrame() {
            boolean held;
            public MainProjectFrame NewProjectAsked() {
                if (!held) { held = true; isfree[7] = false; startbounds = new Rectangle(mainwindowrect); }
                return super.NewProjectAsked();
            }
        };
        sm.isfree[0] = false;
        sm.isfree[7] = true;
        f = sm.mptr[0];
    }

    /** Starts the watcher that answers modal dialogs. */
    static synchronized void watch() {
        if (watcher != null) return;
        watcher = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && !keep.contains(((Dialog) w).getTitle())) answer((Dialog) w);
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    private static void answer(Dialog d) {
        StringBuilder text = new StringBuilder(d.getTitle() == null ? "" : d.getTitle());
        texts(d, text);
        seen.add(text.toString());
        String press = answers.poll();
        EventQueue.invokeLater(() -> {
            AbstractButton b = press == null ? null : button(d, press);
            if (b != null) b.doClick();
            else d.dispose();
        });
        try { Thread.sleep(300); } catch (InterruptedException e) { }
    }

    private static void texts(Container c, StringBuilder out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel) out.append(" | ").append(((JLabel) k).getText());
            if (k instanceof JTextComponent) out.append(" | ").append(((JTextComponent) k).getText());
            if (k instanceof Container) texts((Container) k, out);
        }
    }

    /** The button labelled so inside the container, or null. */
    static AbstractButton button(Container c, String label) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && label.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, label);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The first component of that kind inside the container, or null. */
    public static <T> T find(Container c, Class<T> kind) {
        for (Component k : c.getComponents()) {
            if (kind.isInstance(k)) return kind.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, kind);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The field of that name of o, declared in its class or in one it extends. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field x = c.getDeclaredField(name);
                x.setAccessible(true);
                return (T) x.get(o);
            } catch (ReflectiveOperationException e) { }
        throw new AssertionError("no field " + name);
    }

    /** Clicks the button or menu item held in that field of o as a user would, and waits for what it does. */
    static void press(Object o, String name) throws Exception {
        AbstractButton b = field(o, name);
        edt(b::doClick);
    }

    /** Clicks the button or menu item held in that field of o as a user would, without waiting for what it starts. */
    static void pressLater(Object o, String name) {
        AbstractButton b = field(o, name);
        EventQueue.invokeLater(b::doClick);
    }

    /** Clicks the button labelled so inside the container, and waits for what it does. */
    public static void click(Container c, String label) throws Exception {
        AbstractButton b = button(c, label);
        assertNotNull(b, label);
        edt(b::doClick);
    }

    /** Clicks the button labelled so inside the container, without waiting for what it starts. */
    static void clickLater(Container c, String label) {
        AbstractButton b = button(c, label);
        assertNotNull(b, label);
        EventQueue.invokeLater(b::doClick);
    }

    /** Types into the text field held in that field of o, with the key release that its listeners wait for. */
    static void type(Object o, String name, String text) throws Exception {
        JTextComponent t = field(o, name);
        edt(() -> {
            t.setText(text);
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
        });
    }

    /** Waits, up to fifteen seconds, until ok holds; fails telling what otherwise. */
    static void waitFor(String what, BooleanSupplier ok) throws Exception {
        waitFor(what, 150, ok);
    }

    /** Waits, up to the tenths of a second given, until ok holds; fails telling what otherwise. */
    static void waitFor(String what, int tenths, BooleanSupplier ok) throws Exception {
        for (int i = 0; i < tenths && !ok.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(ok.getAsBoolean(), what);
    }

    /** The showing dialog with this title (kept from the watcher by keep), waited for up to fifteen seconds. */
    static Dialog dialog(String title) throws Exception {
        return dialog(title, 150);
    }

    /** The showing dialog with this title (kept from the watcher by keep), waited for up to the tenths of a second given. */
    static Dialog dialog(String title, int tenths) throws Exception {
        Dialog[] d = new Dialog[1];
        waitFor("dialog " + title, tenths, () -> {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) d[0] = (Dialog) w;
            return d[0] != null;
        });
        return d[0];
    }

    /** Clicks the item held in that field of owner as a user would and returns the dialog with this title that it opens, left open. */
    static Dialog open(Object owner, String item, String title) throws Exception {
        keep.add(title);
        pressLater(owner, item);
        return dialog(title, 100);
    }

    /** Waits until the dialog has closed, gives its title back to the watcher and lets the event thread run what follows its show(). */
    static void closed(Dialog d) throws Exception {
        waitFor(d.getTitle() + " closed", 100, () -> !d.isShowing());
        keep.remove(d.getTitle());
        edt(() -> { });
    }

    /** The window other than window 0 shown under that title, waited for up to the tenths of a second given. */
    static MainProjectFrame window(String title, int tenths) throws Exception {
        MainProjectFrame[] w = new MainProjectFrame[1];
        waitFor("window " + title, tenths, () -> {
            for (int i = 1; i < 7; i++)
                if (sm.mptr[i] != null && !sm.isfree[i] && sm.mptr[i].isShowing() && title.equals(sm.mptr[i].getTitle())) w[0] = sm.mptr[i];
            return w[0] != null;
        });
        return w[0];
    }

    /** The text of the example project. */
    static String example() throws IOException {
        return Files.readString(Path.of("Examples/SmallLine.tsv"));
    }

    /** Loads project text into window 0 through the reader behind OpenFile2's licence check; call it on the event thread. */
    static void load(String text) {
        f.myprog = new jOpenProgress(f, false);
        f.ReInitAll();
        assertEquals(0, f.OpenFile2FromMemory(new StringBuffer(text), true));
        f.myprog.PSoftClose();
    }

    /** The project as SaveFile2Memory writes it for a .tsv name, with the memo line given. */
    static String saved(MainProjectFrame w, String memo) throws Exception {
        String[] text = new String[1];
        edt(() -> { w.SaveFile2Memory(1, memo); text[0] = w.savefilemem.toString(); });
        return text[0];
    }

    /** True when a modal dialog whose title or text holds the words was seen. */
    static boolean saw(String words) {
        synchronized (seen) {
            for (String s : seen) if (s.contains(words)) return true;
        }
        return false;
    }

    /** Runs the code on the event thread and waits for it. */
    static void edt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }
}
