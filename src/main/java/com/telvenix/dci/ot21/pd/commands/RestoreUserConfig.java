/*
 * Turns a request envelope, once validated, into TL1 SET-PRMTR SETUP commands for the router's
 * TID. Each command is wrapped in a CommandListener and registered with the shared
 * connection-state context. The router and the request envelope are kept in fields so that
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

public class RestoreUserConfig
    implements ICommand, IOT21, ISuccess {

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
    /**
     * Set on every execute, even a rejected one. Its return address is where returnSuccess and
     * returnFailure send their reply.
     */
    private IMessageEnvelope userEnvelope;

    public RestoreUserConfig() {
        super();
    }

    public void execute(IMessageEnvelope aEnvelope, IObjectMessage aObjectMessage) {
        userEnvelope =  aEnvelope;
        // A rejected envelope leaves router unset, so no command is registered and the reply
        // methods must not run for that request.
        if(!protocolViolation(aEnvelope)) {
            router = (IPDRouter)aObjectMessage.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aObjectMessage.getObject("NetworkElement");
            IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
            Iterator it = aEnvelope.getMessages();
            while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                String parm = null;
                // One command is built per message. Scope "ALL" gives Parm2 "USER ALL" and any
                // other value gives "USER", so two messages with Scope ALL and NE send USER ALL,
                // then USER.
                if(msg.getString("Scope").equals("ALL")) {
                    parm = "USER ALL";
                }else {
                    parm = "USER";
                }
                IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msg.setString("Command", "SET-PRMTR");
                lcmd_msg.setString("TID",router.getTid());
                lcmd_msg.setString("Parm1", "SETUP");
                lcmd_msg.setString("Parm2", parm);
                // The listener receives this object, which is the ISuccess implementation,
                // together with the command and the router.
                CommandListener cmdl = new CommandListener(this,lcmd_msg,router,2);
                connectionContext.register(cmdl);
            }
        }
    }

    /**
     * True when the return address is missing or any message ID is not RestoreUserConfigMessage.
     * An empty envelope with a return address passes, and execute then registers nothing.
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
                if(!id.equals("RestoreUserConfigMessage")){
                    invalid = true;
                }
            }
        }
        if(invalid == true) {
            DCILog.error("RestoreUserConfig::protocolViolation", "ProtocolViolation", aEnvelope.getAddress(), null, null);
            DCILog.debug(aEnvelope.showEnvelopeContents());
        }
        return invalid;
    }

    public void returnSuccess(){
        // Needs a prior successful execute. A fresh pooled envelope addressed to the requester is
        // routed back through the router saved there.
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
