// Replacement for the Serialio modem event (Serialio.modem.ModemEvent): the request it answers,
// its type and its message.
package Serialio.modem;

public class ModemEvent {

    /** Event types as the callers read them. */
    public static final int ERROR = 1;
    public static final int COMPLETE = 5;

    private final int request;
    private final int type;
    private final String message;

    public ModemEvent(int aRequest, int aType, String aMessage) {
        request = aRequest;
        type = aType;
        message = aMessage;
    }

    public int getEventRequest() {
        return request;
    }

    public int getEventType() {
        return type;
    }

    public String getEventMessage() {
        return message;
    }
}
