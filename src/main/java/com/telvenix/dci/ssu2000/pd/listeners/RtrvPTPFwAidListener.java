/*
 * Asks the network element for AID data with a TL1 command and passes the Data of the final
 * matching reply to the PtpAidCommand that created the listener. getTLCommand builds
 * Command:TID:AID:CTAG and starts the timer, but reports nothing. processResponse keeps waiting
 * through RTRV, REPT and IP statuses. On any other status it resets the application clock from the
 * reply when possible and hands over the Data field. The timer allows one re-registration before
 * actionPerformed logs a no-response error and unregisters.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ssu2000.pd.commands.PtpAidCommand;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvPTPFwAidListener extends TLListener
{
	private PtpAidCommand cmd;
	//	Constructor
	//	Initialize Class
	public RtrvPTPFwAidListener(PtpAidCommand ptpCmd, IStringMessage tl1Cmd,IPDRouter router)
	{
		cmd = ptpCmd;
				
		listName="RtrvPTPFwAidListener";
		tl1Command_Message = tl1Cmd;
				
		pdRouter = router;
		
		connNumber = pdRouter.getConnNumber();
		
		networkElement = pdRouter.getNetworkElement();
		
		timer = new Timer((timeout*1000),this);
		timer.setRepeats(false);
		
		// One retry: the first timeout re-registers the listener and brings the count to 0, and
		// the next timeout logs NoResponse and unregisters.
		retryAttempts=1;
		
	}
	
		public boolean processResponse(IStringMessage response)
		{
			// Such a report does not end handling here; because its CTAG differs, the check below
			// fails and false is returned.
			if(response.getString("Status").equals("REPT") 
				&& !response.getString("CTAG").equals(this_ctag))
			{
				// Other autonomous reports keep the timer alive
				timer.restart();
			}
			if(response.getString("CTAG").equals(this_ctag))
			{
				
				// The timer is stopped first so that an in-progress reply can restart it below. A
				// final status is anything other than RTRV, REPT or IP.
				timer.stop();
				//if still in progress, keep waiting
				if(!response.getString("CTAG").equalsIgnoreCase("IP") && 
					(!response.getString("Status").equalsIgnoreCase("RTRV") 
					&& !response.getString("Status").equalsIgnoreCase("REPT")
					&& !response.getString("Status").equalsIgnoreCase("IP"))) 
				{
			//		Check response for Date and Time
					try
					{
				    	// The surrounding catch swallows any exception, including a missing or
				    	// too-short Date or Time, so a reply without a usable timestamp is still
				    	// delivered.
				    	setTime(response.getString("Date"),response.getString("Time"));
			    	}
			    	catch(Exception e)
			    	{
				    	//Do nothing if date and time not in response
			    	}
			    	
			    if(!response.getString("Status").equalsIgnoreCase("COMPLD"))
			    {
				// The warning is logged with an empty address, and the reply is still passed on to
				// the command.
				DCILog.warning("RtrvPTPFwAidListener::processResponse","CommandFailure",tl1Command,
							   							   response.getString("Status"),response.getString("ErrCode"),"");
			    }
				//	Add AID and Command to the response from the NE
				response.setString("AID",tl1Command_Message.getString("AID"));
				response.setString("Command",tl1Command_Message.getString("Command"));
				
				// Only the Data field reaches the command, and no response notification is sent on
				// this path.
				cmd.returnPtpAids(response.getString("Data"));

				return true;
				}
				else
				{
					timer.restart();
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		
		public void actionPerformed(ActionEvent e)
		{
			if(pdRouter.isConnectionOpen() && ((connNumber == 0) || (pdRouter.getConnNumber() == connNumber)))
			{
	    		if (retryAttempts > 0)
				{
					// Removing and re-adding the listener with the connection state context is
					// this listener's retry; the other branch only removes it.
					ConnectionStateContext.getConnectionStateContext().unregister(this);
					ConnectionStateContext.getConnectionStateContext().register(this);
				}
				else
				{	
					DCILog.error("RtrvFwAidListener::actionPerformed","NoResponse",tl1Command,null,null);

					
					ConnectionStateContext.getConnectionStateContext().unregister(this);
				}
				retryAttempts--;
			} 
		}
	
		public String getTLCommand()
		{
			StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append(";");
			
			tl1Command = lsb.toString();
			
			// No notifyACWithCommand call comes before the timer start, so the command text is not
			// reported.
			timer.start();
			return tl1Command;
		}
		
		private void setTime(String aDate,String aTime)
		{		
		  //reset the application clock to the NE date and time
			
			String year = aDate.substring(0,2);
			// Fixed positions assume YY-MM-DD, so 24-03-15 gives year 24, month 03 and day 15.
			// Unlike the NE-type listener, the year is always the first two characters.
			String month = aDate.substring(3,5);
			String day =  aDate.substring(6,8); 
			String hour = aTime.substring(0,2);
			String minute = aTime.substring(3,5); 
			String second = aTime.substring(6,8); 
		   
		   	    
		  	try
		  	{
		  		int year2,month2,day2,hour2,minute2,second2;
		  		String cstr = year;
		  		Integer year1 = new Integer(cstr);
		  		year2 = year1.intValue();
		  		// Pivot at 50: years 51 through 99 map to 1951 through 1999, and years 0 through
		  		// 50 map to 2000 through 2050.
		  		if(year2 > 50)
		  			year2 += 1900;
		  		else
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
		  		
		  		ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2,month2,day2,hour2,minute2,second2));
		  	}
		  	catch(NumberFormatException e)
		  	{
		  		// Only a warning is logged, and the application clock is left unchanged.
		  		DCILog.warning("RtrvPTPFwAidListener:setTime","BadDateFormat","TimeHub",aDate,aTime);	
		  	}
		}
	}
