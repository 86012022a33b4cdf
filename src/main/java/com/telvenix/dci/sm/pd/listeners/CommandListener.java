/*
 * Tracks one TL1 command from transmission to its response. getTLCommand builds the command text
 * from the message's Command, TID, AID, the CTAG and up to eight parameters, reports a copy with
 * any SET-USER third parameter masked, and starts a one-shot timer. processResponse claims only
 * the response whose CTAG matches, stops the timer, reports success or failure to the ISuccess
 * command, then forwards the response. CANC-USER and EXIT get no timer and count as successful
 * whatever their status. getTLCommand must run before processResponse, because the masked text
 * used in the failure warning is stored there.
 */
package com.telvenix.dci.sm.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

/**
 * A CommandListener is used to wait for command responses from a TL1Command. 
 */
public class CommandListener extends TLListener
{
  /**
   * Receives returnSuccess or returnFailure once the matching response has been classified.
   */
  ISuccess command = null;
  int numberParms = 0;
  /**
   * True for CANC-USER and EXIT. Such commands get no timer, so every timer call is guarded by
   * this flag or by a null check.
   */
  boolean cancuser = false;
  /**
   * Reported text of the command, with the SET-USER third parameter replaced by asterisks. It is
   * set by getTLCommand and reused in the failure warning, so the real value is not logged.
   */
  private String maskedCommand = null;

  /**
   * Constructor
   */
  public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr, int anumberParms)
  {
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    command = aCommand;

    String cmd = atl1Cmd.getString("Command");
    if (cmd.equals("CANC-USER"))
      cancuser = true;
    if (cmd.equals("EXIT"))
      cancuser = true;
    numberParms = anumberParms;
    if (!cancuser)
    {
      // timeout is in seconds, hence the factor of 1000. With setRepeats(false) the timer fires at
      // most once per start.
      timer = new Timer(timeout * 1000, this);
      timer.setRepeats(false);
    }
  }

  /**
   * ResponseInterface
   * processResponse()
   */
  public boolean processResponse(IStringMessage atl1rsp)
  {
    // A response with another CTAG belongs to a different command, so it is left alone and false
    // is returned.
    if (atl1rsp.getString("CTAG").equals(this_ctag))
    {
      if (timer != null)
        timer.stop();

      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
        command.returnSuccess();
      else
      if (tl1Command_Message.getString("Command").equals("CANC-USER") ||
          tl1Command_Message.getString("Command").equals("EXIT"))
        command.returnSuccess();
      else
      {
        // log a warning here
        {
        	String aid = tl1Command_Message.getString("AID");
            String addr = null;

            // An AID of ALL, or an empty AID, names no single target, so the warning reports the
            // connection name instead. Any other AID is reported as is.
            if(aid.equalsIgnoreCase("ALL"))
            	addr = networkElement.getConnectionName();
            else if(aid.equals(""))
            	addr = networkElement.getConnectionName();
            else
            	addr = aid;

            DCILog.warning("CommandListener::processResponse", "CommandFailure", maskedCommand, 
                           atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);        	
        }

        command.returnFailure();
      }
      // Every matched response is forwarded, and only after the command has been told the outcome.
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  } //processResponse( )

  /**
  * getTLCommand
  * this is where the TL1 is constructed and is
  * then sent for transmission.
  * 
  */
  public String getTLCommand()
  {
    // Example: Command RTRV-X, TID T1, AID ALL, CTAG 7, numberParms 2, Parm1 a and Parm2 b give
    // RTRV-X:T1:ALL:7::a,b; while numberParms 0 gives RTRV-X:T1:ALL:7;
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");

    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");

    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");

    // this_ctag identifies the command
    lsb.append(this_ctag);

    // The double colon opens the parameter block. Counts from 1 to 8 then each append exactly that
    // many ParmN values, separated by commas.
    if (numberParms > 0)
      lsb.append("::");

    if (numberParms == 8)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
      lsb.append("," + tl1Command_Message.getString("Parm6"));
      lsb.append("," + tl1Command_Message.getString("Parm7"));
      lsb.append("," + tl1Command_Message.getString("Parm8"));
    }
    else if (numberParms == 7)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
      lsb.append("," + tl1Command_Message.getString("Parm6"));
      lsb.append("," + tl1Command_Message.getString("Parm7"));
    }
    else if (numberParms == 6)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
      lsb.append("," + tl1Command_Message.getString("Parm6"));
    }
    else if (numberParms == 5)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
      lsb.append("," + tl1Command_Message.getString("Parm5"));
    }
    else if (numberParms == 4)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
      lsb.append("," + tl1Command_Message.getString("Parm4"));
    }
    else if (numberParms == 3)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
      lsb.append("," + tl1Command_Message.getString("Parm3"));
    }
    else if (numberParms == 2)
    {
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append("," + tl1Command_Message.getString("Parm2"));
    }
    else if (numberParms == 1)
      lsb.append(tl1Command_Message.getString("Parm1"));

    lsb.append(";");
    tl1Command = lsb.toString();

    // now check to see if command is SET-USER, then we must mask the
    // keyword in the string that is sent to the notify
    String cmd = tl1Command_Message.getString("Command");
    String parm3 = tl1Command_Message.getString("Parm3");
    String notify = tl1Command;

    // For SET-USER with a non-empty Parm3, the notified copy is rebuilt with Parm3 shown as five
    // asterisks. It always has four parameters, whatever numberParms is, and the transmitted
    // string keeps the real value.
    if (cmd.equals("SET-USER"))
    {
      if (!parm3.equals(""))
      {
        lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");

        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");

        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");

        // this_ctag identifies the command
        lsb.append(this_ctag);
        lsb.append("::");

        lsb.append(tl1Command_Message.getString("Parm1"));
        lsb.append("," + tl1Command_Message.getString("Parm2"));

        // add in the asterisks
        lsb.append(",*****");
        lsb.append("," + tl1Command_Message.getString("Parm4"));
        lsb.append(";");
        notify = lsb.toString();
      }
    }

    // Stored before notification so that a later failure warning can cite the masked text.
    maskedCommand = notify;
    notifyACWithCommand(notify);
    // The timeout counts from when the command is handed out. Cancel and exit have no timer to
    // start.
    if (!cancuser)
      timer.start();

    return tl1Command;
  } //getTLCommand()
}
