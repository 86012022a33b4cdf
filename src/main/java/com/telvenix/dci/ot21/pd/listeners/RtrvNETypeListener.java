/*
 * Retrieves the network element's type and also resets the application clock from the date and
 * time reported in the reply. getTLCommand builds Command:TID:AID:tag; and starts the one-shot
 * timer. processResponse claims the matching reply, applies its clock values, logs any non-COMPLD
 * status and stores the reply under the request's Command. actionPerformed handles timeouts,
 * re-registering this listener while retries remain and otherwise recording FAIL.
 */
package com.telvenix.dci.ot21.pd.listeners;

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
 * RtrvNETypeListener - listener for Retrieve NE Type commands.
 *  
 */
public class RtrvNETypeListener extends TLListener  {	
	/**
	 * The timer delay is timeout seconds, and the connection number captured here lets a timeout
	 * from a replaced connection be ignored.
	 */
	public RtrvNETypeListener(IStringMessage tl1Cmd, IPDRouter router) {
		listName = "RtrvNETypeListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Response) {
		// A reply with another CTAG returns false and leaves both the clock and the stored data
		// untouched.
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			// set system time from the NE's reported date and time
			setTime(tl1Response.getString("Date"), tl1Response.getString("Time"));
			// The clock has already been reset before this status check, so a non-COMPLD reply
			// still updates it.
			if (!tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				DCILog.warning("RtrvNETypeListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), networkElement.getConnectionName());			
			}
			tl1Response.setString("AID", tl1Command_Message.getString("AID"));
			tl1Response.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setConfigData(tl1Command_Message.getString("Command"), tl1Response);
			notifyACWithResponse(tl1Response);

			return true;
		} else {
			return false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		// The guard requires an open connection that is either unnumbered (0) or still the one
		// captured at construction. With retryAttempts at 1, the first qualifying firing
		// re-registers and the next gives up, logging NoResponse and recording FAIL.
		if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
			if (retryAttempts > 0) {
				ConnectionStateContext.getConnectionStateContext().register(this);
			} else {
				DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);
				networkElement.setConfigData("FAIL", tl1Command_Message);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			retryAttempts--;
		}
	}

	/**
	 * With Command CMD, TID NE1, AID A1 and tag 7, the result is CMD:NE1:A1:7;.
	 */
	public String getTLCommand() {
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");		
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
	
	/**
	 * Each field is parsed separately, and the two-digit year is offset by 2000, so a year field
	 * of n becomes 2000 + n. A NumberFormatException in any field skips the clock reset and logs
	 * the raw date and time strings instead. Inputs shorter than eight characters throw from
	 * substring, because the fixed positions go up to index 8.
	 */
	private void setTime(String date, String time) {
		// date is read as two-digit fields at 0, 3 and 6 (year, month, day), time likewise (hour, minute, second)
		String year = date.substring(0, 2);
		String month = date.substring(3, 5);
		String day = date.substring(6, 8);
		String hour = time.substring(0, 2);
		String minute = time.substring(3, 5);
		String second = time.substring(6, 8);
		
		String cstr = year;
		int year2;
		int month2;
		int day2;
		int hour2;
		int minute2;
		int second2;		
		try {
			Integer year1 = new Integer(cstr);
			year2 = year1.intValue();
			year2 += 2000;
			cstr = month;
			Integer month1 = new Integer(cstr);
			month2 = month1.intValue();
			cstr = day;
			Integer day1 = new Integer(cstr);
			day2 = day1.intValue();
			cstr = hour;
			Integer hour1 = new Integer(cstr);
			hour2 = hour1.intValue();
			cstr = minute;
			Integer minute1 = new Integer(cstr);
			minute2 = minute1.intValue();
			cstr = second;
			Integer second1 = new Integer(cstr);
			second2 = second1.intValue();
			
			// The clock is reset only after all six fields parse successfully.
			ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2, month2, day2, hour2, minute2, second2));
		} catch (NumberFormatException e) {
			DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat", "OT21", date, time);
		}
	}
}
