package renrilio.glider;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Nodo de la red. Su tipo dice lo que hace al activarse (act) y al revisar su lista de
 * entrada EL (scan):
 * <ul>
 * <li>I: al activarse crea un mensaje (model.mess) y ejecuta fact().</li>
 * <li>R: mientras caben en su capacidad, ejecuta fscan() con cada mensaje de la EL y pasa a
 * la IL el que fscan() deja en model.mess, si su grupo esta completo (ASSEMBLE, SYNCHRONIZE)
 * (stay programa su salida); al salir un mensaje ejecuta fact() con el.</li>
 * <li>E: ejecuta fscan() con cada mensaje de la EL y lo elimina.</li>
 * <li>G y los demas: ejecuta fscan() con cada mensaje de la EL (BEGINSCAN, STOPSCAN).</li>
 * <li>A, C: al activarse ejecutan fact().</li>
 * </ul>
 * Cada nodo se registra en el modelo (nodesl) al crearse.
 *
 * @see renrilio.glider.Glider
 * @see renrilio.glider.LMess
 */
public class Node {

    /** Nombre, indice y tipo del nodo */
    String name;
    int ino;
    final char type;

    /** Modelo al que pertenece */
    protected Glider model;

    /** Generador de numeros aleatorios del modelo */
    protected GRnd gRnd;

    /** Listas de entrada e interna */
    private final LMess el, il;

    /** Capacidad (nodos R) */
    double cap = 1;

    /** Bloqueo de la salida de mensajes */
    boolean blocked = false;
    private final ArrayList<Message> held = new ArrayList<Message>();

    /** Primera revision tras el evento y senal de BEGINSCAN/STOPSCAN (null: ninguna) */
    boolean firstScanning = true;
    Boolean scanFlag = null;

    /** NOTFREE: el mensaje que sale se queda en la IL */
    boolean notFree = false;

    /** Mensajes creados (I) */
    int nMess = 0;

    /** Tiempo en el sistema de los mensajes que salen (E) */
    final HMess sys;

    public Node(String name, char type, Glider model) {
        this(name, 0, type, model);
    }

    public Node(String name, int ino, char type, Glider model) {
        this.name = name;
        this.ino = ino;
        this.type = type;
        this.model = model;
        gRnd = model.gRnd;
        el = new LMess(this + ".EL", this);
        il = new LMess(this + ".IL", this);
        sys = new HMess(this);
        model.nodesl.add(this);
    }

    /**
     * Activacion del nodo: linea de traza, la accion de su tipo y fact().
     */
    public void act() {
        act(null);
    }

    /**
     * Activacion; m es el mensaje cuya estancia termina (nodos R) o null.
     */
    void act(Message m) {
        if (model.traceFlag)
            GStr.add(GStr.ftrace, Renrilio.format(model.getTime()) + "\tACT\t" + this);
        if (type == 'I') {
            m = create();
        } else if (type == 'R' && m != null && blocked) {
            held.add(m);
            return;
        }
        model.mess = m;
        notFree = false;
        Glider.extRel = type == 'R' && m != null;
        fact();
        Glider.extRel = false;
        if (type == 'R' && m != null && m.list == il && !notFree)
            il.extr(m);
    }

    /** Programa la activacion de este nodo dentro de dt */
    public void act(double dt) {
        Glider.act(dt, this);
    }

    /** Programa la activacion del nodo n dentro de dt */
    public void act(double dt, Node n) {
        Glider.act(dt, n);
    }

    /** Suspende las activaciones pendientes del nodo */
    public void deact() {
        model.suspend(this);
    }

    /** Acciones del nodo al activarse */
    public void fact() {
    }

    /** Acciones del nodo con cada mensaje que revisa */
    public void fscan() {
    }

    /** Acciones del nodo al recibir mensajes en su lista de entrada */
    public void fRecive() {
    }

    /** Acciones con el mensaje de la IL que se expulsa */
    public void preemption(Message il) {
    }

