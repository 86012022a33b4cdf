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

// collects the query TDEV history data from the SSU2000 device

public class QueryTDEVHistory implements ICommand, IData, ISSU2000 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;

	IMessageEnvelope lme = null;

	/**
	 *  Returns TDEV query history data
	 *
	 * @param  ame   Message envelope based on the request
	 * @param  aom   Context information
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		// A rejected envelope gets no reply, and router and lme keep their values from the
		// previous call.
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
			// convert message into the correct command string
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			// The AID is passed through unchanged; no "-01" suffix is added, unlike QueryPhase.
			String laid = msg.getString("AID");
			lcmd_msg.setString("Command", "RTRV-DATA-TDEV-HIST");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", laid);
			lcmd_msg.setString("Parm1", msg.getString("Clock"));
			// Clock and Count are the only parameters; no date or time range is sent.
			lcmd_msg.setString("Parm2", msg.getString("Count"));
			RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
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
				// Any message whose ID is not QueryTDEVHistoryMessage rejects the whole envelope.
				// An empty envelope passes.
				if (!id.equals("QueryTDEVHistoryMessage")) {
					invalid = true;
				}
			}
		}
		if (invalid) {
			DCILog.error("QueryTDEVHistory::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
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
		IStringMessage lsm = MessagePool.getStringMessage("TDEVHistoryDataMessage");
		// There are 100 fixed slots, and unfilled slots stay null in the reply.
		String[] data = new String[100];
		ResponseData rsp = new ResponseData(adata);
		int index = -1;
		while (rsp.hasMoreLines()){
			// Splitting on both ':' and ',' makes the aid the first token, with the remaining 20
			// fields following it.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			index++;
			// joins the aid and the 20 following fields of the line
			StringBuffer dataline = new StringBuffer(line.nextToken());
			dataline.append(":" + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());
			dataline.append("," + line.nextToken());

			data[index] = dataline.toString();
		}
		// returns the data to the user via router
		lsm.setStringArray("Data", data);
		// All responses to one execute call add their messages to the same envelope lme.
		lme.addMessage(lsm);
		router.update(lme);
	}

}
