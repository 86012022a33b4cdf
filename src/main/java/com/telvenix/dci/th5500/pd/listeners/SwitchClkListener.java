package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.pd.commands.FirmwareFileUpload;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class SwitchClkListener
	extends TLListener
{
	private FirmwareFileUpload cmd;


	/**
	 * 
	 * @param	dcCmd FirmwareFileUpload
	 * the command notified of the responses
	 * @param	tl1Cmd IStringMessage
	 * the TL1 command message
	 * @param	apdr IPDRouter
	 * the PDRouter associated with this listener
	 */
	public SwitchClkListener(FirmwareFileUpload dcCmd, IStringMessage tl1Cmd, IPDRouter apdr)
	{
		cmd = dcCmd;

		// Save the listener name and command.
		listName = "SwitchClkListener";
		tl1Command_Message = tl1Cmd;

		// Save a reference to the Pd Router.
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		
		//Save a reference to the ns.
		networkElement = pdRouter.getNetworkElement();
		
		//Set up the timer used to timeout while waiting for a response from HOST.
		timer = new Timer((timeout * 1000), this);
		timer.setRepeats(false);
		retryAttempts = 1;
	}

	/**
	 * processResponse
	 *
	 * This is called from the pd router to notify listener
	 * that an input line has been received.
	 *
	 * If attl1rsp does not match this listeners command then it is ignored
	 *
 	 * @param  atl1rsp - The IStringMessage received from the network element.
	 *
	 * @return  boolean - 'true' if a response was received by this listener,
	 *						otherwise false.
	 */

	public boolean processResponse(IStringMessage atl1rsp)
	{
		// An autonomous REPT carrying another CTAG restarts the timer, so unrelated report traffic
		// keeps this wait alive. It then fails the CTAG check below, and the method returns false.
		if (atl1rsp.getString("Status").equals("REPT")
				&& !atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.restart();
		}

		// Was this the response to our command?
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();

			// Need to keep waiting?
			if ( atl1rsp.getString("Status").equalsIgnoreCase("IP")
				|| atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
				|| atl1rsp.getString("Status").equalsIgnoreCase("REPT") )
			{
				// IP, RTRV and REPT are interim replies. Returning false leaves the listener
				// waiting for the final reply under a fresh timeout.
				timer.restart();
				return false;
			}
			
			//Synchronize every command
			try
			{
				// The clock is resynced from every final reply. Any parse failure is swallowed, so
				// a malformed date or time never blocks the result handling below.
				setTime(atl1rsp.getString("Date"), atl1rsp.getString("Time"));
			}
			catch(Exception exp)
			{ }
			// Log a message if the command was not completed successfully.
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				// A failed status is only logged. The status still flows to the command below.
				DCILog.warning("SwitchClkListener::processResponse",
					"CommandFailure", tl1Command, atl1rsp.getString("Status"),
					atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
			}

			//Set AID & Command Code values to the response message object.
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			
			// Only these two command names are dispatched, compared case-insensitively. Any other
			// command just returns true.
			if (tl1Command_Message.getString("Command").equalsIgnoreCase("SW-DX-EQPT"))
		    {
		      cmd.actClkSet(atl1rsp.getString("Status"));
		    }
		    else if (tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-COND"))
		    {
		      boolean flag = cmd.checkClkWarmUp(atl1rsp.getString("Data"));
		      cmd.setWarmupFlag(flag);
		    }
			return true;
		}
		return false;
	}
	/**
	 * actionPerformed
	 *
	 * Called when the timer expires while waiting for a response from a
	 * TL1 command.
	 *
	 * If retry attempts remain,
	 *	- the listener is de-registered and then re-registered.
	 *	Otherwise,
	 *	- a message is logged and the listener is de-registered.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Acts while the connection is the one the command went out on (connNumber 0 matches
		// any).
		if (connNumber == 0 || pdRouter.getConnNumber() == connNumber)
		{
			// retryAttempts starts at 1, so the first expiry re-registers. The second logs and
			// unregisters, leaving the count at -1.
			if (retryAttempts > 0)
			{
				ConnectionStateContext.getConnectionStateContext().unregister(this);
				ConnectionStateContext.getConnectionStateContext().register(this);
			}
			else
			{
				// Log the problem.
				DCILog.error("DualClkListener::actionPerformed", "NoResponse",
					tl1Command, null, null);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			
			retryAttempts--;
		}
	}
	/**
	 * getTLCommand
	 *
	 * This TL1 command is sent to the network element.
	 *
	 * @return  String - returns this Listeners TL1 command.
	 */

	public String getTLCommand()
	{
		// Builds "Command:TID:AID:CTAG;", e.g. "RTRV-COND:N1:ALL:12;".
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");
		tl1Command = lsb.toString();

		// Start our response timer.
		timer.start();
		return tl1Command;
	}
	  /**
	   * Date must hold three '-' separated fields. Time must have hour, minute and second at fixed
	   * offsets 0, 3 and 6, as in "14:05:09". Missing fields throw outside the
	   * NumberFormatException handler.
	   */
	  private void setTime(String aDate, String aTime)
	  {
	    
	    StringTokenizer dateToken = new StringTokenizer(aDate,"-");
	    String year  = dateToken.nextToken();
	    String month = dateToken.nextToken();
	    String day   = dateToken.nextToken();
	    
	    String hour = aTime.substring(0,2);
	    String minute = aTime.substring(3,5);
	    String second = aTime.substring(6,8);

	    String cstr = year;
	    try
	    {
	      Integer iX = new Integer(cstr);
	      int year1 = iX.intValue();
	    
	    //Two way year conversion if the length of the year is 2
	    if(year.length() < 4)
	    {
	      if(year1 > 50)
	        year1 += 1900;
	      else
	        year1 += 2000;
	    }

	    cstr = month;
	    iX = new Integer(cstr);
	    int month1 = iX.intValue();

	    cstr = day;
	    iX = new Integer(cstr);
	    int day1 = iX.intValue();

	    cstr = hour;
	    iX = new Integer(cstr);
	    int hour1 = iX.intValue();

	    cstr = minute;
	    iX = new Integer(cstr);
	    int minute1 = iX.intValue();

	    cstr = second;
	    iX = new Integer(cstr);
	    int second1 = iX.intValue();
	    
	    // The application clock is reset only after all six fields parse.
	    ApplicationMain.appTime.resetTime(TimeUtil.getTime(year1, month1, day1, hour1, minute1, second1));
	      
	    }
	    catch(NumberFormatException nfe)
	    {
	      DCILog.warning("DualClkListener:setTime", "BadDateFormat", "TimeHub", 
	                             aDate, aTime);
	    }
	  }
}
