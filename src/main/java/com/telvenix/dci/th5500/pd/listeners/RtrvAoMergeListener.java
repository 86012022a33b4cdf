package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.FirmwareAoMergeCheck;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Listener for anti-overwrite merge commands.
 *
 */
public class RtrvAoMergeListener extends TLListener {
  private FirmwareAoMergeCheck checkCmd = null;

  /**
   * Creates listener for rtrv entries.
   *
   * @param mergeCheck
   *            FirmwareAoMergeCheck which sent this command and receives the parsed response.
   * @param atl1Cmd
   *            IStringMessage the command message.
   * @param apdr
   *            IPDRouter who to communicate with.
   */
  public RtrvAoMergeListener(FirmwareAoMergeCheck mergeCheck, IStringMessage atl1Cmd, IPDRouter apdr) {
    checkCmd = mergeCheck;
    listName = "RtrvAoMergeListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
    retryAttempts = 1; // allow only one retry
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
    // A REPT carrying another CTAG restarts the timer, so unrelated autonomous traffic extends the
    // wait for our reply.
    if (atl1rsp.getString("Status").equals("REPT")) {
      if(!atl1rsp.getString("CTAG").equals(this_ctag)) {
        timer.restart(); // if this is REPT, restart timer if not our same_ctag
      }
    }
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      if (atl1rsp.getString("CTAG").equalsIgnoreCase("IP")
            || atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
            || atl1rsp.getString("Status").equalsIgnoreCase("REPT")
            || atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
        // Interim replies under our CTAG restart the wait and return false, keeping this listener
        // registered.
        timer.restart();
        return false;
      }
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        DCILog.warning("RtrvAoMergeListener::processResponse", "CommandFailure", tl1Command, atl1rsp
              .getString("Status"), atl1rsp.getString("ErrCode"), "");
      }
      // The reply is stamped with the request's AID and Command so the RTRV-EQPT check below tests
      // the command that was sent.
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
      // RTRV-EQPT replies go to checkCmd for parsing whatever their final status, including
      // failures already logged above.
      if (atl1rsp.getString("Command").equalsIgnoreCase("RTRV-EQPT")) {
        checkCmd.parseAoMerge(atl1rsp.getString("Data"));
      }
      return true;
    }
    return false;
  }

  /**
   * Retries the command once when the timer expires without a response.
   *
   * @param e
   *            ActionEvent timer event.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
      // The timer event acts while the connection is the one the command was sent on. A
      // connNumber of 0 matches any connection.
      if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
        if (retryAttempts > 0) { // retry by registering again
          ConnectionStateContext.getConnectionStateContext().unregister(this);
          ConnectionStateContext.getConnectionStateContext().register(this);
        } else {
          DCILog.error("RtrvAoMergeListener::actionPerformed", "NoResponse", tl1Command, null, null);
          ConnectionStateContext.getConnectionStateContext().unregister(this);
        }
        // retryAttempts starts at 1. The first timeout re-registers and the second logs NoResponse
        // and unregisters, leaving the counter at -1.
        retryAttempts--;
      }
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
    String s = tl1Command_Message.getString("Parm1");
    // A null or empty Parm1 ends the command right after the ctag. For RTRV-EQPT the result is
    // "Command:TID:AID:ctag:::PARAMETER=Parm1;". Any other command gives
    // "Command:TID:AID:ctag:::Parm1=VALUE;".
    if (s != null && !s.equals("")) { // parm1 optional
      if (tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-EQPT")) {
        lsb.append(":::PARAMETER=");
        lsb.append(s);
      } else {
        lsb.append(":::");
        lsb.append(s);
        lsb.append("=");
        lsb.append(tl1Command_Message.getString("VALUE"));
      }
    }
    lsb.append(";");
    tl1Command = lsb.toString();
    timer.start();
    return tl1Command;
  }

} // RtrvAoMergeListener
