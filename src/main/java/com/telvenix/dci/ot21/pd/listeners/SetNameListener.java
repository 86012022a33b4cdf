/*
 * Sends a TL1 command with at most two parameters, built from a string message. When the reply
 * carrying this listener's CTAG reports COMPLD, it records Parm1 as the router's new TID.
 * Otherwise it works like the wider set listener: getTLCommand starts a one-shot timer, and
 * processResponse stops it, logs failures with an address and forwards every matching reply.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetNameListener
	extends TLListener
{
	public SetNameListener (IStringMessage command, IPDRouter router)
	{
		tl1Command_Message = command;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}		
	
	public boolean processResponse (IStringMessage response)
	{
		if (response.getString("CTAG").equals(this_ctag)) 
		{
			timer.stop();
			// The TID changes only after the element reports success, so a failed or unanswered
			// command leaves the router's TID unchanged.
			if (response.getString("Status").equalsIgnoreCase("COMPLD"))
				pdRouter.setTid(tl1Command_Message.getString("Parm1"));
			else 	
			{
				// The logged address is the connection name when the AID is ALL or empty, and the
				// AID itself otherwise.
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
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
					addr =	aid;
				}

				//APP Log
				DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command, response.getString("Status"), response.getString("ErrCode"), addr);
			}
			
			notifyACWithResponse(response);
			
			return true;
		}
		return false;
	}

	public String getTLCommand()
	{
		StringBuffer sb = new StringBuffer("");
		String parm = null;

		sb.append(tl1Command_Message.getString("Command"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		sb.append("::");
		
		// A non-empty Parm2 gives "p1,p2" even when Parm1 is empty. Parm1 alone gives just that
		// value, and when neither is set the command ends "::;".
		if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
		}
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		
		timer.start();
		return tl1Command;
	}
	
}
