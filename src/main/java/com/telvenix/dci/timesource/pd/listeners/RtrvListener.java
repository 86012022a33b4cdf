package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * General retrieve listener. Autonomous reports are forwarded as they arrive, and the final
 * response for this_ctag is stored with setDataFromRtrvCmd.
 */
public class RtrvListener extends TLListener
{
	public RtrvListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		listName 		   = "RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter           = apdr;
		connNumber         = pdRouter.getConnNumber();
		networkElement     = pdRouter.getNetworkElement();
		setcmd             = false;
		timer              = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		// One retry: the first timeout re-registers and the second logs and unregisters.
		retryAttempts	   = 1;
	}
	

	public boolean processResponse(IStringMessage atl1rsp) 
	{
		// If a report is received, notify AC and reset the timer
		if( (atl1rsp.getString("Status")).equals("REPT") 
				
				||
				(atl1rsp.getString("Status")).equals("PM")   ) 
		{
			// REPT and PM from any tag go to both the AC and the pass-through, and they extend the
			// wait. A REPT or PM carrying this_ctag is forwarded here and then also kept waiting
			// below.
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
			timer.restart();
		}

		if((atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			timer.stop();
			// These statuses, and More=TRUE for a multi-part reply, count as intermediate. Any
			// other status with this tag is final.
			if((atl1rsp.getString("Status")).equalsIgnoreCase("IP") ||
			   (atl1rsp.getString("More")).equalsIgnoreCase("TRUE") ||
			   (atl1rsp.getString("Status")).equalsIgnoreCase("RTRV") ||
			   (atl1rsp.getString("Status")).equalsIgnoreCase("NA") ||
			   (atl1rsp.getString("Status")).equalsIgnoreCase("REPT") ||
			   (atl1rsp.getString("Status")).equals("PM")
			  )
			{
				timer.restart();
				return false;
			}
			else 
			{
				// Only COMPLD counts as success. Other final statuses are logged but still stored
				// and forwarded.
				if(!(atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD"))
				{
					DCILog.warning("RtrvListener::processResponse",
							"CommandFailure",tl1Command,
							atl1rsp.getString("Status"), 
							atl1rsp.getString("ErrCode"),
							networkElement.getConnectionName());
				}
				
				//fill out remainder of CTAG info
				atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
				
				networkElement.setDataFromRtrvCmd(atl1rsp);
				notifyACWithResponse(atl1rsp);
				return true;
			}
		}
		
		return false;
	}


	// Timer will go off when the command is not answered on 
	// this connection within specified time.
	// Re-register while retries remain, otherwise report the time out.
	public void actionPerformed(ActionEvent e) {
		// Check to make sure connection is still open.
		if (!(pdRouter.isConnectionOpen()))
		{
			return;
		}

		// Ignore the timeout if the connection has changed since the command was sent.
		if ((connNumber != 0) && (pdRouter.getConnNumber() != connNumber))
		{
			return;
		}
		
		if (retryAttempts > 0)
		{
			// Force reregistration with response router
			// Unregister to initiate register for send TL1 command.
			ConnectionStateContext.getConnectionStateContext().unregister(this);
			ConnectionStateContext.getConnectionStateContext().register(this);
		}
		else  // Already retried, just give up
		{
			DCILog.error("RtrvListener::actionPerformed",
					   "NoResponse", tl1Command, null, null);

			// Stop listening since no response received within the timeout period
			ConnectionStateContext.getConnectionStateContext().unregister(this);
		}
		
		retryAttempts = retryAttempts - 1;  // Decrement retry count.
	}
	

	/**
	 * An empty or null Parm1 gives "Command:TID:AID:ctag;". Otherwise the result is
	 * "Command:TID:AID:ctag::Parm1;".
	 */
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

		String s = tl1Command_Message.getString("Parm1");
		if((s == null) || s.equals(""))
		{
			lsb.append(";");
		}
		else
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(";");
		}
	
		// Set the TL1 command on the object
		tl1Command = lsb.toString();
	
		// Pass this to the communicator
		notifyACWithCommand(tl1Command);

		// Start timer after this command is sent out...
		timer.start();
	
		// Only the returned copy is trimmed. tl1Command and the text sent to the AC keep any
		// surrounding spaces.
		return (tl1Command.trim()); 
	}
}
