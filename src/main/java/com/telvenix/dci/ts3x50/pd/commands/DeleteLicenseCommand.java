/*
 * Deletes licenses on the element and then asks for the updated list. For each message in an
 * accepted envelope it registers a DLT-LICENSE command whose OPTION parameter comes from the
 * TS3XLicense field. It then waits 2 seconds and registers a single RTRV-LICENSE. Every request
 * goes through RtrvHdrListener with an empty TID and AID.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvHdrListener;

import java.util.Iterator;

public class DeleteLicenseCommand implements ICommand, ITS3X50 {
	private IPDRouter router = null;

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		if (!protocolViolation(ame)) {

			this.router = (IPDRouter) aom.getObject("PDRouter");

			IConnectionContext connectionContext = ConnectionStateContext
			.getConnectionStateContext();

			Iterator it = ame.getMessages();
			String option = "";
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				option = msg.getString("TS3XLicense");

				IStringMessage lcmd_msg = MessagePool.getStringMessage(
						"TL1CommandMessage");

				lcmd_msg.setString("Command", "DLT-LICENSE");
				lcmd_msg.setString("TID", "");
				lcmd_msg.setString("AID", "");
				lcmd_msg.setString("Parm1", "OPTION=" + option);

				RtrvHdrListener rul = new RtrvHdrListener(lcmd_msg, router);
				connectionContext.register(rul);
			}
			// Pause before retrieving the updated license list
			try {
				Thread.currentThread();
				Thread.sleep(2000);
			}
			catch (Exception e) {}
			
			IStringMessage lnetype_msg = MessagePool.getStringMessage(
			"TL1CommandMessage");
			
			lnetype_msg.setString("Command", "RTRV-LICENSE");
			lnetype_msg.setString("TID", "");
			lnetype_msg.setString("AID", "");
			
			ITLListener lnetype_listener = new RtrvHdrListener(lnetype_msg,
					router);
			connectionContext.register(lnetype_listener);
		}
	}

	/**
	 * Only the return address is checked, not the message IDs, so messages of any type are
	 * processed. A rejection is logged as an error, and the envelope contents are logged at debug
	 * level.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

}
