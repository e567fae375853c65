/*
 * Tests the cellular-automaton layers: which cells a Moore, von Neumann and one-dimensional layer
 * give as neighbours, how the kernel steps a CA and fires one output event per step, and the Life
 * example compiled from source together with its replay window. listen registers a listener in the
 * static OutputEventsMaker registry that turns the events of one layer into "time:states" strings
 * in seen. The @After method removes that listener and any talker kept in talker, so one test's
 * registrations don't reach the next.
 */
package renrilio.gca;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Test;

import renrilio.glider.Glider;
import renrilio.glider.NodeArrayList;
import renrilio.glider.ParamsLst;
import renrilio.glider.Renrilio;
import renrilio.outputEvents.OutputEvent;
import renrilio.outputEvents.OutputEventsListener;
import renrilio.outputEvents.OutputEventsMaker;
import renrilio.outputEvents.OutputEventsTalker;

public class CATest {

    /** Its next state is the sum of its neighbours' states. */
    public static class Sum extends Cell {
        /**
         * Two state slots: the rule writes the layer's next slot, so cells still reading the
         * current slot in the same step see only old values.
         */
        public Sum() { x = new int[2]; }
        public void rule() {
            int s = 0;
            for (int i = 0; i < neighborhoodSize(); i++)
                s += getNeighborState(i);
            x[layer.getNextStateIndex()] = s;
        }
    }

    /** Events of one layer, "time:states" as rows of a grid `cols` wide. */
    final ArrayList<String> seen = new ArrayList<String>();
    OutputEventsListener listener;
    CA talker;

    /**
     * Only the first layer of an event is drawn, as rows of cols cells joined by "/", and the ids
     * of its other layers are appended as " +id"; for example cols 4, time 2 and cells 1,0,1,0
     * with a second layer c give "2.0:1010 +c".
     */
    void listen(final String layerId, final int cols) {
        listener = new OutputEventsListener() {
            public void outputRequested(OutputEvent e) {
                if (e instanceof CAOutputEvent && ((CAOutputEvent) e).getLayerId(0).equals(layerId)) {
                    String s = e.getTime() + ":";
                    Object[] d = ((CAOutputEvent) e).getLayerData(0);
                    for (int i = 0; i < d.length; i++)
                        s += (i > 0 && i % cols == 0 ? "/" : "") + d[i];
                    for (int i = 1; i < ((CAOutputEvent) e).layersId.size(); i++)
                        s += " +" + ((CAOutputEvent) e).getLayerId(i);
                    seen.add(s);
                }
            }
        };
        OutputEventsMaker.addListener(listener);
    }

    @After
    public void quiet() {
        OutputEventsMaker.removeListener(listener);
        OutputEventsMaker.removeTalker(talker);
    }

    static Glider model() {
        return new Glider(0, null, new ParamsLst()) {};
    }

    /** The example from its sources: the glider's generations by hand, and the replay window's Step. */
    @Test(timeout = 60000)
    public void lifeExampleRunsAndReplays() throws Exception {
        File out = Files.createTempDirectory("ca").toFile();
        // The kernel's classes are found where Glider was loaded from, so the example compiles
        // against them.
        String cp = new File(Glider.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        File[] src = new File("examples/ca").listFiles();
        String[] args = new String[4 + src.length];
        args[0] = "-cp"; args[1] = cp; args[2] = "-d"; args[3] = out.getPath();
        for (int i = 0; i < src.length; i++)
            args[4 + i] = src[i].getPath();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));

