/*
 * Sends a fixed SET-EVNT command with parameter ALL to the network element and logs a warning when
 * the response status is not COMPLD. The constructor fills a pooled TL1 command message with
 * matching values. getTLCommand, however, writes the command text directly and takes the TID from
 * the router rather than from that message.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetEventModeListener extends TLListener {

	public SetEventModeListener(IPDRouter apdr) {
		IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ltl_msg.setString("Command", "SET-EVNT");
		ltl_msg.setString("TID","");
		ltl_msg.setString("AID","");
		ltl_msg.setString("Parm1", "ALL");
		tl1Command_Message = ltl_msg;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();			
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				networkElement.getConnectionName();
				DCILog.warning("SetEventModeListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"));
			}
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}

	@Override
	public String getTLCommand() {
		// With router TID T and CTAG 3 this gives "SET-EVNT:T::3::ALL;", and the AID field stays
		// empty.
		tl1Command = "SET-EVNT:" + pdRouter.getTid() + "::" + this_ctag + "::ALL;";
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
