/*
 * Drives the IDE's main frame through its actionPerformed handler, as the menus would, and checks
 * the files, tabs and message area that result. Commands are posted with invokeLater because many
 * of them open a modal dialog or chooser that blocks the event thread. The test thread then polls
 * with waitFor until that window shows, answers it on the event thread and polls again for the
 * outcome. All tests share one frame and one temporary folder, which also serves as user.home, so
 * models from earlier tests stay on disk.
 */
package renrilio.ggui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import renrilio.glider.Renrilio;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The IDE's jobs, run through MainFrame's own command handler (one frame for the whole class,
 * since MainFrame keeps its tabs in static fields).
 */
public class MainFrameJobsTest {

	/**
	 * Built on the event thread in start, and disposed with every other window in stop.
	 */
	static MainFrame frame;
	static File dir;

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("ide").toFile();
		// user.home is set before setup, so the IDE's config is written into the temporary folder
		// rather than the real home.
		System.setProperty("user.home", dir.getPath());
		Renrilio.setLanguage("en");
		Gide.setup();
		Gide.setLabels();
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame();
			frame.setVisible(true);
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Runs a menu/toolbar command on the event thread; it may block there in a modal dialog. */
	static void command(String what) {
		SwingUtilities.invokeLater(() -> frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, what)));
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Polls until c gives true or a non-null value, or fails after the timeout. */
	static <T> T waitFor(Callable<T> c, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			T v = c.call();
			// A Boolean false counts as not ready, just like null, so one helper serves both
			// conditions and lookups. With 10 seconds it makes about 200 tries, 50 ms apart.
			if (v != null && !Boolean.FALSE.equals(v))
				return v;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Returns the first showing window of the given class, waiting up to 10 seconds for it.
	 */
	static <T extends Window> T showing(Class<T> cls) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (cls.isInstance(w) && w.isShowing())
					return cls.cast(w);
			return null;
		}, 10);
	}

	/** Answers the file chooser that the command opened. */
	static void choose(File f) throws Exception {
		// The chooser only shows once the posted command has reached it on the event thread, so
		// the file is set only after that.
		waitFor(() -> frame.fc.isShowing(), 10);
		onEdt(() -> {
			frame.fc.setSelectedFile(f);
			frame.fc.approveSelection();
		});
	}

	static File model(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes());
		// openFile runs on the event thread and is waited for, so the model is loaded when this
		// returns.
		onEdt(() -> frame.openFile(f));
		return f;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test(timeout = 30000)
	public void newWritesAndOpensModel() throws Exception {
		command("new");
		NewModelDialog d = showing(NewModelDialog.class);
		onEdt(() -> {
			d.name.setText("shop");
			d.folder.setText(dir.getPath());
			d.ok.doClick();
		});
		File f = new File(dir, "shop.g");
		// OK writes shop.g into the given folder and makes it the current file, and the editor
		// must then hold exactly that file's text.
		waitFor(() -> f.equals(Gide.getCwf()), 10);
		assertEquals(read(f), frame.gcode.getText());
	}

	@Test(timeout = 30000)
	public void openLoadsModelCode() throws Exception {
		File f = new File(dir, "bank.g");
		Files.write(f.toPath(), "TITLE\nbank\n".getBytes());
		command("open");
		choose(f);
		waitFor(() -> frame.gcode.getText().equals("TITLE\nbank\n"), 10);
		// Compared as absolute files, so a relative and an absolute form of the same path both
		// match.
		assertEquals(f.getAbsoluteFile(), Gide.getCwf().getAbsoluteFile());
	}

	@Test(timeout = 30000)
	public void saveAndSaveAsWriteTheCode() throws Exception {
		File f = model("store.g", "old\n");
		onEdt(() -> frame.gcode.setText("new text\n"));
		command("save");
		waitFor(() -> read(f).equals("new text\n"), 10);
		File g = new File(dir, "store2.g");
		command("saveas");
		choose(g);
		waitFor(() -> g.isFile() && read(g).startsWith("new text"), 10);
	}

	/** Cancelling Open keeps the model; Save on the diagram tab writes beside the model. */
	@Test(timeout = 30000)
	public void openCancelKeepsModelAndDiagramSavesInModelFolder() throws Exception {
		model("diag.g", "kept\n");
		// Only the text after this offset is searched, so a cancel message left by an earlier test
		// cannot end the wait.
		int from = MainFrame.messArea.getText().length();
		command("open");
		waitFor(() -> frame.fc.isShowing(), 10);
		onEdt(() -> frame.fc.cancelSelection());
		waitFor(() -> MainFrame.messArea.getText().substring(from).contains(Gide.comcancel), 10);
		// The model name is the file name, capitalised and without .g.
		assertEquals("Diag", Gide.getModel());
		assertEquals("kept\n", frame.gcode.getText());
		// With the model diagram tab selected, save writes Diag.ggd beside the model instead of
		// the code.
		onEdt(() -> MainFrame.workArea.setSelectedIndex(MainFrame.tabgmodel));
		command("save");
		waitFor(() -> new File(dir, "Diag.ggd").isFile(), 10);
	}

	@Test(timeout = 30000)
	public void closeAfterYesUnsetsModel() throws Exception {
		model("cls.g", "x\n");
		command("close");
		JOptionPane q = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
			return null;
		}, 10);
		onEdt(() -> q.setValue(JOptionPane.YES_OPTION));
		waitFor(() -> Gide.getModel().isEmpty(), 10);
		assertEquals("", frame.gcode.getText());
	}

	@Test(timeout = 30000)
	public void componentsToolbarAddsIcon() throws Exception {
		// Cleared first, so the two commands give exactly two components; getText lists each one
		// as a name and two integer coordinates.
		onEdt(() -> frame.modelArea.clear());
		command("G");
		command("mess");
		waitFor(() -> frame.modelArea.getComponentCount() == 2, 10);
		assertTrue(frame.modelArea.getText(), frame.modelArea.getText().matches("G\t\\d+\t\\d+\nmess\t\\d+\t\\d+\n"));
	}

	@Test(timeout = 30000)
	public void cutAndPaste() throws Exception {
		model("cut.g", "");
		onEdt(() -> {
			frame.gcode.setText("abc");
			frame.gcode.select(0, 1);
		});
		command("cut");
		waitFor(() -> frame.gcode.getText().equals("bc"), 10);
		// Cut leaves bc, and the caret at its end makes paste append the a, giving bca.
		onEdt(() -> frame.gcode.setCaretPosition(2));
		command("paste");
		waitFor(() -> frame.gcode.getText().equals("bca"), 10);
	}

	@Test(timeout = 30000)
	public void aboutBoxOpensAndCloses() throws Exception {
		command("about");
		InfoDialog d = showing(InfoDialog.class);
		assertTrue(d.label.getText().contains("6.3r0"));
		onEdt(() -> d.ok.doClick());
		waitFor(() -> !d.isShowing(), 10);
	}

	/**
	 * A sample model under a lower-case file name (the IDE capitalises the model name), with a
	 * trace. The model's own window stays open after its run, so once its outputs are written
	 * the test ends the model's JVM, as the window's Exit would.
	 */
	@Test(timeout = 180000)
	public void buildAllTranslatesCompilesAndRunsModel() throws Exception {
		// TRACE is inserted after the TSIM line so that the run writes the trace file the trace
		// tab loads.
		String text = read(new File("examples/Zalrovex.g")).replace("TSIM = 480;", "TSIM = 480;\nTRACE;");
		model("queue.g", text);
		command("all");
		File sta = new File(dir, Renrilio.mname + ".sta");
		// Allows up to 150 seconds for translation, compilation and the run to write a non-empty
		// statistics file, then pauses briefly before ending the model's JVM.
		waitFor(() -> sta.length() > 0, 150);
		Thread.sleep(500);
		// Only descendant processes whose command line names queue.Model are destroyed.
		ProcessHandle.current().descendants()
				.filter(p -> p.info().commandLine().orElse("").contains("queue.Model"))
				.forEach(ProcessHandle::destroy);
		// The IDE switches to the simulation tab at the end. The Java tree is rooted at the
		// lower-case package queue with at least four children.
		waitFor(() -> MainFrame.workArea.getSelectedIndex() == MainFrame.tabsimul, 20);
		assertTrue(MainFrame.messArea.getText().contains("BUILD SUCCESSFUL"));
		assertTrue(MainFrame.messArea.getText().contains("COMPILATION SUCCESSFUL"));
		assertEquals("queue", frame.jcarea.root.getUserObject());
		assertTrue(frame.jcarea.root.getChildCount() >= 4);
		assertTrue(frame.jcarea.getText().contains("class Model"));
		assertTrue(frame.trace.getText().startsWith("0.0000\tACT\tcliente"));
		assertTrue(frame.stats.getText().contains("NODE taquilla (R)"));
	}

	@Test
	public void manualIsInTheInstallFolder() {
		// Relies on renrilioDir as set by setup from the config written in start.
		assertTrue(new File(Renrilio.renrilioDir, "html/referenceManual/referenceManual.html").isFile());
	}

	@Test(timeout = 30000)
	public void chiSquareToolOpens() throws Exception {
		// Windows that existed before the command are recorded, so the tool is the first showing
		// window not in this list.
		List<Window> before = Arrays.asList(Window.getWindows());
		command("chi2GoFT");
		Window w = waitFor(() -> {
			for (Window x : Window.getWindows())
				if (!before.contains(x) && x.isShowing())
					return x;
			return null;
		}, 20);
		onEdt(() -> w.dispose());
	}
}
