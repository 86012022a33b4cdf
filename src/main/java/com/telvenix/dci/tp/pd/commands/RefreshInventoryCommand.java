/*
 * Handles an inventory refresh by sending one TL1 RTRV-INV for the whole element. After checking
 * the return address, it builds the command with the router's TID and an empty AID. It registers
 * an RtrvInvListener on the shared connection state context, passing it the command and the
 * router. This class builds no reply envelope itself; it hands RtrvInvListener only the command
 * and the router.
 */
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
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.listeners.RtrvInvListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

/** RefreshInventory - refresh Inventory on demand GUI side.
 * <p>
 * Registers a listener for an RTRV-INV command
 */
public class RefreshInventoryCommand
        implements ICommand, ITIMEPROVIDER {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope;
    private CommonUtils utils = null;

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

        // Read only after the protocol check passes; the command takes its TID from this router.
        router = (IPDRouter) objectMessage.getObject("PDRouter");

        utils = new CommonUtils(router);

        INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
        // Obtained from ConnectionStateContext on each call; the listener is registered on this
        // instance.
        IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command", "RTRV-INV");
        lcmd_msg.setString("TID", router.getTid());
        // An empty AID puts no single entity in the request.
        lcmd_msg.setString("AID", "");
        // Receives the router rather than a reply envelope, so the caller's return address is not
        // passed on.
        RtrvInvListener rul = new RtrvInvListener(lcmd_msg, router);
        connectionContext.register(rul);

    }

    /**
     * Fails only when the return address is null; the envelope's messages are not examined.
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
