package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.InitialConfigInfoMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Bus event mapping each AID to the initial config wrapper of its message. The map is filled by
 * initialize().
 */
public class LogicalViewInitialBusEvent implements IBusEvent{

    private HashMap aidMessageRepository = new HashMap();
    
    // Define default, null message wrappers to return if lookups fail.  This avoids having to have a check
    // for null messageWrapper every time, or null pointers at every step.
    private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
    
    /** The message for this envelope */
    private IMessageEnvelope message = null;
    
    public LogicalViewInitialBusEvent(IMessageEnvelope aMessageEnvelope) {
        message = aMessageEnvelope;
    }
    public void initialize() {
        // Get an iterator to all the messages in the envelope
        Iterator it = message.getMessages();
        while (it.hasNext()) {
            // Get a message, create a wrapper for it and store that wrapper by AID
            IStringMessage aMessage = (IStringMessage)it.next();
            setMessageWrapper(aMessage);
        }
    }
    /**
     * Messages lacking an AID are skipped. A repeated AID keeps the last message's wrapper.
     */
    public void setMessageWrapper(IStringMessage aMessage) {
         InitialConfigInfoMessageWrapper messageWrapper = new InitialConfigInfoMessageWrapper();
         messageWrapper.setWrapperMessage(aMessage);
         
         String aid = messageWrapper.getAID();
         if (aid!= null && aid.length() > 0) {
            aidMessageRepository.put(aid, messageWrapper);
         }   
     }
    
    /**
     * Unknown AIDs get the shared null wrapper instead of null, unlike the config event.
     */
    public IMessageWrapper getMessageByAID(String aid) {
        
        if (aidMessageRepository.containsKey(aid))
            return (IMessageWrapper)aidMessageRepository.get(aid);
         else {
             return nullMessageWrapper; 
         }
    }
    /**
     * Returns the envelope the event was built from, not a wrapper.
     */
    public IMessageEnvelope getCurrentMessage() {
        return message;
    }
}
