/*
 * Runs the compiler's command line in a child JVM through G2JavaTest's launcher on a copied
 * example model, then checks the build log, the run's final report, the compiled class and the
 * statistics file it leaves. It also checks that -h prints the usage and exits 0.
 */
package renrilio.gcompiler;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GcompilerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Gcompiler -jcr translates, compiles and runs a model; -h prints the usage. */
    @Test
    public void translatesCompilesAndRuns() throws Exception {
        File wd = tmp.getRoot();
        File models = tmp.newFolder("models");
        // The model goes under a models subfolder so that the run finds it by the relative path
        // models/Zalrovex.
        Files.copy(new File("examples", "Zalrovex.g").toPath(), new File(models, "Zalrovex.g").toPath());
        String out = G2JavaTest.java(wd, "renrilio.gcompiler.Gcompiler", "-jcr", "models" + File.separator + "Zalrovex");
        G2JavaTest.has(out, "BUILD SUCCESSFUL", "Experiment 0 replica 0: TIME_OVER at time 480.0000", "Success!");
        // The compiled class lands beside the model in a lower-case folder named after it, while
        // Model.sta is written to the working directory.
        assertTrue(new File(models, "zalrovex/Taquilla.class").exists());
        assertTrue(new File(wd, "Model.sta").exists());
        G2JavaTest.has(G2JavaTest.java(wd, "renrilio.gcompiler.Gcompiler", "-h"), "USAGE:", "-r, Run model", "exit 0");
    }
}
