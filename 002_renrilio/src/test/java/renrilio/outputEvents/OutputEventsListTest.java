package renrilio.outputEvents;

import static org.junit.Assert.*;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class OutputEventsListTest {

    /** Events added out of order are replayed by time; equal times keep their arrival order. */
    @Test
    public void replaysEventsInTimeOrder() {
        OutputEventsList l = new OutputEventsList();
        l.add(new OutputEvent("c", 3));
        l.add(new OutputEvent("a", 1));
        l.add(new OutputEvent("b", 1));
        l.add(new OutputEvent("d", 2));
        StringBuilder seen = new StringBuilder();
        while (l.timeAdvance()) {
            seen.append('|').append(l.getTime()).append(':');
            for (OutputEvent e = l.get(); e != null; e = l.get())
                seen.append(e.getSource());
        }
        assertEquals("|1.0:ab|2.0:d|3.0:c", seen.toString());
        assertFalse(l.hasNext());
        assertTrue(l.setTime(1)); // all used up: back to the events at 1
        assertEquals("a", l.get().getSource());
        assertFalse(l.setTime(5));
    }

    /** Every panel added to the replay window is shown in its output pane. */
    @Test
    public void replayWindowShowsEveryPanel() throws Exception {
        JPanel a = new JPanel(), b = new JPanel();
        OutputEventsGUI g = new OutputEventsGUI("t", 100) {
            public void update(OutputEvent e) {}
        };
        g.addPanel(a);
        g.addPanel(b);
        SwingUtilities.invokeAndWait(g);
        try {
            assertTrue(SwingUtilities.isDescendingFrom(a, g.getOutputPane().getViewport()));
            assertTrue(SwingUtilities.isDescendingFrom(b, g.getOutputPane().getViewport()));
        } finally {
            SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(g.getOutputPane())::dispose);
        }
    }
}
