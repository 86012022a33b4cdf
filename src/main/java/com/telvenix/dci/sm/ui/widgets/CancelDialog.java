/*
 * Command that hides the modal dialog taken from the interface manager when the command is built.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.IInterfaceManager;

public class CancelDialog implements IExecuteCommand {
    WidgetModalDialog dialog;

    public CancelDialog(IInterfaceManager aUtility) {
        super();
        dialog =  aUtility.getDialog();
    }

    public void execute() {
        dialog.hideDialog();
    }
}