    /** Indica si el mensaje el de la EL expulsa al mensaje il de la IL */
    public boolean preemptionCondition(Message el, Message il) {
        return false;
    }

    /**
     * Revision de la lista de entrada segun el tipo del nodo.
     */
    public void scan() {
        if (model.traceFlag)
            GStr.add(GStr.ftrace, Renrilio.format(model.getTime()) + "\tSCAN " + this);
        switch (type) {
            case 'R':
                scanR();
                break;
            case 'E':
                scanE();
                break;
            case 'I':
            case 'A':
            case 'C':
                break;
            default:
                scanG();
        }
    }

    private void scanR() {
        if (el.empty()) {
            model.mess = null;
            return;
        }
        el.setPos();
        while (el.valPos()) {
            Message m = el.getDat();
            if (m.getUse() + getUse() > getCap()) {
                if (preempt(m))
                    continue;
                break;
            }
            // fscan() corre con el mensaje aun en la EL, en el cursor (ASSEMBLE y
            // SYNCHRONIZE buscan el grupo tras el); pasa a la IL el que deja en model.mess.
            model.mess = m;
            model.sync = true;
            fscan();
            if (!model.sync) {
                // ASSEMBLE/SYNCHRONIZE sin grupo completo: el mensaje sigue en la EL.
                model.cancel(this, m);
                el.next();
            } else {
                Message n = model.mess;
                if (n.list == el)
                    el.extr(n);
                if (n.list == null)
                    il.add(n);
            }
            setFirstScanning(false);
        }
        el.clean();
    }

    /** Expulsa de la IL el primer mensaje que cumple preemptionCondition con m */
    private boolean preempt(Message m) {
        for (int i = 1; i <= il.ll(); i++) {
            Message p = il.getDat(i);
            if (preemptionCondition(m, p)) {
                il.extr(i);
                model.cancel(this, p);
                preemption(p);
                if (p.list == null)
                    el.add(p, 1);
                return true;
            }
        }
        return false;
    }

    private void scanE() {
        el.setPos();
        while (el.valPos()) {
            Message m = el.getDat();
            model.mess = m;
            fscan();
            setFirstScanning(false);
            if (m.list == el) {
                el.extr(m);
                sys.statTime(model.getTime() - m.gt);
            }
        }
        el.clean();
    }

    private void scanG() {
        el.setPos();
        while (el.valPos()) {
            Message m = el.getDat();
            model.mess = m;
            scanFlag = null;
            int moves = model.moves;
            fscan();
            setFirstScanning(false);
            if (scanFlag == Boolean.FALSE)
                break;
            if (scanFlag == Boolean.TRUE && moves != model.moves)
                el.setPos();
            else if (el.getDat() == m)
                el.next();
        }
        el.clean();
    }

    /** Envia el mensaje m a la lista de entrada de dest */
    public void sendto(Message m, Node dest) {
        send(m, dest, null);
    }

    /**
     * Envia el mensaje a los nodos dados (nodos o vectores de nodos); el primero recibe el
     * mensaje y los demas una copia. Un List.position al final lo pone al principio o al final
     * de la lista de entrada, sin mirar su orden.
     */
    public void sendto(Message m, Object... dest) {
        List.position p = null;
        ArrayList<Node> nodes = new ArrayList<Node>();
        for (Object o : dest) {
            if (o instanceof List.position)
                p = (List.position) o;
            else if (o instanceof Node[])
                nodes.addAll(java.util.Arrays.asList((Node[]) o));
            else
                nodes.add((Node) o);
        }
        for (int i = 0; i < nodes.size(); i++)
            send(i == 0 ? m : m.copy(), nodes.get(i), p);
    }

    private void send(Message m, Node d, List.position p) {
        if (m == null || d == null)
            return;
        if (m.list != null)
            m.list.extr(m);
        if (p == null)
            d.el.add(m);
        else
            d.el.add(m, p == List.position.FIRST ? 1 : d.el.ll() + 1);
        model.moves++;
    }

