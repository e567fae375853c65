/*
 * Drives the model window the way a model's main does. A background thread creates Renrilio,
 * registers it and calls simulate on Tick, while the test thread polls and clicks Swing components
 * on the event thread. Tick records each replica number and RATE value in a static list as each
 * replica's model is built, so runs shows which replicas and levels ran. TSIM and RATE are static
 * parameters registered once for the class. close disposes every frame and resets interactiveFlag,
 * RATE's levels and TSIM, so each test starts from the defaults.
 */
package renrilio.modelUI;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import renrilio.glider.DoubleParameter;
import renrilio.glider.Glider;
import renrilio.glider.Node;
import renrilio.glider.ParamsLst;
import renrilio.glider.Renrilio;

/** The model window as a model's main opens it: new Renrilio(), setRenrilio, simulate. */
public class GraphicalUITest {

    /** A node that acts once per time unit, up to TSIM; RATE is logged per replica. */
    public static class Tick extends Glider {
        /**
         * Static, so it collects entries from every replica; open clears it before each run.
         */
        static final ArrayList<String> runs = new ArrayList<String>();
        Node tick = new Node("tick", 'A', this) {
            @Override
            public void fact() {
                // Schedules the node again one time unit later, so the clock advances in steps of
                // 1.
                act(1);
            }
        };

        public Tick(int replica, Integer[] seeds, ParamsLst p) {
            super(replica, seeds, p);
            setTsim();
            // The RATE value in force when the replica is built: the default 1.0, or the current
            // level's value (2.0, then 3.0) when levels are set.
            runs.add(replica + ":" + ((DoubleParameter) p.get("RATE")).getValue());
        }

        @Override
        public void init() {
            act(0., tick);
        }
    }

    @BeforeClass
    public static void model() {
        // Registered once for the whole class. The defaults, TSIM 20 and RATE 1.0, are what the
        // tests expect in the clock and in runs.
        Glider.addParam(20., "TSIM", "Time of simulation");
        Glider.addParam(1., "RATE", "Rate");
    }

    private Thread main;
    private GUIFrame frame;

