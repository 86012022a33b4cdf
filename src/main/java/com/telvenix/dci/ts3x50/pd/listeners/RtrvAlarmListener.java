/*
 * Sends a retrieve command built from the request's Command, TID and AID, and stores the final
 * reply through networkElement.setConfigData under the request's Command. Intermediate replies
 * with the same CTAG, or ones flagged More, restart a one-shot timer. If the timer expires,
 * actionPerformed re-registers the listener once; on the second expiry it logs NoResponse and
 * unregisters. Replies with other CTAGs are ignored entirely, including REPT and PM.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Implements the concrete RtrvAlarmListener object.
 * 
 */
public class RtrvAlarmListener extends TLListener {
	public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter apdr) {
		super();

		listName = "RtrvAlarmListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();

		this.timer = new Timer(this.timeout * 1000, this);
		this.timer.setRepeats(false);
		this.retryAttempts = 1;
	}

	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();

			// Status must be present in each reply with this CTAG, and More whenever Status is not
			// IP, since equalsIgnoreCase is called on them directly.
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP")
					|| atl1rsp.getString("More").equalsIgnoreCase("TRUE")
					|| atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
					|| atl1rsp.getString("Status").equalsIgnoreCase("NA")
					|| atl1rsp.getString("Status").equalsIgnoreCase("REPT")
					|| atl1rsp.getString("Status").equals("PM")) {
				timer.restart();
				return false;
			} else {

				if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
					String aid = tl1Command_Message.getString("AID");
					String addr = null;

					// The failure is logged against the connection name when the request's AID is
					// ALL or empty, and against the AID itself otherwise.
					if (aid.equalsIgnoreCase("ALL"))
						addr = networkElement.getConnectionName();
					else if (aid.equals(""))
						addr = networkElement.getConnectionName();
					else
						addr = aid;

					DCILog.warning("RtrvAlarmListener::processResponse",
							"CommandFailure", tl1Command,
							atl1rsp.getString("Status"),
							atl1rsp.getString("ErrCode"), addr);
				}

				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command",
						tl1Command_Message.getString("Command"));
				networkElement.setConfigData(tl1Command_Message
						.getString("Command"), atl1rsp);
				notifyACWithResponse(atl1rsp);

				return true;
			}
		}
		return false;
	}

	public void actionPerformed(ActionEvent e) {
		if (pdRouter.isConnectionOpen()) {
			// A stored connection number of 0 matches any connection; otherwise an expiry under a
			// different current connection number changes nothing, not even the retry count.
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
				if (retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext()
							.unregister(this);
					ConnectionStateContext.getConnectionStateContext()
							.register(this);
				} else {
					DCILog.error("RtrvCondListener::actionPerformed",
							"NoResponse", tl1Command, null, null);
					ConnectionStateContext.getConnectionStateContext()
							.unregister(this);
				}
				// Starting from 1, the count reaches 0 after the retry and -1 after the final
				// expiry.
				retryAttempts = retryAttempts - 1;
			}
		}
	}

	/**
	 * Returns the TL1 command associated with this Listener instance.
	 * 
	 * @return tl1Command java.lang.String
	 */
	public String getTLCommand() {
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
