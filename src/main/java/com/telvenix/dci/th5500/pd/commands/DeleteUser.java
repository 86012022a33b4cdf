/*
 * Turns each "UserMessage" in an incoming envelope into a DLT-USER-SECU TL1 command addressed to
 * the router's TID, with the message's UserName as the AID. Each command is wrapped in a
 * CommandListener and registered on the shared connection state context. The listener gets this
 * object as its ISuccess callback. returnSuccess and returnFailure answer through the router with
 * a "Success" or "Failure" message sent to the stored envelope's return address, so they rely on
 * execute having stored both the envelope and the router first.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.th5500.pd.listeners.CommandListener;

import java.util.Iterator;

public class DeleteUser implements ICommand, ISSU2000, ISuccess
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    private IMessageEnvelope userEnvelope = null;

    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        // Stored before the check so the reply methods can reach the return address; one instance
        // keeps only the envelope of its latest call.
        userEnvelope = ame;

        if (protocolViolation(ame) == false)
        {
            router  = (IPDRouter)aom.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

            connectionContext = ConnectionStateContext.getConnectionStateContext();
            for(Iterator it = ame.getMessages(); it.hasNext(); )
            {
                IStringMessage msg = (IStringMessage)it.next();
                // Each user name gets its own command. Parm1 to Parm4 are all read from the
                // message under the same empty key.
                IStringMessage lcmd_msg =
                    MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msg.setString("Command", "DLT-USER-SECU");
                lcmd_msg.setString("TID", router.getTid());
                lcmd_msg.setString("AID", msg.getString("UserName"));
                lcmd_msg.setString("Parm1", msg.getString(""));
                lcmd_msg.setString("Parm2", msg.getString(""));
                lcmd_msg.setString("Parm3", msg.getString(""));
                lcmd_msg.setString("Parm4", msg.getString(""));

                // Every listener made in this loop reports back to this same object.
                CommandListener cmdl = new CommandListener(this,lcmd_msg,router);
                connectionContext.register(cmdl);
            }
        }
    }
    /**
     * Marks the envelope when it has no return address or any message ID is not "UserMessage"; a
     * marked envelope is logged, and execute then sends nothing.
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;

        if (ame.getReturnAddress() == null)
            invalid = true;

        if (invalid == false)
        {
            for (Iterator it = ame.getMessages(); it.hasNext(); )
            {
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                if (id.equals("UserMessage") == false)
                {
                    invalid = true;
                }
            }
        }

        if (invalid == true)
        {
           DCILog.error("DeleteUser::protocolViolation","ProtocolViolation",ame.getAddress(),null,null);
           DCILog.debug(ame.showEnvelopeContents());
        }

        return invalid;
    }

    public void returnSuccess()
    {
        // If execute has not run yet, userEnvelope is null and this line throws
        // NullPointerException; the same holds for returnFailure.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Success");
        lme.addMessage(lsm);
        this.router.update(lme);
    }
    public void returnFailure()
    {
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Failure");
        lme.addMessage(lsm);
        this.router.update(lme);
    }
}
