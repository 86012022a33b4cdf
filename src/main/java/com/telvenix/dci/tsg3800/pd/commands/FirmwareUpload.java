/*
 * Uploads firmware. After validation, each FirmwareMessage is passed with the router to a new
 * SSUUpload, and its transferFile call returns before the next message is handled. A failed
 * transfer is only logged with the message's ConnectionName and FileData; no reply is built here
 * for the envelope's return address.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tsg3800.upload.SSUUpload;

import java.util.Iterator;

public class FirmwareUpload implements ICommand, ITSG3800 {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Holds the result of the most recent transfer only; each message overwrites it, so after a
	 * batch it reflects the last file.
	 */
	protected boolean upload_successful = false;

	/**
	 * execute
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * @param aom -
	 *            AppObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		if (!protocolViolation(ame)) {

			router = (IPDRouter) aom.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			for (Iterator it = ame.getMessages(); it.hasNext();) {

				IStringMessage msg = (IStringMessage) it.next();
				msg.getString("ConnectionType");

				SSUUpload uploader = new SSUUpload(msg, router);
				uploader.setRouter(router);
				// A false result does not stop the loop; later messages are still uploaded.
				upload_successful = uploader.transferFile();

				// log error if upload failed
				if (!upload_successful)
					DCILog.error("FirmwareUpload::execute", "UploadFailed", msg.getString("ConnectionName"), msg.getString("FileData"), null);

			}
		}

	}

	/**
	 * protocolViolation
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * 
	 * @return - boolean
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		// A return address is still required, and every message must be a FirmwareMessage, or the
		// whole envelope is rejected and nothing is uploaded.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (!invalid) {
			Iterator it = ame.getMessages();

			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();
				if (!id.equals("FirmwareMessage")) {
					invalid = true;
				}

			}
		}
		if (invalid) {
			DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

}
