package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * Passive listener. It sends no command, has no timer, and stays registered for as long as the
 * network element reports events.
 */
public class EventNotificationListener  extends TLListener{

  public EventNotificationListener(IStringMessage atl1Cmd,IPDRouter apdr){

    listName           = "EventNotificationListener";
    tl1Command_Message = atl1Cmd;
    pdRouter           = apdr;
    networkElement      = pdRouter.getNetworkElement();
  }
  //---------------------------------------------------------------------
  // processResponse(IStringMessage atl1rsp).
  // This gets called when TL responses are received by this periodic
  // listener. If the response comes from the targeted TID with an
  // EVNT, EVT or PM CTAG, then this method updates the data of the
  // NetworkElement and passes the response on to the notification
  // and auto response handlers.

  // This will not return true because there will always be another
  // event notification to come from this listener.
  //---------------------------------------------------------------------
  public boolean processResponse(IStringMessage atl1rsp){

    // not from the targeted TID
    if (!atl1rsp.getString("SID").equalsIgnoreCase(pdRouter.getTid())){
      // Responses from other TIDs are ignored. SID and TID are compared without regard to case.
      return false;
    }
    // Only the EVNT, EVT and PM CTAGs (any case) are treated as event notifications.
    if (!atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT") &&
        !atl1rsp.getString("CTAG").equalsIgnoreCase("EVT") &&
        !atl1rsp.getString("CTAG").equalsIgnoreCase("PM")){
      return false;
    }

    // Command is overwritten before the element update and the notifications, so every consumer
    // sees the response as an EventNotification.
    atl1rsp.setString("Command","EventNotification");
    networkElement.setDataFromRtrvCmd(atl1rsp);
    notifyACWithResponse(atl1rsp);
    notifyPassWithAutoResp(atl1rsp);

    // Always false, so this listener is never removed after a match.
    return false;
  }
  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this listener. This returns null because this listener only
  // receives event notifications and sends no command.
  //----------------------------------------------------------------
  public String getTLCommand() {
    return null;
  }
}
