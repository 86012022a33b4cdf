/*
 * Handles autonomous alarm reports tagged with the CTAG "ALM". It cuts the AID down to the part
 * before the first comma, relabels the Command as "AlarmNotification", hands the message to the
 * network element's data tree and forwards it to both notification paths. It returns false for
 * every response.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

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

	public boolean processResponse(IStringMessage atl1rsp)
	{
		if (atl1rsp.getString("CTAG").equalsIgnoreCase("ALM"))
		{
			String aid = atl1rsp.getString("AID");
			// For example, "1-A-1,EQPT" becomes "1-A-1"; an AID without a comma is left as it is.
			int commaIndex = aid.indexOf(',');
			if (commaIndex >= 0)
			{
				String newAid = aid.substring(0, commaIndex);
				atl1rsp.setString("AID", newAid);
			}
			atl1rsp.setString("Command", "AlarmNotification");

			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
		}

		return false;
	}

	public String getTLCommand()
	{
		// No command is sent for this listener.
		return null;
	}
}
