/*
 * Builds a TL1 command from a command message's Command, TID and AID fields, this listener's CTAG,
 * and up to eight ParmN fields, then matches responses by CTAG. getTLCommand also makes a display
 * copy with password parameters masked, announces it, and starts a one-shot timer. On a matching
 * response, IP restarts the timer and keeps waiting; COMPLD calls returnSuccess on the ISuccess
 * callback; any other status logs a warning with the masked command and calls returnFailure.
 * getTLCommand must run before a failure response arrives, because it is what sets maskedCommand
 * for that log.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

/**
 * <code>CommandListener</code> is implemented to handle the responses for
 * generic TL1 commands built from a command message with up to 8 parameters.
 */

public class CommandListener extends TLListener 
{
  /**
   * Callback that receives the final outcome, returnSuccess on COMPLD and returnFailure on any
   * other final status.
   */
  ISuccess command = null;
  /**
   * Count of ParmN fields to append. Any value outside 1 to 8 appends no parameter block, giving
   * only "Command:TID:AID:CTAG;".
   */
  int numberParms =0;
  // command text with passwords masked, safe for display and logging
  String maskedCommand = null;

  
  /**
   * The constructor sets up the message.
   * @param aCommand The callback routine to be notified
   * @param atl1Cmd The command message
   * @param apdr The pdRouter to which the command is sent.
   * @param anumberParms The number of parameters appended to the command
   */

  public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr, int anumberParms)
  {
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    command = aCommand;
    numberParms = anumberParms;
    // One-shot timer that fires once after timeout seconds, with this listener as its action
    // listener.
    timer = new Timer(timeout*1000, this);
    timer.setRepeats(false);
  }
  
 /**
  * Process the command response
  * @param atl1rsp the response message to be processed
  * @return true if the response belongs to this command
  */
 
  public boolean processResponse(IStringMessage atl1rsp)
  {
  	// Responses for other commands arrive through the same path, so only a matching CTAG is
  	// handled; anything else returns false.
  	if (atl1rsp.getString("CTAG").equals(this_ctag)) 
  	{
    	timer.stop();
    	if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
    	{
    		// IP means the element is still working on the command, so the wait is extended and
    		// false is returned until the final response arrives.
    		timer.restart();
    		return false;
        }
        else if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") )
        	command.returnSuccess();
        else
        {
        	// Picks the address for the failure log. An AID of "ALL" or "" names the whole
        	// element, so the connection name is used; any other AID, such as "SYS-1", is logged
        	// as it is.
        	String aid = tl1Command_Message.getString("AID");
        	String addr = null;
        	if(aid.equalsIgnoreCase("ALL"))
        	{
        		addr = networkElement.getConnectionName();
        	}
        	else if(aid.equals(""))
        	{
        		addr = networkElement.getConnectionName();
        	}
        	else
        	{
        		addr = aid;
        	}

			// Logs maskedCommand rather than tl1Command, so password parameters never reach the
			// log.
			DCILog.warning("CommandListener::processResponse",
      	     "CommandFailure", maskedCommand,
      	     atl1rsp.getString("Status"),
      	     atl1rsp.getString("ErrCode"), addr);
        	command.returnFailure();
        }
    
        // Both COMPLD and failure responses reach here and are forwarded; true marks the final
        // response as handled.
        notifyACWithResponse(atl1rsp);
        return true;
    }
    return false;
  }
 

  
 /**
  * Method to get the TL1 command with CTAG attached.
  * @return string TL1 Command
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
	// For example, numberParms 3 with Parm1 "a", Parm2 "b" and Parm3 "c" yields
	// "Command:TID:AID:CTAG::a,b,c;".
	if (numberParms == 8) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
		 lsb.append(","+tl1Command_Message.getString("Parm3"));
		 lsb.append(","+tl1Command_Message.getString("Parm4"));
		 lsb.append(","+tl1Command_Message.getString("Parm5"));
		 lsb.append(","+tl1Command_Message.getString("Parm6"));
		 lsb.append(","+tl1Command_Message.getString("Parm7"));
		 lsb.append(","+tl1Command_Message.getString("Parm8"));
	}
	else if (numberParms == 7) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
		 lsb.append(","+tl1Command_Message.getString("Parm3"));
		 lsb.append(","+tl1Command_Message.getString("Parm4"));
		 lsb.append(","+tl1Command_Message.getString("Parm5"));
		 lsb.append(","+tl1Command_Message.getString("Parm6"));
		 lsb.append(","+tl1Command_Message.getString("Parm7"));
	}
	else if (numberParms == 6) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
		 lsb.append(","+tl1Command_Message.getString("Parm3"));
		 lsb.append(","+tl1Command_Message.getString("Parm4"));
		 lsb.append(","+tl1Command_Message.getString("Parm5"));
		 lsb.append(","+tl1Command_Message.getString("Parm6"));
	}
	else if (numberParms == 5) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
		 lsb.append(","+tl1Command_Message.getString("Parm3"));
		 lsb.append(","+tl1Command_Message.getString("Parm4"));
		 lsb.append(","+tl1Command_Message.getString("Parm5"));
	}
	else if (numberParms == 4) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
		 lsb.append(","+tl1Command_Message.getString("Parm3"));
		 lsb.append(","+tl1Command_Message.getString("Parm4"));
	}
	else if (numberParms == 3) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
		 lsb.append(","+tl1Command_Message.getString("Parm3"));
	}
	else if (numberParms == 2) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
		 lsb.append(","+tl1Command_Message.getString("Parm2"));
	}
	else if (numberParms == 1) {
		lsb.append("::");
		 lsb.append(tl1Command_Message.getString("Parm1"));
	}
	lsb.append(";");
	// Holds the unmasked text, which is the string this method returns.
	tl1Command = lsb.toString();
	
	String cmd = tl1Command_Message.getString("Command");
	tl1Command_Message.getString("Parm3");
	
	String notify = tl1Command;
	
	// Password-bearing commands are shown with the secret parameters masked
	if(cmd.equals("ED-PID"))
	{
		lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append("::");
		// For ED-PID, both parameters are replaced by a fixed mask, whatever numberParms is.
		lsb.append("*****,*****");
		lsb.append(";");
		
		notify = lsb.toString();
	}
	else if(cmd.equals("ENT-USER-SECU"))
	{
		lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append("::");
		// For ENT-USER-SECU, only Parm1 is masked and Parm2 is shown; any further parameters are
		// left out of the displayed form.
		lsb.append("*****,");
		lsb.append(tl1Command_Message.getString("Parm2"));
		lsb.append(";");
		
		notify = lsb.toString();
	}
	
	// Kept so that a later failure response in processResponse can log this masked form.
	maskedCommand = notify;
	notifyACWithCommand(notify);
	// The timer starts only after the command is built and announced; the caller receives the
	// unmasked string.
	timer.start();
	return tl1Command;

}

}
