package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Sends a date, optional time and mode, then passes the final response to the network element and
 * to AC.
 */
public class SetSysDateListener extends TLListener
{
	/**
	 * Constructor to define the object.
	 * @param tl1CommandMessage IMessage containing the incoming command and its parameters
	 * @param pdRouter PDRouter object needed for sending commmand out.
	 */
	public SetSysDateListener(IStringMessage tl1CommandMessage, IPDRouter pdRouter)
	{
		listName = "SetSidListener";
		tl1Command_Message = tl1CommandMessage;
		this.pdRouter = pdRouter;
		connNumber = this.pdRouter.getConnNumber();
		networkElement = this.pdRouter.getNetworkElement();
		setcmd = false;
		
		timer = new Timer((timeout * 1000), this);
		timer.setRepeats(false);
	}
	
	/**
	 * Examines the response from TL1 layer and creates response message to AC.
	 * @param tl1Response Message of the response from the TL1 layer
	 * @return boolean True if stop processing: False if waiting on more responses
	 */
	@Override
	public boolean processResponse(IStringMessage tl1Response)
	{
		if(tl1Response.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			
			if(tl1Response.getString("Status").equalsIgnoreCase("IP" ))
			{
				timer.restart();
				return false;
			}
			else if(tl1Response.getString("Status").equalsIgnoreCase("RTRV" ))
			{
				timer.restart();
				return false;
			}
			else if(tl1Response.getString("More").equalsIgnoreCase("TRUE" ))
			{
				timer.restart();
				return false;
			}
			else if( !( tl1Response.getString("Status").equalsIgnoreCase("COMPLD") ))
			{
				String aid = tl1Command_Message.getString("AID");
				String entityName = null;
				if( aid.equalsIgnoreCase("ALL") )
				{
					entityName = networkElement.getConnectionName();
				}
				else if( aid.equals("") )
				{
					entityName = networkElement.getConnectionName();
				}
				else
				{
					entityName = aid;
				}

				DCILog.warning("SetSidListener::processResponse", "CommandFailure", tl1Command,
													tl1Response.getString("Status"),
													tl1Response.getString("ErrCode"),
													entityName);
			}
		
			tl1Response.setString("AID", tl1Command_Message.getString("AID"));
			tl1Response.setString("Command", tl1Command_Message.getString("Command"));
			// The network element receives the response even when the status is a failure.
			networkElement.setDataFromRtrvCmd( tl1Response );
	
			notifyACWithResponse(tl1Response);
		
			return true;		// stop processing
		}
		return false;
	}
	
	/**
	 * Builds the tl1 command for the SetSysDateListener.
	 * @return String containing the built TL1 command
	 */
	@Override
	public String getTLCommand()
	{
		boolean utcFlag = false;
		
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		
		
		// Look for DATE now
		sb.append("::");
		sb.append(tl1Command_Message.getString("DATE_VALUE"));
		
		String mode_value = tl1Command_Message.getString("MODE_VALUE");
		// Any MODE_VALUE containing "UTC" in upper case turns on UTC handling.
		if (mode_value != null && mode_value.indexOf("UTC") > -1) {
			utcFlag = true;
		}

		// In UTC mode the time is left out
		String time_value = tl1Command_Message.getString("TIME_VALUE");
		// The time is sent only when it is present, non-empty and the mode is not UTC.
		if (time_value != null && !time_value.equals("") && !utcFlag)
		{
			sb.append(",");
			sb.append(time_value);
		}
		
		// The mode is appended even in UTC mode. Date d, time t and mode LOCAL give
		// "CMD:TID:AID:CTAG::d,t:MODE=LOCAL;", while mode UTC gives
		// "CMD:TID:AID:CTAG::d:MODE=UTC;".
		if (mode_value != null && !mode_value.equals(""))
		{
			sb.append(":MODE=");
			sb.append(mode_value);
		}
			
		sb.append(";");
		
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
