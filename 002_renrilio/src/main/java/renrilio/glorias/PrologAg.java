/*
 * Connects an Agent to an SWI-Prolog program through JPL. initProlog changes into demoHome,
 * consults the agent type's .main file and builds a module named by type plus ID from its .kb
 * file. Each cycle runs observe, reason and execute in that order: observe drains the inputs into
 * a Prolog list string, think calls prolog_agent in the agent's module with that list and turns
 * each actionsmem answer into an Output held in influences, and execute moves those Outputs to
 * outputs and clears the list. Constructors without a home directory skip initProlog, so it must
 * be called before the first cycle, as main does.
 */
package renrilio.glorias;

import renrilio.hla.Agent;
import renrilio.hla.GInterface;
import renrilio.hla.LOutputs;
import renrilio.hla.Output;

import java.util.ArrayList;
import java.util.Map;
import java.util.Iterator;

import org.jpl7.Atom;
import org.jpl7.Compound;
import org.jpl7.Query;
import org.jpl7.Term;
import org.jpl7.Variable;

/**
 * To use this agent you need SWI Prolog library.
 */
public class PrologAg extends Agent {

    /**
     * Copy of the Agent id; appended to agentType it names this agent's Prolog module, so type
     * exagent with id 3 gives exagent3.
     */
    private int ID;
    /**
     * Prolog list text passed to prolog_agent; it starts as [] and is rebuilt by each observe, but
     * the (int, int) constructor sets it to null until the first observe.
     */
    private String observations;
    private String goalsIn;
    /**
     * Outputs chosen by the last think and waiting for execute.
     */
    private ArrayList influences;
    /**
     * Directory that Prolog changes into before consulting the agent's files; it is empty unless a
     * home is given or set before initProlog runs.
     */
    public String demoHome = "";
    Goals goals;
    Goal[] permanentGoal;
    boolean actSensor = false;
    /**
     * Allocated, together with obsSensor, only by the (int, int) constructor; with any other
     * constructor it stays null, so activateSensor then throws a NullPointerException.
     */
    boolean[] sensor;
    public String[][] obsSensor;
    int num_permanentGoal;
    int num_sensor;

    /**
     * Builds the agent without touching Prolog.
     */
    public PrologAg(String s) {
        super(s);
        observations = "[]";
        goalsIn = "true";
        influences = new ArrayList();
        outputs = new LOutputs();
        ID = super.id;
    }

    public PrologAg(String s, String home) {
        this(s);
        demoHome = home;
        initProlog();
    }

    /**
     * The cd query comes first because the consult and make_module calls name their files by paths
     * relative to the working directory. Each step only logs a failure and carries on.
     */
    public void initProlog() {
        Query q1 = new Query("nl,cd('" + demoHome + "'),pwd,nl");
        q1.hasSolution();
        // init_consult is static, so each agent's initProlog overwrites the one value shared by
        // all instances.
        init_consult = "consult('" + super.agentType + ".main')";
        Query q2 = new Query(init_consult);
        System.err.println("# PrologAg: " + init_consult + " " + (q2.hasSolution() ? "ok" : "Error at init PrologAg"));
        // Each agent gets its own module, built from the shared agentType.kb, as long as agents of
        // one type have different ids.
        q1 = new Query("make_module(" + super.agentType + ID + ", '" + super.agentType + ".kb')");
        System.err.println("# PrologAg: " + q1 + " " + (q1.hasSolution() ? "ok" : "Error at module loading in PrologAg"));
        System.err.println("# PrologAg: Agent " + super.agentType + ID + " has been created and brain-loaded");
    }

    /**
     * Loads no Prolog; it sets up np permanent-goal slots and an empty goal store, with sensors
     * off.
     */
    public PrologAg(int np, String s) {
        this(s);
        num_permanentGoal = np;
        num_sensor = 0;
        permanentGoal = new Goal[np];
        sensor = null;
        obsSensor = null;
        goals = new Goals();
    }

    public PrologAg(int n, String s, String h) {
        this(s, h);
        num_permanentGoal = n;
        num_sensor = 0;
        permanentGoal = new Goal[n];
        sensor = null;
        obsSensor = null;
        goals = new Goals();
    }

