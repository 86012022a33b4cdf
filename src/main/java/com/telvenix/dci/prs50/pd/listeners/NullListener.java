package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Sends an empty command and stores the SID of the response as the TID
 * so that subsequent commands can use it.
 */

public class NullListener extends TLListener {

	public NullListener(IPDRouter apdr){
		listName = "NullListener";
		tl1Command_Message = MessagePool.getStringMessage("TL1CommandMessage");
		tl1Command_Message.setString("Command","");
		tl1Command_Message.setString("AID","");
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		// A single 10 second wait with no retries.
		timeout = 10;
		retryAttempts = 0;
		timer = new Timer(timeout*1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		// The reply to the empty command is recognised by CTAG "0". Its SID becomes the router TID
		// used by later commands.
		if (atl1rsp.getString("CTAG").equals("0")){
			timer.stop();
			pdRouter.setTid(atl1rsp.getString("SID"));
			return true;
		}
		return false;
	}
	public String getTLCommand(){
		// A lone ";" carries no TID, so it can be sent before the TID is known.
		tl1Command = ";";//empty TL1 command
		timer.start();
		return tl1Command;
	}
}
