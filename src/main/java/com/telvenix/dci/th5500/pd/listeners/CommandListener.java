package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

/**
 * An internal relevant command listener. Uses interfaces to return success.
 */
public class CommandListener
  extends TLListener {

  /**
   * The command gets returnSuccess on COMPLD and returnFailure for any other status.
   */
  ISuccess command = null;

  // Command text with any password masked, used for logging
  private String logCommand = null;

  // Constructor
  public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr) {

    // Set our parent settings
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;

    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    command = aCommand;

    // Set up a timer for determining whether we have stopped responding
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  // Hook to let listeners respond to responses from the TID
  public boolean processResponse(IStringMessage atl1rsp) {

    // Is this the right response
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {

      // Stop the timer
      timer.stop();

      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {

        // Return success
        command.returnSuccess();
      } else {
        // An AID of "ALL" or empty names no single entity, so the log uses the connection name
        // instead.
        String aid = tl1Command_Message.getString("AID");
        String addr = null;
        if(aid.equalsIgnoreCase("ALL")){
          addr = networkElement.getConnectionName();
        }else if(aid.equals("")){
          addr = networkElement.getConnectionName();
        }else{
          addr = aid;
        }
        DCILog.warning(
          "CommandListener::processResponse",
          "CommandFailure",
          logCommand,
          atl1rsp.getString("Status"),
          atl1rsp.getString("ErrCode"),
          addr);
        // Failure
        command.returnFailure();
      }

      // Allow a single notification to occur with the response
      notifyACWithResponse(atl1rsp);
      // Both success and failure consume the response.
      return true;
    } else {
      return false;
    }
  }

  /**
  *  Allow listener to change the command
  */
  public String getTLCommand() {

    // Retrieve the command from the TID
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    // The highest non-empty ParmN decides how many parameters are sent. Lower ones are sent even
    // when empty, so Parm1 "A", Parm2 "" and Parm3 "C" give "A,,C".
    lsb.append("::");

    // work out how many parms we have to deal with.
    if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
    } else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
    } else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
    } else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
    } else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
    }

    lsb.append(";");

    // Retrieve the standard TL1 command
    tl1Command = lsb.toString();

    String cmd = tl1Command_Message.getString("Command");
    String parm3 = tl1Command_Message.getString("Parm3");

    String notify = tl1Command;

    // For ED-USER-SECU with a Parm3, the copy used for logging and notification shows Parm3 as
    // "*****". For example, Parm1 "U", Parm2 "L" and Parm3 "X" are logged as "...::U,L,*****;".
    if (cmd.equals("ED-USER-SECU")) {
      if (!parm3.equals("")) {

        lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append("::");
        lsb.append(tl1Command_Message.getString("Parm1"));
        lsb.append("," + tl1Command_Message.getString("Parm2"));
        lsb.append(",*****");

        String parm4 = tl1Command_Message.getString("Parm4");
        if (!parm4.equals("")) {
          lsb.append("," + tl1Command_Message.getString("Parm4"));
        }

        lsb.append(";");
        notify = lsb.toString();

      }
    }

    // This is set here, so a failure logged in processResponse shows the masked text. The command
    // must be built before its response arrives.
    logCommand = notify;

    // Notify any interested parties
    notifyACWithCommand(notify);
    timer.start();
    // The command returned for sending keeps the real Parm3.
    return tl1Command;
  }

}
