/*
 * Handles firmware messages by transferring each message's file through SSUUpload and then, for
 * TCP/IP connections, opening the connection and registering a FirmwareStatusListener when the
 * open succeeds. A failed transfer is only logged, and the connection step still runs after it.
 * Unlike the other commands here, this class sends no Success or Failure reply itself.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ssu2000.pd.listeners.FirmwareStatusListener;
import com.telvenix.dci.ssu2000.upload.SSUUpload;

import java.util.Iterator;

public class FirmwareUpload implements ICommand,ISSU2000
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Holds only the result of the most recent transfer; each message in the envelope overwrites
	 * it.
	 */
	protected boolean upload_successful = false;
	
	/**
	 *ICommand
	 */
	 
	public FirmwareUpload()
	{
		
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if(!protocolViolation(envelope))
		{
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			
			Iterator it = envelope.getMessages();
			while(it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage)it.next();

				// ConnectionType must be present. A null value throws NullPointerException at the
				// TCP/IP check below, after the upload has already run.
				String type = msg.getString("ConnectionType");
				// upload file named FileData
				SSUUpload uploader = new SSUUpload(msg,router);
				uploader.setRouter(router);
				upload_successful = uploader.transferFile();
				if(!upload_successful)
				{
					DCILog.error("FirmwareUpload::execute", "UploadFailed", 
								msg.getString("ConnectionName"), msg.getString("FileData"), null);				
				}

				// Any other connection type gets no open call and no listener.
				if(type.equals("TCP/IP"))
				{
					boolean success = false;
					// Connection info is stored on the router whether or not the open succeeds.
					success = connectionContext.open(msg);
					// The router is marked open only when open succeeded.
					router.setConnectionInfo(msg);
					if(success)
					{
						router.setConnectionOpen(true);
						FirmwareStatusListener fsl = new FirmwareStatusListener(msg.getString("ConnectionName"), router);
						connectionContext.register(fsl);
					}
				}
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		
		// A missing return address or any message ID other than FirmwareMessage rejects the whole
		// envelope, and nothing is uploaded.
		if(envelope.getReturnAddress() == null) invalid = true;
		if(! invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				if(!id.equals("FirmwareMessage")) invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", 
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//end protocolViolation(IMessageEnvelope envelope)
	

}
