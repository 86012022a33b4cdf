/*
 * Starts user administration in two steps: the no-argument execute passes this command to the
 * parent view through fireCommand, and execute(aProxy) mails a ListUsers envelope returned to the
 * proxy's address, then hides the manager's dialog. initialize must run before the no-argument
 * execute, because parentView stays null until then.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminCommand extends AbstractCommand implements
		IClickCommand, IExecuteCommand, ITS3X50 {

	private INodeView parentView;

	public SecurityAdminCommand() {
	}

	@Override
	public void initialize ( INodeView theParentView )
    {
		parentView = theParentView;
	}

	@Override
	public void execute ( ) {
		parentView.fireCommand ( this );
	}

	@Override
	public void execute ( INodeProxy aProxy )
    {
		IMessageEnvelope lEnvelope = new MessageEnvelope ( "ListUsers" );
		lEnvelope.setReturnAddress ( aProxy.getAddress ( ) );
		aProxy.getManager().getRouter ( ).mailEnvelope ( lEnvelope );
		aProxy.getManager().getDialog ( ).hideDialog ( );
	}
}
