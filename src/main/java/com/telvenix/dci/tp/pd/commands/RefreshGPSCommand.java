package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshGPSCommand - refresh GPS on demand GUI side.
 * <p>
 * Issues RTRV-CRAFT, RTRV-GPS-STAT, RTRV-LED and, for a given AID, RTRV-CKTID
 */
public class RefreshGPSCommand
        implements ICommand, ITIMEPROVIDER {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    private String aid;

    /**
     * Performs a command execution.
     * @param envelope IMessageEnvelope Requires envelope object - contains
     * messages
     * @param objectMessage IObjectMessage Requires IObjectMessage - PDRouter and
     * NetworkElement objects
     */
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        if (protocolViolation(envelope)) {
            return;
        }

        router = (IPDRouter) objectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);
        // The AID is optional; when it is absent, the three status retrievals below are still
        // sent.
        IStringMessage inp_msg = envelope.getStringMessage("TL1CommandMessage");
        if (inp_msg != null) {
            aid = inp_msg.getString("AID");
        }

        // These three are issued in this order, before the optional RTRV-CKTID.
        utils.issueRtrvCommand("RTRV-CRAFT", "");
        utils.issueRtrvCommand("RTRV-GPS-STAT", "");
        utils.issueRtrvCommand("RTRV-LED", "");

        //retrieve vital statistics of the slots from RTRV-CKTID
        if (aid != null) {
            // The single AID is used as it is, with no port suffix appended.
            utils.issueRtrvCommand("RTRV-CKTID", aid);
        }
    }

    /**
     * Only the return address is checked; the envelope's message IDs are not.
     */
    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean returnValue = false;

        //check for null return address on Envelope
        if (envelope.getReturnAddress() == null) {
            returnValue = true;
        }

        if (returnValue) {
            DCILog.error("RefreshGPSCommand::protocolViolation", "ProtocolViolation",
                    envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return returnValue;
    }
}
