/*
 * Builds a Command:TID:AID:ctag retrieve from the request message, starts a single-shot timer and
 * matches responses by ctag. Interim statuses restart the timer; a final response is stamped with
 * the request's AID and Command, stored on the network element under that command name and passed
 * on. When the timer fires, actionPerformed re-registers the listener once and then gives up.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Forms the tl1 command and passes the command to the instance of PDRouter to be sent to the
 * NetworkElement. This class also gets the response for the tl1 command from the PDRouter.
 * If no response arrives within the timeout, the command is issued once more; if there is
 * still no response, an error is logged and this listener is unregistered.
 */
public class RtrvAlarmListener  extends TLListener {
	
	public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter apdr) {
		listName = "RtrvAlarmListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		// One retry: the first timeout sees 1, re-registers and leaves 0; the second timeout sees
		// 0, logs NoResponse and unregisters.
		retryAttempts = 1;
	}
	
	public boolean processResponse(IStringMessage atl1rsp) {
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("More").equalsIgnoreCase("TRUE") || atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
					atl1rsp.getString("Status").equalsIgnoreCase("NA") || atl1rsp.getString("Status").equalsIgnoreCase("REPT") || atl1rsp.getString("Status").equals("PM")) {
				timer.restart();
				return false;
			} 
			else {
				if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
					String aid = tl1Command_Message.getString("AID");
					String addr = null;
					// The failure is logged against the connection name when the AID is ALL in any
					// case or is empty, and against the AID itself otherwise.
					if (aid.equalsIgnoreCase("ALL")) {
						addr = networkElement.getConnectionName();
					}  
					else {
						if (aid.equals("")) {
							addr = networkElement.getConnectionName();
						}
						else {
							addr = aid;
						}
					}
					DCILog.warning("RtrvAlarmListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
				}

				// The response's own AID and Command are replaced by the request's, so
				// setConfigData and notifyACWithResponse receive the values the command was sent
				// with.
				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
				networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
				notifyACWithResponse(atl1rsp);
				return true;
			}
		}
		else {
			return false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (this.pdRouter.isConnectionOpen()) {
			// Timeouts are ignored when the router's connection is closed or its connection number
			// no longer matches the one captured at construction; a stored number of 0 matches any
			// connection.
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
				if (retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext().unregister(this);
					ConnectionStateContext.getConnectionStateContext().register(this);
				} else {
					DCILog.error("RtrvCondListener::actionPerformed", "NoResponse", tl1Command, null, null);
					ConnectionStateContext.getConnectionStateContext().unregister(this);
				}
				retryAttempts--;
			}
		} 
	}

	public String getTLCommand() {
		// For example Command RTRV-ALM, TID T1, AID ALL and ctag 7 give "RTRV-ALM:T1:ALL:7;".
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
