package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.EditConnectionInformation;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * Create a OpenConnection command.
 */
public class OpenConnectionSecurityCommand extends AbstractCommand implements IExecuteCommand, IBusEvent {
    /**
     * Reads the login from the dialog when the user clicks, not when the command is built.
     */
    INodeProxy proxy;
    EditConnectionInformation dialog;

    /**
     * Create an OpenConnectionSecurityCommand for the given proxy and
     * connection dialog.
     */
    public OpenConnectionSecurityCommand(INodeProxy aProxy, EditConnectionInformation theDialog) {
        proxy = aProxy;
        dialog = theDialog;
    }

    /**
     * Set the manager's username and password from the dialog contents, add
     * them to an envelope and send it to the router for processing.
     */
    public void execute() {
        IStringMessage connectionInfo = dialog.getContents();
        IInterfaceManager mgr = proxy.getManager();
        // The manager's credentials are set before the envelope is mailed, so they are already in
        // place when the router handles it.
        mgr.setUserID(connectionInfo.getString("UserName"));
        mgr.setPassword(connectionInfo.getString("Password"));

        String address = proxy.getAddress();
        MessageEnvelope anEnvelope = new MessageEnvelope("OpenConnection");
        // The message is renamed "ConnectionInfoMessage", the ID PassThroughAction later looks up
        // on the node view.
        connectionInfo.setMessageID("ConnectionInfoMessage");
        anEnvelope.addMessage(connectionInfo);
        // Replies are sent back to the proxy's node address. The envelope itself goes to the
        // "OpenConnection" handler.
        anEnvelope.setReturnAddress(address);
        anEnvelope.setAddress("OpenConnection");
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
        // The dialog is hidden only after the envelope has been mailed.
        dialog.hideDialog();
    }
}
