/*
 * Holds string levels in the order given; getLevel returns the string at index l unchanged.
 */
package renrilio.glider;

import java.util.ArrayList;
import java.util.Arrays;

public class SetOfStrings extends ArrayList<String> {
    private final Renrilio.TypeSet setType = Renrilio.TypeSet.SET;
    
    public SetOfStrings(String ...params) {
        addAll(Arrays.asList(params));
    }
    
    public String getLevel(int l) {
        return get(l);
    }
}
