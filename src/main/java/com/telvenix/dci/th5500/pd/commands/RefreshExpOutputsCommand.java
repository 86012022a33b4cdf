package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.RtrvNeTypeListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * RefreshExpOutputsCommand implementation. This command causes the P Device to
 * return information about the outputs of the specified expansion shelf.
 */

public class RefreshExpOutputsCommand implements ICommand, ITIMEHUB5500 {
	/** ConnectionState Context instance variable */
	private IConnectionContext connectionContext = null;

	/** Router instance variable */
	private IPDRouter router = null;

	/** UserEnvelope instance variable */
	private IMessageEnvelope userEnvelope;

	/** CommonUtils instance variable */
	private CommonUtils utils = null;

	/**
	 * Execute method implementation. This method calls RTRV Commands to the
	 * Exp shelf Output Aids. There are iterations for each Aid to query on
	 * all parameters.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @param aom
	 *            IObjectMessage instance.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		
		String shelfNo = null;
		int expShelf = 0;
		
		router = (IPDRouter) aom.getObject("PDRouter");
		this.userEnvelope = ame;
		utils = new CommonUtils(router);
		INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext
				.getConnectionStateContext();
		IStringMessage mes = userEnvelope
				.getStringMessage("TL1CommandMessage");
		if (mes != null) {
			shelfNo = mes.getString("ShelfNumber");
		}
		// ShelfNumber must be a decimal integer. If the message or the field is absent, shelfNo
		// stays null and Integer.parseInt throws NumberFormatException before any command is
		// issued.
		expShelf = Integer.parseInt(shelfNo);
		// There are eight output AIDs per expansion shelf, one for each letter A to H. For shelf 3
		// they run "S3-OUTA" through "S3-OUTH".
		String outAids[] = new String[8];
		String A2H[] = { "A", "B", "C", "D", "E", "F", "G", "H" };

		for (int a = 0; a < 8; a++) {
			outAids[a] = "S" + expShelf + "-OUT" + A2H[a];
		}

		router.getConnectionInfo().getString("CpuValue");

		/*
		 * Issue an RTRV-NETYPE-ALL command through an RtrvNeTypeListener
		 */
		IStringMessage linv_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
		linv_msg.setString("Command", "RTRV-NETYPE-ALL");
		linv_msg.setString("TID", "");
		linv_msg.setString("AID", "");

		ITLListener linv_listener = null;
		linv_listener = new RtrvNeTypeListener(linv_msg, router);
		connectionContext.register(linv_listener);

		// The RTRV-NETYPE-ALL listener is registered, then there is a three-second pause, then
		// ExpansionNtpAids is read. Keep the read after the pause so it does not run straight
		// after registration.
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {

		}

		String[] ntpAids = router.getConnectionInfo().getStringArray("ExpansionNtpAids");
		
		for (int i = 0; i < outAids.length; i++) {
			boolean isNtp = false;
			for (int n = 0; n < ntpAids.length; n++) {
				if (ntpAids[n] == null || ntpAids[n].equals("")) {
					continue;
				}

				// This builds the output AID form: the first six characters plus the last one. The
				// six fits "S", a one-digit shelf and "-OUT" (for example "S3-OUT"), so an NTP AID
				// ending in "B" maps to "S3-OUTB". Entries shorter than six characters make
				// substring throw.
				String naid = ntpAids[n].substring(0, 6)
						+ ntpAids[n].substring(ntpAids[n].length() - 1,
								(ntpAids[n].length()));

				// Outputs that hold an NTP card are left out of every query below.
				if (outAids[i].equalsIgnoreCase(naid)) {
					isNtp = true;
					break;
				}

			}
			
			/*
			 * Outputs that are not NTP cards and have cached data get RTRV
			 * commands
			 */

			if (!isNtp) {
				IStringMessage msg = ne.returnParmData(outAids[i]);
				String check5MHz = router.getConnectionInfo().getString(
						"Output5MHzAid" + outAids[i]);
				if (msg != null) {
					String cmd = "RTRV-EQPT";
					utils.issueRtrvCommandWithKeyword(cmd, outAids[i], "EDRVCRD");
					utils.issueRtrvCommandWithKeyword(cmd, outAids[i], "EPROT");
					utils.issueRtrvCommandWithKeyword(cmd, outAids[i], "INSRVC");
					String taid = outAids[i] + "-PG1";
					utils.issueRtrvCommandWithKeyword(cmd, taid, "ECONCRD");
					// When the Output5MHzAid value for this output has no "TRUE", the PG1/PG2
					// keywords are retrieved. Otherwise only SQUELCH is retrieved, on ports 1 to
					// 4.
					if (check5MHz.indexOf("TRUE") < 0) {
						taid = outAids[i] + "-PG1";
						utils.issueRtrvCommandWithKeyword(cmd, taid, "OUTESF");
						utils.issueRtrvCommandWithKeyword(cmd, taid, "CBCOMP");

						taid = outAids[i] + "-PG2";
						utils.issueRtrvCommandWithKeyword(cmd, taid, "OUTESF");
						utils.issueRtrvCommandWithKeyword(cmd, taid, "CBCOMP");
						utils.issueRtrvCommandWithKeyword(cmd, taid, "ECONCRD");
						/*
						 * Port Aids are built here, but no RTRV-SYNC is
						 * issued for them
						 */
						cmd = "RTRV-SYNC";
						for (int p = 1; p <= NUMBER_OF_PORTS; p++) {
							taid = outAids[i] + "-" + p;
						}
					} else {
						for (int a = 1; a <= 4; a++) {
							taid = outAids[i] + "-" + a;
							utils
									.issueRtrvCommandWithKeyword("RTRV-SYNC",
											taid, "SQUELCH");
						}
					}

				}
			}
		}

	}

	/**
	 * protocol Violation.
	 * 
	 * @param ame
	 *            IMessageEnvelope instance.
	 * @return returns boolean value.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(),
					null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

}
