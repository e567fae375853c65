package renrilio.glider;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import renrilio.modelUI.GraphicalUI;

/**
 * Clase principal del entorno de ejecucion: constantes comunes, idioma, recursos y la
 * ejecucion de los experimentos y replicas de un modelo.
 *
 * @see renrilio.glider.Glider
 */
public class Renrilio {

    /** Separador de directorios (Gide lo duplica en Windows, por eso no es final); literal, asi
     *  las comparaciones con "/" valen tambien por identidad */
    public static String SEP = File.separatorChar == '\\' ? "\\" : "/";

    /** Nombre de la clase del modelo que escribe el compilador */
    public static final String mname = "Model";

    /** Directorio de los ficheros temporales, relativo al del modelo y terminado en SEP */
    public static String PATHTMP = "tmp" + SEP;

    /** Fuente de las ventanas */
    public static Font FONT = new Font("Dialog", Font.PLAIN, 12);

    /** Nombre base del ResourceBundle de los textos */
    public static String flang = "lang/renrilio";

    /** Idiomas disponibles */
    public static String[] llangs = {"en", "es"};

    /** Directorio de instalacion y sitio web */
    public static String renrilioDir = System.getProperty("user.dir");
    public static String webSite = "";

    /** Modo interactivo y modo experimento de la ventana del modelo */
    public static boolean interactiveFlag = false;
    public static boolean experFlag = false;

    /** Colores de los graficos */
    public static Color GBGCOLOR = Color.WHITE;
    public static Color GAXISCOLOR = Color.BLACK;
    public static Color[] GCOLORS = {Color.BLUE, Color.RED, Color.GREEN.darker(), Color.MAGENTA,
        Color.ORANGE, Color.CYAN.darker(), Color.PINK, Color.GRAY};
    public static boolean DRAWLABELS = true;

    /** Colores que usa el codigo generado */
    public static final Color RED = Color.RED, BLACK = Color.BLACK, WHITE = Color.WHITE,
            BLUE = Color.BLUE, GREEN = Color.GREEN;

    /** Metodos de integracion de los nodos C (ver NodeC.solve) */
    public static final String RK4_ID = "RK4", RKF_ID = "RKF", EULER_ID = "Euler";

    /** Orden de una lista */
    public enum LstOrder { FIFO, LIFO, ASCEND, DESCEN }

    /** Tipos de conjuntos de niveles de un parametro */
    public enum TypeSet { INF, INS, ISF, SET }

    /** Fin de una replica */
    public enum End { EOS, FEL_EMPTY, TIME_OVER, STOPPED }

    private static Locale locale = Locale.ENGLISH;

    /** Clase del modelo y experimento en curso */
    private Class<? extends Glider> modelClass;
    private int exper = 0;

    /** Control de la ejecucion, para la ventana del modelo */
    volatile boolean pauseFlag = false;
    volatile boolean stopFlag = false;
    volatile int delay = Glider.argsDelay;

    public Renrilio() {
    }

    public static String format(double t) {
        return String.format(Locale.ROOT, "%.4f", t);
    }

    public static void setLanguage(String lang) {
        locale = new Locale(lang);
    }

    public static String getLanguage() {
        return locale.getLanguage();
    }

    static Locale getLocale() {
        return locale;
    }

    /**
     * Imagen del programa (/images/renrilio.gif del classpath), o null si no esta.
     */
    public static Image getImageIcon() {
        URL u = Renrilio.class.getResource("/images/renrilio.gif");
        return u == null ? null : new ImageIcon(u).getImage();
    }

    /**
     * La imagen del programa escalada, o null si no esta.
     */
    public static Icon getIcon(double scale) {
        Image i = getImageIcon();
        if (i == null)
            return null;
        int w = Math.max(1, (int) (i.getWidth(null) * scale));
        int h = Math.max(1, (int) (i.getHeight(null) * scale));
        return new ImageIcon(i.getScaledInstance(w, h, Image.SCALE_SMOOTH));
    }

