/*
 * Turns each QueryTDEVMessage in a request envelope into an RTRV-DATA-TDEV TL1 command and
 * registers a RtrvPerfListener for it, built with this object, on the connection state context.
 * returnData takes the response text, rebuilds each line as an aid-prefixed comma-joined record,
 * and sends all records as one TDEVDataMessage through the router. returnData relies on router and
 * lme, which only execute sets, so execute must run first.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IData;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

// collects the query TDEV data from the SSU2000 device

public class QueryTDEV implements ICommand, IData, ISSU2000 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;

	/**
	 * Reply envelope addressed to the request's return address; created in execute and filled and
	 * sent in returnData.
	 */
	IMessageEnvelope lme = null;

	/**
	 *  Returns TDEV query data
	 *
	 * @param  ame   Message envelope based on the request
	 * @param  aom   Context information
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		// An invalid envelope stops here, before router and lme are set.
		if (protocolViolation(ame)) {
			return;
		}
		router = (IPDRouter) aom.getObject("PDRouter");
		ne = (INetworkElement) aom.getObject("NetworkElement");

		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

		lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		Iterator it = ame.getMessages();
		IStringMessage msg = null;

		while (it.hasNext()) {
			msg = (IStringMessage)it.next();
			DCILog.debug("QueryTDEV:execute:message: " + msg.getObjectAsString());
			// convert message into the correct command string
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			String laid = msg.getString("AID");

			// Start and end values become "month-day" and "hour-minute" pairs; for example
			// StartMonth "03" with StartDay "15" gives Parm2 "03-15".
			String parm2 = msg.getString("StartMonth");
			String parm3 = msg.getString("StartHour");
			String parm4 = msg.getString("EndMonth");
			String parm5 = msg.getString("EndHour");
			// An empty month or hour leaves its parameter empty and drops the matching day or
			// minute.
			if (!parm2.equals("")) {
				parm2 += "-" + msg.getString("StartDay");
			}
			if (!parm3.equals("")) {
				parm3 += "-" + msg.getString("StartMinute");
			}
			if (!parm4.equals("")) {
				parm4 += "-" + msg.getString("EndDay");
			}
			if (!parm5.equals("")) {
				parm5 += "-" + msg.getString("EndMinute");
			}
			lcmd_msg.setString("Command", "RTRV-DATA-TDEV");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", laid);
			// Clock goes in Parm1, so the four time parameters fill Parm2 to Parm5.
			lcmd_msg.setString("Parm1", msg.getString("Clock"));
			lcmd_msg.setString("Parm2", parm2);
			lcmd_msg.setString("Parm3", parm3);
			lcmd_msg.setString("Parm4", parm4);
			lcmd_msg.setString("Parm5", parm5);
			RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
			// One listener is registered per request message, with no wait for earlier ones.
			connectionContext.register(rpl);
		}
	}

	/*
	 *  Determine if there's a protocol violation
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		// perform a series of tests to ensure valid message contents
		//check for null return address
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		// check for the correct type of message
		if (!invalid) {
			Iterator it = ame.getMessages();
			IStringMessage msg = null;

			while (it.hasNext()) {
				msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// A single message with another ID marks the whole envelope invalid, so no command
				// is sent for any of its messages.
				if (!id.equals("QueryTDEVMessage")) {
					invalid = true;
				}
			}
		}
		if (invalid) {
			DCILog.error("QueryTDEV::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	/**
	 *  Formats data and returns it to the user
	 *
	 * @param  adata  contents of response message
	 */
	public void returnData(String adata) {
		if (adata == null) {
			return;
		}
		IStringMessage lsm = MessagePool.getStringMessage("TDEVDataMessage");
		// Holds one record per response line; slots past the last line stay null in the array sent
		// back.
		String[] data = new String[16];
		ResponseData rsp = new ResponseData(adata);
		int index = -1;
		String aid = "";
		while (rsp.hasMoreLines()){
			// Colons and commas both split the line, so the first token is the aid and the next
			// six are the data fields.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			index++;
			aid = line.nextToken();
			String ocrdat = line.nextToken();
			String ocrtim = line.nextToken();
			String tdev = line.nextToken();
			String clksrc = line.nextToken();
			String temper = line.nextToken();
			String monval = line.nextToken();
			// The aid is rejoined with ":" and the six fields with commas.
			data[index] = aid + ":" + ocrdat + "," + ocrtim + "," +
				tdev + "," + clksrc + "," + temper + "," + monval;
		}
		// returns the data to the user via router
		lsm.setStringArray("Data", data);
		// Each returnData call adds another TDEVDataMessage to the same reply envelope before
		// sending it.
		lme.addMessage(lsm);
		router.update(lme);
	}

}
