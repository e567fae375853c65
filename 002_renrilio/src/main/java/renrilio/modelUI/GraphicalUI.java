package renrilio.modelUI;

import renrilio.glider.Glider;
import renrilio.glider.Param;
import renrilio.glider.ParamsLst;
import renrilio.glider.Renrilio;

import java.awt.GraphicsEnvironment;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Controller between the model window (GUIFrame) and the runtime (Renrilio). A run thread
 * steps through experiments and replicas and reports each state to the window; the window's
 * buttons come back here as commands. Where the run waits for the user and Interactive is off,
 * it goes on by itself: the replicas of an experiment one after the other, then the next
 * experiment.
 */
public class GraphicalUI {

  /** Commands that the run thread waits for. */
  enum Command { RUN, CONTINUE, FINISH, NEXT, REPLICATE, RESET, EXIT }

  /** The runtime whose replicas the window drives. */
  Renrilio renrilio;
  AbstractGUIFrame frame;
  private StdOutFrame outFrame;
  private final LinkedBlockingQueue<Command> commands = new LinkedBlockingQueue<Command>();
  /** Released when the runs that go on by themselves are over, or at Exit. */
  private final CountDownLatch batchDone = new CountDownLatch(1);
  private Thread runThread;
  private Timer clockTimer;

  /** State of the run, written by the run thread. */
  private volatile Glider model;
  private volatile ParamsLst params;
  /** True while the replica's events run (or are held by Pause). */
  private volatile boolean running;
  private volatile int exper;
  private volatile int replica;
  private Integer[] seeds;
  private String expName;

  GraphicalUI(Renrilio renrilio) {
    this.renrilio = renrilio;
  }

  /**
   * True when the model window can be shown (a display is there).
   */
  public static boolean isAvailable() {
    return !GraphicsEnvironment.isHeadless();
  }

