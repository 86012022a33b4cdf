/*
 * Bus event that indexes the InitialConfigInfo messages of one envelope by AID, keeping one
 * wrapper per message. initialize must be called after construction: it wraps each message and
 * stores the wrapper under the AID it reports. Listeners then look up a wrapper with
 * getMessageByAID, or take the raw envelope from getCurrentMessage.
 */
package com.telvenix.dci.ot21.ui.events;

import com.telvenix.dci.ot21.ui.wrappers.InitialConfigInfoMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewInitialBusEvent implements IBusEvent {
    private HashMap aidMessageRepository = new HashMap();
    private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
    private IMessageEnvelope message;

    public LogicalViewInitialBusEvent(IMessageEnvelope aMessageEnvelope) {
        this.message = aMessageEnvelope;
    }

    public void initialize() {
        Iterator it = message.getMessages();
        IStringMessage aMessage = null;

        while (it.hasNext()) {
            aMessage = (IStringMessage) it.next();
            this.setMessageWrapper(aMessage);
        }
    }

    /**
     * Each message yields a single AID here, unlike the alarm event, which reads many rows. A
     * message whose AID is null or empty is dropped, and a repeated AID replaces the earlier
     * wrapper.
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
     * An unknown AID yields the shared NullMessageWrapper instead of null, so callers always
     * receive a wrapper object.
     */
    public IMessageWrapper getMessageByAID(String aid) {
        if (aidMessageRepository.containsKey(aid)) {
            return (IMessageWrapper) aidMessageRepository.get(aid);
        } else {
            return (IMessageWrapper) nullMessageWrapper;
        }
    }

    public IMessageEnvelope getCurrentMessage() {
        return message;
    }
}
