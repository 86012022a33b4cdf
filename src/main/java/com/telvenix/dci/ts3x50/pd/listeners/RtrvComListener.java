/*
 * Sends a command built from the request's Command, TID and AID on behalf of a CommAdmin and
 * passes the result back to it. Only an IP reply with this CTAG counts as intermediate and
 * restarts the one-shot timer. Any other status ends the exchange: the reply is forwarded with
 * notifyACWithResponse and the method returns true.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ts3x50.pd.commands.CommAdmin;

import javax.swing.Timer;

public class RtrvComListener extends TLListener {
	private CommAdmin commadm = null;

	public RtrvComListener(CommAdmin comadm, IStringMessage atl1Cmd,
			IPDRouter apdr) {
		super();

		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		commadm = comadm;
		networkElement = pdRouter.getNetworkElement();

		this.timer = new Timer(this.timeout * 1000, this);
		this.timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();

			if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
				timer.restart();
				return false;
			} else {
				// On COMPLD, Data is returned together with the request's Command string.
				if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
					commadm.returnCommData(atl1rsp.getString("Data"),
							tl1Command_Message.getString("Command"));
				} else {
					DCILog.warning("RtrvUserListener::processResponse",
							"CommandFailure", tl1Command,
							atl1rsp.getString("Status"),
							atl1rsp.getString("ErrCode"),
							networkElement.getConnectionName());
					// On failure only a RTRV-COM request is answered, with two empty strings;
					// other commands get no callback from this listener.
					if (tl1Command_Message.getString("Command").equals(
							"RTRV-COM")) {
						commadm.returnCommData("", "");
					}
				}
			}

			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}

	/**
	 * Returns the TL1 command associated with this Listener instance.
	 * 
	 * @return tl1Command java.lang.String
	 */
	public String getTLCommand() {
		// Command X, TID T, AID A1 and CTAG 7 give X:T:A1:7;.
		StringBuffer lsb = new StringBuffer(tl1Command_Message
				.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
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
