package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshE422Command - Issues RTRV-CRAFT and RTRV-CKTID for each port of the given E422 cards
*/
public class RefreshE422Command implements ICommand, ITIMEPROVIDER {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope;
    private CommonUtils utils = null;
    private String[] e422Arr;

    /**
     * Performs a command execution.
     * @param envelope IMessageEnvelope Requires envelope object - contains
     * messages
     * @param objectMessage IObjectMessage Requires IObjectMessage - PDRouter and
     * NetworkElement objects
     */
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        userEnvelope = envelope;
        if (protocolViolation(envelope)) {
            return;
        }

        router = (IPDRouter) objectMessage.getObject("PDRouter");
        utils = new CommonUtils(router);
        INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
        IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

        // Without a TL1CommandMessage no card AIDs are read, and only RTRV-CRAFT is issued.
        IStringMessage le422_msg = envelope.getStringMessage("TL1CommandMessage");
        if (le422_msg != null) {
            e422Arr = le422_msg.getStringArray("AID");
        }
        // Sent first, whether or not any card AIDs were supplied.
        utils.issueRtrvCommand("RTRV-CRAFT", "");

        //retrieve vital statistics of the slots from RTRV-CKTID
        if (e422Arr != null) {
            // Each card has eight ports. AID X gives, so two cards issue 16
            // RTRV-CKTID commands.
            for (int i = 0; i < e422Arr.length; i++) {
                for (int j = 1; j <= 8; j++) {
                    utils.issueRtrvCommand("RTRV-CKTID", (e422Arr[i] + "-" + j));
                }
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
            DCILog.error("RefreshInventory::protocolViolation", "ProtocolViolation",
                    envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }
        return returnValue;
    }
}
