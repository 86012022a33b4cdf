/*
 * Passes autonomous alarm messages (CTAG "ALRM", any case) to the network element, relabelled as
 * command "AlarmNotification", then notifies attached clients; it sends no command, so
 * getTLCommand returns null.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class AlarmNotificationListener extends TLListener {
	
	public AlarmNotificationListener(IStringMessage atl1Cmd,
			IPDRouter apdr) {

		listName = "AlarmNotificationListener";
		
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();

	}
	
	public boolean processResponse(IStringMessage atl1rsp) {
		
		if (atl1rsp.getString("CTAG").equalsIgnoreCase("ALRM")) {
			atl1rsp.setString("Command", "AlarmNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			this.notifyACWithResponse(atl1rsp);
			this.notifyPassWithAutoResp(atl1rsp);
			// Returns false even after handling the message, so this listener never reports a
			// response as claimed.
			return false;
		} else {
			return false;
		}
	}
	
	public String getTLCommand() {
		return null;
	}
	
}
