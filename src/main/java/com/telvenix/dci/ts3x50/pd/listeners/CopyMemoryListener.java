/*
 * Sends a CPY-MEM command for the device named in the connection info and waits for its completion
 * while autonomous REPT and PM messages arrive. Each autonomous message is forwarded and restarts
 * the timer. A response whose CTAG matches is either interim, which restarts the timer, or final,
 * which gets the request's AID and Command stamped on it and goes to the network element and the
 * AC. A timer expiry is acted on only while the connection is open and the connection number
 * matches.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class CopyMemoryListener extends TLListener
{
	/**
	 * Device name from the connection info, used as the AID in the command text instead of the
	 * message's AID field.
	 */
	String aid = null;
	
	public CopyMemoryListener(IStringMessage atl1Cmd, IPDRouter apdr)
	{
		listName = "RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		aid = pdRouter.getConnectionInfo().getString("DevName");
		setcmd = false;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		// One retry: the first expiry registers again, and the second logs NoResponse and
		// unregisters.
		retryAttempts = 1;
		
	}

	public boolean processResponse(IStringMessage atl1rsp)
	{
		// This check runs before the CTAG check, so a REPT carrying this listener's CTAG is
		// forwarded here and then treated as interim below.
		if (atl1rsp.getString("Status").equals("REPT") || atl1rsp.getString("Status").equals("PM"))
		{
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
			// autonomous messages are still arriving, so restart the timer
			timer.restart();
			
		}
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			// if more than one response message, restart timer until all
			// responses have been received.
			if ((atl1rsp.getString("Status").equalsIgnoreCase("IP"))
					|| (atl1rsp.getString("More").equalsIgnoreCase("TRUE"))
					|| (atl1rsp.getString("Status").equalsIgnoreCase(
							"RTRV"))
					|| (atl1rsp.getString("Status").equalsIgnoreCase("NA"))
					|| (atl1rsp.getString("Status").equalsIgnoreCase("REPT"))
					|| (atl1rsp.getString("Status").equals("PM")))
			{
				// restart the timer for IP or more than one response
				// message
				timer.restart();

				return false;
			}

			// A final status other than COMPLD is logged but still passed on as data.
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") == false)
			{
				DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
				
			}
			// The response's AID and Command are overwritten with the request's values, and
			// setDataFromRtrvCmd then uses them.
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setDataFromRtrvCmd(atl1rsp);
			
			notifyACWithResponse(atl1rsp);
			return true;
		}

		return false;
	}

	/**
	 * If the timer goes off, resend the command while retries remain,
	 * otherwise log the failure and unregister.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// When the connection is closed or a different connection number is in use, the expiry
		// does nothing and no retry is used up.
		if (pdRouter.isConnectionOpen())
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber)
			{
				if (retryAttempts > 0)
				{
					// The current registration is dropped before the listener registers again.
					ConnectionStateContext.getConnectionStateContext().unregister(this);
					ConnectionStateContext.getConnectionStateContext().register(this);

				} else
				{
					DCILog.error("RtrvListener::actionPerformed", "NoResponse", tl1Command, null, null);
					ConnectionStateContext.getConnectionStateContext().unregister(this);
				}
				retryAttempts--;

			}
	}

	public String getTLCommand()
	{
		
		
		// For example, TID "NE1", device "SHELF" and ctag "9" give
		// "CPY-MEM:NE1:SHELF:9::WKG,,AUX:DATA;".
		tl1Command = "CPY-MEM:" + pdRouter.getTid() + ":" +
				aid + ":" + this_ctag + "::" +
				"WKG,,AUX:DATA;";
		
		// notify the comlog of the command.
		notifyACWithCommand(tl1Command);
		timer.start();

		// The comlog gets the untrimmed text, while the caller gets the trimmed one.
		return tl1Command.trim();
	}
}
