/*
 * Runs Pearson's chi-squared goodness-of-fit test in a Swing window. The user fills a table of
 * categories with observed counts and picks a hypothesised distribution from a combo box; the
 * window then shows the statistic, the critical value, the p-value and a chart. Choosing a
 * distribution resets the parameter table with estimates taken from the grouped data. A
 * commons-math distribution is then built from that table, and the data model computes expected
 * counts from it. The fields distName, discDist and contDist hold the current choice, with at most
 * one of the two distributions set. Degrees of freedom are the category count minus one minus the
 * estimated parameters, and test() shows results only when k is at least 1 and both count rows
 * check out.
 */
package renrilio.stat;

import renrilio.glider.Renrilio;
import renrilio.glider.Utilities;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.math3.distribution.AbstractIntegerDistribution;
import org.apache.commons.math3.distribution.AbstractRealDistribution;
import org.apache.commons.math3.distribution.BetaDistribution;
import org.apache.commons.math3.distribution.BinomialDistribution;
import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.distribution.ExponentialDistribution;
import org.apache.commons.math3.distribution.GammaDistribution;
import org.apache.commons.math3.distribution.LogNormalDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.PoissonDistribution;
import org.apache.commons.math3.distribution.TDistribution;
import org.apache.commons.math3.distribution.TriangularDistribution;
import org.apache.commons.math3.distribution.UniformIntegerDistribution;
import org.apache.commons.math3.distribution.UniformRealDistribution;
import org.apache.commons.math3.distribution.WeibullDistribution;

/**
 * A graphical tool for experimentation with Pearson's chi-squared test.
 *
 * <p>
 * This class provides a GUI for applying Pearson's chi-squared test to evaluate
 * whether observed data follow a specified distribution (e.g., binomial, Poisson,
 * normal). It supports importing data, editing categories, frequencies, and
 * parameters, and displays real-time results including chi-squared statistics,
 * critical values, and p-values. A chart visualizes the chi-squared distribution.
 * </p>
 */
public final class Chi2GoFT extends JFrame {
  public static final String PATHIMAGE = "/images/";
  /**
   * The data model holds the categories and the observed and expected counts; the parameter model,
   * the cell renderer and every estimate below read from it.
   */
  private Chi2Table dataTableModel;
  private ParamsTableModel paramsTableModel;
  /**
   * Index of the data column picked for deletion, or -1 when none is picked; the click handler
   * never lets column 0 be picked.
   */
  private int selectedColumn = -1;
  /**
   * These two chart cards are shown one at a time in chartPanel under the names "Test" and "Dist".
   */
  private Chi2ChartPanel chartTestPanel;
  private DiscDistChartPanel discDiscChart;
  /**
   * Backgrounds for kText: errorColor when k is below 1, okValueColor otherwise.
   */
  static Color errorColor = new Color(255, 180, 180);
  static Color okValueColor = new Color(210, 210, 210);
  /**
   * The distribution built from the parameter table for the current choice; setDistribution clears
   * both, and both stay null under "None" or when the table values are rejected.
   */
  private AbstractIntegerDistribution discDist = null;
  private AbstractRealDistribution contDist = null;
  /**
   * These arrays fix the order of the combo entries and decide, by exact string match, whether
   * distName counts as discrete or continuous; a name changed here must be changed in every switch
   * below as well.
   */
  static String[] discDistName = new String[]{"Binomial", "Poisson", "Uniform (INT)"};
  static String[] contDistName = new String[]{"Beta", "Chi-squared", "Earlang", "Exponential", "Gamma",
      "Lognormal", "Normal", "Triangular", "T-Student", "Uniform (CONT)", "Weibull"};
  /**
   * Empty until the constructor's call to setDistParams copies in the first combo entry, "None".
   */
  private String distName = "";
  private JMenuItem aboutMenuItem;
  private JButton addDataButton;
  private JLabel alphaLabel;
  private JSpinner alphaSpinner;
  private JTextField alternativeHypothesis;
  private JPanel chartPanel;
  private JLabel chi2Label;
  private JTextField chi2Text;
  private JButton clearButton;
  private JTextArea conclusion;
  private JLabel conclusionLabel;
  private JLabel criticalChi2Label;
  private JTextField criticalChi2Text;
  private JLabel dataLabel;
  private JScrollPane dataScrollPane;
  private JTable dataTable;
  private JButton delDataButton;
  private ButtonGroup displayButton;
  private JRadioButton distRadioButton;
  private JComboBox<Object> distributionComboBox;
  private JLabel distributionLabel;
  private JLabel dofLabel;
  private JLabel estimatedParamsLabel;
  private JMenuItem example1MenuItem;
  private JMenuItem example2MenuItem;
  private JMenuItem example3MenuItem;
  private JMenuItem exitMenuItem;
  private JFileChooser fileChooser;
  private JMenu fileMenu;
  private JMenu helpMenu;
  private JLabel hypothesisLabel;
  private JPanel jPanel1;
  private JScrollPane jScrollPane2;
  private JPopupMenu.Separator jSeparator1;
  private JPopupMenu.Separator jSeparator2;
  private JTextField kText;
  private JMenuBar menuBar;
  private JScrollPane messageScrollPane;
  private JTextField nullHypothesisText;
  private JMenuItem openCSVFileMenuItem;
  private JLabel pValueLabel;
  private JTextField pValueText;
  private JTable paramsTable;
  private JMenuItem saveAsMenuItem;
  private JMenuItem saveMenuItem;
  private JLabel testLabel;
  private JPanel testPanel;
  private JRadioButton testRadioButton;
  private JMenuItem userManualMenuItem;