    /**
     * Delegates with a null name and no home, then turns sensors on with ns slots.
     */
    public PrologAg(int np, int ns) {
        this(np, null);
        num_permanentGoal = np;
        num_sensor = ns;
        permanentGoal = new Goal[np];
        sensor = new boolean[ns];
        obsSensor = new String[ns][];
        observations = null;
        goals = new Goals();
        actSensor = true;
    }

    public void activateSensor(int s) {
        sensor[s] = true;
    }

    public void println(String s) {
        System.err.println("# PrologAg: " + s);
    }

    @Override
    public int[] icycle() {
        System.err.println("# PrologAg: This is a Prolog Agent. Dont use the cycle!");
        return null;
    }

    /**
     * observe builds the list that reason hands to Prolog, and execute flushes the actions that
     * reason produced.
     */
    @Override
    public void cycle() {
        System.out.println("#PrologAg: cycle()");
        observe();
        reason();
        execute();
        System.out.println("Time Glider.getTime()  ... " + this + " ya penso!!!");
    }

    /**
     * Passes each pending Output to exec, then replaces influences with a fresh list so that no
     * action runs twice.
     */
    public synchronized void execute() {
        Iterator i;

        println("# PrologAg: Agent's acting");
        i = influences.iterator();
        while (i.hasNext()) {
            this.exec((Output) i.next());
        }
        influences = new ArrayList();
    }

    /**
     * A failure while adding is logged and does not stop execute from handling the remaining
     * Outputs.
     */
    public synchronized void exec(Output o) {
        try {
            outputs.add(o);
            println(" - " + o.toString());
        } catch (Exception e) {
            println("# Agent " + this + " couldnt execute " + o + " because " + e);
        }
    }

    /**
     * Loads the example agent, queues four inputs and runs one cycle, so observations becomes
     * [c(5),c(8),b(9),build(a)].
     */
    public static void main(String args[]) {
        PrologAg m = new PrologAg("exagent");
        m.demoHome = "./contrib/gloria/examples/ag";
        m.initProlog();
        m.inputsAdd("c(5)");
        m.inputsAdd("c(8)");
        m.inputsAdd("b(9)");
        m.inputsAdd("build(a)");
        m.cycle();
        System.err.println("# this was just a test");
    }

    public synchronized void observe() {
        Iterator i;
        String s;

        println("# Agent's observing");
        observations = "[";
        i = inputs.iterator();
        while (i.hasNext()) {
            // Takes inputs from the front with remove(0) instead of calling i.next(), so each pass
            // consumes one input and hasNext only decides whether a comma follows. For example,
            // inputs c(5) and c(8) give [c(5),c(8)], and no inputs give [].
            s = this.processRawInputs((String) inputs.remove(0));
            observations += s;
            if (i.hasNext()) {
                observations += ",";
            }
        }
        observations += "]";
    }

