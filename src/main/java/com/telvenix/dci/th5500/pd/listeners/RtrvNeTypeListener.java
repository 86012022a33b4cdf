package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

/**
 * Sends the NE type retrieve, sets the application clock from the reply's date and time, and
 * passes the reply to the network element as configuration data.
 */
public class RtrvNeTypeListener extends TLListener
{
	/**
	 * Creates the listener for the given command message and router.
	 */
	public RtrvNeTypeListener( IStringMessage tl1Cmd, IPDRouter apdr )
	{
		listName = "RtrvNeTypeListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		// timeout is in seconds and Timer takes milliseconds. The timer does not repeat.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		// One retry. The first expiry re-registers the listener and the second logs NoResponse and
		// unregisters it.
		retryAttempts = 1;
	}

	/**
	 * The method called by <code> PDRouter </code>. A "REPT" message for
	 * another CTAG restarts the timer. A final response carrying this
	 * listener's CTAG sets the application time from the response, passes the
	 * configuration data to the network element and forwards the response to
	 * the active command context.
	 * 
	 * @param atl1rsp
	 *            the received response
	 * @return true when the command is finished
	 */
	@Override
	public boolean processResponse( IStringMessage atl1rsp )
	{
		// A REPT for another CTAG only extends the wait. Unlike the other retrieve listeners it is
		// not forwarded.
		if ( atl1rsp.getString("Status").equals("REPT") && ! atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.restart();
		}			
		if ( atl1rsp.getString("CTAG").equals(this_ctag) ) 
		{
			timer.stop();
			if ( atl1rsp.getString("CTAG").equalsIgnoreCase("IP") || 
				atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
				atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
				atl1rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				timer.restart();
				return false;
			}
			else
			{
				// A missing token, a short time string or a null field makes setTime throw. That
				// is swallowed here so the response is still stored and forwarded.
				try {
					setTime(atl1rsp.getString("Date"), atl1rsp.getString("Time") );
				} catch (Exception e3) 
				{
					// a missing or malformed date/time is ignored
				}
				if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
				{
					DCILog.warning("RtrvNeTypeListener::processResponse", "CommandFailure", tl1Command,
						atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
				}
				
				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
				// Configuration data is keyed by the sent command name.
				networkElement.setConfigData(tl1Command_Message.getString("Command") ,atl1rsp);
				notifyACWithResponse( atl1rsp );
				return true;
			}
		}
		return false;
	}
	  
	  @Override
	  public void actionPerformed( ActionEvent e)
	  {
	  	// Expiries count only while the connection is open and unchanged. A connNumber of 0
	  	// matches any connection.
	  	if( pdRouter.isConnectionOpen() && ((connNumber == 0) || ( pdRouter.getConnNumber() == connNumber)) )
	  	{
		  	if ( retryAttempts > 0 )
		  	{
		  		ConnectionStateContext.getConnectionStateContext().unregister(this);
		  		ConnectionStateContext.getConnectionStateContext().register(this);
		  	}
		  	else
		  	{
				DCILog.error("RtrvNeTypeListener::actionPerformed", "NoResponse",tl1Command,null,null);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
		  	}
		  	// Example: starting at 1, the first expiry re-registers (1 to 0) and the second gives
		  	// up (0 to -1).
		  	retryAttempts--;
	  	}
	  }
	  
	@Override
	public String getTLCommand()
	{	
		StringBuffer lsb = new StringBuffer( tl1Command_Message.getString("Command") );
		lsb.append(":");
		lsb.append( tl1Command_Message.getString("TID") );
		lsb.append(":");
		lsb.append( tl1Command_Message.getString("AID") );
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand( tl1Command );
		timer.start();
		return tl1Command;
	}

	// Sets the application time from the network element's date and time.
	 private void setTime( String aDate, String aTime )
	 {
	  	// The date is year-month-day split on '-' and the time is HH:MM:SS. Example: "05-03-21"
	  	// and "14:07:09" give 2005, 3, 21, 14, 7, 9.
	  	StringTokenizer dateToken = new StringTokenizer(aDate, "-");
	  	String year = dateToken.nextToken();
	  	String month = dateToken.nextToken();
	  	String day = dateToken.nextToken();
	  	// Fixed character offsets are used, so the separators in the time are not checked.
	  	String hour = aTime.substring(0,2);
	  	String minute = aTime.substring(3,5);
	  	String second = aTime.substring(6,8);
	  	
	  	//set into ApplicationMain
	  	int year_ = 0;
	  	int month_ = 0; 
	  	int day_ = 0; 
	  	int hour_ = 0; 
	  	int minute_ = 0; 
	  	int second_ = 0;
	
	  	try 
	  	{
		  	String cstr = year;
			year_ = new Integer(cstr).intValue();
			
			// A year with fewer than four digits is pivoted: 51 to 99 become 1951 to 1999, and 0
			// to 50 become 2000 to 2050. Example: "97" gives 1997 and "05" gives 2005.
			if (year.length() < 4)
			{
				//year is only the last two digits of what the year really is, make an assumption!
				
				// years above 50 become 19xx, all others 20xx
				
				if(year_ > 50)
					year_ = 1900 + year_;
				else
					year_ = 2000 + year_;
			}
			
		    cstr = month;
			month_ = new Integer(cstr).intValue();
	
			cstr = day;
			day_ = new Integer(cstr).intValue();
	
			cstr = hour;
			hour_ = new Integer(cstr).intValue();
	
			cstr = minute;
			minute_ = new Integer(cstr).intValue();
	
			cstr = second;
			second_ = new Integer(cstr).intValue();
	
			ApplicationMain.appTime.resetTime( TimeUtil.getTime( year_, month_, day_, hour_, minute_, second_  )	); 
	  	} 
	  	catch ( NumberFormatException e ) 
	  	{
	  		// Only non-numeric fields reach this log, and the application clock is left unchanged.
	  		DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat", "TimeHub",aDate ,aTime );
	  	}
	 }
}
