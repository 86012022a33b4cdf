/*
 * Sends a set command whose parameter block is built from up to ten fields, Parm1 to Parm10, and
 * reports the outcome without storing it. getTLCommand builds the text, reports it and starts the
 * one-shot timer. processResponse claims the reply with this listener's CTAG, stops the timer,
 * logs a warning for any status other than COMPLD and passes the reply on through
 * notifyACWithResponse. The constructor sets neither the timeout, the retry count nor the listener
 * name, so those come from the inherited fields.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class SetListener
  extends TLListener
{
  /* Constructor. */
  public SetListener (IStringMessage atl1Cmd,
                      IPDRouter apdr)
  {
    tl1Command_Message   = atl1Cmd;
    pdRouter           = apdr;
    connNumber           = pdRouter.getConnNumber();
    networkElement       = pdRouter.getNetworkElement();
    // The timer length is the inherited timeout in seconds, times 1000 to give milliseconds.
    timer                = new javax.swing.Timer(timeout*1000, this);
    timer.setRepeats(false);
  }


/*
   Receive Response Message.
*/

  public boolean processResponse (IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();

      // The status comparison ignores case, so "compld" also counts as success.
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        String aid = tl1Command_Message.getString("AID");
        String addr = null;

        if (aid.equalsIgnoreCase("ALL"))
          addr = networkElement.getConnectionName();
        else if (aid.equals(""))
          addr = networkElement.getConnectionName();
        else
          addr = aid;

        DCILog.warning("SetListener::processResponse",
              "CommandFailure",
              tl1Command,
              atl1rsp.getString("Status"),
              atl1rsp.getString("ErrCode"));
      }

      // Unlike the retrieve listeners, this one neither tags the reply with AID and Command nor
      // writes it to the network element; it is only passed on.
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
    String parm = null;

    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    // The "::" separator is always appended, so a command with no parameters ends in "::;", for
    // example "CMD:TID:AID:ctag::;".
    lsb.append("::");

    // The branches test from Parm10 downward, and the first non-empty field sets how many
    // parameters are written. Every field from Parm1 up to that one is joined with commas,
    // including empty ones in between. For example, Parm1 "A", Parm2 empty and Parm3 "B", with
    // Parm4 to Parm10 empty, give "A,,B", so each value keeps its position.
    if (!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
      lsb.append(","+tl1Command_Message.getString("Parm5"));
      lsb.append(","+tl1Command_Message.getString("Parm6"));
      lsb.append(","+tl1Command_Message.getString("Parm7"));
      lsb.append(","+tl1Command_Message.getString("Parm8"));
      lsb.append(","+tl1Command_Message.getString("Parm9"));
      lsb.append(","+tl1Command_Message.getString("Parm10"));
    }
    else if (!tl1Command_Message.getString("Parm9").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
      lsb.append(","+tl1Command_Message.getString("Parm5"));
      lsb.append(","+tl1Command_Message.getString("Parm6"));
      lsb.append(","+tl1Command_Message.getString("Parm7"));
      lsb.append(","+tl1Command_Message.getString("Parm8"));
      lsb.append(","+tl1Command_Message.getString("Parm9"));
    }
    else if (!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
      lsb.append(","+tl1Command_Message.getString("Parm5"));
      lsb.append(","+tl1Command_Message.getString("Parm6"));
      lsb.append(","+tl1Command_Message.getString("Parm7"));
      lsb.append(","+tl1Command_Message.getString("Parm8"));
    }
    else if (!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
      lsb.append(","+tl1Command_Message.getString("Parm5"));
      lsb.append(","+tl1Command_Message.getString("Parm6"));
      lsb.append(","+tl1Command_Message.getString("Parm7"));
    }
    else if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
      lsb.append(","+tl1Command_Message.getString("Parm5"));
      lsb.append(","+tl1Command_Message.getString("Parm6"));
    }
    else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
      lsb.append(","+tl1Command_Message.getString("Parm5"));
    }
    else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
      lsb.append(","+tl1Command_Message.getString("Parm4"));
    }
    else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
      lsb.append(","+tl1Command_Message.getString("Parm3"));
    }
    else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(","+tl1Command_Message.getString("Parm2"));
    }
    else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
      lsb.append(tl1Command_Message.getString("Parm1"));
    }

    // The ";" closes the command whichever branch ran, and also when none did.
    lsb.append(";");

    // tl1Command keeps the built text so the failure warning in processResponse can report it.
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();

    return tl1Command;
  }

}
