/*
 * Sends a SaveUserConfigMessage string message under the SaveUserConfig envelope id through the
 * inherited sendMessage helper. The message stores the clicked node's address under the key AID.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SaveUserConfigurationClickCommand extends AbstractCommand
				implements IClickCommand
{
	private static final String ENVELOPE_ID = "SaveUserConfig";
	private static final String MESSAGE_ID = "SaveUserConfigMessage";

	/**
	 * No explicit super() call here, but Java still runs the base no-argument constructor
	 * implicitly.
	 */
	public SaveUserConfigurationClickCommand()
	{
	}

	public void execute(INodeProxy aProxy)
	{
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("AID", aProxy.getAddress());
		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}
}
