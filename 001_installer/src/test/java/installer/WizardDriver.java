package installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test driver run in its own JVM (Finish and Cancel end the VM): starts the wizard through its
 * main and presses its buttons as a user does. Prints every dialog's message and, before Finish,
 * the finish page's labels. Argument "install": start to Finish; "cancel": report the dialog
 * shown at start, then Cancel.
 */
public class WizardDriver {

    public static void main(String[] args) throws Exception {
        try {
            drive(args);
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
            for (Window x : Window.getWindows())
                for (Component c : all(x))
                    if (c instanceof JLabel && c.isShowing())
                        System.out.println("LABEL " + ((JLabel) c).getText());
            System.exit(3);
        }
    }

    static void drive(String[] args) throws Exception {
        Wizard.main(args);
        Wizard w = waitFor(() -> {
            for (Window f : Window.getWindows())
                if (f instanceof Wizard && f.isShowing())
                    return (Wizard) f;
            return null;
        }, 20);
        if (args[0].equals("cancel")) {
            answer("OK");
            click(w, "Cancel");
            answer("OK");
            return;
        }
        click(w, "Next");
        if (w.nextButton.isEnabled())
            throw new IllegalStateException("Next enabled before Accept");
        click(w, "Accept");
        waitFor(() -> w.nextButton.isEnabled() ? w : null, 5);
        click(w, "Next");
        click(w, "Next");
        click(w, "Next");
        // isDone() turns true before the task's done() enables Next on the event thread.
        waitFor(() -> w.extractTask != null && w.extractTask.isDone() && w.nextButton.isEnabled() ? w : null, 60);
        click(w, "Next");
        AbstractButton finish = waitFor(() -> {
            AbstractButton b = (AbstractButton) find(w, "Finish");
            return b.isEnabled() ? b : null;
        }, 30);
        for (Component c : all(w))
            if (c instanceof JLabel && c.isShowing())
                System.out.println("LABEL " + ((JLabel) c).getText());
        SwingUtilities.invokeLater(finish::doClick);
        answer("OK");
    }

    /** Waits for a dialog, prints its message and presses the button with the given text. */
    static void answer(String button) throws Exception {
        JDialog d = waitFor(() -> {
            for (Window x : Window.getWindows())
                if (x instanceof JDialog && x.isShowing())
                    return (JDialog) x;
            return null;
        }, 20);
        for (Component c : all(d))
            if (c instanceof JOptionPane)
                System.out.println("DIALOG " + ((JOptionPane) c).getMessage());
        // JOptionPane clears its value when its shown event arrives; a click before that is lost.
        Thread.sleep(500);
        click(d, button);
    }

    static void click(Container root, String text) throws Exception {
        AbstractButton b = (AbstractButton) find(root, text);
        SwingUtilities.invokeLater(b::doClick);
        Thread.sleep(300);
    }

    static Component find(Container root, String text) {
        for (Component c : all(root))
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                return c;
        throw new IllegalStateException("no button " + text);
    }

    static List<Component> all(Container root) {
        List<Component> l = new ArrayList<>();
        for (Component c : root.getComponents()) {
            l.add(c);
            if (c instanceof Container)
                l.addAll(all((Container) c));
        }
        return l;
    }

    static <T> T waitFor(Supplier<T> s, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            T t = s.get();
            if (t != null)
                return t;
            Thread.sleep(100);
        }
        throw new IllegalStateException("TIMEOUT");
    }
}
