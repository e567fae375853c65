/*
 * Checked error whose message names the missing field and the Message searched.
 */
package renrilio.exception;

import renrilio.glider.Message;

public class FieldNotFoundException extends Exception
{
    public FieldNotFoundException(Message m, String name)
    {
        super(name + " is not found in the message " + m);
    }
}
