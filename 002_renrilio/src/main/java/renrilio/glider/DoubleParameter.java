package renrilio.glider;

/**
 * Estructura del parametro real.
 * 
 * @see renrilio.glider.Param
 * @see renrilio.glider.IntParameter
 * @see renrilio.glider.DoubleParameter
 * @see renrilio.glider.BooleanParameter
 */
public class DoubleParameter extends Param {

    /** Valor asociado al parametro */
    private Double param;

    /** Valor por defecto asociado */
    private double defaultValue;

    /**
     * Inicializa los atributos del parametro real.
     * 
     * @param p     Valor inicial
     * @param l     Etiqueta asociada
     * @param c     Breve comentario del parametro
     */
    public DoubleParameter(Double p, String l, String c) {
        super(l, "double", c);
        param = p;
        defaultValue = param;
        setOfValues = new SetOfDoubles(Renrilio.TypeSet.SET, p);
    }

    /**
     * Retorna el valor por defecto asociado.
     * 
     * @return valor por defecto asociado
     */
    public double getDefaultValue() {
        return defaultValue;
    }

    /**
     * Retorna el valor asociado al parametro.
     * 
     * @return valor del parametro asociado
     */
    public double getValue() {
        return isSet() ? param.doubleValue() : defaultValue;
    }

    @Override
    public String getStringDefaultValue() {
        return Double.toString(getDefaultValue());
    }

    @Override
    public String stringValue() {
        return Double.toString(getValue());
    }

    /**
     * Actualiza su valor.
     * 
     * @param v     Nuevo valor
     */
    public void setValue(double v) {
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
            defaultValue = Double.parseDouble(c);
        } catch (NumberFormatException err) {
            System.err.println("Error: El valor "
                    + c
                    + " asignado al parametro "
                    + getName()
                    + " no corresponde a un real");
            System.exit(1);
        }
    }

    /**
     * Actualiza el valor asociado al parametro, con la cadena de caracteres
     * <I>c</I>. Un texto no numerico lanza NumberFormatException.
     * 
     * @param c     Nuevo valor asociado al parametro.
     */
    @Override
    public void setValue(String c) {
        setValue(Double.parseDouble(c));
    }

    /**
     * Restaura el valor por defecto al parametro.
     */
    @Override
    public void reset() {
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
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }
}
