/*
 * Turns FREQ performance queries into RTRV-PM-FREQ TL1 commands and returns the parsed response
 * lines to the requester as a FreqDataMessage. execute checks the envelope, builds one command per
 * message from its AID, TMPER and Count fields, and registers a RtrvPerfListener that holds this
 * object. The static isActive flag is shared by all instances: execute waits for it to clear
 * before registering, and returnData clears it after replying, so only one query awaits data at a
 * time. returnData uses the router and userEnvelope set by the latest execute.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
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
import com.telvenix.dci.tsg3800.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

/**
 * This class handles the FREQ peformance monitor query
 */
public class QueryFreq implements ICommand, IData, ITSG3800
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Kept so returnData can address its reply to this envelope's return address.
	 */
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;
	IMessageEnvelope lme = null;
	/**
	 * volatile so the waiting loop in execute sees a clear made by returnData from another thread.
	 */
	static volatile boolean isActive = false;
	public QueryFreq()
	{
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;

		if(!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			ne = (INetworkElement) aom.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext ();

			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				DCILog.debug("QueryFreq:execute:message: " + msg.getObjectAsString());

				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

				String laid = msg.getString("AID");
				String parm1 = msg.getString("TMPER");
				String parm2 = msg.getString("Count");

				lcmd_msg.setString("Command", "RTRV-PM-FREQ");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", laid);
				lcmd_msg.setString("Parm1", parm1);
				lcmd_msg.setString("Parm2", parm2);

				RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
				// Locking on the class lets only one thread at a time wait and then set isActive,
				// so two queries cannot both see it clear; the lock is held while sleeping.
				synchronized (QueryFreq.class) {
				// Wait until the previous query has returned its data
				while (isActive)
				{
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) { }
				}
				isActive = true;
				}

				connectionContext.register(rpl);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		if((ame.getReturnAddress() == null))
			invalid = true;

		if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("QueryFreqMessage")) {
					invalid = true;
				}
			}
		}

		if(invalid) {
			DCILog.error("QueryFreq::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	// This routine parses the paylod for the FREQ data and extracts
	// data from it.
	public void returnData(String adata)
	{
		// Null data sends nothing but clears isActive.
		if (adata == null) {
			// Clearing the flag here lets the next waiting query go ahead even though no data came
			// back.
			isActive = false;
			return;
		}

		IStringMessage lsm = MessagePool.getStringMessage("FreqDataMessage");
		// The array is sized by the number of FREQ occurrences, one slot per expected response
		// line.
		int cnt = countLines(adata);
		String[] data = new String[cnt];

		ResponseData rsp = new ResponseData(adata);
		int index = -1;
		String aid = "";

		while (rsp.hasMoreLines())
		{
			// Each line is split on colons and commas into seven tokens; tokens A, D, T, P, M, v1,
			// v2 are rebuilt as A:D,T,P,M,v1,v2.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");

			++index;

			aid = line.nextToken();
			String ocrdat = line.nextToken();
			String ocrtim = line.nextToken();
			String phase = line.nextToken();
			String temper = line.nextToken();
			String monval1 = line.nextToken();
			String monval2 = line.nextToken();

			data[index] = aid + ":" + ocrdat + "," + ocrtim + "," + phase + "," +
					temper + "," + monval1 + "," + monval2;
		}
		lsm.setStringArray("Data", data);
		lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		lme.addMessage(lsm);
		router.update(lme);
		// Cleared only after the reply has been handed to the router.
		isActive = false;
	}

	// Counts the occurrences of "FREQ" in the response
	private int countLines(String adata)
	{
		// Each search restarts three characters past the last match, so "FREQ FREQ" counts 2; the
		// loop ends when indexOf returns -1.
		int count = 0;
		int index = 0;
		int findex = 0;
		int i = 0;

		while (findex >= 0) {
			findex = adata.indexOf("FREQ", index);
			if (findex >= 0) {
				index = findex + 3;
				++count;
			}
			++i;
		}
		return count;
	}
}
