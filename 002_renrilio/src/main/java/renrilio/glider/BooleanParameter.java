package renrilio.glider;

/**
 * Estructura del parametro logico: admite los textos true y false (sin
 * distinguir mayusculas).
 * 
 * @see renrilio.glider.Param
 * @see renrilio.glider.IntParameter
 * @see renrilio.glider.DoubleParameter
 * @see renrilio.glider.BooleanParameter
 */
public class BooleanParameter extends Param {

    /** Valor asociado al parametro */
    private boolean param;

    /** Valor por defecto asociado */
    private boolean defaultValue;

    /**
     * Inicializa los atributos del parametro logico.
     * 
     * @param p     Valor inicial
     * @param l     Etiqueta asociada
     * @param c     Breve comentario del parametro
     */
    public BooleanParameter(boolean p, String l, String c) {
        super(l, "boolean", c);
        param = p;
        defaultValue = p;
        setOfValues = new SetOfBooleans(p);
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    /**
     * Retorna el valor asociado al parametro.
     * 
     * @return valor del parametro asociado
     */
    public boolean getValue() {
        return isSet() ? param : defaultValue;
    }

    @Override
    public String getStringDefaultValue() {
        return Boolean.toString(getDefaultValue());
    }

    @Override
    public String stringValue() {
        return Boolean.toString(getValue());
    }

    /**
     * Actualiza su valor.
     * 
     * @param v     Nuevo valor
     */
    public void setValue(boolean v) {
        setFlag = true;
        param = v;
    }

    @Override
    public void setDefaultValue(String c) {
        if (!isValid(c)) {
            System.err.println("Error: El valor "
                    + c
                    + " asignado al parametro "
                    + getName()
                    + " no corresponde a un valor logico");
            System.exit(1);
        }
        defaultValue = Boolean.parseBoolean(c);
    }

    /**
     * Actualiza el valor asociado al parametro, con la cadena de caracteres
     * <I>c</I>. Un texto distinto de true o false lanza IllegalArgumentException.
     * 
     * @param c     Nuevo valor asociado al parametro.
     */
    @Override
    public void setValue(String c) {
        if (!isValid(c))
            throw new IllegalArgumentException(c + " no es un valor logico");
        setValue(Boolean.parseBoolean(c));
    }

    @Override
    public void reset() {
        param = defaultValue;
        setFlag = false;
    }

    @Override
    public boolean isValid(String s) {
        return "true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s);
    }
}
