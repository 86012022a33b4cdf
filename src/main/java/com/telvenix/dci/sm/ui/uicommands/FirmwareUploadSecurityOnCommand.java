/*
 * Opens the connection-information edit dialog for a message, with its Ok button bound to an
 * UploadProgressSecurityOnCommand and its Cancel button bound to a SecurityCancelCommand.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.EditConnectionInformation;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.Action;

/**
 * Firmware Upload Security button on command.
 *
 */
public class FirmwareUploadSecurityOnCommand implements IExecuteCommand {
    IInterfaceManager utility;
    IStringMessage message;

    public FirmwareUploadSecurityOnCommand( IInterfaceManager aUtility, IStringMessage theMessage) {
        utility = aUtility;
        message = theMessage;
    }
    public void execute() {
        EditConnectionInformation editPanel = new EditConnectionInformation(utility, message);

        // The Ok command receives this same panel together with the manager, so the two are tied
        // to one dialog instance.
        Action openConnectionAction = WidgetFactory.createWidgetAction("Ok", new UploadProgressSecurityOnCommand(utility, editPanel));
        Action cancelDialogAction = WidgetFactory.createWidgetAction("Cancel", new SecurityCancelCommand(utility));

        // Both buttons are set before showDialog, so the dialog appears with its actions already
        // in place.
        editPanel.setOKButton(openConnectionAction);
        editPanel.setCancelButton(cancelDialogAction);
        editPanel.showDialog(); 
    }
}
