package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.prs50.pd.listeners.RtrvEventListener;
import com.telvenix.dci.prs50.pd.utility.CommonUtils;
import com.telvenix.dci.prs50.pd.utility.EventData;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * GetSystemEvents registers a RtrvEventListener
 * to retrieve the latest events. The response is
 * parsed into a SystemEventsMessage for the
 * system events UI.
 *
 */

public class GetSystemEvents implements ICommand, IPRS50 {
    
    
    //  inialize the interfaces with the router and ui
    private IConnectionContext connectionContext    = null;
    /**
     * Set in execute and used later by returnEventData, so the callback relies on execute having
     * passed the protocol check.
     */
    private IPDRouter router = null;
    
    private boolean commandComplete = false;

    private String eventData = null;
    
    /**
     * Stored before the protocol check so returnEventData, which runs after the listener replies,
     * can still reach the return address.
     */
    private IMessageEnvelope redEnvelope;
    
    /**
     * At most this many event lines are sent. Extra lines are dropped and unused slots stay null;
     * for example, 5 lines fill indexes 0 to 4 and leave 27 nulls.
     */
    private int maxindex = 32;

    private CommonUtils utils = new CommonUtils();   
    
    //--------------------------------------------------------------
    /**
     * register the event listener, which
     * returns the response through returnEventData.
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        
        //  for reuse by other classes
        redEnvelope = ame;
        
        //  are we OK
        if (!protocolViolation(ame)) {
            
            //  get the router object
            router = (IPDRouter)aom.getObject("PDRouter");
            
            //  get the network element
            INetworkElement ne = 
            (INetworkElement)aom.getObject("NetworkElement");
            
            //  get or create connection context
            connectionContext = 
            ConnectionStateContext.getConnectionStateContext();
            
            //  get the event response and parse
            RtrvEventListener rel = new RtrvEventListener(this, aom);
            // No reply is sent here. The listener is given this command, and the result arrives
            // later through returnEventData.
            connectionContext.register(rel);
            
        }
    }
    
    //--------------------------------------------------------------
    /**
     * ensure protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        
        // Only the return address is checked; message ids are not.
        boolean invalid = false;
        
        //  insure we have a return address
        if (ame.getReturnAddress() == null) {
            
            invalid = true;
            
        }
        
        if (invalid) {
            
            DCILog.error("GetSystemEvents::protocolViolation",
            "ProtocolViolation",
            ame.getAddress(),
            null,
            null);
            DCILog.debug(ame.showEnvelopeContents());
            
        }
        
        return invalid;
        
    }
    
    //--------------------------------------------------------------
    /**
     * parse the response and notify the ui
     */
    public void returnEventData(String adata) {
        
        //  save the event data
        eventData = adata;
        
        //  set the complete flag
        commandComplete = true;
        
        //  get the return envelope
        IMessageEnvelope lme = 
        MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
        
        //  create a systemEvents message
        IStringMessage lsm =  MessagePool.getStringMessage("SystemEventsMessage");
        
        // With null data the SystemEventsMessage is still sent, just without the four arrays.
        if (eventData != null) {
            
            //  prepare arrays
            String[] date = new String[maxindex];
            String[] time = new String[maxindex];
            String[] alarm = new String[maxindex];
            String[] status = new String[maxindex];
            
            //  create an EventData object
            EventData rsp = new EventData(eventData);
            // Each line yields four tokens in the order date, time, alarm, status. The arrays
            // share one index, so row i in each belongs to the same event.
            for (int index=0; rsp.hasMoreLines() && index<maxindex; index++) {
                
                //  create an EventData object for the line
                EventData line = new EventData(rsp.getLine());
                
                //  get the date
                date[index] = line.nextToken();
                
                //  get the time
                time[index] = line.nextToken();
                
                //  get the alarm
                alarm[index] = line.nextToken();
                
                //  get the status
                status[index] = line.nextToken();
            }
            
            //  set the data in the string message
            lsm.setStringArray("Date",date);
            lsm.setStringArray("Time",time);
            lsm.setStringArray("Alarm",alarm);
            lsm.setStringArray("Status",status);

        }
        
        //  create a message
        lme.addMessage(lsm);
        
        //  push the envelope
        router.update(lme);
    }
    
    //--------------------------------------------------------------
}
