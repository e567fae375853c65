package renrilio.glider;

/**
 * Excepcion lanzada al extraer un elemento de una lista vacia.
 * 
 * Es de tiempo de ejecucion: Door.scan y el fact generado extraen sin
 * declarar excepciones.
 * 
 * @see renrilio.glider.LEvents
 * @see renrilio.glider.LLMess
 */
public class ErrorEmpty extends renrilio.exception.RuntimeException {

    /**
     * Crea la excepcion para la lista <I>listName</I>.
     * 
     * @param listName  Nombre de la lista vacia
     */
    public ErrorEmpty(String listName) {
        super("Error: la lista " + listName + " esta vacia");
    }
}
