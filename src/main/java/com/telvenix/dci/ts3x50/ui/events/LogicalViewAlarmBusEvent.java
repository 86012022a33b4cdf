/*
 * Bus event built from a message envelope that maps each AID to its alarm text. The constructor
 * only stores the envelope. initialize() must run before getAlarmByAID, or the map stays empty and
 * every lookup returns null. initialize wraps each string message in a
 * LogicalViewAlarmMessageWrapper and records the alarm of every row that has a non-empty AID.
 */
package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.LogicalViewAlarmMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

public class LogicalViewAlarmBusEvent implements IBusEvent {
    private HashMap aidMessageRepository = new HashMap();
    
    private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
    
    private IMessageEnvelope message;
    
    public LogicalViewAlarmBusEvent(IMessageEnvelope aMessageEnvelope) {
        message = aMessageEnvelope;
    }
    public void initialize() {
        // Get an iterator to all the messages in the envelope
        Iterator it = message.getMessages();
        while (it.hasNext()) {
            // Get a message and record the alarms it carries by AID
            IStringMessage aMessage = (IStringMessage)it.next();
            setMessageWrapper(aMessage);
        }
    }
    public void setMessageWrapper(IStringMessage aMessage) {
        LogicalViewAlarmMessageWrapper messageWrapper = null;
         messageWrapper = new LogicalViewAlarmMessageWrapper();
         messageWrapper.setWrapperMessage(aMessage);
         
         // Rows with a null or empty AID are skipped. A later row or message with the same AID
         // overwrites the earlier alarm, so the last one wins.
         for (int i = 0; i<messageWrapper.getNumberOfRows(); i++) {
             String aid = messageWrapper.getAID(i);
             if (aid!= null && aid.length() > 0) {
                 aidMessageRepository.put(aid, messageWrapper.getAlarm(i));
             }
         }
     }
    
    
    /**
     * Returns the stored alarm text, or null when that AID was never recorded, including when
     * initialize was not called.
     */
    public String getAlarmByAID(String aid) {
        if (aidMessageRepository.containsKey(aid))
            return (String)aidMessageRepository.get(aid);
         else {            
             return null;
         }
    }
}
