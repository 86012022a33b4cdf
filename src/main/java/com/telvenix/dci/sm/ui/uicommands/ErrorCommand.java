/*
 * Observes envelopes routed by the interface manager's router. An instance registers itself as an
 * observer in its constructor, so creating one is enough for update to be called with routed
 * envelopes.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

public class ErrorCommand implements IObserver,IDCI
{
	IInterfaceManager utility;
	
	public ErrorCommand(IInterfaceManager aUtility )
	{
		utility = aUtility;
		utility.getRouter().addObserver(this);
	}
	
	/**
	 * Walks the messages of envelopes addressed to "ErrorCommand" without acting on them.
	 */
	public void update(IMessageEnvelope aMessageEnvelope)
	{
		if (aMessageEnvelope.getAddress().equalsIgnoreCase("ErrorCommand"))
		{
			Iterator it = aMessageEnvelope.getMessages();
			while (it.hasNext())
			{
				// Each message is cast to IStringMessage, so a message of another type throws
				// ClassCastException here.
				IStringMessage message = (IStringMessage)it.next();
			}
		}
	}

}
