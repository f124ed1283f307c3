package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Test support. Starts the program as its main does, behind the licence check that the native
 * stand-in refuses, and answers the modal dialogs that the program shows on the way.
 */
final class Gui {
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
     * licence would have left it, and returns the program.
     */
    static SuperMainProjectFrame start() {
        watch();
        SuperMainProjectFrame sm = new SuperMainProjectFrame() {
            boolean held;
            public MainProjectFrame NewProjectAsked() {
                if (!held) { held = true; isfree[7] = false; }
                return super.NewProjectAsked();
            }
        };
        sm.isfree[0] = false;
        sm.isfree[7] = true;
        return sm;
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
