/*
 * Keeps one wall segment read from a drawing: its start point (xi, yi), its end point (xo, yo) and
 * its drawing color.
 */
package renrilio.gspaces;

class DXFWall {
    double xi;
    double yi;
    double xo;
    double yo;
    int color;
    
    DXFWall(double xi, double yi, double xo, double yo, int color) {
        this.xi = xi;
        this.yi = yi;
        this.xo = xo;
        this.yo = yo;
        this.color = color;
    }//--
    
    @Override
    public String toString() {
        return "WALL (" + this.xi + ":" + this.yi + " ; " +
            this.xo + ":" + this.yo + ") " + this.color;
    }
}
