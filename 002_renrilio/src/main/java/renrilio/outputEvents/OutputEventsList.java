package renrilio.outputEvents;

import java.util.ArrayList;

/**
 * Esta lista mantiene la lista de todos los eventos generados por el modelo de simulación.
 * <p>
 * El "tiempo actual" indica un momento de simulación, dentro del cual, el usuario pedirá
 * los {@link OutputEvent eventos} con el metodo {@link #get()}.
 * Una vez se hayan recuperado todos los eventos para un "tiempo", el usuario indicará un
 * nuevo "tiempo actual" avanzandolo {@link #timeAdvance}.<br>
 * Luego, es responsabilidad del usuario recuperer los eventos asociados al "tiempo actual".
 */
public class OutputEventsList extends ArrayList<OutputEvent> {
    private String name;

    /**
     * El "tiempo actual" de la lista
     */
    private double actualTime;

    /**
     * Indice del "evento actual" que se procesará cuando se utilice un método {@link #get()}.
     * <p>
     * Los eventos se mantienen en orden cronologico, con lo cual,
     * {@link #actualEvent} indica el primer evento que ocurrirá en el tiempo de simulación
     * indicado por {@link #actualTime}, o el primero que ocurriría si hiciera "timeAdvance".
     */
    private int actualEvent;

    /**
     * Indice del último evento que se retorno por el método {@link #get()}.
     * <p>
     * Su función consiste en reconocer si el {@link #actualEvent} ya se retornó. Su valor inicial es -1
     * que se interpreta como ningún evento se ha retornado antes.
     */
    private int lastProcessedEvent;

    /**
     * Crea una lista sin nombre, llamada "OEL".
     */
    OutputEventsList(){ this("OEL"); }

    /**
     * Crea una lista con el nombre indicado.
     */
    OutputEventsList(String name){
        // Invariant: actualEvent == lastProcessedEvent means the event at actualEvent was already
        // returned by get(); -1 means nothing has been returned yet.
        this.name = name;
        actualEvent = 0;
        lastProcessedEvent = -1;
    }

    public String getName(){ return name; }

    public void setName(String name){ this.name = name; }

    public double getTime(){ return actualTime; }

    /**
     * Cambia el "tiempo actual de la lista", al tiempo indicado.
     * <p>
     * Actualiza los indices de los eventos actuales y próximos de esta lista. No es recomendable utilizar esta operación,
     * para esto, el usuario debe utilizar "timeAdvance" e indicar la secuencia de eventos a retornar para reproducir el
     * evento.
     *
     * @param time tiempo al que se quiere mover.
     * @return true si es posible, false en caso contrario, o sea, cuando el tiempo indicado no existe en la lista..
     */
    public boolean setTime(double time){
        // The search starts at index 0, so the first event with exactly that time becomes current.
        // It also runs once every event has been used up (actualEvent at the end of the list).
        // lastProcessedEvent is left unchanged.
        if(size()>0 && (actualEvent >= size() || get(actualEvent).getTime()!=time)) {
            for (int i = 0; i < size(); i++)
                if (get(i).getTime() == time) {
                    actualEvent = i;
                    actualTime = time;
                    return true;
                }
            return false;
        }
        else
            actualTime = time;//lista vacia o el evento actual ya tiene ese tiempo
        return true;
    }

    /**
     * Avanza el "tiempo actual" de la lista hasta el tiempo del siguiente evento {@link #actualEvent}.
     * <p>
     * Primero se procesan todos los eventos para el "tiempo actual" de la lista, luego se invoca "timeAdvance" con lo cual la
     * sigüiente secuencia de eventos para ejecutar esta en {@link #actualEvent}.
     *
     * @return true si es posible avanzar el tiempo, false en caso contrario (lista vacia o se esta en el final).
     */
    public boolean timeAdvance(){
        //hay eventos para procesar
        if(actualEvent < size()){
            //primer evento de la siguiente instancia de tiempo
            OutputEvent eFuture = get(actualEvent);
            // Time only moves forward. It returns false while the next event still has the current
            // time, or when the list is used up. Example: with times 1, 1, 3 it advances 0→1, get
            // returns both 1s, then it advances to 3.
            if(eFuture.getTime() > actualTime){
                actualTime = eFuture.getTime();
                return true;
            }
        }
        return false;
    }

