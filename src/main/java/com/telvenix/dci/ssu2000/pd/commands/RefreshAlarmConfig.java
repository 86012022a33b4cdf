package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

// This command is used to retrieve the alarm configuration for the switch. It
// basically retrieves all the provisioning data related to the alarms.

public class RefreshAlarmConfig implements ICommand, ISSU2000 {

	/**  Context used to communicate with Presentation Dispatch (pd). */
	private IPDRouter router = null;
	private CommonUtils utils = null;

	/**
	 * Process the refresh command for an alarm config
	 *
	 *@param  aMessageEnvelope  A message envelope with the string message specified
	 *             below.
	 *@param  aObjectMessage    Context information
	 */

	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
		// The AID is read before the protocol check, but it is used only when the envelope passes.
		String strAid = "";

		IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");

		if (inv_msg != null) {
			strAid = inv_msg.getString("AID");
			// The AID is cut before the first hyphen, so "A-01" becomes "A". A hyphen at index 0
			// leaves the string whole.
			if (strAid.indexOf("-") > 0) {
				strAid = strAid.substring(0, strAid.indexOf("-"));
			}
		}

		if (!protocolViolation(aMessageEnvelope)) {
			router = (IPDRouter) aObjectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			utils.issueRtrvCommand("RTRV-PRMTR-ALARM", strAid);
			// RTRV-LED is issued only when the connection info has LEDInfo equal to "Y".
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
				utils.issueRtrvCommand("RTRV-LED", strAid);
			}
		}
		// The fields are cleared so that the instance keeps no router or utilities between calls.
		router = null;
		utils = null;
		strAid = null;
		inv_msg = null;
	}

	/**
	 * Validate the contents of the message envelope.
	 *
	 *@param  aMessageEnvelope  the envelope to validate
	 */
	private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
		// perform a series of tests to ensure valid message contents
		boolean invalid = false;		
		// check for null return address
		if (aMessageEnvelope.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("RefreshAlarmConfig::protocolViolation", "ProtocolViolation", aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}

}
