/*
 * Forwards raw TL1 commands to the connected element. On the interface side, the two-argument
 * constructor wraps a given message in an envelope addressed to PassThroughCommand, with ADDRESS
 * as the return address. It mails that envelope through the interface manager's router. On the
 * router side, execute accepts envelopes holding only PassThroughMessage messages. For each
 * message it copies the command fields into a TL1CommandMessage and registers a PassThruListener
 * with the connection context. update ignores whatever it receives.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.PassThruListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

public class PassThroughCommand implements ICommand, ITIMESOURCE, IObserver {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IInterfaceManager myUtility;
    /**
     * Return address put on mailed envelopes, so replies to them are delivered under this name.
     */
    private final static String ADDRESS = "Pass Through Update Command";
    private IStringMessage originalMessage = null;
    protected boolean send_successful = false;

    /**
     * No-argument form used when the class runs as a router command; nothing is mailed.
     */
    public PassThroughCommand() {
    }

    /**
     * Mails the message to the router at address
     * PassThroughCommand, with ADDRESS as the return address.
     */
    public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info) {
        myUtility = aUtility;
        originalMessage = info;

        registerAndMail();
    }

    private void registerAndMail() {
        IMessageEnvelope lEnvelope = new MessageEnvelope("PassThroughCommand");
        // The return address is set before mailing because execute on the receiving side rejects
        // envelopes that lack one.
        lEnvelope.setReturnAddress(ADDRESS);
        lEnvelope.addMessage(originalMessage);
        myUtility.getRouter().mailEnvelope(lEnvelope);
    }

    public void update(IMessageEnvelope changeMessage) {
    }

    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        // 0. process protocol violation logic
        if (protocolViolation(ame) == false) {
            this.router = (IPDRouter) aom.getObject("PDRouter");
            // Unlike the other commands here, the context is kept in the field rather than in a
            // local variable.
            this.connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = ame.getMessages();

            // One TL1 command and listener are registered for every message in the envelope, built
            // from that message.
            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();

                // 1. Build the pass-through command
                IStringMessage lPassThrough_msg = MessagePool.getStringMessage("TL1CommandMessage");
                lPassThrough_msg.setString("Command", msg.getString("Command"));
                // The TID is taken from the incoming message rather than from the router, so the
                // sender chooses the target; CTAG and cflag are copied as well.
                lPassThrough_msg.setString("TID", msg.getString("TID"));
                lPassThrough_msg.setString("AID", msg.getString("AID"));
                lPassThrough_msg.setString("CTAG", msg.getString("CTAG"));
                lPassThrough_msg.setString("cflag", msg.getString("cflag"));

                // 2. build the PassThruListener
                ITLListener lPassThru_listener = new PassThruListener(lPassThrough_msg, router);

                // 3. Register to the connection: send and get response
                connectionContext.register(lPassThru_listener);
            }
            return;
        }
    }

    private boolean protocolViolation(IMessageEnvelope ame) {
        boolean invalid = false;

        if (ame.getReturnAddress() == null)
            invalid = true;

        if (invalid == false) {
            // verify all messages contained in envelope
            Iterator it = ame.getMessages();
            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();
                String id = msg.getMessageID();

                // A single message of any other type rejects the whole envelope, so none of its
                // commands are sent.
                if (!id.equals("PassThroughMessage"))
                    invalid = true;
            }
        }

        if (invalid == true) {
            DCILog.error("Pass Through Send::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }

        return invalid;
    }

}
