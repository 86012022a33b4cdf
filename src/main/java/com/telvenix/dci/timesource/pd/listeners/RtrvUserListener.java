/*
 * Retrieves user data with a single TL1 command and delivers the outcome to a ListUsers object
 * through returnUserData. getTLCommand sends the command and starts a one-shot timer, and
 * processResponse consumes the response with the matching CTAG.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.timesource.pd.commands.ListUsers;

import javax.swing.Timer;

public class RtrvUserListener extends TLListener
{
	private ListUsers listuser  = null;
	
	public RtrvUserListener(ListUsers alu, IStringMessage atl1Cmd, IPDRouter apdr)
	{
 		tl1Command_Message = atl1Cmd;
		pdRouter           = apdr;
		connNumber         = pdRouter.getConnNumber();
		listuser           = alu;
		networkElement	   = pdRouter.getNetworkElement();
		
		timer              = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp)
	{
		if((atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			timer.stop();
			// An IP response is interim: the timer is restarted, and returning false keeps the
			// listener waiting for the final reply.
			if((atl1rsp.getString("Status")).equalsIgnoreCase("IP")) 
			{
				timer.restart();
				return false;
			}

			if((atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD"))
				listuser.returnUserData(atl1rsp.getString("Data"));
			else
			{
				DCILog.warning("RtrvUserListener::processResponse",
						"CommandFailure",tl1Command,
						atl1rsp.getString("Status"), 
						atl1rsp.getString("ErrCode"),
						networkElement.getConnectionName());

				// Failure still calls returnUserData, with an empty string, so the ListUsers side
				// gets a result on every final response.
				listuser.returnUserData("");
			}
			
			// notifyACWithResponse runs after the data callback for both outcomes.
			notifyACWithResponse(atl1rsp);
			return true;
		}
		
		return false;
	}

	public String getTLCommand() 
	{
		// Form the TL1 Command from the command message parameters
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));

		lsb.append(":");
		lsb.append(this_ctag);
		// The result has the form Command:TID:AID:ctag; with no parameter block.
		lsb.append(";");
	
		// Set the TL1 command on the object
		tl1Command = lsb.toString();
	
		// Pass this to the communicator
		notifyACWithCommand(tl1Command);

		// Start timer after this command is sent out...
		timer.start();
	
		return (tl1Command); 
	}
}
