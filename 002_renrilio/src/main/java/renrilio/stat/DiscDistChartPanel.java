/*
 * Shows a bar chart that puts, for each category of a Chi2GoFT, the observed count next to the
 * expected count. The chart starts with an empty dataset. The constructor stores the Chi2GoFT and
 * then calls refreshChart, which reads categories, observed and expected from it and swaps a newly
 * built dataset into the plot each time it runs.
 */
package renrilio.stat;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public final class DiscDistChartPanel extends ChartPanel {

    Chi2GoFT chi2;
    private final CategoryPlot plot;

    public DiscDistChartPanel(Chi2GoFT chi2) {
        super(ChartFactory.createBarChart(
                "Observed/Expected Frecuencies",
                "Categories",
                "Frequency",
                new DefaultCategoryDataset(),
                PlotOrientation.VERTICAL,
                true, true, false));

        // Must be set before refreshChart below, which reads from it.
        this.chi2 = chi2;

        plot = getChart().getCategoryPlot();

        plot.setBackgroundPaint(Color.white);

        getChart().getLegend().setFrame(BlockBorder.NONE);

        refreshChart();
    }

    /**
     * JFree Chart
     */
    public final void refreshChart() {
        System.out.println("EN refreshChart de DiscDistChartPanel");

        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        String[] categories = chi2.getCategories();
        long[] observed = chi2.getObserved();
        double[] expected = chi2.getExpected();

        // The loop runs over the categories, so observed and expected need at least as many
        // entries.
        for (int i = 0; i < categories.length; i++) {
            System.out.println("\tC: " + categories[i] + "\tO: " + observed[i] + "\tE: " + expected[i]);
            dataset.addValue(observed[i], "Observed", categories[i]);
            dataset.addValue(expected[i], "Expected", categories[i]);
        }

        plot.setDataset(dataset);

        repaint();

    }

}
