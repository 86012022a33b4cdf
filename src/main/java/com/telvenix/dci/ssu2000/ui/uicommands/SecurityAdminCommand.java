/*
 * Asks the node for its user list. initialize stores the view that fires the command, and
 * execute() passes this command to that view's fireCommand. execute(INodeProxy) mails a ListUsers
 * envelope to the node and then hides the open dialog.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminCommand extends AbstractCommand implements IClickCommand, IExecuteCommand
{
    private INodeView 		parentView;

    public SecurityAdminCommand()
    {
    }

    /**
     * Initialize the state of the command.
     * <P>
     * @param theParentView the view that fires this command
     */
    public void initialize( INodeView theParentView )
    {
        parentView = theParentView;
    }

    public void execute()
    {
        // initialize must run first, because parentView stays null until it does.
        parentView.fireCommand(this);
    }

    public void execute( INodeProxy aProxy )
    {
    	// The envelope carries no message and the reply is routed back to the proxy's address.
    	IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
    	lEnvelope.setReturnAddress(aProxy.getAddress());
    	aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
        // The dialog is hidden right after mailing, without waiting for any reply.
        aProxy.getManager().getDialog().hideDialog();
    }
}
