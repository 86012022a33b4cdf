/*
 * Sends a retrieval command built field by field from a TL1 command message and stores the reply
 * on the network element, using a 200-second one-shot timer. getTLCommand builds tl1Command and
 * starts the timer. processResponse stops the timer once a response with the matching CTAG
 * arrives, logs tl1Command if the status is not COMPLD, and passes the response on.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class RtrvKeepAliveAlarmListener extends TLListener {

	public RtrvKeepAliveAlarmListener(IStringMessage atl1Cmd, IPDRouter apdr) {
		listName = "RtrvKeepAliveAlarmListener";
		tl1Command_Message = atl1Cmd;
		// This must be set before the Timer below is built, because the Timer reads it only once:
		// 200 seconds gives a 200000 ms delay.
		timeout = 200;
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
				// The warning names the connection when the AID is ALL in any case or empty, and
				// otherwise names the AID itself.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = networkElement.getConnectionName();
				}
				else if (aid.equals("")) {
					addr = networkElement.getConnectionName();
				}
				else {
					addr = aid;
				}
				DCILog.warning("RtrvKeepAliveAlarmListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
			}
			// These copies run after a failure too, so setDataFromRtrvCmd always receives the
			// request's AID, Command and Parm1 with the response.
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
		// Parm1 must be non-null. For example, Command C, TID T, AID A and CTAG 5 with an empty
		// Parm1 give "C:T:A:5;", while Parm1 P gives "C:T:A:5::P;".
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
