/*
 * Click command that reads the clicked node's address and sends it, with the message name
 * InputConfigMessage, through the base class's sendMessage.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputSSUConfigClickCommand extends AbstractCommand implements IClickCommand
{
	public InputSSUConfigClickCommand() {}
	
	/**
   * Method execute
   *
   * @param    aProxy              an INodeProxy
   *
   */
  @Override
	public void execute(INodeProxy aProxy)
  {
  	String theAID = aProxy.getAddress();
    super.sendMessage(aProxy, "InputConfigMessage", theAID);
  }
}
