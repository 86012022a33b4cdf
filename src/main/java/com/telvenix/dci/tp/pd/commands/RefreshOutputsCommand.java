package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshOutputsCommand - Sends *all* session command data to GUI / PL side for intended Output Cards ONLY.
 */
public class RefreshOutputsCommand
        implements ICommand, ITIMEPROVIDER {

    private IPDRouter router = null;
    private CommonUtils utils = null;
    private String[] inputs;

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
        // Card AIDs come from the message's "AID" array; without the message only RTRV-CRAFT and
        // RTRV-LED are sent.
        IStringMessage inp_msg = envelope.getStringMessage("TL1CommandMessage");
        if (inp_msg != null) {
            inputs = inp_msg.getStringArray("AID");
        }
        utils.issueRtrvCommand("RTRV-CRAFT", "");
        utils.issueRtrvCommand("RTRV-LED", "");


        //retrieve vital statistics of the slots from RTRV-CKTID
        //for OUT-Y-Z; Y=slot and Z=1 to 16


        if (inputs != null) {
            // AID Y gives Y-1 through Y-16, so three cards issue 48 RTRV-CKTID commands after
            // RTRV-CRAFT and RTRV-LED.
            for (int i = 0; i < inputs.length; i++) {
                for (int j = 1; j <= 16; j++) {
                    utils.issueRtrvCommand("RTRV-CKTID", (inputs[i] + "-" + j));
                }
            }
        }
    }

    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean returnValue = false;

        //check for null return address on Envelope
        if (envelope.getReturnAddress() == null) {
            returnValue = true;
        }

        if (returnValue) {
            DCILog.error("RefreshOutputsCommand::protocolViolation", "ProtocolViolation",
                    envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return returnValue;
    }
}
