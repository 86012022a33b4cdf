package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * Issues retrieve TL1 commands on the Communication card through the PD's Router.
 */
public class RefreshCommModuleConfig implements ICommand, ISSU2000 {

	private IPDRouter router = null;
	private CommonUtils utils = null;

	public RefreshCommModuleConfig() {
	}

	/**
	 * Issues the Communication card retrieves. With RADIUS enabled, each request is paced by
	 * sleeps on the calling thread.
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

			// An interrupt during a sleep skips the rest of this block, but the COMM retrieves
			// below still run.
			try {
				// With RADIUS enabled, the pauses before the four steps in this block add 1 + 2 +
				// 2 + 2 = 7 seconds.
				if (SynCraftConfig.isRadiusEnabled()) 
					Thread.sleep(1000);
				// message to PD to get HOLDOVER config data
				utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", strAid);

				if (SynCraftConfig.isRadiusEnabled()) 
					Thread.sleep(2000);
				// message to PD to get Control IP config data
				utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

				if (SynCraftConfig.isRadiusEnabled()) 
					Thread.sleep(2000);
				// message to PD to get Keepalive config data
				utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
				
				if (SynCraftConfig.isRadiusEnabled()) 
					Thread.sleep(2000);
				// LED info
				if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
					utils.issueRtrvCommand("RTRV-LED", strAid);
				}
			} catch (InterruptedException e) {
			}
			// With RADIUS enabled, COMB, TELNET and TL1 are retrieved separately, along with
			// image, RADIUS and firewall data. Each request is preceded by a 1 s pause, with one
			// more after the last, adding 7 s. That makes about 14 s in total on this thread.
			if (SynCraftConfig.isRadiusEnabled()) {
				try {
					// retrieve Communication, image, RADIUS and firewall config data
					Thread.sleep(1000);
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
					Thread.sleep(1000);
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
					Thread.sleep(1000);
					utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
					Thread.sleep(1000);
					utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
					Thread.sleep(1000);
					utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "");
					Thread.sleep(1000);
					utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "");
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt here drops whichever retrieves remain in this block.
					e.printStackTrace();
				}							
			} else {
				// message to PD to get the Communication config data
				utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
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
		if (aMessageEnvelope.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("RefreshCommModuleConfig::protocolViolation", "ProtocolViolation",
					aMessageEnvelope.getAddress(), null, null);
			DCILog.debug(aMessageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}
}
