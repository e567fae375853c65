/*
 * Builds the Swing window for running a simulation model: a status and clock header, a tabbed area
 * with the experiment name, the model parameter table and ten random seed fields, and a bar of
 * buttons, an interactive checkbox and a delay spinner. Clicks go to handlers that branch on the
 * button's current caption and forward to the user-interface object in gui, such as runAction,
 * pauseAction or stopAction. The simulation side calls back into the status methods, which rewrite
 * the captions and enabled flags, so the captions of runContinueButton and stopNextButton decide
 * what the next click does. The tab pane and the checkbox write the static Renrilio.experFlag and
 * Renrilio.interactiveFlag, and resetFlag decides whether Reset is offered when the model becomes
 * ready or finishes.
 */
package renrilio.modelUI;

import renrilio.glider.Renrilio;
import renrilio.glider.Glider;
import renrilio.glider.ParamsLst;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as the KeyListener of every seed field, so a key release in any of them enables Reset.
 */
public class GUIFrame extends AbstractGUIFrame implements PropertyChangeListener, KeyListener {
  private JMenuBar menuBar;
  private JMenuItem manualMenuItem;
  private JMenuItem aboutMenuItem;

  protected JLabel clockLabel;
  protected JLabel statusLabel;
  private JPanel simParamsPanel;
  private JTabbedPane tp;
  private JPanel singleRunPanel;
  private JPanel experimentPanel;
  private JPanel expPanel;
  protected JLabel replicaLabel;

  private JLabel expNameLabel;
  private JTextField expName;

  private JPanel modelParamsPanel;
  private JScrollPane paramsPane;
  private ParamsPanel paramsPanel;
  private JPanel rndSeedsPanel;
  private JLabel[] seedLabel;
  private JFormattedTextField[] seedValue;

  private JPanel controlPanel;
  protected JButton runContinueButton;
  private JButton stopNextButton;
  private JButton resetButton;
  private JButton exitButton;
  private JCheckBox interactiveCheck;
  private JLabel delayLabel;
  private JSpinner delaySpinner;
  private JLabel msLabel;

  Renrilio renrilio;

  /**
   * Set by a Replicate click and by enableReset, cleared by resetStatus; statusReady and
   * statusFinish copy it into Reset's enabled state.
   */
  boolean resetFlag;

  public GUIFrame() {
    initComponents();
  }

/**
 * Must run before any menu, button or spinner event, since every handler calls through gui.
 */
@Override
void setUserInterface(GraphicalUI ui) {
  gui = ui;
}

  private void initComponents() {
    NumberFormat numberFormat;

    // Integer format without grouping, so a seed shows as 1234567 rather than 1,234,567 and is
    // parsed back as a whole number.
    numberFormat = NumberFormat.getIntegerInstance();
    numberFormat.setGroupingUsed(false);
    menuBar = new JMenuBar();
    JMenu helpMenu = new JMenu("Help");
    manualMenuItem = new JMenuItem("User manual");
    helpMenu.add(manualMenuItem);
    aboutMenuItem = new JMenuItem("About");
    helpMenu.add(aboutMenuItem);
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);

    manualMenuItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        manualMenuItemPerformed(evt);
      }
    });

    aboutMenuItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        aboutMenuItemPerformed(evt);
      }
    });

    simParamsPanel = new JPanel();
    clockLabel = new JLabel();
    statusLabel = new JLabel();
    replicaLabel = new JLabel();

    // Status label on top, clock label below it and indented by 12 px.
    GroupLayout jPanel1Layout = new GroupLayout(simParamsPanel);
    simParamsPanel.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(12)
                    .addComponent(clockLabel))
                .addComponent(statusLabel))
            .addContainerGap(151, Short.MAX_VALUE))
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(statusLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(clockLabel))
            .addContainerGap(0, Short.MAX_VALUE))
    );

    modelParamsPanel = new JPanel();
    modelParamsPanel.setLayout(new BorderLayout());
    // The scroll pane's preferred height grows with the parameter count; e.g. 5 parameters give
    // 19*5+55 = 150 px.
    paramsPanel = new ParamsPanel(this);
    paramsPane = new JScrollPane(paramsPanel);
    int paramsSH = 19*Glider.getParamsSize()+55; // 19 px per parameter row plus room for header and scroll bar
    paramsPane.setPreferredSize(new Dimension(200, paramsSH));
    paramsPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    modelParamsPanel.add(new JLabel("Model Parameters"), BorderLayout.PAGE_START);
    modelParamsPanel.add(paramsPane, BorderLayout.CENTER);

    rndSeedsPanel = new JPanel();
    // Exactly ten seed fields, rs0 to rs9, filled from Glider.argsSeed; this loop and the later
    // ones index entries 0 to 9, so argsSeed must hold at least ten values.
    seedLabel = new JLabel[10];
    seedValue = new JFormattedTextField[10];
    for(int i=0; i<10; i++) {
      seedLabel[i] = new JLabel("rs"+i);
      seedValue[i] = new JFormattedTextField(numberFormat);
      seedValue[i].setValue(Glider.argsSeed[i]);
      seedValue[i].setColumns(7);
      // Registering the frame here is what lets typing in a seed field enable Reset through
      // keyReleased.
      seedValue[i].addKeyListener(this);
    }
    GroupLayout seedLayout = new GroupLayout(rndSeedsPanel);
    rndSeedsPanel.setLayout(seedLayout);
    seedLayout.setAutoCreateGaps(true);
    seedLayout.setAutoCreateContainerGaps(true);
    // Create a sequential group for the horizontal axis.
    GroupLayout.SequentialGroup hGroup = seedLayout.createSequentialGroup();
    //Define a parallel group for each column of labels and another for values
    for(int i=0; i<5; i++) {
      // Column pair i holds entries i and i+5, so rs0 to rs4 form the top row and rs5 to rs9 the
      // bottom row; e.g. i=2 stacks rs2 above rs7.
      GroupLayout.ParallelGroup lg = seedLayout.createParallelGroup();
      lg.addComponent(seedLabel[i]);
      lg.addComponent(seedLabel[i+5]);
      hGroup.addGroup(lg);

      GroupLayout.ParallelGroup cg = seedLayout.createParallelGroup();
      cg.addComponent(seedValue[i]);
      cg.addComponent(seedValue[i+5]);
      hGroup.addGroup(cg);
    }
    seedLayout.setHorizontalGroup(hGroup);
    // Create a sequential group for the vertical axis.
    GroupLayout.SequentialGroup vGroup = seedLayout.createSequentialGroup();

    // One baseline-aligned parallel group per row, each holding five labels and their values
    int i1;
    for(int i=0; i<2; i++) {
      GroupLayout.ParallelGroup g = seedLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      for(int j=0; j<5; j++) {
        // Row i takes entries 5*i to 5*i+4; for i=1, j=0 to 4 gives indices 5 to 9.
        i1 = j+5*i;
        g.addComponent(seedLabel[i1]).addComponent(seedValue[i1]);
      }
      vGroup.addContainerGap().addGroup(g);
    }
    seedLayout.setVerticalGroup(vGroup);

    expPanel = new JPanel();
    expNameLabel=new JLabel("Experiment name");
    expName = new JTextField("");
    expName.setColumns(30);

    GroupLayout jPanel4Layout = new GroupLayout(expPanel);
    expPanel.setLayout(jPanel4Layout);
    // Puts the replica label, a gap of 50 to 100 px, the name label and the name field on one row.
    jPanel4Layout.setHorizontalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel4Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(replicaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 50, 100)
            .addComponent(expNameLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(expName)))
            .addContainerGap(151, Short.MAX_VALUE))
    );
    jPanel4Layout.setVerticalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel4Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(replicaLabel)
                .addComponent(expNameLabel)
                .addComponent(expName))
            .addContainerGap(0, Short.MAX_VALUE))
    );

    controlPanel = new JPanel();
    runContinueButton = new JButton("Run");
    // A fixed preferred and maximum size keeps the button's width from following its caption as it
    // switches among Run, Pause, Continue and Replicate.
    Dimension newDim = new Dimension(87, 20);
    runContinueButton.setPreferredSize(newDim);
    runContinueButton.setMaximumSize(newDim);
    runContinueButton.setMaximumSize(newDim);

    stopNextButton = new JButton("Stop");
    newDim = new Dimension(75, 20);
    stopNextButton.setPreferredSize(newDim);
    stopNextButton.setMaximumSize(newDim);
    stopNextButton.setMaximumSize(newDim);

    resetButton = new JButton("Reset");
    exitButton = new JButton("Exit");
    interactiveCheck = new JCheckBox();
    interactiveCheck.setText("Interactive");
    interactiveCheck.setSelected(Renrilio.interactiveFlag);
    // Run starts enabled only in interactive mode; otherwise it stays disabled until resetStatus
    // or a status method enables it.
    runContinueButton.setEnabled(interactiveCheck.isSelected());

    delayLabel = new JLabel("Delay");
    // Range 0 to 10000 ms in steps of 100. The (int) casts in the handlers need the model to hold
    // Integer values.
    delaySpinner = new JSpinner(new javax.swing.SpinnerNumberModel(Glider.argsDelay, 0, 10000, 100));
    msLabel = new JLabel("ms");

    runContinueButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        runButtonActionPerformed(evt);
      }
    });

    stopNextButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        stopButtonActionPerformed(evt);
      }
    });

    resetButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        resetButtonActionPerformed(evt);
      }
    });

    exitButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        exitButtonActionPerformed(evt);
      }
    });

    interactiveCheck.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        interactiveCheckActionPerformed(evt);
      }
    });

    delaySpinner.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent evt) {
        delaySpinnerStateChanged(evt);
      }
    });


    GroupLayout controlPanelLayout = new GroupLayout(controlPanel);
    controlPanel.setLayout(controlPanelLayout);
    controlPanelLayout.setHorizontalGroup(
      controlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(controlPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(runContinueButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(stopNextButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(resetButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(exitButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(interactiveCheck)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(delayLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(delaySpinner)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(msLabel)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    controlPanelLayout.setVerticalGroup(
      controlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(controlPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(controlPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(runContinueButton)
                .addComponent(stopNextButton)
                .addComponent(resetButton)
                .addComponent(exitButton)
                .addComponent(interactiveCheck)
                .addComponent(delayLabel)
                .addComponent(delaySpinner)
                .addComponent(msLabel))
            .addContainerGap(15, Short.MAX_VALUE))
    );

    tp = new JTabbedPane();
    // Tab 0 clears Renrilio.experFlag and tab 1 sets it. This listener also fires while tabs are
    // added and selected below.
    tp.addChangeListener(new ChangeListener() {

      public void stateChanged(ChangeEvent evt) {
        // Any index other than 0 or 1 leaves the flag unchanged.
        if(tp.getSelectedIndex() == 0)
          Renrilio.experFlag = false;
        if(tp.getSelectedIndex() == 1)
          Renrilio.experFlag = true;
      }
    });
    singleRunPanel = new JPanel();
    experimentPanel = new JPanel();
    singleRunPanel.setLayout(new BorderLayout());
    singleRunPanel.add(expPanel, BorderLayout.PAGE_START);
    singleRunPanel.add(modelParamsPanel, BorderLayout.CENTER);
    singleRunPanel.add(rndSeedsPanel, BorderLayout.PAGE_END);

    // Closing the window ends the JVM; the Exit handler relies on this by posting a closing event.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    this.add(simParamsPanel, BorderLayout.PAGE_START);

    tp.setBounds(50, 50, 200, 200);
    tp.add("Single run", singleRunPanel);
    tp.add("Experiment", experimentPanel);
    // Adding the first tab already fired the listener and cleared the flag, so it is recomputed
    // here from the experiment count. For example, 3 experiments set it and select the Experiment
    // tab; selecting that tab fires the listener again with the same value.
    Renrilio.experFlag = Glider.getNExperiments() > 1;
    if(Renrilio.experFlag)
      tp.setSelectedIndex(1);
    else
      tp.setSelectedIndex(0);

    this.add(tp, BorderLayout.CENTER);
    this.add(controlPanel, BorderLayout.PAGE_END);

    // Sizes the window from the preferred sizes set above, including the parameter pane's computed
    // height.
    pack();
  }

  @Override
  void setSeeds(Integer[] iSeed) {
    super.setSeeds(iSeed);
    for(int i=0; i<iSeed.length; i++)
      seedValue[i].setValue(iSeed[i]);
  }

  private void manualMenuItemPerformed(ActionEvent evt) {
    // A modal dialog blocks this handler until the user closes it.
    HelpDialog hd = new HelpDialog(this, HelpDialog.manualText);
    hd.setModal(true);
    hd.setVisible(true);
  }

  private void aboutMenuItemPerformed(ActionEvent evt) {
    HelpDialog hd = new HelpDialog(this, gui.getModelDescription());
    hd.setModal(true);
    hd.setVisible(true);
  }

  /**
   * Chooses the action from the caption the last status method set. For example, after statusPause
   * the caption is Continue, so the click passes the current parameters and delay to
   * continueAction. Run also sends the typed experiment name. Any other caption prints an error
   * and ends the JVM with status 1.
   */
  public void runButtonActionPerformed(ActionEvent evt) {
    String command = runContinueButton.getText();
    switch(command) {
    case "Replicate":
      if(Renrilio.experFlag)
        System.err.println("ATENCI\u00d3N! Aun no est\u00e1 definido que significa la replica en un experimento.");
      gui.replicateAction();
      // With this set, the next statusReady or statusFinish enables Reset.
      resetFlag = true; // enable reset button. 
      break;
    case "Continue":
      gui.continueAction(paramsPanel.getParams(), (int) delaySpinner.getValue());
      break;
    case "Pause":
      gui.pauseAction();
      break;
    case "Run":
      gui.runAction(expName.getText(), paramsPanel.getParams(), (int) delaySpinner.getValue());
      break;
    default:
      System.err.println("ERROR: Bot\u00f3n runContinue en " +command+". Condici\u00f3n no prevista");
      System.exit(1);
    }
  }

  /**
   * Finish comes from statusEOS, statusFelIsEmpty or statusTimeIsOver. Next comes from
   * statusTimeIsOver when another experiment remains, or from statusStopExperiment. Stop is set by
   * most of the other status methods. An unknown caption is only logged; the run handler exits
   * instead.
   */
  private synchronized void stopButtonActionPerformed(ActionEvent evt) {
    switch(stopNextButton.getText()) {
    case "Finish":
      gui.finishAction();
      break;
    case "Next":
      gui.nextAction();
      break;
    case "Stop":
      gui.stopAction();
      break;
    default:
      System.err.println("Error: stopNextButton en "+stopNextButton.getText()+"\tAc\u00e1 no debe llegar nunca");
    }
  }

  private void resetButtonActionPerformed(ActionEvent evt) {
    gui.resetAction();
  }

  private void exitButtonActionPerformed(ActionEvent evt) {
    // gui.exitAction runs first, then the synthetic WINDOW_CLOSING event triggers EXIT_ON_CLOSE
    // and ends the process.
    gui.exitAction();
    this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Writes the static flag. The status methods read the checkbox itself to decide whether to
   * retitle and enable the Run/Pause button. When it is unchecked, statusReady and statusRun leave
   * that button as it was.
   */
  private void interactiveCheckActionPerformed(ActionEvent evt) {
    System.out.println("Interactive: "+interactiveCheck.isSelected());
    Renrilio.interactiveFlag = interactiveCheck.isSelected();
  }

  private void delaySpinnerStateChanged(ChangeEvent evt) {
    // Each change, including typed or arrow-stepped values, goes straight to delayAction, whatever
    // state the model is in.
    gui.delayAction((int) delaySpinner.getValue());
  }  

  // Implementation of the interface PropertyChangeListener
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    System.out.println("ACA HAY QUE VERIFICAR CAMBIOS DEL TIEMPO");
    // Any property change disables Run until a status method enables it again.
    runContinueButton.setEnabled(false);
  }

  @Override
  void setDefaultExpName() {
    // The superclass call comes first, so the text field receives the experimentName value left
    // after that call.
    super.setDefaultExpName();
    expName.setText(experimentName);
  }

  @Override
  public synchronized void statusReady(int replica, int replicas, String expName) {
    setStatus("Model is ready to run", replica);
    setReplicaLabel(replica, replicas);
    setClock(0.0);
    this.expName.setText(expName);
    this.expName.setEditable(true);
    this.expName.setEnabled(true);

    paramsPanel.setEnabledParameters(true);
    setEnabledSeeds(true);

    if(interactiveCheck.isSelected()) {
      runContinueButton.setText("Run");
      runContinueButton.setEnabled(true);
    }
    stopNextButton.setText("Stop");
    stopNextButton.setEnabled(false);
    resetButton.setText("Reset");
    // Reset is offered only if a replicate ran or enableReset allowed it since the last
    // resetStatus.
    resetButton.setEnabled(resetFlag);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
  }

  @Override
  public synchronized void statusRun(int replica) {
    setStatus("Model is running", replica);
    expName.setEditable(false);
    expName.setEnabled(false);

    paramsPanel.setEnabledParameters(false);
    setEnabledSeeds(false);

    if(interactiveCheck.isSelected()) {
      runContinueButton.setText("Pause");
      runContinueButton.setEnabled(true);
    }
    stopNextButton.setText("Stop");
    stopNextButton.setEnabled(true);
    resetButton.setText("Reset");
    resetButton.setEnabled(false);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
  }

  @Override
  public synchronized void statusPause(int replica) {
    setStatus("Model is paused", replica);
    expName.setEditable(false);
    expName.setEnabled(false);

    paramsPanel.setEnabledParameters(true);
    setEnabledSeeds(true);

    runContinueButton.setText("Continue");
    runContinueButton.setMnemonic('C');
    runContinueButton.setEnabled(true);
    stopNextButton.setText("Stop");
    stopNextButton.setEnabled(true);
    resetButton.setText("Reset");
    resetButton.setEnabled(false);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
  }

  @Override
  public synchronized void statusEOS(int replica) {
    setStatus("endSimul statement was reached", replica);
    expName.setEditable(false);
    expName.setEnabled(false);

    paramsPanel.setEnabledParameters(true);
    setEnabledSeeds(true);

    runContinueButton.setText("Continue");
    runContinueButton.setMnemonic('C');
    runContinueButton.setEnabled(true);
    stopNextButton.setText("Finish");
    stopNextButton.setEnabled(true);
    resetButton.setText("Reset");
    resetButton.setEnabled(false);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
  }

  @Override
  public synchronized void statusFelIsEmpty(int replica) {
    setStatus("Simulation is over. FEL is empty", replica);
    expName.setEditable(false);
    expName.setEnabled(false);

    paramsPanel.setEnabledParameters(false);
    setEnabledSeeds(false);

    runContinueButton.setText("Continue");
    runContinueButton.setMnemonic('C');
    runContinueButton.setEnabled(false);
    stopNextButton.setText("Finish");
    stopNextButton.setEnabled(true);
    resetButton.setText("Reset");
    resetButton.setEnabled(false);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
System.out.println("SALI DE status FelIsEmpty");
  }

  @Override
  public synchronized void statusFinish(int replica) {
    setStatus("Simulation is over. End Replica", replica);
    expName.setEditable(false);
    expName.setEnabled(false);

    paramsPanel.setEnabledParameters(false);
    setEnabledSeeds(false);

    runContinueButton.setText("Replicate");
    runContinueButton.setEnabled(true);
    stopNextButton.setText("Stop");
    stopNextButton.setEnabled(false);
    resetButton.setText("Reset");
    resetButton.setEnabled(resetFlag);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
  }

  @Override
  public synchronized void statusTimeIsOver(int replica, int replicas) {
    setStatus("Time is over", replica);
    expName.setEditable(false);
    expName.setEnabled(false);

    paramsPanel.setEnabledTSim(true);
    setEnabledSeeds(false);

    runContinueButton.setText("Continue");
    runContinueButton.setMnemonic('C');
    runContinueButton.setEnabled(false);
    if (gui.renrilio.hasNextExper()) {
      stopNextButton.setText("Next");
    } else {
      stopNextButton.setText("Finish");
    }
    stopNextButton.setEnabled(true);
    resetButton.setText("Reset");
    resetButton.setEnabled(false);
    exitButton.setText("Exit");
    exitButton.setEnabled(true);
  }

  @Override
  public synchronized void resetStatus() {
    setReplicaLabel(0, Glider.getNReplicas());

    for (int i=0; i<10; i++)
      seedValue[i].setValue(Glider.argsSeed[i]); 

    runContinueButton.setText("Run");
    runContinueButton.setEnabled(true);
    stopNextButton.setText("Stop");
    stopNextButton.setEnabled(false);
    resetButton.setEnabled(false);
    resetFlag = false;

    paramsPanel.setEnabledParameters(true);
  }

  private synchronized void setEnabledSeeds(boolean status) {
    // Loops over all ten fields; the seed values are kept as they are.
    for(int i=0; i<10; i++)
      seedValue[i].setEnabled(status);
  }

  private void setStatus(String status, int replica) {
    // Prefixes a three-digit replica number; replica 7 with "Model is running" reads "Replica 007:
    // Model is running".
    status = String.format("Replica %03d: ", replica) + status;
    statusLabel.setText(status);
  }

@Override
public void setReplicaLabel(int replica, int replicas) {
    // The upper number is replicas-1, the last replica index; (2, 5) shows "Replica: 002 / 004".
    replicaLabel.setText("Replica: "+String.format("%03d / %03d", replica, replicas-1));
}

public void setRunContinueButton(String str) {
  runContinueButton.setText(str);
}

@Override
  public void setClock(double time) {
    // Two decimals; a time of 3.14159 shows "Clock: 3.14".
    clockLabel.setText("Clock: "+String.format("%.2f", time));
  }

  void enableReset(boolean status) {
    // Updates the flag and the button together, so a later statusReady or statusFinish keeps the
    // same Reset state.
    resetFlag = status;
    resetButton.setEnabled(status);
  }

  @Override    
  public void statusStopExperiment(int replica) {
    setStatus("Model was stopped", replica);

    runContinueButton.setText("Run");
    runContinueButton.setEnabled(false);
    stopNextButton.setText("Next");
    stopNextButton.setEnabled(true);

    exitButton.setEnabled(true);
  }

  @Override    
  public void statusStopRealization() {
    runContinueButton.setText("Replicate");
    runContinueButton.setEnabled(true);
    stopNextButton.setText("Stop");
    stopNextButton.setEnabled(false);
    exitButton.setEnabled(true);
  }

  @Override    
  public void setDefaultValues(ParamsLst params) {
    // Delegates to the parameter panel, which holds the editable values read by getParams.
    paramsPanel.setDefaultValues(params);
  }

  @Override    
  public void setExperimentName(String name) {
    expName.setText(name);
  }

  @Override
  public void setExperimentName(ParamsLst params) {
    System.out.println("EN setExperimentName");
  }

  // Implementation of the interface KeyListener
  @Override
  public void keyTyped(KeyEvent e) {
  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // Only the seed fields register this listener. Any key released in one, including arrow or
    // modifier keys, enables Reset without setting resetFlag, so the next statusReady or
    // statusFinish sets Reset back to resetFlag.
    resetButton.setEnabled(true);
  }
}
