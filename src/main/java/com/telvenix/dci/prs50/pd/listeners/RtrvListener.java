/*
 * Sends a retrieve command with at most one parameter, Parm1, and waits 10 seconds per attempt
 * with two retries. Every matched reply goes to setDataFromRtrvCmd after it is stamped with the
 * request's AID, Command and Parm1.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Sends a retrieve command and passes the response data to the network element.
 */

public class RtrvListener extends TLListener {

	public RtrvListener(IStringMessage atl1Cmd, IPDRouter apdr){
		listName = "RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		timeout = 10;
		retryAttempts = 2;
		timer = new Timer(timeout*1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		if (atl1rsp.getString("CTAG").equals(this_ctag)){
			timer.stop();
			// A non-COMPLD reply with retries left registers the listener again, and retryAttempts
			// is not decremented here; only when none are left is the failure logged. Either way
			// the reply is still stored and claimed below.
			if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
				if(retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext().register(this);
				}else{
					String aid = tl1Command_Message.getString("AID");
					String addr = null;
					if(aid.equalsIgnoreCase("ALL")){
						addr = networkElement.getConnectionName();
					}else if(aid.equals("")){
						addr = networkElement.getConnectionName();
					}else{
						addr = aid;
					}

					DCILog.warning("RtrvListener::processResponse", "CommandFailure",  
							tl1Command,atl1rsp.getString("Status"),
							atl1rsp.getString("ErrCode"),addr);
				}
			}
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			// Parm1 is copied as well, because this command can carry one parameter.
			atl1rsp.setString("Parm1",tl1Command_Message.getString("Parm1"));
			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}
	public String getTLCommand(){
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(":");
		lsb.append(":");
		// An empty Parm1 gives Command:TID:AID:ctag::; with nothing between the colons and the
		// semicolon.
		if(!tl1Command_Message.getString("Parm1").equals(""))
			lsb.append(tl1Command_Message.getString("Parm1"));		
		lsb.append(";");		
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
