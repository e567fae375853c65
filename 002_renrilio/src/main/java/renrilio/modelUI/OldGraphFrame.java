/*
 * Opens a text data file and plots its columns as XY lines in a JFreeChart panel, with menus for
 * choosing which column is X and which columns are Y. The constructor reads the file twice.
 * readFileHeader takes the title, one label line per column and the count of data rows, and
 * readData then fills a row-by-column array sized from those counts. initComponents builds the
 * menus and sets the starting X and Y choices, and buildDatasets turns those choices into series.
 * Each later menu choice changes xColumn or yColumns and replaces the chart's dataset with a
 * freshly built one.
 */
package renrilio.modelUI;

import renrilio.glider.Glider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class OldGraphFrame extends JFrame
{
    /**
     * Taken from the first "#" line before any data; set to "Untitled" when the file has none.
     */
    String title = null;
    String fileName;
    /**
     * Equals the number of label lines found by readFileHeader; it sizes data, series, yColumns
     * and the menus.
     */
    int nColumns;
    /**
     * Count of lines not starting with "#", counted by readFileHeader before readData allocates
     * data.
     */
    int nRows;
    /**
     * Indexed data[row][column], filled in file order; a cell that fails to parse keeps 0.0.
     */
    double[][] data;
    /**
     * Index of the column used as X, or -1 when the row number is used as X.
     */
    int xColumn;
    /**
     * One flag per column; buildDatasets plots only the columns whose flag is true.
     */
    boolean yColumns[];
    /** Label line of each column, split on tabs. */
    ArrayList<String[]> labels;

    private JMenuBar menuBar;

    /**
     * Holds only the X radio items, so at most one X column is selected at a time.
     */
    private ButtonGroup xDatasetGroup;

    /**
     * Indexed by column; buildDatasets creates the entries only for the columns flagged in
     * yColumns.
     */
    private XYSeries[] series;
    private XYSeriesCollection dataset;
    /**
     * Assigned after initComponents; the menu listeners refer to it only when they fire, which is
     * after the constructor has finished.
     */
    private final JFreeChart xylineChart;
    private ChartPanel chartPanel;

    public OldGraphFrame(Glider glider, String fileName) {

        this.fileName = fileName;

        // The header gives title, column labels and row count; then the rows are read.
        readFileHeader();
        // Needs nRows and nColumns from the header pass, so it must run after readFileHeader.
        readData();
        // One series per column; initComponents chooses the X column and the Y columns.
        series = new XYSeries[nColumns];
        yColumns = new boolean[nColumns];
        // Sets the default xColumn and yColumns, so it must run before buildDatasets; it also
        // makes the frame visible.
        initComponents();

        dataset = buildDatasets();

        // The X axis is named after the X column, or "row" when there is none; the Y axis has no
        // name; the legend and tooltips are on and URLs are off.
        xylineChart = ChartFactory.createXYLineChart(
             title ,
             xColumn < 0 ? "row" : columnLabel(xColumn) ,
             "" ,
             dataset ,
             PlotOrientation.VERTICAL ,
             true , true , false);
        chartPanel = new ChartPanel(xylineChart);
        setContentPane(chartPanel);
    }

    /**
     * Name of a column: the first tab field of its label line, without the leading "#".
     */
    String columnLabel(int column) {
        // For the label line "# Time\ts", the first field is "# Time", which gives "Time".
        return labels.get(column)[0].replaceFirst("^#\\s*", "");
    }

    /**
     * Builds new series objects on every call, so the plot reflects only the current xColumn and
     * yColumns; with xColumn -1 and three rows, the X values are 0, 1 and 2.
     */
    final XYSeriesCollection buildDatasets() {
        XYSeriesCollection dataset = new XYSeriesCollection();

        for(int column=0; column<nColumns; column++) {
            if(yColumns[column]) {
                // X is the chosen column, or the row number when "None" is chosen.
                series[column] = new XYSeries(columnLabel(column));
                for(int row=0; row<nRows; row++) {
                    series[column].add(xColumn < 0 ? row : data[row][xColumn], data[row][column]);
                }
                dataset.addSeries(series[column]);
            }
        }

        return dataset;
        
    }

    private double[][] readData() {

        // Allocated from the header counts before any line is read.
        data = new double[nRows][nColumns];
        
        try {
            InputStream in = new FileInputStream(new File(fileName));
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line = null;
            int row=0, col=0;
            while ((line = reader.readLine()) != null) {
                // "#" lines are skipped here, as in the header pass, so the rows read match the
                // nRows counted.
                if (!line.startsWith("#")) {
                    // Fields are separated by single spaces; only the first nColumns fields are
                    // read.
                    String[] values = line.split(" ");

                    for (col=0; col<nColumns; col++) {
                        DecimalFormat df = new DecimalFormat( "##.#" );
                        try {
                            // DecimalFormat.parse reads the leading number using the default
                            // locale's symbols; an unparsable field is printed and logged, and its
                            // cell stays 0.0.
                            data[row][col] = df.parse(values[col]).doubleValue();
                        } catch (ParseException ex) {
                            System.err.println("String" + values[col]);
                            Logger.getLogger(OldGraphFrame.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    row++;

                    sb.append(line);
                }

            }
            in.close();

        } catch (FileNotFoundException ex) {
            Logger.getLogger(OldGraphFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(OldGraphFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        return data;
        
    }

    private void readFileHeader()
    {
        // Becomes true at the first data line or at the "##" marker; after that, "#" lines are
        // only printed.
        boolean aheadLabels = false;
        labels = new ArrayList<String[]>();

        try {
            InputStream in = new FileInputStream(new File(fileName));
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("#")) {
                    aheadLabels = true;
                    // Every non-"#" line counts as a data row wherever it appears.
                    nRows++;
                } else if(!aheadLabels) {
                    if(title == null) {
                        // substring(2) drops the first two characters, so "# Results" gives
                        // "Results".
                        title = line.substring(2);
                    }
                    else {
                        // "##" closes the block of label lines.
                        if(line.equals("##")) {
                            aheadLabels = true;
                        }
                        else {
                            labels.add(line.split("\t"));
                        }
                    }

                } else {
                    System.out.println("COMENTARIO: " + line);
                }
            }
            in.close();

            if(title == null) {
                title = "Untitled";
            }

            // One column per label line, so readData reads that many fields from each row.
            nColumns = labels.size();

            for(int i=0; i<nColumns; i++) {
                System.out.println("COL[" + i + "]: " + labels.get(i)[0]);
            }

        } catch (FileNotFoundException ex) {
            Logger.getLogger(OldGraphFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(OldGraphFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void initComponents() {
        menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu("File");
        JMenu editMenu = new JMenu("Edit");
        JMenu datasetMenu = new JMenu("Dataset");
        JMenu xDatasetMenu = new JMenu("X Dataset");
        JMenu yDatasetMenu = new JMenu("Y Dataset");
        JMenuItem newMenuItem = new JMenuItem("New");
        newMenuItem.setMnemonic(KeyEvent.VK_N);
        newMenuItem.setActionCommand("New");
        JMenuItem openMenuItem = new JMenuItem("Open");
        openMenuItem.setActionCommand("Open");
        JMenuItem saveMenuItem = new JMenuItem("Save");
        saveMenuItem.setActionCommand("Save");
        JMenuItem exitMenuItem = new JMenuItem("Exit");
        exitMenuItem.setActionCommand("Exit");

        JMenuItem cutMenuItem = new JMenuItem("Cut");
        cutMenuItem.setActionCommand("Cut");
        JMenuItem copyMenuItem = new JMenuItem("Copy");
        copyMenuItem.setActionCommand("Copy");
        JMenuItem pasteMenuItem = new JMenuItem("Paste");
        pasteMenuItem.setActionCommand("Paste");

        MenuItemListener menuItemListener = new MenuItemListener();

        newMenuItem.addActionListener(menuItemListener);
        openMenuItem.addActionListener(menuItemListener);
        saveMenuItem.addActionListener(menuItemListener);
        exitMenuItem.addActionListener(menuItemListener);

        cutMenuItem.addActionListener(menuItemListener);
        copyMenuItem.addActionListener(menuItemListener);
        pasteMenuItem.addActionListener(menuItemListener);

        fileMenu.add(newMenuItem);
        fileMenu.add(openMenuItem);
        fileMenu.add(saveMenuItem);

        fileMenu.addSeparator();
        fileMenu.addSeparator();
        fileMenu.addSeparator();
        fileMenu.add(exitMenuItem);

        editMenu.add(cutMenuItem);
        editMenu.add(copyMenuItem);
        editMenu.add(pasteMenuItem);

        xDatasetGroup = new ButtonGroup();

        // Both arrays have an extra slot 0, "None" for X and "Clear all" for Y; slot i stands for
        // column i-1.
        JMenuItem[] xDatasetRadioMenuItems = new JMenuItem[nColumns + 1];
        JMenuItem[] yDatasetRadioMenuItems = new JMenuItem[nColumns + 1];

        for(int i=0; i<=nColumns; i++) {
            if(i == 0) {
                xDatasetRadioMenuItems[i] = new JRadioButtonMenuItem(i + " None");
                yDatasetRadioMenuItems[i] = new JMenuItem("Clear all");
                
                // With one column, X is "None" and that column is plotted against the row number;
                // with more columns, column 0 is X and is left out of Y, and all the others are Y.
                if(nColumns == 1) {
                    xDatasetRadioMenuItems[i].setSelected(true);
                    xColumn = i - 1;
                }
                else {
                    xDatasetRadioMenuItems[i].setSelected(false);
                }
            }
            else {
                xDatasetRadioMenuItems[i] = new JRadioButtonMenuItem(i + " " + columnLabel(i - 1));
                yDatasetRadioMenuItems[i] = new JCheckBoxMenuItem(i + " " + columnLabel(i - 1));
                if((nColumns > 1) && (i == 1)) {
                    xDatasetRadioMenuItems[i].setSelected(true);
                    xColumn = i - 1;
                    yDatasetRadioMenuItems[i].setSelected(false);
                    yColumns[i - 1] = false;
                }
                else {
                    xDatasetRadioMenuItems[i].setSelected(false);
                    yDatasetRadioMenuItems[i].setSelected(true);
                    yColumns[i - 1] = true;
                }
            }

            // The mnemonic stores the column index i-1, which is -1 for slot 0; both listeners
            // read it back to find their column.
            xDatasetRadioMenuItems[i].setMnemonic(i - 1);
            xDatasetRadioMenuItems[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // The group's selected model belongs to the chosen radio item, and its
                    // mnemonic is that item's column, or -1 for "None".
                    xColumn = xDatasetGroup.getSelection().getMnemonic();
                    xylineChart.getXYPlot().setDataset(buildDatasets());
                }
            });
            yDatasetRadioMenuItems[i].setMnemonic(i - 1);
            yDatasetRadioMenuItems[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // Only "Clear all" carries a negative mnemonic; every other Y item is a check
                    // box whose state becomes the column's flag.
                    if(((JMenuItem)event.getSource()).getMnemonic() >= 0) {
                        yColumns[((JCheckBoxMenuItem)event.getSource()).getMnemonic()] = ((JCheckBoxMenuItem)event.getSource()).getState();
                    }
                    else {
                        // "Clear all" item: deselect every Y column
                        for(int i=0; i<nColumns; i++) {
                            // Offset by one because slot 0 holds "Clear all".
                            yDatasetRadioMenuItems[i+1].setSelected(false);
                            yColumns[i] = false;
                        }
                    }
                    
                    xylineChart.getXYPlot().setDataset(buildDatasets());
                }
            });

            // Only the X items join the group; the Y check boxes toggle independently.
            xDatasetGroup.add(xDatasetRadioMenuItems[i]);

            xDatasetMenu.add(xDatasetRadioMenuItems[i]);
            yDatasetMenu.add(yDatasetRadioMenuItems[i]);
        }

       datasetMenu.add(xDatasetMenu);
       datasetMenu.add(yDatasetMenu);


        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(datasetMenu);


        setJMenuBar(menuBar);

        setVisible(true);

    }

    /**
     * The starting point for the application.
     *
     * @param args  a single argument: the name of the data file.
     */
    public static void main(final String[] args) {

        // Needs exactly one argument, the data file name; otherwise it prints usage text and exits
        // without a window.
        if(args.length == 1) {
            final OldGraphFrame frame = new OldGraphFrame(null, args[0]);
            frame.pack();
            frame.setVisible(true);
        }
        else {
            System.out.println(
                    "El primer argumento debe ser el nombre del archivo de datos");
        }

    }

    class MenuItemListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent event)
        {
            // The File and Edit items only print their action command.
            System.out.println(event.getActionCommand() + " JMenuItem clicked.");
        }
    }

}
