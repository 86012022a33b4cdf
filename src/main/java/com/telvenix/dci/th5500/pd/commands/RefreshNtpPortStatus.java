/*
 * Refreshes the status of the NTP cards named in the envelope's messages, provided the envelope
 * has a return address. Each non-empty AID is reduced to a group AID. RTRV-EQPT is then sent for
 * thirteen keywords against that group, plus one ECONCRD query on the group's -PG1 entity. Every
 * query also carries the original AID.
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
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Refreshes the port status of the Ntp cards.
 * 
 */
public class RefreshNtpPortStatus implements ICommand, ITIMEHUB5500 {
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;

	public RefreshNtpPortStatus() {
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
			String cmd = "RTRV-EQPT";
			this.router = (IPDRouter) aom.getObject("PDRouter");
			this.utils = new CommonUtils(this.router);

			final INetworkElement ne = (INetworkElement) aom
					.getObject("NetworkElement");

			final IConnectionContext connectionContext = ConnectionStateContext
					.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String aid = msg.getString("AID");

				// Null or empty AIDs are skipped. Any other AID must have at least six characters,
				// or substring throws.
				if (aid != null && !"".equals(aid)) {

					// Takes the first six characters plus the last one; for example "S0-OUT5-A"
					// becomes "S0-OUT" + "A" = "S0-OUTA".
					String aidgrp = aid.substring(0, 6)
							+ aid.substring(aid.length() - 1, aid.length());
					// The original AID goes in as the fourth argument, so all fourteen queries for
					// one card carry it while being addressed to the group.
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"INSRVC", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"TSSTATE", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPAIP", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPAMASK", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPAGATE", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"EDRVCRD", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPBIP", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPBMASK", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPBGATE", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"BONDMODE", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"TSDELAY", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"PPAWT", aid);
					this.utils.issueRtrvCommandWithNtpKeyword(cmd, aidgrp,
							"SVRPREFER", aid);

					String pggrp = aidgrp + "-PG";
					// The bounds give one pass with i = 1, so only "-PG1" is queried for ECONCRD.
					for (int i = 1; i < 2; i++) {

						this.utils.issueRtrvCommandWithNtpKeyword(cmd, pggrp
								+ i, "ECONCRD", aid);

					}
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
		final String m = "RefreshNtpPortStatus:protocolViolation";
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
}
