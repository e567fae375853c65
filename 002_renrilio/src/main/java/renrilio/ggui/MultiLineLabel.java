package renrilio.ggui;

import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * Read-only label that shows text on several lines ('\n' breaks, '\t' tabs), with a margin of
 * marginW pixels left and right and marginH pixels above and below.
 */
class MultiLineLabel extends JTextArea {

	private static final long serialVersionUID = 1L;

	public MultiLineLabel(String text, int marginW, int marginH) {
		super(text);
		setEditable(false);
		setFocusable(false);
		setOpaque(false);
		setMargin(new Insets(marginH, marginW, marginH, marginW));
	}
}
