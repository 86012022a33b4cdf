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
 * This the Main Ntp of the network element.
 * 
 */
public class RefreshNtpStatus implements ICommand, ITIMEHUB5500 {
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;

	public RefreshNtpStatus() {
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

		// Nothing is issued unless the envelope has a return address.
		if (!this.protocolViolation(ame)) {

			this.router = (IPDRouter) aom.getObject("PDRouter");
			this.utils = new CommonUtils(this.router);

			final INetworkElement ne = (INetworkElement) aom
					.getObject("NetworkElement");

			final IConnectionContext connectionContext = ConnectionStateContext
					.getConnectionStateContext();

			// Each envelope message is cast to IStringMessage and names an NTP AID and its PairNtp
			// partner.
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String aid1 = msg.getString("AID");
				String aid2 = msg.getString("PairNtp");

				// Both AIDs, when not empty, get an NTPSTAT retrieval, so the pair's status is
				// refreshed together.
				String cmd = "RTRV-NTP-INFO";
				if (aid1 != "") {
					this.utils.issueRtrvCommand(cmd, aid1, "NTPSTAT");
				}
				if (aid2 != "") {
					this.utils.issueRtrvCommand(cmd, aid2, "NTPSTAT");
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
		final String m = "RefreshNtpStatus:protocolViolation";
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
