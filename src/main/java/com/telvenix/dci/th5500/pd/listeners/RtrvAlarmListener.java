package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Listener for alarm commands.
 *
 */
public class RtrvAlarmListener extends TLListener {

  /**
   * Creates RtrvAlarmListener listener for rtrv commands.
   *
   * @param atl1Cmd
   *            IStringMessage the command message.
   * @param apdr
   *            IPDRouter who to communicate with.
   */
  public RtrvAlarmListener(IStringMessage atl1Cmd, IPDRouter apdr) {
    listName = "RtrvAlarmListener";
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
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      // A reply is not final if it is flagged More=TRUE or has status IP, RTRV, NA, REPT or PM. In
      // that case the wait restarts and false is returned. PM is matched case-sensitively and the
      // others are not.
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP")
            || atl1rsp.getString("More").equalsIgnoreCase("TRUE")
            || atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
            || atl1rsp.getString("Status").equalsIgnoreCase("NA")
            || atl1rsp.getString("Status").equalsIgnoreCase("REPT")
            || atl1rsp.getString("Status").equals("PM")) {
        timer.restart();
        return false;
      }
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        String aid = tl1Command_Message.getString("AID");
        String addr = null;
        // The failure log names the connection when AID is ALL or empty, and names the AID itself
        // otherwise.
        if (aid.equalsIgnoreCase("ALL")) {
          addr = networkElement.getConnectionName();
        } else if (aid.equals("")) {
          addr = networkElement.getConnectionName();
        } else {
          addr = aid;
        }
        DCILog.warning("RtrvAlarmListener::processResponse", "CommandFailure", tl1Command, atl1rsp
              .getString("Status"), atl1rsp.getString("ErrCode"), addr);
      }
      // The reply is stamped with the request's AID and Command before it is stored in the network
      // element and passed to the controller.
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
      networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  /**
   * Overrides this function to check for correct ID.
   *
   * @param e
   *            ActionEvent timer event.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (pdRouter.isConnectionOpen()) {
      // Acts only while the connection is open and is still the one this listener was created on.
      // A connNumber of 0 matches any connection.
      if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
        if (retryAttempts > 0) { // retry by registering again
          ConnectionStateContext.getConnectionStateContext().unregister(this);
          ConnectionStateContext.getConnectionStateContext().register(this);
        } else {
          DCILog.error("RtrvCondListener::actionPerformed", "NoResponse", tl1Command, null, null);
          ConnectionStateContext.getConnectionStateContext().unregister(this);
        }
        // retryAttempts starts at 1. The first timeout re-registers this listener and the second
        // logs NoResponse and unregisters it, leaving the counter below zero.
        retryAttempts--;
      }
    }
  }

  /**
   * Reformat the command to be sent over telnet.
   *
   * @return String tl1 command in correct format.
   */
  @Override
  public String getTLCommand() {
    // Builds "Command:TID:AID:ctag;".
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(";");
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }
} // RtrvAlarmListener
