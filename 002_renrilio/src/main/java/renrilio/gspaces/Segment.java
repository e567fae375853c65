/*
 * Holds the two end coordinates of a straight line segment.
 */
package renrilio.gspaces;

class Segment {

    double xi, yi, xo, yo;

    Segment(double xi, double yi, double xo, double yo) {
        this.xi = xi;
        this.yi = yi;
        this.xo = xo;
        this.yo = yo;
    }
}
