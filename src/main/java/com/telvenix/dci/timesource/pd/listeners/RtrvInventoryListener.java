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
 * Same request and response flow as the header listener, except that every final response also
 * resets the application clock from its Date and Time fields.
 */
public class RtrvInventoryListener extends TLListener
{
	public RtrvInventoryListener(IStringMessage tl1Cmd, IPDRouter apdr)
	{
		super();
		listName = "RtrvHdrListener";
		tl1Command_Message = tl1Cmd;
		pdRouter         = apdr;
		connNumber       = pdRouter.getConnNumber();
		networkElement   = pdRouter.getNetworkElement();

		timer            = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		// One retry: the first timeout re-registers and the second logs and unregisters.
		retryAttempts	 = 1;
	}
	
	
	/**
	 * Returns true only for a final response with this_ctag. IP or REPT for this tag restarts the
	 * wait.
	 */
	public boolean processResponse(IStringMessage atl1rsp) 
	{
		// If a report for another command is received, reset the timer
		if( (atl1rsp.getString("Status")).equals("REPT") 
				&&
				!(atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			// Reports for other commands show the link is alive, so the deadline is extended.
			timer.restart();
		}

		if((atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			timer.stop();
			
			// Received IP. Just reset the timer and wait for more...
			if( (atl1rsp.getString("Status")).equalsIgnoreCase("IP") 
					||
					(atl1rsp.getString("More")).equalsIgnoreCase("TRUE")
					||
					(atl1rsp.getString("Status")).equalsIgnoreCase("REPT"))
			{
				timer.restart();
				return false;
			}

			// Use the response to update the date & time in the framework.
			String date = atl1rsp.getString("Date");
			// A date shorter than 10 characters is taken as YY-MM-DD and becomes 20YY-MM-DD. That
			// makes a two-digit year fall in 2000 to 2099.
			if(date.length() < 10)
				date = "20"+date;
			// The clock is reset for any final response, before the status is checked. Failed
			// responses update the time too.
			setTime(date, atl1rsp.getString("Time"));
			

			// Log a failure if the command did not complete.
			if(!(atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD")) {
				DCILog.warning("RtrvHdrListener::processResponse",
						   "CommandFailure",tl1Command,
						   atl1rsp.getString("Status"), 
						   atl1rsp.getString("ErrCode"),
						   networkElement.getConnectionName());
			}
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			
			networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
			
			notifyACWithResponse(atl1rsp);
			return true;
		}
		
		return false;
	}


	// Timer will go off when the command is not answered on 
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
		
		// retryAttempts goes 1 then 0, so only the second timeout reaches the else branch.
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

		retryAttempts = retryAttempts - 1;  // Decrement retry count.
	}
	

	/**
	 * Builds "Command:TID:AID:ctag;" and starts the one-shot timer once the command is handed to
	 * the communicator.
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
	 * aDate is YYYY-MM-DD. The day is taken from offset 8 to the end, so a one-digit day parses as
	 * well. aTime is read at fixed HH, MM and SS offsets.
	 */
	private void setTime(String aDate, String aTime)
	{
		// Need year, month and day from aDate
		String year = aDate.substring(0, 4);
		String month = aDate.substring(5, 7);
		String day = aDate.substring(8, aDate.length());
		// Need hour, minute, and second from aTime
		String hour = aTime.substring(0, 2);
		String minute = aTime.substring(3, 5);
		String second = aTime.substring(6, 8);
		
		try 
		{
			int yr;
			String cstr = year;
			Integer iyr = new Integer(cstr);
			yr = iyr.intValue();
			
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
			// A non-numeric field leaves the application time unchanged.
			DCILog.warning("RtrvInventoryListener:setTime", "BadDateFormat", "Timesource",aDate, aTime);
		}
	}

}
