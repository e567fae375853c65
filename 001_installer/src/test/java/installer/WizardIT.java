/*
 * Tests the installer end to end. One test runs WizardDriver in a separate JVM with user.home
 * pointed at a scratch folder and checks the labels it printed, the extracted files and the
 * per-user config file. It then runs the driver again to see the previous-installation notice and
 * the cancel exit code. Two further tests drive a Wizard inside the test JVM: CheckJavaTask given
 * a folder with no java, and the java file chooser given a bin folder.
 */
package installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The installer jar run through its wizard (WizardDriver), in a scratch home. */
public class WizardIT {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Path of the java launcher running the tests; the javac path is formed by appending "c" to
     * it.
     */
    static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

    /** Runs the driver in its own JVM; returns its output, ending with the exit code. */
    static String run(File home, String mode) throws Exception {
        // The class path joins the built installer jar with the test classes so WizardDriver can
        // be loaded. stderr is merged into stdout, so error text also ends up in the returned
        // output.
        Process p = new ProcessBuilder(JAVA, "-Duser.home=" + home,
                "-cp", "target/installer.jar" + File.pathSeparator + "target/test-classes",
                "installer.WizardDriver", mode).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        // The output is read to its end before waitFor, so the child cannot block on a full pipe.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null;)
                out.append(l).append('\n');
        }
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        // Appending "exit N" lets callers test the status with endsWith: 0 after a finished
        // install, 1 after Cancel, 3 when the driver timed out or found no button.
        return out + "exit " + p.exitValue();
    }

    /**
     * Returns only the first line of a command's combined output, such as the version line of java
     * -version; the process is not waited for.
     */
    static String firstLine(String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            return r.readLine();
        }
    }

    @Test
    public void installsFindsEverythingWritesTheConfigAndReportsItNextTime() throws Exception {
        File home = tmp.getRoot();
        File dir = new File(home, "Renrilio");
        String out = run(home, "install");
        assertTrue(out, out.endsWith("exit 0"));

        // Every check shows what it found, whole.
        assertTrue(out, out.contains("LABEL java    " + firstLine(JAVA, "-version") + "\n"));
        // javac's version line is expected as a label of its own, without the "java    " prefix
        // that java's line has.
        assertTrue(out, out.contains("LABEL " + firstLine(JAVA + "c", "-version") + "\n"));
        assertTrue(out, out.contains("LABEL renrilio.jar     version "));
        assertTrue(out, out.contains("LABEL javacup-runtime.jar ... Found"));

        for (String f : new String[] {"renrilio.jar", "lib/javacup-runtime.jar", "lib/jcommon-1.0.15.jar",
                "lib/jfreechart-1.0.12.jar", "lib/commons-math3-3.6.1.jar", "demos/zalrovex/Model.java",
                "html/referenceManual/referenceManual.html", "html/guiManual/Pearson_s_chi_squared_test.html"})
            assertTrue(f, new File(dir, f).isFile());
        assertFalse(new File(dir, "installer").exists());
        assertFalse(new File(dir, "META-INF/MANIFEST.MF").exists());

        // The per-user config file: the one dot file in home that names the jar.
        File config = null;
        // No file name is assumed: any file in home whose content holds "renrilioJar " is taken,
        // the last one listed if there are several.
        for (File f : home.listFiles())
            if (f.isFile() && new String(Files.readAllBytes(f.toPath())).contains("renrilioJar "))
                config = f;
        String d = dir.getPath() + File.separator;
        // The whole list is compared, so order matters: language, java path, canonical javac path,
        // jars under the install folder, and web site.
        List<String> expected = Arrays.asList("lang es", "javaCmd " + JAVA,
                "javacCmd " + new File(JAVA + "c").getCanonicalPath(), "renrilioJar " + d + "renrilio.jar",
                "renrilioWeb " + Wizard.renrilioWebSite, "javacupJar " + d + "lib/javacup-runtime.jar",
                "jcommon " + d + "lib/jcommon-1.0.15.jar", "jfreechart " + d + "lib/jfreechart-1.0.12.jar");
        assertEquals(expected, Files.readAllLines(config.toPath()));

        // The next start reports the folder of the previous installation, then Cancel aborts.
        out = run(home, "cancel");
        // The second run reads the config written by the first, so its opening dialog names the
        // install folder.
        assertTrue(out, out.contains("DIALOG In " + dir + ", a previous installation"));
        assertTrue(out, out.endsWith("exit 1"));
    }

    /** No java in the chosen folder: the label says so, Finish stays off and the next command runs. */
    @Test(timeout = 60000)
    public void javaNotFoundIsShownAndLeavesTheOtherChecksFree() throws Exception {
        Wizard w = new Wizard();
        try {
            // javaDir is static and set before the task starts, pointing at an empty folder with
            // no java in it.
            Wizard.javaDir = tmp.getRoot().getPath();
            CheckJavaTask t = new CheckJavaTask(w);
            t.execute();
            // The label is updated asynchronously, so the test polls for up to 10 seconds for the
            // exact "Not found" text.
            WizardDriver.waitFor(() -> {
                for (java.awt.Component c : WizardDriver.all(w))
                    if (c instanceof JLabel && ("java    Not found in " + tmp.getRoot()).equals(((JLabel) c).getText()))
                        return c;
                return null;
            }, 10);
            // Finish stays disabled while java is missing, and cmdRunningFlag being false shows
            // that no command is still marked as running.
            assertFalse(WizardDriver.find(w, "Finish").isEnabled());
            assertFalse(Wizard.cmdRunningFlag);
        } finally {
            w.dispose();
        }
    }

    /** A folder picked in the java chooser puts the java inside it in the java field (javaCmd). */
    @Test(timeout = 60000)
    public void javaChooserGivenTheFolderNamesItsJava() throws Exception {
        Wizard w = new Wizard();
        try {
            // The button field is private, so reflection reaches it; the click itself is queued on
            // the event thread.
            java.lang.reflect.Field f = Wizard.class.getDeclaredField("fileChooserJavaButton");
            f.setAccessible(true);
            SwingUtilities.invokeLater(((AbstractButton) f.get(w))::doClick);
            JFileChooser chooser = WizardDriver.waitFor(() -> {
                for (java.awt.Window x : java.awt.Window.getWindows())
                    if (x.isShowing())
                        for (java.awt.Component c : WizardDriver.all(x))
                            if (c instanceof JFileChooser)
                                return (JFileChooser) c;
                return null;
            }, 20);
            File bin = new File(JAVA).getParentFile();
            // Selecting and approving happen on the event thread, as Swing requires.
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(bin);
                chooser.approveSelection();
            });
            // This empty task runs only after everything the approval queued, so the field is read
            // once the wizard has handled the choice.
            SwingUtilities.invokeAndWait(() -> { });
            // A folder was chosen, yet the field holds the java launcher inside it, in canonical
            // form.
            assertEquals(new File(JAVA).getCanonicalPath(), w.getJavaTextField());
        } finally {
            w.dispose();
        }
    }
}
