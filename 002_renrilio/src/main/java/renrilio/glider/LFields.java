package renrilio.glider;

import renrilio.exception.FieldNotFoundException;

/**
 * Cada mensaje tiene asociados una serie de atributos incluidos en una lista que <B>LFields</B>
 * representa.
 * 
 * @see renrilio.glider.Glider
 * @see renrilio.glider.Node
 * @see renrilio.glider.Message
 * @see renrilio.glider.List
 * @see renrilio.glider.LFields
 * @see renrilio.glider.Field
 */
public class LFields extends List {

    /** Mensaje que contiene */
    Message message;

    /**
     * Inicializa la lista y le asocia un identificador.
     * 
     * @param m     Mensaje asociado
     */
    public LFields(Message m) {
        this(m, "LFields");
    }

    /**
     * Inicializa la lista.
     * 
     * @param m     Mensaje asociado
     * @param l    Etiqueta de la lista
     */
    public LFields(Message m, String l) {
        super(l);
        message = m;
    }

    /**
     * Anyade a la lista un atributo.
     * 
     * @param n     Nombre del atributo
     * @param v     Valor del atributo
     * @see #add
     */
    synchronized void add(String n, Object v) {
        super.add(new Field(n, v));
    }

    /**
     * Anyade <I>t</I> a la cadena de caracteres del atributo con nombre <I>n</I>.
     * 
     * @param n     Nombre del atributo
     * @param t     Nuevo valor a agregar a la cadena de caracteres del atributo
     * 
     * @see #getField
     */
    synchronized void append(String n, String t) {
        try {
            getField(n).append(t);
        } catch (FieldNotFoundException err) {
            // Unlike setField, a missing field is only reported and never created.
            System.err.println("Error: " + err);
        }
    }

    /**
     * Retorna el dato actual de la lista.
     * 
     * @return	Dato actual de la lista
     */
    public Field getField() {
        return (Field) getDat();
    }

    /**
     * Retorna el atributo cuyo nombre es <I>n</I>.
     * 
     * @param n     Nombre del atributo
     * @return      Atributo
     * @throws      FieldNotFoundException
     * 
     * @see #valPos
     * @see #getField()
     * @see #next()
     * @see #message
     */
    public Field getField(String n) throws FieldNotFoundException {
        // Moves the list cursor to the match, or past the end when there is none, so any earlier
        // position is lost.
        setPos(1);
        while (valPos()) {
            Field f = getField();
            if (f.name.equals(n)) {
                return f;
            }
            next();
        }
        // The exception carries the owning message.
        throw new FieldNotFoundException(message, n);
    }

    /**
     * Retorna el valor cuyo nombre es <I>n</I>.
     * 
     * @param n     Nombre del valor
     * @return      Valor del atributo
     * @throws      FieldNotFoundException
     * 
     * @see #ll()
     * @see #getDat(int i)
     * @see #getName()
     */
    public synchronized Object getValue(String n) throws FieldNotFoundException {
        Field f = null;
        for (int i=1; i<=ll(); i++) {
            f = (Field)getDat(i);
            if (f.getName().equals(n)) break;
        }
        // Checked again because the loop also stops at the last element when nothing matches; an
        // empty list leaves f null and falls to the exception.
        if (f!=null && f.getName().equals(n)) {
            return f.value;
        } else throw new FieldNotFoundException(message, n);
    }

    /**
     * Inserta el objeto como un elemento mas de la lista si no se encuentra ya en ella.
     * 
     * @param t     Objeto a insertar
     * @see #getDat(Object t)
     * @see #insert
     */
    @Override
    public synchronized void insert(Object t) {
        // Skipped when already present, so the list never gets a duplicate.
        if (!getDat(t))
            super.insert(t);
    }

    /**
     * Actualiza el valor del atributo con nombre <I>n</I>.
     * 
     * @param n     Nombre del atributo
     * @param v     Nuevo valor del atributo
     * 
     * @see #getField
     * @see #add
     */
    synchronized void setField(String n, Object v) {
        try {
            getField(n).setValue(v);
        } catch (FieldNotFoundException err) {
            // A missing field is created, so setField never fails on an unknown name.
            add(n, v);
        }
    }
}
