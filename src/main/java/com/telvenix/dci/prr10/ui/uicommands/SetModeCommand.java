package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command sets the mode of an instrument.
 *
 */
public class SetModeCommand 
	extends AbstractCommand
	implements IClickCommand
{

	private static final String ENVELOPE_ID = "SetMode";
	private static final String MESSAGE_ID  = "SetModeMessage";
	/**
	 * The mode is fixed at construction, so each instance always sends the same mode. A different
	 * mode needs a new command.
	 */
	private String mode;

	/**
	 * Creates the command with the mode to set.
	 * @param toSet a String containing the mode to set.
	 */
	public SetModeCommand(String toSet)
	{
		mode = toSet;
	}

	/**
	 * This method will send the set mode message to the proper node.
	 * 
	 * @param aProxy the proxy to which the message should go.
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		// Mode is the only field in the message. No AID is added here.
		IStringMessage lMessage	= new StringMessage(MESSAGE_ID);
		lMessage.setString("Mode",		mode);

		sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}
}
