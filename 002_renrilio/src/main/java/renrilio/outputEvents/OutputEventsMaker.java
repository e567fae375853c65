/*
 * Keeps class-wide lists of talkers and listeners; fireOutputEvents asks each talker, in
 * registration order, for one new event and passes that same event object to every listener in
 * turn, all while holding the class lock.
 */
package renrilio.outputEvents;

import java.util.ArrayList;
import java.util.List;

public class OutputEventsMaker{
    private static final List<OutputEventsListener> listeners = new ArrayList<OutputEventsListener>();
    private static final List<OutputEventsTalker> talkers = new ArrayList<OutputEventsTalker>();

    public static synchronized void addListener(OutputEventsListener e){
        listeners.add(e);
    }

    public static synchronized void removeListener(OutputEventsListener e){
        listeners.remove(e);
    }

    public static synchronized void addTalker(OutputEventsTalker e){
        talkers.add(e);
    }

    public static synchronized void removeTalker(OutputEventsTalker e){
        talkers.remove(e);
    }

    /**
     * Envia a todos los subscribers un OutputEvent creado por el OutputEventsTalker
     */
    public static synchronized void fireOutputEvents(){
        // Registering or removing from inside a talker or listener during firing re-enters the
        // lock on the same thread, and the for-each then throws ConcurrentModificationException.
        for(OutputEventsTalker t : talkers){
            System.out.println("EVENT TALKER: " + t);
            OutputEvent e = t.newOutputEvent();
            for(OutputEventsListener l : listeners){
                System.out.println("\tLISTENER: " + l);
                l.outputRequested(e);
            }
        }
    }

}
