package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * EventNotificationListener class in charge of handling the autonomous
 * event notifications (CTAG "EVNT") pushed from the 3800 network element.
 * Responses from a different SID are rejected; if no TID is known yet the
 * SID is adopted as TID. The listener never consumes the response.
 */
public class EventNotificationListener extends TLListener {

  public EventNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr) {
    listName = "EventNotificationListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    networkElement = pdRouter.getNetworkElement();
  }

  public boolean processResponse(IStringMessage atl1rsp) {

    // The element counts as the same one when the SID equals the TID ignoring case, or when the
    // SID is empty.
    if (atl1rsp.getString("SID").equalsIgnoreCase(pdRouter.getTid()) || atl1rsp.getString("SID").equals("")) {
      if (atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT")) {
        atl1rsp.setString("Command", "EventNotification");
        networkElement.setDataFromRtrvCmd(atl1rsp);
        notifyACWithResponse(atl1rsp);
        return false;
      }
      return false;
    }else if (pdRouter.getTid().equals("")){
      pdRouter.setTid(atl1rsp.getString("SID"));
      return false;
    }

    // An event from any other SID is logged and dropped. Every path returns false, so no event is
    // consumed.
    DCILog.error("EventNotification::ProcessResponse","WrongTID",
                 atl1rsp.getString("SID"), pdRouter.getTid(), null,
                 networkElement.getConnectionName());

    return false;
  }

  public String getTLCommand() {
    return null;
  }
}
