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
 * Chart of the chi-squared density for df degrees of freedom, with a shaded band starting at critical
 * and a red line at the observed statistic.
 */
public final class ContDistChartPanel extends ChartPanel {

    static String chi2Text = "\u03C7" + "" + "\u00B2";
    private XYPlot plot = getChart().getXYPlot();
    private XYSeriesCollection dataset;
    IntervalMarker rejectRegion;
    ValueMarker marker;

    /**
     * JFree Chart
     */
    public ContDistChartPanel(double chi2, double critical, double maxX, int df) {
        // The series collection given here is the one the plot holds, which is why the cast to
        // XYSeriesCollection further down holds.
        super(ChartFactory.createXYLineChart(
                chi2Text
                + " probability density function",
                "x", "f" + "\u2096" + "(x)",
                new XYSeriesCollection(),
                PlotOrientation.VERTICAL,
                true, true, false));

        XYSplineRenderer renderer = new XYSplineRenderer();
        // Index 0 styles the only series, the one added once in the constructor and refilled by
        // refreshChart.
        renderer.setSeriesShapesVisible(0, false);
        renderer.setSeriesPaint(0, Color.BLUE);
        renderer.setSeriesStroke(0, new BasicStroke(2.0f));
        renderer.setSeriesVisibleInLegend(0, false);
        plot.setRenderer(renderer);

        plot.setBackgroundPaint(Color.white);

        plot.setRangeGridlinesVisible(true);
        plot.setRangeGridlinePaint(Color.BLACK);

        plot.setDomainGridlinesVisible(true);
        plot.setDomainGridlinePaint(Color.BLACK);

        getChart().getLegend().setFrame(BlockBorder.NONE);

        // The band runs from critical to the x-axis upper bound at this moment; refreshChart sets
        // both ends again once the curve exists.
        rejectRegion = new IntervalMarker(critical, plot.getDomainAxis().getUpperBound());
        rejectRegion.setLabel("Reject region");
        rejectRegion.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        rejectRegion.setLabelAnchor(RectangleAnchor.CENTER);
        rejectRegion.setLabelTextAnchor(TextAnchor.CENTER);
        plot.addDomainMarker(rejectRegion, Layer.BACKGROUND);

        marker = new ValueMarker(chi2);
        plot.addDomainMarker(marker);
        marker.setPaint(Color.red);
        marker.setStroke(new BasicStroke(2.0f));
        marker.setLabel(chi2Text);
        marker.setLabelFont(new Font("SansSerif", Font.BOLD, 16));
        marker.setLabelAnchor(RectangleAnchor.CENTER);
        marker.setLabelTextAnchor(TextAnchor.CENTER_LEFT);

        // The series is added after the markers but before the first refresh, because refreshChart
        // reads series 0.
        dataset = (XYSeriesCollection) plot.getDataset();
        dataset.addSeries(new XYSeries(""));

        refreshChart(chi2, critical, maxX, df);
    }

    public final void refreshChart(double chi2, double critical, double maxX, int df) {
        XYSeries mySeries = dataset.getSeries(0);
        mySeries.clear();
        // With df of zero or less the series stays empty, but the band and the marker are still
        // moved.
        if (df > 0) {

            ChiSquaredDistribution iDist = new ChiSquaredDistribution(df);

            // with one degree of freedom the density is unbounded at 0
            double x = 0d;
            if (df == 1) {
                x = .1;
            }
            // There are 120 points spaced at one hundredth of the larger of critical and chi2, so the
            // curve spans 1.2 times that value: chi2 = 5 gives dx = 0.05 and x from 0 to 5.95.
            double dx = critical * .01;
            if (chi2 > critical) {
                dx = chi2 * .01;
            }

            for (int i = 0; i < 120; i++) {
                mySeries.add(x, iDist.density(x));
                x = x + dx;
            }
        }

        plot.setDataset(dataset);
        rejectRegion.setStartValue(critical);
        // This is read after the dataset is set, so the band ends at the axis bound for the new
        // curve.
        rejectRegion.setEndValue(plot.getDomainAxis().getUpperBound());
        marker.setValue(chi2);
        repaint();

    }

}
