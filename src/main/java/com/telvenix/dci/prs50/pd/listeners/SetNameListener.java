/*
 * Sends a TL1 command and, once the element reports success, applies its Parm1 value as the
 * router's TID. getTLCommand builds and reports the command text and starts a one-shot timer.
 * processResponse takes only the reply carrying this listener's CTAG and stops the timer. On
 * COMPLD it stores Parm1 through pdRouter.setTid, and later commands that read pdRouter.getTid()
 * pick that up. Any other status is logged with the target address, and the reply is forwarded
 * through notifyACWithResponse in both cases.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetNameListener extends TLListener {
	public SetNameListener (IStringMessage atl1Cmd, IPDRouter apdr){
		super();
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		if(atl1rsp.getString("CTAG").equals(this_ctag)){
			timer.stop();
			if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
				pdRouter.setTid(tl1Command_Message.getString("Parm1"));
			}
			else {
				// The logged address is the AID, or the element's connection name when the AID is
				// "ALL" or empty.
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				if(aid.equalsIgnoreCase("ALL"))
					addr = networkElement.getConnectionName();
				else if(aid.equals(""))
					addr = networkElement.getConnectionName();
				else
					addr = aid; 

				DCILog.warning("SetListener::processResponse",
							   "CommandFailure",
							   tl1Command, atl1rsp.getString("Status"),
							   atl1rsp.getString("ErrCode"),
							   addr);
			}
			notifyACWithResponse(atl1rsp);
			return true;
		}else
			return false;
	}

	@Override
	public String getTLCommand(){
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		String parm = null;
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append("::");
		// Parm2 takes precedence: Parm1 "N2" with Parm2 "P" yields "...::N2,P;" and Parm1 alone
		// yields "...::N2;". With Parm1 empty but Parm2 "P", the tail is ",P".
		if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
		}else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
