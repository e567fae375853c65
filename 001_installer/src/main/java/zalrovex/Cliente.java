package zalrovex;

import renrilio.glider.Node;

/** This class represents a client
 */
class Cliente extends Node {
  final Model model;
  
  Cliente(Model model) { super("cliente", 'I', model);
    this.model= model;
  }

  /**
   * Schedules its own next arrival after an exponential delay, then sends the message to taquilla.
   */
  public void fact() {  
    act(gRnd.expo(4)); //arrival time
    
    sendto(model.mess, model.taquilla);
  }

}
