package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * Issues retrieve TL1 commands on the Clock card through the PD's Router.
 */
public class RefreshClock2EModuleConfig implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshClock2EModuleConfig() {
	}

	/**
	 * Issues the clock retrieves for the AID in the order below. Nothing is sent when the envelope
	 * has no return address.
	 */
	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
		String strAid = "";

		// TL1 commmand string message
		IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
		if (inv_msg != null) {
			strAid = inv_msg.getString("AID");
		}

		// The router is fetched only after the envelope passes the return address check.
		if (!protocolViolation(aMessageEnvelope)) {

			// PD Router
			router = (IPDRouter) aObjectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);

			// message to PD to get HOLDOVER config data
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", strAid);

			// message to PD to get clock config data
			utils.issueRtrvCommand("RTRV-PRMTR-CLK", strAid);

			// message to PD to get the alarm possible from NE
			if (router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", strAid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			// message to PD to get the clock status from NE
			utils.issueRtrvCommand("RTRV-STATUS-CLK", strAid);

			// message to PD to get the output Status of NE
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", "ALL");

			// LED info
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
				// Sent only when the connection reports LEDInfo as "Y".
				utils.issueRtrvCommand("RTRV-LED", strAid);
			}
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
			DCILog.error("RefreshClock2EModuleConfig::protocolViolation", "ProtocolViolation",
					aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}
}
