/*
 * Holds a space read from a drawing: its name, color, the walls and doors that bound it, and one
 * reference point. The name helpers derive capitalized and lower-case forms of the name.
 */
package renrilio.gspaces;

import java.util.ArrayList;

class DXFSpace {

    int color;
    String name;
    ArrayList<DXFWall> wallsLst = new ArrayList();
    ArrayList<DXFDoor> doorsLst = new ArrayList();
    double x;
    double y;
    boolean pointSet = false;

    DXFSpace(String name, int color) {
        this.name = name;
        this.color = color;
    }//--

    DXFSpace(int color) {
        this("", color);
    }//--

    DXFSpace() {
        this(-1);
    }//--

    /**
     * Needs a non-empty name, since substring(0, 1) throws on an empty string; e.g. "hall" gives
     * "Hall".
     */
    String getClassName() {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }//--

    String getObjectName() {
        return name.substring(0, 1).toLowerCase() + name.substring(1);
    }//--

    String getName() {
        if (name.isEmpty()) {
            return "Nameless";
        }
        return this.name;
    }//--

    void setName(String name) {
        if (!this.name.isEmpty()) {
            System.out.println("WARNING: ESPACIO CON DOS NOMBRES");
        }
        // Appends rather than replaces, so a second call joins onto the first, e.g. "hall" then
        // "room" gives "HallRoom".
        this.name += name.substring(0, 1).toUpperCase() + name.substring(1);
    }//--

    void setPoint(String x, String y) {
        if (pointSet) {
            System.out.println("WARNING: ESPACIO CON DOS PUNTOS");
        }
        // Double.valueOf throws NumberFormatException on text that is not a number; a later call
        // overwrites the earlier point.
        this.x = Double.valueOf(x);
        this.y = Double.valueOf(y);
        pointSet = true;
    }//--

    @Override
    public String toString() {
        return this.name + "(" + this.x + ":" + this.y + ") " + this.color;
    }//--
}
