/*
 * Indexes the string messages of an envelope by AID, keeping each parsed
 * LogicalViewConfigMessageWrapper whole so callers can read all of its fields. initialize must be
 * called after construction to fill the map; until then getMessageByAID returns null for every
 * AID.
 */
package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.LogicalViewConfigMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewConfigBusEvent implements IBusEvent {

	private HashMap aidMessageRepository = new HashMap();
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
	private IMessageEnvelope envelope;

	public LogicalViewConfigBusEvent(IMessageEnvelope aMessageEnvelope) {
		envelope = aMessageEnvelope;
	}

	public void initialize() {
		Iterator it = envelope.getMessages();
		while (it.hasNext()) {
			IStringMessage aMessage = (IStringMessage) it.next();
			setMessageWrapper(aMessage);
		}
	}

	/**
	 * Each message yields one entry keyed by its single AID. Messages without an AID are dropped,
	 * and a later message with the same AID replaces the earlier one.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		LogicalViewConfigMessageWrapper messageWrapper = null;
		String aid = null;

		messageWrapper = new LogicalViewConfigMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);

		aid = messageWrapper.getAid();

		if (aid != null && aid.length() > 0)
			aidMessageRepository.put(aid, messageWrapper);

	}

	/**
	 * Returns null when the AID is absent.
	 */
	public LogicalViewConfigMessageWrapper getMessageByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (LogicalViewConfigMessageWrapper) aidMessageRepository.get(aid);
		}
		return null;
	}

}
