/*
 * List-backed envelope. Messages keep the order they were added. Lookups scan from the front and
 * return the first match. getMessages walks a snapshot, so the list can be added to during
 * iteration.
 */
package com.telvenix.dci.sm.messaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The message envelope: an address, a return address and the messages in the order added.
 */
public class MessageEnvelope implements IMessageEnvelope
{
    private String address;
    private String returnAddress;
    /**
     * The only owner of the list; it is never handed out directly.
     */
    private final List<IMessage> messages = new ArrayList<IMessage>();

    public MessageEnvelope(String anAddress)
    {
        address = anAddress;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String anAddress)
    {
        address = anAddress;
    }

    public String getReturnAddress()
    {
        return returnAddress;
    }

    public void setReturnAddress(String aReturnAddress)
    {
        returnAddress = aReturnAddress;
    }

    public void addMessage(IMessage aMessage)
    {
        // A builder with nothing for an AID hands null: the envelope holds no message for it.
        if (aMessage != null)
        {
            messages.add(aMessage);
        }
    }

    public Iterator getMessages()
    {
        // Iterates a copy, so addMessage during a loop over the messages does not break the loop.
        return new ArrayList<IMessage>(messages).iterator();
    }

    public IMessage getMessage(String aMessageID)
    {
        for (IMessage lMessage : messages)
        {
            // Messages with a null ID are skipped rather than matched.
            if (lMessage.getMessageID() != null && lMessage.getMessageID().equals(aMessageID))
            {
                return lMessage;
            }
        }
        return null;
    }

    public IStringMessage getStringMessage(String aMessageID)
    {
        for (IMessage lMessage : messages)
        {
            // Only string messages count, so an earlier non-string message with the same ID does
            // not hide a later string message.
            if (lMessage instanceof IStringMessage && aMessageID.equals(lMessage.getMessageID()))
            {
                return (IStringMessage) lMessage;
            }
        }
        return null;
    }

    public String showEnvelopeContents()
    {
        // An unset return address is printed as null.
        StringBuilder lText = new StringBuilder("Envelope address: " + address
                + ", return address: " + returnAddress);
        for (IMessage lMessage : messages)
        {
            lText.append('\n').append(lMessage.getObjectAsString());
        }
        return lText.toString();
    }
}
