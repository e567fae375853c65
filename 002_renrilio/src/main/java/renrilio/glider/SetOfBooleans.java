/*
 * Holds boolean levels in the order given; getLevel returns the value at index l as its string
 * form.
 */
package renrilio.glider;

import java.util.ArrayList;

public class SetOfBooleans extends ArrayList<Boolean> {
    private final Renrilio.TypeSet setType = Renrilio.TypeSet.SET;
    
    public SetOfBooleans(boolean ...params) {
        for(boolean e : params)
            add(e);
    }
    
    public String getLevel(int l) {
        return get(l).toString();
    }
}
