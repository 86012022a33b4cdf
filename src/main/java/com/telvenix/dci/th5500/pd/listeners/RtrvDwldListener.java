package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.FirmwareUpload;

import javax.swing.Timer;

/**
 * Listener for dwld commands.
 *
 */
public class RtrvDwldListener extends TLListener {
  private FirmwareUpload fwupload = null; // class that created this listener

  /**
   * Creates RtrvDwldListener listener for rtrv commands.
   *
   * @param fwu
   *            FirmwareUpload
   * @param atl1Cmd
   *            IStringMessage the command message.
   * @param apdr
   *            IPDRouter who to communicate with.
   */
  public RtrvDwldListener(FirmwareUpload fwu, IStringMessage atl1Cmd, IPDRouter apdr) {
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    fwupload = fwu;
    networkElement = pdRouter.getNetworkElement();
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
      // Only IP counts as interim here. Every other status is final and is not logged.
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        // For LOAD-PROGRAM, fwupload receives the status string, whether it is COMPLD or a
        // failure. Other commands pass Data on success and an empty string on failure.
        if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM")) {
          fwupload.returnLoadProgram(atl1rsp.getString("Status"));
        } else {
          fwupload.returnUploadInfo(atl1rsp.getString("Data"));
        }
      } else if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
        timer.restart();
        return false;
      } else {
        if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM")) {
          fwupload.returnLoadProgram(atl1rsp.getString("Status"));
        } else {
          fwupload.returnUploadInfo("");
        }
      }
      // Only LOAD-PROGRAM replies are passed to the controller, matching the command notification
      // in getTLCommand.
      if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM")) {
        notifyACWithResponse(atl1rsp);
      }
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
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(":");
    lsb.append(":");
    // Builds "Command:TID:AID:ctag::Parameter;". ED-EQPT gets one more colon:
    // "ED-EQPT:TID:AID:ctag:::Parameter;".
    if (tl1Command_Message.getString("Command").equalsIgnoreCase("ED-EQPT")) {
      lsb.append(":");
    }
    lsb.append(tl1Command_Message.getString("Parameter"));
    lsb.append(";");
    tl1Command = lsb.toString();
    if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM")) {
      notifyACWithCommand(tl1Command);
    }
    timer.start();
    return tl1Command;
  }

} // RtrvDwldListener
