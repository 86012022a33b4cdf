/*
 * Receives unsolicited alarm messages, marked by CTAG ALM in any case, rather than replies to a
 * sent command. Each one has its AID cut at the first comma, is marked AlarmNotification and goes
 * to the network element and both notifiers. Returning false leaves the listener registered for
 * later alarms.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class AlarmNotificationListener extends TLListener {

	public AlarmNotificationListener(IStringMessage atl1Cmd,
			                         IPDRouter apdr){

		listName = "AlarmNotificationListener";

		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();

	}

	public boolean processResponse(IStringMessage atl1rsp){

		// if messages are not for me, return
		if(!atl1rsp.getString("CTAG").equalsIgnoreCase("ALM")) return false;

		String aid = atl1rsp.getString("AID");

		// keep only the part of the AID before the first comma
		int commaIndex = aid.indexOf(',');
		// An AID of A-1,B becomes A-1; an AID with no comma is left as it is.
		if(commaIndex >= 0){
			String newAid = aid.substring(0, commaIndex);
			atl1rsp.setString("AID", newAid);
		}

		atl1rsp.setString("Command", "AlarmNotification");
		networkElement.setDataFromRtrvCmd(atl1rsp);
		notifyACWithResponse(atl1rsp);
		notifyPassWithAutoResp(atl1rsp);
		return false;

	}

	/**
	 * Returns null because this listener sends no command.
	 */
	public String getTLCommand() {

		return null;

	}

}
