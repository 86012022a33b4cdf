/*
 * Handles autonomous event messages rather than command responses: getTLCommand builds nothing,
 * and processResponse accepts only messages whose CTAG is EVT in any case, trims their AID, tags
 * them as EventNotification, stores them on the network element and passes them on.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class EventNotificationListener extends TLListener implements ITIMEPROVIDER {
	
	 public EventNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr) {
		 listName = "EventNotificationListener";
		 tl1Command_Message = atl1Cmd;
		 pdRouter = apdr;
		 networkElement = pdRouter.getNetworkElement();
	 }
	 
	 public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equalsIgnoreCase("EVT")) {
			String aid = atl1rsp.getString("AID");
			// An AID such as "A,B" is cut to "A"; a null AID or one with no comma is left as it
			// is.
			if (aid != null && aid.indexOf(',') >= 0) {
				String newAid = aid.substring(0, aid.indexOf(','));
				atl1rsp.setString("AID", newAid);
			}
			atl1rsp.setString("Command", "EventNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
		}
		// Always false, so no message is ever reported as the final one.
		return false;
	 }
	 
	 public String getTLCommand() {
		 // NO COMMAND SENT HERE
		 return null;
	 }
}
