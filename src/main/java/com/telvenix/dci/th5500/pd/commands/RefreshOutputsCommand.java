/*
 * Refreshes the four fixed output cards S0-OUTA to S0-OUTD, provided the envelope has a return
 * address. First it registers an RtrvNeTypeListener for RTRV-NETYPE-ALL and pauses three seconds.
 * It then skips any output that a main NTP AID reduces to. For each remaining output with parm
 * data it sends RTRV-EQPT keyword queries. Depending on whether the output is flagged as 5 MHz, it
 * also sends either protection-group queries or per-port squelch queries.
 */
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
 * Refreshes the output cards of the network element.
 * 
 */
public class RefreshOutputsCommand implements ICommand, ITIMEHUB5500 {
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;

	public RefreshOutputsCommand() {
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
			// The output AIDs are fixed here rather than read from the connection info.
			String[] outAids = { "S0-OUTA", "S0-OUTB", "S0-OUTC", "S0-OUTD" };
			String cpuValue = this.router.getConnectionInfo().getString(
					"CpuValue");

			// now define message for retrieving the NE type
			final IStringMessage linv_msg = MessagePool
					.getStringMessage("TL1CommandMessage");

			linv_msg.setString("Command", "RTRV-NETYPE-ALL");
			linv_msg.setString("TID", "");
			linv_msg.setString("AID", "");

			ITLListener linv_listener = new RtrvNeTypeListener(linv_msg,
					this.router);
			connectionContext.register(linv_listener);
			// wait for the NE type response
			try {
				// Blocks the calling thread for 3000 ms before MainNtpAids is read; an interrupt
				// ends the pause early and the refresh carries on.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}

			String[] ntpAids = this.router.getConnectionInfo().getStringArray(
					"MainNtpAids");

			for (int a = 0; a < outAids.length; a++) {
				boolean isNtp = false;

				// An output is treated as NTP when some non-empty main NTP AID reduces to it; for
				// example "S0-OUT5-A" reduces to "S0-OUTA", so S0-OUTA is skipped.
				for (int n = 0; n < ntpAids.length; n++) {
					if (ntpAids[n] != null && ntpAids[n].length() > 0) {

						String naid = ntpAids[n].substring(0, 6)
								+ ntpAids[n].substring(ntpAids[n].length() - 1,
										ntpAids[n].length());
						if (outAids[a].equalsIgnoreCase(naid)) {
							isNtp = true;
							break;
						}
					}
				}

				if (!isNtp) {

					// Outputs for which the network element returns no parm data get no queries at
					// all.
					IStringMessage msg = ne.returnParmData(outAids[a]);
					String taid = "";
					// Must be present whenever msg is non-null, because indexOf is called on it
					// without a null check.
					String check5MHz = this.router.getConnectionInfo()
							.getString("Output5MHzAid" + outAids[a]);
					if (msg != null) {
						String cmd = "RTRV-EQPT";
						this.utils.issueRtrvCommandWithKeyword(cmd, outAids[a],
								"EDRVCRD");
						this.utils.issueRtrvCommandWithKeyword(cmd, outAids[a],
								"EPROT");
						this.utils.issueRtrvCommandWithKeyword(cmd, outAids[a],
								"INSRVC");
						taid = outAids[a] + "-PG1";
						this.utils.issueRtrvCommandWithKeyword(cmd, taid,
								"ECONCRD");

						// Without TRUE in the flag, OUTESF and CBCOMP are queried on both PG1 and
						// PG2, plus ECONCRD on PG2. With TRUE, only the RTRV-SYNC SQUELCH queries
						// run.
						if (check5MHz.indexOf("TRUE") < 0) {

							taid = outAids[a] + "-PG1";
							this.utils.issueRtrvCommandWithKeyword(cmd, taid,
									"OUTESF");
							this.utils.issueRtrvCommandWithKeyword(cmd, taid,
									"CBCOMP");
							taid = outAids[a] + "-PG2";
							this.utils.issueRtrvCommandWithKeyword(cmd, taid,
									"OUTESF");
							this.utils.issueRtrvCommandWithKeyword(cmd, taid,
									"CBCOMP");
							this.utils.issueRtrvCommandWithKeyword(cmd, taid,
									"ECONCRD");

							cmd = "RTRV-SYNC";

							for (int p = 1; p <= NUMBER_OF_PORTS; p++) {

								taid = outAids[a] + "-" + p;

							}
						} else {

							// Always covers ports 1 to 4, independent of NUMBER_OF_PORTS.
							for (int i = 1; i <= 4; i++) {
								taid = outAids[a] + "-" + i;
								this.utils.issueRtrvCommandWithKeyword(
										"RTRV-SYNC", taid, "SQUELCH");

							}
						}
					}
				}
			}
		}

	}

	private boolean protocolViolation(final IMessageEnvelope ame) {
		final String m = "ListUsers::protocolViolation";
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
