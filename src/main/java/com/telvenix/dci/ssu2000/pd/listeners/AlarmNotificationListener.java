/*
 * Picks out unsolicited alarm reports whose CTAG is ALRM or ALM, ignoring case. It relabels each
 * one as AlarmNotification, stores it on the network element and passes it to both notification
 * paths. It never builds a command, and processResponse returns false whether or not the report
 * matched.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class AlarmNotificationListener extends TLListener
{


	public AlarmNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		listName	         		= "AlarmNotificationListener";
		tl1Command_Message 			= atl1Cmd;
		pdRouter	         		= apdr;
		networkElement  		    = pdRouter.getNetworkElement();
	}

	public boolean processResponse(IStringMessage atl1rsp)
	{	
		//CTAG ALRM or ALM has been received which indicates
		//that we have an alarm notification
		if ((atl1rsp.getString("CTAG").equalsIgnoreCase("ALRM")) || 
			(atl1rsp.getString("CTAG").equalsIgnoreCase("ALM")))
		{
			atl1rsp.setString("Command", "AlarmNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);

			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
		}
		else
		{
			return(false);
		}

		return(false);
	}
	
	public String getTLCommand()
	{	
		return(null);
	}

}
