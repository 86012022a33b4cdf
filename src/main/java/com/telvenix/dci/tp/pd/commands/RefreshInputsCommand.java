package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshInputsCommand - Sends *all* session command data to GUI / PL side for intended Inputs Cards ONLY.
 */
public class RefreshInputsCommand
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
        // AIDs come from the message's "AID" array. Without the message, only RTRV-CRAFT and
        // RTRV-LED are sent.
        IStringMessage inp_msg = envelope.getStringMessage("TL1CommandMessage");
        if (inp_msg != null) {
            inputs = inp_msg.getStringArray("AID");
        }

        utils.issueRtrvCommand("RTRV-CRAFT", "");
        utils.issueRtrvCommand("RTRV-LED", "");

        //retrieve vital statistics of the slots from RTRV-CKTID with only Inputs AID.
        if (inputs != null) {
            // One RTRV-CKTID per AID, used as given with no port suffix; an empty array issues
            // none.
            for (int i = 0; i < inputs.length; i++) {
                utils.issueRtrvCommand("RTRV-CKTID", inputs[i]);
            }
        }
    }

    /**
     * Only the return address is checked; the message IDs are not.
     */
    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean returnValue = false;

        //check for null return address on Envelope
        if (envelope.getReturnAddress() == null) {
            returnValue = true;
        }

        if (returnValue) {
            DCILog.error("RefreshInputsCommand::protocolViolation", "ProtocolViolation",
                    envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return returnValue;
    }
}
