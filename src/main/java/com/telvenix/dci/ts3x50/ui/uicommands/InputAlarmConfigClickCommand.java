package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * InputAlarmConfigClickCommand extends AbstractCommand.java and implements
 * IClickCommand.
 * 
 * <code>InputAlarmConfigClickCommand</code> is the TS3x50 implementation of
 * IClickCommand.
 */
public class InputAlarmConfigClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Constructor is default nothing to be done.
	 */
	public InputAlarmConfigClickCommand()
	{

	}

	/**
	 * execute is called upon selection of the InputAlarmConfig tree node and calls the sendMessage method.
	 * @param aProxy The INodeProxy which fired the event
	 */
	public void execute(INodeProxy aProxy)
	{
		String theAID = aProxy.getAddress();

		// The proxy's address is sent as the AID, so the InputAlarmConfigMessage request targets
		// the tree node that was clicked.
		super.sendMessage(aProxy, "InputAlarmConfigMessage", theAID);
	}

}
