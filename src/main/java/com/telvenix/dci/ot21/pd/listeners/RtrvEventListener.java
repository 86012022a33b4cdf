/*
 * Requests event records with a command whose fields come from a request message normalised once
 * in the constructor, then hands the reply's Data to the supplied GetSystemEvents object. Missing
 * fields are filled with defaults so that the concatenated command always keeps its comma layout.
 * processResponse claims only the reply with this listener's tag, stops the timer and passes
 * either the data or null back. Timeouts are handled by the inherited actionPerformed, because the
 * timer is registered with this listener.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.ot21.pd.commands.GetSystemEvents;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * RtrvEventListener - listener for Retrieve Events commands.
 *  
 */
public class RtrvEventListener extends TLListener implements IOT21 {
    /**
     * Receives the event data, or null on failure, from processResponse.
     */
    private GetSystemEvents events = null;
    private String type = null; 
    private String aid = null;
    private String count1 = null;
    private String count2 = null;
    private String start = null;
    private String stop = null;
    private String tid = null;



    /**
     * The router and network element are read from the object message by the keys PDRouter and
     * NetworkElement rather than from the router, so both must be present there.
     */
    public RtrvEventListener(GetSystemEvents sysEvents, IObjectMessage objMessage, IStringMessage msg) {
		events = sysEvents;
		pdRouter = (IPDRouter) objMessage.getObject("PDRouter");
		connNumber = pdRouter.getConnNumber();
		networkElement = (INetworkElement) objMessage.getObject("NetworkElement");
		tl1Command_Message = msg;
		type = msg.getString("Type");
		String rawAid = msg.getString("AID");
		String rawCount1 = msg.getString("EventCount");
		String rawCount2 = msg.getString("EventIndex");
		String rawStart = msg.getString("Start");
		String rawStop = msg.getString("Stop");
		
		// A null AID, or the literal All AIDs, leaves the AID field empty in the command.
		if (rawAid == null) {
			aid = "";
		} else {
			if (rawAid.equals("All AIDs")) {
				aid = "";
			} else {
				aid = rawAid;
			}
		}
		
		// Missing counts become empty strings, so each still occupies its place between commas.
		if (rawCount1 == null) {
			count1 = "";
		} else {
			count1 = rawCount1;
		}
		
		if (rawCount2 == null) {
			count2 = "";
		} else {
			count2 = rawCount2;
		}
		
		// A null or empty start becomes a single comma rather than an empty string. In the command
		// this adds an extra separator, so that position is written as two commas.
		if (rawStart == null) {
			start = ",";
		} else {
			if (rawStart.equals("")) {
				start = ",";
			} else {
				start = rawStart;
			}
		}
		
		if (rawStop == null) {
			stop = ",";
		} else {
			if (rawStop.equals("")) {
				stop = ",";
			} else {
				stop = rawStop;
			}
		}
		
		listName = "RtrvEventListener";
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
    }

    public boolean processResponse(IStringMessage tl1Response) {
		if (tl1Response.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				events.returnEventData(tl1Response.getString("Data"));
			} else {
				events.returnEventData(null);
				DCILog.warning("RtrvEventListener::processResponse", "CommandFailure", tl1Command, tl1Response.getString("Status"), tl1Response.getString("ErrCode"), networkElement.getConnectionName());
			}
			notifyACWithResponse(tl1Response);
			return true;
		} else {
			return false;
		}
	}

	public String getTLCommand() {
		String tl1cmd = null;

		// The TID comes from the router, not the message. With count1 10, count2 empty, start S,
		// stop E and type X, the parameter section reads 10,,S,E,X. If start and stop are both
		// missing, it reads 10,,,,,,X.
		tl1Command = "RTRV-EVENT:" + pdRouter.getTid() +
				                                     ":" +
				                                     aid +
				                                     ":" +
				                                     this_ctag +
				                                     "::" +
				                                     count1 +
				                                     "," +
				                                     count2 +
				                                     "," +
				                                     start +
				                                     "," +
				                                     stop +
				                                     "," +
				                                     type +
				                                     ";";				                                     

		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;	
	}
}
