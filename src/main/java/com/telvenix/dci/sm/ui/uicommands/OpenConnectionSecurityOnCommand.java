package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.dialogs.EditConnectionInformation;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.Action;

/**
 * Create a OpenConnection command.
 */
public class OpenConnectionSecurityOnCommand implements IExecuteCommand {
    INodeProxy proxy;
    IStringMessage message;

    /**
     * Centralized constructor for this command object.
     */
    public OpenConnectionSecurityOnCommand(INodeProxy aProxy, IStringMessage theMessage) {
        proxy = aProxy;
        message = theMessage;
    }

    /**
     * Display a Username and Password dialog to the operator to get login. Any
     * previously supplied login information will be retained in the login panel.
     */
    public void execute() {
        // The panel is built from the given message, so the login supplied earlier shows up again.
        EditConnectionInformation editPanel = new EditConnectionInformation(proxy.getManager(),
                message);
        // The Ok command holds the panel itself and reads its contents when clicked, not now.
        Action openConnectionAction = WidgetFactory.createWidgetAction("Ok",
                new OpenConnectionSecurityCommand(proxy, editPanel));
        Action cancelDialogAction = WidgetFactory.createWidgetAction("Cancel",
                new SecurityCancelCommand(proxy.getManager()));

        // Both buttons are set before the dialog is shown.
        editPanel.setOKButton(openConnectionAction);
        editPanel.setCancelButton(cancelDialogAction);
        editPanel.showDialog();
    }
}
