package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.LogicalViewConfigMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Bus event mapping each AID to the config wrapper of its message. The map stays empty until
 * initialize() runs.
 */
public class LogicalViewConfigBusEvent implements IBusEvent{

    private HashMap aidMessageRepository = new HashMap();
    
    private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
    
    private IMessageEnvelope envelope;
    
    public LogicalViewConfigBusEvent(IMessageEnvelope aMessageEnvelope) {
        envelope = aMessageEnvelope;
    }
    public void initialize() {
        // Get an iterator to all the messages in the envelope
        Iterator it = envelope.getMessages();
        while (it.hasNext()) {
            // Get a message, create a wrapper for it and store that wrapper by AID
            IStringMessage aMessage = (IStringMessage)it.next();
            setMessageWrapper(aMessage);
        }
    }
    /**
     * One wrapper per message, keyed by its AID. Messages without an AID are dropped, and a
     * repeated AID keeps the last wrapper.
     */
    public void setMessageWrapper(IStringMessage aMessage) {
        LogicalViewConfigMessageWrapper messageWrapper = null;
         messageWrapper = new LogicalViewConfigMessageWrapper();
         messageWrapper.setWrapperMessage(aMessage);
         
         String aid = messageWrapper.getAid();
         if (aid!= null && aid.length() > 0) {
            aidMessageRepository.put(aid, messageWrapper);
         }   
     }
    
    
    /**
     * Returns null rather than a null wrapper for an unknown AID, so callers must check the
     * result.
     */
    public LogicalViewConfigMessageWrapper getMessageByAID(String aid) {
        if (aidMessageRepository.containsKey(aid))
            return (LogicalViewConfigMessageWrapper)aidMessageRepository.get(aid);
         else {
             // TODO: consider creating a message wrapper for an empty string
             // so that it'll just return empty strings when methods are called 
             // on it
             return null;
         }
    }
}
