package renrilio.outputEvents;

import java.util.EventObject;

/**
 * Representa un evento para que sea distribuido por {@link OutputEventsMaker}.
 * <p>
 * Cada instancia posee un valor, que representa el tiempo de simulación en el cual sucedio este evento.
 */
public class OutputEvent extends EventObject{
    /**
     * Simulation time at which the event happened; it is the only value used for ordering and
     * comparisons.
     */
    private final double time;

    /** Construye el evento con el tiempo indicado.
     * @param source {@link #source}
     * @param time {@link #time}
     */
    public OutputEvent(Object source, double time){
        super(source);
        this.time = time;
    }

    public double getTime(){ return time; }

    /**
     * Compara si ambos eventos ocurren en el mismo momento {@link #time}. No se comparan las fuentes.
     */
    public boolean equals(OutputEvent o2){
        // This takes an OutputEvent, so it overloads equals(Object) rather than overriding it;
        // lists and maps still compare by identity.
        return time==o2.time;
    }

    /**
     * Compara si este evento es estrictamente anterior al evento proporcionado.
     * @param o2 evento a comparar.
     * @return true si este evento ocurre estrictamente antes, false si ocurre el mismo o despues que el evento proporcionado.
     */
    public boolean le(OutputEvent o2){
        return time<o2.time;
    }

    /**
     * True when this event happens at the same time as the given one or earlier.
     */
    public boolean leq(OutputEvent o2){
        return time<=o2.time;
    }

    public String toString(){
        return time + " " + source;
    }
}
