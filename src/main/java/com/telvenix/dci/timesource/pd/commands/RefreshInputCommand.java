package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Issues RTRV-EQPT for the span and RO inputs listed in GPSAids.
 */
public class RefreshInputCommand implements ICommand, ITIMESOURCE
{
	private IPDRouter pdRouter = null;
	private CommonUtils utils = null;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if (protocolViolation(envelope))
		{
			return;
		}
		pdRouter = (IPDRouter) objectMessage.getObject("PDRouter");
		utils = new CommonUtils(pdRouter);
		String[] aid = pdRouter.getConnectionInfo().getStringArray("GPSAids");
		
		for (int i=0;i<aid.length;i++){
			// Only the four exact names SPAN-A, SPAN-B, RO-A and RO-B are queried, and the match
			// is case-sensitive.
			if((aid[i] != "") && (aid[i] != null) && (aid[i].equals("SPAN-A") || aid[i].equals("SPAN-B")|| aid[i].equals("RO-A") || aid[i].equals("RO-B"))){
				// No pause is taken between these queries, unlike in the output refreshes.
				utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
			}//end	if
		}//end for
	}

	/**
	 * Method to check the validity of this request inputs.
	 * @param envelope
	 * @return true if the request is invalid
	 */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// make sure there is a valid return address
		boolean invalid = false;

		// A missing return address rejects the request before any message is checked.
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
				// pull the message identifier out and check to see if it is a RefreshAdditionOutputCommand object.
				String id = msg.getMessageID();
				if (!id.equals("RefreshAdditionOutputCommand"))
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
			DCILog.error("Output::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			// Send the entire envelope contents to the debug facility.
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

}
