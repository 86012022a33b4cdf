/*
 * Runs a ping from a PTP port on behalf of a client and returns the result. execute copies AID,
 * Port, PTPVlanId, PingAddress and the client-chosen Command from the PtpPortOperationsMessage
 * into a TL1 command. It then registers a PtpPingListener that holds this object. returnResponse
 * builds the reply from its arguments, the fields stored by execute and the router's connection
 * info, so it must follow execute on the same instance.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.PtpPingListener;

public class PtpPingCommand implements ICommand, ITIMEHUB5500 {

	private IPDRouter			router		= null;
	/**
	 * Kept so returnResponse can reply to the requester's return address.
	 */
	private IMessageEnvelope	userEnvelope;
	private String 				address		= null; 
	private String 				aid	= null; 
	private String 				port	= null; 
	private String 				vlanId	= null; 
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		if (!protocolViolation(ame)) {
			// The TL1 command name itself comes from the client message, so this class does not
			// fix which command runs.
			IStringMessage pingMsg = (IStringMessage) ame.getMessage("PtpPortOperationsMessage");
			router = (IPDRouter) aom.getObject("PDRouter");
			address = pingMsg.getString("PingAddress");
			aid = pingMsg.getString("AID");
			port = pingMsg.getString("Port");
			vlanId = pingMsg.getString("PTPVlanId");
			
			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", pingMsg.getString("Command"));
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", aid);
			lcmd_msg.setString("PingAddress", address);
			lcmd_msg.setString("PTPVlanId", vlanId); 
			lcmd_msg.setString("Port", port);
			PtpPingListener pingListener = new PtpPingListener(this, lcmd_msg, router,vlanId,address);
			context.register(pingListener);	
		}
	}

	/**
	 * Only a missing return address is a violation; message IDs are not checked here.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if (ame.getReturnAddress() == null) 
			invalid = true;
		if (invalid) {
			DCILog.error("PingCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}


	/**
	 * Uses the address and vlanId arguments rather than stored fields, while AID and Port come
	 * from what execute saved.
	 */
	public void returnResponse(String result, String address, String vlanId , String adata) {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("PtpPortOperationsMessage");
		lsm.setString("Data",adata);
		lsm.setString("AID", aid);
		lsm.setString("Port", port);
		// a completed ping without a "ttl" reply is reported as denied
		if ((result.equalsIgnoreCase("COMPLD") && adata.indexOf("ttl") == -1)) {
			result =  "DENY";
		} 
		lsm.setString("PingResult", result);

		// An address starting with a quote loses its first and last characters, e.g. "host"
		// becomes host.
		if(address.indexOf("\"")==0)
			address = address.substring(1, address.length()-1);

		lsm.setString("PingAddress", address);
		lsm.setString("PTPVlanId", vlanId);		
		// Adds PTP pairing, PPAIP, VLAN mode, IP version and firmware values from the router's
		// connection info, so the client receives them with every ping result.
		lsm.setString("IsPtpPair",router.getConnectionInfo().getString("IsPtpPair"));
		lsm.setString("PtpAid1",router.getConnectionInfo().getString("PtpAid1"));
		lsm.setString("PtpAid1",router.getConnectionInfo().getString("PtpAid1"));	
		lsm.setString("PPAIP",router.getConnectionInfo().getString("PPAIP"));	
		lsm.setString("PtpVlanMode",router.getConnectionInfo().getString("PtpVlanMode"));
		lsm.setString("PtpIPVersion", router.getConnectionInfo().getString("PtpIPVersion"));
		lsm.setString("IMCVERSION", router.getConnectionInfo().getString("THFirmware"));
		lme.addMessage(lsm);
		router.update(lme);	
	}

}
