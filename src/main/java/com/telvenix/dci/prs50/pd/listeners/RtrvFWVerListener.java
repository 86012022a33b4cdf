/*
 * Sends the firmware-version retrieve command. On a matched reply it first resets the application
 * clock from the reply's Date and Time fields. It then stores the reply through setConfigData
 * under the command name and notifies the AC. A timeout gets one retry after 10 seconds, then
 * stores FAIL and unregisters; timeouts are ignored while the connection is closed or has changed.
 */
package com.telvenix.dci.prs50.pd.listeners;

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
 * Retrieves the firmware version and resets the application time from the response.
 */

public class RtrvFWVerListener extends TLListener {

	public RtrvFWVerListener(IStringMessage tl1Cmd, IPDRouter apdr){
		listName = "RtrvFWVerListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timeout = 10;
		retryAttempts = 1;
		timer = new Timer(timeout*1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		if (atl1rsp.getString("CTAG").equals(this_ctag)){
			timer.stop();
			// The clock is set before the status check, so a non-COMPLD reply still updates the
			// time if its fields parse.
			setTime(atl1rsp.getString("Date"),
					atl1rsp.getString("Time"));
			if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
				DCILog.warning("RtrvFWVerListener::processResponse", "CommandFailure",  
						tl1Command,atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
			}
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			networkElement.setConfigData(tl1Command_Message.getString("Command"),atl1rsp);
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}
	public void actionPerformed(ActionEvent e) {
		if(pdRouter.isConnectionOpen()){
			// connNumber 0 accepts any connection; otherwise a timer left from an earlier
			// connection does nothing. retryAttempts falls from 1 to 0 on the first timeout and
			// reaches -1 when FAIL is stored.
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber){
				if(retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext().register(this);
				}else{
					DCILog.error("TLListener::actionPerformed","NoResponse", tl1Command,null, null);
					networkElement.setConfigData("FAIL", tl1Command_Message);	
					ConnectionStateContext.getConnectionStateContext().unregister(this);			
				}
				retryAttempts --;
			}
		}
	}
	public String getTLCommand(){
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(":");
		lsb.append(":");
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
	/**
	 * Resets the application time from a two-digit-year date (YY-MM-DD)
	 * and a time (HH:MM:SS) of the response.
	 * 
	 * @param aDate
	 * @param aTime
	 */
	private void setTime(String aDate, String aTime){

		// Fields are cut by position, characters 0-1, 3-4 and 6-7 of each string, so whatever
		// stands at positions 2 and 5 is skipped. Both strings need at least eight characters:
		// shorter ones make substring throw, and the catch below does not handle that.
		String year = aDate.substring(0,2);
		String month= aDate.substring(3,5);
		String day  = aDate.substring(6,8);
		String hour = aTime.substring(0,2);
		String minute = aTime.substring(3,5);
		String second = aTime.substring(6,8);
		String cstr = year;
		try {
			// cstr holds the field being parsed, and 2000 is added to the two-digit year, mapping
			// 00-99 to 2000-2099. Values go to TimeUtil.getTime without range checks, while any
			// non-numeric field logs BadDateFormat and leaves the application time unchanged.
			Integer dtObj = new Integer(cstr);
			int iYear  = dtObj.intValue();
			iYear += 2000;
			cstr = month;
			dtObj = new Integer(cstr);
			int iMonth = dtObj.intValue();
			cstr = day;	
			dtObj = new Integer(cstr);
			int iDay   = dtObj.intValue();
			cstr = hour;
			dtObj = new Integer(cstr);
			int iHour  = dtObj.intValue();
			cstr = minute;
			dtObj = new Integer(cstr);
			int iMinute = dtObj.intValue();
			cstr = second;
			dtObj = new Integer(cstr);
			int iSecond= dtObj.intValue();
			ApplicationMain.appTime.resetTime(TimeUtil.getTime(iYear,iMonth,iDay,iHour,iMinute,iSecond));
		}catch(NumberFormatException ex){
			DCILog.warning("RtrvFWVerListener:setTime",
					"BadDateFormat","prs50",aDate,aTime);
		}

	}
}
