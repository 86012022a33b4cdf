/*
 * Cancel handler for the security step: it hides the interface manager's modal dialog, then closes
 * the connection through a new CloseConnectionCommand.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;

public class SecurityCancelCommand extends AbstractCommand implements IExecuteCommand {
    IComponentBus componentBus;

    IInterfaceManager utility;

    WidgetModalDialog dialog;

    public SecurityCancelCommand(IInterfaceManager aUtility) {
	componentBus = aUtility.getBus();
	utility = aUtility;
	// The dialog is captured once here, so execute hides the dialog the manager held when this
	// command was built.
	dialog = aUtility.getDialog();
    }

    public void execute() {
	dialog.hideDialog();
	new CloseConnectionCommand(utility).execute();
    }
}
