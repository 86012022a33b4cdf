/*
 * On a click, requests "LogicalViewAlarmMessage" for the clicked node proxy through the base
 * sendMessage, passing the fixed value "SYS" instead of the proxy's own address as the third
 * argument.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/*******************************************************************************
* This command requests the alarm status of the system
 ******************************************************************************/
public class AlarmStatusClickCommand   extends AbstractCommand implements IClickCommand  {

	@Override
	public void execute(INodeProxy aProxy) {
		aProxy.getAddress();
		super.sendMessage(aProxy, "LogicalViewAlarmMessage","SYS"  );}

}
