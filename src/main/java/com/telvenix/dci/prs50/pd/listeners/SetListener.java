/*
 * Sends a single TL1 set command and handles its one reply. getTLCommand builds the command text
 * from the request message, reports it through notifyACWithCommand and starts a one-shot timer.
 * processResponse claims only the reply whose CTAG matches this listener's and stops that timer.
 * It logs a warning for any status other than COMPLD, then forwards the reply through
 * notifyACWithResponse.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetListener extends TLListener {
 	public SetListener (IStringMessage atl1Cmd, IPDRouter apdr){
	    super();
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		// The timer fires once, timeout seconds after it starts, and calls back into this
		// listener. It is started by getTLCommand, not here.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
 	}

 	public boolean processResponse(IStringMessage atl1rsp){
 		// A reply with another CTAG belongs to a different command and is left untouched with a
 		// false return. The logged command text is the one getTLCommand stored.
 		if(atl1rsp.getString("CTAG").equals(this_ctag)){
 			timer.stop();
 			if(!(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))){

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
							   atl1rsp.getString("ErrCode"));
 			}
 			notifyACWithResponse(atl1rsp);
 			return true;
		}else
 			return false;
	}

	@Override
	public String getTLCommand(){
		// Builds Command:TID:AID:ctag::Parm1; so Command "SET-A", TID "N1", AID "ALL", ctag "7"
		// and Parm1 "X=1" give "SET-A:N1:ALL:7::X=1;". An empty Parm1 gives "SET-A:N1:ALL:7::;".
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		String parm = null;
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append("::");
		if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
