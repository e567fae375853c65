package renrilio.io;

/**
 * A GRAPH of a model as the compiler records it: its title and the labels of its curves, both as
 * Java string-literal texts (quotes included).
 */
public class GGraph {
    private final String title;
    private final String[] labels;

    public GGraph(String title, String[] labels) {
        this.title = title;
        this.labels = labels;
    }

    public String getTitle() {
        return title;
    }

    public String[] getLabel() {
        return labels;
    }
}
