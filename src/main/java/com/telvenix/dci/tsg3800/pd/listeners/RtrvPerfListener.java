/*
 * Retrieves performance data over TL1 and passes the raw Data to the IData receiver given at
 * construction. getTLCommand builds the command with up to six comma-separated parameters and
 * starts a 600-second one-shot timer. processResponse stops that timer on a matching CTAG and
 * returns Data on COMPLD, or null otherwise. If the timer fires first, actionPerformed returns
 * null to the receiver before the inherited timeout handling runs.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.IData;

import javax.swing.Timer;
import java.awt.event.ActionEvent;

public class RtrvPerfListener extends TLListener implements ITSG3800 {

	private IData red = null;

	public RtrvPerfListener(IData ared, IStringMessage amsg, IObjectMessage aom) {
		red = ared;
		pdRouter = (IPDRouter)aom.getObject("PDRouter");
		connNumber = pdRouter.getConnNumber();
		networkElement = (INetworkElement)aom.getObject("NetworkElement");
		tl1Command_Message = amsg;
		listName = "RtrvPerfListener";
		// This must be set before the Timer is built, because the Timer reads it only once: 600
		// seconds gives a 600000 ms delay.
		timeout = 600;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Null tells the caller that the retrieval timed out.
		red.returnData(null);
		// The receiver is told before the inherited handling runs. A failure response also yields
		// null, so null alone does not tell a timeout from a failed command.
		super.actionPerformed(e);
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {		
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {			
			timer.stop();			
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				red.returnData(atl1rsp.getString("Data"));
			}
			else {
				red.returnData(null);
				DCILog.warning("RtrvPerfListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
			}
			notifyACWithResponse(atl1rsp);
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public String getTLCommand() {
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// The "::" is written even when every parameter is empty, giving
		// "Command:TID:AID:CTAG::;".
		lsb.append("::");
		// Append parameters up to the last non-empty one
		if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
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
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
