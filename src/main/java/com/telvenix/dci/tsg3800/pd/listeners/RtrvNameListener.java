/*
 * Learns the network element's TID by sending a bare ";" command. On a response whose CTAG is "0",
 * it stores the SID as the router's TID and records the response on the network element under AID
 * SYS.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class RtrvNameListener extends TLListener {

	public RtrvNameListener(IStringMessage tl1Cmd, IPDRouter apdr) {
		listName = " RtrvNameListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();		
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		// Matches the fixed CTAG "0" instead of this_ctag, because the bare ";" command carries no
		// CTAG.
		if (atl1rsp.getString("CTAG").equals("0")) {
			timer.stop();
			pdRouter.setTid(atl1rsp.getString("SID"));
			atl1rsp.setString("AID", "SYS");
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setDataFromRtrvCmd(atl1rsp);
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public String getTLCommand() {
		tl1Command = ";";
		timer.start();
		return tl1Command;
	}
}
