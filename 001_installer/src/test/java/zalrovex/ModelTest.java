/*
 * Runs zalrovex.Model in a child JVM, headless, inside a temporary folder. It checks the trace
 * file Model.trc and the statistics file Model.sta written there, then that an unparsable argument
 * exits with code 1 and prints the usage.
 */
package zalrovex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the example model the way its README start does, in its own JVM. */
public class ModelTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The child inherits this JVM's class path and runs in the temporary folder, so its output
     * files land there. Its console output goes to the given file, and the method returns its exit
     * code.
     */
    private int run(File out, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("-Djava.awt.headless=true"); // without the model window
        cmd.add("zalrovex.Model");
        for (String a : args)
            cmd.add(a);
        Process p = new ProcessBuilder(cmd).directory(dir.getRoot()).redirectErrorStream(true)
                .redirectOutput(out).start();
        return p.waitFor();
    }

    @Test
    public void threeReplicasWriteTraceAndStatistics() throws Exception {
        assertEquals(0, run(dir.newFile("out"), "TSIM=480", "REPLICAS=3"));
        List<String> trc = Files.readAllLines(new File(dir.getRoot(), "Model.trc").toPath());
        String sta = new String(Files.readAllBytes(new File(dir.getRoot(), "Model.sta").toPath()));
        // One ACT line per activation; time never goes back within a replica (3 restarts at 0).
        int restarts = 0, arrivals = 0;
        double last = -1;
        for (String l : trc) {
            String[] f = l.split("\t");
            // A trace line starts with its time, possibly followed by a space and more; only that
            // first word is parsed.
            double t = Double.parseDouble(f[0].split(" ")[0]);
            assertTrue(t <= 480);
            // A time lower than the previous one marks a replica restarting at 0.
            if (t < last)
                restarts++;
            last = t;
            if (l.endsWith("\tACT\tcliente"))
                arrivals++;
        }
        // The first replica starts after last = -1 and counts no drop, so three replicas give two
        // restarts.
        assertEquals(2, restarts);
        assertTrue(arrivals > 200);
        // Splitting on "==== " leaves a piece before the first header, hence 4 pieces for 3
        // replicas, with the reports at indices 1 to 3.
        String[] reps = sta.split("==== ");
        assertEquals(4, reps.length);
        for (int r = 1; r <= 3; r++) {
            assertTrue(reps[r].contains("replica " + (r - 1) + "  time 480.0000"));
            assertTrue(reps[r].contains("NODE taquilla (R)"));
            assertTrue(reps[r].contains("taquilla.EL"));
            assertTrue(reps[r].contains("NODE salida (E)"));
        }
        // Different streams: the replicas' reports differ.
        assertNotEquals(reps[1].substring(reps[1].indexOf('\n')), reps[2].substring(reps[2].indexOf('\n')));
    }

    @Test
    public void badArgumentPrintsHelp() throws Exception {
        File out = dir.newFile("out");
        // "TSIM=soon" is not a number, so the model exits with 1 and its usage lists both
        // parameters.
        assertEquals(1, run(out, "TSIM=soon"));
        String s = new String(Files.readAllBytes(out.toPath()));
        assertTrue(s, s.contains("TSIM=<value>") && s.contains("REPLICAS=<value>"));
    }
}
