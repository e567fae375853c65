/*
 * Runs ExtractTask against a scratch folder with the library, demo and manual parts switched off
 * and a licence file already in place, then checks which entries were written. The conflict dialog
 * for the existing licence is answered "No" through WizardDriver, so the file must keep its old
 * content.
 */
package installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Which of the installer jar's entries ExtractTask writes (runs with the jar on the class path). */
public class ExtractTaskIT {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 60000)
    public void customPartsAndAnsweredConflictsDecideWhatIsWritten() throws Exception {
        File dir = tmp.getRoot();
        File licence = new File(dir, "licence/licence.txt");
        licence.getParentFile().mkdirs();
        Files.write(licence.toPath(), "mine".getBytes());

        Wizard w = new Wizard();
        try {
            // renrilioDir is static and is read as the target folder, so it is set before the task
            // is created and started.
            Wizard.renrilioDir = dir.getPath();
            w.libFlag = false;
            w.demosFlag = false;
            w.manualFlag = false;
            ExtractTask t = new ExtractTask(w);
            t.execute();
            WizardDriver.answer("No"); // keep the existing licence file
            // Blocks until the background task has ended, so the assertions below see the final
            // files.
            t.get();
        } finally {
            // Disposed in finally so the wizard window does not outlive a failing test.
            w.dispose();
        }
        assertTrue(new File(dir, "renrilio.jar").isFile());
        assertTrue(new File(dir, "config/wizard_en.txt").isFile());
        assertEquals("mine", new String(Files.readAllBytes(licence.toPath())));
        // Switched-off parts, the installer's own classes and the jar's manifest folder must not
        // be extracted.
        assertFalse(new File(dir, "lib").exists());
        assertFalse(new File(dir, "demos").exists());
        assertFalse(new File(dir, "html").exists());
        assertFalse(new File(dir, "installer").exists());
        assertFalse(new File(dir, "META-INF").exists());
    }
}
