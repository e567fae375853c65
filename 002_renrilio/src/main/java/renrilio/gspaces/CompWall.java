/*
 * Reports whether two walls share an id: compare returns 0 for equal ids and -1 otherwise, never a
 * positive value.
 */
package renrilio.gspaces;

import java.util.Comparator;

public class CompWall implements Comparator {

    CompWall() {
    }

    @Override
    public int compare(Object v, Object m) {
        int r = -1;
        Wall o = (Wall) v;
        Wall ma = (Wall) m;

        if (o.getId() == ma.getId()) {
            r = 0;
        }
        return r;
    }
}//--
