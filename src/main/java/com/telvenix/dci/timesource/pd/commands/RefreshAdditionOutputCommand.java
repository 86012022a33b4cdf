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
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Issues RTRV-EQPT for each configured AID that starts with "OPT".
 */
public class RefreshAdditionOutputCommand implements ICommand, ITIMESOURCE
{
	private IConnectionContext connectionContext = null;
	private IPDRouter pdRouter = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if (protocolViolation(envelope))
		{
			return;
		}
		pdRouter = (IPDRouter) objectMessage.getObject("PDRouter");
		INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

		utils = new CommonUtils(pdRouter);
		String[] aid = pdRouter.getConnectionInfo().getStringArray("GPSAids");
		for (int i=0;i<aid.length;i++){
			// Only AIDs whose name begins with "OPT" are queried, and other entries in GPSAids are
			// skipped.
			if((aid[i] != "") && (aid[i] != null) && (aid[i].startsWith("OPT"))){
				utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
				try
				{
					// Pauses 3 seconds after each query on the calling thread, so four OPT AIDs
					// hold execute for about 12 seconds. An interrupt only cuts the current pause
					// short, and the loop carries on.
					Thread.sleep(3000);
				}
				catch (InterruptedException e)
				{
				}
			}//end if			
		}//end for
	}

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
				// pull the message identifier out and check to see if it is a RefreshAdditionOutputCommand object.
				String id = msg.getMessageID();
				// Every message must carry this ID. An envelope with a return address and no
				// messages passes.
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
