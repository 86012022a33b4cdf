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
 * Issues retrieve TL1 commands on the GPS input card through the PD's Router.
 */
public class RefreshGPSInputModuleConfig implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshGPSInputModuleConfig() {
	}

	/**
	 * Issues the GPS input card retrieves for the AID, ending with GNSS config. The phase S1 port
	 * retrieve is sent without an AID. Nothing is sent when the envelope has no return address.
	 */
	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
		String strAid = "";
		// TL1 commmand string message
		IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
		if (inv_msg != null) {
			strAid = inv_msg.getString("AID");
		}

		// Every retrieve after this check uses a CommonUtils built on this message's PDRouter.
		if (!protocolViolation(aMessageEnvelope)) {
			// PD Router
			router = (IPDRouter) aObjectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			// message to PD to get HOLDOVER config data
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", strAid);
			// message to PD to get input status data
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
			// message to PD to get GPS data
			utils.issueRtrvCommand("RTRV-DATA-GPS", strAid);
			// message to PD to get GPS availability data
			utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", strAid);
			// message to PD to get GPS position data
			utils.issueRtrvCommand("RTRV-GPS-POS", strAid);
			// message to PD to get GPS config data
			utils.issueRtrvCommand("RTRV-PRMTR-GPS", strAid);			
			// message to PD to get phase S1 port config data
			utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");

			// message to PD to get GNSS config data
			utils.issueRtrvCommand("RTRV-PRMTR-GNSS", strAid);
			// LED info
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
				// Sent only when the connection reports LEDInfo as "Y", after all other retrieves.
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
			DCILog.error("RefreshGPSInputModuleConfig::protocolViolation", "ProtocolViolation",
					aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}
}
