/*
 * Sends a retrieval command built field by field from a TL1 command message and stores the reply
 * on the network element. getTLCommand builds tl1Command and starts a one-shot timer that uses the
 * inherited timeout. processResponse stops the timer once a response with the matching CTAG
 * arrives, logs any non-COMPLD status and passes the response on.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class RtrvListener extends TLListener {

	public RtrvListener(IStringMessage atl1Cmd, IPDRouter apdr) {
		listName = "RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				// An AID of ALL in any case, or an empty AID, logs the connection name; any other
				// AID is logged as given.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = networkElement.getConnectionName();
				}
				else if (aid.equals("")) {
					addr = networkElement.getConnectionName();
				}
				else {
					addr = aid;
				}
				DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
			}
			// These copies run even after a failure, so setDataFromRtrvCmd sees the request's AID,
			// Command and Parm1 alongside the response status.
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			atl1rsp.setString("Parm1", tl1Command_Message.getString("Parm1"));
			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public String getTLCommand() {
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// Parm1 must be non-null, and an empty Parm1 is left out. Command C, TID T, AID A and CTAG
		// 5 give "C:T:A:5;", and Parm1 P gives "C:T:A:5::P;".
		if (!tl1Command_Message.getString("Parm1").equals("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
