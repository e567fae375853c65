package renrilio.modelUI;

import renrilio.glider.ParamsLst;
import renrilio.glider.Renrilio;

import javax.swing.JFrame;

/**
 * Model window driven by GraphicalUI. The controller reports each state of the run through the
 * status methods, and the window hands the user's commands back to the controller in gui.
 */
public abstract class AbstractGUIFrame extends JFrame {

  /** Controller that receives the user's commands. */
  GraphicalUI gui;
  /** Name of the experiment, passed to the controller with Run. */
  String experimentName;
  /** Seeds of the replica being shown. */
  Integer[] seeds;

  abstract void setUserInterface(GraphicalUI ui);

  void setSeeds(Integer[] iSeed) {
    seeds = iSeed;
  }

  /** The default experiment name is the model's title. */
  void setDefaultExpName() {
    experimentName = Renrilio.getModelTitle().trim();
  }

  /** The replica waits for Run (or runs by itself when not interactive). */
  public abstract void statusReady(int replica, int replicas, String expName);

  /** The replica is running. */
  public abstract void statusRun(int replica);

  /** The replica is held by Pause. */
  public abstract void statusPause(int replica);

  /** The model executed endSimul. */
  public abstract void statusEOS(int replica);

  /** The future-event list is empty. */
  public abstract void statusFelIsEmpty(int replica);

  /** The replica is closed. */
  public abstract void statusFinish(int replica);

  /** The simulation time reached TSIM. */
  public abstract void statusTimeIsOver(int replica, int replicas);

  /** Back to replica 0 with the initial seeds. */
  public abstract void resetStatus();

  public abstract void setReplicaLabel(int replica, int replicas);

  public abstract void setClock(double time);

  /** Stop ended an experiment that has a next one. */
  public abstract void statusStopExperiment(int replica);

  /** Stop ended the replica. */
  public abstract void statusStopRealization();

  public abstract void setDefaultValues(ParamsLst params);

  public abstract void setExperimentName(String name);

  public abstract void setExperimentName(ParamsLst params);
}
