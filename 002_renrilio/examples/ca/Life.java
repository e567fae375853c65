package ca;

import renrilio.gca.CA;
import renrilio.gca.MooreLayer;
import renrilio.glider.Glider;
import renrilio.glider.ParamsLst;
import renrilio.glider.Renrilio;
import renrilio.outputEvents.OutputEventsMaker;

/** Game of life on a grid of 6 rows and 8 columns: a glider crawls down and to the right,
 *  one generation per time unit. The replay window shows the generations. */
public class Life extends Glider {
  CA ca = new CA("Life", this);
  MooreLayer life = new MooreLayer("life", 6, 8, LifeCell.class, 2, 1., ca) {};

  public Life(int replica, Integer[] seeds, ParamsLst pars) {
    super(replica, seeds, pars);
    ca.addLayer(life);
    setParameters();
  }

  public static void main(final String[] args) {
    title = "Life";
    addParam(8., "TSIM", "Time of simulation (generations)");
    checkArgs(args, Life.class);
    LifeGUI gui = new LifeGUI(); // it listens from the first event on
    Renrilio gal = new Renrilio();
    setRenrilio(gal);
    gal.simulate(Life.class);
    java.awt.EventQueue.invokeLater(gui); // replay: Play, Stop, Step
  }

  public final void setParameters() {
    setTsim();
  }

  public final void init() {
    int[][] glider = {{0, 1}, {1, 2}, {2, 0}, {2, 1}, {2, 2}}; // (row, column)
    for (int[] c : glider)
      ((LifeCell) life.getCell(c[0], c[1])).setState(1);
    ca.display(true);
    OutputEventsMaker.fireOutputEvents(); // generation 0 at time 0
    ca.act(1.); // the layer steps at time 1, then every time unit
  }

  public final void statistics() { // end of the replica: its CA stops talking
    OutputEventsMaker.removeTalker(ca);
  }
}
