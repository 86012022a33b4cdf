package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshMain - Common Refresh Command for Entire Application.
 * <p>
 * Issues RTRV-CRAFT and RTRV-LED
 */
public class RefreshMainCommand
        implements ICommand, ITIMEPROVIDER {

    private IPDRouter router = null;
    private CommonUtils utils = null;

    /**
     * Performs a command execution.
     * @param envelope IMessageEnvelope Requires envelope object - contains
     * messages
     * @param objectMessage IObjectMessage Requires IObjectMessage - PDRouter and
     * NetworkElement objects
     */
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        // A request with no return address is logged and dropped before either retrieval is
        // issued.
        if (protocolViolation(envelope)) {
            return;
        }

        router = (IPDRouter) objectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);
        // Only these two retrievals, which cover the whole entity, are issued; no AID is read from
        // the envelope.
        utils.issueRtrvCommand("RTRV-CRAFT", "");
        utils.issueRtrvCommand("RTRV-LED", "");
    }

    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean returnValue = false;

        //check for null return address on Envelope
        if (envelope.getReturnAddress() == null) {
            returnValue = true;
        }

        if (returnValue) {
            DCILog.error("RefreshMainCommand::protocolViolation", "ProtocolViolation",
                    envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return returnValue;
    }
}
