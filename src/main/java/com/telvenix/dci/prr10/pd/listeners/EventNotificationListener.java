/*
 * Passes autonomous event messages (CTAG "EVNT", any case) to the network element as command
 * "EventNotification" and notifies attached clients, but only when the response's SID matches the
 * router's TID. It sends nothing itself, so getTLCommand returns null, and processResponse returns
 * false on every path.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class EventNotificationListener extends TLListener {
	
	
	public EventNotificationListener(IStringMessage atl1Cmd,
			IPDRouter apdr) {

		listName = "EventNotificationListener";
		
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();

	}
	
	public boolean processResponse(IStringMessage atl1rsp) {
		
		// On a SID mismatch, both identifiers and the connection name are logged, and the message
		// is dropped before its CTAG is looked at.
		if(!atl1rsp.getString("SID").equalsIgnoreCase(pdRouter.getTid()))
        {
        	//log it here that the TID is wrong.
        	
            DCILog.error("EventNotification::ProcessResponse","WrongTID",atl1rsp.getString("SID"),pdRouter.getTid(),null,networkElement.getConnectionName());
            
            return false;
        }
		
		if (atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT")) 
		{
			atl1rsp.setString("Command", "EventNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			this.notifyACWithResponse(atl1rsp);
			this.notifyPassWithAutoResp(atl1rsp);
			return false;
		}
		
		else
		{			
			return false;
		}		
	}
	
	public String getTLCommand() {
		return null;
	}
}
