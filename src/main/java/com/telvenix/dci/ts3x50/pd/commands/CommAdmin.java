/*
 * Collects serial communication port settings from the element and replies with them in one
 * message. execute checks the envelope, then registers two RtrvComListener requests that pass this
 * instance back: RTRV-COM for AID ALL and, after a 3-second wait, RTRV-EQPT for the device name.
 * returnCommData stores RTRV-COM fields in lsm. An RTRV-EQPT callback adds lsm to the reply
 * envelope and sends it through the router, so the reply goes out only when the equipment response
 * arrives.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvComListener;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

public class CommAdmin implements ICommand, ITS3X50 {
	private IPDRouter router = null;
	private INetworkElement netElm = null;
	private IMessageEnvelope commEnvelope;
	private CommonUtils utils = new CommonUtils();
	
	
	IMessageEnvelope lme = null;
	/**
	 * Held per instance, and each execute replaces it.
	 */
	IStringMessage lsm = null;
	
	public CommAdmin() {
	}
	
	
	public CommAdmin(IPDRouter aRouter) {
		this.netElm = aRouter.getNetworkElement();
		this.router = aRouter;
		// The envelope is addressed to the connection name here; execute replaces it with one
		// addressed to the request's return address.
		this.lme = MessagePool.getMessageEnvelope(netElm.getConnectionName());
	
	}
	
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		commEnvelope = ame;
		if (!protocolViolation(ame)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");
			
			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			IStringMessage lcmd_msg = MessagePool.getStringMessage(
					"TL1CommandMessage");
			
			// Each request gets a new reply envelope and result message, which returnCommData
			// later fills and sends.
			this.lme = MessagePool.getMessageEnvelope(commEnvelope.getReturnAddress());
			lsm = MessagePool.getStringMessage("CommAdmin");
			
			lcmd_msg.setString("Command", "RTRV-COM");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", "ALL");
			RtrvComListener rcl = new RtrvComListener(this, lcmd_msg, router);
			context.register(rcl);
			try {
				// The same lcmd_msg object is rewritten for RTRV-EQPT after this wait, and an
				// interrupt during the wait is ignored.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			
			lcmd_msg.setString("Command", "RTRV-EQPT");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", router.getConnectionInfo().getString("DevName"));
			RtrvComListener rcl1 = new RtrvComListener(this, lcmd_msg, router);
			context.register(rcl1);
		}
	}

	/**
	 * Rejects the envelope if the return address is missing or any message ID is not CommAdmin; an
	 * envelope with no messages passes. A rejection logs only the envelope contents, at debug
	 * level.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}


		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!(id).equals("CommAdmin")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	public void returnCommData(String adata, String cmd) {
		String cmd1 = cmd;
		ResponseData rsp = new ResponseData(adata);
		int index = -1;
		
		if (cmd1.equals("RTRV-COM")) {
			while (rsp.hasMoreLines()) {
				// Each response line is split on ':' and ','; the first token is the port AID and
				// the next two are skipped.
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
				lsm.setString("AID", line.nextToken());
				String caid = lsm.getString("AID");
				line.nextToken();
				line.nextToken();
				// The port number is the text after the first '-' of the AID, so an AID like X-3
				// gives 3. Fields are consumed in order and which ones exist depends on that
				// number: below 3 every field is read, 3 skips HWCONTROL and SWCONTROL, and 4 or
				// above skips BAUD, HWCONTROL, PARITY and STOP.
				String indexVal = caid.substring(caid.indexOf("-")+1);
				index = Integer.parseInt(indexVal);
				if(index < 4) {
					// Each value is token 1 of the '='-split field, keyed by the field name
					// followed by the AID.
					lsm.setString("BAUD" + caid, utils.getToken(1, line.nextToken(), "="));
				}
				lsm.setString("MONMSG" + caid, utils.getToken(1, line.nextToken(), "="));
				lsm.setString("KEEPALIVE" + caid, utils.getToken(1, line.nextToken(), "="));
				lsm.setString("ENDOFTEXT" + caid, utils.getToken(1, line.nextToken(), "="));
				lsm.setString("ECHO " + caid, utils.getToken(1, line.nextToken(), "="));
				lsm.setString("COMPRI" + caid, utils.getToken(1, line.nextToken(), "="));
				lsm.setString("AUTOLOGOFF " + caid, utils.getToken(1, line.nextToken(), "="));
				if(index < 3) {
				lsm.setString("HWCONTROL" + caid, utils.getToken(1, line.nextToken(), "="));
				}
				if(index != 3) {		
				lsm.setString("SWCONTROL" + caid, utils.getToken(1, line.nextToken(), "="));
				}
				if(index < 4){
				lsm.setString("PARITY" + caid, utils.getToken(1, line.nextToken(), "="));
				lsm.setString("STOP" + caid, utils.getToken(1, line.nextToken(), "="));
				}	
			}

			lsm.setString("Port",router.getConnectionInfo().getString("Port"));
		}
		
		
		// Only this response triggers the reply, which carries whatever earlier RTRV-COM callbacks
		// stored.
		if (cmd1.equals("RTRV-EQPT")) {
			lme.addMessage(lsm);
			router.update(lme);	


		}


	}
	
	public IStringMessage getMessage() {
		return lsm;
	}
}
