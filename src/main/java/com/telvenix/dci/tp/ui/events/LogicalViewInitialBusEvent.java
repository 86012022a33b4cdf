/*
 * Indexes the InitialConfigInfoMessageWrapper of each message in an envelope by its AID and keeps
 * the envelope itself. LogicalViewInitialHandler builds it, calls initialize, and posts it on the
 * bus; listeners fetch wrappers with getMessageByAID or the raw envelope with getCurrentMessage.
 */
package com.telvenix.dci.tp.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.InitialConfigInfoMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewInitialBusEvent implements IBusEvent {
	private HashMap aidMessageRepository = new HashMap();
	private IMessageEnvelope message = null;
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();

	public LogicalViewInitialBusEvent(IMessageEnvelope aMessageEnvelope) {
		message = aMessageEnvelope;
	}
	
	public void initialize() {
		Iterator it = message.getMessages();
		IStringMessage aMessage;		
		while (it.hasNext()) {
			aMessage = (IStringMessage) it.next();			
			setMessageWrapper(aMessage);
		}
	}

	/**
	 * Null or empty AIDs are skipped; a repeated AID keeps only the wrapper of its last message.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		InitialConfigInfoMessageWrapper messageWrapper = new InitialConfigInfoMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);
		String aid = messageWrapper.getAID();
		if (aid != null && aid.length() > 0) {
			aidMessageRepository.put(aid, messageWrapper);
		}

	}

	/**
	 * Never returns null: an unknown AID, or any lookup before initialize, yields the one static
	 * NullMessageWrapper shared by all instances.
	 */
	public IMessageWrapper getMessageByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (IMessageWrapper) aidMessageRepository.get(aid);
		}
		return nullMessageWrapper;
	}
	
	public IMessageEnvelope getCurrentMessage() {
		return message;
	}

}
