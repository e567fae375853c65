package renrilio.stat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYSplineRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * Panel for display chi^2 distribution
 */
@SuppressWarnings("serial")
public final class Chi2ChartPanel extends ChartPanel {

    static String chi2Text = "\u03C7" + "\u00B2";
    /**
     * Field initializers run after the super constructor returns, so the chart built in the super
     * call already exists here.
     */
    private XYPlot plot = super.getChart().getXYPlot();
    private XYSeriesCollection dataset;
    IntervalMarker rejectRegion;
    ValueMarker marker;

    /**
     * Constructor for object setting the distribution and plotting the value
     * that corresponds to the Chi distribution statistic
     *
     * @param value      Calculated sample value plotted over the distribution
     *                   curve
     * @param critical   Start of the reject region
     * @param alpha      Significance level
     * @param dof Degrees of freedom of the  distribution
     */
    public Chi2ChartPanel(double value, double critical, double alpha, int dof) {
        // The chart starts with an empty collection. Its one series is added below, and refreshChart
        // fills it.
        super(ChartFactory.createXYLineChart(chi2Text + " probability density function", "x", "f\u2096(x)", new XYSeriesCollection(), PlotOrientation.VERTICAL, true,true,false));
        // Set parameters for the plot
        XYSplineRenderer renderer = new XYSplineRenderer();
        renderer.setSeriesShapesVisible(0, false);
        renderer.setSeriesPaint(0, Color.BLUE);
        renderer.setSeriesStroke(0, new BasicStroke(2f));
        renderer.setSeriesVisibleInLegend(0, false);
        plot.setRenderer(renderer);
        plot.setBackgroundPaint(Color.white);
        plot.setRangeGridlinesVisible(true);
        plot.setRangeGridlinePaint(Color.BLACK);
        plot.setDomainGridlinesVisible(true);
        plot.setDomainGridlinePaint(Color.BLACK);
        getChart().getLegend().setFrame(BlockBorder.NONE);
        // Set up the rejection region
        rejectRegion = new IntervalMarker(critical, plot.getDomainAxis().getUpperBound());
        rejectRegion.setLabel("Reject region");
        rejectRegion.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        rejectRegion.setLabelAnchor(RectangleAnchor.CENTER);
        rejectRegion.setLabelTextAnchor(TextAnchor.CENTER);
        plot.addDomainMarker(rejectRegion, Layer.BACKGROUND);
        // Set up the Chi2 mark
        marker = new ValueMarker(value);
        plot.addDomainMarker(marker);
        marker.setPaint(Color.RED);
        marker.setStroke(new BasicStroke(2f));
        marker.setLabel(chi2Text);
        marker.setLabelFont(new Font("SansSerif", Font.BOLD, 16));
        marker.setLabelAnchor(RectangleAnchor.CENTER);
        marker.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
        // Series and actual data
        dataset = (XYSeriesCollection) plot.getDataset();
        dataset.addSeries(new XYSeries(""));
        this.refreshChart(value, critical, alpha, dof);
    }

    /**
     * Method for updating the status of the chart
     *
     * @param value      Chi^2 statistic
     * @param critical   Start of the reject region
     * @param alpha      Significance level
     * @param dof Degrees of freedom of the actual distribution
     */
    public final void refreshChart(double value, double critical, double alpha, int dof) {
        XYSeries serie = dataset.getSeries(0);
        serie.clear();
        // Set the generating function for Chi2 PDF
        if (dof > 0) {
            ChiSquaredDistribution chi2 = new ChiSquaredDistribution(dof);
            double x = 0;
            // With one degree of freedom the density is unbounded at 0, so sampling starts at 0.1.
            if (dof == 1) {
                x = 0.1;
            }
            // The step is 1% of the larger of critical and value, so 120 points span about 1.2
            // times that. Example: critical 11.07 and value 5 give dx 0.1107, ending near 13.2.
            double dx = 0.01 * critical;
            if (value > critical) {
                dx = 0.01 * value;
            }
            for (int i = 0; i < 120; i++) {
                serie.add(x, chi2.density(x));
                x += dx;
            }
        }

        plot.setDataset(dataset);
        // The critical region
        rejectRegion.setStartValue(critical);
        // This is read after the curve is rebuilt, so the shading reaches the current right edge
        // of the axis.
        rejectRegion.setEndValue(plot.getDomainAxis().getUpperBound());
        // The Chi2 mark
        marker.setValue(value);
        this.repaint();
    }

}
