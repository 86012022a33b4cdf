/*
 * Turns a request envelope, once validated, into one TL1 SET-PRMTR SETUP SAVE command for the
 * router's TID, with an empty AID. The command is wrapped in a CommandListener registered with the
 * shared connection-state context. The router and the envelope are kept in fields so that
 * returnSuccess and returnFailure, reachable later through ISuccess, can send a Success or Failure
 * message to the request's return address.
 */
package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.CommandListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

public class SaveUserConfig
    implements ICommand, IOT21, ISuccess {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    /**
     * Set on every execute, even a rejected one. The reply methods read its return address.
     */
    private IMessageEnvelope userEnvelope;

    public SaveUserConfig() {
        super();
    }

    public void execute(IMessageEnvelope aEnvelope, IObjectMessage aObjectMessage) {
        userEnvelope = aEnvelope;
        // Exactly one command is built however many valid messages the envelope holds, including
        // none.
        if(!protocolViolation(aEnvelope)) {
            router = (IPDRouter)aObjectMessage.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aObjectMessage.getObject("NetworkElement");
            IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "SET-PRMTR");
            lcmd_msg.setString("TID",router.getTid());
            lcmd_msg.setString("AID", "");
            lcmd_msg.setString("Parm1", "SETUP");
            lcmd_msg.setString("Parm2", "SAVE");
            // The listener receives this object as its ISuccess callback, together with the
            // command and the router.
            CommandListener cmdl = new CommandListener(this,lcmd_msg,router,2);
            connectionContext.register(cmdl);
        }
    }

    /**
     * True when the return address is missing or any message ID is not SaveUserConfigMessage.
     * Every message is checked, and a violation is logged with the full envelope contents.
     */
    private boolean protocolViolation(IMessageEnvelope aEnvelope) {
        boolean invalid = false;
        if(aEnvelope.getReturnAddress() == null) {
            invalid = true;
        }
        if(invalid == false) {
            Iterator it = aEnvelope.getMessages();
            while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                if(!id.equals("SaveUserConfigMessage")){
                    invalid = true;
                }
            }
        }
        if(invalid == true) {
            DCILog.error("SaveUserConfig::protocolViolation", "ProtocolViolation", aEnvelope.getAddress(), null, null);
            DCILog.debug(aEnvelope.showEnvelopeContents());
        }
        return invalid;
    }

    public void returnSuccess(){
        // Relies on execute having passed validation, since router stays null after a violation.
        // The reply goes to the requester's return address.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Success");
        lme.addMessage(lsm);
        router.update(lme);
    }

    public void returnFailure(){
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Failure");
        lme.addMessage(lsm);
        router.update(lme);
    }

}
