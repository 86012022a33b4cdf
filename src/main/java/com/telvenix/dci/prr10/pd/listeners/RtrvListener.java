/*
 * Sends a retrieve command with an optional single parameter and stores each matching reply
 * through the network element's setDataFromRtrvCmd. getTLCommand builds and reports the command
 * and starts the ten-second one-shot timer. processResponse claims only the reply that carries
 * this listener's CTAG. A reply other than COMPLD causes re-registration up to two times before it
 * is logged as a command failure.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class RtrvListener
  extends TLListener
{
  /* Constructor. */
  public RtrvListener (IStringMessage atl1Cmd,
                       IPDRouter apdr)
  {
    listName             = "RtrvListener";
    tl1Command_Message   = atl1Cmd;
    pdRouter           = apdr;
    connNumber           = pdRouter.getConnNumber();
    networkElement       = pdRouter.getNetworkElement();
    setcmd               = false;
    timeout              = 10;
    retryAttempts        = 2;
    timer                = new javax.swing.Timer(timeout*1000, this);
    timer.setRepeats(false);
  }


/*
   Receive Response Message; on failure, retry while attempts remain.
*/

  public boolean processResponse (IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();

      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        // retryAttempts starts at 2, so the first two failed replies each decrement and register
        // again, and the third is logged. The reply is still stored and reported below even when a
        // retry is scheduled.
        if (retryAttempts > 0) {
          retryAttempts--;
          ConnectionStateContext.getConnectionStateContext().register(this);
        }
        else {
          String aid = tl1Command_Message.getString("AID");
          String addr = null;

          if (aid.equalsIgnoreCase("ALL"))
            addr = networkElement.getConnectionName();
          else if (aid.equals(""))
            addr = networkElement.getConnectionName();
          else
            addr = aid;

          DCILog.warning("RtrvListener::processResponse",
                "CommandFailure",
                tl1Command,
                atl1rsp.getString("Status"),
                atl1rsp.getString("ErrCode"),
                addr);
        }
      }

      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
      // Parm1 is copied so the stored reply carries the same parameter the command sent.
      atl1rsp.setString("Parm1", tl1Command_Message.getString("Parm1"));

      // Store results in corresponding data object.
      networkElement.setDataFromRtrvCmd(atl1rsp);

      notifyACWithResponse(atl1rsp);
      return true;
    }

    return false;
  }


/*
  Build TL1 commmand from IStringMessage object.
*/

  public String getTLCommand()
  {
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);

    // An empty Parm1 leaves out the "::" block, giving "CMD:TID:AID:ctag;" rather than
    // "CMD:TID:AID:ctag::P;".
    if (!tl1Command_Message.getString("Parm1").equals("")) {
      lsb.append("::");
      lsb.append(tl1Command_Message.getString("Parm1"));
    }

    lsb.append(";");

    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();

    return tl1Command;
  }

}
