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
 * Handles retrieve commands. Each completed reply is stored as config data under the command name
 * and resets the application clock.
 */
public class RtrvSyncListener extends TLListener
{

	/**
	 * Creates a RtrvSyncListener to track responses to retrieve
	 * Command Requests.
	 * @param tl1Cmd The IStringMessage Object containing details of the
	 *                command.
	 * @param apdr The IPDRouter reference.
	 */
	public RtrvSyncListener(IStringMessage tl1Cmd, IPDRouter apdr)
	{
		listName="RtrvSyncListener";
		tl1Command_Message=tl1Cmd;
		pdRouter=apdr;
		connNumber=pdRouter.getConnNumber();
		networkElement=pdRouter.getNetworkElement();
		timer=new Timer(timeout*1000,this);
		timer.setRepeats(false);
		retryAttempts=1;
	}
	/**
	 * This checks the CTAG to see if it belongs to the current command.
	 * If it does, the STATUS is checked and the response is stored
	 * as config data of the network element.
	 * @param atl1rsp The IStringMessage containing the response.
	 * @return true if the command was complete.
	 */
	public boolean processResponse(IStringMessage atl1rsp)
	{
		// A REPT with another CTAG shows the link is alive, so the timeout restarts. The response
		// still falls through.
		if (atl1rsp.getString("Status").equals("REPT") && 
			!atl1rsp.getString("CTAG").equals(this_ctag)) 
		{	
			timer.restart();
		} 

		// An IP status from any CTAG restarts the timeout and returns before the CTAG check.
		if (atl1rsp.getString("CTAG").equalsIgnoreCase("EVT") || atl1rsp.getString("Status").equals("IP")) 
		{
			timer.restart();
			return false;
		}			

		if (atl1rsp.getString("CTAG").equals(this_ctag) || atl1rsp.getString("CTAG").equalsIgnoreCase("EVT")) 
		{
			timer.stop();

			// RTRV is an intermediate status, so the listener keeps waiting.
			if (atl1rsp.getString("Status").equalsIgnoreCase("RTRV"))
			{
				timer.restart();
				return false;
			}

			// Date must have three '-' parts and Time at least 8 characters. Otherwise the
			// exception from tokenizing or substring leaves processResponse, because setTime
			// catches only NumberFormatException.
			setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));

			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				DCILog.warning("RtrvSyncListener::processResponse", "CommandFailure",this.tl1Command,
				atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
			}
			// AID and Command come from the request so the stored config is keyed by what was
			// sent.
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			// The response is stored even when the status is not COMPLD.
			networkElement.setConfigData(tl1Command_Message.getString("Command"),atl1rsp);
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Retries only while the connection is open, and only if connNumber is 0 or still matches
		// the router. Otherwise the timeout does nothing. One re-registration, then NoResponse.
		if (pdRouter.isConnectionOpen()) 
		{
			if (connNumber==0 || pdRouter.getConnNumber() == connNumber) 
			{
				if (retryAttempts>0)
				{
					ConnectionStateContext.getConnectionStateContext().unregister(this);
					ConnectionStateContext.getConnectionStateContext().register(this);
				}
				else
				{
					DCILog.error("RtrvSyncListener::actionPerformed", "NoResponse",this.tl1Command,null, null);
					ConnectionStateContext.getConnectionStateContext().unregister(this);
				}
				retryAttempts--;
			}
		}
	}


	/**
	 * Constructs a RTRV- TL1  command to send via the Connection Manager.
	 * Sets up a timer for the command.
	 * @return The TL1Command.
	 */
	public String getTLCommand()
	{
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// Parm1 follows a single colon: "Command:TID:AID:CTAG:Parm1;". Without it the command is
		// "Command:TID:AID:CTAG;".
		String s = tl1Command_Message.getString("Parm1");
		if (s == null || s.equals(""))
			lsb.append(";");
		else {
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(";");
		}
		tl1Command = lsb.toString();
		this.notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}

	// Resets the application clock from the response's date (YY-MM-DD or YYYY-MM-DD) and time (HH:MM:SS).
	private void setTime(String  aDate, String aTime) 
	{

		StringTokenizer dateToken=new StringTokenizer(aDate,"-");
		String year=dateToken.nextToken();
		String month=dateToken.nextToken(); ;
		String day=dateToken.nextToken();
		String hour=aTime.substring(0,2);
		String minute=aTime.substring(3,5);
		String second=aTime.substring(6,8);
		try
		{
			String cstr;
			int year2,month2,day2,hour2,minute2,second2;


			cstr=year;
			Integer integer = new Integer (cstr);
			year2 = integer.intValue ();

			// Two-digit years above 50 become 19xx and the rest 20xx, so "98" gives 1998 and "05"
			// gives 2005.
			if (year.length()<4)
			{
				if (year2 > 50)
					year2 += 1900;
				else
					year2 += 2000;
			}

			cstr=month;
			integer = new Integer (cstr);
			month2 = integer.intValue ();

			cstr=day;
			integer = new Integer (cstr);
			day2 = integer.intValue ();

			cstr=hour;
			integer = new Integer (cstr);
			hour2 = integer.intValue ();

			cstr=minute;
			integer = new Integer (cstr);
			minute2 = integer.intValue ();

			cstr=second;
			integer = new Integer (cstr);
			second2 = integer.intValue ();
			ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2,month2,day2,hour2,minute2,second2));
		}
		catch (NumberFormatException e)
		{
			DCILog.warning("RtrvSyncListener:setTime", "BadDateFormat", "TimeHub", aDate, aTime);
		}
	}

}
