/*
 * Sends a retrieve command with no parameters in the form Command:TID:AID:CTAG; and hands the
 * matching response to the network element's setConfigData under the sent command's name. Failed
 * responses are handed over too, after a warning is logged. A 10-second one-shot timer, started in
 * getTLCommand and stopped by the matching response, drives the retries in actionPerformed.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvAlarmListener extends TLListener {


	public RtrvAlarmListener(IStringMessage tl1Cmd,
			IPDRouter apdr) {
		
		listName = "RtrvAlarmListener";

		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		// 10 seconds, so the timer fires after 10000 ms; one retry is allowed.
		timeout=10;
		retryAttempts = 1;

		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);

	}


	public boolean processResponse(IStringMessage atl1rsp) {
		
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid=tl1Command_Message.getString("AID");
				String addr=null;
				
				if(aid.equalsIgnoreCase("ALL"))   
	            {
	                addr=networkElement.getConnectionName();   
	            }
	                    
	            else if(aid.equals(""))
	            {
	                addr = networkElement.getConnectionName();
	            } 
	                    
	            else
	            {
	                addr=aid;
	            }
				
				 DCILog.warning("RtrvAlarmListener::processResponse","CommandFailure",this.tl1Command,atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"),addr);
				 
				
			}
			
			// The response is stamped with the sent AID and command, so setConfigData and attached
			// clients can tell which request it answers.
			atl1rsp.setString("AID",tl1Command_Message.getString("AID") );
			atl1rsp.setString("Command",tl1Command_Message.getString("Command") );
			
			networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
			
			this.notifyACWithResponse(atl1rsp);

			return true;
		} else {
			return false;
		}
	}
	


	public void actionPerformed(ActionEvent e) {

		// Timeouts are ignored, without using up a retry, when the connection is closed or has
		// been reopened under another number; a connNumber of 0 matches any. With retryAttempts 1,
		// the first timeout re-registers and leaves 0; the second logs NoResponse, passes the
		// original message to setConfigData as "FAIL" and unregisters.
		if (pdRouter.isConnectionOpen()
				&& (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
			// retry while attempts remain, then report the failure and stop listening
			if (retryAttempts > 0) {
				ConnectionStateContext.getConnectionStateContext().register(this);
			} else {
				DCILog.error("TLListener::actionPerformed","NoResponse",tl1Command,null,null);
				networkElement.setConfigData("FAIL",tl1Command_Message);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			retryAttempts--;
			
		}

	}

	public String getTLCommand() {

		StringBuffer lsb = new StringBuffer(tl1Command_Message
				.getString("Command"));

		lsb.append(":");

		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));

		lsb.append(":");
		// CTAG
		lsb.append(this_ctag);
		lsb.append(";");

		// save the TL1 transmitted command
		tl1Command = lsb.toString();

		// notify the attachedClient of the command and start the timer
		this.notifyACWithCommand(tl1Command);
		timer.start();

		// return the command
		return tl1Command;

	}

}
