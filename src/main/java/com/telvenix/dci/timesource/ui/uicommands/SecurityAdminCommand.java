/*
 * Lets a view trigger user administration: execute() fires this command through the parent view,
 * and the proxy variant mails a ListUsers request for that node and then hides the dialog.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminCommand extends AbstractCommand implements
		IClickCommand, IExecuteCommand, ITIMESOURCE {

	/**
	 * Set by initialize; execute() dereferences it, so initialize must be called first.
	 */
	private INodeView parentView;

	public void initialize(INodeView theParentView) {
		this.parentView = theParentView;
	}

	public void execute() {
		parentView.fireCommand(this);
	}

	public void execute(INodeProxy aProxy) {
		// The envelope carries no message, only its name and return address.
		IMessageEnvelope lEnvelope = new MessageEnvelope("ListUsers");
		lEnvelope.setReturnAddress(aProxy.getAddress());
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		// The dialog is hidden after the request is mailed.
		aProxy.getManager().getDialog().hideDialog();
	}

}
