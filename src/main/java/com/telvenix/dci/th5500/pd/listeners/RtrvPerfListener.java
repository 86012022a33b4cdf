/*
 * Sends a TL1 command whose parameters come from up to six ParmN fields and returns the device's
 * reply data to an IData receiver. getTLCommand builds and records the command, reports it through
 * notifyACWithCommand and starts a one-shot ten-minute timer. processResponse matches the reply by
 * CTAG, keeps waiting on IP, and on the final reply passes Data on whether or not it completed,
 * warns on failure and reports the response.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IData;

import javax.swing.Timer;

public class RtrvPerfListener extends TLListener implements ITIMEHUB5500
{
	/**
	 * Receives the reply's Data field for every final response, success or failure.
	 */
	private IData red=null;

	public RtrvPerfListener(IData ared, IStringMessage amsg, IObjectMessage aom)
	{
		red=ared;
		// The router and network element are looked up in the object message under the keys
		// PDRouter and NetworkElement and cast; the connection number is read once here.
		pdRouter=(IPDRouter)aom.getObject("PDRouter");
		connNumber=pdRouter.getConnNumber();
		networkElement=(INetworkElement)aom.getObject("NetworkElement");
		tl1Command_Message=amsg;
		listName="RtrvPerfListener";
		// Set before the Timer is created so the wait is 600 seconds, 600000 ms, rather than the
		// inherited value.
		timeout=600;
		timer=new Timer(timeout*1000,this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp)
	{
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				// In-progress acknowledgment: keep waiting for the final response.
				timer.restart();
				return false;
			}
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				red.returnData(atl1rsp.getString("Data"));
			}
			else
			{
				// Failed replies still hand their Data to red, then log a warning with the status,
				// error code and connection name.
				red.returnData(atl1rsp.getString("Data"));
				DCILog.warning("RtrvPerfListener::processResponse", "CommandFailure",this.tl1Command,
				atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
			}
			notifyACWithResponse(atl1rsp);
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
		lsb.append("::");
		// The highest non-empty ParmN, checked from Parm6 down, fixes how many of Parm1 to ParmN
		// are joined by commas, blanks included: Parm1 A, Parm2 empty, Parm3 C gives A,,C. Each
		// field checked must be non-null, since equalsIgnoreCase is called on it.
		if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
		}else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
		}else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
		}else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
		}else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
		}
		else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		// With all six empty the command ends in ::; as in X:T:A:5::;.
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		// Started each time the command is built; an IP reply restarts it.
		timer.start();
		return tl1Command;
	}
}
