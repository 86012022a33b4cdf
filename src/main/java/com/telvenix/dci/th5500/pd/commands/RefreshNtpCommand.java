/*
 * Queries the NTP cards of the network element and records their firmware versions. execute
 * rejects an envelope without a return address. Otherwise it picks the expansion or main NTP AID
 * list from the shelf number, registers a RefreshNtpListener built with an RTRV-NETYPE-ALL message
 * and this command, and sends RTRV-NTP-INFO queries for each listed AID. returnFirmwareVer parses
 * response text and stores per-AID firmware in the connection info. It uses the router and shelfNo
 * that execute sets, so execute must run first.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RefreshNtpListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * This the Main Ntp of the network element.
 * 
 */
public class RefreshNtpCommand implements ICommand, ITIMEHUB5500 {
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	/**
	 * Sets the number of non-EQPT response lines that the aid, model and firmware scratch arrays
	 * in returnFirmwareVer can hold.
	 */
	final int NOOFAIDS = 150;
	private CommonUtils utils = null;
	/**
	 * Starts empty, which means the main NTP list; execute overwrites it from ShelfNumber, and
	 * returnFirmwareVer reads it again to pick the same list.
	 */
	private String shelfNo = "";
	String[] ntpAids;

	public RefreshNtpCommand() {
		// XXX NO-OP
	}

	/**
	 * Issues the TL1 Command
	 * 
	 * @see com.telvenix.dci.sm.context.ICommand#execute(IMessageEnvelope,
	 *      IObjectMessage)
	 */
	public void execute(final IMessageEnvelope ame, final IObjectMessage aom) {
		this.userEnvelope = ame;

		if (!this.protocolViolation(ame)) {

			this.router = (IPDRouter) aom.getObject("PDRouter");
			this.utils = new CommonUtils(this.router);

			final INetworkElement ne = (INetworkElement) aom
					.getObject("NetworkElement");

			final IConnectionContext connectionContext = ConnectionStateContext
					.getConnectionStateContext();

			IStringMessage mes = this.userEnvelope
					.getStringMessage("TL1CommandMessage");

			if (mes != null) {
				this.shelfNo = mes.getString("ShelfNumber");
			}

			// A non-empty shelf number selects the expansion NTP list. A null or empty one selects
			// the main list, and so does an envelope with no TL1CommandMessage.
			if (this.shelfNo != null && !this.shelfNo.equals("")) {
				ntpAids = this.router.getConnectionInfo().getStringArray(
						"ExpansionNtpAids");
			} else {
				ntpAids = this.router.getConnectionInfo().getStringArray(
						"MainNtpAids");
			}

			// The listener receives a pooled RTRV-NETYPE-ALL message with empty TID and AID,
			// together with this command instance and the router.
			final IStringMessage lcmd_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-NETYPE-ALL");
			lcmd_msg.setString("TID", "");
			lcmd_msg.setString("AID", "");

			RefreshNtpListener rnl = new RefreshNtpListener(this, lcmd_msg,
					this.router);
			connectionContext.register(rnl);

			// Each non-empty AID gets two RTRV-NTP-INFO queries, REDUND first and then NTPSTAT.
			for (int a = 0; a < ntpAids.length; a++) {
				if (ntpAids[a] != "" && ntpAids[a] != null) {
					String aid = ntpAids[a];
					String cmd = "RTRV-NTP-INFO";
					this.utils.issueRtrvCommand(cmd, aid, "REDUND");
					this.utils.issueRtrvCommand(cmd, aid, "NTPSTAT");
				}
			}
		}
	}

	/**
	 * Performs checks to detect protocol violations. The input envelope must
	 * have a return address.
	 * 
	 * @param ame
	 * @return boolean - true if there is a protocol violation
	 */
	private boolean protocolViolation(final IMessageEnvelope ame) {
		final String m = "RefreshNtpCommand::protocolViolation";
		boolean invalid = false;

		// Must have a return address !
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error(m, "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	/**
	 * Depends on router and shelfNo set by an earlier execute; with router still null the first
	 * connection-info lookup throws.
	 */
	public void returnFirmwareVer(String adata) {
		String[] mnNtpFmWrArray = null;
		boolean exNtp = false;

		int lindex = 0;
		int n = 0;
		String[] aid = new String[NOOFAIDS];
		String[] modelno = new String[NOOFAIDS];
		String[] firmwareno = new String[NOOFAIDS];

		String[] ntpAids = router.getConnectionInfo().getStringArray(
				"MainNtpAids");
		String[] ntpExAids = router.getConnectionInfo().getStringArray(
				"ExpansionNtpAids");
		// Counts the non-empty AIDs in the list that shelfNo selects and sizes mnNtpFmWrArray to
		// that count; exNtp carries the main-or-expansion choice into the parse loop.
		int aidSize = 0;
		if (shelfNo == null || shelfNo.equals("")) {
			for (int m1 = 0; m1 < ntpAids.length; m1++) {
				if (ntpAids[m1] != null && ntpAids[m1] != "") {
					aidSize++;
				}
			}
			mnNtpFmWrArray = new String[aidSize];
		} else {
			for (int m1 = 0; m1 < ntpExAids.length; m1++) {
				if (ntpExAids[m1] != null && ntpExAids[m1] != "") {
					aidSize++;
				}
			}
			mnNtpFmWrArray = new String[aidSize];
			exNtp = true;
		}

		ResponseData lrsp = new ResponseData(adata);
		while (lrsp.hasMoreLines()) {
			String s = lrsp.getLine();

			// Tokens are read in order as AID, skipped, model, skipped and firmware, split on ':'
			// and ','; for tokens A, B, C, D, E this gives aid A, model C and firmware E.
			ResponseData lline = new ResponseData(s, ":,");
			String laid = lline.nextToken();
			if (laid.equals("EQPT")) {
				continue;
			}
			aid[lindex] = laid;
			String ltmp1 = lline.nextToken();
			String lmodelno = lline.nextToken();
			modelno[lindex] = lmodelno;
			String ltmp3 = lline.nextToken();
			String lfdata = lline.nextToken();
			firmwareno[lindex] = lfdata;

			// Only lines whose AID contains OUT and whose model contains 55582 are stored. The
			// configured AID is matched as a substring of the response AID, and each configured
			// AID found writes the key prefix plus the full response AID and advances n.
			if (aid[lindex].indexOf("OUT") >= 0) {
				if (modelno[lindex].indexOf("55582") >= 0) {
					if (!exNtp) {
						for (int m1 = 0; m1 < ntpAids.length; m1++) {
							if (ntpAids[m1] != null && !ntpAids[m1].equals("")) {
								int index = aid[lindex].indexOf(ntpAids[m1]);
								if (index > -1) {
									mnNtpFmWrArray[n] = firmwareno[lindex];
									router.getConnectionInfo().setString(
											"MainNtpFirmware" + aid[lindex],
											mnNtpFmWrArray[n]);
									n++;
								}
							}
						}
					} else {
						for (int m1 = 0; m1 < ntpExAids.length; m1++) {
							if (ntpExAids[m1] != null
									&& !ntpExAids[m1].equals("")) {
								int index = aid[lindex]
										.indexOf(ntpExAids[m1]);
								if (index > -1) {
									mnNtpFmWrArray[n] = firmwareno[lindex];
									router.getConnectionInfo().setString(
											"ExNtpFirmware" + aid[lindex],
											mnNtpFmWrArray[n]);
									n++;
								}
							}
						}
					}
				}
			}
			// Advances for every non-EQPT line, whether or not it was stored, so it counts all
			// lines parsed.
			lindex++;
		}
	}
}
