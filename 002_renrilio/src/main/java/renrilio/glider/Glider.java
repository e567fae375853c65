package renrilio.glider;

import java.awt.GraphicsEnvironment;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;

import renrilio.outputEvents.OutputEventsMaker;

/**
 * Clase base de los modelos. Cada replica es un objeto: su reloj, su lista de eventos
 * futuros (FEL), sus nodos (nodesl), el mensaje actual (mess) y su generador aleatorio
 * (gRnd). La parte estatica guarda la configuracion de main: titulo, parametros, argumentos,
 * semillas y replicas.
 *
 * @see renrilio.glider.Renrilio
 * @see renrilio.glider.Node
 */
public abstract class Glider {

    /** Titulo del modelo */
    public static String title = "";

    /** Descripcion del modelo */
    static String description = "";

    /** Parametros del modelo (addParam) */
    static final ParamsLst params = new ParamsLst();

    /** Semillas de las 10 series aleatorias (por omision, las de GRnd) */
    public static Integer[] argsSeed = new Integer[10];
    static {
        GRnd r = new GRnd(null);
        for (int i = 0; i < argsSeed.length; i++)
            argsSeed[i] = r.getSeed(i);
    }

    /** Espera entre eventos, en ms (0..10000) */
    public static int argsDelay = 0;

    /** Argumento REPLICAS */
    static int replicas = 0;

    /** Entorno de ejecucion y replica en curso */
    static Renrilio renrilio;
    static Glider current;

    /** Verdadero mientras un nodo R ejecuta fact() con el mensaje que sale */
    static boolean extRel = false;

    /** Ficheros de salida, compartidos por las replicas de una ejecucion */
    private static String traceFile, statFile, path = ".";
    private static PrintStream staOut;
    private static final HashMap<String, PrintStream> files = new HashMap<String, PrintStream>();

    /** Replica y experimento */
    protected final int replica;
    int experiment = 0;

    /** Parametros de esta replica */
    protected ParamsLst paramLst;

    /** Generador de numeros aleatorios */
    public GRnd gRnd;

    /** Lista de eventos futuros */
    final LEvents fel;

    /** Nodos del modelo */
    public NodeArrayList nodesl;

    /** Mensaje actual */
    public Message mess;

    /** Interfaz entre los agentes y el modelo (renrilio.hla) */
    public renrilio.hla.GInterface gInterface;

    /** Reloj y fin de la simulacion */
    double time = 0;
    double tsim = Double.POSITIVE_INFINITY;

    boolean traceFlag = false;
    boolean endFlag = false;

    /** Falso si ASSEMBLE/SYNCHRONIZE no completo su grupo */
    boolean sync = true;

    /** Mensajes enviados: el scan se repite mientras cambia */
    int moves = 0;

    /** Lo que statistics() manda al informe */
    private final ArrayList<Object> statItems = new ArrayList<Object>();

    /** Graficos de graph() e histogram() */
    private final HashMap<String, Graph> graphs = new HashMap<String, Graph>();
    private final HashMap<String, double[][]> histData = new HashMap<String, double[][]>();

    /**
     * @param replica   Indice de la replica
     * @param seeds     Semillas de las series aleatorias
     * @param p         Parametros
     */
    public Glider(int replica, Integer[] seeds, ParamsLst p) {
        this.replica = replica;
        paramLst = p != null ? p : params;
        gRnd = new GRnd(seeds != null ? seeds : argsSeed);
        fel = new LEvents(this);
        nodesl = new NodeArrayList();
        current = this;
    }

    // Metodos que redefine el modelo

    public void setParameters() {
    }

    public void init() {
    }

    public void statistics() {
    }

    // Configuracion (main)

    public static void setDescription(String file) {
        try {
            description = new String(Files.readAllBytes(new File(file).toPath()));
        } catch (Exception e) {
            description = "";
        }
    }

    public static String getDescription() {
        return description;
    }

    public static void addParam(double v, String name, String desc) {
        params.add(new DoubleParameter(v, name, desc));
    }

    public static void addParam(int v, String name, String desc) {
        params.add(new IntParameter(v, name, desc));
    }

    public static void addParam(boolean v, String name, String desc) {
        params.add(new BooleanParameter(v, name, desc));
    }

    public static void addParam(String v, String name, String desc) {
        params.add(new StringParameter(v, name, desc));
    }

