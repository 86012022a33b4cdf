package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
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
import com.telvenix.dci.timesource.pd.listeners.RtrvPerfListener;

import java.util.Iterator;

/**
 * Sends an RTRV-PM-EQPT TDEV query for each AID in the request and returns the parsed rows to the
 * caller through returnData.
 */
public class QueryTDEV implements ICommand, IData, ITIMESOURCE
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	INetworkElement ne = null;
	IMessageEnvelope responseEnvelope = null;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		userEnvelope = envelope;
		if (protocolViolation(envelope))
		{
			return;
		}
		router = (IPDRouter) objectMessage.getObject("PDRouter");
		ne = (INetworkElement) objectMessage.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
		// returnData uses userEnvelope and router, so execute must run before any listener calls
		// back.
		Iterator it = envelope.getMessages();
		while (it.hasNext())
		{
			IStringMessage msg = (IStringMessage) it.next();
			DCILog.debug("QueryTDEV:execute:message: " + msg.getObjectAsString());

			IStringMessage commandMessage = MessagePool.getStringMessage("TL1CommandMessage");
			String aid = msg.getString("AID");
			String ctag = msg.getString("CTAG");
			commandMessage.setString("Command", "RTRV-PM-EQPT");
			commandMessage.setString("TID", router.getTid());
			commandMessage.setString("AID", aid);
			commandMessage.setString("Parm1", "TDEV");

			// The listener receives this command so that it can hand the reply text to returnData.
			RtrvPerfListener listener = new RtrvPerfListener(this, commandMessage, objectMessage);
			connectionContext.register(listener);
		}
	}

	/**
	 * Method to check the validity of this request inputs.
	 * 
	 * @param envelope
	 * @return boolean
	 */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// make sure there is a valid return address
		boolean invalid = false;

		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}

		if (!invalid)
		{
			// iterate through all of the messages
			Iterator it = envelope.getMessages();
			while (it.hasNext())
			{
				// For each message
				IStringMessage msg = (IStringMessage) it.next();
				// pull the message identifier out and check to see if it is a
				// QueryTDEVMessage object.
				String id = msg.getMessageID();
				// Any message with another ID marks the whole request invalid. An envelope with a
				// return address and no messages passes.
				if (!id.equals("QueryTDEVMessage"))
				{
					// we have no idea what type of object is in here.
					invalid = true;
				}
			}
		}

		// If there is a protocol violation, then log the error.
		if (invalid)
		{
			// log this problem to our error logging framework.
			DCILog.error("QueryTDEV::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			// Send the entire envelope contents to the debug facility.
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

	public void returnData(String data)
	{
		// A null reply sends nothing to the router.
		if (data == null)
		{
			return;
		}
		IStringMessage responseMessage = MessagePool.getStringMessage("QueryTDEVMessage");

		// There is room for at most 14 response lines, and slots past the last line stay null.
		String[] rows = new String[14];
		ResponseData rsp = new ResponseData(data);
		// Starts at -1 so that the first line is stored at index 0.
		int index = -1;
		String aid = "";

		while (rsp.hasMoreLines())
		{
			// Each line is split on ':' and ','. The four detail tokens are read only to reach the
			// monitored value and the current bin.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			index++;
			aid = line.nextToken();
			String val1 = line.nextToken();
			String val2 = line.nextToken();
			String val3 = line.nextToken();
			String detail1 = line.nextToken();
			String detail2 = line.nextToken();
			String detail3 = line.nextToken();
			String detail4 = line.nextToken();
			String monitoredValue = line.nextToken();
			String curBin = line.nextToken();
			// Keeps six of the ten tokens. For example, "A:1,2,3,d1,d2,d3,d4,M,C" becomes
			// "A:1,2,3,M,C".
			rows[index] = aid + ":" + val1 + "," + val2 + "," + val3 + "," + monitoredValue + "," + curBin;
			System.out.println("DATA inDEX ########   " + rows[index]);
		}

		responseMessage.setStringArray("Data", rows);
		// Each call sends its result on a fresh envelope to the return address.
		responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		responseEnvelope.addMessage(responseMessage);
		router.update(responseEnvelope);
	}
}
