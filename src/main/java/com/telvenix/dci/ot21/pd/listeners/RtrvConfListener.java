/*
 * Runs the same send, wait and match cycle for a configuration retrieve whose command carries no
 * parameter block. getTLCommand produces the text and starts the one-shot timer. processResponse
 * consumes only the reply with this listener's tag and stores it on the network element under the
 * request's Command, whether or not it completed. A timeout goes to actionPerformed, which
 * re-registers this listener while retries remain and otherwise records FAIL against the request
 * message.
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
 * RtrvConfListener - listener for Retrieve Configs commands.
 *  
 */
public class RtrvConfListener extends TLListener {

	/**
	 * The timer is one-shot with a delay of timeout × 1000 ms. The connection number is kept to
	 * filter stale timeouts.
	 */
	public RtrvConfListener(IStringMessage tl1Cmd, IPDRouter router) {
		listName = "RtrvConfListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Response) {
		// Stopping the timer first keeps a late timeout from retrying a command that has already
		// been answered.
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (!tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				// An AID of ALL or an empty AID is reported in the log under the connection name,
				// while any other AID is logged as given.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = networkElement.getConnectionName();
				} else if (aid.equals("")) {
					addr = networkElement.getConnectionName();
				} else {
					addr = aid;
				}
				DCILog.warning("RtrvConfListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), addr);
			}
			// Copying AID and Command onto the reply lets consumers of the stored data see which
			// request produced it.
			tl1Response.setString("AID", tl1Command_Message.getString("AID"));
			tl1Response.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setConfigData(tl1Command_Message.getString("Command"), tl1Response);
			notifyACWithResponse(tl1Response);
			return true;
		} else {
			return false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		// A timer firing after the connection closed, or after it was replaced by one with a
		// different number, is ignored entirely, and retryAttempts is left unchanged.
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
	 * With Command CMD, TID NE1, AID ALL and tag 7, the result is CMD:NE1:ALL:7; with no parameter
	 * section.
	 */
	public String getTLCommand() {
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");		
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
