package renrilio.ggui;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Model diagram: the node and message icons added from the Components toolbar, laid out in rows.
 */
public class ModelArea extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Icons per row and gap between icons, in pixels.
	 */
	static final int COLS = 8, GAP = 10;

	public ModelArea() {
		super(null);
		setBackground(Gide.background);
	}

	/**
	 * Removes every icon.
	 */
	public void clear() {
		removeAll();
		repaint();
	}

	/**
	 * Adds the icon of the given key (G, L, I, ..., mess, Ag, messAg) at the next free place. The
	 * image is /images/key.gif from the classpath (Icon.createImageIcon); without it the icon is a
	 * square.
	 */
	public void addIcon(String key) {
		int n = getComponentCount();
		int px = GAP + (n % COLS) * (Gide.SIZEICON + GAP);
		int py = GAP + (n / COLS) * (Gide.SIZEICON + GAP);
		Icon icon = new Icon(key, key, px, py);
		icon.setBounds(px, py, Gide.SIZEICON + 1, Gide.SIZEICON + 1);
		add(icon);
		repaint();
	}

	/**
	 * The diagram as text (.ggd): one line per icon with its key and position, tab separated.
	 */
	public String getText() {
		StringBuilder s = new StringBuilder();
		for (Component c : getComponents()) {
			Icon i = (Icon) c;
			s.append(i.getText()).append('\t').append(i.px).append('\t').append(i.py).append('\n');
		}
		return s.toString();
	}
}