    public static void addParam(double[] v, String name, String desc) {
        params.add(new DoubleArrayParameter(v, name, desc));
    }

    public static void addParam(double v, String name, String desc, SetOfDoubles s) {
        addParam(v, name, desc);
        params.get(params.size() - 1).setSetOfValues(s);
    }

    public static void addParam(int v, String name, String desc, SetOfInts s) {
        addParam(v, name, desc);
        params.get(params.size() - 1).setSetOfValues(s);
    }

    public static void addParam(boolean v, String name, String desc, SetOfBooleans s) {
        addParam(v, name, desc);
        params.get(params.size() - 1).setSetOfValues(s);
    }

    public static void addParam(String v, String name, String desc, SetOfStrings s) {
        addParam(v, name, desc);
        params.get(params.size() - 1).setSetOfValues(s);
    }

    /**
     * Aplica los argumentos NAME=valor y REPLICAS=n. Ante uno malo escribe la ayuda de los
     * parametros y termina.
     */
    public static void checkArgs(String[] args, Class<?> modelClass) {
        String err = setArgs(args);
        if (err != null) {
            System.err.println(err);
            System.err.println("Usage: java " + modelClass.getName() + " [NAME=value ...]");
            System.err.print(params.paramsMessage());
            System.exit(1);
        }
    }

