/*
 * Sends a TL1 equipment command and waits for its reply; for ED-EQPT the command carries one
 * KEY=VALUE pair taken from the message. getTLCommand builds and sends the text and starts a
 * one-shot timer. processResponse stops that timer once a response with this listener's CTAG
 * arrives.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import javax.swing.Timer;

public class SetEqptListener extends TLListener
{
	
	public SetEqptListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		tl1Command_Message = atl1Cmd;
		pdRouter           = apdr;
		connNumber         = pdRouter.getConnNumber();
		networkElement	   = pdRouter.getNetworkElement();
		
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}
	
	
	public boolean processResponse(IStringMessage atl1rsp)
	{
		// Responses for other CTAGs return false without touching the timer.
		if ((atl1rsp.getString("CTAG")).equals(this_ctag))
		{
			timer.stop();
            // IP marks an interim reply; restarting the timer and returning false keeps waiting
            // for the final status.
            if ((atl1rsp.getString("Status")).equalsIgnoreCase("IP"))
			{
				timer.restart();
				return false;
			}
			
			// Log a failure if the command did not complete.
			if(!(atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				
				if (aid.equalsIgnoreCase("ALL"))
				{
					addr = networkElement.getConnectionName();
				}
				else if  (aid.equals(""))
				{
					addr = networkElement.getConnectionName();
				}
				else 
				{
					addr = aid;
				}
				DCILog.warning("SetListener::processResponse",
									"CommandFailure", tl1Command,
									atl1rsp.getString("Status"),
									atl1rsp.getString("ErrCode"));
			}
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

		int n = 0;
		String s;
		s = "KEY"+CommonUtils.formatNumber(n, 2);
		s = "VALUE"+CommonUtils.formatNumber(n, 2);

		// Only ED-EQPT gets the ":::" block, for example ED-EQPT:TID:AID:ctag:::KEY=VALUE; any
		// other command ends with ";" right after the CTAG.
		if(tl1Command_Message.getString("Command").equals("ED-EQPT")) {
				lsb.append(":::");
				lsb.append(tl1Command_Message.getString("KEY"));
				lsb.append("=");
				lsb.append(tl1Command_Message.getString("VALUE"));
		}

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
