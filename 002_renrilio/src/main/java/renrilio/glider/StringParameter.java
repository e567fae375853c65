package renrilio.glider;

/**
 * Estructura del parametro de texto: cualquier texto es un valor valido.
 * 
 * @see renrilio.glider.Param
 * @see renrilio.glider.IntParameter
 * @see renrilio.glider.DoubleParameter
 * @see renrilio.glider.BooleanParameter
 */
public class StringParameter extends Param {

    /** Valor asociado al parametro */
    private String param;

    /** Valor por defecto asociado */
    private String defaultValue;

    /**
     * Inicializa los atributos del parametro de texto.
     * 
     * @param p     Valor inicial
     * @param l     Etiqueta asociada
     * @param c     Breve comentario del parametro
     */
    public StringParameter(String p, String l, String c) {
        super(l, "String", c);
        param = p;
        defaultValue = p;
        setOfValues = new SetOfStrings(p);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Retorna el valor asociado al parametro.
     * 
     * @return valor del parametro asociado
     */
    public String getValue() {
        return isSet() ? param : defaultValue;
    }

    @Override
    public String getStringDefaultValue() {
        return getDefaultValue();
    }

    @Override
    public String stringValue() {
        return getValue();
    }

    @Override
    public void setDefaultValue(String c) {
        defaultValue = c;
    }

    @Override
    public void setValue(String c) {
        setFlag = true;
        param = c;
    }

    @Override
    public void reset() {
        param = defaultValue;
        setFlag = false;
    }

    @Override
    public boolean isValid(String s) {
        return s != null;
    }
}
