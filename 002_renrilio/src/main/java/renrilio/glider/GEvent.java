package renrilio.glider;

/**
 * Evento de la lista de eventos futuros: el nodo que se activa, el instante absoluto y, en
 * la salida de un nodo R, el mensaje que termina su estancia.
 *
 * @see renrilio.glider.LEvents
 */
public class GEvent {

    /** Nodo a activar */
    final Node node;

    /** Instante de activacion */
    final double at;

    /** Mensaje que sale del nodo R, o null */
    final Message mess;

    /** Un evento suspendido (deact) no se ejecuta */
    boolean suspended = false;

    public GEvent(Node n, double t) {
        this(n, t, null);
    }

    public GEvent(Node n, double t, Message m) {
        node = n;
        at = t;
        mess = m;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public double getAT() {
        return at;
    }

    public Node getNode() {
        return node;
    }

    public Message getMess() {
        return mess;
    }

    /** Dos eventos son iguales si son del mismo nodo en el mismo instante */
    @Override
    public boolean equals(Object o) {
        return o instanceof GEvent && ((GEvent) o).node == node && ((GEvent) o).at == at;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(node) ^ Double.hashCode(at);
    }

    @Override
    public String toString() {
        return Renrilio.format(at) + " " + node + (suspended ? " (suspended)" : "");
    }
}
