package renrilio.glider;

/**
 * Variable de estado continua de un nodo C. El nodo integra sus ecuaciones
 * y deja en <I>state</I> el valor de la variable.
 * 
 * @see renrilio.glider.NodeC
 */
public class Cont {

    /** Nombre de la variable */
    protected String label;

    /** Valor actual de la variable */
    protected double state;

    /**
     * Crea la variable con su nombre y su valor inicial.
     * 
     * @param label Nombre de la variable
     * @param ic    Valor inicial
     */
    public Cont(String label, double ic) {
        this.label = label;
        this.state = ic;
    }

    public String getLabel() { return label; }

    public double getState() { return state; }

    public void setState(double state) { this.state = state; }
}
