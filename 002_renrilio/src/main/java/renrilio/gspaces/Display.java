package renrilio.gspaces;

import renrilio.glider.List;
import renrilio.glider.Node;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Animates the interaction among spaces (instances of Space). A space
 * is the representation of an environment (world) for a set of agents (instances
 * of MobileAgent). 
 * <p>
 * Display shows the general behavior and movement for people in one or several
 * spaces.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class Display extends Node {
    // Spaces drawn by this display; addMove entries are included too.
    ArrayList<Space> LS = new ArrayList<Space>();
    public double it;   //Time interval
    // Start at opposite extremes so the first addSpace sets them; until then the getters return
    // ±Double.MAX_VALUE.
    private double maxXg = -Double.MAX_VALUE, maxYg = -Double.MAX_VALUE,
        minXg = Double.MAX_VALUE, minYg = Double.MAX_VALUE;
    private double[] allMaxX;
    private double[] allMaxY;
    private double[] allMinX;
    private double[] allMinY;
    public Animation a;
    private final GSpaces gSpaces;

    /**
     * Creates a display environment.
     * 
     * @param name name of the Display.
     * @param it iteration time.
     * @param gspaces Spaces that uses the Display.
     */
    public Display(String name, double it, GSpaces gspaces) {
        // Registers itself in the model's node list so the simulation schedules it.
        super(name, 'A', gspaces.getModel());
        this.gSpaces = gspaces;
        this.it = it;
        model.nodesl.add(this);
        a = new Animation(name, it, this, 680, 0);
    }//--

    /**
     * Sets an Animation for the spaces that the Display has.
     * 
     * @param a Animation of the spaces in the Display.
     */
    public void setAnimation(Animation a) {
        this.a = a;
    }//--

    /**
     * Waits for a character from the standard input and then resumes the animation.
     *
     * @return {@code true}
     */
    public boolean factStop() {
        a.anime = false;
        if (a.anime) {
            this.anime();
            act(it);
        } else {
            // Blocks until one character arrives on standard input, then sets animation back on.
            final InputStreamReader isr = new InputStreamReader(System.in);
            try {
                isr.read();
                a.anime = true;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void fact() {
        this.anime();
        // Pauses about 100 ms between frames. If interrupted, it restores the interrupt flag and
        // continues.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        act(it);
    }//--

    /**
     * Animates the behaviors of the people in the spaces.
     * 
     * @return {@code true}
     */
    public boolean anime() {
        a.repaint();
        return true;
    }//--

    /**
     * Adds a space to the environment for the display.
     * 
     * @param space Space to be added to the display.
     */
    public void addSpace(Space space) {
        // Terminates the whole JVM when the space is not built yet.
        if (!space.isBuilded()) {
            System.err.println("Error: The space must be constructed before using it");
            System.exit(1);
        }
        LS.add(space);
        // Widens the global bounding box to include this space.
        minXg = Math.min(minXg, space.minX);
        maxXg = Math.max(maxXg, space.maxX);
        minYg = Math.min(minYg, space.minY);
        maxYg = Math.max(maxYg, space.maxY);
    }//--

    /**
     * Adds a list of Spaces to the environment for the display 
     * 
     * @param list list of Spaces to be added in the Display
     */
    public void addSpaces(List list) {
        for (int i = 0; i < list.ll(); i++) {
            // glider List indices start at 1, hence i + 1.
            addSpace((Space) list.getDat(i + 1));
        }
    }//--

    public void addAllSpaces() {
        for (int i=0; i < gSpaces.getSpacesLst().size(); i++) {
            addSpace(gSpaces.getSpacesLst().get(i));
        }
    }//--

    /**
     * Adds the spaces in which agents are not confined to.
     * 
     * @param space Space in which there are not an stay location for the agents.
     */
    public void addMove(Space space) {
        // Skips the build check and does not widen the global bounds.
        LS.add(space);
    }//--

    /**
     * 
     * @return Returns the smallest X coordinate under keep the spaces.
     */
    public double getXgMin() {
        return minXg;
    }//--

    /**
     * 
     * @return Returns the smallest Y coordinate under keep the spaces.
     */
    public double getYgMin() {
        return minYg;
    }//--

    /**
     * 
     * @return Returns the greatest X coordinate under keep the spaces.
     */
    public double getXgMax() {
        return maxXg;
    }//--

    /**
     * 
     * @return Returns the greatest Y coordinate under keep the spaces.
     */
    public double getYgMax() {
        return maxYg;
    }//--
}//fin Display
