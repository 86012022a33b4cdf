package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

/**
 * This class listens for an event from an agent class, sends a command
 * to the device, and listens for the response.  If a response was not
 * received, the listener gets notified by the Timout.  Both of these
 * events cause the listener to notify the agent class.
 */
public class VlanCommandListener extends TLListener {

	/**
	 * Told the outcome once a response with this listener's CTAG arrives; a response with a quoted
	 * SID is reported through returnFailure.
	 */
	ISuccess command = null;

	/**
	 * A class constructor to set all the variables
	 */
	public VlanCommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr)
	{
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		command = aCommand;

		// start the timer (in seconds)
		timer = new Timer((timeout*1000), this);
		// The timeout fires once only. It is started in getTLCommand rather than here, so the wait
		// begins when the command is sent; a timeout of 30 gives 30000 ms.
		timer.setRepeats(false);
	}


			
	/**
	 * This method is called from the agent when it receives a response from the
	 * device.  The response is interrogated for command completion and and status.
	 */
	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		
		// A response with this listener's CTAG whose SID starts with a double quote is claimed
		// here as a failure, and the agent is not notified.
		if (atl1rsp.getString("SID").startsWith("\"") && atl1rsp.getString("CTAG").equals(this_ctag))
		{
			// A denial is logged only for DIS, DEL, ADD and ENA; any other Parm1 still stops the
			// timer and claims the response.
			if (tl1Command_Message.getString("Parm1").equals("DIS"))
			{
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null);
			}
			if (tl1Command_Message.getString("Parm1").equals("DEL"))
			{
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null);
			}
			if (tl1Command_Message.getString("Parm1").equals("ADD"))
			{
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null);
			}
			if (tl1Command_Message.getString("Parm1").equals("ENA"))
			{			
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null);
			}
			timer.stop();
			command.returnFailure();
			return true;
		}

		// if the CTAG is correct, the command was successfully sent to the box
		if(atl1rsp.getString("CTAG").equals(this_ctag)){

			// Stopped before the result is reported so the timeout cannot also report this
			// command.
			timer.stop();

			// Only COMPLD, in any letter case, counts as success; every other status is a failure.
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				command.returnSuccess();
			}
			else
			{
				String aid = tl1Command_Message.getString("AID");
				String addr = null;

				// ALL or an empty AID names no single unit, so the log shows the connection name
				// instead.
				if (aid.equalsIgnoreCase("ALL"))
				{
					addr = networkElement.getConnectionName();
				}
				else if (aid.equals(""))
				{
					addr = networkElement.getConnectionName();
				}
				else
				{
					addr = aid;
				}
				
				// only warn, so that monitoring can continue after a failed command
				DCILog.warning("VlanCommandListener::processResponse", "CommandFailure",
					tl1Command_Message.getString("Command"), atl1rsp.getString("Status"),
					atl1rsp.getString("ErrCode"), addr);
				command.returnFailure();
			}
			// The agent is told only after the command has been given its result, on both paths.
			notifyACWithResponse(atl1rsp);
			return true;
		}
		else{
			// A different CTAG means the response belongs to another command and is left
			// unclaimed.
			return false;
		}
	}
			

	/**
	 * Retrieves the TL1 Command
	 */
	@Override
	public String getTLCommand()
	{
		// Builds Command:TID:AID:CTAG::params; for example CMD, TID T1, AID 1A, CTAG 7, Parm1 ADD
		// and Parm2 10 give "CMD:T1:1A:7::ADD,10;".
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append("::");

		// The highest non-empty Parm sets how many are written, and lower empty ones stay as empty
		// fields: Parm1 ADD, Parm2 empty and Parm3 5 give "ADD,,5". With none set the command ends
		// "::;".
		if (!tl1Command_Message.getString("Parm7").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
			lsb.append(","+tl1Command_Message.getString("Parm7"));
		}
		else if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
		}
		else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
		}
		else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
		}
		else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
		}
		else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
		}
		else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
		}

		lsb.append(";");
		tl1Command = lsb.toString();

		// Each call sends the command to the agent and starts the timeout, so calling this again
		// restarts the wait.
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}

}
