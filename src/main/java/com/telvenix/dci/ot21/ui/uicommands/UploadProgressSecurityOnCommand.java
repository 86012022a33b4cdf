/*
 * Reads the connection details held by an EditConnectionInformation dialog and runs an
 * upload-progress dialog command built from them and the interface manager. It then hides the
 * entry dialog.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.ot21.ui.dialogs.UploadProgressDialogCommand;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.EditConnectionInformation;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class UploadProgressSecurityOnCommand  implements IExecuteCommand
{
    IInterfaceManager utility;
    EditConnectionInformation dialog;

    public UploadProgressSecurityOnCommand(IInterfaceManager aUtility, EditConnectionInformation theDialog)
    {
        utility = aUtility;
        dialog = theDialog;

    }
    
    public void execute()
    {
    	// The contents are read while the dialog is still shown and are passed on unchanged.
    	IStringMessage connectionInfo = dialog.getContents();
    	UploadProgressDialogCommand uploadProgress = new UploadProgressDialogCommand(utility, connectionInfo);
    	uploadProgress.execute();
    	// Hidden only after the upload-progress command's execute has returned.
    	dialog.hideDialog();
    }
}
