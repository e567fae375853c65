package renrilio.glorias;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

import org.jpl7.Query;
import org.junit.AfterClass;
import org.junit.Test;

import renrilio.hla.LOutputs;

/**
 * The JVM hosts a single SWI-Prolog engine, so every Prolog test is in this class. Prolog's cd
 * changes the working directory of the whole process; it is set back at the end.
 */
public class PrologAgTest {

    /** The tests run in 002_renrilio; the example agent is in the repository's contrib. */
    static final String DIR = System.getProperty("user.dir");
    static final String HOME = new File(DIR, "../contrib/gloria/examples/ag").getAbsolutePath();

    static class Ag extends PrologAg {
        Ag() {
            super("exagent", HOME);
        }

        Ag(int np, int ns) {
            super(np, ns);
        }

        LOutputs out() {
            return outputs;
        }
    }

    @AfterClass
    public static void back() {
        new Query("cd('" + DIR + "')").hasSolution();
    }

    /** Standard error of r. */
    static String err(Runnable r) {
        PrintStream old = System.err;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setErr(new PrintStream(b, true));
        try {
            r.run();
        } finally {
            System.setErr(old);
        }
        return b.toString();
    }

    /** main, started from the repository root, loads both files and acts on its four inputs. */
    @Test
    public void mainCycle() {
        new Query("cd('" + DIR + "/..')").hasSolution();
        String s = err(() -> PrologAg.main(new String[0]));
        assertTrue(s, s.contains("consult('exagent.main') ok"));
        assertTrue(s, s.contains("'exagent.kb' ) ok"));
        ArrayList<String> done = new ArrayList<>();
        for (String l : s.split("\n")) {
            if (l.startsWith("# PrologAg:  - ")) {
                done.add(l.substring(15));
            }
        }
        assertEquals("[count[5], count[8], empty[bin, 9], build[a, 13]]", done.toString());
    }

    /**
     * The inputs of a cycle go to Prolog as one list and are used up; each action becomes an
     * output whose arguments are the items of its list, an empty list too.
     */
    @Test
    public void actionsBecomeOutputs() {
        Ag ag = new Ag();
        ag.inputsAdd("c(2)");
        ag.inputsAdd("b(3)");
        ag.inputsAdd("build(b)");
        ag.cycle();
        assertEquals("[count[2], build[b, 2]]", ag.out().toString());
        ag.out().clear();
        ag.cycle();
        assertEquals("[wait[]]", ag.out().toString());
    }

    /** A full list of 100 goals gives up any of them, the last one too. */
    @Test
    public void fullGoals() {
        Goals g = new Goals();
        for (int i = 0; i < 100; i++) {
            Goal x = new Goal();
            x.head = "g" + i;
            g.activateGoal(x);
        }
        assertEquals("g0", g.getForExecution(0));
        assertEquals("g99", g.getForExecution(98));
        assertEquals("g98", g.allGoals[97]);
        assertNull(g.allGoals[98]);
    }

    /** When prolog_agent fails (no observation list yet), the agent takes no action. */
    @Test
    public void failingGoal() {
        new Ag();
        Ag ag = new Ag(1, 1);
        String s = err(() -> {
            ag.think();
            ag.execute();
        });
        assertTrue(s, s.contains("gError at PrologAg"));
        assertTrue(ag.out().isEmpty());
    }
}
