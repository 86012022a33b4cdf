package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Requests the given configuration message again for the selected AID.
 * 
 * @pattern Command
 */
public class RefreshLRUPortViewCommand
    extends AbstractCommand
    implements IClickCommand, ISSU2000 {

	/**
	 * Fixed at construction. Every click re-requests the same message ID.
	 */
	String configMessageToRetrieve;

	/**
	 * Constructor for RefreshLRUPortViewCommand.
	 */
	public RefreshLRUPortViewCommand(IMessageWrapper aConfig) {
		super();

		// Set the configMessageToRetrieve variable.
		configMessageToRetrieve = aConfig.getMessageID();
	}

	/**
	 * Execute the command.
	 * 
	 * @param aProxy
	 *            INodeProxy - the proxy that controls the module
	 */
	@Override
	public void execute(INodeProxy aProxy) {

		// Get the AID from the proxy to form parameters map
		String theAID = aProxy.getAddress();
		// Only the AID is sent, taken from the clicked proxy. The same command object serves any
		// module.
		super.sendMessage(aProxy, configMessageToRetrieve, theAID);

	}

}
