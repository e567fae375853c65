package renrilio.gspaces;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The converters on the sample plan (two rooms joined by a door, and a door to an exit).
 * Each program runs in its own JVM: they keep their state in static fields.
 */
public class Dxf2JavaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final File PLAN = new File("examples/spaces/plan.dxf");

    /** Runs a class of the classpath in dir; returns its output up to the end or to the line stop. */
    static String java(File dir, String cp, String stop, String... args) throws Exception {
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                out.append(l).append('\n');
                if (stop != null && l.contains(stop)) {
                    break;
                }
            }
        } finally {
            p.destroy();
            p.waitFor(10, TimeUnit.SECONDS);
        }
        return out.toString();
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test(timeout = 30000)
    public void oldConverterWritesItsFiles() throws Exception {
        File dir = tmp.getRoot();
        java(dir, System.getProperty("java.class.path"), null, "renrilio.gspaces.Dxf2JavaOLD",
                PLAN.getAbsolutePath());
        for (String f : new String[]{"plan", "RoomA", "RoomB", "Interface", "RandomWalker", "Exit"}) {
            assertTrue(f, new File(dir, f + ".java").isFile());
        }
        String a = read(new File(dir, "RoomA.java"));
        assertTrue(a, a.contains("addDoor(\"doorRoomARoomB\", 10.0, 4.0, 10.0, 6.0,"));
        assertTrue(a, a.contains("plan.roomB,"));
        assertTrue(read(new File(dir, "RoomB.java")).contains("plan.exit[0],"));
        assertTrue(read(new File(dir, "plan.java")).contains("public static RoomB roomB = new RoomB();"));
    }
}
