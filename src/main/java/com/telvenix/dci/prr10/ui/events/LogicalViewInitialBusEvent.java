/*
 * Wraps an initial-configuration envelope and, once initialize() has run, indexes each message's
 * wrapper by its module AID. Before that, every lookup returns the shared NullMessageWrapper.
 */
package com.telvenix.dci.prr10.ui.events;

import com.telvenix.dci.prr10.ui.wrappers.InitialConfigInfoMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewInitialBusEvent implements IBusEvent {
	// maps the aid of a module to its initial config message wrapper
	private HashMap aidMessageRepository = new HashMap();
	
	private static final NullMessageWrapper nullMessageWrapper =
	new NullMessageWrapper();	
	
	private IMessageEnvelope message= null;
	
	public LogicalViewInitialBusEvent(IMessageEnvelope aMessageEnvelope) {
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
	 * Each message yields one AID; a null or empty AID is skipped, and a repeated AID keeps the
	 * wrapper from the last message.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		InitialConfigInfoMessageWrapper messageWrapper=null;
	
		messageWrapper = new InitialConfigInfoMessageWrapper();
		messageWrapper.setWrapperMessage(aMessage);
		String aid = messageWrapper.getAID();
		if (aid != null && aid.length() > 0) 
			aidMessageRepository.put(aid,messageWrapper);
	}
	
	/**
	 * A missing AID returns the static NullMessageWrapper instead of null, and that one instance
	 * is shared by every event of this class.
	 */
	public IMessageWrapper getMessageByAID(String aid) {
		if (aidMessageRepository.containsKey(aid)) {
			return (IMessageWrapper)aidMessageRepository.get(aid);
		}
		return nullMessageWrapper;
	}
	
	/**
	 * Returns the envelope given to the constructor, whether or not initialize() has run.
	 */
	public IMessageEnvelope getCurrentMessage() {
		return this.message;
	}
}
