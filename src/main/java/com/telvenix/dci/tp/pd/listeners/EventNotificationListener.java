/*
 * Handles unsolicited event messages with CTAG EVT in any case. The AID is cut at its first comma,
 * the message is marked EventNotification, and it goes to the network element and both notifiers.
 * It returns false every time so the listener stays registered, and getTLCommand returns null
 * since nothing is sent.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class EventNotificationListener extends TLListener implements ITIMEPROVIDER {
	public EventNotificationListener(IStringMessage atl1Cmd,
			IPDRouter apdr) {
		listName = "EventNotificationListener";

		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();
	}

	public boolean processResponse(IStringMessage atl1rsp){
		if(!atl1rsp.getString("CTAG").equalsIgnoreCase("EVT")) return false;

		String aid = atl1rsp.getString("AID");
		// A null AID is left alone; otherwise, for example, X-2,Y becomes X-2.
		if(aid != null){
			if(aid.indexOf(',') >= 0){
				String newAid = aid.substring(0, aid.indexOf(','));
				atl1rsp.setString("AID", newAid);
			}
		}
		atl1rsp.setString("Command", "EventNotification");
		networkElement.setDataFromRtrvCmd(atl1rsp);
		notifyACWithResponse(atl1rsp);
		notifyPassWithAutoResp(atl1rsp);
		return false;
	}

	public String getTLCommand() {
		return null;
	}
}
