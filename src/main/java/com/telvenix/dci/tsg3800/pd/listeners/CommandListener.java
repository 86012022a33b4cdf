/*
 * Builds a TL1 command from the fields of a command message, sends a copy to the Automation
 * Controller, and waits on a one-shot timer for the reply whose CTAG matches its own. getTLCommand
 * must run first because it fills tl1Command and logCommand and starts the timer. processResponse
 * stops the timer when the matching reply arrives. A COMPLD status is reported to the ISuccess
 * caller as success. Any other status is logged with the masked command text and reported as
 * failure, and in both cases the reply then goes on to the Automation Controller.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

/**
 * CommandListener class in charge of building a generic TL1 command with up
 * to eight parameters, parsing its response and returning the message back
 * to the Automation Controller. The issuing command is told of success or
 * failure.
 */
public class CommandListener extends TLListener {
  /**
   * Receives exactly one returnSuccess or returnFailure for each reply that matches this
   * listener's CTAG.
   */
  ISuccess command = null;
  /**
   * How many of Parm1 to Parm8 go into the command; any value outside 1 to 8 leaves the parameter
   * block empty, so 0 gives "CMD:TID:AID:ctag::;".
   */
  int numberParms = 0;
  /**
   * Stays null until getTLCommand has run, so the failure log relies on the command having been
   * built first.
   */
  private String logCommand = null;

  public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr, int anumberParms) {
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    command = aCommand;

    numberParms = anumberParms;
    // The timer is only created here; getTLCommand starts it, so the wait begins when the command
    // is built.
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  public boolean processResponse(IStringMessage atl1rsp) {
    // A reply with any other CTAG is left unclaimed by returning false.
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        command.returnSuccess();
      }
      else {
        String aid = tl1Command_Message.getString("AID");
        String addr = null;
        // The AID values ALL (in any case) and empty both fall back to the connection name in the
        // log; any other AID is logged as it is.
        if (aid.equalsIgnoreCase("ALL")) {
          addr = networkElement.getConnectionName();
        }
        else if (aid.equals("")) {
          addr = networkElement.getConnectionName();
        }
        else {
          addr = aid;
        }
        DCILog.warning("CommandListener::processResponse",
                       "CommandFailure", logCommand, atl1rsp.getString("Status"),
                       atl1rsp.getString("ErrCode"), addr);

        command.returnFailure();
      }
      notifyACWithResponse(atl1rsp);

      return true;
    }
    return false;
  }

  public String getTLCommand() {
    // Fields join as Command:TID:AID:ctag::parms; for example, two parameters a and b give
    // "CMD:T1:P1:ctag::a,b;".
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append("::");
    // Each branch writes Parm1 bare and puts a comma before each later parameter, so the list
    // never starts or ends with a separator.
    if (numberParms == 8) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
      lsb.append("," + tl1Command_Message.getString("Parm6"));
      lsb.append("," + tl1Command_Message.getString("Parm7"));
      lsb.append("," + tl1Command_Message.getString("Parm8"));
    }
    else if (numberParms == 7) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
      lsb.append("," + tl1Command_Message.getString("Parm6"));
      lsb.append("," + tl1Command_Message.getString("Parm7"));
    }
    else if (numberParms == 6) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
      lsb.append("," + tl1Command_Message.getString("Parm6"));
    }
    else if (numberParms == 5) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
    }
    else if (numberParms == 4) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
    }
    else if (numberParms == 3) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
    }
    else if (numberParms == 2) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
    }
    else if (numberParms == 1) {
      lsb.append(tl1Command_Message.getString("Parm1"));
    }
    lsb.append(";");
    // The full command is kept in tl1Command; the failure log uses the masked logCommand.
    tl1Command = lsb.toString();

    String cmd = tl1Command_Message.getString("Command");
    String parm3 = tl1Command_Message.getString("Parm3");

    //For SET-USER the password (Parm3) is masked in the copy sent to the AC
    String notify = tl1Command;
    // Masking needs the command to be exactly SET-USER and Parm3 to be non-empty; the masked copy
    // always lists Parm1, Parm2, five asterisks and Parm4, whatever numberParms is.
    if (cmd.equals("SET-USER") && !parm3.equals("")) {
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
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append(";");
      notify = lsb.toString();
    }
    // a failure is logged with the same masked text
    logCommand = notify;
    // The controller sees the masked text, while the unmasked tl1Command is what is returned.
    notifyACWithCommand(notify);
    timer.start();
    return tl1Command;
  }
}
