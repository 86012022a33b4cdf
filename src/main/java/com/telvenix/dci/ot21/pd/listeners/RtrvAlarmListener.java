/*
 * Sends one retrieve command built from a request message and matches the reply by its correlation
 * tag. getTLCommand builds the command text, keeps it in tl1Command for later log lines, announces
 * it and starts a one-shot timer. processResponse stops that timer when the matching reply
 * arrives, logs any non-COMPLD status, and stores the reply on the network element under the
 * request's Command. If the timer fires first, actionPerformed either re-registers this listener
 * or, once retries run out, records a FAIL entry.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * RtrvAlarmListener - listener for Retrieve Alarms commands.
 *  
 */
public class RtrvAlarmListener extends TLListener  {

	/**
	 * Captures the router's current connection number so that a later timeout can tell whether the
	 * connection has changed. The timer delay is timeout seconds (for example, 30 gives 30000 ms),
	 * and the timer fires once per start.
	 */
	public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter router) {
		listName = "RtrvAlarmListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	/**
	 * Returns false and changes nothing when the reply's CTAG differs from this listener's tag.
	 */
	public boolean processResponse(IStringMessage tl1Response) {
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (!tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				// An AID of ALL (in any case) or an empty AID names the whole element, so the
				// connection name is logged instead.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = networkElement.getConnectionName();
				} else if (aid.equals("")) {
					addr = networkElement.getConnectionName();
				} else {
					addr = aid;
				}
				DCILog.warning("RtrvAlarmListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), addr);
			}
			// The reply is stored even after a failure, tagged with the request's AID and Command.
			tl1Response.setString("AID", tl1Command_Message.getString("AID"));
			tl1Response.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setConfigData(tl1Command_Message.getString("Command"), tl1Response);
			notifyACWithResponse(tl1Response);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Acts only while the connection is open and is either the one captured at construction or no
	 * number was captured (0). With retryAttempts at 2, the first two qualifying firings
	 * re-register and the third logs NoResponse, records FAIL and unregisters. The counter drops
	 * in both branches.
	 */
	public void actionPerformed(ActionEvent e) {
		if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
			if (retryAttempts > 0) {
				ConnectionStateContext.getConnectionStateContext().register(this);
			} else {
				DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);
				networkElement.setConfigData("FAIL", tl1Command_Message);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			retryAttempts--;
		}
	}

	/**
	 * With Command CMD, TID NE1, AID ALL, tag 7 and an empty Parm1, the result is CMD:NE1:ALL:7::;
	 * because the Parm1 section is always written.
	 */
	public String getTLCommand() {
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");		
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		sb.append("::");
		sb.append(tl1Command_Message.getString("Parm1"));
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		// The timeout is counted from here, after the command text has been announced.
		timer.start();
		return tl1Command;
	}
}
