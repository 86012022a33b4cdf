package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Sends a set command with a single VALUE block, then passes the final response to the network
 * element and to AC.
 */
public class SetSidListener extends TLListener
{
	/**
	 * Constructor to define the object.
	 * @param tl1CommandMessage IMessage containing the incoming command and its parameters
	 * @param pdRouter PDRouter object needed for sending commmand out.
	 */
	public SetSidListener(IStringMessage tl1CommandMessage, IPDRouter pdRouter)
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
			
			// In-progress, retrieve and "More" responses are all partial, so the listener waits
			// for the last one.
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
		
			// The request's AID and Command are copied onto the response before it goes to the
			// network element. This runs for failed and completed responses alike.
			tl1Response.setString("AID", tl1Command_Message.getString("AID"));
			tl1Response.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setDataFromRtrvCmd( tl1Response );
	
			notifyACWithResponse(tl1Response);
		
			return true;		// stop processing
		}
		return false;
	}
	
	/**
	 * Builds the tl1 command for the SetSidListener.
	 * @return String containing the built TL1 command
	 */
	@Override
	public String getTLCommand()
	{
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		
		// The value follows "::", giving "CMD:TID:AID:CTAG::value;".
		sb.append("::");
		sb.append(tl1Command_Message.getString("VALUE"));
		sb.append(";");
		
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