    /**
     * @return null, o el error del primer argumento malo
     */
    static String setArgs(String[] args) {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i <= 0)
                return "Error: argument " + a + " is not NAME=value";
            String n = a.substring(0, i), v = a.substring(i + 1);
            if (n.equals("REPLICAS")) {
                try {
                    replicas = Integer.parseInt(v);
                } catch (NumberFormatException e) {
                    replicas = -1;
                }
                if (replicas < 0)
                    return "Error: REPLICAS=" + v + " is not a number of replicas";
                continue;
            }
            Param p = null;
            for (Param q : params)
                if (q.getName().equals(n))
                    p = q;
            if (p == null)
                return "Error: " + n + " is not a parameter of the model";
            if (!p.isValid(v))
                return "Error: " + v + " is not a valid value of " + n;
            p.setValue(v);
        }
        return null;
    }

    public static void setRenrilio(Renrilio r) {
        renrilio = r;
    }

    public static int getParamsSize() {
        return params.size();
    }

    public static Param getParam(int i) {
        return params.get(i);
    }

    public static Param getParam(String name) {
        return params.get(name);
    }

    /** Numero de replicas de cada experimento */
    public static int getNReplicas() {
        return Math.max(1, replicas);
    }

    /** Numero de experimentos: producto de los niveles de los parametros no fijados */
    public static int getNExperiments() {
        int n = 1;
        for (Param p : params)
            if (!p.isSet())
                n *= p.getNLevels();
        return n;
    }

    /**
     * Parametros del experimento e: cada parametro con niveles toma el suyo (el primero
     * varia mas deprisa); los demas se comparten.
     */
    public static ParamsLst getExperParams(int e) {
        ParamsLst l = new ParamsLst();
        for (Param p : params) {
            int n = p.isSet() ? 1 : p.getNLevels();
            l.add(n > 1 ? p.getParamByLevel(e % n) : p);
            e /= n;
        }
        return l;
    }

    // Tiempo

    public double getTime() {
        return time;
    }

    public void setTime(double t) {
        time = t;
    }

    /** Toma TSIM de los parametros */
    public void setTsim() {
        setTsim(((DoubleParameter) paramLst.get("TSIM")).getValue());
    }

    public void setTsim(double t) {
        tsim = t;
    }

    public double getTsim() {
        return tsim;
    }

    public int getReplica() {
        return replica;
    }

    // Eventos

    /** Programa la activacion del nodo n dentro de dt */
    public static void act(double dt, Node n) {
        n.model.fel.add(n, n.model.time + dt);
    }

    public static void deact(Node n) {
        n.deact();
    }

    /** Suspende el nodo y lo vuelve a activar dentro de dt */
    public static void deact(Node n, double dt) {
        n.deact();
        act(dt, n);
    }

    /** Suspende las activaciones pendientes de n (no las salidas de sus mensajes) */
    void suspend(Node n) {
        for (int i = 1; i <= fel.ll(); i++) {
            GEvent e = (GEvent) fel.getDat(i);
            if (e.node == n && e.mess == null)
                e.suspended = true;
        }
    }

    /** Anula la salida programada del mensaje m del nodo n */
    void cancel(Node n, Message m) {
        for (int i = fel.ll(); i >= 1; i--) {
            GEvent e = (GEvent) fel.getDat(i);
            if (e.node == n && e.mess == m)
                fel.take(i);
        }
    }

    public void endsimul() {
        endFlag = true;
    }

    public void pause() {
        if (renrilio != null && Renrilio.interactiveFlag)
            renrilio.pause(true);
    }

    public void setSync(boolean s) {
        sync = s;
    }

    public static boolean getExtRel() {
        return extRel;
    }

    /** Comienzo de la replica */
    void start() {
        current = this;
        init();
        scanPhase();
    }

    /**
     * Ejecuta el primer evento de la FEL: reloj, activacion del nodo y revision de las
     * listas de entrada.
     */
    void step() {
        GEvent e;
        do {
            e = (GEvent) fel.take(1);
        } while (e.suspended);
        time = e.at;
        if (e.mess == null)
            e.node.act();
        else if (e.mess.list == e.node.getIL())
            e.node.act(e.mess);
        scanPhase();
        if (fel.getNextAT() > time)
            OutputEventsMaker.fireOutputEvents();
    }

    /**
     * Revisa los nodos con mensajes en su lista de entrada, en el orden de nodesl, hasta que
     * una pasada no envia ningun mensaje.
     */
    void scanPhase() {
        ArrayList<Node> ns = nodes();
        for (Node n : ns)
            n.firstScanning = true;
        int m;
        do {
            m = moves;
            for (Node n : ns)
                if (!n.getEL().empty()) {
                    n.fRecive();
                    n.scan();
                }
        } while (m != moves);
    }

    /** Copia de nodesl (NodeArrayList no repite nodos), por si se crean nodos al revisar */
    ArrayList<Node> nodes() {
        return new ArrayList<Node>(nodesl);
    }

    /** Fin de la replica: informe de estadisticas */
    void finish() {
        writeStat();
        if (GStr.ftrace != null)
            GStr.ftrace.flush();
    }

    // Traza

    /** Abre el fichero de traza (una vez por ejecucion) y activa la traza */
    public void trace(String file) {
        if (GStr.ftrace == null || !file.equals(traceFile)) {
            if (GStr.ftrace != null)
                GStr.close(GStr.ftrace);
            GStr.ftrace = GStr.open(path, file);
            traceFile = file;
        }
        traceFlag = true;
    }

    public boolean getTraceFlag() {
        return traceFlag;
    }

    public static void startTrace() {
        if (GStr.ftrace == null)
            current.trace(Renrilio.mname + ".trc");
        current.traceFlag = true;
    }

    public static void traceOff() {
        current.traceFlag = false;
    }

    // Estadisticas

    /** Abre el fichero de estadisticas (una vez por ejecucion) */
    public void statOutputFile(String file) {
        if (staOut == null || !file.equals(statFile)) {
            if (staOut != null)
                GStr.close(staOut);
            staOut = GStr.open(path, file);
            statFile = file;
        }
    }

    public void addStatAllNodes() {
        statItems.addAll(nodes());
    }

    public void addStat(Node n) {
        statItems.add(n);
    }

    public void addStat(String label, double v) {
        statItems.add(label + " = " + Renrilio.format(v));
    }

    public void addStat(String label, Object v) {
        statItems.add(label + " = " + v);
    }

    /** Anula las estadisticas acumuladas hasta ahora */
    public void clrStat() {
        for (Node n : nodes())
            n.clrStat();
    }

    /** Escribe ahora el informe de estadisticas */
    public void stat() {
        writeStat();
    }

    void writeStat() {
        statItems.clear();
        statistics();
        if (staOut == null)
            return;
        String s = "==== " + title.trim() + "  experiment " + experiment + "  replica " + replica
                + "  time " + Renrilio.format(time) + " ====\n";
        for (Param p : paramLst)
            s += p.toArgs() + "\n";
        s += LMess.statHeader() + "\n";
        for (Object o : statItems)
            s += (o instanceof Node ? ((Node) o).stat() : o) + "\n";
        GStr.add(staOut, s);
        staOut.flush();
    }

    /** Cierra los ficheros de la ejecucion */
    static void closeOutputs() {
        if (GStr.ftrace != null)
            GStr.close(GStr.ftrace);
        GStr.ftrace = null;
        if (staOut != null)
            GStr.close(staOut);
        staOut = null;
        for (PrintStream p : files.values())
            GStr.close(p);
        files.clear();
    }

    // Salidas del usuario

    /** Escribe con formato en la salida del modelo */
    public void write(String f, Object... v) {
        PrintStream o = GStr.fout != null ? GStr.fout : System.out;
        o.print(String.format(Locale.ROOT, f, v));
        o.flush();
    }

    /** Escribe con formato en el fichero n (en el directorio de setPath) */
    public void file(String n, String f, Object... v) {
        PrintStream o = files.get(n);
        if (o == null) {
            o = GStr.open(path, n);
            files.put(n, o);
        }
        o.print(String.format(Locale.ROOT, f, v));
        o.flush();
    }

    public void outData(String n, String f, Object... v) {
        file(n, f, v);
    }

    public void outHeader(String n, String f, Object... v) {
        file(n, f, v);
    }

    public void setPath(String p) {
        path = p;
    }

    /**
     * Anade al grafico t los valores (valor, etiqueta, valor, etiqueta...) en el instante
     * actual. Fuera de un entorno grafico solo guarda los puntos.
     */
    public void graph(String t, Object... v) {
        int n = (v.length + 1) / 2;
        Vector<Point2D.Double> p = new Vector<Point2D.Double>();
        double lo = 0, hi = 0;
        for (int i = 0; i < n; i++) {
            double y = ((Number) v[2 * i]).doubleValue();
            p.add(new Point2D.Double(time, y));
            lo = Math.min(lo, y);
            hi = Math.max(hi, y);
        }
        Graph g = graphs.get(t);
        if (g == null) {
            String[] l = new String[n + 1];
            l[0] = "t";
            for (int i = 0; i < n; i++)
                l[i + 1] = 2 * i + 1 < v.length ? v[2 * i + 1].toString() : "V_" + (i + 1);
            Vector<Vector<Point2D.Double>> pts = new Vector<Vector<Point2D.Double>>();
            pts.add(p);
            g = new Graph(t, 0, tsim < Double.POSITIVE_INFINITY ? tsim : 1, lo, hi + 1, pts, l);
            graphs.put(t, g);
            show(g);
        } else {
            g.yMin = Math.min(g.yMin, lo);
            g.yMax = Math.max(g.yMax, hi);
            g.xMax = Math.max(g.xMax, time);
            g.addPoints(p);
        }
    }

    /**
     * Anade los valores (valor, etiqueta...) al histograma t de nBins clases.
     */
    public void histogram(String t, int nBins, Object... v) {
        int n = (v.length + 1) / 2;
        double[][] d = histData.get(t);
        d = d == null ? new double[n][0] : d;
        for (int i = 0; i < n; i++) {
            d[i] = java.util.Arrays.copyOf(d[i], d[i].length + 1);
            d[i][d[i].length - 1] = ((Number) v[2 * i]).doubleValue();
        }
        histData.put(t, d);
        double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
        for (double[] x : d)
            for (double y : x) {
                lo = Math.min(lo, y);
                hi = Math.max(hi, y);
            }
        double w = hi > lo ? (hi - lo) / nBins : 1, top = 1;
        // Cuenta de cada clase y serie, en una pasada por los valores
        int[][] c = new int[Math.max(nBins, 0)][d.length];
        for (int j = 0; nBins > 0 && j < d.length; j++)
            for (double y : d[j])
                c[Math.min((int) ((y - lo) / w), nBins - 1)][j]++;
        Vector<Vector<Point2D.Double>> pts = new Vector<Vector<Point2D.Double>>();
        for (int b = 0; b < nBins; b++) {
            Vector<Point2D.Double> row = new Vector<Point2D.Double>();
            for (int j = 0; j < d.length; j++) {
                row.add(new Point2D.Double(lo + (b + .5) * w, c[b][j]));
                top = Math.max(top, c[b][j]);
            }
            pts.add(row);
        }
        Graph g = graphs.get(t);
        if (g == null) {
            String[] l = new String[n + 1];
            l[0] = "x";
            for (int i = 0; i < n; i++)
                l[i + 1] = 2 * i + 1 < v.length ? v[2 * i + 1].toString() : "Unlabeled" + (i + 1);
            g = new Graph(t, lo, lo + nBins * w, 0, top, pts, l);
            graphs.put(t, g);
            show(g);
        } else {
            g.xMin = lo;
            g.xMax = lo + nBins * w;
            g.yMax = top;
            g.setPoints(pts);
            g.repaint();
        }
    }

    private static void show(Graph g) {
        if (GraphicsEnvironment.isHeadless())
            return;
        JFrame f = new JFrame(g.getTitle());
        f.add(g);
        f.setSize(500, 350);
        f.setVisible(true);
    }

    // Funciones del lenguaje

    public static void order(LMess l, Renrilio.LstOrder o, String f) {
        l.setOrder(f, o);
    }

    public static void cap(Node n, double c) {
        n.setCap(c);
    }

    public static void dt(double d, Node n) {
        n.dt(d);
    }

    public static void eAbs(double a, Node n) {
        ((NodeC) n).setEAbs(a);
    }

    public static double max(double... v) {
        double m = v[0];
        for (double x : v)
            m = Math.max(m, x);
        return m;
    }

    public static double min(double... v) {
        double m = v[0];
        for (double x : v)
            m = Math.min(m, x);
        return m;
    }

    /** Valor de X al azar, con las frecuencias Y */
    public double freq(double[] X, double[] Y) {
        double s = 0;
        for (double y : Y)
            s += y;
        double u = gRnd.unif(0.0, s);
        for (int i = 0; i < X.length; i++) {
            u -= Y[i];
            if (u < 0)
                return X[i];
        }
        return X[X.length - 1];
    }

    /** Interpolacion lineal entre los puntos (X, Y); fuera de ellos, el extremo */
    public double polyg(double x, double[] X, double[] Y) {
        if (x <= X[0])
            return Y[0];
        for (int i = 1; i < X.length; i++)
            if (x <= X[i])
                return Y[i - 1] + (Y[i] - Y[i - 1]) * (x - X[i - 1]) / (X[i] - X[i - 1]);
        return Y[Y.length - 1];
    }

    /** Escalera: Y del ultimo X que no supera x */
    public double stair(double x, double[] X, double[] Y) {
        double y = Y[0];
        for (int i = 0; i < X.length && X[i] <= x; i++)
            y = Y[i];
        return y;
    }

    /**
     * Coeficientes del spline cubico natural por (X, Y): en el tramo i,
     * y = Y[i] + A[i]d + B[i]d^2 + C[i]d^3 con d = x - X[i].
     *
     * @return false si los puntos no sirven (menos de dos, o X no creciente)
     */
    public boolean splineSetUp(double[] X, double[] Y, double[] A, double[] B, double[] C) {
        int n = X.length - 1;
        if (n < 1 || Y.length != X.length || A.length < n || B.length < n || C.length < n)
            return false;
        double[] h = new double[n], m = new double[n + 1], l = new double[n + 1], z = new double[n + 1];
        for (int i = 0; i < n; i++) {
            h[i] = X[i + 1] - X[i];
            if (h[i] <= 0)
                return false;
        }
        l[0] = 1;
        for (int i = 1; i < n; i++) {
            double a = 3 * ((Y[i + 1] - Y[i]) / h[i] - (Y[i] - Y[i - 1]) / h[i - 1]);
            l[i] = 2 * (X[i + 1] - X[i - 1]) - h[i - 1] * m[i - 1];
            m[i] = h[i] / l[i];
            z[i] = (a - h[i - 1] * z[i - 1]) / l[i];
        }
        double c = 0;
        for (int i = n - 1; i >= 0; i--) {
            double ci = z[i] - m[i] * c;
            A[i] = (Y[i + 1] - Y[i]) / h[i] - h[i] * (c + 2 * ci) / 3;
            C[i] = (c - ci) / (3 * h[i]);
            B[i] = ci;
            c = ci;
        }
        return true;
    }

    public double spline(double x, double[] X, double[] Y, double[] A, double[] B, double[] C) {
        int i = 0;
        while (i < X.length - 2 && x > X[i + 1])
            i++;
        double d = x - X[i];
        return Y[i] + A[i] * d + B[i] * d * d + C[i] * d * d * d;
    }

    @Override
    public String toString() {
        return title.trim() + " replica " + replica;
    }
}
