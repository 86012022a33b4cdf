/*
 * Wraps an alarm envelope and, once initialize() has run, maps each module AID to its alarm string
 * so receivers can look alarms up by AID. Before initialize() every lookup returns null.
 */
package com.telvenix.dci.prr10.ui.events;

import com.telvenix.dci.prr10.ui.wrappers.LogicalViewAlarmMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewAlarmBusEvent implements IBusEvent {
	// maps the aid of a module to its alarm
	private HashMap aidMessageRepository = new HashMap();
	
	private static final NullMessageWrapper nullMessageWrapper =
	new NullMessageWrapper();	
	
	private IMessageEnvelope message;
	
	public LogicalViewAlarmBusEvent(IMessageEnvelope aMessageEnvelope) {
		message=aMessageEnvelope;
	}
	
	public void initialize(){
		Iterator it = message.getMessages();
		while (it.hasNext()) {
			IStringMessage aMessage = (IStringMessage)it.next();
			setMessageWrapper(aMessage);
		}
	}
	
	/**
	 * A message may carry several rows; each row with a non-empty AID is stored, and a repeated
	 * AID keeps the alarm seen last.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		LogicalViewAlarmMessageWrapper messageWrapper=null;
	
		messageWrapper = new LogicalViewAlarmMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);
		for (int i = 0; i < messageWrapper.getNumberOfRows(); i++) {
			String aid = messageWrapper.getAID(i);
			if (aid != null && aid.length() > 0) 
				aidMessageRepository.put(aid,messageWrapper.getAlarm(i));
		}
	}
	
	/**
	 * An AID with no stored alarm, including null, returns null.
	 */
	public String getAlarmByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (String)aidMessageRepository.get(aid);
		}
		return null;
	}
}
