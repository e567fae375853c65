package renrilio.hla;

import java.util.ArrayList;

/**
 * Outputs (actions) of an agent waiting to be carried out by the interface.
 */
public class LOutputs extends ArrayList<Output> {

    private static final long serialVersionUID = 1L;
}
