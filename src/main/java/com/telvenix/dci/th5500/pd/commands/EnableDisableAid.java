/*
 * TL1 command that switches TimeHub inputs on or off. execute first checks the envelope. It needs
 * a return address, and every message must be an EnableDisableAidMessage. For each message it then
 * builds an ED-SYNC TL1CommandMessage for the router's TID and the message's AID, and registers a
 * SetListener carrying it with the connection state context.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.SetListener;

import java.util.Iterator;

/**
 * Enables or disables the input named in each EnableDisableAidMessage. The TimeHub switches an
 * input with ED-SYNC ENABLE=Y or N, as the input configuration edit does.
 */
public class EnableDisableAid implements ICommand, ITIMEHUB5500
{
    /**
     * Both fields are set again on each execute and hold the last call's context and router.
     */
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        if (protocolViolation(ame) == false)
        {
            // The caller must put the router in the object message under "PDRouter".
            router = (IPDRouter)aom.getObject("PDRouter");
            connectionContext = ConnectionStateContext.getConnectionStateContext();

            for (Iterator it = ame.getMessages(); it.hasNext(); )
            {
                // The cast is valid because protocolViolation has already checked every message as
                // a string message.
                IStringMessage msg = (IStringMessage)it.next();
                IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msg.setString("Command", "ED-SYNC");
                lcmd_msg.setString("TID", router.getTid());
                lcmd_msg.setString("AID", msg.getString("AID"));
                lcmd_msg.setString("KEY", "ENABLE");
                // Only the exact text "Disable" gives N; any other value, including an unset
                // Action read as "", gives Y.
                lcmd_msg.setString("VALUE", msg.getString("Action").equals("Disable") ? "N" : "Y");
                // One listener per message, so an envelope with three messages registers three
                // ED-SYNC commands.
                connectionContext.register(new SetListener(lcmd_msg, router));
            }
        }
    }

    private boolean protocolViolation(IMessageEnvelope ame)
    {
        // A missing return address is a violation even if every message is valid.
        boolean invalid = (ame.getReturnAddress() == null);

        // Stops at the first message with another ID.
        for (Iterator it = ame.getMessages(); !invalid && it.hasNext(); )
        {
            invalid = !((IStringMessage)it.next()).getMessageID().equals("EnableDisableAidMessage");
        }

        if (invalid)
        {
            // The violation is logged with the envelope address, followed by a debug dump of the
            // whole envelope.
            DCILog.error("EnableDisableAid::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }
}
