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

// collects the query phase data from the SSU2000 device

public class QueryPhase implements ICommand, IData, ISSU2000 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;

	IMessageEnvelope lme = null;

	static volatile boolean isActive = false;

	/**
	 *  Returns phase query data
	 *
	 * @param  ame   Message envelope based on the request
	 * @param  aom   Context information
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		// A rejected envelope is logged in protocolViolation and gets no reply; router, ne and lme
		// keep their values from the previous call.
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
			DCILog.debug("QueryPhase:execute:message: " + msg.getObjectAsString());
			// convert message into the correct command string
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			String laid = msg.getString("AID");
			// An AID without a hyphen gets the default suffix, so "A" is sent as "A-01".
			if (laid.indexOf("-") < 0) {
				laid += "-01";
			}

			String parm1 = msg.getString("TimePeriod");
			String parm3 = msg.getString("StartMonth");
			String parm4 = msg.getString("StartHour");
			String parm5 = msg.getString("EndMonth");
			String parm6 = msg.getString("EndHour");
			// Each date or time part is joined to its pair only when the first half is present,
			// e.g. StartMonth "3" and StartDay "15" give "3-15". An empty month or hour stays
			// empty, and its day or minute is dropped.
			if (!parm3.equals("")) {
				parm3 += "-" + msg.getString("StartDay");
			}
			if (!parm4.equals("")) {
				parm4 += "-" + msg.getString("StartMinute");
			}
			if (!parm5.equals("")) {
				parm5 += "-" + msg.getString("EndDay");
			}
			if (!parm6.equals("")) {
				parm6 += "-" + msg.getString("EndMinute");
			}
			// The Parm slots are positional in the command: TimePeriod goes first and Clock
			// second, unlike RTRV-DATA-TDEV, which has Clock first.
			lcmd_msg.setString("Command", "RTRV-DATA-PHASE");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", laid);
			lcmd_msg.setString("Parm1", parm1);
			lcmd_msg.setString("Parm2", msg.getString("Clock"));
			lcmd_msg.setString("Parm3", parm3);
			lcmd_msg.setString("Parm4", parm4);
			lcmd_msg.setString("Parm5", parm5);
			lcmd_msg.setString("Parm6", parm6);

			RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
			// wait until the previous phase request has returned its data
			synchronized (QueryPhase.class) {
				while (isActive) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException ie){}
				}
				// The flag is set before the listener is registered, so a response that arrives at
				// once still finds it set and clears it.
				isActive = true;
			}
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
				// Every message in the envelope must be a QueryPhaseMessage; a single other ID
				// rejects the whole envelope. An empty envelope passes.
				if (!id.equals("QueryPhaseMessage")) {
					invalid = true;
				}
			}
		}
		if (invalid) {
			DCILog.error("QueryPhase::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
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
		IStringMessage lsm = MessagePool.getStringMessage("PhaseDataMessage");
		// The array is sized by counting "PHA" in the raw response, so there is one slot per
		// counted occurrence rather than per parsed line.
		String[] data = new String[countLines(adata)];
		ResponseData rsp = new ResponseData(adata);
		int index = -1;
		String aid = "";
		while (rsp.hasMoreLines()){
			// Each line splits on both ':' and ',' into seven tokens. The fields are joined back
			// as aid:f1,...,f6, so tokens A,d,t,p,c,x,m become "A:d,t,p,c,x,m".
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			index++;
			aid = line.nextToken();
			String ocrdat = line.nextToken();
			String ocrtim = line.nextToken();
			String phase = line.nextToken();
			String clksrc = line.nextToken();
			String temper = line.nextToken();
			String monval = line.nextToken();
			data[index] = aid + ":" + ocrdat + "," + ocrtim + "," +
				phase + "," + clksrc + "," + temper + "," + monval;
		}
		// returns the data to the user via router
		lsm.setStringArray("Data", data);
		// lme is the single envelope created in execute, so every response adds its message to the
		// same envelope.
		lme.addMessage(lsm);
		router.update(lme);
		// The flag is cleared only after the reply is routed, which releases any execute call
		// waiting in its poll loop.
		isActive = false;
	}

	// counts the occurrences of "PHA" in the response
	private int countLines(String adata) {
		int count = 0;
		int index = 0;
		int findex = 0;
		int i = 0;
		while (findex >= 0) {
			// Matches are counted without overlap because the search resumes 3 characters past
			// each hit; "PHA x PHA" gives 2.
			findex = adata.indexOf("PHA",index);
			if (findex >= 0) {
				index = findex+3;
				count += 1;
			}
			i++;
		}
		return count;
	}
}