    /**
     * Agrega el evento en orden cronologico segun la fecha del evento.
     * <p>
     * Se observa al comparador "le" (menor estricto) para determinar el orden entre eventos.
     *
     * @param e evento a agregar.
     * @return siempre true.
     */
    public boolean add(OutputEvent e){
        // The event is inserted before the first strictly later event, so events with equal times
        // keep their arrival order. actualEvent and lastProcessedEvent are plain indices, so an
        // insertion at or before them shifts which event they refer to.
        for(int i=0; i<size(); i++)
            if(e.le(get(i))){
                super.add(i,e);
                return true;
            }
        super.add(e);
        return true;
    }

    /**
     * Si tiene eventos por procesar, estos se ejecutaran primero; luego para cuando lleguen a cero se debe invocar el metodo
     * OutputEventsList.timeAdvance()
     * @return Evento a ejecutar
     */
    public OutputEvent get(){
        //el evento actual ya se retorno, entonces avanzar
        if(actualEvent == lastProcessedEvent)
            actualEvent++;
        //hay eventos para procesar
        if(actualEvent < size()) {
            //primer evento para tiempo actual
            OutputEvent e = get(actualEvent);
            // Only events at exactly actualTime are returned; a later event waits for timeAdvance.
            // The index increment above happens once, because lastProcessedEvent is not updated on
            // null.
            if (e.getTime() == actualTime) {
                lastProcessedEvent = actualEvent;
                return e;
            }
        }
        return null;
    }

    /**
     * Indica si tiene mas eventos sin procesar.
     * @return true si tiene eventos para procesar, false en caso contrario
     */
    public boolean hasNext(){
        // If actualEvent has not been returned yet, it still counts as pending.
        if(actualEvent > lastProcessedEvent)
            return actualEvent < size();
        return actualEvent + 1 < size();
    }

    /**
     * Retorna la cantidad de caracteres que todos los eventos en esta lista ocupan desde el inicio de la lista (0),
     * hasta todos los eventos cuyo tiempo es menor o igual a "time".
     * @param time tiempo maximo a considerar
     * @return indice para un String resultante de concatenar todos los eventos
     */
    public int getEndPos(double time){
        int endPos = 0;
        for(OutputEvent e : this) {
            if(e.getTime() <= time) {
                // The +1 counts each line's newline. For example, the text "2.0 src" adds 8. The
                // break relies on chronological order.
                endPos += e.toString().length()+1;
            }else break;
        }
        return endPos;
    }

    /**
     * Retorna la cantidad de caracteres que todos los eventos en esta lista ocupan desde el inicio de la lista (0),
     * hasta todos los eventos cuyo tiempo es menor o igual al tiempo actual de la lista.
     * @return indice para un String resultante de concatenar todos los eventos
     */
    public int getEndPos(){ return getEndPos(actualTime); }

    /**
     * Retorna la cantidad de caracteres que todos los eventos en esta lista ocupan desde el inicio de la lista (0),
     * hasta todos los eventos cuyo tiempo es menor al "time".
     * @param time tiempo superior a no considerar
     * @return indice para un String resultante de concatenar todos los eventos
     */
    public int getStartPos(double time){
        int startPos = 0;
        for(OutputEvent e : this){
            // The strict < gives the offset where the block for the current time begins.
            if(e.getTime() < time){
                startPos += e.toString().length()+1;
            }else break;
        }
        return startPos;
    }

    /**
     * Retorna la cantidad de caracteres que todos los eventos en esta lista ocupan desde el inicio de la lista (0),
     * hasta todos los eventos cuyo tiempo es menor al tiempo actual de la lista.
     * @return indice para un String resultante de concatenar todos los eventos
     */
    public int getStartPos(){ return getStartPos(actualTime); }

    public String toString(){
        // Format: name, then [ size / index of current event / current time ], then the events.
        return name + ": [ " + size() + " / " + actualEvent + " / " + actualTime + " ] " + super.toString();
    }

}
