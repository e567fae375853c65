package renrilio.glider;

/**
 * Lista de mensajes de un nodo (EL de entrada, IL interna). Lleva sus estadisticas en un
 * HMess: entradas, longitud (actual, maxima, minima, media en el tiempo) y estancia.
 *
 * @see renrilio.glider.HMess
 * @see renrilio.glider.Node
 */
public class LMess extends List {

    /** Estadisticas de la lista */
    final HMess h;

    /** Nodo propietario */
    final Node owner;

    /** Inicio de las estadisticas, longitud minima y tiempo acumulado vacia */
    double t0;
    int minl;
    double free;

    /** Cursor de scan() */
    private int scanPos;

    public LMess(String name, Node owner) {
        this(name, Renrilio.LstOrder.FIFO, owner);
    }

    public LMess(String name, Renrilio.LstOrder o, Node owner) {
        super(name, o);
        this.owner = owner;
        h = new HMess(owner);
        t0 = now();
    }

    private double now() {
        return owner == null ? 0 : owner.model.getTime();
    }

    /** Acumula la longitud (y el tiempo vacia) desde el ultimo cambio */
    private void integrate() {
        double t = now(), dt = t - h.tm;
        h.suml += h.nl * dt;
        h.sumll += (double) h.nl * h.nl * dt;
        if (h.nl == 0)
            free += dt;
        h.tm = t;
    }

    @Override
    double key(Object o) {
        if (o instanceof Message && h.getOrderField() != null)
            return ((Message) o).getdoubleValue(h.getOrderField());
        return super.key(o);
    }

    @Override
    void added(Object o) {
        integrate();
        h.ne++;
        h.nl++;
        if (h.nl > h.maxl)
            h.maxl = h.nl;
        h.te = now();
        if (o instanceof Message) {
            Message m = (Message) o;
            m.list = this;
            m.te = h.te;
            if (owner != null)
                m.node = owner;
        }
    }

    @Override
    void removed(Object o) {
        integrate();
        h.nl--;
        if (h.nl < minl)
            minl = h.nl;
        h.tf = now();
        if (o instanceof Message) {
            Message m = (Message) o;
            h.statTime(h.tf - m.te);
            m.list = null;
        }
    }

    public void add(Message m) {
        super.add(m);
    }

    @Override
    public Message getDat() {
        return (Message) super.getDat();
    }

    @Override
    public Message getDat(int p) {
        return (Message) super.getDat(p);
    }

    @Override
    public Message extract() {
        return (Message) super.extract();
    }

    /** Retira el mensaje de la posicion p (desde 1) */
    public Message extr(int p) {
        return (Message) take(p);
    }

    /** Retira el mensaje m, si esta en la lista */
    public Message extr(Message m) {
        return (Message) take(indexOf(m));
    }

    /** Ordena los mensajes que lleguen por el campo f */
    public void setOrder(String f, Renrilio.LstOrder o) {
        h.setOrderField(f);
        order = o;
    }

    public void setOrderToFIFO() {
        order = Renrilio.LstOrder.FIFO;
    }

    public void setOrderToLIFO() {
        order = Renrilio.LstOrder.LIFO;
    }

    /** Deja los cursores al principio, tras recorrer la lista */
    public void clean() {
        setPos();
        scanPos = 0;
    }

    /** scan() devolvera los mensajes que siguen a la posicion p */
    public void initScan(int p) {
        scanPos = p;
    }

    /** Siguiente mensaje del recorrido de initScan, o null al final */
    public Message scan() {
        return getDat(++scanPos);
    }

    public int maxl() {
        return h.maxl;
    }

    public int minl() {
        return minl;
    }

    /** Numero de entradas */
    public int entr() {
        return h.ne;
    }

    /** Longitud media en el tiempo */
    public double medl() {
        integrate();
        double dt = h.tm - t0;
        return dt > 0 ? h.suml / dt : h.nl;
    }

    /** Desviacion tipica de la longitud */
    public double dmedl() {
        double m = medl(), dt = h.tm - t0;
        return dt > 0 ? Math.sqrt(Math.max(0, h.sumll / dt - m * m)) : 0;
    }

    /** Estancia media de los mensajes que salieron */
    public double mstl() {
        return h.nt > 0 ? h.sumt / h.nt : 0;
    }

    /** Desviacion tipica de la estancia */
    public double dmstl() {
        double m = mstl();
        return h.nt > 0 ? Math.sqrt(Math.max(0, h.sumtt / h.nt - m * m)) : 0;
    }

    /** Estancia maxima */
    public double maxt() {
        return h.maxt;
    }

    /** Tiempo que la lista estuvo vacia */
    public double tfree() {
        integrate();
        return free;
    }

    public void clrStat() {
        integrate();
        h.clrStat();
        t0 = now();
        minl = h.nl;
        free = 0;
    }

    @Override
    public String stat() {
        return String.format(java.util.Locale.ROOT,
                "%-20s %8d %6d %6d %6d %10.4f %10.4f %10.4f %10.4f %10.4f %10.4f",
                name, entr(), ll(), maxl(), minl(), medl(), dmedl(), mstl(), dmstl(), maxt(), tfree());
    }

    /** Cabecera de las columnas de stat() */
    static String statHeader() {
        return String.format("%-20s %8s %6s %6s %6s %10s %10s %10s %10s %10s %10s",
                "LIST", "ENTRIES", "LL", "MAXL", "MINL", "MEDL", "DMEDL", "MSTL", "DMSTL", "MAXT", "TFREE");
    }
}