    /**
     * An interrupt during the 10 ms pause ends the whole program.
     */
    public synchronized void reason() {
        println("Agent's reasoning");
        System.err.println("# ---- Gone to prolog");
        think();
        System.err.println("# ---- Back from prolog");
        if (this.isReasoningSuspended()) {
            try {
                // wait releases the lock this synchronized method holds until another thread calls
                // notify on this object.
                this.wait();
            } catch (Exception e) {
                println(this + " cant stop reasoning due to " + e);
            }
        } else {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                println("gError:" + this + " error!! " + e);
                System.exit(0);
            }
        }
    }

    @Override
    public void run() {
        // Clears any suspension first so that reason does not block, then runs one cycle.
        this.resumeReasoning();
        this.cycle();
    }

    public synchronized void suicide() {

    }

    /**
     * Runs under this object's lock, as observe and execute do, so observations and influences
     * cannot change in the middle of a query. Exceptions in each stage are logged, not rethrown.
     */
    public void think() {
        String consult = null;
        Query q1 = null;
        synchronized (this) {
            try {
                consult = "module(" + super.agentType + ID + ")";
                new Query(consult);

            } catch (Exception e) {
                println("couldn't think. See " + e);
            }

            try {

                // With agentType exagent, ID 3 and observations [c(5)], the query is
                // exagent3:prolog_agent(exagent3, 0, 200,[c(5)]).
                consult = "prolog_agent(" + super.agentType + ID + ", 0, 200," + observations + ")";
                q1 = new Query(super.agentType + ID + ":" + consult);

            } catch (Exception e) {
                println("couldn't think. See " + e);
            }
            // If building q1 failed, q1 is still null here, and the exception this causes is
            // caught and logged below.
            try {
                if (q1.hasSolution()) {
                    println(consult + "ok");
                    Atom a = new Atom(super.agentType + ID);
                    Variable t = new Variable("T");
                    Variable A = new Variable("A");
                    Variable p = new Variable("P");
                    // Each solution of actionsmem(module, T, A, P) becomes one Output named by A
                    // with the elements of list P as arguments. A P that is not a list throws, and
                    // the remaining actions are not added.
                    Map<String, Term>[] ss = (new Query(new Compound(":", new Term[]{a, new Compound("actionsmem", new Term[]{a, t, A, p})}))).allSolutions();
                    println("PrologAg: the agent " + super.agentType + ID + " has decided to try " + ss.length + " actions");
                    for (int i = 0; i < ss.length; i++) {
                        Map<String, Term> sss = ss[i];
                        Term c = sss.get("P");
                        Output o = new Output(sss.get("A").toString(), c.toTermArray());
                        influences.add(o);
                        println("PrologAg: action to be tried:");
                        println(sss.toString());
                    }
                } else {
                    println(consult + " " + (q1.hasSolution() ? "ok" : "gError at PrologAg"));
                }
            } catch (Exception e) {
                println("couldn't think. See " + e);
            }
        }
    }

    /**
     * observe applies this to each input; it returns the input unchanged, so a subclass can
     * override it to rewrite inputs into Prolog terms.
     */
    public String processRawInputs(String in) {
        return in;
    }

    // Static methods for non-fipa environments
    public static void initAgent() {
        // Each initAgent overload builds an agent without loading Prolog, adds it to
        // GInterface.agentList and ignores any exception from the add.
        PrologAg ag = new PrologAg(null);
        try {
            GInterface.agentList.add(ag);
        } catch (Exception e) {
        }
    }

    public static void initAgent(String s) {
        PrologAg ag = new PrologAg(s);
        try {
            GInterface.agentList.add(ag);
        } catch (Exception e) {
        }
    }

    public static void initAgent(String c, String s) {
        PrologAg ag = new PrologAg(s);
        ag.agentClass = c;
        try {
            GInterface.agentList.add(ag);
        } catch (Exception e) {
        }
    }

    public static void initAgent(String c, String s, String o) {
        // The owner name o is not used.
        initAgent(c, s);
        System.err.println("# PrologAg: Warning, no owner name needed in a non-fipa simulation");
    }

    public static void initAgent(String c, String s, int g) {
        System.err.println("# PrologAg: Warning. No class name needed in a non-fipa simulation");
        // The empty braces create an anonymous subclass; the agent gets g permanent-goal slots and
        // loads no Prolog.
        PrologAg ag = new PrologAg(g, s) {
        };
        ag.agentClass = c;
        try {
            GInterface.agentList.add(ag);
        } catch (Exception e) {
        }
    }

    public static void initAgent(String c, String s, String o, int g) {
        initAgent(c, s, g);
        System.err.println("# PrologAg: Warning. No owner name needed in a non-fipa simulation");
    }

    public static void initAgent(String c, String s, String o, int g, int p) {
        // Uses the sensor constructor, so the agent starts with a null name; agentType and
        // agentClass are set only after it is already in agentList.
        PrologAg ag = new PrologAg(g, p);
        try {
            GInterface.agentList.add(ag);
        } catch (Exception e) {
        }
        ag.agentType = s;
        ag.agentClass = c;
        System.err.println("# PrologAg: Warning. No owner name needed in a non-fipa simulation");
    }

    public static void initAgent(String c, String s, int g, int p) {
        // g and p are ignored, so this builds the same agent as initAgent(c, s).
        initAgent(c, s);
        System.err.println("# PrologAg: Warning. No n and m needed in a non-fipa simulation");
    }

    /**
     * Runs one cycle on the given agent, for callers that drive agents through static calls.
     */
    public static void cycle(PrologAg agent) {
        agent.cycle();
    }
    // Prolog Stuff
    static String init_consult = null;
}
