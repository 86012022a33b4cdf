/*
 * Click command that asks the base class to send an AlarmConfigMessage for the clicked node's
 * proxy, passing no address or other argument.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class AlarmConfigClickCommand extends AbstractCommand implements IClickCommand
{
	public AlarmConfigClickCommand() {}
	
	/**
   * Method execute
   *
   * @param    aProxy              an INodeProxy
   *
   */
  @Override
	public void execute(INodeProxy aProxy)
  {
    super.sendMessage(aProxy, "AlarmConfigMessage");
  }
}
