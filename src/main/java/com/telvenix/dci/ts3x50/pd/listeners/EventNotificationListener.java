/*
 * Handles unsolicited messages rather than command replies: getTLCommand returns null, and
 * processResponse always returns false. Messages tagged EVT are passed to
 * networkElement.setDataFromRtrvCmd and forwarded to both notifiers. Messages tagged PM have their
 * Data parsed into per-input performance columns, which travel to the router in a
 * GetPerformanceData envelope.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;

public class EventNotificationListener extends TLListener {
	public EventNotificationListener(IStringMessage atl1Cmd,
			IPDRouter apdr) {
		super();

		listName = "EventNotificationListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		networkElement = pdRouter.getNetworkElement();
	}

	public boolean processResponse(IStringMessage atl1rsp) {

		if (atl1rsp.getString("CTAG").equalsIgnoreCase("EVT")) {

			// Only the part of the AID before the first comma is kept, so A1,B2 becomes A1; an AID
			// without a comma is left unchanged.
			String aid = atl1rsp.getString("AID");
			if (aid != null && aid.indexOf(',') >= 0) {
				String newAid = aid.substring(0, aid.indexOf(','));
				atl1rsp.setString("AID", newAid);
			}
			atl1rsp.setString("Command", "EventNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);

		} else if (atl1rsp.getString("CTAG").equalsIgnoreCase("PM")) {
			String eventData = atl1rsp.getString("Data");

			IMessageEnvelope lme = new MessageEnvelope(
					"GetPerformanceData");
			IStringMessage currentConnectMsg = pdRouter
					.getConnectionInfo();
			// Used as the envelope address when the router has no connection info.
			String currentName = "\0";
			if (currentConnectMsg != null)
				currentName = currentConnectMsg.getString("ConnectionName");
			lme.setAddress(currentName);

			int index = 0;
			// At most 15 lines are read; any further lines in Data are dropped.
			int maxindex = 15;
			String[] inputModule = new String[maxindex];
			String[] perfIndex = new String[maxindex];
			String[] order = new String[maxindex];
			String[] status = new String[maxindex];
			String[] avgFrequency = new String[maxindex];
			String[] oneMinMDEV = new String[maxindex];
			String[] twentyMinMDEV = new String[maxindex];
			String[] oneDayMDEV = new String[maxindex];
			String[] avgTrackedSatilites = new String[maxindex];
			String[] trackingDensity = new String[maxindex];
			String[] dispersion = new String[maxindex];

			ResponseData rsp = new ResponseData(eventData);
			while (rsp.hasMoreLines() && (index < maxindex)) {
				ResponseData line = new ResponseData(rsp.getLine(), ":,");
				String input = line.nextToken();
				// Tokens are consumed in column order. An RO line supplies eight values and leaves
				// the satellite columns empty. A GNSS or GPS line supplies perfIndex, order and
				// status plus the three satellite columns, and leaves the frequency and MDEV
				// columns empty.
				if (input.startsWith("RO")) {
					inputModule[index] = input;
					perfIndex[index] = line.nextToken();
					order[index] = line.nextToken();
					status[index] = line.nextToken();
					avgFrequency[index] = line.nextToken();
					oneMinMDEV[index] = line.nextToken();
					twentyMinMDEV[index] = line.nextToken();
					oneDayMDEV[index] = line.nextToken();
					avgTrackedSatilites[index] = "";
					trackingDensity[index] = "";
					dispersion[index] = "";
				} else if (input.startsWith("GNSS") || input.startsWith("GPS")) {
					inputModule[index] = input;
					perfIndex[index] = line.nextToken();
					order[index] = line.nextToken();
					status[index] = line.nextToken();
					avgFrequency[index] = "";
					oneMinMDEV[index] = "";
					twentyMinMDEV[index] = "";
					oneDayMDEV[index] = "";
					avgTrackedSatilites[index] = line.nextToken();
					trackingDensity[index] = line.nextToken();
					dispersion[index] = line.nextToken();
				}
				// index advances for every line read, including lines matching neither prefix,
				// whose slots stay null; lines RO, GPS and some other line give Count 3 with slot
				// 2 null in every array.
				index++;
			} // while loop

			IStringMessage lsm = MessagePool
					.getStringMessage("PerformanceMessage");
			lsm.setStringArray("inputModule", inputModule);
			lsm.setStringArray("index", perfIndex);
			lsm.setStringArray("inputOrder", order);
			lsm.setStringArray("status", status);
			lsm.setStringArray("averageFrequency", avgFrequency);
			lsm.setStringArray("oneMinuteMDEV", oneMinMDEV);
			lsm.setStringArray("twentyMinuteMDEV", twentyMinMDEV);
			lsm.setStringArray("oneDayMDEV", oneDayMDEV);
			lsm.setStringArray("averageTrackedSatilites", avgTrackedSatilites);
			lsm.setStringArray("trackingDensity", trackingDensity);
			lsm.setStringArray("dispersion", dispersion);

			// Count is the number of lines consumed, not the array length, which is always 15.
			lsm.setString("Count", Integer.toString(index));
			lme.addMessage(lsm);
			atl1rsp.setString("Command", "EventNotification");
			notifyACWithResponse(atl1rsp);
			pdRouter.update(lme);
		}
		return false;

	}

	public String getTLCommand() {

		return null;
	}
}