    /** El mensaje actual se queda t en el nodo (R): programa su salida */
    public void stay(double t) {
        model.fel.add(new GEvent(this, model.getTime() + t, model.mess));
    }

    public void stay(double t, String text) {
        if (model.traceFlag)
            GStr.add(GStr.ftrace, Renrilio.format(model.getTime()) + "\tSTAY\t" + this + "\t" + text);
        stay(t);
    }

    /** Crea un mensaje nuevo de este nodo */
    public Message create() {
        return new Message(name, nMess++, model.getTime());
    }

    /** Crea un mensaje nuevo de este nodo con los atributos de m */
    public Message create(Message m) {
        Message c = create();
        c.addFields(m);
        return c;
    }

    public LMess getEL() {
        return el;
    }

    public LMess getIL() {
        return il;
    }

    public void setCap(double c) {
        cap = c;
    }

    public void cap(double c) {
        setCap(c);
    }

    public double getCap() {
        return cap;
    }

    /** Capacidad ocupada por los mensajes de la IL */
    public double getUse() {
        double u = 0;
        for (int i = 1; i <= il.ll(); i++)
            u += il.getDat(i).getUse();
        return u;
    }

    public double getFree() {
        return getCap() - getUse();
    }

    /** Ocupacion media de la IL */
    public double getUsage() {
        return il.medl();
    }

    /** Paso de integracion (nodos C) */
    public void dt(double d) {
        if (this instanceof NodeC)
            ((NodeC) this).setStep(d);
    }

    public void block() {
        blocked = true;
    }

    /** Desbloquea y deja salir los mensajes retenidos */
    public void deblock() {
        blocked = false;
        for (Message m : held)
            model.fel.add(new GEvent(this, model.getTime(), m));
        held.clear();
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void notfree() {
        notFree = true;
    }

    public void setFirstScanning(boolean f) {
        firstScanning = f;
    }

    public boolean isFirstScanning() {
        return firstScanning;
    }

    public void setScanFlag(boolean f) {
        scanFlag = f;
    }

    public String getName() {
        return name;
    }

    public int getIno() {
        return ino;
    }

    public char getType() {
        return type;
    }

    /** Estadisticas del nodo y de sus listas */
    public String stat() {
        String s = String.format(Locale.ROOT, "NODE %s (%c)", this, type);
        if (type == 'R')
            s += String.format(Locale.ROOT, " cap %.4f use %.4f usage %.4f", getCap(), getUse(), getUsage());
        if (type == 'I')
            s += " created " + nMess;
        if (type == 'E')
            s += String.format(Locale.ROOT, " out %d time in system: mean %.4f max %.4f",
                    (int) sys.nt, sys.nt > 0 ? sys.sumt / sys.nt : 0, sys.maxt);
        return s + "\n  " + el.stat() + "\n  " + il.stat();
    }

    public void clrStat() {
        el.clrStat();
        il.clrStat();
        sys.clrStat();
    }

    // Funciones del modelo, para el codigo de los nodos

    public double getTime() {
        return model.getTime();
    }

    public void setTime(double t) {
        model.setTime(t);
    }

    public double getTsim() {
        return model.getTsim();
    }

    public void endsimul() {
        model.endsimul();
    }

    public void pause() {
        model.pause();
    }

    public void write(String f, Object... v) {
        model.write(f, v);
    }

    public void file(String n, String f, Object... v) {
        model.file(n, f, v);
    }

    public void outData(String n, String f, Object... v) {
        model.outData(n, f, v);
    }

    public void outHeader(String n, String f, Object... v) {
        model.outHeader(n, f, v);
    }

    public void setPath(String p) {
        model.setPath(p);
    }

    public void graph(String t, Object... v) {
        model.graph(t, v);
    }

    public void histogram(String t, int n, Object... v) {
        model.histogram(t, n, v);
    }

    public void order(LMess l, Renrilio.LstOrder o, String f) {
        Glider.order(l, o, f);
    }

    @Override
    public String toString() {
        return ino == 0 ? name : name + "[" + ino + "]";
    }
}
