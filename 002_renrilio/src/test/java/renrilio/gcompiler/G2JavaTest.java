package renrilio.gcompiler;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The translator as a user runs it, one JVM per model (its state is static and it may exit): the
 * example models of 002_renrilio/examples, every form of the language, and the error paths.
 */
public class G2JavaTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static final String[] EXAMPLES = {"Zalrovex", "Banco", "Taller", "Tanque", "Juego", "Planta"};
    static final Map<String, String> OUT = new HashMap<>();
    static File dir;

    /**
     * Runs a main class in a JVM of its own with the test classpath, without a display (so a model
     * runs its replicas by itself instead of opening the model window, and so do the JVMs that
     * Gcompiler starts); returns its output and exit status.
     */
    static String java(File wd, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(args));
        File log = File.createTempFile("java", ".out");
        log.deleteOnExit();
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(wd).redirectErrorStream(true).redirectOutput(log);
        pb.environment().remove("DISPLAY");
        Process p = pb.start();
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.descendants().forEach(ProcessHandle::destroyForcibly);
            p.destroyForcibly();
            fail("timed out: " + cmd + "\n" + Files.readString(log.toPath()));
        }
        return Files.readString(log.toPath()) + "\nexit " + p.exitValue();
    }

    static String translate(File model) throws Exception {
        return java(model.getParentFile(), "renrilio.gcompiler.G2Java", model.getPath());
    }

    static File write(String name, String text) throws Exception {
        File f = new File(tmp.newFolder(), name);
        Files.writeString(f.toPath(), text);
        return f;
    }

    static String gen(File model, String cls) throws Exception {
        String pkg = model.getName().substring(0, model.getName().indexOf('.')).toLowerCase();
        return Files.readString(new File(model.getParentFile(), pkg + File.separator + cls + ".java").toPath());
    }

    static String gen(String example, String cls) throws Exception {
        return gen(new File(dir, example + ".g"), cls);
    }

    static void has(String text, String... parts) {
        for (String p : parts) {
            assertTrue("missing <" + p + "> in\n" + text, text.contains(p));
        }
    }

    @BeforeClass
    public static void translateExamples() throws Exception {
        dir = tmp.newFolder("examples");
        for (String e : EXAMPLES) {
            File g = new File(dir, e + ".g");
            Files.copy(new File("examples", e + ".g").toPath(), g.toPath());
            OUT.put(e, translate(g));
        }
    }

    /** G2Java <dir>/<name>.g writes <dir>/<name lower-cased>/ with Model, a class per node and Readme.txt. */
    @Test
    public void translatesTheQueueExample() throws Exception {
        has(OUT.get("Zalrovex"), "BUILD SUCCESSFUL\n\nexit 0");
        String[] files = new File(dir, "zalrovex").list((d, n) -> !n.endsWith(".class"));
        Arrays.sort(files);
        assertEquals("[Cliente.java, Model.java, Readme.txt, Salida.java, Taquilla.java]", Arrays.toString(files));
        has(gen("Zalrovex", "Model"), "public class Model extends Glider {", "taquilla = new Taquilla(this);",
                "addParam(480.0, \"TSIM\", \"Time of simulation\");", "act(0, cliente);", "addStatAllNodes();");
        has(gen("Zalrovex", "Cliente"), "class Cliente extends Node {", "super(\"cliente\", 'I', m);",
                "act(gRnd.expo(4));\n        sendto(model.mess, model.taquilla);");
        has(gen("Zalrovex", "Taquilla"), "public void fscan() {\n        stay(gRnd.expo(3.8));",
                "public void fact() {\n        sendto(model.mess, model.salida);");
        assertTrue(Files.readString(new File(dir, "zalrovex/Readme.txt").toPath()).startsWith("  Cola Simple\n"));
    }

    /** The Java written for each example compiles against the kernel and runs as a model. */
    @Test
    public void examplesCompileAndRun() throws Exception {
        List<String> sources = new ArrayList<>(Arrays.asList("-nowarn", "-cp", System.getProperty("java.class.path")));
        for (String e : EXAMPLES) {
            for (File f : new File(dir, e.toLowerCase()).listFiles((d, n) -> n.endsWith(".java"))) {
                sources.add(f.getPath());
            }
        }
        assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, sources.toArray(new String[0])));
        Map<String, String> run = new HashMap<>();
        for (String e : EXAMPLES) {
            File wd = tmp.newFolder("run" + e);
            String out = java(wd, "-cp", dir + File.pathSeparator + System.getProperty("java.class.path"),
                    e.toLowerCase() + ".Model");
            for (File f : wd.listFiles()) {
                out += Files.readString(f.toPath());
            }
            run.put(e, out);
        }
        has(run.get("Zalrovex"), "Experiment 0 replica 0: TIME_OVER at time 480.0000", "NODE taquilla (R) cap 1.0000", "exit 0");
        has(run.get("Banco"), "Experiment 1 replica 0: TIME_OVER at time 100.0000", "tser=3.5", "atendidos = ");
        has(run.get("Taller"), "Experiment 2 replica 0: TIME_OVER", "limite=11.0", "NODE montadora (R) cap 2.0000");
        // the level falls from 10 towards 7.5, where the polygonal outflow equals the inflow of 2
        has(run.get("Tanque"), "Experiment 0 replica 0: TIME_OVER at time 60.0000", "cierres = 0.0000",
                "60.000000 7.6");
        // 90 throws (then the player is deactivated) and the sum of the math functions of the text
        has(run.get("Juego"), "de 90\n", "x 28.641593\n", "FEL_EMPTY at time 99.5000");
        // capacity and step set by the nodes' own statements, by name, and read back by CAP() and DT();
        // the control creates an urgent piece each time it acts (at 10, 20, ..., 50 reach the exit) and
        // draws RAND(1) + RAND(1, 2.0) < 3 and counts LL(Deposito{1}) after sending it a new piece (at 10, ..., 60);
        // a third-order delay of 2 lags a ramp by 2 (each of its three stages by 2/3)
        has(run.get("Planta"), "NODE puesto (R) cap 3.0000", "capacidad = 3.0000", "paso = 0.0500", "urgentes = 5.0000",
                "sorteos = 6.0000", "guardadas = 6.0000", "retraso = 2.0000");
    }

    /** Message statements: fields of the current and of the other message, lists, copies, groups. */
    @Test
    public void messageStatements() throws Exception {
        for (String e : EXAMPLES) {
            has(OUT.get(e), "BUILD SUCCESSFUL\n\nexit 0");
        }
        has(gen("Banco", "Llegada"), "model.mess.setField(\"tipo\", model.operaciones());",
                "model.mess.setUse(1);", "sendto(model.mess, model.caja[0], List.position.FIRST);",
                "if ((model.caja[0].getEL().ll() <= model.caja[1].getEL().ll())) {");
        has(gen("Banco", "Caja"), "stay(model.demora(((Number) model.mess.getValue(\"tipo\")).intValue()) + gRnd.expo(model.tser), \"servicio\");",
                "model.porCaja[getIno()]++;");
        has(gen("Banco", "Salida"), "model.espera = getTime() - model.mess.getGt();",
                "histogram(\"Tiempo en el banco\", 10, model.espera, \"espera\");");
        has(gen("Taller", "Inspeccion"), "for(int iCopy=0; iCopy<2; iCopy++){", "Message _oMess = model.mess.copy();",
                "_oMess.setField(\"peso\", ((Number) _oMess.getValue(\"peso\")).doubleValue() + iCopy);",
                "sendto(_oMess, model.control);");
        has(gen("Taller", "Control"), "while(getEL().valPos()){", "Message _oMess = (Message)getEL().getDat();",
                "if((((Number) _oMess.getValue(\"peso\")).doubleValue() > model.limite)){");
        has(gen("Taller", "Prensa"), "public boolean preemptionCondition(Message _elMess, Message _ilMess) {",
                "return ((Number) _elMess.getValue(\"urgente\")).intValue() > ((Number) _ilMess.getValue(\"urgente\")).intValue();");
        has(gen("Taller", "Montadora"), "if(model.mess.equfield(_oMess, \"clase\")){", "model.mess.getLA().add(_oMess);");
        has(gen("Taller", "Supervisor"), "Message _oMess = model.almacen.getEL().extr(model.almacen.getEL().ll());",
                "model.almacen.getEL().setOrderToFIFO();");
        has(gen("Taller", "Almacen"), "public void fRecive() {", "setScanFlag(false);\n            return;",
                "if((model.prensa.getFree() > 0)){");
        has(gen("Taller", "Salida"), "switch (((Model.Estado) model.mess.getValue(\"estado\"))) {", "case Terminada:");
    }

    /** Declarations, parameters, G-functions, user functions, enumerations and loops of the model class. */
    @Test
    public void declarationsParametersAndFunctions() throws Exception {
        has(gen("Banco", "Model"), "int[] porTipo = new int[4];", "double[] operaciones_X = {1, 2, 3};",
                "return (int)freq(operaciones_X, operaciones_Y);", "int[] demora_X = {1, 2, 3};",
                "HashMap<Integer,Double> demora = new HashMap<Integer,Double>();", "return stair(x, ritmo_X, ritmo_Y);",
                "addParam(3.0, \"tser\", \"tiempo medio de servicio\", new SetOfDoubles(Renrilio.TypeSet.SET, 3.0, 3.5));",
                "tser = ((DoubleParameter)paramLst.get(\"tser\")).getValue();", "caja[0].setCap(1);",
                "import java.util.HashMap;");
        String juego = gen("Juego", "Model");
        has(juego, "enum Resultado {Gana, Pierde, Sigue}", "Resultado estado;", "final int NMAX = 90;",
                "boolean abierto = false;", "double MAXIMO(double a, double b){", "gRnd.setSeed(1, 12345);",
                "gRnd.setRn(1, 2);");
        has(gen("Juego", "Jugador"), "model.estado = Model.Resultado.Gana;", "switch (model.estado) {",
                "case Gana:", "Glider.deact(model.jugador);", "if((!(model.tiradas < model.NMAX))){");
        has(gen("Juego", "Informe"), "for(int i = 2; i <= 12; i++){", "while(model.j > 2 && model.caras[model.j] == 0)",
                "while(model.k < 12 && model.caras[model.k] == 0);", "(long)(Math.round(2.6))",
                "Math.max(model.tiradas, 1)", "Glider.max(1, 2, 3)", "model.MAXIMO(1.0, 2.0)",
                "gRnd.bin(10,0.3,1)", "gRnd.unif(1, 6, 1)", "model.semilla = gRnd.getSeed(1) + gRnd.getRn(1);");
    }

    /** A C node integrates its equations on the local copies of its states; RETARD adds an equation. */
    @Test
    public void continuousNode() throws Exception {
        has(gen("Tanque", "Model"), "Cont nivel = new Cont(\"nivel\", 10);", "tanque = new Tanque(this, nivel, medida);",
                "nivel.setState(10);", "Glider.dt(0.1, tanque);");
        has(gen("Tanque", "Tanque"), "class Tanque extends NodeC {", "double nivel = _x[0];",
                "case 0: return (model.caudal * model.abierta - model.salida(nivel)) / model.area;",
                "case 1: return (nivel - medida) / (0.5);", "method(Renrilio.RKF_ID);", "setEAbs(0.001);");
        has(gen("Tanque", "Control"), "if((model.medida.getState() > 12 && model.abierta == 1)){",
                "model.tanque.method(Renrilio.EULER_ID);");
    }

    /** Every statement, declaration, expression and function, and every order of sections, translates. */
    @Test
    public void everyFormOfTheLanguageTranslates() throws Exception {
        File todo = write("Todo.g", new String(getClass().getResourceAsStream("Todo.g").readAllBytes()));
        has(translate(todo), "BUILD SUCCESSFUL\n\nexit 0");
        has(gen(todo, "Model"), "addParam(1, \"n\", \"n\", new SetOfInts(Renrilio.TypeSet.INS, 1, 2, 5));",
                "new SetOfDoubles(Renrilio.TypeSet.INF, 0.0, 3, 1.0)", "new SetOfInts(Renrilio.TypeSet.ISF, 0, 1, 3)",
                "addParam(curva_X, \"curva_X\", \"curva\");", "curva_Y = ((DoubleArrayParameter)paramLst.get(\"curva_Y\")).getValue();",
                "double[][] u = { {1, 2}, {3, 4} };", "void sumar(double[] xs, int[] ys){", "v = -5;");
        has(gen(todo, "Otra"), "model.recurso.sendto(_oMess, model.otra);", "Glider.deact(model.fuente, 5);",
                "Glider.startTrace();", "model.c = Renrilio.RED;");
        has(gen(todo, "Cola"), "Message _oMess = getEL().extr(1);", "order(getEL(), Renrilio.LstOrder.DESCEN, \"a\");",
                "_oMess.setField(\"a\", _oMess.getNumber());");
        String network = "NETWORK\nA (A) {\n  ACT(1);\n}\n";
        has(translate(write("Dos.g", "TITLE\nt\nd\n" + network + "INIT\nACT(A, 0);\nEND.\n")), "BUILD SUCCESSFUL");
        File cinco = write("Cinco.g", "DECL\nint n;\n" + network + "END.\n");
        has(translate(cinco), "BUILD SUCCESSFUL");
        has(gen(cinco, "Model"), "int n;", "// ERROR: NO HAY NINGUNA ACCION INICIAL!!!");
    }

    /** Type errors are counted, the assignment one with its line and column, and the build fails. */
    @Test
    public void typeErrorsFailTheBuild() throws Exception {
        String out = translate(write("Tipos.g", "NETWORK\nA (A) {\n  ACT(1);\n  m[1.5] = 2;\n}\n"
                + "INIT\nn = \"uno\";\nDECL\nint n, m[3];\nEND.\n"));
        has(out, "ERROR: EN IndExpr... La expresion 1.5 debe ser int, enum o un valor de enum",
                "Asignacion de tipo de dato incompatible", "in line 7, column 10", "BUILD FAILED: 2 errors found.", "exit 1");
    }

    /** An undeclared name, in an expression, as a SENDTO target or assigned to, fails the build at its token. */
    @Test
    public void unknownNameFailsTheBuild() throws Exception {
        String model = "TITLE\nt\nd\nNETWORK\nGen (I) {\n  ACT(1);\n  SENDTO(%s);\n}\nFin (E) {\n  %s\n}\n"
                + "INIT\nACT(Gen, 0);\nDECL\ndouble total;\nEND.\n";
        String[][] cases = {{"Fin", "total = total + extra;", "identificador extra", "in line 10, column 24"},
            {"Nadie", "total = 1;", "identificador Nadie", "in line 7, column 15"},
            {"Fin", "otro = 1;", "variable otro", "in line 10, column 8"}};
        for (String[] c : cases) {
            String out = translate(write("Nombre.g", String.format(model, c[0], c[1])));
            has(out, c[2], c[3], "BUILD FAILED: 1 errors found.", "exit 1");
            assertFalse(out, out.contains("Exception"));
        }
    }

    /** UNIF of whole-number bounds is real, MAX of ints is int, a Color variable and long with double. */
    @Test
    public void numericFormsAndColourCompileAndRun() throws Exception {
        File g = write("Formas.g", "TITLE\nt\nd\nNETWORK\nUno (A) {\n"
                + "  FOR (int i = 0; i < 1000; i++) {\n    u = UNIF(0, 10);\n    s = s + u;\n    IF (u != FLOOR(u)) frac++;\n  }\n"
                + "  WRITE(\"media %f, no enteros %d\\n\", s / 1000, frac);\n"
                + "  m = MAX(3, 9, 4);\n  WRITE(\"max %d\\n\", m);\n"
                + "  col = RED;\n  IF (col == RED) WRITE(\"rojo\\n\");\n"
                + "  x = 1.5 + FLOOR(2.7);\n  WRITE(\"x %f\\n\", x);\n}\n"
                + "INIT\nACT(Uno, 0);\nDECL\ndouble u, s, x;\nint frac, m;\nColor col;\nEND.\n");
        String out = translateCompileAndRun(g);
        has(out, "no enteros 1000\n", "max 9\n", "rojo\n", "x 3.500000\n", "exit 0");
        assertEquals(5, Double.parseDouble(out.substring(out.indexOf("media ") + 6, out.indexOf(", no enteros"))), 0.5);
    }

    /** Translates the model, compiles its package and runs it; returns the output and Model.sta. */
    static String translateCompileAndRun(File g) throws Exception {
        has(translate(g), "BUILD SUCCESSFUL\n\nexit 0");
        String pkg = g.getName().substring(0, g.getName().indexOf('.')).toLowerCase();
        List<String> args = new ArrayList<>(Arrays.asList("-nowarn", "-cp", System.getProperty("java.class.path")));
        for (File f : new File(g.getParentFile(), pkg).listFiles((d, n) -> n.endsWith(".java"))) {
            args.add(f.getPath());
        }
        assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        File wd = tmp.newFolder();
        String out = java(wd, "-cp", g.getParent() + File.pathSeparator + System.getProperty("java.class.path"), pkg + ".Model");
        File sta = new File(wd, "Model.sta");
        return sta.exists() ? out + Files.readString(sta.toPath()) : out;
    }

    /** ASSEMBLE(NEW, ...): the new message of the node carries the fields of the message that starts the group. */
    @Test
    public void assembleNewCarriesTheFieldsOfTheFirst() throws Exception {
        String out = translateCompileAndRun(write("Lotes.g", "TITLE\nt\nd\nNETWORK\n"
                + "Gen (I) {\n  ACT(1);\n  k++;\n  lote = k;\n  SENDTO(EmpR);\n}\n"
                + "EmpR (R) {\n  ASSEMBLE(NEW, 3, TRUE) nuevas++;\n  STAY(0.5);\n"
                + "  RELEASE {\n    IF (lote == 3 * nuevas - 2) conCampo++;\n    SENDTO(Sal);\n  }\n}\nSal (E);\n"
                + "INIT\nTSIM = 30;\nACT(Gen, 0);\nDECL\nMESSAGES Gen(int lote);\nint k, nuevas, conCampo;\n"
                + "STATISTICS nuevas, conCampo;\nEND.\n"));
        has(out, "nuevas = 10.0000", "conCampo = 10.0000", "exit 0");
        assertFalse(out, out.contains("Error"));
    }

    /** Declarations in a node body: an initialised array, a block inside EXTR, a field of a C node. */
    @Test
    public void nodeDeclarationsCompileAndRun() throws Exception {
        String out = translateCompileAndRun(write("Decla.g", "TITLE\nt\nd\nNETWORK\n"
                + "Gen (I) {\n  ACT(1);\n  SENDTO(Cola);\n}\nCola (G);\nSaca (A) {\n  ACT(2);\n"
                + "  EXTR(Cola.EL, FIRST) {\n    int w[2] = {5, 6};\n"
                + "    IF (w[1] > w[0]) {\n      n++;\n      WRITE(\"nivel %f\\n\", nivel);\n    }\n    SENDTO(Fin);\n  }\n}\n"
                + "Fin (E);\nTanque (C) {\n  double k;\n  k = 0.5;\n  nivel' = -k * nivel;\n}\n"
                + "INIT\nTSIM = 10;\nnivel = 8;\nDT(Tanque, 0.1);\nACT(Tanque, 0);\nACT(Gen, 0);\nACT(Saca, 0.5);\n"
                + "DECL\nint n;\nSTATISTICS n;\nEND.\n"));
        // at 8.5 the level is 8 e^(-0.5 * 8.5)
        has(out, "nivel 0.114", "n = 5.0000", "exit 0");
    }

    /** A syntax error gives its line and column and fails the build. */
    @Test
    public void syntaxErrorFailsTheBuild() throws Exception {
        String out = translate(write("Sintaxis.g", "TITLE\nt\nd\nNETWORK\nA (A) {\n  ACT(1)\n}\nINIT\nACT(A, 0);\nEND.\n"));
        has(out, "in line 7, column 1", "Syntax error", "BUILD FAILED", "exit 1");
    }
}