        listen("life", 8);
        // Frames that already exist are remembered, so the finally block disposes only the windows
        // this run opens.
        java.util.List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
        // params is static and the example adds its TSIM to it; its size and Glider.title are
        // saved here and restored in the finally block.
        java.lang.reflect.Field params = Glider.class.getDeclaredField("params");
        params.setAccessible(true);
        ParamsLst ps = (ParamsLst) params.get(null);
        int nParams = ps.size();
        String title = Glider.title;
        try {
            URLClassLoader cl = new URLClassLoader(new URL[] {out.toURI().toURL()}, getClass().getClassLoader());
            // The loader's parent is the test's loader, so ca.Life shares the same static kernel
            // and OutputEventsMaker, and the listener receives its events.
            cl.loadClass("ca.Life").getMethod("main", String[].class).invoke(null, (Object) new String[] {"TSIM=4"});
            assertEquals(5, seen.size());
            assertEquals("0.0:01000000/00100000/11100000/00000000/00000000/00000000", seen.get(0));
            assertEquals("1.0:00000000/10100000/01100000/01000000/00000000/00000000", seen.get(1));
            // Four generations move the glider one row down and one column right.
            assertEquals("4.0:00000000/00100000/00010000/01110000/00000000/00000000", seen.get(4));

            // An empty task flushes the event queue, so the window the run opened is built before
            // it is searched.
            SwingUtilities.invokeAndWait(() -> {});
            AbstractButton step = null;
            for (Frame x : Frame.getFrames())
                if (x.isVisible() && find(x, AbstractButton.class, "Step") != null)
                    step = find(x, AbstractButton.class, "Step");
            JTextPane list = find(SwingUtilities.getWindowAncestor(step), JTextPane.class, null);
            assertEquals("0.0", coloured(list, Color.green));
            assertTrue(coloured(list, Color.blue).startsWith("1.0"));
            final AbstractButton b = step;
            SwingUtilities.invokeAndWait(() -> { b.doClick(); b.doClick(); });
            // After two clicks on Step, 0.0 is red, 1.0 green and the later times blue.
            assertEquals("0.0", coloured(list, Color.red));
            assertEquals("1.0", coloured(list, Color.green));
            assertTrue(coloured(list, Color.blue).startsWith("2.0"));
            // An event stamped 2.5 that arrives after 4.0 is placed in time order among the blue
            // entries.
            OutputEventsTalker late = () -> new OutputEvent("late", 2.5); // arrives after 4.0
            OutputEventsMaker.addTalker(late);
            OutputEventsMaker.fireOutputEvents();
            OutputEventsMaker.removeTalker(late);
            assertEquals("2.0,2.5,3.0,4.0", coloured(list, Color.blue));
            AbstractButton play = find(SwingUtilities.getWindowAncestor(step), AbstractButton.class, "Play");
            AbstractButton stop = find(SwingUtilities.getWindowAncestor(step), AbstractButton.class, "Stop");
            SwingUtilities.invokeAndWait(() -> { play.doClick(); stop.doClick(); });
            OutputEventsMaker.addTalker(late); // an event after Stop leaves the replay stopped
            OutputEventsMaker.fireOutputEvents();
            OutputEventsMaker.removeTalker(late);
            // The wait lets any replay timer fire; the green entry staying at 1.0 shows that Stop
            // held.
            Thread.sleep(500);
            SwingUtilities.invokeAndWait(() -> {});
            assertEquals("1.0", coloured(list, Color.green));
        } finally {
            for (Frame x : Frame.getFrames())
                if (!before.contains(x))
                    SwingUtilities.invokeAndWait(x::dispose);
            // Drops only the parameters added after the saved count.
            ps.subList(nParams, ps.size()).clear(); // the example's TSIM
            Glider.title = title;
        }
    }

    /** The time stamps of the text of one colour in the replay list. */
    static String coloured(JTextPane p, Color c) throws Exception {
        StyledDocument d = p.getStyledDocument();
        // Collects the characters whose foreground is c, then keeps on each line only the text
        // before its first space and joins the lines with commas; for example "2.0 a\n2.5 b" gives
        // "2.0,2.5".
        String t = d.getText(0, d.getLength()), s = "";
        for (int i = 0; i < t.length(); i++)
            if (c.equals(StyleConstants.getForeground(d.getCharacterElement(i).getAttributes())))
                s += t.charAt(i);
        return s.trim().replaceAll(" [^\n]*", "").replace("\n", ",");
    }

    /**
     * Depth-first search returning the first match in component order; a non-null text is read
     * through an AbstractButton cast, so it is only for button classes.
     */
    static <T> T find(Container c, Class<T> k, String text) {
        for (Component x : c.getComponents()) {
            if (k.isInstance(x) && (text == null || text.equals(((AbstractButton) x).getText())))
                return k.cast(x);
            if (x instanceof Container) {
                T t = find((Container) x, k, text);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /** Moore, von Neumann and 1-D neighbours, on a grid of 3 rows and 4 columns. */
    @Test
    public void neighbourhoods() {
        CA ca = new CA("n", model());
        Layer2D moore = new MooreLayer("moore", 3, 4, Sum.class, 2, 1, ca) {};
        // This constructor takes the grid sizes in the other order; the assertions below still
        // expect 3 rows.
        Layer2D vn = new VonNeumannLayer("vn", Sum.class, 4, 3, 2, 1, ca) {};
        Layer line = new NearestNeighbor1DLayer("line", 4, Sum.class, 2, 1, ca) {};
        // Each cell's state is set to its index, row * 4 + column, so the neighbour states name
        // the neighbours; for example (1,1) is 5.
        for (Layer l : new Layer[] {moore, vn, line})
            for (int i = 0; i < l.size(); i++)
                l.getCell(i).x[0] = i;
        assertEquals(3, moore.getNRows());
        assertEquals(3, vn.getNRows());
        assertEquals("[0, 1, 2, 4, 6, 8, 9, 10]", neighbours(moore.getCell(1, 1)));
        // The grid does not wrap: corner (0,0) has 3 Moore neighbours and edge cell (1,3) has 5.
        assertEquals("[1, 4, 5]", neighbours(moore.getCell(0, 0)));
        assertEquals("[2, 3, 6, 10, 11]", neighbours(moore.getCell(1, 3)));
        assertEquals("[1, 4, 6, 9]", neighbours(vn.getCell(1, 1)));
        assertEquals("[7, 10]", neighbours(vn.getCell(2, 3)));
        assertEquals("[1]", neighbours(line.getCell(0)));
        assertEquals("[1, 3]", neighbours(line.getCell(2)));
        assertEquals("[2]", neighbours(line.getCell(3)));
    }

    static String neighbours(Cell c) {
        ArrayList<Integer> l = new ArrayList<Integer>();
        for (int i = 0; i < c.neighborhoodSize(); i++)
            l.add(c.getNeighborState(i));
        return l.toString();
    }

    /**
     * Through the kernel: each rule reads the states from before the step (two memory slots), and
     * a CA of two layers gives one event per time step with its displayable layers only.
     */
    @Test
    public void kernelStepsLayersOneEventPerStep() {
        Glider m = model();
        CA ca = talker = new CA("k", m);
        Layer a = new NearestNeighbor1DLayer("a", 4, Sum.class, 2, 1, ca) {};
        Layer b = new NearestNeighbor1DLayer("b", 4, Sum.class, 2, 1, ca) {};
        Layer c = new NearestNeighbor1DLayer("c", 4, Sum.class, 2, 1, ca) {};
        ca.addLayer(a);
        ca.addLayer(b);
        ca.addLayer(c);
        a.getCell(0).x[0] = 1;
        ca.display(true);
        // Layer b is left out of the events, so each event has a first and c as the extra layer.
        ca.display(b, false);
        ca.act(1);
        listen("a", 4);
        m.setTsim(3);
        new Renrilio().runReplica(m);
        // Trace from cells 1,0,0,0: each cell takes the sum of its old neighbours, giving 0100,
        // then 1010, then 0+2+0+1 as 0201. Updating in place would give other values.
        assertEquals("[1.0:0100 +c, 2.0:1010 +c, 3.0:0201 +c]", seen.toString());
        // Three steps end on slot 1, as the two slots alternate 0, 1, 0, 1.
        assertEquals(1, a.getActualStateIndex());
        CA two = new CA("two", new NodeArrayList(a, b), m); // every layer given joins the new CA
        assertSame(two, a.getCA());
    }
}
