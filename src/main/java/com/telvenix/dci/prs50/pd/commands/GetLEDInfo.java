package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.prs50.pd.utility.ScreenMessages;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Iterator;

/**
 * GetLEDInfo is responsible for responding
 * to a command to return LEDInfo to the PI.
 *
 */

public class GetLEDInfo implements ICommand, IPRS50 {
    
    /**
     * Set from the object message on each execute.
     */
    private IPDRouter router = null;
    
    //--------------------------------------------------------------  
    /**
     * return the LED Info
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        
        // Only the first message is read. Further GetLEDInfoMessages pass the check but add
        // nothing to the reply, which is always for the SYS aid.
        if (!protocolViolation(ame)) {
            
            //  get the router object
            router = (IPDRouter)aom.getObject("PDRouter");
            
            //  get the network element
            INetworkElement ne = 
            (INetworkElement)aom.getObject("NetworkElement");
            
            //  get the messages
            Iterator it = ame.getMessages();
            
            //  get the message
            IStringMessage msg = (IStringMessage)it.next();
            
            //  the LED info is always for the system aid
            String aid = "SYS";
            
            //  create a return envelope
            IMessageEnvelope lme = 
            MessagePool.getMessageEnvelope(ame.getReturnAddress());
            
            //  define a ScreenMessages object
            ScreenMessages sm = new ScreenMessages(ne, aid, router, true);
            
            //  get the ledInfo object
            lme.addMessage(sm.ledInfo());
            
            //  send the info
            router.update(lme);
            
        }
    }
    
    //--------------------------------------------------------------
    /**
     * enforce the protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        boolean invalid = false;
        
        //  enforce the return address
        if (ame.getReturnAddress() == null) {
            
            //  invalid
            invalid = true;
        }
        // Ids are not checked when the return address is missing, since the envelope is already
        // rejected.
        if (!invalid) {
            
            //  cycle thru the messages
            Iterator it = ame.getMessages();
            while (it.hasNext()) {
                
                //  get the message
                IStringMessage msg = (IStringMessage)it.next();
                
                //  enforce the message id
                String id = msg.getMessageID();
                // Any message with another id rejects the whole envelope, and the flag is never
                // cleared once set.
                if (!id.equals("GetLEDInfoMessage")) {
                    
                    //  invalid
                    invalid = true;
                }
            }
        }
        if (invalid) {
            DCILog.error("GetLEDInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        
        // True means execute sends nothing.
        return invalid;
    }
    
    //--------------------------------------------------------------
}
