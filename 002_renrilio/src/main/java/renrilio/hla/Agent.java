package renrilio.hla;

import java.util.ArrayList;

/**
 * Base of the agents. An agent reads strings from its inputs and, in each
 * {@link #cycle()}, leaves its actions in outputs; {@link GInterface} runs the cycles and carries
 * out the actions.
 */
public abstract class Agent implements Runnable {

    /**
     * Number of agents created; it gives each agent its id.
     */
    private static int counter = 0;
    /**
     * Number of the agent.
     */
    public int id;
    /**
     * Type of the agent (the name given to the constructor).
     */
    public String agentType;
    /**
     * Class of the agent.
     */
    public String agentClass;
    /**
     * Perceptions not yet observed.
     */
    protected ArrayList<String> inputs = new ArrayList<>();
    /**
     * Actions not yet carried out.
     */
    protected LOutputs outputs;
    private boolean reasoningSuspended = false;

    public Agent(String agentType) {
        this.id = counter++;
        this.agentType = agentType;
        initOutputs();
    }

    /**
     * Adds a perception.
     */
    public void inputsAdd(String in) {
        inputs.add(in);
    }

    /**
     * Starts an empty list of actions.
     */
    public void initOutputs() {
        outputs = new LOutputs();
    }

    /**
     * Adds an action.
     */
    public void outputsAddO(Output o) {
        outputs.add(o);
    }

    /**
     * One reasoning cycle: it leaves the chosen actions in outputs.
     */
    public abstract void cycle();

    public abstract int[] icycle();

    @Override
    public void run() {
        cycle();
    }

    public boolean isReasoningSuspended() {
        return reasoningSuspended;
    }

    /**
     * Lets a suspended reasoning go on.
     */
    public synchronized void resumeReasoning() {
        reasoningSuspended = false;
        notifyAll();
    }
}
