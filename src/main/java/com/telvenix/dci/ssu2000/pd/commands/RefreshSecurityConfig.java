/*
 * Handles a refresh request by first checking that the envelope has a return address. It then asks
 * the network element, through CommonUtils, for its user list and, only when RADIUS is disabled in
 * SynCraftConfig, for its security parameters.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshSecurityConfig implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshSecurityConfig() {
	}

	public void execute(IMessageEnvelope aMessageEnvelope,IObjectMessage aObjectMessage) {
		// Handle protocol violations
		if (protocolViolation(aMessageEnvelope)) {
			return;
		}
		router = (IPDRouter) aObjectMessage.getObject("PDRouter");
		utils = new CommonUtils(router);
		utils.issueRtrvCommand("RTRV-USER", "");
		// With RADIUS enabled only RTRV-USER is sent, so the security parameters are not
		// retrieved.
		if(!SynCraftConfig.isRadiusEnabled()){
		utils.issueRtrvCommand("RTRV-PRMTR-SECU", "");
		}
		// Clearing the fields means the router and helper are held only for the length of one
		// execute call.
		router = null;
		utils = null;
	}

	/**
	 * Returns true when the envelope has no return address, after logging an error and a debug
	 * dump of the envelope; execute then issues nothing.
	 */
	private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
		boolean lViolation = false;
		// Forbid anonymous commands
		if (aMessageEnvelope.getReturnAddress() == null) {
			lViolation = true;
		}
		if (lViolation) {
			DCILog.error("RefreshSecurityConfig::protocolViolation", "ProtocolViolation", aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return lViolation;
	}
}
