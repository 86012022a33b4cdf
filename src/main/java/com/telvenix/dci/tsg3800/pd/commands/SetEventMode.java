/*
 * Sends a SET-EVNT TL1 command for each SetEventModeMessage in an envelope and reports the outcome
 * to the sender as a Success or Failure message. execute checks the envelope, stores it and the
 * router in fields, and registers one CommandListener per message with this object as the ISuccess
 * callback. returnSuccess and returnFailure read those fields, so they reflect the latest execute
 * call. Because router is assigned only after validation passes, they need that call to have
 * passed validation.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.tsg3800.pd.listeners.CommandListener;

import java.util.Iterator;

public class SetEventMode implements ICommand,ITSG3800, ISuccess
{
private IConnectionContext	connectionContext			= null;
private IPDRouter		    router                    	= null;
private IMessageEnvelope	userEnvelope				= null;

public void execute(IMessageEnvelope me, IObjectMessage commandMessage)
{
	userEnvelope = me;
	if(protocolViolation(me) == false)
	{
		router = (IPDRouter)commandMessage.getObject("PDRouter");
		INetworkElement ne = (INetworkElement)commandMessage.getObject("NetworkElement");
		// Unlike the query commands, this stores the connection context in the field rather than
		// in a local.
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		Iterator iterator = me.getMessages();
		while (iterator.hasNext()) 
		{
			IStringMessage message = (IStringMessage)iterator.next();
			// Build Command
			String mode = message.getString("Mode");
			IStringMessage newMessage = MessagePool.getStringMessage("TL1CommandMessage");
			
			newMessage.setString("Command", "SET-EVNT");
			newMessage.setString("TID", router.getTid());
            // The command is sent with an empty AID, and the request's Mode string goes unchanged
            // into Parm1.
            newMessage.setString("AID", "");
		    newMessage.setString("Parm1", mode);
		    // The listener gets the router directly along with the literal 1, and this object
		    // serves as the callback for the command's outcome.
		    CommandListener commandListener = new CommandListener(this, newMessage, router,1);		    
		    connectionContext.register(commandListener);
		}		
	}
}

/**
 * Method to check if protocol violation has occurred
 */
private boolean protocolViolation(IMessageEnvelope me)
{
    // An envelope fails if it has no return address or contains any message whose ID is not
    // SetEventModeMessage; either case is logged with the envelope contents.
    boolean protocolViolation = false;

	if (me.getReturnAddress() == null)
		protocolViolation = true;
		
	if (protocolViolation == false)
	{
		Iterator iterator = me.getMessages();
		while (iterator.hasNext()) 
		{
			IStringMessage aMessage = (IStringMessage)iterator.next();
			String messageID = aMessage.getMessageID();
			if (messageID.equals("SetEventModeMessage") == false)
			{
				protocolViolation = true;
			}
		}
	}
	
	if (protocolViolation == true)
	{
		DCILog.error("SetEventMode::protocolViolation","ProtocolViolation", me.getAddress(),null,null);
		DCILog.debug(me.showEnvelopeContents());		
	}
	
	return protocolViolation;
}

// ISuccess interface
public void returnSuccess()
{
	// Each call builds a new envelope holding one Success message, addressed to the return address
	// stored by the latest execute.
	IMessageEnvelope responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());		
	IStringMessage message = MessagePool.getStringMessage("Success");
	responseEnvelope.addMessage(message);
	router.update(responseEnvelope);

}
public void returnFailure()
{
	// Works like returnSuccess but adds a Failure message instead.
	IMessageEnvelope responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());		
	IStringMessage message = MessagePool.getStringMessage("Failure");
	responseEnvelope.addMessage(message);
	router.update(responseEnvelope);
}

}
