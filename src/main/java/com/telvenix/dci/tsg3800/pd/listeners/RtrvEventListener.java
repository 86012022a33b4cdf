/*
 * Retrieves a network element's event log over TL1 and hands the raw result to the GetSystemEvents
 * command that created the listener. The constructor turns the request's Type, AID, Start and Stop
 * strings into TL1 field values. getTLCommand then assembles and announces the command and starts
 * a one-shot timer. processResponse stops that timer on a matching CTAG and returns the Data to
 * the command, or null when the status is not COMPLD.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tsg3800.pd.commands.GetSystemEvents;

import javax.swing.Timer;

public class RtrvEventListener extends TLListener implements ITSG3800 {

	private GetSystemEvents red = null;
	private String type = null, aid = null, count1 = null, count2 = null,
		start = null, stop = null, tid = null;
	
	public RtrvEventListener(GetSystemEvents ared, IObjectMessage aom, IStringMessage amsg) {
		red = ared;
		pdRouter = (IPDRouter)aom.getObject("PDRouter");
		connNumber = pdRouter.getConnNumber();
		networkElement = (INetworkElement)aom.getObject("NetworkElement");
		tl1Command_Message = amsg;
		
		// Type must be non-null. Equipment, Input and AlarmMessage map to the EQPT, INP and MSG
		// modifiers, and any other value falls through to ALL.
		String ltype = amsg.getString("Type");
		
		if (ltype.equals("Equipment")) {
			type = "EQPT";
		}
		else if (ltype.equals("Input")) {
			type = "INP";
		}
		else if (ltype.equals("AlarmMessage")) {
			type = "MSG";
		}
		else {
			type = "ALL";
		}
		
		String aaid = amsg.getString("AID");
		String astart = amsg.getString("Start");
		String astop = amsg.getString("Stop");
		
		// A missing AID and the "All AIDs" choice both leave the AID field empty. A null Start or
		// Stop also becomes an empty string, which getTLCommand relies on when it tests them with
		// equals.
		if (aaid == null) {
			aid = "";
		}
		else if (aaid.equals("All AIDs")) {
			aid = "";
		}
		else {
			aid = aaid;
		}
		
		if (astart == null) {
			start = "";
		}
		else {
			start = astart;
		}
		if (astop == null) {
			stop = "";
		}
		else {
			stop = astop;
		}
		
		listName = "RtrvEventListener";
		
		// Uses the inherited timeout in seconds, converted to milliseconds, and fires this
		// listener's actionPerformed once.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
		
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				red.returnEventData(atl1rsp.getString("Data"));
			}
			else {
				red.returnEventData(null);
				DCILog.warning("RtrvEventListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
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
		
		String tl1cmd = null;
		
		// Stop keeps its own position after Start, so a lone Stop gets an extra colon. With type
		// EQPT, TID T, empty AID and CTAG 7, Stop S gives "RTRV-EVNT-EQPT:T::7:::S;" while Start S
		// gives "RTRV-EVNT-EQPT:T::7::S;".
		if (start.equals("") && stop.equals("")) {
			tl1Command = "RTRV-EVNT-" + type + ":" + pdRouter.getTid() + ":" + aid + ":" + this_ctag + ";";
		}
		else if (!start.equals("") && stop.equals("")) {
			tl1Command = "RTRV-EVNT-" + type + ":" + pdRouter.getTid() + ":" + aid + ":" + this_ctag + "::" + start + ";";
		}
		else if (start.equals("") && !stop.equals("")) {
			tl1Command = "RTRV-EVNT-" + type + ":" + pdRouter.getTid() + ":" + aid + ":" + this_ctag + ":::" + stop + ";";
		}
		else {
			tl1Command = "RTRV-EVNT-" + type + ":" + pdRouter.getTid() + ":" + aid + ":" + this_ctag + "::" + start + ":" + stop + ";";
		}
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}
}
