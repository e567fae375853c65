package renrilio.io;

/**
 * A HISTOGRAM of a model as the compiler records it: a graph with its number of bins.
 */
public class FreqTable extends GGraph {
    private final int nBins;

    public FreqTable(String title, int nBins, String[] labels) {
        super(title, labels);
        this.nBins = nBins;
    }

    public int getNBins() {
        return nBins;
    }
}
