/*
 * Indexes the alarm text of each row across an envelope's messages by AID.
 * LogicalViewMsgAlarmHandler constructs it, calls initialize once, then posts it on the bus, where
 * listeners look alarms up with getAlarmByAID.
 */
package com.telvenix.dci.tp.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.LogicalViewAlarmMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewAlarmBusEvent implements IBusEvent {
	private HashMap aidMessageRepository = new HashMap();
	private IMessageEnvelope message;
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();

	public LogicalViewAlarmBusEvent(IMessageEnvelope aMessageEnvelope) {
		message = aMessageEnvelope;
	}

	/**
	 * Must run before any lookup; until then the map is empty and getAlarmByAID returns null for
	 * every AID. Each message must be an IStringMessage or the cast fails.
	 */
	public void initialize() {
		Iterator it = message.getMessages();
		IStringMessage aMessage;

		while (it.hasNext()) {
			aMessage = (IStringMessage) it.next();
			setMessageWrapper(aMessage);
		}
	}

	public void setMessageWrapper(IStringMessage aMessage) {
		LogicalViewAlarmMessageWrapper messageWrapper = null;

		messageWrapper = new LogicalViewAlarmMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);

		// Rows with a null or empty AID are skipped; a repeated AID, in this message or a later
		// one, replaces the alarm stored earlier.
		for (int i = 0; i < messageWrapper.getNumberOfRows(); i++) {
			String aid = messageWrapper.getAID(i);
			if (aid != null && aid.length() > 0) {
				aidMessageRepository.put(aid, messageWrapper.getAlarm(i));
			}
		}
	}

	public String getAlarmByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (String) aidMessageRepository.get(aid);
		}
		return null;
	}

}
