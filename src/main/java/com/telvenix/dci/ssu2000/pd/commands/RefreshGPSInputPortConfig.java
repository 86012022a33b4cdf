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
 * Issues retrieve TL1 commands on a GPS input port through the PD's Router.
 */
public class RefreshGPSInputPortConfig implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshGPSInputPortConfig() {
	}

	/**
	 * Issues position, config, status, data and availability retrieves for one GPS input port.
	 * Unlike the module refresh, it does not request holdover, GNSS or phase S1 port data.
	 */
	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
		String aaid = "";
		// TL1 commmand string message
		IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
		if (inv_msg != null) {
			aaid = inv_msg.getString("AID");
		}
		// Nothing is sent when the envelope has no return address.
		if (!protocolViolation(aMessageEnvelope)) {
			// PD Router
			router = (IPDRouter) aObjectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			// message to PD to get GPS position data
			utils.issueRtrvCommand("RTRV-GPS-POS", aaid);
			// message to PD to get GPS config data
			utils.issueRtrvCommand("RTRV-PRMTR-GPS", aaid);		
			// message to PD to get input status data
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aaid);
			// message to PD to get GPS data
			utils.issueRtrvCommand("RTRV-DATA-GPS", aaid);
			// message to PD to get GPS availability data
			utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aaid);
			// LED info
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
				// Sent only when the connection reports LEDInfo as "Y".
				utils.issueRtrvCommand("RTRV-LED", aaid);
			}
		}
		// dereference local variables
		router = null;
		utils = null;
		aaid = null;
		inv_msg = null;
	}

	/**
	 * Returns true only when the return address is missing. It then logs an error and dumps the
	 * envelope at debug level.
	 */
	private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
		boolean invalid = false;
		// Required return address
		if (aMessageEnvelope.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("RefreshGPSInputPortConfig::protocolViolation", "ProtocolViolation",
					aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}
}
