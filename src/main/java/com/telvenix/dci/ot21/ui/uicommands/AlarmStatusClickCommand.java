/*
 * Click command that sends a LogicalViewAlarmMessage through the base class for the clicked node,
 * always passing the fixed value SYS whatever node was clicked.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class AlarmStatusClickCommand extends AbstractCommand implements IClickCommand
{
	public AlarmStatusClickCommand() {}
  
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
    super.sendMessage(aProxy, "LogicalViewAlarmMessage", "SYS");
  }
}