    /** Runs the model's main in a thread and returns its window. */
    private void open(String... args) throws Exception {
        Tick.runs.clear();
        // The arguments, such as REPLICAS=1, go through checkArgs on the test thread before
        // simulate starts, as a main would do.
        Glider.checkArgs(args, Tick.class);
        // simulate runs on its own thread: in interactive mode it waits for button clicks that
        // this thread must make.
        main = new Thread(() -> {
            Renrilio g = new Renrilio();
            Glider.setRenrilio(g);
            g.simulate(Tick.class);
        });
        main.start();
        // The window appears asynchronously, so this polls for a visible GUIFrame.
        frame = (GUIFrame) until(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof GUIFrame && f.isVisible())
                    return f;
            return null;
        });
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE); // Exit must not end the tests
    }

    @After
    public void close() throws Exception {
        // Each frame is disposed on the event thread, and the call waits for it before the static
        // settings are reset.
        for (Frame f : Frame.getFrames())
            SwingUtilities.invokeAndWait(f::dispose);
        Renrilio.interactiveFlag = false;
        // Removes the RATE levels set by some tests and puts TSIM back to 20 for the next test.
        Glider.getParam("RATE").setSetOfValues(null);
        Glider.getParam("TSIM").setValue("20");
    }

    /** Waits (5 s at most) for a value that is not null and not false. */
    private static Object until(Callable<?> c) throws Exception {
        // 100 tries with a 50 ms sleep each give about 5 seconds.
        for (int i = 0; i < 100; i++) {
            Object[] v = new Object[1];
            // Reads Swing state on the event thread; a checked exception is wrapped in a
            // RuntimeException so it can leave the lambda and escape invokeAndWait.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    v[0] = c.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // A Boolean result counts as met only when it is true; any other result counts when it
            // is not null.
            if (v[0] != null && !Boolean.FALSE.equals(v[0]))
                return v[0];
            Thread.sleep(50);
        }
        // The failure message shows the status and clock text of every GUIFrame, to show where the
        // run stopped.
        throw new AssertionError("timeout; window: " + Arrays.toString(Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof GUIFrame).map(f -> ((GUIFrame) f).statusLabel.getText() + " "
                + ((GUIFrame) f).clockLabel.getText()).toArray()));
    }

    private void status(String s) throws Exception {
        until(() -> frame.statusLabel.getText().endsWith(s));
    }

    private double clock() throws Exception {
        // Takes the text after the first space and turns a decimal comma into a point, so "X 12,5"
        // yields 12.5 under any locale.
        String t = frame.clockLabel.getText();
        return Double.parseDouble(t.substring(t.indexOf(' ') + 1).replace(',', '.'));
    }

    private void click(String text) throws Exception {
        // Polls until a matching enabled button exists, so a click waits for the window to enable
        // it.
        AbstractButton b = (AbstractButton) until(() -> find(frame, text));
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** The enabled button with that text, or the component with that name or class. */
    private static Component find(Container c, Object what) {
        // Depth-first search. A button must match both text and enabled state, so a disabled
        // button is skipped while polling; a match by name or by class ignores enabled state.
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && what.equals(((AbstractButton) k).getText()) && k.isEnabled()
                    || what.equals(k.getName()) || what.equals(k.getClass()))
                return k;
            if (k instanceof Container && find((Container) k, what) != null)
                return find((Container) k, what);
        }
        return null;
    }

    /** Under a locale with a decimal comma, a value reads as its field's number format shows it. */
    @Test
    public void paramValueInTheLocaleFormat() throws Exception {
        Locale l = Locale.getDefault();
        // GERMANY formats decimals with a comma. The default locale is JVM-wide, so the finally
        // block restores it.
        Locale.setDefault(Locale.GERMANY);
        try {
            ParamsPanel p = new ParamsPanel(null);
            ((JTextField) find(p, "RATE")).setText("0,5");
            String[][] ps = p.getParams();
            for (int i = 0; i < ps.length; i++)
                if (ps[i][0].equals("RATE"))
                    assertEquals(0.5, p.getParamValue(i), 0);
        } finally {
            Locale.setDefault(l);
        }
    }

    /** Interactive: Run, Pause holds the clock, Continue, Stop, Replicate, Run to TSIM, Finish, Exit. */
    @Test(timeout = 30000)
    public void buttonsDriveTheReplica() throws Exception {
        // In interactive mode the window waits for the buttons rather than running replicas by
        // itself.
        Renrilio.interactiveFlag = true;
        open("REPLICAS=1");
        status("Model is ready to run");
        JSpinner delay = (JSpinner) until(() -> find(frame, JSpinner.class));
        // A delay of 100 slows the run so the test can catch the clock at 2 and pause well before
        // TSIM 20.
        SwingUtilities.invokeAndWait(() -> delay.setValue(100));
        click("Run");
        status("Model is running");
        until(() -> clock() >= 2);
        click("Pause");
        status("Model is paused");
        // Two readings 300 ms apart must match, which shows that Pause holds the clock.
        Thread.sleep(300);
        double held = clock();
        Thread.sleep(300);
        assertEquals(held, clock(), 0);
        click("Continue");
        status("Model is running");
        until(() -> clock() > held);
        click("Stop");
        status("End Replica");
        assertTrue(clock() < 20);
        click("Replicate");
        status("Model is ready to run");
        assertEquals("Replica: 001 / 000", frame.replicaLabel.getText());
        // With no delay, the second run reaches TSIM 20 quickly.
        SwingUtilities.invokeAndWait(() -> delay.setValue(0));
        click("Run");
        status("Time is over");
        assertEquals(20, clock(), 0);
        click("Finish");
        status("End Replica");
        click("Exit");
        main.join(5000);
        assertFalse(main.isAlive());
        assertFalse(frame.isDisplayable());
        // Two replicas were built, 0 and then 1 after Replicate, both with the default RATE 1.0.
        assertEquals("[0:1.0, 1:1.0]", Tick.runs.toString());
    }

    /** Interactive with levels: Continue past TSIM with a new TSIM, Next level, Finish at the last. */
    @Test(timeout = 30000)
    public void levelsStepThroughNextAndFinish() throws Exception {
        Glider.getParam("RATE").setSetOfValues(new ArrayList<Double>(Arrays.asList(2., 3.)));
        Renrilio.interactiveFlag = true;
        open("REPLICAS=1");
        status("Model is ready to run");
        click("Run");
        status("Time is over");
        JTextField tsim = (JTextField) until(() -> find(frame, "TSIM"));
        // setText alone does not reach the field's key listeners, so each listener is called with
        // a released '5', as if the user had typed it.
        SwingUtilities.invokeAndWait(() -> {   // the user types a new TSIM
            tsim.setText("25");
            KeyEvent k = new KeyEvent(tsim, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_5, '5');
            for (KeyListener l : tsim.getKeyListeners())
                l.keyReleased(k);
        });
        click("Continue");
        // A clock of 25 shows that Continue ran past the old TSIM of 20 up to the newly typed one.
        until(() -> clock() == 25 && frame.statusLabel.getText().endsWith("Time is over"));
        click("Next");
        status("Model is ready to run");
        click("Run");
        // The second level also stops at 25, so the typed TSIM still holds after Next.
        until(() -> clock() == 25 && frame.statusLabel.getText().endsWith("Time is over"));
        click("Finish");
        status("End Replica");
        assertEquals("[0:2.0, 0:3.0]", Tick.runs.toString());
    }

    /** Not interactive: the replicas of each experiment level run by themselves; simulate returns. */
    @Test(timeout = 30000)
    public void replicasAndLevelsRunByThemselves() throws Exception {
        Glider.getParam("RATE").setSetOfValues(new ArrayList<Double>(Arrays.asList(2., 3.)));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is captured so the replica log line can be checked.
        System.setOut(new PrintStream(log, true));
        try {
            open("REPLICAS=2");
            // Without interactive mode, simulate runs every replica of every level and returns,
            // which ends the thread.
            main.join(10000);
            assertFalse(main.isAlive());
        } finally {
            System.setOut(out);
        }
        // Replicas 0 and 1 of level 2.0 run first, then replicas 0 and 1 of level 3.0.
        assertEquals("[0:2.0, 1:2.0, 0:3.0, 1:3.0]", Tick.runs.toString());
        assertTrue(log.toString().contains("Experiment 1 replica 1: TIME_OVER at time 20.0000"));
        // The window stays open after simulate returns, and its status can still be read.
        status("End Replica");
        // Nothing left to run by itself: Replicate waits for the user.
        assertEquals("Replicate", frame.runContinueButton.getText());
    }
}
