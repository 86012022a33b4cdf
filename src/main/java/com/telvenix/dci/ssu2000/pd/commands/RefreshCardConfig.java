/*
 * Refreshes one card's view by sending TL1 retrieve commands to the network element. It reads the
 * AID from the TL1 command message, looks up the card's AidType in the network element's parameter
 * data, and then issues retrievals through a CommonUtils bound to the PD router. The AidType picks
 * at most one branch, matched by substring and tested in order. Three refresh flags in the message
 * cut the set of retrievals down to counters only. Nothing is sent unless the envelope carries a
 * return address.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshCardConfig implements ICommand, ISSU2000 {

	/**
	 * Set only after the protocol check passes within one execute call, and cleared before that
	 * call returns.
	 */
	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshCardConfig() {
	}

	public void execute(IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage) {
		// Stays empty when the envelope has no TL1CommandMessage.
		String strAid = "";
		String ssuVersion = "";
		// TL1 commmand string message
		IStringMessage inv_msg = aMessageEnvelope.getStringMessage("TL1CommandMessage");
		if (inv_msg != null) {
			strAid = inv_msg.getString("AID");
		}
		INetworkElement ne = (INetworkElement) aObjectMessage.getObject("NetworkElement");
		IStringMessage parmdata = ne.returnParmData(inv_msg.getString("AID"));
		// Each branch below is chosen by indexOf, so a type name that contains another type's name
		// goes to whichever test comes first.
		String strAidType = parmdata.getString("AidType");

		// When the return address is missing, no command is issued, but the cleanup at the end
		// still runs.
		if (!protocolViolation(aMessageEnvelope)) {

			// PD Router
			router = (IPDRouter) aObjectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			// Later branches compare this value to "SSULegacy" to choose between RTRV-ALM for this
			// AID and RTRV-ALM-ALL with an empty AID.
			ssuVersion = router.getConnectionInfo().getString("SSUVersion");

			// Inventory and card config are fetched only on a full refresh. For example,
			// RefreshErrorCount="true" on an E1InputCard skips them, so only RTRV-DATA-INPUT goes
			// out, plus RTRV-LED if enabled.
			if (!inv_msg.getString("RefreshErrorCount").equals("true") 
					&& !inv_msg.getString("RefreshBpvData").equals("true")
					&& !inv_msg.getString("RefreshJCCCounts").equals("true")) {
				
				// message to PD to get all inventory from NE
				utils.issueRtrvCommand("RTRV-INV", "");
				// message to PD to get the SRU Config data from NE for selected
				// board
				utils.issueRtrvCommand("RTRV-CONF", strAid);
			}

			if (strAidType.indexOf("Clock") >= 0) {
				utils.issueRtrvCommand("RTRV-STATUS-CLK", strAid);
			} else if (strAidType.indexOf("Comm") >= 0) {
				utils.issueRtrvCommand("RTRV-REF", "");

				// A legacy SSU is asked for alarms on this AID alone. Any other version, including
				// an empty one, is asked for all alarms. The same test repeats in the GPS, input,
				// output, Buffer and CC input branches.
				if (!ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy"))
					utils.issueRtrvCommand("RTRV-ALM", strAid);
				else
					utils.issueRtrvCommand("RTRV-ALM-ALL", "");

				utils.issueRtrvCommand("RTRV-INPUT-REF", "");

				// With RADIUS on, comm parameters are read per port (COMB, TELNET, TL1) along with
				// the IMC image. Otherwise NTP status is read and ALL ports are read in one
				// command.
				if (SynCraftConfig.isRadiusEnabled()) {
					utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
				} else {
					utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
				}
				utils.issueRtrvCommand("RTRV-PRMTR-ALARM", strAid);
			} else if (strAidType.indexOf("GPS") >= 0) {
				if (!ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy"))
					utils.issueRtrvCommand("RTRV-ALM", strAid);
				else
					utils.issueRtrvCommand("RTRV-ALM-ALL", "");

				utils.issueRtrvCommand("RTRV-DATA-GPS", strAid);
				utils.issueRtrvCommand("RTRV-PRMTR-ALARM", strAid);
				utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
				utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", strAid);
			} else if (strAidType.indexOf("E1InputCard") >= 0 || strAidType.indexOf("DS1InputCard") >= 0) {
				// With the error-count flag, only the input counters are re-read. The full path
				// also reads alarms, frequency, status and name.
				if (inv_msg.getString("RefreshErrorCount").equals("true"))
					utils.issueRtrvCommand("RTRV-DATA-INPUT", strAid);
				else {
					if (!ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy"))
						utils.issueRtrvCommand("RTRV-ALM", strAid);
					else
						utils.issueRtrvCommand("RTRV-ALM-ALL", "");

					// messages to PD to get frequency, input data, status and device name from NE
					utils.issueRtrvCommand("RTRV-DATA-FREQ", strAid);
					utils.issueRtrvCommand("RTRV-DATA-INPUT", strAid);
					utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
					utils.issueRtrvCommand("RTRV-NAME", strAid);
				}
			} else if (strAidType.indexOf("JSWInputCard") >= 0) {
				utils.issueRtrvCommand("RTRV-DATA-FREQ", strAid);
				utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
			} else if (strAidType.indexOf("JCCInputCard") >= 0) {
				utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
				utils.issueRtrvCommand("RTRV-PRMTR-INPJCC", strAid);
			} else if (strAidType.indexOf("OutputE12048") >= 0 || strAidType.indexOf("DS1Output") >= 0
					|| strAidType.indexOf("E1Output") >= 0 || strAidType.indexOf("CCOutput") >= 0
					|| strAidType.indexOf("RS-422Output") >= 0 || strAidType.indexOf("Output2048") >= 0) {
				if (!ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy"))
					utils.issueRtrvCommand("RTRV-ALM", strAid);
				else
					utils.issueRtrvCommand("RTRV-ALM-ALL", "");

				utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", strAid);
			} else if (strAidType.indexOf("E1LRUCard") >= 0) {
				// With the BPV flag, only BPV data is re-read. A full refresh adds the LED and
				// status reads.
				if (inv_msg.getString("RefreshBpvData").equals("true"))
					utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", strAid);
				else {
					utils.issueRtrvCommand("RTRV-LED", strAid);
					utils.issueRtrvCommand("RTRV-STATUS-LRME1", strAid);
					utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", strAid);
				}			
			} else if (strAidType.indexOf("LRUCard") >= 0) {
				if (inv_msg.getString("RefreshBpvData").equals("true"))
					utils.issueRtrvCommand("RTRV-DATA-LRMBPV", strAid);
				else {
					utils.issueRtrvCommand("RTRV-STATUS-LRM", strAid);
					utils.issueRtrvCommand("RTRV-DATA-LRMBPV", strAid);
				}
			} else if (strAidType.indexOf("OutputJSW") >= 0) {
				utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", strAid);
				utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE", strAid);
			} else if (strAidType.indexOf("OutputJCC") >= 0) {
				utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", strAid);
				utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", strAid);
			} else if (strAidType.indexOf("Buffer") >= 0) {
				if (!ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy"))
					utils.issueRtrvCommand("RTRV-ALM", strAid);
				else
					utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			} else if (strAidType.indexOf("CCInput") >= 0) {
				if (inv_msg.getString("RefreshJCCCounts").equals("true"))
					utils.issueRtrvCommand("RTRV-DATA-INPUT", strAid);
				else {
					if (!ssuVersion.isEmpty() && ssuVersion.equalsIgnoreCase("SSULegacy"))
						utils.issueRtrvCommand("RTRV-ALM", strAid);
					else
						utils.issueRtrvCommand("RTRV-ALM-ALL", "");

					utils.issueRtrvCommand("RTRV-DATA-INPUT", strAid);
					utils.issueRtrvCommand("RTRV-STATUS-INPUT", strAid);
					utils.issueRtrvCommand("RTRV-PRMTR-CCINP", strAid);
				}
			}

			// LED info
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")
					&& strAidType.indexOf("Buffer") < 0) {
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
	 * The only rule checked is a non-null return address. A failure logs an error with the
	 * envelope's address and dumps the envelope contents at debug level.
	 */
	private boolean protocolViolation(IMessageEnvelope aMessageEnvelope) {
		boolean invalid = false;
		// Required return address
		if (aMessageEnvelope.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("RefreshCardConfig::protocolViolation", "ProtocolViolation", aMessageEnvelope.getAddress(),
					null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}
}
