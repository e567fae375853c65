package zalrovex;

import renrilio.glider.Renrilio;
import renrilio.glider.Glider;
import renrilio.glider.ParamsLst;

/** Model class constructed with elements of Glider Class Library
 */
public class Model extends Glider {
  /**
   * These initializers run after the Glider constructor returns and before setParameters. So every
   * node exists once init schedules cliente.
   */
  Cliente cliente= new Cliente(this);
  Taquilla taquilla= new Taquilla(this);
  Salida salida= new Salida(this);
  
  public Model(int tmax, Integer[] pqs, ParamsLst pars) {
    super(tmax, pqs, pars);
    
    setParameters();
    trace("Model.trc");
    statOutputFile("Model.sta");
  }
  
  public static void main(final String[] args) {
    title = "  Cola Simple"; // Title of the window
    setDescription("Readme.txt"); // Description to print 
    
    // Parameters (id, value, comment):
    addParam(480., "TSIM",  "Time of simulation");
    // end of parameters definition
    checkArgs(args, Model.class); // Process command-line arguments
    Renrilio gal= new Renrilio(); // Open renrilio window
    setRenrilio(gal);     // Set gRenrilio to point to the window
    gal.simulate(Model.class); // Start simulation
  }
  
  public final void setParameters() {
    setTsim();
  }
  
  public final void init() { // Initialization
    // First arrival happens at time zero. From then on cliente reschedules itself in fact().
    act(0.,cliente);
  }
  
  public final void statistics() { // Put your statistics here
    addStatAllNodes();
  }
}
