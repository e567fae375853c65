package zalrovex;

import renrilio.glider.Node;

/** This class represents wicket; or a server
 */
class Taquilla extends Node {
  final Model model;
  
  Taquilla(Model model) { super("taquilla", 'R', model);
    this.model= model;
  }

  public void fact() {  
    // After service, the message moves on to salida.
    sendto(model.mess, model.salida);
  }

  public void fscan() {  
    // Each message stays for an exponential service time with parameter 3.8.
    stay(gRnd.expo(3.8)); //service time
  }

}
