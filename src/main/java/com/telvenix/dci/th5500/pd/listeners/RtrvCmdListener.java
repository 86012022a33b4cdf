package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.UserCommandHistory;

import javax.swing.Timer;

/**
 * Listener for cmd commands.
 *
 */
public class RtrvCmdListener extends TLListener {
  private UserCommandHistory cmdHist = null; // class that created this listener

  /**
   * Creates RtrvCmdListener listener for rtrv commands.
   *
   * @param uch
   *            UserCommandHistory
   * @param atl1Cmd
   *            IStringMessage the command message.
   * @param apdr
   *            IPDRouter who to communicate with.
   */
  public RtrvCmdListener(UserCommandHistory uch, IStringMessage atl1Cmd, IPDRouter apdr) {
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    cmdHist = uch;
    networkElement = pdRouter.getNetworkElement();
    // The delay is timeout seconds converted to milliseconds. The timer fires once and starts only
    // in getTLCommand.
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  /**
   * Tests if the the response is for this command. Figures out if this message
   * should invole the controller or not.
   *
   * @param atl1rsp
   *            IStringMessage response.
   * @return boolean true if we should invoke the contoller.
   */
  @Override
  public boolean processResponse(IStringMessage atl1rsp) {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      // COMPLD passes Data to cmdHist. IP, RTRV, NA and REPT restart the wait. Any other status is
      // logged and passes an empty string, so cmdHist gets one callback per final reply.
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        cmdHist.returnUserHistory(atl1rsp.getString("Data"));
      } else if (atl1rsp.getString("Status").equalsIgnoreCase("IP")
            || atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
            || atl1rsp.getString("Status").equalsIgnoreCase("NA")
            || atl1rsp.getString("Status").equalsIgnoreCase("REPT")) {
        timer.restart();
        return false;
      } else {
        DCILog.warning("RtrvCmdListener::processResponse", "CommandFailure", tl1Command, atl1rsp
              .getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
        cmdHist.returnUserHistory("");
      }
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  /**
   * Reformat the command to be sent over telnet.
   *
   * @return String tl1 command in correct format.
   */
  @Override
  public String getTLCommand() {
    // Builds "Command:TID::ctag;" with the AID field left empty.
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(";");
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }

} // RtrvCmdListener