  /**
   * Order matters here. initComponents creates both table models. initChart then parses the
   * numbers that initComponents put into chi2Text and criticalChi2Text, so those texts must still
   * be numeric. setDistParams must come before setDistribution, which builds from distName and the
   * parameter rows that setDistParams leaves.
   */
  public Chi2GoFT() {
    initComponents();
    dataTable.getTableHeader().setVisible(false);
    initChart();
    setColumnsWidth();
    // Both selection modes start off; dataTableMouseClicked turns on column selection only when a
    // data column is picked.
    dataTable.setRowSelectionAllowed(false);
    dataTable.setColumnSelectionAllowed(false);
    setDistParams((String) distributionComboBox.getSelectedItem());
    setDistribution();
    showStatus();
    test();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {
    // Builds every widget, wires each listener to its handler method and lays out the frame; both
    // table models are created in here, so nothing that reads dataTableModel or paramsTableModel
    // may run before this method.
    fileChooser = new javax.swing.JFileChooser();
    displayButton = new javax.swing.ButtonGroup();
    nullHypothesisText = new javax.swing.JTextField();
    alternativeHypothesis = new javax.swing.JTextField();
    addDataButton = new javax.swing.JButton();
    delDataButton = new javax.swing.JButton();
    dataScrollPane = new javax.swing.JScrollPane();
    // Every cell uses the single renderer supplied by the table model. The model field is assigned
    // below, before any cell is painted.
    dataTable = new javax.swing.JTable() {
      @Override
      public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column)
      {
        return dataTableModel.getCellRenderer();
      }
    };
    hypothesisLabel = new javax.swing.JLabel();
    dataLabel = new javax.swing.JLabel();
    conclusionLabel = new javax.swing.JLabel();
    messageScrollPane = new javax.swing.JScrollPane();
    conclusion = new javax.swing.JTextArea();
    clearButton = new javax.swing.JButton();
    testPanel = new javax.swing.JPanel();
    testLabel = new javax.swing.JLabel();
    alphaLabel = new javax.swing.JLabel();
    alphaSpinner = new javax.swing.JSpinner();
    dofLabel = new javax.swing.JLabel();
    chi2Label = new javax.swing.JLabel();
    criticalChi2Label = new javax.swing.JLabel();
    chi2Text = new javax.swing.JTextField();
    criticalChi2Text = new javax.swing.JTextField();
    chartPanel = new javax.swing.JPanel();
    jPanel1 = new javax.swing.JPanel();
    estimatedParamsLabel = new javax.swing.JLabel();
    jScrollPane2 = new javax.swing.JScrollPane();
    paramsTable = new javax.swing.JTable();
    // Renderers are keyed by column class; the builders below read column 0 as a String name and
    // column 1 as a Double value, and write a Boolean estimated flag to column 2.
    paramsTable.setDefaultRenderer(String.class, new ParamsTableModel.ParamNameRenderer());
    paramsTable.setDefaultRenderer(Double.class, new ParamsTableModel.ParamValueRenderer());
    paramsTable.setDefaultRenderer(Boolean.class, new ParamsTableModel.EstimatedRenderer());
    kText = new javax.swing.JTextField();
    pValueLabel = new javax.swing.JLabel();
    pValueText = new javax.swing.JTextField();
    testRadioButton = new javax.swing.JRadioButton();
    distRadioButton = new javax.swing.JRadioButton();
    distributionLabel = new javax.swing.JLabel();
    // The combo items come from getDistributions and mix String names with JSeparator objects; the
    // action handler refuses a separator as a choice.
    distributionComboBox = new javax.swing.JComboBox<>(getDistributions());
    DistributionComboBoxRenderer renderer = new DistributionComboBoxRenderer();
    distributionComboBox.setRenderer(renderer);
    menuBar = new javax.swing.JMenuBar();
    fileMenu = new javax.swing.JMenu();
    openCSVFileMenuItem = new javax.swing.JMenuItem();
    saveMenuItem = new javax.swing.JMenuItem();
    saveAsMenuItem = new javax.swing.JMenuItem();
    exitMenuItem = new javax.swing.JMenuItem();
    helpMenu = new javax.swing.JMenu();
    userManualMenuItem = new javax.swing.JMenuItem();
    jSeparator1 = new javax.swing.JPopupMenu.Separator();
    example1MenuItem = new javax.swing.JMenuItem();
    example2MenuItem = new javax.swing.JMenuItem();
    example3MenuItem = new javax.swing.JMenuItem();
    jSeparator2 = new javax.swing.JPopupMenu.Separator();
    aboutMenuItem = new javax.swing.JMenuItem();

    // Closing the window disposes this frame instead of calling System.exit, as the Exit menu item
    // does.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(Utilities.translate("chi2GoFTtitle"));
    setIconImage(Renrilio.getImageIcon());
    // The frame's preferred size is fixed at 785 by 860 pixels, and pack() at the end sizes the
    // frame from it.
    setMaximumSize(new Dimension(785, 860));
    setPreferredSize(new Dimension(785, 860));
    addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        formMouseClicked(evt);
      }
    });

    nullHypothesisText.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        nullHypothesisTextActionPerformed(evt);
      }
    });

    // This starting text is replaced during construction, since the constructor's setDistribution
    // call reaches setHypothesis for the "None" choice.
    alternativeHypothesis.setText("H1: The variable does not follow H\\u2092");
    alternativeHypothesis.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        alternativeHypothesisActionPerformed(evt);
      }
    });

    addDataButton.setText("add");
    addDataButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addDataButtonActionPerformed(evt);
      }
    });

    delDataButton.setText("delete");
    // Deleting needs a picked column, so the button starts disabled and only dataTableMouseClicked
    // enables it.
    delDataButton.setEnabled(false);
    delDataButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        delDataButtonActionPerformed(evt);
      }
    });

    // Rows never scroll vertically; with auto-resize off, columns added later widen the table,
    // which can then scroll sideways.
    dataScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    dataScrollPane.setColumnHeaderView(null);
    dataScrollPane.setViewportView(null);

    // This must run first, because the parameter model below is constructed with this data
    // model.
    dataTable.setModel(dataTableModel = new Chi2Table(this)
    );
    // Auto-resize is off, so each added column keeps the widths set by setColumnsWidth instead of
    // being squeezed into the fixed viewport.
    dataTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    // Cell selection is switched on here, but the constructor then turns row and column selection
    // off again until a column is picked.
    dataTable.setCellSelectionEnabled(true);
    dataTable.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        dataTableMouseClicked(evt);
      }
    });
    dataScrollPane.setViewportView(dataTable);

    hypothesisLabel.setText("Hypothesis");

    dataLabel.setText("Data");

    conclusionLabel.setText("Conclusion:");

    conclusion.setColumns(20);
    conclusion.setRows(5);
    messageScrollPane.setViewportView(conclusion);

    clearButton.setText("clear all");
    clearButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        clearButtonActionPerformed(evt);
      }
    });

    testLabel.setText("Test");

    alphaLabel.setText("<html>&alpha;");

    // Alpha starts at 0.05 and is held between 0 and 1 in steps of 0.01, shown with five decimals;
    // every change reruns test().
    alphaSpinner.setModel(new javax.swing.SpinnerNumberModel(Double.valueOf(0.05d), Double.valueOf(0.0d), Double.valueOf(1.0d), Double.valueOf(0.01d)));
    alphaSpinner.setEditor(new javax.swing.JSpinner.NumberEditor(alphaSpinner, "0.00000"));
    alphaSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        alphaSpinnerStateChanged(evt);
      }
    });

    dofLabel.setText("Degree of freedom k =");

    chi2Label.setText("<html>&chi;<sup>2</sup> =");

    criticalChi2Label.setText("<html>&chi;<sup>2</sup><sub>k, 1-&alpha;</sub> =");

    // The three result fields are read-only, and the caret goes to position 0 so a long number
    // shows its leading digits; their numeric starting texts are what initChart parses.
    chi2Text.setEditable(false);
    chi2Text.setBackground(new java.awt.Color(210, 210, 210));
    chi2Text.setText("0.123456789012345");
    chi2Text.setCaretPosition(0);
    chi2Text.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        chi2TextActionPerformed(evt);
      }
    });

    criticalChi2Text.setEditable(false);
    criticalChi2Text.setBackground(new java.awt.Color(210, 210, 210));
    criticalChi2Text.setText("0.123456789012345");
    criticalChi2Text.setCaretPosition(0);
    criticalChi2Text.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        criticalChi2TextActionPerformed(evt);
      }
    });

    chartPanel.setPreferredSize(new java.awt.Dimension(540, 0));
    // CardLayout lets the two radio buttons switch between the chart cards; initChart installs a
    // fresh CardLayout before adding the cards.
    chartPanel.setLayout(new java.awt.CardLayout());

    estimatedParamsLabel.setText("Distribution parameters: ");

    paramsTable.setModel(paramsTableModel = new ParamsTableModel(this, dataTableModel)
    );
    paramsTable.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        paramsTableMouseClicked(evt);
      }
    });
    jScrollPane2.setViewportView(paramsTable);

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addComponent(estimatedParamsLabel)
        .addGap(0, 95, Short.MAX_VALUE))
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addComponent(estimatedParamsLabel)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
        .addContainerGap())
    );

    // Only setDegreeOfFreedom fills kText, and it also switches the background between
    // okValueColor and errorColor.
    kText.setEditable(false);
    kText.setBackground(new java.awt.Color(210, 210, 210));
    kText.setMaximumSize(new java.awt.Dimension(50, 25));
    kText.setMinimumSize(new java.awt.Dimension(50, 25));
    kText.setPreferredSize(new java.awt.Dimension(50, 25));

    pValueLabel.setText("P-value =");

    pValueText.setEditable(false);
    pValueText.setBackground(new java.awt.Color(210, 210, 210));
    pValueText.setText("0.123456789012345");
    pValueText.setCaretPosition(0);
    pValueText.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        pValueTextActionPerformed(evt);
      }
    });

    // Both chart switches start disabled; the first test() that produces results enables them, and
    // no code here disables them again.
    displayButton.add(testRadioButton);
    testRadioButton.setSelected(true);
    testRadioButton.setText("Test");
    testRadioButton.setEnabled(false);
    testRadioButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        testRadioButtonActionPerformed(evt);
      }
    });

    displayButton.add(distRadioButton);
    distRadioButton.setText("Distribution");
    distRadioButton.setEnabled(false);
    distRadioButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        distRadioButtonActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout testPanelLayout = new javax.swing.GroupLayout(testPanel);
    testPanel.setLayout(testPanelLayout);
    testPanelLayout.setHorizontalGroup(
      testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(testPanelLayout.createSequentialGroup()
        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addGroup(testPanelLayout.createSequentialGroup()
            .addGap(12, 12, 12)
            .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addGroup(testPanelLayout.createSequentialGroup()
                .addComponent(dofLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(kText, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
              .addGroup(testPanelLayout.createSequentialGroup()
                .addComponent(alphaLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(alphaSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
              .addGroup(testPanelLayout.createSequentialGroup()
                .addComponent(chi2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(chi2Text, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE))
              .addGroup(testPanelLayout.createSequentialGroup()
                .addComponent(criticalChi2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(criticalChi2Text, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE))
              .addGroup(testPanelLayout.createSequentialGroup()
                .addComponent(pValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pValueText, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE))))
          .addGroup(testPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(testLabel)))
        .addGap(18, 18, 18)
        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(testPanelLayout.createSequentialGroup()
            .addComponent(testRadioButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(distRadioButton))
          .addComponent(chartPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 480, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    testPanelLayout.setVerticalGroup(
      testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testPanelLayout.createSequentialGroup()
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(testLabel)
          .addComponent(testRadioButton)
          .addComponent(distRadioButton))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(testPanelLayout.createSequentialGroup()
            .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(alphaLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(alphaSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(dofLabel)
              .addComponent(kText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(chi2Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(chi2Text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(criticalChi2Label, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(criticalChi2Text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(8, 8, 8)
            .addGroup(testPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(pValueLabel)
              .addComponent(pValueText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(chartPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(37, 37, 37))
    );

    distributionLabel.setText("Distribution of expected values:");

    // Room for 25 rows lets all 17 entries from getDistributions show without scrolling.
    distributionComboBox.setMaximumRowCount(25);
    distributionComboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        distributionComboBoxActionPerformed(evt);
      }
    });

    menuBar.setBorder(null);
    menuBar.setAutoscrolls(true);
    menuBar.setMaximumSize(new java.awt.Dimension(800, 51));
    menuBar.setPreferredSize(new java.awt.Dimension(800, 51));

    fileMenu.setMnemonic('f');
    fileMenu.setText("File");

    openCSVFileMenuItem.setMnemonic('t');
    openCSVFileMenuItem.setText("Open CVS File");
    openCSVFileMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        openCSVFileMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(openCSVFileMenuItem);

    saveMenuItem.setMnemonic('s');
    saveMenuItem.setText("Save");
    fileMenu.add(saveMenuItem);

    saveAsMenuItem.setMnemonic('a');
    saveAsMenuItem.setText("Save As ...");
    saveAsMenuItem.setDisplayedMnemonicIndex(5);
    fileMenu.add(saveAsMenuItem);

    exitMenuItem.setMnemonic('x');
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        exitMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(exitMenuItem);

    menuBar.add(fileMenu);

    helpMenu.setMnemonic('h');
    helpMenu.setText("Help");

    userManualMenuItem.setMnemonic('c');
    userManualMenuItem.setText("User Manual");
    userManualMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        userManualMenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(userManualMenuItem);
    helpMenu.add(jSeparator1);

    example1MenuItem.setText("Example 1");
    example1MenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        example1MenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(example1MenuItem);

    example2MenuItem.setText("Example 2");
    helpMenu.add(example2MenuItem);

    example3MenuItem.setText("Example 3");
    helpMenu.add(example3MenuItem);
    helpMenu.add(jSeparator2);

    aboutMenuItem.setMnemonic('a');
    aboutMenuItem.setText("About");
    aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        aboutMenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(aboutMenuItem);

    menuBar.add(helpMenu);

    setJMenuBar(menuBar);

    // The content pane stacks, from top to bottom, the hypothesis texts, the data row with its
    // buttons and the distribution combo, the test panel and the conclusion area.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(testPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(1609, 1609, 1609))
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
              .addComponent(hypothesisLabel, javax.swing.GroupLayout.Alignment.LEADING)
              .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                    .addComponent(dataLabel)
                    .addGap(339, 339, 339)
                    .addComponent(distributionLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(distributionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                  .addGroup(layout.createSequentialGroup()
                    .addGap(6, 6, 6)
                    .addComponent(dataScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 661, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addComponent(clearButton, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(delDataButton, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addDataButton, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE))))
              .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                  .addComponent(nullHypothesisText, javax.swing.GroupLayout.PREFERRED_SIZE, 740, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addComponent(alternativeHypothesis, javax.swing.GroupLayout.PREFERRED_SIZE, 740, javax.swing.GroupLayout.PREFERRED_SIZE))))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(conclusionLabel)
              .addComponent(messageScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 764, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, Short.MAX_VALUE))))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(hypothesisLabel)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(nullHypothesisText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(alternativeHypothesis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(11, 11, 11)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(dataLabel)
          .addComponent(distributionLabel)
          .addComponent(distributionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(addDataButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(delDataButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(clearButton))
          .addComponent(dataScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(18, 18, 18)
        .addComponent(testPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 415, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(conclusionLabel)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(messageScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // pack() runs last, so the frame is sized after every component and the menu bar are in place.
    pack();
  }// </editor-fold>//GEN-END:initComponents
  /*
   * CHART PANEL
   */

  private void initChart() {
    // Builds the test chart from the starting numbers in the result fields, the spinner's alpha
    // and the current k. Then it adds the distribution chart, which receives this frame. The card
    // names "Test" and "Dist" must match the strings the radio button handlers pass to show.
    double chi2 = Double.parseDouble(chi2Text.getText());
    double chi2k1a = Double.parseDouble(criticalChi2Text.getText());
    double alpha = ((Double) alphaSpinner.getValue()).doubleValue();
    int k = getDegreeOfFreedom();
    // Replaces the CardLayout set in initComponents; the radio handlers cast whatever layout is
    // installed to CardLayout, so it must stay one.
    chartPanel.setLayout(new CardLayout());
    chartTestPanel = new Chi2ChartPanel(chi2, chi2k1a, alpha, k);
    // The frame is not shown yet, so chartPanel's current size is passed; CardLayout gives each
    // card the panel's bounds when the layout runs.
    chartTestPanel.setSize(chartPanel.getSize());
    chartPanel.add(chartTestPanel, "Test");
    discDiscChart = new DiscDistChartPanel(this);
    discDiscChart.setSize(chartPanel.getSize());
    discDiscChart.setBackground(Color.BLUE);
    discDiscChart.setForeground(Color.YELLOW);
    chartPanel.add(discDiscChart, "Dist");
  }

  private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
    // Hides, then disposes, only this frame; no System.exit call is made.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_exitMenuItemActionPerformed

  private void nullHypothesisTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nullHypothesisTextActionPerformed
  }//GEN-LAST:event_nullHypothesisTextActionPerformed

  private void alternativeHypothesisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_alternativeHypothesisActionPerformed
  }//GEN-LAST:event_alternativeHypothesisActionPerformed

  private void openCSVFileMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openCSVFileMenuItemActionPerformed
    // A cancelled chooser does nothing; otherwise the chosen file and the data model itself go to
    // a csvData dialog, placed at a fixed screen point.
    if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      File archivo = fileChooser.getSelectedFile();
      csvData csvDialog = new csvData(archivo, dataTableModel);
      csvDialog.setLocation(180, 350);
    }
  }//GEN-LAST:event_openCSVFileMenuItemActionPerformed

  private void addDataButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addDataButtonActionPerformed
    // The selection is cleared first so that no old column index stays armed for delete. Widths
    // are reapplied for the new column, and k is recomputed because it grows with the category
    // count.
    unselectColumn();
    dataTableModel.addColumn();
    setColumnsWidth();
    setDegreeOfFreedom();
  }//GEN-LAST:event_addDataButtonActionPerformed

  private void formMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
  }//GEN-LAST:event_formMouseClicked

  private void delDataButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delDataButtonActionPerformed
    // selectedColumn is read before unselectColumn resets it to -1; the button is enabled only
    // while a column is picked, so the index here is at least 1. Afterwards widths are reapplied
    // and k drops with the category count.
    dataTableModel.removeColumn(selectedColumn);
    setColumnsWidth();
    unselectColumn();
    setDegreeOfFreedom();
  }//GEN-LAST:event_delDataButtonActionPerformed

  private void dataTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dataTableMouseClicked
    // A single click on a data column other than the one already picked selects that whole column
    // and arms the delete button. Any other click drops the selection: one on column 0, a double
    // click, or a second click on the picked column.
    Point p = evt.getPoint();
    int fil = dataTable.rowAtPoint(p);
    int col = dataTable.columnAtPoint(p);
    if (evt.getClickCount() == 1 && col > 0 && selectedColumn != col) {
      selectedColumn = col;
      delDataButton.setEnabled(true);
      dataTable.setColumnSelectionAllowed(true);
      dataTable.setRowSelectionAllowed(false);
      dataTable.setColumnSelectionInterval(col, col);
    } else {
      unselectColumn();
    }
  }//GEN-LAST:event_dataTableMouseClicked

  private void alphaSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_alphaSpinnerStateChanged
    // Alpha changes only the critical value and the chart, yet test() recomputes every result.
    test();
  }//GEN-LAST:event_alphaSpinnerStateChanged

  private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearButtonActionPerformed
    // k is recomputed for the emptied model; when it falls below 1, setDegreeOfFreedom blanks the
    // critical value and the p-value and hides the chart.
    dataTableModel.clear();
    setDegreeOfFreedom();
  }//GEN-LAST:event_clearButtonActionPerformed

  private void chi2TextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chi2TextActionPerformed
  }//GEN-LAST:event_chi2TextActionPerformed

  private void criticalChi2TextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_criticalChi2TextActionPerformed
  }//GEN-LAST:event_criticalChi2TextActionPerformed

  private void pValueTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pValueTextActionPerformed
  }//GEN-LAST:event_pValueTextActionPerformed

  private void distributionComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_distributionComboBoxActionPerformed
    // Picking a separator puts the previous name back; that setSelectedItem fires this handler
    // again, but the name then equals distName, so nothing is rebuilt.
    if (((JComboBox) evt.getSource()).getSelectedItem() instanceof JSeparator) {
      ((JComboBox) evt.getSource()).setSelectedItem(distName); // a separator is no distribution
      return;
    }
    // Only a real change of choice rebuilds. The parameter table is reset with fresh estimates and
    // open edits in both tables are ended. Then the distribution is built, the expected counts are
    // recomputed and the status text is refreshed.
    if (!distName.equals(((JComboBox) evt.getSource()).getSelectedItem())) {
      setDistParams(((JComboBox) evt.getSource()).getSelectedItem().toString());
      if (dataTable.isEditing()) {
        dataTable.getCellEditor().stopCellEditing();
      }
      if (paramsTable.isEditing()) {
        paramsTable.getCellEditor().stopCellEditing();
      }
      setDistribution();
      computeExpectedValues();
      showStatus();
      // This handler calls test() only for "None"; for every other choice it leaves the result
      // fields as they were.
      if (getDistName().equals("None")) {
        test();
      }
    }
  }//GEN-LAST:event_distributionComboBoxActionPerformed

  private void paramsTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_paramsTableMouseClicked
    Point p = evt.getPoint();
    // Column 2 holds the estimated flags; a click there refires the table change and reruns
    // test(), since the count of estimated parameters enters k.
    if (paramsTable.columnAtPoint(p) == 2 /*estimated column*/) {
      ((ParamsTableModel) paramsTable.getModel()).fireTableDataChanged();
      test();
    }
  }//GEN-LAST:event_paramsTableMouseClicked

  /**
   * Shows the card registered as "Test" in initChart; CardLayout.show does nothing for a name it
   * does not know, so the strings must match exactly.
   */
  private void testRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_testRadioButtonActionPerformed
    ((CardLayout) chartPanel.getLayout()).show(chartPanel, "Test");
    System.out.println("testRadioButton");
  }//GEN-LAST:event_testRadioButtonActionPerformed

  /**
   * Shows the card registered as "Dist" in initChart, under the same exact-name rule.
   */
  private void distRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_distRadioButtonActionPerformed
    ((CardLayout) chartPanel.getLayout()).show(chartPanel, "Dist");
  }//GEN-LAST:event_distRadioButtonActionPerformed

  /**
   * Shows a plain dialog with the translated title, the version and date strings, and the
   * application icon at scale 0.3.
   */
  private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
    final String version = "6.3r0";
    final String date = "04/30/2025";
          JOptionPane.showConfirmDialog(null,Utilities.translate("chi2GoFTtitle")
                + "\n\t" + Utilities.translate("version") + ": " + version
                + "\n\t" + Utilities.translate("date") + ": " + date
                + "\n\n\tCopyright (c) Sample Stats Team",
                Utilities.translate("About"), JOptionPane.PLAIN_MESSAGE,JOptionPane.INFORMATION_MESSAGE,
                Renrilio.getIcon(0.3));
  }//GEN-LAST:event_aboutMenuItemActionPerformed

  private void userManualMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_userManualMenuItemActionPerformed
          // Opens the manual page through Renrilio.showInBrowser, using a relative path.
          Renrilio.showInBrowser("html/guiManual/Pearson_s_chi_squared_test.html");
  }//GEN-LAST:event_userManualMenuItemActionPerformed

  private void example1MenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_example1MenuItemActionPerformed
    System.out.println("CLICK en " + ((JMenuItem) evt.getSource()).getText());
  }//GEN-LAST:event_example1MenuItemActionPerformed

  /**
   * Both getters parse the displayed text, so they return the rounded values DecimalFormat
   * produced, not full-precision results. After a failed test or k below 1 the text can be empty,
   * and Double.parseDouble then throws NumberFormatException.
   */
  double getCriticalChi2() {
    return Double.parseDouble(criticalChi2Text.getText());
  }

  double getChi2() {
    return Double.parseDouble(chi2Text.getText());
  }

  Object[] getDistributions() {
    // The array has three slots beyond the names: "None" at 0, a separator at 1, the discrete
    // names from 2, a second separator right after them, then the continuous names. With 3 and 11
    // names that makes 17 entries, with the second separator at index 5.
    Object[] dist = new Object[discDistName.length + contDistName.length + 3];
    dist[0] = "None";
    dist[1] = new JSeparator(JSeparator.HORIZONTAL);
    System.arraycopy(discDistName, 0, dist, 2, discDistName.length);
    dist[discDistName.length + 2] = new JSeparator(JSeparator.HORIZONTAL);
    for (int i = 0; i < contDistName.length; i++) {
      dist[i + discDistName.length + 3] = contDistName[i];
    }
    return dist;
  }

  String getDistName() {
    return distName;
  }

  /**
   * These accessors delegate to the data model so that code holding only this frame can reach the
   * data.
   */
  String[] getCategories() {
    return dataTableModel.getCategories();
  }

  long[] getObserved() {
    return dataTableModel.getObserved();
  }

  double[] getExpected() {
    return dataTableModel.getExpected();
  }

  boolean isContinuousDistribution() {
    // Exact match of distName against the name lists; "None" and any unknown name fall in neither
    // list.
    for (String name : contDistName) {
      if (name.equals(distName)) {
        return true;
      }
    }
    return false;
  }

  boolean isDiscreteDistribution() {
    for (String name : discDistName) {
      if (name.equals(distName)) {
        return true;
      }
    }
    return false;
  }

  boolean noDistributionSet() {
    return (getDistName().equals("None"));
  }

  private void setColumnsWidth() {
    // Column 0, which the click handler never lets the user pick, is pinned at 80 pixels, and data
    // columns get only a 50-pixel minimum. This runs after each add or delete, because new
    // TableColumn objects start with default widths.
    dataTable.getColumnModel().getColumn(0).setMinWidth(80);
    dataTable.getColumnModel().getColumn(0).setMaxWidth(80);
    dataTable.getColumnModel().getColumn(0).setPreferredWidth(80);
    for (int i = 1; i < dataTable.getColumnCount(); i++) {
      dataTable.getColumnModel().getColumn(i).setMinWidth(50);
    }
  }

  private void unselectColumn() {
    // Setting selectedColumn to -1 makes the next click on any data column count as a new pick,
    // and the delete button is disarmed.
    dataTable.setColumnSelectionAllowed(false);
    selectedColumn = -1;
    delDataButton.setEnabled(false);
  }

  private void showStatus() {
    // Writes a diagnostic summary into the conclusion area. It covers the distribution, the
    // parameter count, the validity checks of both models, whether either table is mid-edit, and
    // k.
    conclusion.setText("DISTRIBUTION: " + distName + "\tNo. params: " + paramsTable.getRowCount()
            + "\nParams   OK: " + paramsTableModel.paramsOK()
            + "\nCategory OK: " + dataTableModel.checkIntervals()
            + "\tObserved OK: " + dataTableModel.checkObserved()
            + "\tExpected OK: " + dataTableModel.checkExpected()
            + "\nData edit:   " + dataTable.isEditing()
            + "\nParam edit:  " + paramsTable.isEditing()
            + "\nk: " + getDegreeOfFreedom());
  }

  /**
   * Reruns setDistParams for the current name, which resets the table and re-estimates every
   * parameter from the current data.
   */
  void setDistParams() {
    setDistParams(getDistName());
  }

  void setDistParams(String dist) {
    // Everything tied to the previous choice is dropped first: the parameter rows and both
    // distributions; the caller must then call setDistribution to build the new one.
    paramsTableModel.clearAll();
    discDist = null;
    contDist = null;
    distName = dist;
    // Each Parameter takes a name, a starting value and whether it is estimated from the data;
    // estimated ones count against k and are refreshed by the builder methods.
    ArrayList lst = new ArrayList();
    double mean;
    double shape, rate;
    switch (distName) {
      case "Binomial":
        double n = domainMax(); // the largest number of successes among the categories
        lst.add(new Parameter("trials n", n, true));
        // p is the mean divided by n; for example, a mean of 3 with n = 10 gives p = 0.3. With no
        // valid data both values are NaN.
        lst.add(new Parameter("probability p", sampleMean() / n, true));
        break;
      case "Poisson":
        lst.add(new Parameter("mean \u03bb", sampleMean(), true));
        break;
      case "Uniform (INT)":
        // The integer range runs from the lowest category bound to the highest.
        lst.add(new Parameter("a", domainMin(), true));
        lst.add(new Parameter("b", domainMax(), true));
        break;
      case "None":
        break;
      case "Beta":
        mean = sampleMean();
        // Method of moments for Beta: alpha = m^2(1-m)/v - m and beta = alpha(1/m - 1). For m =
        // 0.5 and v = 0.05, alpha = (0.5/0.05 - 2) * 0.25 = 2 and beta = 2 * (2 - 1) = 2.
        shape = (((1 - mean) / sampleVariance(mean)) - 1 / mean) * mean * mean;
        rate = shape * ((1 / mean) - 1);
        lst.add(new Parameter("shape \u03B1", shape, true)); //parameter 0
        lst.add(new Parameter("shape \u03B2", rate, true)); //parameter 1
        break;
      case "Chi-squared":
        double k = sampleMean(); //en chiSquare sample mean ~ k (DoF)
        // Rounded half up to a whole number of degrees of freedom, for example a mean of 3.4 gives
        // 3.
        lst.add(new Parameter("mean k", (int) (k + 0.5), true));
        break;
      case "Earlang":
        mean = sampleMean();
        double sampleVar = sampleVariance(mean);
        // The shape is m^2/v rounded half up, and the rate is that whole shape divided by m. With
        // m = 1.5 and v = 1, m^2/v = 2.25 rounds to 2, and the rate is 2/1.5, about 1.333.
        int k2 = (int) (mean * mean / sampleVar + 0.5);
        lst.add(new Parameter("shape k", k2, true)); //parameter 0
        double r2 = k2 / mean;
        lst.add(new Parameter("rate \u03BB", r2, true)); //parameter 1
        break;
      case "Exponential":
        mean = sampleMean();
        // ExponentialDistribution's single argument is the mean, so the sample mean is used as the
        // estimate unchanged.
        lst.add(new Parameter("mean \u03BB", mean, true));
        break;
      case "Gamma":
        mean = sampleMean();
        double variance = sampleVariance(mean);
        // Method of moments: shape = m^2/v and rate = m/v; with m = 1.5 and v = 1 this gives shape
        // 2.25 and rate 1.5.
        shape = mean * mean / variance;
        rate = mean / variance;
        lst.add(new Parameter("shape k", shape, true)); //parameter 0
        lst.add(new Parameter("rate \u03BB", rate, true)); //parameter 1
        break;
      case "Lognormal":
      case "Normal":
        // Both cases take the mean and variance of the variable itself; setLognormalDist converts
        // them for the library.
        mean = sampleMean();
        double var = sampleVariance(mean);
        lst.add(new Parameter("mean \u03bc", mean, true));
        lst.add(new Parameter("variance \u03c3\u00b2", var, true));
        break;
      case "Triangular":
        lst.add(new Parameter("a", domainMin(), true));
        lst.add(new Parameter("b", domainMax(), true));
        // The mode starts at the midpoint of the category with the largest observed count.
        lst.add(new Parameter("mode c", observedMax(), true));
        break;
      case "T-Student":
        // Not estimated, so it never lowers k; setTStudentDist also clears the flag if the user
        // sets it.
        lst.add(new Parameter("DoF k", 1.0, false)); //no estimable
        break;
      case "Uniform (CONT)":
        lst.add(new Parameter("a", domainMin(), true));
        lst.add(new Parameter("b", domainMax(), true));
        break;
      case "Weibull":
        // Fixed starting values that are not estimated; setWeibullDist clears any estimated flag
        // the user sets.
        lst.add(new Parameter("scale \u03bb", 1.0, false)); //no estimable
        lst.add(new Parameter("shape k", 2.0, false)); //no estimable
        break;
      default:
        // An unknown name ends the whole JVM with status 1, so every combo entry other than the
        // separators needs a case here.
        System.out.println("EN setDispParams: Dist " + distName + " no definida");
        System.exit(1);
    }
    // k depends on how many parameters are flagged as estimated, so it is recomputed once the new
    // rows are in.
    paramsTableModel.addParamLst(lst);
    setDegreeOfFreedom();
  }

  void setDistribution() {
    setDistribution(distName);
  }

  void setDistribution(String name) {
    // Both are cleared first, so a choice that fails its checks leaves neither set, and
    // computeExpectedValues then yields NaN expected values.
    discDist = null;
    contDist = null;
    // name should equal distName, which the builders read; a mismatch is only reported on standard
    // output, and the build goes on with distName.
    if (!distName.equals(name)) {
      System.out.println("ESTO NO DEBE PASAR!!!");
      System.out.println("EN setDistribution: Dist " + distName + " diferente de " + name);
    }
    // Under "None" no distribution is built and only the generic hypothesis text is set; any name
    // that is neither "None" nor discrete goes to the continuous builders.
    if (noDistributionSet()) {
      setHypothesis("");
    } else if (isDiscreteDistribution()) {
      setDiscreteDist();
    } else {
      setContinuousDist();
    }
  }

  void setDiscreteDist() {
    // Each builder returns null when the table's values are rejected, which leaves discDist null.
    switch (distName) {
      case "Binomial":
        discDist = setBinomialDist();
        break;
      case "Poisson":
        discDist = setPoissonDist();
        break;
      case "Uniform (INT)":
        discDist = setUniformIntDist();
        break;
      default:
        System.out.println("ESTO NO DEBE PASAR!!!");
        System.out.println("En setDisscreteDist: Dist " + distName + " no est'a definida");
        discDist = null;
        break;
    }
  }

  void setContinuousDist() {
    // Dispatches on the same names as setDistParams; each builder returns null when its values are
    // rejected.
    switch (getDistName()) {
      case "Beta":
        contDist = setBetaDist();
        break;
      case "Chi-squared":
        contDist = setChiSquaredDist();
        break;
      case "Earlang":
        contDist = setEarlangDist();
        break;
      case "Exponential":
        contDist = setExponentialDist();
        break;
      case "Gamma":
        contDist = setGammaDist();
        break;
      case "Lognormal":
        contDist = setLognormalDist();
        break;
      case "Normal":
        contDist = setNormalDist();
        break;
      case "Triangular":
        contDist = setTriangularDist();
        break;
      case "T-Student":
        contDist = setTStudentDist();
        break;
      case "Uniform (CONT)":
        contDist = setUniformContDist();
        break;
      case "Weibull":
        contDist = setWeibullDist();
        break;
      default:
        System.out.println("ESTO NO DEBE PASAR!!!");
        System.out.println("En setDisscreteDist: Dist " + distName + " no est'a definida");
        discDist = null;
        break;
    }
  }

  private AbstractRealDistribution setBetaDist() {
    // Like every builder below, this works in two passes. First, values still flagged as estimated
    // are overwritten with fresh estimates from the data. Then, if paramsOK() holds, the table
    // values are read, range-checked, written into the hypothesis text and used to build the
    // distribution. On rejection it returns null, and the hypothesis text keeps its earlier
    // wording.
    BetaDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0) {
      double mean = sampleMean();
      // These are the same Beta moment estimates as in setDistParams, recomputed so they follow
      // the current data; for a mean above 1, alpha comes out negative and the check below builds
      // nothing.
      double shape = (((1 - mean) / sampleVariance(mean)) - 1 / mean) * mean * mean;
      double rate = shape * ((1 / mean) - 1);
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(shape, 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(rate, 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String shapeName = (String) paramsTableModel.getValueAt(0, 0);
      double shape = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue(); //alpha
      String rateName = (String) paramsTableModel.getValueAt(1, 0);
      double rate = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue(); //beta
      // Both shapes must be positive; NaN estimates also fail, since every comparison with NaN is
      // false.
      if (shape > 0 && rate > 0) {
        setHypothesis(" with " + shapeName + "=" + String.format("%.4f", shape) + " and " + rateName + "=" + String.format("%.4f", rate));
        dist = new BetaDistribution(shape, rate);
      }
    }
    return dist;
  }

  private AbstractIntegerDistribution setBinomialDist() {
    BinomialDistribution dist = null;
    // Each parameter still flagged as estimated is re-estimated: n is the largest category and p
    // is the mean divided by the n in the table, also when the user sets n.
    if (paramsTableModel.getRowCount() > 0) {
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(domainMax(), 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        double mean = sampleMean();
        paramsTableModel.setValueAt(mean / (Double) paramsTableModel.getValueAt(0, 1), 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String trialsName = (String) paramsTableModel.getValueAt(0, 0);
      // The trial count is truncated to int, for example 10.7 gives 10.
      int trials = (int) (((Double) paramsTableModel.getValueAt(0, 1)).doubleValue());
      String probabilityName = (String) paramsTableModel.getValueAt(1, 0);
      double probability = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      // Only p > 0 is checked here; the NaN that missing data produces fails it.
      if (probability > 0) {
        setHypothesis(" with " + trialsName + "=" + trials + " and " + probabilityName
                + " = " + String.format("%.4f", probability));
        dist = new BinomialDistribution(trials, probability);
      }
    }
    return dist;
  }

  private AbstractRealDistribution setChiSquaredDist() {
    ChiSquaredDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.isEstimated(0)) {
      // This rounds the mean half up to a whole degree of freedom, e.g. 4.6 gives 5. The build
      // below rounds the stored value again, in case the user typed a fraction.
      paramsTableModel.setValueAt((double) (int) (sampleMean() + 0.5), 0, 1);
    }
    if (paramsTableModel.paramsOK()) {
      String dofName = (String) paramsTableModel.getValueAt(0, 0);
      // Math.round rounds half up, so a typed 2.5 gives 3; a result of 0 or below builds nothing.
      int dof = (int) (Math.round(((Double) paramsTableModel.getValueAt(0, 1)).doubleValue()));
      if (dof > 0) {
        setHypothesis(" with " + dofName + "=" + dof);
        dist = new ChiSquaredDistribution(dof);
      }
    }
    return dist;
  }

  private AbstractRealDistribution setEarlangDist() {
    GammaDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0) {
      double mean = sampleMean();
      double var = sampleVariance(mean);
      // The shape is rounded half up to a whole number. The Erlang case requires an integer shape,
      // which the build below enforces again after editing.
      int shape = (int) (mean * mean / var + 0.5);
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt((double) shape, 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        // The rate uses the rounded shape, matching the estimate made in setDistParams.
        paramsTableModel.setValueAt(shape / mean, 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String shapeName = (String) paramsTableModel.getValueAt(0, 0);
      int shape = (int) (Math.round(((Double) paramsTableModel.getValueAt(0, 1)).doubleValue()));
      String rateName = (String) paramsTableModel.getValueAt(1, 0);
      double rate = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      // An infinite rate, as a zero mean gives, is rejected because the scale 1/rate would then be
      // 0.
      if (shape > 0 && rate > 0 && rate < Double.POSITIVE_INFINITY) {
        setHypothesis(" with " + shapeName + "=" + shape + " and " + rateName + "=" + String.format("%.4f", rate));
        dist = new GammaDistribution(shape, 1 / rate); // commons-math takes the scale 1/rate
      }
    }
    return dist;
  }

  private AbstractRealDistribution setExponentialDist() {
    ExponentialDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.isEstimated(0)) {
      paramsTableModel.setValueAt(sampleMean(), 0, 1);
    }
    if (paramsTableModel.paramsOK()) {
      String meanName = (String) paramsTableModel.getValueAt(0, 0);
      double lambda = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      // lambda here holds the mean, which is what the library expects, and it must be positive.
      if (lambda > 0) {
        setHypothesis(" with " + meanName + "=" + String.format("%.4f", lambda));
        dist = new ExponentialDistribution(lambda);
      }
    }
    return dist;
  }

  private AbstractRealDistribution setGammaDist() {
    GammaDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0) {
      double mean = sampleMean();
      double var = sampleVariance(mean);
      // Same estimates as setDistParams: shape m^2/v, and rate shape/m, which equals m/v.
      double shape = mean * mean / var;
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(shape, 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(shape / mean, 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String shapeName = (String) paramsTableModel.getValueAt(0, 0);
      double shape = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue(); //alpha
      String rateName = (String) paramsTableModel.getValueAt(1, 0);
      double rate = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue(); //beta
      if (shape > 0 && rate > 0 && rate < Double.POSITIVE_INFINITY) {
        setHypothesis(" with " + shapeName + "=" + String.format("%.4f", shape) + " and " + rateName + "=" + String.format("%.4f", rate));
        dist = new GammaDistribution(shape, 1 / rate); // commons-math takes the scale 1/rate
      }
    }
    return dist;
  }

  private AbstractRealDistribution setNormalDist() {
    NormalDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0) {
      // Sample mean and variance from the grouped data; a variance of 0 or NaN fails the check
      // below.
      double mean = sampleMean();
      double var = sampleVariance(mean);
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(mean, 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(var, 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String meanName = (String) paramsTableModel.getValueAt(0, 0);
      double mean = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      String varianceName = (String) paramsTableModel.getValueAt(1, 0);
      double variance = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      if (variance > 0) {
        setHypothesis(" with " + meanName + "=" + String.format("%.4f", mean)
                + " and " + varianceName + "=" + String.format("%.4f", variance));
        // NormalDistribution takes the standard deviation, hence the square root of the variance
        // in the table.
        dist = new NormalDistribution(mean, Math.sqrt(variance));
      }
    }
    return dist;
  }

  /**
   * The table holds the mean and variance of the variable itself, as for the Normal. The library
   * takes the mean and standard deviation of its logarithm: s2 = ln(1 + v/m^2), mu = ln(m) - s2/2.
   */
  private AbstractRealDistribution setLognormalDist() {
    LogNormalDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0) {
      double mean = sampleMean();
      double var = sampleVariance(mean);
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(mean, 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(var, 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String meanName = (String) paramsTableModel.getValueAt(0, 0);
      double mean = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      String varianceName = (String) paramsTableModel.getValueAt(1, 0);
      double variance = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      // Both values must be positive, because the conversion takes the logarithm of the mean.
      if (mean > 0 && variance > 0) {
        setHypothesis(" with " + meanName + "=" + String.format("%.4f", mean)
                + " and " + varianceName + "=" + String.format("%.4f", variance));
        // Worked case: m = 2 and v = 4 give s2 = ln 2 (about 0.693), a log-mean of ln 2 - 0.347
        // (about 0.347), and a log standard deviation of about 0.833.
        double s2 = Math.log(1 + variance / (mean * mean));
        dist = new LogNormalDistribution(Math.log(mean) - s2 / 2, Math.sqrt(s2));
      }
    }
    return dist;
  }

  private AbstractIntegerDistribution setPoissonDist() {
    PoissonDistribution dist = null;
    // The Poisson mean is estimated by the sample mean.
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.isEstimated(0)) {
      paramsTableModel.setValueAt(sampleMean(), 0, 1);
    }
    if (paramsTableModel.paramsOK()) {
      String meanName = (String) paramsTableModel.getValueAt(0, 0);
      double lambda = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      if (lambda > 0) {
        setHypothesis(" with " + meanName + "=" + String.format("%.4f", lambda));
        dist = new PoissonDistribution(lambda);
      }
    }
    return dist;
  }

  private AbstractRealDistribution setTStudentDist() {
    TDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.isEstimated(0)) {
      // Degrees of freedom are not estimated here, so a set flag in column 2 is cleared before
      // building.
      paramsTableModel.setValueAt(false, 0, 2);
    }
    if (paramsTableModel.paramsOK()) {
      String dofName = (String) paramsTableModel.getValueAt(0, 0);
      double dof = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      // The value may be fractional and is used without rounding.
      if (dof > 0) {
        setHypothesis(" with " + dofName + "=" + String.format("%.4f", dof));
        dist = new TDistribution(dof);
      }
    }
    return dist;
  }

  private AbstractRealDistribution setUniformContDist() {
    UniformRealDistribution dist = null;
    // Bounds are re-estimated only when the table has exactly two rows.
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.getRowCount() == 2) {
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(domainMin(), 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(domainMax(), 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String aName = (String) paramsTableModel.getValueAt(0, 0);
      double a = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      String bName = (String) paramsTableModel.getValueAt(1, 0);
      double b = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      setHypothesis(" between " + aName + "=" + String.format("%.4f", a) + " and "
              + bName + "=" + String.format("%.4f", b));
      dist = new UniformRealDistribution(a, b);
    }
    return dist;
  }

  private AbstractIntegerDistribution setUniformIntDist() {
    UniformIntegerDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.getRowCount() == 2) {
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(domainMin(), 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(domainMax(), 1, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String aName = (String) paramsTableModel.getValueAt(0, 0);
      double a = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      String bName = (String) paramsTableModel.getValueAt(1, 0);
      double b = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      // Both bounds are truncated to int for the text and for the distribution, for example 2.9
      // becomes 2.
      setHypothesis(" between " + aName + "=" + String.format("%d", (int) a) + " and "
              + bName + "=" + String.format("%d", (int) b));
      dist = new UniformIntegerDistribution((int) a, (int) b);
    }
    return dist;
  }

  private AbstractRealDistribution setTriangularDist() {
    TriangularDistribution dist = null;
    // Needs three rows: a comes from the lowest bound, b from the highest, and mode c from the
    // fullest category.
    if (paramsTableModel.getRowCount() > 0 && paramsTableModel.getRowCount() == 3) {
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(domainMin(), 0, 1);
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(domainMax(), 1, 1);
      }
      if (paramsTableModel.isEstimated(2)) {
        paramsTableModel.setValueAt(observedMax(), 2, 1);
      }
    }
    if (paramsTableModel.paramsOK()) {
      String aName = (String) paramsTableModel.getValueAt(0, 0);
      double a = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue();
      String bName = (String) paramsTableModel.getValueAt(1, 0);
      double b = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue();
      String cName = (String) paramsTableModel.getValueAt(2, 0);
      double c = ((Double) paramsTableModel.getValueAt(2, 1)).doubleValue();
      // The mode must lie within [a, b] and the range must not be empty; the library takes the
      // order (a, c, b).
      if (a <= c && c <= b && a < b) {
        setHypothesis(" between " + aName + "=" + String.format("%.4f", a) + " and "
                + bName + "=" + String.format("%.4f", b) + " with " + cName + "="
                + String.format("%.4f", c));
        dist = new TriangularDistribution(a, c, b);
      }
    }
    return dist;
  }

  private AbstractRealDistribution setWeibullDist() {
    WeibullDistribution dist = null;
    if (paramsTableModel.getRowCount() > 0) {
      // Neither Weibull parameter is estimated, so any flag the user sets in column 2 is cleared.
      if (paramsTableModel.isEstimated(0)) {
        paramsTableModel.setValueAt(false, 0, 2); //no estimable
      }
      if (paramsTableModel.isEstimated(1)) {
        paramsTableModel.setValueAt(false, 1, 2); //no estimable
      }
    }
    if (paramsTableModel.paramsOK()) {
      String lambdaName = (String) paramsTableModel.getValueAt(0, 0);
      double lambda = ((Double) paramsTableModel.getValueAt(0, 1)).doubleValue(); //scale
      String kName = (String) paramsTableModel.getValueAt(1, 0);
      double k = ((Double) paramsTableModel.getValueAt(1, 1)).doubleValue(); //shape
      if (lambda > 0 && k > 0) {
        setHypothesis(" with " + lambdaName + "=" + String.format("%.4f", lambda)
                + " and " + kName + "=" + String.format("%.4f", k));
        dist = new WeibullDistribution(k, lambda); // commons-math order: (shape, scale)
      }
    }
    return dist;
  }

  /**
   * For example, Poisson with param " with mean λ=2.5000" gives H0 "The observation follows a
   * Poisson distribution  with mean λ=2.5000", and H1 the same text with "does not follow". An
   * empty param gives the generic wording.
   */
  void setHypothesis(String param) {
    String s = "The observation follows ";
    if (param.isEmpty()) {
      s += "the specified distribution.";
    } else {
      s += "a " + distName + " distribution " + param;
    }
    nullHypothesisText.setText("H\u2080: " + s);
    s = s.replace("follows", "does not follow");
    alternativeHypothesis.setText("H\u2081: " + s);
  }

  /**
   * At most one of the two distributions is non-null, because setDistribution clears both before
   * building one. If neither is set, every expected value becomes NaN, except under "None", where
   * the values typed by the user are left untouched.
   */
  void computeExpectedValues() {
    if (discDist != null) {
      dataTableModel.computeExpectedValues(discDist);
    }
    if (contDist != null) {
      dataTableModel.computeExpectedValues(contDist);
    }
    if (discDist == null && contDist == null) {
      dataTableModel.computeExpectedValues();
    }
  }

  /**
   * Weights each category's observed count at the category midpoint, or at its finite bound when
   * the other bound is infinite. For bounds [0, 2] with count 3 and [2, 4] with count 1, the mean
   * is (3*1 + 1*3)/4 = 1.5. Any invalid category or a zero total gives NaN.
   */
  private double sampleMean() {
    double sum = 0;
    long n = 0;
    long[] observed = dataTableModel.getObserved();
    if (observed != null) {
      for (int i = 0; i < dataTableModel.getDataCount(); i++) {
        // Data category i sits in table column i + 1, and both its cells, in rows 0 and 1, must be
        // valid.
        if (dataTableModel.isCellValid(0, i + 1) && dataTableModel.isCellValid(1, i + 1)) {
          double[] interval = dataTableModel.getIntervalBounds(i);
          if (interval[0] == Double.NEGATIVE_INFINITY) {
            sum += observed[i] * interval[1];
          } else if (interval[1] == Double.POSITIVE_INFINITY) {
            sum += observed[i] * interval[0];
          } else {
            sum += observed[i] * (interval[1] + interval[0]) * 0.5;
          }
          n += observed[i];
        } else {
          return Double.NaN;
        }
      }
    }
    if (n > 0) {
      return sum / n;
    }
    return Double.NaN;
  }

  /**
   * Uses the same points as sampleMean and the shortcut (sum of x^2 - n m^2)/(n - 1). With the
   * data from the sampleMean example and m = 1.5, this gives (3*1 + 1*9 - 4*2.25)/3 = 1. A total
   * count of 1 or less gives NaN.
   */
  private double sampleVariance(double mean) {
    double sum = 0;
    long n = 0;
    long[] observed = dataTableModel.getObserved();
    if (observed != null) {
      for (int i = 0; i < dataTableModel.getDataCount(); i++) {
        if (dataTableModel.isCellValid(0, i + 1) && dataTableModel.isCellValid(1, i + 1)) {
          double[] interval = dataTableModel.getIntervalBounds(i);
          if (interval[0] == Double.NEGATIVE_INFINITY) {
            sum += observed[i] * Math.pow(interval[1], 2.0);
          } else if (interval[1] == Double.POSITIVE_INFINITY) {
            sum += observed[i] * Math.pow(interval[0], 2.0);
          } else {
            sum += observed[i] * Math.pow((interval[1] + interval[0]) * 0.5, 2.0);
          }
          n += observed[i];
        } else {
          return Double.NaN;
        }
      }
    }
    if (n > 1) {
      // The mean is passed in rather than recomputed, so callers must pass sampleMean() for the
      // same data.
      return (sum - n * mean * mean) / (n - 1);
    }
    return Double.NaN;
  }

  /**
   * Returns the midpoint of the category with the largest observed count; on a tie the first such
   * category wins, because the comparison is strict. Invalid categories are skipped, and the
   * result is NaN only when none is valid. Counts 3, 7, 7 over [0, 1], [1, 2], [2, 3] give 1.5.
   */
  private double observedMax() {
    long max = -1;
    long[] observed = dataTableModel.getObserved();
    double maxInterval[] = null;
    if (observed != null) {
      for (int i = 0; i < observed.length; i++) {
        if (dataTableModel.isCellValid(0, i + 1) && dataTableModel.isCellValid(1, i + 1)) {
          if (observed[i] > max) {
            max = observed[i];
            maxInterval = dataTableModel.getIntervalBounds(i);
          }
        }
      }
    }
    if (max == -1) {
      return Double.NaN;
    } else {
      return (maxInterval[0] + maxInterval[1]) * 0.5;
    }
  }

  private double domainMax() {
    // -Double.MAX_VALUE marks that no bound has been seen yet; an invalid category or an empty
    // table gives NaN, and an infinite top bound is returned as it is.
    double max = -Double.MAX_VALUE;
    double[] interval;
    for (int i = 0; i < dataTableModel.getDataCount(); i++) {
      if (dataTableModel.isCellValid(0, i + 1) && dataTableModel.isCellValid(1, i + 1)) {
        interval = dataTableModel.getIntervalBounds(i);
        if (interval[1] > max) {
          max = interval[1];
        }
      } else {
        return Double.NaN;
      }
    }
    if (max > -Double.MAX_VALUE) {
      return max;
    } else {
      return Double.NaN;
    }
  }

  private double domainMin() {
    // Mirrors domainMax, with Double.MAX_VALUE as the not-yet-seen marker; any invalid category,
    // or no categories at all, gives NaN.
    double min = Double.MAX_VALUE;
    double[] interval;
    for (int i = 0; i < dataTableModel.getDataCount(); i++) {
      if (dataTableModel.isCellValid(0, i + 1) && dataTableModel.isCellValid(1, i + 1)) {
        interval = dataTableModel.getIntervalBounds(i);
        if (interval[0] < min) {
          min = interval[0];
        }
      } else {
        return Double.NaN;
      }
    }
    if (min < Double.MAX_VALUE) {
      return min;
    } else {
      return Double.NaN;
    }
  }

  int getDegreeOfFreedom() {
    // For example, 6 categories with an estimated Poisson mean give k = 6 - 1 - 1 = 4.
    return dataTableModel.getDataCount() - 1 - paramsTableModel.getEstimatedParams();
  }

  void setDegreeOfFreedom() {
    // This only displays k; a k of 1 or more does not bring back the chart or the results, which
    // only test() does.
    int k = getDegreeOfFreedom();
    if (k >= 1) {
      kText.setText(String.valueOf(k));
      kText.setBackground(okValueColor);
    } else {
      kText.setText("");
      kText.setBackground(errorColor);
      criticalChi2Text.setText("");
      pValueText.setText("");
      chartPanel.setVisible(false);
    }
  }

  /**
   * Results are shown only when observed and expected values are valid and k >= 1. Otherwise
   * chi2Text and pValueText are emptied and the chart is hidden. The critical value is the
   * chi-squared quantile at 1 - alpha. For example, alpha = 0.05 with k = 3 gives about 7.815.
   */
  void test() {
    int k = getDegreeOfFreedom();
    if (dataTableModel.checkObserved() && dataTableModel.checkExpected() && k >= 1) {
      double chi2;
      double chi2k1a;
      double pValue;
      double alpha = ((Double) alphaSpinner.getValue()).doubleValue();
      long[] observed = dataTableModel.getObserved();
      double[] expected = dataTableModel.getExpected();
      chartPanel.setVisible(true);
      // The chart switches become usable once results exist.
      testRadioButton.setEnabled(true);
      distRadioButton.setEnabled(true);
      chi2 = ChiSquare.statistic(expected, observed);
      chi2k1a = ChiSquare.inverseCumulativeProbability(k, 1 - alpha);
      // The p-value shown is one minus the value ChiSquare.test returns for k degrees of freedom.
      pValue = 1 - ChiSquare.test(expected, observed, k);
      chi2Text.setText(DecimalFormat(chi2));
      criticalChi2Text.setText(DecimalFormat(chi2k1a));
      pValueText.setText(DecimalFormat(pValue));
      // Both chart cards are refreshed, so the radio buttons can show either one.
      chartTestPanel.refreshChart(chi2, chi2k1a, alpha, k);
      discDiscChart.refreshChart();
    } else {
      chi2Text.setText("");
      // The critical value is left as it was; setDegreeOfFreedom is what blanks it when k drops
      // below 1.
      pValueText.setText("");
      chartPanel.setVisible(false);
    }
  }

  /**
   * Values from 0.1 up to, but not including, 1000 are shown fixed with one to five decimals, for
   * example 7.814727 as "7.81473". Other values use engineering notation, where the three integer
   * places make the exponent a multiple of 3, for example 0.0123 as "12.3E-3".
   */
  static String DecimalFormat(double x) {
    if (x >= 0.1 && x < 1000) {
      return new DecimalFormat("##0.0####").format(x);
    } else {
      return new DecimalFormat("##0.0##E0").format(x);
    }
  }

  public static void main(String args[]) {
    // Any command-line argument skips setting English, which leaves the language as Renrilio has
    // it; the frame is built on the event dispatch thread through invokeLater.
    if (args.length == 0) {
      Renrilio.setLanguage("en");
    }
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new Chi2GoFT().setVisible(true);
      }
    });
  }

  /**
   * Returns null unless a discrete choice passed its builder's checks.
   */
  AbstractIntegerDistribution getDiscreteDistribution() {
    return this.discDist;
  }

  /**
   * Returns null unless a continuous choice passed its builder's checks.
   */
  AbstractRealDistribution getContDistribution() {
    return this.contDist;
  }

}
