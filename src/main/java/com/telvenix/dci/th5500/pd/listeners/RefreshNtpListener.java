package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.RefreshNtpCommand;

import javax.swing.Timer;

/**
 * Listener for NTP refresh commands.
 *
 */
public class RefreshNtpListener extends TLListener {
  private RefreshNtpCommand ntpCmd = null; // class that created this listener

  /**
   * Creates RefreshNtpListener listener for NTP refresh commands.
   *
   * @param ntp
   *            RefreshNtpCommand
   * @param atl1Cmd
   *            IStringMessage the command message.
   * @param apdr
   *            IPDRouter who to communicate with.
   */
  public RefreshNtpListener(RefreshNtpCommand ntp, IStringMessage atl1Cmd, IPDRouter apdr) {

    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    ntpCmd = ntp;
    networkElement = pdRouter.getNetworkElement();
    // Swing timers count milliseconds, so timeout is taken as seconds. The timer fires once and
    // only starts when getTLCommand builds the command.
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
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP")
            || atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
            || atl1rsp.getString("Status").equalsIgnoreCase("REPT")) {
        // Interim IP, RTRV or REPT replies under our CTAG restart the wait and return false, so
        // this listener keeps waiting for the final reply.
        timer.restart();
        return false;
      } else if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        ntpCmd.returnFirmwareVer(atl1rsp.getString("Data"));
      } else {
        DCILog.warning("RtrvStatusListener::processResponse", "CommandFailure", tl1Command, atl1rsp
              .getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
        // ntpCmd gets exactly one callback per final reply. On any non-COMPLD status it receives
        // an empty string instead of the data.
        ntpCmd.returnFirmwareVer("");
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

} // RefreshNtpListener
