package renrilio.glider;

import java.util.Objects;

import renrilio.exception.FieldNotFoundException;

/**
 * Mensaje que recorre la red de nodos. Lleva los campos del sistema (GT instante de
 * generacion, Name, Number, Use, ET, XT) y los atributos del usuario en una LFields.
 *
 * @see renrilio.glider.LFields
 * @see renrilio.glider.LMess
 */
public class Message {

    /** Atributos del usuario */
    final LFields fields = new LFields(this);

    /** Instante de generacion */
    double gt;

    /** Nombre (el del nodo que lo genera) y numero de orden */
    String name;
    int number;

    /** Uso de la capacidad del nodo R que lo admite */
    double use = 1;

    /** Campos libres para el usuario */
    double et, xt;

    /** Nodo y lista donde esta, e instante en que entro en ella */
    Node node;
    LMess list;
    double te;

    /** Mensajes ensamblados (ASSEMBLE) */
    private List la;

    public Message(String name, int number, double gt) {
        this.name = name;
        this.number = number;
        this.gt = gt;
    }

    public void addField(String n, Object v) {
        fields.add(n, v);
    }

    /** Cambia el atributo; si no existe lo crea */
    public void setField(String n, Object v) {
        fields.setField(n, v);
    }

    /** Valor del atributo, o null (con un aviso) si no existe */
    public Object getValue(String n) {
        try {
            return fields.getValue(n);
        } catch (FieldNotFoundException e) {
            System.err.println("Error: " + e.getMessage());
            return null;
        }
    }

    /** Valor numerico del atributo, o NaN si no existe */
    public double getdoubleValue(String n) {
        Object v = getValue(n);
        return v instanceof Number ? ((Number) v).doubleValue() : Double.NaN;
    }

    /** Indica si el atributo f vale lo mismo en los dos mensajes */
    public boolean equfield(Message m, String f) {
        return Objects.equals(getValue(f), m.getValue(f));
    }

    /** Copia con los mismos campos y atributos, fuera de toda lista */
    public Message copy() {
        Message c = new Message(name, number, gt);
        c.use = use;
        c.et = et;
        c.xt = xt;
        c.addFields(this);
        return c;
    }

    /** Anade los atributos de m con sus valores */
    void addFields(Message m) {
        for (int i = 1; i <= m.fields.ll(); i++) {
            Field f = (Field) m.fields.getDat(i);
            addField(f.name, f.value);
        }
    }

    public List getLA() {
        if (la == null)
            la = new List("LA");
        return la;
    }

    public Node getCurrentNode() {
        return node;
    }

    public LMess getList() {
        return list;
    }

    public double getGt() {
        return gt;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public double getUse() {
        return use;
    }

    public void setUse(double u) {
        use = u;
    }

    public double getEt() {
        return et;
    }

    public void setEt(double t) {
        et = t;
    }

    public double getXt() {
        return xt;
    }

    public void setXt(double t) {
        xt = t;
    }

    @Override
    public String toString() {
        return name + "#" + number + (fields.empty() ? "" : " " + fields);
    }
}
