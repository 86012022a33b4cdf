/*
 * Puts the scope chosen at construction into a string message under the key Scope. It sends that
 * message with the RestoreFactoryDefaults envelope id through the inherited sendMessage helper.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/** 
 * RestoreFactoryDefaultsClickCommand - requests a restore of the factory defaults for the given scope.
 */
public class RestoreFactoryDefaultsClickCommand extends AbstractCommand
	implements IClickCommand
{
	/**
	 * Set once in the constructor and sent unchanged on every execute. A null argument reaches
	 * setString as is.
	 */
	String restoreType = null;
	private static final String ENVELOPE_ID	= "RestoreFactoryDefaults";
	private static final String MESSAGE_ID = "RestoreFactoryDefaultsMessage";

	public RestoreFactoryDefaultsClickCommand(String aRestorationType)
	{
		super();
		restoreType = aRestorationType;
	}

	public void execute(INodeProxy aProxy)
	{
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("Scope", restoreType);
		// The node's address is not put in the message; the proxy is passed only to sendMessage.
		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}
}
