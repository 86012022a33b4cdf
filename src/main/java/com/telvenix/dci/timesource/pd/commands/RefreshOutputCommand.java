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
 * Issues RTRV-EQPT for output AIDs, choosing E1 or T1 outputs by device name.
 */
public class RefreshOutputCommand implements ICommand, ITIMESOURCE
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
			if((aid[i] != "") && (aid[i] != null)){
				// TS3100 and TS3600 query only E1 AIDs, and TS3000 and TS3500 query only T1 AIDs.
				// Any other DevName queries nothing but still waits.
				if (pdRouter.getConnectionInfo().getString("DevName").equals("TS3100") || pdRouter.getConnectionInfo().getString("DevName").equals("TS3600")){
					if (aid[i].startsWith("E1"))
						utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
				}
				
				try
				{
					// This 2-second pause runs for every non-empty AID, whatever the device or
					// prefix. For a TS3000 with two T1 AIDs and one other, execute blocks for 3×2
					// + 2×3 = 12 seconds.
					Thread.sleep(2000);
				}
				catch (InterruptedException e)
				{
				}
				
				if (pdRouter.getConnectionInfo().getString("DevName").equals("TS3000") || pdRouter.getConnectionInfo().getString("DevName").equals("TS3500")){
					if (aid[i].startsWith("T1")){
						utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
						try
						{
							// An extra 3-second pause follows each T1 query. An interrupt only
							// cuts a pause short.
							Thread.sleep(3000);
						}
						catch (InterruptedException e)
						{
						}
					}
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
				// pull the message identifier out and check to see if it is a RefreshOutputCommand object.
				String id = msg.getMessageID();
				// Every message must carry this ID. An envelope with a return address and no
				// messages passes.
				if (!id.equals("RefreshOutputCommand"))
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
