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

/**
 * TL1 command to initialize the log on the network element
 */
public class InitLog implements ICommand, ITIMEPROVIDER, ISuccess{

/**
 * The connection context for this thread used to issue command - register listeners
 */
    private IConnectionContext connectionContext = null;
/**
 * Reference to the router to send messages back
 */
    private IPDRouter router = null;

/**
 * Hold a reference to the envelope received so it can be used when returning data
 */
    private IMessageEnvelope userEnvelope;

/**
 * Accept an incoming message
 * @param ame IMessageEnvelope
 * @param aom IObjectMessage
 */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom){
        // Stored before the protocol check because returnSuccess and returnFailure read the return
        // address from it.
        this.userEnvelope = ame;

        if (!protocolViolation(ame)){
            this.router = (IPDRouter)aom.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
            // This local variable is used for registration; the field of the same name is not set
            // here.
            IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = ame.getMessages();
            // One INIT-LOG command is issued per incoming message; the message content is not read
            // and the AID is always "IMC".
            while(it.hasNext()){
                IStringMessage msg = (IStringMessage)it.next();
                IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msg.setString("Command", "INIT-LOG");
                lcmd_msg.setString("TID", router.getTid());
                lcmd_msg.setString("AID", "IMC");
                // The listener reports the outcome by calling returnSuccess or returnFailure on
                // this instance.
                CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 0);
                connectionContext.register(cmdl);
            }

        }
    }

/**
 * Verify that the client sent the correct message
 * @param ame IMessageEnvelope
 * @return boolean Flag determining whether the protocol was violated
 */
    private boolean protocolViolation(IMessageEnvelope ame){
        boolean invalid = false;
        if (ame.getReturnAddress() == null){
            invalid = true;
        }
        if (!invalid){
            Iterator it = ame.getMessages();
            while(it.hasNext()){
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                if (!id.equals("InitLogMessage")){
                    invalid = true;
                }
            }
        }
        if (invalid == true){
            DCILog.error("InitLog::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }

/**
 * Call back for the CommandListener object, constructs the result message and sends it to the client
 */
    @Override
    public void returnSuccess(){
        // router is set only in execute, so this callback depends on execute having passed the
        // protocol check.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("InitLogResult");
        // The message ID and the field are both "InitLogResult"; only the value tells success from
        // failure.
        lsm.setString("InitLogResult","InitLogSuccess");
        lme.addMessage(lsm);
        router.update(lme);
    }

/**
 * Call back for the CommandListener object, constructs the result message and sends it to the client
 */
    @Override
    public void returnFailure(){
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("InitLogResult");
        lsm.setString("InitLogResult","InitLogFailure");
        lme.addMessage(lsm);
        router.update(lme);
    }


}
