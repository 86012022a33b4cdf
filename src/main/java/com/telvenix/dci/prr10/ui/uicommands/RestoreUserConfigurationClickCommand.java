/*
 * Asks the clicked node to restore its user configuration: a RestoreUserConfigMessage goes out in
 * a RestoreUserConfig envelope through the inherited sendMessage, carrying the restoration type
 * given at construction.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class RestoreUserConfigurationClickCommand extends AbstractCommand implements IClickCommand
{
	String restoreType = null;
	
	private static final String ENVELOPE_ID = "RestoreUserConfig";
	private static final String MESSAGE_ID  = "RestoreUserConfigMessage";

	/**
	 * Parameterized constructor 
	 * 
	 * @param aRestorationType
	 */
	public RestoreUserConfigurationClickCommand(String aRestorationType) 
	{
		this.restoreType = aRestorationType;
	}
	
	/**
	 * Executes the restore user configuration command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
 		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		// Scope carries the constructor argument as given, null included; the proxy's address is
		// not added to the message.
		lMessage.setString("Scope", restoreType);		

		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}

}
