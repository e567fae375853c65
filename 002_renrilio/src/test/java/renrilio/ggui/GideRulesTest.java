/*
 * Checks the IDE's start-up rules without its main window: the command line run in a child JVM,
 * the per-user config file that setup writes or reads, the library table read from ggui.rc, the
 * process runner, and how output tabs load the files a model writes. The config and output tests
 * change static fields of Gide and Renrilio and put them back in finally blocks.
 */
package renrilio.ggui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import renrilio.glider.Renrilio;

import java.awt.TextArea;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Rules the IDE's jobs rest on: its command line, the per-user config file, ggui.rc and the
 * output files the tabs load.
 */
public class GideRulesTest {

	/** Runs the IDE's main in a new JVM and returns its stderr. */
	static String gide(String... args) throws Exception {
		// The first four slots hold the running JVM's java binary, -cp, the test's own class path
		// and the Gide class name, so the child sees the same classes as the test.
		String[] cmd = new String[args.length + 4];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = Gide.class.getName();
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).start();
		// Stderr is read to its end before waiting, and the child must exit with 0 for both the
		// version run and the unknown-argument run.
		String err = new String(p.getErrorStream().readAllBytes());
		assertEquals(0, p.waitFor());
		return err;
	}

	@Test(timeout = 60000)
	public void versionAndUnknownOption() throws Exception {
		assertTrue(gide("-v").startsWith("renrilio.jar version \"6.3r0\""));
		assertTrue(gide("nofile.g").contains("Try 'java -jar renrilio.jar --help'"));
	}

	@Test
	public void configFileIsWrittenWhenMissingAndReadWithoutLeadingSpaces() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		String oldHome = System.getProperty("user.home"), oldDir = Renrilio.renrilioDir;
		// With user.home pointing at an empty temporary folder, setup finds no config and writes
		// one, which must be the only file created.
		System.setProperty("user.home", home.getPath());
		try {
			Gide.setup();
			File[] made = home.listFiles();
			assertEquals(1, made.length);
			String text = new String(Files.readAllBytes(made[0].toPath()));
			// The written file holds lang, javaCmd, javacCmd and renrilioJar lines in that order,
			// and each command path ends in java or javac.
			assertTrue(text, text.matches("lang en\njavaCmd \\S+java\njavacCmd \\S+javac\nrenrilioJar \\S+\n"));
			// As the installer writes it
			Files.write(made[0].toPath(), ("lang es\njavaCmd /usr/bin/java\nrenrilioJar /opt/r/renrilio.jar\n"
					+ "renrilioWeb http://r.example\n").getBytes());
			Gide.setup();
			// renrilioDir comes out as the jar's folder with a trailing slash, and renrilioWeb
			// sets webSite, although this file has no javacCmd line.
			assertEquals("/opt/r/", Renrilio.renrilioDir);
			assertEquals("http://r.example", Renrilio.webSite);
		} finally {
			System.setProperty("user.home", oldHome);
			Renrilio.renrilioDir = oldDir;
		}
	}

	/** A child that writes much to stderr before it ends does not hang the IDE. */
	@Test(timeout = 30000)
	public void runCmdReadsBothStreams() throws Exception {
		MainFrame.messArea = new TextArea();
		// The shell writes 200000 bytes to stderr before it prints done on stdout, so the child
		// only finishes if runCmd drains both streams.
		ArrayList<String> cmd = new ArrayList<>(Arrays.asList("sh", "-c", "head -c 200000 /dev/zero | tr '\\0' x >&2; echo done"));
		assertEquals(0, Gide.runCmd(cmd, new HashMap<>(), "."));
		assertTrue(MainFrame.messArea.getText().contains("done"));
	}

	@Test
	public void gguircHoldsLibraries() {
		// Each row of ggui.rc splits on the pipe into exactly two fields, and a missing resource
		// gives an empty list rather than an error.
		List<String[]> rows = Utils.loadLabelsFormJar("/config/ggui.rc", "\\|");
		assertTrue(rows.size() > 0);
		for (String[] r : rows)
			assertEquals(2, r.length);
		Gide.gguirc = rows;
		assertTrue(Gide.getLibs().length > 0);
		assertEquals(0, Utils.loadLabelsFormJar("/config/none.rc", "\\|").size());
	}

	@Test
	public void outputsAreTheFilesTheModelWrites() throws Exception {
		File dir = Files.createTempDirectory("out").toFile();
		File g = new File(dir, "bank.g");
		g.createNewFile();
		// After setFiles, Renrilio.mname names the output files in the model's folder, and
		// loadFile reads mname plus the given extension. A file that is absent shows text starting
		// with fnotfound.
		Gide.setFiles(g);
		try {
			Files.write(new File(dir, Renrilio.mname + ".trc").toPath(), "0.0\tACT\tx\n".getBytes());
			JTextArea area = new JTextArea();
			Utils.loadFile("trc", area);
			assertEquals("0.0\tACT\tx\n", area.getText());
			Utils.loadFile("sta", area);
			assertTrue(area.getText().startsWith(Gide.fnotfound));
		} finally {
			Gide.unsetFiles();
		}
	}
}
