/*
 * Retrieves user data and passes it to an IUser supplied by the caller, sending a command whose
 * AID field is always empty. getTLCommand builds the text and starts the one-shot timer.
 * processResponse claims the reply with the matching tag, stops the timer and returns the reply's
 * Data, or an empty string on any non-COMPLD status. Timeouts go to the inherited actionPerformed.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IUser;

import javax.swing.Timer;

/**
 * RtrvUserListener - listener for Retrieve Users commands.
 *  
 */
public class RtrvUserListener extends TLListener {

	/**
	 * Receives the user data from processResponse: Data on success, and an empty string on
	 * failure.
	 */
	private IUser listuser = null;

	public RtrvUserListener(IUser user, IStringMessage tl1Cmd, IPDRouter router) {
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		listuser = user;
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Response) {
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			// A failed status still answers listuser, with empty text, after logging the failure
			// against the connection name.
			if (tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				listuser.returnUserData(tl1Response.getString("Data"));
			} else {
				DCILog.warning("RtrvUserListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), networkElement.getConnectionName());
				listuser.returnUserData("");
			}
			notifyACWithResponse(tl1Response);
			return true;
		} else {
			return false;
		}
	}

	public String getTLCommand() {
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("TID"));
		// Two colons in a row leave the AID field empty, so the request's AID is never sent. With
		// Command CMD, TID NE1 and tag 7, the result is CMD:NE1::7;.
		sb.append(":");
		sb.append(":");
		sb.append(this_ctag);
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
