package renrilio.exception;

/**
 * Clase padre de todas las excepciones en tiempo de ejecución en Renrilio.
 */
public class RuntimeException extends java.lang.RuntimeException
{
    /**
     * Constructor por defecto.
     * 
     * @param str Texto que indica causa de la excepción.
     */
    public RuntimeException(String str)
    {
        // Unchecked, so callers need not declare it, unlike renrilio.Exception subclasses.
        super(str);
    }
}
