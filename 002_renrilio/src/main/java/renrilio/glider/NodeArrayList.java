package renrilio.glider;

import java.util.ArrayList;

/**
 * Lista de nodos (los nodos de un modelo, las capas de un automata celular).
 * Un nodo figura una sola vez: los nodos se registran al crearse y algunos
 * (Door, Display, Move) se agregan de nuevo.
 */
public class NodeArrayList extends ArrayList<Node> {

    /**
     * Crea la lista con los nodos <I>nodes</I>.
     * 
     * @param nodes Nodos iniciales
     */
    public NodeArrayList(Node... nodes) {
        for (Node n : nodes)
            add(n);
    }

    /**
     * Agrega el nodo <I>n</I> si no esta ya en la lista.
     * 
     * @return true si se agrego
     */
    @Override
    public boolean add(Node n) {
        return !contains(n) && super.add(n);
    }
}
