package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import javax.swing.Timer;

/**
 * Sends a set command built from numbered KEY/VALUE pairs and reports the final response for its
 * CTAG to AC.
 */
public class SetListener extends TLListener
{
	/**
	 * Constructor to define the object.
	 * @param tl1CommandMessage IMessage containing the TL1Command and its parameters
	 * @param pdRouter PDRouter object needed for sending commmand out.
	 */
	public SetListener(IStringMessage tl1CommandMessage, IPDRouter pdRouter)
	{
		tl1Command_Message = tl1CommandMessage;
		this.pdRouter = pdRouter;
		connNumber = this.pdRouter.getConnNumber();
		networkElement	= this.pdRouter.getNetworkElement();
		
		// The timeout is in seconds and Timer takes milliseconds. The timer fires once and only
		// runs again when restarted.
		timer = new Timer((timeout * 1000), this);
		timer.setRepeats(false);
	}
	
	/**
	 * Examines the response from TL1 layer and creeates response message to AC.
	 * @param tl1Response Message of the response from the TL1 layer
	 * @return boolean True if stop processing: False if waiting on more responses
     *
	 */
	@Override
	public boolean processResponse(IStringMessage tl1Response)
	{
		// Responses with another CTAG belong to other commands on the connection, so they are
		// ignored and this listener keeps waiting.
		if(tl1Response.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			
			// An in-progress status means more responses will follow, so the wait starts again
			// from now instead of ending.
			if(tl1Response.getString("Status").equalsIgnoreCase("IP" ))
			{
				timer.restart();
				return false;
			}
			
			if( !( tl1Response.getString("Status").equalsIgnoreCase("COMPLD")))
			{
				String aid = tl1Command_Message.getString("AID");
				String entityName = null;
				// Neither "ALL" nor an empty AID names a single entity, so the failure is logged
				// against the connection name.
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

				DCILog.warning("SetListener::processResponse",	"CommandFailure", tl1Command,
													tl1Response.getString("Status"), tl1Response.getString("ErrCode"),
													entityName);
			}
		
			// Send Response to AC.
			notifyACWithResponse(tl1Response);
		
			return true;		// stop processing
		}
		return false;
	}
	
	/**
	 * Builds the tl1 command for the SetListener.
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
		
		int index = 0;
		// Pairs are read from index 00 upward. The loop ends at the first empty key, so KEY00 and
		// KEY01 with an empty KEY02 gives two pairs, and any later pairs are dropped.
		String key = "KEY" + CommonUtils.formatNumber(index, 2);
		String value = "VALUE"+ CommonUtils.formatNumber(index, 2);
		boolean first = true;
		tl1Command_Message.getString("KEY");
		if( tl1Command_Message.getString("KEY").equals("TOD"))
		{
			sb.append(":::");
			sb.append(tl1Command_Message.getString("KEY"));
			sb.append("=");
			sb.append(tl1Command_Message.getString("VALUE"));
		}
		// The first pair is preceded by ":::" and later pairs by ",", giving for example
		// "CMD:TID:AID:CTAG:::A=1,B=2;".
		while( !( tl1Command_Message.getString(key).equals("")) )
		{
			if(first == false)
				sb.append(",");
			else
				sb.append(":::");
		
			sb.append(tl1Command_Message.getString(key)+"=");
			sb.append(tl1Command_Message.getString(value));
			first = false;
			
			index++;
			key = "KEY"+ CommonUtils.formatNumber(index, 2);
			value = "VALUE"+ CommonUtils.formatNumber(index, 2);
		}

		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		// The timeout clock starts only after the command has been built and reported to AC.
		timer.start();
		return tl1Command;
		
	}
}
