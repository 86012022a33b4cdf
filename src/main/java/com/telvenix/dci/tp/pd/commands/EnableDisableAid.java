/*
 * Builds one TL1 command per request message to disable or enable a single access identifier, then
 * reports the outcome to the requester. execute first checks the envelope with protocolViolation.
 * It then takes the router and the shared connection context and registers one CommandListener per
 * message. Each listener is given this object, so it can later call returnSuccess or
 * returnFailure. Both reply methods use the envelope and router stored by execute, so execute has
 * to run before either of them.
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
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.tp.pd.listeners.CommandListener;

import java.util.Iterator;

public class EnableDisableAid implements ICommand, ITIMEPROVIDER, ISuccess {
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    /**
     * Kept so that the reply methods, which run after execute returns, can still reach the
     * requester's return address.
     */
    private IMessageEnvelope userEnvelope;
    private IObjectMessage objectMessage;
    /**
     * Overwritten for every message, so after a multi-message envelope it holds only the last
     * message's choice.
     */
    boolean enable;

    public EnableDisableAid() {
    }

    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        this.userEnvelope = envelope;
        this.objectMessage = objectMessage;

        // Nothing is registered and nothing is replied when validation fails; the failure is only
        // logged.
        if (!this.protocolViolation(envelope)) {
            // The router supplies the TID for each command and later carries the success or
            // failure reply.
            this.router = (IPDRouter) objectMessage.getObject("PDRouter");
            INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");

            this.connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = envelope.getMessages();

            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();

                String action = msg.getString("Action");
                String aid = msg.getString("AID");

                // Only the exact string "Disable" disables; any other Action value, including an
                // unrecognised one, takes the enable branch. A message without an Action throws
                // here, because equals is called on the value read.
                if (action.equals("Disable")) {
                    this.enable = false;
                    IStringMessage commandMessage = MessagePool.getStringMessage("TL1CommandMessage");

                    commandMessage.setString("Command", "SET-DIS");
                    commandMessage.setString("TID", this.router.getTid());
                    commandMessage.setString("AID", aid);

                    // Passing this as the first argument gives the listener the ISuccess callbacks
                    // it can use to report back.
                    CommandListener listener = new CommandListener(this, commandMessage, this.router, 0);

                    // Registration hands the command to the connection context and execute moves
                    // straight to the next message without waiting, so no reply is sent from this
                    // method.
                    this.connectionContext.register(listener);
                } else {
                    this.enable = true;

                    IStringMessage commandMessage = MessagePool.getStringMessage("TL1CommandMessage");

                    commandMessage.setString("Command", "SET-ENA");
                    commandMessage.setString("TID", this.router.getTid());
                    commandMessage.setString("AID", aid);

                    CommandListener listener = new CommandListener(this, commandMessage, this.router, 0);

                    this.connectionContext.register(listener);
                }
            }

        }
    }

    /**
     * Returns true when the return address is missing or any message ID differs from
     * EnableDisableAidMessage. A missing address skips the message scan entirely. An envelope with
     * a return address and no messages passes.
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

                if (!id.equals("EnableDisableAidMessage")) {
                    invalid = true;
                }
            }
        }

        if (invalid) {
            DCILog.error("EnableDisableAid::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return invalid;
    }

    /**
     * Creates a new envelope addressed to the original return address, holding one "Success"
     * message, and hands it to the router. It depends on execute having set userEnvelope and
     * router.
     */
    public void returnSuccess() {
        IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
        IStringMessage replyMessage = MessagePool.getStringMessage("Success");

        replyEnvelope.addMessage(replyMessage);
        this.router.update(replyEnvelope);
    }

    /**
     * Mirrors returnSuccess, but sends a "Failure" message to the same return address.
     */
    public void returnFailure() {
        IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
        IStringMessage replyMessage = MessagePool.getStringMessage("Failure");

        replyEnvelope.addMessage(replyMessage);
        this.router.update(replyEnvelope);
    }
}