  /**
   * Opens the model window and runs the model from it. Returns once the runs that go on by
   * themselves are over (or at Exit); the window stays open and keeps driving the runs.
   */
  public static void simulate(Renrilio renrilio) {
    GraphicalUI ui = new GraphicalUI(renrilio);
    ui.open();
    ui.start();
    try {
      ui.batchDone.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Creates the windows: the model window and the output window beside it. */
  void open() {
    try {
      SwingUtilities.invokeAndWait(new Runnable() {

        @Override
        public void run() {
          GUIFrame f = new GUIFrame();
          f.setUserInterface(GraphicalUI.this);
          f.setTitle(Renrilio.getModelTitle().trim());
          f.setDefaultExpName();
          frame = f;
          f.setVisible(true);
          outFrame = new StdOutFrame(f.getX() + f.getWidth(), f.getY());
          clockTimer = new Timer(100, e -> {
            Glider m = model;
            if(m != null)
              frame.setClock(m.getTime());
          });
          clockTimer.start();
        }
      });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    final PrintStream stdout = System.out;
    System.setOut(new PrintStream(new OutputStream() {

      @Override
      public void write(int b) {
        write(new byte[] {(byte) b}, 0, 1);
      }

      @Override
      public void write(byte[] b, int off, int len) {
        stdout.write(b, off, len);
        final String s = new String(b, off, len);
        SwingUtilities.invokeLater(() -> outFrame.append(s));
      }
    }, true));
  }

  /** Starts the run thread. */
  void start() {
    expName = frame.experimentName;
    runThread = new Thread(this::runLoop, "renrilio-run");
    runThread.setDaemon(true);
    runThread.start();
  }

  // Commands of the window (called on the event thread)

  public void runAction(String expName, String[][] params, int delay) {
    this.expName = expName;
    this.pending = params;
    renrilio.setDelay(delay);
    commands.add(Command.RUN);
  }

  public void continueAction(String[][] params, int delay) {
    renrilio.setDelay(delay);
    if(running) {
      // The replica is held by Pause
      setParams(params);
      frame.statusRun(replica);
      renrilio.pause(false);
    } else {
      this.pending = params;
      commands.add(Command.CONTINUE);
    }
  }

  public void pauseAction() {
    if(running) {
      renrilio.pause(true);
      frame.statusPause(replica);
    }
  }

  public void stopAction() {
    if(renrilio.hasNextExper())
      frame.statusStopExperiment(replica);
    else
      frame.statusStopRealization();
    renrilio.stop();
    // Cuts the wait between two events short.
    runThread.interrupt();
  }

  public void finishAction() {
    commands.add(Command.FINISH);
  }

  public void nextAction() {
    commands.add(Command.NEXT);
  }

  public void replicateAction() {
    commands.add(Command.REPLICATE);
  }

  public void resetAction() {
    commands.add(Command.RESET);
  }

  /** Ends the runs and closes the output files (the window then ends the program). */
  public void exitAction() {
    commands.add(Command.EXIT);
    renrilio.stop();
    runThread.interrupt();
    try {
      runThread.join(2000);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    clockTimer.stop();
  }

  public void delayAction(int delay) {
    renrilio.setDelay(delay);
  }

  public String getModelDescription() {
    String d = Glider.getDescription();
    return d.isEmpty() ? Renrilio.getModelTitle().trim() : d;
  }

  // The run (run thread)

  /** Parameters from the window, for the run thread. */
  private volatile String[][] pending;

  private void runLoop() {
    seeds = Glider.argsSeed.clone();
    Command c = Command.RUN;
    try {
      while(c != Command.EXIT) {
        final ParamsLst pl = Renrilio.experFlag ? Glider.getExperParams(exper) : modelParams();
        final Integer[] s = seeds.clone();
        final int r = replica;
        params = pl;
        show(() -> {
          frame.setDefaultValues(levels(pl));
          frame.setSeeds(s);
          frame.statusReady(r, Glider.getNReplicas(), expName);
        });
        c = waitFor(Command.RUN, Command.RUN, Command.RESET);
        if(c == Command.RESET) {
          reset();
          continue;
        }
        if(c == Command.RUN)
          c = runReplica();
        pending = null;
      }
    } finally {
      Renrilio.closeOutputs();
      batchDone.countDown();
    }
  }

  /**
   * Runs one replica, stopping where the user chooses, and returns the command that ends it
   * (REPLICATE, NEXT, RESET or EXIT), after applying it.
   */
  private Command runReplica() {
    final int r = replica;
    setParams(pending);
    show(() -> frame.statusRun(r));
    final Glider m = renrilio.startReplica(exper, replica, seeds, params);
    model = m;
    running = true;
    Renrilio.End end = renrilio.resume(m);
    running = false;
    Command c = Command.FINISH;
    // At TSIM, endSimul or an empty FEL the user may go on (Continue) or close the replica.
    while(end != Renrilio.End.STOPPED) {
      final Renrilio.End e = end;
      show(() -> {
        frame.setClock(m.getTime());
        if(e == Renrilio.End.TIME_OVER)
          frame.statusTimeIsOver(r, Glider.getNReplicas());
        else if(e == Renrilio.End.EOS)
          frame.statusEOS(r);
        else
          frame.statusFelIsEmpty(r);
      });
      c = waitFor(Command.FINISH, Command.CONTINUE, Command.FINISH, Command.NEXT);
      if(c != Command.CONTINUE)
        break;
      setParams(pending);
      show(() -> frame.statusRun(r));
      renrilio.pause(false);
      running = true;
      end = renrilio.continueReplica(m);
      running = false;
    }
    renrilio.finish(m);
    System.out.println("Experiment " + exper + " replica " + replica + ": " + end + " at time "
                       + Renrilio.format(m.getTime()));
    model = null;
    // The next replica goes on with the random series where this one left them.
    for(int i = 0; i < seeds.length; i++)
      seeds[i] = m.gRnd.getRn(i);
    final boolean stopped = end == Renrilio.End.STOPPED;
    show(() -> frame.setClock(m.getTime()));
    if(stopped || c == Command.FINISH) {
      show(() -> {
        if(stopped && renrilio.hasNextExper())
          frame.statusStopExperiment(r);
        else
          frame.statusFinish(r);
      });
      // After a Stop the run waits for the user even when not interactive.
      c = waitFor(stopped ? null : nextAuto(), Command.REPLICATE, Command.NEXT, Command.RESET);
    }
    if(c == Command.REPLICATE) {
      replica++;
    } else if(c == Command.NEXT && renrilio.hasNextExper()) {
      // Each experiment starts again from the initial seeds.
      exper++;
      replica = 0;
      seeds = Glider.argsSeed.clone();
    } else if(c == Command.RESET) {
      reset();
    }
    return c;
  }

  /**
   * What the run does by itself after a replica: the next replica, then the next experiment;
   * null when the runs are over.
   */
  private Command nextAuto() {
    if(replica + 1 < Glider.getNReplicas())
      return Command.REPLICATE;
    if(renrilio.hasNextExper())
      return Command.NEXT;
    return null;
  }

  /** Back to replica 0 with the initial seeds. */
  private void reset() {
    replica = 0;
    seeds = Glider.argsSeed.clone();
    show(() -> frame.resetStatus());
  }

  /**
   * Waits for one of the allowed commands, or EXIT. When Interactive is off, returns auto
   * instead; with auto null (nothing left to run by itself) it waits for the user, and
   * simulate returns.
   */
  private Command waitFor(Command auto, Command... allowed) {
    while(true) {
      if(!Renrilio.interactiveFlag && auto != null)
        return auto;
      if(auto == null)
        batchDone.countDown();
      Command c = null;
      try {
        c = commands.poll(200, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        // A Stop that came after the replica ended
      }
      if(c == Command.EXIT)
        return c;
      for(Command a : allowed)
        if(a == c)
          return c;
    }
  }

  /**
   * Writes the values edited in the window into the parameters of the run. Only values that
   * differ are set, so the levels of an experiment stay as they are.
   */
  private void setParams(String[][] values) {
    if(values == null)
      return;
    for(String[] v : values) {
      Param p = params.get(v[0]);
      if(p == null || v[1].equals(p.stringValue()) || !p.isValid(v[1]))
        continue;
      p.setValue(v[1]);
      Glider m = model;
      if(m != null && v[0].equals("TSIM"))
        m.setTsim(Double.parseDouble(v[1]));
    }
  }

  /** The model's own parameters (a single run). */
  private static ParamsLst modelParams() {
    ParamsLst l = new ParamsLst();
    for(int i = 0; i < Glider.getParamsSize(); i++)
      l.add(Glider.getParam(i));
    return l;
  }

  /** The parameters of an experiment that are levels (not the model's own objects). */
  private static ParamsLst levels(ParamsLst pl) {
    ParamsLst l = new ParamsLst();
    for(Param p : pl)
      if(p != Glider.getParam(p.getName()))
        l.add(p);
    return l;
  }

  /** Runs a window update on the event thread, after the ones before it. */
  private void show(Runnable r) {
    SwingUtilities.invokeLater(r);
  }
}
