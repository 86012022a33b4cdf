/*
 * Retrieves data from the network element with a single TL1 command and hands the final reply to
 * the GetEventData object that created this listener. getTLCommand builds Command:TID:AID:CTAG,
 * reports it and starts the timer. processResponse waits through multi-part replies and logs a
 * warning when the final status is not COMPLD. It then tags the reply with the request's AID and
 * Command before passing it on.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.GetEventData;

import javax.swing.Timer;

public class RtrvNameListener extends TLListener
{


	private GetEventData evt;
	
	public RtrvNameListener(GetEventData evdata,IStringMessage atl1Cmd, IPDRouter router)
	{
		listName="RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = router;
		evt = evdata;
		connNumber = pdRouter.getConnNumber();
		
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		
		timer = new Timer((timeout*1000),this);
		timer.setRepeats(false);	
	}
	
		public boolean processResponse(IStringMessage response)
		{
			if(response.getString("CTAG").equals(this_ctag))
			{
				
				timer.stop();
				
				// A More flag of TRUE marks an intermediate part. The timer is restarted so the
				// timeout counts from the latest part, and false is returned until the last part
				// arrives.
				if(response.getString("More").equalsIgnoreCase("TRUE"))
				{
					timer.restart();
					return false;
				}
				else
				{
				if(!response.getString("Status").equalsIgnoreCase("COMPLD"))
				{
			
					// The warning names the target: an AID of ALL or an empty AID is reported as
					// the connection name, and any other AID is reported as itself.
					String aid = tl1Command_Message.getString("AID");
					String addr=null;
					if(aid.equalsIgnoreCase("ALL"))
					{	
						addr=networkElement.getConnectionName();
					}
					else
					{
						if(aid.equals(""))
						{	
							addr=networkElement.getConnectionName();
						}
						else
						{
							addr=aid;
						} 
					}		
		    		DCILog.warning("RtrvListener::processResponse","CommandFailure",tl1Command,
		    					   response.getString("Status"),response.getString("ErrCode"),addr);
				}
				}
	
			//	Add AID and Command to the response from the NE
				response.setString("AID",tl1Command_Message.getString("AID"));
				response.setString("Command",tl1Command_Message.getString("Command"));
				
				// This call is reached for failed replies too, so the event data receives every
				// final matching reply, whatever its status.
				evt.setName(response);
				
				notifyACWithResponse(response);	
				
				return true;
			}
			else
			{
				return false;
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
			
			//	Notify ACL of TL1Command
			notifyACWithCommand(tl1Command);
			timer.start();
			return tl1Command;
		}

}
