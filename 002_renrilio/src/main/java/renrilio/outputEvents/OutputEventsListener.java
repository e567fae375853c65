/*
 * Receives each OutputEvent that OutputEventsMaker.fireOutputEvents hands out, once per registered
 * talker.
 */
package renrilio.outputEvents;

public interface OutputEventsListener{
    public void outputRequested(OutputEvent e);
}
