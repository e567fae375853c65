/*
 * Holds a mutable pair of plane coordinates; the setters change this object in place rather than
 * returning a new one.
 */
package renrilio.gspaces;

/**
 * Vector of the plane (position or velocity).
 */
public class Vector2D {

    private double x;
    private double y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
