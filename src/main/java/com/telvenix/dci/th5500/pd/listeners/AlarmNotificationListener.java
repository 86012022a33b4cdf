package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * A Server Listener for handling autonomous alarm notifications from the TID.
 */
public class AlarmNotificationListener extends TLListener {

  // Constructor
  public AlarmNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr) {
    listName = "AlarmNotificationListener";
    // Set our parent settings
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    networkElement = pdRouter.getNetworkElement();
  }

  /**
   * Alarms are matched on CTAG "ALRM" or "ALM" in any case. The method always returns false, so
   * other listeners still see the message.
   */
  public boolean processResponse(IStringMessage atl1rsp) {

    // Is this the right response
    if (atl1rsp.getString("CTAG").equalsIgnoreCase("ALRM") || atl1rsp.getString("CTAG")
      .equalsIgnoreCase("ALM")) {
      // The command name is set first so that the network element and both notifications treat the
      // message as an alarm.
      atl1rsp.setString("Command","AlarmNotification");
      // Get the parent to deal with it
      networkElement.setDataFromRtrvCmd(atl1rsp);

      // Notify the state machine
      notifyACWithResponse(atl1rsp);

      // Pass the response on with the autonomous message
      notifyPassWithAutoResp(atl1rsp);

      // Allow others to process the message as well
      return false;
    }

    // Hands off the message
    return false;
  }

  /**
   * This listener only receives autonomous messages and sends no command.
   */
  public String getTLCommand() {
    return null;
  }

}
