/*
 * Sends a generic TL1 retrieve command built from the request's Command, TID, AID and optional
 * Parm1 fields, and handles the reply that carries the matching CTAG. Interim replies only rearm
 * the one-shot timer. The final reply is logged when it is not COMPLD, stamped with the request's
 * fields, and passed to the network element and then to the ACs. For RTRV-CRAFT and RTRV-LED,
 * getTLCommand raises a shared activity flag that the final reply clears.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ProcessAction;

import javax.swing.Timer;

/**
 *
 * <p>Title: RtrvListener</p>
 *
 * <p>Description: TL1 Listener to listen for results of RTRV commands.
 *
 */
public class RtrvListener extends TLListener {

  /**
   * Constructor
   */
  public RtrvListener(IStringMessage tl1Cmd, IPDRouter router) {
    listName = "RtrvListener";
    tl1Command_Message = tl1Cmd;
    pdRouter = router;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    setcmd = false;
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  /**
   * Processes a response message and passes it back to the test program
    (for this and all ACs).
   * @param tl1Rsp IStringMessage
   * @return boolean
   */
  public boolean processResponse(IStringMessage tl1Rsp) {
    if (tl1Rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      String status = tl1Rsp.getString("Status");
      // A reply with More set to TRUE is treated like IP, so nothing is forwarded until a part
      // arrives without More, and the timer restarts for each part.
      if (status.equalsIgnoreCase("IP") ||
          tl1Rsp.getString("More").equalsIgnoreCase("TRUE")) {
        timer.restart();
        return false;
      }
      else {

        if (!status.equalsIgnoreCase("COMPLD")) {
          String aid = tl1Command_Message.getString("AID");
          String addr = null;
          // A failure on an ALL or empty AID is reported against the connection name; any other
          // AID is reported as itself.
          if (aid.equalsIgnoreCase("ALL")) {
            addr = networkElement.getConnectionName();
          }
          else if (aid.equals("")) {
            addr = networkElement.getConnectionName();
          }
          else {
            addr = aid;
          }
          // Only the IICM error code is logged as InvalidCommand; every other error is logged as
          // CommandFailure.
          if (tl1Rsp.getString("ErrCode").equals("IICM")) {
            DCILog.warning(
             "RtrvListener::processResponse", "InvalidCommand",tl1Command, 
             status, tl1Rsp.getString("ErrCode"), addr);
          }
          else {
            DCILog.warning(
           "RtrvListener::processResponse", "CommandFailure", tl1Command,
           status, tl1Rsp.getString("ErrCode"), addr);
          }
        }

        // The request's AID, Command and Parm1 overwrite those keys on the response before it is
        // handed on.
        tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
        tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
        tl1Rsp.setString("Parm1", tl1Command_Message.getString("Parm1"));
        //also passes the response to the network element
        networkElement.setDataFromRtrvCmd(tl1Rsp);
        notifyACWithResponse(tl1Rsp);

        //reset activity flag
        if (tl1Command_Message.getString("Command").equals("RTRV-CRAFT")) {
          // Clears the flag that getTLCommand raised for the same command name; other commands
          // touch neither flag.
          CommonUtils.setRtrvCraftActive(false);
        }
        else if (tl1Command_Message.getString("Command").equals("RTRV-LED")) {
          ProcessAction.setRtrvLedActive(false);
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Constructs the TL1 command
   * @return String
   */
  public String getTLCommand() {
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    // Parm1 must be non-null. When it is non-empty it follows a double colon, so RTRV-LED, NE1,
    // ALL, CTAG 12 and Parm1 X give RTRV-LED:NE1:ALL:12::X;, and an empty Parm1 gives
    // RTRV-LED:NE1:ALL:12;.
    if (!(tl1Command_Message.getString("Parm1").equals(""))) {
      lsb.append("::");
      lsb.append(tl1Command_Message.getString("Parm1"));
    }
    lsb.append(";");
    tl1Command = lsb.toString();

    //also notifies the ACs
    notifyACWithCommand(tl1Command);
    //set activity flag
    if (tl1Command_Message.getString("Command").equals("RTRV-CRAFT")) {
      CommonUtils.setRtrvCraftActive(true);
    }
    else if (tl1Command_Message.getString("Command").equals("RTRV-LED")) {
      ProcessAction.setRtrvLedActive(true);
    }
    timer.start();
    return tl1Command;
  }
}
