package renrilio.glorias;

/**
 * A goal of an agent; head is its Prolog head as text.
 */
public class Goal {

    public String head;

    @Override
    public String toString() {
        return head;
    }
}
