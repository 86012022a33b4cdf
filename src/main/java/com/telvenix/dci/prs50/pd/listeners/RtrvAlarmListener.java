/*
 * Sends a bare retrieve command built from the message's Command, TID and AID, then waits 10
 * seconds with one retry. The matched reply is stored through setConfigData under the command name
 * whether or not its status is COMPLD; a failing status is only logged. If the timer runs out
 * after the retry as well, the command message is stored under FAIL and the listener unregisters.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Retrieves alarm data and stores the response as configuration data of the network element.
 */

public class RtrvAlarmListener extends TLListener {

	public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter apdr){
		listName = "RtrvAlarmListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timeout = 10;
		retryAttempts = 1;
		timer = new Timer(timeout*1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		if (atl1rsp.getString("CTAG").equals(this_ctag)){
			timer.stop();
			if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				if(aid.equalsIgnoreCase("ALL")){
					addr = networkElement.getConnectionName();
				}else if(aid.equals("")){
					addr = networkElement.getConnectionName();
				}else{
					addr = aid;
				}
				DCILog.warning("RtrvAlarmListener::processResponse", "CommandFailure",  
						tl1Command,atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"),addr);
			}
			// AID and Command are copied from the request, so the stored reply carries what was
			// asked for.
			atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
			networkElement.setConfigData(tl1Command_Message.getString("Command"),atl1rsp);
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}
	/**
	 * Runs when the timer fires before a matching reply; it acts only while the connection is open
	 * and connNumber is 0 or still the current connection. With retryAttempts 1, the first timeout
	 * registers the listener again and leaves 0, and the second stores FAIL, unregisters and
	 * leaves -1.
	 */
	public void actionPerformed(ActionEvent e) {
		if(pdRouter.isConnectionOpen()){
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber){
				if(retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext().register(this);
				}else{
					DCILog.error("TLListener::actionPerformed","NoResponse", tl1Command,null, null);
					networkElement.setConfigData("FAIL", tl1Command_Message);	
					ConnectionStateContext.getConnectionStateContext().unregister(this);			
				}
				retryAttempts --;
			}
		}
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
		lsb.append(";");
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
