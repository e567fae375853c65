/*
 * Builds one new OutputEvent each time OutputEventsMaker fires events.
 */
package renrilio.outputEvents;

public interface OutputEventsTalker{
    public OutputEvent newOutputEvent();
}
