package renrilio.ggui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter: folders and the files the IDE opens (model code .g, diagrams .ggd and
 * generated .java).
 */
public class GFileFilter extends FileFilter {

	public boolean accept(File f) {
		String n = f.getName().toLowerCase();
		return f.isDirectory() || n.endsWith(".g") || n.endsWith(".ggd") || n.endsWith(".java");
	}

	public String getDescription() {
		return Gide.gfiles;
	}
}
