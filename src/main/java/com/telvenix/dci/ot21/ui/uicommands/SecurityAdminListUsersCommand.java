/*
 * Mails a ListUsers envelope whose return address is the clicked node's address. It runs directly
 * on a proxy, or execute() passes the command to the parent view's fireCommand. Unlike
 * ListUsersSecurityAdminClickCommand, it does not hide any dialog.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminListUsersCommand extends AbstractCommand
	implements IClickCommand, IExecuteCommand
{

	/**
	 * Must be set through initialize before the no-argument execute runs, since that method calls
	 * fireCommand on it.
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
	}
}
