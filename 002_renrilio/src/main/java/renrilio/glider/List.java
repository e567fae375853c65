package renrilio.glider;

import java.util.ArrayList;

/**
 * Lista de la biblioteca. Las posiciones empiezan en 1 y un cursor (pos) senala el dato
 * actual. Los datos se colocan segun el orden de la lista: FIFO, LIFO, ASCEND o DESCEN (por
 * la clave de cada dato, ver key).
 *
 * @see renrilio.glider.LEvents
 * @see renrilio.glider.LMess
 * @see renrilio.glider.LFields
 * @see renrilio.glider.LLMess
 */
public class List {

    /** Posicion al enviar un mensaje: al principio o al final de la lista */
    public enum position { FIRST, LAST }

    /** Nombre de la lista */
    String name;

    /** Orden de la lista */
    Renrilio.LstOrder order;

    /** Datos */
    private final ArrayList<Object> data = new ArrayList<Object>();

    /** Cursor, desde 1 */
    int pos = 1;

    public List() {
        this("List");
    }

    public List(String name) {
        this(name, Renrilio.LstOrder.FIFO);
    }

    public List(String name, Renrilio.LstOrder o) {
        this.name = name;
        this.order = o;
    }

    /**
     * Clave de ordenacion de un dato: el instante de un evento; las subclases anaden otras.
     */
    double key(Object o) {
        return o instanceof GEvent ? ((GEvent) o).getAT() : 0;
    }

    /** Avisos a las subclases de cada entrada y salida */
    void added(Object o) {
    }

    void removed(Object o) {
    }

    /**
     * Anade el dato en su lugar segun el orden; los iguales quedan en orden de llegada.
     */
    public synchronized void add(Object o) {
        int i = data.size();
        if (order == Renrilio.LstOrder.LIFO) {
            i = 0;
        } else if (order == Renrilio.LstOrder.ASCEND || order == Renrilio.LstOrder.DESCEN) {
            double k = key(o);
            boolean asc = order == Renrilio.LstOrder.ASCEND;
            while (i > 0 && (asc ? key(data.get(i - 1)) > k : key(data.get(i - 1)) < k))
                i--;
        }
        put(i + 1, o);
    }

    /**
     * Anade el dato en la posicion p (1 = principio, ll()+1 = final), sin mirar el orden.
     */
    public synchronized void add(Object o, int p) {
        put(p, o);
    }

    /**
     * Inserta el dato delante del actual, o al final si el cursor no es valido.
     */
    public synchronized void insert(Object o) {
        put(valPos() ? pos : data.size() + 1, o);
    }

    private void put(int p, Object o) {
        data.add(p - 1, o);
        if (p <= pos && pos <= data.size() - 1)
            pos++;
        added(o);
    }

    /**
     * Retira el primer dato igual a o.
     *
     * @return true si estaba en la lista
     * @throws ErrorEmpty si la lista esta vacia
     */
    public synchronized boolean remove(Object o) throws ErrorEmpty {
        if (data.isEmpty())
            throw new ErrorEmpty(name);
        int i = data.indexOf(o);
        if (i < 0)
            return false;
        take(i + 1);
        return true;
    }

    /**
     * Retira el dato de la posicion p; el cursor sigue en el mismo dato o, si era este, en el
     * siguiente.
     */
    synchronized Object take(int p) {
        if (p < 1 || p > data.size())
            return null;
        Object o = data.remove(p - 1);
        if (p < pos)
            pos--;
        removed(o);
        return o;
    }

    /** Posicion (desde 1) del dato o, 0 si no esta */
    int indexOf(Object o) {
        for (int i = 0; i < data.size(); i++)
            if (data.get(i) == o)
                return i + 1;
        return 0;
    }

    /**
     * Retira el dato actual; el cursor queda en el siguiente.
     */
    public synchronized Object extract() {
        return valPos() ? take(pos) : null;
    }

    public Object getDat() {
        return valPos() ? data.get(pos - 1) : null;
    }

    public Object getDat(int p) {
        return p >= 1 && p <= data.size() ? data.get(p - 1) : null;
    }

    /** Indica si la lista tiene un dato igual a o */
    public boolean getDat(Object o) {
        return data.contains(o);
    }

    public int ll() {
        return data.size();
    }

    public boolean empty() {
        return data.isEmpty();
    }

    /** Lleva el cursor al principio */
    public void setPos() {
        pos = 1;
    }

    public void setPos(int p) {
        pos = p;
    }

    /** Lleva el cursor al primer dato igual a o */
    public boolean setPos(Object o) {
        int i = data.indexOf(o);
        if (i < 0)
            return false;
        pos = i + 1;
        return true;
    }

    public int getPos() {
        return pos;
    }

    public boolean valPos() {
        return pos >= 1 && pos <= data.size();
    }

    public void next() {
        pos++;
    }

    public String getName() {
        return name;
    }

    public Renrilio.LstOrder getOrder() {
        return order;
    }

    public String stat() {
        return name + ": " + ll();
    }

    /** Las listas se identifican por su nombre */
    @Override
    public boolean equals(Object o) {
        return o instanceof List && name.equals(((List) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + data;
    }
}
