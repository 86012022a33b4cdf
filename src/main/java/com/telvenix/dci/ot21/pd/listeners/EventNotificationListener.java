/*
 * Receives autonomous event messages. Those whose SID differs from the router's TID, ignoring
 * case, are logged as WrongTID and dropped. Those tagged EVNT are relabelled EventNotification,
 * the label that System3142000.setDataFromRtrvCmd routes to processEvent, then handed to the
 * network element and passed to both notifiers. Every path returns false.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class EventNotificationListener extends TLListener
{

	public EventNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		listName = "EventNotificationListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp)
	{
		if(!atl1rsp.getString("SID").equalsIgnoreCase(pdRouter.getTid()))
		{
			DCILog.error("EventNotification::ProcessResponse", "WrongTID", atl1rsp.getString("SID"), pdRouter.getTid(), null, networkElement.getConnectionName());
			return false;
		}
		
		
		if( atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT") )
		{
			atl1rsp.setString("Command", "EventNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
			return false;
		}
		return false;
	}

	@Override
	public String getTLCommand()
	{
		return null;
	}
}
