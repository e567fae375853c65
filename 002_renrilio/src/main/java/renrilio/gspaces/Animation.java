/*
 * Shows a Display in a Swing frame. paint walks each Space in display.LS and draws its walls as
 * white lines, each waiting message as a dot in its own colour, and its doors as red lines, all
 * scaled into a w-by-h area offset by bX and bY. Both axes share one scale factor taken from the
 * larger of the display's two coordinate ranges, so the layout keeps its proportions. Frames built
 * by the deprecated constructors have no display and show only the background; the last of them
 * also adds a Stop/Start button and sets anime.
 */
package renrilio.gspaces;

import renrilio.glider.List;
import renrilio.glider.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * This class creates a container for animations.
 */
public class Animation extends JFrame implements WindowListener,
        MouseListener {

    private static final long serialVersionUID = 1L;
    /**
     * Time span given at construction; only toString shows it.
     */
    protected double it;
    Display display;

    /**
     * Pixel offsets of the drawing area from the frame's top-left corner, added after scaling.
     */
    protected int bX = 25, bY = 45;

    /**
     * Size in pixels of the area that the display's coordinates are scaled into.
     */
    protected int w = 450, h = 450;

    protected long vel = 10000;

    /**
     * Frame size reported by getPreferredSize and applied by each constructor through setSize.
     */
    protected int wf = 500, hf = 520;
    protected JButton b = new JButton("Stop/Start");
    /**
     * Only the constructor with the start flag sets this, and a Stop action clears it.
     */
    protected boolean anime = false;

    /**
     * Places the frame at (x, y) and shows it; closing the frame ends the program because of
     * EXIT_ON_CLOSE.
     */
    public Animation(String s, double it, Display d, int x, int y) {
        super(s);
        this.it = it;
        this.display = d;
        setSize(getPreferredSize());
        setResizable(true);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setBackground(Color.BLACK);

        JPanel wrapper = new JPanel();
        wrapper.setBackground(Color.BLACK);
        wrapper.setPreferredSize(new Dimension(1024, 768));
        getContentPane().add(wrapper, BorderLayout.NORTH);
        setLocation(x, y);
        setVisible(true);
        addWindowListener(this);
    }

    @Deprecated
	public Animation(String name, double timeSpan, Move agentList,
                     double maxX, double maxY, double minX, double minY) {
        super(name);
        this.it = timeSpan;
        setSize(getPreferredSize());

        setResizable(true);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setBackground(Color.BLACK);

        JPanel wrapper = new JPanel();
        wrapper.setPreferredSize(new Dimension(1024, 768));
        wrapper.setBackground(Color.BLACK);
        getContentPane().add(wrapper, BorderLayout.NORTH);
        setVisible(true);
    }

    @Deprecated
	public Animation(String name, double timeSpan, List agentList, double maxX,
                     double maxY, double minX, double minY, boolean start) {
        super(name);
        anime = true;
        this.it = timeSpan;

        setSize(getPreferredSize());

        setResizable(true);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setBackground(Color.BLACK);

        JPanel wrapper = new JPanel();
        wrapper.setBackground(Color.BLACK);
        wrapper.setPreferredSize(new Dimension(1024, 768));

        getContentPane().add(wrapper, BorderLayout.NORTH);
        setVisible(true);
        addWindowListener(this);

        // Gives the button the Stop command that actionPerformed checks for.
        b.setMnemonic(KeyEvent.VK_S);
        b.setActionCommand("Stop");
        b.setToolTipText("Click this button to Start or Stop the simulation.");
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(1024, 768));
        buttonPanel.setBackground(Color.BLACK);

        getContentPane().add(buttonPanel, BorderLayout.WEST);
        buttonPanel.add(b);
        b.setLocation(100, 100);
        setBackground(Color.BLACK);
        setVisible(true);
    }

    /**
     * Disables the button on every action; only the Stop command also clears anime.
     */
    public void actionPerformed(ActionEvent e) {
        b.setEnabled(false);

        if ("Stop".equals(e.getActionCommand())) {
            anime = false;
        }
    }

    @Override
	public Dimension getPreferredSize() {
        return new Dimension(wf, hf);
    }

    @Override
	public void paint(Graphics g) {
        super.paint(g);
        // A frame built by the older constructors has no display and shows only its background.
        if (display == null) {
            return;
        }
        for (Space s : display.LS) {
            paintE(s, g);
        }

    }

    protected void paintE(Space s, Graphics g) {
        // Dividing both axes by the larger range keeps one unit the same length across and down.
        // For example, x from 0 to 100 and y from 0 to 50 give max 100, and the point (50, 25)
        // lands at 450*50/100+25 = 250 and 450*25/100+45 = 157. If both ranges are zero, max is 0
        // and the double divisions give infinity or NaN instead of throwing.
        double max;
        if ((display.getYgMax() - display.getYgMin()) < (display.getXgMax() - display
                .getXgMin()))
            max = (display.getXgMax() - display.getXgMin());
        else
            max = (display.getYgMax() - display.getYgMin());
        // These locals shadow the frame-size fields wf and hf; in this method they hold line end
        // points.
        int wi = 0, wf = 0, hi = 0, hf = 0;

        for (int i = 0; i < s.LW.size(); i++) {
            Wall wall = s.LW.get(i);
            wi = ((int) ((w * (wall.points[0][0] - display.getXgMin()) / max)) + bX);
            wf = ((int) ((w * (wall.points[1][0] - display.getXgMin()) / max)) + bX);
            hi = ((int) ((h * (wall.points[0][1] - display.getYgMin()) / max)) + bY);
            hf = ((int) ((h * (wall.points[1][1] - display.getYgMin()) / max)) + bY);
            g.setColor(Color.WHITE);
            g.drawLine(wi, hi, wf, hf);
        }

        // Messages are read from 1 with getDat(i + 1); each needs double x and y values and a
        // Color stored under color, and is drawn as an 8-pixel dot centred on its point.
        for (int i = 0; i < s.wait.getEL().ll(); i++) {
            Message m = s.wait.getEL().getDat(i + 1);
            int x = ((int) ((w * (m.getdoubleValue("x") - display.getXgMin()) / max)) + bX);
            int y = ((int) ((h * (m.getdoubleValue("y") - display.getYgMin()) / max)) + bY);

            g.setColor((Color) m.getValue("color"));
            g.fillOval(x - 4, y - 4, 8, 8);
        }

        // Doors are drawn last, so a red door covers any white wall line it overlaps.
        for (int i = 0; i < s.LD.size(); i++) {
            Door door = s.LD.get(i);
            wi = ((int) ((w * (door.points[0][0] - display.getXgMin()) / max)) + bX);
            wf = ((int) ((w * (door.points[1][0] - display.getXgMin()) / max)) + bX);
            hi = ((int) ((h * (door.points[0][1] - display.getYgMin()) / max)) + bY);
            hf = ((int) ((h * (door.points[1][1] - display.getYgMin()) / max)) + bY);
            g.setColor(Color.RED);
            g.drawLine(wi, hi, wf, hf);
        }
    }

    /**
     * Paints at once; the pause between frames is taken by Display.fact on the simulation thread,
     * not here on the event thread.
     */
    @Override
	public void update(Graphics g) {
        paint(g);
    }

    @Override
	public String toString() {
        return "Animation--> " + getName() + "; it " + it + ";  height " + hf
                + "; width " + wf + (display == null ? "" : "; max in X " + display.getXgMax()
                + "; max in Y " + display.getYgMax() + "; min in X "
                + display.getXgMin() + "; min in Y " + display.getYgMin());
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
