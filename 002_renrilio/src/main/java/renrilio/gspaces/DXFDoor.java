/*
 * Door read from a drawing: a wall segment that also records the space it bounds, a link to the
 * matching door of a neighbouring space, and an exit number taken from a counter shared in
 * Dxf2Java. getName and toString build their names from these links.
 */
package renrilio.gspaces;

class DXFDoor extends DXFWall {
    int exit = 0; //Identification of exit
    DXFDoor oDoor = null;
    DXFSpace space = null;
    DXFDoor(double xi, double yi, double xo, double yo, int color) {
        super(xi, yi, xo, yo, color);
    }//--

    /**
     * Matches two doors that both lie in a space, by exact endpoint coordinates in either
     * direction. On success it links both doors to each other.
     */
    public boolean matchDoor(DXFDoor door) {
        // Endpoints are compared with exact ==, so they must be equal bit for bit; reversed order
        // also matches, e.g. (0,0)-(2,0) matches (2,0)-(0,0).
        if (this.space != null && door.space != null &&
            ((this.xi == door.xi && this.yi == door.yi &&
            this.xo == door.xo && this.yo == door.yo) ||
            (this.xi == door.xo && this.yi == door.yo &&
            this.xo == door.xi && this.yo == door.yi))) {
            this.oDoor = door;
            door.oDoor = this;
            return true;
        }
        return false;
    }

    String getName() {
        String name;
        if (space == null) {
            name = "NoSpaceTo";
        } else {
            name = space.getName() + "To";
        }
        if (oDoor == null) {
            name += "Exit" + exit;
        } else {
            // Uses the linked door's space; matchDoor only links doors whose space is set.
            name += oDoor.space.getName();
        }
        return name;
    }
    
    public void setExit() {
        // Each call takes the next shared counter value, so calling it twice gives this door a new
        // number.
        this.exit = Dxf2Java.exitsCntr;
        Dxf2Java.exitsCntr++;
    }
    
    @Override
    public String toString() {
        String name;
        if (this.space != null && !this.space.name.isEmpty()) {
            name = this.space.name + "To";
        } else {
            name = "NoSpaceTo";
        }
        if (this.oDoor != null) {
            name += this.oDoor.space.getName();
        } else {
            name += "Undef";
        }
        return name + "(" + this.xi + ":" + this.yi + " ; " +
            this.xo + ":" + this.yo + ") " + this.color + " " + space;
    }
}
