/*
 * Bus event that turns one logical-view alarm envelope into a lookup from AID to alarm string. The
 * constructor only stores the envelope. initialize must run before getAlarmByAID, because it walks
 * every message in the envelope and fills the map row by row through setMessageWrapper.
 */
package com.telvenix.dci.ot21.ui.events;

import com.telvenix.dci.ot21.ui.wrappers.LogicalViewAlarmMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewAlarmBusEvent implements IBusEvent {
    /**
     * Maps AID to alarm text; a later row or message with the same AID overwrites the earlier
     * entry.
     */
    private HashMap aidMessageRepository = new HashMap();
    private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
    private IMessageEnvelope message;

    public LogicalViewAlarmBusEvent(IMessageEnvelope aMessageEnvelope) {
        this.message = aMessageEnvelope;
    }

    public void initialize() {
        Iterator it = message.getMessages();
        IStringMessage aMessage = null;

        while (it.hasNext()) {
            // Every message in the envelope is assumed to be an IStringMessage; any other type
            // throws ClassCastException here.
            aMessage = (IStringMessage) it.next();
            this.setMessageWrapper(aMessage);
        }
    }

    public void setMessageWrapper(IStringMessage aMessage) {
        LogicalViewAlarmMessageWrapper messageWrapper = null;
        messageWrapper = new LogicalViewAlarmMessageWrapper();
        messageWrapper.setWrapperMessage(aMessage);
        for (int i =0; i < messageWrapper.getNumberOfRows(); i++)
        {
        	String aid = messageWrapper.getAID(i);
	        // Rows with a null or empty AID are skipped, so their alarms can never be looked up.
	        if (aid != null && aid.length() > 0) {
	            aidMessageRepository.put(aid, messageWrapper.getAlarm(i));
	        }
        }
    }

    /**
     * Returns null both for an unknown AID and for an AID whose stored alarm was null.
     */
    public String getAlarmByAID(String aid) {
        if (aidMessageRepository.containsKey(aid)) {
            return (String) aidMessageRepository.get(aid);
        } else {
        	return null;
        }
    }
}
