/*
 * Builds a lookup from AID to alarm text out of every string message in an envelope, with each
 * message parsed by a LogicalViewAlarmMessageWrapper and one entry made per row. The constructor
 * only stores the envelope, so initialize must run before getAlarmByAID, which otherwise finds
 * nothing.
 */
package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.LogicalViewAlarmMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewAlarmBusEvent implements IBusEvent {

	private HashMap aidMessageRepository = new HashMap();
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
	private IMessageEnvelope message;

	public LogicalViewAlarmBusEvent(IMessageEnvelope aMessageEnvelope)  {

		message = aMessageEnvelope;
	}
	
	public void initialize() {
		
		Iterator it =  message.getMessages();
		while(it.hasNext())
		{
			IStringMessage aMessage = (IStringMessage)it.next();
			setMessageWrapper(aMessage);
		}
	}

	

	/**
	 * Rows with a null or empty AID are skipped. A repeated AID, within one message or across
	 * messages, keeps the alarm of the last row read.
	 */
	public void setMessageWrapper(IStringMessage aMessage)
	{
		LogicalViewAlarmMessageWrapper messageWrapper = null;
		String aid = null;
		
		messageWrapper = new LogicalViewAlarmMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);
		
		for (int i = 0; i < messageWrapper.getNumberOfRows(); i++) {
			aid = messageWrapper.getAID(i);
			if (aid != null && aid.length() > 0)
				aidMessageRepository.put(aid, messageWrapper.getAlarm(i));
		}
		
	}

	
	/**
	 * Returns null for an AID that was never stored.
	 */
	public String getAlarmByAID(String aid)
	{
		if (aidMessageRepository.containsKey(aid)) 	{
			return (String)aidMessageRepository.get(aid);
		}
		return null;
	}
	
}
