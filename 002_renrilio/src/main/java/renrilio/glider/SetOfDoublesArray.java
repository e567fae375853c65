/*
 * Holds double arrays as levels in the order given; getLevel returns the stored array itself, not
 * a copy.
 */
package renrilio.glider;

import java.util.ArrayList;
import java.util.Arrays;

public class SetOfDoublesArray extends ArrayList<double[]> {
    private final Renrilio.TypeSet setType = Renrilio.TypeSet.SET;
    
    public SetOfDoublesArray(double[]... params) {
        addAll(Arrays.asList(params));
    }
    
    public double[] getLevel(int l) {
        return get(l);
    }
}
