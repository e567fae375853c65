/*
 * Runs a six-step Swing installer window: start, licence acceptance, component choice,
 * target-folder choice, extraction, and a final check of tool and jar paths. Each step is one
 * CardLayout card, and stepCntr tracks the visible card. Next and Back move between cards and set
 * the buttons for each step. Showing the installing card starts an extraction task, and showing
 * the last card starts check tasks; each task is handed this window so it can use the public
 * setters, and this window listens for its progress. Static state set in main (separators,
 * javaDir, the message table) and the target paths fixed at step 4 link the steps. Finish writes a
 * key-value settings file in the user's home once every check button is disabled, and Cancel or
 * closing the window leaves through one abort dialog.
 */
package installer;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.event.CaretEvent;
import javax.swing.filechooser.FileFilter;

/**
 * Implements PropertyChangeListener so the window itself can be registered on each background task
 * it starts; propertyChange acts only on progress events.
 */
public class Wizard extends javax.swing.JFrame implements PropertyChangeListener{

    /**
     * Folder that holds the java launcher. main sets it to java.home plus bin, and the java
     * chooser button replaces it with the chosen file's parent or the chosen folder. Step 4 joins
     * it with javaName to fill the java field.
     */
    static String javaDir;
    /**
     * Install target folder. The embedded chooser sets it at step 3, and Next recomputes it when
     * leaving step 3. It is also the folder offered for deletion when it already exists and when
     * the user cancels after extraction starts.
     */
    static String renrilioDir;
    /**
     * renrilioDir plus renrilio.jar; written to .galatearc under the renrilioJar key.
     */
    static String renrilioPath;
    /**
     * Written unchanged into the settings file under the renrilioWeb key.
     */
    static String renrilioWebSite="https://renrilio.sourceforge.net/";
    /**
     * Library jar paths under renrilioDir/lib: 0 javacup runtime, 1 jcommon, 2 jfreechart.
     */
    String[] libPaths;
    /**
     * The three library check buttons, in the same index order as libPaths. The constructor fills
     * it after initComponents has created the buttons.
     */
    JToggleButton[] checkLibButtons;
    /**
     * main fills these separators from system properties before the window is built. Path strings
     * built before that would contain the text null, because Java string concatenation turns a
     * null reference into that text.
     */
    static String fileSeparator;
    static String pathSeparator;
    /**
     * runCmd ends every captured line with this, so the text it returns uses the platform's line
     * ending.
     */
    static String lineSeparator;
    static boolean cmdRunningFlag=false;
    /**
     * Read once when the class loads. The settings file path and the embedded chooser's starting
     * folder are both resolved against it.
     */
    final static String USERHOME=System.getProperty("user.home");
    /**
     * Launcher file names chosen in the constructor: the .exe forms when os.name starts with
     * Windows, the bare names otherwise.
     */
    final String javaName;
    final String javacName;
    /**
     * Sections of the bundled message text, split on lines holding ===. Each section is split
     * again on lines holding --- into a title at index 0 and body text after it. Sections are used
     * by position: 0 previous install, 1 abort, 2 success, 3 folder exists, 4 deletion count, 5
     * cancel cleanup, 6 help.
     */
    static String[] messages;
    /**
     * Replaced by a new task each time the installing card becomes visible.
     */
    ExtractTask extractTask;
    /**
     * Index of the visible card, from 0 (start) to 5 (finish). Next increments it and Back
     * decrements it before switching cards. The help text, the cancel cleanup and the embedded
     * chooser listener all branch on it.
     */
    int stepCntr=0;
    /**
     * Remembers the licence tick so that Next is enabled correctly when step 1 is entered again
     * from either direction.
     */
    private boolean acceptFlag=false;
    /**
     * Licence text loaded in main and copied into the licence area each time step 1 is entered.
     */
    static String licence="";
    /**
     * Component selections, all true for a standard install. Only the check-box handlers and the
     * standard radio button change them.
     */
    boolean baseFlag=true;
    boolean libFlag=true;
    boolean docsFlag=true;
    boolean manualFlag=true;
    boolean demosFlag=true;
    /**
     * Standard location of the manifest entry inside a jar.
     */
    static String MANIFEST= "META-INF/MANIFEST.MF";

