/*
 * Turns MTIE performance queries into RTRV-PD-MTIE2 TL1 commands and returns the parsed response
 * lines to the requester as an MTIEDataMessage. execute checks the envelope, builds one command
 * per message from its AID and its start and end date and time fields, and registers a
 * RtrvPerfListener that holds this object. Unlike the FREQ query there is no shared flag, so
 * several queries can be registered at once. returnData uses the router and userEnvelope set by
 * the latest execute.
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
 * This class handles the MTIE peformance monitor query
 *
 */
public class QueryMTIE implements ICommand, IData, ITSG3800
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;
	IMessageEnvelope lme = null;

	public QueryMTIE()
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
				DCILog.debug("QueryMTIE:execute:message: " + msg.getObjectAsString());

				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

				String laid = msg.getString("AID");
				String parm1 = msg.getString("StartMonth");
				String parm2 = msg.getString("StartHour");
				String parm3 = msg.getString("EndMonth");
				String parm4 = msg.getString("EndHour");

				// A part is joined with its companion only when present: StartMonth 03 with
				// StartDay 15 gives 03-15, while an empty month is passed on unchanged without a
				// dash.
				if (!parm1.equals(""))
					parm1 = parm1 + "-" + msg.getString("StartDay");
				if (!parm2.equals(""))
					parm2 = parm2 + "-" + msg.getString("StartMinute");
				if (!parm3.equals(""))
					parm3 = parm3 + "-" + msg.getString("EndDay");
				if (!parm4.equals(""))
					parm4 = parm4 + "-" + msg.getString("EndMinute");

				lcmd_msg.setString("Command", "RTRV-PD-MTIE2");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", laid);
				lcmd_msg.setString("Parm1", parm1);
				lcmd_msg.setString("Parm2", parm2);
				lcmd_msg.setString("Parm3", parm3);
				lcmd_msg.setString("Parm4", parm4);

				RtrvPerfListener rpl = new RtrvPerfListener(this, lcmd_msg, aom);
				connectionContext.register(rpl);
			}
		}
	}

	/**
	 * Returns true, after logging, when the return address is null or any message ID is not
	 * QueryMTIEMessage; any number of messages is accepted, including none.
	 */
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
				if(!id.equals("QueryMTIEMessage")) {
					invalid = true;
				}
			}
		}

		if(invalid) {
			DCILog.error("QueryMTIE::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	// This routine parses the payload for the MTIE data and extracts
	// data from it.
	public void returnData(String adata)
	{
		// A null response sends no reply.
		if (adata == null)
			return;

		IStringMessage lsm = MessagePool.getStringMessage("MTIEDataMessage");
		// Seven slots, filled in line order, with more added for longer replies. Unfilled slots stay null.
		String[] data = new String[7];

		ResponseData rsp = new ResponseData(adata);
		// index starts at -1 and is raised before use, so the first line fills slot 0.
		int index = -1;
		String aid = "";

		while (rsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(rsp.getLine(), ":,");

			++index;
			// Past the seventh line the array is replaced by one a slot longer and the old
			// contents copied in, so for long replies it ends exactly at the last line.
			if (index >= data.length)
			{
				String[] grown = new String[index + 1];
				System.arraycopy(data, 0, grown, 0, data.length);
				data = grown;
			}

			aid = line.nextToken();
			String val1 = line.nextToken();
			String val2 = line.nextToken();
			String val3 = line.nextToken();
			String val4 = line.nextToken();
			String val5 = line.nextToken();
			String val6 = line.nextToken();
			String val7 = line.nextToken();

			// For tokens A, v1 to v7 with v5 equal to MTIE the entry is A:v3,v4,MTIE,v6,v7;
			// otherwise it is A:v1,v2,v3,v4,v5.
			if (val5.equals("MTIE"))
			{
				// MTIE line: keep the fields from the third one on
				data[index] = aid + ":" + val3 + "," + val4 + "," + val5 + "," +
						val6 + "," + val7;
			}
			else
			{
				// Other lines: keep the first five fields
				data[index] = aid + ":" + val1 + "," + val2 + "," + val3 + "," +
						val4 + "," + val5;
			}
		}

		lsm.setStringArray("Data", data);
		// Each reply goes on a new envelope to the requester.
		lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		lme.addMessage(lsm);
		router.update(lme);
	}
}
