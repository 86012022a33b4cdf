package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.ListUsers;

import javax.swing.Timer;

/**
 * Passes user data from the response to the ListUsers handler.
 */
public class RtrvUserListener extends TLListener
{
	private ListUsers listuser=null;

	/**
	 * Creates a RtrvUserListener to track responses to ListUsers
	 * Command Requests.
	 * @param alu The ListUsers TL1 Command Object.
	 * @param atl1Cmd The IStringMessage Object containing details of the
	 *                command.
	 * @param apdr The IPDRouter reference.
	 */
	public RtrvUserListener(ListUsers alu, IStringMessage atl1Cmd, IPDRouter apdr)
	{
		tl1Command_Message=atl1Cmd;
		pdRouter=apdr;
		connNumber=pdRouter.getConnNumber();
		listuser=alu;
		networkElement=pdRouter.getNetworkElement();
		timer=new Timer(timeout*1000,this);
		timer.setRepeats(false);
	}
	/**
	 * This checks the CTAG to see if it belongs to the current command.
	 * If it does, the STATUS is checked. If COMPLD the data is passed
	 * to the ListUsers handler.
	 * @param atl1rsp The IStringMessage containing the response.
	 * @return true if the command was complete.
	 */
	public boolean processResponse(IStringMessage atl1rsp)
	{
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				// In-progress acknowledgment: keep waiting for the final response.
				timer.restart();
				return false;
			}
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				listuser.returnUserData(atl1rsp.getString("Data"));
			}
			else
			{
				DCILog.warning("RtrvUserListener::processResponse", "CommandFailure",this.tl1Command,
				atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
				// On failure the handler gets an empty string, so it is called exactly once per
				// matching response.
				listuser.returnUserData("");
			}
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}

	/**
	 * Constructs the TL1 command to send via the Connection Manager.
	 * Sets up a timer for the command.
	 * @return The TL1Command.
	 */
	public String getTLCommand()
	{
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		// The AID field is left empty, giving "Command:TID::CTAG;".
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");

		tl1Command = lsb.toString();

		this.notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}



}
