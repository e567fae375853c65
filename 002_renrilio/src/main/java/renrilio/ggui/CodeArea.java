package renrilio.ggui;

import java.awt.Font;

import javax.swing.JTextArea;

/**
 * Editor of the model source code.
 */
public class CodeArea extends JTextArea {

	private static final long serialVersionUID = 1L;

	public CodeArea() {
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		setTabSize(4);
	}

	/**
	 * Empties the editor.
	 */
	public void clear() {
		setText("");
	}
}
