/*
 * Asks in a modal dialog for a model name and a folder, and on OK writes TEMPLATE, filled with the
 * name, to folder/name.g before closing. Because the dialog is modal, a caller that shows it
 * regains control only after actionPerformed hides it, and can then ask isNewModelCreated and
 * getNewModelFile whether a file was written and which one.
 */
package renrilio.ggui;

import renrilio.glider.Utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for a model name and a folder and writes a new model file
 * (folder/name.g) from a template.
 */
public class NewModelDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Model file written for a new model; %s is the model name.
	 */
	static final String TEMPLATE = "TITLE\n  %s\nNew model: arrivals that leave at once.\n"
			+ "NETWORK\nArrival (I) {\n  ACT(EXPO(1));\n  SENDTO(Exit);\n}\nExit (E);\n"
			+ "INIT\nTSIM = 100;\nACT(Arrival, 0);\nDECL\nSTATISTICS ALLNODES;\nEND.\n";

	JTextField name = new JTextField(20);
	JTextField folder = new JTextField(30);
	JButton ok = new JButton(Gide.ok);
	JButton cancel = new JButton(Gide.cancel);
	/**
	 * Both are set only after the file is written, so a cancelled or failed dialog leaves created
	 * false and newFile null.
	 */
	File newFile;
	boolean created = false;

	public NewModelDialog() {
		setModal(true);
		setTitle(Gide.name);
		File cwd = Gide.getCwd();
		// Starts in the IDE's current folder, or in the JVM's working directory when there is none
		// or its path is empty.
		folder.setText((cwd == null || cwd.getPath().isEmpty()) ? System.getProperty("user.dir")
				: cwd.getAbsolutePath());
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.add(new JLabel(Utilities.translate("model")));
		fields.add(name);
		fields.add(new JLabel(Gide.warea));
		fields.add(folder);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 10));
		buttons.add(ok);
		buttons.add(cancel);
		ok.addActionListener(this);
		cancel.addActionListener(this);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in either field acts as OK.
		getRootPane().setDefaultButton(ok);
		pack();
	}

	/**
	 * OK writes the model file (after asking whether to replace an existing one) and closes;
	 * Cancel closes without writing.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ok) {
			String n = name.getText().trim();
			if (n.isEmpty()) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			// Drops a typed extension so that "queue.g" gives queue.g rather than queue.g.g, and
			// the title line gets the bare name.
			if (n.endsWith(".g"))
				n = n.substring(0, n.length() - 2);
			File f = new File(folder.getText().trim(), n + ".g");
			// Any answer but Yes, including closing the question, returns and leaves the dialog
			// open to edit the name.
			if (f.exists() && JOptionPane.showConfirmDialog(this, Gide.fileExists + " " + Gide.replaceQuestion,
					Gide.name, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
				return;
			try (PrintWriter w = new PrintWriter(new FileWriter(f))) {
				w.print(String.format(TEMPLATE, n));
			} catch (IOException ex) {
				// A failed write keeps the dialog open and created false.
				JOptionPane.showMessageDialog(this, Gide.fnotfound + ": " + f, Gide.name,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			newFile = f;
			created = true;
		}
		setVisible(false);
		dispose();
	}

	public boolean isNewModelCreated() {
		return created;
	}

	public File getNewModelFile() {
		return newFile;
	}
}
