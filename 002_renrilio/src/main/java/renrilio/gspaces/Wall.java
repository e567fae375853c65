package renrilio.gspaces;

/**
 * Wall of a space: the segment from points[0] to points[1].
 */
public class Wall {

    /**
     * Number of walls.
     */
    private static int nW = 0;
    /**
     * Id of the wall.
     */
    protected int id;
    /**
     * Ends of the wall: {{x1, y1}, {x2, y2}}.
     */
    protected double[][] points = new double[2][2];

    public Wall(double x1, double y1, double x2, double y2) {
        this.id = nW;
        nW++;
        points[0][0] = x1;
        points[0][1] = y1;
        points[1][0] = x2;
        points[1][1] = y2;
    }

    public double[][] getPoints() {
        return points;
    }

    public int getId() {
        return id;
    }
}
