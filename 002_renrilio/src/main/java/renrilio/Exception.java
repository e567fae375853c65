package renrilio;

/**
 * Clase padre de todas las excepciones definidas en Renrilio.
 */
public class Exception extends java.lang.Exception
{
    /**
     * Constructor por defecto.
     * 
     * @param str Texto que indica causa de la excepción.
     */
    public Exception(String str)
    {
        // The text is passed on unchanged as the exception's message.
        super(str);
    }
}
