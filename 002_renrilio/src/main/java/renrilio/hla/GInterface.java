package renrilio.hla;

import renrilio.glider.Glider;
import renrilio.glider.Node;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Joins the agents and the simulation. Every agent of the run is kept in agentList. After
 * {@link #init()}, a node of the model runs one cycle of each agent every it time units, and
 * each output of the agent calls the method of the same name of this class (a subclass writes
 * them), as name(Double time, agent) or name(Double time, agent, Object[] arguments).
 */
public class GInterface {

    /**
     * Agents of the run.
     */
    public static ArrayList<Agent> agentList = new ArrayList<>();
    /**
     * Model to which the interface belongs.
     */
    protected Glider model;
    /**
     * Time between two cycles of the agents.
     */
    protected double it = 1.0;

    public GInterface(Glider model) {
        this.model = model;
        // A new model starts with no agents; those of an earlier replica are dropped.
        agentList.clear();
    }

    /**
     * Starts the cycles of the agents at the current time.
     */
    public void init() {
        Node node = new Node("Interface", 'A', model) {
            @Override
            public void fact() {
                cycleAll();
                act(it);
            }
        };
        node.act(0);
    }

    /**
     * One cycle of every agent, then its outputs. The list is copied, since an output may take
     * an agent out of it.
     */
    protected void cycleAll() {
        Double t = model.getTime();
        for (Agent a : new ArrayList<>(agentList)) {
            a.cycle();
            for (Output o : a.outputs) {
                send(t, a, o);
            }
            a.outputs.clear();
        }
    }

    private void send(Double t, Agent a, Output o) {
        for (Method m : getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals(o.name) && (p.length == 2 || p.length == 3)
                    && p[0] == Double.class && p[1].isInstance(a)) {
                try {
                    m.invoke(this, p.length == 2 ? new Object[]{t, a} : new Object[]{t, a, o.args});
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
        System.err.println("GInterface: no method " + o.name + "(Double, "
                + a.getClass().getSimpleName() + ") for the output " + o);
    }
}
