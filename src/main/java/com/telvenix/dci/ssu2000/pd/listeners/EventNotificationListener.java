/*
 * Handles unsolicited event reports. A response is accepted only when its SID is non-empty, its
 * SID matches the router's TID (unless RADIUS is enabled), and its CTAG is EVNT or EVT. Accepted
 * reports are relabelled EventNotification, stored on the network element and sent to both
 * notification paths; the method returns false in every case.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class EventNotificationListener extends TLListener
{


	public EventNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		listName            	  	= "EventNotificationListener";
		tl1Command_Message 			= atl1Cmd;
		pdRouter	         		= apdr;
		networkElement  		    = pdRouter.getNetworkElement();
	}

	public boolean processResponse(IStringMessage atl1rsp)
	{	
		//CTAG EVNT has been received which indicates
		//that we have an event notification
		if(atl1rsp.getString("SID").equals(""))
		{
			return(false);
		}
		// A SID that differs from the TID is logged as WrongTID and dropped. With RADIUS enabled
		// this TID check is skipped entirely.
		if(!atl1rsp.getString("SID").equalsIgnoreCase(pdRouter.getTid()) && !SynCraftConfig.isRadiusEnabled())
		{
			DCILog.error("EventNotification::ProcessResponse", "WrongTID", atl1rsp.getString("SID"), pdRouter.getTid(), null, networkElement.getConnectionName());
			return(false);
		}
		if(!atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT") && !atl1rsp.getString("CTAG").equalsIgnoreCase("EVT"))
		{
			return(false);
		}
		atl1rsp.setString("Command", "EventNotification");
		networkElement.setDataFromRtrvCmd(atl1rsp);

		notifyACWithResponse(atl1rsp);
		notifyPassWithAutoResp(atl1rsp);

		return(false);
	}
	
	public String getTLCommand()
	{	
		return(null);
	}

}
