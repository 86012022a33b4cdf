package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

/**
 * Issues retrieve TL1 commands on the input card through the PD's Router.
 */
public class RefreshInputModuleConfig implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshInputModuleConfig() {
	}

	/**
	 * Issues the input card retrieves for the AID. Nothing is sent when the envelope has no return
	 * address.
	 */
	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
		String strAid = "";
		// TL1 commmand string message
		IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
		if (inv_msg != null) {
			strAid = inv_msg.getString("AID");
		}

		if (!protocolViolation(aMessageEnvelope)) {
			// PD Router
			router = (IPDRouter) aObjectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);

			// message to PD to get HOLDOVER config data
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", strAid);
			// message to PD to get input status data
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
			// The LED request is sent before the MTIE and phase S1 port retrieves, and only when
			// LEDInfo is "Y".
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
				utils.issueRtrvCommand("RTRV-LED", strAid);
			}
			// message to PD to get MTIE config data
			utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", strAid);
			// message to PD to get phase S1 port config data
			utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");

		}

		// dereference local variables
		router = null;
		utils = null;
		strAid = null;
		inv_msg = null;
	}

	/**
	 * Returns true only when the return address is missing. It then logs an error and dumps the
	 * envelope at debug level.
	 */
	private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
		boolean invalid = false;
		// Required return address
		if (aMessageEnvelope.getReturnAddress() == null)
			invalid = true;
		if (invalid) {
			DCILog.error("RefreshInputModuleConfig::protocolViolation", "ProtocolViolation",
					aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}
}
