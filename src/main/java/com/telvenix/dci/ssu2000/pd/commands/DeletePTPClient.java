/*
 * Removes a PTP client from the network element: it reads the AID and clock ID from the
 * PtpClientListMessage and registers an RMV-PTP-CLIENT TL1 command with the shared connection
 * state context through a SetListener. After a five-second pause it registers a
 * RTRV-STATUS-PTPCLIENTLIST command for the same AID through a PTPClientListener. Both steps run
 * only when the envelope carries a return address, and the router is held in a field only for the
 * length of one execute call.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.PTPClientListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

public class DeletePTPClient implements ICommand, ISSU2000{
	
	private IPDRouter router = null;
	 
	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage){
		
		// These defaults stay in place when the envelope has no PtpClientListMessage, so the
		// commands below are then built with an empty AID and clock ID.
		String strAid = "";
		String clkID = "";
		
        IStringMessage cl_msg = aMessageEnvelope.getStringMessage("PtpClientListMessage");
        
        if(cl_msg != null){
			strAid 		= cl_msg.getString("AID");
			clkID = cl_msg.getString("clockID");
        }
        if (!protocolViolation(aMessageEnvelope)) {
            // The router supplies the TID for both commands and is passed to each listener when it
            // is built.
            this.router  = (IPDRouter) aObjectMessage.getObject("PDRouter");
            IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", 	"RMV-PTP-CLIENT");
            lcmd_msg.setString("TID", 		this.router.getTid());
            lcmd_msg.setString("AID", 		strAid);
            // The clock ID travels as the first positional parameter after the AID, for example
            // AID 1A and Parm1 taken from the message's clockID value.
            lcmd_msg.setString("Parm1", 	clkID);
            
            ITLListener ltl_listener = new SetListener(lcmd_msg,this.router);
            context.register(ltl_listener);
            
            
            // Thread.sleep throws the checked InterruptedException, so the sleep sits in a try;
            // any exception here skips the retrieve registration and control goes on to the
            // cleanup below.
            try{
            	// Blocks the calling thread for 5000 ms between registering the removal and
            	// registering the status retrieval, so execute returns no sooner than that.
            	Thread.sleep(5000);
            	// Executing command RTRV-STATUS-PTPCLIENTLIST
            	IStringMessage 	rtrvStringMsg		= MessagePool.getStringMessage("TL1CommandMessage");
            	
           		rtrvStringMsg.setString("Command", 		"RTRV-STATUS-PTPCLIENTLIST");
           		rtrvStringMsg.setString("TID", 			this.router.getTid());
           		rtrvStringMsg.setString("AID", 			strAid);

           		PTPClientListener clListener = new PTPClientListener(rtrvStringMsg,this.router);
           		context.register(clListener);
            }catch(Exception e){
            	
            }
            
            
            
        }
        // Clearing these leaves the command holding no router after the call; the listeners got
        // their own reference when they were constructed.
        strAid = null;
		cl_msg = null;
        this.router = null;
		
	}

	
    /**
     * Unlike the other commands in this package, it checks only for a return address and does not
     * look at the IDs of the messages in the envelope.
     */
    private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
        boolean invalid = false;

        	if (aMessageEnvelope.getReturnAddress() == null) {
            	invalid = true;
        	}

        if (invalid) {
            DCILog.error("DeletePTPClient::protocolViolation", "ProtocolViolation",
                aMessageEnvelope.getAddress(), null, null);
            DCILog.debug(aMessageEnvelope.showEnvelopeContents());
        }
        return invalid;
    }
    
}
