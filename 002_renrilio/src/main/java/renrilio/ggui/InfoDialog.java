/*
 * A message dialog showing a logo above a multi-line message, with a single OK button below that
 * hides and disposes it.
 */
package renrilio.ggui;

import renrilio.glider.Utilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>
 * This class implements Info <code>JDialog</code> behavior. Just a formality
 * for one exit point.
 * 
 * @see MultiLineLabel
 * @see MainFrame
 */

class InfoDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 1L;

    protected JButton ok;
    protected MultiLineLabel label;
    protected JLabel logoG;

    public InfoDialog(Frame owner, String title, String message) {
	// false makes the dialog non-modal, so the caller keeps running while the dialog is shown.
	super(owner, title, false);
	Container content = getContentPane();
	content.setLayout(new BorderLayout(15, 15));

	label = new MultiLineLabel(message, 25, 25);
	// ImageIcon(String) treats its argument as a file path, not a classpath resource as Icon does,
	// so the logo is read from disk.
	logoG = new JLabel(new ImageIcon(Gide.PATHIMAGE + "renrilio.gif"));
	content.add("Center", label);
	content.add("North", logoG);

	JPanel buttonPanel = new JPanel();
	ok = new JButton(Gide.ok);
	ok.setText(Utilities.translate(Gide.ok));
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
	ok.addActionListener(this);
	buttonPanel.add(ok);
	content.add("South", buttonPanel);

	pack();
    }

    public void actionPerformed(ActionEvent ev) {
	String cmd = ev.getActionCommand();
	// The OK button is recognised by comparing the event's action command with Gide.ok.
	if (cmd.equals(Gide.ok)) {
	    setVisible(false);
	    dispose();
	}
    }

}
