/*
 * Base contract for every message placed in an envelope. Messages must be serializable.
 */
package com.telvenix.dci.sm.messaging;

import java.io.Serializable;

/**
 * A named message carried in an IMessageEnvelope. Its message ID tells the receiver what the
 * message holds.
 */
public interface IMessage extends Serializable
{
    String getMessageID();

    /**
     * Receivers look messages up by this ID, so changing it changes how they are found.
     */
    void setMessageID(String aMessageID);

    /**
     * Gives the message ID and every stored entry as readable text, for logging.
     */
    String getObjectAsString();
}
