/*
 * Sends a PING TL1 command for the address in the envelope's PingCommand message and relays the
 * outcome back to the requester. execute saves the envelope and checks that it has a return
 * address. It then copies the router's TID and the ping address into the command and registers a
 * PingListener that carries this object. returnResponse later posts a PingMessage to the saved
 * return address through the router.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.listeners.PingListener;

/**
 * <code>PingCommand</code> will initiate ping from the Synergy NE to a particular address
 */
public class PingCommand implements ICommand, ITIMEPROVIDER {
	private IConnectionContext context = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	/**
	 * if successful, this method registers the ping command.
	 * @param ame
	 * @param aom
	 *
	 */
	@Override
	public void execute(
		IMessageEnvelope ame,
		IObjectMessage aom) {
			// Saved before the check so that returnResponse can find the return address.
			userEnvelope = ame;
		if(!protocolViolation(ame)) {
			IStringMessage pingMsg = (IStringMessage)ame.getMessage("PingCommand");
			router = (IPDRouter)aom.getObject("PDRouter");
			INetworkElement ne =
			(INetworkElement)aom.getObject("NetworkElement");
			IConnectionContext context =
			ConnectionStateContext.getConnectionStateContext();
			
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "PING");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("PingAddress",pingMsg.getString("PingAddress"));
			
			PingListener pingListener = new PingListener(this, lcmd_msg, router);
		 	
			context.register(pingListener);
		} 
	}

	/**
	 * Only a missing return address counts as a violation; message IDs are not checked here.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if(ame.getReturnAddress() == null) {
		 	invalid = true;
		 }
		 if(invalid) {
		 	DCILog.error("PingCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
		 	DCILog.debug(ame.showEnvelopeContents());
		 }
		 return invalid;
	 }

	/**
	 * Packs the result, the pinged address and the raw data into a PingMessage and sends it
	 * through the router stored by execute.
	 */
	public void returnResponse(String result, String address, String adata) {
		 IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		 IStringMessage lsm = MessagePool.getStringMessage("PingMessage");
		 lsm.setString("Data", adata);
		 lsm.setString("PingResult", result);
		 lsm.setString("PingAddress", address);
		 lme.addMessage(lsm);
		 router.update(lme);
	 }	
}
