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
 * GetData is responsible for responding
 * to a ScreenMessages command for each of the various requests
 * including : constants, variables, led info, status bar,
 * system config, system status, system inventory.
 *
 */

public class GetData implements ICommand, IPRS50 {
    
    /**
     * Set from the object message on each execute. Every reply sent during that call goes through
     * it.
     */
    private IPDRouter router = null;
    
    
    //--------------------------------------------------------------  
    /**
     * return the requested objects
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        
        // A rejected envelope is only logged inside protocolViolation and gets no reply.
        if (!protocolViolation(ame)) {
            
            //  get the router object
            router = (IPDRouter)aom.getObject("PDRouter");
            
            //  get the network element
            INetworkElement ne = 
            (INetworkElement)aom.getObject("NetworkElement");
            
            //  cycle thru the messages
            Iterator it = ame.getMessages();
            // Each message gets its own reply envelope, so a request holding three messages
            // produces three router updates.
            while (it.hasNext()) {
                
                //  get the message
                IStringMessage msg = (IStringMessage)it.next();
                
                //  get the aid
                String aid = msg.getString("AID");
                // The type must match one of the names below exactly. Any other spelling or case
                // falls through to the error branch.
                String messagetype = msg.getString("MessageType");
                
                //  create a return envelope
                IMessageEnvelope lme = 
                MessagePool.getMessageEnvelope(ame.getReturnAddress());
                
                //  define a ScreenMessages object
                ScreenMessages sm = new ScreenMessages(ne, aid, router, true);
                
                //  check for each of the message types
                if (messagetype.equals("ConstantsMessage")) {
                    
                    //  get the constants object
                    lme.addMessage(sm.constants());
                    
                } else if (messagetype.equals("VariablesMessage")) {
                    
                    //  get the variables object
                    lme.addMessage(sm.variables());
                    
                } else if (messagetype.equals("LEDInfoMessage")) {
                    
                    //  get the ledInfo object
                    lme.addMessage(sm.ledInfo());
                    
                } else if (messagetype.equals("StatusBarMessage")) {
                    
                    //  get the statusBar object
                    lme.addMessage(sm.statusBar());
                    
                } else if (messagetype.equals("SystemConfigMessage")) {
                    
                    //  get the systemConfig object
                    lme.addMessage(sm.systemConfig());
                    
                } else if (messagetype.equals("SystemStatusMessage")) {
                    
                    //  get the systemStatus object
                    lme.addMessage(sm.systemStatus());
                    
                } else if (messagetype.equals("SystemInventoryMessage")) {
                    
                    //  get the systemInventory object
                    lme.addMessage(sm.systemInventory());
                    
                } else {
                    
                    //  invalid message type
                    DCILog.error("GetData::protocolViolation",
                    "ProtocolViolation", 
                    ame.getAddress(), null, null);
                    // An unknown type is only logged. The loop still sends the envelope below,
                    // which then carries no message.
                    DCILog.debug(ame.showEnvelopeContents());
                    
                }
                
                //  send the info
                router.update(lme);
                
            }
        }
    }
    
    //--------------------------------------------------------------
    /**
     * enforce the protocol
     */
    private boolean protocolViolation(IMessageEnvelope ame) {
        // Every message must be a GetDataMessage. One other id rejects the whole envelope, and the
        // flag is never cleared once set.
        boolean invalid = false;
        
        //  enforce the return address
        if (ame.getReturnAddress() == null) {
            
            //  invalid
            invalid = true;
        }
        // Message ids are only checked when a return address exists.
        if (!invalid) {
            
            //  cycle thru the messages
            Iterator it = ame.getMessages();
            while (it.hasNext()) {
                
                //  get the message
                IStringMessage msg = (IStringMessage)it.next();
                
                //  enforce the message id
                String id = msg.getMessageID();
                if (!id.equals("GetDataMessage")) {
                    
                    //  invalid
                    invalid = true;
                }
            }
        }
        if (invalid) {
            DCILog.error("GetData::protocolViolation", 
            "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        
        // True means execute sends nothing.
        return invalid;
    }
    
    //--------------------------------------------------------------
}
