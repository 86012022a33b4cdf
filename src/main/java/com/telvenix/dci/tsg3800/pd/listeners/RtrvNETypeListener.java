/*
 * Retrieves configuration data from a network element and also resets the application clock from
 * the date and time in the response. On a matching CTAG, processResponse resets the time, logs a
 * non-COMPLD status and hands the response to setConfigData under the request's command name. If
 * the one-shot timer started by getTLCommand fires first, actionPerformed either re-registers this
 * listener with the connection state context while retries remain or reports FAIL.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvNETypeListener extends TLListener {

	public RtrvNETypeListener(IStringMessage tl1Cmd, IPDRouter apdr) {
		listName = "RtrvNETypeListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();		
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}
	
	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			// This runs before the status check, so even a failed response resets the clock.
			setTime(atl1rsp.getString("Date"), atl1rsp.getString("Time"));
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				DCILog.warning("RtrvNETypeListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
			}
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
			notifyACWithResponse(atl1rsp);			
			return true;
		}
		return false;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The timeout is handled only while the connection is open and either no connection number
		// was recorded (0) or the router still reports the same one. Otherwise it is ignored and
		// retryAttempts is left unchanged.
		if (pdRouter.isConnectionOpen() && (connNumber == 0 || (pdRouter.getConnNumber() == connNumber))) {
			if (retryAttempts > 0) {
				ConnectionStateContext.getConnectionStateContext().register(this);
			}
			else {
				DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);
				networkElement.setConfigData("FAIL", tl1Command_Message);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			// retryAttempts is decremented on both branches. With retryAttempts 1, the first
			// timeout re-registers and leaves 0, and the second logs NoResponse, sends FAIL and
			// leaves -1.
			--retryAttempts;
		}
	}

	@Override
	public String getTLCommand() {
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}

	// Date arrives as YY-MM-DD and time as HH-MM-SS
	private void setTime(String aDate, String aTime) {	
		// Each string needs at least eight characters, with two-digit fields at offsets 0, 3 and
		// 6; the separators themselves are not checked.
		String year = aDate.substring(0,2), month = aDate.substring(3,5), day = aDate.substring(6,8), hour = aTime.substring(0,2), minute = aTime.substring(3,5), second = aTime.substring(6,8);
		int year2, month2, day2, hour2, minute2, second2;
		String cstr = year;
		try {
			Integer year1 = new Integer(cstr);
			year2 = year1.intValue();
			// The two-digit year is offset by 2000 before the time is built.
			year2 = year2 + 2000;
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
			
			ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2, month2, day2, hour2, minute2, second2));
		}
		catch (NumberFormatException e) {
			DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat", "TSG3800", aDate, aTime);
		}
	}
}
