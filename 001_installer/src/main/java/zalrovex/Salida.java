package zalrovex;

import renrilio.glider.Node;

/**  This class represents output gate
 */
class Salida extends Node {
  final Model model;
  
  /**
   * Salida does nothing in its scan.
   */
  Salida(Model model) { super("salida", 'E', model);
    this.model= model;
  }
  
  
  public void fscan(){
  }

}
