/*
 * Asks the network element for its current users by issuing a RTRV-USER retrieve through a
 * CommonUtils bound to the router from the object message. execute does not call
 * protocolViolation, so the envelope is neither validated nor answered here. protocolViolation
 * would reject a missing return address or any message ID other than GetCurrentUsersMessage.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetCurrentUsers implements ICommand, ITIMEPROVIDER {
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private boolean commandComplete = false;
    private String userData = null;
    private IMessageEnvelope redEnvelope;
    private int maxindex = 510;
    private CommonUtils utils = new CommonUtils();

    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

        // A missing PDRouter entry leaves router null, and the CommonUtils below is then built
        // with null.
        this.router = (IPDRouter) objectMessage.getObject("PDRouter");
        // This local variable shadows the utils field, so the field's no-argument instance is
        // never used by execute.
        CommonUtils utils = new CommonUtils(this.router);
        utils.issueRtrvCommand("RTRV-USER", "");
    }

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

                if (!id.equals("GetCurrentUsersMessage")) {
                    invalid = true;
                }
            }
        }

        if (invalid) {
            DCILog.error("GetCurrentUsers::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return invalid;
    }


}
