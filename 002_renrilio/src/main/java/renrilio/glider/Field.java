package renrilio.glider;

/**
 * Atributo de un mensaje: nombre y valor.
 *
 * @see renrilio.glider.LFields
 */
public class Field {

    /** Nombre del atributo */
    String name;

    /** Valor del atributo */
    Object value;

    public Field(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object v) {
        value = v;
    }

    /** Anade t al texto del valor */
    public void append(String t) {
        value = (value == null ? "" : value.toString()) + t;
    }

    /** Un mensaje tiene un solo atributo de cada nombre */
    @Override
    public boolean equals(Object o) {
        return o instanceof Field && name.equals(((Field) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
