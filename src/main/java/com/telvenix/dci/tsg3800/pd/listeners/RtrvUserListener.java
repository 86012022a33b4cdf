/*
 * Retrieves user data over TL1 and passes the raw Data to the IUser given at construction. If the
 * status is not COMPLD, it logs a warning and passes an empty string instead. A one-shot timer
 * runs from the moment getTLCommand sends the command until the response with the matching CTAG
 * arrives.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IUser;

import javax.swing.Timer;

public class RtrvUserListener extends TLListener {

	private IUser listuser = null;

	public RtrvUserListener(IUser alu, IStringMessage atl1Cmd, IPDRouter apdr) {	
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		listuser = alu;
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				listuser.returnUserData(atl1rsp.getString("Data"));
			}
			else {
				// Failure yields an empty string rather than null, and the receiver is called only
				// after the warning is logged.
				DCILog.warning("RtrvUserListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
				listuser.returnUserData("");
			}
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
		// The AID field is always left empty, and any AID in the command message is ignored. For
		// example, Command C, TID T and CTAG 4 give "C:T::4;".
		lsb.append(":");		
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
