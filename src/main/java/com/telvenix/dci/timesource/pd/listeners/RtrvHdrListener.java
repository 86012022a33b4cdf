package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Tracks one header-retrieve command by its CTAG. The final response is stored as config data
 * under the request's Command name and passed on to the AC.
 */
public class RtrvHdrListener extends TLListener
{
	public RtrvHdrListener(IStringMessage tl1Cmd, IPDRouter apdr)
	{
		super();
		listName = "RtrvHdrListener";
		tl1Command_Message = tl1Cmd;
		pdRouter         = apdr;
		connNumber       = pdRouter.getConnNumber();
		networkElement   = pdRouter.getNetworkElement();

		// timeout is in seconds and Timer takes milliseconds. The timer is one-shot, so each wait
		// has to be re-armed with start or restart.
		timer            = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		// One retry is allowed: the first timeout re-registers and the second gives up.
		retryAttempts	 = 1;
	}
	
	
	/**
	 * Returns true only for a final response carrying this_ctag. IP or REPT for this tag keeps the
	 * listener waiting, and responses for other tags return false.
	 */
	public boolean processResponse(IStringMessage atl1rsp) 
	{
		// If a report for another command is received, reset the timer
		if( (atl1rsp.getString("Status")).equals("REPT") 
				&&
				!(atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			// A report for another command shows the link is alive, so it pushes the deadline
			// back.
			timer.restart();
		}

		if((atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			timer.stop();
			
			// Received IP. Just reset the timer and wait for more...
			if( (atl1rsp.getString("Status")).equalsIgnoreCase("IP") 
					||
					(atl1rsp.getString("Status")).equalsIgnoreCase("REPT"))
			{
				timer.restart();
				return false;
			}

			// Log a failure if the command did not complete.
			if(!(atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD")) {
				DCILog.warning("RtrvHdrListener::processResponse",
						   "CommandFailure",tl1Command,
						   atl1rsp.getString("Status"), 
						   atl1rsp.getString("ErrCode"),
						   networkElement.getConnectionName());
			}
			// Copy AID and Command from the request so anyone reading the stored or forwarded
			// response can tell which command it answers.
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			
			networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
			
			notifyACWithResponse(atl1rsp);
			return true;
		}
		
		return false;
	}


	// Timer will go off when RTRV-HDR not answered on 
	// this connection within the specified time.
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
		
		// retryAttempts is 1 on the first timeout, so the listener re-registers. It is 0 on the
		// second, so the listener logs and unregisters.
		if (retryAttempts > 0)
		{
			// Force reregistration with response router
			// Unregister to initiate register for send TL1 command.
			ConnectionStateContext.getConnectionStateContext().unregister(this);
			ConnectionStateContext.getConnectionStateContext().register(this);
		}
		else  // Already retried, just give up
		{
			DCILog.error("RtrvHdrListener::actionPerformed",
					   "NoResponse", tl1Command, null, null);

			// Stop listening since no response received within the timeout period
			ConnectionStateContext.getConnectionStateContext().unregister(this);
		}

		// Counted after both branches, so the next timeout goes to the give-up branch.
		retryAttempts = retryAttempts - 1;  // Decrement retry count.
	}
	

	/**
	 * Builds "Command:TID:AID:ctag;" and arms the timer. Every call, including one triggered by
	 * re-registration, starts a fresh wait.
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
		lsb.append(";");
	
		// Set the TL1 command on the object
		tl1Command = lsb.toString();
	
		// Pass this to the communicator
		notifyACWithCommand(tl1Command);

		// Start timer after this command is sent out...
		timer.start();
	
		return (tl1Command); 
	}
	
	/**
	 * Reads two-digit fields at fixed offsets: YY at 0, MM at 3, DD at 6. Strings shorter than 8
	 * characters throw StringIndexOutOfBoundsException, which is not caught here.
	 */
	private void setTime(String aDate, String aTime)
	{
		// Date is expected as YY-MM-DD and time as HH-MM-SS
		String year = aDate.substring(0, 2);
		String month = aDate.substring(3, 5);
		String day = aDate.substring(6, 8);
		String hour = aTime.substring(0, 2);
		String minute = aTime.substring(3, 5);
		String second = aTime.substring(6, 8);
		
		try 
		{
			int yr;
			String cstr = year;
			Integer iyr = new Integer(cstr);
			yr = iyr.intValue();
			// Two-digit year pivot: 51 gives 1951, while 50 gives 2050.
			if(yr > 50)
				yr = yr + 1900;
			else
				yr = yr + 2000;
			
			int mon;
			cstr = month;
			Integer imnt = new Integer(cstr);
			mon = imnt.intValue();
			
			int day1;
			cstr = day;
			Integer iday = new Integer(cstr);
			day1 = iday.intValue();
			
			int hr;
			cstr = hour;
			Integer ihr = new Integer(cstr);
			hr = ihr.intValue();
			
			int min;
			cstr = minute;
			Integer imin = new Integer(cstr);
			min = imin.intValue();
			
			int sec;
			cstr = second;
			Integer isec = new Integer(cstr);
			sec = isec.intValue();
			
			ApplicationMain.appTime.resetTime(TimeUtil.getTime(yr, mon, day1, hr, min, sec));
 		} 
		catch (NumberFormatException e) 
		{
			// Non-numeric fields leave the application time unchanged and only log a warning.
			DCILog.warning("RtrvHdrListener:setTime", "BadDateFormat", "SSU2000",aDate, aTime);
		}
	}
}
