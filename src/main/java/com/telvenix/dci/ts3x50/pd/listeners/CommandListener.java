/*
 * Builds a TL1 command from the fields Command, TID, AID and Parm1 to ParmN of a message, sends it
 * under a single-shot timer and reports the result to an ISuccess callback. getTLCommand sets the
 * command text, records a masked copy for the comlog and warnings, and starts the timer. A
 * response whose CTAG matches with status IP restarts the timer, COMPLD calls returnSuccess, and
 * any other status logs a warning with the masked text and calls returnFailure. Every final
 * response that matches is forwarded to the AC.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class CommandListener extends TLListener
{
	/**
	 * Callback that receives returnSuccess or returnFailure once a final response arrives.
	 */
	ISuccess command = null;
	/**
	 * Number of ParmN fields appended, from 1 to 8; any other value, such as 0, gives a command
	 * with no parameter block.
	 */
	int numberParms = 0;
	/**
	 * Masked command text from getTLCommand, so failure warnings never show the password fields;
	 * it is null until getTLCommand has run.
	 */
	private String logCommand = null;
	/**
	 * creates a new CommandListener for this TL1 command
	 */
	public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr, int anumberParms)
	{
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		command = aCommand;
		numberParms = anumberParms;
		// timeout is not set here, so the inherited value decides the delay.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	/**
	 * process the response
	 */
	public boolean processResponse(IStringMessage atl1rsp)
	{
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				timer.restart();
				return false;
			} else if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				command.returnSuccess();

			} else
			{
				// The warning names the connection when the AID is "ALL" or empty, and the AID
				// itself otherwise.
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				if (aid.equalsIgnoreCase("ALL"))
					addr = networkElement.getConnectionName();
				else if (aid.equals(""))
					addr = networkElement.getConnectionName();
				else
				// not ALL or empty so must be an AID
					addr = aid;

				DCILog.warning("CommandListener::processResponse", "CommandFailure", logCommand, atl1rsp
						.getString("Status"), atl1rsp.getString("ErrCode"), addr);
				command.returnFailure();
			}

			notifyACWithResponse(atl1rsp);
			return true;
		}

		return false;
	}

	/**
	 * creates the tl1 command text
	 */
	public String getTLCommand()
	{
		// Format is Command:TID:AID:CTAG::P1,...,Pn; for example, numberParms 2 with "ED-X", "T",
		// "A", ctag "5", "a" and "b" gives "ED-X:T:A:5::a,b;".
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// Each branch appends Parm1 up to ParmN in order, comma-separated, after a "::" separator.
		if (numberParms == 8)
		{
			lsb.append("::");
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
			lsb.append("::");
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
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
		} 
		else if (numberParms == 5)
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
		}
		else if (numberParms == 4)
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
		} else if (numberParms == 3)
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
		} else if (numberParms == 2)
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
		} else if (numberParms == 1)
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");
		tl1Command = lsb.toString();
		String cmd = tl1Command_Message.getString("Command");
		String parm3 = tl1Command_Message.getString("Parm3");
		String notify = tl1Command;
		// mask passwords in the text shown in the comlog
		if (cmd.equals("ED-PID"))
		{	
			// ED-PID is always shown with two masked fields, whatever numberParms is.
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append("*****,*****");
			lsb.append(";");
			notify = lsb.toString();
			
		}
		else if (cmd.equals("ENT-USER-SECU"))
		{
			// ENT-USER-SECU masks only Parm1 and shows Parm2 and Parm3 as they are.
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append("*****,");
			lsb.append(tl1Command_Message.getString("Parm2"));
			lsb.append(",");
			lsb.append(tl1Command_Message.getString("Parm3"));
			lsb.append(";");
			notify = lsb.toString();
			
		}
		else if (cmd.equals("ENT-USER-SSH"))
		{
			// ENT-USER-SSH replaces the whole parameter block with a single mask.
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append("*****");
			lsb.append(";");
			notify = lsb.toString();
			
		}
		// notify the comlog of the command; a failure is logged with the same masked text.
		logCommand = notify;
		notifyACWithCommand(notify);
		
		// The timer starts only after the text has been built and sent to the comlog.
		timer.start();

		// The unmasked text is returned for sending; only the comlog and the warnings see the
		// masked copy.
		return tl1Command;
	}
}
