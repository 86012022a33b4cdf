/*
 * Turns an NTP activation request into a TL1 ACT-FEATURE command for the network element and then
 * asks for the resulting state. execute first rejects envelopes without a return address. It then
 * fills a pooled TL1 command message from the first message in the envelope and registers a
 * RtrvListener for it on the shared connection state context. After a fixed pause it issues two
 * follow-up retrievals through CommonUtils: the NTP feature state and the NTP peers.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.listeners.RtrvListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

public class ActNtp implements ICommand, ITIMEPROVIDER {

	private IConnectionContext context = null;

	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;
	private String address = null;

	public ActNtp() {
		super();
	}

	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;

		if (!protocolViolation(ame)) {
			IStringMessage actMsg = (IStringMessage) ame.getMessage("ActNtp");

			router = (IPDRouter) aom.getObject("PDRouter");

			CommonUtils utils = new CommonUtils(router);

			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

			Iterator it = ame.getMessages();
			// Only the first message is read, and an empty envelope makes next() throw
			// NoSuchElementException.
			IStringMessage msg = (IStringMessage) it.next();

			String keyval = msg.getString("Activate");
			lcmd_msg.setString("Command", "ACT-FEATURE");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", "NTP");
			// Parm1 carries the caller's Activate value unchanged, so the activation keyword comes
			// straight from the request.
			lcmd_msg.setString("Parm1", keyval);
			ITLListener ltl_listener = new RtrvListener(lcmd_msg, router);
			context.register(ltl_listener);
			try {
				// Pauses the calling thread for three seconds after registering the command
				// listener, so the two retrievals below go out only after that delay.
				Thread.sleep(3000);
			} catch (Exception e) {
			}

			utils.issueRtrvCommand("ACT-FEATURE", "NTP");
			utils.issueRtrvCommand("RTRV-NTP-PEER", "");

		}
	}

	/**
	 * The check of the envelope to ensure it does not violate the protocol
	 * assumptions. If it does, true is returned, else false.
	 * 
	 * @param ame
	 *            The message envelope containing the message for this commands
	 *            processing.
	 * @return The results of the protocol violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		// A missing return address is the only condition checked here; message IDs are not
		// inspected.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("ACT-Ntp::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);

			DCILog.debug(ame.showEnvelopeContents());
		}

		return (invalid);
	}
}
