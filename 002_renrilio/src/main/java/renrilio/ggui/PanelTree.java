package renrilio.ggui;

import renrilio.glider.Renrilio;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Browser of the generated Java code: the files of the model package on the left, the selected
 * file in an editor on the right.
 */
public class PanelTree extends JPanel implements TreeSelectionListener {

	private static final long serialVersionUID = 1L;

	DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	DefaultTreeModel treeModel = new DefaultTreeModel(root);
	JTree tree = new JTree(treeModel);
	CodeArea code = new CodeArea();
	/**
	 * Folder listed in the tree, and the file shown in the editor (null if none).
	 */
	File dir;
	File file;

	public PanelTree() {
		super(new BorderLayout());
		tree.addTreeSelectionListener(this);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree),
				new JScrollPane(code));
		split.setDividerLocation(160);
		add(split, BorderLayout.CENTER);
	}

	/**
	 * Empties the tree and the editor.
	 */
	public void newTree() {
		root.removeAllChildren();
		root.setUserObject(null);
		treeModel.reload();
		code.clear();
		dir = null;
		file = null;
	}

	/**
	 * Lists the package that G2Java writes for the current model (cwd/package) and shows its
	 * model class.
	 */
	public void updateTree() {
		updateTree(new File(new File(Gide.getCwd(), Gide.getPackage()), Renrilio.mname + ".java"));
	}

	/**
	 * Lists the Java files in the folder of f and shows f.
	 */
	public void updateTree(File f) {
		newTree();
		dir = f.getAbsoluteFile().getParentFile();
		root.setUserObject(dir.getName());
		String[] names = dir.list();
		if (names != null) {
			Arrays.sort(names);
			for (String n : names)
				if (n.endsWith(".java"))
					root.add(new DefaultMutableTreeNode(n));
		}
		treeModel.reload();
		for (int i = 0; i < root.getChildCount(); i++) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) root.getChildAt(i);
			if (n.getUserObject().equals(f.getName()))
				tree.setSelectionPath(new TreePath(n.getPath()));
		}
	}

	/**
	 * Shows the selected file in the editor.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (n == null || n == root)
			return;
		file = new File(dir, (String) n.getUserObject());
		try {
			code.setText(new String(Files.readAllBytes(file.toPath())));
			code.setCaretPosition(0);
		} catch (IOException ex) {
			code.setText(Gide.fnotfound + ": " + file.getPath());
		}
	}

	/**
	 * Text of the file shown.
	 */
	public String getText() {
		return code.getText();
	}

	/**
	 * The file shown, or null.
	 */
	public File getFile() {
		return file;
	}
}
