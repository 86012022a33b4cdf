package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshAlarm - refresh Alarm on demand GUI side.
 * <p>
 * Issues RTRV-ALM for all alarms
 */
public class RefreshAlarmCommand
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
        // A request with no return address is logged and dropped before any TL1 command is issued.
        if (protocolViolation(envelope)) {
            return;
        }
        router = (IPDRouter) objectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);
        // A single RTRV-ALM with AID "all" covers every alarm, so no loop over entities is needed.
        utils.issueRtrvCommand("RTRV-ALM", "all");
    }

    /**
     * Only the return address is checked here; the envelope's message IDs are not.
     */
    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean returnValue = false;

        //check for null return address on Envelope
        if (envelope.getReturnAddress() == null) {
            returnValue = true;
        }

        if (returnValue) {
            DCILog.error("RefreshAlarmCommand::protocolViolation", "ProtocolViolation",
                    envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return returnValue;
    }
}