    /**
     * Loads the window icon, builds the components, then fills the index-aligned library arrays
     * and picks the launcher names. initComponents must run before checkLibButtons is filled,
     * because the array copies references to buttons that initComponents creates.
     */
    public Wizard() {
            try {
           this.setIconImage(ImageIO.read(Wizard.class.getResourceAsStream("/images/icono.png")));
            } catch (IOException ex) {
                // An IOException while reading the icon is only logged, and construction continues
                // without an icon.
                Logger.getLogger(Wizard.class.getName()).log(Level.SEVERE, null, ex);
            }
        initComponents();
        libPaths= new String[3];
        checkLibButtons = new JToggleButton[3];
        checkLibButtons[0]=checkCupButton;
        checkLibButtons[1]=checkJcommonButton;
        checkLibButtons[2]=checkJfreechartButton;
        // The os.name prefix decides the suffix: an os.name of Windows 10 gives java.exe, and
        // Linux gives java.
        if (System.getProperty("os.name").startsWith("Windows")) {
            javaName="java.exe";
            javacName="javac.exe";
        }else{
            javaName="java";
            javacName="javac";
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold default-state="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        fileSearcher = new javax.swing.JFileChooser();
        standardCustomInstalationGroup = new javax.swing.ButtonGroup();
        stepsPanel = new javax.swing.JPanel();
        aceptationLabel = new javax.swing.JLabel();
        startLabel = new javax.swing.JLabel();
        customizingLabel = new javax.swing.JLabel();
        settingLabel = new javax.swing.JLabel();
        installingLabel = new javax.swing.JLabel();
        finishLabel = new javax.swing.JLabel();
        buttonsPanel = new javax.swing.JPanel();
        helpButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        mainPanel = new javax.swing.JPanel();
        startPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        licencePanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        licenceText = new javax.swing.JTextArea();
        licenseCheckBox = new javax.swing.JCheckBox();
        licenceLabel = new javax.swing.JLabel();
        licencePanelLabel = new javax.swing.JLabel();
        cuztomizingPanel = new javax.swing.JPanel();
        customizinPanelLabel = new javax.swing.JLabel();
        standardRadioButton = new javax.swing.JRadioButton();
        customRadioButton = new javax.swing.JRadioButton();
        baseCheckBox = new javax.swing.JCheckBox();
        libCheckBox = new javax.swing.JCheckBox();
        docCheckBox = new javax.swing.JCheckBox();
        demosCheckBox = new javax.swing.JCheckBox();
        manualCheckBox = new javax.swing.JCheckBox();
        settingPanel = new javax.swing.JPanel();
        settingPanelLabel = new javax.swing.JLabel();
        directoryTextField = new javax.swing.JTextField();
        directoryLabel = new javax.swing.JLabel();
        fileChooser = new javax.swing.JFileChooser();
        newFolderCheckBox = new javax.swing.JCheckBox();
        installingPanel = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        installingPanelLabel = new javax.swing.JLabel();
        politeLabel1 = new javax.swing.JLabel();
        progressLabel = new javax.swing.JLabel();
        extractedLabel = new javax.swing.JLabel();
        jarFileNameLabel = new javax.swing.JLabel();
        intoLabel = new javax.swing.JLabel();
        destDirLabel = new javax.swing.JLabel();
        dirLabel = new javax.swing.JLabel();
        rem1Label1 = new javax.swing.JLabel();
        rem2Label1 = new javax.swing.JLabel();
        finishPanel = new javax.swing.JPanel();
        finishPanelLabel = new javax.swing.JLabel();
        politeLabel = new javax.swing.JLabel();
        javaLabel = new javax.swing.JLabel();
        javaTextField = new javax.swing.JTextField();
        javacLabel = new javax.swing.JLabel();
        javacTextField = new javax.swing.JTextField();
        renrilioLabel = new javax.swing.JLabel();
        renrilioTextField = new javax.swing.JTextField();
        cupLabel = new javax.swing.JLabel();
        cupTextField = new javax.swing.JTextField();
        successfulInstalationLabel = new javax.swing.JLabel();
        fileChooserJavaButton = new javax.swing.JToggleButton();
        fileChooserJavacButton = new javax.swing.JToggleButton();
        fileChooserRenrilioButton = new javax.swing.JToggleButton();
        fileChooserCupButton = new javax.swing.JToggleButton();
        checkJavaButton = new javax.swing.JToggleButton();
        checkRenrilioButton = new javax.swing.JToggleButton();
        checkCupButton = new javax.swing.JToggleButton();
        checkJavacButton = new javax.swing.JToggleButton();
        jcommonLabel = new javax.swing.JLabel();
        jcommonTextField = new javax.swing.JTextField();
        fileChooserJcommonButton = new javax.swing.JToggleButton();
        checkJcommonButton = new javax.swing.JToggleButton();
        jfreechartLabel = new javax.swing.JLabel();
        jfreechartTextField = new javax.swing.JTextField();
        fileChooserJfreechartButton = new javax.swing.JToggleButton();
        checkJfreechartButton = new javax.swing.JToggleButton();
        backButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        finishButton = new javax.swing.JButton();

        // fileSearcher is the dialog opened by the java chooser button. These two listeners only
        // print diagnostics.
        fileSearcher.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
                fileSearcherCaretPositionChanged(evt);
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
            }
        });
        fileSearcher.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileSearcherActionPerformed(evt);
            }
        });

        // The windowClosing handler calls abortInstalation, which ends the process with status 1
        // after its dialog. The window therefore closes through that exit rather than through this
        // default.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Renrilio Installer");
        setName("wizard");
        setResizable(false);
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        stepsPanel.setPreferredSize(new java.awt.Dimension(150, 400));

        // Step labels for the left column. The current step is bold (style 1) and the others are
        // plain (style 0), and Next and Back swap these fonts as the step changes.
        aceptationLabel.setFont(new java.awt.Font("Arial", 0, 13));
        aceptationLabel.setText("License Aceptation");

        startLabel.setFont(new java.awt.Font("Arial", 1, 13));
        startLabel.setText("Start");

        customizingLabel.setFont(new java.awt.Font("Arial", 0, 13));
        customizingLabel.setText("Customizing");

        settingLabel.setFont(new java.awt.Font("Arial", 0, 13));
        settingLabel.setText("Setting Enviroment");

        installingLabel.setFont(new java.awt.Font("Arial", 0, 13));
        installingLabel.setText("Installing");

        finishLabel.setFont(new java.awt.Font("Arial", 0, 13));
        finishLabel.setText("Finish");

        GroupLayout stepsPanelLayout = new GroupLayout(stepsPanel);
        stepsPanel.setLayout(stepsPanelLayout);
        stepsPanelLayout.setHorizontalGroup(
            stepsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stepsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stepsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(aceptationLabel)
                    .addComponent(startLabel)
                    .addComponent(customizingLabel)
                    .addComponent(settingLabel)
                    .addComponent(installingLabel)
                    .addComponent(finishLabel))
                .addContainerGap(33, Short.MAX_VALUE))
        );
        stepsPanelLayout.setVerticalGroup(
            stepsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stepsPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(startLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(aceptationLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(customizingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(settingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(installingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(finishLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        helpButton.setText("Help");
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonsPanelLayout = new GroupLayout(buttonsPanel);
        buttonsPanel.setLayout(buttonsPanelLayout);
        buttonsPanelLayout.setHorizontalGroup(
            buttonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonsPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cancelButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(helpButton, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21))
        );
        buttonsPanelLayout.setVerticalGroup(
            buttonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(helpButton)
                .addComponent(cancelButton))
        );

        mainPanel.setFocusTraversalPolicyProvider(true);
        mainPanel.setPreferredSize(new java.awt.Dimension(450, 320));
        // Cards appear in the order they are added below: start, licence, customizing, setting,
        // installing, finish. Navigation uses only next and previous, so the name strings given to
        // add play no part in which card is shown.
        mainPanel.setLayout(new java.awt.CardLayout());

        jLabel1.setText("This is the Renrilio Instalation Wizard");

        jLabel2.setText("Press Next button to start the instalation process");

        jLabel3.setText("Press Cancel button to quit abort instalation");

        GroupLayout startPanelLayout = new GroupLayout(startPanel);
        startPanel.setLayout(startPanelLayout);
        startPanelLayout.setHorizontalGroup(
            startPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(startPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(startPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addContainerGap(111, Short.MAX_VALUE))
        );
        startPanelLayout.setVerticalGroup(
            startPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(startPanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addContainerGap(257, Short.MAX_VALUE))
        );

        mainPanel.add(startPanel, "card3");

        jScrollPane1.setFont(new java.awt.Font("Arial", 0, 12));

        // Read-only. Its text is set from licence each time step 1 is entered.
        licenceText.setEditable(false);
        licenceText.setColumns(20);
        licenceText.setRows(5);
        licenceText.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jScrollPane1.setViewportView(licenceText);

        // Ticking or unticking updates acceptFlag and Next together.
        licenseCheckBox.setText("Accept");
        licenseCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                licenseCheckBoxActionPerformed(evt);
            }
        });

        licenceLabel.setText("To continue, you have to accept the Renrilio licence");

        licencePanelLabel.setText("Renrilio Licence Aceptation");

        GroupLayout licencePanelLayout = new GroupLayout(licencePanel);
        licencePanel.setLayout(licencePanelLayout);
        licencePanelLayout.setHorizontalGroup(
            licencePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(licencePanelLayout.createSequentialGroup()
                .addGroup(licencePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                    .addGroup(licencePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(licencePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(licenseCheckBox)
                            .addComponent(licencePanelLabel)
                            .addComponent(licenceLabel, GroupLayout.PREFERRED_SIZE, 403, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        licencePanelLayout.setVerticalGroup(
            licencePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, licencePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(licencePanelLabel)
                .addGap(26, 26, 26)
                .addComponent(licenceLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(licenseCheckBox))
        );

        mainPanel.add(licencePanel, "card2");

        customizinPanelLabel.setText("Customizing Instalation");

        // Both radio buttons share one group and standard starts selected, so exactly one of them
        // is selected at any time.
        standardCustomInstalationGroup.add(standardRadioButton);
        standardRadioButton.setFont(new java.awt.Font("Arial", 0, 13));
        standardRadioButton.setSelected(true);
        standardRadioButton.setText("Standard Instalation");
        standardRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                standardRadioButtonActionPerformed(evt);
            }
        });

        standardCustomInstalationGroup.add(customRadioButton);
        customRadioButton.setFont(new java.awt.Font("Arial", 0, 13));
        customRadioButton.setText("Custom Instalation");
        customRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customRadioButtonActionPerformed(evt);
            }
        });

        // The five boxes start ticked and disabled, matching standard mode and the five flags'
        // initial value of true. The custom radio button enables them.
        baseCheckBox.setSelected(true);
        baseCheckBox.setText("Renrilio kernel");
        baseCheckBox.setEnabled(false);
        baseCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                baseCheckBoxActionPerformed(evt);
            }
        });

        libCheckBox.setSelected(true);
        libCheckBox.setText("Third Party Libraries");
        libCheckBox.setEnabled(false);
        libCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                libCheckBoxActionPerformed(evt);
            }
        });

        docCheckBox.setSelected(true);
        docCheckBox.setText("Renrilio Documentation");
        docCheckBox.setEnabled(false);
        docCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                docCheckBoxActionPerformed(evt);
            }
        });

        demosCheckBox.setSelected(true);
        demosCheckBox.setText("Renrilio demos");
        demosCheckBox.setEnabled(false);
        demosCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                demosCheckBoxActionPerformed(evt);
            }
        });

        manualCheckBox.setSelected(true);
        manualCheckBox.setText("Renrilio manuals");
        manualCheckBox.setEnabled(false);
        manualCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                manualCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout cuztomizingPanelLayout = new GroupLayout(cuztomizingPanel);
        cuztomizingPanel.setLayout(cuztomizingPanelLayout);
        cuztomizingPanelLayout.setHorizontalGroup(
            cuztomizingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cuztomizingPanelLayout.createSequentialGroup()
                .addGroup(cuztomizingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(customizinPanelLabel)
                    .addGroup(cuztomizingPanelLayout.createSequentialGroup()
                        .addGap(36, 36, 36)
                        .addGroup(cuztomizingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(standardRadioButton)
                            .addComponent(customRadioButton)))
                    .addGroup(cuztomizingPanelLayout.createSequentialGroup()
                        .addGap(81, 81, 81)
                        .addGroup(cuztomizingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(libCheckBox)
                            .addComponent(baseCheckBox)
                            .addComponent(docCheckBox)
                            .addComponent(demosCheckBox)
                            .addComponent(manualCheckBox))))
                .addContainerGap(194, Short.MAX_VALUE))
        );
        cuztomizingPanelLayout.setVerticalGroup(
            cuztomizingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cuztomizingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(customizinPanelLabel)
                .addGap(18, 18, 18)
                .addComponent(standardRadioButton)
                .addGap(12, 12, 12)
                .addComponent(customRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(baseCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(libCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(docCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(demosCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manualCheckBox)
                .addContainerGap(127, Short.MAX_VALUE))
        );

        mainPanel.add(cuztomizingPanel, "card4");

        settingPanel.setPreferredSize(new java.awt.Dimension(450, 367));

        settingPanelLabel.setText("Renrilio Instalation Setting");

        directoryTextField.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                directoryTextFieldInputMethodTextChanged(evt);
            }
        });

        directoryLabel.setText("Directory");

        // Embedded chooser with no buttons of its own, limited to folders and opened at the user's
        // home. Its property changes reach fileChooserPropertyChange, and step 4 reads its current
        // directory.
        fileChooser.setControlButtonsAreShown(false);
        fileChooser.setCurrentDirectory(new File(USERHOME));
        fileChooser.setDialogTitle("Sellect");
        fileChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setFont(new java.awt.Font("Arial", 0, 12));
        fileChooser.setDoubleBuffered(true);
        fileChooser.setSelectedFiles(null);
        fileChooser.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                fileChooserPropertyChange(evt);
            }
        });

        // Ticked by default, so step 4 appends a fixed subfolder name to the chosen folder.
        newFolderCheckBox.setSelected(true);
        newFolderCheckBox.setText("Install Renrilio into a new folder");

        GroupLayout settingPanelLayout = new GroupLayout(settingPanel);
        settingPanel.setLayout(settingPanelLayout);
        // The fixed 900-pixel horizontal gap places the directory label and field well past the
        // 450-pixel preferred width given to the card. This leaves the embedded chooser as the
        // visible way to pick a folder.
        settingPanelLayout.setHorizontalGroup(
            settingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingPanelLayout.createSequentialGroup()
                .addGroup(settingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(settingPanelLayout.createSequentialGroup()
                        .addGap(900, 900, 900)
                        .addComponent(directoryLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(directoryTextField))
                    .addComponent(fileChooser, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(settingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(newFolderCheckBox, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(settingPanelLayout.createSequentialGroup()
                .addComponent(settingPanelLabel, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        settingPanelLayout.setVerticalGroup(
            settingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(settingPanelLayout.createSequentialGroup()
                        .addComponent(settingPanelLabel)
                        .addGap(298, 298, 298)
                        .addGroup(settingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(directoryLabel)
                            .addComponent(directoryTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(13, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, settingPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(newFolderCheckBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fileChooser, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE))))
        );

        mainPanel.add(settingPanel, "card5");

        // componentShown fires when CardLayout makes this card visible, and that event is what
        // starts the extraction task.
        installingPanel.addHierarchyListener(new java.awt.event.HierarchyListener() {
            public void hierarchyChanged(java.awt.event.HierarchyEvent evt) {
                installingPanelHierarchyChanged(evt);
            }
        });
        installingPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                installingPanelComponentShown(evt);
            }
        });

        progressBar.setFont(new java.awt.Font("Arial", 0, 13));

        installingPanelLabel.setFont(new java.awt.Font("Arial", 0, 13));
        installingPanelLabel.setText("Installing Renrilio");

        politeLabel1.setText("Please Wait");

        progressLabel.setText("Checking your system");

        extractedLabel.setText("Extracting");

        jarFileNameLabel.setText("/");

        intoLabel.setText("archive into the");

        destDirLabel.setText("/");

        dirLabel.setText("directory");

        rem1Label1.setText("IMPORTANT: Remember to update the CLASSPATH");

        rem2Label1.setText("environment variable in your system");

        GroupLayout installingPanelLayout = new GroupLayout(installingPanel);
        installingPanel.setLayout(installingPanelLayout);
        installingPanelLayout.setHorizontalGroup(
            installingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(installingPanelLayout.createSequentialGroup()
                .addGroup(installingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(installingPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(installingPanelLabel))
                    .addGroup(installingPanelLayout.createSequentialGroup()
                        .addGap(165, 165, 165)
                        .addComponent(politeLabel1))
                    .addGroup(installingPanelLayout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addGroup(installingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(progressLabel)
                            .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE)
                            .addGroup(GroupLayout.Alignment.TRAILING, installingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(dirLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(destDirLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(intoLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
                                .addComponent(jarFileNameLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(extractedLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(rem1Label1)
                            .addComponent(rem2Label1))))
                .addContainerGap(36, Short.MAX_VALUE))
        );
        installingPanelLayout.setVerticalGroup(
            installingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(installingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(installingPanelLabel)
                .addGap(33, 33, 33)
                .addComponent(politeLabel1)
                .addGap(18, 18, 18)
                .addComponent(progressLabel)
                .addGap(12, 12, 12)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(extractedLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jarFileNameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(intoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(destDirLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dirLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rem1Label1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rem2Label1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        mainPanel.add(installingPanel, "card6");

        // Becoming visible starts the path-check tasks.
        finishPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                finishPanelComponentShown(evt);
            }
        });

        finishPanelLabel.setFont(new java.awt.Font("Arial", 0, 13));
        finishPanelLabel.setText("Setting up Renrilio init file");

        politeLabel.setText("Please wait");

        javaLabel.setText("java    Searching ...");

        javaTextField.setMaximumSize(new java.awt.Dimension(4, 18));
        // Any caret movement in the java field marks java as unchecked. The other path fields have
        // only action listeners.
        javaTextField.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                javaTextFieldCaretUpdate(evt);
            }
        });
        javaTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                javaTextFieldActionPerformed(evt);
            }
        });

        javacLabel.setText("javac    Searching ...");

        javacTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                javacTextFieldActionPerformed(evt);
            }
        });

        renrilioLabel.setText("renrilio.jar    Searching ...");

        renrilioTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                renrilioTextFieldActionPerformed(evt);
            }
        });

        cupLabel.setText("javacup-runtime.jar    Searching ...");

        cupTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cupTextFieldActionPerformed(evt);
            }
        });

        fileChooserJavaButton.setText("...");
        fileChooserJavaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserJavaButtonActionPerformed(evt);
            }
        });

        fileChooserJavacButton.setText("...");
        fileChooserJavacButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserJavacButtonActionPerformed(evt);
            }
        });

        fileChooserRenrilioButton.setText("...");
        fileChooserRenrilioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserRenrilioButtonActionPerformed(evt);
            }
        });

        fileChooserCupButton.setText("...");
        fileChooserCupButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserCupButtonActionPerformed(evt);
            }
        });

        // An enabled check button means "not yet verified". setFinishButton enables Finish only
        // when all six check buttons are disabled.
        checkJavaButton.setText("Check");
        checkJavaButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkJavaButtonActionPerformed(evt);
            }
        });

        checkRenrilioButton.setText("Check");
        checkRenrilioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkRenrilioButtonActionPerformed(evt);
            }
        });

        checkCupButton.setText("Check");
        checkCupButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkCupButtonActionPerformed(evt);
            }
        });

        checkJavacButton.setText("Check");
        checkJavacButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkJavacButtonActionPerformed(evt);
            }
        });

        jcommonLabel.setText("jcommon.jar    Searching ...");

        jcommonTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcommonTextFieldActionPerformed(evt);
            }
        });

        fileChooserJcommonButton.setText("...");
        fileChooserJcommonButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserJcommonButtonActionPerformed(evt);
            }
        });

        checkJcommonButton.setText("Check");
        checkJcommonButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkJcommonButtonActionPerformed(evt);
            }
        });

        jfreechartLabel.setText("jfreechart.jar    Searching ...");

        jfreechartTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jfreechartTextFieldActionPerformed(evt);
            }
        });

        fileChooserJfreechartButton.setText("...");
        fileChooserJfreechartButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileChooserJfreechartButtonActionPerformed(evt);
            }
        });

        checkJfreechartButton.setText("Check");
        checkJfreechartButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkJfreechartButtonActionPerformed(evt);
            }
        });

        GroupLayout finishPanelLayout = new GroupLayout(finishPanel);
        finishPanel.setLayout(finishPanelLayout);
        finishPanelLayout.setHorizontalGroup(
            finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(finishPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(javacTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                            .addComponent(renrilioTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, finishPanelLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jcommonTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                            .addGroup(finishPanelLayout.createSequentialGroup()
                                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(cupTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jfreechartTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(javaTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addGap(18, 18, 18)))
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fileChooserJavaButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileChooserJavacButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileChooserRenrilioButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileChooserCupButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileChooserJcommonButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileChooserJfreechartButton, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkJavaButton)
                    .addComponent(checkJavacButton)
                    .addComponent(checkRenrilioButton)
                    .addComponent(checkCupButton)
                    .addComponent(checkJcommonButton)
                    .addComponent(checkJfreechartButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(successfulInstalationLabel)
                .addContainerGap())
            .addGroup(finishPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jcommonLabel)
                    .addComponent(javaLabel)
                    .addComponent(jfreechartLabel)
                    .addComponent(cupLabel)
                    .addComponent(finishPanelLabel)
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGap(39, 39, 39)
                        .addComponent(politeLabel))
                    .addComponent(javacLabel)
                    .addComponent(renrilioLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        finishPanelLayout.setVerticalGroup(
            finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(finishPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(finishPanelLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(politeLabel)
                .addGap(18, 18, 18)
                .addComponent(javaLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(fileChooserJavaButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(checkJavaButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, finishPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(javaTextField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fileChooserJavacButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(checkJavacButton))
                        .addGap(76, 76, 76)
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fileChooserCupButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(checkCupButton)
                            .addComponent(cupTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(javacLabel)
                        .addGap(5, 5, 5)
                        .addComponent(javacTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(renrilioLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fileChooserRenrilioButton)
                                .addComponent(checkRenrilioButton))
                            .addComponent(renrilioTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cupLabel)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fileChooserJcommonButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(checkJcommonButton)))
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addComponent(jcommonLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jcommonTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addGap(36, 36, 36)
                        .addComponent(successfulInstalationLabel)
                        .addGap(33, 33, 33))
                    .addGroup(finishPanelLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(finishPanelLayout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addGroup(finishPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(fileChooserJfreechartButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(checkJfreechartButton)))
                            .addGroup(finishPanelLayout.createSequentialGroup()
                                .addComponent(jfreechartLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jfreechartTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );

        // Added last, so this is the card that follows installing.
        mainPanel.add(finishPanel, "card6");

        backButton.setText("Back");
        // Back starts disabled because step 0 has no previous card.
        backButton.setEnabled(false);
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        nextButton.setText("Next");
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        finishButton.setText("Finish");
        // Finish stays disabled until setFinishButton finds every check button disabled.
        finishButton.setEnabled(false);
        finishButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                finishButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(stepsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(backButton)
                        .addGap(6, 6, 6)
                        .addComponent(nextButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(finishButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stepsPanel, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(13, Short.MAX_VALUE)
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, 367, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(buttonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(backButton)
                        .addComponent(nextButton)
                        .addComponent(finishButton))))
        );

        // Sizes the frame from the preferred sizes of its components; the frame was made
        // non-resizable earlier.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Help section 6 holds a title, then one help text per step, so stepCntr 2 shows entry 3 of
     * the split. The section needs at least stepCntr plus two entries, or the array lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private void helpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpButtonActionPerformed
        JOptionPane.showMessageDialog(this,
                messages[6].split("\n---\n")[stepCntr+1],
                messages[6].split("\n---\n")[0],
                JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_helpButtonActionPerformed

    /**
     * Keeps acceptFlag and Next in step, so Back and Next can restore Next's state when they
     * return to this card.
     */
    private void licenseCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_licenseCheckBoxActionPerformed
        acceptFlag=licenseCheckBox.isSelected();
        if (licenseCheckBox.isSelected())
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
    }//GEN-LAST:event_licenseCheckBoxActionPerformed

    /**
     * Acts only when the button ends up selected. It resets all five flags to true and greys out
     * the boxes.
     */
    private void standardRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_standardRadioButtonActionPerformed
        if (standardRadioButton.isSelected()){
            baseFlag=true;
            libFlag=true;
            docsFlag=true;
            manualFlag=true;
            demosFlag=true;
            baseCheckBox.setEnabled(false);
            libCheckBox.setEnabled(false);
            docCheckBox.setEnabled(false);
            manualCheckBox.setEnabled(false);
            demosCheckBox.setEnabled(false);
        }
    }//GEN-LAST:event_standardRadioButtonActionPerformed

    /**
     * Leaves the flags unchanged. Each box's own handler copies its tick into its flag when the
     * box is clicked.
     */
    private void customRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_customRadioButtonActionPerformed
        baseCheckBox.setEnabled(true);
        libCheckBox.setEnabled(true);
        docCheckBox.setEnabled(true);
        manualCheckBox.setEnabled(true);
        demosCheckBox.setEnabled(true);
    }//GEN-LAST:event_customRadioButtonActionPerformed

    /**
     * Each box handler copies the tick into its flag. The flags start true and change only on a
     * click while custom mode has the boxes enabled.
     */
    private void baseCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_baseCheckBoxActionPerformed
        baseFlag=baseCheckBox.isSelected();
    }//GEN-LAST:event_baseCheckBoxActionPerformed

    private void libCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_libCheckBoxActionPerformed
        libFlag=libCheckBox.isSelected();
    }//GEN-LAST:event_libCheckBoxActionPerformed

    private void docCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_docCheckBoxActionPerformed
        docsFlag=docCheckBox.isSelected();
    }//GEN-LAST:event_docCheckBoxActionPerformed

    private void demosCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_demosCheckBoxActionPerformed
        demosFlag=demosCheckBox.isSelected();
    }//GEN-LAST:event_demosCheckBoxActionPerformed

    private void directoryTextFieldInputMethodTextChanged(InputMethodEvent evt) {//GEN-FIRST:event_directoryTextFieldInputMethodTextChanged
        System.out.println("DIR CAMBIO");
        // Only input-method text events reach this. renrilioDir is recomputed from the chooser when
        // Next leaves the setting step.
        renrilioDir=directoryTextField.getText();
    }//GEN-LAST:event_directoryTextFieldInputMethodTextChanged

    /**
     * Any property change of the embedded chooser lands here, such as the user moving to another
     * folder. It is ignored unless the setting card (step 3) is showing.
     */
    private void fileChooserPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_fileChooserPropertyChange
        if (stepCntr==3){
            File selectedFile = fileChooser.getSelectedFile();
            // With nothing selected, the user's home is forced as the selection, so renrilioDir is
            // never null here.
            if (selectedFile==null){
                fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
                fileChooser.setSelectedFile(new File(System.getProperty("user.home")));
                selectedFile=fileChooser.getSelectedFile();
            }
            // Next becomes usable as soon as a folder is known.
            renrilioDir=selectedFile.getAbsolutePath();
            nextButton.setEnabled(true);
        }
    }//GEN-LAST:event_fileChooserPropertyChange

    private void backButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backButtonActionPerformed
        CardLayout card=(CardLayout)mainPanel.getLayout();
        // stepCntr is decremented first, so each case names the step being returned to. For
        // example, Back on the licence card (1) lands in case 0.
        stepCntr--;
        switch (stepCntr){
            case 0:
                card.previous(mainPanel);
                nextButton.setEnabled(true);
                backButton.setEnabled(false);
                startLabel.setFont(new Font("Arial",Font.BOLD,13));
                aceptationLabel.setFont(new Font("Arial",Font.PLAIN,13));
                break;
            case 1:
                card.previous(mainPanel);
                // Next is enabled only if the licence was accepted earlier.
                nextButton.setEnabled(acceptFlag);
                backButton.setEnabled(true);
                aceptationLabel.setFont(new Font("Arial",Font.BOLD,13));
                customizingLabel.setFont(new Font("Arial",Font.PLAIN,13));
                break;
            case 2:
                card.previous(mainPanel);
                backButton.setEnabled(true);
                nextButton.setEnabled(true);
                customizingLabel.setFont(new Font("Arial",Font.BOLD,13));
                settingLabel.setFont(new Font("Arial",Font.PLAIN,13));
                break;
            // Coming back to the setting card disables Back and Next. A later chooser property
            // change enables Next again.
            case 3:
                card.previous(mainPanel);
                settingLabel.setFont(new Font("Arial",Font.BOLD,13));
                installingLabel.setFont(new Font("Arial",Font.PLAIN,13));
                backButton.setEnabled(false);
                nextButton.setEnabled(false);
                finishButton.setEnabled(false);
                break;

        }
    }//GEN-LAST:event_backButtonActionPerformed

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // From step 4 on, extraction may already have written into renrilioDir, so the user is
        // offered its removal. The wizard exits either way.
        if (stepCntr>=4){
            String title = messages[5].split("\n---\n")[0];
            // replaceAll treats its first argument as a regular expression. GD contains no special
            // characters, so it is matched literally and replaced by the target folder.
            if (JOptionPane.showConfirmDialog(this,
                    messages[5].split("\n---\n")[1].replaceAll("GD", renrilioDir),
                    title,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE)==JOptionPane.YES_OPTION){
                // Deletes recursively and shows the count. abortInstalation then runs whatever the
                // user answered.
                deleteDir(renrilioDir);
            }
        }
        abortInstalation();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * The java and javac entries come from their text fields, which the user may edit. The jar and
     * library entries come from renrilioPath and libPaths as set at step 4.
     */
    private void finishButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_finishButtonActionPerformed
        try {
            // One "key value" pair per line, separated by a single space. checkPreviousInstalation
            // looks for the "renrilioJar " prefix, so that key and its spacing must stay as
            // written. The file is overwritten on every successful Finish.
            BufferedWriter archivo=new BufferedWriter(new FileWriter(USERHOME+fileSeparator+".galatearc"));
            // The language key is always written as es.
            archivo.write("lang es");
                archivo.newLine();
            archivo.write("javaCmd "+javaTextField.getText());
                archivo.newLine();
            archivo.write("javacCmd "+javacTextField.getText());
                archivo.newLine();
            archivo.write("renrilioJar "+renrilioPath);
                archivo.newLine();
            archivo.write("renrilioWeb "+renrilioWebSite);
                archivo.newLine();
            // The library entries are written whether or not the libraries component was selected.
            archivo.write("javacupJar "+libPaths[0]);
                archivo.newLine();
            archivo.write("jcommon "+libPaths[1]);
                archivo.newLine();
            archivo.write("jfreechart "+libPaths[2]);
                archivo.newLine();
            archivo.close();
            // On success, the confirmation dialog is shown and the process exits with status 0.
            politeLabel.setText("Congratulations!!!   Renrilio was successfuly instaled");
            JOptionPane.showMessageDialog(this,
                    messages[2].split("\n---\n")[1],
                    messages[2].split("\n---\n")[0],
                    JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
        } catch (IOException ex) {
            // If writing fails, the exception is only logged and the window stays open, so Finish
            // can be pressed again.
            Logger.getLogger(Wizard.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_finishButtonActionPerformed

    /**
     * stepCntr is incremented first, so each case names the step being entered. Cases 1 to 3 only
     * move the card and set buttons. Case 4 fixes the target and all paths before it reveals the
     * installing card, and case 5 reveals the finish card.
     */
    private void nextButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_nextButtonActionPerformed
        CardLayout card=(CardLayout)mainPanel.getLayout();
        stepCntr++;
        switch (stepCntr){
            case 1:
                card.next(mainPanel);
                // On the licence card, Next follows the remembered tick, so it stays disabled
                // until the licence is accepted.
                nextButton.setEnabled(acceptFlag);
                backButton.setEnabled(true);
                startLabel.setFont(new Font("Arial",Font.PLAIN,13));
                aceptationLabel.setFont(new Font("Arial",Font.BOLD,13));
                licenceText.setText(licence);
                break;
            case 2:
                card.next(mainPanel);
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                aceptationLabel.setFont(new Font("Arial",Font.PLAIN,13));
                customizingLabel.setFont(new Font("Arial",Font.BOLD,13));
                break;
            case 3:
                card.next(mainPanel);
                // Next is enabled on entering the setting card even before the chooser reports a
                // folder. Step 4 reads the chooser's current directory, which starts at the user's
                // home.
                backButton.setEnabled(true);
                nextButton.setEnabled(true);
                customizingLabel.setFont(new Font("Arial",Font.PLAIN,13));
                settingLabel.setFont(new Font("Arial",Font.BOLD,13));
                break;
            case 4:
                // The target is the folder the embedded chooser is currently showing, not a
                // highlighted entry. With "new folder" ticked a Renrilio subfolder is appended,
                // e.g. /home/user becomes /home/user/Renrilio.
                renrilioDir=fileChooser.getCurrentDirectory().toString();
                if (newFolderCheckBox.isSelected())
                    renrilioDir+=fileSeparator+"Renrilio";
                // An existing target offers three answers: Yes deletes it first, No installs over
                // it, and Cancel stays on the setting card. Closing the dialog returns
                // CLOSED_OPTION, which matches neither test below, so it proceeds like No.
                if (new File(renrilioDir).exists()){
                    int aux;
                    String title = messages[3].split("\n---\n")[0];
                    aux=JOptionPane.showConfirmDialog(this,
                            messages[3].split("\n---\n")[1].replaceAll("GD", renrilioDir),
                            title,
                            JOptionPane.YES_NO_CANCEL_OPTION,
                            JOptionPane.INFORMATION_MESSAGE);
                    if (aux==JOptionPane.YES_OPTION)
                        deleteDir(renrilioDir);
                    if (aux==JOptionPane.CANCEL_OPTION){
                        // Undoing the increment and skipping card.next leaves the setting card
                        // visible with stepCntr back at 3.
                        stepCntr--;
                        break;
                    }
                }
                // Shown on the installing card as the destination folder.
                destDirLabel.setText(renrilioDir);
                // With renrilioDir /opt/Renrilio, the jar is /opt/Renrilio/renrilio.jar and the
                // libraries sit under /opt/Renrilio/lib.
                renrilioPath=renrilioDir+fileSeparator+"renrilio.jar";
                // The same index order is used for the key order in the settings file and for the
                // n argument of setLibButtonEnabled and getLibCheckButton.
                libPaths[0]=renrilioDir+fileSeparator+"lib"+fileSeparator+"javacup-runtime.jar";
                libPaths[1]=renrilioDir+fileSeparator+"lib"+fileSeparator+"jcommon-1.0.15.jar";
                libPaths[2]=renrilioDir+fileSeparator+"lib"+fileSeparator+"jfreechart-1.0.12.jar";
                // While javaDir still holds its default, the field names the running JVM's
                // launcher. For example, a java.home of /opt/jdk gives /opt/jdk/bin/java. Setting
                // the text also moves the caret, which marks java as unchecked.
                javaTextField.setText(javaDir+fileSeparator+javaName);
                renrilioTextField.setText(renrilioPath);
                cupTextField.setText(libPaths[0]);
                jcommonTextField.setText(libPaths[1]);
                jfreechartTextField.setText(libPaths[2]);
                // The installing card must be shown only after renrilioDir, renrilioPath and
                // libPaths are set. Showing it fires componentShown on that panel, which starts
                // the extraction task.
                card.next(mainPanel);
                renrilioPath=renrilioDir+fileSeparator+"renrilio.jar";
                settingLabel.setFont(new Font("Arial",Font.PLAIN,13));
                installingLabel.setFont(new Font("Arial",Font.BOLD,13));
                // Back is disabled on the installing card, so the user cannot step back over the
                // extraction.
                backButton.setEnabled(false);
                nextButton.setEnabled(false);
                nextButton.setEnabled(true);
                break;
            case 5:
                // Moving to the finish card starts the check tasks through
                // finishPanelComponentShown. Next is disabled here because Finish is the only way
                // forward.
                card.next(mainPanel);
                installingLabel.setFont(new Font("Arial",Font.PLAIN,13));
                finishLabel.setFont(new Font("Arial",Font.BOLD,13));
                nextButton.setEnabled(false);
                break;
        }
    }//GEN-LAST:event_nextButtonActionPerformed

    private void installingPanelHierarchyChanged(HierarchyEvent evt) {//GEN-FIRST:event_installingPanelHierarchyChanged

    }//GEN-LAST:event_installingPanelHierarchyChanged

    /**
     * Runs every time the installing card becomes visible. The wait cursor stays until
     * setFinishButton clears it, and progress events from the task move progressBar through
     * propertyChange.
     */
    private void installingPanelComponentShown(ComponentEvent evt) {//GEN-FIRST:event_installingPanelComponentShown
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        extractTask = new ExtractTask(this);
        // The window registers itself before execute, so it receives the progress events from the
        // task's first update.
        extractTask.addPropertyChangeListener(this);
        extractTask.execute();
    }//GEN-LAST:event_installingPanelComponentShown

    private void formPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange

    }//GEN-LAST:event_formPropertyChange

    private void fileSearcherActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileSearcherActionPerformed
        System.out.println("PASO ALGO EN EL fileSearcher "+evt.getActionCommand());
    }//GEN-LAST:event_fileSearcherActionPerformed

    private void fileSearcherCaretPositionChanged(InputMethodEvent evt) {//GEN-FIRST:event_fileSearcherCaretPositionChanged
        System.out.println("PASO ALGO EN EL CARET DEL fileSearcher");
    }//GEN-LAST:event_fileSearcherCaretPositionChanged

    /**
     * Starts four independent check tasks at once, with no order among them. Each is handed this
     * window and reports progress to propertyChange. Finish becomes available only when
     * setFinishButton finds all six check buttons disabled.
     */
    private void finishPanelComponentShown(ComponentEvent evt) {//GEN-FIRST:event_finishPanelComponentShown
        CheckJavaTask jt;
        CheckJavacTask jct;
        CheckRenrilioTask gt;
        CheckJavacupTask jct2;

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        jt = new CheckJavaTask(this);
        jt.addPropertyChangeListener(this);
        jt.execute();

        jct = new CheckJavacTask(this);
        jct.addPropertyChangeListener(this);
        jct.execute();

        gt = new CheckRenrilioTask(this);
        gt.addPropertyChangeListener(this);
        gt.execute();

        jct2 = new CheckJavacupTask(this);
        jct2.addPropertyChangeListener(this);
        jct2.execute();
    }//GEN-LAST:event_finishPanelComponentShown

    private void checkJfreechartButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkJfreechartButtonActionPerformed

    }//GEN-LAST:event_checkJfreechartButtonActionPerformed

    private void fileChooserJfreechartButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileChooserJfreechartButtonActionPerformed

    }//GEN-LAST:event_fileChooserJfreechartButtonActionPerformed

    private void jfreechartTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jfreechartTextFieldActionPerformed

    }//GEN-LAST:event_jfreechartTextFieldActionPerformed

    private void checkJcommonButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkJcommonButtonActionPerformed

    }//GEN-LAST:event_checkJcommonButtonActionPerformed

    private void fileChooserJcommonButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileChooserJcommonButtonActionPerformed

    }//GEN-LAST:event_fileChooserJcommonButtonActionPerformed

    private void jcommonTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jcommonTextFieldActionPerformed

    }//GEN-LAST:event_jcommonTextFieldActionPerformed

    private void checkJavacButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkJavacButtonActionPerformed

    }//GEN-LAST:event_checkJavacButtonActionPerformed

    private void checkCupButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkCupButtonActionPerformed

    }//GEN-LAST:event_checkCupButtonActionPerformed

    private void checkRenrilioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkRenrilioButtonActionPerformed

    }//GEN-LAST:event_checkRenrilioButtonActionPerformed

    private void checkJavaButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkJavaButtonActionPerformed
        System.out.println("CLICK EN CHECK JAVA");
    }//GEN-LAST:event_checkJavaButtonActionPerformed

    private void fileChooserCupButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileChooserCupButtonActionPerformed

    }//GEN-LAST:event_fileChooserCupButtonActionPerformed

    private void fileChooserRenrilioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileChooserRenrilioButtonActionPerformed

    }//GEN-LAST:event_fileChooserRenrilioButtonActionPerformed

    private void fileChooserJavacButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileChooserJavacButtonActionPerformed

    }//GEN-LAST:event_fileChooserJavacButtonActionPerformed

    private void fileChooserJavaButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileChooserJavaButtonActionPerformed
        int returnVal;
        File selectedFile;
        CheckJavaTask jt;
        System.out.println("CLICK EN BUSCAR JAVA");
        FileFilter filterall = new FileFilter() {
            @Override
            public boolean accept(File f) {
                // && binds tighter than ||, so folders always appear for navigation, and files
                // appear only when named exactly java and executable.
                return f.isDirectory() || f.isFile()
                        && f.getName().equals("java")
                        && f.canExecute();
                }
                @Override
                public String getDescription() {
                    return "Java application";
                }
            };

        fileSearcher.setFileFilter(filterall);
        fileSearcher.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        // showOpenDialog blocks until the dialog closes. Any result other than APPROVE_OPTION
        // leaves javaDir and the field unchanged.
        returnVal = fileSearcher.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            System.out.println("You chose to open this file: " + fileSearcher.getSelectedFile().getName());
            selectedFile=fileSearcher.getSelectedFile();
            // A chosen file contributes its parent folder and a chosen folder is used as it is.
            // For example, choosing /opt/jdk/bin/java or /opt/jdk/bin both give javaDir
            // /opt/jdk/bin.
            if (selectedFile.isFile())
                javaDir=selectedFile.getParent();
            else
                if (selectedFile.isDirectory())
                    javaDir=selectedFile.getPath();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // getCanonicalPath removes . and .. segments and resolves links. If it throws, the
            // exception is only logged and the field keeps its previous text.
            try {
                // setText fires the caret listener, which marks java as unchecked before the new
                // check task runs. The field names the java in javaDir, also for a chosen folder.
                javaTextField.setText(new File(javaDir, javaName).getCanonicalPath());
            } catch (IOException ex) {
                Logger.getLogger(Wizard.class.getName()).log(Level.SEVERE, null, ex);
            }
            javaLabel.setText("java    Searching ...");
            // A fresh check task starts on each approved choice, separate from the one started
            // when the finish card appeared.
            jt = new CheckJavaTask(this);
            jt.addPropertyChangeListener(this);
            jt.execute();
        }
        
    }//GEN-LAST:event_fileChooserJavaButtonActionPerformed

    private void cupTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cupTextFieldActionPerformed
        
    }//GEN-LAST:event_cupTextFieldActionPerformed

    private void renrilioTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_renrilioTextFieldActionPerformed
        
    }//GEN-LAST:event_renrilioTextFieldActionPerformed

    private void javacTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_javacTextFieldActionPerformed
        
    }//GEN-LAST:event_javacTextFieldActionPerformed

    private void javaTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_javaTextFieldActionPerformed
        System.out.println("CAMBIO TEXTO JAVA");
    }//GEN-LAST:event_javaTextFieldActionPerformed

    /**
     * Fires on every caret move, including typing, setText, and a click that only repositions the
     * cursor. Re-enabling the check button marks java as unverified, so the setFinishButton call
     * then disables Finish.
     */
    private void javaTextFieldCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_javaTextFieldCaretUpdate
        checkJavaButton.setText("Check");
        checkJavaButton.setEnabled(true);
        politeLabel.setText("Check files path");
        javaLabel.setText("java    Uncheked");
        setFinishButton();
    }//GEN-LAST:event_javaTextFieldCaretUpdate

    /**
     * Closing the window goes through the same abort dialog and exit status 1 as Cancel, but
     * offers no folder cleanup.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        System.out.println("WindowClosing");
        abortInstalation();
    }//GEN-LAST:event_formWindowClosing

    private void manualCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_manualCheckBoxActionPerformed
        System.out.println("CLICK en manuals");
        manualFlag=manualCheckBox.isSelected();
    }//GEN-LAST:event_manualCheckBoxActionPerformed

    /**
     * Finish is enabled only when none of the six check buttons is enabled. For example, if five
     * are disabled and java is re-enabled by an edit, Finish is disabled; once the last one is
     * disabled, Finish is enabled and the prompt changes.
     */
    void setFinishButton() {
        if (!(checkJavaButton.isEnabled()||checkJavacButton.isEnabled()||checkRenrilioButton.isEnabled()||
                checkCupButton.isEnabled()||checkJcommonButton.isEnabled()||checkJfreechartButton.isEnabled())){
            // Removes the wait cursor set when extraction or the checks began.
            setCursor(null);

            finishButton.setEnabled(true);
            politeLabel.setText("Click Finish to install Renrilio");
        }
        else{
            finishButton.setEnabled(false);
        }

    }

    /**
     * Starts cmd as a process and returns standard output followed by standard error, with each
     * line ending in lineSeparator. For example, java -version prints to standard error, so its
     * text arrives through the second loop. The method returns once both streams reach end of
     * stream and does not read the exit status; it throws IOException if the process cannot start.
     */
    public static String runCmd(String[] cmd) throws IOException{

        ProcessBuilder pb = new ProcessBuilder(cmd);
        String s;
        String l="";
        Process p = pb.start();
        // Static and shared by every caller; it is true only while a command's output is being
        // read, so a command that fails to start leaves it clear for the others.
        cmdRunningFlag=true;

        // Both streams are decoded with the platform's default charset.
        BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));

        BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));

        // Read the output from the command
        while ((s = stdInput.readLine()) != null) {
            l=l+s+lineSeparator;
        }

        // Read any errors from the attempted command
        while ((s = stdError.readLine()) != null) {
            l=l+s+lineSeparator;
        }

        cmdRunningFlag=false;

        return l;
    }

    /**
     * Depth-first search below file for entries whose name equals name exactly. Folders are
     * searched but never matched themselves. For example, findFile("java", /opt) returns every
     * file named java at any depth under /opt, in the order the directory listings return them.
     */
    static ArrayList<File> findFile(String name,File file){
            ArrayList<File> list = new ArrayList<>();
            // Any exception in one folder, such as listFiles returning null for an unreadable
            // folder, stops that folder's loop but keeps the matches already found there. The
            // parent folder's search then continues.
            try{
            File[] subList = file.listFiles();
            for(int i = 0; i< subList.length; i++){
                if(subList[i].isDirectory()){
                    list.addAll(findFile(name,subList[i]));
                }
                else{
                    if(name.equals(subList[i].getName())){
                        list.add(subList[i]);
                    }
                }
            }
            }catch(Exception e){e.printStackTrace();
                System.err.println("Fallo en: "+file);}
            return list;
        }
    
    /**
     * Sets the shared separators and the default javaDir, then loads the licence and the message
     * table. All of this happens before the window exists, because the constructor, the handlers
     * and the dialogs read these values. The window is created on the event dispatch thread, and
     * the previous-install check runs after setVisible so its dialog has a visible parent.
     */
    public static void main(String args[]) {
        fileSeparator=System.getProperty("file.separator");
        pathSeparator=System.getProperty("path.separator");
        javaDir=System.getProperty("java.home")+fileSeparator+"bin";
        lineSeparator=System.getProperty("line.separator");
        
        // Loaded before the window exists. A missing resource yields empty text.
        licence=Wizard.readTextFromJar("/licence/licence.txt");
        // readTextFromJar joins lines with a bare newline whatever line endings the file uses, so
        // these split patterns match on every platform.
        messages=Wizard.readTextFromJar("/config/wizard_en.txt").split("\n===\n");

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {

                Wizard wizard;
                wizard=new Wizard();
                wizard.setVisible(true);
                wizard.checkPreviousInstalation();
            }
        });
    }

    /**
     * Reads a classpath resource line by line and ends every line with a newline character; the
     * leading slash makes the path relative to the classpath root. Any failure, including a
     * missing resource, is swallowed, and the method returns whatever was read so far, which is
     * empty if nothing was read.
     */
    public static String readTextFromJar(String resource) {

    InputStream is = null;
    BufferedReader br = null;
    String text = "Licences can be read in directory licence";

        try {
            text = "";
            is = Wizard.class.getResourceAsStream(resource);
            br = new BufferedReader(new InputStreamReader(is));
            String line;

            while (null != (line = br.readLine())) {
                text += line + "\n";
            }

        } catch (Exception ex) {
            } finally {
            // Closing the BufferedReader also closes the readers and stream beneath it.
            try {
                if (br != null) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }

                } catch (IOException ex) {
                }
            }
    return text;
    }

    /**
     * Finds the jar this class was loaded from by asking the class loader for the class file's
     * URL. For a jar, the path reads file:/dir/app.jar!/installer/Wizard.class, so dropping the
     * five-character file: prefix and everything from the ! leaves /dir/app.jar; escapes such as
     * %20 are then decoded. Outside a jar the class-file path is kept as it is. Any failure prints
     * its message and exits with status 1.
     */
    private ZipFile getJarFile(){
        char fileSeparatorChar = System.getProperty("file.separator").charAt(0);
        String className = getClass().getName();
        className = className.replace('.', '/');
        className = className + ".class";
        URL fullPath = getClass().getClassLoader().getResource(className);
        String p = fullPath.getPath();
        int pos = p.indexOf("!");
        if (pos >= 0) {
            p = p.substring(5, pos);
        }
        try {
            p = URLDecoder.decode(p, "UTF-8");
            return new ZipFile(new File(p));
        } catch (UnsupportedEncodingException ex) {
            System.out.println(ex.getMessage());
            System.exit(1);
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
            System.exit(1);
        }
	return null;
    }

    /**
     * Registered on the extraction task and the check tasks, which all feed one progress bar, so
     * the latest event shown wins. The Integer value is applied as it is, and the bar's range is
     * the JProgressBar default of 0 to 100.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            progressBar.setValue(progress);
        }
    }

    /**
     * Accessors for objects that are handed this window, such as the tasks started here. They read
     * and write Swing components directly, so they belong on the event dispatch thread.
     */
    public String getJavaTextField() {
        return javaTextField.getText();
    }

    public void setJavaButtonEnabled(boolean state) {
        checkJavaButton.setEnabled(state);
    }

    public void setJavacButtonEnabled(boolean b) {
        checkJavacButton.setEnabled(b);
    }

    public void setRenrilioButtonEnabled(boolean b) {
        checkRenrilioButton.setEnabled(b);
    }

    /**
     * The index follows libPaths: 0 javacup runtime, 1 jcommon, 2 jfreechart. Any other n is
     * ignored.
     */
    public void setLibButtonEnabled(int n, boolean b){
        switch (n){
            case 0:
                checkCupButton.setEnabled(b);
                break;
            case 1:
                checkJcommonButton.setEnabled(b);
                break;
            case 2:
                checkJfreechartButton.setEnabled(b);
                break;
        }
    }

    public void setJavacText(String s) {
        javacTextField.setText(s);
    }

    public void setRenrilioText(String s) {
        renrilioTextField.setText(s);
    }

    public void setCupText(String s) {
        cupTextField.setText(s);
    }

    public void setJavaLabel(String s) {
        javaLabel.setText(s);
    }

    public void setJavacLabel(String s) {
        javacLabel.setText(s);
    }

    public void setRenrilioLabel(String s) {
        renrilioLabel.setText(s);
    }

    /**
     * Uses the same index order as libPaths; any other n returns null.
     */
    public JLabel getLibLable(int n) {
        switch(n){
            case 0:
                return cupLabel;
            case 1:
                return jcommonLabel;
            case 2:
                return jfreechartLabel;
            default:
                return null;
        }
    }

    /**
     * Uses the same index order; any other n returns null, while checkLibButtons holds the same
     * three buttons.
     */
    public JToggleButton getLibCheckButton(int n) {
        switch(n){
            case 0:
                return checkCupButton;
            case 1:
                return checkJcommonButton;
            case 2:
                return checkJfreechartButton;
            default:
                return null;
        }
    }

    /**
     * Aborts installation
     */
    private void abortInstalation(){
        // MessageDialog
        JOptionPane.showMessageDialog(this,
                messages[1].split("\n---\n")[1],
                messages[1].split("\n---\n")[0],
                JOptionPane.INFORMATION_MESSAGE);
        // Exits with status 1 on every path that reaches here, including Cancel after a cleanup
        // and closing the window.
        System.exit(1);
    }

    /**
     * Deletes directory folder
     * @param renrilioDir
     */
    private void deleteDir(String renrilioDir){
        String title;
        int items;
        // Counts every entry visited, files and folders, including the target itself. For example,
        // a folder holding two files reports 3.
        items=deleteDir(new File(renrilioDir),0);
        title = messages[4].split("\n---\n")[0];
        // The count is placed directly in front of the body text of message section 4.
        JOptionPane.showMessageDialog(this,
                items+messages[4].split("\n---\n")[1],
                title,
                JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Post-order recursion: children are deleted before their folder, so the folder is empty when
     * its own delete runs. n is passed through the recursion and incremented once per entry,
     * whether or not delete succeeds. A plain file or a missing path lists as null, so it counts
     * only itself.
     */
    int deleteDir(File dir,int n){

        File[] contents = dir.listFiles();
        if(contents != null){
            for (File file : contents){
                n=deleteDir(file,n);
            }
        }
        dir.delete();
        n=n+1;
        return n;
    }

    /**
     * reads if existe a .galatearc file in user's home and, is exists, presents
     * a warning that a previous instalation was detected.
     * If a .galatearc file can be read, presents de renrilio dir in message.
     */
    private void checkPreviousInstalation() {
        String message;
        String title;
        String classpath;
        String jar;

        // This is the same path finishButton writes, so a file left by a finished install brings
        // up this notice on the next run.
        File dotGalatearc=new File(USERHOME+fileSeparator+".galatearc");
        title=messages[0].split("\n---\n")[0];
        message=messages[0].split("\n---\n")[1];

        // Nothing is shown when no settings file exists.
        if (dotGalatearc.exists()){
            jar="";
        try {
            BufferedReader archivo=new BufferedReader(new FileReader(dotGalatearc));
            // Reading stops at the first renrilioJar line, since jar is then non-empty.
            while ((classpath=archivo.readLine())!=null && jar.length()==0)
                if (classpath.startsWith("renrilioJar "))
                        jar=classpath.substring(12,classpath.lastIndexOf(fileSeparator));
        } catch (IOException ex) {
            }
            // jar holds the folder of the recorded jar. The prefix "renrilioJar " is 12
            // characters, and the cut stops at the last separator, so a line of renrilioJar
            // /opt/X/app.jar gives /opt/X. If reading fails, jar stays empty and the shorter
            // message is used.
            if (jar.length()>0)
                message=message.replaceAll("GD", jar);
            else{
                // Drops the directory placeholder part of the message
                message=message.substring(message.indexOf("GD")+4);
                // The cut before this skips GD and the two characters after it; the first
                // remaining character is then upper-cased, so x becomes X.
                message=message.substring(0,1).toUpperCase()+message.substring(1);
            }
            // MessageDialog
            JOptionPane.showMessageDialog(this, message,
                title, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel aceptationLabel;
    private javax.swing.JButton backButton;
    private javax.swing.JCheckBox baseCheckBox;
    private javax.swing.JPanel buttonsPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JToggleButton checkCupButton;
    private javax.swing.JToggleButton checkRenrilioButton;
    private javax.swing.JToggleButton checkJavaButton;
    private javax.swing.JToggleButton checkJavacButton;
    private javax.swing.JToggleButton checkJcommonButton;
    private javax.swing.JToggleButton checkJfreechartButton;
    private javax.swing.JLabel cupLabel;
    private javax.swing.JTextField cupTextField;
    private javax.swing.JRadioButton customRadioButton;
    private javax.swing.JLabel customizinPanelLabel;
    private javax.swing.JLabel customizingLabel;
    private javax.swing.JPanel cuztomizingPanel;
    private javax.swing.JCheckBox demosCheckBox;
    private javax.swing.JLabel destDirLabel;
    private javax.swing.JLabel dirLabel;
    private javax.swing.JLabel directoryLabel;
    private javax.swing.JTextField directoryTextField;
    private javax.swing.JCheckBox docCheckBox;
    /**
     * extractedLabel, jarFileNameLabel, nextButton and progressBar are not private, so other
     * classes in the installer package can reach them.
     */
    protected javax.swing.JLabel extractedLabel;
    private javax.swing.JFileChooser fileChooser;
    private javax.swing.JToggleButton fileChooserCupButton;
    private javax.swing.JToggleButton fileChooserRenrilioButton;
    private javax.swing.JToggleButton fileChooserJavaButton;
    private javax.swing.JToggleButton fileChooserJavacButton;
    private javax.swing.JToggleButton fileChooserJcommonButton;
    private javax.swing.JToggleButton fileChooserJfreechartButton;
    private javax.swing.JFileChooser fileSearcher;
    private javax.swing.JButton finishButton;
    private javax.swing.JLabel finishLabel;
    private javax.swing.JPanel finishPanel;
    private javax.swing.JLabel finishPanelLabel;
    private javax.swing.JLabel renrilioLabel;
    private javax.swing.JTextField renrilioTextField;
    private javax.swing.JButton helpButton;
    private javax.swing.JLabel installingLabel;
    private javax.swing.JPanel installingPanel;
    private javax.swing.JLabel installingPanelLabel;
    private javax.swing.JLabel intoLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    JLabel jarFileNameLabel;
    private javax.swing.JLabel javaLabel;
    private javax.swing.JTextField javaTextField;
    private javax.swing.JLabel javacLabel;
    private javax.swing.JTextField javacTextField;
    private javax.swing.JLabel jcommonLabel;
    private javax.swing.JTextField jcommonTextField;
    private javax.swing.JLabel jfreechartLabel;
    private javax.swing.JTextField jfreechartTextField;
    private javax.swing.JCheckBox libCheckBox;
    private javax.swing.JLabel licenceLabel;
    private javax.swing.JPanel licencePanel;
    private javax.swing.JLabel licencePanelLabel;
    private javax.swing.JTextArea licenceText;
    private javax.swing.JCheckBox licenseCheckBox;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JCheckBox manualCheckBox;
    private javax.swing.JCheckBox newFolderCheckBox;
    JButton nextButton;
    private javax.swing.JLabel politeLabel;
    private javax.swing.JLabel politeLabel1;
    JProgressBar progressBar;
    private javax.swing.JLabel progressLabel;
    private javax.swing.JLabel rem1Label1;
    private javax.swing.JLabel rem2Label1;
    private javax.swing.JLabel settingLabel;
    private javax.swing.JPanel settingPanel;
    private javax.swing.JLabel settingPanelLabel;
    private javax.swing.ButtonGroup standardCustomInstalationGroup;
    private javax.swing.JRadioButton standardRadioButton;
    private javax.swing.JLabel startLabel;
    private javax.swing.JPanel startPanel;
    private javax.swing.JPanel stepsPanel;
    private javax.swing.JLabel successfulInstalationLabel;
    // End of variables declaration//GEN-END:variables

}
