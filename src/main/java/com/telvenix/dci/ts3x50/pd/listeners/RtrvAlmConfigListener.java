/*
 * Sends a retrieve command, optionally carrying two parameter pairs, and stores the final reply in
 * the network element. REPT and PM messages are forwarded to both notifiers and delay the timeout
 * whatever their CTAG. Replies with this listener's CTAG either restart the one-shot timer as
 * intermediate, or end the exchange with the request's AID and Command copied onto the reply. On
 * expiry, actionPerformed retries once by re-registering before giving up.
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
 * Implements the concrete RtrvAlmConfigListener object.
 * 
 */
public class RtrvAlmConfigListener extends TLListener {
	public RtrvAlmConfigListener(IStringMessage atl1Cmd, IPDRouter apdr) {
		super();

		listName = "RtrvAlmConfigListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		this.setcmd = false;
		this.timer = new Timer(this.timeout * 1000, this);
		this.timer.setRepeats(false);
		this.retryAttempts = 1;
	}

	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("Status").equals("REPT")
				|| atl1rsp.getString("Status").equals("PM")) {

			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
			timer.restart();
		}

		// A REPT or PM reply carrying this CTAG has already been forwarded above and is then
		// treated as intermediate here.
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();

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

					DCILog.warning("RtrvAlmConfigListener::processResponse",
							"CommandFailure", tl1Command,
							atl1rsp.getString("Status"),
							atl1rsp.getString("ErrCode"),
							networkElement.getConnectionName());
				}

				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command",
						tl1Command_Message.getString("Command"));
				networkElement.setDataFromRtrvCmd(atl1rsp);
				notifyACWithResponse(atl1rsp);

				return true;
			}
		}
		return false;
	}

	public void actionPerformed(ActionEvent e) {
		if (pdRouter.isConnectionOpen()) {
			// 0 matches any connection number; a retryAttempts of 1 allows one re-registration
			// before NoResponse is logged and the listener unregisters.
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
				if (retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext()
							.unregister(this);
					ConnectionStateContext.getConnectionStateContext()
							.register(this);
				} else {
					DCILog.error("RtrvAlmConfigListener::actionPerformed",
							"NoResponse", tl1Command, null, null);
					ConnectionStateContext.getConnectionStateContext()
							.unregister(this);
				}
				retryAttempts = retryAttempts - 1;
			}
		}
	}

	public String getTLCommand() {
		StringBuffer lsb = new StringBuffer(tl1Command_Message
				.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);

		String s = tl1Command_Message.getString("Parm1");

		// With Parm1 P, Parm2 =1, Parm3 Q and Parm4 =2 the tail is :::P=1,Q=2;. Parm2 to Parm4 are
		// appended unchecked, so a missing one appears as the text null.
		if (s != null && !s.equals("")) {
			lsb.append(":::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(tl1Command_Message.getString("Parm2"));
			lsb.append(",");
			lsb.append(tl1Command_Message.getString("Parm3"));
			lsb.append(tl1Command_Message.getString("Parm4"));
			lsb.append(";");
		} else
			lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		// The stored and announced tl1Command is untrimmed; only the returned copy is trimmed.
		return tl1Command.trim();
	}
}
