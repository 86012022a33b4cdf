/*
 * Sends one parameterised TL1 retrieval built from a string message and hands the Data field of
 * the matching response back to the IData object given at construction. getTLCommand assembles the
 * command text, passes it to the communicator and starts a one-shot timer. processResponse is then
 * fed responses and claims only the one whose CTAG equals this listener's tag, stopping the timer.
 * The router and network element come from the object message, and the connection number is
 * captured once at construction.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IData;

import javax.swing.Timer;

public class RtrvPerfListener extends TLListener
{
	private IData red            = null;

	public RtrvPerfListener(IData ared, IStringMessage amsg, IObjectMessage aom)
	{
		red 				= ared;
		pdRouter			= (IPDRouter)aom.getObject("PDRouter");
		connNumber			= pdRouter.getConnNumber();
		networkElement		= (INetworkElement)aom.getObject("NetworkElement");
		tl1Command_Message	= amsg;
		listName 			= "RtrvPerfListener";
		// The timer delay is timeout seconds times 1000, so 600 gives a single wait of 600000 ms.
		timeout				= 600;		// Longer timeout for this command.
		timer				= new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}
	
	public boolean processResponse(IStringMessage atl1rsp) 
	{
		// Responses with any other CTAG are ignored and return false.
		if((atl1rsp.getString("CTAG")).equals(this_ctag)) 
		{
			timer.stop();
			// There is no IP or More check here, so the first response with this CTAG is treated
			// as final.
			if ((atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD"))
			{
				red.returnData(atl1rsp.getString("Data"));
			}
			else 
			{
				// Data is returned on failure too, so the IData object always gets a callback
				// before the warning is logged.
				red.returnData(atl1rsp.getString("Data"));
				DCILog.warning("RtrvPerfListener::processResponse",
						"CommandFailure",tl1Command,
						atl1rsp.getString("Status"), 
						atl1rsp.getString("ErrCode"),
						networkElement.getConnectionName());
			}

			notifyACWithResponse(atl1rsp);
			return true;
		}
		
		return false;
	}

	public String getTLCommand() 
	{
		// Form the TL1 Command from the command message parameters
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// The "::" separator is appended even when no Parm is set, giving for example
		// CMD:TID:AID:ctag::;
		lsb.append("::");

		// The highest non-empty ParmN, checked from Parm6 down, sets how many fields are sent, and
		// lower fields are sent even when empty: Parm1="A", Parm2="", Parm3="C" yields A,,C.
		if(!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
		}
		else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
		}
		else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
		}
		else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
		}
		else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
		}
		else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		
		lsb.append(";");
	
		// Set the TL1 command on the object
		tl1Command = lsb.toString();
	
		// Pass this to the communicator
		notifyACWithCommand(tl1Command);

		// Start timer after this command is sent out...
		timer.start();
	
		return (tl1Command); 
	}
}
