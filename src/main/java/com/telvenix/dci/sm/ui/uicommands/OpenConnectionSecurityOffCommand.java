package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Create an OpenConnection command and send it to the router for processing
 */
public class OpenConnectionSecurityOffCommand extends AbstractCommand implements IExecuteCommand {
    /**
     * componentBus and utility are never assigned here.
     */
    IComponentBus componentBus;
    IInterfaceManager utility;
    INodeProxy proxy;
    IMessageWrapper message;

    /**
     * Create an OpenConnectionSecurityOffCommand for the given proxy and
     * connection message wrapper.
     */
    public OpenConnectionSecurityOffCommand(INodeProxy aProxy, IMessageWrapper theMessage) {
        proxy = aProxy;
        message = theMessage;
    }

    /**
     * Called by the node that wants to open a connection of this type. Do not
     * attempt to call execute() via the System Manager top level object. Create
     * an OpenConnection envelope and send it to the Router for processing.
     */
    public void execute() {
        // Same envelope as OpenConnectionSecurityCommand, but the login comes from the wrapped
        // message rather than a dialog.
        String address = proxy.getAddress();
        IStringMessage connectionInfo = message.getWrapperMessage();
        IInterfaceManager mgr = proxy.getManager();
        mgr.setUserID(connectionInfo.getString("UserName"));
        mgr.setPassword(connectionInfo.getString("Password"));

        MessageEnvelope anEnvelope = new MessageEnvelope("OpenConnection");
        // The wrapped message is changed in place: its ID becomes "ConnectionInfoMessage".
        connectionInfo.setMessageID("ConnectionInfoMessage");
        anEnvelope.addMessage(connectionInfo);
        anEnvelope.setReturnAddress(address);
        anEnvelope.setAddress("OpenConnection");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
