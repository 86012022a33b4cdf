/*
 * Factory for string messages and envelopes. Each call returns a new object, never a shared one.
 */
package com.telvenix.dci.sm.messaging;

/**
 * Hands out new messages and envelopes by ID, so that each caller fills a message of its own.
 */
public final class MessagePool
{
    /**
     * Only the static factories are used; no instance is created.
     */
    private MessagePool()
    {
    }

    public static IStringMessage getStringMessage(String aMessageID)
    {
        return new StringMessage(aMessageID);
    }

    public static IMessageEnvelope getMessageEnvelope(String anAddress)
    {
        return new MessageEnvelope(anAddress);
    }
}
