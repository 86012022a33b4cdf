/*
 * Contract for messages that carry live objects by name instead of strings.
 */
package com.telvenix.dci.sm.messaging;

/**
 * A message that hands named objects (the PD router, the network element, ...) to a command.
 */
public interface IObjectMessage extends IMessage
{
    Object getObject(String aName);

    void setObject(String aName, Object anObject);
}
