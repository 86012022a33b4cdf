/*
 * Filters unsolicited event reports. A response whose SID equals the router TID (ignoring case),
 * or contains a semicolon, is passed on only if its CTAG is EVNT; it is then relabelled
 * EventNotification for the network element and the AC. Any other SID is logged as WrongTID.
 * processResponse always returns false, and getTLCommand sends nothing.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * Listens for autonomous event messages from the PRS50 and forwards them to the network element.
 */

public class EventNotificationListener extends TLListener {

	public EventNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr){
		listName = "EventNotificationListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();
	}
	public boolean processResponse(IStringMessage atl1rsp){
		String sid = atl1rsp.getString("SID");
		if(sid.equalsIgnoreCase(pdRouter.getTid())||sid.indexOf(";") >= 0){
			if(atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT")){
				atl1rsp.setString("Command","EventNotification");
				networkElement.setDataFromRtrvCmd(atl1rsp);
				notifyACWithResponse(atl1rsp);
			}
		}else{
			DCILog.error("EventNotification::ProcessResponse", "WrongTID", 
					atl1rsp.getString("SID"),
					pdRouter.getTid(),null,networkElement.getConnectionName());
		}
		return false;
	}
	public String getTLCommand(){
		return null;
	}
}
