/*
 * Retrieves non-volatile configuration text and passes it to an IConfig supplied by the caller.
 * getTLCommand builds Command:TID:AID:tag::Parm1; and starts the one-shot timer. processResponse
 * matches the reply by tag, stops the timer and passes either the reply's Data or an empty string
 * back to the config. The reply is not stored on the network element, and timeouts are left to the
 * inherited actionPerformed.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IConfig;

import javax.swing.Timer;

/**
 * RtrvNVConfigListener - listener for Retrieve non-volatile configs commands.
 *  
 */
public class RtrvNVConfigListener extends TLListener {
	
	/**
	 * Receives the returned data: the reply's Data on COMPLD, and an empty string otherwise.
	 */
	private IConfig config = null;

	public RtrvNVConfigListener(IConfig conf, IStringMessage tl1Cmd, IPDRouter router) {
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		config = conf;
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Response) {
		// Only the reply carrying this listener's tag is consumed. Any other reply returns false.
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				config.returnConfigData(tl1Response.getString("Data"));
			} else {
				// On failure the config still receives an answer (empty text), so it is told that
				// the request has ended.
				DCILog.warning("RtrvUserListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), networkElement.getConnectionName());
				config.returnConfigData("");
			}
			notifyACWithResponse(tl1Response);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The Parm1 section is always written, so an empty Parm1 yields CMD:NE1:A1:7::;.
	 */
	public String getTLCommand() {
		StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		sb.append("::");
		sb.append(tl1Command_Message.getString("Parm1"));
		sb.append(";");
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
