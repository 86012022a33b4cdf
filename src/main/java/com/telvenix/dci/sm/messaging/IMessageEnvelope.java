/*
 * Contract for a serializable envelope that carries messages between commands, connections and
 * views. It gives lookup by message ID and a readable dump of the envelope.
 */
package com.telvenix.dci.sm.messaging;

import java.io.Serializable;
import java.util.Iterator;

/**
 * An addressed list of messages. The address names the receiver (a command, a connection, a
 * view); the return address names where the answer goes.
 */
public interface IMessageEnvelope extends Serializable
{
    String getAddress();

    void setAddress(String anAddress);

    String getReturnAddress();

    void setReturnAddress(String aReturnAddress);

    void addMessage(IMessage aMessage);

    /**
     * The messages in the order they were added.
     */
    Iterator getMessages();

    /**
     * The first message with the given ID, or null.
     */
    IMessage getMessage(String aMessageID);

    /**
     * The first string message with the given ID, or null.
     */
    IStringMessage getStringMessage(String aMessageID);

    /**
     * A readable dump of the addresses and every message, for logging.
     */
    String showEnvelopeContents();
}
