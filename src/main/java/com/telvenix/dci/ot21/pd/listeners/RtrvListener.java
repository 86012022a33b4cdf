/*
 * Sends a generic retrieve command whose parameter section appears only when Parm1 is non-empty,
 * and matches the reply by correlation tag. On a matching reply it stops the timeout timer, logs
 * any non-COMPLD status, and copies the request's AID, Command and Parm1 onto the reply. It then
 * hands the reply to the network element's setDataFromRtrvCmd rather than storing it under a
 * command key. Timeouts go to the inherited actionPerformed.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * RtrvListener - listener for generic Retrieve commands.
 *  
 */
public class RtrvListener extends TLListener {

	public RtrvListener(IStringMessage tl1Cmd, IPDRouter router) {
		listName = "RtrvListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		// setcmd is cleared here, while the other setup mirrors the other listeners: a one-shot
		// timer of timeout seconds and the captured connection number.
		setcmd = false;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Response) {
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (!tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				// The ALL and empty AID cases both log under the connection name, because no
				// single address applies.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = networkElement.getConnectionName();
				} else if (aid.equals("")) {
					addr = networkElement.getConnectionName();
				} else {
					addr = aid;
				}
				DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), addr);
			}
			tl1Response.setString("AID", tl1Command_Message.getString("AID"));
			tl1Response.setString("Command", tl1Command_Message.getString("Command"));
			// Parm1 is copied as well, so that setDataFromRtrvCmd receives every request field
			// that shaped the command.
			tl1Response.setString("Parm1", tl1Command_Message.getString("Parm1"));
			networkElement.setDataFromRtrvCmd(tl1Response);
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
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		// An empty Parm1 drops the section: CMD:NE1:AID:7; versus CMD:NE1:AID:7::P; when Parm1 is
		// P. Parm1 must not be null, because equals is called on it.
		if (!tl1Command_Message.getString("Parm1").equals("")) {
			sb.append("::");
			sb.append(tl1Command_Message.getString("Parm1"));
		}
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
