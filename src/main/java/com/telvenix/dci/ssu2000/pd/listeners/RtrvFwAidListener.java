package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ssu2000.pd.commands.NtpAidCommand;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Wait for a response to a retrieve of NTP AIDs.
 * <BR>
 * <BR><B>Explain interface</B>
 * <PRE>
 * DESCRIPTION: Wait for a TL1 response, reset the application time from the response
 * date and time and hand the response data to the NtpAidCommand.
 *
 * SYMBOL NAME:  RtrvFwAidListener
 *
 * LANGUAGE: Java
 *
 * OS/COMPILER: Java
 * 
 * </PRE>
 * @see com.telvenix.dci.sm.pd.listeners.TLListener
 */
public class RtrvFwAidListener extends TLListener {

	private NtpAidCommand cmd;
	
	/**
	 * Constructor
	 * @param NtpAidCommand ntpCmd
	 * @param IStringMessage tl1Cmd
	 * @param IPDRouter apdr 
	 */
	public RtrvFwAidListener(NtpAidCommand ntpCmd, IStringMessage tl1Cmd, IPDRouter apdr) {
		
		// Receives the Data of the final response, whether it completed or not.
		cmd = ntpCmd;
		listName = "RtrvFwAidListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		
		timer = new Timer(timeout*1000,this);
		timer.setRepeats(false);	
		// Allows one re-registration after the first timeout; the second timeout logs and
		// unregisters.
		retryAttempts = 1;
	}
	
	/**
	 * Process TL1 responses to the command.  Note that the CTAG is used
	 * to validate that the response belongs to the listener. IP, RTRV and REPT
	 * responses restart the timer and are handled as events.
	 * 
	 * @param IStringMessage atl1rsp -- Tl1 Response
	 * @see IStringMessage
	 * @return true if the response was handled, false otherwise 
	 */
	public boolean processResponse(IStringMessage atl1rsp) {
		
		// An autonomous REPT for another command also restarts this wait.
		if (atl1rsp.getString("Status").equals("REPT") && !atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.restart();
		}

		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			
			timer.stop();
			
			if (atl1rsp.getString("CTAG").equalsIgnoreCase("IP") ||
				atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
				atl1rsp.getString("Status").equalsIgnoreCase("REPT")||
				atl1rsp.getString ("Status").equalsIgnoreCase( "IP" )
			) {
				timer.restart(); // Wait for another response
				return false; //handle as event by return false
			}
				
			// Exceptions are dropped, so a short or empty Date or Time leaves the application time
			// unchanged and the response is still handled.
			try { 
				setTime( atl1rsp.getString("Date"), atl1rsp.getString("Time")  );
			} catch (Exception e) {}
			
			// Failure is logged with an empty address; the Data is still passed on below.
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				DCILog.warning("RtrvFwAidListener::processResponse", "CommandFailure",tl1Command,
					   atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"),"");
			}
			
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			cmd.returnNtpAids(atl1rsp.getString("Data"));
			
			return true;
		}
		
		return false;
	}
	
    /**
	 * If the TL1 command is not responded to within the time limit
	 * this event is generated.  On the connection it was sent on the listener
	 * is reregistered while retries remain; otherwise the missing response
	 * is logged and the listener is unregistered.
	 */
	public void actionPerformed (ActionEvent e) {
		
    	// Timeouts are ignored when the connection is closed or has been replaced. A connNumber of
    	// 0 matches any connection.
    	if ( pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber) ) {
    		if ( retryAttempts>0 ) {
    			// Unregistering first keeps the listener from being registered twice.
    			ConnectionStateContext.getConnectionStateContext().unregister( this );
    			ConnectionStateContext.getConnectionStateContext().register( this );
    		} else {
    			DCILog.error("RtrvFwAidListener::actionPerformed", "NoResponse",tl1Command,null,null);
    			ConnectionStateContext.getConnectionStateContext().unregister( this );
    		}
    		retryAttempts--;
	    }
    }
    
    /**
     * Following the same protocol of the TL1Processor we can pack the
     * command with an CTAG and then return it to the pdRouter for processing
     * @return String -- RTRV tl1 command
     */
    public String getTLCommand() {
    	// Builds Command:TID:AID:CTAG; but, unlike the other builders, does not report it with
    	// notifyACWithCommand.
    	StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command") );
    	
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("TID"));
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("AID"));
    	lsb.append(":");
    	lsb.append(this_ctag);
    	lsb.append(";");
    	tl1Command= lsb.toString();
		
    	timer.start();
		return tl1Command;
    }
    
	/**
	 * Resets the application time from a response date (yy-mm-dd) and time (hh:mm:ss).
	 * Two digit years above 50 are taken as 19xx, others as 20xx.
	 */
	private void setTime(String aDate, String aTime) {		
		int year, month, day, hour, minute, second;
		
		// Fixed positions: characters 0-1, 3-4 and 6-7, so any separator is accepted. Strings
		// shorter than 8 throw here, outside the try below.
		String year1 = aDate.substring(0, 2);
		String month1 = aDate.substring(3, 5);
		String day1 = aDate.substring(6, 8);
		
		String hour1 = aTime.substring(0, 2);
		String minute1 = aTime.substring(3, 5);
		String second1 = aTime.substring(6, 8);
		
		String cstr;

		try {
			cstr = year1;
			Integer x = new Integer( cstr );
			year = x;
			// Two-digit year 51 gives 1951, 50 gives 2050.
			if ( year > 50 ) year += 1900;
			else year += 2000;
			cstr = month1;
			x = new Integer( cstr );
			month = x;
			cstr = day1;
			x = new Integer( cstr );
			day = x;
			
			cstr = hour1;
			x = new Integer( cstr );
			hour = x;
			cstr = minute1;
			x = new Integer( cstr );
			minute = x;
			cstr = second1;
			x = new Integer( cstr );
			second = x;
			ApplicationMain.appTime.resetTime(TimeUtil.getTime(year,month,day,hour,minute,second));
			
		} catch (NumberFormatException e) {
			DCILog.warning("RtrvFwAidListener:setTime", "BadDateFormat","TimeHub",aDate,aTime);
			return;
		}
	}	
	
}
