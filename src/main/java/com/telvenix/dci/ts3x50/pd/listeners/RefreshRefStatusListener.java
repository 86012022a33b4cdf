/*
 * Sends one retrieve command for a RefreshRefStatusCommand and returns the response Data to it
 * through returnStatusRefData. getTLCommand builds the command and starts a one-shot timer.
 * processResponse drops replies with other CTAGs, restarts the timer on RTRV, REPT or IP, and ends
 * the exchange on any other status.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ts3x50.pd.commands.RefreshRefStatusCommand;

import javax.swing.Timer;

public class RefreshRefStatusListener extends TLListener {
	private RefreshRefStatusCommand refresh_refStatus = null;

	public RefreshRefStatusListener(RefreshRefStatusCommand alu,
			IStringMessage atl1Cmd, IPDRouter apdr) {
		super();

		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		refresh_refStatus = alu;
		networkElement = pdRouter.getNetworkElement();

		// Fires once, timeout seconds after each start or restart, unless stopped first.
		this.timer = new Timer(this.timeout * 1000, this);
		this.timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
		} else {
			return false;
		}

		if (atl1rsp.getString("CTAG").equalsIgnoreCase("IP")
				|| atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
				|| atl1rsp.getString("Status").equalsIgnoreCase("REPT")
				|| atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
			timer.restart();
			return false;
		} else {

			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				refresh_refStatus.returnStatusRefData(atl1rsp
						.getString("Data"));
			} else {
				DCILog.warning(
						"RefreshStatusRefListener::processResponse",
						"CommandFailure", tl1Command,
						atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"),
						networkElement.getConnectionName());
				// A failed final reply still calls back, with an empty string, so the command is
				// not left waiting; the reply is then forwarded like a successful one.
				refresh_refStatus.returnStatusRefData("");
			}

			notifyACWithResponse(atl1rsp);
			return true;
		}
	}

	/**
	 * Returns the TL1 command associated with this Listener instance.
	 * 
	 * @return tl1Command java.lang.String
	 */
	public String getTLCommand() {
		// The command has the form Command::AID:CTAG; with no TID, for example X::A1:7;.
		StringBuffer lsb = new StringBuffer(tl1Command_Message
				.getString("Command"));
		lsb.append(":");
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();

		return tl1Command;
	}
}
