/*
 * Sends a TL1 command with up to six comma-separated parameters and returns the filtered reply
 * text to the IData object that created the listener. The router and network element are taken
 * from the object message, and the timeout is raised to 600 seconds before the timer is built.
 * processResponse restarts the timer for each multi-part reply. On the matching CTAG it returns
 * either cleaned COMPLD data or the raw data plus a warning.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IData;

import java.util.StringTokenizer;

import javax.swing.Timer;

public class RtrvPerfListener extends TLListener implements ISSU2000
{
	private IData red = null;
	
	public RtrvPerfListener(IData data, IStringMessage msg, IObjectMessage objectMessage)
	{
			red = data;
			pdRouter = (IPDRouter)objectMessage.getObject("PDRouter");
			connNumber = pdRouter.getConnNumber();
			networkElement = (INetworkElement)objectMessage.getObject("NetworkElement");
			tl1Command_Message = msg;
			listName = "RtrvPerfListener";
			// This must be set before the Timer is constructed, because the delay is fixed at
			// construction: 600 seconds becomes 600000 ms.
			timeout = 600;
			timer = new Timer((timeout*1000),this);
			timer.setRepeats(false);
	}
	
	public boolean processResponse(IStringMessage response)
	{			
		// More is tested before the CTAG, so any reply marked More TRUE restarts this timer,
		// whichever command it belongs to.
		if(response.getString("More").equalsIgnoreCase("TRUE"))
		{
			timer.restart();
			return false;
		}
		else if(response.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			if(response.getString("Status").equalsIgnoreCase("COMPLD"))
			{
	 			StringTokenizer	st = new StringTokenizer(response.getString("Data"),"\n");
	 			StringBuffer sb = new StringBuffer();
	 			
	 			while(st.hasMoreTokens())
	 			{
	 				String data = st.nextToken();
	 				
	 				String tempData = data.trim();
	 				
	 				// Lines whose trimmed length is 2 or less are dropped, but kept lines are
	 				// appended untrimmed. For Data made of the lines "A  ", "  >" and "B=12", only
	 				// B=12 survives, giving B=12 followed by a newline and ;.
	 				if(tempData.length() > 2)
	 				{
	 					sb.append(data);
	 					sb.append("\n");
	 				}
	 			}

				// The ; terminator is added even when no line survived, so empty data returns just
				// ;.
				sb.append(";");
				red.returnData(sb.toString());
				
			}
			else
			{
				// A failed reply passes its Data unfiltered and without the ; terminator.
				red.returnData(response.getString("Data"));
				DCILog.warning("RtrvPerfListener::processResponse","CommandFailure",tl1Command,
						response.getString("Status"),response.getString("ErrCode"),networkElement.getConnectionName());
			}
			notifyACWithResponse(response);	
			return true;
		}
		
		return false;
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
		// Two colons leave an empty field between the CTAG and the parameter block.
		lsb.append("::");
		
		// The highest non-empty Parm decides how many parameters are sent, and all lower ones are
		// included even when empty. Parm1 A, Parm2 empty and Parm3 C give A,,C. With all six
		// empty, nothing follows the two colons.
		if(!tl1Command_Message.getString("Parm6").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append((","+tl1Command_Message.getString("Parm2")));
			lsb.append((","+tl1Command_Message.getString("Parm3")));
			lsb.append((","+tl1Command_Message.getString("Parm4")));
			lsb.append((","+tl1Command_Message.getString("Parm5")));
			lsb.append((","+tl1Command_Message.getString("Parm6")));
		}
		else if(!tl1Command_Message.getString("Parm5").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append((","+tl1Command_Message.getString("Parm2")));
			lsb.append((","+tl1Command_Message.getString("Parm3")));
			lsb.append((","+tl1Command_Message.getString("Parm4")));
			lsb.append((","+tl1Command_Message.getString("Parm5")));
		}
		else if(!tl1Command_Message.getString("Parm4").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append((","+tl1Command_Message.getString("Parm2")));
			lsb.append((","+tl1Command_Message.getString("Parm3")));
			lsb.append((","+tl1Command_Message.getString("Parm4")));
		}
		else if(!tl1Command_Message.getString("Parm3").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append((","+tl1Command_Message.getString("Parm2")));
			lsb.append((","+tl1Command_Message.getString("Parm3")));
		}
		else if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append((","+tl1Command_Message.getString("Parm2")));
		}
		else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		
		lsb.append(";");
		tl1Command = lsb.toString();
		
		//	Notify ACL of TL1Command
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
