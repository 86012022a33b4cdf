package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

// This class rebuilds the data tree of the network element
// and returns it to the caller

public class Refresh implements ICommand, ISSU2000 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;

	/**
	 *  Refreshes the network element data
	 *
	 * @param  ame   Message envelope based on the request
	 * @param  aom   Context information
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// Only the return address is checked; the message IDs are not.
		if (protocolViolation(ame)) {
			return;
		}
		router = (IPDRouter)aom.getObject("PDRouter");
		INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

		// build the device tree
		IMessageEnvelope lme = ne.buildDataTree();

		// return results to caller
		if(lme != null) {
			// The envelope from buildDataTree is readdressed to the caller before routing. When it
			// is null, no reply is sent.
			lme.setAddress(ame.getReturnAddress());
			router.update(lme);
		}
	}

	/*
	 *  Determine if there's a protocol violation
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		// perform a series of tests to ensure valid message contents
		//check for null return address
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("Refresh::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
}
