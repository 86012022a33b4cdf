/*
 * Disables users on the network element: each UserMessage in the envelope becomes one SET-USER DIS
 * command carrying the user name, password and level. Each command is registered with the
 * connection state context through a CommandListener that calls back into this object.
 * returnSuccess and returnFailure send a Success or Failure message to the requester's return
 * address through the router, so they depend on execute having stored the envelope and router
 * first.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.CommandListener;

import java.util.Iterator;

public class DisableUser implements ICommand, ISSU2000, ISuccess {
		
	private IConnectionContext connectionContext=null;
	private IPDRouter router=null;
	private IMessageEnvelope userEnvelope;

	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage){
		
		// Stored before validation; the reply callbacks take the return address from it.
		userEnvelope = messageEnvelope;

		if(!protocolViolation(messageEnvelope)) {
			router=(IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne=(INetworkElement)objectMessage.getObject("NetworkElement");
			
			
			connectionContext =ConnectionStateContext.getConnectionStateContext();
			
			// Each UserMessage produces its own command and listener.
			for(Iterator it=messageEnvelope.getMessages();it.hasNext();){
				
				IStringMessage msg=(IStringMessage)it.next();
				
				IStringMessage lcmd_msg=MessagePool.
											getStringMessage("TL1CommandMessage");
				
				lcmd_msg.setString("Command", "SET-USER");
				lcmd_msg.setString("TID", 	router.getTid());
				// SET-USER is sent with an empty AID; Parm2 identifies the user.
				lcmd_msg.setString("AID", 	"");
				// As on the delete path, with RADIUS enabled the name is sent wrapped in double
				// quotes.
				lcmd_msg.setString("Parm1", "DIS");
				lcmd_msg.setString("Parm2", SynCraftConfig.isRadiusEnabled()
						? "\"" + msg.getString("UserName") + "\"" : msg.getString("UserName"));
				// Password and level are passed straight from the message, after the DIS keyword
				// and the user name.
				lcmd_msg.setString("Parm3", msg.getString("UserPassword"));
				lcmd_msg.setString("Parm4", msg.getString("UserLevel"));
                CommandListener cmdl =new CommandListener(this,lcmd_msg,
                		router);
				connectionContext.register(cmdl); 
			}
		}
	}
	
	/**
	 * Returns true when there is no return address or any message ID is not UserMessage; since
	 * this runs before the loop in execute, one wrong message means no command is sent.
	 */
	private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
		
		boolean invalid=false;
		
		if(messageEnvelope.getReturnAddress()==null) {	
				invalid=true;
		}
		
		if(!invalid) {
			for(Iterator it=messageEnvelope.getMessages();it.hasNext();){
				
				IStringMessage msg=(IStringMessage)it.next();
				String id=msg.getMessageID();
				// A null message ID makes this equals call throw NullPointerException.
				if(!id.equals("UserMessage")) {
					invalid=true;
				}
			}
		}
		
        if (invalid) {
            DCILog.error("AddUser::protocolViolation","ProtocolViolation",
               messageEnvelope.getAddress(),
               null,null);
           DCILog.debug(messageEnvelope.showEnvelopeContents());
    	}
    	return invalid;
	}
	
	public void returnSuccess() {
		
		// Builds a reply envelope for the original requester and sends it through the router that
		// execute set after validation.
		IMessageEnvelope lme=MessagePool.getMessageEnvelope
										(userEnvelope.getReturnAddress());
		IStringMessage lsm=MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}

	public void returnFailure() {
		
		IMessageEnvelope lme=MessagePool.getMessageEnvelope
										(userEnvelope.getReturnAddress());
		IStringMessage lsm=MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}
	
}//end of class
