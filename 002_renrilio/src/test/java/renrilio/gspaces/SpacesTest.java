package renrilio.gspaces;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import renrilio.glider.Glider;
import renrilio.glider.List;
import renrilio.glider.ParamsLst;
import renrilio.glider.Renrilio;

/**
 * Rules of the spaces: cell lookup, wall reach, door passage and capacity.
 */
public class SpacesTest {

    private final Glider model = new Glider(0, null, new ParamsLst()) {
    };
    private final GSpaces gs = new GSpaces(model, 1.0);

    /** A space with the given walls, x1 y1 x2 y2 each. */
    private Space space(String name, double xIn, double yIn, double[]... walls) {
        Space s = new Space(name, xIn, yIn, 1.0, gs) {
            @Override
            public void setup() {
            }
        };
        for (double[] w : walls) {
            s.addWall(w[0], w[1], w[2], w[3]);
        }
        return s;
    }

    private MobileAgent agent(Space s, double x, double y, double vx, double vy) {
        s.addAgents(1, RandomWalker.class, Color.RED, 1.0);
        MobileAgent a = s.lMove.get(s.lMove.size() - 1);
        a.body.setField("x", x);
        a.body.setField("y", y);
        a.setVelocity(vx, vy);
        return a;
    }

    /** The cell that holds a point; a point out of the grid gets the nearest cell. */
    @Test
    public void cellLookup() {
        Space s = space("S", 1, 1, new double[]{0, 0, 3, 0}, new double[]{3, 0, 3, 2});
        s.build();
        assertEquals(6, s.cells.size());
        Cell c = s.getCell(2.5, 0.5);
        assertArrayEquals(new int[]{2, 0}, c.getId());
        assertTrue(c.in(2.5, 0.5));
        assertArrayEquals(new int[]{0, 1}, s.getCell(-1, 5).getId());
        MobileAgent a = agent(s, 2.5, 1.5, 0, 0);
        s.setCells();
        assertTrue(s.lMove.isEmpty());
        assertTrue(s.getCell(2.5, 1.5).lAg.contains(a));
    }

    /**
     * An agent that would cross a wall within the step stays; one going away moves. A negative
     * time to a door or wall never makes it the one reached.
     */
    @Test
    public void wallReach() {
        Space s = space("S", 1, 1, new double[]{0, 0, 2, 0}, new double[]{2, 0, 2, 2},
                new double[]{2, 2, 0, 2}, new double[]{0, 2, 0, 0});
        s.build();
        MobileAgent a = agent(s, 1.5, 1, 1, 0);
        s.setCells();
        Cell c = a.whereAmI().getCell(1.5, 1);
        c.DWReachCheck(a);
        assertTrue(a.isWallReached());
        assertEquals(0.5, a.getTimeToReachDW(), 1e-9);
        c.moving();
        assertEquals(1.5, a.getPosition().getX(), 1e-9);
        a.setVelocity(-1, 0);
        c.DWReachCheck(a);
        assertFalse(a.isWallReached() || a.isDoorReached());
        c.moving();
        assertEquals(0.5, a.getPosition().getX(), 1e-9);
        a.setReachedDW(null, s.LW.get(0), 1, -1, 0.5, c);
        assertTrue(a.isWallReached());
        assertEquals(0.5, a.getTimeToReachDW(), 0);
        a.setReachedDW(null, s.LW.get(0), 1, 0.5, -1, c);
        assertFalse(a.isWallReached());
        assertEquals(0.5, a.getTimeToReachDW(), 0);
    }

    /**
     * Two agents reach a door of capacity 1 in the same step: one goes through to the other
     * space, the other is stopped and stays. A door may have an output space only.
     */
    @Test
    public void doorPassageAndCapacity() {
        Space a = space("A", 1, 1, new double[]{0, 0, 2, 0}, new double[]{2, 2, 0, 2},
                new double[]{0, 2, 0, 0});
        Space b = space("B", 3, 1, new double[]{2, 0, 4, 0}, new double[]{4, 0, 4, 2},
                new double[]{4, 2, 2, 2});
        a.addDoor("AToB", 2, 0, 2, 2, b, 'B', 1, 0.0);
        b.addDoor("BToA", 2, 0, 2, 2, a, 'B', 1, 0.0);
        a.build();
        b.build();
        MobileAgent p = agent(a, 1.5, 0.5, 1, 0);
        MobileAgent q = agent(a, 1.5, 1.5, 1, 0);
        gs.act(0);
        model.setTsim(0.5);
        new Renrilio().runReplica(model);

        MobileAgent through = p.whereAmI() == b ? p : q;
        MobileAgent stopped = through == p ? q : p;
        assertSame(b, through.whereAmI());
        assertSame(a, stopped.whereAmI());
        assertEquals(1, b.wait.getEL().ll());
        assertSame(through.body, b.wait.getEL().getDat(1));
        assertTrue(through.getPosition().getX() > 2);
        assertEquals(1, a.wait.getEL().ll());
        assertEquals(0, stopped.getSpeed(), 0);
        assertEquals(1.5, stopped.getPosition().getX(), 1e-9);
        assertEquals(2, new Door("In", 'U', 1, 0, 2, 0, 2, 2, null, b, model).points[1][1], 0);
    }

    /** Frames of the older constructors paint and print with no display; update paints at once. */
    @Test(timeout = 20000)
    public void animationPaints() {
        Animation a = new Animation("A", 1, (Move) null, 1, 1, 0, 0);
        Animation b = new Animation("B", 1, (List) null, 1, 1, 0, 0, true);
        Graphics g = new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB).getGraphics();
        a.paint(g);
        b.update(g);
        assertTrue(b.toString().endsWith("width 500"));
        a.dispose();
        b.dispose();
    }
}
