/*
 * Door segment whose send target defaults to "exit" and type to 'U', with name and counter.
 */
package renrilio.gspaces;

class GDoor extends Segment {

    String sendto;
    String objName = "door";
    String counter = "000";
    char type;

    GDoor(double x1, double y1, double x2, double y2) {
        super(x1, y1, x2, y2);
        this.sendto = "exit";
        this.type = 'U';
    }
    
}
