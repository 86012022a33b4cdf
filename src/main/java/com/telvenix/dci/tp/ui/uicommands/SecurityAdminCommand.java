/*
 * Opens user administration in two steps. The no-argument execute hands this command to the parent
 * view's fireCommand. The proxy variant mails a ListUsers envelope, carrying no message and
 * returning to the proxy's address, to the router, then hides the manager's dialog. initialize
 * must be called first so that a parent view exists.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminCommand extends AbstractCommand implements IClickCommand, IExecuteCommand, ITIMEPROVIDER {

    /**
     * Set only by initialize; until then it is null and execute() would fail.
     */
    private INodeView parentView;

    public void initialize(INodeView theParentView) {
        this.parentView = theParentView;
    }

    public void execute() {
        this.parentView.fireCommand(this);
    }

    @Override
    public void execute(INodeProxy aProxy) {

        // The envelope type alone carries the request, because no message is added.
        IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
        lEnvelope.setReturnAddress(aProxy.getAddress());

        // Send the envelope to the router
        aProxy.getManager()
                .getRouter()
                .mailEnvelope(lEnvelope);

        // Close the dialog
        aProxy.getManager()
                .getDialog()
                .hideDialog();
    }
}
