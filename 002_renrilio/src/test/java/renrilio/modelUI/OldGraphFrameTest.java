/*
 * Writes a small data file, builds the plot window from it on the Swing thread and checks the
 * chart it shows. It then uses the Dataset menu to change the axes and checks the replotted data.
 * The header lines give the chart title and one name and description pair per column. The data
 * rows hold three numeric columns, and by default the first is the X axis.
 */
package renrilio.modelUI;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class OldGraphFrameTest {

    /** The data file's columns are plotted against the first one; the Dataset menus change them. */
    @Test(timeout = 20000)
    public void plotsTheFileColumns() throws Exception {
        File f = File.createTempFile("graph", ".dat");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "# Queue\n#time\tclock\n#queue\tlength\n#busy\tserver\n##\n"
                + "0 0 0\n1.5 2 1\n3 1 1\n");
        // A one-element array lets the lambda run by invokeAndWait hand the frame back to the test
        // thread.
        final OldGraphFrame[] frame = new OldGraphFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new OldGraphFrame(null, f.getPath()));
        try {
            ChartPanel panel = (ChartPanel) frame[0].getContentPane();
            assertEquals("Queue", panel.getChart().getTitle().getText());
            XYDataset d = panel.getChart().getXYPlot().getDataset();
            // Three columns plotted against the first give two series; point 1 of series 0 is the
            // second data row, (1.5, 2).
            assertEquals(2, d.getSeriesCount());
            assertEquals("queue", d.getSeriesKey(0));
            assertEquals(1.5, d.getXValue(0, 1), 0);
            assertEquals(2, d.getYValue(0, 1), 0);

            JMenu dataset = frame[0].getJMenuBar().getMenu(2);
            JMenu x = (JMenu) dataset.getMenuComponent(0), y = (JMenu) dataset.getMenuComponent(1);
            // The clicks run on the event thread in this order: use the row number as X, drop
            // every Y series, then add busy alone.
            SwingUtilities.invokeAndWait(() -> {
                x.getItem(0).doClick();   // X: None, the row number
                y.getItem(0).doClick();   // Y: Clear all
                y.getItem(3).doClick();   // Y: busy
            });
            d = panel.getChart().getXYPlot().getDataset();
            assertEquals(1, d.getSeriesCount());
            assertEquals("busy", d.getSeriesKey(0));
            // With the row number as X, point 2 (the third row) has X equal to 2.
            assertEquals(2, d.getXValue(0, 2), 0);
        } finally {
            // Disposed in finally so that a failed assertion does not leave the window open.
            frame[0].dispose();
        }
    }
}
