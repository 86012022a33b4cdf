/*
 * Asks for the alarm configuration to be restored by sending a RestoreAlarmConfigMessage under the
 * type RestoreAlarmConfig, then closes the manager's modal dialog.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;

public class RestoreAlarmConfigClickCommand extends AbstractCommand implements IClickCommand {

    public RestoreAlarmConfigClickCommand() {
        super();
    }

    public void execute(INodeProxy aProxy) {
        IStringMessage lMessage = new StringMessage("RestoreAlarmConfigMessage");

        super.sendMessage(aProxy, "RestoreAlarmConfig", lMessage);

        // The dialog is hidden only after sendMessage returns, so if sending throws, the dialog
        // stays open.
        WidgetModalDialog dialog = aProxy.getManager()
                .getDialog();
        dialog.hideDialog();
    }
}
