/*
 * Uploads firmware for each FirmwareMessage in a validated envelope. execute takes the router from
 * objectMessage, builds an SSUUpload from each message and runs transferFile, logging the
 * connection name and file data when it reports failure. protocolViolation rejects an envelope
 * that lacks a return address or holds any other message ID.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.upload.SSUUpload;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.Iterator;

public class FirmwareUpload implements ICommand, IPRR10
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Holds only the result of the most recent transferFile call, so with several messages an
	 * earlier failure is overwritten by a later result.
	 */
	protected boolean upload_successful=false;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if(!this.protocolViolation(envelope))
		{
			this.router = (IPDRouter)objectMessage.getObject("PDRouter");
			this.connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = envelope.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();

				msg.getString("ConnectionType");

				SSUUpload uploader = new SSUUpload(msg, router);
				uploader.setRouter(router);
				// The transfer runs on the calling thread, so each upload finishes before the next
				// message is read.
				upload_successful = uploader.transferFile();
				if(!upload_successful)
				{
					DCILog.error("FirmwareUpload::execute", "UploadFailed", msg.getString("ConnectionName"), msg.getString("FileData"), null);
				}
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;

		if(envelope.getReturnAddress() == null)
			invalid = true;

		if(!invalid)
		{
			Iterator it = envelope.getMessages();

			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();

				// One wrong message ID rejects the whole envelope, and no upload starts.
				if(!id.equals("FirmwareMessage"))
					invalid = true;
			}
		}

		if(invalid)
		{
			DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

}
