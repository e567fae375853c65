package renrilio.outputEvents;

import static org.junit.Assert.*;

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
}
