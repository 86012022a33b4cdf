/*
 * Indexes each message of an envelope, wrapped in a LogicalViewConfigMessageWrapper, by the single
 * AID that wrapper reports. LogicalViewConfigMsgHandler builds it, calls initialize, and posts it
 * on the bus for listeners to query with getMessageByAID.
 */
package com.telvenix.dci.tp.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.LogicalViewConfigMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewConfigBusEvent implements IBusEvent {
	private HashMap aidMessageRepository = new HashMap();
	private IMessageEnvelope envelope;
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();

	public LogicalViewConfigBusEvent(IMessageEnvelope aMessageEnvelope) {
		envelope = aMessageEnvelope;
	}

	public void initialize() {
		Iterator it = envelope.getMessages();
		IStringMessage aMessage;

		while (it.hasNext()) {
			aMessage = (IStringMessage) it.next();
			setMessageWrapper(aMessage);
		}
	}

	/**
	 * A message whose AID is null or empty is dropped; a later message with the same AID replaces
	 * the earlier wrapper.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		LogicalViewConfigMessageWrapper messageWrapper = null;

		messageWrapper = new LogicalViewConfigMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);
		String aid = messageWrapper.getAid();

		if (aid != null && aid.length() > 0) {
			aidMessageRepository.put(aid, messageWrapper);
		}
	}

	/**
	 * Returns null both for an unknown AID and for any lookup made before initialize has filled
	 * the map.
	 */
	public LogicalViewConfigMessageWrapper getMessageByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (LogicalViewConfigMessageWrapper) aidMessageRepository
					.get(aid);
		}
		return null;
	}
}
