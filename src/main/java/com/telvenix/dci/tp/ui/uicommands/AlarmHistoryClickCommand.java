/*
 * On a click, asks the base class to send "AlarmHistoryMessage" for the clicked node proxy, using
 * the two-argument sendMessage with no message body.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/*******************************************************************************
 * The command requests the history of the alarm
 * 
 ******************************************************************************/

public class AlarmHistoryClickCommand  extends AbstractCommand implements IClickCommand {

	

	@Override
	public  void execute(INodeProxy aProxy) {
		aProxy.getAddress();
		// No AID or message object is supplied here, unlike the alarm status and configuration
		// commands.
		super.sendMessage(aProxy, "AlarmHistoryMessage" );
	}
}
