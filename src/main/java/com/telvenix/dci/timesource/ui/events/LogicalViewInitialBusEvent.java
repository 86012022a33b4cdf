/*
 * Indexes the initial configuration messages of an envelope by AID, each parsed into an
 * InitialConfigInfoMessageWrapper. initialize fills the map and must run before lookups. Unlike
 * the config event, an unknown AID yields the shared NullMessageWrapper rather than null.
 */
package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.InitialConfigInfoMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewInitialBusEvent implements IBusEvent {

	private HashMap aidMessageRepository = new HashMap();
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
	private IMessageEnvelope message = null;
	
	

	public LogicalViewInitialBusEvent(IMessageEnvelope aMessageEnvelope) {
		message = aMessageEnvelope;
	}

	public void initialize() {
		Iterator it = message.getMessages();
		while (it.hasNext()) {
			IStringMessage aMessage = (IStringMessage) it.next();
			setMessageWrapper(aMessage);
		}
	}

	/**
	 * A message whose AID is null or empty is not stored, and a repeated AID keeps the last
	 * message read.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		InitialConfigInfoMessageWrapper messageWrapper = new InitialConfigInfoMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);
		String aid = messageWrapper.getAID();
			
		if (aid != null && aid.length() > 0)
			aidMessageRepository.put(aid, messageWrapper);
	}
	
	
	 
	/**
	 * The fallback returned for an unknown AID is one static instance shared by all events of this
	 * type.
	 */
	public IMessageWrapper getMessageByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (IMessageWrapper) aidMessageRepository.get(aid);
		}
		return nullMessageWrapper;
	}

	/**
	 * Returns the envelope given to the constructor, whether or not initialize has run.
	 */
	public IMessageEnvelope getCurrentMessage() {
		
		return message;
	}
	
}
