/*
 * Handles unsolicited responses whose ErrCode is ALM in any case, relabels them as
 * AlarmNotification, and hands them to the network element and notifyACWithResponse. It builds no
 * command, so getTLCommand returns null and no timer is created.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * Listens for autonomous alarm messages and forwards them to the network element.
 */

public class AlarmNotificationListener extends TLListener {

	public AlarmNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr){
		listName = "AlarmNotificationListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();
	}
	public boolean processResponse(IStringMessage atl1rsp){
		if (atl1rsp.getString("ErrCode").equalsIgnoreCase("ALM")){
			atl1rsp.setString("Command","AlarmNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
		}
		return false;
	}
	public String getTLCommand(){
		return null;
	}
}
