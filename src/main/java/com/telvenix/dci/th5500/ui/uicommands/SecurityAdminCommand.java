/*
 * Command that mails an empty ListUsers envelope, with the clicked node's address as its return
 * address, and then hides the manager's dialog. The no-argument execute hands this object to the
 * parent view's fireCommand, so initialize must be called first or parentView is null.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminCommand extends
        AbstractCommand implements
        IClickCommand, IExecuteCommand {
    private INodeView parentView;

    public void initialize(INodeView theParentView) {
        parentView = theParentView;
    }

    public void execute() {
        parentView.fireCommand(this);
    }

    public void execute(INodeProxy aProxy) {
        IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
        aProxy.getManager().getDialog().hideDialog();
    }
}
