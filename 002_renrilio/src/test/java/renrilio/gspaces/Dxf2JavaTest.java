/*
 * Runs the DXF-to-Java converters as separate JVM processes on a copy of the sample plan, then
 * checks the sources they write. Some tests also compile those sources with the system compiler
 * and run the generated model. The java helper starts a child JVM with this test's classpath and
 * reads its output until the output ends or a given line appears. convertAndCompile copies the
 * plan, runs Dxf2Java, and compiles the generated plan directory into classes. generatedModelRuns
 * puts those classes on the classpath, runs plan.Model and reads the Model.sta file that the model
 * writes into its working directory.
 */
package renrilio.gspaces;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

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

    /**
     * The path is relative, so it resolves against the test JVM's working directory. Children that
     * run in another directory get an absolute path instead.
     */
    static final File PLAN = new File("examples/spaces/plan.dxf");

    /** Runs a class of the classpath in dir; returns its output up to the end or to the line stop. */
    static String java(File dir, String cp, String stop, String... args) throws Exception {
        // Uses the java launcher of the running JDK, so the child runs on the same Java
        // installation as the test.
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp));
        cmd.addAll(Arrays.asList(args));
        // Error output is merged into standard output, so the one reader below collects both in
        // order.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                out.append(l).append('\n');
                // A non-null stop lets the caller return as soon as a known line appears, without
                // waiting for the process to end.
                if (stop != null && l.contains(stop)) {
                    break;
                }
            }
        } finally {
            // Ends a child that is still running after the loop breaks early; the wait that
            // follows is bounded to 10 seconds.
            p.destroy();
            p.waitFor(10, TimeUnit.SECONDS);
        }
        return out.toString();
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    /** Converts a copy of the plan in dir and compiles the package into dir/classes. */
    static File convertAndCompile(File dir) throws Exception {
        File plan = new File(dir, "plan.dxf");
        Files.copy(PLAN.toPath(), plan.toPath());
        String cp = System.getProperty("java.class.path");
        // With stop null, this returns only when the converter's output ends, so the plan
        // directory is written before it is compiled.
        java(dir, cp, null, "renrilio.gspaces.Dxf2Java", plan.getPath());
        File classes = new File(dir, "classes");
        classes.mkdir();
        ArrayList<String> args = new ArrayList<>(Arrays.asList("-cp", cp, "-d", classes.getPath()));
        // Every generated source is compiled in one run, because the files refer to one another
        // (RoomB uses model.roomA and model.exit).
        for (File f : new File(dir, "plan").listFiles()) {
            args.add(f.getPath());
        }
        // The compiler returns 0 on success; the null arguments make it use the process's standard
        // streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                args.toArray(new String[0])));
        return classes;
    }

    @Test(timeout = 60000)
    public void converterWritesAPackageThatCompiles() throws Exception {
        File classes = convertAndCompile(tmp.getRoot());
        for (String c : new String[]{"Model", "RoomA", "RoomB", "Interface", "RandomWalker", "Exit"}) {
            assertTrue(c, new File(classes, "plan/" + c + ".class").isFile());
        }
        String b = read(new File(tmp.getRoot(), "plan/RoomB.java"));
        assertTrue(b, b.contains("addDoor(\"RoomBToRoomA\""));
        assertTrue(b, b.contains("model.roomA,"));
        assertTrue(b, b.contains("addDoor(\"RoomBToExit0\""));
        assertTrue(b, b.contains("model.exit,"));
    }

    /** A door whose twin lies in no space leads to an exit. */
    @Test(timeout = 30000)
    public void doorTwinOutsideTheSpacesLeadsToAnExit() throws Exception {
        File plan = tmp.newFile("plan.dxf");
        // Before each section end, adds a LINE entity on layer gDoors with colour 5, running from
        // (20,4) to (20,6). Group codes 10/20 give its start point and 11/21 its end point.
        Files.write(plan.toPath(), read(PLAN).replace("  0\nENDSEC", "  0\nLINE\n  8\ngDoors\n 62\n"
                + "     5\n 10\n20.0\n 20\n4.0\n 11\n20.0\n 21\n6.0\n  0\nENDSEC").getBytes());
        java(tmp.getRoot(), System.getProperty("java.class.path"), null, "renrilio.gspaces.Dxf2Java",
                plan.getPath());
        String b = read(new File(tmp.getRoot(), "plan/RoomB.java"));
        assertTrue(b, b.contains("addDoor(\"RoomBToExit0\""));
    }

    /** Walkers of both rooms move through the doors to the exit; the window draws them. */
    @Test(timeout = 90000)
    public void generatedModelRuns() throws Exception {
        File dir = tmp.getRoot();
        File classes = convertAndCompile(dir);
        // The compiled plan classes are appended to the classpath so that plan.Model loads. The
        // parameters are passed in the NAME=value form.
        String out = java(dir, System.getProperty("java.class.path") + File.pathSeparator + classes,
                "TIME_OVER", "plan.Model", "TSIM=60", "roomAAgNumber=10", "roomBAgNumber=10",
                "roomAAgSpeed=2", "roomBAgSpeed=2");
        assertTrue(out, out.contains("replica 0: TIME_OVER at time 60"));
        assertTrue(out, out.contains("reaches exit"));
        // The model writes its statistics file into its working directory, which is the temporary
        // folder.
        String sta = read(new File(dir, "Model.sta"));
        for (String s : new String[]{"NODE RoomAWait", "NODE RoomBWait", "RoomAToRoomB[0].use",
                "RoomBToRoomA[0].use", "RoomBToExit0[0].use"}) {
            assertTrue(s, sta.contains(s));
        }
        assertFalse(sta, sta.contains("exit (E) out 0 "));
        // More bodies entered RoomB than it started with: some came from RoomA.
        String bWait = sta.substring(sta.indexOf("  RoomBWait.EL")).trim();
        // Element 1 of the whitespace split is the first number after the RoomBWait.EL label; it
        // is compared with the 10 walkers RoomB started with.
        assertTrue(bWait, Integer.parseInt(bWait.split("\\s+")[1]) > 10);
    }

    @Test(timeout = 30000)
    public void oldConverterWritesItsFiles() throws Exception {
        File dir = tmp.getRoot();
        // The child runs in the temporary folder, so the relative plan path would not resolve
        // there.
        java(dir, System.getProperty("java.class.path"), null, "renrilio.gspaces.Dxf2JavaOLD",
                PLAN.getAbsolutePath());
        // The old converter writes its files straight into the working directory, with no package
        // folder, and names the main class plan.
        for (String f : new String[]{"plan", "RoomA", "RoomB", "Interface", "RandomWalker", "Exit"}) {
            assertTrue(f, new File(dir, f + ".java").isFile());
        }
        String a = read(new File(dir, "RoomA.java"));
        assertTrue(a, a.contains("addDoor(\"doorRoomARoomB\", 10.0, 4.0, 10.0, 6.0,"));
        assertTrue(a, a.contains("plan.roomB,"));
        assertTrue(a, a.contains("5.0,\t// x coordinate"));
        assertTrue(read(new File(dir, "RoomB.java")).contains("plan.exit[0],"));
        assertTrue(read(new File(dir, "plan.java")).contains("public static RoomB roomB = new RoomB();"));
    }
}
