/*
 * A focusable label that paints a component image from the jar's images folder and draws an
 * outline around it, blue while the label owns focus and white otherwise. Clicking the label
 * requests focus, and each focus change repaints it so the outline follows. onIcon hit-tests a
 * point against a sizeicon square at the label's current position.
 */
package renrilio.ggui;

import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.accessibility.Accessible;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

// JLabel support focus
/**
 * <p>
 * This class defines all icons behavior in class diagram panel.
 */

class Icon extends JLabel implements MouseListener, FocusListener, Accessible {

    private static final long serialVersionUID = 1L;

    ImageIcon image; // icon image
    String label; // label
    int px, py; // icon position
    /**
     * Copied from Gide.SIZEICON; it is the outline size when image is null, and the hit-test
     * square size in onIcon.
     */
    int sizeicon = Gide.SIZEICON;

    public Icon(ImageIcon image, int px, int py) {
	this.image = image;
	setText(image.getDescription());
	this.px = px;
	this.py = py;
	setFocusable(true);
	addMouseListener(this);
	addFocusListener(this);
    }

    /**
     * createImageIcon may return null; the label text is set regardless.
     */
    public Icon(String img, String lab, int px, int py) {
	image = createImageIcon(img, lab);
	setText(lab);
	this.px = px;
	this.py = py;
	setFocusable(true);
	addMouseListener(this);
	addFocusListener(this);
    }

    /**
     * The image is a resource of the classpath (the jar). Returns null when it is absent;
     * paintComponent then draws only a sizeicon square border.
     */
    public ImageIcon createImageIcon(String name, String desc) {
	String file = Gide.PATHIMAGE + name + ".gif";
	URL url = Gide.class.getResource(file);
	if (url == null) {
	    System.err.println(Gide.rnotfound + ": " + file);
	    return null;
	} else
	    return new ImageIcon(url, desc);
    }

    /**
     * The bounds are strict: with the label at x 10 and size 64, x values 11 to 73 hit, but 10 and
     * 74 do not. The test uses getX and getY, not px and py.
     */
    public boolean onIcon(int x1, int y1) {
	int inix = this.getX();
	int iniy = this.getY();
	return (x1 > inix && x1 < inix + sizeicon && y1 > iniy && y1 < iniy
		+ sizeicon);
    }

    public void mouseClicked(MouseEvent e) {
	requestFocusInWindow();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void focusGained(FocusEvent e) {
	this.repaint();
    }

    public void focusLost(FocusEvent e) {
	this.repaint();
    }

    protected void paintComponent(Graphics g) {
	// Drawing on a copy of the Graphics keeps the color changes from affecting other painting; the
	// copy is disposed at the end.
	Graphics g2d = g.create();
	g2d.setColor(Gide.bgactive);

	if (image != null)
	    g2d.drawImage(image.getImage(), 0, 0, this);

	if (this.isFocusOwner()) {
	    g2d.setColor(Gide.bgfocus);
	} else {
	    g2d.setColor(Gide.bgactive);
	}
	g2d.drawRect(0, 0, ((image == null) ? sizeicon : image
		.getIconWidth()), ((image == null) ? sizeicon : image
		.getIconHeight()));
	g2d.dispose();
    }

}
