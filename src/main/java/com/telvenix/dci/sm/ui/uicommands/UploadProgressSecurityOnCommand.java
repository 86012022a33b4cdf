/*
 * Takes the connection details from the connection-information dialog, starts an upload progress
 * dialog command with them, and then hides the information dialog.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.EditConnectionInformation;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialogCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class UploadProgressSecurityOnCommand implements IExecuteCommand {
    EditConnectionInformation dialog;

    IInterfaceManager utility;

    public UploadProgressSecurityOnCommand(IInterfaceManager aUtility, EditConnectionInformation theDialog) {
	utility = aUtility;
	dialog = theDialog;
    }

    public void execute() {
	IStringMessage connectionInfo = dialog.getContents();
	UploadProgressDialogCommand uploadProgress = new UploadProgressDialogCommand(utility, connectionInfo);
	uploadProgress.execute();
	// The dialog is hidden only after the progress command's execute returns; if that call throws,
	// the dialog stays shown.
	dialog.hideDialog();
    }
}
