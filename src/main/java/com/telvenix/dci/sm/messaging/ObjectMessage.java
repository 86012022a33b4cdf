/*
 * Map-backed object message that keeps named objects in insertion order. Callers read them back by
 * name, for example "PDRouter".
 */
package com.telvenix.dci.sm.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The object message: named objects handed to a command.
 */
public class ObjectMessage implements IObjectMessage
{
    private String messageID;
    /**
     * Transient, so the named objects are left out when the message is serialized.
     */
    private final transient Map<String, Object> objects = new LinkedHashMap<String, Object>();

    public ObjectMessage()
    {
        // The no-argument form gives an empty-string ID.
        this("");
    }

    public ObjectMessage(String aMessageID)
    {
        messageID = aMessageID;
    }

    public String getMessageID()
    {
        return messageID;
    }

    public void setMessageID(String aMessageID)
    {
        messageID = aMessageID;
    }

    public Object getObject(String aName)
    {
        return objects.get(aName);
    }

    public void setObject(String aName, Object anObject)
    {
        objects.put(aName, anObject);
    }

    public String getObjectAsString()
    {
        // Lists only the names, not the objects.
        return "Message ID: " + messageID + " " + objects.keySet();
    }
}
