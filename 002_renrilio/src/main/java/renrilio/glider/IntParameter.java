package renrilio.glider;

/**
 * Estructura del parametro entero.
 * 
 * @see renrilio.glider.Param
 * @see renrilio.glider.IntParameter
 * @see renrilio.glider.DoubleParameter
 * @see renrilio.glider.BooleanParameter
 */
public class IntParameter extends Param {

    /** Valor asociado al parametro */
    private Integer param;

    /** Valor por defecto asociado */
    private int     defaultValue;

    /**
     * Inicializa los atributos del parametro entero.
     * 
     * @param p     Valor inicial
     * @param l     Etiqueta asociada
     * @param c     Breve comentario del parametro
     */
    public IntParameter(Integer p, String l, String c) {
        super(l, "int", c);
        param = p;
        // Unboxing makes a null p throw NullPointerException here.
        defaultValue = param;
        // The value set starts out holding only the initial value.
        setOfValues = new SetOfInts(Renrilio.TypeSet.SET, p);
    }

    /**
     * Retorna el valor por defecto asociado.
     * 
     * @return valor por defecto asociado
     */
    public int getDefaultValue() {
        return defaultValue;
    }

    /**
     * Retorna el valor asociado al parametro.
     * 
     * @return valor del parametro asociado
     */
    public int getValue() {
        // Until setValue is called, reads fall back to the default.
        return isSet() ? param.intValue() : defaultValue;
    }

    /**
     * Retorna el valor por defecto asociado al parametro.
     * 
     * @return valor por defecto asociado
     */
    @Override
    public String getStringDefaultValue() {
        return Integer.toString(getDefaultValue());
    }

    /**
     * Retorna el valor asociado al parametro.
     * 
     * @return valor del parametro asociado
     */
    @Override
    public String stringValue() {
        return Integer.toString(getValue());
    }

    /**
     * Actualiza su valor.
     * 
     * @param v     Nuevo valor
     */
    public void setValue(int v) {
        setFlag = true;
        param = v;
    }

    /**
     * Actualiza el valor por defecto asociado al parametro, con la cadena de
     * caracteres <I>c</I>.
     * 
     * @param c     Nuevo valor por defecto asociado al parametro.
     */
    @Override
    public void setDefaultValue(String c) {
        try {
            defaultValue = Integer.parseInt(c);
        } catch (NumberFormatException err) {
            System.err.println("Error: El valor "
                    + c
                    + " asignado al parametro "
                    + getName()
                    + " no corresponde a un entero");
            // A malformed default ends the whole process with status 1 instead of throwing.
            System.exit(1);
        }
    }

    /**
     * Actualiza el valor asociado al parametro, con la cadena de caracteres
     * <I>c</I>.
     * 
     * @param c     Nuevo valor asociado al parametro.
     */
    @Override
    public void setValue(String c) {
        // Unlike setDefaultValue, a malformed string throws NumberFormatException to the caller;
        // isValid checks first.
        setValue(Integer.parseInt(c));
    }

    /**
     * Restaura el valor por defecto al parametro.
     */
    @Override
    public void reset() {
        // Copies the default into the value and clears the flag, so getValue reports the default
        // again.
        param = defaultValue;
        setFlag = false;
    }

    /**
     * Indica si la cadena de caracteres corresponde al formato numerico correcto.
     * 
     * @param s     Cadena de caracteres.
     * @return      true: si es correcto el formato numerico
     */
    @Override
    public boolean isValid(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }
}
