/*
 * Sends one TL1 command built from a request message and waits for the reply that carries its
 * CTAG, serving either a PtpAidCommand or a PtpFirmwareUpload depending on which constructor was
 * used. getTLCommand builds the command text, stores it in tl1Command and starts a one-shot timer.
 * processResponse extends that timer on intermediate replies and unrelated reports, then on the
 * final reply sets the application clock from its date and time and hands the reply data to the
 * owning command. Timer expiries are handled by actionPerformed through ConnectionStateContext.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.pd.commands.PtpAidCommand;
import com.telvenix.dci.th5500.pd.commands.PtpFirmwareUpload;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class RtrvPTPFwAidListener  extends TLListener 
{
	private PtpAidCommand cmd;
	/**
	 * Set only by the second constructor; processResponse tests it for null to choose between the
	 * firmware path and the PtpAidCommand path, and to skip the failure warning for firmware
	 * requests.
	 */
	private PtpFirmwareUpload firmware_cmd=null;


	public RtrvPTPFwAidListener(PtpAidCommand aCmd, IStringMessage tl1Cmd, IPDRouter apdr)
	{
		cmd=aCmd;
		listName="RtrvPTPFwAidListener";

		tl1Command_Message=tl1Cmd;
		pdRouter=apdr;
		connNumber=pdRouter.getConnNumber();
		networkElement=pdRouter.getNetworkElement();
		// The inherited timeout is in seconds, so it is scaled to milliseconds; the timer fires
		// once and is started by getTLCommand.
		timer=new Timer(timeout*1000,this);
		timer.setRepeats(false);
		retryAttempts=1;
	}
	
	public RtrvPTPFwAidListener(PtpFirmwareUpload aCmd, IStringMessage tl1Cmd, IPDRouter apdr)
	{
		firmware_cmd=aCmd;
		listName="RtrvPTPFwAidListener";

		tl1Command_Message=tl1Cmd;
		pdRouter=apdr;
		connNumber=pdRouter.getConnNumber();
		networkElement=pdRouter.getNetworkElement();
		timer=new Timer(timeout*1000,this);
		timer.setRepeats(false);
		retryAttempts=1;
	}

	public boolean processResponse(IStringMessage atl1rsp)
	{
		// An autonomous REPT with another CTAG extends the wait; processing then falls through to
		// the CTAG check below, which returns false for it.
		if (atl1rsp.getString("Status").equals("REPT") && 
			!atl1rsp.getString("CTAG").equals(this_ctag)) 
		{
			timer.restart();
		} 

		if (atl1rsp.getString("CTAG").equals(this_ctag)) 
		{
			timer.stop();

			// Intermediate replies for this CTAG restart the timer and return false, meaning the
			// command is not yet complete.
			if (atl1rsp.getString("CTAG").equalsIgnoreCase("IP") ||
				atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
				atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
				atl1rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				timer.restart();
				return false;
			}
			try
			{
				// Failures inside setTime other than a non-numeric field, such as a missing date
				// token or a time shorter than eight characters, surface here and are only traced,
				// so the reply is still delivered.
				setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));
			}
			catch (Exception e)
			{
				DCILog.trace("RtrvPTPFwAidListenerr: setTime : "+e.getMessage());
			}

			if (firmware_cmd==null && !atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				DCILog.warning("RtrvPTPFwAidListenerr::processResponse", "CommandFailure",this.tl1Command,
				atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),"");
				
			}
			// The reply takes the request's AID and Command, so the Command tests below check what
			// was sent, not what the device echoed.
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			if (firmware_cmd!=null)
			{
				// For firmware requests only a completed RTRV-PTP-INFO whose sent text contains
				// REDUND yields card status; other firmware replies are consumed with nothing
				// passed on.
				if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") && atl1rsp.getString("Command").equalsIgnoreCase("RTRV-PTP-INFO")){
					if (tl1Command.indexOf("REDUND")!=-1){
						DCILog.debug("Command Status ..... "+atl1rsp.getString("Status"));
						firmware_cmd.getCardStatus(atl1rsp.getString("Data"));
					}
				}
			}
			else
			{
				// Without a firmware command the Data is delivered even when the status was not
				// COMPLD, after the warning above.
				if (atl1rsp.getString("Command").equalsIgnoreCase("RTRV-PTP-INFO")){
					cmd.returnActiveAid(atl1rsp.getString("Data"));
				}else{
					cmd.returnPTPAids(atl1rsp.getString("Data"));
				}
			}
			return true;
		}
		return false;
	}

	public void actionPerformed(ActionEvent e)
	{
		{
			// Acts while the connection is the one the command went out on (connNumber 0 matches
			// any). The first timeout re-registers; the second logs NoResponse and unregisters
			// (retryAttempts 1, then 0, then -1).
			if (connNumber==0 || pdRouter.getConnNumber() == connNumber) 
			{

				if (retryAttempts>0)
				{
					ConnectionStateContext.getConnectionStateContext().unregister(this);
					ConnectionStateContext.getConnectionStateContext().register(this);
				}
				else
				{
					DCILog.error("RtrvPTPFwAidListenerr::actionPerformed", "NoResponse",this.tl1Command,null, null);
					ConnectionStateContext.getConnectionStateContext().unregister(this);
				}
				retryAttempts--;
			}
		}
	}

	public String getTLCommand()
	{
		// Builds Command:TID:AID:ctag, adding ::Parameter only when Parameter is non-empty; for
		// example Command RTRV-PTP-INFO, TID TH1, AID PTP-1, ctag 12 and no Parameter give
		// RTRV-PTP-INFO:TH1:PTP-1:12;.
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		String s = tl1Command_Message.getString("Parameter");
		if (s == null || s.equals(""))
			lsb.append(";");
		else {
			lsb.append("::");
			lsb.append(s);
			lsb.append(";");
		}
		// Kept in tl1Command for the log entries and the REDUND test in processResponse.
		tl1Command = lsb.toString();
		DCILog.debug("TL1Command  ---- "+lsb.toString());
		// The response timer starts each time this method builds the command.
		timer.start();
		return tl1Command;
	}




	// Resets the application clock from the response's date (YY-MM-DD or YYYY-MM-DD) and time (HH:MM:SS).
	private void setTime(String  aDate, String aTime) 
	{

		// A date with fewer than three dash-separated fields throws NoSuchElementException and a
		// time shorter than eight characters throws StringIndexOutOfBoundsException; neither is
		// caught in this method.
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

			// Two-digit years pivot at 50: 98 becomes 1998, 07 becomes 2007 and 50 becomes 2050.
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
			// Only a non-numeric field reaches this warning, and the clock is then left unchanged.
			DCILog.warning("RtrvPTPFwAidListenerr:setTime", "BadDateFormat", "TimeHub", aDate, aTime);
		}
	}
}
