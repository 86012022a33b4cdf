/*
 * Issues an ED-COM command and follows its replies to a final one. getTLCommand builds and
 * announces the command and starts a one-shot timer. processResponse restarts that timer on
 * intermediate replies with its CTAG. On the final reply it stamps the request's AID and Command
 * onto the reply and passes it to networkElement.setDataFromRtrvCmd. actionPerformed handles the
 * timer's expiry.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class EditCommunicationListener extends TLListener {
	String port = null;
	String commport = null;

	public EditCommunicationListener(IStringMessage atl1Cmd, IPDRouter apdr) {
		super();
		listName = "RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		port = pdRouter.getConnectionInfo().getString("Port");
		commport = pdRouter.getConnectionInfo().getString("CommunicationsPort");
		this.setcmd = false;
		// timeout is in seconds, while Swing's Timer takes milliseconds; with repeats off it calls
		// actionPerformed once after each start or restart unless stopped.
		this.timer = new Timer(this.timeout * 1000, this);
		this.timer.setRepeats(false);
		this.retryAttempts = 1;
	}

	/**
	 * REPT and PM replies are forwarded and push the timeout back whatever their CTAG; a REPT or
	 * PM carrying this listener's CTAG then also goes through the CTAG branch below.
	 */
	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("Status").equals("REPT")
				|| atl1rsp.getString("Status").equals("PM")) {

			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
			timer.restart();
		}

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

					DCILog.warning("RtrvListener::processResponse",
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
			// A stored connection number of 0 matches any connection; otherwise an expiry under a
			// different connection number does nothing. With retryAttempts at 1, the first expiry
			// re-registers and the second logs NoResponse and unregisters.
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
				if (retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext()
							.unregister(this);
					ConnectionStateContext.getConnectionStateContext()
							.register(this);
				} else {
					DCILog.error("RtrvListener::actionPerformed",
							"NoResponse", tl1Command, null, null);
					ConnectionStateContext.getConnectionStateContext()
							.unregister(this);
				}
				retryAttempts = retryAttempts - 1;
			}
		}

	}

	public String getTLCommand() {

		if (port.length() > 0)
			tl1Command = "ED-COM:" +
					pdRouter.getTid() + ":COM-" +
					port + ":" + this_ctag + ":" +
					"::KILL;";

		// commport overrides port when both are set; with TID NE1, commport 2 and CTAG 7 the
		// command is ED-COM:NE1:COM-2:7:::KILL;. If both are empty, tl1Command keeps whatever it
		// held before.
		if (commport.length() > 0)
			tl1Command = "ED-COM:" +
					pdRouter.getTid() + ":COM-" +
					commport + ":" + this_ctag + ":" +
					"::KILL;";

		notifyACWithCommand(tl1Command);
		timer.start();

		return tl1Command.trim();
	}

}
