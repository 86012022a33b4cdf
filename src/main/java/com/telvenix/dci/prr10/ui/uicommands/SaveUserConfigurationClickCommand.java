/*
 * Asks the clicked node to save its user configuration: a SaveUserConfigMessage carrying the
 * node's address goes out in a SaveUserConfig envelope through the inherited sendMessage.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SaveUserConfigurationClickCommand extends AbstractCommand implements IClickCommand
{
	private static final String ENVELOPE_ID = "SaveUserConfig";
	private static final String MESSAGE_ID  = "SaveUserConfigMessage";

	/**
	 * Executes the save user configuration command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
 		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		// Unlike the restore commands, which send a Scope, this message names its target by the
		// proxy's address under the AID key.
		lMessage.setString("AID", aProxy.getAddress());

		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}
}
