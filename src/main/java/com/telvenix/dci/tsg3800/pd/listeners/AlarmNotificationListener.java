package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * AlarmNotificationListener class in charge of handling the autonomous
 * alarm notifications (CTAG "ALRM") pushed from the 3800 network element.
 * Matching responses are passed to the network element and the Automation
 * Controller; the listener never consumes the response.
 */
public class AlarmNotificationListener extends TLListener {

  public AlarmNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr) {
    listName = "AlarmNotificationListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    networkElement = pdRouter.getNetworkElement();
  }

  /**
   * The CTAG is matched ignoring case. Every path returns false, so an alarm is never consumed and
   * stays available to other listeners.
   */
  public boolean processResponse(IStringMessage atl1rsp) {
    if (atl1rsp.getString("CTAG").equalsIgnoreCase("ALRM")) {
      // The alarm is renamed "AlarmNotification" before it goes to the network element and the
      // Automation Controller.
      atl1rsp.setString("Command", "AlarmNotification");
      networkElement.setDataFromRtrvCmd(atl1rsp);
      notifyACWithResponse(atl1rsp);
      return false;
    }
    return false;
  }

  public String getTLCommand() {
    // This listener only receives notifications and never sends a command.
    return null;
  }
}
