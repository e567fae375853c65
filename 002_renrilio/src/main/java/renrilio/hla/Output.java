package renrilio.hla;

/**
 * An action of an agent: a name and its arguments (null when it has none).
 * {@link GInterface} hands it to the method of the same name.
 */
public class Output {

    String name;
    Object[] args;

    public Output(String name, Object[] args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public String toString() {
        return name + (args == null ? "" : java.util.Arrays.toString(args));
    }
}
