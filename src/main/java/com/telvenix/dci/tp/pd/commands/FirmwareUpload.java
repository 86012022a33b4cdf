/*
 * Runs a firmware transfer for each message of an accepted request envelope. Once
 * protocolViolation passes the envelope, execute takes the router and builds an SSUUpload from
 * each message and the router. It then stores whether that transfer reported success. No reply
 * envelope is built here, so the outcome is kept only in upload_successful.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.upload.SSUUpload;

import java.util.Iterator;

public class FirmwareUpload implements ICommand, ITIMEPROVIDER {
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    /**
     * Overwritten by every transfer, so after several messages it reflects only the last one.
     */
    protected boolean upload_successful = false;


    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        // A rejected envelope starts no transfer, and upload_successful keeps its earlier value.
        if (!this.protocolViolation(envelope)) {
            this.router = (IPDRouter) objectMessage.getObject("PDRouter");

            this.connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = envelope.getMessages();

            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();

                String type = msg.getString("ConnectionType");
                SSUUpload uploader = new SSUUpload(msg,this.router);
                uploader.setRouter(this.router);
                // transferFile is called inside the loop, so transfers run one after another in
                // message order before execute returns.
                upload_successful = uploader.transferFile();

            }
        }
    }

    /**
     * Any message ID other than FirmwareMessage makes the envelope invalid. A missing return
     * address rejects too, and then the loop is skipped.
     */
    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean invalid = false;

        if (envelope.getReturnAddress() == null) {
            invalid = true;
        }

        if (!invalid) {
            Iterator it = envelope.getMessages();

            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();
                String id = msg.getMessageID();

                if (!id.equals("FirmwareMessage")) {
                    invalid = true;
                }
            }
        }

        // The rejection is logged under the envelope's own address, followed by a debug dump of
        // its contents.
        if (invalid) {
            DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return invalid;
    }
}
