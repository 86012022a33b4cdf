/*
 * Deletes users on the network element: each UserMessage in the envelope becomes one SET-USER DEL
 * command registered with the connection state context through a CommandListener that calls back
 * into this object. The user name is quoted when RADIUS is enabled in SynCraftConfig and sent as
 * it is otherwise. returnSuccess and returnFailure answer the requester's return address with a
 * Success or Failure message through the router, so they depend on execute having stored the
 * envelope and router first.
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

public class DeleteUser implements ICommand, ISSU2000, ISuccess {
		
	private IConnectionContext connectionContext=null;
	private IPDRouter router=null;
	private IMessageEnvelope userEnvelope;
	
	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage){
		

		
		// Stored before validation; the callbacks read the return address from it.
		userEnvelope = messageEnvelope;
		
		if(!protocolViolation(messageEnvelope)) {
			router=(IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne=(INetworkElement)objectMessage.getObject("NetworkElement");
			
			
			connectionContext =ConnectionStateContext.getConnectionStateContext();
			
			// Each UserMessage yields its own command and listener, so deleting three users
			// registers three SET-USER commands.
			for(Iterator it=messageEnvelope.getMessages();it.hasNext();){
							
				String userName = null;
				IStringMessage msg=(IStringMessage)it.next();
				
				// Example: with RADIUS enabled, a user name admin is sent as "admin" including the
				// quotes; otherwise it is sent as admin.
				if(SynCraftConfig.isRadiusEnabled() == true){
					userName = "\"" + msg.getString("UserName") + "\"";
				}
				else{
					userName = msg.getString("UserName");
				}
				
				IStringMessage lcmd_msg=MessagePool.
											getStringMessage("TL1CommandMessage");
				
				lcmd_msg.setString("Command", "SET-USER");
				lcmd_msg.setString("TID", 	router.getTid());
				// SET-USER here carries an empty AID; the user is named by Parm2.
				lcmd_msg.setString("AID", 	"");
				lcmd_msg.setString("Parm1", "DEL");
				lcmd_msg.setString("Parm2", userName);
				lcmd_msg.setString("Parm3", msg.getString(""));
				lcmd_msg.setString("Parm4", msg.getString(""));
				
                CommandListener cmdl =new CommandListener(this,lcmd_msg,
                		router);
				connectionContext.register(cmdl); 
			}
		}
	}
	
	/**
	 * Returns true when there is no return address or any message ID is not UserMessage; because
	 * the check runs before any command is built, a single wrong message stops the whole batch.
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
				// A message with a null ID makes this equals call throw NullPointerException.
				if(!id.equals("UserMessage")) {
					invalid=true;
				}
			}
		}
		
        if (invalid) {
            DCILog.error("DeleteUser::protocolViolation","ProtocolViolation",
               messageEnvelope.getAddress(),
               null,null);
           DCILog.debug(messageEnvelope.showEnvelopeContents());
    	}
    	return invalid;
	}
	
	public void returnSuccess() {
		
		// A new envelope is addressed to the original requester and sent through the router, which
		// is set only once validation has passed in execute.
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
