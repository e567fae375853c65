package renrilio.glider;

/**
 * Estructura del parametro arreglo de reales (los puntos X o Y de una
 * GFunction). Su texto son los valores separados por comas, p. ej. 0,1.5,3;
 * al leerlo se admiten tambien corchetes y espacios.
 * 
 * @see renrilio.glider.Param
 * @see renrilio.glider.DoubleParameter
 */
public class DoubleArrayParameter extends Param {

    /** Valor asociado al parametro */
    private double[] param;

    /** Valor por defecto asociado */
    private double[] defaultValue;

    /**
     * Inicializa los atributos del parametro arreglo de reales.
     * 
     * @param p     Valor inicial
     * @param l     Etiqueta asociada
     * @param c     Breve comentario del parametro
     */
    public DoubleArrayParameter(double[] p, String l, String c) {
        super(l, double[].class, c);
        param = p;
        defaultValue = p;
        setOfValues = new SetOfDoublesArray(p);
    }

    public double[] getDefaultValue() {
        return defaultValue;
    }

    /**
     * Retorna el valor asociado al parametro.
     * 
     * @return valor del parametro asociado
     */
    public double[] getValue() {
        return isSet() ? param : defaultValue;
    }

    /**
     * Convierte el texto <I>c</I> en arreglo; un valor no numerico lanza
     * NumberFormatException.
     */
    private static double[] parse(String c) {
        String[] v = c.replaceAll("[\\[\\]]", " ").trim().split("[,\\s]+");
        double[] a = new double[v.length];
        for (int i = 0; i < v.length; i++)
            a[i] = Double.parseDouble(v[i]);
        return a;
    }

    private static String text(double[] a) {
        String s = "";
        for (int i = 0; i < a.length; i++)
            s += (i > 0 ? "," : "") + a[i];
        return s;
    }

    @Override
    public String getStringDefaultValue() {
        return text(getDefaultValue());
    }

    @Override
    public String stringValue() {
        return text(getValue());
    }

    /**
     * Actualiza su valor.
     * 
     * @param v     Nuevo valor
     */
    public void setValue(double[] v) {
        setFlag = true;
        param = v;
    }

    @Override
    public void setDefaultValue(String c) {
        try {
            defaultValue = parse(c);
        } catch (NumberFormatException err) {
            System.err.println("Error: El valor "
                    + c
                    + " asignado al parametro "
                    + getName()
                    + " no corresponde a un arreglo de reales");
            System.exit(1);
        }
    }

    @Override
    public void setValue(String c) {
        setValue(parse(c));
    }

    @Override
    public void reset() {
        param = defaultValue;
        setFlag = false;
    }

    @Override
    public boolean isValid(String s) {
        try {
            parse(s);
            return true;
        } catch (NumberFormatException err) {
            return false;
        }
    }
}
