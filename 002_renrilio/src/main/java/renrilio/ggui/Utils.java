package renrilio.ggui;

import renrilio.glider.Renrilio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

/**
 * File helpers of the graphical interface.
 */
public class Utils {

	/**
	 * Reads a text resource from the classpath (the jar) and splits every non-empty line with the
	 * regular expression sep. A missing resource gives an empty list.
	 */
	public static List<String[]> loadLabelsFormJar(String resource, String sep) {
		List<String[]> rows = new ArrayList<String[]>();
		InputStream in = Utils.class.getResourceAsStream(resource);
		if (in == null) {
			System.err.println(Gide.rnotfound + ": " + resource);
			return rows;
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.trim().length() > 0)
					rows.add(line.trim().split(sep));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * Loads the current model's output file with the given suffix into area. "out" is the IDE's
	 * output file in the temporary directory; the trace ("trc") and statistics ("sta") files are
	 * the ones the model writes in its directory, named after the model class (Model.trc).
	 */
	public static void loadFile(String suffix, JTextArea area) {
		File f = suffix.equals("out") ? new File(Gide.getTmpdir(), Gide.getFileName(suffix))
				: new File(Gide.getCwd(), Renrilio.mname + "." + suffix);
		StringBuilder text = new StringBuilder();
		try (BufferedReader r = new BufferedReader(new FileReader(f))) {
			String line;
			while ((line = r.readLine()) != null)
				text.append(line).append("\n");
		} catch (IOException e) {
			text.append(Gide.fnotfound + ": " + f.getPath() + "\n");
		}
		area.setText(text.toString());
		area.setCaretPosition(0);
	}
}
