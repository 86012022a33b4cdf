package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This class executes a Status command.
 *
 */
public class StatusCommand 
	extends AbstractCommand
	implements IClickCommand, IPRR10
{
	/**
	 * Executes the status command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
 		// The two-argument sendMessage is used, so no address goes with this request. It sends the
 		// same message as SystemStatusClickCommand.
 		super.sendMessage(aProxy, "SystemStatusMessage");
	}

}
