/*
 * Asks the node for its user list and then closes the manager's dialog. It runs directly as a
 * click command on a node proxy, or execute() hands the command to the parent view's fireCommand.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class ListUsersSecurityAdminClickCommand extends AbstractCommand
implements IClickCommand, IExecuteCommand
{
	/**
	 * Set only by initialize. execute() dereferences it, so initialize must run before the
	 * no-argument execute.
	 */
	private INodeView parentView;

	public void initialize(INodeView theParentView)
	{
		parentView = theParentView;
	}

	public void execute()
	{
		parentView.fireCommand(this);
	}

	public void execute(INodeProxy aProxy)
	{
		IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
		lEnvelope.setReturnAddress(aProxy.getAddress());
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		// The dialog is hidden only after the envelope has been mailed.
		aProxy.getManager().getDialog().hideDialog();
	}
}
