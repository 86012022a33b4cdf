/*
 * Sends one TL1 retrieve command built from the request message and waits for responses that carry
 * its own CTAG. A one-shot Swing timer acts as the response timeout, and it is restarted while the
 * element reports work in progress or more data to come. A final completed response gets the
 * request's AID and command, is stored in the network element and is forwarded to listeners. A
 * DENY is logged with the best address available. getTLCommand starts the timer, so it has to run
 * before any waiting begins.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class RtrvPtpVlanListener extends TLListener
{
	public RtrvPtpVlanListener(IStringMessage tl1Cmd,IPDRouter pdr)
	{
		listName = "RtrvPtpVlanListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = pdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		
		// timeout is in seconds, so it is scaled to milliseconds; the timer fires once, and this
		// listener receives the event.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage tl1Rsp)
	{
		// Responses for other commands arrive on the same stream, so only a matching CTAG is
		// handled; anything else returns false.
		if (tl1Rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			if (tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				// Still in progress or more data to come: keep waiting
				if ((tl1Rsp.getString("Data").indexOf("IP") >= 0) || tl1Rsp.getString("More").equalsIgnoreCase("TRUE") )
				{					
					timer.restart();
					notifyACWithResponse(tl1Rsp);
				}
				else
				{
					// Copies the request's AID and command onto the response so the network
					// element and listeners see what was asked for.
					tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
					tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
					networkElement.setDataFromRtrvCmd(tl1Rsp);
					notifyACWithResponse(tl1Rsp);

					return true;
				}
			}
			else if (tl1Rsp.getString("Status").equalsIgnoreCase("IP"))
			{					
				// A bare in-progress status re-arms the timeout and falls through to return false.
				timer.restart();
			}			
			else if (tl1Rsp.getString("Status").equalsIgnoreCase("DENY"))
			{
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				// "ALL" or an empty AID names no single entity, so the connection name is logged
				// instead; an AID such as "1-2" is logged as is.
				if (aid.equalsIgnoreCase("ALL"))
				{
					addr=networkElement.getConnectionName();
				}
				else if (aid.equals(""))
				{
					addr=networkElement.getConnectionName();
				}
				else
					addr = aid;
				DCILog.warning("RtrvPtpVlanListener::processResponse", "CommandFailure",
		                tl1Command, tl1Rsp.getString("Status"), tl1Rsp.getString("ErrCode"),
		                addr);
				// A denial ends the exchange even though no data is stored.
				return true;
			}
			else
			{
				return false;
			}
		}
		return false;
	}
	
    public String getTLCommand()
    {
    	// Builds Command:TID:AID:CTAG; ending with ';', for example "RTRV-X:NE:ALL:7;".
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

}
