/*
 * Receives autonomous messages whose CTAG is ALRM, ignoring case, and relabels them
 * AlarmNotification so setDataFromRtrvCmd recognises them. It hands them to the network element
 * and passes them to both notifiers. Every path returns false, and no command text is produced.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class AlarmNotificationListener extends TLListener
{

	public AlarmNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		listName = "AlarmNotificationListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp)
	{
		
		if( atl1rsp.getString("CTAG").equalsIgnoreCase("ALRM") )
		{

			atl1rsp.setString("Command", "AlarmNotification");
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
