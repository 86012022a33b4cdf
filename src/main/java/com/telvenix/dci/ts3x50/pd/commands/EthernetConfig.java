/*
 * Answers an Ethernet configuration request by issuing an RTRV-EQPT retrieve for AID ALL through a
 * CommonUtils bound to the request's router.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

public class EthernetConfig implements ICommand, ITS3X50 {

	private IPDRouter router = null;

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		// execute never reads the envelope; it needs only the PDRouter entry in the object
		// message.
		this.router = (IPDRouter) aom.getObject("PDRouter");

		CommonUtils utils = new CommonUtils(router);
		// CommonUtils gets only the router and not this instance, so no result comes back to this
		// class.
		utils.issueRtrvCommand("RTRV-EQPT", "ALL");

	}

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
				if (!id.equals("EthernetConfig")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("CommandSecurity::protocolViolation",
					"ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
}
