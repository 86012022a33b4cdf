/*
 * Sends a SET-USER-SECU INIT command to the network element and reports the outcome to the sender.
 * execute checks the envelope and builds the TL1 message with the router's TID. It then registers
 * a CommandListener that holds this object as its ISuccess callback. The listener's result comes
 * back through returnSuccess or returnFailure. Each of these builds a one-message envelope,
 * addressed to the return address of the request, and hands it to the router.
 */
package com.telvenix.dci.th5500.pd.commands;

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
import com.telvenix.dci.th5500.pd.listeners.CommandListener;

/*
 * The sending class that is the context from which the command is called
 * must implement ISuccess which defines the behavior of the context upon 
 * successful or unsuccessful completion.
 */
public class ResetUsers implements ICommand,ISSU2000,ISuccess {
	//Members
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Kept so that the later callbacks can reply to the request's return address; it is
	 * overwritten each time execute runs.
	 */
	private IMessageEnvelope userEnvelope;
	
	/*
	 * interface ICommand
	 */
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		// Stored before validation, but a listener is only registered when the return address is
		// non-null, so the callbacks always have an address to reply to.
		userEnvelope = envelope;
		if ( !protocolViolation(envelope) ){
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
			IStringMessage cmdMsg = MessagePool.getStringMessage("TL1CommandMessage");
			cmdMsg.setString("Command", "SET-USER-SECU");
			cmdMsg.setString("TID", router.getTid());
			cmdMsg.setString("AID", "");
			cmdMsg.setString("Parm1", "INIT");
			// Passing this as the ISuccess context lets the listener call back into returnSuccess
			// or returnFailure once the command finishes.
			CommandListener cmdListener = new CommandListener(this,cmdMsg,router);
			connectionContext.register(cmdListener);
		}//if
	}//execute
	
	//reject invalid protocol
	private boolean protocolViolation(IMessageEnvelope envelope){
		boolean invalid = false;
		if ( envelope.getReturnAddress() == null ){
			invalid = true;
		}//if
		// debug
		if (invalid) {
			DCILog.error("ResetUsers::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}//if
		return invalid;
	}//protocolViolation

	
	/*
	 * interface ISuccess
	 */
	//produce success message for return
	public void returnSuccess(){
		// Relies on execute having set router and userEnvelope; the reply envelope carries a
		// single message named Success.
		IMessageEnvelope responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage responseMsg = MessagePool.getStringMessage("Success");
		responseEnvelope.addMessage(responseMsg);
		router.update(responseEnvelope);
	}//returnSuccess

	//produce failure message for return
	public void returnFailure(){
		// Same path as returnSuccess, but the single message is named Failure.
		IMessageEnvelope responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage responseMsg = MessagePool.getStringMessage("Failure");
		responseEnvelope.addMessage(responseMsg);
		router.update(responseEnvelope);
	}//returnFailure


} //ResetUsers