    /**
     * Abre en el navegador un fichero del directorio de instalacion.
     */
    public static void showInBrowser(String relPath) {
        File f = new File(renrilioDir, relPath);
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(f.toURI());
                return;
            }
        } catch (Exception e) {
            System.err.println("Error: " + e);
        }
        System.out.println(f.getAbsolutePath());
    }

    public static String getModelTitle() {
        return Glider.title;
    }

    /**
     * Valor del argumento flag=valor, o def si no esta.
     */
    public static String stringArg(String[] args, String flag, String def, String info) {
        for (String a : args)
            if (a.startsWith(flag + "="))
                return a.substring(flag.length() + 1);
        return def;
    }

    public boolean hasNextExper() {
        return experFlag && exper + 1 < Glider.getNExperiments();
    }

    /**
     * Ejecuta todos los experimentos y, de cada uno, todas las replicas. Cada experimento
     * empieza con las semillas argsSeed; cada replica sigue las series donde las dejo la
     * anterior, asi no se solapan.
     */
    public void simulate(Class<? extends Glider> cls) {
        modelClass = cls;
        if (GraphicalUI.isAvailable()) { // Con pantalla, la ventana del modelo dirige las replicas
            GraphicalUI.simulate(this);
            return;
        }
        for (exper = 0; exper < Glider.getNExperiments() && !stopFlag; exper++) {
            ParamsLst pl = Glider.getExperParams(exper);
            Integer[] seeds = Glider.argsSeed.clone();
            for (int r = 0; r < Glider.getNReplicas() && !stopFlag; r++) {
                Glider m = newReplica(r, seeds, pl);
                m.experiment = exper;
                End end = runReplica(m);
                System.out.println("Experiment " + exper + " replica " + r + ": " + end
                        + " at time " + format(m.getTime()));
                for (int i = 0; i < seeds.length; i++)
                    seeds[i] = m.gRnd.getRn(i);
            }
        }
        Glider.closeOutputs();
    }

    /**
     * Crea la replica r con el constructor (int, Integer[], ParamsLst) del modelo.
     */
    public Glider newReplica(int r, Integer[] seeds, ParamsLst pl) {
        try {
            return modelClass.getConstructor(int.class, Integer[].class, ParamsLst.class)
                    .newInstance(r, seeds, pl);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ejecuta una replica: init(), bucle de eventos hasta TSIM, endsimul, FEL vacia o
     * parada, y estadisticas.
     */
    public End runReplica(Glider m) {
        m.start();
        End end = resume(m);
        m.finish();
        return end;
    }

    /**
     * Sigue la replica hasta TSIM, endsimul, FEL vacia o parada.
     */
    public End resume(Glider m) {
        End end;
        while (true) {
            if (stopFlag) { end = End.STOPPED; break; }
            if (m.endFlag) { end = End.EOS; break; }
            double t = m.fel.getNextAT();
            if (t == Double.POSITIVE_INFINITY) { end = End.FEL_EMPTY; break; }
            if (t > m.tsim) { m.time = m.tsim; end = End.TIME_OVER; break; }
            waitWhilePaused();
            m.step();
            if (delay > 0) {
                try { Thread.sleep(delay); } catch (InterruptedException e) { stopFlag = true; }
            }
        }
        return end;
    }

    // Replicas paso a paso, para la ventana del modelo (renrilio.modelUI.GraphicalUI)

    /** Crea y arranca la replica r del experimento e */
    public Glider startReplica(int e, int r, Integer[] seeds, ParamsLst pl) {
        exper = e;
        stopFlag = pauseFlag = false;
        Glider m = newReplica(r, seeds, pl);
        m.experiment = e;
        m.start();
        return m;
    }

    /** Sigue la replica tras TSIM, endsimul o FEL vacia */
    public End continueReplica(Glider m) {
        m.endFlag = false;
        return resume(m);
    }

    /** Cierra la replica: informe de estadisticas */
    public void finish(Glider m) {
        m.finish();
    }

    public static void closeOutputs() {
        Glider.closeOutputs();
    }

    private synchronized void waitWhilePaused() {
        while (pauseFlag && !stopFlag) {
            try { wait(); } catch (InterruptedException e) { stopFlag = true; }
        }
    }

    public synchronized void pause(boolean p) {
        pauseFlag = p;
        notifyAll();
    }

    public synchronized void stop() {
        stopFlag = true;
        notifyAll();
    }

    public void setDelay(int ms) {
        delay = ms;
    }
}
