package renrilio.gspaces;

import renrilio.glider.Glider;
import renrilio.glider.Message;
import renrilio.glider.Node;
import renrilio.hla.GInterface;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Area where the mobile agents move. A subclass adds its walls and doors in {@link #setup()},
 * which must end with {@link #build()}: it cuts the area that holds the walls and doors into
 * square cells of side res.
 */
public abstract class Space {

    protected String name;
    /**
     * Internal point: agents start there.
     */
    protected double xIn, yIn;
    /**
     * Spatial resolution (side of a cell).
     */
    protected double res;
    protected GSpaces gSpaces;
    /**
     * Model to which the space belongs.
     */
    public Glider model;
    /**
     * The bodies of the agents of the space wait in its entry list.
     */
    protected Node wait;
    /**
     * Agents that are not yet in the cell that holds them.
     */
    protected ArrayList<MobileAgent> lMove = new ArrayList<>();
    protected ArrayList<Cell> cells = new ArrayList<>();
    protected ArrayList<Wall> LW = new ArrayList<>();
    protected ArrayList<Door> LD = new ArrayList<>();
    protected double minX, maxX, minY, maxY;
    /**
     * Number of cells along x and along y.
     */
    private int nX, nY;
    private boolean builded = false;

    /**
     * Creates a space and adds it to gs.
     *
     * @param name Name of the space
     * @param xIn x coordinate of the internal point
     * @param yIn y coordinate of the internal point
     * @param res Spatial resolution
     * @param gs Spaces to which it belongs
     */
    public Space(String name, double xIn, double yIn, double res, GSpaces gs) {
        this.name = name;
        this.xIn = xIn;
        this.yIn = yIn;
        this.res = res;
        this.gSpaces = gs;
        this.model = gs.getModel();
        this.wait = new Node(name + "Wait", 'G', model) {
            // The bodies stay in the entry list: Move and the doors take them out.
            @Override
            public void scan() {
            }
        };
        gs.addSpace(this);
    }

    /**
     * Adds the walls and doors and ends with {@link #build()}.
     */
    public abstract void setup();

    /**
     * Builds the grid of cells. Walls and doors added afterwards are not seen by the cells.
     */
    public void build() {
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        bounds(xIn, yIn);
        for (Wall w : LW) {
            bounds(w.points[0][0], w.points[0][1]);
            bounds(w.points[1][0], w.points[1][1]);
        }
        for (Door d : LD) {
            bounds(d.points[0][0], d.points[0][1]);
            bounds(d.points[1][0], d.points[1][1]);
        }
        nX = Math.max(1, (int) Math.ceil((maxX - minX) / res));
        nY = Math.max(1, (int) Math.ceil((maxY - minY) / res));
        for (int i = 0; i < nX; i++) {
            for (int j = 0; j < nY; j++) {
                cells.add(new Cell(i, j, minX + i * res, minY + j * res, res, this));
            }
        }
        builded = true;
    }

    private void bounds(double x, double y) {
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
    }

    public boolean isBuilded() {
        return builded;
    }

    public void addWall(double x1, double y1, double x2, double y2) {
        LW.add(new Wall(x1, y1, x2, y2));
    }

    /**
     * Adds a door to another space.
     */
    public void addDoor(String name, double x1, double y1, double x2, double y2, Space out,
            char type, int cap, double delay) {
        LD.add(new Door(name, type, cap, delay, x1, y1, x2, y2, this, out, null, model));
    }

    /**
     * Adds a door to a node out of the spaces (an exit).
     */
    public void addDoor(String name, double x1, double y1, double x2, double y2, Node exit,
            char type, int cap, double delay) {
        LD.add(new Door(name, type, cap, delay, x1, y1, x2, y2, this, null, exit, model));
    }

    /**
     * Creates n agents of agentClass at the internal point. The class needs a constructor
     * (Message body, Space space, Color color, double speed).
     */
    public void addAgents(int n, Class<?> agentClass, Color c, double speed) {
        try {
            Constructor<?> k = agentClass.getConstructor(Message.class, Space.class,
                    Color.class, double.class);
            for (int i = 0; i < n; i++) {
                MobileAgent ag = (MobileAgent) k.newInstance(wait.create(), this, c, speed);
                lMove.add(ag);
                GInterface.agentList.add(ag);
            }
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Cannot create the agents " + agentClass, ex);
        }
    }

    /**
     * Cell that holds (x, y); a point out of the grid gets the nearest cell.
     */
    Cell getCell(double x, double y) {
        int i = Math.min(nX - 1, Math.max(0, (int) Math.floor((x - minX) / res)));
        int j = Math.min(nY - 1, Math.max(0, (int) Math.floor((y - minY) / res)));
        return cells.get(i * nY + j);
    }

    /**
     * Puts the agents of lMove into the cells that hold them.
     */
    public void setCells() {
        for (MobileAgent ag : lMove) {
            getCell(ag.body.getdoubleValue("x"), ag.body.getdoubleValue("y")).lAg.add(ag);
        }
        lMove.clear();
    }

    /**
     * Spreads the waiting agents from the internal point: iters random steps of length step,
     * each one left out if it would cross a wall or a door.
     */
    public void thermalisation(int iters, double step) {
        for (int k = 0; k < iters; k++) {
            for (int i = 1; i <= wait.getEL().ll(); i++) {
                Message m = wait.getEL().getDat(i);
                double x = m.getdoubleValue("x");
                double y = m.getdoubleValue("y");
                double alpha = model.gRnd.unif(0, 2 * Math.PI);
                double x2 = x + step * Math.cos(alpha);
                double y2 = y + step * Math.sin(alpha);
                if (!crosses(x, y, x2, y2)) {
                    m.setField("x", x2);
                    m.setField("y", y2);
                }
            }
        }
    }

    private boolean crosses(double x, double y, double x2, double y2) {
        ArrayList<double[][]> segments = new ArrayList<>();
        for (Wall w : LW) {
            segments.add(w.getPoints());
        }
        for (Door d : LD) {
            segments.add(d.getPoints());
        }
        for (double[][] p : segments) {
            if (Cell.timeOfImpact(p[0][0], p[0][1], p[1][0], p[1][1], x, y, x2, y2) <= 1) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public Node getWait() {
        return wait;
    }

    public double getXIn() {
        return xIn;
    }

    public double getYIn() {
        return yIn;
    }

    public double getDeltaX() {
        return maxX - minX;
    }

    public double getDeltaY() {
        return maxY - minY;
    }

    @Override
    public String toString() {
        return name;
    }
}
