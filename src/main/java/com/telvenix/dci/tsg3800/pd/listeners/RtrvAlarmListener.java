package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * RtrvAlarmListener class in charge of parsing the TL1 response
 * obtained from an alarm retrieval command and returning the message back
 * to the Automation Controller.
 */
public class RtrvAlarmListener extends TLListener {

  /**
   * Constructor for the RtrvAlarmListener. It keeps the command message and
   * the router and starts a one-shot timeout timer that is handled in
   * actionPerformed.
   * @param tl1Cmd IStringMessage the command to send.
   * @param apdr IPDRouter the router of the connection.
   */
  public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter apdr) {
    listName = "RtrvAlarmListener";
    tl1Command_Message = tl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();

    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  public boolean processResponse(IStringMessage atl1rsp) {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      // The timer is stopped before anything else so a late timeout cannot resend a command that
      // has been answered.
      timer.stop();
      // A failure is only logged. The response is still stored and forwarded below.
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        String aid = tl1Command_Message.getString("AID");
        String addr = null;
        if (aid.equalsIgnoreCase("ALL")) {
          addr = networkElement.getConnectionName();
        }
        else if (aid.equals("")) {
          addr = networkElement.getConnectionName();
        }
        else {
          addr = aid;
        }
        DCILog.warning("RtrvAlarmListener::processResponse",
                       "CommandFailure", tl1Command, atl1rsp.getString("Status"),
                       atl1rsp.getString("ErrCode"), addr);

      }
      // The request's AID and Command are copied onto the response. setConfigData is keyed by the
      // command name, so the stored data can be matched to the request.
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
      networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }


  /**
   * actionPerformed Monitors the timeout. While the same connection is open
   * it resends the command if retry attempts are not exhausted. If they are
   * exhausted it logs the failure, reports FAIL to the network element and
   * unregisters the listener.
   *
   * @param e ActionEvent timeout event
   */
  public void actionPerformed(ActionEvent e) {
    // A timeout after the connection closed, or after it reopened under another number, is
    // ignored. A connNumber of 0 matches any connection.
    if (pdRouter.isConnectionOpen() &&
        (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
      if (retryAttempts > 0) {
        ConnectionStateContext.getConnectionStateContext().register(this);
      }
      else {
        DCILog.error("TLListener::actionPerformed", "NoResponse",
                     tl1Command, null, null);
        // Once retries are exhausted, the network element gets "FAIL" with the original request,
        // and the listener is unregistered.
        networkElement.setConfigData("FAIL", tl1Command_Message);
        ConnectionStateContext.getConnectionStateContext().unregister(this);
      }
      // The count goes down only for timeouts on the matching open connection.
      retryAttempts--;
    }
  }

  public String getTLCommand() {
    StringBuffer lsb =
        new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    // The command has no parameter block, for example "CMD:TID:AID:5;".
    lsb.append(";");
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }

}
